package app.report;

class UnitNode extends LabeledNode {

	UnitNode(Object userObject, String label) {
		super(userObject, label);
	}
}
