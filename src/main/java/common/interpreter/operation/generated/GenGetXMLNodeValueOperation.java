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
 	Operation: GetXMLNodeValue
 	
 	Params:
 	  node - xml node
 	  path - path below the node (optional, defaults to "")
 	  required - whether the value is required (optional, defaults to false)
 	  
 	Description:
 	  Get value of Node.
 */

public class GenGetXMLNodeValueOperation extends COperation
{

	protected IOperation m_iopXmlNode = null;
	protected IOperation m_iopSPath = null;
	protected IOperation m_iopBRequired = null;

	protected void _init( ArrayList p_alOps ) throws AustinException
	{
		// Only the node operand is mandatory; path and required are optional by position.
		int iParamCount = 0;

		m_iopXmlNode = ( IOperation ) p_alOps.get( iParamCount );
		iParamCount++;

		if (p_alOps.size() > 1) {
			m_iopSPath = ( IOperation ) p_alOps.get( iParamCount );
			iParamCount++;
		}

		// The required flag is read only when a third operand exists, so two-operand calls leave
		// it null.
		if (p_alOps.size() > 2) {
			m_iopBRequired = ( IOperation ) p_alOps.get( iParamCount );
			iParamCount++;
		}
	}

	protected Object _invoke( HashMap p_hmContext ) throws AustinException
	{
		AustinContext ctx = ( AustinContext ) COperation.getVariable( p_hmContext,
																		ScriptContextEnum.CTX_ENUM.db );

		// return structure
		Object oRet = null;

		
		AustinNode xmlNode = ( m_iopXmlNode != null )
							? ( AustinNode ) m_iopXmlNode.invoke( p_hmContext ) : null;
							
		String sPath = ( m_iopSPath != null )
							? ( String ) m_iopSPath.invoke( p_hmContext ) : null;

		Boolean bRequired = ( m_iopBRequired != null )
				? ( Boolean ) m_iopBRequired.invoke( p_hmContext ) : null;

		// A missing or null flag means not required, so only an explicit TRUE makes the value
		// required.
		boolean required = false;
		if (null != bRequired) {
			required = bRequired.booleanValue();
		}

		// A null path is treated as "", matching the documented default, so getValue never
		// receives null.
		if (null == sPath) {
			sPath = "";
		}

		return xmlNode.getValue(sPath, required);

	}
	

} //class
