package com.ibm.ccd.content.controls;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.context.AustinContext;
import common.enum_.gen.DynamicRuleTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webobjects.Form;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * A control that allows for a list of attributes selected. It displays a label, then 
 * a box with the attribute list. Then it displays a button to "Add Selected Attribute".
 * 
 */
public class AttributeSelectionCtrl
{
    public final static String copyright = "Licensed Material - Property of Example "
            + ", 5724-I68. "
            + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp." ;  // Copyright notice.
    
    final private static String cvsHeader = "$" + "Header: //depot/dev/rel" + "ease/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/controls/AttributeSelectionCtrl.java#1 $" ; //$NON-NLS-1$//$NON-NLS$ - CVS Header 
    final private static String cvsTagName = "$" + "Name:  $" ; //$NON-NLS-1$//$NON-NLS$ - CVS Tag entry 
  
    final static private Logger logger = Logger.getLogger( AttributeSelectionCtrl.class.getName() );
    
    /*
     * Member variables
     */
	private InputCtrl _ctrl;
    private ICatalog _ctg;
    private boolean _bDropDown = false;
	private AustinContext _ctx;
	private String _title;
    private boolean _showButton = true;
    private JSEventHandler _handler;
    /**
     * Placeholders 0, 1 and 2 are the title, the control's HTML and the add button.
     */
    private String template = "<b>{0}</b><br><table><tr><td>{1}</td><td>{2}</td></tr></table>";
    
    /**
     * Constructor
     * 
     * @param ctx
     *            AustinContext for this execution request
     * @param name
     *            String
     * @param ctg
     *            ICatalog
     * @param form
     *            the form in which this control lives
     * @param title
     *            String which is the label for the control
     * @param ruleType
     *            DynamicRuleTypeEnum
     * @param bShowConnected
     *            boolean which is true if connected categories should have their attributes returned
     * @param bShowLink
     *            boolean which is false if link category attributes should not be included           
     * @param bIncludeSecondary
     *            boolean which is true if secondary attribute searching is enabled and secondary
     *            attributes should be included in the attribute list  
     * @throws AustinException
     */
    public AttributeSelectionCtrl(AustinContext ctx, String name, ICatalog ctg, Form form,
    							  String title, DynamicRuleTypeEnum ruleType, 
    							  boolean bShowConnected, boolean bShowLink, boolean bIncludeSecondary) throws AustinException
    {
        this(ctx, name, ctg, form, title, ruleType, bShowConnected, bShowLink, bIncludeSecondary, false);
    }
    
