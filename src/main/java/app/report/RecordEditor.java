package app.report;

import java.awt.Insets;

class RecordEditor {

	static InsetFrame mainFrame;

	int columnIndex;

	int rowIndex;

	int pageIndex;

	int sectionIndex;

	Insets insets = new Insets(0, 0, 0, 0);

	static int getColumnIndex(RecordEditor editor) {
		return editor.columnIndex;
	}

	static int getRowIndex(RecordEditor editor) {
		return editor.rowIndex;
	}

	static int getPageIndex(RecordEditor editor) {
		return editor.pageIndex;
	}

	static int getSectionIndex(RecordEditor editor) {
		return editor.sectionIndex;
	}

	static Insets getInsets(RecordEditor editor) {
		return editor.insets;
	}
}
