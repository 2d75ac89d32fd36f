/*
 * Opens a JDBC connection and keeps it, with the settings used and the outcome, in public fields.
 * A caller constructs the object, calls connect(), and then reads connection on a true result or
 * errorMessage on a false one. connect() either loads settings from a properties file or, when
 * isLocalMode() is true, uses fixed values. It then loads a driver class chosen from dbType,
 * builds a URL from profile, host, server, database, instance and dbName, and asks DriverManager
 * for the connection. Most text constants pass through decodeString before use.
 */
package app.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.JOptionPane;

/*******************************************************
 This class opens a JDBC connection, using settings read
 from a properties file in the user's directory.
 ******************************************************/

public class DatabaseConnector
{
	/**
	 * Assigned only when DriverManager returns a connection, so it stays null until a connect()
	 * call succeeds; callers should check the boolean result first.
	 */
	public Connection connection;
	private File configFile;
	private Properties settings;
	private String driverClassName;
	private String connectionUrl;
	private String userHome;
	public String dbType;
	private String dbName;
	private String host;
	public String profile;
	public String server;
	public String database;
	public String instance;
	
	/**
	 * Every path in connect() that returns false fills errorMessage, appending the caught
	 * exception where there is one; status records which profile branch built the URL.
	 */
	public String errorMessage;
	public String status;
	
	public DatabaseConnector()
	{
		this.connection = null;
		this.configFile = null;
		this.settings = null;
		this.driverClassName = null;
		this.connectionUrl = null;
		this.userHome = null;
		this.dbType = null;
		this.dbName = null;
		this.host = null;
		this.profile = null;
		this.server = null;
		this.database = null;
		this.instance = null;
		
		this.errorMessage = null;
		this.status = null;
		
		// This single Properties object is reused by every connect() call, and load() adds entries
		// without clearing, so keys from an earlier load remain unless the new file overwrites
		// them.
		this.settings = new Properties();
	}

	/*****************************************************
	 * This method returns true if the app runs in "local"
	 * mode, false otherwise.
	 */
	public static boolean isLocalMode()
	{
	    // connect() calls this at several points instead of caching it, so each check reflects the
	    // current MainApplet state.
	    return MainApplet.isRunning();
	}
	
	/*******************************************************
	 Makes the database connection for this class by creating 
	 an instance of the Connection class and configuring it
	 with data taken from the user's settings file.
	********************************************************/
	
	boolean connect()
	{
		if (!isLocalMode()) //Get DB settings from the properties file
		{
			// userHome comes from a system property and is spliced into the file path twice on the
			// next line, between other decoded pieces.
			userHome = System.getProperty(decodeString(""));
	        try
	        {
	            this.configFile = new File(System.getProperty(decodeString("")) + userHome + decodeString("") + userHome + decodeString(""));
	            // If the file is missing or unreadable, load throws IOException, and the method
	            // reports it and returns false before any driver work.
	            this.settings.load(new FileInputStream(this.configFile));
	        }
	        catch (IOException e)
	        {
				System.out.println(decodeString("") + e);
				this.errorMessage = (decodeString("") + e);
				return false;
	        }
	    	// Each setting is lowercased as it is read, so the comparisons and URLs below see only
	    	// the lowercase form.
	    	this.dbType = this.settings.getProperty(decodeString("")).toLowerCase();
	    	this.dbName = this.settings.getProperty(decodeString("")).toLowerCase();
	    	this.host = this.settings.getProperty(decodeString("")).toLowerCase();
	    	this.profile = this.settings.getProperty(decodeString("")).toLowerCase();
	    	this.server = this.settings.getProperty(decodeString("")).toLowerCase();
	    	this.database = this.settings.getProperty(decodeString("")).toLowerCase();
	    	this.instance = this.settings.getProperty(decodeString("")).toLowerCase();
		}
		else
		{
			// Local mode skips the file entirely and uses fixed values for all seven settings.
			this.dbType = decodeString("");
	    	this.dbName = decodeString("");
	    	this.host = decodeString("");
	    	this.profile = decodeString("");
	    	this.server = decodeString("");
	    	this.database = decodeString("");
			this.instance = decodeString("");
		}

		try
		{
			// If dbType matches neither branch and local mode does not set it below,
			// driverClassName stays null, Class.forName throws, and the catch block reports the
			// failure.
			if (this.dbType.equals(decodeString("")))
			{
				this.driverClassName = decodeString("");
			}
			else if (this.dbType.equals(decodeString("")))
			{
				this.driverClassName = decodeString("");
			}

			//Local mode always uses its own driver
			if (isLocalMode())
			{
				this.driverClassName = decodeString("");
			}

		    // Loading the class runs its static initializer, which is where a JDBC driver
		    // registers itself with DriverManager; the created instance is discarded.
		    Class.forName(this.driverClassName).newInstance();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, decodeString(""));
		    e.printStackTrace();
		    this.errorMessage = (decodeString("") + e);
			return false;
		}
		
