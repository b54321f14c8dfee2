package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.report.interfaces.IReport;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenRptRpiReportInstance;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This is the reports entity class used by reports import and export. Each
 * report is written to and read from the environment XML file with its name,
 * type and distribution name.
 */
public class ReportsExporterImporter extends AbstractExporterImporter {

    private static final String XML_TYPES = "Reports";		//Header of the Reports section

    private static final String XML_TYPE = common.enum_.gen.ExportTypeEnum.REPORTS_ENUM.db; //Access to the type

    private static final String XML_REPORTNAME = "Name";//Access to the name

    private static final String XML_REPORTTYPE = "Type";//Access to the type

    private static final String XML_DISTNAME = "DistributionName";//Access to the distribution name

    
	private ExportImportLogger expimpLogger;
    
	/**
	 * Returns the string "Reports" which is used as the header in the exported 
	 * XML file.
	 * 
	 * @return the header name
	 */
	protected String getExportImportType(){
		return XML_TYPES;
	}
	
	/**
	 * Returns the XML_TYPE string which is used to access the XML element for
	 * reports in the XML file.
	 * 
	 * @return the entity type
	 */
	protected String getEntityType() {
		return XML_TYPE;
	}
	
	private ArrayList alPendingObjList = null;
	
    /*
     * Imports reports using XML files to hold the report profile information
     * and uses that XML to construct the report. The report is then stored in
     * the database. The report information includes report name, 
     * DistributionName, and Type. An existing report with the same name is replaced.
     */
	protected void _import(AustinContext context, AustinNode xmlDoc,ExportImportLogger expimpLg) throws AustinException {
		expimpLogger = expimpLg;
		AustinNode[] rptNodes = xmlDoc.getNodes(XML_TYPE);
        boolean isOperationSuccessful=false;
        int nSeq = 1;
        int nTotalCount=0;
        int nSize = 0;
         
        //if there are no pending objects, import all the objects in the particular file
        //else just import the Pending Objects
        if (alPendingObjList != null)
        	nSize = alPendingObjList.size();
        else
        	nSize = rptNodes.length;
        //We are looping through all the Report nodes in the XML document
        for(int nCounter = 0; nCounter < rptNodes.length; nCounter++){
        	String sObjName = rptNodes[nCounter].getValue(XML_REPORTNAME);

        	//if there are no pending objects, import the entire object
        	//else just import the pending object
        	if(alPendingObjList == null || alPendingObjList.contains(sObjName) == true) {
        		context.getPerfLog().beginIteration("Reports Import: [" + sObjName + "]");
        		//private method that will construct and insert each Report.
               
        		if (buildReportsFromXML(rptNodes[nCounter], context, nSeq++, nSize))
        			isOperationSuccessful=true;
               
        		//remove the objects that were successfully imported in the EnvObjectContainer
        		if (isOperationSuccessful) {
        			// Only the name matters for removal here, so the path passed in is a
        			// placeholder.
        			if (alPendingObjList != null)
        				m_envPendingObjects.removeObjectFromList(ExportTypeEnum.REPORTS_ENUM.db, new PendingImportObjInfo("filename is not important", sObjName));
        		} else if(alPendingObjList == null)
        			m_envPendingObjects.addObject(ExportTypeEnum.REPORTS_ENUM.db, new PendingImportObjInfo(m_sFileName,sObjName));
                
        		context.getPerfLog().endIteration( "Report Import: [" + sObjName + "]"); 
        		// The flag is reset for each report so one success does not mark the next report
        		// as successful.
        		isOperationSuccessful=false;
        	}
        }
	
	}

