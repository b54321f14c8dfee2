/*
 * Writes a script that recreates the category trees of the company named on the command line. main
 * checks the arguments, initializes the context, sets the effective company and creates the output
 * directory. It then walks the company's trees, skips the two default hierarchies by their
 * localized names and passes each other tree to exportHierarchy. exportHierarchy appends one
 * script block per tree to the shared static writer, which main must open before the loop. A
 * failure inside one tree's export is printed and the loop goes on; any other failure ends the
 * loop with exit status 0.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.DbContainer;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.CategoryTreeAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenSecObgObjectGroupTable;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;

public class ExportHierarchies {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor , 5724-I68. "
		+ "(C) Copyright Example Vendor 2000, 2004"
		+ " - All Rights Reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Vendor.";

	/** full path name of the script file where the export scripts are written */
	private static String m_scriptFullPath;

	/** writes the export script */
	private static AustinWriter m_scriptFileWriter;

	/**
	 * Prints the usage.
	 */
	public static void printUsage()
	{
		System.out.println( "Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportHierarchies \n"
							+ "--company_code=yyy\n"
							+ "--output_file_path=zzz\n"
							+ "--help"
		);
	}		

	
	/**
	 * @param args - the command line parameters
	 * @throws AustinException 
	 */
	public static void main(String[] args) throws AustinException
	{
		HashMap inParams = TestUtils.parseInputParameters(args);
		String sCompanyCode = StringUtils.checkString( (String) inParams.get("company_code"), "");
		m_scriptFullPath = StringUtils.checkString( (String) inParams.get("output_file_path"), "");

		// sanity check input parameters
		if ( StringUtils.isEmpty( m_scriptFullPath ) )
		{
			// A missing or empty output path prints the usage and exits with status 0, the same
			// code that signals failure at the end of main.
			System.err.println("FAILED output file path not specified");
			printUsage();
			System.exit(0);
		}

		// get the environment from user's account.
		AustinContext austinContext = AustinContext.getInitializedContext( "trigo", "trigo_root" );

		// set up the effective company
		if ( ! austinContext.getSecurityContext().setEffCmpUsingCode( sCompanyCode ) )
		{
			// An unknown code exits before any directory or file is created.
			System.err.println( "FAILED Unknown company code <" + sCompanyCode + ">" );
			System.exit(0);
		}

		// create file path directories if they don't exist
		String sDirPath = StringUtils.getParentPath(m_scriptFullPath);
		// Only the parent directories are made here; the script file itself is created when the
		// writer opens it.
		if ( ! StringUtils.isEmpty( sDirPath ) )
			new File( sDirPath ).mkdirs();	
		
		// Becomes the process exit code: 1 only if the whole loop finishes, otherwise 0.
		int iStatus = 0;
		
		// open an output stream for the script file
		try
		{
			m_scriptFileWriter = new AustinWriter( m_scriptFullPath );
			// export each hierarchy
			DbContainer[] aContainers = GenCtgCtrCategoryTreeTable.getByCompany( austinContext, austinContext.getCompanyId() );
			for ( int i = 0; i < aContainers.length; i++ )
			{
				ICategoryTree aCt = austinContext.getCatalogMgr().getCategoryTreeById( aContainers[i].getId() );
				
				// ignore the default hierarchies
				String sDefaultOrganizationName = austinContext.getMessageByNameAndLocale(
													"CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME",
													LocaleContext.getDefaultLocale() );
				// Both default names are read in the default locale on every pass and compared
				// exactly and case-sensitively, so a default tree stored under another locale's
				// name would be exported.
				String sDefaultLookupTableName = austinContext.getMessageByNameAndLocale(
													"CREATE_COMPANY_INFO_DEFAULT_LOOKUP_TABLE_HIERARCHY_NAME",
													LocaleContext.getDefaultLocale() );
				
				if ( ! aCt.getName().equals( sDefaultOrganizationName ) &&
					 ! aCt.getName().equals( sDefaultLookupTableName ) )
				{
					// write the hierarchy script
					exportHierarchy( austinContext, aCt );
				}
			}
			// Failures caught inside exportHierarchy do not reach here, so a run where some trees
			// failed still exits with 1.
			iStatus = 1;			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			iStatus = 0;
		}
		finally
		{
			// close the output stream
			// If the writer constructor threw, m_scriptFileWriter is null and there is nothing
			// to close.
			if ( m_scriptFileWriter != null )
			{
				// Flushing before closing pushes buffered script text into the file.
				m_scriptFileWriter.flush();
				m_scriptFileWriter.close();
			}
		}
		
		System.out.println("Export of hierarchies completed");		
		System.exit(iStatus);
	}
	
	/**
	 * @param austinContext - the austin context
	 * @param aTree - the hierarchy to create a script for
	 */
	private static void exportHierarchy(  AustinContext austinContext, ICategoryTree aTree )
	{
		try
		{
			// Collaboration-area trees write nothing and print no "exported" line.
			if ( aTree.getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM )
				// ignore workflow-associated hierarchies
				return;
			boolean bOrganizationTree = aTree.getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM;
			// Any attribute value other than "Y" or "y", including a missing one, gives false.
			boolean bUseInheritance = "Y".equalsIgnoreCase( aTree.getAttributeValue( CategoryTreeAttributeEnum.INHERITANCE_ON_ENUM.db ) );
			
			// The emitted block looks up the access control group and spec by name, resolves both
			// attributes by path on that spec, then builds the tree. The flags go in as bare
			// literals, so an organization tree writes optionalArgs["isOrganizationTree"] = true;.
			m_scriptFileWriter.write( "\nacg = getAccessControlGroupByName(\""
									+ GenSecObgObjectGroupTable.getById( austinContext, aTree.getObjectGroupId() ).getName()
									+ "\");"
									+ "\nspc = getSpecByName(\"" + aTree.getSpec().getName() + "\");"
									+ "\ndisplayAttribute = spc.getNodeByPath(\"" + aTree.getDisplayAttribute().getPath() + "\");"
									+ "\npathAttribute = spc.getNodeByPath(\"" + aTree.getPathAttribute().getPath() + "\");"
									+ "\noptionalArgs = [];"
									+ "\noptionalArgs[\"displayAttribute\"] = displayAttribute;"
									+ "\noptionalArgs[\"pathAttribute\"] = pathAttribute;"
									+ "\noptionalArgs[\"accessControlGroup\"] = acg;"
									+ "\noptionalArgs[\"useInheritance\"] = " + bUseInheritance + ";"
									+ "\noptionalArgs[\"isOrganizationTree\"] = " + bOrganizationTree + ";"
									+ "\nctr = new CategoryTree(spc, \"" + aTree.getName() +"\", optionalArgs);"									
									+ "\n"
					);
			// Printed only after the whole block has been handed to the writer.
			System.out.println( "[" + aTree.getName() + "] exported" );
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			System.err.println( "FAILED to export [" + aTree.getName() + "]" );
		}
	}
}
