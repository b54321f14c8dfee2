/*
 * Runs a script loop over a CategorySet. The first parameter yields the set, the second must be a
 * GetOperation whose variable name receives each element, and the third is the loop body. One
 * stack frame is pushed before looping; each element is bound with setVariable and then the body
 * is invoked. A return signal from the body propagates, a break ends the loop and a continue moves
 * to the next element; the operation returns null.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.common.CategorySet;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ForEachCategorySetElementOperation extends COperation 
{
	public static final String copyright =
			"Licensed Material"
				+ " - Property of IBM "
				+ ", "
				+ "5724-I68."
				+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
				+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForEachCategorySetElementOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
	
	
	
	IOperation m_iopCategorySetObj = null;
	IOperation m_iopCategoryObj = null;
	IOperation m_iop = null;

	protected void _init(ArrayList alParams) throws AustinException 
	{
		m_iopCategorySetObj = (IOperation)alParams.get(0);
		m_iopCategoryObj = (IOperation)alParams.get(1);
		m_iop = (IOperation)alParams.get(2);
	}

	protected Object _invoke(HashMap varstack) throws AustinException 
	{
		AustinContext ctx = (AustinContext)getVariable(varstack, ScriptContextEnum.CTX_ENUM.db );
		CategorySet cs = (CategorySet)m_iopCategorySetObj.invoke(varstack);
		// The loop-variable parameter must be a GetOperation. It is never invoked; only its name
		// is read.
		GetOperation go = (GetOperation)m_iopCategoryObj;
		String objName = go.getObjName();
		Iterator it = cs.getIterator();
		Object ret = null;
		
		int i = 0;
		int iMax = cs.getSize();
		
		// The frame is pushed once, in the initializer. The loop has no condition and exits only
		// through break or a thrown exception.
		for (pushStackFrame(varstack); /* no check */ ; /* no exec*/ )
		{
			try
			{
                ctx.getPerfLog().beginIteration("Script::run::ForEachCategorySetElementOperation");
				i++;
                
                // Stop when there is no next element
                if (!it.hasNext()) break;

                setVariable(varstack, objName, it.next());
                ret = m_iop.invoke(varstack);
			    ctx.getPerfLog().endIteration("Script::run::ForEachCategorySetElementOperation");
			}
			catch (ReturnBreakContinueException rbce)
			{
				// A continue signal passes both checks without acting, so the loop goes on to the
				// next element.
				if (rbce.isReturn())
				{
					throw rbce;
				}
				if (rbce.isBreak())
				{
					break;
				}
			}
		}
		
		return null;
	}
}
