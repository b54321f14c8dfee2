/*
 * Renders stored performance-profile rows as HTML for a web page. Rows come from QueryExec by
 * profile id or by schedule index, or are passed in, and each row is a string array: column 2 is
 * the start time in milliseconds, column 3 the nesting level, column 4 the description, and
 * columns 5 to 7 the total time, iteration count and time per iteration. getPerfLogDetail lays
 * them out as a flat sortable TableBean, while getPerfLogDetailCollapsable builds a tree of nested
 * divs, drawing each row with formatRow, whose click and mouse handlers rely on the style and
 * script from getStyleAndJs being on the same page.
 */
package com.ibm.ccd.perf.view;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public final class PerfLogViewer {
    public static final String copyright = "Licensed Material - Property of IBM "
        + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
        + " - All Rights Reserved. US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";


    public PerfLogViewer() {
    }

    /**
     * Gets a drill-down list of metrics for a given profile id
     *
     * @param profileId The profile id
     * @return HTML of a drill-down list of metrics for the given profile id
     */
    public static String getPerfLogDetailByProfileId(AustinContext context, HttpServletRequest request, int index, int profileId, boolean compactBeans) throws AustinException {
        // Fetches the rows for one profile and hands them to the tree renderer, which shows a
        // no-data paragraph when none come back.
        String[][] profileRows = QueryExec.getPerfProfile(context, profileId);
		return getPerfLogDetailCollapsable(context, index, profileRows, compactBeans);
    }

    /**
     * Gets a drill-down list of metrics for a given schedule index
     *
     * @param scheduleIndex The schedule index
     * @return HTML of a drill-down list of metrics for the given schedule index
     */
    public static String getPerfLogDetailByScheduleIndex(AustinContext context, HttpServletRequest request, int index, int scheduleIndex, boolean compactBeans) throws AustinException {
        String[][] profileRows = QueryExec.getPerfProfileByScheduleIndex(context, scheduleIndex);
		return getPerfLogDetailCollapsable(context, index, profileRows, compactBeans);
    }

    /**
     * Displays a list of metric results
     *
     * @param profileRows A 2D array of metric results
     * @return Displays a TableBean of metric results
     */
    public static String getPerfLogDetail(AustinContext context, HttpServletRequest request, int index,  String[][] profileRows) {

		String[] columnHeader = new String[] {
			context.getMessage(ResourceList.SCHEDULER_INFO_START_TIME_COLON).toString(),
			context.getMessage(ResourceList.SCHEDULER_INFO_END_TIME).toString(),
			context.getMessage(ResourceList.SCHEDULER_INFO_ACTION).toString(),
			context.getMessage(ResourceList.SCHEDULER_INFO_TOTAL_TIME).toString(),
			context.getMessage(ResourceList.SCHEDULER_INFO_ITER).toString(),
			context.getMessage(ResourceList.SCHEDULER_INFO_TIME_ITER).toString()};

		// Only start time, end time and action get sort links; the numeric columns do not.
		boolean[] useSortLink = {true, true, true, false, false, false};

		TableBean table = new TableBean(request, context, index, context.getMessage(ResourceList.PERFORMANCE_INFO_PROFILE_DETAIL).toString(), columnHeader.length, columnHeader, null);

		// Shows only the time of day down to milliseconds, with no date.
		DateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");

		int row = 0;
		String[] data = new String[columnHeader.length];
		 table.setSortColumns(useSortLink);

		for (int index1=0; index1<profileRows.length; index1++) {
			data[0] = format.format(new Date(Long.parseLong(profileRows[index1][2]))) ; // start time
            // For example, a start of 10:00:00.000 with a total time of 250 and one iteration
            // shows 10:00:00.250; with 4 iterations it shows a dash.
            data[1] = (Long.parseLong(profileRows[index1][6]) == 1 ? format.format(new Date(Long.parseLong(profileRows[index1][2]) + Long.parseLong(profileRows[index1][5]))) : "-"); // end time, only for a single iteration
			int profileLevel = StringUtils.checkInt(profileRows[index1][3], 0);
            StringBuffer levelString = new StringBuffer();
            // Indents five spaces per level up to level 12, so level 3 gets 15; deeper levels
            // print the level number in parentheses instead.
            if (profileLevel <= 12) {
                for (int i = 0; i<profileLevel; i++) {
                    levelString.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                }
            } else {
                levelString.append("&nbsp;(").append(profileLevel).append(")&nbsp;");
            }
            data[2] = "" + levelString + profileRows[index1][4];    // description
            data[3] = profileRows[index1][5]; // total time
            data[4] = profileRows[index1][6]; // iterations
            data[5] = profileRows[index1][7]; // time/iteration
            table.addRow(data);
		}

        return table.displayTable();
    }

	public static String getPerfLogDetailCollapsable(AustinContext context, int index, String[][] rows, boolean compactBeans) {

		// A null or empty result shows a localized no-data paragraph instead of a tree, which also
		// guards the rows[0] check below.
		if (rows == null || rows.length == 0) {
			return context.getGUIContext().getLook().displayParagraph(index, context.getMessage(ResourceList.SCHEDULER_INFO_PERF).toString(), context.getMessage(ResourceList.SCHEDULER_INFO_NO_PERF).toString() );
		} else {
			if (rows[0].length < 11) {
				// Rows without the last-updated columns use the compact layout
				return getPerfLogDetailCollapsable(rows, true, compactBeans, context);
			} else {
				return getPerfLogDetailCollapsable(rows, false, compactBeans, context);
			}
		}
	}

	/**
	 * Writes a header row, then each data row inside a div. A row followed by a deeper one opens
	 * an expandable div that is left open around its children, and a row followed by a shallower
	 * or equal one is a leaf that closes its parents by the difference in levels. For levels 0, 1,
	 * 2, 1, the first two rows open divs, the level 2 leaf closes one of them, the last level 1
	 * leaf closes none, and the final loop closes the remaining one.
	 */
	private static String getPerfLogDetailCollapsable(String[][] rows, boolean compact, boolean compactBeans, AustinContext context) {
		StringBuffer out = new StringBuffer(1000);
		DateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");
		int level = -1;

		out.append("<span width='100%'>");

		out.append(formatRow(-1,-1,
							"<b>"+context.getMessage(ResourceList.SCHEDULER_INFO_START_TIME_COLON).toString()+"</b>",
							"<b>"+context.getMessage(ResourceList.SCHEDULER_INFO_ACTION).toString()+"</b>",
							"<b>"+context.getMessage(ResourceList.SCHEDULER_INFO_TOTAL_TIME).toString()+" (ms)</b>",
							"<b>"+context.getMessage(ResourceList.SCHEDULER_INFO_ITER).toString()+"</b>",
							"<b>"+context.getMessage(ResourceList.SCHEDULER_INFO_TIME_ITER).toString()+" (ms)</b>",
							"<b>"+context.getMessage(ResourceList.SCHEDULER_INFO_LAST_UPDATED).toString()+"</b>",
				compact, false) );

		for (int i = 0; i<rows.length; i++) {
			// Uses 0 as the fallback passed to checkInt for a missing or non-numeric level.
			level = StringUtils.checkInt(rows[i][3], 0);
			// The last row gets its own level as its next level, so it is always drawn as a leaf;
			// the divs still open around it are closed after the loop.
			int nextLevel = (i == rows.length-1 ? level : StringUtils.checkInt(rows[i+1][3], 0));

			String row = formatRow(level,nextLevel,
											format.format(new Date(StringUtils.checkLong(rows[i][2], 0L))),
											rows[i][4],
											rows[i][5],
											rows[i][6],
											rows[i][7],
											compact ? null : format.format(new Date(StringUtils.checkLong(rows[i][10], 0L))),
											compact,
											compact ? false : rows[i].length > 11 && rows[i][11] != null);

			if (level < nextLevel) {
				out.append("\n<div width='100%' ");
				// Levels 0 and 1 start expanded; rows from level 2 down start collapsed, unless
				// compactBeans is set, which starts every row expanded.
				out.append( level >= 2 && !compactBeans ? "class='collapsed' " : "class='expanded' " );
				out.append("onclick='expandCollapse(this); event.cancelBubble=true' onmouseover='highLight(this)' onmouseout='unHighLight(this)'>");
				out.append(row);
				// When the next row is more than one level deeper, one plain div is opened per
				// skipped level, so the later closing count, which is the level difference, stays
				// balanced; for a 0 followed by a 2, one extra div opens.
				for (int j = level; j<nextLevel-1; j++) out.append("<div>");
			} else if (level >= nextLevel) {
				out.append("\n<div width='100%' class='leaf' onclick='event.cancelBubble=true' onmouseover='highLight(this)' onmouseout='unHighLight(this)'>");
				out.append(row);
				out.append("\n</div>");
				// Closes one div per level climbed back up, for example 2 for a level 3 leaf
				// followed by a level 1 row.
				for (int j = 0; j<level-nextLevel; j++) {
					out.append("\n</div>");
				}
			}
		}
		// Closes the divs still open around the last row, one per level of its nesting.
		for (int i = 0; i<level; i++) out.append("\n</div>");
		out.append("</span>");
		return out.toString();
	}

	/**
	 * Builds one row as a small table; a negative level marks the header row and switches it to
	 * the header class and darker grey cells.
	 */
	protected static String formatRow(int level, int nextLevel, String callTime, String description,
				String profileTime, String count, String eachTime, String lastUpdated, boolean compact, boolean isReactPoint) {
		StringBuffer oneRowIndent = new StringBuffer();
		oneRowIndent.append("<table ");
		if(!compact && isReactPoint) {
			oneRowIndent.append("bgcolor='yellow' ");
		}

		oneRowIndent.append("width='100%' border='0' "+( level < 0 ? "class='prf_br'><tr bgcolor='#d4d4d4'>" : "class='prf_br_notp'><tr>"));


		oneRowIndent.append( "<td width='100' " + (level < 0 ? "bgcolor='#c4c4c4'" : "bgcolor='#e4e4e4'") + "><b>" );

		oneRowIndent.append(callTime);
		oneRowIndent.append("</b></td><td class=\"prf_br_lfrt\">");
		// Up to level 12, a leaf gets one five-space indent more than its level, while a row with
		// children gets its level's indents followed by three spaces and the plus toggle image;
		// past level 12, only the level number in parentheses is shown.
		if (level <= 12) {
			if (level >= nextLevel) {
				for (int i = 0; i<level; i++) {
					oneRowIndent.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
				}
				oneRowIndent.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
			} else {
				for (int i = 0; i<level; i++) {
					oneRowIndent.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
				}
				oneRowIndent.append("&nbsp;&nbsp;&nbsp;");
				oneRowIndent.append("&nbsp;<img id='perftreetoggle' src='/images/newlook/perf_log_table_plus.gif' class='prf_img'>&nbsp;&nbsp;");
			}
		} else {
			oneRowIndent.append("&nbsp;(").append(level).append(")&nbsp;");
		}
		oneRowIndent.append(description);
		oneRowIndent.append("</td><td class='prf_time'>");
		oneRowIndent.append(profileTime);
		oneRowIndent.append("</td><td width=80><b>");
		oneRowIndent.append(count);
		oneRowIndent.append("</b></td><td width=80><b>");
		oneRowIndent.append(eachTime);
		oneRowIndent.append("</b></td>");
		// Only the full layout adds the last-updated cell, so the header and data rows must be
		// built with the same compact flag to keep their columns aligned.
		if (!compact) {
			oneRowIndent.append("</b></td><td width=80><b>");
			oneRowIndent.append(lastUpdated);
			oneRowIndent.append("</b></td>");
		}
		oneRowIndent.append("</tr></table>");
		return oneRowIndent.toString();
	}

	/**
	 * Returns the CSS and script that the tree's handlers call; it must be written into the page
	 * for the onclick and mouse handlers to find their functions.
	 */
	public static String getStyleAndJs() {
		StringBuffer out = new StringBuffer(1000);

		out.append("<style>\n");
		out.append("div.collapsed     {cursor:hand}\n");
		out.append("div.expanded      {cursor:hand}\n");
		// This rule hides a collapsed row's children, because the tree nests each child div inside
		// its parent's div.
		out.append("div.collapsed div {display:none}\n");
		out.append("</style>\n");
		out.append("\n");
		out.append("<script>\n");
		out.append("var subElements;\n");
		out.append("function highLight(elt)\n");
		out.append("{\n");
		out.append("    elt.originalBackgroundColor = elt.style.backgroundColor;\n");
		out.append("    elt.style.backgroundColor = \"#90C690\";\n");
		out.append("    window.event.cancelBubble = true;\n");
		out.append("}\n");
		out.append("\n");
		out.append("function unHighLight(elt)\n");
		out.append("{\n");
		out.append("    elt.style.backgroundColor = elt.originalBackgroundColor;\n");
		out.append("    window.event.cancelBubble = true;\n");
		out.append("}\n");
		out.append("\n");
		out.append("function expandCollapse(elt)\n");
		out.append("{\n");
		// Toggling the class between collapsed and expanded lets the display:none rule above show
		// or hide the nested divs.
		out.append("    elt.className = (elt.className == \"collapsed\" ? \"expanded\" : \"collapsed\");\n");
		out.append("    subElements = elt.children;\n");
		out.append("    for(i=0; i < subElements.length; i++) {\n");
		out.append("      if (subElements.item(i).id = \"perftreetoggle\") {\n");
		out.append("        subElements.item(i).src = (elt.className == \"collapsed\" ? \"/images/newlook/perf_log_table_plus.gif\" : \"/images/newlook/perf_log_table_minus.gif\");\n");
		out.append("      }\n");
		out.append("    }\n");
		out.append("}\n");
		out.append("</script>\n");

		return  out.toString();
	}
}
