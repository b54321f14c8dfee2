package com.ibm.ccd.content.impexp.xml_schema.interfaces;

/**
 * <b>XSDChildText</b> represents child text nodes in an XML Schema. All
 * XSDChildText objects are textual, so this interface extends XSDText.
 */

public interface XSDChildText extends XSDText {
    /**
     * This interface adds no members; it only marks textual nodes that serve as a node's child
     * text rather than as an attribute.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

}
