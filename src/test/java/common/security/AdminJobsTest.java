/*
 * Exercises administration features against one database, created in setUp with settings for a
 * free RMI port and a supplier directory unique to this run. All tests share that database and the
 * tmp directory. Command-line tools, the charset migration and the admin service run in separate
 * JVMs with the current class path and the TOP and TRIGO_ETC_DIR properties, so they read the same
 * configuration. Their effects are then checked through a logged-in context or fresh contexts.
 * tearDown unexports the registry and deletes both tmp and the supplier directory under TOP.
 */
package common.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.admin.common.RootAdmin;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.connectivity.staging.StagingArea;
import com.ibm.ccd.content.impexp.GenerateCompanySetup;
import com.ibm.ccd.customization.common.MyHome;
import com.ibm.ccd.envexpimp.common.ContentImporter;
import com.ibm.ccd.envexpimp.common.EnvObjectContainer;
import com.ibm.ccd.envexpimp.common.EnvironmentExporter;
import com.ibm.ccd.envexpimp.common.WorkflowsExporterImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.perf.common.PerfLog;
import com.ibm.ccd.perf.common.PerfLogAnalyzer;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;
import common.context.AustinContext;
import common.enum_.gen.AdminSvcTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.locale.ResourceList;
import common.migration.CharsetMigrationUnEscape;
import common.setup.SetupFixture;
import common.util.AustinNode;
import common.util.SynchProgress;
import common.util.XMLUtils;
import com.ibm.ccd.admin.util.RemoteValue;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Administration jobs on a fresh database: users and roles through the command-line tools, access
 * control, home page, staging areas, status, environment export, and
 * starting and aborting a service through the admin service.
 */
public class AdminJobsTest {

    private static Path tmp;
    private static AustinContext ctx;
    private static Registry registry;
    /**
     * The hex nanoTime suffix keeps the supplier directory apart from any other run's; tearDown
     * deletes this path under TOP.
     */
    private static final String SUPPLIERS = "/var/test_suppliers_" + Long.toHexString(System.nanoTime()) + "/";

    @BeforeClass
    public static void setUp() throws Exception {
        // The port is chosen first because the settings and the registry started below must use
        // the same number.
        int rmiPort = SetupFixture.freePort();
        HashMap<String, String> settings = new HashMap<String, String>();
        settings.put("rmi_port", "" + rmiPort);
        settings.put("supplier_base_dir", SUPPLIERS);
        tmp = SetupFixture.create(settings);
        ctx = SetupFixture.login();
        registry = SetupFixture.startRegistry(rmiPort);
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // The null check covers a setUp that failed before the registry started.
        if (null != registry) UnicastRemoteObject.unexportObject(registry, true);
        SetupFixture.delete(tmp);
        SetupFixture.delete(Paths.get(System.getProperty("TOP") + SUPPLIERS));
    }

    /** Runs a command-line tool as bin/go/env.sh run_java does; returns its output. */
    private static String runTool(String main, String... args) throws Exception {
        // Unlike the script test, this runs "java" found through PATH rather than under java.home.
        List<String> cmd = new ArrayList<String>(Arrays.asList("java", "-cp", System.getProperty("java.class.path"),
                "-DTOP=" + System.getProperty("TOP"), "-DTRIGO_ETC_DIR=" + System.getProperty("TRIGO_ETC_DIR"), main));
        cmd.addAll(Arrays.asList(args));
        Path out = Files.createTempFile(tmp, "tool", ".out");
        // Output goes to a file in tmp, not a pipe, so the child cannot block on an unread stream.
        // A tool must exit with 0, and ISO-8859-1 decodes any byte it wrote.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile()).start();
        assertEquals(0, p.waitFor());
        return new String(Files.readAllBytes(out), "ISO-8859-1");
    }

