package app.report;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.sql.Connection;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

// the main window: the explorer on the left, the chosen entity on the right
class RecordEditor {

	static InsetFrame mainFrame;

	int insetTop;

	int insetLeft;

	int insetBottom;

	int insetRight;

	Insets insets = new Insets(0, 0, 0, 0);

	LogWriter logger = new LogWriter();

	Object lock = new Object();

	QuizRunner navigator;

	Thread loaderThread;

	JLabel recordLabel = new JLabel();

	private final Connection connection;

	private final String currentName;

	private String[] enabledTypeNames = new String[0];

	private char separator;

	private boolean hasResults;

	private boolean stopRequested;

	private boolean dirty;

	private JPanel contentPanel;

	private ExplorerPanel explorer;

	RecordEditor(Connection connection, String currentName) {
		this.connection = connection;
		this.currentName = currentName;
		navigator = new QuizRunner(this);
		loaderThread = new PanelLoader(this);
		loaderThread.start();
		mainFrame = new InsetFrame(this, "");
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.getContentPane().add(new PaddedToolBar(this, JToolBar.HORIZONTAL), BorderLayout.NORTH);
		synchronized (lock) {
			contentPanel = new JPanel(new BorderLayout());
			lock.notifyAll();
		}
		mainFrame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, contentPanel, recordLabel));
		mainFrame.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		mainFrame.setVisible(true);
	}

	static int getInsetTop(RecordEditor editor) {
		return editor.insetTop;
	}

	static int getInsetLeft(RecordEditor editor) {
		return editor.insetLeft;
	}

	static int getInsetBottom(RecordEditor editor) {
		return editor.insetBottom;
	}

	static int getInsetRight(RecordEditor editor) {
		return editor.insetRight;
	}

	static Insets getInsets(RecordEditor editor) {
		return editor.insets;
	}

	boolean getHasResults() {
		return hasResults;
	}

	JPanel getContentPanel() {
		return contentPanel;
	}

	boolean isStopRequested() {
		return stopRequested;
	}

	void setExplorer(ExplorerPanel explorer) {
		this.explorer = explorer;
	}

	ExplorerPanel getExplorer() {
		return explorer;
	}

	Connection getConnection() {
		return connection;
	}

	String[] getEnabledTypeNames() {
		return enabledTypeNames;
	}

	char getSeparator() {
		return separator;
	}

	String getCurrentName() {
		return currentName;
	}

	void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
