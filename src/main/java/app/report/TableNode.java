package app.report;

class TableNode extends LabeledNode {

	TableNode(Object userObject, String label) {
		super(userObject, label);
	}
}
