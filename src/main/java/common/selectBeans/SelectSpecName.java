/*
 * Renders and reads a text field for entering a spec name, backed by a SpecTypeBean. getCurrent
 * seeds the field from the bean's current name and sets its label before the superclass renders
 * it, while doSelect copies a non-empty submitted value back into the bean. getBefore and getAfter
 * wrap the prompt and the chosen name in a one-row table. Every method that reads the name casts
 * bean to SpecTypeBean, so another bean type fails with a ClassCastException.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.SpecTypeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * SelectSpecName is a text field select bean for entering a spec name.
 * @version $Name$
 * @const $Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecName.java#1 $
 */
public class SelectSpecName
    extends common.selectBeans.SelectTextFieldBean {
  public static final String copyright = "Licensed Material - Property of IBM " + "" +
      ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 " +
      "- All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecName.java#1 $";
  private final static String cvsTagName = "$Name$";

  /**
   * Constructor for SelectSpecName
   * @param aContext AustinContext
   * @param namedElement INamed
   * @param prefix String
   * @throws AustinException
   */
  public SelectSpecName(AustinContext aContext, INamed namedElement, String prefix) throws
      AustinException {
    // The superclass gets the field name "spec_name" and a fixed character list; in Java source
    // each "\\\\" puts two backslash characters into that list.
    super(aContext, namedElement, "spec_name", "[]{}:\\\\/\"'#@<>,*|", prefix);
    // Sets the field's maximum length to 100.
    this.setMaxLength(100);
  }

  /**
   * Returns the HTML code shown before the spec name field.
   * @return StringBuffer
   */
  public StringBuffer getBefore() {
    StringBuffer sb = new StringBuffer("<table> <tr>\n");
    sb.append("<td>" +
              ctx.getMessage(ResourceList.GENERAL_INFO_SELECT_SPEC_NAME).
              toString() +
              "</td>\n");
    sb.append("</tr></table>\n");
    return sb;
  }

  /**
   * Method getAfter
   * @return StringBuffer
   */
  public StringBuffer getAfter() {
    StringBuffer sb = new StringBuffer("<table> <tr>\n");
    // Appends the bean's name as is, between bold tags.
    sb.append("<td>")
        .append(ctx.getMessage(ResourceList.GENERAL_INFO_SELECTED_NAME).
                toString())
        .append("<b>")
        .append( ( (SpecTypeBean) bean).name)
        .append("</b> </td>\n");
    sb.append("</tr></table>\n");
    return sb;
  }

  public StringBuffer getCurrent(HttpServletRequest anHttpServletRequest) throws
      AustinException {
    // A null name becomes "", so a new spec starts with an empty field.
    initialValue = StringUtils.checkString( ( (SpecTypeBean) bean).name, "");
    displayString = ctx.getMessage(ResourceList.CATALOG_INFO_SELECT_NAME).
        toString();
    return super.getCurrent(anHttpServletRequest);
  }

  /**
   * Method doSelect
   * @param anHttpServletRequest HttpServletRequest
   * @throws AustinException
   */
  public void doSelect(HttpServletRequest anHttpServletRequest) throws
      AustinException {
    // The superclass handles the request first; the value is then read again from the parameter
    // named by elementName.
    super.doSelect(anHttpServletRequest);

    setRequest(anHttpServletRequest);

    String sl_name = StringUtils.checkString(anHttpServletRequest.getParameter(this.
        elementName), "");
    // An empty or missing submission leaves both the bean name and the element value unchanged, so
    // any earlier name is kept.
    if (null != sl_name && !sl_name.equals("")) {
      ( (SpecTypeBean) bean).setName(sl_name);

      super.setElementValue(sl_name);
    }
  }

}
