package com.ibm.ccd.content.controls;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.web.webobjects.Form;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;

/**
 * Utility class for rending select container boxes
 *
 */
public class LookupTableEntryInputCtrl {

   public static final String copyright = "Licensed Material - "
      + "Property of Example Vendor , 5724-I68. "
      + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Vendor.";


   //######################################################
   //#################### STATIC METHODS ##################
   //######################################################
   private static int MAX_ENTRIES = 
      Integer.parseInt(
         StringUtils.checkString(
            Configuration.getValue("max_lookup_dropdown"),
            "50"));

   /**
    * Create a control for the given lookup table. If the
    * number of options exceed the max number of allowable options,
    * then we only create a text input box
    */
   public static InputCtrl newCtrl(
      final AustinContext env,
      final String lkpTableName,
      String formName,
      final String ctrlName,
      String[] optionVals,
      boolean noneOptionIncluded) {

      // A null option array becomes an empty array with count 0, so it always gets a drop-down
      // while MAX_ENTRIES is above zero.
      return newCtrl(
         env,
         lkpTableName,
         formName,
         ctrlName,
         optionVals == null ? 0 : optionVals.length,
         optionVals == null ? Const.JAVA_LANG_STRING_EMPTY_ARRAY : optionVals,
         noneOptionIncluded);
   }

   /**
    * Create a control for the given lookup table. If the
    * number of options exceed the max number of allowable options,
    * then we only create a text input box
    */
   public static InputCtrl newCtrl(
      AustinContext env,
      String lkpTableName,
      String formName,
      String ctrlName,
      int valueCount,
      boolean optionnoneOptionIncluded) {
         
         // Only the count is known here, so a drop-down built by this path starts with no options.
         return newCtrl(
            env,
            lkpTableName,
            formName,
            ctrlName,
            valueCount,
            Const.JAVA_LANG_STRING_EMPTY_ARRAY,
            optionnoneOptionIncluded);
      }
   /**
    * Create a control for the given lookup table. If the
    * number of options exceed the max number of allowable options,
    * then we only create a text input box
    */
   private static InputCtrl newCtrl(
      final AustinContext env,
      final String lkpTableName,
      String formName,
      String ctrlName,
      int valueCount,
      String[] optionVals,
      boolean noneOptionIncluded) {
         
         InputCtrl input = null;   
         // Strictly below the limit gives a drop-down; at or above it, e.g. 50 values with the
         // default of 50, a plain text box is used instead.
         if (valueCount < MAX_ENTRIES) {
            // We have a select dropdown
      
            SelectInputCtrl ctrl = new SelectInputCtrl (
               env, ctrlName, optionVals) {
                  // The table name is copied into a field so the anonymous subclass can hand it to
                  // the shared renderer in toString.
                  String _lkpTableName = lkpTableName;
                  public String toString() {
                     StringBuffer buff = new StringBuffer();
                     buff.append("<table border=0 cellspacing=0 cellpadding=0>");
                     buff.append("<tr><td>");
                     buff.append(super.toString());
                     buff.append("</td><td>");
                     // The shared helper appends the browse link and closes the table cell and row
                     // opened above.
                     return LookupTableEntryInputCtrl.toString(_ctx, this, _lkpTableName, buff);
                     }
            };
      
            ctrl.setNoneOptionIncluded(noneOptionIncluded);
            input = ctrl;
         } else {
            // We have a text input box
            input = new TextInputCtrl (env, ctrlName, "") {
               String _lkpTableName = lkpTableName;
               public String toString() {
                  StringBuffer buff = new StringBuffer();
                  buff.append("<table border=0 cellspacing=0 cellpadding=0>");
                  buff.append("<tr><td>");
                  buff.append(super.toString());
                  buff.append("</td><td>");
                  return LookupTableEntryInputCtrl.toString(_ctx, this, _lkpTableName, buff);
               }
            };
      
         }
         // Both control kinds are bound to a form named formName; the popup script can reference
         // the field through that form name.
         input.setForm(new Form (env, formName));
         return input;
      }
   /**
    * Add the JavaScript code to popup the lookup browse window
    * and return the resulting string
    */
   public static String toString(
      AustinContext _ctx, InputCtrl ctrl, String _lkpTableName, StringBuffer buff) {

      String formElt;
      // With a unique id the field is found through getElement by name; otherwise it is addressed
      // through document.<form>[name].
      if (ctrl.getUniqueId() != null) {
         // The quotes are HTML-encoded because this text is placed inside a single-quoted href and
         // onclick attribute.
         formElt = new StringBuffer().append("getElement(&#x27;").append(ctrl.getName()).append("&#x27;)").toString();
      } else {
         formElt = new StringBuffer().append("document.").append(ctrl.getForm().getName()).append("[&#x27;").append(ctrl.getName()).append("&#x27;]").toString();
      }
      boolean isActive = true;
      isActive = ctrl.isEnabled();

      // The href and the onclick both open the lookup popup with the field's current value as key;
      // a disabled control keeps the link but its onclick only returns false.
      buff.append(new StringBuffer().append("&nbsp;&nbsp;<a HIDEFOCUS=\"true\" href=")
                              .append("'javascript:var lkp_table_win = openTrigoPopupWin(")
                              .append("\"").append(Tools.getURL(_ctx, ResourceList.PAGE_OBJ_LKP_TABLE_POPUP)).append("?key=\" + ")
                              .append(formElt).append(".value + ")
                              .append("\"").append("&lkp_table_id=").append(_lkpTableName).append("&form_element_handle=").append(formElt).append("\")'")
                              .append(isActive?new StringBuffer().append(" onclick='var lkp_table_win = openTrigoPopupWin(")
                              .append("\"").append(Tools.getURL(_ctx, ResourceList.PAGE_OBJ_LKP_TABLE_POPUP)).append("?key=\" + ")
                              .append(formElt).append(".value + ")
                              .append("\"").append("&lkp_table_id=").append(_lkpTableName).append("&form_element_handle=").append(formElt).append("\"); return false;'>").toString():" onclick='return false;'>")
                              .append("<img border=0 alt=\"Browse Lookup Table\" src=")
                              .append("\"").append(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON).getSrc()).append("\"")
                              .append("></a> ").toString());
      // Closes the one-row table that the caller opened before the input.
      buff.append("</td></tr></table>");
      return buff.toString();
   }
}
