/*
 * A script operation that builds an email from recipients, subject, body and optional attachments,
 * and passes it to QueueManager.sendEmail. It follows the same steps as SendEmailOperation, except
 * that EmailBean is constructed with false as a fourth argument. The attachment child may yield
 * one IDoc or a HashMap of IDocs keyed "0", "1" and so on.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.EmailBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SendHTMLEmailOperation extends COperation {
    public SendHTMLEmailOperation() {
	}

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/SendHTMLEmailOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

	IOperation m_iopEmailTos = null;
	IOperation m_iopEmailSubject = null;
	IOperation m_iopEmailBody = null;
	IOperation m_iopEmailAttachment = null;
	/**
	 * Init IOperation objects.
	 * 
	 * @param iopChildren ArrayList
	 * @exception AustinException
	 */
	protected void _init( ArrayList iopChildren ) throws AustinException {
		
		m_iopEmailTos =	(IOperation) iopChildren.get(0);
		m_iopEmailSubject =	(IOperation) iopChildren.get(1);
		m_iopEmailBody =	(IOperation) iopChildren.get(2);
		// A fourth child is kept only when the list has exactly four entries. With fewer than
		// three, get throws IndexOutOfBoundsException.
		if (iopChildren.size() == 4) {
		  m_iopEmailAttachment = (IOperation) iopChildren.get(3);
		}
			
	}

	/**
	 * Send an email (HTML content type).
	 * 
	 * @param hmArgs HashMap
	 * @exception AustinException
	 * @return Object
	 */
	protected Object _invoke( HashMap hmArgs ) throws AustinException {
		AustinContext cxContext = (AustinContext) getVariable(hmArgs, ScriptContextEnum.CTX_ENUM.db);
  
		String sTos = (String) m_iopEmailTos.invoke(hmArgs);
		String sSubject = (String) m_iopEmailSubject.invoke(hmArgs);
		String sBody = (String) m_iopEmailBody.invoke(hmArgs);
        // Without an attachment child, objAttachment stays null and the attachment block is
        // skipped.
        Object objAttachment = (m_iopEmailAttachment == null ? null : m_iopEmailAttachment.invoke(hmArgs));
        
    	IDoc attachedDoc = null;
    	
		EmailBean aEmailBean = new EmailBean(sTos, sSubject, sBody, false);		
    
		if (objAttachment != null) {
			if (objAttachment instanceof HashMap) {
				HashMap hmAttachment = (HashMap)objAttachment;
				// Only the keys "0" to size minus one are read, and null entries are skipped.
				// Example: a size-3 map keyed "1", "2", "5" attaches the documents under "1" and
				// "2".
				for (int i=0; i < hmAttachment.size(); i++) {
				  attachedDoc = (IDoc) hmAttachment.get(i+"");
				  if (attachedDoc != null) {
					aEmailBean.attachDocument(attachedDoc);
				  }
				}
			} else {
     			// A value that is not a HashMap must be an IDoc, or the cast throws
     			// ClassCastException.
     			aEmailBean.attachDocument((IDoc)objAttachment);
			}
		}
		
		QueueManager.sendEmail(cxContext, aEmailBean);
		// Nothing is returned to the script, whatever sendEmail does.
		return null;
	}

}
