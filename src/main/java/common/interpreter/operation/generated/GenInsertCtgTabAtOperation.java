/*
 * Inserts a tab into a catalog view at a given position, as a script operation whose three
 * operands are the view, the tab and the index. _init keeps the three operand operations, and
 * _invoke evaluates them against the bindings, so _init must run first. The operation returns null
 * after the attempt, whether or not the insert happened.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.interfaces.ICtgView;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

public class GenInsertCtgTabAtOperation extends COperation
{
	protected IOperation m_iopCtgView = null;
	protected IOperation m_iopTab = null;
	protected IOperation m_iopIndex = null;

	protected void _init(ArrayList p_alParams)
	
  throws AustinException
	{
		m_iopCtgView = (IOperation)(p_alParams.get(0));
		m_iopTab = (IOperation)(p_alParams.get(1));
		m_iopIndex = (IOperation)(p_alParams.get(2));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
  throws AustinException
	{
		ICtgView ictgviewF_ctgView = null;
		CtgTab ctgtabF_tab = null;
		Integer integerF_index = null;

		
		ictgviewF_ctgView = (ICtgView)((m_iopCtgView == null)? null : m_iopCtgView.invoke(p_hmBindings));
		ctgtabF_tab = (CtgTab) ((m_iopTab == null)? null : m_iopTab.invoke(p_hmBindings));
		integerF_index = (Integer) ((m_iopIndex == null)? null : m_iopIndex.invoke(p_hmBindings));
		
		try
		{
            // The insert only runs for a non-null view whose id passes the validity check; any
            // other view makes the operation do nothing and still return null.
            if (ictgviewF_ctgView != null && Checks.isCtgViewIdValid(ictgviewF_ctgView.getViewId()))
            {
            	ictgviewF_ctgView.getTabs();
            	ictgviewF_ctgView.insertCtgTabAt( ctgtabF_tab, integerF_index ); 
            }
		}
		catch(Exception e)
        {
            System.out.println("insertctgtabsat Exception thrown->" + e);
   		    Logger.getLogger("GenInsertCtgTabAt").error("Exception caught", e);
        }

		return null;
	}

}
