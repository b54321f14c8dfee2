package com.ibm.ccd.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.content.interfaces.IMutableLookupTable;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecMapType;
import common.enum_.gen.SpecTypeEnum;
import common.setup.SetupFixture;
import common.setup.WebAppFixture;
import common.web.webobjects.controls.RadioGroupCtrl;

import java.util.Arrays;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTextArea;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages of the data model as a user clicks them: a spec edited in its tree, a spec map
 * saved, a lookup table edited row by row and in bulk, shown and looked up, an attribute collection deleted.
 */
public class DataModelPagesTest {

    private static AustinContext ctx;
    private static WebClient web;

    @BeforeClass
    public static void start() throws Exception {
        WebAppFixture.start();
        ctx = SetupFixture.login();
        web = WebAppFixture.signIn("Admin", "admin");
    }

    @AfterClass
    public static void stop() throws Exception {
        web.close();
        WebAppFixture.stop();
    }

    static HtmlPage open(String path) throws Exception {
        return web.getPage(WebAppFixture.url(path));
    }
        /** The lookup-table console, opened from the menu. */
    static HtmlPage lookupConsole() throws Exception {
        HtmlPage setup = open("/jspTools/my_home.jsp").getAnchorByText("Data model").click();
        return setup.getAnchorByText("Lkp main").click();
    }

    static int lookupTable(String name, String... rows) throws Exception {
        ISpec spec = SetupFixture.spec(ctx, name + "Spec", SpecTypeEnum.PRIMARY_SPEC_ENUM, "key", "label");
        IMutableLookupTable lkp = ctx.getLkpMgr().newLookupTable(name, spec, CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db);
        for (String row : rows) lkp.addRow(row.split(":")[0], new String[] { row.split(":")[1] }, false);
        return ctx.getLkpMgr().getByName(name).getId();
    }

    /** The get/set choice of a rule editor posted as "set" is the one kept. */
    @Test
    public void getSetRadioKeepsPostedChoice() {
        RadioGroupCtrl radio = new RadioGroupCtrl(ctx, "get_set_radio0", new String[] { "Get", "Set" }, new String[] { "get", "set" }, true);
        radio.init(new String[] { "set" });
        assertTrue(radio.getHidden(), radio.getHidden().contains("value=\"set\""));
    }

    /** A spec opened from its link in a console, switched to edit, given a new attribute and saved. */
    @Test
    public void editSpecInTree() throws Exception {
        lookupTable("Sizes");
        ISpec spec = ctx.getCatalogMgr().getSpecByName("SizesSpec", ctx.getCompanyId());
        HtmlPage page = WebAppFixture.click(lookupConsole(), "viewspec_webaction(document.viewspec_webaction_form," + spec.getId() + ",");
        assertTrue(page.asNormalizedText(), page.asNormalizedText().contains("label"));
        page = WebAppFixture.click(page, "toggleEditView");
        page = WebAppFixture.click(page, "perform_node_action(\"add_node\", \"SizesSpec\")");
        page.getElementByName("node_attr_value").setAttribute("value", "code");
        page = WebAppFixture.click(page, "add_new_node");
        page = WebAppFixture.click(page, "save_spec()");
        assertNotNull(ctx.getCatalogMgr().getSpecByName("SizesSpec", ctx.getCompanyId()).getINode("SizesSpec/code"));
        // the save closes the spec's earlier node rows: the root, key, label and code stay open
        String[][] open = ctx.getDBContext().executeQuery("SELECT nod_id FROM tctg_nod_node WHERE nod_spec_id = "
                + spec.getId() + " AND nod_next_version_id = 999999999");
        assertEquals(4, open.length);

        // a second attribute of the same name is refused and nothing more is saved
        page = WebAppFixture.click(page, "perform_node_action(\"add_node\", \"SizesSpec\")");
        page.getElementByName("node_attr_value").setAttribute("value", "code");
        page = WebAppFixture.click(page, "add_new_node");
        page = WebAppFixture.click(page, "save_spec()");
        assertEquals(3, ctx.getCatalogMgr().getSpecByName("SizesSpec", ctx.getCompanyId()).getRootNode().getChildren().length);
    }

