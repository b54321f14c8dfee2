/*
 * Runs queue processing and SOAP deployment against a temporary installation with its own RMI
 * registry and web application on free ports. start builds the settings, copies the Axis server
 * configuration into the temporary var directory, starts the registry and the web application, and
 * logs in. The tests share that context. Each test stores its documents with putDoc, creates a
 * queue or web service, and then checks message status, document content or the SOAP answer. stop
 * releases the context, server, registry and temporary tree in reverse order.
 */
package com.ibm.ccd.connectivity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.connectivity.interfaces.IMessage;

import common.context.AustinContext;
import common.enum_.gen.MsgQueueProtocolEnum;
import common.enum_.gen.MsgStatusEnum;
import common.enum_.gen.WebServiceProtocolEnum;
import common.gendb.GenQueMsgMessage;
import common.gendb.GenQueMsgMessageTable;
import common.setup.SetupFixture;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.XMLType;
import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Message queues processed as the QueueService does, and a SOAP web service deployed to the web
 * application's Axis engine (started in-process as start_appsvr.sh does) and called through Axis.
 */
public class QueueSoapJobsTest {

    private static Path tmp;
    private static Registry registry;
    private static Server server;
    private static AustinContext ctx;

    @BeforeClass
    public static void start() throws Exception {
        int rmiPort = SetupFixture.freePort();
        int webPort = SetupFixture.freePort();
        Map<String, String> settings = new HashMap<String, String>();
        settings.put("rmi_port", Integer.toString(rmiPort));
        settings.put("appsvr_port", Integer.toString(webPort));
        // The web URL must carry the same port as appsvr_port so that web service URLs reach the
        // Jetty server started below.
        settings.put("trigo_web_url", "http://127.0.0.1:" + webPort);
        tmp = SetupFixture.create(settings);
        Path webInf = Paths.get(System.getProperty("TOP"), "public_html/WEB-INF").toAbsolutePath();
        Files.createDirectories(tmp.resolve("var"));
        // The checked-in server-config.wsdd is copied into tmp/var, and axis.ServerConfigFile
        // points to that copy as a path relative to WEB-INF. Deployments therefore change only the
        // copy, which the SOAP test checks.
        Files.copy(webInf.resolve("server-config.wsdd"), tmp.resolve("var/server-config.wsdd"));
        System.setProperty("axis.ServerConfigFile", webInf.relativize(tmp.resolve("var/server-config.wsdd")).toString());
        System.setProperty("svc_name", "appsvr");
        registry = SetupFixture.startRegistry(rmiPort);
        server = SetupFixture.startWebApp(tmp, webPort);
        // Login happens last, after the registry and the web application are running.
        ctx = SetupFixture.login();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Each resource is checked for null because start may have failed partway.
        if (null != ctx) ctx.cleanUp();
        if (null != server) server.stop();
        if (null != registry) UnicastRemoteObject.unexportObject(registry, true);
        SetupFixture.delete(tmp);
    }

    private static void putDoc(String path, String content) throws Exception {
        // Each document is written in its own committed transaction, so later reads and the script
        // threads see it.
        ctx.getDBContext().useTransaction();
        ctx.getDocStoreMgr().create(path).setContent(content);
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
    }

    /** One pass of QueueService.pollForMessages: claim the processable messages, run each on a pool-like thread. */
    private static void runQueueService() throws Exception {
        // Claiming happens in one transaction: each message is set to not processable and
        // picked-up, with its pickup time, and committed before any processing starts. A second
        // pass would not find these messages again.
        ctx.getDBContext().useTransaction();
        GenQueMsgMessage[] msgs = GenQueMsgMessageTable.getProcessable(ctx, "TRUE");
        for (GenQueMsgMessage m : msgs) {
            m.setProcessable("FALSE");
            m.setStatus(MsgStatusEnum.MSG_PICKED_UP_FOR_SEND_ENUM.db);
            m.setSendPickupTime(new Date());
            GenQueMsgMessageTable.updateProcessed(ctx, m);
        }
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        for (GenQueMsgMessage m : msgs) {
            // Each message runs on its own thread named after the pool and message id. The join,
            // waiting up to 60 seconds, runs the messages one after another and lets the
            // assertions see finished work.
            Thread t = new Thread(() -> new QueueServiceRunnable(m).fuzaoRun(), "queuemanager pool-" + m.getMsgId());
            t.start();
            t.join(60000);
        }
    }

