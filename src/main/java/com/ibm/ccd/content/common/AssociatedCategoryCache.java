package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryCache;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.ArrayList;

/**
 * Collects category ids in a temporary list and adds them in one batch
 * to a category cache.
 */

class AssociatedCategoryCache 
{
  /**
   * Ids are held as strings because that is the form passed to the category cache in one batch.
   */
  private AustinContext m_ctx;
  private ICategoryCache m_cat_cache;
  private ArrayList m_al_cat_ids;
  
  /**
   * Constructor.
   * @param ctx the AustinContext object
   * @param catCache the category cache to fill
   */
  AssociatedCategoryCache(AustinContext ctx, ICategoryCache catCache)
  {
    m_ctx = ctx;
    m_cat_cache = catCache;
    m_al_cat_ids = new ArrayList();
  }
  
  /**
   * Get the category cache
   * @return ICategoryCache
   */
  
  public ICategoryCache getCategoryCache()
  {
    return m_cat_cache;
  }
  
  // add this category to a temp cache
  void addToList(int iCatId)
  {
    m_al_cat_ids.add(iCatId+"");
  }
  
  // after processing all categories by catalog, causes the
  // temp cache to be updated.
  void addToCache()
    throws AustinException
  {
    // The perf log iteration is opened and closed around the flush even when nothing is queued.
    m_ctx.getPerfLog().beginIteration("AssociatedCategoryCache::addToCache");
    // An empty list is never sent to the cache; after a flush a new list is started, so an id is
    // sent only once.
    if (m_al_cat_ids.size()>0)
    {
      m_cat_cache.addToCache(m_al_cat_ids);
      m_al_cat_ids = new ArrayList();
    }
    m_ctx.getPerfLog().endIteration("AssociatedCategoryCache::addToCache");
  }
} // end of class
