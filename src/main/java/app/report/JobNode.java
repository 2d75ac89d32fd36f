package app.report;

class JobNode extends LabeledNode {

	JobNode(Object userObject, String label) {
		super(userObject, label);
	}
}