    @Test
    public void queuedMessageIsPickedUpAndSyncProcessedByItsScript() throws Exception {
        // The order document is the message payload; the sync script copies the message's document
        // to seen.xml, which the last assertion reads back.
        putDoc("/archives/orders/order.xml", "<order id='7'/>");
        putDoc("/scripts/orders/sync.wpcs", "copyDoc(getMsgDoc(message), \"/archives/orders/seen.xml\");");
        ctx.getQueueMgr().createMsgQueue("orderqueue", "orders out", MsgQueueProtocolEnum.JMS_POINT_TO_POINT_ENUM,
                "/scripts/orders/sync.wpcs");
        ctx.getDBContext().useTransaction();
        // The message is queued in a committed transaction so that getProcessable in
        // runQueueService can see it.
        IMessage msg = ctx.getQueueMgr().queueOutboundMessage("orderqueue", "/archives/orders/order.xml");
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();

        runQueueService();

        IMessage read = ctx.getQueueMgr().getMsgById("" + msg.getMsgId());
        assertEquals(MsgStatusEnum.MSG_SYNC_PROCESSING_DONE_ENUM, read.getStatus());
        assertFalse(read.getProcessable());
        assertEquals("<order id='7'/>", ctx.getDocStoreMgr().get("/archives/orders/seen.xml").getContent());
    }

    @Test
    public void failingSyncScriptLeavesTheMessagePickedUp() throws Exception {
        // The script copies a document that does not exist, so processing fails.
        putDoc("/scripts/orders/bad.wpcs", "copyDoc(getDocByPath(\"/archives/orders/none.xml\"), \"/archives/orders/x.xml\");");
        ctx.getQueueMgr().createMsgQueue("badqueue", "failing", MsgQueueProtocolEnum.HTTP_ENUM, "/scripts/orders/bad.wpcs");
        ctx.getDBContext().useTransaction();
        IMessage msg = ctx.getQueueMgr().queueOutboundMessage("badqueue", "/archives/orders/none.xml");
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();

        runQueueService();

        IMessage read = ctx.getQueueMgr().getMsgById("" + msg.getMsgId());
        // After the failure the status stays at the value the claim step set, and the message is
        // still not processable, so it is not picked up again.
        assertEquals(MsgStatusEnum.MSG_PICKED_UP_FOR_SEND_ENUM, read.getStatus());
        assertFalse(read.getProcessable());
    }

    @Test
    public void soapServiceIsDeployedAndAnswersWithItsScript() throws Exception {
        // The web service is created with the SOAP/HTTP protocol; its WSDL and implementation
        // script are stored before save.
        WebService ws = WebService.createWebService(ctx, "soapecho", "echoes",
                WebServiceProtocolEnum.SOAP_HTTP_ENUM.db, false, false, true);
        putDoc(ws.getWsdlDocPath(), "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' name='soapecho'/>");
        // The script prints "echo:" followed by the first SOAP parameter, so "hello" gives
        // "echo:hello".
        putDoc(ws.getImplScriptPath(), "out.print(\"echo:\" + soap_params[\"0\"]);");
        ws.save();
        ctx.getDBContext().cleanUp();
        assertTrue(WebService.getWebServiceByName(ctx, "soapecho").isDeployed());
        // Deployment must appear in the copied configuration and must not appear in the checked-in
        // WEB-INF file.
        String wsdd = new String(Files.readAllBytes(tmp.resolve("var/server-config.wsdd")), StandardCharsets.UTF_8);
        assertTrue(wsdd, wsdd.contains("soapecho"));
        assertFalse(new String(Files.readAllBytes(Paths.get(System.getProperty("TOP"), "public_html/WEB-INF/server-config.wsdd")),
                StandardCharsets.UTF_8).contains("soapecho"));

        // A plain Axis client call to the service URL with one string parameter, which checks the
        // deployed script end to end.
        Call call = (Call) new org.apache.axis.client.Service().createCall();
        call.setTargetEndpointAddress(new URL(ws.getUrl()));
        call.setOperationName(new QName("urn:soapecho", "echo"));
        call.addParameter("text", XMLType.XSD_STRING, ParameterMode.IN);
        call.setReturnType(XMLType.XSD_STRING);
        assertEquals("echo:hello", call.invoke(new Object[] {"hello"}));
    }
}
