/*
 * Provides typed access to beans kept in a user's session, so pages share one instance of each
 * bean per session. Each public getter passes an integer code and up to four arguments to the
 * private six-argument getBean. That method switches on the code and builds a session key from a
 * SessionBeanEnum value, sometimes with a suffix such as a temp id, script type, search type or
 * class names. It returns the stored bean, or on a miss creates one and saves it under that key.
 * Until an entry is flushed, later calls get the same object back. clearContainerInfo works the
 * other way and removes catalog or category-tree entries, chosen by the stored container type.
 */
package common.util;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.content.common.EntireCatalogSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.austinBeans.AttrGroupBean;
import common.austinBeans.BooleanBean;
import common.austinBeans.CatalogBean;
import common.austinBeans.CatalogCatalogExportTypeBean;
import common.austinBeans.CatalogVersionBean;
import common.austinBeans.CategoryTreeBean;
import common.austinBeans.CollaborationAreaBean;
import common.austinBeans.ContainerTypeBean;
import common.austinBeans.CtgViewBean;
import common.austinBeans.DataFeedBean;
import common.austinBeans.DataSourceBean;
import common.austinBeans.DateBean;
import common.austinBeans.DiffCatItemsBean;
import common.austinBeans.DiffTypeBean;
import common.austinBeans.DistributionGroupBean;
import common.austinBeans.EventConditionsBean;
import common.austinBeans.EventGroupBean;
import common.austinBeans.EventTypeBean;
import common.austinBeans.FileBean;
import common.austinBeans.InputParamsDocBean;
import common.austinBeans.LookupTableBean;
import common.austinBeans.MapBean;
import common.austinBeans.MktBean;
import common.austinBeans.MktCategTreeBean;
import common.austinBeans.MktsBean;
import common.austinBeans.NameValuePairBean;
import common.austinBeans.ObjectBean;
import common.austinBeans.ObjectGroupBean;
import common.austinBeans.ObjectTypeBean;
import common.austinBeans.RemoteDataBean;
import common.austinBeans.RoleBean;
import common.austinBeans.ScriptBean;
import common.austinBeans.ScriptTypeBean;
import common.austinBeans.SearchBean;
import common.austinBeans.SearchParametersBean;
import common.austinBeans.SelectionBean;
import common.austinBeans.ServerBean;
import common.austinBeans.SpecAttributeBean;
import common.austinBeans.SpecBean;
import common.austinBeans.SpecMapTypeBean;
import common.austinBeans.SpecTypeBean;
import common.austinBeans.StringBean;
import common.austinBeans.SyndicationTypeBean;
import common.austinBeans.UniqueObjectVersionBean;
import common.austinBeans.UserIdsBean;
import common.austinBeans.WorkflowBean;
import common.austinBeans.WorkflowInstanceBean;
import common.austinBeans.WorkflowStepBean;
import common.austinBeans.WorkflowStepObjectBean;
import common.austinBeans.ZipPathBean;
import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.SpecMapType;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;

/**
 * Helper methods for manipulating the beans that live in a session context.
 */
public class SessionBeanBasket {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Retrieve the container type bean in the session context.
     * The current entry type is stored in the bean.
     *
     * @param ac the context for this session
     * @return the container type bean in the session context
     * @throws AustinException if the get fails
     */
    public static ContainerTypeBean getContainerTypeBean(AustinContext ac)
	throws AustinException {
	// Code 7 selects the case that reads the fixed key CONTAINER_TYPE_ENUM.db with no suffix, so a
	// session holds at most one container type bean. On a miss it is built with new
	// ContainerTypeBean(ac) and saved before being returned.
	return (ContainerTypeBean)getBean(ac, 7);
    }

    /**
     * Removes all container-related objects from the session context.
     */
    public static void clearContainerInfo(AustinContext ac)
        throws AustinException {
        // Reads the session directly instead of calling getContainerTypeBean, because that getter
        // would create and save an empty bean on a miss. With no stored container type, nothing is
        // flushed at all, including the container type key itself.
        ContainerTypeBean ctb = (ContainerTypeBean)(ac.getSessionContext().getFromSession(SessionBeanEnum.CONTAINER_TYPE_ENUM.db));
        if (ctb != null) {
            //remove the ctg entry from the session cache only if the previous valued container type was a CTG,
            //if it was a category tree leave the CTG object
            if (ctb.getBean().db.equals(ContainerTypeEnum.CATALOG_ENUM.db)) {
                // Only the catalog entries are flushed here, so a stored category tree bean
                // survives a switch away from a catalog container.
                ac.getSessionContext().flushSessionCacheByType(SessionBeanEnum.CTG_ENUM.db);
            }
            else {
                // Any stored type other than the catalog value, not only a category tree, takes
                // this branch and flushes the category tree entries while keeping catalog entries.
                ac.getSessionContext().flushSessionCacheByType(SessionBeanEnum.CATTREE_ENUM.db);
            }
            // The container type entry is flushed last, after its value has been read to choose
            // the branch. The next getContainerTypeBean call then builds a fresh
            // ContainerTypeBean(ac).
            ac.getSessionContext().flushSessionCacheByType(SessionBeanEnum.CONTAINER_TYPE_ENUM.db);
        }
    }

    /**
     * Passes no temp id, so case 41 gives StringUtils.checkString a null with "" as the default
     * and uses OBJECT_ENUM.db plus that default as the key.
     */
    public static ObjectBean getObjectBean(AustinContext ac)
        throws AustinException {
        return (ObjectBean)getBean(ac, 41);
    }

    /**
     * Each distinct tempId gets its own ObjectBean. For example, "2" uses OBJECT_ENUM.db + "2",
     * kept apart from the bean returned by the one-argument form.
     */
    public static ObjectBean getObjectBean(AustinContext ac, String tempId)
        throws AustinException {
        return (ObjectBean)getBean(ac, 41, tempId);
    }

    /**
     * Single per-session bean under OBJECT_GROUP_ENUM.db, created with the context on first use.
     */
    public static ObjectGroupBean getObgBean(AustinContext ac)
        throws AustinException {
        return (ObjectGroupBean)getBean(ac, 42);
    }

