package app.report;

// opens the entities chosen in the explorer in the main window
class EntityNavigator {

	public boolean doubleClickUnlocked = false;

	private final MainWindow mainWindow;

	EntityNavigator(MainWindow mainWindow) {
		this.mainWindow = mainWindow;
	}

	void openRecord(String kind, String key, String subKey, String extra) {
		mainWindow.recordLabel.setText(String.join(" ", kind, key, subKey, extra).trim());
	}
}
