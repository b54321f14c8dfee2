/*
 * Rewires scheduler jobs for feeds and syndications in the database, then deletes scheduler jobs
 * whose parameters name records that no longer exist. main runs createFeedJobs,
 * createSyndicationDesc and deleteVoidJobs in that order on one context, each in its own
 * transaction that commits at the end or rolls back on any exception. Each feed or syndication
 * gets new jobs whose ids are stored on its row. updateInfo then deletes the old jobs found by
 * executable and parameter value and moves their schedules onto the new ids. deleteJobs removes a
 * job together with its schedules, completed schedules and parameters.
 */
package common.migration;

import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.connectivity.common.Syndication;
import com.ibm.ccd.scheduler.common.Job;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.util.DBConst;

public class Migration {
    public static final String copyright = "Licensed Material - Property of IBM " + ", 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights" +
        " - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";


    /**
     * The result is true on every path, including after a rollback; failures show only on standard
     * output and in the stack trace.
     */
    public static boolean createSyndicationDesc(AustinContext context, int creatorId) throws  AustinException {

        int syndicationId, companyId;

        System.out.println("========Updating SYNDICATIONS=============");
        try {

            // One transaction covers every syndication, so all rows are committed together at the
            // end or rolled back together by the catch block.
            context.getDBContext().useTransaction();

            // Reads every syndication of every company; column 0 is the company id and column 1
            // the syndication id, both parsed as ints, so a non-numeric value throws and rolls
            // back the whole pass.
            String[][] queryResult = context.getDBContext().executeQuery("select syn_company_id, syn_syndication_id from tctg_syn_syndication");
            if (queryResult != null) {
                GenCtgSynSyndication syndicationDatabean = null;
                for(int i=0; i<queryResult.length; i++) {
                    companyId = Integer.parseInt(queryResult[i][0]);
                    syndicationId = Integer.parseInt(queryResult[i][1]);
                    System.out.println("+++ SyndicationId  " + syndicationId + "   CompanyId " + companyId );
                    // Loads the creator's user data under this row's company before the lookups
                    // that follow; the returned value is not used.
                    context.getSecurityContext().getUserData( creatorId, companyId );   // so I can set the company

                    syndicationDatabean = GenCtgSynSyndicationTable.getById(context, companyId, syndicationId);
                    Syndication syndication = new Syndication(context, syndicationDatabean);
                    // The syndication id is set on the wrapped bean before setupJob builds the
                    // job, and the job is inserted before its id is written into syn_job_id.
                    syndication.getGenSyn().setSyndicationId(syndicationId);
                    Job syndicationJob = syndication.setupJob(context);
                    syndicationJob.insertToDb();
                    String sql = "UPDATE tctg_syn_syndication SET syn_job_id = " + syndicationJob.getJobId()
                        + " where syn_syndication_id = " + syndicationId;
                    context.getDBContext().executeUpdate(sql);
                    System.out.println(" Job Id  : " + syndicationJob.getJobId());

                    // Finds DBTOMKT jobs whose syn_id parameter equals this syndication id,
                    // together with the schedules pointing at them; the id is compared as a quoted
                    // string.
                    sql = "SELECT sch_schedule_id, scj_job_id FROM tsch_sch_schedule, tsch_scj_job, tsch_scp_params "
                          + "WHERE sch_job_id = scj_job_id AND scj_executable = 'DBTOMKT'  AND scp_job_id = scj_job_id AND "
                          + "scp_param_name='syn_id' AND scp_param_value = '" + syndicationId + "'";

                    updateInfo(context, context.getDBContext().executeQuery(sql), syndicationJob.getJobId());

                }
            }

            context.getDBContext().commit();

        } catch (Exception ex) {
            context.getDBContext().rollback();
            ex.printStackTrace();
            System.out.println("ERROR -> " + ex);
        }

        return true;
    }

