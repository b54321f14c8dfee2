/*
 * Exercises connectivity and content back-end work directly through Java classes, without pages,
 * on a database that setUp creates fresh with remote message delivery switched on. setUp builds
 * the Shoes hierarchy and catalog with three items and keeps the catalog and the item ids in
 * static fields that several tests read. Where a test queues a job, SetupFixture.runNextSchedule
 * runs it in this JVM, and the test checks the worker's status and return value. Deliveries are
 * caught by loopback HttpServer instances started and stopped inside the tests. Import tests write
 * XML to a temporary file, pass it to an importer through importXml, and then read the stored
 * objects back.
 */
package com.ibm.ccd.connectivity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccd.connectivity.queuemgr.Distributor;
import com.ibm.ccd.connectivity.queuemgr.QueMgrDaemon;
import com.ibm.ccd.connectivity.queuemgr.QueueEntry;
import com.ibm.ccd.content.common.AggregateUpdateItems;
import com.ibm.ccd.content.common.CatalogToCatalogExport;
import com.ibm.ccd.content.common.DynamicCategorySelection;
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.common.StaticItemSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IDynamicSelection;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.LocModeEnum;
import common.error.AustinException;
import common.enum_.gen.CatalogCatalogExportTypeEnum;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.event.Event;
import common.event.EventXML;
import common.event.queue.DeQueue;
import common.gendb.GenCtgCceCtlgCtlgExport;
import common.gendb.GenCtgSelSelectionTable;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SpecMapType;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.threads.SchedulerThread;
import java.util.HashMap;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.setup.SetupFixture;

import com.ibm.ccd.report.interfaces.IReport;
import com.sun.net.httpserver.HttpServer;
import common.gendb.GenRptRpiReportInstance;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** Selections, data sources and feeds, exports, bulk updates, distributions and reports, on a fresh database. */
public class FeedExportJobsTest {

    /**
     * Logged in once in setUp and shared by every test.
     */
    private static AustinContext ctx;
    /**
     * The Shoes catalog from setUp, read by selections, catalogToCatalogExport and
     * failedSyndicationReimportKeepsTheStoredOne.
     */
    private static ICatalog ctg;
    /**
     * Index i holds the id of the item with sku "S" + i, filled in order by setUp.
     */
    private static int[] itemIds = new int[3];

