/*
 * Holds one attribute inheritance rule (a source catalog or category tree, the attribute group ids
 * it passes on, and an ordered list of destination containers) and reads and writes it across
 * versioned rule, group-map and target tables. Static loaders build an instance through
 * populateRule. toDB validates the rule, writes rows for the current catalog version, and then
 * re-flattens the company's rules. Flattening walks each rule's targets. Where a target container
 * is itself the source of another rule covering the same groups, it recurses into that rule,
 * writing one flat-target row per step with a running order, depth and parent order. Static delete
 * methods remove rules by id from all four tables.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.db.AbstractRsProcessor;
import common.db.IQuery;
import common.db.Query;
import common.db.QueryExec;
import common.enum_.gen.BridgeTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.error.AustinException;
import common.gendb.GenCtgFltInhFlatTargets;
import common.gendb.GenCtgFltInhFlatTargetsTable;
import common.gendb.GenCtgRgmRulGroupMap;
import common.gendb.GenCtgRgmRulGroupMapTable;
import common.gendb.GenCtgRulInheritanceRule;
import common.gendb.GenCtgRulInheritanceRuleTable;
import common.gendb.GenCtgTarInheritanceTargets;
import common.gendb.GenCtgTarInheritanceTargetsTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Debug;
import common.util.DelimitedStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * <pre>
 * Attribute Inheritance rule for a catalog
 * 
 * For flattening, here are the semantics:
 * 
 * Catalog X has attributesets [l...n] 
 * Catalog X has inheritance rule to map the Attr Collection [l...k] to catalogs [p, q]
 * 
 * Source X [l...k] ----> Catalog P
 *       |         |----> Catalog Q
 *       | 
 *       \---       [k+1 ... m] ----> Catalog [r ...s]
 *  
 *    Catalog X will inherit all the attributes in the CollectionId's [l..k].
 *    Catalog P will inherit [l...k] 	  
 * </pre>
 */

public class InheritanceRule implements INamed {
    private static Logger logger = Logger.getLogger(InheritanceRule.class.getName());
    private static int MAX_RULE_NAME_LENGTH = 300;

    private AustinContext m_ctx;

    private int m_ruleId;
    private String m_ruleName;
    private int m_sourceId;
    private ContainerTypeEnum m_sourceTypeEnum;
    /**
     * Order matters: insert writes these targets with order numbers counting from 0 in list order,
     * and populateRule reads them back in that order.
     */
    private ArrayList m_targets; // contains the InheritanceTarget's
    /**
     * Group ids are kept as decimal strings, so removeGroup must build the same string form for
     * ArrayList.remove to find a match by equals.
     */
    private ArrayList m_attrGroups; // ArrayList of attribute group ids as Strings

    public InheritanceRule(AustinContext ctx) {
        m_ctx = ctx;
        m_ruleId = -1;
        m_ruleName = null;
        m_sourceId = -1;
        m_sourceTypeEnum = null;
        m_targets = new ArrayList<InheritanceTarget>();
        m_attrGroups = new ArrayList<String>();
    }

    public InheritanceRule(AustinContext ctx, String ruleName, int sourceId, ContainerTypeEnum sourceType) {
        this(ctx);
        m_ruleId = -1;
        m_ruleName = ruleName;
        m_sourceId = sourceId;
        m_sourceTypeEnum = sourceType;
        m_targets = new ArrayList<InheritanceTarget>();
        m_attrGroups = new ArrayList<String>();
    }

    //method to return the Inheritance Rule with the given name at the given version
    public static InheritanceRule getByNameVersion(AustinContext ctx, String ruleName, int version) throws AustinException {
        return getByNameVersion(ctx, ruleName, version, Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE);
    }

    /**
     * Returns null when no rule row matches the name in the given collaboration area. Otherwise it
     * loads the targets and group maps by the found id, passing the version as both range bounds.
     */
    public static InheritanceRule getByNameVersion(AustinContext ctx, String ruleName, int version, int colAreaId) throws AustinException {
        GenCtgTarInheritanceTargets[] targets = null;
        GenCtgRgmRulGroupMap[] groupMaps = null;
        GenCtgRulInheritanceRule rules = null;
        InheritanceRule rc = null;
        int companyId = ctx.getCompanyId();

        rules = GenCtgRulInheritanceRuleTable.getByNameVersion(ctx, companyId, ruleName, colAreaId, version, version);
        if (rules != null) {
            rc = new InheritanceRule(ctx);
            int ruleId = rules.getId();

            targets = GenCtgTarInheritanceTargetsTable.getByRuleIdVersion(ctx, companyId, ruleId, version, version);
            groupMaps = GenCtgRgmRulGroupMapTable.getByRuleIdVersion(ctx, companyId, ruleId, version, version);
            rc.populateRule(rules, groupMaps, targets);
        }
        return rc;
    }

