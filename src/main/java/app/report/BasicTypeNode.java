package app.report;

class BasicTypeNode extends LabeledNode {

	BasicTypeNode(Object userObject, String label) {
		super(userObject, label);
	}
}
