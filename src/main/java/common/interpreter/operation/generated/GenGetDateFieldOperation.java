/*
 * Evaluates a Date argument and a field-name argument and returns that Calendar field of the date
 * as an Integer, using the default time zone and locale of Calendar.getInstance.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * getDateField - returns a date field
 * 
 * Arguments:
 * 1 - Date
 * 2 - Field name
 * 
 * Returns:
 *  Integer - specified date field
 */

public class GenGetDateFieldOperation extends COperation {

	/** Date operand */
	protected IOperation m_iopDate = null;

	/** Date field operand */
	protected IOperation m_iopField = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopDate = (IOperation) al.get(0);
		this.m_iopField = (IOperation) al.get(1);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {

		Date dt = null;
		if (m_iopDate != null) {
			dt = (Date) (m_iopDate).invoke(hmGlobalCtx);
		}

		String field = null;
		if (m_iopField != null) {
			field = (String) (m_iopField).invoke(hmGlobalCtx);
		}

		Calendar cal = Calendar.getInstance();
		// Calendar.getInstance starts at the current time; setTime replaces it with the argument
		// date before any field is read.
		cal.setTime(dt);
		int fieldValue = 0;
		// Names are compared after toUpperCase, so "year" and "YEAR" both match; an unrecognised
		// name matches no branch and returns 0.
		if ("DATE".equals(field.toUpperCase())) {
			fieldValue = cal.get(Calendar.DATE);
		}
		if ("HOUR_OF_DAY".equals(field.toUpperCase())) {
			fieldValue = cal.get(Calendar.HOUR_OF_DAY);
		}
		if ("MINUTE".equals(field.toUpperCase())) {
			fieldValue = cal.get(Calendar.MINUTE);
		}
		if ("SECOND".equals(field.toUpperCase())) {
			fieldValue = cal.get(Calendar.SECOND);
		}
		if ("YEAR".equals(field.toUpperCase())) {
			fieldValue = cal.get(Calendar.YEAR);
		}
		if ("MONTH".equals(field.toUpperCase())) {
			// Calendar.MONTH is zero-based, so a date in March returns 2, not 3.
			fieldValue = cal.get(Calendar.MONTH);
		}
		return new Integer(fieldValue);
	}
}
