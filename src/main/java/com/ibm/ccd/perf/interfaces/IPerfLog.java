/*
 * Declares a performance log driven by begin and end calls, and by beginIteration and endIteration
 * calls, each keyed by a method name. It can dump what it gathered to a Writer through dumpHtml or
 * dump, or return in-progress entries as a string table.
 */
package com.ibm.ccd.perf.interfaces;

import java.io.Writer;

public interface IPerfLog {
	public static final String copyright = "Licensed Material - Property of IBM "
			+ ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
			+ " - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with IBM Corp.";


    public abstract void begin(String methodName) ;
    public abstract void end(String methodName) ;
    public abstract void beginIteration(String methodName) ;
    public abstract void endIteration(String methodName);
    public abstract void dumpHtml(Writer aWriter);
	public abstract String[][] dumpInProgress();
	public abstract void dump(Writer aWriter);
    public abstract void initSchedulePerfLogging();
    /**
     * getSchedulePerfLog hands out the ISchedulePerfLog companion of this log.
     */
    public abstract ISchedulePerfLog getSchedulePerfLog();
	public abstract void dumpScheduleInfo(int level, String description, String iterationCount);
	public abstract void dump();
	public abstract void reset();
    public abstract void doNotDump();
}
