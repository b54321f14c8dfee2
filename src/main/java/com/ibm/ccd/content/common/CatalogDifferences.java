/*
 * Caches, for one catalog and a fixed pair of versions, which items were added, deleted, modified,
 * modified in attributes, modified in icms, or unchanged between them. The constructor only
 * records ids and the inheritance flag, and nothing is queried until getItemsCount or getItems
 * asks for a difference type. Each type has a count field and an id map, each filled lazily by its
 * own init method through QueryExec. Loading the ids also sets the matching count, so a later
 * count request runs no query.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICatalogDifferences;

import common.austinBeans.CatalogVersionBean;
import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.enum_.gen.DiffTypeEnum;
import common.error.AustinException;

import java.util.HashMap;

/**
 * This class stores all the item differences in a given catalog between two versions,
 * per difference type. The items and counts for a given difference type are stored
 * for subsequent retrievals to prevent numerous hits to the database.
 */
public class CatalogDifferences implements ICatalogDifferences
{
public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

/**
 * The catalog and version ids are copied once here, so every later query uses these values even if
 * the catalog object changes afterwards.
 */
private int m_iCtgId;
private int m_iStartVerId;
private int m_iEndVerId;
private int m_iInheritanceKeyNodeId;
/**
 * Chooses between the inheritance and non-inheritance query variants, and only for the modified
 * difference type.
 */
private boolean m_bHasInheritanceDefined;

/**
 * The id maps start as null, and null means not yet loaded. An empty result still produces an
 * empty map, so that type is not queried again.
 */
private HashMap m_hmAddedItems = null;
private HashMap m_hmDeletedItems = null;
private HashMap m_hmModifiedItems = null;
private HashMap m_hmModifiedItemIcms = null;
private HashMap m_hmModifiedItemAttrs = null;
private HashMap m_hmUnchangedItems = null;

/**
 * -1 marks a count that has not been computed yet; getItemsCount also returns it for a type number
 * it does not handle.
 */
private static int UN_INIT_ITEMS_COUNT = -1;

/**
 * Each count is filled either by its count query or as a side effect of loading the matching id
 * map.
 */
private int m_iAddedItemsCount = UN_INIT_ITEMS_COUNT;
private int m_iDeletedItemsCount = UN_INIT_ITEMS_COUNT;
private int m_iModifiedItemsCount = UN_INIT_ITEMS_COUNT;
private int m_iModifiedItemAttrsCount = UN_INIT_ITEMS_COUNT;
private int m_iModifiedItemIcmsCount = UN_INIT_ITEMS_COUNT;
private int m_iUnchangedItemsCount = UN_INIT_ITEMS_COUNT;

/**
 * Constructor.
 * 
 */
public CatalogDifferences(ICatalog ctg, CatalogVersionBean startCat, CatalogVersionBean endCat) 
  throws AustinException
{
  // Only the ids of the two version beans are kept, not the beans themselves.
  m_iCtgId = ctg.getId();
  m_iStartVerId = startCat.getId();
  m_iEndVerId = endCat.getId();
  m_iInheritanceKeyNodeId = ctg.getInheritanceKeyNodeId();
  m_bHasInheritanceDefined = ctg.hasInheritanceDefined();
}

/**
 * Returns the number of differences for a given difference type.
 * 
 */
public int getItemsCount(AustinContext ctx, DiffTypeEnum _searchcriteria) 
  throws AustinException
{
  // Dispatches on the enum's numeric value: 0 added, 1 deleted, 2 modified, 3 unchanged, 4
  // modified attributes, 5 modified icms. With added not yet computed, the first call runs the
  // added count query, and later calls return the cached number.
  switch (_searchcriteria.num)
  {
    case 0: // added
    {
      if (m_iAddedItemsCount==UN_INIT_ITEMS_COUNT)
        initAddedItemsCount(ctx);
      return m_iAddedItemsCount;
    }
    case 1: // deleted
    {
      if (m_iDeletedItemsCount==UN_INIT_ITEMS_COUNT)
        initDeletedItemsCount(ctx);
      return m_iDeletedItemsCount;
    }
    case 2: // modified
    {
      if (m_iModifiedItemsCount==UN_INIT_ITEMS_COUNT)
        initModifiedItemsCount(ctx);
      return m_iModifiedItemsCount;
    }       
    case 3: // unchanged
    {
      if (m_iUnchangedItemsCount==UN_INIT_ITEMS_COUNT)
        initUnchangedItemsCount(ctx);
      return m_iUnchangedItemsCount;
    }    
    case 4: // modified attributes
    {
      if (m_iModifiedItemAttrsCount==UN_INIT_ITEMS_COUNT)
        initModifiedItemAttrsCount(ctx);
      return m_iModifiedItemAttrsCount;
    }    
    case 5: // modified icms
    { 
      if (m_iModifiedItemIcmsCount==UN_INIT_ITEMS_COUNT)
        initModifiedItemIcmsCount(ctx);
      return m_iModifiedItemIcmsCount;
    }    
  }
  // Any other numeric value falls through to -1 rather than raising an exception.
  return UN_INIT_ITEMS_COUNT;
}

/**
 * Returns the HashMap for a given difference type.
 * 
 */
public HashMap getItems(AustinContext ctx, DiffTypeEnum _searchcriteria) 
  throws AustinException
{
  // Uses the same numbering as getItemsCount. Each map is keyed by Integer item id, and every
  // value is the difference type's db value.
  switch (_searchcriteria.num)
  {
    case 0: // added
    {
      if (m_hmAddedItems==null)
        initAddedItems(ctx);
      return m_hmAddedItems;
    }
    case 1: // deleted
    {
      if (m_hmDeletedItems==null)
        initDeletedItems(ctx);
      return m_hmDeletedItems;
    }
    case 2: // modified
    {
      if (m_hmModifiedItems==null)
        initModifiedItems(ctx);
      return m_hmModifiedItems;
    }       
    case 3: // unchanged
    {
      if (m_hmUnchangedItems==null)
        initUnchangedItems(ctx);
      return m_hmUnchangedItems;
    }    
    case 4: // modified attributes
    {
      if (m_hmModifiedItemAttrs==null)
        initModifiedItemAttrs(ctx);
      return m_hmModifiedItemAttrs;
    }    
    case 5: // modified icms
    { 
      if (m_hmModifiedItemIcms==null)
        initModifiedItemIcms(ctx);        
      return m_hmModifiedItemIcms;
    }    
  }   
  // Unknown type numbers yield null, so callers must check the result before iterating it.
  return null;
}

private void initAddedItemsCount(AustinContext ctx) throws AustinException
{
  // Passes the end version pair before the start version pair; the deleted lookups use the same
  // shape in the reverse order.
  m_iAddedItemsCount = QueryExec.getAddedItemsCount(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),                                    
    m_iEndVerId, m_iEndVerId,
    m_iStartVerId, m_iStartVerId);
}

