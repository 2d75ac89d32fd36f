/*
 * A JTree whose tooltip at the mouse position is the label field of the LabeledNode under the
 * pointer.
 */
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
			// With flag 0, points outside any row and nodes that are not a LabeledNode yield null,
			// which shows no tooltip.
			if (this.getRowForLocation(event.getX(), event.getY()) == -1)
				return null;
			TreePath path = this.getPathForLocation(event.getX(), event.getY());
			Object node = path.getLastPathComponent();
			if (node instanceof LabeledNode) {
				return ((LabeledNode) node).label;
			} else {
				return (null);
			}
		} else {
			TreePath path = this.getPathForLocation(event.getX(), event.getY());

			
			Object node = path.getLastPathComponent();
			return ((LabeledNode) node).label;
		}
	}
}