    /**
     * Unlike getByNameVersion, this always returns an object: when no rule row is found,
     * populateRule skips the header, so the id stays -1 and the source stays unset while any
     * target and group rows are still added.
     */
    public static InheritanceRule getByIdVersion(AustinContext ctx, int ruleId, int version) throws AustinException {

        GenCtgRulInheritanceRule rule = null;
        InheritanceRule rc = new InheritanceRule(ctx);

        int companyId = ctx.getCompanyId();
        rule = GenCtgRulInheritanceRuleTable.getByIdVersion(ctx, ruleId, version, version);
        GenCtgTarInheritanceTargets[] targets = GenCtgTarInheritanceTargetsTable.getByRuleIdVersion(ctx, companyId, ruleId, version, version);
        GenCtgRgmRulGroupMap[] groupMaps = GenCtgRgmRulGroupMapTable.getByRuleIdVersion(ctx, companyId, ruleId, version, version);

        rc.populateRule(rule, groupMaps, targets);

        return rc;
    }

    /**
     * The source is a catalog when the stored catalog id passes isCatalogIdValid; otherwise it is
     * taken as a category tree from the tree column.
     */
    private void populateRule(GenCtgRulInheritanceRule rule, GenCtgRgmRulGroupMap[] groupMaps, GenCtgTarInheritanceTargets[] targets)
            throws AustinException {

        if (rule != null) {
            setName(rule.getName());
            setId(rule.getId());
            if (Checks.isCatalogIdValid(rule.getSrcCtgId())) {
                setSourceId(rule.getSrcCtgId());
                setSourceType(ContainerTypeEnum.CATALOG_ENUM);
            } else {
                setSourceId(rule.getSrcCtrId());
                setSourceType(ContainerTypeEnum.CATEGORY_TREE_ENUM);
            }
        }
        if (targets != null) {
            resetTarget();
            // Targets are keyed by their order number and then read back for keys 0 to length-1,
            // so rows written by insert with orders 0, 1, 2 come back as list entries 0, 1, 2
            // whatever order the query returned them in.
            HashMap targetMap = new HashMap();
            for (int i = 0; i < targets.length; i++) {
                targetMap.put(Integer.toString(targets[i].getOrder()), targets[i]);
            }
            GenCtgTarInheritanceTargets target;
            for (int i = 0; i < targets.length; i++) {
                target = (GenCtgTarInheritanceTargets) targetMap.get(Integer.toString(i));
                // Each target row fills only one destination column. A default catalog id means
                // the row points at a category tree.
                if (target.getDstCtgId() == Checks.CATALOG_ID_DEFAULT_VALUE)
                	addTarget(target.getDstCtrId(), ContainerTypeEnum.CATEGORY_TREE_ENUM);
                else
                    addTarget(target.getDstCtgId(), ContainerTypeEnum.CATALOG_ENUM);
            }

        }

        if (groupMaps != null) {
            for (int i = 0; i < groupMaps.length; i++) {
                addGroup(groupMaps[i].getAttrGroupId());
            }
        }

    }

    public String getType() {
        return BridgeTypeEnum.INHERITANCE_RULE_ENUM.db;
    }

    public String getName() {
        return m_ruleName;
    }

    public int getCompanyId() {
        return m_ctx.getCompanyId();
    }

    public int getSourceId() {
        return m_sourceId;
    }

    public String getSourceName() throws AustinException {
        if (getSourceType() == ContainerTypeEnum.CATALOG_ENUM)
            return m_ctx.getCatalogMgr().getCatalogNameById(getSourceId());
        else
            return m_ctx.getCatalogMgr().getCategoryTreeNameById(getSourceId());
    }

    public ContainerTypeEnum getSourceType() {
        return m_sourceTypeEnum;
    }
    public String getSourceTypeStr(){
    	return getSourceType().toString(m_ctx);
    }

    public int getId() {
        return m_ruleId;
    }

    /**
     * Returns the live list of string ids, so changes by the caller alter what insert will write.
     */
    public ArrayList getAttrGroups() {
        return m_attrGroups;
    }

    /**
     * Returns the live list. resetTarget later swaps in a new list, so a list obtained earlier
     * keeps the old targets, while clearAllTargets empties the list the caller holds.
     */
    public ArrayList getTargets() {
        return m_targets;
    }
    public int getTargetSize(){
        return m_targets.size();
    }

    public void setId(int id) {
        m_ruleId = id;
    }

    public void setName(String name) {
        m_ruleName = name;
    }

    public void setSourceId(int srcId) {
        m_sourceId = srcId;
    }

    public void setSourceType(ContainerTypeEnum containerType) {
        m_sourceTypeEnum = containerType;
    }

