/*
 * Declares a named view over a container, covering its tabs, its permission and edit checks, and
 * the ordering and listing of the attributes it shows. Tabs are added, inserted or removed by
 * index and written out with tabsToDB, while getDeleteTabs returns a separate list. toDB persists
 * the view for a user id. The view carries a view id and a sub-view enum, and isSystemView and
 * isDefaultView report whether it is the built-in view or the container's default.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.INode;

import common.enum_.gen.CatalogViewEnum;
import common.error.AustinException;

import java.util.ArrayList;
import java.util.HashMap;

public interface ICtgView extends INamed {
	public static final String copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;
	public static final String SYSTEM_VIEW_NAME = "[System Default]";
	/**
	 * A fixed negative id paired with SYSTEM_VIEW_NAME above.
	 */
	public static final int SYSTEM_VIEW_ID = -2;			
	/**
	 * Single-character markers for viewable and editable. As chars they are compared with ==
	 * rather than equals.
	 */
	public static final char VIEWABLE = 'V';
	public static final char EDITABLE = 'E';
	// Node Constants
	public static final int TYPE_PRIMARY_NODE = 1;
	public static final int TYPE_SECONDARY_NODE = 2;
	/**
	 * Bit flags that combine with OR: primary is 1 and secondary is 2, so TYPE_ALL_NODE is 1 | 2 =
	 * 3. A mask tests for one flag with (mask & TYPE_PRIMARY_NODE) != 0.
	 */
	public static final int TYPE_ALL_NODE = (TYPE_PRIMARY_NODE | TYPE_SECONDARY_NODE); 
	// Level Type Constants
	public static final int LEVEL_TYPE_TOP_LEVEL = 1;
	public static final int LEVEL_TYPE_LEAF = 2;
	public static final int LEVEL_TYPE_OTHER = 4;
	/**
	 * The same bit-flag scheme, with the next power of two for OTHER: 1 | 2 | 4 = 7. Any mix of
	 * levels fits in three bits, and each level stays testable with AND.
	 */
	public static final int LEVEL_TYPE_ALL = (LEVEL_TYPE_TOP_LEVEL | LEVEL_TYPE_LEAF | LEVEL_TYPE_OTHER);
	// Tab Methods
	public boolean isUseTabs();
	public int getTabsCount();
	public CtgTab getTabById(int tabId);
	public CtgTab getTabByName(String tabName);
	public ArrayList getTabs();
	public void reorderTabs();
	public ArrayList getDeleteTabs();
	public void tabsToDB() throws AustinException;

	public void addCtgTab(CtgTab tab) throws AustinException;
	public void insertCtgTabAt(CtgTab tab, int index) throws AustinException;
	public void removeCtgTabAt(int index) throws AustinException;

	public boolean isTabular(INode node, int tabId) throws AustinException;
	// Data Access Methods
	public boolean isPermissionAvailable(int type);
	public boolean isPermissionAvailable(INode node);
	public boolean isEditable(int attrId);
   /**
    * The overloads that take an IEntry let the answer depend on that entry as well as on the
    * attribute or node. The single-argument forms take no entry.
    */
   public boolean isEditable(int attrId,IEntry entry);
   public boolean isEditable(INode node,IEntry entry);
	public boolean isEditable(INode node);

	public ArrayList orderAttribsAsNodeHolder(ArrayList tmpAttribs, int type) throws AustinException;
	public ArrayList orderAttribsAsString(IEntry entry,ArrayList tmpAttribs, int type) throws AustinException;	
	public ArrayList orderAttribsAsNodes(ArrayList tmpAttribs, int type) throws AustinException;
	public ArrayList orderAttribsAsEntryNodes(ArrayList tmpAttribs,int type) throws AustinException;	
	public ArrayList orderAttribsAsNodesForTab(ArrayList tmpAttribs, int type) throws AustinException;
   public ArrayList orderAttribsAsEntryNodesForTab(ArrayList tmpAttribs,int type) throws AustinException;
   public String[] getAttribPaths();
	public int[] getAttribIds();
	public String[] getCatSpecAttribPaths() throws AustinException;
	public int[] getCatSpecAttribIds() throws AustinException; 

	/**
	 * Takes a user id, whereas ICtgAccessPrv.toDB takes a role id.
	 */
	public boolean toDB(int userId) throws AustinException;
   // Retrieval Methods
	public IContainer getContainer();
	public int getViewId();
	public CatalogViewEnum getSubView();
	// Misc Methods
	public boolean isDefaultView() throws AustinException;   
	public boolean isSystemView();

	public HashMap getHmHolderToValue();
	public HashMap getHmAttrGroupHolder();
   public int[] getListofAttrGroupIds();
	public String getAttributeIdQuery();	
}
