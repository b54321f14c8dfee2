/*
 * Defines a fixed set of twelve subscription status values, each built from the same index in
 * three parallel arrays: a stored name, a non-localized key and an integer code. Class
 * initialization fills the enums array first, then binds the named constants to its slots, then
 * builds three lookup maps, so constants and lookups share the same twelve instances. Callers can
 * turn any of the three forms back into an instance, or build a select control listing all of
 * them.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSSubscriptionStatusEnum extends NonLocalizedEnum
{
    /**
     * The three arrays are parallel, so index i of each describes one value. An entry added to one
     * array must be added to all three at the same position, or the fill loop below throws while
     * the class loads.
     */
    public final static String[] dbNames =                 { "Draft"  ,   "Approved",    "Not Approved", "Edited"  ,     "Submitted To Add",   "Add Failure",    "Added"  ,     "Modified Locally",   "Deleted Locally",    "Deleted",     "Submitted To Delete", "Deletion Failure"   }; 
    public final static String[] nonLocalizedStrValues = { "DRAFT",    "APPROVED",    "NOT_APPROVED", "EDITED",    "SUBMITTED_TO_ADD",    "ADD_FAILURE",    "ADDED",    "MODIFIED_LOCAL",    "DELETED_LOCAL",    "DELETED",    "SUBMITTED_TO_DELETE",    "DELETION_FAILURE" };
    public final static int[]    intValues             = { 0,          1,            2,               3,             4,                     5,                6,             7,                  8,                  9,            10,                    11                  };
    /**
     * Sized from dbNames, so it has twelve slots, which hold null until the static block below
     * runs.
     */
    private final static GDSSubscriptionStatusEnum[] enums = new GDSSubscriptionStatusEnum[dbNames.length];

    // Must run before the *_ENUM constants below read from the array
    static {
        for (int i = 0; i < dbNames.length; i++)
            enums[i] = new GDSSubscriptionStatusEnum(dbNames[i],nonLocalizedStrValues[i],intValues[i]);
    }
    
    /**
     * Each int constant equals the array index and the intValues entry of its value; for example,
     * EDITED is 3, and enums[3] carries dbName "Edited" and int 3.
     */
    public static final int DRAFT = 0;
    public static final int APPROVED = 1;
    public static final int NOT_APPROVED = 2;
    public static final int EDITED = 3;
    public static final int SUBMITTED_TO_ADD = 4;
    public static final int ADD_FAILURE = 5;
    public static final int ADDED = 6;
    public static final int MODIFIED_LOCAL = 7;
    public static final int DELETED_LOCAL = 8;
    public static final int DELETED = 9;
    public static final int SUBMITTED_TO_DELETE = 10;
    public static final int DELETION_FAILURE = 11;

    public static final GDSSubscriptionStatusEnum DRAFT_ENUM = enums[0];
    public static final GDSSubscriptionStatusEnum APPROVED_ENUM = enums[1];
    public static final GDSSubscriptionStatusEnum NOT_APPROVED_ENUM = enums[2];
    public static final GDSSubscriptionStatusEnum EDITED_ENUM = enums[3];
    public static final GDSSubscriptionStatusEnum SUBMITTED_TO_ADD_ENUM = enums[4];
    public static final GDSSubscriptionStatusEnum ADD_FAILURE_ENUM = enums[5];
    public static final GDSSubscriptionStatusEnum ADDED_ENUM = enums[6];
    public static final GDSSubscriptionStatusEnum MODIFIED_LOCAL_ENUM = enums[7];
    public static final GDSSubscriptionStatusEnum DELETED_LOCAL_ENUM = enums[8];
    public static final GDSSubscriptionStatusEnum DELETED_ENUM = enums[9];
    public static final GDSSubscriptionStatusEnum SUBMITTED_TO_DELETE_ENUM = enums[10];
    public static final GDSSubscriptionStatusEnum DELETION_FAILURE_ENUM = enums[11];
    
    private static Map dbNameToEnum = new HashMap();
    
    /**
     * Keys are the decimal text of each int code, not boxed integers, so lookups must build the
     * same text; for example, 11 is stored under "11".
     */
    private static Map intValueToEnum = new HashMap();
    
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i],enums[i]);
            intValueToEnum.put("" + intValues[i],enums[i]);
        }
    }
    
    /**
     * Keys are the non-localized values, such as "NOT_APPROVED", each mapped to the instance at
     * the same index.
     */
    private static Map strValueToEnum;
    
    static {
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++)
        strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
    }
    
    private GDSSubscriptionStatusEnum(String dbName,String nonLocalizedStrValue,int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }
    
    public final static SelectInputCtrl newDropDown(AustinContext ctx,String ctrlName) {
        return newDropDown(ctx,ctrlName,null);    
    }
    
    public final static SelectInputCtrl newDropDown(AustinContext ctx,String ctrlName,String value) {
        SelectInputCtrl dd = new SelectInputCtrl(ctx,ctrlName, getStrValues(),getDbNames());
        
        // A null value skips setValue and leaves the control as its constructor set it; any other
        // value is passed on unchecked.
        if (value != null)
            dd.setValue(value);
        
        return dd;
    }
    
    public final static GDSSubscriptionStatusEnum[] getEnums() {
        return enums;
    }
    
    public final static String[] getDbNames() {
        return dbNames;
    }
    
    public final static int[] getIntValues() {
        return intValues;
    }
    
    /**
     * Matches the stored name exactly, because HashMap compares with String.equals; "draft", an
     * unknown name or null all return null, since no null key is ever stored.
     */
    public final static GDSSubscriptionStatusEnum getEnumFromDbName(String dbName) {
        return (GDSSubscriptionStatusEnum) dbNameToEnum.get(dbName);
    }
    
    /**
     * Converts the int to the same text key used when the map was built; codes outside 0 to 11,
     * such as -1 or 12, return null.
     */
    public final static GDSSubscriptionStatusEnum getEnumFromIntValue(int intValue) {
        return (GDSSubscriptionStatusEnum) intValueToEnum.get(""+intValue);
    }

    public final static String[] getStrValues() {
        return nonLocalizedStrValues;
    }
    
    public final static GDSSubscriptionStatusEnum getEnumFromStrValue(String strValue) {
        return (GDSSubscriptionStatusEnum) strValueToEnum.get(strValue);
    }
}