    /**
     * Single per-session bean under OBJECT_TYPE_ENUM.db, created with the context on first use.
     */
    public static ObjectTypeBean getObtBean(AustinContext ac)
        throws AustinException {
        return (ObjectTypeBean)getBean(ac, 43);
    }

    /**
     * Single per-session bean under USERIDS_ENUM.db, created with the no-argument constructor.
     */
    public static UserIdsBean getUserIdsBean(AustinContext ac)
        throws AustinException {
        return (UserIdsBean)getBean(ac, 73);
    }


    /**
     * Code 23 maps to the EVENTCONDITION_ENUM.db key; the bean is created without the context.
     */
    public static EventConditionsBean getEventConditionBean(AustinContext ac)
        throws AustinException {
        return (EventConditionsBean)getBean(ac, 23);
    }

    /**
     * Code 24 maps to EVENTGROUP_ENUM.db; the bean is created with the context.
     */
    public static EventGroupBean getEventGroupBean(AustinContext ac)
        throws AustinException {
        return (EventGroupBean)getBean(ac, 24);
    }

    /**
     * Code 25 maps to EVENTTYPE_ENUM.db; the bean is created with the context.
     */
    public static EventTypeBean getEventTypeBean(AustinContext ac)
        throws AustinException {
        return (EventTypeBean)getBean(ac, 25);
    }

    /**
     * The session's one SearchBean is stored under SEARCHBEAN_ENUM.db. Its search type later
     * chooses the key used by getSearchParametersBean.
     */
    public static SearchBean getSearch(AustinContext ac)
        throws AustinException {
        return (SearchBean)getBean(ac, 56);
    }

    /**
     * Unsuffixed category tree bean. On a miss case 4 wraps a new category tree from the catalog
     * manager.
     */
    public static CategoryTreeBean getCatTree(AustinContext ac) throws AustinException {
        return(CategoryTreeBean)getBean(ac, 4);
    }

    /**
     * The tempId both suffixes the CATTREE_ENUM key and is passed into a new CategoryTreeBean, so
     * a bean built here carries its own id.
     */
    public static CategoryTreeBean getCatTree(AustinContext ac, String tempId) throws AustinException {
        return(CategoryTreeBean)getBean(ac, 4, tempId);
    }

    /**
     * Unsuffixed selection bean. A new one wraps an EntireCatalogSelection over a freshly made
     * catalog.
     */
    public static SelectionBean getSelectionBean(AustinContext ac) throws AustinException {
        return(SelectionBean)getBean(ac, 58);
    }

    /**
     * Separate selection per tempId, stored under SELECTION_ENUM.db + tempId and given that tempId
     * on creation.
     */
    public static SelectionBean getSelectionBean(AustinContext ac, String tempId) throws AustinException {
        return(SelectionBean)getBean(ac, 58, tempId);
    }

    /**
     * The id becomes both the key suffix and the new StringBean's first argument, with "" as the
     * second. So getStringBean(ac, "x") always returns the bean stored under STRINGBEAN_ENUM.db +
     * "x".
     */
    public static StringBean getStringBean(AustinContext ac, String id) throws AustinException {
        return(StringBean)getBean(ac, 68, id);
    }

    public static CollaborationAreaBean getCollaborationArea(AustinContext ac) throws AustinException {
        // Passing "" makes this call use the same key as getCollaborationArea(ac, ""), so both
        // return one shared bean.
        return getCollaborationArea(ac, "");
    }
    
    public static CollaborationAreaBean getCollaborationArea(AustinContext ac, String tempId) throws AustinException {
        // On a miss a new collaboration area is taken from the workflow manager and wrapped
        // together with the tempId.
        return (CollaborationAreaBean)getBean(ac, 6, tempId);
    }

    public static CatalogBean getCtg(AustinContext ac) throws AustinException {
        // Delegates with "" so the no-id and empty-id forms share the CTG_ENUM.db entry that
        // clearContainerInfo can flush.
        return getCtg(ac, "");
    }

    public static CatalogBean getCtg(AustinContext ac, String tempId) throws AustinException {
        // A new CatalogBean wraps a fresh catalog from the catalog manager and keeps the tempId
        // given here.
        return(CatalogBean)getBean(ac, 8, tempId);
    }
    
    public static WorkflowStepObjectBean getWorkflowStepObjectBean(AustinContext ac)
        throws AustinException {
        // Single per-session bean under WORKFLOW_STEP_OBJECT_ENUM.db, built with the context.
        return (WorkflowStepObjectBean)getBean(ac, 76);
    }

    public static SpecBean getPkSpec(AustinContext ac) throws AustinException {
        // Case 9 marks the new spec as PRIMARY_SPEC_ENUM only when creating it. A bean found in
        // the session is returned with whatever type it has.
        return (SpecBean)getBean(ac, 9);
    }

    public static SpecBean getPkSpec(AustinContext ac, String tempId) throws AustinException {
        // Same as the no-id form, but keyed by PK_SPEC_ENUM.db + tempId, so several primary specs
        // can be held at once.
        return (SpecBean)getBean(ac, 9, tempId);
    }

    public static SpecAttributeBean getSpecDisplayAttribute(AustinContext ac, String tempId) throws AustinException {
        // The cast relies on case 62, which stores only SpecAttributeBean instances under
        // SPEC_DISPLAY_ATTRIBUTE_ENUM.db plus the tempId.
        SpecAttributeBean displayAttributeBean = (SpecAttributeBean)getBean(ac, 62, tempId);
        // Runs on every call, not only at creation, so any type set elsewhere on the stored bean
        // is replaced by the localized display-attribute message.
        displayAttributeBean.setType(ac.getMessage(ResourceList.SPEC_INFO_DISPLAY_ATTRIBUTE).toString());
        return displayAttributeBean;
    }

    public static SpecAttributeBean getSpecDisplayAttribute(AustinContext ac) throws AustinException {
        SpecAttributeBean displayAttributeBean = (SpecAttributeBean)getBean(ac, 62);
        // As in the temp-id form, the type is reset to the localized display-attribute text on
        // each call, here for the unsuffixed entry.
        displayAttributeBean.setType(ac.getMessage(ResourceList.SPEC_INFO_DISPLAY_ATTRIBUTE).toString());
        return displayAttributeBean;
    }

