package app.report;

class QuizNode extends LabeledNode {

	QuizNode(Object userObject, String label) {
		super(userObject, label);
	}
}
