package common.interpreter.util;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

import org.apache.regexp.RE;

/**
 * A utility class to find strings in files of specified directory and replace
 * with a new string.
 *
 */
public class ScriptReplaceString {

    /**
    * Static identifier for Copyright.
    */
    public static final String copyright = "" +
        "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/util/ScriptReplaceString.java#1 $";
    private static final String cvsTagName = "$Name$";
    
    /**
     * Replace string in a script file given by docName-String. Uses regex
     * if bFromStringIsRE true. Update is committed if changes made
     */
    public static void replaceStringInScript(
        AustinContext ctx,
        String docName,
        String fromPhrase,
        String toPhrase,
        boolean bFromStringIsRE
        )
        throws AustinException {
        
        replaceStringInScript(ctx, docName, fromPhrase, toPhrase, bFromStringIsRE,
                              false);
    }

    /**
     * Replace string in a script file given by docName. Uses regex
     * if bFromStringIsRE true. If a match is found the transaction is
     * committed; with bFindOnly the content is left unchanged.
     */
    public static void replaceStringInScript(
        AustinContext ctx,
        String docName,
        String fromPhrase,
        String toPhrase,
        boolean bFromStringIsRE,
        boolean bFindOnly
        )
        throws AustinException
    {
        try  {
            // each script is handled in its own transaction
            ctx.getDBContext().useTransaction();
            // The transaction opened above is not finished on this early return.
            IDoc doc = ctx.getDocStoreMgr().get(docName);
            if (null == doc) {
                System.err.println("Error: Document NOT found: " + docName);
                return;
            }
            // Read but not used by the replacement below.
            boolean bJSPlike = "true".equals(doc.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.toString(ctx)));
            String s = doc.getContent();
            String s2 = "";
            boolean bReplaced = false;
            if(bFromStringIsRE) {
                RE myRE = new RE(fromPhrase);
                // match() succeeds if the pattern occurs anywhere; subst() then replaces every
                // match, not just the first.
                if(myRE.match(s)) {
                    bReplaced = true;
                    s2 = myRE.subst(s, toPhrase);
                }
            } else {
                // Plain substring search; every occurrence is replaced.
                if(s.indexOf(fromPhrase) != -1) {
                    bReplaced = true;
                    /* WARNING! This call to replaceString is NOT
                     * JS-aware!.  We are assuming that no script editor
                     * JSP will include JSP code with which we could
                     * inadvertently tamper here.
                     */
                    s2 = StringUtils.replaceString(s, fromPhrase, toPhrase);
                }
            }
            // Only save if a match was found:
            if(bReplaced) {
                if (!bFindOnly) {
                    doc.setContent(s2);
                    System.out.println("Modified:" + docName);
                } else {
                    System.out.println("Found:" + docName);
                }
                // Find-only runs also commit, but the content is unchanged, so nothing is written.
                ctx.getDBContext().commit();
            }else  {
                ctx.getDBContext().rollback();
            }
        } catch (Exception e) {
            // Failures are printed, not rethrown, so a directory run goes on with the next script.
            ctx.getDBContext().rollback();
            e.printStackTrace();
        }
    }

    /**
     * Replace string occurances in all script file in a given directory<br>
     * Uses regex if bFromStringIsRE true
     */
    public static void replaceString(
        AustinContext ctx,
        String path,
        String fromPhrase,
        String toPhrase,
        boolean bFromStringIsRE,
        boolean bFindOnly)
        throws AustinException {

        // Each path is handled in its own transaction, so scripts changed before a failing one
        // keep their commits.
        String[] paths = ctx.getDocStoreMgr().getSubTree(path);
        for (int i = 0; i < paths.length; ++i) {
            replaceStringInScript(ctx, paths[i], fromPhrase, toPhrase, bFromStringIsRE, bFindOnly);
        }
    }


    public static void main(String[] args) {
        // printUsage exits the process, so the code below never runs for help or for no arguments.
        if(args.length < 1 || "--help".equals(args[0])) {
            printUsage(0);
        }
        
        HashMap parms = TestUtils.parseInputParameters(args);
        
        boolean bFindOnly = false;
        
        String scriptDirPath = (String)parms.get("scriptsDirPath");
        String fromPhrase = (String)parms.get("searchString");
        String toPhrase = (String)parms.get("replaceString");

        String sBFindOnly = (String) parms.get("bFindOnly");
        if ("true".equalsIgnoreCase(sBFindOnly)) {
            // With find-only the replacement equals the search text, so no document changes even
            // if it were written.
            bFindOnly = true;
            toPhrase = fromPhrase;
        }

        // The bFromStringIsRE argument selects regular expression search instead of plain substring search.
        boolean bFromStringIsRegex = "true".equalsIgnoreCase((String) parms.get("bFromStringIsRE"));
        
        AustinContext ctx = new AustinContext();
        ctx.getSecurityContext().setCompanyId(1);
        
        try {
            ctx.getSecurityContext().
                    setEffCmpUsingCode((String)parms.get("company_code"));

            replaceString(ctx, scriptDirPath, fromPhrase, toPhrase, bFromStringIsRegex, bFindOnly);
        } catch (Exception e) {
            ctx.getDBContext().rollback();
            e.printStackTrace();
        } finally {
            ctx.getDBContext().cleanUp();
            // The exit status is 0 whether or not an exception was caught above.
            System.exit(0);
        }
        
    }
    
    
    public static void printUsage(int exitCode) {
        System.out.println("Usage:\n" +
            "-company_code=company_code -scriptsDirPath=scriptsDirectory -searchString=string_to_be_replace " +
            "-replaceString=replace_with_string -bFromStringIsRE=true/false -bFindOnly=true/false\n" +
            "--help");
        System.exit(exitCode);
    }
}
