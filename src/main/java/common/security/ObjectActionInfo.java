/*
 * Holds the numeric ids of the object actions as public static int fields, one field per action
 * name, and replaces their preset values with ids read from the database when the class is first
 * initialized. The static block reads rows through QueryExec.getObjectActions and builds a
 * GenSecOacObjectAction for each row. For each row whose name equals a declared field, it writes
 * the row's id into that field by reflection and stores the object in object_actions_db under that
 * id. max_oac_id tracks the largest id seen. The public getters read only object_actions_db and
 * max_oac_id, so if the query fails the fields keep their presets and the getters find nothing.
 */
package common.security;

import common.context.AustinContext;
import common.db.QueryExec;
import common.gendb.GenSecOacObjectAction;
import common.util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

/**
 * All members are static, so the ids and the loaded table are shared by every caller in the class
 * loader and are filled once, during class initialization; reading any of the non-final fields
 * below triggers that initialization first.
 */
public class ObjectActionInfo {

  /**
   * Preset ids, numbered from 0 upward in declaration order. Each field name is also the key
   * matched against the name column of the database rows, exactly and case-sensitively, so
   * renaming a field unlinks it from its row and leaves the preset in place. The fields must stay
   * non-final: setInt on a static final field throws, which the loader drops, and compile-time
   * constants would be copied into callers, who would then never see the database ids.
   */
  public static int TradeItem__list = 0;
  public static int TradeItem__view = 1;
  public static int TradeItem__edit = 2;
  public static int TradeItem__delete = 3;
  public static int TradeItem__create = 4;
  public static int TradeItem__modify = 5;
  public static int TradeItem__explore = 6;
  public static int TradeItem__create_variant = 7;
  public static int TradeItem__delete_variant = 8;
  public static int TradeItem__enrich_global = 9;
  public static int TradeItem__enrich_variant = 10;
  public static int TradeItem__approve_reject = 11;
  public static int TradeItem__publish_new_item = 12;
  public static int TradeItem__send_initial_load = 13;
  public static int TradeItem__add_item = 14;
  public static int TradeItem__synchronize_changes = 15;
  public static int TradeItem__request_for_publication = 16;
  public static int TradeItem__stop_synchronization = 17;
  public static int TradeItem__process_initial_load = 18;
  public static int TradeItem__process_new_item = 19;
  public static int TradeItem__process_item_change = 20;
  public static int TradeItem__process_item_delist = 21;
  public static int TradeItem__process_item_withdraw = 22;
  public static int TradeItem__submit_for_enrichment = 23;
  public static int TradeItem__classify_item = 24;
  public static int TradeItem__synchronize_internally = 25;
  public static int TradeItem__publication_explore = 26;
  public static int TradeItem__query_item = 27;
  /**
   * Report, notification, transaction, subscription, filter and publish actions continue the same
   * unbroken sequence; the numbers only matter until the database load replaces them.
   */
  public static int TradeItemLink__list = 28;
  public static int TradeItemLink__view = 29;
  public static int TradeItemLink__edit = 30;
  public static int TradeItemLink__delete = 31;
  public static int TradeItemLink__create = 32;
  public static int TradeItemLink__modify = 33;
  public static int TradeItemLink__approve_reject = 34;
  public static int TradeItemLink__add_item_link = 35;
  public static int TradingPartner__list = 36;
  public static int TradingPartner__view = 37;
  public static int TradingPartner__edit = 38;
  public static int TradingPartner__delete = 39;
  public static int TradingPartner__create = 40;
  public static int TradingPartner__modify = 41;
  public static int TradingPartner__explore = 42;
  public static int TradingPartner__approve_reject = 43;
  public static int Report__Run = 44;
  public static int Report__ViewSaved = 45;
  public static int Report__run_publication_reports = 46;
  public static int Report__view_publication_reports = 47;
  public static int Report__run_item_reports = 48;
  public static int Report__view_item_reports = 49;
  public static int Report__run_trading_partner_reports = 50;
  public static int Report__view_trading_partner_reports = 51;
  public static int Report__view_user_activity_reports = 52;
  public static int Report__run_user_activity_reports = 53;
  public static int Notifications__publications = 54;
  public static int Notifications__initial_load = 55;
  public static int Notifications__item_add = 56;
  public static int Notifications__item_link_add = 57;
  public static int Notifications__new_item_request = 58;
  public static int Notifications__item_change_request = 59;
  public static int Notifications__new_item_hierarchy_request = 60;
  public static int Notifications__item_hierarchy_change_request = 61;
  public static int Notifications__new_trading_partner_request = 62;
  public static int Notifications__trading_partner_change_request = 63;
  public static int Notifications__initial_load_publication = 64;
  public static int Notifications__new_item_publication = 65;
  public static int Notifications__item_change_publication = 66;
  public static int Notifications__item_delist_publication = 67;
  public static int Notifications__item_withdraw_publication = 68;
  public static int Notifications__subscription_request = 69;
  public static int Notifications__filter_request = 70;
  public static int Transactions__publish_transactions = 71;
  public static int Transactions__view_generated_xml = 72;
  public static int Transactions__item_transactions = 73;
  public static int Transactions__hierarchy_transactions = 74;
  public static int Transactions__trading_partner_transactions = 75;
  public static int Subscription__create = 76;
  public static int Subscription__edit = 77;
  public static int Subscription__list = 78;
  public static int Subscription__view = 79;
  public static int Subscription__delete = 80;
  public static int Subscription__approve_reject = 81;
  public static int Subscription__explore = 82;
  public static int Subscription__query_subscription = 83;
  public static int Filter__create = 84;
  public static int Filter__edit = 85;
  public static int Filter__list = 86;
  public static int Filter__view = 87;
  public static int Filter__delete = 88;
  public static int Filter__approve_reject = 89;
  public static int Filter__modify = 90;
  public static int PublishDemand__Request_for_Publication = 91;
  public static int PublishDemand__Stop_Synchronization = 92;
  public static int PublishDemand__Initial_Load_Publication = 93;
  public static int PublishDemand__New_Item_Publication = 94;
  public static int PublishDemand__Item_Change_Publication = 95;
  public static int PublishDemand__Item_DeList_Publication = 96;
  public static int PublishDemand__Item_Withdrawal_Publication = 97;
  public static int Publish__PublishNewItem = 98;
  public static int Publish__SendInitialLoad = 99;
  public static int Publish__AddItem = 100;
  public static int Publish__AddLink = 101;
  public static int Publish__SynchronizeChanges = 102;
  public static int Publish__Explore = 103;
  public static int Catalog__list = 104;
  public static int Catalog__edit_catalog_views = 105;
  public static int Catalog__view_items = 106;
  public static int Catalog__add_items = 107;
  public static int Catalog__modify_items = 108;
  public static int Catalog__delete_items = 109;
  public static int Catalog__recategorize_items = 110;
  public static int Catalog__summary_items = 111;
  public static int Catalog__export = 112;
  public static int Catalog__attributes = 113;
  public static int Catalog__differences = 114;
  public static int Catalog__rollback = 115;
  public static int Catalog__search = 116;
  public static int Catalog__delete = 117;
  public static int Catalog__run_preview_script = 118;
  public static int Hierarchy__list = 119;
  public static int Hierarchy__edit_hierarchy_views = 120;
  public static int Hierarchy__view_hierarchy_nodes = 121;
  public static int Hierarchy__add_hierarchy_nodes = 122;
  public static int Hierarchy__modify_hierarchy_node_attributes = 123;
  public static int Hierarchy__delete_hierarchy_nodes = 124;
  public static int Hierarchy__recategorize_hierarchy_nodes = 125;
  public static int Hierarchy__summary_hierarchy_nodes = 126;
  public static int Hierarchy__specmap_hierarchy_nodes = 127;
  public static int Hierarchy__attributes = 128;
  public static int Hierarchy__rollback = 129;
  public static int Hierarchy__delete = 130;
  public static int Selection__list = 131;
  public static int Selection__edit_rule = 132;
  public static int Selection__delete = 133;
  public static int Spec__modify_spec = 134;
  public static int Spec__modify_spec_map = 135;
  public static int Import__list = 136;
  public static int Import__perform_import = 137;
  public static int Import__delete = 138;
  public static int SelectionMembers__view_items = 139;
  public static int SelectionMembers__add_items = 140;
  public static int SelectionMembers__modify_items = 141;
  public static int SelectionMembers__delete_items = 142;
  public static int SelectionMembers__recategorize_items = 143;
  public static int SelectionMembers__view_hierarchy_nodes = 144;
  public static int SelectionMembers__add_hierarchy_nodes = 145;
  public static int SelectionMembers__modify_hierarchy_node_attributes = 146;
  public static int SelectionMembers__delete_hierarchy_nodes = 147;
  public static int SelectionMembers__recategorize_hierarchy_nodes = 148;
  public static int SelectionMembers__specmap_hierarchy_nodes = 149;
  public static int Screen__view = 150;
  public static int DocStore__view_files = 151;
  public static int DocStore__delete_files = 152;
  public static int Script__create_modify_scripts = 153;
  public static int Scheduler__view_company_jobs = 154;
  /**
   * Page objects get one field each, all ending in __view. The full field name, including the
   * PAGE_OBJ_ prefix and the __view suffix, has to equal the row name for the database id to
   * replace the preset.
   */
  public static int PAGE_OBJ_DEFAULT_LAYOUT_HOME_TAB__view = 155;
  public static int PAGE_OBJ_MY_HOME__view = 156;
  public static int PAGE_OBJ_MY_TASKLIST__view = 157;
  public static int PAGE_OBJ_CUSTOMIZE__view = 158;
  public static int PAGE_OBJ_SAVE_CUSTOMIZE__view = 159;
  public static int PAGE_OBJ_EDIT_PARAMS__view = 160;
  public static int PAGE_OBJ_SAVE_PARAMS__view = 161;
  public static int PAGE_OBJ_REQUEST_DETAIL__view = 162;
  public static int PAGE_OBJ_ALERT_ACTIONABLES__view = 163;
  public static int PAGE_OBJ_CUSTOM_PAGE__view = 164;
  public static int PAGE_OBJ_USER_SETTINGS__view = 165;
  public static int PAGE_OBJ_ADM_USER_VIEW__view = 166;
  public static int PAGE_OBJ_CONFIGURE_TABLE__view = 167;
  public static int PAGE_OBJ_SIGN_OUT__view = 168;
  public static int PAGE_OBJ_HELP_INTRO__view = 169;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_CONTENT_MGMT__view = 170;
  public static int PAGE_OBJ_CATALOG_PARENT__view = 171;
  public static int PAGE_OBJ_CTG_CONSOLE__view = 172;
  public static int PAGE_OBJ_CAT_CREATE__view = 173;
  public static int PAGE_OBJ_CTG_TAB_VIEW__view = 174;
  public static int PAGE_OBJ_CAT_FULL_SEARCH__view = 175;
  public static int PAGE_OBJ_ITEM_ROLLBACK__view = 176;
  public static int PAGE_OBJ_CAT_ITEM_LIST__view = 177;
  public static int PAGE_OBJ_ITEM_LIST_POPUP__view = 178;
  public static int PAGE_OBJ_CAT_ADD_MOD_ITEM__view = 179;
  public static int PAGE_OBJ_ITEM_DATA_ENTRY__view = 180;
  public static int PAGE_OBJ_DATA_ENTRY_VIEW_SEARCH__view = 181;
  public static int PAGE_OBJ_DATA_ENTRY_VALIDATION__view = 182;
  public static int PAGE_OBJ_CATEGORY_DATA_ENTRY__view = 183;
  public static int PAGE_OBJ_CAT_BULK_EDIT__view = 184;
  public static int PAGE_OBJ_IMAGE_UPLOADER__view = 185;
  public static int PAGE_OBJ_ENTRY_PREVIEW__view = 186;
  public static int PAGE_OBJ_SHOW_INHERITANCE_PATHS__view = 187;
  public static int PAGE_OBJ_SHOW_INHERITANCE_ENTRIES__view = 188;
  public static int PAGE_OBJ_CAT_ROLLBACK__view = 189;
  public static int PAGE_OBJ_CTG_VIEW__view = 190;
  public static int PAGE_OBJ_CTR_VIEW__view = 191;
  public static int PAGE_OBJ_CATALOG_DETAIL__view = 192;
  public static int PAGE_OBJ_CONTAINER_PREVIEW__view = 193;
  public static int PAGE_OBJ_CATALOG_VERSION_STATISTICS__view = 194;
  public static int PAGE_OBJ_CAT_DIFFERENCES__view = 195;
  public static int PAGE_OBJ_CAT_ITEM_DIFFERENCES__view = 196;
  public static int PAGE_OBJ_SELECT_DIFF_CAT_ITEMS__view = 197;
  public static int PAGE_OBJ_SELECT_DIFF_TYPE__view = 198;
  public static int PAGE_OBJ_CAT_DELETE__view = 199;
  public static int PAGE_OBJ_CAT_USER_DEFINED_LOGS__view = 200;
  public static int PAGE_OBJ_CAT_RUN_PREVIEW_SCRIPT__view = 201;
  public static int PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_MAIN__view = 202;
  public static int PAGE_OBJ_CATALOG_TO_CATALOG_EXPORT_CONSOLE__view = 203;
  public static int PAGE_OBJ_NEW_CATALOG_TO_CATALOG_EXPORT__view = 204;
  public static int PAGE_OBJ_CAT_CONTENT__view = 205;
  public static int PAGE_OBJ_CATEGORY_TREE_CONSOLE__view = 206;
  public static int PAGE_OBJ_CTR_CREATE__view = 207;
  public static int PAGE_OBJ_CTR_ROLLBACK__view = 208;
  public static int PAGE_OBJ_CTR_DELETE__view = 209;
  public static int PAGE_OBJ_CATEGORY_TREE_DETAIL__view = 210;
  public static int PAGE_OBJ_SELECT_MKT_CATEGORY__view = 211;
  public static int PAGE_OBJ_SELECT_SPEC_ATTRIB__view = 212;
  public static int PAGE_OBJ_CATEGORY_TREE_MAP_PARENT__view = 213;
  public static int PAGE_OBJ_CATEGORY_TREE_MAP_CONSOLE__view = 214;
  public static int PAGE_OBJ_CAT_MAP_CAT_GENERIC__view = 215;
  public static int PAGE_OBJ_LOAD_CCM_MAP__view = 216;
  public static int PAGE_OBJ_SELECTIONS_PARENT__view = 217;
  public static int PAGE_OBJ_SELECTIONS_CONSOLE__view = 218;
  public static int PAGE_OBJ_CAT_PREVIEW_SELECT__view = 219;
  public static int PAGE_OBJ_CAT_BROWSE_SELECT__view = 220;
  public static int PAGE_OBJ_CAT_ITEM_LIST_POPUP__view = 221;
  public static int PAGE_OBJ_CAT_BROWSE_SELECT_POPUP__view = 222;
  public static int PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC__view = 223;
  public static int PAGE_OBJ_EXPRESSION_EDITOR__view = 224;
  public static int PAGE_OBJ_VALIDATION_RULE_EDITOR__view = 225;
  public static int PAGE_OBJ_CAT_AGGREGATE_UPDATE__view = 226;
  public static int PAGE_OBJ_REPORTS__view = 227;
  public static int PAGE_OBJ_REPORT_CONSOLE__view = 228;
  public static int PAGE_OBJ_REPORT_DEF__view = 229;
  public static int PAGE_OBJ_REPORT_VIEW__view = 230;
  public static int PAGE_OBJ_USER_DEFINED_LOGS_CONSOLE__view = 231;
  public static int PAGE_OBJ_USER_DEFINED_LOGS_DETAIL__view = 232;
  public static int PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY__view = 233;
  public static int PAGE_OBJ_SUPPLIER_HISTORY__view = 234;
  public static int PAGE_OBJ_LKP_PARENT__view = 235;
  public static int PAGE_OBJ_LKP_MAIN__view = 236;
  public static int PAGE_OBJ_LKP_ADD__view = 237;
  public static int PAGE_OBJ_LKP_TABLE_POPUP__view = 238;
  public static int PAGE_OBJ_LKP_IMPORT_RES__view = 239;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_CONNECTIVITY__view = 240;
  public static int PAGE_OBJ_FEEDS_MAIN__view = 241;
  public static int PAGE_OBJ_IMPORT_CENTER__view = 242;
  public static int PAGE_OBJ_ADD_NEW_FEED__view = 243;
  public static int PAGE_OBJ_FEED_FETCH_HANDLER__view = 244;
  public static int PAGE_OBJ_FETCH_PROCESS_PUSH_WWW__view = 245;
  public static int PAGE_OBJ_LOAD_PROCESS__view = 246;
  public static int PAGE_OBJ_SYNDICATION_MAIN__view = 247;
  public static int PAGE_OBJ_EXPORT_CENTER__view = 248;
  public static int PAGE_OBJ_CAT_CTG_TO_MKT_UPLOAD__view = 249;
  public static int PAGE_OBJ_COLLABORATION_TOP__view = 250;
  public static int PAGE_OBJ_COLLABORATION_CONSOLE__view = 251;
  public static int PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES__view = 252;
  public static int PAGE_OBJ_COLLABORATION_AREA_SETUP__view = 253;
  public static int PAGE_OBJ_QUEUE_TOP__view = 254;
  public static int PAGE_OBJ_QUEUE_CONSOLE__view = 255;
  public static int PAGE_OBJ_MESSAGE_CONSOLE__view = 256;
  public static int PAGE_OBJ_QUEUE_DETAIL__view = 257;
  public static int PAGE_OBJ_QUEUE_MSG_LIST__view = 258;
  public static int PAGE_OBJ_QUEUE_MSG_TYPE_DETAIL__view = 259;
  public static int PAGE_OBJ_INVOKE_QUEUE__view = 260;
  public static int PAGE_OBJ_WBS_TOP__view = 261;
  public static int PAGE_OBJ_WBS_CONSOLE__view = 262;
  public static int PAGE_OBJ_TRANSACTION_CONSOLE__view = 263;
  public static int PAGE_OBJ_WBS_DETAIL__view = 264;
  public static int PAGE_OBJ_ADM_BROWSE_DOCSTORE__view = 265;
  public static int PAGE_OBJ_EDIT_SCRIPT__view = 266;
  public static int PAGE_OBJ_EDIT_INPUT_PARAMS__view = 267;
  public static int PAGE_OBJ_EDIT_DOC_ACCESS__view = 268;
  public static int PAGE_OBJ_EDIT_SUBSCRIPT__view = 269;
  public static int PAGE_OBJ_ADM_VIEW_DOCUMENT__view = 270;
  public static int PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT__view = 271;
  public static int PAGE_OBJ_ADM_INVALIDATE_SCRIPT__view = 272;
  public static int PAGE_OBJ_INVOKER__view = 273;
  public static int PAGE_OBJ_SECURE_INVOKER__view = 274;
  public static int PAGE_OBJ_DATA_SRC_PARENT__view = 275;
  public static int PAGE_OBJ_DATA_SRC_CONSOLE__view = 276;
  public static int PAGE_OBJ_DATA_SOURCE_CREATE__view = 277;
  public static int PAGE_OBJ_DISTRIBUTION_PARENT__view = 278;
  public static int PAGE_OBJ_DISTRIBUTION_TABLE__view = 279;
  public static int PAGE_OBJ_DISTRIBUTION__view = 280;
  public static int PAGE_OBJ_SELECT_DISTRIBUTION__view = 281;
  public static int PAGE_OBJ_DISTRIBUTION_GROUP__view = 282;
  public static int PAGE_OBJ_GENERATED_FILES__view = 283;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_SETUP__view = 284;
  public static int PAGE_OBJ_SCHEDULE_MAIN_PAGE__view = 285;
  public static int PAGE_OBJ_JOB_CONSOLE__view = 286;
  public static int PAGE_OBJ_JOB_DETAILS__view = 287;
  public static int PAGE_OBJ_SCH_SCHEDULE_MAIN__view = 288;
  public static int PAGE_OBJ_SCHEDULE_POPUP__view = 289;
  public static int PAGE_OBJ_COMPLETE_STATUS__view = 290;
  public static int PAGE_OBJ_UPDATE_SCHEDULE__view = 291;
  public static int PAGE_OBJ_ENTRY_PROCESSOR_RUNS__view = 292;
  public static int PAGE_OBJ_SCH_SCHEDULE_STATUS__view = 293;
  public static int PAGE_OBJ_SCHEDULE_RUN_INFO__view = 294;
  public static int PAGE_OBJ_SCHEDULE_RUN_PERF_INFO__view = 295;
  public static int PAGE_OBJ_SCHEDULE_RUN_DEBUG_INFO__view = 296;
  public static int PAGE_OBJ_SCHEDULE_RUN_PROGRESS_INFO__view = 297;
  public static int PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE__view = 298;
  public static int PAGE_OBJ_SCHEDULE_STOP__view = 299;
  public static int PAGE_OBJ_CAT_SPEC__view = 300;
  public static int PAGE_OBJ_SPECS_CONSOLE__view = 301;
  public static int PAGE_OBJ_SPEC_TREE__view = 302;
  public static int PAGE_OBJ_ENTER_SPEC_TO_DB__view = 303;
  public static int PAGE_OBJ_SPEC_ENUM_POPUP__view = 304;
  public static int PAGE_OBJ_SUB_SPEC_POPUP__view = 305;
  public static int PAGE_OBJ_NODE_GROUP_ASSOCIATIONS__view = 306;
  public static int PAGE_OBJ_SUBNODE_SPEC_ASSOCIATIONS__view = 307;
  public static int PAGE_OBJ_NODE_TAB_TABULAR_ASSOCIATIONS__view = 308;
  public static int PAGE_OBJ_IMPORT_SPEC__view = 309;
  public static int PAGE_OBJ_IMPEXP_SPEC__view = 310;
  public static int PAGE_OBJ_SPEC_MAP_PARENT__view = 311;
  public static int PAGE_OBJ_MAPPING_CONSOLE__view = 312;
  public static int PAGE_OBJ_SPEC_MAP__view = 313;
  public static int PAGE_OBJ_INHERITANCE_RULE_CONSOLE__view = 314;
  public static int PAGE_OBJ_CREATE_INHERITANCE_RULE__view = 315;
  public static int PAGE_OBJ_ATTRIBUTE_GROUPS_PARENT__view = 316;
  public static int PAGE_OBJ_ATTRIBUTE_GROUP_CONSOLE__view = 317;
  public static int PAGE_OBJ_EDIT_ATTRIBUTE_GROUP__view = 318;
  public static int PAGE_OBJ_SCRIPTS_PAGES__view = 319;
  public static int PAGE_OBJ_SCRIPTS_CONSOLE__view = 320;
  public static int PAGE_OBJ_ADM_SCRIPT_SANDBOX__view = 321;
  public static int PAGE_OBJ_ADM_ORG_USER__view = 322;
  public static int PAGE_OBJ_ADM_DISPLAY_USERS__view = 323;
  public static int PAGE_OBJ_ADM_SEC_USER_ROLE_MAP__view = 324;
  public static int PAGE_OBJ_ADM_USR_PROFILE__view = 325;
  public static int PAGE_OBJ_USER_BRIEF_VIEW__view = 326;
  public static int PAGE_OBJ_ADM_SEC_ROLES__view = 327;
  public static int PAGE_OBJ_ADM_DISPLAY_USERS_FOR_ROLE__view = 328;
  public static int PAGE_OBJ_ROLE_SECURITY_ACCESS__view = 329;
  public static int PAGE_OBJ_EDIT_SCREEN_ACCESS_POPUP__view = 330;
  public static int PAGE_OBJ_ADM_ROLE_CONTROLLER__view = 331;
  public static int PAGE_OBJ_ROLE_TO_SCRIPT_MAP__view = 332;
  public static int PAGE_OBJ_MAP_CONTAINER_TO_LOCALES__view = 333;
  public static int PAGE_OBJ_ADM_COMPANY_ATTRIBUTES__view = 334;
  public static int PAGE_OBJ_ACG_PARENT__view = 335;
  public static int PAGE_OBJ_MAP_OBJECT_TO_ACCESS_CONTROL_GROUP__view = 336;
  public static int PAGE_OBJ_ACCESS_CONTROL_GROUP_CONSOLE__view = 337;
  public static int PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view = 338;
  public static int PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS__view = 339;
  public static int PAGE_OBJ_ACCESS_PARENT__view = 340;
  public static int PAGE_OBJ_CTG_ACCESS_CONSOLE__view = 341;
  public static int PAGE_OBJ_CTG_ACCESS_PRV__view = 342;
  public static int PAGE_OBJ_CTR_ACCESS_CONSOLE__view = 343;
  public static int PAGE_OBJ_CTR_ACCESS_PRV__view = 344;
  public static int PAGE_OBJ_ADM_ALG_PARENT__view = 345;
  public static int PAGE_OBJ_ADM_ALG_MAIN__view = 346;
  public static int PAGE_OBJ_ADM_ALG_VIEWLOG__view = 347;
  public static int PAGE_OBJ_ADM_LOGIN_HISTORY_VIEW__view = 348;
  public static int PAGE_OBJ_CAL_COMPANY_PREFERENCE__view = 349;
  public static int PAGE_OBJ_EVENT_DETAILS__view = 350;
  public static int PAGE_OBJ_SITE_MAP__view = 351;
  public static int PAGE_OBJ_NO_PRIVILEGE__view = 352;
  public static int PAGE_OBJ_RENDERER__view = 353;
  public static int PAGE_OBJ_TEST_WIDGETS__view = 354;
  public static int PAGE_OBJ_CONSOLES__view = 355;
  public static int PAGE_OBJ_CHANGE_LOOK__view = 356;
  public static int PAGE_OBJ_ALERTS__view = 357;
  public static int PAGE_OBJ_SHOW_ALERT_SUBS__view = 358;
  public static int PAGE_OBJ_ALERT_SUB_DETAIL__view = 359;
  public static int PAGE_OBJ_SUBSCRIBE_ALERTS__view = 360;
  public static int PAGE_OBJ_SELECT_USER_IDS__view = 361;
  public static int PAGE_OBJ_ALERTS_DISPLAY__view = 362;
  public static int PAGE_OBJ_ALERT_DETAIL__view = 363;
  public static int PAGE_OBJ_STAGING_AREA_PARENT__view = 364;
  public static int PAGE_OBJ_STAGING_AREA_CONSOLE__view = 365;
  public static int PAGE_OBJ_STAGING_AREA_CREATE__view = 366;
  public static int PAGE_OBJ_WFL_TOP__view = 367;
  public static int PAGE_OBJ_WORKFLOW_CONSOLE__view = 368;
  public static int PAGE_OBJ_WORKFLOW_STEP_SETUP__view = 369;
  public static int PAGE_OBJ_SELECT_PERFORMERS__view = 370;
  public static int PAGE_OBJ_SELECT_ATTR_GROUPS_FOR_WFL_STEP__view = 371;
  public static int PAGE_OBJ_DISPLAY_WFL_NODES__view = 372;
  public static int PAGE_OBJ_ADD_NEXT_STEPS_FOR_WFL_EXIT_VALUES__view = 373;
  public static int PAGE_OBJ_WORKFLOW_EDIT_GUI__view = 374;
  public static int PAGE_OBJ_WORKFLOW_VIEW_GUI__view = 375;
  public static int PAGE_OBJ_WORKFLOW_SETUP__view = 376;
  public static int PAGE_OBJ_ITEM_WORKFLOW_STEP__view = 377;
  public static int PAGE_OBJ_DEFAULT_LAYOUT_ADMIN_TAB__view = 378;
  public static int PAGE_OBJ_AUD_SEARCH__view = 379;
  public static int PAGE_OBJ_ADM_DB_QUERY_DETAIL__view = 380;
  public static int PAGE_OBJ_ANALYZE_DB__view = 381;
  public static int PAGE_OBJ_ADM_PERF_MAIN__view = 382;
  public static int PAGE_OBJ_ADM_PERF_PROFILE__view = 383;
  public static int PAGE_OBJ_ADM_PERF_PROFILE_ANALYSIS__view = 384;
  public static int PAGE_OBJ_ADM_PERF_INFO__view = 385;
  public static int PAGE_OBJ_ADM_DB_PERF_INFO__view = 386;
  public static int PAGE_OBJ_SPEC_CACHE__view = 387;
  public static int PAGE_OBJ_ADM_CFG_PROPERTIES__view = 388;
  public static int PAGE_OBJ_TAIL_LOG__view = 389;
  public static int PAGE_OBJ_PROC_TAIL__view = 390;
  public static int PAGE_OBJ_ADM_SYSTEM_STATUS__view = 391;
  public static int PAGE_OBJ_IMPORT_ENV_MAIN__view = 392;
  public static int PAGE_OBJ_FETCH_EXECUTE__view = 393;
  public static int PAGE_OBJ_ADM_BLOB_SIZE_DIST__view = 394;
  public static int PAGE_OBJ_ADM_EFF_COMPANY__view = 395;
  public static int PAGE_OBJ_WIDGETS_UNIT_TESTS__view = 396;
  public static int PAGE_OBJ_ATTR_GROUP_CREATE__view = 397;
  public static int PAGE_OBJ_SHOPPING_CART__view = 398;
  public static int PAGE_OBJ_CTM_DETAIL__view = 399;
  public static int PAGE_OBJ_UST_MKT_ATTRIB__view = 400;
  public static int PAGE_OBJ_CAT_UP_RESPONSE__view = 401;
  public static int PAGE_OBJ_CATEGORY_ATTR__view = 402;
  public static int PAGE_OBJ_DISTRIBUTION_TOP__view = 403;
  public static int PAGE_OBJ_HELP_FOOTER__view = 404;
  public static int PAGE_OBJ_USAGE_REPORT__view = 405;
  public static int PAGE_OBJ_CAT_VERSIONS_SUMMARY__view = 406;
  public static int PAGE_OBJ_ALERTS_SERVER__view = 407;
  public static int PAGE_OBJ_CHANGE_SUP_CMP_CODE__view = 408;
  public static int PAGE_OBJ_ADM_SEC_USERS__view = 409;
  public static int PAGE_OBJ_CTM_CONSOLE__view = 410;
  public static int PAGE_OBJ_DATA_ENTRY_ERROR__view = 411;
  public static int PAGE_OBJ_ENTER_LOGIN__view = 412;
  public static int PAGE_OBJ_ADM_USER_DETAILS__view = 413;
  public static int PAGE_OBJ_CATEGORY_TREE_PARENT__view = 414;
  public static int PAGE_OBJ_STATIC_ERROR__view = 415;
  public static int PAGE_OBJ_CTM_RULE_DETAIL__view = 416;
  public static int PAGE_OBJ_USAGE__view = 417;
  public static int PAGE_OBJ_CAT_UP_CTG_RESPONSE__view = 418;
  public static int PAGE_OBJ_HELP_HEADER__view = 419;
  public static int PAGE_OBJ_DISTRIBUTE_MGR__view = 420;
  public static int PAGE_OBJ_TRIGO_APPLICATION__view = 421;
  public static int PAGE_OBJ_SUPPLIERS__view = 422;
  public static int PAGE_OBJ_SUPPLIER_DETAIL__view = 423;
  public static int PAGE_OBJ_ACTIONABLE_ENTRY_PREVIEW__view = 424;
  public static int PAGE_OBJ_CAT_ATTRIBS__view = 425;
  public static int PAGE_OBJ_USG_DTLS__view = 426;
  public static int PAGE_OBJ_ADMIN_TOP__view = 427;
  public static int PAGE_OBJ_TRIGO_ENTERPRISE__view = 428;
  public static int PAGE_OBJ_LOAD_MGR__view = 429;
  public static int PAGE_OBJ_BOOKMARK_SERVER__view = 430;
  public static int PAGE_OBJ_TRIGO_MAIN__view = 431;
  public static int PAGE_OBJ_CTG_LEFT_NAV_PANE__view = 432;
  public static int PAGE_OBJ_LKP_DETAIL__view = 433;
  public static int PAGE_OBJ_MENU_RIGHT_PANE__view = 434;
  public static int PAGE_OBJ_ADM_RUN_EXEC__view = 435;
  public static int PAGE_OBJ_SELECTION_SERVER__view = 436;
  public static int PAGE_OBJ_CTM_LKP_TABLE__view = 437;
  public static int PAGE_OBJ_ADM_LOG_INFO__view = 438;
  public static int PAGE_OBJ_DATA_SOURCE_HANDLER__view = 439;
  public static int PAGE_OBJ_LKP_IMPORT__view = 440;
  public static int PAGE_OBJ_VIEW_SPEC__view = 441;
  public static int PAGE_OBJ_ATTRIBUTE_SELECTION_SERVER__view = 442;
  public static int PAGE_OBJ_MODULE_STATE_SERVER__view = 443;
  public static int PAGE_OBJ_ERROR_DISPLAY__view = 444;
  public static int PAGE_OBJ_PRODUCT_HELP_POPUP__view = 445;
  public static int PAGE_OBJ_IMPEXP_WIDGETS__view = 446;
  public static int PAGE_OBJ_CATALOG_EXPLORER_SERVER__view = 447;
  public static int PAGE_OBJ_ADM_AUSTIN_ONLY__view = 448;
  public static int PAGE_OBJ_SC_SELECT_ITEMS__view = 449;
  public static int PAGE_OBJ_GATEWAY_MGR__view = 450;
  /**
   * The last presets run up to 458, which is also the value max_oac_id starts from.
   */
  public static int Security__modify_users = 451;
  public static int Security__modify_roles_access = 452;
  public static int Admin__access = 453;
  public static int Workflow__list = 454;
  public static int Workflow__edit = 455;
  public static int Workflow__delete = 456;
  public static int CollaborationArea__list = 457;
  public static int CollaborationArea__checkout_entries = 458;
  /**
   * Starts at the highest preset so the maximum never drops below it, even when the query returns
   * nothing or only smaller ids. The loader raises it for every row read, including rows whose
   * name matches no field.
   */
  public static int max_oac_id = 458;
  /**
   * Initial capacity of 459 gives one slot per preset id, 0 through 458.
   */
  public static Hashtable object_actions = new Hashtable(459);
  /**
   * Maps an Integer id to the GenSecOacObjectAction built from a database row. Only rows whose
   * name matches a field get an entry, and the key is the database id, not the preset. Every
   * getter below reads from this table, and it is filled during class initialization.
   */
  public static Hashtable object_actions_db = new Hashtable(459);

