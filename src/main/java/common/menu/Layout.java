/*
 * A tree node that holds string properties and an ordered list of child layouts. The one-argument
 * constructor links a new node to its parent both ways, while the no-argument constructor makes a
 * root. Trees are built by adding properties and children, and toString prints them recursively.
 */
package common.menu;

import java.util.ArrayList;
import java.util.Hashtable;

public class Layout {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/Layout.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	protected Layout m_lParent;
	protected ArrayList m_alSubLayouts = new ArrayList();
	protected Hashtable m_htProperties = new Hashtable();

	public Layout() {
	}

	/**
	 * Registers this node in the parent's child list, so the parent must not be null or a
	 * NullPointerException results.
	 */
	public Layout(Layout layout) {
		m_lParent = layout;
		m_lParent.addSubLayout(this);
	}

	public Layout getParentLayout() {
		return m_lParent;
	}
	
	public void addSubLayout(Layout layout) {
		m_alSubLayouts.add(layout);
	}

	public void addProperty(String name, String value) {
		// Hashtable rejects null names and values, and a repeated name replaces the earlier value.
		m_htProperties.put(name, value);
	}
	
	public String getProperty(String name) {
		return (String) m_htProperties.get(name);
	}
	
	public ArrayList getSubLayouts() {
		return m_alSubLayouts;
	}
	
	/**
	 * Nests brackets by depth, e.g. a root with one child prints
	 * "[(Properties:{a=1})[(Properties:{})]]".
	 */
	public String toString() {
		String strRepr = "";
		
		strRepr += "[(Properties:" + m_htProperties + ")";
		
		for (int i = 0; i < m_alSubLayouts.size(); ++i) {
			strRepr += ((Layout) m_alSubLayouts.get(i)).toString();
		}

		strRepr += "]";
		
		return strRepr;
	}
	

}
