package com.ibm.ccd.content.common;

import com.ibm.ccd.concurrency.common.LockInfo;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.common.AbstractEntry;
import com.ibm.ccd.element.common.AttrPath;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.EntryData;
import com.ibm.ccd.element.common.EntryDataSet;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.perf.common.MemoryMonitor;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.db.QueryXML;
import common.db.String1DProcessor;
import common.db.String2DProcessor;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.OrderingElementType;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.SpecMapType;
import common.enum_.gen.TrigoEntityEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.gendb.GenCtgCcmCategoryCategoryMapTable;
import common.gendb.GenCtgIcmItemCategoryMapTable;
import common.gendb.GenCtgItaItemAttributes;
import common.gendb.GenCtgItaItemAttributesTable;
import common.gendb.GenCtgItmItemTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.DBConst;
import common.util.DelimitedStringTools;
import common.util.MultiTypeList;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;


/** 
* This class should be used to compose the instances of <code>Item</code>.
*
* @see			Catalog
*/
public class Item extends AbstractEntry implements IItem
{
    
	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	//==============================================
    // Members variables of The Item class.
    // These member variables need not be persisted
    //==============================================

	private ArrayList m_categorySpecs = null;
	

	private boolean m_mergeDbItemToCategoryMappings = true;

	/**
	 * Logger for Item
	 */
	private static Logger logger = Logger.getLogger(Item.class.getName());

    
    // hash map of the linked item
    // cata_id, item object
    // this is filled in lazily. It remains null untill getLinkedItems is called
    private HashMap m_hmCtgIdToItemObject = null;    
    // cata_name, item object
    private HashMap m_hmCtgNameToItemObject = null;
    
    /**
     * Array list storing the DbEntry objects of the linked items.
     */
    private ArrayList m_alGenItmObj = null;  
    
    /**
     * Flag specifying whether to bypass category specific attributes
     */
    protected boolean m_bIgnoreCategorySpecificAttributes = false;

	/**
	 * Returns the children to which Item is mapped to.
     * @return Set	
     */    
    public Set getChildrenEntries() { return null; }

	/**
	 * Returns the parents to which Item is mapped to.
     * @return Set	
     */    
    public Set getParentEntries() { return null; }


	/**
	 * Returns the entries to which Item is mapped to.
     * @return ArrayList	
     */    
    public ArrayList getMappedEntries() { return null; }
    /**
     * create One to many relation
     */
    public void mapToEntries(Collection entries, boolean b) { return; }

	/**
	 * Returns the list of Entry to Entry Maps.
     * @return ArrayList	
     */    

    public ArrayList __getEEMs()
    {
        return m_entryToEntryMapList;
    }

	/**
	 * Default constructor.
	 */    
    private Item() 
    {
        MemoryMonitor.getAustinCounter().increment(Item.class.getName());    
    }     
    
    /**
    * Create a new Empty Item
    *
    * @param		ctx			The context to be used
    * @param		container	The zone to create item in. Can not be null
    */
    public Item( AustinContext ctx,  ICatalog container )
		throws AustinException
    {    	    
	   this( ctx, 
			 container, 
			 new DbEntry( ctx.getCompanyId(),
						  Checks.checkItemId(null),
						  container.getId(),
						  "",
						  -1,
						  999999999,
						  "", 		// status
						  "", 		// app log
						  EntryTypeEnum.ITEM_ENUM.db),
			 null,
			 null);				 
    }
    
    
    /**
    * Create a new Empty Item
    *
    * @param		ctx			The context to be used
    */
    public Item( AustinContext ctx, ICatalog container, boolean buildPicture, boolean setDbCopy )
    		   throws AustinException
    {    	    
	   this( ctx, 
			 container, 
			 new DbEntry( ctx.getCompanyId(),
						  Checks.checkItemId(null),
						  container.getId(),
						  "",
						  -1,
						  999999999,
						  "", 		// status
						  "", 		// app log
						  EntryTypeEnum.ITEM_ENUM.db),
			 null,
			 null,
			 Checks.isItemIdValid(Checks.checkItemId(null)),
			 false,
			 buildPicture,
			 setDbCopy);
			  
    }
    
    
	/**
	 * Creates and instance of Item object given DB data.
	 * 
     * @param		ctx			The context to be used
	 * @param		container	The zone to create item in. Can not be null
	 * @param		dbEntry			The DbEntry to be used
	 * @param      	entryData		The Entry state data container
	 * @param		categoryList	The DbEntryToEntryMap to be used
	 */
	public Item( AustinContext ctx, 
	             ICatalog container, 
	             DbEntry dbEntry, 
	             EntryData entryData,
	             DbEntryToEntryMap [] categoryList )
		throws AustinException

	{
		this( ctx, 
		      container, 
		      dbEntry, 
		      entryData, 
		      categoryList, 
		      Checks.isItemIdValid(dbEntry.getId()), 
		      false);
	}

	/**
	 * Creates and instance of Item object given DB data.
	 * 
     * @param		ctx			The context to be used
	 * @param		container	The zone to create item in. Can not be null
	 * @param		dbEntry			The DbEntry to be used
	 * @param		entryData	The Entry state data container
	 * @param		categoryList	The DbEntryToEntryMap to be used
	 */
	public Item( AustinContext ctx, 
	             ICatalog container, 
	             DbEntry dbEntry, 
	             EntryData entryData,
	             DbEntryToEntryMap [] categoryList, 
	             boolean setEntryIdAsDefault, 
	             boolean bIgnoreDefaultCategory_p )
		throws AustinException
	{
	    this( ctx, container, dbEntry, entryData, categoryList, Checks.isItemIdValid(dbEntry.getId()), bIgnoreDefaultCategory_p,
		      true,       // build entry picture
		      true);      // set DB copy
	}
	
    
    /**
	 * Creates and instance of Item object given DB data.
	 * 
     * @param		ctx			The context to be used
	 * @param		container	The zone to create item in. Can not be null
	 * @param		dbEntry			The DbEntry to be used
	 * @param		entryData	The Entry state data container
	 * @param		categoryList	The DbEntryToEntryMap to be used
	 * @param		setEntryIdAsDefault	whether the item copy from the database is set after building
	 */
	public Item( AustinContext ctx, ICatalog container, DbEntry dbEntry, 
	             EntryData entryData,
	             DbEntryToEntryMap [] categoryList,
	             boolean setEntryIdAsDefault, boolean bIgnoreDefaultCategoryValues_p,
	             boolean buildEntryPicture, boolean setDbCopy )
		throws AustinException
	{

		_init( ctx );

		setContainer( container );
		final Set alUserSharedLocales = 
               ctx.getSecurityContext().
                  getValidLocalesForUserForCatalog( container.getId() );        
		setValidLocaleSet( alUserSharedLocales );
		
		m_dbEntry = dbEntry;
		setColAreaInfoString ( dbEntry.getCollabInfo() );
		
		if ( null != categoryList )
		{
		
		    m_entryToEntryMapList = populateCategories( categoryList );
		}
		
		setIgnoreCategorySpecificAttributes( bIgnoreDefaultCategoryValues_p );
		
		
		buildEntryPicture( entryData, buildEntryPicture, setDbCopy );
		
		// The database copy must be taken after the picture is built, because the copy is cloned
		// from it.
		if(setEntryIdAsDefault){
		    // done after the picture is built, the copy is taken from it
		    setMemberVariableEntryInDBToMatchCurrentEntry();
		}
		  
    }
    
    
    /**
     * 
     * @param ctx The default context
     */
    private void _init( final AustinContext ctx )
    {
        m_ctx = ctx;
        MemoryMonitor.getAustinCounter().increment ( 
            Item.class.getName() );        
    } 
    
    //------------------------------------------------------------------------
    // Destructor Methods
    //------------------------------------------------------------------------

	/**
	 * Destructor of the class
	 */
    public void finalize()
	{
		MemoryMonitor.getAustinCounter().decrement (
			Item.class.getName() );
	}
    
	
    /**
     * Marks the item as looked up in the database and keeps a copy of it.
     */
    protected void setMemberVariableEntryInDBToMatchCurrentEntry()
    {
	    m_oldEntryRetrievedFromDb = true;
        m_entryInDatabase = cloneEntry(false);
    }
    
    
    /**
     * To get the status of the Item.
     * @return String - Status of the Item.
     */
    public String getStatus()
 	{
     	return m_dbEntry.getStatus();     
	}


    /**
     *To set the status of the Item.
     * @param p_status The status
     */
    public void  setStatus (String p_status)
 	{
		m_dbEntry.setStatus(p_status);
	}
	
	/**
	 * Create and return a cloned Entity Entry.
	 * The cloned object get all the data from original objects with some 
	 * differences. 
	 * The cloned object will not have:
	 * - the same entry ID as the original object
	 * 
	 * @param		bNameClone		passed on when copying the spec driven attributes.
	 */    
	public IEntry cloneEntry( final boolean bNameClone, final IContainer new_container )
	{
		Item out_entry = null;
		ICatalog old_ctg = (ICatalog)new_container;


		try
		{
		    out_entry = new Item();

            out_entry.setContainer( old_ctg );
            out_entry.m_ctx = getContext();
		    
            
            out_entry.m_dbEntry = new DbEntry (this.m_dbEntry);  // clone the internal DB Entry.
		    // The clone starts with id -1 and new maps using the default item id. The maps keep
		    // the destination categories but are rewritten with version -1 and next version
		    // 999999999.
		    out_entry.m_dbEntry.setId(-1);
		

		    
            final int item_id = Checks.checkItemId( null );
		    final int ctg_id = old_ctg.getId();
		    final int version_id = -1;
		    final int next_version_id = 999999999;
            final int coy_id = this.getContext().getCompanyId();
            
		    final ArrayList entry_to_entry_map= new ArrayList();
             
		    if ( null != m_entryToEntryMapList )
		    {
		        for ( int i = 0 ;  i < m_entryToEntryMapList.size(); i++ )
		        {
		            DbEntryToEntryMap p_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
		            
		            entry_to_entry_map.add( new DbEntryToEntryMap( 
		                coy_id,
		                item_id,
		                ctg_id,
		                p_to_m.getDstEntryId(),
		                p_to_m.getDstContainerId(),
		                version_id,
		                next_version_id,
		                MapTypeEnum.ICM_ENUM.db ) );
		        }
		    }
		    
			out_entry.m_entryToEntryMapList    = entry_to_entry_map;


			// When the category spec list is not loaded yet, the clone leaves it null so that it
			// is loaded lazily.
			out_entry.m_categorySpecs          = ( null == this.m_categorySpecs ) ? null : (ArrayList)this.m_categorySpecs.clone();
			out_entry.m_mergeDbItemToCategoryMappings 
			                               = this.m_mergeDbItemToCategoryMappings;
			out_entry.m_bIgnoreCategorySpecificAttributes 
			                               = this.m_bIgnoreCategorySpecificAttributes;
			out_entry.m_bIncompletePicture = this.m_bIncompletePicture;
        	

			copySpecDrivenAttributes( out_entry, bNameClone );

			// When cloning into another catalog, the maps and the item itself are moved to the new
			// catalog id. insertCategoryMap requires these to match.
			if ( old_ctg.getId() != this.getCatalog().getId() )
			{
			    // points to the new catalog
				out_entry.setEemCatalogId( old_ctg.getId() );
				out_entry.m_dbEntry.setContainerId(old_ctg.getId());
			}

			out_entry.setValidLocaleSet( getValidLocaleSet() );

		}
		catch (Exception e)
		{
            logger.error("Error cloning item",e);
		}

		return out_entry;
     }
    
    
	public EntryTypeEnum getEntryType()
	{ return EntryTypeEnum.ITEM_ENUM; }


	/**
	 * Returns TrigoEntityEnum Specifying the trigo entity type.
	 * @return TrigoEntityEnum
	 */
	public TrigoEntityEnum getTrigoEntityType()
	{
		return TrigoEntityEnum.TRIGO_ITEM_ENUM ;
	}
	
	private void setEemCatalogId( int p_catalog_id )
	{
        int size = m_entryToEntryMapList.size();
         
		for ( int i = 0 ; i < size ; i++  )
		{
		    ((DbEntryToEntryMap)m_entryToEntryMapList.get(i)).setSrcContainerId( p_catalog_id );
		}
	}

    public OrderingElementType getOrderingElementType()     
	{ return OrderingElementType.CATEGORY_ITEM_ENUM; } 
	    

	public ArrayList getCategorySpecs() throws AustinException
	{
        String perfMsg = "Item::getCategorySpecs";
        getContext().getPerfLog().beginIteration( perfMsg ); 
        
        // category specific attributes are ignored
        if ( m_bIgnoreCategorySpecificAttributes )
        {
            m_categorySpecs = new ArrayList();    
        }
        
		if ( null == m_categorySpecs ) 
		{
		    // bulk get the specs of all categories of the item
		    final int [] ids = getCategorySpecIds();
		    m_categorySpecs = getContext().getCatalogMgr().
		        bulkGetSpecs( 
		            ids,
		            getVersionId() );
		}

        getContext().getPerfLog().endIteration( perfMsg ); 
		return m_categorySpecs;
	}

    /**
     * Function to get list of values for the attribute. Most of the items will have one
     * or none values, but atribute type may have multiple values.
     * 
     * @param node_id The attr id
     * @return AttrValue list
     * @exception AustinException
     */
    public ArrayList getAttributeValues( 
        final int node_id )
        throws common.error.AustinException
    {
        final INode attrNode      = getNode(node_id);
        final String attr_path = attrNode.getPath();
        
        ArrayList out_results = 
            getAttributeValuesUsingPath( attr_path );
                
	    return out_results;
    }


	/**
	 * get this item's attribute value for an attribute of the destination object of the spec map.
	 * @param spec the spec map which refers to current item.
	 * @param attrPath the dstObj attrpath (path from item in specmap )
	 * @return AttrValue, null if no value
	 */
	public AttrValue getAttributeValueForMappedSpecAttributePath(ISpecMap spec,String attrPath) throws AustinException
	{
		Node dstObjNode = (Node)spec.getDstObject().getSpec().getPathMap().get(attrPath);
		if (dstObjNode == null) return null;
		
		String mappedAttrFullPath = (String)spec.getAttributeMap().get(dstObjNode.getFullId(spec.getDstObject()));
        if (null == mappedAttrFullPath) return null;
        AttrValue attributeValue = 
            getAttributeValueUsingFullId( 
                spec.getSrcObject().getId(),
                mappedAttrFullPath );
        return attributeValue;                
	}
    
    
	public  ArrayList getAttributeValuesForMappedSpecAttributePath ( final ISpecMap spec, final String attrPath)
        throws AustinException	
	{
        final Node dstObjNode = 
            (Node) spec.getDstObject().getSpec().getPathMap().get(attrPath);
        if (dstObjNode == null) return null;
		
        final String mappedAttrFullPath = 
            (String)spec.getAttributeMap().get(dstObjNode.getFullId(spec.getDstObject()));
        if (null == mappedAttrFullPath) return null;
        final int srcId = spec.getSrcObject().getId();	
        final ArrayList attributeValues = 
			 getAttributeValuesUsingFullId( srcId, mappedAttrFullPath );
            	
		return attributeValues;
		
	}
	

    /**
     * Get a list of the category specific attributes for the Item, as
     * determined by the specs of the categories this Item belongs to.
     * 
     * @return                          The ArrayList with all attributes for
     *                                  the Item. Unless there are none
     * @exception common.error.AustinException
     */
    public ArrayList getOrderedCategorySpecificAttributeList()
        throws common.error.AustinException
    {
        final ArrayList orderedList = new ArrayList();
        
        final ArrayList categorySpecs =
            this.getCategorySpecs();
            
        for ( int i = 0; i < categorySpecs.size(); i++ )
        {
            final ISpec ispec = (ISpec) categorySpecs.get(i);
            if( null != ispec )
                orderedList.addAll( 
                    ispec.getOrderedAttributeList() );
        }
        
        // Done
        return orderedList;
    }
    
    public ArrayList getOrderedCategorySpecificAttributeNodeList()
        throws common.error.AustinException
    {
        final ArrayList orderedList = new ArrayList();
        
        final ArrayList categorySpecs =
            this.getCategorySpecs();
            
        for ( int i = 0; i < categorySpecs.size(); i++ )
        {
            final ISpec ispec = (ISpec) categorySpecs.get(i);
            if( null != ispec )
                orderedList.addAll( 
                    ispec.getOrderedAttributeNodeList() );
        }
        
        // Done
        return orderedList;
    }    

	/**
	 * Get a list of all the attributes Nodes for the Item that is valid for it as
     * determined by the Spec of the catalog and the specs of the categories
     * this Item belongs to.
	 */
	public ArrayList getOrderedAttributeNodeList() throws AustinException
	{
		final ArrayList orderedList = new ArrayList();
		
		// Add Sources
		orderedList.addAll( getCatalog().getSpec().
		    getOrderedAttributeNodeList() );

		// Add category specific attributes
		orderedList.addAll( 
		    this.getOrderedCategorySpecificAttributeNodeList() );
			
		// Done
		return orderedList;
	}

