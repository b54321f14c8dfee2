/*
 * Runs a script loop over catalog items. With three parameters, the first names a catalog, which
 * is resolved against the script's current catalog, and that catalog's single item set is used.
 * With two parameters, the item sets come from the stack's items variable. Fetch options from the
 * stack are applied to each set; the loop then walks the sets' iterators in order, binding each
 * item to the variable named by the GetOperation parameter, invoking the body and reporting
 * progress as a share of the combined set sizes. A return signal propagates, a break ends the
 * loop, and null is returned.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;
import common.util.IProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ForEachCtgItemOperation extends COperation 
{
	public static final String copyright =
			"Licensed Material"
				+ " - Property of IBM "
				+ ", "
				+ "5724-I68."
				+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
				+ " restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForEachCtgItemOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
	
	IOperation m_iopCtgName = null;
	IOperation m_iopItemObj = null;
	IOperation m_iop = null;

	/**
	 * Any parameter count other than two or three leaves all three operations null.
	 */
	protected void _init(ArrayList alParams) throws AustinException 
	{
		if(alParams.size() == 2)
		{
			m_iopItemObj = (IOperation)alParams.get(0);
			m_iop = (IOperation)alParams.get(1);
		}
		else if(alParams.size() == 3)
		{ // 3 params, first one is the catalog name 
			m_iopCtgName = (IOperation)alParams.get(0);
			m_iopItemObj = (IOperation)alParams.get(1);
			m_iop = (IOperation)alParams.get(2);
		}
		
	}

	protected Object _invoke(HashMap varstack) throws AustinException 
	{
		AustinContext ctx = (AustinContext)getVariable(varstack, ScriptContextEnum.CTX_ENUM.db );
		GetOperation go = (GetOperation)m_iopItemObj;
		String objName = go.getObjName();
		IProgress progress = (IProgress)getVariable(varstack, ScriptContextEnum.PROGRESS_ENUM.db );

		IItemSet[] itemsets;
		
		if(null != m_iopCtgName)
		{ // Scripter wants a particular catalog
			String ctgName = (String)m_iopCtgName.invoke(varstack);
			ICatalog ctgcat = (ICatalog)getVariable(varstack, ScriptContextEnum.CTG_ENUM.db);
			ICatalog cat = null;
			if (ctgcat == null)
			{
			    // Script catalog is not set --> take latest catalog
				cat = ctx.getCatalogMgr().getCatalogByName(ctgName);
			}
			else if (ctgcat.getName().equals(ctgName)) 
			{
			    // Script catalog is set to name A, we ask for items of catalog A
				cat = ctgcat;
			}
			else
			{
			    // Script catalog is set to name A, we ask for items of catalog B
			    cat = ctx.getCatalogMgr().getCatalogByNameVersion(ctgName, ctgcat.getVersionId());
			}
			// A read-only flag missing from the stack counts as false when the item set is
			// requested.
			Boolean allreadonly = (Boolean)getVariable(varstack, ScriptContextEnum.ALL_ITEMSET_READONLY_ENUM.db );
			itemsets = new IItemSet[]{  cat.getItemSet( allreadonly == null ? false : allreadonly.booleanValue())};
			
		}
		else
		{
			// This may be null or empty; in both cases the operation returns before the loop.
			itemsets = (IItemSet[])getVariable(varstack, ScriptContextEnum.ITEMS_ENUM.db );
		}
		
		Boolean allFetchATTR = (Boolean)getVariable(varstack, ScriptContextEnum.ALL_ITEMSET_FETCH_CATEGORY_SPECIFIC_ATTRIB_ENUM.db );
		if (null != itemsets)
        {
            for (int i = 0; i < itemsets.length; i++)
            {
                // Each fetch option is applied only when its stack variable is present; otherwise
                // the set keeps its own setting.
                if (null != allFetchATTR)
                    itemsets[i].setFetchCategorySpecificAttributes(allFetchATTR);

                Boolean allFetchLI = (Boolean)getVariable(varstack, ScriptContextEnum.ALL_ITEMSET_FETCH_LINKED_ITEM_ENUM.db );
                if (null != allFetchLI)
                    itemsets[i].setFetchLinkedItems(allFetchLI);

            }
        }

		// nothing to iterate over
		if (null == itemsets || itemsets.length == 0)
			return null;

		int i = 0;
		int iMax = 0;
		// iMax sums the sizes of all sets so that progress covers the whole run; for example, sets
		// of 30 and 70 give 100.
		Iterator[] itIs = new Iterator[itemsets.length];
		for (int j = 0; j < itemsets.length; j++)
		{
			ITrigoObjectSet itemset = itemsets[j];
			itIs[j] = itemset.getIterator();
			iMax = iMax + itemset.getSize();
		}
		int iMaxItemSet = itIs.length - 1;
		int indexItemSet = 0;
		Iterator it = itIs[indexItemSet];
		Object ret = null;
		
		for (pushStackFrame(varstack); /* no check */ ; /* no exec*/ )
		{
			try
			{
		        // Skips exhausted iterators, moving no further than the last set, so empty sets in
		        // the middle are passed over.
		        while (!it.hasNext())
				{
					if (indexItemSet == iMaxItemSet) break; // finished all set
					indexItemSet++;
					it = itIs[indexItemSet];
				}
				// Stop when the last set has no next element
				if (!(indexItemSet == iMaxItemSet && !it.hasNext()))
				{
		            ctx.getPerfLog().beginIteration("Script::run::ForEachCtgItemOperation");
				
					i++;
	                
	                if (progress != null)
	                {
	                    // The check avoids division by zero. With iMax 200, the 25th item reports
	                    // 12, because integer division of 2500 by 200 gives 12.
	                    if (iMax > 0)
	                        progress.setPercentCompleted(i * 100 / iMax);
	                }
	                // Each element is cast to IItem before binding, so the sets must hold items.
	                setVariable(varstack, objName, (IItem)it.next());
	                ret = m_iop.invoke(varstack);
				    ctx.getPerfLog().endIteration("Script::run::ForEachCtgItemOperation");
				}
				else
					break; // finished all items in the set groups
			}
			catch (ReturnBreakContinueException rbce)
			{
				// A continue signal passes both checks, so the loop returns to the iterator
				// search.
				if (rbce.isReturn())
				{
					throw rbce;
				}
				if (rbce.isBreak())
				{
					break;
				}
			}
		}
		
		return null;
	}
}
