/*
 * Authenticates a user against a company, either by comparing the encrypted password with the
 * stored one or by checking the password against LDAP. It also loads the user's row into the
 * shared security context and manages users and their roles in the database. validate is the entry
 * point: it reads the user row, picks the local or LDAP path, and calls processUserData to fill
 * the context. The LDAP path uses two instance fields as shared state: checkLdapUserInfo stores
 * the fetched LDAP user in ldapUser, and checkUpdateLdapUserRole rebuilds roleNames. validate then
 * reads both, so the LDAP check must run before the role check and before user creation. The
 * remaining public methods update one user column at a time, change the effective company, or add
 * and delete users, and most of them enqueue an event after a successful write.
 */
package common.security.common;

import com.ibm.ccd.connectivity.common.QueueManager;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.ldap.common.LdapUser;
import com.ibm.ccd.ldap.common.LdapUserFactory;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.db.QueryExec;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.SecurityUtils;
import common.security.interfaces.ISecurityAuthenticationHandler;
import common.security.interfaces.IUserData;
import common.util.Checks;
import common.util.Configuration;
import common.util.DateUtils;
import common.util.EmailBean;
import common.util.EncryptionUtil;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.naming.NamingException;

/**
 * Holds no per-login data of its own apart from the LDAP fields. Every result of a login is
 * written into the security context of the context passed to the constructor.
 */
public class DefaultAuthenticationHandler implements ISecurityAuthenticationHandler {

  public static final String           copyright = "Licensed Material - Property of Examplesoft "
                                               + ", 5724-I68. "
                                               + "(C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
                                               + "US Government Users Restricted Rights - "
                                               + "Use, duplication or disclosure restricted by GSA "
                                               + "ADP Schedule Contract with Examplesoft.";

  //Logger
  private static Logger logger    = Logger.getLogger(DefaultAuthenticationHandler.class
                                      .getName());
  /**
   * Context whose security, locale and date sub-contexts are filled by processUserData and read by
   * isValid and getUserData.
   */
  private AustinContext                ctx;
  /**
   * Null until checkLdapUserInfo runs; afterwards it keeps the last LDAP user looked up, across
   * calls on the same handler.
   */
  private LdapUser                     ldapUser  = null;
  /**
   * Replaced by a fresh list on every checkUpdateLdapUserRole call; it holds only the LDAP role
   * names that exist as roles in the company, and validate passes it to SecurityUtils.createUser.
   */
  private ArrayList                    roleNames = null;

  public DefaultAuthenticationHandler(AustinContext ctx) {
    this.ctx = ctx;
  }

  /**
   * Passes tokenOverride false, so the caller's plain password is encrypted before it is compared
   * with the stored value.
   */
  public boolean validate(String username, String password, String companyCode) {
    return validate(username, password, companyCode, false);
  }

