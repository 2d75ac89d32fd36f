package app.report;

class YearNode extends LabeledNode {

	YearNode(Object userObject, String label) {
		super(userObject, label);
	}
}
