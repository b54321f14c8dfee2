/*
 * Finds the workflow steps that follow a given step for an exit value. The step and exit-value
 * operands are evaluated, the step supplies the names of its next steps, each name is looked up in
 * the step's own workflow, and the steps found are returned as a script map built by ScriptUtils.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GenGetNextWflStepsForExitValueOperation extends COperation {
    protected IOperation m_iopWflStep = null;
    protected IOperation m_iopExitValue = null;

    protected void _init(ArrayList formalParameterList) throws AustinException {
        m_iopWflStep = (IOperation)formalParameterList.get(0);
        m_iopExitValue = (IOperation)formalParameterList.get(1);
    }

    protected Object _invoke(HashMap daMapCtxt) throws AustinException {
        IWorkflowStep wflStep = null;
        if (m_iopWflStep != null)
            wflStep = (IWorkflowStep) m_iopWflStep.invoke(daMapCtxt);
        String exitValue = null;
        if (m_iopExitValue != null)
            exitValue = (String) m_iopExitValue.invoke(daMapCtxt);
        // The set holds step names, not step objects, so each one is resolved against the workflow
        // below.
        Set set = wflStep.getNextStepsForExitValue(exitValue);

        IWorkflow wfl = wflStep.getWorkflow();
        ArrayList list = new ArrayList();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            String stepName = (String) iter.next();
            IWorkflowStep step = wfl.getStep(stepName);
            // Names with no matching step in the workflow are dropped, so the result can hold
            // fewer entries than the set.
            if (null != step)
                list.add(step);
        }
        return ScriptUtils.buildHashMapFromArray(list);
    }
}