	/**
	 * constructs each report, logs an error if the imported report is invalid in any way
	 * @param nRpt the report node
	 * @param context the context
	 * @return true if the report was imported
	 */
	private boolean buildReportsFromXML(AustinNode nRpt, AustinContext context, int index, int total){
        boolean bRetVal = true;
        Distribution distObj = null;
		String name = nRpt.getValue(XML_REPORTNAME);
		String distributionName = nRpt.getValue(XML_DISTNAME);
		IReport reportObj1 = null;
		boolean reportDoesNotExist = false;
		
		try{
			// A lookup that throws is treated the same as no existing report, so the new report is
			// inserted without deleting anything.
			try{
				reportObj1 = context.getReportMgr().getReportByName(name);
			}catch(Exception e){
			}finally{
				if (reportObj1 == null)
					reportDoesNotExist = true;
			}
			distObj = Distribution.getByName(context, distributionName);
			
			if (distObj == null){
				expimpLogger.logError(context, "importing Report [" + name +"]. Distribution [" + distributionName + "] does not exist");	
				bRetVal = false;	
			}else{
				
                //Check for the scriptLocation
                String scriptLocation = DirectoriesEnum.REPORT_SCRIPTS_DIR_ENUM.str;
                scriptLocation += nRpt.getValue(XML_REPORTTYPE);
                if (context.getDocStoreMgr().get(scriptLocation, false) == null) {
                	expimpLogger.logError(context, "importing Report [" + name + "]. Script [" + scriptLocation + "] does not exist");
                	return false;
                }
				
				GenRptRpiReportInstance reportBean = new GenRptRpiReportInstance(context.getCompanyId(),-1,
						nRpt.getValue(XML_REPORTTYPE), 
						name, distObj.getDistributionId(),-1);
			
				IReport reportObj = context.getReportMgr().buildReport(reportBean, distributionName);
				
				if (reportDoesNotExist)
					reportObj.insert();
				else{
					reportObj1.delete();
					reportObj.insert();
				}
                expimpLogger.logMessage(context, "imported Report [" + name+ "]", index, total);
				bRetVal = true;
			}
		}catch(Exception e){
			e.printStackTrace(System.err);
            expimpLogger.logFailedEndAction(context, name);
			bRetVal = false;
		}
        
		return bRetVal;
	}
		
	private static Logger logger = Logger.getLogger(ReportsExporterImporter.class.getName());
	
    /*
     * Exports the reports that are listed in the Collection pParams ("*" for
     * all reports) using this.expimpLogger to perform the actual logging and
     * writes the XML element of each individual report.
     */
    int nTotalCount=0;
    int count= 1;
	/**
	 * pParams holds report names, or "*" for all reports. For a name list, pParams must be a List
	 * because entries are read by index. abortXML ends up false only if at least one report was
	 * written.
	 */
	protected void _export(AustinContext context, Writer out, Collection pParams,ExportImportLogger expimpLg) throws AustinException{
		this.expimpLogger = expimpLg;
        try{
            boolean isAll=pParams.contains("*");
            Iterator objectListIterator=null;
            abortXML =true;
            if (isAll) {
                IReport[] objList;
                objList = context.getReportMgr().getAllReports();
                // objList.length is read before the null check, so a null array throws and is
                // caught by the outer handler.
                if(objList.length==0 || objList==null) {
                	expimpLogger.logInfo(context, "No Reports defined");
                }else {
                	nTotalCount=objList.length;
	                //Export all the Reports
	                for( int key=0;key<objList.length;key++) {
	                    //writes each report to xml
	                   if(writeToXML(context,out,objList[key],nTotalCount,count++)) abortXML=false;                    
	                }
                }
            }else{
                nTotalCount=pParams.size();
                //cast the collection object to a list for retrieving the objects by index
                List ap_key= (List)pParams;
                for( int key=0;key< nTotalCount;key++) {
                    String rptName=(String)ap_key.get(key);
                    IReport report = null;
                    try {
                    	report = context.getReportMgr().getReportByName(rptName);
                    }finally{
                    	if (report == null)
                    		expimpLogger.logError(context, "Invalid Report [" + rptName + "]");
                    }
                    if(report != null){
                    	// The progress index here is the zero-based key, while the "*" branch
                    	// counts from 1.
                    	if(writeToXML(context,out,report,nTotalCount,key)) abortXML=false;           
                    }
                }
            }
           
        }catch (Exception e){
            e.printStackTrace(System.err);
            expimpLogger.logFailedEndAction(context, "Error Occured while exporting reports");
        }
	}
    
