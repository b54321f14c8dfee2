/*
 * Builds a Go button whose drop-down lists script documents found under a script root path and
 * attached to the current container, plus a popup that hosts a script runner for the chosen
 * script. _init builds the runner, button and popup, then ties this widget's container property to
 * the work-list holder's container, so container changes rebuild the menu and re-evaluate
 * enablement through _setProperty. A click hands the selected path to the runner; when the runner
 * reports done, its result and error are copied here and shown once by the next render. Script
 * lookups share a doc-id list and an id-to-path map that getScriptsForContainer fills once through
 * getScripts and then reuses.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.PopupWidget;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.db.Int1DProcessor;
import common.db.String2DProcessor;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Widget encapsulating the UI which lets the user pick a macro from all of 
 * the available scripts to run on the checked entries. Pops up a 
 * script runner to let the user give inputs and observe the results. 
 * 
 */
public class MacroButton extends AbstractWidget {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(MacroButton.class.getName());

    public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
    public static final IPropertyName PROPERTY_CONTAINER = new PropertyName("container");
    public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled");

    public static final IWidgetName WIDGET_WGOBUTTON = new WidgetName("wGoButton", "GOB", "rendering/ImageButtonWidget");
    public static final IWidgetName WIDGET_WPOPUP = new WidgetName("wPopup", "POP", "rendering/PopupWidget");
    public static final IWidgetName WIDGET_WMACROSCRIPTRUNNER = new WidgetName("wMacroScriptRunner", "MSR", "content/MacroScriptRunner");

    /**
     * Set through PROPERTY_WORKLIST_HOLDER and forwarded to the runner; read on each click to
     * count marked entries.
     */
    protected WorkListHolder m_wWorkListHolder;
    protected ImageButtonWidget wGoButton;
    protected PopupWidget wPopup;
    protected MacroScriptRunner wScriptRunner;

    /**
     * Selected value of the button at the last click; an empty string means no script was chosen.
     */
    protected String m_sScriptPath;
    /**
     * Copied from the runner when it reports done; _render writes each message once and then
     * clears it, so later renders do not repeat it.
     */
    protected String m_sResult = null;
    protected String m_sError = null;

    /**
     * True when buildDropDown found no scripts at all; enableDisable then disables the button and
     * popup whatever PROPERTY_ENABLED says.
     */
    protected boolean m_bNoScripts = false;
    
	/**
	 * Every document id under the script root mapped to its path, with the ids also kept as a list
	 * for the SQL IN conditions; both are filled together by getScripts and stay null until the
	 * first lookup.
	 */
	protected HashMap m_docIdToDocPathMap = null;
	protected ArrayList m_docIdsList = null;
    /**
     * @return the IWidgetName for the macro script runner to use for this
     *         button 
     * 
     */
    protected IWidgetName getScriptRunner() {
        return WIDGET_WMACROSCRIPTRUNNER;
    }
    
