/*
 * Builds a drop-down of the objects of one object type (catalog, hierarchy, selection, workflow or
 * collaboration area) that the current user's object groups allow, and turns the posted choice
 * back into an object. getCurrent fills selectTxts and selectValues from a manager lookup filtered
 * by those groups, then hands rendering to DropDownSelectBean; doSelect reads sel_obj_id and
 * sel_obj_name and stores the matching object and its name into the ObjectBean given to the
 * constructor. Both methods branch on obtBean's id, and with a null obtBean neither touches the
 * lists or the bean. The field names registered in getCurrent's FormMapping are the ones doSelect
 * reads, so they must change together.
 */
package common.selectBeans;

import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.workflow.common.WorkflowMgr;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.austinBeans.ObjectBean;
import common.austinBeans.ObjectTypeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenCtgSpcSpecificationTable;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectObject extends DropDownSelectBean {
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	/**
	 * Caches the Class object so classForName runs only when this is still null while the logger
	 * is being set up.
	 */
	static Class selectObjectClass;
	private static Logger logger = Logger.getLogger(selectObjectClass == null ? (selectObjectClass = classForName("common.selectBeans.SelectObject")).getName() : selectObjectClass.getName());
	ObjectTypeBean obtBean;      	//type of object
	/**
	 * Stored only by the four-argument constructor.
	 */
	Object extraBean;               //child bean for objecttype
	public boolean m_bShowNew = true;
	public boolean m_bShowEdit = true;

	public SelectObject(AustinContext ctx, ObjectTypeBean obtBean, ObjectBean objBean) throws AustinException {
		super(ctx, objBean);
		this.obtBean = obtBean;
		// Assigned after super(...) returns, so this value is the one the instance keeps.
		prefix="obj";
	}
	
	public SelectObject(AustinContext ctx, ObjectTypeBean obtBean, ObjectBean objBean, Object extraBean) throws AustinException {
		this(ctx, obtBean, objBean);
		this.extraBean = extraBean;
	}
	
	/**
	 * Returns a stringbuffer of the current select bean for object 
	 * @param request
	 */
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException{
	 	// Registers the two form fields that doSelect later reads back; fmNew and fmEdit are
	 	// cleared on every call.
	 	fmSelect = new FormMapping(url, getSelectBeanString(),nextSequence,new String[] { "sel_obj_name", "sel_obj_id" });
		fmNew = null;
		fmEdit = null;
		if (null != obtBean) { 
			// The object type id picks which manager lookup and which object action apply below.
			int objectType = obtBean.getBean().getId();
			if (objectType == ObjectTypeInfo.Catalog) {
				String [][] ctgAccArray = null;
		 		Object selObj = ctx.getSecurityContext().getSelectBeanSecurityObject(ObjectActionInfo.Catalog__modify_items);
		 		// The catalog list is fetched only when Checks.isSpecIdValid rejects this default
		 		// id.
		 		int ctgSpcId = GenCtgSpcSpecificationTable.ID_DEFAULT_VALUE; // default value
		 		// The security object is read as an Integer and used as the object action for the
		 		// group lookup.
		 		int accessMask = ((Integer) selObj).intValue();
		 		boolean isAdmin = ctx.getSecurityContext().isAdmin();
		 		String methodToCall = "";
		 		if (isAdmin) {
		 			methodToCall = "isAdmin";
		 		}
		 		// Group ids are joined with commas, e.g. [3, 7] becomes "3,7"; "-1" is the
		 		// fallback handed to StringUtils.checkString.
		 		String authObj = DelimitedStringTools.arrayListToDelim(ctx.getSecurityContext().getObjectGroupsWithObjectAction(accessMask), ",");
		 		authObj = StringUtils.checkString(authObj, "-1");
		 		if (!Checks.isSpecIdValid(ctgSpcId)) {
		 			ctgAccArray = CatalogMgr.getCtgAccessibleByCompany(ctx, eff_comp_id, authObj, isAdmin);
		 		}
		 		// Each row gives its display text in column 2 and its value in column 1, e.g. {x,
		 		// "12", "Shoes"} yields the option "Shoes" with value "12". With zero rows the
		 		// arrays keep whatever they held before.
		 		if( 0 != ctgAccArray.length ) {
					selectTxts = new String[ctgAccArray.length];
					selectValues = new String[ctgAccArray.length];

					for( int i=0; i<ctgAccArray.length; i++ ) {
						selectTxts[i] = ctgAccArray[i][2];
						selectValues[i] = ctgAccArray[i][1];
					}
				}
		    } 
		    else if (objectType == ObjectTypeInfo.Hierarchy) {
		 		boolean isAdmin = ctx.getSecurityContext().isAdmin();
		 		String methodToCall = "";
		 		if (isAdmin) {
		 			methodToCall = "isAdmin";
		 		}
				// Hierarchies are listed for groups allowed to modify hierarchy node attributes.
				int actionConst = ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes;
		 		String authObj = DelimitedStringTools.arrayListToDelim(ctx.getSecurityContext().getObjectGroupsWithObjectAction(actionConst), ",");
		 		authObj = StringUtils.checkString(authObj, "-1");
		 		String[][] tmp = CatalogMgr.getCategoryTreesAccessible(ctx, eff_comp_id, authObj, isAdmin);
		 		if( 0 != tmp.length ) {
					selectTxts = new String[tmp.length];
					selectValues = new String[tmp.length];

					for( int i=0; i<tmp.length; i++ ) {
						selectTxts[i] = tmp[i][2];
						selectValues[i] = tmp[i][1];
					}
				}
			}
		else if (objectType == ObjectTypeInfo.Selection) {
		 	boolean isAdmin = ctx.getSecurityContext().isAdmin();
		 	String methodToCall = "";
		 	if (isAdmin) {
		 		methodToCall = "isAdmin";
		 	}
			// Selections are listed for groups allowed to edit rules.
			int actionConst = ObjectActionInfo.Selection__edit_rule;
		 	String authObj = DelimitedStringTools.arrayListToDelim(ctx.getSecurityContext().getObjectGroupsWithObjectAction(actionConst), ",");
		 	authObj = StringUtils.checkString(authObj, "-1");
		 	String[][] tmp = CatalogMgr.getSelectionsAccessibleByCompany(ctx, eff_comp_id, authObj, isAdmin);
		 	if( 0 != tmp.length ) {
				selectTxts = new String[tmp.length];
				selectValues = new String[tmp.length];

				for( int i=0; i<tmp.length; i++ ) {
					selectTxts[i] = tmp[i][2];
					selectValues[i] = tmp[i][1];
					}
				}
			}
	else if (objectType == ObjectTypeInfo.Workflow) {
		 	boolean isAdmin = ctx.getSecurityContext().isAdmin();
		 	String methodToCall = "";
		 	if (isAdmin) {
		 		methodToCall = "isAdmin";
		 	}
			// Workflows use the list action and are fetched through WorkflowMgr rather than
			// CatalogMgr.
			int actionConst = ObjectActionInfo.Workflow__list;
		 	String authObj = DelimitedStringTools.arrayListToDelim(ctx.getSecurityContext().getObjectGroupsWithObjectAction(actionConst), ",");
		 	authObj = StringUtils.checkString(authObj, "-1");
		 	String[][] tmp = WorkflowMgr.getWflAccessibleByCompany(ctx, eff_comp_id, authObj, isAdmin);
		 	if( 0 != tmp.length ) {
				selectTxts = new String[tmp.length];
				selectValues = new String[tmp.length];
				for( int i=0; i<tmp.length; i++ ) {
					selectTxts[i] = tmp[i][2];
					selectValues[i] = tmp[i][1];
					}
				}
			}
	else if (objectType == ObjectTypeInfo.CollaborationArea) {
			 	boolean isAdmin = ctx.getSecurityContext().isAdmin();
		 		String methodToCall = "";
		 		if (isAdmin) {
		 		methodToCall = "isAdmin";
		 		}
				// Collaboration areas also use their list action and WorkflowMgr.
				int actionConst = ObjectActionInfo.CollaborationArea__list;
		 		String authObj = DelimitedStringTools.arrayListToDelim(ctx.getSecurityContext().getObjectGroupsWithObjectAction(actionConst), ",");
		 		authObj = StringUtils.checkString(authObj, "-1");
		 		String[][] tmp = WorkflowMgr.getColAreaAccessibleByCompany(ctx, eff_comp_id, authObj, isAdmin);
		 	if( 0 != tmp.length ) {
				selectTxts = new String[tmp.length];
				selectValues = new String[tmp.length];
				for( int i=0; i<tmp.length; i++ ) {
					selectTxts[i] = tmp[i][2];
					selectValues[i] = tmp[i][1];
					}
				}
			}

		}
		// Rendering is delegated to the parent with the arrays filled above.
		return super.getCurrent(request);
	}
	
	public void doSelect(HttpServletRequest request) throws AustinException {
		// The request is recorded before any branch, even when obtBean is null.
		setRequest(request);
		if (null != obtBean) { 
			int objectType = obtBean.getBean().getId();
			if (objectType == ObjectTypeInfo.Catalog) {
				// The id parameter passes through the matching Checks method before the lookup;
				// the name is taken from the request as posted, not read from the found object.
				ICatalog catalog = ctx.getCatalogMgr().getCatalogById(Checks.checkCatalogId(request.getParameter("sel_obj_id")));
				String sel_obj_name = request.getParameter("sel_obj_name");
				((ObjectBean)bean).setBean(catalog);
				((ObjectBean)bean).setName(sel_obj_name);		
		    } 
		    else if (objectType == ObjectTypeInfo.Hierarchy) {
				// Same pattern as the catalog branch, using the category tree id check and lookup.
				ICategoryTree catTree = ctx.getCatalogMgr().getCategoryTreeById(Checks.checkCategoryTreeId(request.getParameter("sel_obj_id")));
				String sel_obj_name = request.getParameter("sel_obj_name");
				((ObjectBean)bean).setBean(catTree);
				((ObjectBean)bean).setName(sel_obj_name);
			}
		    else if (objectType == ObjectTypeInfo.Selection) {
				// Unlike the other lookups, getSelection also takes the context.
				ISelection selection = ctx.getCatalogMgr().getSelection(ctx,Checks.checkSelectionId(request.getParameter("sel_obj_id")));
				String sel_obj_name = request.getParameter("sel_obj_name");
				((ObjectBean)bean).setBean(selection);
				((ObjectBean)bean).setName(sel_obj_name);
			}
		    else if (objectType == ObjectTypeInfo.Workflow) {
				// Workflow and collaboration area lookups go through the context's WorkflowMgr
				// instead of its CatalogMgr.
				IWorkflow workflow = ctx.getWorkflowMgr().getWorkflowById(Checks.checkWorkflowId(request.getParameter("sel_obj_id")));
				String sel_obj_name = request.getParameter("sel_obj_name");
				((ObjectBean)bean).setBean(workflow);
				((ObjectBean)bean).setName(sel_obj_name);
			}
		    else if (objectType == ObjectTypeInfo.CollaborationArea) {
				ICollaborationArea colArea = ctx.getWorkflowMgr().getCollaborationAreaById(Checks.checkCollaborationAreaId(request.getParameter("sel_obj_id")));
				String sel_obj_name = request.getParameter("sel_obj_name");
				((ObjectBean)bean).setBean(colArea);
				((ObjectBean)bean).setName(sel_obj_name);
			}
		}
	}
	
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the call can sit in
	 * the static logger initializer.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
