/*
 * Defines twenty-six fixed script-type values as the only instances of a closed class. Each
 * instance combines a stored code, a message-resource index for its display label, and an integer,
 * all taken from the same position in three parallel arrays. After the instances are built, a
 * static block fills two maps so a stored code or an integer leads back to the shared instance.
 * Label work is done per call: getStrValues and getEnumFromStrValue ask the given AustinContext
 * for each message. newDropDown combines the labels with the codes to build a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * A generated enum for script types
 */
public final class ScriptTypeEnum extends common.enum_.Enum {
    /**
     * Entries are matched to strIndices and intValues purely by position. Adding, removing or
     * reordering a code means changing all three arrays, and the enums initializer, at the same
     * index.
     */
    public static final String[] dbNames = {
        "CTG_IMPORT",
        "CTG_EXPORT",
        "CTG_DIFF_EXPORT",
        "CATALOG",
        "CATEGORY_TREE",
        "ENTRY_PREVIEW",
        "CATALOG_PREVIEW",
        "ENTRY_BUILD",
        "ENTRY_MACRO",
        "PO_IMPORT",
        "PO_EXPORT",
        "PO_STATUS_UPDATE_IMPORT",
        "IMG_EXPORT",
        "IMG_DIFF_EXPORT",
        "CTR_IMPORT",
        "LKP_IMPORT",
        "AGGREGATE_UPDATE",
        "DISTRIBUTION",
        "REPORT",
        "WBS",
        "TRIGGER",
        "SECURE_TRIGGER",
        "WORKFLOW_STEP",
        "QMSG_PROCESSOR",
        "CTLG_CTLG_EXPORT",
        "TRIGO_APP"
    };
    public static final int[] strIndices = {
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CTG_IMPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CTG_EXPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CTG_DIFF_EXPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CATALOG,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CATEGORY_TREE,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_ENTRY_PREVIEW,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CATALOG_PREVIEW,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_ENTRY_BUILD,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_ENTRY_MACRO,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_PO_IMPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_PO_EXPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_PO_STATUS_UPDATE_IMPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_IMG_EXPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_IMG_DIFF_EXPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CTR_IMPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_LKP_IMPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_AGGREGATE_UPDATE,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_DISTRIBUTION,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_REPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_WBS,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_TRIGGER,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_SECURE_TRIGGER,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_WORKFLOW_STEP,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_QMSG_PROCESSOR,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_CTLG_CTLG_EXPORT,
        ResourceList.SCRIPTTYPEENUM_ENUM_STR_TRIGO_APP
    };
    /**
     * Each value equals its own index, from 0 to 25. Because of this, the int constants below
     * serve both as integer values and as positions in enums.
     */
    public static final int[] intValues = {
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        12,
        13,
        14,
        15,
        16,
        17,
        18,
        19,
        20,
        21,
        22,
        23,
        24,
        25
    };
    /**
     * This array must be declared after dbNames, strIndices and intValues because static
     * initializers run top to bottom. Earlier, it would read null arrays. The named *_ENUM fields
     * below depend on it being filled first.
     */
    private static final ScriptTypeEnum[] enums = {new ScriptTypeEnum(dbNames[0],strIndices[0],intValues[0]),new ScriptTypeEnum(dbNames[1],strIndices[1],intValues[1]),new ScriptTypeEnum(dbNames[2],strIndices[2],intValues[2]),new ScriptTypeEnum(dbNames[3],strIndices[3],intValues[3]),new ScriptTypeEnum(dbNames[4],strIndices[4],intValues[4]),new ScriptTypeEnum(dbNames[5],strIndices[5],intValues[5]),new ScriptTypeEnum(dbNames[6],strIndices[6],intValues[6]),new ScriptTypeEnum(dbNames[7],strIndices[7],intValues[7]),new ScriptTypeEnum(dbNames[8],strIndices[8],intValues[8]),new ScriptTypeEnum(dbNames[9],strIndices[9],intValues[9]),new ScriptTypeEnum(dbNames[10],strIndices[10],intValues[10]),new ScriptTypeEnum(dbNames[11],strIndices[11],intValues[11]),new ScriptTypeEnum(dbNames[12],strIndices[12],intValues[12]),new ScriptTypeEnum(dbNames[13],strIndices[13],intValues[13]),new ScriptTypeEnum(dbNames[14],strIndices[14],intValues[14]),new ScriptTypeEnum(dbNames[15],strIndices[15],intValues[15]),new ScriptTypeEnum(dbNames[16],strIndices[16],intValues[16]),new ScriptTypeEnum(dbNames[17],strIndices[17],intValues[17]),new ScriptTypeEnum(dbNames[18],strIndices[18],intValues[18]),new ScriptTypeEnum(dbNames[19],strIndices[19],intValues[19]),new ScriptTypeEnum(dbNames[20],strIndices[20],intValues[20]),new ScriptTypeEnum(dbNames[21],strIndices[21],intValues[21]),new ScriptTypeEnum(dbNames[22],strIndices[22],intValues[22]),new ScriptTypeEnum(dbNames[23],strIndices[23],intValues[23]),new ScriptTypeEnum(dbNames[24],strIndices[24],intValues[24]),new ScriptTypeEnum(dbNames[25],strIndices[25],intValues[25])};
    /**
     * Each constant equals intValues at the same index. For example, PO_EXPORT is 10, which is
     * also the index of the "PO_EXPORT" code.
     */
    public static final int CTG_IMPORT=0;
    public static final int CTG_EXPORT=1;
    public static final int CTG_DIFF_EXPORT=2;
    public static final int CATALOG=3;
    public static final int CATEGORY_TREE=4;
    public static final int ENTRY_PREVIEW=5;
    public static final int CATALOG_PREVIEW=6;
    public static final int ENTRY_BUILD=7;
    public static final int ENTRY_MACRO=8;
    public static final int PO_IMPORT=9;
    public static final int PO_EXPORT=10;
    public static final int PO_STATUS_UPDATE_IMPORT=11;
    public static final int IMG_EXPORT=12;
    public static final int IMG_DIFF_EXPORT=13;
    public static final int CTR_IMPORT=14;
    public static final int LKP_IMPORT=15;
    public static final int AGGREGATE_UPDATE=16;
    public static final int DISTRIBUTION=17;
    public static final int REPORT=18;
    public static final int WBS=19;
    public static final int TRIGGER=20;
    public static final int SECURE_TRIGGER=21;
    public static final int WORKFLOW_STEP=22;
    public static final int QMSG_PROCESSOR=23;
    public static final int CTLG_CTLG_EXPORT=24;
    public static final int TRIGO_APP=25;
    /**
     * These fields hold references to the shared instances in enums rather than new objects.
     */
    public static final ScriptTypeEnum CTG_IMPORT_ENUM= enums[0];
    public static final ScriptTypeEnum CTG_EXPORT_ENUM= enums[1];
    public static final ScriptTypeEnum CTG_DIFF_EXPORT_ENUM= enums[2];
    public static final ScriptTypeEnum CATALOG_ENUM= enums[3];
    public static final ScriptTypeEnum CATEGORY_TREE_ENUM= enums[4];
    public static final ScriptTypeEnum ENTRY_PREVIEW_ENUM= enums[5];
    public static final ScriptTypeEnum CATALOG_PREVIEW_ENUM= enums[6];
    public static final ScriptTypeEnum ENTRY_BUILD_ENUM= enums[7];
    public static final ScriptTypeEnum ENTRY_MACRO_ENUM= enums[8];
    public static final ScriptTypeEnum PO_IMPORT_ENUM= enums[9];
    public static final ScriptTypeEnum PO_EXPORT_ENUM= enums[10];
    public static final ScriptTypeEnum PO_STATUS_UPDATE_IMPORT_ENUM= enums[11];
    public static final ScriptTypeEnum IMG_EXPORT_ENUM= enums[12];
    public static final ScriptTypeEnum IMG_DIFF_EXPORT_ENUM= enums[13];
    public static final ScriptTypeEnum CTR_IMPORT_ENUM= enums[14];
    public static final ScriptTypeEnum LKP_IMPORT_ENUM= enums[15];
    public static final ScriptTypeEnum AGGREGATE_UPDATE_ENUM= enums[16];
    public static final ScriptTypeEnum DISTRIBUTION_ENUM= enums[17];
    public static final ScriptTypeEnum REPORT_ENUM= enums[18];
    public static final ScriptTypeEnum WBS_ENUM= enums[19];
    public static final ScriptTypeEnum TRIGGER_ENUM= enums[20];
    public static final ScriptTypeEnum SECURE_TRIGGER_ENUM= enums[21];
    public static final ScriptTypeEnum WORKFLOW_STEP_ENUM= enums[22];
    public static final ScriptTypeEnum QMSG_PROCESSOR_ENUM= enums[23];
    public static final ScriptTypeEnum CTLG_CTLG_EXPORT_ENUM= enums[24];
    public static final ScriptTypeEnum TRIGO_APP_ENUM= enums[25];
    private static Map dbNameToEnum = new HashMap();
    /**
     * The two maps are built from the arrays by the static block below.
     */
    private static Map intValueToEnum = new HashMap();
    
