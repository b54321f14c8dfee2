package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Add a set of production locales to company scope.
Handle localization table in catalog.
 */
public class GenAddToCompanyLocalesOperation extends COperation 
{
   protected IOperation m_iopCompanyLocales = null;

   /**
    * Used by COperation only.
    */
   public GenAddToCompanyLocalesOperation()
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
      m_iopCompanyLocales = (IOperation)iops.get(0);
   }

   /**
    * Makes the correct call on the underlying CCD object
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      AustinContext oContext = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      HashMap vLocale = (m_iopCompanyLocales !=  null ? (HashMap)m_iopCompanyLocales.invoke(context) : null);
      
      int iLocales = vLocale.size();

      // Locales are added to the set returned by getCompanyLocales. Because it is a Set, a locale
      // already present is not duplicated.
      Set companyLocales = oContext.getSecurityContext().getCompanyLocales();
      
      for(int i = 0; i < iLocales; i++)
      {
         // Locales arrive as a script array, which is a map keyed "0", "1", and so on. Only keys 0
         // to size-1 are read. A three-entry map holding key "5" skips that entry, and null values
         // are skipped.
         String key = "" + i;
         Object locale = vLocale.get(key);
         if(locale != null)
         {
        	 companyLocales.add(locale);
         }
      }
      
      // Handle the localization table for the updated company locales.
      String companyLocales_str = LocaleUtils.getCSVLocaleStringForLocales(companyLocales);
      // The localization table is handled with the whole updated set as a CSV string, not just the
      // new locales. It runs even when nothing was added.
      LocaleUtils.handleLocalizationTable(oContext, companyLocales_str);
      
      return null;
   }
}
