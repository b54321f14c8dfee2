/*
 * Wraps a scheduler job row, adding a context, a parameter set and a schedule list that are each
 * loaded lazily. Parameters and schedules are read from their tables on first access, but only
 * when the job id is positive; after that they are served from memory. setParam, addParam and
 * addSchedule change only the in-memory copies until insertToDb writes the job row, its parameters
 * and its schedules. Static helpers load jobs by id, user or company. They also delete a job with
 * its schedules and parameters, disable all its schedules, and resolve a job id from a named feed,
 * syndication, report or catalog export.
 */
package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.connectivity.common.Syndication;
import com.ibm.ccd.content.common.CatalogToCatalogExport;
import com.ibm.ccd.element.interfaces.ITrigoObject;
import com.ibm.ccd.report.interfaces.IReportMgr;

import common.context.AustinContext;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSchSchSchedule;
import common.gendb.GenSchSchScheduleTable;
import common.gendb.GenSchScjJob;
import common.gendb.GenSchScjJobTable;
import common.gendb.GenSchScpParams;
import common.gendb.GenSchScpParamsTable;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 *  Trigo Job Object
 */

public class Job extends GenSchScjJob implements ITrigoObject {
    public static final	String	copyright = "Licensed Material - Property of Acme Corp , 5724-I68. "			+
            "(C) Copyright Acme Corp. 2000, 2004" +
            " - All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule" +
            " Contract with Acme Corp." ;

    /**
     * Stored as an ordinary job parameter, so it is saved and loaded with the other parameter
     * rows.
     */
    public static final String RUN_ON_SVC_PARAM_NAME = "RUN_ON_SVC" ;
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/scheduler/common/Job.java#2 $";
    private static final String cvsTagName = "$Name:  $";


    /**
     * Passed to every table call and the source of getCompanyId.
     */
    protected AustinContext m_ctx ;

    /**
     * Valid only while m_paramsCached is true; setParams sets both together.
     */
    protected IAttributes jobParams ;
    protected boolean m_paramsCached=false ;
    /**
     * Holds Schedule objects once m_schedulesCached is true. New schedules from addSchedule are
     * appended here before they are saved.
     */
    protected ArrayList jobSchedules ;
    protected boolean m_schedulesCached=false ;

    /**
     * Values for the recurring flag passed to the base row; addSchedule allows at most one
     * schedule when it is NON_RECURRING.
     */
    public static final char RECURRING = 'R' ;
    public static final char NON_RECURRING = 'N' ;

    // QUESTION:  Is this ctor necessary?
    public Job(AustinContext inCtx) {
        m_ctx = inCtx ;
    }

    // QUESTION:  IS THIS CTOR ANY HARDER TO CALL THAN THE 5 ARGUMENT CTOR?
    public Job(
            AustinContext inCtx,
            ExecutableEnum ee,
            String pDesc,
            int pUserId,
            int pCmpId,
            IAttributes pParams,
            char pRecurring)
    {
        // Passes -1 as the first base argument. Loaders such as getById set the real job id
        // afterwards with setJobId.
        super(-1,pDesc,pUserId,ee.db,pCmpId,pRecurring);
        this.m_ctx = inCtx;

        // A null parameter set leaves the cache empty, so the first getParams call reads the
        // parameter table.
        if (pParams != null) {
            setParams(pParams);
        }
    }

    public Job(
            AustinContext inCtx,
            ExecutableEnum ee,
            String pDesc,
            int pUserId,
            int pCmpId)
    {
        this(
                inCtx,ee,pDesc,pUserId,pCmpId,
                null,RECURRING
        );
    }

    public Job(
            AustinContext inCtx,
            ExecutableEnum ee,
            String pDesc,
            int pUserId,
            int pCmpId,
            char pRecurring)
    {
        this(
                inCtx,ee,pDesc,pUserId,pCmpId,
                null,pRecurring
        );
    }