    public static SpecAttributeBean getSpecPathAttribute(AustinContext ac) throws AustinException {
        // Code 63 has no temp id form and uses the fixed SPEC_PATH_ATTRIBUTE_ENUM.db key. New
        // beans wrap a node named "" of a fresh spec.
        SpecAttributeBean pathAttributeBean = (SpecAttributeBean)getBean(ac, 63);
        // The type is overwritten on every call with the localized path-attribute message, just as
        // the display attribute's is.
        pathAttributeBean.setType(ac.getMessage(ResourceList.SPEC_INFO_PATH_ATTRIBUTE).toString());
        return pathAttributeBean;
    }

    public static NameValuePairBean getFeedCharset(AustinContext ac) throws AustinException {
        // A new charset bean starts as NameValuePairBean("", "", "") under FEED_CHARSET_ENUM.db.
        return (NameValuePairBean)getBean(ac, 27);
    }

    public static SpecAttributeBean getCtgSpecAttributeBean(AustinContext ac, int flag) throws AustinException {
        // The flag becomes a string, e.g. 3 gives "3", but case 11 reads only the fixed
        // CTGSPECATTRIBUTEBEAN_ENUM.db key. So every flag value returns the same stored bean.
        return (SpecAttributeBean)getBean(ac, 11, flag + "");
    }

    public static CatalogVersionBean getCtgVer(AustinContext ac) throws AustinException {
        // Catalog version bean with an empty suffix. New ones are built from the tempId and the
        // context.
        return (CatalogVersionBean)getBean(ac, 12);
    }

    public static CatalogVersionBean getCtgVer(AustinContext ac, String tempId) throws AustinException {
        // Separate catalog version per tempId under CTGVER_ENUM.db + tempId.
        return (CatalogVersionBean)getBean(ac, 12, tempId);
    }

    public static DateBean getDate(AustinContext ac) throws AustinException {
        // Case 17 builds new DateBean(ac, null, tempId), so the unsuffixed bean gets the
        // normalized empty id.
        return (DateBean)getBean(ac, 17);
    }

    public static DateBean getDate(AustinContext ac, String tempid) throws AustinException {
        // Each tempid keeps its own date bean under DATE_ENUM.db + tempid.
        return (DateBean)getBean(ac, 17, tempid);
    }

    public static UniqueObjectVersionBean getUniqueObjectVersion(AustinContext ac) throws AustinException {
        // Code 72 keys by UNIQUE_OBJECT_VERSION_ENUM.db plus the normalized temp id, here empty.
        return (UniqueObjectVersionBean)getBean(ac, 72);
    }

    public static UniqueObjectVersionBean getUniqueObjectVersion(AustinContext ac, String tempid)  throws AustinException {
        // Distinct tempid values give distinct unique-object-version beans, each built with that
        // id.
        return (UniqueObjectVersionBean)getBean(ac, 72, tempid);
    }

    public static DataFeedBean getDataFeed(AustinContext ac) throws AustinException {
        // Single DataFeedBean under DATAFEED_ENUM.db, made with no arguments.
        return (DataFeedBean)getBean(ac, 15);
    }

    public static DataSourceBean getDataSource(AustinContext ac) throws AustinException {
        // Case 16 is the only case that uses the userId read from ac.getCompanyId(); it passes
        // that value to the new DataSourceBean.
        return (DataSourceBean)getBean(ac, 16);
    }

    public static DiffCatItemsBean getDiff(AustinContext ac) throws AustinException {
        // Single DiffCatItemsBean under DIFF_ENUM.db.
        return (DiffCatItemsBean)getBean(ac, 18);
    }

    public static DiffTypeBean getDiffType(AustinContext ac) throws AustinException {
        // Single DiffTypeBean under DIFFTYPE_ENUM.db, built with the context.
        return (DiffTypeBean)getBean(ac, 19);
    }

    public static Distribution getDistribution(AustinContext ac) throws AustinException {
        // Returns a Distribution object rather than one of the austinBeans classes, stored under
        // DISTRIBUTION_ENUM.db and built with the context.
        return (Distribution)getBean(ac, 20);
    }

    public static DistributionGroupBean getDistributionGroup(AustinContext ac) throws AustinException {
        // Single DistributionGroupBean under DISTRIBUTIONGROUP_ENUM.db.
        return (DistributionGroupBean)getBean(ac, 21);
    }

    public static ScriptBean getScriptBean(AustinContext ac, int scriptType) throws AustinException {
        // Boxes the script type because case 54 casts its first extra argument to Integer. The
        // temp id is null here and normalizes to "".
        return (ScriptBean)getBean(ac, 54, new Integer(scriptType));
    }

    public static ScriptBean getScriptBean(AustinContext ac, int scriptType, String tempId) throws AustinException {
        // The key is SCRIPT_ENUM.db + scriptType + tempId. For example, type 3 with tempId "a"
        // uses SCRIPT_ENUM.db + "3a", and a new bean gets only the script type.
        return (ScriptBean)getBean(ac, 54, new Integer(scriptType), tempId);
    }

    public static SearchParametersBean getSearchParametersBean(AustinContext ac, SearchBean sbNew, CatalogBean ctgBean) throws AustinException {
        // sbNew must be non-null because case 57 calls getSearchType() on it to build the key.
        // ctgBean is used only when the bean is first created, so later calls with another catalog
        // get the stored bean unchanged.
        return (SearchParametersBean)getBean(ac, 57, sbNew, ctgBean);
    }

    public static InputParamsDocBean getInputParamsDocBean(AustinContext ac) throws AustinException {
        // Single InputParamsDocBean under INPUTPARAMSDOC_ENUM.db, built with the context.
        return (InputParamsDocBean)getBean(ac, 31);
    }

    public static LookupTableBean getLookupTableBean(AustinContext ac) throws AustinException {
        // Single LookupTableBean under LOOKUPTABLE_ENUM.db, built with the context.
        return (LookupTableBean)getBean(ac, 35);
    }

    public static FileBean getFile(AustinContext ac) throws AustinException {
        // Single FileBean under FILE_ENUM.db, built with the context.
        return (FileBean)getBean(ac, 28);
    }

