package com.ibm.ccd.workflow.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;
import com.ibm.ccd.workflow.interfaces.IWorkflowMgr;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manager for workflows, collaboration areas and workflow events within one context. Collaboration
 * area lookups go through in-memory maps that are filled on first miss and kept until cleared or
 * uncached.
 */
public class WorkflowMgr
    implements IWorkflowMgr
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/WorkflowMgr.java#1 $";
    private static final String cvsTagName = "$Name$";
    /**
     * The logger name comes from the class resolved by name once and kept in workflowMgrClass; a
     * missing class becomes NoClassDefFoundError during class initialisation.
     */
    static Logger m_logger = Logger.getLogger((WorkflowMgr.workflowMgrClass == null ? (WorkflowMgr.workflowMgrClass = classForName("com.ibm.ccd.workflow.common.WorkflowMgr")) : WorkflowMgr.workflowMgrClass).getName());
    /**
     * Stays null until initContext is called, and every instance method that reaches the database
     * or session uses it, so initContext must run first.
     */
    AustinContext m_ctx = null;

    /**
     * Holds whole arrays, keyed by the source container's type followed directly by its id, with
     * no separator between them.
     */
    private HashMap  m_hmSrcContainerIdType = new HashMap();     // hash map for getBySrcContainer() with key of container type and id
    private HashMap  m_hmDstContainerIdType = new HashMap();     // hash map for getByContainer() with key of container type and id
    private HashMap  m_hmCaId = new HashMap();                   // hash map for getById() with key of the CollaborationArea id as String
    private HashMap  m_hmWorkflowId = new HashMap();             // workflow cache, cleared together with the collaboration area cache
    private HashMap  m_hmCaName = new HashMap();                 // hash map for getByName() with key of String Collaboration Area Name
    static Class workflowMgrClass;


    public WorkflowMgr() { }

    /**
     * The context is stored, not copied, so later lookups see whatever state the caller's context
     * has at call time.
     */
    public void initContext(AustinContext cntx)
    {
        m_ctx = cntx;
    }

    /**
     * Used for collaboration area cache clean up.
     *
     */
    public void clearCollaborationAreaCache()
    {
        // All five maps are cleared together so that no lookup path keeps serving an area that
        // another path has already dropped.
        m_hmSrcContainerIdType.clear();
        m_hmDstContainerIdType.clear();
        m_hmCaId.clear();
        m_hmWorkflowId.clear();
        m_hmCaName.clear();
    }

    /**
     * Used for collaboration area cache to cache one collaboration area.
     *
     * @param ca - <code>ICollaborationArea</code>
     */
    private void cacheCollaborationArea(ICollaborationArea ca)
    {
        // A null area is not stored, so a lookup that finds nothing hits the database again on the
        // next call.
        if (null == ca) return;
    
        IContainer dstCntr = ca.getContainer();

        // The key joins type and id with no separator, for example type 1 and id 23 give "123",
        // which equals type 12 and id 3.
        m_hmDstContainerIdType.put(""+dstCntr.getType()+dstCntr.getId(), ca);
        // Ids are keyed as Strings so that getCollaborationAreaById can build the same key with
        // ""+id.
        m_hmCaId.put(""+ca.getId(), ca);
        // A later area with the same name replaces the earlier one under this key.
        m_hmCaName.put(ca.getName(), ca);
    }

    /**
     * Used for collaboration area cache to cache collaboration area list..
     *
     * @param catList - <code>ICollaborationArea</code> list
     */
    private void cacheCollaborationArea(ICollaborationArea[] catList)
    {
        // Null or empty results are not cached, so an empty source-container lookup always goes
        // back to the database.
        if (null == catList || 0 == catList.length) return;

        // The whole array is keyed by the first element's source container, which assumes every
        // element shares that source container.
        IContainer srcCntr = catList[0].getSrcContainer();
        m_hmSrcContainerIdType.put(""+srcCntr.getType()+srcCntr.getId(), catList);

        // Each element is also cached one at a time, so later lookups by id, name or destination
        // container hit the cache.
        for (int i = 0; i < catList.length; i++)
            cacheCollaborationArea(catList[i]);
    }

    /**
     * Used for collaboration area cache clean up.
     *
     * @param ca - <code>ICollaborationArea</code>
     */
    public void uncacheCollaborationArea(ICollaborationArea ca)
    {
        // Removal uses the same key formats as caching. Dropping the source key discards the whole
        // cached array, including sibling areas.
        if (null == ca) return;
    
        IContainer dstCntr = ca.getContainer();
        IContainer srcCntr = ca.getSrcContainer();

        m_hmDstContainerIdType.remove(""+dstCntr.getType()+dstCntr.getId());
        m_hmSrcContainerIdType.remove(""+srcCntr.getType()+srcCntr.getId());
        m_hmCaId.remove(""+ca.getId());
        m_hmCaName.remove(ca.getName());
    }

    /**
     * Returns whether the user is allowed to participate in collecting the entries in this
     * qualified list.
     *
     * @param  userId the user name that logins to system
     * @param  performers an ArrayList of the performers permissioned on this step
     * @return true if the user logged in is permitted to participate in this step
     */
    public boolean isUserPermissioned(String userId, ArrayList performers)
    {
        // get with full userName
        String cacheKey = "WorkflowMgr::isUserPermissioned::" + userId;

        // The user record is cached per session under a key built from the user name, so repeated
        // checks in the same session skip the database.
        GenSecScuUser scuUser = (GenSecScuUser)m_ctx.getSessionContext().getFromShortTermCache(cacheKey);

        if (scuUser == null)
        {
            // Any failure in the lookup is swallowed and leaves scuUser null, so the method
            // returns false.
            try
            {
                scuUser = GenSecScuUserTable.getByUserCompany(m_ctx, userId, m_ctx.getCompanyId());

                // A null result is cached too, but it still fails the null test above on the next
                // call, so the lookup is repeated.
                m_ctx.getSessionContext().putInShortTermCache(cacheKey, scuUser);
            }
            catch (Exception e){}

        }

        if (null == scuUser) return false;

        // The remaining check runs on the numeric user id and the company id taken from the stored
        // record.
        return isUserPermissioned(scuUser.getUserId(), scuUser.getCompanyId(), performers);
    }

    /**
     * Returns whether the user is allowed to participate in collecting the entries in this
     * qualified list.
     *
     * @param  userId the user id that logins to system
     * @param  company the company id of the user logined in to system
     * @param  performers an ArrayList of the performers permissioned on this step
     * @return true if the user logged in is permitted to participate in this step
     */
    public boolean isUserPermissioned(int userId, int company, ArrayList performers)
    {
        // spin through users roles
        GenSecRolRole[] roles = m_ctx.getSecurityContext().getRolesForUser(userId, company);
        // Only role names are collected, and role performers are matched by name, not by role id.
        ArrayList roleList = new ArrayList(roles.length);

        for (int i = 0; i < roles.length; i++)
        {
            if (null != roles[i]) roleList.add(roles[i].getRoleName());
        }

        for (int i = 0; i < performers.size(); i++)
        {
            // The list must hold only WorkflowPerformer objects; anything else throws
            // ClassCastException. Null entries are skipped.
            WorkflowPerformer wp = (WorkflowPerformer)performers.get(i);
            if (null == wp) continue;

            // The numbers follow the inline labels, 0 for user and 1 for role; other types never
            // grant access.
            switch(wp.getType().num)
            {
                case 0 : //USER_ENUM:
                    // For a user performer the id is compared with the numeric user id, not with
                    // the user name.
                    if (wp.getId() == userId) return true;
                    break;
                case 1 : //ROLE_ENUM:
                    if (roleList.contains(wp.getRoleName())) return true;
                    break;
                default:
                    break;
            };
        }

        return false;
    }