    /**
     * Copies description, owner, company, executable and recurring flag from the row, but not its
     * job id. Each caller here sets that separately.
     */
    public Job(AustinContext inCtx, GenSchScjJob inJob) {
        this(
                inCtx,
                ExecutableEnum.getEnumFromDbName(inJob.getExecutable()),
                inJob.getDescription(),
                inJob.getUserId(),
                inJob.getCompanyId(),
                inJob.getRecurring()
        );
    }

    public String getType()
    {
        return "TDB";
    }

    public String getName()
    {
        return Integer.toString(getId());
    }

    public int getId()
    {
        return getJobId();
    }

    public ScriptContextEnum getScriptContextType()
    {
        return ScriptContextEnum.CURRENT_JOB_ENUM;
    }

    /**
     * May trigger the first parameter load from the database.
     */
    public String getRunOnSvc() {
        return getParams().getValue(RUN_ON_SVC_PARAM_NAME) ;
    }

    // An empty value removes the parameter
    public void setRunOnSvc(String in_service_type_id) {
        // Changes only the in-memory parameter set; insertToDb persists it.
        if(null == StringUtils.checkString(in_service_type_id,null))
            getParams().deleteAttribute(RUN_ON_SVC_PARAM_NAME);
        else
            setParam(RUN_ON_SVC_PARAM_NAME,in_service_type_id) ;
    }

    /**
     * Takes the company from the context rather than a stored column. insertToDb writes this value
     * into every parameter row.
     */
    public int getCompanyId() {
        return getContext().getCompanyId() ;
    }

    public AustinContext getContext() {
        return m_ctx;
    }

    public String getAttributeValue(String pAttName) throws AustinException {
        String rc = "";
        return rc ;
    }

    public void setAttributeValue(String inAttName, String inAttValue) throws AustinException {
    }

    // Intentionally ignored; use setExecutable(ExecutableEnum)
    public void setExecutable(String x) {
    }

    /**
     * Stores the enum's db name; getExecutableEnum maps it back to the enum.
     */
    public void setExecutable(ExecutableEnum ee) {
        super.setExecutable(ee.db);
    }

    public ExecutableEnum getExecutableEnum() {
        return ExecutableEnum.getEnumFromDbName(super.getExecutable());
    }

    public IAttributes getParams() throws AustinException {
        if (m_paramsCached)
            return jobParams;
        else
            return _getParams();
    }
    /**
     * Calling setParams first sets the cached flag, so the final getParams() returns the new set
     * instead of recursing. A job id of 0 or less yields an empty set without touching the
     * database.
     */
    public IAttributes _getParams() throws AustinException {
        setParams(new Attributes()) ;

        if(m_jobId > 0) {
            GenSchScpParams [] parms = GenSchScpParamsTable.getByJobId(m_ctx,m_jobId);
            for(int i = 0;i<parms.length;i++)
                jobParams.addToValues(parms[i].getParamName(),parms[i].getParamValue());
        }

        return getParams() ;
    }

    /**
     * Replaces any loaded parameters. Rows in the database change only when insertToDb runs.
     */
    public IAttributes setParams(IAttributes pParams) {
        jobParams = pParams;
        m_paramsCached=true;
        return pParams;
    }

    public void setParam(String name, String value)
            throws AustinException
    {
        getParams().setValue(name, value);
    }

    /**
     * Each value kept under a name becomes its own parameter row in insertToDb, so a name can hold
     * several values.
     */
    public void addParam(String name, String value)
            throws AustinException
    {
        getParams().addToValues(name, value);
    }

    /**
     * Returns a new array on each call. Editing it does not change the cached list, but the
     * Schedule objects inside are shared.
     */
    public Schedule [] getSchedules() throws AustinException {
        if (m_schedulesCached)
            return (Schedule[])jobSchedules.toArray(Schedule.EMPTY_ARRAY);
        else
            return _getSchedules() ;
    }

