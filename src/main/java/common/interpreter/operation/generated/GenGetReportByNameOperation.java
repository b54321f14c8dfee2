/*
 * Fetches a report by name through the context's report manager. The name is the String result of
 * the single argument operation. The context is read from the variable map under the CTX_ENUM key
 * on every call.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetReportByNameOperation extends COperation {

	protected IOperation m_iopReportName = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopReportName = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		String reportName = (String)  ((null != m_iopReportName) ? (String) (m_iopReportName.invoke(hm)) : null);
		return ctx.getReportMgr().getReportByName(reportName);
	}

}
