/*
 * Base for page actions that submit a hidden form through a generated JavaScript function. A page
 * emits the hidden form from getForm and the script from getJSAction once, both built from the
 * same list of field names. Each action instance then renders a button or link through a
 * subclass's getSubmit, and its onclick calls that function with the instance's values. Subclasses
 * read the icon, alt, confirm, context menu and tab index fields set here when they render, and
 * _expMap lets a subclass swap a field's value for an Exp.
 */
package common.web.webactions;

import common.context.AustinContext;
import common.locale.MessageBundle;
import common.menu.Tools;
import common.selectBeans.BackLink;

import java.util.HashMap;
import java.util.Map;

public abstract class WebAction {

    public static final String copyright = "Licensed Material - Property of IBM "
            + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
            + "All Rights Reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";
    protected static final String TAB = "    ";
    protected boolean isOrgPage = false;
    public MessageBundle.ImageMapLink _imageMap;
    public AustinContext _ctx;
    public String _confirm;
    public String _contextmenu;
    protected String _alt;
    protected String _btnStr;
    /**
     * Keyed by parameter name. An entry, when present, replaces that parameter's value in the
     * rendered call, and getExpFor returns null for a name with no entry.
     */
    protected Map _expMap = new HashMap();
    public static final int TAB_INDEX_NO_TAB = -1;
    protected static final int INVALID_TAB_INDEX = 32768;
    /**
     * While this stays at INVALID_TAB_INDEX, renderers emit no tabindex attribute; setTabIndex
     * stores any other value as given.
     */
    protected int _tabIdx = INVALID_TAB_INDEX;

    public abstract String getSubmit(boolean disabled);

    public abstract String getSubmit(MessageBundle.ImageMapLink icon, boolean disabled);

    public abstract String getSubmit(String text);


    public void setTabIndex(int nIdx) {
        _tabIdx = nIdx;
    }

    public MessageBundle.ImageMapLink getIcon() {
        return _imageMap;
    }

    public void setIcon(MessageBundle.ImageMapLink icon) {
        _imageMap = icon;
    }

    public void setAlt(String alt) {
        _alt = alt;
    }

    public String getAlt() {
        return _alt;
    }

    public void setBtnStr(String btnStr) {
        _btnStr = btnStr;
    }

    public String getBtnStr() {
        return _btnStr;
    }

    public void setConfirm(String confirm) {
        _confirm = confirm;
    }

    public String getConfirm() {
        return _confirm;
    }

    public void setContextMenu(String contextmenu) {
        _contextmenu = contextmenu;
    }

    public String getContextMenu() {
        return _contextmenu;
    }

    public Exp getExpFor(String name) {
        return (Exp) _expMap.get(name);
    }

    /**
     * Argument i fills the hidden field locFieldName[i], and a null argument returns false before
     * anything is submitted. For fields {ctr, qty} and function name go, it emits go(f, arg0,
     * arg1). When submitCode is neither null nor empty it replaces f.submit() and is written
     * directly before return false, so it must end with its own semicolon. The closing return
     * false keeps a link click from navigating.
     */
    public static String getJSAction(String[] locFieldName, String functionName, boolean submitBacklink, String submitCode) {
        StringBuffer sb = new StringBuffer();
        sb.append("<script language=\"JavaScript\">\n");
        sb.append("    function ").append(functionName).append("(f");
        for (int i = 0; i < locFieldName.length; i++) {
            sb.append(", arg").append(i);
        }
        sb.append(") {\n");
        for (int i = 0; i < locFieldName.length; i++) {
            sb.append("        if(arg").append(i).append(" == null) return false;");
            sb.append("        f.").append(locFieldName[i]).append(".value=arg").append(i).append(";\n");
        }

        if (submitBacklink) {
            sb.append("        prepare_backlink(f);\n");
        }

        sb.append("        ").append(submitCode == null || "".equals(submitCode) ? "f.submit();" : submitCode).append("return false;\n");
        sb.append("}\n");
        sb.append("</script>\n");
        return sb.toString();
    }

    public static String getJSAction(String[] locFieldName, String functionName, boolean submitBacklink) {
        return getJSAction(locFieldName, functionName, submitBacklink, null);
    }

    public static String getJSAction(String[] locFieldName, String functionName) {
        return getJSAction(locFieldName, functionName, false, null);
    }

    public static String getJSAction(String[] locFieldName, String functionName, String sumbitCode) {
        return getJSAction(locFieldName, functionName, false, sumbitCode);
    }

    /**
     * The form is hidden and posts to Tools.getURL for page_obj. It holds a doit field with the
     * action name and one empty hidden input per field name, the same names the script sets. A
     * non-null target is written unquoted, and the backlink's getIntoForm markup goes inside the
     * form so it is posted along.
     */
    public static String getForm(AustinContext ctx, String[] locFieldName, String form_name, String doit, int page_obj, String target, BackLink backlink) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        if (null != target) {
            tmp = new StringBuffer().append(" target=").append(target).append(" ").toString();
        }
        sb.append(new StringBuffer().append("<form ").append(tmp).append("name=\"").append(form_name).append("\" action=\"").append(Tools.getURL(ctx, page_obj)).append("\" method=\"post\" style=\"display:none\">\n").append(TAB).append("<input type=\"hidden\" name=\"doit\" value=\"").append(doit).append("\">\n").toString());
        for (int i = 0; i < locFieldName.length; i++) {
            sb.append(new StringBuffer().append(TAB).append("<input type=\"hidden\" name=\"").append(locFieldName[i]).append("\">\n").toString());
        }
        if (backlink != null) {
            sb.append(new StringBuffer().append(backlink.getIntoForm()).append("\n").toString());
        }

        sb.append("</form>\n");
        return sb.toString();
    }
}
