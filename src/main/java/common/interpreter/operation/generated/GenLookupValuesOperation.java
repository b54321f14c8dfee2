/*
 * Looks up a key in a lookup table and returns the values found, converted by
 * ScriptUtils.buildHashMapFromArray into the object the script receives.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;

public class GenLookupValuesOperation extends COperation {

	protected IOperation m_iopLkp = null;
	protected IOperation m_iopSKey = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopLkp = (IOperation) args.get(0);
		m_iopSKey = (IOperation) args.get(1);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		ILookupTable lkp = null;
		if (null != m_iopLkp) {
			lkp = (ILookupTable) m_iopLkp.invoke(ctx);
		}
		String sKey = null;
		if (null != m_iopSKey) {
			sKey = (String) m_iopSKey.invoke(ctx);
		}
		// lookup yields a String array for the key; buildHashMapFromArray decides how the array
		// positions become map entries.
		String[] vals = lkp.lookup(sKey);
		return ScriptUtils.buildHashMapFromArray(vals);
	}
}
