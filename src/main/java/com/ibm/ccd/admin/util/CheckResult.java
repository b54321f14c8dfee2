package com.ibm.ccd.admin.util;

import common.enum_.gen.AdminCheckEnum;

/*****************************************************************************
 * A CheckResult is a pair <AdminCheckEnum, Object>.
 * It is meant to be used when a piece of code wants to return something
 * from a check (e.g. instance of Exception if the check did not work).
 *
 * @see common.enum_.gen.AdminCheckEnum
 *
 ****************************************************************************/
public class CheckResult {
  /**
   * Both fields are package-private, so classes in this package may read them directly instead of
   * using the getters.
   */
  public final static String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/admin/util/CheckResult.java#1 $";
  private static final String cvsTagName = "$Name:  $";

  AdminCheckEnum m_adminCheck;
  Object m_o;


  /**
   * Either argument may be null; nothing is checked or copied.
   */
  public CheckResult (AdminCheckEnum adminCheck, Object o) {
    m_adminCheck = adminCheck;
    m_o = o;
  }

  public AdminCheckEnum getAdminCheck () {
    return m_adminCheck;
  }

  public Object getObject () {
    return m_o;
  }

}
