/*
 * Builds fixed lookup tables of decoded strings in the constructor. sections maps a name to seven
 * of the other maps, so a caller can fetch a table through getTable(name). labelTexts is public
 * and not registered in sections, so it is read directly. codeMessages is keyed by Integer codes,
 * and only code 0 maps to a literal single space. All maps are raw HashMaps, so callers cast the
 * values they get.
 */
package app.report;

import java.util.HashMap;

class ResourceTables
{
	public HashMap labelTexts;
	HashMap sections;
	HashMap codeMessages;
	HashMap dialects;
	HashMap options;
	HashMap settingKeys;
	HashMap queryTexts;
	HashMap driverUrls;
	HashMap hostNames;

    ResourceTables()
    {
		this.labelTexts = null;
		this.sections = null;
		this.codeMessages = null;
		this.dialects = null;
		this.options = null;
		this.settingKeys = null;
		this.queryTexts = null;
		this.driverUrls = null;
		this.hostNames = null;

		this.labelTexts = new HashMap();
		this.sections = new HashMap();
		this.codeMessages = new HashMap();
		this.dialects= new HashMap();
		this.options = new HashMap();
		this.settingKeys = new HashMap();
		this.queryTexts = new HashMap();
		this.driverUrls = new HashMap();
		this.hostNames = new HashMap();

		// sections holds references to the same map objects that are filled below, so entries
		// added after registration still appear through getTable.
		this.sections.put(decodeString(""), this.codeMessages);
		this.sections.put(decodeString(""), this.dialects); 
		this.sections.put(decodeString(""), this.options); 
		this.sections.put(decodeString(""), this.settingKeys); 
		this.sections.put(decodeString(""), this.queryTexts);
		this.sections.put(decodeString(""), this.driverUrls);
		this.sections.put(decodeString(""), this.hostNames);

		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));
		this.labelTexts.put(decodeString(""), decodeString(""));

		this.codeMessages.put(new Integer(0), " ");
		this.codeMessages.put(new Integer(1), decodeString(""));
		this.codeMessages.put(new Integer(2), decodeString(""));
		this.codeMessages.put(new Integer(1050), decodeString(""));
		this.codeMessages.put(new Integer(1051), decodeString(""));
		this.codeMessages.put(new Integer(1062), decodeString(""));
    }

	/**
	 * Returns the live inner map, so a caller's changes are seen by every later lookup; a name
	 * that is not registered gives null.
	 */
	HashMap getTable(String tableName)
	{
		return (HashMap)this.sections.get(tableName);
	}

	/**
	 * Same per-position XOR scheme as the connector's decoder but with its own five key values;
	 * for example, index 3 gives 3 % 5 = 3 and is XORed with 79.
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
				case 0: intVal = 118; break;
				case 1: intVal = 24; break;
				case 2: intVal = 42; break;
				case 3: intVal = 79; break;
				default: intVal = 71; break;
			}
			strArray[i] = (char) (strArray[i] ^ intVal);
		}

		return new String(strArray);
	}
}
