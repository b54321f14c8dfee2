package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;

import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.OrderingElementType;
import common.enum_.gen.RelationshipDirectionEnum;
import common.enum_.gen.TrigoEntityEnum;
import common.error.AustinException;
import common.util.ArraySet;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Entry is TrigoObject, not TrigoObjectChild!
 */
public interface IEntry extends ITrigoObject, IVersioned {
    /**
     * Interface fields are implicitly public static final, so this string is a compile-time
     * constant inlined into classes that read it.
     */
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * A compile-time constant, so code branching on it is fixed when compiled rather than at run
     * time.
     */
    public final static boolean EVAL_VALIDATION_RULES = true;

    /**
     * Result codes returned by getSaveResult; each value is distinct, and UNKNOWN (-1) sits
     * outside the 0..7 range of the real outcomes.
     */
    public final static int UNKNOWN = -1;
    public final static int ADDED = 0;
    public final static int DELETED = 1;
    public final static int MODIFIED = 2;
    public final static int NOCHANGE = 3;
    public final static int NOT_FOUND = 4;
    public final static int LOCKED = 5;
    public final static int CONTAINER_LOCKED = 6;
    public final static int VALIDATION_ERROR = 7;

    /**
     * clone the entry.
     */
    public IEntry cloneEntry(boolean bNonPersistedDataOnly);
    /**
     * Same as the one-argument form, but the clone is attached to clnContainer instead of this
     * entry's container.
     */
    public IEntry cloneEntry(boolean bNonPersistedDataOnly,
       IContainer clnContainer//allow specifying the container for the clone
       );

    public EntryTypeEnum getEntryType();
    public TrigoEntityEnum getTrigoEntityType();

    public OrderingElementType getOrderingElementType();

    // primary key of this entry
    public String getPrimaryKey() throws AustinException;
    /**
     * includeEntryId chooses whether the entry id is part of the returned key.
     */
    public String getPrimaryKey(boolean includeEntryId) throws AustinException;

    // container association
    public IContainer getContainer();

    public void setContainer(IContainer container);
    public int getContainerId();

    public ArrayList getSpecsDefiningMyAttrs()
        throws AustinException;
    
    public ArrayList getOrderedAttributePathList() throws AustinException;


    public ArrayList getOrderedAttributeList() throws AustinException;
    public ArrayList getOrderedAttributeNodeList() throws AustinException;
    public ArrayList getOrderedFlatEntryNodes() throws AustinException;
    public ArrayList getOrderedFlatPrimaryEntryNodes() throws AustinException;
    public ArrayList getOrderedFlatSecondaryEntryNodes() throws AustinException;

    public StringBuffer getScriptResults();

    public ArrayList getOrganizations() throws AustinException;


    /*-----------------------------------------------
    ** Name, status accessors
    **-----------------------------------------------*/
    public void setName(String name) throws AustinException;

    /** Descriptive statuses, app-specific */
    public void setStatus(String status);
    public String getStatus();

    /*-----------------------------------------------
    **
    ** entry attribute value setters, getters
    **
    **-----------------------------------------------*/

    /**
     * return the root entry-node of this entry.
     */
    public EntryNode getMasterNode();
    /**
     * return the containing entry-node for nodeId
     */
    public EntryNode getEntryNode(int nodeId, int occ) throws AustinException;

    /**
     * occ picks which occurrence of a multi-occurrence attribute is read.
     */
    public AttrValue getAttributeValue(int attributeId, int occ) throws AustinException;
    public AttrValue getAttributeValueUsingPath(String attributePath) throws AustinException;
    public ArrayList getAttributeValuesUsingPath(String attributePath) throws AustinException;

    /**
     * The overloads below add flags in a fixed order (clearLocalizedValue or clearSecondaries,
     * then p_clearLastNullValues, then the transient-root flag); keep new overloads in that order.
     */
    public void setAttributeValueUsingPath(String attributePath,
            String value, EntryNode entryNode) throws AustinException;

    public void setAttributeValueUsingPath(String attributePath,
            String value, EntryNode entryNode, boolean clearLocalizedValue) throws AustinException;