    /**
     * Ids failing isAttrGroupIdValid are rejected with false. Duplicates are not checked, so
     * adding 5 twice stores "5" twice, and insert then writes two group-map rows.
     */
    public boolean addGroup(int attrGroupId) {
        if (Checks.isAttrGroupIdValid(attrGroupId)) {
            m_attrGroups.add("" + attrGroupId);
            return true;
        }
        return false;
    }

    /**
     * ArrayList.remove(Object) drops only the first matching entry, so a group added twice needs
     * two calls.
     */
    public boolean removeGroup(int attrGroupId) {
        if (m_attrGroups != null)
            return m_attrGroups.remove("" + attrGroupId);
        else
            return false;
    }

    //replace the target at the given index, if it exists
    public void setTarget(int index, int containerId, ContainerTypeEnum srcContainerType) throws AustinException {
        // Indexes at or past the end are ignored rather than appended. A negative index reaches
        // ArrayList.set, which throws IndexOutOfBoundsException.
        if (index < m_targets.size()) {
            InheritanceTarget itObj = new InheritanceTarget(containerId, srcContainerType);
            m_targets.set(index, itObj);
        }
    }

    public void resetTarget() throws AustinException {
        m_targets = new ArrayList<InheritanceTarget>();
    }

    public void addTarget(int containerId, ContainerTypeEnum srcContainerType) throws AustinException {
        InheritanceTarget itObj = new InheritanceTarget(containerId, srcContainerType);
        m_targets.add(itObj);
    }

    public void clearAllTargets() {
        m_targets.clear();
    }

    public void clearAllGroups() {
        m_attrGroups.clear();
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("\nruleId->");
        b.append(m_ruleId);
        b.append("\nsourceId->");
        b.append(m_sourceId);
        b.append("\nsourceType->");
        b.append(m_sourceTypeEnum);
        b.append("\nm_targets -> ");
        b.append(Debug.toStr(m_targets));

        return b.toString();
    }

    /**
     * Rejects an empty group list, then queries for any other rule (rul_id differs from this one)
     * with the same source whose group-map rows include any of this rule's groups.
     */
    private void validateAttrGroups() throws ValidationException {
        if (m_attrGroups == null || m_attrGroups.isEmpty()) {
            throw new ValidationException(m_ctx.getMessage(ResourceList.INHERITANCE_INFO_ERROR_NO_ATTRIBUTE_COLLECTIONS).toString());
        }

        // At least one of these two should > -1
        int catalogId = -1;
        int categoryId = -1;

        // Only the matching column gets the source id. For a catalog source with id 12, the query
        // looks for rul_src_ctg_id = 12 and rul_src_ctr_id = -1.
        if (m_sourceTypeEnum == ContainerTypeEnum.CATALOG_ENUM) {
            catalogId = m_sourceId;
        } else {
            categoryId = m_sourceId;
        }

        // Builds the IN condition from the string ids; fixInStatementMaxExpression is given the
        // list so long lists can be expressed within the IN size limit.
        String attrGroups = DelimitedStringTools.fixInStatementMaxExpression("rgm_attr_group_id in", m_attrGroups, false);
        int whatIsThis = 999999999;
        // Both rule and group-map rows must have version_id <= whatIsThis <= next_version_id, so
        // only rows whose version range reaches that value count as a conflict.
        String whatIsThis2 = "\nSELECT 1 from dual \n" + " WHERE EXISTS (SELECT 1 \n" + "                 FROM tctg_rgm_rul_group_map, "
                + "tctg_rul_inheritance_rule \n" + "                WHERE rul_src_ctg_id = " + catalogId + "\n" + "                  AND rul_id != "
                + m_ruleId + "\n" + "                  AND rul_src_ctr_id = " + categoryId + "\n"
                + "                  AND rgm_rule_id = rul_id " + "\n" + "                  AND rgm_next_version_id >= " + whatIsThis + "\n"
                + "                  AND rgm_version_id <= " + whatIsThis + "\n" + "                  AND rul_next_version_id >= " + whatIsThis
                + "\n" + "                  AND rul_version_id <= " + whatIsThis + "\n" + "                  AND " + attrGroups + ")";

        // The result is cast to a String[][]; any returned row means a conflict.
        if (((String[][]) m_ctx.getDBContext().newQuery(whatIsThis2).execute()).length > 0) {
            throw new ValidationException(m_ctx.getMessage(ResourceList.INHERITANCE_INFO_ERROR_ATTRIBUTE_COLLECTIONS_ALREADY_ASSOCIATED)
                    .toString());
        }
    }