  static{
    // Static initializers run once, when the JVM initializes the class, and after the field
    // initializers above because those come first in the source. So the presets and max_oac_id =
    // 458 are already set when this block overwrites them. A new AustinContext is created just for
    // this one query.
    AustinContext ac = new AustinContext();
    String [][] rows = null;
    try {
      // Any exception from the query is caught and dropped, leaving rows null. The class still
      // initializes: every field keeps its preset, object_actions_db stays empty and max_oac_id
      // stays 458.
      rows = QueryExec.getObjectActions(ac);
    } catch (Exception err){
    }
    // A null result skips the loop, while an empty array runs it zero times; both end with the
    // same state as a failed query.
    if (rows != null) {
      for (int i=0; i < rows.length; i++){
        // Columns are read by position: 0 is the id, 1 the name, 2 the description, 3 the object
        // type id, 4 the company type and 5 the value passed to setDefaultObg. Both numeric
        // columns are turned into ints by Checks.checkObjectTypeId.
        int id = Checks.checkObjectTypeId(rows[i][0]);
        String name = rows[i][1];
        String desc = rows[i][2];
        int oType = Checks.checkObjectTypeId(rows[i][3]);
        String cType = rows[i][4];
        String dObg = rows[i][5];
        // A new object is built and filled for every row, including rows that the name check below
        // then leaves out of the table.
        GenSecOacObjectAction gsOac = new GenSecOacObjectAction();
        gsOac.setId(id);
        gsOac.setName(name);
        gsOac.setDesc(desc);
        gsOac.setObjectTypeId(oType);
        gsOac.setCompanyType(cType);
        gsOac.setDefaultObg(dObg);
        // only actions that have a matching static field are taken over from the database
        if (getObjectActionId(name) != -1) {
          // Writes the database id over the preset, so later reads of, for example, Admin__access
          // give the database value instead of 453. If a name appears in several rows, the field
          // ends with the id of the last of them, while each distinct id keeps its own table
          // entry.
          setObjectActionId(name, id);
          // Keyed by the database id. If two rows carry the same id, Hashtable.put replaces the
          // earlier object with the later one.
          object_actions_db.put(new Integer(id),gsOac);
        }
        // Runs for every row, matched or not, so the maximum can exceed every key in
        // object_actions_db. Example: presets end at 458, and rows with ids 12, 700 and 950, of
        // which only 700 matches a field, leave max_oac_id at 950 and a single table entry, 700.
        if (max_oac_id < id)
          max_oac_id = id;
      }
    }
  }

