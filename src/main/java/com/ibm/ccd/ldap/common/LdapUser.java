/*
 * Holds the fields of one directory user, filled through setters and read back by the operations
 * that format users as text. The roles list is stored and returned as the same object, so a change
 * made by a caller to that list changes this user's roles. The two-argument constructor records
 * only the context and config path.
 */
package com.ibm.ccd.ldap.common;

import common.context.AustinContext;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.ldap.InitialLdapContext;

public class LdapUser
{
  private String m_sUserName;
  private String m_sPassword;
  /**
   * Roles are kept as a list, which the operations join into a comma-separated string.
   */
  private ArrayList m_sRoles;
  private String m_sFirstName;
  private String m_sLastName;
  private String m_sEmail;
  private String m_sAddress;
  private String m_sPhone;
  private String m_sFax;
  private AustinContext m_ctx = null;
  private String m_sConfigFilePath = null;
  private Hashtable hashTable = null;
  private InitialLdapContext m_LdapCtx = null;

  public LdapUser() 
  {

  }
  /**
   * Stores only the context and path; none of the user fields are set.
   */
  public LdapUser(AustinContext ctx,String sConfigFilePath)
  {
    m_ctx = ctx;
    m_sConfigFilePath = sConfigFilePath;
  }

  public void setUserName(String strUserName)
  {
    m_sUserName=strUserName;
  }
  public void setPassword(String strPassword)
  {
    m_sPassword=strPassword;
  }
  /**
   * Keeps the caller's list itself rather than a copy.
   */
  public void setWPCRoles(ArrayList oArray)
  {
    m_sRoles=oArray;
  }
  public void setFirstName(String strFirstName)
  {
    m_sFirstName=strFirstName;
  }
  public void setLastName(String strLastName)
  {
    m_sLastName=strLastName;
  }
  public void setEmailAddress(String strEmailAddress)
  {
    m_sEmail=strEmailAddress;
  }
  public void setFaxNo(String strFaxNo)
  {
    m_sFax=strFaxNo;
  }
  public void setPhone(String strPhone)
  {
    m_sPhone=strPhone;
  }
  public void setAddress(String strAddress)
  {
    m_sAddress=strAddress;
  }
  public String getFirstName()
  {
    return m_sFirstName;
  }
  public String getUserName()
  {
    return m_sUserName;
  }
  public String getEmailAddress()
  {
    return m_sEmail;
  }
  /**
   * Returns the stored list, which the caller may change.
   */
  public ArrayList getWPCRoles()
  {
    return m_sRoles;
  }
  public String getPassword()
  {
    return m_sPassword;
  }
  public String getLastName()
  {
    return m_sLastName;
  }
  public String getPhone()
  {
    return this.m_sPhone;
  }
  public String getFax()
  {
    return this.m_sFax;
  }
  public String getAddress()
  {
    return this.m_sAddress;
  }
}
