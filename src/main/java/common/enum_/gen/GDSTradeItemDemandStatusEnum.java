/*
 * Defines twenty-three trade-item demand statuses as instances of a NonLocalizedEnum subclass.
 * Each instance is built from one index of three parallel arrays: a display name, a non-localized
 * string and an int equal to the index. Static initialization depends on textual order: the arrays
 * are filled first, then the instance array, then the int and named instance constants, then the
 * three lookup maps built by walking the same indices. Callers turn a stored name, string or int
 * back into the shared instance through the getEnumFrom methods. newDropDown hands the two string
 * arrays to a SelectInputCtrl.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradeItemDemandStatusEnum extends NonLocalizedEnum {

    /**
     * Index i of this array, nonLocalizedStrValues and intValues describe one entry, covering
     * indexes 0 through 22. All three arrays, enums and the constants below must grow together.
     * The map-building loops walk dbNames.length, so a shorter companion array would make class
     * initialization fail with an index error.
     */
    public static final String[] dbNames = { "Created", "Draft", "Registered",
            "Global Attributes Modified Locally", "Deleted Locally",
            "Global Enrichment Completed", "Complete", "Valid",
            "Ready for Registration", "Synchronized", "Approved",
            "Not Approved", "Modified Compliant",
            "Modified Compliant Approval Pending", "Modified Locally", "Deleted",
            "Pending Variant Creation", "Draft With Variant", "Edited",
            "Compliant", "Delisted", "Withdrawn", "Stop Synchronized"};

    /**
     * These strings are the keys of strValueToEnum and the first string array passed to the
     * drop-down. Lookups need these exact spellings, so "MODIFIED_LOCAL" finds enums[14] and any
     * other casing finds nothing.
     */
    public static final String[] nonLocalizedStrValues = { "CREATED",
            "DRAFT", "REGISTERED", "GLOBAL_ATTRIBUTES_MODIFIED_LOCAL",
            "DELETED_LOCAL", "GLOBAL_ENRICHMENT_COMPLETED", "COMPLETE",
            "VALID", "READY_FOR_REGISTRATION", "SYNCHRONIZED", "APPROVED",
            "NOT_APPROVED", "MODIFIED_COMPLIENT",
            "MODIFIED_COMPLIENT_APPROVAL_PENDING", "MODIFIED_LOCAL",
            "DELETED", "PENDING_VARIANT_CREATION", "DRAFT WITH VARIANT",
            "EDITED", "COMPLIANT", "DELISTED", "WITHDRAWN", "STOP_SYNCHRONIZED"};

    /**
     * Each value equals its index, which is what lets the int constants below also index enums.
     */
    public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};

    /**
     * This must stay below the three arrays, because static fields initialize top to bottom and an
     * earlier position would read null arrays.
     */
    private static final GDSTradeItemDemandStatusEnum[] enums = {
            new GDSTradeItemDemandStatusEnum(dbNames[0],
                    nonLocalizedStrValues[0], intValues[0]),
            new GDSTradeItemDemandStatusEnum(dbNames[1],
                    nonLocalizedStrValues[1], intValues[1]),
            new GDSTradeItemDemandStatusEnum(dbNames[2],
                    nonLocalizedStrValues[2], intValues[2]),
            new GDSTradeItemDemandStatusEnum(dbNames[3],
                    nonLocalizedStrValues[3], intValues[3]),
            new GDSTradeItemDemandStatusEnum(dbNames[4],
                    nonLocalizedStrValues[4], intValues[4]),
            new GDSTradeItemDemandStatusEnum(dbNames[5],
                    nonLocalizedStrValues[5], intValues[5]),
            new GDSTradeItemDemandStatusEnum(dbNames[6],
                    nonLocalizedStrValues[6], intValues[6]),
            new GDSTradeItemDemandStatusEnum(dbNames[7],
                    nonLocalizedStrValues[7], intValues[7]),
            new GDSTradeItemDemandStatusEnum(dbNames[8],
                    nonLocalizedStrValues[8], intValues[8]),
            new GDSTradeItemDemandStatusEnum(dbNames[9],
                    nonLocalizedStrValues[9], intValues[9]),
            new GDSTradeItemDemandStatusEnum(dbNames[10],
                    nonLocalizedStrValues[10], intValues[10]),
            new GDSTradeItemDemandStatusEnum(dbNames[11],
                    nonLocalizedStrValues[11], intValues[11]),
            new GDSTradeItemDemandStatusEnum(dbNames[12],
                    nonLocalizedStrValues[12], intValues[12]),
            new GDSTradeItemDemandStatusEnum(dbNames[13],
                    nonLocalizedStrValues[13], intValues[13]),
            new GDSTradeItemDemandStatusEnum(dbNames[14],
                    nonLocalizedStrValues[14], intValues[14]),
            new GDSTradeItemDemandStatusEnum(dbNames[15],
                    nonLocalizedStrValues[15], intValues[15]),
            new GDSTradeItemDemandStatusEnum(dbNames[16],
                    nonLocalizedStrValues[16], intValues[16]),
            new GDSTradeItemDemandStatusEnum(dbNames[17],
                    nonLocalizedStrValues[17], intValues[17]),
            new GDSTradeItemDemandStatusEnum(dbNames[18],
                    nonLocalizedStrValues[18], intValues[18]),
            new GDSTradeItemDemandStatusEnum(dbNames[19],
                    nonLocalizedStrValues[19], intValues[19]),
            new GDSTradeItemDemandStatusEnum(dbNames[20],
                    nonLocalizedStrValues[20], intValues[20]),
            new GDSTradeItemDemandStatusEnum(dbNames[21],
                    nonLocalizedStrValues[21], intValues[21]),
            new GDSTradeItemDemandStatusEnum(dbNames[22],
                    nonLocalizedStrValues[22], intValues[22])};

    /**
     * These compile-time constants repeat the indexes by hand, so getEnumFromIntValue(DELISTED)
     * returns DELISTED_ENUM only while the arrays keep this order. Reordering the arrays without
     * renumbering the constants breaks that match.
     */
    public static final int CREATED = 0;
    public static final int DRAFT = 1;
    public static final int REGISTERED = 2;
    public static final int GLOBAL_ATTRIBUTES_MODIFIED_LOCAL = 3;
    public static final int DELETED_LOCAL = 4;
    public static final int GLOBAL_ENRICHMENT_COMPLETED = 5;
    public static final int COMPLETE = 6;
    public static final int VALID = 7;
    public static final int READY_FOR_REGISTRATION = 8;
    public static final int SYNCHRONIZED = 9;
    public static final int APPROVED = 10;
    public static final int NOT_APPROVED = 11;
    public static final int MODIFIED_COMPLIENT = 12;
    public static final int MODIFIED_COMPLIENT_APPROVAL_PENDING = 13;
    public static final int MODIFIED_LOCAL = 14;
    public static final int DELETED = 15;
    public static final int PENDING_VARIANT_CREATION = 16;
    public static final int DRAFT_WITH_VARIANT = 17;
    public static final int EDITED = 18;
    public static final int COMPLIANT = 19;
    public static final int DELISTED = 20;
    public static final int WITHDRAWN = 21;
    public static final int STOP_SYNCHRONIZED = 22;

    /**
     * Each constant is read from enums during static initialization, so it is the same object that
     * the lookup maps return and can be compared with ==.
     */
    public static final GDSTradeItemDemandStatusEnum CREATED_ENUM = enums[0];
    public static final GDSTradeItemDemandStatusEnum DRAFT_ENUM = enums[1];
    public static final GDSTradeItemDemandStatusEnum REGISTERED_ENUM = enums[2];
    public static final GDSTradeItemDemandStatusEnum GLOBAL_ATTRIBUTES_MODIFIED_LOCAL_ENUM = enums[3];
    public static final GDSTradeItemDemandStatusEnum DELETED_LOCAL_ENUM = enums[4];
    public static final GDSTradeItemDemandStatusEnum GLOBAL_ENRICHMENT_COMPLETED_ENUM = enums[5];
    public static final GDSTradeItemDemandStatusEnum COMPLETE_ENUM = enums[6];
    public static final GDSTradeItemDemandStatusEnum VALID_ENUM = enums[7];
    public static final GDSTradeItemDemandStatusEnum READY_FOR_REGISTRATION_ENUM = enums[8];
    public static final GDSTradeItemDemandStatusEnum SYNCHRONIZED_ENUM = enums[9];
    public static final GDSTradeItemDemandStatusEnum APPROVED_ENUM = enums[10];
    public static final GDSTradeItemDemandStatusEnum NOT_APPROVED_ENUM = enums[11];
    public static final GDSTradeItemDemandStatusEnum MODIFIED_COMPLIENT_ENUM = enums[12];
    public static final GDSTradeItemDemandStatusEnum MODIFIED_COMPLIENT_APPROVAL_PENDING_ENUM = enums[13];
    public static final GDSTradeItemDemandStatusEnum MODIFIED_LOCAL_ENUM = enums[14];
    public static final GDSTradeItemDemandStatusEnum DELETED_ENUM = enums[15];
    public static final GDSTradeItemDemandStatusEnum PENDING_VARIANT_CREATION_ENUM = enums[16];
    public static final GDSTradeItemDemandStatusEnum DRAFT_WITH_VARIANT_ENUM = enums[17];
    public static final GDSTradeItemDemandStatusEnum EDITED_ENUM = enums[18];
    public static final GDSTradeItemDemandStatusEnum COMPLIANT_ENUM = enums[19];
    public static final GDSTradeItemDemandStatusEnum DELISTED_ENUM = enums[20];
    public static final GDSTradeItemDemandStatusEnum WITHDRAWN_ENUM = enums[21];
    public static final GDSTradeItemDemandStatusEnum STOP_SYNCHRONIZED_ENUM =
            enums[22];

    /**
     * Both maps are keyed by strings: the display name, and the int value rendered as text.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        // Both maps are filled in one pass; 22, for example, is stored under "22", which is why
        // getEnumFromIntValue converts its argument the same way. If a key were repeated, the
        // later index would replace the earlier one.
        for (int i = 0; i < dbNames.length; ++i) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    /**
     * This map is filled in its own static block, which runs after the one above, once enums
     * already exists.
     */
    private static Map strValueToEnum = null;
    static {
        strValueToEnum = new HashMap();
        // The bound comes from dbNames, so nonLocalizedStrValues must have at least as many
        // entries.
        for (int i = 0; i < dbNames.length; ++i) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    /**
     * The constructor is private, so the twenty-three entries of enums are the only instances.
     */
    private GDSTradeItemDemandStatusEnum(String dbName, String strValue,
            int intValue) {
        super(dbName, strValue, intValue);
    }

    public final static SelectInputCtrl newDropDown(AustinContext context,
            String name) {
        // Delegating with a null value means no selection is set on the new control.
        return newDropDown(context, name, null);
    }

    public final static SelectInputCtrl newDropDown(AustinContext context,
            String name, String value) {
        // The non-localized strings and the display names are passed as two parallel arrays in
        // index order, so position i in both describes the same status.
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    /**
     * The array itself is returned rather than a copy, so every caller shares it.
     */
    public final static GDSTradeItemDemandStatusEnum[] getEnums() {
        return enums;
    }

    public final static String[] getDbNames() {
        return dbNames;
    }

    public final static int[] getIntValues() {
        return intValues;
    }

    public final static GDSTradeItemDemandStatusEnum getEnumFromDbName(
            String name) {
        // The match is exact and case-sensitive: "Ready for Registration" returns
        // READY_FOR_REGISTRATION_ENUM, while "ready for registration" or null returns null.
        return (GDSTradeItemDemandStatusEnum)dbNameToEnum.get(name);
    }

    public final static GDSTradeItemDemandStatusEnum getEnumFromIntValue(
            int value) {
        // The int is converted to text to match the map's keys: 9 becomes "9" and returns
        // SYNCHRONIZED_ENUM. Values outside 0 to 22, such as -1 or 23, return null.
        return (GDSTradeItemDemandStatusEnum)intValueToEnum.get("" + value);
    }

    public final static String[] getStrValues() {
        return nonLocalizedStrValues;
    }

    public final static GDSTradeItemDemandStatusEnum getEnumFromStrValue(
            String value) {
        // Any string other than one of nonLocalizedStrValues, including null, returns null.
        return (GDSTradeItemDemandStatusEnum)strValueToEnum.get(value);
    }
}
