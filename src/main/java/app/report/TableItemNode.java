package app.report;

class TableItemNode extends LabeledNode {

	TableItemNode(Object userObject, String label) {
		super(userObject, label);
	}
}
