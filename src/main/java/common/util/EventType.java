/*
 * Holds integer event-type codes and a label array; each code is the index of its label in events.
 */
package common.util;

public class EventType 
{
    public static final String copyright = "Licensed Material - Property of Example Corp, 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Codes run 0 to 5 with no gaps, so a new type needs a new code and a label at the same
     * position.
     */
    public static final int MULTI = 0;
    public static final int GENERIC = 1;
    public static final int FILE_UPLOAD = 2;
	public static final int CATALOG_UPLOAD = 3;
	public static final int CATALOG_DISTRIBUTION = 4;
	public static final int CATALOG_CREATION = 5;
    
    /**
     * For example, events[CATALOG_UPLOAD] is index 3, "Catalog upload"; a code outside 0 to 5
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] events = 
    {
        "Multiple",
        "Generic",
        "File upload",
		"Catalog upload",
		"Catalog distribution",
		"Catalog creation",
    };
}
