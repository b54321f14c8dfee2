/*
 * Serves as the base class for the attribute and child-text node classes. It builds the node
 * through TrigoXSDNode and then sets the node type to ATTRIBUTE_ENUM, so both subclasses report
 * that type unless a later setNodeType call changes it.
 */
package com.ibm.ccd.content.impexp.xml_schema.impl.generic;

import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.TrigoXSDNode;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDText;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.NodeTypeEnum;
import common.logger.Logger;

/**
 * Simple implementation of the XSDText interface.
 */

public class SimpleXSDText extends TrigoXSDNode implements XSDText {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    private static Logger logger = Logger.getLogger(SimpleXSDText.class.getName());

    // Constructors
    // ------------------------------------------------------------------------
    /*
     * Creates a textual node; its node type is set to ATTRIBUTE_ENUM.
     */
    public SimpleXSDText(AustinContext context, IMutableSpec specs, String name) {
        super(context, specs, name);
        // Runs after the TrigoXSDNode constructor has finished, so this type replaces any node
        // type set there.
        setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);

    }

}
