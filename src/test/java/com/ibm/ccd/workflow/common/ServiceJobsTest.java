package com.ibm.ccd.workflow.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.docstore.interfaces.IDoc;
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
import common.interpreter.util.ScriptUtils;
import common.setup.SetupFixture;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of the back-end services, each run in this JVM through the method the service loop calls:
 * scheduled jobs, scripts, the document store, workflows, alerts, message queues and web services.
 */
public class ServiceJobsTest {

    private static Path tmp;
    private static AustinContext ctx;

    @BeforeClass
    public static void setUp() throws Exception {
        tmp = SetupFixture.create(null);
        ctx = SetupFixture.login();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        if (null != ctx) ctx.cleanUp();
        try (Stream<Path> files = Files.walk(tmp)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private static IDoc putDoc(String path, String content) throws Exception {
        ctx.getDBContext().useTransaction();
        IDoc doc = ctx.getDocStoreMgr().create(path);
        doc.setContent(content);
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        return doc;
    }

    @Test
    public void documentStoreStoresListsAndCopies() throws Exception {
        putDoc("/archives/j3/a.txt", "hello store");
        assertEquals("hello store", ctx.getDocStoreMgr().get("/archives/j3/a.txt").getContent());
        String files = String.join(",", ctx.getDocStoreMgr().getFilesInDir("/archives/j3"));
        assertTrue(files, files.contains("a.txt"));
        ctx.getDocStoreMgr().copy(ctx.getDocStoreMgr().get("/archives/j3/a.txt"), "/archives/j3/b.txt");
        assertEquals("hello store", ctx.getDocStoreMgr().get("/archives/j3/b.txt").getContent());
    }

    @Test
    public void schedulerRunsAnImmediateJobAndRecordsItsStatus() throws Exception {
        putDoc("/archives/j3/src.txt", "scheduled copy");
        ctx.getDBContext().useTransaction();
        Job job = new Job(ctx, ExecutableEnum.DOCSTORECOPY_ENUM, "j3 copy", ctx.getSecurityContext().getUserId(),
                ctx.getCompanyId(), Job.NON_RECURRING);
        job.setParam("source_path", "/archives/j3/src.txt");
        job.setParam("destination_path", "/archives/j3/dst.txt");
        Schedule schedule = new Schedule(ctx, -1, "j3 now", ScheduleTypeEnum.IMMEDIATE_ENUM);
        job.addSchedule(schedule);
        job.insertToDb();
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();

        SchedulerThreadPool pool = new SchedulerThreadPool("default", 2, null);
        MasterThread master = new MasterThread(pool, 200, 10000);
        CompletionThread completion = new CompletionThread(pool);
        master.start();
        completion.start();
        ScheduleStatus status = null;
        try {
            for (int i = 0; i < 150 && null == status; i++) {
                Thread.sleep(200);
                status = ScheduleStatus.getLastRunByScheduleId(ctx, schedule.getScheduleId());
            }
        } finally {
            master.pleaseStop();
            completion.pleaseStop();
        }
        assertTrue(null != status);
        assertEquals(status.getReturnValue(), ScheduleStatusEnum.COMPLETED_ENUM, status.getStatusEnum());
        assertEquals("scheduled copy", ctx.getDocStoreMgr().get("/archives/j3/dst.txt").getContent());
    }

    @Test
    public void scriptStoredInTheDocStoreRuns() throws Exception {
        putDoc("/scripts/j3/hello.wpcs", "out.println(\"sum=\" + (2 + 3));");
        StringWriter sw = new StringWriter();
        HashMap map = new HashMap();
        map.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(sw, true));
        map.put(ScriptContextEnum.ERR_ENUM.db, new PrintWriter(sw, true));
        ScriptUtils.getScript(ctx, "/scripts/j3/hello.wpcs").run(ctx, map);
        ((PrintWriter) map.get(ScriptContextEnum.OUT_ENUM.db)).flush();
        assertEquals("sum=5", sw.toString().trim());
    }
}
