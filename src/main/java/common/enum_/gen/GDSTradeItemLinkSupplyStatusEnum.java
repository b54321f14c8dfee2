/*
 * Defines a closed set of thirteen supply status values, each instance built from the database
 * name, string key and integer code at one index of three parallel arrays. A static initializer
 * maps each of those three forms back to its shared instance, and lookups with no match return
 * null. Integer constants index the instance array directly. newDropDown turns the keys and names
 * into a select control. The codes differ from the link status class from index 8 on, so the
 * integers of the two classes cannot be swapped.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradeItemLinkSupplyStatusEnum extends NonLocalizedEnum {

    /**
     * Kept in step with nonLocalizedStrValues and intValues: one status per index. A new status
     * must be appended at the same position in every array and in enums.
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
            "Rejected",
            "Modified Local",
            "Deleted Locally",
            "Deleted",
            "Pending Approval" };

    /**
     * The last key is "PENDING APPROVAL" with a space, so only that exact text finds the status
     * through getEnumFromStrValue.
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
            "REJECTED",
            "MODIFIED_LOCAL",
            "DELETED_LOCAL",
            "DELETED",
            "PENDING APPROVAL" };

    /**
     * Codes equal their indexes. Inserting "Rejected" at 8 puts MODIFIED_LOCAL at 9 and DELETED at
     * 11 here, one higher than in the link status class.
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
            8, // Rejected
            9, // modified local
            10, // deleted locally
            11, // deleted
            12 // pending_approval
        };

    /**
     * Must come before the *_ENUM fields and the static block, since static fields are initialized
     * in text order.
     */
    private static final GDSTradeItemLinkSupplyStatusEnum[] enums =
        {
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[0], nonLocalizedStrValues[0], intValues[0] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[1], nonLocalizedStrValues[1], intValues[1] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[2], nonLocalizedStrValues[2], intValues[2] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[3], nonLocalizedStrValues[3], intValues[3] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[4], nonLocalizedStrValues[4], intValues[4] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[5], nonLocalizedStrValues[5], intValues[5] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[6], nonLocalizedStrValues[6], intValues[6] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[7], nonLocalizedStrValues[7], intValues[7] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[8], nonLocalizedStrValues[8], intValues[8] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[9], nonLocalizedStrValues[9], intValues[9] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[10], nonLocalizedStrValues[10], intValues[10] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[11], nonLocalizedStrValues[11], intValues[11] ),
             new GDSTradeItemLinkSupplyStatusEnum( dbNames[12], nonLocalizedStrValues[12], intValues[12] )
        };


   // Short names for easy access using dot syntax:


    public static final int DRAFT = 0;
    /**
     * These values serve both as codes and as positions in enums, so each must match its index in
     * the arrays.
     */
    public static final int CREATED = 1;
    public static final int VALID = 2;
    public static final int COMPLETE = 3;
    public static final int APPROVED = 4;
    public static final int NOT_APPROVED = 5;
    public static final int READY_FOR_REGISTRATION = 6;
    public static final int REGISTERED = 7;
    public static final int REJECTED = 8;
    public static final int MODIFIED_LOCAL = 9;
    public static final int DELETED_LOCAL = 10;
    public static final int DELETED = 11;
    public static final int PENDING_APPROVAL = 12;


    /**
     * For example, PENDING_APPROVAL_ENUM is enums[12], whose key is "PENDING APPROVAL".
     */
    public static final GDSTradeItemLinkSupplyStatusEnum DRAFT_ENUM = enums[ DRAFT ];
    public static final GDSTradeItemLinkSupplyStatusEnum CREATED_ENUM = enums[ CREATED ];
    public static final GDSTradeItemLinkSupplyStatusEnum VALID_ENUM = enums[ VALID ];
    public static final GDSTradeItemLinkSupplyStatusEnum COMPLETE_ENUM = enums[ COMPLETE ];
    public static final GDSTradeItemLinkSupplyStatusEnum APPROVED_ENUM = enums[ APPROVED ];
    public static final GDSTradeItemLinkSupplyStatusEnum NOT_APPROVED_ENUM = enums[ NOT_APPROVED ];
    public static final GDSTradeItemLinkSupplyStatusEnum READY_FOR_REGISTRATION_ENUM = enums[ READY_FOR_REGISTRATION ];
    public static final GDSTradeItemLinkSupplyStatusEnum REGISTERED_ENUM = enums[ REGISTERED ];
    public static final GDSTradeItemLinkSupplyStatusEnum REJECTED_ENUM = enums[ REJECTED ];
    public static final GDSTradeItemLinkSupplyStatusEnum MODIFIED_LOCAL_ENUM = enums[ MODIFIED_LOCAL ];
    public static final GDSTradeItemLinkSupplyStatusEnum DELETED_LOCAL_ENUM = enums[ DELETED_LOCAL ];
    public static final GDSTradeItemLinkSupplyStatusEnum DELETED_ENUM = enums[ DELETED ];
    public static final GDSTradeItemLinkSupplyStatusEnum PENDING_APPROVAL_ENUM = enums[ PENDING_APPROVAL ];

    /**
     * Keys of intValueToEnum are decimal strings, such as "12", built from the codes.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;

    /**
     * Runs after enums exists. The loop length comes from dbNames, so the other arrays must be at
     * least as long, and a repeated key leaves only the last instance mapped.
     */
    static
    {
        for(int i = 0; i< dbNames.length; i++)
        {
            dbNameToEnum.put( dbNames[i], enums[i] );
            // The integer is stored as text, and getEnumFromIntValue builds the same text form
            // before calling get.
            intValueToEnum.put( "" + intValues[i],enums[i] );
        }
        strValueToEnum = new HashMap();
        for(int i = 0; i<dbNames.length; i++)
        {
            strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
        }
    }

    /**
     * Private, so no instances exist beyond the thirteen in enums.
     */
    private GDSTradeItemLinkSupplyStatusEnum (String dbName, String nonLocalizedStrValue,int intValue)
    {
        super (dbName, nonLocalizedStrValue,intValue);
    }

    /**
     * Passes a null value, so no initial selection is applied to the control.
     */
    public static final SelectInputCtrl newDropDown(AustinContext austinContext, String name)
    {
        return newDropDown(austinContext, name, null);
    }

    /**
     * Options take values from the string keys and labels from the database names. A non-null
     * value should therefore be a key such as "REJECTED"; null skips setValue.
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
     * Hands back the class's own array object, not a fresh one.
     */
    public static final GDSTradeItemLinkSupplyStatusEnum[] getEnums()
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
     * Case-sensitive match on stored names: "Pending Approval" gives PENDING_APPROVAL_ENUM, while
     * "PENDING_APPROVAL" gives null.
     */
    public static final GDSTradeItemLinkSupplyStatusEnum getEnumFromDbName(String dbName)
    {
        return (GDSTradeItemLinkSupplyStatusEnum)dbNameToEnum.get( dbName );
    }

    /**
     * For example, 8 gives REJECTED_ENUM, while 13 gives null, because the codes end at 12.
     */
    public static final GDSTradeItemLinkSupplyStatusEnum getEnumFromIntValue( int intValue )
    {
        return (GDSTradeItemLinkSupplyStatusEnum)intValueToEnum.get(""+ intValue );
    }

    public static final String[] getStrValues()
    {
        return nonLocalizedStrValues;
    }

    /**
     * Looks up the exact key text, so "PENDING APPROVAL" finds index 12 and "PENDING_APPROVAL"
     * returns null.
     */
    public static final GDSTradeItemLinkSupplyStatusEnum getEnumFromStrValue(String strValue)
    {
        return (GDSTradeItemLinkSupplyStatusEnum)strValueToEnum.get( strValue );
    }
}
