/*
 * Rewrites the stored order of one parent category's children. setupOrdering must run first: it
 * loads the current child list into m_res, where the first column of each row is a child id,
 * clears the parent's ordering detail rows, and prepares the reusable detail record m_odd. Callers
 * then set a source and a target, either directly or through setTargetIndex and
 * checkTargetIndexValidity, before moveEntryInOrdering writes one detail row per child in the new
 * order.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.OrderingElementType;
import common.error.AustinException;
import common.gendb.GenCtgOddOrdDetail;
import common.gendb.GenCtgOddOrdDetailTable;
import common.gendb.GenCtgOrdOrdering;
import common.logger.Logger;
import common.util.CallDebrisMethods;

public class CategoryOrdering 
{
	public final static String copyright =
	"Licensed Material - Property of Examplesoft , 5724-I68. " +
	"(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static Logger logger = Logger.getLogger(Category.class.getName());
	
	private AustinContext m_ctx;
	private ICategoryTree m_ctr;
	private Category m_parent;
	private OrderingElementType m_ord_type;
	private GenCtgOrdOrdering m_ord;
	
	private GenCtgOddOrdDetail m_odd;
	private String[][] m_res;
	
	private int m_ctgId, m_ctrId;
	
	private int m_sourceId = NOT_SET;
	private int m_targetId = NOT_SET;
	private int m_catParentId;
	private int m_targetIndex = NOT_SET;
	/**
	 * The flag records whether an index was set, because m_targetIndex starts at NOT_SET (-1).
	 */
	private boolean m_btargetIndex = false; //To get around lack of NULLvalue
	
	private int m_current_version, m_old_version;
	
	private static final int NOT_SET = -1;
	
	public CategoryOrdering(AustinContext ctx, Category parent, int ctgId,
				OrderingElementType ord_type, GenCtgOrdOrdering ord)
		throws AustinException
	{
		m_ctx = ctx;
		m_parent = parent;
		m_ctgId = ctgId;
		m_ord_type = ord_type;
		m_ord = ord;
	    
		m_ctr = m_parent.getCategoryTree();
		m_ctrId = m_ctr.getId();
	}
	public void setTargetIndex(int index) {
	    m_btargetIndex = true;
	    m_targetIndex = index;
	}
	public void setSourceId(int source) {
	    m_sourceId = source;
	}
	public void setTargetId(int target) {
	    m_targetId = target;
	}
	
	/**
	 * Needs m_res loaded by setupOrdering. It fails when there are fewer than two children, when
	 * no index was set, or when the index is out of range. With three children, index 3 fails with
	 * "Largest possible=2".
	 */
	public void checkTargetIndexValidity() throws AustinException {
		if (m_res == null)
			throw new AustinException("No ordering found");
	    	else if (m_res.length == 0)
	    		throw new AustinException("The Category has no children, so cannot be reordered.");
	    	else if (m_res.length == 1) 
	    		throw new AustinException("The Category has one child, cannot reorder onto itself.");
	    	else if (m_btargetIndex == false) 
	    		throw new AustinException("Index not set");
		else if (m_targetIndex < 0)
		    	throw new AustinException(
				"Negative index supplied " + m_targetIndex + ". This is invalid.");
		else if (m_targetIndex >= m_res.length)
		    	throw new AustinException(
				"Index too big: Supplied=" + m_targetIndex +
				" Largest possible=" + new Integer(m_res.length-1));
		else {		
			// On success the index is turned into the child id at that position, so
			// moveEntryInOrdering can use it as its target.
			m_targetId = Integer.parseInt(m_res[m_targetIndex][0]);
			if (m_targetId == m_sourceId)
				throw new AustinException(
				    "The index references the child Entry. Cannot reorder onto self");
		}
	}
	
	/**
	 * Reloads the ordering on every call and searches it in a straight line, so the result is the
	 * child's zero-based position in the current order.
	 */
	public int getPositionOfEntry(IEntry child) throws AustinException {
		getOrderingFromDatabase();
		int entryId = child.getId();
		for (int i =0; i < m_res.length; i++) {
			if(entryId == Integer.parseInt(m_res[i][0]))
				return i;
		}
		throw new AustinException("The Entry was not a child of the Category." );
	}
	
	public void setupOrdering()
		throws AustinException
	{
		getOrderingFromDatabase();
		
		//delete duplicate, or next version info from the database. NEXTVERSION = 999999999
		int oddnum = GenCtgOddOrdDetailTable.delByOrderingVersionAndTypeAndParentId(m_ctx, 
				m_ctx.getCompanyId(), m_ord.getId(), m_ord_type.db, m_catParentId, m_current_version, 999999999 )
				+ QueryExec.updateOddNextVersionByParentOrderingAndType(m_ctx,
				m_old_version, m_ctx.getCompanyId(), m_ord.getId(), m_catParentId, m_ord_type.db, 999999999);
				
		// Child id and order start as NOT_SET and are filled in for each row by
		// addEntryToOrdering.
		m_odd = new GenCtgOddOrdDetail( m_ctx.getCompanyId(), m_ord.getId(), 
		    			m_ctgId, m_ctrId, m_catParentId, NOT_SET, m_ord_type.db,
		    			NOT_SET, m_current_version, 999999999);
	}
	
	public void moveEntryInOrdering(boolean blistBefore)
		throws AustinException
	{
		int counter = 0;
		int settingId = 0;
		int listAfter = 0;
		int count = -1;
		boolean flag = false;
		
		if (m_targetId == NOT_SET || m_sourceId == NOT_SET)
			throw new AustinException("Both target and source entry ids need to be set. " +
						  "m_targetId=" + m_targetId + " m_sourceId=" + m_sourceId);
		// When blistBefore is true, the source is written just before the target; otherwise it is
		// written just after it. The unused one of the two markers stays NOT_SET, which no child
		// id matches.
		if (blistBefore) { // add before or after the target id
			listAfter = NOT_SET;
			settingId = m_targetId;
		}
		else {
			listAfter = m_targetId;
			settingId = NOT_SET;
		}
		
		// Every child except the source is written in its old order, and the source is written
		// next to the target. Example: children 10, 20, 30, source 30, target 10, blistBefore
		// true. This writes 30 as order 0, 10 as order 1 and 20 as order 2, and skips the old
		// place of 30.
		for (int i = 0; i < m_res.length; i++) { 
			count = Integer.parseInt(m_res[i][0]);
			
			//check to see if m_sourceId exists, in case it lost parent/child relationship before move
			if (count == m_sourceId)
				flag = true;
			
			if (count == settingId)
				addEntryToOrdering(m_sourceId,counter++);	
			if (count != m_sourceId)
				addEntryToOrdering(count,counter++);
			if (count == listAfter)
				addEntryToOrdering(m_sourceId,counter++);

		}
		// By this point the detail rows have already been inserted, because the check runs only
		// after the loop.
		if (flag == false)
			throw new AustinException("A Category child Entry move attempted, but the Entry to be moved"
					+ " was not a Child Entry of the Category.");
	}
	
	private void getOrderingFromDatabase()
		throws AustinException
	{
	    m_current_version = m_ctx.getCatalogMgr().getCurrentVersion();
		m_old_version = m_current_version - 1;

	    m_catParentId = m_parent.getId(); 
	    
		// Category-to-category ordering reads the child nodes; every other type reads the items in
		// the category.
		if (m_ord_type == OrderingElementType.CATEGORY_CATEGORY_ENUM) {
		        m_res = CallDebrisMethods.treeExplorerExpandNodeWithOrdering(m_ctx, m_ctgId, 
		        		999999999, 999999999, m_ctrId, m_catParentId, m_ord.getId(), m_ord_type.db);
		}
		else {		                                                                             
			m_res = CallDebrisMethods.treeExplorerGetItemsInCategoryWithOrdering(m_ctx, 
					999999999, 999999999, m_ctgId, m_ctrId, m_catParentId, 
					m_ord.getId(), m_ord_type.db);
		}
	}
	
	/**
	 * The same m_odd record is changed and inserted on each call. Its first argument becomes the
	 * child id.
	 */
	private void addEntryToOrdering(int ctrId, int order)
		throws AustinException
	{
		m_odd.setChildId(ctrId);
		m_odd.setOrder(order);
		GenCtgOddOrdDetailTable.insert(m_ctx,m_odd);
	}
}
