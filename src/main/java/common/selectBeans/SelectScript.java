/*
 * Builds the script-picking dropdown for a select-bean page and records the user's choice on a
 * ScriptBean. getCurrent builds the option list in one of two ways. Normally it uses the bean's
 * script paths, optionally filtered by attributes. In aggregate-update mode it instead uses
 * documents in the aggregate update scripts directory whose catalog id attribute matches the named
 * catalog. It also sets up view, edit, new and skip form mappings according to the extra-buttons
 * mode. doSelect copies the posted name into the bean and reloads it, getAfter reports the choice,
 * and static helpers map script types to page sequence numbers.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.IUnique;

import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Const;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * select interface for {@link common.austinBeans.ScriptBean}.
 */
public class SelectScript extends DropDownSelectBean {
    public static final String copyright = "Licensed Material - Property of Acme Ltd , 5724-I68. (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScript.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Optional attribute filter set by filterByAttributes; getScriptsList applies it only when
     * both names and values are non-null, and the equality flags may stay null.
     */
    protected String[] m_asAttrNames = null;
    protected String[] m_asAttrValues = null;
    protected boolean[] m_abEqual = null;

    public static final int B_NO_BUTTONS = 0;
    public static final int B_EXTRA_BUTTONS = 1;
    public static final int B_EXTRA_BUTTONS_PLUS_SKIP = 2;
    /**
     * Holds one of the B_ constants: B_NO_BUTTONS gives only the dropdown, B_EXTRA_BUTTONS adds
     * view, edit and new mappings, and B_EXTRA_BUTTONS_PLUS_SKIP adds a skip mapping as well.
     */
    protected int bExtraButtons = B_NO_BUTTONS;
    /**
     * Computed once in the constructor from the bean's script type; setExtraButtons does not
     * recompute it.
     */
    protected int nEditSequence;

    public static final String SCRIPT_TYPE = "script_type";
    public static final String NEW = "new_script";

    /**
     * Set only by the setAggregateUpdateMode overloads and never cleared, so once on, every later
     * getCurrent builds the catalog-bound list.
     */
    private boolean _isAggregateUpdate = false;
    private String _ctgName;
    private String _specId;

    public ScriptBean getBean() {
        return (ScriptBean) bean;
    } // getBean()

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public SelectScript(AustinContext actx, ScriptBean bean, int bExtraButtons)
            throws AustinException {
        super(actx, bean);
        // An unmapped script type reaches Assertion.fellThroughSwitch inside getEditSequence, so
        // construction depends on the bean holding one of the mapped types.
        nEditSequence = getEditSequence(bean);
        this.bExtraButtons = bExtraButtons;
        // The script type is used directly as an index into the database-name array, so it must
        // lie within that array's bounds.
        prefix = ScriptTypeEnum.getDbNames()[bean.getScriptType()];
    }

    /**
     * Looks up _ctgName through the catalog manager and returns its id, or -1 when no catalog
     * comes back; getCurrent uses it only for the hidden ctg_id field.
     */
    private int getCatalogId() throws AustinException {
        IUnique ctg =
                (IUnique)
                        ctx.getCatalogMgr().getCatalogByName(_ctgName);
        if (ctg != null) {
            return ctg.getId();
        }
        return -1;
    }

    /* in aggregate update, we want to return a list of permissible script
        names. Therefore, we must search for all view scripts whose catalog id
        is the given catalog_id.
    */
    public void setAggregateUpdateMode(String ctgName, String specId) {
        _isAggregateUpdate = true;
        _ctgName = ctgName;
        _specId = specId;
    }

    /**
     * Unlike the two-argument form this leaves _ctgName as it was, so the catalog lookups and the
     * temporary script name use any earlier value, or null if none was set.
     */
    public void setAggregateUpdateMode(String specId) {
        _isAggregateUpdate = true;
        _specId = specId;
    }


    public void setExtraButtons(int bExtra) {
        this.bExtraButtons = bExtra;
    }

    public String getSpecId() {

        return _specId;
    }

    public void filterByAttributes(String[] sAttrNames,
                                   String[] sAttrValues,
                                   boolean[] bEquals) {

        m_asAttrNames = sAttrNames;
        m_asAttrValues = sAttrValues;
        m_abEqual = bEquals;

    } // filterByAttributes

