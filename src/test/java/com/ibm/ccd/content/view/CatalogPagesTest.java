/*
 * Drives the catalog screens through a running web application and checks the outcome both in the
 * returned pages and by reading the catalog manager directly. The application is started and an
 * Admin browser session signed in once for the class; the static context and client are shared by
 * every test and closed afterwards. Each test builds its own hierarchies, catalogs and items
 * through SetupFixture, under names no other test uses, then navigates with the open, console,
 * check and save helpers or calls the explorer server through server. Several tests skip the
 * browser and build widgets, pagers, search views or queries directly. One test runs two bulk add
 * renderings on two threads, ordered by latches inside a proxied request.
 */
package com.ibm.ccd.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.content.common.CtgAccessPrv;
import com.ibm.ccd.content.common.ItemListDataSource;
import com.ibm.ccd.content.common.StaticSelectionBean;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SpecTypeEnum;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.jspTools.BasicResultPager;
import common.locale.ResourceList;
import common.screen.AggregateSearchParameters;
import common.screen.Search;
import common.setup.SetupFixture;
import common.setup.WebAppFixture;
import common.util.ButtonList;
import common.view.HTMLWidget;
import common.web.webactions.gen.AddCategoryInDataEntryScreenWA;
import common.web.webobjects.Form;
import common.web.webobjects.controls.SelectInputCtrl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.htmlunit.StringWebResponse;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlTextArea;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages of the catalog jobs as a user clicks them: the catalog console and its item list,
 * search, item and category data entry, the explorer server, on catalogs, hierarchies and items made here.
 */
public class CatalogPagesTest {

    /**
     * Logged-in context used both to create test data and to read back what the pages saved.
     */
    private static AustinContext ctx;
    /**
     * One signed-in browser session; every page opened by the helpers goes through it.
     */
    private static WebClient web;

    @BeforeClass
    public static void start() throws Exception {
        // The application must be running before the login and the sign-in that follow.
        WebAppFixture.start();
        ctx = SetupFixture.login();
        web = WebAppFixture.signIn("Admin", "admin");
    }

    @AfterClass
    public static void stop() throws Exception {
        // The client is closed before the application it talks to is stopped.
        web.close();
        WebAppFixture.stop();
    }

    
    /** A catalog on the hierarchy with items given as "sku:title". */
    static ICatalog catalog(String name, ICategoryTree ctr, String... items) throws Exception {
        // The tests rely on the resulting spec being named after the catalog plus Spec, with sku
        // and title nodes, and on each sku becoming the item's primary key.
        return SetupFixture.catalog(ctx, name, ctr, items);
    }

    static HtmlPage open(String path) throws Exception {
        // The path is turned into a full URL and fetched with the shared session.
        return web.getPage(WebAppFixture.url(path));
    }

        /** The catalog console, opened from the menu, with the given catalog chosen. */
    static HtmlPage console(ICatalog ctg) throws Exception {
        // Goes from the home page through the Content management link, as a user would.
        HtmlPage page = open("/jspTools/my_home.jsp").getAnchorByText("Content management").click();
        ((DomElement) page.getFirstByXPath("//input[@name='radio_ctg_id' and @value='" + ctg.getId() + "']")).click();
        return page;
    }

    /**
     * Matches the checkbox by both name and value; if none matches, getFirstByXPath returns null
     * and the call fails.
     */
    static void check(HtmlPage page, String name, int value) throws Exception {
        ((HtmlCheckBoxInput) page.getFirstByXPath("//input[@name='" + name + "' and @value='" + value + "']")).setChecked(true);
    }

    static List<String> itemsIn(ICatalog ctg, ICategory cat) throws Exception {
        // Reads the keys from the catalog manager rather than from a page, so it shows what was
        // stored.
        return Arrays.asList(ctx.getCatalogMgr().getItemPrimaryKeys(ctg, cat, true));
    }

    /** An item's password attribute with no stored value views as no asterisks. */
    @Test
    public void passwordWithoutValueViews() throws Exception {
        // A null value with an empty string must render as an empty string, not as masking
        // characters.
        assertEquals("", HTMLWidget.getViewWidget(ctx, BasicTypeEnum.PASSWORD_ENUM, null, "", DirectoriesEnum.CATALOG_DIR_ENUM));
    }

