package com.ibm.ccd.report.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.report.interfaces.IReport;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenRptRpiReportInstance;
import common.gendb.GenRptRpiReportInstanceTable;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptFileTools;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Const;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.HashMap;

/**
 * A report instance: its row, the path of its script and the path of its parameters document.
 */
public class Report implements IReport
{
  public static final String copyright = "Licensed Material - Property of IBM , " + 
  "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government " + 
  "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
  "Contract with IBM Corp.";
  
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/report/common/Report.java#1 $";
  private final static String cvsTagName = "$Name:  $"; 
  private static Logger logger = Logger.getLogger( Report.class.getName() );  
  
  protected AustinContext m_ctx;
  protected GenRptRpiReportInstance m_genRpi;
  
  protected String m_sReportScriptPath;  // Report script path
  protected String m_sReportParamsPath;  // Report params path
  protected String m_sDestinationName;   // Report destination name
  protected int    m_nReportSpecId;      // The id of the corresponding spec
  protected boolean m_bValid = false;
  
  
  /**
   * The report is valid only when the script document for its type exists; if it is missing or an
   * AustinException is thrown, m_bValid stays false and the params path and spec id stay unset.
   */
  public Report( AustinContext ctx, GenRptRpiReportInstance genRpi, String sDestinationName )
  {
    // Initialize and check validity
    try {
      m_ctx = ctx;
      m_genRpi = genRpi;
      
      m_sDestinationName = sDestinationName;
      
      // The script path is the report scripts directory followed by the instance type.
      m_sReportScriptPath = DirectoriesEnum.REPORT_SCRIPTS_DIR_ENUM.str + genRpi.getType();
      IDoc docS = m_ctx.getDocStoreMgr().get( m_sReportScriptPath, false );// Get report script document
      
      if( null != docS ) // This report exists in the system
      {
        // Falls back to Checks.SPEC_ID_DEFAULT_VALUE when the spec id attribute is not a valid
        // int.
        m_nReportSpecId = StringUtils.checkInt( docS.getAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db), 
                                          Checks.SPEC_ID_DEFAULT_VALUE );
        String specName = docS.getAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_NAME_ENUM.db);
        // Params path is the input params directory, then the spec name, "/", then the instance
        // name.
        m_sReportParamsPath = DirectoriesEnum.INPUT_PARAMS_DIR_ENUM.str + specName + "/" + genRpi.getName();
        
        m_bValid = true;
      }
    }
    catch ( AustinException e ) {
      m_bValid = false;
    }
  }
  
  
  public String getScriptPath()
  {
    return m_sReportScriptPath;
  }
  
  
  public String getParamsPath()
  {
    return m_sReportParamsPath;
  }
  
  
  public String getType()
  {
    return m_genRpi.getType();
  }
  
  
  public String getName()
  {
    return m_genRpi.getName();
  }
  
  
  public int getJobId()
  {
    return m_genRpi.getJobId();
  }
  
  
  public int getDestinationId()
  {
    return m_genRpi.getDestinationId();
  }
  
  
  public String getDestinationName()
  {
    return m_sDestinationName;
  }
  
  
  public int getSpecId()
  {
    return m_nReportSpecId;
  }
  
  
  public int getId()
  {
    return m_genRpi.getReportInstanceId();
  }
  
  
  //===========================================================================
  //  M U T A T O R S
  //===========================================================================
  public void delete() throws AustinException
  {
    // Remove from Scheduler's queue
    Job.delById( m_ctx, getJobId() );
    
    // Remove the input files
    m_ctx.getDocStoreMgr().delete( getParamsPath() );
    
    // Remove from the db
    GenRptRpiReportInstanceTable.delById( m_ctx, m_ctx.getCompanyId(), getId() );    
  }

  /**
   * Order matters: the instance id must be set before createJob(), which stores it in the job as
   * report_id, and the db insert comes last so the row holds both ids.
   */
  public void insert() throws AustinException
  {
    // Assign the instance id and create its job
    m_genRpi.setReportInstanceId(GenRptRpiReportInstanceTable.getSequence(m_ctx));
    m_genRpi.setJobId(createJob());
    
    // Create report generation parameteres document
    IDoc docP = m_ctx.getDocStoreMgr().create( getParamsPath(), false );
    // Keeps any charset the document already has and sets the default only when none is present.
    if ( null == docP.getAttribute(DocAttrsEnum.CHARSET_ENUM.db) )
      docP.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
    docP.setAttribute( DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db, "" + getSpecId() );
    docP.setContent( "" );

    // Insert the report instance into db
    GenRptRpiReportInstanceTable.insertAll(m_ctx, m_genRpi);
  }
  /**
   * Create a new job to schedule this report generation processing
   * @return The newly created job id
   */
  protected int createJob() throws AustinException
  {
    IAttributes atts = new Attributes();
    // This report_id is the one required parameter ReportExe reads back when the job runs.
    atts.addToValues( "report_id", m_genRpi.getReportInstanceId() );
    String reportGen = m_ctx.getMessage( ResourceList.REPORT_INFO_JOB_DESCRIPTION, new Object[] { getName() } );
    
    Job job = new Job( m_ctx, 
                       ExecutableEnum.REPORTEXE_ENUM, 
                       reportGen, 
                       m_ctx.getSecurityContext().getUserId(), 
        m_ctx.getCompanyId(), 
        atts, 
        'R' );
    
    job.insertToDb();
    return job.getJobId();
  }
  
  public int scheduleNow() throws AustinException
  {
    // Insert a new schedule for the job
    Job job = Job.getById( m_ctx, getJobId() );
    // Passing -1 as the schedule id before insertToDb() lets the returned id come from that save.
    String scheduleName = m_ctx.getMessage(ResourceList.REPORT_INFO_SCHEDULE_MESSAGE, null);
    Schedule schedule = new Schedule( m_ctx, -1, scheduleName, 
        ScheduleTypeEnum.IMMEDIATE_ENUM );
    job.addSchedule( schedule );
    job.insertToDb();
    return schedule.getScheduleId();
  }
  
  
  //===========================================================================
  //  R E P O R T   G E N E R A T I O N 
  //===========================================================================
  /**
   * Generate the report synchronously and return the generated files as 
   * an array of IDoc.
   * @return The generated files as an array of IDoc, return null otherwise 
   */
  public IDoc[] generate(IProgress progress)
  {
    // Runs the report script with a local scope made from the params document, an output file
    // "report.out", the progress object and the context.
    Script scriptObj;
    HashMap hmLocalScope = new HashMap();
    
    try {
      scriptObj = ScriptUtils.getScript(m_ctx, getScriptPath());
      
      ScriptUtils.readParamsDoc(m_ctx, getParamsPath(), hmLocalScope);
      ScriptFileTools.newScriptFile( hmLocalScope, ScriptContextEnum.OUT_ENUM.db, "report.out" );     
      hmLocalScope.put(ScriptContextEnum.PROGRESS_ENUM.db, progress);
      hmLocalScope.put(ScriptContextEnum.CTX_ENUM.db, m_ctx);
      scriptObj.run(m_ctx, getScriptPath(), hmLocalScope);         // Generate the report
   
      return saveGeneratedFiles(hmLocalScope);
    }
    catch ( common.error.AustinException e ) {
      e.printStackTrace();
      throw e;
    }
    catch ( Exception e ) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Save the generated files.
   * @param hmLocalScope A HashMap that contains the script model
   * @return  The generated/saved files
   */
  protected IDoc[] saveGeneratedFiles(HashMap hmLocalScope) throws AustinException
  {
    try {
      // Files go into a new folder under the reports directory named by the current date-time with
      // seconds, so two runs in the same second share one folder.
      String sReportDocStorePath = DirectoriesEnum.REPORTS_DIR_ENUM.str + 
        m_ctx.getDateContext().getCurrentDateTimeWithSeconds() + "/";
      
      return ScriptFileTools.saveFilesToDocStore(m_ctx, hmLocalScope, sReportDocStorePath);
    }
    catch ( Exception e ) {
      e.printStackTrace();
      throw new AustinException( e );
    }
  }


// class loader helper
  static Class class$( String className )
  {
  try {
  return Class.forName( className );
  } catch( ClassNotFoundException e ) {
  throw new NoClassDefFoundError( e.getMessage() );
  }
  }
}
