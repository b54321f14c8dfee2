package com.ibm.ccd.element.common;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IEntryStateListener;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISequence;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.db.String1DProcessor;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.RelationshipDirectionEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.fastcollections.FastIntIntHashMap;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptUtils;
import common.jspTools.UtilBean;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.ArraySet;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public abstract class AbstractEntry extends AbstractTrigoObject implements IEntry {

    public final static String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    private IContainer m_container = null;
    protected Set m_validLocaleSet=null;

    static private Logger logger = Logger.getLogger(AbstractEntry.class.getName());

    private EntryNode m_masterNode   = null;
    private int m_saveResult = -1;

    protected boolean m_bIncompletePicture = false;
    protected boolean m_bEnabledForAllAttributes = false;
    protected Set m_overideSet = null;
    protected final StringBuffer m_scriptResults = new StringBuffer();

    protected String m_collabInfo = null;
    protected IAttributes m_cachedCollabAttributesNodes = null; //cached for speed
    protected IAttributes m_cachedCollabAttributesGroups = null; //cached for speed

    private HashMap m_exitValues = null; // exit values keyed by name

    /** The DbEntry object associated with me. */
    protected DbEntry m_dbEntry = null;
    
    /** EntryToEntry mappings. */
     protected ArrayList m_entryToEntryMapList = new ArrayList();

    /** Entry as it exists in the database. */
    protected IEntry m_entryInDatabase = null;
    protected boolean m_oldEntryRetrievedFromDb = false;

    public static final String REL_TYPE = "RELATION_TYPE";

    static final boolean CREATE_UNIQUE_KEY_FOR_MULTI_OCCURRENCE_GROUPS =
        Configuration.getValue("create_unique_key_for_multi_occurrence_groups", "false").equalsIgnoreCase("true");
    static final boolean CREATE_UNIQUE_KEY_FOR_MULTI_OCCURRENCE_LOCALIZED =
        Configuration.getValue("create_unique_key_for_multi_occurrence_localized", "false").equalsIgnoreCase("true");

    /**
     * Copies the children of parentto (recursively) under parent, associating
     * the new entry nodes with the given entry. With onlyNonIdentity set, the
     * values of primary key, unique and sequence nodes are not copied.
     */
   protected static void cloneRecurse (    AustinContext ctx, EntryNode parent, 
                                           EntryNode parentto, IEntry entry, boolean onlyNonIdentity) 
    throws AustinException {

      for (EntryNode fromChild : (Collection<EntryNode>)parentto.getChildren()) {
         // Grab the node
         INode treeNode = fromChild.getNode();
         EntryNode child = new EntryNode(treeNode, entry);
         parent.addToChildren(child, false);
         // On partial cloning, identity nodes keep no value
         if (!onlyNonIdentity || !(treeNode.isPrimaryKey() || treeNode.isUnique() || treeNode.isSequence())) {
             // clone the attribute value and the inherited value
             AttrValue nodeVal = fromChild.getLocalizedValue();
             AttrValue toSet = null;
             if (nodeVal != null) {
                 // Make a copy of the AttrValue
                 toSet = new AttrValue(nodeVal.toString(), treeNode.getAttrType());
                 // Set me into the entrynode
                 child.setValue(toSet);
             }

             // is inheritance on?
             if (entry.getContainer().hasInheritanceDefined()) {
                 // see if the entry that is being cloned has an inherited
                 // value associated with it.
                 if (fromChild.hasInheritedValue()) {
                     InheritanceValue inheritedValue = fromChild.getInheritedValue();
                     // The InheritanceValue object itself is shared between source and clone.
                     child.setInheritedValue(inheritedValue);
                 }
             }
         }

         // Recurse
         cloneRecurse(ctx, child, fromChild, entry, onlyNonIdentity);
      }
   }
	
    /**
     * Copies all the spec driven attributes of this entry to a new entry.
     */
    protected IEntry copySpecDrivenAttributes (IEntry newEntry, boolean onlyNonIdentity) {
        try {
            // Build the root
            EntryNode child = new EntryNode (null, newEntry);
            ((AbstractEntry) newEntry).setMasterNode(child);
            cloneRecurse(m_ctx, child, getMasterNode(), newEntry, onlyNonIdentity);
        }
        catch (Exception e) {
            // Errors are logged and the new entry is still returned, possibly with a partial tree.
            logger.error("Error cloning item", e);
        }
        return newEntry;
    } 

    /**
     * Get the container with which I'm associated.
     */
    public IContainer getContainer() { return m_container; }
    /**
     * set the container with which I'm associated.
     */
    public void setContainer(IContainer container) { 
        m_container = container;
    }

    public int getContainerId() {
        return getContainer().getId();
    }

    public int getVersionId() {
        return getContainer().getVersionId();
    }

    public int getCurrentVersion()
        throws AustinException {
        return getContainer().getCurrentVersion();
    }

    public boolean isLatest() {
        return getContainer().isLatest();
    }

    public StringBuffer getScriptResults() { return m_scriptResults; }

	public void setColAreaInfoString(String colAreaInfo) {
		 m_collabInfo = colAreaInfo;
		 // Both caches are derived from the string and must be cleared whenever it changes.
		 m_cachedCollabAttributesNodes = null;
		 m_cachedCollabAttributesGroups = null;
	}

   public void setColAreaInfoGroups(IAttributes attr) {
      // The node-keyed cache is derived from the groups, so it is cleared here.
      m_collabInfo = attr.flatten();
      m_cachedCollabAttributesGroups = attr;
      m_cachedCollabAttributesNodes = null;
   }

   public IAttributes getColAreaInfoNodes() {
      if (m_cachedCollabAttributesNodes == null) {
         IAttributes attrGrouped = getColAreaInfoGroups() ;
         m_cachedCollabAttributesNodes = CollaborationArea.oldAttributesFromNew(m_ctx, attrGrouped);
      }
      
      return m_cachedCollabAttributesNodes;
   }

   public IAttributes getColAreaInfoGroups() {
      if (m_cachedCollabAttributesGroups == null) {
			 m_cachedCollabAttributesGroups = Attributes.unflatten(m_collabInfo);
      }
      return m_cachedCollabAttributesGroups;
   }
   
	public String getColAreaInfoString() {
    	return m_collabInfo;
	}

    public ArrayList getEntryToEntryMaps() {
        return m_entryToEntryMapList;
    }

    //
    // These drive the display (for inheritance propagation)
    // on the interface.
    //

    public void setUseOverridenFlag(EntryNode entryNode, boolean newValue) {
        entryNode.setUseOverriden(newValue);
    }

    public boolean bOveride(EntryNode entryNode) {
        // The override set is built once from localized values. Later edits are reflected only
        // through setOveride and unsetOveride.
        initInheritOveride();       
        return (m_overideSet != null && m_overideSet.contains(entryNode));  
    }

    public void setOveride(EntryNode entryNode) {
        initInheritOveride();      
        m_overideSet.add(entryNode);
    }

    public void unsetOveride(EntryNode entryNode) {
        initInheritOveride();      
        if (m_overideSet != null &&
        m_overideSet.contains(entryNode)) {
            m_overideSet.remove(entryNode);
        }
    }

    /**
     * Builds the override set from the entry nodes that have a localized value.
     */
    public void initInheritOveride () {
        if (m_overideSet != null)
            return;
        m_overideSet = new HashSet();
        Collection col = getMasterNode().getChildren();
        
        if (col != null) {
            Iterator iter = col.iterator();
            EntryNode nextEntryNode = null;
            while(iter.hasNext()) {
                nextEntryNode = (EntryNode)iter.next();
                _initInheritOveride(nextEntryNode);
            }
        }        
    }

    protected void _initInheritOveride(EntryNode entryNode) {

        Collection col = entryNode.getChildren();
        
        if (col != null && col.size() > 0) { 
            
            Iterator iter = col.iterator();
            EntryNode nextEntryNode = null;
            
            while(iter.hasNext()) {
                nextEntryNode = (EntryNode)iter.next();
                _initInheritOveride(nextEntryNode);
            }
        }

        // Children are visited first, so descendants are added before their parent.
        if (entryNode.hasLocalizedValue()) {
            m_overideSet.add(entryNode);
        }
    }

    /**
     * Get (the head of) my spec-driven master element tree.
     */
    public EntryNode getMasterNode() { return m_masterNode; }
    /**
     * set root of entry tree
     */
    public void setMasterNode(EntryNode entryNode) { m_masterNode = entryNode; }

    /**
     * flat entry nodes of the primary spec
     */
    public ArrayList getOrderedFlatPrimaryEntryNodes() throws AustinException {  
        INode node = null;
        ISpec   primarySpec = getContainer().getSpec();
        ArrayList tmpEntryNodes = new ArrayList();
        if (primarySpec != null) {
            node = primarySpec.getRootNode();
            if (node != null) {
                tmpEntryNodes.addAll(depthFirstSearchGetEntryNodes(
                              getMasterNode().getEntryNode(node.getPath()))); 
            }
        }
        return tmpEntryNodes;
    }
    /**
     * flat entry nodes of all specs except the primary spec
     */
    public ArrayList getOrderedFlatSecondaryEntryNodes() throws AustinException {  

        ArrayList tmpEntryNodes = new ArrayList();

        ArrayList specRoots = getMasterNode().getChildren();
        ISpec  primarySpec = getContainer().getSpec();
        INode primaryNode = null;
        String primaryRootName = null;
        EntryNode specRoot;

        if (primarySpec != null) {
            primaryNode = primarySpec.getRootNode();
            if (primaryNode != null) {
                primaryRootName = primaryNode.getPath();
            }
        }

        // lets be sure that we have some spec roots
        if (specRoots != null) {

            // loop through all of the spec roots
            for (int i=0; i<specRoots.size(); i++) {
                // grab the root
                specRoot = (EntryNode) specRoots.get(i);

                // do not use the primary roots.
                if (primaryRootName != null && primaryRootName.equals(specRoot.getPath())) {
                    continue;
                }
                // add the spec root tree nodes to the list
                tmpEntryNodes.addAll(depthFirstSearchGetEntryNodes(specRoot)); 
            }
        }

        // return the list of nodes
        return tmpEntryNodes;
    }
    /**
     * all flat spec driven element nodes
     */
    public ArrayList getOrderedFlatEntryNodes() throws AustinException {  
        EntryNode root = getMasterNode();
        ArrayList tmpEntryNodes = new ArrayList();
        ArrayList specRoots = root.getChildren();
        EntryNode node;

        if (specRoots != null) {
           for (int i=0; i<specRoots.size(); i++) {
              node = (EntryNode) specRoots.get(i);
              tmpEntryNodes.addAll(depthFirstSearchGetEntryNodes(node)); 
           }
        }

        return tmpEntryNodes;
    }

    /**
     * Recursively retrieves the ordered flat entry nodes. Each node
     * is put before its children.
     */
    private ArrayList depthFirstSearchGetEntryNodes(EntryNode node) {
        ArrayList list = new ArrayList();
	ArrayList children;
        if (node != null  ) {
            list.add(node);
            
            children = node.getChildren();
            if (children != null) {
                for (int i=0; i<children.size(); i++) {
                    list.addAll(depthFirstSearchGetEntryNodes(
                                                    (EntryNode) children.get(i))); 
                }
            } 
        }
        return list;
    }
 
    /**
     * An order of -1 matches any occurrence. The search is depth first and returns the first
     * match.
     */
    private static EntryNode _getEntryNode(EntryNode nodeRoot, int attribId, int order)  {

        if (nodeRoot == null) {
            return null;
        }    

        // we have found the node.
        if (nodeRoot.getId() == attribId && 
            (order == -1 || order == nodeRoot.getOrder())) {
            return nodeRoot;
        }    

	if (nodeRoot.getId() == attribId && 
            order == nodeRoot.getOrder()) {
            return nodeRoot;
        }

        ArrayList nodes = nodeRoot.getChildren();
        if (nodes == null) {
            return null;
        }  
        
        EntryNode node =null;
        EntryNode childNode  =null;
        for (int i=0; i<nodes.size(); i++) {
            node =  (EntryNode)nodes.get(i);
            childNode = _getEntryNode(node, attribId, order);  
            if (childNode != null) {
                return childNode;
            }
        }

        return null;
    }

    /**
     * Searches the entry tree for the entry node of the given attribute
     * with the given order (-1 for any order).
     * @param attribId attribute id
     * @param order order of the entry node
     * @return the matching EntryNode or null
     * @throws AustinException
     */
    public EntryNode getEntryNode(int attribId, int order) throws AustinException{
        EntryNode node = getMasterNode();
        return _getEntryNode(node, attribId, order);
    }

    /**
    * "Primary key" is defined as "the value of the entry's primary key node".  There is no magic; we go look in
    * the tree.
    *
    * @return key the entry's primary key [may be null]
    */
    
    public AttrValue getPrimaryKeyValue ()
        throws AustinException
    {   return getAttributeValue(getContainer().getSpec().getPrimaryKeyNode().getId());
    }

    /**
    * Returns the primary key value.
    *
    * @throws AustinException If required is set and no primary key value is found.
    */
   public String getPrimaryKey (boolean required) throws AustinException {
	   String primaryKeyValue = getPrimaryKeyWithoutThrowingException();

      if (required && primaryKeyValue == null) {
	 throw new AustinException("Primary key not found");
      }

      return primaryKeyValue;
   }

    /**
    * Returns the primary key value.
    *
    * @throws AustinException If no primary key value is found.
    */

    public String getPrimaryKey ()
        throws AustinException
    {
	   String primaryKeyValue = getPrimaryKeyWithoutThrowingException();

      if(primaryKeyValue == null) { 
         throw new AustinException("Primary key not found");
      }  
      else {
         return primaryKeyValue;
      }
    }

    public String getPrimaryKeyWithoutThrowingException () {

	ISpec spec = getContainer().getSpec();
	INode pkNode = spec.getPrimaryKeyNode();

	AttrValue val = getPrimaryKeyValue();
	if(val == null) {

	    // attribute type number 16 gets an empty key
	    if (16 == pkNode.getAttrType().num) {
		return "" ;
	    } else {
		return null ;
	    }
	}

        return convertObjectToPKStringForDB(val, pkNode.getAttrType()) ;
    }

    /**
     * Returns the database string representation of a primary key value.
     */
    public static String convertObjectToPKStringForDB( Object object, BasicTypeEnum nodeType ) {

	String localizedVal = null ;
	localizedVal = (object).toString() ;
	return localizedVal ;
    }
    
    /**
     * get the db type for basic type enum quickly.
     */
    public static DbTypeEnum getDbTypeForBasicType(BasicTypeEnum nodeType) {
        
        DbTypeEnum dbType = DbTypeEnum.INVALID_TYPE_ENUM;
        
        if (nodeType == null) {
            return dbType;
        }

	// Type numbers not listed map to INVALID_TYPE_ENUM, as does a null type.
	switch (nodeType.num) {

	    case 2 :
	    case 11 :
	    case 12 :
                dbType = DbTypeEnum.NUMBER_ENUM;
                break;
	    case 0 :
	    case 1 :
	    case 5 :
	    case 6 :
	    case 7 :
	    case 8 :
	    case 13 :
	    case 15 :
	    case 17 :
	    case 18 :
	    case 19 :
	    case 20 :
	    case 21 :
                dbType = DbTypeEnum.VARCHAR2_ENUM;
                break;
	    case 3 :
                dbType = DbTypeEnum.DATE_ENUM;
                break;
	    case 9 :
	    case 10 :
	    case 16 :
                dbType = DbTypeEnum.INTEGER_ENUM;
                break;
            default:
                break;
	}

        return dbType;
    }    
    
    /**
     * Gets an attribute value at order 0.
     */
    public AttrValue getAttributeValue(int attribId) throws AustinException {

        return getAttributeValue(attribId,0);
    }

    /**
     * Gets an attribute value at the indicated order number.
     */
    public AttrValue getAttributeValue(int attribId, int order) throws AustinException {

        EntryNode node = getEntryNode(attribId, order);
        if (node != null) {
            return node.getValue();
        }
        return null;
    }

    public String getAttributeValue(String theXPath) throws AustinException {
        AttrValue out = getAttributeValueUsingPath(theXPath);
        return null == out ? null : out.toString();
    }

    public void setAttributeValue(String attrPath, String attrValue) throws AustinException {
	     setAttributeValueUsingPath(attrPath, attrValue);
    }

    public AttrValue getAttributeValueUsingPath(String path) throws AustinException {
        EntryNode node = null;
        
        EntryNode masterNode = getMasterNode();
        if (masterNode != null) {
            node = masterNode.getEntryNode(path);
        }
        
        if (null == node) {
            return null;
        }
        
        return node.getValue();
    }

    public ArrayList getAttributeValuesUsingPath(String path) throws AustinException {
        ArrayList nodeList = null;
        
        EntryNode masterNode = getMasterNode();
        if (masterNode != null) {
            nodeList = masterNode.getEntryNodes(path);
        }
        
        if (null == nodeList || nodeList.size() == 0) {
            return null;
        }
        
        ArrayList nodeVal;
        nodeVal = new ArrayList();
        for (int i=0; i<nodeList.size(); i++) {
            nodeVal.add(((EntryNode)nodeList.get(i)).getValue());
        }
        
        return nodeVal;
    }

    protected void handleSpecialAttributeChanges (EntryNode node) { return ; }

    /**
     * Set the value at, and create as necessary, the entry node of a specific
     * attribute, order and occurrence.
     *
     * @param attrId id of the attribute that you are setting
     * @param val AttributeValue object that you are setting; null sets a
     *   nulled out value.
     */
    public void setAttributeValue(int attrId, int order, int occurrence, AttrValue val, boolean checkForUpdate) throws AustinException {

        boolean doUpdate = true ;
	if (checkForUpdate) {
	   doUpdate = continueWithAttributeUpdate(attrId, order, occurrence, val) ;
	}

        // do not do the update if check says to skip it
	if (doUpdate) {
            EntryNode node = addEntryNode(attrId, order, occurrence);
            if (node != null) {
                // if val is null, then create a nulled out value.
                if (val == null) {
                    val = AttrValue.getAttrValue(node.getNode().getAttrType());
                }
                // set the new value.
                node.setValue(val);
            }
        }

    }

    protected boolean continueWithAttributeUpdate(int attrId, int order, int occurrence, AttrValue val) throws AustinException {
        boolean doUpdate = true;

        AttrValue currentVal = getAttributeValue(attrId, order) ;
	// Skips the write when the current value at order 0 or the given order equals the new one.
	// Occurrence is not used in the comparison.
	if (currentVal != null && currentVal.equals(val)) { //no change, so, don't save
	     doUpdate = false;
        } else if (currentVal == null && val == null) {
	     doUpdate = false;
        }

	return doUpdate;
    }

    protected boolean continueWithAttributeUpdate(String path, AttrValue val) throws AustinException {
        boolean doUpdate = true;
        
        AttrValue currentVal = getAttributeValueUsingPath(path) ;
        // A value marked as an explicit null always goes ahead when a current value exists, even
        // if the two compare equal.
        if (currentVal != null && val != null && val.isReallyNullHackSet()) {
            doUpdate = true;
        } else if (currentVal != null && currentVal.equals(val)) { //no change, so, don't save
	        doUpdate = false;
        } else if (currentVal == null && val == null) {
	        doUpdate = false;
        }
        
	return doUpdate;
    }

    /**
     * Returns the path of the preceding occurrence that has to exist before
     * the given path can be set, or null if there is none.
     */
    private static String _findNodePathToCheck(String path) {
        
        String nodeDesc = null;
        
        int    poundIndex;
        int    nextSlashIndex;
        int    index;
        
        poundIndex = path.lastIndexOf('#');
        
        if (poundIndex < 0) {
            nodeDesc = null;
        } else {
            nextSlashIndex = path.indexOf("/", poundIndex);
            
            if (nextSlashIndex >= 0) {
                nodeDesc = path.substring(0, nextSlashIndex);
            } else {
                nodeDesc = path;
            }
            
            // The digits after the last '#' up to the next '/' must parse as an int, or
            // NumberFormatException is thrown. Example: "A#2/B#3/C#4" checks "A#2/B#3/C#3".
            index = Integer.parseInt(nodeDesc.substring(poundIndex + 1));
            
            // Occurrence 0 has no predecessor at this level, so the check moves to the nearest
            // earlier '#' in the parent path. Example: "A#2/B#3/C#0" checks "A#2/B#2", and "A/B/C"
            // checks nothing.
            if (index > 0) {
                nodeDesc = nodeDesc.substring(0,poundIndex);
                //
                // See if #(index-1) exists
                //
                nodeDesc = nodeDesc + "#" + (index - 1);
            } else {
                if (nodeDesc.lastIndexOf("/") >= 0) {
                    nodeDesc = nodeDesc.substring(0,nodeDesc.lastIndexOf("/"));
                    nodeDesc = _findNodePathToCheck(nodeDesc);
                } else {
                    nodeDesc = null;
                }
            }
        }
        
        return nodeDesc;
    }
    
    protected boolean continueWithAttributeUpdate(String rootPath, String val, EntryNode tmpRoot) throws AustinException {
        boolean doUpdate = true;
        String  nodeToCheck = null;
        String  contextPath = "";
        String  fullPath;
        
        nodeToCheck = _findNodePathToCheck(rootPath);
        
        if (tmpRoot != null) {
            contextPath = tmpRoot.getExactPath() + "/";
        }
        
        if (nodeToCheck != null) {
            // An occurrence is not set unless its previous sibling occurrence already exists, so
            // occurrences cannot be created with gaps.
            if (getAttributeValueUsingPath(contextPath + nodeToCheck) == null) {
                doUpdate = false;
            }
        }
        
        if (doUpdate) {
            fullPath = contextPath + rootPath;
            AttrValue currentVal = getAttributeValueUsingPath(fullPath) ;
            // Values are compared as strings. Setting the same string again is skipped, and a null
            // val never equals an existing value.
            if (currentVal != null && currentVal.getValueString().equals(val)) { //no change, so, don't save
                doUpdate = false;
            }
        }
        
        return doUpdate;
    }       
    
    /**
     * Convenience method that takes a path in a string and a value in a string
     */
    public void setAttributeValueUsingPath(String path, String valueString) throws AustinException{
	setAttributeValueUsingPath(path, valueString, true);
    }

    /**
     * Convenience method that takes a path in a string and a value in a string
     */
    public void setAttributeValueUsingPath(String path, String valueString, boolean create) throws AustinException{
        setAttributeValueUsingPath(path, valueString, create, true);
    }

    /**
     * Convenience method that takes a path in a string and a value in a string.
     * The value is always checked for an update.
     */
    public void setAttributeValueUsingPath(String path, String valueString, boolean create, boolean checkForUpdate) throws AustinException{
        // checkForUpdate is ignored here and true is always passed on, and isReallyNull is always
        // true.
        setAttributeValueUsingPath(path, valueString, create, true, true);
    }
    
    /**
     * Sets the value string at the given path, creating the entry node as necessary.
     */
    public void setAttributeValueUsingPath(String path, String valueString, boolean create, boolean checkForUpdate, boolean isReallyNull) throws AustinException {
	    
        boolean doUpdate = true;

    	if (checkForUpdate) {
    	    // The path is checked relative to the master node, with no context path.
    	    doUpdate = continueWithAttributeUpdate(path, valueString, null);
    	}

    	if (doUpdate) {
    	    EntryNode entryNode = addEntryNode(path, create);

    		if (entryNode != null) {
    		    AttrValue attrVal = new AttrValue(valueString, entryNode.getNode().getAttrType(), isReallyNull);
    		    // Subclass prework runs after the node exists but before its value is replaced, so
    		    // it can still read the old value.
    		    prepareForAttributeUpdate(path, attrVal);
    		    entryNode.setValue(attrVal);
    		    handleSpecialAttributeChanges(entryNode);
    		}
    	}
    }

   /**
    * Convenience method that takes a path in a string and a value in a string
    */
   public void setAttributeValueUsingPath(String path, String valueString, EntryNode tmpRoot) throws AustinException{
   setAttributeValueUsingPath(path, valueString, tmpRoot, true);
   }

   /**
    * Convenience method that takes a path in a string and a value in a string
    */
   public void setAttributeValueUsingPath(String path, String valueString, EntryNode tmpRoot, boolean create) throws AustinException{
       setAttributeValueUsingPath(path, valueString, tmpRoot, create, true);
   }

   /**
    * Convenience method that takes a path in a string and a value in a string.
    * The value is always checked for an update.
    */
   public void setAttributeValueUsingPath(String path, String valueString, EntryNode tmpRoot, boolean create, boolean checkForUpdate) throws AustinException{
       // checkForUpdate is ignored here and true is passed on.
       setAttributeValueUsingPath(path, valueString, tmpRoot, create, true, true);
   }
   
   /**
    * Set the value at, and create as necessary, the entry node at the given path.
    * The path should point directly to the entry node whose value you wish to set
    * (i.e. the leaf node).
    *
    * @param path The attribute path, relative to tmpRoot.
    * @param valueString The value to set.
    * @param tmpRoot The entry node from which the path starts; null for the master node.
    * @param create A flag which defines whether or not the ordering is rebuilt after adding the node.
    * @param checkForUpdate A flag which indicates whether or not to check if the value is already set.
    *                       If it is, don't save it.
    */
   public void setAttributeValueUsingPath(String path, String valueString, EntryNode tmpRoot, boolean create, boolean checkForUpdate, boolean isReallyNull) throws AustinException {

       boolean   doUpdate = true;
       
	if (checkForUpdate) {
	   doUpdate = continueWithAttributeUpdate(path, valueString, tmpRoot);
	}
       
	if (doUpdate) {
	    // Here prework runs before the node is created or updated.
	    prepareForAttributeUpdate(path, valueString);

	    EntryNode node = addEntryNode(path, tmpRoot, create);
	    if (node != null) {
		node.setValue(new AttrValue(valueString, node.getNode().getAttrType(), isReallyNull));
	    }
	}
    }
    
    /**
     * Sets the AttrValue at the given path, creating the entry node as necessary.
     */
    public void setAttributeValueUsingPath(String path, AttrValue val) throws AustinException{
	setAttributeValueUsingPath(path, val, true);
    }

    /**
     * Sets the AttrValue at the given path, creating the entry node as necessary.
     */
    public void setAttributeValueUsingPath(String path, AttrValue val, boolean create) throws AustinException{
	setAttributeValueUsingPath(path, val, create, true);
    }

    /**
     * Sets the AttrValue at the given path, creating the entry node as necessary.
     * The value is always checked for an update.
     */
    public void setAttributeValueUsingPath(String path, AttrValue val, boolean create, boolean checkForUpdate) throws AustinException{
	// checkForUpdate is ignored here and true is passed on.
	setAttributeValueUsingPath(path, val, create, true, true);
    }

    /**
     * Set the value at, and create as necessary, the entry node at the given path.
     * The path should point directly to the entry node whose value you wish to set
     * (i.e. the leaf node).
     *
     * @param path The attribute path.
     * @param val The AttrValue to set; null sets a nulled out value.
     * @param create A flag which defines whether or not the ordering is rebuilt after adding the node.
     */
    public void setAttributeValueUsingPath(String path, AttrValue val, boolean create, boolean checkForUpdate, boolean isReallyNull) throws AustinException{
	    
        boolean doUpdate = true;

    	if (checkForUpdate) {
    	    doUpdate = continueWithAttributeUpdate(path, val);
    	}

    	if (doUpdate) {
    	    EntryNode node = addEntryNode(path,create);
    	    if (node != null) {
    		// if val is null, then create a nulled out value.
    		if (val == null) {
    		    val = AttrValue.getAttrValue(node.getNode().getAttrType(), isReallyNull);
    		}
    		// set the new value.
    		node.setValue(val);
    	    }

    	    // In this variant prework runs after the value is set, and it also runs when no entry
    	    // node could be created.
    	    prepareForAttributeUpdate(path, val);
    	}
        }

    /**
     * This allows for prework for attribute updates.  This
     * is an in-memory only call.
     * @param attrId
     * @param val
     * @throws AustinException
     */

    protected void prepareForAttributeUpdate(int attrId, int order, int occurrence, AttrValue val) throws AustinException {
        // put prework here for subtypes who override this method
    }

    /**
     * This allows for prework for attribute updates.  This
     * is an in-memory only call.
     * @param xPath
     * @param val
     * @throws AustinException
     */

    protected void prepareForAttributeUpdate(String xPath, AttrValue val) throws AustinException {
        // put prework here for subtypes who override this method
    }

    /**
     * This allows for prework for attribute updates.  This
     * is an in-memory only call.
     * @param xPath
     * @param displayString
     * @throws AustinException
     */

    protected void prepareForAttributeUpdate(String xPath, String displayString) throws AustinException {
        // put prework here for subtypes who override this method
    }

    /**
     * Delete the entry node of attribute attrId with the given order.
     */
    public void deleteAttributeValue(int attrId, int order) throws AustinException {

        EntryNode node = getEntryNode(attrId, order);
        
        if (node != null) {
            node.remove();
        }
    }
    
    /**
     * Delete occurrence from a xpath.
     */
    public void deleteAttributeValue(String path) throws AustinException {
        deleteAttributeValueUsingPath(path);
    }

    /**
     * Delete occurrence from a xpath.
     */
    public void deleteAttributeValueUsingPath(String xPath) throws AustinException {
        
        EntryNode node = null;
        
        EntryNode masterNode = getMasterNode();
        if (masterNode != null) {
            node = masterNode.getEntryNode(xPath);
        }
            
        
        if (node != null) {
            node.remove();
        }
    }

   /** 
    * Checks the view privilege of this entry, filtered with the selection ACGs.
    */
    public boolean isAccessibleAfterFilteredWithSelectionACGs()  {
	 if (getEntryType().num == EntryTypeEnum.ITEM_ENUM.num) {
			return isAccessibleAfterFilteredWithSelectionACGs(ObjectActionInfo.SelectionMembers__view_items);
		} else {
			return isAccessibleAfterFilteredWithSelectionACGs(ObjectActionInfo.SelectionMembers__view_hierarchy_nodes);
		}
	}

	// selection member privileges mapped to the matching container privileges
	static HashMap m_hmSelectionMembersToContainerPrivsMap = new HashMap();
	static {
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__view_items),
			new Integer(ObjectActionInfo.Catalog__view_items));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__add_items),
			new Integer(ObjectActionInfo.Catalog__add_items));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__modify_items),
			new Integer(ObjectActionInfo.Catalog__modify_items));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__delete_items),
			new Integer(ObjectActionInfo.Catalog__delete_items));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__recategorize_items),
			new Integer(ObjectActionInfo.Catalog__recategorize_items));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__view_hierarchy_nodes),
			new Integer(ObjectActionInfo.Hierarchy__view_hierarchy_nodes));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__add_hierarchy_nodes),
			new Integer(ObjectActionInfo.Hierarchy__add_hierarchy_nodes));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__modify_hierarchy_node_attributes),
			new Integer(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__delete_hierarchy_nodes),
			new Integer(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__recategorize_hierarchy_nodes),
			new Integer(ObjectActionInfo.Hierarchy__recategorize_hierarchy_nodes));
		m_hmSelectionMembersToContainerPrivsMap.put(new Integer(ObjectActionInfo.SelectionMembers__specmap_hierarchy_nodes),
			new Integer(ObjectActionInfo.Hierarchy__specmap_hierarchy_nodes));

	}

	/**
	 * Checks whether the given privilege is granted for this entry. Selection
	 * member privileges are checked against the entry access privileges when
	 * the container cannot be viewed, else against the matching container
	 * privilege. Note: there's no caching
	 * @param selectionMember
	 * @return true if the privilege is granted
	 */
	public boolean isAccessibleAfterFilteredWithSelectionACGs(int selectionMember ) {
     boolean selectionMemberPermitted = false;
       
     // Entries of a collaboration area always pass and no privileges are checked.
     if (this.getContainer() != null && this.getContainer().isCollaborationArea()) {
        selectionMemberPermitted = true;
        return selectionMemberPermitted;
     }

     // Only items and categories are checked. Any other entry type returns false.
     if (getEntryType().num == EntryTypeEnum.ITEM_ENUM.num) {

	 // For mapped selection privileges, a user who cannot view the container is checked against
	 // the per-entry access privileges. A user who can view it is checked against the matching
	 // container privilege. Unmapped privileges are checked directly.
	 if (m_hmSelectionMembersToContainerPrivsMap.containsKey(new Integer(selectionMember))) {
	    if (!m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), ObjectActionInfo.Catalog__view_items, getContainer().getObjectGroupId())) {
		// The cast and unboxing assume entryAccessPrivileges returns a Boolean for every mapped
		// selection privilege.
		selectionMemberPermitted = ((Boolean)CtgView.entryAccessPrivileges(m_ctx, getContainer().getId(), Checks.CATEGORY_TREE_ID_DEFAULT_VALUE, true, getId(), getContainer().getVersionId()).get(new Integer(selectionMember))).booleanValue(); 
	    } else {
		selectionMemberPermitted = m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), ((Integer)m_hmSelectionMembersToContainerPrivsMap.get(new Integer(selectionMember))).intValue(), getContainer().getObjectGroupId());
	    }
	 } else {
	     selectionMemberPermitted = m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), selectionMember, getContainer().getObjectGroupId());
	 }
	 
     } else if (getEntryType().num == EntryTypeEnum.CATEGORY_ENUM.num) {

	 if (m_hmSelectionMembersToContainerPrivsMap.containsKey(new Integer(selectionMember))) {
		if (!m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), ObjectActionInfo.Hierarchy__view_hierarchy_nodes, getContainer().getObjectGroupId())) {
		   selectionMemberPermitted = ((Boolean)CtgView.entryAccessPrivileges(m_ctx, Checks.CATALOG_ID_DEFAULT_VALUE, getContainer().getId(), false, getId(), getContainer().getVersionId()).get(new Integer(selectionMember))).booleanValue(); 
	    } else {
		selectionMemberPermitted = m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), ((Integer)m_hmSelectionMembersToContainerPrivsMap.get(new Integer(selectionMember))).intValue(), getContainer().getObjectGroupId());
	    }
	    
	 } else {
	     selectionMemberPermitted = m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(), m_ctx.getCompanyId(), selectionMember, getContainer().getObjectGroupId());
	 }
     }

     return selectionMemberPermitted;
    }
    
    //
    //Various lookup methods to get various details
    //

    /**
     * Return the spec that defines the specified attribute path.
     * @param path Attribute path.
     * @return Spec that contains the specified attribute or null if not found.
     */
    protected ISpec getDefiningSpecForPath(String path) throws AustinException {
       String attrPath = path;
       ISpec specRet = getContainer().getSpec();
       if (specRet != null && specRet.definesNode(attrPath)) {
          return specRet;
       }
       // not in the primary spec, check elsewhere
       List lstSpecs = getSpecsDefiningMyAttrs();
       if (lstSpecs != null) {

          for (int i=0; i<lstSpecs.size(); i++) {
             specRet = (ISpec)lstSpecs.get(i);
	     if (specRet.definesNode(attrPath)) {
               return specRet;
             }
          }
       }
       // look up the spec named by the root of the path
       return getContext().getCatalogMgr().getSpecByNameVersion(StringUtils.getRootNameFromPath(attrPath, "/"), m_ctx.getCompanyId(), getVersionId());
    }

    /**
     * Return the spec that contains the specified attribute id.
     * @param attrId The id of the attribute in question.
     * @return Spec that contains the attrId or null if not found.
     */
    protected ISpec getDefiningSpecForAttrId(int attrId) throws AustinException {
		ISpec specRet = getContainer().getSpec();
		if (specRet != null && specRet.definesNode(attrId)) {
			return specRet;
		}
       
		List lstSpecs = getSpecsDefiningMyAttrs();
		if (lstSpecs != null) {
                   for (int i=0; i<lstSpecs.size(); i++) {
		       specRet = (ISpec)lstSpecs.get(i);
		       if (specRet.definesNode(attrId)) {
			    return specRet;
                       }
		   }
		}

        return getContext().getCatalogMgr().getSpecByNodeIdVersion(attrId, getVersionId());
    }

    public INode getNode(String attrPath) throws AustinException {
       // Make sure this is a relative path
       if (attrPath.indexOf("/") == 0) {
          attrPath = attrPath.substring(1);
       }       
       
       // get a path without the '#' occurrences, so that the node
       // can be looked up in the node cache of the container.
       String nodePathNoOccurences = StringUtils.getNodePathFromPathWithOccurences(attrPath);

       INode ret = null;

       // lets see if we can get it from the cache
       ret = getContainer().getCachedNodeByPath(nodePathNoOccurences);
       // A lookup miss caches every node of the defining spec, so later lookups in that spec hit
       // the cache.
       if (null != ret) {
           return ret;
       }

       // we do not have a definition so lookup and populate
       // the cache for next time.
       ISpec s1 = getDefiningSpecForPath(nodePathNoOccurences);
       if (s1 != null) {
          ret = s1.getINode(nodePathNoOccurences);
          // cache the rest of the nodes of this spec
          getContainer().cacheNodes(s1);
       }
      
       return ret;
    }

    public INode getNode(int attrId) throws AustinException {

       // first lets check to see if it is in the cache.
       INode ret = null;

       ret = getContainer().getCachedNodeById(attrId);
       if (null != ret) {
           return ret;
       }

       // we do not have a definition so lookup and
       // populate the cache for next time.
       ISpec s1 = getDefiningSpecForAttrId(attrId);
       if (s1 != null) {
          ret = s1.getINode(attrId);
          // cache the rest of the nodes of this spec
          getContainer().cacheNodes(s1);
       }

       return ret;
    }

    public int getSaveResult() {
         return m_saveResult;
    }
    
    public void setSaveResult(int result) {
        m_saveResult = result;
    }

    // Entry state listeners: a single listener, or a set once there are more
    private IEntryStateListener _singleListener;
    private Set _listeners;

    public void addStateListener(IEntryStateListener pl) {
        // The first listener is kept alone. A second one moves both into a set, and after that the
        // set is used for notification.
        if (_singleListener == null) {
            _singleListener = pl;
        } else {
            if (_listeners == null) {
                _listeners = new HashSet();
                // NOT THREAD-SAFE... 
                _listeners.add(_singleListener);
            }
            _listeners.add(pl);
        }
    }
    
    public IEntryStateListener getSingleStateListener() {
        return _singleListener;
    }
    
    public Set getListeners() {
        return _listeners;
    }
    
    public void setSingleStateListener(IEntryStateListener singleListener) {
        _singleListener = singleListener;
    }
    
    public void setListeners(Set listeners) {
        _listeners = listeners;
    }

    public void notifySaved(boolean success) {
        // When the set exists it already contains the single listener, so each listener is
        // notified once.
        if (_listeners != null) {
            for (Iterator it = _listeners.iterator(); it.hasNext(); ) {
                ((IEntryStateListener) it.next()).onEntrySaved(success);
            }
        } else if (_singleListener != null) {
            _singleListener.onEntrySaved(success);
        }
    }

    public void notifyEventSubmitted(int eventId) {
        if (_listeners != null) {
            for (Iterator it = _listeners.iterator(); it.hasNext(); ) {
                ((IEntryStateListener) it.next()).onLastEventIdSet(eventId);
            }
        } else if (_singleListener != null) {
            _singleListener.onLastEventIdSet(eventId);
        }
    }

    public void notifyFailedLeaveStep() {
        if (_listeners != null) {
            for (Iterator it = _listeners.iterator(); it.hasNext(); ) {
                ((IEntryStateListener) it.next()).onEntryFailedLeaveStep();
            }
        } else if (_singleListener != null) {
            _singleListener.onEntryFailedLeaveStep();
        }
    }

    public void notifyEnteredStep() {
        if (_listeners != null) {
            for (Iterator it = _listeners.iterator(); it.hasNext(); ) {
                ((IEntryStateListener) it.next()).onEntryEnteredStep();
            }
        } else if (_singleListener != null) {
            _singleListener.onEntryEnteredStep();
        }
    }

    public void notifyDoneProcessing() {
        if (_listeners != null) {
            for (Iterator it = _listeners.iterator(); it.hasNext(); ) {
                ((IEntryStateListener) it.next()).onEntryDoneProcessing();
            }
        } else if (_singleListener != null) {
            _singleListener.onEntryDoneProcessing();
        }
    }

    public void notifyValidated(List messages) {
        if (_listeners != null) {
            for (Iterator it = _listeners.iterator(); it.hasNext(); ) {
                ((IEntryStateListener) it.next()).onEntryValidated(messages);
            }
        } else if (_singleListener != null) {
            _singleListener.onEntryValidated(messages);
        }
    }

    private FastIntIntHashMap _hm_nodeOrder = new FastIntIntHashMap();

    protected void _resetOrderMap() {
        if(null!= _hm_nodeOrder) {
            _hm_nodeOrder.clear();
            _hm_nodeOrder.compact();
        }
    }

    private int getCurrentOrder (INode node) {
        // FastIntIntHashMap's get on a missing key returns that map's default. Callers rely on it
        // only for keys already recorded in this build.
        return _hm_nodeOrder.get(node.getId());
    }
    
    
    private int getNextOrder(INode node) {
	    int nodeId = node.getId() ;
	    int nextOrder = 0 ;
	    // The first call for a node id returns 0 and each later call returns one more. Example:
	    // three calls for node 7 give 0, 1 and 2.
	    if (_hm_nodeOrder.containsKey(nodeId)) {
            nextOrder = _hm_nodeOrder.get(nodeId) ;
            nextOrder += 1 ;
        }

	    _hm_nodeOrder.put(nodeId, nextOrder) ;

    	return nextOrder ;
    }   

    /**
     * Resets the order count of the given node to 0.
     */ 
    private void resetNextOrder(INode node) {
	    int nodeId = node.getId() ;
	    // Putting 0 means the next getNextOrder returns 1, not 0, because the key now exists.
	    _hm_nodeOrder.put(nodeId, 0) ;
    }

    private EntryNode getSpecRoot (int specId) {
        
        
	EntryNode node = null;
	EntryNode masterNode = getMasterNode();
	ArrayList children = masterNode.getChildren();

	if (children != null) {
	    for (int i=0; i<children.size(); i++) {
		node = (EntryNode) children.get(i);
		if (node.getNode().getSpec().getId() == specId) {
		    return node;
		}
	    }
	} 
	return null;
    }    
    
    /**
     * @param fieldData
     * @return true if the value is set and not empty
     */
    private boolean isHiddenDataValid(AttrValue fieldData) {
        if (fieldData == null || fieldData.isNull() || "".equals(fieldData.toString())) {
            return false;
        }
        return true;
    }    
    
    /**
     * Loop over the master tree, and for nodes with inheritance hidden data, we'll set their
     * hidden data to a valid value which will be transparent to the user. 
     * @throws AustinException
     */

    public void prepareEntryForSaveWithMultiValueInheritance() throws AustinException {

    	EntryNode masterNode = getMasterNode();
        
        _prepareEntryForSaveWithMultiValueInheritance(masterNode);

    }

    private void _prepareEntryForSaveWithMultiValueInheritance(EntryNode node) throws AustinException {

    	ArrayList children = node.getChildren();        
    	INode treeNode;
    	EntryNode childNode;

    	// Leaf entry nodes must return a non-null child list here, or this loop fails.
    	for (int i=0; i<children.size(); i++) {
    	    childNode = (EntryNode) children.get(i);
    	    treeNode = childNode.getNode();

    	    boolean saveTheInValueForMultipleOccurenceShared = treeNode.isSharedNode() && 
        getContainer().hasAccumulatedInheritanceDefined(childNode.getId()) &&
        _hasOverridden(childNode, false); 
    	    // The localized configuration flag is tested with isLocalized and the groups flag with
    	    // isGrouping. Changing either flag changes which multi-occurrence
    	    // groups get keys.
    	    boolean saveTheInValueForMultipleOccurenceLocalizedInLocalizedSharedGrouping =(CREATE_UNIQUE_KEY_FOR_MULTI_OCCURRENCE_LOCALIZED && treeNode.isLocalized());
    	    boolean saveTheInValueEvenForMultipleOccurenceGroups = (CREATE_UNIQUE_KEY_FOR_MULTI_OCCURRENCE_GROUPS && treeNode.isGrouping());


    	    // Only multi-occurrence groups get hidden data. An existing non-empty value is kept. A
    	    // missing or empty one gets a value from a per-node sequence, so each occurrence has a
    	    // unique key.
    	    if(treeNode.getMaxOccurrence() > 1 && treeNode.isGrouping()) {
    	        if (saveTheInValueEvenForMultipleOccurenceGroups || saveTheInValueForMultipleOccurenceLocalizedInLocalizedSharedGrouping ||
    	                saveTheInValueForMultipleOccurenceShared) {
    	            AttrValue av = childNode.getValue();
    		    
    	            if (isHiddenDataValid(av)) {
    	                childNode.setValue(av);
    	            } else {
    	                // give the occurrence a unique value from a sequence
    	                String uniqueShare = "" + _getSeqeunceForMultiValueInheritanceForNode(childNode.getNode());
    	                childNode.setValue(new AttrValue(uniqueShare));
    	            }
    	        }
    	    }
    	    _prepareEntryForSaveWithMultiValueInheritance(childNode);
    	}
    }    
    
    protected long _getSeqeunceForMultiValueInheritanceForNode(INode node) throws AustinException{

        if (node == null) {
            return -1;
        }

        // There is one sequence per node id. The first use creates it with start value 1 and
        // returns that value, and later uses return the next value.
        String sequenceName = "MUTLIVALUE_INHERITANCE_SEQ_" + node.getId();

        ISequence seqObj = null;
        seqObj = Sequence.getSequenceByName(m_ctx, sequenceName);

        long sequenceValue;
        
        if (seqObj == null) {
            sequenceValue = Sequence.startSequence(m_ctx, sequenceName, 1, 0, "INH", -1);
        } else {
            sequenceValue = seqObj.getNextValue();
        }
        
        
        return sequenceValue;
    }    
    
    protected boolean _parentNodeExists (HashSet nodeSet, INode node) {

    	INode parentNode = node.getParent();
    	
    	if (nodeSet.contains(parentNode)) {
    	    return true;
    	}
    	
    	// This walks up until a spec root. It assumes every non-root node has a parent.
    	if (!parentNode.isRoot()) {
            return _parentNodeExists(nodeSet, parentNode);
    	}
    	
    	return false;
	} 
    
    protected void _processAccumulated(EntryData entryData) throws AustinException{

        HashMap inheritanceMap = entryData.getInheritedValues();
        HashSet rootNodeSet = new HashSet();
        
        // we need to find the root nodes of the inherited items        
        String path;
        int[] parts;
        for (Iterator iter=inheritanceMap.keySet().iterator(); iter.hasNext(); ) {
            path = (String)iter.next();            
            parts = EntryData.splitKey(path);
            
            INode rootNode = getNode(parts[0]);
            if (rootNode == null) {
                // the key path could be a bogus path
                // ignore this and go to the next one.
                continue;
            }
            if (rootNodeSet.contains(rootNode)) {
                continue;
            }
                        
            rootNodeSet.add(rootNode);
        }

        // now we must find the "TOP" nodes.
        Iterator iter = rootNodeSet.iterator();
        INode rootNode = null;
        HashSet specsSet = null;
        EntryNode specRoot = null;

        int a = 0;
        int b = 0;

        while (iter.hasNext()) {            
            rootNode = (INode) iter.next();
            // skip nodes whose parent is also in the set
            if (_parentNodeExists(rootNodeSet, rootNode)) {
                continue;
            }

            // now we know to use this root node
            specsSet = new HashSet();            
            // Only this root's id is allowed at the first level. changeSpecSet is false, so
            // descendants are still filtered by this set.
            specsSet.add("" + rootNode.getId());

            // entry node for the parent
            specRoot = new EntryNode(rootNode.getParent(), this);

            specRoot.setOrder(0);

            // The order counters are cleared so the temporary subtree numbers from 0, independent
            // of the entry's own picture.
            _hm_nodeOrder.clear();

            _buildSpecEntry(m_ctx, this, specRoot, entryData, new HashMap(), specsSet, false);
            ArrayList children = specRoot.getChildren();
            b = children.size();

            for (a = 0; a < b; a++) {
                EntryNode node = (EntryNode) children.get(a);
                // The parent is looked up at order 0, so accumulated nodes are always attached
                // under the first occurrence of their parent.
                EntryNode parentNode = getEntryNode(node.getNode().getParent().getId(), 0);

                if (parentNode != null) {
                    // we need to add this node, so lets do it.
                    _processAccumulatedForGroupingNode(node, parentNode);
                }
            }
    	}
    } 

    /**
     * Merges the inherited values of the given grouping node into the entry,
     * under the entry node of its parent.
     */
    public void setAccumulatedForGroupingNode(EntryNode node) throws AustinException {
        INode nodeNode = node.getNode();
        INode parentNode = nodeNode.getParent();
        
        if (parentNode != null) {
            EntryNode parentEntryNode = getEntryNode(parentNode.getId(), 0);
            if (parentEntryNode != null) {
                _processAccumulatedForGroupingNode(node, parentEntryNode);
            }
        }
    }

    protected void _processAccumulatedForGroupingNode(EntryNode node, EntryNode parentNode) throws AustinException {

        EntryNode nodeToCompare = null;
        InheritanceValue iv = node.getInheritedValue();

        if (iv == null) {
            return;
        }

        AttrValue fieldData = iv.getAttrValue(); 
        
        if (!isHiddenDataValid(fieldData)) {
            return;
        }
        
        // look for an entry node with the same hidden data
        if (node.hasInheritedValue()) {
            // Occurrences are matched by hidden data value. With a match, inheritance is merged
            // into the existing occurrence instead of adding a new one.
            nodeToCompare = _findEntryNodeWithHiddenData(node.getPath(), fieldData);        
        }
        
        if (nodeToCompare != null) {
            // we have a matching node, lets see if we need to copy
            // the inheritance info.
            _setInheritedIfBetter(nodeToCompare, node);        
        } else {
            // no matching node, add a new entrynode and set the inheritance.
            EntryNode newNode = addEntryNode(parentNode, node.getNode(), true);    
            if (newNode != null) {
                newNode.setInheritedValue(node.getInheritedValue());
                // now lets see if we need to copy all of the rest
                // of the data
                _setInheritedIfBetter(newNode, node);
            }
        }
    }

    private void _setInheritedIfBetter (EntryNode above, EntryNode below) throws AustinException {
        // copy the inherited values of the children of below into the
        // matching nodes under above, where they have a better inheritance order
        ArrayList children = below.getChildren();
        EntryNode tmpEntryNode = null;
        EntryNode aboveNode = null;
        InheritanceValue bvalue;
        InheritanceValue avalue;
        int sortOrderABove, sortOrderBelow;
        
        if (children != null) {
            // loop all children
            int size = children.size();

            for (int i = 0; i < size; i++) {
                tmpEntryNode = (EntryNode)children.get(i);
                if (tmpEntryNode.getChildren() != null && tmpEntryNode.getChildren().size() != 0) {
                    boolean isMultiple =
                    tmpEntryNode.getNode().getMaxOccurrence() > 1;
                    if (isMultiple) {
                        // this is a multiple grouping node, lets deal
                        // with it
                        _processAccumulatedForGroupingNode(tmpEntryNode, above);
                    } else { 
                        // For a single-occurrence group, the first matching node under above at
                        // any order is used. It may be null, and the recursion must then not reach
                        // a child loop with it.
                        _setInheritedIfBetter(_getEntryNode(above, tmpEntryNode.getNode().getId(), -1), tmpEntryNode);
                    }
                } else {
                    // just an attribute
                    aboveNode = _getEntryNode(above, tmpEntryNode.getNode().getId(), -1);
                    if (aboveNode != null) {
                        if (tmpEntryNode.hasInheritedValue()) {
                            bvalue = tmpEntryNode.getInheritedValue();

                            if (aboveNode.hasInheritedValue()) {
                                avalue = aboveNode.getInheritedValue();

                                sortOrderABove  = avalue.getInheritanceOrder();

                                sortOrderBelow  = bvalue.getInheritanceOrder();

                                
                                // A lower inheritance order wins. Example: an existing order of 3
                                // is replaced by a value with order 1, but not by one with order
                                // 5.
                                if (sortOrderBelow < sortOrderABove) {
                                    aboveNode.setInheritedValue(bvalue);
                                }
                            } else {
                                // since the above node does not
                                // have an inheritanceValue, we can go ahead
                                // and add it.
                                aboveNode.setInheritedValue(bvalue);
                            }                        
                        }
                    }
                }
            }        
        }
    }

    private EntryNode _findEntryNodeWithHiddenData(String path, AttrValue value) throws AustinException {

        // find the entry node at the path that has the same value
        EntryNode returnMe = null;
        ArrayList listedNodes = getMasterNode().getEntryNodes(path);
        AttrValue av;
        if (listedNodes != null) {                
            EntryNode tmpEntryNode = null;            
            
            for (int i = 0; i < listedNodes.size(); i++) {
                tmpEntryNode = (EntryNode)listedNodes.get(i);
                // we found a dup so break
                av = tmpEntryNode.getValue();
                if (value.equals(av)) {
                    returnMe = tmpEntryNode;
                    break;
                }
            }
        }

        return returnMe;
    }

    protected static boolean _hasValidData(EntryNode parentNode) throws AustinException{

    	boolean hasValidData = false;
    	INode parentsNode = parentNode.getNode();
    	// A node counts as having data if it has a value and is not a multi-occurrence group.
    	// Otherwise it counts only if some descendant has data, and a childless node counts as
    	// empty.
    	if(parentsNode.getMaxOccurrence() > 1 && parentsNode.isGrouping() ||
	    !parentNode.hasValue()){
    	    ArrayList children = parentNode.getChildren();
    	    if(null != children && children.size() > 0) {
    	    	for(int i = 0;i < children.size();i++ ){
    	    	    EntryNode childNode = (EntryNode)children.get(i);
    	    	    if(_hasValidData(childNode)){
                hasValidData = true;
                return hasValidData;
    	    	    }
    	    	}
    	    } else {
    	    	hasValidData = false;
    	    	return hasValidData;
    	    }
    	} else {
    	    hasValidData = true;
            return hasValidData;
    	}
    	return hasValidData;
    }    
    
    private int _countChildrenWithNodeId(ArrayList nodeList,int nodeId) throws AustinException{
        EntryNode entryNode;
        int noOfOccurances = 0;
        if(null != nodeList){
            for(int i = 0; i < nodeList.size();i++){
                entryNode = (EntryNode)nodeList.get(i);
                if(entryNode.getId() == nodeId)
                    noOfOccurances++; 
            }
        } else {
            return noOfOccurances;
        }
        return noOfOccurances;
    }    
    
    /**
     * Looks over the master tree and removes any empty multi occurence
     * groups
     * @throws AustinException
     */

    private void _deleteEmptyGroups() throws AustinException {

    	EntryNode masterNode = getMasterNode();
        
        _deleteEmptyGroups(masterNode);

    }    
    
    private void _deleteEmptyGroups(EntryNode node) throws AustinException {

        if (node == null) {
            return;
        }
        
        ArrayList children = node.getChildren();
        if (children == null) {
            return;
        }

        EntryNode childNode = null;

        boolean bMultipleOcc = false;
        int nodeOccuranceCount;
        for (int i=children.size()-1; i>=0; i--) {
            childNode = (EntryNode) children.get(i);
            bMultipleOcc = childNode.getNode().getMaxOccurrence() > 1;

            // only remove an empty occurrence if another occurrence
            // of the same node remains under this parent.
            nodeOccuranceCount = _countChildrenWithNodeId(children, childNode.getId());
            // An empty occurrence is removed only when another occurrence of the same node remains
            // under this parent. The loop runs backwards so removals do not shift unvisited
            // indexes.
            if(bMultipleOcc && nodeOccuranceCount > 1 && !_hasValidData(childNode)) {
               childNode.remove();
            }
            else {
                _deleteEmptyGroups(childNode);
            }
        }
    }    
    
    //
    // Root Picture Building
    //   
    protected void buildEmptyEntryPicture () throws AustinException
    {
        // build the top entryNode, which is not spec specific.
        setMasterNode(new EntryNode (null, this));
        _resetOrderMap();
    }
    
    /**
     * Build and cache entry picture.
     */
    protected void buildEntryPicture (EntryData entryData) throws AustinException
    {
        buildEntryPicture(entryData, true, true);
    }

    /**
     * Build and cache entry picture.
     */
    protected void buildEntryPicture (EntryData entryData,
                    boolean runEntryBuildScript,
                    boolean includingNonPersistedAttributes) throws AustinException
    {
	buildEmptyEntryPicture();
                
        // now we have to loop over the specs to build the trees off of.
        List lstSpecs = getSpecsDefiningMyAttrs();

        // process the specs one by one
        for (int i=0; i<lstSpecs.size(); i++) {
            addEntryNodeSubtreeForSpec((ISpec)lstSpecs.get(i), entryData, 
                        includingNonPersistedAttributes);
        }

        // ENTRY DATA INHERITANCE INFO
        if (getContainer().hasInheritanceDefined() && entryData != null) {
            Collection col = entryData.getAccumulatedData();
            Iterator iter = col.iterator();                    
            EntryData tmpEntryData;
            while(iter.hasNext()) {
                tmpEntryData = (EntryData) iter.next();

                // A failure while merging one accumulated data set is logged, and the rest are
                // still processed.
                try {
                    // needed to catch the accumulated inheritance
                    // node values for nodes that don't exist in the old entry.
                    // such as a new occurence of a node.
                    _processAccumulated(tmpEntryData);
                } catch (Exception e) {
                    logger.fatal("THIS SHOULD NOT HAVE HAPPENED", e);
                }
            }                
            // Empty occurrences created during the inheritance merge are removed before ordering
            // is rebuilt.
            _deleteEmptyGroups();
        }

        if (runEntryBuildScript) {
            // the script needs ordered entry nodes
            rebuildOrdering();
            try{
                runEntryBuildScript();
            } catch (Exception e) {
                logger.error("Entry Build Script FAILED", e);
            }
        }

        // always rebuild on exit
        // this is just a '0' based ordering count to the Id
        rebuildOrdering();

        // this ensures that we can rebuild this hash at will
        _resetOrderMap();

    }

    protected void removeEntryNodeSubtreeForSpec(int specId)
    throws AustinException {
        EntryNode masterNode = getMasterNode();
        ArrayList children = masterNode.getChildren();
        EntryNode specRoot = null;
        int nodeIndexToRemove = -1;
        if (children != null) {
            for (int i=0; i<children.size(); i++) {
                // If the spec appears more than once under the master node, the last matching root
                // is the one removed.
                if (specId == ((EntryNode) children.get(i)).getNode().getSpec().getId()) {
                    nodeIndexToRemove = i;  
                }
            }
            if (nodeIndexToRemove != -1) {
                specRoot = (EntryNode)children.get(nodeIndexToRemove);
		
                Iterator it = specRoot.getNode().getSpec().getNodes().values().iterator();
                while (it.hasNext()) {
                    INode tmpNode = (INode)it.next();
		    // The order counters of every node of the removed spec are reset so later builds of
		    // that spec do not continue old numbers.
		    resetNextOrder(tmpNode);
                }
                
                specRoot.remove();
            }
        }
    }    
    
    protected void addEntryNodeSubtreeForSpec(ISpec spec)
    throws AustinException {
    
        EntryNode tmpSpecRoot = getSpecRoot(spec.getId());
        if (tmpSpecRoot == null) {
            addEntryNodeSubtreeForSpec(spec, null);
        }
    }
    
    private void addEntryNodeSubtreeForSpec(ISpec spec, EntryData entryData)
    throws AustinException {
	addEntryNodeSubtreeForSpec(spec, entryData, true);
    }
    
    private void addEntryNodeSubtreeForSpec(ISpec spec, EntryData entryData, boolean includingNonPersistedAttributes)
    throws AustinException {
        
        // Need to restrict which specs to process..
        boolean skipSpec = false;
        if(getContainer() != null) {
            // Get the set of spec id's to be process.
            Set specIdsToProcess = getContainer().getSpecIdsToProcess();
            // The spec set holds spec ids as strings. A null set means every spec is processed.
            if(specIdsToProcess != null && !specIdsToProcess.contains(spec.getId()+"")) {
                skipSpec = true;
            }   
        }
        if(!skipSpec) {
            
        INode rootNode = spec.getRootNode();
        EntryNode specRoot = new EntryNode(rootNode, this);
        getMasterNode().addToChildren(specRoot, false);
        buildSpecEntry(getContext(), this, specRoot, entryData, includingNonPersistedAttributes );
        }
    }
    
    public void addEntryNodeSubtreeForNode(EntryNode parent)
	throws AustinException {
      buildSpecEntry(getContext(), this, parent, null, false);
    }

    protected static void buildSpecEntry(AustinContext ctx, AbstractEntry entry, EntryNode parent, EntryData entryData)
                                                                            throws AustinException{
        buildSpecEntry(ctx, entry, parent, entryData, true);
    }
    
    protected static void buildSpecEntry(AustinContext ctx, AbstractEntry entry, EntryNode parent, EntryData entryData, boolean includingNonPersistedAttributes)
        throws AustinException{

        HashMap hash = new HashMap();
        Set specSet = null;

        if(entry.getContainer() != null) {
            // Get the set of attribute ids to be processed.
            specSet = entry.getContainer().getAttributesToProcess();
            // An empty attribute set is treated like no filter, not as a filter that excludes
            // everything.
            if((specSet != null) && (specSet.size() == 0)){
                specSet = null;
            }   
        }
        
        _buildSpecEntry(ctx, entry, parent, entryData, hash, specSet, true, includingNonPersistedAttributes);
        hash.clear();
    }
    
     private static void _buildSpecEntry(AustinContext ctx, AbstractEntry entry, EntryNode parent, 
                                            EntryData entryData, HashMap hash, Set specSet, boolean changeSpecSet) 
                                            throws AustinException{
         _buildSpecEntry(ctx, entry, parent, entryData, hash, specSet, changeSpecSet, true);
     }
    
    private static void _buildSpecEntry(AustinContext ctx, AbstractEntry entry, EntryNode parent, 
					EntryData entryData, HashMap hash, Set specSet, 
					boolean changeSpecSet, boolean buildingFullEntryPicture)
                                            throws AustinException{

	int numberOfOccurences;
        INode childNode = parent.getNode();
        ArrayList children = childNode.getChildrenList();
        EntryNode childEntryNode;
        int size = children.size();
        int order;       
        AttrValue value;

        InheritanceValue inheritedValue;
        
        INode tmpNode;
        
        boolean localeOk;
        
        Set set = entry.getValidLocaleSet();
        boolean hasInheritanceDefined = entry.getContainer().hasInheritanceDefined();
        for (int i = 0; i < size; i++) {
          tmpNode = (INode) children.get(i);

	  // Non-persisted nodes are skipped only when a partial picture is being built. A full build
	  // keeps them but never reads values for them.
	  if (!buildingFullEntryPicture && tmpNode.isNonPersisted()) {
	      continue;
	  }

          // specSet holds attribute ids as strings, so the id is compared after conversion to a
          // string, not as an Integer.
          if (specSet != null && (!specSet.contains(tmpNode.getId()+""))) { // Check for ids instead of object.
            continue;
          }
          localeOk = true;
          // Inside a script, the container attribute decides locale restriction first and the
          // global setting only when the attribute is neither "true" nor "false". With neither
          // set, localeOk stays true and the locale filter applies.
          if (ctx.isInScript()) {
              // Check if restricted locale or not?
              String scriptRestrict = entry.getContainer().getAttributeValue(ContainerAttributeEnum.SCRIPT_RESTRICT_LOCALES_ENUM.db);
              String scriptRestrictConfig = Configuration.getValue("script_restrict_locales");
              if ("false".equalsIgnoreCase(scriptRestrict)) {
                  localeOk = false;
              } else if ("true".equalsIgnoreCase(scriptRestrict)) {
                  localeOk = true;
              } else if ("false".equalsIgnoreCase(scriptRestrictConfig)) {
                  localeOk = false;
              } else if ("true".equalsIgnoreCase(scriptRestrictConfig)) {
                  localeOk = true;
              }
          }
          // When locale restriction is off, every node is built regardless of the valid locale
          // set.
          if (!localeOk || tmpNode.bDisplayNodeForLocale(ctx, set)) {
              // build at least the minimum occurrence, and at least one
              numberOfOccurences = tmpNode.getMinOccurrence();

              if (numberOfOccurences == 0) {
                  numberOfOccurences = 1;
              }
              
              // dataSet Size is the size of the multiple occurences.
              int dataSetSize = 0;
              if(null != entryData) {
                  dataSetSize = entryData.getCount(tmpNode.getId(), parent.getOrder());
              }   
      
              int b = 0;
              // Build at least max(min occurrence, stored data count) occurrences. Example: min
              // occurrence 0 becomes 1, and with 3 stored values for this node under this parent
              // order, three occurrences are built with orders 0, 1 and 2.
              while (b < numberOfOccurences || b < dataSetSize) {
		  // stop if this occurrence is already owned by another spec.
                  if (hasInheritanceDefined) {
                      // With inheritance, an occurrence key of node id plus current order is
                      // stored with the id of the spec that built it. If another spec already owns
                      // that key, building stops so two specs never create the same occurrence.
                      // The key is a plain concatenation, so node 1 order 23 and node 12 order 3
                      // both give "123".
                      String hashStat = tmpNode.getId() + "" + entry.getCurrentOrder(tmpNode);
                      String tmpSpec = (String)hash.get(hashStat);
		      if (tmpSpec != null && !tmpSpec.equals(tmpNode.getSpec().getId() + "")) {
			  break;
		      }
		  }
		  
                  // getNextOrder is called before the node is created, so orders per node id count
                  // up from 0 across the whole build. The order map must be reset before a build,
                  // or numbering continues from the previous one.
                  order = entry.getNextOrder(tmpNode);
                  
                  childEntryNode = new EntryNode(tmpNode, entry);
		  childEntryNode.setOrder(order);
		  parent.addToChildren(childEntryNode, false);
		  
		  // remember which spec owns this occurrence
		  if (hasInheritanceDefined) {
                      String hashStat = tmpNode.getId() + "" + order;
		      hash.put(hashStat, tmpNode.getSpec().getId() + "");
		  }
		  
                  if (!tmpNode.isNonPersisted()) {
		      // get the entry data.
		      if (null != entryData) {
                          value = entryData.getAttrValue(tmpNode.getId(), parent.getOrder(), order);
                      } else {
                          value = null;
                      }

		      if (null != value) {
			  childEntryNode.setValue(value);
		      }
                      
		      // if entry data has an inherited value, lets add it to the entryNode
                      if (hasInheritanceDefined && !tmpNode.isPrimaryKey()) {
                          if (entryData != null) {
                              inheritedValue = entryData.getInheritedValue(tmpNode.getId(), parent.getOrder(), order);
                          } else {
                              inheritedValue = null;
                          }
			  if (null != inheritedValue) {
			      childEntryNode.setInheritedValue(inheritedValue);
			  }
		      }
                  }

		  // build the children of this occurrence
		  if (!tmpNode.isLeaf()) {
		      // changeSpecSet false passes specSet down unchanged. It is true only from
		      // buildSpecEntry, and then the attribute filter also applies to every descendant.
		      _buildSpecEntry(ctx, entry, childEntryNode, entryData, hash, 
					changeSpecSet ? specSet : null, changeSpecSet);
		  }
		  
		  b++;
              }
          }
	}
    }    
    
    /**
     * Adds a new EntryNode object for the specified INode under the parent
     * EntryNode.
     *
     * @param parent The parent EntryNode.
     * @param nodeToAdd The INode that defines the EntryNode to add.
     * @param rebuildSubTree Flag to indicate whether or not to build sub-tree.
     *
     * @return The new EntryNode, or null if nodeToAdd is not a child of the parent's node.
     */
    public EntryNode addEntryNode(EntryNode parent, INode nodeToAdd, 
				    boolean rebuildSubTree) throws AustinException {
	EntryNode newNode = null;
	INode tmpNode = null;
	boolean found = false;

	if (parent != null && nodeToAdd != null) {
	   ArrayList children = parent.getNode().getChildrenList();
	   if (children != null) {
	      for (int i=0; i<children.size(); i++) {
		  tmpNode = (INode) children.get(i);
		  // A node is added only under a parent whose spec node lists it as a direct child.
		  // Otherwise null is returned and nothing changes.
		  if (tmpNode.getId() == nodeToAdd.getId()) {
		      found = true;
		      break;
		  }
	      }
              if (found) {

                  newNode = new EntryNode(nodeToAdd, this);

                  parent.addToChildren(newNode, false);
                  if (rebuildSubTree) {
                      buildSpecEntry(m_ctx, this, newNode, null);
                  }
              }
	   }
	}
	return newNode;
    }
    private EntryNode addEntryNode(String path) throws AustinException {
        
        return addEntryNode(path, true);

    }  
        
    private EntryNode addEntryNode(String path, boolean rebuildOrder) throws AustinException {
        
        EntryNode entryNode = null;
        
        EntryNode masterNode = getMasterNode();
    	if (masterNode != null) {
    	    entryNode = masterNode.setEntryNode(path);
        }


        // if the spec of the path is not in the entry yet, add it
        // when the entry is enabled for all attributes
       if (entryNode == null) {
             // A path in a spec not yet in the entry is added only when the entry is enabled for
             // all attributes. Otherwise null is returned.
             INode node = this.getNode(path);

             if ((node != null) && (getEnabledForAllAttributes())) {
               // start the spec
               this.addEntryNodeSubtreeForSpec(node.getSpec());
               // look it up.

               entryNode = this.getMasterNode().setEntryNode(path);
             }
       }

        // Ordering is rebuilt even when no node was created.
        if (rebuildOrder) {
            rebuildOrdering();
        }
        
        return entryNode;
        
    }   
    
    private EntryNode addEntryNode(String path, EntryNode parentNode) throws AustinException {
        
        return addEntryNode(path, parentNode, true);

    }  
        
    private EntryNode addEntryNode(String path, EntryNode parentNode, boolean rebuildOrder) throws AustinException {
        
        EntryNode entryNode = null;
        
        EntryNode masterNode = null;
        
        if (null == parentNode) {
            masterNode = getMasterNode();
        } else {
            masterNode = parentNode;
        }
        
    	if (masterNode != null) {
    	    entryNode = masterNode.setEntryNode(path);
    	}
        
        if (null != entryNode && rebuildOrder) {
            rebuildOrdering();
        }
        
        return entryNode;
        
    }    
    
    
    /**
     * Add occurrence to entry and create attribute tree
     *
     * It will also create all parents necessary for the addition if they aren't already there
     */
    private EntryNode addEntryNode(int attrId, int order, int occurrence) throws AustinException{


        EntryNode retEntryNode = null;

        EntryNode masterNode = getMasterNode();
        INode rootNode = getNode(attrId);
        
    	if (masterNode != null && rootNode != null) {
    	    retEntryNode = masterNode.setEntryNode(rootNode, order, occurrence);
        }
        
        // If setEntryNode fails, the spec subtree is added and the node is looked up by attribute
        // id and occurrence. The order argument is not used in that lookup.
        if (retEntryNode == null && rootNode != null) {
            addEntryNodeSubtreeForSpec(rootNode.getSpec());
            retEntryNode = getEntryNode(attrId, occurrence);
        }
        
    	// always rebuild on exit
    	// this is just a '0' based ordering count to the Id
	    // add may have caused reorder need
    	rebuildOrdering();

        return retEntryNode;
    }    
    
    //
    // Rebuild flattened element
    //    
    
    /*
     * Rebuild the order numbers of all entry nodes relative to their
     * position in the tree (i.e. after remove or other reordering).
     * 
     * This means that if you have attributes like this:
     *
     * A
     *  D
     *  B#1
     *  B#0
     *  C
     *
     * the tree nodes are reordered like this:
     *
     * A
     *  D#0
     *  B#0
     *  B#1
     *  C#0
     *
     * NOTE:  the reordering behavior is top down
     */
    
    public void rebuildOrdering() throws AustinException {
	
	// Orders are recounted from 0 for every node id, so the map must be cleared first. Otherwise
	// numbers continue from earlier counts.
	_resetOrderMap();

        EntryNode masterNode = getMasterNode();

        // the spec roots get parent order 0.
        ArrayList root = masterNode.getChildren();
        EntryNode child;
        
        if (root != null) {
            for (int i=0; i<root.size(); i++) {
                child = (EntryNode)root.get(i);
                // Spec roots get parent order 0. Each child receives its parent's freshly assigned
                // order as its parent order, so the walk is top down and follows child list order.
                // Example: children D, B#1, B#0, C get D#0, B#0, B#1, C#0.
                rebuildOrderingRecursive(child, this, 0);
            }        
        }
    }
    
    private static void rebuildOrderingRecursive(EntryNode parent, AbstractEntry thisEntry, int pos)
        throws AustinException {
	// set the parent's order number
        parent.setParentOrder (pos) ;
	// set our order number
        parent.setOrder (thisEntry.getNextOrder(parent.getNode())) ;

	ArrayList children = parent.getChildren() ;
        if (children != null) {
            for (int i=0; i<children.size(); i++) {
                rebuildOrderingRecursive((EntryNode)children.get(i), thisEntry, parent.getOrder());
            }
        }
    }
    
    // reordering used for save
    public void rebuildSaveOrdering() throws AustinException{

	EntryNode masterNode = getMasterNode();

	_resetOrderMap();

        // the spec roots get parent order 0.
        ArrayList root = masterNode.getChildren();
        EntryNode child;

        if (root != null) {
            for (int i=0; i<root.size(); i++) {
                child = (EntryNode)root.get(i);
                rebuildSaveOrderingRecursive(child, this, 0);
            }
        }
    }
    
    protected static boolean _hasOverridden(EntryNode theItem, boolean setParentOrder) throws AustinException {

        if (setParentOrder) {
            theItem.setParentOrder(-1);
        }

        boolean bOverridden = false;
        
        ArrayList children = theItem.getChildren();
        EntryNode child;

        if (children != null && children.size() > 0) {
            for (int i=0; i<children.size(); i++) {
                child = (EntryNode)children.get(i);
                bOverridden = _hasOverridden(child, setParentOrder) || bOverridden;
                
            }
            return bOverridden;
        } else {

            if (setParentOrder && theItem.getNode().getMaxOccurrence() > 1) {
                bOverridden = true;
            }
            
            // look at the leaf.
            if (!bOverridden && theItem.hasLocalizedValue()) {
                bOverridden = true;
            }
        }

        return bOverridden;
    }

    private static void rebuildSaveOrderingRecursive(EntryNode parent, AbstractEntry thisEntry, int pos)
        throws AustinException {
	// set the parent's order number
        parent.setParentOrder (pos);
	// set our order number

        parent.setOrder (thisEntry.getNextOrder(parent.getNode()));

	ArrayList children = parent.getChildren();
        if (children != null) {
            for (int i=0; i<children.size(); i++) {

                EntryNode child = (EntryNode)children.get(i);

                rebuildSaveOrderingRecursive(child, thisEntry, parent.getOrder());
            }
        }
    }

    //
    // Script approval scheme
    //

    /**
     * Set the flag that turns on or off all attributes for script.
     */

    public void setEnabledForAllAttributes (boolean enabled) {
        m_bEnabledForAllAttributes = enabled;
    }
    
    /**
     * Get the flag that turns on or off all attributes for script.
     */
    public boolean getEnabledForAllAttributes () { 
        return m_bEnabledForAllAttributes;            
    }

    

    /**
     * Map the entry to the correct associable script context value.
     */
    public abstract ScriptContextEnum getScriptContextType();

    /**
     * Find and run, if desired, the entrybuild script stored in the
     * container for this entry.
     */
    private void runEntryBuildScript() throws AustinException{

	IContainer container = getContainer();
	Script script = container.getEntryBuildScript();

	if (script != null && container.getValidateOptions().hasOptions(ProcessingOptions.ENTRY_BUILD_SCRIPT)) {
	    String scriptName = container.getEntryBuildScriptName();
	    HashMap specials = new HashMap();
	    specials.put(ScriptContextEnum.ERR_ENUM.db,
			 ScriptUtils.getPrintWriter(m_scriptResults,
				scriptName, "ENTRY BUILD SCRIPT"));
	    specials.put(ScriptContextEnum.OUT_ENUM.db, Const.SYSTEM_ERR_PW);
	    specials.put(ScriptContextEnum.WRN_ENUM.db, Const.SYSTEM_ERR_PW);
	    specials.put(ScriptContextEnum.CURRENT_ENTRY_ENUM.db, this);
            
            specials.put(getScriptContextType().db, this);
	    script.run(m_ctx, " [" + scriptName + "]", specials);

	    // re-ordering of the entry nodes after the script ran
	    rebuildOrdering();
	}
    }
    
    public void runPostSaveScript(SaveEventTypeEnum eventType)
            throws AustinException {
        String opname = getClass().getName() + "::runPostSaveScript";
        getContext().getPerfLog().beginIteration(opname);

        String scriptName = null;
        
        ContainerAttributeEnum contAttrEnum = ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM;
        scriptName = getContainer().getAttributeValue(contAttrEnum.db);
        Script script = getContainer().getScript(contAttrEnum);
        
        runPostSaveScript(scriptName, script, eventType);

        getContext().getPerfLog().endIteration(opname);
    }

    protected void runPostSaveScript(String scriptName, Script script, SaveEventTypeEnum eventType)
			throws AustinException {

		if (null != script
				&& getContainer().getValidateOptions().hasOptions(
						ProcessingOptions.POST_SAVE_SCRIPT)) {

			HashMap specials = new HashMap();
			specials.put(ScriptContextEnum.ERR_ENUM.db, ScriptUtils
					.getPrintWriter(m_scriptResults, scriptName,
							"POST SAVE SCRIPT"));
			specials.put(ScriptContextEnum.OUT_ENUM.db, Const.SYSTEM_ERR_PW);
			specials.put(ScriptContextEnum.WRN_ENUM.db, Const.SYSTEM_ERR_PW);
			specials
					.put(ScriptContextEnum.CURRENT_ENTRY_ENUM.db, this);
			specials.put(ScriptContextEnum.ACTION_ENUM.db, new Integer(
					getSaveResult()));
			specials.put(getScriptContextType().db, this);

			specials.put(ScriptContextEnum.SAVE_EVENT_ENUM.db,
					eventType.db);
			// Post-save script failures are logged at debug level only and do not fail the save.
			try {
				script.run(m_ctx, " [" + scriptName + "]", specials);
			} catch (Exception ex) {
				logger.debug(ex);
            }

        }
    }

   public boolean isCheckedOut() {
      return ((m_collabInfo != null) && ! ("".equals(m_collabInfo)));
   }

   public boolean isAttributeCheckedOut(int attribId) {
      boolean isCheckedOut = false;

      // Names are attribute ids as strings.
      isCheckedOut = getColAreaInfoNodes().getAllNames().contains(attribId + "");
      
      return isCheckedOut;
   }
   public Map getExitValuesMap(){
	   return m_exitValues;
   }
   public void setExitValuesMap(Map map){
		m_exitValues=(HashMap) map;
   }
   public String getExitValue(String exitName) { 
      String rtn = null;
      if (m_exitValues != null && exitName != null) {
          rtn = (String)m_exitValues.get(exitName);
      }
      return rtn;
   }

   public void setExitValue(String exitName, String exitValue) throws AustinException{
      if (exitName == null) {
         throw new AustinException("null stepPath given");
      }

      if (m_exitValues == null) {
          m_exitValues = new HashMap();
      }
      
      m_exitValues.put(exitName, exitValue);                 
   }

    /**
     * Returns the attributes of the other entry, plus the attributes of this
     * entry that the other entry does not have.
     */
    public ArraySet getUnionOfAttributes(IEntry otherEntry) throws AustinException {
        rebuildOrdering();
        ArraySet union = new ArraySet();
        if (otherEntry == null) {
            return new ArraySet();
        }
        TreeSet otherSet = otherEntry.getAttributeSet();
        TreeSet mySet = getAttributeSet(NodeEqualityComparator.inst);
        for (Iterator it = otherSet.iterator(); it.hasNext(); ) {
            union.add(it.next());
        }
        for (Iterator it = mySet.iterator(); it.hasNext(); ) {
            Object nextEntryNode = it.next();
            if (!otherSet.contains(nextEntryNode)) {
                union.add(nextEntryNode);
            }
        }
        return union;
    }

    public abstract List checkLocksFor (DatabaseActionEnum dbAction) throws AustinException ;
    public abstract List checkLocksForWithoutObtainingAnyLocks (DatabaseActionEnum dbAction) throws AustinException ;

    public boolean isReserved() { 
        return false; 
    }
    
    public void reserve()
    {
    }
    
    public void release()
    {
    }

   /**
     This creates an entry set of the related entries of this entry,
     with entries in the specified container as the destination (or, source)
     for the relationship, and with the specified association type.
   */
    public IEntrySet getRelatedEntries(RelationshipDirectionEnum direction,
                                       IContainer container,
                                       MapTypeEnum assocType)
        throws AustinException
    {
        int intermediates[] = null ;
        DbEntryToEntryMap[] eems = null ;
        switch (direction.num)
        {
        case 0:
            // this entry is the source
            eems = GenCntEemEntryEntryMapTable.getByTypeDstContainerSrcEntryVersion(
                getContext(),
                getContext().getCompanyId(),
                container.getId(),
                getId(),
                assocType.db, getVersionId(),getVersionId());

            intermediates = new int[eems.length];
            
            for (int i = 0; i < eems.length; i++)
                intermediates[i] = eems[i].getDstEntryId();
            
            break;
        case 1:
            // this entry is the destination
            eems = GenCntEemEntryEntryMapTable.getByTypeSrcContainerDstEntryVersion(
                getContext(),
                getContext().getCompanyId(),
                container.getId(),
                getId(),
                assocType.db,getVersionId(),getVersionId());

            intermediates = new int[eems.length];
            
            for (int i = 0; i < eems.length; i++)
                intermediates[i] = eems[i].getSrcEntryId();
            
            break;
        default:
            Assertion.fellThroughSwitch(direction.num);
            break;
        }
        
        return container.getEntrySet(intermediates);
    }


    /**
    * Return the entry nodes of this entry that are new or changed compared
    * to origEntry and that may be changed.
    *
    * @param origEntry the original entry; may be null.
    * @return a HashSet of EntryNodes.
    */
    public HashSet getChangedEntryNodes( IEntry origEntry )
    throws AustinException
    {   return getChangedEntryNodes(origEntry, false);
    }

    public HashSet getChangedEntryNodes( IEntry origEntry, boolean leavesOnly )
    throws AustinException
    {
       HashSet chgAttrs = new HashSet();
       boolean isLeaf, valuesMatch;
       
       TreeSet newEntryNodeSet = getAttributeSet(NodeExistenceComparator.inst, true) ;

       if (null == origEntry) {
	   // With no original entry, all nodes count as new unless the entry is in a collaboration
	   // area or checked out. In those cases only changeable nodes are reported.
	   boolean treatAllAttrsAsNew = false;
	   if (!getContainer().isCollaborationArea() && !isCheckedOut()) {
	       treatAllAttrsAsNew = true;
	   }
	   
           for (EntryNode nextEntryNode : (TreeSet<EntryNode>) newEntryNodeSet) {
	       // all attributes if the entry is not checked out and not
	       // in a collaboration area, else just changeable nodes
	       if (treatAllAttrsAsNew || isEntryNodeChangeable(nextEntryNode)) {
		   chgAttrs.add(nextEntryNode) ;
	       }
           }
       } else {
           
           //
           // For each entry node of this entry, compare it with the
           // original entry by existence and by value.
           //
           TreeSet oldEntryNodeSet = origEntry.getAttributeSet(NodeExistenceComparator.inst,false) ;
           TreeSet comparisonSet = origEntry.getAttributeSet(NodeEqualityComparator.inst,true);
           AttrValue Aval;
           
           for (EntryNode nextEntryNode : (TreeSet<EntryNode>) newEntryNodeSet) {
               Aval = nextEntryNode.getValue();
               // This assumes every node in the set has a non-null value. getAttributeSet with
               // true admits grouping and localized nodes without checking the value.
               boolean isValueNull = Aval.isNull();
               // isLeaf holds whether the node is a leaf. Non-leaf nodes count as
               // changed when their position is missing from the original entry, or always when
               // leavesOnly is set.
               isLeaf = nextEntryNode.getNode().isLeaf() ;
               // Existence is by position only (NodeExistenceComparator). The value comparison
               // uses the equality set built from the original entry.
               valuesMatch = oldEntryNodeSet.contains(nextEntryNode) ;
               boolean valueChanged = !comparisonSet.contains(nextEntryNode);
               
               if((!isLeaf && !valuesMatch) || (!isLeaf && leavesOnly)) {
                   if(isEntryNodeChangeable(nextEntryNode)) {
                       chgAttrs.add(nextEntryNode);
                   }   
                   
               }   
               else if( isLeaf && isValueNull && valuesMatch ) {
                   if(isEntryNodeChangeable(nextEntryNode)) {
                       chgAttrs.add(nextEntryNode);
                   }       
               }
               else if( isLeaf && !isValueNull && valueChanged ){
                   if(isEntryNodeChangeable(nextEntryNode)) {
                       chgAttrs.add(nextEntryNode);
                   }                   
               }                   
           }     
       }
       return chgAttrs;
    }
    
    public boolean isEntryNodeChangeable(EntryNode nextEntryNode) throws AustinException{
        boolean isEntryNodeChangeable = true;
        
        if(getContainer().isCollaborationArea()){
        ICollaborationArea tCollAreaObj = null;
        tCollAreaObj = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(getContainer());
        ArrayList allNodes = new ArrayList();
        if(null != tCollAreaObj){
            allNodes = tCollAreaObj.getWorkflow().getUnionOfAllNodes();
        }
        // In a collaboration area a node is changeable only if its workflow uses it. With no
        // collaboration area found, allNodes stays empty and no node is changeable.
        if(!allNodes.contains(nextEntryNode.getNode())){
            isEntryNodeChangeable = false  ;          
        }
        }else if(isAttributeCheckedOut(nextEntryNode.getNode().getId()) &&
                getContainer().getValidateOptions().hasOptions(ProcessingOptions.COL_AREA_LOCKS_VALIDATION)){
            isEntryNodeChangeable  = false;
        }
        return isEntryNodeChangeable;
    }


    public void setOldEntry( IEntry oldEntry )
    throws AustinException
    {
        // A non-null old entry must have the same primary key. Setting the old entry marks it as
        // retrieved even when it is null, so getOriginalEntry does not look again.
        if( null != oldEntry ) Assertion.failIfNot(
            oldEntry.getPrimaryKey().equals(getPrimaryKey()),
            "Entry used to set old entry has a different primary key." );

        m_oldEntryRetrievedFromDb = true;
        m_entryInDatabase = oldEntry;
    }
    
    public IEntry getOriginalEntry() throws AustinException{

        if( !m_oldEntryRetrievedFromDb ) setOldEntry( getLatestDatabaseVersion() );

        return m_entryInDatabase;
    }
    
    public boolean hasOriginalEntry() throws AustinException
    {
        return m_oldEntryRetrievedFromDb && null != m_entryInDatabase;
    }


    protected abstract void setMemberVariableEntryInDBToMatchCurrentEntry() throws AustinException ;
    protected abstract IEntry getLatestDatabaseVersion() throws AustinException ;

    /**
    Validates the entry with the entry validator of its container.

    @param messages an output-only collection which, if an error was found,
    has a message appended onto it which describes that error.
    @return true if the entry is valid.
    */
    
    public boolean validate( List messages ) throws AustinException{

        return getContainer().getEntryValidator().validate( this, messages );
    }

    public IEntry cloneEntry(boolean fromRevision){
        return cloneEntry(fromRevision, getContainer());
    }
    
    public abstract IEntry cloneEntry(boolean fromRevision, IContainer newContainer);
    
    public Set getValidLocaleSet() {
        return m_validLocaleSet;
    }
    
    public void setValidLocaleSet(Set validLocaleSets) {
        m_validLocaleSet = validLocaleSets;
    }
    
    public static class NodeEqualityComparator implements Comparator {

        public static NodeEqualityComparator inst = new NodeEqualityComparator();

        private NodeEqualityComparator() {}

        public int compare(Object e1, Object e2) {
            // Nodes are ordered by id, then parent order, then order. Two nodes compare equal only
            // if those three match and their values are equal. Equal positions with different
            // values fall through to the order check and give -1 both ways, so the comparator is
            // not symmetric there. TreeSet then keeps both entries.
            EntryNode en1 = (EntryNode) e1;
            EntryNode en2 = (EntryNode) e2;
            if (en1.getId() > en2.getId()) {
                return 1;
            } else if (en1.getId() < en2.getId()) {
                return -1;
            } else if ((en1.getId() == en2.getId())
                    && (en1.getParentOrder() == en2.getParentOrder())
                    && (en1.getOrder() == en2.getOrder())
                    && (en1.getValue().equals(en2.getValue()))) {
                return 0;
            } else if (en1.getParentOrder() > en2.getParentOrder()) {
                // compare by parent order so that repeating nodes sort correctly
                return 1;
            } else if (en1.getParentOrder() < en2.getParentOrder()) {
                return -1;
            } else if (en1.getParentOrder() == en2.getParentOrder()) {
                if (en1.getOrder() > en2.getOrder()) {
                    return 1;
                } else {
                    return -1;
                }
            }

            return 1;
        }
    }

    public static class NodeExistenceComparator implements Comparator {

        public static NodeExistenceComparator inst = new NodeExistenceComparator();

        private NodeExistenceComparator() {
        }

        /**
         * Equality here is by node id, parent order and order only, so a TreeSet built with this
         * comparator holds one entry per position whatever its value. remove followed by add
         * therefore replaces the entry at a position.
         */
        public int compare(Object e1, Object e2) {
            EntryNode en1 = (EntryNode) e1;
            EntryNode en2 = (EntryNode) e2;
            if (en1.getId() > en2.getId()) {
                return 1;
            } else if (en1.getId() < en2.getId()) {
                return -1;
            } else if (en1.getParentOrder() == en2.getParentOrder()
                    && en1.getOrder() == en2.getOrder()
                    && en1.getId() == en2.getId()) {
                return 0;
            } else if (en1.getParentOrder() > en2.getParentOrder()) {
                return 1;
            } else if (en1.getParentOrder() < en2.getParentOrder()) {
                return -1;
            } else if (en1.getParentOrder() == en2.getParentOrder()) {
                if (en1.getOrder() > en2.getOrder()) {
                    return 1;
                } else {
                    return -1;
                }
            }
            return 1;
        }
    }

    public TreeSet getAttributeSet() throws AustinException {
        return getAttributeSet(NodeExistenceComparator.inst, true) ;
    }

    public TreeSet getAttributeSet(boolean valueAndNodeEqualityRequired) 
            throws AustinException {
        return getAttributeSet(NodeExistenceComparator.inst, valueAndNodeEqualityRequired) ;
    }

    public TreeSet getAttributeSet(Comparator attrComp) throws AustinException {
        return getAttributeSet(attrComp, true);
    }

    public TreeSet getAttributeSet(Comparator attrComp, boolean valueAndNodeEqualityRequired) 
            throws AustinException {
        return getAttributeSet(attrComp, valueAndNodeEqualityRequired, true);
    }
            
    public TreeSet getAttributeSet(Comparator attrComp, boolean valueAndNodeEqualityRequired, boolean rebuildOrder) 
            throws AustinException {
       EntryNode  en;
	
       if(rebuildOrder) {
           rebuildOrdering();
       }
       // retrieve our tree as one sorted set, ordered by the comparator.

       TreeSet attributeSet = new TreeSet(attrComp);

       // get the loop array
	Collection   specNodes = getMasterNode().getChildren();
       if (specNodes != null) {
          for (Iterator itSpecs=specNodes.iterator(); itSpecs.hasNext(); ) {
             en = (EntryNode)itSpecs.next();
	     recursivelyFillTreeSetWithEntryNodeChildren(en, attributeSet, valueAndNodeEqualityRequired);
	 }
       }

       return attributeSet;
    }        

    private static void recursivelyFillTreeSetWithEntryNodeChildren(EntryNode parentNode, TreeSet addToChildrenHere, boolean valueAndNodeEqualityRequired) throws AustinException{

        Collection children;
        INode childNode;
        AttrValue childValue;
        
        boolean isGroupingNode;
        
	// populate the tree.
        children = parentNode.getChildren();

        if (children != null){            
	    for (Iterator itSpecNodes=children.iterator(); itSpecNodes.hasNext(); ) {
		// loop through the entry nodes.

		EntryNode nextEntryNode = (EntryNode)itSpecNodes.next();
		childNode = nextEntryNode.getNode();

		isGroupingNode = (childNode.getAttrType() == BasicTypeEnum.GROUPING_ENUM);

                // grouping and localized nodes are always added; other nodes
                // need a value, which must be non-null unless
                // valueAndNodeEqualityRequired is set.
		if (isGroupingNode || childNode.isLocalized() ||
		      (childValue = nextEntryNode.getValue()) != null && (valueAndNodeEqualityRequired ? true : !childValue.isNull())) {
		    addToChildrenHere.add(nextEntryNode);
		}

		recursivelyFillTreeSetWithEntryNodeChildren(nextEntryNode, addToChildrenHere, valueAndNodeEqualityRequired);
	    }
	}
    }
    
	/**
	 * Overlays the grouping nodes and the set attributes of fromSet onto
	 * toSet and rebuilds the entry picture from toSet.
	 */
    public void mergeAttributes(Set fromSet, Set toSet)
    throws AustinException
    {
      String opName = "Item::mergeAttributes";
      getContext().getPerfLog().beginIteration(opName);

      Iterator it = fromSet.iterator();
      while(it.hasNext()) {
         EntryNode nextEntryNode = (EntryNode) it.next();
         INode nextNode = nextEntryNode.getNode();
         boolean isGroup = false;
         if (nextNode != null && nextNode.isGrouping()) {
	 	isGroup = true;
         }
         AttrValue value = nextEntryNode.getLocalizedValue();
         if (isGroup) {		  
	 	// Removing first replaces any node at the same id and order position in toSet. A plain add
	 	// would keep the old node, because TreeSet.add does not replace an equal element.
	 	toSet.remove(nextEntryNode);
	 	toSet.add(nextEntryNode);
         } else if(value != null && (!value.isNull() || value.isReallyNullHackSet())) {
         	 toSet.remove(nextEntryNode);
	 	 toSet.add(nextEntryNode);
         }
      }
   
      EntryData ed = new EntryData();
      
      it = toSet.iterator();
      while(it.hasNext()) {
         EntryNode nextEntryNode = (EntryNode) it.next();
         AttrValue nva = nextEntryNode.getValue();
         // The merged set is turned back into entry data, with an inheritance order of -1, and the
         // picture is rebuilt from it. Nodes not in toSet are dropped.
         ed.update(nextEntryNode.getId(), nextEntryNode.getParentOrder(), nextEntryNode.getOrder(),nva,-1) ;
      }
      this.buildEntryPicture(ed);

         getContext().getPerfLog().endIteration(opName);
    }
    
    public void copyAttributes (IEntry addFromEntry, ArrayList fields) throws AustinException {
        
        if (addFromEntry == null) {
            return;
        }

        String opName = "AbstractEntry::copyAttributes";
        getContext().getPerfLog().beginIteration(opName);
        EntryNode entryNode;
        EntryNode childEntryNode;
        ArrayList children;

        HashSet attrIds = new HashSet(fields);
        
        TreeSet filteredTrimmedTree = new TreeSet(NodeExistenceComparator.inst);

        Iterator it = getAttributeSet(NodeExistenceComparator.inst).iterator();
        while(it.hasNext()) {
            entryNode = (EntryNode)it.next();
            // skip the nodes of the fields to copy, and their direct parents
            if(attrIds.contains(entryNode.getId()+"")) {
                continue;
            }   
            children = entryNode.getChildren();
            
            boolean hasMatch = false;
            if (children != null && children.size() > 0) {
                for (int i=0; i<children.size(); i++) {
                    childEntryNode = (EntryNode)children.get(i);
                    if (attrIds.contains(childEntryNode.getId()+"")) {
                        hasMatch = true;
                        break;
                    }
                }
            }
            if (!hasMatch) {
                filteredTrimmedTree.add(entryNode);
            }
        }                

        it = addFromEntry.getAttributeSet(NodeExistenceComparator.inst).iterator();
        while(it.hasNext()) {
            entryNode = (EntryNode)it.next();
            // Only source nodes with a localized value are copied. Their ancestors up to the spec
            // root are copied too, so the rebuilt picture can place them.
            if(attrIds.contains(entryNode.getId()+"") && entryNode.hasLocalizedValue()) {
                filteredTrimmedTree.remove(entryNode);
                filteredTrimmedTree.add(entryNode);
                
                // add the ancestors up to the spec root as well
                while (!entryNode.getNode().isRoot()) {
                    entryNode = entryNode.getParent();
                    filteredTrimmedTree.remove(entryNode);
                    filteredTrimmedTree.add(entryNode);
                }
            }                
        }        
        
        EntryData ed = new EntryData();
        
        it = filteredTrimmedTree.iterator();
        while(it.hasNext()) {
            
            EntryNode nextEntryNode = (EntryNode) it.next();
            AttrValue nva = nextEntryNode.getLocalizedValue();
            ed.update(nextEntryNode.getId(), nextEntryNode.getParentOrder(), nextEntryNode.getOrder(), nva, -1);
        }
        
        buildEntryPicture(ed);
        
        getContext().getPerfLog().endIteration(opName);
    }
    
    /**
      * Compares this entry with the old entry of the same container.
      * @param oldEntry the old version of this entry.
      * @return map with the lists "DELETED_OLD", "ADDED_NEW" and "MODIFIED".
      */
    public HashMap getChangedEntryNodesForMultiOccurrence(IEntry oldEntry) throws AustinException {
        if (getContainerId() != oldEntry.getContainerId() ){
            throw new RuntimeException("AbstractEntry.getChangedEntryNodesForMultiOccurrence called with two entries with different containers. oldEntry.getContainerId = " 
                                       + oldEntry.getContainerId() + ", newEntry.getContainerId() = " + getContainerId() + ", oldEntry = " + oldEntry + ", newEntry (this) = " + this);
        }
        
        GetChangedEntryNodesForMultiOccurrenceWorker worker = new GetChangedEntryNodesForMultiOccurrenceWorker();
        worker.processChangedEntryNodesForMultiOccurrence(oldEntry);
        
        List deletedOld = worker.getAllDeletedOld();
        
        List addedNew = worker.getAllAddedNew();
                                
        List allModified = worker.getAllModified();
        
        HashMap returnMe = new HashMap();
        returnMe.put("DELETED_OLD", deletedOld);
        returnMe.put("ADDED_NEW", addedNew);
        returnMe.put("MODIFIED", allModified);
        
        return returnMe;
    }
    
    class GetChangedEntryNodesForMultiOccurrenceWorker {
        private List m_allDeletedOld = new ArrayList();
        private List m_allAddedNew = new ArrayList();
        private List m_allModified = new ArrayList();        
    /**
     * Compares the old entry with this entry and collects the deleted, added
     * and modified entry nodes. This method is not symmetric. Occurrences of
     * multi occurrence nodes are matched by value; occurrences whose value is
     * not found on the other side are reported as deleted (old) or added (new).
     */        
        private void processChangedEntryNodesForMultiOccurrence(IEntry oldEntry) throws AustinException {  
            // get entry nodes from old and new entries
            EntryNode oldMasterNode = oldEntry.getMasterNode();
            EntryNode newMasterNode = getMasterNode();
            List oldChildren = oldMasterNode.getChildren();
            List newChildren = newMasterNode.getChildren();
            // these have to be parallel lists.
            Iterator oldIt = oldChildren.iterator();
            Iterator newIt = newChildren.iterator();
            // The old and new master children are walked in parallel. Both lists must have the
            // same spec roots in the same order, and the new list must be at least as long.
            while(oldIt.hasNext()) {
                // get the next entry node from old
                EntryNode nextOldEntryNode = (EntryNode) oldIt.next();
                // get the next entry node from new
                EntryNode nextNewEntryNode = (EntryNode) newIt.next();
                // start the recursion worker
                processChangedEntryNodesRecursionWorker(nextOldEntryNode, nextNewEntryNode);
            }
        }           

        
        private void processChangedEntryNodesRecursionWorker(EntryNode oldEntryNode, EntryNode newEntryNode) throws AustinException {
            
            // get children of old and new entries
            Map oldChildrenNodesToEntries = oldEntryNode.getMapOfNodesToEntryNodesForChildren();
            Map newChildrenNodesToEntries = newEntryNode.getMapOfNodesToEntryNodesForChildren();
            
            // loop over INodes of oldEntryNode
            for (Iterator iter=oldChildrenNodesToEntries.keySet().iterator(); iter.hasNext(); ) {
                INode nextNode = (INode) iter.next();
                // get the entry nodes from oldEntryNode
                Object oldNodeOrNodes = oldChildrenNodesToEntries.get(nextNode);
                EntryNode oldEntryNode1 = getSingleEntryNode(oldNodeOrNodes);
                // get the entry nodes from newEntryNode
                Object newNodeOrNodes = newChildrenNodesToEntries.get(nextNode);
                EntryNode newEntryNode1 = getSingleEntryNode(newNodeOrNodes);
                // Single occurrences are compared by value. Multiple occurrences are matched by
                // value, so a reordering alone is not reported.
                if (nextNode.getMaxOccurrence() == 1) {
                    processSingleOccurrenceNode(oldEntryNode1, newEntryNode1);
                } else {
                    processMultipleOccurrenceNode(oldNodeOrNodes, newNodeOrNodes);
                }
            }            
        }  
        
        private void processMultipleOccurrenceNode(Object oldNodeOrNodes, Object newNodeOrNodes) throws AustinException {
            Map oldValueToEntryNodes = createValueToEntryNodesMap(oldNodeOrNodes);
            Map newValueToEntryNodes = createValueToEntryNodesMap(newNodeOrNodes);         
            // Common keys are removed from both maps. What is left is exactly the deleted (old)
            // and added (new) values.
            List commonValues = separateCommonValuesFromValueToEntryNodeMaps(oldValueToEntryNodes, newValueToEntryNodes);
            
            // the values left in the maps are deleted and added
            Map deletedValueToEntryNodes = oldValueToEntryNodes;
            Map addedValueToEntryNodes = newValueToEntryNodes;
            
            putEntryNodesExactPathsInList(deletedValueToEntryNodes.values(), m_allDeletedOld);
            putEntryNodesExactPathsInList(addedValueToEntryNodes.values(), m_allAddedNew);
            for (Iterator iter = commonValues.iterator(); iter.hasNext(); ) {
                Object[] nextArray = (Object[]) iter.next();
                Object oldValue = nextArray[0];
                Object newValue = nextArray[1];
                EntryNode oldEntryNode = getSingleEntryNode(oldValue);
                EntryNode newEntryNode = getSingleEntryNode(newValue);
                
                INode node = oldEntryNode.getNode();
                

                // Groups with a value that appear exactly once on both sides are compared
                // recursively. Other groups are paired by index. Leaves only report the surplus
                // count.
                if(singleEntryComparisionForGroupingOrLocalized(oldValue, newValue)) {
                    processChangedEntryNodesRecursionWorker(oldEntryNode, newEntryNode);
                }
                else if (node.canContainChildren()) {
                    processMultiOccurrenceChildContainingEntryNodeWithoutUniqueId(oldValue, newValue);
                } else {
                    processMultiOccurrenceLeafEntryNode(oldValue, newValue);
                }
            }
        }
         
        private void processMultiOccurrenceLeafEntryNode(Object oldValue, Object newValue) {

            int newValueSize = getSizeOfEntryNodeObject(newValue);
            int oldValueSize = getSizeOfEntryNodeObject(oldValue);
            
            EntryNode entryNode;
            if (newValueSize != oldValueSize) {               
                if (newValueSize > oldValueSize) {
                    // Surplus occurrences with the same value are reported from the end. Example:
                    // 3 new against 1 old reports new indexes 2 and 1 as added.
                    for (int i=newValueSize-1; i>=oldValueSize; i--) {
                        entryNode = getEntryNodeAt(newValue, i);
                        m_allAddedNew.add(entryNode);
                    }
                } else { // oldValueSize > newValueSize
                    for (int i=oldValueSize-1; i>=newValueSize; i--) {
                        entryNode = getEntryNodeAt(oldValue, i);
                        m_allDeletedOld.add(entryNode);
                    }
                }
            }            
        }
        
        private void processMultiOccurrenceChildContainingEntryNodeWithoutUniqueId(Object oldValue, Object newValue) throws AustinException{

            int newValueSize = getSizeOfEntryNodeObject(newValue);
            int oldValueSize = getSizeOfEntryNodeObject(oldValue);
            
            int minCommon = Math.min(newValueSize, oldValueSize);
            
            for (int i=0; i<minCommon; i++) {
                EntryNode newEntryNode = getEntryNodeAt(newValue, i);
                EntryNode oldEntryNode = getEntryNodeAt(oldValue, i);
                processChangedEntryNodesRecursionWorker(oldEntryNode, newEntryNode);
            }
            
            EntryNode entryNode;
            
            if (newValueSize != oldValueSize) {
                
                if (newValueSize > oldValueSize) {
                    for (int i=oldValueSize; i<newValueSize; i++) {
                        entryNode = getEntryNodeAt(newValue, i);
                        m_allAddedNew.add(entryNode);
                        addAllLeafChildExactPathsToList(entryNode, m_allAddedNew);
                    }
                } else { // oldValueSize > newValueSize
                    for (int i=newValueSize; i<oldValueSize; i++) {
                        entryNode = getEntryNodeAt(oldValue, i);
                        m_allDeletedOld.add(entryNode);
                        addAllLeafChildExactPathsToList(entryNode, m_allDeletedOld);
                    }
                }
            } 
        }
        
        private void addAllLeafChildExactPathsToList(EntryNode entryNode, List list) throws AustinException{
            ArrayList children = entryNode.getChildren();
            
            EntryNode nextChild;
            for (Iterator iter=children.iterator(); iter.hasNext();) {
                nextChild = (EntryNode) iter.next();
                list.add(nextChild);
                if (nextChild.getNode().canContainChildren()) {
                    addAllLeafChildExactPathsToList(nextChild, list);
                }
            }                
        }

        private EntryNode getEntryNodeAt(Object nodeOrNodes, int indexToReport) {
            if (nodeOrNodes instanceof EntryNode) {
                if (indexToReport != 0) {
                    throw new RuntimeException("getEntryNodeAt called with indexToReport = " + indexToReport + "for a single entry node.");
                }
                return (EntryNode)nodeOrNodes;
            } 
            return (EntryNode) ((List) nodeOrNodes).get(indexToReport);
        }

        private int getSizeOfEntryNodeObject(Object entryNodeObject) {
            return entryNodeObject instanceof EntryNode ? 1 : ((List) entryNodeObject).size();
        }

        private boolean singleEntryComparisionForGroupingOrLocalized(Object oldValue, Object newValue) throws AustinException{
            EntryNode oldEntryNode = getSingleEntryNode(oldValue);
            boolean groupingOrLocalized = (oldEntryNode.getNode().canContainChildren() && 
                     oldEntryNode.getLocalizedValue() != null && !oldEntryNode.getLocalizedValue().isNull());
            
            boolean result = false;
            if (groupingOrLocalized && 
                (oldValue instanceof EntryNode) && 
                (newValue instanceof EntryNode)) {
                result = true;
            }
            return result;
        }
        
        private List separateCommonValuesFromValueToEntryNodeMaps(Map oldMap, Map newMap) {

            List commonValues = new ArrayList();
            
            Set oldKeySet = oldMap.keySet();
            Set newKeySet = newMap.keySet();
            
            for (Iterator iter = oldKeySet.iterator(); iter.hasNext(); ) {
                Object nextOldKey = iter.next();
                if (newKeySet.contains(nextOldKey)) {
                    Object oldValues = oldMap.get(nextOldKey);
                    Object newValues = newMap.get(nextOldKey);
                    
                    Object[] oldValueNewValuePairArray = new Object[2];
                    oldValueNewValuePairArray[0] = oldValues;
                    oldValueNewValuePairArray[1] = newValues;
                    
                    commonValues.add(oldValueNewValuePairArray);
                    
                    iter.remove();
                    newKeySet.remove(nextOldKey);
                }
            }
            
            return commonValues;            
        }
        
        private void putEntryNodesExactPathsInList (Collection nodesOrLists, List listToPutPaths) throws AustinException {
            for (Iterator iter = nodesOrLists.iterator(); iter.hasNext(); ) {
                Object obj = iter.next();
                if (obj instanceof List) {
                    for(Iterator innerIter=((List)obj).iterator(); innerIter.hasNext(); ) {
                        EntryNode nextEntryNode = (EntryNode) innerIter.next();
                        putSingleEntryNodeExactPathInList(nextEntryNode, listToPutPaths);                        
                    }
                } else {
                    putSingleEntryNodeExactPathInList((EntryNode)obj, listToPutPaths);
                }                
            }
        }

        private void putSingleEntryNodeExactPathInList(EntryNode entryNode, List listToPutPaths) {

            INode node = entryNode.getNode();
            
            listToPutPaths.add(entryNode);
            
            if (node.canContainChildren()) {
                addAllLeafChildExactPathsToList(entryNode, listToPutPaths);
            }
            
        }

        private Map createValueToEntryNodesMap(Object nodesOrList) {
            if (nodesOrList == null) {
                return new HashMap();
            }
            
            Map map = null;
            if (nodesOrList instanceof EntryNode) {
                EntryNode entryNode = (EntryNode) nodesOrList;
                map = new HashMap();
                map.put(getHashKeyForValueToEntryNodeMaps(entryNode.getLocalizedValue()), entryNode);
            } else {
                List entryNodes = (List) nodesOrList;
                map = createValueToEntryNodesMapForList(entryNodes);                
            }
            return map;            
        }
        
        Object getHashKeyForValueToEntryNodeMaps(AttrValue value) {
            // Occurrences are keyed by their simple value string, so equal strings count as the
            // same value.
            return value.getSimpleValueString();
        }
        
        /**
         * Maps each value to its entry node, or to a list of entry nodes
         * when several entry nodes have the same value.
         */
        private Map createValueToEntryNodesMapForList(List entryNodes) {
            Map map = new HashMap();          
            
            Object next = null;
            for (Iterator iter = entryNodes.iterator(); iter.hasNext(); ) {
                EntryNode nextEntryNode = (EntryNode) iter.next();
                Object key = getHashKeyForValueToEntryNodeMaps(nextEntryNode.getLocalizedValue());
                next = map.get(key);
                // Duplicate values are kept together in a list in encounter order.
                if (next != null) {
                    if (next instanceof List) {
                        ((List)next).add(nextEntryNode);
                    } else {
                        List list = new ArrayList();
                        list.add(next);
                        list.add(nextEntryNode);
                        map.put(key, list);
                    }
                } else {
                    map.put(key, nextEntryNode);
                }
            }
            return map;         
        }

        private void processSingleOccurrenceNode(EntryNode oldEntryNode, EntryNode newEntryNode) throws AustinException {
            
            INode node = oldEntryNode.getNode();
            
            // A node missing from the new entry is reported as deleted. Nodes only in the new
            // entry are never visited here.
            if (newEntryNode == null) {
                m_allDeletedOld.add(oldEntryNode);
            } else if (node.canContainChildren()) {
                processChangedEntryNodesRecursionWorker(oldEntryNode, newEntryNode);
            } else {
                // The local names are swapped relative to their contents, but the comparison is
                // symmetric, so any difference is reported as a modified pair of old and new.
                AttrValue newEntryValue = oldEntryNode.getLocalizedValue();
                
                AttrValue oldEntryValue = null;
                if (newEntryNode != null) {
                    oldEntryValue = newEntryNode.getLocalizedValue();
                }
                
                if((oldEntryValue != null && newEntryValue == null) || 
                   (newEntryValue != null && oldEntryValue == null) ||
                   (oldEntryValue != null && !oldEntryValue.equals(newEntryValue))) { 
                    EntryNode[] modifiedNodes = new EntryNode[2];
                    modifiedNodes[0] = oldEntryNode;
                    modifiedNodes[1] = newEntryNode;
                    m_allModified.add(modifiedNodes);
                }
            }            
        }
        
        private EntryNode getSingleEntryNode(Object nodeOrList) {
            if (nodeOrList == null) {
                return null;
            }
            EntryNode oldEntryNode = null;
            if (nodeOrList instanceof EntryNode) {
                oldEntryNode = (EntryNode) nodeOrList;
            } else {
                oldEntryNode = (EntryNode) ((List) nodeOrList).get(0);
            }
            return oldEntryNode;
        }

        public List getAllDeletedOld() {
            return m_allDeletedOld;
        }

        public List getAllAddedNew() {
            return m_allAddedNew;
        }
        
        public List getAllModified() {
            return m_allModified;
        }
        
        
    }
    
    

    public void setName(String pkValue)
    throws AustinException
    {   setPrimaryKey(pkValue);
    }

    public void setPrimaryKey(String pkValue)
    {
        ISpec spec = getContainer().getSpec();
        INode pkNode = spec.getPrimaryKeyNode();
        boolean isreallynull =
            getContainer().getContainerType().num == ContainerTypeEnum.CATALOG_ENUM.num;
        setAttributeValueUsingPath(pkNode.getPath(), pkValue, true, true, isreallynull);
    }

    public void setDisplayAttribute(String value) {
        INode diNode = getContainer().getDisplayAttributeForViewing();
        setAttributeValueUsingPath(diNode.getPath(), value );
    }

    public String getDisplayValueForLocale() throws AustinException {

        return getDisplayValueForLocale(m_ctx.getLocaleContext().getLocale());
    }

    public String getDisplayValueForLocale(Locale locale) throws AustinException {

        String sVal = null ;

        INode diNode = getContainer().getDisplayAttributeForViewing();
        if( null != diNode ) {
           AttrValue val = getAttributeValueUsingPath(diNode.getPath());
           if (val != null) {
	      sVal = val.getSimpleValueString();
           }
        }

        // A missing or blank display value falls back to the primary key, or to a fixed text when
        // there is no key.
        if (sVal == null || sVal.trim().length() == 0) {
            sVal = getBackupForDisplayValue();
        }

        return sVal ;
    }

    protected String getBackupForDisplayValue() {
        String backupDisplayValue = null;
        AttrValue primaryKeyValue = getPrimaryKeyValue();
        if( null != primaryKeyValue ) {
            backupDisplayValue = primaryKeyValue.getSimpleValueString();
        }
        else backupDisplayValue = "No Display Value or Primary Key Value for " + getClass().getName();
        return backupDisplayValue;
    }

    public abstract String getAssociationsPipeDelimitedCSVRepresentation() throws AustinException;
    public abstract String getAssociationsXMLRepresentation() throws AustinException;
    public String getPipeDelimitedCSVRepresentationPrefix() throws AustinException{ return "";}
    public String getXMLRepresentationPrefix() throws AustinException { return "";}
    public String getPipeDelimitedCSVRepresentation() throws AustinException{
        String prefix = getPipeDelimitedCSVRepresentationPrefix();
        String entry = getMasterNode().getPipeDelimitedCSVRepresentation();
        String associations = getAssociationsPipeDelimitedCSVRepresentation();
        // The prefix, associations and tree are joined with commas, in that order.
        return prefix+","+associations+","+entry;
    }
    public String getXMLRepresentation() throws AustinException{
        String prefix = getXMLRepresentationPrefix();
        String entry = getMasterNode().getXMLRepresentation();
        String associations = getAssociationsXMLRepresentation();
        return prefix+associations+entry;
    }
    
    public static String[] getColAreasForCollabInfo(AustinContext ctx, String collabInfo) throws AustinException { 
        String[] ret = null;
        if (collabInfo != null && !"".equals(collabInfo)) {
            IAttributes attr = Attributes.unflatten(collabInfo);
            ret = getColAreasForCollabInfo(ctx, attr);
        }
        return ret;
    }

    public static String[] getColAreasForCollabInfo(AustinContext ctx, IAttributes attr) { 
        String[] ret = null;
        // collect the collaboration area ids
        Set coaAttrValues = new HashSet();
        // Every value of every attribute is treated as a collaboration area id.
        for (Iterator it=attr.getAll().values().iterator(); it.hasNext(); ) {
            Collection next = (Collection)it.next();
            coaAttrValues.addAll(next);
        }
        // With no ids, or with an empty or null string, null is returned and no query runs.
        if (coaAttrValues.size() > 0) {
            // The ids are built into the IN list of the SQL text itself.
            String sql = "SELECT coa_name \n" +
                         "  FROM twfl_coa_collaboration_area \n" +
                         " WHERE " + DelimitedStringTools.fixInStatementMaxExpression("coa_id IN", coaAttrValues, false) + "\n" +
                         "   AND coa_cmp_id = " + ctx.getCompanyId();
            ret = (String[])ctx.getDBContext().newQuery( sql)
                .execute( String1DProcessor.inst() );
        }
        return ret;
    }

    
    /**
     * Compares entries by their upper case display values.
     */ 
    static public class EntryDisplayComparator implements java.util.Comparator
    {
        private AustinContext m_ctx;
        public EntryDisplayComparator(AustinContext ctx)
        {   m_ctx = ctx;
        }

        /**
         * Every object counts as equal to this comparator.
         */
        public boolean equals(Object inObj)
        {   return true;
        }

        public int compare(Object lo, Object ro)
        {   Locale locale = UtilBean.getEntryDisplayLocale(m_ctx) ;
            // Both entries are compared in the entry display locale.
            String  lStr  = ((IEntry)lo).getDisplayValueForLocale(locale).toUpperCase();
            String  rStr  = ((IEntry)ro).getDisplayValueForLocale(locale).toUpperCase();
            return lStr.compareTo(rStr);
        }
    }

    /**
     * Prints the node paths to check for some sample paths and the
     * selection member privileges of a sample item and category.
     */
    public static void main (String[] args){
        
        // These sample paths show the occurrence checks described in _findNodePathToCheck.
        String[] tests = { "A#2/B", "A#2/B#3/C#4", "A#2/B#3/C#0", "A/B/C", "A#2/B/C#0" } ;
        for (int i=0; i < tests.length; i++){
            System.out.println("Original Path is " + tests[i]);
            System.out.println("Node path to check is " + _findNodePathToCheck(tests[i]));
        }
        
        AustinContext ctx = AustinContext.getInitializedContext("v6", "x");

        ICatalog  cat = ctx.getCatalogMgr().getCatalogByName("10A");
        IEntry category = cat.getPrimaryCategoryTree().getCategoryByPath("tree1/restricted", "/");
        IEntry item = cat.getItemById(cat.getItemIdByPrimaryKey("a10"));
        HashMap hashMap = m_hmSelectionMembersToContainerPrivsMap;
        System.out.println("item = " + item) ;
        System.out.println("SelectionMembers__add_items = " + item.isAccessibleAfterFilteredWithSelectionACGs(ObjectActionInfo.SelectionMembers__add_items)) ;
        System.out.println("Catalog__add_items = " + item.isAccessibleAfterFilteredWithSelectionACGs(ObjectActionInfo.Catalog__add_items)) ;
        System.out.println("cat = " + category) ;
        System.out.println("SelectionMembers__add_hierarchy_nodes = " + item.isAccessibleAfterFilteredWithSelectionACGs(ObjectActionInfo.SelectionMembers__add_hierarchy_nodes)) ;
        System.out.println("Hierarchy__add_hierarchy_nodes = " + item.isAccessibleAfterFilteredWithSelectionACGs(ObjectActionInfo.Hierarchy__add_hierarchy_nodes)) ;
        Set keys = hashMap.entrySet();
        for (Iterator it=keys.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry)it.next();
            Integer selectionMember = (Integer)entry.getKey();
            Integer sysContainersPriv = (Integer)entry.getValue();
            System.out.println("item priv = " + ObjectActionInfo.getObjectActionName(selectionMember.intValue()) + ", " + 
                                item.isAccessibleAfterFilteredWithSelectionACGs(selectionMember.intValue()) + ", " + 
                                item.isAccessibleAfterFilteredWithSelectionACGs(sysContainersPriv.intValue()));
        }
        keys = hashMap.entrySet();
        for (Iterator it=keys.iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry)it.next();
            Integer selectionMember = (Integer)entry.getKey();
            Integer sysContainersPriv = (Integer)entry.getValue();
            System.out.println("cat priv = " + ObjectActionInfo.getObjectActionName(selectionMember.intValue()) + ", " + 
                                category.isAccessibleAfterFilteredWithSelectionACGs(selectionMember.intValue()) + ", " + 
                                category.isAccessibleAfterFilteredWithSelectionACGs(sysContainersPriv.intValue()));
        }
       System.exit(0);
    }
    
    private int relType;
    
    public void setRelationType(int type) {
    	relType=type;
    }
    
    public int getRelationType() {
    	return relType;
    }
    private int relPrecision;
    
    public void setRelationPrecision(int precision) {
    	relPrecision=precision;
    }
    
    public int getRelationPrecsion() {
    	return relPrecision;
    }
    
}