    /**
     * Writes one Reports group holding Name, Type and DistributionName. The export is logged
     * before the attributes are written, so a write that fails still appears as exported.
     */
    private boolean writeToXML(AustinContext context,Writer out, IReport reportObj, int nTotalCount, int key2) {
        boolean retVal=true;
       
        try{
            writeGroupHeader(out, XML_TYPE);
        	String name = reportObj.getName();
        	expimpLogger.logMessage(context, "exported [" + name + "]", key2, nTotalCount);
            writeEntityAttribute(out,XML_REPORTNAME,name );
            writeEntityAttribute(out,XML_REPORTTYPE,reportObj.getType() );
            writeEntityAttribute(out,XML_DISTNAME,reportObj.getDestinationName() );    
            writeGroupFooter(out, XML_TYPE);
       
        }catch(Exception e1){
            e1.printStackTrace(System.err);
            expimpLogger.logFailedEndAction(context, "Error Occured while writing XML for reports");
            retVal=false;

        }
        return retVal;
    }

	/**
	 * imports all the pending reports objects
	 * @throws AustinException
	 */
	public void importPendingObjects(AustinContext context, EnvObjectContainer container, ExportImportLogger expimpLg) throws AustinException{
         try
        {  expimpLogger = expimpLg;
            Iterator itTemp = container.getObjIterator(ExportTypeEnum.REPORTS_ENUM.db);
            if (itTemp == null)
                return;

            alPendingObjList = new ArrayList();
            int nCounter = 0;
            String sFileName = null;
            // collect the pending names; the file path is taken from the first one
            while (itTemp.hasNext()) {
                PendingImportObjInfo impObj = (PendingImportObjInfo) itTemp.next();
                alPendingObjList.add(impObj.sObjName);
                if (nCounter == 0) {
                    sFileName = impObj.sFilePath;
                    nCounter = 1;
                }
            }
            AustinReader xmlFile = new AustinReader(sFileName);
            AustinNode rootNode = new AustinNode(XMLUtils.read(xmlFile, false).getDocumentElement());
            _import(context, rootNode, expimpLg);
        }catch (IOException _ex)
        { 
            expimpLogger.logError(context,  " An IO Error has occured ");
        }
	}
	
	/**
	 * THIS METHOD SHOULD ONLY BE USED FOR TESTING
	 */
	public static void main(String[] args) throws AustinException
	{
			AustinReader xmlFile = null;
			String companyName = "";
			String function = "";
			HashMap params = TestUtils.parseInputParameters(args);
			companyName = StringUtils.checkString((String) params.get("company_code"));
			function = StringUtils.checkString((String) params.get("function"));
			AustinContext context = AustinContext.getInitializedContext(companyName, "Admin"); 
			com.ibm.ccd.envexpimp.common.ReportsExporterImporter expRpt1=new com.ibm.ccd.envexpimp.common.ReportsExporterImporter();
			ExportImportLogger expimpLg=new ExportImportLogger();
        try
		{
			if(function.equals("export"))
			{
				BufferedWriter out1;
				out1 = new BufferedWriter(new FileWriter("./report.xml"));
                ArrayList pParams=new ArrayList();
                pParams.add("*");
                System.out.println(" ...........Export Started");
			    expRpt1._export(context,out1,pParams,expimpLg);
			    out1.close();
			}
            if(function.equals("import"))
            {
            	xmlFile = new AustinReader("report.xml");
                AustinNode rptNode=new AustinNode(XMLUtils.read(xmlFile, false).getDocumentElement());    
                System.out.println(" ...........Import Started");
               
			    expRpt1._import(context,rptNode,expimpLg);
            }
		}
		catch(Exception e)
		{
		        System.out.println("the error was generated and caught: " + e);
                e.printStackTrace();
		}

		System.exit(1);
	}
	
	public static final String copyright  = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
