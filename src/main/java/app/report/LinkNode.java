package app.report;

class LinkNode extends LabeledNode {

	LinkNode(Object userObject, String label) {
		super(userObject, label);
	}
}