    private void validate() throws AustinException, ValidationException {

        // Common checks
        validateAttrGroups();

        // Catalog rules need at least one target. Category tree rules may have no target but the
        // tree itself, which insert writes as the only target and populateRule reads back.
        if (m_sourceTypeEnum == ContainerTypeEnum.CATALOG_ENUM) {
            if (m_targets == null || m_targets.isEmpty()) {
                throw new ValidationException(m_ctx.getMessage(ResourceList.INHERITANCE_INFO_ERROR_NO_TARGETS).toString());
            }

        } else if (m_sourceTypeEnum == ContainerTypeEnum.CATEGORY_TREE_ENUM) {
            // own is set only when exactly one target exists.
            InheritanceTarget own = (m_targets != null && m_targets.size() == 1) ? (InheritanceTarget) m_targets.get(0) : null;
            // Example: for tree 7, no targets or the single target (7, CATEGORY_TREE) passes,
            // while (7, CATALOG), (8, CATEGORY_TREE) or two targets throws.
            if (m_targets != null && (!m_targets.isEmpty()) && !(own != null && own.getContainerId() == m_sourceId
                    && own.getContainerType() == ContainerTypeEnum.CATEGORY_TREE_ENUM)) {
                throw new ValidationException(m_ctx.getMessage(ResourceList.INHERITANCE_INFO_ERROR_CANNOT_HAVE_TARGETS).toString());
            }
        }
    }

    /**
     * Every branch works at the catalog manager's current version. flattenRules runs after
     * whichever branch ran, including when the action matches none of them.
     */
    public void toDB(DatabaseActionEnum action) throws AustinException, ValidationException {

        String inheritance = null;
        int version = m_ctx.getCatalogMgr().getCurrentVersion();
        if (DatabaseActionEnum.UPDATE_ENUM == action) {
            // update removes this version's rows and reopens the previous ones before insert
            // rewrites them. Because the id is already valid, insert reuses it instead of drawing
            // a new sequence value.
            validate();

            // First, drop the current version and reopen the previous one
            update(version);

            // and insert the current version
            insert(version);
        }

        else if (DatabaseActionEnum.INSERT_ENUM == action) {
            validate();
            
            // A non-null string is the user-facing reason the source container refuses
            // inheritance.
            inheritance = isInheritanceAllowed();
            if (inheritance != null) {
                throw new AustinException (inheritance);
            }

            // A new rule must still carry an invalid id, so insert assigns one from the sequence.
            if (Checks.isRuleIdValid(getId())) {
                throw new AustinException("Can only *INSERT* a new rule, trying to insert rule with ID");
            }

            insert(version);

        }

        else if (DatabaseActionEnum.DELETE_ENUM == action) {
            // Delete skips validation and removes every version of the rule, including its
            // flattened rows.
            delete();
        }

        else if (DatabaseActionEnum.REPLACE_ENUM == action) {
            // Replace removes all rows of the rule and re-inserts it. Because the id is still
            // valid, the rule keeps its id.
            delete();
            insert(version);
        }

        // Re-flatten all the rules of the company
        flattenRules(m_ctx, version);
    }

    /**
     * Returns null when inheritance is allowed or a message when the container has no inheritance
     * defined. It throws when the container cannot be found or the source type num is neither 0
     * nor 1.
     */
    private String isInheritanceAllowed() throws AustinException {
        String error = null;
        IContainer container = null;

        switch (m_sourceTypeEnum.num) {
        case 0: // catalog
            container = m_ctx.getCatalogMgr().getCatalogById(m_sourceId);
            break;

        case 1: // category tree
            container = m_ctx.getCatalogMgr().getCategoryTreeById(m_sourceId);
            break;

        default:
            throw new AustinException("fell through switch:" + m_sourceTypeEnum.db);
        }

        if (container != null) {
            if (!container.hasInheritanceDefined()) {
                error = m_sourceTypeEnum.toString(m_ctx) + " [" + container.getName() + "] doesn't allow inheritance";
            }
        } else {
            throw new AustinException(m_sourceTypeEnum.toString(m_ctx) + " does not exists or has been deleted");
        }

        return error;
    }

    /*
     * Get a rul object based on the object properties
     */
    private GenCtgRulInheritanceRule getDBRul(int version) {

        // Both source columns start at their defaults and only the one matching the source type is
        // overwritten. The row's version range runs from the given version to 999999999.
        GenCtgRulInheritanceRule dbRul = new GenCtgRulInheritanceRule(getCompanyId(), getId(), getName(), Checks.CATALOG_ID_DEFAULT_VALUE, Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,
                Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE, version, 999999999);

        if (getSourceType() == ContainerTypeEnum.CATALOG_ENUM)
            dbRul.setSrcCtgId(getSourceId());
        else
            dbRul.setSrcCtrId(getSourceId());

        return dbRul;
    }

