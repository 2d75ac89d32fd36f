package app.report;

class CommentNode extends LabeledNode {

	CommentNode(Object userObject, String label) {
		super(userObject, label);
	}
}
