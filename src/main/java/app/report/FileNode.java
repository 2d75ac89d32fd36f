package app.report;

class FileNode extends LabeledNode {

	FileNode(Object userObject, String label) {
		super(userObject, label);
	}
}
