/*
 * Carries what a page needs to draw and submit a single input field: the field name, initial and
 * entered values, button text, script body, form name, action URL, "doit" value and back links.
 * The constructor sets every field and each setter replaces one; nothing is checked or derived.
 */
package common.austinBeans;

import common.locale.MessageBundle;
import common.selectBeans.BackLink;

/**
 * The is used for simple user input.
 */
public class InputBean {

    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
            "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/InputBean.java#1 $";
    private final static String cvsTagName = "$Name$";

    private String inputField; //name of the input field
    private String beforeString; //initial value of the input field
    private String afterString; //valued entered by user
    private String js_body; //JavaScript body
    private MessageBundle.Map buttonText; //text for the button
    private BackLink current_back_links; //Back Links in case of error
    private String formName;
    /**
     * Read and written through getActionURL and setActionURL.
     */
    private String url;
    /**
     * Exposed as getDoitValue and setDoitValue.
     */
    private String doit;


    /**
     * The arguments come in a different order from the fields, with url before js_body and doit.
     * Most are Strings, so swapping two still compiles; match call sites to this order.
     */
    public InputBean(String inputField, MessageBundle.Map buttonText, String before, String after, String formName, String url, String js_body, String doit, BackLink current_back_links) {
        this.inputField = inputField;
        this.buttonText = buttonText;
        this.beforeString = before;
        this.afterString = after;
        this.formName = formName;
        this.js_body = js_body;
        this.current_back_links = current_back_links;
        this.url = url;
        this.doit = doit;
    }

    public String getInputField() {
        return inputField;
    }

    public void setInputField(String inputField) {
        this.inputField = inputField;
    }

    public String getBeforeString() {
        return this.beforeString;
    }

    /**
     * The parameter name differs, but this writes beforeString, the initial value.
     */
    public void setBeforeString(String initString) {
        this.beforeString = initString;
    }

    public String getAfterString() {

        return this.afterString;
    }

    public void setAfterString(String afterString) {
        this.afterString = afterString;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    /**
     * Returns js_body under a longer name; setJavaScriptBody writes the same field.
     */
    public String getJavaScriptBody() {
        return this.js_body;
    }

    public void setJavaScriptBody(String body) {
        this.js_body = body;
    }

    public BackLink getCurrentBackLinks() {
        return this.current_back_links;
    }

    public void setCurrentBackLinks(BackLink back) {
        this.current_back_links = back;
    }

    public MessageBundle.Map getButtonText() {
        return this.buttonText;
    }

    public void setButtonText(MessageBundle.Map buttonText) {
        this.buttonText = buttonText;
    }


    public String getActionURL() {
        return this.url;
    }

    public void setActionURL(String url) {
        this.url = url;
    }

    public String getDoitValue() {
        return this.doit;
    }

    public void setDoitValue(String doit) {
        this.doit = doit;
    }


}
