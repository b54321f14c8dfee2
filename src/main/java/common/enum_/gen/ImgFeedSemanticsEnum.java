package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Localized enumeration with a single feed semantics value, resolved through message keys.
 */
public final class ImgFeedSemanticsEnum extends common.enum_.Enum
{
  public static final String[] dbNames = new String[] {"U"};
  /**
   * Must stay parallel with dbNames and intValues.
   */
  public static final int[] strIndices = new int[] {ResourceList.IMGFEEDSEMANTICSENUM_ENUM_STR_FEED_UPDATE};
  public static final int[] intValues = new int[] {0};
 
  private static final ImgFeedSemanticsEnum[] enums = {new ImgFeedSemanticsEnum(ImgFeedSemanticsEnum.dbNames[0], ImgFeedSemanticsEnum.strIndices[0], ImgFeedSemanticsEnum.intValues[0])};

  public static final int FEED_UPDATE = 0;

  public static final ImgFeedSemanticsEnum FEED_UPDATE_ENUM = ImgFeedSemanticsEnum.enums[0];

  /**
   * There is no string map; lookup by label goes through getEnumFromStrValue on each call.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();

  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      // Int keys are stored as decimal strings, so 0 becomes "0".
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
    }

  }



  private ImgFeedSemanticsEnum(String dbName, int strIndex, int intValue)
  {
    super(dbName, strIndex, intValue);
  }


  /**
   * Creates a drop down list control with one element per enum with
   * localized labels.
   * <p>
   * This is a convenience function that simply invokes newDropDown
   * (AustinContext, String, String) with the passed in austinContext and
   * name and a null value.
   *
   * @param austinContext
   *          Austin context
   * @param name
   *          name for this control
   * @return A drop down list control to display this enum's values with
   *         localized labels
   */
  public static final SelectInputCtrl newDropDown(AustinContext austinContext, String name)
  {
    return newDropDown(austinContext, name, null);
  }


  /**
   * Creates a drop down list control with one element per enum, built from
   * this enum's localized string values and db names.
   *
   * @param austinContext
   *          Austin context
   * @param name
   *          name for this control
   * @param defaultValue
   *          value to select, or null to leave the selection unset
   * @return A drop down list control to display this enum's values with
   *         localized labels
   */

   public static final SelectInputCtrl newDropDown
   (AustinContext austinContext, String name, String defaultValue)
   {
      // Labels are localized per context, and option values are db names.
      SelectInputCtrl dropDown = new SelectInputCtrl (austinContext, name,
       getStrValues(austinContext), getDbNames ());

      if (defaultValue != null)
         dropDown.setValue (defaultValue);

      return dropDown;
   }

  public static final ImgFeedSemanticsEnum [] getEnums ()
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

  public static final ImgFeedSemanticsEnum getEnumFromDbName(String dbName)
  {
    return (ImgFeedSemanticsEnum)dbNameToEnum.get(dbName);
  }
  
  public static final ImgFeedSemanticsEnum getEnumFromIntValue(int intValue)
  {
    return (ImgFeedSemanticsEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
  }


  /**
   * Returns a new array on each call, ordered like enums.
   */
  public static final String[] getStrValues(AustinContext austinContext)
  {
    String[] strValues = new String[strIndices.length];

    for (int i = 0; i < strIndices.length; i++)
    {
      strValues[i] = austinContext.getMessage(strIndices[i], null);
    }

    return strValues;
  }

  /**
   * Exact, locale-dependent match against each message. A null input never matches and leads to
   * the exception.
   */
  public static final ImgFeedSemanticsEnum getEnumFromStrValue(AustinContext austinContext, String strValue) throws AustinException
  {
    for (int i = 0; i < strIndices.length; i++)
    {
      if (austinContext.getMessage(strIndices[i], null).equals(strValue)) {
        return enums[i];
      }
    }

    // Unmatched strings raise AustinException instead of returning null.
    throw new AustinException(austinContext.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
  }

}