    public void setAttributeValueUsingPath(String attributePath,
            String value, EntryNode entryNode, boolean clearLocalizedValue,
            boolean p_clearLastNullValues) throws AustinException;

    public void setAttributeValueUsingPath(String attributePath,
            String value, EntryNode entryNode, boolean clearLocalizedValue,
            boolean p_clearLastNullValues, boolean p_isRootEntryNodeTransient)
        throws AustinException;    

    /**
     * Overload without an entry node; the path alone decides which node receives the value.
     */
    public void setAttributeValueUsingPath(String attributePath,
            String value) throws AustinException;

    public void setAttributeValueUsingPath(String attributePath,
            String value, boolean clearSecondaries) throws AustinException;

    public void setAttributeValueUsingPath(String attributePath,
            String value, boolean clearSecondaries,
            boolean p_clearLastNullValues) throws AustinException;

    public void setAttributeValueUsingPath(String attributePath,
            String value, boolean clearSecondaries,
            boolean p_clearLastNullValues, boolean p_isRootEntryNodeTransient )
        throws AustinException;
        
    /**
     * Sets by numeric ids rather than by path; occ selects the occurrence under nodeId.
     */
    public void setAttributeValue(int attrId, int nodeId, int occ,
            AttrValue val, boolean clearSecondaries) throws AustinException;
    public void setAttributeValueUsingPath(String attributePath, AttrValue attrval)
            throws AustinException;
    public void setAttributeValueUsingPath(String attributePath, AttrValue attrval,
            boolean clearSecondaries) throws AustinException;

    public void setAttributeValueUsingPath(String attributePath, AttrValue attrval,
            boolean clearSecondaries, boolean p_clearLastNullValues) throws AustinException;
    public void setAttributeValueUsingPath(String attributePath, AttrValue attrval,
            boolean clearSecondaries, boolean p_clearLastNullValues, boolean p_isPopulateRootEntryNodeTransient) 
        throws AustinException;

    public void setAccumulatedForGroupingNode(EntryNode groupNode)
        throws AustinException;

    public void deleteAttributeValue(int attrId, int nodeId)
            throws AustinException;

    public void deleteAttributeValueUsingPath(String attributePath)
            throws AustinException;

    /**
     * The overload taking relationTypeId narrows the check to one relation type.
     */
    public boolean isAccessibleAfterFilteredWithSelectionACGs();    

    public boolean isAccessibleAfterFilteredWithSelectionACGs(int relationTypeId);      
    
    /**
     * Adds a child entry node under parent for the given node.
     */
    public EntryNode addEntryNode(EntryNode parent, INode newChild, boolean p_clearLastNullValues)
        throws AustinException;

    /*-----------------------------------------------
    **
    ** methods to get a list of attributes in an entry
    **
    **-----------------------------------------------*/
    public TreeSet getAttributeSet() throws AustinException;

    /**
     * p_getDerivedAttrs should only be executed in a object migration scenario, and not when generating the ED file
     */
    public TreeSet getAttributeSet(boolean p_getDerivedAttrs) throws AustinException;

    /**
     * sortingOrder == null, results in a TreeSet with using natural ordering, else the results are sorted based on the
     * order passed in sortingOrder
     */
    public TreeSet getAttributeSet(Comparator sortingOrder) throws AustinException;

    /**
     * sortingOrder == null, results in a TreeSet with using natural ordering, else the results are sorted based on the
     * order passed in sortingOrder.
     * p_getDerivedAttrs should only be executed in a object migration scenario, and not when generating the ED file
     */
    public TreeSet getAttributeSet(Comparator sortingOrder, boolean p_getDerivedAttrs) throws AustinException;

    /**
     * sortingOrder == null, results in a TreeSet with using natural ordering, else the results are sorted based on the
     * order passed in sortingOrder.
     * p_getDerivedAttrs should only be executed in a object migration scenario, and not when generating the ED file.
     * p_getHiddenAttributes If true, the returned set will contain Hidden Attributes, otherwise only non-Hidden Attributes are included.
     */
    public TreeSet getAttributeSet(Comparator sortingOrder, boolean p_getDerivedAttrs, boolean p_getHiddenAttributes ) throws AustinException;

