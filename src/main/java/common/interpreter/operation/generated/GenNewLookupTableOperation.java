/*
 * Creates a lookup table with a given name over a given spec through the context's lookup manager,
 * always with the single-string lookup type. Invalid input and an AustinException thrown during
 * creation both yield null rather than an error.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewLookupTableOperation extends COperation
{
   //Attributes
protected IOperation m_iopSpec = null; 
protected IOperation m_iopName = null; 


   protected void _init( ArrayList operands ) throws AustinException
   {
      // Requires two operands: the spec, then the table name.
      m_iopSpec = (IOperation)operands.get(0);
      m_iopName = (IOperation)operands.get(1);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);

       
       
        ISpec  deSpec = m_iopSpec == null ? null : (ISpec)m_iopSpec.invoke(scope);
        String name = m_iopName  == null ? null : (String)m_iopName.invoke(scope);

        // A null spec, a null name or an empty name returns null without calling the lookup
        // manager.
        if (( null == deSpec ) || ( null == name ) || ("".equals(name)) )
            return null;

        try
        {
            return ctx.getLkpMgr().newLookupTable(name, deSpec, CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db);
        }
        catch (AustinException e)
        {
        }
        return null;
        
    }



}
