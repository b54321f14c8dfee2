package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IUnique;

import common.austinBeans.CatalogBean;
import common.austinBeans.CategoryTreeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.CallDebrisMethods;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 *  SelectCategoryTree is part of the selectBean hierarchy.
 *  SelectCategoryTree handles selection of a category tree.
 *  It displays a dropdown box so the user can choose a particular
 *  category tree.
 *  The choice can be limited to the trees of one catalog, or a
 *  particular tree can be left out, by passing it in the constructor.
 */

public class SelectCategoryTree extends DropDownSelectBean {
	/**
	 * Prefix "ctr" plus the bean's which-string keeps form names apart when several tree selectors
	 * are on one page.
	 */
	public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean,
			Object priv) throws AustinException {
		super(ctx, bean);
		prefix = "ctr" + bean.getWhichString();
		m_priv = priv;
	}

	// with a second question
	public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean,
			Object priv, String question) throws AustinException {
		super(ctx, bean, question);
		prefix = "ctr" + bean.getWhichString();

		m_priv = priv;
	}

	// constructor if we only want the trees of one catalog displayed
	public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean,
			CatalogBean ctgBean, Object priv) throws AustinException {
		// A catalog limits the list to its trees and turns off the option to create a new tree.
		this(ctx, bean, priv);
		this.ctgBean = ctgBean;
	}

	// constructor leaving out the given category tree
	public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean,
			CategoryTreeBean ctrToAvoid, Object priv) throws AustinException {
		// The avoided tree and every tree linked to it as a parent are left out of the list.
		this(ctx, bean, priv);
		avoidThisOne = ctrToAvoid;
	}

	// and the same with a second question
	public SelectCategoryTree(AustinContext ctx, CategoryTreeBean bean,
			CategoryTreeBean ctrToAvoid, Object priv, String question)
			throws AustinException {
		this(ctx, bean, priv, question);
		avoidThisOne = ctrToAvoid;
	}

	static final boolean bSHOW_SKIP = true;
	static final boolean bDONT_SHOW_SKIP = false;

	public void setShowAllContainer() {
		m_showAllContainer = true;
	}

	/**
	 * This method outputs the default before text.
	 * 
	 * @return The before text of the super class.
	 */
	public StringBuffer getBefore() {
		return super.getBefore();
	}

	/**
	 * This builds up a SelectBean Javascript mapping instance and constructs
	 * the drop down options.
	 * 
	 * @return A stringBuffer ready to be dumped out on a JSP page
	 */
	public StringBuffer getCurrent(HttpServletRequest request)
			throws AustinException {
		// The current tree id becomes the preselected dropdown value.
		initialValue = "" + ((CategoryTreeBean) bean).getBeanId();

		String questionPage = Tools.getURL(ctx,
				ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL);
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
				new String[] { "", "sel_ctr_id" });

		fmEdit = new FormMapping(questionPage, "edit", 0, new String[] { "",
				"ctr_id" });
		fmView = null;

		// Creating a new tree is offered only when the choice is not limited to one catalog.
		if (ctgBean != null) {
			fmNew = null;
		} else {
			fmNew = new FormMapping(Tools.getURL(ctx,
					ResourceList.PAGE_OBJ_CTR_CREATE), "new", 1, null);
		}
		// Skip posts sel_ctr_id = -1, the same value doSelect handles by creating a new tree.
		if (bShowSkip) // if we need to be able to skip
			fmSkip = new FormMapping(url, // url for the question page
					// sel_ctr_id= value so we know I didn't set anything
					getSelectBeanString(), nextSequence, null,
					"<input type=hidden name=sel_ctr_id value='-1'>");

		String[][] tree = getCtrIdNamesToDisplay();
		selectTxts = new String[tree.length];
		selectValues = new String[tree.length];
		for (int i = 0; i < tree.length; ++i) {
			selectTxts[i] = tree[i][1];
			selectValues[i] = tree[i][0];
		}
		StringBuffer rc = super.getCurrent(request);
		return rc;
	}

	/**
	 * Returns {id, display name} pairs in dropdown order; with a catalog given, the tree to avoid
	 * is not removed.
	 */
	public String[][] getCtrIdNamesToDisplay() throws AustinException {
		ArrayList catalogTree_summaryList;
		// first let's get the summaries
		if (ctgBean != null) {
			// only this catalog's trees
			ICatalog catg = ctgBean.getBean();
			catalogTree_summaryList = catg.getCategoryTreeList();

			if ( bShowMasterCtgCtrs)
			{
				HashMap hmLinks = catg.getLinkedCatalogs();
				if ( (null!=hmLinks) && (hmLinks.size()>0) ){
					for ( Iterator hmI = hmLinks.keySet().iterator();hmI.hasNext();)
					{
						String thisId = (String)hmI.next();
						ICatalog linkedC = (ICatalog)hmLinks.get(thisId);
						
						ArrayList linkedCalatogTree_summaryList = linkedC.getCategoryTreeList();
						if (( linkedCalatogTree_summaryList != null )&&
							( linkedCalatogTree_summaryList.size() > 0))
						{
							for ( int m=0;m<linkedCalatogTree_summaryList.size();++m)
							{
								// The inner loop only finds whether tree m of the linked catalog
								// is already in this catalog's list, so a tree shared by several
								// catalogs appears once in the dropdown.
								for ( int p=0;p< catalogTree_summaryList.size();++p)
								{
									ICategoryTree catalogTreeObj;
									catalogTreeObj = (ICategoryTree) catalogTree_summaryList.get(p);
									ICategoryTree linkedCatalogTreeObj;
									linkedCatalogTreeObj = (ICategoryTree) linkedCalatogTree_summaryList.get(m);
									if ( catalogTreeObj.getId() == linkedCatalogTreeObj.getId())
									{// this object is in the master catalog as well
										// Removing at m shifts later trees down by one, so m is
										// stepped back to check the tree that now sits at this
										// index.
										linkedCalatogTree_summaryList.remove(m);
										// recheck the element that moved into this index
										--m;
										break;
										
									}
								}
							}
						
							// Only the linked catalog's trees that were not found in this catalog
							// are appended, and they follow this catalog's own trees.
							catalogTree_summaryList.addAll(linkedCalatogTree_summaryList);
						}
					}
				}
			}
		} else {
			// grab all the trees in this store
			catalogTree_summaryList = ctx.getCatalogMgr()
					.getCategoryTreeSummary(m_collaborationAreaIncluded, true);

			// we need to exclude all CCM parents of the avoided tree
			// so that we don't get into a circular reference problem
			// steps to accomplish this are:
			// 1. if avoidThisOne is not null remove it from the list
			// 2. get all the CCM rows whose dstNdId = avoidThisOne.getID()
			// 3. remove all the trees from the list whose id = CCM.srcNdId
			if (avoidThisOne != null) {
				// remove the tree to avoid itself
				for (int i = 0; i < catalogTree_summaryList.size(); ++i) {
					ICategoryTree catalogTreeObj;
					catalogTreeObj = (ICategoryTree) catalogTree_summaryList
							.get(i);
					if (catalogTreeObj.getId() == avoidThisOne.getBean()
							.getId()) {
						// Only the first tree with a matching id is removed, since the loop stops
						// at the break.
						catalogTree_summaryList.remove(i);
						break;
					}
				}

				// now we need to find all the CCM whose dstNdId =
				// avoidThisOne's id

				String[][] rows = CallDebrisMethods.getCcmByDstCtrId(ctx, ctx.getCompanyId(), 
						avoidThisOne.getBean().getVersionId(),
						avoidThisOne.getBean().getVersionId(),
						ctx.getCompanyId(), avoidThisOne.getBean().getId(), 
						avoidThisOne.getBean().getVersionId(), avoidThisOne
								.getBean().getVersionId());
				// Each row's first column is read as the id of a tree to drop; a value that is not
				// a number makes parseInt throw NumberFormatException.
				for (int i = 0; i < rows.length; ++i) {
					for (int j = 0; j < catalogTree_summaryList.size(); ++j) {
						ICategoryTree catalogTreeObj;
						catalogTreeObj = (ICategoryTree) catalogTree_summaryList
								.get(j);
						// Ids are compared as primitive values, so equal ids match even when they
						// come from different tree objects.
						if (catalogTreeObj.getId() == Integer
								.parseInt(rows[i][0])) {
							catalogTree_summaryList.remove(j);
							break;
						}
					}
				}
			} // end if avoidThisOne is not null
		} // end of else part of if ctgBean is not null

		// With setShowAllContainer one extra slot is kept at the end for the "all" entry, so three
		// trees give a four-row array.
		int nHierarchy = catalogTree_summaryList.size();
		int nDiff;
		if (m_showAllContainer == true)
			nDiff = 1;
		else
			nDiff = 0;
		String[][] names = new String[nHierarchy + nDiff][2];

		// these come back as IDs, but need to display names...
		for (int i = 0; i < nHierarchy; i++) {
			ICategoryTree catalogTreeObj;
			catalogTreeObj = (ICategoryTree) catalogTree_summaryList.get(i);
			
			// Collaboration area or hierarchy flags are added only when collaboration areas are
			// part of the list; otherwise the name stands alone.
			String strFlags = "";

			if (m_collaborationAreaIncluded) {
				if (catalogTreeObj.isCollaborationArea()) {
					strFlags = ctx.getMessage(
							ResourceList.SELECTBEANS_INFO_COLLAB_AREA)
							.toString();
				} else {
					strFlags = ctx.getMessage(
							ResourceList.SELECTBEANS_INFO_HIERARCHY)
							.toString();
				}
			}

			names[i][0] = catalogTreeObj.getId() + "";

			names[i][1] = catalogTreeObj.getName() + strFlags;
		}

		if (m_showAllContainer == true) {
			// Value -2 is read back by doSelect as a request for all category trees.
			names[nHierarchy][0] = "-2";
			names[nHierarchy][1] = CategoryTreeBean.getAllCategoryTreeName(ctx);
		}

		return names;
	}

	/**
	 * The select action will set the replies of the underlying category tree:
	 * "-1" creates a new tree, "-2" selects all trees, any other value selects
	 * the tree with that id.
	 */
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);
		// sel_ctr_id is the result of the form processing...
		String ID = ((ServletRequest) request)
				.getParameter("sel_ctr_id");
		CategoryTreeBean ctreeBean = (CategoryTreeBean) this.bean;

		// -1 comes from the skip form and -2 from the "all" entry; any other value must pass
		// checkCategoryTreeId.
		if ("-1".equals(ID)) {
			ICategoryTree newTree = ctx.getCatalogMgr().newCategoryTree();
			ctreeBean.setBean(newTree);
		} else if ("-2".equals(ID)) {
			ctreeBean.setAllCategoryTrees(true);
		} else {
			int ctgTreeId = Checks
					.checkCategoryTreeId(((ServletRequest) request)
							.getParameter("sel_ctr_id"));
			ICategoryTree tree;
			// With a catalog given, the id is looked up within that catalog only.
			if (ctgBean == null) {
				tree = ctx.getCatalogMgr().getCategoryTreeById(ctgTreeId);
			} else {
				tree = ctgBean.getBean().getCategoryTree(ctgTreeId);
			}
			ctreeBean.setBean(tree);
		}
	}

	/*
	 * Passes on whether a valid category tree has been selected. With no
	 * underlying tree, it counts as selected.
	 */
	public StringBuffer getAfter() {
		// With no tree set, the step counts as selected.
		boolean selected = true;

		IUnique coll = ((CategoryTreeBean) bean).getBean();
		if (coll != null) {
			selected = Checks.isCategoryTreeIdValid(coll.getId());
		}

		return super.getAfter(selected);
	}

	public void setShowMasterCtgCtr(boolean b) {
		bShowMasterCtgCtrs = b;
	}

	public void setShowSkip(boolean showSkip) {
		bShowSkip = showSkip;
	}

	public void setCollaborationAreaIncluded(boolean ifc) {
		m_collaborationAreaIncluded = ifc;
	}

	public boolean getCollaborationAreaIncluded() {
		return m_collaborationAreaIncluded;
	}

	boolean m_collaborationAreaIncluded = false;
	CatalogBean ctgBean;
	CategoryTreeBean avoidThisOne = null;
	Object m_priv = null;
	boolean bShowSkip = false;
	boolean bShowMasterCtgCtrs = false;
	private boolean m_showAllContainer;

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract"
			+ " with IBM Corp.";

}
