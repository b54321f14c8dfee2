/*
 * Attaches an attribute group, looked up by name, to an inheritance rule. _init stores two
 * required operands in order, the rule and then the group name. _invoke reads the context from the
 * variable map under the CTX_ENUM db key and evaluates both operands. It resolves the name to an
 * id with AttrGroup.getIdByName and hands the id to addGroup. A null rule or an id that Checks
 * rejects raises AustinException; otherwise the result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.InheritanceRule;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: This operation will add an Attribute Group to an InheritanceRule.
*/

public class GenAddAttributeGroupOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopRule = null;
  protected IOperation m_iopSAttrGroupName = null;

  //--------------------------------------------------------------------------

  public GenAddAttributeGroupOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopRule = (IOperation) alProps_p.get(i++);
    // Both operands are required; a list with fewer than two entries makes get throw.
    m_iopSAttrGroupName = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    AustinContext ctx = (AustinContext)getVariable( hmVars_p, ScriptContextEnum.CTX_ENUM.db );
    InheritanceRule irRule = null;
    String sAttrGroupName = null;

    // Get input param values
    irRule = m_iopRule != null ? ( InheritanceRule )m_iopRule.invoke( hmVars_p ) : irRule;
    sAttrGroupName = m_iopSAttrGroupName != null ? ( String )m_iopSAttrGroupName.invoke( hmVars_p ) : sAttrGroupName;

    // The rule is checked before the name is looked up, so a null rule fails without any lookup.
    if( irRule != null )
    {
    	int nAttrId = AttrGroup.getIdByName( ctx,sAttrGroupName );
 			// Checks.isAttrGroupIdValid decides whether the name resolved; when it rejects the id,
 			// the rule is left untouched and an exception is thrown.
 			if( Checks.isAttrGroupIdValid( nAttrId ) == true)
      {
        irRule.addGroup( nAttrId  );  //CRITICAL STEP
      }
    	else
    	{
    		throw new AustinException ("Attr Group not found");
    	}
    }
    else
    {
    	// A null rule, whether from a null-valued operand or a missing one, is reported as an
    	// error rather than skipped.
    	throw new AustinException ("Rule / Container is null");
    }

    // opObj is never set, so success returns null.
    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
