/*
 * Builds a tree of schema nodes on a mutable spec, turning XSD elements, attributes and child text
 * into spec nodes that carry type and facet attribute values. Element children (addChildNode),
 * attributes and child text are all created by _addChildNode. It makes the spec node under this
 * node's path, stores minOccurs and maxOccurs as attribute values, and passes down per-path type
 * counts, the repetition limit and the required-by link. Attributes and child text then get their
 * type and facets from _setTypeAndFacets. The repetition limit must be set on the root before
 * children are added, because each child copies it when it is created.
 */
package com.ibm.ccd.content.impexp.xml_schema.impl.ccd;

import com.ibm.ccd.content.impexp.xml_schema.XSDQualifiedName;
import com.ibm.ccd.content.impexp.xml_schema.impl.generic.SimpleXSDAttribute;
import com.ibm.ccd.content.impexp.xml_schema.impl.generic.SimpleXSDChildText;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDAttribute;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDChildText;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDNode;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDText;
import com.ibm.ccd.element.common.MutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.error.AustinException;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * XSD node backed by a mutable spec node. minOccurs and maxOccurs are stored
 * as attributes of the child node at the point where it is added.
 */
public class TrigoXSDNode extends MutableNode implements XSDNode {

	/**
	 * Type data read by getPrimitiveType, getSimpleFacet, getFacetArray and the value getters, and
	 * logged by describe; in this class the two maps are assigned only by copyFrom.
	 */
	protected XSDQualifiedName m_primitiveType;
	protected HashMap m_simpleFacets;
	protected HashMap m_arrayFacets;
	protected String m_defaultValue;
	protected String m_fixedValue;

    private static Logger logger = Logger.getLogger(XSDNode.class.getName());
	/**
	 * Reserved child name under which child text is stored as an attribute node; addAttribute only
	 * logs a clash with it and still adds the attribute.
	 */
	public static final String CHILD_TEXT = "trigoChildText";
	private XSDChildText m_childText;
	private List m_attributes;
	/**
	 * Holds only children added with containment, so attribute and child-text nodes never appear
	 * here.
	 */
	private List m_childNodes;
	private String m_namespace;
	private String m_name;
	private TrigoXSDNode m_parent;
    // Like required, for disaggregation
    private XSDNode m_requiredBy;
    // Protection against "infinite" trees from recursion; unlimited until set.
    private int m_maxRepetitions = Integer.MAX_VALUE;
    /**
     * Maps a type instance id to how many times that type occurs on the path from the root down to
     * this node; _addChildNode reads it to enforce m_maxRepetitions.
     */
    private Map m_typeMap;

    /**
     * Unlike the spec-based constructors, this one sets no node type or grouping value.
     */
    public TrigoXSDNode(AustinContext ctx, int oid, String anAlias, String aPath, HashMap aAttribs, int ndx) {
        super(ctx, oid, anAlias, aPath, aAttribs, ndx);
        m_attributes = new ArrayList();
        m_childNodes = new ArrayList();
        m_requiredBy = this;
        m_typeMap = new HashMap();
    }

	public TrigoXSDNode(AustinContext ctx, IMutableSpec parentSpec) {
        this(ctx, parentSpec, null);
	}

    /**
     * @param anAlias the node name, or null to leave it unset.
     */
    public TrigoXSDNode(AustinContext ctx, IMutableSpec parentSpec, String anAlias) {
        super(ctx);
        setSpec(parentSpec);
        if (anAlias != null)
            setName(anAlias);

        m_attributes = new ArrayList();
        m_childNodes = new ArrayList();
        m_requiredBy = this;
        m_typeMap = new HashMap();

        // A node built from a spec starts as a grouping node; _setTypeAndFacets later adds a
        // primitive type to attribute and text nodes.
        setNodeType(NodeTypeEnum.TYPE_ENUM);

        addToAttributeValues(NodeTypeEnum.TYPE_ENUM.db, BasicTypeEnum.GROUPING_ENUM.db, false);
    }

    /**
     * Returns the root node of the spec.
     */
    public XSDNode createRootNode() {
        // The spec's root must be a TrigoXSDNode or the cast throws.
        return (TrigoXSDNode)getSpec().getRootNode();
    }
    
	// XSDNode implementation
    public XSDNode addChildNode(XSDQualifiedName qName, Object typeInstanceId, int minOccurs, int maxOccurs) {
        // Containment puts the child in m_childNodes and subjects it to the repetition limit, so
        // the result can be null.
        return _addChildNode(qName, typeInstanceId, minOccurs, maxOccurs, true);
    }

