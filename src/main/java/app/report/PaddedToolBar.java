package app.report;

import java.awt.Insets;

import javax.swing.JToolBar;

class PaddedToolBar extends JToolBar {

	private final MainWindow owner;

	PaddedToolBar(MainWindow owner, int orientation) {

		super(orientation);

		this.owner = owner;

	}

	public Insets getInsets() {
		return MainWindow.getInsets(owner);
	}

}
