/*
 * Creates a workflow by name through the context's workflow manager. _init takes the name and a
 * container type string. _invoke evaluates both, upper-cases the type, resolves it to a container
 * type enum by db name and calls newWorkflow.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Legacy object wrapper for Workflow.NewWorkflow
 */
public class GenNewWorkflowOperation
    extends COperation {
  protected IOperation m_iopWflName = null;
  protected IOperation m_iopType = null;

  protected void _init(ArrayList params)
      throws AustinException {
    m_iopWflName = (IOperation)params.get(0);
    m_iopType = (IOperation)params.get(1);
  }

  protected Object _invoke(HashMap ctx)
      throws AustinException {

    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

    String wflName = (String)
      (m_iopWflName == null ? null : m_iopWflName.invoke(ctx));

    String type = (String)
      (m_iopType == null ? null : m_iopType.invoke(ctx));

    // An AustinException from the lookup or from creation becomes a null result instead of
    // reaching the script.
    try {
        // Upper-casing lets scripts give the type in any letter case. A null type throws
        // NullPointerException here, and the catch below does not handle it.
        return u . getWorkflowMgr( )
          .newWorkflow(wflName, ContainerTypeEnum.getEnumFromDbName(type.toUpperCase()));
    }
    catch ( AustinException e ) {
        // eat ex
        return null;
    }
  }
}
