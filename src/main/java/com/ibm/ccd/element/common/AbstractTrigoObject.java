/*
 * Declares an abstract entry type that implements IEntry on top of AbstractVersioned. It gives
 * bodies only to the two context accessors and leaves everything else to subclasses: attribute
 * reads and writes by id or by path, validation, lock checks and reservation, state notifications,
 * listeners, ordering, cloning and export. getCompanyId reads the company from the context held in
 * m_ctx, so a subclass must set that field before the accessor is used. The many overloads differ
 * only in which arguments they take, and the shown code does not tie them to one another.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IEntryStateListener;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.OrderingElementType;
import common.enum_.gen.RelationshipDirectionEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.TrigoEntityEnum;
import common.error.AustinException;
import common.logger.Logger;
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
 * Every concrete subclass must implement all the abstract methods below. Only getContext and
 * getCompanyId come with a body.
 */
public abstract class AbstractTrigoObject extends AbstractVersioned implements IEntry 
{
	public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. " 
										+ "(C) Copyright Northwind Corp. 2000, 2004 - "
										+ "All Rights Reserved. "
										+ "US Government Users Restricted Rights - "
										+ "Use, duplication or disclosure restricted by "
                                        + "GSA ADP Schedule Contract with Northwind Corp.";

	static private final String cvsHeader = "$Header: //depot/dev/main/src/java/com/ibm/ccd/element/common/AbstractTrigoObject.java#97 $";
	static private final String cvsTagName = "$Name:  $";

	/**
	 * This class does not assign the field. getContext returns whatever a subclass stored, and
	 * getCompanyId dereferences it.
	 */
	protected AustinContext m_ctx;
	private static Logger logger = Logger.getLogger(AbstractTrigoObject.class.getName());

	/**
	 * Goes through getContext rather than m_ctx, so a subclass that overrides getContext also
	 * changes where the company id comes from.
	 */
	public int getCompanyId() { return (getContext().getCompanyId()); }

	public AustinContext getContext() { return (m_ctx); }

	public abstract ScriptContextEnum getScriptContextType();

	public abstract int getRelationPrecsion();
	public abstract void setRelationPrecision(int _relationPrecision);

	public abstract int getRelationType();
	public abstract void setRelationType(int _relationType);

	public abstract void addEntryNodeSubtreeForNode(EntryNode n)
		throws AustinException;	

	public abstract String getXMLRepresentation()
		throws AustinException;
	
	public abstract String getPipeDelimitedCSVRepresentation()
		throws AustinException;	

	public abstract boolean isNew();

	public abstract void setValidLocaleSet(Set _validLocaleSet);

	public abstract Set getValidLocaleSet();

	public abstract String getDisplayValueForLocale(Locale loc)
		throws AustinException;

	public abstract String getDisplayValueForLocale()
		throws AustinException;

	public abstract void setDisplayAttribute(String _displayAttribute);

	public abstract void setPrimaryKey(String _primaryKey);

	public abstract AttrValue getPrimaryKeyValue()
		throws AustinException;	
	
	/**
	 * The save processor calls validate on entries it left unsaved after another entry failed. It
	 * appends its shared error only when this returns true, then hands the same list to
	 * notifyValidated.
	 */
	public abstract boolean validate(List listErrors)
		throws AustinException;

	public abstract int getSaveResult();

	public abstract boolean hasOriginalEntry()
		throws AustinException;

	public abstract IEntry getOriginalEntry()
		throws AustinException;	

	public abstract HashMap getChangedEntryNodesForMultiOccurrence(IEntry originalEntry)
		throws AustinException;
	
	public abstract boolean isEntryNodeChangeable(EntryNode node)
		throws AustinException;	

	public abstract HashSet getChangedEntryNodes(IEntry originalEntry)
		throws AustinException;
	
	public abstract IEntrySet getRelatedEntries(RelationshipDirectionEnum relDirection,
												IContainer container,
												MapTypeEnum mapType)
		throws AustinException;

	public abstract void release();

	public abstract void reserve();

	public abstract boolean isReserved();

	public abstract LockObjectEnum getLockEntityType();

	public abstract List checkLocksForWithoutObtainingAnyLocks(DatabaseActionEnum databaseAction)
		throws AustinException;

	public abstract List checkLocksFor(DatabaseActionEnum databaseAction)
		throws AustinException;

