/*
 * Exports the current company's scheduled jobs to XML and recreates them from such XML, as the job
 * handler of the shared exporter/importer base. On export, _export picks jobs by description, or
 * all of them when the name list holds "*". writeToXML then writes each job's executable,
 * recurring flag, creator and parameters, and calls exportSchedulesForThisJob for every schedule,
 * which adds its parameters and its completed runs. On import, _import hands each job node to
 * buildSchedulesFromXML, which inserts the job first, then each schedule under the new job id,
 * then each completed run under the new schedule id. Dates travel as Date.toString text and are
 * parsed back with the matching US-locale pattern, and the expimpLogger and iTotalCount fields are
 * set per call and shared by the helpers.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import common.context.AustinContext;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.ScheduleStatusEnum;
import common.error.AustinException;
import common.gendb.GenSchSccCompletedschedules;
import common.gendb.GenSchSccCompletedschedulesTable;
import common.gendb.GenSchSchSchedule;
import common.gendb.GenSchSchScheduleTable;
import common.gendb.GenSchScjJob;
import common.gendb.GenSchScjJobTable;
import common.gendb.GenSchSspScheduleParams;
import common.gendb.GenSchSspScheduleParamsTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.Writer;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class JobsExporterImporter extends AbstractExporterImporter {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = Logger.getLogger(JobsExporterImporter.class
            .getName());

    private static final String XML_TYPES = "Jobs";

    /**
     * Element name of one job, taken from the enum's db name; export writes it as the group header
     * and import finds job nodes by it.
     */
    private static final String XML_TYPE = ExportTypeEnum.JOBS_ENUM.db;

    private static final String XML_NEXTRUNTIME = "NextRunningTime";

    private static final String XML_DESC = "Description";

    private static final String XML_RUNTIME = "TimeWhenRan";

    private static final String XML_USER = "User";

    private static final String XML_CREATEDBY = "CreatedBy";

    private static final String XML_SCHTYPE = "ScheduleType";

    private static final String XML_SCHEDULESLIST = "SchedulesList";

    private static final String XML_SCHEDULE = "Schedule";

    private static final String XML_ENABLED = "Enabled";

    private static final String XML_JOBDESC = "JobName";

    private static final String XML_JOBEXE = "Executable";

    private static final String XML_PARAM = "SchParameters";

    private static final String XML_PARAMNAME = "Name";

    private static final String XML_PARAMVALUE = "Value";

    private static final String XML_JOBPARAMS = "JobParameters";

    private static final String XML_JOBPARAM = "Param";

    private static final String XML_JOBPARAMNAME = "Name";

    private static final String XML_JOBPARAMVALUE = "Value";

    private static final String XML_EXPIREDSCH = "ExpiredSchedules";

    private static final String XML_EXPIREDSTATUS = "Status";

    private static final String XML_STARTTIME = "StartTime";

    private static final String XML_ENDTIME = "CompletionTime";

    private static final String XML_RETURNVALUE = "ReturnValue";

    private static final String XML_ISJOBRECURRING = "Recurring";

    private static final String XML_SCHENABLED = "Enabled";

    /**
     * Set at the start of _import and _export; the private helpers log through it, so they only
     * work after one of those has run.
     */
    private ExportImportLogger expimpLogger;

    /**
     * Denominator of the "n of total" progress messages; _export sets it before any call to
     * writeToXML.
     */
    private int iTotalCount = 0;

    protected String getExportImportType() {
        return XML_TYPES;
    }

    protected String getEntityType() {
        return XML_TYPE;
    }

    protected void _import(AustinContext context, AustinNode root,
            ExportImportLogger expimpLogger)
            throws AustinException {
        this.expimpLogger = expimpLogger;
        // Each job node is imported on its own. A false result only skips the progress message, so
        // numbering follows the node position, e.g. the third node of five logs 3 of 5 even if the
        // second was skipped.
        AustinNode[] jobNodes = root.getNodes(XML_TYPE);
        for (int i = 0; i < jobNodes.length; i++) {
            if (buildSchedulesFromXML(jobNodes[i], context)) {
                this.expimpLogger.logMessage(context, "imported ["
                        + StringUtils.removeHTML(jobNodes[i]
                                .getValue(XML_DESC)) + "]", i + 1,
                        jobNodes.length);
            }
        }

    }

    /**
     * Rebuilds one job with its schedules and completed runs from a job node; returns false
     * without inserting anything when the creator name has no user, otherwise true.
     */
    private boolean buildSchedulesFromXML(AustinNode node1,
            AustinContext austinGlobal) {
        int createdBy = -99;
        // The description is read raw here but shown HTML-stripped in the progress message.
        String description = node1.getValue(XML_DESC, false);
        String xmlUsername = node1.getValue(XML_CREATEDBY, false);
        GenSecScuUser user = null;

        // The creator is looked up by user name in the current company, except for this one
        // literal account name, which is looked up in company 1.
        if (!xmlUsername.equals("trigo_root")) {
            user = (GenSecScuUserTable.getByUserCompany(austinGlobal,
                    xmlUsername, austinGlobal.getCompanyId()));
        }

        else {
            user = (GenSecScuUserTable.getByUserCompany(austinGlobal,
                    xmlUsername, 1));
        }

        if (user == null) {
            expimpLogger.logError(austinGlobal, "importing Job ["
                    + description + "]. user [" + xmlUsername
                    + "] does not exist");
            return false;
        }

        // Database ids from the XML are not reused; the creator is re-resolved by name so the rows
        // point to this environment's user id.
        createdBy = user.getUserId();
        IAttributes populateParams = null;

        populateParams = new Attributes();
        // Each Param element carries its name in the "name" attribute and one Value child per
        // value; null values are dropped, so a Param without Value children is stored with an
        // empty list.
        AustinNode paramNodes[] = node1.getNodes(
                "JobParameters/Param", false);
        for (int i = 0; paramNodes != null && i < paramNodes.length; i++) {
            String paramName = paramNodes[i].getValue("@name");
            ArrayList vals = new ArrayList();
            AustinNode[] vNodes = paramNodes[i].getNodes("Value", false);
            for (int j = 0; (vNodes != null) && (j < vNodes.length); j++) {
                String val = vNodes[j].getValue();
                if (val != null) {
                  vals.add(val);
                }
            }
            populateParams.setValues(paramName, vals);
        }
        // The executable is mapped back through its db name, and the recurring flag is the first
        // character of the Recurring text, which export writes with String.valueOf on the job's
        // flag.
        Job job = new Job(austinGlobal, ExecutableEnum.getEnumFromDbName(node1.getValue(XML_JOBEXE)), description, createdBy, austinGlobal.getCompanyId(), populateParams, node1.getValue(XML_ISJOBRECURRING).charAt(0));
        // The job must be stored before its schedules, because each schedule is built with
        // job.getId().
        job.insertToDb();
        AustinNode scheduleNodes[] = node1
                .getNodes(XML_SCHEDULESLIST, false);
        // Only the first SchedulesList element is read; jobs exported without schedules have no
        // such element.
        if (scheduleNodes != null) { // schedules are only read when the
            // SchedulesList tag is present
            AustinNode schedules[] = scheduleNodes[0]
                    .getNodes(XML_SCHEDULE, false);
            for (int j = 0; schedules != null && j < schedules.length; j++) {
                // Insert the schedule in this path
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
                // Parsing with a ParsePosition returns null instead of throwing when the text does
                // not match the pattern.
                Date nextRunningDate = sdf.parse(schedules[j].getValue(XML_NEXTRUNTIME), new ParsePosition(0));
                Date timeWhenRanDate = sdf.parse(schedules[j].getValue(XML_RUNTIME), new ParsePosition(0));
                // The Enabled flag is taken as the first character of its text, and the schedule
                // belongs to the newly inserted job.
                GenSchSchSchedule genericSchedule = new GenSchSchSchedule(-1, nextRunningDate, schedules[j].getValue(XML_DESC), schedules[j].getValue(XML_SCHTYPE), job.getId(), timeWhenRanDate, austinGlobal.getCompanyId(), createdBy, schedules[j].getValue(XML_ENABLED).charAt(0));
                Schedule currentSchedule = new Schedule(austinGlobal, genericSchedule);
                AustinNode params[] = schedules[j].getNodes(XML_PARAM, false);
                for (int k = 0; params != null && k < params.length; k++) {
                    currentSchedule.addScheduleParam(params[k].getValue(XML_PARAMNAME), params[k].getValue(XML_PARAMVALUE));
                }
                // The schedule is stored before its completed runs, since they are created with
                // currentSchedule.getScheduleId().
                currentSchedule.insertToDb();
                AustinNode expiredSchedules[] = schedules[j]
                        .getNodes(XML_EXPIREDSCH, false);
                if (expiredSchedules != null) {
                    for (int k = 0; k < expiredSchedules.length; k++) {
                        Date stDate = sdf.parse(expiredSchedules[k].getValue(XML_STARTTIME), new ParsePosition(0));
                        Date endDate = sdf.parse(expiredSchedules[k].getValue(XML_ENDTIME), new ParsePosition(0));
                        // Completed runs are attributed to the job's creator resolved above, not
                        // to any user named in the XML.
                        ScheduleStatus schedStatus = new ScheduleStatus(austinGlobal, currentSchedule.getScheduleId(), -1, expiredSchedules[k].getValue(XML_RETURNVALUE), ScheduleStatusEnum.getEnumFromDbName(expiredSchedules[k].getValue(XML_EXPIREDSTATUS)), stDate, endDate, austinGlobal.getCompanyId(), user.getUserId());
                        schedStatus.insertToDb();
                    }
                }
            }
        }
        return true;
    }

    protected void _export(AustinContext context, Writer out,
            Collection objectsName, ExportImportLogger expimpLogger)
            throws AustinException {
        this.expimpLogger = expimpLogger;
        // Stays true unless at least one job is written successfully.
        abortXML = true;
        GenSchScjJob job[] = null;
        int iCount = 0;

        try {
            // "*" anywhere in the list selects every job; otherwise a job is chosen when its
            // HTML-stripped description equals one of the given names.
            boolean exportAll = objectsName.contains("*");
            job = GenSchScjJobTable.getByCmpId(context , context.getCompanyId());
            int iJobCount = 1; // set a counter to print on the screen
            // With named jobs the total is the number of names requested, so names that match no
            // job still count toward it.
            iTotalCount = exportAll ? job.length : objectsName.size();
            if (job.length != 0 && job != null) {
                for (iCount = 0; iCount < job.length; iCount++) {
                    // Because of the short-circuit, iJobCount advances only for selected jobs, and
                    // it advances even when writeToXML then fails.
                    if ((exportAll || objectsName.contains(StringUtils.removeHTML(job[iCount].getDescription())))
                            && writeToXML(context, out, job[iCount], iJobCount++))
                        abortXML = false;
                }
                // Returning here skips the "No scheduled Jobs" message, which is only reached when
                // the company has no jobs.
                return;
            }
            this.expimpLogger
                    .logInfo(context, "No scheduled Jobs");
        } catch (Exception e) {
            // iCount still points at the job being processed when the exception was thrown, so the
            // message names that job.
            expimpLogger.logError(context, "exporting Job with Description ["
                    + StringUtils.removeHTML(job[iCount].getDescription()) + "]");
            logger.error("Error exporting ["
                    + StringUtils.removeHTML(job[iCount].getDescription()) + "]", e);
        }
    }

    /**
     * Writes one complete job element and logs progress; on any exception it logs and returns
     * false, and output already written to out stays there.
     */
    private boolean writeToXML(AustinContext context, Writer out,
            GenSchScjJob job, int iJobCount) {

        GenSchSchSchedule[] schedules = null;
        String thisJobDesc = job.getDescription();

        try {
            // Export the record into a xml file
            writeGroupHeader(out, XML_TYPE);
            writeEntityAttributeWithCDATA(out, XML_DESC, thisJobDesc);
            writeEntityAttribute(out, XML_JOBEXE, job.getExecutable());
            writeEntityAttribute(out, XML_ISJOBRECURRING, String.valueOf(job.getRecurring()));
            // The creator is written by user name so that import can resolve it again in the
            // target environment.
            writeEntityAttribute(out, XML_CREATEDBY, (GenSecScuUserTable
                    .getById(context, job.getUserId())).getUsername());
            IAttributes params = null;
            // Parameters come from the Job object as IAttributes, so each key becomes one Param
            // group holding one Value per list entry, the shape buildSchedulesFromXML reads back.
            params = ((Job.getById(context, job.getJobId())).getParams());
            if (params != null) {
                writeGroupHeader(out, XML_JOBPARAMS);
                HashMap map = params.getAll();
                Set set = map.keySet();
                for (Iterator iterator = set.iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    writeGroupHeader(out, XML_JOBPARAM, key);
                    ArrayList arraylist = (ArrayList) map.get(key);
                    for (int i = 0; i < arraylist.size(); i++) {
                        writeEntityAttribute(out, XML_JOBPARAMVALUE,
                                (String) arraylist.get(i));
                    }

                    writeGroupFooter(out, XML_JOBPARAM);
                }

                writeGroupFooter(out, XML_JOBPARAMS);
            }
            schedules = GenSchSchScheduleTable.getByJobId(context, job.getJobId());
            // Jobs with no schedules get no SchedulesList element at all.
            if (schedules == null || schedules.length < 1)
                ;
            else {
                writeGroupHeader(out, XML_SCHEDULESLIST);
                for (int i = 0; i < schedules.length; i++) {
                    // The stripped description is passed only for use in error messages.
                    exportSchedulesForThisJob(context, out, schedules[i],
                            StringUtils.removeHTML(thisJobDesc));
                }
                writeGroupFooter(out, XML_SCHEDULESLIST);
            }
            writeGroupFooter(out, XML_TYPE);
            expimpLogger.logMessage(context, "exported ["
                    + StringUtils.removeHTML(thisJobDesc) + "]", iJobCount, iTotalCount);
            return true;
        } catch (Exception e) {
            expimpLogger.logError(context, "exporting ["
                    + StringUtils.removeHTML(thisJobDesc) + "]");

            logger.error("Error exporting ["
                    + StringUtils.removeHTML(thisJobDesc) + "]", e);
            return false;
        }

    }

    /**
     * Writes one Schedule element with its parameters and completed runs. The two try blocks are
     * separate, so a failure in the schedule fields is logged and the completed runs and closing
     * tag are still attempted.
     */
    private void exportSchedulesForThisJob(AustinContext context, Writer out,
            GenSchSchSchedule schedule, String jobDesc) {

        String desc = null;
        GenSchSspScheduleParams[] scheduleParams = null;
        try {
            writeGroupHeader(out, XML_SCHEDULE);
            Date runtime = schedule.getTimeInfo();
            desc = schedule.getDescription();
            writeEntityAttribute(out, XML_DESC, desc);
            writeEntityAttribute(out, XML_SCHTYPE, schedule
                    .getSchType());
            // Dates are written with Date.toString, the form buildSchedulesFromXML parses with its
            // US-locale pattern.
            writeEntityAttribute(out, XML_NEXTRUNTIME, schedule
                    .getNextRunningTime().toString());
            writeEntityAttribute(out, XML_RUNTIME, runtime.toString());
            writeEntityAttribute(out, XML_ENABLED, schedule.getEnabled() + "");
            // The schedule owner is written by user name.
            writeEntityAttribute(out, XML_USER,
                    (GenSecScuUserTable.getById(context, schedule.getUserId()))
                            .getUsername());
            scheduleParams = GenSchSspScheduleParamsTable
                    .getByScheduleId(context, schedule.getScheduleId());
            for (int j = 0; j < scheduleParams.length && scheduleParams != null; j++) {
                writeGroupHeader(out, XML_PARAM);
                writeEntityAttribute(out, XML_PARAMNAME, scheduleParams[j]
                        .getParamName());
                writeEntityAttribute(out, XML_PARAMVALUE, scheduleParams[j]
                        .getParamValue());
                writeGroupFooter(out, XML_PARAM);
            }

        } catch (Exception e) {
            expimpLogger.logError(context, "exporting Schedule with Desc ["
                    + desc + "]for Job with Description [" + jobDesc + "]");
            logger.error("Error exporting Schedule [" + desc + "]", e);
        }

        try {
            GenSchSccCompletedschedules[] expiredSchedules = GenSchSccCompletedschedulesTable
                    .getByScheduleIdLatest(context, schedule.getScheduleId());
            // The loop also needs scheduleParams to be set, so when the parameter lookup above did
            // not complete, no completed runs are written.
            for (int j = 0; j < expiredSchedules.length
                    && scheduleParams != null; j++) {
                writeGroupHeader(out, XML_EXPIREDSCH);
                // The return value is wrapped in CDATA.
                writeEntityAttributeWithCDATA(out, XML_RETURNVALUE,
                        expiredSchedules[j].getReturnValue());
                writeEntityAttribute(out, XML_STARTTIME, expiredSchedules[j]
                        .getStartTime().toString());
                writeEntityAttribute(out, XML_ENDTIME, expiredSchedules[j]
                        .getCompletionTime().toString());
                // The status is written as text and read back on import through
                // ScheduleStatusEnum.getEnumFromDbName.
                writeEntityAttribute(out, XML_EXPIREDSTATUS, String
                        .valueOf(expiredSchedules[j].getStatus()));
                writeGroupFooter(out, XML_EXPIREDSCH);
            }

            // The closing Schedule tag is written only when this second block gets this far.
            writeGroupFooter(out, XML_SCHEDULE);

        } catch (Exception e) {
            expimpLogger.logError(context,
                            "exporting Expired Schedule for Job with Description ["
                                    + jobDesc + "]");
            logger.error("Error exporting Expired Schedule for Job with Description ["+jobDesc+"]", e);
        }
    }

    /***************************************************************************
     * stand alone test
     */

    public static void main(String[] args) throws AustinException {
        // Reads company_code and function from the arguments: "export" writes all jobs of that
        // company to ./schedules.xml, and "import" loads jobs from ./jobs.xml.
        HashMap inParms = TestUtils.parseInputParameters(args);
        String companyCode = StringUtils.checkString((String) inParms
                .get("company_code"));
        String function = StringUtils.checkString((String) inParms
                .get("function"));
        AustinContext context = AustinContext.getInitializedContext(
                companyCode, "Admin");
        JobsExporterImporter test = new JobsExporterImporter();
        ExportImportLogger logger = new ExportImportLogger();
        try {

            // Test export

            if (function.equals("export")) {
                BufferedWriter out = new BufferedWriter(new FileWriter("./schedules.xml"));
                ArrayList list = new ArrayList();
                // A single "*" entry selects every job.
                list.add("*");
                System.out.println(" ...........Export Started");
                test._export(context, out, list, logger);
                out.close();
            }

            // Test import
            if (function.equals("import")) {
                AustinReader reader = new AustinReader("./jobs.xml");
                AustinNode sysNode = new AustinNode(XMLUtils.read(reader, false)
                        .getDocumentElement());
                System.out.println(" ...........Import Started");
                test._import(context, sysNode, logger);
            }
        } catch (Exception e) {
            System.out.println("the error was generated and caught: " + e);
            e.printStackTrace();
        }

        System.exit(1);
    }

}