    /**
     * Get a list of all the attributes for the Item that is valid for it as
     * determined by the Spec of the catalog and the specs of the categories
     * this Item belongs to.
     * 
     * @return                          The ArrayList with all attributes for
     *                                  the Item. Unless there are none
     * @exception common.error.AustinException
     */
    public ArrayList getOrderedAttributeList()
        throws common.error.AustinException
    {
        final ArrayList orderedList = new ArrayList();
        
        // Add Sources
        orderedList.addAll( 
            getCatalog().getSpec().
                getOrderedAttributeList() );
    
        // Add category specific attributes
        orderedList.addAll( 
            this.getOrderedCategorySpecificAttributeList() );
            
        // Done
        return orderedList;
    }

	/**
	 * Return a list of paths of just the category specific attributes for this Item.
	 * @return   ArrayList of Strings, contains attribute paths, not <code>Node</code> objects !!!
	 */        	
	public ArrayList getOrderedCategorySpecificAttributePathList() throws AustinException
	{
		final ArrayList orderedList = new ArrayList();
		
		// Add category specific attributes
		final ArrayList categorySpecs = 
		    this.getCategorySpecs();
			
		for (int i=0; i<categorySpecs.size(); i++ )
		{
			orderedList.addAll( ((ISpec)categorySpecs.get(i)).getOrderedAttributePathList());
		}


		// Done
		return  orderedList;
	}
	
    /**
     * Get an ordered list with all attributes' paths for the Item, from the
     * catalog spec and the specs of the categories this Item belongs to.
     * 
     * @return                     ArrayList of Strings, contains attribute 
     *                             paths, not <code>Node</code> objects.
     * 
     * @exception common.error.AustinException
     */
	public ArrayList getOrderedAttributePathList () throws AustinException
	{
		final ArrayList orderList = new ArrayList();
		
		// Source Spec attributes
		orderList.addAll(
		    getCatalog().getSpec().
		        getOrderedAttributePathList());
		
		// Category attributes
		orderList.addAll(
		        this.
		            getOrderedCategorySpecificAttributePathList() );
		
		// Done
		return orderList;
	}

    /**
     * Get an ordered list with the attribute paths of the given spec map.
     * 
     * @return                     ArrayList of Strings, contains attribute 
     *                             paths, not <code>Node</code> objects.
     * 
     * @exception common.error.AustinException
     */
    public ArrayList getOrderedMappedSpecAttributePathList ( 
        final ISpecMap spec_map )
        throws common.error.AustinException
    {
        return spec_map.getOrderedMappedSpecAttributePathList();
    }
	
	/**
	 * 
	 * @param domainId
	 */
	public void setId(int domainId)
	{
		m_dbEntry.setId(domainId);
	}

	/**
	 * Set the primary key to the specified value. The primary key attribute
	 * has to be property defined, of course.
	 * 
	 * @param							pk The primary key attribute value.
	 *									Should not be null.
	 * 
	 * @throws							common.error.AustinException
	 */
	public void setPrimaryKey(  final String pk ) throws AustinException
	{
		// Get the primary key attribute
		final INode pkAttribute = getCatalog().getSpec().getPrimaryKeyNode();
		setAttributeValue(  pkAttribute.getId() , 
			new AttrValue( pk, pkAttribute.getAttrType() ) );
	}

	public void  setNextVersionId(int domainId)        
	{
		m_dbEntry.setNextVersionId(domainId);
	}


	/**
	 * Sets the flag to take care of merging or overriding category mapping
	 * document at the time of saving the Entry.
	 * @param flag The merger flag.

	 */
	public void setMergeDbIcmFlag ( boolean flag ) 
	{
		m_mergeDbItemToCategoryMappings = flag;
	}

	/**
	 * Sets the value for the node which has attribute path same as value's attribute path
	 * @param spec for which catalog the attribute is to be set.
	 * @param value the attribute value.
	 * 
	 */
	public void setAttributeForMappedSpecAttributePath(ISpecMap spec,String attrfullPath, String value) throws AustinException
	{
		if( SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db.equals( spec.getType() ) 
			|| SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db.equals( spec.getType() ) )  {
			// value is in the source object format, it is set on every mapped attribute of the item
			Node srcObjNode = (Node)spec.getSrcObject().getSpec().getPathMap().get(attrfullPath);
			if (srcObjNode == null) return ;
			String attrFullId = srcObjNode.getFullId(spec.getSrcObject());
			Object [] attrKeys = (spec.getAttributeMap().reverseGet(attrFullId));
	        if (null == attrKeys) {
				return;
			}
			INode node = null;
			for(int i =0; i< attrKeys.length; i++ ) {
				node  = getNode(Node.getIdFromFullId((String)attrKeys[i]));
				if (node == null) continue;
				AttrValue attrValue = new AttrValue ( value, node.getAttrType()); 
				// Fall back to the default value of the attribute
				String defaultValue = null;
				if ( node.getAttrType().num == 4	) {
					defaultValue = node.getAttributeValue(SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM.db);
				} else {
					defaultValue = node.getDefaultValue();
				}
				
				if  ( attrValue.isNull() && ( null != defaultValue ) && (! "".equals( defaultValue ) )) 
				{
					attrValue =  new AttrValue( defaultValue, node.getAttrType() );
				}
					
				if ( attrValue.isNull() )
		        {
		            // make sure that we set null values.
			        attrValue = 
			            AttrValue.getAttrValue( 
			                node.getAttrType(),
			                true );
		        }
				setAttributeValue( 
				    Node.getIdFromFullId((String)attrKeys[i]) , 
                    attrValue );
			}
				
				
		} else {
			if(SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM.db.equals( spec.getType() ))
			{
				String str_tmpValue = value;
				Node dstObjNode = (Node)spec.getDstObject().getSpec().getPathMap().get(attrfullPath);
				if (dstObjNode == null) {
					return;
				}
				String attrFullId = dstObjNode.getFullId(spec.getDstObject());
				String	mappedAttrId = (String) spec.getAttributeMap().get( attrFullId);
				// find out if this item has attribute for this. else assert
				Assertion.failIfNot( mappedAttrId  != null , getContext(),
					ResourceList.CATALOG_ERROR_ATTEMPTED_TO_SET_VALUE_FOR_UNMAPPED_ATTRIBUTE,
					new Object[] { attrfullPath, attrFullId+""} );
				int xattrId = Node.getIdFromFullId(mappedAttrId);
				INode xnode = getNode ( xattrId );
				if ( xnode != null )
				{
					setAttributeValue( xattrId, new AttrValue( str_tmpValue , xnode.getAttrType() ) );
				} else {
					return;
				}
				
			} else {
				if(SpecMapType.CATALOG_CATALOG_MAP_ENUM.db.equals( spec.getType() )) {
					// nothing is set for catalog to catalog maps
				}
			}
		}
	}
	
	
	protected void setLinkedItems(final HashMap linkeditems){ 
	    m_hmCtgIdToItemObject = linkeditems; 
    }
    protected void setCtgNameToLinkedItemHashMap( final HashMap linkeditems ){
        m_hmCtgNameToItemObject = linkeditems;
    }
    
    /**
     * get all the unique attributes of the catalog spec
     * @return ArrayList of INode
     */
    public ArrayList getUniqueAttributes(  ) 
       throws common.error.AustinException 
    {
        ICatalog ci_src_cat = getCatalog();
        return ci_src_cat.getSpec().getUniqueNodes();
    }
    
    private StringBuffer getUniqueKeysQueryString(  )
        throws common.error.AustinException 
    {

        final StringBuffer buf = new StringBuffer();
        buf.append( "\n                    SELECT ita_item_id " +
                    "\n                      FROM tctg_ita_item_attributes " +
                    "\n                     WHERE ita_catalog_id = " + this.getCatalog().getId() + "\n" +
                    "                       AND ita_version_id <= " + this.getCatalog().getVersionId() + "\n" +
                    "                       AND ita_next_version_id >= " + this.getCatalog().getVersionId() + "\n" +
                    "                       AND ( " 
                   );
                   

        ArrayList src_unique_atts = getUniqueAttributes();
        int count = 0;
        for (int i =0; i< src_unique_atts.size(); i++)
        {
            INode n = (INode)src_unique_atts.get(i);
            if (null == n) continue;
            BasicTypeEnum node_value_type = n.getAttrType();
            if (null == node_value_type) continue;
            DbTypeEnum correspondingdbtype = AttrValue.getDbTypeFor( node_value_type );
            AttrValue attr_values = getAttributeValue( n.getId());
            // Unique nodes enter the OR list only when they have a non-null value and a database
            // type. When none does, a condition that is never true keeps the parentheses valid.
            if ((null != correspondingdbtype) &&  ( null!= attr_values  ) && (! attr_values.isNull() ))
            {
            buf.append( 
			(count++ == 0 ? "   " : "\n OR")             +
			" ( "
			+ AttrValue.getColumnNameForType( correspondingdbtype, false )
			+ " = " 
            + AttrValue.stringToColumnExact( correspondingdbtype, attr_values.toString() )
			+ " AND ita_node_id = " + n.getId() + " ) "
			);
            }
        }
        buf.append( 
            ( 0 == count ? " 1 = 0 " : "" ) +
            "\n                            ) ");

        return buf;

    }
    
    /**
     * get all items that match the unique keys of the given item
     * @param ctx
     * @return array of Item, null if none
     */
    public static Item[] getByUniqueKeysVersion ( 
        final AustinContext ctx, 
        final IItem item, 
        final int version_id ) 
        throws common.error.AustinException
    {
        
        final StringBuffer query = 
            new StringBuffer()
            .append( "\n SELECT * "
                    +"\n   FROM tctg_itm_item "
                    +"\n  WHERE itm_container_id = " + item.getCatalog().getId() + "\n"
                    +"    AND itm_version_id <= " + version_id + "\n"
                    +"    AND itm_next_version_id >= " + version_id + "\n"
                    +"    AND itm_id in ( "+"\n"
            );
        
        final Item grep_item = (Item)item;
        // now add the item id part
        query.append( grep_item.getUniqueKeysQueryString() );
        query.append( "\n                  ) " );
        
        
        // Perform the query, getting back items entries in the db style.
        final DbEntry[] items = 
            (DbEntry[])ctx.
            getDBContext().
            newQuery( query.toString() ).
            execute( GenCtgItmItemTable.inst() );
        
        // If no results, we're done.
        if ( (null == items) || ( items.length == 0 ) )
            return null;
        else {
            final Item[] result_items = new Item[ items.length ];
            for ( int i = 0; i < items.length; i ++ ) {
                // get the detailed version of the item
                result_items[ i ] = populateDetailByIdVersion( ctx, item.getCatalog(), items[ i ] ,  version_id );
            }
            return result_items;
        }
        
    }

    /** 
    * This method returns an Item based on the primary key and the version id.
    * 
    * @param ctx                   AustinContext object
    * @param ctg                   ICatalog catalog object where the item lies under.
    * @param primary_key           String representing the primary key
    * @param version_id            int representing the version_id
    */
    public static Item getByPrimaryKeyVersion ( 
        final AustinContext ctx,
        final ICatalog ctg,
        final String primary_key,
        final int version_id )
            throws common.error.AustinException
    {
        
        // Find the Item associated with this primary key.
		final DbEntry db_item = GenCtgItmItemTable.getByPrimaryKeyVersion (
		    ctx, 
		    ctx.getCompanyId(),
		    ctg.getId(), 
			primary_key,
			version_id,
			version_id );		
        
        return populateDetailByIdVersion( ctx , ctg , db_item , version_id  );
    }

    /** 
    * This method returns an Item based on the item id and the version id.
    * 
    * @param ctx                   AustinContext object
    * @param ctg                   ICatalog catalog object where the item lies under.
    * @param domain_id            representing the item id
    * @param version_id            int representing the version_id
    */
    public static Item getByIdVersion ( 
        final AustinContext ctx,
        final ICatalog ctg,
        final int domain_id,
        final int version_id )
            throws common.error.AustinException
    {
        
		final DbEntry db_item = GenCtgItmItemTable.getByIdCtgVersion (
		    ctx, 
		    ctx.getCompanyId(),
		    ctg.getId(), 
		    domain_id, 
			version_id,
			version_id );
        
        return populateDetailByIdVersion( ctx , ctg , db_item , version_id  );        
    }
	

    
    /**
    * This method is used to populate the item object with the attributes and the
    * mappings.
    * 
    */
    public static Item populateDetailByIdVersion(  
        final AustinContext ctx, 
        final ICatalog ctg,
        final DbEntry db_item,
        final int version_id 
        )
              throws common.error.AustinException
    {
		ctx.getPerfLog().beginIteration("ITEM::POPULATE_DETAIL_BY_VERSION");
    

        Item out_item = null;
        
        if ( null != db_item )
        {
            out_item = new Item();
            out_item.m_ctx = ctx;
		
            out_item.setContainer( ctg );
            final Set alUserSharedLocales = 
                   ctx.getSecurityContext().
                      getValidLocalesForUserForCatalog( ctg.getId() );        
            out_item.setValidLocaleSet( alUserSharedLocales );
            out_item.setColAreaInfoString( db_item.getCollabInfo() );
            out_item.m_dbEntry = db_item;
        
            final int item_id = out_item.getId();
        
            // Get the category ids
            final String[] pesc_params = null; 
            final int[] pesc_paramvals = 
                {
    	            ctx.getCompanyId(), 
                    item_id, 
                    version_id, 
                    version_id
                }; 
            
            final EntryDataSet eds = new EntryDataSet( ctg );
            
            IQuery ecq =  ctx.getDBContext().
                newQuery( 
                    QueryXML.GEN_CTG_ICM_ITEM_CATEGORY_MAP_GETBYITEMVERSION, 
                    pesc_paramvals, 
                    pesc_params );
            ecq.setErrMsg ("Failed to get ICM for item");
            ecq.execute( eds.getEEMProcessor() );
            //
            // populate the attributes for the item
            final int [] pesc_paramvals2 =
                { out_item.getId(), version_id, version_id }; 
        
            final IQuery pesc_q =  
                ctx.getDBContext().
                    newQuery(QueryXML.GET_SELECTED_ITEM_ATTRIBUTES_BY_VERSION,
					    pesc_paramvals2, pesc_params );
            pesc_q.setErrMsg ("Failed to get ITA for item");                        

            pesc_q.execute( eds.getProcessor() );
            
            
            // Inherited values are merged into the data set before the picture is built, so they
            // become part of the picture.
            if ( ctg.hasInheritanceRulesDefined() ) { 
                InheritanceEntryDataPopulator.processInheritanceForItem(
                    ctx,
                    ctg,
                    eds,
                    out_item.getId() ,
                    version_id );
            }
            
            final EntryData item_detailed_data = 
                eds.getEntryData( out_item.getId() );
            
            
            out_item.m_entryToEntryMapList = 
                item_detailed_data.getEEM();
            
            out_item.setMergeDbIcmFlag( true );
		
			ctx.getPerfLog().beginIteration("ITEM::BUILD_ENTRY");
			
            out_item.buildEntryPicture( item_detailed_data );

			ctx.getPerfLog().endIteration("ITEM::BUILD_ENTRY");
            
			// A loaded item is marked as looked up, and it keeps a copy for later change
			// detection.
			out_item.setMemberVariableEntryInDBToMatchCurrentEntry();   
        
        } // end if
		ctx.getPerfLog().endIteration("ITEM::POPULATE_DETAIL_BY_VERSION");
        
        return out_item;
       
    } // end method
    
    
    private int insertAttributes() 
         throws common.error.AustinException
    { 
		String perfMsg = "Item::insertAttributes";
		getContext().getPerfLog().beginIteration( perfMsg );
		
        int numberOfNodes = 0;
        getContext().getDBContext().useBatch();
        
		prepareEntryForSaveWithMultiValueInheritance();
        // Sort Entry Picture
        rebuildSaveOrdering();
        // Populate the ITA for every attribute
        final TreeSet ts = this.
            getAttributeSet(  
                AbstractEntry.NodeExistenceComparator.inst,
                true,  // include inherited nodes
                false );
        
        
		for ( final Iterator it = ts.iterator(); it.hasNext(); ) 
        {
			final EntryNode en = (EntryNode)it.next();
			
            // Ignore the root node.
            if ( -1 != en.getParentOrder() )
            {
				// Inherited values are not stored
				if ( en.isValueInherited() ) continue;
				if ( en.getNode().isNonPersisted() ) continue;
                
                // Get the value 
				AttrValue attrValue =null;
				if  ( en.hasLocalizedValue() )
				{
					attrValue = en.getLocalizedValue();
				}

				// Decide if we stored it or not
				final boolean dostore = 
					( 
						( getContainer().isAttributeToBeProcessed(  
						    en.getNode()  )  ) 
						&&
						( ( en.getNode().getMaxOccurrence() > 1 )
						  || ( ( null != attrValue ) &&  ! attrValue.isNull() ) )
						);
				
				if ( dostore )
				{
					// Construct the new object
					final GenCtgItaItemAttributes genItaObject = 
						new GenCtgItaItemAttributes(
							getContext().getCompanyId(), 
							getCatalog().getId(), 
							getId(), 
							en.getId(), 
							Checks.checkItemAttrValueNumeric (null),
							null,
							null,
							getDBItem().getVersionId(),
						    getDBItem().getNextVersionId(),
							en.getOrder(), en.getParentOrder() );
					
					if ( null != attrValue ) {
						attrValue.populateIta( genItaObject );
					}
					
					// Check if this is a relationship, then we need to add it to the db map table	
					if ( ( attrValue  != null ) && ( attrValue.getBasicType().num == 15 ) ) 
					{
						// Get the db version of the linked item first.
						final DbEntry	dbLinkedItem = 
							GenCtgItmItemTable.getByIdVersion ( 
								this.m_ctx,
								m_ctx.getCompanyId(),
								Integer.parseInt( "" + attrValue.getValue() ),
								999999999,
								999999999 );
	
						final DbEntryToEntryMap map = 
							new DbEntryToEntryMap(
								m_ctx.getCompanyId(),
								getId(),
								getCatalogId(),
								dbLinkedItem.getId(),
								dbLinkedItem.getContainerId(),
								this.getDBItem().getVersionId(),
								this.getDBItem().getNextVersionId(),
								MapTypeEnum.IIM_ENUM.db
								);	
						
						GenCntEemEntryEntryMapTable.insert(
						    getContext(),
						    map );
						
					}

					GenCtgItaItemAttributesTable.insert ( 
						getContext(),
						genItaObject );
					
					numberOfNodes = numberOfNodes + 1;				
				}
            }
        }
        
        // The ITA and map inserts are collected by useBatch and sent in this single commit.
        // Ordering is rebuilt only after the save ordering used for the rows.
        getContext().getDBContext().commitBatch();
		getContext().getPerfLog().endIteration( perfMsg );
        
        rebuildOrdering();

        return numberOfNodes;
    }

