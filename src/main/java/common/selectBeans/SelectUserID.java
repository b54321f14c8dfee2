/*
 * Builds an approving-authority drop-down of the users returned for the context's company, headed
 * by a "none" choice. The pick is stored in a StringBean, with the display name as its name and
 * the user id as its type. getCurrent loads users through
 * GenSecScuUserTable.getByCompanyOrderedUsername, fills the inherited parallel arrays and hands
 * rendering to DropDownSelectBean. doSelect reads sel_name and sel_uid back.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectUserID extends DropDownSelectBean {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectUserID.java#1 $";
    private static final String cvsTagName = "$Name$";

    StringBean uid;
    public SelectUserID(AustinContext ctx, INamed bean) throws AustinException {
        super(ctx, bean);
        prefix = "sel_user_id";
        // The constructor needs a StringBean; any other INamed fails this cast.
        uid = (StringBean)bean;
    }

    public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {

        // The stored user id preselects an entry, with "-1" as the fallback, which is the same
        // value the none entry carries.
        initialValue = StringUtils.checkString(uid.getType(), "-1");
        fmSelect = new FormMapping(this.url, getSelectBeanString(), nextSequence, new String[] {"sel_name","sel_uid"});
        fmEdit = null; fmView = null; fmNew = null;

        // all users of the company, with a leading "none" entry
        GenSecScuUser scuser[] = GenSecScuUserTable.getByCompanyOrderedUsername(ctx, ctx.getCompanyId());
        // One extra slot holds the none entry: 12 users give arrays of 13, with user i at index
        // i+1.
        int cur = scuser.length + 1;
        String[] st  = new String[cur];
        String[] sv  = new String[cur];
        st[0] = ctx.getMessage(ResourceList.CATALOG_INFO_NONE_REQUIRED).toString();
        sv[0] = "-1";
        for (int i = 0; i < scuser.length; i++) {
            // The label is the first name, a space and the last name, and the value is the numeric
            // user id as a string.
            st[i+1] = new StringBuffer().append(scuser[i].getFirstName()).append(" ").append(scuser[i].getLastName()).toString();
            sv[i+1] = Integer.toString(scuser[i].getUserId());
        }

        selectTxts = st;
        selectValues = sv;
        return super.getCurrent(req);
    }

    /**
     * Shows the stored name HTML-escaped inside the localized message.
     */
    public StringBuffer getAfter() {
        return new StringBuffer(
                new StringBuffer().append("<table><tr><td>").
                append(ctx.getMessage(ResourceList.AUSTINBEANS_INFO_SELECTED_APPROVING_AUTHORITY).toString()).
                append(" <b>").append(escapeHtml(bean.getName())).append("</b>.</td>").
                append("</tr></table>\n").toString());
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

    public StringBuffer getBefore() {
        return new StringBuffer( new StringBuffer().append("<table border=0><tr><td>").
                append(ctx.getMessage(ResourceList.AUSTINBEANS_INFO_SELECT_APPROVING_AUTHORITY).toString()).
                append("</td></tr></table>\n").toString());
    }


    public void doSelect(HttpServletRequest req) throws AustinException {
        setRequest(req);

        // Both parameters fall back to "-1" when absent, the same value the none entry posts.
        String cn = StringUtils.checkString(req.getParameter("sel_name"), "-1");
        ((StringBean)bean).setName(cn);

        String ct = StringUtils.checkString(req.getParameter("sel_uid"), "-1");
        ((StringBean)bean).setType(ct);
    }

}
