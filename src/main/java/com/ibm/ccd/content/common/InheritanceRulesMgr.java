package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IInheritanceRulesMgr;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgRulInheritanceRule;
import common.gendb.GenCtgRulInheritanceRuleTable;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.Configuration;
import common.util.DBConst;
import common.util.Debug;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

/**
 * This class is responsible for the creating, deleting of inheritance rules.
 */
public class InheritanceRulesMgr implements IInheritanceRulesMgr{
public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
    /**
     * Set by initContext. Every instance method reads it, so initContext must be called first.
     */
    private AustinContext m_ctx;
    /**
     * Inheritance counts as disabled when enable_inheritance is "NO" in any case, or when it is
     * not set, because "NO" is the default. Any other value, such as "YES", enables it.
     */
    public static final boolean inheritanceDisabled = "NO"
            .equalsIgnoreCase(Configuration.getValue("enable_inheritance", "NO"));

    /**
     * Initialize the context of the InheritanceRulesMgr object.
     * @param ctx The context to use.
     */
    public void initContext(AustinContext ctx)
    {
        m_ctx = ctx;
    }

    /**
     * Copies the current inheritance rules of the source catalog and hierarchy (p_colObjectCnxtId,
     * p_colId) to the collaboration area (p_collabObjectCnxtId, p_collaborationId). The steps must
     * run in this order. Each later statement finds the new rules through their collaboration
     * source ids, so the rule copy has to come first. Only rows whose next version id is 999999999
     * are copied, the same marker the current-rule lookup in this class passes.
     */
    public void copyInheritanceRuleForCollab(int p_colInstId,
        int p_colObjectCnxtId,
        int p_colId, int p_collabObjectCnxtId, int p_collaborationId)
        throws AustinException
    {
        StringBuffer queryStr = null;

        //Copy Rules
        queryStr = new StringBuffer("")
                       .append("\nINSERT INTO tctg_rul_inheritance_rule ")
                       .append("\n (SELECT rul_company_id, ")
                       .append("\n         ").append(DBConst.getSequenceNextvalStr("qctg_rul_id")).append(", ")
                       .append("\n")
                       .append("         rul_name, ")
                       .append("\n")
                       .append("         ").append(p_collabObjectCnxtId).append(", ")
                       .append("\n")
                       .append("         ").append(p_collaborationId).append(", ")
                       .append("\n")
                       .append("         ").append(p_colInstId).append(", ")
                       .append("\n")
                       .append("         rul_version_id, ")
                       .append("\n")
                       .append("         rul_next_version_id ")
                       .append("\n")
                       .append("    FROM tctg_rul_inheritance_rule ")
                       .append("\n")
                       .append("   WHERE rul_src_ctg_id = ").append(p_colObjectCnxtId)
                       .append("\n")
                       .append("     AND rul_src_ctr_id = ").append(p_colId)
                       .append("\n")
                       .append("     AND rul_next_version_id = ").append(999999999)
                       .append(")");

        // Each copied rule gets a fresh id from the qctg_rul_id sequence and keeps its name and
        // version columns. Its source ids become the collaboration ones, and p_colInstId goes into
        // the column that follows them.
        m_ctx.getDBContext()
             .executeUpdate(queryStr.toString(), "Unable to copy RULES(rul) for Collaboration area");

        //Copy Objects
        queryStr = new StringBuffer("")
                       .append("\nINSERT INTO tctg_flt_inh_flat_targets ")
                       .append("\n (SELECT flt_company_id, ")
                       .append("\n         rul_id, ")
                       .append("\n         ").append(p_collabObjectCnxtId).append(", ")
                       .append("\n")
                       .append("         ").append(p_collaborationId).append(", ")
                       .append("\n")
                       .append("         flt_attr_group_id, ")
                       .append("\n")
                       .append("         flt_dst_ctg_id, ")
                       .append("\n")
                       .append("         flt_dst_ctr_id, ")
                       .append("\n")
                       .append("         flt_dst_ctr_ctg_id, ")
                       .append("\n")
                       .append("         flt_order, ")
                       .append("\n")
                       .append("         flt_depth, ")
                       .append("\n")
                       .append("         flt_parent_order, ")
                       .append("\n")
                       .append("         flt_version_id, ")
                       .append("\n")
                       .append("         flt_next_version_id ")
                       .append("\n")
                       .append("    FROM tctg_flt_inh_flat_targets, tctg_rul_inheritance_rule ")
                       .append("\n")
                       .append("   WHERE flt_src_ctg_id = ").append(p_colObjectCnxtId)
                       .append("\n")
                       .append("     AND flt_src_ctr_id = ").append(p_colId)
                       .append("\n")
                       .append("     AND rul_src_ctg_id = ").append(p_collabObjectCnxtId)
                       .append("\n")
                       .append("     AND rul_src_ctr_id = ").append(p_collaborationId)
                       .append("\n")
                       .append("     AND flt_next_version_id = ").append(999999999)
                       .append("\n")
                       .append("     AND rul_next_version_id = ").append(999999999)
                       .append("\n")
                       .append(" )");

        // Flat targets take rul_id from the joined copied rules, not from the source rules, so
        // they belong to the new rules. If the first insert copied no rules, the join returns
        // nothing and no flat targets are copied.
        m_ctx.getDBContext()
             .executeUpdate(queryStr.toString(), "Unable to copy RULES(flt) for Collaboration area");

        //Change all targeted Hierarchy Ids to the newly created one
        queryStr = new StringBuffer("")
                       .append("\nUPDATE flt ")
                       .append("\n   SET flt_dst_ctr_id = ").append(p_collaborationId)
                       .append("\n")
                       .append(" WHERE flt_dst_ctr_id = ").append(p_colId)
                       .append("\n")
                       .append("   AND flt_src_ctr_id = ").append(p_collaborationId);

        // The flt_src_ctr_id condition limits this update to the rows just copied, so the source
        // hierarchy's own flat targets keep pointing at p_colId. It must run after the flat-target
        // insert above.
        m_ctx.getDBContext()
             .executeUpdate(queryStr.toString(),
                "Unable to update RULES(flt) for Collaboration area");

        // Targets other than the source hierarchy itself
        queryStr = new StringBuffer("")
                       .append("\nINSERT INTO tctg_tar_inheritance_targets ")
                       .append("\n (SELECT tar_company_id, ")
                       .append("\n         B.rul_id, ")
                       .append("\n         tar_dst_ctg_id, ")
                       .append("\n         tar_dst_ctr_id, ")
                       .append("\n         tar_order, ")
                       .append("\n         tar_version_id, ")
                       .append("\n         tar_next_version_id ")
                       .append("\n    FROM tctg_tar_inheritance_targets, tctg_rul_inheritance_rule A, tctg_rul_inheritance_rule B ")
                       .append("\n   WHERE A.rul_src_ctg_id = ").append(p_colObjectCnxtId)
                       .append("\n     AND A.rul_src_ctr_id = ").append(p_colId)
                       .append("\n     AND tar_dst_ctr_id != ").append(p_colId)
                       .append("\n     AND B.rul_src_ctg_id = ").append(p_collabObjectCnxtId)
                       .append("\n     AND B.rul_src_ctr_id = ").append(p_collaborationId)
                       .append("\n     AND A.rul_id = tar_rule_id")
                       .append("\n     AND A.rul_next_version_id = ").append(999999999)
                       .append("\n     AND B.rul_next_version_id = ").append(999999999)
                       .append("\n     AND tar_next_version_id = ").append(999999999)
                       .append(")");

        // The != and = tests on tar_dst_ctr_id split the source targets between this insert and
        // the next, so each target is copied by exactly one of them. If one test changes, the
        // other must change with it.
        m_ctx.getDBContext()
             .executeUpdate(queryStr.toString(), "Unable to copy RULES(tar) for Collaboration area");

        // Targets on the source hierarchy itself now point to the collaboration area
        queryStr = new StringBuffer("")
                       .append("\nINSERT INTO tctg_tar_inheritance_targets ")
                       .append("\n (SELECT tar_company_id, ")
                       .append("\n         B.rul_id, ")
                       .append("\n         tar_dst_ctg_id, ")
                       .append("\n         ").append(p_collaborationId).append(", ")
                       .append("\n         tar_order, ")
                       .append("\n         tar_version_id, ")
                       .append("\n         tar_next_version_id ")
                       .append("\n    FROM tctg_tar_inheritance_targets, tctg_rul_inheritance_rule A, tctg_rul_inheritance_rule B ")
                       .append("\n   WHERE A.rul_src_ctg_id = ").append(p_colObjectCnxtId)
                       .append("\n     AND A.rul_src_ctr_id = ").append(p_colId)
                       .append("\n     AND tar_dst_ctr_id = ").append(p_colId)
                       .append("\n     AND B.rul_src_ctg_id = ").append(p_collabObjectCnxtId)
                       .append("\n     AND B.rul_src_ctr_id = ").append(p_collaborationId)
                       .append("\n     AND A.rul_id = tar_rule_id")
                       .append("\n     AND A.rul_next_version_id = ").append(999999999)
                       .append("\n     AND B.rul_next_version_id = ").append(999999999)
                       .append("\n     AND tar_next_version_id = ").append(999999999)
                       .append(")");

        // After this insert no copied target points at the source hierarchy. The ones that did now
        // point at p_collaborationId, which matches the flat targets redirected above.
        m_ctx.getDBContext()
             .executeUpdate(queryStr.toString(), "Unable to copy RULES(tar) for Collaboration area");

        // Populate the RGMs
        QueryExec.populateRgmForCollabRules(m_ctx, p_colObjectCnxtId, p_colId, p_collabObjectCnxtId, p_collaborationId);    

        // Update the direct targets of the copied rules to the collaboration area's catalog
        queryStr = new StringBuffer("")
                       .append("\nUPDATE flt ")
                       .append("\n   SET flt_dst_ctr_ctg_id = ").append(p_collabObjectCnxtId)
                       .append("\n")
                       .append(" WHERE flt_dst_ctr_ctg_id = ").append(p_colObjectCnxtId)
                       .append("\n")
                       .append("   AND flt_parent_order = 0 ")
                       .append("\n")
                       .append("   AND flt_src_ctg_id = ").append(p_collabObjectCnxtId);

        // Only rows with flt_parent_order 0 and a collaboration source catalog change. Deeper flat
        // rows and the source catalog's own rows keep p_colObjectCnxtId.
        m_ctx.getDBContext()
             .executeUpdate(queryStr.toString(), 
                "Unable to update RULES(flt) for Collaboration area");
    }