  /**
   * Returns true only after the context is marked valid. Three paths lead there: a local password
   * match, an LDAP match for an existing user, or an LDAP match that creates the missing user.
   * Every other path, including any exception, logs and returns false.
   */
  public boolean validate(
      String username,
      String password,
      String companyCode,
      boolean tokenOverride) {

    // Cleared first, so that an early return or an exception leaves the context marked invalid.
    ctx.getSecurityContext().setValid(false);

    try {
      String encPassword;
      // With tokenOverride the caller already supplies the stored encrypted form, which is
      // compared as is.
      if (tokenOverride)
        encPassword = password;
      else
        encPassword = EncryptionUtil.encrypt(password);

      //get data for the user-
      String[][] userInfo = QueryExec.checkUserLogin(ctx, "Y", username, companyCode);
      // A missing company throws here; the catch below logs it, and the method returns false.
      GenSecCmpCompany c = GenSecCmpCompanyTable.getByCode(ctx, companyCode);
      if (null == c)
        throw new Exception("Company Not found");
      int companyId = c.getCompanyId();

      // No active row for this user and company, so only LDAP can admit the user; the setting
      // defaults to "false" when it is absent.
      if (userInfo.length == 0) {
        if (Configuration.getValue("enable_ldap", "false").equals("false")) {
          //do nothing...
          return false;
        }
        //ldapEnabled turned on.
        if (checkLdapUserInfo(null, username, password, companyId)) {
          //we got a user from Ldap...Now check if his role matches with WPC or not..
          if (checkUpdateLdapUserRole(ldapUser.getWPCRoles(), null, companyId)) {
            //role exist..create a user in the database with that role
            //since Normal user cant create a user let System create a user , however it will use information stored in the Ldap
            //it assumes no one else is using this username in this company.

            String defOrgHierName =
              ctx.getMessageByNameAndLocale(
                "CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME",
                LocaleContext.getDefaultLocale());
            String defOrgName =
              ctx.getMessageByNameAndLocale(
                "CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_NAME",
                LocaleContext.getDefaultLocale());

            // The default organization is looked up by the localized default names, and its path
            // is the tree name, a slash, and the organization name.
            ICategoryTree tree = CategoryTree.getByNameVersion(ctx,
                c.getCompanyId(), defOrgHierName, 999999999);
            ICategory defOrg = tree.getCategoryByPath(
                tree.getName() + "/" + defOrgName, "/", true, true);

            String encryptedPassword = EncryptionUtil.encrypt(ldapUser.getPassword());

            // The user is created through a separately initialized context whose effective company
            // is switched to the login company; if that switch fails, nothing is created.
            AustinContext superUserCtx =
              AustinContext.getInitializedContext("trigo", "trigo_root");
            if (!superUserCtx.getSecurityContext().setEffCmpUsingId(companyId)) {
              logger.info("Unknown Company");
              return false;
            }
            SecurityUtils.createUser(
              superUserCtx,
              ldapUser.getUserName(),
              encryptedPassword,
              ldapUser.getFirstName(),
              ldapUser.getLastName(),
              ldapUser.getEmailAddress(),
              ldapUser.getAddress(),
              ldapUser.getFax(),
              ldapUser.getPhone(),
              true,
              true,
              defOrg,
              roleNames,
              false);

            // The separate context is cleaned up before the login context is filled.
            superUserCtx.cleanUp();
            // The user row is queried again, so the newly created row fills the security context.
            // This path returns before sendNotificationEmailAndLogIt, so no login email is sent
            // for a user created here.
            processUserData(QueryExec.checkUserLogin(ctx, "Y", username, companyCode));

            ctx.getSecurityContext().setValid(true);

            return true;
          } else {
            //Even LDAP does not have its role with WPC roles.
            logger.info("No Roles present in Ldap matches with WPC roles");
            return false;
          }
        }
      } else {
        // Column 11 is the user's LDAP flag, and null counts as "N". The stored password is used
        // when LDAP is off globally or for this user; otherwise LDAP decides.
        if (Configuration
          .getValue("enable_ldap", "false")
          .equals("false")
          || StringUtils.checkString(userInfo[0][11], "N").equals("N")) {
          //defaut authentication
          if (!encPassword.equals(userInfo[0][3])) {
            return false;
          }
          processUserData(userInfo);
        } else {
          // Passes the plain password, because checkLdapUserInfo compares it with the LDAP
          // password and then syncs the database row from LDAP.
          if (!checkLdapUserInfo(userInfo, username, password, companyId))
            {
            return false;
          }
          processUserData(userInfo);
        }

        //send the login notification email and log the login
        sendNotificationEmailAndLogIt();

        // Set only after processUserData and the notification step succeed, so a failure in either
        // leaves the login invalid.
        ctx.getSecurityContext().setValid(true);

        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      logger.error("error:" + e.getMessage());
    }
    // The password is masked in the log. An unknown user with LDAP on and a failed LDAP check also
    // ends here.
    logger.error("invalid Username/Password/CompanyCode: " +
      username + "/" +
      "****" + "/" +
      companyCode);

    return false;
  }

  /**
   * Fetches the LDAP user into ldapUser and returns true only when the plain password equals the
   * LDAP password. For an existing database user it also requires syncUserProfile to succeed. If
   * LDAP knows no such user, the database user is set inactive. A wrong password, a
   * NamingException or any other exception returns false.
   */
  private boolean checkLdapUserInfo(
      String[][] userInfo,
      String uid,
      String password,
      int companyId) {
    // Check user with LDAP
    LdapUserFactory ldapUserFactory = new LdapUserFactory();
    try {
      ldapUser = ldapUserFactory.getLdapUser(uid);
      if (ldapUser != null) {

        if (ldapUser.getPassword().equals(password)) {

          if (userInfo == null)
            return true;
          //should sync up data between its own DB and LDAP. valid LDAP user case...
          if (syncUserProfile(userInfo, uid, password, ldapUser, companyId)) {
            return true;
          } else
            return false;
        }
      } else {
        //db has the user and ldap does not know him...just disable this user
        logger.info(
          "Could not find user <" + uid + "> on LDAP server , disable him");
        // Column 0 of the user row is the user id; writing "N" makes later logins fail the
        // active-user query.
        setActiveForUser(Integer.parseInt(userInfo[0][0]), "N");

        return false;
      }
    } catch (NamingException e) {
      logger.info("There was a a problem communicationg with the server..");
      return false;
    } catch (Exception e) {
      logger.error("Some Problem login in");
      return false;
    }
    return false;
  }

  /**
   * Writes LDAP values into the database row field by field, and only where they differ. Phone,
   * fax and address are written only after the role reconciliation succeeds. Any exception,
   * including a failed column update, returns false, so the login fails.
   */
  private boolean syncUserProfile(
      String[][] userInfo,
      String username,
      String password,
      LdapUser ldapUser,
      int companyId) {
    try {
      int userId = Integer.parseInt(userInfo[0][0]);
      if ("".equals(EncryptionUtil.decrypt(userInfo[0][3], ldapUser.getPassword()))) {
        resetEncryptedPasswordForUser(
          userId,
          EncryptionUtil.encrypt(this.ldapUser.getPassword()));
      }
      // Columns 4 and 5 are the first and last name read by processUserData; each update throws
      // when no row changes.
      if (!userInfo[0][4].equals(ldapUser.getFirstName())) {
        setFirstName(userId, ldapUser.getFirstName());
      }
      if (!userInfo[0][5].equals(ldapUser.getLastName())) {
        setLastName(userId, ldapUser.getLastName());
      }
      if (!userInfo[0][4].equals(ldapUser.getEmailAddress())) {
        setEmail(userId, ldapUser.getEmailAddress());
      }
      if (checkUpdateLdapUserRole(ldapUser.getWPCRoles(), userInfo, companyId)) {
        setLdapPhone(userId, ldapUser.getPhone());
        setLdapFax(userId, ldapUser.getFax());
        setLdapAddress(userId, ldapUser.getAddress());
        return true;
      } else
        return false;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Returns whether at least one LDAP role exists in the company; for an existing user it may also
   * rewrite the user's role mappings. For example, LDAP lists A, B and C, the company has A and C,
   * and the user holds only A. Then roleNames is [A, C], and the sizes 1 and 3 differ, so update
   * is set. A keeps its mapped id, B is skipped, and C's id is looked up, so the user ends with
   * the ids of A and C.
   */
  private boolean checkUpdateLdapUserRole(
      ArrayList ldapUserRoles,
      String[][] userInfo,
      int companyId) {
    GenSecRolRole role = null;
    // Reset here so that names from an earlier call never reach createUser.
    roleNames = new ArrayList();

    //Collection of user roles of this guy must match with WPC role....atleast one.
    //This checks whether WPC roles contains ROLES set in the LDAP.
    boolean match = false;
    for (int i = 0; i < ldapUserRoles.size(); i++) {
      String roleName = (String) ldapUserRoles.get(i);
      // Role names are resolved only within the given company.
      if (null == (role = GenSecRolRoleTable.getByRoleName(ctx, roleName, companyId))) {
        logger.info("Role [" + roleName + "] not found ");
      } else {
        match = true;
        roleNames.add(roleName);
      }
    }
    // When no LDAP role matches, the user's roles are left untouched and false fails the login.
    if (match == true) {
      if (userInfo == null) {
        return true;
      }
      //That means ROLES to which user belongs in LDAP  has atleast one role in the WPC  GenSecRolRole table
      //Update the user with respect to those roles.
      boolean update = false;
      //take all the roles from LDAP and compare it with austin role
      //it gets the matching roles only .
      ArrayList tempRoles = new ArrayList();
      GenSecRolRole[] myroles =
        ctx.getSecurityContext().getAllRolesForUser(Integer.parseInt(userInfo[0][0]));
      // Maps the user's current role names to role ids as strings, the form modifyUserRoles
      // receives.
      HashMap hm = new HashMap(myroles.length);
      int i = 0;
      for (i = 0; i < myroles.length; i++) {
        hm.put(myroles[i].getRoleName(), myroles[i].getRoleId() + "");
      }

      // Counts every LDAP name, including names unknown to the company. A user holding A and C
      // while LDAP lists A, B and C gives 2 against 3, so the roles are rewritten even though they
      // stay the same.
      if (hm.size() != ldapUserRoles.size()) {
        update = true;
      }

      for (i = 0; i < ldapUserRoles.size(); i++) {
        String roleName = (String) ldapUserRoles.get(i);
        // Roles the user already holds keep their ids; other names are added only if the company
        // defines them.
        if (hm.containsKey(roleName)) {
          tempRoles.add(hm.get(roleName));
        } else {
          role = null;
          role = GenSecRolRoleTable.getByRoleName(ctx, roleName, companyId);
          if (null != role) {
            tempRoles.add(role.getRoleId() + "");
            update = true;
          }
        }
      }
      if (update == true) {

        // The role change runs under a separately initialized context, which is cleaned up
        // afterwards.
        AustinContext superUserCtx =
          AustinContext.getInitializedContext("trigo", "trigo_root");

        String[] ustr = new String[tempRoles.size()];
        tempRoles.toArray(ustr);

        superUserCtx.getSecurityContext().modifyUserRoles(
          Integer.parseInt(userInfo[0][0]),
          ustr);
        superUserCtx.cleanUp();
      }
      return true;
    } else
      return false;
  }

  /**
   * Builds the login summary from fields that processUserData put into the security context, so it
   * must run after that method. The summary is always logged at warn level. Mail goes out only
   * when notification is on for the user's log flag and a notify address is set. The login_tracker
   * address gets a copy under the same conditions.
   */
  private void sendNotificationEmailAndLogIt() {
    String body = ctx.getMessage(
      ResourceList.SECURITY_INFO_USER_LOGIN_SUMMARY,
      new Object[] {
        ctx.getSecurityContext().getUsername(),
        ctx.getSecurityContext().getFirstName(),
        ctx.getSecurityContext().getLastName(),
        ctx.getSecurityContext().getCompanyName(),
        "" + new Date()});
    logger.warn(body);

    if (true == ctx.getSecurityContext().isNotificationOn(
      ctx.getSecurityContext().getLogFlag())) {
      if (null != ctx.getSecurityContext().getNotifyEmail()) {
        String sub = ctx.getMessage(
          ResourceList.SECURITY_INFO_USER_LOGIN_HEADER,
          new Object[] {
            ctx.getSecurityContext().getUsername(),
            ctx.getSecurityContext().getFirstName(),
            ctx.getSecurityContext().getLastName()});
        EmailBean emailBean =
          new EmailBean(ctx.getSecurityContext().getNotifyEmail(), sub, body);
        QueueManager.sendEmail(ctx, emailBean);
        // Null when the setting is absent, and then no second email is sent.
        String logTracker = Configuration.getValue("login_tracker");
        if (logTracker != null) {
          emailBean = new EmailBean(logTracker, sub, body);
          QueueManager.sendEmail(ctx, emailBean);
        }
      }
    }
    logger.warn("email sent to " + ctx.getSecurityContext().getUsername());
  }

  /**
   * Reads columns 0 to 13 of the first row by position: id, active, username, password, first
   * name, last name, company id, name, code, dir, log flag, LDAP flag, email and notify email.
   * Because of the running index, the setter order must match the query's column order. It then
   * sets the effective company, loads access info and user settings, and sets locale, timezone
   * offset and date formats. Missing settings get defaults, which are stored back into the user
   * settings.
   */
  private void processUserData(String[][] userInfo) throws AustinException {
    int i = 0;
    ctx.getSecurityContext().setUserId(Checks.checkUserId(userInfo[0][i++]));
    ctx.getSecurityContext().setActive(userInfo[0][i++]);
    ctx.getSecurityContext().setUsername(userInfo[0][i++]);
    ctx.getSecurityContext().setPassword(userInfo[0][i++]);
    ctx.getSecurityContext().setFirstName(userInfo[0][i++]);
    ctx.getSecurityContext().setLastName(userInfo[0][i++]);
    ctx.getSecurityContext().setCompanyId(
      Integer.parseInt(userInfo[0][i++]));
    ctx.getSecurityContext().setCompanyName(userInfo[0][i++]);
    ctx.getSecurityContext().setCompanyCode(userInfo[0][i++]);
    ctx.getSecurityContext().setCompanyDir(userInfo[0][i++]);
    ctx.getSecurityContext().setLogFlag(
      StringUtils.checkInt(userInfo[0][i++], 0));
    // A null LDAP flag becomes "N" and a null email becomes an empty string; the notify email
    // stays null when absent, which turns off login mail.
    ctx.getSecurityContext().setLdapFlag(StringUtils.checkString(userInfo[0][i++], "N"));
    ctx.getSecurityContext().setUserEmail(StringUtils.checkString(userInfo[0][i++], ""));
    ctx.getSecurityContext().setNotifyEmail(userInfo[0][i++]);
    //init eff_company
    ctx.getSecurityContext().setEffCmpId(ctx.getSecurityContext().getCompanyId());
    ctx.getSecurityContext().setEffCmpName(ctx.getSecurityContext().getCompanyName());
    ctx.getSecurityContext().setEffCmpCode(ctx.getSecurityContext().getCompanyCode());
    ctx.getSecurityContext().setEffCmpDir(ctx.getSecurityContext().getCompanyDir());

    //Initialize the Security Access Info (Categories, Features, Functions and Roles)
    //used for the security related checks.
    ctx.getSecurityContext().initializeSecurityAccessInfo();

    //set the UserSetting for a user
    ctx.getSecurityContext().initializeUserSetting(
      ctx.getSecurityContext().getUserId(),
      false);

    //set the locale
    String locale =
      ctx.getSecurityContext().getUserSettingValue(
        UserSettingEnum.LOCALE_ENUM.db,
        "DEFAULT_INSTANCE");
    // Without a stored locale setting, the default locale is used; unlike the timezone, the
    // default is not written back.
    if (null == locale)
      //no user setting, use the default locale
      ctx.getLocaleContext().setLocale(LocaleContext.getDefaultLocale());
    else
      //load to context
      ctx.getLocaleContext().setLocale(locale);

    //set the timezone
    String timezone =
      ctx.getSecurityContext().getUserSettingValue(
        UserSettingEnum.TIMEZONE_ENUM.db,
        "DEFAULT_INSTANCE");
    // The fallback is the configured timezone, or the M00800 enum value if none is set. Its parsed
    // form is stored as the user's setting, while the enum lookup below uses the unparsed name.
    if (null == timezone) {
      //no user setting, fall back to the configured timezone
      timezone =
        Configuration.getValue("timezone", TimezoneEnum.M00800_ENUM.db);

      ctx.getSecurityContext().setUserSettingValue(
        UserSettingEnum.TIMEZONE_ENUM.db,
        "DEFAULT_INSTANCE",
        DateUtils.parseTimeZoneValue(timezone));
    }
    // The enum's offset string is parsed as an int; a non-numeric offset throws, which fails
    // validate through its catch.
    String timeChoosen = TimezoneEnum.getEnumFromDbName(timezone).getOffset();
    int intTime = Integer.parseInt(timeChoosen);
    ctx.getDateContext().setTimeDifference(intTime);
    //set the formats for date input box and display
    String dateTimeFormat =
      ctx.getSecurityContext().getUserSettingValue(
        UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,
        "DEFAULT_INSTANCE");
    // Without a stored output format, the localized default message is used and saved back as the
    // user's setting.
    if (null == dateTimeFormat) {
      dateTimeFormat =
        ctx
          .getMessage(ResourceList.GENERAL_INFO_DEFAULT_TIME_OUTPUT_FORMAT)
          .toString();
      ctx.getSecurityContext().setUserSettingValue(
        UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,
        "DEFAULT_INSTANCE",
        dateTimeFormat);
    }

    // The same variable is reused for the input format, whose default comes from the locale's
    // year-month-day order.
    dateTimeFormat =
      ctx.getSecurityContext().getUserSettingValue(
        UserSettingEnum.DATEINPUTFORMAT_ENUM.db,
        "DEFAULT_INSTANCE");
    if (null == dateTimeFormat) {
      dateTimeFormat = ctx.getLocaleContext().getDefaultYMDSeq();
      ctx.getSecurityContext().setUserSettingValue(
        UserSettingEnum.DATEINPUTFORMAT_ENUM.db,
        "DEFAULT_INSTANCE",
        dateTimeFormat);
    }
  }

  /**
   * Reflects the last validate or getUserData call on this context.
   */
  public boolean isValid() {
    return ctx.getSecurityContext().isValid();
  }

  public IUserData getUserData() {
    return ctx.getSecurityContext().getUserData();
  }

  /**
   * Passes -1 as the company id to the two-argument form.
   */
  public IUserData getUserData(int userId) throws AustinException {
    return getUserData(userId, -1);
  }

  /**
   * Loads a user by id into the context without any password check. Anything other than exactly
   * one row throws the invalid-user error. The company change goes through setEffCmpUsingId, so it
   * applies only to users of company 1, and its boolean result is ignored.
   */
  public IUserData getUserData(int userId, int companyId) throws AustinException {
    ctx.getSecurityContext().setValid(false);
    //get the userInfo
    String[][] userInfo = QueryExec.getUserData(ctx, userId);
    //verify the userId
    if (userInfo.length != 1) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_INVALID_USER, new Object[] {
          userId + ""}));
    }
    //set the data
    processUserData(userInfo);
    //set the effective company
    setEffCmpUsingId(companyId);
    //and return the user data
    ctx.getSecurityContext().setValid(true);
    return ctx.getSecurityContext().getUserData();
  }

