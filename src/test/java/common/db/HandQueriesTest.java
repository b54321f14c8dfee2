/*
 * Runs hand-written QueryXML and QueryExec queries, along with LockMgr, EntryDataSet and
 * ScheduleStatus, against a TestDatabase seeded once in createRows. Company 5 gets an item with
 * its lock row and attribute, two completions of schedule 61 and a workflow lock. Company 7 gets a
 * user, roles, schedules, workflow events and hierarchy rows. All tests share this data, and the
 * lock and rollback tests change rows the others could read.
 */
package common.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.concurrency.common.LockMgr;
import com.ibm.ccd.concurrency.common.ResourceRegistrar;
import com.ibm.ccd.element.common.EntryDataSet;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.scheduler.common.ScheduleStatus;
import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.gendb.GenSchSchSchedule;
import common.gendb.GenSchSchScheduleTable;
import common.gendb.GenWflWfeWorkflowEvent;
import common.gendb.GenWflWfeWorkflowEventTable;
import common.util.FuzaoThread;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class HandQueriesTest
{
    /**
     * Shared with lockRow, which opens its own connections to check lock rows directly.
     */
    private static TestDatabase db;
    private static AustinContext ctx;

    @BeforeClass
    public static void createRows() throws Exception
    {
        db = TestDatabase.install();
        ctx = new AustinContext();
        // Schedule 61 and its completions are stored under this company id rather than a literal
        // one.
        int cmp = ctx.getCompanyId();
        Connection conn = db.open();
        Statement st = conn.createStatement();
        // Item row for item 31 with key P-1; the by-key lock test finds it with 40 but not with
        // 41.
        st.executeUpdate("insert into tctg_itm_item values (5, 31, 40, 'P-1', 1, 999999999, null, null)");
        // An unheld master lock on item 31: its thread and JVM columns hold -1 until the by-key
        // acquire fills them.
        st.executeUpdate("insert into tutl_lck_lock values (31, '" + LockObjectEnum.ITEM_ENUM.db + "', 'M', 0, '-1', '-1')");
        st.executeUpdate("insert into tctg_ita_item_attributes (ita_company_id, ita_catalog_id, ita_item_id, ita_node_id,"
            + " ita_value_string, ita_version_id, ita_next_version_id, ita_order) values (5, 40, 31, 77, 'red', 1, 999999999, 0)");
        st.executeUpdate("insert into tsch_sch_schedule (sch_schedule_id, sch_job_id, sch_company_id) values (61, 60, " + cmp + ")");
        // Two completions of schedule 61 with statuses C and E; the second, a day later, is the
        // latest run.
        st.executeUpdate("insert into tsch_scc_completedschedules values (61, 1, 'first', 'C', "
            + "TIMESTAMP '2026-01-01 10:00:00', TIMESTAMP '2026-01-01 10:05:00', " + cmp + ", 11)");
        st.executeUpdate("insert into tsch_scc_completedschedules values (61, 2, 'second', 'E', "
            + "TIMESTAMP '2026-01-02 10:00:00', TIMESTAMP '2026-01-02 10:05:00', " + cmp + ", 11)");
        // Lock 70 is held by user 11; the collaboration-area entry below points at it through
        // cae_lock_id.
        st.executeUpdate("insert into twfl_cel_coll_entry_lock (cel_cmp_id, cel_id, cel_user_id) values (5, 70, 11)");
        st.executeUpdate("insert into twfl_cae_coll_area_entry (cae_cmp_id, cae_ca_id, cae_entry_id, cae_step_path_id,"
            + " cae_lock_id) values (5, 3, 500, 8, 70)");
        // The step job of area 3 points at schedule 61, so that schedule's two completions are the
        // area's completed step jobs.
        st.executeUpdate("insert into twfl_csj_coll_area_step_job (csj_cmp_id, csj_ca_id, csj_schedule_id) values (5, 3, 61)");
        // Company 7 data. User 31 has roles 41 and 42, both granted on group 51, while group 52
        // grants only role 43. Schedule 64 is past due with E, 62 carries D and 63 is due a day
        // ahead. Events 82 and 83 are NEW and 81 is DONE. Hierarchy 91 has children 101 open, 102
        // closed at version 3 and 103 opened at version 4.
        String[] rows = {
            "insert into tsec_cmp_company values (7, 'Beta Goods', 'beta', 'N', 'beta_dir', 'http://localhost/')",
            "insert into tsec_scu_user (scu_user_id, scu_active, scu_username, scu_password, scu_first_name,"
                + " scu_last_name, scu_company_id, scu_log_flag, scu_ldap_flag, scu_user_email, scu_notify_email)"
                + " values (31, 'Y', 'cy', 'pw', 'Cy', 'Ng', 7, 0, 'N', 'cy@localhost', 'Y')",
            "insert into tsec_urm_user_role_map values (7, 31, 41, 'N')",
            "insert into tsec_urm_user_role_map values (7, 31, 42, 'N')",
            "insert into tsec_orm_object_group_role_map values (7, 51, 41, '0F', 0)",
            "insert into tsec_orm_object_group_role_map values (7, 51, 42, 'F0', 0)",
            "insert into tsec_orm_object_group_role_map values (7, 52, 43, 'FF', 0)",
            "insert into tsch_sch_schedule values (64, SYSDATE - 1, 'due', 'O', 71, SYSDATE, 7, 31, 'E')",
            "insert into tsch_sch_schedule values (62, SYSDATE - 2, 'off', 'O', 72, SYSDATE, 7, 31, 'D')",
            "insert into tsch_sch_schedule values (63, SYSDATE + 1, 'later', 'O', 73, SYSDATE, 7, 31, 'E')",
            "insert into twfl_wfe_workflow_event (wfe_cmp_id, wfe_id, wfe_event_type, wfe_event_status)"
                + " values (7, 82, 'MOVE', 'NEW')",
            "insert into twfl_wfe_workflow_event (wfe_cmp_id, wfe_id, wfe_event_type, wfe_event_status)"
                + " values (7, 81, 'MOVE', 'DONE')",
            "insert into twfl_wfe_workflow_event (wfe_cmp_id, wfe_id, wfe_event_type, wfe_event_status)"
                + " values (7, 83, 'MOVE', 'NEW')",
            "insert into tctg_chi_category_hierarchy values (7, 91, 100, 101, 1, 999999999)",
            "insert into tctg_chi_category_hierarchy values (7, 91, 100, 102, 1, 3)",
            "insert into tctg_chi_category_hierarchy values (7, 91, 100, 103, 4, 999999999)",
        };
        for (int i = 0; i < rows.length; i++) {
            st.executeUpdate(rows[i]);
        }
        st.close();
        conn.close();
    }

    /**
     * Returns the thread and JVM ids of an object's master lock row, read on a fresh connection
     * that is closed in finally; fails if no such row exists.
     */
    private static String[] lockRow(int id, String type) throws Exception
    {
        Connection conn = db.open();
        try {
            ResultSet rs = conn.createStatement().executeQuery("select lck_thread_id, lck_jvm_id from tutl_lck_lock"
                + " where lck_object_id = " + id + " and lck_object_type = '" + type + "' and lck_type = 'M'");
            assertTrue(rs.next());
            return new String[] { rs.getString(1), rs.getString(2) };
        } finally {
            conn.close();
        }
    }

    @Test
    public void masterLocksAreTakenByIdOrItemKeyAndReleasedPerThreadAndJvm() throws Exception
    {
        String jvm = ResourceRegistrar.m_jvmId;
        // The JVM id is changed only while LockMgr is built; the later assertions show the manager
        // keeps jvmA after the static is restored.
        ResourceRegistrar.m_jvmId = "jvmA";
        LockMgr locks = new LockMgr(ctx);
        ResourceRegistrar.m_jvmId = jvm;
        String thread = FuzaoThread.getCurrentThreadName();
        String ctg = LockObjectEnum.CATALOG_ENUM.db;

        locks.initForEntity(LockObjectEnum.CATALOG_ENUM, 7);
        assertTrue(locks.acquireMasterLock(LockObjectEnum.CATALOG_ENUM, 7));
        assertEquals(thread, lockRow(7, ctg)[0]);
        locks.releaseLocksForThread();
        // Releasing the thread's locks resets the JVM column to -1.
        assertEquals("-1", lockRow(7, ctg)[1]);

        assertTrue(locks.acquireMasterLock(LockObjectEnum.CATALOG_ENUM, 7));
        // A release for another JVM leaves jvmA's lock in place; only the matching JVM id frees
        // it.
        locks.releaseLocksForJVM("jvmB");
        assertEquals("jvmA", lockRow(7, ctg)[1]);
        locks.releaseLocksForJVM("jvmA");
        assertEquals("-1", lockRow(7, ctg)[0]);

        // Bind values for the by-key lock query, in the order the query takes them; the int array
        // carries the container id.
        String[] byKey = { thread, "jvmA", "P-1", LockObjectEnum.ITEM_ENUM.db, "M", thread, "jvmA", "-1", "-1" };
        // Container 41 holds no item P-1, so no row is updated; container 40 locks item 31.
        assertEquals(0, ctx.getDBContext().executeUpdate(QueryXML.ACQUIRE_MASTER_LOCK_FOR_ITEM, new int[] { 41 }, byKey));
        assertEquals(1, ctx.getDBContext().executeUpdate(QueryXML.ACQUIRE_MASTER_LOCK_FOR_ITEM, new int[] { 40 }, byKey));
        assertEquals("jvmA", lockRow(31, LockObjectEnum.ITEM_ENUM.db)[1]);
    }

    @Test
    public void itemAttributesLoadIntoTheEntryDataSet() throws Exception
    {
        // Every IContainer method answers CATALOG_ENUM, which is enough for the data set to treat
        // the proxy as a catalog.
        IContainer catalog = (IContainer) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { IContainer.class }, (p, m, a) -> ContainerTypeEnum.CATALOG_ENUM);
        EntryDataSet eds = new EntryDataSet(catalog);
        // The query feeds its rows straight into the data set's processor instead of returning
        // them.
        ctx.getDBContext().newQuery(QueryXML.GET_SELECTED_ITEM_ATTRIBUTES_BY_VERSION, new int[] { 31, 5, 5 }, null)
            .execute(eds.getProcessor());
        assertNotNull(eds.getEntryData(31));
        // Node 77 is an attribute of item 31, not an entry, so only item 31 gets entry data.
        assertEquals(null, eds.getEntryData(77));
    }

    @Test
    public void workflowReadsLockOwnerAndCompletedStepJobs() throws Exception
    {
        String[][] lock = QueryExec.getColAreaEntryLockId(ctx, 5, 3, 500, 8);
        assertEquals("70", lock[0][0]);
        assertEquals("11", lock[0][1]);
        // Swapping the entry and step-path ids finds no row, so the arguments are matched by
        // position.
        assertEquals(0, QueryExec.getColAreaEntryLockId(ctx, 5, 3, 8, 500).length);

        String[][] jobs = QueryExec.getCaCompletedStepJobs(ctx);
        assertEquals(2, jobs.length);
        assertEquals("61", jobs[0][1]);
        // Either status is accepted, so the check does not depend on which completion comes first.
        assertTrue("CE".indexOf(jobs[0][2]) >= 0);
    }

    @Test
    public void lastRunOfAJobOrScheduleIsTheLatestCompletion() throws Exception
    {
        ScheduleStatus byJob = ScheduleStatus.getLastRunByJobId(ctx, 60);
        // Index 2, with return value second, is the later of the two completions of schedule 61
        // under job 60.
        assertEquals(2, byJob.getScheduleIndex());
        assertEquals("second", byJob.getReturnValue());
        assertEquals(2, ScheduleStatus.getLastRunByScheduleId(ctx, 61).getScheduleIndex());
        assertFalse(ScheduleStatus.getLastRunByJobId(ctx, 99) != null);
    }

    @Test
    public void userDataHasTheLoginRowLayout() throws Exception
    {
        String[][] data = QueryExec.getUserData(ctx, 31);
        assertEquals(1, data.length);
        // Only the first ten columns are compared: the user fields, then company name, code and
        // directory.
        assertArrayEquals(new String[] {"31", "Y", "cy", "pw", "Cy", "Ng", "7", "Beta Goods", "beta", "beta_dir"},
            Arrays.copyOf(data[0], 10));
    }

    @Test
    public void accessOfAUserJoinsAllItsRolesForTheGroup() throws Exception
    {
        String[][] rows = QueryExec.objectAccessForUserId(ctx, 31, 7, 51);
        // There is one row per role of user 31 granted on group 51, here in the order of roles 41
        // and 42.
        assertEquals(2, rows.length);
        assertEquals("0F", rows[0][0]);
        assertEquals("F0", rows[1][0]);
        // Group 52 grants only role 43, which user 31 lacks, so nothing comes back.
        assertEquals(0, QueryExec.objectAccessForUserId(ctx, 31, 7, 52).length);
        // Restricting the query to role 42 leaves a single row.
        assertEquals(1, QueryExec.objectAccessForUserRole(ctx, 31, 42, 7, 51).length);
        assertEquals("51", QueryExec.objectGroupsForUserId(ctx, 31, 7)[0][0]);
    }

    @Test
    public void schedulerPicksOnlyEnabledDueSchedulesAsFullRows() throws Exception
    {
        GenSchSchSchedule[] due = (GenSchSchSchedule[]) QueryExec.getNextRunnableScheduleQ(ctx)
            .execute(GenSchSchScheduleTable.inst());
        // Only 64 qualifies: 62 carries D rather than E, and 63 is not due until a day later.
        assertEquals(1, due.length);
        assertEquals(64, due[0].getScheduleId());
        assertEquals(71, due[0].getJobId());
        assertEquals(7, due[0].getCompanyId());
        // The locking variant returns the same schedule 64 when given default for both strings.
        GenSchSchSchedule[] locked = (GenSchSchSchedule[]) QueryExec.getNextRunnableScheduleWithLockQ(ctx, "default", "default")
            .execute(GenSchSchScheduleTable.inst());
        assertEquals(64, locked[0].getScheduleId());
    }

    @Test
    public void workflowEngineGetsTheOldestNewEventOnly() throws Exception
    {
        GenWflWfeWorkflowEvent[] events = (GenWflWfeWorkflowEvent[]) QueryExec.getNextWorkflowEventQ(ctx, "NEW", "NEW")
            .execute(GenWflWfeWorkflowEventTable.inst());
        // Of the new events 82 and 83, only 82 is returned; event 81 is DONE and is skipped.
        assertEquals(1, events.length);
        assertEquals(82, events[0].getId());
        assertEquals("NEW", events[0].getEventStatus());
    }

    @Test
    public void hierarchyRollbackDropsLaterRowsAndReopensClosedOnes() throws Exception
    {
        // Rolling back to version 3 deletes the row opened at version 4 and reopens the row closed
        // at 3, one row each.
        assertEquals(1, QueryExec.rollbackVersionChiDel(ctx, 7, 3, 91));
        assertEquals(1, QueryExec.rollbackVersionChiUpd(ctx, 7, 3, 91));
        // After the rollback, 101 and 102 are open and 103 is gone; the query finds no row for
        // parent 100 but one for 101.
        String[][] children = QueryExec.isLeafCategory(ctx, 100, 91, 7, 999999999, 999999999);
        assertEquals(0, children.length);
        assertEquals(1, QueryExec.isLeafCategory(ctx, 101, 91, 7, 999999999, 999999999).length);
    }
}