/*******************************************************************************************
 *
 *  WORKFLOW MANAGEMENT
 *
 *******************************************************************************************/

    /**
     * Returns a new instance of Workflow.
     *
     * @return IWorkflow the newly created workflow
     * @exception AustinException
     */
    public IWorkflow newWorkflow()
        throws AustinException
    {
        return new Workflow(m_ctx);
    }

    /**
     * Returns a new instance of Workflow linked to a catalog container type.
     *
     * @param String the uniquely identifiable name
     * @return IWorkflow the newly created workflow
     * @exception AustinException
     */
    public IWorkflow newWorkflow(String name)
        throws AustinException
    {
        // With only a name given, the workflow is linked to the catalog container type.
        return new Workflow(m_ctx, name, ContainerTypeEnum.CATALOG_ENUM);
    }

    /**
     * Allows the caller to pass back the actual database based type enumeration.
     *
     * @param  String the uniquely identifiable name
     * @param  ContainerTypeEnum indicates the type of container that workflow needs to be linked up to.
     * @return the newly created workflow.
     * @exception AustinException
     */
    public IWorkflow newWorkflow(String name, ContainerTypeEnum databaseTypeEnum)
        throws AustinException
    {
        return new Workflow(m_ctx, name, databaseTypeEnum);
    }

    /**
     * Returns the matching workflow based on its unique name.
     *
     * @param  String the uniquely identifiable name
     * @return IWorkflow the matching workflow
     */
    public IWorkflow getWorkflowByName(String name)
    {
        return Workflow.getByName(m_ctx, name);
    }

    /**
     * Returns the matching workflow based on the unique identifier.
     *
     * @param  int the unique identifier
     * @return IWorkflow the matching workflow
     */
    public IWorkflow getWorkflowById(int id)
    {
        return Workflow.getById(m_ctx, id);
    }

    /**
     * Deletes the associated workflow based on the name.
     *
     * @param  String the workflow name
     */
    public void delWorkflowByName(String name)
        throws AustinException
    {
        Workflow.delByName(m_ctx, name);
    }

    /**
     * Deletes the associated workflow based on the unique identifier.
     *
     * @param  int the unique identifier
     */
    public void delWorkflowById(int id)
        throws AustinException
    {
        Workflow.delById(m_ctx, id);
    }




