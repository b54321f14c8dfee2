/*
 * Renders the drop-down for a lookup table's type, where the single-string lookup type is the only
 * option. getCurrent preselects the bean's stored type, or that single type when none is stored,
 * and lets the superclass render the box. doSelect writes the submitted database value back to the
 * wrapped LookupTableBean. getAfter maps the stored value back to its localized enum label.
 */
package common.selectBeans;

import common.austinBeans.LookupTableBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Selects the type of a lookup table.<br>
 */
public class SelectLookupTableType extends DropDownSelectBean {
    public static final String  copyright =
    "Licensed Material - Property of Acme , 5724-I68. "+
    "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String cvsHeader =
	"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectLookupTableType.java#1 $";
    private static final String cvsTagName = "$Name$";


	/**
	 *  Sets up internal parameters.
	 *
	 *  @see common.context.AustinParams
	 *
	 * @param ctx
	 *                This is the AustinContext variable.
	 */
	public SelectLookupTableType(AustinContext ctx, LookupTableBean b) {
		// The wrapping NamedBean carries the localized "type" label; getLookupTableBean unwraps
		// it.
		super(ctx, new NamedBean(b, ctx.getMessage(ResourceList.LOOKUP_INFO_TYPE).toString(), ""));
		this.prefix = "lookup_table_type";
	}

    protected LookupTableBean getLookupTableBean() {
		return (LookupTableBean)((NamedBean)bean).getBean();
    }

	/* (non-Javadoc)
	 * @see common.selectBeans.AbstractSelectBean#getCurrent(javax.servlet.http.HttpServletRequest)
	 */
	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
		// Falls back to the single-string lookup db value, which is also the only option, so a
		// bean with no type shows that option preselected.
		initialValue =
			StringUtils.checkString(
				getLookupTableBean().getLkpType(),
				CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db);

		// "sel_lookup_table_type" is the parameter doSelect stores, so it must stay equal to this
		// mapping's field name.
		fmSelect =
			new FormMapping(
				url,
				getSelectBeanString(),
				nextSequence,
				new String[] {
					"sel_lookup_table_type_name",
					"sel_lookup_table_type" });
		fmEdit = null;
		fmView = null;
		fmNew = null;

		//	create only one type
		String[] sels = new String[] { CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db };
		// Labels line up with sels by index; here both arrays have one entry.
		String[] txts = new String[sels.length];

		// Each label is the enum's localized text for the current context, not its db value.
		for (int i = 0; i < sels.length; i++) {

			txts[i] = CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.toString(ctx) ;
		}
		selectTxts = txts;
		selectValues = sels;
		return super.getCurrent(req);
	}

	/* (non-Javadoc)
	 * @see common.selectBeans.AbstractSelectBean#getAfter()
	 */
	public StringBuffer getAfter() {
		// Converts the stored db value back to its enum to show the localized name rather than the
		// raw stored string.
		return new StringBuffer(
			new StringBuffer()
				.append("<table><tr><td>")
				.append(
					ctx.getMessage(
						ResourceList.LOOKUP_INFO_SELECTED_TYPE).toString())
				.append(": <b>")
				.append(
                    CatalogAttributeEnum.getEnumFromDbName(getLookupTableBean().getLkpType()).toString(ctx))
				.append("</b>.</td></tr></table>\n")
				.toString());
	}

	/* (non-Javadoc)
	 * @see common.selectBeans.AbstractSelectBean#doSelect(javax.servlet.http.HttpServletRequest)
	 */
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
		// A missing parameter becomes "" and is written to the bean unchecked.
		String id = StringUtils.checkString(req.getParameter("sel_lookup_table_type"),"");
		getLookupTableBean().setLkpType(id);
	}
}
