package app.report;

class ValueNode extends LabeledNode {

	ValueNode(Object userObject, String label) {
		super(userObject, label);
	}
}
