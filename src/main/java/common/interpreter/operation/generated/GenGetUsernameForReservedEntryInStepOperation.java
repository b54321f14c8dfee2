/*
 * Script operation that finds who holds the lock on an entry at a named workflow step and returns
 * that user's username. It evaluates three operands: a collaboration area, an entry and a step
 * path. It resolves the step within the area's workflow, reads the entry's lock for that step,
 * then loads the locking user by id. A null result at any lookup returns "", so an unknown step,
 * an unlocked entry or a missing user all give an empty string.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflCelCollEntryLock;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

//auto gen
public class GenGetUsernameForReservedEntryInStepOperation extends COperation {
    /**
     * The operands come from fixed positions in parms: 0 is the collaboration area, 1 the entry
     * and 2 the step path as text.
     */
    protected IOperation m_iopColArea = null;
    protected IOperation m_iopEntry = null;
    protected IOperation m_iopStepPath = null;
    
    protected void _init(ArrayList parms) throws AustinException {
        m_iopColArea = (IOperation)parms.get(0);
        m_iopEntry = (IOperation)parms.get(1);
        m_iopStepPath = (IOperation)parms.get(2);
    }

    protected Object _invoke(HashMap entryScope) throws AustinException {
        AustinContext ctx = (AustinContext)getVariable(entryScope, ScriptContextEnum.CTX_ENUM.db);
        ICollaborationArea ca = null;
        if (m_iopColArea != null) {
            ca = (ICollaborationArea)m_iopColArea.invoke(entryScope);
        } 
        IUnique entry = null;
        if (m_iopEntry != null) {
            entry = (IEntry)m_iopEntry.invoke(entryScope);
        } 
        String stepPath = null;
        if (m_iopStepPath != null) {
            stepPath = (String)m_iopStepPath.invoke(entryScope);
        } 
        // The text path is resolved against the workflow id of this collaboration area, so it must
        // name a step of that workflow or null comes back.
        IStepAtPath step = StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), stepPath);
        if (step == null) {
            return "";
        }
        // The lock lookup needs both the entry id and the resolved step object; a null lock means
        // the entry is not reserved at that step.
        GenWflCelCollEntryLock lock = ca.getEntryLockInfo(entry.getId(), step);
        if (lock == null) {
            return "";
        }
        // The lock carries only a user id, so the user record is loaded from GenSecScuUserTable to
        // obtain the name.
        GenSecScuUser user = GenSecScuUserTable.getById(ctx, lock.getUserId());
        if (user == null) {
            return "";
        }
        return user.getUsername();
    }
}
