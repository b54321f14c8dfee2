/*
 * Declares the GUI manager contract, which covers three concerns: a JSP forward target with named
 * string parameters, the logo and look with named colour schemes, and the current submenu number.
 * Implementations are initialized through IManager.initContext.
 */
package common.context.interfaces;

import common.menu.interfaces.IColorScheme;
import common.menu.interfaces.ILook;

import java.util.HashMap;

/**
 * <code>IGUIContext</code> is the interface for the GUIContext.
 */
public interface IGUIContext extends IManager {

  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";
                                         
  public void setJSPForwardURL(String url);
  
  public boolean isJSPForwardSet();
  
  public void setJSPForwardParam(String name, String value);
  
  public String getJSPForwardParamValue(String name);
  
  /**
   * Returns a raw HashMap, so callers get untyped keys and values, although setJSPForwardParam
   * only accepts String names and values.
   */
  public HashMap getJSPForwardParams();
  
  public String getJSPForwardURL();

  public String validateJSPForwardURL(String requestURL);
  
  public String getLogoName();
  
  public void resetLogoName();

  public void buildLook(String type);
  
  public ILook getLook();
  
  public IColorScheme getColorScheme(String name);
	
	public void setCurrentSubMenu(int currentSubMenu);
	
	public int getCurrentSubMenu();
}
