/*
 * Runs one of two statement operations depending on a Boolean condition, and always returns null.
 * The three operands are also stored as children in the order condition, true branch, false
 * branch. The two-argument constructor supplies a newly constructed SequenceOperation as the false
 * branch.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class IfElseOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/IfElseOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_iopCond;
    IOperation m_iopIfTrueStmts;
    IOperation m_iopIfFalseStmts;

    public IfElseOperation(
        IOperation p_iopCond,
        IOperation p_iopIfTrueStmts)
		throws AustinException
    {
        this(p_iopCond, p_iopIfTrueStmts, new SequenceOperation());
    }
    
    public IfElseOperation(
        IOperation p_iopCond,
        IOperation p_iopIfTrueStmts,
        IOperation p_iopIfFalseStmts)
		throws AustinException
    {
        // The children list is replaced with exactly these three operands, in this order.
        m_alChildren = new ArrayList();
        
        m_alChildren.add(p_iopCond);
        m_alChildren.add(p_iopIfTrueStmts);
        m_alChildren.add(p_iopIfFalseStmts);

        m_iopCond = p_iopCond;
        m_iopIfTrueStmts = p_iopIfTrueStmts;
        m_iopIfFalseStmts = p_iopIfFalseStmts;
    }

    protected Object _invoke(HashMap p_hmParamValues) throws AustinException
    {
        // The condition must return a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException.
        boolean bCond = ((Boolean) m_iopCond.invoke(p_hmParamValues)).booleanValue();
		// The condition is evaluated before this push, and only the chosen branch runs after it.
		pushStackFrame(p_hmParamValues);
        if (bCond)
        {
            m_iopIfTrueStmts.invoke(p_hmParamValues);
        }
        else
        {
            m_iopIfFalseStmts.invoke(p_hmParamValues);
        }
        // The branch result is discarded.
        return null;
    }
}
