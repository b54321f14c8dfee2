/*
 * Drives the user security panel: doAction reads the action codes and form fields into instance
 * fields, then runs the add, role, profile and password steps that those codes select. Each step
 * reports its result through the showMessage request attribute. The steps share state through
 * these fields, so addNewUser must run first to put the new user's id into userIDField before
 * roles, profile and password are applied to it. Each later step overwrites showMessage, so the
 * add result is saved and put back at the end.
 */
package common.security.gui;

import com.ibm.ccd.content.common.CtgView;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.security.interfaces.IUserData;
import common.util.Checks;
import common.util.StringUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Handles the actions of the user security panel and holds the tables
 * used by it.
 */
public class UserView {

    // Version information
    public static final String copyright =
        "Licensed Material - Property of Example Software , 5724-I68. " +
        "(C) Copyright Example Software Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Software Inc.";

    /**
     * Created once in the constructor, so each getter returns the same instance for the life of
     * this view.
     */
    private PasswordTable passwordTable = null;
    private UserProfileTable userProfileTable = null;
    private UserRoleTable userRoleTable = null;
    private UserParentOrganizationsTable userParentOrganizationsTable;

    /**
     * These fields hold request state: initParams overwrites every one of them on each doAction
     * call, so a reused view keeps only the last request's values.
     */
    private AustinContext ctx = null;
    private String userNameField = null;
    /**
     * Starts as whatever Checks.checkUserId gives for a missing value, the same default addNewUser
     * falls back to when no user is created.
     */
    private int userIDField = Checks.checkUserId(null);
    private String lastNameField = null;
    private String firstNameField = null;
    private int m_organizationId = -1;
    private int m_organizationTreeId = -1;

    private HttpServletRequest request = null;
    /**
     * Both action codes are "-1" when neither the parameter nor the attribute of the same name
     * supplies one. doit selects the steps in doAction, while doit2 can also trigger an add and
     * switches resetPassword into its "usr_profile" mode.
     */
    private String doit;
    private String doit2;

    /**
     * Create and initialise a new UserView object
     */
    public UserView() {
        passwordTable = new PasswordTable();
        userProfileTable = new UserProfileTable();
        userRoleTable = new UserRoleTable();
        userParentOrganizationsTable = new UserParentOrganizationsTable();
    }

    /**
     * Get the password table associated with this UserView object
     * @return the PasswordTable object
     */
    public PasswordTable getPasswordTable() {
        return passwordTable;
    }

    public UserProfileTable getUserProfileTable() {
        return userProfileTable;
    }
    
	/**
	 * Get the user role table associated with this user view.
	 * 
	 * @return the <code>UserRoleTable</code> object associated with this object
	 */
    public UserRoleTable getUserRoleTable() {
        return userRoleTable;
    }
    
    public UserParentOrganizationsTable getUserParentOrganizationsTable() {
    	return userParentOrganizationsTable;
    }
    
    /**
     * Set the object properties from the HTML fields
     */
    private void initParams(HttpServletRequest request, AustinContext ctx) {
        this.ctx = ctx;
        this.request = request;
        
        // The request attribute of the same name is tried only when the parameter yields the "-1"
        // fallback, so a submitted action wins over one set earlier in the request.
        doit = StringUtils.checkString(request.getParameter("doit"), "-1");
        doit2 = StringUtils.checkString(request.getParameter("doit2"), "-1");
        if (doit.equals("-1")) {
            doit = StringUtils.checkString((String)request.
                getAttribute("doit"), "-1");
        }
        if (doit2.equals("-1")) {
            doit2 = StringUtils.checkString((String)request.
                getAttribute("doit2"), "-1");
        }
        lastNameField = StringUtils.checkString(request
            .getParameter("lastNameField"), "");
        userIDField = Checks.checkUserId(request.getParameter("userIDField"));
        userNameField = StringUtils.checkString(
            request.getParameter("userNameField"), "");
        firstNameField = StringUtils.checkString(
            request.getParameter("firstNameField"),"");
        // Both organisation ids go through checkCategoryId and are used only by addNewUser when it
        // creates the user.
        m_organizationId = Checks.checkCategoryId(request.getParameter(
            "organization_id"));
        m_organizationTreeId = Checks.checkCategoryId(request.getParameter(
            "organization_tree_id"));
    }

    /**
     * Main entry point for the UserSecurity panel
     */
    public void doAction(HttpServletRequest request, AustinContext ctx) 
        throws AustinException {
        
        // Must come first, because every step below reads the fields it fills.
        initParams(request, ctx);
        String message = "";
        
        // The message set by addNewUser is overwritten by the following
        // steps, so it is kept here and restored at the end.
        if (doit2.equals("add_new_user") || doit.equals("add_new_user")) {
            addNewUser();
            message = (String)request.getAttribute("showMessage");
        }
        // Example: doit "save_usr_info" runs roles, profile and password but no add. doit
        // "add_new_user" runs all four steps in the order written, so the roles, profile and
        // password go to the id just created.
        if (doit.equals("modify_user_roles") || doit.equals("save_usr_info")
            || doit.equals("add_new_user")
            || doit.equals("usr_profile")) {
            modifyUserRoles();
        }
        if (doit.equals("modify_usr_profile") || 
            doit.equals("save_usr_info") || doit.equals("add_new_user") ||
            doit.equals("usr_profile")) {
            updateUserProfile();
        }
        if (doit.equals("reset_password") ||
            doit.equals("save_usr_info") || doit.equals("add_new_user")
            || doit.equals("usr_profile")) {
            resetPassword();
        }
        
        // The restore depends on doit alone, so an add triggered only through doit2 keeps whatever
        // message the last step set.
        if (doit.equals("add_new_user")) {
            request.setAttribute("showMessage", message);
        }
    }

