/*
 * Renders the users panel and carries out its actions. getUsersTableHTML builds a five-column
 * table, deciding per row whether the viewer may select, enable or disable that user. getJS emits
 * the script functions that the row links call; they fill doit and userIDField on chk_users_form
 * and submit it. doAction reads those fields back through initParams and enables, disables or
 * deletes users. Deleting one user takes two requests: delete_user stages the chosen id and name,
 * and ok_delete_user deletes the user.
 */
package common.security.gui;

import common.context.AustinContext;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.StringUtils;

import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Responsible for the HTML and actions of the users table panel.
 */
public class UsersTable
{
    // Constants
    /**
     * Version information
     */
    public static final String copyright =
        "Licensed Material - Property of Example Software , 5724-I68. " +
        "(C) Copyright Example Software Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Software Inc.";

    /**
     * CVS header information
     */
    private static final String cvsHeader =
    		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/UsersTable.java#1 $";

    /**
     * CVS name information
     */
    private static final String cvsTagName = "$Name$";

    // Object fields
    private HttpServletRequest request;
    /**
     * Filled by initParams at the start of doAction. The private action methods read ctx, request
     * and doit from these fields rather than from parameters, so they work only after initParams
     * has run.
     */
    private String doit;
    private String doit2;
    private AustinContext ctx;
    
    private String userNameField = null;
    /**
     * Parsed from the userIDField form field, which the getJS functions set before submitting.
     */
    private int userIDField = Checks.checkUserId(null);

    /**
     * Create and initialise a new UsersTable instance
     */
    public UsersTable()
    {
    }

    /**
     * Get the HTML for the users table.
     * @return A StringBuffer object populated with the HTML for the users table.
     */
    public StringBuffer getUsersTableHTML(HttpServletRequest request,
        AustinContext ctx, int current, String lastDoit, GenSecScuUser[] GenSecScuUsers) 
    {
        // Built once per call and appended after the name of each listed user who has admin
        // access.
        final String requiredImgHtml = new StringBuffer("&nbsp").append(
            ctx.getImageString(
            ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_REQUIRED,
            ctx.getMessage(ResourceList.ADMIN_INFO_ADMIN_USER).toString(), 16,
            16, "absmiddle", 0)).append("&nbsp").toString();

        StringBuffer buf = new StringBuffer("");
        // The columns are 0 selection checkbox, 1 user name link, 2 first name, 3 last name and 4
        // enabled toggle; only columns 1 to 3 are sortable.
        final int numCols = 5;
        String[] col = new String[numCols];
        String[] tblhead = new String[numCols];

        
        tblhead[0] = "";
        tblhead[1] = ctx.getMessage(ResourceList.GENERAL_INFO_USERNAME)
            .toString();
        tblhead[2] = ctx.getMessage(ResourceList.GENERAL_INFO_FIRSTNAME)
            .toString();
        tblhead[3] = ctx.getMessage(ResourceList.GENERAL_INFO_LASTNAME)
            .toString();
        tblhead[4] = ctx.getMessage(ResourceList.GENERAL_INFO_ENABLED)
            .toString();

        // The viewer's own right, looked up once; the admin check inside the loop is a separate
        // call for each row.
        boolean bEditAllUsersAccess = 
                ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users);
        boolean[] sortable = { false, true, true, true, false };
        
        // Create a new table
        TableBean table = new TableBean(request, ctx, current, lastDoit, numCols, tblhead, null, "");
        table.setConfigurable(true);
        table.setSortColumns(sortable);

        int rowCount = 0; // Track number of rows in table