    public static SpecMapTypeBean getSpecMapType(AustinContext ac, SpecBean specBean, SpecBean parentSpecBean, CatalogBean mappedContainerBean, CatalogBean parentContainerBean) throws AustinException {
        // Case 66 uses one fixed key, so the four specs and containers are passed to the
        // constructor only when no bean is stored yet. Later calls ignore them.
        return (SpecMapTypeBean)getBean(ac, 66, specBean, parentSpecBean, mappedContainerBean, parentContainerBean);
    }

    public static SpecBean getSpec(AustinContext ac, String fileType) throws AustinException {
        // fileType is only a key suffix under SPEC_ENUM.db; unlike the other spec getters, no spec
        // type is set on the new bean.
        return (SpecBean)getBean(ac, 61, fileType);
    }

    public static SpecBean getFileSpec(AustinContext ac) throws AustinException {
        // New file spec beans are typed FILE_SPEC_ENUM when created under the fixed
        // FILESPEC_ENUM.db key.
        return (SpecBean)getBean(ac, 29);
    }

    public static MapBean getSpecMap(AustinContext ac, Object withSpec, Object withCatalog) throws AustinException {
        // Both arguments must be non-null because case 65 calls getClass() on each to build the
        // key. Pairs of the same runtime classes share one stored MapBean whatever their contents.
        return (MapBean)getBean(ac, 65, withSpec, withCatalog);
    }

    public static MktBean getMkt(AustinContext ac) throws AustinException {
        // Single MktBean under MKT_ENUM.db.
        return (MktBean)getBean(ac, 36);
    }

    public static MktCategTreeBean getMktCategTree(AustinContext ac) throws AustinException {
        // Single MktCategTreeBean under MKTCATEGTREE_ENUM.db.
        return (MktCategTreeBean)getBean(ac, 37);
    }

    public static MktsBean getMkts(AustinContext ac) throws AustinException {
        // Single MktsBean under MKTS_ENUM.db.
        return (MktsBean)getBean(ac, 38);
    }

    public static SpecBean getMktSpec(AustinContext ac) throws AustinException {
        // New market spec beans are typed MKT_SPEC_ENUM when created under MKTSPEC_ENUM.db. That
        // type is one of the two case 65 checks for spec-to-spec maps.
        return (SpecBean)getBean(ac, 39);
    }

    public static RemoteDataBean getRemoteData(AustinContext ac) throws AustinException {
        // Single RemoteDataBean under REMOTEDATA_ENUM.db.
        return (RemoteDataBean)getBean(ac, 50);
    }

    public static RoleBean getRoleBean(AustinContext ac) throws AustinException {
        // Single RoleBean under ROLE_ENUM.db, built with the context.
        return (RoleBean)getBean(ac, 52);
    }

    public static Schedule getSchedule(AustinContext ac) throws AustinException {
        // Returns a Schedule object stored under SCHEDULE_ENUM.db, built with the context.
        return (Schedule)getBean(ac, 53);
    }

    public static ServerBean getServerInfo(AustinContext ac) throws AustinException {
        // Single ServerBean under SERVERINFO_ENUM.db, built with the context.
        return (ServerBean)getBean(ac, 60);
    }

    public static SpecTypeBean getSpecType(AustinContext ac) throws AustinException {
        // Single SpecTypeBean under SPECTYPE_ENUM.db.
        return (SpecTypeBean)getBean(ac, 67);
    }

    public static SyndicationTypeBean getSynType(AustinContext ac) throws AustinException {
        // Single SyndicationTypeBean under SYNTYPE_ENUM.db.
        return (SyndicationTypeBean)getBean(ac, 70);
    }

    public static CatalogCatalogExportTypeBean getExportType(AustinContext ac) throws AustinException {
        // Single CatalogCatalogExportTypeBean under EXPORTTYPE_ENUM.db.
        return (CatalogCatalogExportTypeBean)getBean(ac, 71);
    }

    public static ScriptTypeBean getScriptTypeBean(AustinContext ac) throws AustinException {
    	// Single ScriptTypeBean under SCRIPT_TYPE_BEAN_ENUM.db, independent of the per-type
    	// ScriptBean entries.
    	return (ScriptTypeBean)getBean(ac, 55);
    }

    public static CtgViewBean getCtgViewBean(AustinContext ac) throws AustinException {
    	// Single CtgViewBean under CTG_VIEW_ENUM.db.
    	return (CtgViewBean)getBean(ac, 13);
    }

    public static AttrGroupBean getAttrGroupBean(AustinContext ac) throws AustinException {
    	// Single AttrGroupBean under ATTR_GROUP_ENUM.db.
    	return (AttrGroupBean)getBean(ac, 1);
    }
	
    public static BooleanBean getBooleanBean(AustinContext ac) throws AustinException {
    	// Boolean bean with an empty suffix under BOOLEAN_BEAN_ENUM.db.
    	return (BooleanBean)getBean(ac, 2);
    }
	
	public static BooleanBean getBooleanBean(AustinContext ac, String tempid) throws AustinException {
    	// Each tempid keeps its own BooleanBean, e.g. "x" under BOOLEAN_BEAN_ENUM.db + "x".
    	return (BooleanBean)getBean(ac, 2, tempid);
    }
	
	public static WorkflowBean getWorkflowBean(AustinContext ac) throws AustinException {
        // Single WorkflowBean under WORKFLOW_ENUM.db, built with the context.
        return (WorkflowBean)getBean(ac, 74);
	}

	public static WorkflowStepBean getWorkflowStepBean(AustinContext ac) throws AustinException {
        // Single WorkflowStepBean under WORKFLOW_STEP_ENUM.db.
        return (WorkflowStepBean)getBean(ac, 75);
	}

	public static WorkflowInstanceBean getWorkflowInstanceBean(AustinContext ac) throws AustinException {
        // Passes no workflow bean, so if this is the first request in the session the instance
        // bean is constructed with a null workflow.
        return (WorkflowInstanceBean)getBean(ac, 77);
	}

	public static WorkflowInstanceBean getWorkflowInstanceBean(AustinContext ac, Object workflowBean) throws AustinException {
        // workflowBean must be a WorkflowBean or null, since case 77 casts it. The key is fixed,
        // so it is used only if no instance bean is stored yet.
        return (WorkflowInstanceBean)getBean(ac, 77, workflowBean, null);
	}
	
