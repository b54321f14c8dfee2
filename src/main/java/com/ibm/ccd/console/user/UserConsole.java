/*
 * Drives the console page that lists the users of a company. It runs the enable, disable and
 * delete requests named by the "doit" request parameter, supplies the column headers and the
 * search and sort choices, and builds each table row as HTML. It also emits the JavaScript the
 * page uses to post those requests back. initialize must run first, because it sets the
 * modify-users access flag that processTrigoObjectSet and processTrigoObject read to decide which
 * checkboxes and buttons appear. Row checkboxes carry the value "id#username", which both the
 * generated script and initialize split on '#'.
 */
package com.ibm.ccd.console.user;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenSecScuUser;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.common.User;
import common.util.ButtonList;
import common.util.Checks;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * UserConsole
 * <P>
 * Used to provide a basis for managing Users in the console.
 * <UL>
 * <LI> Definition of columns to be shown
 * <LI> Definition of sortable columns
 * <LI> Definition of searchable columns
 * </UL>
 */
public class UserConsole extends AbstractConsole
{

    // -------------------------------------------------------------------------
    //  Constants
    // -------------------------------------------------------------------------

    public static final String copyright =
          "Licensed Material - Property of Acme "
        + ", 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Corp.";

    private static Logger logger = Logger.getLogger( UserConsole.class.getName() );


    /** The set of columns that can be displayed. Translated
        for each client. */
    private String[] ms_aColumnHeaders = null;

    /** The columns that one can choose from to search on. */
    private static final int[] ms_aSearchColumnEnumInts = { 0, 17, 18, 19, 0 };

    /** The columns that one can choose to be sorted by */
    private static final int[] ms_aSortingColumnEnumInts = { 0, 10, 11, 12, 0 };

    // -------------------------------------------------------------------------
    //  Attributes
    // -------------------------------------------------------------------------

    private int m_iOrganizationId = -1;
    /**
     * Both organization ids stay -1 until getBasicSearchCriterions reads them from the request,
     * and -1 afterwards means the parameter was absent; getOrganizationId and
     * getOrganizationTreeId return them as stored.
     */
    private int m_iOrganizationTreeId = -1;
    /**
     * Set by initialize from the viewer's right to modify users; false until then, so rows and
     * buttons render without user controls if initialize has not run.
     */
    private boolean m_bHasAccess = false;
    private boolean m_bIsOwnerAdmin = false;
    /**
     * Collects the bulk enable and disable buttons added by processTrigoObjectSet and is handed
     * out by getButtons; it is never cleared, so each call to processTrigoObjectSet appends
     * another pair.
     */
    ButtonList m_buttonList = new ButtonList();



    // -------------------------------------------------------------------------
    //  Constructor
    // -------------------------------------------------------------------------

    /**
     * Creates a new instance of the UserConsole for the specified
     * context, request, writer, and company id.
     *
     * @param   ctx The Trigo context.
     * @param   request The client request.
     * @param   writer The writer.
     * @param   iCompanyId The id of the company that the console is for.
     */
    public UserConsole( AustinContext ctx,
                        HttpServletRequest request,
                        JspWriter writer,
                        int iCompanyId )
    {
        // Only passes its arguments to AbstractConsole; no action runs until initialize is called.
        super( ctx, request, writer, iCompanyId );
    }


    // -------------------------------------------------------------------------
    //  Members
    // -------------------------------------------------------------------------

