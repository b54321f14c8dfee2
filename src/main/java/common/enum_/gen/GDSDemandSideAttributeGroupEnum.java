/*
 * Defines a fixed set of sixteen attribute-group constants, each tying together a display-style
 * name, an upper-case code and an integer from 0 to 15. Three parallel arrays hold these values by
 * index. The private instances are built from those arrays when the class loads, and a static
 * block then fills three hash maps so any of the three values can be turned back into its
 * instance. Callers use the named int and instance constants, the array getters, the reverse
 * lookups, or the drop-down factory that feeds the code and name arrays into a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSDemandSideAttributeGroupEnum extends NonLocalizedEnum
{
    /**
     * Position i in this array, nonLocalizedStrValues and intValues describes the same constant,
     * so the three arrays must stay the same length and in the same order; the static block walks
     * all three using this array's length.
     */
    public static final String[] dbNames ={ "Global" , "Basic" , "FMCG Global Attributes" , "Hardline Global Attributes" , "Global Classification Information" , "Global Core Attributes" , "Global Item Information" , "Global Trade Item Attributes" , "FMCG Local Attributes" , "Local Trade Item Attributes" , "Hazardous Materials" , "Logistics" , "Measures" , "General" , "Partner Specific Attributes" , "Hardlines Global" };
    /**
     * Lookups by these codes are exact, case-sensitive HashMap matches, so index 9 is found only
     * as "Local Trade Item Attributes" in that mixed case, and "LOCAL TRADE ITEM ATTRIBUTES"
     * returns null.
     */
    public static final String[] nonLocalizedStrValues ={ "GLOBAL" , "BASIC" , "FMCG GLOBAL ATTRIBUTES" , "HARDLINE GLOBAL ATTRIBUTES" , "GLOBAL CLASSIFICATION INFORMATION" , "GLOBAL CORE ATTRIBUTES" , "GLOBAL ITEM INFORMATION" , "GLOBAL TRADE ITEM ATTRIBUTES" , "FMCG LOCAL ATTRIBUTES" , "Local Trade Item Attributes" , "HAZARDOUS_MATERIALS" , "LOGISTICS" , "MEASURES" , "GENERAL" , "PARTNER SPECIFIC ATTRIBUTES" , "HARDLINES GLOBAL" };
    /**
     * Each value equals its own index, which is why the int constants below can double as
     * positions in enums.
     */
    public static final int[] intValues ={ 0 , 1 , 2 , 3 , 4 , 5 , 6 , 7 , 8 , 9 , 10 , 11 , 12 , 13 , 14 , 15 };

    /**
     * Static initializers run in text order, so this array must stay below the three value arrays
     * it reads; the trailing comma adds no element, leaving sixteen instances.
     */
    private static final GDSDemandSideAttributeGroupEnum[] enums=
            { new GDSDemandSideAttributeGroupEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
            new GDSDemandSideAttributeGroupEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
            new GDSDemandSideAttributeGroupEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]),
            new GDSDemandSideAttributeGroupEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3]),
            new GDSDemandSideAttributeGroupEnum(dbNames[4],nonLocalizedStrValues[4],intValues[4]),
            new GDSDemandSideAttributeGroupEnum(dbNames[5],nonLocalizedStrValues[5],intValues[5]),
            new GDSDemandSideAttributeGroupEnum(dbNames[6],nonLocalizedStrValues[6],intValues[6]),
            new GDSDemandSideAttributeGroupEnum(dbNames[7],nonLocalizedStrValues[7],intValues[7]),
            new GDSDemandSideAttributeGroupEnum(dbNames[8],nonLocalizedStrValues[8],intValues[8]),
            new GDSDemandSideAttributeGroupEnum(dbNames[9],nonLocalizedStrValues[9],intValues[9]),
            new GDSDemandSideAttributeGroupEnum(dbNames[10],nonLocalizedStrValues[10],intValues[10]),
            new GDSDemandSideAttributeGroupEnum(dbNames[11],nonLocalizedStrValues[11],intValues[11]),
            new GDSDemandSideAttributeGroupEnum(dbNames[12],nonLocalizedStrValues[12],intValues[12]),
            new GDSDemandSideAttributeGroupEnum(dbNames[13],nonLocalizedStrValues[13],intValues[13]),
            new GDSDemandSideAttributeGroupEnum(dbNames[14],nonLocalizedStrValues[14],intValues[14]),
            new GDSDemandSideAttributeGroupEnum(dbNames[15],nonLocalizedStrValues[15],intValues[15]),
             };

    /**
     * Each int constant equals the index of its instance in enums; for example
     * getEnumFromIntValue(HAZMAT) looks up "10" and returns HAZMAT_ENUM, the same object as
     * enums[10].
     */
    public static final int  GLOBAL               =0;
    public static final int  BASIC               =1;
    public static final int  FMCG_GLOBAL               =2;
    public static final int  HARDLINE_GLOBAL               =3;
    public static final int  GLOBAL_CLASSIFICATION               =4;
    public static final int  GLOBAL_CORE_ATTR               =5;
    public static final int  GLOBAL_ITEM_INFO               =6;
    public static final int  GLOBAL_ATTRG               =7;
    public static final int  FMCG_LOCAL               =8;
    public static final int  LOCAL_ITEM_ATTR               =9;
    public static final int  HAZMAT               =10;
    public static final int  LOGIS               =11;
    public static final int  MEASURES               =12;
    public static final int  GENERAL               =13;
    public static final int  PARTNER_SPECIFIC               =14;
    public static final int  HARDLINES_GLOBAL               =15;

    /**
     * These are the same objects held in enums, not copies, so comparing a lookup result with ==
     * against them works.
     */
    public static final GDSDemandSideAttributeGroupEnum GLOBAL_ENUM               = enums[0];
    public static final GDSDemandSideAttributeGroupEnum BASIC_ENUM               = enums[1];
    public static final GDSDemandSideAttributeGroupEnum FMCG_GLOBAL_ENUM               = enums[2];
    public static final GDSDemandSideAttributeGroupEnum HARDLINE_GLOBAL_ENUM               = enums[3];
    public static final GDSDemandSideAttributeGroupEnum GLOBAL_CLASSIFICATION_ENUM               = enums[4];
    public static final GDSDemandSideAttributeGroupEnum GLOBAL_CORE_ATTR_ENUM               = enums[5];
    public static final GDSDemandSideAttributeGroupEnum GLOBAL_ITEM_INFO_ENUM               = enums[6];
    public static final GDSDemandSideAttributeGroupEnum GLOBAL_ATTRG_ENUM               = enums[7];
    public static final GDSDemandSideAttributeGroupEnum FMCG_LOCAL_ENUM               = enums[8];
    public static final GDSDemandSideAttributeGroupEnum LOCAL_ITEM_ATTR_ENUM               = enums[9];
    public static final GDSDemandSideAttributeGroupEnum HAZMAT_ENUM               = enums[10];
    public static final GDSDemandSideAttributeGroupEnum LOGIS_ENUM               = enums[11];
    public static final GDSDemandSideAttributeGroupEnum MEASURES_ENUM               = enums[12];
    public static final GDSDemandSideAttributeGroupEnum GENERAL_ENUM               = enums[13];
    public static final GDSDemandSideAttributeGroupEnum PARTNER_SPECIFIC_ENUM               = enums[14];
    public static final GDSDemandSideAttributeGroupEnum HARDLINES_GLOBAL_ENUM               = enums[15];

    /**
     * Raw maps filled once by the static block below; get returns null for any key that was never
     * loaded, and each lookup method casts that result without checking.
     */
    private static Map dbNameToEnum= new HashMap();
    /**
     * Keys are the decimal strings of the int values, "0" through "15", not Integer objects.
     */
    private static Map intValueToEnum= new HashMap();
    private static Map strValueToEnum;

    static {
        // Both loops are bounded by dbNames.length, so a shorter intValues or
        // nonLocalizedStrValues would throw ArrayIndexOutOfBoundsException during class loading;
        // if two entries shared a key, put would keep only the later instance.
        for (int i=0;i<dbNames.length;i++) {
            dbNameToEnum.put(dbNames[i],enums[i]);
            // Prefixing "" turns the int into its string form, which matches how
            // getEnumFromIntValue builds its key.
            intValueToEnum.put(""+intValues[i],enums[i]);
        }
        strValueToEnum= new HashMap();
        for (int i=0;i<dbNames.length;i++) {
            strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
        }
    }

    /**
     * Private, so the sixteen instances in enums are the only ones; the superclass receives the db
     * name, the code and the int in that order.
     */
    private GDSDemandSideAttributeGroupEnum(String dbName, String strValue, int intValue)
    {
        super(dbName, strValue, intValue);
    }

    public static final SelectInputCtrl newDropDown(AustinContext ac, String name) {
        // Passing null makes the three-argument version skip its setValue call.
        return newDropDown(ac, name, null);
    }

    public static final SelectInputCtrl newDropDown(AustinContext ac, String name, String selectedItem)
    {
        // The code array and the db-name array are passed in this order and line up by index, so
        // entry i of each describes the same constant.
        SelectInputCtrl sic= new SelectInputCtrl(ac, name, GDSDemandSideAttributeGroupEnum.getStrValues(), GDSDemandSideAttributeGroupEnum.getDbNames());
        if(selectedItem!= null) {
            sic.setValue(selectedItem);
        }
        return sic;
    }

    /**
     * Returns the internal array itself, so writing into it changes what later callers of getEnums
     * see, though the maps already built keep the original instances.
     */
    public static final GDSDemandSideAttributeGroupEnum[] getEnums() {
        return enums;
    }

    /**
     * Returns the field directly; an edit to it would change what newDropDown passes to later
     * controls but not the keys already in dbNameToEnum.
     */
    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final GDSDemandSideAttributeGroupEnum getEnumFromDbName(String key) {
        // Matching uses String equals, so only "Global" finds GLOBAL_ENUM and "global" returns
        // null.
        return (GDSDemandSideAttributeGroupEnum)dbNameToEnum.get(key);
    }

    public static final GDSDemandSideAttributeGroupEnum getEnumFromIntValue(int key) {
        // An int outside 0 to 15 finds no key and yields null; for example 16 becomes "16", which
        // was never put.
        return (GDSDemandSideAttributeGroupEnum)intValueToEnum.get(""+key);
    }

    public static final String[] getStrValues()
    {
        return nonLocalizedStrValues;
    }

    public static final GDSDemandSideAttributeGroupEnum getEnumFromStrValue(String strValue)
    {
        // A null strValue is accepted by HashMap.get and simply yields null here, since no code is
        // null.
        return (GDSDemandSideAttributeGroupEnum)strValueToEnum.get(strValue);
    }
}