private void initAddedItems(AustinContext ctx) throws AustinException
{
  // Runs the id query and turns its single column into an int array through Int1DProcessor.
  int[] ids = (int[])QueryExec.getAddedItemIdsQ(
    ctx, m_iCtgId,  
    ctx.getCompanyId(),          
    m_iEndVerId, m_iEndVerId,
    m_iStartVerId, m_iStartVerId).execute(Int1DProcessor.inst());
  m_hmAddedItems = new HashMap(ids.length);
  for (int i = 0; i < ids.length; i++)
  { 
    m_hmAddedItems.put(new Integer(ids[i]), DiffTypeEnum.ADDED_ENUM.db);
  }  
  // Replaces any count set earlier by the count query with the array length. For ids {7, 9, 12}
  // the count becomes 3.
  m_iAddedItemsCount = ids.length;  
}

private void initDeletedItemsCount(AustinContext ctx) throws AustinException
{
  // Start pair first, end pair second, the reverse of the added count.
  m_iDeletedItemsCount = QueryExec.getDeletedItemsCount(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),                                   
    m_iStartVerId, m_iStartVerId,
    m_iEndVerId, m_iEndVerId);
}

private void initDeletedItems(AustinContext ctx) throws AustinException
{
  int[] ids = (int[])QueryExec.getDeletedItemIdsQ(
    ctx, 
    m_iCtgId,      
    ctx.getCompanyId(),                                                
    m_iStartVerId, m_iStartVerId,      
    m_iEndVerId, m_iEndVerId).execute(Int1DProcessor.inst());
  m_hmDeletedItems = new HashMap(ids.length);
  for (int i = 0; i < ids.length; i++)
  { 
    m_hmDeletedItems.put(new Integer(ids[i]), DiffTypeEnum.DELETED_ENUM.db);
  }  
  m_iDeletedItemsCount = ids.length;  
}

private void initModifiedItemsCount(AustinContext ctx) throws AustinException
{
  // With inheritance, the query takes two catalog and company groups, one bound to the start pair
  // and one to the end pair. Otherwise it takes three groups, and the last two are bound to the
  // start and end ids together.
  if (m_bHasInheritanceDefined)
    m_iModifiedItemsCount = QueryExec.getModifiedItemsCountInh(  
      ctx, 
      m_iCtgId, 
      ctx.getCompanyId(),
      m_iStartVerId, m_iStartVerId,
      m_iCtgId, 
      ctx.getCompanyId(),
      m_iEndVerId, m_iEndVerId);
  else
    m_iModifiedItemsCount = QueryExec.getModifiedItemsCount(  
      ctx, 
      m_iCtgId, 
      ctx.getCompanyId(),
      m_iStartVerId, m_iStartVerId,
      m_iEndVerId, m_iEndVerId,
      m_iCtgId, 
      ctx.getCompanyId(),      
      m_iStartVerId, m_iEndVerId,
      m_iCtgId, 
      ctx.getCompanyId(), 
      m_iStartVerId, m_iEndVerId);      
}

