package common.jspTools;

import common.context.AustinContext;
import common.db.QueryXML;
import common.enum_.gen.LookEnum;
import common.error.AustinException;
import common.gendb.GenSecLnkMylinks;
import common.gendb.GenSecLnkMylinksTable;
import common.locale.AustinPage;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * This class holds My Links side bar menu
 */
public class MyLinksNavBean extends LinksNavBean 
{
	/**
	 * The copyright string..
	 */
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/** The CVS Header */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/MyLinksNavBean.java#1 $";
	/** The CVS Name for the File */
	private static final String cvsTagName = "$Name$";

	/**
	 * The MY_LINKS_TYPE type for this bean
	 */
	protected static final String TYPE_MY_LINKS = "my_links";
	/**
	 * Action name for adding a link
	 */
	public static final String ACTION_ADD_LINK = "add_lnk";
	/**
	 * Action name for deleting a link
	 */
	public static final String ACTION_DEL_LINK = "del_lnk";

	/**
	 * A hashset which contains the page ids of the user's links
	 */
	protected HashSet m_hsLinkMenus;
	/**
	 * A boolean value to check if the key is inside the set
	 */
	protected boolean m_bThere;
	/**
	 * Static links shown before the user's links
	 */
	protected String[] m_staticLinks = null;

	/**
	 * Sets parameters and handles adding or deleting a link
	 */
	public void set (AustinContext ctx, HttpServletRequest request, int subMenu) throws AustinException 
	{
		String lookSelected = ctx.getGUIContext().getLook().getName();
		int open=ResourceList.NEWLOOK_IMAGE_MY_LINKS_OPEN, close=ResourceList.NEWLOOK_IMAGE_MY_LINKS_CLOSED;
		// update icon for prof look
		if ( lookSelected.equals(LookEnum.PROF_LOOK_ENUM.toString(ctx)))
		{
			open = ResourceList.NEWLOOK_IMAGE_MY_LINKS_OPEN_PROF;
		}
		// parse input
		int userId = ctx.getSecurityContext().getUserId();
		String doit = StringUtils.checkString(request.getParameter("my_links_doit"), "");
		String extra = StringUtils.unpackQueryString(StringUtils.checkString(request.getParameter("my_links_extra"), ""));
		String title = StringUtils.checkString(request.getParameter("my_links_title"), "");
		// The key is the page id alone, or "pageId|extra|title" when extra is given. fetchLinks
		// splits it on "|" into page id, parameters and title.
		String key = ctx.getPageId(subMenu) +
					 ((extra.equals("")) 
		 		       ? "" 
		 		       : "|" + extra + "|" + title);
		String display = "<a href='" + ctx.getPageURL(subMenu) + ((extra.equals("")) ? "" : "?"+encodeHtml(extra)) + "'>" 
					     +  "<font color='#000000'><b>"
					     + encodeHtml(title)
					     + "</b></font></a>";

		// set parameters to super class
		super.set (ctx,  subMenu, open, close, doit);
		// update the link list and update screen
		if (doit.equals(ACTION_ADD_LINK) || doit.equals(ACTION_DEL_LINK)) 
		{
			// After an insert or delete, the cached list is cleared so the block below reads it
			// again.
			if ( doit.equals(ACTION_ADD_LINK) )
				GenSecLnkMylinksTable.insert (ctx, new GenSecLnkMylinks (ctx.getCompanyId(), userId, key, new Date()));
			else
				GenSecLnkMylinksTable.delByUserLink (ctx, ctx.getCompanyId(), userId, key);
			refreshLinks();
		}      
      
		// Links are cached per instance and read only on first use or after refreshLinks. The same
		// call fills m_hsLinkMenus, which the check below needs.
		if (null==m_asLinks)
			fetchLinks (ctx, userId, QueryXML.GET_LINKS);

		// remember whether the current page is already among the links
		m_bThere = m_hsLinkMenus.contains (ctx.getPageId(subMenu));
	}

	/**
	 * make sure that links are retrieved again from database
	 */
	public void refreshLinks() 
	{
		// A null m_asLinks makes the next set call reload from the database.
		m_asLinks = null;
	}

	public String display ()
	{
		// Two action cells: add goes on the left and delete on the right, following addRow's
		// alignment.
		String[] aA = new String[2];

		// If the page cannot be added, the add image is shown without a link.
		if ( true == m_ctx.getPageAddFlag (m_nSubMenu))
		{
			aA[0] = "<a href=\"\" onclick='submitMyLinks(\"" + ACTION_ADD_LINK + "\"); return false;'>"
					 + m_ctx.getImageString (ResourceList.COMMON_IMAGE_ADD_BUTTON)
					 +"</a>";
		}
		else
		{
			aA[0] = m_ctx.getImageString (ResourceList.COMMON_IMAGE_ADD_BUTTON);
		}
		
		// Delete is active only when some link to this page id exists, with or without parameters,
		// since m_hsLinkMenus holds page ids only.
		if ( true == m_ctx.getPageAddFlag (m_nSubMenu) && true == m_bThere )
		{
			aA[1] = "<a href=\"\" onclick='submitMyLinks(\"" + ACTION_DEL_LINK + "\"); return false;'>"
					+ m_ctx.getImageString(ResourceList.COMMON_IMAGE_DELETE_BUTTON)
					+"</a>";
		}
		else
		{
			aA[1] = m_ctx.getImageString(ResourceList.COMMON_IMAGE_DELETE_BUTTON);
		}
		
		return super.display(aA);
	}

