/*
 * Creates a Distribution from a name, a type name and an optional map of extra attributes. The
 * type name is resolved to the string value of a LocModeEnum member. Everything is then collected
 * into one attribute map, which Distribution.createDistribution receives together with the
 * context.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.Distribution;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is provides the implementation for the newdistribution function
 */
public class GenNewDistributionOperation extends COperation
{
   //Attributes
   protected IOperation m_iopName = null;
   protected IOperation m_iopType = null;
   protected IOperation m_iopExtraAttribs = null;

   /**
    * The name and type operands are required, and the extra-attribute map is optional.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopName = (IOperation)operands.get(0);
      m_iopType = (IOperation)operands.get(1);
      if ( operands.size() >2)
        m_iopExtraAttribs = (IOperation)operands.get(2);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);
        String name = m_iopName == null ? null : (String)m_iopName.invoke(scope);
        String type = m_iopType == null ? null : (String)m_iopType.invoke(scope);
        HashMap extraAttribs = m_iopExtraAttribs == null ? null : (HashMap)m_iopExtraAttribs.invoke(scope);
        HashMap attribs = new HashMap();
        String sType  = null;

        // The member name is the type plus "_ENUM", so a type of "ABC" looks up the member
        // "ABC_ENUM".
        try
        {
            // resolve the type name to its LocModeEnum value
            sType = ScriptUtils.getStringValueForClassMember("common.enum_.gen.LocModeEnum",type + "_ENUM");
        }
        catch (Exception e)
        {
            // Any exception from the lookup is rethrown with the original exception attached as
            // its cause.
            throw new AustinException("Invalid type specified",e);
        }

        // Extra attributes go in first, so the fixed "distribution_name" and "type" entries
        // written next overwrite any keys of the same name that they carry.
        if (null!= extraAttribs)
            attribs.putAll(extraAttribs);
        attribs.put("distribution_name",name);
        attribs.put("type",sType);
        Distribution rtn = Distribution.createDistribution(ctx,attribs);
        return rtn;
        
    }



}