    /**
     * Passes null equality flags, which getScriptsList hands on unchanged to the bean's attribute
     * search.
     */
    public void filterByAttributes(String[] sAttrNames,
                                   String[] sAttrValues) {

        this.filterByAttributes(sAttrNames,
                sAttrValues,
                null);

    } // filterByAttributes

    public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {

        // A bean without a name gives an empty initial selection.
        initialValue = StringUtils.checkString(getBean().getName(), "");
        // The dropdown is view-only unless the user holds the create/modify scripts permission.
        viewOnly = !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts);
        fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
                new String[]{"", "sel_script_name"});


        // Both hidden-field strings carry the same script type and, in aggregate-update mode, the
        // same ctg_id. View and edit share the edit-script page, the "edit" action and
        // nEditSequence, while new uses the "new" action with getNewSequence, for example 3 for
        // type 17.
        if (bExtraButtons != B_NO_BUTTONS) {

            String scriptType = "<input type=hidden name=script_type value='"
                    + getBean().getScriptType()
                    + "'>";

            String scriptType1 = "<input type=hidden name=script_type value='"
                    + getBean().getScriptType()
                    + "'>";

            scriptType += (_isAggregateUpdate ?
                    "<input type=hidden name=ctg_id value=" + getCatalogId() + ">"
            : "");
            scriptType1 += (_isAggregateUpdate ?
                    "<input type=hidden name=ctg_id value=" + getCatalogId() + ">"
            : "");
            fmView = new FormMapping(Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT),
                    "edit",
                    nEditSequence,
                    new String[]{"", "sel_script_name"},
                    scriptType);

            fmEdit = new FormMapping(Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT),
                    "edit",
                    nEditSequence,
                    new String[]{"", "sel_script_name"},
                    scriptType);

            fmNew = new FormMapping(Tools.getURL(ctx, ResourceList.PAGE_OBJ_EDIT_SCRIPT),
                    "new",
                    getNewSequence(getBean().getScriptType()),
                    null,
                    scriptType1);


        } // if

        if (bExtraButtons == B_EXTRA_BUTTONS_PLUS_SKIP) {
            // The skip mapping posts sel_script_name as -1, which doSelect stores and getAfter
            // recognises as "nothing selected".
            fmSkip = new FormMapping(url, getSelectBeanString(), nextSequence,
                    null, "<input type=hidden name=sel_script_name value='-1'>");
        }

        String[] sOldNames = getScriptsList();

        ArrayList list = new ArrayList();
        // With _ctgName "Books" this reads "TEMP_SCRIPT (Books)"; it is built before the mode
        // check but is only added or created in aggregate-update mode.
        String tempScriptName = "TEMP_SCRIPT (" + _ctgName + ")";

        if (_isAggregateUpdate) {

            IUnique ctg =
                    (IUnique)
                            ctx.getCatalogMgr().getCatalogByName(_ctgName);
            String[] docPaths = ctx.getDocStoreMgr().getSubTree(DirectoriesEnum.AGGREGATE_UPDATE_SCRIPTS_DIR_ENUM.str);
            ArrayList as = new ArrayList();

            if (docPaths != null && docPaths.length != 0) {
                for (int i = 0; i < docPaths.length; i++) {

                    String catIdStr = ctx.getDocStoreMgr().get(docPaths[i], true)
                            .getAttribute(DocAttrsEnum.CATALOG_ID_ENUM.db);
                    // A catalog id attribute that is not numeric throws NumberFormatException. If
                    // the ctg lookup fails, no script matches.
                    if (catIdStr != null && ctg != null && Integer.parseInt(catIdStr) == ctg.getId()) {
                        as.add(StringUtils.getNameFromPath(docPaths[i]));
                    }
                }//for

            }//if
            // In aggregate-update mode the matched names replace the getScriptsList result
            // entirely, and the temporary name added next becomes the first option.
            sOldNames = (String[]) as.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);


            /** now we must jam in a temporary script for this one
             *  aggregate update operation.
             */
            list.add(tempScriptName);

        }//if aggregate update

        // Names starting with TEMP_SCRIPT are never added here, in either mode. They only set
        // foundTemp, and in aggregate-update mode sOldNames holds only this catalog's scripts, so
        // the flag means this catalog already has a stored temporary script.
        boolean foundTemp = false;
        if (sOldNames != null && sOldNames.length != 0) {
            for (int i = 0; i < sOldNames.length; i++) {
                String type = StringUtils.getNameFromPath(sOldNames[i]);
                if (!type.startsWith("TEMP_SCRIPT")) {
                    list.add(type);
                } else {
                    foundTemp = true;
                }

            }
        }


        if (_isAggregateUpdate) {

            IUnique ctg =
                    (IUnique)
                            ctx.getCatalogMgr().getCatalogByName(_ctgName);
            /** if the temp script isn't in the script directory, add it automatically.
             */
            if (foundTemp == false) {
                // When this catalog has no stored temporary script, one is created with type 16
                // (the type SelectScriptContent treats as an aggregate update script), empty
                // content and the catalog id, or -1 if the lookup failed. It is then written to
                // the database.
                ScriptBean sb = new ScriptBean(ctx, 16);

                sb.setCatalogId(ctg != null ? ctg.getId() : -1);

                sb.setName(tempScriptName);
                sb.setContent("");

                sb.toDB(ctx);
            }
        }

        // Each option's text and value are the same script name.
        String[] texts = new String[list.size()];
        String[] values = new String[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (String) list.get(i);
            texts[i] = (String) list.get(i);
        }


        selectTxts = texts;
        selectValues = values;
        // The parent renders the dropdown from the fields assigned above.
        return super.getCurrent(request);

    }

    /**
     * Returns the attribute-filtered list when both filter arrays were set, otherwise every script
     * path the bean reports.
     */
    public String[] getScriptsList() throws AustinException {

        String[] result;

        if (null != m_asAttrNames && null != m_asAttrValues) {
            result = getBean().getScriptWithAttributes(ctx,
                    m_asAttrNames,
                    m_asAttrValues,
                    m_abEqual);
        } // if
        else {
            result = getBean().getScriptPaths(ctx);
        } // else

        return result;

    } // getScriptsList

    public void doSelect(HttpServletRequest request) throws AustinException {
        setRequest(request);
        // A missing parameter becomes an empty name, and a skip posts -1; either way the bean is
        // reloaded by that name.
        String sname = StringUtils.checkString(request.getParameter("sel_script_name"), "");
        getBean().setName(sname);

        // load the selected script from the database
        getBean().fromDb(ctx);
    }


    public StringBuffer getAfter() {
        // -1 is the value posted by the skip mapping's hidden field.
        if ("-1".equals(getBean().getName())) {
            return new StringBuffer(ctx.getMessage(ResourceList.CATALOG_INFO_NO_SELECTED, new Object[]{getBean().getType()}).toString());
        } else {

            // The name came from the request, so it is escaped before being placed in the HTML.
            return new StringBuffer((new StringBuffer(ctx.getMessage(ResourceList.SELECTBEANS_INFO_YOUSELECTEDALLS, new Object[]{getBean().getType()}).toString())
                    + ": <b>" + escapeHtml(getBean().getName())));
        }
    }

    /**
     * Replaces the five characters & < > " ' with entities, so a<b'c becomes a&lt;b&#39;c; null in
     * gives null out.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // utilities
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * get the edit sequence for the script type of the given bean
     */
    public static int getEditSequence(
            ScriptBean bean) throws AustinException {
        return getEditSequence(bean.getScriptType());
    }

    /**
     * Type 17 gets sequence 3 and every other type 4; no type is rejected here.
     */
    public static int getNewSequence(int nScriptType) {

        if (nScriptType == 17) {
            return 3;
        } else {
            return 4;
        }
    } // getNewSequence

    /**
     * get the edit sequence for the given script type
     */
    public static int getEditSequence(int nScriptType) throws AustinException {
        // Script types fall into two groups, so 16 gives 6 and 17 gives 5. An unlisted type such
        // as 26 goes to Assertion.fellThroughSwitch, and if that returns, 0 is returned.
        int nRetVal = 0;

        switch (nScriptType) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 16:
            case 24:
                nRetVal = 6;
                break;

            case 6:
            case 10:
            case 11:
            case 14:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
                nRetVal = 5;
                break;

            default:
                Assertion.fellThroughSwitch(nScriptType);
        } // switch

        return nRetVal;
    } // getEditSequence

} // SelectScript
