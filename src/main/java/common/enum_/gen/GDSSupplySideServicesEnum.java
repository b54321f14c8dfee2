/*
 * Defines two service values whose dbNames are fully qualified implementation class names, each
 * paired with a non-localized key and an int code from the same position in three parallel arrays.
 * Static initialization fills the enums array, binds the two named constants and then builds the
 * lookup maps, so constants and lookups return the same two instances.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSSupplySideServicesEnum extends NonLocalizedEnum
{
    /**
     * Index 0 and index 1 of each array belong together, so a new service needs an entry at the
     * same index in all three arrays.
     */
    public final static String[] dbNames =                 { "com.ibm.cgd.supply.service.impl.NotificationServiceSupplySide"   , "com.ibm.cgd.supply.service.impl.TradingPartnerServiceSupplySide"                            };
    public final static String[] nonLocalizedStrValues = { "NOTIFICATIONSERVICE"                                               ,   "TRADINGPARTNERSERVICE_SUPPLYSIDE"                                                                 };
    public final static int[]    intValues             = { 0                                                                    ,   1                                                                                   };
    private final static GDSSupplySideServicesEnum[] enums = new GDSSupplySideServicesEnum[dbNames.length];

    // Must run before the *_ENUM constants below read from the array
    static {
        for (int i = 0; i < dbNames.length; i++)
            enums[i] = new GDSSupplySideServicesEnum(dbNames[i],nonLocalizedStrValues[i],intValues[i]);
    }
    
    public static final int NOTIFICATIONSERVICE = 0;
    public static final int TRADINGPARTNERSERVICE_SUPPLYSIDE = 1;

    /**
     * These are the same instances that getEnumFromIntValue(0) and getEnumFromIntValue(1) return.
     */
    public static final GDSSupplySideServicesEnum NOTIFICATIONSERVICE_ENUM = enums[0];
    public static final GDSSupplySideServicesEnum TRADINGPARTNERSERVICE_SUPPLYSIDE_ENUM = enums[1];
    
    private static Map dbNameToEnum = new HashMap();
    
    private static Map intValueToEnum = new HashMap();
    
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i],enums[i]);
            // Keys are the int code as text, so 1 is stored under "1".
            intValueToEnum.put("" + intValues[i],enums[i]);
        }
    }
    
    private static Map strValueToEnum;
    
    static {
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++)
        strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
    }
    
    private GDSSupplySideServicesEnum(String dbName,String nonLocalizedStrValue,int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }
    
    public final static SelectInputCtrl newDropDown(AustinContext ctx,String ctrlName) {
        return newDropDown(ctx,ctrlName,null);    
    }
    
    public final static SelectInputCtrl newDropDown(AustinContext ctx,String ctrlName,String value) {
        // The key array and the class-name array go to the control in matching order; a non-null
        // value is passed to setValue as given.
        SelectInputCtrl dd = new SelectInputCtrl(ctx,ctrlName, getStrValues(),getDbNames());
        
        if (value != null)
            dd.setValue(value);
        
        return dd;
    }
    
    public final static GDSSupplySideServicesEnum[] getEnums() {
        return enums;
    }
    
    public final static String[] getDbNames() {
        return dbNames;
    }
    
    public final static int[] getIntValues() {
        return intValues;
    }
    
    /**
     * Needs the whole class name exactly as stored, so a short name such as
     * "NotificationServiceSupplySide" returns null.
     */
    public final static GDSSupplySideServicesEnum getEnumFromDbName(String dbName) {
        return (GDSSupplySideServicesEnum) dbNameToEnum.get(dbName);
    }
    
    /**
     * Only 0 and 1 resolve; any other int returns null.
     */
    public final static GDSSupplySideServicesEnum getEnumFromIntValue(int intValue) {
        return (GDSSupplySideServicesEnum) intValueToEnum.get(""+intValue);
    }

    public final static String[] getStrValues() {
        return nonLocalizedStrValues;
    }
    
    public final static GDSSupplySideServicesEnum getEnumFromStrValue(String strValue) {
        return (GDSSupplySideServicesEnum) strValueToEnum.get(strValue);
    }
}
