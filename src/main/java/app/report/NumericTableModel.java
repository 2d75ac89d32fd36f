/*
 * Exposes a Vector of row Vectors and a Vector of column names as a read-only Swing table model,
 * where cell (r, c) is element c of row r.
 */
package app.report;

import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class NumericTableModel extends AbstractTableModel {

	Vector rows = null;

	Vector columns = null;

	NumberFormat numberFormat = null;

	

	NumericTableModel(Vector rows, Vector columns) {

		numberFormat = NumberFormat.getNumberInstance();

		this.rows = rows;

		this.columns = columns;

	}

	

	public int getColumnCount() {

		// The column count comes from the names, so each row Vector must hold at least that many
		// cells or getValueAt throws.
		return columns.size();

	}



	public String getColumnName(int columnIndex) {

		return (String)columns.get(columnIndex);

	}



	public int getRowCount() {

		return rows.size();

	}



	public Object getValueAt(int rowIndex, int columnIndex) {

		return ( ((Vector)rows.get(rowIndex)).get(columnIndex) );

	}



	public boolean isCellEditable(int rowIndex, int columnIndex) {

		return false;

	}

	

}
