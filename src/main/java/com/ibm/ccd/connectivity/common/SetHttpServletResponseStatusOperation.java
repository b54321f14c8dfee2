/*
 * Sets the status of the current servlet response from the name of a constant in
 * HttpServletResponse, looked up by reflection, so "SC_NOT_FOUND" sets 404. Returns null, and does
 * nothing when there is no servlet response.
 */
package com.ibm.ccd.connectivity.common;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletResponse;

public class SetHttpServletResponseStatusOperation extends 
		COperation {
	public static final String copyright = 				

		"Licensed Material - Property of Acme Widgets , 5724-I68. " +
		"(C) Copyright Acme Widgets Ltd. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";
		
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/SetHttpServletResponseStatusOperation.java#1 $";

	private static final String cvsTagName = "$Name$";

	private static Logger logger = Logger.getLogger(SetHttpServletResponseStatusOperation.class.getName());
	
	protected IOperation m_iopStatusCode = null;

	protected void _init(ArrayList al) throws AustinException
	{
		m_iopStatusCode = (IOperation)al.get(0);
	}

	protected Object _invoke(HashMap hmIn) throws AustinException
	{
		// The operand must yield the exact field name, such as "SC_OK".
		String statusName = (String)m_iopStatusCode.invoke(hmIn);
		HttpServletResponse response = (HttpServletResponse)getVariable(hmIn,ScriptContextEnum.HTTP_RESPONSE_ENUM.db);
		
		// Outside a servlet request the operand is still evaluated, but no status is set.
		if(null == response)
		{
			return null;
		}
		try
		{
			Class clazz = HttpServletResponse.class;
			// Only fields declared on HttpServletResponse itself are found; an unknown name throws
			// NoSuchFieldException and a null name throws NullPointerException, both wrapped
			// below.
			Field statusCode = clazz.getDeclaredField(statusName);
			// The field is static, so the object argument is ignored and the constant's int value
			// is read.
			int iStatus = statusCode.getInt(clazz);
			switch (iStatus){
				case 100: //SC_CONTINUE
				case 101: //SC_SWITCHING_PROTOCOLS
				case 200: //SC_OK
				case 201: //SC_CREATED
				case 202: //SC_ACCEPTED
				case 204: //SC_NO_CONTENT
				case 206: //SC_PARTIAL_CONTENT
					response.setStatus(iStatus);
					break;
				// Codes not listed above, such as 404 from SC_NOT_FOUND, come here and are set the
				// same way.
				default:
					response.setStatus(iStatus);
					break;
			}
		}catch(Throwable e)
		{
			throw new AustinException(e);
		}
		return null;
	}
}
