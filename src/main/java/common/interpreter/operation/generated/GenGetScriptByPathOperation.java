/*
 * Loads the script stored in the document store at a given path and caches the parsed result in
 * the session's short-term cache, keyed by that path. A cache hit is returned directly. A miss
 * reads the document, parses its content with Script.getScript and stores the outcome.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetScriptByPathOperation extends COperation {

	protected IOperation m_iopSScriptPath = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSScriptPath = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		String sScriptPath = (String)	((null != m_iopSScriptPath) ? (String)
		(m_iopSScriptPath.invoke(hm)) : null);
		
		// The cache key is the fixed prefix followed by the path, e.g. the path a/b gives the key
		// SCRIPT_AT_:a/b.
		String shortTermPath = "SCRIPT_AT_:" + sScriptPath;
		Script shortpath = (Script) ctx.getSessionContext().getFromShortTermCache(shortTermPath);

		if(shortpath == null)
		{
			IDoc confDoc = ctx.getDocStoreMgr().get(sScriptPath, false);
			if(null == confDoc)
			{
				shortpath = null;
			}
			else
			{
				String foo = (String) confDoc.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db);
				// Only the exact attribute text "true" selects JSP-like parsing; a null or any
				// other value parses the content as a plain script.
				boolean isJSPLike = "true".equals(foo);
				shortpath =  (Script) Script.getScript(ctx, confDoc.getContentReader(), isJSPLike);

			}
			// A missing document also stores null. Because a null read from the cache counts as a
			// miss, later calls look the document up again.
			ctx.getSessionContext().putInShortTermCache(shortTermPath, shortpath);
		}

		return (Script) shortpath;
	}

}
