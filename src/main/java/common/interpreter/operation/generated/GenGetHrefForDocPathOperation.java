/*
 * Script operation that turns a document path, given by its one argument, into a URL string by
 * passing it with the script context's AustinContext to Tools.getDocURL.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.menu.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generic operation that give href for a doc path
 * 
 * Parameter(s) :
 *  - String
 * Return value :
 *  String
 */
public class GenGetHrefForDocPathOperation extends COperation {
	
	/*
	 * Impl
	 */
	protected IOperation m_iopSDocPath = null;
	
	protected void _init(ArrayList alParams) throws AustinException {
		m_iopSDocPath = (IOperation)alParams.get(0);
	}

	protected Object _invoke(HashMap hmContext) throws AustinException { 
        // The context object is fetched from the script map under the context key, because
        // getDocURL needs it alongside the path.
        AustinContext ctx = (AustinContext)getVariable(hmContext,  ScriptContextEnum.CTX_ENUM.db);
		String sDocPath = m_iopSDocPath != null ? (String)m_iopSDocPath.invoke(hmContext) : null;
       // A null path is passed on unchanged, so the result then depends entirely on getDocURL.
       return Tools.getDocURL(ctx, sDocPath);
	}

}
