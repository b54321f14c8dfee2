/*
 * Posts a string body to a URL on behalf of a script. At invoke time it evaluates three parameter
 * operations for the URL, the content and the content type. It then takes the AustinContext from
 * the variable map under the context key and hands everything to SendPostOperation.sendPostString.
 * The resulting BufferedReader is returned to the script unread.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSendHttpStringOperation extends COperation {

    protected IOperation m_iopUrl = null;
    protected IOperation m_iopContent = null;
    protected IOperation m_iopContentType = null;

    public GenSendHttpStringOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopUrl = (IOperation) listParameters.get(0);
        m_iopContent = (IOperation) listParameters.get(1);
        m_iopContentType = (IOperation) listParameters.get(2);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        String url = (String) (m_iopUrl != null ? m_iopUrl.invoke(hmVariables) : null);
        String content = (String) (m_iopContent != null ? m_iopContent.invoke(hmVariables) : null);
        String contentType = (String) (m_iopContentType != null ? m_iopContentType.invoke(hmVariables) : null);

        // The argument order here differs from the parameter order: content type comes before
        // content, while _init reads content at index 1 and content type at index 2.
        java.io.BufferedReader rVal = com.ibm.ccd.connectivity.common.SendPostOperation.sendPostString(
                context, url,  contentType,  content);
        return rVal;
    }
}
