/*
 * Offers static entry points that queue outbound distributions and email beans for background
 * processing. On first use it lazily creates one document queue with its QueMgrDaemon and one
 * email queue with its EmailDaemon, and starts both daemons.
 */
package com.ibm.ccd.connectivity.queuemgr;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.util.EmailBean;
import common.util.Queue;

/**
 * Queue Manager for distributions
 * 
 * 
 */

public class QueueMgr {

    public final static String copyright =
        "Licensed Material - Property of Samplesoft , 5724-I68. " +
        "(C) Copyright Samplesoft Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Samplesoft Inc.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/queuemgr/QueueMgr.java#1 $";

    private final static String cvsTagName = "$Name:  $";

    private static Queue documentQue;
    private static QueMgrDaemon queDaemon;
    private static Queue emailQue;
    private static EmailDaemon emailDaemon;

    /**
     * Synchronized so that concurrent first callers create and start exactly one of each daemon;
     * later calls find everything set and do nothing.
     */
    private synchronized static void checkSetup() {
        if (documentQue == null) {
            documentQue = new Queue();
        }
        if (queDaemon == null) {
            queDaemon = new QueMgrDaemon(documentQue);
            queDaemon.start();
            System.out.println("Queue Manager Daemon started");
        }
        if (emailQue == null) {
            emailQue = new Queue();
        }
        if (emailDaemon == null) {
            emailDaemon = new EmailDaemon(emailQue);
            emailDaemon.start();
            System.out.println("Email Sending Daemon started");
        }
    }

    /**
     * Only queues the bean for EmailDaemon and always returns true, so the result says nothing
     * about delivery.
     */
    public static boolean sendEmail(AustinContext ctx, EmailBean eb) {
        checkSetup();
        emailQue.put(eb);
        return true;
    }

    /**
     * Documents become paths so the worker can reload them in its own context; null docs yield
     * null paths, and the worker then passes no documents.
     */
    public static boolean handleOutBound(AustinContext ctx, IDoc[] docs, String dist, String distGrp,
            String message) {
        String[] aDocPaths = null;

        if (null != docs) {
            aDocPaths = new String[docs.length];
            for (int i = 0; i < docs.length; i++) {
                aDocPaths[i] = docs[i].getPath();
            }
        }

        // Captures the caller's user and company ids now, because the worker thread builds a
        // separate context from them.
        QueueEntry entry = new QueueEntry(ctx.getSecurityContext().getUserId(), ctx.getCompanyId(),
                dist, distGrp, message, aDocPaths);
        checkSetup();
        documentQue.put(entry);
        return true;
    }
}
