/*
 * Re-saves every specification of each company and reports whether each spec's node count is the
 * same before and after the save. main walks all companies except the one coded all, makes each
 * the effective company and calls migrate. migrate reads that company's spec ids from
 * TCTG_SPC_SPECIFICATION, loads each as a mutable spec, calls toDB on it and compares node counts.
 */
package common.migration.to32;

import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.util.Checks;

import java.io.IOException;

public class DestinationSpecMigration {

	public static final String copyright = "Licensed Material - Property of ExampleCo " +
	", 5724-I68." +
	" (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved." +
	" US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with ExampleCo.";
	
	public void migrate(AustinContext context) throws AustinException, IOException {

		// Filters by context.getCompanyId(), so the effective company must be set before migrate
		// is called.
		String query = 
			"\n SELECT SPC_ID " +
			"\n FROM TCTG_SPC_SPECIFICATION " +
			"\n WHERE SPC_COMPANY_ID = " + context.getCompanyId();

		String result[][] = context.getDBContext().executeQuery(query); 

		// A null or empty result only logs and returns, so a company without specs is skipped.
		if(null == result || result.length < 1) {
			System.err.println("No Specs found for " + context.getSecurityContext().getEffCmpCode() );
			return;
		}
		
		for(int i=0; i<result.length; i++) {
						
			// Each spec has its own try, so one failing spec is logged and the rest still run.
			try {					
				
				IMutableSpec spec = context.getCatalogMgr().getMutableSpecById(Checks.checkSpecId(result[i][0]));
				int nodeCnt = spec.getNodeCount();
				
				// re-save the spec, then check that its node count is unchanged
				int rows = spec.toDB(2);

				int afternodeCnt = spec.getNodeCount();
				// A changed node count is printed as an error line, but the save is not undone.
				if(afternodeCnt != nodeCnt) {
					System.out.println("########## ERROR: " + spec.getName() + " no. of nodes before update [" + nodeCnt +  
										"]  after update: [" + afternodeCnt + "] ");
				} else {
					System.out.println(rows + " rows successfully updated for " + spec.getName() );
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static void main(String args[]) throws AustinException, IOException {
		
		DestinationSpecMigration  migration = new DestinationSpecMigration();
		 
		AustinContext context = AustinContext.getInitializedContext("trigo", "Admin");
		
		GenSecCmpCompany[] cmps = GenSecCmpCompanyTable.getAll(context);

		try {
			context.getSecurityContext().setCompanyId(1);
			for(int i=0; i<cmps.length; i++){
				// The company coded all, in any letter case, is skipped.
				if("all".equalsIgnoreCase(cmps[i].getCompanyCode())) {
					continue;
				}
				else {
					// Its boolean result is not checked before migrate runs.
					context.getSecurityContext().setEffCmpUsingCode(cmps[i].getCompanyCode());
				
					System.err.println("=================================================");
					System.err.println("Updating Specs for "     + cmps[i].getCompanyCode());
					System.err.println("=================================================");
					
 					migration.migrate(context);
				}
			}

		} catch (Exception e) {
			// An exception escaping migrate ends the loop, so the remaining companies are not
			// processed.
			e.printStackTrace(System.err);
		} 
		
		System.exit(0);
	}
	
}
