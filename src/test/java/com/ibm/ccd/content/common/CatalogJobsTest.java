/*
 * Integration tests that run catalog jobs against one database built once by SetupFixture, sharing
 * a single logged-in context across every test. The helpers spec, catalog and item build a
 * string-only primary spec, a catalog bound to a hierarchy and the default object group, and saved
 * items, and most tests start from them. Saved data stays in the database for later tests, and
 * JUnit 4 does not fix the order in which tests run. For that reason each test uses its own
 * catalog, spec and hierarchy names, so that no test's lookup by name can pick up another test's
 * objects.
 */
package com.ibm.ccd.content.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgViewMgr;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttributeSelection;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.common.CAPExporterImporter;
import com.ibm.ccd.envexpimp.common.EnvObjectContainer;
import com.ibm.ccd.envexpimp.common.EnvironmentExporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.austinBeans.CatalogVersionBean;
import common.context.AustinContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.DiffTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptStats;
import common.setup.CatalogCreator;
import common.setup.SetupFixture;
import common.util.MultiTypeList;
import common.util.SynchProgress;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The catalog jobs on one database made by bin/setup_db.sh: search, hierarchies, catalog
 * versions/rollback/delete, attribute collections, through the managers the pages use.
 */
public class CatalogJobsTest {

    private static AustinContext ctx;

    @BeforeClass
    public static void setUp() throws Exception {
        // The fixture is built with an empty option map before login, so the login below runs
        // against the database it has just prepared.
        SetupFixture.create(new HashMap<String, String>());
        ctx = SetupFixture.login();
    }

    /** A primary spec whose first attribute is its primary key; every attribute is a string. */
    static ISpec spec(String name, String... attrs) throws Exception {
        // The spec is always typed as a primary spec; callers choose only its name and its
        // attribute paths.
        return SetupFixture.spec(ctx, name, SpecTypeEnum.PRIMARY_SPEC_ENUM, attrs);
    }

    
    /**
     * Builds a spec named after the catalog, so catalog("Search", t) gets "SearchSpec" with sku,
     * title and color, and item paths such as "SearchSpec/title" follow from that. The catalog is
     * saved and then read back by name, so callers work with the stored state rather than the
     * unsaved object.
     */
    static ICatalog catalog(String name, ICategoryTree ctr) throws Exception {
        ISpec spec = spec(name + "Spec", "sku", "title", "color");
        ICatalog ctg = ctx.getCatalogMgr().newCatalog();
        ctg.setName(name);
        ctg.setSpec(spec);
        ctg.setPrimaryCategoryTree(ctr);
        // The catalog takes the security context's default object group, so no test has to create
        // one.
        ctg.setObjectGroupId(ctx.getSecurityContext().getDefaultObjectGroupId());
        ctg.toDB(0);
        // The catalog is read back by name, which depends on the catalog names being unique in the
        // shared database.
        return ctx.getCatalogMgr().getCatalogByName(name);
    }

    /**
     * Creates, fills and saves one item, failing the test on any save error, and returns the saved
     * item so that tests can use its id.
     */
    static IItem item(ICatalog ctg, String sku, String title, ICategory cat) throws Exception {
        IItem item = ctg.newItem(true, true);
        // The root is the spec's name plus a slash, e.g. "SearchSpec/", so the paths become
        // "SearchSpec/sku" and "SearchSpec/title".
        String root = ctg.getSpec().getName() + "/";
        item.setAttributeValueUsingPath(root + "sku", sku, false);
        item.setAttributeValueUsingPath(root + "title", title, false);
        // A null category leaves the item uncategorized; otherwise it is mapped to that one
        // category before the save.
        if (null != cat) item.addToCategoryMapAndCCMCategories(cat);
        List errors = new ArrayList();
        item.toDB(2, errors, SaveEventTypeEnum.DATA_ENTRY_ENUM);
        // The error list is the assertion message, so a failed save shows its errors in the test
        // report.
        assertTrue(errors.toString(), errors.isEmpty());
        return item;
    }

