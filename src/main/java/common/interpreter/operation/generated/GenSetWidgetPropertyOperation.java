/*
 * Script operation that sets a named property on a rendering widget. _invoke evaluates three
 * arguments: the widget, the property name and the value. It resolves a stand-alone widget to its
 * top widget, wraps the name in IWidget.PropertyName and calls setProperty.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWidgetPropertyOperation extends COperation
{

  protected IOperation m_iopOWidget = null;

  protected IOperation m_iopSPropertyName = null;

  /**
   * Argument at position 2; the value is passed as an untyped Object, so any type handling is left
   * to the widget.
   */
  protected IOperation m_iopOValue = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopOWidget = (IOperation)array.get(0);

    m_iopSPropertyName = (IOperation)array.get(1);

    m_iopOValue = (IOperation)array.get(2);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    Object oWidget = (m_iopOWidget != null ? (Object)m_iopOWidget.invoke(contexts) : null);

    String sPropertyName = (m_iopSPropertyName != null ? (String)m_iopSPropertyName
        .invoke(contexts) : null);

    Object oValue = (m_iopOValue != null ? (Object)m_iopOValue.invoke(contexts) : null);

    //Need to cast Object to Widget

    IWidget widget = null;

    // A stand-alone widget is not written directly; the property goes to the widget returned by
    // getTopWidget.
    if (oWidget instanceof IStandAloneWidget)
    {
      //Get top level widget only

      widget = ((IStandAloneWidget)oWidget).getTopWidget();
    } else
    {
      // Any other object must already be an IWidget, or the cast throws ClassCastException.
      widget = (IWidget)oWidget;
    }

    widget.setProperty(new IWidget.PropertyName(sPropertyName), oValue);

    return null; //end SetWidgetProperty
  }
}
