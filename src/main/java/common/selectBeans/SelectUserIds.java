/*
 * Lets the user pick several users through a popup window and stores the result in a UserIdsBean.
 * getCurrent emits a script with openUserIdsWin, closeWin and setupNames, followed by a form whose
 * hidden user_ids field and read-only usernames box are the ones setupNames fills. doSelect hands
 * both posted values to usb.getById, and getAfter shows usb.userNames, or the no-users message
 * when it is empty.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.UserIdsBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectUserIds extends ISelectBeanAdapter {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectUserIds.java#1 $";
    private static final String cvsTagName = "$Name$";

    // names of the selected users
    private String selectedNames;
    /**
     * Receives the submitted ids and names in doSelect; getAfter reads its userNames.
     */
    UserIdsBean usb = null;

    public SelectUserIds(AustinContext ctx, INamed bean) {
        setAustinContext(ctx);

        usb = (UserIdsBean)bean;
        this.prefix = "select_user_id";
        // Starts as the no-users message and is not changed anywhere here, so the form's box
        // always opens with that text.
        this.selectedNames = ctx.getMessage(ResourceList.SELECTBEANS_INFO_NO_USERS_SELECTED).toString();
    }

    public StringBuffer getBefore() {
        StringBuffer s = null;
        s = new StringBuffer("\n<table border=0><tr>\n");
        s.append(new StringBuffer().append("<td>").append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_USERS).toString()).append(".</td>\n").toString());
        s.append("</tr></table>\n");
        return s;
    }

    public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
        StringBuffer s  = null;
        StringBuffer sJavaScript = new StringBuffer("");

        s = new StringBuffer("\n<table border=0><tr>\n");

        // win_dist holds the popup, so repeated clicks reuse a window that is still open instead
        // of opening another, and closeWin closes it only if it is still open.
        sJavaScript.append(new StringBuffer().append("<script language=\"JavaScript\">\n")
        .append("var win_dist = null;\n\n")
        .append("function openUserIdsWin() {\n")
        .append("    if (win_dist == null || win_dist.closed) {\n")
        .append("        win_dist = openTrigoPopupWin('").append(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_USER_IDS)).append("');\n")
        .append("    }\n")
        .append("}\n")
        .append("\n")
        .append("function closeWin() {\n")
        .append("    if (win_dist != null && !win_dist.closed)\n")
        .append("        win_dist.close();\n")
        .append("}\n")
        .append("\n")
        .append("function setupNames(ids, names) {\n")
        .append("    var f = document.select_user_ids_form;\n")
        .append("    f.usernames.value = names;\n")
        .append("    f.user_ids.value = ids;\n")
        .append("    f.usernames.focus();\n")
        .append("}\n")
        .append("\n")
        .append("</script>\n").toString());

        // The form name select_user_ids_form must match the document lookup in setupNames;
        // onfocus='blur()' keeps the usernames box from being typed into, and the popup button
        // returns false from onclick so it opens the window without submitting.
        s.append(new StringBuffer().append("<form method=post name=select_user_ids_form onsubmit='return true'>\n<input type=hidden name=sequence value= '").
                append(nextSequence).append("'>\n").
                append("<input type=hidden name=\"doit\" value=\"").append(getSelectBeanString()).
                append("\">\n").
                append("<input type=hidden name=user_ids>\n").
                append("<td>").append(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_USERS).toString()).
                append(" <input class=\"form\" type=textfield size=50 name=usernames onfocus='blur()' value=\"").
        append(selectedNames).append("\"></td>\n").
        append("<td>").append(UtilBean.getSubmitButtonJS(
                ctx, ctx.getImage(ResourceList.COMMON_IMAGE_POPUP_BUTTON),
                "onclick='openUserIdsWin(); return false'", true, null)).append("</td>").
        append("<td>").append(UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON), "select_user_ids_form", true, ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString())).append("</td>").
        append("</form>\n").toString());
        s.append("</tr></table>\n");


        // The script block comes before the form markup in the returned buffer.
        sJavaScript.append(s);
        return sJavaScript;
    }

    /**
     * Shows the no-users message when userNames is empty, and otherwise the escaped names.
     */
    public StringBuffer getAfter() {
        StringBuffer s = null;
        s = new StringBuffer("\n<table border=0><tr>\n");

        // Display users selected
        s.append(new StringBuffer().append("<td>").
                append(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_USERS).toString()).
                append(": <b>").append(usb.userNames.equals("")?ctx.getMessage(ResourceList.SELECTBEANS_INFO_NO_USERS_SELECTED).toString():escapeHtml(usb.userNames)).
                append("</b>.</td>\n").toString());

        s.append("</tr></table>\n");
        return s;
    }

    /**
     * Replaces &, <, >, double quotes and single quotes with entities; null is returned unchanged.
     */
    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public void doSelect(HttpServletRequest req) throws AustinException {
        setRequest(req);

        // user_ids is read with the one-argument checkString and usernames with "" as its
        // fallback, and both go to usb.getById.
        String user_ids = StringUtils.checkString(req.getParameter("user_ids"));
        usb.getById(user_ids,
                StringUtils.checkString(req.getParameter("usernames"),""));
    }
}
