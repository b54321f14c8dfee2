/*
 * Defines one public static int per object type, seeded with the numbers 0 to 320, and swaps in
 * ids read from the database while the class initialises. The static blocks run top to bottom.
 * First the fields get their ordinals and three Hashtables are created. Then lists of action-name
 * strings are built under those ordinals. Last, each database row whose name matches an int field
 * has its action names turned into action ids, and that field is overwritten by reflection. After
 * that, getObjectType, getObjectActionsForObjectType and getObjectTypeIds answer by database id,
 * while object_types_actions_map stays keyed by ordinal.
 */
package common.security;

import common.context.AustinContext;
import common.db.QueryExec;
import common.gendb.GenSecObtObjectType;
import common.util.Checks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

/**
 * All state is static and is filled once, when the JVM initialises the class by running the static
 * blocks below in textual order; the shown code never creates an instance. The last block queries
 * the database, so the first touch of any member, even reading TradeItem, runs that query. If it
 * fails, the class stays unusable for the rest of the JVM's life: the first use reports
 * ExceptionInInitializerError and later uses report NoClassDefFoundError.
 */
public class ObjectTypeInfo
{
  // ------------------------------------------------------------------------
  //  Object Types
  // ------------------------------------------------------------------------
  public static int TradeItem = 0;
  /**
   * These ints must stay non-final. setObjectTypeId overwrites them through Field.setInt, which
   * refuses a final field, and the catch there swallows that refusal, so a final field would
   * silently keep its ordinal. A final constant would also be inlined into other classes at
   * compile time, so they would never see the database id. TradeItemLink starts as 1, the key of
   * its eight action names: list, view, edit, delete, create, modify, approve_reject and
   * add_item_link.
   */
  public static int TradeItemLink = 1;
  /**
   * Ordinal 2 holds eight action names, including explore and approve_reject but nothing like
   * add_item_link. After class initialisation a reader sees the database id if the query returned
   * a row named exactly TradingPartner, and the ordinal 2 otherwise.
   */
  public static int TradingPartner = 2;
  /**
   * Report's ten action names mix cases, Report__Run and Report__ViewSaved next to snake_case
   * names such as Report__run_item_reports. The loader passes each string verbatim to
   * ObjectActionInfo.getObjectActionId, so spelling and case here are what that lookup receives.
   */
  public static int Report = 3;
  /**
   * Notifications holds seventeen names, the longest list after TradeItem's twenty-eight. None of
   * them are list, view, edit or delete; they run from Notifications__publications to
   * Notifications__filter_request.
   */
  public static int Notifications = 4;
  /**
   * Five names, each ending in transactions except Transactions__view_generated_xml. Their ids are
   * stored in the same order as the names are added below.
   */
  public static int Transactions = 5;
  /**
   * Subscription adds create before list and view, unlike TradeItem. The order of adds decides the
   * order of action ids in this type's object_types_actions_map_db entry, so reordering the adds
   * reorders that list for callers.
   */
  public static int Subscription = 6;
  /**
   * Seven names, including modify but no explore, so the action sets of similar types are not
   * uniform and each must be read from its own adds.
   */
  public static int Filter = 7;
  /**
   * PublishDemand's seven names use capitalised words after the double underscore, such as
   * PublishDemand__Request_for_Publication. They are passed on verbatim like every other name.
   */
  public static int PublishDemand = 8;
  /**
   * Six CamelCase actions, from Publish__PublishNewItem to Publish__Explore, looked up under key 9
   * while the field still holds 9.
   */
  public static int Publish = 9;
  /**
   * Worked load for this type: suppose the query returns a row named Catalog whose id column
   * converts to 1005. getObjectTypeId("Catalog") returns 10, so the fifteen names under key 10,
   * from Catalog__list to Catalog__run_preview_script, are turned into fifteen action ids stored
   * under 1005. Then Catalog becomes 1005 and object_types_db gets the row's record under 1005.
   */
  public static int Catalog = 10;
  /**
   * Hierarchy holds twelve names, most ending in hierarchy_nodes or hierarchy_views, plus
   * attributes, rollback and delete.
   */
  public static int Hierarchy = 11;
  /**
   * Three names: list, edit_rule and delete.
   */
  public static int Selection = 12;
  /**
   * Two names, Spec__modify_spec and Spec__modify_spec_map.
   */
  public static int Spec = 13;
  /**
   * Three names: list, perform_import and delete.
   */
  public static int Import = 14;
  /**
   * SelectionMembers holds eleven names that join Catalog's item actions with Hierarchy's node
   * actions, such as view_items and view_hierarchy_nodes, under this one key.
   */
  public static int SelectionMembers = 15;
  /**
   * Screen has only Screen__view, so its database entry, if loaded, is a one-element id list.
   */
  public static int Screen = 16;
  /**
   * Two names, DocStore__view_files and DocStore__delete_files.
   */
  public static int DocStore = 17;
  /**
   * One name, Script__create_modify_scripts.
   */
  public static int Script = 18;
  /**
   * Scheduler__view_company_jobs is its only action. This is the last type before the run of page
   * fields starting at 20.
   */
  public static int Scheduler = 19;
  /**
   * Keys 20 through 315 are the page fields, 296 of them. Each gets exactly one action name, its
   * own field name followed by __view, so once loaded each page type carries a single action id.
   */
  public static int PAGE_OBJ_DEFAULT_LAYOUT_HOME_TAB = 20;
  /**
   * getObjectTypeId matches field names exactly. getObjectTypeId("PAGE_OBJ_MY_HOME") gives 21
   * before loading, but "page_obj_my_home" gives -1 because reflection lookups are case-sensitive.
   */
  public static int PAGE_OBJ_MY_HOME = 21;
  /**
   * The database row is tied to this field only by its name. If the field were renamed while the
   * row kept the old name, that row would be skipped, this field would keep 22, and nothing would
   * reach object_types_db for it.
   */
  public static int PAGE_OBJ_MY_TASKLIST = 22;
  /**
   * Each value equals the field's position in declaration order, and the blocks below use the same
   * number as the map key. If this field were changed to 24 without moving its map entries, the
   * loader would fetch PAGE_OBJ_SAVE_CUSTOMIZE's action name for a row named PAGE_OBJ_CUSTOMIZE.
   */
  public static int PAGE_OBJ_CUSTOMIZE = 23;
  public static int PAGE_OBJ_SAVE_CUSTOMIZE = 24;
  public static int PAGE_OBJ_EDIT_PARAMS = 25;
  public static int PAGE_OBJ_SAVE_PARAMS = 26;
  public static int PAGE_OBJ_REQUEST_DETAIL = 27;
  public static int PAGE_OBJ_ALERT_ACTIONABLES = 28;
  public static int PAGE_OBJ_CUSTOM_PAGE = 29;
  public static int PAGE_OBJ_USER_SETTINGS = 30;
  public static int PAGE_OBJ_ADM_USER_VIEW = 31;
  public static int PAGE_OBJ_CONFIGURE_TABLE = 32;
  /**
   * Worked page load: a row named PAGE_OBJ_SIGN_OUT reads this field as 33 and finds the one name
   * PAGE_OBJ_SIGN_OUT__view under key 33. It stores a one-element list with that name's action id
   * under the row's database id, then sets this field to that id.
   */
  public static int PAGE_OBJ_SIGN_OUT = 33;
  public static int PAGE_OBJ_HELP_INTRO = 34;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_CONTENT_MGMT = 35;
  public static int PAGE_OBJ_CATALOG_PARENT = 36;
  /**
   * If the query has no row named PAGE_OBJ_CTG_CONSOLE, this field keeps 37.
   * getObjectType(PAGE_OBJ_CTG_CONSOLE) then returns null, unless some other row's database id
   * happens to be 37, in which case it returns that other type's record.
   */
  public static int PAGE_OBJ_CTG_CONSOLE = 37;
  public static int PAGE_OBJ_CAT_CREATE = 38;
  public static int PAGE_OBJ_CTG_TAB_VIEW = 39;
  public static int PAGE_OBJ_CAT_FULL_SEARCH = 40;
  public static int PAGE_OBJ_ITEM_ROLLBACK = 41;
  public static int PAGE_OBJ_CAT_ITEM_LIST = 42;
  public static int PAGE_OBJ_ITEM_LIST_POPUP = 43;
  public static int PAGE_OBJ_CAT_ADD_MOD_ITEM = 44;
  public static int PAGE_OBJ_ITEM_DATA_ENTRY = 45;
  public static int PAGE_OBJ_DATA_ENTRY_VIEW_SEARCH = 46;
  public static int PAGE_OBJ_DATA_ENTRY_VALIDATION = 47;
  public static int PAGE_OBJ_CATEGORY_DATA_ENTRY = 48;
  public static int PAGE_OBJ_CAT_BULK_EDIT = 49;
  public static int PAGE_OBJ_IMAGE_UPLOADER = 50;
  public static int PAGE_OBJ_ENTRY_PREVIEW = 51;
  public static int PAGE_OBJ_SHOW_INHERITANCE_PATHS = 52;
  public static int PAGE_OBJ_SHOW_INHERITANCE_ENTRIES = 53;
  public static int PAGE_OBJ_CAT_ROLLBACK = 54;
  public static int PAGE_OBJ_CTG_VIEW = 55;
  public static int PAGE_OBJ_CTR_VIEW = 56;
  public static int PAGE_OBJ_CATALOG_DETAIL = 57;
  public static int PAGE_OBJ_CONTAINER_PREVIEW = 58;
  public static int PAGE_OBJ_CATALOG_VERSION_STATISTICS = 59;
  public static int PAGE_OBJ_CAT_DIFFERENCES = 60;
  public static int PAGE_OBJ_CAT_ITEM_DIFFERENCES = 61;
  public static int PAGE_OBJ_SELECT_DIFF_CAT_ITEMS = 62;
  public static int PAGE_OBJ_SELECT_DIFF_TYPE = 63;
  public static int PAGE_OBJ_CAT_DELETE = 64;
  public static int PAGE_OBJ_CAT_USER_DEFINED_LOGS = 65;
  public static int PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT = 66;
  public static int PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN = 67;
  public static int PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_CONSOLE = 68;
  public static int PAGE_OBJ_NEW_CATALOG_TO_CATALOG_EXPORT = 69;
  public static int PAGE_OBJ_CAT_CONTENT = 70;
  public static int PAGE_OBJ_CATEGORY_TREE_CONSOLE = 71;
  public static int PAGE_OBJ_CTR_CREATE = 72;
  public static int PAGE_OBJ_CTR_ROLLBACK = 73;
  public static int PAGE_OBJ_CTR_DELETE = 74;
  public static int PAGE_OBJ_CATEGORY_TREE_DETAIL = 75;
  public static int PAGE_OBJ_SELECT_MKT_CATEGORY = 76;
  public static int PAGE_OBJ_SELECT_SPEC_ATTRIB = 77;
  public static int PAGE_OBJ_CATEGORY_TREE_MAP_PARENT = 78;
  public static int PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE = 79;
  public static int PAGE_OBJ_CAT_MAP_CAT_GENERIC = 80;
  public static int PAGE_OBJ_LOAD_CCM_MAP = 81;
  public static int PAGE_OBJ_SELECTIONS_PARENT = 82;
  public static int PAGE_OBJ_SELECTIONS_CONSOLE = 83;
  public static int PAGE_OBJ_CAT_PREVIEW_SELECT = 84;
  public static int PAGE_OBJ_CAT_BROWSE_SELECT = 85;
  public static int PAGE_OBJ_CAT_ITEM_LIST_POPUP = 86;
  public static int PAGE_OBJ_CAT_BROWSE_SELECT_POPUP = 87;
  public static int PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC = 88;
  public static int PAGE_OBJ_EXPRESSION_EDITOR = 89;
  public static int PAGE_OBJ_VALIDATION_RULE_EDITOR = 90;
  public static int PAGE_OBJ_CAT_AGGREGATE_UPDATE = 91;
  public static int PAGE_OBJ_REPORTS = 92;
  public static int PAGE_OBJ_REPORT_CONSOLE = 93;
  public static int PAGE_OBJ_REPORT_DEF = 94;
  public static int PAGE_OBJ_REPORT_VIEW = 95;
  public static int PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE = 96;
  public static int PAGE_OBJ_USER_DEFINED_LOGS_DETAIL = 97;
  public static int PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY = 98;
  public static int PAGE_OBJ_SUPPLIER_HISTORY = 99;
  /**
   * The numbers run without gaps from 0 to 320, so there are 321 fields. That count is the initial
   * capacity given to each Hashtable below.
   */
  public static int PAGE_OBJ_LKP_PARENT = 100;
  public static int PAGE_OBJ_LKP_MAIN = 101;
  public static int PAGE_OBJ_LKP_ADD = 102;
  public static int PAGE_OBJ_LKP_TABLE_POPUP = 103;
  public static int PAGE_OBJ_LKP_IMPORT_RES = 104;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_CONNECTIVITY = 105;
  public static int PAGE_OBJ_FEEDS_MAIN = 106;
  public static int PAGE_OBJ_IMPORT_CENTER = 107;
  public static int PAGE_OBJ_ADD_NEW_FEED = 108;
  public static int PAGE_OBJ_FEED_FETCH_HANDLER = 109;
  public static int PAGE_OBJ_FETCH_PROCESS_PUSH_WWW = 110;
  public static int PAGE_OBJ_LOAD_PROCESS = 111;
  public static int PAGE_OBJ_SYNDICATION_MAIN = 112;
  public static int PAGE_OBJ_EXPORT_CENTER = 113;
  public static int PAGE_OBJ_CAT_CTG_TO_MKT_UPLOAD = 114;
  public static int PAGE_OBJ_COLLABORATION_TOP = 115;
  public static int PAGE_OBJ_COLLABORATION_CONSOLE = 116;
  public static int PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES = 117;
  public static int PAGE_OBJ_COLLABORATION_AREA_SETUP = 118;
  public static int PAGE_OBJ_QUEUE_TOP = 119;
  public static int PAGE_OBJ_QUEUE_CONSOLE = 120;
  public static int PAGE_OBJ_MESSAGE_CONSOLE = 121;
  public static int PAGE_OBJ_QUEUE_DETAIL = 122;
  public static int PAGE_OBJ_QUEUE_MSG_LIST = 123;
  public static int PAGE_OBJ_QUEUE_MSG_TYPE_DETAIL = 124;
  public static int PAGE_OBJ_INVOKE_QUEUE = 125;
  public static int PAGE_OBJ_WBS_TOP = 126;
  public static int PAGE_OBJ_WBS_CONSOLE = 127;
  public static int PAGE_OBJ_TRANSACTION_CONSOLE = 128;
  public static int PAGE_OBJ_WBS_DETAIL = 129;
  public static int PAGE_OBJ_ADM_BROWSE_DOCSTORE = 130;
  public static int PAGE_OBJ_EDIT_SCRIPT = 131;
  public static int PAGE_OBJ_EDIT_INPUT_PARAMS = 132;
  public static int PAGE_OBJ_EDIT_DOC_ACCESS = 133;
  public static int PAGE_OBJ_EDIT_SUBSCRIPT = 134;
  public static int PAGE_OBJ_ADM_VIEW_DOCUMENT = 135;
  public static int PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT = 136;
  public static int PAGE_OBJ_ADM_INVALIDATE_SCRIPT = 137;
  public static int PAGE_OBJ_INVOKER = 138;
  public static int PAGE_OBJ_SECURE_INVOKER = 139;
  public static int PAGE_OBJ_DATA_SRC_PARENT = 140;
  public static int PAGE_OBJ_DATA_SRC_CONSOLE = 141;
  public static int PAGE_OBJ_DATA_SOURCE_CREATE = 142;
  public static int PAGE_OBJ_DISTRIBUTION_PARENT = 143;
  public static int PAGE_OBJ_DISTRIBUTION_TABLE = 144;
  public static int PAGE_OBJ_DISTRIBUTION = 145;
  public static int PAGE_OBJ_SELECT_DISTRIBUTION = 146;
  public static int PAGE_OBJ_DISTRIBUTION_GROUP = 147;
  public static int PAGE_OBJ_GENERATED_FILES = 148;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_SETUP = 149;
  public static int PAGE_OBJ_SCHEDULE_MAIN_PAGE = 150;
  public static int PAGE_OBJ_JOB_CONSOLE = 151;
  public static int PAGE_OBJ_JOB_DETAILS = 152;
  public static int PAGE_OBJ_SCH_SCHEDULE_MAIN = 153;
  public static int PAGE_OBJ_SCHEDULE_POPUP = 154;
  public static int PAGE_OBJ_COMPLETE_STATUS = 155;
  public static int PAGE_OBJ_UPDATE_SCHEDULE = 156;
  public static int PAGE_OBJ_ENTRY_PROCESSOR_RUNS = 157;
  public static int PAGE_OBJ_SCH_SCHEDULE_STATUS = 158;
  public static int PAGE_OBJ_SCHEDULE_RUN_INFO = 159;
  public static int PAGE_OBJ_SCHEDULE_RUN_PERF_INFO = 160;
  public static int PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO = 161;
  public static int PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO = 162;
  public static int PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE = 163;
  public static int PAGE_OBJ_SCHEDULE_STOP = 164;
  public static int PAGE_OBJ_CAT_SPEC = 165;
  public static int PAGE_OBJ_SPECS_CONSOLE = 166;
  public static int PAGE_OBJ_SPEC_TREE = 167;
  public static int PAGE_OBJ_ENTER_SPEC_TO_DB = 168;
  public static int PAGE_OBJ_SPEC_ENUM_POPUP = 169;
  public static int PAGE_OBJ_SUB_SPEC_POPUP = 170;
  public static int PAGE_OBJ_NODE_GROUP_ASSOCIATIONS = 171;
  public static int PAGE_OBJ_SUBNODE_SPEC_ASSOCIATIONS = 172;
  public static int PAGE_OBJ_NODE_TAB_TABULAR_ASSOCIATIONS = 173;
  public static int PAGE_OBJ_IMPORT_SPEC = 174;
  public static int PAGE_OBJ_IMPEXP_SPEC = 175;
  public static int PAGE_OBJ_SPEC_MAP_PARENT = 176;
  public static int PAGE_OBJ_MAPPING_CONSOLE = 177;
  public static int PAGE_OBJ_SPEC_MAP = 178;
  public static int PAGE_OBJ_INHERITANCE_RULE_CONSOLE = 179;
  public static int PAGE_OBJ_CREATE_INHERITANCE_RULE = 180;
  public static int PAGE_OBJ_ATTRIBUTE_GROUPS_PARENT = 181;
  public static int PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE = 182;
  public static int PAGE_OBJ_EDIT_ATTRIBUTE_GROUP = 183;
  public static int PAGE_OBJ_SCRIPTS_PAGES = 184;
  public static int PAGE_OBJ_SCRIPTS_CONSOLE = 185;
  public static int PAGE_OBJ_ADM_SCRIPT_SANDBOX = 186;
  public static int PAGE_OBJ_ADM_ORG_USER = 187;
  public static int PAGE_OBJ_ADM_DISPLAY_USERS = 188;
  public static int PAGE_OBJ_ADM_SEC_USER_ROLE_MAP = 189;
  public static int PAGE_OBJ_ADM_USR_PROFILE = 190;
  public static int PAGE_OBJ_USER_BRIEF_VIEW = 191;
  public static int PAGE_OBJ_ADM_SEC_ROLES = 192;
  public static int PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE = 193;
  public static int PAGE_OBJ_ROLE_SECURITY_ACCESS = 194;
  public static int PAGE_OBJ_EDIT_SCREEN_ACCESS_POPUP = 195;
  public static int PAGE_OBJ_ADM_ROLE_CONTROLLER = 196;
  public static int PAGE_OBJ_ROLE_TO_SCRIPT_MAP = 197;
  public static int PAGE_OBJ_MAP_CONTAINER_TO_LOCALES = 198;
  public static int PAGE_OBJ_ADM_COMPANY_ATTRIBUTES = 199;
  public static int PAGE_OBJ_ACG_PARENT = 200;
  public static int PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP = 201;
  public static int PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE = 202;
  public static int PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP = 203;
  public static int PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS = 204;
  public static int PAGE_OBJ_ACCESS_PARENT = 205;
  public static int PAGE_OBJ_CTG_ACCESS_CONSOLE = 206;
  public static int PAGE_OBJ_CTG_ACCESS_PRV = 207;
  public static int PAGE_OBJ_CTR_ACCESS_CONSOLE = 208;
  public static int PAGE_OBJ_CTR_ACCESS_PRV = 209;
  public static int PAGE_OBJ_ADM_ALG_PARENT = 210;
  public static int PAGE_OBJ_ADM_ALG_MAIN = 211;
  public static int PAGE_OBJ_ADM_ALG_VIEWLOG = 212;
  public static int PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW = 213;
  public static int PAGE_OBJ_CAL_COMPANY_PREFERENCE = 214;
  public static int PAGE_OBJ_EVENT_DETAILS = 215;
  public static int PAGE_OBJ_SITE_MAP = 216;
  public static int PAGE_OBJ_NO_PRIVILEGE = 217;
  public static int PAGE_OBJ_RENDERER = 218;
  public static int PAGE_OBJ_TEST_WIDGETS = 219;
  public static int PAGE_OBJ_CONSOLES = 220;
  public static int PAGE_OBJ_CHANGE_LOOK = 221;
  public static int PAGE_OBJ_ALERTS = 222;
  public static int PAGE_OBJ_SHOW_ALERT_SUBS = 223;
  public static int PAGE_OBJ_ALERT_SUB_DETAIL = 224;
  public static int PAGE_OBJ_SUBSCRIBE_ALERTS = 225;
  public static int PAGE_OBJ_SELECT_USER_IDS = 226;
  public static int PAGE_OBJ_ALERTS_DISPLAY = 227;
  public static int PAGE_OBJ_ALERT_DETAIL = 228;
  public static int PAGE_OBJ_STAGING_AREA_PARENT = 229;
  public static int PAGE_OBJ_STAGING_AREA_CONSOLE = 230;
  public static int PAGE_OBJ_STAGING_AREA_CREATE = 231;
  public static int PAGE_OBJ_WFL_TOP = 232;
  public static int PAGE_OBJ_WORKFLOW_CONSOLE = 233;
  public static int PAGE_OBJ_WORKFLOW_STEP_SETUP = 234;
  public static int PAGE_OBJ_SELECT_PERFORMERS = 235;
  public static int PAGE_OBJ_SELECT_ATTR_GROUPS_FOR_WFL_STEP = 236;
  public static int PAGE_OBJ_DISPLAY_WFL_NODES = 237;
  public static int PAGE_OBJ_ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES = 238;
  public static int PAGE_OBJ_WORKFLOW_EDIT_GUI = 239;
  public static int PAGE_OBJ_WORKFLOW_VIEW_GUI = 240;
  public static int PAGE_OBJ_WORKFLOW_SETUP = 241;
  public static int PAGE_OBJ_ITEM_WORKFLOW_STEP = 242;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_ADMIN_TAB = 243;
  public static int PAGE_OBJ_AUD_SEARCH = 244;
  public static int PAGE_OBJ_ADM_DB_QUERY_DETAIL = 245;
  public static int PAGE_OBJ_ANALYZE_DB = 246;
  public static int PAGE_OBJ_ADM_PERF_MAIN = 247;
  public static int PAGE_OBJ_ADM_PERF_PROFILE = 248;
  public static int PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS = 249;
  public static int PAGE_OBJ_ADM_PERF_INFO = 250;
  public static int PAGE_OBJ_ADM_DB_PERF_INFO = 251;
  public static int PAGE_OBJ_SPEC_CACHE = 252;
  public static int PAGE_OBJ_ADM_CFG_PROPERTIES = 253;
  public static int PAGE_OBJ_TAIL_LOG = 254;
  public static int PAGE_OBJ_PROC_TAIL = 255;
  public static int PAGE_OBJ_ADM_SYSTEM_STATUS = 256;
  public static int PAGE_OBJ_IMPORT_ENV_MAIN = 257;
  public static int PAGE_OBJ_FETCH_EXECUTE = 258;
  public static int PAGE_OBJ_ADM_BLOB_SIZE_DIST = 259;
  public static int PAGE_OBJ_ADM_EFF_COMPANY = 260;
  public static int PAGE_OBJ_WIDGETS_UNIT_TESTS = 261;
  public static int PAGE_OBJ_ATTR_GROUP_CREATE = 262;
  public static int PAGE_OBJ_SHOPPING_CART = 263;
  public static int PAGE_OBJ_CTM_DETAIL = 264;
  public static int PAGE_OBJ_UST_MKT_ATTRIB = 265;
  public static int PAGE_OBJ_CAT_UP_RESPONSE = 266;
  public static int PAGE_OBJ_CATEGORY_ATTR = 267;
  public static int PAGE_OBJ_DISTRIBUTION_TOP = 268;
  public static int PAGE_OBJ_HELP_FOOTER = 269;
  public static int PAGE_OBJ_USAGE_REPORT = 270;
  public static int PAGE_OBJ_CAT_VERSIONS_SUMMARY = 271;
  public static int PAGE_OBJ_ALERTS_SERVER = 272;
  public static int PAGE_OBJ_CHANGE_SUP_CMP_CODE = 273;
  public static int PAGE_OBJ_ADM_SEC_USERS = 274;
  public static int PAGE_OBJ_CTM_CONSOLE = 275;
  public static int PAGE_OBJ_DATA_ENTRY_ERROR = 276;
  public static int PAGE_OBJ_ENTER_LOGIN = 277;
  public static int PAGE_OBJ_ADM_USER_DETAILS = 278;
  public static int PAGE_OBJ_CATEGORY_TREE_PARENT = 279;
  public static int PAGE_OBJ_STATIC_ERROR = 280;
  public static int PAGE_OBJ_CTM_RULE_DETAIL = 281;
  public static int PAGE_OBJ_USAGE = 282;
  public static int PAGE_OBJ_CAT_UP_CTG_RESPONSE = 283;
  public static int PAGE_OBJ_HELP_HEADER = 284;
  public static int PAGE_OBJ_DISTRIBUTE_MGR = 285;
  public static int PAGE_OBJ_TRIGO_APPLICATION = 286;
  public static int PAGE_OBJ_SUPPLIERS = 287;
  public static int PAGE_OBJ_SUPPLIER_DETAIL = 288;
  public static int PAGE_OBJ_ACTIONABLE_ENTRY_PREVIEW = 289;
  public static int PAGE_OBJ_CAT_ATTRIBS = 290;
  public static int PAGE_OBJ_USG_DTLS = 291;
  public static int PAGE_OBJ_ADMIN_TOP = 292;
  public static int PAGE_OBJ_TRIGO_ENTERPRISE = 293;
  public static int PAGE_OBJ_LOAD_MGR = 294;
  public static int PAGE_OBJ_BOOKMARK_SERVER = 295;
  public static int PAGE_OBJ_TRIGO_MAIN = 296;
  public static int PAGE_OBJ_CTG_LEFT_NAV_PANE = 297;
  public static int PAGE_OBJ_LKP_DETAIL = 298;
  public static int PAGE_OBJ_MENU_RIGHT_PANE = 299;
  public static int PAGE_OBJ_ADM_RUN_EXEC = 300;
  public static int PAGE_OBJ_SELECTION_SERVER = 301;
  public static int PAGE_OBJ_CTM_LKP_TABLE = 302;
  public static int PAGE_OBJ_ADM_LOG_INFO = 303;
  public static int PAGE_OBJ_DATA_SOURCE_HANDLER = 304;
  public static int PAGE_OBJ_LKP_IMPORT = 305;
  public static int PAGE_OBJ_VIEW_SPEC = 306;
  public static int PAGE_OBJ_ATTRIBUTE_SELECTION_SERVER = 307;
  public static int PAGE_OBJ_MODULE_STATE_SERVER = 308;
  public static int PAGE_OBJ_ERROR_DISPLAY = 309;
  public static int PAGE_OBJ_PRODUCT_HELP_POPUP = 310;
  public static int PAGE_OBJ_IMPEXP_WIDGETS = 311;
  public static int PAGE_OBJ_CATALOG_EXPLORER_SERVER = 312;
  public static int PAGE_OBJ_ADM_AUSTIN_ONLY = 313;
  public static int PAGE_OBJ_SC_SELECT_ITEMS = 314;
  /**
   * Last page field, ordinal 315. Its map entry closes the block of single-view lists.
   */
  public static int PAGE_OBJ_GATEWAY_MGR = 315;
  /**
   * Security, ordinal 316, has two names, modify_users and modify_roles_access, the first
   * multi-action type after the page block.
   */
  public static int Security = 316;
  /**
   * Admin__access is the only action under key 317.
   */
  public static int Admin = 317;
  /**
   * Nothing is ever added to key 318, so its list stays empty. If the query returns a row named
   * ObjectType, its object_types_actions_map_db entry is an empty list, not null. That lets a
   * caller tell a loaded type with no actions (empty) from a type that was never loaded (null).
   */
  public static int ObjectType = 318;
  /**
   * Workflow, ordinal 319, has three names: list, edit and delete.
   */
  public static int Workflow = 319;
  /**
   * Highest ordinal, with two names: list and checkout_entries. A new type needs its own field
   * with the next number, a put under that same number in the list-creation block, and its adds in
   * the following block. Its database row must carry the field's exact name for the id to be
   * picked up.
   */
  public static int CollaborationArea = 320;

