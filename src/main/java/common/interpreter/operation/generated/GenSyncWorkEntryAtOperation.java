/*
 * Asks a work-entry list to sync the entry at a given index. Two children, in input order, yield
 * the list and the index. Both are evaluated before sync is called, and the operation returns
 * null, so it is used only for its effect on the list.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSyncWorkEntryAtOperation extends COperation {
  protected IOperation m_iopWorkList = null;
  protected IOperation m_iopIndex = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopWorkList = (IOperation)aInputs.get(0);
    this.m_iopIndex = (IOperation)aInputs.get(1);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    IWorkEntryList workList = this.m_iopWorkList != null ? (IWorkEntryList)this.m_iopWorkList.invoke(aVars) : null;
    Integer index = this.m_iopIndex != null ? (Integer)this.m_iopIndex.invoke(aVars) : null;
    workList.sync(index);
    return null;
  }
}
