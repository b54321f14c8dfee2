package common.locale;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinLayoutPage.java $
 * $Revision: #1 $
 *
 * Defines the structure of an Austin layout JSP page
 * including the color scheme and whether or not page elements should be displayed.
 */
public class AustinLayoutPage extends AustinPage {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinLayoutPage.java#1 $";
	private static final String cvsTagName = "$Name$";

	private String _colorScheme;
	private String _mainPage;
	private boolean _bShow;

	/**
	 * Create a new austinLayoutPage.
	 *
	 * @param intRef     the reference as an int
	 * @param id         id 
	 * @param name       the name of this page, or npage attribute of the item tag
	 * @param colorScheme that color scheme that the page should use
	 * @param mainPage     the related page
	 * @param show       whether the page elements should be displayed
	 */
	public AustinLayoutPage(
		int intRef,
		String id,
		String name,
		String colorScheme,
		String mainPage,
		boolean show) {
		// The three-argument page constructor leaves url, title, description and the flag strings
		// null, and the help reference stays 0 rather than -1.
		super(intRef, id, name);
		_colorScheme = colorScheme;
		_mainPage = mainPage;
		_bShow = show;
	}
	
	public AustinLayoutPage(
		int intRef,
		String id,
		String name,
		String colorScheme,
		String mainPage) {
			// Without a show flag, page elements are displayed.
			this(intRef, id, name, colorScheme, mainPage, true);
	}	

	public String getColorScheme() {
		return _colorScheme;
	}

	public String getMainPage() {
		return _mainPage;
	}
	
	/**
	 * True unless the page was built with show set to false.
	 */
	public boolean getShowFlag() {
		return _bShow;
	}

  /**
   * Get the String representation of the object.
   * @return The String representation of the object.
   */
  public String toString() {
    // Example: "[[_mainPage=home][_bShow=true][_colorScheme=blue]]"; null fields print as "null".
    StringBuffer buffer = new StringBuffer();

    buffer.append("[");
    buffer.append("[_mainPage=").append(_mainPage).append("]");
    buffer.append("[_bShow=").append(_bShow).append("]");
    buffer.append("[_colorScheme=").append(_colorScheme).append("]");
    buffer.append("]");

    return buffer.toString();
  }
}
