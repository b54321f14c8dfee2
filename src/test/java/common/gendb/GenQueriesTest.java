/*
 * Checks generated table-access methods against rows inserted directly with SQL. The checks cover
 * category hierarchy reads filtered by version, an item looked up by catalog and item id, a role
 * map read and delete, a user setting keyed by user, and the order of completed schedule runs.
 * createRows installs a new database, inserts every row under company 5 and then builds one
 * context that all tests share. Where the argument order matters, the comment in each test names
 * the caller whose order it follows.
 */
package common.gendb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ibm.ccd.element.common.DbEntry;
import common.context.AustinContext;
import common.db.TestDatabase;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenQueriesTest
{
    private static AustinContext ctx;

    @BeforeClass
    public static void createRows() throws Exception
    {
        Connection conn = TestDatabase.install().open();
        Statement st = conn.createStatement();
        // category tree 7: 101 is a child of 100 from version 1 on; 102 was a child in versions 1 to 2 only
        st.executeUpdate("insert into tctg_chi_category_hierarchy values (5, 7, 100, 101, 1, 999999999)");
        st.executeUpdate("insert into tctg_chi_category_hierarchy values (5, 7, 100, 102, 1, 2)");
        // Item 300 in catalog 40, valid from version 1 to 999999999.
        st.executeUpdate("insert into tctg_itm_item values (5, 300, 40, 'sku-1', 1, 999999999, null, null)");
        // User 11 holds roles 21 and 22. With two rows, a test can show that deleting one of them
        // leaves the other in place.
        st.executeUpdate("insert into tsec_urm_user_role_map values (5, 11, 21, 'N')");
        st.executeUpdate("insert into tsec_urm_user_role_map values (5, 11, 22, 'N')");
        // Two users share the setting name and instance but have different values, so a lookup
        // that ignored the user would return the wrong row.
        st.executeUpdate("insert into tsec_ust_user_setting values (5, 11, 'Y', 'LOCALE', 'default', 'fr_FR')");
        st.executeUpdate("insert into tsec_ust_user_setting values (5, 12, 'Y', 'LOCALE', 'default', 'de_DE')");
        // Schedule 9 has runs 1 and 2. They are inserted in ascending order, so a descending
        // result must come from the query itself.
        st.executeUpdate("insert into tsch_scc_completedschedules (scc_schedule_id, scc_schedule_index, scc_status)"
            + " values (9, 1, 'C')");
        st.executeUpdate("insert into tsch_scc_completedschedules (scc_schedule_id, scc_schedule_index, scc_status)"
            + " values (9, 2, 'F')");
        st.close();
        conn.close();
        // The context is built after install, which has already set DBManagerInstance.instance to
        // this database.
        ctx = new AustinContext();
    }

    @Test
    public void categoryHierarchyIsReadAtTheTreeVersion() throws Exception
    {
        // argument order as in Category.java and CategoryCache.java: company, tree, category, version, version
        GenCtgChiCategoryHierarchy[] children = GenCtgChiCategoryHierarchyTable.getByParentId(ctx, 5, 7, 100, 3, 3);
        // At version 3 only child 101 is in range (1 to 999999999); child 102's range ends at 2.
        assertEquals(1, children.length);
        assertEquals(101, children[0].getChildId());
        // At version 2 both ranges include the version, so both children are returned.
        assertEquals(2, GenCtgChiCategoryHierarchyTable.getByParentId(ctx, 5, 7, 100, 2, 2).length);
        assertEquals(100, GenCtgChiCategoryHierarchyTable.getByChildId(ctx, 5, 7, 101, 3, 3)[0].getParentId());
        // Only the row for 101 in tree 7 is live at version 3.
        assertEquals(1, GenCtgChiCategoryHierarchyTable.getByCtrId(ctx, 5, 7, 3, 3).length);
    }

    @Test
    public void itemIsFoundByCatalogThenItemId() throws Exception
    {
        // Item.getByIdVersion passes the catalog id before the item id
        DbEntry item = GenCtgItmItemTable.getByIdCtgVersion(ctx, 5, 40, 300, 999999999, 999999999);
        assertNotNull(item);
        assertEquals(300, item.getId());
        // Catalog 41 holds no item 300, so the lookup returns null.
        assertNull(GenCtgItmItemTable.getByIdCtgVersion(ctx, 5, 41, 300, 999999999, 999999999));
    }

    @Test
    public void roleMapAndSettingsAreKeyedByTheUser() throws Exception
    {
        // ObjectTypeAccessHandler passes user, company, role
        assertNotNull(GenSecUrmUserRoleMapTable.getByCompanyRoleUser(ctx, 11, 5, 22));
        // The delete returns the number of rows removed, which is one: the row for role 22.
        assertEquals(1, GenSecUrmUserRoleMapTable.delByCompanyRoleUser(ctx, 11, 5, 22));
        assertNull(GenSecUrmUserRoleMapTable.getByCompanyRoleUser(ctx, 11, 5, 22));
        // The row for role 21 survives, which shows that the delete also matched on the role.
        assertNotNull(GenSecUrmUserRoleMapTable.getByCompanyRoleUser(ctx, 11, 5, 21));
        // UserSettingMgr passes the user id first
        assertEquals("de_DE", GenSecUstUserSettingTable.getByUserSettingInstance(ctx, 12, "LOCALE", "default").getValue());
    }

    @Test
    public void completedSchedulesComeLatestFirst() throws Exception
    {
        GenSchSccCompletedschedules[] runs = GenSchSccCompletedschedulesTable.getByScheduleIdOrdered(ctx, 9);
        assertEquals(2, runs.length);
        // The first run returned has index 2, so runs come in descending index order.
        assertEquals(2, runs[0].getScheduleIndex());
    }
}