  // keep this in sync with the ordinal values
  public static Hashtable object_types_db;
  static {
    // Maps a database id, as an Integer, to the GenSecObtObjectType record built from that row.
    // Only the loading block fills it, and only for rows whose name matches an int field. The
    // capacity of 321 is a sizing hint, not a limit.
    object_types_db = new Hashtable(321);
  }

  // keep this in sync with the ordinal values
  public static Hashtable object_types_actions_map;
  static {
    // Maps each ordinal, as an Integer, to an ArrayList of action-name strings. It must exist
    // before the next blocks run, which the textual order of static blocks ensures. After loading
    // it is still keyed by ordinal, so looking it up with a field's current, database-id value
    // generally finds a different type's list or nothing.
    object_types_actions_map = new Hashtable(321);
  }

  /**
   * Maps a database id to an ArrayList of Integer action ids, one per action name of that type and
   * in the same order. Like object_types_db, only the loading block fills it, and it stays empty
   * if the query returns null.
   */
  public static Hashtable object_types_actions_map_db;
  static {
    // With 321 ordinal entries going into object_types_actions_map, the default 0.75 load factor
    // gives a threshold of 240, so that table grows once, to 643 buckets, when the 241st entry
    // goes in. This table grows only if more rows than that are loaded.
    object_types_actions_map_db = new Hashtable(321);
  }