    /** The source attribute of a destination attribute is chosen in the spec map and saved. */
    @Test
    public void saveSpecMap() throws Exception {
        ISpec src = SetupFixture.spec(ctx, "Supplier", SpecTypeEnum.FILE_SPEC_ENUM, "code", "desc");
        ISpec dst = SetupFixture.spec(ctx, "Part", SpecTypeEnum.PRIMARY_SPEC_ENUM, "sku", "title");
        ISpecMap map = ctx.getCatalogMgr().newSpecMap(SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db, src, dst);
        map.setName("SupplierToPart");
        map.addMapping("" + src.getId(), "Supplier/code", "" + dst.getId(), "Part/sku");
        map.setMap(null);
        map.toDB(0);
        int mapId = ((com.ibm.ccd.content.common.SpecMap) ctx.getCatalogMgr().getSpecMapByName("SupplierToPart")).getId();

        HtmlPage page = open("/selectBeans/spec_map.jsp?doit=edit_map&spec_map_id=" + mapId);
        HtmlForm form = page.getFormByName("spec_map_form");
        HtmlSelect title = form.getSelectByName("ita_" + dst.getINode("Part/title").getId());
        title.setSelectedAttribute("-1|" + src.getId() + "|" + src.getINode("Supplier/desc").getId(), true);
        form.getInputByValue(ctx.getMessage(common.locale.ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString()).click();
        assertEquals(2, ctx.getCatalogMgr().getSpecMapByName("SupplierToPart").getMap().size());
    }

    /** A lookup table chosen in its console, a row changed and rows added, the table shown and looked
     * up by key in its pop-up; a key left empty or taken twice is refused. */
    @Test
    public void lookupTable() throws Exception {
        int id = lookupTable("Units", "kg:Kilogram", "m:Metre");
        HtmlPage list = rows(id);
        int kg = ctx.getCatalogMgr().getCatalogById(id).getItemIdByPrimaryKey("kg");
        HtmlPage item = WebAppFixture.click(list, "modifyitem_webaction(document.modifyitem_webaction_form," + id + "," + kg + ",");
        HtmlTextArea key = (HtmlTextArea) item.getFirstByXPath("//textarea[starts-with(@name, 'ita_')]");
        key.setText("m");
        item = item.getFormByName("add_mod_item_form").getInputByName("submit_item_changes").click();
        assertEquals(kg, ctx.getCatalogMgr().getCatalogById(id).getItemIdByPrimaryKey("kg"));
        key = (HtmlTextArea) item.getFirstByXPath("//textarea[starts-with(@name, 'ita_')]");
        key.setText("");
        item = item.getFormByName("add_mod_item_form").getInputByName("submit_item_changes").click();
        key = (HtmlTextArea) item.getFirstByXPath("//textarea[starts-with(@name, 'ita_')]");
        key.setText("kgm");
        item.getFormByName("add_mod_item_form").getInputByName("submit_item_changes").click();
        assertEquals(kg, ctx.getCatalogMgr().getCatalogById(id).getItemIdByPrimaryKey("kgm"));
        assertEquals(2, ctx.getLkpMgr().getById(id).getKeys().length);

        list = rows(id);
        list.getElementByName("add_option").setAttribute("value", "2");
        HtmlPage bulk = WebAppFixture.click(list, "submit_bulk_add()");
        ((HtmlTextArea) bulk.getFirstByXPath("//textarea[starts-with(@name, 'ita1_')]")).setText("g");
        ((HtmlTextArea) bulk.getFirstByXPath("//textarea[starts-with(@name, 'ita2_')]")).setText("t");
        for (int row = 1; row <= 2; row++) {
            ((HtmlCheckBoxInput) bulk.getFirstByXPath("//input[@name='itm_chkbox' and @value='" + row + "']")).setChecked(true);
        }
        WebAppFixture.click(bulk, "check_bulk_add_form()");
        assertEquals(Arrays.asList("g", "kgm", "m", "t"), Arrays.asList(ctx.getLkpMgr().getById(id).getKeys()));

        HtmlPage page = open("/web/lkp_detail.jsp?doit=view&lkp_table_name=Units");
        assertTrue(page.asNormalizedText().contains("Metre"));
        page = open("/ccd_content/lkp_table_popup.jsp?key=m&lkp_table_id=" + id);
        assertTrue(page.asNormalizedText().contains("Metre"));
    }

    /** A lookup table whose value column is of category type shows its values when viewed. */
    @Test
    public void categoryColumnViews() throws Exception {
        IMutableSpec spec = ctx.getCatalogMgr().getMutableSpecById(
                SetupFixture.spec(ctx, "BaysSpec", SpecTypeEnum.PRIMARY_SPEC_ENUM, "key", "label").getId());
        ((IMutableNode) spec.getINode("BaysSpec/label")).addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.CATEGORY_ENUM.db);
        spec.toDB(2);
        ctx.getLkpMgr().newLookupTable("Bays", ctx.getCatalogMgr().getSpecByName("BaysSpec", ctx.getCompanyId()),
                CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db).addRow("b1", new String[] { "Bays/Front" }, false);
        String shown = open("/web/lkp_detail.jsp?doit=view&lkp_table_name=Bays").asNormalizedText();
        assertTrue(shown, shown.contains("Bays/Front"));
    }

    /** The rows of a lookup table, chosen in its console. */
    private static HtmlPage rows(int id) throws Exception {
        HtmlPage page = lookupConsole();
        ((DomElement) page.getFirstByXPath("//input[@name='radio_lkp_id' and @value='" + id + "']")).click();
        return WebAppFixture.click(page, "editlookuptable_webaction");
    }

    /** An attribute collection deleted in its console, opened from the menu; a generated one cannot be. */
    @Test
    public void deleteAttributeCollection() throws Exception {
        SetupFixture.spec(ctx, "Shelf", SpecTypeEnum.PRIMARY_SPEC_ENUM, "code");
        new AttrGroup(ctx.getCompanyId(), "Spare", AttributeGroupTypeEnum.GENERAL_ENUM, "Spare").save(ctx);
        int spare = AttrGroup.getByName(ctx, "Spare").getId();
        HtmlPage page = open("/jspTools/my_home.jsp").getAnchorByText("Data model").click();
        assertNotNull(page.getFirstByXPath("//input[@name='del_grp_ids' and @disabled]"));
        HtmlCheckBoxInput box = page.getFirstByXPath("//input[@name='del_grp_ids' and @value='" + spare + "']");
        box.setChecked(true);
        page = WebAppFixture.click(page, "f.doit.value = 'del'");
        assertNull(AttrGroup.getByName(ctx, "Spare"));
        assertFalse(page.asNormalizedText().contains("Spare"));
        // deleted with none checked: the console is shown again
        page = WebAppFixture.click(page, "f.doit.value = 'del'");
        assertNotNull(page.getFirstByXPath("//input[@name='del_grp_ids' and @disabled]"));
    }
}
