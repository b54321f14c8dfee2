/*
 * Defines a single sequence type, AUTO_INCREMENT_INTEGER, with a stored name, a resource index for
 * its display text and integer code 0. Code and name lookups read maps built in the static block
 * and return null on a miss. The display text is resolved through an AustinContext on each call,
 * and lookup by text throws AustinException when it finds no match.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SequenceTypeEnum extends common.enum_.Enum {
  public static final String[] dbNames = {"AUTO_INCREMENT_INTEGER"};
  public static final int[] strIndices = {ResourceList.SEQUENCETYPEENUM_ENUM_STR_AUTO_INCREMENT_INTEGER};
  public static final int[] intValues = {0};

  /**
   * Only one instance exists, so each loop below runs once and the drop-down offers a single
   * option.
   */
  private static final SequenceTypeEnum[] enums =
    {
      new SequenceTypeEnum(dbNames[0],strIndices[0],intValues[0])
    };

  public static final int AUTO_INCREMENT_INTEGER = 0;

  public static final SequenceTypeEnum AUTO_INCREMENT_INTEGER_ENUM = enums[0];

  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  static {
    for (int i = 0; i < dbNames.length; ++i) {
      dbNameToEnum.put(dbNames[i],enums[i]);
      // The code is keyed as its decimal string, so getEnumFromIntValue(0) looks up "0", and any
      // other int returns null.
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(),enums[i]);
    }
  }

  private SequenceTypeEnum(String dbName,int strIndex,int intValue) {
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
  public static final SequenceTypeEnum[] getEnums() {
    return(enums);
  }
  public static final String[] getDbNames() {
    return(dbNames);
  }
  public static final int[] getIntValues() {
    return(intValues);
  }
  public static final SequenceTypeEnum getEnumFromDbName(String dbName) {
    return((SequenceTypeEnum)dbNameToEnum.get(dbName));
  }
  public static final SequenceTypeEnum getEnumFromIntValue(int intValue) {
    return((SequenceTypeEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString()));
  }
  /**
   * Resolves the one resource index through the given context on each call rather than caching the
   * text.
   */
  public static final String[] getStrValues(AustinContext context) {
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; ++i) strValues[i] = context.getMessage(strIndices[i],null);
    return(strValues);
  }
  /**
   * Only an exact match of the resolved message returns AUTO_INCREMENT_INTEGER_ENUM; anything else
   * throws, with the unmatched string in the error message.
   */
  public static final SequenceTypeEnum getEnumFromStrValue(AustinContext context,String strValue) throws AustinException {
    for (int i = 0; i < strIndices.length; ++i) {
      if (context.getMessage(strIndices[i],null).equals(strValue)) return(enums[i]);
    }
    throw(new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[] {strValue})));
  }
}