    /**
     * This method deletes the inheritance rule(s) for the supplied <code>p_oncatalogId</code>
     * and <code>p_onCategoryTreeId</code>.
     * @param p_oncatalogId The catalogId that includes the rules.
     * @param p_onCategoryTreeId The category Tree Id that includes the rules.
     * @exception AustinException Any error condition.
     */
    public void deleteInheritanceRuleForCollab(int p_oncatalogId, int p_onCategoryTreeId)
      throws AustinException
    {
        // Collaboration rules are deleted with the user right check off; the public container
        // overload below passes true.
        deleteInheritanceRuleForContainer(p_oncatalogId, p_onCategoryTreeId, false);
    }
    
    /**
     * This method deletes the inheritance rule(s) for the supplied <code>p_oncatalogId</code>
     * and <code>p_onCategoryTreeId</code>.
     * @param p_oncatalogId The catalogId that includes the rules.
     * @param p_onCategoryTreeId The category Tree Id that includes the rules.
     * @exception AustinException Any error condition.
     */
    public void deleteInheritanceRuleForContainer(int p_oncatalogId, int p_onCategoryTreeId)
      throws AustinException
    {
        deleteInheritanceRuleForContainer(p_oncatalogId, p_onCategoryTreeId, true);
    }
    
    /**
     * This method deletes the inheritance rule(s) for the supplied <code>p_oncatalogId</code>
     * and <code>p_onCategoryTreeId</code>.
     * @param p_oncatalogId The catalogId that includes the rules.
     * @param p_onCategoryTreeId The category Tree Id that includes the rules.
     * @param checkUserRight Passed on to the rule deletion.
     * @exception AustinException Any error condition.
     */
    protected void deleteInheritanceRuleForContainer(int p_oncatalogId, int p_onCategoryTreeId, boolean checkUserRight)
      throws AustinException
    {
        // Ids of the current rules of the container
        int[] ruleIds = (int[])QueryExec.getAllRuleIdsByObjectIdQ(m_ctx, p_oncatalogId, p_onCategoryTreeId, 
                        999999999, 0, p_oncatalogId, p_onCategoryTreeId, 999999999, 0)
                        .execute(Int1DProcessor.inst());

        // checkUserRight reaches the delete unchanged.
        InheritanceRule.delete(m_ctx, ruleIds, checkUserRight);
    }
    