        for (int rows = 0; rows < GenSecScuUsers.length; rows++)
        {
            GenSecScuUser GenSecScuUser = GenSecScuUsers[rows];    			
            // Null entries and the user named by this literal produce no row and are not counted.
            if (null != GenSecScuUser && !GenSecScuUser.getUsername().equals("trigo_root"))
            {
                rowCount++;
               
                int userId = 	GenSecScuUser.getUserId();
                // True when the listed user, not the viewer, has admin access in the current
                // company. This both gates editing and adds the marker image.
                boolean bEditThisUserAccess = 
                    	ctx.getSecurityContext().hasAccessToObjectActionForUser(
                            userId, 
                            ctx.getCompanyId(),
                    		ObjectActionInfo.Admin__access);
                String username = 	GenSecScuUser.getUsername();
                String firstname = 	GenSecScuUser.getFirstName();
                String lastname = 	GenSecScuUser.getLastName();
                String active = 	GenSecScuUser.getActive();

                // Users with admin access may only be edited by an admin,
                // other users by anyone allowed to modify users.
                boolean hasAccess = ctx.getSecurityContext().isAdmin();
                
                // Example: a viewer who is not an admin but has the modify-users right gets a
                // checkbox for an ordinary user, because hasAccess becomes true here. For a user
                // with admin access that viewer gets a dash, because hasAccess stays at isAdmin,
                // which is false.
                if (!bEditThisUserAccess) {
                    hasAccess = bEditAllUsersAccess;
                }
                
                // Show the selection checkbox only if the user may be edited
                if (hasAccess)
                {
                    // The value joins the id and the HTML-escaped name with "#". doAction splits
                    // it on that character and parses an entry only when it gives exactly two
                    // tokens.
                    col[0] = "<input type='checkbox' " +
                        "name='user_chkbox' value='" + userId +
                        "#" + StringUtils.escapeForHTML(username) + "'>";
                }
                else
                {
                    col[0] = "<center>-</center>";
                }

                // Mark users that have admin access
                String requiredImg = "";
                if (bEditThisUserAccess)
                    requiredImg = requiredImgHtml;
                
                // The name passed to view_user is escaped first for a JavaScript string and then
                // for HTML, because it sits inside a quoted script call within an HTML attribute.
                // The visible link text needs only HTML escaping, and returning false keeps the
                // empty HREF from navigating.
                String userIcon = new StringBuffer().append(
                    "<A HREF='' onClick='view_user(\"").append(userId)
                    .append("\", \"").append(StringUtils.escapeForHTML(StringUtils.escapeForJS(username))).append("\")" +
                    "; return false;'>").append(StringUtils.escapeForHTML(username)).append("</A>")
                    .append(requiredImg).toString();
                
                col[1] = new StringBuffer("&nbsp; ").append(userIcon).append(
                    " &nbsp;").toString();
                col[2] = new StringBuffer("&nbsp; ").append(StringUtils.escapeForHTML(firstname)).append(
                    " &nbsp;").toString();
                col[3] = new StringBuffer("&nbsp; ").append(StringUtils.escapeForHTML(lastname)).append(
                    " &nbsp;").toString();
                
                // Only "Y" counts as enabled; any other value renders as disabled. The icon shows
                // the current state and its click calls the opposite action, so an enabled user's
                // icon calls disable_user.
                if (active.equals("Y"))
                {
                	String handler = "return false;";
                	// Without edit access the handler stays "return false;", so the icon still
                	// shows the state but does not call disable_user.
                	if (hasAccess) {
                		handler = new StringBuffer("disable_user(").append(userId)
							.append(") ; return false").toString();
                	}
                    col[4] = new StringBuffer("<center>").append(
                        UtilBean.getSubmitButtonJS(ctx,
                        ctx.getImage(ResourceList.SECURITY_IMAGE_USER_ENABLED),
                        ctx.getMessage(ResourceList.SECURITY_INFO_THIS_USER_ENABLED)
                        .toString(), new StringBuffer("onclick='").append(handler).append("'").toString(), true, null)).append(
                        "</center>").toString(); 
                }
                else
                {
                    String handler = "return false;";
                    if (hasAccess) {
                    	handler = new StringBuffer("enable_user(").append(userId)
							.append(") ; return false").toString();
                    }

					col[4] = new StringBuffer("<center>").append(
						UtilBean.getSubmitButtonJS(ctx,
							ctx.getImage(ResourceList.SECURITY_IMAGE_USER_DISABLED),
							ctx.getMessage(ResourceList.SECURITY_INFO_THIS_USER_DISABLED)
							.toString(), 
							new StringBuffer("onclick='").append(handler).append("'").toString(), true, null))
						.append("</center>").toString();                    
                }

                table.addRow(col);
            } // users != null
        } // for ...

        // The empty case depends on rowCount, not the array length, so an array holding only nulls
        // or the excluded user still shows the no-users message.
        if (rowCount <= 0)
        {
            buf.append(ctx.getMessage(ResourceList.
                    GENERAL_INFO_NO_USERS_FOUND).toString());
        }

        if (rowCount > 0)
        {
            buf.append(new StringBuffer(table.displayTable())
                .append("<br>").toString());
        }

