package common.jspTools;

import com.ibm.ccd.customization.common.MyHome;

import common.context.AustinContext;
import common.enum_.gen.LookEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * This class holds MyPages side bar menu<br>
 */
public class MyPagesNavBean extends LinksNavBean 
{
	/**
	 * The copyright string..
	 */
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/** The CVS Header */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/MyPagesNavBean.java#1 $";
	/** The CVS Name for the File */
	private static final String cvsTagName = "$Name$";
	/**
	 * The type for this bean
	 */
	protected static final String TYPE_MY_PAGES = "my_pages";
	/**
	 * The number of user pages
	 */
	private int m_iNumOfUserPages = 0;
	/**
	 * Austin Context
	 */
	private AustinContext ctx;

	/**
	 * Constructor
	 * 
	 * @param ctx The Austin Context
	 */
	public MyPagesNavBean ( AustinContext ctx )
	{
		// This context is used by every later call; set takes no context of its own.
		this.ctx = ctx;
	}
	
	/**
	 * Sets parameters
	 * 
	 * @param request
	 * @param subMenu
	 * @throws AustinException
	 */
	public void set (HttpServletRequest request, int subMenu) throws AustinException 
	{
		int userId = ctx.getSecurityContext().getUserId();
		String doit = StringUtils.checkString(request.getParameter("my_pages_doit"), "");
		
		String lookSelected = ctx.getGUIContext().getLook().getName();
		int open=ResourceList.NEWLOOK_IMAGE_MY_PAGES_OPEN, close=ResourceList.NEWLOOK_IMAGE_MY_PAGES_CLOSED;

		// update icon for prof look
		if ( lookSelected.equals(LookEnum.PROF_LOOK_ENUM.toString(ctx)))
		{
			open = ResourceList.NEWLOOK_IMAGE_MY_PAGES_OPEN_PROF;
		}

		// set parameters to super class
		super.set(ctx,  subMenu, open, close, doit);

		// Pages are read again on every set call, with no caching.
		fetchPages (userId);        
	}

	/**
	 * Fetches the user pages and builds their links
	 */
	protected void fetchPages (int userId) throws AustinException
	{
		// Each row is used as [0] page id and [1] title. The title is inserted into the link as
		// is.
		String[][] userPages = MyHome.getUserPages (ctx, userId);
		this.m_iNumOfUserPages = userPages.length;

		m_asLinks = new String[m_iNumOfUserPages];
		for (int i=0; i<m_iNumOfUserPages; i++) 
		{
			m_asLinks[i] = "<A href='" + Tools.getURL (ctx, ResourceList.PAGE_OBJ_MY_HOME)
					+ "?page_id=" + userPages[i][0] + "'>"
					+ "<font color='#000000'><b>"
					+ userPages[i][1]
					+ "</b></font></a>";
		}
	}

	/**
	 * Displays the user pages with an add button
	 */
	public String display()
	{
		String[] aA = null;

		// The add button appears only while there are fewer than 10 pages. At 10 or more, aA stays
		// null and no action row is drawn.
		if (m_iNumOfUserPages < 10) 
		{
			aA = new String[1];
			aA[0] =
					"<a href='" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_CUSTOMIZE) + "'>"
					+ ctx.getImageString( ResourceList.COMMON_IMAGE_ADD_BUTTON )
					+"</a>";
		}
		return super.display(aA);
	}
}
