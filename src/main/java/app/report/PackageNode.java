package app.report;

class PackageNode extends LabeledNode {

	PackageNode(Object userObject, String label) {
		super(userObject, label);
	}
}
