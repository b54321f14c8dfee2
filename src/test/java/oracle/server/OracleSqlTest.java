package oracle.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import common.context.AustinContext;
import common.db.TestDatabase;
import common.util.SQLConstJava;
import common.util.SystemDB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The Oracle server's stand-in on H2 gives Oracle's results for the code's Oracle-only SQL and leaves other SQL as it is. */
public class OracleSqlTest {

    /**
     * Each row is its columns joined by single spaces, with SQL NULL shown as "null".
     */
    private static List<String> rows(Statement st, String sql) throws Exception {
        List<String> rows = new ArrayList<String>();
        ResultSet rs = st.executeQuery(sql);
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) row.append(i > 1 ? " " : "").append(rs.getString(i));
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void rewritesGiveOraclesResults() throws Exception {
        Connection conn = TestDatabase.install().open();
        Statement st = conn.createStatement();

        // (+): the attribute-collection node that has no hierarchy row keeps its row, with NULLs, sorted last
        st.executeUpdate("insert into tctg_agn_attr_group_node values (600, 1, 300, 401, 'L', 1, 999999999)");
        st.executeUpdate("insert into tctg_agn_attr_group_node values (600, 1, 300, 402, 'L', 1, 999999999)");
        st.executeUpdate("insert into tctg_noh_node_hierarchy values (1, 300, 400, 401, 2, 1, 999999999)");
        // Node 401 has a hierarchy row, giving 2; node 402 has none but still appears, with null
        // in that column.
        assertEquals(Arrays.asList("300 401 600 2", "300 402 600 null"),
                rows(st, SQLConstJava.ctgViewBuildHolderHashMapForWflStep(new ArrayList(Arrays.asList(600)))));

        // CONNECT BY: walks up from 105 and 104 through every version, levels counted from the start rows, and the
        // WHERE applied after the walk (the ended link 102 > 103 is walked but not returned)
        for (String link : new String[] { "100, 101, 1, 999999999", "101, 103, 1, 999999999", "103, 105, 1, 999999999",
                "101, 104, 1, 999999999", "102, 103, 1, 3" }) {
            st.executeUpdate("insert into tctg_chi_category_hierarchy values (1, 10, " + link + ")");
        }
        List<String> paths = rows(st, SQLConstJava.getCategoryPathsForCategories(Arrays.asList("105", "104"), 999999999));
        // Sorted so that the check does not depend on the order in which the walk returns rows.
        java.util.Collections.sort(paths);
        // Link 100 > 101 appears twice: at level 2 from 104 and at level 3 from 105, by way of
        // 103.
        assertEquals(Arrays.asList("100 101 2 10", "100 101 3 10", "101 103 2 10", "101 104 1 10", "103 105 1 10"), paths);

        // date - date: the days between them
        st.executeUpdate("insert into tutl_jhb_jvm_heartbeat values ('j', TIMESTAMP '2030-01-01 00:00:00')");
        // Noon on 2 January less midnight on 1 January is 1.5 days.
        assertEquals(Arrays.asList("1.5"), rows(st, "SELECT TO_DATE('02-JAN-2030 12:00:00', 'DD-MON-RRRR HH24:MI:SS',"
                + "'NLS_DATE_LANGUAGE = AMERICAN') - jhb_heartbeat FROM tutl_jhb_jvm_heartbeat"));

        // no Oracle-only syntax: the very same text goes on to H2
        String plain = "SELECT ctg_name FROM tctg_ctg_catalog WHERE ctg_id > ? ORDER BY UPPER(ctg_name)";
        // This uses assertSame, not assertEquals, because the unchanged text must be the very same
        // String object.
        assertSame(plain, OracleSql.toH2(plain, conn));

        // DDL commits, with the work before it: a rollback after it leaves both, the sequence made whole and usable
        conn.setAutoCommit(false);
        st.executeUpdate("insert into tutl_jhb_jvm_heartbeat values ('k', SYSDATE)");
        st.executeUpdate("CREATE SEQUENCE qzz_seq START WITH 1 INCREMENT BY 1 NOCACHE");
        conn.rollback();
        // NEXTVAL 1 shows the sequence exists; the count of 2 is the 'j' row plus the 'k' row that
        // the rollback left in place.
        assertEquals(Arrays.asList("1 2"), rows(st, "SELECT qzz_seq.NEXTVAL, COUNT(*) FROM tutl_jhb_jvm_heartbeat"));
    }

    @Test
    public void keyIndexesBearTheirConstraintsNames() throws Exception {
        TestDatabase.install();
        SystemDB db = new SystemDB(new AustinContext());
        // An empty list means every required index exists.
        assertEquals(new ArrayList(), db.getMissingIndexes());
        // extra: only the keys that the schema adds by ALTER TABLE, which RequiredSystemIndexes leaves out, as on Oracle
        List extra = db.getExtraIndexes();
        java.util.Collections.sort(extra);
        assertEquals(Arrays.asList("CAB_0_UK", "CAT_0_UK", "CHI_0_UK", "EHI_0_UK", "ENT_0_UK", "ETA_0_UK", "ICM_0_UK",
                "ITA_0_UK", "ITM_0_UK"), extra);
        // Element 0 of a statistics entry is the index name.
        assertEquals("SCU_0_PK", ((String[]) db.getIndexStatistics().get("SCU_0_PK"))[0]);
    }
}
