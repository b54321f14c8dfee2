package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Localized enumeration of inheritance rule sources. Labels come from resource indices.
 */
public final class InheritanceRuleType extends common.enum_.Enum
{
  public static final String[] dbNames = new String[] {"CATALOG", "CATEGORY_TREE"};
  /**
   * Parallel to dbNames, with CATALOG at index 0 and CATEGORY_TREE at index 1, and order must
   * match intValues.
   */
  public static final int[] strIndices = new int[] {ResourceList.INHERITANCERULETYPEENUM_ENUM_STR_CATALOG, ResourceList.INHERITANCERULETYPEENUM_ENUM_STR_CATEGORY_TREE};
  public static final int[] intValues = new int[] {0, 1};
 
  /**
   * Depends on the arrays above being initialized first, since static initializers run in textual
   * order.
   */
  private static final InheritanceRuleType[] enums = {new InheritanceRuleType(InheritanceRuleType.dbNames[0], InheritanceRuleType.strIndices[0], InheritanceRuleType.intValues[0]), new InheritanceRuleType(InheritanceRuleType.dbNames[1], InheritanceRuleType.strIndices[1], InheritanceRuleType.intValues[1])};

  /**
   * These ints must equal intValues at the same index, since they double as indexes into enums.
   */
  public static final int CATALOG = 0;
  public static final int CATEGORY_TREE = 1;

  public static final InheritanceRuleType CATALOG_ENUM = InheritanceRuleType.enums[0];
  public static final InheritanceRuleType CATEGORY_TREE_ENUM = InheritanceRuleType.enums[1];

  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();

  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      // Int keys are stored as decimal strings, so 1 becomes "1".
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
    }

  }



  private InheritanceRuleType(String dbName, int strIndex, int intValue)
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
      // Labels come from the context's messages, and submitted values are db names.
      SelectInputCtrl dropDown = new SelectInputCtrl (austinContext, name,
       getStrValues(austinContext), getDbNames ());

      if (defaultValue != null)
         dropDown.setValue (defaultValue);

      return dropDown;
   }

  public static final InheritanceRuleType [] getEnums ()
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

  public static final InheritanceRuleType getEnumFromDbName(String dbName)
  {
    return (InheritanceRuleType)dbNameToEnum.get(dbName);
  }
  
  /**
   * Returns null for any value other than 0 or 1.
   */
  public static final InheritanceRuleType getEnumFromIntValue(int intValue)
  {
    return (InheritanceRuleType)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
  }


  /**
   * Resolves each message key for the given context and returns a new array in enum order.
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
   * The same label text resolved for another locale will not match. Null input and unknown input
   * both throw.
   */
  public static final InheritanceRuleType getEnumFromStrValue(AustinContext austinContext, String strValue) throws AustinException
  {
    for (int i = 0; i < strIndices.length; i++)
    {
      if (austinContext.getMessage(strIndices[i], null).equals(strValue)) {
        return enums[i];
      }
    }

    // The error message includes the unmatched string for diagnosis.
    throw new AustinException(austinContext.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
  }

}