    public static ZipPathBean getZipPathBean(AustinContext ac) throws AustinException {
        return (ZipPathBean)getBean(ac, 78);
    }
    
    private static Object getBean(AustinContext ac, int session) throws AustinException {
    	// The overloads pad missing arguments with nulls until the six-argument form is reached.
    	// The public getter's cast must match the class its case stores, or a ClassCastException
    	// is thrown.
    	return getBean(ac, session, null, null);
    }
    
    private static Object getBean(AustinContext ac, int session, Object givenObj1) throws AustinException {
    	return getBean(ac, session, givenObj1, null);
    }
    
    private static Object getBean(AustinContext ac, int session, Object givenObj1, Object givenObj2) throws AustinException {
    	// Only cases 54, 57, 65, 66 and 77 read more than the first extra argument; most cases
    	// ignore the extras entirely.
    	return getBean(ac, session, givenObj1, givenObj2, null, null);
    }
    
    private static AustinException reportError(int session) {
    	// Only builds the exception; the default branch throws it. Code 34, for example, yields
    	// the message "Type 34 not supported yet".
    	return new AustinException("Type " + session + " not supported yet");
    }
    
    // Returns the bean of the given type from the session, creating and storing it on first use.
    private static Object getBean(AustinContext ac, int session, Object givenObj1, Object givenObj2, Object givenObj3, Object givenObj4) throws AustinException {

    	// Read on every call but used only by case 16, which hands it to DataSourceBean.
    	int userId = ac.getCompanyId();
        Object returnBean = null;
        // Cases with a fixed key never assign sessionName or tempId, so these empty defaults only
        // matter to cases that set them.
        String sessionName = "";
        String tempId = "";
        
        switch (session) {
	        case 1 : 
	        	// Lookup then create-and-save on a miss is the pattern every case repeats, so a
	        	// second call finds the saved bean instead of building another.
	        	returnBean = (AttrGroupBean)ac.getSessionContext().getFromSession(SessionBeanEnum.ATTR_GROUP_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new AttrGroupBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.ATTR_GROUP_ENUM.db, returnBean);
	            }
	            break;  
	        case 2 :
	            // Turns a null first argument into "", so a getter that passes no id and one that
	            // passes "" reach the same key.
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.BOOLEAN_BEAN_ENUM.db + tempId; 
	        	returnBean = (BooleanBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                returnBean = new BooleanBean();
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	        case 4 :
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.CATTREE_ENUM.db + tempId; 
	        	returnBean = (CategoryTreeBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                // The category tree bean wraps a brand-new tree from the catalog manager, not
	                // one loaded from storage.
	                returnBean = new CategoryTreeBean(ac.getCatalogMgr().newCategoryTree(), tempId, ac);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	
	        case 6 : 
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.COLLABORATION_AREA_ENUM.db + tempId; 
	        	returnBean = (CollaborationAreaBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
                    // A fresh collaboration area is requested from the workflow manager only on a
                    // miss, never for a stored bean.
                    ICollaborationArea ica = ac.getWorkflowMgr().newCollaborationArea();
	                returnBean = new CollaborationAreaBean(ica, tempId);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	
	        case 7 : 
	        	returnBean = (ContainerTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.CONTAINER_TYPE_ENUM.db);
	            if (returnBean == null) {
	                // Constructed with the context; clearContainerInfo later reads this bean's
	                // value to choose which entries to flush.
	                returnBean = new ContainerTypeBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.CONTAINER_TYPE_ENUM.db, (ContainerTypeBean)returnBean);
	            }
	            break;                      
	
	        case 8 : 
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.CTG_ENUM.db + tempId; 
	        	returnBean = (CatalogBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                // The tempId is kept in the bean as well as in the key, so each catalog bean
	                // carries the id it was stored under.
	                returnBean = new CatalogBean(ac, ac.getCatalogMgr().newCatalog(), tempId);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	                      
	        case 9 : 
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.PK_SPEC_ENUM.db + tempId; 
	        	returnBean = (SpecBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                // The primary-spec type is set right after saving and only on this creation
	                // path, so a stored bean's type is never reset here.
	                returnBean = new SpecBean(ac.getCatalogMgr().newSpec());
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	                ((SpecBean)returnBean).setType(SpecTypeEnum.PRIMARY_SPEC_ENUM.db);
	            }
	            break;                      
	
	        case 11 : 
	            returnBean = (SpecAttributeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.CTGSPECATTRIBUTEBEAN_ENUM.db);
	            if (returnBean == null) {
	                // Case 11 ignores the flag passed by getCtgSpecAttributeBean and wraps a node
	                // named "" of a fresh spec.
	                returnBean = new SpecAttributeBean(ac, ac.getCatalogMgr().newSpec().newNode(""));
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.CTGSPECATTRIBUTEBEAN_ENUM.db, returnBean);
	            }
	            break;                      
	
	        case 12 : 
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.CTGVER_ENUM.db + tempId; 
	        	returnBean = (CatalogVersionBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                // The catalog version bean gets the normalized tempId plus the context.
	                returnBean = new CatalogVersionBean(tempId, ac);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	
                
	        case 13 : 
	            returnBean = (CtgViewBean)ac.getSessionContext().getFromSession(SessionBeanEnum.CTG_VIEW_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new CtgViewBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.CTG_VIEW_ENUM.db, returnBean);
	            }
	            break;
	
	        case 15 :
	            returnBean = (DataFeedBean)ac.getSessionContext().getFromSession(SessionBeanEnum.DATAFEED_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new DataFeedBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.DATAFEED_ENUM.db, returnBean);
	            }
	            break;
	
	        case 16 : 
	            returnBean = (DataSourceBean)ac.getSessionContext().getFromSession(SessionBeanEnum.DATASOURCE_ENUM.db);
	            if (returnBean == null) {
	                // userId, taken from getCompanyId, is the second constructor argument.
	                returnBean = new DataSourceBean(ac, userId);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.DATASOURCE_ENUM.db, returnBean);
	            }
	            break;
	
	        case 17 :
                tempId = StringUtils.checkString((String)givenObj1, "");
                sessionName = SessionBeanEnum.DATE_ENUM.db + tempId; 
	        	returnBean = (DateBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                // The second argument is null for every new date bean; only the context and
	                // temp id vary.
	                returnBean = new DateBean(ac, null, tempId);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
                
	        // Case order in the switch does not matter, so this case sits among lower codes
	        // without changing behavior.
	        case 72 : 
                tempId = StringUtils.checkString((String)givenObj1, "");
                sessionName = SessionBeanEnum.UNIQUE_OBJECT_VERSION_ENUM.db + tempId; 
	        	returnBean = (UniqueObjectVersionBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                returnBean = new UniqueObjectVersionBean(ac, tempId);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	
	        case 18 : 
	        	returnBean = (DiffCatItemsBean)ac.getSessionContext().getFromSession(SessionBeanEnum.DIFF_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new DiffCatItemsBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.DIFF_ENUM.db, returnBean);
	            }
	            break;
	
	        case 19 : 
	        	returnBean = (DiffTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.DIFFTYPE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new DiffTypeBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.DIFFTYPE_ENUM.db, returnBean);
	            }
	            break;
	
	        case 20 : 
	        	returnBean = (Distribution)ac.getSessionContext().getFromSession(SessionBeanEnum.DISTRIBUTION_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new Distribution(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.DISTRIBUTION_ENUM.db, returnBean);
	            }
	            break;
	
	        case 21 : 
	        	returnBean = (DistributionGroupBean)ac.getSessionContext().getFromSession(SessionBeanEnum.DISTRIBUTIONGROUP_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new DistributionGroupBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.DISTRIBUTIONGROUP_ENUM.db, returnBean);
	            }
	            break;
	            