    /**
     * Add a new user to the server
     */
    private void addNewUser() {
    	// Stays at the missing-id default if addUser throws. That default is then stored in
    	// userIDField, so the later steps run against it.
    	int userID = Checks.checkUserId(null);
    	
        try {
            // Check the submitted user name length 
            if (userNameField.length() > 20) {
                // Example: a 25-character name keeps its first 20 characters. The shortened name
                // is the one created, shown in the message and written back to the request.
                userNameField = userNameField.substring(0,20);
            }
            
            userID = ctx.getSecurityContext().addUser(
                userNameField, 
                firstNameField,
                lastNameField,
                m_organizationId,
                m_organizationTreeId);
            
            request.setAttribute("showMessage",
                UtilBean.showResult(ctx,
                ctx.getMessage(
                    ResourceList.SECURITY_INFO_USER_VIEW_USER_ADDED, 
                    new Object[]{userNameField}).toString()));
        } catch (AustinException exception) {
            request.setAttribute("showMessage",
                UtilBean.showResult(ctx, exception.toString()));
        }

        // Publishing the id and name as request attributes as well as in the field lets code later
        // in the same request read the added user.
        userIDField = userID;
        request.setAttribute("userIDField", Integer.toString(userIDField));
        request.setAttribute("userNameField", userNameField); 
    }

    /**
     * Reset the password for the user
     */
    private void resetPassword() {
        // Only slots 1 (old) and 2 (new) are used, and "-1" marks a field that was not submitted.
        String[] passwords = new String[3];
        
        int userId = userIDField;
        passwords[1] = StringUtils.checkString(
            request.getParameter("old_password"),  "-1");
        passwords[2] = StringUtils.checkString(
            request.getParameter("new_password"),  "-1");
        
        // A user profile password change needs the old password,
        // so just return when it is missing
        if (doit2.equals("usr_profile")) {
            if (passwords[1].equals("-1")) {
                return;
            }
        }
        
        // If no password has been entered field value will be "-1" so need
        // to ensure we don't modify.
        if (Checks.isUserIdValid(userId) && !passwords[2].equals("-1")) 
        {                    
            try {
                int result = -1;
                // In the "usr_profile" mode the old password is passed to changePasswordForUser.
                // Any other case resets the password to the new one without it.
                if (doit2.equals("usr_profile")) {
                    ctx.getSecurityContext().changePasswordForUser(
                        userId, passwords[1], passwords[2]);
                }
                else {
                    ctx.getSecurityContext().resetPasswordForUser(
                        userId, passwords[2]);
                }
                // Success and failure both overwrite showMessage, replacing the profile message
                // set by the earlier step in doAction.
                request.setAttribute("showMessage",
                    UtilBean.showResult(ctx,ctx.getMessage(ResourceList.
                    SECURITY_INFO_PASSWORD_UPDATED).toString()));
            }
            catch (AustinException exception) {
                request.setAttribute("showMessage",
                    UtilBean.showError(ctx, ctx.getMessage(
                    ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_PASSWORD)
                    .toString(), exception));
            }
        }
    }

    /**
     * Modify the user roles for the client
     */
    private void modifyUserRoles() {
        String message = "";
        // Null when no role_stat value was sent; the array is passed on unchanged.
        String[] role_id = request.getParameterValues("role_stat");
        
        try {
            // The text returned by the security context becomes the panel message, and the cache
            // clear below happens only when this call returns without throwing.
            message += ctx.getSecurityContext().modifyUserRoles(
                userIDField, role_id);

            // Clear any cached data for restricted content
            CtgView.clearSelectionACGCache();
            
            request.setAttribute("showMessage",
                UtilBean.showResult(ctx, message));
            
        } catch (AustinException exception) {
            // The exception detail is not shown; only a general message is set.
            request.setAttribute("showMessage",
                UtilBean.showResult(ctx, ctx.getMessage(
                ResourceList.GENERAL_INFO_EXCEPTION_OCCURED).toString()));
        }
    }

	/**
	 * Update the user profile details for the current user.
	 */
	private void updateUserProfile() {
		int result = 0;
		String message = "";

		getUserProfileTable();
		// The profile is built from the submitted form, and its id is then overwritten below.
		IUserData userProfile = UserProfileTable
				.getSubmittedUserProfile(request);

		// Profiles saved from this view are marked as non-LDAP users
		userProfile.setLdapFlag("N");

		// During an add, userIDField already holds the id that addNewUser created, so the
		// submitted field must not replace it.
		if (!doit.equals("add_new_user")) {
			userIDField = Checks.checkUserId(request
					.getParameter("userIDField"));
		}
		userProfile.setUserId(userIDField);
		try {
			ctx.getSecurityContext().updateUserProfile(userProfile);
			message += UtilBean.showResult(ctx, ctx.getMessage(
					ResourceList.SECURITY_INFO_USER_PROFILE_UPDATED)
					.toString());
		} catch (Exception e) {
			// Any exception, not only AustinException, ends up as the not-updated message, so a
			// profile failure does not stop the password step that follows in doAction.
			message += UtilBean.showResult(ctx, ctx.getMessage(
					ResourceList.SECURITY_ERROR_USER_PROFILE_NOT_UPDATED)
					.toString());
		}
		request.setAttribute("showMessage", message);
	}
}
