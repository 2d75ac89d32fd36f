package app.report;

// opens the entities chosen in the explorer in the main window
class EntityNavigator {

	public boolean doubleClickUnlocked = false;

	private final RecordEditor editor;

	EntityNavigator(RecordEditor editor) {
		this.editor = editor;
	}

	void openRecord(String kind, String key, String subKey, String extra) {
		editor.recordLabel.setText(String.join(" ", kind, key, subKey, extra).trim());
	}
}
