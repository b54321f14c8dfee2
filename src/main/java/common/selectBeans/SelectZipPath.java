package common.selectBeans;

import common.austinBeans.ZipPathBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 *  Select bean for the document store path and the
 *  keep-path setting used for a zip archive
 */
public class SelectZipPath extends ISelectBeanAdapter {
	public static final String copyright =
"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " 
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " 
        + "Contract with IBM Corp.";
	/**
	 *  CVS Headers
	 */
	private static final String cvsHeader =
"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectZipPath.java#1 $";
	private static final String cvsTagName = "$Name$";
	/**
	 *  the zip path settings
	 */
	private ZipPathBean m_zipPath = null;
	/**
	 *  Constructor
	 *  @param ctx austin context
	 *  @param bean the wrapper with the zip path settings
	 *  @see ISelectBeanAdapter
	 **/
	public SelectZipPath(AustinContext ctx, ZipPathBean  bean) {
		super();
		setAustinContext(ctx);
		m_zipPath = bean;
		// A fixed prefix, so at most one zip path bean per page can be told apart.
		prefix = "zippath";
	}

	/**getBefore
	 *  display the instruction for the zip path
	 *  @see ISelectBean.getBefore
	 **/
	public StringBuffer getBefore() {
		StringBuffer sbBuff = new StringBuffer(500);
		String txtInstruction =
	    		ctx.getMessage(ResourceList.AUSTINBEANS_INFO_ENTER_ZIP_PATH_INFORMATION).toString();
		sbBuff.append("<table border=0>\n");
		sbBuff.append("<tr><td>");
		sbBuff.append(txtInstruction);
		sbBuff.append("</td>");
		sbBuff.append("</tr>");
		sbBuff.append("</table>\n");
		return sbBuff;
	}

	/**getCurrent
	 *  form to edit the keep-path setting and the document store path
	 * @see ISelectBean.getCurrent
	 **/
	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
		StringBuffer sb = new StringBuffer("\n<table border=0>\n");
		// The form posts "sel_zippath" as its action key and the next sequence number, so the step
		// after this one is shown once it is sent.
		sb.append(
			  "<form method=post name=\"sel_zippath_form\" action=\""
			+ url
			+ "\" onsubmit='return true'>\n"
			+ "<input type=hidden name=\"doit\" value=\"sel_zippath\">\n"
			+ "<input type=hidden name=\"sequence\" value="
			+ nextSequence
			+ ">\n"
			+ "<table border=0>\n"		
	    	+ "<tr>\n"
	    	+ "<td>"
	    	+ ctx.getMessage(ResourceList.AUSTINBEANS_INFO_KEEP_PATH_FROM_ZIP_ARCHIVE)
	    	+ "</td>\n"  	    	    		
	    	+ "<td colspan=2>"
	    	+ "<input type=radio name=sel_zip_keeppath value=true" + (m_zipPath.getKeepPath()?" checked":"") + ">"
	    	+ ctx.getMessage(ResourceList.AUSTINBEANS_INFO_YES)
	    	+ "\n"	    	
	    	+ "<input type=radio name=sel_zip_keeppath value=false" + (m_zipPath.getKeepPath()?"":" checked") + ">"
	    	+ ctx.getMessage(ResourceList.AUSTINBEANS_INFO_NO)
	    	+ "\n"
	    	+ "</td>"
	    	+  "</tr>\n"
			+ "<tr>\n"
			+ "<td>"				
			+ ctx.getMessage(ResourceList.AUSTINBEANS_INFO_ENTER_DOCSTORE_PATH)
			+ "</td>\n"
			+ "<td><input class=\"form\" type=text name=\"sel_zip_docpath\" value=\""
			+ escapeHtml(m_zipPath.getDocStorePath())
	    	+ "\"> </td>\n"
			+ "<td>"
			+ UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT), "sel_zippath_form", true)
			+ "</td>\n"
			+  "</tr>\n"
			+ "</table>\n"
			+ currentBackLinks.getIntoForm()
			+ "</form>\n");
		return sb;
	}
	/**getAfter
	 *  tell what has been changed
	 *
	 **/
	public StringBuffer getAfter() {
		StringBuffer sbBuff = new StringBuffer(500);
		sbBuff.append("<table border=0>\n");
		sbBuff.append("<tr><td>");
		sbBuff.append(ctx.getMessage(ResourceList.AUSTINBEANS_INFO_SELECTED_ZIP_PATH));
		sbBuff.append("</td>");
		sbBuff.append("<td>");
		sbBuff.append(ctx.getMessage(ResourceList.AUSTINBEANS_INFO_KEEP_PATH));
		sbBuff.append(" <b>");
		sbBuff.append((m_zipPath.getKeepPath()?ctx.getMessage(ResourceList.GENERAL_INFO_YES):ctx.getMessage(ResourceList.GENERAL_INFO_NO)));
		sbBuff.append("</b>");
		sbBuff.append("</td>");
		sbBuff.append("</tr>");
		sbBuff.append("<tr>"); 		
		sbBuff.append("<td>");
		sbBuff.append("</td>");
		sbBuff.append("<td>");
		sbBuff.append(ctx.getMessage(ResourceList.AUSTINBEANS_INFO_DOCSTOREPATH));
		sbBuff.append(" <b>");
		// an empty path stands for the root
		sbBuff.append((  (m_zipPath.getDocStorePath().equals(""))? "&lt;root&gt;": escapeHtml(m_zipPath.getDocStorePath())));
		sbBuff.append("</b>");		
		sbBuff.append("</td>");		
		sbBuff.append("</tr>\n");
		sbBuff.append("</table>\n");
		return sbBuff;
	}
	/**doSelect
	 *  Process the result, copy the values in the wrapper
	 *  @see ISelectBean.doSelect
	 **/
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
		// A missing path becomes the empty string, which getAfter shows as the root.
		String docStorePath = StringUtils.checkString(req.getParameter("sel_zip_docpath"), "");
                		
		m_zipPath.setDocStorePath(docStorePath);
		// Only "true" in any case gives true; a missing or other value gives false.
		m_zipPath.setKeepPath((new Boolean(StringUtils.checkString(req.getParameter("sel_zip_keeppath"), "false"))).booleanValue());
		
	}

	/**escapeHtml
	 *  encode a plain text value for use in HTML text and attributes
	 *  @param s the text
	 *  @return the encoded text
	 **/
	private static String escapeHtml(String s) {
		// Null stays null, so callers that append the result write "null".
		if (s == null) {
			return null;
		}
		// The 16 extra chars leave room for a few entities before the buffer grows.
		StringBuffer out = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&' : out.append("&amp;"); break;
				case '<' : out.append("&lt;"); break;
				case '>' : out.append("&gt;"); break;
				case '"' : out.append("&quot;"); break;
				// The single quote is encoded too, so the result is also usable inside
				// single-quoted attributes.
				case '\'' : out.append("&#39;"); break;
				default : out.append(c);
			}
		}
		return out.toString();
	}
}