    @BeforeClass
    public static void setUp() throws Exception {
        // Settings for the fresh database; only remote_message_delivery is set.
        HashMap settings = new HashMap();
        settings.put("remote_message_delivery", "on");
        // The database has to exist before login.
        SetupFixture.create(settings);
        ctx = SetupFixture.login();
        ISpec spec = spec("Shoe", SpecTypeEnum.PRIMARY_SPEC_ENUM);
        ISpec ctrSpec = spec("ShoeCtr", SpecTypeEnum.PRIMARY_SPEC_ENUM);
        ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree(ctx, "Shoes", CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                ctrSpec, ctrSpec.getPrimaryKeyNode(), ctrSpec.getPrimaryKeyNode(), true,
                ctx.getSecurityContext().getDefaultObjectGroup().getId());
        // toDB collects its errors in this list, and comparing it with "[]" stops setup at the
        // first save that reported any.
        ArrayList errors = new ArrayList();
        ctr.toDB(0, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertEquals("[]", errors.toString());
        ctg = catalog("Shoes");
        for (int i = 0; i < itemIds.length; i++) {
            // Traced: i = 0 gives S0/sandal0, i = 1 gives S1/boot, i = 2 gives S2/sandal2, so only
            // S1 is named boot.
            itemIds[i] = item(ctg, "S" + i, i == 1 ? "boot" : "sandal" + i);
        }
    }

    /** A catalog of the Shoe spec on the Shoes hierarchy. */
    private static ICatalog catalog(String name) throws Exception {
        ICatalog catalog = ctx.getCatalogMgr().newCatalog();
        catalog.setName(name);
        // The spec and the tree are looked up by name, so this helper works only after setUp has
        // stored the Shoe spec and the Shoes tree.
        catalog.setSpec(ctx.getCatalogMgr().getSpecByName("Shoe", ctx.getCompanyId()));
        catalog.setPrimaryCategoryTree(ctx.getCatalogMgr().getCategoryTreeByName("Shoes"));
        catalog.setObjectGroupId(ctx.getSecurityContext().getDefaultObjectGroupId());
        catalog.toDB(0);
        // The instance returned is read back by name after the save, not the one built here.
        return ctx.getCatalogMgr().getCatalogByName(name);
    }

    private static int item(ICatalog catalog, String sku, String name) throws Exception {
        Item item = (Item) catalog.newItem();
        item.setEnabledForAllAttributes(true);
        item.setAttributeValueUsingPath("Shoe/sku", sku);
        item.setAttributeValueUsingPath("Shoe/name", name);
        ArrayList errors = new ArrayList();
        // The save must report no errors; the id returned is the one the save assigned.
        item.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertEquals("[]", errors.toString());
        return item.getId();
    }

    /** The name of each of a catalog's items, by sku, as read back from the database. */
    private static String names(String catalog, String... skus) throws Exception {
        ICatalog read = ctx.getCatalogMgr().getCatalogByName(catalog);
        ArrayList names = new ArrayList();
        for (String sku : skus) {
            // A non-positive id is taken as no item and shows in the result as sku=null.
            int id = read.getItemIdByPrimaryKey(sku);
            IItem item = id > 0 ? read.getItemById(id) : null;
            names.add(sku + "=" + (null == item ? null : item.getAttributeValueUsingPath("Shoe/name").getValueString()));
        }
        // ArrayList.toString gives text such as "[B1=pump, B2=pump]", which the tests compare as a
        // string.
        return names.toString();
    }
    /** A spec of the type with the attributes sku (key) and name. */
    private static ISpec spec(String name, SpecTypeEnum type) throws Exception {
        return SetupFixture.spec(ctx, name, type, "sku", "name");
    }

    @Test
    public void selections() throws Exception {
        StaticItemSelection sel = new StaticItemSelection(ctx, ctg, "picked");
        sel.addItemId(itemIds[0]);
        sel.addItemId(itemIds[2]);
        sel.toDB();
        int[] ids = ctx.getCatalogMgr().getSelectionByName("picked").getItemList();
        // The order of getItemList is not relied on, so the ids are sorted before they are
        // compared.
        Arrays.sort(ids);
        assertEquals(Arrays.toString(new int[] { itemIds[0], itemIds[2] }), Arrays.toString(ids));

        // The query compares Shoe/name in the Shoes catalog with boot, so only the item at
        // itemIds[1] matches.
        IDynamicSelection dyn = ctx.getCatalogMgr().buildDynamicSelection(ctx, ctg, "boots", "[Shoes:Shoe/name] = boot");
        dyn.toDB();
        assertEquals("[" + itemIds[1] + "]", Arrays.toString(ctx.getCatalogMgr().getSelectionByName("boots").getItemList()));

        // Deleted as the selections console does: an aggregate update job's selection stays; one that only
        // equals another job's parameter value goes, with its two item rows.
        int boots = ctx.getCatalogMgr().getSelectionByName("boots").getId();
        int picked = ctx.getCatalogMgr().getSelectionByName("picked").getId();
        // Two non-recurring jobs of the current user: an aggregate update naming boots through
        // sel_id, and an export whose syn_id merely equals the picked selection's id.
        Job[] jobs = { new Job(ctx, ExecutableEnum.AGGREGATEUPDATEITEMS_ENUM, "uses boots", ctx.getSecurityContext().getUserId(),
                ctx.getCompanyId(), Job.NON_RECURRING), new Job(ctx, ExecutableEnum.DBTOMKT_ENUM, "export",
                ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), Job.NON_RECURRING) };
        jobs[0].setParam("sel_id", "" + boots);
        jobs[1].setParam("syn_id", "" + picked);
        jobs[0].insertToDb();
        jobs[1].insertToDb();
        // 0 rows are deleted for boots; 3 for picked count its own row plus the item rows of S0
        // and S2.
        assertEquals(0, ctx.getCatalogMgr().getSelection(ctx, boots).delete());
        assertEquals(3, ctx.getCatalogMgr().getSelection(ctx, picked).delete());
        assertNotNull(ctx.getCatalogMgr().getSelectionByName("boots"));
        assertNull(ctx.getCatalogMgr().getSelectionByName("picked"));

        // A hierarchy's dynamic selection, read back, is saved again under its own name.
        ICategoryTree shoes = ctx.getCatalogMgr().getCategoryTreeByName("Shoes");
        // A category selection on the Shoes tree with a query on ShoeCtr/sku.
        DynamicCategorySelection cats = new DynamicCategorySelection(ctx, shoes, "cats", "[Shoes:ShoeCtr/sku] = S1");
        cats.save();
        // A second save on an instance read back by id must not add a row, so exactly one row is
        // named cats.
        DynamicCategorySelection.getById(ctx, shoes, cats.getId()).save();
        assertEquals(1, GenCtgSelSelectionTable.getByName(ctx, ctx.getCompanyId(), "cats").length);
    }

