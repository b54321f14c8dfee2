package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICtgAccessPrv;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.ICtgViewMgr;
import com.ibm.ccd.element.common.AttrGroupCache;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.element.common.CtgViewCacheLinkedHashMap;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ISessionCacheMgr;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenCtgEtpEntryTabbedPane;
import common.gendb.GenCtgEtpEntryTabbedPaneTable;
import common.gendb.GenCtgTpaTabbedPaneAttrTable;
import common.gendb.GenSecCduDefaultViewUser;
import common.gendb.GenSecCduDefaultViewUserTable;
import common.gendb.GenSecCvdCtgViewDetail;
import common.gendb.GenSecCvdCtgViewDetailTable;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Catalog View Manager object. This object is responsible for all
 * the views of catalog.
 */
public class CtgViewMgr  implements ICtgViewMgr, ISessionCacheMgr
{
    private static final Logger m_logger =
        Logger.getLogger(CtgViewMgr.class.getName());
    private AustinContext m_ctx;
    // caches
    private HashMap m_hmDefaultCtgViews = new HashMap();
    /**
     * A synchronized wrapper guards single calls only. The key-set and entry-set loops in the
     * cleanCache methods iterate it without holding its lock. The backing map class is constructed
     * with this manager.
     */
    private Map m_hmCtgViews = Collections.synchronizedMap(
                                            new CtgViewCacheLinkedHashMap(this));

    /**
     * Initialize AustinContext
     *
     * @param ctx Context object for this instance of class.
     */
    public void initContext(AustinContext ctx)
    {
        m_ctx = ctx;
    }

    /**
     * Get session cached value.
     *
     * @return  cached id
     */
    public String getSessionCacheKey()
    {
        // Use the user name and the hash code of this instance to build the key
        String sUniqueName = StringUtils.checkString(m_ctx.getSecurityContext().getUsername(),
                                                     "None Available");
        // The instance hash code is added so that two managers for the same user get different
        // session cache keys.
        int iCoIDHashCode = hashCode();

        return("CtgViewMgr: "+ sUniqueName+"["+iCoIDHashCode+"]");
    }

    /**
     * Set the default view of a container for the current user, if
     * necessary update the database
     *
     * @param container The container whose view has to be set.
     * @param view The view that acts as the default view.
     *
     * @exception AustinException when the default setting for the
      *           view cannot be set.
     */
    public void setDefault(IContainer container, ICtgView view)
        throws AustinException
    {
        // do some validation
        if (container != null && view != null)
        {
            ICtgView ctgView = view;
            IContainer currentContainer = ctgView.getContainer();
            int currentContainerId = currentContainer.getId();
            // The default is stored only when the view belongs to the given container, matched by
            // container id. Otherwise the call does nothing.
            if (currentContainerId == container.getId())
            {
                setDefault(container.getTypeEnum(), container.getId(), view.getViewId());
            }
            else
            {
                // the view itself does not belong to this container so no settings
            }
        }
    }

    /**
     * Helper method of {@link #setDefault(IContainer, ICtgView)}.
     *
     * @param sbe enum used to specify the Catalog or CategoryTree
     * @param objectId based on the SessionBeanEnum, this will be either
     *         catalog.id or category.id for which view should be set
     * @param viewId  the  id of view being set as default
     *
     * @exception AustinException when the default setting for the
     *           view cannot be set.
     */
    public void setDefault(SessionBeanEnum sbe,
                           int objectId,
                           int viewId)
        throws AustinException
    {
        // DataBase update
        int userId=m_ctx.getSecurityContext().getUserId();
        int companyId=m_ctx.getCompanyId();
        // delete previous default
        GenSecCduDefaultViewUserTable.delByObjectUser(m_ctx,
                                                        companyId,
                                                        objectId,
                                                        sbe.db,
                                                        userId);

        // set the  new one only if the view ID passed is not -1 and not -2
        if (viewId != -1 && viewId != -2)
        {
            GenSecCduDefaultViewUser defViewUserInfo =
                            new GenSecCduDefaultViewUser(companyId,
                                                         userId,
                                                         objectId,
                                                         sbe.db,
                                                         viewId);
            GenSecCduDefaultViewUserTable.insert(m_ctx,defViewUserInfo);
        }

        // clean cache so that we can set the new default
        cleanCacheForDefaultView(sbe, objectId);
    }


