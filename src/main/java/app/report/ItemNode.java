package app.report;

class ItemNode extends LabeledNode {

	ItemNode(Object userObject, String label) {
		super(userObject, label);
	}
}
