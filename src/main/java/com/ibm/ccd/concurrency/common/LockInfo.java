package com.ibm.ccd.concurrency.common;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.common.DbEntry;

import common.context.AustinContext;
import common.enum_.gen.LockObjectEnum;
import common.gendb.GenCtgCatCategoryTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgItmItemTable;
import common.locale.ResourceList;
import common.logger.Logger;

/**
 * Lock information.
 *
 */
public class LockInfo {
    
  /**
   * Full copyright notice.
   */
  public static final String copyright =
          "Licensed Material - Property of IBM , 5724-I68. " +
          "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
          "US Government Users Restricted Rights - Use, duplication or " +
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(LockInfo.class.getName());
  private LockObjectEnum entityType;
  private int entityId;
  /**
   * Holds READ_LOCK (0) or WRITE_LOCK (1); the constructors do not check the value.
   */
  private int lockType;
  private boolean acquired = false;
  /**
   * Set only by the item constructor; entityType stays null in that case, and toString uses that
   * null to choose the item branch.
   */
  private IItem item;  
  public static final int READ_LOCK = 0;
  public static final int WRITE_LOCK = 1;
  
  /**
   * Constructs a LockInfo object for an entity.
   *
   * @param entityId id of the locked entity
   * @param entityType type of the locked entity
   * @param lockType READ_LOCK or WRITE_LOCK
   */
  public LockInfo(int entityId, LockObjectEnum entityType,  int lockType)
  {
    this.entityId = entityId;
    this.entityType = entityType;
    this.lockType = lockType;
  }

  /**
   * Constructor :  this can be used when the lock is directly on the Item
   * @param item
   * @param lockType
   */
  public LockInfo(IItem item, int lockType)
  {
    this.item = item;
    this.lockType = lockType;
  }


  /**
   * Sets whether the lock has been acquired.
   *
   * @param acquired true if acquired
   */
  public void setAcquired(boolean acquired)
  {
    this.acquired = acquired;
  }
  
  /**
   * Gets whether the lock has been acquired.
   *
   * @return true if acquired
   */
  public boolean getAcquired()
  {
    return acquired;
  }
  
  /**
   * Gets the id of the locked entity.
   *
   * @return entity id
   */
  public int getEntityId()
  {
    return entityId;
  }

 /**
  * Gets the type of the locked entity.
  *
  * @return entity type, null for an item lock
  */
  public LockObjectEnum getEntityType()
  {
    return entityType;
  }
    
  /**
   * Gets the lock type.
   *
   * @return READ_LOCK or WRITE_LOCK
   */
  public int getLockType()
  {
    return lockType;
  }

  /**
   * Gets a String representation of the value contained here.
   *
   * @return String
   * @param ac context used to look up the entity and messages
   */
  public String toString(AustinContext ac)
  {
    String result = null;
    // ac must be non-null; it is used here, outside the try block.
    int companyId = ac.getCompanyId();
    // The result of this call is discarded.
    super.toString();
    try {
      if(entityType != null)
      {
        // Matches on the enum's numeric code: 0 catalog, 2 hierarchy, 4 item, 5 category, 6 path.
        // Other codes, including 1 and 3, use Object.toString.
        switch(entityType.num)
        {
          case 0:  // for catalog
            // Only the catalog and item lookups pass companyId; the hierarchy lookup uses just the
            // id.
            DbContainer catalog = GenCtgCtgCatalogTable.getById(ac, companyId, entityId);
            if (catalog != null)
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_CATALOG,
                                     new Object[] {catalog.getName()}).toString();
            else
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_CATALOG1).toString();
            break;
          case 2:  // for hierarchy
            DbContainer hierarchy = GenCtgCtrCategoryTreeTable.getById(ac, entityId);
            if (hierarchy != null)
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_HIERARCHY,
                                     new Object[] {hierarchy.getName()}).toString();
            else
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_CATEGORY_TREE).toString();
            break;
          case 4:  // for item
            // The two 999999999 arguments are passed as version bounds to the lookup; the same
            // values are used for categories and paths.
            DbEntry itemEntry = GenCtgItmItemTable.getByIdVersion(ac, companyId,
                                                    entityId, 999999999, 999999999);
            if(itemEntry != null)
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_ITEM,
                                     new Object[] {itemEntry.getPrimaryKey()}).toString();
            else
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_ITEM1).toString();
            break;
          case 5:  // for category
            // Category and path locks look up the same category table and differ only in the
            // message shown.
            DbEntry catEntry = GenCtgCatCategoryTable.getByCatIdVersion(ac, companyId, entityId,
                                                    999999999, 999999999);
            if(catEntry != null)
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_CATEGORY,
                                     new Object[] {catEntry.getPrimaryKey()}).toString();
            else
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_LOCK_BUSY_FOR_CATEGORY1).toString();
            break;
          case 6:  // Path
            DbEntry pathEntry = GenCtgCatCategoryTable.getByCatIdVersion(ac, 
                                                    companyId, entityId,
                                                    999999999,
                                                    999999999);
            if (pathEntry != null)
              result = ac.getMessage(ResourceList.CONCURRENCY_INFO_PATH_LOCK_BUSY_FOR_CATEGORY,
                                     new Object[] {pathEntry.getPrimaryKey()}).toString();
            else
           	  result = ac.getMessage(ResourceList.CONCURRENCY_INFO_PATH_LOCK_BUSY_FOR_CATEGORY1).toString();
            break;
          default:
            result = super.toString();
            break;
        }
      }
      else
      {
        // Reached for item locks; item must be non-null here, otherwise the exception handler
        // produces the generic message.
        result = ac.getMessage(ResourceList.CONCURRENCY_INFO_PRIMARY_KEY,
                                new Object[] {item.getPrimaryKey()}).toString();
      }
    } catch(Exception e) {      //In case of any error, fall back to a generic message
      // The exception text is appended after the generic message.
      result = ac.getMessage(ResourceList.CONCURRENCY_INFO_GENERIC_ERROR).toString() + e;
    }
    return result;
  }
}
