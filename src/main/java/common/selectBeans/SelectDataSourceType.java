/*
 * Drop-down for the type of a data source, offering three types from DataSourceTypeEnum: pull FTP,
 * push WWW and document store. The chosen code is stored on the wrapped DataSourceBean under the
 * source-type key. The NamedBean wrapper takes the bean's own name as its display name.
 */
package common.selectBeans;

import common.austinBeans.DataSourceBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DataSourceTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>SelectDataSourceType</code>.
 */
public class SelectDataSourceType extends DropDownSelectBean { 
	private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDataSourceType.java#1 $"; //$NON-NLS-1$
	private static final String cvsTagName = "$Name$"; //$NON-NLS-1$

	public SelectDataSourceType(AustinContext ctx, DataSourceBean bean) throws AustinException {
		super(ctx, new NamedBean(bean, ctx.getMessage(ResourceList.DATASOURCE_INFO_DATA_SOURCE_TYPE).toString(), bean.getName()));
		prefix = "source_type"; //$NON-NLS-1$
	}		

	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
		// A source with no type defaults to the push-WWW code, so that option is preselected.
		initialValue = StringUtils.checkString(((DataSourceBean)((NamedBean) bean).getBean()).get(DataSourceEnum.SOURCE_TYPE_ENUM.db), DataSourceTypeEnum.PUSH_WWW_ENUM.db);
		// Only a select action is mapped, with the posted field "sel_source_type"; edit, view and
		// new are all disabled.
		fmSelect     = new FormMapping(url,getSelectBeanString(),nextSequence, new String[]{"", "sel_source_type"}); //$NON-NLS-1$ //$NON-NLS-2$
		fmEdit       = null;
		fmView       = null;
		fmNew        = null;
		viewOnly     = false;
		
		// The labels and codes are listed in the same order, so position i of each array names the
		// same type. Adding a type means extending both arrays at the same position.
		selectTxts   = new String[]{DataSourceTypeEnum.PULL_FTP_ENUM.toString(ctx), DataSourceTypeEnum.PUSH_WWW_ENUM.toString(ctx),  DataSourceTypeEnum.DOC_STORE_ENUM.toString(ctx)};
		selectValues = new String[]{DataSourceTypeEnum.PULL_FTP_ENUM.db, DataSourceTypeEnum.PUSH_WWW_ENUM.db,  DataSourceTypeEnum.DOC_STORE_ENUM.db};
		
		return super.getCurrent(request);
	}
	
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);
		// Reads the field named by getSelectBeanString, with "" as the fallback.
		String str = StringUtils.checkString(request.getParameter(getSelectBeanString()), ""); //$NON-NLS-1$
		DataSourceBean dsBean = (DataSourceBean)((NamedBean)bean).getBean();
		// After the type code is stored, the wrapper's display name is reset from the bean's name.
		dsBean.set(DataSourceEnum.SOURCE_TYPE_ENUM.db, str);
		((NamedBean)bean).setName(dsBean.getName());		
	}

}
