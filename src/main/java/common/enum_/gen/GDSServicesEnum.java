/*
 * Defines ten fixed instances, each pairing a fully qualified class-name string with an upper-case
 * string value and an int. All three come from the same index of parallel arrays. The static block
 * indexes every instance by db name, by string value and by the int's decimal string, and the
 * getEnumFrom methods read those maps. newDropDown hands the string values and db names to a
 * SelectInputCtrl and applies a value only when one is given. Static fields initialize in textual
 * order, so the instance array and the named constants exist before the maps are filled.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSServicesEnum extends NonLocalizedEnum {

    /**
     * Each class-name string is this instance's db name and is matched by getEnumFromDbName
     * exactly as written, package prefix included. Its position must line up with the string value
     * and int at the same index.
     */
    public static final String[] dbNames = {"com.ibm.cgd.supply.service.impl.TradeItemService",
    										"com.ibm.cgd.common.service.impl.TradingPartnerService",
    										"com.ibm.cgd.common.service.impl.SearchService",
    										"com.ibm.cgd.common.service.impl.LookupService",
    										"com.ibm.cgd.common.service.impl.AuthenticationService",
    										"com.ibm.cgd.common.service.impl.TradeItemLinkService",
    										"com.ibm.cgd.common.service.impl.NotificationService",
    										"com.ibm.cgd.supply.service.impl.PublishService",
    										"com.ibm.cgd.common.service.impl.ReportingService",
    										"com.ibm.cgd.common.service.impl.TransactionSearchService"
    										};
    /**
     * Names follow the db-name order. The last entry, "TRANSACTIONSERVICE", pairs with the db name
     * ending in "TransactionSearchService", so lookups by either reach the same instance.
     */
    public static final String[] nonLocalizedStrValues= {"TRADEITEMSERVICE",
    														"TRADINGPARTNERSERVICE",
    														"SEARCHSERVICE",
    														"LOOKUPSERVICE",
    														"AUTHENTICATIONSERVICE",
    														"TRADEITEMLINKSERVICE",
    														"NOTIFICATIONSERVICE",
    														"PUBLISHSERVICE",
    														"REPORTINGSERVICE",
    														"TRANSACTIONSERVICE"};
    /**
     * Each int equals its index, 0 through 9, which keeps it equal to the position in the instance
     * array.
     */
    public static final int[] intValues = {0,1,2,3,4,5,6,7,8,9};
    

    //setup the enumeration
     private static final GDSServicesEnum[] enums = {new GDSServicesEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
                                                        new GDSServicesEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
                                                        new GDSServicesEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]),
                                                        new GDSServicesEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3]),
                                                        new GDSServicesEnum(dbNames[4],nonLocalizedStrValues[4],intValues[4]),
                                                        new GDSServicesEnum(dbNames[5],nonLocalizedStrValues[5],intValues[5]),
                                                        new GDSServicesEnum(dbNames[6],nonLocalizedStrValues[6],intValues[6]),
                                                        new GDSServicesEnum(dbNames[7],nonLocalizedStrValues[7],intValues[7]),
                                                        new GDSServicesEnum(dbNames[8],nonLocalizedStrValues[8],intValues[8]),
                                                        new GDSServicesEnum(dbNames[9],nonLocalizedStrValues[9],intValues[9])};

    //direct access to the individual enums
    public static final int TRADEITEMSERVICE =                 0;
    /**
     * The int constants repeat those indexes, so REPORTINGSERVICE is 8 and REPORTINGSERVICE_ENUM
     * below is enums[8].
     */
    public static final int TRADINGPARTNERSERVICE =                 1;
    public static final int SEARCHSERVICE =                 2;
    public static final int LOOKUPSERVICE =                 3;
    public static final int AUTHENTICATIONSERVICE =                 4;
    public static final int TRADEITEMLINKSERVICE =                 5;
    public static final int NOTIFICATIONSERVICE =                 6;
    public static final int PUBLISHSERVICE =                 7;
    public static final int REPORTINGSERVICE =                 8;
    public static final int TRANSACTIONSERVICE =                 9;

    //direct access to the individual enums
    public static final GDSServicesEnum TRADEITEMSERVICE_ENUM =           enums[0];
    /**
     * These read the instance array while the class initializes, so they must stay below its
     * declaration.
     */
    public static final GDSServicesEnum TRADINGPARTNERSERVICE_ENUM =           enums[1];
    public static final GDSServicesEnum SEARCHSERVICE_ENUM =           enums[2];
    public static final GDSServicesEnum LOOKUPSERVICE_ENUM =           enums[3];
    public static final GDSServicesEnum AUTHENTICATIONSERVICE_ENUM =           enums[4];
    public static final GDSServicesEnum TRADEITEMLINKSERVICE_ENUM =           enums[5];
    public static final GDSServicesEnum NOTIFICATIONSERVICE_ENUM =           enums[6];
    public static final GDSServicesEnum PUBLISHSERVICE_ENUM =           enums[7];
    public static final GDSServicesEnum REPORTINGSERVICE_ENUM =           enums[8];
    public static final GDSServicesEnum TRANSACTIONSERVICE_ENUM =           enums[9];


    //setup for quick lookup
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    static {

        // Both loops stop at dbNames.length, so all parallel arrays need at least ten entries. A
        // shorter one causes an index exception during class initialization.
        for(int i = 0; i < GDSServicesEnum.dbNames.length; i++)
        {
            GDSServicesEnum.dbNameToEnum.put(GDSServicesEnum.dbNames[i],
                                                         GDSServicesEnum.enums[i]);
            // Stores each int as a decimal string, for example 9 as "9", matching
            // getEnumFromIntValue's conversion.
            GDSServicesEnum.intValueToEnum.put(""+GDSServicesEnum.intValues[i],
                                                           GDSServicesEnum.enums[i]);
        }

        GDSServicesEnum.strValueToEnum= new HashMap();
        for(int i = 0; i < GDSServicesEnum.dbNames.length; i++)
        {
            // A repeated string value would replace the earlier instance under that key, leaving
            // the first unreachable by string value.
            GDSServicesEnum.strValueToEnum.put(GDSServicesEnum.nonLocalizedStrValues[i],
                                                           GDSServicesEnum.enums[i]);
        }

    }

    /**
     * Private constructor for enums
     * @param l String
     * @param s String
     * @param i int
     */
    private GDSServicesEnum(final String l, final String s, final int i){
        super(l,s,i);
    }


    /**
     * creates a select drop-down populated with this enum's values
     * @param context AustinContext
     * @param identifier String
     * @return SelectInputCtrl
     */
    public static final SelectInputCtrl newDropDown(final AustinContext context, final String identifier)
    {
       // The null value makes the three-argument overload skip setValue.
       return newDropDown(context, identifier, null);
    }

    /**
     * creates a select drop down populated with this enum's values
     * @param context AustinContext
     * @param identifier String
     * @param value String
     * @return SelectInputCtrl
     */
    public static final SelectInputCtrl newDropDown(final AustinContext context, final String identifier, final String value)
    {
       // Both arrays keep the same order, so position 3 pairs "LOOKUPSERVICE" with the
       // LookupService class-name string.
       final SelectInputCtrl inpCtrl = new SelectInputCtrl(context, identifier, getStrValues(), getDbNames());

       if(value != null)
       {
           // Applied only for a non-null value.
           inpCtrl.setValue(value);
       }

       return inpCtrl;
    }


    public static final GDSServicesEnum[] getEnums(){
        return GDSServicesEnum.enums;
    }


    public static final String[] getDbNames(){
        return GDSServicesEnum.dbNames;
    }


    public static final int[] getIntValues(){
        return GDSServicesEnum.intValues;
    }


    public static final GDSServicesEnum getEnumFromDbName(final String dbName){
        // Requires the full class-name string; the short name "SearchService" alone returns null,
        // as does any unknown or differently cased key.
        return (GDSServicesEnum)GDSServicesEnum.dbNameToEnum.get(dbName);
    }

    public static final GDSServicesEnum getEnumFromIntValue(final int intValue){
        // 2 is looked up as "2" and returns SEARCHSERVICE_ENUM; any int outside 0 to 9 returns
        // null.
        return (GDSServicesEnum)GDSServicesEnum.intValueToEnum.get(""+intValue);
    }

    public static final String[] getStrValues() {
        return GDSServicesEnum.nonLocalizedStrValues;
    }


    public static final GDSServicesEnum getEnumFromStrValue(final String strValue){
        // Matches only the upper-case string values; "PUBLISHSERVICE" returns PUBLISHSERVICE_ENUM,
        // and anything else returns null.
        return (GDSServicesEnum)GDSServicesEnum.strValueToEnum.get(strValue);
    }
}
