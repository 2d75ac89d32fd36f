package app.report;

class NoteNode extends LabeledNode {

	NoteNode(Object userObject, String label) {
		super(userObject, label);
	}
}
