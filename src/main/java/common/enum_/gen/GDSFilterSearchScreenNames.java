package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title: GDSFilterSearchScreenNames
 * </p>
 * <p>
 * Description: This class has a set of static constants that provide all the
 * available GDS Filter Search Screen Names
 * </p>
 */
public final class GDSFilterSearchScreenNames
    extends NonLocalizedEnum {

  /**
   * Multi-element array of database field names for the current type of enum
   * that an instantiated instance of this class is a constant instance of.
   */
    
	public final static String[] dbNames = new String[] {
  	"Filter_Default"	
  };

  /**
   * String values, used as labels to display for options in a list of options.
   */
	public final static String[] nonLocalizedStrValues = new String[] {
		"FILTER_DEFAULT"
  };

  /**
   * Multi-element array of integers used as integer values for the current type
   * of enum that an instantiated instance of this class is a constant instance
   * of
   */
	public final static int[] intValues = new int[] {
		0
  };

  /**
   * Multi-element array of enums for the current class.
   */
	private final static GDSFilterSearchScreenNames[] enums =
      new GDSFilterSearchScreenNames[] {
    new GDSFilterSearchScreenNames(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
  };

	/**
	 * Must stay equal to the index of the only entry in enums and to its int value.
	 */
	public final static int FILTER_DEFAULT = 0 ;

	/**
	 * Reads enums by index, so enums must be initialized before this line.
	 */
	public final static GDSFilterSearchScreenNames FILTER_DEFAULT_ENUM = enums[FILTER_DEFAULT];


  /**
   * Mappings from database field names to enums for the
   * current type of enum that an instantiated instance of this class is a
   * constant instance of
   */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keys are Strings built from the int values, so 0 is stored under "0".
   */
  private static Map intValueToEnum = new HashMap();

  static {
    // Loops by dbNames.length; the other parallel arrays must be at least as long or class loading
    // fails.
    for (int i = 0; i < dbNames.length; i++) {
    	dbNameToEnum.put(dbNames[i], enums[i]);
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

  private GDSFilterSearchScreenNames(String dbName, String nonLocalizedStrValue,
  		int intValue) {
    super(dbName, nonLocalizedStrValue, intValue);
  }

  /**
   * Builds a drop-down with nothing preselected.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context,
      String name) {
    return newDropDown(context, name, null);
  }

  /**
   * The single option shows "FILTER_DEFAULT" and submits "Filter_Default"; a non-null value should
   * be the submitted db name.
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
   * Returns the shared array, so changes made by a caller are seen everywhere.
   */
  public final static GDSFilterSearchScreenNames[] getEnums() {
    return enums;
  }

  public final static String[] getDbNames() {
    return dbNames;
  }

  public final static int[] getIntValues() {
    return intValues;
  }

  /**
   * Case-sensitive; "Filter_Default" matches, "FILTER_DEFAULT" does not, and the result is null in
   * that case.
   */
  public final static GDSFilterSearchScreenNames getEnumFromDbName(String dbName) {
    return (GDSFilterSearchScreenNames) dbNameToEnum.get(dbName);
  }

  /**
   * Only 0 maps to an instance; any other value returns null.
   */
  public final static GDSFilterSearchScreenNames getEnumFromIntValue(int intValue) {
    return (GDSFilterSearchScreenNames) intValueToEnum.get(intValue + "");
  }

  public final static String[] getStrValues() {
    return nonLocalizedStrValues;
  }

  /**
   * Looks up by the upper-case label "FILTER_DEFAULT"; returns null for anything else, including
   * null.
   */
  public final static GDSFilterSearchScreenNames getEnumFromStrValue(String strValue) {
    return (GDSFilterSearchScreenNames) strValueToEnum.get(strValue);
  }

}
