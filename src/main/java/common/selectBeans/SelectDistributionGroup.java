package common.selectBeans;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.DistributionGroupBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides the user interface to attach different distributions to exprts
 * scheduler, report.
 */

public class SelectDistributionGroup extends ISelectBeanAdapter 
{
	//	---------------- CLASS CONSTANTS ----------------
	
	public static final String copyright =
    	"Licensed Material - Property of IBM , 5724-I68. " +
    	"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
    	"US Government Users Restricted Rights - Use, " +
    		"duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with IBM Corp.";

    /** RCS version string for this file, filled in by the CVS system */
	private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/" +
        "java/common/selectBeans/SelectDistributionGroup.java#1 $";

	/** The Rational Clearcase tag name */
	private static final String cvsTagName = "$Name$";
	
	//  ---------------- CLASS VARIABLES ----------------
	
	/** true if the popup should be closed after distributions
	 *  are selected*/
	private boolean close;

	private String selectedNames;

	DistributionGroupBean dgb = null;

	//  ---------------- CONSTRUCTORS ----------------

	/**
     * Constructor method
     * @param closePopUp true if the popup should be closed after distributions
     * are selected
	 */
	public SelectDistributionGroup( AustinContext ctx,
		boolean closePopUp, INamed bean )
	{
		setAustinContext ( ctx);
		close = closePopUp;
		this.dgb = (DistributionGroupBean)bean;
		prefix = "distribution_group";
		//Set the value of the text field
		selectedNames = ctx.getMessage( ResourceList.CATALOG_INFO_NO_DISTRIBUTIONS_SELECTED ).toString();
	}

	//	---------------- PUBLIC INSTANCE METHODS ----------------

	/**
	* Constructs the selection text before the user selects
	*/
	public StringBuffer getBefore ()
	{
		// Opens a one-row table that holds only the localized prompt; getCurrent and getAfter use
		// the same layout.
		StringBuffer sb = new StringBuffer( "\n<table border=0><tr>\n" );
		String msg = ctx.getMessage( ResourceList.GENERAL_INFO_SELECT_DISTRIBUTION ).toString();
		sb.append( "<td>" + msg + "</td>\n" );
		sb.append( "</tr></table>\n" );
		return sb;
	}

	/**
	* Constructs the HTML and javascript string used while selecting data
	*/
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException
	{
		StringBuffer sb = new StringBuffer( "\n<table border=0><tr>\n" );
		
		StringBuffer ret = new StringBuffer( "" );
		// The script comes before the form in the result, because the buttons call openDistWin and
		// check_dist_form. The popup page is only opened again when no open window is known.
		// postRes copies the chosen ids into the hidden dist_ids field and the names into the text
		// field, and closes the popup only when close was true at construction.
		ret.append( "<script language=\"JavaScript\">\n"
		+ "var win_dist = null;\n"
		+ "\n"
		+ "function openDistWin() {\n"
		+ "    if (win_dist == null || win_dist.closed) {\n"
		+ "        win_dist = openTrigoPopupWin('" + Tools.getURL( ctx, ResourceList.PAGE_OBJ_SELECT_DISTRIBUTION ) + "');\n"
		+ "    }\n"
		+ "}\n"
		+ "\n"
		+ "function closeWin() {\n"
		+ "    if (win_dist != null && !win_dist.closed)\n"
		+ "        win_dist.close();\n"
		+ "}\n"
		+ "\n"
		+ "function postRes(ids, names) {\n"
		+ "    var f = document.select_distribution_form;\n"
		+ "    f.dist_names.value = names;\n"
		+ "    f.dist_ids.value = ids;\n"
		+ "    f.dist_names.focus();\n"
		+ ( close ? "closeWin();\n" : "" )
		+ "}\n"
		+ "\n"
		+ "function check_dist_form() {\n"
		+ "    var f = document.select_distribution_form ;\n"
		+ "    var s = ''\n"
		+ "        + checkText(f.dist_names, '" + ctx.getMessage( ResourceList.ALERTS_INFO_DISTRIBUTIONS ).toString() + "');\n"
		+ "        return true;\n"
		+ "}\n"
		+ "</script>\n" );

		// Now construct the form type stuff
		// Show the info and the buttons
		sb.append( "<form method=post name=select_distribution_form"
		+ " onsubmit='return check_dist_form()'>\n"

		// this keeps track of the current screen template that is used . . .
		+ "<input type=hidden name=sequence value= '" + nextSequence + "'>\n"

		+ "<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n"
		+ "<input type=hidden name=dist_ids>\n"
		+ currentBackLinks.getIntoForm() + "\n"
		+ "<td nowrap>" + ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECT_DISTRIBUTION ).toString() + " </td>"
		+ "<td> <input class=\"form\" type=textfield size=50 name=dist_names onfocus='blur()' value=\""
		+ escapeHtml( selectedNames ) + "\"></td>\n"
		+ "<td>"
		+    UtilBean.getSubmitButtonJS(
				ctx,
				ctx.getImage( ResourceList.COMMON_IMAGE_POPUP_BUTTON ),
				"onclick='openDistWin(); return false'",
				true, // enabled true / false
				null) // second_html_args
		+ "</td>"
		+ "<td>" + 
		    UtilBean.getSubmitButton(
					ctx,
					ctx.getImage( ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON),
					"select_distribution_form",
					true, // enabled true / false
					ctx.getMessage( ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT ).toString()) // second_html_args
		+ "</td>" + "</form>\n" 
		+ "<form method=post name=sel_report_dist_new"
		+ " action='" + Tools.getURL( ctx, ResourceList.PAGE_OBJ_DISTRIBUTION_TABLE ) + "'"
		+ " onsubmit='return true'>" 
		+ newBackLinks.getIntoForm() + "\n"
		// spacer
		+ "<td width=100% ></td>"
		+ " <td>" 
		    + UtilBean.getSubmitButton(
					ctx,
					ctx.getImage( ResourceList.COMMON_IMAGE_NEW_BUTTON),
					"sel_report_dist_new ",
					true, // enabled true / false
					null) // second_html_args
		+ "</form>\n"
		+ "</td>\n"
		+ "</tr></table>\n" );

