/*
 * Runs the jobs of the back-end services inside this JVM against a fixture environment with its
 * own RMI registry and a logged-in context. The setup order is: pick a free port, create the
 * fixture with that port, start the registry on it, then log in. Teardown releases the context,
 * then the registry, then the fixture directory. Most tests first write documents or table rows
 * through the shared context and commit them. They then drive a service: a scheduler thread pool,
 * a script, the event processor through its private steps, a usage-average report, a message queue
 * or a web service. Finally they read the stored result back. The event processor is run by
 * runEventProcessor, one event at a time, until the queue is empty. Tests share the static
 * context, the database and the document store paths under /archives/svc.
 */
package com.ibm.ccd.workflow.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.docstore.util.ArchiveUtils;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;
import com.ibm.ccd.scheduler.threads.CompletionThread;
import com.ibm.ccd.scheduler.threads.MasterThread;
import com.ibm.ccd.scheduler.threads.SchedulerThreadPool;

import common.context.AustinContext;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ScheduleStatusEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.util.ScriptUtils;
import common.setup.SetupFixture;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of the back-end services, each run in this JVM through the method the service loop calls:
 * scheduled jobs, scripts, the document store, alerts, message queues and web services.
 */
public class ServiceJobsTest {

    /**
     * This is the directory the fixture creates. tearDown deletes it after the context and
     * registry are released.
     */
    private static Path tmp;
    private static AustinContext ctx;
    /**
     * Kept so tearDown can unexport it. Otherwise the RMI port would stay bound after the tests.
     */
    private static Registry registry;

    @BeforeClass
    public static void setUp() throws Exception {
        // The free port is picked once and used for both the rmi_port setting and the registry, so
        // the fixture's configuration and the live registry agree.
        int rmiPort = SetupFixture.freePort();
        tmp = SetupFixture.create(new HashMap<String, String>(Collections.singletonMap("rmi_port", "" + rmiPort)));
        registry = SetupFixture.startRegistry(rmiPort);
        // Login comes last, after the settings and the registry exist.
        ctx = SetupFixture.login();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // The null checks let teardown go on when setUp failed before these were assigned.
        if (null != ctx) ctx.cleanUp();
        // Passing true unexports the registry even while calls are in progress.
        if (null != registry) UnicastRemoteObject.unexportObject(registry, true);
        SetupFixture.delete(tmp);
    }

    private static IDoc putDoc(String path, String content) throws Exception {
        // Each document is created and committed in its own transaction before the method returns.
        // Threads and other contexts, such as the scheduler and script runs, can then read it.
        ctx.getDBContext().useTransaction();
        IDoc doc = ctx.getDocStoreMgr().create(path);
        doc.setContent(content);
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        return doc;
    }

    @Test
    public void documentStoreStoresListsAndCopies() throws Exception {
        putDoc("/archives/svc/a.txt", "hello store");
        assertEquals("hello store", ctx.getDocStoreMgr().get("/archives/svc/a.txt").getContent());
        // The listing is joined with commas so that, on failure, the assertion message shows every
        // file name found.
        String files = String.join(",", ctx.getDocStoreMgr().getFilesInDir("/archives/svc"));
        assertTrue(files, files.contains("a.txt"));
        ctx.getDocStoreMgr().copy(ctx.getDocStoreMgr().get("/archives/svc/a.txt"), "/archives/svc/b.txt");
        assertEquals("hello store", ctx.getDocStoreMgr().get("/archives/svc/b.txt").getContent());
        // unzipping a path that holds no document fails
        try {
            // No document was ever stored at none.zip, so unzip must throw AustinException.
            ArchiveUtils.unzip(ctx, "/archives/svc/none.zip", "/archives/svc/out");
            fail("unzip of a missing document succeeded");
        } catch (AustinException expected) {
        }
    }