  // cached class reference used for reflective access to the type fields
  static Class objectTypeInfoClass;

  // keep this in sync with the ordinal values
  static {
    // The local names exist only inside this block. The next block reaches each list again only
    // through its Integer key, so the keys put here are the only link.
    ArrayList temp_TradeItem_actions = new ArrayList();
    // Key 0 must equal TradeItem's initial value. The loader finds this list by reading the field,
    // not by position.
    object_types_actions_map.put(new Integer(0), temp_TradeItem_actions);
    ArrayList temp_TradeItemLink_actions = new ArrayList();
    object_types_actions_map.put(new Integer(1), temp_TradeItemLink_actions);
    ArrayList temp_TradingPartner_actions = new ArrayList();
    object_types_actions_map.put(new Integer(2), temp_TradingPartner_actions);
    ArrayList temp_Report_actions = new ArrayList();
    object_types_actions_map.put(new Integer(3), temp_Report_actions);
    ArrayList temp_Notifications_actions = new ArrayList();
    object_types_actions_map.put(new Integer(4), temp_Notifications_actions);
    ArrayList temp_Transactions_actions = new ArrayList();
    object_types_actions_map.put(new Integer(5), temp_Transactions_actions);
    ArrayList temp_Subscription_actions = new ArrayList();
    object_types_actions_map.put(new Integer(6), temp_Subscription_actions);
    ArrayList temp_Filter_actions = new ArrayList();
    object_types_actions_map.put(new Integer(7), temp_Filter_actions);
    ArrayList temp_PublishDemand_actions = new ArrayList();
    object_types_actions_map.put(new Integer(8), temp_PublishDemand_actions);
    ArrayList temp_Publish_actions = new ArrayList();
    object_types_actions_map.put(new Integer(9), temp_Publish_actions);
    ArrayList temp_Catalog_actions = new ArrayList();
    object_types_actions_map.put(new Integer(10), temp_Catalog_actions);
    ArrayList temp_Hierarchy_actions = new ArrayList();
    object_types_actions_map.put(new Integer(11), temp_Hierarchy_actions);
    ArrayList temp_Selection_actions = new ArrayList();
    object_types_actions_map.put(new Integer(12), temp_Selection_actions);
    ArrayList temp_Spec_actions = new ArrayList();
    object_types_actions_map.put(new Integer(13), temp_Spec_actions);
    ArrayList temp_Import_actions = new ArrayList();
    object_types_actions_map.put(new Integer(14), temp_Import_actions);
    ArrayList temp_SelectionMembers_actions = new ArrayList();
    object_types_actions_map.put(new Integer(15), temp_SelectionMembers_actions);
    ArrayList temp_Screen_actions = new ArrayList();
    object_types_actions_map.put(new Integer(16), temp_Screen_actions);
    ArrayList temp_DocStore_actions = new ArrayList();
    object_types_actions_map.put(new Integer(17), temp_DocStore_actions);
    ArrayList temp_Script_actions = new ArrayList();
    object_types_actions_map.put(new Integer(18), temp_Script_actions);
    ArrayList temp_Scheduler_actions = new ArrayList();
    object_types_actions_map.put(new Integer(19), temp_Scheduler_actions);
    ArrayList temp_PAGE_OBJ_DEFAULT_LAYOUT_HOME_TAB_actions = new ArrayList();
    // From key 20 on, each list gets exactly one name in the next block.
    object_types_actions_map.put(new Integer(20), temp_PAGE_OBJ_DEFAULT_LAYOUT_HOME_TAB_actions);
    ArrayList temp_PAGE_OBJ_MY_HOME_actions = new ArrayList();
    object_types_actions_map.put(new Integer(21), temp_PAGE_OBJ_MY_HOME_actions);
    ArrayList temp_PAGE_OBJ_MY_TASKLIST_actions = new ArrayList();
    object_types_actions_map.put(new Integer(22), temp_PAGE_OBJ_MY_TASKLIST_actions);
    ArrayList temp_PAGE_OBJ_CUSTOMIZE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(23), temp_PAGE_OBJ_CUSTOMIZE_actions);
    ArrayList temp_PAGE_OBJ_SAVE_CUSTOMIZE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(24), temp_PAGE_OBJ_SAVE_CUSTOMIZE_actions);
    ArrayList temp_PAGE_OBJ_EDIT_PARAMS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(25), temp_PAGE_OBJ_EDIT_PARAMS_actions);
    ArrayList temp_PAGE_OBJ_SAVE_PARAMS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(26), temp_PAGE_OBJ_SAVE_PARAMS_actions);
    ArrayList temp_PAGE_OBJ_REQUEST_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(27), temp_PAGE_OBJ_REQUEST_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_ALERT_ACTIONABLES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(28), temp_PAGE_OBJ_ALERT_ACTIONABLES_actions);
    ArrayList temp_PAGE_OBJ_CUSTOM_PAGE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(29), temp_PAGE_OBJ_CUSTOM_PAGE_actions);
    ArrayList temp_PAGE_OBJ_USER_SETTINGS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(30), temp_PAGE_OBJ_USER_SETTINGS_actions);
    ArrayList temp_PAGE_OBJ_ADM_USER_VIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(31), temp_PAGE_OBJ_ADM_USER_VIEW_actions);
    ArrayList temp_PAGE_OBJ_CONFIGURE_TABLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(32), temp_PAGE_OBJ_CONFIGURE_TABLE_actions);
    ArrayList temp_PAGE_OBJ_SIGN_OUT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(33), temp_PAGE_OBJ_SIGN_OUT_actions);
    ArrayList temp_PAGE_OBJ_HELP_INTRO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(34), temp_PAGE_OBJ_HELP_INTRO_actions);
    ArrayList temp_PAGE_OBJ_DEFAULT_LAYOUT_CONTENT_MGMT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(35), temp_PAGE_OBJ_DEFAULT_LAYOUT_CONTENT_MGMT_actions);
    ArrayList temp_PAGE_OBJ_CATALOG_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(36), temp_PAGE_OBJ_CATALOG_PARENT_actions);
    ArrayList temp_PAGE_OBJ_CTG_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(37), temp_PAGE_OBJ_CTG_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_CAT_CREATE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(38), temp_PAGE_OBJ_CAT_CREATE_actions);
    ArrayList temp_PAGE_OBJ_CTG_TAB_VIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(39), temp_PAGE_OBJ_CTG_TAB_VIEW_actions);
    ArrayList temp_PAGE_OBJ_CAT_FULL_SEARCH_actions = new ArrayList();
    object_types_actions_map.put(new Integer(40), temp_PAGE_OBJ_CAT_FULL_SEARCH_actions);
    ArrayList temp_PAGE_OBJ_ITEM_ROLLBACK_actions = new ArrayList();
    object_types_actions_map.put(new Integer(41), temp_PAGE_OBJ_ITEM_ROLLBACK_actions);
    ArrayList temp_PAGE_OBJ_CAT_ITEM_LIST_actions = new ArrayList();
    object_types_actions_map.put(new Integer(42), temp_PAGE_OBJ_CAT_ITEM_LIST_actions);
    ArrayList temp_PAGE_OBJ_ITEM_LIST_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(43), temp_PAGE_OBJ_ITEM_LIST_POPUP_actions);
    ArrayList temp_PAGE_OBJ_CAT_ADD_MOD_ITEM_actions = new ArrayList();
    object_types_actions_map.put(new Integer(44), temp_PAGE_OBJ_CAT_ADD_MOD_ITEM_actions);
    ArrayList temp_PAGE_OBJ_ITEM_DATA_ENTRY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(45), temp_PAGE_OBJ_ITEM_DATA_ENTRY_actions);
    ArrayList temp_PAGE_OBJ_DATA_ENTRY_VIEW_SEARCH_actions = new ArrayList();
    object_types_actions_map.put(new Integer(46), temp_PAGE_OBJ_DATA_ENTRY_VIEW_SEARCH_actions);
    ArrayList temp_PAGE_OBJ_DATA_ENTRY_VALIDATION_actions = new ArrayList();
    object_types_actions_map.put(new Integer(47), temp_PAGE_OBJ_DATA_ENTRY_VALIDATION_actions);
    ArrayList temp_PAGE_OBJ_CATEGORY_DATA_ENTRY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(48), temp_PAGE_OBJ_CATEGORY_DATA_ENTRY_actions);
    ArrayList temp_PAGE_OBJ_CAT_BULK_EDIT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(49), temp_PAGE_OBJ_CAT_BULK_EDIT_actions);
    ArrayList temp_PAGE_OBJ_IMAGE_UPLOADER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(50), temp_PAGE_OBJ_IMAGE_UPLOADER_actions);
    ArrayList temp_PAGE_OBJ_ENTRY_PREVIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(51), temp_PAGE_OBJ_ENTRY_PREVIEW_actions);
    ArrayList temp_PAGE_OBJ_SHOW_INHERITANCE_PATHS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(52), temp_PAGE_OBJ_SHOW_INHERITANCE_PATHS_actions);
    ArrayList temp_PAGE_OBJ_SHOW_INHERITANCE_ENTRIES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(53), temp_PAGE_OBJ_SHOW_INHERITANCE_ENTRIES_actions);
    ArrayList temp_PAGE_OBJ_CAT_ROLLBACK_actions = new ArrayList();
    object_types_actions_map.put(new Integer(54), temp_PAGE_OBJ_CAT_ROLLBACK_actions);
    ArrayList temp_PAGE_OBJ_CTG_VIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(55), temp_PAGE_OBJ_CTG_VIEW_actions);
    ArrayList temp_PAGE_OBJ_CTR_VIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(56), temp_PAGE_OBJ_CTR_VIEW_actions);
    ArrayList temp_PAGE_OBJ_CATALOG_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(57), temp_PAGE_OBJ_CATALOG_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_CONTAINER_PREVIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(58), temp_PAGE_OBJ_CONTAINER_PREVIEW_actions);
    ArrayList temp_PAGE_OBJ_CATALOG_VERSION_STATISTICS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(59), temp_PAGE_OBJ_CATALOG_VERSION_STATISTICS_actions);
    ArrayList temp_PAGE_OBJ_CAT_DIFFERENCES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(60), temp_PAGE_OBJ_CAT_DIFFERENCES_actions);
    ArrayList temp_PAGE_OBJ_CAT_ITEM_DIFFERENCES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(61), temp_PAGE_OBJ_CAT_ITEM_DIFFERENCES_actions);
    ArrayList temp_PAGE_OBJ_SELECT_DIFF_CAT_ITEMS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(62), temp_PAGE_OBJ_SELECT_DIFF_CAT_ITEMS_actions);
    ArrayList temp_PAGE_OBJ_SELECT_DIFF_TYPE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(63), temp_PAGE_OBJ_SELECT_DIFF_TYPE_actions);
    ArrayList temp_PAGE_OBJ_CAT_DELETE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(64), temp_PAGE_OBJ_CAT_DELETE_actions);
    ArrayList temp_PAGE_OBJ_CAT_USER_DEFINED_LOGS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(65), temp_PAGE_OBJ_CAT_USER_DEFINED_LOGS_actions);
    ArrayList temp_PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(66), temp_PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT_actions);
    ArrayList temp_PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(67), temp_PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN_actions);
    ArrayList temp_PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(68), temp_PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_NEW_CATALOG_TO_CATALOG_EXPORT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(69), temp_PAGE_OBJ_NEW_CATALOG_TO_CATALOG_EXPORT_actions);
    ArrayList temp_PAGE_OBJ_CAT_CONTENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(70), temp_PAGE_OBJ_CAT_CONTENT_actions);
    ArrayList temp_PAGE_OBJ_CATEGORY_TREE_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(71), temp_PAGE_OBJ_CATEGORY_TREE_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_CTR_CREATE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(72), temp_PAGE_OBJ_CTR_CREATE_actions);
    ArrayList temp_PAGE_OBJ_CTR_ROLLBACK_actions = new ArrayList();
    object_types_actions_map.put(new Integer(73), temp_PAGE_OBJ_CTR_ROLLBACK_actions);
    ArrayList temp_PAGE_OBJ_CTR_DELETE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(74), temp_PAGE_OBJ_CTR_DELETE_actions);
    ArrayList temp_PAGE_OBJ_CATEGORY_TREE_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(75), temp_PAGE_OBJ_CATEGORY_TREE_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_SELECT_MKT_CATEGORY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(76), temp_PAGE_OBJ_SELECT_MKT_CATEGORY_actions);
    ArrayList temp_PAGE_OBJ_SELECT_SPEC_ATTRIB_actions = new ArrayList();
    object_types_actions_map.put(new Integer(77), temp_PAGE_OBJ_SELECT_SPEC_ATTRIB_actions);
    ArrayList temp_PAGE_OBJ_CATEGORY_TREE_MAP_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(78), temp_PAGE_OBJ_CATEGORY_TREE_MAP_PARENT_actions);
    ArrayList temp_PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(79), temp_PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_CAT_MAP_CAT_GENERIC_actions = new ArrayList();
    object_types_actions_map.put(new Integer(80), temp_PAGE_OBJ_CAT_MAP_CAT_GENERIC_actions);
    ArrayList temp_PAGE_OBJ_LOAD_CCM_MAP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(81), temp_PAGE_OBJ_LOAD_CCM_MAP_actions);
    ArrayList temp_PAGE_OBJ_SELECTIONS_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(82), temp_PAGE_OBJ_SELECTIONS_PARENT_actions);
    ArrayList temp_PAGE_OBJ_SELECTIONS_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(83), temp_PAGE_OBJ_SELECTIONS_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_CAT_PREVIEW_SELECT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(84), temp_PAGE_OBJ_CAT_PREVIEW_SELECT_actions);
    ArrayList temp_PAGE_OBJ_CAT_BROWSE_SELECT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(85), temp_PAGE_OBJ_CAT_BROWSE_SELECT_actions);
    ArrayList temp_PAGE_OBJ_CAT_ITEM_LIST_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(86), temp_PAGE_OBJ_CAT_ITEM_LIST_POPUP_actions);
    ArrayList temp_PAGE_OBJ_CAT_BROWSE_SELECT_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(87), temp_PAGE_OBJ_CAT_BROWSE_SELECT_POPUP_actions);
    ArrayList temp_PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC_actions = new ArrayList();
    object_types_actions_map.put(new Integer(88), temp_PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC_actions);
    ArrayList temp_PAGE_OBJ_EXPRESSION_EDITOR_actions = new ArrayList();
    object_types_actions_map.put(new Integer(89), temp_PAGE_OBJ_EXPRESSION_EDITOR_actions);
    ArrayList temp_PAGE_OBJ_VALIDATION_RULE_EDITOR_actions = new ArrayList();
    object_types_actions_map.put(new Integer(90), temp_PAGE_OBJ_VALIDATION_RULE_EDITOR_actions);
    ArrayList temp_PAGE_OBJ_CAT_AGGREGATE_UPDATE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(91), temp_PAGE_OBJ_CAT_AGGREGATE_UPDATE_actions);
    ArrayList temp_PAGE_OBJ_REPORTS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(92), temp_PAGE_OBJ_REPORTS_actions);
    ArrayList temp_PAGE_OBJ_REPORT_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(93), temp_PAGE_OBJ_REPORT_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_REPORT_DEF_actions = new ArrayList();
    object_types_actions_map.put(new Integer(94), temp_PAGE_OBJ_REPORT_DEF_actions);
    ArrayList temp_PAGE_OBJ_REPORT_VIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(95), temp_PAGE_OBJ_REPORT_VIEW_actions);
    ArrayList temp_PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(96), temp_PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_USER_DEFINED_LOGS_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(97), temp_PAGE_OBJ_USER_DEFINED_LOGS_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(98), temp_PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY_actions);
    ArrayList temp_PAGE_OBJ_SUPPLIER_HISTORY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(99), temp_PAGE_OBJ_SUPPLIER_HISTORY_actions);
    ArrayList temp_PAGE_OBJ_LKP_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(100), temp_PAGE_OBJ_LKP_PARENT_actions);
    ArrayList temp_PAGE_OBJ_LKP_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(101), temp_PAGE_OBJ_LKP_MAIN_actions);
    ArrayList temp_PAGE_OBJ_LKP_ADD_actions = new ArrayList();
    object_types_actions_map.put(new Integer(102), temp_PAGE_OBJ_LKP_ADD_actions);
    ArrayList temp_PAGE_OBJ_LKP_TABLE_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(103), temp_PAGE_OBJ_LKP_TABLE_POPUP_actions);
    ArrayList temp_PAGE_OBJ_LKP_IMPORT_RES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(104), temp_PAGE_OBJ_LKP_IMPORT_RES_actions);
    ArrayList temp_PAGE_OBJ_DEFAULT_LAYOUT_CONNECTIVITY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(105), temp_PAGE_OBJ_DEFAULT_LAYOUT_CONNECTIVITY_actions);
    ArrayList temp_PAGE_OBJ_FEEDS_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(106), temp_PAGE_OBJ_FEEDS_MAIN_actions);
    ArrayList temp_PAGE_OBJ_IMPORT_CENTER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(107), temp_PAGE_OBJ_IMPORT_CENTER_actions);
    ArrayList temp_PAGE_OBJ_ADD_NEW_FEED_actions = new ArrayList();
    object_types_actions_map.put(new Integer(108), temp_PAGE_OBJ_ADD_NEW_FEED_actions);
    ArrayList temp_PAGE_OBJ_FEED_FETCH_HANDLER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(109), temp_PAGE_OBJ_FEED_FETCH_HANDLER_actions);
    ArrayList temp_PAGE_OBJ_FETCH_PROCESS_PUSH_WWW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(110), temp_PAGE_OBJ_FETCH_PROCESS_PUSH_WWW_actions);
    ArrayList temp_PAGE_OBJ_LOAD_PROCESS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(111), temp_PAGE_OBJ_LOAD_PROCESS_actions);
    ArrayList temp_PAGE_OBJ_SYNDICATION_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(112), temp_PAGE_OBJ_SYNDICATION_MAIN_actions);
    ArrayList temp_PAGE_OBJ_EXPORT_CENTER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(113), temp_PAGE_OBJ_EXPORT_CENTER_actions);
    ArrayList temp_PAGE_OBJ_CAT_CTG_TO_MKT_UPLOAD_actions = new ArrayList();
    object_types_actions_map.put(new Integer(114), temp_PAGE_OBJ_CAT_CTG_TO_MKT_UPLOAD_actions);
    ArrayList temp_PAGE_OBJ_COLLABORATION_TOP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(115), temp_PAGE_OBJ_COLLABORATION_TOP_actions);
    ArrayList temp_PAGE_OBJ_COLLABORATION_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(116), temp_PAGE_OBJ_COLLABORATION_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(117), temp_PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES_actions);
    ArrayList temp_PAGE_OBJ_COLLABORATION_AREA_SETUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(118), temp_PAGE_OBJ_COLLABORATION_AREA_SETUP_actions);
    ArrayList temp_PAGE_OBJ_QUEUE_TOP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(119), temp_PAGE_OBJ_QUEUE_TOP_actions);
    ArrayList temp_PAGE_OBJ_QUEUE_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(120), temp_PAGE_OBJ_QUEUE_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_MESSAGE_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(121), temp_PAGE_OBJ_MESSAGE_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_QUEUE_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(122), temp_PAGE_OBJ_QUEUE_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_QUEUE_MSG_LIST_actions = new ArrayList();
    object_types_actions_map.put(new Integer(123), temp_PAGE_OBJ_QUEUE_MSG_LIST_actions);
    ArrayList temp_PAGE_OBJ_QUEUE_MSG_TYPE_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(124), temp_PAGE_OBJ_QUEUE_MSG_TYPE_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_INVOKE_QUEUE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(125), temp_PAGE_OBJ_INVOKE_QUEUE_actions);
    ArrayList temp_PAGE_OBJ_WBS_TOP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(126), temp_PAGE_OBJ_WBS_TOP_actions);
    ArrayList temp_PAGE_OBJ_WBS_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(127), temp_PAGE_OBJ_WBS_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_TRANSACTION_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(128), temp_PAGE_OBJ_TRANSACTION_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_WBS_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(129), temp_PAGE_OBJ_WBS_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_ADM_BROWSE_DOCSTORE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(130), temp_PAGE_OBJ_ADM_BROWSE_DOCSTORE_actions);
    ArrayList temp_PAGE_OBJ_EDIT_SCRIPT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(131), temp_PAGE_OBJ_EDIT_SCRIPT_actions);
    ArrayList temp_PAGE_OBJ_EDIT_INPUT_PARAMS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(132), temp_PAGE_OBJ_EDIT_INPUT_PARAMS_actions);
    ArrayList temp_PAGE_OBJ_EDIT_DOC_ACCESS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(133), temp_PAGE_OBJ_EDIT_DOC_ACCESS_actions);
    ArrayList temp_PAGE_OBJ_EDIT_SUBSCRIPT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(134), temp_PAGE_OBJ_EDIT_SUBSCRIPT_actions);
    ArrayList temp_PAGE_OBJ_ADM_VIEW_DOCUMENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(135), temp_PAGE_OBJ_ADM_VIEW_DOCUMENT_actions);
    ArrayList temp_PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(136), temp_PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT_actions);
    ArrayList temp_PAGE_OBJ_ADM_INVALIDATE_SCRIPT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(137), temp_PAGE_OBJ_ADM_INVALIDATE_SCRIPT_actions);
    ArrayList temp_PAGE_OBJ_INVOKER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(138), temp_PAGE_OBJ_INVOKER_actions);
    ArrayList temp_PAGE_OBJ_SECURE_INVOKER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(139), temp_PAGE_OBJ_SECURE_INVOKER_actions);
    ArrayList temp_PAGE_OBJ_DATA_SRC_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(140), temp_PAGE_OBJ_DATA_SRC_PARENT_actions);
    ArrayList temp_PAGE_OBJ_DATA_SRC_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(141), temp_PAGE_OBJ_DATA_SRC_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_DATA_SOURCE_CREATE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(142), temp_PAGE_OBJ_DATA_SOURCE_CREATE_actions);
    ArrayList temp_PAGE_OBJ_DISTRIBUTION_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(143), temp_PAGE_OBJ_DISTRIBUTION_PARENT_actions);
    ArrayList temp_PAGE_OBJ_DISTRIBUTION_TABLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(144), temp_PAGE_OBJ_DISTRIBUTION_TABLE_actions);
    ArrayList temp_PAGE_OBJ_DISTRIBUTION_actions = new ArrayList();
    object_types_actions_map.put(new Integer(145), temp_PAGE_OBJ_DISTRIBUTION_actions);
    ArrayList temp_PAGE_OBJ_SELECT_DISTRIBUTION_actions = new ArrayList();
    object_types_actions_map.put(new Integer(146), temp_PAGE_OBJ_SELECT_DISTRIBUTION_actions);
    ArrayList temp_PAGE_OBJ_DISTRIBUTION_GROUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(147), temp_PAGE_OBJ_DISTRIBUTION_GROUP_actions);
    ArrayList temp_PAGE_OBJ_GENERATED_FILES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(148), temp_PAGE_OBJ_GENERATED_FILES_actions);
    ArrayList temp_PAGE_OBJ_DEFAULT_LAYOUT_SETUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(149), temp_PAGE_OBJ_DEFAULT_LAYOUT_SETUP_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_MAIN_PAGE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(150), temp_PAGE_OBJ_SCHEDULE_MAIN_PAGE_actions);
    ArrayList temp_PAGE_OBJ_JOB_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(151), temp_PAGE_OBJ_JOB_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_JOB_DETAILS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(152), temp_PAGE_OBJ_JOB_DETAILS_actions);
    ArrayList temp_PAGE_OBJ_SCH_SCHEDULE_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(153), temp_PAGE_OBJ_SCH_SCHEDULE_MAIN_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(154), temp_PAGE_OBJ_SCHEDULE_POPUP_actions);
    ArrayList temp_PAGE_OBJ_COMPLETE_STATUS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(155), temp_PAGE_OBJ_COMPLETE_STATUS_actions);
    ArrayList temp_PAGE_OBJ_UPDATE_SCHEDULE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(156), temp_PAGE_OBJ_UPDATE_SCHEDULE_actions);
    ArrayList temp_PAGE_OBJ_ENTRY_PROCESSOR_RUNS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(157), temp_PAGE_OBJ_ENTRY_PROCESSOR_RUNS_actions);
    ArrayList temp_PAGE_OBJ_SCH_SCHEDULE_STATUS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(158), temp_PAGE_OBJ_SCH_SCHEDULE_STATUS_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_RUN_INFO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(159), temp_PAGE_OBJ_SCHEDULE_RUN_INFO_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_RUN_PERF_INFO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(160), temp_PAGE_OBJ_SCHEDULE_RUN_PERF_INFO_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(161), temp_PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(162), temp_PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(163), temp_PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE_actions);
    ArrayList temp_PAGE_OBJ_SCHEDULE_STOP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(164), temp_PAGE_OBJ_SCHEDULE_STOP_actions);
    ArrayList temp_PAGE_OBJ_CAT_SPEC_actions = new ArrayList();
    object_types_actions_map.put(new Integer(165), temp_PAGE_OBJ_CAT_SPEC_actions);
    ArrayList temp_PAGE_OBJ_SPECS_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(166), temp_PAGE_OBJ_SPECS_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_SPEC_TREE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(167), temp_PAGE_OBJ_SPEC_TREE_actions);
    ArrayList temp_PAGE_OBJ_ENTER_SPEC_TO_DB_actions = new ArrayList();
    object_types_actions_map.put(new Integer(168), temp_PAGE_OBJ_ENTER_SPEC_TO_DB_actions);
    ArrayList temp_PAGE_OBJ_SPEC_ENUM_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(169), temp_PAGE_OBJ_SPEC_ENUM_POPUP_actions);
    ArrayList temp_PAGE_OBJ_SUB_SPEC_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(170), temp_PAGE_OBJ_SUB_SPEC_POPUP_actions);
    ArrayList temp_PAGE_OBJ_NODE_GROUP_ASSOCIATIONS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(171), temp_PAGE_OBJ_NODE_GROUP_ASSOCIATIONS_actions);
    ArrayList temp_PAGE_OBJ_SUBNODE_SPEC_ASSOCIATIONS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(172), temp_PAGE_OBJ_SUBNODE_SPEC_ASSOCIATIONS_actions);
    ArrayList temp_PAGE_OBJ_NODE_TAB_TABULAR_ASSOCIATIONS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(173), temp_PAGE_OBJ_NODE_TAB_TABULAR_ASSOCIATIONS_actions);
    ArrayList temp_PAGE_OBJ_IMPORT_SPEC_actions = new ArrayList();
    object_types_actions_map.put(new Integer(174), temp_PAGE_OBJ_IMPORT_SPEC_actions);
    ArrayList temp_PAGE_OBJ_IMPEXP_SPEC_actions = new ArrayList();
    object_types_actions_map.put(new Integer(175), temp_PAGE_OBJ_IMPEXP_SPEC_actions);
    ArrayList temp_PAGE_OBJ_SPEC_MAP_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(176), temp_PAGE_OBJ_SPEC_MAP_PARENT_actions);
    ArrayList temp_PAGE_OBJ_MAPPING_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(177), temp_PAGE_OBJ_MAPPING_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_SPEC_MAP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(178), temp_PAGE_OBJ_SPEC_MAP_actions);
    ArrayList temp_PAGE_OBJ_INHERITANCE_RULE_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(179), temp_PAGE_OBJ_INHERITANCE_RULE_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_CREATE_INHERITANCE_RULE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(180), temp_PAGE_OBJ_CREATE_INHERITANCE_RULE_actions);
    ArrayList temp_PAGE_OBJ_ATTRIBUTE_GROUPS_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(181), temp_PAGE_OBJ_ATTRIBUTE_GROUPS_PARENT_actions);
    ArrayList temp_PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(182), temp_PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_EDIT_ATTRIBUTE_GROUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(183), temp_PAGE_OBJ_EDIT_ATTRIBUTE_GROUP_actions);
    ArrayList temp_PAGE_OBJ_SCRIPTS_PAGES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(184), temp_PAGE_OBJ_SCRIPTS_PAGES_actions);
    ArrayList temp_PAGE_OBJ_SCRIPTS_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(185), temp_PAGE_OBJ_SCRIPTS_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_ADM_SCRIPT_SANDBOX_actions = new ArrayList();
    object_types_actions_map.put(new Integer(186), temp_PAGE_OBJ_ADM_SCRIPT_SANDBOX_actions);
    ArrayList temp_PAGE_OBJ_ADM_ORG_USER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(187), temp_PAGE_OBJ_ADM_ORG_USER_actions);
    ArrayList temp_PAGE_OBJ_ADM_DISPLAY_USERS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(188), temp_PAGE_OBJ_ADM_DISPLAY_USERS_actions);
    ArrayList temp_PAGE_OBJ_ADM_SEC_USER_ROLE_MAP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(189), temp_PAGE_OBJ_ADM_SEC_USER_ROLE_MAP_actions);
    ArrayList temp_PAGE_OBJ_ADM_USR_PROFILE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(190), temp_PAGE_OBJ_ADM_USR_PROFILE_actions);
    ArrayList temp_PAGE_OBJ_USER_BRIEF_VIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(191), temp_PAGE_OBJ_USER_BRIEF_VIEW_actions);
    ArrayList temp_PAGE_OBJ_ADM_SEC_ROLES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(192), temp_PAGE_OBJ_ADM_SEC_ROLES_actions);
    ArrayList temp_PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(193), temp_PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE_actions);
    ArrayList temp_PAGE_OBJ_ROLE_SECURITY_ACCESS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(194), temp_PAGE_OBJ_ROLE_SECURITY_ACCESS_actions);
    ArrayList temp_PAGE_OBJ_EDIT_SCREEN_ACCESS_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(195), temp_PAGE_OBJ_EDIT_SCREEN_ACCESS_POPUP_actions);
    ArrayList temp_PAGE_OBJ_ADM_ROLE_CONTROLLER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(196), temp_PAGE_OBJ_ADM_ROLE_CONTROLLER_actions);
    ArrayList temp_PAGE_OBJ_ROLE_TO_SCRIPT_MAP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(197), temp_PAGE_OBJ_ROLE_TO_SCRIPT_MAP_actions);
    ArrayList temp_PAGE_OBJ_MAP_CONTAINER_TO_LOCALES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(198), temp_PAGE_OBJ_MAP_CONTAINER_TO_LOCALES_actions);
    ArrayList temp_PAGE_OBJ_ADM_COMPANY_ATTRIBUTES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(199), temp_PAGE_OBJ_ADM_COMPANY_ATTRIBUTES_actions);
    ArrayList temp_PAGE_OBJ_ACG_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(200), temp_PAGE_OBJ_ACG_PARENT_actions);
    ArrayList temp_PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(201), temp_PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP_actions);
    ArrayList temp_PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(202), temp_PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(203), temp_PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP_actions);
    ArrayList temp_PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(204), temp_PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS_actions);
    ArrayList temp_PAGE_OBJ_ACCESS_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(205), temp_PAGE_OBJ_ACCESS_PARENT_actions);
    ArrayList temp_PAGE_OBJ_CTG_ACCESS_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(206), temp_PAGE_OBJ_CTG_ACCESS_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_CTG_ACCESS_PRV_actions = new ArrayList();
    object_types_actions_map.put(new Integer(207), temp_PAGE_OBJ_CTG_ACCESS_PRV_actions);
    ArrayList temp_PAGE_OBJ_CTR_ACCESS_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(208), temp_PAGE_OBJ_CTR_ACCESS_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_CTR_ACCESS_PRV_actions = new ArrayList();
    object_types_actions_map.put(new Integer(209), temp_PAGE_OBJ_CTR_ACCESS_PRV_actions);
    ArrayList temp_PAGE_OBJ_ADM_ALG_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(210), temp_PAGE_OBJ_ADM_ALG_PARENT_actions);
    ArrayList temp_PAGE_OBJ_ADM_ALG_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(211), temp_PAGE_OBJ_ADM_ALG_MAIN_actions);
    ArrayList temp_PAGE_OBJ_ADM_ALG_VIEWLOG_actions = new ArrayList();
    object_types_actions_map.put(new Integer(212), temp_PAGE_OBJ_ADM_ALG_VIEWLOG_actions);
    ArrayList temp_PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(213), temp_PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW_actions);
    ArrayList temp_PAGE_OBJ_CAL_COMPANY_PREFERENCE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(214), temp_PAGE_OBJ_CAL_COMPANY_PREFERENCE_actions);
    ArrayList temp_PAGE_OBJ_EVENT_DETAILS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(215), temp_PAGE_OBJ_EVENT_DETAILS_actions);
    ArrayList temp_PAGE_OBJ_SITE_MAP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(216), temp_PAGE_OBJ_SITE_MAP_actions);
    ArrayList temp_PAGE_OBJ_NO_PRIVILEGE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(217), temp_PAGE_OBJ_NO_PRIVILEGE_actions);
    ArrayList temp_PAGE_OBJ_RENDERER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(218), temp_PAGE_OBJ_RENDERER_actions);
    ArrayList temp_PAGE_OBJ_TEST_WIDGETS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(219), temp_PAGE_OBJ_TEST_WIDGETS_actions);
    ArrayList temp_PAGE_OBJ_CONSOLES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(220), temp_PAGE_OBJ_CONSOLES_actions);
    ArrayList temp_PAGE_OBJ_CHANGE_LOOK_actions = new ArrayList();
    object_types_actions_map.put(new Integer(221), temp_PAGE_OBJ_CHANGE_LOOK_actions);
    ArrayList temp_PAGE_OBJ_ALERTS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(222), temp_PAGE_OBJ_ALERTS_actions);
    ArrayList temp_PAGE_OBJ_SHOW_ALERT_SUBS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(223), temp_PAGE_OBJ_SHOW_ALERT_SUBS_actions);
    ArrayList temp_PAGE_OBJ_ALERT_SUB_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(224), temp_PAGE_OBJ_ALERT_SUB_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_SUBSCRIBE_ALERTS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(225), temp_PAGE_OBJ_SUBSCRIBE_ALERTS_actions);
    ArrayList temp_PAGE_OBJ_SELECT_USER_IDS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(226), temp_PAGE_OBJ_SELECT_USER_IDS_actions);
    ArrayList temp_PAGE_OBJ_ALERTS_DISPLAY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(227), temp_PAGE_OBJ_ALERTS_DISPLAY_actions);
    ArrayList temp_PAGE_OBJ_ALERT_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(228), temp_PAGE_OBJ_ALERT_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_STAGING_AREA_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(229), temp_PAGE_OBJ_STAGING_AREA_PARENT_actions);
    ArrayList temp_PAGE_OBJ_STAGING_AREA_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(230), temp_PAGE_OBJ_STAGING_AREA_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_STAGING_AREA_CREATE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(231), temp_PAGE_OBJ_STAGING_AREA_CREATE_actions);
    ArrayList temp_PAGE_OBJ_WFL_TOP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(232), temp_PAGE_OBJ_WFL_TOP_actions);
    ArrayList temp_PAGE_OBJ_WORKFLOW_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(233), temp_PAGE_OBJ_WORKFLOW_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_WORKFLOW_STEP_SETUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(234), temp_PAGE_OBJ_WORKFLOW_STEP_SETUP_actions);
    ArrayList temp_PAGE_OBJ_SELECT_PERFORMERS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(235), temp_PAGE_OBJ_SELECT_PERFORMERS_actions);
    ArrayList temp_PAGE_OBJ_SELECT_ATTR_GROUPS_FOR_WFL_STEP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(236), temp_PAGE_OBJ_SELECT_ATTR_GROUPS_FOR_WFL_STEP_actions);
    ArrayList temp_PAGE_OBJ_DISPLAY_WFL_NODES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(237), temp_PAGE_OBJ_DISPLAY_WFL_NODES_actions);
    ArrayList temp_PAGE_OBJ_ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(238), temp_PAGE_OBJ_ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES_actions);
    ArrayList temp_PAGE_OBJ_WORKFLOW_EDIT_GUI_actions = new ArrayList();
    object_types_actions_map.put(new Integer(239), temp_PAGE_OBJ_WORKFLOW_EDIT_GUI_actions);
    ArrayList temp_PAGE_OBJ_WORKFLOW_VIEW_GUI_actions = new ArrayList();
    object_types_actions_map.put(new Integer(240), temp_PAGE_OBJ_WORKFLOW_VIEW_GUI_actions);
    ArrayList temp_PAGE_OBJ_WORKFLOW_SETUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(241), temp_PAGE_OBJ_WORKFLOW_SETUP_actions);
    ArrayList temp_PAGE_OBJ_ITEM_WORKFLOW_STEP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(242), temp_PAGE_OBJ_ITEM_WORKFLOW_STEP_actions);
    ArrayList temp_PAGE_OBJ_DEFAULT_LAYOUT_ADMIN_TAB_actions = new ArrayList();
    object_types_actions_map.put(new Integer(243), temp_PAGE_OBJ_DEFAULT_LAYOUT_ADMIN_TAB_actions);
    ArrayList temp_PAGE_OBJ_AUD_SEARCH_actions = new ArrayList();
    object_types_actions_map.put(new Integer(244), temp_PAGE_OBJ_AUD_SEARCH_actions);
    ArrayList temp_PAGE_OBJ_ADM_DB_QUERY_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(245), temp_PAGE_OBJ_ADM_DB_QUERY_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_ANALYZE_DB_actions = new ArrayList();
    object_types_actions_map.put(new Integer(246), temp_PAGE_OBJ_ANALYZE_DB_actions);
    ArrayList temp_PAGE_OBJ_ADM_PERF_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(247), temp_PAGE_OBJ_ADM_PERF_MAIN_actions);
    ArrayList temp_PAGE_OBJ_ADM_PERF_PROFILE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(248), temp_PAGE_OBJ_ADM_PERF_PROFILE_actions);
    ArrayList temp_PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(249), temp_PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS_actions);
    ArrayList temp_PAGE_OBJ_ADM_PERF_INFO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(250), temp_PAGE_OBJ_ADM_PERF_INFO_actions);
    ArrayList temp_PAGE_OBJ_ADM_DB_PERF_INFO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(251), temp_PAGE_OBJ_ADM_DB_PERF_INFO_actions);
    ArrayList temp_PAGE_OBJ_SPEC_CACHE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(252), temp_PAGE_OBJ_SPEC_CACHE_actions);
    ArrayList temp_PAGE_OBJ_ADM_CFG_PROPERTIES_actions = new ArrayList();
    object_types_actions_map.put(new Integer(253), temp_PAGE_OBJ_ADM_CFG_PROPERTIES_actions);
    ArrayList temp_PAGE_OBJ_TAIL_LOG_actions = new ArrayList();
    object_types_actions_map.put(new Integer(254), temp_PAGE_OBJ_TAIL_LOG_actions);
    ArrayList temp_PAGE_OBJ_PROC_TAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(255), temp_PAGE_OBJ_PROC_TAIL_actions);
    ArrayList temp_PAGE_OBJ_ADM_SYSTEM_STATUS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(256), temp_PAGE_OBJ_ADM_SYSTEM_STATUS_actions);
    ArrayList temp_PAGE_OBJ_IMPORT_ENV_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(257), temp_PAGE_OBJ_IMPORT_ENV_MAIN_actions);
    ArrayList temp_PAGE_OBJ_FETCH_EXECUTE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(258), temp_PAGE_OBJ_FETCH_EXECUTE_actions);
    ArrayList temp_PAGE_OBJ_ADM_BLOB_SIZE_DIST_actions = new ArrayList();
    object_types_actions_map.put(new Integer(259), temp_PAGE_OBJ_ADM_BLOB_SIZE_DIST_actions);
    ArrayList temp_PAGE_OBJ_ADM_EFF_COMPANY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(260), temp_PAGE_OBJ_ADM_EFF_COMPANY_actions);
    ArrayList temp_PAGE_OBJ_WIDGETS_UNIT_TESTS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(261), temp_PAGE_OBJ_WIDGETS_UNIT_TESTS_actions);
    ArrayList temp_PAGE_OBJ_ATTR_GROUP_CREATE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(262), temp_PAGE_OBJ_ATTR_GROUP_CREATE_actions);
    ArrayList temp_PAGE_OBJ_SHOPPING_CART_actions = new ArrayList();
    object_types_actions_map.put(new Integer(263), temp_PAGE_OBJ_SHOPPING_CART_actions);
    ArrayList temp_PAGE_OBJ_CTM_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(264), temp_PAGE_OBJ_CTM_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_UST_MKT_ATTRIB_actions = new ArrayList();
    object_types_actions_map.put(new Integer(265), temp_PAGE_OBJ_UST_MKT_ATTRIB_actions);
    ArrayList temp_PAGE_OBJ_CAT_UP_RESPONSE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(266), temp_PAGE_OBJ_CAT_UP_RESPONSE_actions);
    ArrayList temp_PAGE_OBJ_CATEGORY_ATTR_actions = new ArrayList();
    object_types_actions_map.put(new Integer(267), temp_PAGE_OBJ_CATEGORY_ATTR_actions);
    ArrayList temp_PAGE_OBJ_DISTRIBUTION_TOP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(268), temp_PAGE_OBJ_DISTRIBUTION_TOP_actions);
    ArrayList temp_PAGE_OBJ_HELP_FOOTER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(269), temp_PAGE_OBJ_HELP_FOOTER_actions);
    ArrayList temp_PAGE_OBJ_USAGE_REPORT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(270), temp_PAGE_OBJ_USAGE_REPORT_actions);
    ArrayList temp_PAGE_OBJ_CAT_VERSIONS_SUMMARY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(271), temp_PAGE_OBJ_CAT_VERSIONS_SUMMARY_actions);
    ArrayList temp_PAGE_OBJ_ALERTS_SERVER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(272), temp_PAGE_OBJ_ALERTS_SERVER_actions);
    ArrayList temp_PAGE_OBJ_CHANGE_SUP_CMP_CODE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(273), temp_PAGE_OBJ_CHANGE_SUP_CMP_CODE_actions);
    ArrayList temp_PAGE_OBJ_ADM_SEC_USERS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(274), temp_PAGE_OBJ_ADM_SEC_USERS_actions);
    ArrayList temp_PAGE_OBJ_CTM_CONSOLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(275), temp_PAGE_OBJ_CTM_CONSOLE_actions);
    ArrayList temp_PAGE_OBJ_DATA_ENTRY_ERROR_actions = new ArrayList();
    object_types_actions_map.put(new Integer(276), temp_PAGE_OBJ_DATA_ENTRY_ERROR_actions);
    ArrayList temp_PAGE_OBJ_ENTER_LOGIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(277), temp_PAGE_OBJ_ENTER_LOGIN_actions);
    ArrayList temp_PAGE_OBJ_ADM_USER_DETAILS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(278), temp_PAGE_OBJ_ADM_USER_DETAILS_actions);
    ArrayList temp_PAGE_OBJ_CATEGORY_TREE_PARENT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(279), temp_PAGE_OBJ_CATEGORY_TREE_PARENT_actions);
    ArrayList temp_PAGE_OBJ_STATIC_ERROR_actions = new ArrayList();
    object_types_actions_map.put(new Integer(280), temp_PAGE_OBJ_STATIC_ERROR_actions);
    ArrayList temp_PAGE_OBJ_CTM_RULE_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(281), temp_PAGE_OBJ_CTM_RULE_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_USAGE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(282), temp_PAGE_OBJ_USAGE_actions);
    ArrayList temp_PAGE_OBJ_CAT_UP_CTG_RESPONSE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(283), temp_PAGE_OBJ_CAT_UP_CTG_RESPONSE_actions);
    ArrayList temp_PAGE_OBJ_HELP_HEADER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(284), temp_PAGE_OBJ_HELP_HEADER_actions);
    ArrayList temp_PAGE_OBJ_DISTRIBUTE_MGR_actions = new ArrayList();
    object_types_actions_map.put(new Integer(285), temp_PAGE_OBJ_DISTRIBUTE_MGR_actions);
    ArrayList temp_PAGE_OBJ_TRIGO_APPLICATION_actions = new ArrayList();
    object_types_actions_map.put(new Integer(286), temp_PAGE_OBJ_TRIGO_APPLICATION_actions);
    ArrayList temp_PAGE_OBJ_SUPPLIERS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(287), temp_PAGE_OBJ_SUPPLIERS_actions);
    ArrayList temp_PAGE_OBJ_SUPPLIER_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(288), temp_PAGE_OBJ_SUPPLIER_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_ACTIONABLE_ENTRY_PREVIEW_actions = new ArrayList();
    object_types_actions_map.put(new Integer(289), temp_PAGE_OBJ_ACTIONABLE_ENTRY_PREVIEW_actions);
    ArrayList temp_PAGE_OBJ_CAT_ATTRIBS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(290), temp_PAGE_OBJ_CAT_ATTRIBS_actions);
    ArrayList temp_PAGE_OBJ_USG_DTLS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(291), temp_PAGE_OBJ_USG_DTLS_actions);
    ArrayList temp_PAGE_OBJ_ADMIN_TOP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(292), temp_PAGE_OBJ_ADMIN_TOP_actions);
    ArrayList temp_PAGE_OBJ_TRIGO_ENTERPRISE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(293), temp_PAGE_OBJ_TRIGO_ENTERPRISE_actions);
    ArrayList temp_PAGE_OBJ_LOAD_MGR_actions = new ArrayList();
    object_types_actions_map.put(new Integer(294), temp_PAGE_OBJ_LOAD_MGR_actions);
    ArrayList temp_PAGE_OBJ_BOOKMARK_SERVER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(295), temp_PAGE_OBJ_BOOKMARK_SERVER_actions);
    ArrayList temp_PAGE_OBJ_TRIGO_MAIN_actions = new ArrayList();
    object_types_actions_map.put(new Integer(296), temp_PAGE_OBJ_TRIGO_MAIN_actions);
    ArrayList temp_PAGE_OBJ_CTG_LEFT_NAV_PANE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(297), temp_PAGE_OBJ_CTG_LEFT_NAV_PANE_actions);
    ArrayList temp_PAGE_OBJ_LKP_DETAIL_actions = new ArrayList();
    object_types_actions_map.put(new Integer(298), temp_PAGE_OBJ_LKP_DETAIL_actions);
    ArrayList temp_PAGE_OBJ_MENU_RIGHT_PANE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(299), temp_PAGE_OBJ_MENU_RIGHT_PANE_actions);
    ArrayList temp_PAGE_OBJ_ADM_RUN_EXEC_actions = new ArrayList();
    object_types_actions_map.put(new Integer(300), temp_PAGE_OBJ_ADM_RUN_EXEC_actions);
    ArrayList temp_PAGE_OBJ_SELECTION_SERVER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(301), temp_PAGE_OBJ_SELECTION_SERVER_actions);
    ArrayList temp_PAGE_OBJ_CTM_LKP_TABLE_actions = new ArrayList();
    object_types_actions_map.put(new Integer(302), temp_PAGE_OBJ_CTM_LKP_TABLE_actions);
    ArrayList temp_PAGE_OBJ_ADM_LOG_INFO_actions = new ArrayList();
    object_types_actions_map.put(new Integer(303), temp_PAGE_OBJ_ADM_LOG_INFO_actions);
    ArrayList temp_PAGE_OBJ_DATA_SOURCE_HANDLER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(304), temp_PAGE_OBJ_DATA_SOURCE_HANDLER_actions);
    ArrayList temp_PAGE_OBJ_LKP_IMPORT_actions = new ArrayList();
    object_types_actions_map.put(new Integer(305), temp_PAGE_OBJ_LKP_IMPORT_actions);
    ArrayList temp_PAGE_OBJ_VIEW_SPEC_actions = new ArrayList();
    object_types_actions_map.put(new Integer(306), temp_PAGE_OBJ_VIEW_SPEC_actions);
    ArrayList temp_PAGE_OBJ_ATTRIBUTE_SELECTION_SERVER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(307), temp_PAGE_OBJ_ATTRIBUTE_SELECTION_SERVER_actions);
    ArrayList temp_PAGE_OBJ_MODULE_STATE_SERVER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(308), temp_PAGE_OBJ_MODULE_STATE_SERVER_actions);
    ArrayList temp_PAGE_OBJ_ERROR_DISPLAY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(309), temp_PAGE_OBJ_ERROR_DISPLAY_actions);
    ArrayList temp_PAGE_OBJ_PRODUCT_HELP_POPUP_actions = new ArrayList();
    object_types_actions_map.put(new Integer(310), temp_PAGE_OBJ_PRODUCT_HELP_POPUP_actions);
    ArrayList temp_PAGE_OBJ_IMPEXP_WIDGETS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(311), temp_PAGE_OBJ_IMPEXP_WIDGETS_actions);
    ArrayList temp_PAGE_OBJ_CATALOG_EXPLORER_SERVER_actions = new ArrayList();
    object_types_actions_map.put(new Integer(312), temp_PAGE_OBJ_CATALOG_EXPLORER_SERVER_actions);
    ArrayList temp_PAGE_OBJ_ADM_AUSTIN_ONLY_actions = new ArrayList();
    object_types_actions_map.put(new Integer(313), temp_PAGE_OBJ_ADM_AUSTIN_ONLY_actions);
    ArrayList temp_PAGE_OBJ_SC_SELECT_ITEMS_actions = new ArrayList();
    object_types_actions_map.put(new Integer(314), temp_PAGE_OBJ_SC_SELECT_ITEMS_actions);
    ArrayList temp_PAGE_OBJ_GATEWAY_MGR_actions = new ArrayList();
    // Key 315, the last page list, matching PAGE_OBJ_GATEWAY_MGR.
    object_types_actions_map.put(new Integer(315), temp_PAGE_OBJ_GATEWAY_MGR_actions);
    ArrayList temp_Security_actions = new ArrayList();
    // Key 316 receives Security's two names next, the first list after the page block with more
    // than one entry.
    object_types_actions_map.put(new Integer(316), temp_Security_actions);
    ArrayList temp_Admin_actions = new ArrayList();
    object_types_actions_map.put(new Integer(317), temp_Admin_actions);
    ArrayList temp_ObjectType_actions = new ArrayList();
    // This list for key 318 receives no adds in the next block, so it reaches the loader empty.
    object_types_actions_map.put(new Integer(318), temp_ObjectType_actions);
    ArrayList temp_Workflow_actions = new ArrayList();
    object_types_actions_map.put(new Integer(319), temp_Workflow_actions);
    ArrayList temp_CollaborationArea_actions = new ArrayList();
    // When this block ends, the map holds 321 lists under keys 0 to 320. The next block casts each
    // get result and calls add on it, so a key missing here would become a NullPointerException
    // there, failing class initialisation.
    object_types_actions_map.put(new Integer(320), temp_CollaborationArea_actions);
  }

  // keep this in sync with the ordinal values in context of the use of object_types_actions_map
  static {
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__list");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__view");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__edit");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__create");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__modify");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__explore");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__create_variant");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__delete_variant");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__enrich_global");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__enrich_variant");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__approve_reject");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__publish_new_item");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__send_initial_load");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__add_item");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__synchronize_changes");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__request_for_publication");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__stop_synchronization");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__process_initial_load");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__process_new_item");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__process_item_change");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__process_item_delist");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__process_item_withdraw");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__submit_for_enrichment");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__classify_item");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__synchronize_internally");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__publication_explore");
    ((ArrayList) object_types_actions_map.get(new Integer(0))).add("TradeItem__query_item");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__list");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__view");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__edit");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__create");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__modify");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__approve_reject");
    ((ArrayList) object_types_actions_map.get(new Integer(1))).add("TradeItemLink__add_item_link");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__list");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__view");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__edit");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__create");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__modify");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__explore");
    ((ArrayList) object_types_actions_map.get(new Integer(2))).add("TradingPartner__approve_reject");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__Run");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__ViewSaved");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__run_publication_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__view_publication_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__run_item_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__view_item_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__run_trading_partner_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__view_trading_partner_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__view_user_activity_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(3))).add("Report__run_user_activity_reports");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__publications");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__initial_load");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__item_add");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__item_link_add");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__new_item_request");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__item_change_request");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__new_item_hierarchy_request");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__item_hierarchy_change_request");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__new_trading_partner_request");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__trading_partner_change_request");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__initial_load_publication");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__new_item_publication");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__item_change_publication");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__item_delist_publication");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__item_withdraw_publication");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__subscription_request");
    ((ArrayList) object_types_actions_map.get(new Integer(4))).add("Notifications__filter_request");
    ((ArrayList) object_types_actions_map.get(new Integer(5))).add("Transactions__publish_transactions");
    ((ArrayList) object_types_actions_map.get(new Integer(5))).add("Transactions__view_generated_xml");
    ((ArrayList) object_types_actions_map.get(new Integer(5))).add("Transactions__item_transactions");
    ((ArrayList) object_types_actions_map.get(new Integer(5))).add("Transactions__hierarchy_transactions");
    ((ArrayList) object_types_actions_map.get(new Integer(5))).add("Transactions__trading_partner_transactions");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__create");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__edit");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__list");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__view");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__approve_reject");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__explore");
    ((ArrayList) object_types_actions_map.get(new Integer(6))).add("Subscription__query_subscription");
    ((ArrayList) object_types_actions_map.get(new Integer(7))).add("Filter__create");
    ((ArrayList) object_types_actions_map.get(new Integer(7))).add("Filter__edit");
    ((ArrayList) object_types_actions_map.get(new Integer(7))).add("Filter__list");
    ((ArrayList) object_types_actions_map.get(new Integer(7))).add("Filter__view");
    ((ArrayList) object_types_actions_map.get(new Integer(7))).add("Filter__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(7))).add("Filter__approve_reject");
    ((ArrayList) object_types_actions_map.get(new Integer(7))).add("Filter__modify");
    ((ArrayList) object_types_actions_map.get(new Integer(8))).add("PublishDemand__Request_for_Publication");
    ((ArrayList) object_types_actions_map.get(new Integer(8))).add("PublishDemand__Stop_Synchronization");
    ((ArrayList) object_types_actions_map.get(new Integer(8))).add("PublishDemand__Initial_Load_Publication");
    ((ArrayList) object_types_actions_map.get(new Integer(8))).add("PublishDemand__New_Item_Publication");
    ((ArrayList) object_types_actions_map.get(new Integer(8))).add("PublishDemand__Item_Change_Publication");
    ((ArrayList) object_types_actions_map.get(new Integer(8))).add("PublishDemand__Item_DeList_Publication");
    ((ArrayList) object_types_actions_map.get(new Integer(8))).add("PublishDemand__Item_Withdrawal_Publication");
    ((ArrayList) object_types_actions_map.get(new Integer(9))).add("Publish__PublishNewItem");
    ((ArrayList) object_types_actions_map.get(new Integer(9))).add("Publish__SendInitialLoad");
    ((ArrayList) object_types_actions_map.get(new Integer(9))).add("Publish__AddItem");
    ((ArrayList) object_types_actions_map.get(new Integer(9))).add("Publish__AddLink");
    ((ArrayList) object_types_actions_map.get(new Integer(9))).add("Publish__SynchronizeChanges");
    ((ArrayList) object_types_actions_map.get(new Integer(9))).add("Publish__Explore");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__list");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__edit_catalog_views");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__view_items");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__add_items");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__modify_items");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__delete_items");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__recategorize_items");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__summary_items");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__export");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__attributes");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__differences");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__rollback");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__search");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(10))).add("Catalog__run_preview_script");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__list");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__edit_hierarchy_views");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__view_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__add_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__modify_hierarchy_node_attributes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__delete_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__recategorize_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__summary_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__specmap_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__attributes");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__rollback");
    ((ArrayList) object_types_actions_map.get(new Integer(11))).add("Hierarchy__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(12))).add("Selection__list");
    ((ArrayList) object_types_actions_map.get(new Integer(12))).add("Selection__edit_rule");
    ((ArrayList) object_types_actions_map.get(new Integer(12))).add("Selection__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(13))).add("Spec__modify_spec");
    ((ArrayList) object_types_actions_map.get(new Integer(13))).add("Spec__modify_spec_map");
    ((ArrayList) object_types_actions_map.get(new Integer(14))).add("Import__list");
    ((ArrayList) object_types_actions_map.get(new Integer(14))).add("Import__perform_import");
    ((ArrayList) object_types_actions_map.get(new Integer(14))).add("Import__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__view_items");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__add_items");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__modify_items");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__delete_items");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__recategorize_items");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__view_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__add_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__modify_hierarchy_node_attributes");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__delete_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__recategorize_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(15))).add("SelectionMembers__specmap_hierarchy_nodes");
    ((ArrayList) object_types_actions_map.get(new Integer(16))).add("Screen__view");
    ((ArrayList) object_types_actions_map.get(new Integer(17))).add("DocStore__view_files");
    ((ArrayList) object_types_actions_map.get(new Integer(17))).add("DocStore__delete_files");
    ((ArrayList) object_types_actions_map.get(new Integer(18))).add("Script__create_modify_scripts");
    ((ArrayList) object_types_actions_map.get(new Integer(19))).add("Scheduler__view_company_jobs");
    ((ArrayList) object_types_actions_map.get(new Integer(20))).add("PAGE_OBJ_DEFAULT_LAYOUT_HOME_TAB__view");
    ((ArrayList) object_types_actions_map.get(new Integer(21))).add("PAGE_OBJ_MY_HOME__view");
    ((ArrayList) object_types_actions_map.get(new Integer(22))).add("PAGE_OBJ_MY_TASKLIST__view");
    ((ArrayList) object_types_actions_map.get(new Integer(23))).add("PAGE_OBJ_CUSTOMIZE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(24))).add("PAGE_OBJ_SAVE_CUSTOMIZE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(25))).add("PAGE_OBJ_EDIT_PARAMS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(26))).add("PAGE_OBJ_SAVE_PARAMS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(27))).add("PAGE_OBJ_REQUEST_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(28))).add("PAGE_OBJ_ALERT_ACTIONABLES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(29))).add("PAGE_OBJ_CUSTOM_PAGE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(30))).add("PAGE_OBJ_USER_SETTINGS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(31))).add("PAGE_OBJ_ADM_USER_VIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(32))).add("PAGE_OBJ_CONFIGURE_TABLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(33))).add("PAGE_OBJ_SIGN_OUT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(34))).add("PAGE_OBJ_HELP_INTRO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(35))).add("PAGE_OBJ_DEFAULT_LAYOUT_CONTENT_MGMT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(36))).add("PAGE_OBJ_CATALOG_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(37))).add("PAGE_OBJ_CTG_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(38))).add("PAGE_OBJ_CAT_CREATE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(39))).add("PAGE_OBJ_CTG_TAB_VIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(40))).add("PAGE_OBJ_CAT_FULL_SEARCH__view");
    ((ArrayList) object_types_actions_map.get(new Integer(41))).add("PAGE_OBJ_ITEM_ROLLBACK__view");
    ((ArrayList) object_types_actions_map.get(new Integer(42))).add("PAGE_OBJ_CAT_ITEM_LIST__view");
    ((ArrayList) object_types_actions_map.get(new Integer(43))).add("PAGE_OBJ_ITEM_LIST_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(44))).add("PAGE_OBJ_CAT_ADD_MOD_ITEM__view");
    ((ArrayList) object_types_actions_map.get(new Integer(45))).add("PAGE_OBJ_ITEM_DATA_ENTRY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(46))).add("PAGE_OBJ_DATA_ENTRY_VIEW_SEARCH__view");
    ((ArrayList) object_types_actions_map.get(new Integer(47))).add("PAGE_OBJ_DATA_ENTRY_VALIDATION__view");
    ((ArrayList) object_types_actions_map.get(new Integer(48))).add("PAGE_OBJ_CATEGORY_DATA_ENTRY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(49))).add("PAGE_OBJ_CAT_BULK_EDIT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(50))).add("PAGE_OBJ_IMAGE_UPLOADER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(51))).add("PAGE_OBJ_ENTRY_PREVIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(52))).add("PAGE_OBJ_SHOW_INHERITANCE_PATHS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(53))).add("PAGE_OBJ_SHOW_INHERITANCE_ENTRIES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(54))).add("PAGE_OBJ_CAT_ROLLBACK__view");
    ((ArrayList) object_types_actions_map.get(new Integer(55))).add("PAGE_OBJ_CTG_VIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(56))).add("PAGE_OBJ_CTR_VIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(57))).add("PAGE_OBJ_CATALOG_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(58))).add("PAGE_OBJ_CONTAINER_PREVIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(59))).add("PAGE_OBJ_CATALOG_VERSION_STATISTICS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(60))).add("PAGE_OBJ_CAT_DIFFERENCES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(61))).add("PAGE_OBJ_CAT_ITEM_DIFFERENCES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(62))).add("PAGE_OBJ_SELECT_DIFF_CAT_ITEMS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(63))).add("PAGE_OBJ_SELECT_DIFF_TYPE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(64))).add("PAGE_OBJ_CAT_DELETE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(65))).add("PAGE_OBJ_CAT_USER_DEFINED_LOGS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(66))).add("PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(67))).add("PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(68))).add("PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(69))).add("PAGE_OBJ_NEW_CATALOG_TO_CATALOG_EXPORT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(70))).add("PAGE_OBJ_CAT_CONTENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(71))).add("PAGE_OBJ_CATEGORY_TREE_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(72))).add("PAGE_OBJ_CTR_CREATE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(73))).add("PAGE_OBJ_CTR_ROLLBACK__view");
    ((ArrayList) object_types_actions_map.get(new Integer(74))).add("PAGE_OBJ_CTR_DELETE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(75))).add("PAGE_OBJ_CATEGORY_TREE_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(76))).add("PAGE_OBJ_SELECT_MKT_CATEGORY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(77))).add("PAGE_OBJ_SELECT_SPEC_ATTRIB__view");
    ((ArrayList) object_types_actions_map.get(new Integer(78))).add("PAGE_OBJ_CATEGORY_TREE_MAP_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(79))).add("PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(80))).add("PAGE_OBJ_CAT_MAP_CAT_GENERIC__view");
    ((ArrayList) object_types_actions_map.get(new Integer(81))).add("PAGE_OBJ_LOAD_CCM_MAP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(82))).add("PAGE_OBJ_SELECTIONS_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(83))).add("PAGE_OBJ_SELECTIONS_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(84))).add("PAGE_OBJ_CAT_PREVIEW_SELECT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(85))).add("PAGE_OBJ_CAT_BROWSE_SELECT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(86))).add("PAGE_OBJ_CAT_ITEM_LIST_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(87))).add("PAGE_OBJ_CAT_BROWSE_SELECT_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(88))).add("PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC__view");
    ((ArrayList) object_types_actions_map.get(new Integer(89))).add("PAGE_OBJ_EXPRESSION_EDITOR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(90))).add("PAGE_OBJ_VALIDATION_RULE_EDITOR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(91))).add("PAGE_OBJ_CAT_AGGREGATE_UPDATE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(92))).add("PAGE_OBJ_REPORTS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(93))).add("PAGE_OBJ_REPORT_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(94))).add("PAGE_OBJ_REPORT_DEF__view");
    ((ArrayList) object_types_actions_map.get(new Integer(95))).add("PAGE_OBJ_REPORT_VIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(96))).add("PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(97))).add("PAGE_OBJ_USER_DEFINED_LOGS_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(98))).add("PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(99))).add("PAGE_OBJ_SUPPLIER_HISTORY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(100))).add("PAGE_OBJ_LKP_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(101))).add("PAGE_OBJ_LKP_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(102))).add("PAGE_OBJ_LKP_ADD__view");
    ((ArrayList) object_types_actions_map.get(new Integer(103))).add("PAGE_OBJ_LKP_TABLE_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(104))).add("PAGE_OBJ_LKP_IMPORT_RES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(105))).add("PAGE_OBJ_DEFAULT_LAYOUT_CONNECTIVITY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(106))).add("PAGE_OBJ_FEEDS_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(107))).add("PAGE_OBJ_IMPORT_CENTER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(108))).add("PAGE_OBJ_ADD_NEW_FEED__view");
    ((ArrayList) object_types_actions_map.get(new Integer(109))).add("PAGE_OBJ_FEED_FETCH_HANDLER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(110))).add("PAGE_OBJ_FETCH_PROCESS_PUSH_WWW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(111))).add("PAGE_OBJ_LOAD_PROCESS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(112))).add("PAGE_OBJ_SYNDICATION_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(113))).add("PAGE_OBJ_EXPORT_CENTER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(114))).add("PAGE_OBJ_CAT_CTG_TO_MKT_UPLOAD__view");
    ((ArrayList) object_types_actions_map.get(new Integer(115))).add("PAGE_OBJ_COLLABORATION_TOP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(116))).add("PAGE_OBJ_COLLABORATION_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(117))).add("PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(118))).add("PAGE_OBJ_COLLABORATION_AREA_SETUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(119))).add("PAGE_OBJ_QUEUE_TOP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(120))).add("PAGE_OBJ_QUEUE_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(121))).add("PAGE_OBJ_MESSAGE_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(122))).add("PAGE_OBJ_QUEUE_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(123))).add("PAGE_OBJ_QUEUE_MSG_LIST__view");
    ((ArrayList) object_types_actions_map.get(new Integer(124))).add("PAGE_OBJ_QUEUE_MSG_TYPE_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(125))).add("PAGE_OBJ_INVOKE_QUEUE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(126))).add("PAGE_OBJ_WBS_TOP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(127))).add("PAGE_OBJ_WBS_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(128))).add("PAGE_OBJ_TRANSACTION_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(129))).add("PAGE_OBJ_WBS_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(130))).add("PAGE_OBJ_ADM_BROWSE_DOCSTORE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(131))).add("PAGE_OBJ_EDIT_SCRIPT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(132))).add("PAGE_OBJ_EDIT_INPUT_PARAMS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(133))).add("PAGE_OBJ_EDIT_DOC_ACCESS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(134))).add("PAGE_OBJ_EDIT_SUBSCRIPT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(135))).add("PAGE_OBJ_ADM_VIEW_DOCUMENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(136))).add("PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(137))).add("PAGE_OBJ_ADM_INVALIDATE_SCRIPT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(138))).add("PAGE_OBJ_INVOKER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(139))).add("PAGE_OBJ_SECURE_INVOKER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(140))).add("PAGE_OBJ_DATA_SRC_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(141))).add("PAGE_OBJ_DATA_SRC_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(142))).add("PAGE_OBJ_DATA_SOURCE_CREATE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(143))).add("PAGE_OBJ_DISTRIBUTION_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(144))).add("PAGE_OBJ_DISTRIBUTION_TABLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(145))).add("PAGE_OBJ_DISTRIBUTION__view");
    ((ArrayList) object_types_actions_map.get(new Integer(146))).add("PAGE_OBJ_SELECT_DISTRIBUTION__view");
    ((ArrayList) object_types_actions_map.get(new Integer(147))).add("PAGE_OBJ_DISTRIBUTION_GROUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(148))).add("PAGE_OBJ_GENERATED_FILES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(149))).add("PAGE_OBJ_DEFAULT_LAYOUT_SETUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(150))).add("PAGE_OBJ_SCHEDULE_MAIN_PAGE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(151))).add("PAGE_OBJ_JOB_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(152))).add("PAGE_OBJ_JOB_DETAILS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(153))).add("PAGE_OBJ_SCH_SCHEDULE_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(154))).add("PAGE_OBJ_SCHEDULE_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(155))).add("PAGE_OBJ_COMPLETE_STATUS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(156))).add("PAGE_OBJ_UPDATE_SCHEDULE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(157))).add("PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(158))).add("PAGE_OBJ_SCH_SCHEDULE_STATUS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(159))).add("PAGE_OBJ_SCHEDULE_RUN_INFO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(160))).add("PAGE_OBJ_SCHEDULE_RUN_PERF_INFO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(161))).add("PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(162))).add("PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(163))).add("PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(164))).add("PAGE_OBJ_SCHEDULE_STOP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(165))).add("PAGE_OBJ_CAT_SPEC__view");
    ((ArrayList) object_types_actions_map.get(new Integer(166))).add("PAGE_OBJ_SPECS_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(167))).add("PAGE_OBJ_SPEC_TREE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(168))).add("PAGE_OBJ_ENTER_SPEC_TO_DB__view");
    ((ArrayList) object_types_actions_map.get(new Integer(169))).add("PAGE_OBJ_SPEC_ENUM_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(170))).add("PAGE_OBJ_SUB_SPEC_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(171))).add("PAGE_OBJ_NODE_GROUP_ASSOCIATIONS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(172))).add("PAGE_OBJ_SUBNODE_SPEC_ASSOCIATIONS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(173))).add("PAGE_OBJ_NODE_TAB_TABULAR_ASSOCIATIONS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(174))).add("PAGE_OBJ_IMPORT_SPEC__view");
    ((ArrayList) object_types_actions_map.get(new Integer(175))).add("PAGE_OBJ_IMPEXP_SPEC__view");
    ((ArrayList) object_types_actions_map.get(new Integer(176))).add("PAGE_OBJ_SPEC_MAP_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(177))).add("PAGE_OBJ_MAPPING_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(178))).add("PAGE_OBJ_SPEC_MAP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(179))).add("PAGE_OBJ_INHERITANCE_RULE_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(180))).add("PAGE_OBJ_CREATE_INHERITANCE_RULE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(181))).add("PAGE_OBJ_ATTRIBUTE_GROUPS_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(182))).add("PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(183))).add("PAGE_OBJ_EDIT_ATTRIBUTE_GROUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(184))).add("PAGE_OBJ_SCRIPTS_PAGES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(185))).add("PAGE_OBJ_SCRIPTS_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(186))).add("PAGE_OBJ_ADM_SCRIPT_SANDBOX__view");
    ((ArrayList) object_types_actions_map.get(new Integer(187))).add("PAGE_OBJ_ADM_ORG_USER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(188))).add("PAGE_OBJ_ADM_DISPLAY_USERS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(189))).add("PAGE_OBJ_ADM_SEC_USER_ROLE_MAP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(190))).add("PAGE_OBJ_ADM_USR_PROFILE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(191))).add("PAGE_OBJ_USER_BRIEF_VIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(192))).add("PAGE_OBJ_ADM_SEC_ROLES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(193))).add("PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(194))).add("PAGE_OBJ_ROLE_SECURITY_ACCESS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(195))).add("PAGE_OBJ_EDIT_SCREEN_ACCESS_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(196))).add("PAGE_OBJ_ADM_ROLE_CONTROLLER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(197))).add("PAGE_OBJ_ROLE_TO_SCRIPT_MAP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(198))).add("PAGE_OBJ_MAP_CONTAINER_TO_LOCALES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(199))).add("PAGE_OBJ_ADM_COMPANY_ATTRIBUTES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(200))).add("PAGE_OBJ_ACG_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(201))).add("PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(202))).add("PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(203))).add("PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(204))).add("PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(205))).add("PAGE_OBJ_ACCESS_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(206))).add("PAGE_OBJ_CTG_ACCESS_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(207))).add("PAGE_OBJ_CTG_ACCESS_PRV__view");
    ((ArrayList) object_types_actions_map.get(new Integer(208))).add("PAGE_OBJ_CTR_ACCESS_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(209))).add("PAGE_OBJ_CTR_ACCESS_PRV__view");
    ((ArrayList) object_types_actions_map.get(new Integer(210))).add("PAGE_OBJ_ADM_ALG_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(211))).add("PAGE_OBJ_ADM_ALG_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(212))).add("PAGE_OBJ_ADM_ALG_VIEWLOG__view");
    ((ArrayList) object_types_actions_map.get(new Integer(213))).add("PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(214))).add("PAGE_OBJ_CAL_COMPANY_PREFERENCE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(215))).add("PAGE_OBJ_EVENT_DETAILS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(216))).add("PAGE_OBJ_SITE_MAP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(217))).add("PAGE_OBJ_NO_PRIVILEGE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(218))).add("PAGE_OBJ_RENDERER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(219))).add("PAGE_OBJ_TEST_WIDGETS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(220))).add("PAGE_OBJ_CONSOLES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(221))).add("PAGE_OBJ_CHANGE_LOOK__view");
    ((ArrayList) object_types_actions_map.get(new Integer(222))).add("PAGE_OBJ_ALERTS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(223))).add("PAGE_OBJ_SHOW_ALERT_SUBS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(224))).add("PAGE_OBJ_ALERT_SUB_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(225))).add("PAGE_OBJ_SUBSCRIBE_ALERTS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(226))).add("PAGE_OBJ_SELECT_USER_IDS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(227))).add("PAGE_OBJ_ALERTS_DISPLAY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(228))).add("PAGE_OBJ_ALERT_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(229))).add("PAGE_OBJ_STAGING_AREA_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(230))).add("PAGE_OBJ_STAGING_AREA_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(231))).add("PAGE_OBJ_STAGING_AREA_CREATE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(232))).add("PAGE_OBJ_WFL_TOP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(233))).add("PAGE_OBJ_WORKFLOW_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(234))).add("PAGE_OBJ_WORKFLOW_STEP_SETUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(235))).add("PAGE_OBJ_SELECT_PERFORMERS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(236))).add("PAGE_OBJ_SELECT_ATTR_GROUPS_FOR_WFL_STEP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(237))).add("PAGE_OBJ_DISPLAY_WFL_NODES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(238))).add("PAGE_OBJ_ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(239))).add("PAGE_OBJ_WORKFLOW_EDIT_GUI__view");
    ((ArrayList) object_types_actions_map.get(new Integer(240))).add("PAGE_OBJ_WORKFLOW_VIEW_GUI__view");
    ((ArrayList) object_types_actions_map.get(new Integer(241))).add("PAGE_OBJ_WORKFLOW_SETUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(242))).add("PAGE_OBJ_ITEM_WORKFLOW_STEP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(243))).add("PAGE_OBJ_DEFAULT_LAYOUT_ADMIN_TAB__view");
    ((ArrayList) object_types_actions_map.get(new Integer(244))).add("PAGE_OBJ_AUD_SEARCH__view");
    ((ArrayList) object_types_actions_map.get(new Integer(245))).add("PAGE_OBJ_ADM_DB_QUERY_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(246))).add("PAGE_OBJ_ANALYZE_DB__view");
    ((ArrayList) object_types_actions_map.get(new Integer(247))).add("PAGE_OBJ_ADM_PERF_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(248))).add("PAGE_OBJ_ADM_PERF_PROFILE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(249))).add("PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(250))).add("PAGE_OBJ_ADM_PERF_INFO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(251))).add("PAGE_OBJ_ADM_DB_PERF_INFO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(252))).add("PAGE_OBJ_SPEC_CACHE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(253))).add("PAGE_OBJ_ADM_CFG_PROPERTIES__view");
    ((ArrayList) object_types_actions_map.get(new Integer(254))).add("PAGE_OBJ_TAIL_LOG__view");
    ((ArrayList) object_types_actions_map.get(new Integer(255))).add("PAGE_OBJ_PROC_TAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(256))).add("PAGE_OBJ_ADM_SYSTEM_STATUS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(257))).add("PAGE_OBJ_IMPORT_ENV_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(258))).add("PAGE_OBJ_FETCH_EXECUTE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(259))).add("PAGE_OBJ_ADM_BLOB_SIZE_DIST__view");
    ((ArrayList) object_types_actions_map.get(new Integer(260))).add("PAGE_OBJ_ADM_EFF_COMPANY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(261))).add("PAGE_OBJ_WIDGETS_UNIT_TESTS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(262))).add("PAGE_OBJ_ATTR_GROUP_CREATE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(263))).add("PAGE_OBJ_SHOPPING_CART__view");
    ((ArrayList) object_types_actions_map.get(new Integer(264))).add("PAGE_OBJ_CTM_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(265))).add("PAGE_OBJ_UST_MKT_ATTRIB__view");
    ((ArrayList) object_types_actions_map.get(new Integer(266))).add("PAGE_OBJ_CAT_UP_RESPONSE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(267))).add("PAGE_OBJ_CATEGORY_ATTR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(268))).add("PAGE_OBJ_DISTRIBUTION_TOP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(269))).add("PAGE_OBJ_HELP_FOOTER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(270))).add("PAGE_OBJ_USAGE_REPORT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(271))).add("PAGE_OBJ_CAT_VERSIONS_SUMMARY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(272))).add("PAGE_OBJ_ALERTS_SERVER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(273))).add("PAGE_OBJ_CHANGE_SUP_CMP_CODE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(274))).add("PAGE_OBJ_ADM_SEC_USERS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(275))).add("PAGE_OBJ_CTM_CONSOLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(276))).add("PAGE_OBJ_DATA_ENTRY_ERROR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(277))).add("PAGE_OBJ_ENTER_LOGIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(278))).add("PAGE_OBJ_ADM_USER_DETAILS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(279))).add("PAGE_OBJ_CATEGORY_TREE_PARENT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(280))).add("PAGE_OBJ_STATIC_ERROR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(281))).add("PAGE_OBJ_CTM_RULE_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(282))).add("PAGE_OBJ_USAGE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(283))).add("PAGE_OBJ_CAT_UP_CTG_RESPONSE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(284))).add("PAGE_OBJ_HELP_HEADER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(285))).add("PAGE_OBJ_DISTRIBUTE_MGR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(286))).add("PAGE_OBJ_TRIGO_APPLICATION__view");
    ((ArrayList) object_types_actions_map.get(new Integer(287))).add("PAGE_OBJ_SUPPLIERS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(288))).add("PAGE_OBJ_SUPPLIER_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(289))).add("PAGE_OBJ_ACTIONABLE_ENTRY_PREVIEW__view");
    ((ArrayList) object_types_actions_map.get(new Integer(290))).add("PAGE_OBJ_CAT_ATTRIBS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(291))).add("PAGE_OBJ_USG_DTLS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(292))).add("PAGE_OBJ_ADMIN_TOP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(293))).add("PAGE_OBJ_TRIGO_ENTERPRISE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(294))).add("PAGE_OBJ_LOAD_MGR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(295))).add("PAGE_OBJ_BOOKMARK_SERVER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(296))).add("PAGE_OBJ_TRIGO_MAIN__view");
    ((ArrayList) object_types_actions_map.get(new Integer(297))).add("PAGE_OBJ_CTG_LEFT_NAV_PANE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(298))).add("PAGE_OBJ_LKP_DETAIL__view");
    ((ArrayList) object_types_actions_map.get(new Integer(299))).add("PAGE_OBJ_MENU_RIGHT_PANE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(300))).add("PAGE_OBJ_ADM_RUN_EXEC__view");
    ((ArrayList) object_types_actions_map.get(new Integer(301))).add("PAGE_OBJ_SELECTION_SERVER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(302))).add("PAGE_OBJ_CTM_LKP_TABLE__view");
    ((ArrayList) object_types_actions_map.get(new Integer(303))).add("PAGE_OBJ_ADM_LOG_INFO__view");
    ((ArrayList) object_types_actions_map.get(new Integer(304))).add("PAGE_OBJ_DATA_SOURCE_HANDLER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(305))).add("PAGE_OBJ_LKP_IMPORT__view");
    ((ArrayList) object_types_actions_map.get(new Integer(306))).add("PAGE_OBJ_VIEW_SPEC__view");
    ((ArrayList) object_types_actions_map.get(new Integer(307))).add("PAGE_OBJ_ATTRIBUTE_SELECTION_SERVER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(308))).add("PAGE_OBJ_MODULE_STATE_SERVER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(309))).add("PAGE_OBJ_ERROR_DISPLAY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(310))).add("PAGE_OBJ_PRODUCT_HELP_POPUP__view");
    ((ArrayList) object_types_actions_map.get(new Integer(311))).add("PAGE_OBJ_IMPEXP_WIDGETS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(312))).add("PAGE_OBJ_CATALOG_EXPLORER_SERVER__view");
    ((ArrayList) object_types_actions_map.get(new Integer(313))).add("PAGE_OBJ_ADM_AUSTIN_ONLY__view");
    ((ArrayList) object_types_actions_map.get(new Integer(314))).add("PAGE_OBJ_SC_SELECT_ITEMS__view");
    ((ArrayList) object_types_actions_map.get(new Integer(315))).add("PAGE_OBJ_GATEWAY_MGR__view");
    ((ArrayList) object_types_actions_map.get(new Integer(316))).add("Security__modify_users");
    ((ArrayList) object_types_actions_map.get(new Integer(316))).add("Security__modify_roles_access");
    ((ArrayList) object_types_actions_map.get(new Integer(317))).add("Admin__access");
    ((ArrayList) object_types_actions_map.get(new Integer(319))).add("Workflow__list");
    ((ArrayList) object_types_actions_map.get(new Integer(319))).add("Workflow__edit");
    ((ArrayList) object_types_actions_map.get(new Integer(319))).add("Workflow__delete");
    ((ArrayList) object_types_actions_map.get(new Integer(320))).add("CollaborationArea__list");
    ((ArrayList) object_types_actions_map.get(new Integer(320))).add("CollaborationArea__checkout_entries");
  }
  static {
    // A new context is built solely for this one query and is not kept after the block.
    AustinContext tempContext = new AustinContext();
    // It starts as null so the later null test can detect a query that returned nothing usable. It
    // stays null only when getObjectTypes itself returns null, because an exception leaves this
    // block through the rethrow.
    String[][] object_type_ids = null;
    // Any exception from the query fails class initialisation, so the fields are never used with
    // their ordinal values in place of the database ids.
    try {
      // Each row is read by position: column 0 the id, 1 the name, 2 the description, 3 the value
      // passed to setDefaultObg. A row with fewer than four entries makes the loop throw
      // ArrayIndexOutOfBoundsException, which nothing here catches, so class initialisation fails.
      object_type_ids = QueryExec.getObjectTypes(tempContext);
    }
    catch (Exception e) {
      // The caught exception is kept as the cause, so it shows in the stack trace of the
      // ExceptionInInitializerError that the JVM raises for this block. The throw sits in a catch,
      // so the initialiser can still complete normally, as the compiler requires.
      throw new RuntimeException("Object types could not be loaded", e);
    }
    // A null result skips loading entirely. object_types_db and object_types_actions_map_db stay
    // empty and the fields keep their ordinal values.
    if (object_type_ids != null) {
      // Rows are handled in the order the query returns them. That order matters only when two
      // rows share a name or an id, because a later row then overwrites what an earlier one stored
      // in the maps or in the field.
      for(int ctr = 0; ctr < object_type_ids.length; ctr++) {
        // Checks.checkObjectTypeId turns the id column into an int. Nothing in this block catches
        // what it may throw, so such an exception aborts class initialisation just as a query
        // failure does.
        int objectTypeId = Checks.checkObjectTypeId(object_type_ids[ctr][0]);
        // The name is the only link to a field, for example Catalog or PAGE_OBJ_SIGN_OUT, and must
        // match it character for character, including case.
        String objectTypeName = object_type_ids[ctr][1];
        // The description and default obg value are copied into the record unchanged. They play no
        // part in matching or in building the action lists.
        String objectTypeDesc = object_type_ids[ctr][2];
        String objectTypeDefaultObg = object_type_ids[ctr][3];
        // A record is built for every row but kept only when the name matches an int field. For
        // any other row it is discarded at the end of the iteration.
        GenSecObtObjectType obj = new GenSecObtObjectType();
        obj.setId(objectTypeId);
        obj.setName(objectTypeName);
        obj.setDesc(objectTypeDesc);
        obj.setDefaultObg(objectTypeDefaultObg);
        // A result of -1 means no declared int field has that name, which includes names of
        // non-int fields such as object_types_db, whose getInt call fails. Such rows change no map
        // and no field. The same value is fetched again on the next line; nothing runs in between
        // that could change it.
        if (ObjectTypeInfo.getObjectTypeId(objectTypeName) != -1) {
          // This lookup must happen before setObjectTypeId below, while the field still holds its
          // ordinal, because object_types_actions_map is keyed by ordinal. With a duplicate name,
          // say Catalog at 1005 and then Catalog at 2000, the second row reads 1005, finds no
          // list, stores an empty list under 2000 and moves the field to 2000. Both 1005 and 2000
          // stay in object_types_db.
          ArrayList object_action_names = (ArrayList) object_types_actions_map.get(new Integer(ObjectTypeInfo.getObjectTypeId(objectTypeName)));
          // With keys 0 to 320 all present, null only arises when the field already holds a value
          // outside that range, as in the duplicate-name case. The action count then becomes 0 and
          // an empty id list is stored.
          int actionCount = (null == object_action_names ? 0 : object_action_names.size());
          // Sized to the number of names, so the loop fills it exactly without the list growing.
          ArrayList actionIds = new ArrayList(actionCount);
          // Walks the names in the order they were added, so position i of the id list always
          // corresponds to position i of the name list.
          for (int i = 0; i < actionCount; i++) {
            String aName = (String) object_action_names.get(i);
            // Each name is resolved by ObjectActionInfo.getObjectActionId. Whatever int it returns
            // is boxed and added unchanged, with no check here for an unknown name.
            int aId = ObjectActionInfo.getObjectActionId(aName);
            actionIds.add(new Integer(aId));
          }
          // Keyed by database id, not ordinal. If a later row carries the same id, Hashtable.put
          // replaces this list with that row's list.
          object_types_actions_map_db.put(new Integer(objectTypeId), actionIds);
          // From this point, reading the field, directly or through getObjectTypeId, yields the
          // database id. If the write fails, for example on a final field, the failure is
          // swallowed and the field keeps its ordinal while both maps still gain entries under the
          // database id.
          ObjectTypeInfo.setObjectTypeId(objectTypeName, objectTypeId);
          // The loader puts into both maps under the same key in the same branch, so after loading
          // they hold the same set of keys. getObjectTypeIds reports that set from this map.
          object_types_db.put(new Integer(objectTypeId), obj);
        }
      }
    }
  }

  /**
   * Reads by reflection the current value of the declared field named className: its ordinal
   * before loading overwrites it, the database id afterwards. For example,
   * getObjectTypeId("Catalog") gives 10 before a row named Catalog with id 1005 is processed, and
   * 1005 after. Unknown names, names in the wrong case and non-int fields all give -1.
   */
  public static int getObjectTypeId(String className)
  {
    // Any failure in the lookup or the read is folded into the -1 result. Only an Error, such as
    // the NoClassDefFoundError from loadClass, gets past it, because catch (Exception) does not
    // catch Errors.
    try {
      // The Class is cached after the first call. During initialisation this runs on the
      // initialising thread, and Class.forName asked for a class that same thread is already
      // initialising returns it without running the static blocks again. Two threads filling the
      // cache at once would both store the same Class object.
      Class thisClass = (objectTypeInfoClass == null) ? (objectTypeInfoClass = loadClass("common.security.ObjectTypeInfo")) : objectTypeInfoClass;
      // getDeclaredField finds a field declared in this class whatever its access modifier, but
      // not inherited ones. An unmatched name throws NoSuchFieldException, which becomes -1.
      Field field = thisClass.getDeclaredField(className);
      // For a static field the object argument of getInt is ignored, so passing the Class is
      // enough. A non-int field such as a Hashtable makes getInt throw IllegalArgumentException,
      // which becomes -1.
      return field.getInt(thisClass);
    }
    catch (Exception e) {
      // -1 is the "no such int field" signal that the loader tests for. A field that really held
      // -1 could not be told apart from a missing one.
      return -1;
    }
  }

  /**
   * Overwrites the static int field named className with id. In the shown code it is called only
   * by the loading block, after that type's action ids have been collected.
   */
  private static void setObjectTypeId(String className, int id)
  {
    try {
      // Same lazy cache as in getObjectTypeId. In the loading block the preceding getObjectTypeId
      // call has already filled it, so this normally reuses the cached Class.
      Class thisClass = (objectTypeInfoClass == null) ? (objectTypeInfoClass = loadClass("common.security.ObjectTypeInfo")) : objectTypeInfoClass;
      // The same exact, case-sensitive name rules apply. An unknown name throws
      // NoSuchFieldException, which the empty catch absorbs.
      Field field = thisClass.getDeclaredField(className);
      // setInt fails with IllegalAccessException on a final field and with
      // IllegalArgumentException on a non-int one. The empty catch hides both, so the caller gets
      // no sign that the write did not happen.
      field.setInt(thisClass, id);
    }

    catch (Exception e)
    {
    }
  }

  /**
   * Returns the record for a database id, usually obtained by reading a field after
   * initialisation, for example getObjectType(ObjectTypeInfo.Catalog). It returns null when no
   * loaded row had that id, which includes unloaded types whose fields still hold ordinals, unless
   * an ordinal coincides with some row's id.
   */
  public static GenSecObtObjectType getObjectType(int objectTypeId)
  {
    // Integer keys compare by value, so the newly boxed key finds an entry stored under an equal
    // id. Hashtable.get returns null when there is no entry.
    return (GenSecObtObjectType) object_types_db.get(new Integer(objectTypeId));
  }

  /**
   * Returns the action ids for a database id, in the order of that type's action names. The result
   * is null for ids never loaded and an empty list for a loaded type with no names, such as
   * ObjectType.
   */
  public static ArrayList getObjectActionsForObjectType(int objectTypeId)
  {
    // The list stored in the map is handed out as is, so changes a caller makes to it are seen by
    // every later caller for that id.
    return (ArrayList) object_types_actions_map_db.get(new Integer(objectTypeId));
  }

  /**
   * Lists the database ids of all loaded object types in ascending order. When nothing was loaded
   * it returns an empty list rather than null.
   */
  public static ArrayList getObjectTypeIds()
  {
    // Starting with an empty list means that an empty map skips the copy and still returns a
    // usable list.
    ArrayList objTypeIds = new ArrayList();
    // keySet returns a live view of the Hashtable's keys. Copying it into an ArrayList below takes
    // a snapshot that later puts cannot change.
    Set keys = object_types_db.keySet();
    // An empty set keeps the list from the previous step; a non-empty one replaces it with a copy.
    if ((null != keys) && (keys.size() > 0)) {
      // Holds the same Integer ids as the map, one per loaded type.
      objTypeIds = new ArrayList(keys);
    }
    // Integers sort by numeric value, so keys {1005, 7, 42} come back as [7, 42, 1005].
    Collections.sort(objTypeIds);
    // A new list is built on each call, so a caller may modify it without affecting the map.
    return objTypeIds;
  }
  // ------------------------------------------------------------------
  // loadClass(String) -- Loads the proper class for the application
  // ------------------------------------------------------------------

  static Class loadClass(String name) {

      // Class.forName uses the caller's class loader and initialises the named class if it has not
      // been initialised yet. Here the name is this class's own.
      try {
          return Class.forName(name);
      }
      catch (ClassNotFoundException e) {
          // Turns the checked ClassNotFoundException into an Error so the reflective helpers need
          // no throws clause. Being an Error, it passes through their catch (Exception) blocks
          // instead of becoming -1.
          throw new NoClassDefFoundError(e.getMessage());
      }

  }
}
