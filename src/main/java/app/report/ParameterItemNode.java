package app.report;

class ParameterItemNode extends LabeledNode {

	ParameterItemNode(Object userObject, String label) {
		super(userObject, label);
	}
}
