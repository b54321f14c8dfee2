/*
 * Loops over a condition child and a body child inside a stack frame pushed once before the loop.
 * It stops when the condition yields false or the body signals break, and it rethrows a return
 * signal to the enclosing function. It always returns null.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class WhileOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/WhileOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	IOperation m_iopCond=null;
	IOperation m_iopWhileStmts=null;

	public WhileOperation( IOperation iopCond, IOperation iopWhileStmts ) 
		throws AustinException
	{
		m_alChildren = new ArrayList();
		m_alChildren.add( iopCond );
		m_alChildren.add( iopWhileStmts );
		m_iopCond=iopCond;
		m_iopWhileStmts=iopWhileStmts;
	}

	protected Object _invoke(HashMap hmVars) throws AustinException 
	{
		Boolean bool=null;
		pushStackFrame( hmVars );
		for(;;) {
			// The condition has to evaluate to a non-null Boolean; a null or another type fails
			// here rather than ending the loop.
			bool=(Boolean)m_iopCond.invoke(hmVars);
			if(!bool.booleanValue())
				break;
			try {
				m_iopWhileStmts.invoke(hmVars);
			} catch(ReturnBreakContinueException rbce) {
				// a return propagates to the enclosing function
				if(rbce.isReturn())
					throw rbce;
				if(rbce.isBreak())
					break;
				// A continue signal simply goes back to the condition check, which is also where a
				// normal pass through the body leads.
				if(rbce.isContinue())
					continue;
			}
		}
		return null;
	}
} // WhileOperation
