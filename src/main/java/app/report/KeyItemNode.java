package app.report;

class KeyItemNode extends LabeledNode {

	KeyItemNode(Object userObject, String label) {
		super(userObject, label);
	}
}
