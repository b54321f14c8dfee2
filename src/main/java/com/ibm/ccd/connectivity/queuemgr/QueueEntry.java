/*
 * Carries one distribution request from QueueMgr to a distributor worker. It records the
 * requesting user and company, the distribution and group identifiers, a message and optional
 * document paths.
 */
package com.ibm.ccd.connectivity.queuemgr;

public class QueueEntry {

    public final static String copyright =
        "Licensed Material - Property of Samplesoft , 5724-I68. " +
        "(C) Copyright Samplesoft Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Samplesoft Inc.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/queuemgr/QueueEntry.java#1 $";

    private final static String cvsTagName = "$Name:  $";

    /**
     * Ids that the worker uses to rebuild the security context on its own thread.
     */
    public int userId;
    public int effCmpId;
    public String dist;
    public String distGrp;
    public String message;
    /**
     * May be null when no documents were given; the worker then adds no document array.
     */
    public String[] m_aDocStorePaths;

    public QueueEntry(int userId, int effCmpId, String dist_, String distGrp_, String message_, String[] sDocStorePaths) {
        this.userId = userId;
        this.effCmpId = effCmpId;
        this.dist = dist_;
        this.distGrp = distGrp_;
        this.message = message_;
        this.m_aDocStorePaths = sDocStorePaths;
    }
}
