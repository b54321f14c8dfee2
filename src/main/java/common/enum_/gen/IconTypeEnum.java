package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Icon state enumeration whose db names and string values are identical.
 */
public final class IconTypeEnum extends NonLocalizedEnum
{
  public static final String[] dbNames = new String[] {"DEFAULT", "UP", "DOWN", "OVER"};
  public static final String[] nonLocalizedStrValues = new String[] {"DEFAULT", "UP", "DOWN", "OVER"};
  /**
   * Int values equal their indexes, which are the DEFAULT..OVER constants.
   */
  public static final int[] intValues = new int[] {0, 1, 2, 3};
 
  /**
   * Array order defines the mapping used by the DEFAULT_ENUM..OVER_ENUM constants below.
   */
  private static final IconTypeEnum[] enums = {new IconTypeEnum(IconTypeEnum.dbNames[0], IconTypeEnum.nonLocalizedStrValues[0], IconTypeEnum.intValues[0]), new IconTypeEnum(IconTypeEnum.dbNames[1], IconTypeEnum.nonLocalizedStrValues[1], IconTypeEnum.intValues[1]), new IconTypeEnum(IconTypeEnum.dbNames[2], IconTypeEnum.nonLocalizedStrValues[2], IconTypeEnum.intValues[2]), new IconTypeEnum(IconTypeEnum.dbNames[3], IconTypeEnum.nonLocalizedStrValues[3], IconTypeEnum.intValues[3])};

  public static final int DEFAULT = 0;
  public static final int UP = 1;
  public static final int DOWN = 2;
  public static final int OVER = 3;

  public static final IconTypeEnum DEFAULT_ENUM = IconTypeEnum.enums[0];
  public static final IconTypeEnum UP_ENUM = IconTypeEnum.enums[1];
  public static final IconTypeEnum DOWN_ENUM = IconTypeEnum.enums[2];
  public static final IconTypeEnum OVER_ENUM = IconTypeEnum.enums[3];

  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;

  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      // Int keys are stored as decimal strings, for example 3 becomes "3".
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
    }

    strValueToEnum = new HashMap();
    // The loop uses dbNames.length, so both string arrays must have the same length.
    for (int i = 0; i < dbNames.length; i++)
    {
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }
  }



  private IconTypeEnum(String dbName, String nonLocalizedStrValue, int intValue)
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
      // Values and labels are identical here, since both arrays hold the same names.
      SelectInputCtrl dropDown = new SelectInputCtrl (austinContext, name,
       getStrValues (), getDbNames ());

      if (defaultValue != null)
         dropDown.setValue (defaultValue);

      return dropDown;
   }

  public static final IconTypeEnum [] getEnums ()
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

  public static final IconTypeEnum getEnumFromDbName(String dbName)
  {
    return (IconTypeEnum)dbNameToEnum.get(dbName);
  }
  
  /**
   * Returns null for any value outside 0..3.
   */
  public static final IconTypeEnum getEnumFromIntValue(int intValue)
  {
    return (IconTypeEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
  }


  public static final String[] getStrValues()
  {
    return nonLocalizedStrValues;
  }


   /**
    * Returns null for unmatched input; the lookup is case sensitive.
    */
   public static final IconTypeEnum getEnumFromStrValue (String strValue)
   {
      return (IconTypeEnum)strValueToEnum.get (strValue);
   }

}
