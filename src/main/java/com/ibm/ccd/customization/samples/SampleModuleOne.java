/*
 * Defines a sample page module for the common UserModule contract, whose only setting is the text
 * stored under the my_module_name parameter. getParamFormHTML renders an input that edits that
 * text, getModuleHTML shows it as a centered bold heading, and getModuleName folds it into the
 * display name. The methods share no fields and meet only through the parameter map passed to each
 * call, so the key string and the input's name must stay identical in all three.
 */
package com.ibm.ccd.customization.samples;

import com.ibm.ccd.customization.common.ModuleTools;
import com.ibm.ccd.customization.common.UserModule;

import common.context.AustinContext;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

//This is a rather simple module, but it does illustrate
//how to do some of the simpler functions that most module
//developers will need to perform when creating a module.

public class SampleModuleOne implements UserModule
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - "+
                           "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/samples/SampleModuleOne.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public String getParamFormHTML(AustinContext austinContext, String formName, HashMap resourceParameterList)
    {
        StringBuffer returnBuff = new StringBuffer();
        ArrayList currentExpressionParsed = new ArrayList();
        String mainHTML = new String();

        returnBuff.append("<script language='JavaScript'>");
        returnBuff.append("function setupForSubmit() {");
        // formName is written straight into the script as a property of document, so it must be a
        // bare identifier naming the page's form, such as myForm; setupForSubmit then returns
        // true, so submission always goes ahead.
        returnBuff.append("    var formObj = document."+formName+";");
        returnBuff.append("    return true;");
        returnBuff.append("}");
        returnBuff.append("</script>");


        String defVal = new String(ModuleTools.getParamVal(
                resourceParameterList,
                "my_module_name",
                ""));
        // Single quotes become &#39; because the value sits inside a single-quoted attribute; an
        // unescaped quote would end the attribute early.
        returnBuff.append("Enter the text you would like to see: <input type='text' name='my_module_name' value='"+StringUtils.replaceString(defVal, "'","&#39;")+"' size='25'>");
        return returnBuff.toString();
    }


    public String getModuleHTML(HttpServletRequest request, AustinContext austinContext, HashMap resourceParameterList)
    {
        ArrayList currentExpressionParsed = new ArrayList();
        String mainHTML = new String();

        String defVal = new String(ModuleTools.getParamVal(
                resourceParameterList,
                "my_module_name",
                "No value assigned"));
        // The value goes through StringUtils.getRidOfLessThan before it is placed inside the
        // heading tags, the same filter getModuleName applies.
        String returnVal = "<center><h3><strong>"+StringUtils.getRidOfLessThan(defVal)+"</strong></h3></center>";

        return new String(returnVal);
    }


    public String getModuleName(AustinContext austinContext, HashMap resourceParameterList)
    {
        String mainHTML = new String();

        String defVal = new String(ModuleTools.getParamVal(
                resourceParameterList,
                "my_module_name",
                ""));

        // For a stored value of Hello this returns "Sample Module One prints: Hello"; with an
        // empty value the result ends in the space after the colon.
        return "Sample Module One prints: "+StringUtils.getRidOfLessThan(defVal);

    }



    /**
     * The class holds only static constants, so there is no per-instance state to release here.
     */
    public void cleanUpInstance(HashMap resourceParameterList)
    {
    }
}
