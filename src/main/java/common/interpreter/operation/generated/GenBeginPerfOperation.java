package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Start the performance measurement for a named script names BeginPerf
 */
public class GenBeginPerfOperation extends COperation 
{
   protected IOperation m_iopName = null;

   /**
    * Used by COperation only.
    */
   public GenBeginPerfOperation()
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
      // The single argument is the name and is required.
      m_iopName = (IOperation)iops.get(0);
   }

   /**
    * Makes the correct call on the underlying CCD object.
    *
    * AustinContext.getPerfLog return the PerfLog available with the current
    * AustinContext.

    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      AustinContext oContext = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      String sName = (m_iopName !=  null ? (String)m_iopName.invoke(context) : null);
      // prepend the name with "ScriptPerf::".
      oContext.getPerfLog().beginIteration("ScriptPerf::"+sName);
      return null;
   }
}
