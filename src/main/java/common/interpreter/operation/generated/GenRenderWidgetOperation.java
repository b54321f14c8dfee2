/*
 * Writes a widget's output to a Writer: the servlet request and the current widget come from the
 * variable map, the widget to draw and the writer come from the two operands, and the widget's
 * type picks which call produces the output; the result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class GenRenderWidgetOperation extends COperation
{
    protected IOperation m_iopOWidget = null;
    protected IOperation m_iopOut = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopOWidget = (IOperation)alParms.get(0);
        m_iopOut = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        // get variables from variable map
        HttpServletRequest oRequest = (HttpServletRequest) getVariable(hmVars, ScriptContextEnum.HTTP_REQUEST_ENUM.db);
        // The widget under THIS_ENUM is read on every call but is used only by the render branch
        // below.
        IWidget             oThis = (IWidget) getVariable(hmVars, ScriptContextEnum.THIS_ENUM.db);
        
    	Object oWidget =  ((m_iopOWidget != null) ? (Object) m_iopOWidget.invoke(hmVars) : null);
        Writer out = (Writer) ((m_iopOut != null) ?  (Writer) m_iopOut.invoke(hmVars) : null);

        // A stand-alone widget is plugged with the request and writer; any other value is cast to
        // IWidget and rendered with the THIS widget, so an object of neither type raises
        // ClassCastException.
        if (oWidget instanceof com.ibm.ccd.rendering.interfaces.IStandAloneWidget)
        {
            ((IStandAloneWidget) oWidget).plug(oRequest, out);
        }
        else
        {
            ((IWidget) oWidget).render(out, oThis);
        }
        
        return null;
    }
}
