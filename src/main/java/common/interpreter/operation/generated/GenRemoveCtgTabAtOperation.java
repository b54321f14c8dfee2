/*
 * Script operation that removes a tab from a category view at an index given by its second
 * argument. A null view is skipped without notice. Any exception from the removal is printed and
 * logged instead of propagating, so a failed removal still returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICtgView;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removectgtabat'(pCtgView, pIndex):
   removes the category tab at the specified index of the category view. */
public class GenRemoveCtgTabAtOperation extends COperation {
	protected IOperation m_iopCtgView = null;
	protected IOperation m_iopIndex = null;
	public GenRemoveCtgTabAtOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopCtgView = (IOperation) args.get(0);
		m_iopIndex = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		ICtgView pCtgView = (m_iopCtgView != null) ? (ICtgView)m_iopCtgView.invoke(ht) : null;
		Integer I_index = (m_iopIndex != null) ? (Integer)m_iopIndex.invoke(ht) : null;
		try 
		{
			// The evaluated Integer index is passed on without any range check here.
			if (pCtgView != null)
				pCtgView.removeCtgTabAt(I_index);
			return null;
		}
		catch (Exception e) {
			// The exception goes both to standard output and to the logger named
			// GenRemoveCtgTabAt.
			System.out.println("removectgtabat Exception thrown->"+e); 
			Logger.getLogger("GenRemoveCtgTabAt").error("Exception caught", e);
		}
		return null;
	}
	
}
