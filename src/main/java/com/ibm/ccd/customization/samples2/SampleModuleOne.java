/*
 * Defines a placeholder module for the common2 UserModule contract. Only getParamFormHTML uses the
 * my_module_name parameter, rendering a script stub plus a prefilled text input. getModuleHTML and
 * getModuleName return fixed text whatever the map holds, and cleanUpInstance does nothing.
 */
package com.ibm.ccd.customization.samples2;

import com.ibm.ccd.customization.common2.ModuleTools;
import com.ibm.ccd.customization.common2.UserModule;

import common.context.AustinContext;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a rather simple module, but it does illustrate
 * how to do some of the simpler functions that most module
 * developers will need to perform when creating a module.
 *
 */
public class SampleModuleOne implements UserModule
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - "+
                           "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/samples2/SampleModuleOne.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public String getParamFormHTML(AustinContext austinContext, String formName, HashMap resourceParameterList)
    {
        StringBuffer returnBuff = new StringBuffer();
        ArrayList currentExpressionParsed = new ArrayList();
        String mainHTML = new String();

        returnBuff.append("<script language='JavaScript'>");
        returnBuff.append("function setupForSubmit() {");
        // formName becomes a property of document in the script, so it must be a bare identifier
        // naming the page's form; setupForSubmit then returns true, so submission is never
        // blocked.
        returnBuff.append("    var formObj = document."+formName+";");
        returnBuff.append("    return true;");
        returnBuff.append("}");
        returnBuff.append("</script>");

        String defVal = new String(ModuleTools.getParamVal(
                resourceParameterList,
                "my_module_name",
                ""));
        // Single quotes in the stored value become &#39; so that they cannot close the
        // single-quoted value attribute; the field name must match the key read above.
        returnBuff.append("Enter the text you would like to see: <input type='text' name='my_module_name' value='"+StringUtils.replaceString(defVal, "'","&#39;")+"' size='25'>");
        return returnBuff.toString();
    }

    public String getModuleHTML(HttpServletRequest request, AustinContext austinContext, HashMap resourceParameterList)
    {
        ArrayList currentExpressionParsed = new ArrayList();
        String mainHTML = new String();

        // The message is a fixed literal, so every instance shows the same notice regardless of
        // its request or parameters.
        String defVal = new String("Module currently under development.");

        String returnVal = "<br><center><h3><strong>"+StringUtils.getRidOfLessThan(defVal)+"</strong></h3></center>";
        return new String(returnVal);
    }

    public String getModuleName(HashMap resourceParameterList)
    {
        String mainHTML = new String();

        String defVal = new String(ModuleTools.getParamVal(
                resourceParameterList,
                "my_module_name",
                ""));

        // Every instance reports this same fixed name, whatever my_module_name holds.
        return "Sample Module One";


    }

    /**
     * The class keeps only static constants, so there is no instance state to clean up.
     */
    public void cleanUpInstance(HashMap resourceParameterList)
    {

    }
}