	public abstract void setExitValue(String _key, String _value);

	public abstract String getExitValue(String _key);

	public abstract void setExitValuesMap(Map _exitValuesMap);

	public abstract Map getExitValuesMap();

	public abstract void setColAreaInfoString(String _colAreaInfoString);

	public abstract void setColAreaInfoGroups(IAttributes _colAreaInfoGroups);

	public abstract String getColAreaInfoString();

	public abstract IAttributes getColAreaInfoGroups();

	public abstract IAttributes getColAreaInfoNodes();

	public abstract boolean isAttributeCheckedOut(int _attributeId);
	
	public abstract boolean isCheckedOut();
	
	public abstract ArrayList getEntryToEntryMaps();

	public abstract void notifyEnteredStep();
	
	public abstract void notifyFailedLeaveStep();
	
	public abstract void notifyEventSubmitted(int nEventTypeId);

	public abstract void notifyDoneProcessing();
	
	/**
	 * The save processor calls notifySaved for every marked entry it handles and calls
	 * notifyValidated only when there are errors to report. An implementation can therefore see
	 * notifySaved(false) with no notifyValidated after it.
	 */
	public abstract void notifyValidated(List listErrors);
	
	public abstract void notifySaved(boolean bSuccess);

	public abstract void setListeners(Set _listeners); 
	
	public abstract void setSingleStateListener(IEntryStateListener _singleStateListener); 

	public abstract Set getListeners();

	public abstract IEntryStateListener getSingleStateListener(); 

	public abstract void addStateListener(IEntryStateListener newListener);
	
	public abstract void setUseOverridenFlag(EntryNode _node, boolean _bUse);

	public abstract void initInheritOveride();

	public abstract void unsetOveride(EntryNode _node);

	public abstract void setOveride(EntryNode _node);
	
	public abstract boolean bOveride(EntryNode _node);

	public abstract boolean getEnabledForAllAttributes();
	
	public abstract void setEnabledForAllAttributes(boolean _enabledForAllAttributes);

	public abstract void rebuildOrdering()
		throws AustinException;

	/**
	 * getNode is overloaded by attribute id and by attribute path, the two ways attributes are
	 * addressed throughout this type.
	 */
	public abstract INode getNode(int _attributeId)
		throws AustinException;

	public abstract INode getNode(String _attrPath)
		throws AustinException;

	public abstract void copyAttributes(IEntry _sourceEntry, ArrayList _alAttributeList)
		throws AustinException;

	public abstract void mergeAttributes(Set _attributeList, Set _validAttributeList)
		throws AustinException;

	public abstract ArraySet getUnionOfAttributes(IEntry _entry)
		throws AustinException;	

	/**
	 * Five getAttributeSet overloads, each shorter form dropping arguments from the longest one.
	 * All are abstract, so subclasses decide which defaults the shorter forms use.
	 */
	public abstract TreeSet getAttributeSet(Comparator _comp, boolean _bAllAttributes, boolean _bValidateThemAgainstTrigoGroup)
		throws AustinException;

	public abstract TreeSet getAttributeSet(Comparator _comp, boolean _bAllAttributes)
		throws AustinException;	
	
	public abstract TreeSet getAttributeSet(Comparator _comp)
		throws AustinException;	
	
	public abstract TreeSet getAttributeSet(boolean _bAllAttributes)
		throws AustinException;	

	public abstract TreeSet getAttributeSet()
		throws AustinException;	

	public abstract EntryNode addEntryNode(EntryNode _parentEntryNode, 
										   INode _node,
										   boolean _bAllAttributes)
		throws AustinException;
	
	public abstract boolean isAccessibleAfterFilteredWithSelectionACGs(int _acgId);
	
	public abstract boolean isAccessibleAfterFilteredWithSelectionACGs();

	public abstract void deleteAttributeValueUsingPath(String attrPath)
		throws AustinException;
	
	public abstract void deleteAttributeValue(int attrId, int instance)
		throws AustinException;

    public abstract void setAccumulatedForGroupingNode(EntryNode node)
    		throws AustinException;

	/**
	 * There are twelve setAttributeValueUsingPath overloads in three families of four: AttrValue,
	 * String, and String with an initiating EntryNode. In each family the shorter forms drop
	 * trailing booleans, and because all are abstract, subclasses decide the defaults for the
	 * dropped flags.
	 */
	public abstract void setAttributeValueUsingPath(String attrPath, AttrValue attrValue, boolean altered, boolean bNotifyListeners, boolean bCheckCheckIn)
    	throws AustinException;	

