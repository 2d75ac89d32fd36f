package app.core.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

// stacks the components top to bottom at their preferred sizes;
// alignment 0 puts them left, 1 centres them, 2 puts them right
public class CenterAlignLayout implements LayoutManager {
    private static final int GAP = 5;
    private int alignment = 1;

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        Dimension size = new Dimension(0, GAP);
        for (Component comp : parent.getComponents()) {
            if (!comp.isVisible()) continue;
            Dimension d = comp.getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height += d.height + GAP;
        }
        size.width += insets.left + insets.right + 2 * GAP;
        size.height += insets.top + insets.bottom;
        return size;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int y = insets.top + GAP;
        for (Component comp : parent.getComponents()) {
            if (!comp.isVisible()) continue;
            Dimension d = comp.getPreferredSize();
            int w = Math.min(d.width, width);
            comp.setBounds(insets.left + (width - w) * alignment / 2, y, w, d.height);
            y += d.height + GAP;
        }
    }
}
