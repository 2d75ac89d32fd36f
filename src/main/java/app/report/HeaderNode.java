package app.report;

class HeaderNode extends LabeledNode {

	HeaderNode(Object userObject, String label) {
		super(userObject, label);
	}
}
