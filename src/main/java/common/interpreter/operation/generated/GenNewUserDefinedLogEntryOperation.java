/*
 * Builds a new user log entry object from four script arguments: a date, a container, an entry and
 * the log text. _init stores the four argument operations in that fixed order. _invoke evaluates
 * each one against the context, reads the type code and id of both the container and the entry,
 * and builds a GenCtgUleUserLogEntry with the library's default entry id. The entry is only
 * constructed and returned here; nothing in this method stores it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Wrapper for NewUserDefinedLogEntry() - legacy
 */

public class GenNewUserDefinedLogEntryOperation extends COperation
{
  protected IOperation m_iopDate = null;
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopLog = null;

  protected void _init( ArrayList params )
                 throws AustinException
  {
		m_iopDate = (IOperation)params.get(0);
		m_iopContainer = (IOperation)params.get(1);
		m_iopEntry = (IOperation)params.get(2);
		m_iopLog = (IOperation)params.get(3);
  }
  protected Object _invoke( HashMap ctx )
                    throws AustinException
  {

		AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

		Date date = (Date)
			(m_iopDate == null ? null : m_iopDate.invoke(ctx));

		IContainer container = (IContainer)
			(m_iopContainer == null ? null : m_iopContainer.invoke(ctx));

		IEntry entry = (IEntry)
			(m_iopEntry == null ? null : m_iopEntry.invoke(ctx));

		String logText = (String)
			(m_iopLog == null ? null : m_iopLog.invoke(ctx));


		// The id is never taken from the script arguments; every new entry starts from the
		// library's default entry id.
		int id = UserDefinedLog.LOG_ENTRY_ID_DEFAULT_VALUE;
		// Container and entry are dereferenced without a null check, so both arguments must
		// evaluate to non-null objects. Their type enums contribute their db form.
		String ctgType = container.getContainerType().db;
		int ctgId = container.getId();
		String entType = entry.getEntryType().db;
		int entId = entry.getId();

		return new GenCtgUleUserLogEntry(id,date,ctgType,ctgId,entType,entId,logText);
  }
}
