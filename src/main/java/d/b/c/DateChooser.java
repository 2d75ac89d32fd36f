/*
 * A modal Swing dialog that shows one month as a grid of day buttons and lets the user step
 * between months, pick a month or year from combo boxes, and click a day. The constructors set up
 * fields and call initDialog, which places the dialog on screen, builds the navigation row through
 * initControls, moves the shared calendar to the 1st of the current month and draws the grid
 * through updateCalendar. Every navigation path clears dayPanel, moves calendar and calls
 * updateCalendar again, which relies on calendar sitting on the 1st. Clicking a day copies its
 * month, day and year into three caller-supplied combo boxes and disposes the dialog.
 */
package d.b.c;

import app.model.pair.TypedValue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Acts as its own listener: actionPerformed serves the two arrow buttons and the day buttons, and
 * itemStateChanged serves the month and year boxes.
 */
public class DateChooser extends JDialog implements ActionListener, ItemListener {
    private JPanel mainPanel = null;
    private JPanel navPanel = null;
    private JPanel dayPanel = null;
    /**
     * Date of each visible day cell, indexed [row][column] like the 6 by 7 button grid; the array
     * is not cleared between rebuilds, and day clicks read their date back from here.
     */
    private Date[][] dates = null;
    private String dateText = null;
    private String monthName = null;
    private String yearName = null;
    /**
     * Header labels for the seven grid columns; column 0 is Sunday, because updateCalendar places
     * day 1 in column DAY_OF_WEEK minus 1.
     */
    private String[] weekdayNames = new String[]{"", "", "", "", DateChooser.decodeString(""), "", ""};
    private Insets buttonMargin = null;
    /**
     * The month being shown; between rebuilds it sits on the 1st of that month, which keeps month
     * arithmetic from clamping a day and lets fillDayButtons count up from day 1.
     */
    private Calendar calendar = null;
    private DateFormat dateFormat = null;
    /**
     * DAY_OF_WEEK of the shown month's 1st, from Sunday = 1 to Saturday = 7.
     */
    private int firstWeekday = 0;
    /**
     * Day number given to the first grid cell, 1 or lower; cells whose number is below 1 stay
     * blank.
     */
    private int startOffset = 0;
    /**
     * Length of the shown month, set by computeMonthLength.
     */
    private int daysInMonth = 0;
    /**
     * Today's month, day and year, captured in initDialog before the calendar is moved, so
     * fillDayButtons can mark today red in whichever month is shown.
     */
    private int displayMonth = 0;
    private int currentDay = 0;
    private int currentYear = 0;
    /**
     * Dialog size in pixels, also used by initDialog to keep the dialog on screen.
     */
    private static final int WIDTH = 220;
    private static final int HEIGHT = 220;
    private boolean leapYear = false;
    /**
     * Decides both where initDialog places the dialog and whether fillDayButtons attaches
     * listeners to day buttons; only the second constructor leaves it false.
     */
    private boolean initialized = false;
    private JButton prevButton = null;
    private JButton nextButton = null;
    private JComboBox monthBox = null;
    private JComboBox yearBox = null;
    private Dimension screenSize = null;
    private GregorianCalendar selectedCalendar = null;
    /**
     * Date of the clicked day, written by actionPerformed.
     */
    private Date selectedDate = null;
    /**
     * Caller's combo boxes that receive the chosen month (1 to 12), day and year as strings; only
     * the second constructor sets them.
     */
    private JComboBox targetMonthBox = null;
    private JComboBox targetDayBox = null;
    private JComboBox targetYearBox = null;

    public DateChooser(JFrame frame) {
        // The third argument makes the dialog modal, so the setVisible(true) at the end of
        // initDialog blocks until the dialog is disposed, and the constructor returns only then.
        super(frame, DateChooser.decodeString(""), true);
        this.dates = new Date[6][7];
        this.monthName = "";
        this.yearName = "";
        this.buttonMargin = new Insets(0, 0, 0, 0);
        this.calendar = new GregorianCalendar();
        this.dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        this.initialized = false;
        this.initialized = true;
        // initialized is already true here, so the dialog is placed at (290, 190) after clamping,
        // without the upward shift, and its day buttons get no listeners.
        this.initDialog(290, 190);
    }

