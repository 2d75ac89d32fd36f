package app.report;

class ParameterGroupNode extends LabeledNode {

	ParameterGroupNode(Object userObject, String label) {
		super(userObject, label);
	}
}
