/*
 * Renders and processes the HTML pages where a user enters the transfer details of one
 * Distribution. getCurrent maps the distribution's type to one of several form builders. Each
 * builder emits a JavaScript validator and a POST form that carries hidden doit and sequence
 * fields plus the back link's markup. doSelect copies the posted fields onto the same Distribution
 * object, and getAfter renders a read-only summary from it, so that object is the state shared by
 * the form, the save and the summary. Several transfer modes reuse the same request field names
 * for different meanings, which lets doSelect read one fixed set of parameters whichever form was
 * posted.
 */
package common.selectBeans;

import com.ibm.ccd.connectivity.common.Distribution;

import common.context.AustinContext;
import common.enum_.gen.LocModeEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Select-bean step for editing a distribution's transfer details, driven through the getBefore,
 * getCurrent, doSelect and getAfter methods it overrides from ISelectBeanAdapter.
 */
public class SelectDistributionDetails extends ISelectBeanAdapter
{
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDistributionDetails.java#1 $";
    private static final String cvsTagName = "$Name$";
    /**
     * The constructor stores the caller's Distribution reference without copying it, so doSelect's
     * setters change the caller's object and getAfter reads those changes back.
     */
    private Distribution dist;
    /**
     * Menu identifier passed to Tools.getURL to build the action URL of every form, so a
     * submission returns to the same submenu.
     */
    private int subMenu;
    /**
     * Its getIntoForm markup is embedded inside every form, so whatever it contributes is posted
     * together with the entered details.
     */
    private BackLink        back_link;

    /**
     * The context must be set before any render method runs, because every label, error text and
     * image comes from ctx.getMessage or ctx.getImage.
     */
    public SelectDistributionDetails( AustinContext i_ctx, Distribution i_dist, int i_subMenu, BackLink back_link)
    {
        setAustinContext( i_ctx );
        dist = i_dist;
        subMenu = i_subMenu;
        this.back_link = back_link;
    }

    /**
     * Escapes the five characters that are special in HTML text and quoted attributes, e.g. a<b&'c
     * becomes a&lt;b&amp;&#39;c. A null input returns null, and string concatenation then renders
     * it as the text null.
     */
    private static String escapeHtml( String value)
    {
        if( value == null)
            return null;
        // The input length is only a starting capacity; the buffer grows as entities such as &amp;
        // expand one character into several.
        StringBuffer out = new StringBuffer( value.length());
        for( int i = 0; i < value.length(); i++)
        {
            char c = value.charAt( i);
            switch( c)
            {
                case '&': out.append( "&amp;"); break;
                case '<': out.append( "&lt;"); break;
                case '>': out.append( "&gt;"); break;
                case '"': out.append( "&quot;"); break;
                // This case is required because every prefilled value is written inside a
                // single-quoted value='...' attribute, so an unescaped apostrophe would end the
                // attribute early.
                case '\'': out.append( "&#39;"); break;
                default: out.append( c);
            }
        }
        return out.toString();
    }

