package common.selectBeans;

import common.austinBeans.DataFeedBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Text field for a data feed name. The second string passed to the parent lists characters that a
 * feed name must not contain.
 */
public class SelectFeedName extends SelectTextFieldBean {

  public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

  static private final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectFeedName.java#1 $";
  static private final String cvsTagName = "$Name$";

  /**
   * Constructs the select bean
   *
   * @param ctx
   * @param bean the DataFeedBean being selected.
   */
     public SelectFeedName(AustinContext ctx, DataFeedBean bean) throws AustinException {

      // Initialize using the parent.
      super(ctx,
            new NamedBean(bean,ctx.getMessage(ResourceList.FILE_INFO_IMPORT_NAME).toString(),bean.getFeedName()),
            "feed_name",
            "[]{}:\\\\/\"'#@<>,*|",ctx.getMessage(ResourceList.FILE_INFO_IMPORT_NAME).toString());
    }

  /**
   *  Generates the select bean form contents.
   *
   *
   * @return StringBuffer containing javascript and HTML.
   * @param req request object used for context.
   */
  public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
    // A null feed name is shown as an empty field.
    initialValue = StringUtils.checkString(((DataFeedBean)((NamedBean)bean).getBean()).getFeedName(),"");
    return super.getCurrent(req);
  }


  /**
   * Sets the bean to the value based on select bean name, value, etc.
   */
  public void doSelect(HttpServletRequest req) throws AustinException {
  // The parent's select runs first. The feed name is then copied from the same request parameter
  // into the wrapped DataFeedBean.
  super.doSelect(req);

    // Get the entered feed name.
    setRequest(req);
    String feedName = StringUtils.checkString(req.getParameter(elementName),"");

    // Cast the bean into a DataFeedBean
    DataFeedBean dfb = ((DataFeedBean)((NamedBean)bean).getBean());
    // A missing parameter stores an empty feed name, not null.
    dfb.setFeedName(feedName);

    // Set the element value to the entered feed name
    setElementValue(feedName);

  }


}