    /**
     * Get the default view of a catalog for current user. If there is no
     * default view set for the user, the system default view is used.
     *
     * @param container The catalog or category tree for which the
     * default view is required.
     * @param viewType The type of view required.
     * @return The  ICtgView object that is the default view.
     *
     * @exception AustinException when the default view cannot be retrieved
     */
    public ICtgView getDefault(IContainer container,
                               CatalogViewEnum viewType)
        throws AustinException
    {
        // The resolved id may be -2, which getById builds as the system default view.
        int viewId = getDefaultViewId(container);
        // get the ICtgView forcing the load and default settings
        return getById(container, viewId, viewType, true);
    }


    /**
     * Private helper for {@link #getDefault(IContainer,CatalogViewEnum)}.
     * First checks the cache and if not found fetches the default view id.
     * If there is no default view set for the user, the system default
     * view id (-2) is used.
     *
     * @param container The container for which the defaultViewId is requested
     *
     * @return The id of the default view.
     *
     * @exception  AustinException when their are database hits which
     * cannot be handled.
     */
    private int getDefaultViewId(IContainer container)
        throws AustinException
    {
        int viewId = Checks.CTG_VIEW_ID_DEFAULT_VALUE;
        // check if the default view id is already in a cache
        String key = this.computeKeyForDefaultView(container.getTypeEnum(),
                                                   container.getId());
        Integer viewIdObj = (Integer)m_hmDefaultCtgViews.get(key);
        if (null != viewIdObj)
        {
            // view found in cache 
            viewId = viewIdObj.intValue();
        }
        // view Id not cached
        if (!Checks.isCtgViewIdValid(viewId))
        {
            // check if a ICtgView has already been set as default
            GenSecCviCtgView viewInfo = getDefaultDbView(container.getTypeEnum(),
                                                         container.getId());
            // With no stored default, -2 (the system default) is cached as well, so later calls
            // skip the database until cleanCacheForDefaultView or cleanCache runs.
            viewId = (null == viewInfo) ? -2
                                        : viewInfo.getViewId();
            // put the fetched value in the cache
            m_hmDefaultCtgViews.put(key, new Integer(viewId));
        }
        return viewId;
    }


    /**
     * Get the default view from the the DB of a catalog or category
     * for current user.
     *
     * @param sbe enum used to specify the Catalog or CategoryTree
     * @param objectId based on the SessionBeanEnum, this will be
     *          either catalog.id or category.id
     *
     * @return the obj info for the default DB ICtgView. Null signifies
     *           none set
     *
     * @exception AustinException when the retrieval of the default
     *           view cannot be done.
     */
    public GenSecCviCtgView getDefaultDbView(SessionBeanEnum sbe,
                                             int objectId)
        throws AustinException
    {
        int companyId=m_ctx.getCompanyId();

        GenSecCduDefaultViewUser defViewUserInfo = GenSecCduDefaultViewUserTable.getByObjectUser(
                                                  m_ctx,
                                                  companyId,
                                                  objectId,
                                                  sbe.db,
                                                  m_ctx.getSecurityContext().getUserId());

        GenSecCviCtgView viewInfo = null;
        if (null != defViewUserInfo)
        {
            // get default view details from ctg_viiew_info table
            viewInfo = GenSecCviCtgViewTable.getById(m_ctx,companyId,defViewUserInfo.getViewId());
        }
        return viewInfo;
    }


    /**
     * Get the ICtgView object for the specified view id.
     *
     * @param container The catalog or category tree for which the
     * default is required.
     * @param viewId The is of the view requested
     * @param viewType The type of view requested
     * @param useCache Updates the data in the cache.
     * @return The <code>ICtgView</code> object.
     *
     * @exception AustinException when the satisfactory ICtgView cannot be
     * found for the given Id and viewType.
     */
    public ICtgView getById(IContainer container,
                            int viewId,
                            CatalogViewEnum viewType,
                            boolean useCache)
        throws AustinException
    {
        return getById(container, viewId, null, viewType, null, useCache);
    }


    /**
     *  Get the ICtgView object for the specified view id.
     *
     * @param viewId   The id of the view requested
     * @param viewType The type of view requested
     * @return The <code>ICtgView</code> object.
     *
     * @exception AustinException when the satisfactory ICtgView
     *           cannot be found for the given Id and viewType.
     */
    public ICtgView getById(int viewId, CatalogViewEnum viewType)
        throws AustinException
    {
        IContainer container = null;
        ICtgView catView = null;

        // Fetch limited View Details of the viewID from tsec_cvi_ctg_view_info
        GenSecCviCtgView viewInfo = GenSecCviCtgViewTable.getById(m_ctx,m_ctx.getCompanyId(),viewId);

        if (null == viewInfo)
        {
            // Returns null when the view id does not exist for the current company.
            return catView;
        }

        SessionBeanEnum sbe = SessionBeanEnum.getEnumFromDbName(viewInfo.getObjectType());
        int objectId = viewInfo.getObjectId();

        // Check for Catalog View or Category View
        if (sbe == SessionBeanEnum.CTG_ENUM)
        {
            container = m_ctx.getCatalogMgr().getCatalogById(objectId);
        }
        else if (sbe == SessionBeanEnum.CATTREE_ENUM)
        {
            container = m_ctx.getCatalogMgr().getCategoryTreeById(objectId);
        }
        else
        {
            // Returns null when the stored object type is neither a catalog nor a category tree.
            return catView;
        }

        catView = getById(container, viewId, viewType, true);

        return catView;

    }


