package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.EntryValidator;
import com.ibm.ccd.element.common.ProcessingOptions;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * This interface represents the DOM Hierarchy for a container of nodes.
 */

public interface IContainer extends
	ISpecDriven, ITrigoObject {

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68." +
		" (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



    public ContainerTypeEnum getContainerType();


	/**
	 * get the values of an attribute
	 * @code container.getAttributeValues( "inheritance" );
	 * @code container.getAttributeValues( "viewspec" );
     * @code container.getAttributeValues( attrGroupId );
	 */
	ArrayList getAttributeValues( String name );


	/**
	 * Force all nodes to be read into the cache.
	 * It is more efficient to execute queries against
	 * a bulk-loaded cache.
	 */
	public void cacheNodes( ISpec spec ) throws AustinException;


	/**
	 * get a node from the cache
	 */
	public INode getCachedNodeById( int id );


	/**
	 * get a node from the cache
	 */
	public INode getCachedNodeByPath( String path );


	/**
	 * Set validation options for this container.
	 * @param options
	 *	- An options object that defines which entry validation actions should
	 *	be performed.
	 */
	  void setValidateOptions( ProcessingOptions options );


	/**
	 * Get validation options for this container.
	 * @return ProcessingOptions
	 *	- An options object that defines which entry validation actions should
	 *	be performed.
	 */
	public ProcessingOptions getValidateOptions();


	/**
	 * Returns an appropriate EntryValidator object for the container type.
	 */
	public EntryValidator getEntryValidator() throws AustinException;


	/**
	 * Returns an appropriate EntryPopulator object for a container.
	 */
	public EntryPopulator getEntryPopulator() throws AustinException;


	/**
	 * Does this container have any inheritance rules
	 * defined for it?
	 * @return
	 */
	public boolean hasInheritanceDefined() throws AustinException;


	   /**
   * Disables or re-enables inheritance for this container.
   */
    public void setInheritanceDisabled(boolean disabled);

	/**
	 * Does this Container have any Inheritance rule objects?
	 * @return
	 */
	public boolean hasInheritanceRulesDefined() throws AustinException;


	/**
	 * Get a set of all inheritance rule ids
	 * @return
	 */
	public Set getAssociatedRuleIds() throws AustinException;


	/**
	 * Does this container have any inheritance rules
	 * defined which target the specified nodeId?
	 * @param nodeId - int spec node id we are interested in
	 * @return - true or false
	 * @throws AustinException
	 */
	public boolean isInheritanceDefinedForNodeId( int nodeId ) throws AustinException;


	/**
	 * Is this node the target of an inheritance rule for this container?
	 * @param nodeId - the node
	 * @return - true or false
	 * @throws AustinException
	 */
	public boolean isNodeTargetOfInheritance( int nodeId ) throws AustinException;


	/**
	 * Is this node the target and also any nodes rooted from it of an inheritance rule
	 * defined for this container?
	 * @param nodeId
	 * @return
	 * @throws AustinException
	 */
	public boolean hasAccumulatedInheritanceDefined( int nodeId ) throws AustinException;


	/**
	 * Whether invalid entries may be loaded on entry level tasks.
	 * @return
	 */
    public boolean allowInvalidEntries();
 
	/**
	 * Set the name of the entry build script.
	 * @param scriptName
	 */
	public void setEntryBuildScript(String scriptName);


	/**
	 * Get the explicitly-set script.
	 * 	- script MUST exist!
	 * @return
	 * @throws AustinException
	 */
	public Script getEntryBuildScript() throws AustinException;


	/**
	    * Get the container's explicitly set script.
	    * @return name of the script
	    * @throws AustinException
	    */
	   public String getEntryBuildScriptName() throws AustinException;


    /**
     * This method returns all presentation scripts names 
     */
    public String[] getPreviewScriptNames() throws AustinException;


    /**
     * Get the IEntrySet for this container.
     *
     * @return IEntrySet for this container.
     * @throws AustinException
     */
	public IEntrySet getEntrySet() throws AustinException;

    /**
     * Obtain the context
     * 
     * @return context
     */
    public AustinContext getContext();
    
    /**
	 * Get container type.
	 *
	 * @return Type of this container.
    */
	SessionBeanEnum getTypeEnum();

  /** get the list of directly associated primary spec node ids */
    public ArrayList getPrimaryNodeIds() throws AustinException;

    /** get the list of directly associated primary spec nodes */
    public ArrayList getPrimaryNodes() throws AustinException;


    /** get the ordered list of directly associated primary spec nodes */
    public ArrayList getOrderedPrimaryNodes() throws AustinException ;;

    /** get the list of primary spec nodes which are standalone */
    public ArrayList getPrimaryStandAloneNodes() throws AustinException;


  /** get the list of secondary linked specs ids */
    public ArrayList getSecondarySpecIds() throws AustinException;

    /** get the list of secondary (linked) spec node ids */
    public ArrayList getSecondaryNodeIds() throws AustinException;

    /** get the list of secondary (linked) spec nodes */
    public ArrayList getSecondaryNodes() throws AustinException;

    /** get the list of secondary spec nodes which are standalone */
    public ArrayList getSecondaryStandAloneNodes() throws AustinException;

     /** get the list of primary attribute ids */
    public ArrayList getPrimaryAttributeIds() throws AustinException;


	/** get the list of primary spec nodes */
    public ArrayList getPrimaryAttributeNodes() throws AustinException;

    /** get the ordered list of primary attribute nodes */
    public ArrayList getOrderedPrimaryAttributeNodes() throws AustinException;;

    /** get the list of primary spec nodes which are standalone */
    public ArrayList getPrimaryAttributeStandAloneNodes() throws AustinException;

	/** get the list of secondary attribute ids */
    public ArrayList getSecondaryAttributeIds() throws AustinException;


	/** get the list of secondary spec nodes */
    public ArrayList getSecondaryAttributeNodes() throws AustinException;

   /** get the list of secondary spec nodes which are standalone */
    public ArrayList getSecondaryAttributeStandAloneNodes() throws AustinException;


   /**
      *  Returns a list of Primary Attribute and Grouping Nodes
      *
      *  NOTE: This is different from getOrderedPrimaryAttributeNodes, in that
      *  it also includes grouping nodes in the final list
      **/
     public ArrayList getOrderedPrimaryAttributeAndGroupingNodes() throws AustinException;

  /**
       *  Returns a list of secondary Attribute and Grouping Nodes
       *
       *  NOTE: This also includes grouping nodes in the final list
       **/
      public ArrayList getOrderedSecondaryAttributeAndGroupingNodes() throws AustinException;

    /**
      * get the ids of all entries in the container
      * @return
      */
     public int[] getEntryIds() throws AustinException;


 /**
       * does this container provide access to change to the data
       */
      public void setReadOnly(boolean readOnly);


      /**
	* does this container allow only read access to data
	*/
      public boolean isReadOnly();


      /**
	* Is the pre-script turned on ?????
	* @return
	*/
       public boolean bPreScript();


       /**
       	* Is the post-script turned on ?????
       	* @return
       	*/
      	public boolean bPostScript();


     /**
      * Does this container use value rules????
      * @return
      */
     public boolean bValueRules();


	/**
	 * Does this container use sequences????
	 * @return
	 */
    public boolean bSequences();


	/**
	 * Does this container use default values????
	 * @return
	 */
    public boolean bDefaultValues();


	/**
	 * Does this container support validation????
     * @return
	   */
    public boolean bValidationRules();


	/*
	 * Does this container support type validation
	 */
	public boolean bTypeValidation();


	/*
	 * Does this container support possible values validation
	 */
	public boolean bPossibleValueValidation();


	/*
	 * Does this container support min/max occurance validation
	 */
	public boolean bMinMaxOccurance();


	/*
	 * Does this container support min/max length validation
	 */
	public boolean bMinMaxLength();


	/*
	 * Does this container support pattern validation
	 */
	public boolean bPattern();


	/*
	 * Does this container support unique validation
	 */
	public boolean bUnique();


	/*
	 * Do we need to worry about locking objects--in collaboration areas
	 */
	public boolean bColAreaLocks();


	/*
	 * Do we need to merge with old version in the database?
	 */
	public boolean bMergeWithOldVersion();


   /*
    * Should we merge only supplied attributes ??
    */
   public boolean bMergeProvidedAttributesOnly();


   /**
    * does this container support process locking?
    */
   public boolean bProcessLocking();
	

	/*
	 * does this container support versioning and version action triggers?
	 */
	public boolean bProcessVersioning();


	/**
    * retrieve the collaboration areas for which this container is enabled
	 */
	public ICollaborationArea[] getCollaborationAreas() throws AustinException;


   /**
	* is this container a look-up table
	*/
	public boolean isLookupTable();


	/**
    * is this container part of a collaboration area
	 */
	public boolean isCollaborationArea();


	/**
    * retrieve the id of the group to which this container belongs
	 */
	public int getObjectGroupId() throws AustinException;


   /**
    * retrieve a node set for this container having supplied id's.
    */
   public IEntrySet getEntrySet( int [] entryIds) throws AustinException;


    /**
    * retrieve a node set for this container having supplied id's.
    * @param	values            an array of values that uniquely identify
    *                       an entry in this container.
    * @return IEntrySet element Set
    */
    public IEntrySet getEntrySet( String values[][] ) throws AustinException;


   /**
    * is this container localized
    */
   public boolean isLocalized() throws AustinException;


	  /**
	 * Return the AttributeGroups that should be processed for this container.
	 * This method should return all AttributeGroups associated with this container, excluding
	 * Default Core.
	 * @return Collection
	 *     - A Collection object containing IAttributeGroup objects.
	 */
	public Collection getAttributeGroupsToProcess();

	/**
	 * Return the ids of the AttributeGroups that should be processed for this container.
	 * This method should return all AttributeGroup ids associated with this container, excluding
	 * Default Core.
	 *
     * @see #getAttributeGroupIdsToProcessAsString()
	 * @return Set
	 */
	public Set getAttributeGroupIdsToProcess();
	/**
	 * Returns the same ids as getAttributeGroupIdsToProcess, formatted as a string for use in
	 * queries.
	 */
	public String getAttributeGroupIdsToProcessAsString();




   /**
	* Return the ids of the specs that have been assigned to this container.
    * @return
	**/
	public Set getSpecIdsToProcess();


	/**
	 * Return the set of attribute ids that should lie under the attribute groups
	 * that have been assigned to this container
	 *
	 * @see #getAttributesToProcessAsString()
	 * @return Set
	 */
	public Set getAttributesToProcess();
	/**
	 * Returns the same ids as getAttributesToProcess, formatted as a string for use in queries.
	 */
	public String getAttributesToProcessAsString();



  /**
	* Return the ids of the nodes that have been assigned to this container.
     * @return
	**/
	public Set getSpecNodeIdsToProcess();


	/**
	 * Add an AttributeGroup that the container will use for the context node
	 * in entry processing. This should exclude the Default Core Attribute Group, since
	 * it is automatically associated with all containers.
	 *
	 * @param attributeGroupId id of the AttributeGroup that the Entry should associate with its context node.
	 */
	public void addToAttributeGroupsToProcess( int attributeGroupId ) throws AustinException;


	/**
	 * @see #addToAttributeGroupsToProcess(int)
	 */
	public void addToAttributeGroupsToProcess( int[] attributeGroupIds ) throws AustinException;


	/**
	 * @see #addToAttributeGroupsToProcess(int)
	 */
	public void addToAttributeGroupsToProcess( IAttrGroup attributeGroup ) throws AustinException;


	/**
	 * @see #addToAttributeGroupsToProcess(int[] attributeGroupId)
	 */
	public void addToAttributeGroupsToProcess( Collection attributeGroups ) throws AustinException;

	/**
	 * Set the AttributeGroups that should be processed for this container.
	 * @param attributeGroups
	 *     - A Collection of attribute groups.
	 */
	public void setAttributeGroupsToProcess( Collection attributeGroups ) throws AustinException;


	/**
	 * Setup the AttributeGroups that the container will use for the context node
	 * in entry processing. This list should exclude the Default Core Attribute Group, since
	 * it is automatically associated with all containers.
	 *
	 * @param attributeGroupId ids of the AttributeGroups that the Entry should associate with its context node.
	 */
	public void setAttributeGroupsToProcess( int[] attributeGroupId ) throws AustinException;


   /**
	* methods for setting and removing the attribute group filter
	*/
	public void setAttributeGroupFilter(Collection collection);
	/**
	 * Removes a filter that was set with setAttributeGroupFilter.
	 */
	public void removeAttributeGroupFilter();


	/**
	 * Returns the query part filtering on the node ids to process.
	 * @param method
	 * @return
	 */
   public String getFilterNodeIdQuery( String method );


   /**
	*  return true if the given attribute is to be processed when an
	*  entry collection is reloaded
	*/
	public boolean isAttributeToBeProcessed( INode attr ) throws AustinException;


	/**
	 * Get Default Core Attribute Group
	 */
	public int getDefaultCoreAttributeGroupId() throws AustinException;


	/**
	 * Get User Defined Core
	 */
	public int getUserDefinedCoreAttributeGroupId() throws AustinException;


	/**
	 * Get Default Core Attribute Group
	 */
	public IAttrGroup getDefaultCoreAttributeGroup() throws AustinException;


	/**
	 * Get User Defined Core
	 */
	public IAttrGroup getUserDefinedCoreAttributeGroup() throws AustinException;


   /**
	* retrieve the display attribute for this container.
	*/
	public INode getDisplayAttribute() throws AustinException;

	/**
	* retrieve the display attribute used for viewing
	*/
	public INode getDisplayAttributeForViewing() throws AustinException;


   /**
	* set the display attribute for the container
	*/
	public void setDisplayAttributeId( String id);


   /**
	* set the display attribute for the container
	*/
	public void setDisplayAttribute( INode displayAttr);


   /**
	* server side scripts
	*/
    public String getScriptDirectory( ContainerAttributeEnum proptype );
    /**
     * Unlike getScriptDirectory, this loads the script itself, so it can throw AustinException.
     */
    public Script getScript( ContainerAttributeEnum proptype ) throws AustinException;
    public String[] getScriptNames() throws AustinException;

    /**
     * To get all the attributes of the container
     * @return HashMap
     */
    public HashMap getAttributes();
 
    /**
     * Tells whether the named attribute is a system attribute rather than one defined by the user.
     */
    public boolean isSystemAttribute( String name );


    /**
    * retrieve an entry from an entry identified by it's business id.
    */
    public IEntry getEntryByPrimaryKey( String id ) throws AustinException;


  /**
	* return the lock entity type of this container
	*/
	public LockObjectEnum getLockEntityType();

}
