/*
 * Declares a schedule-level performance log that records a percent-complete value and debug text
 * and dumps its results for a profile id, and holds the profiling switch read from configuration.
 */
package com.ibm.ccd.perf.interfaces;

import common.context.AustinContext;
import common.util.Configuration;
import common.util.StringUtils;

public interface ISchedulePerfLog {
	public static final String copyright = "Licensed Material - Property of IBM "
			+ ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
			+ " - All Rights Reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with IBM Corp.";

	public static final String      PROFILING_SCHEDULED_JOBS_NONE        = "none";
	public static final String      PROFILING_SCHEDULED_JOBS_NODEBUGLOG  = "nodebuglog";
	public static final String      PROFILING_SCHEDULED_JOBS_FULL        = "full";
	/**
	 * Read from the profiling_scheduled_jobs configuration key, with none passed to checkString as
	 * the fallback; being a static final constant, it is computed once, when the interface is
	 * initialized.
	 */
	public static final String      PROFILING_SCHEDULED_JOBS             = StringUtils.checkString(Configuration.getValue("profiling_scheduled_jobs"), PROFILING_SCHEDULED_JOBS_NONE);
	public static final boolean     PROFILE_SCHEDULED_JOBS_AT_NONE_LEVEL =  PROFILING_SCHEDULED_JOBS_NONE.equals(PROFILING_SCHEDULED_JOBS);
	public static final boolean     PROFILE_SCHEDULED_JOBS_AT_NODEBUGLOG_LEVEL =  PROFILING_SCHEDULED_JOBS_NODEBUGLOG.equals(PROFILING_SCHEDULED_JOBS);
	public static final boolean     PROFILE_SCHEDULED_JOBS_AT_FULL_LEVEL =  PROFILING_SCHEDULED_JOBS_FULL.equals(PROFILING_SCHEDULED_JOBS);
	/**
	 * Profiling is on only for the exact values nodebuglog or full, since equals is
	 * case-sensitive; any other value, for example Full, leaves all four flags false.
	 */
	public static final boolean     PROFILE_SCHEDULED_JOBS = PROFILE_SCHEDULED_JOBS_AT_NODEBUGLOG_LEVEL || PROFILE_SCHEDULED_JOBS_AT_FULL_LEVEL ;

	public abstract int[] getPercentCompleteTracker();
	public abstract void logPercentComplete(int theCompletePercentage);
	public abstract String getDebugLog();
	public abstract void logDebug(String text);

	public abstract void dump(AustinContext context, int profileID, int level, String description, String iterationCount);
}
