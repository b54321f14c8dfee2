package com.ibm.ccd.connectivity.interfaces;

import common.context.AustinContext;
import common.error.AustinException;

//
//  The IMessageProcessor interface provides the ability to perform
//  custom processing on a message object from a queue.
//

public interface IMessageProcessor {

  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Called with the caller's context and the message to sync; errors are reported as
   * AustinException.
   */
  public void processSync( AustinContext ctx, IMessage msg )
    throws AustinException;

}