    /*
     * Insert a new rule into DB
     */
    private void insert(int version) throws AustinException {
        // Writes rule, group-map and target rows, all opened at version with next version
        // 999999999. Any exception, including a non-numeric group string, is rethrown wrapped in
        // AustinException.
        try {

            int ruleId = getId();

            // A rule loaded or inserted before keeps its id, which update relies on to rewrite the
            // same rule.
            if (!Checks.isRuleIdValid(getId())) {
                ruleId = GenCtgRulInheritanceRuleTable.getSequence(m_ctx);
                setId(ruleId);
            }

            int companyId = getCompanyId();

            // RUL
            // Build the rul object for the dbRul
            GenCtgRulInheritanceRule dbRul = getDBRul(version);
            GenCtgRulInheritanceRuleTable.insertAll(m_ctx, dbRul);

            // RGM
            ArrayList tempList = m_attrGroups;
            for (Iterator groupIter = tempList.iterator(); groupIter.hasNext();) {
                // The string ids from addGroup are parsed back to int here.
                GenCtgRgmRulGroupMap dbRgm = new GenCtgRgmRulGroupMap(companyId, ruleId, Integer.parseInt((String)groupIter.next()), version, 999999999);
                GenCtgRgmRulGroupMapTable.insert(m_ctx, dbRgm);
            }

            if (m_sourceTypeEnum == ContainerTypeEnum.CATALOG_ENUM) {
                // TAR - Insert all the targets in the order in which they are present in the m_targets list.
                tempList = m_targets;
                // order counts from 0 in list position, which populateRule uses to rebuild the
                // same sequence.
                int order = 0;
                for (Iterator it = tempList.iterator(); it.hasNext();) {
                    InheritanceTarget target = (InheritanceTarget) it.next();
                    GenCtgTarInheritanceTargets dbTar = new GenCtgTarInheritanceTargets(companyId, ruleId, Checks.CATALOG_ID_DEFAULT_VALUE, Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,
                            order++, version, 999999999);
                    if (target.getContainerType() == ContainerTypeEnum.CATALOG_ENUM)
                        dbTar.setDstCtgId(target.getContainerId());
                    else
                        dbTar.setDstCtrId(target.getContainerId());
                    GenCtgTarInheritanceTargetsTable.insert(m_ctx, dbTar);
                }
            } else {
                // TAR - A category tree rule has its own source as the single target.
                    GenCtgTarInheritanceTargets dbTar = new GenCtgTarInheritanceTargets(companyId, ruleId, Checks.CATALOG_ID_DEFAULT_VALUE, getSourceId(), 0,
                            version, 999999999);
                // m_targets is not written for a category tree; validate only allows it to hold
                // this same tree.
                GenCtgTarInheritanceTargetsTable.insert(m_ctx, dbTar);
            }

        } catch (Exception e) {
            throw new AustinException("Error inserting rule into DB", e);
        }
    }

    /*
     *  Flatten all the inheritance rules in the current company
     */
    public static void flattenRules(AustinContext ctx) throws AustinException {

        // Get the current version and flatten rules
        flattenRules(ctx, ctx.getCatalogMgr().getCurrentVersion());
    }

    /**
     * Deletes the company's flattened rows at curVer and calls verDelFltForCmpId for curVer - 1
     * before rebuilding. The rules query is then streamed through the processor below, one record
     * at a time.
     */
    private static void flattenRules(AustinContext ctx, int curVer) throws AustinException {

        final int companyId = ctx.getCompanyId();

        // First clean up existing data
        QueryExec.delFromFltForCmpIdVerId(ctx, companyId, curVer);

        QueryExec.verDelFltForCmpId(ctx, curVer - 1, companyId);

        AbstractRsProcessor processRuleRs = new AbstractRsProcessor() {
            // Inserts are batched, and the batch is committed once more than 200 rows have built
            // up. Example: rules yielding 150 and then 80 rows reach 230, so the batch is
            // committed and reopened, and the count resets to 0.
            private static final int BATCH_SIZE = 200;
            private int batchedCnt = 0;

            public void preProcess(AustinContext ctx) throws AustinException {
                // Batch mode must be on before the first insert in processRecord. postProcess
                // commits whatever is left after the last record.
                ctx.getDBContext().useBatch();
            }

            public void postProcess(AustinContext ctx) throws AustinException {
                ctx.getDBContext().commitBatch();
            }

            public Object processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {

                GenCtgRulInheritanceRule processRule = GenCtgRulInheritanceRuleTable.processRecord(ctx, rs);

                // Flatten the rule
                GenCtgFltInhFlatTargets template = new GenCtgFltInhFlatTargets(processRule.getCompanyId(), // companyId
                        processRule.getId(), // ruleId
                        processRule.getSrcCtgId(), // srcCtgId
                        processRule.getSrcCtrId(), // srcCtrId
                        -1, // order
                        Checks.CATALOG_ID_DEFAULT_VALUE, // dstCtgId
                        Checks.CATEGORY_TREE_ID_DEFAULT_VALUE, // dstCtrId
                        -1, // dstCtrCtgId
                        0, // dstColAreaId
                        0, // depth
                        0, // parentOrder
                        curVer, // versionId
                        999999999); // nextVersion

                // A one-element array lets the recursion share and advance a single order counter,
                // so order numbers stay unique across the whole tree of a rule.
                int order[] = new int[1];
                order[0] = 0;

                GenCtgFltInhFlatTargets[] fRuleArray = getFlattenedPathForRule(ctx, processRule, 0, order, template);
                if (fRuleArray != null) {
                    int k = 0;
                    for (k = 0; k < fRuleArray.length; k++) {

                        GenCtgFltInhFlatTargetsTable.insert(ctx, fRuleArray[k]);
                    }

                    batchedCnt += k;

                    if (batchedCnt > BATCH_SIZE) {
                        ctx.getDBContext().commitBatch();
                        ctx.getDBContext().useBatch();
                        batchedCnt = 0;
                    }
                }
                return null;
            }
        };

        // Fetches the company's rules in the default collaboration area, passing 999999999 for
        // both version parameters.
        QueryExec.genCtgRulInheritanceRuleGetbycompanyidQ(ctx, ctx.getCompanyId(),
                Checks.COLLABORATION_AREA_ID_DEFAULT_VALUE, 999999999, 999999999).execute(processRuleRs);
    }

