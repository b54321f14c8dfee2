/*
 * A script operation that saves the files in a multipart HTTP request and returns a map built from
 * the saved documents. _init takes one or two child operations: the first yields the save
 * directory and the optional second yields the character set. _invoke reads the context, the
 * servlet request and the parsed multipart request from the argument map, and evaluates the
 * children. It then hands everything to HTTPUtils.saveMultipartData, whose result values become
 * the returned HashMap.
 */
package com.ibm.ccd.connectivity.common;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.Const;
import common.util.MultipartRequest;
import common.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

//-------------------------------------------------------------------------------------
//	SaveMultipartRequestDataOperation is a COperation implementation used to
//  extract multipart data from an HttpServletRequest object.  
//-------------------------------------------------------------------------------------

public class SaveMultipartRequestDataOperation extends COperation {
    public SaveMultipartRequestDataOperation() {
	}

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	 /**
	  * The logger name comes from the class given to loadClass. If that class cannot be found,
	  * NoClassDefFoundError is thrown while this class initializes.
	  */
	 private static Logger logger = Logger.getLogger(loadClass("com.ibm.ccd.connectivity.common.SendPostOperation").getName());
	
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/SaveMultipartRequestDataOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

 	protected IOperation m_iopSaveDir = null;
 	protected IOperation m_iopCharSet = null;
 	
 	/**
 	 * Init IOperation objects.
 	 * 
 	 * @param iopChildren ArrayList
 	 * @exception AustinException
 	 */
 	protected void _init( ArrayList iopChildren ) throws AustinException 
	{
 		// Child 0 is required, and an empty list makes get throw IndexOutOfBoundsException. The
 		// charset child is read only when exactly two children are given, so a longer list leaves
 		// it null.
 		m_iopSaveDir = (IOperation) iopChildren.get(0);
 		if (iopChildren.size() == 2)
 			m_iopCharSet = (IOperation) iopChildren.get(1);
	}

	/**
	 * Save the multipart data of the request and return the filenames saved to
	 * 
	 * @param hmArgs HashMap
	 * @exception AustinException
	 * @return Object
	 */
	protected Object _invoke( HashMap hmArgs )
		throws AustinException
	{
		Object objHMFilenames = null;
		AustinContext cxContext = (AustinContext) getVariable( hmArgs, ScriptContextEnum.CTX_ENUM.db );
		HttpServletRequest request = (HttpServletRequest) getVariable( hmArgs, ScriptContextEnum.HTTP_REQUEST_ENUM.db );
		MultipartRequest mpRequest = (MultipartRequest) getVariable( hmArgs, ScriptContextEnum.MULTI_REQUEST_ENUM.db );
		
		// If either the servlet request or the multipart request is missing from hmArgs, nothing
		// is saved and _invoke returns null.
		if (null != request && null != mpRequest) {
			String sSaveDir = null;
			if (null != m_iopSaveDir)
				sSaveDir = (String) m_iopSaveDir.invoke(hmArgs);
	
			// The default charset applies unless a charset child exists. A child that evaluates to
			// null replaces the default with null.
			String sCharSet = StringUtils.checkString(Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE);
			if (null != m_iopCharSet)
				sCharSet = (String) m_iopCharSet.invoke(hmArgs);
			try
			{
				objHMFilenames = saveMultipartData(cxContext, request, mpRequest, sSaveDir, sCharSet);
			}
			catch (IOException ioe)
			{
		  		// The IO failure is logged, then rethrown wrapped in AustinException, the only
		  		// checked type _invoke declares.
		  		logger.error("Error saving multipart request data",ioe);
				throw new AustinException( ioe );
			}		
		}
		return objHMFilenames;
	}
	
	/**
	 * Save multipart data from a servlet request.
	 * 
	 * @param httpRequest
	 * @param mpRequest
	 * @param sSaveDir
	 * @param sCharSet
	 * @exception IOException
	 */
	private HashMap saveMultipartData( AustinContext cxContext, HttpServletRequest httpRequest, MultipartRequest mpRequest, String sSaveDir, String sCharSet ) throws AustinException, IOException
{
	Map hmDocs = HTTPUtils.saveMultipartData( cxContext, httpRequest, mpRequest, sSaveDir, sCharSet );
	// Only the values of the map from HTTPUtils are used, and its keys are dropped when the new
	// HashMap is built.
	return  ScriptUtils.buildHashMapFromCollection( hmDocs.values() );	
}

static Class loadClass(String className) {
    try {
	// ClassNotFoundException becomes the unchecked NoClassDefFoundError, which lets this call sit
	// in a static field initializer.
	return Class.forName(className);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
