/*
 * Copies name/value pairs from a map supplied by an operand into the headers of the current
 * servlet response, and always returns null. If the script has no servlet response variable,
 * nothing is set.
 */
package com.ibm.ccd.connectivity.common;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletResponse;

public class SetHttpServletResponseHeaderOperation extends COperation
{
	public static final String copyright = 				

		"Licensed Material - Property of Acme Widgets , 5724-I68. " +
		"(C) Copyright Acme Widgets Ltd. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";
		
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/SetHttpServletResponseHeaderOperation.java#1 $";

	private static final String cvsTagName = "$Name$";

	private static Logger logger =  Logger.getLogger(SetHttpServletResponseHeaderOperation.class.getName());

	protected IOperation m_iopHmNameValuePairs = null;

	//..initializes the operation.
	protected void _init(ArrayList al) throws AustinException{

		m_iopHmNameValuePairs = (IOperation) al.get(0);
	}
	//..invokes the operation.
	protected Object _invoke(HashMap hmIn) throws AustinException{

		// The operand is evaluated before the response check, so its side effects happen even
		// outside a servlet request.
		HashMap nameValuePairs = (HashMap)m_iopHmNameValuePairs.invoke(hmIn);
		HttpServletResponse response = (HttpServletResponse)getVariable(hmIn,ScriptContextEnum.HTTP_RESPONSE_ENUM.db);

		//..you are in the wrong context. do nothing.
		if(null == response)
		{
			// With no response in the script variables, the operation does nothing.
			return null;
		}

		try
		{
			if(null != nameValuePairs)
			{
				for(Iterator i = nameValuePairs.keySet().iterator();i.hasNext(); )
				{
					String key = (String)i.next();
					// setHeader replaces any earlier value with that name; keys and values must be
					// Strings, or the cast throws, which is wrapped below.
					response.setHeader(key, (String)nameValuePairs.get(key));
				}
			}
		}catch(Throwable e)
		{
			throw new AustinException(e);
		}
		return null;
	}
}
