/*
 * Script operation that formats a number as text, padding it to minimum digit counts on each side
 * of the decimal point. _init keeps three argument operations in order. _invoke evaluates them,
 * passes the first through ScriptUtils.getDouble rather than a cast, and leaves all formatting to
 * NumberUtils.reformatDouble.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'reformatDouble'(iDubVal, iMinBefore, iMinAfter):
   returns a plain double string for the value passed, with at least the given
   number of digits before and after the decimal point. */
public class GenReformatDoubleOperation extends COperation {
	protected IOperation m_iopOrigNumber = null;
	protected IOperation m_iopMinDigitsBeforeDecPoint = null;
	protected IOperation m_iopMinDigitsAfterDecPoint = null;
	public GenReformatDoubleOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopOrigNumber = (IOperation) args.get(0);
		m_iopMinDigitsBeforeDecPoint = (IOperation) args.get(1);
		m_iopMinDigitsAfterDecPoint = (IOperation) args.get(2);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		// Only the value goes through ScriptUtils.getDouble. The two digit counts below are plain
		// casts, so they must evaluate to Integer objects or a ClassCastException results.
		Double D_origNumber = (m_iopOrigNumber != null) ? ScriptUtils.getDouble((Object)m_iopOrigNumber.invoke(ht)) : null;
		Integer I_minDigitsBeforeDecPoint = (m_iopMinDigitsBeforeDecPoint != null) ? (Integer)m_iopMinDigitsBeforeDecPoint.invoke(ht) : null;
		Integer I_minDigitsAfterDecPoint = (m_iopMinDigitsAfterDecPoint != null) ? (Integer)m_iopMinDigitsAfterDecPoint.invoke(ht) : null;
		// A null argument operation yields null for that parameter, and reformatDouble decides how
		// to handle it.
		return NumberUtils.reformatDouble(D_origNumber, I_minDigitsBeforeDecPoint, I_minDigitsAfterDecPoint);
	}
	
}
