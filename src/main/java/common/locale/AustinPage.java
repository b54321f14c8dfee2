package common.locale;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinPage.java $
 * $Revision: #1 $
 *
 * Defines the structure of an Austin page: its reference, id, url, name, title,
 * description and display flags.
 */
public class AustinPage {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinPage.java#1 $";
	private static final String cvsTagName = "$Name$";

	protected String _url;
	protected String _id;
	protected String _name;
	protected String _title;
	protected String _desc;
	protected int _intRef;

	private String _add;
	private String _bookmarkable;
	private String _expandable;
	private String _austinOnly;
	private String _autoGen;

	private int _helpRef;

	/**
	 * Create a new austinPage.
	 *
	 * @param intRef     the reference as an int
	 * @param id         id
	 * @param url        the url to get this file
	 * @param name       the name of this file
	 * @param title      the title of this file
	 * @param desc       the description of the file
	 */
	protected AustinPage(
		int intRef,
		String id,
		String url,
		String name,
		String title,
		String desc)
	{
		// Chains through the ten-argument constructor, so add, bookmarkable, expandable,
		// austin-only and autogen all start empty and the flag getters return their defaults.
		this (intRef, id, url, name, title, desc, "", "", "", "");
	}

	/**
	 * Create a new austinPage.
	 *
	 * @param intRef     the reference as an int
	 * @param id         id
	 * @param name       the name of this page
	 */
	protected AustinPage(int intRef, String id, String name)
	{
		// Only the reference, id and name are set. The other strings stay null, so the flag
		// getters below throw a NullPointerException on such a page, and the help reference stays
		// 0 instead of -1.
		_intRef = intRef;
		_id = id;
		_name = name;
	}

	/**
	 * Create a new austinPage.
	 *
	 * @param intRef     the reference as an int
	 * @param id         id
	 * @param url        the url to get this file
	 * @param name       the name of this file
	 * @param title      the title of this file
	 * @param desc       the description of the file
	 * @param add        if this should be add able
	 * @param expandable if the tree should be expandable
	 * @param austinOnly if the link should only apear for austin users
	 */
	public AustinPage(
		int intRef,
		String id,
		String url,
		String name,
		String title,
		String desc,
		String add,
		String expandable,
		String austinOnly)
	{
		// Bookmarkable and autogen start empty.
		this(intRef, id, url, name, title, desc, add, "", expandable, austinOnly, "");
	}

	/**
	 * Create a new austinPage. 
	 *
	 * @param intRef     the reference as an int
	 * @param id         id
	 * @param url        the url to get this file
	 * @param name       the name of this file
	 * @param title      the title of this file
	 * @param desc       the description of the file
	 * @param add        if this should be add able
	 * @param bookmarkable if the page is bookmarkable   
	 * @param expandable if the tree should be expandable
	 * @param austinOnly if the link should only apear for austin users
	 */
	public AustinPage(
		int intRef,
		String id,
		String url,
		String name,
		String title,
		String desc,
		String add,
		String bookmarkable,
		String expandable,
		String austinOnly)
	{
		this(intRef, id, url, name, title, desc, add, bookmarkable, expandable, austinOnly, "");
	}
			
	/**
	 * Create a new austinPage.
	 *
	 * @param intRef     the reference as an int
	 * @param id         id
	 * @param url        the url to get this file
	 * @param name       the name of this file
	 * @param title      the title of this file
	 * @param desc       the description of the file
	 * @param add        if this should be add able
	 * @param bookmarkable if the page is bookmarkable   
	 * @param expandable if the tree should be expandable
	 * @param austinOnly if the link should only apear for austin users
	 * @param autoGen    the pages autogen'able status.
	 */
	protected AustinPage(
		int intRef,
		String id,
		String url,
		String name,
		String title,
		String desc,
		String add,
		String bookmarkable,
		String expandable,
		String austinOnly,
		String autoGen)
	{
		_intRef = intRef;
		_url = url;
		_id = id;
		_name = name;
		_title = title;
		_desc = desc;

		_add = add;
		_bookmarkable = bookmarkable;
		_expandable = expandable;
		_austinOnly = austinOnly;
		_autoGen = autoGen;

		// -1 is the value until setHelpRef is called.
		_helpRef = -1;
	}

	public int getIntRef() {
		return _intRef;
	}

	public String getURL() {
		return _url;
	}

	public String getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public String getTitle() {
		return _title;
	}

	public String getDescription() {
		return _desc;
	}

	/**
	 * An empty value, or anything but "no" in any case, means true: "No" gives false, "maybe"
	 * gives true. A null value throws.
	 */
	public boolean getAddFlag() {
		if (_add.equals(""))
			return true;
		else
			return "NO".equals(_add.toUpperCase()) ? false : true;
	}
	
	/**
	 * Same rule as the add flag: only "no", in any case, turns it off.
	 */
	public boolean getExpandableFlag() {
		if (_expandable.equals(""))
			return true;
		else
			return "NO".equals(_expandable.toUpperCase()) ? false : true;
	}	
	
	/**
	 * Opposite default: empty, or anything but "yes" in any case, gives false; "Yes" gives true.
	 */
	public boolean getAustinOnlyFlag() {
		if (_austinOnly.equals(""))
			return false;
		else
			return "YES".equals(_austinOnly.toUpperCase()) ? true : false;
	}	
	
	/**
	 * Sets the page's autogen status.
	 */
	public void setAutoGen(String autoGen) {
		_autoGen = autoGen;
	}
	
	/**
	 * Empty unless set, or null for pages built with the three-argument constructor.
	 */
	public String getAutoGen() {
		return _autoGen;
	}
	
	/**
	 * Sets the reference of the related help page; the default value is -1.
	 */
	public void setHelpRef(int helpRef) {
		_helpRef = helpRef;
	}
	
	public int getHelpRef() {
		return _helpRef;
	}
}
