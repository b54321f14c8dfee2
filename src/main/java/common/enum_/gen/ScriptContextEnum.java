/*
 * Holds a fixed table of 87 script context entries, each pairing a db name, an identical string
 * value and an int equal to its own position, and lets callers look an entry up by any of the
 * three. Class initialization runs in order: first the three parallel arrays, then one
 * ScriptContextEnum per index, then the named int constants and entry constants, then three
 * HashMaps filled by a static block. After that the maps are only read, and every lookup is a
 * plain map read that returns null for any key not in the table. The drop-down factories pass the
 * string and db-name arrays to a SelectInputCtrl and can preselect one db name.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Names under which a running script sees its context values; each db name is the variable name in the script.
 */
public final class ScriptContextEnum extends NonLocalizedEnum
{

  /**
   * An entry's position in this array is its identity. Index i pairs with nonLocalizedStrValues[i]
   * and intValues[i] and becomes enums[i], and the int constants below name those indexes. So an
   * entry can't be inserted, removed or reordered here without the same change in the other two
   * arrays, the enums list and the constants. With 87 names, valid indexes run from 0 to 86. The
   * static block takes its loop bound from this array's length, so a shorter sibling array would
   * throw ArrayIndexOutOfBoundsException during class initialization.
   */
  public static final String[] dbNames = {   
						      "ctx",
						      "err",
						      "out",
						      "script_stats",
						      "wrn",
						      "progress",
						      "specmap",
						      "stack_frames",
						      "ctg",
						      "err_lines",
						      "line",
						      "outs",
						      "rule_result",
						      "charset",
						      "in",
						      "current_entry",
						      "file_row_number",
						      "in_read",
						      "item_merge_set",
						      "operation_stack_frames_map",
						      "rule_rerun_for_each_occurrence",
						      "special_outs",
						      "action",
						      "ctr",
						      "items",
						      "this",
						      "xml_root",
						      "cat_delimiter",
						      "inputs",
						      "start_ver",
						      "current_entry_node",
						      "end_ver",
						      "http_request",
						      "rule_value",
						      "specmap_script",
						      "udl_db_queues",
						      "bypass_approval_workflow",
						      "current_catalog",
						      "current_category",
						      "current_item",
						      "exit_values",
						      "http_response",
						      "in_size",
						      "specmap_script_dest_attrib",
						      "all_itemset_readonly",
						      "ctg_view_name",
						      "current_category_tree",
						      "current_workflow",
						      "current_workflow_steppath",
						      "destination_catalog",
						      "diff_status",
						      "docs",
						      "multi_request",
						      "original_doc_folder",
						      "renderer",
						      "source_catalog",
						      "validation_errors",
						      "all_itemset_fetch_category_specific_attrib",
						      "all_itemset_fetch_linked_item",
						      "current_colarea",
						      "current_collaboration_area",
						      "current_container",
						      "current_entry_set",
						      "current_job",
						      "message",
						      "current_node",
						      "current_page_layout",
						      "current_role",
						      "current_sequence",
						      "current_spec",
						      "current_spec_map",
						      "current_user",
						      "current_workflow_step",
						      "doc",
						      "lkptable",
						      "logger",
						      "msg_attachments",
						      "request",
						      "save_event",
						      "soap_fault_code",
						      "soap_fault_msg",
						      "soap_params",
						      "summary",
						      "top",
						      "unknown",
						      "work_entry_index",
						      "work_entry_list",
			                          };
  
  /**
   * Holds the same strings in the same order as dbNames, so every entry's string value equals its
   * db name. For the same text, getEnumFromStrValue and getEnumFromDbName therefore return the
   * same entry; for example, both map "in" to enums[14]. The static block reads this array using
   * dbNames.length as its bound, so it must be at least that long.
   */
  public static final String[] nonLocalizedStrValues = { 
						      "ctx",
						      "err",
						      "out",
						      "script_stats",
						      "wrn",
						      "progress",
						      "specmap",
						      "stack_frames",
						      "ctg",
						      "err_lines",
						      "line",
						      "outs",
						      "rule_result",
						      "charset",
						      "in",
						      "current_entry",
						      "file_row_number",
						      "in_read",
						      "item_merge_set",
						      "operation_stack_frames_map",
						      "rule_rerun_for_each_occurrence",
						      "special_outs",
						      "action",
						      "ctr",
						      "items",
						      "this",
						      "xml_root",
						      "cat_delimiter",
						      "inputs",
						      "start_ver",
						      "current_entry_node",
						      "end_ver",
						      "http_request",
						      "rule_value",
						      "specmap_script",
						      "udl_db_queues",
						      "bypass_approval_workflow",
						      "current_catalog",
						      "current_category",
						      "current_item",
						      "exit_values",
						      "http_response",
						      "in_size",
						      "specmap_script_dest_attrib",
						      "all_itemset_readonly",
						      "ctg_view_name",
						      "current_category_tree",
						      "current_workflow",
						      "current_workflow_steppath",
						      "destination_catalog",
						      "diff_status",
						      "docs",
						      "multi_request",
						      "original_doc_folder",
						      "renderer",
						      "source_catalog",
						      "validation_errors",
						      "all_itemset_fetch_category_specific_attrib",
						      "all_itemset_fetch_linked_item",
						      "current_colarea",
						      "current_collaboration_area",
						      "current_container",
						      "current_entry_set",
						      "current_job",
						      "message",
						      "current_node",
						      "current_page_layout",
						      "current_role",
						      "current_sequence",
						      "current_spec",
						      "current_spec_map",
						      "current_user",
						      "current_workflow_step",
						      "doc",
						      "lkptable",
						      "logger",
						      "msg_attachments",
						      "request",
						      "save_event",
						      "soap_fault_code",
						      "soap_fault_msg",
						      "soap_params",
						      "summary",
						      "top",
						      "unknown",
						      "work_entry_index",
						      "work_entry_list",
						       };
  
