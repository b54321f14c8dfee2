package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICtgAccessPrv;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.db.AbstractRsProcessor;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCduDefaultViewUser;
import common.gendb.GenSecCduDefaultViewUserTable;
import common.gendb.GenSecCvdCtgViewDetail;
import common.gendb.GenSecCvdCtgViewDetailTable;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.gendb.GenSecRolRole;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectTypeInfo;
import common.security.interfaces.ISecurityAccessHandler;
import common.util.Checks;
import common.util.Const;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CtgView implements ICtgView
{
    	public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp."; 	

        private static Logger logger = Logger.getLogger(CtgView.class.getName());
        
	/** This is the current austin context */
	AustinContext m_ctx;

	/** the container that this view belongs to */
	IContainer m_container; 	

	/** the name of the view */
	String m_sViewName ;

	/** database ID of the view*/
	int m_iViewId;

	/** subview  */
	CatalogViewEnum m_subView;

	/** cached list of Attribute Paths associated with this View */
	String m_aAttrPaths[] = null;

	/** cached list of Attribute Ids associated with this View */
	int m_aAttrIds[] = null;

	/** cached list of Catalog-specific Attribute Paths associated with this View */
	String m_aCatSpecAttrPaths[] = null;

	/** cached list of Catalog-specific Attribute Ids associated with this View */
	int m_aCatSpecAttrIds[] = null;

	/** the key is the ViewNodeHolder, and the value is the ViewValueHolder */
	private HashMap m_hmHolderToValue ;

	/** the key is attr group id and the value is the AttrGroupHolder */
	private HashMap m_hmAttrGroupIdToHolder ;

	/** this array contains list of AttrGroup Ids that have been configured in this View */
	private int[] m_aAttrGroupIds = null;

	/** Locale information for each of the attribute group ids in this view, used to filter
	    out locale specific nodes that should not be displayed. Language neutral nodes are
	    always included. The key is an attribute group id, and the value is a Set of Locale
	    strings or empty strings for the locales that are OK to display for the user. */
	private Map m_hmLocalesSetForAttrGroupId = null;

	/** This is the list of tabs that have been defined inside of this view */
	ArrayList m_ctgTabs = null;
	
	/** This is the list of tabs that need to be deleted from DB. */
        ArrayList m_deleteTabs = new ArrayList();
        
        private IWorkflowStep m_wflStep = null;
        
        /** When true, nodes that don't display for the user's valid locales are
           filtered out of the view. It is set when a workflow step is given. */
        private boolean m_bRestrictLocales = true;
        
         /** the set of valid locales of the user for the container of this view */
        private Set m_validLocaleSet = null;        
        

        /** 
         * This is a cache for the Selection level permissions.
         * 
         * The key is a selection id (Integer) and the Value is another HashMap
         *  for that selection. The key of this hash table is again Integer and it 
         * represents a role id. The resultant value is another HashMap with the following structure:
         * The key is the Integer representing the object_action_id, and the 
         * values are Booleans that represent the access to that object.
	 */
	private static HashMap s_hmSelectionIdToRolePrivMap = null;
	
	/**
	 * This is a cache for the containerIds and ctrIds for selections.
	 */
	private static HashMap s_hmSelectionIdToContainerInfo = null;


    /**
    * Constructor
    * 
    * @param ctx
    * @param sViewName
    * @param container
    * @param subView
    * @param hmHolderToValue: key is NodeHolder and value is ViewValueHolder
    * @param hmAttrGroupIdToHolder
    * 
    * @throws AustinException
    */
    public CtgView
    (
        AustinContext		ctx,
        String				sViewName,
        IContainer 		container,	
        CatalogViewEnum	subView,
        HashMap 			hmHolderToValue,
        HashMap 			hmAttrGroupIdToHolder
    )
    throws AustinException
    {
        this(ctx,sViewName,container,subView,hmHolderToValue,hmAttrGroupIdToHolder,null, true);
    }
    
    /**
    * Constructor with a workflow step. The view is then restricted to just those 
    * elements that match the step.
    * 
    * @param ctx
    * @param sViewName
    * @param container
    * @param subView
    * @param hmHolderToValue: key is NodeHolder and value is ViewValueHolder
    * @param hmAttrGroupIdToHolder
    * @param wflStep
    * @param bUseLocaleRestrictions
    * 
    * @throws AustinException
    */
    public CtgView
    (
        AustinContext		ctx,
        String				sViewName,
        IContainer 		container,	
        CatalogViewEnum	subView,
        HashMap 			hmHolderToValue,
        HashMap 			hmAttrGroupIdToHolder ,
        IWorkflowStep     wflStep,
        boolean bUseLocaleRestrictions
    )
    throws AustinException
    {
            this(ctx, Checks.CTG_VIEW_ID_DEFAULT_VALUE,
                  sViewName, container, subView,hmHolderToValue,hmAttrGroupIdToHolder,
                  wflStep, bUseLocaleRestrictions);
    }

/**
    * Constructor for a view with the given id.
    * 
    * @param ctx
    * @param viewId
    * @param sViewName
    * @param container
    * @param subView
    * @param hmHolderToValue: key is NodeHolder and value is ViewValueHolder
    * @param hmAttrGroupIdToHolder
    * 
    * @throws AustinException
    */    
    public CtgView
    (
        AustinContext		ctx,
        int                  viewId,
        String				sViewName,
        IContainer 		container,	
        CatalogViewEnum	subView,
        HashMap 			hmHolderToValue,
        HashMap 			hmAttrGroupIdToHolder 
    )
    throws AustinException
    {
    	this(ctx,viewId,sViewName,container,subView,hmHolderToValue,hmAttrGroupIdToHolder , null);
    }

    /**
    * Constructor with a workflow step. The view is then restricted to just those 
    * elements that match the step.
    * 
    * @param ctx
    * @param viewId
    * @param sViewName
    * @param container
    * @param subView
    * @param hmHolderToValue
    * @param hmAttrGroupIdToHolder
    * @param wflStep
    * 
    * @throws AustinException
    */
    public CtgView
    (
        AustinContext		ctx,
        int                  viewId,
        String				sViewName,
        IContainer 		container,	
        CatalogViewEnum	subView,
        HashMap 			hmHolderToValue,
        HashMap 			hmAttrGroupIdToHolder,
        IWorkflowStep     wflStep
    )
    throws AustinException
    {
        this(ctx,viewId,sViewName,container,subView,hmHolderToValue,hmAttrGroupIdToHolder,wflStep, true);
    }
    /**
    * Constructor with a workflow step. The view is then restricted to just those 
    * elements that match the step.
    *
    * The last boolean argument is not used; locale restrictions are applied
    * whenever a workflow step is given.
    * 
    * @param ctx
    * @param viewId
    * @param sViewName
    * @param container
    * @param subView
    * @param hmHolderToValue
    * @param hmAttrGroupIdToHolder
    * @param wflStep
    * @param bUseCompleteLocale
    * 
    * @throws AustinException
    */
    public CtgView
    (
        AustinContext		ctx,
        int                  viewId,
        String				sViewName,
        IContainer 		container,	
        CatalogViewEnum	subView,
        HashMap 			hmHolderToValue,
        HashMap 			hmAttrGroupIdToHolder,
        IWorkflowStep     wflStep,
        boolean           bUseCompleteLocale
    )
    throws AustinException
    {
	    m_ctx = ctx;
	    m_container = container;
	    m_iViewId = viewId;
	    m_sViewName = sViewName;
	    m_subView = subView;

	    // A null map here is filled lazily on first use by getHmHolderToValue.
	    setHmHolderToValue(hmHolderToValue);
		m_wflStep = wflStep;
		// Locale restrictions follow the workflow step alone. The boolean argument of this
		// constructor is never read.
		m_bRestrictLocales = (wflStep!=null);
	m_hmAttrGroupIdToHolder = hmAttrGroupIdToHolder;

	    // This needs m_hmAttrGroupIdToHolder set first. A null map fails in buildAttrGroupIdList.
	    buildAttrGroupIdList();
	    
	    // Anything that is not a catalog is treated as a category tree when the user's valid
	    // locales are looked up.
	    if(container instanceof ICatalog ){
		m_validLocaleSet = m_ctx.getSecurityContext().getValidLocalesForUserForCatalog(m_container.getId());
	    }else{
		m_validLocaleSet = m_ctx.getSecurityContext().getValidLocalesForUserForCategoryTree(m_container.getId());
	    }
    }

    /*An array of int for Attribute Group Ids being configured. This array of int will be used
    to construct query instead of using the hashmap of AttrGroupHolder
    */
    private void buildAttrGroupIdList()
    {
    	// A FullHashMap means every group applies, so the id list is left empty rather than
    	// listing groups.
    	if(m_hmAttrGroupIdToHolder instanceof CtgAccessPrv.FullHashMap ){
	    m_aAttrGroupIds = new int[] { } ;
	    return ;
    	}

	// Keys are attribute group ids stored as Strings. Checks.checkAttrGroupId converts each one,
	// and an empty map gives a zero-length array.
	m_aAttrGroupIds= new int[m_hmAttrGroupIdToHolder.size()];
	if( m_hmAttrGroupIdToHolder.size() < 1 ) return;
	
	Set set = m_hmAttrGroupIdToHolder.keySet();
	int iCount = 0;	    
	for(Iterator iter = set.iterator(); iter.hasNext();)
	{
		String sAttrGroupId = (String) iter.next(); 
		m_aAttrGroupIds[iCount++] = Checks.checkAttrGroupId(sAttrGroupId);
	}
    }

    /**
    * Replace the default view of a user for a container. No new default is
    * stored when the view id is -1 or -2.
    * 
    * @param ctx
    * @param iCompanyId
    * @param iContainerId
    * @param containerType
    * @param iUserId
    * @param iViewId
    * 
    * @throws AustinException
    */
    public static void setDefaultViewForUser(AustinContext ctx, int iCompanyId, int iContainerId,
        SessionBeanEnum containerType, int iUserId, int iViewId)
    throws AustinException
    {
        GenSecCduDefaultViewUserTable.delByObjectUser(ctx, iCompanyId, iContainerId, containerType.db, iUserId);
        // -1 and -2 are not stored as user defaults. The old default is still removed, so passing
        // one of them just clears the user's choice.
        if (iViewId != -1 && iViewId != -2)
        {
            GenSecCduDefaultViewUserTable.insert(ctx,
                new GenSecCduDefaultViewUser(iCompanyId, iUserId, iContainerId, containerType.db, iViewId));
        }
        // The cached default view for this container is invalidated after the change.
        ctx.getCtgViewMgr().cleanCacheForDefaultView(containerType, iContainerId);
    }

    /**
    * Store the changed tabs and delete the removed tabs.
    * 
    * @throws AustinException
    */
    public void tabsToDB()
    throws AustinException
    {
        // Tab orders are compacted to 0..n-1 before saving, so stored orders stay contiguous.
        reorderTabs();
        for (int i = 0; i < getTabsCount(); i++)
        {
            CtgTab tab = (CtgTab) getTabs().get(i);
            // Only changed tabs are written, with command 2. Tabs queued for deletion are written
            // with command 1.
            if (tab.hasTabChanged())
                tab.toDB(2);
        }
        for (int i = 0; i < getDeleteTabs().size(); i++)
        {
            ((CtgTab) getDeleteTabs().get(i)).toDB(1);
        }
    }

    /**
    * Store to database. Nothing is stored for the system default view
    * or for commands other than 0, 2 and 3.
    * 
    * @param iDbCommandEnum database command
    * @return true if the view was stored
    * 
    * @throws AustinException
    */
    public boolean toDB(int iDbCommandEnum)
    throws AustinException
    {	
    	// The system default view (-2) is never persisted.
    	if(m_iViewId == -2 ){
	            /** we don't make any entries into the system default view */
		return false;
    	}
           
    	int iCmd = iDbCommandEnum;
    	// Only commands 0, 2 and 3 store the view. All of them delete and rewrite it, and any
    	// other command is ignored.
    	if (0 != iCmd && 3 != iCmd && 2 != iCmd)
    	{
	    return false;
    	}

	int iCompanyId = m_ctx.getCompanyId();
	int iContainerId = m_container.getId();
	SessionBeanEnum containerTypeEnum = SessionBeanEnum.getEnumFromDbName(m_container.getType());
                               
	/**
	 * Delete right away in the DB. 
	 */
	if (Checks.isCtgViewIdValid(m_iViewId))
	{
	    GenSecCvdCtgViewDetailTable.delByViewIdSubView(
		m_ctx, iCompanyId, m_iViewId, m_subView.num);
	    GenSecCviCtgViewTable.delById(
		m_ctx, iCompanyId, m_iViewId);
	    m_ctx.getCtgViewMgr().cleanCacheForView(
		containerTypeEnum, iContainerId, m_iViewId);
	}                
	else
	{
	    m_iViewId = GenSecCviCtgViewTable.getSequence (m_ctx);

	}
	GenSecCviCtgView viewRow = new GenSecCviCtgView(
	    iCompanyId,
	    iContainerId,
	    m_container.getTypeEnum().db,
	    m_sViewName,
	    m_iViewId) ;                    

	GenSecCviCtgViewTable.insertAll 
	    (m_ctx,
	    viewRow);

	// One detail row per attribute group, carrying the group's order and viewable flag.
	Iterator iter = m_hmAttrGroupIdToHolder.entrySet().iterator();
	while( iter.hasNext()){
	    Map.Entry entry = (Map.Entry) iter.next() ;
	    AttrGroupHolder holder = (AttrGroupHolder) entry.getValue();
	    char cViewable = holder.getViewable();

	    // Only 'E' and 'V' may be stored. Any other value aborts the store after the header row
	    // has already been written.
	    if (cViewable != 'E' && cViewable != 'V')
	    {
		throw new AustinException("CtgView.java: Invalid viewable value:" + cViewable); 
	    }
									      
	    GenSecCvdCtgViewDetail viewDetailRow = new GenSecCvdCtgViewDetail(
	    iCompanyId,
	    m_iViewId,
	    holder.getAttrGroupId(),
	    m_subView.num,
	    cViewable,
	    holder.getOrder());
                    
	    GenSecCvdCtgViewDetailTable.insert(
		m_ctx,
		viewDetailRow);
	}                
	return true; 
    }

    public int getViewId()
    {
	    return m_iViewId;
    }
    
    public String getName()
    {
	    return m_sViewName ;
    }

    public String getType()
    {
	    return "View";
    }
    
    public CatalogViewEnum getSubView()
    {
	    return m_subView;
    }

    public IContainer getContainer()
    {
	    return m_container;
    }

    // Manipulate the Tabs //////////        
        
    /**
     * Add a tab to this view.
     * 
     * @param ctgTab
     * @throws AustinException
     */
    public void addCtgTab( CtgTab ctgTab )
    throws AustinException
    {
        ArrayList tabs = getTabs();
        if ( null == tabs )
            return;

        // Tabs that belong to another view are silently ignored.
        if(this != ctgTab.getCtgView())
            return;

        tabs.add( ctgTab );

        /**
         * Reset the tab order.
         */

        reorderTabs();
    }

    public void insertCtgTabAt( CtgTab ctgTab, int iIndex )
    throws AustinException
    {
        ArrayList tabs = getTabs();
        if ( null == tabs )
            return;

        if(this != ctgTab.getCtgView())
            return;

        // An out-of-range index, negative or past the end, appends the tab.
        if ( iIndex >= tabs.size() || iIndex < 0 )
            tabs.add( ctgTab );
        else
            tabs.add( iIndex, ctgTab );


        /**
         * Reset the tab order.
         */

        reorderTabs();
    }

    public void removeCtgTabAt( int iIndex )
    throws AustinException
    {
        ArrayList tabs = getTabs();
        ArrayList deleteTabs=getDeleteTabs();
        if ( null == tabs )
            return;

        if(null == deleteTabs)
            return;

        // Removal is delegated to the tab itself. A negative index is not guarded and fails on
        // get.
        if (iIndex < tabs.size())   {
            ((CtgTab) tabs.get(iIndex)).deleteTab() ;
        }
    }

    public CtgTab getTabById( int iTabId )
    {
            CtgTab tab = null;

            int iTabsCnt = getTabsCount();
            for (int i = 0; i < iTabsCnt; i++)
            {
                    tab = (CtgTab)getTabs().get( i );
                    if (tab.getTabId() == iTabId)
                        return tab;
            }

            return null;
    }

    /**
     * Get a tab with the given tab name. 
     * 
     * @param sTabName
     * @return
     */
    public CtgTab getTabByName(String sTabName){
	
        CtgTab tab = null;
	    int iTabsCnt = getTabsCount();
        for (int i = 0; i < iTabsCnt; i++) {
		tab = (CtgTab)getTabs().get( i );
		if (sTabName.equals(tab.getTabName())) {
		    return tab;
		}
        }
        return null;	    
    }
            
    /**----------------------------------------------------------------------------------
     * make tab order contiguous (0 to n)
     *----------------------------------------------------------------------------------*/
    public void reorderTabs()
    {
        int iTabCnt = getTabsCount();
        CtgTab ctgTab;
            
        for (int i = 0; i < iTabCnt; i++)
        {
            ctgTab = (CtgTab)getTabs().get( i );
            if (ctgTab.getTabOrder() != i)
                ctgTab.setTabOrder( i );
        }
    }

    public ArrayList getTabs()
    {
	// Tabs are loaded once. A load failure is logged and leaves an empty list, so the view then
	// reports no tabs.
	if( m_ctgTabs == null ){
	    try{
                m_ctgTabs = CtgTab.getTabsByCtgViewContainer( m_ctx, this );
	    }catch( AustinException ae ){
		logger.error( ae );
                m_ctgTabs = new ArrayList();
	    }
	}
	return m_ctgTabs;
    }
        
    public ArrayList getDeleteTabs()
    {
        return m_deleteTabs ;
    }    

    public int getTabsCount()
    {
        return ( getTabs().size() );
    }

    public boolean isUseTabs()
    {
        return ( getTabs().size() > 0 );
    }

    /**
     * This function returns true if the input node is displayed as tabular node 
     * in the given tab. This returns false otherwise.
     * 
     * @param node
     * @param tabIdx
     * @return
     */
    public boolean isTabular(
        INode node,
        int tabIdx
    ) throws AustinException
    {
        // tabIdx must be a valid index into getTabs(). Nodes that are not rows of the tab are not
        // tabular.
        ArrayList tabRowList = ((CtgTab)getTabs().get( tabIdx )).getOrderedTabRow();
        for (int i = 0; i < tabRowList.size(); i++)
        {
            CtgTabRow tabRow = (CtgTabRow) tabRowList.get( i );
            if (node.getId() == tabRow.getNodeId())
                return tabRow.getDisplayTabular();
        }
        return false;
    }
    
	/**
	 * Checks if the user has permission for the input node, that is, 
	 * even if it is viewable permission only, it returns true.
     *
     * This should be used when trying to determine if a user can
     * access the value.
	 * 
	 * @param node
	 * @return
	 */
	public boolean isPermissionAvailable(INode node) {
		return isPermissionAvailable(node.getId());
	}
	
	/**
	 * Checks if the user has permission for the input nodeId, that is, 
	 * even if it is viewable permission only, it returns true.
     *
     * This should be used when trying to determine if a user can
     * access the value.
	 * 
	 * @param nodeId
	 * @return
	 */	
	public boolean isPermissionAvailable(int nodeId)
	{
		return isPermissionAvailable(new ViewNodeHolder(nodeId));
	}

	/**
	 * Checks if the user has permission for the input ViewNodeHolder, that is, 
	 * even if it is viewable permission only, it returns true.
	 * 
	 * @param aHolder
	 * @return
	 */
	protected boolean isPermissionAvailable(ViewNodeHolder aHolder)
	{
		// Any map entry, 'V' or 'E', counts as permission.
		return (null != getHmHolderToValue().get(aHolder));
	}

	/**
	 * Checks if the user has the view permission for the input node.
	 * @param nodeId
	 * @return
	 */
	public boolean isViewable(int nodeId)
	{
		return isViewable(new ViewNodeHolder(nodeId));
	}

	/**
	 * Checks if the user has the view permission for the input ViewNodeHolder 
	 * @param holder
	 * @return
	 */
	protected boolean isViewable(ViewNodeHolder holder) {
		return (null != getHmHolderToValue().get(holder));
	}

	/**
	 * Checks if the user has edit permission for the input node.
	 * @param nodeId
	 * @return
	 */
	public boolean isEditable(int nodeId)
	{
		return isEditable(new ViewNodeHolder(nodeId));
	}
    
    public boolean isEditable(
        int nodeId,
        IEntry entry
    )
    {
        return isEditable(new ViewNodeHolder(nodeId), entry);
    }

    public boolean isEditable(
        INode node,
        IEntry entry
    )
    {
        return isEditable(new ViewNodeHolder(node), entry);
    }

	/**
	 * Checks if the user has edit permission for the input node.
	 * @param node
	 * @return
	 */
	public boolean isEditable(INode node ) 
	{
		return isEditable(node.getId());
	}

	/**
	 * Checks if the user has edit permission for the input ViewNodeHolder.
	 * @param holder
	 * @return
	 */
	protected boolean isEditable(ViewNodeHolder holder) {
            return isEditable(holder, null);
	}
    
    protected boolean isEditable(
        ViewNodeHolder holder,
        IEntry entry
    )
        {
            /** When a workflow step is set, the step decides whether a node
                is editable.
            */
            
            if( m_wflStep != null ){

                try{
                    INode node = holder.getNode( m_ctx );
                    if(( node != null )
                       && !node.isRoot()
                       && node.isGrouping()
                       ){
                        /** if a node is a grouping node, all of its children
                            must be included in the workflow step. If they aren't,
                            the grouping node is considered non-editable itself. */
                        ArrayList childList = node.getChildrenList();
                        if( ( childList != null) &&
                            ( childList.size() > 0 )
                        ){
                            return areAllChildNodesIncluded( childList );
                        }
                    }
                    else
                    {
                        return ( m_wflStep.isNodeIncluded( holder.getNodeId() ));
                    }
                }catch(AustinException ae){
                    ae.printStackTrace();
                }                
            }   
            // A checked out attribute is not editable. A null entry
            // skips this check.
            if( entry != null ){
                // A checked-out attribute is read-only even when the view grants 'E'.
                if( entry.isAttributeCheckedOut( holder.getNodeId() )) return false;
            }
		ViewValueHolder valueHolder = (ViewValueHolder) getHmHolderToValue().get(holder);
		// Only 'E' means editable. A 'V' value or no entry at all is not.
		return (null != valueHolder && 'E' == valueHolder.getViewable());
	}
        
        private boolean areAllChildNodesIncluded( ArrayList childList ){
            boolean bResult = true;
            // Depth first: any descendant missing from the step makes the whole subtree
            // non-editable. A grouping child must have all its own children included and also be
            // included itself.
            for(int i=0;i<childList.size(); i++){
                INode node = (INode) childList.get(i);
                ArrayList grandchildList = node.getChildrenList();
                if( ( grandchildList != null) &&
                    ( grandchildList.size() > 0 ) &&
                    ( !areAllChildNodesIncluded( grandchildList )
                    )){
                    bResult = false;
                    break;
                }
                if ( !m_wflStep.isNodeIncluded( node.getId() )){
                    bResult = false;
                    break;
                }
            }
            return bResult;
        }

	public boolean isSystemView( )
	{
		/** This is the system-defined default view */
        return m_ctx.getMessage( ResourceList.CATALOG_INFO_SYSTEM_DEFAULT ).toString().equals( m_sViewName );
	}

    public boolean isDefaultView() throws AustinException
    {
        return m_ctx.getCtgViewMgr().isDefaultView(m_container, m_iViewId);
    }

	/**
	 * This returns the mapping between nodeHolders and view values.
	 * If not present, the function will build up the hashmap by
	 * calling the builder for view and CAP. The hashmap 
	 * is then cached.
	 * 
	 * @return
	 */
	public HashMap getHmHolderToValue( )
	{
	    // The map is built lazily and cached for this view object. A failed build falls back to a
	    // FullHashMap, which is logged, and is not retried.
	    if (m_hmHolderToValue == null)
	    {
				try
				{
					HashMap hmCapHolder = null;
					ICtgAccessPrv capPrv = null ;
					// A collaboration area has no CAP of its own, so the CAP of its source
					// container applies.
					if(m_container.isCollaborationArea()){
					    /* use the source container of the collaboration area 
					     * to get the CAP
					     */
					    ICollaborationArea collabArea = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(m_container);
					    capPrv =   m_ctx.getCtgViewMgr().getCAPByCtgUser(collabArea.getSrcContainer());
					}else{
					    capPrv =   m_ctx.getCtgViewMgr().getCAPByCtgUser(m_container);
					}
                                     
		    // A FullHashMap CAP stands for unrestricted access. The CAP map stays null, and the
		    // view builder then applies no CAP filter.
		    if( !(capPrv.getHmAttrGroupHolder() instanceof CtgAccessPrv.FullHashMap )){
		    	hmCapHolder =  buildHolderHashMapForCap( capPrv.getHmAttrGroupHolder() ) ;
		    }
					
                    m_hmHolderToValue = buildHolderHashMapForView( hmCapHolder );
				}catch(AustinException ae){
					m_hmHolderToValue = new CtgAccessPrv.FullHashMap() ;
					logger.error(ae);
				}			
		}
        	return m_hmHolderToValue;
	}
	/**
	 * @param hashMap
	 */
	private void setHmHolderToValue(HashMap hashMap) {
		m_hmHolderToValue = hashMap;
	}

	public HashMap getHmAttrGroupHolder() { return m_hmAttrGroupIdToHolder; }
	public int[] getListofAttrGroupIds() { return m_aAttrGroupIds; }
       
        public String getAttributeIdQuery() {
            return m_ctx.getCatalogMgr().getAttributeIdQueryForAttrGroupIds(getListofAttrGroupIds());
        }
    
        public Map getLocalesSetForAttrGroupId() {
            if(m_hmLocalesSetForAttrGroupId == null) {
                /** Get the information once and cache it here */
                m_hmLocalesSetForAttrGroupId = AttrGroup.bulkGetLocalesByIds(m_ctx,m_aAttrGroupIds);
            }
            return m_hmLocalesSetForAttrGroupId;

        }

    /**
    * This function takes in a list of EntryNodes. It converts each of them
    * to a ViewNodeHolder objects, gets the ViewValue for that Holder, and checks if they 
    * need to be part of View. Lastly, it orders them and returns the ordered list of input EntryNodes.
    * 
    * @param nodeList
    * @param iLevelType
    * @return
    * @throws AustinException
    */
    public ArrayList orderAttribsAsEntryNodes(ArrayList nodeList, int iLevelType)
            throws AustinException {
        ArrayList nodeHolderList = new ArrayList(nodeList.size());
        for (int i = 0; i < nodeList.size(); i ++) {
            EntryNode en = (EntryNode) nodeList.get(i);
            nodeHolderList.add(new ViewNodeHolder(en));
        }

        /**
         * This sorts the attributes in the correct order.
         */

        orderAttribsAsNodeHolder(nodeHolderList, iLevelType);
        ArrayList retList = new ArrayList(nodeHolderList.size());
        for (int i = 0; i < nodeHolderList.size(); i ++) {
            retList.add(
                ((ViewNodeHolder) nodeHolderList.get(i)). getOriginalObject());
        }           
        return retList;
    }

	/**
	 * This function takes in a list of INodes. It converts each of the nodes
	 * to a ViewNodeHolder objects, gets the ViewValue for that Holder, and checks if they 
	 * need to be part of View. Lastly, it orders them and returns the ordered list of input nodes.
	 * 
	 * @param nodeList
	 * @param iLevelType
	 * @return
	 * @throws AustinException
	 */
	public ArrayList orderAttribsAsNodes(ArrayList nodeList, int iLevelType) 
		throws AustinException 
	{
		ArrayList nodeHolderList = new ArrayList(nodeList.size()) ;
		for( int i=0; i < nodeList.size(); i++ ){
			INode node = (INode) nodeList.get(i);			
			nodeHolderList.add( new ViewNodeHolder(node) );
		}
		
		/**
		 * This sorts the attributes in the correct order.
		 */

		orderAttribsAsNodeHolder(nodeHolderList, iLevelType);

        ArrayList retList = new ArrayList(nodeHolderList.size());
        for (int i = 0; i < nodeHolderList.size(); i ++) {
            retList.add(((ViewNodeHolder) nodeHolderList.get(i)). getOriginalObject());
        }          
		return retList;
	}

    /**
    * This function takes in a subset of entry nodes and extracts
    * those that are for nodes that are part of a tab. The
    * entry nodes are then ordered based on the tab definition.
    * 
    * @param entryNodeList
    * @param iTabIndex
    * @return
    * @throws AustinException
    */
    public ArrayList orderAttribsAsEntryNodesForTab(
        ArrayList entryNodeList,
        int iTabIndex 
    )
    throws AustinException
    {
            ArrayList accThisTab = new ArrayList();
            
            /**
             * Process the list of all top level entry nodes. Keep a list 
             * of their node ids in a HashSet and put them in a map 
             * keyed by their node ids.
             */

            HashSet visibleNodes = new  HashSet();
            HashMap entryNodeMap = new HashMap ();

            for (int i = 0; i < entryNodeList.size(); i++)
            {
                EntryNode entryNode = (EntryNode) entryNodeList.get(i);
                INode  node = entryNode.getNode ();
                visibleNodes.add ("" + node.getId());
                entryNodeMap.put ("" + node.getId(), entryNode);
            }

            /**
             * For each row in tab, extract the node id. find the 
             * entry node by its node id and add it to the list
             * that will be returned.
             */

            ArrayList tabRowList = ((CtgTab)getTabs().get( iTabIndex )).getOrderedTabRow();
                    
            for (int j = 0; j < tabRowList.size(); j++)
            {
                CtgTabRow tabRow = (CtgTabRow) tabRowList.get( j );
                int iNodeId = tabRow.getNodeId();
                        
                /**
                 * Check that this node is among the entry nodes for the entry. 
                 * If yes, get the corresponding entry node and add it to the
                 * list that will be returned.
                 */

                if ( visibleNodes.contains ("" + iNodeId))
                {
                    /**
                     * Only the nodes for which the user has permissions are included.
                     */

                    if (isPermissionAvailable(iNodeId))
                    {
                        EntryNode entryNode = (EntryNode)entryNodeMap.get ("" + iNodeId);                     
                        
                        
                        /**
                         * make sure the specs match
                         */
                        if(tabRow.getSpecId() == entryNode.getNode().getSpec().getId())
                            accThisTab.add (entryNode);                    
                    }
                    else
                    {
                        // see if the node has a shared sub node with a parent that is enabled in the view. 
                        // if yes, then include this node because this would be a viewable virtual node.
                        
                        EntryNode entryNode = (EntryNode)entryNodeMap.get ("" + iNodeId);
                        
                        // A node without permission still shows if its first child is a shared
                        // node and any parent of that shared node, in any spec, is permitted in
                        // the view. Only the first child is checked.
                        ArrayList arrEntryNodes = entryNode.getChildren();
                        if(arrEntryNodes != null && arrEntryNodes.size() > 0){
                            // check if the first subnode is shared node
                            INode subNode = ((EntryNode)arrEntryNodes.get(0)).getNode();
                            if( subNode.isSharedNode()){
                                // get the parents of this shared node for all specs and see if any of those parents
                                // is enabled in the view
                                
                                int parentNodeIds[] = (int[])QueryExec.getDistinctParentNodesAcrossSpecsQ(m_ctx, 999999999, 999999999, subNode.getId()).execute(Int1DProcessor.inst());
                                for(int i=0; i < parentNodeIds.length; i++){
                                    if( isPermissionAvailable(parentNodeIds[i])){
                                        
                                        accThisTab.add(entryNode);
                                        break; // no need to iterate through the array now
                                    }
                                }
                            }                            
                        }                                                   
                    }                        
                }
            }
             
            return ( accThisTab );
    }

    /**
    * This function takes in a subset of nodes and extracts
    * those that are part of a tab. The
    * nodes are then ordered based on the tab definition.
    * 
    * @param nodeList
    * @param iTabIndex
    * @return
    * @throws AustinException
    */
    public ArrayList orderAttribsAsNodesForTab(
        ArrayList nodeList,
        int iTabIndex 
    )
    throws AustinException
    {
            ArrayList accThisTab = new ArrayList();
            
            /**
             * Process the list of all top level attribute nodes. Keep a list 
             * of their node ids in a HashSet and put them in a map 
             * keyed by their node ids.
             */

            HashSet visibleNodes = new  HashSet();
            HashMap attrNodeMap = new HashMap ();

            for (int i = 0; i < nodeList.size(); i++)
            {
                INode node = (INode) nodeList.get(i);
                visibleNodes.add ("" + node.getId());
                attrNodeMap.put ("" + node.getId(), node);
            }

            /**
             * For each row in tab, extract the node id. find the 
             * attribute node by it's node id and add it to the list
             * that will be returned.
             */

            ArrayList tabRowList = ((CtgTab)getTabs().get( iTabIndex )).getOrderedTabRow();
                    
            for (int j = 0; j < tabRowList.size(); j++)
            {
                CtgTabRow tabRow = (CtgTabRow) tabRowList.get( j );
                int iNodeId = tabRow.getNodeId();
                        
                /**
                 * Check that this node is among the attribute nodes. 
                 * If yes, get the corresponding attribute node and add it to the
                 * list that will be returned.
                 */

                if ( visibleNodes.contains ("" + iNodeId))
                {
                    /**
                     * Only the nodes for which the user has permissions are included.
                     */

                    if (isPermissionAvailable(iNodeId))
                    {
                        INode node = (INode)attrNodeMap.get ("" + iNodeId);
                        accThisTab.add (node);
                    }                        
                }
            }
             
            return ( accThisTab );
    }    
    
    
    /**
    * Take in an IEntry, and a list of node ids. 
    * For each node id, call the ViewNodeHolder checker to ensure that it's acceptable.
    * Also, the level type is checked to ensure that only required nodes are kept.
    * 
    * @param aEntry
    * @param aList
    * @param iLevelType
    * @return
    * @throws AustinException
    */
    public ArrayList orderAttribsAsString(
        IEntry aEntry,
        ArrayList aList,
        int     iLevelType
    ) throws AustinException 
    {
        ArrayList nodeHolderList = new ArrayList(aList.size()) ;
        for(int i=0; i < aList.size(); i++ )
        {
            String sNodeId = (String) aList.get(i);
            // Ids must parse as integers. A non-numeric id throws NumberFormatException.
            INode node = aEntry.getNode( new Integer(sNodeId).intValue() );
            nodeHolderList.add(new ViewNodeHolder( node) ); 
        }

        /**
         * This sorts the attributes in the correct order.
         */

        orderAttribsAsNodeHolder(nodeHolderList, iLevelType);

        ArrayList retList = new ArrayList(nodeHolderList.size());
        for (int i = 0; i < nodeHolderList.size(); i ++)
        {
            ViewNodeHolder nodeHolder =  ((ViewNodeHolder) nodeHolderList.get(i)); 
            retList.add(nodeHolder.getNodeId() + "" );
        }           

        return retList;
    }
    
    /**
     * This function takes in a list of node holders and sorts them. After the sort call, 
     * the list will contains the ordered nodes. It also filters out those nodes which the 
     * user does not have permission.
     * 
     * @param nodeHolderList
     * @param iLevelType
     * @return
     * @throws AustinException
     */
    public ArrayList orderAttribsAsNodeHolder(ArrayList nodeHolderList,	int iLevelType) 
    		throws AustinException 
    {   
            for(Iterator iter = nodeHolderList.iterator(); iter.hasNext() ; )
            {
                    ViewNodeHolder holder = (ViewNodeHolder ) iter.next();

                    // Nodes are dropped when they have no view entry, when their level bits miss
                    // iLevelType, or when they are hidden. The list is changed in place and
                    // sorted, and the same list is returned.
                    if ( !isPermissionAvailable(holder)
			    || ((holder.getLevelType() & iLevelType) == 0)
			    || holder.getNode( m_ctx ).isHidden() // filter out hidden nodes.
			    ) iter.remove() ;
            }
		
            // The comparator is given the same map used for filtering, so every remaining holder
            // has a value.
            Collections.sort(nodeHolderList, new ViewComparator( m_ctx, m_container, getHmHolderToValue() ) );
            return nodeHolderList;
    }

            /**
             * This function returns a list of node paths of the attributes
             * available in this view.
             * 
             * @return
             */
    public String[] getAttribPaths( )
    {
            // The paths are rebuilt on every call. The field only keeps the latest result.
            buildAttribPaths();
            return m_aAttrPaths;
    }

    public int[] getAttribIds()
    {
            buildAttribPaths();
            return m_aAttrIds;
    }

    public String[] getCatSpecAttribPaths( ) throws AustinException
    {
            buildCatSpecAttribPaths();
            return m_aCatSpecAttrPaths;
    }

    public int[] getCatSpecAttribIds() throws AustinException
    {
            buildCatSpecAttribPaths();
            return m_aCatSpecAttrIds;
    }

    private void buildCatSpecAttribPaths()
    {
    	// Defaults are set before the try block so that a failure leaves empty arrays in the
    	// cache.
    	String[] aAttrPaths = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
    	int [] aIntIds = Const.JAVA_LANG_INT_EMPTY_ARRAY;

    	try
    	{
            ArrayList secondaryNodeList = new ArrayList() ;
            AbstractList secondaryAttrbuteIds = m_container.getSecondaryAttributeIds();

            HashSet attribIdHashSet = new HashSet ();
            for (Iterator iter = secondaryAttrbuteIds.iterator(); iter.hasNext() ;)
            {
                String attrId = (String) iter.next() ;
                attribIdHashSet.add (attrId) ;
            }
            
            
            /**
             * First prepare a list of say all the nodes found in the 
             * current view and their corresponding node ids.
             */
            
            Set nodeHolders = getHmHolderToValue().keySet();
            
            /**
             * Loop through this set and based on the node id, find the node
             * if the key node id is present in the id list, add this node to 
             * a the secondary node list.
             */
             
            for (Iterator iter = nodeHolders.iterator(); iter.hasNext() ;)
            {
                ViewNodeHolder holder = (ViewNodeHolder ) iter.next() ;

                String nodeIdKey = holder.getNodeId() + "";

                // Secondary attribute ids are compared as Strings, so the node id is converted the
                // same way.
                if (attribIdHashSet.contains (nodeIdKey))
                {
                    INode node = holder.getNode(m_ctx);
                    secondaryNodeList.add ( node );
                }
            }        

            // Level type 2 is also used by buildAttribPaths.
            ArrayList retList = orderAttribsAsNodes(secondaryNodeList, 2);

            int iAttrCount = retList.size();

            aAttrPaths  = new String[iAttrCount];
            aIntIds  = new int[iAttrCount];

            for (int i = 0; i < retList.size(); i++)
            {
                INode node = (INode) retList.get(i);
                aAttrPaths[i] = node.getPath();
                aIntIds[i] = node.getId();
            }        
    	}catch(AustinException ae){
    	}
    	if(null == aAttrPaths){
    	    aAttrPaths = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
    	    aIntIds = Const.JAVA_LANG_INT_EMPTY_ARRAY;
    	}
	    	    
    	m_aCatSpecAttrPaths = aAttrPaths ;
    	m_aCatSpecAttrIds = aIntIds ;
    	
    }
    

	private void buildAttribPaths() {
		// Same as above: empty arrays are kept if building fails.
		String aAttrPaths[] = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
		int aIntIds[] = Const.JAVA_LANG_INT_EMPTY_ARRAY;
    	    
		try
		{
		    ArrayList retList = new ArrayList();
		    // A regular view orders its own holders. The system view instead walks the container
		    // spec's ordered attributes, so that it covers nodes as the spec defines them.
		    if (!isSystemView())
		    {
				ArrayList nodeHolderList = new ArrayList(getHmHolderToValue().keySet());
				nodeHolderList = orderAttribsAsNodeHolder(
					nodeHolderList,
					2);
				retList = new ArrayList(nodeHolderList.size());
				for (int i=0; i < nodeHolderList.size(); i ++)
				{
					INode node = ((ViewNodeHolder) nodeHolderList.
					get(i)). getNode (m_ctx);
		            
					// Apply the user's enabled languages filter to the node being displayed
					// so that we don't show languages that don't match what the user is editing.
					// By default, we're not going to filter.
					boolean bLocaleDisplay = true;
					// Locale filtering applies only when a workflow step was given. The node is
					// used before the null test below, so a holder whose node resolves to null
					// throws NullPointerException here.
					if( m_bRestrictLocales ){
					    // then we have to respect locale problems
					    bLocaleDisplay = node.bDisplayNodeForLocale( m_ctx, m_validLocaleSet );
					}
					if(( null != node ) && bLocaleDisplay )
					    retList.add (node);
				}
		    }
		    else  /** system view */
		    {
		    	ArrayList arrAttrNodes;
		    	
				ISpec spec = m_container.getSpec() ;
		        // A container with no spec gives an empty system view.
		        ArrayList attrNodes = (spec != null ? spec.getOrderedAttributeNodeList() : new ArrayList()) ;
					
		        /** filter out the nodes based on the user's locale. */
			ArrayList filterAttrNodes = new ArrayList( attrNodes.size() );
			for(int j=0;j<attrNodes.size(); j++){
			    INode node = (INode) attrNodes.get(j);
			    boolean bLocaleDisplay = true;
			    if( m_bRestrictLocales ){
				bLocaleDisplay = node.bDisplayNodeForLocale( m_ctx, m_validLocaleSet );
			    }
			    if( bLocaleDisplay ) filterAttrNodes.add( node );
			}

			/** Filter and order the nodes for this view. */
			arrAttrNodes = orderAttribsAsNodes(filterAttrNodes, 2 );
		        retList = arrAttrNodes;
		    }
		
		    int iAttrCount = retList.size();

		    aAttrPaths  = new String[iAttrCount];
		    aIntIds  = new int[iAttrCount];

		    for (int i=0; i < retList.size(); i ++)
		    {
		            INode node = (INode) retList.get(i);
		            aAttrPaths[i] = node.getPath();
		            aIntIds[i] = node.getId();
		    }        
		}catch(AustinException ae){
		        ae.printStackTrace();
		}

		if(null == aAttrPaths){
			aAttrPaths = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
			aIntIds = Const.JAVA_LANG_INT_EMPTY_ARRAY;
		}
			    
		m_aAttrPaths = aAttrPaths ;
		m_aAttrIds = aIntIds ;
    }

    /**
     * Generate the nodeHolder map for the entries
     * of this view.
     * 
     * @param hmViewHolderCap View node to value mapping of the CAP.
     * @return hmHolderToValue Node holder to value mapping
     */
    private HashMap buildHolderHashMapForView( Map hmViewHolderCap )
    {
        final String sPerfString = "CtgView::buildHolderHashMapForView" ;
        m_ctx.getPerfLog().beginIteration(sPerfString);

        // The step entries are built first, and the view rows below are merged into the same map.
        // With no workflow step this map starts empty.
        HashMap hmViewHolder = buildHolderHashMapForWflStep();
        
        // -2 marks the system default view. It has no detail rows, so it is built from the
        // container's core attribute groups instead of the view query.
        if (m_iViewId == -2)
        {
            return buildHolderHashMapForSystemView(hmViewHolder, hmViewHolderCap);
        }

        final HashMap hmViewHolderTmp = (HashMap) hmViewHolderCap;

        // The query is keyed by view id and subview number. An unsaved view id simply returns no
        // rows.
        String query = SQLConstJava.ctgViewBuildHolderHashMapForView(m_iViewId, m_subView.num)  + "" ;
        IQuery qry = new Query(m_ctx, query, null);
        qry.setErrMsg("Failed to execute query");
        try {
		    qry.execute(new AbstractRsProcessor() {
		    	// Numbering continues after the entries already placed by the workflow step map.
		    	// Explicit orders from the two sources therefore never collide. For example, with
		    	// 5 step entries the first view row gets order 5.
		    	private int nodeOrder = hmViewHolder.size() ;
		    	public Object processRecord(AustinContext ctx, ResultSet rs)
			    throws AustinException, SQLException 
			{
		    	    /**
		    	     * if user does not have permission, move to next node.
		    	     * 
		    	     */
	            
		    	    int iSpecId = rs.getInt(1);
			    int iNodeId = rs.getInt(2);
	            
			    char cViewablePermission = rs.getString(3).charAt(0) ;
			    int iAttrGroupId  =  rs.getInt(4);
	            
			    INode node = null;
	            
			    try 
			    {
				ISpec spec = m_ctx.getCatalogMgr().getSpecById(iSpecId);
				if( spec != null )
					node = spec.getINode(iNodeId);
				else
				    return null;
			    }
			    catch(AustinException ae)
			    {
				ae.printStackTrace();
			    }
	            
			    if( node == null )
			    	return null;

			    ViewNodeHolder aHolder = null;
		            
			    /** filter locale specific nodes by the locales of their attribute group */
			    if(node.isLocaleNode()){
				// Locale nodes are kept only if their locale is in the set for their attribute
				// group. A group with no set entry keeps all its locale nodes. The map key is the
				// group id as a String.
				Set localeSet = (Set) getLocalesSetForAttrGroupId().get( iAttrGroupId + "");
				if( ( localeSet != null) && !localeSet.contains( node.getLocale()) ) return null;
			    }
		            
			    aHolder = new ViewNodeHolder(node); 
	            
			    ViewValueHolder viewValueHolder = (ViewValueHolder) 
			    	hmViewHolder.get ( aHolder );

			    // A 'V' row keeps an existing 'E' entry from the workflow step map and only
			    // renumbers it, so a step-granted edit right survives a view-only row. Any other
			    // combination, including a missing entry, is replaced by a new holder carrying
			    // this row's permission and order.
			    if ((viewValueHolder != null) && ( 'V' == cViewablePermission) &&
			    	('E' == viewValueHolder.getViewable()) 
			    )
			    {
			    	viewValueHolder.setOrder( nodeOrder ); 	
			    }
			    else
			    {
			    	viewValueHolder = new ViewValueHolder(nodeOrder, cViewablePermission);
			    }	
				
			    // The CAP map is null when the CAP covers everything (a FullHashMap). In that case
			    // every row of the view is kept as read. Otherwise a node missing from the CAP is
			    // dropped, and a view 'E' is lowered to 'V' when the CAP only grants 'V'.
			    if (hmViewHolderTmp != null)
			    {
				ViewValueHolder capValue = (ViewValueHolder) hmViewHolderTmp.
				get (aHolder);
			    
				// If this holder does not exist in cap hm then don't put 
				// it in view hm
				if (capValue == null)
					return null;
				else if ('V' == capValue.getViewable() && 
				         'E' == viewValueHolder.getViewable()
			    	)	
				{
					// Unless the cap value is 'E' the permission is set to 'V'
				        viewValueHolder = new ViewValueHolder (
				        nodeOrder, 'V' );
				}
			}					
			hmViewHolder.put (aHolder, viewValueHolder) ;
			// The order counter only advances for rows that were actually stored. Skipped rows
			// leave no gaps in the explicit order.
			nodeOrder ++ ;
			return null;
			}
		    });
		} catch (AustinException ae) {
			logger.error(ae);
			ae.printStackTrace();
		}
        m_ctx.getPerfLog().endIteration( sPerfString );
        return  hmViewHolder ;
   	}

    /**
     * Generate the nodeHolder map for the entries
     * of this CAP.
     * 
     * @param hmHolderCap attr group id to AttrGroupHolder mapping.
     * @return hmHolderToValue Node holder to value mapping
     */
    private HashMap buildHolderHashMapForCap(
	    HashMap hmHolderCap
    )
    {
    	final String sPerfString = "CtgViewMgr::buildHolderHashMapForCap" ;
	   m_ctx.getPerfLog().beginIteration( sPerfString );
	    
	   String sCommaIds = StringUtils.getCommaSeperatedEntryIds(hmHolderCap.keySet());	    
	   Map nodeIdPairs = AttrGroup.getSpecNodeIdHashMapForIds(m_ctx, sCommaIds, 999999999);
	    
	   HashMap hmHolderCapNew = new HashMap();
	    
	    /**
    	 * For each attribute group, find the INode for each spec/node id pair
    	 * and put it, keyed by a ViewNodeHolder of the node, with the
    	 * viewable character of the group in the returning hashmap.
    	 * An existing 'E' is kept over a 'V'.
    	 */
	    for (Iterator iter = nodeIdPairs.entrySet() .iterator(); iter.hasNext() ;)
	    {
	    	Map.Entry entry = (Map.Entry) iter.next() ;
	    	String sBaseNodeId = (String) entry.getKey() ;
	    	
    		// Groups from the lookup that are not in the CAP map have no viewable setting and are
    		// skipped.
    		AttrGroupHolder holder = (AttrGroupHolder) hmHolderCap.get(sBaseNodeId);
    		if (holder == null)
    		{
		  continue;
    		}	    	
    		char cViewable = holder.getViewable();

	    	Set indexNodePairs = (Set) entry.getValue();
	    	
	    	
	    	for (Iterator iterNodePairs = indexNodePairs.iterator(); iterNodePairs.hasNext() ;)
	    	{
	    		SpecNodeId specNodeId = (SpecNodeId) iterNodePairs.next();
	    		int iSpecId = specNodeId.getSpecId(); 
	    		int iNodeId = specNodeId.getNodeId();
                 
			    INode node = null;
			    
			    try 
			    {
			    	ISpec spec = m_ctx.getCatalogMgr().getSpecById(iSpecId);
			    	if( spec != null )
					    node = spec.getINode(iNodeId);
				    else
				    	continue;
			    }
			    catch(AustinException ae)
			    {
			    	ae.printStackTrace();
			    }
			    if( node == null )
			    	continue;
			    
	    		ViewNodeHolder viewNodeHolder = new ViewNodeHolder(node);
	    		ViewValueHolder viewValueHolderTmp = (ViewValueHolder) hmHolderCapNew.get(viewNodeHolder);
	    		ViewValueHolder viewHolderValue = new ViewValueHolder (cViewable);
	    		
	    		// Several attribute groups can contain the same node. The first 'E' seen is kept
	    		// against a later 'V', so the node's CAP right is the strongest one granted by any
	    		// of its groups.
	    		if ((viewValueHolderTmp != null) && ( 'V' == cViewable) &&
				    	('E' == viewValueHolderTmp.getViewable()) 
			    )
			    {
			    	viewHolderValue = viewValueHolderTmp; 	
			    }

	    		hmHolderCapNew.put (viewNodeHolder, viewHolderValue);
	    	}
	    }
    
	    m_ctx.getPerfLog().endIteration( sPerfString );
	    	    
	    return hmHolderCapNew;
	}
	
	/**
	 * Builds the view map for the attribute groups of the workflow step.
	 * @return
	 */
	private HashMap buildHolderHashMapForWflStep() 
	{
            HashMap hmViewHolder = new HashMap ();

		if( m_wflStep != null ){
			// Grab the list of all attributes for the
			// attribute groups specified in the step.
			
			ArrayList listOfAttrGroupIds = m_wflStep.getAttributeGroupIds();
			if( listOfAttrGroupIds.size() > 0 ){
				
				String query = SQLConstJava.ctgViewBuildHolderHashMapForWflStep(listOfAttrGroupIds) + "" ;
				IQuery qry = new Query( m_ctx, query, null );
				qry.setErrMsg("Failed to execute query");
				try {
				    qry.execute(new AbstractRsProcessor() {
				    	
					// The map is empty at this point, so numbering starts at 0.
					private int nodeOrder = hmViewHolder.size() ;

					public Object processRecord(AustinContext ctx, ResultSet rs)
					    throws AustinException, SQLException 
					{
						
						int iSpecId = rs.getInt(1);
						int iNodeId = rs.getInt(2);
				    
						int iAttrGroupId  =  rs.getInt(3);
	
						INode node = null;
		    		
						try 
						{
						    ISpec spec = m_ctx.getCatalogMgr().getSpecById(iSpecId);
						    if( spec != null )
									node = spec.getINode(iNodeId);
								else
								    return null;
						}
						catch(AustinException ae)
						{
							ae.printStackTrace();
						}
			    
						if( node == null )
							return null;
					// If this is a locale-specific node, it is only added when
					// its locale is among the locales of its attribute group.
						    if(node.isLocaleNode()){

									Set localeSet = (Set) getLocalesSetForAttrGroupId().get( iAttrGroupId + "");
									if( ( localeSet != null) && !localeSet.contains( node.getLocale()) ) return null;
						    }
						    
						    ViewNodeHolder aHolder = new ViewNodeHolder(node); 
						
							ViewValueHolder viewValueHolder = (ViewValueHolder) 
							    hmViewHolder.get ( aHolder );

							// Only the first occurrence of a node gets an explicit order. A node
							// listed by several step groups keeps its earliest position.
							if( viewValueHolder == null ){
							    viewValueHolder = new ViewValueHolder (nodeOrder, 'E');
							    hmViewHolder.put (aHolder, viewValueHolder) ;
							    /**
							     * If this is a leaf node, then walk up to the
							     * root making sure that the elements themselves
							     * are visible.
							     */
							    if( aHolder.isLeaf() && !aHolder.isTopLevel()){
							    		// Ancestors of a leaf are added as editable with no
							    		// explicit order (the one-argument holder). Grouping
							    		// parents then show up when the step names only their
							    		// leaves. The root is never added. An existing ancestor
							    		// entry is overwritten, which resets its order.
							    		while(!node.isRoot()){
							    		    node = node.getParent();
							    		    if( node.isRoot() ){
							    		        /** the root itself is not added */
							    		    }else{
									        aHolder = new ViewNodeHolder(node); 
										viewValueHolder = new ViewValueHolder('E');
										hmViewHolder.put( aHolder, viewValueHolder );
							    		    }
							    		}
							    }
							}
							return null;
					}
					}
				    );
					} catch (AustinException ae) {
						logger.error(ae);
						ae.printStackTrace();
					}
			}
				
		}
		return hmViewHolder;
		
	}
	/**
	 * This is for the special views.
	 * @param hmViewHolder
	 * @param hmViewHolderCap
	 * @return
	 */
	private HashMap buildHolderHashMapForSystemView(HashMap hmViewHolder, Map hmViewHolderCap)
	{
	    	final String sPerfString = "CtgView::buildHolderHashMapForSystemView" ;
		    m_ctx.getPerfLog().beginIteration( sPerfString );

	    	// This local is shadowed by the per-row attribute group id inside the processor.
	    	int iAttrGroupId = Checks.ATTR_GROUP_ID_DEFAULT_VALUE;
		
	    	/** system views use the core attribute groups (keys and content) of the container */
		final ArrayList listOfAttrGroupIds = new ArrayList();
		// The system view is built from two groups: the container's default core group and its
		// user-defined core group. Either one is skipped when it equals the default id. If neither
		// is set, only the workflow step entries remain.
		int iKeysId = m_container.getDefaultCoreAttributeGroupId();
		if( iKeysId != Checks.ATTR_GROUP_ID_DEFAULT_VALUE ){
			listOfAttrGroupIds.add( iKeysId + "" );
		}
		int iContentId = m_container.getUserDefinedCoreAttributeGroupId();
		if( iContentId != Checks.ATTR_GROUP_ID_DEFAULT_VALUE ){
			listOfAttrGroupIds.add( iContentId + "" );
		}

		if( listOfAttrGroupIds.size() > 0 ){
			
			String query = SQLConstJava.ctgViewBuildHolderHashMapForWflStep(listOfAttrGroupIds) + "" ;
			IQuery qry = new Query( m_ctx, query, null );
			qry.setErrMsg("Failed to execute query");
			try {
			    qry.execute(new AbstractRsProcessor() {
			    	
				// This counter is never advanced, so system view entries carry no step-style
				// explicit order from this loop.
				private int nodeOrder = hmViewHolder.size() ;
				
				public Object processRecord(AustinContext ctx, ResultSet rs)
				    throws AustinException, SQLException 
				{
				    
					int iSpecId = rs.getInt(1);
					int iNodeId = rs.getInt(2);
			    
					int iAttrGroupId  =  rs.getInt(3);
    		
					INode node = null;
	    		
					try 
					{
					    ISpec spec = m_ctx.getCatalogMgr().getSpecById(iSpecId);
					    if( spec != null )
								node = spec.getINode(iNodeId);
							else
							    return null;
					}
					catch(AustinException ae)
					{
					    ae.printStackTrace();
					    logger.error(ae);
					}
		    
					if( node == null )
						return null;
	
					// If this is a locale-specific node, it is only added when
					// its locale is among the locales of its attribute group.
					
					if(node.isLocaleNode()){
						Set localeSet = (Set) getLocalesSetForAttrGroupId().get( iAttrGroupId + "");
						if( ( localeSet != null) && !localeSet.contains( node.getLocale()) ) return null;
					}
						    
					
	    		    
					ViewNodeHolder aHolder = new ViewNodeHolder(node);
					// Without a CAP restriction every core attribute is editable in the system
					// view. With one, the CAP's own viewable value is copied and nodes outside the
					// CAP are dropped.
					ViewValueHolder viewValueHolder = new ViewValueHolder( 'E' );

                    if (hmViewHolderCap != null)
                    {
                        ViewValueHolder capValue = (ViewValueHolder)hmViewHolderCap.get (aHolder);

                        // If this holder does not exist in cap hm then don't put it in view hm
                        if (capValue == null)
                                return null;     
                        else
                            // Take the viewable value from the cap
                            viewValueHolder = new ViewValueHolder (capValue.getViewable());
                    }		    
					hmViewHolder.put (aHolder, viewValueHolder) ;

					return null;
				}
			    }
				);
			} catch (AustinException ae) {
				ae.printStackTrace();
				logger.error(ae);
			
			} 
		}
		m_ctx.getPerfLog().endIteration( sPerfString );
		return hmViewHolder ;
		
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
                return	"ctgview '" 
	           	 + m_sViewName 
			+ "' (type=" 
	           	 + m_subView.toString(m_ctx)
			 + ", id=" 
			 + m_iViewId
			 + ")";
	 }

	/**
	 * Get the full string, for debugging.
	 * 
	 * @return
	 */
	public String toFullString()
	{
		StringBuffer buf = new StringBuffer(1000);
		buf.append("CtgView [\n");
		buf.append("  m_iViewId [")
			.append(m_iViewId)
			.append("]\n");
		buf.append("  m_sViewName [")
			.append(m_sViewName)
			.append("]\n");
		buf.append("  m_hmHolderToValue [")
			.append(getHmHolderToValue())
			.append("]\n");
		buf.append("  m_subView [")
			.append(m_subView.db)
			.append("]\n");
		// The tab count is printed only when tabs are already loaded, so that this debug output
		// does not trigger a database load.
		if( m_ctgTabs != null){
    		buf.append("  m_ctgTabs.size() [")
    		.append( getTabsCount() )
		    .append("]\n");
		}
		buf.append("  m_aAttrPaths [");
		if (null != m_aAttrPaths)
		{
			for (int z = 0; z < m_aAttrPaths.length; z++)
			{
				if (0 != z)
				{
					buf.append(", ");
				}
				buf .append(m_aAttrPaths[z])
					.append("(")
					.append(m_aAttrIds[z])
					.append(")");
			}
		}
		else
		{
			buf.append("null");	
		}
		buf.append("]\n");
		
		buf.append("]");

		return buf.toString();
	}

	/**
	 * Comparator for the sorting of view objects
	 */
	public static class ViewComparator implements Comparator
	{
		HashMap m_hmHolderToValue;
		AustinContext	m_ctx;
		int m_iContainerSpecId;

		public ViewComparator( AustinContext ctx, IContainer container, HashMap h)
			throws AustinException
		{
			m_hmHolderToValue = h;
			m_ctx = ctx;
			m_iContainerSpecId = container.getSpecId();
		}

		/**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object o1, Object o2) 
		{
			ViewNodeHolder aHolder1 = (ViewNodeHolder) o1;
			ViewNodeHolder aHolder2 = (ViewNodeHolder) o2;

			ViewValueHolder viewValue1 = 
				(ViewValueHolder) m_hmHolderToValue.get(aHolder1);
			ViewValueHolder viewValue2 = 
			(ViewValueHolder) m_hmHolderToValue.get(aHolder2); 
	        
			/**
			 * Give precedence to 
			 * those nodes which have an explicit order 
			 * specified.
			 */

			if ((viewValue1.getOrder() != -1) && 
			    (viewValue2.getOrder() != -1)
			    )
			{
				// Explicit orders win over everything else. Subtraction is fine here because the
				// orders are small counters built in this class. A holder missing from the map
				// gives a null value and fails at this call, so only holders already filtered by
				// isPermissionAvailable should be sorted.
				return viewValue1.getOrder()-viewValue2.getOrder();
			}                
	        
			/**
			 * Step 1: if specId is same, use the implicit order 
			 * of node
			 */

			if(aHolder1.getSpecId() == aHolder2.getSpecId())
			{
				// Nodes of the same spec fall back to their position inside the spec when at least
				// one of them has no explicit order (-1).
				return (aHolder1.getImplicitOrder( m_ctx ) - aHolder2.getImplicitOrder( m_ctx ));
			}


			/**
			 * Step 2: If either of the spec ids match with that of 
			 * the entry container, that node is place first
			 */

			if (aHolder1.getSpecId() == m_iContainerSpecId)
			{
				// Among nodes of different specs, the container's own spec comes first. Other
				// specs are then grouped by ascending spec id.
				return -1;
			}

			if (aHolder2.getSpecId() == m_iContainerSpecId)
			{
				return 1;
			}


			/**
			 * Step 3: otherwise spec id based comparison is done
			 */

			return (aHolder1.getSpecId() - aHolder2.getSpecId());
		}
		
	}

    	public static class AttrGroupHolderComparator implements Comparator {
		
		public int compare(Object o1, Object o2)
		{
			AttrGroupHolder aHolder1 = (AttrGroupHolder) o1;
			AttrGroupHolder aHolder2= (AttrGroupHolder) o2;

			int iOrder1 = aHolder1.getOrder();
			int iOrder2 = aHolder2.getOrder();

			if(iOrder1 < iOrder2 ) return -1;
			else if(iOrder1 > iOrder2) return 1;
			else
				return 0;
		}


		/**
		 * This two-argument equals is an overload and does not override Object.equals.
		 */
		public boolean equals(Object o1, Object o2) 
		{
			return  ( 0 == compare(o1,o2) );
		}
	}

    /* This member keeps track of the selection ids + security actions to the roleIds.
     * This map contains has the following elements:
     * key: selectionId (Integer)
     * value: HashMap
     *      key: Integer representing roleId
     *      value: HashMap
     *          key: Integer representing object_action_id
     *          value: boolean that represents whether user has access to that action or not.
     */
    public static synchronized void clearSelectionACGCache()
    {
        // Only the role cache is cleared. The getters below rebuild both caches whenever either
        // one is null, so this clear is enough to force a full rebuild.
        if ( null != s_hmSelectionIdToRolePrivMap)
            s_hmSelectionIdToRolePrivMap = null ;
    }

    private static synchronized HashMap getSelectionACGCacheContainerInfo(AustinContext ctx) throws AustinException
    {
        // Both caches are rebuilt together, so the role map and container info map always come
        // from the same query.
        if ( false
        || ( null == s_hmSelectionIdToContainerInfo )
        || ( null == s_hmSelectionIdToRolePrivMap )
        )
        {
            buildSelectionsACGCache( ctx );
        }
        return ( s_hmSelectionIdToContainerInfo );
    }

    public static synchronized HashMap getSelectionACGCache(AustinContext ctx) throws AustinException
    {
		if( ( null == s_hmSelectionIdToRolePrivMap )
		    || ( null == s_hmSelectionIdToContainerInfo )
		    )
        {
            buildSelectionsACGCache( ctx );
        }
        return ( s_hmSelectionIdToRolePrivMap );
    }
    
    /**
     * This method is not synchronized. It replaces both static maps at the end of processing, so a
     * partial build is never visible through the fields.
     */
    public static HashMap buildSelectionsACGCache(AustinContext ctx) throws AustinException
    {
        final ArrayList actionList = ObjectTypeInfo.getObjectActionsForObjectType( ObjectTypeInfo.SelectionMembers );
        QueryExec.selAcgCacheQ( ctx, ctx.getCompanyId(), 999999999, SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
								SelectionTypeEnum.STATICSELECTION_ENUM.db,
								ctx.getCompanyId()
								).execute
        (
            new IRsProcessor()
                {
                    public Object process(final AustinContext ctx, final ResultSet rs)
				throws AustinException, SQLException
                    {

                        final int length = actionList.size();
                        final Integer actionIdArr[] = new Integer[length];
                        for (int i=0;i <length;i++){
                            actionIdArr[i] = (Integer)actionList.get( i );
                        }
			


                        final ISecurityAccessHandler sah = ctx.getSecurityContext();



                        int currentId = -1;
			int currentCtgId = -1;
			int currentCtrId = -1;
                        Map rolesForCurrentSelection = null;
                        String objectInstance = null;


			final HashMap roleMap = new HashMap();
			final HashMap containerMap = new HashMap();


                        // rows come grouped by selectionId
                        while (rs.next())
                        {

                            int selId  = rs.getInt( 1 );
                            int role = rs.getInt( 2 );
                            if(selId != currentId){
                                if(currentId != -1){
                                    // we are done with the last selectionId
				    processSelection( currentId, currentCtgId, currentCtrId, rolesForCurrentSelection, roleMap, containerMap );
				    
                                }
                                // process this selection
                                rolesForCurrentSelection = new HashMap();
                                currentId = selId;
				
				// Catalog and category ids are taken from the first row of each selection.
				currentCtgId = rs.getInt( 4 );
				currentCtrId = rs.getInt( 5 );
                                
                            }
                            HashMap actionsForRole = new HashMap();
                            objectInstance  =  rs.getString( 3 );
                            for(int i = 0; i < actionIdArr.length; i++){
                                Integer actionId = actionIdArr[i];
                                boolean allow; 
                                // A row without an object instance denies every action for that
                                // role.
                                if( objectInstance != null){
                                    allow = sah.hasAccessToObjectAction( objectInstance, actionId.intValue());
                                    
                                }else{
                                    allow = false;
                                }
                                actionsForRole.put( actionId, allow?Boolean.TRUE:Boolean.FALSE  );
                            }
                            rolesForCurrentSelection.put( new Integer(  role ) , actionsForRole);                           
                        }
			if(currentId != -1){
			    // process the last selection id
			    processSelection( currentId, currentCtgId, currentCtrId, rolesForCurrentSelection, roleMap, containerMap );
			}

			// The new maps are published only after all rows are read.
			s_hmSelectionIdToRolePrivMap = roleMap;
			s_hmSelectionIdToContainerInfo = containerMap;
                        return null;
                    }
		    
		    private void processSelection( int selId, int catalogId, int ctgId, Map rolesForCurrentSelection, Map roleMap, Map containerInfoMap ){
			Integer selectionId = new Integer( selId );

			roleMap.put( selectionId, rolesForCurrentSelection );
			containerInfoMap.put( selectionId, new SelectionContainerInfo( catalogId, ctgId ) );
		    }
                });
        return  s_hmSelectionIdToRolePrivMap;
    }

	public static boolean doesEntryHaveAccess(AustinContext ctx, IEntry entry, int nodeId)
		throws AustinException
	{
		final int entryId = entry.getId();
		final int versionId = entry.getVersionId();
		final boolean bIsItem = (entry.getEntryType() == EntryTypeEnum.ITEM_ENUM);
		final int containerId = entry.getContainer().getId();

		// In a collaboration area, everything is accessible
		if( entry.getContainer().isCollaborationArea() ){
			return true;
		}
		return doesEntryHaveAccess( ctx, entryId, nodeId, versionId, bIsItem, containerId );
	}
				

    public static boolean doesEntryHaveAccess(AustinContext ctx, final int entryId, final int nodeId, final int versionId,final boolean bIsItem, final int containerId)
                    throws AustinException
    {
            Map actionsForNode = new HashMap();

            // Detect which type of container we are dealing with
                            
            if( bIsItem ){
                String ctgIdArray[][] = QueryExec.isCtgCollaborationArea( ctx, containerId );
                if( ( null != ctgIdArray ) && ( ctgIdArray.length > 0 ) ){
                    String multiCtgId = ctgIdArray[0][0];
                    // A flag value of 1 marks a collaboration area. A missing or unparseable value
                    // is read as -1 and the check continues.
                    if( 1 == (StringUtils.checkInt( multiCtgId, -1 )) ){
                        /** if it's a collaboration area, it's like System Default - just return TRUE */
                        return true;
                    }
                }
		// Items filter selections by catalog only, and categories by category tree only. The other
		// id is passed as its default value so that it is ignored.
		actionsForNode =  entryAccessPrivileges(ctx, containerId, Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,
					bIsItem, entryId, versionId );
            }else{
                /** just check to see if we're in a collaboration area. If so, then there's no need to
                    perform the check here.
                */
                String ctrIdArray[][] = QueryExec.isCtrCollaborationArea( ctx, containerId );
                if( ( null != ctrIdArray ) && ( ctrIdArray.length > 0 ) ){
                    String bmultiCtr = ctrIdArray[0][0];
                    if( 1 == (StringUtils.checkInt( bmultiCtr, -1 )) ){
                        /** if it's a collaboration area, it's like System Default - just return TRUE */
                        return true;
                    }
                }
		actionsForNode = entryAccessPrivileges(ctx, Checks.CATALOG_ID_DEFAULT_VALUE, containerId,
					bIsItem, entryId, versionId );
            }

                    // The result is keyed by action id, and nodeId is looked up as such. A missing
                    // key means no access.
                    Boolean accessOb = (Boolean) actionsForNode.get(new Integer(nodeId));
                                    
                    // no value means no access
                    if (null == accessOb)
                    {
                        accessOb = Boolean.FALSE;
                    }
                    boolean myAccess = accessOb.booleanValue(); 
                                      
                    return myAccess;
    }

    public static HashMap entryAccessPrivileges(AustinContext ctx, int catalogId, int ctgId, boolean bIsItem, int entryId, int versionId) throws AustinException
    {
                    List basicSelectionIds;

                    if( bIsItem ){
                        basicSelectionIds = Item.getBasicSelectionIdListForItems(ctx, entryId, versionId);
                    }else{
                        basicSelectionIds = Category.getBasicSelectionIdListForCategories( ctx, entryId );
                    }
		    return entryAccessPrivileges( ctx, catalogId, ctgId, basicSelectionIds );
    }

    public static HashMap entryAccessPrivileges(AustinContext ctx, int catalogId, int ctgId, List basicSelectionIds) throws AustinException
    {
        HashMap pInfo = new HashMap();

        // get the actions for the selection/object types
        final ArrayList actionList = ObjectTypeInfo.getObjectActionsForObjectType( ObjectTypeInfo.SelectionMembers );

                    final int length = actionList.size();

                    // initially set all the action flags to false
                    for ( int i = 0; i < length; i++ )
                    {
                        // Every action starts as denied, so the map always holds all actions, even
                        // when there are no selections.
                        pInfo.put((Integer) actionList.get(i), Boolean.FALSE);
                    }
		    
                    if ((null == basicSelectionIds) || (0 == basicSelectionIds.size()))
                        return pInfo;
                    
                    // get the roleMemberships for this user

                    int userId = ctx.getSecurityContext().getUserId();
    
                    GenSecRolRole[] roleIds = ctx.getSecurityContext().getRolesForUser(userId, ctx.getCompanyId());
                    
                    Set roleIdSet =  new HashSet();
                    
                    for ( int i = 0; i < roleIds.length; i++ )
                    {
                        roleIdSet.add (new Integer( roleIds[i].getRoleId()));
                    }

                    for ( Iterator iterSelections = basicSelectionIds.iterator(); iterSelections.hasNext(); )
                    {
                        Integer origSelectionIdInt = (Integer) iterSelections.next();
                        HashMap rolePerby =  (HashMap) getSelectionACGCache(ctx).get( origSelectionIdInt );
			SelectionContainerInfo containerInfo = (SelectionContainerInfo) getSelectionACGCacheContainerInfo( ctx ).get( origSelectionIdInt );
                        
                        // Skip if there is no roles associated with this selection or if this is a deleted selection
                        if (null == rolePerby || rolePerby.size() == 0 || null == containerInfo) continue;

			boolean permissionMatches = true;

			// An invalid catalog or category id acts as a wildcard. A valid one must match the
			// selection's container.
			if( Checks.isCatalogIdValid(catalogId) && containerInfo.getCtgId() != catalogId ){
			    permissionMatches = false;
			}
			    
			if( Checks.isCategoryIdValid(ctgId) && containerInfo.getCtrId() != ctgId ){
			    permissionMatches = false;
			}
			    
			if( !permissionMatches ) continue;

                        for(Iterator iterRole = rolePerby.entrySet().iterator(); iterRole.hasNext();){
                            Map.Entry entry = (Map.Entry) iterRole.next();
                            Integer roleId = (Integer) entry.getKey();                        
                            if (roleIdSet.contains(roleId))
                            {
                                HashMap map = (HashMap) entry.getValue();
                                for ( int i = 0; i < length; i++ )
                                {
                                    Integer actionId = (Integer) actionList.get(i);
                                    Boolean roleAccessOb = (Boolean) map.get(actionId);
                                    if (null == roleAccessOb) {
					roleAccessOb = Boolean.FALSE;
				    }                                
                                

                                    Boolean contAccess =  (Boolean) pInfo.get(actionId);
                                    if( null == contAccess ){
					contAccess = Boolean.FALSE; /** no access if it's null.
									this means that the user can't touch the actionId */
				    }
                                    // Access is the OR over all of the user's roles and matching
                                    // selections, so any single grant allows the action.
                                    boolean val = (contAccess.booleanValue() || roleAccessOb.booleanValue());
                                    pInfo.put( actionId , new Boolean( val ));
                                }
                            }
                        }
                    }
             return pInfo;
    }

    public static Set getSelectionsWithPrivelege(AustinContext ctx, int catalogId, int ctgId, int actionId) throws AustinException
    {
        int userId = ctx.getSecurityContext().getUserId();

        Set visible = new HashSet();

        GenSecRolRole[] roleIds = ctx.getSecurityContext().getRolesForUser(userId, ctx.getCompanyId());
        int numRoles = roleIds.length;
        ArrayList listOfRoleIds = new ArrayList();
                    
        for(int i=0; i < numRoles; i++){
            listOfRoleIds.add(new Integer(roleIds[i].getRoleId()));
        }
       
        for(Iterator iter = getSelectionACGCache( ctx ).keySet().iterator(); iter.hasNext(); ){

            Integer selectionId = (Integer) iter.next();

            HashMap porm = (HashMap)  getSelectionACGCache( ctx ).get( selectionId );
                
	    SelectionContainerInfo containerInfo = (SelectionContainerInfo)  getSelectionACGCacheContainerInfo( ctx ).get( selectionId );


	    boolean permissionMatches = true;

	    // Every cached selection has container info, because both maps are filled together in
	    // processSelection.
	    if( Checks.isCatalogIdValid(catalogId) && containerInfo.getCtgId() != catalogId ){
		permissionMatches = false;
	    }
		
	    if( Checks.isCategoryIdValid(ctgId) && containerInfo.getCtrId() != ctgId ){
		permissionMatches = false;
	    }
		
	    if( !permissionMatches ) continue;

	    for(Iterator roleIdIter = porm.keySet().iterator(); roleIdIter.hasNext(); ){
                    Integer roleId = (Integer) roleIdIter.next();

                    /** check to find out if the actionId that we've been given (in parameter) is in 
			the authorized list for the user */
                    if( listOfRoleIds.contains( roleId )){
                        HashMap amap = (HashMap) porm.get( roleId );
                        Boolean bval = (Boolean) amap.get(new Integer( actionId ));
			if( bval == null) bval = Boolean.FALSE; // access is false when it's null explicitly
			/** if the action is available - it's OK to include the selectionId */
                        if( bval.booleanValue() && !visible.contains( selectionId )){
                            visible.add( selectionId );
                        }
		    }
		}
            }
        return visible;
    }


    static public void main ( String[] args )
    {
	try
        {
	    String companies[] = new String[] { "a", "b" };

	    for( int i=0; i < companies.length; i++){

		AustinContext ctx = AustinContext.getInitializedContext( "acme", companies[i] );
		
		IContainer container = ctx.getCatalogMgr().getCatalogByName("master ctg");
		
		IItem prod1 = (IItem) container.getEntryByPrimaryKey( "1" );
		
		IItem prod2 = (IItem) container.getEntryByPrimaryKey( "2" );
		
	    }
            

        }

        catch ( Exception x )
        {
            x.printStackTrace();
        }

	finally
	{
	    // This always exits the JVM, even after an exception.
	    System.exit(0);
	}
    }
}