    @Test
    public void schedulerRunsAnImmediateJobAndRecordsItsStatus() throws Exception {
        // The source document is committed before the job that copies it is stored.
        putDoc("/archives/svc/src.txt", "scheduled copy");
        ctx.getDBContext().useTransaction();
        // The job is of the document store copy kind and does not recur. Its source and
        // destination paths are passed as named parameters.
        Job job = new Job(ctx, ExecutableEnum.DOCSTORECOPY_ENUM, "svc copy", ctx.getSecurityContext().getUserId(),
                ctx.getCompanyId(), Job.NON_RECURRING);
        job.setParam("source_path", "/archives/svc/src.txt");
        job.setParam("destination_path", "/archives/svc/dst.txt");
        // The schedule's id is read back after insertToDb and used to find its run status.
        Schedule schedule = new Schedule(ctx, -1, "svc now", ScheduleTypeEnum.IMMEDIATE_ENUM);
        job.addSchedule(schedule);
        // The job is saved together with the schedule added to it. The commit and cleanUp that
        // follow make both visible to the scheduler threads.
        job.insertToDb();
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();

        // The pool and its master and completion threads are built here and started just below.
        // They run until pleaseStop is called in the finally block.
        SchedulerThreadPool pool = new SchedulerThreadPool("default", 2, null);
        MasterThread master = new MasterThread(pool, 200, 10000);
        CompletionThread completion = new CompletionThread(pool);
        master.start();
        completion.start();
        ScheduleStatus status = null;
        try {
            // The status is polled every 200 ms, at most 150 times, which is about 30 seconds.
            // Polling stops as soon as a status row for the schedule exists.
            for (int i = 0; i < 150 && null == status; i++) {
                Thread.sleep(200);
                status = ScheduleStatus.getLastRunByScheduleId(ctx, schedule.getScheduleId());
            }
        } finally {
            master.pleaseStop();
            completion.pleaseStop();
        }
        assertTrue(null != status);
        // The job's return value is the failure message, so a failed copy shows why.
        assertEquals(status.getReturnValue(), ScheduleStatusEnum.COMPLETED_ENUM, status.getStatusEnum());
        assertEquals("scheduled copy", ctx.getDocStoreMgr().get("/archives/svc/dst.txt").getContent());
    }

    @Test
    public void storedJobWithoutParametersIsSavedAgain() throws Exception {
        // The job is stored with no parameters set and committed. It is then loaded by id and
        // saved again in a second transaction.
        ctx.getDBContext().useTransaction();
        Job job = new Job(ctx, ExecutableEnum.DOCSTORECOPY_ENUM, "svc bare", ctx.getSecurityContext().getUserId(),
                ctx.getCompanyId(), Job.NON_RECURRING);
        job.insertToDb();
        ctx.getDBContext().commit();
        try {
            ctx.getDBContext().useTransaction();
            Job.getById(ctx, job.getJobId()).insertToDb();
            ctx.getDBContext().commit();
        } finally {
            // cleanUp runs even when the reload or re-save throws.
            ctx.getDBContext().cleanUp();
        }
        // The description survives the re-save, loaded afresh by id.
        assertEquals("svc bare", Job.getById(ctx, job.getJobId()).getDescription());
    }

    @Test
    public void scheduleLoadedByIdKeepsItsParametersWhenSaved() throws Exception {
        ctx.getDBContext().useTransaction();
        Job job = new Job(ctx, ExecutableEnum.DOCSTORECOPY_ENUM, "svc later", ctx.getSecurityContext().getUserId(),
                ctx.getCompanyId(), Job.NON_RECURRING);
        Schedule schedule = new Schedule(ctx, -1, "svc later", ScheduleTypeEnum.ONE_TIME_ENUM,
                java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, 0, 1, 0, 0);
        // This named parameter must still be there after the schedule is loaded by id and saved
        // again.
        schedule.setScheduleParam("note", "kept");
        job.addSchedule(schedule);
        job.insertToDb();
        ctx.getDBContext().commit();
        try {
            ctx.getDBContext().useTransaction();
            Schedule.getById(ctx, schedule.getScheduleId()).insertToDb();
            ctx.getDBContext().commit();
        } finally {
            ctx.getDBContext().cleanUp();
        }
        assertEquals("kept", Schedule.getById(ctx, schedule.getScheduleId()).getScheduleParams().getValue("note"));
    }

