/*
 * Defines ten fixed trading-partner statuses, each built from the same index of three parallel
 * arrays: a stored name, a non-localized string and an int. A static block then indexes the
 * instances by each of those three keys, so a database name, int or string can be turned back into
 * the shared instance; lookups that match nothing return null. The int constants and the *_ENUM
 * fields name the same positions, and the drop-down factory passes the string values and db names
 * to a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradingPartnerStatusEnum extends NonLocalizedEnum
{
  /**
   * The three arrays are parallel: index i in each describes the same status, so adding or
   * reordering a status means editing all three, plus enums, at the same position.
   */
  public static final String[] dbNames = new String[] {"Created", "Draft", "Registered", "Deleted Local", "Complete", "Valid", "Approved", "Not Approved", "Edited", "Deleted"};
  public static final String[] nonLocalizedStrValues = new String[] {"CREATED", "DRAFT", "REGISTERED", "DELETED_LOCAL", "COMPLETE", "VALID", "APPROVED", "NOT_APPROVED", "EDITED", "DELETED"};
  public static final int[] intValues = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
 
  /**
   * Static fields initialize top to bottom, so this array must stay above the *_ENUM fields and
   * the static block that read it; moved below them, those would see null.
   */
  private static final GDSTradingPartnerStatusEnum[] enums = {new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[0], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[0], GDSTradingPartnerStatusEnum.intValues[0]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[1], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[1], GDSTradingPartnerStatusEnum.intValues[1]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[2], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[2], GDSTradingPartnerStatusEnum.intValues[2]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[3], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[3], GDSTradingPartnerStatusEnum.intValues[3]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[4], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[4], GDSTradingPartnerStatusEnum.intValues[4]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[5], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[5], GDSTradingPartnerStatusEnum.intValues[5]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[6], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[6], GDSTradingPartnerStatusEnum.intValues[6]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[7], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[7], GDSTradingPartnerStatusEnum.intValues[7]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[8], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[8], GDSTradingPartnerStatusEnum.intValues[8]), new GDSTradingPartnerStatusEnum(GDSTradingPartnerStatusEnum.dbNames[9], GDSTradingPartnerStatusEnum.nonLocalizedStrValues[9], GDSTradingPartnerStatusEnum.intValues[9])};

  /**
   * Each constant equals the matching intValues entry and enums index, e.g. APPROVED = 6 matches
   * intValues[6] and APPROVED_ENUM = enums[6].
   */
  public static final int CREATED           = 0;
  public static final int DRAFT             = 1;
  public static final int REGISTERED        = 2;
  public static final int DELETED_LOCAL     = 3;
  public static final int COMPLETE          = 4;
  public static final int VALID             = 5;
  public static final int APPROVED          = 6;
  public static final int NOT_APPROVED      = 7;
  public static final int EDITED            = 8;
  public static final int DELETED           = 9;

  public static final GDSTradingPartnerStatusEnum CREATED_ENUM = GDSTradingPartnerStatusEnum.enums[0];
  public static final GDSTradingPartnerStatusEnum DRAFT_ENUM = GDSTradingPartnerStatusEnum.enums[1];
  public static final GDSTradingPartnerStatusEnum REGISTERED_ENUM = GDSTradingPartnerStatusEnum.enums[2];
  public static final GDSTradingPartnerStatusEnum DELETED_LOCAL_ENUM = GDSTradingPartnerStatusEnum.enums[3];
  public static final GDSTradingPartnerStatusEnum COMPLETE_ENUM = GDSTradingPartnerStatusEnum.enums[4];
  public static final GDSTradingPartnerStatusEnum VALID_ENUM = GDSTradingPartnerStatusEnum.enums[5];
  public static final GDSTradingPartnerStatusEnum APPROVED_ENUM = GDSTradingPartnerStatusEnum.enums[6];
  public static final GDSTradingPartnerStatusEnum NOT_APPROVED_ENUM = GDSTradingPartnerStatusEnum.enums[7];
  public static final GDSTradingPartnerStatusEnum EDITED_ENUM = GDSTradingPartnerStatusEnum.enums[8];
  public static final GDSTradingPartnerStatusEnum DELETED_ENUM = GDSTradingPartnerStatusEnum.enums[9];

  /**
   * Raw maps filled once in the static block and only read afterwards; each value is one of the
   * instances in enums.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;

  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      // Int keys are stored as decimal strings, e.g. 7 becomes "7", so getEnumFromIntValue must
      // build its key the same way to match.
      intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
    }

    strValueToEnum = new HashMap();
    // This loop is bounded by dbNames.length, so nonLocalizedStrValues must be at least as long as
    // dbNames.
    for (int i = 0; i < dbNames.length; i++)
    {
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }
  }



  /**
   * Private, so the ten instances in enums are the only ones; a status read through any lookup is
   * one of those same objects.
   */
  private GDSTradingPartnerStatusEnum(String dbName, String nonLocalizedStrValue, int intValue)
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

      // A null default skips setValue and leaves the control with whatever selection it starts
      // with.
      if (defaultValue != null)
         dropDown.setValue (defaultValue);

      return dropDown;
   }

  public static final GDSTradingPartnerStatusEnum [] getEnums ()
  {
    // Returns the shared array itself, not a copy, so a caller writing into it changes what every
    // later caller sees; the other array getters behave the same way.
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

  public static final GDSTradingPartnerStatusEnum getEnumFromDbName(String dbName)
  {
    // Exact, case-sensitive match on the stored name, e.g. "Not Approved" gives NOT_APPROVED_ENUM;
    // an unknown name or null gives null.
    return (GDSTradingPartnerStatusEnum)dbNameToEnum.get(dbName);
  }
  
  public static final GDSTradingPartnerStatusEnum getEnumFromIntValue(int intValue)
  {
    // For example 9 becomes "9" and finds DELETED_ENUM, while 10 or -1 finds no key and returns
    // null.
    return (GDSTradingPartnerStatusEnum)intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
  }


  public static final String[] getStrValues()
  {
    return nonLocalizedStrValues;
  }


   public static final GDSTradingPartnerStatusEnum getEnumFromStrValue (String strValue)
   {
      // Matches the non-localized form, e.g. "NOT_APPROVED" rather than "Not Approved"; lowercase
      // or unknown strings return null.
      return (GDSTradingPartnerStatusEnum)strValueToEnum.get (strValue);
   }

}
