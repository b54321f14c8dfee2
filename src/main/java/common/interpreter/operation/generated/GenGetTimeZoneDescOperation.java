/*
 * Script operation that turns a timezone offset in minutes into a localized description.
 * TimezoneEnum maps the offset to a DB name and the DB name to its enum entry. That entry's
 * strIndex is then used as the message key in a LocaleContext built from the database context and
 * the requested locale.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.TimezoneEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Generated Operation class. <br>
 * <br>
 * Takes a timezone offset in minutes and a locale, and returns the timezone description in that locale.
 */
public class GenGetTimeZoneDescOperation extends COperation
{
	protected IOperation m_iopOffsetInMinutes = null;
	protected IOperation m_iopLocale = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// Both arguments are required. _init reads index 1 without checking the size, so a call
		// with a single argument throws IndexOutOfBoundsException at init.
		m_iopOffsetInMinutes = (IOperation)arlTs.get(0);
		m_iopLocale = (IOperation)arlTs.get(1);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinContext in_ctx = (AustinContext)getVariable(hmCdfInst, ScriptContextEnum.CTX_ENUM.db);
		Number in_offset = null;
		if (m_iopOffsetInMinutes != null) {
			// Any Number subtype is accepted, and intValue truncates it, so 330.9 becomes 330
			// before the lookup.
			in_offset = (Number)m_iopOffsetInMinutes.invoke(hmCdfInst);
		}
		Locale in_locale = null;
		if (m_iopLocale != null) {
			in_locale = (Locale)m_iopLocale.invoke(hmCdfInst);
		}
		String timeZoneDBName = TimezoneEnum.getDBNameFromRawOffset(
        	in_offset.intValue()
        );
        common.enum_.Enum timezoneEnum = TimezoneEnum.getEnumFromDbName(timeZoneDBName);
		// The locale passes through unchanged, and it is null when the locale operand is absent.
		LocaleContext locale = new LocaleContext(in_ctx, in_locale);
		return locale.getMessage(timezoneEnum.strIndex,null);
	}


}
