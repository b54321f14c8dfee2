/*
 * Parses spec XML text into a DOM document, wraps it in an AustinNode and has a SpecBridge write
 * the spec to the database, returning whatever toDB returns.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.impexp.SpecBridge;
import com.ibm.ccd.docstore.util.DocUtils;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.AustinNode;

import org.w3c.dom.Document;

public class GenLoadSpecFromXMLOperation extends COperation {

	protected IOperation m_iopSpecXml = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopSpecXml = (IOperation) args.get(0);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		// The database context comes from the script context's db variable, and SpecBridge works
		// against that context.
		AustinContext context = (AustinContext) getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
		String specXml = null;
		if (null != m_iopSpecXml) {
			specXml = (String) m_iopSpecXml.invoke(ctx);
		}
		Object spec = null;
		Document doc = DocUtils.newDocument(specXml);
		AustinNode an = new AustinNode(doc);
		SpecBridge br = new SpecBridge(context,an,false,false);
		Object result = br.toDB();
		return result;
	}
}
