/*
 * Models a collaboration area: a working copy container, either a catalog or a category tree,
 * built from a source container and tied to a workflow, admin performers, a deadline and a lock
 * flag. Existing areas are loaded through the static lookups getByName, getById and
 * getBySrcContainer, which resolve a GenWflCoaCollaborationArea row to its destination container
 * and then rebuild the object in getByContainer. New or changed areas are written by toDB, which
 * fills the destination container from the source, saves it, writes the area row in
 * saveCollaborationArea and copies the source's views. Checkout writes collaboration info onto
 * source entries and adds mapping (CEM) and step membership (CAE) rows. Reservation checks count
 * entry locks and cache the answers in the session's short-term cache, keyed by area, entry and
 * step path id.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.content.common.CategorySet;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.events.EnterStepsEvent;
import com.ibm.ccd.workflow.common.steps.AndApprovalStep;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.context.interfaces.ISecurityContext;
import common.db.QueryExec;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.CategoryTreeAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.WorkflowDeadlineTypeEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenCtgCgmCatalogCatalogMapTable;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.gendb.GenWflCelCollEntryLock;
import common.gendb.GenWflCelCollEntryLockTable;
import common.gendb.GenWflCemCollEntryMapping;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.interpreter.engine.Script;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.Separator;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements ICollaborationArea. Several lazy getters (getWorkflow, getSrcContainer,
 * getAttributeIds, getAttributeGroupIds) cache into fields on first use, and those cached values
 * are never cleared afterwards.
 */
public class  CollaborationArea implements ICollaborationArea
{
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    
    /**
     * Context used for every database call, security check and manager lookup made by an instance.
     */
    private AustinContext m_ctx = null;
    private IWorkflow m_wfl = null;
    private IContainer m_srcContainer = null;
    /**
     * Destination container holding the area's working entries. It is only set through
     * setContainer, so it is always an ICatalog or an ICategoryTree. getCompanyId, getEntrySet and
     * getSpec all read it.
     */
    private IContainer m_colArea = null;
    /**
     * Stays at the default until setId is called or saveCollaborationArea assigns the id of the
     * row it writes.
     */
    private int    m_iColAreaId = Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE;
    private String m_sColAreaName = null;
    private String m_sColAreaDesc = null;
    /**
     * Container type as its database string. Only the constructor that takes a row sets it, so
     * areas built by the other constructors keep null here.
     */
    private String m_sContainerType = null;
    /**
     * Cache filled by getAttributeIds. It holds node ids as strings so they can be compared
     * directly against the key sets of collaboration info attributes.
     */
    private ArrayList m_nodeIds = null;
    private ArrayList m_attrGroupIds = null;
    /**
     * Lists of WorkflowPerformer objects. setAdminPerformers replaces each list as a whole, and
     * getAdminPerformers returns users first, then roles.
     */
    private ArrayList m_adminUsers = null;
    private ArrayList m_adminRoles = null;
    private WorkflowDeadline m_wflDeadline = null;
    private boolean m_addEntriesAllowedFlag = false;
    private boolean m_deleteOnExitFlag = false;
    /**
     * Picks item or category handling in targetedCheckout, getAllEntries and getAllEntriesInStep.
     * It is set from the row type in the constructor and overwritten by setSrcContainer.
     */
    private boolean m_bCatalogContainer = true;
    /**
     * Row this object was loaded from. getWorkflow, getSrcContainer and isUnlocked fall back to
     * it, so they need it whenever the workflow or source container was not supplied directly.
     */
    private GenWflCoaCollaborationArea m_genCoa = null;
    private int m_objGroupId = Checks.OBJECT_GROUP_ID_DEFAULT_VALUE;
    private static Logger logger = Logger.getLogger(CollaborationArea.class.getName());

    /**
     * Pseudo node id used as a key in collaboration info. addColAreaInfoGroups sets it when a
     * workflow step can recategorize. isAnyAttributeLocked treats its mere presence as a lock, and
     * oldAttributesFromNew copies it through unchanged.
     */
    public static final int RECATEGORIZATION_NODE_ID =    -3;

    /**
     * Sub views copied for a catalog collaboration area
     */
    private static final CatalogViewEnum[] subViewEnumsCtg =
        new CatalogViewEnum[]
            {
                CatalogViewEnum.ITEM_EDIT_ENUM,
                CatalogViewEnum.BULK_EDIT_ENUM,
                CatalogViewEnum.ITEM_LIST_ENUM,
                CatalogViewEnum.ITEM_POPUP_ENUM,
                CatalogViewEnum.ITEM_RICH_SEARCH_ENUM
              };

    /**
     * Sub views copied for a category tree collaboration area
     */
    private static final CatalogViewEnum[] subViewEnumsCtr =
        new CatalogViewEnum[]
            {
                CatalogViewEnum.CATEGORY_EDIT_ENUM,
                CatalogViewEnum.CATEGORY_BULK_EDIT_ENUM,
                CatalogViewEnum.CATEGORY_RICH_SEARCH_ENUM
              };

    /**
     * CTOR
     */
    protected CollaborationArea(AustinContext ctx) throws AustinException
    {
        // Every other field keeps its default. In particular m_genCoa stays null, so the lazy
        // loaders cannot fall back to a row.
        m_ctx = ctx;
    }

