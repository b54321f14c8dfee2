/*
 * Renders a composite input for choosing a related item: a catalog drop-down, a popup button that
 * opens a catalog browser, a key text box and a hidden input carrying this control's own name and
 * value. The constructor adopts the caller's catalog and key controls, creating a catalog
 * drop-down only when none is given. setForm registers both children with the form, and toString
 * assembles the HTML. setForm must run before toString, because the button script reads
 * getForm().getName().
 */
package com.ibm.ccd.content.controls;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webobjects.Form;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;

import java.text.MessageFormat;

/**
 * Select a catalog and an item of it by browsing in a popup window.
 */
public class SelectItemByBrowsingCtrl extends InputCtrl {

    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";


    //Constants for widget name generation
    /**
     * catalog constant for widget name generation: catalog controls will be named [InputCtrl.getName()] + [CTG_CTRL_NAME_SUFFIX]
     */
    static public String CTG_CTRL_NAME_SUFFIX = "_ctg";

    /**
     * primary key constant for widget name generation primary key controls will be named [InputCtrl.getName()] + [PRIM_KEY_CTRL_NAME_SUFFIX]
     */
    static public String PRIM_KEY_CTRL_NAME_SUFFIX = "_primary_key";

    private static String _js = loadJs(SelectSpecAttrCtrl.class.getName());

    /** control to select the catalog (used to select/refine) */
    private SelectInputCtrl _ctgCtrl;

    /**
     * Key text box supplied by the caller; the browser popup is handed its handle to write the
     * selection into, and client-side value reads are redirected to it.
     */
    private TextInputCtrl _selectedValueField;

    private int _selectAttributeGroupType = 0;
    private JSEventHandler _handler;

    /**
     * Constructor from other widget.
     * <br>The input controls are provided by the caller 
     * <br>Make sure the name of the controls is set!
     *
     */
    public SelectItemByBrowsingCtrl( AustinContext ctx, String baseName,
                                     SelectInputCtrl ctgCtrl, TextInputCtrl primCtrl )
            throws AustinException {

        super( ctx, baseName );

        _selectedValueField = primCtrl;
        // Either branch leaves the catalog control named baseName + "_ctg"; a supplied control is
        // renamed in place, so the caller's own control changes name too.
        if (null == ctgCtrl) {
            _ctgCtrl = CatalogCtrls.newDropDownCatalogs( ctx, baseName + CTG_CTRL_NAME_SUFFIX );
        } else {
            _ctgCtrl = ctgCtrl;
            _ctgCtrl.setName( baseName + CTG_CTRL_NAME_SUFFIX );
        }
    }

    /**
     * Overwritten to register children too.
     *
     */
    public void setForm( Form form ) {
        // Registers the catalog and key child controls with the same form as this control.
        super.setForm(form);
        form.addCtrl(_selectedValueField);
        form.addCtrl(_ctgCtrl);
    }


    public String toString() {

        String popupButton = null;
        // The onClick script builds the popup URL from the catalog currently selected on the
        // client (catalog_id=<selected option value>, then sequence=2&doit=new). It passes the
        // popup two handles: the key text box as form_name_handle, and the hidden input, addressed
        // as form name + "." + this name, as form_value_handle.
        popupButton = UtilBean.getSubmitButtonJS(
                    _ctx,
                    _ctx.getImage(ResourceList.COMMON_IMAGE_POPUP_BUTTON),
                    "Select item by browsing",
                    (new StringBuffer())
                    .append("onClick=\" var my_win = openTrigoPopupWin(  '" )
                    .append( Tools.getURL( _ctx, ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT_POPUP ) )
                    .append("' " )
                    .append("  + '?catalog_id=' + getSelectedValue(")
                    .append( _ctgCtrl.getJSHandle() )
                    .append(").value ")
                    .append("  + '&sequence=2&doit=new'); " )
                    .append(" my_win.dialogArguments['form_name_handle'] = " )
                    .append( _selectedValueField.getJSHandle() )
                    .append( "; " )
                    .append(" my_win.dialogArguments['form_value_handle'] = " )
                    .append( this.getForm().getName() )
                    .append( "." )
                    .append( this.getName() )
                    .append( "; " )
                    .append( "return false\"").toString(),
                    false,
                    null);
        // MessageFormat treats a single quote as a quoting character, so each quote in the
        // template is doubled; otherwise the quotes around the style attributes would make the
        // placeholders literal text. Slots {0} to {4} receive, in order, the catalog drop-down
        // HTML, the popup button, the key box, this control's name and its HTML-escaped value, or
        // an empty string when the value is null.
        return MessageFormat.format( template.replace("'", "''"),
                new Object[]{
                    _ctgCtrl.toString(),
                    popupButton,
                    _selectedValueField.toString(),
                    getName(),
                    (getValue() != null) ? StringUtils.escapeForHTML(String.valueOf(getValue())):""
                } );
    }

    /**
     * Overide to point to value control readonly edit box
     *
     */
    public Exp getJSValueHandle() {
        // Client-side value reads resolve to the key text box rather than the hidden input.
        return _selectedValueField.getJSValueHandle();
    }

    public SelectInputCtrl getCtgCtrl() {
        return _ctgCtrl;
    }

    public void addJSEventHandler( int tag, JSEventHandler onSubmitHandler) {
        // The tag argument is not consulted; each call replaces the previously stored handler.
        _handler = onSubmitHandler;
    }

    public void setSelectAttributeGroupType( int selectAttributeGroupType ) {
        _selectAttributeGroupType = selectAttributeGroupType;
    }

    /**
     * Get to selected Spec attribute
     *
     */
    public Exp getSelectedAttribute() {
        // Client-side expression reading this control's own element value, whereas
        // getAttributePath reads the key text box.
        return new Exp( getJSHandle() + ".value" );

    }

    public Exp getAttributePath() {
        return new Exp( _selectedValueField.getJSHandle() + ".value" );
    }


    public String getJSName() {
        return "select_spec_attr_ctr";
    }


    /**
     * Layout filled by toString: labelled cells for the catalog drop-down, popup button and key
     * box, followed by the hidden input carrying this control's name and value.
     */
    private String template = "<table border=0 cellspacing=0 cellpadding=0>"+
    					"<tr>"+
    					"<td style='padding-left:1; padding-right:1'>Catalog:</td>" +
    					"<td style='padding-left:1; padding-right:1'>{0}</td>" +
    					"<td style='padding-left:1; padding-right:1'>{1}</td>"+
    					"<td style='padding-left:1; padding-right:1'>Key:</td>" +
    					"<td style='padding-left:1; padding-right:1'>{2}</td>" +
    					"</tr>"+
    					"</table>"+
                        "<input type=hidden name=\"{3}\" value=\"{4}\">";


    /**
     * Initialize the widget
     *
     */
    public void init( String[] value ){
    }
}
