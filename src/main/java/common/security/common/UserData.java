package common.security.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.gendb.GenSecCmpCompanyTable;
import common.logger.Logger;
import common.security.interfaces.IUserData;
import common.util.Checks;

import java.util.ArrayList;
import java.util.List;

/**
  Container for a user data -- contains the structure so get/set is simple.
*/
public class UserData implements IUserData
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * Logger handle for this class.
	 */
	private static Logger logger = Logger.getLogger(UserData.class.getName());

    /**
     * The initial id comes from Checks.checkUserId(null), so a record that has not been filled in
     * carries that default rather than zero.
     */
    private int user_id = Checks.checkUserId(null);
    /**
     * Every string field starts as an empty string, so getters never return null unless a setter
     * is given null.
     */
    private String active = "";
    private String ldapFlag = "";
    private String username = "";
    private String password = "";
    private String first_name = "";
    private String last_name = "";
    private int company_id = GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE;
    private String company_name = "";
    private String company_code = "";
    private String company_dir = "";
    private String user_title = "";
    private String user_email = "";
    private String user_phone = "";
    private String user_fax = "";
    private String user_address = "";
    private String notify_email = "";
    private int log_flag = Checks.USER_LOG_FLAG_DEFAULT_VALUE;
    /**
     * The effective company starts at the same default as company_id. The two differ only after
     * setEffCmpId is called. Rights lookups use the effective id, while company_id keeps the
     * user's own company.
     */
    private int effCmpId = GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE;
    private String eff_company_name = "";
    private String eff_company_code = "";
    private String eff_company_dir = "";
    /**
     * The object starts invalid and becomes valid only once setValid(true) is called.
     */
    private boolean valid = false;

/**
 * Get Methods.
 */
public int getUserId() { return user_id; }
public String getUserTitle() { return user_title; }
public String getUserEmail() { return user_email; }
public String getUserPhone() { return user_phone; }
public String getUserFax() { return user_fax; }
public String getLdapFlag() { return ldapFlag; }
public String getUserAddress() { return user_address; }
public String getUsername() { return username; }
public String getPassword() { return password; }
public String getFirstName() { return first_name; }
public String getLastName() { return last_name; }
public int getLogFlag() { return log_flag; }

/**
 * Returns this users company id
 */
public int getCompanyId() { return company_id; }
/**
 * Returns this users actual company id used for rights data lookup operations
 */
public int getEffCmpId() { return effCmpId;}
/**
 * Returns this users actual company name used for rights data lookup display
 */
public String getEffCmpName() { return eff_company_name;}
/**
 * Returns this users actual company code used for rights data lookup display
 */
public String getEffCmpCode() { return eff_company_code;}
/**
 * Returns this users actual company dir used for rights data lookup display
 */
public String getEffCompanyDir() { return eff_company_dir; }
public String getCompanyName() { return company_name; }
public String getCompanyCode() { return company_code; }
public String getCompanyDir() { return company_dir; }
public String getNotifyEmail() { return notify_email; }


/**
	Returns the list of organizations this user is a member of and the catalog that its a member in.
	@return - a list of integer tuples -- the first element is the organization id
		the second is the data container or catalog.
 */
public List getOrganizationIdsAndTrees(AustinContext context, int nextVersionId) {
	// get this user as the source and then find all destinations with the constraints
	// provided.
	String[][] tmp_ids = QueryExec.getDstEntriesForSrcEntry(context, context.getCompanyId(),
										getUserId(), -1, 
										nextVersionId, nextVersionId);
	// The list is sized to the row count because every row yields exactly one pair.
	List results =	new ArrayList(tmp_ids.length);
	
	for( int i=0; i < tmp_ids.length; i++ )
	{
		String[] line = tmp_ids[i];
		// Column 0 holds the organization id and column 1 the container id. A non-numeric cell
		// throws NumberFormatException.
		int organization_id = Integer.parseInt(line[0]);
		int type_id = Integer.parseInt(line[1]);
		
		results.add(new int[] { organization_id, type_id });
	}

	return results;
}

/**
	Puts the user id.
*/
public void setUserId(int q) { 
    user_id = q;
}

/**
	Puts the activation value.
*/
public void setActive(String q) { 
    active = q;
}

/**
	Puts the ldap id flag.
*/
public void setLdapFlag(String q) { 
    ldapFlag = q;
}

/**
	Puts the user name.
*/
public void setUsername(String q) { 
    username = q;
}

