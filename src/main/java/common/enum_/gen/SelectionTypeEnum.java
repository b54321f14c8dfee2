/*
 * Defines seven selection types whose display text comes from resource indices rather than fixed
 * strings. Each instance pairs a stored code, a resource index and an integer taken from parallel
 * arrays at the same position. Lookups by stored code or by integer go through maps built once in
 * the static block and return null on a miss. The display text is instead resolved through an
 * AustinContext on every call, so lookup by text scans the resolved messages and throws when none
 * match. The drop-down uses those resolved messages as labels and the stored codes as values.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SelectionTypeEnum extends common.enum_.Enum {
  public static final String[] dbNames = {"S","D","E","T","F","C","W"};
  /**
   * Holds resource indices, not text; the text is fetched per context by getStrValues and
   * getEnumFromStrValue.
   */
  public static final int[] strIndices = {ResourceList.SELECTIONTYPEENUM_ENUM_STR_STATICSELECTION,ResourceList.SELECTIONTYPEENUM_ENUM_STR_DYNAMICSELECTION,ResourceList.SELECTIONTYPEENUM_ENUM_STR_ENTIRECATALOG,ResourceList.SELECTIONTYPEENUM_ENUM_STR_HIDDENSELECTION,ResourceList.SELECTIONTYPEENUM_ENUM_STR_VISIBLESELECTION,ResourceList.SELECTIONTYPEENUM_ENUM_STR_ENTIRECATEGORYTREE,ResourceList.SELECTIONTYPEENUM_ENUM_STR_ENTIREWORKFLOWSTEP};
  public static final int[] intValues = {0,1,2,3,4,5,6};

  /**
   * This is built from the arrays above, which must stay declared first because static fields
   * initialize in source order.
   */
  private static final SelectionTypeEnum[] enums =
    {
      new SelectionTypeEnum(dbNames[0],strIndices[0],intValues[0]),
      new SelectionTypeEnum(dbNames[1],strIndices[1],intValues[1]),
      new SelectionTypeEnum(dbNames[2],strIndices[2],intValues[2]),
      new SelectionTypeEnum(dbNames[3],strIndices[3],intValues[3]),
      new SelectionTypeEnum(dbNames[4],strIndices[4],intValues[4]),
      new SelectionTypeEnum(dbNames[5],strIndices[5],intValues[5]),
      new SelectionTypeEnum(dbNames[6],strIndices[6],intValues[6])
    };

  public static final int STATICSELECTION = 0;
  public static final int DYNAMICSELECTION = 1;
  public static final int ENTIRECATALOG = 2;
  public static final int HIDDENSELECTION = 3;
  public static final int VISIBLESELECTION = 4;
  public static final int ENTIRECATEGORYTREE = 5;
  public static final int ENTIREWORKFLOWSTEP = 6;

  public static final SelectionTypeEnum STATICSELECTION_ENUM = enums[0];
  public static final SelectionTypeEnum DYNAMICSELECTION_ENUM = enums[1];
  public static final SelectionTypeEnum ENTIRECATALOG_ENUM = enums[2];
  public static final SelectionTypeEnum HIDDENSELECTION_ENUM = enums[3];
  public static final SelectionTypeEnum VISIBLESELECTION_ENUM = enums[4];
  public static final SelectionTypeEnum ENTIRECATEGORYTREE_ENUM = enums[5];
  public static final SelectionTypeEnum ENTIREWORKFLOWSTEP_ENUM = enums[6];

  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  static {
    for (int i = 0; i < dbNames.length; ++i) {
      dbNameToEnum.put(dbNames[i],enums[i]);
      // Keyed by decimal string, so getEnumFromIntValue(3) looks up "3" and gets
      // HIDDENSELECTION_ENUM, whose stored code is "T".
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(),enums[i]);
    }
  }

  private SelectionTypeEnum(String dbName,int strIndex,int intValue) {
    super(dbName,strIndex,intValue);
  }
  public static final SelectInputCtrl newDropDown(AustinContext c,String name) {
    return(newDropDown(c,name,null));
  }
  public static final SelectInputCtrl newDropDown(AustinContext c,String name,String selValue) {
    SelectInputCtrl select = new SelectInputCtrl(c,name,getStrValues(c),getDbNames());
    if (selValue != null) select.setValue(selValue);
    return(select);
  }
  public static final SelectionTypeEnum[] getEnums() {
    return(enums);
  }
  public static final String[] getDbNames() {
    return(dbNames);
  }
  public static final int[] getIntValues() {
    return(intValues);
  }
  public static final SelectionTypeEnum getEnumFromDbName(String dbName) {
    return((SelectionTypeEnum)dbNameToEnum.get(dbName));
  }
  public static final SelectionTypeEnum getEnumFromIntValue(int intValue) {
    return((SelectionTypeEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString()));
  }
  /**
   * Builds a fresh array on each call, one message per index in enum order, so position i labels
   * enums[i] and dbNames[i].
   */
  public static final String[] getStrValues(AustinContext context) {
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; ++i) strValues[i] = context.getMessage(strIndices[i],null);
    return(strValues);
  }
  /**
   * Compares against each resolved message in enum order and returns the first equal one. Unlike
   * the code lookups, a miss raises AustinException, whose message includes the unmatched string.
   */
  public static final SelectionTypeEnum getEnumFromStrValue(AustinContext context,String strValue) throws AustinException {
    for (int i = 0; i < strIndices.length; ++i) {
      if (context.getMessage(strIndices[i],null).equals(strValue)) return(enums[i]);
    }
    throw(new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[] {strValue})));
  }
}
