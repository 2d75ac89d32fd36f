/*
 * Renders TablePrinter cells as the standard DefaultTableCellRenderer label, then swaps its font
 * for the owner's displayFont.
 */
package app.report;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class FontCellRenderer extends DefaultTableCellRenderer {

	

	private final TablePrinter owner;
	

	FontCellRenderer(TablePrinter owner) {

		this.owner = owner;

	}



	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// This runs after the super call because the superclass resets the font from the table on
		// each call.
		this.setFont( owner.displayFont );



		return component;

	}

	

}
