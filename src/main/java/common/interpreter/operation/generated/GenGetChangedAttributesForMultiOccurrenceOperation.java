package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <br>This class is used to find multiOccurrence entries that changed between two entries.
 *	it returns a HashMap that contains 4 keys;
 * <br>Key DELETED_OLD is the entrynode exact path in the old entry that need to be deleted.
 * <br>Key ADDED_NEW is the entrynode exact path in the new entry that need to be added.
 * <br>Key MODIFIED_OLD is the entrynode exact path in the old entry that needs to be modified.
 * <br>Key MODIFIED_NEW is the entrynode exact path in the new entry that has been modified.
 */
public class GenGetChangedAttributesForMultiOccurrenceOperation extends COperation {

		protected IOperation m_iopNewEntry = null;
		protected IOperation m_iopOldEntry = null;

		/**
		 * The new entry is first and the old entry second; swapping them swaps the meaning of the
		 * result keys.
		 */
		protected void _init(ArrayList fParams) throws AustinException {
			m_iopNewEntry = (IOperation) fParams.get(0);
			m_iopOldEntry = (IOperation) fParams.get(1);
		}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {

		IEntry newEntry = (m_iopNewEntry != null) ? (IEntry)
			m_iopNewEntry.invoke(paramInvokeInput) : null;
		IEntry oldEntry = (m_iopOldEntry != null) ? (IEntry)
			m_iopOldEntry.invoke(paramInvokeInput) : null;

		// The changed-node map from the entry must hold DELETED_OLD, ADDED_NEW and MODIFIED. A
		// missing key makes the loops below throw.
		HashMap hm= newEntry.getChangedEntryNodesForMultiOccurrence(oldEntry);
		List deleted_o = (ArrayList)hm.get("DELETED_OLD");
		List added_n = (ArrayList)hm.get("ADDED_NEW");
		List modified = (ArrayList)hm.get("MODIFIED");

		// Only exact paths are returned, so the script sees strings rather than EntryNode objects.
		ArrayList deleted_old = new ArrayList();
		for(Iterator it= deleted_o.iterator(); it.hasNext();) {
			EntryNode en = (EntryNode)it.next();
			deleted_old.add(en.getExactPath());
		}

		ArrayList added_new = new ArrayList();
		for(Iterator it= added_n.iterator(); it.hasNext();) {
			EntryNode en = (EntryNode)it.next();
			added_new.add(en.getExactPath());
		}

		// Each modified element holds the old and the new node: [old, new].
		ArrayList modified_old = new ArrayList();
		// Both lists are filled in step, so index i of MODIFIED_OLD pairs with index i of
		// MODIFIED_NEW.
		ArrayList modified_new = new ArrayList();
		for(Iterator it= modified.iterator(); it.hasNext();) {
			EntryNode[] ens = (EntryNode[])it.next();
			modified_old.add(ens[0].getExactPath());
			modified_new.add(ens[1].getExactPath());
		}

		// Every key is always present, even when its list is empty.
		HashMap result = new HashMap(4);
		result.put("DELETED_OLD", ScriptUtils.buildHashMapFromArray(deleted_old));
		result.put("ADDED_NEW", ScriptUtils.buildHashMapFromArray(added_new));
		result.put("MODIFIED_OLD", ScriptUtils.buildHashMapFromArray(modified_old));
		result.put("MODIFIED_NEW", ScriptUtils.buildHashMapFromArray(modified_new));
		return result;
	}

}
