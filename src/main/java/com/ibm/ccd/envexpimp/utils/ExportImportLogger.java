/*
 * Writes timestamped export and import progress lines and tracks overall percent complete for the
 * run. The no-argument constructor checks whether the current service type is the scheduler. If it
 * is, lines go to the schedule perf log; otherwise they go to standard output. Callers set the
 * number of object types with setTotalObjType, then bracket each type with logStartAction and
 * either logSuccessEndAction or logFailedEndAction. The counted per-item logMessage calls in
 * between feed a progress percentage. That percentage is pushed only when running under the
 * scheduler with a non-null IProgress.
 */
package com.ibm.ccd.envexpimp.utils;

import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.enum_.gen.AdminSvcTypeEnum;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.SynchProgress;

import java.util.Date;

/**
 * This is a helper class to display the log messages during Import or export.
 */
public class
		ExportImportLogger
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private boolean
	m_bUseSchedLog;

	private int
	totalObjTypes;

	/**
	 * Counts the object types already ended, whether they succeeded or failed. It is the
	 * whole-number part of the progress fraction.
	 */
	private int
	expimpObjCount;

	private IProgress
	progress;

	/**
	 * Class constructor.
	 *
	 */
	public
	ExportImportLogger()
	{
		this.timer = new AustinTimer();
		this.m_bUseSchedLog = false;
		String s = SvcUtils.getCurrentSvcType();
		if(AdminSvcTypeEnum.SCHEDULER_ENUM.str.equals(s))
		{
			this.m_bUseSchedLog = true;
		}
		this.totalObjTypes = 0;
		this.expimpObjCount = 0;
	}

	public
	ExportImportLogger(AustinContext austinContext)
	{
		// Wraps the context in a SynchProgress, so this path always has a progress sink.
		this(new SynchProgress(austinContext));
	}

	public
	ExportImportLogger(IProgress progress)
	{
		// Calls this() first so that the timer, the scheduler flag and the counters are set up.
		// With the no-argument constructor alone, progress stays null and every percent update is
		// skipped.
		this();
		this.progress = progress;
	}

	/**
	 * setTotalObjType
	 *
	 * @param totalObjTypes_ int
	 */
	public void
	setTotalObjType(int totalObjTypes_)
	{
		// Must be set before the first percent update. With 0, the float division yields Infinity
		// or NaN, which the int cast turns into a value clamped to 100 or into 0.
		this.totalObjTypes = totalObjTypes_;
	}

	/**
	 * logMessage
	 *
	 * @param austinContext AustinContext
	 * @param message_ String
	 */
	public void
	logMessage(AustinContext austinContext, String message_)
	{
		StringBuffer msg = new StringBuffer();
		Date now = new Date();
		// The timestamp uses the user's date format from the context, followed by three spaces.
		msg.append(austinContext.getDateContext().
				formatDateAsUserSpecified(now,true));
		msg.append("   ");
		msg.append(message_);
		if(m_bUseSchedLog)
		{
			austinContext.getPerfLog().getSchedulePerfLog().logDebug(msg.
					toString());
		}
		else
		{
			System.out.println(msg.toString());
		}
	}

	/**
	 * logMessage
	 *
	 * @param austinContext AustinContext
	 * @param message_ String
	 * @param curObjTypeCount int
	 * @param totalObjCount int
	 */
	public void
	logMessage(AustinContext austinContext, String message_,
			   int curObjTypeCount, int totalObjCount)
	{

		if(m_bUseSchedLog && this.progress != null)
		{
			// The percentage is completed types plus the fraction of the current type, divided by
			// totalObjTypes. For example, with 2 types done, totalObjTypes 10 and item 5 of 20:
			// (0.25 + 2) * 100 / 10 = 22.5, which truncates to 22.
			int i = (int) (((float) curObjTypeCount / (float) totalObjCount +
							(float) expimpObjCount) * 100 / (float) totalObjTypes);
			if(i > 100)
			{
				i = 100;
			}

			this.progress.setPercentCompleted(i);
		}

		StringBuffer msg = new StringBuffer();
		msg.append("");
		// Both counts are right-aligned to 8 characters, giving lines such as "       5 of
		// 20     msg". The timestamp is then added by the two-argument logMessage.
		msg.append(StringUtils.
				   padLeft(new StringBuffer().append("").append(curObjTypeCount).
						   toString(),
						   8, ' '));
		msg.append(" of ");
		msg.append(StringUtils.
				   padLeft(new StringBuffer().append("").append(totalObjCount).
						   toString(),
						   8, ' '));
		msg.append("     ");
		msg.append(message_);
		logMessage(austinContext, msg.toString());

	}

	/**
	 * logStartAction
	 *
	 * @param austinContext AustinContext
	 * @param action_ String
	 */
	public void
	logStartAction(AustinContext austinContext, String action_)
	{

		// The reset to 0 happens only before any type has ended.
		if(this.m_bUseSchedLog && this.expimpObjCount == 0 && this.progress !=
		   null)
		{
			this.progress.setPercentCompleted(0);
		}

		StringBuffer msg = new StringBuffer();
		msg.append(
				"++++++++++ STARTED   ");
		msg.append(action_);
		logMessage(austinContext, msg.toString());
		// The timer starts after the STARTED line is written, so the writing of that line is not
		// timed.
		timer.start();
	}

	/**
	 * logSuccessEndAction
	 *
	 * @param austinContext AustinContext
	 * @param action_ String
	 */
	public void
	logSuccessEndAction(AustinContext austinContext, String action_)
	{
		// The counter is incremented before the percent is computed. For example, ending the 3rd
		// of 10 types gives 3 / 10 * 100 = 30.
		this.expimpObjCount++;

		if(this.m_bUseSchedLog && this.progress != null)
		{
			int i = (int) ((float) this.expimpObjCount / (float) totalObjTypes *
						   100);
			if(i > 100)
			{
				i = 100;
			}

			this.progress.setPercentCompleted(i);
		}

		StringBuffer msg = new StringBuffer();
		msg.append(
				"++++++++++ COMPLETED ");
		msg.append(action_);
		msg.append(" IN ");
		msg.append(timer.stop());
		msg.append(" MILLISECONDS");

		logMessage(austinContext, msg.toString());
	}

	/**
	 * logFailedEndAction
	 *
	 * @param austinContext AustinContext
	 * @param action_ String
	 */
	public void
	logFailedEndAction(AustinContext austinContext, String action_)
	{
		StringBuffer msg = new StringBuffer();
		msg.append(
				"++++++++++ FAILED    ");
		msg.append(action_);
		logMessage(austinContext, msg.toString());

		// A failure still advances the count but pushes no percent. The next counted or successful
		// update includes it.
		this.expimpObjCount++;
	}

	/**
	 * logError
	 *
	 * @param austinContext AustinContext
	 * @param errorMessage_ String
	 */
	public void
	logError(AustinContext austinContext, String errorMessage_)
	{
		StringBuffer msg = new StringBuffer();
		msg.append("ERROR ");
		msg.append(errorMessage_);
		logMessage(austinContext, msg.toString());
	}

	/**
	 * logInfo
	 *
	 * @param austinContext AustinContext
	 * @param infoMessage_ String
	 */
	public void
	logInfo(AustinContext austinContext, String infoMessage_)
	{
		StringBuffer msg = new StringBuffer();
		// Two spaces after INFO make it as wide as the "ERROR " prefix.
		msg.append("INFO  ");
		msg.append(infoMessage_);
		logMessage(austinContext, msg.toString());
	}

	private AustinTimer timer;
}
