/*
 * Checks TrigoMQ send, receive, reply and selection functions between two connections to the same
 * queue manager. connect gives each test a fresh mq_queue_dir and a queue manager name built from
 * nanoTime, so each test starts with empty queues. The tests show that getting a message removes
 * it, that replies are found by correlation, that message id and correlation id are separate
 * selectors, and how text comes through under the mq_charset and mq_use_utf settings.
 * clearSettings disconnects both managers and removes those two properties so later tests start
 * without them.
 */
package com.ibm.ccd.connectivity.mq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueueManager;
import common.setup.SetupFixture;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TrigoMQTest {

    @BeforeClass
    public static void settings() throws Exception {
        SetupFixture.settings(null);
    }

    private MQQueueManager sender;
    private MQQueueManager receiver;

    @Before
    public void connect() throws Exception {
        System.setProperty("mq_queue_dir", Files.createTempDirectory("mq").toString());
        String name = "QM" + System.nanoTime();
        sender = TrigoMQ.mqGetQueueMgr("localhost", "1414", "SVRCONN", name);
        receiver = TrigoMQ.mqGetQueueMgr("localhost", "1414", "SVRCONN", name);
        assertNotNull(sender);
    }

    @After
    public void clearSettings() {
        TrigoMQ.mqDisconnect(sender);
        TrigoMQ.mqDisconnect(receiver);
        System.clearProperty("mq_charset");
        System.clearProperty("mq_use_utf");
    }

    @Test
    public void requestIsReceivedAndAnsweredByCorrelation() {
        // The queue name has spaces around it, yet the message is read from "REQUESTS" below;
        // REPLIES is named as the reply queue.
        MQMessage request = TrigoMQ.sendTextMsg(sender, "<order id=\"7\"/>", " REQUESTS ", "REPLIES", null, null);
        assertNotNull(request);

        MQMessage received = TrigoMQ.getReceivedMsg(receiver, "REQUESTS", null, null);
        assertEquals("<order id=\"7\"/>", TrigoMQ.getTextFromMsg(received));
        assertArrayEquals(request.messageId, received.messageId);
        // The first get removed the message, so a second get returns null.
        assertNull(TrigoMQ.getReceivedMsg(receiver, "REQUESTS", null, null));

        // An unrelated message is placed on REPLIES before the reply, so the next lookup must
        // select by correlation and not by order.
        TrigoMQ.sendTextMsg(sender, "unrelated", "REPLIES", null, null);
        TrigoMQ.sendMQReplyWithStatus(receiver, received, "done", "success", null, null);

        MQMessage reply = TrigoMQ.getResponseToMsg(sender, request, null, null);
        assertEquals("done", TrigoMQ.getTextFromMsg(reply));
        // The status "success" was given in lower case and still maps to the same feedback code as
        // "SUCCESS".
        assertEquals(TrigoMQ.getFeedbackCode("SUCCESS"), reply.feedback);
        assertEquals("unrelated", TrigoMQ.getTextFromMsg(TrigoMQ.getReceivedMsg(sender, "REPLIES", null, null)));
    }

    @Test
    public void messageIdSelectsOneMessageAndLeavesTheOthers() throws Exception {
        TrigoMQ.sendTextMsg(sender, "first", "Q", null, null);
        MQMessage second = TrigoMQ.sendTextMsg(sender, "second", "Q", null, null);
        String id = TrigoMQ.getMessageIdAsHex(second);

        // Second's message id used as a correlation id matches nothing, since neither message
        // carries it as a correlation id.
        assertNull(TrigoMQ.getReceivedMsgByCorrelID(receiver, "Q", second.messageId, null, "0"));
        // The message id is passed as its hex string; only "second" is removed, and a repeat
        // lookup returns null.
        MQMessage got = TrigoMQ.getReceivedMsgByMessageID(receiver, "Q", id, null, "0");
        assertEquals("second", TrigoMQ.getTextFromMsg(got));
        assertNull(TrigoMQ.getReceivedMsgByMessageID(receiver, "Q", id, null, "0"));

        assertFalse(TrigoMQ.isEmpty(receiver.accessQueue("Q", 1, null, null, null)));
        assertEquals("first", TrigoMQ.getTextFromMsg(TrigoMQ.getReceivedMsg(receiver, "Q", null, null)));
        // Reading "first" empties the queue, so isEmpty changes from false to true.
        assertTrue(TrigoMQ.isEmpty(receiver.accessQueue("Q", 1, null, null, null)));
    }

    @Test
    public void textSurvivesEveryCharsetSetting() {
        String text = "Stra\u00dfe \u05e9\u05dc\u05d5\u05dd";
        // Each row gives mq_charset and mq_use_utf; the first row sets neither property.
        String[][] settings = { {null, null}, {"1208", "true"}, {"1208", "false"}, {"819", "false"} };
        for (String[] s : settings) {
            if (s[0] != null) {
                System.setProperty("mq_charset", s[0]);
                System.setProperty("mq_use_utf", s[1]);
            }
            TrigoMQ.sendTextMsg(sender, text, "TEXT", null, null);
            // Under 819 each of the four Hebrew characters comes back as '?' while the German ß
            // survives; all other settings return the text unchanged.
            String expected = "819".equals(s[0]) ? "Stra\u00dfe ????" : text;
            assertEquals(s[0] + "/" + s[1], expected,
                    TrigoMQ.getTextFromMsg(TrigoMQ.getReceivedMsg(receiver, "TEXT", null, null)));
        }
    }
}
