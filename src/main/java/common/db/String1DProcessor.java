/*
 * Reads the first column of every row as a String into an array sized exactly to the row count,
 * using a shared stateless instance and timing the read in the context's perf log.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class String1DProcessor implements IRsProcessor {
	public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/String1DProcessor.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private String1DProcessor() {
	}

	private static IRsProcessor _inst = new String1DProcessor();

	public static IRsProcessor inst() {
		return _inst;
	}

	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		// Starts with 32 slots and doubles when full, so the 33rd row grows the buffer to 64.
		String[] s = new String[32];
		int length = s.length;
		int idx = 0;
		String timerName = "String1DProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(timerName);
		while (rs.next()) {
			if (idx == length) // grow the buffer
			{
				String t[] = new String[2 * length];
				System.arraycopy(s, 0, t, 0, s.length);
				s = t;
				length = t.length;
			}
			s[idx++] = rs.getString(1);
		}
		// Copies only the filled slots; a result set with no rows yields an empty array, not null.
		String[] result = new String[idx];
		System.arraycopy(s, 0, result, 0, idx);
		ctx.getPerfLog().endIteration(timerName);
		return result;
	}
}