    // get the flattened rules for this particular inheritance rule
    private static GenCtgFltInhFlatTargets[] getFlattenedRules(AustinContext ctx, InheritanceRule rule, GenCtgFltInhFlatTargets template)
            throws AustinException {

        // Get up the rules
        int order[] = new int[1];
        order[0] = 0;
        // Converts the in-memory rule to its row form at the template's version and flattens from
        // depth 0 with a fresh counter.
        GenCtgRulInheritanceRule tmpRule = rule.getDBRul(template.getVersionId());
        GenCtgFltInhFlatTargets[] fRules = getFlattenedPathForRule(ctx, tmpRule, 0, order, template);
        return fRules;
    }

    // This is the real workhorse for flattening the rules.
    private static GenCtgFltInhFlatTargets[] getFlattenedPathForRule(AustinContext ctx, GenCtgRulInheritanceRule rule, int depth,
            int[] orderPtr, GenCtgFltInhFlatTargets template) throws AustinException {
        // Starts with an empty set of rule ids on the current path.
        return getFlattenedPathForRule(ctx, rule, depth, orderPtr, template, new HashSet());
    }

    private static GenCtgFltInhFlatTargets[] getFlattenedPathForRule(AustinContext ctx, GenCtgRulInheritanceRule rule, int depth,
            int[] orderPtr, GenCtgFltInhFlatTargets template, HashSet pathRuleIds) throws AustinException {
        ArrayList fRules = new ArrayList();
        // The id stays in the set only while this call runs and is removed at the end, so a rule
        // may appear again in a sibling branch; only repeats along one path are blocked.
        pathRuleIds.add(Integer.valueOf(rule.getId()));

        try {

            // Every target row of this call records this value as its parent order: the order of
            // the row that led here, or 0 at the top.
            int currentDepthOrder = orderPtr[0];

            GenCtgFltInhFlatTargets f = null;
            // Reads the targets whose next version is 999999999, in the order the table call
            // returns them.
            GenCtgTarInheritanceTargets[] nextLevel = GenCtgTarInheritanceTargetsTable.getByRuleIdVersion(ctx, ctx.getCompanyId(), rule
                    .getId(), 999999999, 999999999);

            for (int k = 0; k < nextLevel.length; k++) {

                // Example: rule R has targets A and B, and A is the source of subrule S with
                // target C. A gets order 1, depth 0 and parent 0. C gets order 2, depth 1 and
                // parent 1. B gets order 3, depth 0 and parent 0.
                orderPtr[0]++;

                GenCtgTarInheritanceTargets childRuleInfo = nextLevel[k];

                f = (GenCtgFltInhFlatTargets) template.clone();
                f.setOrder(orderPtr[0]);
                f.setDepth(depth);
                f.setParentOrder(currentDepthOrder);
                f.setDstCtgId(childRuleInfo.getDstCtgId());
                f.setDstCtrId(childRuleInfo.getDstCtrId());
                // A catalog source sets the destination's owning catalog to that catalog id;
                // otherwise the fixed value -3 is stored.
                if(Checks.isCatalogIdValid(rule.getSrcCtgId())){
                    f.setDstCtrCtgId(rule.getSrcCtgId());
                }
                else{
                    f.setDstCtrCtgId(-3);
                }

                fRules.add(f);

                // Find out if this rule has a sub rule
                GenCtgRulInheritanceRule subrule = getSubRule(ctx, rule.getId(), childRuleInfo.getDstCtgId(), childRuleInfo.getDstCtrId());
                // A subrule already on the current path is not followed again, so rules that
                // cover each other's groups in a loop do not recurse without end.
                if (subrule != null && !pathRuleIds.contains(Integer.valueOf(subrule.getId()))) {
                    // Recurse at the next level.
                    GenCtgFltInhFlatTargets[] nextlevelRules = getFlattenedPathForRule(ctx, subrule, depth + 1, orderPtr, template, pathRuleIds);
                    for (int i = 0; i < nextlevelRules.length; i++)
                        fRules.add(nextlevelRules[i]);
                }
            }

        } catch (Exception e) {
            // Errors at any depth are printed and rethrown wrapped, so the caller's flatten fails
            // as a whole.
            e.printStackTrace();
            throw new AustinException("Error building FLATTEN rule", e);
        }
        pathRuleIds.remove(Integer.valueOf(rule.getId()));
        return (GenCtgFltInhFlatTargets[]) fRules.toArray(new GenCtgFltInhFlatTargets[0]);
    }

