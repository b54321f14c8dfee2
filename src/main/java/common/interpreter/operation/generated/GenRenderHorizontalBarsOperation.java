/*
 * Builds an HTML horizontal bar chart from script values: _init keeps four operands (bar width,
 * bar height, a map of lengths, a map of labels), and _invoke flattens the two maps into parallel
 * arrays indexed from 0 and hands them to HTMLBarChart.drawHorizontalBars, whose result it
 * returns.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.jspTools.HTMLBarChart;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRenderHorizontalBarsOperation extends COperation
{
    protected IOperation m_iopBarWidth = null;
    protected IOperation m_iopBarHeight = null;
    protected IOperation m_iopHmLengths = null;
    protected IOperation m_iopHmLabels = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopBarWidth = (IOperation)alParms.get(0);
        m_iopBarHeight = (IOperation)alParms.get(1);
        m_iopHmLengths = (IOperation)alParms.get(2);
        m_iopHmLabels  = (IOperation)alParms.get(3);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        Integer barWidth = (Integer) ((m_iopBarWidth != null) ? (Object) m_iopBarWidth.invoke(hmVars) : null);
        Integer barHeight = (Integer) ((m_iopBarHeight != null) ? (Object) m_iopBarHeight.invoke(hmVars) : null);
        HashMap hmLengths = (HashMap) ((m_iopHmLengths != null) ? (Object) m_iopHmLengths.invoke(hmVars) : null);
        HashMap hmLabels  = (HashMap) ((m_iopHmLabels  != null ) ? (Object) m_iopHmLabels.invoke(hmVars)  : null);

        // The lengths map alone sets the bar count, and keys are read as the strings "0", "1", and
        // so on; a map with keys "0", "1", "5" gives three bars, the third read from key "2" and
        // therefore 0.
        int nLengths[] = new int[hmLengths.size()];
        String sLabels[] = new String[hmLengths.size()];
        
        for (int i = 0; i < hmLengths.size(); i++) {
            Integer oLength = (Integer) hmLengths.get("" + i);
            // A missing length becomes 0, and each label goes through StringUtils.checkString with
            // "" as its second argument, so the labels map may lack entries.
            nLengths[i] = (oLength == null) ? 0 : oLength.intValue();
            sLabels[i] = StringUtils.checkString((String) hmLabels.get("" + i), "");
        }

        // Only the height is unboxed here; the width is passed to the chart as the Integer object.
        int nBarHeight = barHeight.intValue();
        
        return HTMLBarChart.drawHorizontalBars(nLengths, barWidth, nBarHeight, sLabels);
    }
}
