/*
 * Edits a relationship value held in an entry node, using a catalog dropdown, a primary-key text
 * box, a view button and a browse button. Setting PROPERTY_ENTRY_NODE fills the controls from the
 * node. Editing the key or the catalog writes the node back through the work-entry holder and
 * PROPERTY_RELATED_ITEM_ID. The stored value is either a related item id, or "catalogId|key" when
 * no item with that key was found; setCtrlsFromEntryNode understands both forms. Button clicks
 * only set one-time JavaScript that opens a browse popup, opens the item editor, or shows an
 * alert. _init must run first, because it fills the catalog list and the default catalog used as a
 * fallback.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenCtgItmItemTable;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.io.Writer;
import java.util.HashMap;

/**
 * Host a group of widgets to manage relationship.
 */
public class RelationshipWidget extends AbstractWidget
{
  private static Logger logger = Logger.getLogger(RelationshipWidget.class.getName());
  public static final String copyright = "Licensed Material - Property of IBM "
      + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
      + "All Rights Reserved. US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with IBM Corp.";

  public static final IWidget.IPropertyName PROPERTY_WORKENTRY_HOLDER = new IWidget.PropertyName("workEntryHolder");
  public static final IWidget.IPropertyName PROPERTY_ENTRY_NODE = new IWidget.PropertyName("entryNode");
  public static final IWidget.IPropertyName PROPERTY_ONCHANGE = new IWidget.PropertyName("onchange");
  public static final IWidget.IPropertyName PROPERTY_RELATED_ITEM_ID = new IWidget.PropertyName("relatedItemId");
 
  public static final IWidget.IWidgetName WIDGET_DROPDOWN_CTGS = new IWidget.WidgetName("wDropDownCtgs", "DDC", 
      "rendering/DropDownWidget");
  public static final IWidget.IWidgetName WIDGET_TEXTBOX_PK = new IWidget.WidgetName("wTextBoxPK", "TBP", 
      "rendering/TextBoxWidget");
  public static final IWidget.IWidgetName WIDGET_VIEWITMBTN = new IWidget.WidgetName("wViewItmBtn", "VIB", 
      "rendering/ClickableImageWidget");
  public static final IWidget.IWidgetName WIDGET_BROWSEBTN = new IWidget.WidgetName("wBrowseBtn", "BRB", 
      "rendering/ClickableImageWidget");
  
  protected TextBoxWidget wTextBoxPK;
  protected DropDownWidget wDropDownCtgs;
  protected ClickableImageWidget wViewItmBtn;
  protected ClickableImageWidget wBrowseBtn;

  protected WorkEntryHolder m_wWorkEntryHolder = null;
  protected EntryNode m_entryNode;
  /**
   * Holds the first catalog id from the accessible list. It is null when there are no catalogs,
   * and setCtrlsFromEntryNode falls back to it when the value names no catalog.
   */
  protected String m_sDefaultSelectedValue = "";

