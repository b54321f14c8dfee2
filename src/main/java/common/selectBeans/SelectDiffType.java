/*
 * Renders an HTML selection step for difference types and stores the chosen values back into the
 * shared DiffTypeBean. getBefore and getAfter each produce a one-cell table, a prompt before and a
 * summary after, while getCurrent emits inline JavaScript followed by a form whose name and id
 * fields are filled by a popup page through postRes. doSelect copies the posted diff_type_names
 * and diff_type_ids into the bean, so a later getAfter or getCurrent shows them. Bean values are
 * passed through escapeHtml before they go into attributes or text.
 */
package common.selectBeans;

import common.austinBeans.DiffTypeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectDiffType extends ISelectBeanAdapter {
	
    public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example " +
    	"Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
    	"Restricted Rights - Use, duplication or disclosure restricted by " +
    	"GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDiffType.java#1 $";
    private static final String cvsTagName = "$Name$";

    private int companyId = -1;
    /**
     * Shared with the caller and mutated in place by doSelect; getCurrent, getAfter and doSelect
     * all dereference it, so it must be non-null before any of them runs.
     */
    private DiffTypeBean diff = null;
    /**
     * When true, the generated postRes also closes the popup right after copying the chosen ids
     * and names into the form.
     */
    private boolean close = false;

    public SelectDiffType( AustinContext ctx, DiffTypeBean bean, boolean close )
     {
         super();
         this.setAustinContext(ctx);
         this.diff = bean;
         this.close = close;
         prefix = "diff_type";
     }

    public StringBuffer getBefore()
     {
        StringBuffer result = new StringBuffer( "\n<table border=0><tr>\n" );
        result.append( "<td>" + ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECT_DIFFERENCE_TYPES ).toString() + ".</td>\n");
        result.append("</tr></table>\n");
        return result;
     }
    
    public StringBuffer getCurrent( HttpServletRequest req )
		throws AustinException {		
		companyId = ctx.getCompanyId();
		StringBuffer result = new StringBuffer( "\n<table border=0><tr>\n" );
		// The script is built in its own buffer and the form table is appended to it at the end,
		// so the functions are defined before the form markup that calls them.
		StringBuffer code = new StringBuffer( "" );
		
		// java script
        code.append( "<script language=\"JavaScript\">\n" +
            "var win_diff = null;\n" +
            "\n" +
            "function openDiffTypeWin() {\n" +
            "\t\twin_diff = openTrigoPopupWin('" );
        // The popup URL is placed inside a single-quoted JavaScript string, so openDiffTypeWin
        // opens that page and keeps the handle in win_diff for closeWin.
        code.append( Tools.getURL( ctx, ResourceList.PAGE_OBJ_SELECT_DIFF_TYPE ));
        code.append( "');\n" +
            "}\n" +
            "\n" +
            "function closeWin() {\n" +
            "\tif (win_diff != null && !win_diff.closed)\n" +
            "\t\twin_diff.close();\n" +
            "}\n" +
            "\n" +
            "function postRes(ids, names) {\n" +
            "\tvar f = document.select_diff_type_form;\n" +
            "\tf.diff_type_names.value = names;\n" +
            "\tf.diff_type_ids.value = ids;\n" +
            "\tf.diff_type_names.focus();\n" +
            (close ? "closeWin();\n" : "") +
            "}\n" +
            "\n" +
            "function check_diff_type_form() {\n" +
            "\tvar f = document.select_diff_type_form;\n" +
            "\tvar s = ''\n" +
            "\t\t+ checkText(f.diff_type_names, '" );
        // The localized label goes into the checkText call, so a blank names field gives a
        // non-empty error string and the submit is stopped through showFormError.
        code.append( ctx.getMessage( ResourceList.CATEGORY_INFO_DIFF_TYPES ).toString() );
        code.append( "');\n" +
            "\tif (s == '')\n" +
            "\t\treturn true;\n" +
            "\tshowFormError(s);\n" +
            "\treturn false;\n" +
            "}\n" +
            "</script>\n" );
		
		// The names field blurs as soon as it gets focus, so it cannot be typed into and only
		// changes through postRes; the hidden diff_type_ids field carries the matching ids that
		// doSelect reads.
		result.append( "<form method=post name=select_diff_type_form onsubmit='return check_diff_type_form()'>\n" +
			"<input type=hidden name=doit value=sel_diff_type>\n" +
			"<input type=hidden name=sequence value='" + nextSequence + "'>\n" +
			"<input type=hidden name=diff_type_ids value=\"" + escapeHtml( diff.diff_type_ids ) + "\">\n" +
			"<td nowrap>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_DIFFERENCE_TYPES).toString() + 
				" <input class=\"form\" type=textfield size=50 name=diff_type_names onfocus='blur()' value=\"" + 
				escapeHtml( diff.diff_type_names ) + "\"></td>\n" +
			"<td>" + UtilBean.getSubmitButtonJS( ctx, ctx.getImage( ResourceList.COMMON_IMAGE_POPUP_BUTTON ), "onclick='openDiffTypeWin(); return false'", true, null ) + "</td>" + 
			"<td>" + UtilBean.getSubmitButton( ctx, ctx.getImage( ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON ),
				"select_diff_type_form", true, ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString() ) + "</td>" +
			currentBackLinks.getIntoForm() +  
			"</form>\n" );
		result.append( "</tr></table>\n" );
		// Script first, then the form table; the combined buffer is what the caller receives.
		code.append( result );
		return code;
	}
    
    public StringBuffer getAfter()
     {
        StringBuffer result = new StringBuffer( "\n<table border=0><tr>\n" );
        result.append( "<td>" + ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECTED_DIFFERENCE_TYPES ).toString() + ": <b>" +
            escapeHtml( diff.diff_type_names ) + "</b>." + "</td>\n");
        result.append("</tr></table>\n");
        return result;
     }    

    public void doSelect(HttpServletRequest req) throws AustinException
    {
        this.setRequest( req );
        // Both posted fields are read with an empty string as the fallback, so a missing parameter
        // leaves the bean with empty text rather than the previous selection.
        diff.diff_type_names = StringUtils.checkString( req.getParameter( "diff_type_names" ), "" );
        diff.diff_type_ids = StringUtils.checkString( req.getParameter( "diff_type_ids" ), "" );
    }

    /**
     * Escapes the five characters that matter in HTML text and in single- or double-quoted
     * attributes. Example: a"b<c becomes a&quot;b&lt;c. A null input returns null, so the callers
     * would then append the text "null".
     */
    private static String escapeHtml( String s )
    {
        if ( s == null )
            return null;
        // Sized to the input length as a starting capacity; each escaped character grows the
        // buffer beyond it, for example a single < becomes the four characters &lt;.
        StringBuffer out = new StringBuffer( s.length() );
        for ( int i = 0; i < s.length(); i++ )
        {
            char c = s.charAt( i );
            switch ( c )
            {
                case '<': out.append( "&lt;" ); break;
                case '>': out.append( "&gt;" ); break;
                case '&': out.append( "&amp;" ); break;
                case '"': out.append( "&quot;" ); break;
                case '\'': out.append( "&#39;" ); break;
                default: out.append( c );
            }
        }
        return out.toString();
    }
}
