package com.ibm.ccd.content.impexp;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.Syndication;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.util.AustinWriter;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;

/**
 * Command-line tool that writes one script file with a createExport call for every syndication of
 * one company.
 */
public class ExportExports {
	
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
		System.out.println( "Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportExports \n"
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
		// Keys are the option names without the leading dashes; a missing option yields null,
		// which checkString turns into an empty string.
		HashMap inParams = TestUtils.parseInputParameters(args);
		String sCompanyCode = StringUtils.checkString( (String) inParams.get("company_code"), "");
		m_scriptFullPath = StringUtils.checkString( (String) inParams.get("output_file_path"), "");

		// sanity check input parameters
		if ( StringUtils.isEmpty( m_scriptFullPath ) )
		{
			System.err.println("FAILED output file path not specified");
			printUsage();
			// Exit code 0 marks failure for every early exit in this method; the success path
			// below exits with 1.
			System.exit(0);
		}

		// get the environment from user's account.
		AustinContext austinContext = AustinContext.getInitializedContext( "trigo", "trigo_root" );

		// set up the effective company
		if ( ! austinContext.getSecurityContext().setEffCmpUsingCode( sCompanyCode ) )
		{
			// An empty company code reaches this check too, since company_code is not validated
			// above.
			System.err.println( "FAILED Unknown company code <" + sCompanyCode + ">" );
			System.exit(0);
		}

		// create file path directories if they don't exist
		String sDirPath = StringUtils.getParentPath(m_scriptFullPath);
		// A bare file name has no parent path, so no directory is created and the file lands in
		// the working directory.
		if ( ! StringUtils.isEmpty( sDirPath ) )
			new File( sDirPath ).mkdirs();	
		
		// open an output stream for the script file
		try
		{
			// If the writer constructor throws, the finally block dereferences a null writer.
			m_scriptFileWriter = new AustinWriter( m_scriptFullPath );
			// export each syndication
			GenCtgSynSyndication aSyncs[] = GenCtgSynSyndicationTable.getByCompany( austinContext, austinContext.getCompanyId() );
			// Each syndication is written independently; exportExport reports its own failures, so
			// one bad entry does not stop the loop.
			for ( int i = 0; i < aSyncs.length; i++ )
			{
				// write the export script
				exportExport( austinContext, Syndication.getById( austinContext, aSyncs[i].getSyndicationId() ) );
			}			
		}
		catch(Exception ex)
		{
			// Exceptions that reach this catch are ones raised outside exportExport, such as
			// opening the file or loading the syndication list.
			ex.printStackTrace();
			System.exit(0);
		}
		finally
		{
			// close the output stream
			m_scriptFileWriter.flush();
			m_scriptFileWriter.close();
		}
		
		System.out.println("Export of exports completed");		
		// Success exits with 1, the opposite of the usual convention, so callers must test for 1.
		System.exit(1);
	}
	
