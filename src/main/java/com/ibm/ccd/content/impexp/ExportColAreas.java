package com.ibm.ccd.content.impexp;

import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Exports collaboration areas definition for a specific company. 
 * To invoke this utility: 
 * <PRE>
 * $JAVA_RT com.ibm.ccd.content.impexp.ExportColAreas 
 *		--company_code=xxx 
 * 		--output_file_path=yyy 
 * 		--help 
 * </PRE>
 * where: 
 * <PRE>
 * 	company_code is a mandatory parameter, it is the code that identifies (uniquely) the requested company 
 * 	output_file_path is a mandatory parameter, it is the file path where the generated script will be saved. 
 * 		Note that if the path does not exist, it will be created. 
 * </PRE>
 * For example to export the collaboration areas definition, the user will run the following command: 
 * 
 * $JAVA_RT com.ibm.ccd.content.impexp.ExportColAreas 
 * 	--company_code=xxx
 *	--output_file_path=scripts/collaborationAreasDefinitions
 *
 * NOTE - On UNIX machine, use '/' if you are using other folders than your current working directory. 
 * 
 * </PRE> 
 */
public class ExportColAreas
{
	public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * name of the file where we'll save the scripts for creating the collaboration areas
	 */
	private static String m_scriptFullPath;
	/**
	 * the writer object we'll use for creating the scripts
	 */
	private static AustinWriter m_scriptFileWriter;
	
	/**
	 * print the expected syntax
	 */
	public static void printUsage()
	{
		System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportColAreas " + 
											"\n--company_code=yyy" + 
											"\n--output_file_path=zzz" +
                                            "\n--help");
	}

	public static void main(String[] args) throws AustinException
	{
		/**
		 * key: parameter description, value: parameter value
		 */
		HashMap parameters = TestUtils.parseInputParameters(args);
		String companyCode = StringUtils.checkString((String)parameters.get("company_code"), "");
		m_scriptFullPath = StringUtils.checkString((String)parameters.get("output_file_path"), "");
		if (StringUtils.isEmpty(m_scriptFullPath))
		{
			System.err.println("FAILED output file path not specified");
			printUsage();
			System.exit(0);
		}
		
		AustinContext context = AustinContext.getInitializedContext("trigo", "trigo_root");
		if (!context.getSecurityContext().setEffCmpUsingCode(companyCode))
		{
			System.err.println("FAILED Unknown company code <" + companyCode + ">");
			System.exit(0);
		}
		String folder = StringUtils.getParentPath(m_scriptFullPath);
		if (!StringUtils.isEmpty(folder))
		{
			File file = new File(folder);
			file.mkdirs();
		}
		try
		{ 
			m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
			ICollaborationArea area; 
			/**
			 * get all collaboration areas for the current company
			 */
			GenWflCoaCollaborationArea[] colAreas = GenWflCoaCollaborationAreaTable.getByCmp(context, context.getCompanyId());
			for (int i = 0; i < colAreas.length; i++)
			{
                area = context.getWorkflowMgr().getCollaborationAreaById(colAreas[i].getId());
				exportColArea(context, area);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			// System.exit here ends the JVM before the finally block runs, so this writer is not
			// flushed or closed on this path.
			System.exit(0);
		} finally 
		{
			m_scriptFileWriter.flush();
			m_scriptFileWriter.close();
		}	
		System.out.println("Export of collaboration areas completed");
		// Status 1 is reported as success; any exception caught from the outer loop exits with 0
		// instead.
		System.exit(1);
	}

	private static void exportColArea(AustinContext context, ICollaborationArea area)
	{
		try
		{
			//container
			if (area.isContainerTypeCatalog())
			{
				m_scriptFileWriter.write("\ncontainer = getCtgByName(\"" + area.getSrcContainer().getName() + "\");");
			}else
			{
				m_scriptFileWriter.write("\ncontainer = getCategoryTreeByName(\"" + area.getSrcContainer().getName() + "\");");			
			}
			//workflow
			m_scriptFileWriter.write("\nwfl = getWflByName(\"" + area.getWorkflow().getName() + "\");");
			// The CollaborationArea needs container and wfl defined first, so the two lookups
			// above must stay ahead of this line.
			m_scriptFileWriter.write("\nca = new CollaborationArea(\"" + area.getName() + "\", wfl, container);\n");
			//object group
			if (area.getObjectGroupId() != context.getSecurityContext().getDefaultObjectGroupId())
			{
				GenSecObgObjectGroup gendb = GenSecObgObjectGroupTable.getById(context, area.getObjectGroupId());
				if (gendb != null)
				{					
					m_scriptFileWriter.write("\nca.setColAreaAccessControlGroup(\"" + gendb.getName() + "\");\n");
				}
			}			
			//colAreaAdminRoles			
			ArrayList colAreaAdminRoles = area.getAdminRoles();
			// Null or empty admin lists write nothing, so the generated area keeps whatever
			// defaults saveColArea applies.
			if (colAreaAdminRoles != null && colAreaAdminRoles.size()>0)
			{
				// The index i always equals j, so the roles array in the script is filled from 0
				// with no gaps.
				int i = 0;	
				m_scriptFileWriter.write("\nroles = [];");
				WorkflowPerformer workflowPerformer;		
				for (int j = 0; j < colAreaAdminRoles.size(); j++)
				{
					workflowPerformer = (WorkflowPerformer) colAreaAdminRoles.get(j);
					m_scriptFileWriter.write("\nroles[" + i + "]=\""  + workflowPerformer.getName() + "\"; ");
					i++;	
				} 
				m_scriptFileWriter.write("\nca.setColAreaAdminRoles(roles); "); 
			}
			
			//colAreaAdminUSers
			ArrayList colAreaAdminUsers = area.getAdminUsers();
			if (colAreaAdminUsers != null && colAreaAdminUsers.size()>0)
			{
				int i = 0;
				m_scriptFileWriter.write("\nusers = [];");
				WorkflowPerformer workflowPerformer;		
				for (int j = 0; j < colAreaAdminUsers.size(); j++)
				{
					workflowPerformer = (WorkflowPerformer) colAreaAdminUsers.get(j);
					m_scriptFileWriter.write("\nusers[" + i + "]=\""  + workflowPerformer.getName() + "\"; ");
					i++;	
				}
				m_scriptFileWriter.write("\nca.setColAreaAdminUsers(users); ");
			}
			// Save is written last so that every setter above is applied before the area is
			// persisted.
			m_scriptFileWriter.write("\n\nca.saveColArea(); \n");
			System.out.println("[" + area.getName() + "] exported");
		} catch (Exception e)
		{
			e.printStackTrace();
			// A failing area is logged and skipped, but its partial script lines may already be in
			// the file.
			System.err.println("FAILED to export [" + area.getName() + "].");
		}
	}
}
