package com.ibm.ccd.content.impexp.xml_schema.interfaces;

import com.ibm.ccd.content.impexp.xml_schema.XSDQualifiedName;

/**
 * <b>XSDText</b> provides the basic methods for textual nodes in an XML
 * Schema. This interface extends XSDNode and is the common interface of the
 * attribute and child text interfaces.
 */

public interface XSDText extends XSDNode {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    // Setter methods.

    /*
     * The primitive type is a single qualified name used to describe members
     * of the type.
     */
    public void setPrimitiveType(XSDQualifiedName stringType);

    /*
     * Set of the simple facets. These can be addressed by tag, making it
     * easier to loop through them all.
     */
    public void setSimpleFacet(String facetName, String value);

    /**
     * Holds several values under one facet tag, such as the values listed in ARRAY_FACETS.
     */
    public void setFacetArray(String facetName, String[] enumVals);

    /**
     * The default value is given as a string.
     */
    public void setDefaultValue(String defaultValue);

    public void setFixedValue(String fixedValue);

    // Getters for all fields of this generic node.
    public XSDQualifiedName getPrimitiveType();

    /**
     * facetName is expected to be one of the SIMPLE_FACETS tags.
     */
    public String getSimpleFacet(String facetName);

    /**
     * facetName is expected to be one of the ARRAY_FACETS tags.
     */
    public String[] getFacetArray(String facetName);

    public String getDefaultValue();

    /**
     * The fixed value is returned as a string.
     */
    public String getFixedValue();

    // Debugging methods.

    /*
     * Prints the information of this node.
     */
    public void describe();

}