    /**
     * The cached flag is set before loading. A job id of 0 or less therefore caches an empty list.
     */
    public Schedule[] _getSchedules() throws AustinException {
        jobSchedules = new ArrayList();
        m_schedulesCached = true;
        if(getJobId() > 0) {
            GenSchSchSchedule[] gen = GenSchSchScheduleTable.getByJobId(m_ctx,m_jobId);
            for(int i = 0;i<gen.length;i++)
                jobSchedules.add(new Schedule(m_ctx,gen[i]));
        }
        return (Schedule[])jobSchedules.toArray(Schedule.EMPTY_ARRAY);
    }

    /**
     * Checks run in order: a non-recurring job may hold only one schedule, the job must have no
     * running instance, and no existing schedule may be both enabled ('E') and of the immediate
     * type. For example, a non-recurring job that already has one schedule fails at the first
     * check.
     */
    public void addSchedule(Schedule sched) throws AustinException {
        if (getSchedules() == null) {
            jobSchedules = new ArrayList();
            m_schedulesCached = true;
        } else if ( getSchedules().length > 0 && getRecurring() == Job.NON_RECURRING) {
            //if there is already a schedule on this non-recurring job...
            throw new AustinException(
                    m_ctx.getMessage(ResourceList.SCHEDULER_ERROR_UNABLE_TO_SCHEDULE_NONRECURRING_JOB,
                            null));
        }

        RunningInfo[] runningJobs=JobStatus.getRunningByJobId(getJobId());

        if(runningJobs!=null && runningJobs.length>0){
            //if there is an instance of the job already running
            throw new AustinException(
                    m_ctx.getMessage(ResourceList.SCHEDULER_ERROR_UNABLE_TO_ADD_IMMEDIATE_TO_CURRENTLY_RUNNING,
                            null));
        }

        Schedule[] scheds = getSchedules() ;
        for(int i = 0;i<scheds.length;i++)
            if('E' == scheds[i].getEnabled() && ScheduleTypeEnum.IMMEDIATE_ENUM == scheds[i].getSchTypeEnum())
                throw new AustinException(
                        m_ctx.getMessage(ResourceList.SCHEDULER_ERROR_UNABLE_TO_ADD_IMMEDIATE_TO_ALREADY_READY,
                                null));

        // The schedule only joins the in-memory list with this job's id; insertToDb writes it.
        sched.setJobId(getJobId());
        jobSchedules.add(sched);
    }

    /**
     * Builds a template row with only the disabled flag 'D' and the job id. It returns the count
     * of schedule rows updated for that job.
     */
    public static int stopAllSchedules(AustinContext in_ctx, int in_job_id) throws AustinException {
        GenSchSchSchedule in_schedule = new GenSchSchSchedule();
        in_schedule.setEnabled('D');
        in_schedule.setJobId(in_job_id);
        return GenSchSchScheduleTable.updEnabledDisabledByJobId(in_ctx, in_schedule) ;

    }

    // Appends each entry of pRight to the matching entry of pLeft
    private void mergeArrays(String[] pLeft, String[] pRight) {
        // Arrays of different lengths, or a null array, leave pLeft unchanged.
        if (pLeft != null && pRight != null && pRight.length == pLeft.length) {
            for (int i=0; i<pRight.length; i++) {
                if (pLeft[i] == null) pLeft[i] = "";
                pLeft[i] += pRight[i];
            }
        }
    }

    /**
     * Starts with 32 empty slots so that concatenation never produces the text null. Each
     * schedule's activity strings are appended slot by slot; for example, slot 0 values "A" and
     * "B" from two schedules give "AB". A schedule array whose length is not 32 contributes
     * nothing.
     */
    public String[] getScheduledActivityString(int pProductCode, int pActivityCode ) throws AustinException {
        String[] rc = new String[32];
        int i ;

        for(i = 0;i<rc.length;i++) rc[i] = "";

        Schedule[] scheds = getSchedules();
        if (scheds != null) {
            for(i=0; i<scheds.length; i++) {
                mergeArrays(rc, scheds[i].getActivityString(pProductCode, pActivityCode));
            }
        }

        return rc;
    }

    /**
     *  Deletes the Job with the supplied Job ID together with its Schedules and parameters
     *  Throws exception if nothing could be deleted
     */