    /**
     * A catalog-to-catalog export copies the items of one catalog into another through its generated script;
     * its insert and delete queue the added and the deleted event.
     */
    @Test
    public void catalogToCatalogExport() throws Exception {
        // The target catalog is built on the same Shoe spec and tree as Shoes.
        ICatalog copies = catalog("ShoeCopies");
        // The map copies sku and name from Shoes onto the same paths in ShoeCopies.
        ISpecMap map = ctx.getCatalogMgr().newSpecMap(SpecMapType.CATALOG_CATALOG_MAP_ENUM.db, ctg, copies);
        map.setName("ShoesToCopies");
        for (String attr : new String[] { "sku", "name" }) {
            map.addMapping(ctg.getId() + "", "Shoe/" + attr, copies.getId() + "", "Shoe/" + attr);
        }
        map.setMap(null);
        map.toDB(0);
        // The export row carries the company, the name, the content-all type, the source catalog
        // id, the target catalog id and the map id read back by name; the other fields are left as
        // -1 or empty.
        CatalogToCatalogExport export = new CatalogToCatalogExport(ctx, new GenCtgCceCtlgCtlgExport(ctx.getCompanyId(), -1,
                "ShoesToCopies", CatalogCatalogExportTypeEnum.CONTENT_ALL_ENUM.db, ctg.getId(), -1, -1, -1, copies.getId(),
                ctx.getCatalogMgr().getSpecMapByName("ShoesToCopies").getId(), "", -1, -1, "", ""));
        // insert stores the export and runNow queues its job, and the commit comes before
        // runNextSchedule runs it.
        export.insert(ctx);
        export.runNow(ctx);
        ctx.getDBContext().commit();
        SchedulerThread worker = SetupFixture.runNextSchedule(ctx);
        assertEquals(worker.getReturnValue(), "C", worker.getStatus().db);
        // Traced through names: each copy keeps its source's name, so S1 is boot and S0 and S2 are
        // sandal0 and sandal2.
        assertEquals("[S0=sandal0, S1=boot, S2=sandal2]", names("ShoeCopies", "S0", "S1", "S2"));

        CatalogToCatalogExport.deleteById(ctx, export.getGenExport().getId());
        ArrayList events = new ArrayList();
        // getTop returns the head event or null, and each event is deleted after it is looked at,
        // so the queue ends empty; events whose names do not start with CATALOG_TO_CATALOG are
        // dropped without being recorded.
        for (Event e; null != (e = DeQueue.getTop(ctx)); DeQueue.deleteById(ctx, e)) {
            if (EventXML.eventName[e.id].startsWith("CATALOG_TO_CATALOG")) events.add(EventXML.eventName[e.id]);
        }
        // The added event from insert comes before the deleted event from deleteById.
        assertEquals("[CATALOG_TO_CATALOG_EXPORT_ADDED, CATALOG_TO_CATALOG_EXPORT_DELETED]", events.toString());
    }

    /** A scripted bulk update runs its script on each item of a selection and saves them. */
    @Test
    public void scriptedBulkUpdate() throws Exception {
        // A separate catalog keeps the rename away from the items setUp made in Shoes.
        ICatalog bulk = catalog("ShoeBulk");
        StaticItemSelection sel = new StaticItemSelection(ctx, bulk, "bulk");
        sel.addItemId(item(bulk, "B1", "flat"));
        sel.addItemId(item(bulk, "B2", "heel"));
        sel.toDB();
        // The aggregate-update script named rename sets Shoe/name of the item it runs on to pump.
        String script = com.ibm.ccd.content.common.ScriptManager.getScriptPath(common.enum_.gen.ScriptTypeEnum.AGGREGATE_UPDATE_ENUM, "rename");
        ctx.getDocStoreMgr().create(script, false, true).setContent("item.setCtgItemAttrib(\"Shoe/name\", \"pump\");\n");
        Job job = new Job(ctx, ExecutableEnum.AGGREGATEUPDATEITEMS_ENUM, "rename", ctx.getSecurityContext().getUserId(),
                ctx.getCompanyId(), Job.NON_RECURRING);
        // The job's parameters give the company, catalog id, selection id, script path and user
        // that the run uses.
        job.setParam("eff_comp_id", "" + ctx.getCompanyId());
        job.setParam(AggregateUpdateItems.PARAM_CATALOG_ID, "" + bulk.getId());
        job.setParam("sel_id", "" + ctx.getCatalogMgr().getSelectionByName("bulk").getId());
        job.setParam("scriptPath", script);
        job.setParam("user_id", "" + ctx.getSecurityContext().getUserId());
        // An immediate schedule lets runNextSchedule pick the job up right after the commit.
        job.addSchedule(new Schedule(ctx, -1, "rename now", ScheduleTypeEnum.IMMEDIATE_ENUM));
        job.insertToDb();
        ctx.getDBContext().commit();
        SchedulerThread worker = SetupFixture.runNextSchedule(ctx);
        assertEquals(worker.getReturnValue(), "C", worker.getStatus().db);
        // Both items of the selection were renamed: flat and heel each became pump.
        assertEquals("[B1=pump, B2=pump]", names("ShoeBulk", "B1", "B2"));
    }

