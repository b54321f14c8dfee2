/*
 * Creates an InheritanceRule bound to a container's id and type, under a rule name supplied by the
 * script. Before building the rule, _invoke asks the context's inheritance rule manager whether a
 * rule already uses that name, and it refuses to create a second one.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewInheritanceRuleOperation extends COperation
{
   //Attributes
protected IOperation m_iopContainer = null; 
protected IOperation m_iopSRuleName = null; 

   /**
    * Requires two operands: the container, then the rule name.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopContainer = (IOperation)operands.get(0);
      m_iopSRuleName = (IOperation)operands.get(1);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);
       
        IContainer container = m_iopContainer == null ? null : (IContainer)m_iopContainer.invoke(scope);
        String sRuleName     = m_iopSRuleName == null ? null : (String)m_iopSRuleName.invoke(scope);

        // A null container is rejected before the name lookup, so a null container is reported
        // even when the name is also taken.
        if ( container != null )
        {
            // Check for the existence of the rule by name
            if ( ctx.getInheritanceRulesMgr().getInheritanceRuleByName(sRuleName,999999999) != null )
                throw new AustinException("Inheritance Rule with that name already exists");
            ContainerTypeEnum cType = container.getContainerType();
            int cId                 = container.getId();
            // The rule is built only from the container's type and id, not from the container
            // object itself.
            InheritanceRule be = new InheritanceRule(ctx, sRuleName, cId, cType);
            return be;
        }
        else 
            throw new AustinException("Container is null") ;
        
    }


}
