/*
 * Defines a closed set of 42 user-setting keys, each an instance of this class that pairs a stored
 * name, a message-resource index for its display text and an int code. Three parallel arrays hold
 * these parts, and the int constants double as positions into all three, so constant i, array slot
 * i and instance i always describe the same setting. The static block builds every instance in
 * that order and fills two lookup maps, after which callers can turn a stored name, an int code or
 * a localized display string back into the shared instance. Display strings are never stored; they
 * are resolved through an AustinContext on each call, which is also how the drop-down factory
 * builds its labels.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Final with a private constructor, so the 42 instances created in the static block are the only
 * ones that exist, and callers can compare them by reference.
 */
public final class UserSettingEnum extends common.enum_.Enum
{
  /**
   * Message-resource keys for the display text of each setting, in constant order; getStrValues
   * and getEnumFromStrValue resolve them through austinContext.getMessage, so the text follows
   * whatever locale the context supplies.
   */
  public static final int[] strIndices = {
    ResourceList.USERSETTINGENUM_ENUM_STR_TIMEZONE, ResourceList.USERSETTINGENUM_ENUM_STR_DATETIMEOUTPUTFORMAT, ResourceList.USERSETTINGENUM_ENUM_STR_DATEINPUTFORMAT, ResourceList.USERSETTINGENUM_ENUM_STR_DISPLAYOPTION, ResourceList.USERSETTINGENUM_ENUM_STR_DISPLAY_LOOK, ResourceList.USERSETTINGENUM_ENUM_STR_FULL_SCREEN, ResourceList.USERSETTINGENUM_ENUM_STR_TOOLBAR_POS, ResourceList.USERSETTINGENUM_ENUM_STR_LOCALE, ResourceList.USERSETTINGENUM_ENUM_STR_ALERT_EMAIL_NOTIFY, ResourceList.USERSETTINGENUM_ENUM_STR_LOGO_NAME, ResourceList.USERSETTINGENUM_ENUM_STR_SPEC_DISPLAY_TYPE, ResourceList.USERSETTINGENUM_ENUM_STR_ATTRIB_DISPLAY_TYPE, ResourceList.USERSETTINGENUM_ENUM_STR_USE_DATA_ENTRY, ResourceList.USERSETTINGENUM_ENUM_STR_SHOW_LOADING, ResourceList.USERSETTINGENUM_ENUM_STR_SPEC_DISPLAY_FANCY, ResourceList.USERSETTINGENUM_ENUM_STR_LAST_SAVED_CATEGORY_TREE, ResourceList.USERSETTINGENUM_ENUM_STR_TABLE_ROWS_PER_PAGE, ResourceList.USERSETTINGENUM_ENUM_STR_MULTIVALUED_ATTRIBUTE_DISPLAY, ResourceList.USERSETTINGENUM_ENUM_STR_GROUPED_ATTRIBUTE_DISPLAY, ResourceList.USERSETTINGENUM_ENUM_STR_SPEC_ATTRIBUTE_DISPLAY, ResourceList.USERSETTINGENUM_ENUM_STR_TEXT_FIELD_THRESHHOLD, ResourceList.USERSETTINGENUM_ENUM_STR_BASE_FONT_SIZE, ResourceList.USERSETTINGENUM_ENUM_STR_MULTIEDIT_DROPDOWN_THRESHHOLD, ResourceList.USERSETTINGENUM_ENUM_STR_MULTIEDIT_SORT_IN_PAGE, ResourceList.USERSETTINGENUM_ENUM_STR_SORT_ITEM_LIST_BY_DEFAULT, ResourceList.USERSETTINGENUM_ENUM_STR_ITEM_CATEGORY_DISPLAY_LOCALE, ResourceList.USERSETTINGENUM_ENUM_STR_RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE, ResourceList.USERSETTINGENUM_ENUM_STR_USE_ONE_ITEM_LIST, ResourceList.USERSETTINGENUM_ENUM_STR_DATAENTRY_SYNC_THRESHOLD, ResourceList.USERSETTINGENUM_ENUM_STR_DATAENTRY_SAVE_THRESHOLD, ResourceList.USERSETTINGENUM_ENUM_STR_SHOW_LOCK_ICON_ON_CONSOLES, ResourceList.USERSETTINGENUM_ENUM_STR_SHOW_UOM_BROWSER, ResourceList.USERSETTINGENUM_ENUM_STR_HIDE_EMPTY_STEPS_ON_CA_CONSOLE, ResourceList.USERSETTINGENUM_ENUM_STR_HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE, ResourceList.USERSETTINGENUM_ENUM_STR_HIDE_EMPTY_CAS_ON_CA_CONSOLE, ResourceList.USERSETTINGENUM_ENUM_STR_ALWAYS_DISPLAY_HELP_TEXT, ResourceList.USERSETTINGENUM_ENUM_STR_TRIGO_APPLICATIONS_AS_START_PAGE, ResourceList.USERSETTINGENUM_ENUM_STR_REMEMBER_LOOKUP_TABLE_SORTS, ResourceList.USERSETTINGENUM_ENUM_STR_REMEMBERED_CATEGORY_TREE_ID, ResourceList.USERSETTINGENUM_ENUM_STR_MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE, ResourceList.USERSETTINGENUM_ENUM_STR_HIDE_LEFT_NAV_PANE, ResourceList.USERSETTINGENUM_ENUM_STR_SHOW_CATEGORY_SPECS_MULTI_EDIT};
  
