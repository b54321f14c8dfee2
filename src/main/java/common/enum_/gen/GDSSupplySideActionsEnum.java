/*
 * Defines ten notification actions as instances of a non-localized enum, each assembled from the
 * same position in three parallel arrays: an action name stored as the dbName, a non-localized key
 * and an integer code. Static blocks run in source order, so the enums array is filled before the
 * named constants copy its slots and before three HashMaps index the same instances by dbName, by
 * int code as text and by key. Lookups go through those maps, and newDropDown passes the key and
 * dbName arrays to a SelectInputCtrl.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSSupplySideActionsEnum extends NonLocalizedEnum
{
    /**
     * Names and keys follow no single pattern, so each pairing must be read from its column; for
     * example, "getAggregatedNotifications" pairs with "NOTIFICATION_AGGREGATED", and
     * "createAlert" pairs with "NOTIFICATION_CREATE_ALERTS".
     */
    public static final String[] dbNames = {                       "getAlerts",                     "createAlert",                   "createNotification",                 "getAllNotifications",                          "getNotificationsByType",                "getAggregatedNotifications",                 "getNotificationDetails",                "deleteNotification",            "getItemHierarchy",                  "getNotificationRecipients"              };
    public static final String[] nonLocalizedStrValues = { "NOTIFICATION_GET_ALERTS", "NOTIFICATION_CREATE_ALERTS", "NOTIFICATION_CREATE_NOTIFICATION", "NOTIFICATION_GETALL_NOTIFICATIONS", "NOTIFICATION_GET_NOTIFICATIONSBYTYPE", "NOTIFICATION_AGGREGATED", "NOTIFICATION_DETAILS", "NOTIFICATION_DELETE_NOTIFICATION", "NOTIFICATION_GET_ITEM_HIERARCHY" , "NOTIFICATION_GET_NOTIFICATION_RECIPIENTS"};
    public static final int[]    intValues             = { 0,                               1,                               2,                               3,                                      4,                                       5,                            6,                                   7,                               8,                                   9                                        };
    /**
     * Its length comes from dbNames; if either of the other arrays is shorter, the fill loop below
     * fails with an index error, and class loading fails with it.
     */
    private static final GDSSupplySideActionsEnum[] enums = new GDSSupplySideActionsEnum[dbNames.length];

    // Must run before the *_ENUM constants below read from the array
    static {
        for (int i = 0; i < dbNames.length; i++)
            enums[i] = new GDSSupplySideActionsEnum(dbNames[i],nonLocalizedStrValues[i],intValues[i]);
    }

    /**
     * These ints mirror intValues by position; for example, NOTIFICATION_DETAILS is 6, and
     * enums[6] has dbName "getNotificationDetails". Keep them in step when reordering the arrays.
     */
    public static final int NOTIFICATION_GET_ALERTS = 0;
    public static final int NOTIFICATION_CREATE_ALERTS = 1;
    public static final int NOTIFICATION_CREATE_NOTIFICATION = 2;
    public static final int NOTIFICATION_GETALL_NOTIFICATIONS = 3;
    public static final int NOTIFICATION_GET_NOTIFICATIONSBYTYPE = 4;
    public static final int NOTIFICATION_AGGREGATED = 5;
    public static final int NOTIFICATION_DETAILS = 6;
    public static final int NOTIFICATION_DELETE_NOTIFICATION = 7;
    public static final int NOTIFICATION_GET_ITEM_HIERARCHY = 8;
    public static final int NOTIFICATION_GET_NOTIFICATION_RECIPIENTS = 9;

    public static final GDSSupplySideActionsEnum NOTIFICATION_GET_ALERTS_ENUM = enums[0];
    public static final GDSSupplySideActionsEnum NOTIFICATION_CREATE_ALERTS_ENUM = enums[1];
    public static final GDSSupplySideActionsEnum NOTIFICATION_CREATE_NOTIFICATION_ENUM = enums[2];
    public static final GDSSupplySideActionsEnum NOTIFICATION_GETALL_NOTIFICATIONS_ENUM = enums[3];
    public static final GDSSupplySideActionsEnum NOTIFICATION_GET_NOTIFICATIONSBYTYPE_ENUM = enums[4];
    public static final GDSSupplySideActionsEnum NOTIFICATION_AGGREGATED_ENUM = enums[5];
    public static final GDSSupplySideActionsEnum NOTIFICATION_DETAILS_ENUM = enums[6];
    public static final GDSSupplySideActionsEnum NOTIFICATION_DELETE_NOTIFICATION_ENUM = enums[7];
    public static final GDSSupplySideActionsEnum NOTIFICATION_GET_ITEM_HIERARCHY_ENUM = enums[8];
    public static final GDSSupplySideActionsEnum NOTIFICATION_GET_NOTIFICATION_RECIPIENTS_ENUM = enums[9];
    
    /**
     * Filled in the next static block, after enums holds all ten instances, so every value in the
     * map is non-null.
     */
    private static Map dbNameToEnum = new HashMap();
    
    private static Map intValueToEnum = new HashMap();
    
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i],enums[i]);
            // The int key is stored as text, so 9 becomes "9"; getEnumFromIntValue rebuilds the
            // key the same way.
            intValueToEnum.put("" + intValues[i],enums[i]);
        }
    }
    
    private static Map strValueToEnum;
    
    static {
        // If two keys were equal, put would keep only the instance with the later index for that
        // key.
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++)
            strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
    }
    
    private GDSSupplySideActionsEnum(String dbName,String nonLocalizedStrValue,int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }
    
    public final static SelectInputCtrl newDropDown(AustinContext ctx,String ctrlName) {
        return newDropDown(ctx,ctrlName,null);    
    }
    
    /**
     * Keys and dbNames go to the control in the same order, so entries at the same index
     * correspond; the value is applied only when it is non-null.
     */
    public final static SelectInputCtrl newDropDown(AustinContext ctx,String ctrlName,String value) {
        SelectInputCtrl dd = new SelectInputCtrl(ctx,ctrlName, getStrValues(),getDbNames());
        
        if (value != null)
            dd.setValue(value);
        
        return dd;
    }
    
    public final static GDSSupplySideActionsEnum[] getEnums() {
        return enums;
    }
    
    public final static String[] getDbNames() {
        return dbNames;
    }
    
    public final static int[] getIntValues() {
        return intValues;
    }
    
    /**
     * Exact, case-sensitive match on the action name; it returns null for unknown names and for
     * null input.
     */
    public final static GDSSupplySideActionsEnum getEnumFromDbName(String dbName) {
        return (GDSSupplySideActionsEnum) dbNameToEnum.get(dbName);
    }
    
    public final static GDSSupplySideActionsEnum getEnumFromIntValue(int intValue) {
        return (GDSSupplySideActionsEnum) intValueToEnum.get(""+intValue);
    }

    public final static String[] getStrValues() {
        return nonLocalizedStrValues;
    }
    
    /**
     * Returns null for any key not listed in nonLocalizedStrValues, including near misses such as
     * "NOTIFICATION_GET_ALERT".
     */
    public final static GDSSupplySideActionsEnum getEnumFromStrValue(String strValue) {
        return (GDSSupplySideActionsEnum) strValueToEnum.get(strValue);
    }
}
