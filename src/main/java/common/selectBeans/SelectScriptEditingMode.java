/*
 * Offers a two-option dropdown, Rich Editing or Plain Editing, for a ScriptBean wrapped in a
 * NamedBean labelled "editing mode". getCurrent preselects the script's current boolean mode,
 * doSelect parses the posted value back into the script, and getAfter reports the mode now set.
 */
package common.selectBeans;

import common.austinBeans.NamedBean;
import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * select interface for {@link ScriptBean}'s editing mode.
 */
public class SelectScriptEditingMode extends DropDownSelectBean {
    public static final String copyright = "Licensed Material - Property of Acme Ltd , 5724-I68. (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptEditingMode.java#1 $";
    private static final String cvsTagName = "$Name$";

    public SelectScriptEditingMode(AustinContext actx, ScriptBean script) {
        super(actx, new NamedBean(script, "editing mode", ""));
        prefix = "script_editing_mode";
    }

    protected ScriptBean getScriptBean() {
        // Casts back through the NamedBean wrapper built in the constructor to reach the script.
        return (ScriptBean) ((NamedBean) bean).getBean();
    }

    public StringBuffer getCurrent(HttpServletRequest request)
            throws AustinException {

        // The dropdown starts at the script's current editing mode.
        initialValue = String.valueOf(getScriptBean().getEditingMode()); // current value
        // The select posts its value as sel_script_editing_mode, the parameter doSelect reads.
        fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
                new String[]{"sel_script_editing_mode_display",
                        "sel_script_editing_mode"});


        // no view, edit or new buttons for this selection
        fmEdit = null;
        fmView = null;
        fmNew = null;

        selectTxts = new String[]{"Rich Editing",
                "Plain Editing"};
        // Values match String.valueOf of the boolean mode, so a script with mode true starts on
        // Rich Editing.
        selectValues = new String[]{"true",
                "false"};

        return super.getCurrent(request);

    } // getCurrent

    public StringBuffer getAfter() {

        String sEditingMode = "";

        sEditingMode = getScriptBean().getEditingMode() ? "Rich Editing" : "Plain Editing";

        return new StringBuffer("<table><tr><td>"
                + "Selected editing mode" + ": <b>"
                + sEditingMode
                + "</b>.</td></tr></table>\n");
    } // getAfter


    public void doSelect(HttpServletRequest request) throws AustinException {

        setRequest(request);
        // A missing parameter defaults to false. Boolean.valueOf gives true only for "true",
        // ignoring case, so any other text selects plain editing.
        String sEditingMode = StringUtils.checkString(request.getParameter("sel_script_editing_mode"), "false");
        Boolean bEditingMode = Boolean.valueOf(sEditingMode);
        getScriptBean().setEditingMode(bEditingMode.booleanValue());

    } // doSelect

} // SelectScriptEditingMode
