package app.report;

class IndexItemNode extends LabeledNode {

	IndexItemNode(Object userObject, String label) {
		super(userObject, label);
	}
}