    /**
     * Returns an empty array when no spec id is found for the node. When several are found, only
     * the first is used for the child lookup.
     */
    private int[] getChildNodes(int theRootCatalogId, int theNodeId) throws AustinException
    {
        int catSpecId[] = (int[])QueryExec.getSpecIdByNodeIdQ(m_ctx, theRootCatalogId, theNodeId, theNodeId).execute(Int1DProcessor.inst());
        int childArray[] = new int[0];
        if (catSpecId != null && catSpecId.length > 0)
        {
            int specId = catSpecId[0];
            childArray = (int[])QueryExec.getAllChildrenForNodeIdQ(m_ctx,
                specId, theNodeId, theNodeId, m_ctx.getCompanyId(),
                theRootCatalogId, specId, theNodeId, theNodeId, m_ctx.getCompanyId()).execute(Int1DProcessor.inst());
        }
        return childArray;
    }

    public void deleteRuleByCategoryTreeId(int theContainerId)
        throws AustinException
    {
        // The catalog side is passed as the default catalog id, and the hierarchy id is given as
        // the container.
        deleteInheritanceRuleForContainer(Checks.CATALOG_ID_DEFAULT_VALUE, theContainerId);
    }

    public void deleteRuleByCatalogId(int theCatalogId)
        throws AustinException
    {
        deleteInheritanceRuleForContainer(theCatalogId, Checks.CATEGORY_TREE_ID_DEFAULT_VALUE);
    }