    public static void delById(AustinContext in_ctx, int in_job_id) throws AustinException {


        // An invalid id returns silently without deleting anything.
        if (Checks.isJobIdValid(in_job_id)) {
            Job job = getById(in_ctx, in_job_id);
            if (job != null) {
                // Schedules are deleted one by one through Schedule.delete before the job and
                // parameter rows.
                Schedule[] scheds = job.getSchedules() ;

                for(int i = 0;i<scheds.length;i++)
                    scheds[i].delete();

                // Fails only when both the job delete and the parameter delete remove nothing. For
                // example, one job row plus zero parameter rows gives 1 and passes.
                if( (GenSchScjJobTable.delById(in_ctx, in_job_id)
                        + GenSchScpParamsTable.delByJobId(in_ctx, in_job_id)) == 0)
                    throw new AustinException(
                            in_ctx.getMessage(ResourceList.SCHEDULER_ERROR_FAILED_JOB_DELETE,
                                    new Object[] {in_job_id + ""}));
            }
        }
    }


    /**
     * Each of these helpers looks the named object up and reads its job id straight from the
     * result.
     */
    private static int getFeedJobId(AustinContext pCtx, String pFeedName) {
        Feed feed = Feed.getByName(pCtx,pFeedName);
        return feed.getLoadJobId();
    }

    private static int getSyndicationJobId(AustinContext pCtx, String pSyndName) {
        Syndication synd = Syndication.getByName(pCtx,pSyndName);
        return synd.getJob().getId();
    }

    private static int getCatToCatJobID(AustinContext pCtx, String pCatToCatName) {
        CatalogToCatalogExport c2c=CatalogToCatalogExport.getByName(pCtx,pCatToCatName);
        return c2c.getJob().getId();
    }

    private static int getReportEXEJobID(AustinContext pCtx, String pReportName) {
        IReportMgr rm =  pCtx.getReportMgr();
        return rm.getReportByName(pReportName).getJobId();
    }

    /**
     * Matches the type case-insensitively against entries 1, 2, 15 and 17 of
     * ExecutableEnum.dbNames. Any other type returns Checks.JOB_ID_DEFAULT_VALUE unchanged.
     */
    public static int getJobIdFromJobNameType(AustinContext pCtx, String pJobName, String pJobType) {
        int rc = Checks.JOB_ID_DEFAULT_VALUE;
        if (pJobType.equalsIgnoreCase(ExecutableEnum.dbNames[1])) {
            rc = getFeedJobId(pCtx,pJobName);
        } else if (pJobType.equalsIgnoreCase(ExecutableEnum.dbNames[2])) {
            rc = getSyndicationJobId(pCtx,pJobName);
        } else if (pJobType.equalsIgnoreCase(ExecutableEnum.dbNames[15])) {
            rc = getReportEXEJobID(pCtx,pJobName);
        } else if (pJobType.equalsIgnoreCase(ExecutableEnum.dbNames[17])) {
            rc = getCatToCatJobID(pCtx,pJobName);
        }

        return rc; 
    }

