/*
 * Holds one named set of ten color strings (c0 to c9) and up to three image resource ids, and
 * keeps a static table of five prebuilt schemes that callers fetch by name. The static block fills
 * that table once, when the class is initialized, using the eight-argument constructor, so those
 * entries keep the default values of c6 to c9 and c0. Callers get a scheme through getByName and
 * then read colors through the getters. They can also ask for image markup or sources; each of
 * those methods needs an AustinContext and returns an empty string while its id is still -1.
 */
package common.menu.common;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.menu.interfaces.IColorScheme;

import java.util.HashMap;

/**
 * No method in this class writes the color or image fields after construction, so each cached
 * scheme keeps the values its constructor gave it.
 */
public class DefaultColorScheme implements IColorScheme {

	public static final String copyright   =
			  "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/common/DefaultColorScheme.java#1 $";
	private static final String cvsTagName  = "$Name:  $";
	// -------------------------------------------------------------------------------
	// -- Variables
	// -------------------------------------------------------------------------------

	// Keep all color schemes cached in an easy-to-access hash table
	protected static HashMap m_hmColorSchemes = null;

	// Default color scheme
	protected static final String DEFAULT_BACKGROUND = "#ffffff";
	/**
	 * Through the constants below, this is also the default for c2, c3, c5, c6 and c0. A scheme
	 * built with a short constructor therefore reports this value from getC6 and getC0.
	 */
	protected static final String DEFAULT_FOREGROUND = "#000000";

	protected static final String DEFAULT_C2 = DEFAULT_FOREGROUND;
	protected static final String DEFAULT_C3 = DEFAULT_FOREGROUND;
	protected static final String DEFAULT_C4 = "#c4c4c4";
	protected static final String DEFAULT_C5 = DEFAULT_FOREGROUND;
	protected static final String DEFAULT_C6 = DEFAULT_FOREGROUND;
	protected static final String DEFAULT_C7 = "#e4e4e4";
	protected static final String DEFAULT_C8 = "#757474";
	protected static final String DEFAULT_C9 = "#9a9b9b";

	/**
	 * Each field takes its default before any constructor body runs, so a constructor overwrites
	 * only the fields it receives. The 5-, 7- and 8-argument forms leave c6 to c9 and c0 at these
	 * values.
	 */
	protected String c1 = DEFAULT_BACKGROUND;
	protected String c2 = DEFAULT_C2;
	protected String c3 = DEFAULT_C3;
	protected String c4 = DEFAULT_C4;
	protected String c5 = DEFAULT_C5;
	protected String c6 = DEFAULT_C6;
	protected String c7 = DEFAULT_C7;
	protected String c8 = DEFAULT_C8;
	protected String c9 = DEFAULT_C9;

	protected String c0 = DEFAULT_FOREGROUND;


	// New-look specific variables
	// -- variables for Top Suite pages
	protected int m_iSeparatorGif = -1;
	/**
	 * The value -1 marks that no image is set. The image methods test for it and return an empty
	 * string instead of calling the context. The 5-argument constructor leaves all three ids at
	 * -1, and the 7-argument one leaves the suite id at -1.
	 */
	protected int m_iHeaderGif = -1;
	protected int m_iSuiteGif = -1;

	// New-look specific color schemes - SUITE BASED
	protected static DefaultColorScheme HOME = null;
	protected static DefaultColorScheme CATALOG = null;
	protected static DefaultColorScheme CONNECTIVITY = null;
	protected static DefaultColorScheme SYSTEM = null;
	protected static DefaultColorScheme ADMIN = null;


	// -------------------------------------------------------------------------------
	// -- Class initializers
	// -------------------------------------------------------------------------------

	static {

		// Create the hash table
		m_hmColorSchemes = null;
		// Runs once at class initialization, after the field initializers above, so the table is
		// complete before getByName can be reached. The keys are HOME, CATALOG, CONNECTIVITY,
		// SETUP and ADMIN; any other name, including one with different case, finds no entry.
		m_hmColorSchemes = new HashMap();

		// White =-----------------------------------------------------------------
		m_hmColorSchemes.put("HOME", new DefaultColorScheme("#ffffff","#000000","#c5b698","#9b917b","#c5b698",ResourceList.NEWLOOK_IMAGE_HOME_ARROW_ICON,ResourceList.NEWLOOK_IMAGE_HOME_HEADER_COLOR2,ResourceList.NEWLOOK_IMAGE_SPACER));
		m_hmColorSchemes.put("CATALOG", new DefaultColorScheme("#ffffff","#000000","#8da1b3","#5e778e","#8da1b3",ResourceList.NEWLOOK_IMAGE_CATALOG_ARROW_ICON,ResourceList.NEWLOOK_IMAGE_CATALOG_HEADER_COLOR2,ResourceList.NEWLOOK_IMAGE_SPACER));
		m_hmColorSchemes.put("CONNECTIVITY", new DefaultColorScheme("#ffffff","#000000","#85a6aa","#69868a","#85a6aa",ResourceList.NEWLOOK_IMAGE_SYNDICATION_ARROW_ICON,ResourceList.NEWLOOK_IMAGE_SYNDICATION_HEADER_COLOR2,ResourceList.NEWLOOK_IMAGE_SPACER));
		m_hmColorSchemes.put("SETUP", new DefaultColorScheme("#ffffff","#000000","#8eb1ab","#668983","#8eb1ab",ResourceList.NEWLOOK_IMAGE_CHANNEL_ARROW_ICON,ResourceList.NEWLOOK_IMAGE_CHANNEL_HEADER_COLOR2,ResourceList.NEWLOOK_IMAGE_SPACER));
		m_hmColorSchemes.put("ADMIN", new DefaultColorScheme("#ffffff","#000000","#ab8c86","#875b53","#ab8c86",ResourceList.NEWLOOK_IMAGE_ADMIN_ARROW_ICON,ResourceList.NEWLOOK_IMAGE_ADMIN_HEADER_COLOR2,ResourceList.NEWLOOK_IMAGE_SPACER));
	}


