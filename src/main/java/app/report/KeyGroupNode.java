package app.report;

class KeyGroupNode extends LabeledNode {

	KeyGroupNode(Object userObject, String label) {
		super(userObject, label);
	}
}
