package com.ibm.ccd.report.common;

import com.ibm.ccd.report.interfaces.IReport;
import com.ibm.ccd.report.interfaces.IReportMgr;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenDisDstMktDistribution;
import common.gendb.GenDisDstMktDistributionTable;
import common.gendb.GenRptRpiReportInstance;
import common.gendb.GenRptRpiReportInstanceTable;

import java.util.ArrayList;

/**
 * ReportMgr
 *
 */
public class ReportMgr implements IReportMgr
{
  public static final String copyright = "Licensed Material - Property of IBM , " + 
  "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government " + 
  "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
  "Contract with IBM Corp.";
  
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/report/common/ReportMgr.java#1 $";
  private final static String cvsTagName = "$Name:  $"; 
 
  protected AustinContext m_ctx;
  
  /**
   * Initialize the context. Must be called before reports can be retrieved
   */
  public void initContext(AustinContext ctx)
  {
    m_ctx = ctx;
  }
  
  /**
   * Build a report instance based on the passed in information
   * @param genRpi The report instance information
   * @param sDestinationName The report instance destination name
   * @return A report instance. Return null if any valid report instance 
   * cannot be created based on the passed in params
   */
  public IReport buildReport(GenRptRpiReportInstance genRpi, String sDestinationName) throws AustinException
  {
    // Gives null when the Report could not find its script document.
    Report r = new Report(m_ctx, genRpi, sDestinationName);
    
    if ( !r.m_bValid )
      return null;
    else
      return r;
  }
  
  /**
   * Gives null when no distribution matches the destination id; the report is still built, with an
   * empty destination name.
   */
  public IReport buildReport(GenRptRpiReportInstance genRpi) throws AustinException
  {
    // The report destination is looked up as a distribution by the destination id
    GenDisDstMktDistribution distribution = GenDisDstMktDistributionTable.getById(m_ctx, 
      m_ctx.getCompanyId(), genRpi.getDestinationId());
    IReport r =  buildReport(genRpi, (distribution != null) ? distribution.getDistributionName() : "");
    
    return (distribution == null) ? null : r;
  }
  
  public void delReportById(int nReportId) throws AustinException
  {
    IReport r = getReportById(nReportId);
    if ( null != r )
      r.delete();
  }
  
  /**
   * Get a report object by its id
   * @param nReportId The report id
   * @return The report object
   */
  public IReport getReportById(int nReportId) throws AustinException
  {
    // The row is looked up within the context's company only.
    GenRptRpiReportInstance genRpi = GenRptRpiReportInstanceTable.getById( m_ctx, m_ctx.getCompanyId(), nReportId );
    return buildReport(genRpi);
  }
  
  /**
   * Get a report object by its name
   * @param sReportName The report name
   * @return The report object
   */
  public IReport getReportByName(String sReportName) throws AustinException
  {
    GenRptRpiReportInstance genRpi = GenRptRpiReportInstanceTable.getByName( m_ctx, 
      m_ctx.getCompanyId(), sReportName );
    
    return (genRpi != null) ? buildReport(genRpi) : null;
  }
  
  /** 
   * Get all available (retrievable) reports in this context 
   * @return An array of all (retrievable) reports in this context 
   */
  public IReport[] getAllReports() throws AustinException
  {
    // Each row gives, in order, the instance id, two strings, two ints and the destination name;
    // it is passed to the constructor in that order.
    String[][] reports = QueryExec.getAllReports(m_ctx, m_ctx.getCompanyId());
    
    ArrayList reportList = new ArrayList();
    IReport r;
    for(int i=0; i < reports.length; i++)
    {
      // Build a report from each row
      r = buildReport(new GenRptRpiReportInstance(m_ctx.getCompanyId(),
      Integer.parseInt(reports[i][0]), reports[i][1], reports[i][2], Integer.parseInt(reports[i][3]), 
      Integer.parseInt(reports[i][4])), reports[i][5]);
      
      // Rows whose script document is missing are left out, so the result can be shorter than the
      // query result or empty.
      if(r != null)
      {
        reportList.add(r);
      }
    }
    // An empty query result gives an empty array, never null.
    return (IReport[]) reportList.toArray(new IReport[0]);
  }
  
  /**
   * Get a list of retrievable reports by type
   * @param sType The specified report type
   * @return An array of retrievable report by the passed in type 
   */
  public IReport[] getReportsByType(String sType) throws AustinException
  {
    // Same row layout as getAllReports, filtered by type.
    String[][] reports = QueryExec.getReportsByType(m_ctx, m_ctx.getCompanyId(), sType);
    
    ArrayList reportList = new ArrayList();
    IReport r;
    for(int i=0; i < reports.length; i++)
    {
      // Build a report from each row
      r = buildReport(new GenRptRpiReportInstance(m_ctx.getCompanyId(),
        Integer.parseInt(reports[i][0]), reports[i][1], reports[i][2], Integer.parseInt(reports[i][3]), 
        Integer.parseInt(reports[i][4])), reports[i][5]);
      if(r != null)
      {
        reportList.add(r);
      }
    }
    return (IReport[]) reportList.toArray(new IReport[0]);  
  }
}
