/*
 * Runs a script loop over documents, binding each IDoc in turn to the variable named by the
 * GetOperation parameter and invoking the body. With three parameters, the documents come from a
 * map returned by the first parameter; with two, they come from the stack's docs variable. A
 * return signal propagates, a break stops the loop early, and null is returned.
 */
package common.interpreter.operation;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class ForEachDocumentOperation extends COperation 
{
	public static final String copyright =
			"Licensed Material"
				+ " - Property of IBM "
				+ ", "
				+ "5724-I68."
				+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
				+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForEachDocumentOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
	
	IOperation m_iopDocsList = null;
	IOperation m_iopDocObj = null;
	IOperation m_iop = null;
	boolean m_list_provided = false;

	/**
	 * Prints the parameter count to standard output on every init. A count other than two or three
	 * leaves all operations unset.
	 */
	protected void _init(ArrayList alParams) throws AustinException 
	{
		System.out.println("al.size() is ["+alParams.size()+"]");
		
		if(alParams.size() == 2)
		{
			m_iopDocObj = (IOperation)alParams.get(0);
			m_iop = (IOperation)alParams.get(1);
		}
		else if(alParams.size() == 3)
		{
			m_iopDocsList = (IOperation)alParams.get(0);
			m_list_provided = true;
			m_iopDocObj = (IOperation)alParams.get(1);
			m_iop = (IOperation)alParams.get(2);
		}
	}

	protected Object _invoke(HashMap varstack) throws AustinException 
	{
		IDoc[] docs = null;
		Object ret  = null;		
		HashMap hasha = null;
		
		if(m_list_provided)
		{
			hasha = (HashMap)m_iopDocsList.invoke(varstack);
			docs= new IDoc[hasha.size()];
			// Keys must be consecutive decimal strings starting at "0". For a map of size 3, the
			// keys "0", "1" and "2" are read, and a missing key leaves a null entry in the array.
			for(int i = 0;i < hasha.size(); i++)
			{
				docs[i] = (IDoc)hasha.get(""+i);
			}
		}
		else
		{
			docs = (IDoc[])getVariable(varstack, ScriptContextEnum.DOCS_ENUM.db );
		}
		
		GetOperation go = (GetOperation)m_iopDocObj;
		String objName = go.getObjName();
		
		// When no docs array is found, no frame is pushed and the body never runs.
		if (null != docs)
        {
            pushStackFrame(varstack);
            
            for (int i = 0; i < docs.length; i++)
			{
				try
		  		{
		  			setVariable(varstack, objName, docs[i]);
		  			ret = m_iop.invoke(varstack);
		  		}
				catch (ReturnBreakContinueException rbce)
				{
					// A continue signal passes both checks, so the loop moves on to the next
					// document.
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
        }
		
		return null;
	}
}