    /** Items are found by an attribute value. */
    @Test
    public void searchItems() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "SearchTree");
        ICatalog ctg = catalog("Search", ctr);
        item(ctg, "S-1", "Saw", null);
        item(ctg, "T-2", "Tape", null);
        // The search path carries the spec name, so it matches the paths the item helper wrote.
        IItemSet found = ctg.getItemSetByAttributeValue("SearchSpec/title", "Tape", false);
        // Both the hit and the miss are asserted, so a search that returned every item would also
        // fail.
        assertTrue(found.containsByPrimaryKey("T-2"));
        assertFalse(found.containsByPrimaryKey("S-1"));
    }

    /**
     * A hierarchy is created with its root category, read back by its id also where category and
     * hierarchy ids differ; categories are added under a parent.
     */
    @Test
    public void createHierarchyAndCategories() throws Exception {
        // A separate hierarchy with one category is made first, so the ids of categories and
        // hierarchies can fall out of step; the inequality checked below relies on that.
        SetupFixture.hierarchy(ctx, "Bins").newCategory("spare", "spare");
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Shelves");
        assertEquals("Shelves", ctr.getRootCategory().getPrimaryKey(false));
        // The root category has its own id, distinct from the hierarchy's, so reading it by the
        // tree's id would give the wrong object.
        assertTrue(ctr.getRootCategory().getId() != ctr.getId());
        assertFalse(ctr.getRootCategory().hasChildren());

        // The root is fetched by getRootCategoryId, the read the test's description says must work
        // when the two ids differ.
        ICategory root = ctr.getCategory(ctr.getRootCategoryId());
        ICategory tools = ctr.newCategory("Tools", "Tools");
        ICategory paint = ctr.newCategory("Paint", "Paint");
        ICategory brushes = ctr.newCategory("Brushes", "Brushes");
        root.addChild(tools);
        root.addChild(paint);
        tools.addChild(brushes);
        List errors = new ArrayList();
        // All three addChild calls are saved in a single toDB, and the error list must stay empty.
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());

        // Read back by name so the assertion sees the stored tree; Tools must list only Brushes,
        // e.g. "[42]" if Brushes has id 42.
        ICategoryTree read = ctx.getCatalogMgr().getCategoryTreeByName("Shelves");
        assertEquals("[" + brushes.getId() + "]", read.getCategory(tools.getId()).getChildrenIds().toString());
    }

    /** A category moved to another parent and reverted, then given another parent and reverted, keeps only its saved parent. */
    @Test
    public void revertCategoryTwice() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Yards");
        ICategory root = ctr.getCategory(ctr.getRootCategoryId());
        // Categories 0 to 2 go under the root and category 3 under category 0, so category 3's
        // saved parent is category 0.
        ICategory[] cats = new ICategory[4];
        for (int i = 0; i < 4; i++) cats[i] = ctr.newCategory("Yard" + i, "Yard" + i);
        for (int i = 0; i < 3; i++) root.addChild(cats[i]);
        cats[0].addChild(cats[3]);
        List errors = new ArrayList();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());

        // Reloaded so that the moves below change a stored tree rather than the objects that were
        // just saved.
        ctr = ctx.getCatalogMgr().getCategoryTreeByName("Yards");
        ICategory moved = ctr.getCategory(cats[3].getId());
        // Category 3 is added to category 1 and removed from category 0: a move that the revert
        // must undo.
        ctr.getCategory(cats[1].getId()).addChild(moved);
        ctr.getCategory(cats[0].getId()).removeChild(moved);
        moved.revert();
        // The second change only adds a parent, without removing the old one, before it too is
        // reverted.
        ctr.getCategory(cats[2].getId()).addChild(moved);
        moved.revert();
        // After both reverts only category 0 may remain as a parent; a parent left over from
        // either move would show up in this list.
        assertEquals("[" + cats[0].getId() + "]", moved.getParentIds().toString());
    }

    /** From the command line: CatalogCreator files a new catalog under a hierarchy; an unknown spec stops it. */
    @Test
    public void catalogCreatorFilesACatalogUnderAHierarchy() throws Exception {
        SetupFixture.hierarchy(ctx, "Depots");
        spec("DepotGoodsSpec", "sku", "title");
        // The catalog is named, typed CATALOG, given an existing spec and the "Depots" hierarchy;
        // all other arguments are null.
        CatalogCreator.createCatalog(ctx, "DepotGoods", "CATALOG", "DepotGoodsSpec", null, "Depots", null, null, null, null, null);
        assertEquals("Depots", ctx.getCatalogMgr().getCatalogByName("DepotGoods").getPrimaryCategoryTree().getName());
        // fail throws an AssertionError, which the AustinException catch does not take, so an
        // accepted unknown spec fails the test.
        try {
            CatalogCreator.createCatalog(ctx, "NoSpecGoods", "CATALOG", "NoSuchSpec", null, "Depots", null, null, null, null, null);
            fail("unknown spec accepted");
        } catch (AustinException expected) {
        }
        // The refused creation must also leave no catalog behind under that name.
        assertNull(ctx.getCatalogMgr().getCatalogByName("NoSpecGoods"));
    }

    /**
     * A freshly read catalog has no linking node for a catalog it does not link; a view of the catalog
     * set as the user's default and deleted leaves him the system default view.
     */
    @Test
    public void unlinkedCatalogAndDeletedDefaultView() throws Exception {
        ICatalog ctg = catalog("Viewed", SetupFixture.hierarchy(ctx, "ViewTree"));
        // The catalog is asked for a linking node to a fresh read of itself, and it does not link
        // that catalog.
        assertNull(ctg.getLinkingNode(ctx.getCatalogMgr().getCatalogByName("Viewed")));

        // The view is built for item editing, with null and an empty map as its remaining
        // arguments, and saved before it can become a default.
        CtgView view = new CtgView(ctx, "Mine", ctg, CatalogViewEnum.ITEM_EDIT_ENUM, null, new HashMap());
        view.toDB(2);
        ICtgViewMgr views = ctx.getCtgViewMgr();
        views.setDefault(ctg, view);
        // The default lookup must return the view that was just set, compared by view id.
        assertEquals(view.getViewId(), views.getDefault(ctg, CatalogViewEnum.ITEM_EDIT_ENUM).getViewId());
        views.delById(view.getViewId());
        // Once the view is deleted, the default lookup falls back, and the test expects view id
        // -2, the system default named in its description.
        assertEquals(-2, views.getDefault(ctg, CatalogViewEnum.ITEM_EDIT_ENUM).getViewId());
    }

    /** A catalog is exported with the environment export into an archive in the doc store. */
    @Test
    public void exportEnvironmentArchivesACatalog() throws Exception {
        catalog("Exported", SetupFixture.hierarchy(ctx, "ExportTree"));
        EnvObjectContainer objects = new EnvObjectContainer();
        // The container's type is set to catalog before the name is added, so "Exported" is taken
        // as a catalog name.
        objects.setType(ExportTypeEnum.CATALOG_ENUM.db);
        objects.add("Exported");
        // The export writes its archive to the doc store path, not to the local disk; the archive
        // is fetched from there below.
        new EnvironmentExporter().startExport(ctx, objects, "archives/ctg.zip", new SynchProgress(ctx));
        // The archive is downloaded into a temp file that is removed when the JVM exits;
        // try-with-resources closes the ZipFile.
        File zip = File.createTempFile("ctg", ".zip");
        zip.deleteOnExit();
        ctx.getDocStoreMgr().download(ctx.getDocStoreMgr().get("archives/ctg.zip"), zip.getPath());
        try (ZipFile z = new ZipFile(zip)) {
            // Entry names in the archive start with "/archives/", followed by the export type's
            // folder.
            assertNotNull(z.getEntry("/archives/CATALOG/CATALOG.xml"));
        }
    }

    /** The content export of a lookup table whose name holds an ampersand writes a control file that parses and names it. */
    @Test
    public void exportContentOfLookupTableWithAmpersand() throws Exception {
        // The lookup table's name holds a raw ampersand; its spec is keyed by "key", and one row
        // with key "M4" is added so that there is content to export.
        ctx.getLkpMgr().newLookupTable("Nuts & Bolts", spec("NutSpec", "key", "label"), CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db)
                .addRow("M4", new String[] { "Nut" }, false);
        EnvObjectContainer objects = new EnvObjectContainer();
        objects.setType(ExportTypeEnum.LKPTBLCONTENT_ENUM.db);
        objects.add("Nuts & Bolts");
        new EnvironmentExporter().startExport(ctx, objects, "archives/content.zip", new SynchProgress(ctx));
        File zip = File.createTempFile("content", ".zip");
        zip.deleteOnExit();
        ctx.getDocStoreMgr().download(ctx.getDocStoreMgr().get("archives/content.zip"), zip.getPath());
        try (ZipFile z = new ZipFile(zip)) {
            ZipEntry control = z.getEntry("/archives/LOOKUP_TABLE_CONTENT/LOOKUP_TABLE_CONTENT_DATA.xml");
            // XML parsing fails on a bare ampersand that is not escaped, so this parse checks that
            // the control file escapes the name.
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(z.getInputStream(control));
            // getTextContent returns the unescaped text, so the name must come back exactly as it
            // was given.
            assertEquals("Nuts & Bolts", doc.getElementsByTagName("ContainerName").item(0).getTextContent());
        }
    }

    /** A unique number is compared in full, so a second item with the same large value (1.2345678E7) is refused. */
    @Test
    public void uniqueLargeNumberIsRefusedTwice() throws Exception {
        // The spec is built by hand because the spec helper makes string attributes only, and this
        // test needs a number.
        IMutableSpec spec = ctx.getCatalogMgr().newSpec();
        spec.setCompanyId(ctx.getCompanyId());
        spec.setName("PartSpec");
        spec.setType(SpecTypeEnum.PRIMARY_SPEC_ENUM.db);
        spec.setAttributeValue(SpecAttributeEnum.PRIMARY_KEY_ENUM.db, "PartSpec/sku");
        for (int i = 0; i < 2; i++) {
            // Node 0 is "sku", a string with minimum occurrence 1; node 1 is "weight", a number
            // marked unique.
            IMutableNode node = spec.newNode(0 == i ? "sku" : "weight");
            node.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
            node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, 0 == i ? BasicTypeEnum.STRING_ENUM.db : BasicTypeEnum.NUMBER_ENUM.db);
            node.addToAttributeValues(0 == i ? SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db : SchemaFacetEnum.UNIQUE_ENUM.db, 0 == i ? "1" : "yes");
            node.setOrder(i + 1);
        }
        // The spec is saved first and then read back by name and company, so the catalog refers to
        // the stored spec.
        spec.toDB(0);
        ICatalog ctg = ctx.getCatalogMgr().newCatalog();
        ctg.setName("Parts");
        ctg.setSpec(ctx.getCatalogMgr().getSpecByName("PartSpec", ctx.getCompanyId()));
        ctg.setPrimaryCategoryTree(SetupFixture.hierarchy(ctx, "PartTree"));
        ctg.setObjectGroupId(ctx.getSecurityContext().getDefaultObjectGroupId());
        ctg.toDB(0);
        ctg = ctx.getCatalogMgr().getCatalogByName("Parts");
        List errors = new ArrayList();
        // The error list is shared by both saves: after P-1 it must hold 0 errors, after P-2
        // exactly 1, the refused duplicate weight.
        for (int k = 1; k <= 2; k++) {
            IItem item = ctg.newItem(true, true);
            item.setAttributeValueUsingPath("PartSpec/sku", "P-" + k, false);
            // Both items get 12345678, the same value the test's description writes as
            // 1.2345678E7.
            item.setAttributeValueUsingPath("PartSpec/weight", "12345678", false);
            item.toDB(2, errors, SaveEventTypeEnum.DATA_ENTRY_ENUM);
            assertEquals(errors.toString(), k - 1, errors.size());
        }
    }

    /** Environment import: a container access privilege naming a role that does not exist is not stored but left pending. */
    @Test
    public void accessPrivilegeOfAnUnknownRoleIsLeftPending() throws Exception {
        catalog("Guarded", SetupFixture.hierarchy(ctx, "GuardTree"));
        // The catalog and the attribute collection both exist, so the role is the only unknown
        // name in the import.
        new AttrGroup(ctx.getCompanyId(), "GuardCols", AttributeGroupTypeEnum.GENERAL_ENUM, "").save(ctx);
        String cap = ExportTypeEnum.CONTAINERACCESSPRV_ENUM.db;
        File xml = File.createTempFile("caps", ".xml");
        xml.deleteOnExit();
        // The record element is named by the privilege export type's db value and names the
        // catalog, its container type, an unknown role, and view-only rights on "GuardCols".
        Files.write(xml.toPath(), ("<ContainerAccessPrivileges><" + cap + "><Name>Guarded</Name><Type>" + ContainerTypeEnum.CATALOG_ENUM.db
                + "</Type><Role>NoSuchRole</Role><AttrCollection name=\"GuardCols\"><View>true</View><Edit>false</Edit></AttrCollection></"
                + cap + "></ContainerAccessPrivileges>").getBytes("UTF-8"));
        EnvObjectContainer pending = new EnvObjectContainer();
        pending.setType(cap);
        // The importer takes a list of file paths and collects, in the given container, what it
        // could not store.
        new CAPExporterImporter().importEnv(ctx, new ArrayList(Collections.singletonList(xml.getPath())), pending, new ExportImportLogger());
        // Exactly one object is left pending: the privilege whose role does not exist.
        assertEquals(1, pending.getCurrentObjectCount());
    }

    /** A catalog gets a version, changes after it are listed as differences, rolled back, and deleted. */
    @Test
    public void manageCatalogVersionsRollbackAndDelete() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "VerTree");
        ICatalog ctg = catalog("Versioned", ctr);
        IItem first = item(ctg, "V-1", "One", null);
        // The version is taken after V-1 and before V-2, so V-2 is the only item added since that
        // version.
        int version = ctx.getCatalogMgr().insertNewVersion(ctg, CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db, "before").getId();
        item(ctg, "V-2", "Two", null);

        // The saved version is compared with a bean labelled "current"; one added item, V-2, is
        // expected.
        CatalogDifferences diff = new CatalogDifferences(ctg, new CatalogVersionBean(version, "before", ctx),
                new CatalogVersionBean(999999999, "current", ctx));
        assertEquals(1, diff.getItemsCount(ctx, DiffTypeEnum.ADDED_ENUM));

        // Rollback reads the catalog and version ids from its parameter map as strings.
        HashMap params = new HashMap();
        params.put("catalog_id", "" + ctg.getId());
        params.put("version_id", "" + version);
        Rollback rollback = new Rollback();
        assertTrue(rollback.execute(ctx, params));
        ICatalog back = ctx.getCatalogMgr().getCatalogById(ctg.getId());
        // The test takes an id of zero or below as V-2 being gone; the rollback's return value
        // becomes the failure message.
        assertTrue(rollback.getReturnValue(), back.getItemIdByPrimaryKey("V-2") <= 0);
        // V-1 must survive the rollback with the same item id it was saved with.
        assertEquals(first.getId(), back.getItemIdByPrimaryKey("V-1"));

        // Deleting must report success, and afterwards no catalog can be found by the name.
        assertTrue(back.deleteCatalog());
        assertNull(ctx.getCatalogMgr().getCatalogByName("Versioned"));
    }

    /** An attribute collection is edited: the attributes a search picks join it with the group above them, then one leaves it. */
    @Test
    public void editAttributeCollection() throws Exception {
        // The spec has "code" at the top and width and height grouped under "Box/dims".
        ISpec box = spec("Box", "code", "Box/dims/width", "Box/dims/height");
        AttrGroup sizes = new AttrGroup(ctx.getCompanyId(), "Sizes", AttributeGroupTypeEnum.GENERAL_ENUM, "");
        sizes.save(ctx);
        // The expected list shows that "*H*" picked both width and height but not code, and that
        // the group Box/dims and the root Box joined with them.
        AttrGroup.add(ctx, sizes.getId(), new AttributeSelection(ctx, "Box", "*H*"));
        assertEquals("[Box, Box/dims, Box/dims/height, Box/dims/width]", paths(box, sizes));
        // Removing "*width*" takes out only width; Box/dims stays because height is still in it.
        AttrGroup.remove(ctx, sizes.getId(), new AttributeSelection(ctx, "Box", "*width*"));
        assertEquals("[Box, Box/dims, Box/dims/height]", paths(box, sizes));

        // A collection's locales are current once it is saved, and stay when it is read back and saved twice.
        AttrGroup fr = new AttrGroup(ctx.getCompanyId(), "French", AttributeGroupTypeEnum.GENERAL_ENUM, "");
        // The locale is set before the first save, so it is stored with the collection.
        fr.setLocales(Collections.singleton(Locale.FRANCE));
        fr.save(ctx);
        // The collection is read back and saved twice, with a new description each time, to show
        // that repeated saves keep the locale.
        for (String description : new String[] { "one", "two" }) {
            IAttrGroup read = AttrGroup.getById(ctx, fr.getId());
            read.setDescription(description);
            read.save(ctx);
        }
        assertEquals("[fr_FR]", AttrGroup.getLocalesFromDb(ctx, fr.getId(), 999999999).toString());
    }

    /** A work list's iterator returns each of its entries, and removes the one it returned. */
    @Test
    public void workListIterator() throws Exception {
        ICatalog ctg = catalog("Listed", SetupFixture.hierarchy(ctx, "ListedTree"));
        // Both items are saved before their ids are listed, so the work list refers to stored
        // entries.
        int[] ids = { item(ctg, "L-1", "One", null).getId(), item(ctg, "L-2", "Two", null).getId() };
        MultiTypeList entryIds = new MultiTypeList();
        for (int id : ids) entryIds.addInt(id);
        ItemWorkEntryList list = new ItemWorkEntryList(ctx, ctg);
        list.addAll(entryIds);
        List<Integer> seen = new ArrayList<Integer>();
        // The first entry is removed right after it is returned, and iteration must still go on to
        // the second.
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            seen.add(((IWorkEntry) it.next()).getId());
            if (1 == seen.size()) it.remove();
        }
        // Both entries were returned, in the order their ids were added.
        assertEquals(Arrays.asList(ids[0], ids[1]), seen);
        // Only the second id remains, so remove took out the entry just returned and no other.
        assertEquals("[" + ids[1] + "]", Arrays.toString(list.getEntryIds().toArrayInt()));
    }

    /** A work list whose entries cannot be read from the database says so, and reads them when asked again. */
    @Test
    public void workListFetchFailureIsReported() throws Exception {
        ICatalog ctg = catalog("Unread", SetupFixture.hierarchy(ctx, "UnreadTree"));
        MultiTypeList entryIds = new MultiTypeList();
        entryIds.addInt(item(ctg, "U-1", "One", null).getId());
        // A one-element array serves as a changeable flag, since a local variable captured by the
        // anonymous class below cannot be reassigned.
        final boolean[] down = { true };
        ItemWorkEntryList list = new ItemWorkEntryList(ctx, ctg) {
            // While the flag is set, every entry fetch throws, as a database that cannot be
            // reached would.
            protected IEntrySet getEntrySet(int[] ids) throws AustinException {
                if (down[0]) throw new AustinException("database unavailable");
                return super.getEntrySet(ids);
            }
        };
        list.addAll(entryIds);
        try {
            // The failure must reach the caller as an AustinException; returning null or an empty
            // entry would make the test fail.
            list.get(0);
            fail("fetch failure dropped");
        } catch (AustinException expected) {
        }
        // With the fetch working again, the same list must read the entry rather than keep the
        // earlier failure.
        down[0] = false;
        assertEquals("U-1", list.get(0).getEntry().getPrimaryKey());
    }

    /**
     * A static category selection is saved, read back by its id and lists its category and item; the
     * display path of the root category carries the hierarchy's id.
     */
    @Test
    public void saveStaticCategorySelectionAndRootPath() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Aisles");
        ICategory pipes = ctr.newCategory("Pipes", "Pipes");
        // Pipes is put under the root and the tree is saved before any item uses the category.
        ctr.getCategory(ctr.getRootCategoryId()).addChild(pipes);
        List errors = new ArrayList();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());

        // The item is filed under Pipes in a catalog that uses this hierarchy.
        IItem pipe = item(catalog("AisleGoods", ctr), "G-1", "Pipe", pipes);
        StaticCategorySelection sel = new StaticCategorySelection(ctx, ctr, "AislePipes");
        sel.addCategoryId(pipes.getId());
        sel.addItemId(pipe.getId());
        // The selection is saved, then read back by its id, so both lists are checked from stored
        // data.
        sel.toDB();
        StaticCategorySelection read = StaticCategorySelection.getById(ctx, sel.getId());
        assertEquals("[" + pipes.getId() + "]", Arrays.toString(read.getCategoryList()));
        assertEquals("[" + pipe.getId() + "]", Arrays.toString(read.getItemIds().toArrayInt()));

        // The first display path of the root category is a String array, and its fourth element
        // must be the hierarchy's id.
        String[] root = (String[]) ctr.getDisplayPathsForCategory(ctr.getRootCategoryId(), ctr.getVersionId(), "/", "/", "/").get(0);
        assertEquals("" + ctr.getId(), root[3]);
    }

    /** A page of items read after a larger prefetch holds only the items asked for. */
    @Test
    public void itemPageStopsAtItsEnd() throws Exception {
        ICatalog ctg = catalog("Paged", SetupFixture.hierarchy(ctx, "PagedTree"));
        int[] ids = { item(ctg, "P-1", "One", null).getId(), item(ctg, "P-2", "Two", null).getId(),
                item(ctg, "P-3", "Three", null).getId() };
        ItemDataSource source = new ItemDataSource(ctx, ctg, ids);
        // A prefetch of 3 covers all three items, so the get(0) below loads more items than the
        // page then asks for.
        source.setPrefetchSize(3);
        source.get(0);
        int n = 0;
        // A page starting at 0 with size 1 must stop after one item, even though three are already
        // loaded.
        for (Iterator it = source.getItemIterator(0, 1); it.hasNext(); it.next()) n++;
        assertEquals(1, n);
    }

    /** A user defined log entry queued during an import is stored with its time of day and its text as given. */
    @Test
    public void queuedUserLogEntryKeepsItsTime() throws Exception {
        ICatalog ctg = catalog("Logged", SetupFixture.hierarchy(ctx, "LoggedTree"));
        IItem item = item(ctg, "L-1", "One", null);
        UserDefinedLog udl = new UserDefinedLog(ctx, "Checks", ctg.getId(), ctg.getContainerType().num, "", true);
        udl.toDb(0);
        // The time is cut to whole seconds, e.g. 1234567 ms becomes 1234000 ms, so that the
        // equality check does not depend on milliseconds being stored.
        Date when = new Date(System.currentTimeMillis() / 1000 * 1000);
        UserDefinedLogEntryToDBQueue queue = new UserDefinedLogEntryToDBQueue(ctx, udl);
        // The entry names the catalog's container type and id and the item's entry type and id;
        // its text holds a comma and an apostrophe, which must survive unchanged.
        queue.addEntry(new GenCtgUleUserLogEntry(-1, when, ctg.getContainerType().db, ctg.getId(),
                item.getEntryType().db, item.getId(), "checked, it's fine"));
        // Entries are queued and written only by toDB; the StringWriter takes its output.
        queue.toDB(new StringWriter());
        // The stored log's first entry must carry the queued date and the same text.
        assertEquals(when, udl.getEntireLogEntry()[0].getDate());
        assertEquals("checked, it's fine", udl.getEntireLogEntry()[0].getLog());
    }

    /** A script fetching an item's node by its path through setItemNode keeps the value stored there. */
    @Test
    public void setItemNodeKeepsTheValue() throws Exception {
        ICatalog ctg = catalog("NodeKept", SetupFixture.hierarchy(ctx, "NodeKeptTree"));
        IItem item = item(ctg, "K-1", "Kettle", null);
        HashMap env = new HashMap();
        env.put("item", item);
        // The script sees the item under the name "item" and sets the title node to the node it
        // fetches by the same path.
        Script.getScript(ctx, new StringReader("setItemNode(getRootEntryNode(item), \"NodeKeptSpec/title\");"), false).run(ctx, env);
        // The title must still be "Kettle" after the script has run.
        assertEquals("Kettle", item.getAttributeValueUsingPath("NodeKeptSpec/title").getValueString());
    }

    /** The admin is offered as inheritance target a hierarchy of an access control group that none of his roles holds. */
    @Test
    public void adminSeesInheritanceTargetOfAnyGroup() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Heirs");
        // The hierarchy is moved into a new object group that no role holds, and inheritance is
        // switched on for it.
        ctr.setObjectGroupId(ctx.getSecurityContext().insertObjectGroup("HeirsGroup", "no role", ctx.getCompanyId()));
        ctr.setInheritanceOption(true);
        List errors = new ArrayList();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());
        // Targets are asked for a catalog on this hierarchy; the last row's second column must
        // name it with the "(Hierarchy)" suffix.
        String[][] targets = ctx.getInheritanceRulesMgr().getContainerTargets(catalog("HeirsCtg", ctr));
        assertEquals("Heirs (Hierarchy)", targets[targets.length - 1][1]);
    }

    /** A selection made with only the context is saved without calling itself. */
    @Test
    public void contextOnlySelectionIsSaved() throws Exception {
        // The test passes as long as toDB on a selection built from only the context returns
        // without throwing.
        new Selection(ctx).toDB();
    }

    /** A set of categories read in parts of two, one of them removed from the hierarchy, still holds the others. */
    @Test
    public void categorySetSkipsARemovedCategory() throws Exception {
        ICategoryTree ctr = SetupFixture.hierarchy(ctx, "Racks");
        ICategory root = ctr.getCategory(ctr.getRootCategoryId());
        int[] ids = new int[3];
        for (int i = 0; i < 3; i++) {
            ICategory rack = ctr.newCategory("Rack" + i, "Rack" + i);
            root.addChild(rack);
            // Ids are taken when the categories are created and are used again after the saves.
            ids[i] = rack.getId();
        }
        List errors = new ArrayList();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        ctr = ctx.getCatalogMgr().getCategoryTreeByName("Racks");
        // The middle category is deleted in a reloaded tree; the same error list covers both
        // saves.
        ctr.getCategory(ids[1]).delete();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());

        // The set is given all three ids, including the deleted one.
        CategorySet set = new CategorySet(ctx, ctx.getCatalogMgr().getCategoryTreeByName("Racks"), ids, true);
        // With a fetch size of 2 the first part is ids 0 and 1, one of them removed, and the
        // second part is id 2.
        set.setFetchSize(2);
        List<Integer> read = new ArrayList<Integer>();
        for (Iterator it = set.getIterator(); it.hasNext(); ) read.add(((ICategory) it.next()).getId());
        // Only the two remaining categories come back, in their original order.
        assertEquals(Arrays.asList(ids[0], ids[2]), read);
    }

    /** When saving a full batch of 100 merged items fails, each of its items is counted as an error and its input line logged. */
    @Test
    public void failedMergeBatchIsLogged() throws Exception {
        ICatalog ctg = catalog("Merged", SetupFixture.hierarchy(ctx, "MergedTree"));
        ScriptStats stats = new ScriptStats();
        StringWriter errLines = new StringWriter();
        // Each batch save throws, so every item in the batch ends up failing to save.
        ItemMergeSet set = new ItemMergeSet(ctx, ctg, null, DatabaseActionEnum.INSERT_ENUM.num, null, stats, new StringWriter(), errLines) {
            public void queueBatchToDb() throws AustinException {
                throw new AustinException("database unavailable");
            }
        };
        // Exactly 100 items are added, each with the input line "M-<i>,line".
        for (int i = 0; i < 100; i++) {
            IItem item = ctg.newItem(true, true);
            item.setAttributeValueUsingPath("MergedSpec/sku", "M-" + i, false);
            set.addItem((Item) item, "M-" + i + ",line");
        }
        // The counts are checked only after release, by which time the batch save has been tried
        // and has failed.
        set.release();
        assertEquals(100, stats.getErrorCnt());
        // Split on newlines, the error output must give one logged input line per item, 100 in
        // all.
        assertEquals(100, errLines.toString().split("\n").length);
    }

    /**
     * Maps the collection's spec node ids to their paths in the given spec and sorts them, so the
     * comparison does not depend on the order of the set.
     */
    private static String paths(ISpec spec, AttrGroup group) throws Exception {
        List<String> paths = new ArrayList<String>();
        for (Object id : AttrGroup.getSpecNodeIdSet(ctx, group.getId(), 999999999)) {
            paths.add(spec.getINode(((SpecNodeId) id).getNodeId()).getPath());
        }
        Collections.sort(paths);
        return paths.toString();
    }
}
