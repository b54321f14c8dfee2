/*
 * Computes elapsed-time statistics and a bucketed frequency histogram over performance log
 * records, filtered by profile, company, user and date range, by building SQL through
 * SQLCommonConst and running it on the context's database context. getFrequencies calls
 * getStatistics first, skips its own query when that returns null, fills any unset duration bounds
 * from the statistics, then derives a bucket width for a second query. main parses command-line
 * arguments, sets company id 1 on a fresh context and dispatches on the op argument, passing null
 * dates so no date filter applies.
 */
package com.ibm.ccd.perf.common;

import common.context.AustinContext;
import common.enum_.gen.PerfLogEnum;
import common.error.AustinException;
import common.util.SQLCommonConst;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * This class allows to perform analysis operations on the PerfLog tables. Such 
 * operations return the min, max, average, etc. elapsed times or frequencies of
 * all jobs that match some criteria (profile, company, user and other input fields.)
 */
public final class PerfLogAnalyzer
{
	public static final String copyright = "Licensed Material - Property of Contoso , " + "5724-I68. " +
			"(C) Copyright Contoso Corp. 2000, 2004 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with Contoso Corp.";

	/**
	 * Returns null unless the query yields exactly one row whose count column exceeds zero;
	 * columns 0 to 4 are read as min, max, average, standard deviation and count.
	 */
	public static HashMap getStatistics(AustinContext ctx, String sProfileName, String sCompanyCode, String sUserName, Date dateStart, Date dateEnd)
			throws AustinException
	{

		HashMap hmResults = null;

		// A null or empty value turns the filter off, but the raw value is still passed to the
		// query builder.
		boolean blnMatchAllCompanies = (sCompanyCode == null || "".equals(sCompanyCode));
		boolean blnMatchAllUsers = (sUserName == null || "".equals(sUserName));
		// If either date is null the range is dropped and 0 is passed for both bounds, so getTime
		// is never called on a null date.
		boolean blnMatchAllDates = (dateStart == null || dateEnd == null);

		String[] asRoles = null;

		String sFinalStatsQueryStr =
				SQLCommonConst.getStatsQueryStr(sProfileName, blnMatchAllCompanies, sCompanyCode, blnMatchAllUsers, sUserName, blnMatchAllDates,
						blnMatchAllDates ? 0 : dateStart.getTime(), blnMatchAllDates ? 0 : dateEnd.getTime());

		String[][] asResults = ctx.getDBContext().executeQuery(sFinalStatsQueryStr);

		// if results are valid 
		//  and there is at least one monitored instance of sProfileName
		if (null != asResults && asResults.length == 1 && Integer.parseInt(asResults[0][4]) > 0)
		{

			hmResults = new HashMap();

			hmResults.put(PerfLogEnum.MIN_ELAPSED_TIME_ENUM.db, new Integer(Integer.parseInt(asResults[0][0])));
			hmResults.put(PerfLogEnum.MAX_ELAPSED_TIME_ENUM.db, new Integer(Integer.parseInt(asResults[0][1])));

			// Average and deviation arrive as decimals and are rounded half up, so "12.5" is
			// stored as 13.
			int nAvg = (int) Math.round(Double.parseDouble(asResults[0][2]));
			int nStdDev = (int) Math.round(Double.parseDouble(asResults[0][3]));

			hmResults.put(PerfLogEnum.AVG_ELAPSED_TIME_ENUM.db, new Integer(nAvg));
			hmResults.put(PerfLogEnum.STDDEV_ELAPSED_TIME_ENUM.db, new Integer(nStdDev));
			// Count is stored as the raw String, unlike the Integer values above.
			hmResults.put(PerfLogEnum.COUNT_ENUM.db, asResults[0][4]);

		}

		return hmResults;
	}

