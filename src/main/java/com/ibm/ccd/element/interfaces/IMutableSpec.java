/*
 * Extends a read-only spec with setters for its identity, attributes, locales and nodes, plus
 * validation and a database write. newNode builds a node from a name, and addNode or addSubNode
 * place a mutable node into the spec. removeNode takes a composite node string rather than a node
 * object. toDB takes a statement type as an int and returns an int.
 */
package com.ibm.ccd.element.interfaces;

import common.error.AustinException;
import common.locale.AustinMessage;

import java.util.ArrayList;

/**
 * Mutable access to a spec's metadata.
 */
public interface IMutableSpec extends ISpec {

    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public void setId(int id);
    public void setName(String name) throws AustinException;
    public void setType(String type);
    public void setCompanyId(int companyId);

    /**
     * Sets a single value. The two methods below are for attributes that hold several values: one
     * adds a value at a time, the other passes a whole list.
     */
    public void setAttributeValue(String attr, String val);
    /**
     * sets multiple values for an attribute
     */
    public void addToAttributeValues(String attr, String val);
    /**
     * set more than one value for one attribute
     */
    public void setAttributeValues(String attr, ArrayList values);
    public void deleteAttribute(String attr);

    public void setLocalized(boolean bLocalized);
    
    public boolean setAttrValueUsingPathAttr(String path, String attrValue)
        throws AustinException;

    public int toDB(int stmtType) throws AustinException;

    public void setLocales(ArrayList locales);

    /**
     * addNode reports its outcome as a boolean, whereas addSubNode returns a node that the caller
     * can keep working with.
     */
    public boolean addNode(IMutableNode node) throws AustinException;
    public void removeNode(String nodeComposite) throws AustinException;

    public IMutableNode newNode(String nodeName) throws AustinException;  
    public IMutableNode addSubNode(IMutableNode sn) throws AustinException;

    /**
     * Returns an AustinMessage rather than a boolean, so problems come back as a message. The
     * method can also throw.
     */
    public AustinMessage validate() throws AustinException;

    /**
     * Setter for xml spec-element attribute "primarykeyattributepath".
     */
    public void setPrimaryKeyAttributePath(final String primaryKeyAttributePath);

    public void setXSDImport(boolean xsdImport);
}