    public InheritanceRule[] getInheritanceRulesForCatalog(
        int theCatalogId, int theTimeStamp)
        throws AustinException
    {
        // The same timestamp is used for both bounds of the lookup. Each rule found is then
        // reloaded by id at that timestamp, which costs one extra lookup per rule. The result has
        // one entry per row found and is empty when none are found.
        GenCtgRulInheritanceRule[] genRuleArray =
        GenCtgRulInheritanceRuleTable.getBySrcObjectId(m_ctx,
        theCatalogId, Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,
        theTimeStamp, theTimeStamp);
        InheritanceRule ruleArray[] = new InheritanceRule[genRuleArray.length];

        for (int i = 0; i < genRuleArray.length; i++)
        {
            ruleArray[i] = InheritanceRule.getByIdVersion(m_ctx,
            genRuleArray[i].getId(), theTimeStamp);
        }
        return ruleArray;
    }

    public InheritanceRule[] getInheritanceRulesForCategory(
        int theContainerId, int theTimeStamp)
        throws AustinException
    {
        // Same as for catalogs, but with the default catalog id and the hierarchy id as the
        // source.
        GenCtgRulInheritanceRule[] genRuleArray =
        GenCtgRulInheritanceRuleTable.getBySrcObjectId(m_ctx,
        Checks.CATALOG_ID_DEFAULT_VALUE, theContainerId,
        theTimeStamp, theTimeStamp);
        InheritanceRule ruleArray[] = new InheritanceRule[genRuleArray.length];

        for (int i = 0; i < genRuleArray.length; i++)
        {
            ruleArray[i] = InheritanceRule.getByIdVersion(m_ctx,
            genRuleArray[i].getId(), theTimeStamp);
        }
        return ruleArray;
    }

    /**
     * Gets an inheritance rule instance by its ID and timestamp.
     *
     * @param theRuleId The rule ID.
     * @param theTimeStamp The time stamp.
     * @return InheritanceRule
     * @throws AustinException Any error condition.
     */
    public InheritanceRule getInheritanceRuleById(int theRuleId, int theTimeStamp)
    throws AustinException
    {
        return InheritanceRule.getByIdVersion(m_ctx, theRuleId, theTimeStamp);
    }

    /**
     * Gets a category inheritance rule instance by name.
     *
     * @param theName The name of the inheritance rules.
     * @param p_currentTime The version of the rule.
     * @return InheritanceRule
     * @throws AustinException Any error condition.
     */
    public InheritanceRule getInheritanceRuleByName(String theName, int p_currentTime)
    throws AustinException
    {
        return InheritanceRule.getByNameVersion(m_ctx, theName, p_currentTime);
    }