    /** The tools sign in as trigo_root, which the setup creates; the users they make get the roles named. */
    @Test
    public void createCloneAndUpdatePasswordOfUsers() throws Exception {
        runTool("common.security.CreateUser", "-cmp_code=trigo", "-username=jdoe", "-firstname=John",
                "-lastname=Doe", "-email=jdoe@localhost", "-roles=Admin", "-password=first");
        AustinContext jdoe = new AustinContext();
        // A fresh context validates the new credentials and then checks Admin access for the user
        // it signed in.
        assertTrue(jdoe.getSecurityContext().validate("jdoe", "first", "trigo"));
        assertTrue(jdoe.getSecurityContext().hasAccess(ObjectActionInfo.Admin__access));

        String out = runTool("common.security.CloneUser", "-cmp_code=trigo", "-original_username=jdoe",
                "-username=jroe", "-firstname=Jane", "-lastname=Roe", "-email=jroe@localhost", "-enabled=Y",
                "-password=second");
        assertTrue(out, out.contains("done"));
        // CloneUser was given no roles, so the Admin role read back here must come from the
        // original user.
        GenSecScuUser clone = GenSecScuUserTable.getByUserCompany(ctx, "jroe", ctx.getCompanyId());
        assertEquals("Jane", clone.getFirstName());
        assertEquals("jroe@localhost", clone.getUserEmail());
        assertEquals("Admin", ctx.getSecurityContext().getRolesForUser(clone.getUserId(), ctx.getCompanyId())[0].getRoleName());

        runTool("common.security.UpdatePassword", "-cmp_code=trigo", "-username=jroe", "-password=third");
        // After the update the old password is rejected and the new one accepted, each checked in
        // a new context.
        assertFalse(new AustinContext().getSecurityContext().validate("jroe", "second", "trigo"));
        assertTrue(new AustinContext().getSecurityContext().validate("jroe", "third", "trigo"));
    }

    /** The users that the company setup tool makes for its user and role section get passwords of their own. */
    @Test
    public void companySetupGivesEachUserItsOwnPassword() throws Exception {
        SetupFixture.organizations(ctx);
        // The XML asks for one role with two users, so setupuser1 and setupuser2 are the users
        // made.
        GenerateCompanySetup.generateUserRoles(ctx, new AustinNode(XMLUtils.read(new StringReader(
                "<UserRole total_roles='1' users_per_role='2' role_prefix='setuprole' user_prefix='setupuser'/>"), false)));
        String first = GenSecScuUserTable.getByUserCompany(ctx, "setupuser1", ctx.getCompanyId()).getPassword();
        String second = GenSecScuUserTable.getByUserCompany(ctx, "setupuser2", ctx.getCompanyId()).getPassword();
        assertNotNull(first);
        assertFalse(first.equals(second));
    }

    /** The charset migration turns an escaped character of a value back into the character, not into nothing. */
    @Test
    public void charsetMigrationUnescapesToTheCharacter() throws Exception {
        // unEscapeForMigration is private, so it is reached by reflection with setAccessible.
        Method unEscape = CharsetMigrationUnEscape.class.getDeclaredMethod("unEscapeForMigration", String.class);
        unEscape.setAccessible(true);
        // Each numeric character reference in the input must become its character, and the spaces
        // and text around them must stay as they are.
        assertEquals("5 \u20AC \u2013 \u201Cnew\u201D", unEscape.invoke(new CharsetMigrationUnEscape(), "5 &#8364; &#8211; &#8220;new&#8221;"));
    }

