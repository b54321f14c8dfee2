package com.ibm.ccd.element.interfaces;

import common.enum_.gen.NodeTypeEnum;
import common.error.AustinException;
import common.locale.AustinMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * All changes to the Node must be done using the methods provided on the class.
 * The positioning must be done using the moveUp, moveDown, etc methods.
 */

public interface IMutableNode extends INode {

    /**
     * Compile-time constant inlined into classes that read it.
     */
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public void setName(String newName) throws AustinException;

    /**
     * Ties the node to the spec that owns it.
     */
    public void setOwningSpecId(int specId_g);
    /**
     * dangerous method. can result in more than one node with same order in
     * same spec.
     */
    public void setOrder(int newOrder);

    /**
     * easier methods to reorder nodes.
     */
    public void moveUp();
    /**
     * Reorder helpers that keep sibling order values consistent, unlike setOrder.
     */
    public void moveDown();
    public void moveBefore(INode sibling);
    public void moveAfter(INode sibling);

    /**
     * Changing the id can make the node go out of step with its stored data.
     */
    public void setId(int id);
    /**
     * A new attribute values will be added only if the validation succeeds for them.
     * otherwise nothing new will be added to the node.
     */
    public boolean addToAttributeValues(String attributeName, String a_value, boolean validate)
            throws AustinException;
    /**
     * Form without the validate flag.
     */
    public boolean addToAttributeValues(String attributeName, String a_value)
            throws AustinException;

    /**
     * Resets an attribute to its default value
     */
    public void resetAttribute(String attribute);
    /**
     * deletes an attribute values of the node.
     */
    public void deleteAttribute(String attribute);
    /**
     * sets attributes of the node using a map of name to value
     */
    public void setAttributes(HashMap attributes);
    /**
     * sets attributes of the node using a map of name to values
     */
    public void setAttributeValues(String attribute, HashSet values);
    /**
     * Sets a single value, where setAttributeValues sets several.
     */
    public void setAttributeValue(String attribute, String value);

    /**
     * validates the node for all its attributes and children.
     */
    public AustinMessage validate() throws AustinException;

    public void setEditable(boolean editable);

    public void setLink(boolean link);

    public void setLocalized(boolean localizable);

    public void setUnique(boolean unique);

    public void setLocale(Locale locale);

    public void setCascade(boolean cascading);

    public void setHidden(boolean hidden);

    /**
     * Marks the node as not written to the database.
     */
    public void setNonPersisted(boolean nonPersisted_g);

    /**
     * database actions for the node.
     */
    public int toDB(int addOrModify) throws AustinException;

    /**
     * deletes a node from the spec
     */
    public void removeChild(INode child);

    /**
     * Removes all children at once.
     */
    public void removeChildren();

    public void setProcessed(boolean processed);

    public boolean setAttrValueUsingRelativePathAttr(String relativePath, String value)
            throws AustinException;

    /**
     * setParent and addChild are separate calls; each link has to be made on both sides.
     */
    public void setParent(INode node);

    public void setNodeType(NodeTypeEnum nodeType);

    /**
     * Only mutable nodes can be added as children.
     */
    public void addChild(IMutableNode child);

    public void setSpec(ISpec spec_M);

}