    /**
     * Creates a new Inheritance Rule.
     * 
     * @param theName The name of the inheritance rules.
     * @param srcContainer The source container of the rule.
     * @return InheritanceRule new Instance of InheritanceRule object
     * @throws AustinException If a rule with that name already exists, or any other error condition.
     */
    public InheritanceRule newInheritanceRule(String theName, IContainer srcContainer)
    throws AustinException
    {
        // Name uniqueness is checked against the 999999999 version of rules only.
        InheritanceRule iRule = getInheritanceRuleByName(theName, 999999999);

        if(iRule != null)
            throw new AustinException("Inheritance Rule with that name already exists");

        // The source id and container type are read from srcContainer, so it must not be null.
        iRule = new InheritanceRule(m_ctx, theName, srcContainer.getId(), srcContainer.getContainerType());

        return iRule;
    }

    /**
     * Gets the available target containers. For a catalog source these are the
     * available catalogs and hierarchies, each id prefixed with its container type;
     * otherwise the source container itself.
     *
     * @param p_srcContainer source container
     * @return String[][] container Id, Name array
     */
    public String[][] getContainerTargets(IContainer p_srcContainer)
    throws AustinException
    {
        // For a catalog source the result has one row per target. Element 0 is "<container type db
        // value>|<id>": a catalog with id 12 gives the catalog type's db value, then "|", then 12.
        // Element 1 is the name plus " (Catalog)" or " (Hierarchy)". Catalogs come first, then
        // hierarchies, each group sorted by name. Any other source gives one row holding its bare
        // id and its name.
        String equivString[][] = new String[0][0];

        if(p_srcContainer.getContainerType() == ContainerTypeEnum.CATALOG_ENUM)
        {
            int objActId = ObjectActionInfo.Catalog__list;
            // These group ids go straight into a SQL IN list; -1 is the fallback value given to
            // checkString.
            String strObjectGroupIds = StringUtils.checkString(
                DelimitedStringTools.arrayListToDelim(
                    m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(objActId)
                    ,","), "-1");

            // Get a list of all available target catalogs
            int keyNodeId = ((ICatalog)p_srcContainer).getInheritanceKeyNodeId();

            // Only catalogs whose INHERITANCE_KEY_NODE_ID matches the source catalog's key node id
            // come back.
            String[][] catArray = getAvailableDstCtgIds(m_ctx, p_srcContainer.getId(),
                strObjectGroupIds, m_ctx.getSecurityContext().isAdmin(), keyNodeId);

            //Do Locale sort of catArray!
            Comparator localeStringCompare = new Comparator()
            {
                // Orders rows by the name in element 1, using the context's locale collator. Both
                // names are uppercased first so that case does not change the order. A null name
                // would throw.
                public int compare(Object array1, Object array2)
                {
                    String x1 = ((String[])array1)[1];
                    String x2 = ((String[])array2)[1];

                    return m_ctx.getLocaleContext().getCollator().compare(x1.toUpperCase(), x2.toUpperCase());
                }
            };

            int objActIdHierarchy = ObjectActionInfo.Hierarchy__list;
            String strObjectGroupIdsHier = StringUtils.checkString(
                DelimitedStringTools.arrayListToDelim(
                    m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(objActIdHierarchy)
                    ,","), "-1");

            String[][] collabArray = getAvailableDstCtrIds(m_ctx,
                p_srcContainer.getId(), strObjectGroupIdsHier,
                m_ctx.getSecurityContext().isAdmin());

            Arrays.sort(collabArray, localeStringCompare);

            int numTargetCats = 0;

            if(catArray != null && catArray.length > 0)
            {
                Arrays.sort(catArray, localeStringCompare);
                // the container type is added later!!
                numTargetCats += catArray.length;
            }

            if(collabArray != null && collabArray.length > 0)
            {
                Arrays.sort(collabArray, localeStringCompare);
                // the container type is added later!!
                numTargetCats += collabArray.length;
            }

            // numTargetCats counts both lists, so the two loops together fill every row exactly
            // once.
            equivString = new String[numTargetCats][2];

            // Catalog Loop
            int eqCnt = 0;

            for(int i = 0; i < catArray.length; i++)
            {
                // Put a delimeter to indicate that the below id refers to 
                // a Catalog Id
                equivString[eqCnt][0] = new StringBuffer("")
                    .append(ContainerTypeEnum.CATALOG_ENUM.db)
                    .append("|")
                    .append(catArray[i][0]).toString();
                // eqCnt advances only here, after both elements of the row are set.
                equivString[eqCnt++][1] = new StringBuffer("")
                    .append(catArray[i][1])
                    .append(" (Catalog)")
                    .toString();
            }

            // Hierarchy Loop
            for(int i = 0; i < collabArray.length; i++)
            {
                // Put a delimeter to indicate that the below id refers to 
                // a Hierarchy Id
                equivString[eqCnt][0] = new StringBuffer("")
                    .append(ContainerTypeEnum.CATEGORY_TREE_ENUM.db)
                    .append("|")
                    .append(collabArray[i][0]).toString();
                equivString[eqCnt++][1] = new StringBuffer("")
                    .append(collabArray[i][1])
                    .append(" (Hierarchy)")
                    .toString();
            }
        } else
        {
            // The id is written without a type prefix, unlike in the catalog branch.
            equivString = new String[1][2];
            equivString[0][0] = new StringBuffer("").append(p_srcContainer.getId()).toString();
            equivString[0][1] = p_srcContainer.getName();
        }

        return equivString;
    }    

