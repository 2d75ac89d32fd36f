package app.report;

class RowNode extends LabeledNode {

	RowNode(Object userObject, String label) {
		super(userObject, label);
	}
}