    /**
     *  Inserts this Job into the database, replacing an existing row with the same Job ID
     *  Adds all parameters and linked Schedules into the database
     *  Throws exception if any step fails
     */
    public void insertToDb() throws AustinException {
        int i = 0;

        // A new job takes its id from the table sequence. An existing one must have its old row
        // deleted, or the insert is refused.
        if (!Checks.isJobIdValid(getJobId())) {
            setJobId(GenSchScjJobTable.getSequence(m_ctx));
        } else {
            int deletes = GenSchScjJobTable.delById(m_ctx,getJobId()) ;
            if(deletes == 0)
                throw new AustinException("Failed to delete job from scheduler.");

            // Loads the stored parameters into memory before their rows are deleted. Without it,
            // the first load would happen after the delete, and the job would be saved with no
            // parameters.
            getParams() ;
            // A stored job may have no parameter rows, so zero deletes is not an error.
            GenSchScpParamsTable.delByJobId(m_ctx,getJobId()) ;
        }

        // A zero row count from the insert is treated as failure.
        if (GenSchScjJobTable.insertAll(m_ctx,this) == 0) {
            throw new AustinException("Failed to insert job into scheduler.");
        }

        // Add all params
        HashMap hmParams = getParams().getAll() ;
        // Each name maps to a list of values, and each value is inserted as its own row. The first
        // failed insert stops the loop, leaving earlier rows written.
        Set keyset = hmParams.keySet() ;
        Iterator keys = keyset.iterator() ;

        while(keys.hasNext()) {
            String key = (String) keys.next();
            ArrayList al = (ArrayList)hmParams.get(key) ;
            for(int i1=0; i1<al.size(); i1++ ) {
                GenSchScpParams param = new GenSchScpParams(getJobId(), getCompanyId(), key, (String) al.get(i1)) ;
                if (GenSchScpParamsTable.insert(m_ctx,param) == 0) {
                    throw new AustinException("Failed to insert job parameters into scheduler.");
                }
            }
        }

        // Add all schedules

        Schedule [] scheds = getSchedules();
        // Every schedule, including any loaded from the database by getSchedules, gets this job's
        // id before insertion, which matters when a new sequence id was assigned above.
        for(int i1 = 0;i1<scheds.length;i1++) {
            scheds[i1].setJobId(getJobId());
            scheds[i1].insertToDb();
        }
    }

    /**
     * A missing row and any AustinException from the lookup both become the same retrieve-job
     * error; the original exception is not kept.
     */
    public static Job getById(AustinContext inCtx,int inJobId)
            throws AustinException
    {
        try {
            GenSchScjJob job = GenSchScjJobTable.getById(inCtx,inJobId) ;
            if (null != job) {
                Job j = new Job(inCtx, job);
                // Needed because the copying constructor leaves the base job id at -1.
                j.setJobId(job.getJobId());
                return j ;
            } else {
                throw new AustinException(
                        inCtx.getMessage(ResourceList.SCHEDULER_ERROR_UNABLE_TO_RETRIEVE_JOB,
                                null));
            }
        } catch (AustinException e) {
            throw new AustinException(
                    inCtx.getMessage(ResourceList.SCHEDULER_ERROR_UNABLE_TO_RETRIEVE_JOB,
                            null));
        }
    }

    /**
     * Returns an empty array when the user and company have no jobs; each loaded job gets its
     * stored id set explicitly.
     */
    public static Job [] getJobsByUserCmpId(AustinContext inCtx,int inUserId, int inCmpId)
            throws AustinException
    {
        try {
            GenSchScjJob [] jobs = GenSchScjJobTable.getByUserCmpId(inCtx,inUserId,inCmpId);
            Job [] myJobs = new Job[jobs.length] ;
            for(int i = 0;i<jobs.length;i++) {
                myJobs[i] = new Job(inCtx,jobs[i]) ;
                myJobs[i].setJobId(jobs[i].getJobId()) ;
            }
            return myJobs ;
        } catch (AustinException e) {
            throw new AustinException(
                    inCtx.getMessage(ResourceList.SCHEDULER_ERROR_UNABLE_TO_RETRIEVE_JOB,
                            null));
        }
    }

    public static Job [] getJobsByCmpId(AustinContext inCtx,int inCmpId)
            throws AustinException {
        try {
            GenSchScjJob [] jobs = GenSchScjJobTable.getByCmpId(inCtx,inCmpId) ;
            Job [] myJobs = new Job[jobs.length];
            for(int i = 0;i<jobs.length;i++) {
                myJobs[i] = new Job(inCtx, jobs[i]) ;
                myJobs[i].setJobId(jobs[i].getJobId()) ;
            }
            return myJobs ;
        } catch (AustinException e) {
            // Unlike the other loaders, this error text is a fixed English message that includes
            // the company id.
            throw new AustinException("Unable to retrieve jobs for company ["+inCmpId+"].");
        }
    }
}