		// The two dbType branches build different kinds of URL: this one passes user and password
		// separately to getConnection, while the other passes a single URL string.
		if (this.dbType.equals(decodeString("")))
		{
			if (this.profile.equals(decodeString("")))
			{
				System.out.println(decodeString(""));
				this.status = decodeString("");
				this.connectionUrl = (
					decodeString("")
					+ this.server + decodeString("") + this.host + "" 
					+ this.dbName);
			}
			else if (this.profile.equals(decodeString("")))
			{
				System.out.println(decodeString(""));
				this.status = decodeString("");
				this.connectionUrl = (
					decodeString("") + this.database + "" 
					+ this.instance + decodeString("") + this.host + ""
					+ this.dbName);
			}
					
			try
			{
				this.connection = DriverManager.getConnection(
						this.connectionUrl, decodeString(""), "");
	    	}
	    	catch (SQLException e)
	    	{ 
				JOptionPane.showMessageDialog(null, 
						decodeString(""));
				this.errorMessage = (decodeString("") + e);
				return false;
	    	}

			System.out.println(decodeString(""));
			return true;
		}
		else if (this.dbType.equals(decodeString("")))
		{
			// In this profile, local and non-local mode differ only in status and console output;
			// both wrap dbName between a decoded prefix and suffix.
			if (this.profile.equals(decodeString("")))
			{
				if (!isLocalMode()) {
					System.out.println(decodeString(""));
					this.status = decodeString("");
					this.connectionUrl = (decodeString("")
						+ this.dbName + decodeString(""));
				} else {
					this.status = decodeString("");
					this.connectionUrl = (decodeString("")
					+ this.dbName + decodeString(""));
				}
			}
			else if (this.profile.equals(decodeString("")))
			{
				System.out.println(decodeString(""));
				this.status = decodeString("");
				this.connectionUrl = (decodeString("")
						+ this.database + "" + this.dbName + decodeString(""));
			}
			
			try
			{
				// In local mode, a further decoded prefix plus database is put in front of
				// connectionUrl; otherwise connectionUrl is used as built.
				this.connection = (isLocalMode())
					? DriverManager.getConnection(decodeString("")
						+ this.database + "" + this.connectionUrl)
				    : DriverManager.getConnection(this.connectionUrl);
			}
			catch (SQLException e)
			{
				// The message joins MainApplet.hostName, a system property and decoded path parts
				// with File.separator, so the path uses the platform's separator.
				this.errorMessage = (
					decodeString("")
						+ MainApplet.hostName 
						+ decodeString("") 
						+ System.getProperty(decodeString(""))
						+ File.separator + decodeString("") + File.separator
						+ decodeString("") + File.separator + decodeString(""));
				// Only local mode shows the path detail in the dialog; non-local mode shows a
				// fixed message. Both dialogs are parented to RecordEditor.mainFrame.
				if (!isLocalMode())
				{
					JOptionPane.showMessageDialog(RecordEditor.mainFrame,
					decodeString(""));
				}
				else
				{
					JOptionPane.showMessageDialog(RecordEditor.mainFrame, 
						decodeString("")	
							+ MainApplet.hostName
							+ decodeString("") 
							+ System.getProperty(decodeString("")) 
							+ File.separator + decodeString("") + File.separator
							+ decodeString("") + File.separator + decodeString(""));
				}
				System.out.println(decodeString("") 
						+ e.getMessage());
				this.errorMessage = (decodeString("") + e);
				e.printStackTrace();
				return false;
			}
			System.out.println(decodeString(""));
			return true;
		}

		//Unknown database type: connection fails
		this.errorMessage = decodeString("");
		return false;
    }

	/**
	 * XORs each character with a key picked by its position mod 5 and keeps the length unchanged.
	 * For example, index 7 gives 7 % 5 = 2 and is XORed with 29. Because XOR undoes itself,
	 * running the result through again restores the input.
	 */
	private static String decodeString(String str)
	{
		//Reverse the XOR encoding of the string constants
		char [] strArray;
		int strLen;
		int intVal;

		strArray = str.toCharArray();
		strLen = strArray.length;

		for (int i=0; i<strLen; i++)
		{
			switch(i%5)
			{
				case 0: intVal = 71; break;
				case 1: intVal = 73; break;
				case 2: intVal = 29; break;
				case 3: intVal = 23; break;
				default: intVal = 20; break;
			}
			strArray[i] = (char) (strArray[i] ^ intVal);
		}

		return new String(strArray);
	}

 }
