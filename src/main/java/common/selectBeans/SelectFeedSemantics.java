/*
 * Offers the import semantics that fit the feed type of a DataFeedBean, which is wrapped in a
 * NamedBean whose name is the current semantics. getCurrent picks the choice set for item,
 * item-to-category-map, category-tree or binary feeds and defaults to that type's update
 * semantics. Any other type gets a single empty choice. doSelect writes the submitted value into
 * the DataFeedBean and copies it back into the NamedBean name. getAfter shows the localized text
 * for the stored value, or an unknown label for any other feed type.
 */
package common.selectBeans;

import common.austinBeans.DataFeedBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.CtrFeedSemanticsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.IcmFeedSemanticsEnum;
import common.enum_.gen.ImgFeedSemanticsEnum;
import common.enum_.gen.ItmFeedSemanticsEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Used to select the import semantics for a feed. The available
 * choices depend on the feed type of the bean.
 *
 */
public class SelectFeedSemantics extends DropDownSelectBean {

  public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";
  static private final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectFeedSemantics.java#1 $";
  static private final String cvsTagName = "$Name$";

    /**
     * Constructs a new feed semantics select bean.
     * @param ctx the AustinContext
     * @param bean the DataFeedBean
     */
    public SelectFeedSemantics(AustinContext ctx, DataFeedBean bean) throws AustinException {

      // The NamedBean starts with the localized label and the current semantics.
      super(ctx,new NamedBean(bean,ctx.getMessage(ResourceList.FILE_INFO_DATA_IMPORT_SEMANTICS).toString(), bean.getFeedSemantics()));
      prefix = "feed_semantics";
    }


   /**
    * Displays the value on entry
    */
   public StringBuffer getAfter(){

     // This local shadows the bean field, and both feed type and semantics are read from the
     // wrapped DataFeedBean.
     DataFeedBean bean = (DataFeedBean)((NamedBean)this.bean).getBean();
     String feedTypeDB = bean.getFeedType();
     String feedSemanticsDB = bean.getFeedSemantics();
     String feedSemanticsText;

     // The feed type decides which enum resolves the stored database name into display text.
     if (feedTypeDB.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)) {
       feedSemanticsText = ItmFeedSemanticsEnum.getEnumFromDbName(feedSemanticsDB).toString(ctx);

     } else if (feedTypeDB.equals(FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db)) {
       feedSemanticsText = IcmFeedSemanticsEnum.getEnumFromDbName(feedSemanticsDB).toString(ctx);

     } else if (feedTypeDB.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)) {
       feedSemanticsText = CtrFeedSemanticsEnum.getEnumFromDbName(feedSemanticsDB).toString(ctx);

     } else if (feedTypeDB.equals(FeedTypeEnum.BINARY_FEED_ENUM.db)) {
       feedSemanticsText = ImgFeedSemanticsEnum.getEnumFromDbName(feedSemanticsDB).toString(ctx);

     } else {
       // Any other feed type shows the localized unknown text.
       feedSemanticsText = "<br> "+ctx.getMessage(ResourceList.SELECTBEANS_INFO_UNKNOWN).toString()+" </br>";
     }

     StringBuffer text = new StringBuffer("<table> <tr>\n");
     text.append("<td>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_IMPORT_SEMANTICS).toString()+"<b> "+feedSemanticsText+"</b> </td>\n");
     text.append("</tr></table>\n");

     return text;
  }

    /**
     * get the current select form
     *
     */
  public StringBuffer getCurrent(HttpServletRequest req) throws AustinException{

    // set the initial value from the bean
    initialValue = StringUtils.checkString(((DataFeedBean)((NamedBean)bean).getBean()).getFeedSemantics(), "");

      // set up the select bean.
      fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] {"","sel_feed_semantics"});
      // Only the select mapping is set, so this bean offers no edit, view or new links.
      fmEdit = null;
      fmView = null;
      fmNew = null;


    // set up the field values
    viewOnly = false;
    // Keeps the options in the enum's own order.
    sort = false;
    // fill in the valid semantics for the feed type.
    String feedType = ((DataFeedBean)((NamedBean)bean).getBean()).getFeedType();

    if (feedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)) {
      selectTxts = ItmFeedSemanticsEnum.getStrValues(ctx);
      selectValues = ItmFeedSemanticsEnum.getDbNames();
      // Uses the update semantics when the bean holds no value yet; the same default is used in
      // each branch below.
      initialValue = StringUtils.checkString(initialValue, ItmFeedSemanticsEnum.FEED_UPDATE_ENUM.db);

    } else if (feedType.equals(FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db)) {
      selectTxts = IcmFeedSemanticsEnum.getStrValues(ctx);
      selectValues = IcmFeedSemanticsEnum.getDbNames();
      initialValue = StringUtils.checkString(initialValue, IcmFeedSemanticsEnum.FEED_UPDATE_ENUM.db);

    } else if (feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)) {
      selectTxts = CtrFeedSemanticsEnum.getStrValues(ctx);
      selectValues = CtrFeedSemanticsEnum.getDbNames();
      initialValue = StringUtils.checkString(initialValue, CtrFeedSemanticsEnum.FEED_UPDATE_ENUM.db);

    } else if (feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db)) {
      selectTxts = ImgFeedSemanticsEnum.getStrValues(ctx);
      selectValues = ImgFeedSemanticsEnum.getDbNames();
      initialValue = StringUtils.checkString(initialValue, ImgFeedSemanticsEnum.FEED_UPDATE_ENUM.db);

    } else {

    	// One empty option keeps the parallel arrays non-empty for an unknown feed type.
    	selectTxts  = new String[] {""};
      selectValues = new String[] {""};
    }

      return super.getCurrent(req);
  }


  /**
   * Sets the feed semantics to the selected database value
   */
  public void doSelect(HttpServletRequest req) throws AustinException {

    // get the semantics out of the request.
    setRequest(req);
    // The parameter is named by getSelectBeanString, and a missing value is stored as "".
    String semantics = StringUtils.checkString(req.getParameter(getSelectBeanString()),"");

    // cast the bean into a DataFeedBean
    DataFeedBean dfb = ((DataFeedBean)((NamedBean)bean).getBean());
    // The NamedBean name is then refreshed from the DataFeedBean, so both hold the same semantics.
    dfb.setFeedSemantics(semantics);
    ((NamedBean)bean).setName(dfb.getFeedSemantics());

  }

}