    /**
     * Renders the introduction shown ahead of the form: a one-cell table holding the localized
     * distribution-mode message followed by a period.
     */
    public StringBuffer getBefore()
    {
        StringBuffer message = new StringBuffer ("\n<table> <tr>\n");
        message.append("<td>"+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DISTRIBUTION_MODE).toString()+
                ".</td>\n");
        message.append("</tr></table>\n");
        return message;
    }
    // Builds the input form for the distribution's transfer mode
    public StringBuffer getCurrent( HttpServletRequest request)
    {
        // Turns the stored database name of the type into its LocModeEnum entry and switches on
        // that entry's num, so the cases below depend on those numeric codes staying fixed.
        final int type = LocModeEnum.getEnumFromDbName(dist.getDistributionType()).num;
        StringBuffer message = new StringBuffer ("\n");
        switch( type)
        {
            // Codes 0 and 4 share the FTP-style form; inside it a comparison with FTP_ENUM's db
            // name decides whether the last field is labelled as a destination path or a file
            // name.
            case 0:
            case 4:
                message.append(  getFTPForm());
                break;
            case 1:
                message.append( getEmailForm());
                break;
 
            case 2:
              message.append( getPostForm());
              break;
            case 3:
                message.append(  getAribaCtgUploadForm());
                break;
            case 6:
            	message.append( getStagingAreaForm());
            	break;

            // Any unlisted code replaces the buffer, dropping the leading newline, and yields only
            // a localized message asking for another choice, so no form is posted.
            default:
                message = new StringBuffer(ctx.getMessage(ResourceList.DISTRIBUTION_INFO_COMING_SHORTLY_CHOOSE_ANOTHER).toString());
                break;
         }
         return message;
    }

    /**
     * Builds the FTP-style form. The embedded validateFTP function collects one localized line for
     * each empty hostname, userid or password field, then adds a closing prompt and alerts.
     * Returning false from onSubmit cancels the post, so the server sees the form only when all
     * three fields are filled; the path field is not checked.
     */
    private String getFTPForm(){
         StringBuffer message = new StringBuffer();
         // client-side validation
         message.append(
                "<script language=\"javascript\" \n"+
                ">function validateFTP(done_form) { \n"+
                "var error =\"\"; \n"+
                "var f = done_form; \n"+
                "if (f.hostname.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_HOSTNAME_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                "if (f.userid.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_USERID_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                "if (f.password.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_PASSWORD_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                " if (error != \"\") \n"+
                " { \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_PLEASE_ENTER_EMPTY_FIELDS).toString()+".\\n\"; \n"+
                "     alert(error); \n"+
                "     return false; \n"+
                " }"+
                " else \n"+
                " { "+
                " return true; \n"+
                " } \n"+
                "} \n"+
                "</script> \n"
               );
        // The hidden doit=commit and sequence=4 fields go out with every submission of this form.
        // The hostname, userid, password and path names must match the parameters doSelect reads,
        // and each prefilled value is escaped because it sits in a single-quoted attribute.
        message.append(
               "<form method=post name=done_form action=\""+
               Tools.getURL(ctx, subMenu)+"\" onSubmit=\"return validateFTP(this)\">"+
               "<input type=hidden name=doit value='commit'>"+
               "<input type=hidden name=sequence value='4'>"+
               back_link.getIntoForm()+
               "<table><tr>\n"+
               "<td>"+
               ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_IS).toString()+" "+
               LocModeEnum.getEnumFromDbName(dist.getDistributionType()).toString(ctx)+
               "</td>"+
               "</tr><tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_SERVER_NAME).toString()+":"+
               "</td>"+
               "<td><input class=\"form\" type=text name=hostname value='"+escapeHtml(dist.getHostname())+
               "' size=25>\n</td></tr> "+
               "<tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_USER_ID).toString()+":"+
               "</td>"+
               "<td><input class=\"form\" type=text name=userid value='"+escapeHtml(dist.getUserid())+
               "' size=25>\n</td></tr> "+
               "<tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_PASSWORD).toString()+":"+
               "</td>"+
               "<td><input class=\"form\" type=password name=password value='"+escapeHtml(dist.getPassword())+
               "' size=25>\n</td></tr> "+
               "<tr>\n");
         // Picks the label only; the input below is the same path field either way. For example, a
         // distribution whose type equals FTP_ENUM's db name shows the destination-path label, and
         // any other type reaching this form shows the file-name label.
         message.append(
               ((dist.getDistributionType().equals(LocModeEnum.FTP_ENUM.db))
                    ?  "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DESTINATION_PATH).toString()+":"+
                       "</td>"
                    :  "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_FILE_NAME).toString()+":"+
                       "</td>"
               )
               );
         // The path input closes the table, followed by the commit button, which UtilBean builds
         // for the form named done_form.
         message.append(
          "<td><input class=\"form\" type=text name=path value='"+escapeHtml(dist.getPath())+
               "' size=25>\n</td></tr> "+
          "<tr><td>"+
          UtilBean.getSubmitButton(ctx, ctx.getImage( ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "done_form", true, null)+
          "</td></tr>"+
          "</form>"+
          "</table>\n"
         );
            
     return message.toString();
    }

    /**
     * Staging-area distributions get only an informational message and no form, so nothing is
     * posted from this page for that mode.
     */
    private String getStagingAreaForm()
    {
    	return ctx.getMessage(ResourceList.DISTRIBUTION_INFO_STAGING_AREA_DISTRIBUTIONS).toString();
    }
    
    /**
     * Builds the e-mail form. validateEMAIL only checks that the email field is not empty, and its
     * alert shows the single localized message without the closing prompt the other validators
     * add. The posted email parameter is what doSelect stores with setEmail.
     */
    private String getEmailForm(){
         // client-side validation
        return
                "<script language=\"javascript\" \n"+
                ">function validateEMAIL(done_form) { \n"+
                "var error =\"\"; \n"+
                "var f = done_form; \n"+
                "if (f.email.value==\"\") \n"+
                "{ \n"+
                "    error += \" "+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_PLEASE_ENTER_EMAIL).toString()+".\"; \n"+
                " } \n"+
                " if (error != \"\") \n"+
                " { \n"+
                "     alert(error); \n"+
                "     return false; \n"+
                " }"+
                " else \n"+
                " { "+
                " return true; \n"+
                " } \n"+
                "} \n"+
                "</script> \n"+
               "<form method=post name=done_form action=\""+
               Tools.getURL(ctx, subMenu)+"\" onSubmit=\"return validateEMAIL(this)\">"+
               "<input type=hidden name=doit value='commit'>"+
               back_link.getIntoForm()+
               "<input type=hidden name=sequence value='4'>"+
               "<table> <tr>"+
               "<td>"+
               ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_EMAIL).toString()+" </td>"+
               "</tr><tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_EMAIL_ADDRESS).toString()+": "+
               "</td>"+
               "<td><input class=\"form\" type=text name=email value='"+escapeHtml(dist.getEmail())+
               "' size=25> </td>\n"+
                "<tr><td>" +
                UtilBean.getSubmitButton( ctx, ctx.getImage( ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "done_form", true, null )+
                "<td></tr>"+
               "</form>"+
               "</table>\n";
    }

    /**
     * Builds a one-field form whose partner input is prefilled from dist.getTo(). doSelect writes
     * the partner parameter back through setTo, so the value round-trips through the to property.
     */
    private String getXMLConnectForm(){
         // client-side validation
        return
                "<script language=\"javascript\" \n"+
                ">function validateXMLConnect(done_form) { \n"+
                "var error =\"\"; \n"+
                "var f = done_form; \n"+
                "if (f.partner.value==\"\") \n"+
                "{ \n"+
                "    error += \" "+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_PLEASE_ENTER_EMAIL).toString()+".\"; \n"+
                " } \n"+
                " if (error != \"\") \n"+
                " { \n"+
                "     alert(error); \n"+
                "     return false; \n"+
                " }"+
                " else \n"+
                " { "+
                " return true; \n"+
                " } \n"+
                "} \n"+
                "</script> \n"+
               "<form method=post name=done_form action=\""+
               Tools.getURL(ctx, subMenu)+"\" onSubmit=\"return validateXMLConnect(this)\">"+
               "<input type=hidden name=doit value='commit'>"+
               back_link.getIntoForm()+
               "<input type=hidden name=sequence value='4'>"+
               "<table> <tr>"+
               "<td>"+
                ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_XMLCONNECT).toString()+
               " </td>"+
               "</tr><tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_PARTNER).toString()+": "+
               "</td>"+
               "<td><input class=\"form\" type=text name=partner value='"+escapeHtml(dist.getTo())+
               "' size=25> </td>\n"+
                "<tr><td>" +
                UtilBean.getSubmitButton( ctx, ctx.getImage( ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "done_form", true, null )+
                "<td></tr>"+
               "</form>"+
               "</table>\n";
    }
    /**
     * Builds the catalog-upload form by reusing generic field names. hostname holds the catalog
     * name and path the description. partner holds the domain type, from the identity and password
     * the shared secret. userid holds the upload type, sub the auto-publish flag and email the
     * file type. The validator requires hostname, path, from and password, while the four
     * dropdowns are not checked.
     */
    private String getAribaCtgUploadForm(){
         StringBuffer message = new StringBuffer();
         // client-side validation
         message.append(
                "<script language=\"javascript\" \n"+
                ">function validateAribaCtgUp(done_form) { \n"+
                "var error =\"\"; \n"+
                "var f = done_form; \n"+
                "if (f.hostname.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_CATALOG_NAME_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                "if (f.path.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_CATALOG_DESCRIPTION_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                "if (f.from.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_IDENTITY_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                "if (f.password.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_SHAREDSECRET_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                " if (error != \"\") \n"+
                " { \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_PLEASE_ENTER_EMPTY_FIELDS).toString()+".\\n\"; \n"+
                "     alert(error); \n"+
                "     return false; \n"+
                " }"+
                " else \n"+
                " { "+
                " return true; \n"+
                " } \n"+
                "} \n"+
                "</script> \n"
               );
        // Each dropDown call receives two parallel arrays, the literal codes and their localized
        // labels index by index, plus the value currently stored on dist. Any added option must
        // therefore appear at the same position in both arrays.
        message.append(
               "<form method=post name=done_form action=\""+
               Tools.getURL(ctx, subMenu)+"\" onSubmit=\"return validateAribaCtgUp(this)\">"+
               "<input type=hidden name=doit value='commit'>"+
               "<input type=hidden name=sequence value='4'>"+
               back_link.getIntoForm()+
               "<table><tr>\n"+
               "<td>"+
               ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_IS).toString()+" "+
               LocModeEnum.getEnumFromDbName(dist.getDistributionType()).toString(ctx)+
               "</td>"+
               "</tr><tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_NAME).toString()+":"+
               "</td>"+
               "<td><input class=\"form\" type=text name=hostname value='"+escapeHtml(dist.getHostname())+
               "' size=25>\n</td></tr> "+
               "<tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_DESCRIPTION).toString()+":"+
               "</td>"+
               "<td><input class=\"form\" type=text name=path value='"+escapeHtml(dist.getPath())+
               "' size=50>\n</td></tr> "+

              "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DOMAIN_TYPE).toString()+":"+
              "</td>"+
              "<td>"+
                UtilBean.dropDown( ctx, "partner",
                new String[]{ "NetworkID", "DUNS"},
                new String[]{ ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NETWORKID).toString(), ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DUNS).toString()},
                dist.getTo(), null )+
               "</td></tr> "+

              "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_IDENTITY).toString()+":"+
              "</td>"+
              "<td><input class=\"form\" type=text name=from value='"+escapeHtml(dist.getFrom())+
              "' size=50>\n</td></tr> "+

              "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_SHARED_SECRET).toString()+":"+
              "</td>"+
              "<td><input class=\"form\" type=password name=password value='"+escapeHtml(dist.getPassword())+
              "' size=50>\n</td></tr> "+

              "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_UPLOAD_TYPE).toString()+
              "</td>"+
              "<td>"+
                UtilBean.dropDown( ctx, "userid",
                new String[]{ "new", "update"},
                new String[]{ ctx.getMessage(ResourceList.DISTRIBUTION_INFO_NEW).toString(),
                              ctx.getMessage(ResourceList.DISTRIBUTION_INFO_UPDATE).toString()},
                dist.getUserid(), null )+
               "</td></tr> "+

              "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_AUTO_PUBLISH).toString()+":"+
              "</td>"+
              "<td>"+
                UtilBean.dropDown( ctx, "sub",
                new String[]{ "true", "false"},
                new String[]{ ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRUE).toString(),
                              ctx.getMessage(ResourceList.DISTRIBUTION_INFO_FALSE).toString()},
                dist.getSub(), null )+
               "</td></tr> "+

              "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_FILE_TYPE).toString()+
              "</td>"+
              "<td>"+
                UtilBean.dropDown( ctx, "email",
                new String[]{ "CXML", "CIF"},
                new String[]{ ctx.getMessage(ResourceList.DISTRIBUTION_INFO_CXML).toString(),
                              ctx.getMessage(ResourceList.DISTRIBUTION_INFO_CIF).toString()},
                dist.getEmail(), null )+
              "</td></tr> "+

          "<tr><td>"+
          UtilBean.getSubmitButton(ctx, ctx.getImage( ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "done_form", true, null)+
          "</td></tr>"+
          "</form>"+
          "</table>\n"
         );

     return message.toString();
    }
    /**
     * Builds the HTTP-post form. The URL travels in the hostname field and the content type in the
     * userid field, so doSelect stores them through setHostname and setUserid. The validator
     * requires only the URL.
     */
    private String getPostForm(){
         StringBuffer message = new StringBuffer();
         // client-side validation
         message.append(
                "<script language=\"javascript\" \n"+
                ">function validatePost(done_form) { \n"+
                "var error =\"\"; \n"+
                "var f = done_form; \n"+
                "if (f.hostname.value==\"\") \n"+
                "{ \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_URL_EMPTY).toString()+".\\n\"; \n"+
                " } \n"+
                " if (error != \"\") \n"+
                " { \n"+
                "    error += \""+ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_PLEASE_ENTER_EMPTY_FIELDS).toString()+".\\n\"; \n"+
                "     alert(error); \n"+
                "     return false; \n"+
                " }"+
                " else \n"+
                " { "+
                " return true; \n"+
                " } \n"+
                "} \n"+
                "</script> \n"
               );
        // The content-type choices are the literal MIME strings text/plain, text/xml and
        // application/x-tar, and the chosen one is what ends up stored as the distribution's
        // userid.
        message.append(
               "<form method=post name=done_form action=\""+
               Tools.getURL(ctx, subMenu)+"\" onSubmit=\"return validatePost(this)\">"+
               "<input type=hidden name=doit value='commit'>"+
               "<input type=hidden name=sequence value='4'>"+
               back_link.getIntoForm()+
               "<table><tr>\n"+
               "<td>"+
               ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_IS).toString()+" "+
               LocModeEnum.getEnumFromDbName(dist.getDistributionType()).toString(ctx)+
               "</td>"+
               "</tr><tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_URL).toString()+
               "</td>"+
               "<td><input class=\"form\" type=text name=hostname value='"+escapeHtml(dist.getHostname())+
               "' size=25>\n</td></tr> "+
               "<tr>\n"+
               "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_CONTENT_TYPE).toString()+
               "</td>"+
               "<td>"+
                UtilBean.dropDown( ctx, "userid",
                new String[]{ "text/plain", "text/xml", "application/x-tar"},
                new String[]{ ctx.getMessage(ResourceList.DISTRIBUTION_INFO_PLAIN_TEXT).toString(),
                              ctx.getMessage(ResourceList.DISTRIBUTION_INFO_XML).toString(),
                              ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TAR_ARCHIVE).toString()},
                dist.getUserid(), null, false )+
               "</td></tr> "+
          "<tr><td>"+
          UtilBean.getSubmitButton(ctx, ctx.getImage( ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "done_form", true, null)+
          "</td></tr>"+
          "</form>"+
          "</table>\n"
         );

     return message.toString();
    }

    /**
     * Reads all eight request fields whichever form was posted and writes every one onto dist. A
     * field absent from the submitted form therefore overwrites the stored property with the
     * default, e.g. posting the e-mail form sets hostname, path and password to the empty string.
     */
    public void doSelect( HttpServletRequest request) throws AustinException
    {
        // The request is stored on the adapter before any parameter is read.
        setRequest( request);
        // The two-argument checkString calls supply an empty string as the fallback for missing
        // parameters.
        String partner = StringUtils.checkString( request.getParameter("partner"), "");
        String email = StringUtils.checkString( request.getParameter("email"), "");
        String hostname = StringUtils.checkString( request.getParameter("hostname"), "");
        // Unlike the other fields, userid uses the one-argument overload, so no explicit fallback
        // is given here.
        String userid = StringUtils.checkString( request.getParameter("userid"));
        String password = StringUtils.checkString( request.getParameter("password"), "");
        String path = StringUtils.checkString( request.getParameter("path"), "");
        String from = StringUtils.checkString( request.getParameter("from"), "");
        String sub = StringUtils.checkString( request.getParameter("sub"), "");
        // partner is stored as the to property and from as the from property, matching the fields
        // getXMLConnectForm and the catalog form prefill from.
        dist.setTo( partner);
        dist.setFrom( from);
        dist.setEmail( email);
        dist.setHostname( hostname);
        dist.setUserid( userid);
        dist.setPassword( password);
        dist.setPath( path);
        dist.setSub( sub);
    }

    // summary of the entered details for the distribution's transfer mode
    public StringBuffer getAfter()
    {
        // Builds the confirmation summary from the values doSelect stored, choosing the layout by
        // comparing the type's db name. E-mail shows the address. FTP and incoming FTP show
        // server, user and path. Catalog upload shows name, description and upload type, and post
        // shows URL and content type. The password is never shown, and any other type returns
        // null.
        final String distributionType = dist.getDistributionType();
        if( distributionType.equals( LocModeEnum.EMAIL_ENUM.db))
            return new StringBuffer(
                "<table><td>"+
                ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_EMAIL).toString()+"</td>"+
                "<tr>\n"+
                "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_EMAIL_ADDRESS).toString()+":"+
                "<td>"+escapeHtml(dist.getEmail())+
                "</tr></table> \n ");
        else if( distributionType.equals( LocModeEnum.FTP_ENUM.db) ||
                 distributionType.equals( LocModeEnum.INCOMING_FTP_ENUM.db) )
        {
                // FTP and incoming FTP share this branch, so the heading names the specific mode
                // through LocModeEnum's localized toString.
                StringBuffer message = new StringBuffer();
                  message.append("<table><td>"+
                        ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_IS).toString()+" "+
                        LocModeEnum.getEnumFromDbName(distributionType).toString(ctx)+
                        "</td>"+
                        "<tr>\n"+
                        "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_SERVER_NAME).toString()+":"+
                        "<td>"+escapeHtml(dist.getHostname())+
                        "</tr> "+
                        "<tr>\n"+
                        "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_USER_ID).toString()+":"+
                        "<td>"+escapeHtml(dist.getUserid())+
                        "</tr> "+
                        "<tr>\n");
                 // Same label choice as in getFTPForm: only FTP_ENUM's db name gets the
                 // destination-path label, and incoming FTP gets the file-name label. The escaped
                 // path value is shown in either case.
                 message.append(
                    ((dist.getDistributionType().equals(LocModeEnum.FTP_ENUM.db))
                     ?  "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DESTINATION_PATH).toString()+":"+
                        "<td>"+escapeHtml(dist.getPath())
                     :  "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_FILE_NAME).toString()+":"+
                        "<td>"+escapeHtml(dist.getPath())
                     )
                        );
                  message.append(
                        "</tr> </table>\n"
                        );
                // The buffer returned here is complete. The catalog-upload and post branches that
                // follow build their summaries the same way, escaping each stored value and never
                // showing the password.
                return message;
        }
        else if( distributionType.equals( LocModeEnum.ARIBA_CATALOG_UPLOAD_ENUM.db))
        return new StringBuffer(
                "<table><td>"+
                ctx.getMessage(ResourceList.DISTRIBUTION_INFO_CATALOG_UPLOAD_ARIBA).toString()+
                "</td>"+
                "<tr>\n"+
                "<td> "+ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_NAME).toString()+":"+
                "<td>"+escapeHtml(dist.getHostname())+
                "</tr>\n"+
                "<tr>\n"+
                "<td> "+ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_DESCRIPTION).toString()+":"+
                "<td>"+escapeHtml(dist.getPath())+
                "</tr>\n"+
                "<tr>\n"+
                "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_UPLOAD_TYPE).toString()+":"+
                "<td>"+escapeHtml(dist.getUserid())+
                "</tr>"+
                "</table> \n ");
        else if( distributionType.equals( LocModeEnum.POST_ENUM.db))
        return new StringBuffer(
                "<table><td>"+
                ctx.getMessage(ResourceList.DISTRIBUTION_INFO_TRANSFER_MODE_POST).toString()+
                "</td>"+
                "<tr>\n"+
                "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_URL).toString()+
                "<td>"+escapeHtml(dist.getHostname())+
                "</tr>\n"+
                "<tr>\n"+
                "<td> "+ctx.getMessage(ResourceList.DISTRIBUTION_INFO_CONTENT_TYPE).toString()+
                "<td>"+escapeHtml(dist.getUserid())+
                "</tr>"+
                "</table> \n ");
        else return null;
    }
}
