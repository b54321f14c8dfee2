/*
 * Renders and reads back the step where the user picks how a spec's file is laid out: delimited
 * with a chosen delimiter, tab delimited, CSV, fixed width or XML, plus how many header lines to
 * skip. The constructor binds a SpecTypeBean. getBefore and getAfter frame the step with an
 * instruction line and a summary of the bean's current type. getCurrent emits a checking script
 * and the form, and doSelect passes the posted values to the bean's setFileType. The script copies
 * the checked radio into the hidden file_type field before submitting, so doSelect reads that
 * field and never the radios themselves.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.SpecTypeBean;
import common.context.AustinContext;
import common.enum_.gen.SpecFileTypeEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectSpecTypeDetails extends common.selectBeans.ISelectBeanAdapter {
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecTypeDetails.java#1 $";
	private static final String cvsTagName =
		"$Name$";

	/**
	 * Bean this step edits; getAfter reads its public fileType and delim fields directly, while
	 * doSelect writes only through setFileType.
	 */
	SpecTypeBean			spcTypeBean = null;

	MessageBundle.Map buttonText = null;

	StringBuffer val;
	
    public SelectSpecTypeDetails(AustinContext actx, INamed smBean) {
	    
	    setAustinContext(actx);
		// The cast throws ClassCastException if the INamed passed in is not a SpecTypeBean.
		spcTypeBean = (SpecTypeBean)(smBean);
		val = new StringBuffer("..");
		prefix = "spec_type_details";
	}

	public StringBuffer getBefore() {
		StringBuffer html;
		html = new StringBuffer( "<table> <tr><td>\n");
		html.append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_SPEC_DETAILS).toString());
    	html.append("</td></tr></table>\n");
		return html;
	}

	public StringBuffer getAfter() {
		StringBuffer html;
		html = new StringBuffer( "<table> <tr><td>" );
		// Builds the summary from the localized label and the type's display name. Only for the
		// delimited type is the HTML-escaped delimiter added, so a delim of "|" adds " (|)".
		// fileType must be non-null because equals is called on it.
		html.append( new StringBuffer().append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED).toString())
				.append(SpecFileTypeEnum.getEnumFromDbName(spcTypeBean.fileType).toString(ctx))
				.append((spcTypeBean.fileType.equals(SpecFileTypeEnum.DELIMITED_ENUM.db) ? 
						new StringBuffer().append(" (").append(StringUtils.escapeForHTML(spcTypeBean.delim)).append(")").toString() : 
						""))
				.append( "</b> </td>\n").toString());

		html.append("</tr></table>\n");
		return html;
	}

	/**
	 * req is not read; the page is built only from ctx messages and enum constants.
	 */
	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
		StringBuffer form = new StringBuffer(5000);
		StringBuffer html = new StringBuffer(5000);

    	html.append("\n<script language=\"JavaScript\">\n");
    	// checkDetail resets file_type to "-1" and then copies the value of every checked element,
    	// so the last checked one wins. It stops the submit with a localized alert if no type is
    	// checked, if ignore_header is empty, or if the delimited type has no delimiter. The
    	// messages are escaped for JavaScript because they sit inside single-quoted alert strings.
    	html.append( new StringBuffer().append( "function checkDetail() {\n"+
    			"   var f = document.sel_spec_type_detail_form; \n"+
    			"   var el = f.elements; \n"+
    			"   f.file_type.value = \"-1\"\n"+
    			"   for (var i=0; i < el.length; i++) { \n"+
    			"     if (el[i].checked) {\n"+
    			"        f.file_type.value = el[i].value; }\n"+
    			"   }\n"+
    			"   if (f.file_type.value == \"-1\") { "+
    			"      alert ('"+ StringUtils.escapeForJS( ctx.getMessage(ResourceList.SELECTBEANS_INFO_CHOOSE_A_TYPE).toString()) +"'); \n"+
    			"       return false;\n"+
    			"       }\n"+
    			"   if (f.ignore_header.value == \"\") {"+
    			"       alert ('"+ StringUtils.escapeForJS ( ctx.getMessage(ResourceList.SELECTBEANS_INFO_SPECIFY_HOW_MANY_LINES).toString())+"'); \n"+
    			"       return false;\n"+
    			"       }\n"+
    			"   if ( (f.file_type.value == \""+SpecFileTypeEnum.DELIMITED_ENUM.db+"\") && (f.delimiter.value == '')){ \n"+
    			"       alert ('"+ StringUtils.escapeForJS( ctx.getMessage(ResourceList.SELECTBEANS_INFO_CHOOSE_A_DELIMITER).toString())+"'); \n"+
    			"       return false;\n"+
    			"       }\n"+
    			"   return true; }\n"+
    			"</script>\n"+
				""
				).toString());

		// The hidden doit and sequence fields carry this bean's select string and nextSequence
		// along with the post.
		form.append( new StringBuffer().append( "<form method=post name=\"sel_spec_type_detail_form\" action=\"").append(url).append( 
				"\" onsubmit='return checkDetail();'>\n"+
    			"<input type=hidden name=\"doit\" value=\"").append(getSelectBeanString()).append("\">\n"+
    			"<input type=hidden name=\"sequence\" value=\""+nextSequence+"\">\n").toString());

		// All radios share the name "del", so at most one is checked, and each value is an enum db
		// name, which checkDetail copies into file_type. ignore_header starts at "0", so the
		// script check passes unless the user clears it.
		form.append(currentBackLinks.getIntoForm()).append( 
				"<input type=hidden name=\"file_type\" value=\"\">\n"
				).append("<table border=0>\n"+
				"<tr> <td> <input type=radio name=\"del\" value=\"").append(SpecFileTypeEnum.DELIMITED_ENUM.db).append("\"> </td> \n"+
				"<td> ").append(SpecFileTypeEnum.DELIMITED_ENUM.toString(ctx)).append(" <input class=\"form\" type=text name=\"delimiter\"> </td> </tr> \n"+
				"<tr> <td> <input type=radio name=\"del\" value=\"").append(SpecFileTypeEnum.TAB_DELIMITED_ENUM.db).append("\"> </td> \n"+
				"<td> ").append(SpecFileTypeEnum.TAB_DELIMITED_ENUM.toString(ctx)).append(" </td> </tr> \n"+
				"<tr> <td> <input type=radio name=\"del\" value=\"").append(SpecFileTypeEnum.CSV_ENUM.db).append("\" > </td> \n"+
				"<td> ").append(SpecFileTypeEnum.CSV_ENUM.toString(ctx)).append(" </td> </tr> \n"+
				"<tr> <td> <input type=radio name=\"del\" value=\"").append(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db).append("\"> </td> \n"+
				"<td> ").append(SpecFileTypeEnum.FIXEDWIDTH_ENUM.toString(ctx)).append(" </td> </tr> \n"+
				"<tr> <td> <input type=radio name=\"del\" value=\"").append(SpecFileTypeEnum.XML_ENUM.db).append("\"> </td> \n"+
				"<td> ").append(SpecFileTypeEnum.XML_ENUM.toString(ctx)).append(" </td> </tr> \n"+
				"<tr> <td valign=bottom> ").append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_IGNORE_HEADER).toString()).append("</td>").append(
				"<td valign=middle><input class=\"form\" type=text name=\"ignore_header\" value=\"0\">&nbsp;&nbsp;"+
				"").append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_LINES_AT_TOP  ).toString()).append("<tr><td>").append( 
				UtilBean.getSubmitButton(ctx,
										 ctx.getImage(ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON),
										 "sel_spec_type_detail_form",
										 true,
										 ctx.getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString())	
				).append( "</td>").append(
				"<td> &nbsp; </td> </tr>").append("</form>\n").append("</table>\n\n").append(
				""
				).toString();

		html.append("").append(form.toString()).toString();

		return html;
	}
	/**
	 * Get what the user choose.
	 *
	 * <br><i>parameters:</i><ul>
	 * @param <b>req</b> HTTP request object which has the selections yet to be parsed.
	 * </ul>
	 * @exception <b>AustinException</b> if there are any exceptions set the request
	 */
	public void doSelect(HttpServletRequest req) throws common.error.AustinException {
			setRequest(req);
           	
			// Each parameter passes through checkString with "" as the fallback.
			String f_t = common.util.StringUtils.checkString(
					req.getParameter("file_type") ,"");
			String delim = common.util.StringUtils.checkString(req.getParameter("delimiter") ,"");
			String ignore_header = common.util.StringUtils.checkString(req.getParameter("ignore_header") ,"");
			// The three strings reach the bean here without server-side checks; the only checks
			// shown are in the client script.
			spcTypeBean.setFileType(f_t, delim, ignore_header);
	}

}
