package app.report;

class GlossNode extends LabeledNode {

	GlossNode(Object userObject, String label) {
		super(userObject, label);
	}
}
