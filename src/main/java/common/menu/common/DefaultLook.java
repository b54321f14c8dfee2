package common.menu.common;

import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.enum_.gen.IconTypeEnum;
import common.logger.Logger;
import common.menu.SubMenu2;
import common.menu.interfaces.IColorScheme;
import common.menu.interfaces.ILook;
import common.util.AustinNode;
import common.util.ButtonList;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Base class for looks. It provides paragraph helpers that delegate to the abstract
 * startParagraph, and icon lookup from a look XML file loaded into a map.
 */
public abstract class DefaultLook implements ILook {

	public static final String copyright   =
			  "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/common/DefaultLook.java#1 $";
	private static final String cvsTagName  = "$Name$";
	private static Logger logger = Logger.getLogger(DefaultLook.class.getName());

	protected static final String SPACE_HRULE = "20%";
	protected static final int SPACE_TOP_MENU = 15;
	protected static final int SPACE_SUB_MENU = 5;

	protected static final int IMGWIDTH = 4;
	protected static final int IMGHEIGTH = 4;

	/**
	 * Evaluated once per instance, when it is constructed.
	 */
	protected  int user_id = Checks.checkUserId(null);
	protected  int topWidth = 0;
	protected  int subWidth = 0;

	protected  AustinContext m_ctx = null;

	/**
	 * Static, so one icon map is shared by every look instance and subclass.
	 */
	protected static HashMap m_hmIcons = new HashMap();

	protected String sLookXML = "defaultLook.xml";

	// nestedPages icon parameter
	protected static final int IMG = 0;
	/**
	 * These select the key suffix in buildHmIconKey: IMG adds none, IMG_ALT adds "_alt" and
	 * IMG_NAME adds "_name".
	 */
	protected static final int IMG_ALT = 1;
	protected static final int IMG_NAME = 2;

	/**
	 * Get the title of the look
	 */
	public abstract String getName();

	/**
	 * This can be used to access the internal database reference for the look
	 */
	public abstract String getDbName();

	/**
	 * This will return the <STYLE> section necessary to render the look correctly
	 */
	public abstract String getStyleSheet();

	public String displayRounded(int table, String title, String img) {
		// Rounded display is a category with border -1, no request and the image hidden.
		return displayCategory(table, title, -1, null, img, false);
	}

	protected abstract String displayCategory(int table, String title, int border,
			HttpServletRequest request, String img, boolean show_img);


	/**
	 * This function displays a title as a title of a paragraph with its corresponding data
	 * @param title - Paragraph Title
	 * @param data - Paragraph Data
	 * @return a string with the paragraph presentation
	 */
	public String displayParagraph(int colspan, String title, int tablewidth, String data) {

		// The opening markup, the caller's data and the closing markup are concatenated in that
		// order. data is inserted as given.
		StringBuffer out = new StringBuffer();
		out.append(this.startParagraph(colspan, title, tablewidth));
		out.append(data);
		out.append(this.endParagraph());
		return out.toString();
	}

	/**
	 * This function displays a title as a title of a paragraph with its corresponding data
	 * @param title - Paragraph Title
	 * @param data - Paragraph Data
	 * @return a string with the paragraph presentation
	 */
	public String displayParagraph(int colspan, String title, String data) {

		// A table width of -1 is passed when the caller gives none.
		return displayParagraph(colspan, title, -1, data);
	}

	/**
	 * This function starts the bean of a named paragraph with its title
	 * @param title - Paragraph Title
	 * @param name - Paragraph name
	 * @return a string with the opening of the bean
	 */
	public String startNamedParagraph(int colspan, String title, int tablewidth, String name) {
		// Named paragraphs never carry a request link or bookmark.
		return startParagraph(colspan, title, tablewidth, null, name, false);
	}

	/**
	 * This function starts the bean of a paragraph with its title
	 * @param title - Paragraph Title
	 * @return a string with the opening of the bean
	 */
	public String startParagraph(int colspan, String title, int tablewidth) {
		return startParagraph(colspan, title, tablewidth, null);
	}