    /**
     * Initializes the user console and performs the requested action.
     *
     * @exception   AustinException
     */
    public void initialize() throws AustinException
    {
        super.initialize();

        // The requested action; the empty default matches none of the comparisons below, so the
        // method then only initializes.
        String theAction = getStringParameter( "doit", "" );

        //security check
        m_bHasAccess = m_ctx.getSecurityContext().hasAccess( ObjectActionInfo.Security__modify_users  );

        // Single-user actions take the id from userIDField and the name from userNameField; the
        // generated enable_user and disable_user scripts set only the id, so the name is whatever
        // that field already holds, or "" when it is not submitted.
        if ( theAction.equals( "enable_user" ))
            enableUser( Checks.checkUserId( ((ServletRequest)m_request).getParameter( "userIDField" )),
                         getStringParameter( "userNameField", "" ));
        else if( theAction.equals( "disable_user" ) )
            disableUser( Checks.checkUserId( ((ServletRequest)m_request).getParameter( "userIDField" )),
                         getStringParameter( "userNameField", "" ));

        // Bulk actions read every checked user_chkbox value, each built by processTrigoObject as
        // "id#username".
        if ( theAction.equals( "enable_users" ) || theAction.equals( "disable_users" ) )
        {
            String[] selectedUserInfo = ((ServletRequest)m_request).getParameterValues( "user_chkbox" );
            // With no box checked the parameter is absent and nothing is done.
            if ( selectedUserInfo != null )
            {
                for ( int ii = 0; ii < selectedUserInfo.length; ii++ )
                {
                    StringTokenizer tk = new StringTokenizer( selectedUserInfo[ ii ], "#" );

                    // Entries that do not split into exactly two tokens are skipped silently:
                    // "42#jsmith" gives "42" and "jsmith", but "42#" gives one token and "42#a#b"
                    // gives three.
                    if ( tk.countTokens() == 2 )
                    {
                        // Only one of the two checks can match theAction, so the tokenizer is read
                        // once; Java evaluates the arguments left to right, taking the id token
                        // before the name token.
                        if ( theAction.equals( "enable_users" ))
                            enableUser( Checks.checkUserId( tk.nextToken() ), tk.nextToken() );
                        if( theAction.equals( "disable_users" ) )
                            disableUser( Checks.checkUserId( tk.nextToken() ), tk.nextToken() );
                    }
                }
            }
        }
        // Deletion needs only the id, so no name field is read.
        if( theAction.equals( "delete_user" ))
            deleteUser( Checks.checkUserId( ((ServletRequest)m_request).getParameter( "userIDField" )));
        if( theAction.equals( "delete_users" ))
        {
            // Same checkbox parsing as the bulk enable and disable branch above.
            String[] selectedUserInfo = ((ServletRequest)m_request).getParameterValues( "user_chkbox" );
            if ( selectedUserInfo != null )
            {
                for ( int ii = 0; ii < selectedUserInfo.length; ii++ )
                {
                    StringTokenizer tk = new StringTokenizer( selectedUserInfo[ ii ], "#" );

                    if ( tk.countTokens() == 2 )
                    {
                        // The name token still has to be present for the count check but is not
                        // used.
                        deleteUser( Checks.checkUserId( tk.nextToken() ) );
                    }
                }
            }
        }

    }



    // --------------------------------
    // Used for displaying data
    // ---------------------------------

    /**
     * Returns the headers of the columns that can be displayed.
     *
     * @return  The array of translated column headers.
     */
    public String[] getColumnHearders()
    {
        // Rebuilds the translated headers on every call and stores them in ms_aColumnHeaders;
        // processTrigoObject calls this once per row just to size its result, and these six
        // entries fix the order in which it fills the cells.
        ms_aColumnHeaders = new String[] {
            m_ctx.getMessage( ResourceList.CONSOLE_INFO_SELECT ).toString(),
            m_ctx.getMessage( ResourceList.CONSOLE_INFO_USERNAME ).toString(),
            m_ctx.getMessage( ResourceList.CONSOLE_INFO_FIRSTNAME ).toString(),
            m_ctx.getMessage( ResourceList.CONSOLE_INFO_LASTNAME ).toString(),
            m_ctx.getMessage( ResourceList.CONSOLE_INFO_ENABLEDWPC ).toString(),
            m_ctx.getMessage( ResourceList.CONSOLE_INFO_ENABLEDLDAP ).toString()
        };

        return ms_aColumnHeaders;
    }

    /**
     * This method gets the sorting columns,
     * @return The array of column enum integers.
     */
    public int[] getSortColumns()
    {
        // Returns the shared static array itself, so a caller that changes an element changes it
        // for every console instance.
        return ms_aSortingColumnEnumInts;
    }

    /**
     * This method gets the Default sort column,
     * @return The default sort column enum integer.
     */
    public int getDefaultSortColumn()
    {
        // Same value as the first non-zero entry of ms_aSortingColumnEnumInts.
        return 10;
    }


