/*
 * Models the child text of an XML Schema node. It adds no members of its own, so it carries the
 * ATTRIBUTE_ENUM node type set by SimpleXSDText's constructor, and differs only in starting with
 * fresh, empty facet maps.
 */
package com.ibm.ccd.content.impexp.xml_schema.impl.generic;

import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDChildText;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;

import java.util.HashMap;

/**
 * Simple implementation of the XSDChildText interface.
 */

public class SimpleXSDChildText extends SimpleXSDText implements XSDChildText {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    // Constructors
    // -----------------------------------------------------------------------
    /*
     * Creates a child text node with empty facet maps.
     */
    public SimpleXSDChildText(AustinContext context, IMutableSpec spec,
            String structType) {
        super(context, spec, structType);

        // Assigned after super() returns, so these replace any maps set during superclass
        // construction.
        m_simpleFacets = new HashMap();
        m_arrayFacets = new HashMap();

    }

}