  protected void _init() throws Exception
  {
    //build textbox to hold PK
    wTextBoxPK = (TextBoxWidget) buildWidget(WIDGET_TEXTBOX_PK);
    wTextBoxPK.setProperty(TextBoxWidget.PROPERTY_SIZE, 16);
    // Synchronous listeners on the key and the catalog selection route each edit to _onchange.
    wTextBoxPK.addSyncListenerForProperty(this, TextBoxWidget.PROPERTY_VALUE);
    
    //build dropdownwidget to display catalog list
    wDropDownCtgs = (DropDownWidget) buildWidget(WIDGET_DROPDOWN_CTGS);
    wDropDownCtgs.addSyncListenerForProperty(this, DropDownWidget.PROPERTY_SELECTED_VALUE);
    // Called before any entry node is set, so the default catalog already exists when
    // setCtrlsFromEntryNode needs it.
    initDropDownCtgs();

    //build clickableImageWidget for View Item button
    MessageBundle.Image image = m_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON);
    wViewItmBtn = (ClickableImageWidget) buildWidget(WIDGET_VIEWITMBTN);
    wViewItmBtn.setProperty(wViewItmBtn.PROPERTY_SRC, image.getSrc());
    wViewItmBtn.setProperty(wViewItmBtn.PROPERTY_TOOLTIP,
      m_ctx.getMessage(ResourceList.WIDGETS_INFO_VIEW_RELATED_ITEM).toString() );
    wViewItmBtn.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    //build clickableImageWidget for browsing button
    MessageBundle.Image image1 = m_ctx.getImage(ResourceList.COMMON_IMAGE_POPUP_BUTTON);
    wBrowseBtn = (ClickableImageWidget) buildWidget(WIDGET_BROWSEBTN);
    wBrowseBtn.setProperty(wBrowseBtn.PROPERTY_SRC, image1.getSrc());
    wBrowseBtn.setProperty(wBrowseBtn.PROPERTY_TOOLTIP,
      m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT_ITEM_BROWSING).toString());
    // The client-side relEdit receives the DOM ids of the dropdown and the text box. Returning
    // false stops the default click action.
    wBrowseBtn.setProperty(wBrowseBtn.PROPERTY_JAVASCRIPT_ONCLICK,
      "relEdit(\"" + wDropDownCtgs.getDomId() + "\", \"" +
      wTextBoxPK.getDomId() + "\"); return false;"
    	);
    wBrowseBtn.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    // Goes through _setProperty. A null node leaves the controls as they are but still
    // invalidates, and a null holder turns off write-back.
    this.setProperty(PROPERTY_ENTRY_NODE, null);
    this.setProperty(PROPERTY_WORKENTRY_HOLDER, null);
  }

  protected void _setProperty(IWidget.IPropertyName propName, Object value, IWidget.ISetPropertyFlag flag)
  throws Exception
  {
    if (propName.equals(PROPERTY_ENTRY_NODE))
    {
      // The value must be an EntryNode or null, otherwise the cast fails.
      m_entryNode = (EntryNode) value;
      setCtrlsFromEntryNode();
      invalidate();
    }
    else if(propName.equals(PROPERTY_WORKENTRY_HOLDER))
    {
      m_wWorkEntryHolder = (WorkEntryHolder) value;
    }
    else if (propName.equals(PROPERTY_ONCHANGE))
    {
    	// The same onchange handler is attached to both editable controls.
    	wTextBoxPK.setProperty(wTextBoxPK.PROPERTY_ONCHANGE, value);
    	wDropDownCtgs.setProperty(wDropDownCtgs.PROPERTY_ONCHANGE, value);
    }
  }

  /**
   * OnChange event from one of its children.
   */
  protected void _onchange(String relativePath)
  throws Exception 
  {
    if(   wTextBoxPK.computeRelativePath(relativePath).equals(wTextBoxPK.PROPERTY_VALUE)
      ||
      	wDropDownCtgs.computeRelativePath(relativePath).equals(wDropDownCtgs.PROPERTY_SELECTED_VALUE)
    )
    {
      // An edit to either the key or the catalog rebuilds the node's value from both controls.
      setEntryNodeFromCtrls();
    }
    else if( wBrowseBtn.computeRelativePath(relativePath).equals(IActionWidget.PROPERTY_CLICKED) )
    {
    	// The popup gets the currently selected catalog. Through winArgs["form_name_handle"] it
    	// also gets the key text box element, found by its absolute path, so it can write its
    	// selection back.
    	int ctgId = wDropDownCtgs.getPropertyAsInt(wDropDownCtgs.PROPERTY_SELECTED_VALUE);
			wBrowseBtn.setProperty(
      	IActionWidget.PROPERTY_ONE_TIME_JS,
				"var winArgs = new Array(); " +
				"winArgs[\"form_name_handle\"] = " +
				"getElement(\"" + wTextBoxPK.computeAbsolutePath(wTextBoxPK.PROPERTY_VALUE) + "\"); " +
				"openTrigoPopupWinWithArgs(\"" +
					Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT_POPUP) + "?doit=new" +
			    "&sequence=" + 2 +
			    "&catalog_id=" + ctgId + 
				"\", 768, 1024, 0, 0, winArgs);"
      );
    }
    else if( wViewItmBtn.computeRelativePath(relativePath).equals(IActionWidget.PROPERTY_CLICKED) )
    {
      //check if the reference item has been saved
      int ctgId = wDropDownCtgs.getPropertyAsInt(wDropDownCtgs.PROPERTY_SELECTED_VALUE);
      // String concatenation turns a null value into "null". -1 is the fallback passed for a value
      // that is not an int, such as a stored "catalogId|key".
      int relatedItemId = AbstractWidget.extractInt(m_entryNode.getValue() + "", -1);
      
      // The item counts as saved only if this lookup returns a row. The same fixed number is
      // passed as both version bounds and is also used in the editor URL.
      boolean bExist = (null != GenCtgItmItemTable.getByIdCtgVersion(
          m_ctx, m_ctx.getCompanyId(), ctgId,
          relatedItemId, 999999999, 999999999));
      if(bExist)
      {
        // The popup name is "popup_" followed by the top widget's path without its first
        // character.
        wViewItmBtn.setProperty(
          IActionWidget.PROPERTY_ONE_TIME_JS,
          "openTrigoWin(\"" +
          Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY) + 
          "?name=popup_" + getTopWidget().getWidgetPath().substring(1) +
          "&bStandAlone=true" + 
		      "&doit=modify_item_in_data_entry" +
	        "&item_id=" + relatedItemId +
          "&version_id=" + 999999999 + 
	        "&catalog_id=" + ctgId +
          "&" + "bCloseOnExit" +  "=true" +
    		  "\", 768, 1024, 0, 0);"
        );
      }
      else
      {
        // When the item is missing, the click only shows a localized alert.
        wViewItmBtn.setProperty(
          IActionWidget.PROPERTY_ONE_TIME_JS, 
         	"alert(\"" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_ITEM_NOT_EXIST).toString() + "\");"
        );
      }
    }
  }

  /**
   * Lays out one table row in this order: the catalog label, the dropdown, the key label, the text
   * box, the view button and the browse button.
   */
  protected void _render(Writer out)
     throws Exception
  {
    out.write("<table border=0>");
    out.write("<tr>");
    out.write("<td>");
    out.write(m_ctx.getMessage(ResourceList.GENERAL_INFO_CATALOG).toString() + ":&nbsp;");
    out.write("</td>");
    out.write("<td>");
    wDropDownCtgs.render( out, this );
    out.write("</td>");

    out.write("<td>");
    out.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_KEY).toString() + ":&nbsp;");
    out.write("</td>");
    out.write("<td>");
    wTextBoxPK.render( out, this );
    out.write("</td>");

    out.write("<td>");
    wViewItmBtn.render( out, this );
    out.write("</td>");
    out.write("<td>");
    wBrowseBtn.render( out, this );
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
  }

