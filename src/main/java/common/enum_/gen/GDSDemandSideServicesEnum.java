/*
 * Defines fifteen service constants, each pairing a fully qualified implementation class name, an
 * upper-case code and an integer from 0 to 14. Three parallel arrays hold the values by index. The
 * private instances are built from them at class load, and a static block indexes the instances by
 * class name, by code and by the int's string form so each value can be mapped back. The class
 * names are only stored as strings; nothing in this class loads or instantiates them, and a
 * drop-down factory hands the code and class-name arrays to a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSDemandSideServicesEnum extends NonLocalizedEnum
{
    /**
     * Lookup is by exact string, so getEnumFromDbName needs the whole qualified class name; a
     * simple class name such as "QueryService" returns null.
     */
    public static final String[] dbNames ={ "com.ibm.cgd.demand.service.impl.TradeItemServiceDemandSide" , "com.ibm.cgd.demand.service.impl.TradingPartnerServiceDemandSide" , "com.ibm.cgd.demand.service.impl.SearchServiceDemandSide" , "com.ibm.cgd.demand.service.impl.LookupService" , "com.ibm.cgd.demand.service.impl.TradeItemLinkServiceDemandSide" , "com.ibm.cgd.demand.service.impl.MessageProcessingService" , "com.ibm.cgd.demand.service.impl.NotificationServiceDemandSide" , "com.ibm.cgd.demand.service.impl.RequestPublicationService" , "com.ibm.cgd.demand.service.impl.SubscriptionService" , "com.ibm.cgd.demand.service.impl.FilterService" , "com.ibm.cgd.demand.service.impl.ProcessInitialLoadService" , "com.ibm.cgd.demand.service.impl.ProcessNewItemPublicationService" , "com.ibm.cgd.demand.service.impl.ProcessItemDelistService" , "com.ibm.cgd.demand.service.impl.ProcessItemChangePublicationService" , "com.ibm.cgd.demand.service.impl.QueryService" };
    /**
     * Index i here matches index i in dbNames and intValues; codes are looked up as written, so
     * index 6 is found as NOTIFICATIONSERVICE even though its class name ends in
     * NotificationServiceDemandSide.
     */
    public static final String[] nonLocalizedStrValues ={ "TRADEITEMSERVICE_DEMANDSIDE" , "TRADINGPARTNERSERVICE_DEMANDSIDE" , "SEARCHSERVICE_DEMANDSIDE" , "LOOKUPSERVICE" , "TRADEITEMLINKSERVICE_DEMANDSIDE" , "MESSAGEPROCESSINGSERVICE_DEMANDSIDE" , "NOTIFICATIONSERVICE" , "REQUESTPUBLICATIONSERVICE_DEMANDSIDE" , "SUBSCRIPTIONSERVICE_DEMANDSIDE" , "FILTERSERVICE_DEMANDSIDE" , "INITIALLOADSERVICE_DEMANDSIDE" , "NEWITEMSERVICE_DEMANDSIDE" , "ITEMDELISTSERVICE_DEMANDSIDE" , "ITEMCHANGEPUBLICATION_DEMANDSIDE" , "QUERYITEMSERVICE_DEMANDSIDE" };
    /**
     * Values equal their indexes 0 to 14, which lets the int constants below also serve as
     * positions in enums.
     */
    public static final int[] intValues ={ 0 , 1 , 2 , 3 , 4 , 5 , 6 , 7 , 8 , 9 , 10 , 11 , 12 , 13 , 14 };

    /**
     * Must stay after the three arrays, because static initializers run top to bottom and would
     * otherwise read null; the trailing comma adds nothing, so there are fifteen instances.
     */
    private static final GDSDemandSideServicesEnum[] enums=
            { new GDSDemandSideServicesEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
            new GDSDemandSideServicesEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
            new GDSDemandSideServicesEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]),
            new GDSDemandSideServicesEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3]),
            new GDSDemandSideServicesEnum(dbNames[4],nonLocalizedStrValues[4],intValues[4]),
            new GDSDemandSideServicesEnum(dbNames[5],nonLocalizedStrValues[5],intValues[5]),
            new GDSDemandSideServicesEnum(dbNames[6],nonLocalizedStrValues[6],intValues[6]),
            new GDSDemandSideServicesEnum(dbNames[7],nonLocalizedStrValues[7],intValues[7]),
            new GDSDemandSideServicesEnum(dbNames[8],nonLocalizedStrValues[8],intValues[8]),
            new GDSDemandSideServicesEnum(dbNames[9],nonLocalizedStrValues[9],intValues[9]),
            new GDSDemandSideServicesEnum(dbNames[10],nonLocalizedStrValues[10],intValues[10]),
            new GDSDemandSideServicesEnum(dbNames[11],nonLocalizedStrValues[11],intValues[11]),
            new GDSDemandSideServicesEnum(dbNames[12],nonLocalizedStrValues[12],intValues[12]),
            new GDSDemandSideServicesEnum(dbNames[13],nonLocalizedStrValues[13],intValues[13]),
            new GDSDemandSideServicesEnum(dbNames[14],nonLocalizedStrValues[14],intValues[14]),
             };

    /**
     * Each constant equals the index of the matching instance:
     * getEnumFromIntValue(QUERYITEMSERVICE_DEMANDSIDE) builds the key "14" and returns
     * QUERYITEMSERVICE_DEMANDSIDE_ENUM, which is enums[14].
     */
    public static final int  TRADEITEMSERVICE_DEMANDSIDE               =0;
    public static final int  TRADINGPARTNERSERVICE_DEMANDSIDE               =1;
    public static final int  SEARCHSERVICE_DEMANDSIDE               =2;
    public static final int  LOOKUPSERVICE               =3;
    public static final int  TRADEITEMLINKSERVICE_DEMANDSIDE               =4;
    public static final int  MESSAGEPROCESSINGSERVICE_DEMANDSIDE               =5;
    public static final int  NOTIFICATIONSERVICE               =6;
    public static final int  REQUESTPUBLICATIONSERVICE_DEMANDSIDE               =7;
    public static final int  SUBSCRIPTIONSERVICE_DEMANDSIDE               =8;
    public static final int  FILTERSERVICE_DEMANDSIDE               =9;
    public static final int  INITIALLOADSERVICE_DEMANDSIDE               =10;
    public static final int  NEWITEMSERVICE_DEMANDSIDE               =11;
    public static final int  ITEMDELISTSERVICE_DEMANDSIDE               =12;
    public static final int  ITEMCHANGEPUBLICATION_DEMANDSIDE               =13;
    public static final int  QUERYITEMSERVICE_DEMANDSIDE               =14;

    /**
     * Aliases of the instances in enums rather than new objects, so identity comparison with
     * lookup results holds.
     */
    public static final GDSDemandSideServicesEnum TRADEITEMSERVICE_DEMANDSIDE_ENUM               = enums[0];
    public static final GDSDemandSideServicesEnum TRADINGPARTNERSERVICE_DEMANDSIDE_ENUM               = enums[1];
    public static final GDSDemandSideServicesEnum SEARCHSERVICE_DEMANDSIDE_ENUM               = enums[2];
    public static final GDSDemandSideServicesEnum LOOKUPSERVICE_ENUM               = enums[3];
    public static final GDSDemandSideServicesEnum TRADEITEMLINKSERVICE_DEMANDSIDE_ENUM               = enums[4];
    public static final GDSDemandSideServicesEnum MESSAGEPROCESSINGSERVICE_DEMANDSIDE_ENUM               = enums[5];
    public static final GDSDemandSideServicesEnum NOTIFICATIONSERVICE_ENUM               = enums[6];
    public static final GDSDemandSideServicesEnum REQUESTPUBLICATIONSERVICE_DEMANDSIDE_ENUM               = enums[7];
    public static final GDSDemandSideServicesEnum SUBSCRIPTIONSERVICE_DEMANDSIDE_ENUM               = enums[8];
    public static final GDSDemandSideServicesEnum FILTERSERVICE_DEMANDSIDE_ENUM               = enums[9];
    public static final GDSDemandSideServicesEnum INITIALLOADSERVICE_DEMANDSIDE_ENUM               = enums[10];
    public static final GDSDemandSideServicesEnum NEWITEMSERVICE_DEMANDSIDE_ENUM               = enums[11];
    public static final GDSDemandSideServicesEnum ITEMDELISTSERVICE_DEMANDSIDE_ENUM               = enums[12];
    public static final GDSDemandSideServicesEnum ITEMCHANGEPUBLICATION_DEMANDSIDE_ENUM               = enums[13];
    public static final GDSDemandSideServicesEnum QUERYITEMSERVICE_DEMANDSIDE_ENUM               = enums[14];

    /**
     * Filled only by the static block; a key that was never put gives null, which the lookup
     * methods cast and hand straight to their callers.
     */
    private static Map dbNameToEnum= new HashMap();
    /**
     * Keys are Strings like "0" through "14"; looking up with an Integer key would not match.
     */
    private static Map intValueToEnum= new HashMap();
    private static Map strValueToEnum;

    static {
        // Both loops run to dbNames.length, so the other two arrays need at least that many
        // entries or class loading fails with ArrayIndexOutOfBoundsException; a repeated key would
        // leave only the later instance in its map.
        for (int i=0;i<dbNames.length;i++) {
            dbNameToEnum.put(dbNames[i],enums[i]);
            intValueToEnum.put(""+intValues[i],enums[i]);
        }
        // strValueToEnum is created here rather than at its declaration; class initialization
        // finishes this block before any outside call to a static lookup can run.
        strValueToEnum= new HashMap();
        for (int i=0;i<dbNames.length;i++) {
            strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
        }
    }

    /**
     * Private, so only the fifteen instances above exist; the arguments reach the superclass as db
     * name, code, int.
     */
    private GDSDemandSideServicesEnum(String dbName, String strValue, int intValue)
    {
        super(dbName, strValue, intValue);
    }

    public static final SelectInputCtrl newDropDown(AustinContext ac, String name) {
        // Delegates with a null selection, which the three-argument form treats as setting
        // nothing.
        return newDropDown(ac, name, null);
    }

    public static final SelectInputCtrl newDropDown(AustinContext ac, String name, String selectedItem)
    {
        // The code array and the class-name array go to the control in this order and correspond
        // by index.
        SelectInputCtrl sic= new SelectInputCtrl(ac, name, GDSDemandSideServicesEnum.getStrValues(), GDSDemandSideServicesEnum.getDbNames());
        if(selectedItem!= null) {
            sic.setValue(selectedItem);
        }
        return sic;
    }

    /**
     * Hands out the internal array itself; replacing an element would be seen by every later
     * caller but would not change the three maps.
     */
    public static final GDSDemandSideServicesEnum[] getEnums() {
        return enums;
    }

    /**
     * Returns the field directly, so changes to it also alter what newDropDown passes to new
     * controls.
     */
    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final GDSDemandSideServicesEnum getEnumFromDbName(String key) {
        return (GDSDemandSideServicesEnum)dbNameToEnum.get(key);
    }

    public static final GDSDemandSideServicesEnum getEnumFromIntValue(int key) {
        // Any key outside 0 to 14 yields null; for instance -1 becomes "-1", which no entry uses.
        return (GDSDemandSideServicesEnum)intValueToEnum.get(""+key);
    }

    public static final String[] getStrValues()
    {
        return nonLocalizedStrValues;
    }

    public static final GDSDemandSideServicesEnum getEnumFromStrValue(String strValue)
    {
        // Case matters: "queryitemservice_demandside" returns null while
        // "QUERYITEMSERVICE_DEMANDSIDE" returns enums[14].
        return (GDSDemandSideServicesEnum)strValueToEnum.get(strValue);
    }
}
