/*
 * Checks QueryExec's login, password and role queries against a TestDatabase seeded once with
 * company 5, three users and two roles. ann is active and mapped to role 22 only, and bob is
 * inactive. The third user's name holds a question mark. updPasswd changes bob's stored password,
 * so any later read of that password sees the new value.
 */
package common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import common.context.AustinContext;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

public class QueryExecTest
{
    private static AustinContext ctx;

    @BeforeClass
    public static void createRows() throws Exception
    {
        TestDatabase db = TestDatabase.install();
        Connection conn = db.open();
        Statement st = conn.createStatement();
        st.executeUpdate("insert into tsec_cmp_company values (5, 'Acme Parts', 'acme', 'N', 'acme_dir', 'http://localhost/')");
        st.executeUpdate("insert into tsec_scu_user (scu_user_id, scu_active, scu_username, scu_password, scu_first_name,"
            + " scu_last_name, scu_company_id, scu_log_flag, scu_ldap_flag, scu_user_email, scu_notify_email)"
            + " values (11, 'Y', 'ann', 'pw1', 'Ann', 'Lee', 5, 0, 'N', 'ann@localhost', 'Y')");
        st.executeUpdate("insert into tsec_scu_user (scu_user_id, scu_active, scu_username, scu_password, scu_company_id)"
            + " values (12, 'N', 'bob', 'pw2', 5)");
        st.executeUpdate("insert into tsec_scu_user (scu_user_id, scu_active, scu_username, scu_password, scu_company_id)"
            + " values (13, 'Y', 'who?', 'pw3', 5)");
        st.executeUpdate("insert into tsec_rol_role values (5, 21, 'Admin', 'all rights')");
        st.executeUpdate("insert into tsec_rol_role values (5, 22, 'Viewer', 'read only')");
        st.executeUpdate("insert into tsec_urm_user_role_map values (5, 11, 22, 'N')");
        st.close();
        conn.close();
        // The context is built only after the seed rows are inserted and the connection closed.
        ctx = new AustinContext();
    }

    @Test
    public void loginFindsOnlyActiveUsersOfTheCompany() throws Exception
    {
        String[][] ann = QueryExec.checkUserLogin(ctx, "Y", "ann", "acme");
        assertEquals(1, ann.length);
        assertArrayEquals(new String[] {"11", "Y", "ann", "pw1", "Ann", "Lee", "5", "Acme Parts", "acme", "acme_dir"},
            java.util.Arrays.copyOf(ann[0], 10));
        // bob is inactive and other is not ann's company code, so both lookups return no rows.
        assertEquals(0, QueryExec.checkUserLogin(ctx, "Y", "bob", "acme").length);
        assertEquals(0, QueryExec.checkUserLogin(ctx, "Y", "ann", "other").length);
    }

    @Test
    public void countOfALoginWhoseNameHoldsAQuestionMark() throws Exception
    {
        // A ? inside the bound name does not disturb the count query, which finds the one matching
        // user.
        String[][] count = (String[][]) QueryExec.checkUserLoginQ(ctx, "Y", "who?", "acme").getCountQuery().execute();
        assertEquals("1", count[0][0]);
    }

    @Test
    public void passwordChangesOnlyWhenTheOldOneMatches() throws Exception
    {
        // A wrong old password updates no row; the right one updates bob's row and leaves his name
        // unchanged.
        assertEquals(0, QueryExec.updPasswd(ctx, "new", "wrong", 12));
        assertEquals(1, QueryExec.updPasswd(ctx, "new", "pw2", 12));
        assertEquals("bob", QueryExec.getUserNameForId(ctx, 12)[0][0]);
    }

    @Test
    public void rolesOfAUserReadAsRoleRows() throws Exception
    {
        // Rows come back as GenSecRolRole objects built through the role table; ann maps only to
        // role 22.
        GenSecRolRole[] roles = (GenSecRolRole[]) QueryExec.rolesForUserCompanyQ(ctx, 11, 5)
            .execute(GenSecRolRoleTable.inst());
        assertEquals(1, roles.length);
        assertEquals(22, roles[0].getRoleId());
        assertEquals("Viewer", roles[0].getRoleName());
        GenSecRolRole[] none = (GenSecRolRole[]) QueryExec.rolesForUserCompanyQ(ctx, 12, 5)
            .execute(GenSecRolRoleTable.inst());
        // User 12 has no role mapping, so the result is an empty array.
        assertEquals(0, none.length);
    }
}