  /**
   * Each int equals its own index, from 0 to 86. That lets the int constants below double as
   * indexes into enums while still matching the int value each entry was built with; for example,
   * getEnumFromIntValue(14) finds enums[14], the entry named "in". If a value here stopped
   * equalling its index, enums[X] and getEnumFromIntValue(X) would disagree for a constant X.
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
                                            25,
                                            26,
                                            27,
                                            28,
                                            29,
                                            30,
                                            31,
                                            32,
                                            33,
                                            34,
                                            35,
                                            36,
                                            37,
                                            38,
                                            39,
                                            40,
                                            41,
                                            42,
                                            43,
                                            44,
                                            45,
                                            46,
                                            47,
                                            48,
                                            49,
                                            50,
                                            51,
                                            52,
                                            53,
                                            54,
                                            55,
                                            56,
                                            57,
                                            58,
                                            59,
                                            60,
                                            61,
                                            62,
                                            63,
                                            64,
                                            65,
                                            66,
                                            67,
                                            68,
                                            69,
                                            70,
                                            71,
                                            72,
                                            73,
                                            74,
                                            75,
                                            76,
                                            77,
                                            78,
                                            79,
                                            80,
                                            81,
                                            82,
                                            83,
                                            84,
                                            85,
                                            86,
                                        };

  /**
   * Built during class initialization after the three arrays above, because Java runs static field
   * initializers in textual order. Moving this declaration above them would read null arrays and
   * fail with NullPointerException. Each row names its index explicitly, so this list must grow in
   * step with the arrays. This is the only place in the class that creates instances, and the
   * private constructor stops other classes from creating more, so each entry exists exactly once.
   */
  private static final ScriptContextEnum[] enums = {   
						      new ScriptContextEnum( dbNames[ 0 ], nonLocalizedStrValues[ 0 ], intValues[ 0 ] ),
						      new ScriptContextEnum( dbNames[ 1 ], nonLocalizedStrValues[ 1 ], intValues[ 1 ] ),
						      new ScriptContextEnum( dbNames[ 2 ], nonLocalizedStrValues[ 2 ], intValues[ 2 ] ),
						      new ScriptContextEnum( dbNames[ 3 ], nonLocalizedStrValues[ 3 ], intValues[ 3 ] ),
						      new ScriptContextEnum( dbNames[ 4 ], nonLocalizedStrValues[ 4 ], intValues[ 4 ] ),
						      new ScriptContextEnum( dbNames[ 5 ], nonLocalizedStrValues[ 5 ], intValues[ 5 ] ),
						      new ScriptContextEnum( dbNames[ 6 ], nonLocalizedStrValues[ 6 ], intValues[ 6 ] ),
						      new ScriptContextEnum( dbNames[ 7 ], nonLocalizedStrValues[ 7 ], intValues[ 7 ] ),
						      new ScriptContextEnum( dbNames[ 8 ], nonLocalizedStrValues[ 8 ], intValues[ 8 ] ),
						      new ScriptContextEnum( dbNames[ 9 ], nonLocalizedStrValues[ 9 ], intValues[ 9 ] ),
						      new ScriptContextEnum( dbNames[ 10 ], nonLocalizedStrValues[ 10 ], intValues[ 10 ] ),
						      new ScriptContextEnum( dbNames[ 11 ], nonLocalizedStrValues[ 11 ], intValues[ 11 ] ),
						      new ScriptContextEnum( dbNames[ 12 ], nonLocalizedStrValues[ 12 ], intValues[ 12 ] ),
						      new ScriptContextEnum( dbNames[ 13 ], nonLocalizedStrValues[ 13 ], intValues[ 13 ] ),
						      new ScriptContextEnum( dbNames[ 14 ], nonLocalizedStrValues[ 14 ], intValues[ 14 ] ),
						      new ScriptContextEnum( dbNames[ 15 ], nonLocalizedStrValues[ 15 ], intValues[ 15 ] ),
						      new ScriptContextEnum( dbNames[ 16 ], nonLocalizedStrValues[ 16 ], intValues[ 16 ] ),
						      new ScriptContextEnum( dbNames[ 17 ], nonLocalizedStrValues[ 17 ], intValues[ 17 ] ),
						      new ScriptContextEnum( dbNames[ 18 ], nonLocalizedStrValues[ 18 ], intValues[ 18 ] ),
						      new ScriptContextEnum( dbNames[ 19 ], nonLocalizedStrValues[ 19 ], intValues[ 19 ] ),
						      new ScriptContextEnum( dbNames[ 20 ], nonLocalizedStrValues[ 20 ], intValues[ 20 ] ),
						      new ScriptContextEnum( dbNames[ 21 ], nonLocalizedStrValues[ 21 ], intValues[ 21 ] ),
						      new ScriptContextEnum( dbNames[ 22 ], nonLocalizedStrValues[ 22 ], intValues[ 22 ] ),
						      new ScriptContextEnum( dbNames[ 23 ], nonLocalizedStrValues[ 23 ], intValues[ 23 ] ),
						      new ScriptContextEnum( dbNames[ 24 ], nonLocalizedStrValues[ 24 ], intValues[ 24 ] ),
						      new ScriptContextEnum( dbNames[ 25 ], nonLocalizedStrValues[ 25 ], intValues[ 25 ] ),
						      new ScriptContextEnum( dbNames[ 26 ], nonLocalizedStrValues[ 26 ], intValues[ 26 ] ),
						      new ScriptContextEnum( dbNames[ 27 ], nonLocalizedStrValues[ 27 ], intValues[ 27 ] ),
						      new ScriptContextEnum( dbNames[ 28 ], nonLocalizedStrValues[ 28 ], intValues[ 28 ] ),
						      new ScriptContextEnum( dbNames[ 29 ], nonLocalizedStrValues[ 29 ], intValues[ 29 ] ),
						      new ScriptContextEnum( dbNames[ 30 ], nonLocalizedStrValues[ 30 ], intValues[ 30 ] ),
						      new ScriptContextEnum( dbNames[ 31 ], nonLocalizedStrValues[ 31 ], intValues[ 31 ] ),
						      new ScriptContextEnum( dbNames[ 32 ], nonLocalizedStrValues[ 32 ], intValues[ 32 ] ),
						      new ScriptContextEnum( dbNames[ 33 ], nonLocalizedStrValues[ 33 ], intValues[ 33 ] ),
						      new ScriptContextEnum( dbNames[ 34 ], nonLocalizedStrValues[ 34 ], intValues[ 34 ] ),
						      new ScriptContextEnum( dbNames[ 35 ], nonLocalizedStrValues[ 35 ], intValues[ 35 ] ),
						      new ScriptContextEnum( dbNames[ 36 ], nonLocalizedStrValues[ 36 ], intValues[ 36 ] ),
						      new ScriptContextEnum( dbNames[ 37 ], nonLocalizedStrValues[ 37 ], intValues[ 37 ] ),
						      new ScriptContextEnum( dbNames[ 38 ], nonLocalizedStrValues[ 38 ], intValues[ 38 ] ),
						      new ScriptContextEnum( dbNames[ 39 ], nonLocalizedStrValues[ 39 ], intValues[ 39 ] ),
						      new ScriptContextEnum( dbNames[ 40 ], nonLocalizedStrValues[ 40 ], intValues[ 40 ] ),
						      new ScriptContextEnum( dbNames[ 41 ], nonLocalizedStrValues[ 41 ], intValues[ 41 ] ),
						      new ScriptContextEnum( dbNames[ 42 ], nonLocalizedStrValues[ 42 ], intValues[ 42 ] ),
						      new ScriptContextEnum( dbNames[ 43 ], nonLocalizedStrValues[ 43 ], intValues[ 43 ] ),
						      new ScriptContextEnum( dbNames[ 44 ], nonLocalizedStrValues[ 44 ], intValues[ 44 ] ),
						      new ScriptContextEnum( dbNames[ 45 ], nonLocalizedStrValues[ 45 ], intValues[ 45 ] ),
						      new ScriptContextEnum( dbNames[ 46 ], nonLocalizedStrValues[ 46 ], intValues[ 46 ] ),
						      new ScriptContextEnum( dbNames[ 47 ], nonLocalizedStrValues[ 47 ], intValues[ 47 ] ),
						      new ScriptContextEnum( dbNames[ 48 ], nonLocalizedStrValues[ 48 ], intValues[ 48 ] ),
						      new ScriptContextEnum( dbNames[ 49 ], nonLocalizedStrValues[ 49 ], intValues[ 49 ] ),
						      new ScriptContextEnum( dbNames[ 50 ], nonLocalizedStrValues[ 50 ], intValues[ 50 ] ),
						      new ScriptContextEnum( dbNames[ 51 ], nonLocalizedStrValues[ 51 ], intValues[ 51 ] ),
						      new ScriptContextEnum( dbNames[ 52 ], nonLocalizedStrValues[ 52 ], intValues[ 52 ] ),
						      new ScriptContextEnum( dbNames[ 53 ], nonLocalizedStrValues[ 53 ], intValues[ 53 ] ),
						      new ScriptContextEnum( dbNames[ 54 ], nonLocalizedStrValues[ 54 ], intValues[ 54 ] ),
						      new ScriptContextEnum( dbNames[ 55 ], nonLocalizedStrValues[ 55 ], intValues[ 55 ] ),
						      new ScriptContextEnum( dbNames[ 56 ], nonLocalizedStrValues[ 56 ], intValues[ 56 ] ),
						      new ScriptContextEnum( dbNames[ 57 ], nonLocalizedStrValues[ 57 ], intValues[ 57 ] ),
						      new ScriptContextEnum( dbNames[ 58 ], nonLocalizedStrValues[ 58 ], intValues[ 58 ] ),
						      new ScriptContextEnum( dbNames[ 59 ], nonLocalizedStrValues[ 59 ], intValues[ 59 ] ),
						      new ScriptContextEnum( dbNames[ 60 ], nonLocalizedStrValues[ 60 ], intValues[ 60 ] ),
						      new ScriptContextEnum( dbNames[ 61 ], nonLocalizedStrValues[ 61 ], intValues[ 61 ] ),
						      new ScriptContextEnum( dbNames[ 62 ], nonLocalizedStrValues[ 62 ], intValues[ 62 ] ),
						      new ScriptContextEnum( dbNames[ 63 ], nonLocalizedStrValues[ 63 ], intValues[ 63 ] ),
						      new ScriptContextEnum( dbNames[ 64 ], nonLocalizedStrValues[ 64 ], intValues[ 64 ] ),
						      new ScriptContextEnum( dbNames[ 65 ], nonLocalizedStrValues[ 65 ], intValues[ 65 ] ),
						      new ScriptContextEnum( dbNames[ 66 ], nonLocalizedStrValues[ 66 ], intValues[ 66 ] ),
						      new ScriptContextEnum( dbNames[ 67 ], nonLocalizedStrValues[ 67 ], intValues[ 67 ] ),
						      new ScriptContextEnum( dbNames[ 68 ], nonLocalizedStrValues[ 68 ], intValues[ 68 ] ),
						      new ScriptContextEnum( dbNames[ 69 ], nonLocalizedStrValues[ 69 ], intValues[ 69 ] ),
						      new ScriptContextEnum( dbNames[ 70 ], nonLocalizedStrValues[ 70 ], intValues[ 70 ] ),
						      new ScriptContextEnum( dbNames[ 71 ], nonLocalizedStrValues[ 71 ], intValues[ 71 ] ),
						      new ScriptContextEnum( dbNames[ 72 ], nonLocalizedStrValues[ 72 ], intValues[ 72 ] ),
						      new ScriptContextEnum( dbNames[ 73 ], nonLocalizedStrValues[ 73 ], intValues[ 73 ] ),
						      new ScriptContextEnum( dbNames[ 74 ], nonLocalizedStrValues[ 74 ], intValues[ 74 ] ),
						      new ScriptContextEnum( dbNames[ 75 ], nonLocalizedStrValues[ 75 ], intValues[ 75 ] ),
						      new ScriptContextEnum( dbNames[ 76 ], nonLocalizedStrValues[ 76 ], intValues[ 76 ] ),
						      new ScriptContextEnum( dbNames[ 77 ], nonLocalizedStrValues[ 77 ], intValues[ 77 ] ),
						      new ScriptContextEnum( dbNames[ 78 ], nonLocalizedStrValues[ 78 ], intValues[ 78 ] ),
						      new ScriptContextEnum( dbNames[ 79 ], nonLocalizedStrValues[ 79 ], intValues[ 79 ] ),
						      new ScriptContextEnum( dbNames[ 80 ], nonLocalizedStrValues[ 80 ], intValues[ 80 ] ),
						      new ScriptContextEnum( dbNames[ 81 ], nonLocalizedStrValues[ 81 ], intValues[ 81 ] ),
						      new ScriptContextEnum( dbNames[ 82 ], nonLocalizedStrValues[ 82 ], intValues[ 82 ] ),
						      new ScriptContextEnum( dbNames[ 83 ], nonLocalizedStrValues[ 83 ], intValues[ 83 ] ),
						      new ScriptContextEnum( dbNames[ 84 ], nonLocalizedStrValues[ 84 ], intValues[ 84 ] ),
						      new ScriptContextEnum( dbNames[ 85 ], nonLocalizedStrValues[ 85 ], intValues[ 85 ] ),
						      new ScriptContextEnum( dbNames[ 86 ], nonLocalizedStrValues[ 86 ], intValues[ 86 ] ),
						   };
                        
