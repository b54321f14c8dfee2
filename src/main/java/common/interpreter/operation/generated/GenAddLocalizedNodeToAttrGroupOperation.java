/*
 * Adds a given spec node to an attribute group as a dynamic grouping node. The operands are the
 * attribute group and then the node. The spec id comes from the node's own spec, so no separate
 * spec operand is needed. The result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: This operation will add a localizable node into the AttrGroup
*/

public class GenAddLocalizedNodeToAttrGroupOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopAttrGroup = null;
  protected IOperation m_iopNode = null;

  //--------------------------------------------------------------------------

  public GenAddLocalizedNodeToAttrGroupOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopAttrGroup = (IOperation) alProps_p.get(i++);
    // Both operands are required; the node must be an INode, not a path string.
    m_iopNode = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    AustinContext ctx = (AustinContext)getVariable( hmVars_p, ScriptContextEnum.CTX_ENUM.db );
 		IAttrGroup iAttrGroup = null;
 		INode iNode = null;


    // Get input param values
    iAttrGroup = m_iopAttrGroup != null ? ( IAttrGroup )m_iopAttrGroup.invoke( hmVars_p ) : iAttrGroup;
    iNode = m_iopNode != null ? ( INode )m_iopNode.invoke( hmVars_p ) : iNode;

    // GenAddAttributeToAttrGroupOperation chooses the add call by isGrouping, but this operation
    // calls addDynamicGroupingNode for any node, with true as the last argument. A null group or
    // node throws NullPointerException.
    AttrGroup.addDynamicGroupingNode( ctx, iAttrGroup.getId(), iNode.getSpec().getId(), iNode.getId(), true );

    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
