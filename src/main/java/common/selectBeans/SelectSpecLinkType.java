package common.selectBeans;

import common.austinBeans.NamedBean;
import common.austinBeans.SpecTypeBean;
import common.context.AustinContext;
import common.enum_.gen.SpecLinkTypeEnum;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

// Rather than a standard bean with the selectBean view interface, this is a specific instance 
public class SelectSpecLinkType extends DropDownSelectBean {
   // Copyright Notice
   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   
   // Track history of this file in CVS
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecLinkType.java#1 $"; //$NON-NLS-1$

   // The name of the tag under which this file was last committed in CVS
   private static final String cvsTagName = "$Name$"; //$NON-NLS-1$
	
	public SelectSpecLinkType(AustinContext ctx, SpecTypeBean bean) throws AustinException {
		// The display name is looked up by indexing the localized values with the bean's link type
		// number, so that number has to fall within the enum's range.
		super(ctx, new NamedBean(bean, "link type", SpecLinkTypeEnum.getStrValues(ctx)[bean.getLinkType()])); //$NON-NLS-1$
		prefix = "specLinkType"; //$NON-NLS-1$
	}

	/**
	 * The display of an item currently selected. 
	 * Generates from bean the selectTxt and selectValue, display modes for the form select dropdown list, first select option and  
	 * the default select value. 
	 * @param request HttpServletRequest.
	 * @return StringBuffer containing the HTML generated to display the current selected item.
	 * @throws AustinException
	 */
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
		// The initial value maps the link type number to its db name through the same index used
		// for the display name.
		initialValue = SpecLinkTypeEnum.getDbNames()[((SpecTypeBean) ((NamedBean) bean).getBean()).getLinkType()];
		// Always view-only, so fmEdit and fmNew stay null and no new selection is offered.
		viewOnly = true; // Can't change linkType
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String [] {"", "sel_spec_link_type"}); //$NON-NLS-1$ //$NON-NLS-2$
		fmEdit = null;
		fmNew = null;
		// Texts and values come from the same enum in the same order, so index i pairs a localized
		// label with its db name.
		selectTxts = SpecLinkTypeEnum.getStrValues(ctx);
		selectValues = SpecLinkTypeEnum.getDbNames();
		return super.getCurrent(request);
	}
	
	// The action to perform on selection
	/**
	 * Sets the link type chosen in the request (master by default) on the spec type bean and its display name. 
	 * @param request HttpServletRequest.
	 * @throws AustinException
	 */
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);
		// A missing parameter falls back to the master link type.
		String linkTypeStr = StringUtils.checkString(request.getParameter("sel_spec_link_type"), SpecLinkTypeEnum.MASTER_ENUM.db); //$NON-NLS-1$
		NamedBean bean = ((NamedBean) this.bean);
		common.enum_.Enum linkType = SpecLinkTypeEnum.getEnumFromDbName(linkTypeStr);
		// The display name and the numeric link type are both updated from the one resolved enum,
		// which keeps them consistent.
		bean.setName(linkType.toString(ctx));
		((SpecTypeBean) bean.getBean()).setLinkType(linkType.num);
	}
}
