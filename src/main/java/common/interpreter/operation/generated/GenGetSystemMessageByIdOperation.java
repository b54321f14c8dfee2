/*
 * Script operation that looks up a system message by numeric ID in a locale the script may leave
 * out. It reads the database context from the instance map, evaluates the ID and optional locale
 * arguments, and asks that context for the message.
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
 * Returns the message with the specified ID in the requested locale.
 */
public class GenGetSystemMessageByIdOperation extends COperation
{
	protected IOperation m_iopId = null;
	protected IOperation m_iopLoc = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopId = (IOperation)arlTs.get(0);
		// The locale argument is optional. Without it m_iopLoc stays null, and the context lookup
		// receives a null locale.
		if (arlTs.size() > 1) {
			m_iopLoc = (IOperation)arlTs.get(1);
		}
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinContext in_ctx = (AustinContext)getVariable(hmCdfInst, ScriptContextEnum.CTX_ENUM.db);
		Integer in_id = null;
		if (m_iopId != null) {
			Object obj = m_iopId.invoke(hmCdfInst);
			// A result that is not an Integer, such as a Long or a String, is dropped and leaves
			// in_id null.
			if (obj instanceof Integer) {
				in_id = (Integer)obj;
			}
		}
		Locale in_loc = null;
		if (m_iopLoc != null) {
			in_loc = (Locale)m_iopLoc.invoke(hmCdfInst);
		}
		// -1 is the ID sent when no Integer was obtained. For example, an ID argument that
		// evaluates to the string "5" ends up as -1.
		int _id = -1;
		if (in_id instanceof Integer) {
			_id = ((Integer)in_id).intValue();
		}
		return in_ctx.getMessageByIdAndLocale(_id, in_loc);
	}


}