	// -------------------------------------------------------------------------------
	// -- Constructors
	// -------------------------------------------------------------------------------
	// Constructor for basic color scheme (third argument is c4, fourth is c3)
	public DefaultColorScheme(String c1, String c2, String c4, String c3, String c5) {
		// Arguments three and four are crossed: the third becomes c4 and the fourth becomes c3.
		// For example, the HOME entry makes getC4 return "#c5b698" and getC3 return "#9b917b".
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
		this.c4 = c4;
		this.c5 = c5;
	}
	// Constructor for new looks (third argument is c4, fourth is c3)
	public DefaultColorScheme(String c1, String c2, String c4, String c3, String c5, int initSeparatorGif, int initHeaderGif) {
		// Uses the same crossed order as the basic constructor; the suite id stays at -1, so
		// getSuiteImgSrc returns an empty string for schemes built this way.
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
		this.c4 = c4;
		this.c5 = c5;

		// Initialize the new look variables
		m_iSeparatorGif = initSeparatorGif;
		m_iHeaderGif = initHeaderGif;
	}
	// Constructor for new looks (third argument is c4, fourth is c3)
	public DefaultColorScheme(String c1, String c2, String c4, String c3, String c5, int initSeparatorGif, int initHeaderGif, int initSuiteGif) {
		// Every entry in the static table is built here. The last three arguments become the
		// separator, header and suite ids, in that order.
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
		this.c4 = c4;
		this.c5 = c5;

		// Initialize the new look variables
		m_iSeparatorGif = initSeparatorGif;
		m_iHeaderGif = initHeaderGif;
		m_iSuiteGif = initSuiteGif;
	}
	// Constructor for new looks, where all colors are set
	public DefaultColorScheme(String c1, String c2, String c3, String c4, String c5, String c6, String c7, String c8, String c9, String c0, int initSeparatorGif, int initHeaderGif, int initSuiteGif) {
		// Unlike the shorter constructors, this one takes the colors in field order with no
		// crossing of c3 and c4, and c0 comes last among the colors.
		this.c1 = c1;
		this.c2 = c2;
		this.c3 = c3;
		this.c4 = c4;
		this.c5 = c5;
		this.c6 = c6;
		this.c7 = c7;
		this.c8 = c8;
		this.c9 = c9;
		this.c0 = c0;

		// Initialize the new look variables
		m_iSeparatorGif = initSeparatorGif;
		m_iHeaderGif = initHeaderGif;
		m_iSuiteGif = initSuiteGif;
	}


	// -------------------------------------------------------------------------------
	// -- Methods specific to the NEW LOOK
	// -------------------------------------------------------------------------------

	public String getSeparatorImgTag(AustinContext ctx) {
		// Returns an empty string when no separator id was given. Otherwise the context builds the
		// tag from the id, the fixed values 20 and 26, and an empty last argument.
		return (-1==m_iSeparatorGif ? "" : ctx.getImageString(m_iSeparatorGif, 20, 26, ""));
	}

	public String getHeaderImgSrc(AustinContext ctx) {
		// Returns only the image source, not a whole tag, so the caller places it in its own
		// markup; the value is empty when the header id is -1.
		return (-1==m_iHeaderGif ? "" : ctx.getImageSrc(m_iHeaderGif));
	}

	public String getSuiteImgSrc(AustinContext ctx) {
		return (-1==m_iSuiteGif ? "" : ctx.getImageSrc(m_iSuiteGif));
	}




	// -------------------------------------------------------------------------------
	// -- Accessor methods
	// -------------------------------------------------------------------------------

	/**
	 * returns background color
	 */
	public String getC1() { return c1; }

	public String getC2() { return c2; }

	public String getC3() { return c3; }

	public String getC4() { return c4; }

	public String getC5() { return c5; }
	public String getC6() { return c6; }
	public String getC7() { return c7; }
	public String getC8() { return c8; }
	public String getC9() { return c9; }

	/**
	 * returns the foreground color
	 */
	public String getC0() { return c0; }



	/**
	 * returns the IColorScheme object specified by name
	 *
	 *
	 * @param sColorSchemeName	Name of the color scheme to return
	 */
	public static IColorScheme getByName(String sColorSchemeName) {
		// Returns null for a name with no entry, and also for null, since no null key is ever
		// stored. The cast always holds because every stored value is a DefaultColorScheme. Each
		// caller asking for the same name gets the same shared instance.
		return (IColorScheme)m_hmColorSchemes.get(sColorSchemeName);
	}

}//end of class DefaultColorScheme
