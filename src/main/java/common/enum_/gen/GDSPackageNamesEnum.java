/*
 * Defines nine fixed instances, each built from the same index of three parallel arrays: a dotted
 * package-name string, an upper-case string value and an int. The static block files every
 * instance into three hash maps, so a db name, a string value or an int can be turned back into
 * its instance. newDropDown passes the string values and db names to a SelectInputCtrl. Static
 * fields initialize in textual order, so the arrays and the instance array exist before the maps
 * are filled.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSPackageNamesEnum extends NonLocalizedEnum {

    /**
     * The three arrays are parallel: index i of each gives the db name, string value and int of
     * the i-th instance. A new entry has to go at the same position in all three and in the
     * instance array.
     */
    public static final String[] dbNames = {"com.ibm.cgd", "common", "supply", "demand", "factory", "business", "impl", "datamodel", "transaction"};
    public static final String[] nonLocalizedStrValues= {"ROOT_PATH", "COMMON", "SUPPLY", "DEMAND", "FACTORY", "BUSINESS", "IMPL", "DATAMODEL", "TRANSACTION"};
    public static final int[] intValues = {0,1,2,3,4,5,6,7,8};


    //setup the enumeration
    private static final GDSPackageNamesEnum[] enums = {new GDSPackageNamesEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
                                                        new GDSPackageNamesEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
                                                        new GDSPackageNamesEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]),
                                                        new GDSPackageNamesEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3]),
                                                        new GDSPackageNamesEnum(dbNames[4],nonLocalizedStrValues[4],intValues[4]),
                                                        new GDSPackageNamesEnum(dbNames[5],nonLocalizedStrValues[5],intValues[5]),
                                                        new GDSPackageNamesEnum(dbNames[6],nonLocalizedStrValues[6],intValues[6]),
                                                        new GDSPackageNamesEnum(dbNames[7],nonLocalizedStrValues[7],intValues[7]),
                                                        new GDSPackageNamesEnum(dbNames[8],nonLocalizedStrValues[8],intValues[8])};

    //direct access to the individual enums
    public static final int ROOT_PATH =                 0;
    /**
     * Each int constant equals both the instance's int value and its position in the instance
     * array. For example, DEMAND is 3, and DEMAND_ENUM is enums[3], built from "demand" and
     * "DEMAND".
     */
    public static final int COMMON =                    1;
    public static final int SUPPLY =                    2;
    public static final int DEMAND =                    3;
    public static final int FACTORY =                   4;
    public static final int BUSINESS =                  5;
    public static final int IMPL =                      6;
    public static final int DATAMODEL =                 7;
    public static final int TRANSACTION =               8;

    //direct access to the individual enums
    public static final GDSPackageNamesEnum ROOT_PATH_ENUM =            enums[0];
    /**
     * These must stay below the instance array, since they read it while the class initializes.
     */
    public static final GDSPackageNamesEnum COMMON_ENUM =               enums[1];
    public static final GDSPackageNamesEnum SUPPLY_ENUM =               enums[2];
    public static final GDSPackageNamesEnum DEMAND_ENUM =               enums[3];
    public static final GDSPackageNamesEnum FACTORY_ENUM =              enums[4];
    public static final GDSPackageNamesEnum BUSINESS_ENUM =             enums[5];
    public static final GDSPackageNamesEnum IMPL_ENUM =                 enums[6];
    public static final GDSPackageNamesEnum DATAMODEL_ENUM =            enums[7];
    public static final GDSPackageNamesEnum TRANSACTION_ENUM =          enums[8];


    //setup for quick lookup
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    static {

        // Both loops run to dbNames.length, so the other two arrays and the instance array must be
        // at least that long. A shorter array throws ArrayIndexOutOfBoundsException during class
        // initialization.
        for(int i = 0; i < GDSPackageNamesEnum.dbNames.length; i++)
        {
            GDSPackageNamesEnum.dbNameToEnum.put(GDSPackageNamesEnum.dbNames[i],
                                                         GDSPackageNamesEnum.enums[i]);
            // Keys are decimal strings, not Integers. ""+4 stores "4", the same conversion
            // getEnumFromIntValue applies, so lookups line up.
            GDSPackageNamesEnum.intValueToEnum.put(""+GDSPackageNamesEnum.intValues[i],
                                                           GDSPackageNamesEnum.enums[i]);
        }

        GDSPackageNamesEnum.strValueToEnum= new HashMap();
        for(int i = 0; i < GDSPackageNamesEnum.dbNames.length; i++)
        {
            // A repeated string value would overwrite the earlier map entry, leaving only the
            // later instance reachable by it.
            GDSPackageNamesEnum.strValueToEnum.put(GDSPackageNamesEnum.nonLocalizedStrValues[i],
                                                           GDSPackageNamesEnum.enums[i]);
        }

    }

    /**
     * Private constructor for enums
     * @param l String
     * @param s String
     * @param i int
     */
    private GDSPackageNamesEnum(final String l, final String s, final int i){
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
       // Passing null makes the three-argument form skip setValue.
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
       // Both arrays come from the same parallel layout, so position k of the string values pairs
       // with position k of the db names.
       final SelectInputCtrl inpCtrl = new SelectInputCtrl(context, identifier, getStrValues(), getDbNames());

       if(value != null)
       {
           inpCtrl.setValue(value);
       }

       return inpCtrl;
    }


    public static final GDSPackageNamesEnum[] getEnums(){
        return GDSPackageNamesEnum.enums;
    }


    public static final String[] getDbNames(){
        return GDSPackageNamesEnum.dbNames;
    }


    public static final int[] getIntValues(){
        return GDSPackageNamesEnum.intValues;
    }


    public static final GDSPackageNamesEnum getEnumFromDbName(final String dbName){
        // Lookup is exact and case-sensitive: "supply" gives SUPPLY_ENUM, while "SUPPLY" or any
        // unknown key gives null.
        return (GDSPackageNamesEnum)GDSPackageNamesEnum.dbNameToEnum.get(dbName);
    }

    public static final GDSPackageNamesEnum getEnumFromIntValue(final int intValue){
        // The int is turned into the same string form used as the key, so 8 becomes "8" and
        // returns TRANSACTION_ENUM. Anything outside 0 to 8 returns null.
        return (GDSPackageNamesEnum)GDSPackageNamesEnum.intValueToEnum.get(""+intValue);
    }

    public static final String[] getStrValues() {
        return GDSPackageNamesEnum.nonLocalizedStrValues;
    }


    public static final GDSPackageNamesEnum getEnumFromStrValue(final String strValue){
        // Matches only the upper-case string values; for example "IMPL" returns IMPL_ENUM, and no
        // match returns null.
        return (GDSPackageNamesEnum)GDSPackageNamesEnum.strValueToEnum.get(strValue);
    }
}
