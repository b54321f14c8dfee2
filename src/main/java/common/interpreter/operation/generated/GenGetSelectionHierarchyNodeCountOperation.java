/*
 * Counts the category ids held by a static selection. A dynamic selection counts as 0, and so does
 * a null selection.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;

import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSelectionHierarchyNodeCountOperation extends COperation {

	protected IOperation m_iopSelection = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSelection = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		ISelection ps = (ISelection) ((null != m_iopSelection) ? (ISelection) (m_iopSelection.invoke(hm)) : null);
		
		// A selection whose type equals the dynamic selection value returns 0 without its contents
		// being read.
		if(ps != null && SelectionTypeEnum.DYNAMICSELECTION_ENUM.db.equals(ps.getType()))
		{
			return new Integer(0);
		}
		else
		{
			int size = 0;
			
			if(ps != null)
			{
				// Every other non-null selection is treated as static, and the count is the size
				// of its category id list, e.g. three category ids give 3.
				IStaticSelection ss = (IStaticSelection)ps.getSelection();
				size = ss.getCategoryIds().size();
			}
			return new Integer(size);
		}
	}
}
