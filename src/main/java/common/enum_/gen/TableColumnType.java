/*
 * Defines two column type values, each pairing a database name, a message resource index and an
 * integer code held at the same position in parallel arrays. A static initializer fills maps for
 * lookup by database name or code. The drop-down factory pairs each localized label with the
 * database name at its position.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class TableColumnType extends common.enum_.Enum {
  public static final String[] dbNames = new String[] {
     "Enabled",
     "INTEGER"
   };

   public static final int[] strIndices = new int[] {
     ResourceList.TABLECOLUMNTYPE_ENUM_STR_ENABLED,
     ResourceList.TABLECOLUMNTYPE_ENUM_STR_DISABLE
   };

   public static final int[] intValues = new int[] {
     0,
     1
   };

   //array of the items which are used to create the typesafe enums
   private static final TableColumnType[] enums =
   {
     new TableColumnType(dbNames[0], strIndices[0], intValues[0]),
     new TableColumnType(dbNames[1], strIndices[1], intValues[1])
   };

  /**
   * Used as indexes into enums; this holds because intValues[0] and intValues[1] are 0 and 1, so
   * DISABLE_ENUM is enums[1] with code 1.
   */
  public static final int ENABLED = 0;
  public static final int DISABLE = 1;

  public static final TableColumnType ENABLED_ENUM =
    enums[ENABLED];
  public static final TableColumnType DISABLE_ENUM =
    enums[DISABLE];


  static private Map dbNameToEnum = new HashMap();
  static private Map intValueToEnum = new HashMap();
  /**
   * Keys codes as decimal strings, so getEnumFromIntValue must convert its argument the same way;
   * 1 is stored under "1".
   */
  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      intValueToEnum.put(""+ intValues[i], enums[i]);
    }
  }



  private TableColumnType
  (String dbName, int strIndex, int intValue)
  {
    super(dbName, strIndex, intValue);
  }


  public static final SelectInputCtrl newDropDown
    (AustinContext context, String name)
  {
    return newDropDown(context, name, null);
  }



  public static final SelectInputCtrl newDropDown
    (AustinContext context, String name, String initVal)
  {
    // Labels and option values come from arrays read in the same order, so the label at position i
    // belongs to the database name at position i; initVal is applied only when given.
    SelectInputCtrl ctrl = new SelectInputCtrl
      (context, name, getStrValues(context), getDbNames());

    if (initVal != null)
    {
      ctrl.setValue(initVal);
    }

    return ctrl;
  }



  static public final TableColumnType[] getEnums()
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



  static public final  TableColumnType getEnumFromDbName(String dbname)
  {
    return (TableColumnType)dbNameToEnum.get(dbname);
  }



  /**
   * Returns null for any code other than 0 or 1.
   */
  static public final  TableColumnType getEnumFromIntValue(int value)
  {
    return (TableColumnType) intValueToEnum.get("" + value);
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



  static public final TableColumnType getEnumFromStrValue
    (AustinContext context, String value)
    throws AustinException
  {
    // Resolves both labels again on each call; the first equal label wins, and no match throws.
    for (int i = 0; i < strIndices.length; i++)
    {
      if (context.getMessage(strIndices[i], null).equals(value))
        return enums[i];
    }

    throw new AustinException(context.getMessage(
      ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {value}));
  }


}// end TableColumnType
