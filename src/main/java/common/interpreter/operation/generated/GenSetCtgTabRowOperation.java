/*
 * Reorders the attribute groups on a catalog tab using a map of rows keyed by position strings,
 * then returns the tab. Two child operations supply the tab and the rows. Any exception during
 * reordering is printed and logged, and the operation then returns null instead of the tab.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.element.common.AttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetCtgTabRowOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopTab = (IOperation)operations.get(0);
		m_iopRows = (IOperation)operations.get(1);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);

		CtgTab tab = null;
		if (m_iopTab != null) { tab = (CtgTab)m_iopTab.invoke(ctx); }
		HashMap<String, AttrGroup> rows = null;
		if (m_iopRows != null) { rows = (HashMap<String, AttrGroup>)m_iopRows.invoke(ctx); }
		try {
			if(rows != null){
				ArrayList<String> list = new ArrayList<String>(rows.size());
				// Keys are read as "0", "1", ... up to size-1, so the map must use consecutive
				// zero-based string indexes. For example, three rows need the keys "0", "1" and
				// "2"; with a gap, get returns null and grp.getId() throws into the catch.
				for(int i = 0;i<rows.size();i++){
					AttrGroup grp = (AttrGroup)rows.get(""+i);
					list.add(""+grp.getId());
				}
				// The list holds group ids as strings, in index order, and that list becomes the
				// tab's new group order.
				tab.setOrderedAttrGroupList(list);
				return  tab;
			}
			// With no rows, the tab is returned unchanged.
			return tab;
		} catch(Exception ex){
			System.out.println("setctgtabrow Exception thrown->" + ex);
			Logger logger = Logger.getLogger("GenSetCtgTabRow");
			logger.error("Exception caught", ex);
		}
		return null;
	}

	protected IOperation m_iopTab = null;
	protected IOperation m_iopRows = null;
}