	public void addAttribute(XSDAttribute attr) {
        if (null == attr)
            return;

        if (CHILD_TEXT.equals(attr.getName()))
            logger.info("Found attribute with reserved name " + attr.getName());
		// A required attribute becomes minOccurs 1, otherwise 0, and maxOccurs is always 1; it is
		// not contained, so the repetition limit never refuses it.
		TrigoXSDNode newNode = _addChildNode(new XSDQualifiedName(null, attr.getName()), null, attr.getRequired() ? 1 : 0, 1, false);
		newNode.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
        _setTypeAndFacets(attr, newNode);

        // The caller's attribute object is kept, and getAttributeArray returns these objects
        // rather than the spec nodes.
        m_attributes.add(attr);
    }

	public void setChildText(XSDChildText cText) {
        if (cText == null)
            return;
        cText.describe();

		// Child text is always exactly one occurrence and sits under the reserved CHILD_TEXT name.
		TrigoXSDNode newNode = _addChildNode(new XSDQualifiedName(null, CHILD_TEXT), null, 1, 1, false);
		newNode.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
        _setTypeAndFacets(cText, newNode);

        m_childText = cText;
    }

    public XSDNode[] getChildNodeArray() {
        return (XSDNode[])m_childNodes.toArray(new TrigoXSDNode[m_childNodes.size()]);
    }

    public XSDAttribute[] getAttributeArray() {
        // Every stored attribute must be a SimpleXSDAttribute, because the target array is typed
        // that way.
        return (SimpleXSDAttribute[])m_attributes.toArray(new SimpleXSDAttribute[m_attributes.size()]);
    }

	public XSDChildText getChildText() {
        return m_childText;
	}