    static {
        // Both maps exist by the time this runs, since their declarations come earlier. If two
        // entries ever shared a code or an integer, put would keep only the later instance.
        for(int i=0;i<dbNames.length;i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }
    
    /**
     * Private, so instances come only from the enums array in this class.
     */
    private ScriptTypeEnum(String dbName, int strIndex, int intValue) {
        super(dbName, strIndex, intValue);
    }
    
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }
    
    /**
     * Option labels and option values come from getStrValues and getDbNames, which both follow
     * array order, so label i pairs with code i. setValue is called only for a non-null value.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }
    
    /**
     * The same array object is returned on every call, not a copy, with instances in intValues
     * order.
     */
    public static final ScriptTypeEnum[] getEnums()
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
     * A code not in dbNames returns null rather than throwing. For example, "REPORT" returns
     * REPORT_ENUM, at index 18.
     */
    public static final ScriptTypeEnum getEnumFromDbName(String dbName)
    {
        return (ScriptTypeEnum) dbNameToEnum.get(dbName);
    }
    
    /**
     * The int is turned into its decimal string to match the map keys. TRIGGER (20) becomes "20"
     * and yields enums[20], and 26 or a negative number yields null.
     */
    public static final ScriptTypeEnum getEnumFromIntValue(int intValue)
    {
        return (ScriptTypeEnum) intValueToEnum.get("" + intValue);
    }
    
    /**
     * A new array is built on every call with one message per strIndices entry. The result
     * reflects whatever messages the passed context supplies.
     */
    public static final String[] getStrValues(AustinContext context)
    {
        String[] strValues = new String[strIndices.length];
        for(int i=0;i<strIndices.length;i++) {
            strValues[i] = context.getMessage(strIndices[i], null);
        }
        return strValues;
    }
    
    /**
     * The search scans all 26 labels in order, calling getMessage for each, and returns the first
     * exact match. When nothing matches, it throws an AustinException carrying strValue in its
     * message, so callers must handle the exception rather than check for null.
     */
    public static final ScriptTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for(int i=0;i<strIndices.length;i++) {
            if(context.getMessage(strIndices[i],null).equals(strValue)) {
                return enums[i];
            }
        }
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{strValue}));
    }
}