  // looks up the static field named after the action; -1 if there is none
  public static int getObjectActionId(String oacName) {
    // getDeclaredField finds only fields declared in this class, by exact name. Any declared int
    // field resolves, including max_oac_id itself.
    try {
      // The object argument is ignored when reading a static field. Before the load this returns
      // the preset, and afterwards the database id written by the static block.
      return ObjectActionInfo.class.getDeclaredField(oacName).getInt(ObjectActionInfo.class);
    } catch (Exception err) {
      // Covers a missing name (NoSuchFieldException) and a field that is not an int, such as the
      // two Hashtables (IllegalArgumentException). A field that actually holds -1 gives the same
      // answer as a missing one.
      return -1;
    }
  }

  /**
   * Counterpart of getObjectActionId that writes instead of reads; it uses the same by-name
   * lookup, so the name must match the field exactly.
   */
  private static void setObjectActionId(String oacName, int value) {
    try {
      // An unknown name, a non-int field or a final field makes this throw. The exception is
      // caught and ignored, so the field keeps its previous value and nothing tells the caller.
      ObjectActionInfo.class.getDeclaredField(oacName).setInt(ObjectActionInfo.class, value);
    } catch (Exception err) {
    }
  }
  
  /**
   * Returns the largest id seen: at least 458, and raised by any larger id read from the database,
   * whether or not that row's name matched a field.
   */
  public static int getMaxObjectActionId() {
    return max_oac_id;
  }

