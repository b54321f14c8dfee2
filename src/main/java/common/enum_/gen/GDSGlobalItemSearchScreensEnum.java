package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title: GDSGlobalItemSearchScreensEnum
 * </p>
 * <p>
 * Description: This class has a set of static constants that provide all the
 * available GDS global item search screens
 * </p>
 */
public final class GDSGlobalItemSearchScreensEnum
    extends NonLocalizedEnum {

  /**
   * Multi-element array of database field names for the current type of enum
   * that an instantiated instance of this class is a constant instance of.
   */
    
	public final static String[] dbNames = new String[] {
	  "GDS_TradeItem_Global_Default",
        "GDS_TradeItem_Global_Search1",
        "GDS_TradeItem_Global_Search2",
        "GDS_Report_Publish_Global"
  };

  /**
   * String values, used as labels to display for options in a list of options.
   */
	public final static String[] nonLocalizedStrValues = new String[] {
  	"TRADEITEM_DEFAULT",
        "TRADEITEM_SCREEN1",
        "TRADEITEM_SCREEN2",
        "PUBLISH_REPORT"
  };

  /**
   * Multi-element array of integers used as integer values for the current type
   * of enum that an instantiated instance of this class is a constant instance
   * of
   */
	public final static int[] intValues = new int[] {
	  0,1,2,3
  };

  /**
   * Multi-element array of enums for the current class.
   */
	private final static GDSGlobalItemSearchScreensEnum[] enums =
      new GDSGlobalItemSearchScreensEnum[] {
    new GDSGlobalItemSearchScreensEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
    new GDSGlobalItemSearchScreensEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
    new GDSGlobalItemSearchScreensEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]), 	
    new GDSGlobalItemSearchScreensEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3])
  };

	/**
	 * Each constant is both an index into enums and the stored int value; adding a screen means
	 * extending all four arrays and adding a constant at the next index, 4.
	 */
	public final static int TRADEITEM_DEFAULT = 0 ;
	public final static int TRADEITEM_SCREEN1 = 1 ;
	public final static int TRADEITEM_SCREEN2 = 2 ;
	public final static int PUBLISH_REPORT = 3 ; 

	/**
	 * These read enums by index, so enums must be initialized first.
	 */
	public final static GDSGlobalItemSearchScreensEnum TRADEITEM_DEFAULT_ENUM = enums[TRADEITEM_DEFAULT];
    public final static GDSGlobalItemSearchScreensEnum TRADEITEM_SCREEN1_ENUM = enums[TRADEITEM_SCREEN1];
	public final static GDSGlobalItemSearchScreensEnum TRADEITEM_SCREEN2_ENUM = enums[TRADEITEM_SCREEN2];
    public final static GDSGlobalItemSearchScreensEnum PUBLISH_REPORT_ENUM = enums[PUBLISH_REPORT];


  /**
   * Mappings from database field names to enums for the
   * current type of enum that an instantiated instance of this class is a
   * constant instance of
   */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keys are Strings built from the int values, so 3 is stored as "3".
   */
  private static Map intValueToEnum = new HashMap();

  static {
    // The loop runs over dbNames.length, so the parallel arrays must all have at least four
    // entries or class loading fails.
    for (int i = 0; i < dbNames.length; i++) {
    	dbNameToEnum.put(dbNames[i], enums[i]);
    	// A repeated int value would overwrite the earlier mapping.
    	intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Map from string values to instances of the current enum
   */
  private static Map strValueToEnum;

  static {
    // Labels must be unique or the later screen replaces the earlier one in this map.
    strValueToEnum = new HashMap();
    for (int i = 0; i < dbNames.length; i++) {
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }
  }

  private GDSGlobalItemSearchScreensEnum(String dbName, String nonLocalizedStrValue,
  		int intValue) {
    super(dbName, nonLocalizedStrValue, intValue);
  }

  /**
   * Builds a screen drop-down with no preselected option.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context,
      String name) {
    return newDropDown(context, name, null);
  }

  /**
   * Options show labels such as "PUBLISH_REPORT" and submit db names such as
   * "GDS_Report_Publish_Global"; a non-null value should be a db name.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context,
      String name, String value) {
    SelectInputCtrl ctrl = new SelectInputCtrl(context, name,
        getStrValues(), getDbNames());

    if (value != null) {
      ctrl.setValue(value);
    }

    return ctrl;
  }

  /**
   * Returns the shared array, so a caller writing into it changes it for all users.
   */
  public final static GDSGlobalItemSearchScreensEnum[] getEnums() {
    return enums;
  }

  public final static String[] getDbNames() {
    return dbNames;
  }

  public final static int[] getIntValues() {
    return intValues;
  }

  /**
   * Case-sensitive exact match; unknown or null names return null.
   */
  public final static GDSGlobalItemSearchScreensEnum getEnumFromDbName(String dbName) {
    return (GDSGlobalItemSearchScreensEnum) dbNameToEnum.get(dbName);
  }

  /**
   * Returns null for any value outside 0 to 3.
   */
  public final static GDSGlobalItemSearchScreensEnum getEnumFromIntValue(int intValue) {
    return (GDSGlobalItemSearchScreensEnum) intValueToEnum.get(intValue + "");
  }

  public final static String[] getStrValues() {
    return nonLocalizedStrValues;
  }
  
  /**
   * Expects the label, for example "TRADEITEM_SCREEN1", not the db name; returns null when nothing
   * matches.
   */
  public final static GDSGlobalItemSearchScreensEnum getEnumFromStrValue(String strValue) {
    return (GDSGlobalItemSearchScreensEnum) strValueToEnum.get(strValue);
  }

}