    /**
     * Gets Attribute Groups available for inheritance for a container.
     * Doesn't do any special security checking.
     *
     * @param p_ctx austin context
     * @param p_srcContainer source container
     * @return Set the ids and names of the inheritance attribute groups
     */
    public static Set getContainerAttrGroupsForInheritance(AustinContext p_ctx, IContainer p_srcContainer) throws AustinException
    {
        //gets just the ids and names
        return AttrGroup.getAllAttrGroupIdNameByType(p_ctx, AttributeGroupTypeEnum.INHERITANCE_ENUM); 
    }

    /**
     * Target catalogs must have an INHERITANCE_KEY_NODE_ID catalog
     * attribute equal to the given key node id.
     *
     * @param p_ctx austin context
     * @param p_srcCatById source catalog id
     * @param p_catGroupIds catalog object group IDs
     * @param p_isAdmin whether user is admin or not
     * @param p_keyNodeId inheritance key node id
     * @return String[][] Catalog Id, Name array
     */
    public static String[][] getAvailableDstCtgIds(AustinContext p_ctx,
                                                  int p_srcCatById,
                                                  String p_catGroupIds,
                                                  boolean p_isAdmin,
                                                  int p_keyNodeId)
        throws AustinException
    {
        StringBuffer queryStr;
        String condition1;
        String condition2;

        // The group filter is built in every case but applied only for non-admins.
        condition2 = new StringBuffer("")
                         .append("\n   AND ctg_object_group_id in (")
                         .append(p_catGroupIds)
                         .append(")").toString();

        condition1 = p_isAdmin ? "" : condition2;

        // Catalogs that don't already target the source catalog
        queryStr = new StringBuffer("")
                       .append("\nSELECT ctg_id,")
                       .append("\n       ctg_name")
                       .append("\n  FROM tctg_ctg_catalog")
                       .append("\n WHERE ctg_company_id = ").append(p_ctx.getCompanyId())
                       .append(condition1)
                       .append("\n   AND ctg_type = 'CATALOG'")
                       .append("\n   AND ctg_id != ").append(p_srcCatById)
                       .append("\n   AND NOT EXISTS (select 1")
                       .append("\n                   from tctg_flt_inh_flat_targets")
                       .append("\n                   where flt_company_id = ").append(p_ctx.getCompanyId())
                       .append("\n                   and flt_src_ctg_id = ctg_id")
                       .append("\n                   and flt_dst_ctg_id = ").append(p_srcCatById)
                       .append("\n                   and flt_version_id <= ").append(999999999)
                       .append("\n                   and flt_next_version_id >= ").append(999999999)
                       .append(")")
                       .append("\n   AND EXISTS ( SELECT 1")
                       .append("\n                      FROM TCTG_CAA_CATALOG_ATTRIBUTES")
                       .append("\n                     WHERE CAA_CATALOG_ID = CTG_ID")
                       .append("\n                       AND CAA_NAME = 'INHERITANCE_KEY_NODE_ID'")
                       .append("\n                       AND ").append(SQLConstJava.isNotNull("CAA_VALUE"))
                       .append("\n                       and ").append(SQLConstJava.formatIntegerCast("CAA_VALUE"))
                       .append(" = ").append(p_keyNodeId).append(")")
                       ;

        // Returns id and name pairs for this company's catalogs, excluding the source catalog
        // itself. A catalog is dropped if it already has a flat target on the source catalog at
        // version 999999999, since choosing it would make the two catalogs target each other. Its
        // INHERITANCE_KEY_NODE_ID attribute must be set and, cast to an integer, equal
        // p_keyNodeId.
        return p_ctx.getDBContext().executeQuery(queryStr.toString());
    }

