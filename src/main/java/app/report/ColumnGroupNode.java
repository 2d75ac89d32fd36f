package app.report;

class ColumnGroupNode extends LabeledNode {

	ColumnGroupNode(Object userObject, String label) {
		super(userObject, label);
	}
}
