/*
 * Offers a dropdown of character sets and stores the choice in a name/value pair bean. The
 * constructor labels the bean with a localized charset type. getCurrent fills parallel text and
 * value arrays, with the default charset first and the enum entries after it, then hands rendering
 * to the superclass. doSelect writes the posted name and value into the bean, and getAfter reports
 * the bean's name, so getAfter shows the choice only after doSelect has run.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.NameValuePairBean;
import common.context.AustinContext;
import common.enum_.gen.CharsetEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Const;
import common.util.StringUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class SelectCharset extends DropDownSelectBean {

	/**
	 * Same object as the inherited bean, kept with its pair type so getCurrent can read the stored
	 * value without a cast.
	 */
	NameValuePairBean uid;

	public SelectCharset(AustinContext ctx, INamed bean) throws AustinException {
		super(ctx, bean);
		String strCharset = ctx
				.getMessage(ResourceList.SELECTBEANS_INFO_CHARSET).toString();
		((NameValuePairBean) bean).setType(strCharset);

		prefix = "sel_charset";
		uid = (NameValuePairBean) bean;
		setNoSelect(true);
		sort = false;
	}

	/**
	 * This builds up the SelectBean Javascript mapping instance and constructs
	 * the drop down options.
	 * 
	 * @return A stringBuffer ready to be dumped out on a JSP page
	 */
	public StringBuffer getCurrent(HttpServletRequest request)
			throws AustinException {
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
				new String[] { "sel_charset" });
		fmEdit = null;
		fmView = null;
		fmNew = null;
		// The charset already stored in the pair is preselected, with the default charset value
		// given to checkString as the fallback.
		initialValue = StringUtils.checkString(uid.getValue(),
				common.util.Const.FILE_UPLOAD_DEFAULT_CHARSET_VALUE);

		// the default charset comes first, followed by the known charsets
		String[] rname = new String[CharsetEnum.getStrValues(ctx).length + 1];
		String[] rvalue = new String[CharsetEnum.getStrValues(ctx).length + 1];
		// Index 0 holds the default, and the enum entries move up by one, so with three known
		// charsets both arrays have four slots.
		rname[0] = Const.FILE_UPLOAD_DEFAULT_CHARSET_NAME;
		rvalue[0] = Const.FILE_UPLOAD_DEFAULT_CHARSET_VALUE;
		System.arraycopy(CharsetEnum.getStrValues(ctx), 0, rname, 1, CharsetEnum.getStrValues(ctx).length);
		// Copies as many database names as there are display texts, so getDbNames must have at
		// least that many entries or arraycopy throws; text i and value i describe the same
		// charset.
		System.arraycopy(CharsetEnum.getDbNames(), 0, rvalue, 1, CharsetEnum.getStrValues(ctx).length);
		selectTxts = rname;
		selectValues = rvalue;

		StringBuffer rc = super.getCurrent(request);
		return rc;
	}

	/**
	 * @return After doSelect, a message naming the selected charset
	 */
	public StringBuffer getAfter() {
		String selCtr = ctx
				.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_CHARSET).toString();

		StringBuffer sb = new StringBuffer();

		// The name is escaped because doSelect takes it from a request parameter.
		sb.append("<table>" + "<tr>" + "<td>" + selCtr + " <b>" + escapeHtml(bean.getName()) + "</b></td>" + "</tr>"
				+ "</table>\n");
		return sb;
	}

	/**
	 * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b; a null text
	 * is printed as null through String.valueOf.
	 */
	private static String escapeHtml(String text) {
		String s = String.valueOf(text);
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
	 * @return A message asking the user to select a charset
	 */
	public StringBuffer getBefore() {
		StringBuffer sb = new StringBuffer();

		String selectCatalog = ctx
				.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_CHARSET).toString();

		sb.append("<table border=0>" + "<tr>" + "<td>" + selectCatalog 
				+ "</td>" + "</tr>" + "</table>\n");
		return sb;
	}

	/**
	 * The select action will set the name and value of the underlying
	 * charset pair.
	 */
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);

		// set this charset to object
		NameValuePairBean pairBean = (NameValuePairBean) bean;
		// The name comes from sel_charset and the value from dd_sel, with checkString supplying -1
		// and ASCII as their fallbacks.
		pairBean.setName(StringUtils.checkString(((ServletRequest) request)
				.getParameter("sel_charset"), "-1"));
		pairBean.setValue(StringUtils.checkString(((ServletRequest) request)
				.getParameter("dd_sel"), 
				"ASCII"));
	}

	public static final String copyright = "Licensed Material - Property of IBM " +
			", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or " +
					"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectCharset.java#1 $";

	private static final String cvsTagName = "$Name$";

}