    /*
     * Finds a current rule sourced at the given container whose attribute groups
     * cover all the attribute groups of the given super rule.
     */
    private static GenCtgRulInheritanceRule getSubRule(AustinContext ctx, int superRuleId, int srcCtgId, int srcCtrId) throws AustinException {

        // The first exists clause needs at least one group in common. The not-exists pair rejects
        // any candidate missing one of the super rule's groups. Example: for super groups {4, 5},
        // a candidate with {4, 5, 6} matches and one with {4} does not. The rule's own id is
        // excluded.
        String query = "\nselect distinct * \n" + "  from rul \n" + " where rul_src_ctg_id = " + srcCtgId
                + "\n"
                + "   and rul_src_ctr_id = " + srcCtrId + "\n"
                + "   and rul_id != " + superRuleId
                + "\n"
                + "   and rul_next_version_id = " + 999999999 + "\n" + "   and exists (select 1 from rgm DSTMAP, rgm SRCMAP " + "\n"
                + "                where SRCMAP.rgm_rule_id = " + superRuleId + "\n" + "                  and DSTMAP.rgm_rule_id = rul_id " + "\n"
                + "                  and DSTMAP.rgm_attr_group_id = SRCMAP.rgm_attr_group_id" + "\n"
                + "                  and DSTMAP.rgm_next_version_id = " + 999999999 + "\n"
                + "                  and SRCMAP.rgm_next_version_id = " + 999999999 + "\n" + "              )" + "\n"
                + "   and not exists (select 1 from rgm SRCMAP2" + "\n" + "                    where SRCMAP2.rgm_rule_id = " + superRuleId
                + "\n" + "                      and SRCMAP2.rgm_next_version_id = " + 999999999 + "\n"
                + "                      and not exists (select 1" + "\n" + "                                        from rgm DSTMAP2" + "\n"
                + "                                       where DSTMAP2.rgm_rule_id = rul_id" + "\n"
                + "                                         and DSTMAP2.rgm_attr_group_id = SRCMAP2.rgm_attr_group_id" + "\n"
                + "                                         and DSTMAP2.rgm_next_version_id = " + 999999999 + "\n"
                + "                                     )" + "\n" + "                  )";

        IQuery tempQuery = new Query(ctx, query, null);
        tempQuery.setErrMsg(ctx.getMessage(ResourceList.SPEC_INFO_FAIL_QUERY).toString());

        GenCtgRulInheritanceRule[] rules = (GenCtgRulInheritanceRule[]) tempQuery.execute(GenCtgRulInheritanceRuleTable.inst());
        // When several rules qualify, only the first row returned is followed.
        if ((rules != null) && (rules.length > 0)) {
            return rules[0];
        }
        return null;
    }

    private void update(int version) throws AustinException {
        try {
            // Only rows opened at exactly version are removed. Rows closed at version - 1 get
            // 999999999 back as their next version, so the earlier state is current again until
            // insert writes the new one.
            int prevVer = version - 1;
            int companyId = getCompanyId();
            int ruleId = getId();

            // For this rule id
            // 1. delete the current version from RUL
            QueryExec.deleteRulCurrentVersion(m_ctx, companyId, ruleId, version);

            // 2. set the previous next_version_id to max version
            QueryExec.updateRulNextVersion(m_ctx, prevVer, companyId, ruleId, 999999999);

            // 3. delete the current version from RGM
            QueryExec.deleteRgmCurrentVersion(m_ctx, companyId, ruleId, version);

            // 4. set the previous next_version_id to max version
            QueryExec.updateRgmNextVersion(m_ctx, prevVer, companyId, ruleId, 999999999);

            // 5. delete the current version from TAR
            QueryExec.deleteTarCurrentVersion(m_ctx, companyId, ruleId, version);

            // 6. set the previous next_version_id to max version
            QueryExec.updateTarNextVersion(m_ctx, prevVer, companyId, ruleId, 999999999);

        } catch (Exception e) {
            throw new AustinException("Error updating the Verion info for Inheritance Rule", e);
        }
    }

