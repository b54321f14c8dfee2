/*
 * Command-line check that loads every stored script of every script type and reports those that
 * fail to load. After the company code is resolved, each type's script directory is listed from
 * the document store and each path is passed to ScriptUtils.getScript; a failure on one script is
 * printed and the loop moves on.
 */
package common.interpreter.util;

import common.context.AustinContext;
import common.enum_.gen.ScriptTypeEnum;
import common.error.AustinException;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

/**
 * Validate all existing scripts by loading them.
 */
public class ValidateScripts {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    public static void printUsage() {
        System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportCatalogs \n"
                + "--company_code=xxx\n"
                + "--help");
    }
    
    public static void main(String[] args) throws AustinException {
    	
        HashMap parsedArgs = TestUtils.parseInputParameters(args);
        // A missing company_code becomes an empty string, which then goes to setEffCmpUsingCode.
        String companyCode = StringUtils.checkString((String)parsedArgs.get("company_code"),"");
		AustinContext ctxt = AustinContext.getInitializedContext("trigo","trigo_root");
        if (!ctxt.getSecurityContext().setEffCmpUsingCode(companyCode)) {
            System.err.println("FAILED Unknown company code <" + 
                companyCode + ">");
            // An unknown company ends the run with exit status 0.
            System.exit(0);
        }

        int ret = 0;
        
        try {

			ScriptTypeEnum[] scriptTypes = ScriptTypeEnum.getEnums();
			for (int i=0; i<scriptTypes.length; i++) {
				System.out.println("Starting validation of scripts of type [" + scriptTypes[i].toString(ctxt) + "]");
				System.out.println("===========================================================================");
				String[] scriptPaths = 
					ctxt.getDocStoreMgr().getSubTree(ScriptManager.getScriptDirectoryByType(scriptTypes[i]));
				for (int j=0; j<scriptPaths.length; j++) {
					try {
						// The returned Script is discarded; successful loading is the whole check.
						ScriptUtils.getScript(ctxt, scriptPaths[j]);
					}
					catch (Throwable t) {
						System.out.println(t);
						System.out.println("Script with docstore path [" + scriptPaths[j] + 
							"] of type [" + scriptTypes[i].toString(ctxt) + 
							"] failed validation.");
					}
				}
			}

            // Status 1 is reached only when the loops finish; an Exception from listing a
            // directory skips this and exits with 0.
            ret = 1;
        } 
        catch(Exception e){
            e.printStackTrace();
        }
        
		System.out.println("Validation of scripts completed");

        System.exit(ret);
    }
}
