/*
 * Script operation that looks up a system message by name in a locale the script may leave out. It
 * reads the database context from the instance map, evaluates the name and the optional locale
 * argument, and delegates to the context's name-and-locale lookup.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the message with the specified message name in the requested locale.
 */
public class GenGetSystemMessageByNameOperation extends COperation
{
	protected IOperation m_iopMsg_name = null;
	protected IOperation m_iopLoc = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopMsg_name = (IOperation)arlTs.get(0);
		// Only the name argument is required. With one argument, m_iopLoc stays null and the
		// lookup gets a null locale.
		if (arlTs.size() > 1) {
			m_iopLoc = (IOperation)arlTs.get(1);
		}
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinContext in_ctx = (AustinContext)getVariable(hmCdfInst, ScriptContextEnum.CTX_ENUM.db);
		String in_msg_name = null;
		if (m_iopMsg_name != null) {
			// The result is cast to String, so a value of another type throws ClassCastException,
			// unlike the ID variant, which drops non-Integer values.
			in_msg_name = (String)m_iopMsg_name.invoke(hmCdfInst);
		}
		Locale in_loc = null;
		if (m_iopLoc != null) {
			in_loc = (Locale)m_iopLoc.invoke(hmCdfInst);
		}
		// Either the name or the locale may be null here, and the lookup receives them unchanged.
		return in_ctx.getMessageByNameAndLocale(in_msg_name, in_loc);
	}


}
