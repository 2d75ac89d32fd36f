package app.report;

import javax.swing.tree.DefaultTreeCellRenderer;

// draws the explorer's nodes
class NodeRenderer extends DefaultTreeCellRenderer {
}
