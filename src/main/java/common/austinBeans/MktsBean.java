package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
* MktsBean is marketplace list bean.
*/
public class MktsBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Gets the type attribute of the MktsBean object
   *
   * @return The type value
   */
  public String getType()
  {
      // The type is a fixed, unlocalized string for the marketplace list.
      return "marketplaces";
  }


  /**
   * Gets the name attribute of the MktsBean object
   *
   * @return The name value
   */
  public String getName()
  {
      return mkt_names;
  }

  // initialize member variables
  public String mkt_names = "All";
  public String mkt_ids = "All";
}
