/*
 * Resolves a user-defined log-entry record back to the object it refers to, using the catalog
 * manager of the context in the script variables. The record's container-type name is mapped to a
 * ContainerTypeEnum constant. That constant's number picks between an item lookup in a catalog and
 * a category lookup in a category tree.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenUserDefinedLogEntryGetTargetOperation extends COperation {
  protected IOperation m_iopUdle = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopUdle = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    AustinContext ctx = (AustinContext)COperation.getVariable(aVars, ScriptContextEnum.CTX_ENUM.db);
    GenCtgUleUserLogEntry udle = this.m_iopUdle != null ? (GenCtgUleUserLogEntry)this.m_iopUdle.invoke(aVars) : null;
    // Number 0 takes the getCatalogById path and returns an item. Any other number is looked up
    // with getCategoryTreeById and returns a category.
    if (ContainerTypeEnum.getEnumFromDbName(udle.getContainerType()).num == 0) {
      return ctx.getCatalogMgr().getCatalogById(udle.getContainerId()).getItemById(udle.getEntryId());
    }
    return ctx.getCatalogMgr().getCategoryTreeById(udle.getContainerId()).getCategory(udle.getEntryId());
  }
}
