/*
 * Renders TablePrinter cells as the standard label in red text with no border, so focused cells
 * show no outline.
 */
package app.report;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class OwnerCellRenderer extends DefaultTableCellRenderer {

	

	private final TablePrinter owner;

	

	OwnerCellRenderer(TablePrinter owner) {

		this.owner = owner;

	}



	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// This runs after the super call, which installs the focus border, so the empty border
		// always takes effect.
		setBorder( BorderFactory.createEmptyBorder() );

		setForeground( Color.red );
		return component;
	}

}
