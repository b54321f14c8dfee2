package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Type-safe enumeration of transaction search screens. The three arrays are parallel and must keep
 * the same order and length.
 */
public final class GDSTransactionSearchScreensEnum extends NonLocalizedEnum
{
  public static final String[] dbNames = new String[] {"GDS_Transaction_Default", "GDS_Transaction_Default_Id"};
  public static final String[] nonLocalizedStrValues = new String[] {"TRANSACTION_DEFAULT", "TRANSACTION_DEFAULT_ID"};
  /**
   * Int values equal their indexes, so the TRANSACTION_DEFAULT constants can index enums directly.
   */
  public static final int[] intValues = new int[] {0, 1};
 
  /**
   * Relies on the arrays above being initialized first, since static initializers run in textual
   * order.
   */
  private static final GDSTransactionSearchScreensEnum[] enums = {new GDSTransactionSearchScreensEnum(GDSTransactionSearchScreensEnum.dbNames[0], GDSTransactionSearchScreensEnum.nonLocalizedStrValues[0], GDSTransactionSearchScreensEnum.intValues[0]), new GDSTransactionSearchScreensEnum(GDSTransactionSearchScreensEnum.dbNames[1], GDSTransactionSearchScreensEnum.nonLocalizedStrValues[1], GDSTransactionSearchScreensEnum.intValues[1])};

  public static final int TRANSACTION_DEFAULT = 0;
  public static final int TRANSACTION_DEFAULT_ID = 1;

  public static final GDSTransactionSearchScreensEnum TRANSACTION_DEFAULT_ENUM = GDSTransactionSearchScreensEnum.enums[0];
  public static final GDSTransactionSearchScreensEnum TRANSACTION_DEFAULT_ID_ENUM = GDSTransactionSearchScreensEnum.enums[1];

  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;

  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      // Int keys are stored as decimal strings, for example 1 becomes "1", and getEnumFromIntValue
      // must build the same form.
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
    }

    strValueToEnum = new HashMap();
    // The loop uses dbNames.length, so the string value array must not be shorter.
    for (int i = 0; i < dbNames.length; i++)
    {
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }
  }



  private GDSTransactionSearchScreensEnum(String dbName, String nonLocalizedStrValue, int intValue)
  {
    super(dbName, nonLocalizedStrValue, intValue);
  }


  /**
   * Creates a drop down list control with one element per enum.
   * <p>
   * This is a convenience function that simply invokes newDropDown
   * (AustinContext, String, String) with the passed in austinContext and
   * name and a null value.
   *
   * @param austinContext
   *          Austin context
   * @param name
   *          name for this control
   * @return A drop down list control to display this enum's values
   */
  public static final SelectInputCtrl newDropDown(AustinContext austinContext, String name)
  {
    return newDropDown(austinContext, name, null);
  }


  /**
   * Creates a drop down list control with one element per enum, built from
   * this enum's string values and db names.
   *
   * @param austinContext
   *          Austin context
   * @param name
   *          name for this control
   * @param defaultValue
   *          value to select, or null to leave the selection unset
   * @return A drop down list control to display this enum's values
   */

   public static final SelectInputCtrl newDropDown
   (AustinContext austinContext, String name, String defaultValue)
   {
      SelectInputCtrl dropDown = new SelectInputCtrl (austinContext, name,
       getStrValues (), getDbNames ());

      if (defaultValue != null)
         dropDown.setValue (defaultValue);

      return dropDown;
   }

  public static final GDSTransactionSearchScreensEnum [] getEnums ()
  {
    return enums;
  }
  
  public static final String[] getDbNames()
  {
    return dbNames;
  }

  public static final int[] getIntValues()
  {
    return intValues;
  }

  public static final GDSTransactionSearchScreensEnum getEnumFromDbName(String dbName)
  {
    return (GDSTransactionSearchScreensEnum)dbNameToEnum.get(dbName);
  }
  
  /**
   * Returns null for any value other than 0 or 1.
   */
  public static final GDSTransactionSearchScreensEnum getEnumFromIntValue(int intValue)
  {
    return (GDSTransactionSearchScreensEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
  }


  public static final String[] getStrValues()
  {
    return nonLocalizedStrValues;
  }


   /**
    * Returns null for an unknown string instead of throwing.
    */
   public static final GDSTransactionSearchScreensEnum getEnumFromStrValue (String strValue)
   {
      return (GDSTransactionSearchScreensEnum)strValueToEnum.get (strValue);
   }

}
