/*
 * Shows a JTable in a preview window sized to the printable page width, prints it through the
 * standard Java printing API, and stores column layouts (field identifiers, header names and
 * widths) in a record store over a JDBC connection. showPreview must run first: it builds the
 * frame, table, renderers, toolbar and font boxes and fills the page header texts. actionPerformed
 * routes each toolbar command to printing, page setup, the column-set dialog in handleCommand, or
 * saving the current column widths. print is called back by the printer job for each page index
 * and paints a header, a footer and one vertical slice of the table. Almost every path also
 * branches on the static PopupTextField.flag, which is read again at the start of each method.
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
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

class TablePrintPreview implements Printable, ActionListener, ItemListener {
    JFrame frame = null;             // Предпросмотр таблицы.

    JFrame parentFrame = null;       // Родительское окно.
    JPanel buttonPanel = null;       // Панель, на которой размещены кнопки управления.

    JTable table = null;             // Изображение таблицы на экране.
    JTableHeader tableHeader = null; // Панель с названиями полей таблицы.

    JComboBox fontFamilyBox = null;  // Выбор гарнитуры шрифта.
    JComboBox fontSizeBox = null;    // Выбор размера шрифта.
    JScrollPane tableScroll = null;  // Полоса прокрутки для таблицы.

    DefaultTableCellRenderer headerRenderer = null; // Оформление поля с названием поля.
    DefaultTableCellRenderer cellRenderer = null;   // Оформление содержимого таблицы.

    QueryHelper titles = null;          // Сервис заголовков таблиц.
    RecordStore2 store = null;          // Работа с хранилищем свойств.
    PropertiesRead props = null;        // Чтение свойств программы.
    ComboEntryDialog inputDialog = null; // Выбор полей для столбцов.

    public JComponent printComponent = null; // Компонент, который печатается (таблица).
    PrinterJob printerJob = null;        // Задание печати.
    public PageFormat pageFormat = null; // Параметры печатаемой страницы.
    Calendar calendar = null;        // Текущие дата и время.

    /**
     * Holds the month as 1 to 12 after the constructor's increment, and is printed in the footer
     * of every page.
     */
    int month = 0;                   // Текущий месяц.
    int day = 0;                     // Текущее число.
    int year = 0;                    // Текущий год.

    int columnWidth = 0;             // Ширина одного столбца.
    int columnCount = 0;             // Число столбцов таблицы.
    /**
     * Recomputed on every call to print, so it always reflects the page format and table height of
     * the latest print pass.
     */
    int pageCount = 0;               // Число печатаемых страниц.

    String leftHeader = null;        // Надпись в левом верхнем углу страницы.
    String rightHeader = null;       // Заголовок таблицы на печатаемой странице.
    String infoMessage = null;       // Сообщения для показа настроечных параметров.
    String tableName = null;         // Текущее значение заголовка таблицы.
  final static String EMPTY = "";    // Пустая строка.
    public String errorText = null;  // Текст сообщения о сбое программы.
    String sourceName = null;        // Имя источника данных.

    boolean readOnly = false;        // Режим просмотра, или выбора колонок.
    boolean resizable = false;       // Возможность перемещения границ колонок.
    Dimension screenSize = null;     // Размеры экрана.

    Vector itemNames = null;         // Возможные названия полей в наборе столбцов.
    Vector itemValues = null;        // Внутренние имена полей в наборе столбцов.
    Font labelFont = null;           // Шрифт для заголовка таблицы.
    Font headerFont = null;          // Моноширинный шрифт.
    /**
     * JDBC connection received by showPreview and passed to the title lookup and to every store
     * call.
     */
    Connection connection = null;

    TablePrintPreview(PageFormat format) {
        // Конструктор класса. Подготовка всех переменных и
        // хранилищ для работы программы.
        String separator = System.getProperty(decode(""));
        // The path is a system property value joined to two more path pieces with the separator
        // read just above; the loaded properties later supply the left page header.
        props = new PropertiesRead(System.getProperty(decode(""))+
          separator+decode("")+
          separator+decode(""), true, false);
        store = new RecordStore2();
        titles = new QueryHelper();
        pageCount = 0;
        leftHeader = null;
        readOnly = false;
        resizable = false;
        labelFont = PrintStyles.boldTextFont;
        headerFont = PrintStyles.monoTextFont;

        // Подготовка параметров печати.
        printerJob = PrinterJob.getPrinterJob();
        pageFormat = format;

        // Определяем текущую дату, которую
        // выведем в предпросмотре таблицы.
        calendar = new GregorianCalendar();
        month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from zero, so January yields 0 and this increment turns it into 1
        // for the printed date.
        month++;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
    }

    /**
     * Same setup as the other constructor, but the column-resizing mode comes from the argument.
     */
    TablePrintPreview(PageFormat format, boolean columnsResizable) {
        // Конструктор класса. Подготовка всех переменных и
        // хранилищ для работы программы.
        String separator = System.getProperty(decode(""));
        props = new PropertiesRead(System.getProperty(decode(""))+
          separator+decode("")+
          separator+decode(""), true, false);
        store = new RecordStore2();
        titles = new QueryHelper();
        pageCount = 0;
        leftHeader = null;
        readOnly = false;
        // Reset here and then overwritten a few lines below by columnsResizable, so the argument
        // always wins.
        resizable = false;
        labelFont = PrintStyles.boldTextFont;
        headerFont = PrintStyles.monoTextFont;

        // Изменяемость размера колонок.
        this.resizable = columnsResizable;

        // Подготовка параметров печати.
        printerJob = PrinterJob.getPrinterJob();
        pageFormat = format;

        // Определяем текущую дату, которую
        // выведем в предпросмотре таблицы.
        calendar = new GregorianCalendar();
        month = calendar.get(Calendar.MONTH);
        month++;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
    }

    /**
     * Builds or refreshes the preview window; viewData and viewInfo feed the table model,
     * viewWidths optionally overrides measured column widths, and itemValues must hold one field
     * identifier per column for the later save paths.
     */
    void showPreview(Vector viewData, Vector viewInfo, Vector viewWidths,
                       String tableName, Vector itemNames, 
                         Connection connection, Vector itemValues, 
                           String sourceName) {
        int flag = PopupTextField.flag;
        this.tableName = tableName;
        this.itemNames = itemNames;
        this.connection = connection;
        this.itemValues = itemValues;
        this.sourceName = sourceName;

        // Устанавливаем стиль вывода экранных форм.
        try {
            // A failure to switch look and feel is ignored and the current one stays in use.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (Exception ee) {
        }

        // Подготовка контейнера для вывода таблицы.
        boolean memVisible = frame instanceof JFrame;
        // A second preview reuses the existing window: only the content is cleared, while size,
        // icon and close operation stay as first set.
        if (flag == 0 && memVisible) {
            frame.getContentPane().removeAll();
        }
        else {
            if (flag == 0) {
                frame = new JFrame(decode(""));
            }
            // EXIT_ON_CLOSE ends the whole JVM when the window closes, so it is used only when
            // flag is nonzero or in the read-only or resizable modes; otherwise only this window
            // is disposed.
            if (flag != 0 || readOnly || resizable) {
                frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            }
            else {
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            }

            // Задаем значок, выводимый в заголовке клиентской программы.
            Toolkit kit = Toolkit.getDefaultToolkit();
            Image clipImage = kit.getImage(this.getClass().getResource(decode("")));
            frame.setIconImage(clipImage);

            // Определяем размеры окна в соответствии с параметрами страницы.
            screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Width follows the printable width plus 10 pixels so the screen table matches the
            // printed width; for example, an imageable width of 468 gives a frame 478 pixels wide,
            // and the height is the screen height less 40.
            frame.setSize((int)pageFormat.getImageableWidth()+10, screenSize.height-40);
            frame.setLocation(0,0);
            frame.setResizable(false);
        }

        // Привязка столбцов к данным таблицы и
        // отображение таблицы на контенте окна.
        table = new JTable(new ObjectTableModel(viewData, viewInfo));
        table.setShowVerticalLines(false);
        table.setShowHorizontalLines(false);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        // With auto-resize off, each column keeps its preferred width and a wide table scrolls
        // horizontally instead of being squeezed into the frame.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tableHeader = table.getTableHeader();
        tableHeader.setReorderingAllowed(false);
        // Users can drag column borders only in resizable mode; the widths they set are what the
        // save commands store.
        tableHeader.setResizingAllowed(resizable);

        // Определяем столбцы таблицы и
        // подготовка для них установок.
        headerRenderer = new SuffixCellRenderer(this);
        cellRenderer = new AlignedCellRenderer(this);
        // Kept in a field because print, the save loop and handleCommand all iterate over this
        // many columns.
        columnCount = tableHeader.getColumnModel().getColumnCount();
        int index = 0;

        // Оформляем каждый столбец
        // таблицы по параметрам.
        if (flag == 0) {
            // The guard is needed because the do-while body would otherwise ask for column 0 of an
            // empty table.
            if (columnCount > 0) {
                do {
                    TableColumn tableColumn = tableHeader.getColumnModel().getColumn(index);
                    tableColumn.setHeaderRenderer(headerRenderer);
                    tableColumn.setCellRenderer(cellRenderer);
                    // Measures the header text with the default header renderer, then adds 20
                    // pixels of padding; for example, a header 60 pixels wide gets a preferred
                    // width of 80.
                    columnWidth = tableHeader.getDefaultRenderer().getTableCellRendererComponent(null, tableColumn.getHeaderValue(), false, false, 0, 0).getPreferredSize().width;
                    tableHeader.getColumnModel().getColumn(index).setPreferredWidth(columnWidth+20);
                    if (flag != 0 || flag == 0) {
                        // Supplied widths replace the measured ones only when there is exactly one
                        // per column; for example, two widths for three columns are ignored and
                        // the measured widths stay. Each element is cast to int, so it must be an
                        // Integer.
                        if (viewWidths != null && viewWidths.size() == columnCount) {
                            tableHeader.getColumnModel().getColumn(index).setPreferredWidth((int)viewWidths.get(index));
                        }
                    }
                }
                while (flag == 0 && ++index < columnCount);
            }

            // Белый фон таблицы.
            tableHeader.setBackground(Color.white);

            // Собираем таблицу на панели.
            tableScroll = new JScrollPane(table);
            tableScroll.setPreferredSize(new Dimension(500,80));
            frame.getContentPane().setLayout(new BorderLayout());
        }
        frame.getContentPane().add(tableScroll, decode(""));

        // Five pixels of left and right margin, shared by every toolbar button.
        Insets insets = new Insets(0,5,0,5);

        // Кнопка закрытия окна предпросмотра.
        JButton closeButton = new JButton(new ImageIcon(this.getClass().getResource(decode(""))));
        closeButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decode(""))));
        closeButton.setMnemonic('C');
        closeButton.setBorderPainted(false);
        closeButton.setFocusPainted(false);
        closeButton.setToolTipText(decode(""));
        closeButton.setMargin(insets);
        closeButton.addActionListener(this);
        // actionPerformed tells the buttons apart only by this command string, so each button's
        // command must match one of the comparisons there.
        closeButton.setActionCommand(decode(""));

        // Кнопка показа окна печати.
        JButton printButton = new JButton(new ImageIcon(this.getClass().getResource(decode(""))));
        printButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decode(""))));
        printButton.setMnemonic('P');
        printButton.setBorderPainted(false);
        printButton.setFocusPainted(false);
        printButton.setToolTipText(decode(""));
        printButton.setMargin(insets);
        printButton.addActionListener(this);
        printButton.setActionCommand(decode(""));

        // Кнопка настройки параметров страницы.
        JButton pagesButton = new JButton(new ImageIcon(this.getClass().getResource(decode(""))));
        pagesButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decode(""))));
        pagesButton.setMnemonic('A');
        pagesButton.setBorderPainted(false);
        pagesButton.setFocusPainted(false);
        pagesButton.setToolTipText(decode(""));
        pagesButton.setMargin(insets);
        pagesButton.addActionListener(this);
        pagesButton.setActionCommand(decode(""));

        // Кнопка выбора полей для таблицы.
        JButton optionButton = new JButton(new ImageIcon(this.getClass().getResource(decode(""))));
        optionButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decode(""))));
        optionButton.setMnemonic('L');
        optionButton.setBorderPainted(false);
        optionButton.setFocusPainted(false);
        optionButton.setToolTipText(decode(""));
        optionButton.setMargin(insets);
        optionButton.addActionListener(this);
        // The column-set button is offered only when flag is zero, the preview is not read-only,
        // and the table name lacks the given prefix.
        if (flag == 0) {
            optionButton.setActionCommand(decode(""));
            if (readOnly || tableName.startsWith(decode(""))) {
                optionButton.setVisible(false);
            }
        }
        else {
            optionButton.setVisible(false);
        }

        // Кнопка сохранения столбцов таблицы.
        JButton saveButton = new JButton(new ImageIcon(this.getClass().getResource(decode(""))));
        saveButton.setRolloverIcon(new ImageIcon(this.getClass().getResource(decode(""))));
        saveButton.setMnemonic('S');
        saveButton.setBorderPainted(false);
        saveButton.setFocusPainted(false);
        saveButton.setToolTipText(decode(""));
        saveButton.setMargin(insets);
        saveButton.addActionListener(this);
        if (flag == 0) {
            saveButton.setActionCommand(decode(""));
            if (readOnly || tableName.startsWith(decode("")))
                saveButton.setVisible(false);
        }
        else {
            saveButton.setVisible(false);
        }

        // При изменяемых колонках кнопка сохранения всегда видна.
        if (resizable) {
            saveButton.setVisible(true);
            saveButton.setActionCommand(decode(""));
            saveButton.setToolTipText(decode(""));
        }

        // Комбобоксы для выбора шрифтов.
        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        fontFamilyBox =
          new JComboBox(environment.getAvailableFontFamilyNames());
        // A non-editable JComboBox ignores a selected item that is not in its list, so if the
        // font's name matches no family the first entry stays selected.
        fontFamilyBox.setSelectedItem(labelFont.getFontName());
        // The listener is attached after the initial selection, so setting the starting values
        // does not fire itemStateChanged.
        fontFamilyBox.addItemListener(this);
        fontSizeBox =
          new JComboBox(
            new String[] {"", "", decode(""), decode(""), decode(""), decode("")});
        // The size is matched as text, so it is selected only if the list holds exactly that
        // string.
        fontSizeBox.setSelectedItem((new Integer(labelFont.getSize())).toString());
        fontSizeBox.addItemListener(this);

        // Добавление кнопок на панель.
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        buttonPanel.add(closeButton);
        buttonPanel.add(printButton);
        buttonPanel.add(pagesButton);
        buttonPanel.add(optionButton);
        buttonPanel.add(saveButton);
        buttonPanel.add(fontFamilyBox);
        buttonPanel.add(new JLabel(decode("")));
        buttonPanel.add(fontSizeBox);

        // Размещаем панель с кнопками на контенте окна.
        frame.getContentPane().add(buttonPanel, decode(""));

        // Заголовок таблицы и
        // надпись в левом верхнем углу.
        if (flag == 0) {
            // The left header is loaded from the properties only while it is still null, and only
            // if loading succeeds; once set, it persists across later previews on this object.
            if (leftHeader == null) {
                if (props.load(false))
                    leftHeader = props.getProperty(decode(""));
                // The title service maps the table name to a display title through the connection.
                rightHeader = titles.queryValue(connection,tableName);
            }
            else {
                rightHeader = titles.queryValue(connection,tableName);
            }
            // With no title found, the raw table name is printed at the top right of each page
            // instead.
            if (rightHeader == null || rightHeader.equals(EMPTY)) {
                rightHeader = tableName;
            }
        }
        else {
            // In this branch, an already known left header returns early, leaving the window title
            // and right header as they were.
            if (leftHeader != null) {
                frame.setVisible(true);
                return;
            }
            rightHeader = tableName;
        }

        frame.setTitle(decode("")+
          rightHeader);
        frame.setVisible(true);
    }

    /**
     * Registers this object as the Printable, so the job calls print below once per page index.
     */
    void printDocument() {
        // Подготовка окна печати.
        int flag = PopupTextField.flag;
        printerJob.setPrintable(this, pageFormat);
        // With flag zero, the system print dialog is shown first and a cancel ends printing
        // without a job.
        if (flag == 0 && !printerJob.printDialog()) {
            return;
        }
        try {
            printerJob.print();
        }
        catch(Exception e) {
            // Print failures are not thrown to the caller; callers must check errorText
            // afterwards.
            errorText = decode("")+e;
        }
    }

    /**
     * The job calls this with page 0, 1, 2 and so on until NO_SUCH_PAGE is returned; each call
     * repaints the header, footer and one slice of the table.
     */
    public int print(Graphics g, PageFormat pf, int page) {
        int flag = PopupTextField.flag;

        Graphics2D g2 = (Graphics2D)g;
        g2.setBackground(Color.white);
        g2.setFont(new Font(decode(""),Font.PLAIN,10));
        // The 10-point font's line height sizes both the top header band and the bottom footer
        // band.
        int headerY   = g2.getFontMetrics().getHeight();
        int ascentY   = g2.getFontMetrics().getAscent();
        int descentY  = g2.getFontMetrics().getDescent();
        int footerY   = headerY;
        int smallHeaderY = 5;
        int smallFooterY = 5;

        // Определение размеров страницы.
        double pageWidth = pf.getImageableWidth();
        double pageHeight = pf.getImageableHeight();

        // Определяем размеры таблицы.
        double contentHeight = pageHeight-headerY-footerY-smallHeaderY-smallFooterY;
        double tableHeight = table.getHeight();
        double columnHeight = table.getTableHeader().getHeight();
        double cellHeight = table.getRowHeight();
        // Subtracts the column header height and a 6-point gap, then rounds down to whole rows so
        // no row is cut at a page break. For example, a page height of 648 with headerY 13 gives a
        // contentHeight of 612; a columnHeight of 20 leaves 586; and rows of 16 give
        // floor(586/16)=36 rows, so pageFit is 576.
        double pageFit = (int)(contentHeight-columnHeight-6);
        pageFit = Math.floor(pageFit/cellHeight)*cellHeight;

        // Число страниц для вывода таблицы.
        if (flag == 0) {
            // Continuing the example, a table 1200 high needs ceil(1200/576)=3 pages, while a
            // table shorter than 576 gets exactly one page.
            if (!(tableHeight < pageFit)) {
                pageCount = (int)Math.ceil(tableHeight/pageFit);
            }
            else {
                pageCount = 1;
            }
        }
        // This recomputation gives the same value as the branch above when flag is zero and the
        // table fills at least one page.
        if (flag != 0 || tableHeight >= pageFit) {
            pageCount = (int)Math.ceil(tableHeight/pageFit);
        }

        // Сообщения для показа настроечных параметров.
        infoMessage = decode("")+headerY+"\n"+
        decode("")+ascentY+"\n"+
        decode("")+descentY+"\n"+
        decode("")+pf.getImageableX()+"\n"+
        decode("")+pf.getImageableY()+"\n"+
        decode("")+headerY+"\n"+
        decode("")+footerY+"\n"+
        decode("")+smallHeaderY+"\n"+
        decode("")+smallFooterY+"\n"+
        decode("")+pageWidth+"\n"+
        decode("")+pageHeight+"\n"+
        decode("")+contentHeight+"\n"+
        decode("")+tableHeight+"\n"+
        decode("")+columnHeight+"\n"+
        decode("")+cellHeight+"\n"+
        decode("")+table.getRowMargin()+"\n"+
        decode("")+pageFit+"\n"+
        decode("")+pageCount+"\n";

        double headerWidth = page;
        if (flag == 0) {
            // Returning NO_SUCH_PAGE is what stops the printer job from asking for further pages.
            if (page >= pageCount) {
                return Printable.NO_SUCH_PAGE;
            }

            // Делаем окружение для печатаемого участка/
            g2.translate(pf.getImageableX(), pf.getImageableY());
            if (leftHeader != null)
                g2.drawString(leftHeader, 0, headerY-descentY);

            // Чтение ширины заголовка страницы.
            headerWidth = (int)(g2.getFontMetrics().getStringBounds(rightHeader,g2).getWidth());
        }
        g2.drawString(rightHeader, (int)pageWidth-(int)headerWidth-10, headerY-descentY);

        // Разделительные линии на печатаемой странице.
        g2.drawLine(0, headerY, (int)pageWidth, headerY);
        g2.drawLine(0, headerY+smallHeaderY+(int)columnHeight+3,
               (int)pageWidth, headerY+smallHeaderY+(int)columnHeight+3);
        // headerWidth is reused here to centre the footer text horizontally.
        headerWidth = (int)(g2.getFontMetrics().getStringBounds(decode(""),g2).getWidth());
        g2.drawLine(0, (int)pageHeight-footerY,
               (int)pageWidth, (int)pageHeight-footerY);

        // Вывод разных вспомогательных надписей.
        g2.drawString(month+""+
          day+""+
          year,36,(int)pageHeight-descentY);
        g2.drawString(decode(""), (int)(pageWidth/2)-
          (int)headerWidth/2, (int)pageHeight-descentY);
        // Page numbers shown to the user start at 1, while the page index from the job starts at
        // 0.
        g2.drawString(decode("")+
          (page+1), (int)pageWidth-72, (int)pageHeight-descentY);

        // Перенос заголовков таблицы на-печатаемую-страницу.
        g2.translate(0,headerY+smallHeaderY);
        g2.setClip(0, 0, (int)(pageWidth), (int)columnHeight);
        tableHeader.paint(g2);

        // Перенос тела таблицы на печатаемую страницу.
        g2.translate(0.0, columnHeight+6.0);
        // Shifts the table up by the page's offset so that its slice lands at the top; with
        // pageFit 576, page 1 shows table y from 576 to 1152, which is rows 36 to 71 at a row
        // height of 16.
        g2.translate(0.0, -page*pageFit);
        // The clip is in table coordinates after the translations, so only the current page's rows
        // are painted.
        g2.setClip(0, (int)pageFit*page, (int)pageWidth, (int)pageFit);
        table.paint(g2);

        // Страница выведена.
        return Printable.PAGE_EXISTS;
    }

    /**
     * PrinterJob.pageDialog returns the original format when cancelled; unlike the toolbar page
     * command, this does not resize the frame.
     */
    void pageSetup() {
        // Настройка параметров печати.
        pageFormat = printerJob.pageDialog(pageFormat);
    }

    void showWindow() {
        // Показ окна предпросмотра.
        frame.setVisible(true);
    }

    /**
     * Runs for both the deselect and the select event of a combo change, so each change rebuilds
     * the font twice. parseInt throws if the size text is not an integer.
     */
    public void itemStateChanged(ItemEvent e) {
        // Изменить шрифт всех выводимых элементов.
        labelFont = new Font(
          (String)(fontFamilyBox.getSelectedItem()),
            Font.PLAIN, Integer.parseInt((String)(fontSizeBox.getSelectedItem())));

        // Перерисовка таблицы.
        table.validate();
        table.repaint();
    }

    /**
     * A chain of comparisons: each block handles its command and returns when it matches, and
     * otherwise loads the next comparison into memAction.
     */
    public void actionPerformed(ActionEvent event) {
        // Обработка нажатия кнопки "Закрыть окно".
        int flag = PopupTextField.flag;
        boolean memAction = event. getActionCommand().equals(decode(""));
        if (flag == 0) {
            if (memAction) {
                // In the default mode closing disposes only this window; in read-only or resizable
                // mode it ends the program unless MainApplet reports it is running.
                if (!readOnly && !resizable) {
                    frame.dispose();
                    return;
                }
                if (MainApplet.isRunning()) {
                    frame.dispose();
                }
                else {
                    System.exit(0);
                }
                return;
            }
            memAction = event. getActionCommand().equals(decode(""));
        }
        if (flag == 0) {
            // This command is accepted and deliberately does nothing.
            if (memAction) return;
            memAction = event. getActionCommand().equals(decode(""));
        }
        if (flag == 0) {
            if (memAction) {
                // Обработка нажатия кнопки "Печать".
                printDocument();
                return;
            }
            memAction = event. getActionCommand().equals(decode(""));
        }
        if (flag == 0) {
            if (memAction) {
                // Показ настроечных параметров печати.
                JOptionPane.showMessageDialog(frame, infoMessage,
                  decode(""),
                   JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            memAction = event. getActionCommand().equals(decode(""));
        }
        if (flag == 0) {
            // After the page dialog, the frame width follows the new printable width and the
            // content is rebuilt; this needs screenSize, tableScroll and buttonPanel from
            // showPreview.
            if (memAction) {
                // Настройка параметров страницы.
                pageFormat = printerJob.pageDialog(pageFormat);
                frame.setSize((int)pageFormat.getImageableWidth()+10, screenSize.height-40);
                frame.getContentPane().removeAll();
                frame.getContentPane().add(tableScroll, decode(""));
                frame.getContentPane().add(buttonPanel, decode(""));
                frame.validate();
                frame.repaint();
                return;
            }
            memAction = event. getActionCommand().equals(decode(""));
        }
        if (flag == 0) {
            if (memAction) {
                // Диалог работы с наборами столбцов.
                handleCommand(decode(""));
                return;
            }
            memAction = event. getActionCommand().equals(decode(""));
        }
        if (flag == 0) {
            if (memAction) {
                // Диалог работы с наборами столбцов.
                handleCommand(decode(""));
                return;
            }
            // Сохранение текущих названий полей в таблице.
            memAction = event. getActionCommand().equals(decode(""));
        }
        // Saves the current layout: one update keyed by the table name, then one saved record per
        // column holding its field identifier, header name, preferred width and position.
        if (flag == 0) {
            if (memAction) {
                System.out.println(decode(""));
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            store.code = decode("");
            store.name = EMPTY;
            store.owner = tableName;
            store.note = decode("");
            // A zero result from the update shows an error but does not stop the per-column saves.
            int memResult = store.update(connection);
            if (flag == 0) {
                if (memResult == 0) {
                    // Ошибка в обновлении данных.
                    JOptionPane.showMessageDialog(frame, decode(""));
                }
                // memResult is reused from here on as the column index for the loop.
                memResult =0;
            }
            header: while (flag != 0 || memResult < columnCount) {
                // Заполняются данные для кодовой записи.
                TableColumn tableColumn = table.getColumnModel().getColumn(memResult);
                store.code = decode("");
                store.name = EMPTY;
                store.owner = tableName;
                // itemValues must have an entry for every column index, or get throws before that
                // column is saved.
                store.location = (String)itemValues.get(memResult);
                store.description = table.getColumnName(memResult);
                store.count = tableColumn.getPreferredWidth();
                store.limit = memResult;
                store.note = decode("");
    
                // Определение ширины каждого столбца таблицы.
                int memValue = store.save(connection);
                if (flag == 0) {
                    // A failed save shows a message for that column and the loop goes on to the
                    // next one.
                    if (memValue != 0) {
                        // Ошибка в сохранении данных.
                        JOptionPane.showMessageDialog(frame,
                         decode(""));
                    }
                    memResult++;
                }
                // With flag zero the loop repeats until every column is saved; any other flag
                // saves one column and exits.
                if (flag == 0) {
                    continue header;
                }
                break header;
            }
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            memAction = event. getActionCommand().equals(decode(""));
        }
        // Reached only when no earlier block matched and returned.
        if (memAction)
            parentFrame.setVisible(false);
    }

    /**
     * Opens the column-set dialog for the given command, then loads, adds or removes a named set
     * of columns for this table and data source.
     */
    void handleCommand(String event) {
        int flag = PopupTextField.flag;
        // confirmed is read right after construction, so the dialog must finish before its
        // constructor returns.
        inputDialog = new ComboEntryDialog(frame, itemNames, event);
        if (flag == 0) {
            if (!inputDialog.confirmed) {
                return;
            }
            if (event.equals(decode(""))) {
                // Выбор параметров по уже имеющемуся набору данных.
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                store.code = decode("");
                store.name = tableName;
                store.owner = inputDialog.selectedValue;
                store.note = sourceName;
                // Any nonzero result is treated as "no set found": the error appears in the dialog
                // and the layout stays unchanged.
                int result = store.find(connection);

                // В соответствии с полями выбранной записи
                // настраиваем на экране макет печатной формы.
                if (result != 0) {
                    // Ошибка при поиске набора параметров.
                    inputDialog.errorLabel.setText(decode(""));
                    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                // Each stored record is matched to a column by header name; the first match takes
                // the stored width, and records with no matching column are skipped.
                while (store.advance()) {
                    for (int index = 0;
                     index < columnCount; index++) {
                        if (table.getColumnName(index).equals(store.description)) {
                            // Ширина столбца в соответствии
                            // со сохраненными данными.
                            table.getColumnModel().getColumn(index).setPreferredWidth(store.count);
                            break;
                        }
                    }
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            if (event.equals(decode(""))) {
                // Добавление набора данных в хранилище.
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Stores one record per column under the name just added in the dialog; a failed
                // save sets the error label but the remaining columns are still saved.
                for (int index = 0;
                 index < columnCount; index++) {
                    TableColumn tableColumn = table.getColumnModel().getColumn(index);
                    store.code = decode("");
                    store.name = tableName;
                    store.owner = inputDialog.lastAdded;
                    store.location = (String)itemValues.get(index);
                    store.description = table.getColumnName(index);
                    store.count = tableColumn.getPreferredWidth();
                    store.limit = index;
                    store.note = sourceName;
                    int memValue = store.save(connection);
                    if (memValue != 0) {
                        // Ошибка в сохранении данных.
                        inputDialog.errorLabel.setText(decode(""));
                    }
                }
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            // Any other command is ignored after the dialog closes.
            if (!event.equals(decode(""))) {
                return;
            }
            // Выбор записи для удаления из хранилища.
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            store.code = decode("");
            store.name = tableName;
            store.owner = inputDialog.lastRemoved;
            store.note = sourceName;
            // Deletion goes through update keyed by table, the removed set's name and the source;
            // its result is not checked.
            store.update(connection);
        }
        // Restores the normal cursor, and is also reached when flag is nonzero.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * XOR with a fixed key is its own inverse, so applying this twice returns the input unchanged.
     */
    private static String decode(String text) {
        // Снятие XOR-маскировки строковых констант.
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            int key;
            // Keys repeat every five characters by position; for example, index 7 uses the key for
            // 7 % 5 = 2.
            switch (index % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }
}
