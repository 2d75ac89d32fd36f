/*
 * Shows a list of rows as a read-only table in a Swing frame, lets the user change the display
 * font, and prints the table across pages through the Printable callback. buildView must run
 * first: it creates or reuses the frame and sets the table, header, toolbar, screen size and
 * column count that every later method reads. Toolbar buttons and combo boxes route back into
 * actionPerformed and itemStateChanged, which dispatch on the action command string. Saved
 * column-width layouts go through the one shared columnStore record: each operation sets some of
 * its fields, then calls find, save or update on the stored connection. runDataAction does this
 * after a ComboEntryDialog choice, and one actionPerformed branch does it directly.
 */
package app.report;

import d.b.c.PropertiesRead;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

class TablePrinter implements Printable, ActionListener, ItemListener {
    JFrame frame = null;
    JFrame dialogFrame = null;
    JPanel toolbar = null;
    JTable table = null;
    JTableHeader tableHeader = null;
    JComboBox fontCombo = null;
    JComboBox sizeCombo = null;
    DefaultTableCellRenderer headerRenderer = null;
    DefaultTableCellRenderer cellRenderer = null;
    PropertiesRead properties = null;
    /**
     * One record object reused by every load, save and remove of column layouts; fields a branch
     * does not assign keep the values left by the previous operation.
     */
    RecordStore2 columnStore = null;
    QueryHelper titleResolver = null;
    ComboEntryDialog lookupDialog = null;
    public JComponent component = null;
    PrinterJob printerJob = null;
    public PageFormat pageFormat = null;
    Calendar calendar = null;
    /**
     * Calendar month plus one, so it runs 1 to 12; it is drawn in the page footer with day and
     * year, all captured once at construction.
     */
    int month = 0;
    int day = 0;
    int year = 0;
    int columnWidth = 0;
    int columnCount = 0;
    /**
     * Recomputed on each print call from the table height and the rows that fit on one page.
     */
    int pageCount = 0;
    String headerText = null;
    String title = null;
    /**
     * Rebuilt on every print call with the page metrics, so it holds the figures from the most
     * recent page request; one action shows it in a message dialog.
     */
    String reportText = null;
    String tableName = null;
    static final String EMPTY = "";
    public String errorText = null;
    String sourceName = null;
    /**
     * Read when choosing the close operation, when hiding the option and save buttons, and when
     * handling the close command.
     */
    boolean restricted = false;
    /**
     * When true, closing the frame ends the process unless MainApplet reports it is running, and
     * the save button is forced visible with a different action command.
     */
    boolean exitOnClose = false;
    Dimension screenSize = null;
    JScrollPane scrollPane = null;
    /**
     * Passed to ComboEntryDialog as the list of choices in runDataAction.
     */
    Vector sourceNames = null;
    /**
     * Indexed in step with the table columns when widths are saved, so it must hold at least
     * columnCount entries.
     */
    Vector columnTitles = null;
    Connection connection = null;
    /**
     * Replaced by itemStateChanged whenever the font or size combo changes.
     */
    Font displayFont = null;
    Font headerFont = null;

    /**
     * Prepares printing state only; no window exists until buildView is called, and exitOnClose
     * stays false.
     */
    TablePrinter(PageFormat pageFormat) {
        String fileSeparator = System.getProperty(
            TablePrinter.decodeString(""));
        // The properties file path joins a system property value and fixed segments with a
        // separator that is also read from system properties; the file is loaded later in
        // buildView.
        this.properties = new PropertiesRead(
            System.getProperty(
                TablePrinter.decodeString(""))
          + fileSeparator
          + TablePrinter.decodeString("") + fileSeparator
          + TablePrinter.decodeString(""),
            true, false);
        this.columnStore = new RecordStore2();
        this.titleResolver = new QueryHelper();
        this.pageCount = 0;
        this.headerText = null;
        this.restricted = false;
        this.exitOnClose = false;
        this.displayFont = PrintStyles.boldTextFont;
        this.headerFont = PrintStyles.monoTextFont;
        // The same job is reused for the print dialog, printing and the page setup dialog.
        this.printerJob = PrinterJob.getPrinterJob();
        this.pageFormat = pageFormat;
        this.calendar = new GregorianCalendar();
        // Calendar.MONTH is zero-based, so the next line adds one for display.
        this.month = this.calendar.get(Calendar.MONTH);
        this.month += 1;
        this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.year = this.calendar.get(Calendar.YEAR);
    }

