/*
 * Declares a spec: its node tree reached by id, path or name, ordered lists of attributes, nodes
 * and paths with required-only variants, locale and permission flags, and its primary key, unique
 * and sequence nodes. It extends ISpecDriven, so a spec also answers getSpec and getSpecId.
 */
package com.ibm.ccd.element.interfaces;

import common.context.AustinContext;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * A spec: the tree of nodes that describes the attributes of an object.
 */
public interface ISpec extends ISpecDriven {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Marks a cached flag not read yet; it must be null.
     */
    public static final Boolean UNSET_VALUE = null;

    public boolean allowsEditability();
    public boolean allowsHidden();
    public boolean allowsNonPersisted();
    public boolean allowsUniqueness();
    /**
     * A node can be named by int id or by path string; getINode and getNodeIdFromPath below follow
     * the same pairing.
     */
    public boolean definesNode(int nodeId) throws AustinException;
    public boolean definesNode(String sPath) throws AustinException;
    public boolean isGenerated();
    public boolean isLinkable();
    public boolean isLocalizeable();
    public boolean isLocalized();
    /**
     * Returns one value for a path attribute, while getAttrValuesUsingPathAttr returns a raw Set
     * of them.
     */
    public String getAttrValueUsingPathAttr(String nodePathAttr) throws AustinException;
    public String getAttributeValue(String attributeName) throws AustinException;
    public String getPrimaryKeyAttributePath() throws AustinException;
    public Set getAttrValuesUsingPathAttr(String nodePathAttr) throws AustinException;
    public Set getLocales(AustinContext ctx) throws AustinException;
    public String[] getAttributeNames();
    public HashMap getAttributeNodeNames() throws AustinException;
    public HashMap getNodes() throws AustinException;
    public HashMap getPathMap() throws AustinException;
    public ArrayList getAttributeValues(String attributeName);
    public ArrayList getMultiOcurringNodes() throws AustinException;
    public ArrayList getNodeList() throws AustinException;
    /**
     * Filters nodes by a schema facet and the text of its value.
     */
    public ArrayList getNodesWithAttributeValue(SchemaFacetEnum schemaFacet, String theValue) throws AustinException;
    public ArrayList getOrderedAttributeList() throws AustinException;
    /**
     * Each ordered list has a no-argument form and a form taking requiredOnly.
     */
    public ArrayList getOrderedAttributeList(boolean requiredOnly) throws AustinException;
    public ArrayList getOrderedAttributeNodeList() throws AustinException;
    public ArrayList getOrderedAttributeNodeList(boolean requiredOnly) throws AustinException;
    public ArrayList getOrderedAttributePathList() throws AustinException;
    public ArrayList getOrderedAttributePathList(boolean requiredOnly) throws AustinException;
    public ArrayList getOrderedNodeList() throws AustinException;
    /**
     * Here the boolean is optionalToo rather than requiredOnly.
     */
    public ArrayList getOrderedSingleValueStringAttributeList(boolean optionalToo) throws AustinException;
    public ArrayList getSequenceNodes() throws AustinException;
    public ArrayList getUniqueNodes() throws AustinException;
    /**
     * getCachedVersionId and getInstantiationTimeVerId are separate ints and declare no exception.
     */
    public int getCachedVersionId();
    public int getCompanyId();
    public int getInstantiationTimeVerId();
    public int getNodeCount() throws AustinException;
    public int getNodeIdFromPath(String sPath) throws AustinException;
    /**
     * The array form takes many paths in one call and returns an int array.
     */
    public int[] getNodeIdFromPath(String[] sPathArray) throws AustinException;
    /**
     * Returns the primary key attribute as an int with no exception, while getPrimaryKeyNode
     * returns the node and may throw.
     */
    public int getPrimaryKeyAttribute();
    public INode getINode(int nodeId) throws AustinException;
    public INode getINode(String nodeNameOrPath) throws AustinException;
    public INode getPrimaryKeyNode() throws AustinException;
    public INode getRootNode() throws AustinException;
    public SpecTypeEnum getSpecType();
}
