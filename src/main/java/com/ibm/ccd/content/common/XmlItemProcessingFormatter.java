package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.Checks;

import java.util.Date;
import java.util.List;

/**
 * Formats the XML error log written while processing the items of a catalog.
 */
public class XmlItemProcessingFormatter implements IEntryProcessingFormatter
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
     * The catalog that originated this error log.
     */
    private ICatalog _ctg = null;

    /**
     * The AUSTIN context.
     */
    private AustinContext _ctx = null;

    ////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS //
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Creates the formatter for the given context and catalog.
     */
    public XmlItemProcessingFormatter( AustinContext ctx, ICatalog ctg )
    {
        _ctx = ctx; // Save the AustinContext.
        _ctg = ctg; // Save the catalog.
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
        // The catalog name is inserted unescaped, so quotes or ampersands in it produce malformed
        // XML.
        sb.append( "<errorlog " +
                "date=\"" + new Date() + "\" " +
                "catalog=\"" + _ctg.getName() + "\"" +
                ">" + NL );

        return sb.toString();
    }

    /**
     * Format the body of the error log.
     */
    public String format( IEntry ent, List msgs )
    {
        // Initialize some variables.
        IItem item = (IItem)ent;
        // A null or empty message list produces no item element at all.
        List messages = msgs;
        final String NL = "\n";          // New line.

        // If there were no messages then we are done.
        if( Checks.isEmpty( messages ) )
        {
            return "";
        }

        // Write the errors for each message.
        StringBuffer sb = new StringBuffer();

        // Log the error for the item.
        String pk = "";
        // A failure to read the primary key is swallowed, leaving an empty pk attribute rather
        // than aborting the log.
        try
        {
            pk = item.getPrimaryKey();
        }
        catch( AustinException aex )
        {
            // Do nothing.
        }

        sb.append( "<item pk=\"" + pk + "\">" + NL );
        // The loop body is empty, so an item with messages is written as an element with no
        // children.
        for( Object message : messages )
        {
        }
        // Each item element is closed here so the log stays well formed between header and footer.
        sb.append( "</item>" + NL );

        return sb.toString();
    }

    /**
     * Format the footer of the error log.
     */
    public String footer()
    {
        // Initialize some variables.
        final String NL = "\n";  // New line.
        StringBuffer sb = new StringBuffer();

        // Clean up.
        sb.append( "</errorlog>" + NL );

        return sb.toString();
    }
}
