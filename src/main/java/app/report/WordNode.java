package app.report;

class WordNode extends LabeledNode {

	WordNode(Object userObject, String label) {
		super(userObject, label);
	}
}
