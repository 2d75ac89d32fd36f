/*
 * Prints a Swing component as a series of vertical slices, one per page, each framed by a header
 * band with header text and a right-aligned title and a footer band with the date, a centered
 * label and a page number. The constructor gets the default printer job, its default page format
 * and the current date. pageSetup may replace that format. printReport, when PopupTextField.flag
 * is 0, loads the header, registers this object with the job and shows the print dialog, then
 * starts printing. The print system then calls print with zero-based page indexes until it returns
 * NO_SUCH_PAGE. The view field must be set before printing, and print failures go into
 * errorMessage instead of being thrown.
 */
package app.report;

import d.b.c.PropertiesRead;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComponent;

/**
 *  Directs the printing of a view to a printer. <br><br>
 *
 */

class ReportPrinter implements Printable {
    /**
     *  view to be printed
     */

    public JComponent view = null;

    /**
     *  printer job
     */

    private PrinterJob printerJob = null;

    /**
     *  page format
     */

    private PageFormat pageFormat = null;

    /**
     *  current calendar date
     */

    private Calendar calendar = null;

    /**
     *  current calendar month
     */

    private int month = 0;

    /**
     *  current calendar day of month
     */

    private int day = 0;

    /**
     *  current calendar year
     */

    private int year = 0;

    /**
     *  header text shown at the top left, read from the properties file
     */

    private String header = null;

    /**
     *  title shown at the top right
     */

    private String title = null;

    private static final String emptyText = "";

    /**
     *  error message
     */

    public String errorMessage = null;

    /**
     *  constructor, creates the printing job and takes the current date
     */

    ReportPrinter() {
        header = null;
        // The job and its default page are created once here and reused by every printReport and
        // pageSetup call on this instance.
        printerJob = PrinterJob.getPrinterJob();
        pageFormat = printerJob.defaultPage();
        calendar = new GregorianCalendar();
        // Calendar.MONTH counts from 0, so the next line adds 1 to give 1 to 12.
        month = calendar.get(Calendar.MONTH);
        month = month + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
    }

    /**
     *  prints the report
     *
     *@param  title  title
     */

    void printReport(String title) {
        // When the flag is not 0, the header load, setPrintable and the print dialog are all
        // skipped and the job prints straight away.
        int flag = PopupTextField.flag;
        this.title = title;
        if (flag == 0) {
            // The header is read only while it is still null; if load returns false it stays null,
            // so the next call tries again.
            if (header == null) {
                String separator = System.getProperty(decode(""));
                // The properties path joins a system property and two decoded segments with the
                // separator read on the line above.
                PropertiesRead p = new PropertiesRead(System.getProperty(decode("")) + separator +
                        decode("") + separator + decode(""), true, false);
                boolean loaded = p.load(false);
                if (loaded) {
                    header = p.getProperty(decode(""));
                }
            }
            printerJob.setPrintable(this, pageFormat);
            // printDialog returns false when the user cancels, and then nothing is printed.
            if (!printerJob.printDialog()) {
                return;
            }
        }
        try {
            // Any exception from print is caught and turned into errorMessage text, so callers
            // must check that field to learn of a failure.
            printerJob.print();
        } catch (Exception ex) {
            errorMessage = decode("") + ex;
        }
    }

    /**
     *  prints a single page
     *
     *@param  graphics    graphics
     *@param  pageFormat  page format
     *@param  page        page
     *@return             printable page status
     */

