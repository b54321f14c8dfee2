/*
 * Defines a fixed enumeration of nineteen members, each pairing a database name with a fixed
 * class-name string and an int value. Unlike the localized variant, the display text is that
 * string itself, so reading it needs no context. Parallel arrays hold the three values at a shared
 * index, and the private constructor builds one member per index. The static block at the end
 * assigns the named member constants and fills three lookup maps. Members can then be resolved by
 * db name, int value or class-name string, and newDropDown presents the strings and db names as a
 * selection control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class ExecutableEnum
    extends NonLocalizedEnum
{
    /**
     * Index i of dbNames, nonLocalizedStrValues and intValues describes one member, and the int
     * constants below equal those indices. Adding a member means appending at the same position in
     * every array and extending the named constants and the static block.
     */
    public static final String[] dbNames = {
        "AGGREGATEUPDATEITEMS", "CTGTODB", "DBTOMKT", "DOCSTORECOPY", "FETCHDBFILE", "FETCHDOCSTORE", "FETCHFTPFILE", "IMGTOFS", "ORDERIMPORTEXE", "POEXPORTEXE", 
        "ROLLBACK", "CATALOG_DELETE", "CTR_ROLLBACK", "CTR_DELETE", "CCMUPDATEITEMS", "REPORTEXE", "SYNCEXE", "CATALOGTOCATALOGEXPORT", "IMPORTCOMPANYENV"
    };
    /**
     * These strings are both the visible text and the keys of strValueToEnum, so a duplicate would
     * make the later index win the reverse lookup.
     */
    public static final String[] nonLocalizedStrValues = {
        "com.ibm.ccd.content.common.AggregateUpdateItems", "com.ibm.ccd.connectivity.common.CtgToDb", "com.ibm.ccd.connectivity.common.DbToMkt", "com.ibm.ccd.docstore.common.DocStoreCopy", "com.ibm.ccd.connectivity.common.FetchDbFile", "com.ibm.ccd.docstore.common.FetchDocStore", "com.ibm.ccd.connectivity.common.FetchFtpFile", "com.ibm.ccd.connectivity.common.ImgToFs", "trigo_orders.common.OrderImportExe", "trigo_orders.common.POExportExe", 
        "com.ibm.ccd.content.common.Rollback", "com.ibm.ccd.content.common.CatalogDelete", "com.ibm.ccd.content.common.RollbackCtr", "com.ibm.ccd.content.common.DeleteCtr", "com.ibm.ccd.content.common.CcmUpdateItems", "com.ibm.ccd.report.common.ReportExe", "com.ibm.ccd.connectivity.common.SyncExe", "com.ibm.ccd.content.common.CatalogToCatalogExport", "com.ibm.ccd.envexpimp.common.EnvironmentImporter"
    };
    public static final int[] intValues = {
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 
        10, 11, 12, 13, 14, 15, 16, 17, 18
    };
    /**
     * Each member is built from the same index of the three arrays, and this initializer runs
     * before the static block that reads it.
     */
    private static final ExecutableEnum enums[] = {
        new ExecutableEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]), new ExecutableEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]), new ExecutableEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]), new ExecutableEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]), new ExecutableEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]), new ExecutableEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]), new ExecutableEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]), new ExecutableEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]), new ExecutableEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]), new ExecutableEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]), 
        new ExecutableEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]), new ExecutableEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]), new ExecutableEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]), new ExecutableEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]), new ExecutableEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]), new ExecutableEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]), new ExecutableEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]), new ExecutableEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]), new ExecutableEnum(dbNames[18], nonLocalizedStrValues[18], intValues[18])
    };
    /**
     * Each constant equals its member's int value and its position in enums, so REPORTEXE is 15
     * and REPORTEXE_ENUM is enums[15].
     */
    public static final int AGGREGATEUPDATEITEMS = 0;
    public static final int CTGTODB = 1;
    public static final int DBTOMKT = 2;
    public static final int DOCSTORECOPY = 3;
    public static final int FETCHDBFILE = 4;
    public static final int FETCHDOCSTORE = 5;
    public static final int FETCHFTPFILE = 6;
    public static final int IMGTOFS = 7;
    public static final int ORDERIMPORTEXE = 8;
    public static final int POEXPORTEXE = 9;
    public static final int ROLLBACK = 10;
    public static final int CATALOG_DELETE = 11;
    public static final int CTR_ROLLBACK = 12;
    public static final int CTR_DELETE = 13;
    public static final int CCMUPDATEITEMS = 14;
    public static final int REPORTEXE = 15;
    public static final int SYNCEXE = 16;
    public static final int CATALOGTOCATALOGEXPORT = 17;
    public static final int IMPORTCOMPANYENV = 18;
    /**
     * Blank finals that the static block assigns from enums, so they are non-null once the class
     * has finished initializing.
     */
    public static final ExecutableEnum AGGREGATEUPDATEITEMS_ENUM;
    public static final ExecutableEnum CTGTODB_ENUM;
    public static final ExecutableEnum DBTOMKT_ENUM;
    public static final ExecutableEnum DOCSTORECOPY_ENUM;
    public static final ExecutableEnum FETCHDBFILE_ENUM;
    public static final ExecutableEnum FETCHDOCSTORE_ENUM;
    public static final ExecutableEnum FETCHFTPFILE_ENUM;
    public static final ExecutableEnum IMGTOFS_ENUM;
    public static final ExecutableEnum ORDERIMPORTEXE_ENUM;
    public static final ExecutableEnum POEXPORTEXE_ENUM;
    public static final ExecutableEnum ROLLBACK_ENUM;
    public static final ExecutableEnum CATALOG_DELETE_ENUM;
    public static final ExecutableEnum CTR_ROLLBACK_ENUM;
    public static final ExecutableEnum CTR_DELETE_ENUM;
    public static final ExecutableEnum CCMUPDATEITEMS_ENUM;
    public static final ExecutableEnum REPORTEXE_ENUM;
    public static final ExecutableEnum SYNCEXE_ENUM;
    public static final ExecutableEnum CATALOGTOCATALOGEXPORT_ENUM;
    public static final ExecutableEnum IMPORTCOMPANYENV_ENUM;

    /**
     * Built once in the static block and only read afterwards, so lookups for keys absent from the
     * arrays return null rather than throwing.
     */
    private static Map dbNameToEnum;
    // keyed by the int value as a string
    private static Map intValueToEnum;
    /**
     * Keyed by the exact class-name string, so a lookup is case-sensitive and needs the full
     * string.
     */
    private static Map strValueToEnum;

    private ExecutableEnum(String dbName, String strValue, int intValue)
    {
        super(dbName, strValue, intValue);
    }

    public static final SelectInputCtrl newDropDown(AustinContext context, String name)
    {
        return newDropDown(context, name, null);
    }

    /**
     * Passes the class-name strings and the db names to the control in that order, and applies
     * selectedValue only when it is non-null, so a null leaves the control's own default.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String selectedValue)
    {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
        if(selectedValue != null)
            ctrl.setValue(selectedValue);
        return ctrl;
    }

    /**
     * Returns the shared array itself rather than a copy, so a write by one caller would be seen
     * by every later caller; the same holds for the other array getters.
     */
    public static final ExecutableEnum[] getEnums()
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

    public static final ExecutableEnum getEnumFromDbName(String dbName)
    {
        return (ExecutableEnum)dbNameToEnum.get(dbName);
    }

    /**
     * Formats the int as a decimal string to match the map keys, so 16 becomes "16" and returns
     * SYNCEXE_ENUM, while 19 or -1 return null.
     */
    public static final ExecutableEnum getEnumFromIntValue(int intValue)
    {
        return (ExecutableEnum)intValueToEnum.get((new StringBuffer()).append("").append(intValue).toString());
    }

    public static final String[] getStrValues()
    {
        return nonLocalizedStrValues;
    }

    /**
     * Unlike EntryTypeEnum's label lookup, an unknown or null string yields null instead of an
     * exception.
     */
    public static final ExecutableEnum getEnumFromStrValue(String strValue)
    {
        return (ExecutableEnum)strValueToEnum.get(strValue);
    }

    /**
     * Runs after the field initializers above, so enums is already populated when the named
     * constants and maps are filled.
     */
    static 
    {
        AGGREGATEUPDATEITEMS_ENUM = enums[0];
        CTGTODB_ENUM = enums[1];
        DBTOMKT_ENUM = enums[2];
        DOCSTORECOPY_ENUM = enums[3];
        FETCHDBFILE_ENUM = enums[4];
        FETCHDOCSTORE_ENUM = enums[5];
        FETCHFTPFILE_ENUM = enums[6];
        IMGTOFS_ENUM = enums[7];
        ORDERIMPORTEXE_ENUM = enums[8];
        POEXPORTEXE_ENUM = enums[9];
        ROLLBACK_ENUM = enums[10];
        CATALOG_DELETE_ENUM = enums[11];
        CTR_ROLLBACK_ENUM = enums[12];
        CTR_DELETE_ENUM = enums[13];
        CCMUPDATEITEMS_ENUM = enums[14];
        REPORTEXE_ENUM = enums[15];
        SYNCEXE_ENUM = enums[16];
        CATALOGTOCATALOGEXPORT_ENUM = enums[17];
        IMPORTCOMPANYENV_ENUM = enums[18];
        // Both maps are filled per index in one pass, so if two entries ever shared a key, the
        // later index would overwrite the earlier one.
        dbNameToEnum = new HashMap();
        intValueToEnum = new HashMap();
        for(int i = 0; i < dbNames.length; i++)
        {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put((new StringBuffer()).append("").append(intValues[i]).toString(), enums[i]);
        }

        strValueToEnum = new HashMap();
        // Bounded by dbNames.length, which relies on nonLocalizedStrValues and enums having the
        // same length.
        for(int i = 0; i < dbNames.length; i++)
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);

    }
}
