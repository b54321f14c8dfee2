/*
 * Presents the feed type of a data feed as a drop-down, taking both the localized labels and the
 * stored codes from FeedTypeEnum. The DataFeedBean is wrapped in a NamedBean whose name is the
 * localized label of the current type. doSelect stores the posted code on the wrapped bean and
 * refreshes that name.
 */
package common.selectBeans;

import common.austinBeans.DataFeedBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.FeedTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <code>SelectDataFeedType</code>.
 */
public class SelectDataFeedType extends DropDownSelectBean { 

	public SelectDataFeedType(AustinContext ctx, DataFeedBean bean) throws AustinException {
		super(ctx, new NamedBean(bean, ctx.getMessage(ResourceList.SELECTBEANS_INFO_DATA_IMPORT_TYPE).toString(), FeedTypeEnum.getEnumFromDbName(bean.getFeedType()).toString(ctx)));
		prefix = "feed_type";
	}

	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
		// A feed with no type falls back to the item-feed code, so that option is preselected.
		initialValue = StringUtils.checkString(((DataFeedBean)((NamedBean) bean).getBean()).getFeedType(), FeedTypeEnum.ITEM_FEED_ENUM.db);
		fmSelect     = new FormMapping(url,getSelectBeanString(),nextSequence, new String[]{"", "sel_feed_type"});
		fmEdit       = null;
		fmView       = null;
		fmNew        = null;
		viewOnly     = false;
		selectTxts   = FeedTypeEnum.getStrValues(ctx);
		selectValues = FeedTypeEnum.getDbNames();
		
		return super.getCurrent(request);
	}
	
	public void doSelect(HttpServletRequest request) throws AustinException {
		setRequest(request);
		// Reads the field named by getSelectBeanString, the same name the select mapping uses; ""
		// is the fallback.
		String str = StringUtils.checkString(request.getParameter(getSelectBeanString()), "");
		DataFeedBean DFBean = (DataFeedBean)((NamedBean)bean).getBean();
		// After the code is stored, the display name is recomputed from it so the wrapper shows
		// the newly chosen type.
		DFBean.setFeedType(str);
		((NamedBean)bean).setName(FeedTypeEnum.getEnumFromDbName(DFBean.getFeedType()).toString(ctx));		
	}

}
