package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Localized enumeration with a single feed semantics value. Labels come from resource indices, not
 * stored strings.
 */
public final class IcmFeedSemanticsEnum extends common.enum_.Enum
{
  public static final String[] dbNames = new String[] {"U"};
  /**
   * Parallel to dbNames and intValues, and each entry is a message key that is resolved at run
   * time.
   */
  public static final int[] strIndices = new int[] {ResourceList.ICMFEEDSEMANTICSENUM_ENUM_STR_FEED_UPDATE};
  public static final int[] intValues = new int[] {0};
 
  private static final IcmFeedSemanticsEnum[] enums = {new IcmFeedSemanticsEnum(IcmFeedSemanticsEnum.dbNames[0], IcmFeedSemanticsEnum.strIndices[0], IcmFeedSemanticsEnum.intValues[0])};

  public static final int FEED_UPDATE = 0;

  public static final IcmFeedSemanticsEnum FEED_UPDATE_ENUM = IcmFeedSemanticsEnum.enums[0];

  /**
   * No string-value map is kept, because localized labels depend on the context and are resolved
   * on each call.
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



  private IcmFeedSemanticsEnum(String dbName, int strIndex, int intValue)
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
      // Option labels are resolved for the caller's context, and option values are the db names.
      SelectInputCtrl dropDown = new SelectInputCtrl (austinContext, name,
       getStrValues(austinContext), getDbNames ());

      if (defaultValue != null)
         dropDown.setValue (defaultValue);

      return dropDown;
   }

  public static final IcmFeedSemanticsEnum [] getEnums ()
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

  public static final IcmFeedSemanticsEnum getEnumFromDbName(String dbName)
  {
    return (IcmFeedSemanticsEnum)dbNameToEnum.get(dbName);
  }
  
  public static final IcmFeedSemanticsEnum getEnumFromIntValue(int intValue)
  {
    return (IcmFeedSemanticsEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
  }


  /**
   * Builds a fresh array on each call with messages for the context's locale, in the same order as
   * enums.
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
   * Compares against each localized message in turn. Matching is exact and case sensitive. A null
   * strValue never matches and ends in the exception.
   */
  public static final IcmFeedSemanticsEnum getEnumFromStrValue(AustinContext austinContext, String strValue) throws AustinException
  {
    for (int i = 0; i < strIndices.length; i++)
    {
      if (austinContext.getMessage(strIndices[i], null).equals(strValue)) {
        return enums[i];
      }
    }

    // Throws instead of returning null, and the error message includes the string that was not
    // found.
    throw new AustinException(austinContext.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
  }

}
