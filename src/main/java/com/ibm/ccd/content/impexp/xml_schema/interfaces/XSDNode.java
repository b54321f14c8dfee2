package com.ibm.ccd.content.impexp.xml_schema.interfaces;

import com.ibm.ccd.content.impexp.xml_schema.XSDQualifiedName;
import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.TrigoXSDNode;

/**
 * <b>XSDNode</b> generically represents a node in the tree representation of
 * an XML Schema. The XSDNode can function as a schema, an element, an
 * attribute or as child text.
 */

public interface XSDNode {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    // Static fields
    // ---------------------------------------------------------
    /*
     * Provides bound for the maxOccurs field, which is an int.
     */
    public static final int MAX_OCCURS_UNBOUNDED = -1;

    /*
     * Token used to delimit prefixes from names.
     */
    public static final String NAMESPACE_SEPARATOR = "::";

    /*
     * List of string tags for the simple facets.
     */
    public static final String[] SIMPLE_FACETS = { "length", "minLength",
            "maxLength", "whitespace", "maxInclusive", "maxExclusive",
            "minInclusive", "minExclusive", "totalDigits", "fractionDigits" };

    /*
     * List of string tags for the array facets.
     */
    public static final String[] ARRAY_FACETS = { "pattern", "enumeration" };

    // Methods
    // ------------------------------------------------------------------------------
    // Object creation and destruction, etc.

    /**
     * Create a root node. Returns the node.
     */
    public XSDNode createRootNode();

    /**
     * Add an element node, an attribute, or simple text node to this node.
     * Returns a reference to the child node so created. Cardinality and a
     * default or fixed value can be passed as well.
     * 
     * maxOccurs can be set to MAX_OCCURS_UNBOUNDED.
     */
    public XSDNode addChildNode(XSDQualifiedName qualifiedName, Object defAttr,
            int minOccurs, int maxOccurs);

    /*
     * Remove a child node, and any of its own child nodes.
     */
    public void removeChildNode(XSDNode node);

    /**
     * Add an attribute to this node's list of attributes.
     */
    public void addAttribute(XSDAttribute attribute);

    /**
     * Set the child text of this node.
     */
    public void setChildText(XSDChildText childText);

    // Other getters and setters.

    /**
     * Get the namespace prefix associated with this node.
     */
    public String getNamespace();

    /**
     * Get the name, not namespace-qualified, associated with this node.
     */
    public String getName();

    /*
     * Set the requiredBy node of this node.
     */
    public void setRequiredBy(XSDNode node);

    // Dealing with the tree.

    /**
     * Return whether this is the root node.
     */
    public boolean isRootNode();

    /**
     * Return whether this is the top-level node.
     */
    public boolean isTopLevelNode();

    /**
     * Get the parent node from the tree representation.
     */
    public XSDNode getParentNode();

    /**
     * Get an array of child nodes for a given node.
     */
    public XSDNode[] getChildNodeArray();

    /**
     * Get an array of attributes for a given node.
     */
    public XSDAttribute[] getAttributeArray();

    /**
     * Get the child text node for a given node, if it exists. Otherwise
     * returns null.
     */
    public XSDChildText getChildText();

    /*
     * Get the minimum occurrence constraint for this node.
     */
    public int getMinOccurs();

    /*
     * Get the maximum occurrence constraint for this node.
     */
    public int getMaxOccurs();

    /*
     * Get the required-by node, if it exists.
     */
    public XSDNode getRequiredBy();

    // Debugging methods.

    /**
     * Nicely prepackages the information as a string.
     */
    public String toString();

    /**
     * Prints the contents of a node to the terminal.
     */
    public void describe();

    /**
     * Special method to print out the XML tree of elements.
     */
    public void displayTree();

    /**
     * Resets maxOccurs after the initial instantiation.
     */
    public void setMaxRepetitions(int maxOccurs);

    /*
     * Creates a new attribute object, to be inserted into its proper list
     * later. The name must be set by the setter methods.
     */
    public XSDAttribute createNewAttribute();

    /*
     * Creates a new child text object, to be inserted into its proper place
     * later.
     */
    public XSDChildText createNewChildText();

    /*
     * Sets the parent node, used when subtrees are moved around.
     */
    public void setParent(XSDNode parent);

    /**
     * Remove this node from the subtree in which it is currently contained.
     */
    public void severFromParent();

    /*
     * Copies the contents of the given node into this node.
     */
    public void copyFrom(XSDNode source);

    /*
     * Sets the primitive type and facets of a node.
     */
    public void _setTypeAndFacets(XSDText type, TrigoXSDNode primitiveNode);
}