	/**
	 * This function starts the bean of a paragraph with its title and where the title is a link
	 * @param title - Paragraph Title
	 * @param request - If not NULL indicates that the title is a link. It indicates the URL of the resource where the data can be found
	 * @return a string with the opening of the bean
	 */
	public String startParagraph(int colspan, String title, int tablewidth, HttpServletRequest request) {
		return startParagraph(colspan, title, tablewidth, request, false);
	}

	/**
	 * This function starts the bean of a paragraph with its title and where the title is a link
	 * @param title - Paragraph Title
	 * @param request - If not NULL indicates that the title is a link. It indicates the URL of the resource where the data can be found
	 * @param bookmark - bookmark flag passed on to the full startParagraph
	 * @return a string with the opening of the bean
	 */
	public String startParagraph(int colspan, String title, int tablewidth,
			HttpServletRequest request, boolean bookmark) {
		return startParagraph(colspan, title, tablewidth, request, null, bookmark);
	}

	public abstract String startParagraph(int colspan, String title, int tablewidth,
			HttpServletRequest request, String name, boolean bookmark);

	/**
	 * This function starts an expandable bean of a paragraph with its title
	 * @param title - Paragraph Title
	 * @return a string with the opening of the bean
	 */
	public String startExpandableParagraph(int colspan, String title, String expandTextNeutral, int tablewidth, boolean OpenByDefault) {
		return startExpandableParagraph(colspan, title, expandTextNeutral, tablewidth, null, null, false, OpenByDefault);

	}

	/**
	 * This function starts an expandable bean of a paragraph with its title and where the title is a link
	 * @param title - Paragraph Title
	 * @param request - If not NULL indicates that the title is a link. It indicates the URL of the resource where the data can be found
	 * @return a string with the opening of the bean
	 */
	public abstract String startExpandableParagraph(int colspan, String title, String expandTextNeutral,
			int tablewidth, HttpServletRequest request, String name, boolean expandtext,
			boolean OpenByDefault);

	/**
	 * This method is used to end the expandable paragraph
	 */
	public abstract String endExpandableParagraph();

	/**
	 * This method is used to end the paragraph
	 */
	public String endParagraph() {
		StringBuffer out = new StringBuffer();
		// Closes the two nested tables plus the div and font opened by the subclass's
		// startParagraph. The tag sequence must match that opening markup.
		out.append("</font></div></td></tr></table>\n");
		out.append("</td></tr></table>\n");
		out.append("<br>\n");
		return out.toString();
	}

	/**
	 * This method is used to start the wizard presentation
	 * @param table - **This is a table ID that is used for specifying the external CSS classes
	 * @param steps - Steps in the wizard
	 */
	public abstract String startWizard(int table, String steps);

	/**
	 * This method is used to end a wizard
	 */
	public abstract String endWizard();

	/**
	 * Used to display the last row of the toc in specified table
	 * @param table - **This is a table ID that is used for specifying the external CSS classes
	 */
	public abstract String displayBottomRow(int table);

	/**
	 * Used to return the correct scroller graphic (or not as the case may be).
	 * @param table = **This is a table id that is used for specifying the external CSS classes
	 */
	public abstract String getScroller(int table, ButtonList bl);

	/**
	 * Used to init the look
	 */
	public abstract void init(AustinContext ctx);

	public SubMenu2 getSelectedSubMenu(int id) {
		// m_ctx must already be set here. When no menu exists for id, a hint naming layout.xml is
		// printed and null is returned, so callers must handle null.
		SubMenu2 topMenu = m_ctx.getMenu(id);
		if (topMenu == null) {
			System.out.println("Please make sure that you have the page that was trying to be accessed in "+SvcUtils.findFileInEtc("layout.xml"));
			return null;
		}
		return topMenu.getTopSubMenu();
	}

	abstract public IColorScheme getColorScheme(String sName);

	public abstract String getSubTableAttributes();

	public abstract String getTableAttributes();

	public abstract String getTableBackGroundColor();

	public abstract String getTableHeaderLinkColor();

	public abstract String getTableTitleBackGroundColor();