    /** A loopback HTTP server that queues the bodies posted to it. */
    private static HttpServer receiver(final BlockingQueue<String> posted) throws Exception {
        // The system chooses a free loopback port (port 0); each request body is read to its end,
        // decoded as UTF-8 and queued, and the reply is 200 with no body.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) >= 0;) body.write(b);
            // add throws on a full queue; callers give capacity 4 and take bodies out with poll.
            posted.add(new String(body.toByteArray(), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        return http;
    }

    /** A distribution that posts documents to the given server. */
    private static Distribution postDistribution(String name, HttpServer http) throws Exception {
        // The distribution is described by attribute keys: its name, the POST type, and the
        // receiver's full URL with its port and the path /in as hostname.
        HashMap attribs = new HashMap();
        attribs.put("distribution_name", name);
        attribs.put("type", common.enum_.gen.LocModeEnum.POST_ENUM.db);
        attribs.put("hostname", "http://127.0.0.1:" + http.getAddress().getPort() + "/in");
        return Distribution.createDistribution(ctx, attribs);
    }

    @Test
    public void reportDeliveredByPostDistribution() throws Exception {
        BlockingQueue<String> posted = new ArrayBlockingQueue<String>(4);
        HttpServer http = receiver(posted);
        try {
            Distribution dist = postDistribution("ShoePost", http);
            // The report script sits in the report scripts directory and writes a single line.
            ctx.getDocStoreMgr().create(common.enum_.gen.DirectoriesEnum.REPORT_SCRIPTS_DIR_ENUM.str + "shoecount", false, true).setContent("out.writeln(\"shoes: 3\");\n");
            // The report instance runs the script shoecount under the name ShoeCount and is
            // delivered to the distribution's id; the distribution name is passed as well.
            IReport report = ctx.getReportMgr().buildReport(
                    new GenRptRpiReportInstance(ctx.getCompanyId(), -1, "shoecount", "ShoeCount", dist.getDistributionId(), -1),
                    dist.getName());
            report.insert();
            // scheduleNow queues the report run, and the commit makes it visible to
            // runNextSchedule.
            report.scheduleNow();
            ctx.getDBContext().commit();
            SchedulerThread worker = SetupFixture.runNextSchedule(ctx);
            assertEquals(worker.getReturnValue(), "C", worker.getStatus().db);
            // null after the 30 s timeout becomes "null" through String.valueOf, so a missing
            // delivery fails the assertion with a message.
            assertEquals("shoes: 3", String.valueOf(posted.poll(30, TimeUnit.SECONDS)).trim());
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void distributionGroupDeliversDocument() throws Exception {
        BlockingQueue<String> posted = new ArrayBlockingQueue<String>(4);
        HttpServer http = receiver(posted);
        try {
            Distribution dist = postDistribution("GroupPost", http);
            // The group Buyers holds the single POST distribution and is stored by commitToDb.
            DistributionGroup group = new DistributionGroup(ctx);
            group.setDistributionGroupName("Buyers");
            group.addDistribution(dist.getDistributionId());
            group.commitToDb(ctx);
            // The document is created in the doc store and committed before delivery.
            com.ibm.ccd.docstore.interfaces.IDoc doc = ctx.getDocStoreMgr().create("outbox/note.txt", false, true);
            doc.setContent("price list\n");
            ctx.getDBContext().commit();
            int groupId = DistributionGroup.getByName(ctx, "Buyers").getDistributionGroupId();
            // The group id is followed by "|" (id 5 gives "5|"); handleOutBound must return true,
            // and the receiver must get the document's content.
            assertTrue(QueueManager.handleOutBound(ctx, new com.ibm.ccd.docstore.interfaces.IDoc[] { doc }, null, groupId + "|", null));
            assertEquals("price list", String.valueOf(posted.poll(30, TimeUnit.SECONDS)).trim());
        } finally {
            http.stop(0);
        }
    }

    /** A group name not found gives null; a new group whose list insert failed is inserted when committed again. */
    @Test
    public void distributionGroupLookupAndRetriedCommit() throws Exception {
        // Looking up a group name that was never stored gives null, not an exception.
        assertNull(DistributionGroup.getByName(ctx, "Sellers"));
        DistributionGroup group = new DistributionGroup(ctx);
        group.setDistributionGroupName("Sellers");
        // Integer.MAX_VALUE as the distribution id makes the first commit throw AustinException.
        group.addDistribution(Integer.MAX_VALUE);
        try {
            group.commitToDb(ctx);
            fail("id longer than its column stored");
        } catch (AustinException expected) {
        }
        // clearList drops that id, and a second commit on the same object then stores the group.
        group.clearList();
        group.commitToDb(ctx);
        assertNotNull(DistributionGroup.getByName(ctx, "Sellers"));
    }

    /** A message without documents goes to a staging area and a catalog upload, also from a worker handed it before it waits. */
    @Test
    public void messageOnlyDistribution() throws Exception {
        String ids = "";
        // One distribution per mode, named "Note" plus the mode number; the ids are joined with a
        // trailing "|", so ids 12 and 13 give "12|13|".
        for (LocModeEnum mode : new LocModeEnum[] { LocModeEnum.STAGING_AREA_ENUM, LocModeEnum.ARIBA_CATALOG_UPLOAD_ENUM }) {
            HashMap attribs = new HashMap();
            attribs.put("distribution_name", "Note" + mode.num);
            attribs.put("type", mode.db);
            ids += Distribution.createDistribution(ctx, attribs).getDistributionId() + "|";
        }
        HashMap params = new HashMap();
        params.put(QueMgrDaemon.sDIST_IDS, ids);
        params.put(QueMgrDaemon.sDYN_MESSAGE, "note");
        // Distributor.execute gets only the ids and the message text, with no documents, and must
        // return true.
        assertTrue(new Distributor().execute(ctx, params));

        // The pool starts empty and is handed to the worker below.
        common.util.Queue pool = new common.util.Queue();
        QueMgrDaemon.DistributorThread worker = new QueMgrDaemon.DistributorThread(null, pool, 9);
        // init_thread hands the entry (user, company, distribution ids and message) to the worker
        // before start.
        worker.init_thread(new QueueEntry(ctx.getSecurityContext().getUserId(), ctx.getCompanyId(), ids, null, "note", null));
        // As a daemon thread, an unfinished worker does not keep the JVM alive after the tests.
        worker.setDaemon(true);
        worker.start();
        // Waits at most 100 × 100 ms = 10 s and stops early once the pool has an entry; the pool
        // must then hold exactly one.
        for (int i = 0; i < 100 && pool.size() == 0; i++) Thread.sleep(100);
        assertEquals(1, pool.size());
    }

    /** An export of a syndication that does not exist and a fetch from a database that cannot be reached fail. */
    @Test
    public void failedExportAndFetchReportFailure() throws Exception {
        HashMap export = new HashMap();
        // No syndication has this id, so execute must return false.
        export.put("syn_id", "987654");
        assertFalse(new DbToMkt().execute(ctx, export));
        HashMap fetch = new HashMap();
        // Every required parameter is present but empty; then type, loopback address and a port
        // from SetupFixture.freePort are set, and execute must return false.
        for (String key : new FetchDbFile().getRequiredParams()) fetch.put(key, "");
        fetch.put("type", "oracle");
        fetch.put("address", "127.0.0.1");
        fetch.put("port", "" + SetupFixture.freePort());
        assertFalse(new FetchDbFile().execute(ctx, fetch));
    }

    @Test
    public void inheritanceRule() throws Exception {
        // The attribute group has the inheritance type and is saved first, since the rule refers
        // to its id.
        com.ibm.ccd.element.common.AttrGroup group = new com.ibm.ccd.element.common.AttrGroup(ctx.getCompanyId(), "Inherited",
                common.enum_.gen.AttributeGroupTypeEnum.INHERITANCE_ENUM, "");
        group.save(ctx);
        ICategoryTree ctr = ctx.getCatalogMgr().getCategoryTreeByName("Shoes");
        // The rule takes the Shoes tree as its source.
        com.ibm.ccd.element.common.InheritanceRule rule = ctx.getInheritanceRulesMgr().newInheritanceRule("ShoeRule", ctr);
        rule.addGroup(group.getId());
        rule.toDB(common.enum_.gen.DatabaseActionEnum.INSERT_ENUM);
        ctx.getDBContext().commit();
        // Read back by name, the rule keeps the tree's id as its source, its one group and one
        // target.
        com.ibm.ccd.element.common.InheritanceRule back = ctx.getInheritanceRulesMgr().getInheritanceRuleByName("ShoeRule", 999999999);
        assertEquals(ctr.getId(), back.getSourceId());
        assertEquals("[" + group.getId() + "]", back.getAttrGroups().toString());
        assertEquals(1, back.getTargetSize());
        assertEquals(1, ctx.getInheritanceRulesMgr().getInheritanceRulesForCategory(ctr.getId(), 999999999).length);
    }

    /** An imported rule whose hierarchy does not exist is refused, and the stored rule of that name stays. */
    @Test
    public void refusedRuleImportKeepsTheStoredRule() throws Exception {
        com.ibm.ccd.element.common.AttrGroup group = new com.ibm.ccd.element.common.AttrGroup(ctx.getCompanyId(), "Kept",
                common.enum_.gen.AttributeGroupTypeEnum.INHERITANCE_ENUM, "");
        group.save(ctx);
        com.ibm.ccd.element.common.InheritanceRule rule = ctx.getInheritanceRulesMgr().newInheritanceRule("KeptRule",
                ctx.getCatalogMgr().getCategoryTreeByName("Shoes"));
        rule.addGroup(group.getId());
        rule.toDB(common.enum_.gen.DatabaseActionEnum.INSERT_ENUM);
        ctx.getDBContext().commit();
        java.io.File xml = java.io.File.createTempFile("rules", ".xml");
        xml.deleteOnExit();
        // The XML keeps the stored rule's name KeptRule but names a tree and a target category
        // Sandals, which no code here creates.
        java.nio.file.Files.write(xml.toPath(), ("<InheritanceRules><INHERITANCE_RULES><Name>KeptRule</Name>"
                + "<Container ContainerType=\"CATEGORY_TREE\">Sandals</Container><TargetList><Target TargetType=\"CATEGORY\">Sandals</Target>"
                + "</TargetList><AttributeCollectionList><AttrColl>Kept</AttrColl></AttributeCollectionList></INHERITANCE_RULES></InheritanceRules>")
                .getBytes("UTF-8"));
        new com.ibm.ccd.envexpimp.common.InheritanceRuleExporterImporter().importEnv(ctx, new ArrayList(Arrays.asList(xml.getPath())),
                new com.ibm.ccd.envexpimp.common.EnvObjectContainer(), new com.ibm.ccd.envexpimp.utils.ExportImportLogger());
        // The rule stored above is still found after the refused import.
        assertNotNull(ctx.getInheritanceRulesMgr().getInheritanceRuleByName("KeptRule", 999999999));
    }

    /** A hierarchy's inheritance rule read back from the database, with its tree as its target, is saved again. */
    @Test
    public void inheritanceRuleReadBackIsUpdated() throws Exception {
        com.ibm.ccd.element.common.AttrGroup group = new com.ibm.ccd.element.common.AttrGroup(ctx.getCompanyId(), "Reinherited",
                common.enum_.gen.AttributeGroupTypeEnum.INHERITANCE_ENUM, "");
        group.save(ctx);
        ISpec ctrSpec = ctx.getCatalogMgr().getSpecByName("ShoeCtr", ctx.getCompanyId());
        // A new tree Boots gives this rule its own hierarchy, with the tree as its target.
        ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree(ctx, "Boots", CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                ctrSpec, ctrSpec.getPrimaryKeyNode(), ctrSpec.getPrimaryKeyNode(), true,
                ctx.getSecurityContext().getDefaultObjectGroup().getId());
        ctr.toDB(0, new ArrayList(), SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        com.ibm.ccd.element.common.InheritanceRule rule = ctx.getInheritanceRulesMgr().newInheritanceRule("ShoeRuleAgain",
                ctx.getCatalogMgr().getCategoryTreeByName("Boots"));
        rule.addGroup(group.getId());
        rule.toDB(common.enum_.gen.DatabaseActionEnum.INSERT_ENUM);
        ctx.getDBContext().commit();
        // The rule read back from the database is saved again with an UPDATE action and committed.
        ctx.getInheritanceRulesMgr().getInheritanceRuleByName("ShoeRuleAgain", 999999999).toDB(common.enum_.gen.DatabaseActionEnum.UPDATE_ENUM);
        ctx.getDBContext().commit();
        // After the update the rule still has exactly one target.
        assertEquals(1, ctx.getInheritanceRulesMgr().getInheritanceRuleByName("ShoeRuleAgain", 999999999).getTargetSize());
    }

    /** Imports the XML text with the importer, as the environment import does with a file of its archive. */
    private static void importXml(com.ibm.ccd.envexpimp.common.AbstractExporterImporter importer, String text) throws Exception {
        // deleteOnExit removes the temporary file when the JVM exits.
        java.io.File xml = java.io.File.createTempFile("import", ".xml");
        xml.deleteOnExit();
        java.nio.file.Files.write(xml.toPath(), text.getBytes("UTF-8"));
        // The importer takes a list holding the one file path, with a fresh container and logger.
        importer.importEnv(ctx, new ArrayList(Arrays.asList(xml.getPath())),
                new com.ibm.ccd.envexpimp.common.EnvObjectContainer(), new com.ibm.ccd.envexpimp.utils.ExportImportLogger());
    }

    /** A distribution imported under a stored name takes the imported values. */
    @Test
    public void importedDistributionUpdatesTheStoredOne() throws Exception {
        // An email-type distribution Mailer is stored before the import.
        HashMap attribs = new HashMap();
        attribs.put("distribution_name", "Mailer");
        attribs.put("type", LocModeEnum.EMAIL_ENUM.db);
        attribs.put("email", "old@example.com");
        Distribution.createDistribution(ctx, attribs);
        String tag = common.enum_.gen.ExportTypeEnum.DISTRIB_ENUM.db;
        // The element name comes from ExportTypeEnum, and the fields the test does not need are
        // written as empty elements.
        importXml(new com.ibm.ccd.envexpimp.common.DistributionsExporterImporter(), "<Distributions><" + tag + "><Name>Mailer</Name>"
                + "<DistributionType>E</DistributionType><DestinationType/><Email>new@example.com</Email><HostName/><UserId/>"
                + "<Password/><Path/><From/><To/><Subject/><LocalPath/></" + tag + "></Distributions>");
        // The stored distribution now has the imported email value.
        assertEquals("new@example.com", Distribution.getByName(ctx, "Mailer").getEmail());
    }

    /** A user imported new, then imported again, takes the fax, phone and address of its record each time. */
    @Test
    public void importedUserKeepsFaxPhoneAndAddress() throws Exception {
        // the organization a new user is put in
        SetupFixture.organizations(ctx);
        String tag = common.enum_.gen.ExportTypeEnum.USERS_ENUM.db;
        // The first pass creates the user clerk and the second updates it; pass 2, for example,
        // expects "fax2 phone2 street 2".
        for (String n : new String[] { "1", "2" }) {
            importXml(new com.ibm.ccd.envexpimp.common.UsersExporterImporter(), "<Users><" + tag + "><Username>clerk</Username>"
                    + "<FirstName>Ann</FirstName><LastName>Lee</LastName><Email>ann@example.com</Email><Fax>fax" + n + "</Fax>"
                    + "<Phone>phone" + n + "</Phone><Address>street " + n + "</Address><Active>true</Active><LdapEnabled>false"
                    + "</LdapEnabled><Password>secret</Password><Role>Admin</Role><CompanyCode>"
                    + ctx.getSecurityContext().getEffCmpCode() + "</CompanyCode></" + tag + "></Users>");
            // The user is read back by user name and company after each import.
            common.gendb.GenSecScuUser user = common.gendb.GenSecScuUserTable.getByUserCompany(ctx, "clerk", ctx.getCompanyId());
            assertEquals("fax" + n + " phone" + n + " street " + n,
                    user.getUserFax() + " " + user.getUserPhone() + " " + user.getUserAddress());
        }
    }

    /** A job exported and imported again gives the imported job's schedule the exported schedule's parameters. */
    @Test
    public void exportedJobImportsWithScheduleParameters() throws Exception {
        Job job = new Job(ctx, ExecutableEnum.AGGREGATEUPDATEITEMS_ENUM, "Nightly", ctx.getSecurityContext().getUserId(),
                ctx.getCompanyId(), Job.NON_RECURRING);
        Schedule schedule = new Schedule(ctx, -1, "nightly", ScheduleTypeEnum.IMMEDIATE_ENUM);
        // The schedule is stored disabled and carries one schedule parameter, notify.
        schedule.setEnabled(Schedule.DISABLED);
        schedule.setScheduleParam("notify", "buyer@example.com");
        job.addSchedule(schedule);
        job.insertToDb();
        ctx.getDBContext().commit();
        com.ibm.ccd.envexpimp.common.EnvObjectContainer jobs = new com.ibm.ccd.envexpimp.common.EnvObjectContainer();
        jobs.setExportType(common.enum_.gen.ExportTypeEnum.JOBS_ENUM.db);
        // The export container has the jobs type and names only the job Nightly.
        jobs.add("Nightly");
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("jobs");
        // exportEnv writes into the temporary directory (the path ends with "/") and returns the
        // files, which are passed straight to the importer.
        java.util.List files = new com.ibm.ccd.envexpimp.common.JobsExporterImporter().exportEnv(ctx, jobs, dir + "/",
                new com.ibm.ccd.envexpimp.utils.ExportImportLogger());
        new com.ibm.ccd.envexpimp.common.JobsExporterImporter().importEnv(ctx, new ArrayList(files),
                new com.ibm.ccd.envexpimp.common.EnvObjectContainer(), new com.ibm.ccd.envexpimp.utils.ExportImportLogger());
        // The directory is removed once the import has read its files.
        SetupFixture.delete(dir);
        ArrayList params = new ArrayList();
        for (common.gendb.GenSchScjJob stored : common.gendb.GenSchScjJobTable.getByCmpId(ctx, ctx.getCompanyId())) {
            // The imported job is found by its description Nightly and by an id different from the
            // job inserted above.
            if (!"Nightly".equals(stored.getDescription()) || stored.getJobId() == job.getJobId()) continue;
            for (Schedule imported : Job.getById(ctx, stored.getJobId()).getSchedules()) {
                params.add(imported.getScheduleParams().getAll());
            }
        }
        // getAll shows each parameter's values as a list; exactly one imported schedule with that
        // one parameter is expected.
        assertEquals("[{notify=[buyer@example.com]}]", params.toString());
    }

    /** A syndication imported again under its name, whose insert then fails, leaves the stored one in place. */
    @Test
    public void failedSyndicationReimportKeepsTheStoredOne() throws Exception {
        // A map from Shoes to itself on sku only, since the imported syndication refers to a map
        // by name.
        ISpecMap map = ctx.getCatalogMgr().newSpecMap(SpecMapType.CATALOG_CATALOG_MAP_ENUM.db, ctg, ctg);
        map.setName("ShoesToShoes");
        map.addMapping(ctg.getId() + "", "Shoe/sku", ctg.getId() + "", "Shoe/sku");
        map.setMap(null);
        map.toDB(0);
        ctx.getDBContext().commit();
        String tag = common.enum_.gen.ExportTypeEnum.EXPORTS_ENUM.db;
        String xml = "<Syndication><" + tag + " name=\"Weekly\"><DestinationSpec>Shoe</DestinationSpec><CatalogName>Shoes</CatalogName>"
                + "<CatalogVersion>Latest Version</CatalogVersion><CatalogGroupItems>Entire catalog</CatalogGroupItems>"
                + "<CatalogGroupItemsType>ITEM</CatalogGroupItemsType><HierarchyName>Shoes</HierarchyName><SyndicationType>FULL</SyndicationType>"
                + "<CharsetName>UTF-8</CharsetName><SpecMapping>ShoesToShoes</SpecMapping><CatalogExportScriptPath>scripts/weekly"
                + "</CatalogExportScriptPath><FileType>CSV</FileType></" + tag + "></Syndication>";
        // The first import stores Weekly, and its id is kept for the final comparison.
        importXml(new com.ibm.ccd.envexpimp.common.SyndicationExporterImporter(), xml);
        int stored = common.gendb.GenCtgSynSyndicationTable.getByName(ctx, ctx.getCompanyId(), "Weekly").getSyndicationId();
        // the next id no longer fits its column, so the insert of the second import fails
        ctx.getDBContext().executeUpdate("alter sequence qctg_syn_syndication_id restart with 1000000000");
        try {
            importXml(new com.ibm.ccd.envexpimp.common.SyndicationExporterImporter(), xml);
        } finally {
            // The sequence is restarted in finally, so later inserts get ids again even when the
            // import throws.
            ctx.getDBContext().executeUpdate("alter sequence qctg_syn_syndication_id restart with 1000");
        }
        // The stored syndication keeps the id of the first import.
        assertEquals(stored, common.gendb.GenCtgSynSyndicationTable.getByName(ctx, ctx.getCompanyId(), "Weekly").getSyndicationId());
    }

    /** A spec whose name holds an ampersand is exported and imported back under that name. */
    @Test
    public void specWithAmpersandInNameExportsAndImportsBack() throws Exception {
        // XML has to write an ampersand escaped, so this name tests escaping on export and
        // unescaping on import.
        spec("Socks & Laces", SpecTypeEnum.PRIMARY_SPEC_ENUM);
        ctx.getDBContext().commit();
        com.ibm.ccd.envexpimp.common.EnvObjectContainer specs = new com.ibm.ccd.envexpimp.common.EnvObjectContainer();
        specs.setExportType(common.enum_.gen.ExportTypeEnum.PRIMARYSPEC_ENUM.db);
        specs.add("Socks & Laces");
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("specs");
        java.util.List files = new com.ibm.ccd.envexpimp.common.SpecsExporter().exportEnv(ctx, specs, dir + "/",
                new com.ibm.ccd.envexpimp.utils.ExportImportLogger());
        // The export of the one spec yields exactly one file.
        assertEquals(1, files.size());
        // Between export and import the stored spec is saved with toDB(1) and committed.
        ctx.getCatalogMgr().getMutableSpecByName("Socks & Laces", ctx.getCompanyId()).toDB(1);
        ctx.getDBContext().commit();
        new com.ibm.ccd.envexpimp.common.SpecsImporter().importEnv(ctx, new ArrayList(files),
                new com.ibm.ccd.envexpimp.common.EnvObjectContainer(), new com.ibm.ccd.envexpimp.utils.ExportImportLogger());
        SetupFixture.delete(dir);
        ISpec back = ctx.getCatalogMgr().getSpecByName("Socks & Laces", ctx.getCompanyId());
        assertNotNull(back);
        // The name node is found by a path containing the ampersand, with its maximum length of
        // 100.
        assertEquals(100, back.getINode("Socks & Laces/name").getMaxLength());
    }

    /** An entry's stored attribute and entry map are loaded into the entry data passed in. */
    @Test
    public void entryDataFilledFromStoredRows() throws Exception {
        // The rows are inserted directly into the generated tables for an entry id that no item
        // saved here has.
        final int entryId = 4242;
        // The attribute row puts the value blue under node id 7 for this entry in the Shoes
        // catalog.
        common.gendb.GenCntEtaEntryAttributesTable.insert(ctx, new common.gendb.GenCntEtaEntryAttributes(ctx.getCompanyId(),
                ctg.getId(), entryId, 7, Double.MIN_VALUE, "blue", null, 0, 999999999, 0, -1));
        // The entry-to-entry map row links entry 4242 to entry 4343, both in the Shoes catalog.
        common.gendb.GenCntEemEntryEntryMapTable.insert(ctx, new com.ibm.ccd.element.common.DbEntryToEntryMap(ctx.getCompanyId(),
                entryId, ctg.getId(), 4343, ctg.getId(), 0, 999999999, common.enum_.gen.MapTypeEnum.IIM_ENUM.db));
        ctx.getDBContext().commit();
        final com.ibm.ccd.element.common.EntryData data = new com.ibm.ccd.element.common.EntryData();
        // An anonymous subclass whose initializer block sets the entry id and fills data during
        // construction; the object itself is discarded.
        new com.ibm.ccd.foundation.common.Entry(ctx, ctg) {
            {
                getDBEntry().setId(entryId);
                getEntryData(data);
            }
        };
        // Node id 7 matches the attribute row inserted above.
        assertEquals("blue", data.getAttrValue(7, -1, 0).getValueString());
        assertEquals(1, data.getEEM().size());
        // The one map row loaded points at entry 4343.
        assertEquals(4343, ((com.ibm.ccd.element.common.DbEntryToEntryMap) data.getEEM().get(0)).getDstEntryId());
    }
}
