/*
 * Generates a beanshell script that recreates one company's security setup, meaning its access
 * control groups, its roles with their per-group action grants, and its users, so the script can
 * be run against another company. main parses the command-line flags, sets the effective company
 * on the context, and opens one shared static writer on the output path. It then calls the group,
 * role and user exporters in that fixed order and flushes and closes the writer. Each exporter
 * reads its records through SecurityUtils and writes statements whose values pass through
 * escapeScriptString, so they sit inside double-quoted literals. The exporters rely on main having
 * opened m_scriptFileWriter before they are called.
 */
package common.security;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecScuUser;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/**
 * Holds only static members; the output path and the writer are shared by every export method, so
 * only one script can be produced per run.
 */
public class ExportSecurity {
   public static final String copyright =
   "Licensed Material - Property of Example Corp , 5724-I68."                                              +
   " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted "   +
   "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** 
	 * Function name : main
	 * Description   : The main method to export the security setup and generate
	 *                 the beanshell script file to import the same on another
	 *								 company
	 *
	 * @param args Classname 
	               --company_code=xxx 
							   --output_file_path=yyy
	             --export_users_script
							 --export_acg_script
               --export_roles_script 
								 --help
	 */
	public static void main (String[] args) throws AustinException {
	  // The flags are used as 0 or 1. bExportAny is set by any of the three export options, and it
	  // decides both whether the writer is opened and whether the run is reported as having done
	  // anything.
	  int      bExportAny    = 0;
		int      bExportUsers  = 0;
		int      bExportACGs   = 0;
	  int      bExportRoles  = 0;
		
		// The loop below compares keys such as company_code and output_file_path, so the map is
		// keyed by option name, with the text after the equals sign as its value.
		HashMap  hmInpArgs = TestUtils.parseInputParameters(args);
    String   sCmpCode  = null;
    
    // With no arguments at all, the usage is printed and the program stops before any context is
    // built.
    if (args.length == 0) {
			printUsage();
      System.exit(0);
    }
    
    // Every key must be a known option; any other key prints usage and stops, so a misspelt option
    // ends the run before a file is created. Options may appear in any order because this loop
    // only records flags and values, and all work starts after it.
    for (final String sKey : (Set<String>)hmInpArgs.keySet()) {
    	String sTmp = (String)hmInpArgs.get(sKey);
      if (sKey.equals("export_users_script")) {
				bExportAny   = 1;
				bExportUsers = 1;
			} else if (sKey.equals("export_acg_script")) {
				bExportAny   = 1;
				bExportACGs  = 1;
 			} else if (sKey.equals("export_roles_script")) {
				bExportAny   = 1;
				bExportRoles = 1;
      } else if (sKey.equals("company_code")) {
		    sCmpCode = StringUtils.checkString(sTmp, "");
 	 		} else if (sKey.equals("output_file_path")) {
		    // Kept in the static field because each section exporter prints this path in its
		    // completion message.
		    m_scriptFullPath = StringUtils.checkString(sTmp, "");
      } else if (sKey.equals("help")) {
      	printUsage();
      	System.exit(1);
      } else {
      	System.err.println("FAILED unknown option specified");
        printUsage();
        System.exit(0);
      }
    }

    // The context is built only after parsing has succeeded; it is needed both to resolve the
    // company code and to read the security records.
    AustinContext ctx = AustinContext.getInitializedContext("trigo",
                                                            "trigo_root");

    // The given code selects the effective company, and every later lookup of groups, roles, users
    // and role actions goes through this same context. A code the context does not accept ends the
    // run.
    if (!ctx.getSecurityContext().setEffCmpUsingCode(sCmpCode)) {
    	System.err.println("FAILED Unknown company code <" + sCmpCode + ">");
	  	printUsage();
    	System.exit(0);
    }

		// Checked after the company has been set, so a valid company with no --output_file_path
		// still stops here before anything is written.
		if (StringUtils.isEmpty(m_scriptFullPath)) {
    	System.err.println("FAILED output file path not specified");
    	printUsage();
    	System.exit(0);
    }
				
		try {
		  // When the path has a parent directory, that directory and any missing ancestors are
		  // created. An empty parent leaves the path to be used as given.
		  String sScriptDir = StringUtils.getParentPath(m_scriptFullPath);

      // create dir for the output script path specified, if the path doesn't exist
			if (!StringUtils.isEmpty(sScriptDir)) {
				File scriptDir = new File(sScriptDir);
				// The boolean result of mkdirs is not checked, so an already existing directory is
				// not treated as an error.
				scriptDir.mkdirs();
		  }
      
      // The writer is opened only when at least one export option was given, so a run with only
      // the company and path options creates no file.
      if (bExportAny != 0) {
				m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
      }

		  // The sections are always written as groups, then roles, then users, whatever the option
		  // order. In the script, each createAccessControlGroup therefore comes before the role
		  // grants that name groups, and each role comes before the users that list role names.
		  if (bExportACGs  != 0) { exportACGsScript(ctx); }
		  if (bExportRoles != 0) { exportRolesScript(ctx); }
		  if (bExportUsers != 0) { exportUsersScript(ctx); }
				
			// Reaching the else branch means that no export option was given, even though the
			// company and path checks passed.
			if (bExportAny != 0) {
      	m_scriptFileWriter.flush();
        m_scriptFileWriter.close();
                
        System.out.println("Export of security setup completed");
        System.exit(1);
			} else {
      	System.err.println("FAILED No option specified");
				printUsage();
        System.exit(0);
      }
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
	}
   
	/** 
	 * Function name : printUsage
	 * Description   : prints the command-line options
	 *
	 */
  public static void printUsage() {
	 	// Lists the same option names that the parsing loop in main accepts. It does not exit by
	 	// itself, so each caller chooses how to stop.
	 	System.out.println("Usage: $JAVA_RT common.security.ExportSecurity " +
                       "\n--company_code=xxx" +
					             "\n--output_file_path=yyy" +
                       "\n--export_users_script"  +
                       "\n--export_acg_script"  +
                       "\n--export_roles_script" +
                       "\n--help");
  }
   
	/** 
	 * Function name : exportRoleScript
	 * Description   : Export the script for role
	 *
   * @param ctx - austin context
	 * @param role - role object
	 */
	public static void exportRoleScript(AustinContext ctx, GenSecRolRole role) throws AustinException {
	  // skip these
  	String adminRoleName = ctx.getSecurityContext().getEffCmpCode()+ "_admin";
  	String basicRoleName = ctx.getSecurityContext().getEffCmpCode()+ "_basic";
    // A role is left out when its name equals the effective company code followed by _admin or
    // _basic; for code C1, the roles C1_admin and C1_basic are skipped.
    if (adminRoleName.equals(role.getRoleName()) || basicRoleName.equals(role.getRoleName())) {
    	return;
    }

    // Writes role = createRole("name", "desc"). The script variable role is reused by the grant
    // statements that follow, so those must be written before the next role's createRole replaces
    // it.
    m_scriptFileWriter.write("\nrole = createRole("    +
                               "\"" + escapeScriptString(role.getRoleName()) + "\", " +
						                   "\"" + escapeScriptString(role.getRoleDesc()) + "\"" +
                             ");");
           
    // loop thru Access Control Groups (ACG) and grant access for this role
    // to Actions in object types here belonging to a given ACG
    GenSecObgObjectGroup[] accessControlGroupForRole = SecurityUtils.getAccessControlGroupForRole(ctx, role);

    // A null or empty group array writes no grant statements, leaving only the createRole line for
    // this role.
    if (null != accessControlGroupForRole && accessControlGroupForRole.length > 0) {
      for (int obgLoop=0; obgLoop<accessControlGroupForRole.length; obgLoop++) {
        // hmPrivs is reset to an empty array for each group, so actions from the previous group do
        // not carry over into the next grant.
        m_scriptFileWriter.write("\nhmPrivs = [];");
        GenSecOacObjectAction[] objectTypeActionsForRole =
           ctx.getSecurityContext().getObjectTypeActionsForRole(role.getRoleId(),
                                                                accessControlGroupForRole[obgLoop].getId());
        // Action names are written at indexes 0 to n-1 in the order they are returned; two actions
        // give hmPrivs[0] and hmPrivs[1]. A group with no actions still gets a grant with the
        // empty array.
        for (int actionLoop=0; actionLoop<objectTypeActionsForRole.length; actionLoop++) {
          m_scriptFileWriter.write("\nhmPrivs[" + actionLoop + "] = \"" + escapeScriptString(objectTypeActionsForRole[actionLoop].getName()) + "\";");
        }

        // The group is referenced in the script by its name; its id is used only for the action
        // lookup above.
        m_scriptFileWriter.write("\nrole.setAccessControlGroupForRole(\"" + escapeScriptString(accessControlGroupForRole[obgLoop].getName()) + "\", hmPrivs);");
      } // end for obgLoop
    } // end if
                                                                                    
    // The trailing newline separates each role's block from the next one in the script.
    m_scriptFileWriter.write("\n");
  }
   
	/** 
	 * Function name : exportRolesScript
	 * Description   : Export the script for roles
	 *
   * @param ctx - austin context
	 */
	public static void exportRolesScript(AustinContext ctx) {
		// Each role is handed to exportRoleScript, which writes its create and grant statements or
		// skips the _admin and _basic roles.
		GenSecRolRole[] roles = SecurityUtils.getRoles(ctx);

    for (int loop=0; loop<roles.length; loop++) {
    	exportRoleScript(ctx, roles[loop]);
		}
        
    // Reports the shared output path, because every section is written to the same script file.
    System.out.println("Generation of roles script completed " + m_scriptFullPath);
  }

	/** 
	 * Function name : exportACGScript
	 * Description   : Export the script for ACGs
	 *
   * @param ctx - austin context
	 * @param acg - ACG object
   */
  public static void exportACGScript(AustinContext ctx, GenSecObgObjectGroup acg) 
                                                        throws AustinException {
    // skip these                                               
    if ("Default".equals(acg.getName())) return;

    // Only the group's name and description are written; the actions granted within a group are
    // emitted per role by exportRoleScript. The Default check above is an exact, case-sensitive
    // match.
    m_scriptFileWriter.write("\nacg = createAccessControlGroup("   +
                               "\"" + escapeScriptString(acg.getName()) + "\", "        +
                               "\"" + escapeScriptString(acg.getDescription()) + "\""   +
                             ");");
  }

	/** 
	 * Function name : exportACGsScript
	 * Description   : Export the script for creating ACGs
	 *
   * @param ctx - austin context
	 */
	public static void exportACGsScript(AustinContext ctx) {
    // Each group is passed to exportACGScript, which writes one createAccessControlGroup statement
    // for every group except Default.
    GenSecObgObjectGroup[] acgs = SecurityUtils.getAccessControlGroups(ctx);
		for (int loop=0; loop<acgs.length; loop++) {
    	exportACGScript(ctx, acgs[loop]);
 		}
    
    System.out.println("Generation of acg script completed " + m_scriptFullPath);
  }
			
	/** 
	 * Function name : exportUsersScript
	 * Description   : Export the script for creating users
	 *
   * @param ctx - austin context
	 */
	public static void exportUsersScript(AustinContext ctx) {
  	// The hierarchy and organization names are read from messages in the default locale of the
  	// exporting system, and they are written into the script as fixed literals.
  	final String sRootName  = ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME",
								                                                          LocaleContext.getDefaultLocale());
  	final String sOrgName = ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_NAME",
                                                          LocaleContext.getDefaultLocale());
                                  
