/*
 * Holds a fixed list of shortcut links, built once in the constructor, and draws it with the base
 * table code without a button row. set only refreshes the context, icons and expand state from the
 * useful_links_doit parameter; it never changes the list. set must run before display draws any
 * row, because each row uses the context that the base class stores in set.
 */
package common.jspTools;

import common.context.AustinContext;
import common.enum_.gen.LookEnum;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Bean that contains useful links
 */
public class StaticLinksNavBean extends LinksNavBean 
{
	/**
	 * The copyright string..
	 */
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final String TYPE_USEFUL_LINKS = "useful_links";
	
	/**
	 * Constructor
	 */
	public StaticLinksNavBean(AustinContext ctx) 
	{
		// create links
		ArrayList list = new ArrayList();
		list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_CONSOLES));
		list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_SITE_MAP));
		list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_SCH_SCHEDULE_STATUS));
		list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_ADM_BROWSE_DOCSTORE));	
        list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_CHANGE_LOOK));
		list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_ADM_USR_PROFILE));
		list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_USER_SETTINGS));
		list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_ADM_SCRIPT_SANDBOX));

		// The five links below are added only when the security context reports isTrigoAdmin.
		// Other users see eight links and those users see thirteen.
		if ( ctx.getSecurityContext().isTrigoAdmin() ) 
		{
			list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_ADM_PERF_PROFILE));
			list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_ADM_DB_QUERY_DETAIL));
			list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_TAIL_LOG));
			list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_ADM_SYSTEM_STATUS));
			list.add(Tools.displayLink(ctx,ResourceList.PAGE_OBJ_ADM_CFG_PROPERTIES));
		}
		   
		m_asLinks = (String[]) (list.toArray( new String[0] ));
	}

	/**
	 * set paramaters
	 * 
	 */
	public void set (AustinContext ctx, HttpServletRequest request, int subMenu) 
	{
		int userId = ctx.getSecurityContext().getUserId();
		// Any value other than the base class's expand or collapse action, including the empty
		// default, leaves the current expanded state unchanged.
		String doit = StringUtils.checkString(request.getParameter("useful_links_doit"), "");
		String lookSelected = ctx.getGUIContext().getLook().getName();
		int open=ResourceList.NEWLOOK_IMAGE_USEFUL_LINKS_OPEN, close=ResourceList.NEWLOOK_IMAGE_USEFUL_LINKS_CLOSED;
		
		// update icon for prof look
		if ( lookSelected.equals(LookEnum.PROF_LOOK_ENUM.toString(ctx)))
		{
			// Only the open icon varies with the prof look. The closed icon stays the same.
			open = ResourceList.NEWLOOK_IMAGE_USEFUL_LINKS_OPEN_PROF;
		}
		// set parameters to super class
		super.set (ctx, subMenu, open, close, doit);
	}

	public String display ()
	{
		return super.display(null);
	}
}
