package common.selectBeans;

import common.austinBeans.ContainerTypeBean;
import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * 
 * SelectContainerType.java
 * 
 * Selects a ContainerType
 * 
 * 
 */

public class SelectContainerType extends DropDownSelectBean {

	public SelectContainerType(AustinContext ctx, ContainerTypeBean bean)
			throws AustinException {
		super(ctx, bean);
		prefix = PREFIX;
	}

	/**
	 * Constructor with selectName
	 * 
	 * @param selectName
	 *            String which is the name of the select
	 */
	public SelectContainerType(AustinContext ctx, ContainerTypeBean bean,
			String selectName) throws AustinException {
		super(ctx, bean, selectName);
		prefix = PREFIX;
	}

	/**
	 * This builds up the SelectBean Javascript mapping instance and constructs
	 * the drop down options.
	 * 
	 * @return A stringBuffer ready to be dumped out on a JSP page, with
	 *         prefilled values.
	 */
	public StringBuffer getCurrent(HttpServletRequest request)
			throws AustinException {

		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
				new String[] { SELECT_CONTAINER_TYPE_NAME,
						SELECT_CONTAINER_TYPE_ID});

		fmNew = null;
		fmEdit = null;

		selectTxts = ContainerTypeEnum.getStrValues(ctx);
		int[] ids = ContainerTypeEnum.intValues;

		// Values are the enum ints as text, listed in the same order as the display names.
		selectValues = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
			selectValues[i] = ids[i] + "";

		StringBuffer rc = super.getCurrent(request);
		return rc;
	}

	/**
	 * The select action will set the selected container type on the
	 * underlying bean, defaulting to the catalog type.
	 */
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);

		// With no id posted, the catalog type is selected.
		String idDefault = ContainerTypeEnum.CATALOG_ENUM.db;
		String  ID = StringUtils.checkString(
				((ServletRequest) request).getParameter(SELECT_CONTAINER_TYPE_ID), idDefault);

		// The id is used directly as an index into getEnums(), so the int values must match the
		// array positions; a non-numeric id makes parseInt throw.
		ContainerTypeEnum cte = ContainerTypeEnum.getEnums()[Integer
				.parseInt(ID)];
		// set value for bean
		ContainerTypeBean containerTypeBean = (ContainerTypeBean) bean;
		containerTypeBean.setBean(cte);
		containerTypeBean.setName( cte.toString(ctx) );
	}

	/** @return the SelectedContainerId set from a SelectContainerType */
	static public int getSelectedContainerTypeId(HttpServletRequest request) {
		String  ID = ((ServletRequest) request).getParameter(SELECT_CONTAINER_TYPE_ID);
		// -1 means no container type was posted or the value was not a number.
		int selectedId = StringUtils.checkInt(ID, -1);
		return selectedId;
	}

	
	public static final String SELECT_CONTAINER_TYPE_NAME = "SELECT_CONTAINER_TYPE_NAME";

	public static final String SELECT_CONTAINER_TYPE_ID = "SELECT_CONTAINER_TYPE_ID";
	
	public static final String copyright = "Licensed Material - Property of IBM "
		+ ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectContainerType.java#1 $";

	private static final String cvsTagName = "$Name:  $";

	static public final String PREFIX = "containerType";

}
