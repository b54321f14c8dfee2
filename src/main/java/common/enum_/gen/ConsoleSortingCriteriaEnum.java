/*
 * Defines a fixed set of 29 sorting criteria, each tied to a database name, a non-localized string
 * value and an integer code. The three public arrays are parallel by index, and the static
 * initializer uses them to build one shared instance per criterion. At class load it also fills
 * three lookup maps, so callers can turn a stored name, a string value or an integer code back
 * into that same instance. It can also build a drop-down control listing every criterion.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances are made only inside this class, so each criterion exists once. Reference comparison
 * between an instance from a lookup and one of the named constants below therefore works.
 */
public final class ConsoleSortingCriteriaEnum extends NonLocalizedEnum 
{

  // Database values and non-localized string values (identical)
  //      dbName                  strValue                  int value
  //-----------                 ----------               -----------
  public static final String[] dbNames                = new String[] {
                                            "UNDEFINED",
                                            "DESCRIPTION",
                                            "TYPE",
                                            "CATALOG_NAME",
                                            "CATALOG_SPEC_NAME",
                                            "PRIMARY_CATEGORY_TREE_NAME",
                                            "ACCESS_CONTROL_GROUP_NAME",
                                            "FEED_NAME",
                                            "EXPORT_NAME",
                                            "SELECTION_NAME",
                                            "USER_NAME",
                                            "USER_FIRSTNAME",
                                            "USER_LASTNAME",
                                            "ROLE_NAME",
                                            "ROLE_ASSIGNEDTO",
                                            "COLLABORATION_AREA_NAME",
                                            "COLLABORATION_AREA_DESC",
                                            "COLLABORATION_AREA_TYPE",
                                            "SOURCE_CONTAINER_NAME",
                                            "WORKFLOW_NAME",
                                            "CREATED_BY",
                                            "INFORMATION",
                                            "ACTION",
                                            "DATE",
                                            "RULE_NAME",
                                            "CONTAINER_NAME",
                                            "ATTRIBUTE_COLLECTION_NAME",
                                            "LOOKUP_TABLE_NAME",
                                            "SPEC_NAME"                                            
                                                    };
  /**
   * Holds the same strings in the same order as dbNames. Entry i of dbNames, this array and
   * intValues together describe one criterion.
   */
  public static final String[] nonLocalizedStrValues  = new String[] {
                                            "UNDEFINED",
                                            "DESCRIPTION",
                                            "TYPE",
                                            "CATALOG_NAME",
                                            "CATALOG_SPEC_NAME",
                                            "PRIMARY_CATEGORY_TREE_NAME",
                                            "ACCESS_CONTROL_GROUP_NAME",
                                            "FEED_NAME",
                                            "EXPORT_NAME",
                                            "SELECTION_NAME",
                                            "USER_NAME",
                                            "USER_FIRSTNAME",
                                            "USER_LASTNAME",
                                            "ROLE_NAME",
                                            "ROLE_ASSIGNEDTO",
                                            "COLLABORATION_AREA_NAME",
                                            "COLLABORATION_AREA_DESC",
                                            "COLLABORATION_AREA_TYPE",
                                            "SOURCE_CONTAINER_NAME",
                                            "WORKFLOW_NAME",
                                            "CREATED_BY",
                                            "INFORMATION",
                                            "ACTION",
                                            "DATE",
                                            "RULE_NAME",
                                            "CONTAINER_NAME",
                                            "ATTRIBUTE_COLLECTION_NAME",
                                            "LOOKUP_TABLE_NAME",
                                            "SPEC_NAME"                                            
                                                    };
  /**
   * Each code equals its array index, so intValues[5] is 5. Because of this,
   * getEnumFromIntValue(i) and enums[i] give the same instance for i from 0 to 28.
   */
  public static final int[]    intValues              = new int[] {
                                            0,
                                            1,
                                            2,
                                            3,
                                            4,
                                            5,
                                            6,
                                            7,
                                            8,
                                            9,
                                            10,
                                            11,
                                            12,
                                            13,
                                            14,
                                            15,
                                            16,
                                            17,
                                            18,
                                            19,
                                            20,
                                            21,
                                            22,                                            
                                            23,
                                            24,
                                            25,
                                            26,
                                            27,
                                            28                                                
                                                    };

