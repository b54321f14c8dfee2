/*
 * Records nested, timed profiling intervals using three lists: a stack of open entries, a list of
 * started but not yet ended entries and a list of closed entries. The closed entries are then
 * written to a writer, a string table or database tables. begin and beginIteration push entries
 * whose depth is the open-stack size. end moves ongoing entries to the closed list and trims the
 * stack, while endIteration only pops the stack, so a later beginIteration under the same parent
 * reuses the entry. Every dump variant first calls end(null), which closes everything still open.
 */
package com.ibm.ccd.perf.common;

import com.ibm.ccd.perf.interfaces.IPerfLog;
import com.ibm.ccd.perf.interfaces.ISchedulePerfLog;

import common.context.AustinContext;
import common.gendb.GenPfmPpiProfileInfo;
import common.gendb.GenPfmPpiProfileInfoTable;
import common.util.Checks;
import common.util.Configuration;
import common.util.StringUtils;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Collects nested performance measurements and stores them in the
 * profile info and log tables.
 */
public final class PerfLog
	implements IPerfLog, Cloneable
{
	public static final String copyright =
    	"Licensed Material - Property of Contoso , " +
    	"5724-I68. " +
    	"(C) Copyright Contoso Corp. 2000, 2004 - All Rights Reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Contoso Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/perf/common/PerfLog.java#1 $";
    private static final String cvsTagName = "$Name:  $";

	/**
	 * Parsed from configuration with -1 as fallback. Entries are recorded only while the open
	 * stack holds at most this many entries, so 2 allows depths 0 to 2, and -1 records nothing.
	 */
	private static final int PROFILING_INFO_COLLECTION_DEPTH =
		StringUtils.checkInt(
			Configuration.getValue("profiling_info_collection_depth"), -1);

	protected AustinContext m_ctx;
	protected ISchedulePerfLog m_schPerf;
	protected long m_lLastUpdated;

	/**
	 * Stack of entries currently inside an interval; an entry's position equals its depth, which
	 * end and endIteration rely on when trimming from getDepth() upward.
	 */
	protected ArrayList m_alOpenEvents;
	/**
	 * Ended entries awaiting output; only end adds to this list.
	 */
	protected ArrayList m_alClosedEvents;
	/**
	 * Entries started and not yet ended, in creation order; unlike the open stack they survive
	 * endIteration, which lets beginIteration find and reuse them.
	 */
	protected ArrayList m_alOngoingEvents;
    /**
     * Name of the first interval begun since the last reset; dumpScheduleInfo stores it in the
     * profile info row.
     */
    protected String m_sProfileName = null;
    protected boolean m_dontDump = false;

	public PerfLog()
	{
		
		// reset creates the lists, so begin would fail on null lists without this call.
		reset();
	}

	public PerfLog(AustinContext ctx)
	{
		m_ctx = ctx;
		reset();
	}

	/** Prevents an instance from being dumped.
	 * 
	 */
	public void doNotDump()
	{
		m_dontDump = true;
	}
	
	/** Get system time for the last operation on the profile log instance
	 * @return
	 */
	public long getLastUpdated()
	{
		return m_lLastUpdated;
	}
	
	/** Begins a measurement interval
	 * @param sProfileName
	 */
	public void begin(String sProfileName)
	{
		//when depth goes beyond PROFILING_INFO_COLLECTION_DEPTH stop
		// 	collecting profiling info
		if ( m_alOpenEvents.size() <= PROFILING_INFO_COLLECTION_DEPTH )
		{
			if ( null== m_sProfileName) m_sProfileName=sProfileName;
			// Depth is the current stack size, so the first entry gets 0 and one begun inside it
			// gets 1.
			PerfLogEntry entry =
				new PerfLogEntry(m_alOpenEvents.size(), sProfileName);
			m_alOpenEvents.add(entry);
			m_alOngoingEvents.add(entry);
			m_lLastUpdated = entry.getLastUpdated();
		}
	}

	/**
	 * Begins activity on an iteration. This method supports nesting of an 
	 * iteration activity within an iteration of the same activity. e.g. The
	 * tree below is valid.
	 * 
	 * 	Begin a  (endtime = time1)
	 * 		Begin a (endtime = time2)
	 * 			.
	 * 			.
	 * 		End a (endtime = time3)
	 * 	End a (endttime = time4)
	 * 	
	 * @param sProfileName
	 */
	public void beginIteration(String sProfileName)
	{
		//when depth goes beyond PROFILING_INFO_COLLECTION_DEPTH stop
		// 	collecting profiling info
		if ( m_alOpenEvents.size() <= PROFILING_INFO_COLLECTION_DEPTH )
		{
			if ( null== m_sProfileName) m_sProfileName=sProfileName;
			// The innermost open entry, if any, becomes the parent used both to look up a reusable
			// entry and to build a new one.
			PerfLogEntry closestOpenEntry =
				(m_alOpenEvents.size() > 0)
					? (PerfLogEntry) m_alOpenEvents.get(m_alOpenEvents.size() - 1)
					: null;

			PerfLogEntry oe =
				getOngoingEntry(sProfileName, closestOpenEntry);

			if ( null== oe )
			{
				oe =
					new PerfLogEntry(
						m_alOpenEvents.size(),
						sProfileName,
						closestOpenEntry);
				m_alOpenEvents.add(oe);
				m_alOngoingEvents.add(oe);
			}
			else
			{
				// A reused entry is pushed again at the stack top and starts a new iteration; it
				// is not added to the ongoing list a second time.
				m_alOpenEvents.add(oe);
				oe.beginIteration();
			}

			m_lLastUpdated = oe.getLastUpdated();
		}
	}

	/**
	 * Returns the entry in the tree that is relative to entry and 
	 * has the name specified at sProfileName.
	 * 
	 * @param sProfileName
	 * @param entry
	 * @return
	 */
	protected PerfLogEntry getOngoingEntry(
		String sProfileName,
		PerfLogEntry entry)
	{
		int nParentEntryIndex = (null == entry) ? 0 : (entry.getDepth() + 1);
		PerfLogEntry e = null;
		if (m_alOngoingEvents.size() > 0)
		{
			// Scans ongoing entries newest first for one with the same name whose parent has the
			// same index as entry, with -1 standing for no parent on both sides. Reaching entry
			// itself ends the search with null, because entries added before it cannot be its
			// children.
			for (int i = m_alOngoingEvents.size() - 1; i >= 0; i--)
			{
				e = (PerfLogEntry) m_alOngoingEvents.get(i);
				if (e.getName().equals(sProfileName))
				{
					// note this method is used in beginIteration
					if (((e.getParentEntry() == null) ? -1 : e.getParentEntry().getIndex()) == ((entry == null) ? -1 : entry
						.getIndex()))
					{
						break;
					}
				}
				if (e == entry)
					return null;
				e = null;
			}
		}
		return e;
	}

	/**
	 * Returns the innermost open entry named sProfileName, skipping null entries and null names,
	 * or null when none matches.
	 */
	protected PerfLogEntry getOpenEntry(String sProfileName)
	{
		PerfLogEntry e = null;
		if (m_alOpenEvents.size() > 0)
		{
			for (int i = m_alOpenEvents.size() - 1; i >= 0; i--)
			{
				e = (PerfLogEntry) m_alOpenEvents.get(i);
				if (null != e)
				{
					String sPfmName = e.getName();
					if (sPfmName != null && sPfmName.equals(sProfileName))
					{
						break;
					}
				}
				e = null;
			}
		}
		return e;
	}

	/**
	 * Ends the measurement interval associated with sProfileName
	 * 
	 * @param sProfileName
	 */
	public void end(String sProfileName)
	{

		PerfLogEntry entry = getOpenEntry(sProfileName);
		// A null name closes everything; a name with no open entry is ignored.
		if ((null != entry) || (null == sProfileName))
		{
			if (m_alOngoingEvents.size() > 0)
			{
				// Ongoing entries are closed newest first down to and including the named one, so
				// intervals begun inside it end too; with a null name the loop empties the list.
				for (int i = m_alOngoingEvents.size() - 1; i >= 0; i--)
				{
					PerfLogEntry e = (PerfLogEntry) m_alOngoingEvents.remove(i);
					e.end();
					m_alClosedEvents.add(e);
					if (entry == e)
					{
						break;
					}
				}
			}

			if (null != entry)
			{
				m_lLastUpdated = entry.getLastUpdated();
			}

			if (m_alOpenEvents.size() > 0)
			{
				// Trims the open stack back to the entry's depth, or clears it for a null name.
				// Example: with a(0), b(1), c(2) open, end("b") closes c then b and leaves only a
				// open.
				for (int i = m_alOpenEvents.size() - 1; i >= ((entry == null) ? 0 : entry.getDepth()); i--)
				{
					m_alOpenEvents.remove(i);
				}
			}
		}
	}

	/**
	 * Ends the iteration activity on sProfileName
	 * 
	 * @see beginIteration
	 * @param sProfileName
	 */
	public void endIteration(String sProfileName)
	{

		PerfLogEntry entry = getOpenEntry(sProfileName);
		if ((null != entry) || (null == sProfileName))
		{

			if (m_alOpenEvents.size() > 0)
			{
				PerfLogEntry e = null;
				// Pops every open entry from the top down to the named one's depth, ending each
				// one's current iteration; they stay ongoing, and the last popped, the named
				// entry, sets the update time.
				for (int i = m_alOpenEvents.size() - 1; i >= ((entry == null) ? 0 : entry.getDepth()); i--)
				{
					e = (PerfLogEntry) m_alOpenEvents.remove(i);
					e.endIteration();
				}
				if (null != e)
				{
					m_lLastUpdated = e.getLastUpdated();
				}
			}
		}
	}

	/**
	 * Drops all entries and the schedule log, so the next getSchedulePerfLog builds a new one; the
	 * dump-suppression flag is kept.
	 */
	public void reset()
	{

		m_alOpenEvents = new ArrayList();
		m_alClosedEvents = new ArrayList();
		m_alOngoingEvents = new ArrayList();

		m_schPerf = null;
		m_lLastUpdated = 0L;
		m_sProfileName = null;
	}

	/**
	 * Applies tree formatting to the output
	 * 
	 * @see PerfLogEntry.toString
	 * @param writer
	 */
	public void dump(Writer writer)
	{
		// Closes all still-open intervals so every entry reaches the output.
		end(null);

		try
		{
			PerfLogEntry[] peEntries = (PerfLogEntry[]) m_alClosedEvents.toArray(new PerfLogEntry[0]);
			// Entries land in the closed list innermost first, so they are re-sorted by getIndex
			// before printing.
			Arrays.sort(peEntries, new Comparator()
			{
				public int compare(final Object o1, final Object o2)
				{
					return (((PerfLogEntry) o1).getIndex() - ((PerfLogEntry) o2).getIndex());
				}
			});

			for (int i = 0; i < peEntries.length; i++)
			{
				PerfLogEntry e = peEntries[i];
				writer.write(e + "\n");
			}
			writer.flush();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Writes each entry as a tab-indented line with its average, count and
	 * elapsed time.
	 * 
	 * @param writer
	 */
	public void dumpHtml(Writer writer)
	{
		end(null);

		try
		{
			PerfLogEntry[] peEntries = (PerfLogEntry[]) m_alClosedEvents.toArray(new PerfLogEntry[0]);
			Arrays.sort(peEntries, new Comparator()
			{
				public int compare(final Object o1, final Object o2)
				{
					return (((PerfLogEntry) o1).getIndex() - ((PerfLogEntry) o2).getIndex());
				}
			});

			for (int i = 0; i < peEntries.length; i++)
			{

				PerfLogEntry e = peEntries[i];
				long sTime = e.getStartTime();

				int depth = e.getDepth();
				long lTime = e.getElapsedTime();

				double dblAvgTime = e.getAverageIteration();
				long lIters = e.getIterationCount();

				// Each line is depth tabs, the name, then average, count and elapsed time; a
				// depth-2 entry b with four iterations gives a line like "\t\tb \t Avg:20.5
				// Count:4 Elp:82".
				writer.write(
					new StringBuffer().append(
						StringUtils.padLeft("", depth, '\t') +
							e.getName())
						.append(" \t Avg:" + dblAvgTime)
			.append(" Count:" + lIters)
				.append(" Elp:" + lTime)
				.append("\n")
						.toString());
			}
			writer.flush();
		}
		catch (Exception e)
		{
		}
	}

	protected Object clone()
	{

		// Copies only the three lists, cloning each entry on its own, plus the update time;
		// context, profile name, schedule log and dump flag keep their defaults in the copy.
		PerfLog pl = new PerfLog();

		for (int i = 0; i < m_alOpenEvents.size(); i++)
		{
			pl.m_alOpenEvents.add(((PerfLogEntry) m_alOpenEvents.get(i)).clone());
		}

		for (int i = 0; i < m_alClosedEvents.size(); i++)
		{
			pl.m_alClosedEvents.add(((PerfLogEntry) m_alClosedEvents.get(i)).clone());
		}

		for (int i = 0; i < m_alOngoingEvents.size(); i++)
		{
			pl.m_alOngoingEvents.add(((PerfLogEntry) m_alOngoingEvents.get(i)).clone());
		}

		pl.m_lLastUpdated = m_lLastUpdated;

		return pl;
	}

	/**
	 * Returns the formated results to the instance within the context of 
	 * application server use. 
	 * 
	 * @return formated results as a 2 dim string array of table rows and columns.
	 */
	public String[][] dumpInProgress()
	{

		// Works on a copy so that closing its entries leaves this log's open intervals running.
		PerfLog pl = (PerfLog) this.clone();

		pl.end(null);

		String[][] retVal = new String[pl.m_alClosedEvents.size()][13];
		for (int i = 0; i < retVal.length; i++)
		{
			PerfLogEntry e = (PerfLogEntry) pl.m_alClosedEvents.get(i);

			// Company id comes from this log's context, since the copy has none.
			retVal[i][0] = "" + m_ctx.getCompanyId();
			retVal[i][1] = "";
			retVal[i][2] = "" + e.getStartTime();
			retVal[i][3] = "" + e.getDepth();
			retVal[i][4] = "" + e.getName();
			retVal[i][5] = "" + e.getElapsedTime();
			retVal[i][6] = "" + e.getIterations();
			retVal[i][7] = "" + Math.round(e.getAverageIteration());
			retVal[i][8] = "" + e.getMinIteration();
			retVal[i][9] = "" + e.getMaxIteration();
			retVal[i][10] = "" + e.getLastUpdated();
			// Column 11 stays null except for entries whose update time equals the log's, which
			// get an empty string to mark the most recently touched ones.
			retVal[i][11] = null;
			retVal[i][12] = "" + e.getIndex();
			if (e.getLastUpdated() == pl.getLastUpdated())
				retVal[i][11] = "";
		}
		// Rows are ordered by the index in column 12, parsed back to an int with 0 as fallback.
		Arrays.sort(retVal, new Comparator()
		{
			public int compare(final Object o1, final Object o2)
			{
				String[] s0 = (String[]) o1;
				String[] s1 = (String[]) o2;
				return StringUtils.checkInt(s0[12], 0) - StringUtils.checkInt(s1[12], 0);
			}
		});

		return retVal;
	}

	public void initSchedulePerfLogging()
	{
		// The flag picks a recording schedule log or the shared do-nothing instance.
		if (ISchedulePerfLog.PROFILE_SCHEDULED_JOBS)
		{
			m_schPerf = new SchedulePerfLog();
		}
		else
		{
			m_schPerf = DummySchedulePerfLog.getInstance();
		}
	}

	public ISchedulePerfLog getSchedulePerfLog()
	{
		// Created lazily, and again after reset clears it.
		if (m_schPerf == null)
		{
			initSchedulePerfLogging();
		}
		return m_schPerf;
	}

	public void dump()
	{
		dump(Checks.checkScheduleIndex(null));
	}

	public void dump(int nIndex)
	{
		// Passes null for both extra strings handed to the schedule log.
		dumpScheduleInfo(nIndex, null, null);
	}

	public void dumpScheduleInfo(int nIndex, String s, String s1)
	{
		// Open intervals are closed even when dumping is suppressed.
		end(null);

        if ( m_dontDump) return;
        
		try
		{
			// Nothing is written when no entry has closed.
			if (m_alClosedEvents.size() > 0)
			{
				int nCompanyId = m_ctx.getCompanyId();
				int nUserId = m_ctx.getSecurityContext().getUserId();
				// One sequence number ties the profile info row to every entry row and to the
				// schedule log output.
				int nSequenceId = GenPfmPpiProfileInfoTable.getSequence(m_ctx);
				// The stored time is the start time of the entry closed last.
				long lTime = ((PerfLogEntry) m_alClosedEvents.get(m_alClosedEvents.size() - 1)).getStartTime();
				GenPfmPpiProfileInfo pfmprofileinfo =
					new GenPfmPpiProfileInfo(nCompanyId, nUserId, nSequenceId, m_sProfileName, lTime);
				GenPfmPpiProfileInfoTable.insertAll(m_ctx, pfmprofileinfo);

				for (int i = 0; i < m_alClosedEvents.size(); i++)
				{
					((PerfLogEntry) m_alClosedEvents.get(i)).toDB(m_ctx, nSequenceId);
				}

				// The schedule log is dumped only if it was created and the index passes
				// validation.
				if (m_schPerf != null && Checks.isScheduleIndexValid(nIndex))
				{
					m_schPerf.dump(m_ctx, nSequenceId, nIndex, s, s1);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void main(String[] args)
	{

		PerfLog pl = new PerfLog();
		try
		{
			// b begun inside a and inside c yields two separate b entries, each reused for four
			// iterations, because beginIteration matches on both name and parent.
			for (int i = 0; i < 4; i++)
			{
				pl.beginIteration("a");
				pl.beginIteration("b");
				Thread.sleep(20);
				pl.endIteration("b");
				pl.endIteration("a");
				pl.beginIteration("c");
				pl.beginIteration("b");
				Thread.sleep(20);
				pl.endIteration("b");
				pl.endIteration("c");
			}
			pl.dump(new PrintWriter(System.out));
		}
		catch (Exception e)
		{
		}

	}

}
