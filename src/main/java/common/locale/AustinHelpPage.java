package common.locale;

import java.util.ArrayList;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinHelpPage.java $
 * $Revision: #1 $
 *
 * Defines the structure of an Austin help page, including its parent and child pages
 * and whether the page is the root of the help tree.
 */
public class AustinHelpPage extends AustinPage {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinHelpPage.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private boolean _root;

	private ArrayList _parents;
	private ArrayList _children;

	/**
	 * Create a new austinHelpPage.
	 *
	 * @param intRef     the reference as an int
	 * @param id         id
	 * @param url        the url to get this file
	 * @param name       the name of this file
	 * @param title      the title of this file
	 * @param desc       the description of the file
	 * @param root       whether or not it is the root file in the chain.
	 */
	AustinHelpPage(
		int intRef,
		String id,
		String url,
		String name,
		String title,
		String desc,
		String root) {
		super(intRef, id, url, name, title, desc);
		_parents = new ArrayList();
		_children = new ArrayList();
		// only "yes" marks the root page
		_root = root.equals("yes") ? true : false;
	}

	public boolean isRoot() {
		return _root;
	}

	/**
	 * Links both ways: this page joins the parent's children and the parent joins this page's
	 * parents. A page may have several parents, and repeating a call adds the same link again.
	 */
	public void setParent(AustinHelpPage parent) {
		parent.addChild(this);
		addParent(parent);
	}

	private void addChild(AustinHelpPage child) {
		_children.add(child);
	}

	private void addParent(AustinHelpPage parent) {
		_parents.add(parent);
	}

	/**
	 * Returns the live list, so changes made by the caller alter the tree.
	 */
	public ArrayList getChildren() {
		return _children;
	}

	/**
	 * True when the reference is this page or any page below it, matched by id and searched depth
	 * first. The links must not form a cycle, or the search never ends.
	 */
	public boolean isParent(AustinHelpPage reference) {
		if (reference == null)
			return false;

		boolean bIsParent = false;

		// if the id is the same then it is indeed a parent of itself,
		// otherwise look through the children recursively.
		if (_id.equals(reference.getId())) {
			bIsParent = true;
		} else if (_children.size() > 0) {
			for (int i = 0; i < _children.size(); i++) {
				bIsParent =
					((AustinHelpPage) (_children.get(i))).isParent(reference);
				if (bIsParent)
					break;
			}
		}
		return bIsParent;
	}
}
