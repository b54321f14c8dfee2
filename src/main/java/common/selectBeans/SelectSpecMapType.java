package common.selectBeans;

import common.austinBeans.SpecMapTypeBean;
import common.context.AustinContext;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * SelectSpecMapType.java constructs a type list for a spec_map object.
 *
 * @version $Name$
 * @const $Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecMapType.java#1 $
 */
public class SelectSpecMapType
    extends common.selectBeans.DropDownSelectBean {

  public static final String copyright = "Licensed Material - Property of IBM " + "" +
      ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 " +
      "- All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecMapType.java#1 $";
  private static final String cvsTagName = "$Name$";

  /**
   * Constructor for this spec map type selectBean
   * @param ctx AustinContext
   * @param bean SpecMapTypeBean
   * @throws AustinException
   */
  public SelectSpecMapType(AustinContext ctx, SpecMapTypeBean bean) throws
      AustinException {
    super(ctx, bean);

    // Sets the form field prefix; the mapping below sends the chosen name and id as
    // sel_spec_map_type_name and sel_spec_map_type_id.
    prefix = "spec_map_type";
  }

  /**
   * Returns the StringBuffer object with the HTML code for the the selected type.
   * @return StringBuffer
   */
  public StringBuffer getAfter() {
    StringBuffer sb = new StringBuffer("<table><tr><td>" +

        ctx.getMessage(ResourceList.CATALOG_INFO_SELECTEDTYPE,
                       new Object[] {
                       bean.getType()}).toString() +
        ": <b>" +
        SpecMapType.getEnumFromDbName( ( (SpecMapTypeBean) bean).
                                  specMapTypeName).toString(ctx) +
        "</b>.</td></tr></table>\n");
    return sb;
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
    this.initialValue = StringUtils.checkString( ( (SpecMapTypeBean) bean).
                                                getName(), "");

    fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
                               new String[] {"sel_spec_map_type_name",
                               "sel_spec_map_type_id"});

    // Only a plain selection is offered: no edit, view or new buttons.
    fmEdit = null;
    fmView = null;
    fmNew = null;

    // get Types
    //
    int x = 0;
    // Both arrays are sized for exactly the five types assigned below; adding a type means raising
    // the size and keeping text and value at the same index.
    this.selectTxts = new String[5];
    this.selectValues = new String[5];
    // Each entry pairs the localized label with the database name, so the database name is what
    // gets submitted.
    this.selectTxts[x] = SpecMapType.
                         FILE_SPEC_CATALOG_SPEC_MAP_ENUM.toString(ctx);
    this.selectValues[x] = SpecMapType.
                           FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db;
    x++;
    this.selectTxts[x] = SpecMapType.
                         FILE_SPEC_CATALOG_MAP_ENUM.toString(ctx);
    this.selectValues[x] = SpecMapType.
                           FILE_SPEC_CATALOG_MAP_ENUM.db;
    x++;
    this.selectTxts[x] = SpecMapType.
                         CATALOG_SPEC_MARKET_SPEC_MAP_ENUM.toString(ctx);
    this.selectValues[x] = SpecMapType.
                           CATALOG_SPEC_MARKET_SPEC_MAP_ENUM.db;
    x++;
    this.selectTxts[x] = SpecMapType.
                         CATALOG_MARKET_SPEC_MAP_ENUM.toString(ctx);
    this.selectValues[x] = SpecMapType.
                           CATALOG_MARKET_SPEC_MAP_ENUM.db;
    x++;
    this.selectTxts[x] = SpecMapType.
                         CATALOG_CATALOG_MAP_ENUM.toString(ctx);
    this.selectValues[x] = SpecMapType.
                           CATALOG_CATALOG_MAP_ENUM.db;

    return super.getCurrent(inHttpServletRequest);
  }

  /**
   * Stores a selected item's values into bean
   * @param anHttpServletRequest HttpServletRequest
   * @throws AustinException
   */
  public void doSelect(HttpServletRequest anHttpServletRequest) throws
      AustinException {
    // A missing parameter is stored as the empty string rather than null.
    setRequest(anHttpServletRequest);
    ( (SpecMapTypeBean) this.bean).setName(ctx,
                                           StringUtils.checkString(
        anHttpServletRequest.getParameter("sel_spec_map_type_id"), ""));
  }

}
