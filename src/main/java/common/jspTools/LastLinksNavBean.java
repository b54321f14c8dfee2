/*
 * Keeps a history of up to five recently visited page links, newest first, and draws it with the
 * LinksNavBean table code without a button row. Call set on each request before display. It passes
 * the look-dependent icons and the expand or collapse action from the last_visited_doit parameter
 * to the base class, then moves the current page's link to the front.
 */
package common.jspTools;

import common.context.AustinContext;
import common.enum_.gen.LookEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
*
* This class holds LastLinks side bar menu
*/
public class LastLinksNavBean extends LinksNavBean
{
	/**
	 * The copyright string..
	 */
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/** The CVS Header */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/LastLinksNavBean.java#1 $";
	/** The CVS Name for the File */
	private static final String cvsTagName = "$Name$";
	
	protected static final int HISTORY_MAX_LENGTH = 5;
	protected static final String TYPE_LAST_LINKS = "last_visited";

	public LastLinksNavBean()
	{		
		// Empty strings mark unused slots. The base display stops at the first empty entry, so a
		// new bean shows no rows.
		m_asLinks = new String[HISTORY_MAX_LENGTH];
		for (int j = 0; j < m_asLinks.length; j++)
			m_asLinks[j]= "";			
	}
	
	/**
	 * 
	 * @param ctx
	 * @param request
	 * @param subMenu
	 * @throws AustinException
	 */
	public void set (AustinContext ctx, HttpServletRequest request, int subMenu) throws AustinException 
	{
		int userId = ctx.getSecurityContext().getUserId();
		String doit = StringUtils.checkString(request.getParameter("last_visited_doit"), "");	
		String lookSelected = ctx.getGUIContext().getLook().getName();
		int open=ResourceList.NEWLOOK_IMAGE_LAST_VISITED_OPEN, close=ResourceList.NEWLOOK_IMAGE_LAST_VISITED_CLOSED;
		
		// update icon for prof look
		if ( lookSelected.equals(LookEnum.PROF_LOOK_ENUM.toString(ctx)))
		{
			// Only the open icon changes for the prof look. The closed icon stays the same.
			open = ResourceList.NEWLOOK_IMAGE_LAST_VISITED_OPEN_PROF;
		}
		
		// set parameters to super class
		super.set(ctx,  subMenu, open, close ,doit);

		// update history
		if ( !m_asLinks[0].equals(Tools.displayLink (ctx, subMenu)) 
				&&
			 true == ctx.getPageAddFlag (subMenu)
		   )
		{
			// This runs only when the page's add flag is set and its link is not already first.
			// Reloading the same page leaves the order unchanged.
			int count=0;
			String[] new_history = new String[HISTORY_MAX_LENGTH];

			for ( int j = 0 ; j < m_asLinks.length -1;j++)
			{
					// count grows each time an entry equal to the current link is met, so that
					// entry is skipped and the later entries shift up. For example, [A,B,C,D,E]
					// visiting C gives [C,A,B,D,E], while visiting a new X gives [X,A,B,C,D] and
					// drops E.
					while (j+count < m_asLinks.length && m_asLinks[j+count].equals(Tools.displayLink(ctx, subMenu)))
						count++;
					new_history[j+1]= (j+count < m_asLinks.length)?m_asLinks[j+count]:"";
			}

			m_asLinks = new_history;
			m_asLinks[0] = Tools.displayLink(ctx, subMenu);			
		}		
	}

	public String display()
	{
		return super.display(null);
	}
}