  /**
   * Looks the id up in object_actions_db twice, once to test for null and once to read the name.
   * Callers must pass the database id; any id without an entry, including every preset id after a
   * failed load, gives an empty string rather than null.
   */
  public static String getObjectActionName(int type_id) {
    if (null != getObjectAction(type_id))
      return getObjectAction(type_id).getName();
    return "";
  }

  public static GenSecOacObjectAction getObjectAction(int oac_id) {
    // Boxes the id to use it as the Hashtable key and returns null for any id that was not loaded.
    // For example, getObjectAction(3) is null if the database gave TradeItem__delete another id
    // and no row used 3.
    return (GenSecOacObjectAction) object_actions_db.get(new Integer(oac_id));
  }

  /**
   * Copies the table's keys into a new list and sorts them in ascending numeric order. Changes to
   * the returned list do not reach object_actions_db. With an empty table the result is an empty
   * list, not null.
   */
  public static ArrayList getObjectActionIds() {
    ArrayList ids = new ArrayList();
    Set idsSet = object_actions_db.keySet();
    // When the key set is empty, the empty list created above is kept, and sorting it does
    // nothing.
    if (null != idsSet && idsSet.size() > 0)
      ids = new ArrayList(idsSet);
    Collections.sort(ids);
    return ids;
  }

  /**
   * Builds the loaded actions in ascending id order by walking the sorted id list and fetching
   * each object from the table. With no loaded actions the result is an empty array, not null.
   */
  public static GenSecOacObjectAction[] getObjectActions() {
    ArrayList oacIds = getObjectActionIds();
    int len = 0;
    if (null != oacIds)
      len = oacIds.size();
    ArrayList oacs = new ArrayList(len);
    for (int i=0; i<len; i++){
      // Each key comes back from getObjectActionIds as an Integer, so it is unboxed for
      // getObjectAction, which boxes it again for the lookup.
      GenSecOacObjectAction oac =  getObjectAction(((Integer) oacIds.get(i)).intValue());
      // An id whose entry is gone by fetch time is skipped, so the array can be shorter than the
      // id list but never contains nulls.
      if (null != oac)
        oacs.add(oac);
    }
    // Passing a zero-length GenSecOacObjectAction array makes toArray allocate a correctly typed
    // array of the list's size, which is why the cast holds.
    return (GenSecOacObjectAction[]) oacs.toArray(new GenSecOacObjectAction[0]);
  }

}