  //Kept private to avoid unauthorized changes of the effective company.
  private boolean reallySetEffCmp(GenSecCmpCompany c) {
    if (c != null) {
      ctx.getSecurityContext().setEffCmpName(c.getCompanyName());
      ctx.getSecurityContext().setEffCmpCode(c.getCompanyCode());
      ctx.getSecurityContext().setEffCmpId(c.getCompanyId());
      return true;
    } else {
      return false;
    }
  }

  /**
   * Unlike setEffCmpUsingId and setEffCmpUsingCode, this public method does not check the user's
   * own company id.
   */
  public boolean reallySetEffCmpId(int companyId) throws AustinException {
    return reallySetEffCmp(GenSecCmpCompanyTable.getById(ctx, companyId));
  }

  /**
     * Only a user of the company with companyId = 1 can set
     * the effective company.
     */
  public boolean setEffCmpUsingId(int companyId) throws AustinException {
    //users of other companies are not allowed to change companies.
    if (ctx.getSecurityContext().getCompanyId() != 1) {
      // Denied without a lookup and without changing anything.
      return false;
    }
    return reallySetEffCmpId(companyId);
  }

  /**
     * Only a user of the company with companyId = 1 can set
     * the effective company.
     * NOTE: This queries the DB to look up the company by its code.
     */
  public boolean setEffCmpUsingCode(String companyCode) throws AustinException {
    //users of other companies are not allowed to change companies.
    if (ctx.getSecurityContext().getCompanyId() != 1) {
      return false;
    }
    return reallySetEffCmp(GenSecCmpCompanyTable.getByCode(ctx, companyCode));
  }

