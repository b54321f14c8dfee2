/*
 * Renders a form in which display options for side-by-side category item tables are chosen in a
 * popup window, and copies the chosen ids and names into the shared DiffCatItemsBean. getCurrent
 * writes a script followed by the form. The popup page calls postRes with ids and names, which
 * fill a hidden field and a read-only text field, and check_diff_catitems_form gates the submit on
 * that text field. doSelect reads both fields back into the bean. getBefore and getAfter show a
 * prompt and the chosen names, with bean values HTML-escaped wherever they enter the markup.
 */
package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.austinBeans.DiffCatItemsBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * @czlabel #SelectDiffCatItems
 * Page for the selection of category items to display for side by side tables
 */
public class SelectDiffCatItems extends ISelectBeanAdapter {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDiffCatItems.java#1 $";
	private static final String cvsTagName = "$Name$";

	private int companyId = -1;
	private ICatalog ctg = null;
	private DiffCatItemsBean diff = null;
	/**
	 * When true, postRes also closes the popup window once it has filled in the form.
	 */
	boolean close = false;

	/**
	 * Constructor
	 */
	public SelectDiffCatItems(AustinContext ctx, ICatalog ctg, DiffCatItemsBean diff, boolean close) {
		setAustinContext(ctx);

		this.ctg = ctg;
		this.diff = diff;
		this.close = close;

		prefix = "diff_catitems";
	}

	/**
	 * Format the content shown before selection
	 */
	public StringBuffer getBefore() {

		StringBuffer str = new StringBuffer("\n<table border=0><tr>\n");
		str.append("<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_DISPLAY_OPTION).toString() + "</td>\n");
		str.append("</tr></table>\n");

		return str;
	}

	/**
	 * Format the current content
	 */
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {

		this.companyId = ctx.getCompanyId();

		StringBuffer str = new StringBuffer("\n<table border=0><tr>\n");
		StringBuffer buf = new StringBuffer("");

		String onsubmitAction = "return check_diff_catitems_form()";

		// postRes writes names into diff_option_names and ids into diff_option_ids on
		// select_diff_catitems_form, so those field and form names must match the markup written
		// below.
		buf.append(
			"<script language=\"JavaScript\">\n"
				+ "var win_diff = null;\n"
				+ "\n"
				+ "function openDiffWin() {\n"
				+ "\t\twin_diff = openTrigoPopupWin('" + Tools.getURL(ctx, ResourceList.PAGE_OBJ_SELECT_DIFF_CAT_ITEMS) + "');\n"
				+ "}\n"
				+ "\n"
				+ "function closeWin() {\n"
				+ "\tif (win_diff != null && !win_diff.closed)\n"
				+ "\t\twin_diff.close();\n"
				+ "}\n"
				+ "\n"
				+ "function postRes(ids, names) {\n" // ids is a string
				+ "\tvar f = document.select_diff_catitems_form;\n"
				+ "\tf.diff_option_names.value = names;\n"
				+ "\tf.diff_option_ids.value = ids;\n"
				+ "\tf.diff_option_names.focus();\n"
				+ (close ? "closeWin();\n" : "")
				+ "}\n"
				+ "\n"
				+ "function check_diff_catitems_form() {\n"
				+ "\tvar f = document.select_diff_catitems_form;\n"
				+ "\tvar s = ''\n"
				+ "\t\t"
				+ "+ checkText(f.diff_option_names, '" + ctx.getMessage(ResourceList.CATEGORY_INFO_DIFF_OPTIONS).toString() + "');\n"
				+ "\tif (s == '')\n"
				+ "\t\treturn true;\n"
				+ "\tshowFormError(s);\n"
				+ "\treturn false;\n"
				+ "}\n"
				+ "</script>\n"
				+ ""
		);
		// The form has no action attribute, so the browser posts it back to the current page's
		// URL.
		str.append("<form method=post name=select_diff_catitems_form onsubmit='" + onsubmitAction + "'>\n");
		// The fixed doit value identifies this bean's submission to the page handling the post.
		str.append("<input type=hidden name=doit value=sel_diff_catitems>\n");
		str.append("<input type=hidden name=sequence value=" + nextSequence + ">\n");

		// Escaping keeps a quote or angle bracket in the stored ids from ending the attribute
		// value early.
		str.append("<input type=hidden name=diff_option_ids value=\"" + escapeHtml(diff.diff_option_ids) + "\">\n");

		// The onfocus blur keeps the user from typing here; the field is filled only by postRes
		// from the popup.
		str.append("<td nowrap>"
			+ ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_A_DISPLAY_OPTION).toString()
			+ " <input class=\"form\" type=textfield size=50 name=diff_option_names onfocus='blur()' value=\"" + escapeHtml(diff.diff_option_names) + "\"></td>\n"
			);

		// The popup button returns false from its onclick, so it opens the popup without
		// submitting the form.
		str.append("<td>" + UtilBean.getSubmitButtonJS(
			ctx,
			ctx.getImage(ResourceList.COMMON_IMAGE_POPUP_BUTTON),
			"onclick='openDiffWin(); return false'",
			true,
			null) + "</td>"
		);
		str.append("<td>" + UtilBean.getSubmitButton(
			ctx,
			ctx.getImage(ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON),
			"select_diff_catitems_form",
			true,
			ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString()) + "</td>"
		);

		str.append("</form>\n");

		str.append("</tr></table>\n");

		// the script goes in front of the table
		buf.append(str);

		return buf;
	}

	/**
	 * Format the after content
	 */
	public StringBuffer getAfter() {

		StringBuffer str = new StringBuffer("\n<table border=0><tr>\n");

		str.append("<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_DISPLAY_OPTION).toString() + ": <b>" + escapeHtml(diff.diff_option_names) + "</b>.</td>\n");

		str.append("</tr></table>\n");

		return str;
	}

	/**
	 * Encode text for output in HTML content or attribute values
	 */
	private static String escapeHtml(String s) {
		// Null input is returned as null rather than as an empty string.
		if (s == null)
			return null;
		// Each character maps to at most one entity; for example a"<b becomes a&quot;&lt;b, and
		// the buffer grows past its initial size as needed.
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Grab the request data
	 */
	public void doSelect(HttpServletRequest request) throws AustinException {
		this.setRequest(request);

		// A missing parameter becomes the empty string, so after doSelect neither bean field holds
		// null.
		diff.diff_option_names = StringUtils.checkString(request.getParameter("diff_option_names"), "");
		diff.diff_option_ids = StringUtils.checkString(request.getParameter("diff_option_ids"), "");
	}
}
