package common.selectBeans;

import com.ibm.ccd.connectivity.common.Distribution;

import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.DestinationEnum;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * @czlabel #SelectDestinationType
 * Select a type of destination
 */
public class SelectDestinationType extends DropDownSelectBean {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDestinationType.java#1 $";
	private static final String cvsTagName = "$Name$";

	private Distribution dist;

	/**
	 * Constructor
	 */
	public SelectDestinationType(AustinContext ctx, Distribution dist) throws AustinException {
		// The label is resolved from the distribution's current type when the bean is built and
		// must be refreshed after each selection, which doSelect does.
		super(ctx, new NamedBean(dist, "destination type", DestinationEnum.getEnumFromDbName(dist.getDestinationType()).toString(ctx)));
		this.dist = dist;

		this.prefix = "dest_type";

	}

	/**
	 * Get the current output
	 */
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {

		// The preselected entry is the stored database name of the type, an empty string when none
		// is set, matching the database names used as option values below.
		initialValue = StringUtils.checkString(((Distribution) ((NamedBean) bean).getBean()).getDestinationType(), "");

		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] {"", "sel_dest_type"});
		// Only the select mapping is given; edit, view and new are cleared so the drop-down offers
		// a choice of type only.
		fmEdit = null;
		fmView = null;
		fmNew = null;

		viewOnly = false;

		selectTxts = DestinationEnum.getStrValues(ctx);
		selectValues = DestinationEnum.getDbNames();

		return super.getCurrent(request);
	}

	/**
	 * Get the new selection
	 */
	public void doSelect(HttpServletRequest request) throws AustinException {
		this.setRequest(request);

		// The type is read under this bean's own select string; when absent it is stored as the
		// empty string, not null.
		String destTypeIdStr = StringUtils.checkString(request.getParameter(getSelectBeanString()), "");

		dist.setDestinationType(destTypeIdStr);

		// set the object name
		((NamedBean) bean).setName(DestinationEnum.getEnumFromDbName(dist.getDestinationType()).toString(ctx));
	}
}
