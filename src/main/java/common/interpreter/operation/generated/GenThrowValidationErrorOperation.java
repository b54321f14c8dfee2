/*
 * Records a validation error against an entry node, for use in pre- and post-processing scripts,
 * without ending the script. Three children, in input order, yield the node, an error-type name
 * and a message. _invoke maps the name to a NodeValidationErrEnum constant and appends a new
 * ValidationError to the list held in the script variables.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;

import common.context.AustinContext;
import common.enum_.gen.NodeValidationErrEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GenThrowValidationErrorOperation extends COperation {
  protected IOperation m_iopEntryNode = null;
  protected IOperation m_iopErrorType = null;
  protected IOperation m_iopErrorMsg = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopEntryNode = (IOperation)aInputs.get(0);
    this.m_iopErrorType = (IOperation)aInputs.get(1);
    this.m_iopErrorMsg = (IOperation)aInputs.get(2);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    AustinContext ctx = (AustinContext)COperation.getVariable(aVars, ScriptContextEnum.CTX_ENUM.db);
    List validationErrors = (List)COperation.getVariable(aVars, ScriptContextEnum.VALIDATION_ERRORS_ENUM.db);
    EntryNode entryNode = this.m_iopEntryNode != null ? (EntryNode)this.m_iopEntryNode.invoke(aVars) : null;
    String errorType = this.m_iopErrorType != null ? (String)this.m_iopErrorType.invoke(aVars) : null;
    String errorMsg = this.m_iopErrorMsg != null ? (String)this.m_iopErrorMsg.invoke(aVars) : null;
    NodeValidationErrEnum valErrorType = null;
    try {
      // The constant is looked up by the name plus an _ENUM suffix, e.g. type "FOO" becomes
      // "FOO_ENUM". Any failure in the lookup is rethrown as an AustinException with the cause
      // attached.
      valErrorType = (NodeValidationErrEnum)ScriptUtils.getEnumFromStringName("NodeValidationErrEnum", errorType + "_ENUM");
    } catch (Exception e) {
      throw new AustinException("Unknown error type ", e);
    }
    // Without a validation-error list in the variables there is nowhere to record the error, so
    // the call is rejected.
    if (null != validationErrors) {
      validationErrors.add(new ValidationError(ctx, valErrorType, entryNode, errorMsg));
    } else {
      throw new AustinException("throwValidationError only implemented for pre/post-processing scripts");
    }
    return null;
  }
}
