/*
 * Creates a new user by copying an existing one within the caller's company. _init stores the
 * child operations for the eight positional arguments plus the whole parameter list, and must run
 * before _invoke. _invoke evaluates those operations against the script variable map and runs four
 * checks: the source user exists, the new username is free, the caller may modify users, and every
 * requested role name exists. It then inserts the copied user record, sets its password and roles,
 * and copies its organization mappings, settings and default views. The stored new user is
 * returned, or null when a check fails or an exception occurs in the database work.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.common.DbEntryToEntryMap;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.gendb.GenSecCduDefaultViewUser;
import common.gendb.GenSecCduDefaultViewUserTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.interfaces.IUserSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * In-line function for cloning a user.
 *
 * Parameters:  String originalUser,
 *              String newUserName,
 *              String newFirstName,
 *              String newLastName,
 *              String newEmail,
 *              Boolean newEnabled,
 *              String newPassword,
 *              ICategory newOrganization
 *              HashMap newRoles (optional)
 * Returns:  the cloned user, or null if cloning failed
 */
public class CloneUserOperation extends COperation {
    public static final String copyright =
        "Licensed Material - Property of IBM" +
        " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or "
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
        ;
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/CloneUserOperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private static Logger logger = Logger.getLogger(CloneUserOperation.class.getName());

    /**
     * Child operations for each argument, captured by _init and evaluated on every _invoke call;
     * m_iopRoles is the exception, filled in by _invoke itself from the kept parameter list.
     */
    IOperation m_iopOriginalUser = null;
    IOperation m_iopUserName = null;
    IOperation m_iopFirstName = null;
    IOperation m_iopLastName = null;
    IOperation m_iopEmail = null;
    IOperation m_iopEnabled = null;
    IOperation m_iopRoles = null;
    IOperation m_iopPassword = null;
    IOperation m_iopOrganization = null;

    /**
     * Argument values from the latest evaluation; as fields rather than locals they keep the
     * previous call's values until overwritten.
     */
    String m_originalUser = null;
    String m_userName = null;
    String m_firstName = null;
    String m_lastName = null;
    String m_email = null;
    boolean m_enabled = false;
    ArrayList m_alRoles = null;
    String m_password = null;
    ICategory m_organization = null;

    protected ArrayList alParams = new ArrayList();
    /**
    * Initialize the operation from its parameters
    */
    protected void _init(ArrayList alParams) throws AustinException {
        // Positions 0 through 7 are required; a list with fewer than eight entries makes get throw
        // IndexOutOfBoundsException here.
        this.m_iopOriginalUser = (IOperation) alParams.get(0);
        this.m_iopUserName = (IOperation) alParams.get(1);
        this.m_iopFirstName = (IOperation) alParams.get(2);
        this.m_iopLastName = (IOperation) alParams.get(3);
        this.m_iopEmail = (IOperation) alParams.get(4);

        this.m_iopEnabled = (IOperation) alParams.get(5);
        this.m_iopPassword = (IOperation) alParams.get(6);
        this.m_iopOrganization = (IOperation) alParams.get(7);

        // The whole list is kept so _invoke can pick up the optional ninth argument, the roles
        // map, at position 8.
        this.alParams = alParams;
    }