	public abstract String getInnerTableOddColor();

	public abstract String getInnerTableEvenColor();

	public abstract String getFontColor();

	public abstract String getPerfFontColor();

	public abstract String getBodyBackGround();

	public abstract String getTableClosingRow();

	public abstract String getMainCellBackGround();

	public abstract String getImageSuffix();

	public abstract boolean useVerticalAlternation();

	protected static void loadLook(AustinContext ctx, String xmlSource, HashMap hmIcons) {
		//Refer to NLS Configuration XML file
        String prefix = Configuration.getValue("locale_xml_top")+ ctx.getLocaleContext().getLocale().toString();
		String xmlPath = Const.TOP+prefix+"/looks/"+xmlSource;

		logger.debug("Loading look from: "+xmlPath);
		BufferedReader buff_xml = null;

		try {
			buff_xml = new BufferedReader(new FileReader(xmlPath));
			AustinNode layout = new AustinNode(XMLUtils.read(buff_xml, false).getDocumentElement());

			// get the list with the icons
			AustinNode[] ids = layout.getNodes("icons/layout_page", false);
			// If the file has no icons/layout_page nodes, the method returns and leaves hmIcons
			// unchanged.
			if (null == ids) {
				return;
			}
			for (int i = 0; i < ids.length; i++) {
				// get Page ID
				String pageId = ids[i].getValue("@id");
				// for each page get the list of icons
				AustinNode[] anIcons = ids[i].getNodes("icon");

				// for each icon take the data : type + img + alt + name
				for (int j = 0; j < anIcons.length; j++) {
					String iconType = anIcons[j].getValue("@type");
					String img = anIcons[j].getValue("@img");
					// alt and name are optional and default to "". type and img are read without
					// that default.
					String sAlt = StringUtils.checkString(anIcons[j].getValue("@alt", false), "");
					String sName = StringUtils.checkString(anIcons[j].getValue("@name", false), "");

					IconTypeEnum iconTypeE = IconTypeEnum.getEnumFromStrValue(iconType);

					// Each icon stores three entries under the same type and page prefix. A later
					// icon with the same type and page overwrites the earlier one.
					hmIcons.put(DefaultLook.buildHmIconKey(iconTypeE, pageId, IMG), img);
					hmIcons.put(DefaultLook.buildHmIconKey(iconTypeE, pageId, IMG_ALT), sAlt);
					hmIcons.put(DefaultLook.buildHmIconKey(iconTypeE, pageId, IMG_NAME), sName);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Failed to read/parse "+xmlSource, e);
		}
	}   //end loadLook

	protected static String buildHmIconKey(IconTypeEnum type, String pageId, int p) {
		// Example: a type string "T" and page "home" give "T_home", "T_home_alt" and
		// "T_home_name". Any p other than IMG_ALT or IMG_NAME gets no suffix.
		return type.getNonLocalizedString()+"_"+pageId+
				(p==IMG_ALT?"_alt":(p==IMG_NAME?"_name":""));
	}

	protected String getIconImgTag(HashMap hmIcons, IconTypeEnum type, String pageId) {
		String sImgSrc = StringUtils.checkString((String)hmIcons.get(buildHmIconKey(type, pageId, IMG)), "");
		String sImgAlt = StringUtils.checkString((String)hmIcons.get(buildHmIconKey(type, pageId, IMG_ALT)), "");
		// the image name is looked up but not rendered
		String sImgName =  StringUtils.checkString((String)hmIcons.get(buildHmIconKey(type, pageId, IMG_NAME)),"");

		// A missing or empty image source yields "", with no img tag at all.
		if ("".equals(sImgSrc)) {
			return "";
		}else {
			StringBuffer sb = new StringBuffer();
			sb.append("<img ");
			sb.append("border=0");
			sb.append(" src='"+sImgSrc+"' ");
			// The alt attribute is written only when a non-empty alt text exists.
			sb.append(sImgAlt.equals("")?"":"alt='"+sImgAlt+"' ");
			sb.append("></img>");
			sImgSrc = sb.toString();
		}
		return (sImgSrc);
	}
}
