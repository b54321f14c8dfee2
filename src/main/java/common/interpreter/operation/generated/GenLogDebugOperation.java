/*
 * Writes a debug line to the schedule perf log reached through the script's database context. The
 * message may be any object and is turned into text by string concatenation, so a null message
 * becomes "null". If the context, its perf log or the schedule perf log is null, nothing is
 * logged. The operation always returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.perf.interfaces.IPerfLog;
import com.ibm.ccd.perf.interfaces.ISchedulePerfLog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLogDebugOperation extends COperation {

	protected IOperation m_iopMessage = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopMessage = (IOperation) args.get(0);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		AustinContext context = (AustinContext) getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
		Object message = null;
		if (null != m_iopMessage) {
			message = m_iopMessage.invoke(ctx);
		}
		if (context != null) {
			IPerfLog perf = context.getPerfLog();
			if (perf != null) {
				ISchedulePerfLog spl = perf.getSchedulePerfLog();
				if (spl != null) {
					spl.logDebug(message+"");
				}
			}
		}
		return null;
	}
}