    /**
     * Same setup as the other constructor, except that the caller chooses exitOnClose.
     */
    TablePrinter(PageFormat pageFormat, boolean exitOnClose) {
        String fileSeparator = System.getProperty(
            TablePrinter.decodeString(""));
        this.properties = new PropertiesRead(
            System.getProperty(
                TablePrinter.decodeString(""))
          + fileSeparator
          + TablePrinter.decodeString("") + fileSeparator
          + TablePrinter.decodeString(""),
            true, false);
        this.columnStore = new RecordStore2();
        this.titleResolver = new QueryHelper();
        this.pageCount = 0;
        this.headerText = null;
        this.restricted = false;
        this.exitOnClose = false;
        this.displayFont = PrintStyles.boldTextFont;
        this.headerFont = PrintStyles.monoTextFont;
        // Overrides the false default set a few lines above.
        this.exitOnClose = exitOnClose;
        this.printerJob = PrinterJob.getPrinterJob();
        this.pageFormat = pageFormat;
        this.calendar = new GregorianCalendar();
        this.month = this.calendar.get(Calendar.MONTH);
        this.month += 1;
        this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.year = this.calendar.get(Calendar.YEAR);
    }

    /**
     * Builds or refreshes the viewer for the given rows and column headings and stores the name,
     * sources, connection, column titles and owner for later save and load actions. Calling it
     * again on the same instance reuses the frame and clears its content pane before rebuilding.
     * columnWidths is applied only when it has exactly one Integer per column.
     */
    void buildView(Vector rows, Vector columns, Vector columnWidths,
      String name, Vector sourceNames, Connection connection,
      Vector columnNames, String itemOwner) {
        int i = 0;
        Image icon = null;
        ObjectTableModel dataModel = null;
        Insets buttonMargins = null;
        JButton closeButton = null;
        this.tableName = name;
        this.sourceNames = sourceNames;
        this.connection = connection;
        this.columnTitles = columnNames;
        this.sourceName = itemOwner;
        // A failure to set the look and feel is ignored and the current one stays in place.
        try {
            UIManager.setLookAndFeel(UIManager.
              getCrossPlatformLookAndFeelClassName());
        } catch (Exception exception) {
        }
        // The frame is created only once; on later calls its old table and toolbar are removed and
        // rebuilt.
        if (this.frame instanceof JFrame) {
            this.frame.getContentPane().removeAll();
        } else {
            this.frame = new JFrame(
              TablePrinter.decodeString(""));
            // Restricted or exitOnClose mode ends the process on window close; otherwise only this
            // frame is disposed.
            if (this.restricted) {
                this.frame.setDefaultCloseOperation(
                    JFrame.EXIT_ON_CLOSE);
            } else if (!this.exitOnClose) {
                this.frame.setDefaultCloseOperation(
                    JFrame.DISPOSE_ON_CLOSE);
            } else {
                this.frame.setDefaultCloseOperation(
                    JFrame.EXIT_ON_CLOSE);
            }
            icon = Toolkit.getDefaultToolkit().getImage(
              this.getClass().getResource(
              TablePrinter.decodeString("")));
            this.frame.setIconImage(icon);
            this.screenSize =
              Toolkit.getDefaultToolkit().getScreenSize();
            // Width follows the printable width so the on-screen columns match the printed page;
            // screenSize is stored here because the page setup branch reuses it.
            this.frame.setSize((int) this.pageFormat.getImageableWidth()
              + 10, this.screenSize.height - 40);
            this.frame.setLocation(0, 0);
            this.frame.setResizable(false);
        }
        dataModel = new ObjectTableModel(rows, columns);
        this.table = new JTable(dataModel);
        this.table.setShowVerticalLines(false);
        this.table.setShowHorizontalLines(false);
        this.table.setColumnSelectionAllowed(false);
        this.table.setRowSelectionAllowed(false);
        // Auto-resize is off so the preferred widths set below stay as given instead of being
        // stretched to fit the viewport.
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.tableHeader = this.table.getTableHeader();
        this.tableHeader.setReorderingAllowed(false);
        this.headerRenderer = new OwnerCellRenderer(this);
        this.cellRenderer = new FontCellRenderer(this);
        // Cached because print, actionPerformed and runDataAction loop over this count.
        this.columnCount = this.tableHeader.getColumnModel().
          getColumnCount();
        for (i = 0; i < this.columnCount; ++i) {
            TableColumn column = this.tableHeader.getColumnModel().
              getColumn(i);
            column.setHeaderRenderer(this.headerRenderer);
            column.setCellRenderer(this.cellRenderer);
            // Each column starts at its header text width plus 20; for example, a heading 64 wide
            // gives a preferred width of 84.
            this.columnWidth = this.tableHeader.
              getDefaultRenderer().getTableCellRendererComponent(
                null, column.getHeaderValue(), false, false, 0, 0).
                getPreferredSize().width;
            this.tableHeader.getColumnModel().getColumn(i).
              setPreferredWidth(this.columnWidth + 20);
            // Supplied widths replace the measured ones only when their count equals the column
            // count; each entry is cast to Integer.
            if (columnWidths != null
              && columnWidths.size() == this.columnCount) {
                this.tableHeader.getColumnModel().getColumn(i).
                  setPreferredWidth(((Integer) columnWidths.get(i)).
                  intValue());
            }
        }
        this.tableHeader.setBackground(Color.white);
        this.scrollPane = new JScrollPane(this.table);
        this.scrollPane.setPreferredSize(new Dimension(500, 80));
        this.frame.getContentPane().setLayout(new BorderLayout());
        this.frame.getContentPane().add(
            this.scrollPane, TablePrinter.decodeString(""));
        // Every toolbar button shares these margins and is flat, with no border or focus painting.
        buttonMargins = new Insets(0, 5, 0, 5);
        closeButton = new JButton(new ImageIcon(
          this.getClass().getResource(
              TablePrinter.decodeString(""))));
        closeButton.setRolloverIcon(new ImageIcon(
          this.getClass().getResource(
              TablePrinter.decodeString(""))));
        closeButton.setMnemonic('C');
        closeButton.setBorderPainted(false);
        closeButton.setFocusPainted(false);
        closeButton.setToolTipText(TablePrinter.decodeString(""));
        closeButton.setMargin(buttonMargins);
        closeButton.addActionListener(this);
        closeButton.setActionCommand(TablePrinter.decodeString(""));
        JButton printButton = new JButton(new ImageIcon(
            this.getClass().getResource(
              TablePrinter.decodeString(""))));
        printButton.setRolloverIcon(new ImageIcon(
          this.getClass().getResource(
              TablePrinter.decodeString(""))));
        printButton.setMnemonic('P');
        printButton.setBorderPainted(false);
        printButton.setFocusPainted(false);
        printButton.setToolTipText(TablePrinter.decodeString(""));
        printButton.setMargin(buttonMargins);
        printButton.addActionListener(this);
        printButton.setActionCommand(TablePrinter.decodeString(""));
        JButton pagesButton = new JButton(new ImageIcon(
            this.getClass().getResource(
              TablePrinter.decodeString(""))));
        pagesButton.setRolloverIcon(new ImageIcon(
          this.getClass().getResource(
              TablePrinter.decodeString(""))));
        pagesButton.setMnemonic('A');
        pagesButton.setBorderPainted(false);
        pagesButton.setFocusPainted(false);
        pagesButton.setToolTipText(TablePrinter.decodeString(""));
        pagesButton.setMargin(buttonMargins);
        pagesButton.addActionListener(this);
        pagesButton.setActionCommand(TablePrinter.decodeString(""));
        JButton optionButton = new JButton(new ImageIcon(
            this.getClass().getResource(
              TablePrinter.decodeString(""))));
        optionButton.setRolloverIcon(new ImageIcon(
          this.getClass().getResource(
              TablePrinter.decodeString(""))));
        optionButton.setMnemonic('L');
        optionButton.setBorderPainted(false);
        optionButton.setFocusPainted(false);
        optionButton.setToolTipText(TablePrinter.decodeString(""));
        optionButton.setMargin(buttonMargins);
        optionButton.addActionListener(this);
        optionButton.setActionCommand(TablePrinter.decodeString(""));
        // The option and save buttons are hidden in restricted mode or when the table name starts
        // with the given prefix.
        if (this.restricted || name.startsWith(
          TablePrinter.decodeString(""))) {
            optionButton.setVisible(false);
        }
        JButton saveButton = new JButton(new ImageIcon(
            this.getClass().getResource(
              TablePrinter.decodeString(""))));
        saveButton.setRolloverIcon(new ImageIcon(
          this.getClass().getResource(
              TablePrinter.decodeString(""))));
        saveButton.setMnemonic('S');
        saveButton.setBorderPainted(false);
        saveButton.setFocusPainted(false);
        saveButton.setToolTipText(TablePrinter.decodeString(""));
        saveButton.setMargin(buttonMargins);
        saveButton.addActionListener(this);
        saveButton.setActionCommand(TablePrinter.decodeString(""));
        if (this.restricted || name.startsWith(
          TablePrinter.decodeString(""))) {
            saveButton.setVisible(false);
        }
        // In exitOnClose mode the save button is shown again even if the check above hid it, and
        // it is given a different action command and tooltip.
        if (this.exitOnClose) {
            saveButton.setVisible(true);
            saveButton.setActionCommand(TablePrinter.decodeString(""));
            saveButton.setToolTipText(TablePrinter.decodeString(
              ""));
        }
        // Lists every font family installed on this machine; the current display font is
        // preselected by name.
        String[] fontNames = GraphicsEnvironment.
          getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        this.fontCombo = new JComboBox(fontNames);
        this.fontCombo.setSelectedItem(
          this.displayFont.getFontName());
        this.fontCombo.addItemListener(this);
        // Fixed list of size choices; itemStateChanged parses the selected one as an integer.
        String[] fontSizes = {
          "", "",
          TablePrinter.decodeString(""),
          TablePrinter.decodeString(""),
          TablePrinter.decodeString(""),
          TablePrinter.decodeString("") };
        this.sizeCombo = new JComboBox(fontSizes);
        // Preselects the current font size as text so the combo reflects the starting font.
        this.sizeCombo.setSelectedItem(
          (new Integer(this.displayFont.getSize())).toString());
        this.sizeCombo.addItemListener(this);
        this.toolbar = new JPanel(new FlowLayout(
          FlowLayout.LEFT, 0, 0));
        this.toolbar.add(closeButton);
        this.toolbar.add(printButton);
        this.toolbar.add(pagesButton);
        this.toolbar.add(optionButton);
        this.toolbar.add(saveButton);
        this.toolbar.add(this.fontCombo);
        this.toolbar.add(new JLabel(
          TablePrinter.decodeString("")));
        this.toolbar.add(this.sizeCombo);
        this.frame.getContentPane().add(
            this.toolbar, TablePrinter.decodeString(""));
        // The header text is read from the properties file only if no header is set yet and the
        // file loads; in both branches the title is looked up by table name.
        if (this.headerText == null) {
            if (this.properties.load(false)) {
                this.headerText = properties.getProperty(
                    TablePrinter.decodeString(""));
            }
            this.title = this.titleResolver.queryValue(
              connection, name);
        } else {
            this.title = this.titleResolver.queryValue(
              connection, name);
        }
        // A missing or empty looked-up title falls back to the table name.
        if (this.title == null || this.title.equals("")) {
            this.title = name;
        }
        this.frame.setTitle(TablePrinter.decodeString("") + this.title);
        this.frame.setVisible(true);
    }

