/*
 * Does a reverse lookup in a HashMap: it evaluates a map and a value, and returns the first key
 * whose value matches, or null if none does.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.HashMap;
import java.util.Iterator;

public class GenKeyForValueOperation extends COperation {

	protected IOperation m_iopHm = null;
	protected IOperation m_iopValueToSearch = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopHm = (IOperation) args.get(0);
		m_iopValueToSearch = (IOperation) args.get(1);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		HashMap hm = null;
		if (null != m_iopHm) {
			hm = (HashMap) m_iopHm.invoke(ctx);
		}
		Object valueToSearch = null;
		if (null != m_iopValueToSearch) {
			valueToSearch = m_iopValueToSearch.invoke(ctx);
		}
		Object ret = null;
		// HashMap iteration order is unspecified, so if several keys share the value, which key
		// comes back is not predictable.
		Iterator it = hm.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			Object value = hm.get(key);
			// The identity test lets a null search value match a null map value; otherwise equals
			// decides, so one Integer 5 matches another Integer 5 instance.
			if ((value == valueToSearch) ||
				((null != value) && (value.equals(valueToSearch)))) {
				return key;
			}
		}
		return ret;
	}
}
