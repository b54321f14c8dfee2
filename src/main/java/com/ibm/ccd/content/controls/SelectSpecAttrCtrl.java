package com.ibm.ccd.content.controls;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webobjects.Form;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.TextInputCtrl;

import java.text.MessageFormat;

/**
 * Allows to select a spec (based on business context) and obtain 
 * it's name & path.
 * <p>
 * User case: selection of an attribute for table-like operations. It allows for 
 * parameters to be passed in order to adjust the behavior of the spec selection.
 * <br>For instance, a table looking for information to build a list of possible attribute
 * to display must select only list and single-value non-string attributes.
 * <br>The properties of this widget tweak the behavior of the spec selection so that we can keep the 
 * appearance. 
 */
public class SelectSpecAttrCtrl extends InputCtrl {
	
    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
	static final private String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/controls/SelectSpecAttrCtrl.java#1 $";
	static final private String cvsTagName = "$Name:  $";

	private static String _js = loadJs( SelectSpecAttrCtrl.class.getName());
	
	private TextInputCtrl _selectedValueField;
	private int _selectAttributeGroupType = 0; 
	private int _sourceCtgId = -1;

	public SelectSpecAttrCtrl( AustinContext ctx, String baseName) {

		super( ctx, baseName );

		// The read-only name field is named baseName plus "_name"; the hidden input under baseName
		// holds the selected value.
		_selectedValueField = new TextInputCtrl( ctx, baseName + "_name", "",
		            new Integer( 50 ).intValue() );								
		_selectedValueField.setTextAreaAllowed(false);
		_selectedValueField.setEditable(false);
	}

	/**
	 * Overwritten to register children too.
	 *
	 */
	public void setForm( Form form ) {
		super.setForm(form);
		form.addCtrl(_selectedValueField);
	}

	public String toString() {
	
        String popupButton = null;
        // The popup URL carries the group type and source catalog; -1 is passed when no source
        // catalog was set.
        popupButton = UtilBean.getSubmitButtonJS(
                    _ctx,
                    _ctx.getImage(ResourceList.COMMON_IMAGE_POPUP_BUTTON),
                    _ctx.getMessage(ResourceList.CATALOG_INFO_SELECT_ADDITIONAL_ATTRIBUTE, null),
                    new StringBuffer()
                    	.append("onClick=\"openAttrSelectWin('" )
                    	.append( Tools.getURL(_ctx,ResourceList.PAGE_OBJ_SELECT_SPEC_ATTRIB ) )
                    	.append("?select_attribute_group_type=")
                    	.append( this._selectAttributeGroupType)
                    	.append("&source_ctg_id=").append( this._sourceCtgId).append("', ")
                    	.append(_selectedValueField.getJSHandle() )
                    	.append( "," )
                    	.append( getJSHandle() )
                    	.append( ");return false\"" )
                    	.toString(),
                    false,  
                    null );
		// The script is emitted inline on each render, before the template and the hidden value
		// input.
		return  new StringBuffer().append( "<script>" ).append( _js ).append("\n")
				.append( "</script>" ).toString() +
				MessageFormat.format( template,
				new Object[]{ _selectedValueField, popupButton }) + 
				"<input type=hidden name='"+getName()+"' value='"+StringUtils.escapeForHTML(String.valueOf((getValue() != null)?getValue():""))+"'>" ;
	}
	
	/**
	 * Overide to point to value control readonly edit box
	 *
	 */
	public Exp getJSValueHandle() {
		return _selectedValueField.getJSValueHandle();
	}
	
	public void setSelectAttributeGroupType( int selectAttributeGroupType ) {
	 	_selectAttributeGroupType = selectAttributeGroupType;
	}
	
	public void setSourceCtgId( int sourceCtgId ){
		_sourceCtgId = sourceCtgId;
	}
	
	/**
	 * Get to selected Spec attribute
	 *
	 */
	public Exp getSelectedAttribute() {
		return new Exp( getJSHandle() + ".value" );
	}
	
	public Exp getAttributePath() {
		return new Exp( _selectedValueField.getJSHandle() + ".value" );
	}
	
	public Exp getAttributeOption() {
		return new Exp( getJSHandle());
	}


	public String getJSName() {
		return "select_spec_attr_ctr";
	}

	/**
	 * Initialize the widget
	 * 
	 */
	public void init( String[] value ){
	}
	
	/**
	 * The template has {0} for the name field and {1} for the popup button.
	 */
	private String template = "<table>"+                        		
							  "<td>{0}</td>" +						
							  "<td>{1}</td>" +
							  "</tr>"+
							  "</table>";

}
