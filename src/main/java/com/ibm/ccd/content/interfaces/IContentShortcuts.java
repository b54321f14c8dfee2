/*
 * Holds string constants for keyboard shortcuts in content editing screens: pane selectors, pager
 * keys, action letters and function-key names. The same letter appears under more than one
 * constant, so a lookup from key back to constant is not one-to-one.
 */
package com.ibm.ccd.content.interfaces;

public interface IContentShortcuts
{

   public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

   /**
    * The three pane selectors are the digit strings "0" to "2", not letters.
    */
   public static final String SHORTCUT_RICHSEARCHPANE     = "0";
   public static final String SHORTCUT_SINGLEDITPANE      = "1";
   public static final String SHORTCUT_MULTIEDITPANE      = "2";

   /**
    * Function keys are spelled by name, such as "F9", beside single-letter keys.
    */
   public static final String SHORTCUT_PAGER_NEXT         = "F9";
   public static final String SHORTCUT_PAGER_PREVIOUS     = "F8";
   public static final String SHORTCUT_PAGER_GO           = "F10";
   public static final String SHORTCUT_SELECTVIEW         = "V";
   public static final String SHORTCUT_SELECTVIEW_GO      = "I";
   public static final String SHORTCUT_SORTBYSTATE        = "O";
   public static final String SHORTCUT_PREVIEW            = "W";
   public static final String SHORTCUT_REVERT             = "U";
   public static final String SHORTCUT_SAVE               = "S";
   public static final String SHORTCUT_ADD                = "A";
   public static final String SHORTCUT_CLONE              = "N";
   public static final String SHORTCUT_DELETE             = "D";
   public static final String SHORTCUT_DROP               = "R";
   public static final String SHORTCUT_EXIT               = "X";

   public static final String SHORTCUT_REFRESH            = "F5";
   public static final String SHORTCUT_MACRO              = "M";
   public static final String SHORTCUT_CHECKOUT           = "C";

   public static final String SHORTCUT_SPECS              = "P";
   public static final String SHORTCUT_HIERARCHIES        = "Y";
   public static final String SHORTCUT_USERDEFINEDLOGS    = "L";
   public static final String SHORTCUT_VERSIONSUMMARY     = "E";
   public static final String SHORTCUT_SYNCHRONIZE        = "Z";

   public static final String SHORTCUT_MULTIEDITCHECKROW  = "K";

   public static final String SHORTCUT_COLPAGER_PREVIOUS  = "F11";
   public static final String SHORTCUT_COLPAGER_NEXT      = "F12";

   /**
    * Reuses "O", which SHORTCUT_SORTBYSTATE also holds.
    */
   public static final String SHORTCUT_SORTATTRIB         = "O";

   /**
    * Reuses "W", which SHORTCUT_PREVIEW also holds.
    */
   public static final String SHORTCUT_SHOWRESULTS        = "W";
   public static final String SHORTCUT_SEARCH             = "H";
   /**
    * Reuses "R", which SHORTCUT_DROP also holds.
    */
   public static final String SHORTCUT_CLEAR              = "R";

   /**
    * Reuses "D", which SHORTCUT_DELETE also holds.
    */
   public static final String SHORTCUT_SORTDIRECTION      = "D";
   /**
    * Reuses "N", which SHORTCUT_CLONE also holds.
    */
   public static final String SHORTCUT_SEARCHCONTEXT     = "N";
	
   /**
    * Uses the function keys "F1" and "F2", which no other constant here holds.
    */
   public static final String SHORTCUT_RESERVE = "F1";
   public static final String SHORTCUT_RELEASE = "F2";
}
