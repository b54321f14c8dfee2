package common.interpreter.operation.generated;

import common.enum_.gen.TimezoneEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Takes the DB value of a timezone and returns its offset, or null for an empty value.
 */
public class GenGetTimeZoneOffsetFromDBValueOperation extends COperation
{
	protected IOperation m_iopDbValue = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopDbValue = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		String in_dbValue = null;
		if (m_iopDbValue != null) {
			in_dbValue = (String)m_iopDbValue.invoke(hmCdfInst);
		}
		// Null or empty input is normalised to null here, which makes the method return null
		// instead of failing in the enum lookup.
		String v_dbValueChk = StringUtils.checkString(in_dbValue, null);
		if (v_dbValueChk == null) {
			return null;
		}
		// The unnormalised value is looked up; an unknown name leaves no enum and the getOffset
		// call would fail.
		return Integer.valueOf(TimezoneEnum
			.getEnumFromDbName(in_dbValue)
			.getOffset());
	}


}
