package app.report;

class GroupNode extends LabeledNode {

	GroupNode(Object userObject, String label) {
		super(userObject, label);
	}
}
