package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: GDSFieldTypeEnum</p>
 * <p>Description: This class has a set of static constants that provide all the
 *  available GDS field types.</p>
 */
public final class GDSFieldTypeEnum
    extends NonLocalizedEnum {

  /**
   * Multi-element array of database field names for the current type of enum
   * that an instantiated instance of this class is a constant instance of.
   */
	public final static String[] dbNames = new String[] {
	  "TEXT_FIELD",
	  "TEXT_AREA",
	  "DROP_DOWN",
	  "CHECK_BOX",
	  "DATE",
	  "BROWSE"	  
  };

  /**
   * String values, used as labels to display for options in a list of options.
   */
	public final static String[] nonLocalizedStrValues = new String[] {
  	"Text Field",
  	"Text Area",
  	"Drop Down",
  	"Check Box",
  	"Date",
  	"Browse"
  };

  /**
   * Multi-element array of integers used as integer values for the current type
   * of enum that an instantiated instance of this class is a constant instance
   * of
   */
	public final static int[] intValues = new int[] {
	  0,1,2,3,4,5
  };

  /**
   * Multi-element array of enums for the current class.
   */
	private final static GDSFieldTypeEnum[] enums = new GDSFieldTypeEnum[] {
    new GDSFieldTypeEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
    new GDSFieldTypeEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
    new GDSFieldTypeEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
    new GDSFieldTypeEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
    new GDSFieldTypeEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
    new GDSFieldTypeEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5])
  };

  /**
   * These indexes must match the position of each entry in the enums array and equal its int
   * value; reordering dbNames, nonLocalizedStrValues, intValues or enums without updating them
   * points a constant at the wrong type.
   */
  public final static int TEXTFIELD = 0;
  public final static int TEXTAREA = 1;
  public final static int DROPDOWN = 2;
  public final static int CHECKBOX = 3;
  public final static int DATE = 4;
  public final static int BROWSE = 5;

  /**
   * These read enums by index, so enums must be declared above them or static initialization would
   * fail with a NullPointerException.
   */
  public final static GDSFieldTypeEnum TEXTFIELD_ENUM = enums[TEXTFIELD];
  public final static GDSFieldTypeEnum TEXTAREA_ENUM = enums[TEXTAREA];
  public final static GDSFieldTypeEnum DROPDOWN_ENUM = enums[DROPDOWN];
  public final static GDSFieldTypeEnum CHECKBOX_ENUM = enums[CHECKBOX];
  public final static GDSFieldTypeEnum DATE_ENUM = enums[DATE];
  public final static GDSFieldTypeEnum BROWSE_ENUM = enums[BROWSE];

  /**
   * Mappings from database field names to enums for the
   * current type of enum that an instantiated instance of this class is a
   * constant instance of
   */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keys are the int value turned into a String, so lookups must build the key the same way, as
   * getEnumFromIntValue does with intValue + "".
   */
  private static Map intValueToEnum = new HashMap();

  static {
    // The three parallel arrays are walked by dbNames.length, so every array must hold at least
    // that many entries, or class loading fails with an ArrayIndexOutOfBoundsException.
    for (int i = 0; i < dbNames.length; i++) {
    	dbNameToEnum.put(dbNames[i], enums[i]);
    	// A duplicate int value would silently replace the earlier mapping, leaving one type
    	// unreachable by int.
    	intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Map from string values to instances of the current enum
   */
  private static Map strValueToEnum;

  static {
    strValueToEnum = new HashMap();
    for (int i = 0; i < dbNames.length; i++) {
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }
  }

  private GDSFieldTypeEnum(String dbName, String nonLocalizedStrValue,
  		int intValue) {
    super(dbName, nonLocalizedStrValue, intValue);
  }

  /**
   * Builds a drop-down with no preselected option.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context,
      String name) {
    return newDropDown(context, name, null);
  }

  /**
   * Options show the nonLocalizedStrValues labels and submit the matching dbNames; value, when not
   * null, should be a db name such as "DATE".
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
   * Returns the shared array itself, so a caller writing into it changes it for every other user.
   */
  public final static GDSFieldTypeEnum[] getEnums() {
    return enums;
  }

  public final static String[] getDbNames() {
    return dbNames;
  }

  public final static int[] getIntValues() {
    return intValues;
  }

  /**
   * Returns null for null or unknown names; matching is case-sensitive, so "date" finds nothing
   * while "DATE" does.
   */
  public final static GDSFieldTypeEnum getEnumFromDbName(String dbName) {
    return (GDSFieldTypeEnum) dbNameToEnum.get(dbName);
  }

  /**
   * Returns null for any value outside 0 to 5, for example 6 or -1.
   */
  public final static GDSFieldTypeEnum getEnumFromIntValue(int intValue) {
    return (GDSFieldTypeEnum) intValueToEnum.get(intValue + "");
  }

  public final static String[] getStrValues() {
    return nonLocalizedStrValues;
  }
  
  /**
   * Expects the display label, for example "Check Box", not the db name "CHECK_BOX"; returns null
   * when nothing matches.
   */
  public final static GDSFieldTypeEnum getEnumFromStrValue(String strValue) {
    return (GDSFieldTypeEnum) strValueToEnum.get(strValue);
  }

}
