package app.report;

class DeckNode extends LabeledNode {

	DeckNode(Object userObject, String label) {
		super(userObject, label);
	}
}
