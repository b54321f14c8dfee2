package common.selectBeans;

import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <b>SelectMktUpload</b> provides the functionality to provide a user with a selected set of 
 * scripts to use during the upload of data to the catalog.
 * 
 */
public class SelectMktUpload extends ISelectBeanAdapter {
	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. "
			+ "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectMktUpload.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * Set once in the constructor and read in getCurrent, so it must be non-null before rendering.
	 */
	private ISpec mktspec = null;
	private String fileTypeString = null;

	/**
	 *  Constructor setting internal parameters.
	 *
	 * @param ctx
	 *                This is the AustinContext variable.
	 * @param spec
	 *                the spec whose export scripts are offered.
	 * @see common.context.AustinParams
	 * @see common.selectBeans.AbstractSelectBean
	 */
	public SelectMktUpload(AustinContext ctx, ISpec spec) {
		// This bean has no backing data bean; only the context and the "upload" prefix are set.
		super();
		setAustinContext(ctx);
		this.mktspec = spec;
		this.prefix = "upload";
	}

	/**
	 * Header text shown above the upload selection.
	 *
	 * @see common.selectBeans.AbstractSelectBean#getBefore()
	 */
	public StringBuffer getBefore() {
		StringBuffer sb = new StringBuffer();

		sb.append("\n<table>");
		sb.append(" <tr>\n");
		sb.append("<td>Schedule for upload.</td>\n");
		sb.append("</tr></table>\n");

		return sb;
	}

	/**
	 * Shows an upload button for each export script of the spec.
	 *
	 * @see common.selectBeans.AbstractSelectBean#getCurrent(javax.servlet.http.HttpServletRequest)
	 */
	public StringBuffer getCurrent(HttpServletRequest req)
		throws AustinException {

		String s;
		StringBuffer sb = new StringBuffer();

		sb.append("\n<table>");
		sb.append(" <tr>\n");

		s = "";

        // All buttons share this one hidden form. Each button fills in script_path and file_type,
        // then submits it.
        sb.append("<form method=post name=sel_upload_form action="+url+">\n");
            
		sb.append(currentBackLinks.getIntoForm());
        sb.append("<input type=hidden name=doit value="+getSelectBeanString()+">\n");
        sb.append("<input type=hidden name=sequence value="+nextSequence+">\n");
		sb.append("<input type=hidden name=file_type>\n");
		sb.append("<input type=hidden name=script_path>\n");
        
        sb.append("</form>\n");

		//
		//  Only the export scripts tagged with this spec's id are offered.
		//
		String[] paths =
			ctx.getDocStoreMgr().getDocsWithAttributes(
				DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str,
				new String[] { DocAttrsEnum.ATTR_SPEC_ID_ENUM.db },
				new String[] { mktspec.getId() + "" });

		for (int i = 0; i < paths.length; i++) {
			s = paths[i];
			MessageBundle.Map tl =
				MessageBundle.newDynMap(
					"Upload " + StringUtils.getNameFromPath(s),
					MessageBundle.Map.DEFAULT_ALT);
			sb.append(
				"<td nowrap>"
					+ UtilBean.getSubmitButtonJS(
						ctx,
						tl,
						"onClick='document.sel_upload_form.script_path.value=\""+s+"\"; " +
							"document.sel_upload_form.file_type.value=\""+s+"\"; " +
							"document.sel_upload_form.submit(); return false'",
						true)
					+ "</td>\n");
		}
		sb.append("</tr>\n");
		sb.append("</table>\n");

		// With no scripts, the table and form built above are discarded and only a plain message
		// is returned.
		if (0 == paths.length) {
			return new StringBuffer("No Catalog Export Scripts Available");
		}

		return sb;
	}

	/**
	 *
	 * @see common.selectBeans.AbstractSelectBean#getAfter()
	 *
	 * @return the html describing what is scheduled for upload.
	 */
	public StringBuffer getAfter() {
		StringBuffer sb = new StringBuffer();

		sb.append("\n<table>");
		sb.append(" <tr>\n");

		sb.append(
			"<td>Scheduled for upload:" + "<b>" + escapeHtml(fileTypeString) + "</b></td>\n");
		sb.append("</tr></table>\n");
		return sb;
	}

	/**
	 * Records the file type submitted with the upload form.
	 *
	 * @see common.gui.EditServletBase
	 *
	 */
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
                
		// A missing file_type parameter yields "Upload null".
		fileTypeString = "Upload " + req.getParameter("file_type");
	}

	/**
	 * Unlike the other escapeHtml in this package, a null input passes through unchanged.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&' : out.append("&amp;"); break;
				case '<' : out.append("&lt;"); break;
				case '>' : out.append("&gt;"); break;
				case '"' : out.append("&quot;"); break;
				case '\'' : out.append("&#39;"); break;
				default : out.append(c);
			}
		}
		return out.toString();
	}
}
