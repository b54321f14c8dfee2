package com.ibm.ccd.content.impexp.xml_schema.interfaces;

/**
 * <b>XSDAttribute</b> provides the basic methods for attribute-type nodes in
 * an XML Schema. All XSDAttribute objects are textual, so this interface
 * extends XSDText.
 */

public interface XSDAttribute extends XSDText {
    /**
     * Attributes are textual, so they carry a primitive type, facets and default or fixed values
     * through XSDText.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    // Methods
    // ------------------------------------------------------------------------------

    // Setter methods.

    /*
     * Set the name of the attribute.
     */
    public void setName(String name);

    /**
     * Set whether this attribute is required in the Schema.
     */
    public void setRequired(boolean required);

    // Getter methods.

    /**
     * Get the name of the attribute.
     */
    public String getName();

    /**
     * Get whether the attribute is required in the Schema.
     */
    public boolean getRequired();

}
