package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;

/**
* RoleBean is a role information bean.
*/
public class RoleBean implements INamed {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  /**
   * Creates the bean; the type is the localized role label.
   *
   * @param context AustinContext
   */
  public RoleBean(AustinContext context)
  {
      // The type label is resolved once at construction, so a null context throws here and the
      // label stays fixed afterwards.
      type = context.getMessage(ResourceList.GENERAL_INFO_ROLE).toString();
  }


  /**
   * Gets the type attribute of the RoleBean object
   *
   * @return The type value
   */
  public String getType()
  {
      return type;
  }


  /**
   * Gets the name attribute of the RoleBean object
   *
   * @return The name value
   */
  public String getName()
  {
      // Same value as getRoleName(); this one is the name that INamed exposes.
      return m_sRoleName;
  }

  
  
 /**
   * Gets the name attribute of the RoleBean object
   *
   * @return The name value
   */
  public String getRoleName()
  {
      return m_sRoleName;
  }


  /**
   * Sets the roleName attribute of the RoleBean object
   *
   * @param m_sRoleName The new name value
   */
  public void setRoleName(String m_sRoleName)
  {
      this.m_sRoleName = m_sRoleName;
  }


  /**
   * Gets the roleId attribute of the RoleBean object
   *
   * @return The id value 
   */
  public int getRoleId()
  {
      return m_iRoleId;
  }


  /**
   * Sets the roleId attribute of the RoleBean object
   *
   * @param iRoleId The new id value
   */
  public void setRoleId(int iRoleId)
  {
      this.m_iRoleId = iRoleId;
  }


  // initialize member variables
  private String m_sRoleName = "";
  /**
   * -1 is the id until setRoleId() is called.
   */
  private int m_iRoleId = -1;
  public String type = "";
}
