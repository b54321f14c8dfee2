/*
 * Builds the drop-down that picks how a lookup table is filled, offering "0" for an empty table
 * and "1" for importing data from a file. getCurrent fills the option arrays with localized labels
 * and hands rendering to the superclass. doSelect reads the submitted choice into the wrapped
 * LookupTableBean, and getAfter later shows that stored value. The bean is reached through the
 * NamedBean built in the constructor.
 */
package common.selectBeans;

import common.austinBeans.LookupTableBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 *  Selects how a lookup table is filled: empty or from a file.
 */
public class SelectLookupTableInputType extends DropDownSelectBean {
    public static final String  copyright =
    "Licensed Material - Property of Acme , 5724-I68. "+
    "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String cvsHeader =
	"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectLookupTableInputType.java#1 $";
    private static final String cvsTagName = "$Name$";


	/**
	 *  Sets up internal parameters.
	 *
	 *  @see common.context.AustinParams
	 *
	 * @param ctx
	 *                This is the AustinContext variable.
	 */
	public SelectLookupTableInputType(AustinContext ctx, LookupTableBean b) {
		// The lookup table bean is wrapped in a NamedBean labelled "input type" so the superclass
		// works with a NamedBean; getLookupTableBean unwraps it again.
		super(ctx, new NamedBean(b, "input type", ""));
		this.prefix = "lookup_table_input_type";
	}

    /**
     * Relies on bean still being the NamedBean from the constructor around a LookupTableBean; any
     * other object makes the casts throw ClassCastException.
     */
    protected LookupTableBean getLookupTableBean() {
		return (LookupTableBean)((NamedBean)bean).getBean();
    }

	/**
	 * Creates the html for each of the lookup input types that are allowed.
	 *
	 * @see common.selectBeans.AbstractSelectBean#getCurrent(HttpServletRequest)
	 */
	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
		// Fixed at "0" on every render rather than read from the bean's stored input type.
		initialValue = "0";

		// The field name "sel_lookup_table_input_type" must stay equal to the parameter doSelect
		// reads, or the submitted choice is lost.
		fmSelect =
			new FormMapping(
				url,
				getSelectBeanString(),
				nextSequence,
				new String[] {
					"sel_lookup_table_input_type",
					"sel_lookup_table_input_type_value" });
		// Only the select mapping is used; the edit, view and new mappings are cleared on each
		// render.
		fmEdit = null;
		fmView = null;
		fmNew = null;

		String[] sels = new String[] { "0", "1" };
		String[] txts = new String[sels.length];

		// Each value is rewritten as its index, so the values stay "0" and "1", and the switch
		// picks the localized label for that index.
		for (int i = 0; i < sels.length; i++) {
			sels[i] = String.valueOf(i);

			switch (i) {
				case 0 :
					txts[i] =
						ctx.getMessage(
							ResourceList.LOOKUP_INFO_CREATE_EMPTY_TABLE).toString();
					break;

				case 1 :
					txts[i] =
						ctx.getMessage(
							ResourceList.LOOKUP_INFO_IMPORT_DATA_FROM_FILE).toString();
					break;
			}
		}
		// These two arrays are what super.getCurrent renders, so they must be set before the call
		// below.
		selectTxts = txts;
		selectValues = sels;
		return super.getCurrent(req);
	}

	/**
	 *
	 * @see common.selectBeans.AbstractSelectBean
	 *
	 * @return  an html string describing the currently selected input type.
	 */
	public StringBuffer getAfter() {
		// The stored input type goes through escapeHtml, so markup characters in it show as text
		// inside the bold cell.
		return new StringBuffer(
			new StringBuffer()
				.append("<table><tr><td>")
				.append(
					ctx.getMessage(
						ResourceList.LOOKUP_INFO_SELECTED_INPUT_TYPE).toString())
				.append(": <b>")
				.append(escapeHtml(String.valueOf(getLookupTableBean().getLkpInputType())))
				.append("</b>.</td></tr></table>\n")
				.toString());
	}

	/**
	 * @see common.selectBeans.AbstractSelectBean#doSelect(HttpServletRequest)
	 */
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
		// A missing parameter becomes "" and is stored as-is, with no check that it is "0" or "1".
		String id =
			StringUtils.checkString(
				req.getParameter("sel_lookup_table_input_type"),
				"");
			getLookupTableBean().setLkpInputType(id);
	}

	/**
	 * Replaces the five HTML-special characters with entities and copies everything else; for
	 * example a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeHtml(String s) {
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
