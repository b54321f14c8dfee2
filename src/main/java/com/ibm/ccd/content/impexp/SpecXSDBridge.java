/*
 * Imports an XML Schema file as a new spec. The constructor validates the name and type and
 * creates an unsaved spec through the catalog manager. It then resolves the file, unpacking a zip
 * archive when an archive path is given, opens a reader in the file's declared encoding and
 * prepares a schema parser rooted at a TrigoXSDNode for that spec. toDB rejects a name that
 * already exists in the current company, runs the parser over the file and writes the spec; toXML
 * is not supported. main wraps the import in a command-line tool that runs it in one database
 * transaction.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.impexp.xml_schema.ParseXMLSchema;
import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.TrigoXSDNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinReader;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.FileUtils;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * Bridge to import a schema into CCD.
 */
public class SpecXSDBridge implements IBridge
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private AustinContext	m_ctx;
	private AustinReader	m_reader;
	private IMutableSpec	m_spec;
	/**
	 * Path that is actually parsed: either the given file or the named entry inside its unpacked
	 * archive.
	 */
	private String			m_filename;
	private String			m_specName;
	private String			m_specType;
	private String          m_fileSpecFileType;
	private String			m_primaryKeyPath;
	private ParseXMLSchema	m_parser;
	
	private static Logger logger = Logger.getLogger( SpecXSDBridge.class.getName() );

	/**
	 * All setup work happens here, so toDB only checks, parses and stores. maxAncestors is a
	 * number given as text.
	 */
	public SpecXSDBridge( AustinContext ctx, 
						  String filename, 
						  String specName, 
						  String specType, 
						  String primaryKeyPath, 
						  String maxAncestors, 
						  String topLevelNamespace,
						  String topLevelName,
						  String archiveFilePath,
						  String fileType)
	{
		m_ctx = ctx;
		m_specName = specName;
		m_specType = specType;
		m_primaryKeyPath = primaryKeyPath;
		// The spec is created and flagged for XSD import before the name and type are checked.
		m_spec = m_ctx.getCatalogMgr().newSpec();
		m_spec.setXSDImport(true);
		m_fileSpecFileType = fileType;
        // A null or empty name is rejected. This check and the type check sit outside the try
        // below, so their exceptions reach the caller unwrapped.
        if ( ( null == specName ) || specName.equals( "" ) )
        {
            throw new AustinException( "Spec Name cannot be empty." );
        }
        
        if (StringUtils.isEmpty(specType))
        {
            throw new AustinException( "Spec Type must be defined." );
        }
		
		m_spec.setName( m_specName );
		m_spec.setType( m_specType );
    
        // For file specs and market specs, the file type attribute has to be set
        if ( ( m_spec.getSpecType() == SpecTypeEnum.FILE_SPEC_ENUM ) || ( m_spec.getSpecType() == SpecTypeEnum.MKT_SPEC_ENUM ) )
        {    
            // The file type is required only for file and market specs; for other spec types the
            // fileType argument is ignored.
            if ( null == m_fileSpecFileType )
            {
                throw new AustinException( "File Type must be defined." );
            }
        
            m_spec.setAttributeValue( SpecAttributeEnum.FILE_TYPE_ENUM.db, m_fileSpecFileType);
        }
		
		try
		{	
	        // With an archive, filename names the zip, which is unpacked into a new temporary
	        // directory, and archiveFilePath is resolved inside that directory. For example, entry
	        // xsd/main.xsd becomes that directory's xsd/main.xsd.
	        if (archiveFilePath == null) {
	            m_filename = filename;
	        } else {
	           String destDir = FileUtils.newTempDirectory(m_ctx).toString();
	           FileUtils.unzip(filename, destDir);
	           m_filename = new File(destDir,archiveFilePath).toString(); 
	        }

		    try
	        {
			    // The encoding the XML file declares is used, with Const.CHARSET_VALUE passed to
			    // checkString as the fallback.
			    String encoding = XMLDBBridgeFactory.getXMLFileEncoding(m_filename);
			    encoding = StringUtils.checkString( encoding, Const.CHARSET_VALUE );
	            m_reader = new AustinReader(m_filename, encoding);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	            throw new AustinException("Could not read file" + m_filename, e);
	        }

			int levels = 0;
			// A null or non-numeric maxAncestors makes new Integer throw NumberFormatException,
			// and the catch then uses a depth of 1.
			try
			{
				levels = new Integer( maxAncestors ).intValue();
                levels++; // The number specified is the number of ancestors 
                          // desired, so increase one to account for the current
                          // level.
			}
			catch (Exception e)
			{
				// Default the depth to 1
				levels = 1;
			}			
			
			// The parser gets the depth and the optional top-level namespace and name; the spec is
			// filled only when toDB runs createTree.
			m_parser = new ParseXMLSchema(new TrigoXSDNode(m_ctx, m_spec, m_specName).createRootNode(), levels, topLevelNamespace, topLevelName);

		}
		catch ( Exception e )
		{
			// Any failure in this block, including the read error above, reaches the caller
			// wrapped in an AustinException.
			throw new AustinException( e );
		}
	}

	/**
	 * @see IBridge#toDB()
	 */
	public INamed toDB()
	{
		// The duplicate check uses the effective company at call time and runs before parsing, so
		// a duplicate name is rejected without reading the file.
		if ( null != m_ctx.getCatalogMgr().getSpecByName( m_specName, m_ctx.getCompanyId() ) )
		{
			throw new AustinException( m_ctx.getMessage( ResourceList.IMPEXP_ERROR_DUPLICATE_SPEC, new Object[]{ m_specName } ) );
		}
		
		try
		{
			m_parser.createTree(m_filename, m_reader);
		}
		catch ( java.lang.Exception e )
		{
			e.printStackTrace();
			// The cause's message becomes the new exception's message when present; otherwise the
			// whole exception is wrapped.
			if ( null != e.getMessage() )
			{
				throw new AustinException( e.getMessage() );
			}
			throw new AustinException( e );
		}
		
		// The company id is taken from the context at toDB time, not at construction.
		m_spec.setCompanyId(m_ctx.getCompanyId());
		
		// The primary key path is applied only to primary specs; for other types it is ignored.
		if( SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals( m_specType ) )
		{
			m_spec.setPrimaryKeyAttributePath( m_primaryKeyPath );
		}

		// Write to the database
		m_spec.toDB( 0 );

		// Return spec
		return m_spec;
	}
	
	/**
	 * @see IBridge#toXML()
	 */
	public Document toXML()
	{
		// Always throws, so this bridge works in the import direction only.
		throw new AustinException( "XML Schema Export not implemented here." );
	}
	
	
	/**
	 * Command-line entry: the arguments are parsed into named options, listed in printUsage. The
	 * process exits with status 0 whether or not the import succeeded.
	 */
	public static void main( String args[] )
	{
        AustinContext ctx = new AustinContext();

        // print the usage
        if ( ( 0 == args.length ) || ( ( 1 == args.length ) && "--help".equals( args[ 0 ] ) ) )
        printUsage( 0 );

        // set up a database context to use transactions
        ctx.getDBContext().useTransaction();

        try
        {
            // read the input parameters
            HashMap hmInputParameters = TestUtils.parseInputParameters( args );

            String strCompanyCode = (String)hmInputParameters.get( "company_code" );
            strCompanyCode = StringUtils.checkString( strCompanyCode, null );
            
            // file type for file specs or market specs
            String fileType = (String)hmInputParameters.get( "file_type" );
            fileType = StringUtils.checkString( fileType, null );
            
            String strFilename = (String)hmInputParameters.get( "file_name" );
            strFilename = StringUtils.checkString( strFilename, null );
            
            String strSpecName = (String)hmInputParameters.get( "spec_name" );
            strSpecName = StringUtils.checkString( strSpecName, null );
            
            String specType = (String)hmInputParameters.get( "spec_type" );
            specType = StringUtils.checkString( specType, null );
            
            String primaryKeyPath = (String)hmInputParameters.get( "primary_key_path" );
            primaryKeyPath = StringUtils.checkString( primaryKeyPath, null );
            
            String strMaxAnc = (String)hmInputParameters.get("max_ancestors");
            strMaxAnc = StringUtils.checkString(strMaxAnc, null);

            String strTopLevelNamespace = (String)hmInputParameters.get( "top_level_namespace" );
            strTopLevelNamespace = StringUtils.checkString( strTopLevelNamespace, null );
            
            String strTopLevelName = (String)hmInputParameters.get( "top_level_name" );
            strTopLevelName = StringUtils.checkString( strTopLevelName, null );
            
            String strArchiveFilePath = (String)hmInputParameters.get( "archive_file_path" );
            strArchiveFilePath = StringUtils.checkString( strArchiveFilePath, null );
            
            // A file name or an archive path is required, then a company code and a spec name; the
            // spec type is left to the constructor to check.
            if ( ( null == strFilename ) && ( null == strArchiveFilePath) )
            {
                throw new AustinException( "No file specified for import" );
            }

            if ( null == strCompanyCode )
            {
                throw new AustinException( "Import failed No company specified" );
            }
            
            if ( null == strSpecName )
            {
                throw new AustinException( "No name specified for spec" );
            }
            
            // The security context starts at company 1 and then switches to the company given by
            // code. An unknown code is reported on stderr and nothing is imported, but the run
            // still ends normally.
            ctx.getSecurityContext().setCompanyId( 1 );
            
            if ( false == ctx.getSecurityContext().setEffCmpUsingCode( strCompanyCode ) )
            {
                System.err.println( "--- Unknown company code <" + strCompanyCode + ">" );
            }

            else
            { 
                // import the file
                new SpecXSDBridge( ctx, strFilename, strSpecName, specType, primaryKeyPath, strMaxAnc, strTopLevelNamespace, strTopLevelName, strArchiveFilePath, fileType ).toDB();
                
                // commit the changes
                ctx.getDBContext().commit();
                
                // send a message about the import
                System.out.println("Spec " + strSpecName +
                                   " was uploaded completely from file " +
                                   strFilename);
            }
            
        }
        catch ( Exception e )
        {
            // import failed;
            // rollback the changes
            ctx.getDBContext().rollback();
            // print the exception
            e.printStackTrace();
        }
        finally
        {
            // clean up the database connection
            ctx.getDBContext().cleanUp();
        }
        // Reached after commit or rollback and cleanup, so the exit status never reflects failure.
        System.exit( 0 );
    }
    
    /**
     * Prints the option list, with the allowed file and spec types taken from the enums' db names
     * joined by |, then ends the process with the given exit code.
     */
    public static void printUsage( int exitCode )
    {

        System.out.println( "Usage:" +
                "\n\t-company_code=aaa " +
                "\n\t-file_name=aaa " +
                "\n\t-file_type=[" + DelimitedStringTools.arrayToDelim( SpecFileTypeEnum.dbNames, "|" ) +"] " +
                "\n\t-spec_name=aaa " + 
                "\n\t-spec_type=[" + DelimitedStringTools.arrayToDelim( SpecTypeEnum.dbNames, "|" ) +"] " + 
                "\n\t-primary_key_path=aaa " +
                "\n\t-max_ancestors=aaa " +
                "\n\t[-top_level_namespace=aaa] " +
                "\n\t[-top_level_name=aaa]" +
                "\n\t--help" );

		System.exit( exitCode );
	}

}
