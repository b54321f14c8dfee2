package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Add a secondary category tree names AddSecondaryCategoryTree
 */
public class GenAddSecondaryCategoryTreeOperation extends COperation 
{
   protected IOperation m_iopCatalog = null;
   protected IOperation m_iopCategoryTree = null;

   /**
    * Used by COperation only.
    */
   public GenAddSecondaryCategoryTreeOperation()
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
      // Arguments are positional: index 0 is the catalog and index 1 the category tree, and both
      // are required.
      m_iopCatalog = (IOperation)iops.get(0);
      m_iopCategoryTree = (IOperation)iops.get(1);

   }

   /**
    * Makes the correct call on the underlying CCD object.
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      AustinContext oCtx = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      ICatalog catalog = (m_iopCatalog !=  null ? (ICatalog)m_iopCatalog.invoke(context) : null);

      ICategoryTree tree = (m_iopCategoryTree !=  null ? (ICategoryTree)m_iopCategoryTree.invoke(context) : null);
      // The tree is added to the catalog's list before toDB runs, so the write includes it. A
      // catalog argument that is missing or yields null throws NullPointerException here.
      catalog.addToCategoryTreeList(tree);
      catalog.toDB(2);
      return null;
   }
}