    /**
     * Get the view for the specified view id. This method will
     * actually do the <i>work</i> of loading and setting up the views.
     *
     * @param container The catalog or category tree for which the
     * default is required.
     * @param viewId The is of the view requested
     * @param viewName The view name. Null unless called from
     *             {@link #getByName(IContainer, String, CatalogViewEnum)}
     * @param viewType The type of view requested
     * @param flowStepArg WorkFlow step in case viewType is IWorkflowStep
     * @param putInCache Updates the data in the cache.
     * @return The <code>ICtgView</code> object.
     *
     * @exception AustinException when the satisfactory ICtgView
     * cannot be found for the given Id and viewType.
     */
    public ICtgView getById(IContainer container,
                            int viewId,
                            String viewName,
                            CatalogViewEnum viewType,
                            IWorkflowStep flowStepArg,
                            boolean putInCache)
        throws AustinException
    {
        // check for an invalid ICtgView ID and modifies the id
        ICtgView view = null;
        // Any negative id, including the "none" marker -1, is turned into the system default view
        // (-2), so cache keys for defaults always use -2.
        if (viewId < 0)
        {
            // use the SYSTEM DEFAULT view
            viewId = -2;
            // set the view name
            viewName = m_ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString();
        }
        String key;
        // get the cached view
        if (flowStepArg != null)
        {
            // Views built for a workflow step get their own cache entry, because a system default
            // view picks up that step's attribute groups and must not be reused for other steps.
            key = this.computeKeyForWflStepView(container.getTypeEnum(),
                                                container.getId(),
                                                viewId,
                                                viewType.num,
                                                flowStepArg.getId());
        }
        else
        {
            key = this.computeKeyForView(container.getTypeEnum(),
                                         container.getId(),
                                         viewId,
                                         viewType.num);
        }

        // A cache hit returns the shared instance, so changes made to it are seen by every later
        // caller in this session.
        view = (ICtgView)m_hmCtgViews.get(key);
        if (null != view)
        {
            m_logger.debug("+++View:["+viewId+"] with key ["+key+"] found in the cache");
            return view;
        }
        

        // create a list of all the attribute-gortups that have to be added into it
        HashMap attrGroups = new HashMap();
        // check for system default view
        if (viewId == -2)
        {
            // Default Catalog View
            int id = -1;
            int cnt = 0;
            int catSystemAttrId = Checks.ATTR_GROUP_ID_DEFAULT_VALUE;
            // The counter gives each system attribute group a running order: core group 0,
            // user-defined core group 1, then any workflow-step groups in their listed order.
            catSystemAttrId = container.getDefaultCoreAttributeGroupId();
            if (catSystemAttrId != Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
            {
                id = catSystemAttrId ;
                // create a Attribute-group holder of each attributegroup
                // of the system default view so that the list as well
                // as cache can be populated
                AttrGroupHolder agh = new AttrGroupHolder(id,
                                                          'E',
                                                          cnt++);
                // Groups are keyed by their id as a string, so a step group with the same id as a
                // core group replaces the earlier holder while the counter still advances.
                attrGroups.put(id + "",agh);
            }
            int catUserDefAttrId = Checks.ATTR_GROUP_ID_DEFAULT_VALUE;
            // get the custom(user defined) system default attribute group id
            catUserDefAttrId = container.getUserDefinedCoreAttributeGroupId();
            if (catUserDefAttrId != Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
            {
                id = catUserDefAttrId;
                // create a Attribute-group holder of each attributegroup
                // of the system default view so that the list as well
                // as cache can be populated
                AttrGroupHolder agh = new AttrGroupHolder(id,
                                                          'E',
                                                          cnt++);
                // add the user defined system attribute group
                attrGroups.put(id + "",agh);
            }

            // add workflow related attribute group
            if (flowStepArg != null)
            {
                // check if the specified flow step has any
                // attribute groups assigned to it. If so add to
                // view info
                int[] attrGrpIds = flowStepArg.getListofAttrGroupIds();
                for (int i = 0; i < attrGrpIds.length; i++)
                {
                    // add attribute group to list of attribute groups in the
                    // system default view
                    int attrGrpId = attrGrpIds[i];
                    if (attrGrpId != Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
                    {
                        // create a Attribute-group holder of each attributegroup
                        // of the system default view so that the list as well
                        // as cache can be populated
                        id = attrGrpId;
                        AttrGroupHolder agh = new AttrGroupHolder(id,
                                                                  'E',
                                                                  cnt++);
                        attrGroups.put(id + "",agh);
                    }
                }
            }
        }
        else  // a view other than system default
        {
            // viewName is already set when the caller is getByName, which saves a second lookup.
            if (viewName == null)
            {
                // get the view info
                GenSecCviCtgView viewInfo =
                    GenSecCviCtgViewTable.getById(m_ctx,m_ctx.getCompanyId(),viewId);

                if (viewInfo == null)
                {
                    // An unknown view id returns null and caches nothing, so the next call queries
                    // again.
                    return view;
                }
                viewName = viewInfo.getViewName();
            }

            // obtain the attribute group details
            GenSecCvdCtgViewDetail[] viewDetails =
                GenSecCvdCtgViewDetailTable.getByViewIdSubView(m_ctx,m_ctx.getCompanyId(),viewId,viewType.num);
            int len = 0;
            // A view with no detail rows for this sub-view type is still built and cached, with an
            // empty attribute-group map.
            if (null != viewDetails && 0 != (len = viewDetails.length))
            {
                for (int i = 0; i < len; i++)
                {
                    GenSecCvdCtgViewDetail detail = viewDetails[i];

                    // creat the attribute holder
                    AttrGroupHolder agh = new AttrGroupHolder(detail.getAttrGroupId(),
                                                              detail.getViewable(),
                                                              detail.getOrder());
                    attrGroups.put(agh.getAttrGroupId() + "",agh);
                }
            }

        }

        // create a view object from the details
        view = new CtgView(m_ctx,
                             viewId,
                             viewName,
                             container,
                             viewType,
                             null, //description
                             attrGroups,
                             flowStepArg);
        // put the view in the Map
        m_hmCtgViews.put(key, view);
        m_logger.debug("---Putting View:["+viewId+"] with key ["+key+"] in cache");

        return view;
    }


    /**
     * Get the ICtgView object for the specified view name.
     *
     * @param container The catalog or category tree for which the
     * default is required.
     * @param viewName The name of the view
     * @param viewType The type of the view
     * @return The <code>ICtgView</code> object
     *
     * @exception AustinException when the ICtgViewis not found.
     */
    public ICtgView getByName(IContainer container,
                              String viewName,
                              CatalogViewEnum viewType)
        throws AustinException
    {
        return getByName(container, viewName, viewType, null);
    }


    /**
     * Get the ICtgView object for the specified view name.
     *
     * @param container  The catalog or category tree for
     * which the default is required.
     * @param viewName The name of the view
     * @param viewType The type of the view
     * @param flowStep WorkFlow step, or null
     *
     * @return The <code>ICtgView</code> object
     *
     * @exception AustinException when the ICtgView is not found.
     */
    public ICtgView getByName(IContainer container,
                              String viewName,
                              CatalogViewEnum viewType,
                              IWorkflowStep flowStep)
        throws AustinException
    {
        // custom (system defaulf) specific checks
        int viewId = -2;

        String sysDefName = m_ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString();
        // The localized system-default name maps to -2 without a database lookup, so a stored view
        // with that exact name cannot be reached by name.
        if (!sysDefName.equals(viewName))
        {
            // get the view co-ordinates
            GenSecCviCtgView viewInfo =
                GenSecCviCtgViewTable.getByName(m_ctx,
                                                    m_ctx.getCompanyId(),
                                                    container.getId(),
                                                    container.getTypeEnum().db,
                                                    viewName);
            // A name not found for this container returns null, and nothing is cached.
            if (null == viewInfo)
            {
                // view not found
                return null;
            }
            viewId = viewInfo.getViewId();
        }

        // Cache the recently fetched view
        return getById(container, viewId, viewName, viewType, flowStep, true);
    }


    /**
     * Check if the specified view is the default view.
     *
     * @param container   The catalog or category tree for
     * which the view is to be checked.
     * @param viewId The id of the view
     *
     * @return returns true is given view is default View of the user
     * else returns false.
     *
     * @exception AustinException when the database connectivity fails.
     */
    public boolean isDefaultView(IContainer container,
                                 int viewId)
        throws AustinException
    {
        // get the default view
        int defViewId = getDefaultViewId(container);
        // check
        return defViewId == viewId;
    }

    /**
     * Get the defaultView of catalog/categoryTree for specified employee
     * from the tsec tables.
     *
     * @param ctx   Context object for  of this object
     * @param companyId  Comapnyid of the userinformation
     * @param objectId based on the SessionBeanEnum, this will be either
     *          catalog.id or category.id for which view should be set
     * @param sbe enum used to specify the Catalog or CategoryTree
     * @param userId Unique userId of the user of above company
     * @return The <code>GenSecCviCtgView</code> view object
     *
     * @exception AustinException when the  view obj cannot be found.
     */
    public static GenSecCviCtgView getDefaultDbView(AustinContext ctx,
                                                    int companyId,
                                                    int objectId,
                                                    SessionBeanEnum sbe,
                                                    int userId)
        throws AustinException
    {
        GenSecCduDefaultViewUser defViewUserInfo = GenSecCduDefaultViewUserTable.getByObjectUser(
                                                          ctx,
                                                          companyId,
                                                          objectId,
                                                          sbe.db,
                                                          userId);

        GenSecCviCtgView viewInfo = null;
        if (null != defViewUserInfo)
        {
            // get default view details from ctg_viiew_info table
            viewInfo = GenSecCviCtgViewTable.getById(
                                               ctx,companyId,
                                               defViewUserInfo.getViewId());
        }
        return viewInfo;
    }

    /**
     * Same as {@link #getDefaultDbView(AustinContext, int, int,
     *  SessionBeanEnum, int)} except that the arguments are retrieved from
     *   the <code>AustinContext</code> and the <code>SecurityContext</code>
     *
     * @param objectId 
     * @param sbe 
     *
     * @return returns the GenSecCviCtgView obj of default view
     * @exception AustinException <code>AustinException</code>
     *
     * @see #getDefaultDbView
     */
    public GenSecCviCtgView getDefaultDbView(int objectId,
                                             SessionBeanEnum sbe)
        throws AustinException
    {
        int companyId=m_ctx.getCompanyId();

        GenSecCduDefaultViewUser defViewUserInfo = GenSecCduDefaultViewUserTable.getByObjectUser(
                                                  m_ctx,
                                                  companyId,
                                                  objectId,
                                                  sbe.db,
                                                  m_ctx.getSecurityContext().getUserId());

        GenSecCviCtgView viewInfo = null;
        if (null != defViewUserInfo)
        {
            // get default view details from ctg_viiew_info table
            viewInfo = GenSecCviCtgViewTable.getById(m_ctx,companyId,defViewUserInfo.getViewId());
        }
        return viewInfo;

    }

    /**
     * Deletes the view's detail rows, the view row, every user default that points to it, and the
     * tab attribute rows of its tabbed panes, then evicts its cached entries.
     */
    public void delById(int viewId) throws AustinException
    {        
        //get the generated bean for the input viewId
        
        int companyId = m_ctx.getCompanyId();
       
        // The view row is read before the deletes, because its object type and object id are
        // needed afterwards to build the cache key for eviction.
        GenSecCviCtgView genCviCtgView = GenSecCviCtgViewTable.getById(m_ctx, companyId, viewId);
        //remove the rows in tsec_cvd_ctg_view_detail where cvi_view_id = viewId       
        GenSecCvdCtgViewDetailTable.delByViewId(m_ctx, companyId, viewId);       
       
        //remove the row from tsec_cvi_ctg_view_info where cvi_view_id = viewId
        GenSecCviCtgViewTable.delById(m_ctx, companyId, viewId);       
        
        //remove the row from tsec_cdu_default_view_user where cdu_view_id = viewId
       
        GenSecCduDefaultViewUserTable.delByViewId(m_ctx, companyId, viewId);

       
        //fetch the rows in tctg_etp_entry_tabbed_pane where etp_view_id = viewId       
        GenCtgEtpEntryTabbedPane etpTabbedPaneArr[] =  GenCtgEtpEntryTabbedPaneTable.getByViewId(m_ctx, companyId, viewId);
        if(null != etpTabbedPaneArr)
        {
            // if a set of  etpTabbed pane | delete all the records in etpTabbed pane attr table 
            // which have a tpa_tab_id to  etp_tab_id
            GenCtgEtpEntryTabbedPaneTable.getByViewId(m_ctx , companyId , viewId);
            for (int idx = 0 ; idx < etpTabbedPaneArr.length ; ++idx)
            {
                // Only the tab attribute rows are removed here. The tabbed-pane rows fetched above
                // are not deleted by this method.
                GenCtgTpaTabbedPaneAttrTable.delByTabId(m_ctx, companyId, etpTabbedPaneArr[idx].getTabId());
            }
        }
        

        // If the view row did not exist, no cache eviction happens. Otherwise the cached default
        // id for the view's container in m_hmDefaultCtgViews is cleared too, because default rows
        // for this view were deleted.
        if(null != genCviCtgView)
        {
            cleanCacheForView(SessionBeanEnum.getEnumFromDbName(genCviCtgView.getObjectType()),
                              genCviCtgView.getObjectId(),
                              viewId);
            cleanCacheForDefaultView(SessionBeanEnum.getEnumFromDbName(genCviCtgView.getObjectType()),
                                     genCviCtgView.getObjectId());
        
        }

    } // delById
    // caching serives
    /**
     * Clean the entire cache
     */
    public void cleanCache()
    {
        m_hmCtgViews.clear();
        m_hmDefaultCtgViews.clear();
    }


    /**
     * Clean the default views cache
     *
     * @param sbe  Specifies Catalog or CategoryTree
     * @param objectId If for the catalog or the category for which the
     *       default view cached has to be deleted.
     */
    public void cleanCacheForDefaultView(SessionBeanEnum sbe, int objectId)
    {
        String key = this.computeKeyForDefaultView(sbe, objectId);
        m_hmDefaultCtgViews.remove(key);
    }


    /**
     * Clean the views cache for the specified catalog or category tree.
     *
     * @param sbe The type of container (catalog or category tree).
     * @param objectId If for the catalog or the category for which
     *       the  cache views cached has to be deleted.
     */
    public void cleanCacheForCtg(SessionBeanEnum sbe, int objectId)
    {
        this.cleanCacheForPartialKey(
                        this.computePartialKeyForCtg(sbe, objectId));
    }



    /**
     * Clean the views cache for the specified view.
     *
     * @param sbe The type of container (catalog or category tree).
     * @param objectId If for the catalog or the category for
     *           which the *                cache views cached has to be
     *            deleted.
     * @param viewId The id of the view that is to be cleared from
     *           the cache.
     */
    public void cleanCacheForView(SessionBeanEnum sbe, int objectId, int viewId)
    {
        this.cleanCacheForPartialKey(this.computePartialKeyForView(
                                                    sbe,
                                                    objectId,
                                                    viewId));
    }

    /**
    * Clean the ICtgView from the cache.
    *
    * @param objectId If for the catalog or the category for which the
    *           cache views cached has to be deleted.
    * @param viewId The id of the view that is to be removed
    *           from the cache
    */
    public void cleanCacheForSubView(SessionBeanEnum sbe, int objectId, int viewId, int viewDetailType)
    {
        // This passes a full view key, not a partial one, so as a prefix it removes the plain key
        // and every workflow-step key built from it. With sub-view 3, "CTG|5|1|3" also removes
        // "CTG|5|1|3|9". It also removes "CTG|5|1|31", because a full key has no trailing
        // separator.
        this.cleanCacheForPartialKey(this.computeKeyForView(
                                                    sbe,
                                                    objectId,
                                                    viewId,
                                                    viewDetailType));
    }

    /**
     * Clean the cache for the given partial key. Added to reduce
     *      duplication of code. This is used only for sub-part of
     *      caching.
     *
     * @param partialKey This is the partial key that is to be matched
     *           and the matches found are removed from the
     *           cache.
     */
    private void cleanCacheForPartialKey(String partialKey)
    {
        // Prefix matching relies on every key part ending in "|": "CTG|5|" removes "CTG|5|3|1" but
        // not "CTG|50|3|1", because the separator stops a shorter id matching a longer one.
        Iterator iter = m_hmCtgViews.keySet().iterator();
        String key;
        while (iter.hasNext())
        {
            key = (String)iter.next();
            if (key.startsWith(partialKey))
            {
                iter.remove();
            }
        }
    }

    /**
     * Clear cached views related to the given Spec
     * @param spec Spec item whose views in the cache are to be cleared
     */
    public void cleanCacheForSpec(ISpec spec)
    {
        try
        {
            // Clear all system default views first
            {
                // System views are dropped unconditionally, because their attribute groups come
                // from the container and workflow step, not from view detail rows that the query
                // below could match.
                Iterator iter = m_hmCtgViews.entrySet().iterator() ;
                while(iter.hasNext())
                {
                    Map.Entry mapEntry = (Map.Entry)iter.next() ;
                    ICtgView value = (ICtgView)mapEntry.getValue();
                    // Only cached views whose groups belong to the spec's current version nodes
                    // (agn_next_version_id 999999999) are evicted after this.
                    if(value.isSystemView())
                    {
                        iter.remove();
                    }
                }
            }

            ArrayList listAttrRow = spec.getOrderedAttributeList();
            if (null != listAttrRow && 0 != listAttrRow.size())
            {
                int [] arrViewIds =null;
                    String qString = "\n SELECT distinct cvd_view_id" +
                                     "\n FROM tsec_cvd_ctg_view_detail" +
                                     "\n WHERE cvd_company_id = " + m_ctx.getCompanyId() +
                                     "\n" +
                                     " AND cvd_attr_group_id in ( " +
                                     "\n" +
                                     "                           SELECT distinct agn_attr_group_id " +
                                     "\n" +
                                     "                             FROM tctg_agn_attr_group_node " +
                                     "\n" +
                                     "                            WHERE agn_spec_id = " + spec.getId() +
                                     "\n" +
                                     "                              AND agn_next_version_id = " + 999999999 +
                                     "\n" +
                                     "                              AND agn_company_id = " + m_ctx.getCompanyId() +
                                     "\n" +
                                     "                          ) ORDER BY cvd_view_id";
                    // The ids and the company id are built into the query text directly. They are
                    // ints, so only digits and a sign can appear.
                    arrViewIds = (int[])m_ctx.getDBContext().newQuery(qString).
                        execute(Int1DProcessor.inst());
                    if (null !=arrViewIds && 0 != arrViewIds.length)
                    {
                        // Now that we have all the View ids that have the
                        // matching atrrGroupIds, we clean the cache for all those Views.
                        Iterator iter = m_hmCtgViews.entrySet().iterator() ;
                        while(iter.hasNext())
                        {
                            Map.Entry mapEntry = (Map.Entry)iter.next() ;
                            ICtgView value = (ICtgView)mapEntry.getValue();
                            boolean flagViewIdBlocked = false;
                            // One match is enough to remove an entry. The flag stops a second
                            // iter.remove() on the same entry, which would throw
                            // IllegalStateException.
                            for (int idx = 0; (!flagViewIdBlocked) && (idx < arrViewIds.length); idx++)
                            {
                                if (arrViewIds[idx] == value.getViewId())
                                {
                                    iter.remove();
                                    flagViewIdBlocked = true;
                                }
                            }
                        }
                    }

            }
        }
        catch (Exception e)
        {
        
        }
    }

    /**
     * Clear the cached views related to the given attrubtegroup
     * @param attrGroupId ID of the attr group whose views in the cache are to
     *        be cleared
     */
    public void cleanCacheForAttrGroup(int attrGroupId)
    {
        int attr_group_id = attrGroupId;
        try
        {
            // tell the attribute group cache to get rid of this group id, too
            AttrGroupCache.getInstance().removeAttrGroup(attrGroupId);
            
            {
                Iterator iter = m_hmCtgViews.entrySet().iterator() ;
                while(iter.hasNext())
                {
                    Map.Entry mapEntry = (Map.Entry)iter.next() ;
                    ICtgView value = (ICtgView)mapEntry.getValue();
                    if(value.isSystemView())
                    {
                        iter.remove();
                    }
                }
            }
         
            // Get the required viewids

            int [] arrViewIds =null;

                String qString = "\n SELECT distinct cvd_view_id" +
                                 "\n FROM tsec_cvd_ctg_view_detail" +
                                 "\n WHERE cvd_company_id = " + m_ctx.getCompanyId() +
                                 "\n" +
                                 " AND cvd_attr_group_id = " + attr_group_id;
                arrViewIds = (int[]) m_ctx.getDBContext().newQuery(qString).
                    execute(Int1DProcessor.inst());
                if (null !=arrViewIds && 0 != arrViewIds.length)
                {
                    // Now that we have all the View ids that have the
                    // matching atrrGroupIds, we clean the cache for all those Views.
                    Iterator iter = m_hmCtgViews.entrySet().iterator() ;
                    while(iter.hasNext())
                    {
                        Map.Entry mapEntry = (Map.Entry)iter.next() ;
                        ICtgView value = (ICtgView)mapEntry.getValue();
                        boolean flagViewIdBlocked = false;
                        for (int idx = 0; (!flagViewIdBlocked) && (idx < arrViewIds.length); idx++)
                        {
                            if (arrViewIds[idx] == value.getViewId())
                            {
                                iter.remove();
                                flagViewIdBlocked = true;
                            }
                        }
                    }
                }
        }
        catch (Exception e)
        {
            //If we're not able to clean cache, let it go.
        }       
    }


    /**
     * Return the Key for the default view map
     */
    private String computeKeyForDefaultView(SessionBeanEnum sbe, int objectId)
    {
        // Key format "dbName|objectId", for example "CTG|5". It has no trailing separator because
        // it is used only for exact lookups.
        return sbe.db + "" + "|" + objectId + "";  // dbName | objectId
    }


    /**
     * Used to create the key for internal Map, given a set of 
     * parameters.
     */
    private String computeKeyForView(SessionBeanEnum sbe,
                                     int containerId,
                                     int viewId,
                                     int viewType)
    {
        // Full key "dbName|containerId|viewId|viewType", for example "CTG|5|-2|1" for the system
        // default view.
        return sbe.db + "" + "|" +
               containerId + "" + "|" + // dbName | containerId
               viewId + "" + "|" +
               viewType + "";         // viewId | viewType
    }

    private String computeKeyForWflStepView(SessionBeanEnum sbe,
                                            int containerId,
                                            int viewId,
                                            int viewType,
                                            int wflStepId)
    {
        // The workflow-step key extends the plain view key with one more part. Prefix removal by
        // view, container or sub-view therefore also drops the step variants.
        return sbe.db + "" + "|" +
               containerId + "" + "|" + // dbName | containerId
               viewId + "" + "|" +
               viewType + "" + "|" +
               wflStepId + "";       // viewId | viewType | wflStepId
    }

    /**
    * Helper method for computing the key (partial for deleting views).
    */
    private String computePartialKeyForView(SessionBeanEnum sbe, int objectId, int viewId)
    {
        // The trailing "|" keeps view 1 from matching view 12 during prefix removal: "CTG|5|1|"
        // matches "CTG|5|1|7" and "CTG|5|1|7|9" but not "CTG|5|12|7".
        return sbe.db + "" + "|" +
               objectId + "" + "|" +    // dbName | objectId
               viewId + "" +  "|";     // viewId
    }

    /**
     * Helper method for computing the partial key of all views of an object
     */
    private String computePartialKeyForCtg(SessionBeanEnum sbe, int objectId)
    {
        // A container prefix such as "CTG|5|" matches every view, sub-view and workflow-step key
        // of that container.
        return sbe.db + "" + "|" +
               objectId + "" + "|" ;    // dbName | objectId
    }

        /**
         * Instance-level access lookups delegate to CtgAccessPrv with this manager's context, so
         * they apply to the session's company and user.
         */
        public ICtgAccessPrv getCAPByCtgRole(IContainer owningContainer, int roleId)
            throws AustinException
        {
            return CtgAccessPrv.getByCtgRole(m_ctx, owningContainer, roleId) ;
        }

        public ICtgAccessPrv getCAPByCtgUser(IContainer owningContainer)
            throws AustinException
        {
            return CtgAccessPrv.getByCtgUser(m_ctx, owningContainer) ;
        }

   
    /**
     * Test method for this object
     */
    public static void main(String args[])
    {
        // Obtain a context object
        AustinContext ctx = null;
        try
        {
            // Manual test entry point. It needs view_name, company_id and catalog_name arguments.
            // A missing company_id fails in parseInt and the exception is printed.
            ctx = AustinContext.getInitializedContext("trigo", "Admin");
        }
        catch (Exception e)
        {
            System.out.println("getInitializedContext failed: " + e);
            // Exits with status 0 even when the context cannot be initialized.
            System.exit(0);
        }
        
        HashMap input_HashMap = TestUtils.parseInputParameters(args);
        
        try
        {
            ICtgViewMgr ctgViewMgr = null;
            String viewName = null;
            String company_id = null;
            String catalog_name = null;
            
            viewName = (String) input_HashMap.get("view_name");
            company_id = (String) input_HashMap.get("company_id");
            catalog_name = (String) input_HashMap.get("catalog_name");
            
            int ICitem_id = Integer.parseInt(company_id);
            ctx.getSecurityContext().setEffCmpId(ICitem_id);
            ICatalog ctg = ctx.getCatalogMgr().getCatalogByName(catalog_name);
            ctgViewMgr = ctx.getCtgViewMgr();
            ICtgView ctgView = ctgViewMgr.getByName(ctg,
                                                    viewName, 
                                                    CatalogViewEnum.ITEM_EDIT_ENUM);
            System.out.println("ctgView:[" + ctgView + "]");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        System.exit(0);
    }
    
    
}
