/*
 * A JToolBar whose insets come from the static RecordEditor.getInsets for its owner instead of
 * from its own border.
 */
package app.report;

import java.awt.Insets;

import javax.swing.JToolBar;

class PaddedToolBar extends JToolBar {

	private final RecordEditor owner;

	PaddedToolBar(RecordEditor owner, int orientation) {

		super(orientation);

		this.owner = owner;

	}

	public Insets getInsets() {
		return RecordEditor.getInsets(owner);
	}

}
