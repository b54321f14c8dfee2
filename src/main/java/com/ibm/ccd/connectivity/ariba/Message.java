/*
 * Pairs a payload ID with an empty DOM document built in the constructor; createMessage returns
 * that document without adding any nodes to it.
 */
package com.ibm.ccd.connectivity.ariba;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Message
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/** CVS Headers and Tags */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/ariba/Message.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	String payloadID;
	Node innerNode = null;
	Document xmlDoc = null;

public Message(String payloadID)
{
	this.payloadID=payloadID;
	// Built once per Message, so repeated createMessage calls return the same document and share
	// any nodes a caller adds.
	xmlDoc = new DocumentImpl();
}

public Document createMessage()
{


return xmlDoc;
}

}