/**
 * set Password.
 */
public void setPassword(String q) { 
    password = q;
}

/**
	Puts the first name.
*/
public void setFirstName(String q) { 
    first_name = q;
}

/**
	Puts the last name.
*/
public void setLastName(String q) { 
    last_name = q;
}

/**
 * Accessor. Sets the COMPANY ID for this USER.
 * @param q the company id to be used.
 */
public void setCompanyId(int q) {
    company_id = q;
}

/**
 * Puts the company name.
 */
public void setCompanyName(String q) 
{ 
    company_name = q;
}

/**
 * Puts the company code value for logged in user.
 */
public void setCompanyCode(String q) 
{ 
    company_code = q;
}


/**
 * Puts the company dir.
 */
public void setCompanyDir(String q) 
{ 
    company_dir = q;
}

/**
	Puts the log flag.
*/
public void setLogFlag(int q) 
{ 
    log_flag = q;
}

/**
 * Sets the USER TITLE for this USER.
 * @param q the title to be used.
 */
public void setUserTitle(String q) {
    user_title = q;
}

/**
 * Puts the user email attribute.
 */
public void setUserEmail(String q) { 
    user_email = q;
}

/**
	   * Puts the user phone.
	  */
	 public void setUserPhone(String q) { 
		user_phone = q;
	 }


/**
 * Puts the user fax.
 */
public void setUserFax(String q) { 
    user_fax = q;
}

/**
 * Puts the user address.
 */
public void setUserAddress(String q) { 
    user_address = q;
}

/**
 * Puts the notify email address.
 */
public void setNotifyEmail(String q)
{
	notify_email = q;
}

/**
 * Puts this user's actual company id used for lookup 
 */
public void setEffCmpId(int effCmpId) { this.effCmpId = effCmpId;}
/**
 * Puts this user's actual company name used for lookup display
 */
public void setEffCmpName(String effCmpName) { this.eff_company_name = effCmpName;}
/**
 * Puts this user's actual company code used for lookup display
 */
public void setEffCmpCode(String effCmpCode) { this.eff_company_code = effCmpCode;}
/**
 * Puts this user's actual company dir used for lookup display
 */
public void setEffCmpDir(String effCmpDir) { this.eff_company_dir = effCmpDir;}

/**
 * Accesor - returns the valid status
 */
public boolean isValid() {
    return valid;
}

/**
	   * sets the valid status
	   */
	  public void setValid(boolean status) {
	 	 this.valid = status;
	  }

/**
    Returns Notification flag setting
    @return true if either of the two lowest bits of the given log flag is set
*/
public boolean isNotificationOn(int lf)
{
        // Both the entry and the exit of this method are logged at info level on every call.
        logger.info("entering isNotificationOn method. log_flag = " + lf);
        // Only the two lowest bits count. For example, flags 1, 2 and 3 turn notification on,
        // while 4 (binary 100) leaves it off. The argument is tested rather than this object's own
        // log_flag.
        if ((lf & 3) != 0)
        {
                logger.info("exiting isNotificationOn method. result = true");
                return true;
        }
        logger.info("exiting isNotificationOn method. result = false");
        return false;
}

/**
 * Write the object as a string and return that string.
 */
public String toString()
{
    StringBuffer result = new StringBuffer("");
    result.append("{ user_id = " + user_id);
    result.append(", active = " + active);
    result.append(", username = " + username);
    // The password value is masked in this string. Neither ldapFlag nor user_title appears in
    // the output.
    result.append(", password = ********");
    result.append(", first_name = " + first_name);
    result.append(", last_name = " + last_name);
    result.append(", company_id = " + company_id);
    result.append(", company_name = " + company_name);
    result.append(", company_code = " + company_code);
    result.append(", company_dir = " + company_dir);
    result.append(", user_email = " + user_email);
    result.append(", user_phone = " + user_phone);
    result.append(", user_fax = " + user_fax);
    result.append(", user_address = " + user_address);
    result.append(", notify_email = " + notify_email);
    result.append(", effCmpId = " + effCmpId);
    result.append(", eff_company_name = " + eff_company_name);
    result.append(", eff_company_code = " + eff_company_code);
    result.append(", eff_company_dir = " + eff_company_dir);
    result.append(", valid = " + valid);
    result.append(", log_flag = " + log_flag + " }\n");
    return result.toString();
}

} /* class UserData */