    /**
     * 
     * @param version_id   int
     * @param password   the primary key of the item
     * @return number of rows inserted
     * 
     */
    private int insert( final int version_id, final String password )
        throws AustinException 
    {
        int rows_inserted = 0;

        // Only a new item, one with id 0 or below, gets its version range set here. An existing
        // item keeps the range that update() has already set.
        if ( this.getId() <= 0 )
        {
		  m_dbEntry.setVersionId( version_id );
		  m_dbEntry.setNextVersionId( 999999999 );
	    }
		
	    m_dbEntry.setPrimaryKey ( password );

		m_dbEntry.setCollabInfo( this.getColAreaInfoString() );
 
        // Insert the ITM table.
        rows_inserted += GenCtgItmItemTable.insertAll ( 
			this.getContext(),
			m_dbEntry );
		
		rows_inserted += this.insertAttributes();
		
        return rows_inserted;

    }
    
    /**
     * Delete the item and update the version id.
     * @param update_version_id   int
     * @return                          The number of rows updated.
     * 
     * @exception common.error.AustinException
     */
    private int delete( final int update_version_id )
        throws common.error.AustinException 
    {
        // Rows whose history is closed get next version update_version_id - 1. For example,
        // deleting at version 7 from an item created at version 5 sets the next version to 6, so
        // versions 5 and 6 still see the item.
        final int delete_version_id = update_version_id - 1;

        int rows_updated = 0;
        // Delete the category maps
       rows_updated += 
            ItemCategoryMapDb.deleteByItemId( 
                getContext(),
                m_dbEntry.getId(),
			    update_version_id );		

       // Wipe the Relationships
       rows_updated +=
		QueryExec.updateItaNumValueByTypeAndNextVersion( 
		    getContext(), 
			Double.MIN_VALUE, 
			getContext().getCompanyId(),
			getId(),
			getContext().getCompanyId(),
			SchemaFacetEnum.TYPE_ENUM.db, 
			BasicTypeEnum.RELATIONSHIP_ENUM.db, 
			999999999,
			999999999,
			999999999,
			999999999 );


       
        // Check the version id. In case we're deleting the same one,
        // we need to really delete. Otherwise, we need to update
        // the next version id.
        if ( update_version_id ==  m_dbEntry.getVersionId() )
        {
            // Delete the ITM and the ITA.
            rows_updated += 
                GenCtgItmItemTable.delByIdVersion(m_ctx,
                    getCompanyId(), getId(), update_version_id, 999999999) +
                GenCtgItaItemAttributesTable.delByItemVersion( 
					this.m_ctx,
                    getCompanyId(),
                    this.getId() , 
                    update_version_id ,
                    999999999);

			final int temprows_updated = GenCntEemEntryEntryMapTable.
				delBySrcEntryContainerTypeVersion(          
		    	this.m_ctx, 
                 getCompanyId(), getId(), 
				 m_dbEntry.getContainerId(),
                 MapTypeEnum.IIM_ENUM.db,
                 update_version_id,
                 update_version_id );
			
			System.err.println( temprows_updated + " Rows deleted" );
			
			// Save result 1 marks a deleted item and 4 marks a delete that touched no rows. After
			// a delete the id goes back to the default, and the old entry is dropped because its
			// key is gone.
			if ( 0 < rows_updated )
            {
                setSaveResult( 1 );
                this.setId( Checks.checkItemId(null) );
				setOldEntry( null ); // key not valid anymore
                		            
            }               
            else
                setSaveResult( 4 );
				
			
			return rows_updated;
        }
        else if ( m_dbEntry.getVersionId() < update_version_id )
        {
            // Update the ITA and the ITM.
            rows_updated += updateItmItaNextVersion ( 
                getContext(), 
                getCompanyId(),
                getId(),
                delete_version_id,
                999999999, 
                this.getContainer(), 
                false);
               
            if ( 0 < rows_updated )
            {
                this.setSaveResult( 1 );
                this.setId( Checks.checkItemId(null) );
				setOldEntry( null ); // key not valid anymore
            }
            else
            {
                this.setSaveResult( 4 );
            }
			return rows_updated;
		}
        else 
        {
            setSaveResult( -1 );
            throw 
                new AustinException(
                this.getContext().
                    getMessage(
                        ResourceList.CATALOG_ERROR_INVALID_ITEM_VERSION_DELETION,
                        new Object [] {   
                            this.getVersionId() + "" , 
                            update_version_id + "" } ) );
        }        
    }
    
    /**
     * Update a particular version for this entry.
     * @param update_version_id  int
     * @param password  the primary key of the item
     * @return   the number of rows updated.
     * 
     * @exception AustinException
     */
    private int update( final int update_version_id, final String password )
        throws AustinException 
    {
		final int delete_version_id = update_version_id - 1;

		// Updating is only allowed at or after the item's own version; an older version fails
		// here.
		Assertion.failIfNot( m_dbEntry.getVersionId() <= update_version_id, getContext(),
                        ResourceList.CATALOG_ERROR_INVALID_ITEM_VERSION_UPDATE,
                        new Object [] {   
                            this.getVersionId() + "" , 
                            update_version_id + "" } );

        /*
         * Delete only appropriate rows
         * from ita.
         */
        final ArrayList attrs_to_be_deleted = new ArrayList();
        
        // When the container restricts the attributes it processes, only those node ids are
        // deleted and re-inserted. Otherwise every node of the current picture is, inherited ones
        // included.
        Set compcatcadle = getContainer().getAttributesToProcess();
        
		
        if ( null != compcatcadle )
        {
            final Iterator iterator = compcatcadle.iterator();
            while ( iterator.hasNext() ) {
                final String nodeid = (String)iterator.next();
                attrs_to_be_deleted.add( nodeid );
            }
        }
        else 
        {
            // 	All IDs
            final Iterator it = this.
                    getAttributeSet(  
                        AbstractEntry.NodeExistenceComparator.inst, 
                        true,  // include inherited nodes
                        false ).iterator();
                        
            for ( ; it.hasNext(); )
            {
                final INode t_node = ((EntryNode)it.next()).getNode();
                if ( t_node !=null )
                {
                    attrs_to_be_deleted.add( t_node.getId() + "" );
                }
            }
                
            
        }
        
        // Delete the item's table.
        int rows_updated = 0;
        // Only rows of this version that are still open (next version 999999999) are deleted. Rows
        // from earlier versions are closed at update_version_id - 1 just below, and then
        // everything is inserted again for this version.
        rows_updated += GenCtgItmItemTable.delByIdGEVersion(
			this.getContext(),
            getContext().getCompanyId(),
			this.getId(),
            update_version_id, 
            999999999  );

		final StringBuffer queryString = new StringBuffer();
        queryString.append(" DELETE" +
                           " FROM tctg_ita_item_attributes " + 
                           " WHERE ita_company_id = " + getContext().getCompanyId()+ 
                           "   AND ita_item_id = " + this.getId() +
                           "   AND ita_version_id = " + update_version_id+
                           "   AND ita_next_version_id = " + 999999999 +
                           "   AND " + 
                            DelimitedStringTools.fixInStatementMaxExpression("ita_node_id in", attrs_to_be_deleted, false ) 
                          );

		getContext().getDBContext().executeUpdate( queryString.toString() );

        rows_updated += GenCtgIcmItemCategoryMapTable.delByItemGEVersion(
            getContext(),
            getContext().getCompanyId(),
            getId(),
            update_version_id,
            999999999 );

		rows_updated += GenCntEemEntryEntryMapTable.
			delBySrcEntryContainerTypeGEVersion(
		    	this.m_ctx, 
                 getCompanyId(), 
				 m_dbEntry.getContainerId(),
				 this.getId(),
                 MapTypeEnum.IIM_ENUM.db,
				 update_version_id,
         	     999999999 );
                           
        // Update the versions in the ICM
        rows_updated += 
            updateIcmNextVersion( 
                getContext(), 
                getCompanyId() , 
                getId(), 
                update_version_id - 1, 
                999999999 );

        // Update the ITA and the ITM.
        rows_updated += updateItmItaNextVersion ( 
			getContext(), 
			getCompanyId(), 
			getId(), 
            delete_version_id, 
            999999999, 
			this.getContainer(),
			attrs_to_be_deleted );
        

        // Set proper values
        m_dbEntry.setVersionId( update_version_id );
        m_dbEntry.setNextVersionId( 999999999 );

        // re insert to update.
		rows_updated += insert(update_version_id, password);
        rows_updated += insertCategoryMap();

        return rows_updated;
    }
	    

    /**
     * Handle the return from the toDB call.
     * @param saveType_p   the save event type
     * @exception common.error.AustinException
     */
    private int prepareReturn(  SaveEventTypeEnum  saveType_p )

        throws common.error.AustinException 
    {    
		final String perfMsg = "Item::prepareReturn";
		getContext().getPerfLog().beginIteration( perfMsg );
    
        
		// Set the status of the Entry
        if ( ( 3 == getSaveResult() ) 
        	||
        	 ( 0 == getSaveResult() ) 
        	||
        	 ( 2 == getSaveResult() ) 
        	||
        	 ( 1 == getSaveResult() ) )
        {
        
        	switch (getSaveResult())
        	{
        	case 1:
            	setStatus( m_ctx.getMessage( 
            		ResourceList.ITEM_INFO_ITEM_STATUS_DELETED ).toString() 
        	    	);
        		break;            	
        	case 0:
            	setStatus( m_ctx.getMessage( 
            		ResourceList.ITEM_INFO_ITEM_STATUS_ADDED ).toString() 
        	    	);
            	break;            	
        	case 2:
            	setStatus( m_ctx.getMessage( 
            		ResourceList.ITEM_INFO_ITEM_STATUS_MODIFIED ).toString() 
        	    	);
            	break;            	
        	case 3:
            	setStatus( m_ctx.getMessage( 
            		ResourceList.ITEM_INFO_ITEM_STATUS_NOCHANGE ).toString() 
        	    	);
        		break;            	
        	default:
        		break;
        	}
			
				// run post save scripts
			this.runPostSaveScript( saveType_p );

            // Set the member variable for future comparisons.
			this.setMemberVariableEntryInDBToMatchCurrentEntry();
            this.setMergeDbIcmFlag( true );

            final String stReplaceVal[] = 
                new String[] {
                    this.getPrimaryKey(),
                    this.getCatalog().getName() 
                    };
            if ( this.getSaveResult() == 1 )
            {
                // Enqueue the delete behavior
                Enqueue.enQueueItemDeleted ( 
                    this.getContext(), 
                    m_ctx.getMessage( ResourceList.ENQUEUE_INFO_ITEMDELETED, stReplaceVal ),
                    this.getCatalog().getName() );
            }

            if ( this.getSaveResult() == 0 )
            {
                // Enqueue the insert behavior
                Enqueue.enQueueItemAdded ( 
                    this.getContext(), 
                    m_ctx.getMessage( ResourceList.ENQUEUE_INFO_ITEMADDED, stReplaceVal ),
                    this.getCatalog().getName() );
            }
            
            if ( this.getSaveResult() == 2 )
            {
                // Enqueue the modify behavior
                Enqueue.enQueueItemModified ( 
                    this.getContext(), 
                    m_ctx.getMessage( ResourceList.ENQUEUE_INFO_ITEMMODIFIED, stReplaceVal ),
                    this.getCatalog().getName() );
            }
        }
        else
        {
			setStatus( m_ctx.getMessage( 
            		ResourceList.ITEM_INFO_ITEM_STATUS_UNKNOWN ).toString() 
        	    	);
        
        }

		final int returnVal = getSaveResult() ;

		// lookup tables keep the time of their last change
		if ( getCatalog().isLkp()
		     && 
		     ( returnVal == 1
			     || 
		       returnVal == 0
		         || 
		       returnVal == 2 ) )                
        {
    		MutableLookupTable.updateLkpTimestamp( m_ctx , getCatalog().getId() );
        }
        
		getContext().getPerfLog().endIteration( perfMsg );
		
		return getSaveResult() ;	
    }

    
    public int toDB( final int save_operationid, final SaveEventTypeEnum saveEventType )  
        throws AustinException
    {
		// Call the extended one, with a new list
        return toDB ( save_operationid, new ArrayList(), false, saveEventType );
    }    
        
    public int toDB( final int save_operationid,  final List error_list, final SaveEventTypeEnum saveEventType )  
        throws AustinException
    {
        return toDB ( save_operationid, error_list, false, saveEventType );
    }

    public int toDB( final DatabaseActionEnum savecom, final List error_list, final SaveEventTypeEnum saveEventType )  
        throws AustinException
    {
        return toDB ( savecom.num, error_list, false, saveEventType );
    }
    
