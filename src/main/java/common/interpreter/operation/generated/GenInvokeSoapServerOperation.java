/*
 * Calls a SOAP method on a remote endpoint and returns the response object. The operands give the
 * endpoint URL, the method name, a map of parameter values and, optionally, a map of parameter
 * names; both maps are turned into arrays before the call.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.soap.test.SOAPClient;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenInvokeSoapServerOperation extends COperation
{
	protected IOperation m_iopSURL = null;
	protected IOperation m_iopSMethodName = null;
	protected IOperation m_iopAParamValues = null;
	protected IOperation m_iopAParamNames = null;

	protected void _init(ArrayList p_alParams)
	
  throws AustinException
	{
		m_iopSURL = (IOperation)(p_alParams.get(0));
		m_iopSMethodName = (IOperation)(p_alParams.get(1));
		m_iopAParamValues = (IOperation)(p_alParams.get(2));
		// The parameter-name operand is optional: with only three parameters m_iopAParamNames
		// stays null, and so does the names map passed on at invoke time.
		if(p_alParams.size() > 3)
			m_iopAParamNames = (IOperation)(p_alParams.get(3));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
  throws AustinException
	{
		String stringF_sURL = null;
		String stringF_sMethodName = null;
		HashMap hashmapF_aParamValues = null;
		HashMap hashmapF_aParamNames = null;

		stringF_sURL = (String)((m_iopSURL == null)? null : m_iopSURL.invoke(p_hmBindings));
		stringF_sMethodName = (String) ((m_iopSMethodName == null)? null : m_iopSMethodName.invoke(p_hmBindings));
		hashmapF_aParamValues = (HashMap) ((m_iopAParamValues == null)? null : m_iopAParamValues.invoke(p_hmBindings));
		hashmapF_aParamNames = (HashMap) ((m_iopAParamNames == null)? null : m_iopAParamNames.invoke(p_hmBindings));

		try {
			// The namespace argument is the fixed literal "namespace", not an operand.
			return (Object) SOAPClient.invokeSoap(stringF_sURL, "namespace",stringF_sMethodName,ScriptUtils.buildArrayFromHashMap(hashmapF_aParamValues),ScriptUtils.buildArrayFromHashMap(hashmapF_aParamNames));
		} catch ( Exception ex ){
			// Wrapping turns any exception from the array conversion or the SOAP call into the
			// interpreter's AustinException.
			throw new AustinException(ex);
        }
    }

}