	public int getMinOccurs() {
		// Parses the string written by _addChildNode; an unbounded maxOccurs comes back as
		// Integer.MAX_VALUE rather than -1.
		return new Integer(getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db)).intValue();
	}

	public int getMaxOccurs() {
		return new Integer(getAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db)).intValue();
	}

    public String toString() {
        return getPath();
    }

    public boolean hasChildText() {
        // Child text without a primitive type counts as absent.
        return m_childText != null && m_childText.getPrimitiveType() != null;
    }

    /**
     * Adds a child node; it is kept in the child list only if contain is set.
     *
     * @return the new child node, or null if the repetition limit was reached.
     */
	private TrigoXSDNode _addChildNode(XSDQualifiedName qName, Object typeInstanceId, int minOccurs_, int maxOccurs_, boolean contain) {
        int maxOccurs = maxOccurs_;
        int minOccurs = minOccurs_;

        // Short-circuit for recursion-prevention
        Integer curTypeCount = (Integer)m_typeMap.get(typeInstanceId);
        int typeCount = curTypeCount != null ? curTypeCount.intValue() : 0;
        // With containment, a type already seen m_maxRepetitions times on this path is not
        // expanded again; until setMaxRepetitions is called on the root there is no limit.
        // Attributes and child text pass false and are never refused.
        if (contain && typeCount >= m_maxRepetitions) {
            // Example: with a limit of 2 and type T already twice on this path, typeCount 2 >= 2
            // refuses the child; if it was required, the node that requires this chain, possibly
            // an ancestor, is cut from its parent so no branch is left missing a required part.
            if (minOccurs > 0)
                m_requiredBy.severFromParent();
            return null;
        }

        // -1 means unbounded.
        if (maxOccurs == -1)
            maxOccurs = Integer.MAX_VALUE;

        Object entry = null;
		// When newNode returns null, the node already at that path is fetched and reused.
		TrigoXSDNode childNode = (TrigoXSDNode)getMutableSpec().newNode(getPath() + "/" + qName.name);
        if (childNode == null)
            childNode = (TrigoXSDNode)getMutableSpec().getINode(getPath() + "/" + qName.name);
        // Stored as strings, for example "0" and "2147483647" for an optional unbounded child.
        childNode.setAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, minOccurs + "");
        childNode.setAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db, maxOccurs + "");
        // An optional child starts its own required-by chain; the next lines replace it for
        // required children.
        childNode.setRequiredBy(childNode);

        if (contain)
    		m_childNodes.add(childNode);
        // Used for both recursion decomposition and disaggregation:
        // a required child is required by whatever requires this node.
        if (minOccurs > 0)
            childNode.setRequiredBy(m_requiredBy);
        // Only contained children get a copy of this path's counts. Example: this map {T:1} plus a
        // contained child of type T gives the child {T:2} and leaves this map unchanged.
        if (contain)
            childNode.m_typeMap = (Map)((HashMap)m_typeMap).clone();
        childNode.m_typeMap.put(typeInstanceId, new Integer(typeCount + 1));

		childNode.m_namespace = qName.namespace;
		childNode.m_name = qName.name;
		childNode.m_parent = this;
        // The limit is inherited at creation, so changing it on the root later does not reach
        // existing children.
        childNode.m_maxRepetitions = m_maxRepetitions;

		return childNode;
    }

    /**
	 * Copies the type and facets of the given XSD item onto the given node.
	 */
	public void _setTypeAndFacets(XSDText xsdItem, TrigoXSDNode thisNode) {
        // A null result from the translator means no type value is added.
        String primitiveType = Translator.w3cTypeToTrigoType(xsdItem.getPrimitiveType());
        if (primitiveType != null)
            thisNode.addToAttributeValues(NodeTypeEnum.TYPE_ENUM.db, primitiveType, false);
		// Each simple facet with a spec equivalent is written, even when the item's value for it
		// is null.
		for (int i = 0; i < SIMPLE_FACETS.length; i++) {
            String xsdFacet = SIMPLE_FACETS[i];
            String modelerFacet = Translator.xercesFacetToTrigoFacet(xsdFacet);
            if (modelerFacet != null) {
                String value = xsdItem.getSimpleFacet(xsdFacet);
    			thisNode.addToAttributeValues(modelerFacet, value, false);
            }
		}
        String[] patterns = xsdItem.getFacetArray("pattern");
		if ((patterns != null) && (patterns.length > 0)) {
    		// Only the first pattern is used, and it is made to match anywhere in the value:
    		// "[0-9]+" becomes "^.*[0-9]+.*$", while "^a$" stays unchanged.
    		String pattern = patterns[0];
            if (!pattern.startsWith("^"))
                pattern = "^.*" + pattern;
            if (!pattern.endsWith("$"))
                pattern = pattern + ".*$";
    		thisNode.addToAttributeValues(SchemaFacetEnum.PATTERN_ENUM.db, pattern, false);
        }
        String[] enumVals = xsdItem.getFacetArray("enumeration");
        String enuName = null;
		// Enumerations are supported only for string and number types; any other type throws, but
		// only when at least one value exists.
		if ((enumVals != null) && (enumVals.length > 0)) {
            if (BasicTypeEnum.STRING_ENUM.db.equals(primitiveType))
    			enuName = SchemaFacetEnum.STRING_ENUMERATION_ENUM.db;
            else if (BasicTypeEnum.NUMBER_ENUM.db.equals(primitiveType))
    			enuName = SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db;
            for (int e = 0; e < enumVals.length; e++) {
                if (enuName == null)
                    throw new AustinException("Could not find enumeration type for type " + primitiveType);
                thisNode.addToAttributeValues(enuName, enumVals[e], false);
            }
        }
        String mDefValue = xsdItem.getDefaultValue();
        if (mDefValue != null)
            thisNode.addToAttributeValues(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db, mDefValue, false);
        // A fixed value is written under the same default-value attribute, after any default
        // value.
        String mFixedValue = xsdItem.getFixedValue();
        if (mFixedValue != null)
            thisNode.addToAttributeValues(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db, mFixedValue, false);
    }

	/**
	 * The new attribute shares this node's spec and name but is not part of the tree until passed
	 * to addAttribute.
	 */
	public XSDAttribute createNewAttribute() {
		// Not child
		return new SimpleXSDAttribute(m_ctx, getMutableSpec(), getName());
	}

	public XSDChildText createNewChildText() {
		// Not child
		return new SimpleXSDChildText(m_ctx, getMutableSpec(), getName());
	}

	public void setParent(XSDNode newParent) {
        // Only the parent reference changes; the node is not moved in the spec or in any child
        // list.
        m_parent = (TrigoXSDNode)newParent;
	}
    
    /**
     * Removes this node from its parent's child list and from the spec; errors from that removal
     * come back as an AustinException naming both nodes.
     */
    public void severFromParent() {
        if (isRootNode())
            throw new AustinException("Tried to remove root node.");

        try {
            m_parent.removeChildNode(this);
        } catch (Exception e) {
            throw new AustinException("Caught the following exception while trying to remove child "
                + this + " from " + "parent " + m_parent + ": " + e.getMessage());
        }
    }
    
    /**
     * If set, severs from parent any sub-branches exceeding this count.
     */
    public void setMaxRepetitions(int theMax) {
        // Calls on any non-root node are ignored.
        if (isRootNode()) {
            m_maxRepetitions = theMax;
        }
    }
    
    /**
     * @see com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDNode#removeChildNode(com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDNode)
     */
    public void removeChildNode(XSDNode childNode) {
        // Only contained children can be removed, since attribute and child-text nodes are never
        // in m_childNodes.
        if (!m_childNodes.contains(childNode))
            throw new AustinException("Tried to remove nonexistent child " + childNode + " from parent " + this);

        m_childNodes.remove(childNode);
        removeChild((TrigoXSDNode)childNode);
    }

    public boolean isTopLevelNode() {
        // A top-level node is a direct child of the root.
        return m_parent != null && m_parent.isRootNode();
    }

	public String getNamespace() {
		return m_namespace;
	}

	public String getName() {
		return m_name;
	}

	public XSDNode getParentNode() {
		return m_parent;
	}

    public XSDNode getRequiredBy() {
        return m_requiredBy;
    }

    public boolean isRootNode() {
        // Nodes from the constructors have no parent until _addChildNode or setParent assigns one,
        // so they count as roots.
        return m_parent == null;
    }

    public void setRequiredBy(XSDNode requiredNode) {
        m_requiredBy = requiredNode;
    }

    /**
     * Does nothing.
     */
    public void displayTree() {
    }
    
    public void setPrimitiveType(XSDQualifiedName qName) {
        m_primitiveType = qName;
    }

    public void setSimpleFacet(String facetName, String facetValue) {
        m_simpleFacets.put(facetName, facetValue);
    }

    public void setFacetArray(String facetName, String[] facetVals) {
        m_arrayFacets.put(facetName, facetVals);
    }

    public void setDefaultValue(String defValue) {
        // Once a fixed value exists, defaults are ignored.
        if (m_fixedValue == null)
            m_defaultValue = defValue;
    }

    public void setFixedValue(String fixValue) {
        // Repeating the same fixed value is allowed; a different one throws. Setting it clears any
        // default.
        if (m_fixedValue != null && !m_fixedValue.equals(fixValue))
            throw new RuntimeException("Tried to change fixed value");

        m_fixedValue = fixValue;
        m_defaultValue = null;
    }

    public String getSimpleFacet(String facetName) {
        return (String)m_simpleFacets.get(facetName);
    }

    public String[] getFacetArray(String facetName) {
        return (String[])m_arrayFacets.get(facetName);
    }

    public XSDQualifiedName getPrimitiveType() {
        return m_primitiveType;
    }

    public String getDefaultValue() {
        return m_defaultValue;
    }

    public String getFixedValue() {
        return m_fixedValue;
    }

    public void describe() {
        // Logs the type, values and facets at debug level only.
        logger.debug("Primitive Type = " + getPrimitiveType());
        String defaultValue = getDefaultValue();
        String fixedValue = getFixedValue();
        if (defaultValue != null)
            logger.debug("Default value = " + defaultValue);
        if (fixedValue != null)
            logger.debug("Fixed value = " + fixedValue);
        for (int i = 0; i < SIMPLE_FACETS.length; i++) {
            String facet = getSimpleFacet(SIMPLE_FACETS[i]);
            if (facet != null)
                logger.debug(SIMPLE_FACETS[i] + " = " + facet);
        }
        for (int i = 0; i < ARRAY_FACETS.length; i++) {
            String[] facetList = getFacetArray(ARRAY_FACETS[i]);
            if (facetList != null) {
                logger.debug(ARRAY_FACETS[i] + " defined as follows:");
                for (int j = 0; j < facetList.length; j++)
                    logger.debug(j + 1 + ": " + facetList[j]);
            }
        }
    }

    /**
     * Copies all fields of the given node, sharing its collections.
     */
    public void copyFrom(XSDNode templNode) {
        // Shallow copy: the facet maps, attribute and child lists and type map are shared, so
        // later changes through either node show in both.
        TrigoXSDNode xsdNode = (TrigoXSDNode)templNode;

        m_primitiveType = xsdNode.m_primitiveType;
        m_simpleFacets = xsdNode.m_simpleFacets;
        m_arrayFacets = xsdNode.m_arrayFacets;
        m_defaultValue = xsdNode.m_defaultValue;
        m_fixedValue = xsdNode.m_fixedValue;
        m_childText = xsdNode.m_childText;
        m_attributes = xsdNode.m_attributes;
        m_childNodes = xsdNode.m_childNodes;
        m_namespace = xsdNode.m_namespace;
        m_name = xsdNode.m_name;
        m_parent = xsdNode.m_parent;
        m_requiredBy = xsdNode.m_requiredBy;
        m_maxRepetitions = xsdNode.m_maxRepetitions;
        m_typeMap = xsdNode.m_typeMap;
    }


}