	        case 23 : 
	        	returnBean = (EventConditionsBean)ac.getSessionContext().getFromSession(SessionBeanEnum.EVENTCONDITION_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new EventConditionsBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.EVENTCONDITION_ENUM.db, returnBean);
	            }
	            break;
	
	        case 24 : 
	        	returnBean = (EventGroupBean)ac.getSessionContext().getFromSession(SessionBeanEnum.EVENTGROUP_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new EventGroupBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.EVENTGROUP_ENUM.db, returnBean);
	            }
	            break;
	
	        case 25 : 
	        	returnBean = (EventTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.EVENTTYPE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new EventTypeBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.EVENTTYPE_ENUM.db, returnBean);
	            }
	            break;
	
	        case 27 : 
	        	returnBean = (NameValuePairBean)ac.getSessionContext().getFromSession(SessionBeanEnum.FEED_CHARSET_ENUM.db);
	            if (returnBean == null) {
	                // Starts with three empty strings.
	                returnBean = new NameValuePairBean("", "", "");
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.FEED_CHARSET_ENUM.db, returnBean);
	            }
	            break;
	
	        case 28 : 
	        	returnBean = (FileBean)ac.getSessionContext().getFromSession(SessionBeanEnum.FILE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new FileBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.FILE_ENUM.db, returnBean);
	            }
	            break;
	            
	        case 29 : 
	        	returnBean = (SpecBean)ac.getSessionContext().getFromSession(SessionBeanEnum.FILESPEC_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new SpecBean(ac.getCatalogMgr().newSpec());
	                // File spec beans are typed FILE_SPEC_ENUM. In case 65 that type, paired with
	                // a primary spec, selects the file-spec-to-catalog-spec map.
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.FILESPEC_ENUM.db, returnBean);
	                ((SpecBean)returnBean).setType(SpecTypeEnum.FILE_SPEC_ENUM.db);
	            }
	            break;
	
	        case 31 :
	        	returnBean = (InputParamsDocBean)ac.getSessionContext().getFromSession(SessionBeanEnum.INPUTPARAMSDOC_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new InputParamsDocBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.INPUTPARAMSDOC_ENUM.db, returnBean);
	            }
	            break;  
	              
	        case 35 : 
	            returnBean = (LookupTableBean)ac.getSessionContext().getFromSession(SessionBeanEnum.LOOKUPTABLE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new LookupTableBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.LOOKUPTABLE_ENUM.db, returnBean);
	            }
	            break;
	            
	        case 36 :
	            returnBean = (MktBean)ac.getSessionContext().getFromSession(SessionBeanEnum.MKT_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new MktBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.MKT_ENUM.db, returnBean);
	            }
	            break;           
	
	        case 37 :
	            returnBean = (MktCategTreeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.MKTCATEGTREE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new MktCategTreeBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.MKTCATEGTREE_ENUM.db, returnBean);
	            }
	            break; 
	            
	        case 38 :            	
	            returnBean = (MktsBean)ac.getSessionContext().getFromSession(SessionBeanEnum.MKTS_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new MktsBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.MKTS_ENUM.db, returnBean);
	            }
	            break;
	
	        case 39 : 
	            returnBean = (SpecBean)ac.getSessionContext().getFromSession(SessionBeanEnum.MKTSPEC_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new SpecBean(ac.getCatalogMgr().newSpec());
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.MKTSPEC_ENUM.db, returnBean);
	                ((SpecBean)returnBean).setType(SpecTypeEnum.MKT_SPEC_ENUM.db);
	            }
	            break;
	
	
	        case 41 : 
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.OBJECT_ENUM.db + tempId;            	
	            returnBean = (ObjectBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                returnBean = new ObjectBean(ac);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	        
	        case 42 :
	            returnBean = (ObjectGroupBean)ac.getSessionContext().getFromSession(SessionBeanEnum.OBJECT_GROUP_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new ObjectGroupBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.OBJECT_GROUP_ENUM.db, returnBean);
	            }
	            break;
	                      
	        case 43 : 
	            returnBean = (ObjectTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.OBJECT_TYPE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new ObjectTypeBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.OBJECT_TYPE_ENUM.db, returnBean);
	            }
	            break;
	                      
	        case 50 : 
	            returnBean = (RemoteDataBean)ac.getSessionContext().getFromSession(SessionBeanEnum.REMOTEDATA_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new RemoteDataBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.REMOTEDATA_ENUM.db, returnBean);
	            }
	            break;                      
	
	        case 52 : 
	            returnBean = (RoleBean)ac.getSessionContext().getFromSession(SessionBeanEnum.ROLE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new RoleBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.ROLE_ENUM.db, returnBean);
	            }
	            break;                
	                      
	        case 53 : 
	            returnBean = (Schedule)ac.getSessionContext().getFromSession(SessionBeanEnum.SCHEDULE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new Schedule(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.SCHEDULE_ENUM.db, returnBean);
	            }
	            break;
	            
	        case 54 :
	        	// givenObj1 must be a non-null Integer here, or the cast or unboxing fails before
	        	// any lookup.
	        	int scriptSession = ((Integer)givenObj1).intValue();
	            tempId = StringUtils.checkString((String)givenObj2, "");
                // Builds the key from three parts: the enum value, the script type number and the
                // temp id.
                sessionName = SessionBeanEnum.SCRIPT_ENUM.db + scriptSession + tempId;
	            returnBean = (ScriptBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                returnBean = new ScriptBean(ac, scriptSession);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }                       
	            break;
	
	        case 55 : 
				returnBean = (ScriptTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.SCRIPT_TYPE_BEAN_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new ScriptTypeBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.SCRIPT_TYPE_BEAN_ENUM.db, returnBean);
	            }                       
	        	break;
	        
	        case 57 :
	            SearchBean sb = (SearchBean)givenObj1;
	            CatalogBean cb = (CatalogBean)givenObj2;
	            // Only the search type distinguishes entries, so two searches with the same type
	            // share one parameters bean even with different catalogs.
	            sessionName = SessionBeanEnum.SEARCH_PARAMETERS_ENUM.db + sb.getSearchType();
	            returnBean = (SearchParametersBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                returnBean = new SearchParametersBean(ac, sb, cb);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	        
	        case 56 : 
	        	returnBean = (SearchBean)ac.getSessionContext().getFromSession(SessionBeanEnum.SEARCHBEAN_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new SearchBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.SEARCHBEAN_ENUM.db, returnBean);
	            }
	            break;
	
	        case 58 :
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.SELECTION_ENUM.db + tempId; 
	        	returnBean = (SelectionBean)ac.getSessionContext().getFromSession(sessionName);	        	
	            if (returnBean == null) {
	                // A new selection covers an entire freshly created catalog and records the
	                // tempId.
	                returnBean = new SelectionBean(new EntireCatalogSelection(ac, ac.getCatalogMgr().newCatalog()), tempId, ac);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	
	        case 60 : 
	        	returnBean = (ServerBean)ac.getSessionContext().getFromSession(SessionBeanEnum.SERVERINFO_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new ServerBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.SERVERINFO_ENUM.db, returnBean);
	            }
	            break;
	
	        case 61 : 
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.SPEC_ENUM.db + tempId;            	
	            returnBean = (SpecBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                // Spec beans under SPEC_ENUM get no type, unlike codes 9, 29 and 39.
	                returnBean = new SpecBean(ac.getCatalogMgr().newSpec());
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	            
	        case 62 :
	            tempId = StringUtils.checkString((String)givenObj1, "");
	            sessionName = SessionBeanEnum.SPEC_DISPLAY_ATTRIBUTE_ENUM.db + tempId; 
	        	returnBean = (SpecAttributeBean)ac.getSessionContext().getFromSession(sessionName);
	        	if (returnBean == null) {
                    // Each display-attribute temp id gets its own attribute bean, wrapping an
                    // unnamed node of a new spec.
                    returnBean = new SpecAttributeBean(ac, ac.getCatalogMgr().newSpec().newNode(""));
                    ac.getSessionContext().saveIntoSession(sessionName, returnBean);
                }
	        	break;
	        	
	        case 63 :
	            returnBean = (SpecAttributeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.SPEC_PATH_ATTRIBUTE_ENUM.db);
                if (returnBean == null) {
                    returnBean = new SpecAttributeBean(ac, ac.getCatalogMgr().newSpec().newNode(""));
                    ac.getSessionContext().saveIntoSession(SessionBeanEnum.SPEC_PATH_ATTRIBUTE_ENUM.db, returnBean);
                }
	        	break;
	                        
	        case 65 : 
	        	// The key uses the runtime classes, not the objects. A SpecBean and a CatalogBean
	        	// give the suffix common.austinBeans.SpecBean_common.austinBeans.CatalogBean.
	        	String withSpec = givenObj1.getClass().getName();
	            String withCatalog = givenObj2.getClass().getName();
	            tempId = withSpec + "_" + withCatalog;
	            sessionName = SessionBeanEnum.SPECMAP_ENUM.db + tempId;
	            returnBean = (MapBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
                    Object obj1 = givenObj1;
                    Object obj2 = givenObj2;
                    // Branches are tried in this order, and the argument order chooses the map
                    // type: spec then catalog gives a file-spec-to-catalog map, and catalog then
                    // spec gives a catalog-to-market-spec map.
                    if (obj1 instanceof SpecBean && obj2 instanceof CatalogBean) {
                        ISpec iSpec = ((SpecBean) obj1).getBean();
                        ICatalog iCatalog = ((CatalogBean) obj2).getBean();
                        returnBean = new MapBean(ac.getCatalogMgr().newSpecMap(SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db, iSpec, iCatalog), (INamed) obj1, (INamed) obj2, ac);
                    } else if (obj1 instanceof CatalogBean && obj2 instanceof SpecBean) {
                        ICatalog iCatalog = ((CatalogBean) obj1).getBean();
                        ISpec iSpec = ((SpecBean) obj2).getBean();
                        returnBean = new MapBean(ac.getCatalogMgr().newSpecMap(SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db, iCatalog, iSpec), (INamed) obj1, (INamed) obj2, ac);
                    } else if (obj1 instanceof CatalogBean && obj2 instanceof CatalogBean) {
                        ICatalog iCatalog1 = ((CatalogBean) obj1).getBean();
                        ICatalog iCatalog2 = ((CatalogBean) obj2).getBean();
                        returnBean = new MapBean(ac.getCatalogMgr().newSpecMap(SpecMapType.CATALOG_CATALOG_MAP_ENUM.db, iCatalog1, iCatalog2), (INamed) obj1, (INamed) obj2, ac);
                    } else if (obj1 instanceof SpecBean && obj2 instanceof SpecBean) {
                        ISpec iSpec1 = ((SpecBean) obj1).getBean();
                        ISpec iSpec2 = ((SpecBean) obj2).getBean();
                        // For two specs the stored spec types decide. File then primary selects
                        // FILE_SPEC_CATALOG_SPEC_MAP_ENUM, primary then market selects
                        // CATALOG_SPEC_MARKET_SPEC_MAP_ENUM, and any other pair builds no MapBean.
                        if (SpecTypeEnum.FILE_SPEC_ENUM.db.equals(iSpec1.getType()) && SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(iSpec2.getType())) {
                            returnBean = new MapBean(ac.getCatalogMgr().newSpecMap(SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db, iSpec1, iSpec2), (INamed) obj1, (INamed) obj2, ac);
                        } else if (SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(iSpec1.getType()) && SpecTypeEnum.MKT_SPEC_ENUM.db.equals(iSpec2.getType())) {
                            returnBean = new MapBean(ac.getCatalogMgr().newSpecMap(SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM.db, iSpec1, iSpec2), (INamed) obj1, (INamed) obj2, ac);
                        }
                    }
	                // Runs after the type checks whatever their result, so when no branch matched,
	                // returnBean is still null when it is saved and returned.
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	            
	        case 66 :
	        	// One fixed key without a suffix, so the four arguments shape only the first
	        	// SpecMapTypeBean made in the session.
	        	sessionName = SessionBeanEnum.SPECMAPTYPE_ENUM.db;
	            returnBean = (SpecMapTypeBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                returnBean = new SpecMapTypeBean(ac, (SpecBean)givenObj1, (SpecBean)givenObj2, (CatalogBean)givenObj3, (CatalogBean)givenObj4);
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;
	            
	        case 67 : 
	        	returnBean = (SpecTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.SPECTYPE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new SpecTypeBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.SPECTYPE_ENUM.db, returnBean);
	            }
	            break;
	            
	        case 68 : 
                tempId = StringUtils.checkString((String)givenObj1, "");
                sessionName = SessionBeanEnum.STRINGBEAN_ENUM.db + tempId; 
	        	returnBean = (StringBean)ac.getSessionContext().getFromSession(sessionName);
	            if (returnBean == null) {
	                // The tempId becomes the string bean's first field, and its second starts as
	                // "".
	                returnBean = new StringBean(tempId, "");
	                ac.getSessionContext().saveIntoSession(sessionName, returnBean);
	            }
	            break;                
	            
	        case 70 : 
	        	returnBean = (SyndicationTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.SYNTYPE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new SyndicationTypeBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.SYNTYPE_ENUM.db, returnBean);
	            }
	            break;
	        
	        case 71 : 
	        	returnBean = (CatalogCatalogExportTypeBean)ac.getSessionContext().getFromSession(SessionBeanEnum.EXPORTTYPE_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new CatalogCatalogExportTypeBean(ac);
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.EXPORTTYPE_ENUM.db, returnBean);
	            }
	            break;
	        
	        case 73 : 
	        	returnBean = (UserIdsBean)ac.getSessionContext().getFromSession(SessionBeanEnum.USERIDS_ENUM.db);
	            if (returnBean == null) {
	                returnBean = new UserIdsBean();
	                ac.getSessionContext().saveIntoSession(SessionBeanEnum.USERIDS_ENUM.db, returnBean);
	            }
	            break;
	        	
            case 74:
                returnBean = (WorkflowBean)ac.getSessionContext().getFromSession(SessionBeanEnum.WORKFLOW_ENUM.db);
	            if (returnBean == null) {
					returnBean = new WorkflowBean(ac);
					ac.getSessionContext().saveIntoSession(SessionBeanEnum.WORKFLOW_ENUM.db, returnBean);
	            }
                break;

            case 75:
                returnBean = (WorkflowStepBean)ac.getSessionContext().getFromSession(SessionBeanEnum.WORKFLOW_STEP_ENUM.db);
	            if (returnBean == null) {
					returnBean = new WorkflowStepBean(ac);
					ac.getSessionContext().saveIntoSession(SessionBeanEnum.WORKFLOW_STEP_ENUM.db, returnBean);
	            }
                break;

            case 76:
                returnBean = (WorkflowStepObjectBean)ac.getSessionContext().getFromSession(SessionBeanEnum.WORKFLOW_STEP_OBJECT_ENUM.db);
	            if (returnBean == null) {
					returnBean = new WorkflowStepObjectBean(ac);
					ac.getSessionContext().saveIntoSession(SessionBeanEnum.WORKFLOW_STEP_OBJECT_ENUM.db, returnBean);
	            }
                break;
            
            case 77:
                // Cast before the lookup, so a non-WorkflowBean argument fails even when an
                // instance bean is already stored.
                WorkflowBean workflowBean = (WorkflowBean) givenObj1;
                returnBean = (WorkflowInstanceBean)ac.getSessionContext().getFromSession(SessionBeanEnum.WORKFLOW_INSTANCE_ENUM.db);
                if (returnBean == null) {
					// The workflow passed in, possibly null, is used only when no instance bean
					// exists yet.
					returnBean = new WorkflowInstanceBean(ac, workflowBean);
					ac.getSessionContext().saveIntoSession(SessionBeanEnum.WORKFLOW_INSTANCE_ENUM.db, returnBean);
                }
                break;
                            
            case 78 : 
        		returnBean = (ZipPathBean)ac.getSessionContext().getFromSession(SessionBeanEnum.ZIP_PATH_BEAN_ENUM.db);
                if (returnBean == null) {
                    // Single ZipPathBean under ZIP_PATH_BEAN_ENUM.db, built with the context.
                    returnBean = new ZipPathBean(ac);
                    ac.getSessionContext().saveIntoSession(SessionBeanEnum.ZIP_PATH_BEAN_ENUM.db, returnBean);
                }	        	
                break;
            
            // Code 34 falls through to default and is rejected like any unknown code, e.g. 3 or
            // 99.
            case 34 : 
            default : 
            	throw reportError(session);
        } 

        // Every case that does not throw reaches this return, carrying either the stored bean or
        // the one just created and saved.
        return returnBean;
    }
}
