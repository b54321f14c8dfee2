/*
 * Renders the HTML fragments and fixed style values for one page look. init loads this look's icon
 * table from an XML file into a static map and keeps the context that later calls read for URLs,
 * images and the look name, so init must run before any rendering method. Each start method opens
 * nested tables that its matching end method closes in reverse order, so callers must pair
 * startParagraph with endParagraph, startExpandableParagraph with endExpandableParagraph and
 * startWizard with endWizard. The icon helpers read entries from the static map by menu id, and
 * the image-tag helper falls back to the parent look when no source is stored.
 */
package common.menu.common;

import common.context.AustinContext;
import common.enum_.gen.IconTypeEnum;
import common.enum_.gen.LookEnum;
import common.locale.ResourceList;
import common.menu.SubMenu2;
import common.menu.TopMenu2;
import common.menu.interfaces.IColorScheme;
import common.util.ButtonList;
import common.util.StringUtils;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class ProfLook extends DefaultLook 
{
	public final static String copyright="Licensed Material - Property of Acme Vendor , 5724-I68. (C) Copyright Acme Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/**
	 * Shared by every instance because it is static. Keys come from buildHmIconKey with a type, a
	 * menu id and an index: the helpers below read index 0 as the image source, 1 as the alt text
	 * and 2 as the name attribute.
	 */
	protected static HashMap m_hmProfIcons = new HashMap();

	/**
	 * Stores the context that getName, displayCategory and the end methods read, then loads the
	 * icon entries into the shared static map, so a second call loads into the same map again.
	 */
	public void init(AustinContext ctx) 
	{
		m_ctx=ctx;
		sLookXML = "profLook.xml";
		DefaultLook.loadLook(ctx,sLookXML, m_hmProfIcons);
	}

	/**
	 * Builds the dark header table of a category, wrapping it in a post form when a page id and
	 * request are both given. The caller supplies the cell markup for the right-hand side of the
	 * header row.
	 */
	protected String displayCategory(int menuId,String catHeader, int pageId, HttpServletRequest request, String strTopRight, boolean tilda)
	{
		String paramStr="";
		Enumeration paramNames;
		SubMenu2 currentMenu = m_ctx.getMenu(menuId);
		TopMenu2 currentTopMenu = currentMenu.getTopSubMenu();

		// let's get the icon
		String icon = (tilda ? getProfIconImgTag(m_hmProfIcons, IconTypeEnum.DEFAULT_ENUM, currentTopMenu.getParentMenu().getId()) 
				: getProfIconImgTag(m_hmProfIcons, IconTypeEnum.DEFAULT_ENUM, currentMenu.getPage().getMainPage())); 

		// walk up the menu tree until an icon is found or the top sub menu is reached
		TopMenu2 parentMenu = currentMenu;
		while ("".equals(icon) && (parentMenu != currentTopMenu))
		{
			parentMenu = parentMenu.getParentMenu();
			icon =  getProfIconImgTag(m_hmProfIcons, IconTypeEnum.DEFAULT_ENUM, parentMenu.getPage().getMainPage()); 
		}

		// Request parameters prefixed with "<pageId>_" are carried over
		// as hidden fields of the category form, without the prefix.
		if (null != request)
			paramNames = request.getParameterNames();
		else
			paramNames = null;
		
		if (null!= paramNames)
		{ 
			while (paramNames.hasMoreElements())
			{
				String paramString = (String) paramNames.nextElement();
				// Only parameters meant for this page are forwarded, for example with pageId 12
				// the parameter "12_sort" matches.
				if (paramString.startsWith(pageId+"_"))
				{ 
					// The offset skips the digits of the page id plus the underscore, so for
					// pageId 12 it is 3 and "12_sort" becomes "sort".
					int offset = Integer.toString(pageId).length()+1;
					String strippedName = paramString.substring(offset);
					String strippedValue = request.getParameter(paramString);
					paramStr += "<input type=hidden name=\"" + escapeHtml(strippedName) + "\" value=\"" + escapeHtml(strippedValue) + "\">";
				}
			}
		}

		StringBuffer sb = new StringBuffer();

		sb.append("<table width='100%' border='0' cellSpacing='0' cellpadding='0' bgcolor='#000000' background='/images/newlook/leftnav_header_background.gif'>");
		// The form is opened only under the same condition that later appends the closing form
		// tag, which keeps the two balanced.
		if (pageId!=-1 && null!= request)
			sb.append("<form name=form_" + pageId + " method=post action='" + m_ctx.getPageURL(pageId) + "'>");
		else
			sb.append("");

		sb.append("<tr>");

		sb.append("<td width='20' valign='middle'>");

		sb.append(m_ctx.getImageString(ResourceList.NEWLOOK_IMAGE_HEADER_DOTS_PROF,16,16,"") + "</td>");
		sb.append("<td noWrap width=100% align='left'>");

		// Without a request the header links straight to the page URL. With a request the link
		// submits the form so the hidden fields are posted and returns false to stop the empty
		// href. A pageId of -1 gives no link, and the closing anchor below uses the same test.
		sb.append(pageId!=-1 ? 
				(null == request ? 
						"<a href='" + m_ctx.getPageURL(pageId) + "'>"
						:
							"<a href='' onclick='form_" + pageId + ".submit(); return false;'>"
				)
			    :
				"");

		sb.append("<font color='#ffffff'>&nbsp;&nbsp;<b>");
		sb.append(catHeader);
		sb.append("</b>&nbsp;</font>");

		sb.append (pageId!=-1 ? "</a>" : "");

		sb.append("</td>");

		// Appended raw between the header cell and the row end; null adds nothing.
		sb.append( strTopRight == null ? "" : strTopRight);
		sb.append ("</tr>");
		
		// Spans three columns to cover the dots cell, the header cell and a right-hand cell.
		sb.append ("<tr><td colspan=3 bgcolor='#ffffff'></td></tr>");
		
		// The collected hidden fields are written inside the form just before it closes.
		sb.append(pageId!=-1 && null!= request ? paramStr + "<input type=hidden name=dummy value=\"dummy\"></form>" : "");
		sb.append("</table>");

		return sb.toString();

	}

	// Escapes characters that are special in HTML attribute values.
	private static String escapeHtml(String value)
	{
		// Null passes through unchanged. Otherwise the five listed characters are replaced by
		// entities and all others are kept, so a"b<c becomes a&quot;b&lt;c.
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Leaves open the outer table, its second row and cell, the inner gray table with its row and
	 * cell, and a div. endParagraph closes exactly these, then adds a 2-pixel spacer row and
	 * closes the outer table.
	 */
	public String startParagraph(int menuId,String catHeader, int pageId, HttpServletRequest request, String strTopRight, boolean tilda)
	{

		StringBuffer sb = new StringBuffer();

		// outer table with frame shim
		sb.append("<table width='100%' border='0' cellspacing='0' cellpadding='1' bgcolor=#757474>\n");
		sb.append("<tr><td>\n");
		sb.append(displayCategory(menuId,catHeader,pageId,request, strTopRight, tilda));
		sb.append("</td></tr>\n");

		// inner parent table without frame shim 
		sb.append("<tr><td>\n");
		sb.append("<table width='100%' bgcolor='#dddddd' border='0' cellPadding='0' cellSpacing='0'>\n");

		// inner parent row.
		sb.append("<tr>\n");

		// inner parent column.
		sb.append("<td>\n<div align='left'>\n");
		return sb.toString();

	}

	/**
	 * The identifier becomes the element ids "expandable_<identifier>" and
	 * "expandable_<identifier>_img", so it must be unique on the page. The same id is passed to
	 * the client-side showHideParagraphDiv call.
	 */
	public String startExpandableParagraph(int menuId, String catHeader, String identifier, int pageId, HttpServletRequest request, String strTopRight, boolean tilda, boolean initHidden)
	{

		StringBuffer sb = new StringBuffer();

		// outer table with frame shim
		sb.append("<table width='100%' border='0' cellspacing='0' cellpadding='0' bgcolor='#757474'>\n");
		
		// expand/collapse display row.
		sb.append("<tr><td width='100%' rowspan='2'>\n");
		sb.append(displayCategory(menuId,catHeader,pageId,request, strTopRight, tilda));
		sb.append("</td>");
		// A hidden section starts with the maximize image and passes true to the toggle; a visible
		// one shows the minimize image and passes false.
		if (initHidden)
			sb.append("<td valign='center' width='20'><img id='expandable_" 
					+ identifier + "_img' style='cursor:hand;' height='16' src='/images/newlook/leftnav_maximize.png' width='16' border='0' onclick=\"showHideParagraphDiv('expandable_" + identifier + "', true, this)\"></TD>\n");
		else 
			sb.append("<td valign='center' width='20'><img id='expandable_" 
					+ identifier + "_img' style='cursor:hand;' height='16' src='/images/newlook/leftnav_minimize.png' width='16' border='0' onclick=\"showHideParagraphDiv('expandable_" + identifier + "', false, this)\"></TD>\n");
		// The category cell spans two rows, so this second row holds only the white cell under the
		// toggle image.
		sb.append("</tr><tr><td bgcolor='#ffffff'></td></tr>\n");
		sb.append("<tr><td colspan='2' style='border:1px solid #757474;'>\n");
		
		// content containing div row.
		sb.append("<div align='left' id='expandable_" + identifier + "' style='" + (initHidden ? "display: none" : "") + ";'>\n");
		
		// inner parent table without frame shim 
		sb.append("<table width='100%' bgcolor='#dddddd' border='0' cellPadding='0' cellSpacing='0'>\n");

		// inner parent row.
		sb.append("<tr>\n");

		// inner parent column.
		sb.append("<td>\n");
		return sb.toString();

	}

	/**
	 * Opens the wizard table, writes a three-cell header row and leaves the content cell of the
	 * second row open for endWizard to close.
	 */
	public String startWizard(int menuId, String catHeader)
	{

		StringBuffer sb = new StringBuffer();

		sb.append("\n\n<table class='wizard_main_table' border='0' cellspacing='0' cellpadding='0'>\n");
		sb.append("<tr><td style='padding:0px;'>" +
				m_ctx.getImageString(ResourceList.COMMON_IMAGE_WIZARD_HEADER_ICON,25,25,0).toString() + "\n");
		sb.append("</td><td class='wizard_header_text'>&nbsp;&nbsp;" + catHeader + "&nbsp;&nbsp;</td>\n");
		sb.append("<td width='90'>&nbsp;</td></tr>\n");
		sb.append("<tr><td class='wizard_main_cell' colspan='3'>\n");

		return sb.toString();
	}

	public IColorScheme getColorScheme (String name) {
		// Delegates the lookup by name to ProfColorScheme.
		return ProfColorScheme.getByName(name);
	}

	public String getStyleSheet()
	{
		StringBuffer sb = new StringBuffer(1000);
		sb.append("<link rel=stylesheet href='/css/pa_prof.css' type='text/css'>");
		return sb.toString();
	}

	public String getBodyBackGround()
	{
		return "#e4e4e4";
	}

	public String getPerfFontColor()
	{
		return "#000000";
	}

	public String getMainCellBackGround()
	{
		// note: this is white
		return "#ffffff";
	}

	/**
	 * colCount plays no part in the output. The lone closing div ends the div that getScroller
	 * opens when it has buttons, and fixSize() is a client-side script call.
	 */
	public String displayBottomRow(int colCount)
	{
		StringBuffer sb = new StringBuffer();

		sb.append("\n\n <!------------      Display Bottom Row     -->\n");

		sb.append("</div>\n");
		sb.append("<script language=\"Javascript\">fixSize();</script>\n");

		return sb.toString();
	}

	public String getScroller(int colCount, ButtonList bl)
	{
		// An empty button list yields only blank lines and no toolbar. A non-empty list closes the
		// current div and opens the toolbar div and its table, which are left open. A null list
		// throws a NullPointerException from size().
		if (bl.size()>0)
			return "</div>\n\n<!------------      The Toolbar / Content Boundary     -->\n\n<div id='toolbar' onselectstart='return false'>\n<table border='0' cellspacing='0' cellpadding='0' width='100%'><tr><td valign='top'>\n<div id='handle' title='Click to move toolbar up or down' align='absmiddle' style='display:none;'></div>\n";
		else
			return "\n\n";
	}

	public String getFontColor()
	{
		return "#101010";
	}

	public String getTableBackGroundColor()
	{
		return "#c4c4c4";
	}

	public String getTableTitleBackGroundColor()
	{
		return "#002244";
	}

	public String getName()
	{
		// Reads m_ctx, so it needs init to have run first.
		return LookEnum.PROF_LOOK_ENUM.toString(m_ctx);
	}

	public String getDbName()
	{
		return LookEnum.PROF_LOOK_ENUM.db;
	}

	public String getImageSuffix()
	{
		return "_prof";
	}

	public String getInnerTableEvenColor()
	{
		return "#b4b4b4";
	}

	public String getInnerTableOddColor()
	{
		return "#d1d1d1";
	}

	public String getTableHeaderLinkColor()
	{
		return "#ffcc66";
	}

	public boolean useVerticalAlternation()
	{
		return false;
	}

	public String getTableAttributes()
	{
		return " border='0' cellPadding='0' cellSpacing='0' class='tablebean' ";
	}


	public String getSubTableAttributes()
	{
		return "<table width='100%' border='0' cellpadding='1' cellSpacing='0' class='sub_tablebean'>\n" ;
	}

	public String getTableClosingRow()
	{
		return "<tr bgcolor='#646464'><td height=1></td></tr>";
	}

	/**
	 * Closes, in reverse, what startParagraph left open: div, cell, row and inner table, then the
	 * outer cell and row.
	 */
	public String endParagraph()
	{

		StringBuffer sb = new StringBuffer();
		sb.append("</div>\n</td>\n</tr>\n</table>\n</td></tr>\n"); // closing inner table without frame shim.  
		sb.append("<tr><td>\n<table width='100%' height='2' border='0' cellspacing='0' cellpadding='0' bgcolor='#757474'><tr><td height='2'>");
		sb.append(m_ctx.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER, 1, 2, "") + "</td></tr></table>\n</td></tr>\n");
		sb.append("</table>\n"); // closing frame shim.
		sb.append("<br>\n");

		return sb.toString();
	}

	public String endExpandableParagraph()
	{

		StringBuffer sb = new StringBuffer();
		// Closes the cell, row and inner table, then the toggled div and its spanning cell opened
		// by startExpandableParagraph.
		sb.append("</td>\n</tr>\n</table>\n</div>\n</td></tr>\n"); // closing inner table without frame shim.  
		sb.append("<tr><td>\n<table width='100%' height='1' border='0' cellspacing='0' cellpadding='0' bgcolor='#757474'><tr><td height='1'>");
		sb.append(m_ctx.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER, 1, 1, "") + "</td></tr></table>\n</td></tr>\n");
		sb.append("</table>\n"); // closing frame shim.
		sb.append("<br>\n");

		return sb.toString();
	}

	public String endWizard()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("\n</td></tr>");
		sb.append("</table>\n"); // closing frame shim.
		sb.append("<br>\n");

		return sb.toString();
	}

	/**
	 * Builds a fixed 56x44 image tag from the stored source, alt text and name of the menu. When
	 * no source is stored it returns the parent look's tag instead, for example a menu with only
	 * an alt text entry still gets the parent result.
	 */
	protected String getProfIconImgTag(HashMap hmIcons, IconTypeEnum type, String mnuId)
	{
		String src = StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,0)), "");
		String image = StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,1)), "");
		String name = StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,2)), "");

		// The alt attribute is added only for a non-empty alt text; the name attribute is always
		// written, even when empty.
		String imgTag = ("".equals(src)) ? "" : ("<img border=0 width=56 height=44 src='" + src + "' " +
				(image.equals("") ? "" : "alt='" + image + "' ") + "name='" + name + "'></img>");

		if ("".equals(imgTag))
			imgTag = super.getIconImgTag(hmIcons, type, mnuId);
		
		return imgTag;
	}

	protected String _getProfIconScriptSrc(HashMap hmIcons, IconTypeEnum type, String mnuId)
	{
		// Entry 0 with a missing value read as an empty string is what this method returns.
		String src = StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,0)), "");
		StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,1)), "");
		StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,2)), "");
		return ("" + src);
	}

	protected String getProfIconSrc(IconTypeEnum type, TopMenu2 currentTopMenu)
	{
		// Looks up the shared map by the top menu's own id.
		return _getProfIconScriptSrc(m_hmProfIcons, type, currentTopMenu.getId());
	}
	
	protected String _getProfIconScriptName(HashMap hmIcons, IconTypeEnum type, String mnuId)
	{
		StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,0)), "");
		StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,1)), "");
		// Entry 2 with a missing value read as an empty string is what this method returns.
		String name = StringUtils.checkString((String) hmIcons.get(DefaultLook.buildHmIconKey(type, mnuId,2)), "");
		return ("" + name);
	}

	protected String getProfIconName(IconTypeEnum type, TopMenu2 currentTopMenu)
	{
		return _getProfIconScriptName(m_hmProfIcons, type, currentTopMenu.getId());
	}


}
