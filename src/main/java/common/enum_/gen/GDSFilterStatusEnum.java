/*
 * Defines a closed set of fifteen filter status constants, each tying a stored name such as "Not
 * Approved" to an upper-case string value and an int from 0 to 14 through the NonLocalizedEnum
 * superclass. The three parallel arrays are read position by position to build the enums array,
 * and static blocks then index the same instances in three maps keyed by stored name, by the int's
 * text form and by string value. Every lookup returns null for an unknown key. newDropDown hands
 * the string values and stored names to a SelectInputCtrl.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title: GDSFilterStatusEnum
 * </p>
 * <p>
 * Description: This class has a set of static constants that provide all the
 * available Filter Status
 * </p>
 */
public final class GDSFilterStatusEnum
    extends NonLocalizedEnum {

  /**
   * Multi-element array of database field names for the current type of enum
   * that an instantiated instance of this class is a constant instance of.
   */
    
	public final static String[] dbNames = new String[] {
	  "Draft",
        "Approved",
        "Not Approved",
        "Edited",
        "Submitted To Add",
        "Add Failure",
        "Added",
        "Modifications Pending Approval",
        "Modified Locally",
        "Deleted Locally",
        "Deleted",
        "Deletion Failure",
        "Submitted To Modification",
        "Approved for Deletion",
        "Submitted for Deletion"
         
  };

  /**
   * String values, used as labels to display for options in a list of options.
   */
	public final static String[] nonLocalizedStrValues = new String[] {
		"DRAFT",
        "APPROVED",
        "NOT_APPROVED",
        "EDITED",
        "SUBMITTED_TO_ADD",
        "ADD_FAILURE",
        "ADDED",
        "MODIFICATIONS_PENDING_APPROVAL",
        "MODIFIED_LOCAL",
        "DELETED_LOCAL",
        "DELETED",
        "DELETION_FAILURE",
        "SUBMITTED_TO_MODIFICATION",
        "APPROVED_FOR_DELETION",
        "SUBMITTED_FOR_DELETION"
  };

  /**
   * Multi-element array of integers used as integer values for the current type
   * of enum that an instantiated instance of this class is a constant instance
   * of
   */
	public final static int[] intValues = new int[] {
	  0,1,2,3,4,5,6,7,8,9,10,11,12,13,14
  };

  /**
   * Multi-element array of enums for the current class.
   */
	private final static GDSFilterStatusEnum[] enums = new GDSFilterStatusEnum[] {
    new GDSFilterStatusEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
    new GDSFilterStatusEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
    new GDSFilterStatusEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
    new GDSFilterStatusEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
    new GDSFilterStatusEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
    new GDSFilterStatusEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),
    new GDSFilterStatusEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),
    new GDSFilterStatusEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]),
    new GDSFilterStatusEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]),
    new GDSFilterStatusEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]),
    new GDSFilterStatusEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]),
    new GDSFilterStatusEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]),
    new GDSFilterStatusEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]),
    new GDSFilterStatusEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]),
    new GDSFilterStatusEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]),
  };

	/**
	 * Each int constant is an index into enums and must equal the matching intValues entry; for
	 * example DELETED = 10 selects enums[10], built from "Deleted", "DELETED" and 10. Reordering
	 * any parallel array without renumbering here shifts every constant.
	 */
	public final static int DRAFT = 0 ;
	public final static int APPROVED = 1 ;
    public final static int NOT_APPROVED = 2 ;
    public final static int EDITED = 3 ;
    public final static int SUBMITTED_TO_ADD = 4 ;
    public final static int ADD_FAILURE = 5;
    public final static int ADDED = 6;
    public final static int MODIFICATIONS_PENDING_APPROVAL = 7;
    public final static int MODIFIED_LOCAL = 8 ;
    public final static int DELETED_LOCAL = 9 ;
    public final static int DELETED = 10 ;
    public final static int DELETION_FAILURE = 11 ;
    public final static int SUBMITTED_TO_MODIFICATION = 12;
    public final static int APPROVED_FOR_DELETION = 13;
    public final static int SUBMITTED_FOR_DELETION = 14;

	/**
	 * These read enums by index, so they must stay declared after it; static initializers run in
	 * textual order, and an earlier declaration would find the array still null and fail class
	 * initialization.
	 */
	public final static GDSFilterStatusEnum DRAFT_ENUM = enums[DRAFT];
	public final static GDSFilterStatusEnum APPROVED_ENUM = enums[APPROVED] ;
    public final static GDSFilterStatusEnum NOT_APPROVED_ENUM = enums[NOT_APPROVED] ;
    public final static GDSFilterStatusEnum EDITED_ENUM = enums[EDITED];
    public final static GDSFilterStatusEnum SUBMITTED_TO_ADD_ENUM = enums[SUBMITTED_TO_ADD] ;
    public final static GDSFilterStatusEnum ADD_FAILURE_ENUM = enums[ADD_FAILURE] ;
    public final static GDSFilterStatusEnum ADDED_ENUM = enums[ADDED];
    public final static GDSFilterStatusEnum MODIFICATIONS_PENDING_APPROVAL_ENUM = enums[MODIFICATIONS_PENDING_APPROVAL] ;
    public final static GDSFilterStatusEnum MODIFIED_LOCAL_ENUM = enums[MODIFIED_LOCAL] ;
    public final static GDSFilterStatusEnum DELETED_LOCAL_ENUM = enums[DELETED_LOCAL] ;
    public final static GDSFilterStatusEnum DELETED_ENUM = enums[DELETED] ;
    public final static GDSFilterStatusEnum DELETION_FAILURE_ENUM = enums[DELETION_FAILURE];
    public final static GDSFilterStatusEnum SUBMITTED_TO_MODIFICATION_ENUM = enums[SUBMITTED_TO_MODIFICATION];
    public final static GDSFilterStatusEnum APPROVED_FOR_DELETION_ENUM = enums[APPROVED_FOR_DELETION];
    public final static GDSFilterStatusEnum SUBMITTED_FOR_DELETION_ENUM = enums[SUBMITTED_FOR_DELETION];


  /**
   * Mappings from database field names to enums for the
   * current type of enum that an instantiated instance of this class is a
   * constant instance of
   */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keys are strings rather than Integers, because the static block stores each int as "" + value,
   * so 7 is held under "7"; getEnumFromIntValue must build its key the same way.
   */
  private static Map intValueToEnum = new HashMap();

  static {
    // The bound is dbNames.length, so intValues and enums must be at least as long, or class
    // initialization throws ArrayIndexOutOfBoundsException; a repeated key would let the later put
    // replace the earlier entry.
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
    // Also bounded by dbNames.length, so nonLocalizedStrValues must keep the same length and order
    // as dbNames for each label to reach the right instance.
    strValueToEnum = new HashMap();
    for (int i = 0; i < dbNames.length; i++) {
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }
  }

  /**
   * Being private in a final class, only the enums array creates instances, so the fifteen
   * constants are the only objects of this type.
   */
  private GDSFilterStatusEnum(String dbName, String nonLocalizedStrValue,
  		int intValue) {
    super(dbName, nonLocalizedStrValue, intValue);
  }

  public final static SelectInputCtrl newDropDown(AustinContext context,
      String name) {
    return newDropDown(context, name, null);
  }

  /**
   * The value is applied only when non-null, so the two-argument overload, which passes null,
   * leaves the control's selection untouched.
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
   * Returns the shared static array itself, so a caller writing into it changes what every later
   * caller sees; the other array getters behave the same way.
   */
  public final static GDSFilterStatusEnum[] getEnums() {
    return enums;
  }

  public final static String[] getDbNames() {
    return dbNames;
  }

  public final static int[] getIntValues() {
    return intValues;
  }

  /**
   * Matching is exact and case-sensitive: "Not Approved" yields NOT_APPROVED_ENUM, while
   * "NOT_APPROVED" returns null here.
   */
  public final static GDSFilterStatusEnum getEnumFromDbName(String dbName) {
    return (GDSFilterStatusEnum) dbNameToEnum.get(dbName);
  }

  /**
   * The int is turned into text before lookup; getEnumFromIntValue(3) uses key "3" and yields
   * EDITED_ENUM, while 15 or -1 yields null.
   */
  public final static GDSFilterStatusEnum getEnumFromIntValue(int intValue) {
    return (GDSFilterStatusEnum) intValueToEnum.get(intValue + "");
  }

  public final static String[] getStrValues() {
    return nonLocalizedStrValues;
  }

  //get Enum from the name
  public final static GDSFilterStatusEnum getEnumFromStrValue(String strValue) {
    // Reverse of the label mapping: "MODIFIED_LOCAL" yields MODIFIED_LOCAL_ENUM, whose stored name
    // is "Modified Locally"; null or unknown text yields null, since no null key is stored.
    return (GDSFilterStatusEnum) strValueToEnum.get(strValue);
  }

}
