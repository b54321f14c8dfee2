/*
 * Models an XML Schema attribute: a text node with a name and a required flag. The constructor
 * builds the node through SimpleXSDText, which marks it as an attribute node, and then gives it
 * its own empty facet maps. The name and flag are filled in by the setters and read back by
 * getName, getRequired, toString and describe.
 */
package com.ibm.ccd.content.impexp.xml_schema.impl.generic;

import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDAttribute;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;

import java.util.HashMap;

/**
 * Simple implementation of the XSDAttribute interface.
 */

public class SimpleXSDAttribute extends SimpleXSDText implements XSDAttribute {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    // Variables
    // ---------------------------------------------------------------------------
    private boolean m_required;

    /**
     * Starts as an empty string, so getName and toString return that rather than null until
     * setName runs.
     */
    private String m_name = "";

    // Constructors
    // ------------------------------------------------------------------------
    /*
     * Creates an attribute with empty facet maps.
     */
    public SimpleXSDAttribute(AustinContext context, IMutableSpec spec,
            String structType) {
        super(context, spec, structType);

        // These run after the superclass constructor finishes, so they replace any facet maps it
        // set with fresh, empty ones.
        m_simpleFacets = new HashMap();
        m_arrayFacets = new HashMap();

    }

    // Methods
    // -----------------------------------------------------------------------------

    public void setName(String name) {
        m_name = name;
    }

    public void setRequired(boolean required) {
        m_required = required;
    }

    public String getName() {
        return m_name;
    }

    public boolean getRequired() {
        return m_required;
    }

    /*
     * Returns the name.
     */
    public String toString() {
        return m_name;
    }

    /*
     * Prints the name, the required flag and the inherited description.
     */
    public void describe() {
        // Prints this node's name and flag before the inherited details; the flag reads false if
        // setRequired was never called.
        System.out.println("Name = \"" + this.getName() + "\"");
        System.out.println("Required = " + this.getRequired());
        super.describe();
    }

}
