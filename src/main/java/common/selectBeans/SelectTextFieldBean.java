/*
 * Renders a single text-entry step for a selection page and reads the typed value back. The
 * constructors take a label from the bean's type (or an explicit UI string) and a starting value
 * from its name. getBefore shows a prompt, getCurrent emits a client-side validator followed by a
 * posted form, getAfter shows the chosen value, and doSelect pulls the submitted text into
 * elementValue. Every name derives from prefix: with prefix "rule" the form is tf_rule_form, the
 * field is tf_rule and the validator is check_tf_rule_form. setInitialValue and setMaxLength only
 * change the output when they are called before getCurrent.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * FormName: tf_prefix_form
 * elementName: tf_prefix
 */
public class SelectTextFieldBean extends ISelectBeanAdapter {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectTextFieldBean.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Supplies the label (its type) and the first elementValue (its name); doSelect never writes
     * back to it.
     */
    INamed bean = null;

    String sSelectFormName = null;
    String elementName = null;

    /**
     * Value shown by getAfter; it starts as bean.getName() and is replaced by doSelect with the
     * submitted text, using "" as the checkString fallback.
     */
    String elementValue = null;

    MessageBundle.Map buttonText = null;

    String displayString = null; // Displayed as bean.getType()
    /**
     * When set, replaces the trimmed bean type as the label in all three rendering methods; the
     * four-argument constructor leaves it null.
     */
    String uiString;
    String  initialValue = "";

    /**
     * Characters the validator rejects; getCurrent escapes their single quotes before placing them
     * inside a single-quoted script literal.
     */
    String m_sExcludeChars = null;
    /**
     * Written into the field's maxLength attribute; it stays 2000 unless setMaxLength runs before
     * getCurrent.
     */
    int maxLength = 2000;



