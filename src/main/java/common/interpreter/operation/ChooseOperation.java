package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Chooses which of two values should be returned depending on a condition.
 */
@SuppressWarnings({ "unchecked" })
public class ChooseOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ChooseOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    /** The conditional to check */
    IOperation m_iopCond;
    /** The if-true expression. */
    IOperation m_iopIfTrueExpr;
    /** The if-false expression. */
    IOperation m_iopIfFalseExpr;

    /**
     * Constructs a ChooseOperation object.
     *
     * @param iopCond           the conditional operation.
     * @param iopIfTrueExpr     the operation to evaluate if the conditional returns true.
     * @param iopIfFalseExpr    the operation to evaluate if the conditional returns false.
     */
    public ChooseOperation(IOperation iopCond, IOperation iopIfTrueExpr, IOperation iopIfFalseExpr) throws AustinException
    {
        // Children are filled in directly because this constructor does not go through init.
        m_alChildren = new ArrayList();
        m_alChildren.add(iopCond);
        m_alChildren.add(iopIfTrueExpr);
        m_alChildren.add(iopIfFalseExpr);
        
        m_iopCond = iopCond;
        m_iopIfTrueExpr = iopIfTrueExpr;
        m_iopIfFalseExpr = iopIfFalseExpr;
    }
    
    protected Object _invoke(HashMap context) throws AustinException
    {
        
        // The condition must yield a Boolean; a null or non-Boolean result throws, which invoke
        // wraps as a ScriptException.
        if (((Boolean)m_iopCond.invoke(context)).booleanValue())
        {
            return m_iopIfTrueExpr.invoke(context);
        }  
        else
        {
            return m_iopIfFalseExpr.invoke(context);
        }
    }
    
}
