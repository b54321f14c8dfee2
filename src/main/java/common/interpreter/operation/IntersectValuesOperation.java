/*
 * Intersects the value sets of the maps returned by each child, ignoring their keys. Values are
 * compared with equals and hashCode. For example, children {a:1, b:2} and {x:2, y:3} give {"0":
 * 2}. With no children the result is empty, and every child is still invoked after the
 * intersection becomes empty.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class IntersectValuesOperation extends COperation {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/IntersectValuesOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

	protected Object _invoke(HashMap p_hmParamValues) throws AustinException {
		HashMap returnList = new HashMap();

		HashSet current = new HashSet();
		for(int i =0; i < m_alChildren.size(); i++ ) {
			HashSet valueList = new HashSet();
			// Each child must return a HashMap, and only its values are kept, so duplicate values
			// collapse into one.
			HashMap iter = (HashMap)((IOperation) m_alChildren.get(i)).invoke(p_hmParamValues);
		         
			Iterator itr = iter.keySet().iterator();
		    while (itr.hasNext()) {
				Object o = iter.get(itr.next());
				valueList.add(o);
			}
			// This set collects the values of this child that were also present in every earlier
			// child. The first child seeds it with all of its values.
			HashSet union = new HashSet();
			Iterator i_itr = valueList.iterator();
			while(i_itr.hasNext()) {
				Object o = i_itr.next();
				// Always add first item
				if(i == 0) {
					union.add(o);
				} else {
					// The item is part of the list, add it to the intersection
					if(current.contains(o))
						union.add(o);
				}
			}
			current = union;
		} 
		// Keys are assigned in HashSet iteration order, so which value gets "0" is unspecified.
		int i = 0;
		Iterator itr = current.iterator();
		while(itr.hasNext()) {
			returnList.put(""+i,itr.next());
			i++;
		}
		return returnList;
	}
}