    /**
     * Four job kinds are checked, each by its parameter name: syn_id, feed_id, order_import_id and
     * po_export_id. A job counts as void when its parameter value is not in the id column of the
     * matching table, wrapped by DBConst.getIntToChar; for example, a syn_id value of '12' with no
     * syndication 12 left marks that job for deletion. All four deletes share one transaction, and
     * true is returned on every path.
     */
    public static boolean deleteVoidJobs(AustinContext context ) throws  AustinException {

        try {

            GenCtgSynSyndication syndicationDatabean = null;
            context.getDBContext().useTransaction();
            String [][] result = null;
            String sql = "";

            System.out.println("========DELETING OLD SYNDICATIONS=============");
           // Query SYNDICATIONS Jobs
           sql = "select scp_job_id from tsch_scp_params where scp_param_name='syn_id' and scp_param_value NOT IN " +
                 "(select " + DBConst.getIntToChar("syn_syndication_id") + " from tctg_syn_syndication)";
           result = context.getDBContext().executeQuery(sql);
           Migration.deleteJobs(context, result);

           System.out.println("========DELETING OLD FEEDS=============");
           // Query Feed Jobs
           sql = "select scp_job_id from tsch_scp_params where scp_param_name='feed_id' and scp_param_value NOT IN " +
                 "(select " + DBConst.getIntToChar("fee_feed_id") + " from tctg_fee_feed)";
           result = context.getDBContext().executeQuery(sql);
           Migration.deleteJobs(context, result);


           System.out.println("========DELETING OLD ORDER IMPORTS=============");
           // Query Order Import Jobs
           sql = "select scp_job_id from tsch_scp_params where scp_param_name='order_import_id' and scp_param_value NOT IN " +
                 "(select " + DBConst.getIntToChar("oic_id") + " from tpor_oic_order_imp_console)";
           result = context.getDBContext().executeQuery(sql);
           Migration.deleteJobs(context, result);


           System.out.println("========DELETING OLD ORDER EXPORT=============");
           // Query PO Export Jobs
           sql = "select scp_job_id from tsch_scp_params where scp_param_name='po_export_id' and scp_param_value NOT IN " +
                 "(select " + DBConst.getIntToChar("pex_po_export_id") + " from tpor_pex_po_export)";
           result = context.getDBContext().executeQuery(sql);
           Migration.deleteJobs(context, result);


           context.getDBContext().commit();
        } catch (Exception ex) {
            context.getDBContext().rollback();
            ex.printStackTrace();
            System.out.println("ERROR -> " + ex);
        }

        return true;
    }

    /**
     * For each job id in column 0, rows are deleted child first: completed schedules, then
     * schedules, then parameters, then the job. The completed schedules must go first because
     * their subquery finds schedule ids in tsch_sch_schedule, which the next statement clears for
     * that job. A null result deletes and prints nothing; an empty one prints "Deleted 0 jobs".
     */
    private static void deleteJobs(AustinContext context, String[][] queryResult) throws AustinException {

            String sql = "";

            if (queryResult != null) {
                for (int i=0; i<queryResult.length; i++) {

                  // Delete completed schedules
                  sql = "DELETE FROM tsch_scc_completedschedules WHERE scc_schedule_id IN "
                        + "(SELECT sch_schedule_id FROM tsch_sch_schedule WHERE sch_job_id = " + queryResult[i][0] + ")";
                  context.getDBContext().executeUpdate(sql);

                  // scheduled jobs
                  sql = "DELETE FROM tsch_sch_schedule WHERE sch_schedule_id IN "
                        + "(SELECT sch_schedule_id FROM tsch_sch_schedule WHERE sch_job_id = " + queryResult[i][0] + ")";
                  context.getDBContext().executeUpdate(sql);

                  sql = "DELETE FROM tsch_scp_params WHERE scp_job_id = " + queryResult[i][0];
                  context.getDBContext().executeUpdate(sql);

                  sql = "DELETE FROM tsch_scj_job WHERE scj_job_id = " + queryResult[i][0];
                  context.getDBContext().executeUpdate(sql);
                }

               System.out.println("Deleted " + queryResult.length + " jobs ");
            }

    }



