/*
 * Write side of a lookup table. Rows can be added from a value array, from a single value placed
 * by ordinal, or from a single named column; rows are deleted by key; and one cell is updated by
 * key and column name.
 */
package com.ibm.ccd.content.interfaces;

import common.error.AustinException;
import common.interpreter.util.ScriptStats;

import java.util.List;

public interface IMutableLookupTable extends ILookupTable {

  /**
   * Every addRow variant returns a List and takes cancelSaveOrder, while update reports its result
   * as ScriptStats.
   */
  public List addRowByOrder(String key, String valueStr, int ident,boolean cancelSaveOrder) throws AustinException;

  public List addRow(String key, String[] valueArray,boolean cancelSaveOrder) throws AustinException;

  public void deleteRow(String key) throws AustinException;

  public List addRow(String key, String columnName, int value, boolean cancelSaveOrder) throws AustinException;

  public ScriptStats update(String key, String columnName, String value) throws AustinException;

   public static final String copyright =
       "Licensed Material - Property of Sample Vendor , 5724-I68. "
       + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use, duplication or "
       + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
      

   
}