    /**
     * Removes the rule by id across all versions from the rule, target, group-map and flattened
     * tables. Any failure is wrapped in AustinException.
     */
    private void delete() throws AustinException {

        try {
            int ruleId = getId();
            int companyId = getCompanyId();

            GenCtgRulInheritanceRuleTable.delByRuleId(m_ctx, ruleId);
            GenCtgTarInheritanceTargetsTable.delByRuleId(m_ctx, companyId, ruleId);
            GenCtgRgmRulGroupMapTable.delByRuleId(m_ctx, companyId, ruleId);
            // Clear out any flattened rules
            GenCtgFltInhFlatTargetsTable.delByRuleId(m_ctx, companyId, ruleId);
        } catch (Exception e) {
            throw new AustinException("Error deleting the rule", e);
        }
    }

    public static void delete(AustinContext ctx, IIdSource target) {
        delete(ctx, target.getIds());
    }

    public static void delete(AustinContext ctx, int[] ruleIds) {
        delete(ctx, ruleIds, true);
    }

    /**
     * A null or empty id array deletes nothing, yet flattenRules still runs when reFlatten is
     * true. The ids become one comma list reused for the IN clause on each of the four tables.
     */
    public static void delete(AustinContext ctx, int[] ruleIds, boolean reFlatten) {

        if ((ruleIds != null) && (ruleIds.length > 0)) {

            IDBContext dbc = ctx.getDBContext();
            String rules = DelimitedStringTools.arrayToDelim(ruleIds, ",");
            dbc.executeUpdate("DELETE FROM tctg_rul_inheritance_rule WHERE " + DelimitedStringTools.fixInStatementMaxExpression("rul_id IN", rules, false));
            dbc.executeUpdate("DELETE FROM tctg_tar_inheritance_targets WHERE " + DelimitedStringTools.fixInStatementMaxExpression("tar_rule_id IN", rules, false));
            dbc.executeUpdate("DELETE FROM tctg_rgm_rul_group_map WHERE " + DelimitedStringTools.fixInStatementMaxExpression("rgm_rule_id IN", rules, false));
            dbc.executeUpdate("DELETE FROM tctg_flt_inh_flat_targets WHERE " + DelimitedStringTools.fixInStatementMaxExpression("flt_rule_id IN", rules, false));

        }

        if (reFlatten) {
            InheritanceRule.flattenRules(ctx);
        }
    }

    /**
     * Non-static inner class, so every target is created through an InheritanceRule instance, as
     * addTarget and setTarget do.
     */
    public class InheritanceTarget {
        private int m_dstContainerId;
        private ContainerTypeEnum m_dstContainerType;

        public InheritanceTarget(int dstContainerId, ContainerTypeEnum dstContainerType) {
            m_dstContainerId = dstContainerId;
            m_dstContainerType = dstContainerType;
        }

        public int getContainerId() {
            return m_dstContainerId;
        }

        public ContainerTypeEnum getContainerType() {
            return m_dstContainerType;
        }

        /**
         * Uses the catalog name lookup for catalogs and the category tree lookup for any other
         * type.
         */
        public String getTargetName(AustinContext ctx) throws AustinException {
            if (m_dstContainerType == ContainerTypeEnum.CATALOG_ENUM) {
                return ctx.getCatalogMgr().getCatalogNameById(m_dstContainerId);
            } else {
                return ctx.getCatalogMgr().getCategoryTreeNameById(m_dstContainerId);
            }
        }

        public String toString() {
            StringBuffer b = new StringBuffer();
            b.append(m_dstContainerType.db);
            b.append(" ID:");
            b.append(m_dstContainerId);
            return b.toString();
        }
    }

    /**
     * Flattens the rules for a context built from the first two arguments. The finally block calls
     * System.exit(1) whether or not flattening succeeded.
     */
    public static void main(String[] args) throws Exception {
        try {
            InheritanceRule.flattenRules(AustinContext.getInitializedContext(args[0], args[1]));

        } finally {
            System.exit(1);
        }
    }

    /**
     * Carries localized validation messages out of validate and toDB; toString returns only the
     * message, without the class name.
     */
    public static class ValidationException extends Exception {
        public ValidationException(String msg) {
            super(msg);
        }

        public String toString() {
            return this.getMessage();
        }

    }

}
