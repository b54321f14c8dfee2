/*
 * Drives the connectivity pages of an in-process web application with an HtmlUnit browser signed
 * in as Admin, and runs the jobs those pages queue inside this JVM through
 * SetupFixture.runNextSchedule. start builds one shared fixture before any test: a Shoes hierarchy
 * and catalog holding item S0, a file-spec map and a market-spec map, the export script skus, and
 * the ShoeUpload data source with its feed. Every test reads that state through the static ctx and
 * web fields. Most tests reach their first page through menu, which clicks from the home page
 * through the feeds console, and step through wizards with submit. Outbound HTTP goes to loopback
 * HttpServer instances that the tests start themselves and stop in finally blocks.
 */
package com.ibm.ccd.connectivity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccd.connectivity.ariba.CatalogUploadRequest;
import com.ibm.ccd.content.common.Item;
import com.ibm.ccd.content.common.ScriptManager;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.scheduler.threads.SchedulerThread;
import com.sun.net.httpserver.HttpServer;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.*;
import common.error.AustinException;
import common.locale.ResourceList;
import common.setup.DataSourceCreator;
import common.setup.FeedCreator;
import common.setup.SetupFixture;
import common.setup.SyndicationCreator;
import common.setup.WebAppFixture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.htmlunit.HttpMethod;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlPage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages of the feed, export, distribution, job, script and inbound-message jobs, used in the
 * in-process web application as a user clicks them; the scheduler's work is run in this JVM.
 */
public class ConnectivityPagesTest {

    /**
     * Set once in start and shared by every test; it builds fixtures directly and also supplies
     * the page URLs, page titles and messages the assertions compare against.
     */
    private static AustinContext ctx;
    /**
     * One browser session shared by the tests; navigation helpers start again from the home page
     * rather than relying on the page an earlier test left open.
     */
    private static WebClient web;