    /**
     * Installs this object as the page painter with the current page format; a cancelled print
     * dialog returns without printing.
     */
    void printReport() {
        this.printerJob.setPrintable(this, this.pageFormat);
        if (!this.printerJob.printDialog()) {
            return;
        }
        try {
            this.printerJob.print();
        } catch (Exception exception) {
            this.errorText = TablePrinter.decodeString(
              "") + exception;
        }
    }

    /**
     * Paints one page: a header band with header text and title, the table header, one page-sized
     * slice of the table rows, and a footer with date, a centred label and the page number.
     * Returns NO_SUCH_PAGE once pageIndex reaches pageCount, which ends the job.
     */
    public int print(Graphics graphics, PageFormat pageFormat,
      int pageIndex) {
        int textWidth = 0;
        // The printing Graphics is used as Graphics2D for the translate and clip calls below.
        Graphics2D graphicsView = (Graphics2D) graphics;
        graphicsView.setBackground(Color.white);
        graphicsView.setFont(new Font(
          TablePrinter.decodeString(""),
          Font.PLAIN, 10));
        // Header and footer bands are each one line of the 10-point print font tall.
        int lineHeight = graphicsView.getFontMetrics().getHeight();
        int ascent = graphicsView.getFontMetrics().getAscent();
        int descent = graphicsView.getFontMetrics().getDescent();
        int headerHeight = lineHeight;  // header height
        int footerHeight = lineHeight;  // footer height
        int headerGap = 5; // gap between header and table
        int footerGap = 5; // gap between table and footer
        double pageWidth = pageFormat.getImageableWidth();
        double pageHeight = pageFormat.getImageableHeight();
        // Example: imageable height 720 and line height 13 leave 720 - 13 - 13 - 5 - 5 = 684 for
        // the table header and rows.
        double availableHeight = pageHeight - headerHeight
          - footerHeight - headerGap - footerGap;
        double tableHeight = table.getHeight();
        double tableHeaderHeight = table.getTableHeader().getHeight();
        double rowHeight = table.getRowHeight();
        // page height available for rows, rounded down to whole rows
        double bodyHeight = Math.floor(
          (int) (availableHeight - tableHeaderHeight - 6.0) / rowHeight)
          * rowHeight;
        // Continuing the example with header 20 and rows 16: (int)(684 - 20 - 6) = 658, and 658 /
        // 16 floors to 41 rows, so bodyHeight is 656; a table 1000 tall needs ceil(1000 / 656) = 2
        // pages, while one shorter than 656 needs 1.
        if (tableHeight < bodyHeight) {
            this.pageCount = 1;
        }
        if (!(tableHeight < bodyHeight)) {
            this.pageCount = (int) Math.ceil(tableHeight / bodyHeight);
        }
        // These metrics are collected before the page check, so even the final NO_SUCH_PAGE call
        // rewrites reportText.
        reportText = TablePrinter.decodeString(
          "") + lineHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + ascent + "\n";
        reportText += TablePrinter.decodeString(
          "") + descent + "\n";
        reportText += TablePrinter.decodeString(
          "") + pageFormat.getImageableX() + "\n";
        reportText += TablePrinter.decodeString(
          "") + pageFormat.getImageableY() + "\n";
        reportText += TablePrinter.decodeString(
          "") + headerHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + footerHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + headerGap + "\n";
        reportText += TablePrinter.decodeString(
          "") + footerGap + "\n";
        reportText += TablePrinter.decodeString(
          "") + pageWidth + "\n";
        reportText += TablePrinter.decodeString(
          "") + pageHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + availableHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + tableHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + tableHeaderHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + rowHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + table.getRowMargin() + "\n";
        reportText += TablePrinter.decodeString(
          "") + bodyHeight + "\n";
        reportText += TablePrinter.decodeString(
          "") + this.pageCount + "\n";
        if (!(pageIndex < this.pageCount)) {
            return Printable.NO_SUCH_PAGE;
        }
        // From here on, coordinates start at the printable area's top-left corner.
        graphicsView.translate(
          pageFormat.getImageableX(), pageFormat.getImageableY());
        // Text sits on a baseline one descent above the header rule, so descenders stay inside the
        // header band.
        if (this.headerText != null) {
            graphicsView.drawString(this.headerText,
              0, headerHeight - descent);
        }
        // The title is right-aligned with a 10-unit margin from the printable edge.
        textWidth = (int)graphicsView.getFontMetrics().getStringBounds(
          this.title, graphicsView).getWidth();
        graphicsView.drawString(this.title,
          (int) pageWidth - textWidth - 10, headerHeight - descent);
        graphicsView.drawLine(
          0, headerHeight, (int) pageWidth, headerHeight);
        // Rule under the table header, 3 units into the 6-unit gap that bodyHeight already
        // subtracted.
        graphicsView.drawLine(
          0, headerHeight + headerGap + (int) tableHeaderHeight + 3,
          (int) pageWidth,
          headerHeight + headerGap + (int) tableHeaderHeight + 3);
        // Measures the centred footer label so it can be placed at half the page width minus half
        // its own width.
        textWidth = (int)graphicsView.getFontMetrics().getStringBounds(
          TablePrinter.decodeString(""), graphicsView).getWidth();
        graphicsView.drawLine(0, (int) pageHeight - footerHeight,
          (int) pageWidth, (int) pageHeight - footerHeight);
        // Date from construction time, drawn on the footer baseline 36 units from the left.
        graphicsView.drawString(
            this.month + "" +
            this.day + "" +
            this.year,
          36, (int) pageHeight - descent);
        graphicsView.drawString(
            TablePrinter.decodeString(""),
          (int) (pageWidth / 2.0) - (textWidth / 2),
          (int) pageHeight - descent);
        // Page numbers shown to the reader start at 1, while pageIndex starts at 0.
        graphicsView.drawString(TablePrinter.decodeString(
          "") + (pageIndex + 1),
          (int) pageWidth - 72, (int) pageHeight - descent);
        // Moves below the header band and gap so the table header paints at the top of the table
        // area.
        graphicsView.translate(0, headerHeight + headerGap);
        // Clipping to the header height keeps anything past the header off the page.
        graphicsView.setClip(0, 0, (int) pageWidth,
          (int) tableHeaderHeight);
        tableHeader.paint(graphicsView);
        // Rows start 6 units below the table header, matching the 6 subtracted when bodyHeight was
        // computed.
        graphicsView.translate(0.0, tableHeaderHeight + 6.0);
        // Shifts the table up by whole pages so this page's rows land at the top; for example,
        // page index 1 with bodyHeight 656 shifts up by 656.
        graphicsView.translate(0.0, -pageIndex * bodyHeight);
        // The clip is in the shifted coordinates, so it covers exactly rows from bodyHeight *
        // pageIndex to one bodyHeight further, here 656 to 1312, and hides the rows of other
        // pages.
        graphicsView.setClip(0, (int) bodyHeight * pageIndex,
          (int) pageWidth, (int) bodyHeight);
        table.paint(graphicsView);
        return Printable.PAGE_EXISTS;
    }

