/*
 * Holds four fixed instances, each built from one index of three parallel arrays of db names,
 * string values and ints. A static block indexes every instance by each of the three, so callers
 * can map any of them back to the instance. newDropDown builds a SelectInputCtrl from the string
 * values and db names. Textual order of the static fields matters, because the maps read the
 * instance array during class initialization.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSSearchTradeItemEnum extends NonLocalizedEnum {

  /**
   * Index i of each array belongs to the i-th instance. Entry 3 uses "PUBLISH_REPORT" as both db
   * name and string value, so both lookups by that text reach PUBLISH_REPORT_ENUM. By contrast,
   * "DEFAULT" matches only as a db name.
   */
  public static final String[] dbNames = {"DEFAULT", "SCREEN1", "SCREEN2", "PUBLISH_REPORT"};
  public static final String[] nonLocalizedStrValues= {"TRADEITEM_DEFAULT", "TRADEITEM_SCREEN1", "TRADEITEM_SCREEN2", "PUBLISH_REPORT"};
  public static final int[] intValues = {0,1,2,3};


  //setup the enumeration
  private static final GDSSearchTradeItemEnum[] enums = {new GDSSearchTradeItemEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
                                                      new GDSSearchTradeItemEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
                                                      new GDSSearchTradeItemEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]),
                                                      new GDSSearchTradeItemEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3])};

  //direct access to the individual enums
  public static final int TRADEITEM_DEFAULT =                 0;
  /**
   * The int constants are named after the string values and equal each instance's index in the
   * instance array, so TRADEITEM_SCREEN2 is 2 and points to enums[2].
   */
  public static final int TRADEITEM_SCREEN1 =                 1;
  public static final int TRADEITEM_SCREEN2 =                 2;
  public static final int PUBLISH_REPORT =                 3;

  //direct access to the individual enums
  public static final GDSSearchTradeItemEnum TRADEITEM_DEFAULT_ENUM =           enums[0];
  /**
   * Declared after the instance array because they read it during static initialization.
   */
  public static final GDSSearchTradeItemEnum TRADEITEM_SCREEN1_ENUM =           enums[1];
  public static final GDSSearchTradeItemEnum TRADEITEM_SCREEN2_ENUM =           enums[2];
  public static final GDSSearchTradeItemEnum PUBLISH_REPORT_ENUM =       enums[3];



  //setup for quick lookup
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;
  static {

      // The loops are bounded by dbNames.length, so every parallel array needs at least four
      // entries or class loading fails with an index exception.
      for(int i = 0; i < GDSSearchTradeItemEnum.dbNames.length; i++)
      {
          GDSSearchTradeItemEnum.dbNameToEnum.put(GDSSearchTradeItemEnum.dbNames[i],
                                                       GDSSearchTradeItemEnum.enums[i]);
          // Stores the int as its decimal string, for example 1 as "1", matching the conversion in
          // getEnumFromIntValue.
          GDSSearchTradeItemEnum.intValueToEnum.put(""+GDSSearchTradeItemEnum.intValues[i],
                                                         GDSSearchTradeItemEnum.enums[i]);
      }

      GDSSearchTradeItemEnum.strValueToEnum= new HashMap();
      for(int i = 0; i < GDSSearchTradeItemEnum.dbNames.length; i++)
      {
          // A duplicate string value would replace the earlier instance in this map.
          GDSSearchTradeItemEnum.strValueToEnum.put(GDSSearchTradeItemEnum.nonLocalizedStrValues[i],
                                                         GDSSearchTradeItemEnum.enums[i]);
      }

  }

  /**
   * Private constructor for enums
   * @param l String
   * @param s String
   * @param i int
   */
  private GDSSearchTradeItemEnum(final String l, final String s, final int i){
      super(l,s,i);
  }


  /**
   * creates a select drop-down populated with this enum's values
   * @param context AustinContext
   * @param identifier String
   * @return SelectInputCtrl
   */
  public static final SelectInputCtrl newDropDown(final AustinContext context, final String identifier)
  {
     // The null value means the three-argument overload never calls setValue.
     return newDropDown(context, identifier, null);
  }

  /**
   * creates a select drop down populated with this enum's values
   * @param context AustinContext
   * @param identifier String
   * @param value String
   * @return SelectInputCtrl
   */
  public static final SelectInputCtrl newDropDown(final AustinContext context, final String identifier, final String value)
  {
     // Positions in the two arrays correspond, so "TRADEITEM_SCREEN1" pairs with "SCREEN1".
     final SelectInputCtrl inpCtrl = new SelectInputCtrl(context, identifier, getStrValues(), getDbNames());

     if(value != null)
     {
         inpCtrl.setValue(value);
     }

     return inpCtrl;
  }


  public static final GDSSearchTradeItemEnum[] getEnums(){
      return GDSSearchTradeItemEnum.enums;
  }


  public static final String[] getDbNames(){
      return GDSSearchTradeItemEnum.dbNames;
  }


  public static final int[] getIntValues(){
      return GDSSearchTradeItemEnum.intValues;
  }


  public static final GDSSearchTradeItemEnum getEnumFromDbName(final String dbName){
      // Exact, case-sensitive match: "SCREEN1" returns TRADEITEM_SCREEN1_ENUM, and an unknown name
      // returns null.
      return (GDSSearchTradeItemEnum)GDSSearchTradeItemEnum.dbNameToEnum.get(dbName);
  }

  public static final GDSSearchTradeItemEnum getEnumFromIntValue(final int intValue){
      // Looks up the decimal string of the int; 3 returns PUBLISH_REPORT_ENUM, while any value
      // outside 0 to 3 returns null.
      return (GDSSearchTradeItemEnum)GDSSearchTradeItemEnum.intValueToEnum.get(""+intValue);
  }

  public static final String[] getStrValues() {
      return GDSSearchTradeItemEnum.nonLocalizedStrValues;
  }


  public static final GDSSearchTradeItemEnum getEnumFromStrValue(final String strValue){
      // "TRADEITEM_DEFAULT" returns TRADEITEM_DEFAULT_ENUM. The db name "DEFAULT" returns null
      // here because it is only a key of the db-name map.
      return (GDSSearchTradeItemEnum)GDSSearchTradeItemEnum.strValueToEnum.get(strValue);
  }
}
