/*
 * Edits a script's name through a single text field. Each constructor hands the superclass the
 * element name "script_name" and the character set quote, double quote, angle brackets and slash;
 * the second also passes a label for use in a list of fields. getCurrent clears the initial value
 * before the superclass renders. doSelect copies the submitted text into both the ScriptBean and
 * the field.
 */
package common.selectBeans;

import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectScriptName extends SelectTextFieldBean {

   static public final String copyright = 
      "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

   private static final String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptName.java#1 $";
   private static final String cvsTagName = "$Name$";

   /***********************************************************************
   Use this for standalone edit mode
   ***********************************************************************/
   public SelectScriptName(AustinContext ctx, ScriptBean bean) {
      super(ctx, bean, "script_name", "'\"<>/");
   }
   
   /***********************************************************************
   Use this for field to be in a list of fields
   ***********************************************************************/
   public SelectScriptName(AustinContext ctx, ScriptBean bean, String label) {
      super(ctx, bean, "script_name", "'\"<>/", label);
   }
   
   public StringBuffer getCurrent(HttpServletRequest request)
   throws AustinException
   {
      // Reset on every render, so each call starts from an empty initial value.
      initialValue = "";
      return super.getCurrent(request);
   }
   
   protected String getLabelSuffix()
   {
      // An empty suffix leaves the label with nothing added.
      return "";
   }
   
   /***********************************************************************
   Accept whatever was sent.
   ***********************************************************************/
   public void doSelect(HttpServletRequest request)
   throws AustinException
   {
      // The superclass handling runs first. The submitted name is then read and written to the
      // bean and the field, so the two hold the same text.
      super.doSelect(request);
      setRequest(request);
      // The parameter is looked up under elementName, which the constructors set from
      // "script_name". "" is the fallback given to checkString.
      String sNew = StringUtils.checkString(request.getParameter(elementName),"");
      ((ScriptBean) bean).setName(sNew);
      setElementValue(sNew);
   }

}