    public int print(Graphics graphics, PageFormat pageFormat, int page) {
        Graphics2D g = (Graphics2D) graphics;
        g.setBackground(Color.white);
        g.setFont(new Font(decode(""), Font.PLAIN, 10));
        // The header and footer bands are each one line of this 10-point font tall.
        int lineHeight = g.getFontMetrics().getHeight();
        int fontAscent = g.getFontMetrics().getAscent();
        int fontDescent = g.getFontMetrics().getDescent();
        Dimension d = view.getSize();
        double viewWidth = d.width;
        double viewHeight = d.height;
        double imageableWidth = pageFormat.getImageableWidth();
        double imageableHeight = pageFormat.getImageableHeight();
        int headerHeight = lineHeight;
        int footerHeight = lineHeight;
        int spacePad = 5;
        int footerPad = 5;
        // Page count is the view height over the body height left after both bands and the two
        // 5-unit pads; with a 648-unit imageable height and 13-unit lines the body is
        // 648-13-13-5-5 = 612, so a 1500-pixel view needs ceil(2.45) = 3 pages.
        int viewableDim = (int) Math.ceil(viewHeight /
                (imageableHeight - headerHeight - footerHeight - spacePad - footerPad));
        int stringWidth = page;
        if (PopupTextField.flag == 0) {
            if (page >= viewableDim) {
                return Printable.NO_SUCH_PAGE;
            }
            // Moves the origin to the corner of the imageable area, so later coordinates, in
            // 1/72-inch units, are measured from the printable margin.
            g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            if (header != null) {
                // A baseline at headerHeight minus the descent keeps descenders just above the
                // header rule drawn at y = headerHeight.
                g.drawString(header, 0, headerHeight - fontDescent);
            }
            // The measured title width, plus 10 units, is subtracted from the imageable width on
            // the next line to right-align the title.
            stringWidth = (int) g.getFontMetrics().getStringBounds(title, g).getWidth();
        }
        g.drawString(title, (int) imageableWidth - stringWidth - 10, headerHeight - fontDescent);
        int iLineY = headerHeight;
        g.drawLine(0, iLineY, (int) imageableWidth, iLineY);
        // The footer label's width is measured so the label can be centered at iFontX below.
        int centerTextWidth = (int) g.getFontMetrics().getStringBounds(decode(""), g).getWidth();
        iLineY = (int) imageableHeight - footerHeight;
        g.drawLine(0, iLineY, (int) imageableWidth, iLineY);
        // The date starts 36 units (half an inch) in from the left and the page number 72 units
        // (one inch) in from the right edge.
        int iDateX = 36;
        int iDateY = (int) imageableHeight - fontDescent;
        String stringTime = "" + month + "" + day + "" + year;
        g.drawString(stringTime, iDateX, iDateY);
        int iFontX = (int) (imageableWidth / 2) - centerTextWidth / 2;
        int iFontY = (int) imageableHeight - fontDescent;
        g.drawString(decode(""), iFontX, iFontY);
        int iPageX = (int) imageableWidth - 72;
        int iPageY = (int) imageableHeight - fontDescent;
        // The page index is zero-based, so the printed number adds 1.
        String strNum = decode("") + (page + 1);
        g.drawString(strNum, iPageX, iPageY);
        // Shifts the view up by one body height per page and then down past the header and top
        // pad; with body 612 and header 13, page 1 gives -612 + 5 + 13 = -594.
        double ty = -page * (imageableHeight - (headerHeight + footerHeight) - (spacePad + footerPad)) +
                (spacePad + headerHeight);
        // Clip top in view coordinates: page 1 starts at 612, and after the shift above that row
        // lands at 612 - 594 = 18, just under the header band.
        int sy = page * ((int) imageableHeight - headerHeight - footerHeight - spacePad - footerPad);
        g.translate(0.0, ty);
        // The clip height equals the body height, so each page shows one non-overlapping slice of
        // the view.
        g.setClip(0, sy, (int) imageableWidth,
                ((int) imageableHeight - headerHeight - footerHeight - spacePad - footerPad));
        // Only the clipped slice of the view reaches the page, though paint is called for the
        // whole component.
        view.paint(g);
        return Printable.PAGE_EXISTS;
    }

    /**
     *  shows the page setup dialog (paper size, orientation, etc.)
     */

    void pageSetup() {
        // pageDialog returns the format unchanged if the user cancels; a changed format takes
        // effect on the next printReport, which passes it to setPrintable.
        pageFormat = printerJob.pageDialog(pageFormat);
    }

    /**
     *  decodes encoded string
     *
     *@param  encodedString  encoded string
     *@return                decoded string
     */

    private static String decode(String encodedString) {
        char[] tmp = encodedString.toCharArray();
        int length = tmp.length;
        int j = 0;
        while (j < length) {
            // Each char is XORed with a key cycling 53, 18, 41, 79, 65 by position modulo 5; index
            // 8 gives 8 % 5 = 3 and so key 79. This key differs from the one in PrintStyles, so
            // text meant for one decode does not come out the same through the other.
            tmp[j] = (char) (tmp[j] ^ (j % 5 == 0 ? 53 : j % 5 == 1 ? 18 : j % 5 == 2 ? 41 : j % 5 == 3 ? 79 : 65));
            j++;
        }
        return new String(tmp);
    }
}
