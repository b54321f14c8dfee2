package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
* MktBean is a marketplace information bean.
*/
public class MktBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Gets the type attribute of the MktBean object
   *
   * @return The type value
   */
  public String getType()
  {
      // The type is a fixed, unlocalized string, unlike beans that read their type label from a
      // context.
      return "marketplace";
  }


  /**
   * Gets the name attribute of the MktBean object
   *
   * @return The name value
   */
  public String getName()
  {
      return mkt_name;
  }


  /**
   * Sets the name attribute of the MktBean object
   *
   * @param mkt_name The new name value
   */
  public void setName( String mkt_name )
  {
      this.mkt_name = mkt_name;
  }


  /**
   * Gets the id attribute of the MktBean object
   *
   * @return The id value
   */
  public String getId()
  {
      return mkt_id;
  }


  /**
   * Sets the id attribute of the MktBean object
   *
   * @param mkt_id The new id value
   */
  public void setId( String mkt_id )
  {
      this.mkt_id = mkt_id;
  }

  // initialize member variables
  public String mkt_name = "";
  public String mkt_id = "";
}