  // Create the enums, passing in each values for initialization
  private static final ConsoleSortingCriteriaEnum[] enums       = {
      new ConsoleSortingCriteriaEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
      new ConsoleSortingCriteriaEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
      new ConsoleSortingCriteriaEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
      new ConsoleSortingCriteriaEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
      new ConsoleSortingCriteriaEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
      new ConsoleSortingCriteriaEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),
      new ConsoleSortingCriteriaEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),
      new ConsoleSortingCriteriaEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]),
      new ConsoleSortingCriteriaEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]),
      new ConsoleSortingCriteriaEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]),
      new ConsoleSortingCriteriaEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]),
      new ConsoleSortingCriteriaEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]),
      new ConsoleSortingCriteriaEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]),
      new ConsoleSortingCriteriaEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]),
      new ConsoleSortingCriteriaEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]),
      new ConsoleSortingCriteriaEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]),
      new ConsoleSortingCriteriaEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]),
      new ConsoleSortingCriteriaEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]),
      new ConsoleSortingCriteriaEnum(dbNames[18], nonLocalizedStrValues[18], intValues[18]),
      new ConsoleSortingCriteriaEnum(dbNames[19], nonLocalizedStrValues[19], intValues[19]),
      new ConsoleSortingCriteriaEnum(dbNames[20], nonLocalizedStrValues[20], intValues[20]),
      new ConsoleSortingCriteriaEnum(dbNames[21], nonLocalizedStrValues[21], intValues[21]),
      new ConsoleSortingCriteriaEnum(dbNames[22], nonLocalizedStrValues[22], intValues[22]),
      new ConsoleSortingCriteriaEnum(dbNames[23], nonLocalizedStrValues[23], intValues[23]),
      new ConsoleSortingCriteriaEnum(dbNames[24], nonLocalizedStrValues[24], intValues[24]),
      new ConsoleSortingCriteriaEnum(dbNames[25], nonLocalizedStrValues[25], intValues[25]),
      new ConsoleSortingCriteriaEnum(dbNames[26], nonLocalizedStrValues[26], intValues[26]),
      new ConsoleSortingCriteriaEnum(dbNames[27], nonLocalizedStrValues[27], intValues[27]),
      new ConsoleSortingCriteriaEnum(dbNames[28], nonLocalizedStrValues[28], intValues[28])
                    };

  // Constants for the enum elements
  public static final int UNDEFINED               = 0;
  /**
   * These int constants repeat intValues by position. For example, DESCRIPTION is 1, intValues[1]
   * is 1 and enums[1] is built from "DESCRIPTION". Adding a criterion means extending all three
   * arrays, enums and both constant lists at the same index.
   */
  public static final int DESCRIPTION             = 1;
  public static final int TYPE                    = 2;  
  public static final int CATALOG_NAME            = 3;
  public static final int CATALOG_SPEC_NAME       = 4;
  public static final int PRIMARY_CATEGORY_TREE_NAME           = 5;
  public static final int ACCESS_CONTROL_GROUP_NAME            = 6;
  public static final int FEED_NAME               = 7;
  public static final int EXPORT_NAME             = 8;
  public static final int SELECTION_NAME          = 9;
  public static final int USER_NAME               = 10;
  public static final int USER_FIRSTNAME          = 11;
  public static final int USER_LASTNAME           = 12;
  public static final int ROLE_NAME               = 13;
  public static final int ROLE_ASSIGNEDTO         = 14;
  public static final int COLLABORATION_AREA_NAME = 15;
  public static final int COLLABORATION_AREA_DESC = 16;
  public static final int COLLABORATION_AREA_TYPE = 17;          
  public static final int SOURCE_CONTAINER_NAME   = 18;
  public static final int WORKFLOW_NAME           = 19;
  public static final int CREATED_BY              = 20;
  public static final int INFORMATION             = 21;
  public static final int ACTION                  = 22; 
  public static final int DATE                    = 23;
  public static final int RULE_NAME               = 24;   
  public static final int CONTAINER_NAME               = 25;    
  public static final int ATTRIBUTE_COLLECTION_NAME = 26;
  public static final int LOOKUP_TABLE_NAME = 27;  
  public static final int SPEC_NAME = 28;  
  

  // Enum element constants
  public static final ConsoleSortingCriteriaEnum UNDEFINED_ENUM               = enums[0];
  /**
   * These name the instances at fixed array positions, so DESCRIPTION_ENUM is the object that
   * getEnumFromDbName("DESCRIPTION") returns.
   */
  public static final ConsoleSortingCriteriaEnum DESCRIPTION_ENUM             = enums[1];
  public static final ConsoleSortingCriteriaEnum TYPE_ENUM                    = enums[2];
  
  
  public static final ConsoleSortingCriteriaEnum CATALOG_NAME_ENUM            = enums[3];
  public static final ConsoleSortingCriteriaEnum CATALOG_SPEC_NAME_ENUM       = enums[4];
  public static final ConsoleSortingCriteriaEnum PRIMARY_CATEGORY_TREE_NAME_ENUM           = enums[5];
  public static final ConsoleSortingCriteriaEnum ACCESS_CONTROL_GROUP_NAME_ENUM            = enums[6];
  public static final ConsoleSortingCriteriaEnum FEED_NAME_ENUM               = enums[7];
  public static final ConsoleSortingCriteriaEnum EXPORT_NAME_ENUM             = enums[8];
  public static final ConsoleSortingCriteriaEnum SELECTION_NAME_ENUM          = enums[9];
  public static final ConsoleSortingCriteriaEnum USER_NAME_ENUM               = enums[10];
  public static final ConsoleSortingCriteriaEnum USER_FIRSTNAME_ENUM          = enums[11];
  public static final ConsoleSortingCriteriaEnum USER_LASTNAME_ENUM           = enums[12];
  public static final ConsoleSortingCriteriaEnum ROLE_NAME_ENUM               = enums[13];
  public static final ConsoleSortingCriteriaEnum ROLE_ASSIGNEDTO_ENUM         = enums[14];
  public static final ConsoleSortingCriteriaEnum COLLABORATION_AREA_NAME_ENUM = enums[15];
  public static final ConsoleSortingCriteriaEnum COLLABORATION_AREA_DESC_ENUM = enums[16];
  public static final ConsoleSortingCriteriaEnum COLLABORATION_AREA_TYPE_ENUM = enums[17];          
  public static final ConsoleSortingCriteriaEnum SOURCE_CONTAINER_NAME_ENUM   = enums[18];  
  public static final ConsoleSortingCriteriaEnum WORKFLOW_NAME_ENUM           = enums[19];
  public static final ConsoleSortingCriteriaEnum CREATED_BY_ENUM              = enums[20];  
  public static final ConsoleSortingCriteriaEnum INFORMATION_ENUM             = enums[21];
  public static final ConsoleSortingCriteriaEnum ACTION_ENUM                  = enums[22]; 
  public static final ConsoleSortingCriteriaEnum DATE_ENUM                    = enums[23]; 
  public static final ConsoleSortingCriteriaEnum RULE_NAME_ENUM               = enums[24];
  public static final ConsoleSortingCriteriaEnum CONTAINER_NAME_ENUM          = enums[25];
  public static final ConsoleSortingCriteriaEnum ATTRIBUTE_COLLECTION_NAME_ENUM = enums[26];
  public static final ConsoleSortingCriteriaEnum LOOKUP_TABLE_NAME_ENUM         = enums[27];
  public static final ConsoleSortingCriteriaEnum SPEC_NAME_ENUM                 = enums[28];
  
  
  // Lookup tables for database names, integer values and string values, initialized below
  private static Map dbNameToEnum     = new HashMap();
  /**
   * Keyed by the decimal text of the code, not by an Integer. For example, code 7 is stored under
   * "7", and lookups must convert the same way.
   */
  private static Map intValueToEnum   = new HashMap();
  /**
   * Left unassigned here and created in the static block before it is filled.
   */
  private static Map strValueToEnum;


  /**
   * Java runs static initializers in textual order. The arrays, enums and the two maps above are
   * therefore already built when this block runs. Moving this block above those declarations would
   * make it read null fields and fail during class loading.
   */
  static
  {
    // Populate the db name and int value lookup tables
    for (int i = 0; i < dbNames.length; i++)
    {
      // The loop length comes from dbNames. If enums or intValues were shorter, indexing them
      // would throw and class initialization would fail. With duplicate database names, the later
      // index would replace the earlier one in the map.
      dbNameToEnum.put(dbNames[i], enums[i]);
      // Concatenating with the empty string turns the code into its decimal text, so 28 becomes
      // "28" and maps to SPEC_NAME_ENUM.
      intValueToEnum.put(intValues[i] + "", enums[i]);
    }

    // Populate the string value lookup table
    strValueToEnum = new HashMap();
    // This reuses dbNames.length as the bound for nonLocalizedStrValues, which depends on both
    // arrays having the same 29 entries.
    for (int i = 0; i < dbNames.length; i++)
    {
      // HashMap.put replaces an earlier mapping for an equal key. A repeated string value would
      // therefore resolve only to the last criterion that uses it.
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }

  }


  //****************************************************************************
  // Constructor
  //****************************************************************************

  private ConsoleSortingCriteriaEnum(String dbName, String nonLocalizedStrValue, int intValue)
  {
    // Hands all three values to NonLocalizedEnum. The private constructor means only the enums
    // array above creates instances.
    super(dbName, nonLocalizedStrValue, intValue);
  }


  //****************************************************************************
  // Public Methods
  //****************************************************************************

  public static final SelectInputCtrl newDropDown(AustinContext context, String name)
  {
    // Passes a null value, so the three-argument version skips setValue and the control keeps
    // whatever initial selection SelectInputCtrl gives it.
    return newDropDown(context, name, null);
  }


  public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
  {
    // Both arrays are passed whole and in the same index order, so position i of one matches
    // position i of the other in the control. Since the two arrays hold identical strings, the
    // displayed and submitted text for an option are the same.
    SelectInputCtrl ctrl = new SelectInputCtrl(context, name, ConsoleSortingCriteriaEnum.getStrValues(), ConsoleSortingCriteriaEnum.getDbNames());
    // A non-null value is passed to setValue unchanged, with no check against the known database
    // names.
    if (value != null) {
      ctrl.setValue(value);
    }
    return ctrl;
  }


  /**
   * Returns the class's own array reference, not a copy. An element replaced by a caller would be
   * seen by every later caller of this method.
   */
  public static final ConsoleSortingCriteriaEnum[] getEnums()
  {
    return ConsoleSortingCriteriaEnum.enums;
  }


  public static final String[] getDbNames()
  {
    // Returns the shared array that also feeds the drop-down and the lookup maps. A caller that
    // writes into it changes what newDropDown lists, although the maps built at class load keep
    // the original keys.
    return ConsoleSortingCriteriaEnum.dbNames;
  }


  public static final int[] getIntValues()
  {
    // Gives the shared code array itself, so its entries stay equal to their indexes only as long
    // as no caller writes into it.
    return ConsoleSortingCriteriaEnum.intValues;
  }


  public static final ConsoleSortingCriteriaEnum getEnumFromDbName(String dbName)
  {
    // Looks up the exact, case-sensitive name. A name not in dbNames, or null, finds no entry in
    // the HashMap, and the method returns null rather than throwing.
    return (ConsoleSortingCriteriaEnum) dbNameToEnum.get(dbName);
  }


  public static final ConsoleSortingCriteriaEnum getEnumFromIntValue(int intValue)
  {
    // Converts the code to text the same way the static block did. For example, 23 becomes "23"
    // and gives DATE_ENUM, while a negative code or any code above 28 gives null.
    return (ConsoleSortingCriteriaEnum) intValueToEnum.get(intValue + "");
  }


  public static final String[] getStrValues()
  {
    // Returns the shared string array used as the first list in newDropDown, not a copy.
    return ConsoleSortingCriteriaEnum.nonLocalizedStrValues;
  }


  public static final ConsoleSortingCriteriaEnum getEnumFromStrValue(String strValue)
  {
    // The string values are identical to the database names, so this returns the same instance as
    // getEnumFromDbName for any argument, and null for unknown or null input.
    return (ConsoleSortingCriteriaEnum) strValueToEnum.get(strValue);
  }

}
