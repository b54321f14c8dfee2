/*
 * Defines two fixed instances built from matching positions of three parallel arrays. A static
 * block places each instance in three hash maps keyed by db name, by string value and by the int's
 * decimal string. The lookup methods read those maps, and newDropDown builds a SelectInputCtrl
 * from the string values and db names. Static fields are set in textual order, so the instance
 * array is filled before the constants and maps read it.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSSearchTradingPartnerEnum extends NonLocalizedEnum {

    /**
     * Index 0 of each array forms the first instance and index 1 the second. A third entry needs a
     * slot in all three arrays and in the instance array.
     */
    public static final String[] dbNames = {"GDS_Search_TradingPartner_Search1", "GDS_Search_TradingPartner_Search2"};
    public static final String[] nonLocalizedStrValues= {"TRADINGPARTNER_SCREEN1", "TRADINGPARTNER_SCREEN2"};
    public static final int[] intValues = {0,1};
    

    //setup the enumeration
    private static final GDSSearchTradingPartnerEnum[] enums = {new GDSSearchTradingPartnerEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
                                                        new GDSSearchTradingPartnerEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1])};

    //direct access to the individual enums
    public static final int TRADINGPARTNER_SCREEN1 =                 0;
    /**
     * Each constant equals the instance's int value and its index in the instance array, so
     * TRADINGPARTNER_SCREEN2 is 1 and selects enums[1].
     */
    public static final int TRADINGPARTNER_SCREEN2 =                 1;

    //direct access to the individual enums
    public static final GDSSearchTradingPartnerEnum TRADINGPARTNER_SCREEN1_ENUM =           enums[0];
    /**
     * Must stay below the instance array, which they read while the class initializes.
     */
    public static final GDSSearchTradingPartnerEnum TRADINGPARTNER_SCREEN2_ENUM =           enums[1];

    

    //setup for quick lookup
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    static {

        // Both loops use dbNames.length as the bound. The other arrays must be at least as long,
        // or an index exception stops class initialization.
        for(int i = 0; i < GDSSearchTradingPartnerEnum.dbNames.length; i++)
        {
            GDSSearchTradingPartnerEnum.dbNameToEnum.put(GDSSearchTradingPartnerEnum.dbNames[i],
                                                         GDSSearchTradingPartnerEnum.enums[i]);
            // The int becomes a string key, so 0 is stored as "0"; getEnumFromIntValue applies the
            // same conversion before looking it up.
            GDSSearchTradingPartnerEnum.intValueToEnum.put(""+GDSSearchTradingPartnerEnum.intValues[i],
                                                           GDSSearchTradingPartnerEnum.enums[i]);
        }

        GDSSearchTradingPartnerEnum.strValueToEnum= new HashMap();
        for(int i = 0; i < GDSSearchTradingPartnerEnum.dbNames.length; i++)
        {
            // A repeated string value would overwrite the earlier map entry.
            GDSSearchTradingPartnerEnum.strValueToEnum.put(GDSSearchTradingPartnerEnum.nonLocalizedStrValues[i],
                                                           GDSSearchTradingPartnerEnum.enums[i]);
        }

    }

    /**
     * Private constructor for enums
     * @param l String
     * @param s String
     * @param i int
     */
    private GDSSearchTradingPartnerEnum(final String l, final String s, final int i){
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
       // With null, the three-argument overload leaves the control's value unset.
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
       // The string values and db names are passed in the same order, so "TRADINGPARTNER_SCREEN1"
       // pairs with "GDS_Search_TradingPartner_Search1".
       final SelectInputCtrl inpCtrl = new SelectInputCtrl(context, identifier, getStrValues(), getDbNames());

       if(value != null)
       {
           inpCtrl.setValue(value);
       }

       return inpCtrl;
    }


    public static final GDSSearchTradingPartnerEnum[] getEnums(){
        return GDSSearchTradingPartnerEnum.enums;
    }


    public static final String[] getDbNames(){
        return GDSSearchTradingPartnerEnum.dbNames;
    }


    public static final int[] getIntValues(){
        return GDSSearchTradingPartnerEnum.intValues;
    }


    public static final GDSSearchTradingPartnerEnum getEnumFromDbName(final String dbName){
        // Exact, case-sensitive lookup; "GDS_Search_TradingPartner_Search2" returns
        // TRADINGPARTNER_SCREEN2_ENUM, and any other text returns null.
        return (GDSSearchTradingPartnerEnum)GDSSearchTradingPartnerEnum.dbNameToEnum.get(dbName);
    }

    public static final GDSSearchTradingPartnerEnum getEnumFromIntValue(final int intValue){
        // Only 0 and 1 have keys ("0" and "1"); every other int returns null.
        return (GDSSearchTradingPartnerEnum)GDSSearchTradingPartnerEnum.intValueToEnum.get(""+intValue);
    }

    public static final String[] getStrValues() {
        return GDSSearchTradingPartnerEnum.nonLocalizedStrValues;
    }


    public static final GDSSearchTradingPartnerEnum getEnumFromStrValue(final String strValue){
        // "TRADINGPARTNER_SCREEN1" returns TRADINGPARTNER_SCREEN1_ENUM; unknown text returns null.
        return (GDSSearchTradingPartnerEnum)GDSSearchTradingPartnerEnum.strValueToEnum.get(strValue);
    }
}
