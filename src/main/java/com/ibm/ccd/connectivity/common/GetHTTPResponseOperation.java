/*
 * Performs the same HTTP request as GetFullHTTPResponseOperation, with the same argument forms,
 * but keeps only the response body reader and drops the header fields.
 */
package com.ibm.ccd.connectivity.common;

import common.error.AustinException;
import common.logger.Logger;

import java.util.HashMap;

/*********************************************************
 *
 * This class connects to the WebServer using the http protocol
 *
 *********************************************************/
public class GetHTTPResponseOperation extends GetFullHTTPResponseOperation {
	
	public static final String copyright = "Licensed Material - Property of Acme Works , "
		+ "5724-I68. (C) Copyright Acme Works 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Works.";
	
	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/GetHTTPResponseOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

	private static Logger logger = Logger.getLogger(GetHTTPResponseOperation.class.getName());
	
	/**
	 * Returns null when the read-response flag is false, because the parent then leaves the
	 * RESPONSE_READER entry out of its map.
	 */
	protected Object _invoke (HashMap hmdata) throws AustinException {
		return ((HashMap)super._invoke(hmdata)).get("RESPONSE_READER");										
	}
}