    // The organization variable is written once, before any user, and every createUser statement
    // below passes it. The path given to getCategoryByPath uses / as its separator.
    m_scriptFileWriter.write("\norganization = getCategoryTreeByName(\""    +
														                escapeScriptString(sRootName) +
														                "\").getCategoryByPath(\""  +
			                                          escapeScriptString(sOrgName) +
                                                "\", \"/\", true, true);");

    // Users come after the organization line because each createUser statement refers to the
    // organization variable.
    GenSecScuUser[] users =  SecurityUtils.getUsers(ctx);
		for (int loop=0; loop<users.length; loop++) {
    	exportUserScript(ctx, users[loop]);
 		}
    
    System.out.println("Generation of users script completed " + m_scriptFullPath);
  }
			
	/** 
	 * Function name : exportUserScript
	 * Description   : export the beanshell script for a given user
	 *
   * @param ctx - austin context
	 * @param genScuUser - auto generated user object
	 */
	public static void exportUserScript(AustinContext ctx, GenSecScuUser genScuUser) throws AustinException {
	  // don't do for initial user
  	if ("Admin".equals(genScuUser.getUsername())) return;

    // insert roles
    m_scriptFileWriter.write("\nroles = [];");
    // roles has already been reset to an empty array for this user, so names from the previous
    // user cannot leak into this user's createUser call.
    String[]connectedroles = SecurityUtils.getUserRoles(ctx, genScuUser);
    // A null or empty role list leaves roles empty, and the user is still created with no roles.
    if (null != connectedroles && connectedroles.length > 0) {
			for (int loop=0; loop<connectedroles.length; loop++) {
    		// Role names fill indexes 0 upward in the order returned; a user with roles R1 and R2
    		// gets roles[0] = "R1" and roles[1] = "R2".
    		m_scriptFileWriter.write("\nroles[" + loop + "] = " + "\"" + escapeScriptString(connectedroles[loop]) + "\";");
      }
    }
		
    // insert user data
    m_scriptFileWriter.write("\nuser = createUser("                                +
                               "\""  + escapeScriptString(genScuUser.getUsername())   + "\", "  +
                               "\""  + escapeScriptString(genScuUser.getFirstName())  + "\", "  +
                               "\""  + escapeScriptString(genScuUser.getLastName())   + "\", "  +
                               "\""  + escapeScriptString(genScuUser.getUserEmail())  + "\", "  +
                               Boolean.valueOf("Y".equalsIgnoreCase(genScuUser.getActive())) + ", "   +
                               "\""  + escapeScriptString(genScuUser.getPassword())   + "\", "  +
                               "roles, "                                    +
                               "organization, "                             +
                               "false"                                      +
                             ");" + 
                             "\n"                                                     +
                             "user.setUserFax(\""         + escapeScriptString(genScuUser.getUserFax())         + "\");" + 
                             "\n"                                                                       +
                             "user.setUserTitle(\""       + escapeScriptString(genScuUser.getUserTitle())       + "\");" + 
                             "\n"                                                                       +
                             "user.setUserPhone(\""       + escapeScriptString(genScuUser.getUserPhone())       + "\");" + 
                             "\n"                                                                       +
                             "user.setUserAddress(\""     + escapeScriptString(genScuUser.getUserAddress())     + "\");" + 
                             "\n");
	}

	/**
	 * Escapes a value for use inside a double-quoted beanshell string literal.
	 */
	private static String escapeScriptString(String value) {
		// String.valueOf turns a null value into the text null, so a missing field is written as
		// that word instead of throwing.
		String s = String.valueOf(value);
		// The extra 8 chars of capacity leave room for a few escapes before the builder has to
		// grow.
		StringBuilder sb = new StringBuilder(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Backslash and double quote are escaped so that a value cannot end the literal early;
			// the value ab"c is written as ab\"c. Newline, carriage return and tab get their short
			// two-character escapes.
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '"':  sb.append("\\\""); break;
				case '\n': sb.append("\\n");  break;
				case '\r': sb.append("\\r");  break;
				case '\t': sb.append("\\t");  break;
				default:
					// Other control characters below 0x20, and DEL, become a backslash, the letter
					// u and four hex digits; char 1 becomes u0001 after the backslash.
					if (c < 0x20 || c == 0x7f) {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}
 
   // private members
   /** script file name to be written */
	private static String         m_scriptFullPath;
			
	/** writer to the script file */
	private static AustinWriter 	m_scriptFileWriter;
}
