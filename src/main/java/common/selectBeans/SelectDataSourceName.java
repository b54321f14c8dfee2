/*
 * Text field for editing a data source's name, built on SelectTextFieldBean. The constructor
 * passes the element name "dso_name", a set of punctuation characters and className to the base
 * class. getCurrent syncs the wrapper's display name and the initial value from the stored source
 * name. doSelect writes a posted name back only when it is non-empty.
 */
package common.selectBeans;

import common.austinBeans.DataSourceBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>SelectDataSourceName</code>.
 */
public class SelectDataSourceName extends SelectTextFieldBean { 
	private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDataSourceName.java#1 $"; //$NON-NLS-1$
	private static final String cvsTagName = "$Name$"; //$NON-NLS-1$

	public SelectDataSourceName(AustinContext ctx, DataSourceBean bean, String className) throws AustinException {
		super(ctx, new NamedBean(bean, ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE).toString(), bean.get(DataSourceEnum.SOURCE_NAME_ENUM.db)), "dso_name", "[]{}:\\\\/\"'#@<>,*|", className); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
		DataSourceBean dsBean = (DataSourceBean) ((NamedBean)bean).getBean();
		((NamedBean)bean).setName(dsBean.get(DataSourceEnum.SOURCE_NAME_ENUM.db));
		// A null name becomes "", so the field renders empty.
		initialValue = StringUtils.checkString(dsBean.get(DataSourceEnum.SOURCE_NAME_ENUM.db),""); //$NON-NLS-1$
		return super.getCurrent(request);
	}
	
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);
		// The base class handles the request first; then the posted value is read from
		// elementName.
		super.doSelect(request);
		String str = StringUtils.checkString(request.getParameter(elementName), ""); //$NON-NLS-1$
		// An empty or missing value leaves the stored name unchanged, so clearing the field does
		// not blank the source name.
		if( null != str && !str.equals("")) { //$NON-NLS-1$
			((DataSourceBean)((NamedBean)bean).getBean()).set(DataSourceEnum.SOURCE_NAME_ENUM.db, str);
			setElementValue(str);
		}
	}

}
