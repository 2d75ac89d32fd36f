package app.report;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class TreeWithTooltips extends JTree {

	private final ExplorerPanel owner;

	TreeWithTooltips(ExplorerPanel owner, TreeNode node) {

		super(node);

		this.owner = owner;

	}

	public String getToolTipText(MouseEvent event) {
		if (PopupTextField.flag == 0) {
			if (this.getRowForLocation(event.getX(), event.getY()) == -1)
				return null;
			TreePath aPath = this.getPathForLocation(event.getX(), event.getY());
			Object userObject = aPath.getLastPathComponent();
			if (userObject instanceof LabeledNode) {
				return ((LabeledNode) aPath.getLastPathComponent()).label;
			} else {
				return (null);
			}
		} else {
			TreePath aPath = this.getPathForLocation(event.getX(), event.getY());

			
			Object userObject = aPath.getLastPathComponent();
			return ((LabeledNode) userObject).label;
		}
	}
}