private void initModifiedItems(AustinContext ctx) throws AustinException
{
  int[] ids;
  // Branches on the same flag as initModifiedItemsCount, with the same argument layouts for each
  // variant.
  if (m_bHasInheritanceDefined)
  {
    ids = (int[])QueryExec.getModifiedItemIdsInhQ(
        ctx, 
        m_iCtgId,
        ctx.getCompanyId(),
        m_iStartVerId, m_iStartVerId,            
        m_iCtgId,
        ctx.getCompanyId(),
        m_iEndVerId, m_iEndVerId).execute(Int1DProcessor.inst());        
  }
  else
  {
    ids = (int[])QueryExec.getModifiedItemIdsQ(
      ctx, 
      m_iCtgId,
      ctx.getCompanyId(),
      m_iStartVerId, m_iStartVerId,            
      m_iEndVerId, m_iEndVerId,
      m_iCtgId,
      ctx.getCompanyId(),       
      m_iStartVerId, m_iEndVerId,
      m_iCtgId, 
      ctx.getCompanyId(), 
      m_iStartVerId, m_iEndVerId).execute(Int1DProcessor.inst());    
  }
  m_hmModifiedItems = new HashMap(ids.length);
  for (int i = 0; i < ids.length; i++)
  { 
    // Every entry carries MODIFIED_ENUM's db value, whichever query variant produced the ids.
    m_hmModifiedItems.put(new Integer(ids[i]), DiffTypeEnum.MODIFIED_ENUM.db);
  }       
  m_iModifiedItemsCount = ids.length;
}

private void initModifiedItemIcmsCount(AustinContext ctx) throws AustinException
{
  // Argument order: catalog and company, the start pair, the end pair, then catalog and company
  // again with the start and end ids together.
  m_iModifiedItemIcmsCount = QueryExec.getModifiedIcmsItemsCount(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),                                      
    m_iStartVerId, m_iStartVerId,                                      
    m_iEndVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),                                      
    m_iStartVerId, m_iEndVerId);
}

private void initModifiedItemIcms(AustinContext ctx) throws AustinException
{
  int[] ids = (int[])QueryExec.getModifiedIcmsItemIdsQ(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),                                      
    m_iStartVerId, m_iStartVerId,                                      
    m_iEndVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),                                      
    m_iStartVerId, m_iEndVerId).execute(Int1DProcessor.inst());
  m_hmModifiedItemIcms = new HashMap(ids.length);
  for (int i = 0; i < ids.length; i++)
  { 
    // Entries carry MODIFIED_ICMS_ENUM's db value; the count is then set from the array length.
    m_hmModifiedItemIcms.put(new Integer(ids[i]), DiffTypeEnum.MODIFIED_ICMS_ENUM.db);
  }     
  m_iModifiedItemIcmsCount = ids.length;
}

private void initModifiedItemAttrsCount(AustinContext ctx) throws AustinException
{
  // Same argument layout as the icms count, but calls the attribute count query.
  m_iModifiedItemAttrsCount = QueryExec.getModifiedAttrsItemsCount(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iStartVerId,                                   
    m_iEndVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iEndVerId);
}

private void initModifiedItemAttrs(AustinContext ctx) throws AustinException
{
  int[] ids = (int[])QueryExec.getModifiedAttrsItemIdsQ(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iStartVerId,                                   
    m_iEndVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),                         
    m_iStartVerId, m_iEndVerId).execute(Int1DProcessor.inst());
  m_hmModifiedItemAttrs = new HashMap(ids.length);
  for (int i = 0; i < ids.length; i++)
  { 
    // Entries carry MODIFIED_ATTRS_ENUM's db value.
    m_hmModifiedItemAttrs.put(new Integer(ids[i]), DiffTypeEnum.MODIFIED_ATTRS_ENUM.db);
  }     
  m_iModifiedItemAttrsCount = ids.length;
}

private void initUnchangedItemsCount(AustinContext ctx) throws AustinException
{
  // Uses three catalog and company groups, like the non-inheritance modified count. The last two
  // groups each take the start and end ids together.
  m_iUnchangedItemsCount = QueryExec.getUnchangedItemsCount(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iStartVerId,
    m_iEndVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iEndVerId);
}

private void initUnchangedItems(AustinContext ctx) throws AustinException
{
  int[] ids = (int[])QueryExec.getUnchangedItemIdsQ(  
    ctx, 
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iStartVerId,
    m_iEndVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iEndVerId,
    m_iCtgId, 
    ctx.getCompanyId(),
    m_iStartVerId, m_iEndVerId).execute(Int1DProcessor.inst());
  m_hmUnchangedItems = new HashMap(ids.length);
  for (int i = 0; i < ids.length; i++)
  { 
    // Entries carry UNCHANGED_ENUM's db value, and the count that follows equals the number of ids
    // returned.
    m_hmUnchangedItems.put(new Integer(ids[i]), DiffTypeEnum.UNCHANGED_ENUM.db);
  }     
  m_iUnchangedItemsCount = ids.length;
}
}