    /**
     * Returns an array of integers indicating which columns the user can
     * choose to search by.
     *
     * @return      The array of column enum integers.
     */
    public int[] getSearchColumns()
    {
        // Also the shared static array, with the same caution as getSortColumns.
        return ms_aSearchColumnEnumInts;
    }



    // --------------
    // Basic search criteria
    // ----------------


    /**
     * Get a list that contains zero or more search criteria for
     * searching on.
     * <P>
     * Note: this method is tied to how the console is used. The console
     * can be displayed as full page, in which the search criteria are
     * presented as 'drop down' menu, or if it is part of a page, then
     * the search criteria are part of the query string and hence need
     * to be extracted.
     * </P>
     *
     * @return      A list of basic search criteria.
     */
    public List getBasicSearchCriterions()
    {
        // Always starts with the all-users criterion; company 1 also gets the root-user exclusion.
        List searchCriterions = new ArrayList();

        // Kept in fields so getOrganizationId and getOrganizationTreeId report what this search
        // used.
        m_iOrganizationTreeId = getIntParameter("organization_tree_id", -1);
        m_iOrganizationId     = getIntParameter("organization_id", -1);

        // The organization-scoped criterion is used only when an organization id was given; the
        // tree id is passed on as read and may still be -1.
        if (m_iOrganizationId != -1)
            searchCriterions.add( new UserSearchCriteria( m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, 999999999, m_iOrganizationId, m_iOrganizationTreeId) );
        else
            searchCriterions.add( new UserSearchCriteria( m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, 999999999 ) );

        // hide the root user from the root company's list
        if(m_iCompanyId == 1)
        {
            // Built as "user name equals trigo_root" and then negated, so it keeps every user
            // except that one name.
            AbstractSearchCriteria criteria = new UserSearchCriteria( m_ctx, ConsoleSearchCriteriaEnum.USER_NAME_ENUM, 999999999 );
            criteria.setPredicate( SearchPredicateEnum.EQ_ENUM );
            criteria.setNegated( true );
            criteria.setSearchData( "trigo_root", true );


            searchCriterions.add(criteria);
        }
        return searchCriterions;
    }

    /**
     * Get a search criterion for the given column, predicate and filter.
     *
     * @param   criteria The column to search on.
     * @param   bNegate Whether the predicate is negated.
     * @param   comparePredicate The predicate to compare with.
     * @param   strTextFilter The text to search for.
     * @return  The search criterion.
     */
    public ISearchCriteria getSearchCriterion(
                            ConsoleSearchCriteriaEnum criteria,
                            boolean bNegate,
                            SearchPredicateEnum comparePredicate,
                            String strTextFilter )
    {

        // A fresh criterion is built on each call, with the column, predicate, text and negation
        // taken only from the arguments.
        AbstractSearchCriteria searchCriterion =
                new UserSearchCriteria( m_ctx, criteria );
        searchCriterion.setPredicate( comparePredicate );
        searchCriterion.setSearchData( strTextFilter, true );
        searchCriterion.setNegated( bNegate );

        return searchCriterion;
    }


    // --------------------
    // Used for Sorting
    // -------------------

    //get the sorting criteria:
    public  ISortCriteria getSortCriteria( ConsoleSortingCriteriaEnum sort,
                                           SortingOrderEnum order )
    {
        return new UserSortCriteria
                   ( m_ctx,
                     sort,
                     order
                   );
    }


    // ------------------------------------------
    // Used for getting ScuObject (back end)
    // ------------------------------------------
    public ITrigoObjectSet getTrigoObjectSet( int[] ids )
    {
        // Wraps the ids of the page's rows; processTrigoObject expects each object it then
        // receives to be a User.
        return new UserSet( m_ctx, ids, false );
    }



    // ----------------------------
    // Used for displaying UI info
    // Display the bottom buttons
    // ----------------------------


    // ---------------------------------------------------
    // This method adds the buttons
    // ---------------------------------------------------

