package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerated type whose display strings are fixed text rather than localized messages. Each value
 * is one row across dbNames, nonLocalizedStrValues and intValues, so the three arrays must stay
 * the same length and in the same order.
 */
public final class AttributeSelectionServerEnum extends NonLocalizedEnum {

  /** array of values as stored to DB, only intended to use with getEnumFromDbName and DB access */
  public static final String[] dbNames = {
    "INIT",
    "SEARCH"
  };
  public static final String[] nonLocalizedStrValues = {
    "INIT",
    "SEARCH"
  };
  public static final int[] intValues = {
    0,
    1
  };

  /** enumerated type instances */
  private static final AttributeSelectionServerEnum[] enums = {
    new AttributeSelectionServerEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
    new AttributeSelectionServerEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1])
  };

  /** indices into the enumerated values */
  public static final int INIT = 0;
  public static final int SEARCH = 1;

  /** one variable for each enum value for easier referencing */
  public static final AttributeSelectionServerEnum INIT_ENUM = enums[INIT];
  public static final AttributeSelectionServerEnum SEARCH_ENUM = enums[SEARCH];

  /** maps of values to enums */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();

  static {
    for (int i = 0; i < dbNames.length; i++) {
      dbNameToEnum.put(dbNames[i], enums[i]);
      // The int key is stored as its decimal string, so getEnumFromIntValue must build the key the
      // same way ("" + 1 gives "1") or the lookup misses.
      intValueToEnum.put(""+intValues[i], enums[i]);
    }
  }

  /**
   * Filled in a second static block, which runs after the enums array exists because static
   * initializers run in source order.
   */
  private static Map strValueToEnum;

  static {
      strValueToEnum = new HashMap();
      for (int i = 0; i < dbNames.length; i++) {
       // A duplicate display string would overwrite the earlier entry, so the later value wins on
       // lookup.
       strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
      }
  }

  /** class constructor */
  private AttributeSelectionServerEnum(String dbName,String nonLocalizedStrValue, int intValue) {
  super(dbName, nonLocalizedStrValue, intValue);
  }

  /** factory method for creating a drop down box control for enumerated list */
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName) {
  return AttributeSelectionServerEnum.newDropDown(ctx, inputName, null);
  }

  /** factory method for creating a drop down box control for enumerated list */
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName, String selectedDbValue) {
  // Options are shown with the display strings and submitted as the DB names, matched by position.
  SelectInputCtrl ctrl = new SelectInputCtrl(ctx, inputName, getStrValues(), getDbNames());
  if (selectedDbValue != null) ctrl.setValue(selectedDbValue);
  return ctrl;
  }

  /** finder and getter methods */
  public static final AttributeSelectionServerEnum[] getEnums() { return enums; }
  public static final String[] getDbNames() { return dbNames; }
  public static final int[] getIntValues() { return intValues; }
  /**
   * Returns null for an unknown or null name rather than throwing.
   */
  public static final AttributeSelectionServerEnum getEnumFromDbName(String dbName) { return (AttributeSelectionServerEnum) dbNameToEnum.get(dbName); }
  /**
   * Returns null when no value has this int, for example 2.
   */
  public static final AttributeSelectionServerEnum getEnumFromIntValue(int intValue) { return (AttributeSelectionServerEnum) intValueToEnum.get(""+intValue); }
  public static final String[] getStrValues() { return nonLocalizedStrValues; }
  public static final AttributeSelectionServerEnum getEnumFromStrValue(String strValue) { return (AttributeSelectionServerEnum) strValueToEnum.get(strValue); }

}
