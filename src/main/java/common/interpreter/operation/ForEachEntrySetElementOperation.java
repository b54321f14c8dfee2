/*
 * Runs a script loop over an IEntrySet. The first parameter yields the set, the second must be a
 * GetOperation whose variable name receives each entry, and the third is the body. One stack frame
 * is pushed, then each entry from the set's iterator is bound and the body invoked. A return
 * signal propagates, a break ends the loop, and null is returned.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IEntrySet;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ForEachEntrySetElementOperation extends COperation 
{
	public static final String copyright =
			"Licensed Material"
				+ " - Property of IBM "
				+ ", "
				+ "5724-I68."
				+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
				+ " restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
	IOperation m_iopEntrySetObj = null;
	IOperation m_iopEntryObj = null;
	IOperation m_iop = null;
	

	protected void _init(ArrayList alParams) throws AustinException 
	{
		m_iopEntrySetObj = (IOperation)alParams.get(0);
		m_iopEntryObj = (IOperation)alParams.get(1);
		m_iop = (IOperation)alParams.get(2);
	}

	protected Object _invoke(HashMap varstack) throws AustinException 
	{
		AustinContext ctx = (AustinContext)getVariable(varstack, ScriptContextEnum.CTX_ENUM.db );
		IEntrySet es = (IEntrySet)m_iopEntrySetObj.invoke(varstack);
		// The GetOperation is not invoked; only its variable name is used as the binding target.
		GetOperation go = (GetOperation)m_iopEntryObj;
		String objName = go.getObjName();
		Iterator it = es.getIterator();
		Object ret = null;
		int i = 0;
		int iMax = es.getSize();
		
		// The loop has no condition; it ends when the iterator is exhausted, on a break signal, or
		// when an exception is thrown.
		for (pushStackFrame(varstack); /* no check */ ; /* no exec*/ )
		{
			try
			{
                ctx.getPerfLog().beginIteration("Script::run::ForEachEntrySetElementOperation");
				i++;
                
                // Stop when there is no next element
                if (!it.hasNext()) break;

                setVariable(varstack, objName, it.next());
                ret = m_iop.invoke(varstack);
			    ctx.getPerfLog().endIteration("Script::run::ForEachEntrySetElementOperation");
			}
			catch (ReturnBreakContinueException rbce)
			{
				// A continue signal matches neither check, so iteration simply resumes with the
				// next entry.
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
