/*
 * Writes a script that re-creates every distribution of one company. `main` reads the options,
 * makes that company the effective one and creates the parent directory of the output file. It
 * then opens the shared static writer, fetches the company's distributions and hands each one to
 * `exportDistribution`. That method maps the stored type to a script keyword and appends a block
 * that fills `hmParameters` and constructs a `Distribution`. `exportDistribution` writes through
 * `m_scriptFileWriter`, so it can only run after `main` has assigned it. A failure on one
 * distribution is printed, and the loop goes on to the next.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.connectivity.common.Distribution;

import common.context.AustinContext;
import common.enum_.gen.LocModeEnum;
import common.error.AustinException;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;

public class ExportDistributions
{
    public static final String copyright = 
            "Licensed Material - Property of Example Vendor , 5724-I68. " +
            "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static String m_scriptFullPath;
    /**
     * Writer shared by `main` and `exportDistribution`; it is assigned once in `main` before the
     * loop and closed in the `finally` block.
     */
    private static AustinWriter m_scriptFileWriter;

    public static void printUsage()
    {
        System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportDistributions "
                           + "\n--company_code=yyy"
                           + "\n--output_file_path=zzz"
                           + "\n--help");
    }


    /**
     *
     * @param args command line args, identified with "--"
     */
    public static void main(String[] args) throws AustinException
    {
        // Options are looked up afterwards by bare name such as company_code and output_file_path.
        HashMap parsedInput = TestUtils.parseInputParameters(args);

        String companyCode = StringUtils.checkString((String) parsedInput.get("company_code"), "");
        
        m_scriptFullPath = StringUtils.checkString((String) parsedInput.get("output_file_path"), "");
        if (StringUtils.isEmpty(m_scriptFullPath)) {
            System.err.println("FAILED output file path not specified");
            printUsage();
            // Argument and company failures exit with status 0, while a completed export exits
            // with status 1.
            System.exit(0);
        }

        AustinContext a_ctx = AustinContext.getInitializedContext("trigo", "trigo_root");

        // Setting the effective company here is what makes `getCompanyId()` below pick this
        // company's distributions.
        boolean b = a_ctx.getSecurityContext().setEffCmpUsingCode(companyCode);
        if (b == false) {
            System.err.println("FAILED Unknown company code <" + companyCode + ">");
            System.exit(0);
        }
        
        // make sure directories exist
        String parentPath = StringUtils.getParentPath(m_scriptFullPath);
        // Missing directories are created before the writer opens the file; the `mkdirs` result is
        // not checked.
        if (!StringUtils.isEmpty(parentPath)) {
            File dbDocDir = new File(parentPath);         
            dbDocDir.mkdirs();
        }

        try
        {
            m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
        	Distribution[] dds = Distribution.getByCompany(a_ctx, a_ctx.getCompanyId());
        	// A null result skips the loop, so the output file is still created but holds no
        	// script.
        	if (dds != null)
        	{
				for (int i=0; i<dds.length; i++)
				{
				    exportDistribution(a_ctx, dds[i]);
				}
        	}
		}
		catch (Exception e)
		{
			e.printStackTrace();
            System.exit(0);
		}
    	finally
    	{
    		m_scriptFileWriter.flush();
    		m_scriptFileWriter.close();
    	}

        System.out.println("Export of distributions completed");
        // Reached only when the try block finished without an exception.
        System.exit(1);
    }


    /**
     * Appends one script block for `dd` through the shared writer, and prints a success line after
     * the write. Any exception, including an unsupported type, is caught here, so the caller's
     * loop continues with the next distribution.
     */
    private static void exportDistribution(AustinContext a_ctx, Distribution dd)
    {
    	try
    	{
    		String type = null;
    		// Each `if` below tests a different constant, so at most one assigns `type`. For
    		// example, an FTP distribution gets the keyword FTP and an incoming-FTP one gets
    		// INCOMING_FTP; any other value leaves `type` null.
    		LocModeEnum dType = LocModeEnum.getEnumFromDbName(dd.getDistributionType());
    		if (dType == LocModeEnum.FTP_ENUM)
    		{
    			type = "FTP";
    		}
            if (dType == LocModeEnum.EMAIL_ENUM)
            {
            	type = "EMAIL";
            }        			
            if (dType == LocModeEnum.POST_ENUM)
            {
            	type = "POST";
            }        			
            if (dType == LocModeEnum.ARIBA_CATALOG_UPLOAD_ENUM)
            {
            	type = "ARIBA_CATALOG_UPLOAD";
            }        			
            if (dType == LocModeEnum.INCOMING_FTP_ENUM)
            {
                type = "INCOMING_FTP";
            }
            if (dType == LocModeEnum.CUSTOM_ENUM)
            {
                type = "CUSTOM";
            }
            
            if (null == type)
            {
            	// Thrown only to reach the catch below, which reports this distribution as failed
            	// without writing anything for it.
            	throw new AustinException("Distribution type not supported");
            }
            
            // Field values are pasted between double quotes with quotes and backslashes escaped,
            // so a null getter result is written as the text null.
            m_scriptFileWriter.write(
               "\nhmParameters = [];" + "\n" +
               "hmParameters[\"destination\"] = \"" + quote(dd.getDestinationType()) + "\";" + "\n" +
               "hmParameters[\"email\"] = \"" + quote(dd.getEmail()) + "\";" + "\n" +
               "hmParameters[\"hostname\"] = \"" + quote(dd.getHostname()) + "\";" + "\n" +
               "hmParameters[\"userid\"] = \"" + quote(dd.getUserid()) + "\";" + "\n" +
               "hmParameters[\"password\"] = \"" + quote(dd.getPassword()) + "\";" + "\n" +
               "hmParameters[\"path\"] = \"" + quote(dd.getPath()) + "\";" + "\n" +
               "hmParameters[\"from\"] = \"" + quote(dd.getFrom()) + "\";" + "\n" +
               "hmParameters[\"to\"] = \"" + quote(dd.getTo()) + "\";" + "\n" +        			
               "hmParameters[\"sub\"] = \"" + quote(dd.getSub()) + "\";" + "\n" +
               "hmParameters[\"localpath\"] = \"" + quote(dd.getLocalPath()) + "\";" + "\n" +
        			
               "dist = new Distribution(\"" + quote(dd.getName()) + "\", \"" + type + "\", hmParameters);"
            );
            
            // Printed only after the whole block has been handed to the writer.
            System.out.println("[" + dd.getName() + "] exported");
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
            System.err.println("FAILED to export [" + dd.getName() + "]");
    	}
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again: the text a\"b becomes a\\\"b, which reads back as the original inside a
     * double-quoted literal.
     */
    private static String quote(Object value)
    {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
