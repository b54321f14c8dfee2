package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
* MktCategTreeBean is a Marketplace Category Tree XML Upload information bean.
*/
public class MktCategTreeBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
  /**
   * Constructor for the MktCategTreeBean object
   */
  public MktCategTreeBean()
  {
      // Starts invalid, with an empty name and the id "-1", so getName() and getId() never return
      // null on a fresh bean.
      invalidate();
  }


  /**
   * Gets the type attribute of the MktCategTreeBean object
   *
   * @return The type value
   */
  public String getType() 
  { 
      return "market categ tree"; 
  }


  /**
   * Gets the name attribute of the MktCategTreeBean object
   *
   * @return The name value
   */
  public String getName()
  {
      return mktcategtree_name;
  }


  /**
   * Sets the name attribute of the MktCategTreeBean object
   *
   * @param mktcategtree_name The new name value
   */
  public void setName( String mktcategtree_name )
  {
      this.mktcategtree_name = mktcategtree_name;
  }


  /**
   * Gets the id attribute of the MktCategTreeBean object
   *
   * @return The id value
   */
  public String getId()
  {
      return mktcategtree_id;
  }


  /**
   * Sets the id attribute of the MktCategTreeBean object
   *
   * @param mktcategtree_id The new id value
   */
  public void setId( String mktcategtree_id )
  {
      this.mktcategtree_id = mktcategtree_id;
  }


  /**
   * Gets the valid attribute of the MktCategTreeBean object
   *
   * @return The valid value
   */
  public boolean isValid()
  {
      // The id "-1", as left by invalidate(), marks the tree invalid.
      return !mktcategtree_id.equals( "-1" );
  }


  /**
   * Resets the name to an empty string and the id to "-1", which isValid() reports as invalid.
   */
  public void invalidate()
  {
      mktcategtree_name = "";
      mktcategtree_id = "-1";
  }


  /**
   * Resets the bean, same as invalidate().
   */
  public void init()
  {
      invalidate();
  }

  // member variables
  public String mktcategtree_name;
  public String mktcategtree_id;
}