    public DateChooser(int x, int y, JFrame frame, Date date, JComboBox targetMonthBox, JComboBox targetDayBox, JComboBox targetYearBox) {
        super(frame, DateChooser.decodeString(""), true);
        int n3 = BuildWhere.mode;
        this.dates = new Date[6][7];
        this.monthName = "";
        this.yearName = "";
        this.buttonMargin = new Insets(0, 0, 0, 0);
        this.calendar = new GregorianCalendar();
        this.dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        // Left false, so initDialog shifts the dialog 110 pixels above y and the day buttons
        // become clickable.
        this.initialized = false;
        this.selectedDate = date;
        this.targetMonthBox = targetMonthBox;
        this.targetDayBox = targetDayBox;
        this.targetYearBox = targetYearBox;
        // Because the dialog is modal, this call returns only after a day is picked or the window
        // is closed.
        this.initDialog(x, y);
        // Runs after the dialog has gone away; it sets BuildWhere.mode to one more than the value
        // read on entry when TypedValue.enabled is set.
        if (TypedValue.enabled) {
            BuildWhere.mode = n3 + 1;
        }
    }

    public void initDialog(int x, int y) {
        int n3 = BuildWhere.mode;
        try {
            // Set before any components are created, so the ones built below use the
            // cross-platform look and feel.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (Exception exception) {
            // keep the current look and feel
        }
        this.screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Horizontal clamp: if the right edge x + 220 passes the screen width, x becomes width -
        // 240; e.g. x = 1800 on a 1920-pixel screen gives 2020 > 1920, so x drops by 120 to 1680,
        // leaving a 20-pixel gap.
        int pp = x + WIDTH;
        int sw = this.screenSize.width;
        // keep the dialog inside the screen
        if (n3 == 0) {
            if (pp > sw) {
                x -= x + WIDTH - this.screenSize.width + 20;
            }
            // Vertical clamp: a bottom edge past the screen height moves y to height - 220, flush
            // with the bottom.
            pp = y + HEIGHT;
            sw = this.screenSize.height;
        }
        if (n3 == 0) {
            if (pp > sw) {
                y -= y + HEIGHT - this.screenSize.height;
            }
            // The next comparison is y against 110; a negative diff means y is above 110, and y is
            // raised to exactly 110 so the later y - 110 placement stays at or below the top of
            // the screen.
            pp = y;
            sw = 110;
        }
        int diff = pp - sw;
        placement: {
            if (n3 == 0) {
                if (diff < 0) {
                    y -= y - 110;
                }
                this.setSize(WIDTH, HEIGHT);
                this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
                if (n3 != 0) {
                    this.setLocation(x, y);
                    break placement;
                }
                // diff now reuses the initialized flag: 0 selects the shifted placement below, 1
                // the unshifted one.
                diff = this.initialized ? 1 : 0;
            }
            if (diff == 0) {
                // Places the dialog 110 pixels above the requested point; e.g. y = 500 gives 390,
                // and a y of 50 was raised to 110 and gives 0.
                this.setLocation(x, y - 110);
                if (n3 != 0) {
                    this.setLocation(x, y);
                }
            } else {
                this.setLocation(x, y);
            }
        }
        this.mainPanel = new JPanel();
        this.mainPanel.setLayout(new BoxLayout(this.mainPanel, BoxLayout.Y_AXIS));
        this.navPanel = new JPanel(new FlowLayout());
        // Seven rows with a computed column count: 7 weekday labels plus 42 day buttons make 49
        // cells, so the grid gets 7 columns.
        this.dayPanel = new JPanel(new GridLayout(7, 0));
        this.initControls();
        // Today's fields are read while calendar still holds the current time.
        this.displayMonth = this.calendar.get(Calendar.MONTH);
        this.currentDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.currentYear = this.calendar.get(Calendar.YEAR);
        // Rolling the day back by day - 1 lands on the 1st without touching month or year, e.g.
        // day 17 rolls by -16; updateCalendar needs the 1st to find the month's first weekday.
        this.calendar.roll(Calendar.DAY_OF_MONTH, -(this.calendar.get(Calendar.DAY_OF_MONTH) - 1));
        this.updateCalendar();
        this.mainPanel.add(this.navPanel);
        this.mainPanel.add(this.dayPanel);
        this.setContentPane(this.mainPanel);
        this.setVisible(true);
    }

