/*
 * Defines the sixteen fixed operator and keyword values of a selection expression. Each one
 * carries a stored name, a display string and an integer code, taken from three parallel arrays at
 * the same index. The static block indexes these instances by stored name, by code and by display
 * string, and the lookup methods read those maps, returning null for an unknown key. The drop-down
 * factories pass the display strings and stored names to the control in matching order, so each
 * label sits beside its value.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SelectionExprEnum extends NonLocalizedEnum {
  public static final String[] dbNames = {"CONTAINS","BEGINSWITH","ENDSWITH","ISEMPTY","NOT","AND","OR","NULL","TRUE","FALSE","EQ","NE","GT","GE","LT","LE"};
  /**
   * Display strings differ from the stored names only for the six comparison operators; for
   * example, index 13 stores "GE" but shows ">=".
   */
  public static final String[] nonLocalizedStrValues = {"CONTAINS","BEGINSWITH","ENDSWITH","ISEMPTY","NOT","AND","OR","NULL","TRUE","FALSE","=","!=",">",">=","<","<="};
  public static final int[] intValues = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};

  /**
   * This must stay below the three arrays, because static fields initialize in source order, and
   * moving it earlier would read null arrays while building the instances.
   */
  private static final SelectionExprEnum[] enums =
    {
      new SelectionExprEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
      new SelectionExprEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
      new SelectionExprEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]),
      new SelectionExprEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3]),
      new SelectionExprEnum(dbNames[4],nonLocalizedStrValues[4],intValues[4]),
      new SelectionExprEnum(dbNames[5],nonLocalizedStrValues[5],intValues[5]),
      new SelectionExprEnum(dbNames[6],nonLocalizedStrValues[6],intValues[6]),
      new SelectionExprEnum(dbNames[7],nonLocalizedStrValues[7],intValues[7]),
      new SelectionExprEnum(dbNames[8],nonLocalizedStrValues[8],intValues[8]),
      new SelectionExprEnum(dbNames[9],nonLocalizedStrValues[9],intValues[9]),
      new SelectionExprEnum(dbNames[10],nonLocalizedStrValues[10],intValues[10]),
      new SelectionExprEnum(dbNames[11],nonLocalizedStrValues[11],intValues[11]),
      new SelectionExprEnum(dbNames[12],nonLocalizedStrValues[12],intValues[12]),
      new SelectionExprEnum(dbNames[13],nonLocalizedStrValues[13],intValues[13]),
      new SelectionExprEnum(dbNames[14],nonLocalizedStrValues[14],intValues[14]),
      new SelectionExprEnum(dbNames[15],nonLocalizedStrValues[15],intValues[15])
    };

  /**
   * Each int constant equals the index of its instance in enums and of its entry in intValues; for
   * example, GT is 12, and enums[12] is built from "GT", ">" and 12.
   */
  public static final int CONTAINS = 0;
  public static final int BEGINSWITH = 1;
  public static final int ENDSWITH = 2;
  public static final int ISEMPTY = 3;
  public static final int NOT = 4;
  public static final int AND = 5;
  public static final int OR = 6;
  public static final int NULL = 7;
  public static final int TRUE = 8;
  public static final int FALSE = 9;
  public static final int EQ = 10;
  public static final int NE = 11;
  public static final int GT = 12;
  public static final int GE = 13;
  public static final int LT = 14;
  public static final int LE = 15;

  public static final SelectionExprEnum CONTAINS_ENUM = enums[0];
  public static final SelectionExprEnum BEGINSWITH_ENUM = enums[1];
  public static final SelectionExprEnum ENDSWITH_ENUM = enums[2];
  public static final SelectionExprEnum ISEMPTY_ENUM = enums[3];
  public static final SelectionExprEnum NOT_ENUM = enums[4];
  public static final SelectionExprEnum AND_ENUM = enums[5];
  public static final SelectionExprEnum OR_ENUM = enums[6];
  public static final SelectionExprEnum NULL_ENUM = enums[7];
  public static final SelectionExprEnum TRUE_ENUM = enums[8];
  public static final SelectionExprEnum FALSE_ENUM = enums[9];
  public static final SelectionExprEnum EQ_ENUM = enums[10];
  public static final SelectionExprEnum NE_ENUM = enums[11];
  public static final SelectionExprEnum GT_ENUM = enums[12];
  public static final SelectionExprEnum GE_ENUM = enums[13];
  public static final SelectionExprEnum LT_ENUM = enums[14];
  public static final SelectionExprEnum LE_ENUM = enums[15];

  /**
   * These maps are filled by the static block below, which runs after these initializers because
   * it follows them in the source.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum = null;
  static {
    for (int i = 0; i < dbNames.length; ++i) {
      dbNameToEnum.put(dbNames[i],enums[i]);
      // Codes are keyed by their decimal string, so getEnumFromIntValue must build the key the
      // same way; for example, 12 becomes "12" and maps to GT_ENUM.
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(),enums[i]);
    }
    strValueToEnum = new HashMap();
    for (int i = 0; i < dbNames.length; ++i) {
      // All display strings here are distinct, so no entry overwrites another; a duplicate would
      // leave only the later instance reachable by that string.
      strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
    }
  }

  private SelectionExprEnum(String dbName,String strValue,int intValue) {
    super(dbName,strValue,intValue);
  }
  public static final SelectInputCtrl newDropDown(AustinContext c,String name) {
    return(newDropDown(c,name,null));
  }
  public static final SelectInputCtrl newDropDown(AustinContext c,String name,String selValue) {
    SelectInputCtrl select = new SelectInputCtrl(c,name,getStrValues(),getDbNames());
    // A null selValue skips setValue, so the two-argument form leaves the control with whatever
    // selection it starts with.
    if (selValue != null) select.setValue(selValue);
    return(select);
  }
  public static final SelectionExprEnum[] getEnums() {
    return(enums);
  }
  public static final String[] getDbNames() {
    return(dbNames);
  }
  public static final int[] getIntValues() {
    return(intValues);
  }
  /**
   * Returns null for any name not in dbNames, including null, since no null key is ever stored.
   */
  public static final SelectionExprEnum getEnumFromDbName(String dbName) {
    return((SelectionExprEnum)dbNameToEnum.get(dbName));
  }
  public static final SelectionExprEnum getEnumFromIntValue(int intValue) {
    return((SelectionExprEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString()));
  }
  public static final String[] getStrValues() {
    return(nonLocalizedStrValues);
  }
  /**
   * Matches the display form exactly, so "GE" returns null here while ">=" returns GE_ENUM.
   */
  public static final SelectionExprEnum getEnumFromStrValue(String strValue) {
    return((SelectionExprEnum)strValueToEnum.get(strValue));
  }
}
