package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that builds a web service instance based on the parameters
 * passed in ArrayList args. To generate operations on top of this generic operation, include
 * this XAML definition, where X is any name desired for the operation:
 * 
 * --------------------- 
 * X ::= ( Web Service, Create, 
 *	common.interpreter.operation.generated.GenCreateWebServiceOperation,
 *	[wsName String],
 * 	[wsDesc String],
 * 	[wsdlDocPath String],
 * 	[protocol String], 
 * 	[implScriptPath String],
 * 	[storeIncoming Boolean],
 * 	[storeOutgoing Boolean],
 * 	[deployed Boolean] )
 */
public class GenCreateWebServiceOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopName = null;
	/**
	 * The eight fields follow the XAML order; none of them is optional in _init.
	 */
	protected IOperation m_iopDesc = null;
	protected IOperation m_iopWsdlDocPath = null;
	protected IOperation m_iopProtocol = null;
	protected IOperation m_iopImplScriptPath = null;
	protected IOperation m_iopStoreIncoming = null;
	protected IOperation m_iopStoreOutgoing = null;
	protected IOperation m_iopDeployed = null;
	
	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// Exactly these eight positions are read. A shorter list throws IndexOutOfBoundsException.
		m_iopName = (IOperation)args.get(0);
		m_iopDesc = (IOperation)args.get(1);
		m_iopWsdlDocPath = (IOperation)args.get(2);
		m_iopProtocol = (IOperation)args.get(3);
		m_iopImplScriptPath = (IOperation)args.get(4);
		m_iopStoreIncoming = (IOperation)args.get(5);
		m_iopStoreOutgoing = (IOperation)args.get(6);
		m_iopDeployed = (IOperation)args.get(7);
	}

	/**
	 * Create a web service based on the parameters passed in.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object Instance of Web Service
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		String  sName = (m_iopName != null ? (String)m_iopName.invoke(vars):null);
		// The string arguments may be null and are passed through unchanged. The three flags may
		// not be null.
		String  sDesc = (m_iopDesc != null ? (String)m_iopDesc.invoke(vars):null);
		String  strWsdlDocPath = (m_iopWsdlDocPath != null ? (String)m_iopWsdlDocPath.invoke(vars):null);
		String  strProtocol = (m_iopProtocol != null ? (String)m_iopProtocol.invoke(vars):null);
		String  strImplScriptPath = (m_iopImplScriptPath != null ? (String)m_iopImplScriptPath.invoke(vars):null);
		// The three Boolean flags are unboxed in the call below. A missing or null flag throws
		// NullPointerException rather than taking a default.
		Boolean bStoreIncomingDocs = (m_iopStoreIncoming != null ? (Boolean)m_iopStoreIncoming.invoke(vars):null);
		Boolean bStoreOutgoingDocs = (m_iopStoreOutgoing != null ? (Boolean)m_iopStoreOutgoing.invoke(vars):null);
		// The protocol is passed as a raw string here, unlike the queue operation, which maps it
		// to an enum first.
		Boolean bDeployed = (m_iopDeployed != null ? (Boolean)m_iopDeployed.invoke(vars):null);
		
		// Call the API to create the web service object
		return(WebService.createWebService(ctx, sName, sDesc, strWsdlDocPath, strProtocol, strImplScriptPath, bStoreIncomingDocs.booleanValue(), bStoreOutgoingDocs.booleanValue(), bDeployed.booleanValue()));
	}
	
}
