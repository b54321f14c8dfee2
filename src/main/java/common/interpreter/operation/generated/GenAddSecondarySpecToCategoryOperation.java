package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.common.EntryPopulator;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Associates a spec with a Secondary spec field of a category
 */
public class GenAddSecondarySpecToCategoryOperation extends COperation 
{
   protected IOperation m_iopCategory = null;
   protected IOperation m_iopSSpecName = null;
   protected IOperation m_iopBAddToPicture = null;

   /**
    * Used by COperation only.
    */
   public GenAddSecondarySpecToCategoryOperation()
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
      m_iopCategory = (IOperation)iops.get(0);
      m_iopSSpecName = (IOperation)iops.get(1);
      // When there are only two arguments the flag operation stays null, and _invoke falls back to
      // the default.
      if (iops.size() > 2)
      {
         m_iopBAddToPicture = (IOperation)iops.get(2);
      }
   }

   /**
    * Makes the correct call on the underlying CCD Category's method.
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      AustinContext oCtx = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      ICategory category = (m_iopCategory !=  null ?  (ICategory)m_iopCategory.invoke(context) : null);
      String spec = (m_iopSSpecName !=  null ? (String)m_iopSSpecName.invoke(context) : null);
      Boolean bAddToPic = (m_iopBAddToPicture !=  null ? (Boolean)m_iopBAddToPicture.invoke(context) : null);
      // The spec is resolved from its name to an id, and the category is linked by that id.
      int specFeatureId = oCtx.getCatalogMgr().getSpecIdByName(spec);
      // The third argument is optional, so an absent flag means true. Only an explicit false
      // changes the behaviour.
      boolean borKey = true;
      if (bAddToPic != null)// since argument is optional...
      {
         borKey = bAddToPic.booleanValue();
      }
      category.addSecondarySpecDefiningMyAttrById(specFeatureId, borKey);
      // The EntryPopulator pass runs only when the flag is false. With the default, or an explicit
      // true, only the spec link is made.
      if (!borKey)
      {
         EntryPopulator populator = new EntryPopulator(oCtx, false, false, false, false, true);
         populator.populateEntry(category, null);
      }
      return null;
   }
}
