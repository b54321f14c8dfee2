/*
 * Writes the full content of a document to a writer, both obtained by evaluating child operations,
 * then flushes the writer and returns null.
 */
package common.interpreter.operation;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class WriteDocOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/WriteDocOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	protected IOperation m_iopOut = null;
	protected IOperation m_iopDoc = null;

	public WriteDocOperation(){super();}
	/**
	 * The two-argument constructor builds the same parameter list a script would and routes it
	 * through init, so both constructors fill the fields the same way.
	 */
	public WriteDocOperation(IOperation iopOut, IOperation iopDoc ) 
		throws AustinException
	{
		ArrayList alParms=new ArrayList();
		alParms.add(iopOut);
		alParms.add(iopDoc);
		init( alParms );
	}


	protected void _init(ArrayList alParms) throws AustinException
	{
		m_iopOut=(IOperation)alParms.get(0); // writer
		m_iopDoc=(IOperation)alParms.get(1); // output doc
	}


	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		AustinContext ctx=(AustinContext)getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);
		try
		{
			// The document is evaluated before the writer, so a failure there happens before the
			// writer's operation runs.
			IDoc doc=( IDoc)m_iopDoc.invoke(hmVars);
			Writer out=(Writer)m_iopOut.invoke(hmVars);
			out.write(doc.getContent());
			out.flush();
		}
		catch(Exception e)
		{
			// Any failure, including a wrong type from either child, is printed and then rethrown
			// wrapped.
			e.printStackTrace();
			throw new AustinException(e);
		}
		return null;
	}

} // WriteDocOperation
