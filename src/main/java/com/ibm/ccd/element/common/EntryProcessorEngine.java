package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntryProcessor;

import common.logger.Logger;
import common.thread.AustinThreadPool;
import common.util.Configuration;

/**
 * Allows callers to populate and/or validate IEntry instances in an asynchronous thread without having to 
 * explicitly write asynchronous code.
 */
public class EntryProcessorEngine {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/EntryProcessorEngine.java#1 $";
    private static final String cvsTagName = "$Name$";
    
    private static Logger       logger = Logger.getLogger(EntryProcessorEngine.class.getName());

    /**
     * Pool limits are read from configuration once, when the class loads, with defaults of 2
     * threads and 32 jobs. A non-numeric value makes class loading fail.
     */
    private static final int MAX_THREADS = Integer.parseInt(Configuration.getValue("max_threads_entry_processor", "2"));
    private static final int MAX_JOBS = Integer.parseInt(Configuration.getValue("max_jobs_entry_processor","32"));
    private static final String POOL_NAME = "entry processor pool";
    /**
     * All callers share one static pool, so processors from different requests compete for the
     * same threads and job slots.
     */
    private static AustinThreadPool _threadPool = new AustinThreadPool(MAX_THREADS,MAX_JOBS,POOL_NAME);
    static private int run=0;
    
    /**
     * Accepts an IEntryProcessor to begin processing in an asynchronous way
     * @param ep the entry processor to run
     * @return the result of handing the entry processor to the thread pool
     */
    public static boolean run(IEntryProcessor ep) {
        return _threadPool.run(ep);
    }
    
} //class
