/*
 * Offers the company's lookup specs in a drop-down so one can be chosen for a lookup table's data
 * mapping. getCurrent queries the specs, puts their ids in the option values and their names in
 * the labels, and adds new/edit buttons that call the page's new_spec() and edit_spec() scripts.
 * When no spec is found it renders only a message and a new button. doSelect stores the chosen id
 * on the wrapped LookupTableBean. getAfter turns that id back into a spec name, or shows "none"
 * when the lookup fails.
 */
package common.selectBeans;

import common.austinBeans.LookupTableBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgSpcSpecification;
import common.gendb.GenCtgSpcSpecificationTable;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * is used within the Data Mapping section of lookup tables
 * in order to select a spec
 *
 */
public class SelectLookupTableSpec extends DropDownSelectBean {
    public static final String  copyright =
    "Licensed Material - Property of Acme , 5724-I68. "+
    "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final String cvsHeader =
	"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectLookupTableSpec.java#1 $";
    private static final String cvsTagName = "$Name$";

	/**
	 *  Constructor setting internal parameters.
	 *
	 * @param ctx
	 *                This is the AustinContext variable.
	 * @see common.context.AustinParams
	 * @see common.selectBeans.AbstractSelectBean
	 */
	public SelectLookupTableSpec(AustinContext ctx, LookupTableBean b) {
		// The bean is wrapped in a NamedBean whose label is the localized spec message;
		// getLookupTableBean unwraps it.
		super(ctx, 
			  new NamedBean(b,ctx.getMessage(ResourceList.SELECTBEANS_INFO_SPEC).toString(),""));
		this.prefix = "lookup_table_spec";
	}

	/**
	 *  Constructor setting internal parameters.
	 *
	 * @param ctx
	 *                This is the AustinContext variable.
	 * @see common.context.AustinParams
	 * @see common.selectBeans.AbstractSelectBean
	 */
	public SelectLookupTableSpec(AustinContext ctx, LookupTableBean b, String copyId) {
		// Same as the two-argument constructor, but also passes copyId on to the superclass.
		super(ctx, 
			  new NamedBean(b,ctx.getMessage(ResourceList.SELECTBEANS_INFO_SPEC).toString(),""),
			  copyId);
		this.prefix = "lookup_table_spec";
	}

    protected LookupTableBean getLookupTableBean() {
		return (LookupTableBean)((NamedBean)bean).getBean();
    }

	/**
	 * Generates the HTML necessary to display a select input type.
	 *
	 *
	 * @see SelectCatalogInputType#getCurrent(HttpServletRequest)
	 */
	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {

		// Preselects the spec stored on the bean, with StringUtils.checkString supplying "-1" as
		// the fallback.
		initialValue =
			StringUtils.checkString(
				getLookupTableBean().getLkpSpec(),
                "-1");

		// "sel_lookup_table_spec" is the parameter doSelect parses as the spec id, so the two
		// names must match.
		fmSelect =
			new FormMapping(
				url,
				getSelectBeanString(),
				nextSequence,
				new String[] {
					"sel_lookup_table_spec_name",
					"sel_lookup_table_spec" });
		fmEdit = null;
		fmView = null;
		fmNew = null;

		// get the lookup spec list of the company from the spec table
		
		String specListRet[][] = 
            QueryExec.getSpecsByCompanyAndType(ctx,
            		ctx.getCompanyId(), -2, SpecAttributeEnum.TYPE_ENUM.db, 
            		SpecTypeEnum.LKP_SPEC_ENUM.db);
		
        // Each row from the query holds the spec id in column 0 and its name in column 1.
        String sels[] = new String[specListRet.length];
        String txts[] = new String[specListRet.length];

        // For a row {"12", "Colors"}, the option value is "12" and the visible label is "Colors".
        for(int i=0;i<specListRet.length;i++) {
            txts[i] = specListRet[i][1];
            sels[i] = specListRet[i][0];
        }   

		selectTxts =  txts;
		selectValues =  sels;

		StringBuffer s;

		// With no specs there is nothing to select, so the superclass is skipped and only the
		// message and a new-spec button are rendered.
		if (selectValues == null
			|| (selectValues != null && selectValues.length == 0)) {
			s = new StringBuffer();
			s.append(
				new StringBuffer()
					.append("<table border=0><tr><td><td nowrap>")
					.append(
						ctx.getMessage(
							ResourceList
								.LOOKUP_INFO_NO_SPECS_AVAILABLE)
							.toString())
					.append("&nbsp;&nbsp;")
					.append(
						"<a href='' onclick='new_spec(); return false'>")
					.append(
						ctx.getImage(
							ResourceList.COMMON_IMAGE_NEW_BUTTON)
							.toString())
					.append("</a>")
					.append("</td>")
					.append(
						"<td width=100% ></td></td></tr></table>")
					.toString());
		} else {
			// This superclass overload also takes an extra HTML cell, used here for the new and
			// edit buttons shown next to the select box.
			s = super.getCurrent(req,
				new StringBuffer()
					.append(
						"<td>&nbsp;&nbsp;<a href='' onclick='new_spec(); return false'>")
					.append(
						ctx.getImage(
							ResourceList.COMMON_IMAGE_NEW_BUTTON)
							.toString())
					.append("</a>&nbsp;&nbsp;")
					.append(
						"<a href='' onclick='edit_spec(); return false'>")
					.append(
						ctx.getImage(
							ResourceList.COMMON_IMAGE_EDIT_BUTTON)
							.toString())
					.append("</a></td>")
					.toString());
		}
		return s;
	}

	/**
	 *
	 * @see common.selectBeans.AbstractSelectBean
	 *
	 * @return  an html string describing the currently selected spec.
	 */
	public StringBuffer getAfter() {
		// Parses the stored spec as an int and loads that spec; if loading throws AustinException,
		// spec stays null and the "none" text is shown below.
		GenCtgSpcSpecification spec = null;

		try {
			spec =
				GenCtgSpcSpecificationTable
					.getById(
					ctx,
					Integer.parseInt(
						getLookupTableBean()
						.getLkpSpec()));
		} catch (AustinException austinException) {
			System.out.println("blah");
		}
		// Shows the spec's name as stored, without HTML escaping.
		if (spec != null) {
			return new StringBuffer(
				new StringBuffer()
					.append("<table><tr><td>")
					.append(
						ctx.getMessage(
							ResourceList
								.SELECTBEANS_INFO_SELECTED_SPEC)
							.toString())
					.append(": <b>")
					.append(spec.getName())
					.append(
						"</b>.</td></tr></table>\n")
					.toString());

		} else {
			return new StringBuffer(
				new StringBuffer()
					.append("<table><tr><td>")
					.append(
						ctx.getMessage(
							ResourceList
								.SELECTBEANS_INFO_SELECTED_SPEC)
							.toString())
					.append(": <b>")
					.append(
						ctx.getMessage(
							ResourceList
								.SELECTBEANS_INFO_NONE)
							.toString())
					.append(
						"</b>.</td></tr></table>\n")
					.toString());
            }
	}

	/**
	 * @see common.selectBeans.AbstractSelectBean#doSelect(HttpServletRequest)
	 */
	public void doSelect(HttpServletRequest req) throws AustinException {
		setRequest(req);
		String id =
			StringUtils.checkString(
				req.getParameter("sel_lookup_table_spec"),
				"");
		// An empty or missing parameter leaves the bean's spec unchanged; a non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		if (id.length() > 0) {
			getLookupTableBean().setLkpSpec(Integer.parseInt(id));
		}
	}
}
