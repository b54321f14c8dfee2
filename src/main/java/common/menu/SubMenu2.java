package common.menu;

import common.locale.AustinLayoutPage;

public class SubMenu2 extends TopMenu2{

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/SubMenu2.java#1 $";
	
	private static final String cvsTagName = "$Name:  $";

	protected TopMenu2 m_mParentMenu;
		
	/**
	 * @param parent_menu
	 * @param page the layout page of this menu
	 * @param target_id ptr to the target page(may be layout page or physical page)
	 */
	public SubMenu2(TopMenu2 parent_menu, AustinLayoutPage page, int target_id) {
		// The parent must not be null; the constructor adds this menu to the parent's children.
		super();
		m_page = page;
		m_mParentMenu = parent_menu;
		m_pageId = target_id;

		m_mParentMenu.addSubMenu(this);
 		// m_htMenuMaps is this instance's own table, keyed by the target id as a string, e.g. 42
 		// -> "42".
 		m_htMenuMaps.put(""+target_id, this);
	}

	public TopMenu2 getParentMenu(){
		return m_mParentMenu;
	}
	
	/**
	 * Walks the tree up until the top node is found and returns the node
	 * directly below it, cast to a SubMenu2 object.
	 * 
	 * @return the top sub menu (SubMenu2 object).
	 */
	public SubMenu2 getTopSubMenu(){

		// Stops at the node whose parent has no parent; if this menu's parent is the root, this
		// menu itself is returned.
		TopMenu2 target = getParentMenu();
		TopMenu2 node = this;
		
		while (null!=target.getParentMenu()){
			node = target;
			target = target.getParentMenu();
		}
		
		return (SubMenu2)node;
	}

	public int getPageId() {
		return m_pageId;
	}
}
