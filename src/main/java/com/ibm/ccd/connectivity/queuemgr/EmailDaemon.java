/*
 * Background thread that loops forever, taking EmailBean objects from the queue given to the
 * constructor and sending each one. Any Throwable is logged as a warning and the loop continues,
 * so one failing email does not stop the later ones.
 */
package com.ibm.ccd.connectivity.queuemgr;

import common.logger.Logger;
import common.util.EmailBean;
import common.util.FuzaoThread;
import common.util.Queue;

public class EmailDaemon extends FuzaoThread {
	public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68."
			+ " (C) Copyright Examplesoft 2000, 2004"
			+ " - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/queuemgr/EmailDaemon.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private Queue m_que;

	public EmailDaemon(Queue que) {
		super("email_deamon", "system", true);
		m_que = que;
	}

	public void fuzaoRun() {
		while (true) {
			try {
				// Entries are cast to EmailBean; anything else raises a ClassCastException, which
				// the catch logs before moving on to the next entry.
				EmailBean email = (EmailBean) m_que.pull();
				email.send();
			} catch (Throwable e) {
				Logger.getLogger(EmailBean.class.getName()).warn("Error EMAILING", e);
			}
		}
	}

}
