package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.gendb.GenSecObgObjectGroup;
import common.locale.ResourceList;

/**
* ObjectGroupBean is an Obect Group list-bean.
*/
public class ObjectGroupBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private AustinContext m_ctx;

  /**
   * Creates the bean from an existing object group.
   *
   * @param bean GenSecObgObjectGroup
   */
  public ObjectGroupBean( GenSecObgObjectGroup bean )
  {
      // Takes the name once here; later renames on the group do not reach this bean unless
      // setBean() is called again.
      this.bean = bean;
      name = bean.getName();
  }


  /**
   * Creates the bean with a new object group.
   *
   * @param ctx AustinContext
   */
  public ObjectGroupBean( AustinContext ctx )
  {
      // Only this constructor sets the context, and getType() needs it, so beans built otherwise
      // throw in getType().
      m_ctx = ctx;
      init();
  }


  /**
   * Creates the bean with a new object group.
   */
  public ObjectGroupBean()
  {
      init();
  }


  /**
   * Replaces the bean with a new object group and takes over its name.
   */
  public void init()
  {
      // Replaces the held group and overwrites any name set through setName().
      bean = new GenSecObgObjectGroup();
      name = bean.getName();
  }


  /**
   * Gets the object group.
   *
   * @return GenSecObgObjectGroup
   */
  public GenSecObgObjectGroup getBean()
  {
      return bean;
  }


  /**
   * Sets the object group and takes over its name.
   *
   * @param bean GenSecObgObjectGroup
   */
  public void setBean( GenSecObgObjectGroup bean )
  {
      this.bean = bean;
      name = this.bean.getName();
  }


  /**
   * Gets the type attribute of the ObjectGroupBean object
   *
   * @return The type value
   */
  public String getType()
  {
      // Throws if the bean was not built with a context.
      return m_ctx.getMessage( ResourceList.AUSTINBEANS_INFO_ACCESS_CONTROL_GROUP ).toString();
  }


  /**
   * Gets the name attribute of the ObjectGroupBean object
   *
   * @return The name value
   */
  public String getName()
  {
      return name;
  }

  
  /**
   * Changes only this bean's name, not the group's.
   */
  public void setName( String name ) {
  	this.name = name;
  }


  // initialize member variables
  GenSecObgObjectGroup bean;
  String name = "";
}
