package app.report;

// opens the entities chosen in the explorer in the main window
class QuizRunner {

	public boolean doubleClickUnlocked = false;

	private final RecordEditor mainWindow;

	QuizRunner(RecordEditor mainWindow) {
		this.mainWindow = mainWindow;
	}

	void openRecord(String kind, String key, String subKey, String extra) {
		mainWindow.recordLabel.setText(String.join(" ", kind, key, subKey, extra).trim());
	}
}
