/*
 * Drops the entries of an entry set from a collaboration area by posting a `DropEvent` to the
 * workflow manager. `_init` keeps the area and entry-set expressions. `_invoke` evaluates both,
 * collects the set's ids from its id source, wraps them with the area in one event, and posts it
 * through the manager held by the context's `db`. Nothing is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.workflow.common.events.DropEvent;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenDropEntriesOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopColArea = null;
    protected IOperation m_iopEntrySet = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        // Index 0 is the collaboration area expression and index 1 the entry set expression.
        m_iopColArea = (IOperation) _params.get(0);
        m_iopEntrySet = (IOperation) _params.get(1);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // `db` supplies the workflow manager that receives the event.
        AustinContext db = (AustinContext)COperation.getVariable(_ctx, ScriptContextEnum.CTX_ENUM.db);
        // Operations parameters' data
        ICollaborationArea oColAreaTmp = null;
        IEntrySet oEntrySetTmp = null;
        oColAreaTmp = (m_iopColArea!=null)? (ICollaborationArea) m_iopColArea.invoke(_ctx) : null;
        oEntrySetTmp = (m_iopEntrySet!=null)? (IEntrySet) m_iopEntrySet.invoke(_ctx) : null;

        //The code to be run:
		int[] actualIds = oEntrySetTmp.getIdSource().getIds();
		// One event carries every id at once, with a fixed description text and null as its last
		// argument.
		final DropEvent event = new DropEvent(oColAreaTmp, actualIds, "Dropping entries", null);
		// The operation only posts the event and returns null; it reads no outcome back from the
		// manager.
		db.getWorkflowMgr().postEvent(event);
		


        return null;
    }

}
