package app.report;

class OptionNode extends LabeledNode {

	OptionNode(Object userObject, String label) {
		super(userObject, label);
	}
}