    protected void _init() throws Exception {
        // Built first because _setProperty forwards the work-list holder to it and the popup needs
        // it as content.
        wScriptRunner = (MacroScriptRunner)buildWidget(getScriptRunner());
        // The runner's done property reaches the second branch of _onchange through this listener.
        wScriptRunner.addAsyncListenerForProperty(this, IClosableWidget.PROPERTY_DONE);

        wGoButton = (ImageButtonWidget)buildWidget(WIDGET_WGOBUTTON);
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
        // Clicks reach the first branch of _onchange through this listener.
        wGoButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "cccccc");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "d4d4d4");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "b4b4b4");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "cccccc");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "cccccc");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_MACRO).toString());
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_RUN_MACRO).toString());
        wGoButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "M");

        wPopup = (PopupWidget)buildWidget(WIDGET_WPOPUP);
        wPopup.setContent("Script Runner", wScriptRunner, wGoButton);
        wPopup.setProperty(PopupWidget.PROPERTY_HEIGHT, "500");
        wPopup.setProperty(PopupWidget.PROPERTY_WIDTH, "700");
        wPopup.setProperty(PopupWidget.PROPERTY_MODELESS, true);

        // With m_bNoScripts still false, this runs enableDisable and leaves the button and popup
        // enabled.
        setProperty(PROPERTY_ENABLED, true);
        setProperty(PROPERTY_WORKLIST_HOLDER, null);
        // The holder starts as null; the pull ties PROPERTY_CONTAINER to the holder's container
        // property, and each container change reaches _setProperty.
        pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
    }

    protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
        if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
            m_wWorkListHolder = (WorkListHolder)value;
            wScriptRunner.setProperty(MacroScriptRunner.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
        } else if (name.equals(PROPERTY_ENABLED)) {
            enableDisable();
        } else if (name.equals(PROPERTY_CONTAINER)) {
            // The menu is rebuilt before enableDisable because m_bNoScripts is computed by
            // buildDropDown.
            buildDropDown();
            enableDisable();
        }
    }

    /**
     * Main MacroScriptRunner window is done or the user clicked on the Go
     * button 
     * 
     * @param relativePath the relative path of the prop that changed
     */
    protected void _onchange(String relativePath) throws AustinException {
        // Go button clicked.
        if (wGoButton.computeRelativePath(relativePath).equals(IActionWidget.PROPERTY_CLICKED)) {
            // With no marked entries, the user gets an alert and the popup is cancelled.
            if (m_wWorkListHolder.countMarked() == 0) {
                wGoButton.setProperty(IActionWidget.PROPERTY_ALERT, m_ctx.getMessage(
                        ResourceList.WIDGETS_INFO_SELECT_ONE_ENTRY).toString());
                wPopup.setProperty(PopupWidget.PROPERTY_CANCEL_POPUP, true);
            }
            
            m_sScriptPath = wGoButton.getPropertyAsString(IActionWidget.PROPERTY_SELECTED_VALUE);
            // An empty selection cancels the popup and leaves the runner's script path unchanged.
            if (m_sScriptPath.equals(""))
            {            
              wPopup.setProperty(PopupWidget.PROPERTY_CANCEL_POPUP, true);
              return;
            }
                      
            // Passed with FORCE; the runner's _setProperty then clears its result and error and
            // forwards the path and flag to its input form.
            wScriptRunner.setProperty(MacroScriptRunner.PROPERTY_SCRIPT_PATH, m_sScriptPath, IWidget.FORCE);
        } else if (wScriptRunner.computeRelativePath(relativePath).equals(IClosableWidget.PROPERTY_DONE))  {
            // Runner finished: close the popup and keep its result and error for the next render.
            wPopup.setProperty(PopupWidget.PROPERTY_CANCEL_POPUP, true);
            m_sResult = (String)wScriptRunner.getProperty(MacroScriptRunner.PROPERTY_RESULT);
            m_sError = (String)wScriptRunner.getProperty(MacroScriptRunner.PROPERTY_ERROR);
            
            // Invalidates so _render runs and shows the messages.
            invalidate();
        }
    }

    /**
     * @param writer macroScriptRunner modal popup for input, results, menu
     *            list of generic scripts 
     * 
     */
    protected void _render(Writer writer) throws Exception {
        // The popup is always written first; the messages follow only when a run has produced
        // them.
        wPopup.render(writer, this);
        // Each message is wrapped in a span marked refresh and cleared right after being written.
        if (m_sResult != null) {
            writer.write("<span refresh=true>");
            writer.write(UtilBean.showAlert(m_sResult));
            writer.write("</span>");
            m_sResult = null;
            
        }
        if (m_sError != null) {
            writer.write("<span refresh=true>");
            writer.write(UtilBean.showError(m_ctx, m_sError));
            writer.write("</span>");
            m_sError = null;
        }
    }

    /**
     * Populate the menu on the button with scripts. User picks from this, then sets prop in script window. 
     * 
     * @exception AustinException 
     */
    @SuppressWarnings( {"unchecked"})      
    protected void buildDropDown() throws AustinException {
        // No container yet, for example before a work-list holder is set: the menu is left as it
        // is.
        if (getProperty(PROPERTY_CONTAINER) == null) {
            return;
        }
        
        // Keys are full script paths and values are display names from getNameFromPath; a path
        // found by more than one lookup overwrites its earlier entry, so it appears once.
        HashMap menuItems = new HashMap();
        String sGenericScriptPath = getScriptRootPath();
        
        IContainer container = (IContainer)getProperty(PROPERTY_CONTAINER);
        // For a collaboration area, the lookups below use its source container instead.
        if (container.isCollaborationArea()) {
            container = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(container).getSrcContainer();
        }
        String container_type_db = container.getContainerType().db;
        
        // Session key built from container type and root path, e.g. type T and root R give
        // CONTAINERTYPE:T:SCRIPTPATH:R; only the generic list is cached per session, while
        // container-specific lists are queried on every rebuild.
        String ccdGenericScriptsInBucketsKey = "CONTAINERTYPE:" + container_type_db + ":SCRIPTPATH:" + sGenericScriptPath;
        
        String[] sGenericScripts = (String[])m_ctx.getSessionContext().getFromSession(ccdGenericScriptsInBucketsKey);
        if (sGenericScripts == null) {
            // Generic scripts are those stored with container id -2 for this container type.
            sGenericScripts = getScriptsForContainer(container_type_db, -2);
            m_ctx.getSessionContext().saveIntoSession(ccdGenericScriptsInBucketsKey, sGenericScripts);
        }
        
        for (int i = 0; i < sGenericScripts.length; i++) {
            menuItems.put(sGenericScripts[i], StringUtils.getNameFromPath(sGenericScripts[i]));
        }

        // Scripts attached to this exact container id.
        String[] sScripts = getScriptsForContainer(container_type_db,container.getId());
        for (int i = 0; i < sScripts.length; i++) {
            menuItems.put(sScripts[i], StringUtils.getNameFromPath(sScripts[i]));
        } 
        
        // Scripts of a collaboration area's source catalog are added too; any failure is only
        // logged so the rest of the menu is still set.
        if (container.isCollaborationArea()) {
            try {
                ICollaborationArea collab = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(container);
                if (collab != null) {
                    IContainer srcCatalog = collab.getSrcContainer();
                    if (srcCatalog != null) {
                        String[] sSourceScripts = getScriptsForContainer(srcCatalog.getContainerType().db,srcCatalog.getId());			    		    
                        for (int i = 0; i < sSourceScripts.length; i++) {
                            menuItems.put(sSourceScripts[i], StringUtils.getNameFromPath(sSourceScripts[i]));           
                        }
                    }
                }
            } catch (Exception e) {
                logger.error("error in displaying src catalogs preview scripts", e);
            }
        }
        
        wGoButton.setProperty(IActionWidget.PROPERTY_OPTIONS, menuItems);
        // Default selection: the first container script, else the first generic script, else none.
        if (sScripts.length > 0) {   
           wGoButton.setProperty(IActionWidget.PROPERTY_SELECTED_VALUE, sScripts[0]);
        }
        else {           
           if (sGenericScripts.length > 0) { 
             wGoButton.setProperty(IActionWidget.PROPERTY_SELECTED_VALUE, sGenericScripts[0]);
           }
        }
        
        // Example: no generic, container or source scripts gives an empty map, so enableDisable
        // disables the button.
        m_bNoScripts = menuItems.size() == 0;
     }
    
    /**
     * encapsulate the hardcoded value to allow subclasses to change it 
     * 
     */
    protected String getScriptRootPath() {
        return DirectoriesEnum.ENTRY_MACRO_SCRIPTS_DIR_ENUM.str;
    }
    
    /**
     * if the user does not have the ability to run macro scripts (or there
     * are none) then disable the button!
     */
    protected void enableDisable() {
        // Example: PROPERTY_ENABLED true with no scripts gives false; the button and popup always
        // receive the same value.
        boolean bEnable = !m_bNoScripts && getPropertyAsBoolean(PROPERTY_ENABLED);
        wGoButton.setProperty(IActionWidget.PROPERTY_ENABLED, bEnable);
        wPopup.setProperty(PopupWidget.PROPERTY_ENABLED, bEnable);
    }
    
    /**
     * Looks up the paths of the scripts under the script root path that are
     * attached to the given container type and container id.
     * 
     * @param containerOfCatalog the container type db value
     * @param container_id the container id
     * @return the script paths found, empty if there are none
     */
    @SuppressWarnings("unchecked")
	protected String[] getScriptsForContainer (String containerOfCatalog, int container_id) {
        // Timed in the perf log between this begin and the matching end before the final return.
        m_ctx.getPerfLog().beginIteration("MacroButton::getScriptsForContainer");
        // The document cache is loaded on first use and reused for every later lookup by this
        // widget.
        if ((m_docIdsList == null) || (m_docIdToDocPathMap == null)) {
        	String rootPath = getScriptRootPath();
        	getScripts (rootPath);
        }
        String[] docPathForContainer = new String[]{};
        // No documents under the root: returns an empty array without querying.
        if (m_docIdsList.size() == 0) {
        	return docPathForContainer;
        }
        // Self-join on the attribute table: t0 matches the container id attribute and t1 the
        // container type attribute of the same document, both for the current company and both
        // limited to ids in the cached list.
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT t0.doa_doc_id FROM tdoc_doa_doc_attributes t0, tdoc_doa_doc_attributes t1");
        sql.append (" WHERE t0.doa_doc_id = t1.doa_doc_id");
        sql.append (" AND t0.doa_name = " + "'" + DocAttrsEnum.CONTAINER_ID_ENUM.db + "'");
        sql.append (" AND t0.doa_value = " + "'" + container_id + "'");
        sql.append (" AND t1.doa_name = '" + DocAttrsEnum.CONTAINER_TYPE_ENUM.db + "'");
        sql.append (" AND t1.doa_value = " + "'" + containerOfCatalog + "'");
        sql.append (" AND t0.doa_cmp_id = " + m_ctx.getCompanyId());
        // fixInStatementMaxExpression builds the IN condition from the cached id list.
        sql.append(" AND " + DelimitedStringTools.fixInStatementMaxExpression("t0.doa_doc_id in", m_docIdsList, false));
        sql.append (" AND t1.doa_cmp_id = " + m_ctx.getCompanyId());
        sql.append(" AND " + DelimitedStringTools.fixInStatementMaxExpression("t1.doa_doc_id in", m_docIdsList, false));
		
		// Each returned id is mapped back to its path through the cache; map keys are strings,
		// hence the concatenation with an empty string.
		int[] docIdsForContainer = (int[]) m_ctx.getDBContext().newQuery(sql.toString()).execute(Int1DProcessor.inst());
		// A null result leaves the empty array.
		if (docIdsForContainer != null) {
			docPathForContainer = new String[docIdsForContainer.length];
			for (int i=0; i<docIdsForContainer.length; i++) {
				docPathForContainer[i] = (String)m_docIdToDocPathMap.get("" + docIdsForContainer[i]);
			}	
		}
        m_ctx.getPerfLog().endIteration("MacroButton::getScriptsForContainer");
		return docPathForContainer;
    }    
    
    /**
     * Loads the ids and paths of all documents below the given root path.
     * 
     * @param rootPath the document path to search under
     * @throws AustinException
     */
	@SuppressWarnings("unchecked")
	protected void getScripts(String rootPath) throws AustinException {
		// Both caches are replaced with new empty ones before querying.
		m_docIdToDocPathMap = new HashMap();
		m_docIdsList = new ArrayList();
		// Ensures a leading slash, e.g. scripts/macros becomes /scripts/macros and an empty root
		// becomes /.
		if (rootPath.length() == 0 || rootPath.charAt(0) != '/') {
			rootPath = "/" + rootPath;
		}
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT dhi_doc_id, dhi_doc_path from tdoc_dhi_doc_hierarchy");
		sql.append (" WHERE dhi_cmp_id=" + m_ctx.getCompanyId());
		// Prefix match: every document whose path starts with the root, at any depth.
		sql.append("   AND dhi_doc_path like  '" + rootPath + "%'");
		
		String[][] foundDocs = (String[][]) m_ctx.getDBContext().newQuery(sql.toString()).execute(String2DProcessor.inst());
		
		// Each row holds the id in column 0 and the path in column 1; a null result leaves both
		// caches empty.
		for (int i=0; foundDocs !=null &&  i<foundDocs.length; i++) {
			m_docIdToDocPathMap.put(foundDocs[i][0], foundDocs[i][1]);
			m_docIdsList.add(foundDocs[i][0]);
		}
	}

}
