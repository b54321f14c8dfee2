package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableSpec;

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
 * Given a list of locales, add to the spec's locales.
   Doesn't overwrite locales already associated with spec but appends it to the locales. 
 */
public class GenAddToSpecLocalesOperation extends COperation 
{
   protected IOperation m_iopSpec = null;
   protected IOperation m_iopArgLocales = null;

   /**
    * Used by COperation only.
    */
   public GenAddToSpecLocalesOperation()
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
      m_iopSpec = (IOperation)iops.get(0);
      m_iopArgLocales = (IOperation)iops.get(1);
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
      IMutableSpec spec = (m_iopSpec !=  null ? (IMutableSpec)m_iopSpec.invoke(context) : null);
      HashMap argLocales   = (m_iopArgLocales !=  null ? (HashMap)m_iopArgLocales.invoke(context) : null);
      
      Set companyLocales = LocaleUtils.getCompanyLocales(oContext);
      
      // Get the original locales associated with the spec.
      ArrayList newOrSpecLocales = new ArrayList(spec.getLocales(oContext));
      
      int iLocales = argLocales.size();
      
      for(int i = 0; i < iLocales; i++)
      {
         // Keys are read as "0" to size-1, the same scheme as a script array.
         String key = "" + i;
         Object locale = argLocales.get(key);
         // Any locale outside the company set throws, and this happens before setLocales. The spec
         // therefore keeps its old locales even if earlier entries passed. A missing key yields
         // null and goes through the same check.
         if (!companyLocales.contains(locale))
         {
             throw new AustinException("Locale " + locale + " is not part of the company locales.");
         }
         if(locale != null && companyLocales.contains(locale))
         {
        	 // Existing order is kept, and new locales are appended in argument order without
        	 // duplicates.
        	 if (!newOrSpecLocales.contains(locale)) //No need to add if already present.
        	 {
        		 newOrSpecLocales.add(locale);
        	 }
         }
      }

      spec.setLocales(newOrSpecLocales);

      return null;
   }
}
