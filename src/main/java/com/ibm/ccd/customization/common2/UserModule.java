package com.ibm.ccd.customization.common2;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for a pluggable page module; every method receives the same resourceParameterList map,
 * which carries the instance's saved parameters between the form, rendering, naming and cleanup
 * calls.
 */
public interface UserModule
{
    static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - "+
                                    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /** Returns the actual important data from the module.
     * @return Returns the actual important data from the module.
     */
    public String getModuleHTML(HttpServletRequest request, AustinContext austinContext, HashMap resourceParameterList)
    throws AustinException;



    /** Prints the HTML used to set up the module for use, including the appropriate javascript changes.
     * @return Prints the HTML used to set up the module for use, including the appropriate javascript changes.
     */
    public String getParamFormHTML(AustinContext austinContext, String formName, HashMap resourceParameterList)
    throws AustinException;



    /** Returns the name of the module.
     * @return Returns the name of the module.
     */
    public String getModuleName(HashMap resourceParameterList)
    throws AustinException;



    /** Runs any cleanup needed for the module instance.
     */
    public void cleanUpInstance(HashMap resourceParameterList)
    throws AustinException;
}
