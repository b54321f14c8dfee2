/*
 * Builds HTML bar charts as nested tables of spacer images. Each value's bar is a red cell sized
 * in proportion to the largest value and padded by a blank image to the full size. Both methods
 * are stateless and read data and dataInfo index by index, so dataInfo must be at least as long as
 * data.
 */
package common.jspTools;

/**
 * This class generates HTML bar charts from the given source data
 */
public final class HTMLBarChart
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/HTMLBarChart.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Heights scale against the maximum plus one, so the largest bar stays just short of
     * maxBarHeight. For example, data {0, 5, 9} with maxBarHeight 100 gives maxData 10, fill
     * heights 0, 50 and 90, and blank spacers of 100, 50 and 10 above them.
     */
    public static String drawVerticalBars(
        int[] data, int barWidth, int maxBarHeight, String[] dataInfo)
    {
        int maxData = 0;
        for (int i = 0; i < data.length; i ++) {
            maxData = data[i] > maxData ? data[i] : maxData;
        }
        // one more than the largest value, so a total of zero can't divide by zero
        maxData++;

        StringBuffer retval = new StringBuffer();
        retval.append("<table border=1 style='border-style:solid;" +
            "border-collapse:collapse' cellspacing=0 cellpadding=0>");
        retval.append("<tr>");
        for (int i = 0; i < data.length; i ++) {
            // Integer division rounds the fill toward zero.
            int fillHeight = (data[i] * maxBarHeight) / maxData;
            retval.append("<td><table border=0 cellspacing=0 cellpadding=0>");
            retval.append("<tr><td valign=bottom>");
            retval.append("<img src='/images/newlook/spacer.gif'" +
                " height=" + (maxBarHeight - fillHeight) +
                " width=" + barWidth + ">");
            retval.append("</td></tr>");
            // The red filled cell sits below the blank spacer, so bars rise from a common
            // baseline; its alt text carries dataInfo[i].
            retval.append("<tr><td bgcolor=red valign=bottom>");
            retval.append("<img src='/images/newlook/spacer.gif'" +
                " height=" + fillHeight);
            retval.append(" width=" + barWidth +
                " alt=\"" + dataInfo[i] + "\">");
            retval.append("</td></tr>");
            retval.append("</table></td>");
        }
        retval .append("</tr></table>");
        return retval.toString();
    }

    /**
     * Uses the same scaling on widths, with one table row per value. For example, data {3} with
     * maxBarWidth 40 gives maxData 4, a red cell 30 wide and a blank cell 10 wide.
     */
    public static String drawHorizontalBars(
        int[] data, int maxBarWidth, int barHeight, String[] dataInfo)
    {
        int maxData = 0;
        for (int i = 0; i < data.length; i ++) {
            maxData = data[i] > maxData ? data[i] : maxData;
        }

        StringBuffer retval = new StringBuffer();
        retval.append("<table border=1 style='border-style:solid;" +
            "border-collapse:collapse' cellspacing=0 cellpadding=0>");
        // one more than the largest value, so a total of zero can't divide by zero
        maxData++;
        for (int i = 0; i < data.length; i ++) {
            int fillWidth = (data[i] * maxBarWidth) / maxData;
            retval.append("<tr><td>");
            retval.append("<table border=0 cellspacing=0 cellpadding=0><tr>");
            retval.append("<td bgcolor=red valign=bottom>");
            retval.append("<img src='/images/newlook/spacer.gif'" +
                " height=" + barHeight);
            retval.append(" width=" + fillWidth + ">");
            retval.append("</td>");
            // Here the alt text sits on the blank remainder image rather than on the red bar.
            retval.append("<td valign=bottom>");
            retval.append("<img src='/images/newlook/spacer.gif'" +
                " height=" + barHeight);
            retval.append(" width=" + (maxBarWidth - fillWidth) +
                " alt=\"" + dataInfo[i] + "\">");
            retval.append("</td>");
            retval.append("</tr></table>");
            retval.append("</td></tr>");
        }
        retval.append("</table>");
        return retval.toString();
    }
}
