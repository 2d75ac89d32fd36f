package app.report;

import javax.swing.tree.DefaultMutableTreeNode;

// a tree node with the tooltip text that TreeWithTooltips shows
class LabeledNode extends DefaultMutableTreeNode {

	String label = null;

	LabeledNode(Object userObject, String label) {
		super(userObject);
		this.label = label;
	}
}
