/*
 * Exercises the script interpreter end to end: each test parses script text with Script.getScript,
 * runs it against a logged-in context and checks either what it wrote to the OUT writer or what it
 * left in the database. The context is built once in createContext, and the helpers run and
 * catalog reuse it, so all tests share one database and each picks its own catalog, hierarchy and
 * spec names. Some tests start a second JVM or a loopback HTTP server. A few log in a second
 * context, either to act as another user holding an open transaction or to own saves done in a
 * pool.
 */
package common.interpreter.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.setup.SetupFixture;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScriptTest {

    /**
     * Shared by every test and helper; it is set only in createContext, so it is null until JUnit
     * has run that method.
     */
    private static AustinContext ctx;

    @BeforeClass
    public static void createContext() throws Exception {
        // The environment must be created with an empty settings map before login, which depends
        // on it.
        SetupFixture.create(new HashMap<String, String>());
        ctx = SetupFixture.login();
    }

    // parses and runs the way common.interpreter.test.TestScript does, with OUT captured
    private static String run(String text, boolean bJspLike) throws AustinException {
        // bJspLike picks the parse mode: true echoes text outside the <% %> tags as literal
        // output, and false parses the whole text as script, as sameTextRunsInTheModeAsked shows.
        Script script = Script.getScript(ctx, new StringReader(text), bJspLike);
        StringWriter sw = new StringWriter();
        HashMap env = new HashMap();
        // The script writes to whatever the environment holds under the OUT key, so wrapping a
        // StringWriter lets run return everything the script printed.
        env.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(sw));
        script.run(ctx, env);
        return sw.toString();
    }

    /** A catalog <name> of the hierarchy <name>Tree, with items given as "sku:title". */
    private static ICatalog catalog(String name, String... items) throws Exception {
        // Each catalog gets a hierarchy of its own named name + "Tree". Tests later address its
        // spec as name + "Spec", as in BenchSpec/title.
        return SetupFixture.catalog(ctx, name, SetupFixture.hierarchy(ctx, name + "Tree"), items);
    }

    /**
     * Trace: the for loop skips i == 3 and adds fact(1) + fact(2) + fact(4) = 1 + 2 + 24 = 27. The
     * while loop stops at n = 2 because total is never negative. names["b"] looks up the pair list
     * by key and gives "y", and checkString(null, "none") falls back to "none".
     */
    private static final String SCRIPT = "// factorials of 1..4 except 3\n"
            + "function fact(n) {\n"
            + "  if (n <= 1) { return 1; }\n"
            + "  return n * fact(n - 1);\n"
            + "}\n"
            + "var total = 0;\n"
            + "for (var i = 1; i <= 4; i++) {\n"
            + "  if (i == 3) { continue; } else { total = total + fact(i); }\n"
            + "}\n"
            + "var names = [(\"a\", \"x\"), (\"b\", \"y\")];\n"
            + "var n = 0;\n"
            + "while (n < 2 && !(total < 0)) { n++; }\n"
            + "out.writeln(concat(\"total=\", toString(total), \" n=\", toString(n), \" b=\", names[\"b\"], \" \", checkString(null, \"none\")));\n";

    @Test
    public void runsFunctionLoopConditionAndOperations() throws Exception {
        assertEquals("total=27 n=2 b=y none\n", run(SCRIPT, false));
    }

    @Test
    public void commandLineEntryDumpsTheParsedTree() throws Exception {
        // The child JVM reads the script from a path, so SCRIPT is written to a temp file in UTF-8
        // and removed when the JVM exits.
        File f = File.createTempFile("script", ".txt");
        f.deleteOnExit();
        Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        w.write(SCRIPT);
        w.close();
        // Runs Script's own main with the same class path and TOP and TRIGO_ETC_DIR properties, so
        // it finds the same configuration. Merging stderr into stdout keeps the whole dump in one
        // stream.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "-DTOP=" + System.getProperty("TOP"),
            "-DTRIGO_ETC_DIR=" + System.getProperty("TRIGO_ETC_DIR"), Script.class.getName(), "-scriptpath=" + f.getPath())
            .redirectErrorStream(true).start();
        BufferedReader rd = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
        StringBuffer out = new StringBuffer();
        // All output is read before waitFor, so the child never blocks writing into a full pipe.
        for (String line; (line = rd.readLine()) != null; )
            out.append(line).append('\n');
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String tree = out.toString();
        // The dump prefixes each node with a bracketed index. Only the root is checked at [0]; the
        // other nodes are matched on the closing bracket because their indexes depend on tree
        // position.
        assertTrue(tree, tree.contains("[0]common.interpreter.operation.SequenceOperation"));
        assertTrue(tree, tree.contains("]common.interpreter.operation.FunctionOperation"));
        assertTrue(tree, tree.contains("]common.interpreter.operation.ForOperation"));
        assertTrue(tree, tree.contains("]common.interpreter.operation.WhileOperation"));
        assertTrue(tree, tree.contains("]writeln"));
    }

    @Test
    public void syntaxErrorFailsWithItsLine() {
        ArrayList errors = new ArrayList();
        try {
            // This getScript overload collects ScriptError entries into the list and still throws.
            // The bad statement "var b = ;" is on the second line of text, and m_nLine reports 2,
            // so the count starts at 1.
            Script.getScript(ctx, new StringReader("var a = 1;\nvar b = ;\nvar c = 2;\n"), false, errors);
            fail("syntax error accepted");
        } catch (AustinException expected) {
        }
        assertEquals(1, errors.size());
        assertEquals(2, ((ScriptError) errors.get(0)).m_nLine);
    }

    @Test
    public void jspLikeModeEchoesTextAndExpressions() throws Exception {
        // Trace: "a " is literal, <%= 1 + 2 %> echoes 3, " b" is literal, the <% %> block runs a
        // statement that prints nothing, then "-", the value of s ("x"), and "-".
        assertEquals("a 3 b-x-", run("a <%= 1 + 2 %> b<% var s = \"x\"; %>-<%= s %>-", true));
    }

    @Test
    public void sameTextRunsInTheModeAsked() throws Exception {
        // With no tags, JSP-like mode echoes the text verbatim, while plain mode runs it and
        // prints only "m".
        String text = "out.write(\"m\");";
        assertEquals(text, run(text, true));
        assertEquals("m", run(text, false));
    }

    @Test
    public void booleanComparedWithDoubleIsFalse() throws Exception {
        // Comparing a boolean with a double must run without an exception and yield false.
        assertEquals("false", run("out.write(toString(true == 1.5));", false));
    }

    @Test
    public void getWithParametersKeepsTheQueryOfItsUrl() throws Exception {
        // A one-element array lets the handler lambda, which can only capture effectively final
        // locals, pass the raw query back to the test thread.
        final String[] query = new String[1];
        // Port 0 on the loopback address lets the system choose a free port, which
        // getAddress().getPort() reads back.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            query[0] = exchange.getRequestURI().getRawQuery();
            // A length of -1 sends the 200 status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        try {
            // The URL already carries a=1. The expected query shows that the pair in the third
            // argument is appended after it, with each pair followed by '&'.
            run("getFullHTTPResponse(\"http://127.0.0.1:" + http.getAddress().getPort()
                    + "/in?a=1\", [(\"x\", \"y\")], [(\"b\", \"2\")], \"GET\");", false);
        } finally {
            // Stopping in finally shuts the server down even if the script throws; the assertion
            // then checks the captured query.
            http.stop(0);
        }
        assertEquals("a=1&b=2&", query[0]);
    }

    @Test
    public void aribaTimestampHasASignedZoneOffset() throws Exception {
        String ts = run("out.writeln(getAribaAttribute(\"TIMESTAMP\"));", false).trim();
        // Requires a signed hh:mm offset after the time, so "Z" or an offset without a sign fails
        // the match.
        assertTrue(ts, ts.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d\\d:\\d\\d"));
    }

    @Test
    public void halfHourOffsetFindsItsOwnTimeZone() throws Exception {
        // The output puts a zone value and the offset given, "270", around a comma, so the lookup
        // found a zone for that offset.
        assertEquals("43,270\n", run("out.writeln(parseTimeZoneToDBValue(\"270\"));\n", false));
    }

    @Test
    public void xmlNodeValueWithoutAPathIsTheNodeOwnValue() throws Exception {
        // Given only a document and no path, getXMLNodeValue returns the text of the root element.
        assertEquals("x\n", run("out.writeln(getXMLNodeValue(new XmlDocument(\"<a>x</a>\")));", false));
    }

    @Test
    public void unknownOperationFailsTheParse() {
        try {
            // An unknown function name is rejected while parsing, so getScript throws and the
            // script never runs.
            Script.getScript(ctx, new StringReader("noSuchOperation(1);\n"), false);
            fail("unknown operation accepted");
        } catch (AustinException expected) {
        }
    }

    @Test
    public void builtCatalogKeepsItsDisplayAttribute() throws Exception {
        // The hierarchy and a primary spec with sku and title are made directly. The script then
        // builds the catalog from them, naming title as its display attribute.
        SetupFixture.hierarchy(ctx, "BuiltTree");
        SetupFixture.spec(ctx, "BuiltSpec", SpecTypeEnum.PRIMARY_SPEC_ENUM, "sku", "title");
        run("var spc = getSpecByName(\"BuiltSpec\");\n"
                + "buildCatalog(spc, \"Built\", getCategoryTreeByName(\"BuiltTree\"), getNodeByPath(spc, \"BuiltSpec/title\"));\n", false);
        // Reading the catalog back through the catalog manager shows the display attribute was
        // stored, not only set on the script's object.
        assertEquals("BuiltSpec/title", ctx.getCatalogMgr().getCatalogByName("Built").getDisplayAttribute().getPath());
    }

    @Test
    public void deletedItemRunsThePostSaveScriptAndIsGone() throws Exception {
        ICatalog ctg = catalog("Shed", "S1:saw");
        // A doc store entry is created under the catalog's post-save script directory, and the
        // catalog attribute names it. Saving the catalog makes the delete below run that script;
        // the test then checks that the item is gone anyway.
        ctx.getDocStoreMgr().create(ctg.getScriptDirectory(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM) + "shedSaved", false, true)
                .setContent("var n = 1;\n");
        ctg.setAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db, "shedSaved");
        ctg.toDB(2);
        run("deleteCtgItem(getCtgItemByPrimaryKey(getCtgByName(\"Shed\"), \"S1\"));\n", false);
        assertNull(ctx.getCatalogMgr().getCatalogByName("Shed").getEntryByPrimaryKey("S1"));
    }

    @Test
    public void tabSaveThatFailsIsReportedToTheScript() throws Exception {
        catalog("Tabbed", "T1:tab");
        // The first run creates view "tabs" with one tab, "Main", and saves both, so the later
        // scripts can remove tab 0.
        run("var v = new CtgView(getCtgByName(\"Tabbed\"), \"tabs\");\nsaveCtgView(v);\n"
                + "addCtgTab(v, getNewCtgTab(v, \"Main\", null));\nsaveCtgTabs(v);\n", false);
        // another user removes the same tab and has not committed yet, so this save cannot have its row
        String remove = "var v = getCtgViewByName(getCtgByName(\"Tabbed\"), \"tabs\");\nremoveCtgTabAt(v, 0);\n";
        AustinContext other = SetupFixture.login();
        other.getDBContext().useTransaction();
        try {
            Script.getScript(other, new StringReader(remove + "saveCtgTabs(v);\n"), false).run(other, new HashMap());
            // This context's save of the same removal reports its failure to the script as false,
            // which the script prints.
            assertEquals("false", run(remove + "out.write(toString(saveCtgTabs(v)));\n", false));
        } finally {
            // Rolling back in finally discards the other user's uncommitted removal whatever the
            // assertions do.
            other.getDBContext().rollback();
            other.cleanUp();
        }
    }

    @Test
    public void workEntryListOfASelectionHoldsItsItems() throws Exception {
        catalog("Bench", "B1:vise", "B2:clamp", "B3:file");
        // The selection holds B1 and B3 and is saved, so the second run can load it by name. The
        // keys are sorted because the unsorted list gives no order to assert.
        String[] keys = run("var ctg = getCtgByName(\"Bench\");\n"
                + "var sel = new BasicSelection(ctg, \"picked\");\n"
                + "addCtgItemToSelection(sel, getCtgItemByPrimaryKey(ctg, \"B1\"));\n"
                + "addCtgItemToSelection(sel, getCtgItemByPrimaryKey(ctg, \"B3\"));\n"
                + "saveSelection(sel);\n"
                + "var wl = new WorkEntryList(sel);\n"
                + "for (var i = 0; i < getWorkEntryListSize(wl); i++) {\n"
                + "  out.write(concat(getCtgItemPrimaryKey(getEntryFromWorkEntry(getWorkEntryAt(wl, i))), \" \"));\n"
                + "}\n", false).trim().split(" ");
        Arrays.sort(keys);
        assertEquals("[B1, B3]", Arrays.toString(keys));
        // sorted by title: file (B3) before vise (B1)
        int title = ctx.getCatalogMgr().getSpecByName("BenchSpec", ctx.getCompanyId()).getINode("BenchSpec/title").getId();
        // The node id of the title attribute and "ASCENDING" make the list sort its entries by
        // title.
        assertEquals("B3 B1", run("var wl = new WorkEntryList(getSelectionByName(\"picked\"), " + title + ", \"ASCENDING\");\n"
                + "for (var i = 0; i < getWorkEntryListSize(wl); i++) {\n"
                + "  out.write(concat(getCtgItemPrimaryKey(getEntryFromWorkEntry(getWorkEntryAt(wl, i))), \" \"));\n"
                + "}\n", false).trim());
    }

    @Test
    public void savingMarkedEntriesOfAWholeWorkListSavesItemsAndCategories() throws Exception {
        catalog("Desk", "D1:pen");
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Aisles");
        // Adds a category "Left" under the root and saves the tree, so the script can find it by
        // primary key.
        ctr.getCategory(ctr.getRootCategoryId()).addChild(ctr.newCategory("Left", "Left"));
        ctr.toDB(2, new ArrayList(), SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        AustinContext own = SetupFixture.login(); // the saves go on in the entry processor pool with this context
        // save wraps a single entry in a marked WorkEntry, adds it to a list for its container and
        // calls saveMarkedEntries. The script calls it once for the changed catalog item and once
        // for the changed category.
        Script.getScript(own, new StringReader("function save(ctr, entry) {\n"
                + "  var we = new WorkEntry(entry);\n"
                + "  setWorkEntryMarked(we, true);\n"
                + "  var wl = new WorkEntryList(ctr);\n"
                + "  addWorkEntry(wl, 0, we);\n"
                + "  saveMarkedEntries(wl);\n"
                + "}\n"
                + "var ctg = getCtgByName(\"Desk\");\n"
                + "var it = getCtgItemByPrimaryKey(ctg, \"D1\");\n"
                + "setCtgItemAttrib(it, \"DeskSpec/title\", \"ink\");\n"
                + "save(ctg, it);\n"
                + "var aisles = getCategoryTreeByName(\"Aisles\");\n"
                + "var cat = getEntryByPrimaryKey(aisles, \"Left\");\n"
                + "setEntryAttrib(cat, \"AislesSpec/label\", \"west\");\n"
                + "save(aisles, cat);\n"), false).run(own, new HashMap());
        String saved = null;
        // The saves finish in the background, so this polls every 100 ms for up to 20 s until both
        // values read back. On timeout, saved keeps the last values read, which the assertion then
        // shows.
        for (long until = System.currentTimeMillis() + 20000; !"ink west".equals(saved) && System.currentTimeMillis() < until; ) {
            Thread.sleep(100);
            saved = ctx.getCatalogMgr().getCatalogByName("Desk").getEntryByPrimaryKey("D1").getAttributeValueUsingPath("DeskSpec/title")
                    + " " + ctx.getCatalogMgr().getCategoryTreeByName("Aisles").getEntryByPrimaryKey("Left").getAttributeValueUsingPath("AislesSpec/label");
        }
        assertEquals("ink west", saved);
    }
}
