/*
 * Script operation that drops one destination from a source category's mappings in a category tree
 * map. It reads the current destination ids for the source category and rebuilds the list of
 * destination categories without the one named. That list is written back with setMappings,
 * replacing the old mappings.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.element.interfaces.IUnique;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removecategorytreemapping'(pCategoryMap, pCategory, pDstCategory):
   removes the mapping from the source category to the destination category. */
public class GenRemoveCategoryTreeMappingOperation extends COperation {
	protected IOperation m_iopCm = null;
	protected IOperation m_iopCateg1 = null;
	protected IOperation m_iopCateg2 = null;
	public GenRemoveCategoryTreeMappingOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopCm = (IOperation) args.get(0);
		m_iopCateg1 = (IOperation) args.get(1);
		m_iopCateg2 = (IOperation) args.get(2);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		ICategoryTreeMap catMap = (m_iopCm != null) ? (ICategoryTreeMap)m_iopCm.invoke(ht) : null;
		ICategory category = (m_iopCateg1 != null) ? (ICategory)m_iopCateg1.invoke(ht) : null;
		IUnique dstCategory = (m_iopCateg2 != null) ? (ICategory)m_iopCateg2.invoke(ht) : null;
		// The ids come back as a MultiTypeList and are read by position with getInt.
		MultiTypeList catIds = catMap.getDstCategoryIdList(category.getId());
		// keep every mapped destination except the one being removed
		ArrayList l = new ArrayList();
		for(int i= 0; i < catIds.size(); i++){
			// Matching is by id, so a destination that appears more than once is dropped every
			// time. If it is not mapped at all, the same list is written back.
			if(dstCategory.getId() != catIds.getInt(i)){
				// Each kept id is turned back into a category from the map's destination tree,
				// since setMappings takes categories rather than ids.
				l.add(catMap.getDst().getCategory(catIds.getInt(i)));				
			}
		}
		catMap.setMappings(category, l);
		return null;
	}
	
}