  /**
   * Stored names in constant order; they key dbNameToEnum and are passed as the option values of
   * the drop-down, so renaming one changes what lookups by name and submitted drop-down values
   * must match.
   */
  public static final String[] dbNames = { "TIMEZONE", "DATETIMEOUTPUTFORMAT", "DATEINPUTFORMAT", "DISPLAYOPTION", "DISPLAY_LOOK", "FULL_SCREEN", "TOOLBAR_POS", "LOCALE", "ALERT_EMAIL_NOTIFY", "LOGO_NAME", "SPEC_DISPLAY_TYPE", "ATTRIB_DISPLAY_TYPE", "USE_DATA_ENTRY", "SHOW_LOADING", "SPEC_DISPLAY_FANCY", "LAST_SAVED_CATEGORY_TREE", "TABLE_ROWS_PER_PAGE", "MULTIVALUED_ATTRIBUTE_DISPLAY", "GROUPED_ATTRIBUTE_DISPLAY", "SPEC_ATTRIBUTE_DISPLAY", "TEXT_FIELD_THRESHHOLD", "BASE_FONT_SIZE", "MULTIEDIT_DROPDOWN_THRESHHOLD", "MULTIEDIT_SORT_IN_PAGE", "SORT_ITEM_LIST_BY_DEFAULT", "ITEM_CATEGORY_DISPLAY_LOCALE", "RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE", "USE_ONE_ITEM_LIST", "DATAENTRY_SYNC_THRESHOLD", "DATAENTRY_SAVE_THRESHOLD", "SHOW_LOCK_ICON_ON_CONSOLES", "SHOW_UOM_BROWSER", "HIDE_EMPTY_STEPS_ON_CA_CONSOLE", "HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE", "HIDE_EMPTY_CAS_ON_CA_CONSOLE", "ALWAYS_DISPLAY_HELP_TEXT", "TRIGO_APPLICATIONS_AS_START_PAGE", "REMEMBER_LOOKUP_TABLE_SORTS", "REMEMBERED_CATEGORY_TREE_ID", "MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE", "HIDE_LEFT_NAV_PANE", "SHOW_CATEGORY_SPECS_MULTI_EDIT" };
  
