/*
 * Lets the user pick one of the company's data sources from a drop-down, with links to create a
 * new source or to edit the chosen one on the data-source create page. The DataSourceBean is
 * wrapped in a NamedBean. Its name is the source name, followed by the bean's name in parentheses
 * when that name is not null. The constructor and doSelect build this name the same way.
 * getCurrent lists the sources for eff_comp_id, and doSelect reloads the bean by the posted id.
 */
package common.selectBeans;

import common.austinBeans.DataSourceBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.error.AustinException;
import common.gendb.GenCtgDsoDataSource;
import common.gendb.GenCtgDsoDataSourceTable;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Checks;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>SelectDataSource</code>.
 */
public class SelectDataSource extends DropDownSelectBean { 
	private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDataSource.java#1 $"; //$NON-NLS-1$
	private static final String cvsTagName = "$Name$"; //$NON-NLS-1$

	public SelectDataSource(AustinContext ctx, DataSourceBean bean) throws AustinException {
		// Example: source name "Feeds" with bean name "Main" gives "Feeds(Main)"; a null bean name
		// gives just "Feeds".
		super(ctx, new NamedBean(bean, ctx.getMessage(ResourceList.SELECTBEANS_INFO_DATA_SOURCE).toString(), bean.get(DataSourceEnum.SOURCE_NAME_ENUM.db)+((bean.getName() != null) ? "("+bean.getName()+")" : ""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		viewOnly = false;
		prefix = "datasource"; //$NON-NLS-1$
	}

	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
		// The current source id is used as the preselected value, or "" when it is unset.
		initialValue = StringUtils.checkString(((DataSourceBean)((NamedBean) bean).getBean()).get(DataSourceEnum.SOURCE_ID_ENUM.db),""); //$NON-NLS-1$

	    fmSelect = new FormMapping(url,getSelectBeanString(),nextSequence, new String[]{"source_name", "source_id"}); //$NON-NLS-1$ //$NON-NLS-2$
		// Edit and new both point at the create page; edit passes the name and id fields, and new
		// passes none.
		fmEdit = new FormMapping(Tools.getURL(ctx,ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE),"edit_source",-1, new String[] {"source_name", "source_id"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		fmView = null;
		fmNew = new FormMapping(Tools.getURL(ctx,ResourceList.PAGE_OBJ_DATA_SOURCE_CREATE),"new_source",-1, null); //$NON-NLS-1$
		
		GenCtgDsoDataSource[] dsoBeans = GenCtgDsoDataSourceTable.getDataSourcesList(ctx, eff_comp_id);
		
		// An empty list leaves the option arrays unchanged.
		if(0 != dsoBeans.length) {
		    selectTxts = new String[dsoBeans.length];
		    selectValues = new String[dsoBeans.length];
		    // Each option value is the numeric id as text, so id 7 becomes "7".
		    for(int i=0; i<dsoBeans.length;i++) {
		        selectTxts[i] = dsoBeans[i].getName();
		        selectValues[i] = Integer.toString(dsoBeans[i].getId());
		    }
		}
		return super.getCurrent(request);
	}
	
    
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);
		DataSourceBean DSBean = (DataSourceBean) ((NamedBean)bean).getBean();		
		// The id comes from the "source_id" field named in fmSelect and goes through
		// Checks.checkDataSourceId before the bean is loaded. The display name is then rebuilt
		// from the loaded record.
		DSBean.getById(Checks.checkDataSourceId(request.getParameter("source_id"))); //$NON-NLS-1$
		((NamedBean)bean).setName(DSBean.get(DataSourceEnum.SOURCE_NAME_ENUM.db)+((DSBean.getName() != null) ? "("+DSBean.getName()+")" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
	
}
