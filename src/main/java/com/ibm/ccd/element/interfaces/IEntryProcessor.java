/*
 * Declares a runnable, progress-reporting job that saves and validates a batch of entry edits.
 * processEntries drives the run, logging through the given logger and recording against the
 * generator row, and reports its outcome as a boolean.
 */
package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.element.common.EntryProcessingLogger;

import common.gendb.GenCtgEprEntryProcessorRun;
import common.util.IFuzaoRunnable;
import common.util.IProgress;

/**
 * Interface for a class capable of saving and validating a set
 * of edits.
 */
public interface IEntryProcessor extends IProgress, IFuzaoRunnable{
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public boolean processEntries(
        final EntryProcessingLogger log,
        final GenCtgEprEntryProcessorRun generator,
        final boolean p_multiEntryProcessorRun);
       

	public String getType();

	/**
	 * Only one listener is held: setListener takes a single listener and getListener returns one,
	 * unlike the set of state listeners on IEntry.
	 */
	public void setListener(final IEntryProcessorListener listener);
    
    public IEntryProcessorListener getListener();

	public int countMarked();

}
