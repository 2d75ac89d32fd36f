package app.report;

class RootNode extends LabeledNode {

	RootNode(Object userObject, String label) {
		super(userObject, label);
	}
}
