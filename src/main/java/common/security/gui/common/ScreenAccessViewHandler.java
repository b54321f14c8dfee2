/*
 * Saves a role's screen-page privileges from a submitted form. It reads the role id and the
 * checked "oacCheckBox" values, compares them with the actions the role holds now, and sorts
 * object actions whose names start with "PAGE_OBJ_" into ones to insert and ones to remove. Inside
 * one database transaction it removes, builds privilege messages from the role's projected screen
 * actions, inserts, and then writes the full projected list back. It returns the localized success
 * text with any privilege messages appended. Any exception rolls the work back and is rethrown as
 * AustinException, and cleanUp runs in every case.
 */
package common.security.gui.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.security.gui.interfaces.ISecurityAccessInfoViewHandler;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class ScreenAccessViewHandler implements ISecurityAccessInfoViewHandler {
	public static final String copyright =
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/common/ScreenAccessViewHandler.java#1 $";

   private static final String cvsTagName = "$Name$";


	/**
	 * acceptedParams must hold an HttpServletRequest at index 0, a String at index 1 and an
	 * Integer role id at index 2; a wrong type throws ClassCastException before the transaction
	 * starts.
	 */
	public String handleSecurityAccessInfo(AustinContext context, Object[] acceptedParams)
	 {
		 String message = "";

		 HttpServletRequest request = (HttpServletRequest) acceptedParams[0];
		 String editFormName = (String) acceptedParams[1];
		 int selectedRoleId = ((Integer) acceptedParams[2]).intValue();

		 String resultMessage = "";

		 context.getSecurityContext().getCompanyId();

		// get setup stuff from request
		 String roleName = StringUtils.checkString(request.getParameter("roleNameField"), "");

		 // Starts empty so that, if the lookup below throws, the comparison sees a role with no
		 // actions and treats every checked page action as new.
		 GenSecOacObjectAction[] origObjectTypeActions = new GenSecOacObjectAction[0];

		 try {
			 // first get all object type actions for role
			 origObjectTypeActions = context.getSecurityContext().getObjectTypeActionsForRole(selectedRoleId);
		} catch (Exception e) {
			// not important
		 }

		 Hashtable origObjectTypeActionHash = new Hashtable(1);
		 Hashtable objectTypeActionHash = new Hashtable(1);
		 Hashtable unwantedObjectTypeActionHash = new Hashtable(1);
		 // Names of the role's current actions, stored with empty values so the hash works as a
		 // set for containsKey.
		 Hashtable origObjectTypeActionNameHash = new Hashtable(origObjectTypeActions.length);

		 for (int i = 0; i < origObjectTypeActions.length; i++) {
			 origObjectTypeActionNameHash.put(origObjectTypeActions[i].getName(), "");
		 }

		 // getParameterValues gives null when no box is checked; the empty hash below then stays
		 // in use, and every held page action counts as unchecked.
		 String[] objectTypeActionStrings = request.getParameterValues("oacCheckBox");

		 Hashtable selectedObjectTypeActionHash = new Hashtable(1);

		// construct hash for all object type actions that have been selected
		 if (null != objectTypeActionStrings) {
			 selectedObjectTypeActionHash = new Hashtable(objectTypeActionStrings.length + 1);
			 for (int i = 0; i < objectTypeActionStrings.length; i++) {
				 selectedObjectTypeActionHash.put(objectTypeActionStrings[i], "");
			 }
		 }
		 boolean commitOK = true;
		 // Opens the transaction that the commit, the rollback in the catch and cleanUp in finally
		 // close.
		 context.getDBContext().useTransaction();
		 try {
			 // Aliases of the two empty hashes; their keys are the action objects themselves and
			 // their values are unused, so each works as a set.
			 Hashtable insertOacs = objectTypeActionHash;
			 Hashtable removeOacs = unwantedObjectTypeActionHash;

			 String name = null;
			 String desc = null;
			 int t = 0, a = 0,objectTypeId = -1,objectActionId = -1;
			 GenSecOacObjectAction oobj;
			 ArrayList t_ids = ObjectTypeInfo.getObjectTypeIds();
			 ArrayList a_ids = null;

			 for(t = 0; t < t_ids.size(); t++) {
			 	 objectTypeId = ((Integer)t_ids.get(t)).intValue();
			 	 a_ids = new ArrayList();
			 	 a_ids = ObjectTypeInfo.getObjectActionsForObjectType(objectTypeId);
				 for(a = 0; a < a_ids.size(); a++) {
					 objectActionId = ((Integer)a_ids.get(a)).intValue();
					 oobj = ObjectActionInfo.getObjectAction(objectActionId);
					 if( null != oobj ) {
						 name = oobj.getName();
						 desc = oobj.getDesc();
						 // Only object actions whose names start with "PAGE_OBJ_" take part; all
						 // other actions of the role are left out of both sets.
						 if(name.indexOf("PAGE_OBJ_") == 0 && name.indexOf("Screen__") != 0) {
							 // Example: if the role holds A and B and the form checks B and C,
							 // then C goes to insert, A goes to remove and B stays as is; an
							 // action that is neither held nor checked is also left alone.
							 if (selectedObjectTypeActionHash.containsKey(name) && !origObjectTypeActionNameHash.containsKey(name) ) {
								// need to insert for this object type and action combination
						 		insertOacs.put(oobj,"");
						 	} else if ( !selectedObjectTypeActionHash.containsKey(name) && origObjectTypeActionNameHash.containsKey(name) ) {
						        // need to delete for this object type and action combination
						     	removeOacs.put(oobj,"");
						     	selectedObjectTypeActionHash.remove(name);
						     }
						 }
					 }
				 }
			 }

			 Set insertSet = insertOacs.keySet();
			 Set removeSet = removeOacs.keySet();

			 // Starts from the role's current screen actions and applies the planned changes,
			 // giving the list the role will end with. indexOf matches by equals, and a -1 result
			 // makes remove throw, which leads to the rollback.
			 GenSecOacObjectAction[] allActionsUnfiltered = context.getSecurityContext().getScreenObjectTypeActionsForRole(selectedRoleId);

			 ArrayList allActionsArray = new ArrayList(Arrays.asList(allActionsUnfiltered));
			 allActionsArray.addAll(insertSet);
			 Iterator it = removeSet.iterator();
			 while(it.hasNext()) {
				 oobj = (GenSecOacObjectAction)it.next();
				 int index = allActionsArray.indexOf(oobj);
				 allActionsArray.remove(index);
			 }

			 GenSecOacObjectAction[] removeOacArray = (GenSecOacObjectAction[])removeSet.toArray(new GenSecOacObjectAction[0]);
			 // Removal runs before the messages are built and insertion runs after; all of them
			 // and the final update share the transaction, so a failure at any step sends control
			 // to the rollback.
			 context.getSecurityContext().removeObjectActionsForRole(context.getCompanyId(),selectedRoleId,removeOacArray);

			 // Messages are computed for the default object group from the projected list; an
			 // empty string means there is nothing to report.
			 String errorText = context.getSecurityContext().generatePrivilegeMessages(selectedRoleId,context.getSecurityContext().getDefaultObjectGroupId(),allActionsArray);

			 GenSecOacObjectAction[] insertOacArray = (GenSecOacObjectAction[])insertSet.toArray(new GenSecOacObjectAction[0]);
			 context.getSecurityContext().insertObjectActionsForRole(context.getCompanyId(),selectedRoleId,insertOacArray);

			 GenSecOacObjectAction[] allActions = (GenSecOacObjectAction[])allActionsArray.toArray(new GenSecOacObjectAction[0]);
			 // Writes the whole projected list for the role, after the separate insert and remove
			 // calls.
			 context.getSecurityContext().updateObjectActionsForRole(context.getCompanyId(),selectedRoleId,allActions);

			 // At this point message is still empty, so it becomes errorText alone, with no "<br>"
			 // in front.
			 if (!errorText.equals("")) {
				 if (!message.equals("")) {
					message += "<br>";
				 }
				 message = message + errorText;
			 }

			 // since everything was successful, commit all the work
			 context.getDBContext().commit();

			 if (commitOK) {
				// Example: with errorText "X" the result is the success text followed by "<p>X";
				// with an empty errorText it is the success text only.
				resultMessage =  context.getMessage(ResourceList.GENERAL_INFO_MODIFICATION_SUCCESSFUL).toString();
				if (null != message && !(message.equals("")))
					resultMessage += "<p>" + message;
			 }
			 return resultMessage;
		 } catch (Exception e)
		 	{
				// The rollback runs before the rethrow, and the caught exception is wrapped in
				// AustinException; finally still calls cleanUp.
				context.getDBContext().rollback();
				throw new AustinException(e);
		 	}
		 finally
		 	{
		 		// Runs after the commit or the rollback.
		 		context.getDBContext().cleanUp();
		 	}
	}
}
