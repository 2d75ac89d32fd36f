package app.report;

class ClassNode extends LabeledNode {

	ClassNode(Object userObject, String label) {
		super(userObject, label);
	}
}