	/**
	 * @param austinContext - the austin context
	 * @param syndication - the syndication to create an export script for
	 */
	private static void exportExport( AustinContext austinContext, Syndication syndication )
	{
		// Any failure here skips only this syndication; the script may then lack an entry with no
		// marker in the file itself.
		try
		{
			// get the spec id
			String sSpecName = null;	// keep null if export is not mapped to a spec
			// Spec, catalog, mapping and selection names stay null when their id is invalid, so
			// the script receives a bare null, unquoted, for each of them.
			int iSpecId = syndication.getGenSyn().getMktplaceSpecId();
			if ( Checks.isSpecIdValid( iSpecId ) )
			{
				sSpecName = austinContext.getCatalogMgr().getSpecById( iSpecId ).getName();
			}

			// get the catalog id
			String sCatalogName = null;	// keep null if not valid
			int iCatalogId = syndication.getGenSyn().getCatalogId();
			if ( Checks.isCatalogIdValid( iCatalogId ) )
			{
				sCatalogName = austinContext.getCatalogMgr().getCatalogById( iCatalogId ).getName();
			}
			
			// get the mapping id
			String sSpecMapName = null;	// keep null if export is not mapped to a mapping
			int iSpecMapId = syndication.getGenSyn().getSpecMapId();
			// A mapping id is taken as valid only when it is above zero; the other ids use the
			// Checks helpers instead.
			if ( iSpecMapId > 0 )
			{
				sSpecMapName = austinContext.getCatalogMgr().getSpecMapById( iSpecMapId ).getName();
			}
			// get the selection
			String sSelectionName = null;	// keep null if export is not mapped to a selection
			int iSelectionId = syndication.getGenSyn().getSelectionId();
			if ( Checks.isSelectionIdValid( iSelectionId ) )
			{
				// Null or empty selection names are written as a bare null, unquoted; the spec and
				// catalog names only when null.
				sSelectionName = austinContext.getCatalogMgr().getSelection( austinContext, iSelectionId ).getName();
			}
			// get the distribution
			Distribution[] aDistributions = Distribution.getByIdList(austinContext, syndication.getGenSyn().getDistributions());
			// Null entries returned for either id list are skipped when the name lists are built.
			DistributionGroup[] aDistributionGroups = DistributionGroup.getByIdList(austinContext, syndication.getGenSyn().getDistributionGroups());
			// Names are joined with the character U+F8FF after each one, so a list of two ends
			// with that separator; an empty list gives an empty string.
			StringBuffer sbDistributionsNames = new StringBuffer();
			StringBuffer sbDistributionGroupsNames = new StringBuffer();
			for (int i = 0; i < aDistributions.length; i++)
			{
				// build a list of distribution names
				if ((null != aDistributions[i]))
					sbDistributionsNames.append(aDistributions[i].getName()+'\uF8FF');
			}
			for (int i = 0; i < aDistributionGroups.length; i++)
			{
				// build a list of distribution group names
				if ((null != aDistributionGroups[i]))
					sbDistributionGroupsNames.append(aDistributionGroups[i].getName()+'\uF8FF');
			}
			
			
			// write out functionality
			m_scriptFileWriter.write(
				  "\noptionalArgs = [];"
				+ "\noptionalArgs[\"approverUserName\"] = null;"
				+ "\noptionalArgs[\"charsetName\"] = \"" + syndication.getGenSyn().getCharsetName() + "\";"
				+ "\noptionalArgs[\"distributionName\"] = \"" + sbDistributionsNames + "\";"
				+ "\noptionalArgs[\"distributionGroupName\"] = \"" + sbDistributionGroupsNames + "\";"
				+ "\noptionalArgs[\"selectionName\"] = " + (StringUtils.isEmpty( sSelectionName ) ? null : "\"" + sSelectionName + "\"") + ";"
				+ "\noptionalArgs[\"synType\"] = \"" + syndication.getGenSyn().getType() + "\";"
				+ "\noptionalArgs[\"diffType\"] = " + (StringUtils.isEmpty( syndication.getGenSyn().getDiffTypes() ) ? null : "\"" + syndication.getGenSyn().getDiffTypes() + "\"") + ";"
				+ "\noptionalArgs[\"sParamsDocPath\"] = " + (StringUtils.isEmpty( syndication.getGenSyn().getParamsDocPath() ) ? null : "\"" + syndication.getGenSyn().getParamsDocPath() + "\"") + ";"
				+ "\nsuccess = createExport("
				+   (null == sSpecName ? null : "\"" + sSpecName + "\"")
				+ ", " + (null == sCatalogName ? null : "\"" + sCatalogName + "\"")
				+ ", " + (null == sSpecMapName ? null : "\"" + sSpecMapName + "\"")
				+ ", \"" + StringUtils.getNameFromPath( syndication.getGenSyn().getScriptPath() ) + "\""
				+ ", \"" + syndication.getGenSyn().getName() + "\""
				+ ", optionalArgs"
				+ ");"
				+ "\nif ( \"Done\" != success )"
				+ "\n{"
				+ "\n    out.writeln(\"Import of " + syndication.getGenSyn().getName() + " failed\");"
				+ "\n}"
				+ "\n" );
			
			// This line runs only after the script text was written without an exception.
			System.out.println( "[" + syndication.getGenSyn().getName() + "] of type [" + syndication.getGenSyn().getType() + "] exported" );
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// A null syndication here throws again from inside the catch block.
			System.err.println( "FAILED to export [" + syndication.getGenSyn().getName() + "] of type [" + syndication.getGenSyn().getType() + "]." );
		}
	}
}
