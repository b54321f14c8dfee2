/*
 * Builds a select input whose options are category spec attributes: each option shows the
 * attribute's display name and submits its flattened string. An optional leading blank option can
 * be added. The static getSelectedAttrs reverses this by reading the submitted values from a
 * request and unflattening each one back into an attribute.
 */
package com.ibm.ccd.content.controls;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;

import javax.servlet.ServletRequest;

public class CatalogAttrsCtrl extends SelectInputCtrl {

      
   public static final String copyright = 
         "Licensed Material - Property of Example Vendor , 5724-I68. " +
         "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP Schedule " +
         "Contract with Example Vendor.";
   
   /** CVS version. */
   private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/controls/CatalogAttrsCtrl.java#1 $";

   /** CVS tag name. */
   private final static String cvsTagName = "$Name:  $";

   /*****************/
   /* Instance vars */
   /*****************/
   private static Logger logger = Logger.getLogger(CatalogAttrsCtrl.class.getName());
   private boolean _isCtrlValid = false;
   private ICatalog  _ctg;

   //##################### SPECIAL METHODS ########################
   public CatalogAttrsCtrl(AustinContext env, CategorySpecAttrib[] attribs, String name, int style) throws AustinException {
        // A blank "none" option is included by default.
        this(env, attribs, name, style, true);
   }

   public CatalogAttrsCtrl(AustinContext env, CategorySpecAttrib[] attribs, 
                           String name, int style, boolean noneOptionIncluded) throws AustinException {
      // The base control must be created and styled before buildAttrsLevelWidget fills in its
      // options.
      super(env, name);
      setStyle(style);
      _isCtrlValid = true;

      buildAttrsLevelWidget(attribs, noneOptionIncluded);
   }

   public static CategorySpecAttrib[] getSelectedAttrs(AustinContext env, ServletRequest request, String nameAs) {
       // If getParameterValues returns null, a single getParameter value is tried instead, and
       // this only gives null when the parameter is absent.
       String[] values = request.getParameterValues(nameAs);
       if (values == null) {
           String temp = request.getParameter(nameAs);
           values = temp != null? new String[]{temp}: null;
       }
       CategorySpecAttrib[] attrs;
       // If any value fails to unflatten, the whole result becomes an empty array. The method
       // never returns null or a partial array.
       try {
           if(values != null) {
               attrs = new CategorySpecAttrib[values.length];
               for(int i = 0; i < values.length; i++)
                 attrs[i] = CategorySpecAttrib.unflatten(values[i]);
           }
           else attrs = new CategorySpecAttrib[0];
       }
       catch(Exception e) {attrs = new CategorySpecAttrib[0];}

      return attrs;
   }

   /**
    * Sets up the list selection box
    */
   private void buildAttrsLevelWidget(CategorySpecAttrib[] attribs, boolean noneOptionIncluded) throws AustinException {
     ArrayList alOptionArray = new ArrayList();
     ArrayList alValues      = new ArrayList();
       // The none option shows an empty label and submits "-".
       if(noneOptionIncluded) {
           alOptionArray.add("");
           alValues.add("-");
       }

       // A null attribs array adds no options. Attributes without a display name are skipped, so
       // with three attributes, one unnamed and none included, there are three options.
       for(int i = 0; attribs != null && i < attribs.length; i++) {
          String dispName = attribs[i].getDisplayAttributeName();
          if(null != dispName) {
             String flatStr = attribs[i].flatten();
             alOptionArray.add(dispName);
             alValues.add(flatStr);
          }
       }

     int iSize = -1;
     if(null != alOptionArray) iSize = alOptionArray.size();

     String[] options      = new String[iSize];
     String[] optionValues = new String[iSize];
     // Both lists are always appended together, so index i gives a matching label and value.
     for(int i = 0; i < iSize; i++) {
       options[i]        = (String)alOptionArray.get(i);
       optionValues[i]   = (String)alValues.get(i);
     }
     setOptions(options, optionValues);
   }

}
