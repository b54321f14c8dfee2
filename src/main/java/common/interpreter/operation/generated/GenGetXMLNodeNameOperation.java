/*
 * Script operation that evaluates its one operand to an AustinNode and returns the name of the
 * node it wraps.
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
 	Operation: GetXMLNodeName
 	
 	Params:
 	  node - xml node
 	  
 	Description:
 	  Get name of Node.
 */

public class GenGetXMLNodeNameOperation extends COperation
{

	/**
	 * Holds the operand that yields the node; _init sets it from position 0.
	 */
	protected IOperation m_iopXmlNode = null;

	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		int iParamCount = 0;

		// Only position 0 is read, so extra operands are ignored.
		m_iopXmlNode = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

	}

	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
																		ScriptContextEnum.CTX_ENUM.db );

		// return structure
		Object oRet = null;

		
		AustinNode xmlNode = ( m_iopXmlNode != null )
							? ( AustinNode ) m_iopXmlNode.invoke( p_hmContext ) : null;


		// The name is read from the inner node that getNode() returns, not from the AustinNode
		// wrapper itself.
		String sRet = xmlNode.getNode().getNodeName();

		 oRet = sRet;

		return oRet;

	}
	

} //class
