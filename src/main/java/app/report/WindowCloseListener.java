/*
 * Ends a window's life when the user closes it: the window is disposed, and the JVM exits only
 * when the listener was built with exitOnClose and MainApplet.isRunning() reports false. Every
 * other window event is ignored.
 */
package app.report;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**********************************************************************
 This class implements the WindowListener interface and reacts to a 
 window close event.
***********************************************************************/
public class WindowCloseListener implements WindowListener
{
    private Window window;
    private boolean exitOnClose;
    
    public WindowCloseListener(Window window, boolean exitOnClose)
    {
		this.window = null;
		this.exitOnClose = false;
    
		this.window = window;
		this.exitOnClose = exitOnClose;
	}
    
    public void windowClosing(WindowEvent e)
    {
    	// Dispose runs first, so the window is released even when no exit follows.
    	window.dispose();
		
		if (exitOnClose)
		{
	    	// While MainApplet reports running, closing never ends the JVM, whatever exitOnClose
	    	// says.
	    	if (!MainApplet.isRunning())
	    	{
	    		System.exit(0);
	    	}
		}
   	}

	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {} 
 }
