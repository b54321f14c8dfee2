package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.gendb.GenSecObtObjectType;
import common.locale.ResourceList;

/**
* ObjectTypeBean is an object type bean.
*/
public class ObjectTypeBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private AustinContext m_ctx;

  /**
   * Creates the bean from an existing object type.
   *
   * @param bean GenSecObtObjectType
   */
  public ObjectTypeBean( GenSecObtObjectType bean )
  {
      // Copies the name once; there is no context, so getType() on this bean throws.
      this.bean = bean;
      name = bean.getName();
  }


  /**
   * Creates the bean with a new object type.
   *
   * @param ctx AustinContext
   */
  public ObjectTypeBean( AustinContext ctx )
  {
      // Only this constructor stores the context that getType() depends on.
      m_ctx = ctx;
      init();
  }


  public ObjectTypeBean()
  {
      init();
  }


  /**
   * Replaces the bean with a new object type and takes over its name.
   */
  public void init()
  {
      // Discards the current object type and any name set through setName().
      bean = new GenSecObtObjectType();
      name = bean.getName();
  }


  /**
   * Gets the object type.
   *
   * @return GenSecObtObjectType
   */
  public GenSecObtObjectType getBean()
  {
      return bean;
  }


  /**
   * Sets the object type and takes over its name.
   *
   * @param bean GenSecObtObjectType
   */
  public void setBean( GenSecObtObjectType bean )
  {
      this.bean = bean;
      name = this.bean.getName();
  }


  /**
   * Gets the type attribute of the ObjectTypeBean object
   *
   * @return The type value
   */
  public String getType()
  {
      // Fails with a null context unless the bean was built from a context.
      return m_ctx.getMessage( ResourceList.AUSTINBEANS_INFO_OBJECT_TYPE ).toString();
  }


  /**
   * Gets the name attribute of the ObjectTypeBean object
   *
   * @return The name value
   */
  public String getName()
  {
      return name;
  }


  /**
   * Changes only this bean's copy of the name, not the object type's.
   */
  public void setName( String name )
  {
     this.name = name;
  }

  // initialize member variables
  GenSecObtObjectType bean;
  String name = "";
}
