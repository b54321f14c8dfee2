/*
 * Creates a catalog view for a container under a script-supplied view name, always passing
 * CatalogViewEnum.ITEM_EDIT_ENUM, a null argument and a fresh HashMap.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewCtgViewOperation extends COperation
{
   //Attributes
protected IOperation m_iopContainer = null; 
protected IOperation m_iopSViewName = null; 

   /**
    * Requires two operands: the container first, then the view name.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopContainer = (IOperation)operands.get(0);
      m_iopSViewName = (IOperation)operands.get(1);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);

       
        IContainer container = m_iopContainer == null ? null : (IContainer)m_iopContainer.invoke(scope);
        String sViewName = m_iopSViewName == null ? null : (String)m_iopSViewName.invoke(scope);

     
        // A new HashMap is made on each call, so no two views built here share one map.
        return  new CtgView(ctx, sViewName, container, CatalogViewEnum.ITEM_EDIT_ENUM, null, new HashMap());
   
        
    }



}
