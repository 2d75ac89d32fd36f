package app.report;

class ColumnItemNode extends LabeledNode {

	ColumnItemNode(Object userObject, String label) {
		super(userObject, label);
	}
}
