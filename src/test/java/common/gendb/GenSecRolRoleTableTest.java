/*
 * Exercises role table access: an insert, reads by company, name and id, an update, a delete, and
 * how insert and insertAll fill the role id column. One database is installed for the class. The
 * two tests use companies 3 and 4, so that the rows of one test do not appear in the other's
 * per-company reads.
 */
package common.gendb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import common.context.AustinContext;
import common.db.TestDatabase;

import org.junit.BeforeClass;
import org.junit.Test;

public class GenSecRolRoleTableTest
{
    private static AustinContext ctx;

    @BeforeClass
    public static void createDatabase() throws Exception
    {
        TestDatabase.install();
        ctx = new AustinContext();
    }

    @Test
    public void roleRowInsertedReadUpdatedAndDeleted() throws Exception
    {
        // The -1 id is not stored. The row receives an id of its own, which the test reads back
        // instead of assuming it.
        GenSecRolRoleTable.insert(ctx, new GenSecRolRole(3, -1, "Buyer", "buys things"));
        GenSecRolRole[] rows = GenSecRolRoleTable.getByCompany(ctx, 3);
        assertEquals(1, rows.length);
        assertEquals("Buyer", rows[0].getRoleName());
        assertEquals("buys things", rows[0].getRoleDesc());
        int id = rows[0].getRoleId();
        assertEquals(id, GenSecRolRoleTable.getByRoleName(ctx, "Buyer", 3).getRoleId());

        rows[0].setRoleDesc("buys more things");
        GenSecRolRoleTable.updateRole(ctx, rows[0]);
        assertEquals("buys more things", GenSecRolRoleTable.getById(ctx, id).getRoleDesc());

        // delById returns the number of rows removed.
        assertEquals(1, GenSecRolRoleTable.delById(ctx, id));
        assertNull(GenSecRolRoleTable.getById(ctx, id));
    }

    @Test
    public void sequenceColumnTakesTheNextValueWhileTheOtherValuesKeepTheirColumns() throws Exception
    {
        // After getSequence returns next, the following draw is next + 1. For example, if next is
        // 5, "Drawn" gets 6 and "Fixed" keeps 15.
        int next = GenSecRolRoleTable.getSequence(ctx);
        // insertAll stores the given id as it is. next + 10 keeps that id clear of the value the
        // following insert draws.
        GenSecRolRoleTable.insertAll(ctx, new GenSecRolRole(4, next + 10, "Fixed", "given id"));
        GenSecRolRoleTable.insert(ctx, new GenSecRolRole(4, -1, "Drawn", "sequence id"));
        GenSecRolRole fixed = GenSecRolRoleTable.getByRoleName(ctx, "Fixed", 4);
        GenSecRolRole drawn = GenSecRolRoleTable.getByRoleName(ctx, "Drawn", 4);
        assertEquals(next + 10, fixed.getRoleId());
        assertEquals(next + 1, drawn.getRoleId());
        // Filling the id from the sequence leaves the company and description in their own
        // columns.
        assertEquals(4, drawn.getCompanyId());
        assertEquals("sequence id", drawn.getRoleDesc());
    }
}
