package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/** <br>This class is used to find entries that changed between two occurrences of an entry.
  * <br>It just returns names of added, removed or changed attributes (not their values)
  * <br>This method does not participates in the category tree script context (getICategoryTree())
 */
public class GenGetChangedAttributesOperation extends COperation {

	protected IOperation m_iopFirstEntry = null;
	protected IOperation m_iopSecondEntry = null;

	/**
	 * Both entries are required, and the first entry is the one compared against the second.
	 */
	protected void _init(ArrayList fParams) throws AustinException {
		m_iopFirstEntry = (IOperation) fParams.get(0);
		m_iopSecondEntry = (IOperation) fParams.get(1);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		IEntry iEntry1 = (m_iopFirstEntry != null) ? (IEntry) m_iopFirstEntry.invoke(paramInvokeInput) : null;
		IEntry iEntry2 = (m_iopSecondEntry != null) ? (IEntry) m_iopSecondEntry.invoke(paramInvokeInput) : null;

		// The result is a set, so no path repeats, but iteration order is not defined.
		HashSet changedEntryNodes= iEntry1.getChangedEntryNodes(iEntry2);

		ArrayList paths = new ArrayList();

		for(Iterator it= changedEntryNodes.iterator(); it.hasNext();) {
			EntryNode en = (EntryNode)it.next();
			paths.add(en.getExactPath());
		}

		// Only exact paths are returned, not values, in whatever order the set yields them.
		return ScriptUtils.buildHashMapFromArray(paths);
	}

}