    public SelectTextFieldBean(AustinContext ctx, INamed bean, String prefix, String excludeChars) {
        setAustinContext(ctx);
        this.bean = bean;
        displayString = bean.getType();
        elementValue = bean.getName();
        buttonText = ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT);
        this.prefix = prefix;
        this.m_sExcludeChars = excludeChars;
    }
    public SelectTextFieldBean(AustinContext ctx, INamed bean, String prefix, String excludeChars, String uiString) {
        setAustinContext(ctx);
        this.bean = bean;
        displayString = bean.getType();
        elementValue = bean.getName();
        buttonText = ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT);
        this.prefix = prefix;
        this.m_sExcludeChars = excludeChars;
        this.uiString = uiString;
    }

    public StringBuffer getBefore() {
        // Recomputed on every render and in doSelect, so the field name always follows the current
        // prefix.
        elementName = new StringBuffer().append("tf_").append(prefix).toString();


        StringBuffer s = new StringBuffer("<table> <tr>\n");
        StringBuffer type = null;

        if (uiString == null) {
            type = new StringBuffer(displayString.trim());
        }
        else {
            type = new StringBuffer(uiString);
        }
        // getLabelSuffix returns empty here, so the label is unchanged unless a subclass overrides
        // it.
        type.append(getLabelSuffix());

        // The label is passed to the localized message as its single argument.
        s.append(new StringBuffer().append("<td>").
                append(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTRULENAME, new Object [] { type }).toString()).
                append("</td>\n").toString());
        s.append("</tr></table>\n");

        return s ;
    }

    public StringBuffer getAfter() {
        elementName = new StringBuffer().append("tf_").append(prefix).toString();

        StringBuffer s = new StringBuffer("<table><tr>\n");
        StringBuffer type = null;

        if (uiString == null) {
            type = new StringBuffer(displayString.trim());
        }
        else {
            type = new StringBuffer(uiString);
        }
        s.append(new StringBuffer().append("<td>").append(type.toString()).append(getLabelSuffix()).
        append(":</td>\n").toString());
        // The value is HTML-escaped, so a name such as a<b shows as text rather than markup.
        s.append(new StringBuffer().append("<td><b>").append(escapeHtml(elementValue)).append("</b></td>\n").toString());
        s.append("</tr></table>\n");

        return s;
    }

    public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {

        String url = this.url;

        String changeLabel = getSelectBeanString();

        StringBuffer disp = null , t = null;
        // The form name, validator name and field name must agree with the script's document
        // lookups and with the parameter doSelect reads, so changing one means changing all three.
        sSelectFormName = new StringBuffer().append("tf_").append(prefix).append("_form").toString();

        String sSelectFormValidateFunc = new StringBuffer().append("check_").append(sSelectFormName).toString();

        elementName = new StringBuffer().append("tf_").append(prefix).toString();

        // Need to replace ' in excludeChars with \'
        String excludeChars = StringUtils.replaceString(m_sExcludeChars, "'", "\\'");

        // Carries an incoming doit2 value forward into the next form; stays empty when there is no
        // request or the parameter is absent.
        String sDoIt2 = "";
        if (null != req && null != req.getParameter("doit2"))
            sDoIt2 = req.getParameter("doit2");

        if (uiString == null) {
            disp = new StringBuffer(displayString.trim());
        }
        else {
            disp = new StringBuffer(uiString);
        }
	t = new StringBuffer().append(disp);


        // Script and form are built separately and the form is appended last, so the validator is
        // defined ahead of the form that calls it.
        StringBuffer sJavaScript = new StringBuffer(5000);
        StringBuffer sForm =  new StringBuffer(5000);
        sJavaScript.append("<script language=\"JavaScript\">\n");


        // Create the check script function


        sJavaScript.append(new StringBuffer().append("function ").append (sSelectFormValidateFunc).append("() {\n").toString());
        sJavaScript.append(new StringBuffer().append(" var f = document.").append(sSelectFormName).append(";\n").toString());
        // checkInvalidString and showFormError are page-level functions not defined here; the call
        // passes the field, its label and excludeChars for both character-set arguments, and an
        // empty result lets the submit proceed.
        sJavaScript.append(new StringBuffer().append(" var s = checkInvalidString(f.").append(elementName).
                append(", \"").append(t.toString()).append(getLabelSuffix()).append("\", '").append(excludeChars).
                append("', '").append(excludeChars).append("');\n").toString());
        sJavaScript.append(" if (s == '')\n");
        sJavaScript.append("    return true;\n");
        sJavaScript.append(" showFormError(s);\n");
        sJavaScript.append(" return false;\n");
        sJavaScript.append("}\n\n");



        sJavaScript.append("</script>\n\n");

        sForm.append("<table border=0><tr>\n");
        // onsubmit returns the validator's result, so a non-empty error message blocks the post.
        sForm.append(new StringBuffer().append("<form method=post name=\"").
                append(sSelectFormName).append("\" action=\"").append(url).append("\" onsubmit='return " +
                        sSelectFormValidateFunc + "()'>\n").toString());


        // doit carries getSelectBeanString() and sequence carries nextSequence; doit2 is escaped
        // because it echoes request input into an attribute.
        sForm.append(new StringBuffer().append("<input type=hidden name=\"doit\" value=\"").append(changeLabel).
                append("\">\n").toString());
        sForm.append(new StringBuffer().append("<input type=hidden name=\"doit2\" value=\"").append(escapeHtml(sDoIt2)).
                append("\">\n").toString());
        sForm.append(new StringBuffer().append("<input type=hidden name=\"sequence\" value=\"").append(nextSequence).
                append("\">\n").toString());
        sForm.append(new StringBuffer().append(currentBackLinks.getIntoForm()).append("\n").toString());




        sForm.append(new StringBuffer().append("<td>").append(disp.toString()).
                append(getLabelSuffix()).
                append(":</td>").toString());
        // initialValue prefills the field, and maxLength caps the input length in the browser.
        sForm.append(new StringBuffer().append("<td><input class=\"form\" maxLength=").append(maxLength).append(" type=textfield name=").append(elementName).append(" value=\"").append(initialValue).append("\"></td>\n").toString());
        sForm.append(new StringBuffer().append("<td>").append(UtilBean.getSubmitButton(ctx, buttonText, sSelectFormName, true)).append("</td>\n").toString());
        sForm.append("</form>\n");
        sForm.append("</tr>\n</table>\n\n");

        sJavaScript.append(sForm);
        return sJavaScript;
    }

    /**
     * Hook appended after the label in getBefore, getAfter, the form label and the validator
     * message; the base version returns an empty string.
     */
    protected String getLabelSuffix() {
        return "";
    }

    /**
     * Replaces &, <, >, double quotes and single quotes with entities and copies every other
     * character; null comes back as null, which StringBuffer.append writes as the text null.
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

    public void setElementValue(String n) {
        elementValue = n;
    }
    public String getElementValue() {
        return elementValue;
    }

    public void setButtonText(MessageBundle.Map bt) {
        buttonText = bt;
    }
    /**
     * Read only by getCurrent, so it must be set before rendering.
     */
    public void setInitialValue(String iV) {
        initialValue = iV;
    }

    public void setMaxLength(int l) {
        maxLength = l;
    }

    /**
     * Reads the tf_<prefix> parameter with "" as the checkString fallback and stores it as
     * elementValue for getAfter and getElementValue; the bean itself is left untouched.
     */
    public void doSelect(HttpServletRequest req) throws AustinException {
        setRequest(req);

        elementName = new StringBuffer().append("tf_").append(prefix).toString();

        String cn = StringUtils.checkString(req.getParameter(elementName), "");

        setElementValue(cn);
    }

}
