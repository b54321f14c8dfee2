/*
 * Script operation that evaluates its operand to an AustinNode and returns the path string the
 * node reports through getPath().
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.AustinNode;

import java.util.ArrayList;
import java.util.HashMap;

/*
 	Operation: GetXMLNodePath
 	
 	Params:
 	  node - the xml node
 	  
 	Description:
 	  Get the path of
 	  the node.  
 */

public class GenGetXMLNodePathOperation extends COperation
{

	/** Austin Node */
	protected IOperation m_iopXmlNode = null;

	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		// The node operand is taken from position 0; any further operands are ignored.
		m_iopXmlNode = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	}

	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
																		ScriptContextEnum.CTX_ENUM.db );

		// return structure
		Object oRet = null;

		
		AustinNode austinNode = ( m_iopXmlNode != null )
							? ( AustinNode ) m_iopXmlNode.invoke( p_hmContext ) : null;


		// Unlike the node-name operation, this reads the path from the AustinNode wrapper itself
		// rather than from its inner node.
		String sRet = austinNode.getPath();

		 oRet = sRet;

		return oRet;

	}
	

} //class
