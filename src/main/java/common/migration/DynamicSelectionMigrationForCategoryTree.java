/*
 * Walks the docstore subtree of advanced selections for the context's current company and, for
 * each selection whose text contains a dot, prints it and passes it to StringUtils.replaceString
 * with "." and "@", handing the result back through setContent. main loads every company row, sets
 * company 1 on the security context, then makes each company effective in turn and runs migrate
 * for it.
 */
package common.migration;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.util.StringUtils;

import java.io.IOException;

/**
 * Looks into the docstore for advanced selections, and replaces all occurrences of "." with "@"
 */
public class DynamicSelectionMigrationForCategoryTree {
    public static final String copyright = "Licensed Material - Property of IBM " + ", 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights" +
        " - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Prefix handed to getSubTree; each id it returns is passed back to get as a document path.
     */
    final static String selectionDocDir = "selections/advanced/";


    public static void migrate(AustinContext context) throws AustinException {
        String[] selectionIds = context.getDocStoreMgr().getSubTree(selectionDocDir);
        if (selectionIds.length > 0) {
        	System.out.println("number of selections:[" + selectionIds.length + "] found" +
            		" for company id: " + context.getCompanyId() );
        }



		String selectionId;
		IDoc docSel;

        // Each document has its own try block, so a failure on one id prints a stack trace and the
        // loop moves on to the next id.
        for (int i = 0; i < selectionIds.length; i++) {
        	try {

        		selectionId = selectionIds[i];
        		docSel = context.getDocStoreMgr().get(selectionId);
	        	String selectionText = docSel.getContent();

				// Only texts holding at least one dot are printed, framed by +++++ and -----
				// lines, and written back; other documents are not touched.
				if (selectionText.indexOf(".") >= 0) {
					System.out.println("selection:["+ selectionId + "]" );
					System.out.println("\n +++++ \n" + selectionText + "\n----- \n\n" );

					docSel.setContent(StringUtils.replaceString(selectionText,".","@"));
				}

        	} catch (Exception e) {
        		e.printStackTrace();
        	}
		}
    }

    /**
     * @param args
     * @throws AustinException
     * @throws IOException
     */
    public static void main(String[] args) throws AustinException, IOException {
        DynamicSelectionMigrationForCategoryTree migrator = new DynamicSelectionMigrationForCategoryTree();
        AustinContext context = new AustinContext();
		GenSecCmpCompany[] array = GenSecCmpCompanyTable.getAll(context);


    	System.err.println("=============================================================");
        System.err.println(" Migrating Advanced Selections");
        System.err.println("=============================================================");

        try {
                // switch to company 1
                context.getSecurityContext().setCompanyId(1);

            // All companies share one context and run one after another; because the catch sits
            // outside the loop, an exception here skips every remaining company.
            for (int i = 0; i < array.length; i++) {
                // make each company the effective company of the context
                context.getSecurityContext().setEffCmpUsingCode(array[i].getCompanyCode());
                migrator.migrate(context);
            }

        } catch (Exception e) {
            e.printStackTrace(System.out);
        }

        System.exit(0);
    }

}
