package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 *                                                                                          
 * Merge the values of the children's maps, without duplicates, into one
 * map keyed by index
 * <br>
 * 
 */
public class MergeValuesOperation extends COperation {

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " + 
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/MergeValuesOperation.java#1 $";
	private static final String cvsTagName = "$Name$";


	/**
	 * Invoke this operation.
	 * 
	 * @param 							a variable list
	 * @return   						a HashMap that maps the children value by index
	 * @exception AustinException
	 */
    protected Object _invoke(HashMap varList) throws AustinException
	{
		// Values from all child maps are deduplicated through a set, so a value shared by two
		// children appears once.
		HashMap hmMerge = new HashMap();
		HashSet hsTmp = new HashSet();

		// Loop through the children values and put the elements into a HashSet
		for (int i = 0; i < m_alChildren.size(); i++) 
		{
			IOperation iop = (IOperation)m_alChildren.get(i);
			// Every child must yield a HashMap; a null or other type fails here.
			HashMap hmTmp = (HashMap)iop.invoke(varList);


			for (Iterator keys = hmTmp.keySet().iterator(); keys.hasNext(); ) 
			{
				hsTmp.add(hmTmp.get(keys.next()));
			}
		}

		// Copy from the HashSet and map values into hashmap
		int i = 0;
		// Indices are renumbered from "0" in the set's iteration order, which is not the order the
		// children supplied the values; e.g. three distinct values become keys "0", "1", "2".
		for (Iterator iter = hsTmp.iterator(); iter.hasNext(); i++) 
		{
			hmMerge.put("" + i, iter.next());
		}

		return hmMerge;
	}
}
