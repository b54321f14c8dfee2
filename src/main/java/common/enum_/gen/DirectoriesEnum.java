/*
 * Defines a fixed set of 67 directory entries, each built from the same position in three parallel
 * arrays: a database name, a relative path string, and an integer equal to that position. The
 * private enums array is the only store of instances. The int index constants, the _ENUM constants
 * and the three lookup maps all reach into it by position, so every array must keep the same
 * length and order. Static initializers run in text order: the arrays first, then the instances,
 * then the maps, all before any lookup method can return a result. Callers resolve an entry from a
 * database name, an int or a path string, or build a drop-down control from the names and paths.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Final, with a private constructor, so the only instances that exist are the ones created in the
 * enums array below.
 */
public final class DirectoriesEnum extends NonLocalizedEnum {
    /**
     * Database names, used as keys for getEnumFromDbName and passed to newDropDown. Position i
     * here must describe the same entry as position i in the path and int arrays, and in the index
     * constants.
     */
    public static final String[] dbNames = { "ADVANCED_SEARCH_PARAMETERS_DIR" , "AGGREGATED_DIR" , "AGGREGATED_FILES_SUBDIR" , "AGGREGATE_SEARCH_PARAMETERS_DIR" , "AGGREGATE_UPDATE_SCRIPTS_DIR" , "BASIC_SEARCH_PARAMETERS_DIR" , "CATALOG_DIR" , "CTG_DIFF_EXPORT_SCRIPTS_DIR" , "CTG_EXPORT_SCRIPTS_DIR" , "CTG_GENERATED_DIR" , "CTG_IMPORT_SCRIPTS_DIR" , "ENTRY_MACRO_SCRIPTS_DIR" , "CTG_SCRIPTS_DIR" , "CTG_MACRO_SCRIPTS_DIR" , "ENTRY_PREVIEW_SCRIPTS_DIR" , "CATALOG_PREVIEW_SCRIPTS_DIR" , "CTR_SCRIPTS_DIR" , "CTG_UPLOADED_DIR" , "CTLG_CTLG_EXPORT_SCRIPTS_DIR" , "CTR_IMPORT_SCRIPTS_DIR" , "DISTRIBUTION_REPORTS_DIR" , "DISTRIBUTION_SCRIPTS_DIR" , "DOCSTORE_DIR" , "ENTRY_BUILD_SCRIPTS_DIR" , "FEED_DIR" , "FTP_DIR" , "IMG_DIFF_EXPORT_SCRIPTS_DIR" , "IMG_EXPORT_SCRIPTS_DIR" , "INPUT_PARAMS_DIR" , "INCOMING_MSG_SUBDIR" , "LKP_IMPORT_SCRIPTS_DIR" , "LKP_UPLOADED_DIR" , "MULTIPART_DATA_SUBDIR" , "ORG_DIR" , "PO_DIR" , "PO_EXPORTS_DIR" , "PO_EXPORT_SCRIPTS_DIR" , "PO_IMPORT_SCRIPTS_DIR" , "PO_REQUESTS_DIR" , "PO_RESPONSES_DIR" , "PO_SELECTIONS_DIR" , "PO_STATUS_REQUESTS_DIR" , "PO_STATUS_REQUEST_SCRIPTS_DIR" , "PO_STATUS_RESPONSES_DIR" , "PO_STATUS_UPDATE_IMPORT_SCRIPTS_DIR" , "PO_STATUS_UPDATE_REQUESTS_DIR" , "PO_STATUS_UPDATE_RESPONSES_DIR" , "PUBLIC_HTML_DIR" , "REPORTS_DIR" , "REPORT_SCRIPTS_DIR" , "SECURE_TRIGGER_SCRIPTS_DIR" , "SCHEDULE_LOGS_DIR" , "SPEC_MAP_SCRIPTS" , "STAGING_AREA_DIR" , "TMP_DIR" , "TRIGGER_SCRIPTS_DIR" , "USERS_DIR" , "WIDGETS_SCRIPTS_DIR" , "WORKFLOW_SCRIPTS_DIR" , "TRIGO_APP_SCRIPTS_DIR" , "QMSG_PROCESSOR_SCRIPTS_DIR" , "UCC_NET_REQUESTS" , "UCC_NET_RESPONSES" , "ENTITY_SYNCHRONIZATION_SCRIPTS_DIR" , "WBS_SCRIPTS_DIR " , "WBS_WSDL_DIR" , "WORKFLOW_GUI_DIR" } ;
    /**
     * Relative paths, used as each entry's display string and as keys for getEnumFromStrValue.
     * Some end in a slash and some do not, for example index 1 "aggregated_files" and index 2
     * "aggregated_files/", and lookups treat them as different keys.
     */
    public static final String[] nonLocalizedStrValues = { "advanced_search_parameters/" , "aggregated_files" , "aggregated_files/" , "aggregate_search_parameters/" , "scripts/aggregate_update/" , "basic_search_parameters/" , "ctg_files" , "scripts/export/ctg_diff/" , "scripts/export/ctg/" , "archives/ctg/generated/" , "scripts/import/ctg/" , "scripts/entry_macro/" , "scripts/catalog/" , "scripts/entry_macro/" , "scripts/entry_preview/" , "scripts/catalog_preview/" , "scripts/category_tree/" , "archives/ctg/uploaded/" , "scripts/export/ctg_to_ctg/" , "scripts/import/ctr/" , "archives/dist/generated/" , "scripts/distribution/" , "/" , "scripts/entry_build/" , "feed_files/" , "ftp/" , "scripts/export/img_diff/" , "scripts/export/img/" , "params/" , "archives/msg/uploaded/" , "scripts/import/lkp/" , "archives/lkp/uploaded/" , "archives/multipart/uploaded/" , "org_files" , "po_files" , "archives/po/exports/" , "scripts/export/po/" , "scripts/import/po/" , "archives/po/requests/" , "archives/po/responses/" , "selections/po/" , "archives/po_status_request/requests/" , "scripts/import/po_status_request/" , "archives/po_status_request/responses/" , "scripts/import/po_status_update/" , "archives/po_status_update/requests/" , "archives/po_status_update/responses/" , "public_html/" , "reports/" , "scripts/reports/" , "scripts/secure_triggers/" , "schedule_logs/" , "scripts/spec_maps/" , "staging_area/" , "tmp_files" , "scripts/triggers/" , "users/" , "scripts/widgets/" , "scripts/workflow/" , "scripts/trigo_app/" , "scripts/qmsg_processor/" , "archives/ucc-net/requests/" , "archives/ucc-net/responses/" , "scripts/entity_synchronization/" , "scripts/wbs/" , "archives/wsdl/" , "workflow/gui/" } ;
    /**
     * Each value equals its own position, 0 through 66, so getEnumFromIntValue(n) and enums[n]
     * give the same entry. An entry added anywhere but the end forces every later value to be
     * renumbered.
     */
    public static final int[] intValues = { 0 , 1 , 2 , 3 , 4 , 5 , 6 , 7 , 8 , 9 , 10 , 11 , 12 , 13 , 14 , 15 , 16 , 17 , 18 , 19 , 20 , 21 , 22 , 23 , 24 , 25 , 26 , 27 , 28 , 29 , 30 , 31 , 32 , 33 , 34 , 35 , 36 , 37 , 38 , 39 , 40 , 41 , 42 , 43 , 44 , 45 , 46 , 47 , 48 , 49 , 50 , 51 , 52 , 53 , 54 , 55 , 56 , 57 , 58 , 59 , 60 , 61 , 62 , 63 , 64 , 65 , 66 } ;
    /**
     * Each instance reads position i of all three arrays, so this initializer must stay below the
     * array declarations it reads. Its length fixes how many entries the class can resolve.
     */
    private static final DirectoriesEnum[] enums = { new DirectoriesEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]) , new DirectoriesEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]) , new DirectoriesEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]) , new DirectoriesEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3]) , new DirectoriesEnum(dbNames[4],nonLocalizedStrValues[4],intValues[4]) , new DirectoriesEnum(dbNames[5],nonLocalizedStrValues[5],intValues[5]) , new DirectoriesEnum(dbNames[6],nonLocalizedStrValues[6],intValues[6]) , new DirectoriesEnum(dbNames[7],nonLocalizedStrValues[7],intValues[7]) , new DirectoriesEnum(dbNames[8],nonLocalizedStrValues[8],intValues[8]) , new DirectoriesEnum(dbNames[9],nonLocalizedStrValues[9],intValues[9]) , new DirectoriesEnum(dbNames[10],nonLocalizedStrValues[10],intValues[10]) , new DirectoriesEnum(dbNames[11],nonLocalizedStrValues[11],intValues[11]) , new DirectoriesEnum(dbNames[12],nonLocalizedStrValues[12],intValues[12]) , new DirectoriesEnum(dbNames[13],nonLocalizedStrValues[13],intValues[13]) , new DirectoriesEnum(dbNames[14],nonLocalizedStrValues[14],intValues[14]) , new DirectoriesEnum(dbNames[15],nonLocalizedStrValues[15],intValues[15]) , new DirectoriesEnum(dbNames[16],nonLocalizedStrValues[16],intValues[16]) , new DirectoriesEnum(dbNames[17],nonLocalizedStrValues[17],intValues[17]) , new DirectoriesEnum(dbNames[18],nonLocalizedStrValues[18],intValues[18]) , new DirectoriesEnum(dbNames[19],nonLocalizedStrValues[19],intValues[19]) , new DirectoriesEnum(dbNames[20],nonLocalizedStrValues[20],intValues[20]) , new DirectoriesEnum(dbNames[21],nonLocalizedStrValues[21],intValues[21]) , new DirectoriesEnum(dbNames[22],nonLocalizedStrValues[22],intValues[22]) , new DirectoriesEnum(dbNames[23],nonLocalizedStrValues[23],intValues[23]) , new DirectoriesEnum(dbNames[24],nonLocalizedStrValues[24],intValues[24]) , new DirectoriesEnum(dbNames[25],nonLocalizedStrValues[25],intValues[25]) , new DirectoriesEnum(dbNames[26],nonLocalizedStrValues[26],intValues[26]) , new DirectoriesEnum(dbNames[27],nonLocalizedStrValues[27],intValues[27]) , new DirectoriesEnum(dbNames[28],nonLocalizedStrValues[28],intValues[28]) , new DirectoriesEnum(dbNames[29],nonLocalizedStrValues[29],intValues[29]) , new DirectoriesEnum(dbNames[30],nonLocalizedStrValues[30],intValues[30]) , new DirectoriesEnum(dbNames[31],nonLocalizedStrValues[31],intValues[31]) , new DirectoriesEnum(dbNames[32],nonLocalizedStrValues[32],intValues[32]) , new DirectoriesEnum(dbNames[33],nonLocalizedStrValues[33],intValues[33]) , new DirectoriesEnum(dbNames[34],nonLocalizedStrValues[34],intValues[34]) , new DirectoriesEnum(dbNames[35],nonLocalizedStrValues[35],intValues[35]) , new DirectoriesEnum(dbNames[36],nonLocalizedStrValues[36],intValues[36]) , new DirectoriesEnum(dbNames[37],nonLocalizedStrValues[37],intValues[37]) , new DirectoriesEnum(dbNames[38],nonLocalizedStrValues[38],intValues[38]) , new DirectoriesEnum(dbNames[39],nonLocalizedStrValues[39],intValues[39]) , new DirectoriesEnum(dbNames[40],nonLocalizedStrValues[40],intValues[40]) , new DirectoriesEnum(dbNames[41],nonLocalizedStrValues[41],intValues[41]) , new DirectoriesEnum(dbNames[42],nonLocalizedStrValues[42],intValues[42]) , new DirectoriesEnum(dbNames[43],nonLocalizedStrValues[43],intValues[43]) , new DirectoriesEnum(dbNames[44],nonLocalizedStrValues[44],intValues[44]) , new DirectoriesEnum(dbNames[45],nonLocalizedStrValues[45],intValues[45]) , new DirectoriesEnum(dbNames[46],nonLocalizedStrValues[46],intValues[46]) , new DirectoriesEnum(dbNames[47],nonLocalizedStrValues[47],intValues[47]) , new DirectoriesEnum(dbNames[48],nonLocalizedStrValues[48],intValues[48]) , new DirectoriesEnum(dbNames[49],nonLocalizedStrValues[49],intValues[49]) , new DirectoriesEnum(dbNames[50],nonLocalizedStrValues[50],intValues[50]) , new DirectoriesEnum(dbNames[51],nonLocalizedStrValues[51],intValues[51]) , new DirectoriesEnum(dbNames[52],nonLocalizedStrValues[52],intValues[52]) , new DirectoriesEnum(dbNames[53],nonLocalizedStrValues[53],intValues[53]) , new DirectoriesEnum(dbNames[54],nonLocalizedStrValues[54],intValues[54]) , new DirectoriesEnum(dbNames[55],nonLocalizedStrValues[55],intValues[55]) , new DirectoriesEnum(dbNames[56],nonLocalizedStrValues[56],intValues[56]) , new DirectoriesEnum(dbNames[57],nonLocalizedStrValues[57],intValues[57]) , new DirectoriesEnum(dbNames[58],nonLocalizedStrValues[58],intValues[58]) , new DirectoriesEnum(dbNames[59],nonLocalizedStrValues[59],intValues[59]) , new DirectoriesEnum(dbNames[60],nonLocalizedStrValues[60],intValues[60]) , new DirectoriesEnum(dbNames[61],nonLocalizedStrValues[61],intValues[61]) , new DirectoriesEnum(dbNames[62],nonLocalizedStrValues[62],intValues[62]) , new DirectoriesEnum(dbNames[63],nonLocalizedStrValues[63],intValues[63]) , new DirectoriesEnum(dbNames[64],nonLocalizedStrValues[64],intValues[64]) , new DirectoriesEnum(dbNames[65],nonLocalizedStrValues[65],intValues[65]) , new DirectoriesEnum(dbNames[66],nonLocalizedStrValues[66],intValues[66]) } ;

    /**
     * Each int constant is an index into the parallel arrays. For example, CATALOG_DIR is 6, which
     * selects database name "CATALOG_DIR", path "ctg_files" and int value 6.
     */
    public static final int ADVANCED_SEARCH_PARAMETERS_DIR = 0 ;
    public static final int AGGREGATED_DIR = 1 ;
    /**
     * Its path differs from AGGREGATED_DIR's only by the trailing slash, so a path lookup must use
     * the exact form stored here.
     */
    public static final int AGGREGATED_FILES_SUBDIR = 2 ;
    public static final int AGGREGATE_SEARCH_PARAMETERS_DIR = 3 ;
    public static final int AGGREGATE_UPDATE_SCRIPTS_DIR = 4 ;
    public static final int BASIC_SEARCH_PARAMETERS_DIR = 5 ;
    public static final int CATALOG_DIR = 6 ;
    public static final int CTG_DIFF_EXPORT_SCRIPTS_DIR = 7 ;
    public static final int CTG_EXPORT_SCRIPTS_DIR = 8 ;
    public static final int CTG_GENERATED_DIR = 9 ;
    public static final int CTG_IMPORT_SCRIPTS_DIR = 10 ;
    public static final int ENTRY_MACRO_SCRIPTS_DIR = 11 ;
    public static final int CTG_SCRIPTS_DIR = 12 ;
    /**
     * Shares the path "scripts/entry_macro/" with index 11. In the path map, the later put for
     * index 13 replaces the earlier one, so getEnumFromStrValue on that path returns this entry.
     */
    public static final int CTG_MACRO_SCRIPTS_DIR = 13 ;
    public static final int ENTRY_PREVIEW_SCRIPTS_DIR = 14 ;
    public static final int CATALOG_PREVIEW_SCRIPTS_DIR = 15 ;
    public static final int CTR_SCRIPTS_DIR = 16 ;
    public static final int CTG_UPLOADED_DIR = 17 ;
    public static final int CTLG_CTLG_EXPORT_SCRIPTS_DIR = 18 ;
    public static final int CTR_IMPORT_SCRIPTS_DIR = 19 ;
    public static final int DISTRIBUTION_REPORTS_DIR = 20 ;
    public static final int DISTRIBUTION_SCRIPTS_DIR = 21 ;
    /**
     * Its path is a lone slash, the only entry whose path names no subdirectory.
     */
    public static final int DOCSTORE_DIR = 22 ;
    public static final int ENTRY_BUILD_SCRIPTS_DIR = 23 ;
    public static final int FEED_DIR = 24 ;
    public static final int FTP_DIR = 25 ;
    public static final int IMG_DIFF_EXPORT_SCRIPTS_DIR = 26 ;
    public static final int IMG_EXPORT_SCRIPTS_DIR = 27 ;
    public static final int INPUT_PARAMS_DIR = 28 ;
    public static final int INCOMING_MSG_SUBDIR = 29 ;
    public static final int LKP_IMPORT_SCRIPTS_DIR = 30 ;
    public static final int LKP_UPLOADED_DIR = 31 ;
    public static final int MULTIPART_DATA_SUBDIR = 32 ;
    public static final int ORG_DIR = 33 ;
    public static final int PO_DIR = 34 ;
    public static final int PO_EXPORTS_DIR = 35 ;
    public static final int PO_EXPORT_SCRIPTS_DIR = 36 ;
    public static final int PO_IMPORT_SCRIPTS_DIR = 37 ;
    public static final int PO_REQUESTS_DIR = 38 ;
    public static final int PO_RESPONSES_DIR = 39 ;
    public static final int PO_SELECTIONS_DIR = 40 ;
    public static final int PO_STATUS_REQUESTS_DIR = 41 ;
    public static final int PO_STATUS_REQUEST_SCRIPTS_DIR = 42 ;
    public static final int PO_STATUS_RESPONSES_DIR = 43 ;
    public static final int PO_STATUS_UPDATE_IMPORT_SCRIPTS_DIR = 44 ;
    public static final int PO_STATUS_UPDATE_REQUESTS_DIR = 45 ;
    public static final int PO_STATUS_UPDATE_RESPONSES_DIR = 46 ;
    public static final int PUBLIC_HTML_DIR = 47 ;
    public static final int REPORTS_DIR = 48 ;
    public static final int REPORT_SCRIPTS_DIR = 49 ;
    public static final int SECURE_TRIGGER_SCRIPTS_DIR = 50 ;
    public static final int SCHEDULE_LOGS_DIR = 51 ;
    /**
     * Unlike most neighbouring constants, this name has no _DIR suffix. It still matches its
     * database name at the same position.
     */
    public static final int SPEC_MAP_SCRIPTS = 52 ;
    public static final int STAGING_AREA_DIR = 53 ;
    public static final int TMP_DIR = 54 ;
    public static final int TRIGGER_SCRIPTS_DIR = 55 ;
    public static final int USERS_DIR = 56 ;
    public static final int WIDGETS_SCRIPTS_DIR = 57 ;
    public static final int WORKFLOW_SCRIPTS_DIR = 58 ;
    public static final int TRIGO_APP_SCRIPTS_DIR = 59 ;
    public static final int QMSG_PROCESSOR_SCRIPTS_DIR = 60 ;
    public static final int UCC_NET_REQUESTS = 61 ;
    public static final int UCC_NET_RESPONSES = 62 ;
    public static final int ENTITY_SYNCHRONIZATION_SCRIPTS_DIR = 63 ;
    public static final int WBS_SCRIPTS_DIR = 64 ;
    public static final int WBS_WSDL_DIR = 65 ;
    public static final int WORKFLOW_GUI_DIR = 66 ;

    /**
     * Each _ENUM constant picks an instance from enums by its int index. These constants must be
     * declared after enums so the array is already filled when they are initialized, and they hold
     * the same objects the lookup maps return.
     */
    public static final DirectoriesEnum ADVANCED_SEARCH_PARAMETERS_DIR_ENUM = enums [ ADVANCED_SEARCH_PARAMETERS_DIR ] ;
    public static final DirectoriesEnum AGGREGATED_DIR_ENUM = enums [ AGGREGATED_DIR ] ;
    public static final DirectoriesEnum AGGREGATED_FILES_SUBDIR_ENUM = enums [ AGGREGATED_FILES_SUBDIR ] ;
    public static final DirectoriesEnum AGGREGATE_SEARCH_PARAMETERS_DIR_ENUM = enums [ AGGREGATE_SEARCH_PARAMETERS_DIR ] ;
    public static final DirectoriesEnum AGGREGATE_UPDATE_SCRIPTS_DIR_ENUM = enums [ AGGREGATE_UPDATE_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum BASIC_SEARCH_PARAMETERS_DIR_ENUM = enums [ BASIC_SEARCH_PARAMETERS_DIR ] ;
    public static final DirectoriesEnum CATALOG_DIR_ENUM = enums [ CATALOG_DIR ] ;
    public static final DirectoriesEnum CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM = enums [ CTG_DIFF_EXPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CTG_EXPORT_SCRIPTS_DIR_ENUM = enums [ CTG_EXPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CTG_GENERATED_DIR_ENUM = enums [ CTG_GENERATED_DIR ] ;
    public static final DirectoriesEnum CTG_IMPORT_SCRIPTS_DIR_ENUM = enums [ CTG_IMPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum ENTRY_MACRO_SCRIPTS_DIR_ENUM = enums [ ENTRY_MACRO_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CTG_SCRIPTS_DIR_ENUM = enums [ CTG_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CTG_MACRO_SCRIPTS_DIR_ENUM = enums [ CTG_MACRO_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum ENTRY_PREVIEW_SCRIPTS_DIR_ENUM = enums [ ENTRY_PREVIEW_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CATALOG_PREVIEW_SCRIPTS_DIR_ENUM = enums [ CATALOG_PREVIEW_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CTR_SCRIPTS_DIR_ENUM = enums [ CTR_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CTG_UPLOADED_DIR_ENUM = enums [ CTG_UPLOADED_DIR ] ;
    public static final DirectoriesEnum CTLG_CTLG_EXPORT_SCRIPTS_DIR_ENUM = enums [ CTLG_CTLG_EXPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum CTR_IMPORT_SCRIPTS_DIR_ENUM = enums [ CTR_IMPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum DISTRIBUTION_REPORTS_DIR_ENUM = enums [ DISTRIBUTION_REPORTS_DIR ] ;
    public static final DirectoriesEnum DISTRIBUTION_SCRIPTS_DIR_ENUM = enums [ DISTRIBUTION_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum DOCSTORE_DIR_ENUM = enums [ DOCSTORE_DIR ] ;
    public static final DirectoriesEnum ENTRY_BUILD_SCRIPTS_DIR_ENUM = enums [ ENTRY_BUILD_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum FEED_DIR_ENUM = enums [ FEED_DIR ] ;
    public static final DirectoriesEnum FTP_DIR_ENUM = enums [ FTP_DIR ] ;
    public static final DirectoriesEnum IMG_DIFF_EXPORT_SCRIPTS_DIR_ENUM = enums [ IMG_DIFF_EXPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum IMG_EXPORT_SCRIPTS_DIR_ENUM = enums [ IMG_EXPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum INPUT_PARAMS_DIR_ENUM = enums [ INPUT_PARAMS_DIR ] ;
    public static final DirectoriesEnum INCOMING_MSG_SUBDIR_ENUM = enums [ INCOMING_MSG_SUBDIR ] ;
    public static final DirectoriesEnum LKP_IMPORT_SCRIPTS_DIR_ENUM = enums [ LKP_IMPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum LKP_UPLOADED_DIR_ENUM = enums [ LKP_UPLOADED_DIR ] ;
    public static final DirectoriesEnum MULTIPART_DATA_SUBDIR_ENUM = enums [ MULTIPART_DATA_SUBDIR ] ;
    public static final DirectoriesEnum ORG_DIR_ENUM = enums [ ORG_DIR ] ;
    public static final DirectoriesEnum PO_DIR_ENUM = enums [ PO_DIR ] ;
    public static final DirectoriesEnum PO_EXPORTS_DIR_ENUM = enums [ PO_EXPORTS_DIR ] ;
    public static final DirectoriesEnum PO_EXPORT_SCRIPTS_DIR_ENUM = enums [ PO_EXPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum PO_IMPORT_SCRIPTS_DIR_ENUM = enums [ PO_IMPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum PO_REQUESTS_DIR_ENUM = enums [ PO_REQUESTS_DIR ] ;
    public static final DirectoriesEnum PO_RESPONSES_DIR_ENUM = enums [ PO_RESPONSES_DIR ] ;
    public static final DirectoriesEnum PO_SELECTIONS_DIR_ENUM = enums [ PO_SELECTIONS_DIR ] ;
    public static final DirectoriesEnum PO_STATUS_REQUESTS_DIR_ENUM = enums [ PO_STATUS_REQUESTS_DIR ] ;
    public static final DirectoriesEnum PO_STATUS_REQUEST_SCRIPTS_DIR_ENUM = enums [ PO_STATUS_REQUEST_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum PO_STATUS_RESPONSES_DIR_ENUM = enums [ PO_STATUS_RESPONSES_DIR ] ;
    public static final DirectoriesEnum PO_STATUS_UPDATE_IMPORT_SCRIPTS_DIR_ENUM = enums [ PO_STATUS_UPDATE_IMPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum PO_STATUS_UPDATE_REQUESTS_DIR_ENUM = enums [ PO_STATUS_UPDATE_REQUESTS_DIR ] ;
    public static final DirectoriesEnum PO_STATUS_UPDATE_RESPONSES_DIR_ENUM = enums [ PO_STATUS_UPDATE_RESPONSES_DIR ] ;
    public static final DirectoriesEnum PUBLIC_HTML_DIR_ENUM = enums [ PUBLIC_HTML_DIR ] ;
    public static final DirectoriesEnum REPORTS_DIR_ENUM = enums [ REPORTS_DIR ] ;
    public static final DirectoriesEnum REPORT_SCRIPTS_DIR_ENUM = enums [ REPORT_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum SECURE_TRIGGER_SCRIPTS_DIR_ENUM = enums [ SECURE_TRIGGER_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum SCHEDULE_LOGS_DIR_ENUM = enums [ SCHEDULE_LOGS_DIR ] ;
    public static final DirectoriesEnum SPEC_MAP_SCRIPTS_ENUM = enums [ SPEC_MAP_SCRIPTS ] ;
    public static final DirectoriesEnum STAGING_AREA_DIR_ENUM = enums [ STAGING_AREA_DIR ] ;
    public static final DirectoriesEnum TMP_DIR_ENUM = enums [ TMP_DIR ] ;
    public static final DirectoriesEnum TRIGGER_SCRIPTS_DIR_ENUM = enums [ TRIGGER_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum USERS_DIR_ENUM = enums [ USERS_DIR ] ;
    public static final DirectoriesEnum WIDGETS_SCRIPTS_DIR_ENUM = enums [ WIDGETS_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum WORKFLOW_SCRIPTS_DIR_ENUM = enums [ WORKFLOW_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum TRIGO_APP_SCRIPTS_DIR_ENUM = enums [ TRIGO_APP_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum QMSG_PROCESSOR_SCRIPTS_DIR_ENUM = enums [ QMSG_PROCESSOR_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum UCC_NET_REQUESTS_ENUM = enums [ UCC_NET_REQUESTS ] ;
    public static final DirectoriesEnum UCC_NET_RESPONSES_ENUM = enums [ UCC_NET_RESPONSES ] ;
    public static final DirectoriesEnum ENTITY_SYNCHRONIZATION_SCRIPTS_DIR_ENUM = enums [ ENTITY_SYNCHRONIZATION_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum WBS_SCRIPTS_DIR_ENUM = enums [ WBS_SCRIPTS_DIR ] ;
    public static final DirectoriesEnum WBS_WSDL_DIR_ENUM = enums [ WBS_WSDL_DIR ] ;
    public static final DirectoriesEnum WORKFLOW_GUI_DIR_ENUM = enums [ WORKFLOW_GUI_DIR ] ;

    /**
     * Raw maps from database name to instance, and from the decimal string of an int value to
     * instance. Both are created at declaration so they already exist when the static block below
     * fills them.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();

    static{
        // The loop is bounded by dbNames.length but also indexes enums and intValues. A shorter
        // array would throw ArrayIndexOutOfBoundsException during class initialization, which
        // leaves the class unusable.
        for ( int i=0 ; i < dbNames.length ; i++){
            dbNameToEnum.put( dbNames[ i ] , enums[ i ] );
            // The int is turned into a decimal string key, so 12 is stored under "12".
            // getEnumFromIntValue must build its key the same way to find it.
            intValueToEnum.put( intValues[ i ] + "", enums[ i ] );
        }
    }

    /**
     * Left unassigned here and created in the block below, which runs after the other maps are
     * filled.
     */
    private static Map strValueToEnum;
    static {
        strValueToEnum = new HashMap();
        // Uses dbNames.length to walk nonLocalizedStrValues, relying on the equal-length rule.
        // When two positions share a path, HashMap.put keeps only the later one.
        for ( int i=0 ; i < dbNames.length ; i++){
            strValueToEnum.put( nonLocalizedStrValues[ i ] , enums[ i ] );
        }
    }
    /**
     * Passes the path as the display string and the int as the sort column value to
     * NonLocalizedEnum. Being private, it is called only from the enums initializer.
     */
    private DirectoriesEnum(String databaseName, String displayString, int sortColumnValue) {
        super(databaseName, displayString, sortColumnValue );
    }

        /**
         * Delegates with a null initial value, so no setValue call is made and the control keeps
         * whatever value SelectInputCtrl starts with.
         */
        public static final SelectInputCtrl newDropDown( AustinContext context , String ctrlName ){
        return newDropDown( context , ctrlName , null );
    }
    /**
     * Passes the path array and the database-name array, aligned by index, in that order. The
     * initial value is applied only when non-null and is not checked against any known name here.
     */
    public static final SelectInputCtrl newDropDown( AustinContext context , String ctrlName , String initValue ){
        SelectInputCtrl returnValue = new SelectInputCtrl( context , ctrlName , getStrValues() , getDbNames() );
        if ( initValue != null )
            returnValue.setValue( initValue );
        return returnValue;
    }
    /**
     * Returns the shared array itself rather than a copy, so callers must treat it as read-only;
     * writing into it would change what every later caller of this method sees.
     */
    public static final DirectoriesEnum[] getEnums(){
        return enums;
    }
    /**
     * Returns the shared name array, the same object the maps were built from. A caller that
     * writes into it changes what newDropDown shows, but not the lookup maps, which were filled
     * once at class load.
     */
    public static final String[] getDbNames() {
        return dbNames;
    }
    /**
     * Returns the shared int array, whose values equal their positions and can be passed straight
     * to getEnumFromIntValue.
     */
    public static final int[] getIntValues() {
        return intValues;
    }
    /**
     * Matches the exact, case-sensitive database name. It returns null for any name not in
     * dbNames, including null, since no null key is ever stored.
     */
    public static final DirectoriesEnum getEnumFromDbName( String s ){
        return  (DirectoriesEnum ) dbNameToEnum.get( s );
    }

    /**
     * Builds the same decimal-string key used when the map was filled. Any value outside 0 to 66,
     * such as 67 or -1, finds no key and returns null.
     */
    public static final DirectoriesEnum getEnumFromIntValue(  int sortCol ){
        return (DirectoriesEnum) intValueToEnum.get( sortCol + "" );
    }

    /**
     * Returns the shared path array that newDropDown passes to the control, so it too should be
     * treated as read-only.
     */
    public static final String[] getStrValues(){
        return nonLocalizedStrValues;
    }
    /**
     * Requires the exact stored path, trailing slash included: "tmp_files" returns TMP_DIR_ENUM,
     * while "tmp_files/" returns null. A path stored at two positions resolves to the later one.
     */
    public static final DirectoriesEnum getEnumFromStrValue( String value ){
        return  (DirectoriesEnum ) strValueToEnum.get( value );
    }
}