  /**
   * Each code equals its own position, which is what lets the static block and getEnumFromIntValue
   * treat code, constant and index as the same number; a new entry must keep this by taking the
   * next integer at the end.
   */
  public static final int[] intValues = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41};
  
  /**
   * Only the static block calls this, handing the three parts of one setting to the superclass
   * constructor.
   */
  private UserSettingEnum(final String dbStr, final int strIndex, final int intValue)
  {
    super(dbStr, strIndex, intValue);
  }
  
  /**
   * Same as the three-argument form with a null initial value, so setValue is never called on the
   * new control.
   */
  public static final SelectInputCtrl newDropDown(AustinContext austinContext, String controlName)
  {
    return newDropDown(austinContext, controlName,null);
  }
  
  /**
   * Builds the control from the localized strings and the stored names, both taken in constant
   * order, so label i and value i describe the same setting.
   */
  public static final SelectInputCtrl newDropDown(AustinContext austinContext, String controlName, String initialValue)
  {
    SelectInputCtrl  selectInputCtrl = new SelectInputCtrl(austinContext,controlName,getStrValues(austinContext),getDbNames());
    
    // A null initial value skips setValue; because the option values handed in are stored names, a
    // value such as "LOCALE" is the form that lines up with an option.
    if (initialValue != null) {
    	selectInputCtrl.setValue(initialValue);
    }
    return selectInputCtrl;
  }
  

  
  /**
   * Each int constant is both the setting's code and its index into strIndices, dbNames, intValues
   * and enums; adding a setting means adding an entry at the same position in every array, a new
   * constant, a new instance field and a new line in the static block.
   */
  public static final int TIMEZONE = 0;
  public static final int DATETIMEOUTPUTFORMAT = 1;
  public static final int DATEINPUTFORMAT = 2;
  public static final int DISPLAYOPTION = 3;
  public static final int DISPLAY_LOOK = 4;
  public static final int FULL_SCREEN = 5;
  public static final int TOOLBAR_POS = 6;
  public static final int LOCALE = 7;
  public static final int ALERT_EMAIL_NOTIFY = 8;
  public static final int LOGO_NAME = 9;
  public static final int SPEC_DISPLAY_TYPE = 10;
  public static final int ATTRIB_DISPLAY_TYPE = 11;
  public static final int USE_DATA_ENTRY = 12;
  public static final int SHOW_LOADING = 13;
  public static final int SPEC_DISPLAY_FANCY = 14;
  public static final int LAST_SAVED_CATEGORY_TREE = 15;
  public static final int TABLE_ROWS_PER_PAGE = 16;
  public static final int MULTIVALUED_ATTRIBUTE_DISPLAY = 17;
  public static final int GROUPED_ATTRIBUTE_DISPLAY = 18;
  public static final int SPEC_ATTRIBUTE_DISPLAY = 19;
  public static final int TEXT_FIELD_THRESHHOLD = 20;
  public static final int BASE_FONT_SIZE = 21;
  public static final int MULTIEDIT_DROPDOWN_THRESHHOLD = 22;
  public static final int MULTIEDIT_SORT_IN_PAGE = 23;
  public static final int SORT_ITEM_LIST_BY_DEFAULT = 24;
  public static final int ITEM_CATEGORY_DISPLAY_LOCALE = 25;
  public static final int RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE = 26;
  public static final int USE_ONE_ITEM_LIST = 27;
  public static final int DATAENTRY_SYNC_THRESHOLD = 28;
  public static final int DATAENTRY_SAVE_THRESHOLD = 29;
  public static final int SHOW_LOCK_ICON_ON_CONSOLES = 30;
  public static final int SHOW_UOM_BROWSER = 31;
  public static final int HIDE_EMPTY_STEPS_ON_CA_CONSOLE = 32;
  public static final int HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE = 33;
  public static final int HIDE_EMPTY_CAS_ON_CA_CONSOLE = 34;
  public static final int ALWAYS_DISPLAY_HELP_TEXT = 35;
  public static final int TRIGO_APPLICATIONS_AS_START_PAGE = 36;
  public static final int REMEMBER_LOOKUP_TABLE_SORTS = 37;
  public static final int REMEMBERED_CATEGORY_TREE_ID = 38;
  public static final int MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE = 39;
  public static final int HIDE_LEFT_NAV_PANE = 40;
  public static final int SHOW_CATEGORY_SPECS_MULTI_EDIT = 41;
  /**
   * Blank finals, each assigned exactly once inside the array initializer of the static block,
   * which the compiler requires for a static final field with no initializer.
   */
  public static final UserSettingEnum TIMEZONE_ENUM;
  public static final UserSettingEnum DATETIMEOUTPUTFORMAT_ENUM;
  public static final UserSettingEnum DATEINPUTFORMAT_ENUM;
  public static final UserSettingEnum DISPLAYOPTION_ENUM;
  public static final UserSettingEnum DISPLAY_LOOK_ENUM;
  public static final UserSettingEnum FULL_SCREEN_ENUM;
  public static final UserSettingEnum TOOLBAR_POS_ENUM;
  public static final UserSettingEnum LOCALE_ENUM;
  public static final UserSettingEnum ALERT_EMAIL_NOTIFY_ENUM;
  public static final UserSettingEnum LOGO_NAME_ENUM;
  public static final UserSettingEnum SPEC_DISPLAY_TYPE_ENUM;
  public static final UserSettingEnum ATTRIB_DISPLAY_TYPE_ENUM;
  public static final UserSettingEnum USE_DATA_ENTRY_ENUM;
  public static final UserSettingEnum SHOW_LOADING_ENUM;
  public static final UserSettingEnum SPEC_DISPLAY_FANCY_ENUM;
  public static final UserSettingEnum LAST_SAVED_CATEGORY_TREE_ENUM;
  public static final UserSettingEnum TABLE_ROWS_PER_PAGE_ENUM;
  public static final UserSettingEnum MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM;
  public static final UserSettingEnum GROUPED_ATTRIBUTE_DISPLAY_ENUM;
  public static final UserSettingEnum SPEC_ATTRIBUTE_DISPLAY_ENUM;
  public static final UserSettingEnum TEXT_FIELD_THRESHHOLD_ENUM;
  public static final UserSettingEnum BASE_FONT_SIZE_ENUM;
  public static final UserSettingEnum MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM;
  public static final UserSettingEnum MULTIEDIT_SORT_IN_PAGE_ENUM;
  public static final UserSettingEnum SORT_ITEM_LIST_BY_DEFAULT_ENUM;
  public static final UserSettingEnum ITEM_CATEGORY_DISPLAY_LOCALE_ENUM;
  public static final UserSettingEnum RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM;
  public static final UserSettingEnum USE_ONE_ITEM_LIST_ENUM;
  public static final UserSettingEnum DATAENTRY_SYNC_THRESHOLD_ENUM;
  public static final UserSettingEnum DATAENTRY_SAVE_THRESHOLD_ENUM;
  public static final UserSettingEnum SHOW_LOCK_ICON_ON_CONSOLES_ENUM;
  public static final UserSettingEnum SHOW_UOM_BROWSER_ENUM;
  public static final UserSettingEnum HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM;
  public static final UserSettingEnum HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM;
  public static final UserSettingEnum HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM;
  public static final UserSettingEnum ALWAYS_DISPLAY_HELP_TEXT_ENUM;
  public static final UserSettingEnum TRIGO_APPLICATIONS_AS_START_PAGE_ENUM;
  public static final UserSettingEnum REMEMBER_LOOKUP_TABLE_SORTS_ENUM;
  public static final UserSettingEnum REMEMBERED_CATEGORY_TREE_ID_ENUM;
  public static final UserSettingEnum MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE_ENUM;
  public static final UserSettingEnum HIDE_LEFT_NAV_PANE_ENUM;
  public static final UserSettingEnum SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM;
  /**
   * Holds the instances in constant order, so enums[i] matches dbNames[i], strIndices[i] and
   * intValues[i]; the loop below and getEnumFromStrValue depend on that alignment.
   */
  private static final UserSettingEnum[] enums;
  /**
   * Raw map from stored name to instance, filled once by the static block and only read
   * afterwards.
   */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keyed by the decimal text of each code rather than by an Integer, so both the fill loop and
   * getEnumFromIntValue must build keys the same way, for example "7" for LOCALE.
   */
  private static Map intValueToEnum = new HashMap();

  static {
    // Static initialization runs in textual order, and the arrays and both maps are declared above
    // this block, so they already hold their values when it runs; moving any of them below the
    // block would leave it null here and fail class initialization. Each element both creates an
    // instance and assigns its named field in one expression.
    enums = new UserSettingEnum[]{
      TIMEZONE_ENUM = new UserSettingEnum(dbNames[TIMEZONE], strIndices[TIMEZONE], intValues[TIMEZONE]),
      DATETIMEOUTPUTFORMAT_ENUM = new UserSettingEnum(dbNames[DATETIMEOUTPUTFORMAT], strIndices[DATETIMEOUTPUTFORMAT], intValues[DATETIMEOUTPUTFORMAT]),
      DATEINPUTFORMAT_ENUM = new UserSettingEnum(dbNames[DATEINPUTFORMAT], strIndices[DATEINPUTFORMAT], intValues[DATEINPUTFORMAT]),
      DISPLAYOPTION_ENUM = new UserSettingEnum(dbNames[DISPLAYOPTION], strIndices[DISPLAYOPTION], intValues[DISPLAYOPTION]),
      DISPLAY_LOOK_ENUM = new UserSettingEnum(dbNames[DISPLAY_LOOK], strIndices[DISPLAY_LOOK], intValues[DISPLAY_LOOK]),
      FULL_SCREEN_ENUM = new UserSettingEnum(dbNames[FULL_SCREEN], strIndices[FULL_SCREEN], intValues[FULL_SCREEN]),
      TOOLBAR_POS_ENUM = new UserSettingEnum(dbNames[TOOLBAR_POS], strIndices[TOOLBAR_POS], intValues[TOOLBAR_POS]),
      LOCALE_ENUM = new UserSettingEnum(dbNames[LOCALE], strIndices[LOCALE], intValues[LOCALE]),
      ALERT_EMAIL_NOTIFY_ENUM = new UserSettingEnum(dbNames[ALERT_EMAIL_NOTIFY], strIndices[ALERT_EMAIL_NOTIFY], intValues[ALERT_EMAIL_NOTIFY]),
      LOGO_NAME_ENUM = new UserSettingEnum(dbNames[LOGO_NAME], strIndices[LOGO_NAME], intValues[LOGO_NAME]),
      SPEC_DISPLAY_TYPE_ENUM = new UserSettingEnum(dbNames[SPEC_DISPLAY_TYPE], strIndices[SPEC_DISPLAY_TYPE], intValues[SPEC_DISPLAY_TYPE]),
      ATTRIB_DISPLAY_TYPE_ENUM = new UserSettingEnum(dbNames[ATTRIB_DISPLAY_TYPE], strIndices[ATTRIB_DISPLAY_TYPE], intValues[ATTRIB_DISPLAY_TYPE]),
      USE_DATA_ENTRY_ENUM = new UserSettingEnum(dbNames[USE_DATA_ENTRY], strIndices[USE_DATA_ENTRY], intValues[USE_DATA_ENTRY]),
      SHOW_LOADING_ENUM = new UserSettingEnum(dbNames[SHOW_LOADING], strIndices[SHOW_LOADING], intValues[SHOW_LOADING]),
      SPEC_DISPLAY_FANCY_ENUM = new UserSettingEnum(dbNames[SPEC_DISPLAY_FANCY], strIndices[SPEC_DISPLAY_FANCY], intValues[SPEC_DISPLAY_FANCY]),
      LAST_SAVED_CATEGORY_TREE_ENUM = new UserSettingEnum(dbNames[LAST_SAVED_CATEGORY_TREE], strIndices[LAST_SAVED_CATEGORY_TREE], intValues[LAST_SAVED_CATEGORY_TREE]),
      TABLE_ROWS_PER_PAGE_ENUM = new UserSettingEnum(dbNames[TABLE_ROWS_PER_PAGE], strIndices[TABLE_ROWS_PER_PAGE], intValues[TABLE_ROWS_PER_PAGE]),
      MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM = new UserSettingEnum(dbNames[MULTIVALUED_ATTRIBUTE_DISPLAY], strIndices[MULTIVALUED_ATTRIBUTE_DISPLAY], intValues[MULTIVALUED_ATTRIBUTE_DISPLAY]),
      GROUPED_ATTRIBUTE_DISPLAY_ENUM = new UserSettingEnum(dbNames[GROUPED_ATTRIBUTE_DISPLAY], strIndices[GROUPED_ATTRIBUTE_DISPLAY], intValues[GROUPED_ATTRIBUTE_DISPLAY]),
      SPEC_ATTRIBUTE_DISPLAY_ENUM = new UserSettingEnum(dbNames[SPEC_ATTRIBUTE_DISPLAY], strIndices[SPEC_ATTRIBUTE_DISPLAY], intValues[SPEC_ATTRIBUTE_DISPLAY]),
      TEXT_FIELD_THRESHHOLD_ENUM = new UserSettingEnum(dbNames[TEXT_FIELD_THRESHHOLD], strIndices[TEXT_FIELD_THRESHHOLD], intValues[TEXT_FIELD_THRESHHOLD]),
      BASE_FONT_SIZE_ENUM = new UserSettingEnum(dbNames[BASE_FONT_SIZE], strIndices[BASE_FONT_SIZE], intValues[BASE_FONT_SIZE]),
      MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM = new UserSettingEnum(dbNames[MULTIEDIT_DROPDOWN_THRESHHOLD], strIndices[MULTIEDIT_DROPDOWN_THRESHHOLD], intValues[MULTIEDIT_DROPDOWN_THRESHHOLD]),
      MULTIEDIT_SORT_IN_PAGE_ENUM = new UserSettingEnum(dbNames[MULTIEDIT_SORT_IN_PAGE], strIndices[MULTIEDIT_SORT_IN_PAGE], intValues[MULTIEDIT_SORT_IN_PAGE]),
      SORT_ITEM_LIST_BY_DEFAULT_ENUM = new UserSettingEnum(dbNames[SORT_ITEM_LIST_BY_DEFAULT], strIndices[SORT_ITEM_LIST_BY_DEFAULT], intValues[SORT_ITEM_LIST_BY_DEFAULT]),
      ITEM_CATEGORY_DISPLAY_LOCALE_ENUM = new UserSettingEnum(dbNames[ITEM_CATEGORY_DISPLAY_LOCALE], strIndices[ITEM_CATEGORY_DISPLAY_LOCALE], intValues[ITEM_CATEGORY_DISPLAY_LOCALE]),
      RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM = new UserSettingEnum(dbNames[RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE], strIndices[RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE], intValues[RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE]),
      USE_ONE_ITEM_LIST_ENUM = new UserSettingEnum(dbNames[USE_ONE_ITEM_LIST], strIndices[USE_ONE_ITEM_LIST], intValues[USE_ONE_ITEM_LIST]),
      DATAENTRY_SYNC_THRESHOLD_ENUM = new UserSettingEnum(dbNames[DATAENTRY_SYNC_THRESHOLD], strIndices[DATAENTRY_SYNC_THRESHOLD], intValues[DATAENTRY_SYNC_THRESHOLD]),
      DATAENTRY_SAVE_THRESHOLD_ENUM = new UserSettingEnum(dbNames[DATAENTRY_SAVE_THRESHOLD], strIndices[DATAENTRY_SAVE_THRESHOLD], intValues[DATAENTRY_SAVE_THRESHOLD]),
      SHOW_LOCK_ICON_ON_CONSOLES_ENUM = new UserSettingEnum(dbNames[SHOW_LOCK_ICON_ON_CONSOLES], strIndices[SHOW_LOCK_ICON_ON_CONSOLES], intValues[SHOW_LOCK_ICON_ON_CONSOLES]),
      SHOW_UOM_BROWSER_ENUM = new UserSettingEnum(dbNames[SHOW_UOM_BROWSER], strIndices[SHOW_UOM_BROWSER], intValues[SHOW_UOM_BROWSER]),
      HIDE_EMPTY_STEPS_ON_CA_CONSOLE_ENUM = new UserSettingEnum(dbNames[HIDE_EMPTY_STEPS_ON_CA_CONSOLE], strIndices[HIDE_EMPTY_STEPS_ON_CA_CONSOLE], intValues[HIDE_EMPTY_STEPS_ON_CA_CONSOLE]),
      HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE_ENUM = new UserSettingEnum(dbNames[HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE], strIndices[HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE], intValues[HIDE_INACCESSIBLE_STEPS_ON_CA_CONSOLE]),
      HIDE_EMPTY_CAS_ON_CA_CONSOLE_ENUM = new UserSettingEnum(dbNames[HIDE_EMPTY_CAS_ON_CA_CONSOLE], strIndices[HIDE_EMPTY_CAS_ON_CA_CONSOLE], intValues[HIDE_EMPTY_CAS_ON_CA_CONSOLE]),
      ALWAYS_DISPLAY_HELP_TEXT_ENUM = new UserSettingEnum(dbNames[ALWAYS_DISPLAY_HELP_TEXT], strIndices[ALWAYS_DISPLAY_HELP_TEXT], intValues[ALWAYS_DISPLAY_HELP_TEXT]),
      TRIGO_APPLICATIONS_AS_START_PAGE_ENUM = new UserSettingEnum(dbNames[TRIGO_APPLICATIONS_AS_START_PAGE], strIndices[TRIGO_APPLICATIONS_AS_START_PAGE], intValues[TRIGO_APPLICATIONS_AS_START_PAGE]),
      REMEMBER_LOOKUP_TABLE_SORTS_ENUM = new UserSettingEnum(dbNames[REMEMBER_LOOKUP_TABLE_SORTS], strIndices[REMEMBER_LOOKUP_TABLE_SORTS], intValues[REMEMBER_LOOKUP_TABLE_SORTS]),
      REMEMBERED_CATEGORY_TREE_ID_ENUM = new UserSettingEnum(dbNames[REMEMBERED_CATEGORY_TREE_ID], strIndices[REMEMBERED_CATEGORY_TREE_ID], intValues[REMEMBERED_CATEGORY_TREE_ID]),
      MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE_ENUM = new UserSettingEnum(dbNames[MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE], strIndices[MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE], intValues[MAPPED_HIERARCHY_NODES_EXPAND_COLLAPSE]),
      HIDE_LEFT_NAV_PANE_ENUM = new UserSettingEnum(dbNames[HIDE_LEFT_NAV_PANE], strIndices[HIDE_LEFT_NAV_PANE], intValues[HIDE_LEFT_NAV_PANE]),
      SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM = new UserSettingEnum(dbNames[SHOW_CATEGORY_SPECS_MULTI_EDIT], strIndices[SHOW_CATEGORY_SPECS_MULTI_EDIT], intValues[SHOW_CATEGORY_SPECS_MULTI_EDIT])
    };
    // Bounded by dbNames.length and indexing enums and intValues with the same i, so all three
    // must have equal length. For i = 7 it maps "LOCALE" and "7" to LOCALE_ENUM; a repeated stored
    // name or code would overwrite the earlier mapping.
    for (int i = 0; i < UserSettingEnum.dbNames.length; ++i) {
      dbNameToEnum.put(UserSettingEnum.dbNames[i], enums[i]);
      intValueToEnum.put("" + UserSettingEnum.intValues[i], enums[i]);
    }
  }


  
  /**
   * Gives the class's own array in constant order, so getEnums()[BASE_FONT_SIZE] is
   * BASE_FONT_SIZE_ENUM.
   */
  public static final UserSettingEnum[] getEnums() {
    return enums;
  }
  
  /**
   * Gives the class's own array of stored names, in the order the drop-down uses for its option
   * values.
   */
  public static final String[] getDbNames() {
    return dbNames;
  }
  
  /**
   * Gives the class's own code array, where each element equals its index.
   */
  public static final int[] getIntValues() {
    return intValues;
  }

  /**
   * Exact, case-sensitive match on the stored name: "LOCALE" yields LOCALE_ENUM, while "locale",
   * an unknown name or null yields null instead of throwing.
   */
  public static final UserSettingEnum getEnumFromDbName(String enumDbName){
    return (UserSettingEnum) dbNameToEnum.get(enumDbName);
  }

  /**
   * Converts the code to its decimal text to match the map's keys, so 41 becomes "41" and returns
   * SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM; any code outside 0 to 41, such as 42 or -1, returns null.
   */
  public static final UserSettingEnum getEnumFromIntValue(int enumIntValue){
    return (UserSettingEnum) intValueToEnum.get("" + enumIntValue);
  }
  
  /**
   * Resolves every message key afresh on each call, passing null as the argument array, and
   * returns a new array of 42 strings in constant order, so strValues[i] labels enums[i].
   */
  public static final String[] getStrValues(AustinContext austinContext) {
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; ++i) {
      // A change of locale in the context between calls changes the strings returned here, which
      // is why nothing caches them.
      strValues[i] = austinContext.getMessage(strIndices[i], null);
    }
    return strValues;
  }

  /**
   * Unlike the other lookups this one throws rather than returning null when nothing matches, and
   * it re-resolves each message during the scan, so its cost grows with the number of settings.
   */
  public static final UserSettingEnum getEnumFromStrValue(AustinContext austinContext, String enumStrValue) throws AustinException {
    for (int i = 0; i < strIndices.length; ++i) {
      // Exact, case-sensitive comparison against the text the context resolves now; the scan runs
      // in constant order and returns on the first hit, so if two keys ever resolve to the same
      // text the lower-indexed setting wins. A null enumStrValue never matches and falls through
      // to the throw.
      if (austinContext.getMessage(strIndices[i], null).equals(enumStrValue)) {
        return enums[i];
      }
    }
    // Reached only after all 42 strings failed to match; the error text comes from a resource
    // message with the unmatched input as its single argument.
    throw new AustinException(austinContext.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{enumStrValue}));
  }
  
}
