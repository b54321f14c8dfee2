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
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.content.interfaces.IMutableLookupTable;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.content.view.CatalogExplorerServer;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttributeSelection;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.common.EnvObjectContainer;
import com.ibm.ccd.envexpimp.common.EnvironmentExporter;

import common.austinBeans.CatalogVersionBean;
import common.context.AustinContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.CtgVersionEnum;
import common.enum_.gen.DiffTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.SpecMapType;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.setup.CatalogCreator;
import common.setup.SetupFixture;
import common.util.SynchProgress;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The catalog jobs on one database made by bin/setup_db.sh: browse, search, items, hierarchies, catalog
 * versions/rollback/delete, specs and spec maps, lookup tables, through the managers the pages use.
 */
public class CatalogJobsTest {

    private static AustinContext ctx;

    @BeforeClass
    public static void setUp() throws Exception {
        SetupFixture.create(new HashMap<String, String>());
        ctx = SetupFixture.login();
    }

    /** A primary spec whose first attribute is its primary key; every attribute is a string. */
    static ISpec spec(String name, String... attrs) throws Exception {
        return spec(name, SpecTypeEnum.PRIMARY_SPEC_ENUM, attrs);
    }

    static ISpec spec(String name, SpecTypeEnum type, String... attrs) throws Exception {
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
            node.addToAttributeValues(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, "0");
            node.addToAttributeValues(SchemaFacetEnum.MAXLENGTH_ENUM.db, "100");
            node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);
            node.setOrder(i + 1);
        }
        spec.toDB(0);
        return ctx.getCatalogMgr().getSpecByName(name, ctx.getCompanyId());
    }

    static ICategoryTree hierarchy(String name) throws Exception {
        ISpec spec = spec(name + "Spec", "code", "label");
        ICategoryTree ctr = ctx.getCatalogMgr().newCategoryTree(ctx, name, CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                spec, spec.getINode(name + "Spec/label"), spec.getPrimaryKeyNode(), false,
                ctx.getSecurityContext().getDefaultObjectGroup().getId());
        List errors = new ArrayList();
        ctr.toDB(0, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());
        return ctx.getCatalogMgr().getCategoryTreeByName(name);
    }

    static ICatalog catalog(String name, ICategoryTree ctr) throws Exception {
        ISpec spec = spec(name + "Spec", "sku", "title", "color");
        ICatalog ctg = ctx.getCatalogMgr().newCatalog();
        ctg.setName(name);
        ctg.setSpec(spec);
        ctg.setPrimaryCategoryTree(ctr);
        ctg.setObjectGroupId(ctx.getSecurityContext().getDefaultObjectGroupId());
        ctg.toDB(0);
        return ctx.getCatalogMgr().getCatalogByName(name);
    }

    static IItem item(ICatalog ctg, String sku, String title, ICategory cat) throws Exception {
        IItem item = ctg.newItem(true, true);
        String root = ctg.getSpec().getName() + "/";
        item.setAttributeValueUsingPath(root + "sku", sku, false);
        item.setAttributeValueUsingPath(root + "title", title, false);
        if (null != cat) item.addToCategoryMapAndCCMCategories(cat);
        List errors = new ArrayList();
        item.toDB(2, errors, SaveEventTypeEnum.DATA_ENTRY_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());
        return item;
    }

    /** A request that carries the given parameters, as the explorer's page posts them. */
    static HttpServletRequest request(String... params) {
        final HashMap<String, String> values = new HashMap<String, String>();
        for (int i = 0; i < params.length; i += 2) values.put(params[i], params[i + 1]);
        return (HttpServletRequest) Proxy.newProxyInstance(CatalogJobsTest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getParameter") ? values.get(args[0]) : null);
    }

    /** The catalog explorer server of the explorer's page, for the given request. */
    static class Explorer extends CatalogExplorerServer {
        Explorer(String... params) {
            super(CatalogJobsTest.ctx, request(params));
        }

        String browse() throws Exception {
            StringWriter out = new StringWriter();
            browseCategory(out);
            return out.toString();
        }

        String move() {
            return moveCategory();
        }
    }

    /** Job 3: the catalog explorer lists the items filed under a category, sorted by the catalog's display attribute. */
    @Test
    public void browseCatalogByHierarchy() throws Exception {
        ICategoryTree ctr = hierarchy("BrowseTree");
        ICatalog ctg = catalog("Browse", ctr);
        ctg.setDisplayAttribute(ctg.getSpec().getINode("BrowseSpec/title"));
        ctg.toDB(2);
        ICategory root = ctr.getRootCategory();
        int nail = item(ctg, "B-1", "Nail", root).getId();
        int hammer = item(ctg, "B-2", "Hammer", root).getId();
        int awl = item(ctg, "B-3", "awl", root).getId();
        item(ctg, "B-4", "Saw", null);
        String js = new Explorer("ctgId", "" + ctg.getId(), "ctrId", "" + ctr.getId(), "catId", "" + root.getId(),
                "verId", "999999999", "nid", "1").browse();
        List<String> listed = new ArrayList<String>();
        for (Matcher m = Pattern.compile("newItem\\((\\d+),").matcher(js); m.find();) listed.add(m.group(1));
        assertEquals(Arrays.asList("" + awl, "" + hammer, "" + nail), listed);
    }

    /** Job 4: items are found by an attribute value. */
    @Test
    public void searchItems() throws Exception {
        ICategoryTree ctr = hierarchy("SearchTree");
        ICatalog ctg = catalog("Search", ctr);
        item(ctg, "S-1", "Saw", null);
        item(ctg, "T-2", "Tape", null);
        IItemSet found = ctg.getItemSetByAttributeValue("SearchSpec/title", "Tape", false);
        assertTrue(found.containsByPrimaryKey("T-2"));
        assertFalse(found.containsByPrimaryKey("S-1"));
    }

    /** Job 5: an item is created, then edited and saved again; the catalog reads back the edit. */
    @Test
    public void createAndEditItem() throws Exception {
        ICategoryTree ctr = hierarchy("Aisles");
        ICatalog ctg = catalog("Goods", ctr);
        IItem item = item(ctg, "A-1", "Red paint", null);
        int id = ctg.getItemIdByPrimaryKey("A-1");
        assertEquals(item.getId(), id);

        IItem edit = ctg.getItemById(id);
        edit.setAttributeValueUsingPath("GoodsSpec/title", "Blue paint", false);
        List errors = new ArrayList();
        edit.toDB(2, errors, SaveEventTypeEnum.DATA_ENTRY_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());
        ICatalog again = ctx.getCatalogMgr().getCatalogById(ctg.getId());
        assertEquals("Blue paint", again.getItemById(id).getAttributeValueUsingPath("GoodsSpec/title").getValueString());
    }

    /**
     * Job 6: a hierarchy is created with its root category, read back by its id also where category and
     * hierarchy ids differ; categories are added under a parent, and the catalog
     * explorer moves one to another parent but refuses to move a category under its own descendant.
     */
    @Test
    public void createHierarchyAndCategories() throws Exception {
        hierarchy("Bins").newCategory("spare", "spare");
        ICategoryTree ctr = hierarchy("Shelves");
        assertEquals("Shelves", ctr.getRootCategory().getPrimaryKey(false));
        assertTrue(ctr.getRootCategory().getId() != ctr.getId());
        assertFalse(ctr.getRootCategory().hasChildren());

        ICategory root = ctr.getCategory(ctr.getRootCategoryId());
        ICategory tools = ctr.newCategory("Tools", "Tools");
        ICategory paint = ctr.newCategory("Paint", "Paint");
        ICategory brushes = ctr.newCategory("Brushes", "Brushes");
        root.addChild(tools);
        root.addChild(paint);
        tools.addChild(brushes);
        List errors = new ArrayList();
        ctr.toDB(2, errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        assertTrue(errors.toString(), errors.isEmpty());

        String moved = new Explorer("ctgExplorerId", "e", "ctrId", "" + ctr.getId(), "catToMoveId", "" + brushes.getId(),
                "catOldParentId", "" + tools.getId(), "catNewParentId", "" + paint.getId()).move();
        assertTrue(moved, moved.endsWith(", \"\");"));
        ICategoryTree read = ctx.getCatalogMgr().getCategoryTreeByName("Shelves");
        assertEquals("[" + brushes.getId() + "]", read.getCategory(paint.getId()).getChildrenIds().toString());
        assertFalse(read.getCategory(tools.getId()).hasChildren());

        String refused = new Explorer("ctgExplorerId", "e", "ctrId", "" + ctr.getId(), "catToMoveId", "" + paint.getId(),
                "catOldParentId", "" + root.getId(), "catNewParentId", "" + brushes.getId()).move();
        assertFalse(refused, refused.endsWith(", \"\");"));
    }

    /** Job 6 from the command line: CatalogCreator files a new catalog under a hierarchy; an unknown spec stops it. */
    @Test
    public void catalogCreatorFilesACatalogUnderAHierarchy() throws Exception {
        hierarchy("Depots");
        spec("DepotGoodsSpec", "sku", "title");
        CatalogCreator.createCatalog(ctx, "DepotGoods", "CATALOG", "DepotGoodsSpec", null, "Depots", null, null, null, null, null);
        assertEquals("Depots", ctx.getCatalogMgr().getCatalogByName("DepotGoods").getPrimaryCategoryTree().getName());
        try {
            CatalogCreator.createCatalog(ctx, "NoSpecGoods", "CATALOG", "NoSuchSpec", null, "Depots", null, null, null, null, null);
            fail("unknown spec accepted");
        } catch (AustinException expected) {
        }
        assertNull(ctx.getCatalogMgr().getCatalogByName("NoSpecGoods"));
    }

    /** Job 29: a catalog is exported with the environment export into an archive in the doc store. */
    @Test
    public void exportEnvironmentArchivesACatalog() throws Exception {
        catalog("Exported", hierarchy("ExportTree"));
        EnvObjectContainer objects = new EnvObjectContainer();
        objects.setType(ExportTypeEnum.CATALOG_ENUM.db);
        objects.add("Exported");
        new EnvironmentExporter().startExport(ctx, objects, "archives/ctg.zip", new SynchProgress(ctx));
        File zip = File.createTempFile("ctg", ".zip");
        zip.deleteOnExit();
        ctx.getDocStoreMgr().download(ctx.getDocStoreMgr().get("archives/ctg.zip"), zip.getPath());
        try (ZipFile z = new ZipFile(zip)) {
            assertNotNull(z.getEntry("/archives/CATALOG/CATALOG.xml"));
        }
    }

    /** Job 7: a catalog gets a version, changes after it are listed as differences, rolled back, and deleted. */
    @Test
    public void manageCatalogVersionsRollbackAndDelete() throws Exception {
        ICategoryTree ctr = hierarchy("VerTree");
        ICatalog ctg = catalog("Versioned", ctr);
        IItem first = item(ctg, "V-1", "One", null);
        int version = ctx.getCatalogMgr().insertNewVersion(ctg, CtgVersionEnum.MANUAL_MODIFICATIONS_ENUM.db, "before").getId();
        item(ctg, "V-2", "Two", null);

        CatalogDifferences diff = new CatalogDifferences(ctg, new CatalogVersionBean(version, "before", ctx),
                new CatalogVersionBean(999999999, "current", ctx));
        assertEquals(1, diff.getItemsCount(ctx, DiffTypeEnum.ADDED_ENUM));

        HashMap params = new HashMap();
        params.put("catalog_id", "" + ctg.getId());
        params.put("version_id", "" + version);
        Rollback rollback = new Rollback();
        assertTrue(rollback.execute(ctx, params));
        ICatalog back = ctx.getCatalogMgr().getCatalogById(ctg.getId());
        assertTrue(rollback.getReturnValue(), back.getItemIdByPrimaryKey("V-2") <= 0);
        assertEquals(first.getId(), back.getItemIdByPrimaryKey("V-1"));

        assertTrue(back.deleteCatalog());
        assertNull(ctx.getCatalogMgr().getCatalogByName("Versioned"));
    }

    /** Job 8: a spec is edited (new attribute) and a file spec is mapped onto it. */
    @Test
    public void editSpecAndSpecMap() throws Exception {
        ISpec src = spec("Supplier", SpecTypeEnum.FILE_SPEC_ENUM, "code", "desc");
        spec("Product", "code", "desc");
        IMutableSpec product = ctx.getCatalogMgr().getMutableSpecByName("Product", ctx.getCompanyId());
        IMutableNode weight = product.newNode("weight");
        weight.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
        weight.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);
        product.toDB(2);
        ISpec read = ctx.getCatalogMgr().getSpecByName("Product", ctx.getCompanyId());
        assertNotNull(read.getINode("Product/weight"));

        ISpecMap map = ctx.getCatalogMgr().newSpecMap(SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db, src, read);
        map.setName("SupplierToProduct");
        map.addMapping("" + src.getId(), "Supplier/code", "" + read.getId(), "Product/code");
        map.setMap(null);
        map.toDB(0);
        assertEquals(1, ctx.getCatalogMgr().getSpecMapByName("SupplierToProduct").getMap().size());
    }

    /** Job 8: an attribute collection is edited: the attributes a search picks join it with the group above them, then one leaves it. */
    @Test
    public void editAttributeCollection() throws Exception {
        ISpec box = spec("Box", "code", "Box/dims/width", "Box/dims/height");
        AttrGroup sizes = new AttrGroup(ctx.getCompanyId(), "Sizes", AttributeGroupTypeEnum.GENERAL_ENUM, "");
        sizes.save(ctx);
        AttrGroup.add(ctx, sizes.getId(), new AttributeSelection(ctx, "Box", "*H*"));
        assertEquals("[Box, Box/dims, Box/dims/height, Box/dims/width]", paths(box, sizes));
        AttrGroup.remove(ctx, sizes.getId(), new AttributeSelection(ctx, "Box", "*width*"));
        assertEquals("[Box, Box/dims, Box/dims/height]", paths(box, sizes));
    }

    private static String paths(ISpec spec, AttrGroup group) throws Exception {
        List<String> paths = new ArrayList<String>();
        for (Object id : AttrGroup.getSpecNodeIdSet(ctx, group.getId(), 999999999)) {
            paths.add(spec.getINode(((SpecNodeId) id).getNodeId()).getPath());
        }
        Collections.sort(paths);
        return paths.toString();
    }

    /** Job 9: a lookup table is created, filled and read back by key. */
    @Test
    public void lookupTable() throws Exception {
        ISpec spec = spec("Units", "key", "label");
        IMutableLookupTable lkp = ctx.getLkpMgr().newLookupTable("Units", spec, CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db);
        assertTrue(lkp.addRow("kg", new String[] { "Kilogram" }, false).isEmpty());
        ILookupTable read = ctx.getLkpMgr().getByName("Units");
        assertEquals("Kilogram", read.lookup("kg")[0]);
    }
}
