/*
 * Builds a drop-down of the catalog views the current company has defined for a catalog. Labels
 * are view names and values are view ids. getCurrent loads the views and sets up the select and
 * new mappings. getBefore and getAfter wrap the list with localized captions, and getAfter shows
 * the chosen view's name with HTML escaping. doSelect stores the submitted name and id in the
 * CtgViewBean.
 */
package common.selectBeans;

import common.austinBeans.CatalogBean;
import common.austinBeans.CtgViewBean;
import common.context.AustinContext;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectCtgView extends DropDownSelectBean {
            public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectCtgView.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Supplies the catalog id used to look up its views.
     */
    CatalogBean m_ctgBean;

    public SelectCtgView(AustinContext ctx,
                         CtgViewBean bean,
                         CatalogBean ctgBean)
        throws AustinException
    {
        super(ctx, bean);
        prefix = "sel_ctg_view";
        m_ctgBean = ctgBean;
    }

    public StringBuffer getCurrent(HttpServletRequest request)
        throws AustinException
    {
        // The initial value is the bean's current view name, or "" when it has none.
        initialValue = StringUtils.checkString(((CtgViewBean)bean).getCtgViewName(), "");

        // Field order is view name and then view id. doSelect reads these two parameters.
        fmSelect = new FormMapping(url,
                                   getSelectBeanString(),
                                   nextSequence,
                                   new String[]{"sel_user_view_name", "sel_user_view_id"});

        fmEdit = null;
        fmView = null;
        // The "new" action posts back to this page's URL with base "new", sequence 2 and no field
        // mapping.
        fmNew = new FormMapping(url, "new", 2, null );

        // Get the list of catalog views
        GenSecCviCtgView[] genViews = GenSecCviCtgViewTable.getByCmpObject(ctx,
                                                                           ctx.getCompanyId(),
                                                                           m_ctgBean.getBean().getId(),
                                                                           SessionBeanEnum.CTG_ENUM.db);
        // When the lookup returns null or no views, selectTxts and selectValues are left as they
        // were.
        if (null != genViews && 0 != genViews.length) {
            String[] viewNames = new String[genViews.length];
            String[] viewIds = new String[genViews.length];

            for (int i = 0; i < genViews.length; i++) {
                viewNames[i] = genViews[i].getViewName();
                // Appending to an empty buffer turns the numeric view id into its decimal string.
                viewIds[i] = new StringBuffer().append(genViews[i].getViewId()).append("").toString();
            }

            this.selectTxts = viewNames;
            this.selectValues = viewIds;
        }

        return super.getCurrent(request);
    }

    /**
     * The bean's name is escaped before it is placed in the HTML. The localized message is
     * inserted as is.
     */
    public StringBuffer getAfter() {
        return new StringBuffer(new StringBuffer().append("<table><tr><td>")
                .append(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_CATALOG_VIEW).toString()).append(": <b>")
                .append(escapeHtml(bean.getName())).append("</b>.</td></tr></table>\n").toString());
    }

    /**
     * Replaces the five HTML-special characters with entities, so "A&B<" becomes "A&amp;B&lt;".
     * Null is returned unchanged, and StringBuffer.append then writes it as "null". The extra 16
     * characters leave room for a few entities before the buffer grows.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Caption shown above the list, taken from the localized "select catalog view" message.
     */
    public StringBuffer getBefore() {
        return new StringBuffer(new StringBuffer().append("<table border=0><tr><td>")
                .append(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_CATALOG_VIEW).toString())
                .append("</td></tr></table>\n").toString());
    }

    /**
     * A missing view name becomes "" and a missing or non-numeric view id becomes -1.
     */
    public void doSelect(HttpServletRequest request)
        throws AustinException
    {
        setRequest(request);

        ((CtgViewBean)bean).setCtgViewName(StringUtils.checkString(request.getParameter("sel_user_view_name"), ""));
        ((CtgViewBean)bean).setCtgViewId(StringUtils.checkInt(request.getParameter("sel_user_view_id"), -1));
    }
}
