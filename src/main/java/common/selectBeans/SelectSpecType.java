package common.selectBeans;

import common.austinBeans.SpecTypeBean;
import common.context.AustinContext;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * SelectSpecType.java constructs a type list for a spec object.
 *
 * @version $Name:  $
 * @const $Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecType.java#1 $
 */
public class SelectSpecType
    extends DropDownSelectBean {
  public static final String copyright = "Licensed Material - Property of IBM " + "" +
      ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 " +
      "- All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecType.java#1 $";
  private final static String cvsTagName = "$Name:  $";

  /**
   * Shared by the form mapping and doSelect, so the rendered field name and the parameter read
   * back always agree.
   */
  private final static String SEL_SPEC_TYPE = "sel_spec_type";
  private SpecTypeBean specTypeBean;

  /**
   * Constructor for this spec type selectBean
   * @param aContext AustinContext
   * @throws AustinException
   */
  public SelectSpecType(AustinContext aContext) throws AustinException {
    this(aContext, null);
  }

  /**
   * Constructor for this spec type selectBean
   * @param aContext AustinContext
   * @param aSpecTypeBean SpecTypeBean
   * @throws AustinException
   */
  public SelectSpecType(AustinContext aContext, SpecTypeBean aSpecTypeBean) throws
      AustinException {
    super(aContext, aSpecTypeBean);
    this.ctx = aContext;
    this.specTypeBean = aSpecTypeBean;
    this.prefix = "spec_type";
  }

  /**
   * Generates the HTML source text of the select bean and returns this element as
   * a StringBuffer.
   *
   * @return StringBuffer
   */
  public StringBuffer getCurrent(HttpServletRequest inHttpServletRequest) throws
      AustinException {

    // fill initial value with default value if present
    //
    this.initialValue = StringUtils.checkString( ( (SpecTypeBean) bean).specType, "");

    // determine if field should be update or view-only
    this.viewOnly = !ctx.getSecurityContext().hasAccess(ObjectActionInfo.
        Spec__modify_spec_map);

    fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
                               new String[] {
                               "", SEL_SPEC_TYPE});

    // Values and texts are parallel arrays; keep the seven spec types in the same order in both.
    selectValues = new String[] {
        SpecTypeEnum.FILE_SPEC_ENUM.db,
        SpecTypeEnum.PRIMARY_SPEC_ENUM.db,
        SpecTypeEnum.SECONDARY_SPEC_ENUM.db,
        SpecTypeEnum.MKT_SPEC_ENUM.db,
        SpecTypeEnum.LKP_SPEC_ENUM.db,
        SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM.db,
        SpecTypeEnum.SUB_SPEC_ENUM.db};

    selectTxts = new String[] {
        SpecTypeEnum.FILE_SPEC_ENUM.toString(ctx),
        SpecTypeEnum.PRIMARY_SPEC_ENUM.toString(ctx),
        SpecTypeEnum.SECONDARY_SPEC_ENUM.toString(ctx),
        SpecTypeEnum.MKT_SPEC_ENUM.toString(ctx),
        SpecTypeEnum.LKP_SPEC_ENUM.toString(ctx),
        SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM.
        toString(ctx),
        SpecTypeEnum.SUB_SPEC_ENUM.toString(ctx)};
    return super.getCurrent(inHttpServletRequest);
  }

  /**
   * Object needs to serialize itself from HTML request
   * @param anHttpServletRequest HttpServletRequest
   * @throws AustinException
   */
  public void doSelect(HttpServletRequest anHttpServletRequest) throws
      AustinException {
    setRequest(anHttpServletRequest);
    ( (SpecTypeBean) bean).setType(StringUtils.checkString(anHttpServletRequest.
        getParameter(SEL_SPEC_TYPE), SpecTypeEnum.PRIMARY_SPEC_ENUM.db));
  }

  /**
   * Returns the StringBuffer object with the HTML code for the the selected type.
   * @return StringBuffer
   */
  public StringBuffer getAfter() {
    StringBuffer sb = new StringBuffer("<table> <tr><td>");
    // The text is closed with a bold end tag that has no matching start tag in this string.
    sb.append(
        ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_SPEC_TYPE).
        toString() + SpecTypeEnum.getEnumFromDbName( ( (SpecTypeBean) bean).specType).
        toString(ctx) +
        "</b> </td>\n");
    sb.append("</tr></table>\n");
    return sb;
  }

}
