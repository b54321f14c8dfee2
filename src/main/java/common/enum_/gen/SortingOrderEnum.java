/*
 * Defines three sort orders, each with an identical stored name and display string plus an integer
 * code, taken from parallel arrays at the same index. The static block indexes the instances by
 * name, by code and by display string, and each lookup returns null for an unknown key. The
 * drop-down factory uses the display strings as labels and the stored names as values, in matching
 * order.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SortingOrderEnum extends NonLocalizedEnum {
  public static final String[] dbNames = {"ASCENDING","DESCENDING","UNDEFINED"};
  public static final String[] nonLocalizedStrValues = {"ASCENDING","DESCENDING","UNDEFINED"};
  public static final int[] intValues = {0,1,2};

  /**
   * This must follow the three arrays, since static fields initialize in source order and the
   * arrays would otherwise still be null here.
   */
  private static final SortingOrderEnum[] enums =
    {
      new SortingOrderEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
      new SortingOrderEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
      new SortingOrderEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2])
    };

  public static final int ASCENDING = 0;
  public static final int DESCENDING = 1;
  /**
   * Each int constant equals its instance's index in enums, so UNDEFINED is 2 and refers to the
   * same instance as UNDEFINED_ENUM.
   */
  public static final int UNDEFINED = 2;

  public static final SortingOrderEnum ASCENDING_ENUM = enums[0];
  public static final SortingOrderEnum DESCENDING_ENUM = enums[1];
  public static final SortingOrderEnum UNDEFINED_ENUM = enums[2];

  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum = null;
  static {
    for (int i = 0; i < dbNames.length; ++i) {
      dbNameToEnum.put(dbNames[i],enums[i]);
      // Codes are keyed as decimal strings, so getEnumFromIntValue(1) looks up "1" and returns
      // DESCENDING_ENUM.
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(),enums[i]);
    }
    // Because each display string equals its stored name, this map holds the same keys as
    // dbNameToEnum and maps each one to the same instance.
    strValueToEnum = new HashMap();
    for (int i = 0; i < dbNames.length; ++i) {
      strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
    }
  }

  private SortingOrderEnum(String dbName,String strValue,int intValue) {
    super(dbName,strValue,intValue);
  }
  public static final SelectInputCtrl newDropDown(AustinContext c,String name) {
    return(newDropDown(c,name,null));
  }
  public static final SelectInputCtrl newDropDown(AustinContext c,String name,String selValue) {
    SelectInputCtrl select = new SelectInputCtrl(c,name,getStrValues(),getDbNames());
    if (selValue != null) select.setValue(selValue);
    return(select);
  }
  public static final SortingOrderEnum[] getEnums() {
    return(enums);
  }
  public static final String[] getDbNames() {
    return(dbNames);
  }
  public static final int[] getIntValues() {
    return(intValues);
  }
  public static final SortingOrderEnum getEnumFromDbName(String dbName) {
    return((SortingOrderEnum)dbNameToEnum.get(dbName));
  }
  public static final SortingOrderEnum getEnumFromIntValue(int intValue) {
    return((SortingOrderEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString()));
  }
  /**
   * Returns the shared array in the same order as getDbNames, which newDropDown relies on to pair
   * each label with its value.
   */
  public static final String[] getStrValues() {
    return(nonLocalizedStrValues);
  }
  /**
   * Returns null for any string other than the three listed; the match is exact, so "ascending" is
   * not found.
   */
  public static final SortingOrderEnum getEnumFromStrValue(String strValue) {
    return((SortingOrderEnum)strValueToEnum.get(strValue));
  }
}
