package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.IExecutable;

import java.util.HashMap;

/**
 * This scheduled process allows the user to delete catalogs. 
 */
public class CatalogDelete implements IExecutable 
{
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
  public static final String ARG_CATALOG_ID = "catalog_id";

  private String returnValue;
  private AustinContext ctx = null;
  private ICatalog ctg = null;
  private DeleteRollbackCatalog delCtg = null;
  
  private static Logger logger = Logger.getLogger(CatalogDelete.class.getName());
  
  /**
   * Deletes the catalog given by the catalog id parameter.
   * Returns false only if the user lacks the privilege to delete the catalog.
   */
  public boolean execute(AustinContext context, HashMap params) throws AustinException 
   {   
  	// rc stays true on a lock failure and on a failed delete; only a missing privilege makes it
  	// false, and the outcome is reported through returnValue.
  	boolean rc = true;
  	ctx = context;
  	returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString();
  
    // The id is validated before any lookup, so a bad parameter fails outside the try block and
    // never reaches the rollback handling.
    int catalogId = Checks.checkCatalogId((String) params.get(ARG_CATALOG_ID));
    
    try
    {
    	ctg = ctx.getCatalogMgr().getCatalogById(catalogId);
    	
    	/*
    	 * Before a user can run this process it should check to see if he/she
    	 * has the appropriate permissions to do so.
    	 */
        if (null != ctg)
        {
        	int objectGroupId = ctg.getObjectGroupId();
    		int objectActionId = ObjectActionInfo.Catalog__delete;
        	if (!ctx.getSecurityContext().hasAccess(objectActionId, objectGroupId))
         	{
         	    // can't delete a catalog
                returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_NO_PRIVILEGE_TO_RUN_CATALOG_DELETE).toString();
                logger.info(returnValue);       
             
                rc = false;
                return rc;
         	}
        }
    
        // Acquire catalog lock, ensure that catalog isn't locked by someone else.
        boolean gotLock = ctx.getLockMgr().acquireMasterLock(LockObjectEnum.CATALOG_ENUM, ctg.getId());
    
        if (!gotLock)
        {
            returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_IN_USE, new Object[0]);
            return rc;
        }

    	delCtg = new DeleteRollbackCatalog(ctx, ctg);        
    	
    	// The transaction is opened only after the lock is held, so a refused lock leaves nothing
    	// to roll back.
    	ctx.getDBContext().useTransaction();
        delCtg.deleteCatalog();
        
        returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_DELETE_SUCCESSFUL, new Object[] {ctg.getName()});
  
        // The deleted event is queued only after the commit, so it is never sent for a delete that
        // was rolled back.
        ctx.getDBContext().commit();
        Enqueue.enQueueCatalogDeleted(ctx, returnValue, ctg.getName());
    } 
    catch (AustinException e)
    { 
    	ctx.getDBContext().rollback();
    	logger.error("caught exception", e);
    	// Lookup tables get their own error message; ctg is assumed non-null here.
    	if (ctg.getCatalogTypeEnum() == CatalogTypeEnum.LOOKUP_TABLE_ENUM)
    	{
    		returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_LOOKUP_TABLE_DELETE_ERROR).toString();
    	}
    	else
    	{
    		returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_DELETE_ERROR).toString();
    	}	
    }
    catch (Throwable t)
    {
    	ctx.getDBContext().rollback();
    	logger.error("caught unexpected exception", t);
    	returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_DELETE_ERROR).toString();
    }
    finally
    {
    	// Cleanup runs on every path after the try block begins, including the early returns.
    	ctx.getDBContext().cleanUp();
    }   
      
    return rc;
  }
  
   /**
    * Returns boolean if process is killed
    * @return boolean
    */
  public boolean _kill() 
  {
    return false;
  }

  public String getReturnValue() 
  {
    return returnValue;
  }

  /**   
   * This method returns the parameters that is needed before execution of the process.  
   * If this process is defined as a scheduled process the parameters returned will be used   
   * to input the values when schedule the process. 
   *   
   * @return String[]   
   */   
  public String[] getRequiredParams() 
  {
    String params[] = { "Catalog Id" };
    return params;
  }
  
  /**   
   * This method returns the percent complete of the process that is executing.
   * If this process is defined as a scheduled process the progress bar   
   * incorporate this value.  
   *   
   * @return int   
   */   
  public int getPercentCompleted()
  {
  	 // Reports 0 until the catalog is loaded and the delete helper exists.
  	 return (ctg == null || delCtg == null) ? 0 : delCtg.getPercentCompleted();
  }   
  
  public int getProgress() {
    return getPercentCompleted();
  }
  
  /**   
   * This method returns the description of the process.  
   *   
   * @return String   
   */   
  public String getDescription(AustinContext ctx) 
  {
    return ctx.getMessage(ResourceList.CATALOG_INFO_DELETES_A_CATALOG).toString();
  }
  
  /**   
   * This method returns the parameters that this process adds dynamically.  
   * If this process is defined as a scheduled process the parameters returned will be used   
   * to input the values.  
   *   
   * @return String[]   
   */   
  public String[] getAddedParams() 
  {
    String[] tmp = {};
    return tmp;
  }
}
