package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.IItemSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Associate the category cache passed as parameter with the itemSet names AssociateCategoryCacheToItemSet
 */
public class GenAssociateCategoryCacheToItemSetOperation extends COperation 
{
   protected IOperation m_iopItem_set = null;
   protected IOperation m_iopCat_cache = null;

   /**
    * Used by COperation only.
    */
   public GenAssociateCategoryCacheToItemSetOperation()
   {
      super();
   }

   /**
    * Called once by the parser to initialize the operation.
    * @param iops the arguments for this operation
    * @throws AustinException if not properly initialized
    */
   protected void _init(ArrayList iops) throws AustinException
   {
      // Argument order is the item set first and then the cache. Swapped arguments fail the casts
      // in _invoke with a ClassCastException.
      m_iopItem_set = (IOperation)iops.get(0);
      m_iopCat_cache = (IOperation)iops.get(1);
   }

   /**
    * Makes the correct call on the underlying CCD object.
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      IItemSet item_set = (m_iopItem_set !=  null ? (IItemSet)m_iopItem_set.invoke(context) : null);
      ICategoryCache catCache = (m_iopCat_cache !=  null ? (ICategoryCache)m_iopCat_cache.invoke(context) : null);
      // The item set must be non-null. The cache is passed on exactly as evaluated, including null
      // when its argument yields null.
      item_set.associateCategoryCache(catCache);
      // The operation has no script value.
      return null;
   }
}