    /**
     * save this item in the database.
     * @param save_operationid  int
     * @param error_list        receives the validation errors
     * @param force             skips the validation
     * @exception common.error.AustinException
     */
    public int toDB(  final int save_operationid,  final List error_list, final boolean force, final SaveEventTypeEnum saveEventType )  
        throws AustinException
    {
		final String perfMsg = "Item::toDB";
        
        // an item that came in without id gets its id reset unless it was stored
        boolean bIncomingIDNew = getId() == -1;
        
        try
        {
	        DatabaseActionEnum save_command = 
                DatabaseActionEnum.getEnumFromIntValue ( save_operationid );
			
			getContext().getPerfLog().beginIteration( perfMsg ); 
            
		    // Only the latest version can be modified.
			Assertion.failIfNot ( isLatest(), getContext(),
				ResourceList.CATALOG_ERROR_ONLY_LATEST_VERSION_CAN_BE_UPDATED, null );
        
            setSaveResult( -1 );

			// populate everything up to the item
			this.getContainer().getEntryPopulator().populateEntry( this , error_list );

			final String password = this.getPrimaryKey();	
			
            final int recent_version_id = this.getCurrentVersion();

		    // A new entry gets its id from the sequence and is inserted
			if ( this.getId() <= 0 )
			{
				m_dbEntry.setId( 
				GenCtgItmItemTable.getSequence( 
					this.getContext() ) );
				// Update commands on an item with no id yet are turned into an insert once it has
				// a sequence id. Command numbers 2 and 6 are the update variants that toDB accepts
				// further down.
				if ( ( save_command.num == 2 ) || ( save_command.num == 6 ) )
				{
					save_command = DatabaseActionEnum.INSERT_ENUM;
				}
			}
			
			final int item_id = this.getId();

			try
			{
				if ( DatabaseActionEnum.INSERT_ENUM == save_command )
				{
			        m_ctx.getLockMgr().initForEntity( LockObjectEnum.ITEM_ENUM, this.getId() );
				}
				
				// Command number 1 is the delete path. When getRequiredLocks returns null, all
				// locks were acquired; a non-null value is the lock that could not be taken.
				if ( save_command.num == 1 )
				{
				    LockInfo lockReq = this.getRequiredLocks ( save_command );

					if ( null == lockReq )
					{
						// a checked out item can not be deleted
						if ( this.isCheckedOut() )
						{
							setSaveResult( 5 );
							error_list.add ( new ValidationError ( 
								m_ctx,
								m_ctx.getMessage( ResourceList.ITEM_INFO_DELETE_FAILED ).toString() ) );
							return prepareReturn( saveEventType );
						}
						this.delete( recent_version_id );
						return prepareReturn( saveEventType );
					}
				    error_list.add ( new ValidationError ( 
					    m_ctx,
					    lockReq.toString( m_ctx ) ) );
					setSaveResult( -1 );
					return prepareReturn( saveEventType );
				} // end delete

				boolean validate_result = true;
				if ( ! force )
				{
					validate_result = this.validate( error_list ) && error_list.size() == 0;
				}

				// Failed validation still marks the result as -1 and runs prepareReturn. Only a
				// collaboration area then goes on to write the item despite the errors.
				if ( ! validate_result )
				{
					setSaveResult( -1 );
					final int failed_result = prepareReturn( saveEventType );
					// a collaboration area goes on with the save
					if ( ! this.getContainer().isCollaborationArea() )
					{
						return failed_result;
					}
				}

				if ( save_command.num == 4 )
				{
					// No change
					setSaveResult( 3 );
					return prepareReturn( saveEventType );
				}

				// Only commands 0, 2, 5 and 6 get past this point. Command 4 has already returned
				// with "no change", and every other number ends in failure here.
				if ( save_command.num != 0 && save_command.num != 2 && save_command.num != 6 && save_command.num != 5 )
				{
					setSaveResult( -1 );
					return prepareReturn( saveEventType );
				}

				final Item  itemInDB =
					( Item )getOriginalEntry( );

				boolean isAttrChanged;
				boolean isIcmChanged = false;
				if ( null != itemInDB)
				{
					isAttrChanged = ! this.isEqualAttributes( itemInDB );
					isIcmChanged = ! this.isEqualICMs( itemInDB );
				}
				else
				{
					isAttrChanged = true;
				}	

				if ( 0 == save_command.num || 5 == save_command.num )
				{
					setSaveResult( 0 );
				}
				else if ( 2 == save_command.num || 6 == save_command.num )
				{
					if ( ! isAttrChanged && ! isIcmChanged )
					{
						setSaveResult( 3 );
					}
					else
					{
						setSaveResult( 2 );
					}
				}

				// Nothing is written for "no change" or a failure, but the id is kept. This
				// matters because a no-change save of an existing item must not lose its id.
				if ( getSaveResult() == 3 || getSaveResult() == -1 )
				{
					bIncomingIDNew = false;
					return prepareReturn( saveEventType );
				}

				final LockInfo lockReq = this.getRequiredLocks ( save_command );
				if ( null != lockReq )
				{
					error_list.add ( new ValidationError( 
						m_ctx,
						lockReq.toString( m_ctx ) ) );
					setSaveResult( -1 );
					return prepareReturn( saveEventType );
				}

				// Before the update, a row with this item id and version ids of -2 is written and
				// then removed in the finally block. If another save of the same item runs at the
				// same time, that insert throws, and the catch reports the item as locked without
				// updating anything. Later work must not reuse the -2 version pair, or it will
				// collide with this marker.
				boolean markerInserted = false;
				try
				{
					// a marker row for the item id guards against a concurrent save
					GenCtgItmItemTable.insertAll( 
						m_ctx,
						new DbEntry( m_ctx.getCompanyId(),
							item_id,
							getContainer().getId(),
							getPrimaryKey( false ),
							-2,
							-2,
							"",
							"",
							EntryTypeEnum.ITEM_ENUM.db ) );
					markerInserted = true;
					// update() deletes and rewrites the rows for recent_version_id, and it also
					// serves as the insert path for a brand new item.
					this.update( recent_version_id, password );
				}
				catch ( AustinException e )
				{
					final LockInfo lockInfo = new LockInfo( this, 1 );
					lockInfo.setAcquired( false );
					error_list.add ( new ValidationError( 
						m_ctx,
						lockInfo.toString( m_ctx ) ) );
					setSaveResult( -1 );
					return prepareReturn( saveEventType );
				}
				finally
				{
					// This runs on every path out of the update, success or failure, so a -2
					// marker row written by this save never outlives it.
					if ( markerInserted )
						GenCtgItmItemTable.delByIdVersion( m_ctx, m_ctx.getCompanyId(), item_id, -2, -2 );
				}
				bIncomingIDNew = false;
				return prepareReturn( saveEventType );
			}
	        catch ( AustinException ex ) 
	        {
	            logger.error(ex);
	            setSaveResult( -1 );
	            return prepareReturn( saveEventType );
	        }
        } // end try
        finally 
        {
			getContext().getPerfLog().endIteration( perfMsg );
			if ( bIncomingIDNew )
				this.setId( -1 );
		}
        
    }

    /**
     * Merge the attributes 
     */
    private void mergeAttributes(  ) 
        throws common.error.AustinException
    {
		final IEntry itemInDB =
			getOriginalEntry();

	    mergeAttributes( getAttributeSet(),
            itemInDB.getAttributeSet() );  
    }
    
    /**
     * Merge the ICMs depending on the save_command.
     * 
     * @param save_command
     * @exception common.error.AustinException
     */
    private void mergeICMs( 
        final Item itemInDB,
        final DatabaseActionEnum save_command ) 
        throws common.error.AustinException
    { 
		// Merging happens only for commands 4, 5 and 6. Maps are keyed by category id string; a
		// map loaded from the database replaces a local map with the same key. Specs are added
		// only for categories that the database has and the local list does not.
		if ( ( 6 == save_command.num ) || ( 5 ==  save_command.num )  || ( 4 ==  save_command.num ) )
		{

			final HashMap hmEemToEntryExisting =  new HashMap();
			final HashMap hmEemToEntryNew =  new HashMap();
	

			for ( int i = 0 ; i < m_entryToEntryMapList.size() ; i ++ )
			{
				final DbEntryToEntryMap p_to_m_old = 
					(DbEntryToEntryMap)m_entryToEntryMapList.get(i);
	
	        
				hmEemToEntryExisting.put( 
					Integer.toString( p_to_m_old.getDstEntryId() ),
					p_to_m_old );
	            
			}
			for ( int i = 0 ; i < itemInDB.m_entryToEntryMapList.size() ; i ++ )
			{
				final DbEntryToEntryMap p_to_m_new = 
					(DbEntryToEntryMap)itemInDB.m_entryToEntryMapList.get(i);
	
	        
				if ( ! hmEemToEntryExisting.containsKey ( 
						Integer.toString( p_to_m_new.getDstEntryId() ) ) )
	            	hmEemToEntryNew.put ( 
							Integer.toString( p_to_m_new.getDstEntryId() ),
							p_to_m_new );
				
				hmEemToEntryExisting.put ( 
						Integer.toString( p_to_m_new.getDstEntryId() ),
						p_to_m_new	);
			}
			// merge the item to category map
			this.m_entryToEntryMapList = new ArrayList(); 	
			
			this.m_entryToEntryMapList.addAll( 
			    hmEemToEntryExisting.values() );
		

			final int[] category_ids = 
			    this.getCategorySpecIds( hmEemToEntryNew.values() );
				
			this.addSpecsToPicture( category_ids );
				
		}
    }

	private void addSpecsToPicture( final int[] speclist ) throws AustinException
	{
		
		String perfMsg = "Item::addSpecsToPicture(int[])";
		getContext().getPerfLog().beginIteration( perfMsg ); 
	
		// Specs are added only when the spec list has already been loaded. When it is still null,
		// getCategorySpecs loads everything lazily later.
		if ( null != m_categorySpecs )
		{
			final MultiTypeList specIds = new MultiTypeList();
			for ( int i = 0 ; i < speclist.length; i++ )
			{
				specIds.addInt( speclist[i] );
			}
		    this.addSpecsToPicture( specIds );
		}

		getContext().getPerfLog().endIteration( perfMsg );
		
	}


	private void addSpecsToPicture( final MultiTypeList speclist ) 
		throws AustinException
	{
		String perfMsg = "Item::addSpecsToPicture(MultiTypeList)";
		getContext().getPerfLog().beginIteration( perfMsg ); 
	
		if ( null != m_categorySpecs )
		{
			// check if the item has already that spec.
		    final MultiTypeList currentSpecs = new MultiTypeList();
			
			for ( int i = 0 ; i < m_categorySpecs.size(); i++ ) 
		    {
				currentSpecs.addInt( ((ISpec)m_categorySpecs.get(i)).getId() );
			}
			// filter only new ones
			speclist.removeAll( currentSpecs );
		    final ArrayList extraSpecs = 
		        this.getContext().
		            getCatalogMgr().
		                bulkGetSpecs( 
		                    speclist.toArrayInt(),
		                    getVersionId() );
		    
			for ( int i = 0 ; i < extraSpecs.size(); i++ ) 
			{
			    final ISpec extraspec = (ISpec)extraSpecs.get(i);
			    
				this.addEntryNodeSubtreeForSpec( extraspec );
				m_categorySpecs.add( extraspec );
			}
					
		}

		getContext().getPerfLog().endIteration( perfMsg );
		
	}


    public HashSet getChangedEntryNodes() throws AustinException 
    {
    	return getChangedEntryNodes( m_entryInDatabase);
    }


    public HashSet getChangedEntryNodes(final boolean onlyPrimaryChanged) throws AustinException 
    {
    	return getChangedEntryNodes( m_entryInDatabase, onlyPrimaryChanged );
    }
     
    /**
     * check if item's attributes are equal to the ones of the given item
     * @param itemInDB - the item to compare with
     * @return boolean - true if equal else false
     */
    public boolean isEqualAttributes( final Item  itemInDB ) 
        throws common.error.AustinException
    {
		final TreeSet currentset =
			itemInDB.getAttributeSet(  );
    
        final TreeSet changedset =
			this.getAttributeSet( NodeEqualityComparator.inst );
        
		if ( currentset.size() != changedset.size() )
		{
			return false;
		}
		for ( final Iterator i = currentset.iterator(); i.hasNext(); ) 
		{
			final EntryNode en =
				(EntryNode)i.next();
			if ( ! changedset.contains( en ) )
			{
				return false;
			}
		}
		return true;
    }


    public boolean isEqualICMs( final Item  itemInDB ) throws common.error.AustinException
    {

		final HashMap hmEemToEntryNew =  new HashMap();
		final HashMap hmEemToEntryExisting =  new HashMap();


		for ( int i = 0 ; i < itemInDB.m_entryToEntryMapList.size() ; i ++ )
		{
			final DbEntryToEntryMap p_to_m = 
			    (DbEntryToEntryMap)itemInDB.m_entryToEntryMapList.get(i);

            final String  newEemstringID =
				Integer.toString( p_to_m.getDstEntryId() );
			hmEemToEntryNew.put( 
				newEemstringID,
				p_to_m
			);
            
		}
		for ( int i = 0 ; i < m_entryToEntryMapList.size() ; i ++ )
		{
			final DbEntryToEntryMap p_to_m = 
			    (DbEntryToEntryMap)m_entryToEntryMapList.get(i);

            final String extant_eemstringID = 
				Integer.toString( p_to_m.getDstEntryId() );
			hmEemToEntryExisting.put (
				extant_eemstringID ,
				p_to_m
			);
		}
		final HashSet existingICM =new HashSet();

		final HashSet newICM = new HashSet();

		existingICM.addAll( hmEemToEntryNew.keySet() );
		existingICM.removeAll( hmEemToEntryExisting.keySet() );

		newICM.addAll( hmEemToEntryExisting.keySet() );
		newICM.removeAll( hmEemToEntryNew.keySet() );
		// An item with no id yet is compared only on maps it lacks compared with the database, so
		// extra local maps count as equal. Items that have an id must match in both directions.
		if ( this.getId() <= 0)
		{
			return ( ( newICM.size() == 0 ) );
		}
		else
		{
			return ( ( newICM.size() == 0 ) && ( existingICM.size() == 0 ) );
		}



    }

    public boolean isLatest() {
        return this.getCatalog().isLatest() && ( m_dbEntry.getNextVersionId() == 999999999 );
    }
    
    public MultiTypeList getCategorySpecIdsList() throws AustinException
    {
        
        ArrayList categorySpecs = 
            getCategorySpecs();
            
        final MultiTypeList specIdList = new MultiTypeList();
        
        for ( int i=0; i<categorySpecs.size(); i++ )
		{
			final ISpec ispec = ((ISpec)categorySpecs.get(i));
			if( null != ispec )
			    specIdList.addInt(ispec.getId());
		}
			
        return specIdList;
    }
   
	/** 
	 * returns true if the item has atleast one category
	 */
	public boolean		hasCategories() throws AustinException
	{
        return ( m_entryToEntryMapList.size() > 0);
	}
    
	public boolean		hasCategoriesForCategoryTreeId( int ctg_tree_id) throws AustinException
	{
        for ( int i = 0 ; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap i_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            
            if ( i_to_m.getDstContainerId() == ctg_tree_id )
            {
                return true;
            }
        }
        return false;
	}    

	/* 
	 * get the paths of the categories the item is resident in
	 * @param delimiter should not be null
	 * returns ArrayList of String
	 */
	public ArrayList	getCategoryPaths( String delimiter, 
									boolean includeRoot ) throws AustinException
	{

        final MultiTypeList ctgids = new MultiTypeList();
        
        for (  int i = 0; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            ctgids.addInt( e_to_m.getDstEntryId() );
         
        }
        
        return Category.getFullPaths( 
            
						this.m_ctx,
						this. getVersionId(),
						ctgids, delimiter,
						includeRoot );
	}


	/* static 
	 * get the paths of the categories the item with the given primary key is resident in,
	 * filtered by the category tree unless it is the default value
	 * @param delimiter should not be null
	 * returns ArrayList of String
	 */
	public static ArrayList getCategoryPathsForPrimaryKey( 
		AustinContext ctx, 
        String primary_key,
		int catalog_id, 
        int category_tree_id,
		String delimiter, 
		boolean includeRoot ) 
        throws common.error.AustinException
	{
		ArrayList out_categorypaths = new ArrayList();
		int company_id = ctx.getCompanyId();

		DbEntry db_entry = GenCtgItmItemTable.getByPrimaryKeyVersion ( 
			ctx,
			company_id,
			catalog_id,
			primary_key,
			999999999,
			999999999 );
        // if not found, there are no paths.
        if (null == db_entry) 
		{
			return out_categorypaths;
		}
        
        DbEntryToEntryMap [] dstEntryCtgMap =  

            GenCtgIcmItemCategoryMapTable.getByItemVersion(
    			ctx,
    			company_id,
    			db_entry.getId(),
    			999999999,
    			999999999);

        
        // if not found, there are no paths.
        if (null == dstEntryCtgMap) 
		{
			return out_categorypaths;
		}
		
        // now filter using the ctg_tree_id
        final MultiTypeList ctgids = new MultiTypeList();
		
        final boolean is_filter_required = 
            ( Checks.CATEGORY_TREE_ID_DEFAULT_VALUE != category_tree_id );
        
		for ( int i = 0; i < dstEntryCtgMap.length; i++ )
		{
			final DbEntryToEntryMap gci = dstEntryCtgMap[i]; 
			if ( ( !is_filter_required )  || ( gci.getDstContainerId() == category_tree_id ) )
                ctgids.addInt( gci.getDstEntryId() );
		}
		return Category.getFullPaths( 
			ctx, 
			999999999,
			ctgids, 
			delimiter,
			includeRoot );
	}    

	/* 
	 * get the paths of the categories the item is resident in the particular category tree
	 * @param delimiter should not be null
	 * returns ArrayList of String
	 */
	public ArrayList	getCategoryPathsForCategoryTreeId( 
        int ctg_tree_id,
		String delimiter, 
		boolean includeRoot ) throws AustinException
	{

        // now filter using the ctg_tree_id
        final MultiTypeList ctgids = new MultiTypeList();
        
        // get the ctgids matching the given tree
        for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            if ( e_to_m.getDstContainerId() == ctg_tree_id )
                ctgids.addInt( e_to_m.getDstEntryId() );
            
        }
        