    public void initControls() {
        // The arrow buttons use class-relative icon resources; their action commands are what
        // actionPerformed compares to tell previous from next.
        this.prevButton = new JButton(new ImageIcon(this.getClass().getResource(DateChooser.decodeString(""))));
        this.prevButton.setMargin(this.buttonMargin);
        this.prevButton.addActionListener(this);
        this.prevButton.setActionCommand(DateChooser.decodeString(""));
        this.nextButton = new JButton(new ImageIcon(this.getClass().getResource(DateChooser.decodeString(""))));
        this.nextButton.setMargin(this.buttonMargin);
        this.nextButton.addActionListener(this);
        this.nextButton.setActionCommand(DateChooser.decodeString(""));
        this.monthBox = new JComboBox();
        // Twelve entries are added; selectMonthInBox and itemStateChanged each compare against
        // twelve strings, one per month index 0 to 11.
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.addItem(DateChooser.decodeString(""));
        this.monthBox.setEditable(false);
        // The initial selection is made before the listener is attached, so it does not reach
        // itemStateChanged and cause a rebuild.
        this.selectMonthInBox();
        this.monthBox.addItemListener(this);
        this.yearBox = new JComboBox();
        this.fillYearBox();
        // Editable, so a typed year reaches itemStateChanged as free text and must be parsed
        // there.
        this.yearBox.setEditable(true);
        this.yearBox.setPreferredSize(new Dimension(60, 20));
        this.navPanel.add(this.prevButton);
        this.navPanel.add(this.monthBox);
        this.navPanel.add(this.yearBox);
        this.navPanel.add(this.nextButton);
    }

    /**
     * Fills the year box with the years from five before to ten after the calendar's year, 16
     * entries, e.g. 2019 to 2034 for 2024, then selects the calendar's year.
     */
    public void fillYearBox() {
        int n = BuildWhere.mode;
        // The listener is detached while items are removed, added and selected, since each
        // selection change would otherwise call itemStateChanged and rebuild the grid mid-fill.
        this.yearBox.removeItemListener(this);
        this.yearBox.removeAllItems();
        int n2 = this.calendar.get(Calendar.YEAR);
        int n3 = n2 - 5;
        while (n3 <= n2 + 10) {
            this.yearBox.addItem(Integer.toString(n3));
            ++n3;
            if (n != 0) {
                return;
            }
            if (n != 0) {
                break;
            }
        }
        this.yearBox.setSelectedItem(Integer.toString(this.calendar.get(Calendar.YEAR)));
        // Reattached last, so only later user choices trigger rebuilds.
        this.yearBox.addItemListener(this);
    }

    /**
     * Rebuilds the grid contents for the month in calendar; the caller must clear dayPanel first
     * and validate afterwards, since this method only adds components.
     */
    public void updateCalendar() {
        this.addWeekdayLabels();
        this.firstWeekday = this.calendar.get(Calendar.DAY_OF_WEEK);
        // Works out to 2 - firstWeekday, so day 1 lands in column firstWeekday - 1: a month
        // starting on Wednesday (4) gives -2, leaving three blank cells before it, and one
        // starting on Sunday (1) gives 1.
        this.startOffset = this.firstWeekday - (this.firstWeekday - 1) * 2;
        // The leap year must be known before computeMonthLength sets February's length.
        this.computeLeapYear();
        this.computeMonthLength();
        this.fillDayButtons(this.startOffset);
    }

    /**
     * Adds the header row: one centered label per weekday, filling the first of the grid's seven
     * rows.
     */
    public void addWeekdayLabels() {
        int n = 0;
        while (n < 7) {
            JLabel jLabel = new JLabel(this.weekdayNames[n], JLabel.CENTER);
            this.dayPanel.add(jLabel);
            ++n;
            if (BuildWhere.mode != 0) {
                break;
            }
        }
    }

    /**
     * Adds 42 buttons, six rows of seven, with n counting the day number up from the given start
     * offset; calendar advances one day per visible button.
     */
    public void fillDayButtons(int n) {
        int n2 = BuildWhere.mode;
        int n3 = 0;
        while (n3 < 6) {
            int n5 = 0;
            while (n5 < 7) {
                JButton jButton = new JButton();
                jButton.setMargin(this.buttonMargin);
                if (n2 == 0 && (n < 1 || n > this.daysInMonth)) {
                    // cells outside the month stay empty and hidden
                    jButton.setText("");
                    jButton.setVisible(false);
                } else {
                    jButton.setText(new StringBuffer().append("").append(n).toString());
                    // The date is recorded before the calendar is rolled, so dates[row][col] holds
                    // exactly this button's day.
                    this.dates[n3][n5] = this.calendar.getTime();
                    boolean listen;
                    if (n2 == 0) {
                        // today's date is shown in red
                        if (this.calendar.get(Calendar.MONTH) == this.displayMonth
                                && this.calendar.get(Calendar.DAY_OF_MONTH) == this.currentDay
                                && this.calendar.get(Calendar.YEAR) == this.currentYear) {
                            jButton.setForeground(Color.red);
                        }
                        // Day buttons respond only when initialized is false, which is the case
                        // for the second constructor.
                        listen = !this.initialized;
                    } else {
                        listen = this.calendar.get(Calendar.MONTH) == 0;
                    }
                    if (listen) {
                        jButton.addActionListener(this);
                        // The command encodes this cell's row and column so actionPerformed can
                        // look up its date in dates.
                        jButton.setActionCommand(new StringBuffer().append("").append(n3).append("").append(n5).toString());
                    }
                    // roll wraps within the month: after the last day the calendar returns to the
                    // 1st, e.g. day 30 of a 30-day month rolls to day 1, restoring the state the
                    // next rebuild and month step expect.
                    this.calendar.roll(Calendar.DAY_OF_MONTH, 1);
                }
                // Hidden buttons are still added so every row keeps seven cells and the columns
                // stay aligned.
                this.dayPanel.add(jButton);
                ++n;
                ++n5;
                if (n2 != 0) {
                    return;
                }
            }
            ++n3;
        }
    }

