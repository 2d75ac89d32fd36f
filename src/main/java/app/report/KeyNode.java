package app.report;

class KeyNode extends LabeledNode {

	KeyNode(Object userObject, String label) {
		super(userObject, label);
	}
}
