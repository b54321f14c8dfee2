/*
 * Checks TrigoJMS request and reply handling against queue manager QMJ on localhost port 1414,
 * with one connection and session for the requester and one for the responder. request sends text
 * to REQUESTS and names REPLIES as the reply queue in a message property. reply answers a received
 * message with a kind property and passes no queue name, giving the received message instead. The
 * tests send replies out of order and check that a reply is chosen by the correlation id of the
 * original request, alone or combined with a caller selector.
 */
package com.ibm.ccd.connectivity.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import common.setup.SetupFixture;

import java.util.HashMap;

import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TrigoJMSTest {

    @BeforeClass
    public static void settings() throws Exception {
        SetupFixture.settings(null);
    }

    private QueueConnection requesterConn;
    private QueueConnection responderConn;
    private QueueSession requester;
    private QueueSession responder;

    @Before
    public void connect() throws Exception {
        // Two separate connections act as two independent programs; each is opened before every
        // test and closed after it.
        requesterConn = TrigoJMS.getQueueConnection(TrigoJMS.getMQConnectionFactory("QMJ", "localhost", "SVRCONN", 1414));
        responderConn = TrigoJMS.getQueueConnection(TrigoJMS.getMQConnectionFactory("QMJ", "localhost", "SVRCONN", 1414));
        requester = TrigoJMS.getQueueSession(requesterConn);
        responder = TrigoJMS.getQueueSession(responderConn);
    }

    @After
    public void close() throws Exception {
        TrigoJMS.closeConnection(requester, requesterConn);
        TrigoJMS.closeConnection(responder, responderConn);
    }

    private Message request(String text) throws Exception {
        HashMap props = new HashMap();
        props.put(TrigoJMS.TRIGO_INCOMING_REPLY_QUEUE, "REPLIES");
        // Returns the sent message; its message id is the correlation id a reply must carry.
        return TrigoJMS.sendJMSMsg(requester, TrigoJMS.createTextMessage(requester, text), "REQUESTS", props, null, null);
    }

    private void reply(Message received, String text, String kind) throws Exception {
        Message m = TrigoJMS.createTextMessage(responder, text);
        m.setStringProperty("kind", kind);
        // No destination is given, only the received request, yet the replies later arrive on
        // REPLIES, the queue that request set in its property.
        TrigoJMS.sendJMSMsg(responder, m, (String) null, null, received, null);
    }

    @Test
    public void replyIsReceivedByCorrelationId() throws Exception {
        Message first = request("ping 1");
        Message second = request("ping 2");

        Message firstReceived = TrigoJMS.receiveJMSMsg(responder, "REQUESTS", null, null, 5000, null);
        // A blank selector still receives the second request, and the later reply to that request
        // correlates with second.
        Message secondReceived = TrigoJMS.receiveJMSMsg(responder, "REQUESTS", " ", null, 5000, null);
        assertEquals("ping 1", TrigoJMS.getTextFromMessage(firstReceived));
        assertEquals(TrigoJMS.getMessageID(first), TrigoJMS.getMessageID(firstReceived));
        // Replies go out in reverse order, so the receive below must pick pong 1 by correlation
        // and not by arrival.
        reply(secondReceived, "pong 2", "final");
        reply(firstReceived, "pong 1", "final");

        Message answer = TrigoJMS.receiveJMSMsg(requester, (String) null, null, first, 5000, null);
        assertEquals("pong 1", TrigoJMS.getTextFromMessage(answer));
        assertEquals(TrigoJMS.getMessageID(first), TrigoJMS.getMessageCorrelationID(answer));
        assertEquals("final", TrigoJMS.getMessageProperties(answer).get("kind"));
        assertEquals("pong 2", TrigoJMS.getTextFromMessage(TrigoJMS.receiveJMSMsg(requester, (String) null, null, second, 5000, null)));
    }

    @Test
    public void callerSelectorIsCombinedWithCorrelationId() throws Exception {
        Message first = request("a");
        Message second = request("b");
        Message firstReceived = TrigoJMS.receiveJMSMsg(responder, "REQUESTS", null, null, 5000, null);
        Message secondReceived = TrigoJMS.receiveJMSMsg(responder, "REQUESTS", null, null, 5000, null);
        // Three replies: one final reply to the second request, then an interim and a final reply
        // to the first.
        reply(secondReceived, "other request", "final");
        reply(firstReceived, "progress", "interim");
        reply(firstReceived, "result", "final");

        // The OR selector combined with first's correlation id matches only the final reply to
        // first, not the final reply to second.
        assertEquals("result", TrigoJMS.getTextFromMessage(
                TrigoJMS.receiveJMSMsg(requester, "REPLIES", "kind = 'final' OR kind = 'x'", first, 5000, null)));
        // That final reply has been consumed, so the same filter finds nothing within 200 ms.
        assertNull(TrigoJMS.receiveJMSMsg(requester, "REPLIES", "kind = 'final'", first, 200, null));
        assertEquals("progress", TrigoJMS.getTextFromMessage(
                TrigoJMS.receiveJMSMsg(requester, "REPLIES", null, first, 5000, null)));
        assertEquals("other request", TrigoJMS.getTextFromMessage(
                TrigoJMS.receiveJMSMsg(requester, "REPLIES", "kind = 'final'", null, 5000, null)));
    }
}