    /**
     * Sets monthName and daysInMonth from calendar's 0-based month: 31, 30 or, for February (index
     * 1), 29 or 28 from leapYear; December reaches the 31 after the switch.
     */
    public void computeMonthLength() {
        int n = BuildWhere.mode;
        if (n == 0) {
            switch (this.calendar.get(Calendar.MONTH)) {
                case 0:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 31;
                    return;
                case 1:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = this.leapYear ? 29 : 28;
                    return;
                case 2:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 31;
                    return;
                case 3:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 30;
                    return;
                case 4:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 31;
                    return;
                case 5:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 30;
                    return;
                case 6:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 31;
                    return;
                case 7:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 31;
                    return;
                case 8:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 30;
                    return;
                case 9:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 31;
                    return;
                case 10:
                    this.monthName = DateChooser.decodeString("");
                    this.daysInMonth = 30;
                    return;
                case 11:
                    this.monthName = DateChooser.decodeString("");
                    break;
                default:
                    return;
            }
        }
        this.daysInMonth = 31;
    }

    /**
     * Applies the Gregorian rule to calendar's year: a year divisible by 4 is leap unless
     * divisible by 100, except when also divisible by 400.
     */
    public void computeLeapYear() {
        int mode = BuildWhere.mode;
        int n = this.calendar.get(Calendar.YEAR);
        // IEEEremainder can be negative, e.g. 2023 gives -1, so only its sign against zero is
        // used.
        double rem4 = Math.IEEEremainder(n, 4.0);
        int r4 = rem4 > 0.0 ? 1 : (rem4 == 0.0 ? 0 : -1);
        if (mode == 0) {
            if (r4 != 0) {
                this.leapYear = false;
                return;
            }
            this.leapYear = true;
            r4 = n;
        }
        // Reached after a zero remainder by 4, with r4 holding the year; 2024 leaves 24 here, so
        // the year stays leap.
        double rem100 = Math.IEEEremainder(r4, 100.0);
        int r100 = rem100 > 0.0 ? 1 : (rem100 == 0.0 ? 0 : -1);
        century: {
            if (mode == 0) {
                if (r100 != 0) {
                    break century;
                }
                this.leapYear = false;
                r100 = n;
            }
            // Only century years get here: 2000 has remainder 0 by 400 and becomes leap again,
            // while 1900 gives -100 and stays non-leap.
            if (Math.IEEEremainder(r100, 400.0) == 0.0) {
                this.leapYear = true;
            }
        }
        if (mode == 0) {
            return;
        }
        this.leapYear = false;
    }