        return Category.getFullPaths( 
        						this.m_ctx,
						        this.getVersionId(),
 						        ctgids, 
						        delimiter,
						        includeRoot );
	}

	/* 
	 * get the ids of the category that the item is resident in the particular category tree
	 * @param ctg_tree_id	int
	 * returns list of ints
	 */
	public ArrayList	getCategoryIdsForCategoryTreeId( int ctg_tree_id) 
        throws common.error.AustinException 
    {
        // now filter using the ctg_tree_id
        final MultiTypeList ctgids = new MultiTypeList();
        
        // get the ctgids matching the given tree
        for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ ) 
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            if ( e_to_m.getDstContainerId() == ctg_tree_id)
                ctgids.addInt( e_to_m.getDstEntryId() );
            
        }
        
        return ctgids;
    }

    
    /**
     * get the ids of all categories the item is mapped to
     */
	public MultiTypeList	getCategoryIds( ) 
        throws common.error.AustinException
	{
        final MultiTypeList ids = new MultiTypeList();

        for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            
            ids.addInt( e_to_m.getDstEntryId() );
            
         
        }
		return  ids;
	}

    public List getParentCategoryIds() 
        throws common.error.AustinException 
    {
        final List catIds = new ArrayList();

        for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            
            final int val = e_to_m.getDstEntryId();
            catIds.add( 
                val + "" );
        }
		return  catIds;
    }

	/* get the categories the item is resident in
	 * returns ArrayList of ICategory
	 */
	public ArrayList getCategories()  throws AustinException
	{
		ICategory category ;
        
        final ArrayList m_allCats = new ArrayList( m_entryToEntryMapList.size() );

        for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            category = 
                this.getCategoryGivenCtrIdCatId( 
                    e_to_m.getDstContainerId(),
                    e_to_m.getDstEntryId() ); 
                    
            if ( null != category )
                m_allCats.add(category);
         
        }

		return m_allCats;
	}

	/* get the categories the item is resident in the particular category tree
	 * @param ctg_tree_id int
	 * returns ArrayList of ICategory
	 */
	public ArrayList getCategoriesForCategoryTreeId( final int ctg_tree_id) 
        throws common.error.AustinException
	{
		ICategory category ;
        
        final ArrayList m_categoriesForCtrTreeId = new ArrayList( m_entryToEntryMapList.size() );

        for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            
            if ( e_to_m.getDstContainerId() == ctg_tree_id )
            {
                    category=
                        this.getCategoryGivenCtrIdCatId( 
                            e_to_m.getDstContainerId(),
                            e_to_m.getDstEntryId() ); 
                    
                    if ( null != category )
                        m_categoriesForCtrTreeId.add(category);
            }
        }
        return m_categoriesForCtrTreeId;
	}

	/* get the categories the item is resident in the particular category tree
	 * @param ctg_tree_id int
     * @param category_cache used when it holds the given tree
	 * returns ArrayList of ICategory
	 */
	public ArrayList getCategoriesForCategoryTreeId( 
        final int ctg_tree_id,
        final ICategoryCache category_cache ) 
        throws common.error.AustinException
	{
		ICategory category ;
        
        final ArrayList m_categoriesForCtrTreeId = new ArrayList( m_entryToEntryMapList.size() );

        for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
            
            if ( e_to_m.getDstContainerId() == ctg_tree_id )
            {
                    if ( (null!= category_cache ) && (category_cache.getCategoryTree().getId() == ctg_tree_id ) )
                        category = category_cache.getCategoryById( e_to_m.getDstEntryId() );
                        else
                        category=
                        this.getCategoryGivenCtrIdCatId( 
                            e_to_m.getDstContainerId(),
                            e_to_m.getDstEntryId() ); 
                    
                    if ( null != category )
                        m_categoriesForCtrTreeId.add(category);
            }
        }        
        return m_categoriesForCtrTreeId;
	}


	/* get the category of the given category tree of the catalog
	 * @param ctg_tree_id
	 * @param ctg_id
	 * returns category object
	 * 
	 */
	private ICategory
	getCategoryGivenCtrIdCatId( 
        final int ctg_tree_id,
        final int ctg_id ) throws common.error.AustinException 
        {
        
        ICategory 	category = null;
        
		final ArrayList m_arrayCategoryTree = 
            this.getCatalog().getCategoryTreeList(); 
                
        
        
        for ( int i = 0; i < m_arrayCategoryTree.size(); i ++ )
        {
        

            if ( ((ICategoryTree) m_arrayCategoryTree.get(i) ).getId()  == ctg_tree_id )
            {
                category = 
                    ((ICategoryTree) m_arrayCategoryTree.get(i) ).
                        getCategory( ctg_id );
                break;
            }
        }           
        		
		return category;
	}
    
	/** check if item has the given category
	 * @param ctg_id is int
	 * returns boolean
	 */
	public boolean		containsCategory ( int ctg_id)
	{
		for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ )
		{
			final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get (i) ;

			if ( e_to_m.getDstEntryId() == ctg_id )
			{
				return true;	
			}
		}

		return false;
	}


	/** 
	 * Add the item to the category and to its mapped categories
     * @param category ICategory
	 */    
	public void addToCategoryMapAndCCMCategories ( final ICategory category)
        throws common.error.AustinException
	{
        this.addToCategoryMapAndCCMCategories( category, true );
    }
        
	/** 
	 * Add the item to the category and to its mapped categories
     * @param category ICategory
	 * @param specExists boolean
	 */
	public void addToCategoryMapAndCCMCategories ( 
        final ICategory category,
		final boolean specExists)
        throws common.error.AustinException
	{
	    final ArrayList categories = new ArrayList();
	    categories.add( category );
	    this.
            addToCategoryMapAndCCMCategories( 
                categories,
                new ArrayList(),
                specExists );
	    
	}	

	/** 
	 * Add the item to the categories and to their mapped categories
     * @param categories ArrayList of ICategory
 	 */
	public void addToCategoryMapAndCCMCategories ( final ArrayList categories)
        throws common.error.AustinException
	{
        this.addToCategoryMapAndCCMCategories( 
            categories,
            true );
	}

	/** 
	 * Add the item to the categories and to their mapped categories
     * @param categories ArrayList of ICategory
	 * @param specExists boolean
	 */
	public void addToCategoryMapAndCCMCategories ( 
        final ArrayList categories,
		final boolean specExists) 
        throws common.error.AustinException
	{
        this.addToCategoryMapAndCCMCategories( 
            categories,
            new ArrayList(),
            specExists );
	}

	
	/** 
	 * Add the item to the categories and to their mapped categories
     * @param categories ArrayList of ICategory
     * @param mappedMaps receives the DbEntryToEntryMap of all these categories
	 * 
	 */
	private void addToCategoryMapAndCCMCategories ( 
        final ArrayList categories,
        final ArrayList mappedMaps )
        throws common.error.AustinException
	{
        
        // delegate
        this.addToCategoryMapAndCCMCategories( 
            categories,
            mappedMaps,
            true );
        
    }
    
	/** 
	 * Add the item to the categories and to their mapped categories
	 * @param categories ArrayList of ICategory
	 * @param mappedMaps receives the DbEntryToEntryMap of all these categories
	 * @param specExists whether the specs of the new categories are added to the picture
	 * 
	 */
	private void addToCategoryMapAndCCMCategories ( 
		final ArrayList categories,
		final ArrayList mappedMaps, 
		final boolean specExists) 
        throws common.error.AustinException
	{
        String perfMsg = "Item::addToCategoryMapAndCCMCategories";
		getContext().getPerfLog().beginIteration( perfMsg ); 

		// maps added for the mapped categories, their specs are looked up at the end
        final ArrayList alMappedCategoryMaps = new ArrayList(); 
        
		final Set newSpecIds = new HashSet(); 

		final Set tm_idAllCategories = new HashSet(); 
        
        final int total = 
            m_entryToEntryMapList.size();
        for ( int k = 0 ; k < total; k ++)
        {
            final DbEntryToEntryMap temp_icm = (DbEntryToEntryMap)m_entryToEntryMapList.get(k);
            tm_idAllCategories.add ( temp_icm.getDstEntryId()  + "" );
        }
        
		for ( int i = 0; i < categories.size(); i++ )
		{
			final ICategory category = (ICategory) categories.get(i);

			final DbEntryToEntryMap db_e_to_m = 
				new DbEntryToEntryMap(
					this.getCompanyId(),
					this.getId( ),
					this.getCatalogId (),
					category.getId(),
					category.getCategoryTreeId(),
					m_dbEntry.getVersionId(),
					m_dbEntry.getNextVersionId(),
					MapTypeEnum.ICM_ENUM.db );
			
            mappedMaps.add( db_e_to_m );
			
			// The set of category id strings prevents a second map for a category the item already
			// has. The map still goes into mappedMaps, so callers see every requested category.
			if ( tm_idAllCategories.add ( category.getId() + "" ) )
			{
				m_entryToEntryMapList.add ( db_e_to_m );

				if ( specExists )
                {
					newSpecIds.addAll( category.getItemSpecIds( this.getCatalog() ) );
                }
			}
            
			// For a mapped category tree, the CCM rows of this version add the item to their
			// target categories as well. Targets in trees not owned by this catalog are skipped.
			if ( category.getCategoryTree().isMapped() )
            {
			    // now do for mapped categories
			    final DbEntryToEntryMap[] mapped_db_e_to_map = 
					GenCtgCcmCategoryCategoryMapTable.getBySrcCatId(
					    getContext(),					    
					    getCompanyId(),
					    category.getId(),
					    this.getVersionId(),
					    this.getVersionId() );
				
			    for ( int j = 0; j < mapped_db_e_to_map.length ; j ++ )
			    {
						final DbEntryToEntryMap  ccm = mapped_db_e_to_map[ j ];
						final DbEntryToEntryMap   db_e_to_m_additional = 
							new DbEntryToEntryMap(
								this.getCompanyId(),
								this.getId(),
								this.getCatalogId (),
								ccm.getDstEntryId(),
								ccm.getDstContainerId(),
								this.m_dbEntry.getVersionId(),
  							    this.m_dbEntry.getNextVersionId(),
								MapTypeEnum.ICM_ENUM.db );
                            
						 // only trees of this catalog are mapped
						ICategoryTree mappeddestctg = 
                                this.getCatalog().getCategoryTree( ccm.getDstContainerId() );
						if ( mappeddestctg != null )
						{
                        mappedMaps.add( db_e_to_m_additional );
                        
                        if ( tm_idAllCategories.add ( ccm.getDstEntryId() + "" ) )
                    {
							m_entryToEntryMapList.add( db_e_to_m_additional );
							
							if ( specExists )
							{
								alMappedCategoryMaps.add( db_e_to_m_additional );
							}
                    }
                }
			    }


			}
		}
		// Specs are collected for both the direct categories and the mapped ones, and then added
		// in a single bulk lookup.
		if ( specExists )
		{
            // add the specs of the mapped categories
		    if ( alMappedCategoryMaps.size() > 0 ) {
		        final int [] msparray = this.getCategorySpecIds( alMappedCategoryMaps );
		        for ( int k = 0; k < msparray.length; k++ )
		            newSpecIds.add( new Integer( msparray[k] ) );
		    }
		    this.addSpecsToPicture( new MultiTypeList( newSpecIds ) );
		}
		
		getContext().getPerfLog().endIteration( perfMsg ); 
	}

    /**
	 * Adds item to the category
	 * @param category ICategory
	 * 
	 */
	public void addToCategoryMap ( 
	    final ICategory category)
        throws common.error.AustinException
	{
		// if it doesnot contain
		if ( ! containsCategory( category.getId() ) )
        {
			final DbEntryToEntryMap db_e_to_m = 
				new DbEntryToEntryMap(
					this.getCompanyId(),
					this.getId(), 
					this.getCatalogId(),
					category.getId(),
					category.getCategoryTreeId(),
					m_dbEntry.getVersionId(),
					m_dbEntry.getNextVersionId(),
					MapTypeEnum.ICM_ENUM.db );
            
			m_entryToEntryMapList.add ( db_e_to_m );

			//Fetching category ids for adding spec related information
			final ArrayList alICMList = new ArrayList();
			
			alICMList.add( db_e_to_m );
            
            final int [] newSpecIdList = 
                this.getCategorySpecIds( alICMList );
            this.addSpecsToPicture( newSpecIdList );
		}
	}

	/** add entry to all the categories remove previous categories within the tree that not in the new list
     * @param category_tree ICategoryTree
     * @param categories ArrayList of ICategory
     */    
	public void recategorizeToCategoriesWithinCtr( 
        final ICategoryTree category_tree,
		final ArrayList categories) 
        throws common.error.AustinException
	{
		final ArrayList currentCategories = new ArrayList () ;
		// first populate the currentCategories with the categories
		// that are currently there in the tree.
		for ( int i = 0; i < m_entryToEntryMapList.size(); i ++ ) 
		{
			final DbEntryToEntryMap e_to_m = 
			    (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
			
			if ( e_to_m.getDstContainerId() == category_tree.getId() )
			{
				currentCategories.add ( e_to_m.getDstEntryId() + "" );
			}
		}
		// New categories are added first. Then the old categories of this tree that are not in the
		// new list are dropped; categories in other trees stay.
		this.addToCategoryMapAndCCMCategories( 
		categories,
        new ArrayList(),
        true );
			
		// then remove the categories from the currentcategories which are 
		// in the categories list.
		for ( int i = 0; i < categories.size() ; i ++ )
		{
			currentCategories.remove (
			    ((ICategory)categories.get(i)).getId() + "" );
		}

		// now remove the rest of the old categories of the tree.
        final ArrayList remainingCategories =
            (ArrayList)
                m_entryToEntryMapList.clone();
        
        final Iterator m_eToMListIterator = 
            remainingCategories.iterator();
        
        while ( m_eToMListIterator.hasNext() )
        {
            final DbEntryToEntryMap e_to_m = (DbEntryToEntryMap)m_eToMListIterator.next();
			if ( currentCategories.contains ( 
			        e_to_m.getDstEntryId() + "" ) ) 
			{
                m_eToMListIterator.remove();
			}
			
        }

		this.removeAllExceptTheseCategories ( remainingCategories );
		
	}
	
	public void moveToCategories(final ArrayList categories) throws common.error.AustinException
	{
        final ArrayList m_icmTemp = new ArrayList();
        
		// Add this item to category
		this.addToCategoryMapAndCCMCategories ( 
		    categories,                                                                     
		    m_icmTemp );
		
        // m_icmTemp receives the maps of every requested category, including mapped ones, so only
        // those are kept afterward.
        this.removeAllExceptTheseCategories( m_icmTemp );
		
	}
	
	

	/**
	 * remove the given category from the items map
	 * @param category ICategory
	 * 
	 */	
	public void removeFromCategoryMap ( final ICategory category)
        throws common.error.AustinException
	{
        final ArrayList alCats = new ArrayList();
        alCats.add( category );
        
        this.removeFromCategoryMap( alCats );
		
	}

	/** remove the given categories from the item's map
	 * @param categories ArrayList 
	*/
        
	public void removeFromCategoryMap ( final ArrayList categories  ) 
        throws common.error.AustinException
	{
	
		final ArrayList idsToRemove = new ArrayList();
		for ( int i = 0; i < categories.size() ; i ++  )
		{
			final ICategory j = (ICategory)categories.get(i);

			final Iterator m_eToMListIterator = m_entryToEntryMapList.iterator();
			while ( m_eToMListIterator.hasNext() )
			{
                final DbEntryToEntryMap m_eToM = (DbEntryToEntryMap)m_eToMListIterator.next();
                
                if ( null == m_eToM ) continue;
                
                if ( m_eToM.getDstEntryId() == j.getId() )
                    idsToRemove.add( new Integer ( m_eToM.getDstEntryId() ) );
				
			}
	
		}
        
        final ArrayList idsNotToRemove = new ArrayList( );
		// The list is built of the maps to keep, so every map pointing to a removed category id is
		// dropped, including duplicates.
		for ( int j = 0; j < m_entryToEntryMapList.size(); j ++  )
        {
            final Integer newInt = new Integer(
                ((DbEntryToEntryMap)m_entryToEntryMapList.get(j)).getDstEntryId() );
            
            if ( ! idsToRemove.contains( newInt ) )
            {
                idsNotToRemove.add( m_entryToEntryMapList.get(j) );
            }
        }
        this.removeAllExceptTheseCategories( idsNotToRemove );

		
	}

	
    /** remove the item from all the categories except for the ones in the list
     * @param categories ArrayList of DbEntryToEntryMap
     */
    private void removeAllExceptTheseCategories( final ArrayList categories ) 
        throws common.error.AustinException 
    {
		// An explicit removal turns off merging with the maps in the database, so the removed
		// categories are not merged back at save.
		this.setMergeDbIcmFlag( false );
		
		// spec ids of the current categories
		final ArrayList categories_inloop = new ArrayList();
		// The spec ids are computed before and after the map list is replaced. Only specs that no
		// remaining category still supplies are removed from the picture and from m_categorySpecs.
		final int currentSpecIds[] = this.getCategorySpecIds();

		for ( int i = 0; i < currentSpecIds.length; i++ )
		{
		    String ss_id = currentSpecIds[i] +"";
		    categories_inloop.add(  ss_id );
		}		
        
		this.m_entryToEntryMapList = categories;
		

		
		// spec ids of the remaining categories
		final ArrayList categories_onloop = new ArrayList();
		final int mappedSpecIds[] = this.getCategorySpecIds( );
		
		for ( int i = 0; i < mappedSpecIds.length; i++ )
		{
			String s_id = mappedSpecIds[i] + "";

            categories_onloop.add( s_id ); 
		}
		
		categories_inloop.removeAll( categories_onloop );
		
		if ( categories_inloop.size() > 0 )
		{
			for ( int i = 0; i < categories_inloop.size(); i++ )
			{
					this.removeEntryNodeSubtreeForSpec(Checks.checkSpecId (  
						(String)categories_inloop.get(i) ) );
			}
			if ( null != m_categorySpecs )
				if ( ( categories_inloop.size() > 0 ) && ( m_categorySpecs.size() > 0 )  )
					{
					
					final Iterator it = m_categorySpecs.iterator();
					while(it.hasNext())
					{
						final ISpec specinloop = (ISpec) it.next();
						if ( categories_inloop.contains( specinloop.getId() + ""  ) )
						{
							
							it.remove();
						}
					}
					
				}
		}
		
	}
	
	/**
	 * to get an array of all the spec ids that belong to this Item
	 * 
	 * @return int[]
	 */
	private int[] getCategorySpecIds() throws AustinException {
	    return this.getCategorySpecIds ( this.m_entryToEntryMapList );
	}
	

	
	// Return an array of all the spec ids of the categories in the given
	// collection of DbEntryToEntryMap
	private int[] getCategorySpecIds(final Collection category_ids) throws AustinException {

		String perfMsg = "Item::getCategorySpecIds(Collection)";
		getContext().getPerfLog().beginIteration( perfMsg ); 

		// An empty collection returns an empty array. The query branch below relies on this,
		// because it calls next() once without checking hasNext().
		if ( category_ids.size() == 0 )
        {

            getContext().getPerfLog().endIteration( perfMsg ); 
            
			return new int[0];
		}        
        
		final Iterator it = category_ids.iterator(); // the dstEntryId is the category id




		final int[] final_ids_array;
        
        
		// if its cached then,
		if ( null != getCatalog().getCategorySpecMap() )
		{
			final HashMap catSpecMap = getCatalog().getCategorySpecMap();
			final ArrayList spec_ids_temp = new ArrayList();
			while ( it.hasNext() )
			{	
                final int ctg_id_int = ((DbEntryToEntryMap)it.next()).getDstEntryId();
				final String ctg_id = ctg_id_int  + "";
                
				//use this category id to get the spec ids list
				final ArrayList spec_ids = (ArrayList)catSpecMap.get ( ctg_id );

				if ( null !=  spec_ids )
					spec_ids_temp.addAll ( spec_ids );
			}

			final_ids_array = new int[spec_ids_temp.size()];
			// add all the spec ids to final array
			for ( int k=0; k < spec_ids_temp.size(); k++ )
					final_ids_array[k] = Integer.parseInt( (String) spec_ids_temp.get(k) );
		}

		// not cached, query the database

		else
		{
            final StringBuffer categoryid_str_temp = 
                new StringBuffer(); 
                
			categoryid_str_temp.append(

                Integer.toString ( 
                ((DbEntryToEntryMap)it.next()).getDstEntryId() ));
            
			while ( it.hasNext() )
            {
                final Integer n = 
                    new Integer ( ((DbEntryToEntryMap)it.next()) .getDstEntryId() );
				categoryid_str_temp.append( ", " + 
                    n.toString() );
            }
			final StringBuffer tempBuf = new StringBuffer();
            tempBuf.append( 
            "\n  select distinct csm_spec_id " +
			"\n    from tctg_csm_category_spec_map " + 
			"\n   where " +
            DelimitedStringTools.fixInStatementMaxExpression( "csm_category_id in", categoryid_str_temp.toString(), false ) +
            "\n" +
			"     and csm_version_id <= " + getVersionId() + "\n" +
			"     and csm_next_version_id >= " + getVersionId() + "\n" +
			"     and csm_filter_catalog_id in ( " 
			+ "-3" 
			+ ", "
			+ getCatalog().getId()
			+ " ) " 
			);
            
			final int Specids[] = (int[])getContext().
				getDBContext().
					newQuery( tempBuf.toString() ).
					execute( Int1DProcessor.inst() );
			final_ids_array = Specids;

		}	
		// Return the values
        getContext().getPerfLog().endIteration( perfMsg ); 
        
		return final_ids_array;
	}
	
    

    /**
     * Keeps the maps of the given array that do not point to the home category.
     */
    private ArrayList populateCategories( final DbEntryToEntryMap[] retrievedEeMaps ) 
    {
		final	ArrayList	tempEntriesToCategoriesList = new ArrayList ();
        // Maps to category -3 are left out of the in-memory list. They are written again by
        // insertCategoryMap for the trees that have no real category.
        if ( null == retrievedEeMaps  )  return tempEntriesToCategoriesList ;
        
        
		final int retrievedCategoriesLength = retrievedEeMaps.length;

        for ( int i = 0; i < retrievedCategoriesLength; i ++ )
            if ( retrievedEeMaps[i].getDstEntryId() != -3 )
            {
                tempEntriesToCategoriesList.add( retrievedEeMaps[i] );
            }
        

		return tempEntriesToCategoriesList;
        
    }

   /**
    * this function inserts all the categories for the item; every category tree
    * of the catalog without a category of the item gets a map to the home category
    * 
    * @throws AustinException
    */
   private int insertCategoryMap() throws AustinException {
      int rows_inserted = 0;
	   
	  // The set starts with every category tree id of the catalog. Each tree that gets a real
	  // category map below is removed, and the ones left over receive a map to category -3.
	  final Set allTreeidsset = new HashSet(
            this.getCatalog().getAttributeValues( CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db ) );        
      
      getContext().getDBContext().useBatch();
      
      for ( int i=0; i< m_entryToEntryMapList.size(); i ++ )
      {
    	  final DbEntryToEntryMap telem = (DbEntryToEntryMap)m_entryToEntryMapList.get( i );   
               // Every map must belong to this item's catalog. A map copied from another catalog
               // would fail here, which is why cloneEntry rewrites the source container id.
               Assertion.failIfNot(telem.getSrcContainerId() == m_dbEntry.getContainerId(), 
            		   "ITM catalog ID is not the same as ICM catalog ID " +
            		   "Item Catalog Id : " +  m_dbEntry.getContainerId() +
            		   " ICM Catalog Id : " + telem.getSrcContainerId() +
            		   " Item Id : " + this.getId() );
           telem.setVersionId( m_dbEntry.getVersionId() );
           telem.setNextVersionId( m_dbEntry.getNextVersionId()  );
           telem.setSrcEntryId( this.getId() );

    	rows_inserted += GenCtgIcmItemCategoryMapTable.insert ( this.getContext(), telem );
        
        // Tree ids are held as strings, so the tree id is converted the same way before it is
        // removed.
        allTreeidsset.remove( telem.getDstContainerId() + "" );
      } 
      final Iterator it = allTreeidsset.iterator();
      
      while ( it.hasNext() ) 
      {
          final String tree_id = 
              (String)it.next();
		  final DbEntryToEntryMap telem = 
				new DbEntryToEntryMap(
				this.getCompanyId(),
				this.getId(), 
				this.getCatalogId(),
				-3,
				Integer.parseInt( tree_id ),
				m_dbEntry.getVersionId(),
				m_dbEntry.getNextVersionId(),
				MapTypeEnum.ICM_ENUM.db );
          // The rows for the -3 category are not added to rows_inserted, so the count covers only
          // the real categories.
          GenCtgIcmItemCategoryMapTable.insert ( 
                this.getContext(), 
                telem );
      } 
      getContext().getDBContext().commitBatch();
   
      return rows_inserted;
   }
    
    /**
     * Acquires the locks needed for the operation.
     *
     * @return the lock that could not be acquired, null if all were acquired
     */ 
    private LockInfo getRequiredLocks(DatabaseActionEnum locktype)
	{
	    LockInfo lockInfo = null;
	    // An item being inserted needs no exclusive item lock. The catalog and its category trees
	    // get shared locks; the trees are skipped for a delete. The method stops at the first lock
	    // it cannot get, and locks already acquired are not released.
	    if ( locktype != DatabaseActionEnum.INSERT_ENUM )
	    {
		    if (getId() != -1)
		        lockInfo = new LockInfo(this.getId(), LockObjectEnum.ITEM_ENUM, 1);
		}
			    
	    if ( null != lockInfo )	
        {
            
            if ( m_ctx.getLockMgr().acquireLock(lockInfo) ) 
            {
                // Do nothing.	
            }
            else
        		return lockInfo;
		}
		    

	    // Then get the catalog associated with the item
	    final LockInfo catalog = new LockInfo(this.getContainer().getId(), LockObjectEnum.CATALOG_ENUM, 0);
		if ( m_ctx.getLockMgr().acquireLock(catalog) ) 
        {
	    }
	    else
		    return catalog;	    
	    // The category trees associated with them.
	    Integer catTreeId;
	    
		if ( locktype != DatabaseActionEnum.DELETE_ENUM )
		{
		    final HashSet lockIds = new HashSet();
			
			for ( int i = 0; i < m_entryToEntryMapList.size() ; i++ )
			{
	            DbEntryToEntryMap e_to_m;
	            e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
			        
		        catTreeId = new Integer(e_to_m.getDstContainerId());
			    lockIds.add(catTreeId);
			}

			final Iterator a = lockIds.iterator();
			
			while (a.hasNext())
			{
				final Integer treeId = (Integer) a.next(); 
				
				// Shared locks
				lockInfo = new LockInfo(treeId.intValue(), LockObjectEnum.CATEGORY_TREE_ENUM, 0);
				if ( m_ctx.getLockMgr().acquireLock( lockInfo ) )
				{
					// Do nothing.	
				}
				else
				    return lockInfo;	    

		    
			}
			
		}

		return null;
		
	}

    /**
     * Checks the locks needed for the operation without acquiring them.
     * @return the lock that is held, null if none is
     *
     */ 
    private LockInfo checkRequiredLocks(DatabaseActionEnum locktype)
	{

	    LockInfo lockInfo = null;
	    if ( locktype != DatabaseActionEnum.INSERT_ENUM )
	    {
		    if (getId() != -1)
		        lockInfo = new LockInfo(this.getId(), LockObjectEnum.ITEM_ENUM, 1);
		}

	    if ( null != lockInfo )	
        {
            if ( m_ctx.getLockMgr().isLocked( lockInfo ) )
                return lockInfo;
            

		}
	    
	    // Then get the catalog associated with the item
	    final LockInfo catalog = new LockInfo( this.getContainer().getId(), LockObjectEnum.CATALOG_ENUM, 1);
	    
		if ( m_ctx.getLockMgr().isLocked( catalog ) )
            return catalog;
	    
	    // The category trees associated with them.
	    
	    Integer catTreeId;
	    
		if ( locktype != DatabaseActionEnum.DELETE_ENUM )
		{
		    final HashSet lockIds = new HashSet();
			
			for ( int i = 0; i < m_entryToEntryMapList.size() ; i++ )
			{
		        DbEntryToEntryMap e_to_m;
		        e_to_m = (DbEntryToEntryMap)m_entryToEntryMapList.get(i);
			        
		        catTreeId = new Integer(e_to_m.getDstContainerId());

			    lockIds.add(catTreeId);
			}

			final Iterator a = lockIds.iterator();
			
			while (a.hasNext())
			{
				final Integer treeId = (Integer) a.next(); 
				
				lockInfo = new LockInfo( treeId.intValue(), LockObjectEnum.CATEGORY_TREE_ENUM, 1 );
				
				if ( m_ctx.getLockMgr().isLocked( lockInfo ) )
                    return lockInfo;
		    
			}
			
		}
		
		
		return null;
		
	}


	/**
	 * updates the next version id of the itm table and active itas
	 * @param newNextVersionId int
	 * @param currentNextVersionId int
	 */	
	private static int updateItmItaNextVersion( 
		final AustinContext ctx, 
		final int company_id,
		final int item_id, 
		final int newNextVersionId, 
		final int currentNextVersionId,
		final IContainer container,
		final boolean filterNodes ) throws AustinException 
	{
      int update_itm_success = 0;      

      update_itm_success = QueryExec.
	  	            updateItmNextVersion ( 
				            ctx,
                            newNextVersionId,
                            company_id,
                            item_id,
                            currentNextVersionId  );
        final StringBuffer update_ita = new StringBuffer
                ( 
                " UPDATE tctg_ita_item_attributes " + 
                "    SET ita_next_version_id = " + newNextVersionId + 
                "  WHERE ita_company_id = " + company_id + 
                "    AND ita_item_id = " + item_id + 
				"    AND ita_catalog_id = " + container.getId() +
                "    AND ita_version_id < " + 999999999 +
			    "    AND ita_next_version_id = " + currentNextVersionId +
                ( filterNodes ? container.getFilterNodeIdQuery( "AND ita_node_id" ) : "" )
				);

	    logger.debug ( " Update Query -> " + update_ita.toString() );
        
	    ctx.getDBContext().executeUpdate( update_ita.toString() );
		
	  return update_itm_success;
	        
	}
	
	/**
	 * updates the next version id of the itm table and specific active itas
	 */

	private static int updateItmItaNextVersion( 
		final AustinContext ctx, 
		final int company_id,
		final int item_id, 
		final int newNextVersionId, 
		final int currentNextVersionId,
		final IContainer container,
		final ArrayList attributeNodeIds ) throws AustinException 
	{
      int update_itm_success = 0;      

      update_itm_success = QueryExec.
	  	            updateItmNextVersion ( 
				            ctx,
                            newNextVersionId,
                            company_id,
                            item_id,
                            currentNextVersionId  );
        final StringBuffer buf = 
            new StringBuffer( 
                " UPDATE tctg_ita_item_attributes " + 
                "    SET ita_next_version_id = " + newNextVersionId + 
                "  WHERE ita_company_id = " + company_id + 
                "    AND ita_item_id = " + item_id + 
				"    AND ita_catalog_id = " + container.getId() +
                "    AND ita_version_id < " + 999999999 +
			    "    AND ita_next_version_id = " + currentNextVersionId +
                "    AND " + DelimitedStringTools.fixInStatementMaxExpression( "ita_node_id in", attributeNodeIds, false )
				);
        
	    logger.debug ( " Update Query -> " + buf.toString() );
        
	    ctx.getDBContext().executeUpdate( buf.toString() );
	  return update_itm_success;
	        
	}
	
	/**
	 * updates the next version id of the icm table 
	 */
	private static int updateIcmNextVersion( 
		final AustinContext ctx, 
		final int company_id, 
		final int item_id, 
		final int newNextVersionId, 
		final int currentNextVersionId) throws AustinException 
	{
		return QueryExec.updateIcmItemNextVersion ( 
			ctx,
	        newNextVersionId,
	        company_id,
	        item_id,
	        currentNextVersionId
	        );
	}


	// INTERFACE IMPLEMENTATION. 
    /**
     * Returns a ICatalog 
     * @return                          The Catalog object.
     */
    public ICatalog getCatalog()
    {
        return (ICatalog)getContainer();
    }
	
	/**
	 * Get the name of the Entry. For the Item, it's the primary key.
	 *
	 * @return String
	 */
	public String getName()
	{
		try {
			return getPrimaryKey();
		}
		catch (AustinException aex) 
        {
		    return Integer.toString( getId() );
		}
	}
    /**
     * Get the session type code of the item.
     * 
     * @return                  The Type for this object.
     */
    public String getType()
    { return SessionBeanEnum.ITEM_ENUM.db; }

    // Basic getters
    /**
     * Return the item's id.
     * @return   int
     */
    public int getId() 
    { return m_dbEntry.getId(); }    


	public DbEntry getDBItem(){
		return m_dbEntry;
	}

    
	/**
	 * Get the script context type for this kind of object.
	 * 
	 * @return						The script context type code.
	 */
	public ScriptContextEnum getScriptContextType()
	{
		return ScriptContextEnum.CURRENT_ITEM_ENUM;
	}
	
	/**
	 * Get the catalog in which the item resides.
	 * 
	 * @return						The catalog id.
	 */
	public int getCatalogId()
	{
		return m_dbEntry.getContainerId();
	}
    
    /**
     * getMergeDbIcmFlag
     *
     * @return  boolean
     *
     */ 
	public boolean getMergeDbIcmFlag()
	{ 
		return m_mergeDbItemToCategoryMappings;    
	}

    /**
     * private method that returns back the HashMap
     * containing mapping of ctg id to corresponding linked 
     * Item object
     * @return HashMap
     * 
     */
    private HashMap getLinkedItemsFromDb( ) 
        throws AustinException
    {
    
        String s;
        s =  
            "\n  select distinct noa_value" + 
            "\n    from tctg_noa_node_attributes, tctg_cgm_catalog_catalog_map " + 
            "\n   where noa_node_id = cgm_src_node_id " + 
            "\n     and noa_company_id = " + getCompanyId() + "\n" + 
            "     and noa_next_version_id >= "   + getVersionId() + "\n" + 
            "     and noa_version_id <= "   + getVersionId() + "\n" + 
			"     and noa_name = 'TYPE' " +  
            "\n" + 
            "     and cgm_company_id = " + getCompanyId() + "\n" + 
            "     and cgm_src_ctg_id = " + getCatalogId() + "\n" + 
            "     and cgm_next_version_id >= "   + getVersionId() + "\n" + 
            "     and cgm_version_id <= "   + getVersionId()
        ;
		String rep_itm_pcode;
        String[] rep_itm_pcode_typenum =
            (String[])getContext().
            getDBContext().
            newQuery( s ).
            execute( String1DProcessor.inst() );
		
		// The primary key of the linked catalog is compared with the numeric column. The
		// conversion direction depends on whether the first TYPE value is NUMBER; otherwise the
		// key is treated as a string.
		if ( ( null != rep_itm_pcode_typenum ) && ( rep_itm_pcode_typenum.length > 0 ) && (rep_itm_pcode_typenum[0].equals(DbTypeEnum.NUMBER_ENUM.db + "") ) )
        {
			
			rep_itm_pcode = DBConst.getCharToInt("itm_primary_key" )+ " = ita_value_numeric";
        }
		else // if it is string like skus
		{
			rep_itm_pcode = "itm_primary_key = " + DBConst.getIntToChar("ita_value_numeric");
			
		}
		
		
		
		
	    s  =
    	"\n SELECT itm_container_id," +
    	"\n itm_id," +
    	"\n ita_node_id," +
    	"\n ctg_name" + 
    	"\n FROM tctg_itm_item," +
    	"\n tctg_ita_item_attributes," +
    	"\n tctg_cgm_catalog_catalog_map," +
    	"\n tctg_ctg_catalog" + 
    	"\n WHERE ita_item_id = " + getId() + "\n" +
    	" AND ita_catalog_id =  " + getCatalogId() + "\n" +
    	" AND ita_next_version_id >=  " + getVersionId() + "\n" +
    	" AND ita_version_id <= " + getVersionId() + "\n" +
    	" AND ita_company_id = " + getContext().getCompanyId() + "\n" +
    	" AND ita_catalog_id = cgm_src_ctg_id" + "\n" +
    	" AND ita_node_id = cgm_src_node_id" + "\n" +
    	" AND itm_container_id = cgm_dst_ctg_id"  + "\n" +
    	" AND ctg_id = cgm_dst_ctg_id" + "\n" +
    	" AND cgm_next_version_id >=  " + getVersionId() + "\n" +
    	" AND cgm_version_id <=  " + getVersionId() + "\n" +
    	" AND cgm_company_id =  " + getContext().getCompanyId() + "\n" +
    	" AND itm_next_version_id >=  " + getVersionId() + "\n" +
    	" AND itm_version_id <=  " + getVersionId() + "\n" +
    	" AND itm_company_id =  " + getContext().getCompanyId() + "\n" +
		// primary keys of linked items are compared as strings, numbers and dates
    	" AND (    itm_primary_key = ita_value_string " + "\n" +
    	 " OR " + rep_itm_pcode + "\n" +
    	 " OR itm_primary_key = " + AttrValue.columnToString( DbTypeEnum.DATE_ENUM, "ita_value_date" )+")";

        
        final String[][] result =
            (String[][])getContext().
            getDBContext().
            newQuery( s ).
            execute( String2DProcessor.inst() );

        logger.debug ( "item_id: [" + getId() + "] no. of linked items: ["+result.length+"]" );
        
        // The two maps are rebuilt together, so the null checks in the getters stay in step after
        // a single query.
        m_hmCtgIdToItemObject = new HashMap();
        m_hmCtgNameToItemObject = new HashMap();
        
        if ( null != result  ) {

            for ( int i = 0; i < result.length ; i ++ ) {
                
                final IItem linked_item = 
                    getContext().
                        getCatalogMgr().
                            getCatalogByIdVersion( Integer.parseInt( result[i][0] ), this.getVersionId() ).
                                getItemById( Integer.parseInt( result[i][1] ) );

                m_hmCtgIdToItemObject.put( result[i][0],
                    linked_item );
                m_hmCtgNameToItemObject.put( result[i][3],
				linked_item );
                logger.debug ( "Item.java: inserting in the HashMap: catalog id: [" + result[i][0] + "] node id: [" + result[i][2] + "]" );
            }
        }
        
        return m_hmCtgIdToItemObject;
    }
    
    /**
     * return the hashmap containing ctg id to 
     * corresponding Item linked object mapping
     * @return HashMap
     */
    public HashMap getLinkedItems() 
        throws AustinException
    {
        if ( null ==  m_hmCtgIdToItemObject ) 
            getLinkedItemsFromDb( );
            
        return m_hmCtgIdToItemObject;
    }

    /**
     * return the hashmap containing catalog name to 
     * corresponding Item linked object mapping
     * @return HashMap
     */
    public HashMap getCtgNameToLinkedItemHashMap() 
        throws AustinException
    {
        if ( null ==  m_hmCtgIdToItemObject ) 
            getLinkedItemsFromDb( );
            
        return m_hmCtgNameToItemObject;
    }

    /**
     * Converts the value of a linking attribute into the primary key to look up
     * in the linked catalog.
     * @return the primary key, null if there is no value
     */
    public static String prepPrimaryKeyForLinkedItemMatch( 
        final ICatalog linkedCtg,
        final INode node,
        final Object value )
    {
        final INode pkNode = linkedCtg.getSpec().getPrimaryKeyNode();
        if ( null == value )
            return null;
        String pk = value.toString();
        try
        {
            final DbTypeEnum pkDbType = AbstractEntry.getDbTypeForBasicType( pkNode.getAttrType() );
            final DbTypeEnum nodeDbType = AbstractEntry.getDbTypeForBasicType( node.getAttrType() );
            // a whole number matches an integer primary key without decimals
            if ( ( pkDbType == DbTypeEnum.INTEGER_ENUM ) && ( nodeDbType == DbTypeEnum.NUMBER_ENUM ) )
            {
                final Number d = (Number)( ( value instanceof AttrValue ) ? ((AttrValue)value).getValue() : value );
                if ( Math.round( d.doubleValue() ) == d.doubleValue() )
                    pk = d.longValue() + "";
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return pk;
    }

    /**
     * get the item linked through the given node
     * @return IItem, null if none
     */
    public IItem getLinkedItemForNode( final int node_id ) 
        throws AustinException
    {
        final INode node = getNode( node_id );
        final ICatalog linkedCtg = getCatalog().getLinkedCatalogForNode( node_id );
        if ( null == linkedCtg )
            return null;
        final String pk = 
            prepPrimaryKeyForLinkedItemMatch( linkedCtg, node, getAttributeValueUsingPath( node.getPath() ) );
        if ( null == pk )
            return null;
        return (IItem)linkedCtg.getEntryByPrimaryKey( pk );
    }

    /**
     * get the item linked through the node with the given path
     * @return IItem, null if none
     */
    public IItem getLinkedItemForNode( final String path ) 
        throws AustinException
    {
        IItem linked_item = null;
        final AttrPath attr_path = new AttrPath( getContext(), path );
        final String ctgName = getCatalog().getName();
        if ( ( null == attr_path.getCatalogName() ) || attr_path.getCatalogName().equals( ctgName ) )
        {
            final INode node = getNode( StringUtils.getNodePathFromPathWithOccurences( path ) );
            if ( null != node )
            {
                final ICatalog linkedCtg = getCatalog().getLinkedCatalogForNode( node.getId() );
                if ( null != linkedCtg )
                {
                    final String pk = 
                        prepPrimaryKeyForLinkedItemMatch( linkedCtg, node, getAttributeValueUsingPath( path ) );
                    if ( null != pk )
                        linked_item = (IItem)linkedCtg.getEntryByPrimaryKey( pk );
                }
            }
        }
        return linked_item;
    }

    /**
     * get the item linked through the given occurrence of the node
     * @return IItem, null if none
     */
    public IItem getLinkedItemForNode( final int node_id, final int occurrence ) 
        throws AustinException
    {
        final IContainer linkedCtg = getCatalog().getLinkedCatalogForNode( node_id );
        if ( null == linkedCtg )
            return null;
        final AttrValue value = getAttributeValue( node_id, occurrence );
        if ( null != value )
            return (IItem)linkedCtg.getEntryByPrimaryKey( value.toString() );
        return null;
    }

    public ArrayList getAttributeValuesUsingPath( final String path ) 
        throws AustinException
    {
        final String ctgName = getCatalog().getName();
        final AttrPath attr_path = new AttrPath( getContext(), path );
        // a path of another catalog is read from the linked item
        if ( ( null != attr_path.getCatalogName() ) && ! attr_path.getCatalogName().equals( ctgName ) )
        {
            final IEntry linked_item = getLinkedItemByCatalogName( attr_path.getCatalogName() );
            if ( null != linked_item )
                return linked_item.getAttributeValuesUsingPath( attr_path.getAttrPath() );
            return new ArrayList();
        }
        return super.getAttributeValuesUsingPath( attr_path.getAttrPath() );
    }

    public AttrValue getAttributeValueUsingPath( final String path ) 
        throws AustinException
    {
        final String ctgName = getCatalog().getName();
        final AttrPath attr_path = new AttrPath( getContext(), path );
        // a path of another catalog is read from the linked item
        if ( ( null != attr_path.getCatalogName() ) && ! attr_path.getCatalogName().equals( ctgName ) )
        {
            final IEntry linked_item = getLinkedItemByCatalogName( attr_path.getCatalogName() );
            if ( null != linked_item )
                return linked_item.getAttributeValueUsingPath( attr_path.getAttrPath() );
            return null;
        }
        return super.getAttributeValueUsingPath( attr_path.getAttrPath() );
    }

    public void deleteAttributeValueUsingPath( final String path ) 
        throws AustinException
    {
        final String ctgName = getCatalog().getName();
        final AttrPath attr_path = new AttrPath( getContext(), path );
        if ( ( null == attr_path.getCatalogName() ) || attr_path.getCatalogName().equals( ctgName ) )
            super.deleteAttributeValueUsingPath( path );
    }

    public void setAttributeValueUsingPath( final String path, final String value ) 
        throws AustinException
    {
        final String ctgName = getCatalog().getName();
        final AttrPath attr_path = new AttrPath( getContext(), path );
        if ( ( null == attr_path.getCatalogName() ) || attr_path.getCatalogName().equals( ctgName ) )
            super.setAttributeValueUsingPath( attr_path.getAttrPath(), value );
    }

    public void setAttributeValueUsingPath( final String path, final AttrValue value ) 
        throws AustinException
    {
        final String ctgName = getCatalog().getName();
        final AttrPath attr_path = new AttrPath( getContext(), path );
        if ( ( null == attr_path.getCatalogName() ) || attr_path.getCatalogName().equals( ctgName ) )
            super.setAttributeValueUsingPath( attr_path.getAttrPath(), value );
    }

    public void setAttributeValueUsingPath( final String path, final AttrValue value, final boolean b ) 
        throws AustinException
    {
        final String ctgName = getCatalog().getName();
        final AttrPath attr_path = new AttrPath( getContext(), path );
        if ( ( null == attr_path.getCatalogName() ) || attr_path.getCatalogName().equals( ctgName ) )
            super.setAttributeValueUsingPath( attr_path.getAttrPath(), value, b );
    }

    public void setAttributeValueUsingPath( final String path, final String value, final boolean b ) 
        throws AustinException
    {
        setAttributeValueUsingPath( path, value, b, true );
    }

    public void setAttributeValueUsingPath( final String path, final String value, final boolean b, final boolean b1 ) 
        throws AustinException
    {
        final String ctgName = getCatalog().getName();
        final AttrPath attr_path = new AttrPath( getContext(), path );
        if ( ( null == attr_path.getCatalogName() ) || attr_path.getCatalogName().equals( ctgName ) )
            super.setAttributeValueUsingPath( attr_path.getAttrPath(), value, b, b1 );
    }

    public void setAttributeValue( final int node_id, final AttrValue value ) 
        throws AustinException
    {
        setAttributeValueUsingPath( getNode( node_id ).getPath(), value );
    }

    public EntryNode addEntryNode( final EntryNode parent, final INode node, final boolean b ) 
        throws AustinException
    {
        return super.addEntryNode( parent, node, b );
    }

    /**
     * get the linked item of the given catalog
     * @return IItem, null if none
     */
    public IItem getLinkedItemByCatalogName( final String ctgName ) 
        throws AustinException
    {
        if ( null == m_hmCtgNameToItemObject )
            getLinkedItemsFromDb( );
        return (IItem)m_hmCtgNameToItemObject.get( ctgName );
    }

    private AttrValue getAttributeValueUsingFullId( final int src_id, final String full_id ) 
        throws AustinException
    {
        final int obj_id = Node.getObjIdFromFullId( full_id );
        final int node_id = Node.getIdFromFullId( full_id );
        if ( src_id == obj_id )
            return getAttributeValue( node_id );
        // the attribute belongs to a linked item
        final IItem linked_item = (IItem)getLinkedItems().get( "" + obj_id );
        if ( null != linked_item )
            return linked_item.getAttributeValue( node_id );
        return null;
    }

    private ArrayList getAttributeValuesUsingFullId( final int src_id, final String full_id ) 
        throws AustinException
    {
        final int obj_id = Node.getObjIdFromFullId( full_id );
        final int node_id = Node.getIdFromFullId( full_id );
        if ( src_id == obj_id )
            return getAttributeValues( node_id );
        // the attribute belongs to a linked item
        final IItem linked_item = (IItem)getLinkedItems().get( "" + obj_id );
        if ( null != linked_item )
            return linked_item.getAttributeValues( node_id );
        return null;
    }
    
     /**
     * get the items that link to this item
     * @return ArrayList of DbEntry, null if none
     * 
     */
    public ArrayList getItemsLinkedToThisItem(  ) 
        throws AustinException
    {
        
        String[][] itemIdColln = null;
        String[][] itemIdCollnNumberPrimKey = null;
        
        final String pkey_str = this.getPrimaryKeyWithoutThrowingException();
        if ( ( null != pkey_str ) && ( ! pkey_str.equals( "" )) )
        {

            itemIdColln = QueryExec.getItemsLinkedToThisItemString( 
                                            getContext(), 
                                            pkey_str,
                                            getCatalog().getId(),
                                            getContext().getCompanyId(),
                                            getContext().getCompanyId(),
                                            getContext().getCompanyId(),
                                            getVersionId(),                                            
                                            getVersionId(),                                            
                                            getVersionId(),                                            
                                            getVersionId(), 
                                            getVersionId(),                                            
                                            getVersionId()
                                         );
            
        
            // Double.MIN_VALUE serves as the marker for "not numeric". Only keys that parse as
            // numbers also run the numeric lookup.
            final double d_keyValue =  StringUtils.checkDouble( pkey_str, Double.MIN_VALUE ) ;
            
            if ( d_keyValue != Double.MIN_VALUE )
            {
                itemIdCollnNumberPrimKey = QueryExec.getItemsLinkedToThisItemNumber ( 
                                        getContext(), 
                                        d_keyValue,
                                        getCatalog().getId(),
                                        getContext().getCompanyId(),
                                        getContext().getCompanyId(),
                                        getContext().getCompanyId(),
                                        getVersionId(),                                            
                                        getVersionId(),                                            
                                        getVersionId(),                                            
                                        getVersionId(), 
                                        getVersionId(),                                            
                                        getVersionId()
                                     );
                }


            if ( ( ( null != itemIdColln )&& (itemIdColln.length > 0 ) ) ||  ( ( null != itemIdCollnNumberPrimKey )  && ( itemIdCollnNumberPrimKey.length > 0 ) ) )
        {
            
            final int string_size = ( null == itemIdColln ) ? 0 : itemIdColln.length;
            
            final int colln_size = string_size + ( ( null == itemIdCollnNumberPrimKey ) ? 0 : itemIdCollnNumberPrimKey.length );
            
            m_alGenItmObj = new ArrayList( colln_size );  
     
		
			// The rows from the string query come first and the numeric rows follow at index i -
			// string_size. The same item can appear twice.
			for ( int i = 0 ; i < colln_size ; i ++ )
			{
			    final String[] local_array = 
    			    ( i < string_size ) ? 
        			    itemIdColln[i] : itemIdCollnNumberPrimKey[i - string_size];
                    
			    final DbEntry db_entry = 
    				new DbEntry( 
                         this.getContext().getCompanyId(),
                         Integer.parseInt( local_array[0] ), //itemid
                         Integer.parseInt( local_array[1] ), //catalogid i.e. container id
                         local_array[2],  // primarykey
                         Integer.parseInt( local_array[3] ), //versionid
                         Integer.parseInt( local_array[4] ), //nextversionid
                         local_array[5],  // status
                         local_array[6],  // applog
						 EntryTypeEnum.ITEM_ENUM.db );
			    
				m_alGenItmObj.add( db_entry );
							
            } // inner for loop
            
            return m_alGenItmObj;
            
        }
        
        else return null;
            
        } // check for primary key nullity
        
     else return null;
        
    }
    public String toString()
    {
        return "<== object 'Item' [Id ["  +  getId() +  "]" +  
            this.getMasterNode().toString() + 
            "] ==>\n";
    }

 
    public boolean bIgnoreCategorySpecificAttributes() {
        return m_bIgnoreCategorySpecificAttributes;    
    }
    public void setIgnoreCategorySpecificAttributes( final boolean ignore ) {
        m_bIgnoreCategorySpecificAttributes = ignore;
		if ( null != m_entryInDatabase  )
	        ((IItem)m_entryInDatabase).setIgnoreCategorySpecificAttributes( ignore );
    }
    
	
    
	/**
	 * setOldEntry
	 *
	 * @param entry the item of the same catalog and primary key, or null
	 *
	 * @exception AustinException
	 */ 
	public void setOldEntry(IEntry entry) throws AustinException
	{
		if ( null != entry )
		{
			// The old entry must come from the same catalog and have the same primary key.
			Assertion.failIfNot( ((Item)entry).getCatalogId() == this.getCatalogId()
				&& ( entry.getPrimaryKey ().equals( this.getPrimaryKey() ) )  ,
				"Bad item used to set old item");
		}
		super.setOldEntry (entry);
		
	}
	
	public boolean isNewItem() throws  AustinException
	{
		
		Assertion.failIfNot( m_oldEntryRetrievedFromDb , "Item has not been searched in the database");
        return ( null == m_entryInDatabase) && ( ! Checks.isItemIdValid(getId()) );
	}
	
  	
	public void mergeWithExistingItem(
		final DatabaseActionEnum save_command )  throws AustinException
	{
		
		String perfMsg = "Item::mergeWithExistingItem";
		m_ctx.getPerfLog().beginIteration( perfMsg ); 
    	
		final  Item 		itemInDB =  (Item)getOriginalEntry();
		
        if ( null == itemInDB )
        {
            // nothing to do here, this object is fine to be written to 
            // the database.
            
            if ( 0 == save_command.num )
                setSaveResult( 0 );
            else
                setSaveResult( 2 );
                
            m_ctx.getPerfLog().endIteration( perfMsg ); 
            return ;
        }
        
        if ( itemInDB != null )
		{
        	
			// true if the attributes differ
			final boolean isAttrEqual = 
				(!this.isEqualAttributes( 
					itemInDB ) ) ;

			// true if the ICMs differ
			final boolean isIcmEqual = 
								!
				this.isEqualICMs( 
					itemInDB ) ;
            
            
            this.setColAreaInfoGroups( itemInDB.getColAreaInfoGroups() ); 
            // if same do nothing
            if (  ( false == isAttrEqual ) && ( false == isIcmEqual )   ) 
            {
                
                setSaveResult(3);
            }
            else {
				if ( getMergeDbIcmFlag() )
				{
					this.mergeICMs( itemInDB, save_command );
				}
                
                if ( isAttrEqual )
                {
                    this.mergeAttributes( );
                }
				
				
            }
			// Item  has changed and there is data in the database
            
			if ( itemInDB.getId() > 0 ) 
            {
                if ( ( getId() <= 0 ) &&  (itemInDB.getId() >= 0 )  )
                {
                    // set to the existing one
                    setId( itemInDB.getId() );
                }
                if ( isAttrEqual || isIcmEqual )
                    setSaveResult(2);
        	}
        	else
            {
                setSaveResult(-1);                
        	}
            
        }
        
        m_ctx.getPerfLog().endIteration( perfMsg ); 
    
	}
    /**
     * check Locks required for doing the above operation
     */
	public  List checkLocksFor( final DatabaseActionEnum locktype ) throws AustinException
    {
        final List lockInfoList = new ArrayList();
        final LockInfo li = getRequiredLocks( locktype );
        if ( null != li )
		    lockInfoList.add( li );
        return lockInfoList;
	}

	/**
	 * Returns the locks needed for the operation that are held, without acquiring any.
	 * 
	 * @param locktype     An operation maybe insert, modify, delete
	 */
	public  List checkLocksForWithoutObtainingAnyLocks( final DatabaseActionEnum locktype)
		throws AustinException
	{
		final List lockInfoList = new ArrayList();
        final LockInfo li = checkRequiredLocks( locktype );
        if ( null != li )
		    lockInfoList.add( li );
		return lockInfoList;
	}
	
	public LockObjectEnum getLockEntityType() { return LockObjectEnum.ITEM_ENUM; }






    /**
     * Utility Main Method
     * 
     * @param args                  The command line parameters
     */
    public static void main( final String[] args )
    {
        // Check the provided arguments
        if ( ( args.length < 1 ) ||
            "--help".equals( args[0] ) ) {
            printUsage( 0 );
        }
        
        final HashMap m_stArguments = 
            TestUtils.parseInputParameters( args );
            
			
        final String company_code =
                StringUtils.checkString( 
                    ( String )m_stArguments.get ( "company_code" ),
					"trigo"
                    );

        final String catalog_name =
            ( String )m_stArguments.get ( 
                    "catalog_name" );
					
		final String category_tree_name =
			( String )m_stArguments.get (
				"category_tree_name" );
				
		final String item_pk =
			( String )m_stArguments.get (
				"item_pk" );
		final String category_pk =
			( String )m_stArguments.get (
				"category_pk" );
            
        final AustinContext ctx = 
            // Initialize context.
			 AustinContext.
				getInitializedContext(
					"trigo",
                    "trigo_root" );
            
        
        ctx.getDBContext().useTransaction();
        
        try {
            // Set the company
    		if ( ! ctx.getSecurityContext().
    			setEffCmpUsingCode( company_code ) ) {
    			System.err.println ( "FAILED Unknown company code <" + company_code + ">" );
    			System.exit(0);
                }
                final ICatalog ctg = ctx.getCatalogMgr().
                    getCatalogByName( catalog_name );

				IEntry e_i = null;
				if ( null != item_pk )
				{
					e_i = 
						(IItem) ctg.getEntryByPrimaryKey( item_pk );
					
					System.out.println ( "old itm CSV is [" + e_i.getPipeDelimitedCSVRepresentation() + "]" );
					System.out.println ( "old itm XML is [" + e_i.getXMLRepresentation() + "]" );

				}
				else
				{
					e_i = 
						new Item( ctx, ctg );
						
					System.out.println ( "itm CSV is [" + e_i.getPipeDelimitedCSVRepresentation() + "]" );
					System.out.println ( "itm XML is [" + e_i.getXMLRepresentation() + "]" );
				}
                
				if ( null != category_tree_name )
				{
					final ICategoryTree ctrtree = 
						ctx.getCatalogMgr().
							getCategoryTreeByName ( category_tree_name );
					
					final IEntry e_c =  ( null != category_pk )
											? (ICategory) ctrtree.getEntryByPrimaryKey ( category_pk )
											: ctrtree.getCategoryByPath ( ctrtree.getName(), "~~~~~" ) ;
					
					System.out.println ( "cat CSV is [" + e_c.getPipeDelimitedCSVRepresentation() + "]" );
					System.out.println ( "cat XML is [" + e_c.getXMLRepresentation() + "]" );
				}
				else
				{
					final ICategoryTree ctrtree = 
						ctg.getPrimaryCategoryTree();
					final IEntry e_c = 
						ctrtree.getCategoryByPath ( ctrtree.getName(), "~~~~~" );

						System.out.println ( "cat CSV is [" + e_c.getPipeDelimitedCSVRepresentation() + "]" );
						System.out.println ( "cat XML is [" + e_c.getXMLRepresentation() + "]" );
				}
        
        }
        catch ( Exception e )
        {
			e.printStackTrace();
				ctx.getDBContext().rollback();
        	}
        finally {
            ctx.getDBContext().cleanUp();
            System.exit(0);			
        }
    }
    /**
     * print usage of this class
     * @param stat : exit status
     */
    public static void printUsage( final int stat )
    {
        final StringBuffer usage = new StringBuffer();
        usage.
            append( "Usage:" ).
            append( "\n" ).
            append( "-catalog_name=ctg" ).
            append( " " ).
            append( "-item_sku=sku" ).
            append( " " ).
            append( "-company_code=cmp" ).
            append( "\n" ).
            append( "--help" );

        System.out.println ( usage.toString() );

	    System.exit(stat);

	}
    /**
     * Builds the entry picture when it is missing.
     * @return EntryNode - the master node of the item
     */ 
    public EntryNode getMasterNode()
    {
        // The picture is built on first access. A failure is only logged, and null can still be
        // returned.
        if ( super.getMasterNode() ==  null )
        {
            try {
                super.buildEntryPicture( null );
            } catch ( common.error.AustinException e ) {
            
                logger.fatal( "Error building itempicture", e );
            }        
        
         }
        
        return super.getMasterNode();
        
    }


    /**
     * getOrganizations
     *
     * @return the categories of the item that belong to organization trees
     *
     */ 
    public ArrayList getOrganizations()
        throws AustinException
    {
        
        final ArrayList m_arrayOrgCategories = new ArrayList(); 
        final ArrayList allCategories = getCategories(); 
        
		for ( int i = 0; i < allCategories.size(); i++)
		{
			final ICategory ccate = (ICategory) allCategories.get(i);
            
			if ( ((ICategoryTree) ccate.getContainer() ).getCategoryTreeTypeEnum() 
                == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM )
				m_arrayOrgCategories.add(ccate);
		}			
        return m_arrayOrgCategories;            

    }

	
    /**
     * Returns the specs that define the attributes of the item.
     * @return ArrayList - the catalog spec followed by the category specs.
     *
     */ 
    public ArrayList getSpecsDefiningMyAttrs() 
		throws AustinException
    {
        
        final ArrayList m_tempHolderSpecs = new ArrayList();
				
        // category specs
        final ArrayList m_cat = this.getCategorySpecs();
        
        m_tempHolderSpecs.add( this.getCatalog().getSpec() );
        
        m_tempHolderSpecs.addAll( m_cat );
        
        return m_tempHolderSpecs;
    }
    
    public List getBasicSelectionIdList() 
    	throws AustinException 
    {
    	return getBasicSelectionIdListForItems( m_ctx, getId(), getVersionId() );
    }
    
	public static List getBasicSelectionIdListForItems(AustinContext ctx, int itemId, int versionId) 
		throws AustinException 
	{        

        String query_string = 
            
            " SELECT DISTINCT \n        sel_selection_id \n   FROM tctg_sel_selection \n" +
            
            "  WHERE sel_selection_id in \n        ( SELECT sit_selection_id \n            FROM tctg_sit_selected_item " +            
            "           WHERE sit_item_id = " + itemId + "\n           UNION \n" +
            
			"          SELECT sca_selection_id \n" +
			"            FROM tctg_sca_selected_category, \n" +
			"                 tctg_icm_item_category_map \n" +
			"           WHERE sca_category_id = icm_category_id \n" +
			"             AND icm_item_id = " + itemId + "\n" +
    		"             AND icm_version_id <= " + versionId + "\n" +
    		"             AND icm_next_version_id >= " + versionId + "\n" +
		    "        )" 
    		;
    
        final int[] selectionIds = ( int[] )ctx.getDBContext().newQuery( query_string ).execute( Int1DProcessor.inst() );
        
    	int len = selectionIds.length;
    	ArrayList outSelections = new ArrayList();
        
    	for ( int i = 0; i < len; i++ )
        {
    		outSelections.add( new Integer( selectionIds[ i ] ) );
    	}
    
    	return outSelections;
    }
    
    /**
     * canRecategorize
     * 
     * @return boolean
     * 
     */
	public boolean canRecategorize()
	{
		boolean allowed = false;
		if ( getContext().getSecurityContext().hasAccess(
                                    ObjectActionInfo.Catalog__recategorize_items, 
                                    getContainer().getObjectGroupId() ) )
			allowed = true;
		else if ( !getContext().getSecurityContext().hasAccess(
                                    ObjectActionInfo.Catalog__view_items, 
                                    getContainer().getObjectGroupId() ) )
			if ( isAccessibleAfterFilteredWithSelectionACGs( ObjectActionInfo.SelectionMembers__recategorize_items ) )
				allowed = true;
		
		if ( ! allowed )
			return false;
			
		// A checked-out item whose attribute -3 is checked out cannot be recategorized, even by
		// users who hold the right.
		if ( this.isCheckedOut() && this.isAttributeCheckedOut( -3 ) )
			return false;
		return true;
	}
	
	public IEntry getLatestDatabaseVersion() throws AustinException {
		return getByPrimaryKeyVersion( 
			this.getContext(), 
			getCatalog(), 
			getPrimaryKey(), 
			999999999 );
	}
	/**
	 * 
	 * @param ctx
	 * @param catalog
	 * @return a new item of the catalog
	 */
	public static Item addNewItem(final AustinContext ctx, final ICatalog catalog)
		throws AustinException
	{
		return addNewItem(ctx, catalog, true, true);	
	}
	public static Item addNewItem(final AustinContext ctx, 
	    final ICatalog catalog , final boolean buildPicture, final boolean setDbCopy)
		throws AustinException
	{
	    final Item i = new Item(ctx, catalog, buildPicture, setDbCopy);
        // A new item counts as already looked up in the database, so isNewItem does not assert on
        // it.
        i.m_oldEntryRetrievedFromDb = true;
        return i;
    }
	
	
    /**
     * get a boolean that specifies if an item is new or not.
     * @return boolean (if new - true else false)
     */	
	
	public boolean isNew(){
        
        return getId() == Checks.ITEM_ID_DEFAULT_VALUE;
    }    
	
	
   /**
     * Updates the collaboration information in the entry from the database
     */
    public void updateColAreaInfoFromDb()
         
      {
          try
          {
              final int params[] = {
                      this.getContainerId(),
                      999999999,
                      999999999, 
                      this.getId(), 
                      m_ctx.getCompanyId()
                      };
              final IQuery reidv = 
                  m_ctx.getDBContext().newQuery( 
                      QueryXML.GET_COLLAB_INFO_FOR_ITEM, 
                      params,
                      null );
              
              reidv.setErrMsg ("Failed to get collab_info for entry id: " + this.getId());
              final String [] collabinfo = 
                  (String[])reidv.execute( String1DProcessor.inst() );
              
              if ( collabinfo !=null  && collabinfo.length == 1 ) {
                  this.setColAreaInfoString( collabinfo[0] );
              }
              else {
                  throw new AustinException( "Unable to find the collab_info for entry id: " + 
                      this.getId() );
              }
          }
          catch ( AustinException e )
          {
                logger.error(e);
          }
      
      }
		//String Representation Methods
    	public String getAssociationsPipeDelimitedCSVRepresentation()throws AustinException {
    		
    	    
    	    final ArrayList entries = 
    		this.getCategoryPaths("~~~~~", true);
    
    	    final int colln_size = entries.size(); 
    	    
    	    final ArrayList returnvalue = new ArrayList( colln_size );
    	    
    	    for ( int i = 0 ; i < colln_size; i ++ )
    	    {
    	        final String pair = (String)entries.get( i );
    	        returnvalue.add( "CATEGORY|" + pair );
    	    }
    
    	    return DelimitedStringTools.buildCSV( returnvalue);
    	}
    	
    	public String getAssociationsXMLRepresentation()throws AustinException {
    		
    		final StringBuffer buf = new StringBuffer();
    		final ArrayList entries = this.getCategoryPaths("~~~~~", true );
    		// append spaces
            final String space = StringUtils.padLeft("", 3, ' ');
    
    		buf.append("\n<Paths>");
    		final int collnSize = entries.size();
    
    		for(int i=0;i<collnSize;i++){
    	    	final String nl = (String)entries.get(i);
    	    	buf.append( 
                    "\n" +
                    space+ "<Path>"  +
    				nl   +
    				"</Path>" 
    				);
    		}
    		buf.append("\n</Paths>");
    		
    		return buf.toString();
    	}

}