    /**
     * Target hierarchies must be set as CATEGORY_TREE_ID attribute of the
     * source catalog and have the INHERITANCE_ON hierarchy attribute.
     *
     * @param p_ctx austin context
     * @param p_srcCatById source catalog id
     * @param p_ctrGroupIds hierarchy object group IDs
     * @param p_isAdmin whether user is admin or not
     * @return String[][] Hierarchy Id, Name array
     */
    private static String[][] getAvailableDstCtrIds(AustinContext p_ctx,
                                                   int p_srcCatById,
                                                   String p_ctrGroupIds,
                                                   boolean p_isAdmin)
        throws AustinException
    {
        StringBuffer queryStr;
        String condition1;
        String condition2;
        String condition3;

        condition2 = new StringBuffer("")
            .append("\n   AND ctr_object_group_id in (")
            .append(p_ctrGroupIds)
            .append(")").toString();

        // The hierarchy must be the value of the source catalog's current CATEGORY_TREE_ID
        // attribute. Attribute rows with any other next version id are ignored.
        condition3 = new StringBuffer("")
            .append("\n   AND EXISTS (select 1")
            .append("\n                 from tctg_caa_catalog_attributes")
            .append("\n                where caa_company_id = ").append(p_ctx.getCompanyId())
            .append("\n                  AND caa_catalog_id = ").append(p_srcCatById)
            .append("\n                  AND caa_name = 'CATEGORY_TREE_ID'")
            .append("\n                  AND ").append(SQLConstJava.formatIntegerCast("caa_value")).append(" = ctr_id")
            .append("\n                  AND caa_next_version_id = 999999999)").toString();

        // Admins skip the object group filter.
        condition1 = p_isAdmin ? "" : condition2;

        queryStr = new StringBuffer("")
                       .append("\nSELECT ctr_id,")
                       .append("\n       ctr_name")
                       .append("\n  FROM tctg_ctr_category_tree")
                       .append("\n WHERE ctr_company_id = ").append(p_ctx.getCompanyId())
                       .append("\n   AND ctr_type != 'COLLABORATION_AREA'")
                       .append(condition1)
                       .append(condition3)
                       .append("\n   AND EXISTS ( select 1")
                       .append("\n                      from tctg_cta_categ_tree_attribute")
                       .append("\n                     where cta_company_id = ").append(p_ctx.getCompanyId())
                       .append("\n                       and cta_cat_tree_id = ctr_id")
                       .append("\n                       and cta_name = 'INHERITANCE_ON')")
                       ;

        // Collaboration areas are never returned. A hierarchy qualifies once it has an
        // INHERITANCE_ON attribute row, whatever that row's value is.
        return p_ctx.getDBContext().executeQuery(queryStr.toString());
    }

    /**
     * Main method for testing the class.
     * @param args The command line arguments.
     * @throws AustinException If the test fails.
     */
    public static void main(String[] args)
    throws AustinException
    {
        // Runs against catalog id 3 as the Admin user, prints the targets and exits the JVM.
        AustinContext context = AustinContext.getInitializedContext("trigo", "Admin");

        IInheritanceRulesMgr ira = context.getInheritanceRulesMgr();
        ICatalog catalog = context.getCatalogMgr().getCatalogById(3);

        String support[][];
        support = ira.getContainerTargets(catalog);

        System.out.println(" 17 [InheritanceRulesMgr.java] ret -> " + Debug.toStr(support));
        System.exit(0);
    }

}