    /** A catalog chosen in the console lists its items; one is copied into a category, one deleted. */
    @Test
    public void catalogItemList() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Aisles");
        ICatalog ctg = catalog("Goods", ctr, "G-1:Paint", "G-2:Brush");
        // A second catalog on the same hierarchy, created only so that the console lists more than
        // the chosen one.
        catalog("Other", ctr);

        HtmlPage page = console(ctg);
        assertTrue(page.asNormalizedText().contains("Other"));
        // Each click returns the next page, so page is reassigned after every action.
        page = WebAppFixture.click(page, "catitemlist_webaction");
        // The page text is passed as the failure message so that a failing run shows what was
        // rendered.
        assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("G-2"));

        // Only G-1 is checked and the hierarchy's root is picked as target, so after the copy the
        // root holds exactly G-1.
        check(page, "itm_chkbox", ctg.getItemIdByPrimaryKey("G-1"));
        page.getFormByName("target_category_form").getSelectByName("target_category_ids")
                .setSelectedAttribute("" + ctr.getRootCategory().getId(), true);
        page = WebAppFixture.click(page, "submit_mv_cp_items_form(\"copy\")");
        assertEquals(Arrays.asList("G-1"), itemsIn(ctg, ctr.getRootCategory()));

        // Works on the page returned by the copy; after the delete, G-2 is gone both from a fresh
        // read of the catalog and from the list.
        check(page, "itm_chkbox", ctg.getItemIdByPrimaryKey("G-2"));
        page = WebAppFixture.click(page, "submit_rm_items_form");
        assertTrue(ctx.getCatalogMgr().getCatalogById(ctg.getId()).getItemIdByPrimaryKey("G-2") <= 0);
        assertFalse(page.asNormalizedText().contains("G-2"));
    }

    /** The checked item of a catalog's item list opens in bulk edit and in bulk clone. */
    @Test
    public void itemListBulkEditAndClone() throws Exception {
        ICatalog ctg = catalog("Pens", SetupFixture.hierarchy(ctx, "Trays"), "P-1:Ink");
        // The list is opened anew for each button because the bulk page replaces it; both must
        // lead to a page with a textarea whose name starts with ita1_.
        for (String button : new String[] { "submit_bulk_edit_items_form()", "submit_bulk_clone_items_form()" }) {
            HtmlPage list = WebAppFixture.click(console(ctg), "catitemlist_webaction");
            check(list, "itm_chkbox", ctg.getItemIdByPrimaryKey("P-1"));
            HtmlPage bulk = WebAppFixture.click(list, button);
            assertNotNull(bulk.asXml(), bulk.getFirstByXPath("//textarea[starts-with(@name, 'ita1_')]"));
        }
    }

    /** Checked item ids carried over from the request stay one value in the item list's form. */
    @Test
    public void checkedItemIdsStayOneValue() throws Exception {
        ICatalog ctg = catalog("Clips", SetupFixture.hierarchy(ctx, "Boxes"), "C-1:Wire");
        // The value 1 2 must come back in the hidden field of action_items_form exactly as sent,
        // as a single value.
        HtmlPage list = open("/web/cat_item_list.jsp?ctg_id=" + ctg.getId() + "&pipe_delim_item_ids=1 2");
        assertEquals("1 2", list.getFormByName("action_items_form").getInputByName("pipe_delim_item_ids").getValue());
    }

    /** The items of a catalog found by an attribute value; a value that matches nothing finds none. */
    @Test
    public void searchItems() throws Exception {
        ICatalog ctg = catalog("Tools", SetupFixture.hierarchy(ctx, "Shelves"), "T-1:Saw", "T-2:Hammer");
        HtmlPage form = WebAppFixture.click(console(ctg), "catalogattributesearch_webaction");
        assertEquals(Arrays.asList("T-1"), search(form, "Saw"));
        assertEquals(0, search(form, "Drill").size());
    }

    /**
     * Checks the include box for the title path and types the title into the search field. It
     * submits the form and reports which of T-1 and T-2 appear in the results page. The XPath
     * names ToolsSpec and only those two keys are looked for, so the helper fits the Tools catalog
     * only.
     */
    private static List<String> search(HtmlPage form, String title) throws Exception {
        ((HtmlCheckBoxInput) form.getFirstByXPath("//input[starts-with(@name, 'include') and contains(@value, 'path::ToolsSpec/title')]")).setChecked(true);
        ((DomElement) form.getFirstByXPath("//input[contains(@name, 'ToolsSpec') or contains(@name, '_searchString1')]")).setAttribute("value", title);
        HtmlPage page = form.getFormByName("search_form").getInputByValue("Search").click();
        List<String> found = new ArrayList<String>();
        // Keys are collected in a fixed order, so a hit on the first item alone gives the list
        // [T-1].
        for (String sku : new String[] { "T-1", "T-2" }) if (page.asNormalizedText().contains(sku)) found.add(sku);
        return found;
    }

    /** An item edited in data entry from the item list, a category and a sub-category added in
     * category data entry; a required value left empty is refused. */
    @Test
    public void itemAndCategoryDataEntry() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Rooms");
        ICatalog ctg = catalog("Furniture", ctr, "F-1:Chair");
        // The id is kept so that after the key is changed to F-1A the same id must be found under
        // the new key, which shows the item was edited rather than added.
        int item = ctg.getItemIdByPrimaryKey("F-1");
        HtmlPage list = WebAppFixture.click(console(ctg), "catitemlist_webaction");
        // The argument stops before the closing parenthesis; it matches the start of the call that
        // carries the catalog and item ids.
        HtmlPage entry = WebAppFixture.click(list, "modifyitemsindataentryscreen_webaction(document.modifyitemsindataentryscreen_webaction_form," + ctg.getId() + ",'" + item + "'");
        save(entry, "F-1A");
        assertEquals(item, ctx.getCatalogMgr().getCatalogById(ctg.getId()).getItemIdByPrimaryKey("F-1A"));

        int root = ctr.getRootCategory().getId();
        // Category data entry opened directly for a new category under the root; save types
        // Kitchen as its key.
        save(open("/ccd_content/category_data_entry.jsp?name=popup_category&doit=new_category&quantity=1&ctr_id=" + ctr.getId() + "&add_parent_id=" + root), "Kitchen");
        // Each check reads the hierarchy again by id so that it sees the stored state.
        ICategory kitchen = ctx.getCatalogMgr().getCategoryTreeById(ctr.getId()).getCategoryByPath("Rooms/Kitchen", "/");
        save(open("/ccd_content/category_data_entry.jsp?name=popup_category&doit=new_category&quantity=1&ctr_id=" + ctr.getId() + "&add_parent_id=" + kitchen.getId()), "Pantry");
        assertEquals("Pantry", ctx.getCatalogMgr().getCategoryTreeById(ctr.getId()).getCategoryByPath("Rooms/Kitchen/Pantry", "/").getPrimaryKey(false));

        // Saving with an empty key must be refused, which the count of three below confirms.
        save(open("/ccd_content/category_data_entry.jsp?name=popup_category&doit=new_category&quantity=1&ctr_id=" + ctr.getId() + "&add_parent_id=" + root), "");
        // the root, Kitchen and Pantry
        assertEquals(3, ctx.getCatalogMgr().getCategoryTreeById(ctr.getId()).getCategorySet().getIdSource().size());

        // Opens the attribute page of Kitchen, whose textarea with a name starting ita_ holds the
        // key.
        HtmlPage attrs = open("/web/category_attr.jsp?doit=view_category&ctr_id=" + ctr.getId() + "&category_id=" + kitchen.getId());
        ((HtmlTextArea) attrs.getFirstByXPath("//textarea[starts-with(@name, 'ita_')]")).setText("Galley");
        // The Save button is matched by its localized label from the context, so the lookup
        // follows the context's language.
        attrs.getFormByName("add_mod_category_form").getInputByValue(
                ctx.getMessage(common.locale.ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString()).click();
        assertEquals("Galley", ctx.getCatalogMgr().getCategoryTreeById(ctr.getId()).getCategory(kitchen.getId()).getPrimaryKey(false));
    }

    /** The items of a category opened in data entry; a category or hierarchy that no longer exists is
     * reported. */
    @Test
    public void categoryDataEntryOfMissingCategory() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Halls");
        ICatalog ctg = catalog("Mats", ctr, "M-1:Rug");
        // The hierarchy id is left to the end of the URL so each request can put a real or an
        // unknown id there.
        String url = "/ccd_content/item_data_entry.jsp?doit=edit_category_selection&catalog_id=" + ctg.getId() + "&category_tree_id=";
        // The localized text shown when a hierarchy or category is gone.
        String deleted = ctx.getMessage(common.locale.ResourceList.HIERARCHY_ERROR_HIERARCHY_DELETED).toString();
        // each request names a screen of its own, which reads its request when it is built
        assertFalse(open(url + ctr.getId() + "&name=h1&category_id=" + ctr.getRootCategoryId()).getWebResponse().getContentAsString().contains(deleted));
        // An existing hierarchy with an unknown category must report the message, as must an
        // unknown hierarchy in the next request.
        assertTrue(open(url + ctr.getId() + "&name=h2&category_id=999999").getWebResponse().getContentAsString().contains(deleted));
        assertTrue(open(url + "999999&name=h3&category_id=999999").getWebResponse().getContentAsString().contains(deleted));
    }

    /** A sorted drop-down with an unlabelled option, and a number list with a text option, render. */
    @Test
    public void selectWithOddOptionsRenders() throws Exception {
        // A null label sits between two real ones; the test only requires that rendering completes
        // and still shows the options after it.
        SelectInputCtrl sel = new SelectInputCtrl(ctx, "size", new String[] { "Small", null, "Large" }, new String[] { "S", "M", "L" });
        assertTrue(sel.toString().contains("Large"));
        SelectInputCtrl num = new SelectInputCtrl(ctx, "count", new String[] { "Two", "None" }, new String[] { "2", "n/a" });
        num.setNumberList(true);
        num.setValue("2");
        // In number list mode the option with value 2 must be marked selected with no space
        // between value="2" and selected.
        assertTrue(num.toString().contains("value=\"2\"selected"));
    }

    /** A pager built without a context renders as one built with the user's. */
    @Test
    public void pagerWithoutContextRenders() throws Exception {
        // Both pagers get the same arguments, so any difference in output comes from the missing
        // context alone.
        assertEquals(new BasicResultPager(ctx, 20, 10, "show", 0, 25, null).render(),
                new BasicResultPager(20, 10, "show", 0, 25, null).render());
    }

    /** The add category button asks its confirm text, apostrophe and quotes included, as written. */
    @Test
    public void addCategoryConfirmWithQuotes() throws Exception {
        AddCategoryInDataEntryScreenWA wa = new AddCategoryInDataEntryScreenWA(ctx, 1, 2, 1);
        wa.setConfirm("Add the \"new\" category? It can't be undone.");
        List<String> asked = new ArrayList<String>();
        try (WebClient client = new WebClient()) {
            // Script errors throw, so confirm text whose quotes break the generated script fails
            // the test.
            client.getOptions().setThrowExceptionOnScriptError(true);
            // asked.add returns true, so the handler returns false: the confirm is declined and no
            // link navigates away.
            client.setConfirmHandler((p, message) -> asked.add(message) && false);
            // The page holds only the two submit links, one from each getSubmit form, loaded under
            // the application's base URL.
            HtmlPage page = (HtmlPage) client.loadWebResponseInto(new StringWebResponse("<html><body>"
                    + wa.getSubmit(false) + wa.getSubmit("add") + "</body></html>", WebAppFixture.url("/")), client.getCurrentWindow());
            for (DomElement a : page.getElementsByTagName("a")) a.click();
        }
        // Expects exactly two prompts, one per link, each equal to the configured text with its
        // quotes and apostrophe unchanged.
        assertEquals(Collections.nCopies(2, wa.getConfirm()), asked);
    }

    /** The attributes of an item search view are the same however often they are asked for. */
    @Test
    public void itemSearchAttributesAskedAgain() throws Exception {
        ICatalog ctg = catalog("Bolts", SetupFixture.hierarchy(ctx, "Bins"));
        ItemSearchView view = new ItemSearchView(ctx, ctg, "search_form", new Form(ctx, "search_form"));
        // The second call of getAllMyAttribs must give the same count as the first, so asking
        // twice must not add entries.
        int own = view.getMyCtgAttribs().size(), all = view.getAllMyAttribs().length;
        assertTrue(all > own);
        assertEquals(all, view.getAllMyAttribs().length);
        // A fresh view, so that getMyAttribs is first called on a view that has not yet built its
        // full attribute list.
        view = new ItemSearchView(ctx, ctg, "search_form", new Form(ctx, "search_form"));
        int mine = view.getMyAttribs().length;
        assertTrue(mine > own);
        assertEquals(mine, view.getMyAttribs().length);
    }

    /** Two bulk add pages built at the same time each get the number of rows asked for. */
    @Test
    public void bulkAddPagesAtOnceKeepTheirSizes() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Racks");
        ICatalog ctg = catalog("Cups", ctr);
        // The worker counts down inside on its first attribute read and then waits on other, which
        // the main thread releases once its own page is built.
        CountDownLatch inside = new CountDownLatch(1), other = new CountDownLatch(1);
        // Single-element arrays carry the worker's result and exception out of the lambda.
        String[] first = new String[1];
        Exception[] failed = new Exception[1];
        // the page of 2 rows waits, once it is being built, until the page of 5 rows is built
        Thread thread = new Thread(() -> {
            try {
                first[0] = bulkAdd(request(inside, other), ctg, ctr, 2);
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        thread.start();
        String second;
        try {
            // The wait is capped at one minute; if the worker never reads an attribute, the main
            // thread goes on anyway.
            inside.await(1, TimeUnit.MINUTES);
            second = bulkAdd(request(null, null), ctg, ctr, 5);
        } finally {
            // Released in finally so that the worker is freed and join returns even if the main
            // rendering throws.
            other.countDown();
        }
        thread.join();
        // A failure on the worker thread is rethrown here so the test reports it.
        if (null != failed[0]) throw failed[0];
        // The 5-row page has a fifth row; the 2-row page has its second row but no third, so the
        // concurrent build did not enlarge it.
        assertTrue(second.contains("ita5_"));
        assertTrue(first[0].contains("ita2_"));
        assertFalse(first[0].contains("ita3_"));
    }

    /**
     * displayBulkAdd fills four buffers; the form, misc and html parts are joined and returned,
     * while the hidden part is left out.
     */
    private static String bulkAdd(HttpServletRequest request, ICatalog ctg, ICategoryTree ctr, int rows) throws Exception {
        StringBuffer form = new StringBuffer(), misc = new StringBuffer(), hidden = new StringBuffer(), html = new StringBuffer();
        ItemSetView.displayBulkAdd(request, ctg, ctr, ctx, new ItemListDataSource(ctx, ctg, new ArrayList()),
                ResourceList.PAGE_OBJ_CAT_BULK_EDIT, "cat_bulk_edit", true, null, new ButtonList(), form, misc, hidden, html, rows);
        return form.toString() + misc + html;
    }

    /** A request with no parameters; the first attribute asked of it waits for the other latch, if given. */
    private static HttpServletRequest request(CountDownLatch inside, CountDownLatch other) {
        // A dynamic proxy that returns null for every call except getParameterNames, which returns
        // an empty enumeration. The first getAttribute call while inside is still at 1 counts it
        // down and blocks until other is released. Later calls pass straight through because the
        // count is then 0, and with null latches no call ever blocks.
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class }, (p, m, a) -> {
                    if (m.getName().equals("getParameterNames")) return Collections.emptyEnumeration();
                    if (m.getName().equals("getAttribute") && null != inside && inside.getCount() > 0) {
                        inside.countDown();
                        other.await();
                    }
                    return null;
                });
    }

    /** An aggregate search with two attribute filters finds the items that match both. */
    @Test
    public void aggregateSearchWithTwoFilters() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Cases");
        // Only N-2 matches the exact sku filter, and its title Hexagon contains hex, so the
        // expected result is the single id of N-2.
        ICatalog ctg = catalog("Nuts", ctr, "N-1:Hex", "N-2:Hexagon", "N-3:Wing");
        for (String sku : new String[] { "N-1", "N-2", "N-3" }) {
            IItem item = ctg.getItemById(ctg.getItemIdByPrimaryKey(sku));
            // Each item is filed in the root and saved, and any save error fails the test with the
            // errors as message.
            item.addToCategoryMapAndCCMCategories(ctr.getRootCategory());
            List errors = new ArrayList();
            item.toDB(2, errors, SaveEventTypeEnum.DATA_ENTRY_ENUM);
            assertTrue(errors.toString(), errors.isEmpty());
        }
        List filters = new ArrayList();
        filters.add(filter(SearchPredicateEnum.CONTAINS_ENUM, "hex", ctg.getSpec().getINode("NutsSpec/title").getId()));
        filters.add(filter(SearchPredicateEnum.EXACT_MATCH_ENUM, "N-2", ctg.getSpec().getINode("NutsSpec/sku").getId()));
        // Reads at most ten ids from the start of the result.
        int[] found = new Search().buildAggregateSelectQuery(ctx, ctg, filters).getItemIdSource().getIds(0, 10);
        assertEquals("[" + ctg.getItemIdByPrimaryKey("N-2") + "]", Arrays.toString(found));
    }

    private static AggregateSearchParameters filter(SearchPredicateEnum predicate, String value, int node) {
        // A string filter with an empty list; the node it applies to is set separately.
        AggregateSearchParameters filter = new AggregateSearchParameters(predicate, new ArrayList(), BasicTypeEnum.STRING_ENUM, value);
        filter.setNodeIdsToIncludeInSearch(new int[] { node });
        return filter;
    }

    /** Types the primary key in a data entry screen and clicks its Save button. */
    private static void save(HtmlPage entry, String key) throws Exception {
        ((HtmlTextArea) entry.getFirstByXPath("//textarea[contains(@name, 'PKNW')]")).setText(key);
        // Clicks the first anchor whose trimmed text is exactly Save; if none is found, nothing is
        // clicked.
        for (DomElement a : entry.getDomElementDescendants()) {
            if ("a".equals(a.getTagName()) && "Save".equals(a.asNormalizedText().trim())) {
                a.click();
                break;
            }
        }
        // Waits up to ten seconds for background JavaScript so that the save has finished before
        // the caller checks the result.
        web.waitForBackgroundJavaScript(10000);
    }

    /** A selection, an inheritance rule and the access privileges of a role on a catalog
     * and a hierarchy, each deleted from its console. */
    @Test
    public void consoleRowActions() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Floors");
        ICatalog ctg = catalog("Lamps", ctr, "L-1:Desk");
        // All setup runs in one transaction and is committed before any page is loaded, so the
        // application sees the role, privileges, selection and rule.
        ctx.getDBContext().useTransaction();
        int role = ctx.getSecurityContext().addRole("Editor", "Editor");
        new CtgAccessPrv(ctx, ctg, role, new HashMap(), true).toDB(0);
        new CtgAccessPrv(ctx, ctr, role, new HashMap(), true).toDB(0);
        StaticSelectionBean selection = (StaticSelectionBean) ctx.getCatalogMgr().buildStaticSelection(ctx, ctg, "Picks");
        selection.addItemId(ctg.getItemIdByPrimaryKey("L-1"));
        selection.toDB();
        // The catalog gets its primary key node as inheritance key and is saved before the rule is
        // built from a fresh read of it.
        ctg.setInheritanceKeyNodeId(ctg.getSpec().getPrimaryKeyNode().getId());
        ctg.toDB(2);
        InheritanceRule rule = ctx.getInheritanceRulesMgr().newInheritanceRule("Inherit", ctx.getCatalogMgr().getCatalogById(ctg.getId()));
        rule.addTarget(ctr.getId(), ContainerTypeEnum.CATEGORY_TREE_ENUM);
        rule.addGroup(ctg.getDefaultCoreAttributeGroupId());
        rule.toDB(DatabaseActionEnum.INSERT_ENUM);
        ctx.getDBContext().commit();

        HtmlPage content = open("/jspTools/my_home.jsp").getAnchorByText("Content management").click();
        WebAppFixture.click(content.getAnchorByText("Selections console").click(), "submitSelectionDelete");
        // The selection is looked up by name; null means the console deleted it.
        assertNull(ctx.getCatalogMgr().getSelectionByName("Picks"));

        HtmlPage rules = content.getAnchorByText("Inheritance rule console").click();
        check(rules, "del_grp_ids", rule.getId());
        rules = WebAppFixture.click(rules, "f.doit.value = 'del'");
        assertNull(ctx.getInheritanceRulesMgr().getInheritanceRuleByName("Inherit", 999999999));
        // deleted with none checked
        WebAppFixture.click(rules, "f.doit.value = 'del'");

        WebAppFixture.click(content.getAnchorByText("Ctg access console").click(), "deletectgaccessprv_webaction");
        WebAppFixture.click(content.getAnchorByText("Ctr access console").click(), "deletectraccessprv_webaction");
        // After both access consoles delete, no row for the role may remain in the role object map
        // table.
        assertEquals(0, ctx.getDBContext().executeQuery("SELECT cma_cap_id FROM tsec_cma_cap_role_object_map WHERE cma_role_id = " + role).length);
    }

    /**
     * The explorer server files items into a category and lists them by the catalog's display
     * attribute, removes one, moves a category to another parent and refuses to move one under its own
     * descendant or to file an item into an unknown category.
     */
    @Test
    public void explorer() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Bays");
        ICategory root = ctr.getCategory(ctr.getRootCategoryId());
        // Left and Right go under the root and Low under Left; the tree is saved and must report
        // no errors.
        ICategory left = ctr.newCategory("Left", "Left");
        ICategory right = ctr.newCategory("Right", "Right");
        ICategory low = ctr.newCategory("Low", "Low");
        root.addChild(left);
        root.addChild(right);
        left.addChild(low);
        List errors = new ArrayList();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());
        ICatalog ctg = catalog("Stock", ctr, "S-1:Nail", "S-2:Hammer", "S-3:awl", "S-4:Saw");
        // Titles become the display attribute, and the browse listing is checked against them.
        ctg.setDisplayAttribute(ctg.getSpec().getINode("StockSpec/title"));
        ctg.toDB(2);
        String[] ids = new String[4];
        for (int i = 0; i < 4; i++) ids[i] = "" + ctg.getItemIdByPrimaryKey("S-" + (i + 1));
        // Shared query suffix naming the explorer, catalog and hierarchy.
        String at = "&ctgExplorerId=e&ctgId=" + ctg.getId() + "&ctrId=" + ctr.getId();

        for (int i = 0; i < 3; i++) {
            // Files S-1 to S-3 into the root; each answer must call onItemCopy with the item id,
            // the root id, null and an empty string.
            String js = server("COPY_ITEM" + at + "&itemId=" + ids[i] + "&dstCatId=" + root.getId());
            assertTrue(js, js.contains(".onItemCopy(" + ids[i] + ", " + root.getId() + ", null, '')"));
        }
        String js = server("BROWSE_CATEGORY" + at + "&catId=" + root.getId() + "&verId=999999999&nid=1");
        List<String> listed = new ArrayList<String>();
        // Captures the digits after each newItem( call, in the order they appear in the script.
        for (Matcher m = Pattern.compile("newItem\\((\\d+),").matcher(js); m.find();) listed.add(m.group(1));
        // Titles are Nail, Hammer and awl, and the expected order awl, Hammer, Nail is by title
        // ignoring case; a case-sensitive order would put awl last.
        assertEquals(Arrays.asList(ids[2], ids[1], ids[0]), listed);

        server("REMOVE_ITEM&ctgExplorerId=e&itemId=" + ids[0] + "&srcCtgId=" + ctg.getId() + "&srcCtrId=" + ctr.getId() + "&srcCatId=" + root.getId());
        // After S-1 is removed, the root holds S-2 and S-3.
        assertEquals(Arrays.asList("S-2", "S-3"), itemsIn(ctg, root));
        js = server("COPY_ITEM" + at + "&itemId=" + ids[3] + "&dstCatId=999999");
        // Filing S-4 into the unknown category must not produce the success call ending in null
        // and an empty string.
        assertFalse(js, js.contains(", null, '')"));

        js = server("MOVE_CATEGORY" + at + "&catToMoveId=" + low.getId() + "&catOldParentId=" + left.getId() + "&catNewParentId=" + right.getId());
        // A successful move ends its script call with an empty string argument.
        assertTrue(js, js.contains(", \"\");"));
        ICategoryTree read = ctx.getCatalogMgr().getCategoryTreeByName("Bays");
        // Read back by name: Right now has Low as its only child and Left has none.
        assertEquals("[" + low.getId() + "]", read.getCategory(right.getId()).getChildrenIds().toString());
        assertFalse(read.getCategory(left.getId()).hasChildren());
        // Low is now a child of Right, so moving Right under Low would place it under its own
        // descendant and must fail.
        js = server("MOVE_CATEGORY" + at + "&catToMoveId=" + right.getId() + "&catOldParentId=" + root.getId() + "&catNewParentId=" + low.getId());
        assertFalse(js, js.contains(", \"\");"));
    }

    /** The organization explorer server refuses to remove a user from his only organization, also while an
     * item with the user's id links to another item. */
    @Test
    public void organizationExplorerKeepsOnlyOrganization() throws Exception {
        ISpec spec = SetupFixture.spec(ctx, "DeptsSpec", SpecTypeEnum.PRIMARY_SPEC_ENUM, "code", "label");
        ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree(ctx, "Depts", CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db, spec,
                spec.getINode("DeptsSpec/label"), spec.getPrimaryKeyNode(), false, ctx.getSecurityContext().getDefaultObjectGroup().getId());
        ctr.toDB(0, new ArrayList(), SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        ctr = ctx.getCatalogMgr().getCategoryTreeByName("Depts");
        // The organization id is that of the catalog named Depts, which the test reads after
        // saving the hierarchy.
        int org = ctx.getCatalogMgr().getCatalogByName("Depts").getId();
        ctx.getDBContext().useTransaction();
        // The user's only organization is the root of the new organization tree.
        int user = ctx.getSecurityContext().addUser("orgie", "Or", "Gie", ctr.getRootCategoryId(), ctr.getId());
        // Adds a link row with the user's id as source, so removal is also tried while such a link
        // exists.
        GenCntEemEntryEntryMapTable.insert(ctx, new DbEntryToEntryMap(ctx.getCompanyId(), user, 1, 2, 1, 1, 999999999, MapTypeEnum.IIM_ENUM.db));
        ctx.getDBContext().commit();
        server("REMOVE_ITEM&ctgExplorerId=e&ctgId=" + org + "&itemId=" + user + "&srcCtrId=" + ctr.getId() + "&srcCatId=" + ctr.getRootCategoryId());
        // Exactly one row of map type UOM with the user as source must remain, showing the removal
        // was refused.
        assertEquals(1, ctx.getDBContext().executeQuery("SELECT eem_dst_entry_id FROM eem WHERE eem_src_entry_id = " + user
                + " AND eem_map_type = 'UOM' AND eem_next_version_id = 999999999").length);
    }

    /**
     * Fetches the raw response of the explorer server without building a page, so the returned
     * script is only read as text, not run.
     */
    private static String server(String query) throws Exception {
        return web.loadWebResponse(new WebRequest(WebAppFixture.url("/ccd_content/catalog_explorer_server.jsp?doit=" + query)))
                .getContentAsString();
    }
}
