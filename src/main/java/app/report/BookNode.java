package app.report;

class BookNode extends LabeledNode {

	BookNode(Object userObject, String label) {
		super(userObject, label);
	}
}
