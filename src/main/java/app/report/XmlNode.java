package app.report;

class XmlNode extends LabeledNode {

	XmlNode(Object userObject, String label) {
		super(userObject, label);
	}
}
