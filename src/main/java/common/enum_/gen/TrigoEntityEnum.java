/*
 * Defines three entity values, each tying together a database name, a message resource index and
 * an integer code by array position. A static initializer maps database names and codes to the
 * instances. The remaining methods expose the arrays, build a drop-down of localized labels, or
 * find a value by its displayed text.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class TrigoEntityEnum extends common.enum_.Enum {
  public static final String[] dbNames = new String[] {
     "TRIGO_ITEM",
     "TRIGO_USER",
     "TRIGO_CATEGORY"
   };

   public static final int[] strIndices = new int[] {
     ResourceList.TRIGOENTITYENUM_ENUM_STR_TRIGO_ITEM,
     ResourceList.TRIGOENTITYENUM_ENUM_STR_TRIGO_USER,
     ResourceList.TRIGOENTITYENUM_ENUM_STR_TRIGO_CATEGORY
   };

   public static final int[] intValues = new int[] {
     0,
     1,
     2
   };

   //array of the items which are used to create the typesafe enums
   private static final TrigoEntityEnum[] enums =
   {
     new TrigoEntityEnum(dbNames[0], strIndices[0], intValues[0]),
     new TrigoEntityEnum(dbNames[1], strIndices[1], intValues[1]),
     new TrigoEntityEnum(dbNames[2], strIndices[2], intValues[2])
   };

  /**
   * Index constants into enums; valid because intValues matches the positions 0, 1 and 2, so
   * TRIGO_CATEGORY_ENUM is enums[2] with code 2.
   */
  public static final int TRIGO_ITEM = 0;
  public static final int TRIGO_USER = 1;
  public static final int TRIGO_CATEGORY = 2;

  public static final TrigoEntityEnum TRIGO_ITEM_ENUM =
    enums[TRIGO_ITEM];
  public static final TrigoEntityEnum TRIGO_USER_ENUM =
    enums[TRIGO_USER];
  public static final TrigoEntityEnum TRIGO_CATEGORY_ENUM =
    enums[TRIGO_CATEGORY];


  static private Map dbNameToEnum = new HashMap();
  static private Map intValueToEnum = new HashMap();
  /**
   * Fills both maps once at class load; codes are keyed as decimal strings, so TRIGO_USER sits
   * under "1".
   */
  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      intValueToEnum.put(""+ intValues[i], enums[i]);
    }
  }



  private TrigoEntityEnum
  (String dbName, int strIndex, int intValue)
  {
    super(dbName, strIndex, intValue);
  }


  public static final SelectInputCtrl newDropDown
    (AustinContext context, String name)
  {
    return newDropDown(context, name, null);
  }



  /**
   * The control's labels come from getStrValues and its values from dbNames, both in array order;
   * initVal goes to setValue only when not null.
   */
  public static final SelectInputCtrl newDropDown
    (AustinContext context, String name, String initVal)
  {
    SelectInputCtrl ctrl = new SelectInputCtrl
      (context, name, getStrValues(context), getDbNames());

    if (initVal != null)
    {
      ctrl.setValue(initVal);
    }

    return ctrl;
  }



  static public final TrigoEntityEnum[] getEnums()
  {
    return enums;
  }



  static public final String[] getDbNames()
  {
    return dbNames;
  }



  static public final int[] getIntValues()
  {
    return intValues;
  }



  /**
   * Exact match on the stored name; anything else, such as "trigo_item" in lower case, returns
   * null.
   */
  static public final  TrigoEntityEnum getEnumFromDbName(String dbname)
  {
    return (TrigoEntityEnum)dbNameToEnum.get(dbname);
  }



  static public final  TrigoEntityEnum getEnumFromIntValue(int value)
  {
    return (TrigoEntityEnum) intValueToEnum.get("" + value);
  }



  static public final  String[] getStrValues(AustinContext context)
  {
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; i++)
    {
      strValues[i] = context.getMessage(strIndices[i], null);
    }

    return strValues;
  }



  static public final TrigoEntityEnum getEnumFromStrValue
    (AustinContext context, String value)
    throws AustinException
  {
    // Compares value with each label resolved now through the context; returns the first match or
    // throws if none of the three equals it.
    for (int i = 0; i < strIndices.length; i++)
    {
      if (context.getMessage(strIndices[i], null).equals(value))
        return enums[i];
    }

    throw new AustinException(context.getMessage(
      ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {value}));
  }


}// end TrigoEntityEnum
