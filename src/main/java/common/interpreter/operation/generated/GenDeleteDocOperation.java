package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes a doc object based on the parameters
 * passed in ArrayList args.
 */
public class GenDeleteDocOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopDoc = null;

	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// This is the only argument: the document to delete.
		m_iopDoc = (IOperation)args.get(0);
	}

	/**
	 * Delete the doc object.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		IDoc doc = (m_iopDoc != null ? (IDoc)m_iopDoc.invoke(vars):null);

		// The document is deleted by its path, not by object. The boolean argument is passed as
		// true.
		ctx.getDocStoreMgr().delete(doc.getPath(), true);

		// The result is always null. Errors come only as exceptions from the doc store manager.
		return null;
	}
	
}