  /**
   * Each name is a position in the arrays above, and because intValues[i] is i, each also equals
   * its entry's int value. As compile-time constants, they can serve as case labels in a switch
   * over int values.
   */
  public static final int CTX = 0;
  public static final int ERR = 1;
  public static final int OUT = 2;
  public static final int SCRIPT_STATS = 3;
  public static final int WRN = 4;
  public static final int PROGRESS = 5;
  public static final int SPECMAP = 6;
  public static final int STACK_FRAMES = 7;
  public static final int CTG = 8;
  public static final int ERR_LINES = 9;
  public static final int LINE = 10;
  public static final int OUTS = 11;
  public static final int RULE_RESULT = 12;
  public static final int CHARSET = 13;
  public static final int IN = 14;
  public static final int CURRENT_ENTRY = 15;
  public static final int FILE_ROW_NUMBER = 16;
  public static final int IN_READ = 17;
  public static final int ITEM_MERGE_SET = 18;
  public static final int OPERATION_STACK_FRAMES_MAP = 19;
  public static final int RULE_RERUN_FOR_EACH_OCCURRENCE = 20;
  public static final int SPECIAL_OUTS = 21;
  public static final int ACTION = 22;
  public static final int CTR = 23;
  public static final int ITEMS = 24;
  public static final int THIS = 25;
  public static final int XML_ROOT = 26;
  public static final int CAT_DELIMITER = 27;
  public static final int INPUTS = 28;
  public static final int START_VER = 29;
  public static final int CURRENT_ENTRY_NODE = 30;
  public static final int END_VER = 31;
  public static final int HTTP_REQUEST = 32;
  public static final int RULE_VALUE = 33;
  public static final int SPECMAP_SCRIPT = 34;
  public static final int UDL_DB_QUEUES = 35;
  public static final int BYPASS_APPROVAL_WORKFLOW = 36;
  public static final int CURRENT_CATALOG = 37;
  public static final int CURRENT_CATEGORY = 38;
  public static final int CURRENT_ITEM = 39;
  public static final int EXIT_VALUES = 40;
  public static final int HTTP_RESPONSE = 41;
  public static final int IN_SIZE = 42;
  public static final int SPECMAP_SCRIPT_DEST_ATTRIB = 43;
  public static final int ALL_ITEMSET_READONLY = 44;
  public static final int CTG_VIEW_NAME = 45;
  public static final int CURRENT_CATEGORY_TREE = 46;
  public static final int CURRENT_WORKFLOW = 47;
  public static final int CURRENT_WORKFLOW_STEPPATH = 48;
  public static final int DESTINATION_CATALOG = 49;
  public static final int DIFF_STATUS = 50;
  public static final int DOCS = 51;
  public static final int MULTI_REQUEST = 52;
  public static final int ORIGINAL_DOC_FOLDER = 53;
  public static final int RENDERER = 54;
  public static final int SOURCE_CATALOG = 55;
  public static final int VALIDATION_ERRORS = 56;
  public static final int ALL_ITEMSET_FETCH_CATEGORY_SPECIFIC_ATTRIB = 57;
  public static final int ALL_ITEMSET_FETCH_LINKED_ITEM = 58;
  public static final int CURRENT_COLAREA = 59;
  public static final int CURRENT_COLLABORATION_AREA = 60;
  public static final int CURRENT_CONTAINER = 61;
  public static final int CURRENT_ENTRY_SET = 62;
  public static final int CURRENT_JOB = 63;
  /**
   * Index 64 holds the db name "message". So CURRENT_MESSAGE_ENUM and getEnumFromDbName("message")
   * refer to the same entry, while getEnumFromDbName("current_message") returns null.
   */
  public static final int CURRENT_MESSAGE = 64;
  public static final int CURRENT_NODE = 65;
  public static final int CURRENT_PAGE_LAYOUT = 66;
  public static final int CURRENT_ROLE = 67;
  public static final int CURRENT_SEQUENCE = 68;
  public static final int CURRENT_SPEC = 69;
  public static final int CURRENT_SPEC_MAP = 70;
  public static final int CURRENT_USER = 71;
  public static final int CURRENT_WORKFLOW_STEP = 72;
  public static final int DOC = 73;
  public static final int LKPTABLE = 74;
  public static final int LOGGER = 75;
  public static final int MSG_ATTACHMENTS = 76;
  public static final int REQUEST = 77;
  public static final int SAVE_EVENT = 78;
  public static final int SOAP_FAULT_CODE = 79;
  public static final int SOAP_FAULT_MSG = 80;
  public static final int SOAP_PARAMS = 81;
  public static final int SUMMARY = 82;
  public static final int TOP = 83;
  public static final int UNKNOWN = 84;
  public static final int WORK_ENTRY_INDEX = 85;
  /**
   * This is the last index; dbNames.length is 87, one more than this value.
   */
  public static final int WORK_ENTRY_LIST = 86;
	
