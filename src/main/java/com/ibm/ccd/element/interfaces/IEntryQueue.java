/*
 * Collects entries for a batched save. addEntry queues an entry together with its save event type,
 * toDB writes the queued work out through a Writer, and stats reports the added, deleted and
 * modified counts. release is the queue's closing call.
 */
package com.ibm.ccd.element.interfaces;

import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;

import java.io.Writer;

public interface IEntryQueue {

    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
 
    /**
     * each entry may have an associated event type with it.
     */
    public void addEntry(final IEntry entry, final SaveEventTypeEnum eventType)
        throws AustinException;

    /**
     * output to DB.
     */
    public void toDB(final Writer writer) throws AustinException;

    public void release() throws AustinException;

    public Stats stats();

    public interface Stats {
	    public int added();
	    public int deleted();
	    public int modified();
	}
}
