/*
 * Copies a property from a source widget into the widget bound to the script's this variable.
 * _init takes three operations: the destination property name, the source widget and the source
 * property name. _invoke picks the pullPropertyFromWidget overload by the source's runtime type,
 * either a widget name string or an IWidget object. Each name is wrapped in IWidget.PropertyName.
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

/**
 * wrapper for AbstractWidget.pullPropertyFromWidget()
 */
public class GenPullPropertyFromWidgetOperation
    extends COperation {
  protected IOperation m_iopSDestProperty = null;
  protected IOperation m_iopOSrcWidget = null;
  protected IOperation m_iopSSrcWidgetProperty = null;

  protected void _init( ArrayList params)
      throws AustinException {
    m_iopSDestProperty = (IOperation)params.get(0);
    m_iopOSrcWidget = (IOperation)params.get(1);
    m_iopSSrcWidgetProperty = (IOperation)params.get(2);
  }

  protected Object _invoke( HashMap ctx )
      throws AustinException {
    // The this variable must hold an AbstractWidget. This operation reads no database context.
    AbstractWidget thisObject = (AbstractWidget)
      getVariable(ctx,ScriptContextEnum.THIS_ENUM.db);

    String sDestProperty = (String)
      (m_iopSDestProperty == null ? null : m_iopSDestProperty.invoke(ctx));
    Object oSrcWidget = (Object)
      (m_iopOSrcWidget == null ? null : m_iopOSrcWidget.invoke(ctx));
    String sSrcWidgetProperty = (String)
      (m_iopSSrcWidgetProperty == null ? null :
       m_iopSSrcWidgetProperty.invoke(ctx));

    // A source of any other type, including null, results in no call. The operation returns null
    // in every case.
    if (oSrcWidget instanceof String) {
      thisObject.pullPropertyFromWidget(
          new IWidget.PropertyName(sDestProperty),
          new IWidget.PropertyName((String)oSrcWidget),
          new IWidget.PropertyName(sSrcWidgetProperty));
    }
    else if (oSrcWidget instanceof IWidget) {
      thisObject.pullPropertyFromWidget(
          new IWidget.PropertyName(sDestProperty),
          (IWidget)oSrcWidget,
          new IWidget.PropertyName(sSrcWidgetProperty));
    }

    return null;
  }
}