  /**
   * Each constant reads enums at its int index, so it is the very object the lookup methods
   * return. Because only the objects in enums exist, callers can compare entries with ==. These
   * lines must stay below the enums declaration, or they would index a null array during class
   * initialization.
   */
  public static final ScriptContextEnum CTX_ENUM     = enums[ CTX ];
  public static final ScriptContextEnum ERR_ENUM     = enums[ ERR ];
  public static final ScriptContextEnum OUT_ENUM     = enums[ OUT ];
  public static final ScriptContextEnum SCRIPT_STATS_ENUM     = enums[ SCRIPT_STATS ];
  public static final ScriptContextEnum WRN_ENUM     = enums[ WRN ];
  public static final ScriptContextEnum PROGRESS_ENUM     = enums[ PROGRESS ];
  public static final ScriptContextEnum SPECMAP_ENUM     = enums[ SPECMAP ];
  public static final ScriptContextEnum STACK_FRAMES_ENUM     = enums[ STACK_FRAMES ];
  public static final ScriptContextEnum CTG_ENUM     = enums[ CTG ];
  public static final ScriptContextEnum ERR_LINES_ENUM     = enums[ ERR_LINES ];
  public static final ScriptContextEnum LINE_ENUM     = enums[ LINE ];
  public static final ScriptContextEnum OUTS_ENUM     = enums[ OUTS ];
  public static final ScriptContextEnum RULE_RESULT_ENUM     = enums[ RULE_RESULT ];
  public static final ScriptContextEnum CHARSET_ENUM     = enums[ CHARSET ];
  public static final ScriptContextEnum IN_ENUM     = enums[ IN ];
  public static final ScriptContextEnum CURRENT_ENTRY_ENUM     = enums[ CURRENT_ENTRY ];
  public static final ScriptContextEnum FILE_ROW_NUMBER_ENUM     = enums[ FILE_ROW_NUMBER ];
  public static final ScriptContextEnum IN_READ_ENUM     = enums[ IN_READ ];
  public static final ScriptContextEnum ITEM_MERGE_SET_ENUM     = enums[ ITEM_MERGE_SET ];
  public static final ScriptContextEnum OPERATION_STACK_FRAMES_MAP_ENUM     = enums[ OPERATION_STACK_FRAMES_MAP ];
  public static final ScriptContextEnum RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM     = enums[ RULE_RERUN_FOR_EACH_OCCURRENCE ];
  public static final ScriptContextEnum SPECIAL_OUTS_ENUM     = enums[ SPECIAL_OUTS ];
  public static final ScriptContextEnum ACTION_ENUM     = enums[ ACTION ];
  public static final ScriptContextEnum CTR_ENUM     = enums[ CTR ];
  public static final ScriptContextEnum ITEMS_ENUM     = enums[ ITEMS ];
  public static final ScriptContextEnum THIS_ENUM     = enums[ THIS ];
  public static final ScriptContextEnum XML_ROOT_ENUM     = enums[ XML_ROOT ];
  public static final ScriptContextEnum CAT_DELIMITER_ENUM     = enums[ CAT_DELIMITER ];
  public static final ScriptContextEnum INPUTS_ENUM     = enums[ INPUTS ];
  public static final ScriptContextEnum START_VER_ENUM     = enums[ START_VER ];
  public static final ScriptContextEnum CURRENT_ENTRY_NODE_ENUM     = enums[ CURRENT_ENTRY_NODE ];
  public static final ScriptContextEnum END_VER_ENUM     = enums[ END_VER ];
  public static final ScriptContextEnum HTTP_REQUEST_ENUM     = enums[ HTTP_REQUEST ];
  public static final ScriptContextEnum RULE_VALUE_ENUM     = enums[ RULE_VALUE ];
  public static final ScriptContextEnum SPECMAP_SCRIPT_ENUM     = enums[ SPECMAP_SCRIPT ];
  public static final ScriptContextEnum UDL_DB_QUEUES_ENUM     = enums[ UDL_DB_QUEUES ];
  public static final ScriptContextEnum BYPASS_APPROVAL_WORKFLOW_ENUM     = enums[ BYPASS_APPROVAL_WORKFLOW ];
  public static final ScriptContextEnum CURRENT_CATALOG_ENUM     = enums[ CURRENT_CATALOG ];
  public static final ScriptContextEnum CURRENT_CATEGORY_ENUM     = enums[ CURRENT_CATEGORY ];
  public static final ScriptContextEnum CURRENT_ITEM_ENUM     = enums[ CURRENT_ITEM ];
  public static final ScriptContextEnum EXIT_VALUES_ENUM     = enums[ EXIT_VALUES ];
  public static final ScriptContextEnum HTTP_RESPONSE_ENUM     = enums[ HTTP_RESPONSE ];
  public static final ScriptContextEnum IN_SIZE_ENUM     = enums[ IN_SIZE ];
  public static final ScriptContextEnum SPECMAP_SCRIPT_DEST_ATTRIB_ENUM     = enums[ SPECMAP_SCRIPT_DEST_ATTRIB ];
  public static final ScriptContextEnum ALL_ITEMSET_READONLY_ENUM     = enums[ ALL_ITEMSET_READONLY ];
  public static final ScriptContextEnum CTG_VIEW_NAME_ENUM     = enums[ CTG_VIEW_NAME ];
  public static final ScriptContextEnum CURRENT_CATEGORY_TREE_ENUM     = enums[ CURRENT_CATEGORY_TREE ];
  public static final ScriptContextEnum CURRENT_WORKFLOW_ENUM     = enums[ CURRENT_WORKFLOW ];
  public static final ScriptContextEnum CURRENT_WORKFLOW_STEPPATH_ENUM     = enums[ CURRENT_WORKFLOW_STEPPATH ];
  public static final ScriptContextEnum DESTINATION_CATALOG_ENUM     = enums[ DESTINATION_CATALOG ];
  public static final ScriptContextEnum DIFF_STATUS_ENUM     = enums[ DIFF_STATUS ];
  public static final ScriptContextEnum DOCS_ENUM     = enums[ DOCS ];
  public static final ScriptContextEnum MULTI_REQUEST_ENUM     = enums[ MULTI_REQUEST ];
  public static final ScriptContextEnum ORIGINAL_DOC_FOLDER_ENUM     = enums[ ORIGINAL_DOC_FOLDER ];
  public static final ScriptContextEnum RENDERER_ENUM     = enums[ RENDERER ];
  public static final ScriptContextEnum SOURCE_CATALOG_ENUM     = enums[ SOURCE_CATALOG ];
  public static final ScriptContextEnum VALIDATION_ERRORS_ENUM     = enums[ VALIDATION_ERRORS ];
  public static final ScriptContextEnum ALL_ITEMSET_FETCH_CATEGORY_SPECIFIC_ATTRIB_ENUM     = enums[ ALL_ITEMSET_FETCH_CATEGORY_SPECIFIC_ATTRIB ];
  public static final ScriptContextEnum ALL_ITEMSET_FETCH_LINKED_ITEM_ENUM     = enums[ ALL_ITEMSET_FETCH_LINKED_ITEM ];
  public static final ScriptContextEnum CURRENT_COLAREA_ENUM     = enums[ CURRENT_COLAREA ];
  public static final ScriptContextEnum CURRENT_COLLABORATION_AREA_ENUM     = enums[ CURRENT_COLLABORATION_AREA ];
  public static final ScriptContextEnum CURRENT_CONTAINER_ENUM     = enums[ CURRENT_CONTAINER ];
  public static final ScriptContextEnum CURRENT_ENTRY_SET_ENUM     = enums[ CURRENT_ENTRY_SET ];
  public static final ScriptContextEnum CURRENT_JOB_ENUM     = enums[ CURRENT_JOB ];
  /**
   * Holds enums[64], whose db name and string value are "message".
   */
  public static final ScriptContextEnum CURRENT_MESSAGE_ENUM     = enums[ CURRENT_MESSAGE ];
  public static final ScriptContextEnum CURRENT_NODE_ENUM     = enums[ CURRENT_NODE ];
  public static final ScriptContextEnum CURRENT_PAGE_LAYOUT_ENUM     = enums[ CURRENT_PAGE_LAYOUT ];
  public static final ScriptContextEnum CURRENT_ROLE_ENUM     = enums[ CURRENT_ROLE ];
  public static final ScriptContextEnum CURRENT_SEQUENCE_ENUM     = enums[ CURRENT_SEQUENCE ];
  public static final ScriptContextEnum CURRENT_SPEC_ENUM     = enums[ CURRENT_SPEC ];
  public static final ScriptContextEnum CURRENT_SPEC_MAP_ENUM     = enums[ CURRENT_SPEC_MAP ];
  public static final ScriptContextEnum CURRENT_USER_ENUM     = enums[ CURRENT_USER ];
  public static final ScriptContextEnum CURRENT_WORKFLOW_STEP_ENUM     = enums[ CURRENT_WORKFLOW_STEP ];
  public static final ScriptContextEnum DOC_ENUM     = enums[ DOC ];
  public static final ScriptContextEnum LKPTABLE_ENUM     = enums[ LKPTABLE ];
  public static final ScriptContextEnum LOGGER_ENUM     = enums[ LOGGER ];
  public static final ScriptContextEnum MSG_ATTACHMENTS_ENUM     = enums[ MSG_ATTACHMENTS ];
  public static final ScriptContextEnum REQUEST_ENUM     = enums[ REQUEST ];
  public static final ScriptContextEnum SAVE_EVENT_ENUM     = enums[ SAVE_EVENT ];
  public static final ScriptContextEnum SOAP_FAULT_CODE_ENUM     = enums[ SOAP_FAULT_CODE ];
  public static final ScriptContextEnum SOAP_FAULT_MSG_ENUM     = enums[ SOAP_FAULT_MSG ];
  public static final ScriptContextEnum SOAP_PARAMS_ENUM     = enums[ SOAP_PARAMS ];
  public static final ScriptContextEnum SUMMARY_ENUM     = enums[ SUMMARY ];
  public static final ScriptContextEnum TOP_ENUM     = enums[ TOP ];
  public static final ScriptContextEnum UNKNOWN_ENUM     = enums[ UNKNOWN ];
  public static final ScriptContextEnum WORK_ENTRY_INDEX_ENUM     = enums[ WORK_ENTRY_INDEX ];
  public static final ScriptContextEnum WORK_ENTRY_LIST_ENUM     = enums[ WORK_ENTRY_LIST ];
                 