    /**
     * CTOR
     */
    protected CollaborationArea(AustinContext ctx, GenWflCoaCollaborationArea coa) throws AustinException
    {
        m_ctx = ctx;
        m_genCoa = coa;
        m_sContainerType = coa.getContainerType();

        // Only the exact catalog database string marks a catalog. Any other type string is handled
        // as a category tree.
        if(coa.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db))
            m_bCatalogContainer = true;
        else m_bCatalogContainer = false;
    }

    /**
     * CTOR to create a new CollaborationArea object (insert into db).
     */
    protected CollaborationArea(AustinContext ctx, String sCaName, IWorkflow wfl, IContainer srcContainer) throws AustinException
    {
        m_ctx = ctx;

        // Null arguments are skipped, which leaves the defaults in place. setName throws when the
        // name contains characters it does not allow.
        if(sCaName != null)
            setName(sCaName);

        if(wfl != null)
            setWorkflow(wfl);

        if(srcContainer != null)
            setSrcContainer(srcContainer);

        // Starts with the user's default object group. setACG, or loading through getByContainer,
        // can replace it.
        setObjectGroupId(m_ctx.getSecurityContext().getDefaultObjectGroupId());
    }

    static ICollaborationArea getByName(AustinContext ctx, String caName) throws AustinException
    {
        String sPerfMethod = "CollaborationArea::getByName()";
        ctx.getPerfLog().beginIteration(sPerfMethod);

        GenWflCoaCollaborationArea coa = null;
        ICollaborationArea col = null;

        // The row is matched on the current company and the area name. A missing row passes
        // through getByCoaObject as null.
        coa = GenWflCoaCollaborationAreaTable.getByName(ctx, ctx.getCompanyId(), caName);

        col = getByCoaObject(ctx, coa);

        ctx.getPerfLog().endIteration(sPerfMethod);
        return col;
    }

    static ICollaborationArea getById(AustinContext ctx, int caId) throws AustinException
    {
        String sPerfMethod = "CollaborationArea::getById()";
        ctx.getPerfLog().beginIteration(sPerfMethod);

        GenWflCoaCollaborationArea coa = null;
        ICollaborationArea col = null;

        // Same lookup as getByName but keyed by area id. It returns null when no row exists for
        // the current company.
        coa = GenWflCoaCollaborationAreaTable.getById(ctx, ctx.getCompanyId(), caId);

        col = getByCoaObject(ctx, coa);

        ctx.getPerfLog().endIteration(sPerfMethod);
        return col;
    }

    public static String getNameFromId(AustinContext ctx, int caId) throws AustinException
    {
        GenWflCoaCollaborationArea coa = null;

        // Reads only the row, without loading any containers, so this is cheaper than getById when
        // only the name is needed.
        coa = GenWflCoaCollaborationAreaTable.getById(ctx, ctx.getCompanyId(), caId);

        if(coa == null)
            return null;
        else
            return coa.getName();
    }

    public boolean getAddEntriesAllowedFlag()
    {
        return m_addEntriesAllowedFlag;
    }

    public boolean getDeleteOnExitFlag()
    {
        return m_deleteOnExitFlag;
    }

    public void setAddEntriesAllowedFlag(boolean addEntriesAllowedFlag)
    {
        m_addEntriesAllowedFlag = addEntriesAllowedFlag;
    }

    /**
     * saveCollaborationArea stores this flag as 'Y' or 'N' in the delete-on-empty column, and
     * getByContainer reads it back from there.
     */
    public void setDeleteOnExitFlag(boolean deleteOnExitFlag)
    {
        m_deleteOnExitFlag = deleteOnExitFlag;
    }


    /**
     * Returns the destination container, which is null until setContainer has run.
     */
    public IContainer getContainer()
    {
        return m_colArea;
    }

    /**
     * Given a container, return all Collaboration Areas that have it as their source
     */
    public static ICollaborationArea[] getBySrcContainer(AustinContext ctx,
            IContainer ctg) throws AustinException
    {
        // A null source gives null rather than an empty array.
        if(null == ctg)
        {
            return null;
        }

        // Rows are matched on company, source container type string and source container id.
        GenWflCoaCollaborationArea[] coas =
            GenWflCoaCollaborationAreaTable.getBySrcContainer(
                    ctx,
                    ctx.getCompanyId(),
                    ctg.getContainerType().db,
                    ctg.getId());

        ICollaborationArea[] colAreas = new ICollaborationArea[coas.length];

        for(int i = 0; i < coas.length; i++)
        {
            // Each match is reloaded through getById. That reads the row again and loads its
            // destination container, so n matching rows cost n further lookups.
            colAreas[i] = getById(ctx, coas[i].getId());
        }

        return colAreas;
    }

    /**
     * get a set of all CollaborationAreas names obtainable by the current user, where the source container
     * is a match
     */
    public static Set getNamesBySrcContainerForUser(AustinContext ctx, IContainer srcContainer) throws AustinException
    {
        if(null == srcContainer)
        {
            return null;
        }
        GenWflCoaCollaborationArea[] coas =
            GenWflCoaCollaborationAreaTable.getBySrcContainer(
                    ctx,
                    ctx.getCompanyId(),
                    srcContainer.getContainerType().db,
                    srcContainer.getId());

        Iterator iter = null;
        Set s = new HashSet();
        GenWflCoaCollaborationArea coa = null;
        ISecurityContext secCtx = null;
        String sUsername = null;
        ArrayList al = null;
        ArrayList alGroups = null;

        for(int i = 0; i < coas.length; i++)
        {
            coa = coas[i];
            // The security context and username are the same on every pass. They are fetched
            // inside the loop without depending on the row.
            secCtx = ctx.getSecurityContext();
            sUsername = secCtx.getUsername();

            // Performer ids that fail validation are skipped here instead of aborting the whole
            // listing.
            alGroups = buildAdminPerformers(ctx, coa);

            //If Col is unlocked and (user has permission to checkout entries or user is a performer in this col)
            if(coa.getIsLocked() != 'Y' &&
                (secCtx.hasAccess(
                        ObjectActionInfo.CollaborationArea__checkout_entries,
                        coa.getObjectGroupId()) ||
                    ctx.getWorkflowMgr().isUserPermissioned(sUsername, alGroups)))
            {
                // A Set is used, so repeated names show up only once.
                s.add(coa.getName());
            }
        }
        return s;
    }

    /**
     * Build an arraylist containing WorkflowPerformers from the admin users and roles of genCoa
     */
    private static ArrayList buildAdminPerformers(AustinContext ctx, GenWflCoaCollaborationArea genCoa)
    {
        String sUserIds = null;
        String sRoleIds = null;
        ArrayList al = null;
        int userId;
        int roleId;

        // Admin users are stored as a comma-separated id string such as "12,40", which gives a
        // user performer for 12 and one for 40.
        sUserIds = genCoa.getAdminUsers();
        al = new ArrayList();
        if(null != sUserIds && !sUserIds.equals(""))
        {
            java.util.List uIds = Separator.split(sUserIds, ",");
            for(int j = 0; j < uIds.size(); j++)
            {
                try
                {
                    // Ids rejected by Checks.checkUserId throw AustinException and are dropped
                    // silently. getByContainer and isUserPerformer let the same exception escape
                    // instead.
                    userId = Checks.checkUserId((String)uIds.get(j));
                    al.add(new WorkflowPerformer(
                            ctx,
                            userId,
                            WorkflowPerformerTypeEnum.USER_ENUM));
                }
                catch(AustinException e)
                {
                    //skip invalid user ids
                }
            }
        }

        // Role ids use the same comma-separated format and are appended after all user performers.
        sRoleIds = genCoa.getAdminRoles();

        if(null != sRoleIds && !sRoleIds.equals(""))
        {
            java.util.List rIds = Separator.split(sRoleIds, ",");
            for(int j = 0; j < rIds.size(); j++)
            {
                try
                {
                    roleId = Checks.checkRoleId((String)rIds.get(j));
                    al.add(new WorkflowPerformer(
                            ctx,
                            roleId,
                            WorkflowPerformerTypeEnum.ROLE_ENUM));
                }
                catch(AustinException e)
                {
                    //skip invalid role ids
                }
            }
        }

        return al;
    }

    private static ICollaborationArea getByCoaObject(AustinContext ctx, GenWflCoaCollaborationArea coa) throws AustinException
    {
        // A missing row gives null, which lets getByName and getById return null for unknown
        // areas.
        if(coa == null)
            return null;

        String sPerfMethod = "CollaborationArea::getByCoaObject()";
        ctx.getPerfLog().beginIteration(sPerfMethod);

        IContainer ctg = null;
        ICollaborationArea col = null;

        // The destination container id is resolved through the loader that matches the row's
        // container type.
        if(coa.getContainerType().equals(ContainerTypeEnum.CATALOG_ENUM.db))
            ctg = (IContainer)ctx.getCatalogMgr().getCatalogById(coa.getDstContainerId());
        else
            ctg = (IContainer)ctx.getCatalogMgr().getCategoryTreeById(coa.getDstContainerId());

        // getByContainer queries the row again using the destination container, so the area is
        // rebuilt from that second read.
        col = getByContainer(ctx, ctg);
        ctx.getPerfLog().endIteration(sPerfMethod);
        return col;
    }


    /**
     * Given an IContainer (any type), find the associated collaboration area.
     * @param container The destination container for this collaboration area.
     * @return The CollaborationArea object.
     */
    static ICollaborationArea getByContainer(AustinContext ctx, IContainer container) throws AustinException
    {
        if(container == null)
        {
            return null;
        }

        String sPerfMethod = "CollaborationArea::getByContainer()";
        ctx.getPerfLog().beginIteration(sPerfMethod);

        GenWflCoaCollaborationArea genColAreaObj = null;
        ICollaborationArea colArea = null;

        // The row is looked up by destination container type and id, which is the reverse of the
        // source-based lookup in getBySrcContainer.
        genColAreaObj = GenWflCoaCollaborationAreaTable.getByDstContainer(
                ctx,
                ctx.getCompanyId(),
                container.getContainerType().db,
                container.getId());

        // The row constructor sets the container type string and the catalog flag.
        colArea = new CollaborationArea(ctx, genColAreaObj);

        // setContainer rejects any container that is neither a catalog nor a category tree, so
        // such input throws here.
        colArea.setContainer(container);
        colArea.setId(genColAreaObj.getId());

        // Name and object group come from the destination container, not from the area row.
        if(container instanceof ICatalog)
        {
            ICatalog cat = (ICatalog)container;
            colArea.setName(cat.getName());
            colArea.setObjectGroupId(cat.getObjectGroupId());
        }
        else if (container instanceof ICategoryTree)
        {
            ICategoryTree ctr = (ICategoryTree)container;
            colArea.setName(ctr.getName());
            colArea.setObjectGroupId(ctr.getObjectGroupId());
        }

        // The row's char flag is turned into a string so that equalsIgnoreCase can be used. Both
        // 'Y' and 'y' enable delete-on-exit, and any other value disables it.
        colArea.setDeleteOnExitFlag(
                new StringBuffer().
                append(genColAreaObj.getDeleteOnEmpty()).
                append("").toString().equalsIgnoreCase("Y"));

        colArea.setDesc(genColAreaObj.getDesc());

        ArrayList wps = new ArrayList();

        String sUserIds = genColAreaObj.getAdminUsers();
        // An invalid id here throws AustinException and aborts loading the whole area, unlike
        // buildAdminPerformers.
        if(null != sUserIds && !sUserIds.equals(""))
        {
            java.util.List uIds = Separator.split(sUserIds, ",");
            for(int j = 0; j < uIds.size(); j++)
            {
                wps.add(new WorkflowPerformer(
                        ctx,
                        Checks.checkUserId((String)uIds.get(j)),
                        WorkflowPerformerTypeEnum.USER_ENUM));
            }
        }

        colArea.setAdminPerformers(wps, WorkflowPerformerTypeEnum.USER_ENUM);

        ArrayList wpr = new ArrayList();

        String sRoleIds = genColAreaObj.getAdminRoles();
        if(null != sRoleIds && !sRoleIds.equals(""))
        {
            java.util.List rIds = Separator.split(sRoleIds, ",");
            for(int j = 0; j < rIds.size(); j++)
            {
                wpr.add(new WorkflowPerformer(
                        ctx,
                        Checks.checkRoleId((String)rIds.get(j)),
                        WorkflowPerformerTypeEnum.ROLE_ENUM));
            }
        }

        colArea.setAdminPerformers(wpr, WorkflowPerformerTypeEnum.ROLE_ENUM);

        // A date takes priority. With no date, a zero duration gives a default deadline and any
        // other duration gives a duration deadline. For example, date null and duration 3 give new
        // WorkflowDeadline(3).
        if(genColAreaObj.getDeadlineDate() == null)
        {
            if(genColAreaObj.getDeadlineDuration() == 0)
            {
                colArea.setDeadline(new WorkflowDeadline());
            }
            else
                colArea.setDeadline(new WorkflowDeadline(genColAreaObj.getDeadlineDuration()));
        }
        else
            colArea.setDeadline(new WorkflowDeadline(genColAreaObj.getDeadlineDate()));

        ctx.getPerfLog().endIteration(sPerfMethod);

        return colArea;
    }
    
    public void setId(int caId)
    {
        m_iColAreaId = caId;
    }

    public int getId()
    {
        return m_iColAreaId;
    }
    
    /**
     * Both branches read the destination container, so this needs setContainer to have run. Lock
     * updates, mapping rows and CAE rows take their company id from here.
     */
    public int getCompanyId()
    {
        if(m_colArea instanceof ICatalog)
        {
            return m_colArea.getCompanyId();
        }
        else
        {
            //no, its not a typo.
            return m_colArea.getCompanyId();
        }
    }

    public AustinContext getContext()
    {
        return m_ctx;
    }

    public IWorkflow getWorkflow()
    {
        if(m_wfl == null)
        {
            // Loaded once from the row's workflow id and kept in m_wfl. This path needs m_genCoa.
            setWorkflow(m_ctx.getWorkflowMgr().getWorkflowById(getGenCoa().getWflId()));
        }
        return m_wfl;
    }

    public IContainer getSrcContainer()
    {
        if(m_srcContainer == null)
        {
            try
            {
                // Uses the catalog flag to choose the loader for the row's source container id. A
                // load failure is logged and null is returned instead of being thrown.
                if(isContainerTypeCatalog())
                    setSrcContainer(m_ctx.getCatalogMgr().getCatalogById(this.getGenCoa().getSrcContainerId()));
                else
                    setSrcContainer(m_ctx.getCatalogMgr().getCategoryTreeById(this.getGenCoa().getSrcContainerId()));

            }
            catch(AustinException e)
            {
                logger.error(e);
            }
        }
        return m_srcContainer;
    }

    /**
     * Converts collaboration info keyed by attribute group ids into info keyed by the
     * spec node ids of those groups. Node and recategorization keys are copied as they are.
     */
    public static IAttributes oldAttributesFromNew(AustinContext ctx, IAttributes newAttribs)
    {
        // Example: for group key "17" with value "5" and group spec nodes 101 and 102, the result
        // gets keys "101" and "102", each with value "5".
        IAttributes oldAttribs = new Attributes();

        Set attrIds = newAttribs.getAllNames();
        IAttrGroup ag = null;

        // An empty input gives an empty result right away.
        if(attrIds.size() == 0)
            return oldAttribs;

        Iterator iter = attrIds.iterator();
        String sAttrId = null;
        int iAttrId;
        String sCaId = null;
        Collection c = null;
        SpecNodeId specNodeId = null;
        int iSpecNodeId;
        ISpec spec = null;
        Iterator specIter = null;

        while(iter.hasNext())
        {
            sAttrId = (String)iter.next();
            if(sAttrId == null || sAttrId.length() == 0)
                continue;

            // Keys must be numeric. Integer.parseInt throws NumberFormatException for anything
            // else, and that exception leaves this method.
            iAttrId = Integer.parseInt(sAttrId);

            sCaId = newAttribs.getValue(sAttrId);
            if(sCaId == null || sCaId.length() == 0)
                continue;

            //if this attr is just a node attr ...
            if(iAttrId == Checks.NODE_ID_DEFAULT_VALUE ||
                    iAttrId == RECATEGORIZATION_NODE_ID)
            {
                //simply set that into our newAttrs object
                oldAttribs.addToValues(sAttrId, sCaId);
            }
            else
            {
                //this is an attr group id. We need to find the spec node ids for it
                ag = AttrGroup.getById(ctx, iAttrId);
                // A group that no longer exists is logged and skipped, and its value is not
                // carried over.
                if(ag == null)
                {
                    logger.info("oldAttributesFromNew got null group for groupId=" +
                            iAttrId + " and sCaId=" + sCaId + " from newAttribs");
                    continue;
                }

                // Collects the group's spec node ids, passing 999999999 as the third argument.
                c = AttrGroup.getSpecNodeIdSet(
                    ctx,
                    iAttrId,
                    999999999);

                if(c == null || c.size() <= 0)
                {
                    logger.info("oldAttributesFromNew got empty set of specNodeIds for groupId=" +
                            iAttrId + " and sCaId=" + sCaId + " from newAttribs");
                    continue;
                }

                specIter = c.iterator();
                while(specIter.hasNext())
                {
                    specNodeId = (SpecNodeId)specIter.next();
                    if(specNodeId == null)
                        continue;

                    iSpecNodeId = specNodeId.getNodeId();

                    //do not ever allow an attrGroup to point to the root node
                    //this would attach it to every EDS entry, which is non-functional
                    spec = ctx.getCatalogMgr().getSpecById(specNodeId.getSpecId());
                    // Nodes whose spec cannot be loaded are skipped, because there is no way to
                    // test them against the root node.
                    if(spec == null)
                        continue;

                    if(iSpecNodeId == spec.getRootNode().getId())
                    {
                        continue;
                    }

                    //map each spec node id of the group to the collaboration area id
                    oldAttribs.addToValues(iSpecNodeId + "", sCaId);
                }
            }
        }

        return oldAttribs;

    }

    /**
     * A list of node ids (as strings) used by the workflow, excluding spec root nodes
     */
    public ArrayList getAttributeIds()
    {
        // Built once from the union of all workflow nodes, leaving out each spec's root node. The
        // cached list is returned on every later call.
        if(m_nodeIds == null)
        {
            m_nodeIds = new ArrayList();
            ArrayList nodes = getWorkflow().getUnionOfAllNodes();
            for(int i = 0; i < nodes.size(); i++)
            {
                INode n = (INode)nodes.get(i);
                int iNodeId = n.getId();
                if(iNodeId == n.getSpec().getRootNode().getId())
                {
                    continue;
                }
                m_nodeIds.add(iNodeId + "");
            }
        }
        return m_nodeIds;
    }

    /**
     * ArrayList containing attrgroup ids as strings
     */
    public ArrayList getAttributeGroupIds()
    {
        // Filled once from the workflow. addColAreaInfoGroups uses an empty list to fall back to
        // locking the whole entry.
        if(m_attrGroupIds == null)
            m_attrGroupIds = getWorkflow().getUnionOfAllAttrGroupIds();
        return m_attrGroupIds;
    }



    public String getName()
    {
        return m_sColAreaName;
    }

    public int getObjectGroupId()
    {
        return m_objGroupId;
    }


    public void setContainer(IContainer ctx) throws AustinException
    {
        // A null container is ignored silently and the previous value is kept.
        if(null != ctx)
        {
            if((ctx instanceof ICatalog) ||
               (ctx instanceof ICategoryTree))
            {
               m_colArea = ctx;
            }
            else
            {
                logger.error("Unknown type of container");
                throw new AustinException("Unknown type of container");
            }
        }
    }

    public void setWorkflow(IWorkflow wfl)
    {
        m_wfl = wfl;
    }

    public ContainerTypeEnum getContainerType()
    {
        // Converts the row's type string. For areas not built from a row this converts null.
        return ContainerTypeEnum.getEnumFromDbName(m_sContainerType);
    }
    
    public String getContainerTypeString()
    {
        return m_sContainerType;
    }

    public boolean isContainerTypeCatalog()
    {
        return m_bCatalogContainer;
    }
    
    public void setSrcContainer(IContainer srcContainer) throws AustinException
    {
        // Also resets the catalog flag to match the new source. A null source is ignored.
        if(null != srcContainer)
        {
            if((srcContainer instanceof ICatalog) ||
               (srcContainer instanceof ICategoryTree))
            {
                m_srcContainer = srcContainer;
                m_bCatalogContainer = (srcContainer instanceof ICatalog);
            }
            else
            {
                logger.error("Unknown type of source container");
                throw new AustinException("Unknown source container for creating a collaboration area");
            }
        }
    }

    public void setAdminPerformers(
            ArrayList performers,
            WorkflowPerformerTypeEnum type)
    {
        // Performer types other than user and role are ignored.
        if(type == WorkflowPerformerTypeEnum.USER_ENUM)
        {
            m_adminUsers = performers;
        }
        else if (type == WorkflowPerformerTypeEnum.ROLE_ENUM)
        {
            m_adminRoles = performers;
        }
    }

    public ArrayList getAdminPerformers()
    {
        // Returns a new list each call, so adding or removing elements does not change the stored
        // lists.
        ArrayList wp = new ArrayList();
        
        if(m_adminUsers != null)
            wp.addAll(m_adminUsers);
        if(m_adminRoles != null)
            wp.addAll(m_adminRoles);

        return wp;
    }

    public ArrayList getAdminRoles()
    {
        return m_adminRoles;
    }

    
    public ArrayList getAdminUsers()
    {
        return m_adminUsers;
    }
    
    public boolean isUserAdmin(String username)
    {
        // The workflow manager decides whether the username matches any admin user or admin role
        // performer.
        return m_ctx.getWorkflowMgr().isUserPermissioned(username, getAdminPerformers());
    }
    
    public boolean isUnlocked() throws AustinException
    {
        // Reads the lock flag of the row this area was loaded from. Only 'Y' counts as locked; 'N'
        // or any other char means unlocked.
        char c = getGenCoa().getIsLocked();
        boolean b = (c != 'Y');  //Locked if explicity locked
        
        logger.debug("c = " + c + ", isUnlocked = " + b);
        return b;
    }

    public boolean lock()
    {
        return updateIsLocked('Y');
    }

    public boolean unlock()
    {
        return updateIsLocked('N');
    }

    private boolean updateIsLocked(char chLock)
    {
        try
        {
            // The row kept in memory is updated first, so isUnlocked reflects the change without
            // reloading.
            getGenCoa().setIsLocked(chLock);

            // Only the company id, area id and lock char come from this object. The remaining
            // constructor arguments are fixed literals.
            GenWflCoaCollaborationAreaTable.updateIsLocked(
                m_ctx,
                new GenWflCoaCollaborationArea(
                        getCompanyId(),
                        getId(),
                        "", //name
                        "", //desc
                        "", //cmp type
                        -1,
                        -1,
                        -1,
                        "", //adminusers
                        "", //adminroles
                        null, //datecreated
                        -1L,
                        chLock,
                        'N',
                        -1));
        }
        catch(AustinException e)
        {
            // A failed update is printed and reported as false instead of being thrown.
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    public static boolean isUserPerformer(AustinContext ctx, String userId, int iColAreaId) throws AustinException
    {
        // Loads the row for the current company and checks it directly, without building a full
        // area object.
        GenWflCoaCollaborationArea genCoa = GenWflCoaCollaborationAreaTable.getById(ctx, ctx.getCompanyId(), iColAreaId);
        return isUserPerformer(ctx, userId, genCoa);
    }
    
    /**
     * Matches against admin users and roles read straight from the row. An invalid stored id
     * throws AustinException, unlike buildAdminPerformers.
     */
    public static boolean isUserPerformer(AustinContext ctx, String username, GenWflCoaCollaborationArea genCoa) throws AustinException
    {
        ArrayList performers = new ArrayList();
        ArrayList wps = new ArrayList();
        String sUserIds = genCoa.getAdminUsers();
        if(null != sUserIds && !sUserIds.equals(""))
        {
            java.util.List uIds = Separator.split(sUserIds, ",");
            for(int j = 0; j < uIds.size(); j++)
            {
                performers.add(new WorkflowPerformer(
                        ctx,
                        Checks.checkUserId((String)uIds.get(j)),
                        WorkflowPerformerTypeEnum.USER_ENUM));
            }
        }
        String sRoleIds = genCoa.getAdminRoles();
        if(null != sRoleIds && !sRoleIds.equals(""))
        {
            java.util.List rIds = Separator.split(sRoleIds, ",");
            for(int j = 0; j < rIds.size(); j++)
            {
                performers.add(new WorkflowPerformer(
                        ctx,
                        Checks.checkRoleId((String)rIds.get(j)),
                        WorkflowPerformerTypeEnum.ROLE_ENUM));
            }
        }
        return ctx.getWorkflowMgr().isUserPermissioned(username, performers);            
    }

    public void setDeadline(WorkflowDeadline wfDeadline)
    {
        m_wflDeadline = wfDeadline;
    }

    public WorkflowDeadline getDeadline()
    {
        return m_wflDeadline;
    }

    /**
     * Set the collaboration area name.
     * @param sColAreaName
     * @throws AustinException if the name contains invalid characters
     */
    public void setName(String sColAreaName) throws AustinException
    {
        // On invalid characters the name is left unchanged. The localized message lists the
        // characters that are not allowed.
        if(!StringUtils.checkValidChars(sColAreaName))
            throw new AustinException(m_ctx.getMessage(ResourceList.GENERIC_ERROR_INVALID_NAME,
                new String[]{"collaboration area", "[]{}:\\\\/\"'#@<>,*|"}));


        m_sColAreaName = sColAreaName;
    }

    public void setDesc(String desc) throws AustinException
    {
        m_sColAreaDesc = desc;
    }

    public String getDesc()
    {
        return m_sColAreaDesc;
    }

    public String getType()
    {
        return SessionBeanEnum.COLLABORATION_AREA_ENUM.db;
    }

    public ScriptContextEnum getScriptContextType()
    {
        return ScriptContextEnum.CURRENT_COLLABORATION_AREA_ENUM;
    }

    public void setObjectGroupId(int objGroupId)
    {
        m_objGroupId = objGroupId;
    }

    public void setACG(String sAcgName)
    {
        try
        {
            // An unknown group name falls back to the user's default object group. Lookup errors
            // are printed and leave the current group unchanged.
            GenSecObgObjectGroup obj = GenSecObgObjectGroupTable.getByName(
                     m_ctx,
                     sAcgName,
                     m_ctx.getCompanyId());
            int iObjGroupId = m_ctx.getSecurityContext().getDefaultObjectGroupId();
            if(null != obj)
            {
                iObjGroupId = obj.getId();
            }
            setObjectGroupId(iObjGroupId);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public int getVersionId()
    {
        // Delegates to the destination container, so it needs setContainer to have run.
        return getContainer().getVersionId();
    }

    //Not really applicable in this case.
    public void setEntryBuildScript(String scriptName)
    {
        return;
    }

    public String getEntryBuildScriptName() throws AustinException
    {
        return null;
    }

    public Script getEntryBuildScript() throws AustinException
    {
        return null;
    }

    public IEntrySet getEntrySet() throws AustinException
    {
        return getContainer().getEntrySet();
    }
    /**
     * A new empty list is returned on each call.
     */
    public ArrayList getSecondaryNodes() throws AustinException
    {
        return new ArrayList();
    }
    
    public SessionBeanEnum getTypeEnum()
    {
        return getContainer().getTypeEnum();
    }
    
    public ISpec getSpec() throws AustinException
    {
        return getContainer().getSpec();
    }
    
    public boolean canCheckoutEntries() throws AustinException
    {
        // Checkout is allowed with the checkout action on the area's object group, or when the
        // current user is an admin performer.
        return m_ctx.getSecurityContext().hasAccess(
                    ObjectActionInfo.CollaborationArea__checkout_entries,
                    getObjectGroupId())
                || isUserAdmin(m_ctx.getSecurityContext().getUsername());
    }

    public void postEventOnMoveEntriesToStep(FastIntArrayList reservedEntries) throws AustinException
    {
        // Moves the entries into the workflow's initial step, which is found by the default
        // initial step name.
        postEventOnMoveEntriesToStep(
             reservedEntries,
             StepAtPath.getByTextPath(
                     m_ctx,
                     getWorkflow().getId(),
                     Workflow.DEFAULT_INITIAL_STEP_NAME));
    }

    /**
     * Posts an event that moves the given entries into the given step.
     */
    public void postEventOnMoveEntriesToStep(FastIntArrayList reservedEntries, IStepAtPath path) throws AustinException
    {
        // An empty list posts no event at all.
        if(reservedEntries.size() > 0)
        {
            int[] reservedEntriesArr = reservedEntries.toNativeArray();
            
            IStepAtPath[] pathArr = new IStepAtPath[]{path};
            
            // The event carries this area, the entry ids and a single target path. The remaining
            // arguments are fixed empty, null or false values.
            EnterStepsEvent evt = new EnterStepsEvent(
                this,
                reservedEntriesArr,
                "",
                null,
                pathArr,
                false,
                null);

             if(logger.isDebugEnabled())
                    logger.debug("CollaborationArea checkout, evt=" + evt);

             m_ctx.getWorkflowMgr().postEvent(evt);
        }
    }

    public HashMap areEntriesReserved(int[] entryIds, IStepAtPath path)
    {
        // Keys are entry ids as strings and values are Booleans. Duplicate ids collapse into one
        // key, and an exception gives false for that entry.
        HashMap res = new HashMap(entryIds.length);
        int iEntryId;
        boolean bReserved = false;

        for(int i = 0; i < entryIds.length; i++)
        {
            iEntryId = entryIds[i];
            bReserved = false;
            
            try
            {
                bReserved = isEntryReserved(iEntryId, path);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            res.put(iEntryId + "", new Boolean(bReserved));
        }
        return res;
    }

    //whether the entry is locked in the given step, by any user
    public boolean isEntryReserved(int iEntryId, IStepAtPath path)
    {
        int iCollAreaId = getId();
        int iPathId = -1;
        Boolean b = null;

        try
        {

            iPathId = path.getId();

            // Example: area 5, entry 42, path 7 gives "IS_ENTRY_RESERVED::5::42::7", so each step
            // has its own cached answer.
            final String sDBContextSubKey = new StringBuffer().
                    append("IS_ENTRY_RESERVED::").
                    append(iCollAreaId).append("::").
                    append(iEntryId).append("::").
                    append(iPathId).toString();

            b = (Boolean)m_ctx.getSessionContext().getFromShortTermCache(sDBContextSubKey);

            // False answers are cached as well as true ones. The count query therefore runs only
            // once per key while the value stays in the short-term cache.
            if(b == null)
            {
                int iCnt = common.db.QueryExec.getColAreaEntryLockedCountInStep(
                        m_ctx,
                        m_ctx.getCompanyId(),
                        iCollAreaId,
                        iEntryId,
                        iPathId);

                // Any lock count of one or more means the entry is reserved.
                b = new Boolean(iCnt >= 1);

                m_ctx.getSessionContext().putInShortTermCache(sDBContextSubKey, b);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return b.booleanValue();
    }

    public boolean isEntryReserved(int iEntryId)
    {
        int iCollAreaId = getId();

        Boolean b = null;

        // The key has no path segment, for example "IS_ENTRY_RESERVED::5::42", so it never
        // collides with the per-step keys above.
        final String sDBContextSubKey = new StringBuffer().
                append("IS_ENTRY_RESERVED::").
                append(iCollAreaId).append("::").
                append(iEntryId).toString();

        try
        {
            b = (Boolean)m_ctx.getSessionContext().getFromShortTermCache(sDBContextSubKey);

            if(b == null)
            {
                // Counts locks for the entry in this area without a step path id.
                int iCnt = common.db.QueryExec.getColAreaEntryLockedCount(
                        m_ctx,
                        m_ctx.getCompanyId(),
                        iCollAreaId,
                        iEntryId);

                b = new Boolean(iCnt >= 1);

                m_ctx.getSessionContext().putInShortTermCache(sDBContextSubKey, b);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return b.booleanValue();
    }

    private boolean checkEntryReserveStatusForUser(
            int iEntryId,
            IStepAtPath path,
            int iProposedLockUserId,
            boolean bMatchMode)
    {
        // Not reserved gives false in both modes. matchMode true asks whether the proposed user
        // holds the lock; false asks whether someone else does.
        boolean bReserved = isEntryReserved(iEntryId, path);

        if(bReserved)
        {
            // When no lock row exists, getEntryLockInfo caches and returns an empty
            // GenWflCelCollEntryLock, so the comparison then uses that object's default user id.
            GenWflCelCollEntryLock genCel = getEntryLockInfo(iEntryId, path);

            if(null == genCel)
            {
                return false;
            }

            int iExistingLockUserId = genCel.getUserId();
            if(bMatchMode)
            {
                if(iProposedLockUserId == iExistingLockUserId)
                        return true;
            }
            else
            {
                if(iProposedLockUserId != iExistingLockUserId)
                        return true;
            }
        }
        return false;
    }

    public boolean isEntryReservedByAnotherUser(int iEntryId, IStepAtPath path, int iUserId)
    {
        return checkEntryReserveStatusForUser(iEntryId, path, iUserId, false);
    }

    /**
     * Tests to see if the entry specified is reserved by the user specified
     */
    public boolean isEntryReserved(int iEntryId, IStepAtPath path, int iUserId)
    {
        return checkEntryReserveStatusForUser(iEntryId, path, iUserId, true);
    }

    public boolean canUserReleaseEntry(int iEntryId, IStepAtPath path, int userId)
    {
        // An unknown user id can never release an entry.
        GenSecScuUser u = GenSecScuUserTable.getById(m_ctx, userId);

        if(null == u)
        {
            return false;
        }

        //Reserved by this user || (is colArea admin && reserved by anyone)
        return 
            checkEntryReserveStatusForUser(iEntryId, path, userId, true)
                ||
            (isUserAdmin(u.getUsername()) && isEntryReserved(iEntryId, path));
    }

    /**
     * Tests to see if the entry specified is:
     *  not reserved at all
     */
    public boolean canUserReserveEntry(int iEntryId, IStepAtPath path, int iUserId)
    {
        // The user id does not affect the result. Any reservation in the step, including one by
        // this same user, blocks reserving.
        return !isEntryReserved(iEntryId, path);
    }

    /**
     * Returns the ids of the entries in the given step that hold a lock.
     */
    public int[] getReservedEntries(IStepAtPath path) throws AustinException
    {
        // CAE rows are selected by the path's database id, as in getAllEntriesInStep and
        // getStepEntriesCount. isEntryReserved uses path.getId() instead.
        GenWflCaeCollAreaEntry[] caeObjects =
            GenWflCaeCollAreaEntryTable.getByCaStepPathId(
                m_ctx,
                this.getCompanyId(),
                this.getId(),
                path.getPathDb().getId());

        ArrayList alCaeObjs = new ArrayList();

        for(int i = 0; i < caeObjects.length; i++)
        {
            // Only rows whose lock id passes Checks.isLockIdValid count as reserved.
            if(Checks.isLockIdValid(caeObjects[i].getLockId()))
                alCaeObjs.add(caeObjects[i]);
        }

        caeObjects = (GenWflCaeCollAreaEntry[])alCaeObjs.toArray(new GenWflCaeCollAreaEntry[0]);

        // Unlike the overloads that take entry ids, this returns an empty array when nothing is
        // reserved.
        int[] res = new int[caeObjects.length];

                for(int i = 0; i < caeObjects.length; i++)
                    res[i] = caeObjects[i].getEntryId();

                return res;
         }

    /**
     * Given an array of entryIds, this method tells which ones form the array are
     * reserved; null if none.
     */
    public int[] getReservedEntries(int[] entryIds, IStepAtPath path)
    {
        int[] result = null;

        FastIntArrayList resultList = new FastIntArrayList();

        int entryId;
        try
        {
            // Each id goes through the cached isEntryReserved. An exception at any point leaves
            // the result null, even if some ids had already matched.
            for(int i = 0; i < entryIds.length; i++)
            {
                entryId = entryIds[i];

                if(isEntryReserved(entryId, path))
                    resultList.add(entryId);
            }
            if(resultList.size() > 0)
                result = resultList.toNativeArray();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * For a given array of entry ids, return all that are reserved by a specified user; null if none.
     */
    public int[] getReservedEntries(int[] entryIds, IStepAtPath path, int userId)
    {
        int[] result = null;

        FastIntArrayList resultList = new FastIntArrayList();

        int entryId;
        try
        {
            // Uses the per-user check, so entries reserved by other users are left out. It returns
            // null when none match or when an exception occurs.
            for(int i = 0; i < entryIds.length; i++)
            {
                entryId = entryIds[i];

                if(isEntryReserved(entryId, path, userId))
                    resultList.add(entryId);
            }
            if(resultList.size() > 0)
                result = resultList.toNativeArray();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    //can return null
    public GenWflCelCollEntryLock getEntryLockInfo(int iEntryId, IStepAtPath path)
    {
        int iCollAreaId = getId();

        GenWflCelCollEntryLock genCel = null;
        int iPathId = -1;

        try
        {
            //there is a separate cache key for each step
            iPathId = path.getId();

            // Lock info uses its own key prefix, separate from the reservation keys, and likewise
            // includes the step path id.
            final String sDBContextSubKey = new StringBuffer().
                    append("GET_ENTRY_LOCKINFO::").
                    append(iCollAreaId).append("::").
                    append(iEntryId).append("::").
                    append(iPathId).toString();

            genCel = (GenWflCelCollEntryLock)m_ctx.getSessionContext().getFromShortTermCache(sDBContextSubKey);

            if(genCel == null)
            {
                genCel =
                    GenWflCelCollEntryLockTable.getByEntryStep(
                        m_ctx,
                        m_ctx.getCompanyId(),
                        iCollAreaId,
                        CatalogTypeEnum.COLLABORATION_AREA_ENUM.db,
                        iEntryId,
                        iPathId);
                // A missing lock row is cached as an empty object, so later calls skip the query.
                // Null comes back only if an exception occurs before the lookup completes.
                if(genCel == null)
                    genCel = new GenWflCelCollEntryLock();

                m_ctx.getSessionContext().putInShortTermCache(sDBContextSubKey, genCel);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return genCel;

    }

    public boolean targetedCheckout(  IEntry targetEntry,
                                    IEntry sourceEntry) throws AustinException
    {
        boolean ok = true;
        try {
            IContainer container = getContainer();
            IUnique sourceCategory = getSrcContainer();
            // Any missing piece is reported as an AustinException, which the catch below turns
            // into a false return.
            if(container == null || sourceCategory == null || targetEntry == null || sourceEntry == null) {
                throw new AustinException(
                        new StringBuffer("Illegal null argument among (ctg, srcCtg, caEntry, srcEntry)=(")
                        .append(container).append(", ").append(sourceCategory)
                        .append(", ").append(targetEntry).append(", ").append(sourceEntry).toString());
            }
            int sourceCategoryId = sourceCategory.getId();
            IAttributes sourceColAreaInfoNodes = sourceEntry.getColAreaInfoNodes();
            IAttributes sourceColAreaInfoGroups = sourceEntry.getColAreaInfoGroups();
            //already checked out?
            if(isAlreadyCheckedOut(sourceColAreaInfoNodes)) {
                throw new AustinException(
                        new StringBuffer("INFO: Entry:[")
                        .append(sourceEntry.getId()).append("] already checked out")
                        .toString());
            }
            //clear collaboration info on caEntry, add it to the source entry
            targetEntry.setColAreaInfoString("");
            addColAreaInfoGroups(sourceColAreaInfoGroups);
            String sColInfo = sourceColAreaInfoGroups.flatten(true);
            sourceEntry.setColAreaInfoString(sColInfo);

            String updateSql = "";
            // Writes the flattened info straight to the current source row. That row is matched by
            // company, entry id, source container id and next version id 999999999.
            if(m_bCatalogContainer )
            {
                updateSql = new StringBuffer()
                .append("\nUPDATE TCTG_ITM_ITEM \n  SET ")
                .append("ITM_COLLAB_INFO = '").append(sColInfo).append("' ")
                .append("\n")
                .append("WHERE ITM_COMPANY_ID = ").append(m_ctx.getCompanyId())
                .append("\n")
                .append("  AND ITM_ID = ").append(sourceEntry.getId())
                .append("\n")
                .append("  AND ITM_CONTAINER_ID = ").append(sourceCategoryId)
                .append("\n")
                .append("  AND ITM_NEXT_VERSION_ID = ").append(999999999)
                .toString();
            }
            else
            {
                updateSql = new StringBuffer()
                .append("\nUPDATE TCTG_CAT_CATEGORY \n  SET ")
                .append("CAT_COLLAB_INFO = '").append(sColInfo).append("' ")
                .append("\n")
                .append("WHERE CAT_COMPANY_ID = ").append(m_ctx.getCompanyId())
                .append("\n")
                .append("  AND CAT_ID = ").append(sourceEntry.getId())
                .append("\n")
                .append("  AND CAT_CONTAINER_ID = ").append(sourceCategoryId)
                .append("\n")
                .append("  AND CAT_NEXT_VERSION_ID = ").append(999999999)
                .toString();
            }
            m_ctx.getDBContext().executeUpdate(updateSql);
            //Get the GenCemRecord thru targetEntryId
            //if found update it
            //else CREATE a new one
            GenWflCemCollEntryMapping genCemRec =
                    GenWflCemCollEntryMappingTable.getByCaEntryId(
                        m_ctx,
                        getCompanyId(),
                        getId(),
                        targetEntry.getId());
            if(genCemRec != null)
            {
                genCemRec.setSrcEntryId(sourceEntry.getId());
                GenWflCemCollEntryMappingTable.updateSrcEntryId(m_ctx, genCemRec);
            }
            else
            {
                insertIntoCem(
                    getId(),
                    targetEntry.getId(),
                    sourceCategory.getId(),
                    sourceEntry.getId());
            }
        }
        catch(AustinException ex) {
            ok = false;
        }
        return ok;
    }

    public void addEntryToStepAtPath(int newEntryId, int oldEntryId) throws AustinException
    {
        // Uses the workflow's initial step, found by the default initial step name.
        addEntryToStepAtPath(
                newEntryId,
                oldEntryId,
                StepAtPath.getByTextPath(
                        m_ctx,
                        getWorkflow().getId(),
                        Workflow.DEFAULT_INITIAL_STEP_NAME));
    }


    /**
     * ADDS an entry to the work period relating to the step at path specified
     * @param newEntryId
     * @param oldEntryId
     * @param sap
     * @throws AustinException
     */
    public void addEntryToStepAtPath(int newEntryId, int oldEntryId, IStepAtPath sap) throws AustinException
    {
        //add an entry into CEM
        IUnique src = this.getSrcContainer();

           // The mapping row ties the new area entry to its source entry and is inserted before
           // the step membership row.
           insertIntoCem(
                this.getId(),
                newEntryId,
                src.getId(),
                oldEntryId);

        //add a row to CAE


        WorkflowDeadline.StepAtPathIdAndDate effectiveDeadline = WorkflowDeadline.effectiveDeadline(m_ctx, this, sap);

        String sCaeInfo = caeRowInitialData(sap.getStep());

        GenWflCaeCollAreaEntry cae = new GenWflCaeCollAreaEntry(
                getCompanyId(),
                getId(),
                newEntryId, //entryid
                sap.getId(), //step at path
                (effectiveDeadline!=null)?effectiveDeadline.getId():Checks.PATH_ID_DEFAULT_VALUE,
                (effectiveDeadline!=null)?effectiveDeadline.getDate():null,
                sCaeInfo,
                'Y',
                -1
            );

        GenWflCaeCollAreaEntryTable.insert(m_ctx, cae);
    }

    /**
     * Creates the initial CAE info string for an entry entering the given step:
     * "0", or for an and-approval step, the flattened lists of pending approvers.
     *
     * @param step
     * @return
     */
    public static String caeRowInitialData(IWorkflowStep step)
    {
        // Steps other than and-approval steps start with "0".
        String res = "0";

         //If this is an and-approval step
        if(step instanceof AndApprovalStep)
        {
            ArrayList work = step.getPerformers();

            IAttributes ia = new Attributes();
            // All four keys are always present, even when empty, before pending users and roles
            // are filled in.
            ia.setValues("Pending Approval (Users)", new ArrayList());
            ia.setValues("Pending Approval (Roles)", new ArrayList());
            ia.setValues("Approved (Users)", new ArrayList());
            ia.setValues("Approved (Roles)", new ArrayList());

            // Example: performers user 12 and role 3 put 12 under pending users and 3 under
            // pending roles, and both approved lists stay empty. Other performer types are
            // ignored.
            for(int j = 0; j < work.size(); j++)
            {
                WorkflowPerformer wp = (WorkflowPerformer)work.get(j);
                if(wp.getType() == WorkflowPerformerTypeEnum.USER_ENUM)
                {
                    ia.addToValues("Pending Approval (Users)", wp.getId());
                }
                else if(wp.getType() == WorkflowPerformerTypeEnum.ROLE_ENUM)
                {
                    ia.addToValues("Pending Approval (Roles)", wp.getId());
                }
            }
            res = ia.flatten(true);
        }
        return res;
     }

    /**
     * For each entry in caEntries, find its source entry in the
     * source container.
     */
    public IEntrySet getSrcEntries(IEntrySet caEntries, IEntrySet notUsed) throws AustinException
    {
        ArrayList srcItems = new ArrayList();
        ArrayList srcPks = new ArrayList();
        IEntry caEntry = null;
        IEntry srcEntry = null;
        GenWflCemCollEntryMapping genCem = null;
        IEntrySet res = null;
        IContainer srcContainer = getSrcContainer();

        // Each area entry's mapping row decides whether it has a source entry or is kept only by
        // primary key.
        Iterator i = caEntries.getIterator();
        while(i.hasNext())
        {
            caEntry = (IEntry)i.next();

            genCem = GenWflCemCollEntryMappingTable.getByCaEntryId(
                m_ctx,
                getCompanyId(),
                getId(),
                caEntry.getId());

            srcEntry = null;

            if(genCem.getSrcEntryId() != Checks.ITEM_ID_DEFAULT_VALUE)
            {
                if(getSrcContainer() instanceof ICatalog)
                    srcEntry = ((ICatalog)srcContainer).getItemById(genCem.getSrcEntryId());
                else if(getSrcContainer() instanceof ICategoryTree)
                    srcEntry = ((ICategoryTree)srcContainer).getCategory(genCem.getSrcEntryId());

                // A mapped source entry that cannot be found is logged and left out of the result.
                if(srcEntry == null)
                {
                    logger.error("CA.getSrcEntries, source entry lookup failure: source entry " +
                        "id=" + genCem.getSrcEntryId() + " not found in source container id=" +
                        srcContainer.getId());
                    continue;
                }
                else
                {
                    srcItems.add(srcEntry);
                }
            }
            else
            {
                srcPks.add(caEntry.getPrimaryKey());
            }
        }
        // The returned set holds only entries whose mapped source entry was found.
        res = AbstractEntrySet.getEntrySet(m_ctx, srcContainer, srcItems);

        if(srcPks.size() > 0)
        {
           AbstractEntrySet.getEntrySetByPk(m_ctx, caEntries.getContainer(), srcPks);
        }
        return res;
    }

    /**
     * An efficient query to delete a list of entries from an Item container
     * @param entriesToBeDeleted
     */
    private void deleteItems(int[] entriesToBeDeleted)
    {
        String sPerfMethod = "CollaborationArea::deleteItems";
        m_ctx.getPerfLog().beginIteration(sPerfMethod);

        int iCaId = getContainer().getId();
        int iCmpId = getCompanyId();
        String sql;

        //Delete category mappings.
        sql = new StringBuffer().
            append( "\nDELETE FROM TCTG_ICM_ITEM_CATEGORY_MAP \n " +
                    "WHERE ICM_COMPANY_ID = ").
                    append(iCmpId).
                    append("\n").
            append( "   AND ICM_CATALOG_ID = ").
                   append(iCaId).
                   append("\n").
            append("   AND ").append(
                    DelimitedStringTools.
                        fixInStatementMaxExpression(
                                " ICM_ITEM_ID IN ",
                                entriesToBeDeleted,
                                false)).toString();

        m_ctx.getDBContext().executeUpdate(sql);

        //Delete items.
        sql = new StringBuffer().
            append( "\nDELETE FROM TCTG_ITM_ITEM \n " +
                    "WHERE ITM_COMPANY_ID = ").
                    append(iCmpId).
                    append("\n").
            append( "   AND ITM_CONTAINER_ID = ").
                   append(iCaId).
                   append("\n").
            append("   AND ").append(
                    DelimitedStringTools.
                        fixInStatementMaxExpression(
                                " ITM_ID IN ",
                                entriesToBeDeleted,
                                false)).toString();

        m_ctx.getDBContext().executeUpdate(sql);
        sql = new StringBuffer().
            append( "\nDELETE FROM TCTG_ITA_ITEM_ATTRIBUTES \n " +
                    "WHERE ITA_COMPANY_ID = ").
                    append(iCmpId).
                    append("\n").
            append( "   AND ITA_CATALOG_ID = ").
                   append(iCaId).
                   append("\n").
            append("   AND ").append(
                    DelimitedStringTools.
                        fixInStatementMaxExpression(
                                " ITA_ITEM_ID IN ",
                                entriesToBeDeleted,
                                false)).toString();

        m_ctx.getDBContext().executeUpdate(sql);

        m_ctx.getPerfLog().endIteration(sPerfMethod);
    }

    public void logError(IEntry caEntry, List errors) throws AustinException
    {
        StringBuffer errBuf = new StringBuffer();
        boolean firstTime = true;
        Iterator i;

        // A null list logs nothing.
        if (errors == null) {
            return;
        }
        i = errors.iterator();
        // Errors are joined with ", " using each error's localized text. For example, errors A and
        // B give "A, B".
        while (i.hasNext()) {
            ValidationError e = (ValidationError)i.next();
            if (!firstTime) {
                errBuf.append(", ");
            } else {
                firstTime = false;
            }
            errBuf.append(e.toString(m_ctx));
        }
        HashMap ht = new HashMap(1);
        ArrayList al = new ArrayList();
        al.add(errBuf.toString());
        ht.put("ERRORS", al);
        // Logged as a failed checkin event with action "Checkin". The joined text is the single
        // value under "ERRORS".
        ColAreaHistory.logColAreaEntryEvent(
                m_ctx,
                ColAreaEventTypeEnum.FAILEDCHECKIN_ENUM,
                caEntry.getPrimaryKey(),
                getName(),
                getWorkflow().getName(),
                "Checkin",
                ht);
    }

    public boolean hasEntries() throws AustinException
    {
        // Relies on the area entry count query, so this needs a valid area id.
        if(getAllEntriesCount() > 0)
            return true;
        else
            return false;
    }

    /**
     * Order matters: container settings are refreshed without copying the spec, then views are
     * recopied, then the container is saved in mode 2, and finally inheritance rules are rebuilt
     * against the saved container.
     */
    public void refresh() throws AustinException
    {
        // recreate the getContainer from the source container
        populateContainer(getContainer(), true);
        copyCtgViews();
        if(getSrcContainer() instanceof ICatalog)
           ((ICatalog)getContainer()).toDB(2);
        else if(getSrcContainer() instanceof ICategoryTree)
           ((CategoryTree)getContainer()).toDB(2, new ArrayList(), SaveEventTypeEnum.CA_WORKFLOW_ENUM);
        updateInheritanceForCollaborationArea();
    }

    /**
     * Mode 0 always creates a new area and mode 1 deletes it. Mode 2 updates when the area id is
     * valid and otherwise creates.
     */
    public void toDB(int mode) throws AustinException
    {
        try
        {
            if(getSrcContainer() instanceof ICatalog)
            {
                IContainer tempContainer = null;

                // Existing-area path: mode 1, or mode 2 with a valid id. For example, mode 2 with
                // the default id and mode 0 both take the create branch.
                if(mode != 0
                        &&
                    (mode != 2
                        ||
                    Checks.isCollaborationAreaIdValid(getId())))
                {
                    tempContainer = getContainer();
                    // Delete order: uncache the area, delete its row, commit, then delete the
                    // catalog. It returns before any view or inheritance work.
                    if(1 == mode)
                    {
                        m_ctx.getWorkflowMgr().uncacheCollaborationArea(this);

                        GenWflCoaCollaborationAreaTable.delById(m_ctx, getCompanyId(), getId());

                        m_ctx.getDBContext().commit();

                       ((ICatalog) tempContainer).deleteCatalog();
                             return;
                    } else if (null == tempContainer) {
                        tempContainer = m_ctx.getCatalogMgr().newCatalog();
                    }
                } else {
                    tempContainer = m_ctx.getCatalogMgr().newCatalog();
                    // Before creating, the name must not already be used by another collaboration
                    // area catalog or by an ordinary catalog.
                    if (m_ctx.getCatalogMgr().doesCatalogDuplicateNameExist(getName(), CatalogTypeEnum.COLLABORATION_AREA_ENUM) ||
                            (m_ctx.getCatalogMgr().doesCatalogDuplicateNameExist(getName(), CatalogTypeEnum.CATALOG_ENUM)))
                    {
                         throw new AustinException(
                            new StringBuffer("Catalog or Col Area :[")
                            .append(getName()).append("] already exists")
                                .toString());
                    }
                }

                //++ there are some things we want to set even when we are not
                //++ currently populating the container
                ((ICatalog) tempContainer).setName(getName());
                // The container is set before populateContainer because copyLinkedCatalogs reads
                // m_colArea's id.
                setContainer(tempContainer);

                // recreate the getContainer from the source container
                populateContainer(tempContainer, false);

                // Precedence makes this (no valid catalog id and mode 2) or mode 0. Either case
                // inserts the catalog; any other mode is passed through unchanged.
                if((!Checks.isCatalogIdValid(tempContainer.getId()) && mode == 2 ||
                        mode == 0))
                    ((ICatalog) tempContainer).toDB(0);
                else
                    ((ICatalog) tempContainer).toDB(mode);

                // Runs after the container save so the row can record the destination container
                // id.
                saveCollaborationArea(tempContainer, mode);
            }
            else if(getSrcContainer() instanceof ICategoryTree)
            {
                ICategoryTree tempCtrContainer = null;

                if(mode != 0
                            &&
                       (mode != 2
                            ||
                        Checks.isCollaborationAreaIdValid(getId())))
                {
                    tempCtrContainer = (ICategoryTree)getContainer();
                    if (null == tempCtrContainer) {
                        tempCtrContainer = m_ctx.getCatalogMgr().newCategoryTree();
                    }
                    if(1 == mode)
                    {
                        m_ctx.getWorkflowMgr().uncacheCollaborationArea(this);

                        GenWflCoaCollaborationAreaTable.delById(m_ctx, getCompanyId(), getId());

                        // For category trees the delete is done by saving the tree in mode 1 with
                        // a delete event, after the area row has been removed.
                        tempCtrContainer.toDB(mode, new ArrayList(), SaveEventTypeEnum.DELETE_ENUM);
                             return;
                    }
                }
                else
                {
                    // A new tree takes its spec, display and path attributes, tree type, object
                    // group and inheritance option from the source tree, and gets a new root
                    // category.
                    ICategoryTree srcCtr = (ICategoryTree)getSrcContainer();
                    tempCtrContainer = m_ctx.getCatalogMgr().newCategoryTree();
                    tempCtrContainer.setName(getName());
                    tempCtrContainer.setSpec(srcCtr.getSpec());
                    tempCtrContainer.setDisplayAttribute(srcCtr.getDisplayAttribute());
                    tempCtrContainer.setPathAttribute(srcCtr.getPathAttribute());
                    tempCtrContainer.setCategoryTreeTypeEnum(srcCtr.getCategoryTreeTypeEnum());
                    tempCtrContainer.setObjectGroupId(srcCtr.getObjectGroupId());

                    String isInheritanceOn=((CategoryTree)srcCtr).getInheritanceOption();

                    boolean inheritanceFlag =false;

                    // Only the string "Y" turns inheritance on; null or any other value leaves it
                    // off.
                    if((isInheritanceOn !=null)&&(isInheritanceOn.equals("Y")))
                        inheritanceFlag=true;

                    tempCtrContainer.setInheritanceOption(inheritanceFlag);
                    tempCtrContainer.setNewRootCategory();
                    // Same name rule as for catalogs: the name must be unused among collaboration
                    // area trees and ordinary category trees.
                    if (m_ctx.getCatalogMgr().doesCategoryTreeDuplicateNameExist(getName(), CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM) ||
                            (m_ctx.getCatalogMgr().doesCategoryTreeDuplicateNameExist(getName(), CategoryTreeTypeEnum.CATEGORY_TREE_ENUM)))
                    {
                         throw new AustinException(
                            new StringBuffer("CategoryTree or Col Area :[")
                            .append(getName()).append("] already exists")
                                .toString());
                    }
                }

                //++ there are some things we want to set even when we are not
                //++ currently populating the container
                tempCtrContainer.setName(getName());
                setContainer(tempCtrContainer);
                populateContainer(tempCtrContainer, false);
                // A new tree, or mode 0, is inserted with mode 0. Otherwise the given mode is
                // used.
                if(((!Checks.isCollaborationAreaIdValid(tempCtrContainer.getId())) && (mode == 2)) ||
                        (mode == 0))
                {
                    tempCtrContainer.toDB(0, new ArrayList(), SaveEventTypeEnum.CA_WORKFLOW_ENUM);
                }
                else
                {
                    tempCtrContainer.toDB(mode, new ArrayList(), SaveEventTypeEnum.CA_WORKFLOW_ENUM);
                }

                saveCollaborationArea(tempCtrContainer, mode);
            }

            // Views are recopied on every non-delete save. Only mode 0 rebuilds inheritance rules.
            copyCtgViews();
            if(mode == 0)
                updateInheritanceForCollaborationArea();

        }
        catch(Exception e)
        {
            e.printStackTrace();
            logger.error("CollaborationArea::toDB Failed ", e);
            // Every failure, including a duplicate name, is logged and wrapped in a new
            // AustinException.
            throw new AustinException(e);
        }
    }

    private void copyCtgViews() throws AustinException
    {
        // Copy all views for src container to dst container.
        GenSecCviCtgView[] categoryViews = GenSecCviCtgViewTable.getByCmpObject(m_ctx, this.getCompanyId(), this.getContainer().getId(), this.getContainer().getType());
        // Every view currently attached to the destination container is deleted first, so repeated
        // refreshes do not pile up copies.
        for (int i=0; i < categoryViews.length; i++)
        {
            int iOldViewId = categoryViews[i].getViewId();
            m_ctx.getCtgViewMgr().delById(iOldViewId);
        }
        categoryViews = GenSecCviCtgViewTable.getByCmpObject(m_ctx, this.getCompanyId(), this.getSrcContainer().getId(), this.getSrcContainer().getType());

        CatalogViewEnum[] subViewEnums;
        // The source's session bean type picks five catalog sub views or three category tree sub
        // views.
        if (SessionBeanEnum.CTG_ENUM.db.equals(getSrcContainer().getType()))
            subViewEnums= subViewEnumsCtg;
        else
            subViewEnums= subViewEnumsCtr;
        for (int i=0; i < categoryViews.length; i++)
        {
            int iViewId = categoryViews[i].getViewId();
            // Starts at -1 for the first sub view. Each later sub view of the same source view is
            // built with the id the previous copy received after saving.
            int lastNewCopiedViewId = -1;
            String viewName = categoryViews[i].getViewName();
            // Now get all subviews for viewId
            for (int j=0; j < subViewEnums.length; j++)
            {
                CatalogViewEnum ctgViewEnum = subViewEnums[j];
                ICtgView catalogView = m_ctx.getCtgViewMgr().getById(this.getSrcContainer(), iViewId, ctgViewEnum, true);
                HashMap attrGroupHolders = catalogView.getHmAttrGroupHolder();
                // Copy the attribute group holder map and set each holder's viewable flag to 'E'.
                HashMap clonedAttrGroupHolders = new HashMap(attrGroupHolders);
                Iterator it = clonedAttrGroupHolders.entrySet().iterator();
                // Each attribute group holder in the copied map is marked viewable with 'E'.
                while (it.hasNext())
                {
                  Map.Entry entry = (Map.Entry)it.next();
                  ((AttrGroupHolder)entry.getValue()).setViewable('E');
                }

                ICtgView copiedView = new CtgView(m_ctx, lastNewCopiedViewId, viewName, this.getContainer(), ctgViewEnum, null, clonedAttrGroupHolders, null, false);
                copiedView.toDB(2);
                // We need to copy tabs for this subview. This copies tabs of the base catalog view
                // and its subviews
                ArrayList catalogViewTabs = catalogView.getTabs();
                for ( int iTabCnt = 0; iTabCnt < catalogViewTabs.size(); iTabCnt++)
                {
                    CtgTab ctgViewTab = (CtgTab)catalogViewTabs.get(iTabCnt);
                    // Only tabs not already on the copied view, matched by name, are added, and
                    // they are flagged so tabsToDB writes them.
                    CtgTab searchCtgViewTab = copiedView.getTabByName(ctgViewTab.getTabName());
                    if (searchCtgViewTab == null)
                    {
                        searchCtgViewTab = new CtgTab(m_ctx, Checks.TAB_VIEW_ID_DEFAULT_VALUE, ctgViewTab.getTabOrder(), ctgViewTab.getTabName(), copiedView, ctgViewTab.getOrderedAttrGroupList(), ctgViewTab.getOrderedTabRow());
                        searchCtgViewTab.flagRowsForSave();
                        searchCtgViewTab.flagForSave();
                        copiedView.addCtgTab(searchCtgViewTab);
                    }
                }
                copiedView.tabsToDB();
                lastNewCopiedViewId = copiedView.getViewId();
            }
            // Now copy records from tsec_cdu_default_view_user with new viewid.
            String query =  new StringBuffer("\n")
                    .append(" INSERT INTO tsec_cdu_default_view_user \n")
                    .append("      SELECT cdu_company_id, cdu_user_id, ")
                    .append(this.getContainer().getId())
                    .append(", cdu_object_type, ").append(lastNewCopiedViewId).append("\n")
                    .append("        FROM tsec_cdu_default_view_user ").append("\n")
                    .append("       WHERE cdu_view_id = ").append(iViewId).append("\n")
                    .append("         AND cdu_company_id = ").append(m_ctx.getCompanyId())
                    .toString();
            m_ctx.getDBContext().executeUpdate(query);
        }
    }

    /**
     * Populate the container in memory from the source container's settings.
     * The spec is only copied when not refreshing.
     */
    private void populateContainer(IContainer rawCtrContainer, boolean bIsRefresh) throws AustinException
    {
        HashMap htCtrAttributes = null;
        Iterator ctrIter = null;
        String sAttrName = null;
        ArrayList attrValues = null;

        ICatalog collaborationAreaContainerAsCatalog = null;
        IContainer srcContainer = null;
        ICategoryTree collaborationAreaContainerAsCategoryTree = null;


        if(rawCtrContainer instanceof ICatalog)
        {
            collaborationAreaContainerAsCatalog = (ICatalog)rawCtrContainer;
            srcContainer = getSrcContainer();
            collaborationAreaContainerAsCatalog.setCatalogType(CatalogTypeEnum.COLLABORATION_AREA_ENUM.db);
            collaborationAreaContainerAsCatalog.setName(getName());

            // On refresh the spec is left as it is and only the other settings are copied again.
            if(!bIsRefresh)
                collaborationAreaContainerAsCatalog.setSpec(srcContainer.getSpec());

            collaborationAreaContainerAsCatalog.setObjectGroupId(getObjectGroupId());
            collaborationAreaContainerAsCatalog.setPrimaryCategoryTree(((ICatalog)srcContainer).getPrimaryCategoryTree());
            //set all the category trees the same as the source catalog
            if(((ICatalog)srcContainer).getCategoryTreeListIds() != null)
                collaborationAreaContainerAsCatalog.setAttributeValues(CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db, ((ICatalog)srcContainer).getCategoryTreeListIds());

            // Pre-script, post-save script, entry build script, preview script, user-defined core
            // group and inheritance key node are copied from the source.
            collaborationAreaContainerAsCatalog.setAttributeValue(ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM.db,
                srcContainer.getAttributeValue(ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM.db));

            collaborationAreaContainerAsCatalog.setAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db,
                srcContainer.getAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db));

            collaborationAreaContainerAsCatalog.setAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db,
                srcContainer.getAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db));

            collaborationAreaContainerAsCatalog.setAttributeValue(CatalogAttributeEnum.PREVIEW_SCRIPT_NAME_ENUM.db,
                srcContainer.getAttributeValue(CatalogAttributeEnum.PREVIEW_SCRIPT_NAME_ENUM.db));

            collaborationAreaContainerAsCatalog.setAttributeValue(ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db,
                srcContainer.getAttributeValue(ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db));

            collaborationAreaContainerAsCatalog.setAttributeValue(CatalogAttributeEnum.INHERITANCE_KEY_NODE_ID_ENUM.db,
               srcContainer.getAttributeValue(CatalogAttributeEnum.INHERITANCE_KEY_NODE_ID_ENUM.db));


            // Runs only for catalogs, and replaces the destination's catalog-to-catalog links with
            // the source's.
            copyLinkedCatalogs();
        }
        else if(rawCtrContainer instanceof ICategoryTree)
        {
            collaborationAreaContainerAsCategoryTree = (ICategoryTree)rawCtrContainer;
            srcContainer = getSrcContainer();
            collaborationAreaContainerAsCategoryTree.setCategoryTreeType(CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db);
            collaborationAreaContainerAsCategoryTree.setName(getName());

            htCtrAttributes = srcContainer.getAttributes();
             ctrIter = htCtrAttributes.keySet().iterator();
             while (ctrIter.hasNext())
             {
                 sAttrName = (String)ctrIter.next();
                 attrValues = (ArrayList)htCtrAttributes.get(sAttrName);
                 if (attrValues != null)
                 {
                     // Every source attribute except root category id and spec id is copied, so
                     // the tree keeps its own root and spec.
                     if(sAttrName != null
                             && !sAttrName.equals(CategoryTreeAttributeEnum.ROOT_CATEGORY_ID_ENUM.db)
                             && !sAttrName.equals(ContainerAttributeEnum.SPEC_ID_ENUM.db))
                         collaborationAreaContainerAsCategoryTree.setAttributeValues(sAttrName,attrValues);

                  }
             }
            collaborationAreaContainerAsCategoryTree.setObjectGroupId(getObjectGroupId());

            collaborationAreaContainerAsCategoryTree.setInheritanceOption(srcContainer.hasInheritanceDefined());

            //++ copying of workflow from the source container to the destination
            //++ container does not occur at this time
        }
    }

    /**
     *   Taking ctg2ctg joins from source catalog into col area.
     */

    private void copyLinkedCatalogs() throws AustinException
    {
        // Needs setContainer and getSrcContainer to have run, because it reads the m_colArea and
        // m_srcContainer fields directly.
        int iDstCtgId = this.m_colArea.getId();

        // first delete the existing ctg2ctg joins for this catalog
        GenCtgCgmCatalogCatalogMapTable.delBySrcCtgId(
            m_ctx,
            m_ctx.getCompanyId(),
            iDstCtgId);

        // select all active ctg2ctg joins for src catalog
        // insert joins into the table

        String sql = new StringBuffer("\n")
                .append(" INSERT INTO tctg_cgm_catalog_catalog_map\n")
                .append("     (SELECT   cgm_company_id,\n")
                .append("               ").append(iDstCtgId).append(",").append("\n")
                .append("               cgm_src_node_id,").append("\n")
                .append("               cgm_dst_ctg_id,").append("\n")
                .append("               cgm_dst_node_id,").append("\n")
                .append("               cgm_version_id,").append("\n")
                .append("               cgm_next_version_id").append("\n")
                .append("        FROM   tctg_cgm_catalog_catalog_map").append("\n")
                .append("        WHERE  cgm_company_id = ").append(m_ctx.getCompanyId()).append("\n")
                .append("        AND    cgm_next_version_id = ").append(999999999).append("\n")
                .append("        AND    cgm_src_ctg_id = ").append(this.m_srcContainer.getId())
                .append(")")
                .toString();

        m_ctx.getDBContext().executeUpdate(sql);
    }

    private void updateInheritanceForCollaborationArea() throws AustinException
    {

        IUnique  collaborationAreaContainerAsCatalog = null;
        IUnique  srcContainerAsCatalog = null;
        IUnique  collaborationAreaContainerAsCategoryTree = null;
        IUnique srcContainerAsCategoryTree = null;

        // first delete the existing entries in crr table
        // insert the entries again as per destn catalog details

        if(getContainer() instanceof ICatalog)
        {
            collaborationAreaContainerAsCatalog = (ICatalog)getContainer();
            srcContainerAsCatalog = getSrcContainer();

            // Example: a catalog area with container 30 from source 10 calls delete(30, -1) and
            // then copy(areaId, 10, -1, 30, -1); -1 fills the unused tree or catalog slot.
            m_ctx.getInheritanceRulesMgr().deleteInheritanceRuleForCollab(collaborationAreaContainerAsCatalog.getId(),-1);
            m_ctx.getInheritanceRulesMgr().copyInheritanceRuleForCollab(getId(),srcContainerAsCatalog.getId(),-1, collaborationAreaContainerAsCatalog.getId(),-1);
        }
        else if(getContainer() instanceof ICategoryTree)
        {
            collaborationAreaContainerAsCategoryTree = (ICategoryTree)getContainer();
            srcContainerAsCategoryTree = getSrcContainer();

            // Same delete-then-copy order for trees, with -1 in the catalog slots.
            m_ctx.getInheritanceRulesMgr().deleteInheritanceRuleForCollab(-1,collaborationAreaContainerAsCategoryTree.getId());
            m_ctx.getInheritanceRulesMgr().copyInheritanceRuleForCollab(getId(),-1,srcContainerAsCategoryTree.getId(),-1,collaborationAreaContainerAsCategoryTree.getId());
        }
    }

    /**
     * The parameter named ctx is the destination container. An update deletes the old row and then
     * inserts a new one with the same id.
     */
    private void saveCollaborationArea(IContainer ctx, int mode) throws AustinException
    {
        IUnique sourceContainer = null;
        String containerType = "";
        if(ctx instanceof ICatalog)
        {
            sourceContainer = getSrcContainer();
            containerType = ContainerTypeEnum.CATALOG_ENUM.db;
        }
        else if(ctx instanceof ICategoryTree)
        {
            sourceContainer = getSrcContainer();
            containerType = ContainerTypeEnum.CATEGORY_TREE_ENUM.db;
        }

        GenWflCoaCollaborationArea genColAreaObj =
                new GenWflCoaCollaborationArea();
        genColAreaObj.setName(getName());

        // Same mode test as toDB: the existing id is kept on update, and a new sequence id is
        // drawn otherwise.
        if(mode != 0
                &&
           (mode != 2 || Checks.isCollaborationAreaIdValid(getId())))
        {
            GenWflCoaCollaborationAreaTable.delById(
                    m_ctx,
                    m_ctx.getCompanyId(),
                    getId());

            genColAreaObj.setId(getId());
        } else {
            genColAreaObj.setId(GenWflCoaCollaborationAreaTable.getSequence(m_ctx));
        }
        genColAreaObj.setCmpId(m_ctx.getCompanyId());
        genColAreaObj.setContainerType(containerType);
        genColAreaObj.setSrcContainerId(sourceContainer.getId());
        genColAreaObj.setDstContainerId(ctx.getId());
        genColAreaObj.setWflId(getWorkflow().getId());
        genColAreaObj.setDesc(getDesc());

        // With no deadline set, a default WorkflowDeadline supplies the duration and the date.
        if(null != getDeadline())
        {
            genColAreaObj.setDeadlineDuration(getDeadline().getDuration());
            genColAreaObj.setDeadlineDate(getDeadline().getDate());
        }
        else
        {
            WorkflowDeadline wd = new WorkflowDeadline();
            genColAreaObj.setDeadlineDuration(wd.getDuration());
            genColAreaObj.setDeadlineDate(wd.getDate());
        }

        genColAreaObj.setDeleteOnEmpty(
                getDeleteOnExitFlag()
                ? 'Y'
                : 'N');

        // From here getId returns the id of the row being written, including newly drawn sequence
        // ids.
        m_iColAreaId = genColAreaObj.getId();

        /*
         * Assemble the 'admin users' list and 'admin roles' list
         */

        ArrayList alPerformers = getAdminPerformers();
        // An area must have at least one admin user or role, or nothing is inserted.
        if(alPerformers.size() < 1)
            throw new AustinException("Cannot save a collaboration area without performers");

        ArrayList alUserIds = new ArrayList();
        ArrayList alRoleIds = new ArrayList();
        WorkflowPerformer wp = null;


        for(int i = 0; i < alPerformers.size(); i++)
        {
            wp = (WorkflowPerformer)alPerformers.get(i);
           if((wp.getType() == WorkflowPerformerTypeEnum.USER_ENUM))
               alUserIds.add(wp.getId() + "");
           else if(wp.getType() == WorkflowPerformerTypeEnum.ROLE_ENUM)
               alRoleIds.add(wp.getId() + "");

       }

       // Ids are joined with commas, for example users 12 and 40 give "12,40", the form that
       // getByContainer and buildAdminPerformers split.
       genColAreaObj.setAdminUsers(
               DelimitedStringTools.arrayListToDelim(alUserIds, ","));
       genColAreaObj.setAdminRoles(
               DelimitedStringTools.arrayListToDelim(alRoleIds, ","));


       genColAreaObj.setObjectGroupId(getObjectGroupId());
       // The deadline value matching the deadline's type is set again before the insert.
       WorkflowDeadline dl = getDeadline();
       if(dl != null){
           if(WorkflowDeadlineTypeEnum.DURATION_ENUM == dl.getType()){
               genColAreaObj.setDeadlineDuration(dl.getDuration());
           } else if(WorkflowDeadlineTypeEnum.DATE_ENUM == dl.getType()){
               genColAreaObj.setDeadlineDate(dl.getDate());
           }
       }

       /*
        * Insert the collaboration area row.
        */

       GenWflCoaCollaborationAreaTable.insertAll(m_ctx, genColAreaObj);

    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();

        ArrayList nodes = getAttributeIds();

        for(int i = 0; i < nodes.size(); i++)
        {
            buff.append((String)nodes.get(i));
            buff.append(",");
        }

        // Reads the fields directly, so containers not yet loaded print as null.
        return new StringBuffer().
          append("<== object 'CollaborationArea'\n").
          append("name [").
          append(m_sColAreaName).append("]\n").
          append("src ctg: ").
          append(m_srcContainer).append("\n").
          append("col area ctg: ").
          append(m_colArea).append("\n").
          append("==>\n").
          toString();
    }

    /**
     * Prints the command line usage and exits with the given code.
     */
    public static void printUsage(int iNonZeroExit)
    {
        // Always ends the JVM with the given exit code.
        System.out.println("Usage:\n"+
        "-collaboration_area_name=xxx -source_catalog_id=yyy -workflow_id=zzz -node_id=aaa -object_group_id=bbb -company_id=ccc\n"+
        "--help");
        System.exit(iNonZeroExit);
    }

    public void addColAreaInfoGroups(IAttributes authorize)
    {
        // Example: groups "17" and "23" for area 5 give {"17":"5","23":"5"}, plus "-3":"5" when
        // some step can recategorize.
        ArrayList attrGroupIds = getAttributeGroupIds();
        String CA_ID = getId() + "";

        // With no attribute groups, the whole entry is claimed under the default node id key.
        if(attrGroupIds.size() == 0)
        {
            authorize.addToValues(Checks.NODE_ID_DEFAULT_VALUE + "",CA_ID);
            return;
        }

        String attrGroupId = null;

        for(int i = 0; i < attrGroupIds.size(); i++)
        {
            attrGroupId = (String)attrGroupIds.get(i);
            if(attrGroupId != null)
                authorize.setValue(attrGroupId,CA_ID);
        }

        if(getWorkflow().canAnyStepRecategorize())
            authorize.setValue(RECATEGORIZATION_NODE_ID + "", CA_ID);
    }

    public boolean isAlreadyCheckedOut(IAttributes toBeCheckedOut)
    {
        Set toBeCheckedOutKeys = toBeCheckedOut.getAllNames();
        if(toBeCheckedOutKeys.size() == 0)
            return false;

        Iterator iter = toBeCheckedOutKeys.iterator();
        String key = null;
        String val = null;
        while(iter.hasNext())
        {
            key = (String)iter.next();
            val = toBeCheckedOut.getValue(key);
            // True as soon as any key's value equals this area's id as a string.
            if(val.equals(getId() + ""))
                return true;
        }

        return false;
    }


    /**
     * Note that each attr id from a catalog-catalog mapping may count as a REFERENCE AND LOCK!
     * @param attributes
     * @return
     */
    public boolean isAnyAttributeLocked(IAttributes attributes)
    {
        Set keys = attributes.getAllNames();
        // The whole-entry key counts only when it points at this area. The recategorization key
        // counts whatever its value.
        if(keys.contains(Checks.NODE_ID_DEFAULT_VALUE + "")
            && attributes.getValue(Checks.NODE_ID_DEFAULT_VALUE + "").equals(getId() + ""))
        {
            return true;
        }

        if(keys.contains(RECATEGORIZATION_NODE_ID + ""))
        {
            return true;
        }

        return isAnyNodeCheckedOut(keys);
    }

    public boolean isAnyNodeCheckedOut(Set attributeIds)
    {
        return isAnyNodeCheckedOut(attributeIds, getAttributeIds());
    }

    public static boolean isAnyNodeCheckedOut(Set attributeIds, ArrayList allNodes)
    {
        String attrId = null;

        // Returns true on the first of allNodes found in the set, and false when no node is
        // present.
        for(int i = 0; i < allNodes.size(); i++)
        {
            attrId = (String)allNodes.get(i);
            if(attributeIds.contains(attrId))
            {
                return true;
            }
        }

        return false;
    }

    public void insertIntoCem(int colAreaId, int colEntryId, int srcContainerId, int srcEntryId) throws AustinException
    {
        String sPerfMethod = "CollaborationArea::insertIntoCem";
        m_ctx.getPerfLog().beginIteration(sPerfMethod);

        // The company id comes from this area's container, whatever colAreaId is passed.
        GenWflCemCollEntryMapping cem = new GenWflCemCollEntryMapping(
                getCompanyId(),
                colAreaId,
                colEntryId,
                srcContainerId,
                srcEntryId);

        GenWflCemCollEntryMappingTable.insert(m_ctx, cem);

        m_ctx.getPerfLog().endIteration(sPerfMethod);
    }

    /**
     * Return an entry set representing the entries in the given step.
     */
    public IEntrySet getAllEntriesInStep(IStepAtPath path) throws AustinException
    {
        GenWflCaeCollAreaEntry[] caeObjs =
            GenWflCaeCollAreaEntryTable.getByCaStepPathId(
                m_ctx,
                getCompanyId(),
                getId(),
                path.getPathDb().getId());

        // For catalogs each item is loaded one at a time by id. For category trees the ids are
        // handed to CategorySet in one array.
        if(m_bCatalogContainer)
        {
            //++ rows in a catalog
            IItem[] items = new IItem[caeObjs.length];
            for(int i = 0; i < caeObjs.length; i++)
            {
                items[i] = ((ICatalog)getContainer()).getItemById(caeObjs[i].getEntryId());
            }
            IEntrySet res = new ItemSet(m_ctx, (ICatalog)getContainer(), items, false);
            return res;
        }
        else
        {
            //++ nodes in a category tree
            int[] categoryIds = new int[caeObjs.length];
            for(int i = 0; i < caeObjs.length; i++)
            {
                categoryIds[i] = caeObjs[i].getEntryId();
            }
            IEntrySet res = new CategorySet(m_ctx, (ICategoryTree)getContainer(), categoryIds, false);
            return res;
        }
    }

    /**
     * Return an entry set representing all members of a collaboration area
     */
    public IEntrySet getAllEntries() throws AustinException
    {
        // Same as getAllEntriesInStep but over every CAE row of the area, across all steps.
        GenWflCaeCollAreaEntry[] caeObjs =
            GenWflCaeCollAreaEntryTable.getByCaId(
                m_ctx,
                getCompanyId(),
                getId());

        if(m_bCatalogContainer)
        {
            //++ rows in a catalog
            IItem[] items = new IItem[caeObjs.length];
            for(int i = 0; i < caeObjs.length; i++)
            {
                items[i] = ((ICatalog)getContainer()).getItemById(caeObjs[i].getEntryId());
            }
            IEntrySet res = new ItemSet(m_ctx, (ICatalog)getContainer(), items, false);
            return res;
        }
        else
        {
            //++ nodes in a category tree
            int[] categoryIds = new int[caeObjs.length];
            for(int i = 0; i < caeObjs.length; i++)
            {
                categoryIds[i] = caeObjs[i].getEntryId();
            }
            IEntrySet res = new CategorySet(m_ctx, (ICategoryTree)getContainer(), categoryIds, false);
            return res;
        }
    }

    public int getAllEntriesCount() throws AustinException
    {
        int iCount = QueryExec.getCaEntryCount(
            m_ctx,
            m_ctx.getCompanyId(),
            getId());
        return iCount;
    }

    public int getStepEntriesCount(IStepAtPath path) throws AustinException
    {
        // Counts the step's rows by the path's database id, as getAllEntriesInStep does.
        return
            QueryExec.getCaStepEntryCount(
                    m_ctx,
                    m_ctx.getCompanyId(),
                    getId(),
                    path.getPathDb().getId());
    }

    private GenWflCoaCollaborationArea getGenCoa()
    {
        // Null for areas built by the bare or creating constructors.
        return m_genCoa;
    }

    public static void main(String[] args)
    {
        logger.error("CollaborationArea.main was here");
        // Fewer than five arguments, or "--help" first, prints usage and exits with status 0.
        if((args.length < 5) ||
            "--help".equals(args[0]))
             printUsage(0);

         AustinContext ctx = null;

         try
         {
            ctx = AustinContext.getInitializedContext(
                    "trigo",
                    "Admin");
         }
         catch(Exception e)
         {
             System.out.println("getInitializedContext failed: " + e);
             System.exit(0);
         }

         // Options come from "-name=value" arguments as shown by printUsage. The company id and
         // area name pick the area.
         HashMap options = TestUtils.parseInputParameters(args);

         // Work runs in a transaction so that the catch block can roll it back.
         ctx.getDBContext().useTransaction(true);

        try
        {
            String workflowId = (String)options.get("workflow_id");
            CollaborationArea collaborationArea = null;

            String caName = (String)options.get("collaboration_area_name");
            int iCmpId = Integer.parseInt((String)options.get("company_id"));

            ctx.getSecurityContext().setEffCmpId(iCmpId);
            collaborationArea = (CollaborationArea)ctx.getWorkflowMgr().getCollaborationAreaByName(caName);

            int iNodeId = Integer.parseInt((String)options.get("node_id"));
            ArrayList alAttr = new ArrayList();
            alAttr.add(iNodeId + "");

            IEntrySet anEntrySet = null;

            if (collaborationArea.isContainerTypeCatalog())
            {
                 ICatalog srcCatalog = (ICatalog)collaborationArea.getSrcContainer();

                //select valid nodes
                anEntrySet = new ItemSet(
                    ctx,
                    srcCatalog,
                    true); //doLoadSpecNodes
            }
            else
            {
                ICategoryTree srcCategoryTree = (ICategoryTree)collaborationArea.getSrcContainer();

                //select valid nodes
                anEntrySet = new CategorySet(
                    ctx,
                    srcCategoryTree,
                    alAttr,
                    false);
            }

            // Mode 2 on a loaded area with a valid id updates it in place.
            collaborationArea.toDB(2);

            System.exit(1);

            Workflow wfl = null;

            if((workflowId != null) &&
               !workflowId.equals("null") )
            {
                int iWorkflowId = Integer.parseInt(workflowId);
                if(Checks.isWorkflowIdValid(iWorkflowId))
                {
                    wfl = (Workflow)
                        Workflow.getById(ctx, iWorkflowId);
                }
            }
        } //End try.

        catch(Exception e)
        {
            // On failure the transaction is rolled back. The DB context is cleaned up in every
            // case.
            ctx.getDBContext().rollback();
            System.out.println("Failed to create Collaboration Area: " + e);
            e.printStackTrace();
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }
        System.exit(0);
    }
}
