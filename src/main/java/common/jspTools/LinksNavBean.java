package common.jspTools;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.AustinPage;
import common.locale.ResourceList;
import common.menu.Tools;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Base class for side bar menu data
 * The following constants shall be used for arguments
 * <ul>
 *	<li>ACTION_COLLAPSE_LINK - to collapse</li>
 *	<li>ACTION_EXPAND_LINK - to expand</li>
 * </ul>
 */
public abstract class LinksNavBean 
{
	/**
	 * The copyright string..
	 */
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/** The CVS Header */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/LinksNavBean.java#1 $";
	/** The CVS Name for the File */
	private static final String cvsTagName = "$Name$";
	public static final boolean B_GIF = true;

	protected AustinContext m_ctx=null;
	/**
	 * Starts expanded. set changes this only on an explicit expand or collapse action, so the
	 * state persists between calls on the same instance.
	 */
	protected boolean m_bExpanded=true;
	protected String m_sOpenImg=null, m_sClosedImg = null;
	protected int m_nSubMenu;
	protected String[] m_asLinks=null;

	protected static final String ACTION_EXPAND_LINK = "expand_lnk";
	protected static final String ACTION_COLLAPSE_LINK = "collapse_lnk";

	/**
	 * initializes data of instance
	 * 
	 * @param ctx
	 * @param subMenu
	 * @param openImgCode
	 * @param closeImgCode
	 * @param action
	 */
	protected void set (AustinContext ctx, int subMenu, int openImgCode, int closeImgCode,String action) 
	{
		m_ctx = ctx;
		m_nSubMenu = subMenu;
		m_sOpenImg=m_ctx.getImageString(openImgCode);
		m_sClosedImg=m_ctx.getImageString(closeImgCode);
		
		// Any other action value, including "", leaves the expanded state as it is.
		if (ACTION_COLLAPSE_LINK.equals( action ))
			m_bExpanded = false;
		else if (ACTION_EXPAND_LINK.equals( action ))
			m_bExpanded = true;
	}

	/**
	 * Displays side bar navigation
	 * 
	 * @return String representing HTML for side bar navigation
	 */
	public abstract String display();

	/**
	 * 
	 * @param ctx
	 * @param userId
	 * @param query
	 * @throws AustinException
	 */
	protected void fetchLinks (AustinContext ctx, int userId,int query) throws AustinException 
	{
		String[][] links;

		// query the links of the user
		links = ctx.getDBContext().executeQuery(query, new int[]{ userId }, null );  

		// sort by title
		TreeMap sortedLinks = new TreeMap();
		// The TreeMap is keyed by title, so pages that share a title keep only the last one, and
		// links come out in String order of title.
		for (int i=0; i<links.length; ++i) 
		{
			String pageId = links[i][0];
			AustinPage page = ctx.getLocaleContext ().getPage (pageId);
			sortedLinks.put(page.getTitle(), page);
		}

		// convert to array of display links
		Collection c = sortedLinks.values();
		// The array size is the number of distinct titles, not the number of rows returned.
		m_asLinks = new String[c.size()];
		int i = 0;		
		for (Iterator iter = c.iterator(); iter.hasNext(); )
		{
			AustinPage page = (AustinPage) iter.next();
			m_asLinks[i++] = Tools.displayLink(ctx, page.getIntRef ());
		}
	}

	/**
	 * 
	 * @return String for beginning of table
	 */
	protected String beginDisplay ()
	{
		return "<table>";
	}

	/**
	 * 
	 * @param body_str
	 * @return
	 */
	protected String addRow(String body_str)
	{
		// body_str is inserted as is and must already be valid HTML.
		StringBuffer sb = new StringBuffer();

		sb.append("<tr>")
		  .append( "<td height='15'>" )
		  .append( "<table width='100%' cellspacing='0' border='0' cellpadding='0'>" )
		  .append( "<tr>" )		
    	  .append(  "<td width='5' bgcolor='#c4c4c4'>")
		  .append( m_ctx.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER,5,15,""))
		  .append( "</td>" )
		  .append( "<td height='15' bgcolor='#c4c4c4'>" )
		  .append( "<div align='left'>" )
		  .append( "<font size='1'>" + body_str + "</font>" )
		  .append( "</div>" )
		  .append( "</td>" )
		  .append( "</tr>" )
		  .append( "</table>" )
		  .append( "</td>" )
		  .append( "</tr>" );

		return sb.toString();
	}

	/**
	 * 
	 * @param row vector
	 * @return
	 */
	protected String addRow(String[] body_str_vector)
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "<tr>" )
		  .append(  "<td bgcolor='#c4c4c4'>")
		  .append( "<table border ='0' cellpadding='2' width ='100%'>" )
		  .append( "<tr>" );
		String align_dir=null;
		for (int i=0; i<body_str_vector.length; ++i) 
		{
			// The first cell aligns left, the last right and any others center. A single cell
			// aligns left; two cells align left and right.
			align_dir=(0==i)?"left":(body_str_vector.length ==i+1)?"right":"center";
			sb.append( "<td  align =" + align_dir + ">"+ body_str_vector[i] + "</td>" ); 
		}
		sb.append( "</tr>" )
		  .append( "</table>" )
		  .append( "</td>" )
		  .append( "</tr>" );

		return sb.toString();		
	}

	/**
	 * 
	 * @return String for ending teh HTML table for navigation
	 */
	protected String endDisplay ()
	{
		return "</table>";
	}

	/**
	 * 
	 * @param aA
	 * @return
	 */
	protected String display (String[] aA)
	{
		String retVal ="";

		// The table tags are emitted even when collapsed; only the rows are omitted.
		retVal += this.beginDisplay ();

		if (m_bExpanded)
		{
			// Links are listed until the first "" entry, so "" marks the end of a partly filled
			// array.
			if ( 0 < m_asLinks.length && !"".equals(m_asLinks[0]))
				for (int i=0; i < m_asLinks.length && !"".equals (m_asLinks[i]); i++)
					retVal += this.addRow (m_asLinks[i]);
					
			// The action row comes after the links and is shown only when expanded.
			if ( null != aA)
				retVal += this.addRow (aA);
		}

		retVal += this.endDisplay ();

		return retVal;		
	}
}