  /**
   * The maps are raw, untyped HashMaps, so every getter casts the stored value back to
   * ScriptContextEnum. This one is keyed by db name.
   */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keys are the int values written as decimal strings, such as "14", rather than Integer objects,
   * so every lookup must build the same string form.
   */
  private static Map intValueToEnum = new HashMap();
  /**
   * This map is created inside the static block rather than here. Like the other two, it is filled
   * only during class initialization and only read after that.
   */
  private static Map strValueToEnum;

  /**
   * Runs once, when the class is initialized, after every field above has its value. An exception
   * here would surface as ExceptionInInitializerError, and the class could not be used afterwards.
   */
  static
  {
    // The bound is dbNames.length, which is 87. The same i indexes intValues and enums, so both
    // must be at least as long as dbNames.
    for ( int i = 0; i < dbNames.length; i++ )
    {
      // HashMap.put replaces the value for an existing key. If two db names were ever equal, the
      // later index would win and the earlier entry could no longer be reached by name.
      dbNameToEnum.put( dbNames[ i ], enums[ i ] );
      // Concatenating with the empty string turns the int into its decimal text, so 14 becomes
      // "14". getEnumFromIntValue builds its key the same way, which is why a stored key and a
      // lookup key always match.
      intValueToEnum.put( "" + intValues[ i ], enums[ i ] );
    }
    strValueToEnum = new HashMap();
    // A second pass over the same indexes fills the string-value map. Since the strings equal the
    // db names, this map ends up with the same keys and entries as dbNameToEnum.
    for ( int i = 0; i < dbNames.length; i++ )
    {
      // Maps the string at index i to enums[i]; for example, "ctx" maps to CTX_ENUM.
      strValueToEnum.put( nonLocalizedStrValues[ i ], enums[ i ] );
    }
  }
  
