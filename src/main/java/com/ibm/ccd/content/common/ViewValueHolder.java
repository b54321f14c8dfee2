/*
 * Pairs one viewable flag character with an integer order, built from a raw char or from the first
 * character of a view setting enum's database value, and converts the pair to and from an
 * attribute string.
 */
package com.ibm.ccd.content.common;

import common.enum_.gen.CtgViewSettingsEnum;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

/** holds onto viewSetting (viewable, ordering)
 */
public class ViewValueHolder {
  
  public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  public static final int NO_ORDER = -1;
  
  /**
   * NO_ORDER (-1) marks an unordered setting and is used by every constructor that takes no order.
   */
  private int m_iOrder    = NO_ORDER;
  private char m_cViewable;
  /** constructor for viewable and not ordered
   * @param viewable
   */
  public ViewValueHolder(char viewable) {
    this(NO_ORDER, viewable);
  }
  public ViewValueHolder(CtgViewSettingsEnum cvse) {
    this(NO_ORDER, cvse);
  }

  public ViewValueHolder(int order, CtgViewSettingsEnum cvse) {
    // Only the first character of the enum's db value is kept, so an empty value would throw here.
    this(order, cvse.db.charAt(0));
  }
  /** most explicit constructor
   * @param order
   * @param viewable
   */
  public ViewValueHolder(int order, char viewable) {
    m_iOrder    = order;
    m_cViewable = viewable;
  }
  public char getViewable()         { return m_cViewable; }
  public int getOrder()             { return m_iOrder; }
  public void setViewable(char c)   { m_cViewable = c;  }
  public void setViewable(CtgViewSettingsEnum cvse) { setViewable(cvse.db.charAt(0)); }
  public void setOrder(int i)       { m_iOrder = i; }
 
  public String toString() {
    return "" + m_cViewable + "(" + m_iOrder + ")";
  }
  public String flatten() {
    IAttributes shallowAtts = new Attributes();
    shallowAtts.setValue("order",getOrder()+"");
    shallowAtts.setValue("viewable",getViewable()+"");
    return shallowAtts.flatten();    
  }
  /**
   * An order missing from the string becomes 0, not NO_ORDER, but flatten always writes the order,
   * so its own output keeps -1. The viewable value is read with charAt(0), so it must be present
   * and non-empty.
   */
  public static ViewValueHolder unflatten(String entry) {
    IAttributes shallowAtts = Attributes.unflatten(entry);
    return new ViewValueHolder(StringUtils.checkInt(shallowAtts.getValue("order"),0),
                               shallowAtts.getValue("viewable").charAt(0)
                              );
  }
}
