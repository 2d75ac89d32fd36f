package app.report;

class ZoneNode extends LabeledNode {

	ZoneNode(Object userObject, String label) {
		super(userObject, label);
	}
}