    /**
     * Replaces the page format with the dialog result; PrinterJob returns the format it was given
     * when the user cancels.
     */
    void pageSetup() {
        this.pageFormat = this.printerJob.pageDialog(this.pageFormat);
    }

    /**
     * Shows the frame again; buildView must already have created it.
     */
    void showFrame() {
        this.frame.setVisible(true);
    }

    /**
     * Runs on any change to either combo box and builds a plain font from the selected family and
     * size. JComboBox sends one event for the deselected item and one for the selected item, so
     * one change usually rebuilds the font twice. A size entry that is not a whole number makes
     * parseInt throw NumberFormatException.
     */
    public void itemStateChanged(ItemEvent itemEvent) {
        String fontName = (String) this.fontCombo.getSelectedItem();
        String fontSize = (String) this.sizeCombo.getSelectedItem();
        int i = Integer.parseInt(fontSize);
        // The renderers were built with this instance; the table is revalidated and repainted so
        // it redraws after the font change.
        this.displayFont = new Font(fontName, Font.PLAIN, i);
        this.table.validate();
        this.table.repaint();
    }

    /**
     * Dispatches on the action command string; each branch ends by returning, so at most one
     * branch runs per event.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            // In the normal mode, closing only disposes this frame.
            if (!this.restricted && !this.exitOnClose) {
                this.frame.dispose();
                return;
            }
            // In restricted or exitOnClose mode, the process ends unless MainApplet reports that
            // it is running, in which case only the frame is disposed.
            if (MainApplet.isRunning()) {
                this.frame.dispose();
            } else {
                System.exit(0);
            }
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            // this command needs no handling here
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            this.printReport();
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            // Shows the metrics gathered by the most recent print call; before any printing,
            // reportText is still null.
            JOptionPane.showMessageDialog(
              this.frame, this.reportText,
              TablePrinter.decodeString(""),
              JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            // After page setup, the frame is resized to the new printable width and its existing
            // scroll pane and toolbar are re-added, so the on-screen width again matches the page.
            this.pageFormat = this.printerJob.pageDialog(
              this.pageFormat);
            this.frame.setSize((int) this.pageFormat.getImageableWidth()
              + 10, this.screenSize.height - 40);
            this.frame.getContentPane().removeAll();
            this.frame.getContentPane().add(
                this.scrollPane,
              TablePrinter.decodeString(""));
            this.frame.getContentPane().add(
                this.toolbar,
              TablePrinter.decodeString(""));
            this.frame.validate();
            this.frame.repaint();
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            this.runDataAction(TablePrinter.decodeString(
              ""));
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            this.runDataAction(TablePrinter.decodeString(
              ""));
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            // Saves the current layout directly through columnStore without a dialog: one update
            // call first, then one save per column.
            System.out.println(TablePrinter.decodeString(
              ""));
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.WAIT_CURSOR));
            this.columnStore.code =
              TablePrinter.decodeString(
              "");
            this.columnStore.name = EMPTY;
            this.columnStore.owner = this.tableName;
            this.columnStore.note =
              TablePrinter.decodeString(
              "");
            // An update result of 0 makes a message dialog appear, but the per-column saves still
            // follow.
            if (this.columnStore.update(this.connection) == 0) {
                JOptionPane.showMessageDialog(this.frame,
                  TablePrinter.decodeString(
                  ""));
            }
            // Each saved record carries the column title, the column heading, its current
            // preferred width and its position.
            for (int i = 0; i < columnCount; ++i) {
                TableColumn column =
                  this.table.getColumnModel().getColumn(i);
                this.columnStore.code =
                  TablePrinter.decodeString(
                  "");
                this.columnStore.name = EMPTY;
                this.columnStore.owner = this.tableName;
                this.columnStore.location =
                  (String) this.columnTitles.get(i);
                this.columnStore.description =
                  this.table.getColumnName(i);
                this.columnStore.count = column.getPreferredWidth();
                this.columnStore.limit = i;
                this.columnStore.note =
                  TablePrinter.decodeString(
                  "");
                // A non-zero save result makes a message dialog appear for that column, and the
                // loop continues with the next one.
                if (this.columnStore.save(this.connection) != 0) {
                    JOptionPane.showMessageDialog(this.frame,
                      TablePrinter.decodeString(
                      ""));
                }
            }
            // The wait cursor is restored only at the end; if a call above throws, the frame keeps
            // the wait cursor.
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        if (actionEvent.getActionCommand().equals(
          TablePrinter.decodeString(""))) {
            this.dialogFrame.setVisible(false);
        }
    }

    /**
     * Asks the user to pick from sourceNames in a ComboEntryDialog, then runs one of three layout
     * operations on columnStore keyed by table name, chosen owner and sourceName: load widths,
     * save current widths, or remove a layout. Returns with no change when the dialog is not
     * confirmed or the action name matches none of the three.
     */
    void runDataAction(String actionName) {
        int number = 0;
        int i = 0;
        TableColumn column = null;
        // The dialog's confirmed flag is read right after construction, and its chosen values
        // decide which layout is loaded, saved or removed.
        this.lookupDialog = new ComboEntryDialog(
          this.frame, this.sourceNames, actionName);
        if (!this.lookupDialog.confirmed) {
            return;
        }
        if (actionName.equals(
          TablePrinter.decodeString(""))) {
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.WAIT_CURSOR));
            this.columnStore.code =
              TablePrinter.decodeString(
              "");
            this.columnStore.name = this.tableName;
            this.columnStore.owner = this.lookupDialog.selectedValue;
            this.columnStore.note = this.sourceName;
            // A non-zero find result is reported on the dialog's error label and no widths change.
            number = this.columnStore.find(this.connection);
            if (number != 0) {
                this.lookupDialog.errorLabel.setText(
                  TablePrinter.decodeString(
                  ""));
            } else {
                // apply each stored width to the column of the same name
                while (this.columnStore.advance()) {
                    for (i = 0; i < this.columnCount; ++i) {
                        // Stored rows are matched to columns by heading text, and the first match
                        // wins; stored headings with no matching column are ignored.
                        if (this.table.getColumnName(i).
                          equals(this.columnStore.description)) {
                            this.table.getColumnModel().getColumn(i).
                              setPreferredWidth(this.columnStore.count);
                            break;
                        }
                    }
                }
            }
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // Writes one record per column under the name the dialog reports as just added, with
        // heading, preferred width and position.
        if (actionName.equals(
          TablePrinter.decodeString(""))) {
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.WAIT_CURSOR));
            for (i = 0; i < this.columnCount; ++i) {
                column = this.table.getColumnModel().getColumn(i);
                this.columnStore.code =
                  TablePrinter.decodeString(
                  "");
                this.columnStore.name = this.tableName;
                this.columnStore.owner = this.lookupDialog.lastAdded;
                this.columnStore.location = (String) this.columnTitles.get(i);
                this.columnStore.description = this.table.getColumnName(i);
                this.columnStore.count = column.getPreferredWidth();
                this.columnStore.limit = i;
                this.columnStore.note = this.sourceName;
                // A failed save sets the error label, and later columns are still saved, so only
                // the last failure message remains visible.
                if (this.columnStore.save(this.connection) != 0) {
                    this.lookupDialog.errorLabel.setText(
                      TablePrinter.decodeString(
                      ""));
                }
            }
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // Removes a layout by updating with the owner the dialog reports as just removed.
        if (actionName.equals(
            TablePrinter.decodeString(""))) {
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.WAIT_CURSOR));
            this.columnStore.code = TablePrinter.decodeString(
              "");
            this.columnStore.name = this.tableName;
            this.columnStore.owner = this.lookupDialog.lastRemoved;
            this.columnStore.note = this.sourceName;
            number = this.columnStore.update(this.connection);
            this.frame.setCursor(Cursor.
              getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Turns an encoded string into plain text by XORing each character with a key that cycles
     * every five positions. XOR is its own inverse, so applying it twice to a string returns the
     * original. It works on a copy of the characters and returns a new String.
     */
    private static String decodeString(String encoded) {
       char[] characterArray = encoded.toCharArray();
       int index = 0;
       int length = characterArray.length;
       // a single character is decoded before the first bounds check
       boolean checkBounds = length != 1;
       while (true) {
          if (checkBounds) {
             if (index >= length) {
                return new String(characterArray);
             }
          }
          int key;
          // The key depends only on the position modulo 5; for example, index 7 gives 7 % 5 = 2
          // and so key 47.
          switch (index % 5) {
             case 0:
                key = 18;
                break;
             case 1:
                key = 55;
                break;
             case 2:
                key = 47;
                break;
             case 3:
                key = 8;
                break;
             default:
                key = 77;
                break;
          }
          // XOR touches only the low bits of each char, so the result is still a valid char value.
          characterArray[index] = (char) (characterArray[index] ^ key);
          ++index;
          checkBounds = true;
       }
    }
}