    public void processTrigoObjectSet( ITrigoObjectSet usersSet )
            throws AustinException
    {

        // Bulk buttons appear for an admin viewer or for a viewer whose modify-users right was
        // found by initialize.
        boolean bAreOwnerAdmins = false;

        //if I am admin or Access is true
        if ((m_bIsAdmin) || ( m_bHasAccess ))
            bAreOwnerAdmins = true;


        // No buttons when there are no users on the page to act on.
        if ( (bAreOwnerAdmins) && (usersSet.getSize() > 0) )
        {
            m_buttonList.addSpace();

            // These buttons only call the enable_users and disable_users functions emitted by
            // getJS, which confirm and then submit the table form.
            m_buttonList.addButton
                (
                UtilBean.getSubmitButtonJS
                (
                m_ctx,
                 m_ctx.getImage( ResourceList.SECURITY_IMAGE_USER_ENABLED ),
                 m_ctx.getMessage( ResourceList.CONSOLE_INFO_ENABLE_SELECTED_USERS ).toString(),
                "onclick='enable_users() ; return false'", true, null )
                );

                m_buttonList.addButton
                   (
                   UtilBean.getSubmitButtonJS
                   (
                    m_ctx,
                    m_ctx.getImage( ResourceList.SECURITY_IMAGE_USER_DISABLED ),
                    m_ctx.getMessage( ResourceList.CONSOLE_INFO_DISABLE_SELECTED_USERS).toString(),
                    "onclick='disable_users() ; return false'", true, null )
                   );
    }


 }


    // ----------------------------
    // This method processes every User object
    // ----------------------------
    public String[] processTrigoObject( Object user, int ii )
    throws AustinException
    {
            // Each object must be a User, or the cast throws ClassCastException.
            User theUser = (User) user;
          GenSecScuUser theGenSecScuUser = theUser.getGenSecScuUser();

          // Sized from the headers so both stay in step; when the user has no GenSecScuUser, every
          // cell is left null.
          String[] aColumnValues = new String[ getColumnHearders().length ];
            int i = 0;

            if ( theGenSecScuUser != null )
            {
                int iUserId     = theGenSecScuUser.getUserId();
                String strUsername  = theGenSecScuUser.getUsername();
                boolean isAdmin     = false;
                boolean hasAccess = false;

                StringBuffer iconBuffer= new StringBuffer("");


                // Checks whether the listed user, not the viewer, has admin access in the current
                // company.
                isAdmin = m_ctx.getSecurityContext().hasAccessToObjectActionForUser( iUserId, m_ctx.getCompanyId(), ObjectActionInfo.Admin__access );

                // Controls on an admin row need the viewer to be admin, while other rows need the
                // modify-users right; for example, a viewer with only that right sees checkboxes
                // on ordinary users but a dash on admins.
                if (!isAdmin)
                    hasAccess = m_bHasAccess;
                else
                {
                    hasAccess =  m_bIsAdmin;

                    // Admin rows get a 16 by 16 marker icon after the name link.
                    iconBuffer.append(m_ctx.getImageString( ResourceList.ADMINISTRATION_IMAGE_NODE_ATTRIB_REQUIRED,
                                                            m_ctx.getMessage(
                                                                    ResourceList.ADMIN_INFO_ADMIN_USER).toString(), 16, 16, "absmiddle", 0 ));
                }

                if ( hasAccess )
                {
                    // The value "id#username" is what initialize and clicked_chkbox split on '#';
                    // the browser undoes the HTML escaping when it posts the form, so the server
                    // receives the raw name.
                    aColumnValues[ i++] = new StringBuffer().append("<input type='checkbox' name='user_chkbox' value='")
                                          .append( iUserId ).append("#").append( escapeHtml( strUsername ) ).append("'>").toString();
                }else
                    aColumnValues[ i++] = "<center>-</center>";

                // The name is escaped for JavaScript first and for HTML second, because the
                // browser decodes the attribute's entities before the script runs; the JavaScript
                // escaping must be the inner layer for quotes in a name to stay inside the script
                // string.
                aColumnValues[ i++ ] =  new StringBuffer().append("<A HREF='' onClick='view_user(\"")
                                        .append( iUserId )
                                        .append( "\", \"" )
                                        .append( escapeHtml( escapeJs( strUsername ) ) )
                                        .append( "\"); return false;'>" )
                                        .append( escapeHtml( strUsername ) )
                                        .append( "</A>" )
                                        .append( iconBuffer.toString() )
                                        .toString();

                aColumnValues[ i++ ] = escapeHtml( theGenSecScuUser.getFirstName() );

                aColumnValues[ i++ ] = escapeHtml( theGenSecScuUser.getLastName() );


                // Active flag "Y" shows the enabled icon, whose click disables the user; any other
                // value shows the disabled icon, whose click enables the user.
                if ( theGenSecScuUser.getActive().equals( "Y" ) )
                {
                    // Without access the click only returns false, so the button shows the state
                    // but does nothing.
                    String strActive = "return false;";
                    if ( hasAccess )
                        strActive = new StringBuffer().append("disable_user(").append( iUserId ).append(") ; return false").toString();
                    aColumnValues[ i++ ] =  new StringBuffer().append("<center>")
                                            .append(UtilBean.getSubmitButtonJS(
                                            m_ctx,
                                            m_ctx.getImage( ResourceList.SECURITY_IMAGE_USER_ENABLED ),
                                            m_ctx.getMessage(ResourceList.SECURITY_INFO_THIS_USER_ENABLED).toString(),
                                           new StringBuffer().append("onclick='").append( strActive ).append( "'" ).toString(), true, null ))
                                            .append( "</center>" ).toString();
                }
                else
                {
                    String strActive = "return false;";
                    if ( hasAccess )
                        strActive = new StringBuffer().append("enable_user(").append( iUserId ).append( ") ; return false" ).toString();
                    aColumnValues[ i++ ] = new StringBuffer().append("<center>")
                                           .append(UtilBean.getSubmitButtonJS(
                                           m_ctx,
                                           m_ctx.getImage( ResourceList.SECURITY_IMAGE_USER_DISABLED ),
                                           m_ctx.getMessage( ResourceList.SECURITY_INFO_THIS_USER_DISABLED ).toString(),
                                          new StringBuffer().append("onclick='").append( strActive ).append( "'" ).toString(), true, null ))
                                           .append( "</center>" ).toString();
                }


               //ldap information
               if ( theGenSecScuUser.getLdapFlag().equals("N") )
               {
                    // An LDAP flag of "N" shows the disabled marker; any other value shows the
                    // enabled one.
                    aColumnValues[ i++ ] = new StringBuffer().append("<center>").append(m_ctx.getImageString( ResourceList.COMMON_IMAGE_ALR_DISABLED)).append("</center>").toString();

               }
               else
               {
                    aColumnValues[ i++ ] = new StringBuffer().append("<center>").append(m_ctx.getImageString( ResourceList.COMMON_IMAGE_ALR_ENABLED )).append("</center>").toString();
               }

            }

            return aColumnValues;
    }