    /**
     * Returns the attributes of this entry and entryToMerge together as one set.
     */
    public ArraySet getUnionOfAttributes(IEntry entryToMerge)
        throws AustinException;

    /*-----------------------------------------------
    **
    ** merges attributes into a master set
    **
    **-----------------------------------------------*/
    public void mergeAttributes(Set merged, Set master)
        throws AustinException;

    /*-----------------------------------------------
    **
    ** copies attributes from another entry
    **
    **-----------------------------------------------*/
    public void copyAttributes(IEntry ent,
            ArrayList relationsToCopy) throws AustinException;

    /*-----------------------------------------------
    **
    ** Convenience methods to metadata objects
    **
    **-----------------------------------------------*/
    public INode getNode(String pathWithStartWitArtifactOrSpecName) throws AustinException;
    public INode getNode(int node_id) throws AustinException;

    /*-----------------------------------------------
    **
    ** rebuilds the ordered nodes
    **
    **-----------------------------------------------*/
    public void rebuildOrdering() throws AustinException;

    /*-----------------------------------------------
    **
    ** whether to use full atrib list or just spec'd
    **
    **-----------------------------------------------*/
    public void setEnabledForAllAttributes(boolean set);
    public boolean getEnabledForAllAttributes();

    public void initInheritOveride();

    /**
     * bOveride tests, and setOveride/unsetOveride change, the override mark of a single entry
     * node; initInheritOveride resets that state.
     */
    public boolean bOveride(EntryNode entryNode);
    public void setOveride(EntryNode entryNode);
    public void unsetOveride(EntryNode entryNode);

    public void setUseOverridenFlag(EntryNode entryNode, boolean use);

    /*-----------------------------------------------
    **
    ** listener pattern
    **
    **-----------------------------------------------*/

    /**
     * Adds a listener to receive state changes while saving an entry.
     */
    public void addStateListener(IEntryStateListener listener);

    /**
     * Returns the currently registered listener.
     */
    public IEntryStateListener getSingleStateListener();

    /**
     * getListeners and setListeners deal with the whole listener set; the single-listener
     * accessors deal with one registered listener.
     */
    public Set getListeners();

    public void setSingleStateListener(IEntryStateListener listener);

    public void setListeners(Set listeners);

    public void notifySaved(boolean saved);

    public void notifyValidated(List errors);

    public void notifyDoneProcessing();

    public void notifyEventSubmitted(int eventId);

    /** for failed next/previous/jump out of a step
    */
    public void notifyFailedLeaveStep();

    /**
      * When the code enters a step, it may want to do special things
      * with an entry.
      */ 
    public void notifyEnteredStep();
 
    /**
     * Returned as a raw ArrayList; callers cast the elements themselves.
     */
    public ArrayList getEntryToEntryMaps();

    public boolean isCheckedOut();
    public boolean isAttributeCheckedOut(int attributeId);

    /**
     *will obtain the current # and length of any info message for the given entryNode
     *must be used together with getColAreaInfoString
     */
    public IAttributes getColAreaInfoNodes();

    /**
     *will obtain the current # and length of any info message for the given group
     *must be used together with getColAreaInfoString
     */
    public IAttributes getColAreaInfoGroups();

    /**
     *will obtain the current info message
     *must be used together with getColAreaInfoNodes and/or getColAreaInfoGroups
     */
    public String getColAreaInfoString();

    /**
     * Sets the groups counterpart of getColAreaInfoGroups.
     */
    public void setColAreaInfoGroups(IAttributes colAreaInfoGroups);

    public void setColAreaInfoString(String colAreaInfoString);

    /**
     * Exit values are string key/value pairs; setExitValuesMap replaces the whole map at once.
     */
    public Map getExitValuesMap();
    public void setExitValuesMap(Map map);

