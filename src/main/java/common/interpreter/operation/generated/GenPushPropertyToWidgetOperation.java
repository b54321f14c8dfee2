/*
 * Implements a script operation that copies a property from the widget bound to the script's
 * "this" variable onto a property of another widget. _init stores three argument operations in
 * order, and _invoke evaluates them against the variable map. It then calls pushPropertyToWidget,
 * choosing the overload by the runtime type of the destination argument.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'pushpropertytowidget'(srcpropname, dstwidget, dstpropname):
   pushes a property of the current widget into a property of the target widget.
   The target widget is given either by name or as a widget object. */
public class GenPushPropertyToWidgetOperation extends COperation {
	protected IOperation m_iopSSrcProperty = null;
	protected IOperation m_iopODestWidget = null;
	protected IOperation m_iopSDestWidgetProperty = null;
	public GenPushPropertyToWidgetOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopSSrcProperty = (IOperation) args.get(0);
		m_iopODestWidget = (IOperation) args.get(1);
		m_iopSDestWidgetProperty = (IOperation) args.get(2);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
	    // The source widget is not an argument; it is read from the variable map under the
	    // THIS_ENUM name, so a widget must be bound there before invoke.
	    AbstractWidget pageWidget = (AbstractWidget)COperation.getVariable(ht, ScriptContextEnum.THIS_ENUM.getName());
	    
		String S_srcProp = (m_iopSSrcProperty != null) ? (String)m_iopSSrcProperty.invoke(ht) : null;
		Object O_curPage = (m_iopODestWidget != null) ? m_iopODestWidget.invoke(ht) : null;
		String S_dstProp = (m_iopSDestWidgetProperty != null) ? (String)m_iopSDestWidgetProperty.invoke(ht) : null;

		// A String destination is wrapped as a PropertyName and used as the target widget's name.
		// Any type other than String or IWidget, including null, falls through both branches, so
		// nothing is pushed.
		if (O_curPage instanceof String)
		{
		    pageWidget.pushPropertyToWidget(new IWidget.PropertyName(S_srcProp),new IWidget.PropertyName((String) O_curPage),new IWidget.PropertyName(S_dstProp));
		}
		else if (O_curPage instanceof IWidget)
		{
		    pageWidget.pushPropertyToWidget(new IWidget.PropertyName(S_srcProp),(IWidget) O_curPage,new IWidget.PropertyName(S_dstProp));
		}
		
		// Returns null on every path, so the script gets no signal of whether a push happened.
		return null;
	}
}