    /**
     * Works like createSyndicationDesc, but each feed gets two new jobs, a fetch job and a load
     * job, stored in fee_fetch_job_id and fee_load_job_id; true is returned on every path.
     */
    public static boolean createFeedJobs(AustinContext context, int creatorId) throws  AustinException {

        String sql;
        int feedId, companyId;

        System.out.println("========Updating Feeds=============");

        try {

            context.getDBContext().useTransaction();

           // CTGTODB Jobid, IMGTOFS JobId, FETCHDOCSTORE JobId
           sql = "select fee_company_id, fee_feed_id from tctg_fee_feed";
           String queryResult [][] = context.getDBContext().executeQuery(sql);

           // The length check only guards the loop, since an empty result would run it zero times
           // anyway.
           if (queryResult != null && queryResult.length > 0) {

               for (int i=0; i<queryResult.length; i++) {
                  companyId = Integer.parseInt(queryResult[i][0]);
                  feedId = Integer.parseInt(queryResult[i][1]);
                  // As with syndications, the creator's user data is loaded under the feed's
                  // company before Feed.getById runs.
                  context.getSecurityContext().getUserData( creatorId, companyId );   // so I can set the company

                  System.out.print("+++ Feed ID : " + feedId + " Company Id: " + companyId );

                  // get fetch JobId
                  Feed feed = Feed.getById(context, feedId);
                  // saveFetchJobInfo and saveLoadJobInfo each return a job id, which the UPDATE
                  // after each call writes onto the feed row.
                  int fetchJobId = feed.saveFetchJobInfo(context);

                  sql = "UPDATE tctg_fee_feed SET fee_fetch_job_id = " + fetchJobId
                        + " where fee_feed_id = " + feedId;
                  context.getDBContext().executeUpdate(sql);

                  int loadJobId = feed.saveLoadJobInfo(context);

                  sql = "UPDATE tctg_fee_feed SET fee_load_job_id = " + loadJobId
                        + " where fee_feed_id = " + feedId;
                  context.getDBContext().executeUpdate(sql);

                  System.out.println(" FetchJobId : " + fetchJobId + " LoadJobId  " + loadJobId);

                  // Update CTGTODB and IMGTOFS jobs
                  sql = "SELECT sch_schedule_id, scj_job_id FROM tsch_sch_schedule, tsch_scj_job, tsch_scp_params "
                        + "WHERE sch_job_id = scj_job_id AND (scj_executable = 'CTGTODB' OR scj_executable = 'IMGTOFS')  AND "
                        + "scp_job_id = scj_job_id AND scp_param_name='feed_id' AND scp_param_value = '" + feedId + "'";

                  // Old CTGTODB and IMGTOFS jobs of this feed have their schedules moved onto the
                  // load job; the next query moves old FETCHDOCSTORE schedules onto the fetch job.
                  updateInfo(context, context.getDBContext().executeQuery(sql),loadJobId);

                  // Update FETCHDOCSTORE job
                  sql = "SELECT sch_schedule_id, scj_job_id FROM tsch_sch_schedule, tsch_scj_job, tsch_scp_params "
                        + "WHERE sch_job_id = scj_job_id AND scj_executable = 'FETCHDOCSTORE' AND "
                        + "scp_job_id = scj_job_id AND scp_param_name='feed_id' AND scp_param_value = '" + feedId +"'";

                  updateInfo(context, context.getDBContext().executeQuery(sql), fetchJobId);
               }
            }

            context.getDBContext().commit();

        } catch (Exception ex) {
            context.getDBContext().rollback();
            ex.printStackTrace();
            System.out.println("ERROR -> " + ex);
        }

        return true;
    }


    /**
     * Expects rows of [schedule id, job id]. For each row it deletes the job's parameters, then
     * the job, and points that schedule at jobId. A job shared by two schedules appears twice:
     * with rows [[5, 40], [6, 40]] and jobId 90, job 40 is deleted on the first pass, the second
     * pass deletes nothing more, and schedules 5 and 6 both end up on job 90. The count is printed
     * before any change is made.
     */
    private static void updateInfo(AustinContext context, String[][] queryResult, int jobId) throws AustinException {

        String sql = "";
        if (queryResult != null) {
           System.out.println("     -----" + queryResult.length + " entries have been fixed.");
           for (int j=0; j<queryResult.length; j++) {

             // delete old job with its associated params
             sql = "delete from tsch_scp_params where scp_job_id = " + queryResult[j][1];
             context.getDBContext().executeUpdate(sql);

             sql = "delete from tsch_scj_job where scj_job_id = " + queryResult[j][1];
             context.getDBContext().executeUpdate(sql);

             sql = "update tsch_sch_schedule set sch_job_id = "
                   + jobId +" WHERE sch_schedule_id = " + queryResult[j][0];
             context.getDBContext().executeUpdate(sql);
           }
        }

    }


    /**
     * Requires the creator id as the first argument; with none it prints the usage text and exits
     * with status 0, and a non-numeric value makes parseInt throw before any work begins. The
     * void-job cleanup runs last, after feed and syndication jobs have been rewired.
     */
    public static void main(String[] args) throws AustinException {

        if (args.length < 1) {
            System.err.println("\nUsage: java common.setup.Migration creatorId\n");
            System.exit(0);
        }


        int creatorId = Integer.parseInt(args[0]);
        AustinContext context = new AustinContext();
        createFeedJobs(context, creatorId);
        createSyndicationDesc(context, creatorId);
        deleteVoidJobs(context);

        System.exit(0);

    }

}