	/**
	 * A special block for the end of the My Links table 
	 */
	protected String endDisplay ()
	{
		StringBuffer sb = new StringBuffer();
		// The form targets the current page. The hidden field names must match the request
		// parameters read in set.
		sb.append( "\n<form name=\"my_links_form\" action=\"" + Tools.getURL(m_ctx, m_nSubMenu) + "\">" );
		sb.append( "<input type=hidden name=my_links_doit>" );
		sb.append( "<input type=hidden name=my_links_extra>" );
		sb.append( "<input type=hidden name=my_links_title>" );
		sb.append( "<input type=hidden name=my_links_page_id value='" + m_ctx.getPageId(m_nSubMenu) + "'>" );
		sb.append( "</form>" );
		
		sb.append( "\n<script>\n" );
		sb.append( "function submitMyLinks(action)\n" );
		sb.append( "{\n" );
		sb.append( "    var f = document.my_links_form;\n" );
		sb.append( "    f.my_links_doit.value = action;\n" ); 
		// "del_lnk" must stay equal to ACTION_DEL_LINK, or the confirmation is skipped.
		sb.append( "    if (action == \"del_lnk\" && !confirm(\"Are you sure you want to delete this link?\"))\n" );
		sb.append( "    {\n" );
		sb.append( "        return false;\n" );
		sb.append( "    }\n" );
		sb.append( "    f.submit();\n" );
		sb.append( "    return false;\n" );
		sb.append( "}\n" );
		sb.append( "</script>\n" );

		// The closing table tag comes after the form and script.
		sb.append( "\n" + super.endDisplay() + "\n" );

		return sb.toString();
	}

	/**
	 * Creates Mylinks navigation.
	 */
	protected void fetchLinks (AustinContext ctx, int userId,int query) throws AustinException 
	{
		ArrayList tempStaticLinks = new ArrayList();

		/* Add Static links in the My Links */
		tempStaticLinks.add(Tools.displayLink(ctx, ResourceList.PAGE_OBJ_CONSOLES) );
      
	    // Static links are placed ahead of the user's links in m_asLinks.
	    m_staticLinks = (String[])(tempStaticLinks.toArray(new String[0]));
      
        /* calculate my link menus */
    	m_hsLinkMenus = new HashSet ();
    	
		// query the links of the user
		String[][] links = ctx.getDBContext().executeQuery(query, new int[]{ userId }, null ); 

		// sort by title
		TreeMap sortedLinks = new TreeMap();
		for (int i=0; i<links.length; ++i) 
		{
			// Field 0 is the page id, field 1 the query parameters and field 2 the user's title,
			// in the key format built in set.
			String[] sA = StringUtils.getFields (links[i][0], "|");
		
			AustinPage page = ctx.getLocaleContext ().getPage(sA[0]);
			String params = (sA.length > 1) ? "?" + encodeHtml(sA[1]) : "";
			// Sorting uses the raw title, while the shown title is HTML-encoded; a page's own
			// title is used as is for both.
			String title = (sA.length > 2) ? sA[2] : page.getTitle();
			String shownTitle = (sA.length > 2) ? encodeHtml(sA[2]) : page.getTitle();
			String display = "<a href='" + page.getURL() + params + "'>"
					         + "<font color='#000000'><b>"
					         + shownTitle
					         + "</b></font></a>";
			// Links with equal titles collapse to the last one read.
			sortedLinks.put(title, display);
			m_hsLinkMenus.add (sA[0]);
		}

		// convert to array of display links
		m_asLinks = (String[])(sortedLinks.values().toArray(new String[0]));
		
		// Static links come first, then the user links in title order, for example [consoles, A,
		// B].
		String[] new_links_str = new String[m_staticLinks.length + m_asLinks.length];
		for ( int i=0; i<m_staticLinks.length; i++)
		{
			new_links_str[i] = m_staticLinks[i];
		}
		for ( int j=0; j<m_asLinks.length ; j++ )
		{
			new_links_str[j+m_staticLinks.length] = m_asLinks[j];
		}
		
		m_asLinks = new_links_str;	
	}

	/**
	 * Encodes text for use in HTML content and quoted attributes
	 */
	private static String encodeHtml(String s)
	{
		// A null input yields "".
		if (s == null)
			return "";
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Single quotes are encoded because the href attributes here are single-quoted.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