    /**
     * Constructor
     * 
     * @param ctx
     *            AustinContext for this execution request
     * @param name
     *            String
     * @param ctg
     *            ICatalog
     * @param form
     *            the form in which this control lives
     * @param title
     *            String which is the label for the control
     * @param ruleType
     *            DynamicRuleTypeEnum
     * @param bShowConnected
     *            boolean which is true if connected categories should have their attributes returned
     * @param bShowLink
     *            boolean which is false if link category attributes should not be included           
     * @param bIncludeSecondary
     *            boolean which is true if secondary attribute searching is enabled and secondary
     *            attributes should be included in the attribute list  
     * @param showInternal
     *            boolean which is true if _id attributes are to be returned as well
     * @throws AustinException
     */
	public AttributeSelectionCtrl(AustinContext ctx, String name, ICatalog ctg, Form form,
			  					  String title, DynamicRuleTypeEnum ruleType, 
			  					  boolean bShowConnected, boolean bShowLink, 
			  					  boolean bIncludeSecondary, boolean showInternal) throws AustinException
	{
		_ctx = ctx;
		_title = title;
        
        // With no user setting the default is "Dropdown", so the flat list is used unless the user
        // picks otherwise; the match ignores case.
        _bDropDown = StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
                UserSettingEnum.SPEC_ATTRIBUTE_DISPLAY_ENUM.db,
                "DEFAULT_INSTANCE"), 
                "Dropdown")
            .equalsIgnoreCase("Dropdown");
        
        // Build spec attribute list depending on the type of search requested
        if(_bDropDown)
        {
            ArrayList attribsList = new ArrayList();
            if (( DynamicRuleTypeEnum.SELECTION_RULE_ENUM == ruleType))
            {    
                // Selection rules gather category, link category and category tree attributes, all
                // with the is_Ext flag set.
                attribsList.addAll( CategorySpecAttrib.getCategorySpecAttribs(ctx, ctg, true /*is_Ext*/, false ));
                attribsList.addAll(CategorySpecAttrib.getLinkCategorySpecAttribs(ctx, ctg, true, false));
                attribsList.addAll( CategorySpecAttrib.getCategoryTreeSpecAttribs(ctx, ctg, true /*is_Ext*/, false ));
                attribsList.addAll(CategorySpecAttrib.getLinkCategoryTreeSpecAttribs(ctx, ctg, true, false));
                if (bIncludeSecondary) {
                    attribsList.addAll( CategorySpecAttrib.getCategorySecondaryAttributes(ctx, ctg, true, false)); 
                }
                
                if ( bShowConnected )
                {
                    // Connected catalog attributes are added only when asked for, and link ones
                    // only when both flags are set.
                    attribsList.addAll(CategorySpecAttrib.getCtgSpecAttribs(ctx, ctg));
                    if (bShowLink) {
                    		attribsList.addAll(CategorySpecAttrib.getLinkCtgSpecAttribs(ctx, ctg)); 
                    }
                }
            }
            else
            {
                // Other rule types always include catalog, category and link category attributes.
                attribsList.addAll(CategorySpecAttrib.getCtgSpecAttribs(ctx, ctg));
                
                attribsList.addAll(CategorySpecAttrib.getCategorySpecAttribs(ctx, ctg));                      
                
                
                attribsList.addAll(CategorySpecAttrib.getLinkCategorySpecAttribs(ctx, ctg));
                
                // With bShowLink set, link catalog attributes are added twice, here and below, so
                // the list holds duplicates.
                if ( bShowLink )
                    attribsList.addAll(CategorySpecAttrib.getLinkCtgSpecAttribs(ctx, ctg));
                if (bIncludeSecondary) {
                    attribsList.addAll( CategorySpecAttrib.getCategorySecondaryAttributes(ctx, ctg, false, true)); 
                }
                if (bShowLink)
                {
                    attribsList.addAll(CategorySpecAttrib.getLinkCtgSpecAttribs(ctx, ctg));
                }
            }
            // Create the drop down control
            CategorySpecAttrib[] attrs = (CategorySpecAttrib[])attribsList.toArray(CategorySpecAttrib.EMPTY_ARRAY);
            // The list order follows the order of the addAll calls above.
            _ctrl = new CatalogAttrsCtrl(ctx, attrs, name, 0 /* id */, showInternal);
        } else
        {
            // Create the tree drop down control
            _ctrl = new SelectSpecAttrCtrl(ctx, name);
            
            // attribute group type: 0 for selection rules, 2 otherwise
            if (( DynamicRuleTypeEnum.SELECTION_RULE_ENUM == ruleType))
            {    
                // Tree group type 0 is used for selection rules and 2 for all others.
                setSelectAttributeGroupType(0);
            }
            else
            {
                setSelectAttributeGroupType(2);
            }
            ((SelectSpecAttrCtrl)_ctrl).setSourceCtgId(ctg.getId());
        }
              
        // Set the form in which this works
        _ctrl.setForm(form);
	}
	
	/**
	 * Does nothing.
	 */
	public void init(String[] values)
	{
	}
	
	/*
	 * (non-Javadoc)
	 * @see common.web.webobjects.controls.InputCtrl#getJSName()
	 */
	public String getJSName()
	{
		// These getters forward to the inner control; it is always set by the constructor.
		return _ctrl.getJSName();
	}
    
    /**
     * Gets the _ctrl variable.
     * 
     * @return InputCtrl
     */
    public InputCtrl getCtrl()
    {
        return _ctrl;
    }
    
    /*
     * (non-Javadoc)
     * @see common.web.webobjects.controls.InputCtrl#getJSHandle()
     */
	public String getJSHandle()
	{
		return _ctrl.getJSHandle();
	}
	
    /*
     * (non-Javadoc)
     * @see common.web.webobjects.controls.InputCtrl#getJSValueHandle()
     */
	public Exp getJSValueHandle()
	{
		return _ctrl.getJSValueHandle();
	}
	
	/**
	 * Gets the javascript expression for the selected attribute option.
	 */
	public Exp getJSAttributeOption()
	{
		if(_bDropDown)
		{
			// In list mode the option is read in script from the list's selected value.
			return new Exp("getSelectedValue("+getJSHandle()+")");
		}
		else
		{
			// The tree control supplies its own expressions.
			return ((SelectSpecAttrCtrl)_ctrl).getAttributeOption();
		}
	}
	
	/**
	 * Gets the javascript attribute path that is active.
	 */
	public Exp getJSAttributePath()
	{
		if(_bDropDown)
		{
			return new Exp("getSelectedValue("+getJSHandle()+").text");
		}
		else 
		{
			return ((SelectSpecAttrCtrl)_ctrl).getAttributePath();
		}
	}
    
	public void addJSEventHandler(int type, JSEventHandler handler)
	{
        // Only the last handler is kept and the type is ignored; it becomes the add button's
        // onClick.
        _handler = handler;
	}
	
	/**
	 * Sets which kind of attributes to look for, including none, one or both of the 
	 * current object and its connected objects' attributes. Only used for the tree
	 * control.
	 * @param attrType int which is passed on to SelectSpecAttrCtrl
	 */
	public void setSelectAttributeGroupType(int attrType)
	{
		// Does nothing in list mode, since only the tree control has group types.
		if(!_bDropDown){
            ((SelectSpecAttrCtrl)_ctrl).setSelectAttributeGroupType(attrType);
        }
	}

    /**
     * setShowButton sets if an add button will be drawn next to the attribute box.
     * It defaults to true.
     * @param bShow set to false if you don't want the add button drawn.  
     */
    public void setShowButton( boolean bShow )
    {
        _showButton = bShow;
    }
    
	/*
	 * (non-Javadoc)
	 * @see common.web.webobjects.controls.InputCtrl#toString()
	 */
	public String toString()
	{
        String sButton = "";
        // No button is drawn for an empty select list; controls that are not selects always get
        // one when shown.
        if ( _showButton == true && 
             ((_ctrl instanceof SelectInputCtrl && !((SelectInputCtrl)_ctrl).isEmpty()) || !(_ctrl instanceof SelectInputCtrl)))
        {
            sButton = UtilBean.getSubmitButtonJS(_ctx, 
				    _ctx.getImage( ResourceList.COMMON_IMAGE_ADD_BUTTON),
				    _ctx.getMessage(ResourceList.CATALOG_INFO_ADD_SELECTED_ATTRIBUTE, null), 
                    "onClick=\"" + (_handler != null ? _handler.toString() : "") + "; return false\"", 
                    true, null );
        }
        
        // MessageFormat calls toString() on the control to embed its HTML.
        return MessageFormat.format(template, new Object[]{_title, _ctrl, sButton});
	}

}
