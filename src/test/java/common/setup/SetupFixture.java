package common.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;
import com.ibm.ccd.scheduler.threads.MasterThread;
import com.ibm.ccd.scheduler.threads.SchedulerThread;
import com.ibm.ccd.scheduler.threads.SchedulerThreadPool;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.SpecTypeEnum;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.xml.XmlConfiguration;

/**
 * Test helper: a copy of etc/ in a temp dir whose settings point at a database and a tmp_dir there, so that
 * no test touches the runtime folder (var/) of the checkout; create() also sets the database up with
 * bin/setup_db.sh as a first start does. This JVM is then pointed at it (call before any project class
 * reads its settings, i.e. in @BeforeClass of a test class of its own: surefire forks one JVM a class).
 */
public class SetupFixture {

    public static Path create(Map<String, String> settings) throws Exception {
        Path tmp = settings(settings);
        Path top = Paths.get(System.getProperty("TOP"));
        ProcessBuilder setup = new ProcessBuilder("bash", top.resolve("bin/setup_db.sh").toString());
        setup.environment().put("TRIGO_ETC_DIR", System.getProperty("TRIGO_ETC_DIR"));
        setup.environment().put("APP_CLASSPATH", System.getProperty("java.class.path"));
        setup.redirectErrorStream(true).redirectOutput(tmp.resolve("setup.log").toFile());
        assertEquals(0, setup.start().waitFor());
        return tmp;
    }

