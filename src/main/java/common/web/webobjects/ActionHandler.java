package common.web.webobjects;

import common.error.AustinException;

/**
 * An ActionHandler is run when the user presses an Action button/link.
 */
public interface ActionHandler {
	
   String copyright =
      "Licensed Material - Property of Acme "
      + ", 5724-I68. "
      + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Corp."
      ;
	
	
	/**
	 * Performs the action; failures are reported as AustinException.
	 */
	public void run() throws AustinException ;
	
}
