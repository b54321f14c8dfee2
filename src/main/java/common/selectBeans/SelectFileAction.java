package common.selectBeans;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.enum_.gen.FileActionEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/*
 * A radio button for "file action"
 *
 * This class is used to specify what to do with the filename 
 * (upper case, lower case or neither)
 */
public class SelectFileAction extends SelectRadioBean {

  // copyright string
  public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

  // CVS Header string
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectFileAction.java#1 $";
  private static final String cvsTagName = "$Name$";

  /**
   * Constructs the SelectFileAction 
   */
  public SelectFileAction(AustinContext ctx, StringBean name) {
    // Radio choice for how the file name's case is handled. The selected value is stored as the
    // StringBean's name.
    super(ctx, name, "fileaction");
    // Set the type of the bean.
    name.setType(ctx.getMessage(ResourceList.SELECTBEANS_INFO_FILEACTION, null));
    // An empty stored name defaults to the NEITHER value.
    initialValue = StringUtils.checkString(name.getName(), FileActionEnum.NEITHER_ENUM.db);

    // The map is keyed by localized label and holds database values. Two actions with the same
    // label would leave only one entry.
    HashMap map = new HashMap();
    // Add file actions to the radio bean.
    map.put(FileActionEnum.UPPERCASE_ENUM.toString(ctx),FileActionEnum.UPPERCASE_ENUM.db);
    map.put(FileActionEnum.LOWERCASE_ENUM.toString(ctx),FileActionEnum.LOWERCASE_ENUM.db);
    map.put(FileActionEnum.NEITHER_ENUM.toString(ctx),FileActionEnum.NEITHER_ENUM.db);
    super.setTextValueMap(map);

  }

  /**
   * Sets the bean to the value based on select bean name, value, etc.
   */
  public void doSelect(HttpServletRequest req) throws AustinException {

    // Do the select via RadioBean.
    super.doSelect(req);

    // Get the Option
    setRequest(req);
    // A missing parameter stores an empty name, not the NEITHER default.
    String option = StringUtils.checkString(req.getParameter(elementName),"");
    ((StringBean)bean).setName(option);

  }
}