    /**
     * Selects the month box entry for calendar's month index, testing indices 0 to 11 in turn and
     * returning at the first match.
     */
    public void selectMonthInBox() {
        int n = BuildWhere.mode;
        int n2 = this.calendar.get(Calendar.MONTH);
        if (n == 0) {
            if (n2 == 0) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 1) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 2) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 3) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 4) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 5) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 6) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 7) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 8) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 9) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 10) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
                if (n == 0) {
                    return;
                }
            }
            n2 = this.calendar.get(Calendar.MONTH);
        }
        if (n == 0) {
            if (n2 == 11) {
                this.monthBox.setSelectedItem(DateChooser.decodeString(""));
            }
            return;
        }
        if (n2 == 1) {
            this.monthBox.setSelectedItem(DateChooser.decodeString(""));
        }
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        int n = BuildWhere.mode;
        // The first comparison tests for the previous-month command, the second for the next-month
        // one; any other command comes from a day button.
        boolean bl = actionEvent.getActionCommand().equals(DateChooser.decodeString(""));
        if (n == 0) {
            if (bl) {
                this.dayPanel.removeAll();
                // add, unlike roll, carries into the year, so stepping back from January 2024
                // gives December 2023; the calendar stays on the 1st.
                this.calendar.add(Calendar.MONTH, -1);
                this.updateCalendar();
                // The boxes are resynced after the grid; because this dialog listens to both
                // boxes, changing their selection here can call itemStateChanged.
                this.selectMonthInBox();
                this.yearBox.setSelectedItem(Integer.toString(this.calendar.get(Calendar.YEAR)));
                // validate and repaint are needed because components were removed and added on a
                // visible panel.
                this.dayPanel.validate();
                this.dayPanel.repaint();
                return;
            }
            bl = actionEvent.getActionCommand().equals(DateChooser.decodeString(""));
        }
        if (bl) {
            this.dayPanel.removeAll();
            this.calendar.add(Calendar.MONTH, 1);
            this.updateCalendar();
            this.selectMonthInBox();
            this.yearBox.setSelectedItem(Integer.toString(this.calendar.get(Calendar.YEAR)));
            this.dayPanel.validate();
            this.dayPanel.repaint();
            if (n == 0) {
                return;
            }
        }
        // a day button: its command holds the row and column of the day
        String string = actionEvent.getActionCommand();
        String string1 = string.substring(0, 1);
        String string2 = string.substring(2, 3);
        int n2 = Integer.parseInt(string1);
        int n3 = Integer.parseInt(string2);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(this.dates[n2][n3]);
        this.selectedDate = this.dates[n2][n3];
        // Calendar months are 0-based, so 1 is added, e.g. March (2) is sent as "3"; a
        // non-editable target box only changes selection if it holds a matching string.
        this.targetMonthBox.setSelectedItem(Integer.toString(calendar.get(Calendar.MONTH) + 1));
        this.targetDayBox.setSelectedItem(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));
        this.targetYearBox.setSelectedItem(Integer.toString(calendar.get(Calendar.YEAR)));
        // Disposing ends the modal show, letting the constructor return.
        this.dispose();
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        int n = BuildWhere.mode;
        int n2 = 0;
        Object object = itemEvent;
        if (n == 0) {
            // Each selection change fires a DESELECTED and a SELECTED event; only the latter is
            // handled, so one choice rebuilds once.
            if (itemEvent.getStateChange() != ItemEvent.SELECTED) {
                return;
            }
            object = itemEvent.getSource();
        }
        JComboBox box = this.monthBox;
        if (n == 0) {
            if (object == box) {
                this.dayPanel.removeAll();
                if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 0;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 1;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 2;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 3;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 4;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 5;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 6;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 7;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 8;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 9;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 10;
                } else if (((String)itemEvent.getItem()).equals(DateChooser.decodeString(""))) {
                    n2 = 11;
                }
                // Moves by the difference in month index and keeps the year: from October (9),
                // choosing index 2 adds -7 to reach March; a choice matching none of the twelve
                // strings leaves index 0.
                this.calendar.add(Calendar.MONTH, n2 - this.calendar.get(Calendar.MONTH));
                this.updateCalendar();
                this.dayPanel.validate();
                this.dayPanel.repaint();
                return;
            }
            object = itemEvent.getSource();
            box = this.yearBox;
        }
        if (object != box) {
            return;
        }
        this.dayPanel.removeAll();
        object = itemEvent.getItem();
        int n4 = 0;
        try {
            // The year box is editable, so the item can be any typed text.
            n4 = Integer.parseInt((String)object);
        }
        catch (NumberFormatException numberFormatException) {
            // an unparsable year counts as 0
        }
        // roll changes only the year field and keeps the month and the 1st, e.g. going from 2024
        // to "2030" rolls by 6.
        this.calendar.roll(Calendar.YEAR, n4 - this.calendar.get(Calendar.YEAR));
        this.updateCalendar();
        this.dayPanel.validate();
        this.dayPanel.repaint();
    }

    // Reverses the XOR scrambling of the class's string constants.
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            // Each character is XORed with one of five fixed keys chosen by its index modulo 5, so
            // indices 0 and 5 share a key; since XOR undoes itself, applying the method twice
            // returns the input.
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x2B;
                    break;
                case 1:
                    chars[i] ^= 0x41;
                    break;
                case 2:
                    chars[i] ^= 0x74;
                    break;
                case 3:
                    chars[i] ^= 0x57;
                    break;
                default:
                    chars[i] ^= 0x3C;
                    break;
            }
            i++;
        }
        return new String(chars);
    }
}