    @BeforeClass
    public static void start() throws Exception {
        // The web application has to be running before login and sign-in below; stop shuts it down
        // after the last test.
        WebAppFixture.start();
        ctx = SetupFixture.login();
        // ShoeCtr drives the hierarchy, and its primary key node is passed for both key-node
        // arguments of the new tree.
        ISpec spec = spec("Shoe", SpecTypeEnum.PRIMARY_SPEC_ENUM);
        ISpec ctrSpec = spec("ShoeCtr", SpecTypeEnum.PRIMARY_SPEC_ENUM);
        ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree(ctx, "Shoes", CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                ctrSpec, ctrSpec.getPrimaryKeyNode(), ctrSpec.getPrimaryKeyNode(), true, ctx.getSecurityContext().getDefaultObjectGroupId());
        // The tree is saved first, so the catalog below is built on a stored hierarchy.
        ctr.toDB(0, new ArrayList(), SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        ICatalog ctg = ctx.getCatalogMgr().newCatalog();
        ctg.setName("Shoes");
        ctg.setSpec(spec);
        ctg.setPrimaryCategoryTree(ctr);
        ctg.setObjectGroupId(ctx.getSecurityContext().getDefaultObjectGroupId());
        ctg.toDB(0);
        // S0 is the item whose key the export test later expects in both the posted body and the
        // written catalog.out.
        Item item = (Item) ctg.newItem();
        item.setEnabledForAllAttributes(true);
        item.setAttributeValueUsingPath("Shoe/sku", "S0");
        item.setAttributeValueUsingPath("Shoe/name", "boot");
        item.toDB(2, new ArrayList(), SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        // Every feed built by feed uses this map from the ShoeFile file spec into the Shoes
        // catalog.
        map(SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db, spec("ShoeFile", SpecTypeEnum.FILE_SPEC_ENUM), ctg, "ShoeFileMap");
        // The ShoeExport syndication in distributionAndExportConsole maps through this
        // catalog-to-market map.
        map(SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM.db, spec, spec("ShoeMkt", SpecTypeEnum.MKT_SPEC_ENUM), "ShoeMktMap");
        // The export script skus writes one line per catalog item holding its primary key, so an
        // export of S0 produces the text "S0".
        ctx.getDocStoreMgr().create(ScriptManager.getScriptPath(ScriptTypeEnum.CTG_EXPORT_ENUM, "skus"), false, true)
                .setContent("forEachCtgItem(item) { out.writeln(getCtgItemPrimaryKey(item)); }\n");
        // Created only for its effect; the instance is not kept, and the upload test reaches the
        // feed by name instead.
        new DataSourceCreator(ctx, "ShoeUpload", DataSourceTypeEnum.PUSH_WWW_ENUM.db);
        feed("ShoeUploadFeed", "ShoeUpload");
        // The whole setup is committed before the browser signs in and the tests begin.
        ctx.getDBContext().commit();
        web = WebAppFixture.signIn("Admin", "admin");
    }

    @AfterClass
    public static void stop() throws Exception {
        // web is still null when start failed before sign-in, and the check keeps that first
        // failure from being hidden by a NullPointerException here.
        if (null != web) web.close();
        WebAppFixture.stop();
    }
    /** A spec of the type with the attributes sku (key) and name. */
    private static ISpec spec(String name, SpecTypeEnum type) throws Exception {
        return SetupFixture.spec(ctx, name, type, "sku", "name");
    }

    /**
     * Builds a spec map of the given type between two spec-driven objects, maps sku and name on
     * both sides, and saves it.
     */
    private static void map(String type, ISpecDriven from, ISpecDriven to, String name) throws Exception {
        ISpecMap map = ctx.getCatalogMgr().newSpecMap(type, from, to);
        map.setName(name);
        // A catalog side is identified by its catalog id and a spec side by its spec id, each
        // turned into a string by concatenation.
        String fromId = from instanceof ICatalog ? ((ICatalog) from).getId() + "" : ((ISpec) from).getId() + "";
        String toId = to instanceof ICatalog ? ((ICatalog) to).getId() + "" : ((ISpec) to).getId() + "";
        // A catalog side gets the path prefix "Shoe", so the helper fits only catalogs built on
        // the Shoe spec; ShoeFileMap, for example, maps ShoeFile/sku to Shoe/sku and ShoeFile/name
        // to Shoe/name.
        String fromSpec = from instanceof ICatalog ? "Shoe" : ((ISpec) from).getName();
        String toSpec = to instanceof ICatalog ? "Shoe" : ((ISpec) to).getName();
        for (String attr : new String[] { "sku", "name" }) map.addMapping(fromId, fromSpec + "/" + attr, toId, toSpec + "/" + attr);
        map.setMap(null);
        map.toDB(0);
    }

    /** An item feed from the given data source into the catalog Shoes (the feed has no page of its own). */
    private static Feed feed(String name, String source) throws Exception {
        // Besides the source name, only the file spec ShoeFile, the catalog and hierarchy Shoes,
        // the map ShoeFileMap and the charset are filled in; the rest is null or empty.
        new FeedCreator(ctx, name, FeedTypeEnum.ITEM_FEED_ENUM.db, null, source, "ShoeFile", "Shoes",
                "ShoeFileMap", "Shoes", null, null, "UTF-8", "", null, "");
        ctx.getDBContext().commit();
        // The feed is returned as read back by name after the commit, not as built by FeedCreator.
        return Feed.getByName(ctx, name);
    }

    /** The page reached from the connectivity menu. */
    private static HtmlPage menu(int pageId) throws Exception {
        // Each call starts again at the home page; HtmlUnit's getAnchorByHref throws when the page
        // has no link with exactly that href, so a missing menu entry fails the test at this
        // point.
        HtmlPage home = web.getPage(WebAppFixture.url("/jspTools/my_home.jsp"));
        HtmlPage top = home.getAnchorByHref(ctx.getPageURL(ResourceList.PAGE_OBJ_FEEDS_MAIN)).click();
        return top.getAnchorByHref(ctx.getPageURL(pageId)).click();
    }
    /** Submits a form through its button, as the form's own check lets it. */
    private static HtmlPage submit(HtmlPage page, String form) throws Exception {
        // The form name becomes the script text handed to WebAppFixture.click; submit(page,
        // "editor"), for example, passes document.editor.onsubmit().
        return WebAppFixture.click(page, "document." + form + ".onsubmit()");
    }

    @Test
    public void dataSourceWizardAndFeedConsole() throws Exception {
        // The data source wizard takes three steps (name, source type, doc store path), each
        // submitted through its own form.
        HtmlPage page = menu(ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE);
        page.getFormByName("tf_dso_name_form").getInputByName("tf_dso_name").setValue("ShoeDrop");
        page = submit(page, "tf_dso_name_form");
        page.getFormByName("source_type_sel_form").getSelectByName("dd_sel").setSelectedAttribute(DataSourceTypeEnum.DOC_STORE_ENUM.db, true);
        page = submit(page, "source_type_sel_form");
        page.getFormByName("sel_data_form").getInputByName("i_doc_store_path").setValue("/drop/shoes.csv");
        page = submit(page, "sel_data_form");
        // The page text also serves as the failure message, so a failed check prints the page the
        // wizard ended on.
        assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("/drop/shoes.csv"));
        // A feed has no page of its own, so it is built through the helper; getDsource then reads
        // back the path entered on the wizard page.
        Feed drop = feed("ShoeDropFeed", "ShoeDrop");
        assertEquals("/drop/shoes.csv", drop.getDsource().get(DataSourceEnum.DOC_STORE_PATH_ENUM.db));
        // This second feed on ShoeUpload exists only to be deleted from the console.
        Feed old = feed("ShoeOldFeed", "ShoeUpload");

        page = menu(ResourceList.PAGE_OBJ_FEEDS_MAIN);
        String text = page.asNormalizedText();
        assertTrue(text, text.contains("ShoeDropFeed") && text.contains("ShoeDrop") && text.contains("ShoeOldFeed"));
        // The match text stops right after the quoted id, so it finds the delete link whatever
        // further arguments follow.
        page = WebAppFixture.click(page, "delete_feed(\"" + old.getFeedId() + "\"");
        // The page returned by the deletion no longer has a delete link for the old feed but still
        // has one for ShoeDropFeed, and the database lookup below confirms the removal.
        assertNull(page.getFirstByXPath("//*[contains(@onclick, 'delete_feed(\"" + old.getFeedId() + "\"')]"));
        assertNotNull(page.getFirstByXPath("//*[contains(@onclick, 'delete_feed(\"" + drop.getFeedId() + "\"')]"));
        assertNull(Feed.getByName(ctx, "ShoeOldFeed"));
    }

    @Test
    public void databaseSourceOpensFromTheFeedConsole() throws Exception {
        // A pull-from-database source is inserted through the bean rather than the wizard; insert
        // returns the id that the console link passes to chk_data_source_form.
        DataSourceBean source = new DataSourceBean(ctx, ctx.getCompanyId());
        source.set(DataSourceEnum.SOURCE_NAME_ENUM.db, "ShoeDb");
        source.set(DataSourceEnum.SOURCE_TYPE_ENUM.db, DataSourceTypeEnum.PULL_DB_ENUM.db);
        source.set(DataSourceEnum.DB_SELECTION_TYPE_ENUM.db, "Q");
        source.set(DataSourceEnum.DB_QUERY_ENUM.db, "select sku, name from shoes");
        int id = source.insert();
        feed("ShoeDbFeed", "ShoeDb");
        HtmlPage page = WebAppFixture.click(menu(ResourceList.PAGE_OBJ_FEEDS_MAIN), "chk_data_source_form(\"" + id + "\")");
        // The expected text comes from the context's message rather than being written out, so the
        // check compares against whatever text the application shows for that message.
        assertTrue(page.asNormalizedText(), page.asNormalizedText().contains(ctx.getMessage(ResourceList.DATASOURCE_INFO_USE_SQL_PROVIDED).toString()));
    }

    @Test
    public void fileUploadedToAFeedIsLoadedIntoItsCatalog() throws Exception {
        Feed feed = Feed.getByName(ctx, "ShoeUploadFeed");
        // go_fetch on the feed's console line opens the upload page for the PUSH_WWW source.
        HtmlPage page = WebAppFixture.click(menu(ResourceList.PAGE_OBJ_FEEDS_MAIN), "go_fetch(\"" + feed.getFeedId() + "\"");
        File csv = File.createTempFile("shoes", ".csv");
        // Three rows, with U1 given twice: first as clog, then as mule.
        Files.write(csv.toPath(), "U1,clog\nU2,loafer\nU1,mule\n".getBytes(StandardCharsets.UTF_8));
        ((HtmlFileInput) page.getFormByName("upload_form").getInputByName("file")).setFiles(csv);
        page = submit(page, "upload_form");
        // Submitting lands on the load-process page, and the file is already recorded as the
        // feed's latest file before any job runs.
        assertEquals(ctx.getPageTitle(ResourceList.PAGE_OBJ_LOAD_PROCESS), page.getTitleText());
        assertNotNull(Aggregation.getLatestFileForFeed(ctx, feed.getFeedId()));
        // runNextSchedule runs the queued load in this JVM and returns the finished worker; its
        // return value is the assertion message, so a failed run shows why it failed.
        SchedulerThread worker = SetupFixture.runNextSchedule(ctx);
        assertEquals(worker.getReturnValue(), "C", worker.getStatus().db);
        ICatalog ctg = ctx.getCatalogMgr().getCatalogByName("Shoes");
        // a key given twice keeps its last row
        assertEquals("mule", ctg.getItemById(ctg.getItemIdByPrimaryKey("U1")).getAttributeValueUsingPath("Shoe/name").getValueString());
        // U2 appears once, so it keeps loafer.
        assertEquals("loafer", ctg.getItemById(ctg.getItemIdByPrimaryKey("U2")).getAttributeValueUsingPath("Shoe/name").getValueString());

        // the fetched file, loaded again from the console
        page = WebAppFixture.click(menu(ResourceList.PAGE_OBJ_FEEDS_MAIN), "go_load(\"" + feed.getFeedId() + "\"");
        // go_load loads the file fetched above again without a new upload, so a second job is
        // queued and must also finish with "C".
        assertEquals(ctx.getPageTitle(ResourceList.PAGE_OBJ_LOAD_PROCESS), page.getTitleText());
        assertEquals("C", SetupFixture.runNextSchedule(ctx).getStatus().db);
    }

    @Test
    public void feedWithoutItsFileShowsTheRunInTheJobConsole() throws Exception {
        // A doc store source pointing at a path to which nothing is written.
        DataSourceBean source = new DataSourceBean(ctx, ctx.getCompanyId());
        source.set(DataSourceEnum.SOURCE_NAME_ENUM.db, "Empty");
        source.set(DataSourceEnum.SOURCE_TYPE_ENUM.db, DataSourceTypeEnum.DOC_STORE_ENUM.db);
        source.set(DataSourceEnum.DOC_STORE_PATH_ENUM.db, "/drop/none.csv");
        source.insert();
        Feed feed = feed("EmptyFeed", "Empty");
        // Starting the fetch from the console still queues a job and shows the load-process page
        // even though the file is missing.
        HtmlPage page = WebAppFixture.click(menu(ResourceList.PAGE_OBJ_FEEDS_MAIN), "go_fetch(\"" + feed.getFeedId() + "\"");
        assertEquals(ctx.getPageTitle(ResourceList.PAGE_OBJ_LOAD_PROCESS), page.getTitleText());
        SchedulerThread worker = SetupFixture.runNextSchedule(ctx);
        // The fetch run ends with the docstore file-does-not-exist message as its return value,
        // and no file is recorded for the feed.
        assertEquals(ctx.getMessage(ResourceList.DOCSTORE_INFO_SOURCE_FILE_DOES_NOT_EXIST).toString(), worker.getReturnValue());
        assertNull(Aggregation.getLatestFileForFeed(ctx, feed.getFeedId()));

        // The fetch job's id is read from the feed's generated row; the job console lists runs by
        // this id.
        int jobId = common.gendb.GenCtgFeeFeedTable.getById(ctx, feed.getFeedId()).getFetchJobId();
        // runOfJob is called again before each click because every click navigates away from the
        // run page.
        HtmlPage debug = WebAppFixture.click(runOfJob(jobId), "submit_schedule_run_debug_info(");
        assertEquals(ctx.getPageTitle(ResourceList.PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO), debug.getTitleText());
        HtmlPage progress = WebAppFixture.click(runOfJob(jobId), "submit_schedule_run_progress_info(");
        // The progress page reports 100% even for this fetch that found no file.
        assertTrue(progress.asNormalizedText(), progress.asNormalizedText().contains("100%"));
        HtmlPage perf = WebAppFixture.click(runOfJob(jobId), "submit_schedule_run_perf_info(");
        // The performance page names the FetchDocStore step.
        assertTrue(perf.asNormalizedText(), perf.asNormalizedText().contains("FetchDocStore"));
    }

    /** The job's last run, from the job console through the comparison of its runs. */
    private static HtmlPage runOfJob(int jobId) throws Exception {
        // The match text stops after the job id argument so this job's link is found whatever
        // follows; the second click opens the run detail through the runs page's submitDetailForm
        // link.
        HtmlPage runs = WebAppFixture.click(menu(ResourceList.PAGE_OBJ_JOB_CONSOLE),
                "schrunprogressforjob_webaction(document.schrunprogressforjob_webaction_form," + jobId + ",");
        return WebAppFixture.click(runs, "submitDetailForm(");
    }

    /** A loopback HTTP server that queues the bodies posted to it. */
    private static HttpServer receiver(final BlockingQueue<String> posted) throws Exception {
        // Port 0 lets the system choose a free port, which callers read back with
        // getAddress().getPort(); the server binds to loopback only, and backlog 0 takes the
        // system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            // Reads the request body one byte at a time until read returns -1 at end of stream.
            for (int b; (b = in.read()) >= 0;) body.write(b);
            // add throws IllegalStateException when the queue is full; callers pass a queue of
            // capacity 4 and take bodies out with poll.
            posted.add(new String(body.toByteArray(), "UTF-8"));
            // A length of -1 sends status 200 with no response body, and close ends the exchange.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        return http;
    }

    @Test
    public void distributionAndExportConsole() throws Exception {
        BlockingQueue<String> posted = new ArrayBlockingQueue<String>(4);
        HttpServer http = receiver(posted);
        try {
            HtmlPage page = menu(ResourceList.PAGE_OBJ_DISTRIBUTION);
            page.getFormByName("tf_dist_name_form").getInputByName("tf_dist_name").setValue("ShoePost");
            page = submit(page, "tf_dist_name_form");
            page.getFormByName("source_type_sel_form").getSelectByName("dd_sel").setSelectedAttribute(LocModeEnum.POST_ENUM.db, true);
            page = submit(page, "source_type_sel_form");
            // The hostname field takes the receiver's full URL, with the port chosen at start and
            // the path /in.
            page.getFormByName("done_form").getInputByName("hostname").setValue("http://127.0.0.1:" + http.getAddress().getPort() + "/in");
            page = submit(page, "done_form");
            assertEquals(LocModeEnum.POST_ENUM.db, Distribution.getByName(ctx, "ShoePost").getDistributionType());

            // The syndication exports catalog Shoes to market spec ShoeMkt through ShoeMktMap and
            // the skus script, under the name ShoeExport, and delivers through ShoePost.
            new SyndicationCreator(ctx, "ShoeMkt", "Shoes", "ShoeMktMap", "skus", null, "UTF-8", null,
                    "ShoeExport", "ShoePost", null, SyndicationTypeEnum.CONTENT_ALL_ENUM, null);
            ctx.getDBContext().commit();
            int id = Syndication.getByName(ctx, "ShoeExport").getGenSyn().getSyndicationId();
            page = menu(ResourceList.PAGE_OBJ_SYNDICATION_MAIN);
            ((HtmlElement) page.getFirstByXPath("//input[@name='syn_checkbox' and @value='" + id + "']")).click();
            page = WebAppFixture.click(page, "submit_syndications(\"go_sel\")");
            assertEquals("C", SetupFixture.runNextSchedule(ctx).getStatus().db);
            // poll waits up to 30 s and returns null on timeout; String.valueOf turns that into
            // "null", so the assertion fails with a message instead of a NullPointerException, and
            // trim drops the line end written by writeln.
            assertEquals("S0", String.valueOf(posted.poll(30, TimeUnit.SECONDS)).trim());
            String written = null;
            // The export also writes its output under the generated directory ShoeMkt/Shoes/; the
            // loop keeps the content of the last catalog.out it finds.
            for (String file : ctx.getDocStoreMgr().getSubTree("/" + DirectoriesEnum.CTG_GENERATED_DIR_ENUM.str + "ShoeMkt/Shoes/")) {
                if (file.endsWith("/catalog.out")) written = ctx.getDocStoreMgr().get(file).getContent();
            }
            assertEquals("S0", String.valueOf(written).trim());

            ((HtmlElement) page.getFirstByXPath("//input[@name='syn_checkbox' and @value='" + id + "']")).click();
            page = WebAppFixture.click(page, "submit_syndications(\"rm_sel\")");
            assertNull(Syndication.getByName(ctx, "ShoeExport"));
        } finally {
            // stop(0) ends the server at once, and the finally block does so even when an
            // assertion failed.
            http.stop(0);
        }
    }

    /** A catalog upload that is refused or answered with an error status fails to its caller. */
    @Test
    public void failedCatalogUploadReachesItsCaller() throws Exception {
        File cif = File.createTempFile("catalog", ".cif");
        // A one-line file stands as the catalog file whose upload must fail.
        Files.write(cif.toPath(), "CIF_I_V3.0\n".getBytes(StandardCharsets.UTF_8));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // This server answers every request with status 500 and no body.
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        http.start();
        try {
            // The first port comes from SetupFixture.freePort with no server started on it here;
            // the second is the server answering 500. The upload must throw AustinException for
            // both, and returning normally fails with the port in the message.
            for (int port : new int[] { SetupFixture.freePort(), http.getAddress().getPort() }) {
                CatalogUploadRequest upload = new CatalogUploadRequest();
                try {
                    upload.send(upload.buildRequest("Shoes", "shoes", "NetworkID", "AN1", "secret", "new", "false"),
                            cif.getPath(), "http://127.0.0.1:" + port + "/catalog");
                    fail("upload to port " + port + " shown as sent");
                } catch (AustinException expected) {
                }
            }
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void newScriptIsSavedAndEdited() throws Exception {
        // The script editor is opened by its URL rather than through the connectivity menu.
        HtmlPage page = web.getPage(WebAppFixture.url(ctx.getPageURL(ResourceList.PAGE_OBJ_EDIT_SCRIPT)));
        // The match text stops after the trigger type number, so the new-script link for that type
        // is found whatever arguments follow.
        page = WebAppFixture.click(page, "newscript_webaction(document.newscript_webaction_form," + ScriptTypeEnum.TRIGGER_ENUM.num + ",");
        // The spec-name step and the JSP-like step below are submitted without changing their
        // fields.
        page = submit(page, "script_params_specname_sel_form");
        page.getFormByName("tf_script_name_form").getInputByName("tf_script_name").setValue("greet");
        page = submit(page, "tf_script_name_form");
        page = submit(page, "script_jsp_like_sel_form");
        page.getFormByName("editor").getTextAreaByName("textAreaName").setText("out.println(\"hello\");");
        page = submit(page, "editor");
        // The saved script is read straight from the doc store at the path ScriptManager gives a
        // trigger script named greet, and its exact text is compared.
        String path = ScriptManager.getScriptPath(ScriptTypeEnum.TRIGGER_ENUM, "greet");
        assertEquals("out.println(\"hello\");", ctx.getDocStoreMgr().get(path).getContent());

        // Editing is reopened through query parameters (doit=edit, the script name and the trigger
        // type number) instead of through the list.
        page = web.getPage(WebAppFixture.url(ctx.getPageURL(ResourceList.PAGE_OBJ_EDIT_SCRIPT) + "?doit=edit&script_name=greet&script_type="
                + ScriptTypeEnum.TRIGGER_ENUM.num));
        page.getFormByName("editor").getTextAreaByName("textAreaName").setText("out.println(\"bye\");");
        // The page returned is not used; the check reads the doc store instead.
        submit(page, "editor");
        assertEquals("out.println(\"bye\");", ctx.getDocStoreMgr().get(path).getContent());
    }

    /** An external system posts a message to a queue; the queue's script answers it. */
    @Test
    public void inboundMessageIsProcessedByItsQueueScript() throws Exception {
        // The queue's script lives in the message-processor scripts directory and prints "got:"
        // followed by the content of the message document.
        String script = "/" + DirectoriesEnum.QMSG_PROCESSOR_SCRIPTS_DIR_ENUM.str + "orders";
        ctx.getDocStoreMgr().create(script, false, true).setContent("out.print(\"got:\" + getDocContentAsString(getMsgDoc(message)));");
        // The queue orders uses the HTTP protocol and this script.
        ctx.getQueueMgr().createMsgQueue("orders", "orders in", MsgQueueProtocolEnum.HTTP_ENUM, script);
        ctx.getDBContext().commit();
        // A second WebClient without sign-in plays the external system; try-with-resources closes
        // it.
        try (WebClient system = new WebClient()) {
            String url = ctx.getPageURL(ResourceList.PAGE_OBJ_INVOKE_QUEUE);
            WebRequest post = new WebRequest(WebAppFixture.url(url + "?queue=orders"), HttpMethod.POST);
            // The XML body is posted as text/xml, and the response body is the queue script's
            // output.
            post.setAdditionalHeader("Content-Type", "text/xml");
            post.setRequestBody("<order id='7'/>");
            assertEquals("got:<order id='7'/>", system.getPage(post).getWebResponse().getContentAsString().trim());
            // the first message of this database
            assertEquals(MsgStatusEnum.MSG_SYNC_PROCESSING_DONE_ENUM, ctx.getQueueMgr().getMsgById("1").getStatus());

            // A post to a queue name that was never created is answered with ERROR; this request
            // sets no content type.
            post = new WebRequest(WebAppFixture.url(url + "?queue=nowhere"), HttpMethod.POST);
            post.setRequestBody("<order id='8'/>");
            assertEquals("ERROR", system.getPage(post).getWebResponse().getContentAsString().trim());
        }
    }
}
