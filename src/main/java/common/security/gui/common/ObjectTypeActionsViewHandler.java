/*
 * Saves a role's object-action permissions from a submitted security form inside one database
 * transaction. handleSecurityAccessInfo takes the request, form action, role id and object group
 * id from the info array. For each object group linked to the role, it uses buildAccess to collect
 * the actions whose checkboxes were ticked and writes them back through the security context. When
 * a role is added or edited and a further object group was chosen, the ticked actions for that
 * group and for the default group are stored too. Privilege messages gathered along the way are
 * appended to the success message, while an exception rolls everything back and leaves the failure
 * message.
 */
package common.security.gui.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.gendb.GenSecOacObjectAction;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.gui.interfaces.ISecurityAccessInfoViewHandler;
import common.util.Checks;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

/**
 * This performs DB changes when object type assignment is updated.
 */

public class ObjectTypeActionsViewHandler implements ISecurityAccessInfoViewHandler {

  public static final String copyright = "Licensed Material - Property of Example Corp " +
                                         ", 5724-I68. " +
                                         "(C) Copyright Example Corp. " +
                                         "2000, 2004 - All Rights Reserved. " +
                                         "US Government Users Restricted Rights - " +
                                         "Use, duplication or disclosure restricted " +
                                         "by GSA ADP Schedule Contract with Example Corp.";

  private static final String cvsHeader =    "$Header: "+
                                             "//depot/dev/release/5_1_0_x_patches/main" +
                                             "/src/java/common/security/gui/common" +
                                             "/ObjectTypeActionsViewHandler.java#1 $";

  private static final String cvsTagName = "$Name$";

  private static Logger logger = Logger.getLogger (ObjectTypeActionsViewHandler.class.getName ());

  /**
   * Set on each call from info[3]; a value of -1 is replaced by the account's default object
   * group.
   */
  int object_group_id = -1;
  /**
   * Prefix of every checkbox parameter name that this handler reads from the request.
   */
  final String sPREFIX = "obg_cb";

  /**
   * Builds one checkbox's parameter name, e.g. action VIEW in group 7 gives obg_cb_7_VIEW. groupId
   * may also be the literal "new" for the row of a newly chosen group.
   */
  String getCheckBoxName (String sAction, String groupId) {
   return sPREFIX + "_" + groupId + "_" + sAction;
  }

  /**
   * Keeps, in the order of ooas, only the actions whose checkbox for groupId was submitted as
   * "on", which is what browsers send for a checked box without a value attribute. Unchecked boxes
   * are absent from the request, so those actions are dropped, and with nothing ticked the result
   * is an empty array.
   */
  GenSecOacObjectAction[] buildAccess (GenSecOacObjectAction[] ooas,  String groupId, HttpServletRequest request) {
    ArrayList list = new ArrayList (ooas.length);
    for (int i=0; i<ooas.length; i++) {
      GenSecOacObjectAction ooa = ooas[i];
      String action = request.getParameter (getCheckBoxName (ooa.getName(), "" + groupId));
      if ("on".equals (action)) list.add (ooa);
    }
    GenSecOacObjectAction[] newOoas = (GenSecOacObjectAction[])list.toArray(new GenSecOacObjectAction[0]);

    return newOoas;
  }