	public abstract void setAttributeValueUsingPath(String attrPath, AttrValue attrValue, boolean altered, boolean bNotifyListeners)
    	throws AustinException;	
    
	public abstract void setAttributeValueUsingPath(String attrPath, AttrValue attrValue, boolean altered)
    	throws AustinException;	

	public abstract void setAttributeValueUsingPath(String attrPath, AttrValue attrValue)
    	throws AustinException;	
    
	/**
	 * Addresses the value by attribute id and instance plus a database row number.
	 * getAttributeValue, getEntryNode and deleteAttributeValue below take the same id and instance
	 * pair.
	 */
	public abstract void setAttributeValue(int attributeId, int instance, int nRowInDb, AttrValue attrValue, boolean bViaDefault)
    	throws AustinException;

	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString, boolean altered, boolean bNotifyListeners, boolean bCheckCheckIn)
    	throws AustinException;	

	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString, boolean altered, boolean bNotifyListeners)
    	throws AustinException;	
    
	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString, boolean altered)
    	throws AustinException;	

	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString)
    	throws AustinException;	

	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString, EntryNode entryNodeInitiatedBy, boolean altered, boolean bNotifyListeners, boolean bCheckCheckIn)
    	throws AustinException;	

	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString, EntryNode entryNodeInitiatedBy, boolean altered, boolean bNotifyListeners)
    	throws AustinException;	
    
	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString, EntryNode entryNodeInitiatedBy, boolean altered)
    	throws AustinException;	

	public abstract void setAttributeValueUsingPath(String attrPath, String attrValueString, EntryNode entryNodeInitiatedBy)
    	throws AustinException;	
    
	public abstract ArrayList getAttributeValuesUsingPath(String attributePath)
		throws AustinException;
	
	public abstract AttrValue getAttributeValueUsingPath(String attributePath)
		throws AustinException;

	public abstract AttrValue getAttributeValue(int attributeId, int instance)
		throws AustinException;

	public abstract EntryNode getEntryNode(int attrId, int instance)
		throws AustinException;

	public abstract EntryNode getMasterNode();

	public abstract String getStatus();

	public abstract void setStatus(String _status);

	public abstract void setName(String _name)
		throws AustinException;
		
	public abstract ArrayList getOrganizations()
		throws AustinException;

	public abstract StringBuffer getScriptResults();
	
	public abstract ArrayList getOrderedFlatSecondaryEntryNodes()
    	throws AustinException;	
    
	public abstract ArrayList getOrderedFlatPrimaryEntryNodes()
    	throws AustinException;	
    
	public abstract ArrayList getOrderedFlatEntryNodes()
	    throws AustinException;	
    
	public abstract ArrayList getOrderedAttributeNodeList()	
    	throws AustinException;

	public abstract ArrayList getOrderedAttributeList()	
    	throws AustinException;	
    
    public abstract ArrayList getOrderedAttributePathList()	
    	throws AustinException;

	public abstract ArrayList getSpecsDefiningMyAttrs()
		throws AustinException;

	public abstract int getContainerId();

	public abstract void setContainer(IContainer _container);

	public abstract IContainer getContainer();

	public abstract String getPrimaryKey(boolean _bDisplayValue)
		throws AustinException;	

	public abstract String getPrimaryKey()
		throws AustinException;	

	public abstract OrderingElementType getOrderingElementType();
	
	public abstract TrigoEntityEnum getTrigoEntityType();
    
	public abstract EntryTypeEnum getEntryType(); 

	public abstract IEntry cloneEntry(boolean bConservePK, IContainer _container); 
	    
	public abstract IEntry cloneEntry(boolean bConservePK); 

	/**
	 * A String-in, String-out pair by path, separate from the setAttributeValueUsingPath overloads
	 * and from the AttrValue-returning getAttributeValueUsingPath.
	 */
	public abstract void setAttributeValue(String attrPath, String attrValue)
		throws AustinException;

	public abstract String getAttributeValue(String attrPath)
		throws AustinException;

	public abstract int getId();	  
	
	public abstract String getName();	

	public abstract String getType();	
}