	/**
	 * Returns nNumIntervals counts; -1 for a duration bound means use the observed min or max, and
	 * -1 for nNormalizationSample returns raw counts.
	 */
	public static int[] getFrequencies(
		AustinContext ctx, String sProfileName, String sCompanyCode,
		String sUserName, Date dateStart, Date dateEnd,
		int nMinDuration, int nMaxDuration, int nNumIntervals,
		int nNormalizationSample)
		throws AustinException
	{

		// Allocated up front so a caller gets a zero-filled array, not null, when nothing matches.
		int[] anResults = new int[nNumIntervals];

		boolean blnMatchAllCompanies = (sCompanyCode == null || "".equals(sCompanyCode));
		boolean blnMatchAllUsers = (sUserName == null || "".equals(sUserName));
		boolean blnMatchAllDates = (dateStart == null || dateEnd == null);

		HashMap hmStats = getStatistics(ctx, sProfileName, sCompanyCode, sUserName, dateStart, dateEnd);

		if (null != hmStats)
		{

			// should fix nMinDuration if it is -1
			if (-1 == nMinDuration)
			{
				nMinDuration = ((Integer) hmStats.get(PerfLogEnum.MIN_ELAPSED_TIME_ENUM.db)).intValue();
			}

			// should fix nMaxDuration if it is -1
			if (-1 == nMaxDuration)
			{
				nMaxDuration = ((Integer) hmStats.get(PerfLogEnum.MAX_ELAPSED_TIME_ENUM.db)).intValue();
			}

			// Integer division: min 100, max 1000 and 50 intervals give a width of 18.
			int nWidth = (nMaxDuration - nMinDuration) / nNumIntervals;

			String[] asRoles = null;

			String sFinalFreqQueryStr =
					SQLCommonConst.getFreqQueryStr(nNumIntervals, sProfileName, blnMatchAllCompanies, sCompanyCode, blnMatchAllUsers, sUserName,
							blnMatchAllDates, blnMatchAllDates ? 0 : dateStart.getTime(), blnMatchAllDates ? 0 : dateEnd.getTime(), nMinDuration, nWidth);

			String[][] asResults = ctx.getDBContext().executeQuery(sFinalFreqQueryStr);

			if (null != asResults)
			{

				int nSum = 0;

				for (int i = 0; i < asResults.length; i++)
				{
					// Bucket numbers in the first column are 1-based; buckets missing from the
					// result stay zero.
					int nBucket = Integer.parseInt(asResults[i][0]) - 1;
					int nValue = Integer.parseInt(asResults[i][1]);

					// The total of all returned counts is the normalization denominator.
					nSum += nValue;

					anResults[nBucket] = nValue;
				}

				// should normalize if nNormalizationSample is different than -1
				if (-1 != nNormalizationSample)
				{
					for (int i = 0; i < anResults.length; i++)
					{
						// Multiplying before dividing keeps precision, but results truncate:
						// counts 1 and 2 scaled to 100 give 33 and 66, summing to 99.
						anResults[i] = (nSum == 0) ? 0 : ((anResults[i] * nNormalizationSample) / nSum);
					}
				}
			}
		}

		return anResults;
	}

	public static void main(String[] args)
	{

		if (args.length < 1 || "--help".equals(args[0]))
			printUsage(0);

		HashMap hmArgs = TestUtils.parseInputParameters(args);

		String sOperation = (String) hmArgs.get("op");

		String sProfileName = (String) hmArgs.get("profileName");
		String sCompanyCode = (String) hmArgs.get("companyCode");
		String sUserName = (String) hmArgs.get("userName");

		// The second argument is the fallback; -1 selects the data-derived bound in getFrequencies
		// and disables normalization.
		int nMinDuration = StringUtils.checkInt((String) hmArgs.get("minDuration"), -1);
		int nMaxDuration = StringUtils.checkInt((String) hmArgs.get("maxDuration"), -1);
		int nNumIntervals = StringUtils.checkInt((String) hmArgs.get("nbIntervals"), 50);
		int nNormalizationSample = StringUtils.checkInt((String) hmArgs.get("normalizationValue"), -1);

		if (null == sOperation)
			printUsage(0);

		AustinContext ctx = new AustinContext();
		// Company id is fixed to 1 on the security context before any query runs.
		ctx.getSecurityContext().setCompanyId(1);

		try
		{

			if ("getStatistics".equals(sOperation))
			{

				HashMap hmResults = getStatistics(ctx, sProfileName, sCompanyCode, sUserName, null, null);

				System.out.println("hmResults is [" + hmResults + "]");

			}
			else if ("getFrequencies".equals(sOperation))
			{

				int[] anResults =
						getFrequencies(ctx, sProfileName, sCompanyCode, sUserName, null, null, nMinDuration, nMaxDuration, nNumIntervals,
								nNormalizationSample);

				if (null != anResults)
				{
					for (int i = 0; i < anResults.length; i++)
					{
						System.out.println("anResults[" + i + "] is [" + anResults[i] + "]");
					}
				}
				else
				{
					System.out.println("anResults is [" + anResults + "]");
				}

			}

		}
		catch (Exception e)
		{
			// Failures are only printed, and the process still exits with status 0.
			e.printStackTrace();
		}

		System.exit(0);
	}

	/**
	 * Exits the JVM with the given code, so main never continues past a call to it.
	 */
	public static void printUsage(int ret)
	{
		System.out.println("Usage:\n" + "-op=getStatistics|getFrequencies " + "[-profileName=p] " + "[-companyCode=y] " + "[-userName=z] "
				+ "[-minDuration=a] " + "[-maxDuration=b] " + "[-nbIntervals=c] " + "[-normalizationValue=d] " + "\n" + "--help");
		System.exit(ret);
	}
}