        return buf;
    }

    /**
     * Get the JavaScript for the HTML users table.
     * @return A StringBuffer object populated with the JavaScript.
     */
    public StringBuffer getJS()
    {
        // Each function writes an action into doit and an id into userIDField of chk_users_form,
        // then submits. The action names match the enable_user and disable_user branches of
        // doAction, and the field names match what initParams reads.
        StringBuffer buf = new StringBuffer("\n");

        buf.append("<script language=\"JavaScript\">\n");
        // view_user also fills userNameField, which initParams reads.
        buf.append("function view_user(userId, userName)\n");
        buf.append("{\n");
        buf.append("  var f = document.chk_users_form;\n");
        buf.append("  f.doit.value=\"view_user\";\n");
        buf.append("  f.userIDField.value=userId;\n");
        buf.append("  f.userNameField.value=userName;\n");
        buf.append("  f.submit();\n");
        buf.append("  return true;\n");
        buf.append("}\n");
        
        buf.append("\n");
        buf.append("function enable_user(userId)\n");
        buf.append("{\n");
        buf.append("  var f = document.chk_users_form;\n");
        buf.append("  f.doit.value=\"enable_user\";\n");
        buf.append("  f.userIDField.value=userId;\n");
        buf.append("  f.submit();\n");
        buf.append("  return true;\n");
        buf.append("}\n");

        buf.append("\n");
        buf.append("function disable_user(userId)\n");
        buf.append("{\n");
        buf.append("  var f = document.chk_users_form;\n");
        buf.append("  f.doit.value=\"disable_user\";\n");
        buf.append("  f.userIDField.value=userId;\n");
        buf.append("  f.submit();\n");
        buf.append("  return true;\n");
        buf.append("}\n");
        
        buf.append("</script>\n\n");

        return buf;
    }

    /**
     * Set the object properties from the HTML fields.
     * This method has been generalised to work within a single parameterised
     * input form.
     * @param request The current HttpServletRequest objects.
     * @param ctx The current AustinContext object.
     */
    private void initParams(HttpServletRequest request, AustinContext ctx) 
    {
        this.ctx = ctx;
        this.request = request;
        
        // The request attribute is consulted only when the parameter yields the "-1" fallback, so
        // a submitted action wins over one set earlier in the request.
        doit = StringUtils.checkString(request.getParameter("doit"), "-1");
        doit2 = StringUtils.checkString(request.getParameter("doit2"), "-1");
        if (doit.equals("-1")) 
        {
            doit = StringUtils.checkString((String)request.
                getAttribute("doit"), "-1");
        }        
        if (doit2.equals("-1")) 
        {
            doit2 = StringUtils.checkString((String)request.
                getAttribute("doit2"), "-1");
        }
        
        userIDField = Checks.checkUserId(request.getParameter("userIDField"));
        userNameField = StringUtils.checkString(
            request.getParameter("userNameField"), "");
    }

    /**
     * Main entry point for the UsersTable panel
     * @param request The current HttpServletRequest object.
     * @param ctx The current AustinContext object.
     * @throws AustinException Thrown in the event of any errors.
     */
    public void doAction(HttpServletRequest request, AustinContext ctx) 
    throws AustinException
    {
    	// Each branch below tests a different doit value, so at most one action runs per request.
    	initParams(request, ctx);
  
        if (doit.equals("enable_user"))
        {
            enableUser(userIDField);
        }

        if (doit.equals("disable_user"))
        {
            disableUser(userIDField);
        }

        if (doit.equals("enable_users") || doit.equals("disable_users"))
        {
            // Each value is an "id#name" pair from the row checkboxes. A null array means nothing
            // was selected, and then this action does nothing.
            String[] values = request.getParameterValues("user_chkbox");
            
            if (values != null)
            {
                try
                {
                    int numUsers = values.length;
                    int userId = Checks.checkUserId(null);
                    String username = "";                        
                    
                    // Entries are processed in submitted order. An exception from any of them ends
                    // the loop and is caught below, leaving the remaining selections unprocessed.
                    for (int index = 0; index < values.length; index++)
                    {
                    	StringTokenizer st = new StringTokenizer(values[index], "#");
                    
                        if (st.countTokens() == 2) 
                        {
                            userId = Checks.checkUserId(st.nextToken());
                            username = st.nextToken();
                        }
                        
                        if (doit.equals("enable_users"))
                        {
                            enableUser(userId);
                        }
                        
                        if (doit.equals("disable_users"))
                        {
                            disableUser(userId);
                        }
                    }
                }
                catch (Exception exception) 
                {
                }
            }
        }
        
        if (doit.equals("delete_user"))
        {
            String[] values = request.getParameterValues("user_chkbox");
            
            if (values != null)
            {
                try
                {
                    int numUsers = values.length;
                    int userId = Checks.checkUserId(null);
                    String username = "";
                    
                    // Only the first selected entry is read. Its id and name are stored as request
                    // attributes, and no user is deleted in this step.
                    StringTokenizer st = new StringTokenizer(values[0], "#");
            
                    if (st.countTokens() == 2) 
                    {
                        userId = Checks.checkUserId(st.nextToken());
                        username = st.nextToken();
                    }
                    
                    request.setAttribute("userIDField",
                        Integer.toString(userId));
                    request.setAttribute("userNameField", 
                        username); 
                }
                catch (Exception exception) 
                {
                }
            }
        }
        
        if (doit.equals("delete_users"))
        {
            String[] values = request.getParameterValues("user_chkbox");
            
            if (values != null)
            {
                try
                {
                    int numUsers = values.length;
                    int userId = Checks.checkUserId(null);
                    String username = "";
                    
                    // Each deletion overwrites showMessage, so after the loop it holds the outcome
                    // for the last user processed: the shared users-deleted text on success, or
                    // the general error text on failure.
                    for (int index = 0; index < values.length; index++)
                    {
                        StringTokenizer st = new StringTokenizer(
                            values[index], "#");
                        
                        if (st.countTokens() == 2) 
                        {
                            userId = Checks.checkUserId(st.nextToken());
                            username = st.nextToken();
                        }
                        
                        deleteUser(userId);
                    }
                }
                catch (Exception exception) 
                {
                }
            }
        }
        
        // Confirm user delete
        if (doit.equals("ok_delete_user"))
        {
            try
            {
                // Deletes the id parsed from this request's userIDField parameter. The exception
                // that deleteUser rethrows is dropped here after showMessage has been set.
                deleteUser();
            }
            catch (Exception exception) 
            {
            }
        }        
    }
    
    
    private void enableUser(int userId) throws AustinException 
    {
        // The lookup only supplies the name for the event, and an unknown id gives an empty name.
        // setActiveForUser handles its own errors, so the event is queued even when the update
        // failed.
        setActiveForUser(userId, "Y");

        String userName = "";
        GenSecScuUser GenSecScuUser = GenSecScuUserTable.getById(ctx, userId);
        if (null != GenSecScuUser)
        {
            userName = GenSecScuUser.getUsername();            
        }
        Enqueue.enQueueUserEnabled(ctx, ctx.getMessage(
            ResourceList.SECURITY_INFO_USER_ENABLED,
            new Object[] {userName}).toString(), userName);        
    }

    /**
     * Works like enableUser, but with the flag "N" and the user-disabled event.
     */
    private void disableUser(int userId) throws AustinException 
    {
        setActiveForUser(userId, "N");

        String userName = "";
        GenSecScuUser GenSecScuUser = GenSecScuUserTable.getById(ctx, userId);
        if (null != GenSecScuUser)
        {
            userName = GenSecScuUser.getUsername();            
        }
        Enqueue.enQueueUserDisabled(ctx, ctx.getMessage(
            ResourceList.SECURITY_INFO_USER_DISABLED,
            new Object[] {userName}).toString(), userName);        
    }
    
    /**
     * Set the active flag for a user, given their user Id.
     * 
     * @param userId The user Id of the user to update.
     * @param active The new active flag.
     * @throws AustinException Thrown in the event of any errors.
     */
    private void setActiveForUser(int userId, String active) throws AustinException
    {
        // Any exception is printed and turned into an error message in showMessage rather than
        // propagating to the caller.
        try
        {
            int result = -1;
            ctx.getSecurityContext().setActiveForUser(userId, active);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            request.setAttribute("showMessage", UtilBean.showError(ctx,
                ctx.getMessage(
                ResourceList.SECURITY_ERROR_PROBLEM_UPDATING_PASSWORD)
                .toString(),
                exception));
        }
    }
    
    /**
     * Delete the user specified in userIDField
     */
    private void deleteUser() throws AustinException
    {
        String message = "";

        try
        {
            // Uses userIDField from the request rather than a parameter. On AustinException it
            // sets the general error message and rethrows to the caller.
            message = ctx.getSecurityContext().deleteUser(userIDField);            
            request.setAttribute("showMessage", UtilBean.showResult(ctx,
                message));
        }
        catch (AustinException exception)
        {
            request.setAttribute("showMessage", UtilBean.showResult(ctx,
                ctx.getMessage(ResourceList.GENERAL_INFO_EXCEPTION_OCCURED)
                .toString()));
            throw exception;
        }
    }

    /**
     * Delete the user with the given user Id
     */
    private void deleteUser(int userId) throws AustinException
    {
        String message = "";

        try
        {
            message = ctx.getSecurityContext().deleteUser(userId);
            // In a batch, the per-user text from the security context is replaced by one shared
            // users-deleted message, so the final message does not depend on which user came last.
            if (doit.equals("delete_users"))
            {
                message = ctx.getMessage(
                	ResourceList.SECURITY_INFO_USERS_DELETED).toString();
            }
            request.setAttribute("showMessage", UtilBean.showResult(ctx,
                message));
        }
        catch (AustinException exception)
        {
            // Unlike deleteUser(), this does not rethrow, so one failed user does not stop the
            // batch loop in doAction.
            request.setAttribute("showMessage", UtilBean.showResult(ctx,
                ctx.getMessage(ResourceList.GENERAL_INFO_EXCEPTION_OCCURED)
                .toString()));
        }
    }
}
