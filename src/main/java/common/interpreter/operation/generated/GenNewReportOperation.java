/*
 * Creates and stores a report with a given name, report script and distribution. Any report
 * already registered under that name is deleted first. A new report instance record is then built
 * from the company id, script name, report name and distribution id, and the report manager turns
 * it into a report, which is inserted.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.report.interfaces.IReport;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenRptRpiReportInstance;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewReportOperation extends COperation
{
   //Attributes
   protected IOperation m_iopReportName = null;
   protected IOperation m_iopReportScriptName = null;
   protected IOperation m_iopDistribution = null;

   /**
    * Requires three operands in order: report name, report script name, distribution.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopReportName = (IOperation)operands.get(0);  
      m_iopReportScriptName = (IOperation)operands.get(1);  
      m_iopDistribution    = (IOperation)operands.get(2);  
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);
        String reportName = m_iopReportName == null ? null : (String)m_iopReportName.invoke(scope);
        String reportScriptName = m_iopReportScriptName == null ? null : (String)m_iopReportScriptName.invoke(scope);
        Distribution distribution  = m_iopDistribution == null ? null : (Distribution)m_iopDistribution.invoke(scope);  

        // replace any existing report with the same name
        IReport rpt = ctx.getReportMgr().getReportByName(reportName);
        // Deleting before building means that running again with the same name replaces the report
        // instead of adding a second one.
        if ( rpt != null )
            rpt.delete();

        // The distribution must be non-null here and on the next line, because both its id and its
        // name are read.
        GenRptRpiReportInstance rpi = new GenRptRpiReportInstance(ctx.getCompanyId(), -1, reportScriptName, reportName , distribution.getDistributionId(), -1);
        rpt = ctx.getReportMgr().buildReport(rpi, distribution.getName()); 
        rpt.insert();
        return rpt;
        
    }



}
