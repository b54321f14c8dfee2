/*
 * Script operation that returns a random whole number below a bound taken from its one argument,
 * drawn anew on every invoke.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'rand'(iMax):
   gets a uniformly distributed random number in the interval [0,iMax). */
public class GenRandOperation extends COperation {
	protected IOperation m_iopMax = null;
	public GenRandOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopMax = (IOperation) args.get(0);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		Integer I_iMax = (m_iopMax != null) ? (Integer)m_iopMax.invoke(ht) : null;
		// Math.random() lies in [0,1). With iMax 10, a draw of 0.73 gives 7.3, which floors to
		// 7.0; rounding that float gives 7, which is boxed.
		return new Integer(Math.round((float) Math.floor((Math.random() * I_iMax.intValue()))));
	}
	
}
