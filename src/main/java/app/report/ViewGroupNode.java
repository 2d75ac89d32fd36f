package app.report;

class ViewGroupNode extends LabeledNode {

	ViewGroupNode(Object userObject, String label) {
		super(userObject, label);
	}
}