    /** The settings alone, with no database set up; the temp dir goes when the JVM exits. */
    public static Path settings(Map<String, String> settings) throws Exception {
        Path top = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        Path tmp = Files.createTempDirectory("catalog");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                delete(tmp);
            } catch (Exception e) {
                // left for the system's temp cleaner
            }
        }));
        Path etc = tmp.resolve("etc");
        try (Stream<Path> files = Files.walk(top.resolve("etc"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = etc.resolve(top.resolve("etc").relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path props = etc.resolve("default/common.properties");
        List<String> lines = new ArrayList<String>();
        for (String line : Files.readAllLines(props, StandardCharsets.ISO_8859_1)) {
            String key = line.contains("=") ? line.substring(0, line.indexOf('=')) : "";
            if (key.equals("db_url")) line = line.replace("./var/db/catalog", tmp.resolve("db/catalog").toString());
            if (key.equals("tmp_dir")) line = "tmp_dir=" + tmp.resolve("tmp") + "/";
            if (null != settings && settings.containsKey(key)) line = key + "=" + settings.remove(key);
            lines.add(line);
        }
        if (null != settings) {
            for (Map.Entry<String, String> e : settings.entrySet()) lines.add(e.getKey() + "=" + e.getValue());
        }
        Files.write(props, lines, StandardCharsets.ISO_8859_1);
        Files.createDirectories(tmp.resolve("tmp"));

        System.setProperty("TOP", top.toString());
        System.setProperty("TRIGO_ETC_DIR", etc.toString());
        return tmp;
    }

    /** A context signed in as the administrator that setup_db.sh creates. */
    public static AustinContext login() {
        AustinContext ctx = new AustinContext();
        assertTrue(ctx.getSecurityContext().validate("Admin", "admin", "trigo"));
        return ctx;
    }

    /**
     * A spec of the given type saved as BuildTestSpecOperation does, whose first attribute is its primary key and
     * required; the other attributes are optional strings. A file spec reads CSV.
     */
    public static ISpec spec(AustinContext ctx, String name, SpecTypeEnum type, String... attrs) throws Exception {
        IMutableSpec spec = ctx.getCatalogMgr().newSpec();
        spec.setCompanyId(ctx.getCompanyId());
        spec.setName(name);
        spec.setType(type.db);
        if (type == SpecTypeEnum.FILE_SPEC_ENUM) spec.setAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db, SpecFileTypeEnum.CSV_ENUM.db);
        spec.setAttributeValue(SpecAttributeEnum.PRIMARY_KEY_ENUM.db, name + "/" + attrs[0]);
        for (int i = 0; i < attrs.length; i++) {
            IMutableNode node = spec.newNode(attrs[i]);
            node.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
            node.addToAttributeValues(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db, "1");
            node.addToAttributeValues(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, 0 == i ? "1" : "0");
            node.addToAttributeValues(SchemaFacetEnum.MAXLENGTH_ENUM.db, "100");
            node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);
            node.setOrder(i + 1);
        }
        spec.toDB(0);
        return ctx.getCatalogMgr().getSpecByName(name, ctx.getCompanyId());
    }

    /** A hierarchy whose spec <name>Spec has the attributes code (key) and label (display), saved with its root. */
    public static ICategoryTree hierarchy(AustinContext ctx, String name) throws Exception {
        ISpec spec = spec(ctx, name + "Spec", SpecTypeEnum.PRIMARY_SPEC_ENUM, "code", "label");
        ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree(ctx, name, CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                spec, spec.getINode(name + "Spec/label"), spec.getPrimaryKeyNode(), false,
                ctx.getSecurityContext().getDefaultObjectGroup().getId());
        List errors = new ArrayList();
        ctr.toDB(0, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());
        return ctx.getCatalogMgr().getCategoryTreeByName(name);
    }

    /** The default organization hierarchy with its default organization, as the company setup makes it for new users. */
    public static void organizations(AustinContext ctx) throws Exception {
        java.util.Locale locale = common.context.common.LocaleContext.getDefaultLocale();
        ICategoryTree orgs = hierarchy(ctx, ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME", locale));
        String org = ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_NAME", locale);
        orgs.getCategory(orgs.getRootCategoryId()).addChild(orgs.newCategory(org, org));
        orgs.toDB(2, new ArrayList(), SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
    }

    /** A catalog on the hierarchy whose spec <name>Spec has sku (key) and title, with items given as "sku:title". */
    public static ICatalog catalog(AustinContext ctx, String name, ICategoryTree ctr, String... items) throws Exception {
        ICatalog ctg = ctx.getCatalogMgr().newCatalog();
        ctg.setName(name);
        ctg.setSpec(spec(ctx, name + "Spec", SpecTypeEnum.PRIMARY_SPEC_ENUM, "sku", "title"));
        ctg.setPrimaryCategoryTree(ctr);
        ctg.setObjectGroupId(ctx.getSecurityContext().getDefaultObjectGroupId());
        ctg.toDB(0);
        ctg = ctx.getCatalogMgr().getCatalogByName(name);
        for (String sku : items) {
            IItem item = ctg.newItem(true, true);
            item.setAttributeValueUsingPath(name + "Spec/sku", sku.split(":")[0], false);
            item.setAttributeValueUsingPath(name + "Spec/title", sku.split(":")[1], false);
            List errors = new ArrayList();
            item.toDB(2, errors, SaveEventTypeEnum.DATA_ENTRY_ENUM);
            assertTrue(errors.toString(), errors.isEmpty());
        }
        return ctg;
    }

    /**
     * Runs the next due schedule as the scheduler's master, worker and completion threads do, in this thread,
     * and records the run.
     */
    public static SchedulerThread runNextSchedule(AustinContext ctx) throws Exception {
        Schedule schedule = new MasterThread(new SchedulerThreadPool("sch", 1, null), 1000, 1)
                .getNextRunnableScheduleAndUpdateNextRunningTime(new AustinContext());
        assertNotNull(schedule);
        HashMap params = new HashMap();
        HashMap all = schedule.getJob().getParams().getAll();
        for (Iterator i = all.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            ArrayList values = (ArrayList) all.get(key);
            if (values != null && values.size() > 0) params.put(key, values.get(0));
        }
        SchedulerThread worker = new SchedulerThread("sch", 0, new Object());
        worker.initThread(schedule.getJob().getExecutableEnum().getNonLocalizedString(), params, schedule);
        worker.fuzaoRun();
        new ScheduleStatus(ctx, schedule.getScheduleId(), worker.getScheduleIndex(), worker.getReturnValue(), worker.getStatus(),
                worker.getStartTime(), worker.getCompletionTime(), schedule.getCompanyId(), schedule.getUserId()).insertToDb();
        ctx.getDBContext().commit();
        return worker;
    }

    /** A free port on loopback. */
    public static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** The JDK's RMI registry on the given port, listening on loopback only. */
    public static Registry startRegistry(int port) throws Exception {
        return LocateRegistry.createRegistry(port, null,
                p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress()));
    }

    /** The web application in Jetty, as start_appsvr.sh starts it from etc/default/jetty.xml, on loopback. */
    public static Server startWebApp(Path tmp, int port) throws Exception {
        XmlConfiguration xml = new XmlConfiguration(Resource.newResource(tmp.resolve("etc/default/jetty.xml").toFile()));
        xml.getProperties().put("appsvr_port", Integer.toString(port));
        Server server = (Server) xml.configure();
        ((ServerConnector) server.getConnectors()[0]).setHost("127.0.0.1");
        server.start();
        return server;
    }

    /** Deletes a directory tree, if it exists. */
    public static void delete(Path dir) throws Exception {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }
}
