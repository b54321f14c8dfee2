package com.ibm.ccd.content.impexp;

import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.ExtraAttribsEnum;
import common.error.AustinException;
import common.gendb.GenCtgDsoDataSource;
import common.gendb.GenCtgDsoDataSourceTable;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenSecObgObjectGroupTable;
import common.util.AustinWriter;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.interfaces.IAttributes;

import java.io.File;
import java.util.HashMap;

/**
 * Command-line tool that writes one script that first creates every data source and then every
 * feed of one company, so the data sources exist before the createImport calls that name them.
 */
public class ExportImports
{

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
		System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportImports \n" 
							+ "--company_code=yyy\n"
							+ "--output_file_path=zzz\n" 
							+ "--help");
	}

	/**
	 * @param args - the command line parameters
	 * @throws AustinException 
	 */
	public static void main(String[] args) throws AustinException
	{
		// A missing option becomes an empty string; only the output path is checked.
		HashMap inParams = TestUtils.parseInputParameters(args);
		String sCompanyCode = StringUtils.checkString((String) inParams.get("company_code"), "");
		m_scriptFullPath = StringUtils.checkString((String) inParams.get("output_file_path"), "");

		// sanity check input parameters
		if (StringUtils.isEmpty(m_scriptFullPath))
		{
			System.err.println("FAILED output file path not specified");
			printUsage();
			// Failure exits use 0 and success exits with 1.
			System.exit(0);
		}

		// get the environment from user's account.
		AustinContext austinContext = AustinContext.getInitializedContext("trigo", "trigo_root");

		// set up the effective company
		if (!austinContext.getSecurityContext().setEffCmpUsingCode(sCompanyCode))
		{
			System.err.println("FAILED Unknown company code <" + sCompanyCode + ">");
			System.exit(0);
		}

		// create file path directories if they don't exist
		String sDirPath = StringUtils.getParentPath(m_scriptFullPath);
		if (!StringUtils.isEmpty(sDirPath)) new File(sDirPath).mkdirs();

		// open an output stream for the script file
		try
		{
			// A null writer reaches finally if this constructor throws.
			m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
			// export each data source
			GenCtgDsoDataSource[] dataSources = GenCtgDsoDataSourceTable.getDataSourcesList(austinContext, austinContext
							.getCompanyId());
			// Each data source and feed is written independently and reports its own failure.
			for (int i = 0; i < dataSources.length; i++)
			{
				// write the data source script
				exportDataSource(austinContext, dataSources[i]);
			}
			// export each feed
			GenCtgFeeFeed[] feeds = GenCtgFeeFeedTable.getByCompany(austinContext, austinContext.getCompanyId());
			// Feeds are loaded again by name, so two feeds sharing a name would resolve to the
			// same feed.
			for (int i = 0; i < feeds.length; i++)
			{
				// write the import script
				exportImport(austinContext, Feed.getByName(austinContext, feeds[i].getName()));
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(0);
		}
		finally
		{
			// close the output stream
			m_scriptFileWriter.flush();
			m_scriptFileWriter.close();
		}

		System.out.println("Export of imports completed");
		System.exit(1);
	}

	/**
	 * @param austinContext - the austin context
	 * @param dataSource - the data source to create a script for
	 */
	private static void exportDataSource(AustinContext austinContext, GenCtgDsoDataSource dataSource)
	{
		// The bean is loaded by id for the extra attributes, while name and protocol come from the
		// table row.
		try
		{
			DataSourceBean dataSourceBean = new DataSourceBean(austinContext, austinContext.getCompanyId());
			dataSourceBean.getById(dataSource.getId());
			// Every attribute is written as a quoted string when present and as a bare null when
			// absent, so a numeric port comes out as a string.
			m_scriptFileWriter.write("\nextraAttribs = []; "
							// write out each extra attribute in the bean
							+ "\nextraAttribs[\"" + DataSourceEnum.SERVER_ADDRESS_ENUM.db + "\"] = "
							+ (null != dataSourceBean.get(DataSourceEnum.SERVER_ADDRESS_ENUM.db) ? "\""
											+ dataSourceBean.get(DataSourceEnum.SERVER_ADDRESS_ENUM.db) + "\"" : "null") + ";"
							+ "\nextraAttribs[\"" + DataSourceEnum.SERVER_PORT_ENUM.db + "\"] = "
							+ (null != dataSourceBean.get(DataSourceEnum.SERVER_PORT_ENUM.db) ? "\""
											+ dataSourceBean.get(DataSourceEnum.SERVER_PORT_ENUM.db) + "\"" : "null") + ";"
							+ "\nextraAttribs[\"" + DataSourceEnum.USERNAME_ENUM.db + "\"] = "
							+ (null != dataSourceBean.get(DataSourceEnum.USERNAME_ENUM.db) ? "\""
											+ dataSourceBean.get(DataSourceEnum.USERNAME_ENUM.db) + "\"" : "null") + ";"
							+ "\nextraAttribs[\"" + DataSourceEnum.PASSWORD_ENUM.db + "\"] = "
							+ (null != dataSourceBean.get(DataSourceEnum.PASSWORD_ENUM.db) ? "\""
											+ dataSourceBean.get(DataSourceEnum.PASSWORD_ENUM.db) + "\"" : "null") + ";"
							+ "\nextraAttribs[\"" + DataSourceEnum.FILENAME_ENUM.db + "\"] = "
							+ (null != dataSourceBean.get(DataSourceEnum.FILENAME_ENUM.db) ? "\""
											+ dataSourceBean.get(DataSourceEnum.FILENAME_ENUM.db) + "\"" : "null") + ";"
							+ "\nextraAttribs[\"" + DataSourceEnum.DIRECTORY_ENUM.db + "\"] = "
							+ (null != dataSourceBean.get(DataSourceEnum.DIRECTORY_ENUM.db) ? "\""
											+ dataSourceBean.get(DataSourceEnum.DIRECTORY_ENUM.db) + "\"" : "null") + ";"
							+ "\nextraAttribs[\"" + DataSourceEnum.DOC_STORE_PATH_ENUM.db + "\"] = "
							+ (null != dataSourceBean.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db) ? "\""
											+ dataSourceBean.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db) + "\"" : "null") + ";");

			// write out
			m_scriptFileWriter.write("\ncreateDataSource(" + "\"" + dataSource.getName() + "\", " + "\"" + dataSource.getProtocolId()
							+ "\", extraAttribs);" + "\n");

			// Logged only after both writes for this data source succeed.
			System.out.println("Datasource [" + dataSource.getName() + "] of type [" + dataSource.getProtocolId() + "] exported");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.err.println("FAILED to export datasource [" + dataSource.getName() + "] of type [" + dataSource.getProtocolId()
							+ "].");
		}
	}

	/**
	 * @param austinContext - the austin context
	 * @param feedBean - the feed to create a script for
	 */
	private static void exportImport(AustinContext austinContext, Feed feedBean)
	{
		// A failure skips only this feed; feeds already written stay in the script.
		try
		{
			// get the workflow step path, if any
			IAttributes attribs = feedBean.getAttributes();
			// The step path holds ids; further down it is turned into a text path when it can be
			// resolved, and left as ids otherwise.
			String sStepPath = attribs.getValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db);
			
			// get the params doc path, if any
			String sParamsDocPath = attribs.getValue( "params_doc_path" );
			
			// get the spec id
			String mappingSpecName = null;	// keep null if feed is not mapped to a spec

			int iFileSpecId = feedBean.getFileSpecId();
			if (Checks.isSpecIdValid(iFileSpecId))
			{

				mappingSpecName = austinContext.getCatalogMgr().getSpecById(iFileSpecId).getName();
			}
			
			// get the catalog id
			String sCatalogName = null;	// keep null if not valid
			int iCatalogId = feedBean.getCtgId();
			if ( Checks.isCatalogIdValid( iCatalogId ) )
			{
				sCatalogName = austinContext.getCatalogMgr().getCatalogById( iCatalogId ).getName();
			}

			// get the category tree id
			String sCategoryTreeName = null;	// keep null if not valid
			int iCategoryTreeId = feedBean.getCtrId();
			if ( Checks.isCategoryTreeIdValid( iCategoryTreeId ) )
			{
				sCategoryTreeName = austinContext.getCatalogMgr().getCategoryTreeById( iCategoryTreeId ).getName();
			}

			// get the mapping id
			String mappingName = null;	// keep null if feed is not mapped to a mapping
			int iSpecMapId = feedBean.getSpecMapId();
			// The mapping is looked up without an id check, unlike spec, catalog and tree; a null
			// result keeps mappingName null.
			INamed aSpecMap = austinContext.getCatalogMgr().getSpecMapById( iSpecMapId );
			if( null != aSpecMap)
				mappingName = aSpecMap.getName();	
			
			// check if we need to convert the workflow step path to text
			if ( ! StringUtils.isEmpty( sStepPath ) )
			{
				IStepAtPath stepAtPath = StepAtPath.getByIdPath( austinContext, sStepPath ); 
				if ( stepAtPath != null )
					sStepPath = stepAtPath.getPathAsText();
			}
			// write out functionality
			m_scriptFileWriter.write(
				  "\noptionalArgs = [];"
				+ "\noptionalArgs[\"sCharsetName\"] = \"" + feedBean.getCharsetName() + "\";"
				+ "\noptionalArgs[\"bIsCollaborationArea\"] = " + ! StringUtils.isEmpty( sStepPath ) + ";"
				+ "\noptionalArgs[\"sWflStepPath\"] = " + (StringUtils.isEmpty( sStepPath ) ? null : "\"" + sStepPath + "\"") + ";"
				+ "\noptionalArgs[\"sParamsDocPath\"] = " + (StringUtils.isEmpty( sParamsDocPath ) ? null : "\"" + sParamsDocPath + "\"") + ";"
				+ "\noptionalArgs[\"sFeedSemantic\"] = \"" + feedBean.getFeedSemantics() + "\";"
				+ "\noptionalArgs[\"sApproverUserName\"] = null;"
				+ "\nsuccess = createImport("
				+ "\"" + feedBean.getName() + "\""
				+ ", \"" + feedBean.getFeedType() + "\""
				+ ", \"" + feedBean.getDsource().get(DataSourceEnum.SOURCE_NAME_ENUM.db) + "\""
				+ ", " + (StringUtils.isEmpty(mappingSpecName) ? null : "\"" + mappingSpecName + "\"")
				+ ", " + (StringUtils.isEmpty(sCatalogName ) ? null : ("\"" + sCatalogName  + "\""))
				+ ", " + (StringUtils.isEmpty(mappingName) ? null : "\"" + mappingName + "\"")
				+ ", " + (StringUtils.isEmpty(sCategoryTreeName) ? null : "\"" + sCategoryTreeName + "\"")
				+ ", " + "\"" + feedBean.getScriptPath() + "\""
				+ ", " + "\"" + GenSecObgObjectGroupTable.getById( austinContext, feedBean.getObjectGroupId() ).getName() + "\""
				+ ", optionalArgs"
				+ ");" 
				+ "\nif ( \"Done\" != success )"
				+ "\n{"
				+ "\n    out.writeln(\"Import of " + feedBean.getName() + " failed\");"
				+ "\n}"
				+ "\n" );
			
			System.out.println("[" + feedBean.getName() + "] of type [" + feedBean.getFeedType() + "] exported");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.err.println("FAILED to export [" + feedBean.getName() + "] of type [" + feedBean.getFeedType() + "].");
		}
	}
}
