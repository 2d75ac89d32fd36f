package app.report;

class IndexGroupNode extends LabeledNode {

	IndexGroupNode(Object userObject, String label) {
		super(userObject, label);
	}
}