   /**
    * Private, so the enums table is the only source of instances.
    */
   private ScriptContextEnum( String aDbName, String aNonLocalizedStrValue, int anIntValue )
   {
  	// Passes the three values unchanged to the NonLocalizedEnum constructor. The order is db name,
  	// string value, int value, matching the order each enums row supplies them.
  	super( aDbName, aNonLocalizedStrValue, anIntValue );				
   }

   public final String getName()
   {
        // Reads the db field inherited from NonLocalizedEnum; this class declares no field of its
        // own for the name.
        return db;
   }
   
   /**
    * Convenience form that passes null as the selection, so the control keeps whatever value its
    * constructor gave it.
    */
   public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName )
	{
		return newDropDown( context, ctrlName, null );
	}
    
	/**
	 * Builds a select control from the string values and db names, which share one array order, so
	 * position i in both comes from entry i. A fresh control is created on every call.
	 */
	public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName, String selectedDbName )
	{
		// Passes the class's own arrays, string values first and db names second, and they line up
		// index by index.
		SelectInputCtrl ctrl = new SelectInputCtrl( context, ctrlName, getStrValues(), getDbNames() );
	    // A null selection means the control is left as constructed. A non-null name is handed to
	    // setValue as given and is not checked against dbNames here.
	    if ( selectedDbName != null ) 
	    {					
			ctrl.setValue( selectedDbName );
		}
	    // Returns the new control to the caller, who owns it from here on.
	    return ctrl;				
	}
   
   // Static Accessors
   public static final ScriptContextEnum[] getEnums()
   {
        // Returns the entries in declaration order, so element i is the entry whose int value is
        // i; for example, element 0 is CTX_ENUM.
        return enums;
   }

   public static final String[] getDbNames()
   {
        // Returned in index order, lining up with getStrValues() and getEnums() position by
        // position.
        return dbNames;
   }

   public static final int[] getIntValues()
   {
        // Returned in index order; for every i in 0 to 86, getIntValues()[i] equals i.
        return intValues;
   }

   public static final ScriptContextEnum getEnumFromDbName( String aName )
	{
        // Looks the name up in dbNameToEnum using exact, case-sensitive matching. So "CTX" and "
        // ctx" return null, as does any name not in dbNames. A null name also returns null,
        // because no null key is ever stored.
        return ( ScriptContextEnum ) dbNameToEnum.get( aName );
   }

   public static final ScriptContextEnum getEnumFromIntValue( int anIntValue )
   {
   	    // Builds the same decimal-string key the static block used. Any value outside 0 to 86,
   	    // including negatives, finds no key and returns null; for example, getEnumFromIntValue(87)
   	    // is null.
   	    return ( ScriptContextEnum ) intValueToEnum.get( "" + anIntValue );
   }
	
	public static final String[] getStrValues()
	{
		// Same contents and order as getDbNames(), because the two arrays hold identical strings.
		return nonLocalizedStrValues;
	}
		
	public static final ScriptContextEnum getEnumFromStrValue( String nonLocalizedStr )
	{
		// Because every string value equals its db name, this returns the same entry as
		// getEnumFromDbName for the same argument. Null and any unlisted string return null.
		return ( ScriptContextEnum )strValueToEnum.get(nonLocalizedStr);
	}


}
