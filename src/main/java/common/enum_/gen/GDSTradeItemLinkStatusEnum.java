/*
 * Defines a closed set of fourteen link status values, each instance holding the database name,
 * uppercase string key and integer code found at the same index of three parallel arrays. After
 * those instances are built, a static initializer fills three lookup maps, so a stored name,
 * string key or integer can be turned back into the shared instance. Any lookup that matches
 * nothing returns null. The integer constants double as indexes into the instance array.
 * newDropDown builds a select control from the string keys and database names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradeItemLinkStatusEnum extends NonLocalizedEnum {

    /**
     * Index i here, in nonLocalizedStrValues and in intValues together describes one status, so
     * all three arrays must keep the same order and length. Adding a status means appending to
     * each of them and to enums. The stored name "Deleted Locally" pairs with the key
     * DELETED_LOCAL.
     */
    public static final String[] dbNames =
        {
            "Draft",
            "Created",
            "Valid",
            "Complete",
            "Approved",
            "Not Approved",
            "Ready for Registration",
            "Registered",
            "Modified Local",
            "Deleted Locally",
            "Deleted",
            "Delisted",
            "Withdrawn",
            "Synchronized" };

    /**
     * Keys passed to the dropdown alongside dbNames and used as strValueToEnum keys.
     */
    public static final String[] nonLocalizedStrValues =
        {
            "DRAFT",
            "CREATED",
            "VALID",
            "COMPLETE",
            "APPROVED",
            "NOT_APPROVED",
            "READY_FOR_REGISTRATION",
            "REGISTERED",
            "MODIFIED_LOCAL",
            "DELETED_LOCAL",
            "DELETED",
            "DELISTED",
            "WITHDRAWN",
            "SYNCHRONIZED" };

    /**
     * Each code equals its own index, so getEnumFromIntValue, the int constants and positions in
     * enums all agree; for example, 7 is "Registered" at index 7.
     */
    public static final int[] intValues =
        {
            0, // draft
            1, // created
            2, // valid
            3, // complete
            4, // approved
            5, // not_approved
            6, // ready_for_registration
            7, // registered
            8, // modified local
            9, // deleted locally
            10, // deleted
            11, // delisted
            12, // withdrawn
            13 // synchronized
        };

    /**
     * Static fields initialize in text order, so this array must stay above the *_ENUM fields and
     * the static block that read it.
     */
    private static final GDSTradeItemLinkStatusEnum[] enums =
        {
             new GDSTradeItemLinkStatusEnum( dbNames[0], nonLocalizedStrValues[0], intValues[0] ),
             new GDSTradeItemLinkStatusEnum( dbNames[1], nonLocalizedStrValues[1], intValues[1] ),
             new GDSTradeItemLinkStatusEnum( dbNames[2], nonLocalizedStrValues[2], intValues[2] ),
             new GDSTradeItemLinkStatusEnum( dbNames[3], nonLocalizedStrValues[3], intValues[3] ),
             new GDSTradeItemLinkStatusEnum( dbNames[4], nonLocalizedStrValues[4], intValues[4] ),
             new GDSTradeItemLinkStatusEnum( dbNames[5], nonLocalizedStrValues[5], intValues[5] ),
             new GDSTradeItemLinkStatusEnum( dbNames[6], nonLocalizedStrValues[6], intValues[6] ),
             new GDSTradeItemLinkStatusEnum( dbNames[7], nonLocalizedStrValues[7], intValues[7] ),
             new GDSTradeItemLinkStatusEnum( dbNames[8], nonLocalizedStrValues[8], intValues[8] ),
             new GDSTradeItemLinkStatusEnum( dbNames[9], nonLocalizedStrValues[9], intValues[9] ),
             new GDSTradeItemLinkStatusEnum( dbNames[10], nonLocalizedStrValues[10], intValues[10] ),
             new GDSTradeItemLinkStatusEnum( dbNames[11], nonLocalizedStrValues[11], intValues[11] ),
             new GDSTradeItemLinkStatusEnum( dbNames[12], nonLocalizedStrValues[12], intValues[12] ),
             new GDSTradeItemLinkStatusEnum( dbNames[13], nonLocalizedStrValues[13], intValues[13] )
        };


   // Short names for easy access using dot syntax:


    public static final int DRAFT = 0;
    /**
     * Each constant must equal the index of its status in the arrays above, because the *_ENUM
     * fields below index enums with these values.
     */
    public static final int CREATED = 1;
    public static final int VALID = 2;
    public static final int COMPLETE = 3;
    public static final int APPROVED = 4;
    public static final int NOT_APPROVED = 5;
    public static final int READY_FOR_REGISTRATION = 6;
    public static final int REGISTERED = 7;
    public static final int MODIFIED_LOCAL = 8;
    public static final int DELETED_LOCAL = 9;
    public static final int DELETED = 10;
    public static final int DELISTED = 11;
    public static final int WITHDRAWN = 12;
    public static final int SYNCHRONIZED = 13;


    /**
     * For example, REGISTERED_ENUM is enums[7], whose database name is "Registered".
     */
    public static final GDSTradeItemLinkStatusEnum DRAFT_ENUM = enums[ DRAFT ];
    public static final GDSTradeItemLinkStatusEnum CREATED_ENUM = enums[ CREATED ];
    public static final GDSTradeItemLinkStatusEnum VALID_ENUM = enums[ VALID ];
    public static final GDSTradeItemLinkStatusEnum COMPLETE_ENUM = enums[ COMPLETE ];
    public static final GDSTradeItemLinkStatusEnum APPROVED_ENUM = enums[ APPROVED ];
    public static final GDSTradeItemLinkStatusEnum NOT_APPROVED_ENUM = enums[ NOT_APPROVED ];
    public static final GDSTradeItemLinkStatusEnum READY_FOR_REGISTRATION_ENUM = enums[ READY_FOR_REGISTRATION ];
    public static final GDSTradeItemLinkStatusEnum REGISTERED_ENUM = enums[ REGISTERED ];
    public static final GDSTradeItemLinkStatusEnum MODIFIED_LOCAL_ENUM = enums[ MODIFIED_LOCAL ];
    public static final GDSTradeItemLinkStatusEnum DELETED_LOCAL_ENUM = enums[ DELETED_LOCAL ];
    public static final GDSTradeItemLinkStatusEnum DELETED_ENUM = enums[ DELETED ];
    public static final GDSTradeItemLinkStatusEnum DELISTED_ENUM = enums[ DELISTED ];
    public static final GDSTradeItemLinkStatusEnum WITHDRAWN_ENUM = enums[ WITHDRAWN ];
    public static final GDSTradeItemLinkStatusEnum SYNCHRONIZED_ENUM = enums[ SYNCHRONIZED ];

    /**
     * Raw maps. In intValueToEnum the keys are the decimal text of the code, such as "5", not
     * Integer objects.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;

    /**
     * The loops stop at dbNames.length, so the other arrays must be at least that long. If a key
     * appeared twice, the later instance would replace the earlier one in its map.
     */
    static
    {
        for(int i = 0; i< dbNames.length; i++)
        {
            dbNameToEnum.put( dbNames[i], enums[i] );
            // The code is stored as a string here, so getEnumFromIntValue must build the key the
            // same way for get to match.
            intValueToEnum.put( "" + intValues[i],enums[i] );
        }
        strValueToEnum = new HashMap();
        for(int i = 0; i<dbNames.length; i++)
        {
            strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
        }
    }

    /**
     * Private, so the instances in enums are the only ones this class creates.
     */
    private GDSTradeItemLinkStatusEnum (String dbName, String nonLocalizedStrValue,int intValue)
    {
        super (dbName, nonLocalizedStrValue,intValue);
    }

    /**
     * Passes a null value, so no selection is set and the control keeps its own default.
     */
    public static final SelectInputCtrl newDropDown(AustinContext austinContext, String name)
    {
        return newDropDown(austinContext, name, null);
    }

    /**
     * Option values come from getStrValues, so value should be a string key such as "APPROVED",
     * not a database name. setValue is skipped when value is null.
     */
    public static final SelectInputCtrl newDropDown(AustinContext austinContext, String name, String value)
    {
        SelectInputCtrl dropDown = new SelectInputCtrl(austinContext, name, getStrValues(), getDbNames());
        if(value != null)
        {
            dropDown.setValue(value);
        }
        return dropDown;
    }

    /**
     * Returns the class's own array object rather than a fresh one.
     */
    public static final GDSTradeItemLinkStatusEnum[] getEnums()
    {
        return enums;
    }

    public static final String[] getDbNames()
    {
        return dbNames;
    }

    public static final int[] getIntValues()
    {
        return intValues;
    }

    /**
     * Exact, case-sensitive match on the stored name: "Not Approved" gives NOT_APPROVED_ENUM,
     * while "NOT_APPROVED" gives null.
     */
    public static final GDSTradeItemLinkStatusEnum getEnumFromDbName(String dbName)
    {
        return (GDSTradeItemLinkStatusEnum)dbNameToEnum.get( dbName );
    }

    /**
     * Converts the int to text to match the map keys: 13 gives SYNCHRONIZED_ENUM, while 14 or -1
     * gives null.
     */
    public static final GDSTradeItemLinkStatusEnum getEnumFromIntValue( int intValue )
    {
        return (GDSTradeItemLinkStatusEnum)intValueToEnum.get(""+ intValue );
    }

    public static final String[] getStrValues()
    {
        return nonLocalizedStrValues;
    }

    /**
     * Matches the uppercase keys, so "READY_FOR_REGISTRATION" gives the instance at index 6.
     */
    public static final GDSTradeItemLinkStatusEnum getEnumFromStrValue(String strValue)
    {
        return (GDSTradeItemLinkStatusEnum)strValueToEnum.get( strValue );
    }
}