//########################################################################
//private methods
//########################################################################
	private void initDropDownCtgs()
    throws AustinException
    {
    	// Maps each catalog id string to its display name.
    	HashMap options = new HashMap();
      
    	// Since we are listing records in catalog record, use this
    	// object action constant.
    	int accessId = ObjectActionInfo.Catalog__list;
      boolean bAdmin = m_ctx.getSecurityContext().isAdmin();
      
			// The ids of the object groups allowed to list catalogs are joined with commas, with
			// "-1" passed as the fallback. Admin status goes to the catalog query alongside them.
			String groups = StringUtils.checkString(
        DelimitedStringTools.arrayListToDelim(
          m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(accessId), ",")
        , "-1"
      );
	    String[][] ctgs = CatalogMgr.getCtgAccessibleByCompany(
      	m_ctx, m_ctx.getCompanyId(), groups, bAdmin
      );
	    
	    // Reset to null so the first row becomes the default. For rows with ids "7" then "9", the
	    // default is "7". With no rows the default stays null.
	    m_sDefaultSelectedValue = null;

	    for( int i=0; i<ctgs.length; ++i )
    	{
    		String ctgId = ctgs[i][1]; 

    		if (null == m_sDefaultSelectedValue)
    			m_sDefaultSelectedValue = ctgs[i][1]; 

        options.put(ctgId, ctgs[i][2]);
      }

	    wDropDownCtgs.setProperty( DropDownWidget.PROPERTY_OPTIONS, options );
	    wDropDownCtgs.setProperty( DropDownWidget.PROPERTY_SELECTED_VALUE, m_sDefaultSelectedValue );
	}
	
	/**
	 * Does nothing unless an entry node is set.
	 */
	private void setEntryNodeFromCtrls()
  throws AustinException
  {
  	if (m_entryNode != null)
  	{
    	String sValue = wTextBoxPK.getPropertyAsString(wTextBoxPK.PROPERTY_VALUE);
    	String ctgId = wDropDownCtgs.getPropertyAsString(wDropDownCtgs.PROPERTY_SELECTED_VALUE);
    	String element = null;

			// The selected catalog id must parse as an int, otherwise parseInt throws.
			ISpecDriven ictg = m_ctx.getCatalogMgr().getCatalogById(
      	Integer.parseInt(ctgId));

			int type = ictg.getSpec().getPrimaryKeyNode().getAttrType().num;

      // numeric primary keys are normalized from the localized input
      if (type == 11 || type == 2)
      {
        try
        {
          double d = (new Double(m_ctx.getLocaleContext().
            getLocalizedValue( sValue ))).doubleValue();
          sValue = new Double(d).toString();
        }
        catch (NumberFormatException e)
        {
        }
      }
      // The key's attribute type and precision are stored on the entry before the item lookup.
      m_entryNode.getEntry().setRelationType(type);
      m_entryNode.getEntry().setRelationPrecision(
        ictg.getSpec().getPrimaryKeyNode().getPrecision());

    	// An empty key leaves the element null, so the relation is cleared.
    	if (!sValue.equals(""))
    	{
        DbEntry entry = GenCtgItmItemTable.getByPrimaryKeyVersion(
          m_ctx, m_ctx.getCompanyId(), Checks.checkCatalogId(ctgId),
          sValue, m_entryNode.getEntry().getVersionId(),
          m_entryNode.getEntry().getVersionId());
      
        if(null==entry)
        {
          // No item has this key in this version, so the catalog and key are kept, for example
          // "7|ABC".
          element = ctgId + "|" + sValue;
        }
        else
        {
          // A matching item was found, so its id becomes the stored value.
          element = entry.getId() + "";
        }
    	}
      
    	if(m_wWorkEntryHolder != null)
      {
        // Without a holder, only PROPERTY_RELATED_ITEM_ID receives the new value.
        m_wWorkEntryHolder.setEntryNodeValue(m_entryNode, element);
      }
      setProperty(PROPERTY_RELATED_ITEM_ID, element);
  	}
  }

  private void setCtrlsFromEntryNode()
  throws AustinException
  {
		if (m_entryNode != null)
  	{
    	String sValue = "";
    	// The default catalog is used unless the value names a catalog or the item lookup finds
    	// one.
    	String ctgId = m_sDefaultSelectedValue;
      String value = (m_entryNode.getValue() == null) ? "" : m_entryNode.getValue().toString();
      
      // Splits at the first '|'. For "7|ABC" the catalog is "7" and the key is "ABC"; any later
      // '|' stays in the key.
      if(value.indexOf("|") >= 0)
      {
        ctgId = value.substring(0, value.indexOf("|"));
        sValue = value.substring(value.indexOf("|")+1);
      }
      else
      {
        // Otherwise the value is treated as an item id. The company id is passed twice and the
        // entry's version id is used for both bounds.
        String[][] relSearchResult = 
          QueryExec.getItmPrimKeyAndCtgName(m_ctx, m_ctx.getCompanyId(), m_ctx.getCompanyId(),
              Checks.checkItemId(value), m_entryNode.getEntry().getVersionId(),
              m_entryNode.getEntry().getVersionId());
      
        // The key and catalog are taken only when exactly one row matches. Otherwise the key stays
        // empty and the default catalog is selected.
        if(relSearchResult != null && relSearchResult.length == 1)
        {
          sValue = relSearchResult[0][0];
          ctgId =  relSearchResult[0][1];

          ISpecDriven ictg = m_ctx.getCatalogMgr().getCatalogById(
            Integer.parseInt(ctgId));
          int type = ictg.getSpec().getPrimaryKeyNode().getAttrType().num;

          if (type == 11 || type == 2)
          {
            // Numeric keys are reformatted for the user's locale at the key attribute's precision.
            sValue = m_ctx.getLocaleContext().getFormatedValue(Double.parseDouble(sValue),
            	ictg.getSpec().getPrimaryKeyNode().getPrecision());
          }
        }
      }

      // Both controls are set with the IWidget.CANCEL flag. This path fills the controls from the
      // node, while setEntryNodeFromCtrls handles the reverse direction.
      wTextBoxPK.setProperty( wTextBoxPK.PROPERTY_VALUE, sValue, IWidget.CANCEL );
    	wDropDownCtgs.setProperty( wDropDownCtgs.PROPERTY_SELECTED_VALUE, ctgId, IWidget.CANCEL );
    }
  }
}
