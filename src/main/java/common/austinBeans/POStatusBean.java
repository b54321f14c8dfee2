package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * POStatusBean is a purchase order status list bean.
 */
public class POStatusBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Gets the type attribute of the POStatusBean object
   *
   * @return The type value
   */
  public String getType() {
    // The type is a fixed, unlocalized string.
    return "po status";
  }


  /**
   * Gets the name attribute of the POStatusBean object
   *
   * @return The name value
   */
  public String getName() {
    return po_names;
  }

  // initialize member variables
  public String po_names = "All";
  public String po_ids = "All";
}
