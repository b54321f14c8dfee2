package com.ibm.ccd.content.common;

import com.ibm.ccd.concurrency.common.LockInfo;
import com.ibm.ccd.concurrency.interfaces.ILockMgr;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICatalogMgr;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.AbstractEntry;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.ContainerEntryId;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.EntryData;
import com.ibm.ccd.element.common.EntryDataSet;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.perf.common.MemoryMonitor;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Int2DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.db.QueryXML;
import common.db.String1DProcessor;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.OrderingElementType;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.TrigoEntityEnum;
import common.error.AustinException;
import common.gendb.GenCtgCabCategoryAttributes;
import common.gendb.GenCtgCabCategoryAttributesTable;
import common.gendb.GenCtgCatCategoryTable;
import common.gendb.GenCtgCfpCatFullPaths;
import common.gendb.GenCtgCfpCatFullPathsTable;
import common.gendb.GenCtgChiCategoryHierarchy;
import common.gendb.GenCtgChiCategoryHierarchyTable;
import common.gendb.GenCtgCsaCatSysAttr;
import common.gendb.GenCtgCsaCatSysAttrTable;
import common.gendb.GenCtgCsmCategorySpecMap;
import common.gendb.GenCtgCsmCategorySpecMapTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgIcmItemCategoryMapTable;
import common.gendb.GenCtgOrdOrdering;
import common.gendb.GenCtgVerVersionTable;
import common.gendb.GenWflCemCollEntryMapping;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.CallDebrisMethods;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.MultiTypeList;
import common.util.SQLCommonConst;
import common.util.SQLConstJSP;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Category extends AbstractEntry implements ICategory
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
             "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
             "US Government Users Restricted Rights - Use, duplication or " +
             "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = Logger.getLogger( Category.class.getName() );



    private static int CLASS_SEQ = 0;
    private int INSTANCE_SEQ = CLASS_SEQ++;



    /**
     * we keep system attributes in a hashtable
     */
    private HashMap m_hmSysAttrib;



    private boolean m_deleted = false;
    private boolean m_attribUpdated = false;
    private boolean m_pathUpdated = false;
    private boolean m_inserted = false;
    private boolean m_parents_changed = false;

    private MultiTypeList m_descendantIds = null;



    private ICategory m_categoryToCopyItemsFrom = null;


    /**
     * see 'onSavePushItemSpecToChildren' in ICategory for explanation.
     */
    private HashSet m_itemSpecIdsToPushToChildren = new HashSet();



    /**
     * see 'onSavePushItemSpecToCousins' in ICategory for explanation.
     */
    private HashSet m_itemSpecIdsToPushToCousins = new HashSet();



    /**
     * a set of all the ctg_ctg_map objects (CategoryTreeMap objects)
     * that had changes.
     */
    private HashSet m_hsModifiedCCMs = new HashSet();



    /**
     * these record the parents this catg had before and after any changes.
     */
    private HashSet m_hsOldParents = new HashSet();
    private HashSet m_hsNewParents = new HashSet();



    CategoryTree m_ctrObject;
    HashMap      m_parentIdToParent; // parent id string to Category objects


    private ArrayList m_db_children;
    ArrayList         m_db_parents;



    private HashSet m_removedParents;
    private HashSet m_addedParents;



    ArrayList m_itemSpecs;
    ArrayList m_categorySpecs;

    private boolean m_needsPathLock = false;
    private boolean m_needsCatLock = false;
    // If this is set to true then the paths of the descendants are locked as well.
    private boolean m_lockChildren = false;


    // private constructors

    /**
     * cloning doesn't call this. just plain new categories.
     *
     * @param ctx the context
     * @param ctrObject the owning category tree
     * @exception AustinException Austin exception
     */
    private Category( AustinContext ctx, CategoryTree ctrObject ) throws AustinException
    {
        _init( ctx );

        setContainer( ctrObject );
        m_ctrObject = ctrObject;

        m_hmSysAttrib = new HashMap();
        m_db_children = new ArrayList();
        m_db_parents = new ArrayList();

        m_dbEntry = new DbEntry( m_ctrObject.getCompanyId(),
                                 GenCtgCatCategoryTable.ID_DEFAULT_VALUE,
                                 m_ctrObject.getId(),
                                 "",
                                 GenCtgVerVersionTable.ID_DEFAULT_VALUE,
                                 GenCtgVerVersionTable.ID_DEFAULT_VALUE,
                                 "",
                                 "",
                                 EntryTypeEnum.CATEGORY_ENUM.db );

        setValidLocaleSet( m_ctx.getSecurityContext().getValidLocalesForUserForCategoryTree( ctrObject.getId() ) );

    }



    // constructors

    public Category( AustinContext ctx, CategoryTree ctrObject,
                     DbEntry dEntry, EntryData data,
                     GenCtgCsaCatSysAttr[] sysAttrs,
                     GenCtgCfpCatFullPaths[] paths,
                     GenCtgChiCategoryHierarchy[] children,
                     GenCtgChiCategoryHierarchy[] parents,
                     boolean noSnapshot )
        throws AustinException
    {
        this( ctx, ctrObject );


        getAttributesFromDb( dEntry,
                             sysAttrs,
                             paths,
                             children, parents,
                             data, false,
                             noSnapshot );


        setColAreaInfoString( dEntry.getCollabInfo() );

    }



    /**
     * @exception AustinException Austin exception
     */
    public HashSet getChangedEntryNodes()
        throws AustinException
    {
      return getChangedEntryNodes(m_entryInDatabase);
    }


    /**
     * initialize
     * moving most of the initialization logic to this function for code reuse.
     *
     * @param ctx the context
     */
    private void _init( AustinContext ctx )
    {
        m_ctx = ctx;

        // for debugging
        MemoryMonitor.getAustinCounter().increment( Category.class.getName() );
    }



    public void finalize()
    {
        // for debugging
        MemoryMonitor.getAustinCounter().decrement( Category.class.getName() );
    }

    /**
     * is the category being inserted, updated, deleted, etc...
     */
    public String getStatus()
    {
        return m_dbEntry.getStatus();
    }


    public void setStatus( String status )
    {
        m_dbEntry.setStatus( status );
    }

    public IEntry cloneEntry( boolean cloneSpecDefinitions )
    {
        return cloneEntry( cloneSpecDefinitions, getCategoryTree() );
    }



    /**
     * Copy a "Category" to another "CategoryTree"
     *
     * @return The newly created "Category"
     */
    private IEntry copyCategoryToOtherCategoryTree( ICategoryTree catOtherTree )
        throws AustinException
    {
      return copyCategoryToOtherCategoryTree( catOtherTree, true );
    }



    private IEntry copyCategoryToOtherCategoryTree( ICategoryTree catOtherTree,
                                                   boolean copyAttribs)
        throws AustinException
    {
      return copyCategoryToOtherCategoryTree( catOtherTree,
                                              copyAttribs,
                                              null );
    }


    private IEntry copyCategoryToOtherCategoryTree( ICategoryTree catOtherTree,
                                                   boolean copyAttribs,
                                                   ArrayList returnParentChild)
        throws AustinException
    {
        // get categories primary key
        String pk = getPrimaryKey();

        // are we copying from a collaboration area into a regular tree?
        IContainer ciSrcContainer = getContainer();
        boolean currentContTypeSwitch =
            (ciSrcContainer.isCollaborationArea() &&
             !catOtherTree.isCollaborationArea()) ? true : false;

        // get the existing category in the other tree or create one.
        boolean bCopyAttribs = false;
        ICategory catTo = (ICategory)catOtherTree.getEntryByPrimaryKey( pk );
        if( catTo == null )
        {
            catTo = catOtherTree.newCategory( pk, "" );
            bCopyAttribs = true;
        }

        if (copyAttribs || bCopyAttribs)
          {

            // copy the system attributes we care about
            copySystemAttributes( catTo, true );

            // copy over category spec driven attributes
            copySpecDrivenAttributes( catTo, false );
          }

        //----------------------------------------------------------
        ArrayList paths = getFullPaths("\uf8ff", false);

        for (int i = 0, count = paths.size(); i < count; i++)
        {
            String fpath = (String)paths.get(i);
            // remove the current category from the path.
            fpath = getFullPathWithoutCurrent( getCategoryTree().getName(), fpath );

            // get the parent category and add a link
            ICategory parentCatTo = null;
            IUnique parentCatExisting = getCategoryTree().buildCategory( fpath, null, null );


            if( (getCategoryTree().getRootCategoryId() != parentCatExisting.getId()) )
            {
                // copy the parent category first.
                parentCatTo = (ICategory)((Category)parentCatExisting).copyCategoryToOtherCategoryTree( catOtherTree, false, returnParentChild );

                if (currentContTypeSwitch==true)
                {
                  // Check if the parent category is a Global Category marked for Collaboration.
                  ICollaborationArea ca = m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(ciSrcContainer);

                  GenWflCemCollEntryMapping mapping = GenWflCemCollEntryMappingTable.getByCaEntryId(
                         m_ctx, getCompanyId(), ca.getId(), parentCatExisting.getId());

                  if (mapping != null)
                  {
                    if (mapping.getSrcEntryId()== Checks.ITEM_ID_DEFAULT_VALUE)
                    {
                      // This is a global category.
                      if (returnParentChild != null)
                      {
                        returnParentChild.add(parentCatExisting);
                        returnParentChild.add(parentCatTo);
                      }
                    }
                  }
                }
            }
            else
            {
                parentCatTo = catOtherTree.getRootCategory();
            }

            // connect child and parent
            parentCatTo.addChild( catTo, false );
        }


        return catTo;

    }



    /**
     * takes a whole path ("cat1/cat2/cat3") and removes the last element ("cat3"),
     * prefixing the rest with the given path ("root/cat1/cat2").
     */
    private static String getFullPathWithoutCurrent( String pathToApply,
                                                     String fullPathString )
    {
        String newpath = "";
        int istr = fullPathString.lastIndexOf( "\uf8ff" );
        if( istr == -1 )
        {
            newpath = pathToApply;
        }
        else
        {
            newpath = fullPathString.substring( 0, istr );

            newpath = pathToApply + "\uf8ff" + newpath;
        }
        return newpath;
    }


    /**
     * copy the system attributes to the new category
     *
     * @param catTo The new category to copy the attributes to.
     */
    private void copySystemAttributes( ICategory catTo, boolean bSetAttributes )
    {
        String key;
        ArrayList values;
        for (Iterator i = getSysAttributes().keySet().iterator();
            i.hasNext();)
        {
            key = (String)i.next();
            values = (ArrayList)getSysAttributes().get(key);
            if (!key.equals(CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db) && (values != null))
            {
              if (bSetAttributes)
              {
                catTo.setSysAttributeValues(key, (ArrayList)(values.clone()));
              }
              else
              {
                ((Category)catTo).setSysAttributeValuesNoUpdate(key, (ArrayList)(values.clone()));
              }
            }
        }

    }



    /**
    * copy the category mappings in the ctg to cat map to the new category
    *
    * @param catTo The new category to copy the attributes to.
    */
    private void copyCategoryMappings( ICategory catTo )
        throws AustinException
    {
      // CCM
      ArrayList catMapList = getMappedCategories();
      ICategory catMap = null;

      for (int i = 0, count = catMapList.size(); i < count; i++)
      {
        catMap = (ICategory)catMapList.get(i);
        getCategoryTree().getCategoryTreeMap( catMap.getCategoryTree() ).addMapping( catTo, catMap );
      }

    }


    /**
    * clones this category within its own category tree.
    */
    private IEntry copyCategoryInCategoryTree( boolean cloneSpecDefinitions )
        throws AustinException
    {
        // Get the category tree
        CategoryTree catTree = (CategoryTree)getCategoryTree();


        // Getting a new cloned category.
        Category catClone = (Category)catTree.newCategory( "", "" );

        // Copy over the parents.
        HashMap parentList = getParents();
        ICategory parent = null;
        for( Iterator it = parentList.values().iterator(); it.hasNext(); )
        {
            parent = (ICategory)it.next();
            // connect child and parent
            parent.addChild( catClone, false );
        }


        catClone.m_itemSpecs = null;
        catClone.m_categorySpecs = null;



        /**
         * get all system attributes.
         */
        copySystemAttributes( catClone, true );


        /**
         * copy over all category mapping information.
         */
        copyCategoryMappings( catClone );


        /**
         * copy over all spec driven attributes
         */
        copySpecDrivenAttributes( catClone, cloneSpecDefinitions );


        // finished with this category clone. return.
        return catClone;
    }




    /**
     *  getCloneCategory overridden
     *
     */
    public IEntry cloneEntry( boolean cloneSpecDefinitions, IContainer catTree )
    {
        return cloneEntry(cloneSpecDefinitions, catTree, new ArrayList());
    }




    /**
     *  getCloneCategory overridden
     *
     */
    public IEntry cloneEntry( boolean cloneSpecDefinitions,
                              IContainer catTree,
                              ArrayList collabGlobalCats)
    {

        IEntry catClone = null;

        ICategoryTree toTree = (ICategoryTree)catTree;

        IContainer srcContainer = getContainer();
        boolean currentContTypeSwitch =
           (srcContainer.isCollaborationArea() &&
           !toTree.isCollaborationArea()) ? true : false;

        try
        {
            // Determine if it is within the same "CategoryTree", or across
            if( catTree.getId() != getCategoryTree().getId() )
            {
                if (currentContTypeSwitch)
                {
                    // cloning from a collaboration area into a regular tree.
                    catClone = copyCategoryToOtherCategoryTree( (ICategoryTree)catTree, true, collabGlobalCats);
                }
                else
                {
                    catClone = copyCategoryToOtherCategoryTree( (ICategoryTree)catTree );
                }

            }
            else
            {
                catClone = copyCategoryInCategoryTree( cloneSpecDefinitions );
            }


            // for now, no failure messages passed up to the service layer.
        }
        catch( AustinException ae )
        {
            logger.error("Error cloning category",ae);
        }

        return catClone;
    }



    // Static intiailizer and constructors
    public static Category getById( AustinContext ctx,
                                    CategoryTree ctrObject,
                                    int catId )
        throws AustinException
    {
        return getById( ctx, ctrObject, catId, false, false );
    }



    public static Category getById( AustinContext ctx,
                                    CategoryTree ctrObject,
                                    int catId,
                                    boolean emptyObject,
                                    boolean noSnapshot )
        throws AustinException
    {

        DbEntry dEntry = GenCtgCatCategoryTable.getByIdVersion( ctx,
                                                                ctrObject.getCompanyId(),
                                                                catId,
                                                                ctrObject.getId(),
                                                                ctrObject.getVersionId(),ctrObject.getVersionId() );

        if( dEntry == null )
        {
            throw new AustinException( ctx.getMessage(ResourceList.CATALOG_ERROR_CATEGORY_NOT_FOUND,
                                                      new Object[] { "" + catId,
                                                                     "" + ctrObject.getId(),
                                                                     "" + ctrObject.getCompanyId(),
                                                                     "" + ctrObject.getVersionId() }) );
        }

        return getAttributesFromDb( ctx, ctrObject, dEntry, emptyObject, noSnapshot );
    }



    public EntryTypeEnum getEntryType()
    {
      return EntryTypeEnum.CATEGORY_ENUM;
    }


    public TrigoEntityEnum getTrigoEntityType()
    {
        return TrigoEntityEnum.TRIGO_CATEGORY_ENUM;
    }


    public OrderingElementType getOrderingElementType()
    {
      return OrderingElementType.CATEGORY_CATEGORY_ENUM;
    }


    public int getEntryPosition( ICatalog catalog, IEntry entry )
        throws AustinException
    {
        // Get the CategoryTree for this Category.
        int catTreeId = m_ctrObject.getId();
        // Get the Catalog identified by catalogId
        int catalogId = catalog.getId();
        // Get the ordering that works on this Category and whatever entries will be defined
        GenCtgOrdOrdering ordering = catalog.getOrdering( m_ctrObject );

        // See what the passed Entry types is
        int childId = entry.getId();

        OrderingElementType childType = entry.getOrderingElementType();


        // No ordering so cannot determine a position
        if( null == ordering || null ==  childType )
        {
            throw new AustinException( "No ordering on this Catalog so cannot reorder" );
        }

        try
        {
            CategoryOrdering catOrdering = new CategoryOrdering( m_ctx,
                                                                 this,
                                                                 catalogId,
                                                                 childType,
                                                                 ordering );

            return catOrdering.getPositionOfEntry( entry );
        }
        catch( AustinException ae )
        {
            // rethrow it.
            throw ae;
        }
    }


    /**
     * add a new node to the tree with no parent relationships
     * Call this with a category tree object first.
     */
    public static Category addNewCategory( AustinContext ctx,
                                           CategoryTree ctrObject,
                                           String nodePKValue,
                                           String pathAttributeValue )
        throws AustinException
    {
        return addNewCategory(ctx,
                              ctrObject,
                              nodePKValue,
                              pathAttributeValue,
                              false);
    }
    public static Category addNewCategory( AustinContext ctx,
                                           CategoryTree ctrObject,
                                           String nodePKValue,
                                           String pathAttributeValue,
                                           boolean noSequence )
        throws AustinException
    {

        if (logger.isDebugEnabled()) {
            logger.debug( "addNewCategory pkValue = " + nodePKValue + ", pathAttributeValue = " + pathAttributeValue );
        }



        // instantiate the new category.
        Category newCategory = new Category( ctx, ctrObject );


        // mark the category to be inserted on save.
        newCategory.markForInsert();


        /**
         * get the next cat sequence from the db.
         */
        if (noSequence == false)
        {
          int catId = GenCtgCatCategoryTable.getSequence( ctx );
          newCategory.m_dbEntry.setId( catId );
        }



        // this is the current, active version
        newCategory.m_dbEntry.setNextVersionId( 999999999 );



        /**
         * initialize member properties. get constructed attributes ready.
         */
        newCategory.buildEntryPicture( null );



        /**
         * set up the primary key node now.
         */
        if( nodePKValue != null )
        {
            newCategory.setPrimaryKey( nodePKValue );
        }


        /**
         * setup the path node now.
         */
        newCategory.setPathAttribute( pathAttributeValue );



        // calculate the full paths, add the path attributes.
        newCategory.calculateAndSetPaths( true );



        // treat the new category as if its old entry had been retrieved already.
        newCategory.m_oldEntryRetrievedFromDb = true;



        return newCategory;
    }




    /**
     * gets the attributes from the database for a given category & version combo.
     * it pieces together:
     *  EntryData - node_id, node_order, node_position, data for all attributes
     *  system attributes - loads up all the system attributes that can be set
     *                      on a category.
     */
    private static Category getAttributesFromDb( AustinContext ctx,
                                                 CategoryTree ctrObject,
                                                 DbEntry dbEntry,
                                                 boolean emptyObject,
                                                 boolean noSnapshot )
        throws AustinException
    {


        GenCtgCsaCatSysAttr[] sysAttrs = GenCtgCsaCatSysAttrTable.getByCategoryId( ctx,
                                                                                   ctrObject.getCompanyId(),
                                                                                   dbEntry.getId(),
                                                                                   ctrObject.getVersionId(),ctrObject.getVersionId() );


        GenCtgCfpCatFullPaths[] paths = GenCtgCfpCatFullPathsTable.getByCategoryId( ctx,
                                                                                    ctrObject.getCompanyId(),
                                                                                    dbEntry.getId(),
                                                                                    ctrObject.getVersionId(),ctrObject.getVersionId() );


        // hierarchy rows in which this category is the parent
        GenCtgChiCategoryHierarchy[] children = GenCtgChiCategoryHierarchyTable.getByParentId( ctx,
                                                                                               ctrObject.getCompanyId(),
                                                                                               ctrObject.getId(),
                                                                                               dbEntry.getId(),
                                                                                               ctrObject.getVersionId(),ctrObject.getVersionId() );


        // hierarchy rows in which this category is the child
        GenCtgChiCategoryHierarchy[] parents = GenCtgChiCategoryHierarchyTable.getByChildId( ctx,
                                                                                             ctrObject.getCompanyId(),
                                                                                             ctrObject.getId(),
                                                                                             dbEntry.getId(),
                                                                                             ctrObject.getVersionId(),ctrObject.getVersionId() );


        int[] requestParameters = { dbEntry.getId(),
                                    ctrObject.getVersionId(),
                                    ctrObject.getVersionId() };

        String[] requestParametersToBeSubstituted = null;

        String failureMessage = "Failed to execute GET_SELECTED_CATEGORY_ATTRIBUTES_BY_VERSION.";

        IQuery query = ctx.getDBContext().newQuery( QueryXML.GET_SELECTED_CATEGORY_ATTRIBUTES_BY_VERSION,
                                                    requestParameters,
                                                    requestParametersToBeSubstituted );
        query.setErrMsg( failureMessage );

        // fetch the data for all attributes

        EntryData entryData = null;
        if( !emptyObject )
        {
            EntryDataSet eds = new EntryDataSet( ctrObject );
            query.execute( eds.getProcessor() );


            // handle the inherited values.
            if (ctrObject.hasInheritanceRulesDefined()==true)
            {

               InheritanceEntryDataPopulator.processInheritanceForCategory(
                   ctx,
                   ctrObject,
                   eds,
                   dbEntry.getId(),
                   ctrObject.getVersionId() );

            }

            entryData = eds.getEntryData( dbEntry.getId() );
        }



        // create the empty category
        Category category = new Category( ctx, ctrObject );


        // set the info string for insert collab areas
        category.setColAreaInfoString( dbEntry.getCollabInfo() );


        // get all the attributes from the database calling internal method in category
        // to get it all hooked together.
        category.getAttributesFromDb( dbEntry,
                                      sysAttrs,
                                      paths,
                                      children, parents,
                                      entryData, emptyObject, noSnapshot );


        return category;
    }


    /**
     * fills this category from the given database rows:
     *  system attributes, full paths, children and parents hierarchy
     *  and the entry data for all attributes.
     */
    private void getAttributesFromDb( DbEntry dbEntry,
                                      GenCtgCsaCatSysAttr[] sysAttrs,
                                      GenCtgCfpCatFullPaths[] paths,
                                      GenCtgChiCategoryHierarchy[] children,
                                      GenCtgChiCategoryHierarchy[] parents,
                                      EntryData entryData, boolean emptyObject,
                                      boolean noSnapshot )
        throws AustinException
    {


        // DbEntry
        m_dbEntry = dbEntry;
        // set up system attributes
        String key = "";
        if( sysAttrs != null )
        {
            for(int isysattr=0, count=sysAttrs.length; isysattr<count; isysattr++ )
            {
                key = sysAttrs[isysattr].getName();
                addToSysAttributeValuesNoUpdate( key, sysAttrs[isysattr].getValue() );
            }
        }


        if( paths != null )
        {
            for( int ipaths=0, count=paths.length; ipaths < count; ipaths++ )
            {
                addToSysAttributeValuesNoUpdate( paths[ ipaths ].getFullPathType(), paths[ ipaths ].getFullPath() );
            }
        }


        // children
        if( children != null )
        {
            for( int ichildren=0, count=children.length; ichildren < count; ichildren++ )
            {
                m_db_children.add( children[ ichildren ] );
            }
        }


        // parents
        if( parents != null )
        {
            for( int iparents=0, count=parents.length; iparents < count; iparents++ )
            {
                m_db_parents.add( parents[ iparents ] );
            }
        }


        // clear attributes if we need an empty object or build up the entry picture.
        if( emptyObject )
        {
            buildEmptyEntryPicture();
        }
        else
        {
            buildEntryPicture( entryData );
            if ( noSnapshot == false )
            {
              setMemberVariableEntryInDBToMatchCurrentEntry();
            }
        }

    }



    /**
     * does this category have children
     */
    public boolean hasChildren()
    {
        return( m_db_children.size() > 0 );
    }



    /**
     * return the category id numbers of the parents
     */
    public MultiTypeList getParentIds()
    {

        MultiTypeList parentIds = new MultiTypeList();

        for (int i = 0, count = m_db_parents.size(); i < count; i++)
        {
            GenCtgChiCategoryHierarchy parent = (GenCtgChiCategoryHierarchy)m_db_parents.get(i);
            parentIds.addInt( parent.getParentId() );
        }
        return parentIds;
    }



    /**
     * return the category id numbers of all the children
     */
    public MultiTypeList getChildrenIds()
    {

        MultiTypeList childrenIds = new MultiTypeList();

        for (int i = 0, count = m_db_children.size(); i < count; i++)
        {
            GenCtgChiCategoryHierarchy child = (GenCtgChiCategoryHierarchy)m_db_children.get(i);
            childrenIds.addInt( child.getChildId() );
        }
        return childrenIds;
    }



    /**
     * Reorder the child Entry in this category
     *
     * @param catalog            The Catalog context for the reorder
     * @param entry              Entry to move
     * @param insertAfterIndex   Target index
     * @param checkFlag          passed on to the ordering move
     *
     * @return the id of the moved entry
     */
    public int reorderEntry( ICatalog catalog, IEntry entry, int insertAfterIndex, boolean checkFlag )
        throws AustinException
    {
        // Get the CategoryTree for this Category.
        ICategoryTree catTree = catalog.getCategoryTree( m_ctrObject.getId() );
        if( null == catTree )
        {
            throw new AustinException( "The CategoryTree for this Category is not one owned by this Catalog." );
        }

        // See what the passed Entry types is
        int childId = entry.getId();

        if( childId == getId() )
        {
            throw new AustinException( "Invalid. The child Entry is the parent Entry." );
        }


        reorderWithIndex( catalog, entry.getOrderingElementType(), childId, insertAfterIndex, checkFlag );


        // return the child Id
        return childId;
    }

    /**
     * Reorder the child Entry in this category using an
     * Entry identifier & an index.
     *
     * @param elementType    The Entry Type of the child Entry
     * @param newChildId     Id of Entry to move
     * @param afterId        Target index
     * @param checkFlag      passed on to the ordering move
     */
    private void reorderWithIndex( ICatalog catalog,
                                   OrderingElementType elementType,
                                   int newChildId,
                                   int afterId,
                                   boolean checkFlag )
        throws AustinException
    {

        // get category tree. get catalog

        int catTreeId = m_ctrObject.getId();
        int catalogId = catalog.getId();

        // Get the ordering that works on this Category and whatever entries will be defined
        GenCtgOrdOrdering ordering = catalog.getOrdering( m_ctrObject );

        // See what the passed Entry types is
        OrderingElementType childType = elementType;


        // No ordering so cannot reorder
        if( null == ordering || null ==  childType )
        {
            throw new AustinException( "No ordering on this Catalog so cannot reorder" );
        }

        boolean shouldCommit = ( !m_ctx.getDBContext().inTransaction() );

        // Begin a local transaction if we are not in one already
        if( shouldCommit )
        {
            m_ctx.getDBContext().useTransaction( true );
        }


        try
        {
            CategoryOrdering catOrdering = new CategoryOrdering( m_ctx,
                                                                 this,
                                                                 catalogId,
                                                                 childType,
                                                                 ordering );


            catOrdering.setupOrdering();

            catOrdering.setTargetIndex( afterId );
            catOrdering.setSourceId( newChildId );
            catOrdering.checkTargetIndexValidity();


            catOrdering.moveEntryInOrdering( checkFlag );

            // Commit my work
            if( shouldCommit )
            {
                m_ctx.getDBContext().commit();
            }
        }
        catch( AustinException ae )
        {
            // rollback on error
            if( shouldCommit )
            {
                m_ctx.getDBContext().rollback();
            }

            // and rethrow
            throw ae;
        }
    }

    public void reorderForUI( int catalogId, OrderingElementType childType, int newChildId, int afterId )
        throws AustinException
    {
        CategoryTree catTree = m_ctrObject;



        // get category tree. get catalog
        catTree = m_ctrObject;
        int catTreeId = catTree.getId();


        Catalog catalog = (Catalog)m_ctx.getCatalogMgr().getCatalogById( catalogId );


        // Get the ordering that works on this Category and whatever entries will be defined
        GenCtgOrdOrdering ordering = catalog.getOrdering( catTree );



        // No ordering so nothing to reorder
        if( null == ordering || null ==  childType )
        {
            return;
        }

        try
        {
            CategoryOrdering catOrdering = new CategoryOrdering( m_ctx,
                                                                 this,
                                                                 catalogId,
                                                                 childType,
                                                                 ordering );


            catOrdering.setupOrdering();

            catOrdering.setTargetId( afterId );
            catOrdering.setSourceId( newChildId );

            catOrdering.moveEntryInOrdering( true );
        }
        catch (AustinException ae)
        {
            throw ae;
        }

    }

    /**
     *
     * @return an array of all the descendants by their ids.
     *
     */
    private int[] getDescendentIds()
        throws AustinException
    {
        return CallDebrisMethods.getDescendentCatIds( m_ctx,
                                                 getCompanyId(),
                                                 getCategoryTreeId(),
                                                 getVersionId(),
                                                 getVersionId(),
                                                 getCompanyId(),
                                                 getCategoryTreeId(),
                                                 getId(),
                                                 getVersionId(),
                                                 getVersionId() );
    }



    /**
     * builds a map of child id string to child category.
     */
    public HashMap getChildren()
        throws AustinException
    {
        m_ctx.getPerfLog().beginIteration( "Category::getChildren()" );


        HashMap children = new HashMap( m_db_children.size() );


        GenCtgChiCategoryHierarchy child;
        for (int i = 0, count = m_db_children.size(); i < count; i++)
        {
            child = (GenCtgChiCategoryHierarchy)m_db_children.get(i);

            children.put( Integer.toString( child.getChildId() ),
                          getCategoryTree().getCategory( child.getChildId() ) );
        }

        m_ctx.getPerfLog().endIteration( "Category::getChildren()" );
        return children;
    }



    public ArrayList getChildren(boolean includeOrdering, ICatalog catalog, boolean returnFruitfulChildren)
        throws AustinException
    {
        m_ctx.getPerfLog().beginIteration( "Category::getChildren()" );

        if (includeOrdering && null == catalog || returnFruitfulChildren && null == catalog)
        {
            throw new AustinException( "Catalog not specified.");
        }

        ArrayList childArray = null;

        GenCtgOrdOrdering ordering = null;
        if (includeOrdering)
        {
            ordering = catalog.getOrdering( getCategoryTree() );
            includeOrdering = (null != ordering);
        }

        if (includeOrdering)
        {
            IQuery query = null;
            GenCtgChiCategoryHierarchy[] children = null;

            if (returnFruitfulChildren)
            {
                query = CallDebrisMethods.getCatalogCategoryFruitfulChildrenWithOrderingQ( getContext(),
                                                                                      getCategoryTree().getId(),
                                                                                      getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                      getId(), catalog.getId(),
                                                                                      getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                      getCategoryTree().getId(),
                                                                                      getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                      getCategoryTree().getId(),
                                                                                      getId(),
                                                                                      getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                      getCategoryTree().getId(),
                                                                                      getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                      ordering.getId(),
                                                                                      OrderingElementType.CATEGORY_CATEGORY_ENUM.db,
                                                                                      getCategoryTree().getVersionId(),getCategoryTree().getVersionId() );
            }
            else
            {
                query = CallDebrisMethods.getCatalogCategoryChildrenWithOrderingQ( getContext(),
                                                                         getCategoryTree().getId(),
                                                                         getId(),
                                                                         getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                         getCategoryTree().getId(),
                                                                         getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                         ordering.getId(),
                                                                         OrderingElementType.CATEGORY_CATEGORY_ENUM.db,
                                                                         getCategoryTree().getVersionId(),getCategoryTree().getVersionId() );
            }
            children = (GenCtgChiCategoryHierarchy[])query.execute( GenCtgChiCategoryHierarchyTable.inst() );

            childArray = new ArrayList( Arrays.asList( children ) );
        }
        else if (returnFruitfulChildren)
        {
            GenCtgChiCategoryHierarchy[] children = (GenCtgChiCategoryHierarchy[])CallDebrisMethods.getCatalogCategoryFruitfulChildrenQ( getContext(),
                                                                                                                             getCategoryTree().getId(),
                                                                                                                             getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                                                             getId(), catalog.getId(),
                                                                                                                             getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                                                             getCategoryTree().getId(),
                                                                                                                             getCategoryTree().getVersionId(),getCategoryTree().getVersionId(),
                                                                                                                             getCategoryTree().getId(),
                                                                                                                             getId(),
                                                                                                                             getCategoryTree().getVersionId(),getCategoryTree().getVersionId()  )
                                                                                                                             .execute( GenCtgChiCategoryHierarchyTable.inst() );
            childArray = new ArrayList( Arrays.asList( children ) );
        }

        if (null == childArray)
        {
            childArray = m_db_children;
        }


        GenCtgChiCategoryHierarchy child;


        ArrayList children = new ArrayList( childArray.size() );
        for( int i = 0, count = childArray.size(); i < count; i++ )
        {
            child = (GenCtgChiCategoryHierarchy)childArray.get( i );
            children.add( getCategoryTree().getCategory( child.getChildId() ) );
        }

        m_ctx.getPerfLog().endIteration( "Category::getChildren()" );
        return children;
    }



    /**
     * rebuilds the map of parent id string to parent category.
     */
    public HashMap getParents()
        throws AustinException
    {
        m_ctx.getPerfLog().beginIteration( "Category::getParents()" );

        GenCtgChiCategoryHierarchy parent;
        m_parentIdToParent = new HashMap( m_db_parents.size() );

        for (int i = 0, count = m_db_parents.size(); i < count; i++)
        {
            parent = (GenCtgChiCategoryHierarchy)m_db_parents.get(i);


            ICategory catObject = getCategoryTree().getCategory( parent.getParentId() );

            // skip parents that cannot be found in the tree.
            if ( catObject != null )
            {
              m_parentIdToParent.put(Integer.toString(parent.getParentId()),
                                     catObject);

            }
        }

        m_ctx.getPerfLog().endIteration( "Category::getParents()" );
        return m_parentIdToParent;



    }



    /**
     * go ahead and cache the parents in a hash list
     */
    public HashMap getParents( ICategoryCache cat_cache )
        throws AustinException
    {
        m_ctx.getPerfLog().beginIteration( "Category::getParents(ICategoryCache cat_cache)" );

        if (m_parentIdToParent == null)
        {
            // store parent_id categories hashmap code
            GenCtgChiCategoryHierarchy parent;
            m_parentIdToParent = new HashMap( m_db_parents.size() );

            for (int i = 0, count = m_db_parents.size(); i < count; i++)
            {
                parent = (GenCtgChiCategoryHierarchy)m_db_parents.get(i);

                m_parentIdToParent.put(Integer.toString(parent.getParentId()),
                                       cat_cache.getCategoryById( parent.getParentId() ) );


            }

        }

        m_ctx.getPerfLog().endIteration( "Category::getParents(ICategoryCache cat_cache)" );
        // return the hash map so we don't re-build all of our category objects all the time!
        return m_parentIdToParent;
    }

    public ArrayList getCtgIdsForItemSpecId( int itemSpecId )
    {
        ArrayList specids_available = new MultiTypeList();
        ArrayList ctgids_mapped = getSysAttributeValues( "spec_ctg_" + itemSpecId ); //get the categories available

        for (int i = 0; i < ctgids_mapped.size(); i++)
        {
            if (!"-3".equals(ctgids_mapped.get(i)))
            {
                specids_available.add( ctgids_mapped.get(i) );
            }
        }

        return specids_available;
    }

    /**
     * does the category include the item spec as blanket inheritance to all categories in the tree.
     */
    public boolean isItemSpecValidForAllCtgs( int itemSpecId )
    {
        ArrayList ctgids_mapped = getSysAttributeValues( "spec_ctg_" + itemSpecId );
        if ( (ctgids_mapped != null) && (ctgids_mapped.size() == 1) )
        {
            return ( "-3".equals(ctgids_mapped.get( 0 )) );
        }

        return false;
    }

    /**
     * get the item spec ids that are mapped to the given catalog
     * or to all catalogs.
     */
    public MultiTypeList getItemSpecIds( ICatalog catalog )
    {
        MultiTypeList specIds = new MultiTypeList();

        ArrayList specids_available = getSysAttributeValues( CategoryAttributeEnum.ITEM_SPEC_ID_ENUM.db );

        for (int i = 0; i < specids_available.size(); i++)
        {
            int specId = Checks.checkSpecId( (String)specids_available.get( i ) );

             if( Checks.isSpecIdValid( specId ) )
             {
                 ArrayList ctgids_mapped = getSysAttributeValues( "spec_ctg_" + specId ); //get the categories available

                 if(  ctgids_mapped.contains( catalog.getId() + "" ) ||
                      ctgids_mapped.contains( "-3" ) )
                 {
                     specIds.addInt( specId );
                 }
             }
        }

        return specIds;
    }



    /**
     * get the valid item spec ids of this category.
     */
    public MultiTypeList getItemSpecIds()
    {

        MultiTypeList specIds = new MultiTypeList();

        ArrayList specids_available = getSysAttributeValues( CategoryAttributeEnum.ITEM_SPEC_ID_ENUM.db );

        for (int i = 0; i < specids_available.size(); i++)
        {
            int specId = Checks.checkSpecId( (String)specids_available.get( i ) );

             if( Checks.isSpecIdValid( specId ) )
             {
                 specIds.addInt( specId );
             }
        }

        return specIds;
    }



    public ArrayList getItemSpecs(ICatalog catalog, boolean mutable)
        throws AustinException
    {

        MultiTypeList catItemSpecIds = getItemSpecIds(catalog);

        ArrayList itemSpecs = getItemSpecIds();
        ArrayList allSpecs = new ArrayList();

        ISpec spec  = null;
        ICatalogMgr catalogMgr = m_ctx.getCatalogMgr();

        int specId = -1;
        for (int i = 0; i < itemSpecs.size(); i++)
        {
            spec = null;
            specId = ((Integer)itemSpecs.get( i )).intValue();

            if (catItemSpecIds.containsInt(specId))
            {
              if ( mutable == true )
              {
                spec  = catalogMgr.getMutableSpecById( specId );
              }
              else
              {
                spec  = catalogMgr.getSpecById( specId );
              }

              allSpecs.add( spec );
            }
        }

        return allSpecs;
    }


    /**
     * get back the item specs for this category
     */
    public ArrayList getItemSpecs()
        throws AustinException
    {
        // If we do not yet have the specs build them
        if( m_itemSpecs == null )
        {
            m_itemSpecs = m_ctx.getCatalogMgr().bulkGetSpecs( getItemSpecIds().toArrayInt(), getVersionId() );
        }

        return m_itemSpecs;
    }



    /**
     * the items under this category in the given catalog.
     */
    public IItemSet getItems(  ICatalog catalog )
        throws AustinException
    {
        // flatMode always false.
        return new ItemSet(m_ctx,
                           catalog,
                           this,
                           false);
    }



    /**
     * if this category or the paths for this category need to be locked while they
     * are being updated then this method should return the LockInfo for the resource
     * that could not be locked. If all locks were obtained then null is returned.
     */
    public LockInfo obtainNecessaryLocks()
    {
        LockInfo lockInfo = null;

        if( m_needsCatLock )
        {
            lockInfo = getCategoryLock();
        }

        // only go for the path locks if the category lock did not fail.
        if( m_needsPathLock && lockInfo == null)
        {
            lockInfo = getPathLocks( m_lockChildren );
        }

        return lockInfo;
    }



    /**
     * get the category lock; returns the lock info if it could not be obtained.
     */
    private LockInfo getCategoryLock()
    {

        LockInfo catLockInfo = new LockInfo( getId(), LockObjectEnum.CATEGORY_ENUM, 1 );

        // new categories need no lock.
        if( !isNewCategory() && !m_ctx.getLockMgr().acquireLock( catLockInfo ) )
        {
            return catLockInfo;
        }

        return null;
    }

    /**
    * get the category path locks needed; returns the lock info that could not be obtained.
    */
    private LockInfo getPathLocks( boolean lockDescendantCats )
    {

        LockInfo pathLockInfo = null;

        try
        {
            pathLockInfo = new LockInfo( getId(), LockObjectEnum.PATHS_FOR_CATEGORY_ENUM, 1 );

            // new categories need no locks.
            if( isNewCategory() )
            {
                return null;
            }

            if( !m_ctx.getLockMgr().acquireLock( pathLockInfo ) )
            {
                return pathLockInfo;
            }

            if( lockDescendantCats )
            {
                // lock the paths of each of the descendant categories as well.
                int[] spawnedSubTreeCatIds = getDescendentIds();

                LockInfo descendantLockInfo;
                for( int i = 0; i < spawnedSubTreeCatIds.length; i++ )
                {
                    descendantLockInfo = new LockInfo( spawnedSubTreeCatIds[i], LockObjectEnum.PATHS_FOR_CATEGORY_ENUM, 1 );

                    if( !m_ctx.getLockMgr().acquireLock( descendantLockInfo ) )
                    {
                        return descendantLockInfo;
                    }
                }
            }

            return null;
        }
        catch( AustinException ae )
        {
            logger.error("Exception caught in getPathLocks",ae);
            return pathLockInfo;
        }
    }


    public boolean isFullyCommitted()
    {
      boolean b = !m_deleted &&
                  !m_attribUpdated &&
                  !m_pathUpdated &&
                  !m_inserted &&
                  !m_parents_changed;
      return b;
    }

    /**
     *
     * save the full paths of the category if they need updating in the database.
     * Inserted categories are skipped.
     *
     * @param newVersionId this version
     * @return int - save status (-1=none, 2=update, 7=failed)
     */
    public int partialToDb( int newVersionId,
                            List validationErrors )
        throws AustinException
    {

        int status = -1; //-1 for none


        m_ctx.getPerfLog().beginIteration( "Category::paritaltoDB()" );




        /**
         * lock stuff
         */
        LockInfo lockInfo = null;


        // inserted categories are not handled here.
        if (m_inserted)
        {
          status=-1;
          setSaveResult(status);
          return status;
        }



        // If any lock fails, the save records 7 and adds a validation error naming the resource
        // that could not be locked. Nothing is written.
        if( (lockInfo = obtainNecessaryLocks()) != null )
        {
          validationErrors.add( new ValidationError( m_ctx,
                                                       lockInfo.toString(m_ctx) ) );

            // flag this save as failed
            status = 7;
            setSaveResult(status);
            return status;
        }





        /**
         * Update the Paths
         */
        if( m_pathUpdated )
        {
            failIfNot();


            // A category already saved in this same save operation carries newVersionId already.
            // Its rows of that version are deleted and reinserted instead of closing a version a
            // second time.
            if (m_dbEntry.getVersionId() == newVersionId)
            {
              // the entry was already changed in this save operation, so just delete and insert.
              deleteCfp( newVersionId, 999999999 );
              insertCfp( newVersionId, 999999999 );
            }
            else
            {
              // close the previous version and insert the new paths.
              updateCfp( newVersionId - 1, 999999999 );
              insertCfp( newVersionId, 999999999 );
            }


            // set the flag
            status = 2;
        }



        m_needsPathLock = false;
        m_pathUpdated = false;

        m_ctx.getPerfLog().endIteration( "Category::paritaltoDB()" );

        setSaveResult(status);

        return status;
    }


    /**
    * save the fields of the category if they need updating in the database
    * @param newVersionId this version
    * @return int - save status (-1=none, 0=insert, 1=delete, 2=update, 7=failed)
    */
    public int toDB( int newVersionId,
                      List validationErrors,
                      boolean skipValidation,
                      SaveEventTypeEnum eventTypeEnum )
        throws AustinException
    {
        int status = -1; //-1 for none

        m_ctx.getPerfLog().beginIteration( "Category::toDB()" );

        /*
         * update the primary key and paths value to reflect the node value
         */
        List errors = new ArrayList();
        // The root is not given its path populated, only its primary key, because the root's path
        // is the tree name (see getPathAttributeValue).
        EntryPopulator ep = getContainer().getEntryPopulator();
        if( !isRoot() )
        {
            // populatate entry handles populating in the path.
            ep.populateEntry( this, errors );
        }
        else
        {
            // always populate the value of the primary key.
            ep.populatePrimaryKey( this );
        }


        // if the primary key wasn't calculated yet, take it from the primary key node.
        String pkValue = m_dbEntry.getPrimaryKey();
        // If the populator left the primary key empty, it is read from the primary key node, and
        // the paths are recalculated without touching levels, since paths embed the key.
        if (pkValue == null || pkValue.length() == 0)
        {
          String path = getCategoryTree().getSpec().getPrimaryKeyNode().getPath();

          pkValue = getMasterNode().getEntryNode( path ).getValue().toString();
          m_dbEntry.setPrimaryKey( pkValue );
          calculateAndSetPaths( false );

        }


        // being deleted
        if( m_deleted )
        {
            if ( isOrgCategory() )
            {

                // organizations with users cannot be deleted
                if ( hasChildUsers() )
                {
                  throw new AustinException( "You may not delete an organization that has users");
                }

                // make sure entry does not have checked out attributes.
                if (this.isCheckedOut())
                {
                  throw new AustinException( "Delete failed due entry having checked out attributes.");
                }
            }
        }

        // we need to get a new id
        if( m_inserted )
        {
            // An inserted category that already got an id (for example from addNewCategory) keeps
            // it. Only an invalid id draws a new sequence value.
            if( !Checks.isCategoryIdValid( getId() ) )
            {
                // get the next category sequence
                int catId = GenCtgCatCategoryTable.getSequence( m_ctx );
                m_dbEntry.setId( catId );
            }

            // initialize the LockMgr
            ILockMgr lockMgr =  m_ctx.getLockMgr();
            // Lock entries are registered for the new id, so later lock calls on this category and
            // its paths have something to work with.
            lockMgr.initForEntity( LockObjectEnum.CATEGORY_ENUM, getId() );
            lockMgr.initForEntity( LockObjectEnum.PATHS_FOR_CATEGORY_ENUM, getId() );
        }



        LockInfo lockInfo = null;


        // see if we have any parents being added that can't be locked.
        if( m_addedParents != null )
        {
            // Every newly added parent must be lockable. The first one that fails stops the save
            // with status 7.
            for( Iterator parent = m_addedParents.iterator();
                 parent.hasNext(); )
            {

                lockInfo = ( (Category)parent.next()).getCategoryLock();

                if( lockInfo != null )
                {

                    validationErrors.add( new ValidationError( m_ctx,
                                                               lockInfo.toString(m_ctx) ) );
                    status = 7;
                    setSaveResult(status);
                    return status;
                }
            }
        }


        // This must run before the no-parents check, so that added parents gone from the database
        // no longer count as parents.
        removeDeletedParentsFromListOfAddedParents();



        /*
         * if the categories being added aren't root, they need to be associated with a parent.
         * if the category isn't root and doesn't have a parent then error.
         */
        if( m_inserted && !this.isRoot() &&
            !getCategoryTree().isCollaborationArea() )
        {
            if( m_addedParents.size() == 0 )
            {
                String error = m_ctx.getMessage(ResourceList.CATEGORY_ERROR_NO_PARENTS_HIERARCHIES_EXIST ).toString();

                // flag this save as failed
                validationErrors.add( new ValidationError( m_ctx, error ) );
                status = 7;
                setSaveResult(status);
                return status;
            }
        }



        // New categories skip locking, because nothing else can hold locks on an id that is not
        // yet committed.
        if( !isNewCategory() )
        {

            // if obtain necessary locks
            if( (lockInfo = obtainNecessaryLocks()) != null )
            {
                validationErrors.add( new ValidationError( m_ctx,
                                                           lockInfo.toString(m_ctx) ) );

                // flag this save as failed
                status = 7;
                setSaveResult(status);
                return status;
            }
        }


        /**
        * Update the tctg_cat_category
         */
        if( m_deleted )
        {
            // On delete, the hierarchy rows to removed parents are closed first. Then the
            // category, attribute, path and category-map rows are either deleted (if they were
            // already written in this save) or closed at newVersionId - 1.
            updateChiForRemovedParents( newVersionId );
            if (m_dbEntry.getVersionId() == newVersionId)
            {
              // the entry was already changed in this save operation, so just delete.
              deleteCatCab( newVersionId, 999999999, false);
              deleteCfp( newVersionId, 999999999);
              QueryExec.deleteCcmNextVersionForCategory( m_ctx, getId(), getId(), 999999999 );
            }
            else
            {
              updateCatCab( newVersionId - 1, 999999999, false);
              updateCfp( newVersionId - 1, 999999999);
              QueryExec.updateCcmNextVersionForCategory( m_ctx,
                                                         newVersionId - 1,
                                                         getId(), getId(),
                                                         999999999 );
            }


            status = 1;
        }
        else
        {
            if( m_attribUpdated || m_pathUpdated || m_inserted )
            {
                failIfNot();


                if( !skipValidation )
                {
                    //--- Validate the values of all nodes
                    validate( errors );


                    // In a collaboration area, validation errors are recorded with status 7, but
                    // the save still goes on and writes the rows.
                    if( errors.size() > 0 )
                    {
                        status = 7;

                        validationErrors.addAll( errors );
                        setSaveResult(status);
                        if( !getCategoryTree().isCollaborationArea() )
                        {
                            return status;
                        }
                    }
                }


                // The version already equals newVersionId when this category was written earlier
                // in the same save. That version's rows are deleted, the previous version's rows
                // are closed, and the rows are inserted again.
                if (m_dbEntry.getVersionId() == newVersionId)
                {

                  // the entry was already saved in this save operation: delete the rows of
                  // this version, close the previous version and insert again.
                  if( m_attribUpdated || m_inserted )
                  {
                      deleteCatCab( newVersionId, 999999999, true);
                      updateCatCab( newVersionId - 1, 999999999, true );
                      insertCatCab( newVersionId, 999999999 );
                  }
                  if( m_pathUpdated )
                  {
                      deleteCfp( newVersionId, 999999999);
                      updateCfp( newVersionId - 1, 999999999);
                      insertCfp( newVersionId, 999999999 );
                  }
                  // Status 0 means insert and 2 means update; callers use it to decide whether to
                  // re-snapshot the entry.
                  status = m_inserted ? 0 : 2;
                }
                else
                {

                  if( m_attribUpdated || m_inserted )
                  {
                      updateCatCab( newVersionId - 1, 999999999, true );
                      insertCatCab( newVersionId, 999999999 );
                  }
                  if( m_pathUpdated )
                  {
                      updateCfp( newVersionId - 1, 999999999);
                      insertCfp( newVersionId, 999999999 );
                  }
                  status = m_inserted ? 0 : 2;
                }


            }

        }



        // see if any of the parents were marked for addition/removal, if they are
        // then make any chi changes needed.
        if( m_parents_changed )
        {
            // Added parents are written even for a deleted category. Removed parents were already
            // handled in the delete branch, so they are not done twice.
            updateChiForAddedParents( newVersionId );
            if( !m_deleted ) // don't need to do extra work if entry was deleted
            {
                updateChiForRemovedParents( newVersionId );
            }

            // reset the parents flag based on whether there are still some current changed parents.
            m_parents_changed = ( m_addedParents != null && m_addedParents.size() > 0 ) ||
                                ( m_removedParents != null && m_removedParents.size() > 0 );
        }

        // Do the update of the cloned categroy mappings
        if( m_categoryToCopyItemsFrom != null )
        {

            String statement = SQLConstJava.categoryToDBCloneCategorySetMappings(
                                                getId(),
                                                newVersionId,
                                                m_ctx.getCompanyId(),
                                                999999999,
                                                m_categoryToCopyItemsFrom.getId(),
                                                getCategoryTree().getId());

            // update the database
            m_ctx.getDBContext().executeUpdate( statement );
        }

        // Handle pushing down of item specs to unparented cousins
        if( m_itemSpecIdsToPushToCousins.size() > 0 )
        {
            pushItemSpecsToCousins( eventTypeEnum );
        }

        // Handle the pushing down of item specs to children
        if( m_itemSpecIdsToPushToChildren.size() > 0 )
        {
            pushItemSpecsToChildren( eventTypeEnum );
        }

        // a deleted category loses its old entry and its id.
        if( status == 1 )
        {
            setOldEntry( null );

            // clear the entry id so the next save insert does not update
            m_dbEntry.setId( Checks.checkCategoryId( null ) );
        }



        // since we're saving at this point, return the status information
        setSaveResult(status);


        // The post-save script runs after the status is set, and before the flags below are
        // cleared.
        runPostSaveScript(eventTypeEnum);



        // make sure flags are reset regardless of what, if anything, happended above.
        m_deleted = false;



        m_descendantIds = null;


        // everything else is set back to false unconditionally, since we are doing the save.
        m_needsPathLock = false;
        m_lockChildren = false;
        m_needsCatLock = false;


        // set all the update flags to false.
        m_pathUpdated = false;
        m_attribUpdated = false;
        m_inserted = false;


        // reset these
        m_itemSpecIdsToPushToCousins = new HashSet();
        m_itemSpecIdsToPushToChildren = new HashSet();
        m_categoryToCopyItemsFrom = null;


        m_hsOldParents = new HashSet();
        m_hsNewParents = new HashSet();
        m_hsModifiedCCMs = new HashSet();


        m_ctx.getPerfLog().endIteration( "Category::toDB()" );


        // a category can be saved more than once in the same save operation.
        if (status==2 || status==0)
        {
          setMemberVariableEntryInDBToMatchCurrentEntry();
        }

        return status;
    }



    /**
     * is this a category of an organization tree
     */
    public boolean isOrgCategory()
    {
        return( getCategoryTree().getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM );
    }



    /**
     * checks to see if this organization has users, in the current version.
     */
    protected boolean hasChildUsers()
    {
        int[] entityIds = QueryExec.orgCategoryHasUsers( m_ctx,
                                                         getCategoryTreeId(),
                                                         getId(),
                                                         MapTypeEnum.UOM_ENUM.db,
                                                         999999999, 999999999 );

        return entityIds.length > 0;
    }



    /**
     * Checks to see if any items are mapped to this category in any catalog
     */
    protected boolean hasChildItems()
    {
        int[] entityIds = QueryExec.categoryHasItemsInAnyCatalog( m_ctx,
                                                                  999999999, 999999999,
                                                                  getId(),
                                                                  getCategoryTreeId() );

        return entityIds.length > 0;
    }



    /**
     * removes added parents that are neither to be committed nor exist in the database.
     */
    private void removeDeletedParentsFromListOfAddedParents()
    {
        // An empty or missing set needs no database check.
        if( m_addedParents == null || m_addedParents.size() == 0 )
        {
            return;
        }

        // get the category ids.
        List catIds = new ArrayList( m_addedParents.size() );

        CategoryTree catTreeObject = (CategoryTree)getCategoryTree();
        Category currentCategory = null;
        int catId;

        // get category ids.
        for( Iterator it = m_addedParents.iterator(); it.hasNext(); )
        {
            currentCategory = (Category)it.next();

            catId = currentCategory.getId();
            // Parents queued for commit in this tree will be written in the same save, so only the
            // others are checked against current rows.
            if( !catTreeObject.isCategoryToCommit( catId ) )
            {
                catIds.add( catId + "" );
            }
        }

        // if we found existing categories with ids to check against, then do it.
        if( catIds.size() > 0 )
        {
            // get the statement.
            StringBuffer sb = new StringBuffer();
            sb.append( "select cat_id" );
            sb.append( "\n from tctg_cat_category" );
            sb.append( "\n where cat_next_version_id = 999999999" );
            sb.append( "\n and "  + DelimitedStringTools.fixInStatementMaxExpression(
                                                "cat_id in",
                                                catIds,
                                                false ) );

            String tmp = sb.toString();
            IQuery query = m_ctx.getDBContext().newQuery(tmp);


            int[] newContainersIds = (int[])query.execute( Int1DProcessor.inst() );


            // if some of the parents were not found, remove them from the added parents.
            if( newContainersIds.length < m_addedParents.size() )
            {
                Map foundCatIds = new HashMap( newContainersIds.length );
                int imk = 0;
                for( int ilenmap = newContainersIds.length; imk < ilenmap; imk++ )
                {
                    int orgId = newContainersIds[ imk ];
                    foundCatIds.put( orgId + "", "" );
                }

                for( Iterator it = m_addedParents.iterator(); it.hasNext(); )
                {
                    currentCategory = (Category)it.next();

                    catId = currentCategory.getId();
                    if( !catTreeObject.isCategoryToCommit( catId ) )
                    {
                        // the category is missing from the db, remove it.
                        if( !foundCatIds.containsKey( catId + "" ) )
                        {
                            it.remove();
                        }
                    }
                }
            }
        }
    }



    /**
     * updates the category hierarchy table for any added parents for this category
     */
    private void updateChiForAddedParents( int newVersionId )
        throws AustinException
    {
        if( m_addedParents != null )
        {
            Category parent;
            for( Iterator iparent = m_addedParents.iterator(); iparent.hasNext(); )
            {
                parent = (Category)iparent.next();

                // The row for this version is deleted before the insert, so re-adding a parent
                // within the same save does not create a duplicate hierarchy row.
                deleteChi( parent.getId(), getId(), newVersionId );

                insertChi( parent.getId(), getId(), newVersionId, 999999999 );
            }
            m_addedParents.clear();
        }
    }


    /**
     * updates the category hierarchy table for any removed parents for this category
     */
    private void updateChiForRemovedParents( int newVersionId )
        throws AustinException
    {
        if( m_removedParents != null )
        {
            Category removedParent;
            for( Iterator iparent = m_removedParents.iterator(); iparent.hasNext(); )
            {
                removedParent = (Category)iparent.next();

                // The row for this version is deleted, and then the previous version's row is
                // closed at newVersionId - 1.
                deleteChi( removedParent.getId(), getId(), newVersionId );

                updateChi( removedParent.getId(), getId(), newVersionId - 1, 999999999 );
            }
            m_removedParents.clear();
        }
    }



    private void deleteCatCab( int oldVersionId, int newVersionId, boolean toUpdate )
    {

        // delete the category row
        GenCtgCatCategoryTable.delByIdNextVersion( m_ctx, getCompanyId(), getId(), newVersionId );


        // delete the category system attributes
        GenCtgCsaCatSysAttrTable.delByIdNextVersion( m_ctx, getCompanyId(), getId(), newVersionId );


        // delete all category specs
        GenCtgCsmCategorySpecMapTable.delByIdNextVersion( m_ctx, getCompanyId(), getId(), newVersionId );


        // When toUpdate is set, only the attribute rows of nodes present on this entry are
        // affected. When it is null, every attribute row of the version is affected.
        ArrayList nodeIdList = null;
        if (toUpdate)
        {
          nodeIdList = new ArrayList();
          for (Iterator it = getAttributeSet(NodeExistenceComparator.inst, true, false).iterator();
                        it.hasNext();)
          {
            INode node = ((EntryNode)it.next()).getNode();
            if( node != null )
            {
                nodeIdList.add(node.getId() + "");
            }
          }
        }

        StringBuffer sql = new StringBuffer();
        sql.append( " DELETE FROM tctg_cab_category_attributes" ).
                append( " WHERE cab_company_id = " ).append(getContext().getCompanyId() ).
                append( "   AND cab_category_id = " ).append( getId() ).
                append( "   AND cab_version_id = "  ).append( oldVersionId ).
                append( "   AND cab_next_version_id = ").append(newVersionId).
                append( (nodeIdList!=null) ? "   AND " + DelimitedStringTools.fixInStatementMaxExpression("cab_node_id in",
                                                                                                             nodeIdList,
                                                                                                             false):"");


        String statement = sql.toString();

        m_ctx.getDBContext().executeUpdate( statement );

    }



    private void deleteCfp( int oldVersionId, int newVersionId )
        throws AustinException
    {
        GenCtgCfpCatFullPathsTable.delByIdVersion( m_ctx, getCompanyId(), getId(), oldVersionId, newVersionId );
    }



    private void insertCatCab( int newVersionId, int nextVersionId )
        throws AustinException
    {
        m_dbEntry.setVersionId( newVersionId );
        m_dbEntry.setNextVersionId( nextVersionId );

        GenCtgCatCategoryTable.insertAll( m_ctx, m_dbEntry );

        // insert all the attributes for the category.
        insertAttributesToDB( newVersionId, nextVersionId );
    }



    /*
     * inserts the full paths of the category
     */
    private void insertCfp( int newVersionId, int nextVersionId )
        throws AustinException
    {

      m_ctx.getDBContext().useBatch();

        // The root has a single full path, which is the tree name. Other categories write one row
        // per stored full path.
        if( isRoot() )
        {
            String name = getContainer().getName();
            GenCtgCfpCatFullPaths cfp = new GenCtgCfpCatFullPaths( getCompanyId(),
                                                                   m_ctrObject.getId(),
                                                                   getId(),
                                                                   CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db,
                                                                   name,newVersionId,nextVersionId );

            GenCtgCfpCatFullPathsTable.insert( m_ctx, cfp );
        }
        else
        {
            String key = CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db;
            ArrayList values = (ArrayList)getSysAttributes().get(key);
            if (values != null)
            {

              for ( int count = values.size(), i=0; i<count; i++)
              {
                String path = (String)values.get(i);
                  GenCtgCfpCatFullPaths cfp = new GenCtgCfpCatFullPaths( getCompanyId(),
                                                                         m_ctrObject.getId(),
                                                                         getId(),
                                                                         CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db,
                                                                         path,
                                                                         newVersionId,nextVersionId );

                  GenCtgCfpCatFullPathsTable.insert( m_ctx, cfp );
              }
            }
        }

      m_ctx.getDBContext().commitBatch();

    }


    /**
     * inserts the system attributes, the spec mappings and the category attributes
     */
    private void insertAttributesToDB( int newVersionId, int nextVersionId )
        throws AustinException
    {

        //===============================
        // insert all the system attributes
        //================================
        m_ctx.getDBContext().useBatch();

        String key;
        ArrayList values;
        String value;
        for (Iterator i = getSysAttributes().keySet().iterator();
           i.hasNext();)
        {
           key = (String)i.next();

           values = (ArrayList)getSysAttributes().get(key);

           if (!key.equals(CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db) && (values != null))
           {

             for (int count = values.size(), j=0; j<count; j++)
             {
                 value = (String)values.get(j);

                 // add the attribute to the table.
                 GenCtgCsaCatSysAttr systemAttribute = new GenCtgCsaCatSysAttr( getCompanyId(),
                                                                                m_ctrObject.getId(),
                                                                                getId(),
                                                                                key,
                                                                                value,
                                                                                newVersionId,nextVersionId );


                 GenCtgCsaCatSysAttrTable.insert( m_ctx, systemAttribute );

                 /**
                  * add spec mappings
                  */
                 if (key.startsWith("spec_ctg_"))
                 {

                     // get the category mapping value & the spec id
                     int value_from_xp = StringUtils.checkInt( value, Integer.MIN_VALUE );
                     int item_spec_id = Checks.checkSpecId( key.substring( "spec_ctg_".length() ) );

                     // both must be valid else skip the mapping insert.
                     if( value_from_xp != Integer.MIN_VALUE && Checks.isSpecIdValid( item_spec_id ) )
                     {
                         GenCtgCsmCategorySpecMap specmap = new GenCtgCsmCategorySpecMap( getCompanyId(),
                                                                                          m_ctrObject.getId(),
                                                                                          getId(),
                                                                                          item_spec_id,
                                                                                          value_from_xp,
                                                                                          newVersionId,nextVersionId );
                         GenCtgCsmCategorySpecMapTable.insert( m_ctx, specmap );

                     }
                 }
             }
          }
        }
        m_ctx.getDBContext().commitBatch();


        m_ctx.getDBContext().useBatch();
        prepareEntryForSaveWithMultiValueInheritance();
        rebuildSaveOrdering();

        //===========================
        // insert all the category attributes
        //===========================
        for( Iterator iterator = getAttributeSet(NodeExistenceComparator.inst, true, false).iterator();
             iterator.hasNext(); )
        {
            EntryNode attributeEntryNode = (EntryNode)iterator.next();

            // we don't save removed nodes, inherited nodes or non-persisted nodes.
            if ((attributeEntryNode.getParentOrder()==-1) || attributeEntryNode.isValueInherited() ||
                    (attributeEntryNode.getNode().isNonPersisted()==true))
            {
                continue;
            }

            AttrValue attrVal = null;
            if( attributeEntryNode.hasLocalizedValue() )
            {
                attrVal = attributeEntryNode.getLocalizedValue();
            }

            //Insert data in GenCtgCabCategoryAttributesTable
            boolean insert = getContainer().isAttributeToBeProcessed(attributeEntryNode.getNode()) &&
                            (
                                (attributeEntryNode.getNode().getMaxOccurrence() > 1) ||
                                (!(attrVal == null) && !(attrVal.isNull()))
                            );

            if( insert )
            {

                GenCtgCabCategoryAttributes qryBean = new GenCtgCabCategoryAttributes( getContext().getCompanyId(),
                                                                                       getCategoryTreeId(),
                                                                                       getId(),
                                                                                       attributeEntryNode.getId(),
                                                                                       Checks.checkItemAttrValueNumeric( null ),
                                                                                       null,
                                                                                       null,
                                                                                       newVersionId,nextVersionId,
                                                                                       attributeEntryNode.getOrder(),
                                                                                       attributeEntryNode.getParentOrder() );

                if( attrVal != null )
                {
                    attrVal.populateCab( qryBean );

                }

                GenCtgCabCategoryAttributesTable.insert( getContext(), qryBean );

            }

        }



        m_ctx.getDBContext().commitBatch();

        rebuildOrdering();

    }


    private void updateCatCab( int oldVersionId, int newVersionId, boolean toUpdate )
        throws AustinException
    {
        // close the version of the category row
        QueryExec.updateCatNextVersion( m_ctx, oldVersionId, getCompanyId(), getId(), newVersionId );


        // close the version of the system attributes
        QueryExec.updateCsaNextVersion( m_ctx, oldVersionId, getCompanyId(), getId(), newVersionId );


        // close the version of the spec mappings
        QueryExec.updateCsmNextVersion( m_ctx, oldVersionId, getCompanyId(), getId(), newVersionId );


        ArrayList nodeIdList = null;
        if (toUpdate)
        {
          nodeIdList = new ArrayList();
          for (Iterator it = getAttributeSet(NodeExistenceComparator.inst, true, false).iterator();
                        it.hasNext();)
          {
            INode node = ((EntryNode)it.next()).getNode();

            if( node != null )
            {
              nodeIdList.add(node.getId() + "");
            }
          }
        }

        StringBuffer sql = new StringBuffer();

        sql.append( " UPDATE tctg_cab_category_attributes" ).
        append( "     SET cab_next_version_id = " ).append( oldVersionId ).
        append( "  WHERE cab_company_id = " ).append(getCompanyId()).
        append( "    AND cab_category_id = " ).append(getId()).
        append( "    AND cab_next_version_id = " ).append(newVersionId).
        append( (nodeIdList!=null) ? "   AND " + DelimitedStringTools.fixInStatementMaxExpression("cab_node_id in",
                                                                                                     nodeIdList,
                                                                                                     false):"");

        String statement = sql.toString();



        m_ctx.getDBContext().executeUpdate( statement );

    }



    private void updateCfp( int oldVersionId, int newVersionId )
        throws AustinException
    {
        // close the version of the full paths
        QueryExec.updateCfpNextVersion( m_ctx, oldVersionId, getCompanyId(), getId(), newVersionId );
    }



    /**
     * plvl is the parent id and clvl the child id; the row is valid from vstartId to vendId.
     */
    private void insertChi( int plvl,
                            int clvl,
                            int vstartId,
                            int vendId )
        throws AustinException
    {

        GenCtgChiCategoryHierarchy chi = new GenCtgChiCategoryHierarchy( getCompanyId(),
                                                                         getCategoryTreeId(),
                                                                         plvl,
                                                                         clvl,
                                                                         vstartId,
                                                                         vendId  );

        GenCtgChiCategoryHierarchyTable.insert( m_ctx, chi );

    }



    private void updateChi( int plvl,
                            int clvl,
                            int vstartId,
                            int vendId )
        throws AustinException
    {

        // close the version of the hierarchy row
        QueryExec.updateChiNextVersion( m_ctx, vstartId, getCompanyId(), plvl, clvl, vendId );

    }



    private void deleteChi( int plvl,
                            int clvl,
                            int vstartId )
        throws AustinException
    {
        // delete the chi for the hierarchy version
        GenCtgChiCategoryHierarchyTable.delByParentChild( m_ctx,
                                                          getCompanyId(),
                                                          getCategoryTreeId(),
                                                          plvl,
                                                          clvl,
                                                          vstartId,
                                                          999999999 );

    }



    private boolean isCategoryMarked( int id)
    {
        return m_ctrObject.isCategoryToCommit( id );
    }



    private void markParentsChanged()
    {
        // Changing a parent needs the path lock, because the full paths of this category depend on
        // its parents.
        m_ctrObject.addToCategoriesToCommit( this );
        m_needsPathLock = true;
        m_parents_changed = true;
    }

    private void markForInsert()
    {
        // add to the list of categories being updated in the tree
        m_ctrObject.addToCategoriesToCommit( this );
        m_inserted = true;
    }



    /**
     * check to see if we need to apply updates or get out of here.
     */
    protected boolean continueWithAttributeUpdate( int nodeId,
                                                   int order,
                                                   int parentOrder,
                                                   AttrValue attrValue )
        throws AustinException
    {
        AttrValue currentValue = getAttributeValue( nodeId, order );

        // An update goes ahead when the value differs from the current one, or when a value is set
        // where there was none. Null replacing null is skipped.
        boolean proceed = ( (currentValue != null && !currentValue.equals(attrValue)) ||
                            (currentValue == null && attrValue != null) );


        return proceed;
    }

    protected boolean continueWithAttributeUpdate( String path,
                                                   AttrValue attrValue )
        throws AustinException
    {
        AttrValue currentValue = getAttributeValueUsingPath( path );

        boolean proceed = ( (currentValue != null && !currentValue.equals(attrValue)) ||
                            (currentValue == null && attrValue != null) );


        return proceed;
    }



    public void markForAttribUpdate()
    {
        logger.debug("markForAttribUpdate() for cat_id=" + getId());

        m_ctrObject.addToCategoriesToCommit( this );
        m_needsCatLock = true;
        m_attribUpdated = true;
    }



    public void markForPathUpdate( boolean markDescendents )
    {
        logger.debug("markForPathUpdate() for cat_id=" + getId());

        m_ctrObject.addToCategoriesToCommit( this );

        // the paths of the descendants are always locked as well
        m_lockChildren = true;
        m_needsPathLock = true;

        m_pathUpdated = true;
    }



    /**
     * mark for delete
     */
    private void markForDelete()
    {
        // add to the list of categories being updated in the tree
        m_ctrObject.addToCategoriesToCommit( this );

        m_needsPathLock = true;
        m_deleted = true;
    }



    /**
     * gives the category a new id, marks it for insert and hooks it up to its parents.
     */
    public void setIdForClone()
        throws AustinException
    {

        MultiTypeList lclParIds = new MultiTypeList();

        // This collects this category's own id when a hierarchy row names it as child. Matching
        // rows are then taken out of m_db_parents before the parents are re-linked.
        for (int i = 0; i < m_db_parents.size(); i++)
        {
            if (((GenCtgChiCategoryHierarchy)m_db_parents.get(i)).getChildId() == getId())
            {
                lclParIds.add( new Integer( getId() ) );
            }
        }


        // remove from the categories to commit.
        m_ctrObject.removeFromCategoriesToCommit( this );


        // we need to get a new Id since were saving it.
        int catId = GenCtgCatCategoryTable.getSequence( m_ctx );
        m_dbEntry.setId( catId );
        markForInsert();


        // add this category as a child of each of its parents.
        for( int i = 0; i < m_db_parents.size(); i++ )
        {
                GenCtgChiCategoryHierarchy parent = (GenCtgChiCategoryHierarchy)m_db_parents.get(i);

                // After removing by index, the index is stepped back so the element that shifts
                // into slot i is not skipped.
                if( lclParIds.containsInt( parent.getChildId() ) )
                {
                    m_db_parents.remove( i );
                    i--;
                }

                // If the parent is marked for a commit then use that copy
                // instead of the one in the cache.
                if( isCategoryMarked( parent.getParentId() ) )
                {
                    Category cat = (Category)m_ctrObject.getFromCategoriesToCommit( parent.getParentId() );
                    cat.addChild( this );
                }
                else
                {
                    ICategory cat = m_ctrObject.getCategory( parent.getParentId() );
                    cat.addChild( this );
                }

        }
    }



    /**
     *  add a level to the category.
     */
    private void addLevel( int lvl )
    {
        // add the level to the system attribute record.
        addToSysAttributeValues( CategoryAttributeEnum.LEVEL_ENUM.db,lvl + "" );
    }



    /**
     * calculate and set the full paths (and optionally the levels) of this category
     * and of all its descendants.
     */
    private void calculateAndSetPaths( boolean setrecords )
        throws AustinException
    {
        m_ctx.getPerfLog().beginIteration( "Category::calculateAndSetPaths()" );


        // Paths cannot be built until the tree has a root, so this returns early; that early
        // return also skips endIteration.
        if( m_ctrObject.getRootCategory() == null )
        {
            return;
        }


        // delete the attributes from the system attributes object
        deleteSysAttribute( CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db );
        if( setrecords ) deleteSysAttribute( CategoryAttributeEnum.LEVEL_ENUM.db );


        // get all the parent paths.  this creates multiple path records for a child.
        ArrayList pathList = new ArrayList();
        ArrayList parentPaths = getParentPaths();
        String fullPath;
        for( int ipps = 0, count = parentPaths.size(); ipps < count; ipps++ )
        {
            // join the parent path with the path attribute value of this category
            fullPath = (String)parentPaths.get( ipps ) + "\uf8ff" + getPathAttributeValue();
            pathList.add( fullPath );

            // now set the levels for this category.
            if( setrecords ) addLevel( StringUtils.countOccurences( fullPath,"\uf8ff" ) );
        }


        // handle the no-parent case.
        if( pathList.size() == 0 )
        {
            pathList.add( getPathAttributeValue() );
            addLevel(0);
        }



        // set paths.
        setSysAttributeValues( CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db,pathList );



        // now do for all the children.
        for( Iterator ichildren = getChildren().values().iterator(); ichildren.hasNext(); )
        {
            ((Category)ichildren.next()).calculateAndSetPaths( setrecords );
        }


        m_ctx.getPerfLog().endIteration( "Category::calculateAndSetPaths()" );


    }


    /**
     * returns the reason why this category can't be deleted, or null if it can.
     */
    public String checkCanDelete()
    {

        /*
         * root cannot be deleted
         */
        if( isRoot() )
        {
            return m_ctx.getMessage(ResourceList.CATEGORY_INFO_CANNOT_DELETE_ROOT_NODE).toString();

        }

        /*
         * a category with children can't be deleted.
         */
        if( m_db_children.size() > 0 )
        {
            return m_ctx.getMessage(ResourceList.CATEGORY_INFO_CANNOT_DELETE_HIERARCHY_HAVING_CHILD_NODE).toString( new String[]{ getDisplayValueForLocale() });

        }

        /*
         * If there are child users in an organizations hierarchy
         */
        if ( isOrgCategory() )
        {
            if ( hasChildUsers() )
            {
              return m_ctx.getMessage(ResourceList.CATEGORY_INFO_CANNOT_DELETE_ORG_HAVING_CHILD_USERS).toString( new String[]{ getDisplayValueForLocale() });

            }
        }

        DbEntryToEntryMap[] maps = GenCtgIcmItemCategoryMapTable.getByCategoryVersion( m_ctx,
                                                                                       getCompanyId(),
                                                                                       getId(),
                                                                                       999999999, 999999999 );

        if (maps.length > 0)
        {
          String catalogNames = "";
          Set added = new HashSet();

          DbContainer catalog;
          for ( int i=0, count=maps.length; i < count; i++ )
          {
            catalog = GenCtgCtgCatalogTable.getById( m_ctx,
                                             this.getCompanyId(),
                                             maps[i].getSrcContainerId() );

            if (catalog != null)
            {
              // Each catalog is named only once, but the count in the message is the total number
              // of item mappings.
              if ( !added.contains( new Integer(catalog.getId()) ) )
              {
                added.add( new Integer(catalog.getId()) );
                catalogNames = catalogNames + "[" +
                               catalog.getName() + "] ";
              }
            }
          }

          return m_ctx.getMessage(ResourceList.CATALOG_ERROR_CATEGORY_HAS_ITEMS_IN_IT,
                                  new Object [] { maps.length+"",catalogNames});

        }

        /*
         * Check for collab Areas and any checked out objects under this cat tree
         */
        String colInfoStr = getColAreaInfoString();
        if( colInfoStr != null && !"".equals(colInfoStr) )
        {
            return m_ctx.getMessage(ResourceList.CATEGORY_INFO_CANNOT_DELETE_HIERARCHY_CHECKED).toString( new String[]{ getDisplayValueForLocale()});
        }

        /*
         * check to see if the category is a parent in a collaboration area
         */
        int collabAreaId= QueryExec.isCategoryAParentInACollabArea( m_ctx,
                                                           getId(),
                                                           999999999,
                                                           getCategoryTreeId(),
                                                           999999999 );


        if( collabAreaId > 0 )
        {
            return m_ctx.getMessage(ResourceList.CATEGORY_INFO_CANNOT_DELETE_HIERARCHY_SOME_CHECKED).toString( new String[]{ getDisplayValueForLocale(), String.valueOf(collabAreaId) } );
        }

        return null;
    }

    public void delete()
        throws AustinException
    {
        String result = checkCanDelete();
        if( result != null )
        {
            throw new AustinException( result );
        }

        // detach from all the parents.
        Object[] parents = getParents().values().toArray();

        for (int i = 0, count = parents.length; i < count; i++)
        {
          ( (Category)parents[ i ] ).removeChild( this,true );
        }

        markForDelete();
    }



    /**
     * add a parent.
     */
    private void addParent( ICategory parent )
    {

        if( m_addedParents == null )
        {
            m_addedParents = new HashSet();
        }

        // if this parent was previously removed then just remove it from removed list
        // otherwise, force a parent update as this parent was newly added.
        if( m_removedParents != null && m_removedParents.contains(parent) )
        {
            m_removedParents.remove( parent );
        }
        else
        {
            m_addedParents.add( parent );
            markParentsChanged();
        }

        // Both the attribute flag and the path flag are set, since a new parent changes the levels
        // and the full paths.
        markForAttribUpdate();
        markForPathUpdate( false );
    }



    /**
     *
     * add a child to the tree node.
     */
    public void addChild( ICategory child )
        throws AustinException
    {
      addChild( child, true );
    }



    /**
     *
     * add a child to the tree node.
     */
    public void addChild( ICategory _child,
                          boolean copySpecs )
        throws AustinException
    {
        m_ctx.getPerfLog().beginIteration( "Category::addChild()" );

        Category child = (Category)_child;

        // the child may be neither this category nor one of its ancestors, to avoid cycles.
        if( !child.hasDescendant( getId() ) && child.getId() != getId() )
        {
            checkChildInSameCategoryTree( child );
        }
        else
        {
            throw new AustinException( "can't add category into itself or one of its anscestors." );
        }


        // don't add an existing relationship twice.
        MultiTypeList child_ids = getChildrenIds();
        // An existing parent-child link is not added twice. The second condition tests whether
        // this category lists its own id among its parents.
        if( !child_ids.contains( new Integer( child.getId() ) ) &&
            !getParentIds().contains( new Integer( getId() ) ) )

        {
          child.addParent( this );


          // add the hierarchy both to children and parents for calculating the path below
          m_db_children.add( new GenCtgChiCategoryHierarchy( getCompanyId(),
                                                             getCategoryTreeId(),
                                                             getId(),
                                                             child.getId(),
                                                             getVersionId(),getVersionId() ) );

          child.m_db_parents.add( new GenCtgChiCategoryHierarchy( getCompanyId(),
                                                                  getCategoryTreeId(),
                                                                  getId(),
                                                                  child.getId(),
                                                                  getVersionId(), getVersionId()) );


          // With copySpecs, the child inherits each of this category's item specs, together with
          // its spec_ctg_ catalog mapping.
          if( copySpecs )
          {
              // push the current category's item specs down to the newly added child.
              ArrayList itemSpecs = getItemSpecs();
              ISpec itemSpec;
              for( int iis = 0, countis = itemSpecs.size(); iis < countis; iis++ )
              {
                  itemSpec = (ISpec)itemSpecs.get( iis );
                  String key = "spec_ctg_" + itemSpec.getId();
                  ArrayList allowedCtgsForItemSpec = getSysAttributeValues( key );

                  child.addItemSpec( itemSpec, allowedCtgsForItemSpec );
              }
          }

          child.calculateAndSetPaths( true );


          // remember this category as a new parent of the child.
          child.trackNewParent( this );

        }

        m_ctx.getPerfLog().endIteration( "Category::addChild()" );
    }



    /**
     * remove a parent.
     */
    private void removeParent(Category parent,
                              boolean allowOrphans)
        throws AustinException
    {
        // Without allowOrphans, a category cannot lose its last parent.
        if ((!allowOrphans) && (m_db_parents.size()==1))
        {
          throw new AustinException( m_ctx.getMessage( ResourceList.CATALOG_ERROR_ORPHAN_CATEGORIES_NOT_SUPPORTED,
                                                       null ) );
        }

        if( m_removedParents == null )
        {
            m_removedParents = new HashSet();
        }

        // if parent was previously added in the same iteration, remove from the added list
        // instead of adding to the removed list.
        if( m_addedParents != null && m_addedParents.contains(parent) )
        {
            m_addedParents.remove( parent );
        }
        else
        {
            m_removedParents.add( parent );
            markParentsChanged();
        }


        // The in-memory parent row and the paths are updated only when orphans are not allowed.
        // With allowOrphans (the delete path), m_db_parents is left as it was.
        if (allowOrphans == false)
        {
          int delete_parent_index = -1;
          for( int i = 0, count = m_db_parents.size(); i < count; i++ )
          {
              if (((GenCtgChiCategoryHierarchy)m_db_parents.get(i)).getParentId() == parent.getId())
              {
                  delete_parent_index = i;
              }
          }
          // If no row matches, the index stays -1 and remove throws IndexOutOfBoundsException.
          m_db_parents.remove( delete_parent_index );

          markForAttribUpdate();
          markForPathUpdate( false );
          calculateAndSetPaths( true );
        }

        // keep track of the parent we removed
        trackOldParent( parent );
    }

    /**
     * Calls the removeChild method corresponding to
     * <code>ICategoryTree</code> interface.
     * This overcomes the parameterized version of removeChild defined
     * as per <code>ICategory</code> interface.
     *
     *
     * @param child ICategory
     * @throws AustinException
     */
    public void removeChild(ICategory child)
        throws AustinException
    {
        removeChild(  (Category) child, false  );
    }

    /**
     *
     * remove the current category as parent of the child and remove the child from
     * this category's child list.
     */
    public void removeChild( Category child,
                             boolean allowOrphans )
        throws AustinException
    {


        // the categories must belong to the same tree.
        checkChildInSameCategoryTree( child );

        child.removeParent( this, allowOrphans );

        // The child row is removed from this side only when it is present; if several rows match,
        // the last one is removed.
        if (getChildrenIds().contains( new Integer( child.getId() ) ))
        {
          // remove from the current category.
          int delete_child_index = -1;
          for (int i=0, count=m_db_children.size(); i < count; i++ )
          {
            if ( ( (GenCtgChiCategoryHierarchy)m_db_children.get(i)).getChildId() == child.getId() )
            {
              delete_child_index = i;
            }
          }
          m_db_children.remove( delete_child_index );
        }
    }



   /**
    * get the specs defining category specific attributes
    */
   public ArrayList getSecondarySpecsDefiningMyAttrs()
      throws AustinException
   {
     // If we do not yet have the specs build them
     if( m_categorySpecs == null )
     {
       m_categorySpecs = m_ctx.getCatalogMgr().bulkGetSpecs( getSecondarySpecIdsDefiningMyAttrs().toArrayInt(), getVersionId() );
     }

     return m_categorySpecs;

   }



   /**
    * get the category spec ids.
    */
   public MultiTypeList getSecondarySpecIdsDefiningMyAttrs()
   {
     MultiTypeList specIds = new MultiTypeList();



     String value = null;
     int specId = -1;


     ArrayList specids_available = getSysAttributeValues( CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db );
     for( int i = 0; i < specids_available.size(); i++ )
     {
         value = (String)specids_available.get( i );

         specId = Checks.checkSpecId( value );

         // if the spec id was good, add it to the list.
         if( Checks.isSpecIdValid( specId ) )
         {
             specIds.addInt( specId );
         }
     }

     return specIds;
   }



   /**
    * add a spec defining category specific attributes
    */
    public void addSecondarySpecDefiningMyAttr(ISpec spec)
        throws AustinException
    {
      addSecondarySpecDefiningMyAttr( spec, true );
    }



    /**
    * add a spec defining category specific attributes
    */
    public void addSecondarySpecDefiningMyAttr( ISpec spec,
                                                boolean addNode )
        throws AustinException
    {
        // check if the spec with the same id is already here
        if( !getSecondarySpecIdsDefiningMyAttrs().containsInt( spec.getId() ) )
        {
            // add the spec id
            String key = CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db;
            String value = spec.getId() + "";
            this.addToSysAttributeValues( key, value );


            // lets go ahead and add the spec subtree at this time.
            if (addNode)
            {
              addEntryNodeSubtreeForSpec( spec );
            }



            // add to the internal array list as well.
            if( m_categorySpecs != null )
            {
                m_categorySpecs.add( spec );
            }
        }

    }



    /**
    * add a spec defining category specific attributes by id
    */
     public void addSecondarySpecDefiningMyAttrById( int spec_id )
         throws AustinException
     {
       addSecondarySpecDefiningMyAttrById( spec_id, true );
     }



    /**
    * add a spec defining category specific attributes by id
    */
    public void addSecondarySpecDefiningMyAttrById( int spec_id,
                                                    boolean addNode )
        throws AustinException
    {
        ISpec spec = m_ctx.getCatalogMgr().getSpecByIdVersion( spec_id,getVersionId() );

        addSecondarySpecDefiningMyAttr( spec, addNode );
    }



    /**
    * remove a spec defining category specific attributes
    */
    public void removeSecondarySpecDefiningMyAttrs( ISpec spec )
        throws AustinException
    {
        removeSecondarySpecDefiningMyAttrsById( spec.getId() );
    }



    /**
    * remove a spec defining category specific attributes by id
    */
    public void removeSecondarySpecDefiningMyAttrsById( int spec_id )
         throws AustinException
    {
        String key = CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db;



        // get the spec id array.
        ArrayList specOwnedArr = getSysAttributeValues( key );

        // remove spec
         if( specOwnedArr != null && specOwnedArr.contains(spec_id + "") )
         {
             // flag as update because were removing a secondary spec.
             markForAttribUpdate();

             // compare the parsed spec ids.
             for( int i = specOwnedArr.size() - 1; i >= 0; i-- )
             {
                 int itemSpecId = Checks.checkSpecId( (String)specOwnedArr.get( i ) );
                 if( spec_id == itemSpecId )
                 {
                     specOwnedArr.remove( i );
                 }
             }



             // remove from the internal array list as well.
             if( m_categorySpecs != null )
             {
                 for( int i = m_categorySpecs.size() - 1; i >= 0; i-- )
                 {
                     int tspecId = ((ISpec)m_categorySpecs.get( i )).getId();
                     if( spec_id == tspecId )
                     {
                         m_categorySpecs.remove( i );
                     }
                 }
             }


             // remove the attribute nodes of this spec.
             removeEntryNodeSubtreeForSpec( spec_id );
         }

    }

    /**
     * add a item spec to the category, and map the item spec to some category ids
     * item specs are maped to category ids to override inheritance feature of the categories.
     */
    public void addItemSpec( ISpec spec,
                             ArrayList ctgids_to_be_mapped )
        throws AustinException
    {
        // m_itemSpecs is an in-memory atribute.
        if (m_itemSpecs != null)
        {
          // The cached spec list is only extended while it is loaded. Otherwise it is built from
          // the system attributes on next use.
          if ( !getItemSpecIds().containsInt( spec.getId() ) )
          {
            // add to the internal array list as well.
            m_itemSpecs.add( spec );
          }
        }
        addItemSpecById( spec.getId(), ctgids_to_be_mapped );

    }



    /**
     * add a item spec to the category, and map the item spec to some category ids
     * item specs are maped to category ids to override inheritance feature of the categories.
     */
    public void addItemSpecById( int spec_id, ArrayList ctgids_to_be_mapped )
        throws AustinException
    {
        // check if the item spec with the same id is already here
        if( !getItemSpecIds().containsInt( spec_id ) )
        {
          // add the item spec id and value
          String key = CategoryAttributeEnum.ITEM_SPEC_ID_ENUM.db;
          String value = spec_id + "";
          this.addToSysAttributeValues( key, value );
        }

        // add the mapping in the sys attr: key = "spec_ctg_xxx", where xxx = spec id
        if( ctgids_to_be_mapped != null && ctgids_to_be_mapped.size() > 0 )
        {
            setSysAttributeValues( "spec_ctg_" + spec_id, ctgids_to_be_mapped );
        }
        else
        {
            // -3 maps the item spec to all catalogs.
            setSysAttributeValue( "spec_ctg_" + spec_id, "-3" );
        }

    }



    /**
     * remove a item spec from the category.
     */
    public void removeItemSpec( ISpec spec )
        throws AustinException
    {
      removeItemSpecById(spec.getId());
      // if specs were marked to be pushed also remove from list
      m_itemSpecIdsToPushToCousins.remove( spec.getId() + "" );
    }



    /**
     * Remove a item spec from the category.
     *
     * @param spec_id the id of the item spec
     * @throws AustinException Austin exception
     */
    public void removeItemSpecById( int spec_id )
        throws AustinException
    {

        String key = CategoryAttributeEnum.ITEM_SPEC_ID_ENUM.db;


        // get the item spec id array.
        ArrayList itemSpecArr = getSysAttributeValues( key );
        // remove spec
        if( itemSpecArr != null && itemSpecArr.contains(spec_id + "") )
        {


            // cat is being updated since were removing an item spec.
            markForAttribUpdate();


            // compare the parsed spec ids.
            for( int i = itemSpecArr.size() - 1; i >= 0; i-- )
            {
                int itemSpecId = Checks.checkSpecId( (String)itemSpecArr.get( i ) );
                if( spec_id == itemSpecId )
                {
                    itemSpecArr.remove( i );
                }

            }



            // update internal object if it is being maintain.
            if( m_itemSpecs != null )
            {

                // Look for spec
                for( int i = m_itemSpecs.size() - 1; i >= 0; i-- )
                {
                    int tspecId = ((ISpec)m_itemSpecs.get( i )).getId();
                    if( spec_id == tspecId )
                    {
                        m_itemSpecs.remove( i );
                    }

                }

            }



            // and remove the mapping in the sys  attr, key = "spec_ctg_xxx", where xxx = spec id
            deleteSysAttribute( "spec_ctg_" + spec_id );
        }

    }



    public EntryNode addEntryNode( EntryNode parentNode,
                                   INode node,
                                   boolean initializeSubtree )
        throws AustinException
    {
        markForAttribUpdate();
        return super.addEntryNode( parentNode, node, initializeSubtree );
    }



    public void setUseOverridenFlag( EntryNode node,
                                     boolean useOverridenFlag )
    {
        markForAttribUpdate();
        super.setUseOverridenFlag( node, useOverridenFlag );
    }



    protected void prepareForAttributeUpdate( int nodeId,
                                              int order,
                                              int parentOrder,
                                              AttrValue attrValue )
        throws AustinException
    {
        _categoryPrepareForAttributeUpdate( getNode( nodeId ), attrValue );
    }




    /**
    * marks the category for update; recalculates the paths if the path attribute
    * changes and updates the primary key if the primary key attribute changes.
    */
    private void _categoryPrepareForAttributeUpdate( INode node,
                                                     Object value )
        throws AustinException
    {

        markForAttribUpdate();


        // check to see if the Node getting updated is the pathAttribute Node
        final INode pathAttribNode = getCategoryTree().getPathAttribute();


        // A change to the path attribute recalculates the full paths of this category and its
        // descendants. Levels are kept.
        if( node != null && pathAttribNode != null &&
            pathAttribNode.getPath().equals(node.getPath()) )
        {
            markForPathUpdate( true );

            calculateAndSetPaths( false );
        }


        // make sure we'll always update the primary key
        final INode primaryKeyNode = getCategoryTree().getSpec().getPrimaryKeyNode();
        // The primary key column follows the primary key node. A null value stores an empty
        // string.
        if( node != null && primaryKeyNode.getId() == node.getId() )
        {
            m_dbEntry.setPrimaryKey( value != null ? value.toString() : "" );
        }

    }



    protected void prepareForAttributeUpdate( String path, AttrValue value )
        throws AustinException
    {
        _categoryPrepareForAttributeUpdate( getNode( path ), value );
    }



    protected void prepareForAttributeUpdate( String path, String value )
        throws AustinException
    {
        _categoryPrepareForAttributeUpdate( getNode( path ), value );
    }



    public void deleteAttributeValue( int node_id, int order )
        throws AustinException
    {
        markForAttribUpdate();
        super.deleteAttributeValue( node_id, order );
    }



    public void deleteAttributeValueUsingPath( String path )
        throws AustinException
    {
        markForAttribUpdate();

        super.deleteAttributeValueUsingPath( path );
    }



    private void markForAppropriateUpdateForSysAttrib( String key )
    {
        // Full-path changes count as path updates and take path locks. Every other system
        // attribute counts as an attribute update.
        if( key.equals( CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db ) )
        {
            markForPathUpdate( true );
        }
        else
        {
            markForAttribUpdate();
        }
    }




    public void setSysAttributeValue( String key, String value )
    {
        markForAppropriateUpdateForSysAttrib( key );

        ArrayList values = new ArrayList();


        values.add( value );
        setSysAttributeValuesNoUpdate( key,values );
    }



    public void setSysAttributeValues( String key,
                                       ArrayList values )
    {

        markForAppropriateUpdateForSysAttrib( key );
        // set
        setSysAttributeValuesNoUpdate( key,values );
    }



    public void addToSysAttributeValues( String key,
                                         String value )
    {

        markForAppropriateUpdateForSysAttrib( key );
        addToSysAttributeValuesNoUpdate( key,value );
    }



    public void deleteSysAttribute(String key)
    {
        markForAppropriateUpdateForSysAttrib( key );
        getSysAttributes().remove( key );
    }



    /**
     *
     * sets system attribute values without marking the category for update.
     */
    private void setSysAttributeValuesNoUpdate( String key,
                                                ArrayList values )
    {
        getSysAttributes().put( key, values );
    }



    private void addToSysAttributeValuesNoUpdate( String key,
                                                  String value )
    {
        ArrayList values = (ArrayList)getSysAttributes().get(key);

        if( values == null )
        {
            values = new ArrayList();
        }


        // Duplicate values are ignored, so the list behaves like an ordered set.
        if( !values.contains( value ) )
        {
            values.add( value );
            getSysAttributes().put( key, values );
        }
    }



    private HashMap getSysAttributes()
    {
        if (m_hmSysAttrib == null)
        {
          // System attributes like spec ids, categories mapped to categories.
          m_hmSysAttrib = new HashMap();
        }
        return m_hmSysAttrib;
    }




    /*
     * get the system attribute as a String
     */
    public String getSysAttributeValue( String key )
    {
        ArrayList attrvalues = (ArrayList)getSysAttributes().get(key);
        if( attrvalues != null && attrvalues.size() > 0 )
        {
            return (String)attrvalues.get( 0 );
        }

        return null;
    }



    /*
     * get the system attribute as a list of Strings
     */
    public ArrayList getSysAttributeValues( String key )
    {
        // This returns a new empty list when the key is absent, so callers never get null.
        // Appending to that list does not store anything.
        ArrayList attrvalues = (ArrayList)getSysAttributes().get(key);

        if( attrvalues == null )
        {
            attrvalues = new ArrayList();
        }

        return attrvalues;
    }



    /**
     * get all the attribute paths of this category
     */
    public ArrayList getOrderedAttributePathList()
        throws AustinException
    {
        ArrayList attributePath = new ArrayList();
        ArrayList specList = getSpecsDefiningMyAttrs();

        for( int ispec = 0, count = specList.size(); ispec < count; ispec++ )
        {
            ArrayList specattribs = ( (ISpec)specList.get( ispec ) ).getOrderedAttributePathList();
            attributePath.addAll( specattribs );
         }
        return attributePath;
    }



    public ArrayList getOrderedAttributeList()
        throws AustinException
    {
        ArrayList attributeArray = new ArrayList();
        ArrayList specList = getSpecsDefiningMyAttrs();

        for( int ispec = 0, count = specList.size(); ispec < count; ispec++ )
        {
            attributeArray.addAll( ((ISpec)specList.get( ispec )).getOrderedAttributeList() );
        }
        return attributeArray;
    }



    public ArrayList getOrderedAttributeNodeList()
        throws AustinException
    {
        ArrayList attributeArray = new ArrayList();
        ArrayList specList = getSpecsDefiningMyAttrs();
        for( int ispec = 0, count = specList.size(); ispec < count; ispec++ )
        {
            attributeArray.addAll( ((ISpec)specList.get( ispec )).getOrderedAttributeNodeList() );
        }
        return attributeArray;
    }



    /**
     * get the full paths of all the parents
     */
    private ArrayList getParentPaths()
        throws AustinException
    {

        // get the parent path
        ArrayList parentpaths = new ArrayList();


        // parent ids that need path lookup.
        MultiTypeList parentIdsToLookup = new MultiTypeList();
        for( int i = 0, count = m_db_parents.size(); i < count; i++ )
        {

            // get each parent
            GenCtgChiCategoryHierarchy parentNode = (GenCtgChiCategoryHierarchy)m_db_parents.get(i);

            // parents about to be committed have their paths in memory.
            if( isCategoryMarked( parentNode.getParentId() ) )
            {
                parentpaths.addAll( ((Category)m_ctrObject.getFromCategoriesToCommit( parentNode.getParentId() ) ).getPaths() );
            }
            else
            {
                // add to list.
                parentIdsToLookup.addInt( parentNode.getParentId() );
            }
        }

        // parent paths.
        parentpaths.addAll( getFullPaths( m_ctx,getVersionId(),parentIdsToLookup,"\uf8ff" ,true));

        return parentpaths;
    }



    /**
     * get the full paths of this category
     */
    protected ArrayList getPaths()
    {
        return getSysAttributeValues( CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db );
    }



   /**
   * get all the full paths of the given categories from the database.
   */
  public static ArrayList getFullPaths( AustinContext ctx,
                                        int version,
                                        MultiTypeList parentIds,
                                        String parsingSymbol,
                                        boolean withRootName )
      throws AustinException
  {


    ArrayList fullpaths = new ArrayList();
    // An empty id list returns an empty result without building a SQL IN clause, which would
    // otherwise be empty.
    if( parentIds.size() <= 0 )
    {
      return fullpaths;
    }


    String temp = SQLCommonConst.getSelectFullPathStr(
                      DelimitedStringTools.arrayListToDelim(parentIds, ","),
                      version,
                      ctx.getCompanyId(),
                      CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db );

    String[][] paths = ctx.getDBContext().executeQuery( temp );


    for (int k = 0; k < paths.length; k++)
    {
      if (withRootName)
      {
        fullpaths.add( StringUtils.replaceString( paths[ k ][0], "\uf8ff", parsingSymbol ) );
      }
      else
      {
        fullpaths.add( StringUtils.replaceString( StringUtils.getRidOfRootNameInPath( paths[ k ][0], "\uf8ff" ),"\uf8ff",parsingSymbol ) );
      }
    }



    return fullpaths;
  }





  public static HashMap getFullPathsAndCategoryTreeIdMap(
                                        AustinContext ctx,
                                        int version,
                                        MultiTypeList categoryIds,
                                        HashMap categoryTreeIdMap,
                                        String parsingSymbol,
                                        boolean withRootName )
      throws AustinException
  {


      HashMap fullPathMap = new HashMap();
      if( categoryIds.size() <= 0 )
      {
          return fullPathMap;
      }


      StringBuffer query = new StringBuffer()
          .append( " SELECT cfp_full_path, cfp_cat_tree_id, cfp_category_id " )
          .append( " FROM tctg_cfp_cat_full_paths " )
          .append( " WHERE cfp_category_id in  ( " )
          .append(DelimitedStringTools.arrayListToDelim( categoryIds, "," )).append( " ) " )
          .append( " AND cfp_next_version_id >= " ).append( version )
          .append( " AND cfp_version_id <= " ).append( version )
          .append( " AND cfp_company_id = " ).append( ctx.getCompanyId() )
          .append( " AND cfp_full_path_type = " )
          .append( "'" + CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db + "'" );

      String[][] paths = ctx.getDBContext().executeQuery( query.toString() );


      for (int k = 0; k < paths.length; k++)
      {
          String fullpath = null;
          if( withRootName )
          {
              fullpath = StringUtils.replaceString( paths[ k ][0], "\uf8ff", parsingSymbol );
          }
          else
          {
              fullpath = StringUtils.replaceString( StringUtils.getRidOfRootNameInPath( paths[ k ][0], "\uf8ff" ), "\uf8ff", parsingSymbol );
          }
          String returnedCatIdStr = paths[k][2];
          String returnedCatTreeId = paths[k][1];

          List fullpaths = (List)fullPathMap.get(returnedCatIdStr);
          if (fullpaths==null)
          {
            fullpaths = new ArrayList();
            fullPathMap.put( returnedCatIdStr, fullpaths );
          }
          fullpaths.add(fullpath);
          categoryTreeIdMap.put(returnedCatIdStr,returnedCatTreeId);


      }

      return fullPathMap;
  }



  /**
   * get all the paths attribute value associated with the given category
   * the delimeter to delimit the path is \uf8ff
   */
  public ArrayList getFullPaths( String parsingSymbol,
                                 boolean withRootName )
      throws AustinException
  {
      ArrayList fullpaths = new ArrayList();

      // get the paths of the category
      ArrayList categorypaths = getSysAttributeValues( CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db );


      // replace the delimiter of each path with the parsing symbol
      for( int i = 0; i < categorypaths.size(); i++ )
      {
          if( withRootName )
          {
              fullpaths.add( StringUtils.replaceString( (String)categorypaths.get( i ),"\uf8ff",parsingSymbol ) );
          }
          else
          {
              fullpaths.add( StringUtils.replaceString( StringUtils.getRidOfRootNameInPath( (String)categorypaths.get( i ),
                                                                                  "\uf8ff" ),
                                                        "\uf8ff", parsingSymbol) );
          }
      }


      return fullpaths;
  }

  /**
   * Gets the list of all full paths and their corresponding displayed paths sorted by the displayed full path text
   *
   * @param startDelimiter The delimiter before the display value.
   * @param pathDisplayDelimiter The delimiter in between path and display value.
   * @param endDelimiter The delimiter after the display value
   *
   * @return A List with each element containing an array of [ raw full path, display full path ]
   *
   * @exception AustinException Austin exception
   */
  public List getFullDisplayPathsAndRawPathsSorted( String startDelimiter,
                                                    String pathDisplayDelimiter,
                                                    String endDelimiter)
    throws AustinException
  {
    Collection parentIds;
    // If this is a new category then return the parent category(s) path(s).
    if (!isNewCategory())
    {
      parentIds = new ArrayList(1);
      parentIds.add(getId()+"");
    }
    else
    {
      parentIds = getParentIds();
    }


    List indexedPaths =
      getCategoryTree().getDisplayPathsForCategories( parentIds,
                                                      getVersionId(),
                                                      startDelimiter,
                                                      pathDisplayDelimiter,
                                                      endDelimiter );
    return indexedPaths;

  }


  /**
   * Gets the list of all full parent paths and their corresponding displayed paths sorted by the displayed full path text
   *
   * @param startDelimiter The delimiter before the display value.
   * @param pathDisplayDelimiter The delimiter in between path and display value.
   * @param endDelimiter The delimiter after the display value
   *
   * @return A List with each element containing an array of [ raw full parent path, display full parent path ]
   *
   * @exception AustinException Austin exception
   */
  public List getFullParentDisplayPathsAndRawPathsSorted( String startDelimiter,
                                                          String pathDisplayDelimiter,
                                                          String endDelimiter)
    throws AustinException
  {
    MultiTypeList parentIdsMutlitype = getParentIds();
    List parentCategoryIds = parentIdsMutlitype;

    List indexedPaths =
      getCategoryTree().getDisplayPathsForCategories( parentCategoryIds,
                                                      getVersionId(),
                                                      startDelimiter,
                                                      pathDisplayDelimiter,
                                                      endDelimiter );

    return indexedPaths;
  }



   /**
    * Get all the levels of the category
    */
   public ArrayList getLevels()
   {
       return getSysAttributeValues( CategoryAttributeEnum.LEVEL_ENUM.db );
   }



    public ScriptContextEnum getScriptContextType()
    {
        return ScriptContextEnum.CURRENT_CATEGORY_ENUM;
    }



    public ArrayList getSpecsDefiningMyAttrs()
        throws AustinException
    {
        ArrayList allSpecs = new ArrayList();

        // the spec of the category tree
        allSpecs.add( getCategoryTree().getSpec() );

        // append the secondary specs
        allSpecs.addAll( getSecondarySpecsDefiningMyAttrs() );

        return allSpecs;
    }



    public int getCategoryTreeId()
    {
      return m_ctrObject.getId();
    }



    public ICategoryTree getCategoryTree()
    {
        return m_ctrObject;
    }

    public String getCollabInfo()
    {
        return m_dbEntry.getCollabInfo();
    }

    public String getName()
    {
        try
        {
            if( null != getPrimaryKeyValue() )
            {
                return getPrimaryKeyValue().getValue() + "";
            }
            else
            {
                return m_dbEntry.getPrimaryKey();
            }
        }
        catch( AustinException ae )
        {
            ae.printStackTrace();
            return "No Primary Key";
        }
    }



    public String getDisplayValueForLocale(Locale locale)
      throws AustinException
    {

      // the root category is displayed with the name of the tree
      if ( getCategoryTree().getRootCategoryId() == getId() )
      {
        return getCategoryTree().getName();
      }
      else
      {
        return super.getDisplayValueForLocale(locale);
      }
    }



    /**
     * Get the path attribute value
     */
    public String getPathAttributeValue()
    {
        if (getCategoryTree().getRootCategoryId() == getId())
        {
          return getCategoryTree().getName();
        }
        else
        {
            return getAttributeValue(getCategoryTree().getPathAttribute().getId()).toString();
        }
    }




    public String getPrettyName()
        throws AustinException
    {
      ArrayList paths = getFullPaths( "\uf8ff", true );
      String pathattrvalue = "";
      for(int i=0; i<paths.size(); i++)
      {
        pathattrvalue +=
            StringUtils.replaceString(StringUtils.escapeForHTML( (String)paths.get(i) ),"\uf8ff", m_ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER).toString(-1,-1,"absmiddle"));
      }
      return pathattrvalue;
    }


    public int getId()
    {
        return m_dbEntry.getId();
    }

    public String getCode()
    {
      return m_dbEntry.getPrimaryKey();
    }

    public String getType()
    {
        return SessionBeanEnum.CAT_ENUM.db;
    }

    public boolean isLatest()
    {
        return m_ctrObject.isLatest() && ( m_dbEntry.getNextVersionId() == 999999999 );
    }

    /**
     * ensures that the child belongs to the same category tree as this category
     * and that both can be updated.
     */
    private void checkChildInSameCategoryTree( Category child )
        throws AustinException
    {
        if( child.getCategoryTreeId() != this.getCategoryTreeId() )
        {
            throw new AustinException( m_ctx.getMessage(ResourceList.CATALOG_ERROR_PARENT_CHILD_RELN_ONLY_WITHIN_TREE, null ) );
        }
        else
        {
            child.failIfNot();
            this.failIfNot();
        }
    }

    /**
     * fails if the category is invalid, isn't the latest version, or isn't owned by
     * the current company.
     */
    private void failIfNot()
        throws AustinException
    {
        if( this.getId() == -1 )
        {
            throw new AustinException( m_ctx.getMessage(ResourceList.CATALOG_ERROR_INVALID_CATEGORY, null ) );
        }
        else if( !isLatest() )
        {
            throw new AustinException( m_ctx.getMessage(ResourceList.CATALOG_ERROR_ONLY_LATEST_VERSION_CAN_BE_UPDATED, null ) );
        }
        else if( getCompanyId() != -2 &&
                 m_ctx.isAustin() &&
                 m_ctx.getCompanyId() != getCompanyId() )
        {
            throw new AustinException( m_ctx.getMessage(ResourceList.CATALOG_ERROR_NOT_THE_OWNING_COMPANY, null ) );
        }

    }


    public String toString()
    {
        StringBuffer buffy = new StringBuffer();
        try
        {
            buffy.append( "Id = [" + getId() + "]\n" );
            buffy.append( "ObjectUId = [" + INSTANCE_SEQ + "]\n" );
            buffy.append( "Paths= [" );
            for( Iterator intIter = getFullDisplayPathsAndRawPathsSorted( "/", "/", "/" ).iterator(); intIter.hasNext(); )
            {
                String[] nvpair = (String[])intIter.next();
                buffy.append( "\n" + nvpair[0] + " (" + nvpair[1] + ")" );
            }
            buffy.append( "\n]\n" );
            buffy.append( getMasterNode().toString() );
         }
        catch( AustinException ae )
        {
            // ignore
        }

        return "<== object 'Category' [" + buffy.toString() + "] ==>\n";
    }



    /**
     *
     * given the source category, the source category tree, and the destination
     * category tree then you can get all the mapped category ids in one swipe.
     */
    public static ArrayList getMappedCategories( AustinContext ctx,
                                                 int srccatgoryId,
                                                 int srctreeId,
                                                 int versionId,
                                                 int dsttreeId  )
        throws AustinException
    {

        StringBuffer statement = new StringBuffer()
            .append( "\n select ccm_dst_category_id \n" )
            .append( "    from tctg_ccm_category_category_map \n" )
            .append( "   where ccm_src_cat_tree_id = " + srctreeId + "\n" )
            .append( "     and ccm_dst_cat_tree_id = " + dsttreeId + "\n" )
            .append( "     and ccm_src_category_id = " + srccatgoryId + "\n" )
            .append( "     and ccm_version_id <= " + versionId + "\n" )
            .append( "     and ccm_next_version_id >= " + versionId );

        IQuery qry = ctx.getDBContext().newQuery(statement.toString());

        int[] ids = (int[])qry.execute( Int1DProcessor.inst() );

        MultiTypeList categoryIds = new MultiTypeList( ids.length );
        for( int iids = 0, countids = ids.length; iids < countids; iids++ )
        {
            categoryIds.addInt( ids[ iids ] );
        }

        return categoryIds;
    }




    /**
     *
     * is the given category a descendant of this category.
     */
    public boolean hasDescendant( int pValue )
        throws AustinException
    {

      String query = SQLConstJava.getCountIsCategoryAncestorQuery( getId(), pValue, getVersionId() );
      int[] ids = (int[])m_ctx.getDBContext().newQuery(query).execute( Int1DProcessor.inst() );
      // The query returns one count row; if no row comes back, the count is 0.
      int numOfParents = ( ids != null && ids.length > 0 ) ? ids[0] : 0;


      if (logger.isDebugEnabled())
      {
        logger.debug( "hasDescendant countAncestors = " + numOfParents +
                      ", query = \n" + query);
      }

      return( numOfParents > 0 );
    }



    /**
     * the mapped categories that belong to organization trees.
     */
    public ArrayList getOrganizations()
        throws AustinException
    {

      ArrayList orgs = new ArrayList();
      IEntry org;
      ArrayList matched_categoriesInTree = getMappedCategories();
      for( int i = 0, count = matched_categoriesInTree.size(); i < count; i++ )
      {
        org = (ICategory)matched_categoriesInTree.get( i );
        if( ((ICategoryTree)org.getContainer()).getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM )
        {
          orgs.add( org );
        }
      }
      return orgs;
    }


    /**
    *  is this category about to be inserted.
    */
   public boolean isNewCategory()
   {
       return m_inserted;
   }



    /**
     *
     *  gets the list of categoryids in other category trees that have been mapped to the
     *  current category.
     */
    public MultiTypeList getMappedCategoryIds()
        throws AustinException
    {

        MultiTypeList mapped = new MultiTypeList();
        ICategoryTree dstTree;
        ArrayList mappedTrees = getCategoryTree().getMappedCategoryTreeList();

        for( int i = 0, counti = mappedTrees.size(); i < counti; i++ )
        {
            dstTree = (ICategoryTree)mappedTrees.get( i );

            MultiTypeList mappedToDsttree = getMappedCategoryIdsForCategoryTree( dstTree );
            mapped.addAll( mappedToDsttree );
        }

        return mapped;
    }


    /**
    *  Gets the category objects that are mapped to the current catetgory.
    *
    */
   public ArrayList getMappedCategories()
       throws AustinException
   {

       ArrayList mapped = new ArrayList();


       ICategoryTree dstTree = null;
       ArrayList mappedTrees = getCategoryTree().getMappedCategoryTreeList();


       for( int i = 0, counti = mappedTrees.size(); i < counti; i++ )
       {
           dstTree = (ICategoryTree)mappedTrees.get( i );

           ArrayList mappedToDsttree = getMappedCategoriesForCategoryTree( dstTree );
           mapped.addAll(mappedToDsttree);
       }

       return mapped;
   }

    /**
    *  Gets the category objects that are mapped to the current catetgory
    *  in the tree with the given id.
    */
   public ArrayList getMappedCategoriesForCategoryTreeId(int mappedCatTreeId)
       throws AustinException
   {
       // Get the mapped category tree.
       ICategoryTree mappedCatTree = m_ctx.getCatalogMgr().getCategoryTreeByIdVersion(mappedCatTreeId, getVersionId());

       return getMappedCategoriesForCategoryTree( mappedCatTree );
   }




    /**
     *
     *  Gets the category objects that are mapped to the current catetgory.
     *
     */
    private ArrayList getMappedCategoriesForCategoryTree( ICategoryTree dstTree )
        throws AustinException
    {

        ArrayList mapped = new ArrayList();

        MultiTypeList mappedToDsttree =
        getMappedCategoryIdsForCategoryTree( dstTree );

        for( int c = 0, countc = mappedToDsttree.size(); c < countc; c++ )
        {
            mapped.add( dstTree.getCategory( mappedToDsttree.getInt( c )) );
        }

        return mapped;
    }




    private MultiTypeList getMappedCategoryIdsForCategoryTree( ICategoryTree dstTree )
        throws AustinException
    {

        return getCategoryTree().
                          getCategoryTreeMap( dstTree ).
                          getDstCategoryIdList( getId() );
    }



    public List checkLocksFor( DatabaseActionEnum dbAction )
        throws AustinException
    {

        List lockList = new ArrayList();
        LockInfo lockInfo;

        lockInfo = new LockInfo( getId(), LockObjectEnum.CATEGORY_ENUM, 1 );
        // if not inserted.
        if( !m_inserted )
        {
            // see if we can move on
            if( !m_ctx.getLockMgr().acquireLock( lockInfo ) )
            {
                lockList.add( lockInfo );
            }
        }


        lockInfo = new LockInfo( getId(), LockObjectEnum.PATHS_FOR_CATEGORY_ENUM, 1 );
        // if not inserted.
        if( !m_inserted )
        {
            // see if we can move on
            if( !m_ctx.getLockMgr().acquireLock( lockInfo ) )
            {
                lockList.add( lockInfo );
            }
        }

        return lockList;
    }




    public List checkLocksForWithoutObtainingAnyLocks( DatabaseActionEnum dbAction )
        throws AustinException
    {

        List lockList = new ArrayList();
        LockInfo lockInfo;

        lockInfo = new LockInfo( getId(), LockObjectEnum.CATEGORY_ENUM, 1 );
        // if not inserted.
        if( !m_inserted )
        {
            if( m_ctx.getLockMgr().isLocked( lockInfo ) )
            {
                lockList.add( lockInfo );
            }
        }


        lockInfo = new LockInfo( getId(), LockObjectEnum.PATHS_FOR_CATEGORY_ENUM, 1 );
        // if not inserted.
        if( !m_inserted )
        {
            if( m_ctx.getLockMgr().isLocked( lockInfo ) )
            {
                lockList.add( lockInfo );
            }
        }

        return lockList;
    }



    public LockObjectEnum getLockEntityType()
    {
        return LockObjectEnum.CATEGORY_ENUM;
    }






    /**
     * Root is defined as a category with no parent rows in memory, so an orphan in a collaboration
     * area also counts as root.
     */
    public boolean isRoot()
        throws AustinException
    {
        return ( m_db_parents.size() == 0 );
    }



    /**
     * see comment in ICategory interface.
     */
    public void onSaveCopyItemsFrom(ICategory itemsFrom)
    {
      m_categoryToCopyItemsFrom = itemsFrom;
    }



    /**
     * see comment in ICategory interface.
     */
    public void onSavePushItemSpecToCousins(ISpec itemSpec)
    {
      m_itemSpecIdsToPushToCousins.add( itemSpec.getId() + "" );
    }



    /**
     * see comment in ICategory interface.
     */
    public void onSavePushItemSpecToChildren(ISpec itemSpec)
    {
      m_itemSpecIdsToPushToChildren.add( itemSpec.getId() + "" );
    }



    /**
     * This is computed once per save and cached; toDB clears the cache afterwards.
     */
    MultiTypeList getDescendantIdsAsList() throws AustinException
    {
        if( m_descendantIds == null )
        {
            m_descendantIds = new MultiTypeList();

            ICategoryTree treeObject = getCategoryTree();
            int categoryTreeId = treeObject.getId();

            String[][] childrenIds = CallDebrisMethods.getChiBelowCatId( m_ctx,
                                                                         m_ctx.getCompanyId(),
                                                                         categoryTreeId,
                                                                         999999999,
                                                                         999999999,
                                                                         m_ctx.getCompanyId(),
                                                                         categoryTreeId,
                                                                         getId(),
                                                                         999999999,
                                                                         999999999 );

            for( int s = 0; s < childrenIds.length; s++ )
            {
                m_descendantIds.addInt( Integer.parseInt( childrenIds[s][1] ) );
            }
        }

        return m_descendantIds;
    }



    /**
     * pushes the marked item specs down to all descendants and saves the tree.
     */
    private void pushItemSpecsToChildren(SaveEventTypeEnum ete) throws AustinException
    {

        for( Iterator iter = m_itemSpecIdsToPushToChildren.iterator(); iter.hasNext(); )
        {
            int specId = Checks.checkSpecId( (String)iter.next() );

            // Get the descendant categories
            MultiTypeList descendantCats = getDescendantIdsAsList();

            ICategoryTree catTree = m_ctx.getCatalogMgr()
                    .getCategoryTreeByIdVersion( getCategoryTree().getId(),
                                                 getCategoryTree().getVersionId() );

            for( int x = 0; x < descendantCats.size(); x++ )
            {

                ICategory category = catTree.getCategory( descendantCats.getInt( x ) );


                ArrayList categoryIds = getCtgIdsForItemSpecId( specId );


                category.addItemSpecById( specId, categoryIds );
            }

            // save the modified tree
            catTree.toDB(2, new ArrayList(), ete);
        }
    }



    /**
     * pushes the marked item specs to all categories found through the hierarchy
     * of this category and its descendants, and saves the modified trees.
     */
    private void pushItemSpecsToCousins(SaveEventTypeEnum ete) throws AustinException
    {

        // the category trees touched here, keyed by tree id.
        HashMap catTreesToBeCommitted = new HashMap();

        MultiTypeList descendants = getDescendantIdsAsList();
        // The category itself is added to the list, so its own hierarchy is pushed as well.
        descendants.addInt( getId() );


        // returns tree id and category id pairs
        String query = SQLConstJSP.getHeirarchicalQuery( m_ctx.getCompanyId(),
                                                         999999999,
                                                         descendants );

        String[][] s_categoryIdsAndTreeIds = m_ctx.getDBContext().executeQuery( query );

        ICategoryTree catTree;
        ICategory category;
        int categoryId;
        ArrayList categoryIds;
        for( int x = 0; x < s_categoryIdsAndTreeIds.length; x++ )
        {
            // Each tree is loaded once and modified in place, then all trees are saved together
            // after the loop.
            catTree = (ICategoryTree)catTreesToBeCommitted.get( s_categoryIdsAndTreeIds[x][0] );
            if( catTree == null )
            {
                catTreesToBeCommitted.put( s_categoryIdsAndTreeIds[x][0], catTree =
                       m_ctx.getCatalogMgr().getCategoryTreeById( Integer.parseInt( s_categoryIdsAndTreeIds[x][0] ) ) );
            }

            categoryId = Integer.parseInt( s_categoryIdsAndTreeIds[x][1] );


            category = catTree.getCategory( categoryId );

            for( Iterator iter = m_itemSpecIdsToPushToCousins.iterator(); iter.hasNext(); )
            {
                int specId = Checks.checkSpecId( (String)iter.next() );
                categoryIds = getCtgIdsForItemSpecId( specId );
                category.addItemSpecById( specId, categoryIds );
            }
        }

        // save all the modified trees
        for( Iterator iter = catTreesToBeCommitted.values().iterator(); iter.hasNext(); )
        {
            ((ICategoryTree)iter.next()).toDB(2, new ArrayList(), ete);
        }
    }

    private void trackOldParent( ICategory parent )
    {
        m_hsOldParents.add( parent );
    }



    private void trackNewParent( ICategory newParent )
    {
        m_hsNewParents.add( newParent );
    }



    void trackCCMChange( ICategoryTreeMap mapping )
    {
        m_hsModifiedCCMs.add( mapping );
    }



    public void revert()
        throws AustinException
    {
        // Get the saved category from the db.
        CategoryTree treeType = m_ctrObject;
        Category oldCatFromDb = Category.getById( m_ctx, treeType, getId() );


        // The sets are copied first, because addChild and removeChild below add to the same
        // tracking sets.
        HashSet oldParents = (HashSet)m_hsOldParents.clone();
        HashSet newParents = (HashSet)m_hsNewParents.clone();


        // reconnect the old parents
        ICategory oldParent;
        for( Iterator changedOldParents = oldParents.iterator(); changedOldParents.hasNext(); )
        {
            oldParent = (ICategory)changedOldParents.next();
            oldParent.addChild( this );
        }


        // disconnect the new parents
        ICategory newParentCat;
        for( Iterator changedNewParents = newParents.iterator(); changedNewParents.hasNext(); )
        {
            newParentCat = (ICategory)changedNewParents.next();
            newParentCat.removeChild( this );
        }


        // Walk the modified CCMs and set them back to their saved state
        for( Iterator ccmsToBeReverted = m_hsModifiedCCMs.iterator(); ccmsToBeReverted.hasNext(); )
        {
            ( (ICategoryTreeMap)ccmsToBeReverted.next() ).revertMappingsFromCategory( this );

        }




        m_itemSpecs = null;
        m_categorySpecs = null;


        // keep only the full paths of the system attributes
        ArrayList osar = getSysAttributeValues( CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db );

        // Recreate the system attributes
        m_hmSysAttrib.clear();


        if( osar != null )
        {
            m_hmSysAttrib.put( CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db, osar );
        }


        // grab the system attributes of the old one and put them on the new.
        oldCatFromDb.copySystemAttributes( this, true );


        // copy the spec driven attributes too
        oldCatFromDb.copySpecDrivenAttributes( this,false );


        // reset the tracked old and new parents and the modified maps.
        m_hsOldParents = new HashSet();
        m_hsNewParents = new HashSet();
        m_hsModifiedCCMs = new HashSet();
    }


    public IEntry getLatestDatabaseVersion()
        throws AustinException
    {
        CategoryTree treeType = (CategoryTree)getCategoryTree();
        return Category.getById( getContext(), treeType, getId() );
    }



    /**
     *
     * return a list of basic selections identified by this category.
     */
    public List getBasicSelectionIdList()
        throws AustinException
    {
      return getBasicSelectionIdListForCategories( m_ctx, getId() );
    }



    /**
     *
     * returns the ids of the basic selections that select the given category.
     *
     */
    public static List getBasicSelectionIdListForCategories( AustinContext ctx,
                                                             int ctgId )
        throws AustinException
    {

        StringBuffer selSql = new StringBuffer();
        selSql.append( "   SELECT DISTINCT           sel_selection_id      FROM tctg_sel_selection     WHERE sel_selection_id in           ( SELECT sca_selection_id               FROM tctg_sca_selected_category              WHERE sca_category_id = " )
              .append(ctgId)
              .append( "          )  " );


        IQuery qry = ctx.getDBContext().newQuery( selSql.toString() );

        int[] ids = (int[])qry.execute( Int1DProcessor.inst() );

        int sz = ids.length;
        List result = new ArrayList();
        for( int i = 0; i < sz; i++ )
        {
          result.add(new Integer(ids[i]));
        }

        return result;
    }

    /**
    * Sets the container id to which this entry belongs. This is made available only to some internal objects.
    * Clients shouldn't use this
    */
    void updateContainerId(int containerId)
    {
        m_dbEntry.setContainerId(containerId);
    }



    /**
    * takes a snapshot of the current entry as the entry in the database.
    */
    protected void setMemberVariableEntryInDBToMatchCurrentEntry() throws AustinException
    {

        m_oldEntryRetrievedFromDb = true;
        // The snapshot holds only spec-driven attributes, and getChangedEntryNodes compares
        // against it.
        m_entryInDatabase = simpleCloneCategory();

    }




    /**
     * a copy of this category with its spec driven attributes only.
     */
    private IEntry simpleCloneCategory() throws AustinException
    {
      Category catClone = new Category( m_ctx, (CategoryTree)getCategoryTree() );

      catClone.m_itemSpecs = null;
      catClone.m_categorySpecs = null;



      copySpecDrivenAttributes( catClone, false );

      return catClone;
    }



   /**
    * is this category about to be inserted.
    */
    public boolean isNew()
    {
      return m_inserted;
    }



    public void updateColAreaInfoFromDb()
    {


        try
        {
          int[] requestParameters = { getId(), 999999999, 999999999, getContainerId() };

          IQuery query = m_ctx.getDBContext().newQuery( QueryXML.GET_COLLAB_INFO_FOR_CATEGORY, requestParameters, null );

          query.setErrMsg( "Failed to get collab_info for entry id: " + getId() );


          String[] result = (String[])query.execute( String1DProcessor.inst() );

          // Exactly one collab-info row is expected. Any other result is logged, and the string is
          // left unchanged.
          if (result == null || result.length != 1)
          {
            throw new AustinException( "Unable to find the collab_info for entry id: " + getId() );
          }

          setColAreaInfoString( result[0] );

        }
        catch (AustinException ex)
        {
          // failures are only logged.
          logger.error(ex);
        }


    }



    /**
     * sets the value of the path attribute.
     *
     * @param path  String the new path attribute value
     */
    public void setPathAttribute( String path )
    {

      INode pathNode = getCategoryTree().getPathAttribute();
      final String pathAttributePath = pathNode.getPath();

      setAttributeValueUsingPath( pathAttributePath, path );


    }



    public String getAssociationsPipeDelimitedCSVRepresentation() throws AustinException
    {

        StringBuffer buffy = new StringBuffer();

        ArrayList paths = getFullPaths( "~~~~~", true );

        final String delim = "|";



        ArrayList fields = new ArrayList( paths.size() );

        for (int i=0, count=paths.size(); i < count; i++ )
        {
          String path = (String)paths.get( i );
          fields.add( "CATEGORY_PATH" + delim + path );
        }


        ArrayList specs = getSecondarySpecsDefiningMyAttrs();
        for (int i=0, count=specs.size(); i < count; i++ )
        {
          ISpec spec = (ISpec)specs.get( i );
          fields.add( "CATEGORY_SPEC" + delim + spec.getName() );
        }


        specs = getItemSpecs();
        for (int i=0, count=specs.size(); i < count; i++ )
        {
          ISpec spec = (ISpec)specs.get( i );
          fields.add( "ITEM_SPEC" + delim + spec.getName() );
        }

        buffy.append(DelimitedStringTools.buildCSV( fields ));

        return buffy.toString();
    }



   public String getAssociationsXMLRepresentation() throws AustinException
    {

        StringBuffer buffy = new StringBuffer();
        ArrayList paths = getFullPaths( "~~~~~", true );
        final String padding = StringUtils.padLeft( "", 3, ' ' );


        buffy.append( "\n<Paths>" );
        for (int i=0, count=paths.size(); i < count; i++ )
        {
          String path = (String)paths.get( i );
          buffy.append("\n" + padding + "<Path>" + path + "</Path>");
        }
        buffy.append( "\n</Paths>" );


        buffy.append( "\n<CategorySpecs>" );
        ArrayList specs = getSecondarySpecsDefiningMyAttrs();
        for (int i=0, count=specs.size(); i < count; i++ )
        {
          ISpec spec = (ISpec)specs.get( i );
          buffy.append("\n" + padding + "<CategorySpec>" + spec.getName() + "</CategorySpec>");
        }
        buffy.append( "\n</CategorySpecs>" );


        buffy.append( "\n<ItemSpecs>" );
        specs = getItemSpecs();
        for (int i=0, count=specs.size(); i < count; i++ )
        {
          ISpec spec = (ISpec)specs.get( i );
          buffy.append("\n" + padding + "<ItemSpec>" + spec.getName() + "</ItemSpec>");
        }
        buffy.append( "\n</ItemSpecs>" );


        return buffy.toString();
    }



    public static ContainerEntryId getIdByFullPath(
              AustinContext ctx,
              String fullPath,
              int version )
      {

          GenCtgCfpCatFullPaths path = GenCtgCfpCatFullPathsTable.getByFullPath( ctx,
                                                                                 ctx.getCompanyId(),
                                                                                 CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db,
                                                                                 fullPath,
                                                                                 version,version );

          if ( path == null)
          {
            logger.debug( "[" + fullPath + "] not found in the db" );
            return null;
          }
          else
          {
            return new ContainerEntryId(path.getCatTreeId(), path.getCategoryId());
          }
      }



      public static List getDisplayPaths( AustinContext ctx,
                                          ICategoryTree catTree,
                                          int entryId,
                                          int inMemoDataVersionId)
      {
        ctx.getPerfLog().beginIteration("Category::getDisplayPaths");


        List categoryPageAttributes = new ArrayList();


        INode displayAttributeNodeDefinition = catTree.getDisplayAttributeForViewing();



        try
        {

          // rows of (parent category id, level)
          int[][] allIds = (int[][])CallDebrisMethods.getParentCategoriesWithLevelQ( ctx,
                                                                                     inMemoDataVersionId,
                                                                                     catTree.getId(),
                                                                                     entryId )
                                                     .execute( Int2DProcessor.inst() );


          int prevlevel = 0;

          List subgroup = new ArrayList(allIds.length), //grab the max size
               fullgroup = new ArrayList(allIds.length);

          // a drop of the level starts a new path group
          String thisEntryId = entryId +"";

          // subgroup.add(index, ...) needs the index to be no larger than the current size. Rows
          // are expected in increasing level within a group, each level one above the last.
          subgroup.add( prevlevel, thisEntryId );


          for (int m=0, rows = allIds.length; m<rows; m++)
          {
            int nodeId = allIds[m][0];
            int position = allIds[m][1];


            // A level lower than the previous one marks the start of the next ancestor chain, so
            // the current group is closed.
            if (prevlevel>position)
            {
              // close the current group and begin a new one with this entry at level 0
              fullgroup.add( subgroup );
              subgroup = new ArrayList();

              prevlevel = 0;

              subgroup.add( prevlevel, thisEntryId );
            }
            else
            {
              prevlevel = position;
            }


            subgroup.add(position, nodeId + "");
          }


          // add the last group.
          fullgroup.add( subgroup );


          for (int m=0, groupSize=fullgroup.size(); m<groupSize; m++)
          {
            subgroup = (ArrayList)fullgroup.get( m );


            String entry_ids = StringUtils.getCommaSeperatedEntryIds( subgroup);



            String sql = "\n SELECT * " +
                         "\n   FROM tctg_cab_category_attributes" +
                         "\n  WHERE cab_next_version_id >= " + inMemoDataVersionId + "\n" +
                         "    AND cab_version_id <= " + inMemoDataVersionId + "\n" +
                         "    AND cab_cat_tree_id = " + catTree.getId() + "\n" +
                         "    AND cab_node_id = " + displayAttributeNodeDefinition.getId() + "\n" +
                         "    AND " + DelimitedStringTools.fixInStatementMaxExpression(
                                                          " cab_category_id in ",
                                                           entry_ids,
                                                           false );


            GenCtgCabCategoryAttributes[] records = (GenCtgCabCategoryAttributes[])
                                                    (new Query( ctx, sql, null ))
                                                         .execute( GenCtgCabCategoryAttributesTable.inst() );


            String prettyString = "";
            AttrValue value;


            for (int i=0, size=records.length; i<size; i++)
            {
              value = new AttrValue(displayAttributeNodeDefinition.getAttrType(), records[i]);


              prettyString += ((i==0)?"":"\uf8ff") + value.toString();
            }


            // add it
            categoryPageAttributes.add( prettyString );
          }

        }
        catch (AustinException ex)
        {

          logger.error(ex);

        }


        ctx.getPerfLog().endIteration("Category::getDisplayPaths");
        return categoryPageAttributes;
      }


      /**
       * Debugging Code
       * @param args String[]
       */
      public static void main( String[] args )
      {

          AustinContext ctx = null;

          try
          {
            ctx = AustinContext.getInitializedContext("trigo","Admin");
          }
          catch (Exception ex)
          {
            System.out.println("getInitializedContext failed: " + ex);
            System.exit(0);
          }

          HashMap argMap = TestUtils.parseInputParameters( args );

          // Get the input paramters
          try
          {

              String catTreeName = (String)argMap.get( "category_tree" );
              String companyCode = (String)argMap.get( "company_code" );
              ctx.getSecurityContext().setEffCmpUsingCode(companyCode);



              // the category path, '/' delimited
              String inputFilePath = (String)argMap.get( "category_path" );
              inputFilePath = StringUtils.replaceString( inputFilePath, "/", "\uf8ff" );


              ContainerEntryId parentId = Category.getIdByFullPath( ctx, inputFilePath, 999999999 );


              // Get the category tree so we have a reference
              ICategoryTree tree = ctx.getCatalogMgr().getCategoryTreeByName( catTreeName );


              // Now get the display paths
              List displayPaths = Category.getDisplayPaths( ctx, tree, parentId.getEntryId(), 999999999 );


          }
          catch (Exception e)
          {
            e.printStackTrace();
          }

          System.exit( 0 );

      }

    public void mapToCategories( Collection categoriesMapTo, boolean markedForClean )
    {
      ICategoryTreeMap ccMap = null;
      ICategory catTo = null;
      Map trees = new HashMap();
      String treeId;

      ICategoryTree currentCatTree = getCategoryTree();

      for (Iterator i = categoriesMapTo.iterator(); i.hasNext(); )
      {
        catTo = (ICategory)i.next();

        treeId = catTo.getCategoryTreeId() + "";
        ccMap = (CategoryTreeMap)trees.get( treeId );
        // The map to each target tree is fetched once. Unless markedForClean is set, its existing
        // mappings are cleared before the new ones are added.
        if( ccMap == null )
        {
          ccMap = currentCatTree.getCategoryTreeMap( catTo.getCategoryTree() );

          // unless asked to keep them, the existing mappings to that tree are removed.
          if (!markedForClean)
          {
            ccMap.removeAllMappings();
          }
          trees.put( treeId,ccMap );
        }

        ccMap.addMapping( this, catTo );
      }

    }
}
