/*
 * Turns a slash-separated spec path into a CtgTabRow that holds the id of the spec and the id of
 * the node at that path. The spec is looked up by the path's root name within the context's
 * company. If no spec or node matches, or any step throws, the operation returns null; a thrown
 * exception is also logged first.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTabRow;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is provides the implementation for the newctgtabrow function
 */
public class GenNewCtgTabRowOperation extends COperation
{
   //Attributes
   protected IOperation m_iopPath = null;


   protected void _init( ArrayList operands ) throws AustinException
   {
      // Requires at least one operand, since get(0) throws on an empty list.
      m_iopPath = (IOperation)operands.get(0);
   }

   //get table row operation
   protected Object _invoke(HashMap scope) throws AustinException
   {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);

       
       
        String sPath = m_iopPath == null ? null : (String)m_iopPath.invoke(scope);

        try
        {
            // The root name, split on "/", selects the spec, while the full path is later resolved
            // to a node inside that spec.
            String rootName = StringUtils.getRootNameFromPath(sPath,"/");
            ISpec tmpSpec = ctx.getCatalogMgr().getMutableSpecByName(rootName, ctx.getCompanyId());

            if ( null != tmpSpec )
            {
               INode rtn = tmpSpec.getINode(sPath);
               if ( null != rtn )
                   return new CtgTabRow(tmpSpec.getId(), rtn.getId(), false);
            }
        }
        catch (Exception e)
        {
            System.out.println("newctgtabrow Exception thrown->"+e);
            Logger.getLogger("GenNewCtgTabRow").error("Exception caught",e);
        }
        return null;
        
    }



}
