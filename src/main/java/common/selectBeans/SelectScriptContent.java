/*
 * Renders the script editor for a ScriptBean and stores the edited text back into it. getCurrent
 * chooses a catalog, an optional spec and a dynamic rule type from the script type and session
 * state. It then gets the editor HTML from DynamicRuleTable, bound to the text area
 * "textAreaName", and wraps it in a form that posts to the edit-script page. doSelect reads that
 * same text area into the script's content. isEditable decides both whether the editor is
 * read-only and which closing message getAfter shows.
 */
package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.ISpec;

import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.enum_.gen.DynamicRuleTypeEnum;
import common.error.AustinException;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.SessionBeanBasket;
import common.view.DynamicRuleTable;
import common.web.webobjects.Form;

import javax.servlet.http.HttpServletRequest;

/**
 * select bean for editing the content of a {@link ScriptBean}.
 */
public class SelectScriptContent extends ISelectBeanAdapter {
    public static final String copyright = "Licensed Material - Property of Acme Ltd , 5724-I68. (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptContent.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public SelectScriptContent(AustinContext actx,
                               ScriptBean script,
                               HttpServletRequest request,
                               boolean bEditable) {
        super();
        prefix = "script_content";
        bean = script;
        _request = request;
        m_Editable = bEditable;
        // Stores the next-button label; no method shown here reads buttonText.
        buttonText = actx.getMap(ResourceList.SELECTBEANS_MAP_NEXT);
    }

    public SelectScriptContent(AustinContext actx,
                               ScriptBean script,
                               HttpServletRequest request) {

        // Editable by default; the script's own setting and the user's permission still apply
        // through isEditable.
        this(actx, script, request, true);

    }

    public StringBuffer getCurrent(HttpServletRequest request)
            throws AustinException {

        ScriptBean script = bean;
        ICatalog catalog = null;

        int scriptType = script.getScriptType();

        ISpec spec = null;
        // A non-empty spec id must be numeric, since Integer.parseInt throws NumberFormatException
        // otherwise; a null or empty id leaves spec null.
        if (script.getSpecId() != null &&
                !"".equals(script.getSpecId()))
            spec =
                    ctx.getCatalogMgr().getSpecById(Integer.parseInt(script.getSpecId()));

        // Prepare parameters needed for dynamic rule display
        DynamicRuleTypeEnum ruleTypeEnum = null;

        // Types 3 and 6 use the session catalog with catalog-script rules. Types 5, 7 and 8 do the
        // same only when the session container type's num is 0, otherwise they get scriptlet rules
        // with no catalog. Types 16 and 24 use aggregate-update rules. Every other type gets
        // scriptlet rules, with the session catalog only for 0, 1, 2, 12 and 13.
        switch (scriptType) {

            case 3:
            case 6:

                catalog = getCatalogForCatalogScript();
                ruleTypeEnum = DynamicRuleTypeEnum.CATALOG_SCRIPT_ENUM;
                break;

            case 5:
            case 7:
            case 8:

                if (SessionBeanBasket.getContainerTypeBean(ctx).getBean().num == 0) {
                    catalog = getCatalogForCatalogScript();
                    ruleTypeEnum = DynamicRuleTypeEnum.CATALOG_SCRIPT_ENUM;
                } else {
                    ruleTypeEnum = DynamicRuleTypeEnum.SCRIPTLET_ENUM;
                }
                break;

            case 16:
            case 24:

                catalog = getCatalogForCatalogScript();
                ruleTypeEnum = DynamicRuleTypeEnum.AGGREGATE_UPDATE_SCRIPT_ENUM;
                break;

            default: {
                if (scriptType == 1 ||
                        scriptType == 2 ||
                        scriptType == 12 ||
                        scriptType == 13 ||
                        scriptType == 0) {

                    catalog = getCatalogForCatalogScript();

                }
                ruleTypeEnum = DynamicRuleTypeEnum.SCRIPTLET_ENUM;
                break;
            }
        }

        Form f = new Form(ctx, "editor");

        boolean readOnly = !isEditable();
        // Uses the request stored by the constructor, not the one passed to getCurrent; the text
        // area name here must match what doSelect reads.
        StringBuffer strBuff = DynamicRuleTable.getHTML(ctx,
                f,
                _request,
                "textAreaName",
                15,
                catalog,
                "#s",
                spec,
                "#s",
                ruleTypeEnum,
                script.getContent(),
                null,
                null,
                readOnly,
                null);

        StringBuffer currentBuff = new StringBuffer("<table width=\"100%\" border=0 cellspacing=0 cellpadding=0><tr><form name=editor method=post action='"
                + Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT)
                + "' onsubmit='return true;'><td>"
                + strBuff);

        // The doit and sequence hidden fields carry this bean's select string and nextSequence
        // along with the edited text.
        currentBuff.append("<input type=hidden name=\"doit\" value=\"" + this.getSelectBeanString() + "\">\n");
        currentBuff.append("<input type=hidden name=\"sequence\" value=\"" + nextSequence + "\">\n");
        currentBuff.append(currentBackLinks.getIntoForm() + "\n");
        currentBuff.append("</td></form></tr>");
        currentBuff.append("<tr><td align=left>");
        // A red syntax-error notice is added when the stored request's doit parameter is
        // sel_script_content.
        if ("sel_script_content".equals(_request.getParameter("doit")))
            currentBuff.append("<font color=red>" + ctx.getMessage(ResourceList.SELECTBEANS_ERROR_SYNTAX_ERROR_FOUND_IN_SCRIPT).toString() + "</font><br>");
        currentBuff.append("</td></tr>");
        currentBuff.append("<tr><td align=left>");
        currentBuff.append("</td></tr></table>");


        return currentBuff;
    } // getCurrent

    public void doSelect(HttpServletRequest request) throws AustinException {
        ScriptBean script = bean;
        // Null when the post lacks the text area; the value is stored as-is.
        String newScript = request.getParameter("textAreaName");
        script.setContent(newScript);
    } // doSelect

    public StringBuffer getBefore() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("<table> <tr>\n");
        buffer.append("<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_CREATE_EDITALL, new Object[]{bean.getType()}).toString() + ".</td>\n");
        buffer.append("</tr></table>\n");
        return buffer;
    } // getBefore

    public StringBuffer getAfter() {

        if (isEditable())
            return new StringBuffer(ctx.getMessage(ResourceList.SELECTBEANS_INFO_EDIT_SCRIPT_DONE).toString());
        else
            return new StringBuffer(ctx.getMessage(ResourceList.SELECTBEANS_INFO_VIEW_SCRIPT_DONE).toString());

    } // getAfter

    /**
     * Returns the catalog whose id the session holds, or null when that id is -1 or -2.
     */
    private ICatalog getCatalogForCatalogScript() throws AustinException {
        ICatalog catalog = null;
        int ctgId = SessionBeanBasket.getCtg(ctx).getBeanId();

        if (ctgId != -1 &&
                ctgId != -2) {
            catalog = ctx.getCatalogMgr().getCatalogById(ctgId);
        }

        return catalog;
    }

    /**
     * returns <code>true</code> only if the user may modify scripts, the script
     * itself is editable and this select bean was created as editable.
     */
    public boolean isEditable() {

        return (ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts) &&
                bean.isEditable(ctx)) && m_Editable;

    } // isEditable

    /**
     * Captured by the constructor and read by getCurrent in place of its own parameter.
     */
    private HttpServletRequest _request;
    private ScriptBean bean;


    MessageBundle.Map buttonText = null;
    /**
     * Defaults to true; only the four-argument constructor sets it otherwise.
     */
    private boolean m_Editable = true;

} // class SelectScriptContent
