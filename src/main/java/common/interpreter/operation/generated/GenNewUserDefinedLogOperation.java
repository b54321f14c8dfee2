/*
 * Creates a user-defined log for a container and saves it. _init takes four argument operations in
 * a fixed order: container, name, description and running-log flag. _invoke evaluates them and
 * defaults a missing flag to false. It then builds the log from the container's id and numeric
 * type code, calls toDb on it and returns the log.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Legacy object wrapper for UserDefinedLog.NewUserDefinedLog
 */
public class GenNewUserDefinedLogOperation
  extends COperation
{
  protected IOperation m_iopContainer = null;
  protected IOperation m_iopName = null;
  protected IOperation m_iopDescription = null;
  protected IOperation m_iopIsRunningLog = null;

  protected void _init( ArrayList params )
      throws AustinException {
    m_iopContainer = (IOperation)params.get(0);
    m_iopName = (IOperation)params.get(1);
    m_iopDescription = (IOperation)params.get(2);
    m_iopIsRunningLog = (IOperation)params.get(3);
  }
  
  protected Object _invoke( HashMap ctx )
      throws AustinException {
    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

    IContainer container = (IContainer)
      (m_iopContainer == null ? null : m_iopContainer.invoke(ctx));

    String name  = (String)
      (m_iopName == null ? null : m_iopName.invoke(ctx));

    String description = (String)
      (m_iopDescription == null ? null : m_iopDescription.invoke(ctx));

    Boolean bIsRunningLog = (Boolean)
      (m_iopIsRunningLog == null ? null : m_iopIsRunningLog.invoke(ctx));
    // A missing or null flag argument yields a non-running log, so a null never reaches the
    // constructor.
    if (bIsRunningLog == null) {
      bIsRunningLog = Boolean.FALSE;
    }

    // The container must evaluate to non-null. Its numeric type code (num) is used here, not the
    // db string that the log entry operation uses.
    UserDefinedLog log = new UserDefinedLog(u,
        name,
        container.getId(),
        container.getContainerType().num,
        description,
        bIsRunningLog);

    // toDb runs before the return, so the caller receives the log only after this call.
    log.toDb(0);

    return log;
  }
}
