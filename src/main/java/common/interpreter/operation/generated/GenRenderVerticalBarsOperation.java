/*
 * Builds an HTML vertical bar chart from script values: four operands give bar width, bar height,
 * a lengths map and a labels map, the maps are read by keys "0" to size-1 into parallel arrays,
 * and HTMLBarChart.drawVerticalBars produces the returned value.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.jspTools.HTMLBarChart;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRenderVerticalBarsOperation extends COperation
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

        // Both arrays take their size from the lengths map, so a labels map larger than it has its
        // extra entries ignored; with lengths {"0"→5, "1"→8} and labels {"0"→"a"}, the bars are 5
        // and 8 with labels "a" and the checkString result for a missing label.
        int nLengths[] = new int[hmLengths.size()];
        String sLabels[] = new String[hmLengths.size()];
        
        for (int i = 0; i < hmLengths.size(); i++)
        {
    		// nWidth is set to 0 on every pass, so a missing length becomes a bar of 0, the same
    		// as in the horizontal chart.
    		int nWidth = 0;
    		Integer oLength = (Integer) hmLengths.get("" + i);
    		nLengths[i] = ((oLength == null) ? nWidth : oLength.intValue());
    		sLabels[i] = StringUtils.checkString((String) hmLabels.get("" + i), "");
        }

        // The height is unboxed while the width goes to drawVerticalBars as the Integer object.
        int nBarHeight = barHeight.intValue();
        
        return HTMLBarChart.drawVerticalBars(nLengths, barWidth, nBarHeight, sLabels);
    }
}
