package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;

import common.context.AustinContext;

import java.util.Date;
import java.util.List;

/**
 * Writes the XML error log for category tree processing; only the header and footer carry content.
 */
public class XmlCategoryProcessingFormatter implements IEntryProcessingFormatter
{
    ////////////////////////////////////////////////////////////////////////////////
    // INSTANCE MEMBERS //
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * The copyright for this piece of code.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * <code>TAB</code> macro.
     */
    private static final String TAB = "    ";

    /**
     * The category tree that originated this error log.
     */
    private ICategoryTree _ctr = null;

    /**
     * The AUSTIN context.
     */
    private AustinContext _ctx = null;

    ////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS //
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Creates the formatter for the given context and category tree.
     */
    public XmlCategoryProcessingFormatter( AustinContext ctx, ICategoryTree ctr )
    {
        _ctx = ctx; // Save the AustinContext.
        _ctr = ctr; // Save the category tree.
    }

    ////////////////////////////////////////////////////////////////////////////////
    // IMPLEMENTATION METHODS //
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Format the header of the error log.
     */
    public String header()
    {
        // Initialize some variables.
        final String NL = "\n";  // New line.
        StringBuffer sb = new StringBuffer();

        // Create the primary elements.
        sb.append( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL );
        // The date and tree name are inserted unescaped, so a name containing a quote or ampersand
        // yields malformed XML.
        sb.append( "<errorlog " +
                "date=\"" + new Date() + "\" " +
                "categoryTree=\"" + _ctr.getName() + "\"" +
                ">" + NL );

        return sb.toString();
    }

    /**
     * Format the body of the error log; categories produce no entry output.
     */
    public String format( IEntry ent, List msgs )
    {
        // Returning an empty string keeps the log to just the header and footer for category
        // trees.
        return "";
    }

    /**
     * Format the footer of the error log.
     */
    public String footer()
    {
        // Initialize some variables.
        final String NL = "\n";  // New line.
        // Closes the root element opened in header(), so header and footer must be emitted as a
        // pair.
        StringBuffer sb = new StringBuffer();

        // Clean up.
        sb.append( "</errorlog>" + NL );

        return sb.toString();
    }
}