    public String getExitValue(String key);
    public void setExitValue(String key, String value);

    /**
     * acquire some specific locks, or if one fails,
     * return the failed lock(s).
     */
    public List checkLocksFor(DatabaseActionEnum action)
        throws AustinException;  

    /**
     * checks the locks without obtaining any of them.
     */
    public List checkLocksForWithoutObtainingAnyLocks(DatabaseActionEnum action)
        throws AustinException;  
    
        /**
     * provides knowledge about what type of entry this is, for locking
     * purposes.
     */
    public LockObjectEnum getLockEntityType();

    /**
     * "soft exclusion", ensure that multiple users don't access this
     * at the same time.
     */

    public boolean isReserved();
    /**
     * reserve and release bracket the soft exclusion reported by isReserved; every reserve should
     * be matched by a release.
     */
    public void reserve();
    public void release();

    public IEntrySet getRelatedEntries(RelationshipDirectionEnum direction,IContainer filterContCtx,MapTypeEnum mapType)
        throws AustinException;

    /**
     * Compares this entry with originalEntry and returns the entry nodes that differ.
     */
    public HashSet getChangedEntryNodes(IEntry originalEntry) throws AustinException;
    public boolean isEntryNodeChangeable(EntryNode crnt) throws AustinException;

    /**
     * The multi-occurrence variant returns a map rather than a set so that occurrences can be kept
     * apart.
     */
    public HashMap getChangedEntryNodesForMultiOccurrence(IEntry originalEntry)
        throws AustinException;

    /* Returns the original entry corresponding to this entry */
    public IEntry getOriginalEntry() throws AustinException;
    /* returns true if this entry has a known corresponding
       original entry */
    public boolean hasOriginalEntry() throws AustinException;

    // see the result codes defined in this interface
    public int getSaveResult();

    /**
     * Errors are added to the list passed in; the boolean gives the overall outcome.
     */
    public boolean validate(List validationErrors) throws AustinException;

    public AttrValue getPrimaryKeyValue() throws AustinException;
   
    public void setPrimaryKey(String id);

    /**
     * Sets an attribute that is used for providing string content.
     */
    public void setDisplayAttribute(String phoneticNonPhonetic);
    public String getDisplayValueForLocale() throws AustinException;

    /**
     * The overload without an argument picks the locale itself.
     */
    public String getDisplayValueForLocale(final Locale locale) throws AustinException;

    /**
     * Returns the set of currently active locales for which data can be set.
     */
    public Set getValidLocaleSet();

    public void setValidLocaleSet(final Set locales);

    public boolean isNew();

    public String getPipeDelimitedCSVRepresentation() throws AustinException;

    public String getXMLRepresentation() throws AustinException;

    /**
     * adds an entire entry-node subtree at once.
     */
    public void addEntryNodeSubtreeForNode(final EntryNode newEntryNode_M)
        throws AustinException;

    /**
     * Relation type and precision are plain ints; getRelationPrecsion is spelled that way and
     * callers must use that name.
     */
    public void setRelationType(final int type);

    public int getRelationType();

    public void setRelationPrecision(final int precisionType);
    
    public int getRelationPrecsion();

    /**
     * Orders entries by container id, compared as strings, so 10 sorts before 9 (the text "10" is
     * less than "9"), and entries in the same container compare equal. A TreeSet built with this
     * comparator therefore keeps only one entry per container.
     */
    public static class CompareIEntry implements Comparator {

      /**
       ** support java comparator impls for sets, etc
	     */      
	    public boolean equals(final Object obj1, final Object obj2) {
        // This is an overload with two arguments, not Object.equals; it returns true exactly when
        // compare gives 0.
        return compare(obj1,obj2)==0;
      }
   	
      /********************************************
	     * returns 0 if both entries have the same container id
	     ********************************************/        
	     public int compare(final Object obj1, final Object obj2) {
	     	 /* ordering is by container id, compared as strings */
         return (((IEntry)obj1).getContainerId()+"")
                             .compareTo(((IEntry)obj2).getContainerId()+""); 
   	   }
    }
}
