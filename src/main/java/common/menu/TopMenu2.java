/*
 * Root node of a menu tree, tied to a layout page and a target page id. SubMenu2 children add
 * themselves through addSubMenu, and a null getParentMenu marks the root where upward walks such
 * as getTopSubMenu stop. Name, id, colour scheme and main page are read from the held
 * AustinLayoutPage.
 */
package common.menu;

import common.context.AustinContext;
import common.locale.AustinLayoutPage;

import java.util.Hashtable;
import java.util.Vector;

public class  TopMenu2 {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/TopMenu2.java#1 $";
	private static final String cvsTagName = "$Name:  $";
	/**
	 * Hashtable to be used to translate page identifiers (as strings) to
	 * SubMenu2s.
	 */
	protected Hashtable m_htMenuMaps = new Hashtable();

	/**
	 * Child menus of this menu.
	 */
	protected Vector m_vChildren = new Vector();

	protected int m_pageId;
	protected AustinLayoutPage m_page;

	/**
	 * Leaves the page unset for subclasses; SubMenu2 assigns m_page and m_pageId itself.
	 */
	protected TopMenu2() {
	}

	public TopMenu2(AustinLayoutPage page, int target_id) {
		super();
		m_page = page;
		m_pageId = target_id;
	}

	/**
	 * Two menus are equal when their page ids match. A null argument or one that is not a TopMenu2
	 * throws instead of returning false.
	 */
	public boolean equals(Object o){
		TopMenu2 tempMenu = (TopMenu2)o;
		return (m_pageId == tempMenu.m_pageId);
	}

	public Vector getSubMenus(){
		return m_vChildren;
	}

	/**
	 * Null marks the root; SubMenu2 overrides this to return its parent.
	 */
	public TopMenu2 getParentMenu(){
		return null;
	}


	public void addSubMenu(SubMenu2 subTree){
		m_vChildren.add(subTree);
	}

	public SubMenu2 getMenu(){
 		// Looks up this menu's own page id in its own table. SubMenu2 stores itself there on
 		// construction, so for it this returns itself.
 		return (SubMenu2)m_htMenuMaps.get(""+m_pageId);
	}

	public String getColorSchemeName(){
		// This and the getters below read m_page, so they throw NullPointerException if no page
		// was set.
		return m_page.getColorScheme();
	}

	public AustinLayoutPage getPage() {
		return m_page;
	}

	public int getPageId() {
		return m_pageId;
	}

	public String getName() {
		return m_page.getName();
	}

	/**
	 *  @return the main page id of the layout page (String).
	 */
	public String getMainPageId() {
		return m_page.getMainPage();
	}

	/**
	 *  @return the name of the layout page's main page (String).
	 */
	public String getMainPageName(AustinContext context) {
		// Turns the layout page's main page id into a page name through the context.
		return context.getPageName(m_page.getMainPage());
	}
	
    public String getId() {
        return m_page.getId();
    }
}
