package app.report;

class ViewItemNode extends LabeledNode {

	ViewItemNode(Object userObject, String label) {
		super(userObject, label);
	}
}
