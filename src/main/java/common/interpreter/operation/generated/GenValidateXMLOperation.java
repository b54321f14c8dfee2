/*
 * Checks the XML content of a document-store entry and reports the outcome as a message string
 * instead of throwing. The path argument is looked up through the context's document store
 * manager. A missing document, blank content, validation errors, success and any exception inside
 * the try block each map to a different returned String.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.util.StringUtils;
import common.util.XMLUtils;

public class GenValidateXMLOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopDocPath = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopDocPath = (common.interpreter.interfaces.IOperation) listArgs.get(0);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		AustinContext var_Ctx = null;
		// This lookup and the path evaluation sit outside the try block, so a failure here
		// propagates instead of becoming "Error".
		var_Ctx = (AustinContext) getVariable(mapArgs, ScriptContextEnum.CTX_ENUM.db);
		String var_DocPath = null;
		if (m_iopDocPath != null) var_DocPath = (String) m_iopDocPath.invoke(mapArgs);
		Object var_Info = null;
		IDoc var_Doc = null;
		String var_Message = null;
		try {
			var_Doc = var_Ctx.getDocStoreMgr().get(var_DocPath, false);					
			// A null result from get means no document was found at var_DocPath, which gives
			// "Document not found ".
			if (var_Doc == null) { 
				var_Message = "Document not found ";
			} else { 
				String var_Content = var_Doc.getContent(); 
				String var_CmpDocStatus = StringUtils.checkString(var_Content, "");
				if(var_CmpDocStatus.equals("")){
					var_Message = "Document is empty";
				} else { 
					StringBuffer var_Errors = new StringBuffer(); 
				
					// Validation problems are appended to var_Errors rather than thrown, so the
					// buffer's length decides between returning the error text and returning
					// "Success".
					XMLUtils.validateXMLContent(var_Content, true, true, var_Errors, false); 
					if(var_Errors != null && var_Errors.length() > 0){
						var_Message = var_Errors.toString();
					} else { 
						var_Message = "Success";
					} 
				} 
			} 
		} catch (Exception e) { 
			// Any Exception raised inside the try block is reported only as the fixed string
			// "Error"; the exception itself is not returned.
			var_Message = "Error";
		}
		 
		return var_Message;
	}
}
