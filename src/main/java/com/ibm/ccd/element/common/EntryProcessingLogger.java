package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;

import common.context.AustinContext;
import common.error.AustinException;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * Sends data to a PrintWriter in order to log entry processing information.
 *
 */
public class EntryProcessingLogger {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/EntryProcessingLogger.java#1 $";
    private static final String cvsTagName = "$Name$";
    
    /**
     * The logger is the only user of this writer; close() closes it, so it cannot be written to
     * again through another logger.
     */
    private PrintWriter _writer;
    private AustinContext _ctx;
    private IEntryProcessingFormatter _formatter;
    
    /**
     * Initialize this logger, using the context, PrintWriter, and formatter provided.
     * @param ctx the context
     * @param pw a PrintWriter to send formatted output to
     * @param formatter an object to format the data given to it
     * @throws AustinException
     */
    public EntryProcessingLogger(AustinContext ctx, PrintWriter pw, IEntryProcessingFormatter formatter)
    	throws IOException, AustinException
    {
        // Initialize member var
        _ctx = ctx;
        _writer = pw;
        _formatter = formatter;
    }
    
    /** The log will be opened by writing a header. */
    public void open() {
        _writer.print( _formatter.header() );
    }
    
    /** Appends this entry to the log. */
    public void log(IEntry entry, List errorList) {
    	// The formatter decides how the entry and its errors appear; nothing is flushed here, so
    	// output may stay buffered until close().
    	_writer.print( _formatter.format(entry, errorList) );
    	
    }
    
    /** Sends a footer to the log and closes the writer */
    public void close() {
    	_writer.print( _formatter.footer() );
    	_writer.close();
    }

} //class