    @Test
    public void scriptStoredInTheDocStoreRuns() throws Exception {
        // The script is stored as a document and then loaded from that path by
        // ScriptUtils.getScript. It prints 2 + 3, so the expected output is "sum=5".
        putDoc("/scripts/svc/hello.wpcs", "out.println(\"sum=\" + (2 + 3));");
        StringWriter sw = new StringWriter();
        HashMap map = new HashMap();
        // OUT and ERR both write to the same StringWriter. Anything the script writes to ERR would
        // therefore show up in the checked text.
        map.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(sw, true));
        map.put(ScriptContextEnum.ERR_ENUM.db, new PrintWriter(sw, true));
        ScriptUtils.getScript(ctx, "/scripts/svc/hello.wpcs").run(ctx, map);
        ((PrintWriter) map.get(ScriptContextEnum.OUT_ENUM.db)).flush();
        assertEquals("sum=5", sw.toString().trim());
    }

    /** One pass of the EventProcessor's loop: dequeue the top event, audit it, hand it to its alert handlers. */
    private static boolean runEventProcessor(AustinContext pctx) throws Exception {
        pctx.getDBContext().useTransaction();
        common.event.Event ev = common.event.queue.DeQueue.getTop(pctx);
        if (null == ev) {
            pctx.getDBContext().rollback();
            return false;
        }
        common.event.queue.DeQueue.deleteById(pctx, ev);
        pctx.getDBContext().commit();
        for (String step : new String[] {"performAudit", "processEvent"}) {
            // Both steps are looked up as declared methods taking a context and an event, and made
            // accessible. They are invoked with a null target, so both must be static. Each step
            // runs and commits in its own transaction, audit first.
            java.lang.reflect.Method m = common.event.EventProcessor.class.getDeclaredMethod(step, AustinContext.class, common.event.Event.class);
            m.setAccessible(true);
            pctx.getDBContext().useTransaction();
            m.invoke(null, pctx, ev);
            pctx.getDBContext().commit();
        }
        return true;
    }

    @Test
    public void subscribedAlertIsRaisedByTheEventProcessor() throws Exception {
        int cmpId = ctx.getCompanyId();
        int userId = ctx.getSecurityContext().getUserId();
        ctx.getDBContext().useTransaction();
        // The alert id comes from the table's sequence. The same id is then used for the alert and
        // for its subscription.
        int alertId = common.gendb.GenEvtAldAlertDescriptionTable.getSequence(ctx);
        common.gendb.GenEvtAldAlertDescriptionTable.insertAll(ctx, new common.gendb.GenEvtAldAlertDescription(alertId,
                common.enum_.gen.AlertEnum.ENABLED_ENUM.db, userId, cmpId, "NEW_FILE_IN_STAGING_AREA", "", "svc alert"));
        common.gendb.GenEvtAdsAlertSubscriptionTable.insert(ctx,
                new common.gendb.GenEvtAdsAlertSubscription(alertId, "" + userId, cmpId, "", ""));
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();

        // more than ten events, so that queue row ids reach 10 and above
        for (int i = 0; i < 11; i++) {
            common.event.Enqueue.enQueueNewFileInStagingArea(ctx, "file svc-" + i + ".txt arrived", "" + cmpId, "/stage/svc-" + i + ".txt");
        }
        // The events are processed through a second context of their own, not the test's context.
        AustinContext pctx = new AustinContext();
        while (runEventProcessor(pctx)) ;
        pctx.cleanUp();

        common.gendb.GenEvtActActionables[] alerts = common.gendb.GenEvtActActionablesTable.getByRecipientStatus(ctx, cmpId,
                common.enum_.gen.RecipientTypeEnum.USER_ENUM.db, userId, common.enum_.gen.ActionableStatusEnum.DELETED_ENUM.db);
        java.util.Set<String> texts = new java.util.TreeSet<String>();
        for (common.gendb.GenEvtActActionables alert : alerts) texts.add(alert.getText());
        // The count of 22 is 11 events times two actionables each. The 11 distinct texts show each
        // event produced its own message.
        assertEquals(22, alerts.length);
        assertEquals(11, texts.size());
        // svc-10 is the eleventh event, whose queue row id has two digits.
        assertTrue(texts.toString(), texts.contains("file svc-10.txt arrived"));
    }

    @Test
    public void syndicatedItemsAreCountedPerCompany() throws Exception {
        java.util.Date now = new java.util.Date();
        ctx.getDBContext().useTransaction();
        for (int cmp = 2; cmp <= 3; cmp++) {
            // Each row's payload has fields separated by "|". The fourth field is 10 * cmp: for
            // company 2 the payload is "7|2|Shoes|20|", and the count read back must be 20.
            common.gendb.GenEvtQueQueueTable.insert(ctx, new common.gendb.GenEvtQueQueue(-1, ctx.getSecurityContext().getUserId(),
                    cmp, "DB_TO_MKT", now, "catalog syndicated", "7|" + cmp + "|Shoes|" + (10 * cmp) + "|"));
        }
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        AustinContext pctx = new AustinContext();
        while (runEventProcessor(pctx)) ;
        pctx.cleanUp();

        // The usage row is looked up by the start of today. The hour, minute and second are set to
        // zero on the time the events were queued.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(now);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        for (int cmp = 2; cmp <= 3; cmp++) {
            common.gendb.GenUsrUsrUsageReport items = common.gendb.GenUsrUsrUsageReportTable.getByDateType(ctx, cmp, day.getTime(),
                    common.enum_.gen.UsageReportDataTypeEnum.CATALOG_ITEMS_ENUM.db);
            assertTrue("no item count for company " + cmp, null != items);
            // Company 2 must have 20 items and company 3 must have 30, as queued.
            assertEquals(10 * cmp, items.getValue());
        }
    }

    @Test
    public void catalogFileUploadOfAnotherCompanyIsCountedForTheDay() throws Exception {
        java.util.Date now = new java.util.Date();
        ctx.getDBContext().useTransaction();
        // The upload event belongs to company 2. Its count is then looked for under the processing
        // context's company.
        common.gendb.GenEvtQueQueueTable.insert(ctx, new common.gendb.GenEvtQueQueue(-1, ctx.getSecurityContext().getUserId(),
                2, "CTG_FILE_TO_DB_UPLOADED", now, "feed uploaded", "7|2|Shoes|"));
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        AustinContext pctx = new AustinContext();
        while (runEventProcessor(pctx)) ;
        // The company id is read before cleanUp releases the processing context.
        int counterCmpId = pctx.getCompanyId();
        pctx.cleanUp();

        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTime(now);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        common.gendb.GenUsrUsrUsageReport uploads = common.gendb.GenUsrUsrUsageReportTable.getByDateType(ctx, counterCmpId, day.getTime(),
                common.enum_.gen.UsageReportDataTypeEnum.CTG_FILE_TO_DB_UPLOADED_ENUM.db);
        assertTrue("no upload count", null != uploads);
        assertEquals(1, uploads.getValue());
    }

    @Test
    public void partialFifthWeekIsAveragedOverItsOwnDays() throws Exception {
        ctx.getDBContext().useTransaction();
        // One usage value of 6 is stored on each of January 29, 30 and 31, 2023.
        for (int day = 29; day <= 31; day++) {
            common.gendb.GenUsgUsgUsageEventTable.insert(ctx, new common.gendb.GenUsgUsgUsageEvent(ctx.getCompanyId(), "SVC_AVG",
                    new java.util.GregorianCalendar(2023, java.util.Calendar.JANUARY, day, 10, 0).getTime(),
                    ctx.getSecurityContext().getUserId(), "6"));
        }
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        // January 2023 yields five weeks. The fifth covers only the 29th to the 31st. Its average
        // is (6 + 6 + 6) / 3 = 6.0 over its own three days; a seven-day divisor would give 18 / 7,
        // about 2.57.
        java.util.Vector weeks = new common.event.DisplaySchEvents(ctx).avgWeek(ctx.getCompanyId(), "SVC_AVG", "JAN", "2023");
        assertEquals(5, weeks.size());
        assertEquals(6.0f, ((Float) weeks.get(4)).floatValue(), 0.001f);
    }

    @Test
    public void messageIsQueuedOnAQueueAndListed() throws Exception {
        // The queue uses the HTTP protocol, and its description is checked when the queue is read
        // back by name.
        ctx.getQueueMgr().createMsgQueue("svcqueue", "inbound orders", common.enum_.gen.MsgQueueProtocolEnum.HTTP_ENUM, "");
        com.ibm.ccd.connectivity.interfaces.IMsgQueue q = ctx.getQueueMgr().getMsgQueueByName("svcqueue");
        assertEquals("inbound orders", q.getDesc());
        ctx.getDBContext().useTransaction();
        // The outbound message is queued inside a transaction that is committed before the message
        // is read back by id.
        com.ibm.ccd.connectivity.interfaces.IMessage msg = ctx.getQueueMgr().queueOutboundMessage("svcqueue", "<order id='7'/>");
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();

        com.ibm.ccd.connectivity.interfaces.IMessage read = ctx.getQueueMgr().getMsgById("" + msg.getMsgId());
        // The message read back belongs to the new queue, has arrived status and can be processed.
        assertEquals(q.getQueueId(), read.getQueueId());
        assertEquals(common.enum_.gen.MsgStatusEnum.MSG_ARRIVED_ENUM, read.getStatus());
        assertTrue(read.getProcessable());
        // Listing is by queue id given as a string, with both remaining filters null.
        common.gendb.GenQueMsgMessage[] listed = com.ibm.ccd.connectivity.common.QueueManager.getMessagesFromQueue(ctx,
                "" + q.getQueueId(), null, null);
        // The queue was just created, so the one listed message must be the one queued here.
        assertEquals(1, listed.length);
        assertEquals(msg.getMsgId(), listed[0].getMsgId());
    }

    @Test
    public void webServiceIsDefinedWithItsWsdlAndScript() throws Exception {
        // The service uses SOAP over HTTP, and its three flags are all false.
        com.ibm.ccd.connectivity.common.WebService ws = com.ibm.ccd.connectivity.common.WebService.createWebService(ctx,
                "svcecho", "echoes", common.enum_.gen.WebServiceProtocolEnum.SOAP_HTTP_ENUM.db, false, false, false);
        // The WSDL and the implementation script are stored at the paths the service reports
        // before save is called.
        putDoc(ws.getWsdlDocPath(), "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' name='svcecho'/>");
        putDoc(ws.getImplScriptPath(), "out.print(soapParams[0]);");
        ws.save();
        ctx.getDBContext().cleanUp();

        com.ibm.ccd.connectivity.common.WebService read = com.ibm.ccd.connectivity.common.WebService.getWebServiceByName(ctx, "svcecho");
        assertEquals("echoes", read.getDesc());
        // The service is saved but not deployed, and its URL ends with the service name.
        assertFalse(read.isDeployed());
        assertTrue(read.getUrl(), read.getUrl().endsWith("/svcecho"));
        assertTrue(null != read.getImplScript());
    }
}
