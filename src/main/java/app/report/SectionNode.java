package app.report;

class SectionNode extends LabeledNode {

	SectionNode(Object userObject, String label) {
		super(userObject, label);
	}
}
