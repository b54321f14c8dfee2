/*
 * Holds one specification as a tree of nodes and answers queries about those nodes and about the
 * specification's own attribute values. Nodes enter through _addNode, which records each one in
 * two shared maps, one keyed by the string form of the node id and one keyed by full path, and
 * links it under the node found at its parent path. A parent must therefore be added before its
 * children, and the root is created lazily by getRootNode. The list, filter and ordering queries
 * all walk the path map, so every node they see came through _addNode. Spec-level attribute values
 * sit in a name-to-list map, and a few static helpers look specifications up through the database
 * context.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.MemoryMonitor;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CommonAttributesEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenCtgSpcSpecification;
import common.gendb.GenCtgSpcSpecificationTable;
import common.logger.Logger;
import common.util.Checks;
import common.util.Const;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class Spec implements ISpec {

    public static final String copyright = "" +"Licensed Material - Property of Acme , 5724-I68. " +"(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. " +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Resolves the class object once through the lazily filled specClass field and keeps its name
     * as the key used by the logger and by the instance counter in the constructor and finalize.
     */
    public static final String CLASSNAME = (Spec.specClass == null ? (specClass = classForName("com.ibm.ccd.element.common.Spec")) : Spec.specClass).getName();

    private static Logger logger = Logger.getLogger(CLASSNAME);

    /**
     * Database record that supplies the id, name and company id returned by getId, getName and
     * getCompanyId.
     */
    protected GenCtgSpcSpecification m_dbSpec;

    protected int _order;

    /**
     * Spec-level attribute name mapped to an ArrayList of String values; a null map is replaced by
     * an empty one on first read.
     */
    HashMap m_hmAttributeValuesByAttributeNames = null;

    /**
     * Full node path mapped to its node; every list and lookup query over nodes reads this map.
     */
    protected HashMap m_hmNodeObjectByNodeFullPath = null;

    /**
     * String form of a node id mapped to its node; _addNode leaves out non-root nodes whose id is
     * -1.
     */
    protected HashMap m_hmNodeObjectByNodeId = null;

    protected INode m_rootNode = null;

    /**
     * Version being browsed; isLatest returns true only while this equals 999999999, which is also
     * its starting value.
     */
    public int m_browsingVersion = 999999999;

    private int m_instantiationTimeVerId = -1;

    protected int m_cached_version_id = 999999999;

    /**
     * Cache for isLocalized, computed only while the field is null.
     */
    protected Boolean m_cachedLocalized = ISpec.UNSET_VALUE;

    protected Boolean m_cachedLocalizeable = INode.UNSET_LOCALIZEABLE;

    static Class specClass;

    public Spec() throws AustinException {
        this(-1, -1, "", -1, null, -1);
    }

    /**
     * Both node maps start empty, and attrMap may be null. Each instance adds one to the counter
     * kept under CLASSNAME, and finalize takes it away again.
     */
    public Spec(int id, int company_id, String name, int cached_version_id, HashMap attrMap, int instantiationTimeVerId) throws AustinException {
        m_hmNodeObjectByNodeId = new HashMap(16);
        m_hmNodeObjectByNodeFullPath = new HashMap(16);
        m_cached_version_id = cached_version_id;
        m_instantiationTimeVerId = instantiationTimeVerId;
        m_hmAttributeValuesByAttributeNames = attrMap;
        setSpecDBObject(new GenCtgSpcSpecification(company_id, id, name, ""));
        MemoryMonitor.getAustinCounter().increment(CLASSNAME);
    }

    public int getInstantiationTimeVerId() {
        return m_instantiationTimeVerId;
    }

    /**
     * Takes away the count added in the constructor once the instance is finalized.
     */
    public void finalize() {
        MemoryMonitor.getAustinCounter().decrement((specClass == null ? (specClass = classForName("com.ibm.ccd.element.common.Spec")) : specClass).getName());
    }

    /**
     * Returns null when the TYPE attribute is absent. An AustinException from getAttributeValue,
     * such as more than one TYPE value, is dropped and gives the empty string.
     */
    public String getType() {
        String type = "";
        try {
            type = getAttributeValue("TYPE");
        } catch (AustinException e) {
        }
        return type;
    }

    public String getName() {
        return getSpecDBObject().getName();
    }

    /**
     * Returns null when no record has this id.
     */
    public static String getNameById(AustinContext ctx, int id) throws AustinException {
        GenCtgSpcSpecification system_default = GenCtgSpcSpecificationTable.getById(ctx, id);
        if (system_default != null) {
            return system_default.getName();
        }
        return null;
    }

    /**
     * Searches the caller's company first and then falls back to company id -2. It throws, and
     * never returns a default, when neither search finds the name.
     */
    public static int getIdByName(AustinContext ctx, String name) throws AustinException {
        GenCtgSpcSpecification spc = GenCtgSpcSpecificationTable.getByName(ctx, ctx.getCompanyId(), name);
        if (spc == null) {
            spc = GenCtgSpcSpecificationTable.getByName(ctx, -2, name);
        }
        if (spc == null) {
            throw new AustinException("Spec not found: " + name);
        }
        return spc.getId();
    }

    public int getId() {
        return getSpecDBObject().getId();
    }

    public int getSpecId() throws AustinException {
        return getId();
    }

    public ScriptContextEnum getScriptContextType() {
        return ScriptContextEnum.CURRENT_SPEC_ENUM;
    }

    public ISpec getSpec() throws AustinException {
        return this;
    }

    public int getCompanyId() {
        return getSpecDBObject().getCompanyId();
    }

    public int getCachedVersionId() {
        return m_cached_version_id;
    }

    public int getVersionId() {
        return m_browsingVersion;
    }

    public GenCtgSpcSpecification getSpecDBObject() {
        return m_dbSpec;
    }

    public int getNodeCount() throws AustinException {
        return getPathMap().size();
    }

    /**
     * Collects every node in the path map that is marked unique or is a primary key, in the map's
     * iteration order.
     */
    public ArrayList getUniqueNodes() throws AustinException {
        INodeFilter filter = new INodeFilter() {

            public void add(ArrayList alNodes, INode node) throws AustinException {
                if (node.isUnique() || node.isPrimaryKey()) {
                    alNodes.add(node);
                }
            }
        };
        return getFilteredNodeList(filter);
    }

    /**
     * A node counts as multi-occurring when its maximum occurrence is above 1.
     */
    public ArrayList getMultiOcurringNodes() throws AustinException {
        INodeFilter filter = new INodeFilter() {

            public void add(ArrayList alNodes, INode node) throws AustinException {
                if (node.getMaxOccurrence() > 1) {
                    alNodes.add(node);
                }
            }
        };
        return getFilteredNodeList(filter);
    }

    /**
     * Returns the live id-keyed map, not a copy, so changes made by callers alter this spec.
     */
    public HashMap getNodes() throws AustinException {
        return m_hmNodeObjectByNodeId;
    }

    public ArrayList getNodeList() throws AustinException {
        return new ArrayList(getPathMap().values());
    }

    public ArrayList getSequenceNodes() throws AustinException {
        INodeFilter filter = new INodeFilter() {

            public void add(ArrayList alNodes, INode node) throws AustinException {
                if (node.isSequence()) {
                    alNodes.add(node);
                }
            }
        };
        return getFilteredNodeList(filter);
    }

    /**
     * Each node is built with this spec's id as its owning spec id.
     */
    Node createNode(int id, String nodeName, String parentNodeName, HashMap hmAttributeValues) throws AustinException {
        return new Node(id, nodeName, parentNodeName, hmAttributeValues, getSpecId());
    }

    /**
     * Builds the root on first use, passing the root node type's db value in the parent-name slot.
     * _addNode installs it as m_rootNode only when the created node reports isRoot.
     */
    public INode getRootNode() throws AustinException {
        if (m_rootNode == null) {
            _addNode(createNode(-1, getName(), NodeTypeEnum.ROOTNODE_ENUM.db, null));
        }
        return m_rootNode;
    }

    public INode getINode(int nodeId) throws AustinException {
        return (INode) getNodes().get(nodeId + "");
    }

    /**
     * The empty string always gives the root. Otherwise the text is tried as a full path first,
     * and then as a node id key only when Checks accepts it as a valid id.
     */
    public INode getINode(String nodeNameOrPath) throws AustinException {
        if ("".equals(nodeNameOrPath)) {
            return getRootNode();
        }
        INode oNode = (INode) getPathMap().get(nodeNameOrPath);
        if (null == oNode && Checks.isNodeIdValid(nodeNameOrPath)) {
            oNode = (INode) getNodes().get(nodeNameOrPath);
        }
        return oNode;
    }

    /**
     * Splits at the first '@', so "a/b@x" looks up node "a/b" and collects the values of its
     * attribute "x". Input without '@', or a path that finds no node, returns null.
     */
    public Set getAttrValuesUsingPathAttr(String nodePathAttr) throws AustinException {
        int tokenIndex = nodePathAttr.indexOf('@');
        if (tokenIndex == -1) return null;
        String nodePath = nodePathAttr.substring(0, tokenIndex);
        String attrName = nodePathAttr.substring(tokenIndex + 1, nodePathAttr.length());
        INode node = getINode(nodePath);
        if (node == null) return null;
        Collection values = node.getAttributeValues(attrName);
        return new HashSet(values);
    }

    /**
     * Splits the same way as getAttrValuesUsingPathAttr but returns the node's single attribute
     * value.
     */
    public String getAttrValueUsingPathAttr(String nodePathAttr) throws AustinException {
        int tokenIndex = nodePathAttr.indexOf('@');
        if (tokenIndex == -1) return null;
        String nodePath = nodePathAttr.substring(0, tokenIndex);
        String attrName = nodePathAttr.substring(tokenIndex + 1, nodePathAttr.length());
        INode node = getINode(nodePath);
        if (node == null) return null;
        return node.getAttributeValue(attrName);
    }

    /**
     * A valid primary key node id resolves to that node's path. Otherwise the first PRIMARY_KEY
     * value is returned as it is, already taken to be a path. Null comes back when the id finds no
     * node or the list is empty.
     */
    public String getPrimaryKeyAttributePath() throws AustinException {
        int primaryKeyNodeId = getPrimaryKeyAttribute();
        if (Checks.isNodeIdValid(primaryKeyNodeId)) {
            INode node = (INode) getNodes().get("" + primaryKeyNodeId);
            if (node != null) return node.getPath();
        } else {
            ArrayList primaryKeys = getAttributeValues(CommonAttributesEnum.PRIMARY_KEY_ENUM.db);
            if (primaryKeys != null && primaryKeys.size() > 0) return (String) primaryKeys.get(0);
        }
        return null;
    }

    public INode getPrimaryKeyNode() throws AustinException {
        int primary = getPrimaryKeyAttribute();
        return getINode(primary);
    }

    /**
     * A single PRIMARY_KEY value is passed through Checks.checkNodeId. A missing list, a list of
     * zero or of two or more entries, or a null entry all give Checks.checkNodeId(null).
     */
    public int getPrimaryKeyAttribute() {
        ArrayList primaryKeyAttribueList = (ArrayList) getHmAttributeValuesByAttributeNames().get(CommonAttributesEnum.PRIMARY_KEY_ENUM.db);
        if (primaryKeyAttribueList != null && primaryKeyAttribueList.size() == 1) {
            Object object = primaryKeyAttribueList.get(0);
            if (object != null) {
                String primaryKeyAttribueNodeId = (String) primaryKeyAttribueList.get(0);
                return Checks.checkNodeId(primaryKeyAttribueNodeId);
            } else {
                return Checks.checkNodeId(null);
            }
        } else {
            return Checks.checkNodeId(null);
        }
    }

    /**
     * Maps the id string of each attribute-type node to its name; nodes of other types are
     * skipped.
     */
    public HashMap getAttributeNodeNames() throws AustinException {
        HashMap oMap = new HashMap();
        if (getNodes() != null) {
            Collection nodeValues = getNodes().values();
            for (Iterator itr = nodeValues.iterator(); itr.hasNext(); ) {
                INode node = (INode) itr.next();
                if (null != node) if (NodeTypeEnum.ATTRIBUTE_ENUM == node.getNodeType()) {
                    oMap.put(node.getId() + "", node.getName());
                }
            }
        }
        return oMap;
    }

    /**
     * Compares the named facet value of each node against theValue without regard to case, so
     * theValue must not be null. Nodes lacking the facet never match.
     */
    public ArrayList getNodesWithAttributeValue(SchemaFacetEnum schemaFacet, String theValue) throws AustinException {
        ArrayList attrNodes = new ArrayList();
        if (getNodes() != null) {
            Collection nodeValues = getPathMap().values();
            for (Iterator itr = nodeValues.iterator(); itr.hasNext(); ) {
                INode node = (INode) itr.next();
                if (null != node) {
                    String schemaFacetValue = node.getAttributeValue(schemaFacet.db);
                    if (theValue.equalsIgnoreCase(schemaFacetValue)) attrNodes.add(node);
                }
            }
        }
        return attrNodes;
    }

    /**
     * A node is required when its minimum occurrence parses to more than 0. A missing or
     * non-numeric value parses to -1, so such a node is left out.
     */
    public ArrayList getRequiredNodes() throws AustinException {
        ArrayList attrNodes = new ArrayList();
        if (getNodes() != null) {
            Collection nodeValues = getPathMap().values();
            for (Iterator itr = nodeValues.iterator(); itr.hasNext(); ) {
                INode node = (INode) itr.next();
                if (null != node) {
                    String schemaFacetValue = node.getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db);
                    int iMinOccurence = StringUtils.checkInt(schemaFacetValue, -1);
                    if (iMinOccurence > 0) attrNodes.add(node);
                }
            }
        }
        return attrNodes;
    }

    protected HashMap getHmAttributeValuesByAttributeNames() {
        if (m_hmAttributeValuesByAttributeNames == null) setHmAttributeValuesByAttributeNames(new HashMap());
        return m_hmAttributeValuesByAttributeNames;
    }

    public String[] getAttributeNames() {
        if (getHmAttributeValuesByAttributeNames() == null) return Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        Set keys = getHmAttributeValuesByAttributeNames().keySet();
        return (String[]) keys.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }

    /**
     * Returns null when the attribute is absent. An assertion fails when the name holds more than
     * one value.
     */
    public String getAttributeValue(String attributeName) throws AustinException {
        ArrayList al = (ArrayList) getHmAttributeValuesByAttributeNames().get(attributeName);
        if (al != null) {
            Assertion.failIfNot(al.size() == 1, "Too many values returned when getting attributes for specification; " + "expecting only one.");
            return (String) al.get(0);
        }
        return null;
    }

    public ArrayList getAttributeValues(String attributeName) {
        return (ArrayList) getHmAttributeValuesByAttributeNames().get(attributeName);
    }

    /**
     * Returns Checks.NODE_ID_DEFAULT_VALUE when no node has this path.
     */
    public int getNodeIdFromPath(String sPath) throws AustinException {
        Node oNode = (Node) getPathMap().get(sPath);
        if (oNode == null) {
            return Checks.NODE_ID_DEFAULT_VALUE;
        }
        return oNode.getId();
    }

    public ArrayList getOrderedAttributeNodeList() throws AustinException {
        return getOrderedAttributeNodeList(false);
    }

    /**
     * With requiredOnly false, only attribute-type nodes are kept. With true, the filter returns
     * every node, so all nodes with a non-negative order are listed.
     */
    public ArrayList getOrderedAttributeNodeList(boolean requiredOnly) throws AustinException {
        return getOrderedFilteredNodeList(new AbstractOrderedNodeFilter() {

            public Object objectToAdd(INode node, boolean internal_requiredOnly) {
                if (internal_requiredOnly || node.getNodeType() == NodeTypeEnum.ATTRIBUTE_ENUM) return node;
                return null;
            }
        }, requiredOnly);
    }

    public ArrayList getOrderedAttributeList() throws AustinException {
        return getOrderedAttributeList(false);
    }

    /**
     * Same choice of nodes as getOrderedAttributeNodeList, but each entry is the node id as a
     * string.
     */
    public ArrayList getOrderedAttributeList(boolean requiredOnly) throws AustinException {
        return getOrderedFilteredNodeList(new AbstractOrderedNodeFilter() {

            public Object objectToAdd(INode node, boolean internal_requiredOnly) {
                if (internal_requiredOnly || node.getNodeType() == NodeTypeEnum.ATTRIBUTE_ENUM) return node.getId() + "";
                return null;
            }
        }, requiredOnly);
    }

    public ArrayList getOrderedSingleValueNodeList(boolean requiredOnly) throws AustinException {
        return getOrderedFilteredNodeList(new AbstractOrderedNodeFilter() {

            public Object objectToAdd(INode node, boolean internal_requiredOnly) {
                if (internal_requiredOnly || node.getNodeType() == NodeTypeEnum.ATTRIBUTE_ENUM) return node.getPath();
                return null;
            }
        }, requiredOnly);
    }

    /**
     * Walks the tree depth first from the root's children, so the result follows child-list order
     * and not the order values.
     */
    public ArrayList getOrderedSingleValueStringAttributeList(boolean optionalToo) throws AustinException {
        ArrayList alValues = new ArrayList(getNodeCount());
        ArrayList children = getRootNode().getChildrenList();
        for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
            INode node = (INode) iterator.next();
            _processNode(node, alValues, optionalToo);
        }
        return alValues;
    }

    /**
     * Skips a node and its whole subtree when it can occur more than once, when it is optional and
     * optionalToo is false, or when it is a locale node. A leaf, or a localized node when
     * optionalToo is true, is kept only if its type is string, number, integer or sequence. Any
     * other node is not kept itself but is searched through its children.
     */
    private void _processNode(INode node, ArrayList alValues, boolean optionalToo) throws AustinException {
        if (node.getMaxOccurrence() > 1 || (node.getMinOccurrence() < 1 && !optionalToo)) {
            return;
        }
        if (node.isLocaleNode()) {
            return;
        }
        if ((node.isLocalized() && optionalToo) || node.isLeaf()) {
            BasicTypeEnum nodeType = node.getAttrType();
            if (nodeType == BasicTypeEnum.STRING_ENUM || nodeType == BasicTypeEnum.NUMBER_ENUM || nodeType == BasicTypeEnum.INTEGER_ENUM || nodeType == BasicTypeEnum.SEQUENCE_ENUM) alValues.add(node);
        } else {
            ArrayList children = node.getChildrenList();
            for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
                INode child = (INode) iterator.next();
                _processNode(child, alValues, optionalToo);
            }
        }
    }

    public ArrayList getOrderedAttributePathList() throws AustinException {
        return getOrderedAttributePathList(false);
    }

    public ArrayList getOrderedAttributePathList(boolean requiredOnly) throws AustinException {
        return getOrderedFilteredNodeList(new AbstractOrderedNodeFilter() {

            public Object objectToAdd(INode node, boolean internal_requiredOnly) {
                if (internal_requiredOnly || node.getNodeType() == NodeTypeEnum.ATTRIBUTE_ENUM) return node.getPath();
                return null;
            }
        }, requiredOnly);
    }

    /**
     * Returns the live path-keyed map, not a copy.
     */
    public HashMap getPathMap() throws AustinException {
        return m_hmNodeObjectByNodeFullPath;
    }

    /**
     * Cuts at the last '/', so "a/b/c" gives "a/b". A path with no '/' or only a leading one gives
     * "", which getINode resolves to the root, so top-level nodes attach to the root.
     */
    protected static String getParentPath(String sPath) {
        return sPath.substring(0, (sPath.lastIndexOf("/") > 0 ? sPath.lastIndexOf("/") : 0));
    }

    /**
     * Maps the TYPE attribute to its enum; the is/allows methods below switch on that enum's num.
     */
    public SpecTypeEnum getSpecType() {
        return SpecTypeEnum.getEnumFromDbName(getType());
    }

    /**
     * True when any node returned by getOrderedAttributeNodeList(false) has a validation rule,
     * value rule or string enumeration rule facet, or is a sequence node.
     */
    public boolean isAdvanced() throws AustinException {
        ArrayList orderedAttributes = getOrderedAttributeNodeList();
        for (Iterator iterator = orderedAttributes.iterator(); iterator.hasNext(); ) {
            INode attr = (INode) iterator.next();
            if (null != attr) {
                if (attr.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db) != null) return true;
                if (attr.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db) != null) return true;
                if (attr.getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db) != null) return true;
                if (attr.isSequence()) return true;
            }
        }
        return false;
    }

    /**
     * False for a null locale or a spec that is not localized. Otherwise the locale must be among
     * getLocales, which are already limited to the company's locales.
     */
    public boolean isUsingLocale(AustinContext ctx, Locale locale) throws AustinException {
        if (null != locale) {
            if (isLocalized()) {
                Collection locales = getLocales(ctx);
                if (locales != null) {
                    return locales.contains(locale);
                }
            }
        }
        return false;
    }

    public Locale getDefaultLocale() throws AustinException {
        String localeStr = getAttributeValue(SpecAttributeEnum.DEFAULT_LOCALE_ENUM.db);
        Locale defaultLocale = LocaleUtils.getLocaleFromLocaleString(localeStr);
        return defaultLocale;
    }

    /**
     * Locale ids that do not parse are dropped. The rest are then limited to the locales of the
     * caller's company taken from the security context.
     */
    public Set getLocales(AustinContext ctx) throws AustinException {
        Set locales = new HashSet();
        Collection localeIds = getAttributeValues(SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM.db);
        if (localeIds != null) {
            for (Iterator iterator = localeIds.iterator(); iterator.hasNext(); ) {
                String localeId = (String) iterator.next();
                Locale locale = LocaleUtils.getLocaleFromLocaleString(localeId);
                if (null != locale) {
                    locales.add(locale);
                }
            }
        }
        locales.retainAll(ctx.getSecurityContext().getCompanyLocales());
        return locales;
    }

    /**
     * Localized needs both a localizeable spec type and the LOCALIZED attribute equal to "yes"
     * with exact case. Any exception is printed and stored as false, and that false stays cached
     * as well.
     */
    public boolean isLocalized() {
        try {
            if (m_cachedLocalized == null) {
                String attr = getAttributeValue(SpecAttributeEnum.LOCALIZED_ENUM.db);
                m_cachedLocalized = new Boolean(isLocalizeable() && (attr != null) && "yes".equals(attr));
            }
        } catch (Exception e) {
            e.printStackTrace();
            m_cachedLocalized = new Boolean(false);
        }
        return m_cachedLocalized.booleanValue();
    }

    /**
     * Only type numbers 1, 2, 4 and 6 are localizeable. When getSpecType throws, the result is
     * cached as false.
     */
    public boolean isLocalizeable() {
        try {
            if (m_cachedLocalizeable == null) {
                switch(getSpecType().num) {
                    case 1:
                    case 2:
                    case 4:
                    case 6:
                        m_cachedLocalizeable = new Boolean(true);
                        break;
                    default:
                        m_cachedLocalizeable = new Boolean(false);
                }
            }
        } catch (Exception e) {
            m_cachedLocalizeable = new Boolean(false);
        }
        return m_cachedLocalizeable.booleanValue();
    }

    /**
     * Unlike the two cached checks above, this and the allows methods recompute the type on each
     * call and return false when that fails.
     */
    public boolean isLinkable() {
        try {
            switch(getSpecType().num) {
                case 1:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean allowsEditability() {
        try {
            switch(getSpecType().num) {
                case 1:
                case 2:
                case 4:
                case 6:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean allowsNonPersisted() {
        try {
            switch(getSpecType().num) {
                case 1:
                case 2:
                case 6:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean allowsHidden() {
        try {
            switch(getSpecType().num) {
                case 1:
                case 2:
                case 6:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean allowsUniqueness() {
        try {
            switch(getSpecType().num) {
                case 1:
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Node ids are stored as strings, so the int is turned into its string key.
     */
    public boolean definesNode(int nodeId) throws AustinException {
        return getNodes().containsKey(nodeId + "");
    }

    public boolean definesNode(String sPath) throws AustinException {
        return getPathMap().containsKey(sPath);
    }

    /**
     * Null or empty input returns null. Otherwise each array slot holds the id of that path's
     * node, or Checks.NODE_ID_DEFAULT_VALUE when none is found.
     */
    public int[] getNodeIdFromPath(String[] sPathArray) throws AustinException {
        if (null == sPathArray || 0 == sPathArray.length) {
            return null;
        }
        int[] iNodeIdArray = new int[sPathArray.length];
        for (int i = 0; i < sPathArray.length; i++) {
            Node oNode = (Node) getPathMap().get(sPathArray[i]);
            iNodeIdArray[i] = (oNode == null ? Checks.NODE_ID_DEFAULT_VALUE : oNode.getId());
        }
        return iNodeIdArray;
    }

    /**
     * Each level joins indent to itself, so with indent "x" the children show "x", grandchildren
     * "xx", and the next level "xxxx".
     */
    private String _toString(INode node, String indent) throws AustinException {
        String buffer = "";
        if (node == null) {
            return buffer;
        }
        INode[] childArray = node.getChildren();
        for (int x = 0; x < childArray.length; x++) {
            buffer += indent + childArray[x].toString() + "\n";
            buffer += _toString(childArray[x], indent + indent);
        }
        return buffer;
    }

    /**
     * Prints the root line marked with "**", then its subtree. Any AustinException replaces the
     * whole text with an error message.
     */
    public String toString() {
        String buffer = "Spec: name [" + getName() + "] id [" + getId() + "]\n";
        try {
            String currentIndent = "      --     ";
            buffer += "**" + getRootNode().toString() + "\n";
            buffer += _toString(getRootNode(), currentIndent);
        } catch (AustinException e) {
            logger.error("Exception in Spec::toString()", e);
            buffer = "Error Rendering Value";
        }
        return buffer;
    }

    /**
     * A spec counts as generated when its name contains the " (generated during feed)" marker
     * anywhere.
     */
    public boolean isGenerated() {
        boolean retbool = false;
        int indexOf = getName().indexOf(" (generated during feed)");
        if (indexOf != -1) {
            retbool = true;
        }
        return retbool;
    }

    /**
     * Prints the tree and several ordered and filtered node lists for spec 15 loaded through the
     * catalog manager, then exits with status 1.
     */
    public static void main(String[] args) throws AustinException {
        AustinContext ctx = new AustinContext();
        ISpec spec = ctx.getCatalogMgr().getSpecById(15);
        System.out.println(spec.toString());
        System.out.println("getOrderedAttributeNodeList(false) is [" + spec.getOrderedAttributeNodeList(false) + "]");
        System.out.println("getOrderedAttributeNodeList(true) is [" + spec.getOrderedAttributeNodeList(true) + "]");
        System.out.println("getOrderedAttributeList(false) is [" + spec.getOrderedAttributeList(false) + "]");
        System.out.println("getOrderedAttributeList(true) is [" + spec.getOrderedAttributeList(true) + "]");
        System.out.println("getOrderedAttributePathList(false) is [" + spec.getOrderedAttributePathList(false) + "]");
        System.out.println("getOrderedAttributePathList(true) is [" + spec.getOrderedAttributePathList(true) + "]");
        System.out.println("getUniqueNodes is [" + spec.getUniqueNodes() + "]");
        System.out.println("getSequenceNodes is [" + spec.getSequenceNodes() + "]");
        System.out.println("getNodesWithAttributeValue(SchemaFacetEnum.LOCALIZED_ENUM, yes) is [" + spec.getNodesWithAttributeValue(SchemaFacetEnum.LOCALIZED_ENUM, "yes") + "]");
        System.exit(1);
    }

    /**
     * The slot array grows to the larger of the node count and the highest order, so every
     * non-negative order has a slot. For example, orders 0, 5 and 2 on three nodes give six slots,
     * and the result lists them as 0, 2, 5. Nodes sharing an order write to one slot, and the last
     * one written in path map iteration order wins. Empty slots and nodes the filter turns into
     * null are dropped.
     */
    public ArrayList getOrderedFilteredNodeList(AbstractOrderedNodeFilter filter, boolean optionalToo) throws AustinException {
        int maxOrdinal = getNodeCount();
        Collection nodes = getPathMap().values();
        for (Iterator iterator = nodes.iterator(); iterator.hasNext(); ) {
            INode node = (INode) iterator.next();
            if (null != node) {
                if (node.getOrder() > maxOrdinal) {
                    maxOrdinal = node.getOrder();
                }
            }
        }
        Object[] nodeOrderAr = new Object[maxOrdinal + 1];
        Collection nodelist = getPathMap().values();
        for (Iterator iterator = nodelist.iterator(); iterator.hasNext(); ) {
            INode node = (INode) iterator.next();
            if (null != node) {
                if (node.getOrder() >= 0) {
                    filter.add(nodeOrderAr, node, optionalToo);
                }
            }
        }
        ArrayList aoNodeList = new ArrayList();
        for (int i = 0; i < nodeOrderAr.length; i++) {
            if (null != nodeOrderAr[i]) aoNodeList.add(nodeOrderAr[i]);
        }
        return aoNodeList;
    }

    /**
     * The filter decides both whether a node goes in and what is appended.
     */
    public ArrayList getFilteredNodeList(INodeFilter filter) throws AustinException {
        ArrayList alNodes = new ArrayList();
        Collection nodelist = getPathMap().values();
        for (Iterator iterator = nodelist.iterator(); iterator.hasNext(); ) {
            INode node = (INode) iterator.next();
            if (null != node) filter.add(alNodes, node);
        }
        return alNodes;
    }

    /**
     * Nodes with a negative order are left out. The rest are sorted on order in the first x slots,
     * and the trailing empty slots are skipped when the list is copied out. Arrays.sort on objects
     * is stable, so nodes with equal order keep their path map iteration order.
     */
    public ArrayList getOrderedNodeList() throws AustinException {
        int count = getNodeCount();
        INode[] nodeAr = new INode[count];
        int x = 0;
        Collection nodelist = getPathMap().values();
        for (Iterator iterator = nodelist.iterator(); iterator.hasNext(); ) {
            INode node = (INode) iterator.next();
            if (null != node) {
                if (node.getOrder() >= 0) nodeAr[x++] = node;
            }
        }
        Arrays.sort(nodeAr, 0, x, new Comparator() {

            public int compare(Object o1, Object o2) {
                return ((INode) o1).getOrder() - ((INode) o2).getOrder();
            }

            public boolean equals(Object o1, Object o2) {
                return compare(o1, o2) == 0;
            }
        });
        ArrayList aoNodeList = new ArrayList();
        for (int i = 0; i < nodeAr.length; i++) {
            INode node = nodeAr[i];
            if (null != node) aoNodeList.add(node);
        }
        return aoNodeList;
    }

    /**
     * Writes what objectToAdd returns, possibly null, into the slot at the node's order, so the
     * order must be below the array length that getOrderedFilteredNodeList sets.
     */
    public abstract class AbstractOrderedNodeFilter {

        public void add(Object[] nodesAr, INode node, boolean optionalToo) {
            nodesAr[node.getOrder()] = objectToAdd(node, optionalToo);
        }

        public abstract Object objectToAdd(INode node, boolean optionalToo);
    }

    protected void setHmAttributeValuesByAttributeNames(HashMap m_hmAttributeValuesByAttributeNames) {
        this.m_hmAttributeValuesByAttributeNames = m_hmAttributeValuesByAttributeNames;
    }

    public boolean isLatest() {
        return this.getVersionId() == 999999999;
    }

    public void setSpecDBObject(GenCtgSpcSpecification spc) {
        this.m_dbSpec = spc;
    }

    /**
     * Appends to alNodes each node that matches the implementation's test.
     */
    public interface INodeFilter {

        public void add(ArrayList alNodes, INode node) throws AustinException;
    }

    /**
     * The root goes to _setRootNode. For any other node, a path already in the map makes the call
     * do nothing and return false. Otherwise the node is registered by id (unless the id is -1)
     * and by path, then attached to the node at its parent path. It returns true only when that
     * parent exists, but a node without a parent stays registered. Parents must be added first for
     * the tree links to form.
     */
    boolean _addNode(Node inode) throws AustinException {
        if (inode.isRoot()) {
            _setRootNode(inode);
        } else {
            Node node = inode;
            node._setSpec(this);
            String sPath = node.getPath();
            if (getPathMap().get(sPath) == null) {
                int nodeId = node.getId();
                if (nodeId != -1) m_hmNodeObjectByNodeId.put(nodeId + "", node);
                getPathMap().put(node.getPath(), node);
                Node oParentNode = (Node) getINode(getParentPath(node.getPath()));
                if (oParentNode != null) {
                    oParentNode._addChild(node);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds and installs a new root unconditionally, even when one exists, and leaves any earlier
     * root's entries in the maps.
     */
    protected void _setRootNode() throws AustinException {
        _addNode(createNode(-1, getName(), NodeTypeEnum.ROOTNODE_ENUM.db, null));
    }

    /**
     * Resets the root's attributes, sets its relative path to the spec name and its order to 0,
     * and registers it in both maps. Unlike other nodes, this happens even when the id is -1.
     */
    private void _setRootNode(Node inode) throws AustinException {
        final Node node = inode;
        node._setAttributes(new HashMap());
        node._setRelativePath(getName());
        node._setOrder(0);
        node._setNodeType(NodeTypeEnum.ROOTNODE_ENUM);
        node._setOwningSpecId(getId());
        node._setSpec(this);
        m_rootNode = node;
        m_hmNodeObjectByNodeId.put("" + node.getId(), node);
        getPathMap().put(node.getPath(), node);
    }

    public int getCurrentVersion() throws AustinException {
        return getVersionId();
    }

    void _setVersionId(int sVersionNum) throws AustinException {
        this.m_browsingVersion = sVersionNum;
    }

    /**
     * Binds the company id, spec id and the version id twice, along with the root node type's db
     * value. It throws unless the query returns exactly one id.
     */
    public static int getRootNodeIdForSpec(AustinContext ctx, int specId, int versionId) throws AustinException {
        int[] vparams = new int[] { ctx.getCompanyId(), specId, versionId, versionId };
        String[] sparams = new String[] { NodeTypeEnum.ROOTNODE_ENUM.db };
        IQuery query = ctx.getDBContext().newQuery(QueryXML.GET_ROOTNODE_ID_FOR_SPEC_ID, vparams, sparams);
        query.setErrMsg("Failed to get root node id for spec");
        int[] ra = (int[]) query.execute(Int1DProcessor.inst());
        if ((ra != null) && (ra.length == 1)) {
            return ra[0];
        }
        throw new AustinException("Root node not found for spec: " + specId);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, so the static initializer of CLASSNAME
     * fails with an Error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
