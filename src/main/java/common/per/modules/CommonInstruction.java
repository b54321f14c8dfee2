/*
 * Returns a fixed block of HTML instructions for finding an item to maintain. The block is a
 * centred one-cell table with steps for searching or drilling down the product hierarchy and
 * opening the item in the right pane. None of the methods read the context or the parameters. The
 * instruction text and module name are hard-coded English rather than looked up through the
 * context, the parameter form is empty, and there is no per-instance cleanup.
 */
package common.per.modules;

import com.ibm.ccd.customization.common.UserModule;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Common instruction on how to select an item.
 */
public class CommonInstruction implements UserModule
{
    public static final String copyright = 
      "Licensed Material - Property of Examplecorp , 5724-I68. " +
      "(C) Copyright Examplecorp Corp. 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Examplecorp Corp.";
    private static final String cvsHeader = "$$";
    private static final String cvsTagName = "$Name:  $";
    
    /**
     * An empty string means this module offers no settings form.
     */
    public String getParamFormHTML(AustinContext ctx, String name, HashMap params) throws AustinException
    {
        return "";
    }
    
    /**
     * Builds the same markup on every call; each fragment starts with a newline so the generated
     * page source stays readable.
     */
    public String getModuleHTML(HttpServletRequest request, AustinContext ctx, HashMap params) throws AustinException
    {
        StringBuffer html = new StringBuffer();
        html.append("\n<div align=center>");
        html.append("\n<table border=1 cellspacing=0 cellpadding=0");
        html.append("\n style='border-collapse:collapse;border:none;'>");
        html.append("\n <tr>");
        html.append("\n  <td>");
        html.append("\n  <p>&nbsp;</p>");
        html.append("\n  <p><b>Exemplar Product ");
        html.append("\n  Information Management</b></p>");
        html.append("\n  Please follow the steps to select the item desired for maintenance:");
        html.append("\n   <li>Select");
        html.append("\n       the corresponding product hierarchy where the desired item will be");
        html.append("\n       located in. Expand the product hierarchy if it is collapsed. </li>");
        html.append("\n   <li>Enter");
        html.append("\n       the item name in the empty white box at the top of the product");
        html.append("\n       hierarchy. Click the [S] located next to it to perform the search. If a");
        html.append("\n       match is found, the product hierarchy will automatically expand and re-center");
        html.append("\n       on the highlighted item. Alternatively, if the location of the item is");
        html.append("\n       known, drill down the hierarchy to the desired level by clicking on the "); 
        html.append("\n       sign to the left of each category. </li>"); 
        html.append("\n   <li style='mso-list:l0 level1 lfo1;tab-stops:list .5in'>Once");
        html.append("\n       the desired item is located, click on the item link will bring up the");
        html.append("\n       item modification screen on the right pane.</li>");
        html.append("\n  <p>See Exemplar Help Engine for more details.</p>");
        html.append("\n  <p>&nbsp</p>");
        html.append("\n  </td>");
        html.append("\n </tr>");
        html.append("\n</table>");
        html.append("\n</div>");
        return html.toString();
    }
    
    public String getModuleName(AustinContext ctx, HashMap params) throws AustinException
    {
        // Fixed English title, unlike modules that localize their names through the context.
        return "Common Instruction";
    }
    
    /**
     * Holds no resources, so there is nothing to release.
     */
    public void cleanUpInstance(HashMap params) throws AustinException
    {
    }
}

/* END FILE */