  /**
   * info must hold the HttpServletRequest, the form action name, the role id as Integer and the
   * object group id as Integer, in that order. Returns "-1" for roles with admin access, and
   * otherwise a localized message.
   */
  public String handleSecurityAccessInfo(AustinContext account, Object[] info) {
    String toReturn;
    String wantedToModifyThisRole = "";
    GenSecOacObjectAction[] ooas = ObjectActionInfo.getObjectActions();

    int company_id = account.getCompanyId();
    HttpServletRequest request = (HttpServletRequest)info[0];
    String onAction = (String)info[1];
    int role_id = ((Integer)info[2]).intValue();
    object_group_id = ((Integer)info[3]).intValue();

    if (object_group_id == -1) {
      // get the default object group id
      object_group_id = account.getSecurityContext().getDefaultObjectGroupId();
    }

    // roles with admin access are not modified here
    if (account.getSecurityContext().hasAccessToObjectActionForRole(role_id, ObjectActionInfo.Admin__access)) return ""+-1;

    // Starts from the failure message, so any path that does not reach the commit reports failure.
    toReturn = (account.getMessage (ResourceList.GENERAL_INFO_MODIFICATION_FAILED)).toString();
    boolean success = false;

    int co_id = account.getSecurityContext().getCompanyId();

    String new_role_name = StringUtils.checkString(request.getParameter ("roleNameField"), "");
    GenSecOacObjectAction[] objects_for_role = new GenSecOacObjectAction[0];

    // All writes below share one transaction, which ends in a commit, a rollback on exception, or
    // cleanUp in finally.
    account.getDBContext().useTransaction();

    try {
      // only edit the existing role if we have a valid role id
      if(!Checks.isRoleIdValid(role_id)) {
        // no object assignments to save, continue with the code below
      } else {
        // First get all the groups for this role
        String[][] allObjectGroups = QueryExec.getOrmByRoleId (account, role_id, company_id);
        int[] nRedundantActions = new int [allObjectGroups.length];
        for (int j=0; j<allObjectGroups.length; j++) {
          // The first column of each row is taken as the group id, and Checks.checkObjectGroupId
          // converts it for the security-context calls.
          String objectGroupId = allObjectGroups[j][0];

          // default privilege for the role
          String privName = "-1";
          // get all the operations for this role first
          GenSecOacObjectAction[] rolePrivs = account.getSecurityContext().getObjectTypeActionsForRole (role_id, Checks.checkObjectGroupId(objectGroupId));

          // our default is to not allow the save
          boolean bCanSave = false;

          // the role currently has view access for this object group
          if(account.getSecurityContext().hasAccessToObjectActionForRole(role_id, ObjectActionInfo.Screen__view, Checks.checkObjectGroupId(objectGroupId)))
            bCanSave = true;

          // get the operations checked on the page for this object group
          boolean onViewScreenObject = false;
          ArrayList neededPrivs = new ArrayList(rolePrivs.length);
          GenSecOacObjectAction[] privsOnWeb = buildAccess (ooas, objectGroupId, request);
          for (int k=0; k<privsOnWeb.length; k++) {
            // Records whether view was ticked for this group; this is compared below with the view
            // access the role held before the submit.
            if (privsOnWeb[k].getId() == ObjectActionInfo.Screen__view) onViewScreenObject = true;
            neededPrivs.add(privsOnWeb[k]);
          }

          // Non-empty privilege messages are joined with <br> into wantedToModifyThisRole, which
          // is later shown after the success message.
          String sMsg = account.getSecurityContext().generatePrivilegeMessages(role_id, Checks.checkObjectGroupId(objectGroupId), neededPrivs);
          if (!"".equals (sMsg)) {
            if (!"".equals (wantedToModifyThisRole)) wantedToModifyThisRole +="<br>";
            wantedToModifyThisRole += sMsg;
          }

        // replace object actions for the role for this object group
          if(bCanSave == onViewScreenObject) {
            // view access unchanged, so keep the role's existing page objects
            for(int i =0;i<rolePrivs.length;i++) {
              // Reached only when the earlier view access equals the ticked state, either both
              // present or both absent. The role's existing actions whose names begin with
              // PAGE_OBJ are then appended; otherwise they are left out of the replacement set.
              // indexOf == 0 acts as a prefix test.
              if(rolePrivs[i].getName().indexOf ("PAGE_OBJ") == 0) {
                neededPrivs.add(rolePrivs[i]);
              }
            }
          }
          privsOnWeb = (GenSecOacObjectAction[])neededPrivs.toArray(new GenSecOacObjectAction[0]);
          // The combined list becomes the role's action set for this group, and the same list
          // drives the group's object-type update.
          account.getSecurityContext().replaceObjectActionsForRole(company_id, role_id, privsOnWeb, Checks.checkObjectGroupId(objectGroupId));
          account.getSecurityContext().updateObjectTypesForObjectGroup(company_id, privsOnWeb, Checks.checkObjectGroupId(objectGroupId));
        }
      }

      // Both new-role and edit-role submits can attach one further group chosen in the new_obg
      // field; its checkboxes use "new" as the group id.
      if (onAction.equals("add_new_role") || onAction.equals("ok_edit_role")) {
        int new_obg_id = Checks.checkRoleId (request.getParameter ("new_obg"));
        // Requires a valid chosen group and a valid role, so a role that failed validation above
        // gets nothing saved here either.
        if (Checks.isObjectGroupIdValid (new_obg_id) && Checks.isRoleIdValid(role_id)) {

          // get the actions checked for the new object group
          GenSecOacObjectAction[] privsOnWeb = buildAccess (ooas, "new", request);
          ArrayList list = new ArrayList (Arrays.asList (privsOnWeb));
          String sMsg = account.getSecurityContext().generatePrivilegeMessages(role_id, new_obg_id, list);
          if (!"".equals (sMsg)) {
            if (!"".equals (wantedToModifyThisRole)) wantedToModifyThisRole +="<br>";
            wantedToModifyThisRole += sMsg;
          }

          // now insert the new object actions for the new object group
          account.getSecurityContext().updateObjectActionsForRole(company_id, role_id, privsOnWeb, new_obg_id);
          account.getSecurityContext().updateObjectTypesForObjectGroup(company_id, privsOnWeb, new_obg_id);

          // In this branch the default group's checkboxes are also read and saved, using its
          // numeric id in the parameter names.
          int default_obg_id = account.getSecurityContext().getDefaultObjectGroupId();
          privsOnWeb = buildAccess (ooas, default_obg_id + "", request);
          account.getSecurityContext().updateObjectActionsForRole(company_id, role_id, privsOnWeb, default_obg_id);
          account.getSecurityContext().updateObjectTypesForObjectGroup(company_id, privsOnWeb, default_obg_id);
        }
      }
      // success is set before commit; if commit throws, the catch block resets it and rolls back,
      // so the failure message stays.
      success = true;
      account.getDBContext().commit();
      if (success) {
        toReturn = account.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL).toString();
        // Privilege messages are added after a <p> only when at least one was produced.
        if (null != wantedToModifyThisRole && !"".equals (wantedToModifyThisRole)) {
          toReturn += "<p>" + wantedToModifyThisRole;
        }}
    } catch (Exception e) {
      success = false;
      // An exception from any read or write above is not rethrown. The transaction is rolled back
      // and the initial failure message is returned.
      account.getDBContext().rollback();
    } finally {
      // Runs on every path once useTransaction has been called.
      account.getDBContext().cleanUp();
    }

    return toReturn;
  }
}
