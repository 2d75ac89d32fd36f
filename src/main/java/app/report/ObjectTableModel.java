/*
 * Read-only table model over a Vector of row Vectors and a Vector of column names that reports
 * each column's class from its value in row 0. When that value is null, it falls back to a class
 * loaded by a decoded name and cached in a static field shared by all instances.
 */
package app.report;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class ObjectTableModel extends AbstractTableModel {

	Vector rows = null;

	Vector columns = null;

	

	ObjectTableModel(Vector rows, Vector columns) {

		this.rows = rows;

		this.columns = columns;

	}

	

	public int getColumnCount() {

		return columns.size();

	}



	public String getColumnName(int columnIndex) {

		return (String)columns.get(columnIndex);

	}



	public int getRowCount() {

		return rows.size();

	}

	

	

	

	/**
	 * This field is static, so one lookup serves every model, and it stays null until first
	 * needed.
	 */
	static Class cachedClass;

	public Class getColumnClass(int columnIndex) {

		try {

			// A null cell in row 0 raises NullPointerException and reaches the fallback, but an
			// empty model throws ArrayIndexOutOfBoundsException, which is not caught.
			return getValueAt(0, columnIndex).getClass();

		} catch( NullPointerException npe) {
			Class clazz = ObjectTableModel.cachedClass;
			// The class is loaded only while PopupTextField.flag is 0; otherwise the cached value,
			// possibly null, is returned.
			if( PopupTextField.flag == 0 )
			{
				if( clazz == null) {

				clazz = ObjectTableModel.loadClass( decrypt("") );

				ObjectTableModel.cachedClass = clazz;

				} else {

					clazz = ObjectTableModel.cachedClass;

				}
			}

			return clazz;

		}

	}



	public Object getValueAt(int rowIndex, int columnIndex) {

		return ( ((Vector)rows.get(rowIndex)).get(columnIndex) );

	}



	public boolean isCellEditable(int rowIndex, int columnIndex) {

		return false;

	}

	static Class loadClass(String className) {
		Class result = null;
		try {
			// A missing class is rethrown as NoClassDefFoundError carrying the same message.
			result = Class.forName( className );
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
		return result;
	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		while (i < chars.length) {
			int k;
			switch (i % 5) {
			case 0:
				k = 0b1100011;
				break;
			case 1:
				k = 0b110010;
				break;
			case 2:
				k = 0b1111011;
				break;
			case 3:
				k = 0B1100001;
				break;
			default:
				k = 0B1110001;
				break;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}
}