		// Script first, then the form markup, so the handlers are defined before the buttons that
		// use them.
		ret.append( sb );

		return ret;
	}

	/**
	* Constructs the end HTML to show which info has been selected
	*/
	public StringBuffer getAfter()
	{
		StringBuffer sb = new StringBuffer( "\n<table border=0><tr>\n" );
		String msg = ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECTED_DISTRIBUTION ).toString();
		sb.append( "<td>" + msg + ": <b>" + escapeHtml( dgb.getNames() ) + "</b>.</td>\n" );
		sb.append( "</tr></table>\n" );
		return sb;
	}

	/**
	* Stores the selected distributions and distribution groups in the bean
	*/
	public void doSelect (HttpServletRequest request) throws AustinException
	{
		setRequest( request );

		StringBuffer dist_group_Ids = new StringBuffer();

		StringBuffer dist_ids = new StringBuffer();

		StringTokenizer st = null;

		// A missing dist_ids parameter is tokenized as "". StringTokenizer skips empty tokens, so
		// "" or ",," gives zero tokens.
		st = new StringTokenizer( StringUtils.checkString(request.getParameter("dist_ids"),""), ",");
		
		selectedNames = StringUtils.checkString( request.getParameter("dist_names"),"");

		// With no ids, the posted dist_names text is ignored and the bean gets the localized "no
		// distributions selected" message instead.
		if (st.countTokens() == 0)
		{
			dgb.setNames( ctx.getMessage( ResourceList.CATALOG_INFO_NO_DISTRIBUTIONS_SELECTED ).toString() );
		}
		else dgb.setNames( selectedNames );

		// Read back from the bean so the text field shows on the next render what the bean holds.
		selectedNames = dgb.getNames();

		// ids prefixed with "G" are distribution groups
		while(st.hasMoreTokens())
		{
			String temp = st.nextToken();
			// A leading "G" marks a group id and is stripped. Ids without it are plain
			// distributions. For example, "12,G7,15" gives dists "12|15|" and groups "7|".
			if( temp.startsWith("G"))
			{
				dist_group_Ids.append( temp.substring( 1, temp.length() ) + "|" );
			}
			else
			{
				dist_ids.append( temp + "|" );
			}
		}
		// Each list is "|"-terminated per entry. Either list may be "" when no id of that kind was
		// posted.
		dgb.updateData( dist_ids.toString(), dist_group_Ids.toString() );
	}	

	public String getDistGrps()
	{
		return dgb.getDistGrpsString();
	}

	public String getDists()
	{
		return dgb.getDistsString();
	}
		
	//  ---------------- PRIVATE INSTANCE METHODS ----------------

	/**
	 * Encodes text for use in HTML content and attribute values
	 */
	private static String escapeHtml( String s )
	{
		// Null becomes "", so callers can pass bean values directly. All five characters are
		// encoded so the text can sit in element content or in a single- or double-quoted
		// attribute without ending it. For example, a<b"c becomes a&lt;b&quot;c.
		if ( s == null )
		{
			return "";
		}
		StringBuffer out = new StringBuffer( s.length() );
		for ( int i = 0; i < s.length(); i++ )
		{
			char c = s.charAt( i );
			switch ( c )
			{
				case '&': out.append( "&amp;" ); break;
				case '<': out.append( "&lt;" ); break;
				case '>': out.append( "&gt;" ); break;
				case '"': out.append( "&quot;" ); break;
				case '\'': out.append( "&#39;" ); break;
				default: out.append( c );
			}
		}
		return out.toString();
	}
	
	/**
	 * This method returns true when at least one distribution exists  
	 */
	private boolean distributionExist()
	{
		Distribution [] distsite =  null;
		try
		{
			// Any AustinException from the lookup is reported as "no distributions", the same as a
			// null or empty result.
			distsite = Distribution.getByCompany( ctx, ctx.getSecurityContext().getEffCmpId() );
		}
		catch (AustinException e)
		{
			return false;
		}
		if ((distsite == null) || (distsite.length == 0))
		{
			return false;
		}
		else
		{
		 	return true;
		}
	}

} // end SelectDistributionGroup