    /**
    * invoke the child operation
    */
    protected Object _invoke(HashMap map)
        throws AustinException {
            // The context supplies the company id, security context and catalog manager used by
            // every lookup and write below.
            AustinContext ctx =
                (AustinContext) getVariable(map, ScriptContextEnum.CTX_ENUM.db);
            // The roles operand is read only when exactly nine parameters were given; with eight,
            // no requested roles are evaluated and the original user's roles are copied instead.
            if (alParams.size() == 9) {
                this.m_iopRoles = (IOperation) alParams.get(8);
            }

            // All operands are evaluated in argument order before any database access, so their
            // side effects happen even if cloning later returns null.
            m_originalUser = (String) m_iopOriginalUser.invoke(map);
            m_userName = (String) m_iopUserName.invoke(map);
            m_firstName = (String) m_iopFirstName.invoke(map);
            m_lastName = (String) m_iopLastName.invoke(map);
            m_email = (String) m_iopEmail.invoke(map);
            // A null or non-Boolean result from the enabled operand throws on this line, which is
            // outside the try block, so the error propagates instead of yielding null.
            m_enabled = ((Boolean) m_iopEnabled.invoke(map)).booleanValue();
            if (null != m_iopRoles) {
                // The resulting list is expected to hold role names, since each entry is cast to
                // String when it is looked up below.
                m_alRoles = ScriptUtils.buildArrayListFromHashMap((HashMap)m_iopRoles.invoke(map));
            }
            if (null != m_iopPassword) {
                m_password = (String) m_iopPassword.invoke(map);
            }
            if (null != m_iopOrganization) {
                m_organization = (ICategory) m_iopOrganization.invoke(map);
            }

            try {
                // Users are looked up by username within the current company only, so the same
                // username in another company does not block the clone.
                GenSecScuUser originalGenSecScuUser =
                    GenSecScuUserTable.getByUserCompany(ctx, m_originalUser,
                                                        ctx.getCompanyId());
                if (null == originalGenSecScuUser) {
                    // Failed checks are reported on standard output, and the caller sees only
                    // null.
                    System.out.println("--- The User to be cloned does not EXIST!!! <"+m_originalUser+">");
                    return null;
                }
                // The original's id is saved now because this same record object has its id
                // overwritten and is reinserted below.
                int originalUserId = originalGenSecScuUser.getUserId();
                // A second lookup with the new name rejects duplicates before anything is written;
                // for example, cloning into a username that already exists returns null with no
                // inserts.
                if (null !=
                    GenSecScuUserTable.getByUserCompany(ctx, m_userName,
                                                        ctx.getCompanyId())) {
                    System.out.println("--- Requested username for cloned User is already in use as the username of an EXISTING User!!! <"+m_userName+">");
                    return null;
                }


                // check authorization to do various modifications
                // user exists, new username does not exist
                // check permissions to modify users
                if (! (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users)) ) {
                    // Permission is checked only after both lookups, so a caller without the
                    // modify-users right still gets null, not this exception, for a missing source
                    // user or a taken name.
                    throw new AustinException("Logged-in User (i.e. User running this script operation) is not authorized to modify Users.");
                }

                // Stays -1 until the inserted user is read back by name.
                int newUserId = -1;

                // requested role names must exist before anything is written
                if (null != m_alRoles) {
                    // Each requested name must resolve in this company; a single unknown name
                    // returns null before the user is inserted, so no user row is created for that
                    // call.
                    for (int iii=0;iii<m_alRoles.size();iii++) {
                        if (null == GenSecRolRoleTable.getByRoleName(ctx,((String)m_alRoles.get(iii)), ctx.getCompanyId())) {
                            System.out.println("--- Requested role for cloned User does not EXIST!!! <"+m_alRoles.get(iii)+">");
                            return null;
                        }
                    }
                }

                // clone the user (fields)
                GenSecScuUser clone = originalGenSecScuUser;
                // The fetched record object itself serves as the clone: its id becomes -1 and its
                // name, email and active fields are replaced, while every other column keeps the
                // original user's value.
                clone.setUserId(-1);
                clone.setUsername(m_userName);
                clone.setFirstName(m_firstName);
                clone.setLastName(m_lastName);
                clone.setUserEmail(m_email);
                // Active is stored as the flag Y or N.
                clone.setActive(m_enabled?"Y":"N");
                GenSecScuUserTable.insert(ctx, clone);
                // look up the id assigned to the inserted user
                newUserId = GenSecScuUserTable.getByUserCompany(ctx, m_userName, ctx.getCompanyId()).getUserId();
                // The password is set through the security context only after the insert, because
                // that call needs the new user id.
                ctx.getSecurityContext().resetPasswordForUser(newUserId, m_password);//set password of cloned user

                // clone the roles, if none other requested:
                ArrayList alNewUserRoles = new ArrayList();
                String [] rolesForPriority = new String [0];
                ArrayList rolesAsList;
                // An absent or empty roles list means the original user's roles are copied; for
                // example, an original holding roles with ids 3 and 7 gives rolesForPriority of
                // "3" and "7".
                if (null==m_alRoles || m_alRoles.size() == 0) {
                    GenSecRolRole allRolesForOriginalUser[] = ctx.getSecurityContext().
                        getRolesForUser(originalUserId, ctx.getCompanyId());
                    rolesAsList = new ArrayList(Arrays.asList(allRolesForOriginalUser));
                    rolesForPriority = new String [rolesAsList.size()];
                    for (int iii=0;iii<rolesAsList.size();iii++) {
                    	rolesForPriority[iii] = Integer.toString(((GenSecRolRole)rolesAsList.get(iii)).getRoleId());
                    }
                } else {
                    // requested roles are given by name; resolve them to role ids
                	rolesForPriority = new String [m_alRoles.size()];
                	ArrayList alTmpRoles = m_alRoles;
                    for (int iii=0;iii<alTmpRoles.size();iii++){
                       // Every requested role name was confirmed to exist before the user was
                       // inserted.
                       rolesForPriority[iii] = Integer.toString(GenSecRolRoleTable.getByRoleName(ctx,((String)alTmpRoles.get(iii)), ctx.getCompanyId()).getRoleId());
                    }
                }

                // assign the roles to the new user
                ctx.getSecurityContext().modifyUserRoles(newUserId, rolesForPriority);


                // clone the org entries
                int iCompanyId = ctx.getCompanyId();
                // The current catalog version is recorded on each new organization mapping row.
                int iCatalogId = ctx.getCatalogMgr().getCurrentVersion();
                // check to see what the org id (entry) is requested to be for the cloned user, if any at all

                String[][] result = null;
                // Without an organization operand, each row returned by getDstEntriesForSrcEntry
                // for the original user is copied; otherwise exactly one row pointing at the given
                // category is written.
                if (null==m_organization) {
                    // ABSCISSA - entry_id, ORDINATE - tree_id
                    result = QueryExec.getDstEntriesForSrcEntry(ctx,ctx.getCompanyId(),originalUserId, -1, 999999999, 999999999);
                    for(int abscN=0;abscN < result.length;abscN++){
                        String[] childEntry = result[abscN];

                        // Both columns arrive as strings; a non-numeric value throws
                        // NumberFormatException, which the catch below turns into a null result.
                        int iEntryId = Integer.parseInt(childEntry[0]);
                        int iTreeId = Integer.parseInt(childEntry[1]);
                        DbEntryToEntryMap cloneOM =
                            new DbEntryToEntryMap(iCompanyId,
                                                  newUserId,
                                                  -1,
                                                  iEntryId,
                                                  iTreeId,
                                                  iCatalogId,
                                                  999999999,
                                                  MapTypeEnum.UOM_ENUM.db);
                        // Each copy keeps the original's entry and tree but uses the new user id
                        // as its source and the user organization map type.
                        GenCntEemEntryEntryMapTable.insert(ctx, cloneOM);
                    }
                } else {
                    // request was to update the orgmap for the newUserId
                    DbEntryToEntryMap cloneOM =
                        new DbEntryToEntryMap(iCompanyId,
                                              newUserId,
                                              -1,
                                              m_organization.getId(),
                                              m_organization.getCategoryTreeId(),
                                              iCatalogId,
                                              999999999,
                                              MapTypeEnum.UOM_ENUM.db);
                    GenCntEemEntryEntryMapTable.insert(ctx, cloneOM);
                } // if (null==m_organization)

                // clone the settings
                IUserSetting valueTable[] = ctx.getSecurityContext().directGetUserSettingAll(originalUserId);
                // Each setting returned for the original user is written for the new user with the
                // same setting, instance and value.
                for (int iii=0;iii<valueTable.length;iii++) {
                    ctx.getSecurityContext().directSetUserSettingValue(newUserId, valueTable[iii].getSetting(), valueTable[iii].getInstance(), valueTable[iii].getValue());
                }

                // clone the default views
                // i.e. get all ent defaults for user, then change userid, and insert one at a time
                GenSecCduDefaultViewUser defViews[] = GenSecCduDefaultViewUserTable.getByUser(ctx, ctx.getCompanyId(), originalUserId);
                // As with the user record, each fetched default-view object is modified in place,
                // given the new user id and inserted as a new row.
                for (int iii=0;iii<defViews.length;iii++) {
                    // update the record and put new pk fields in it and insert back in db, as a clone
                    GenSecCduDefaultViewUser tmpGenSecCduDefaultViewUser = defViews[iii];
                    tmpGenSecCduDefaultViewUser.setUserId(newUserId);
                    GenSecCduDefaultViewUserTable.insert(ctx, tmpGenSecCduDefaultViewUser);
                }


                // The user is reloaded by id, so the caller gets the stored record rather than the
                // modified original object.
                return GenSecScuUserTable.getById(ctx, newUserId);
            } catch (Exception e) {
                // Any exception raised inside the try is printed to standard error and turned into
                // a null result.
                e.printStackTrace();
                return null;
        }
    }
}