    //row arguments for each displayed user
    public String[] getRowArgumentsForTrigoObject(Object cs)
    {
        // One empty argument per displayed column, matching the six headers.
        String[]  s = {"","","","","",""};
        return s;
    }

    /**
     * Empty unless processTrigoObjectSet has run for a viewer with access and a non-empty set.
     */
    public ButtonList getButtons()
    {
        return m_buttonList;
    }

    public StringBuffer getJS()
    {
        // view_user posts to a separate form named view_user_form, while the other functions post
        // the table form named by getTableFormName; all of them choose the action through the doit
        // field that initialize reads.
        StringBuffer jsOut = new StringBuffer("\n");
        jsOut.append( "<script language=\"JavaScript\">\n" );
        jsOut.append( "function view_user(userId, userName)\n" );
        jsOut.append( "{\n" );
        jsOut.append( "  var f = document.view_user_form;\n" );
        jsOut.append( "  f.doit.value=\"view_user\";\n" );
        jsOut.append( "  f.userIDField.value=userId;\n" );
        jsOut.append( "  f.userNameField.value=userName;\n" );
        jsOut.append( "  f.submit();\n" );
        jsOut.append( "  return true;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        jsOut.append( "function enable_user(userId)\n" );
        jsOut.append( "{\n" );
        jsOut.append( "  var f = document." ).append( getTableFormName() ).append( ";\n" );
        jsOut.append( "  f.doit.value=\"enable_user\";\n" );
        jsOut.append( "  f.userIDField.value=userId;\n" );
        jsOut.append( "  f.submit();\n" );
        jsOut.append( "  return true;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        jsOut.append( "function disable_user(userId)\n" );
        jsOut.append( "{\n" );
        jsOut.append( "  var f = document." ).append( getTableFormName() ).append( ";\n" );
        jsOut.append( "  f.doit.value=\"disable_user\";\n" );
        jsOut.append( "  f.userIDField.value=userId;\n" );
        jsOut.append( "  f.submit();\n" );
        jsOut.append( "  return true;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "</script>\n\n" );

        jsOut.append( "<script language=\"JavaScript\">\n" );
        jsOut.append( "function view_users_form()\n" );
        jsOut.append( "{\n" );
        jsOut.append( "  var f = document.view_user_form;\n" );
        jsOut.append( "  var cb_ct = clicked_chkboxes();\n" );
        jsOut.append( "  if (cb_ct > 1)\n" );
        jsOut.append( "  {\n" );

        // Localized texts are placed inside double-quoted JavaScript string literals.
        String strText = m_ctx.getMessage( ResourceList.CONSOLE_INFO_SELECT_ONLY_ONE_CHECKBOX_FOR_EDIT ).toString();
        jsOut.append( new StringBuffer().append("     alert(\"").append( strText ).append("\");\n").toString() );

        jsOut.append( "     return true;\n" );
        jsOut.append( "  }\n" );

        // With no box checked the function returns without submitting; with exactly one it splits
        // the "id#username" value on '#' and posts view_user.
        jsOut.append( "  else if (cb_ct == 0) return true;\n" );
        jsOut.append( "  var view_user_fields = (clicked_chkbox()).split('#');\n" );
        jsOut.append( "  f.doit.value=\"view_user\";\n" );
        jsOut.append( "  f.userIDField.value=view_user_fields[0];\n" );
        jsOut.append( "  f.userNameField.value=view_user_fields[1];\n" );
        jsOut.append( "  f.submit();\n" );
        jsOut.append( "  return true;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        jsOut.append( "function delete_users_form()\n" );
        jsOut.append( "{\n" );
        // Several checked rows must be confirmed and then post delete_users; exactly one posts
        // delete_user with only the id part and without a confirmation; none returns without
        // submitting.
        jsOut.append( "  var f = document." ).append( getTableFormName()).append( ";\n" );
        jsOut.append( "  var cb_ct = clicked_chkboxes();\n" );
        jsOut.append( "  if (cb_ct > 1)\n" );
        jsOut.append( "  {\n" );

        strText = m_ctx.getMessage( ResourceList.CONSOLE_INFO_SURE_DELETE_SELECTED_USERS ).toString();
        jsOut.append( new StringBuffer().append("     if (confirm(\"").append( strText ).append("\"))\n" ).toString() );

        jsOut.append( "         f.doit.value=\"delete_users\";\n" );
        jsOut.append( "     else\n" );
        jsOut.append( "         return true;\n" );
        jsOut.append( "   }\n" );
        jsOut.append( "  else if (cb_ct == 1)\n" );
        jsOut.append( "     { f.doit.value=\"delete_user\"; f.userIDField.value=clicked_chkbox().split('#')[0]; }\n" );
        jsOut.append( "  else return true;\n" );
        jsOut.append( "  f.submit();\n" );
        jsOut.append( "  return true;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        jsOut.append( "function enable_users()\n" );
        jsOut.append( "{\n" );
        jsOut.append( "  var f = document." ).append( getTableFormName()).append( ";\n" );
        jsOut.append( "  var cb_ct = clicked_chkboxes();\n" );
        // One or more checked rows are confirmed before posting, and the bulk branch of initialize
        // then reads every checked value.
        jsOut.append( "  if (cb_ct >= 1)\n" );
        jsOut.append( "  {\n" );

        strText = m_ctx.getMessage( ResourceList.CONSOLE_INFO_SURE_ENABLE_SELECTED_USERS ).toString();
        jsOut.append( new StringBuffer().append("     if (confirm(\"").append( strText ).append("\"))\n" ).toString() );

        jsOut.append( "         f.doit.value=\"enable_users\";\n" );
        jsOut.append( "     else\n" );
        jsOut.append( "         return true;\n" );
        jsOut.append( "   }\n" );

        strText = m_ctx.getMessage( ResourceList.CONSOLE_INFO_SELECT_AN_USER ).toString();
        jsOut.append( new StringBuffer().append("  else if (cb_ct == 0) { showError(\"").append( strText ).append("\"); return; }").toString() );
        jsOut.append( "  f.submit();\n" );
        jsOut.append( "  return true;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        jsOut.append( "function disable_users()\n" );
        jsOut.append( "{\n" );
        jsOut.append( "  var f = document." ).append( getTableFormName()).append( ";\n" );
        jsOut.append( "  var cb_ct = clicked_chkboxes();\n" );
        jsOut.append( "  if (cb_ct >= 1)\n" );
        jsOut.append( "  {\n" );

        strText = m_ctx.getMessage( ResourceList.CONSOLE_INFO_SURE_DISABLE_SELECTED_USERS ).toString();
        jsOut.append( new StringBuffer().append("     if (confirm(\"").append( strText ).append("\"))\n" ).toString() );

        jsOut.append( "         f.doit.value=\"disable_users\";\n" );
        jsOut.append( "     else\n" );
        jsOut.append( "         return true;\n" );
        jsOut.append( "   }\n" );
        strText = m_ctx.getMessage( ResourceList.CONSOLE_INFO_SELECT_AN_USER ).toString();
        jsOut.append( new StringBuffer().append("  else if (cb_ct == 0) { showError(\"").append( strText ).append("\"); return; }").toString() );

        jsOut.append( "  f.submit();\n" );
        jsOut.append( "  return true;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        // With a single row, f.user_chkbox is one element rather than a list, so its checked flag
        // is tested first; an unchecked single box has no length, the loop does not run and the
        // count is 0.
        jsOut.append( "function clicked_chkboxes()\n" );
        jsOut.append( "{\n" );
        jsOut.append( "    var f = document." ).append( getTableFormName()).append( ";\n" );
        jsOut.append( "    var cb = f.user_chkbox;\n" );
        jsOut.append( "    var cb_ct = 0;\n" );
        jsOut.append( "    if (cb == null)\n" );
        jsOut.append( "    {\n" );
        jsOut.append( "        return cb_ct;\n" );
        jsOut.append( "    }\n" );
        jsOut.append( "    if (cb != null && cb.checked)\n" );
        jsOut.append( "    {\n" );
        jsOut.append( "        return ++cb_ct;\n" );
        jsOut.append( "    }\n" );
        jsOut.append( "    for (var ii = 0; ii < cb.length; ii++)\n" );
        jsOut.append( "    {\n" );
        jsOut.append( "        if (cb[ii].checked)\n" );
        jsOut.append( "        {\n" );
        jsOut.append( "            cb_ct++;\n" );
        jsOut.append( new StringBuffer().append("            document.").append( getTableFormName() ).append(".user_chkbox.value += cb[ii].value").toString() );
        jsOut.append( "        }\n" );
        jsOut.append( "    }\n" );
        jsOut.append( "    return cb_ct;\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        // Returns the value of the first checked box, "" when none is checked, and 0 when the form
        // has no checkboxes at all.
        jsOut.append( "function clicked_chkbox()\n" );
        jsOut.append( "{\n" );
        jsOut.append( "    var f = document." ).append( getTableFormName()).append( ";\n" );
        jsOut.append( "    var cb = f.user_chkbox;\n" );
        jsOut.append( "    var cb_ct = 0;\n" );
        jsOut.append( "    if (cb == null)\n" );
        jsOut.append( "    {\n" );
        jsOut.append( "        return cb_ct;\n" );
        jsOut.append( "    }\n" );
        jsOut.append( "    if (cb != null && cb.checked)\n" );
        jsOut.append( "    {\n" );
        jsOut.append( "        return cb.value;\n" );
        jsOut.append( "    }\n" );
        jsOut.append( "    for (var ii = 0; ii < cb.length; ii++)\n" );
        jsOut.append( "    {\n" );
        jsOut.append( "        if (cb[ii].checked)\n" );
        jsOut.append( "        {\n" );
        jsOut.append( "         return cb[ii].value;\n" );
        jsOut.append( "        }\n" );
        jsOut.append( "    }\n" );
        jsOut.append( "    return \"\";\n" );
        jsOut.append( "}\n" );
        jsOut.append( "\n" );

        jsOut.append( "</script>\n\n" );

        return jsOut;
    }
    /**
     * Passes null through, so optional fields such as first and last name can be escaped without a
     * check.
     */
    private static String escapeHtml( String s )
    {
        return ( s == null ) ? null : StringUtils.escapeForHTML( s );
    }

    /**
     * Backslash-escapes characters that would end or break a JavaScript string literal; for
     * example a"b becomes a\"b and a newline becomes the two characters \n. Null returns null.
     */
    private static String escapeJs( String s )
    {
        if ( s == null )
            return null;
        StringBuffer sb = new StringBuffer( s.length() );
        for ( int k = 0; k < s.length(); k++ )
        {
            char c = s.charAt( k );
            switch ( c )
            {
                // An original backslash is doubled so it cannot combine with the next character
                // into an escape.
                case '\\': sb.append( "\\\\" ); break;
                case '"':  sb.append( "\\\"" ); break;
                case '\'': sb.append( "\\'" ); break;
                case '\n': sb.append( "\\n" ); break;
                case '\r': sb.append( "\\r" ); break;
                default:   sb.append( c );
            }
        }
        return sb.toString();
    }

    /**
     * Returns -1 until getBasicSearchCriterions has run, or when the request had no
     * organization_id.
     */
    public int getOrganizationId()
    {
        return m_iOrganizationId;
    }
    public int getOrganizationTreeId()
    {
        return m_iOrganizationTreeId;
    }
    /**
     * Sets the active flag to "Y" and queues a user-enabled event with a localized message naming
     * the user; because setActiveForUser reports failures in the request instead of throwing, the
     * event is queued whether or not the change succeeded.
     */
    private void enableUser( int iUserId, String userName )
            throws AustinException
    {
            setActiveForUser( iUserId, "Y" );
            String strText = m_ctx.getMessage( ResourceList.SECURITY_INFO_USER_ENABLED, new Object[] {userName} ).toString();

            Enqueue.enQueueUserEnabled( m_ctx, strText, userName );
    }

    /**
     * Mirror of enableUser with flag "N" and the user-disabled message and event.
     */
    private void disableUser( int iUserId, String userName )  throws AustinException
    {
            setActiveForUser( iUserId, "N" );
            String strText = m_ctx.getMessage( ResourceList.SECURITY_INFO_USER_DISABLED, new Object[] {userName} ).toString();

            Enqueue.enQueueUserDisabled( m_ctx, strText, userName );
        }

    /**
     * Any exception from the security context is caught: its stack trace is printed and a
     * localized error is stored as the request's showMessage attribute, replacing any earlier
     * message, so in a bulk action only the last error remains.
     */
    private void setActiveForUser( int iUserId, String strActive )  throws AustinException
    {
            try
            {
                int m_companyId = -1;
                m_ctx.getSecurityContext().setActiveForUser( iUserId, strActive );
            }
            catch ( Exception e )
            {
                    e.printStackTrace();
                    String strError = m_ctx.getMessage( ResourceList.SECURITY_ERROR_PROBLEM_ACTIVATING_USER ).toString();
                    ((ServletRequest)m_request).setAttribute( "showMessage", UtilBean.showError ( m_ctx, strError, e ));
            }
    }

    /**
     * The result text from the security context is shown as returned; an AustinException is
     * replaced by a generic localized message, while other exceptions propagate. Each call
     * overwrites showMessage, so a bulk delete shows only the last user's result.
     */
    private void deleteUser( int iUserId )  throws AustinException
    {
            String strResult = "";
            try
            {
                strResult = m_ctx.getSecurityContext().deleteUser( iUserId );
                ((ServletRequest)m_request).setAttribute( "showMessage", UtilBean.showResult( m_ctx, strResult ));
            }
            catch ( AustinException e )
            {
                strResult = m_ctx.getMessage( ResourceList.GENERAL_INFO_EXCEPTION_OCCURED ).toString();

                ((ServletRequest)m_request).setAttribute( "showMessage", UtilBean.showResult( m_ctx, strResult ));
            }
    }

}