/*******************************************************************************************
 *
 *  COLLABORATION AREA MANAGEMENT
 *
 *******************************************************************************************/

    /**
     * Returns a new instance of CollaborationArea.
     *
     * @return ICollaborationArea The newly created collaboration area
     * @exception AustinException
     */
    public ICollaborationArea newCollaborationArea()
        throws AustinException
    {
        return new CollaborationArea(m_ctx);
    }

    /**
     * Returns a new instance of CollaborationArea.
     *
     * @param  String the uniquely identifiable name
     * @param  IWorkflow the workflow
     * @param  IContainer implemented workflow operates on
     * @return ICollaborationArea The newly created collaboration area
     * @exception AustinException
     */
    public ICollaborationArea newCollaborationArea(String name, IWorkflow wfl, IContainer container)
        throws AustinException
    {
        return new CollaborationArea(m_ctx, name, wfl, container);
    }

    /**
     * Returns the matching CollaborationArea based on its unique primary key
     *
     * @param  int the unique identifier
     * @return ICollaborationArea the matching collaboration area
     */
    public ICollaborationArea getCollaborationAreaById(int id)
        throws AustinException
    {
        // Checks the cache before the database. The key format must match the one used in
        // cacheCollaborationArea.
        ICollaborationArea ca = (ICollaborationArea)m_hmCaId.get(""+id);
        if (null == ca) 
        {
            ca = CollaborationArea.getById(m_ctx, id);
            cacheCollaborationArea(ca);
        }
            
        return ca;
    }

    /**
     * Returns the collaboration area for the container.
     *
     * @param  IContainer the container
     * @return ICollaborationArea the collaboration area
     */
    public ICollaborationArea getCollaborationAreaByContainer(IContainer container)
        throws AustinException
    {
        // The key is type followed by id, the same format used when caching destination
        // containers.
        ICollaborationArea ca = (ICollaborationArea)m_hmDstContainerIdType.get(""+container.getType()+container.getId());
        if (null == ca) 
        {
            ca = CollaborationArea.getByContainer(m_ctx, container);
            cacheCollaborationArea(ca);
        }
            
        return ca;
    }

    /**
     * Returns the collaboration areas with source container of the container.
     *
     * @param  IContainer the source container
     * @return ICollaborationArea[] the collaboration areas with source container of the container
     */
    public ICollaborationArea[] getCollaborationAreasBySrcContainer(IContainer sourceContainer)
        throws AustinException
    {
        // The cached array is returned directly, so callers share it with the cache and with each
        // other.
        ICollaborationArea[] ca = (ICollaborationArea[])m_hmSrcContainerIdType.get(""+sourceContainer.getType()+sourceContainer.getId());
        if (null == ca) 
        {
            ca = CollaborationArea.getBySrcContainer(m_ctx, sourceContainer);
            cacheCollaborationArea(ca);
        }
            
        return ca;
    }

    /**
     * Returns the matching CollaborationArea based on its unique name.
     *
     * @param  String the collaboration area name
     * @return ICollaborationArea the matching collaboration area
     */
    public ICollaborationArea getCollaborationAreaByName(String name)
        throws AustinException
    {
        ICollaborationArea ca = (ICollaborationArea)m_hmCaName.get(name);
        if (null == ca) 
        {
            ca = CollaborationArea.getByName(m_ctx, name);
            cacheCollaborationArea(ca);
        }
            
        return ca;
    }

    /**
     * Returns the list of all <code>Workflow</code>'s names and ids that are
     * accessible by this company based on the associated ObjectGroupIds
     *
     * @param  AustinContext the context for DB access
     * @param  int the companyId intended for filtering
     * @param  String the comma separated object group ids
     * @param  boolean indicate whether to return all groups regardless of objectGroupIds
     * @return String[][] the two dimension array containing the elements of each Workflow
     *                    [0] cmpId
     *                    [1] wflId
     *                    [2] wflName
     *                    [3] objectGroupId
     *
     * @throws AustinException
     */
    public static String[][] getWflAccessibleByCompany(AustinContext cntx, int cmpId, String objGrpIds, boolean allGroups)
        throws AustinException
    {
        String selectString= null;
        // cmpId is an int and the group ids go through toIdList, so only numbers are put into the
        // SQL text.
        String selectStringFilter = "\n" +
            "SELECT wfd_cmp_id,\n" +
            "       wfd_id,\n" +
            "       wfd_name,\n" +
            "       wfd_object_group_id\n" +
            "  FROM twfl_wfd_workflow_def\n" +
            " WHERE wfd_cmp_id = " + cmpId + "\n" +
            "   AND wfd_object_group_id in (" + (allGroups ? "" : toIdList(objGrpIds)) + ")";

        String selectStringAllGroups = "\n" +
            "SELECT wfd_cmp_id,\n" +
            "       wfd_id,\n" +
            "       wfd_name,\n" +
            "       wfd_object_group_id\n" +
            "  FROM twfl_wfd_workflow_def\n" +
            " WHERE wfd_cmp_id = " + cmpId;

        // When allGroups is true, objGrpIds is neither parsed by toIdList nor used by the query
        // that runs.
        selectString = allGroups?selectStringAllGroups:selectStringFilter;

        return cntx.getDBContext().executeQuery(selectString);
    }

    /**
     * Returns the list of all Collaboration Area's names and ids that are
     * accessible by this company based on the associated ObjectGroupIds
     *
     * @param  AustinContext the context for DB access
     * @param  int the companyId intended for filtering
     * @param  String the comma separated object group ids
     * @param  boolean indicate whether to return all groups regardless of objectGroupIds
     * @return String[][] the two dimension array containing the elements of each Collaboration Area
     *                    [0] cmpId
     *                    [1] colAreaId
     *                    [2] colAreaName
     *                    [3] objectGroupId
     *
     * @throws AustinException
     */
    public static String[][] getColAreaAccessibleByCompany(AustinContext cntx, int cmpId, String objGrpIds, boolean allGroups)
        throws AustinException
    {
        String selectString= null;
        // Same shape as the workflow query, with rows in the order cmpId, area id, area name,
        // object group id.
        String selectStringFilter = "\n" +
            "SELECT coa_cmp_id,\n" +
            "       coa_id,\n" +
            "       coa_name,\n" +
            "       coa_object_group_id\n" +
            "  FROM twfl_coa_collaboration_area\n" +
            " WHERE coa_cmp_id = " + cmpId + "\n" +
            "   AND coa_object_group_id in (" + (allGroups ? "" : toIdList(objGrpIds)) + ")";

        String selectStringAllGroups = "\n" +
            "SELECT coa_cmp_id,\n" +
            "       coa_id,\n" +
            "       coa_name,\n" +
            "       coa_object_group_id\n" +
            "  FROM twfl_coa_collaboration_area\n" +
            " WHERE coa_cmp_id = " + cmpId;
        
        selectString = allGroups?selectStringAllGroups:selectStringFilter;

        return cntx.getDBContext().executeQuery(selectString);
    }


/*******************************************************************************************
 *
 *  EVENT MANAGEMENT
 *
 *******************************************************************************************/
    /**
     * Inserts the event into the persistent store.
     *
     * @param  IWorkflowEvent the event to be posted
     * @return the event id
     *
     * @exception AustinException
     */
    public int postEvent(IWorkflowEvent event)
        throws AustinException
    {
        // The string concatenation is only built when debug logging is enabled.
        if (m_logger.isDebugEnabled()) m_logger.debug("WorkflowMgr: Posting event " + event);
        return WorkflowEventPersistenceManager.saveNewWorkflowEventToDb(m_ctx, event);
    }

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException _x)
        {
            throw new NoClassDefFoundError(_x.getMessage());
        }
    }

    // rebuilds a comma separated list of numeric ids for use in an IN clause
    private static String toIdList(String ids)
    {
        if (null == ids) return "null";

        StringBuffer buf = new StringBuffer();
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0) buf.append(",");
            buf.append(Long.parseLong(parts[i].trim()));
        }
        return buf.toString();
    }
}