  /**
   * Builds a user object whose only real values are the id and the encrypted password; the other
   * slots are empty strings, -1 or the default log flag. A zero row count throws. Otherwise a
   * password-changed event is enqueued, with an empty name if the user row cannot be read back,
   * and the row count is returned.
   */
  public int resetEncryptedPasswordForUser(int userId, String encPwd) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.resetPasswd(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          encPwd,
          "",
          "",
          -1,
          "",
          "",
          "",
          "",
          "",
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_FAILED_PASSWORD_RESET, null));
    }
    String userName = "";
    GenSecScuUser user = GenSecScuUserTable.getById(ctx, userId);
    if (null != user)
      userName = user.getUsername();
    Enqueue.enQueuePasswordChanged(
      ctx,
      ctx.getMessage(ResourceList.SECURITY_INFO_PASSWORD_CHANGED, new Object[] {
        userName }));
    return result;
  }

  public int resetPasswordForUser(int userId, String pwd) throws AustinException {
    // Encrypts the plain password first, so it is stored in the same form that validate compares.
    return resetEncryptedPasswordForUser(userId, EncryptionUtil.encrypt(pwd));
  }

  /**
   * Writes the active column from the second constructor slot; validate's LDAP path passes "N" to
   * disable a user LDAP no longer knows. A zero row count throws.
   */
  public int setActiveForUser(int userId, String value) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updActive(ctx, new GenSecScuUser(
          userId,
          value,
          "",
          "",
          "",
          "",
          -1,
          "",
          "",
          "",
          "",
          "",
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_SET_ACTIVE_FIELD_FAILED, null));
    }
    return result;
  }

  /**
   * The flag goes in slot 14, the slot that updLdapEnabled writes; a zero row count throws.
   */
  public int setLdapFlag(int userId, String value) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updLdapEnabled(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          "",
          "",
          "",
          -1,
          "",
          "",
          "",
          "",
          "",
          Checks.checkUserLogFlag(null),
          value,
          "")))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_LDAP_FLAG, null));
    }
    return result;

  }

  /**
   * The phone goes in slot 8 of the constructor; the remaining setters follow the same pattern
   * with their own slot.
   */
  public int setLdapPhone(int userId, String value) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updLdapPhone(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          "",
          "",
          "",
          -1,
          value,
          "",
          "",
          "",
          "",
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_LDAP_FLAG, null));
    }
    return result;
  }

  /**
   * The fax goes in slot 12 of the constructor.
   */
  public int setLdapFax(int userId, String value) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updLdapFax(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          "",
          "",
          "",
          -1,
          "",
          "",
          "",
          "",
          value,
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_LDAP_FLAG, null));
    }
    return result;
  }

  /**
   * The address goes in slot 9 of the constructor.
   */
  public int setLdapAddress(int userId, String value) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updLdapAddress(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          "",
          "",
          "",
          -1,
          "",
          value,
          "",
          "",
          "",
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_LDAP_FLAG, null));
    }
    return result;
  }

  /**
   * The first name goes in slot 5, and a zero row count throws the name-or-email error.
   */
  public int setFirstName(int userId, String firstName) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updFirstName(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          "",
          firstName,
          "",
          -1,
          "",
          "",
          "",
          "",
          "",
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(
          ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_FIRSTNAME_LASTNAME_OR_EMAIL_ADDRESS,
          null));
    }
    return result;
  }

  /**
   * The last name goes in slot 6.
   */
  public int setLastName(int userId, String lastName) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updLastName(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          "",
          "",
          lastName,
          -1,
          "",
          "",
          "",
          "",
          "",
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(
          ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_FIRSTNAME_LASTNAME_OR_EMAIL_ADDRESS,
          null));
    }
    return result;
  }

  /**
   * The email goes in slot 10.
   */
  public int setEmail(int userId, String email) throws AustinException {
    int result = 0;
    if (0
      == (result =
        GenSecScuUserTable.updEmail(ctx, new GenSecScuUser(
          userId,
          "",
          "",
          "",
          "",
          "",
          -1,
          "",
          "",
          email,
          "",
          "",
          Checks.checkUserLogFlag(null),
          "",
          "")))) {
      throw new AustinException(
        ctx.getMessage(
          ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_FIRSTNAME_LASTNAME_OR_EMAIL_ADDRESS,
          null));
    }
    return result;
  }

  /**
   * Both passwords are encrypted so that they match the stored form that updPasswd receives; a
   * zero row count throws the reset-failed error, and on success a password-changed event is
   * enqueued.
   */
  public int changePasswordForUser(int userId, String oldPass, String newPass)
    throws AustinException {
    oldPass = EncryptionUtil.encrypt(oldPass);
    newPass = EncryptionUtil.encrypt(newPass);
    int result = 0;
    if (0 == (result = QueryExec.updPasswd(ctx, newPass, oldPass, userId))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_FAILED_PASSWORD_RESET, null));
    }
    String userName = "";
    GenSecScuUser user = GenSecScuUserTable.getById(ctx, userId);
    if (null != user)
      userName = user.getUsername();
    Enqueue.enQueuePasswordChanged(
      ctx,
      ctx.getMessage(ResourceList.SECURITY_INFO_PASSWORD_CHANGED, new Object[] {
        userName }));
    return result;
  }

  /**
   * Copies only profile fields and the LDAP flag into a new user object, leaving password, active
   * state and company unset. The update's row count must be non-zero. On success a
   * profile-modified event is enqueued with the given username.
   */
  public int updateUserProfile(IUserData userData) throws AustinException {
    ctx.getCatalogMgr().getCurrentVersion();
    int result = 0;
    GenSecScuUser user = new GenSecScuUser();
    user.setUserId(userData.getUserId());
    user.setUsername(userData.getUsername());
    user.setFirstName(userData.getFirstName());
    user.setLastName(userData.getLastName());
    user.setUserPhone(userData.getUserPhone());
    user.setUserAddress(userData.getUserAddress());
    user.setUserEmail(userData.getUserEmail());
    user.setUserTitle(userData.getUserTitle());
    user.setUserFax(userData.getUserFax());
    user.setLdapFlag(userData.getLdapFlag());

    if (0 == (result = GenSecScuUserTable.updUsrProfile(ctx, user))) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_UPDATE_USER_PROFILE_FAILED, null));
    }
    String userName = userData.getUsername();
    Enqueue.enQueueUserProfileModified(
      ctx,
      ctx.getMessage(ResourceList.SECURITY_INFO_USER_PROFILE_MODIFIED, new Object[] {
        userName }));
    return result;
  }

  /**
   * An unknown id gives an empty UserData instead of null, so callers cannot tell a missing user
   * from a blank profile.
   */
  public IUserData getUserProfile(int userId) throws AustinException {
    GenSecScuUser p = GenSecScuUserTable.getById(ctx, userId);
    if (p == null) {
      return new UserData();
    }
    IUserData userData = new UserData();
    userData.setLastName(p.getLastName());
    userData.setFirstName(p.getFirstName());
    userData.setUsername(p.getUsername());
    userData.setUserTitle(p.getUserTitle());
    userData.setUserEmail(p.getUserEmail());
    userData.setUserAddress(p.getUserAddress());
    userData.setUserPhone(p.getUserPhone());
    userData.setUserFax(p.getUserFax());
    return userData;
  }

  /**
      * Creates a new user in the effective company and maps it to the given
      * organization and department categories.
      *
      * @return the userId of the new user
      * @throws AustinException if the username is empty or already used,
      * or the user could not be added
      */
  public int addUser(String username, String firstName, String lastName, int orgCat, int deptCat)
    throws AustinException {
    int ret = Checks.checkUserId(null);

    // Users are created in the effective company, so a company 1 user who switched companies adds
    // users to the other company.
    int companyId = ctx.getSecurityContext().getEffCmpId();

    //First check whether the username exists..
    if (username == null || username.equals("")) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_INVALID_USERNAME_FOR_ADD, null));
    }
    boolean found = false;

    GenSecScuUser scuUser = GenSecScuUserTable.getByUserCompany(ctx, username, companyId);
    // A row with a valid id under this name and company rejects the add.
    if (scuUser != null && Checks.isUserIdValid(scuUser.getUserId())) {
      found = true;
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_DUPLICATE_USERNAME, new Object[] { username }));
    }

    if (found == false) {
      int userId = -1;
      try {
        //create the user
        ret = GenSecScuUserTable.getSequence(ctx);
        GenSecScuUser genSecScuUser = new GenSecScuUser();
        genSecScuUser.setUserId(ret);
        genSecScuUser.setUsername(username);
        genSecScuUser.setFirstName(firstName);
        genSecScuUser.setLastName(lastName);
        genSecScuUser.setCompanyId(ctx.getSecurityContext().getEffCmpId());
        genSecScuUser.setLdapFlag("N");

        // A zero insert count, like any later failure, is caught below and rethrown as the
        // adding-user error.
        if (GenSecScuUserTable.insertAll(ctx, genSecScuUser) == 0) {
          throw new AustinException();
        }

        //Add the user to the org  only catalog
        int catVersion = ctx.getCatalogMgr().getCurrentVersion();
        // Links the user to the org and dept categories at the current catalog version.
        DbEntryToEntryMap dbCatToUser =
          new DbEntryToEntryMap(
            ctx.getCompanyId(),
            ret,
            //entityid
            -1, //attributeid
            orgCat,
            deptCat,
            catVersion,
            999999999, //hardcode
            MapTypeEnum.UOM_ENUM.db);

        GenCntEemEntryEntryMapTable.insert(ctx, dbCatToUser);

        Enqueue.enQueueUserAdded(
          ctx,
          ctx.getMessage(ResourceList.SECURITY_INFO_USER_ADDED, new Object[] {
            username }));
      } catch (Exception e) {
        throw new AustinException(
          ctx.getMessage(ResourceList.SECURITY_ERROR_ADDING_USER, new Object[] { username }));
      }
    }
    return ret;
  }

  public boolean hasARole(int userId) {
    //not implemented, every user is treated as having a role
    return true;
  }

  //Removes the user and its role mappings from the company.

  public String deleteUser(int userId) throws AustinException {
    // Builds a result message of localized lines, each ended by "<br>". Role mappings are deleted
    // and a role-deleted event is enqueued before the user row is deleted. A failure at either
    // step is rethrown as the matching localized error.
    String ret = "";

    boolean hasARole = hasARole(userId);
    //get the user name..
    String userName = GenSecScuUserTable.getById(ctx, userId).getUsername();

    //delete all user roles if present
    if (hasARole) {
      try {
        try {
          //deleteroles for User..
          GenSecUrmUserRoleMapTable.delByUser(ctx, userId);
        } catch (AustinException e) {
          throw e;
        }

        ret +=
          ctx.getMessage(
            ResourceList.SECURITY_INFO_DELETED_ROLES_FOR_USER,
            new Object[] {
              userName }) +
          "<br>";
        Enqueue.enQueueUserRoleDeleted(
          ctx,
          ctx.getMessage(ResourceList.SECURITY_INFO_DELETED_ROLES_FOR_USER, new Object[] {
            userName }),
          userName,
          "All");
      } catch (Exception e) {
        throw new AustinException(
          ctx.getMessage(ResourceList.SECURITY_ERROR_DELETING_ROLES_FOR_USER, new Object[] {
            userName }));
      }
    } else {
      ret +=
        ctx.getMessage(ResourceList.SECURITY_INFO_NO_ROLES_AVAILABLE, null) +
        "<br>";
    }

    try {
      //delete the user
      GenSecScuUserTable.delById(ctx, userId);
      ret +=
        ctx.getMessage(ResourceList.SECURITY_INFO_DELETED_USER, new Object[] {
          userName }) +
        "<br>";
    } catch (Exception e) {
      throw new AustinException(
        ctx.getMessage(ResourceList.SECURITY_ERROR_DELETING_USER, new Object[] {
          userName }));
    }

    return ret;
  }

  /**
   * Runs one validate call for a fixed user and company in a new context and prints the result;
   * the process then exits with status -1 in every case.
   */
  public static void main(String[] args) {
    try {
      AustinContext ctx = new AustinContext();

      DefaultAuthenticationHandler ah = new DefaultAuthenticationHandler(ctx);

      boolean result = ah.validate("Admin", "<password>", "trigo");

      System.err.println("logged in successfully = " + result);

    } catch (Exception e) {
      e.printStackTrace();
    }
    System.exit(-1);
  }

}
