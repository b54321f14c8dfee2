/*
 * Represents one node in a spec's tree and answers questions about it from a map of schema facets,
 * where each facet name maps to a collection of string values. Constructors and the package-level
 * setters build the tree by setting the parent, children, path, order and spec. The is- and get-
 * methods then read single facet values through getAttributeValue and memoize most results in
 * fields that start at an unset sentinel. Several answers depend on each other: isLocalized needs
 * isLocalizeable, locale nodes are the children of a localized node, and occurrence and precision
 * limits change when a node is localized. Display helpers walk the parent chain to build localized
 * paths and HTML icon markup.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.CommonAttributesEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Node implements INode
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The class is resolved once through classForName and kept in the static nodeClass, so later
     * reads reuse the same Class object.
     */
    private static Logger logger = Logger.getLogger( ((Node.nodeClass == null)
                                                     ?
                                                     (nodeClass = classForName("com.ibm.ccd.element.common.Node"))
                                                     :
                                                     Node.nodeClass).getName() );
    /**
     * Spec this node is attached to; getPath, isPrimaryKey and the allows- methods need it to be
     * set first, and _setSpec only accepts the first value.
     */
    protected ISpec m_spec;

    /**
     * Id of the spec that owns this node; isSharedNode compares it with the attached spec's id,
     * and it stays -1 until set.
     */
    protected int m_owningSpecId;
    protected NodeTypeEnum m_type;
    protected int m_nodeId;
    protected String m_relativePath;
    protected String m_name;        // Tail of m_relativePath; only used locally
    protected HashMap m_attributes; // a collection of Collections
    protected int m_companyId;
    /**
     * Set once getChildrenList has sorted m_children by order; _setOrder on a child clears it on
     * the parent so the next call sorts again.
     */
    protected boolean m_childrenSorted = false;
    protected int m_order;
    protected INode m_parent;
    protected ArrayList m_children;
    protected boolean m_processed = false; // by default not processed unless touched

    /**
     * The int caches use -2 as "not yet read", because -1 is the value stored when a facet is
     * absent or not a number.
     */
    protected int m_cachedPrecision = -2;
    protected String m_cachedCurrencySymbol = INode.UNSET_CURRENCYSYMBOL;
    protected BasicTypeEnum     m_cachedAttributeType = INode.UNSET_ATTR_TYPE;
    protected Boolean m_cachedEditable = INode.UNSET_EDITABLE;
    protected Boolean m_cachedLink = INode.UNSET_LINK;
    protected Boolean    m_cachedUnique       = INode.UNSET_UNIQUE;
    protected Boolean    m_cached_cascade       = INode.UNSET_CASCADE;
    protected Locale     m_cachedLocale       = INode.UNSET_LOCALE;
    protected String     m_cachedCountryCode       = INode.UNSET_COUNTRY_CODE;
    protected String     m_cachedDefaultValue       = INode.UNSET_DEFAULT_VALUE;
    protected String     m_cachedDisplayName       = INode.UNSET_DISPLAY_NAME;
    protected String     m_cachedHelpUrl            = INode.UNSET_HELP_URL;
    protected String     m_cachedLanguageCode       = INode.UNSET_LANGUAGE_CODE;
    protected String     m_cachedPattern            = INode.UNSET_PATTERN;
    protected String     m_cachedValidationRule     = INode.UNSET_VALIDATION_RULE;
    protected String     m_cachedValueRule          = INode.UNSET_VALUE_RULE;
    protected String     m_cachedNonPersistedAttributeRule = INode.UNSET_NON_PERSISTED_ATTRIBUTE_RULE;
    protected int        m_cachedMaxLength    = -2;
    protected int        m_cachedMaxOccur     = -2;
    protected int        m_cachedMinLength    = -2;
    protected int        m_cachedMinOccur     = -2;
    protected Boolean m_cachedHidden = INode.UNSET_HIDDEN;

    protected Boolean    m_cachedNonPersisted     = INode.UNSET_NON_PERSISTED; 

    protected int m_cached_occurrences_to_display = -2;
    /**
     * When true, the root, primary key, localizable, localized and locale-node answers are
     * computed once and reused for the life of the node.
     */
    protected boolean USE_AGGRESSIVE_CACHING = true;
    /**
     * Null means "not yet computed" for these caches; the first call fills them.
     */
    protected Boolean m_cached_isPrimaryKey = null;
    protected Boolean m_cached_isLocalizeable = null;
    protected Boolean m_cached_isRoot = null;
    protected Boolean m_cached_isLocaleNode = null;
    protected Boolean m_cached_isLocalized = null;
    /**
     * Holds the Class resolved for the logger name; it is static, so it is shared by every
     * instance.
     */
    static Class nodeClass;

    public String toString()
    {
        // Produces text such as "id [34] path [Spec/a/b]", and fails like getPath when the spec or
        // relative path is not set.
        return ("id [" +
                getId() +
                "] path [" +
                getPath() +
                "]");
    }

    public INode getParent()
    {
        return m_parent;
    }

    public boolean isAncestor(INode possibleParent)
    {
        // Walks up the parent chain one level per recursive call, comparing by reference. A root
        // argument counts only when it is the direct parent, because the second branch returns
        // false before the walk can reach it.
        if (possibleParent != null && possibleParent == getParent())
        {
            return true;
        } else if (possibleParent != null && possibleParent.isRoot())
        {
            return false;
        } else if (getParent() == null)
        {
            return false;
        } else
        {
            return getParent().isAncestor(possibleParent);
        }
    }

    public ArrayList getChildrenList()
    {
        // Returns the node's own list rather than a copy, so callers that modify it change this
        // node's children.
        if (m_childrenSorted)
        {
            return m_children;
        } else
        {
            m_childrenSorted = true;
            _sortChildren();
            return m_children;
        }
    }

    public INode getParentForSpecDrivenDisplay()
    {
        // A locale node sits under its localized node, so skipping one level puts it beside that
        // node's siblings in spec-driven views.
        if (isLocaleNode())
        {
            return getParent().getParent();
        } else
        {
            return getParent();
        }
    }

    public INode[] getChildrenForSpecDrivenDisplay(AustinContext context, Set allowed_locales)
    {
        return getChildrenForSpecDrivenDisplay(context, allowed_locales, true);
    }

    public INode[] getChildrenForSpecDrivenDisplay(AustinContext context, Set allowed_locales, boolean restrict_to_allowed_locales)
    {
        // Passing INode.EMPTY_ARRAY lets toArray build an array typed as INode[] of the right
        // size.
        return (INode[]) (getChildrenListForSpecDrivenDisplay(context, allowed_locales, restrict_to_allowed_locales).toArray(INode.EMPTY_ARRAY));
    }

    public ArrayList getChildrenListForSpecDrivenDisplay(AustinContext context, Set allowed_locales)
    {
        return getChildrenListForSpecDrivenDisplay(context, allowed_locales, true);
    }

    /**
     * Flattens localized children into their locale children, so a view shows one row per locale
     * instead of the localized wrapper.
     */
    public ArrayList getChildrenListForSpecDrivenDisplay(AustinContext context, Set allowed_locales, boolean restrict_to_allowed_locales)
    {
        ArrayList children = getChildrenList();

        // A localized or locale node's own children are returned unfiltered; this is the live list
        // from getChildrenList.
        if (isLocalized() || isLocaleNode())
        {
            return children;
        }

        ArrayList ret_val = new ArrayList();

        for (int i = 0; i < children.size(); i++)
        {
            INode child = (INode) children.get(i);
            // Null entries in the child list are skipped.
            if (null == child)
            {
                continue;
            }

            if (child.isLocalized())
            {
                ArrayList grandchildren = child.getChildrenList();
                int numgrand = grandchildren.size();

                for (int j = 0; j < numgrand; j++)
                {
                    INode grandchild = (INode) grandchildren.get(j);

                    try
                    {
                        // With restrict_to_allowed_locales false, every locale child is added;
                        // otherwise bDisplayNodeForLocale decides.
                        if ((restrict_to_allowed_locales)
                            ? grandchild.bDisplayNodeForLocale(context, allowed_locales)
                            : true)
                        {
                            ret_val.add(grandchild);
                        }
                    }
                    catch (AustinException etsEx)
                    {
                        // A locale child whose check throws is logged and left out, and the loop
                        // goes on with the rest.
                        logger.error(etsEx);
                    }
                }

            }
            else
            {
                ret_val.add(child);
            }
        }

        return ret_val;
    }

    public ArrayList getSiblingList()
    {
        // A node with no parent has no siblings, so it gets a fresh empty list; getOrderInSiblings
        // then finds nothing and returns -1.
        if (null == getParent())
        {
            return new ArrayList();
        }

        return getParent().getChildrenList();
    }

    public INode[] getChildren()
    {
        return (INode[]) (getChildrenList().toArray(INode.EMPTY_ARRAY));
    }

    public ISpec getSpec()
    {
        return m_spec;
    }

    public String getType()
    {
        return "node";
    }

    public ScriptContextEnum getScriptContextType()
    {
        return ScriptContextEnum.CURRENT_NODE_ENUM;
    }

    public NodeTypeEnum getNodeType()
    {
        return m_type;
    }

    public int getId()
    {
        return m_nodeId;
    }

    public int getOrder()
    {
        return m_order;
    }

    public String getPath()
    {
        // Both checks run before the path is built, so a node that is only half set up fails with
        // a clear message instead of a null in the path.
        if (getSpec() == null)
        {
            throw new AustinException("Node.getPath() called before calling Node.setSpec()");
        }
        if (getRelativePath() == null)
        {
            throw new AustinException("Node.getPath() called before calling Node.setRelativePath()");
        }

        // For spec "Spec" and relative path "a/b" this gives "Spec/a/b"; a root node gives just
        // "Spec".
        return isRoot()
               ? getSpec().getName()
               : (getSpec().getName() + "/" + getRelativePath());
    }

    public String getName()
    {
        // The name is the part after the last slash, computed lazily and cached until
        // _setRelativePath clears it; for "a/b/c" it is "c", and for "c" it is the whole path.
        if (m_name == null)
        {
            int slashIndex = m_relativePath.lastIndexOf("/");
            if (slashIndex != -1)
            {
                m_name = m_relativePath.substring(slashIndex + 1, m_relativePath.length());
            } else
            {
                m_name = m_relativePath;
            }
        }
        return m_name;
    }

    public String getRelativePath()
    {
        return m_relativePath;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public int getVersionId()
      throws AustinException
    {
        return m_spec.getVersionId();
    }

    public int getCurrentVersion()
      throws AustinException
    {
        return m_spec.getCurrentVersion();
    }

    public boolean isSharedNode()
    {
        // A node with no spec compares its owning id with -1, so a node whose owning id is also -1
        // counts as not shared.
        int specId = (m_spec != null) ? m_spec.getId() : -1;
        return (m_owningSpecId != specId);
    }

    public int getOwningSpecId()
    {
        return m_owningSpecId;
    }

    public String getFullId(IUnique obj)
    {
        // Joins the other object's id and this node's id with a pipe, so ids 12 and 34 give
        // "12|34"; getObjIdFromFullId and getIdFromFullId split that form.
        return obj.getId() + "|" + getId();
    }

    public static BasicTypeEnum getNodeTypeById(AustinContext context, int nodeId)
        throws AustinException
    {
        String[][] nodeTypeNames = QueryExec.getNodeTypeById(context,
            nodeId);
        // Takes the type name from the first column of the first row, so the query must return at
        // least one row.
        return BasicTypeEnum.getEnumFromDbName(nodeTypeNames[0][0]);
    }

    public static int getIdFromFullId(String fullId)
    {
        int pipeIndex = fullId.indexOf("|");
        if (pipeIndex < -1)
        {
            return Checks.NODE_ID_DEFAULT_VALUE;
        } else
        {
            // The id is parsed from the text after the pipe, so "12|34" gives 34, and text that
            // does not parse gives Checks.NODE_ID_DEFAULT_VALUE.
            return StringUtils.checkInt(fullId.substring(pipeIndex + 1),
                Checks.NODE_ID_DEFAULT_VALUE);
        }
    }

    public static String getFullPathFromId(AustinContext context, int specId,
        int nodeId, int versionId)
        throws AustinException
    {
        // The version id is passed for both version arguments, so the lookup covers a single
        // version.
        String[][] specNodeNames = QueryExec.getSpecNodeNameForNodeId(context,
            context.getCompanyId(), specId, nodeId, versionId, versionId);

        // Anything other than exactly one row, including none or several, counts as an unknown
        // node.
        if (specNodeNames == null || specNodeNames.length != 1)
        {
            throw new AustinException("Invalid node id: " + nodeId);
        }

        // Joins the first two columns of the single row with a slash to form the full path.
        return specNodeNames[0][0] + "/" + specNodeNames[0][1];
    }

    public static int getObjIdFromFullId(String fullId)
    {
        int pipeIndex = fullId.indexOf("|");
        // With no pipe the catalog default is returned; with a pipe, the text before it is parsed,
        // and if it does not parse the node default is returned. For example, "12|34" gives 12.
        if (pipeIndex < 0)
        {
            return Checks.CATALOG_ID_DEFAULT_VALUE;
        } else
        {
            return StringUtils.checkInt(fullId.substring(0, pipeIndex),
                Checks.NODE_ID_DEFAULT_VALUE);
        }
    }

    public HashMap getAttributes()
    {
        // The map is created lazily, so callers always get a non-null map that later puts write
        // into.
        if (m_attributes == null)
        {
            m_attributes = new HashMap();
        }
        return m_attributes;
    }

    public String getAttributeValue(String attrName)
        throws AustinException
    {
        HashMap attrs = getAttributes();
        // A key mapped to null, as setAttributeValue stores for a null value, reads the same as a
        // missing key.
        Collection val = (Collection) attrs.get(attrName);

        if (val != null)
        {
            // Exactly one value is required; an empty collection throws just as two or more values
            // do, and the cached getters turn that failure into their fallback.
            if (val.size() == 1)
            {
                return (String) val.iterator().next();
            } else
            {
                throw new AustinException("Too many values returned by Node for "
                    + attrName);
            }
        } else
        {
            return null;
        }
    }

    public ArrayList getAttributeValues(String attrName)
    {
        ArrayList retVal = null;
        HashMap attrs = getAttributes();
        Collection val = (Collection) attrs.get(attrName);

        if (val == null)
        {
            // A missing facet gives a new empty list, so callers need not check for null.
            retVal = new ArrayList();
        } else if (val instanceof ArrayList)
        {
            // A stored ArrayList is returned as is, so changes to it change the node's attributes;
            // other collections, such as the HashSet from setAttributeValues, are copied into a
            // new list.
            retVal = (ArrayList) val;
        } else
        {
            retVal = new ArrayList(val);
        }
        return retVal;
    }

    public static boolean isSingleValued(SchemaFacetEnum schemaFacet)
    {
        // Compares the facet's number with a fixed list of case labels; numbers not listed count
        // as multi-valued.
        switch (schemaFacet.num)
        {
        case 0:
        case 1:
        case 5:
        case 8:
        case 9:
        case 12:
        case 15:
        case 17:
        case 20:
        case 22:
        case 23:
        case 24:
        case 25:
        case 28:
        case 30:
        case 31:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
        case 39:
        case 40:
        case 41:
        case 42:
        case 43:
        case 44:
        case 47:
        case 48:
        case 51:
        case 52:
        case 53:
            return true;

        default:
            return false;
        }
    }

    public String getAttrValueUsingRelativePathAttr(String pathWithoutStartingSlash)
        throws AustinException
    {
        // The argument is appended straight after this node's full path, so whatever separates
        // them must already be part of it.
        return getSpec().getAttrValueUsingPathAttr(this.getPath() +
                pathWithoutStartingSlash);
    }

    public Set getAttrValuesUsingRelativePathAttr(String pathWithoutStartingSlash)
        throws AustinException
    {
        return getSpec().getAttrValuesUsingPathAttr(this.getPath() +
                pathWithoutStartingSlash);
    }

    public boolean isPrimaryKeyCandidate()
    {
        boolean ret_val = false;
        common.enum_.Enum et =
            SpecTypeEnum.getEnumFromDbName(getSpec().getType());

        // only spec types 1 and 4 support primary keys
        if (null != et &&
            (1 == et.num ||
             4 == et.num))
        {
            // A candidate must have a parent, no children and no grandparent, that is, a leaf
            // directly under a top-level node; for example, Root/Id qualifies, but Root/Group/Id
            // does not.
            boolean no_parent = (null == this.getParent());
            boolean no_children = (this.getChildren().length == 0);
            boolean no_grandparents = true;

            if (!no_parent)
            {
                no_grandparents = (this.getParent().getParent() == null);
            }

            ret_val = (!no_parent && no_children && no_grandparents);
        }

        return ret_val;
    }

    /**
     * This method assumes the input is of the form SchemaFacetEnum.DISPLAY_NAME_ENUM.db
     * by returning whether it ends with "_display_name"
     */
    public static boolean isAttributeDisplayName(String attributeDbName)
    {
        // A null name is treated as "not a display-name attribute" instead of failing.
        if (null == attributeDbName)
        {
            return false;
        } else
        {
            return attributeDbName.endsWith("_display_name");
        }
    }

    /**
         Checks if the given string is a valid Node name. If the name is valid,
         this method returns null, and returns an error message otherwise.

         @param name The name we are checking
         @return null if the name is valid, or an error message otherwise
     */
    public static String isNameValid(AustinContext context, String name)
    {
        // The list itself is passed into the error message so the user can see which characters
        // are not allowed.
        String invalidChars = "[]{}:\\\\/\"\'#@<>,*|"; // needs to be escaped
        if (!StringUtils.checkValidChars(name, invalidChars))
        {
            // Returns the message at once, so the reserved-name check below runs only for names
            // made of allowed characters.
            return (context.getMessage(ResourceList.SPEC_INFO_NAME_INVALID,
                    new Object[]{name, invalidChars}));
        }

        // make sure that the name is not the full path or level category attribute name
        try
        {
            if (name.equals(CategorySpecAttrib.
                            getCategoryAttributeDisplayString(
                                CategoryAttributeEnum.PATH_FULL_PATH_ENUM)) ||
                name.equals(CategorySpecAttrib.
                            getCategoryAttributeDisplayString(
                                CategoryAttributeEnum.LEVEL_ENUM)))
            {
                return (context.getMessage(ResourceList.SPEC_INFO_NAME_INVALID,
                        new Object[]{name, invalidChars}));
            }
        }
        catch (Exception ex)
        {
            // If the reserved names cannot be looked up, the error is logged and the name is
            // accepted.
            logger.error(ex);
        }
        return null;
    }

    public boolean isRoot()
    {
        // Compared by reference, since NodeTypeEnum values are used here as single shared
        // instances.
        if (!USE_AGGRESSIVE_CACHING || m_cached_isRoot == null)
        {
            m_cached_isRoot = new Boolean(NodeTypeEnum.ROOTNODE_ENUM ==
                    this.getNodeType());
        }
        return m_cached_isRoot;
    }

    public boolean isLeaf()
    {
        // getChildren sorts the children if needed and copies them to an array just to count them.
        INode[] leaves = getChildren();
        return leaves.length == 0;
    }

    public boolean isSequence()
        throws AustinException
    {
        common.enum_.Enum t = getAttrType();

        if (null == t)
        {
            // default when the attribute type is not set
            return false;
        }
        return BasicTypeEnum.SEQUENCE_ENUM.num == t.num;
    }

    public boolean isPrimaryKey()
        throws AustinException
    {
        // The spec's first primary-key value is matched against this node's id as text or its full
        // path, so either "34" or "Spec/a" marks node 34 at path "Spec/a".
        if (!USE_AGGRESSIVE_CACHING || m_cached_isPrimaryKey == null)
        {
            boolean isPK = false;
            ArrayList list =
                getSpec().getAttributeValues(CommonAttributesEnum.
                    PRIMARY_KEY_ENUM.
                    db);
            // A spec with no primary-key values, or a null first value, means no node is the key,
            // and that answer is cached too.
            if (list == null || list.size() < 1)
            {
                m_cached_isPrimaryKey = new Boolean(false);
            } else
            {
                String pkValue = (String) list.get(0);
                if (pkValue == null)
                {
                    m_cached_isPrimaryKey = new Boolean(false);
                } else
                {
                    isPK = (pkValue.equals("" + getId()) ||
                        pkValue.equals(getPath()));
                    m_cached_isPrimaryKey = new Boolean(isPK);
                }
            }
        }
        return m_cached_isPrimaryKey;
    }

    public boolean isUnique()
    {
        try
        {
            // Only the exact string "yes" counts; "Yes" or any other value gives false, and a
            // facet with several values also caches false.
            if (m_cachedUnique == null)
            {
                String value = getAttributeValue(SchemaFacetEnum.UNIQUE_ENUM.db);
                m_cachedUnique =
                        new Boolean((value != null &&
                                     "yes".
                                     equals(value)) ? true : false);
            }

            return m_cachedUnique;
        }
        catch (AustinException etsEx)
        {
            m_cachedUnique = new Boolean(false);
            return m_cachedUnique;
        }
    }

    public boolean isEditable()
    {
        try
        {
            if (m_cachedEditable == null)
            {
                // Any value other than exactly "yes" turns editing off.
                String value = getAttributeValue(SchemaFacetEnum.EDITABLE_ENUM.db);
                // The default value of Editable is Yes. So, if the value is not
                // present, we keep m_cachedEditable as true.
                m_cachedEditable =
                        new Boolean((value == null ||
                                     "yes".
                                     equals(value)) ? true : false);
            }

            return m_cachedEditable;
        }
        catch (AustinException etsEx)
        {
            logger.error(etsEx);
            m_cachedEditable = new Boolean(false);
            return m_cachedEditable;
        }
    }

    public boolean isLink()
    {
        try
        {
            // Only the facet lookup is cached; isLinkable is asked again on each call, so a node
            // that later becomes localized stops being a link.
            if (m_cachedLink == null)
            {
                String value = getAttributeValue(SchemaFacetEnum.LINK_TO_CATALOG_ENUM.db);
                m_cachedLink =
                        new Boolean((value != null &&
                                     "yes".
                                     equals(value)) ? true : false);
            }
        }
        catch (AustinException etsEx)
        {
            m_cachedLink = new Boolean(false);
        }

        return (isLinkable() && m_cachedLink);
    }

    public boolean isRequired()
        throws AustinException
    {
        // A missing min-occurrence facet reads as -1, which is not 0, so this returns true for
        // such a node unless ensureNodeAttributes filled in "0".
        return 0 != getMinOccurrence();
    }

    public boolean isCalculated()
        throws AustinException
    {
        // A node counts as calculated when its value comes from a sequence or from either kind of
        // rule instead of user input.
        return isSequence() || hasValueRule() || hasNonPersistedAttributeRule();
    }

    public boolean hasPattern()
        throws AustinException
    {
        return !StringUtils.isEmpty(getPattern());
    }

    public boolean hasValueRule()
        throws AustinException
    {
        return !StringUtils.isEmpty(getValueRule());
    }

    public boolean hasNonPersistedAttributeRule()
        throws AustinException
    {
        return !StringUtils.isEmpty(getNonPersistedAttributeRule());
    }

    public boolean isGrouping()
        throws AustinException
    {
        // The root counts as a grouping whatever its type facet says.
        return (BasicTypeEnum.GROUPING_ENUM.equals(getAttrType()) || isRoot());
    }

    public boolean isValidated()
        throws AustinException
    {
        return !StringUtils.isEmpty(getValidationRule());
    }

    public boolean isLinkable()
    {
        try
        {
            // localized nodes cannot be linked
            return getSpec().isLinkable() && !isLocalized();
        }
        catch (Exception ex)
        {
            logger.error(ex);

            return false;
        }
    }

    public boolean allowsUniqueness()
    {
        // primary key and localized nodes cannot be unique
        try
        {
            return getSpec().allowsUniqueness() && !isPrimaryKey() &&
                !isLocalized();
        }
        catch (Exception ex)
        {
            logger.error(ex);

            return false;
        }
    }

    public boolean allowsEditability()
    {
        try
        {
            return getSpec().allowsEditability();
        }
        catch (Exception ex)
        {
            logger.error(ex);

            return false;
        }
    }

    public boolean allowsCascade()
    {
        try
        {
            // Cascading is offered only on localized nodes; isCascade applies the same check to
            // the stored facet.
            return isLocalized();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();

            return false;
        }
    }

    public boolean allowsNonPersisted()
    {
        try
        {
            return getSpec().allowsNonPersisted();
        }
        catch (Exception ex)
        {
            logger.error(ex);

            return false;
        }
    }

    public boolean allowsHidden()
    {
        try
        {
            return getSpec().allowsHidden();
        }
        catch (Exception ex)
        {
            logger.error(ex);

            return false;
        }
    }

    public boolean isHidden()
    {
        try
        {
            if (m_cachedHidden == null)
            {
                // Only an exact "yes" hides the node; any other value, or an error, leaves it
                // visible.
                String value = getAttributeValue(SchemaFacetEnum.HIDDEN_ENUM.db);
                // The default value of hidden is no. So, if the value is not
                // present, we keep m_cachedHidden as false.
                m_cachedHidden =
                        new Boolean("yes".
                                    equals(value) ? true : false);
            }

            return m_cachedHidden;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            m_cachedHidden = new Boolean(false);
            return m_cachedHidden;
        }
    }

    public boolean isNonPersisted()
    {
        try
        {
            if (m_cachedNonPersisted == null)
            {
                // Same rule as isHidden: only "yes" marks the node non-persisted, and failures
                // give false.
                String value =
                        getAttributeValue(SchemaFacetEnum.NON_PERSISTED_ENUM.db);
                m_cachedNonPersisted =
                        new Boolean("yes".
                                    equals(value) ? true : false);
            }

            return m_cachedNonPersisted;
        }
        catch (Exception ex)
        {
            logger.error(ex);
            m_cachedNonPersisted = new Boolean(false);
            return m_cachedNonPersisted;
        }
    }

    public boolean isCascade()
    {
        try
        {
            if (m_cached_cascade == null)
            {
                String val = getAttributeValue(SchemaFacetEnum.CASCADE_ENUM.db);
                // The facet alone is not enough; the node must also be localized, matching
                // allowsCascade.
                m_cached_cascade =
                        new Boolean(("yes".equals(val) &&
                                     isLocalized()));
            }

            return m_cached_cascade.booleanValue();
        }
        catch (AustinException ex)
        {
            m_cached_cascade = new Boolean(false);
            return m_cached_cascade.booleanValue();
        }
    }

    public boolean isLocalizeable()
    {
        if (!USE_AGGRESSIVE_CACHING || m_cached_isLocalizeable == null)
        {
            boolean isLocalizable = false;
            try
            {
                // With no spec, the node stays not localizable and that false is cached.
                if (this.getSpec() != null)
                {
                    // All of these must hold: the spec supports and uses localization, the node is
                    // not the primary key, root or a locale node, has a parent, and neither it nor
                    // its parent is of period type.
                    isLocalizable =
                            this.getSpec().isLocalizeable() &&
                            this.getSpec().isLocalized() &&
                            (!isPrimaryKey()) && (!isRoot()) &&
                            (!isLocaleNode()) &&
                            BasicTypeEnum.PERIOD_ENUM != this.getAttrType() &&
                            (null != this.getParent()) &&
                            BasicTypeEnum.PERIOD_ENUM !=
                            this.getParent().getAttrType();
                }
            }
            catch (Exception e)
            {
                logger.error(e);
            }
            m_cached_isLocalizeable = new Boolean(isLocalizable);
        }
        return m_cached_isLocalizeable.booleanValue();
    }

    public boolean isLocalized()
    {
        if (!USE_AGGRESSIVE_CACHING || m_cached_isLocalized == null)
        {
            try
            {
                String val =
                    getAttributeValue(SchemaFacetEnum.LOCALIZED_ENUM.
                        db);
                // A "yes" facet counts only when isLocalizeable also agrees, so setting the facet
                // on a primary key or root node has no effect.
                m_cached_isLocalized =
                        new Boolean("yes".equals(val) &&
                                    this.isLocalizeable());
            }
            catch (Exception e)
            {
                logger.error(e);
            }
        }
        return m_cached_isLocalized.booleanValue();
    }

    public boolean isLocaleNode()
    {
        if (!USE_AGGRESSIVE_CACHING || m_cached_isLocaleNode == null)
        {
            // Locale nodes are recognised only by position: any non-root node whose parent is
            // localized is one.
            m_cached_isLocaleNode =
                    new Boolean(!this.isRoot() && this.getParent() != null &&
                                this.getParent().isLocalized());
        }
        return m_cached_isLocaleNode.booleanValue();
    }

    public boolean isModifiable()
        throws AustinException
    {
        return isEditable();
    }

    public BasicTypeEnum getAttrType()
        throws AustinException
    {
        // The cache is tested by reference against the UNSET sentinel, which is null, so an
        // absent type facet is read again on each call.
        if (m_cachedAttributeType == INode.UNSET_ATTR_TYPE)
        {
            m_cachedAttributeType =
                    BasicTypeEnum.getEnumFromDbName(getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db));
        }

        return m_cachedAttributeType;
    }

    public String getPattern()
        throws AustinException
    {
        // The String caches compare by reference with their INode sentinel, so a facet that is
        // absent and read back as null is looked up again on each call.
        if (m_cachedPattern == INode.UNSET_PATTERN)
        {
            m_cachedPattern =
                    getAttributeValue(SchemaFacetEnum.PATTERN_ENUM.db);
        }

        return m_cachedPattern;
    }

    public String getValueRule()
        throws AustinException
    {
        if (m_cachedValueRule == INode.UNSET_VALUE_RULE)
        {
            m_cachedValueRule =
                    getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db);
        }

        return m_cachedValueRule;
    }

    public String getNonPersistedAttributeRule()
        throws AustinException
    {
        if (m_cachedNonPersistedAttributeRule ==
            INode.UNSET_NON_PERSISTED_ATTRIBUTE_RULE)
        {
            m_cachedNonPersistedAttributeRule =
                    getAttributeValue(SchemaFacetEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM.db);
        }

        return m_cachedNonPersistedAttributeRule;
    }

    public String getValidationRule()
        throws AustinException
    {
        if (m_cachedValidationRule == INode.UNSET_VALIDATION_RULE)
        {
            m_cachedValidationRule =
                    getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db);
        }

        return m_cachedValidationRule;
    }

    public int getLength()
        throws AustinException
    {
        // Length means the maximum length; there is no separate length facet.
        return getMaxLength();
    }

    public int getMinLength()
        throws AustinException
    {
        if (m_cachedMinLength == -2)
        {
            // A missing or non-numeric facet is cached as -1; nodes built by the constructors have
            // maxLength "3000" but no minLength default.
            m_cachedMinLength =
                    StringUtils.checkInt(getAttributeValue(SchemaFacetEnum.MINLENGTH_ENUM.db),
                                         -1);
        }

        return m_cachedMinLength;
    }

    public int getMaxLength()
        throws AustinException
    {
        if (m_cachedMaxLength == -2)
        {
            m_cachedMaxLength =
                    StringUtils.checkInt(getAttributeValue(SchemaFacetEnum.MAXLENGTH_ENUM.db),
                                         -1);
        }

        return m_cachedMaxLength;
    }

    public int getMinOccurrence()
        throws AustinException
    {
        if (m_cachedMinOccur == -2)
        {
            // Reads as -1 when the facet is absent or not a number, before the localized override
            // below.
            int minOccur =
                StringUtils.checkInt(getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.
                    db), -1);

            // a localized node with locale children is always required
            if (isLocalized() && m_children.size() > 0)
            {
                minOccur = 1;
            }

            m_cachedMinOccur = minOccur;
        }

        return m_cachedMinOccur;
    }

    public int getMaxOccurrence()
        throws AustinException
    {
        if (m_cachedMaxOccur == -2)
        {
            // A localized node holds one value per locale child, so its own maximum is forced to 1
            // whatever the facet says.
            int maxOccur =
                StringUtils.checkInt(getAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.
                    db), -1);

            if (isLocalized())
            {
                maxOccur = 1;
            }

            m_cachedMaxOccur = maxOccur;
        }

        return m_cachedMaxOccur;
    }

    public String getCurrencySymbol()
        throws AustinException
    {
        if (m_cachedCurrencySymbol == INode.UNSET_CURRENCYSYMBOL)
        {
            // the currency symbol defaults to "" when not set
            m_cachedCurrencySymbol =
                    StringUtils.checkString(getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.
                    db), "");
        }

        return m_cachedCurrencySymbol;
    }

    public int getPrecision()
        throws AustinException
    {
        if (m_cachedPrecision == -2)
        {
            // A localized node always reports a precision of 2, whatever the facet holds.
            int precision =
                StringUtils.checkInt(getAttributeValue(SchemaFacetEnum.PRECISION_ENUM.
                    db), -1);

            if (isLocalized())
            {
                precision = 2;
            }

            m_cachedPrecision = precision;
        } else
        {
            // Re-read each time, since the facet can be written without resetting this cache.
            m_cachedPrecision = isLocalized() ? 2 :
                    StringUtils.checkInt(getAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db),
                                         -1);
        }

        return m_cachedPrecision;
    }

    public int getOccurrencesToDisplay()
        throws AustinException
    {
        if (m_cached_occurrences_to_display == -2)
        {
            // -1 means the facet is absent or not a number.
            String val =
                getAttributeValue(SchemaFacetEnum.OCCURRENCES_TO_DISPLAY_ENUM.
                    db);

            m_cached_occurrences_to_display = StringUtils.checkInt(val, -1);
        }

        return m_cached_occurrences_to_display;
    }

    public String getLanguageCode()
        throws AustinException
    {
        if (INode.UNSET_LANGUAGE_CODE == m_cachedLanguageCode)
        {
            // A missing language code becomes "", so getLocale can always build a Locale from it.
            m_cachedLanguageCode =
                    StringUtils.checkString(getAttributeValue(SchemaFacetEnum.LANGUAGE_CODE_ENUM.
                    db), "");
        }

        return m_cachedLanguageCode;
    }

    public String getCountryCode()
        throws AustinException
    {
        if (INode.UNSET_COUNTRY_CODE == m_cachedCountryCode)
        {
            // A missing country code becomes "", so getLocale can always build a Locale from it.
            m_cachedCountryCode =
                    StringUtils.checkString(getAttributeValue(SchemaFacetEnum.COUNTRY_CODE_ENUM.
                    db), "");
        }

        return m_cachedCountryCode;
    }

    public Locale getLocale()
    {
        try
        {
            if (INode.UNSET_LOCALE == m_cachedLocale)
            {
                // Both codes come from facets on this node, so language "fr" and country "FR" give
                // fr_FR, and empty codes give an empty Locale.
                m_cachedLocale = new Locale(getLanguageCode(), getCountryCode());
            }
        }
        catch (AustinException etsEx)
        {
            // Any failure while reading the codes caches INode.INVALID_LOCALE instead of throwing.
            m_cachedLocale = INode.INVALID_LOCALE;
        }

        return m_cachedLocale;
    }

    public String getDisplayName()
        throws AustinException
    {
        if (m_cachedDisplayName == INode.UNSET_DISPLAY_NAME)
        {
            m_cachedDisplayName =
                    getAttributeValue(SchemaFacetEnum.DISPLAY_NAME_ENUM.db);
        }

        return m_cachedDisplayName;
    }

    public String getHelpURL()
        throws AustinException
    {
        if (m_cachedHelpUrl == INode.UNSET_HELP_URL)
        {
            m_cachedHelpUrl =
                    getAttributeValue(SchemaFacetEnum.HELP_URL_ENUM.db);
        }

        return m_cachedHelpUrl;
    }

    /**
         Return the display name for this node

         @param context The current context
         @return The display name to be shown to the user
         @exception common.error.AustinException
     */
    public String getEntryNodeDisplayName(AustinContext context)
        throws AustinException
    {
        String displayName = "";
        if (isLocaleNode())
        {
            // For localized nodes, return the parent node's display
            // name and the locale name
            INode parentNode = this.getParent();
            Locale entryDisplayLocale =
                UtilBean.getEntryDisplayLocale(context);
            displayName =
                    parentNode.getDisplayNameForLocale(entryDisplayLocale);
            if (StringUtils.isEmpty(displayName))
            {
                displayName = parentNode.getName();
            }

            Locale locale_specific_to_node = getLocale();

            if (null != locale_specific_to_node)
            {
                // For a parent named "Title" and locale fr_FR this gives "Title (fr_FR)".
                displayName += (" (" +
                                getDisplayStringForLocale(locale_specific_to_node) +
                                ")");
            }
        } else
        {
            // For other nodes, return the locale-specific display name,
            // then the plain display name, then the node name
            displayName = "";
            Locale entryDisplayLocale =
                UtilBean.getEntryDisplayLocale(context);
            if (null != entryDisplayLocale)
            {
                displayName =
                        this.getDisplayNameForLocale(entryDisplayLocale);
            }
            if (StringUtils.isEmpty(displayName))
            {
                displayName = this.getDisplayName();
            }

            if (StringUtils.isEmpty(displayName))
            {
                displayName = this.getName();
            }
        }
        return displayName;
    }

    public String getDefaultValue()
        throws AustinException
    {
        if (m_cachedDefaultValue == INode.UNSET_DEFAULT_VALUE)
        {
            m_cachedDefaultValue =
                    getAttributeValue(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db);
        }

        return m_cachedDefaultValue;
    }

    protected String getLocalePath(Locale locale)
    {
        // Builds the same path that getLocaleNode looks up, for example "Spec/a/Title/fr_FR".
        String locale_path = this.getPath() + "/" + locale.toString();

        return locale_path;
    }

    private static String getDisplayStringForLocale(Locale locale)
    {
        // The display text is just the locale's code form, such as "fr_FR", not a translated
        // language name.
        String display_string = locale.toString();

        return display_string;
    }

    public String getDisplayNameForLocale(Locale locale)
        throws AustinException
    {
        if (null == locale)
        {
            return null;
        }

        // Looks up a facet named after the locale code, for example "fr_FR_display_name" for
        // fr_FR.
        String display_name =
            getAttributeValue(locale.toString() +
                              "_display_name");

        if (StringUtils.isEmpty(display_name) && isLocalized())
        {
            // Fall back to the locale node's display name, or the node's own display name
            INode locale_node = getLocaleNode(locale);

            // If no locale child exists, the plain display name gets the code appended without a
            // space, for example "Title(fr_FR)".
            display_name = (null == locale_node)
                           ?
                           (getDisplayName() + "(" +
                            getDisplayStringForLocale(locale) + ")")
                           : locale_node.getDisplayName();
        }

        return display_name;
    }

    public Set getLocales(AustinContext context)
        throws AustinException
    {
        return getSpec().getLocales(context);
    }

    public INode getLocaleNode(Locale locale)
    {
        // A node that is not localized is its own node for every locale, even for a null locale.
        if (!isLocalized())
        {
            return this;
        }

        if (null == locale)
        {
            return null;
        }

        String locale_path = this.getPath() + "/" + locale.toString();
        ISpec spec = this.getSpec();
        // The locale child is looked up by full path in the spec, for example
        // "Spec/a/Title/fr_FR"; the result is whatever the spec returns for that path.
        INode ret_val = spec.getINode(locale_path);

        return ret_val;
    }

    public String getHTMLForAttributes(AustinContext context)
        throws AustinException
    {
        return getHTMLForAttributes(context, this.isRequired());
    }

    public String getHTMLForAttributes(AustinContext context,
                                       boolean required)
        throws AustinException
    {
        // The required icon comes first, then the unique icon; a node with neither starts with an
        // empty string.
        String attributeHTML =
            "" +
            ((required)
             ? ("&nbsp;" +
                context.getImageString(ResourceList.COMMON_IMAGE_REQUIRED,
                                       context.getMessage(ResourceList.GENERAL_INFO_REQUIRED).
                                       toString(), 16, 16,
                                       "absmiddle", 0))
             : "") +
            ((this.isUnique())
             ? ("&nbsp;<img src='/images/newlook/node_attrib_unique.gif' alt='" +
                SchemaFacetEnum.UNIQUE_ENUM.
                toString(context) +
                "'width=16 height=16 align='absmiddle' border='0'>")
             : "");

        String validation_rule =
            getValidationRule();
        String value_rule = getValueRule();
        String non_persisted_attribute_rule = getNonPersistedAttributeRule();
        String pattern = getPattern();
        String alt_text = "";

        // Each rule that is present adds its label, a newline, the rule text and a newline, in
        // this order: validation, value, non-persisted, pattern.
        if (!StringUtils.isEmpty(validation_rule))
        {
            alt_text += (SchemaFacetEnum.VALIDATION_RULE_ENUM.
                         toString(context) + ":\n" + validation_rule +
                         "\n");
        }

        if (!StringUtils.isEmpty(value_rule))
        {
            alt_text += (SchemaFacetEnum.VALUE_RULE_ENUM.
                         toString(context) + ":\n" + value_rule + "\n");
        }

        if (!StringUtils.isEmpty(non_persisted_attribute_rule))
        {
            alt_text += (SchemaFacetEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM.
                         toString(context) + ":\n" +
                         non_persisted_attribute_rule + "\n");
        }

        if (!StringUtils.isEmpty(pattern))
        {
            alt_text += (SchemaFacetEnum.PATTERN_ENUM.
                         toString(context) + ":\n" + pattern + "\n");
        }

        if (0 < alt_text.length())
        {
            // The text is escaped for HTML before it goes into the single-quoted alt attribute, so
            // quotes and angle brackets in rule text do not end the attribute.
            attributeHTML += ("&nbsp;<img src='/images/newlook/node_attrib_validation.gif' alt='" +
                              StringUtils.escapeForHTML(alt_text) +
                              "'width=16 height=16 align='absmiddle' border='0'>");
        }

        return attributeHTML;
    }

    public int getOrderInSiblings()
    {
        List siblings = getSiblingList();
        for (int i = 0; i < siblings.size(); i++)
        {
            // Compared by reference, and the sibling list is sorted by order first, so the result
            // is this node's position in that sorted order.
            if (siblings.get(i) == this)
            {
                return i;
            }
        }
        return -1;
    }

    public boolean getProcessed()
    {
        return m_processed;
    }

    public String getFullLocalizedPath(IContainer container,
                                       AustinContext context)
        throws AustinException
    {
        // The container name and the localized path are joined with a colon, for example
        // "MyCatalog:Root/Group/Title (fr_FR)".
        return (container.getName() + ":" + getLocalizedPath(context));
    }

    public String getLocalizedPath(AustinContext context)
        throws AustinException
    {
        if ((null == this.getParent()))
        {
            // Since top, or root, nodes cannot be localized, use the default name
            return this.getEntryNodeDisplayName(context);
        } else
        {
            // Goes up through getParentForSpecDrivenDisplay, so a locale node skips its localized
            // parent, whose display name already appears in its own entry name.
            return this.getParentForSpecDrivenDisplay().getLocalizedPath(context) +
                    "/" + this.getEntryNodeDisplayName(context);
        }
    }

    public boolean bDisplayNodeForLocale(AustinContext context, Set allowed_locales)
        throws AustinException
    {
        // Only locale nodes are filtered; every other node is always shown.
        if (!isLocaleNode())
        {
            return true;
        }

        // An allowed set that is null or empty means no limit from this argument.
        if (null != allowed_locales && (!allowed_locales.isEmpty()) &&
            !allowed_locales.contains(this.getLocale()))
        {
            return false;
        }

        boolean ret_val = true;
        Set user_locales =
            UtilBean.restrictEntryDisplayToSelectedLocales(context);

        // The user's selected locales filter too; an empty selection means no limit from this
        // step.
        if (user_locales.size() > 0 && !user_locales.contains(this.getLocale()))
        {
            ret_val = false;
        }

        return (ret_val);
    }

    protected static Locale getLocaleFromDisplayName(String node_name)
    {
        if (null == node_name)
        {
            return null;
        }

        // The name must end with "_display_name", as isAttributeDisplayName checks;
        // "fr_FR_display_name" becomes "fr_FR".
        String locale_str = node_name.substring(0, node_name.length() -
                "_display_name".length());

        return LocaleUtils.getLocaleFromLocaleString(locale_str);
    }

    protected void setAttributeValue(String key, String value)
    {
        if (value == null)
        {
            // A null value stores a null mapping rather than removing the key, so containsKey
            // stays true and ensureNodeAttributes will not replace it.
            getAttributes().put(key, null);
        } else
        {
            // A single value is wrapped in a one-element list, which is the shape
            // getAttributeValue expects.
            ArrayList values = new ArrayList();
            values.add(value);
            getAttributes().put(key, values);
        }
    }

    protected void setAttributeValues(String key, HashSet values)
    {
        if (values == null)
        {
            getAttributes().put(key, null);
        } else
        {
            // The given set itself is stored, so later changes to it by the caller show through
            // getAttributeValues.
            getAttributes().put(key, values);
        }
    }

    protected void _sortChildren()
    {
        Collections.sort(m_children, NodeComparator.inst);
    }

    /**
     * Fills in defaults only for keys that are missing, so values already present, even null ones,
     * are kept; none of the cached getters are reset here.
     */
    public void ensureNodeAttributes()
        throws AustinException
    {
        if (!getAttributes().containsKey(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db))
        {
            setAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db,
                              "1");
        }
        if (!getAttributes().containsKey(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db))
        {
            setAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db,
                              "0");
        }
        if (!getAttributes().containsKey(SchemaFacetEnum.MAXLENGTH_ENUM.db))
        {
            setAttributeValue(SchemaFacetEnum.MAXLENGTH_ENUM.db,
                              "3000");
        }
        if (!getAttributes().containsKey(SchemaFacetEnum.TYPE_ENUM.db))
        {
            setAttributeValue(SchemaFacetEnum.TYPE_ENUM.db,
                              BasicTypeEnum.STRING_ENUM.db);
        }
    }

    void _setOrder(int o)
    {
        // Changing a child's order makes its parent's sorted list out of date, so the parent's
        // flag is cleared to make getChildrenList sort again.
        m_order = o;

        // Mark the parent's children list as dirty
        if (m_parent != null)
        {
            ((Node) m_parent).m_childrenSorted = false;
        }
    }

    protected void _setParent(INode p)
    {
        m_parent = p;
    }

    /**
     * Duplicates are found with contains, which compares with equals, so adding the same node
     * twice is ignored; a new child also takes this node as its parent.
     */
    void _addChild(Node node)
    {
        if (null != node)
        {
            if (!m_children.contains(node))
            {
                m_children.add(node);
                node._setParent(this);
            }
        }
    }

    void _setSpec(ISpec s)
    {
        // Only the first spec is kept; later calls do nothing once a spec is set.
        if (m_spec == null)
        {
            m_spec = s;
        }
    }

    void _setRelativePath(String p)
    {
        m_relativePath = p;
        // Invalidate the name of this node so that we recompute
        // the new name using the new path
        m_name = null;
    }

    void _setNodeType(NodeTypeEnum eType)
    {
        m_type = eType;
    }

    void _setOwningSpecId(int specId)
    {
        m_owningSpecId = specId;
    }

    void _setAttributes(HashMap attrs)
    {
        m_attributes = attrs;
    }

    /**
     * Children are allowed under groupings, including the root, and under localized nodes, which
     * hold their locale nodes.
     */
    public boolean canContainChildren()
      throws AustinException
    {
      return this.isGrouping() || isLocalized();
    }

    /**
     * Starts with no spec, id, order or type set, and an empty child list; the attribute map is
     * created with the default facets.
     */
    Node()
      throws AustinException
    {
        m_spec = null;
        m_name = null;
        m_relativePath = null;
        m_owningSpecId = -1;

        m_parent = null;
        m_children = new ArrayList();
        m_nodeId = -1;
        m_order = -1;
        m_type = null;
        ensureNodeAttributes();
    }

    Node(int nodeId, String name, String eTypeDBName, HashMap attributes,
         int specId)
      throws AustinException
    {
        this();
        m_relativePath = name;
        m_name = null;
        m_nodeId = nodeId;
        m_type = NodeTypeEnum.getEnumFromDbName(eTypeDBName);
        m_owningSpecId = specId;
        // The given map replaces the one the no-argument constructor set up, and
        // ensureNodeAttributes then adds any missing defaults to it, so the caller's map is
        // changed in place; a null map is replaced by a new one.
        m_attributes = attributes;
        ensureNodeAttributes();
    }

    private static class NodeComparator
        implements Comparator
    {
        /**
         * Sorts by ascending order value; equal orders return 0, and because Collections.sort is
         * stable those children keep their insertion order.
         */
        public int compare(Object o1,
                           Object o2)
        {
            int o1Order = ((INode) o1).getOrder();
            int o2Order = ((INode) o2).getOrder();

            if (o1Order > o2Order)
            {
                return 1;
            } else if (o1Order < o2Order)
            {
                return -1;
            } else
            {
                return 0;
            }
        }

        public static NodeComparator inst = new NodeComparator();

        public boolean equals(Object obj)
        {
            return false;
        }
    }

    // Resolves a class by name for the logger initialization
    static Class classForName(String className)
    {
      // A missing class is reported as a NoClassDefFoundError carrying the original message, so
      // static initialization fails with an Error.
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }
}
