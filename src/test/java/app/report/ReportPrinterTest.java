/*
 * Prints page 0 of a ReportPrinter into an image with a default PageFormat and expects
 * PAGE_EXISTS. Only the private title and a 200 by 300 view are set; the header taken from the
 * settings file stays unset.
 */
package app.report;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.lang.reflect.Field;

import javax.swing.JPanel;

import org.junit.Test;

public class ReportPrinterTest {

	// When the settings file did not load, the page header text stays unset: the page is
	// still printed, without that header.
	@Test
	public void printsAPageWhenTheHeaderFromTheSettingsFileIsMissing() throws Exception {
		ReportPrinter printer = new ReportPrinter();
		Field title = ReportPrinter.class.getDeclaredField("title");
		title.setAccessible(true);
		title.set(printer, "Report");
		printer.view = new JPanel();
		printer.view.setSize(200, 300);
		BufferedImage page = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, printer.print(page.createGraphics(), new PageFormat(), 0));
	}
}
