/*
 * Returns a new Date equal to the input date with one calendar field replaced, with the field
 * chosen by a case-insensitive name. The date, the field name and the integer value come from
 * three child operations. The input Date object is not modified, because a new Calendar is filled
 * from it and its time is returned.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class GenSetDateFieldOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopDate = (IOperation)operations.get(0);
		m_iopField = (IOperation)operations.get(1);
		m_iopValue = (IOperation)operations.get(2);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		Date date = null;
		if (m_iopDate != null) { date = (Date)m_iopDate.invoke(ctx); }
		String field = null;
		if (m_iopField != null) { field = (String)m_iopField.invoke(ctx); }
		Integer value = null;
		if (m_iopValue != null) { value = (Integer)m_iopValue.invoke(ctx); }

		// Calendar.getInstance uses the default time zone and locale, so fields such as
		// HOUR_OF_DAY and DATE are read and set in that zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Names are compared after upper-casing, so "month" matches MONTH. A name that matches
		// none of the six fields returns the same instant unchanged.
		if ("DATE".equals(field.toUpperCase())) {
			cal.set(Calendar.DATE, value.intValue());
		}
		if ("HOUR_OF_DAY".equals(field.toUpperCase())) {
			cal.set(Calendar.HOUR_OF_DAY, value.intValue());
		}
		if ("MINUTE".equals(field.toUpperCase())) {
			cal.set(Calendar.MINUTE, value.intValue());
		}
		if ("SECOND".equals(field.toUpperCase())) {
			cal.set(Calendar.SECOND, value.intValue());
		}
		if ("YEAR".equals(field.toUpperCase())) {
			cal.set(Calendar.YEAR, value.intValue());
		}
		if ("MONTH".equals(field.toUpperCase())) {
			// Calendar months are zero-based, so 0 sets January and 11 sets December. The default
			// lenient Calendar rolls over out-of-range values; for example, MONTH 12 gives January
			// of the following year.
			cal.set(Calendar.MONTH, value.intValue());
		}
		return cal.getTime();
	}

	protected IOperation m_iopDate = null;
	protected IOperation m_iopField = null;
	protected IOperation m_iopValue = null;
}
