package common.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import common.context.AustinContext;
import common.gendb.GenSchSchSchedule;
import common.gendb.GenSchSchScheduleTable;
import common.gendb.GenWflWfeWorkflowEvent;
import common.gendb.GenWflWfeWorkflowEventTable;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class HandQueriesBTest
{
    private static AustinContext ctx;

    @BeforeClass
    public static void createRows() throws Exception
    {
        Connection conn = TestDatabase.install().open();
        Statement st = conn.createStatement();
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
            "insert into tsch_sch_schedule values (61, SYSDATE - 1, 'due', 'O', 71, SYSDATE, 7, 31, 'E')",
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
        ctx = new AustinContext();
    }

    @Test
    public void userDataHasTheLoginRowLayout() throws Exception
    {
        String[][] data = QueryExec.getUserData(ctx, 31);
        assertEquals(1, data.length);
        assertArrayEquals(new String[] {"31", "Y", "cy", "pw", "Cy", "Ng", "7", "Beta Goods", "beta", "beta_dir"},
            Arrays.copyOf(data[0], 10));
    }

    @Test
    public void accessOfAUserJoinsAllItsRolesForTheGroup() throws Exception
    {
        String[][] rows = QueryExec.objectAccessForUserId(ctx, 31, 7, 51);
        assertEquals(2, rows.length);
        assertEquals("0F", rows[0][0]);
        assertEquals("F0", rows[1][0]);
        assertEquals(0, QueryExec.objectAccessForUserId(ctx, 31, 7, 52).length);
        assertEquals(1, QueryExec.objectAccessForUserRole(ctx, 31, 42, 7, 51).length);
        assertEquals("51", QueryExec.objectGroupsForUserId(ctx, 31, 7)[0][0]);
    }

    @Test
    public void schedulerPicksOnlyEnabledDueSchedulesAsFullRows() throws Exception
    {
        GenSchSchSchedule[] due = (GenSchSchSchedule[]) QueryExec.getNextRunnableScheduleQ(ctx)
            .execute(GenSchSchScheduleTable.inst());
        assertEquals(1, due.length);
        assertEquals(61, due[0].getScheduleId());
        assertEquals(71, due[0].getJobId());
        assertEquals(7, due[0].getCompanyId());
        GenSchSchSchedule[] locked = (GenSchSchSchedule[]) QueryExec.getNextRunnableScheduleWithLockQ(ctx, "default", "default")
            .execute(GenSchSchScheduleTable.inst());
        assertEquals(61, locked[0].getScheduleId());
    }

    @Test
    public void workflowEngineGetsTheOldestNewEventOnly() throws Exception
    {
        GenWflWfeWorkflowEvent[] events = (GenWflWfeWorkflowEvent[]) QueryExec.getNextWorkflowEventQ(ctx, "NEW", "NEW")
            .execute(GenWflWfeWorkflowEventTable.inst());
        assertEquals(1, events.length);
        assertEquals(82, events[0].getId());
        assertEquals("NEW", events[0].getEventStatus());
    }

    @Test
    public void hierarchyRollbackDropsLaterRowsAndReopensClosedOnes() throws Exception
    {
        assertEquals(1, QueryExec.rollbackVersionChiDel(ctx, 7, 3, 91));
        assertEquals(1, QueryExec.rollbackVersionChiUpd(ctx, 7, 3, 91));
        String[][] children = QueryExec.isLeafCategory(ctx, 100, 91, 7, 999999999, 999999999);
        assertEquals(0, children.length);
        assertEquals(1, QueryExec.isLeafCategory(ctx, 101, 91, 7, 999999999, 999999999).length);
    }
}
