/*
 * Builds a page URL string from a page-kind name and a map of argument objects. The options map is
 * read like a script array keyed "0", "1", "2", and each kind checks the types of its arguments,
 * takes its base URL from Tools.getURL and appends query parameters. Bad arguments or kinds are
 * reported in the returned string, such as one starting "Error --", "Not yet supported", or
 * "ERROR" for an empty name.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.locale.ResourceList;
import common.menu.Tools;

import java.util.ArrayList;
import java.util.HashMap;

//==================================================================
//Gets the String URL version of the page specified
//==================================================================
public class GenGetPageURLOperation extends COperation {

    /**
     * Evaluates to the page kind, such as ITEM_LIST, ITEM, COLAREA_STEP, COLAREA_ENTRY or
     * CATEGORY.
     */
    protected IOperation m_iopPageName = null;

    /**
     * Evaluates to the argument map, whose keys are the positions "0", "1", ... as strings.
     */
    protected IOperation m_iopAOptions = null;

    protected void _init(ArrayList formalParameterList) throws AustinException {
        m_iopPageName = (IOperation) formalParameterList.get(0);
        m_iopAOptions = (IOperation) formalParameterList.get(1);
    }

    protected Object _invoke(HashMap daMapCtxt) throws AustinException {
        // get the database context
        AustinContext db = (AustinContext) COperation.getVariable(daMapCtxt, ScriptContextEnum.CTX_ENUM.db);

        String strURL = "";
        String strRawURL = "";
        String strPageName = null;
        HashMap map = null;
        IUnique ctg = null;
        IUnique itm = null;
        IUnique ctr = null;
        // Never changed here, so the CATEGORY URL always carries bStandAlone=true.
        boolean bStandAlone = true;

        if (m_iopPageName != null) {
            strPageName = (String) m_iopPageName.invoke(daMapCtxt);
        }
        if (m_iopAOptions != null) {
            map = (HashMap) m_iopAOptions.invoke(daMapCtxt);
        }
        // A null or empty page name skips every branch and yields "ERROR".
        if (strPageName != null && !strPageName.equals("")) {

            // ===============================================================
            // Return URL based upon the page passed in
            // ===============================================================
            if("ITEM_LIST".equals(strPageName)){
                // Scans every argument and keeps the last category tree, category and catalog it
                // sees, so their order does not matter: {"0": catalog, "1": tree, "2": category}
                // fills all three.
                for( int x=0; x<map.size(); x++ ){
                    Object obj = map.get(""+x);
                    // The tree is tested before the category, and the else means an object stored
                    // as a tree is not also stored as a category.
                    if( obj instanceof ICategoryTree ){
                        ctr = (ICategoryTree)obj;
                    }
                    else if ( obj instanceof ICategory){
                         ctg =(ICategory)obj;
                    }
                    
                    // A separate if, not else-if: the catalog goes into itm, which later supplies
                    // ctg_id.
                    if( obj instanceof ICatalog){
                        itm =(ICatalog)obj;
                    }  
                }
                // All three are needed; with catalog 5, tree 7 and category 9 the URL ends
                // ?ctg_id=5&ctr_id=7&cat_id=9.
                if( ctg != null && itm!=null && ctr != null){
                    strRawURL = Tools.getURL(db,ResourceList.PAGE_OBJ_ITEM_LIST_POPUP);
                    strURL = strRawURL +"?";
                    strURL += "ctg_id="+itm.getId();
                    strURL += "&ctr_id="+ctr.getId();
                    strURL += "&cat_id="+ctg.getId();
                }
                else {
                    strURL = "Error -- Object must be an item list";
                }
               
            }else if("ITEM".equals(strPageName)){
               ICatalog ctn = null;
               IUnique  entry = null;
                // Argument 0 is the catalog and argument 1 its primary key; the key is built by
                // string concatenation, so an absent key becomes "null".
                Object obj = map.get("0");
                String key = ""+map.get("1");
                 
                if( obj instanceof ICatalog){
                    ctn = (ICatalog)obj;
                    // The entry lookup is cast to IItem, so the entry found must be an item.
                    entry = (IItem)ctn.getEntryByPrimaryKey(key);
                } 
                // Both catalog and entry must be resolved; the link then carries their ids
                // together with fixed version parameters.
                if( ctn != null && entry!=null ){
                    strRawURL = Tools.getURL(db,ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY);
                    strURL = strRawURL +"?";
                    strURL += "doit=modify_item_in_data_entry";
                    strURL += "&catalog_id="+ctn.getId();
                    strURL += "&item_id="+entry.getId();
                    strURL += "&version_id=999999999";
                    strURL += "&ctg_version_id=0";
                }
                else {
                    strURL = "Error -- Object must be an Item";
                }
            }else if("COLAREA_STEP".equals(strPageName)){
                ICollaborationArea ca = null;
                Object  obj = null;
                // Argument 0 is the collaboration area and argument 1 the text path of a step in
                // that area's workflow.
                obj = map.get("0");
                IStepAtPath stepAtPath = null;
                 
                if( obj instanceof ICollaborationArea){
                    ca = (ICollaborationArea)obj;
                }
                String step_id = ""+map.get("1");
                
                if( ca != null ){
                    // The step is only resolved when an area was supplied, because the workflow id
                    // comes from the area.
                    stepAtPath = StepAtPath.getByTextPath(db, ca.getWorkflow().getId(), step_id);
                }
              
                // For area 3 and step 8 the URL ends
                // ?doit=edit_col_area_items&wfl_step_id=8&ca_id=3.
                if( ca != null && stepAtPath!=null ){
                    strRawURL = Tools.getURL(db,ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP);
                    strURL = strRawURL +"?";
                    strURL += "doit=edit_col_area_items";
                    strURL += "&wfl_step_id="+stepAtPath.getId();
                    strURL += "&ca_id="+ca.getId();
                }
                else {
                    strURL = "Error -- Object must be an Item";
                }
            }
            else if("COLAREA_STEP".equals(strPageName)){
            	Object obj = map.get("0");
    			if( !(obj instanceof ICollaborationArea)) {
    				return "Error -- Object must be a collaboration area";
    			}
    			ICollaborationArea ca = (ICollaborationArea)obj;
    			
    			String strStepPath = ""+map.get("1");
    			IStepAtPath step = null;
    			try {
    				// Can we find a step at this path
    				step = StepAtPath.getByTextPath(db, ca.getWorkflow().getId(), strStepPath);
    			}
    			catch(Exception e) {}
    			if( step == null ) {
    				return "Error -- Invalid Step";
    			}

    			String strUrl = Tools.getURL(db,ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP);
    			strUrl += "?doit=edit_col_area_items";
    			strUrl += "&wfl_step_id="+ step.getId();
    			strUrl += "&ca_id=" + ca.getId();
    			
    			return strUrl;
            }
            else if("COLAREA_ENTRY".equals(strPageName)){
            	// 1st object is collaboration area
            	Object obj = map.get("0");
    			// COLAREA_ENTRY takes three arguments (area, step path, entry key), and each one
    			// is checked in turn with an early error return.
    			if( !(obj instanceof ICollaborationArea)) {
    				return "Error -- Object must be a collaboration area";
    			}
    			ICollaborationArea ca = (ICollaborationArea)obj;
    			
    			// 2nd argument is step path
    			String strStepPath = ""+map.get("1");
    			IStepAtPath step = null;
    			// Here the step comes from the StepAtPath constructor; any exception is swallowed
    			// and leaves step null, which is reported just below.
    			try {
    				// Can we find a step at this path
    				step = new StepAtPath(db,strStepPath,ca.getWorkflow().getId());
    			}
    			catch(Exception e) {}
    			if( step == null ) {
    				return "Error -- Invalid step";
    			}

    			// 3rd argument is entry key
    			String strEntryKey = ""+map.get("2");
    			IUnique entry = null;
    			// The entry key is looked up in the area's own container, not in a catalog
    			// argument.
    			IContainer ctn = ca.getContainer();
    			try {
    				// Can we find the entry with this key
    				entry = ctn.getEntryByPrimaryKey(strEntryKey);
    			}
    			catch(Exception e) {}
    			if( entry == null ) {
    				return "Error -- Invalid item";
    			}

    			// Now return the link to the page where this entry can be edited
    			String strUrl = Tools.getURL(db,ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP);
    			// This is the same page as the step link, but doit=edit_col_area_item with the
    			// extra entry_id opens a single entry.
    			strUrl += "?doit=edit_col_area_item";
    			strUrl += "&wfl_step_id="+step.getId();
    			strUrl += "&ca_id=" + ca.getId();
    			strUrl += "&entry_id=" + entry.getId();
    			
    			return strUrl;
            }
            // ===============================================================
            // Return a URL for a category data entry page
            // ===============================================================
			else if( "CATEGORY".equals(strPageName) ) {
				// CATEGORY takes one argument, the category itself; its tree comes from
				// category.getContainer(), cast to ICategoryTree.
				Object obj = map.get("0");
				Object currentCtg = null;
				if( !(obj instanceof ICategory)) {
					return "Error -- Object supplied must be a category";
				}

				// Get the Category and the parent category tree for that category
				ICategory category =(ICategory)obj;
				ICategoryTree categoryTree = (ICategoryTree)category.getContainer();

				// Category 12, version 3 and tree 4 give
				// ...?name=popup_category&bStandAlone=true&doit=view_category&category_id=12&version_id=3&ctr_id=4.
				strURL = Tools.getURL(db,ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY);
				strURL += "?name=" + "popup_category";
				strURL += "&bStandAlone=" + bStandAlone;
				strURL += "&doit=view_category";
				strURL += "&category_id=" + category.getId();
				strURL += "&version_id=" + category.getVersionId();
				strURL += "&ctr_id=" + categoryTree.getId();

				return strURL;
			}
            else {
                // Any non-empty kind not matched above falls through to here.
                strURL = "Not yet supported";
            }
        }
        else {
            strURL = "ERROR";
        }
 
        return strURL;
    }
}
