package com.ibm.ccd.customization.common;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Implemented by modules placed on the home page. Each is created by name with a no-argument
 * constructor for every call.
 */
public interface UserModule {
  /**
   *  Gets the module HTML
   *
   * @return                         The module HTML
   */
  public String getModuleHTML(HttpServletRequest request, AustinContext context, HashMap paramsMap)
    throws AustinException;
  /**
   *  Gets the module parameters form HTML
   *
   * @return                         The paramForm HTML
   */
  public String getParamFormHTML(AustinContext context, String paramPrefix, HashMap paramsMap)
    throws AustinException;
  /**
   *  Gets the module name, this can be a dynamic name
   *
   * @return                         The module Name
   */
  public String getModuleName(AustinContext context, HashMap paramsMap)
    throws AustinException;
  /**
   *  This method will get called when an instance is deleted from the home page.
   */
  public void cleanUpInstance(HashMap paramsMap)
    throws AustinException;
}
