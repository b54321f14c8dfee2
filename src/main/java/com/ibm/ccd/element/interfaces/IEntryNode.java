package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.InheritanceValue;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Read access to one node in an entry's value tree: its position, its value, and how that value
 * was inherited or localized.
 */
public interface IEntryNode {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  public IEntry getEntry();

	/**
	 * getId gives this entry node's own id; getNode gives the spec node it is based on.
	 */
	public int getId();

    /**
     * returns the root EntryNode of the entry.
     */
    public EntryNode getMasterRootNode();

	/**
	 * Only the root has no parent within the entry.
	 */
	public boolean isRoot();
	
	public String getPath();

	/**
	 * Unlike getPath, this one can throw, so it may have to resolve extra data.
	 */
	public String getExactPath() throws AustinException;

    /**
     * Returns the index relative to the parent.
     */ 
	public int getParentOrder();
	/**
	 * getParentOrder is the index under the parent; getOrder is kept separately and should not be
	 * assumed to match it.
	 */
	public int getOrder();

    /**
     * introspective functions, useful for writing
     * formatters that calculate depth, rowspan, etc.
     */
    public int getMaxDepth();
    /**
     * calculateTreeStats computes the values that getMaxDepth and getNoOfLeafNodes report.
     */
    public int getNoOfLeafNodes();
    public void calculateTreeStats();

	public ArrayList getChildren();

	public EntryNode getParentForSpecDrivenDisplay();
	public ArrayList getChildrenForSpecDrivenDisplay();

	public INode getNode();

	public EntryNode getParent();
	public boolean getUseOverriden();
	public void setUseOverriden(boolean bUseOverriden);

	public AttrValue getValue();
	/**
	 * isValueInherited reports where the current value comes from; hasInheritedValue says only
	 * that an inherited value exists.
	 */
	public boolean isValueInherited();
	public boolean hasValue();

	/**
	 * these are more utility methods for generic functions that look at
	 * the same current state for displays
	 */
	public boolean hasInheritedValue();
    public String
    getEntryNodeInheritedValueSourceEntryUniqueID() throws AustinException;
    public boolean hasLocalizedValue();

	public InheritanceValue getInheritedValue();
    public AttrValue getLocalizedValue();

	public EntryNode getEntryNode(String attributePath) throws AustinException;

	/**
	 * The plural form returns every matching node, for paths with several occurrences.
	 */
	public ArrayList getEntryNodes(String attributePath) throws AustinException;

	public String toString();

	/**
     * returns the string value for the given occurrence.
     */
	public String getString(int occurrence);

	/**
	 * Utility methods to populate all non-persisted information,
	 * for use by clients and formatters.
	 */
	public void populateAllNonPersisted() throws AustinException;


    /**
     * populates only the non-persisted information of the given tab.
     */ 
    public void populateTabNonPersisted(CtgTab tab) throws AustinException;

	/**
	 * populates the non-persisted information below the given root,
	 * skipping paths that were already filtered.
	 */
    public void populateNonPersistedWithFilter(
        EntryNode entryNodeToPopulateRoot,
        HashSet pathsAlreadyFiltered)
        throws AustinException;

	/**
	 * Handles only this node, unlike populateAllNonPersisted.
	 */
	public void populateNonPersistedForEntryNode() throws AustinException;

	public Map getMapOfNodesToEntryNodesForChildren();


	public boolean isPrimaryKeyEntryNode();

    public boolean isRequired() ;

    /**
     * Fills the subtree under topOfPopulationSubtree_M from pvm, a raw map from paths to values.
     */
    public void populateFromPathValueMap(
        AustinContext execctx,
        EntryNode topOfPopulationSubtree_M,
        HashMap pvm) throws AustinException;

 	public String getPipeDelimitedCSVRepresentation() throws AustinException;

	public String getXMLRepresentation() throws AustinException;

}