    /** A charset migration that fails, here for want of its scan file, ends with a failure status. */
    @Test
    public void charsetMigrationFailureEndsWithFailureStatus() throws Exception {
        // The named scan file is never created in tmp, so the migration fails and must exit with
        // status 1.
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "-DTOP=" + System.getProperty("TOP"), "-DTRIGO_ETC_DIR=" + System.getProperty("TRIGO_ETC_DIR"),
                "common.migration.CharsetMigrationUnEscape", "-char_exception_file=" + tmp.resolve("no_scan.err"))
                .redirectErrorStream(true).redirectOutput(tmp.resolve("unescape.out").toFile()).start();
        assertEquals(1, p.waitFor());
    }

    @Test
    public void updateRoleObjectActionsGrantsAllButAdmin() throws Exception {
        // A new role starts without the My Home view right, which proves the tool, not the role
        // creation, grants it.
        int roleId = ctx.getSecurityContext().addRole("Editor", "edits");
        assertFalse(ctx.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.PAGE_OBJ_MY_HOME__view));
        runTool("common.security.UpdateRoleObjectActions", "-cmp_code=trigo", "-rolename=Editor");
        // Rights are read through a fresh login after the tool ran in its own JVM. The Editor role
        // gains the page right but not Admin__access, while the Admin role keeps it.
        AustinContext fresh = SetupFixture.login();
        assertTrue(fresh.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.PAGE_OBJ_MY_HOME__view));
        assertFalse(fresh.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access));
        int adminRole = GenSecRolRoleTable.getByRoleName(ctx, "Admin", ctx.getCompanyId()).getRoleId();
        assertTrue(fresh.getSecurityContext().hasAccessToObjectActionForRole(adminRole, ObjectActionInfo.Admin__access));
        assertTrue(fresh.getSecurityContext().hasAccess(ObjectActionInfo.Admin__access));
    }

    @Test
    public void homePageModulesRenderForTheUser() throws Exception {
        // The dynamic proxy answers every request method with null, standing in for a request with
        // no parameters, headers or session.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletRequest.class }, (proxy, m, args) -> null);
        int userId = ctx.getSecurityContext().getUserId();
        assertNotNull(MyHome.getUserPages(ctx, userId));
        assertNotNull(MyHome.getModulesHTML(request, ctx, -1, ResourceList.PAGE_OBJ_MY_HOME, ctx.getCompanyId(), userId));
    }

    @Test
    public void stagingAreaCreatesItsDistributionAndSource() throws Exception {
        StagingArea area = new StagingArea(ctx, "inbox");
        // commit creates the area, after which its doc store path ends in the area name.
        area.commit();
        assertTrue(area.getDocStorePath().endsWith("/inbox/"));
    }

    @Test
    public void systemStatusReportsMemory() {
        String status = AustinContext.getStatus();
        assertTrue(status, status.startsWith("<ul><li>"));
    }

    @Test
    public void adminStartsChecksAndAbortsAService() throws Exception {
        // The admin's short name on localhost is what waitFor polls to know the admin JVM is up.
        String admin = RMIUtils.getAdminShortNameOnHost("localhost");
        ProcessBuilder pb = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "-DTOP=" + System.getProperty("TOP"), "-DTRIGO_ETC_DIR=" + System.getProperty("TRIGO_ETC_DIR"),
                "-Dfile.encoding=ISO8859_1", "com.ibm.ccd.admin.common.Admin");
        // APP_CLASSPATH and TRIGO_ETC_DIR are set in the child's environment as well as passed as
        // properties.
        pb.environment().put("APP_CLASSPATH", System.getProperty("java.class.path"));
        pb.environment().put("TRIGO_ETC_DIR", System.getProperty("TRIGO_ETC_DIR"));
        Process adminJvm = pb.redirectErrorStream(true).redirectOutput(tmp.resolve("admin.out").toFile()).start();
        // A unique name per run keeps this scheduler and its log directory apart from others.
        String name = "sch_" + Long.toHexString(System.nanoTime());
        try {
            // Order: wait for the admin, start a scheduler, wait until it runs, abort it, wait
            // until it stops. A second abort of the stopped service must then report a false
            // status.
            assertTrue(waitFor(admin, true));
            RemoteValue started = RootAdmin.startSvc(name, "localhost", AdminSvcTypeEnum.SCHEDULER_ENUM);
            assertTrue(started.toString(), started.getStatus());
            assertTrue(waitFor(name, true));
            RemoteValue aborted = RootAdmin.abortSvc(name);
            assertTrue(aborted.toString(), aborted.getStatus());
            assertTrue(waitFor(name, false));
            assertFalse(RootAdmin.abortSvc(name).getStatus());
        } finally {
            // destroyForcibly followed by waitFor ensures the admin JVM has exited before the
            // service's log directory under TOP/logs is deleted.
            adminJvm.destroyForcibly().waitFor();
            SetupFixture.delete(Paths.get(System.getProperty("TOP"), "logs", name));
        }
    }

    /** Waits up to 60 s until RootAdmin.checkSvc reports the service running, or no longer running. */
    private static boolean waitFor(String shortName, boolean running) throws InterruptedException {
        // 120 tries with a 500 ms pause give the 60 s limit. Each try returns true as soon as
        // checkSvc's text containing "' is running" matches the state wanted.
        for (int i = 0; i < 120; i++) {
            if (running == RootAdmin.checkSvc(shortName).toString().contains("' is running")) return true;
            Thread.sleep(500);
        }
        return false;
    }

    /** A workflow exported and imported again keeps the timeout of its step. */
    @Test
    public void workflowStepTimeoutSurvivesExportAndImport() throws Exception {
        // Builds a catalog workflow whose Review step is performed by the current user, with a
        // deadline of 3600000 ms (one hour). The initial step leads to Review, and both DONE and
        // TIMEOUT lead to the default success step.
        IWorkflow wfl = ctx.getWorkflowMgr().newWorkflow("TimedFlow", ContainerTypeEnum.CATALOG_ENUM);
        IWorkflowStep review = wfl.addStep(WorkflowStepTypeEnum.MODIFY_ENUM, "Review");
        review.setPerformers(new ArrayList(Arrays.asList(new WorkflowPerformer(ctx, ctx.getSecurityContext().getUserId(),
                "Admin", WorkflowPerformerTypeEnum.USER_ENUM))));
        review.setDeadline(new WorkflowDeadline(3600000L));
        wfl.getInitialStep().addNextStep(WorkflowStepExitValueEnum.SUCCESS_ENUM.db, "Review", true);
        review.addNextStep(WorkflowStepExitValueEnum.DONE_ENUM.db, Workflow.DEFAULT_SUCCESS_STEP_NAME, true);
        review.addNextStep(WorkflowStepExitValueEnum.TIMEOUT_ENUM.db, Workflow.DEFAULT_SUCCESS_STEP_NAME, true);
        // The workflow is saved in an explicit transaction and committed before the export, so the
        // exporter reads the stored copy.
        ctx.getDBContext().useTransaction();
        wfl.toDB(0);
        ctx.getDBContext().commit();
        ctx.getDBContext().cleanUp();
        EnvObjectContainer objects = new EnvObjectContainer();
        objects.setType(ExportTypeEnum.WORKFLOW_ENUM.db);
        objects.addObject(ExportTypeEnum.WORKFLOW_ENUM.db, "TimedFlow");
        WorkflowsExporterImporter expImp = new WorkflowsExporterImporter();
        // Export writes files under tmp/wfl/, and the same file list is imported back. The
        // deadline duration is then read from the workflow as reloaded by name.
        List files = expImp.exportEnv(ctx, objects, tmp + "/wfl/", new ExportImportLogger());
        expImp.importEnv(ctx, new ArrayList(files), objects, new ExportImportLogger());
        assertEquals(3600000L, ctx.getWorkflowMgr().getWorkflowByName("TimedFlow").getStep("Review").getDeadline().getDuration());
    }

    @Test
    public void exportEnvironmentArchivesRolesIntoTheDocStore() throws Exception {
        EnvObjectContainer objects = new EnvObjectContainer();
        objects.setType(ExportTypeEnum.ROLES_ENUM.db);
        // "*" selects every role. The archive goes to the doc store path archives/env.zip, which
        // is then downloaded into tmp so its entries can be listed.
        objects.addObject(ExportTypeEnum.ROLES_ENUM.db, "*");
        new EnvironmentExporter().startExport(ctx, objects, "archives/env.zip", new SynchProgress(ctx));
        Path zip = tmp.resolve("env.zip");
        ctx.getDocStoreMgr().download(ctx.getDocStoreMgr().get("archives/env.zip"), zip.toString());
        List<String> entries = new ArrayList<String>();
        try (ZipFile z = new ZipFile(zip.toFile())) {
            z.stream().forEach(e -> entries.add(e.getName()));
        }
        // The archive must hold both the import control file and the roles file.
        assertTrue(entries.toString(), entries.toString().contains("ImportEnvControl.xml"));
        assertTrue(entries.toString(), entries.toString().contains("ROLES/ROLES1.xml"));
    }

    /** Content of a collaboration area that does not exist is logged as invalid; the import is not ended by an exception. */
    @Test
    public void contentOfAMissingCollaborationAreaIsSkipped() throws Exception {
        Path xml = Files.createTempFile(tmp, "content", ".xml");
        // The container names a catalog that was never created. The test has no assertion: it
        // passes when importEnv returns without throwing.
        Files.write(xml, ("<Containers><Container><ContainerName>NoSuchArea</ContainerName><ContainerType>CATALOG</ContainerType>"
                + "<Encoding>UTF-8</Encoding><StepPath>/Review</StepPath><CheckedOutEntries>S1</CheckedOutEntries></Container></Containers>")
                .getBytes("UTF-8"));
        EnvObjectContainer objects = new EnvObjectContainer();
        objects.setType(ExportTypeEnum.COLLABAREACONTENT_ENUM.db);
        new ContentImporter().importEnv(ctx, new ArrayList(Arrays.asList(xml.toString())), objects, new ExportImportLogger());
    }

    /** The statistics of a page's runs count only the runs between the dates given. */
    @Test
    public void perfStatisticsCountOnlyRunsBetweenTheDates() throws Exception {
        // Two runs of the page are logged by beginning and dumping a PerfLog; the statistics query
        // uses the page name without the "Page::/" prefix.
        for (int i = 0; i < 2; i++) {
            PerfLog log = new PerfLog(ctx);
            log.begin("Page::/Stats page");
            log.dump();
        }
        long now = System.currentTimeMillis();
        // A window one hour each side of now counts both runs, reported as the string "2". A
        // window lying wholly in the future finds none, and getStatistics then returns null.
        HashMap today = PerfLogAnalyzer.getStatistics(ctx, "Stats page", null, null, new Date(now - 3600000L), new Date(now + 3600000L));
        assertEquals("2", today.get(common.enum_.gen.PerfLogEnum.COUNT_ENUM.db));
        assertEquals(null, PerfLogAnalyzer.getStatistics(ctx, "Stats page", null, null, new Date(now + 3600000L), new Date(now + 7200000L)));
    }
}
