/*
 * Expandable panel listing the items linked to the current entry. In _init it chains properties so
 * that the container and the active entry holder are pulled from the work-list holder, and the
 * entry is pulled from that entry holder. Setting the entry loads the item's linked items, while
 * setting the container or expanding the panel runs a one-time query that maps linked catalog ids
 * to names. The body then renders one row per linked item whose catalog is in that map, with
 * HTML-escaped text and an edit icon that opens the item in a data-entry popup.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.widgets.ExpandableInfoWidget;

import common.db.QueryExec;
import common.error.AustinException;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class LinkedItemsList extends ExpandableInfoWidget{
    public static final String copyright = "Licensed Material - Property of Examplecorp , 5724-I68. " +
                                            "(C) Copyright Examplecorp 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplecorp.";
                      
	private static Logger logger = Logger.getLogger(LinkedItemsList.class.getName());
    
	public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
	public static final IPropertyName PROPERTY_WORKENTRY_HOLDER = new PropertyName("workEntryHolder");
	public static final IPropertyName PROPERTY_ENTRY = new PropertyName("entry");
	public static final IPropertyName PROPERTY_CONTAINER = new PropertyName("container");
    
	/**
	 * Keys are catalog ids as strings, taken from column 0 of the query rows; values are catalog
	 * names from column 1. _renderBody looks items up with Integer.toString of their container id.
	 */
	private HashMap m_hmCtgIdName = new HashMap();
	private ArrayList m_alLinkedGenItm = new ArrayList();
	private IEntry m_entry = null; // item or category
	/**
	 * Makes getLinkedItems run its query at most once per container; a container change resets it.
	 */
	private boolean m_bLinkedItemsQueried = false;
	protected void _init() throws Exception {
		super._init();
		setProperty(PROPERTY_WORKLIST_HOLDER,null);
		setProperty(PROPERTY_WORKENTRY_HOLDER,null);
		setProperty(PROPERTY_ENTRY,null);
		setProperty(PROPERTY_EXPANDED,false);

		// Order of the chain: container and active entry holder come from the work-list holder,
		// then the entry comes from that entry holder.
		pullPropertyFromWidget(PROPERTY_CONTAINER,PROPERTY_WORKLIST_HOLDER,WorkListHolder.PROPERTY_CONTAINER);
		pullPropertyFromWidget(PROPERTY_WORKENTRY_HOLDER,PROPERTY_WORKLIST_HOLDER,WorkListHolder.PROPERTY_ACTIVE_HOLDER);
		pullPropertyFromWidget(PROPERTY_ENTRY,PROPERTY_WORKENTRY_HOLDER,WorkEntryHolder.PROPERTY_ENTRY);
        
        // do nothing right away; wait until it is expanded
	}    
    
    protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
        if (name.equals(PROPERTY_ENTRY)) {
            m_entry = (IEntry)value; 

            // A null entry or a category both yield an empty list, so _renderBody shows the
            // no-linked-items message.
            if (m_entry == null) {               
                    m_alLinkedGenItm = new ArrayList();            
            }
            else if (m_entry instanceof IItem) {
                IItem item = (IItem)m_entry;
                m_alLinkedGenItm = item.getItemsLinkedToThisItem();
            } else if (m_entry instanceof ICategory) {           
                // nothing to do; the category has no linked items
                m_alLinkedGenItm = new ArrayList();
            }
                            
            invalidate();                
        }
		else if (name.equals(PROPERTY_CONTAINER)) {
            // A new container needs a new query, but it runs right away only when the panel is
            // already expanded; otherwise it waits for expansion.
            m_bLinkedItemsQueried = false;
            if (getPropertyAsBoolean(PROPERTY_EXPANDED))
                getLinkedItems();
		}
        else if (name.equals(PROPERTY_EXPANDED)) {            
             // Expanding queries only once a container is known.
             if (getProperty(PROPERTY_CONTAINER) != null) 
              getLinkedItems();
         }        
        // The base class is called last for every property name, including the ones handled above.
        super._setProperty(name, value, flag);
    }
	// query the catalogs linked to the container catalog to fill the map catId / catName
	protected void getLinkedItems() throws AustinException {
		if (!m_bLinkedItemsQueried) {	    		    			
			Object oCat = this.getProperty(PROPERTY_CONTAINER);
			// A missing or non-catalog container leaves the map as it was, yet the query is still
			// marked as done.
			if (oCat != null && oCat instanceof ICatalog) { 
				ICatalog cat = (ICatalog)oCat;
				String [][] catToCatLink = QueryExec.getAllCatalogsLinkedToThisCatalog(
                                            m_ctx,cat.getId(),cat.getVersionId(),cat.getVersionId());
				// A null or empty result keeps the previous map; with duplicate ids the later row
				// wins in put.
				if (null != catToCatLink && catToCatLink.length >0) {
					m_hmCtgIdName = new HashMap();
					for (int i= 0;i<catToCatLink.length;i++) {
						m_hmCtgIdName.put(catToCatLink[i][0],catToCatLink[i][1]);
					}
				}
			}
			m_bLinkedItemsQueried = true;
		}
	}

	protected String getTitle() {
		return m_ctx.getMessage(ResourceList.ITEM_INFO_LINKED_ITEMS).toString();
	}    
    
	protected void _renderBody(Writer writer) throws Exception {
		if (m_entry != null && m_alLinkedGenItm != null && m_alLinkedGenItm.size() != 0) {
			for (int i =0; i <m_alLinkedGenItm.size();i++) {
				// Rows alternate shades: even indexes get the darker colour, odd ones the lighter.
				String sBgColor = i %2 == 0 ? "#e4e4e4" : "#f4f4f4";
				DbEntry linkedEntry = (DbEntry) m_alLinkedGenItm.get(i);
				String sCtgName = (String) m_hmCtgIdName.get(Integer.toString(linkedEntry.getContainerId()));
				// Items whose catalog is not in the map produce no output, and the no-linked-items
				// message is not shown in their place.
				if (null != sCtgName) {
					writer.write("<table border=0 cellspacing=1 cellpadding=1 width=\"100%\">");
					writer.write("<tr>");
					writer.write("<td bgcolor=\"" + sBgColor + "\" width=\"100%\" nowrap>");
			            
					writer.write(escapeHtml(sCtgName) + " : " + escapeHtml(String.valueOf(linkedEntry.getPrimaryKey())));	            
					writer.write("</td>");
					writer.write("<td bgcolor=\"" + sBgColor + "\" align=right>");
					writer.write(getIconForItem(linkedEntry));
                    writer.write("</td>");
		            writer.write("</tr>");
					writer.write("</table>");
				}
			}
		}   
		else {
		    writer.write("&nbsp;<b>" + m_ctx.getMessage(ResourceList.GENERAL_INFO_NO_LINKED_ITEMS_FOUND).toString() + ".</b>");
		    writer.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, "", 1, 20, "absmiddle", 0));
		}
	}
    
	/**
	 * Replaces the five HTML-special characters with entities, e.g. "a<b & 'c'" becomes "a&lt;b
	 * &amp; &#39;c&#39;"; all other characters are copied unchanged.
	 */
	private static String escapeHtml(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds an anchor that opens the data-entry page through openTrigoWin on click or key press.
	 * The popup is named after the top widget's path with its first character removed, and the
	 * query string carries stand-alone mode, the modify doit, the item id, the item's container id
	 * as catalog_id and close-on-exit.
	 */
	private String getIconForItem(DbEntry item) {
		MessageBundle.Image img = m_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON); 
		StringBuffer sb = new StringBuffer();
		// onkeydown for action triggered by keyboard
		sb.append("<a tabindex=0").
			append(" onkeydown='").append("keyboardClick").append("(this)' onclick='").
			append("openTrigoWin").
			append("(\"").append(Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY)).
			append("?name=").append("popup_"+
								getTopWidget().getWidgetPath().substring(1)).
			append("&").append("bStandAlone").
                append("=true").
                append(
								"&").
								append("doit").append("=").
								append("modify_item_in_data_entry");
		sb.append("&").append("item_id").append("=").append(item.getId()).
			append("&").append("version_id").append("=").
			append(999999999).
			append("&").append("catalog_id").append("=").append(item.getContainerId()).
			append("&").append("bCloseOnExit").append("=true").
			append("\", 768, 1024, 0, 0)' >").			
			append(img.toString(m_ctx.getMessage(ResourceList.ITEM_INFO_EDIT_ITEM).toString(), -1, -1, "absmiddle")).append("</a>");
		return sb.toString();            
	}    

}
