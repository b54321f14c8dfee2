/*
 * Defines six syndication type values, each tying together a database name, a message resource
 * index and an integer code by array position. A static initializer builds maps for lookup by
 * database name or integer code. Lookup by display text instead resolves messages through the
 * context on each call. The drop-down factory uses the same positions to pair each localized label
 * with its database name.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SyndicationTypeEnum extends common.enum_.Enum {
  /**
   * Position in this array is each value's identity: strIndices, intValues and enums must keep the
   * same length and order, since all of them are read with the same index.
   */
  public static final String[] dbNames = new String[] {
     "CONTENT_ALL",
     "CONTENT_DIFF_VERS",
     "CONTENT_DIFF_SYND",
     "IMAGES_ALL",
     "IMAGES_DIFF_VERS",
     "IMAGES_DIFF_SYND"
   };

   public static final int[] strIndices = new int[] {
     ResourceList.SYNDICATIONTYPEENUM_ENUM_STR_CONTENT_ALL,
     ResourceList.SYNDICATIONTYPEENUM_ENUM_STR_CONTENT_DIFF_VERS,
     ResourceList.SYNDICATIONTYPEENUM_ENUM_STR_CONTENT_DIFF_SYND,
     ResourceList.SYNDICATIONTYPEENUM_ENUM_STR_IMAGES_ALL,
     ResourceList.SYNDICATIONTYPEENUM_ENUM_STR_IMAGES_DIFF_VERS,
     ResourceList.SYNDICATIONTYPEENUM_ENUM_STR_IMAGES_DIFF_SYND
   };

   public static final int[] intValues = new int[] {
     0,
     1,
     2,
     3,
     4,
     5
   };

   //array of the items which are used to create the typesafe enums
   private static final SyndicationTypeEnum[] enums =
   {
     new SyndicationTypeEnum(dbNames[0], strIndices[0], intValues[0]),
     new SyndicationTypeEnum(dbNames[1], strIndices[1], intValues[1]),
     new SyndicationTypeEnum(dbNames[2], strIndices[2], intValues[2]),
     new SyndicationTypeEnum(dbNames[3], strIndices[3], intValues[3]),
     new SyndicationTypeEnum(dbNames[4], strIndices[4], intValues[4]),
     new SyndicationTypeEnum(dbNames[5], strIndices[5], intValues[5])
   };

  /**
   * These constants double as indexes into enums, which works because intValues[i] equals i for
   * every entry; for example IMAGES_ALL is 3, so IMAGES_ALL_ENUM is enums[3], whose code is also
   * 3.
   */
  public static final int CONTENT_ALL = 0;
  public static final int CONTENT_DIFF_VERS = 1;
  public static final int CONTENT_DIFF_SYND = 2;
  public static final int IMAGES_ALL = 3;
  public static final int IMAGES_DIFF_VERS = 4;
  public static final int IMAGES_DIFF_SYND = 5;

  public static final SyndicationTypeEnum CONTENT_ALL_ENUM =
    enums[CONTENT_ALL];
  public static final SyndicationTypeEnum CONTENT_DIFF_VERS_ENUM =
    enums[CONTENT_DIFF_VERS];
  public static final SyndicationTypeEnum CONTENT_DIFF_SYND_ENUM =
    enums[CONTENT_DIFF_SYND];
  public static final SyndicationTypeEnum IMAGES_ALL_ENUM =
    enums[IMAGES_ALL];
  public static final SyndicationTypeEnum IMAGES_DIFF_VERS_ENUM =
    enums[IMAGES_DIFF_VERS];
  public static final SyndicationTypeEnum IMAGES_DIFF_SYND_ENUM =
    enums[IMAGES_DIFF_SYND];


  static private Map dbNameToEnum = new HashMap();
  static private Map intValueToEnum = new HashMap();
  /**
   * Must stay after the arrays and maps above, since static fields initialize in source order;
   * moving enums below this block would leave it null here. Codes are keyed as decimal strings, so
   * 4 is stored under "4".
   */
  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      intValueToEnum.put(""+ intValues[i], enums[i]);
    }
  }



  /**
   * Private, so the six instances in enums are the only ones that can exist.
   */
  private SyndicationTypeEnum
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
    SelectInputCtrl ctrl = new SelectInputCtrl
      (context, name, getStrValues(context), getDbNames());

    if (initVal != null)
    {
      ctrl.setValue(initVal);
    }

    return ctrl;
  }



  static public final SyndicationTypeEnum[] getEnums()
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
   * Exact, case-sensitive match; an unknown or null name returns null rather than throwing.
   */
  static public final  SyndicationTypeEnum getEnumFromDbName(String dbname)
  {
    return (SyndicationTypeEnum)dbNameToEnum.get(dbname);
  }



  /**
   * Builds the same string key used at load time; 5 gives "5" and IMAGES_DIFF_SYND_ENUM, while any
   * code outside 0 to 5 returns null.
   */
  static public final  SyndicationTypeEnum getEnumFromIntValue(int value)
  {
    return (SyndicationTypeEnum) intValueToEnum.get("" + value);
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



  /**
   * Resolves every label through the context on each call and returns the first entry whose text
   * equals value; with no match, including a null value, it throws with a message built from
   * value.
   */
  static public final SyndicationTypeEnum getEnumFromStrValue
    (AustinContext context, String value)
    throws AustinException
  {
    for (int i = 0; i < strIndices.length; i++)
    {
      if (context.getMessage(strIndices[i], null).equals(value))
        return enums[i];
    }

    throw new AustinException(context.getMessage(
      ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {value}));
  }


}// end SyndicationTypeEnum
