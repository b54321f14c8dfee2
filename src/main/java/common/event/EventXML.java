/*
 * Holds a fixed catalogue of 66 event kinds, numbered 0 to 65, and five event groups, all as
 * public static tables that any class can read directly. Each int constant is an event id, and it
 * is also the index into every per-event array: eventLevel, eventGroup, eventName, eventDesc,
 * eventUsage, eventAlertable, eventAuditor, eventHandler and eventParamNameType. The five group
 * arrays are parallel in the same way, indexed by group position rather than event id. getEventId
 * turns a name back into an id by scanning eventName. That id can then be used to read any of the
 * other tables, so the arrays must stay aligned entry for entry.
 */
package common.event;

/*
This class holds the event constants and the per-event tables, indexed by event id.
It also lets the caller get the event id for an event name.
*/

public class EventXML
    {
    		/**
    		 * One entry per group, in the same order as groups, groupsIndex and groupsAbbr, so
    		 * index 0 here belongs to "Import" and index 4 to "Util". Entries 0 and 2 share the
    		 * same path, and so do entries 3 and 4. Adding a group means adding an element at the
    		 * same position in all four group arrays.
    		 */
    		public static String[] groupImage = {
	                "/images/newlook/catalog_icon.gif",
	                "/images/newlook/syndication_icon.gif",
	                "/images/newlook/catalog_icon.gif",
	                "/images/newlook/admin_icon.gif",
	                "/images/newlook/admin_icon.gif"        
	        };
	        
	        /**
	         * Display names of the five groups. Every value stored in eventGroup is one of these
	         * exact strings, so renaming a group here without changing eventGroup breaks any
	         * string comparison between the two arrays.
	         */
	        public static String[] groups = {
	                "Import",
	                "Export",
	                "Product Manager",
	                "Workflow",
	                "Util"
	        };
	    
	        /**
	         * Keys parallel to groups, each formed as "EVENT_GROUP_INFO_" plus the group name in
	         * upper case, with spaces replaced by underscores ("Product Manager" becomes
	         * "EVENT_GROUP_INFO_PRODUCT_MANAGER"). The trailing comma after the last element is
	         * legal Java and adds no sixth entry.
	         */
	        public static String[] groupsIndex = {
	                "EVENT_GROUP_INFO_IMPORT",
	                "EVENT_GROUP_INFO_EXPORT",
	                "EVENT_GROUP_INFO_PRODUCT_MANAGER",
	                "EVENT_GROUP_INFO_WORKFLOW",
	                "EVENT_GROUP_INFO_UTIL",
	        };
	    
	        //Event Group Abbreviations
	        public static String[] groupsAbbr = {
	                "IMP",
	                "EXP",
	                "PRO",
	                "WOR",
	                "UTI"
	        };
	    
	        /**
	         * Event ids run from 0 through 65 with no gaps. Each value doubles as the array index
	         * for every per-event table below, so an id must equal its entry's position in
	         * eventName and in every other per-event array. These fields are public static but not
	         * final, so a reassignment anywhere in the program would change the id every caller
	         * sees.
	         */
	        public static int ADVANCED_SEL_STORED = 0;
	        public static int FTP_FILE_MOVED = 1;
	        public static int BASIC_SEL_ADDED = 2;
	        public static int BASIC_SEL_MODIFIED = 3;
	        public static int CATEGORY_ADDED = 4;
	        public static int CATEGORY_MODIFIED = 5;
	        public static int CATEGORY_DELETED = 6;
	        public static int CATEGORY_MOVED = 7;
	        public static int CATEGORY_COPIED = 8;
	        public static int CATEGORY_DELINKED = 9;
	        public static int CATEGORY_TREE_MAP_DELETED = 10;
	        public static int CATEGORY_TREE_MAP_MODIFIED = 11;
	        public static int FAIL_CTG_FILE_TO_DB_UPLOADED = 12;
	        public static int FAIL_IMPORT_CTG_LOCKED = 13;
	        public static int FAIL_IMPORT_CTR_LOCKED = 14;
	        public static int ERROR_CTG_FILE_TO_DB_UPLOADED = 15;
	        public static int CTG_FILE_TO_DB_UPLOADED = 16;
	        public static int FEED_ADDED = 17;
	        public static int FEED_DELETED = 18;
	        public static int DATA_SOURCE_ADDED = 19;
	        public static int DATA_SOURCE_MODIFIED = 20;
	        /**
	         * DB_TO_MKT (21) is the first id whose eventGroup entry is "Export", and the Export
	         * ids continue through 27.
	         */
	        public static int DB_TO_MKT = 21;
	        public static int EXPORT_FAILED = 22;
	        public static int SYNDICATION_ADDED = 23;
	        public static int SYNDICATION_DELETED = 24;
	        public static int DOC_DISTRIBUTION_STARTED = 25;
	        public static int DOC_DISTRIBUTION_COMPLETED = 26;
	        public static int DOC_DISTRIBUTION_FAILED = 27;
	        public static int ITEM_ADDED = 28;
	        public static int ITEM_DELETED = 29;
	        public static int ITEM_MODIFIED = 30;
	        public static int CATALOG_ADDED = 31;
	        public static int CATALOG_DELETED = 32;
	        public static int CATALOG_ROLLBACK = 33;
	        public static int SPEC_ADDED = 34;
	        public static int SPEC_MODIFIED = 35;
	        public static int CATALOG_TO_CATALOG_EXPORT_ADDED = 36;
	        public static int CATALOG_TO_CATALOG_EXPORT_DELETED = 37;
	        public static int REQUEST_APPROVED = 38;
	        public static int REQUEST_REJECTED = 39;
	        public static int REQUEST_CANCELLED = 40;
	        public static int NEW_FILE_IN_STAGING_AREA = 41;
	        public static int APPROVAL_REQUEST = 42;
	        public static int USER_LOGIN = 43;
	        public static int USER_LOGOUT = 44;
	        public static int ISSUE_ADDED = 45;
	        public static int ISSUE_COMMENT_ADDED = 46;
	        public static int ISSUE_MODIFIED = 47;
	        public static int ISSUE_RESOLVED = 48;
	        public static int PASSWORD_CHANGED = 49;
	        public static int ROLE_ADDED = 50;
	        public static int ROLE_DELETED = 51;
	        public static int ROLE_MODIFIED = 52;
	        public static int ROLE_OBG_ADDED = 53;
	        public static int ROLE_OBG_MODIFIED = 54;
	        public static int ROLE_OBGS_DELETED = 55;
	        public static int USER_ADDED = 56;
	        public static int USER_ENABLED = 57;
	        public static int USER_DISABLED = 58;
	        public static int USER_PROFILE_MODIFIED = 59;
	        public static int USER_ROLE_ADDED = 60;
	        public static int USER_ROLE_DELETED = 61;
	        public static int ALERT_SUBSCRIBED = 62;
	        public static int DB_QUERY_EXECUTED = 63;
	        public static int TRIGGER_SCRIPT_INVOKED =64;
	        /**
	         * The highest id is 65, so every per-event array must hold exactly 66 elements. A new
	         * event takes id 66 and needs a matching element appended to each table.
	         */
	        public static int MULTIPART_DATA_SAVED = 65;
	    
	        /**
	         * Severity code per event id. Every entry is "INF" except index 27,
	         * DOC_DISTRIBUTION_FAILED, which is "ERR". The FAIL_ and ERROR_ import events at 12
	         * through 15 and EXPORT_FAILED at 22 are still marked "INF". The trailing comments
	         * label a few positions to help keep the alignment readable; they carry no value
	         * themselves.
	         */
	        public static String[] eventLevel =  {
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",   		// FAIL_CTG_FILE_TO_DB_UPLOADED
	                "INF",   		// FAIL_IMPORT_CTG_LOCKED
	                "INF",   		// FAIL_IMPORT_CTR_LOCKED
	                "INF",   		// ERROR_CTG_FILE_TO_DB_UPLOADED
	                "INF",
	                "INF",
	                "INF",   		// FEED_DELETED
	                "INF",
	                "INF",
	                "INF",   		// DB_TO_MKT
	                "INF",
	                "INF",   		// SYNDICATION_ADDED
	                "INF",
	                "INF",   		// DOC_DISTRIBUTION_STARTED
	                "INF",   		// DOC_DISTRIBUTION_COMPLETED
	                "ERR",   		// DOC_DISTRIBUTION_FAILED
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",   		// REQUEST_REJECTED
	                "INF",   		// REQUEST_CANCELLED
	                "INF",   		// NEW_FILE_IN_STAGING_AREA
	                "INF",   		// APPROVAL_REQUEST
	                "INF",   		// USER_LOGIN
	                "INF",   		// USER_LOGOUT
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",   		// PASSWORD_CHANGED
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",
	                "INF",   		// TRIGGER_SCRIPT_INVOKED
	                "INF"    		// MULTIPART_DATA_SAVED
	        };
	    
	        /**
	         * Group name per event id, taken verbatim from groups. The ranges are contiguous: ids
	         * 0 to 20 are "Import", 21 to 27 "Export", 28 to 37 "Product Manager", 38 to 42
	         * "Workflow", and 43 to 65 "Util". Finding the icon or abbreviation for an event means
	         * locating this string in groups and using that position in the other group arrays.
	         */
	        public static String[] eventGroup = {
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",
	                "Import",			// FAIL_CTG_FILE_TO_DB_UPLOADED
	                "Import",			// FAIL_IMPORT_CTG_LOCKED
	                "Import",			// FAIL_IMPORT_CTR_LOCKED
	                "Import",			// ERROR_CTG_FILE_TO_DB_UPLOADED
	                "Import",
	                "Import",
	                "Import",			// FEED_DELETED
	                "Import",
	                "Import",
	                "Export",			// DB_TO_MKT
	                "Export",
	                "Export",			// SYNDICATION_ADDED
	                "Export",
	                "Export",			// DOC_DISTRIBUTION_STARTED
	                "Export",			// DOC_DISTRIBUTION_COMPLETED
	                "Export",			// DOC_DISTRIBUTION_FAILED
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Product Manager",
	                "Workflow",
	                "Workflow",			// REQUEST_REJECTED
	                "Workflow",			// REQUEST_CANCELLED
	                "Workflow",			// NEW_FILE_IN_STAGING_AREA
	                "Workflow",			// APPROVAL_REQUEST
	                "Util",				// USER_LOGIN
	                "Util",				// USER_LOGOUT
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",				// PASSWORD_CHANGED
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",
	                "Util",				// TRIGGER_SCRIPT_INVOKED
	                "Util"				// MULTIPART_DATA_SAVED
	        };
	        
	        /**
	         * Each entry is the exact text of the matching constant's identifier, so
	         * eventName[CATEGORY_MOVED] is "CATEGORY_MOVED" and eventName[7] is the same.
	         * getEventId searches only this array, so a typo or a reordering here makes name
	         * lookups return the wrong id or -1 while the int constants still compile.
	         */
	        public static String[] eventName = {
	                "ADVANCED_SEL_STORED",
	                "FTP_FILE_MOVED",
	                "BASIC_SEL_ADDED",
	                "BASIC_SEL_MODIFIED",
	                "CATEGORY_ADDED",
	                "CATEGORY_MODIFIED",
	                "CATEGORY_DELETED",
	                "CATEGORY_MOVED",
	                "CATEGORY_COPIED",
	                "CATEGORY_DELINKED",
	                "CATEGORY_TREE_MAP_DELETED",
	                "CATEGORY_TREE_MAP_MODIFIED",
	                "FAIL_CTG_FILE_TO_DB_UPLOADED",
	                "FAIL_IMPORT_CTG_LOCKED",
	                "FAIL_IMPORT_CTR_LOCKED",
	                "ERROR_CTG_FILE_TO_DB_UPLOADED",
	                "CTG_FILE_TO_DB_UPLOADED",
	                "FEED_ADDED",
	                "FEED_DELETED",
	                "DATA_SOURCE_ADDED",
	                "DATA_SOURCE_MODIFIED",
	                "DB_TO_MKT",
	                "EXPORT_FAILED",
	                "SYNDICATION_ADDED",
	                "SYNDICATION_DELETED",
	                "DOC_DISTRIBUTION_STARTED",
	                "DOC_DISTRIBUTION_COMPLETED",
	                "DOC_DISTRIBUTION_FAILED",
	                "ITEM_ADDED",
	                "ITEM_DELETED",
	                "ITEM_MODIFIED",
	                "CATALOG_ADDED",
	                "CATALOG_DELETED",
	                "CATALOG_ROLLBACK",
	                "SPEC_ADDED",
	                "SPEC_MODIFIED",
	                "CATALOG_TO_CATALOG_EXPORT_ADDED",
	                "CATALOG_TO_CATALOG_EXPORT_DELETED",
	                "REQUEST_APPROVED",
	                "REQUEST_REJECTED",
	                "REQUEST_CANCELLED",
	                "NEW_FILE_IN_STAGING_AREA",
	                "APPROVAL_REQUEST",
	                "USER_LOGIN",
	                "USER_LOGOUT",
	                "ISSUE_ADDED",
	                "ISSUE_COMMENT_ADDED",
	                "ISSUE_MODIFIED",
	                "ISSUE_RESOLVED",
	                "PASSWORD_CHANGED",
	                "ROLE_ADDED",
	                "ROLE_DELETED",
	                "ROLE_MODIFIED",
	                "ROLE_OBG_ADDED",
	                "ROLE_OBG_MODIFIED",
	                "ROLE_OBGS_DELETED",
	                "USER_ADDED",
	                "USER_ENABLED",
	                "USER_DISABLED",
	                "USER_PROFILE_MODIFIED",
	                "USER_ROLE_ADDED",
	                "USER_ROLE_DELETED",
	                "ALERT_SUBSCRIBED",
	                "DB_QUERY_EXECUTED",
	                "TRIGGER_SCRIPT_INVOKED",
	                "MULTIPART_DATA_SAVED"
	        };
	        
	        /**
	         * Each entry is "EVENT_DESC_INFO_" followed by eventName at the same index. For
	         * example, index 45 gives "EVENT_DESC_INFO_ISSUE_ADDED". A new event's entry should
	         * follow the same pattern to stay consistent with its neighbours.
	         */
	        public static String[] eventDesc = {
	                "EVENT_DESC_INFO_ADVANCED_SEL_STORED",
	                "EVENT_DESC_INFO_FTP_FILE_MOVED",
	                "EVENT_DESC_INFO_BASIC_SEL_ADDED",
	                "EVENT_DESC_INFO_BASIC_SEL_MODIFIED",
	                "EVENT_DESC_INFO_CATEGORY_ADDED",
	                "EVENT_DESC_INFO_CATEGORY_MODIFIED",
	                "EVENT_DESC_INFO_CATEGORY_DELETED",
	                "EVENT_DESC_INFO_CATEGORY_MOVED",
	                "EVENT_DESC_INFO_CATEGORY_COPIED",
	                "EVENT_DESC_INFO_CATEGORY_DELINKED",
	                "EVENT_DESC_INFO_CATEGORY_TREE_MAP_DELETED",
	                "EVENT_DESC_INFO_CATEGORY_TREE_MAP_MODIFIED",
	                "EVENT_DESC_INFO_FAIL_CTG_FILE_TO_DB_UPLOADED",
	                "EVENT_DESC_INFO_FAIL_IMPORT_CTG_LOCKED",
	                "EVENT_DESC_INFO_FAIL_IMPORT_CTR_LOCKED",
	                "EVENT_DESC_INFO_ERROR_CTG_FILE_TO_DB_UPLOADED",
	                "EVENT_DESC_INFO_CTG_FILE_TO_DB_UPLOADED",
	                "EVENT_DESC_INFO_FEED_ADDED",
	                "EVENT_DESC_INFO_FEED_DELETED",
	                "EVENT_DESC_INFO_DATA_SOURCE_ADDED",
	                "EVENT_DESC_INFO_DATA_SOURCE_MODIFIED",
	                "EVENT_DESC_INFO_DB_TO_MKT",
	                "EVENT_DESC_INFO_EXPORT_FAILED",
	                "EVENT_DESC_INFO_SYNDICATION_ADDED",
	                "EVENT_DESC_INFO_SYNDICATION_DELETED",
	                "EVENT_DESC_INFO_DOC_DISTRIBUTION_STARTED",
	                "EVENT_DESC_INFO_DOC_DISTRIBUTION_COMPLETED",
	                "EVENT_DESC_INFO_DOC_DISTRIBUTION_FAILED",
	                "EVENT_DESC_INFO_ITEM_ADDED",
	                "EVENT_DESC_INFO_ITEM_DELETED",
	                "EVENT_DESC_INFO_ITEM_MODIFIED",
	                "EVENT_DESC_INFO_CATALOG_ADDED",
	                "EVENT_DESC_INFO_CATALOG_DELETED",
	                "EVENT_DESC_INFO_CATALOG_ROLLBACK",
	                "EVENT_DESC_INFO_SPEC_ADDED",
	                "EVENT_DESC_INFO_SPEC_MODIFIED",
	                "EVENT_DESC_INFO_CATALOG_TO_CATALOG_EXPORT_ADDED",
	                "EVENT_DESC_INFO_CATALOG_TO_CATALOG_EXPORT_DELETED",
	                "EVENT_DESC_INFO_REQUEST_APPROVED",
	                "EVENT_DESC_INFO_REQUEST_REJECTED",
	                "EVENT_DESC_INFO_REQUEST_CANCELLED",
	                "EVENT_DESC_INFO_NEW_FILE_IN_STAGING_AREA",
	                "EVENT_DESC_INFO_APPROVAL_REQUEST",
	                "EVENT_DESC_INFO_USER_LOGIN",
	                "EVENT_DESC_INFO_USER_LOGOUT",
	                "EVENT_DESC_INFO_ISSUE_ADDED",
	                "EVENT_DESC_INFO_ISSUE_COMMENT_ADDED",
	                "EVENT_DESC_INFO_ISSUE_MODIFIED",
	                "EVENT_DESC_INFO_ISSUE_RESOLVED",
	                "EVENT_DESC_INFO_PASSWORD_CHANGED",
	                "EVENT_DESC_INFO_ROLE_ADDED",
	                "EVENT_DESC_INFO_ROLE_DELETED",
	                "EVENT_DESC_INFO_ROLE_MODIFIED",
	                "EVENT_DESC_INFO_ROLE_OBG_ADDED",
	                "EVENT_DESC_INFO_ROLE_OBG_MODIFIED",
	                "EVENT_DESC_INFO_ROLE_OBGS_DELETED",
	                "EVENT_DESC_INFO_USER_ADDED",
	                "EVENT_DESC_INFO_USER_ENABLED",
	                "EVENT_DESC_INFO_USER_DISABLED",
	                "EVENT_DESC_INFO_USER_PROFILE_MODIFIED",
	                "EVENT_DESC_INFO_USER_ROLE_ADDED",
	                "EVENT_DESC_INFO_USER_ROLE_DELETED",
	                "EVENT_DESC_INFO_ALERT_SUBSCRIBED",
	                "EVENT_DESC_INFO_DB_QUERY_EXECUTED",
	                "EVENT_DESC_INFO_TRIGGER_SCRIPT_INVOKED",
	                "EVENT_DESC_INFO_MULTIPART_DATA_SAVED"
	        };
	        
	        /**
	         * One flag per event id. It is true at exactly seven positions: 23 and 24
	         * (SYNDICATION_ADDED and SYNDICATION_DELETED), 31 to 33 (CATALOG_ADDED,
	         * CATALOG_DELETED and CATALOG_ROLLBACK), and 36 and 37 (the two
	         * CATALOG_TO_CATALOG_EXPORT events). Every other entry is false. The array uses the
	         * C-style declaration form (boolean eventUsage[]), which Java treats the same as
	         * boolean[].
	         */
	        public static boolean eventUsage[] = {
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,		// FAIL_CTG_FILE_TO_DB_UPLOADED
	                false,		// FAIL_IMPORT_CTG_LOCKED
	                false,		// FAIL_IMPORT_CTR_LOCKED
	                false,		// ERROR_CTG_FILE_TO_DB_UPLOADED
	                false,
	                false,
	                false,		// FEED_DELETED
	                false,
	                false,
	                false,		// DB_TO_MKT
	                false,
	                true,		// SYNDICATION_ADDED
	                true,		// SYNDICATION_DELETED
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                true,		// CATALOG_ADDED
	                true,		// CATALOG_DELETED
	                true,		// CATALOG_ROLLBACK
	                false,
	                false,
	                true,		// CATALOG_TO_CATALOG_EXPORT_ADDED
	                true,		// CATALOG_TO_CATALOG_EXPORT_DELETED
	                false,
	                false,		// REQUEST_REJECTED
	                false,		// REQUEST_CANCELLED
	                false,		// NEW_FILE_IN_STAGING_AREA
	                false,		// APPROVAL_REQUEST
	                false,		// USER_LOGIN
	                false,		// USER_LOGOUT
	                false,
	                false,
	                false,
	                false,
	                false,		// PASSWORD_CHANGED
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,		// TRIGGER_SCRIPT_INVOKED
	                false		// MULTIPART_DATA_SAVED
	        };
				 
	        /**
	         * One flag per event id. It is true for ids 1, 12 to 14, 16 to 18, 21 and 22, 25 to
	         * 35, 38 to 44, 64 and 65, and false for the rest. For example,
	         * ERROR_CTG_FILE_TO_DB_UPLOADED (15) is false while its FAIL_ neighbours 12 to 14 are
	         * true. The trailing comments name some of the true positions and FTP_FILE_MOVED, but
	         * not all of them, so count positions rather than relying on the labels.
	         */
	        public static boolean eventAlertable[] = {
	                false,
	                true,		// FTP_FILE_MOVED
	                false,
	                false,
	                false,
	                false,
	                false,		
	                false,
	                false,
	                false,
	                false,
	                false,
	                true,		// FAIL_CTG_FILE_TO_DB_UPLOADED
	                true,		// FAIL_IMPORT_CTG_LOCKED
	                true,		// FAIL_IMPORT_CTR_LOCKED
	                false,
	                true,		// CTG_FILE_TO_DB_UPLOADED
	                true,		// FEED_ADDED
	                true,		// FEED_DELETED
	                false,
	                false,
	                true,		// DB_TO_MKT
	                true,		// EXPORT_FAILED
	                false,
	                false,
	                true,		// DOC_DISTRIBUTION_STARTED
	                true,		// DOC_DISTRIBUTION_COMPLETED
	                true,		// DOC_DISTRIBUTION_FAILED
	                true,		// ITEM_ADDED
	                true,		// ITEM_DELETED
	                true,		// ITEM_MODIFIED
	                true,		// CATALOG_ADDED
	                true,		// CATALOG_DELETED
	                true,		// CATALOG_ROLLBACK
	                true,		// SPEC_ADDED
	                true,		// SPEC_MODIFIED
	                false,
	                false,
	                true,		// REQUEST_APPROVED
	                true,		// REQUEST_REJECTED
	                true,		// REQUEST_CANCELLED
	                true,		// NEW_FILE_IN_STAGING_AREA
	                true,		// APPROVAL_REQUEST
	                true,		// USER_LOGIN
	                true,		// USER_LOGOUT
	                false,
	                false,
	                false,
	                false,
	                false,		// PASSWORD_CHANGED
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                false,
	                true,		// TRIGGER_SCRIPT_INVOKED
	                true		// MULTIPART_DATA_SAVED
	        };
				
	        /**
	         * Class-name string per event id, non-empty only at five positions: 16 gives
	         * "AggregationAuditor", 21 gives "SyndicationAuditor", and 28, 29 and 30 give
	         * "SkuAddedAuditor", "SkuDeletedAuditor" and "SkuModifiedAuditor". The first 31
	         * entries (0 to 30) are listed one per line. The packed rows that follow supply the
	         * remaining 35 empty strings (10+10+10+5), bringing the total to 66 and keeping ids 31
	         * to 65 aligned.
	         */
	        public static String[] eventAuditor = {
	                "",
	                "",			// FTP_FILE_MOVED 
	                "",
	                "",
	                "", 
	                "",
	                "",
	                "",
	                "",
	                "",
	                "",
	                "",
	                "",
	                "",
	                "",
	                "",
	                "AggregationAuditor",	//CTG_FILE_TO_DB_UPLOADED
	                "",
	                "",
	                "",
	                "",
	                "SyndicationAuditor",	//    "DB_TO_MKT"
	                "",
	                "",
	                "",
	                "",
	                "",
	                "",
	                "SkuAddedAuditor",		//    "ITEM_ADDED"
	                "SkuDeletedAuditor",	//    "ITEM_DELETED"
	                "SkuModifiedAuditor",	//    "ITEM_MODIFIED"                        
			        "", "", "", "", "", "", "", "", "", "", 
			        "", "", "", "", "", "", "", "", "", "", 
			        "", "", "", "", "", "", "", "", "", "", 
			        "", "", "", "", ""  
	        };
	        
	        /**
	         * Holds 66 entries, thirteen rows of five plus one, so that any id from 0 to 65 is a
	         * valid index. Every entry is the empty string.
	         */
	        public static String[] eventHandler = {
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                "", "", "", "", "", 
	                ""
	        };
	        
	        /**
	         * Parameter schema per event id, written as a flat pipe-separated list read in groups
	         * of three: a name, a type token ("string" or "int"), then "true" or "false". For
	         * example, index 34 is "SpecName|string|true|SpecType|string|true", which splits into
	         * six tokens and so two triples: SpecName and SpecType. An empty string, as at 45 to
	         * 49, 56, 59, 62, 63 and 65, holds no triples. Blank lines between entries are only
	         * layout, so alignment must be checked by counting elements rather than by the visual
	         * grouping.
	         */
	        public static String[] eventParamNameType = {
	                "RuleName|string|true|CatalogName|string|true",
	    
	                "cmpid|string|false|feedid|int|false|filename|string|false",
	    
	                "SelectionName|string|true",
	    
	                "SelectionName|string|true",
	    
	                "name|string|true|parent|string|true|newId|string|false|parentId|string|false",
	    
	                "categoryName|string|true|type|string|true|oldvalue|string|true|value|string|true|id|string|false",
	    
	                "CategoryName|string|true|id|string|false",
	                "Name|string|true|From|string|true|To|string|true|Id|string|false|FromId|string|false|ToId|string|false",
	                "Name|string|true|To|string|true|Id|string|false|ToId|string|false",
	                "parentName|string|true|childName|string|true|ParentId|string|false|ChildId|string|false",
	                "FromCtr|string|true|ToCtr|string|true|FromId|string|false|ToId|string|false",
	                "FromCtr|string|true|ToCtr|string|true|FromCtrId|string|false|ToCtrId|string|false|FromId|string|false",   
	    
	                "feedid|int|false|cmpid|int|false|CatalogName|string|true",
	                "feedid|int|false|cmpid|int|false|CatalogName|string|true",
	                "feedid|int|false|cmpid|int|false|CategoryTreeName|string|true",
	    
	                "feedid|int|true|cmpid|int|true|CatalogName|string|true",
	                "feedid|int|true|cmpid|int|true|CatalogName|string|true",
	    
	                "FeedName|string|true",
	                "FeedName|string|true",
	    
	                "DataSourceName|string|true",
	                "DataSourceName|string|true",
	    
	                "synid|int|false|cmpid|int|false|CatalogName|string|true|numItems|int|true", 
	    
	                "cmpid|int|false|CatalogName|string|true|ExportName|string|true",
	    
	                "CatalogName|string|true",
	                "CatalogName|string|true",
	                "DistributionName|string|true",
	                "DistributionName|string|true",
	                "DistributionName|string|true",
	    
	                "CatalogName|string|true",
	                "CatalogName|string|true",
	                "CatalogName|string|true",
	    
	                "CatalogName|string|true",
	                "CatalogName|string|true",
	                "CatalogName|string|true",
	    
	                "SpecName|string|true|SpecType|string|true",
	                "SpecName|string|true|SpecType|string|true",
	    
	                "srcCatalogName|string|true|destCatalogName|string|true",
	                "srcCatalogName|string|true|destCatalogName|string|true",
	    
	                "cmpid|string|false|Approver|string|true",
	                "cmpid|string|false|Rejecter|string|true",
	                "cmpid|string|false|Rejecter|string|true",
	                "cmpid|string|false|Path|string|true",
	                "cmpid|string|false|Approver|string|true",
	    
	                "user|string|true",
	                "user|string|true",
	    
	                "",
	                "",
	                "",
	                "",
	                "",
	                "RoleName|string|true",
	                "RoleName|string|true",
	                "RoleName|string|true",
	                "RoleName|string|true|AccessControlGroupName|string|true",
	                "RoleName|string|true|AccessControlGroupName|string|true",
	                "RoleName|string|true",
	                "",
	                "UserName|string|true",
	                "UserName|string|true",
	                "",
	    
	                "UserName|string|true|RoleName|string|true",
	                "UserName|string|true|RoleName|string|true",
	                "", "",
	                "UserName|string|true|TriggerScript|string|true|Date|string|true|Description|string|true",
	                ""
	        };

	        /**
	         * Returns the position of the first eventName entry that equals name, which is also
	         * the event's id and the index into every other per-event table. For example,
	         * "FEED_ADDED" is found at i = 17, and 17 is returned, matching FEED_ADDED. The match
	         * is exact and case-sensitive, so "feed_added" is not found. When no entry matches,
	         * including when name is null (since String.equals returns false for a null argument),
	         * the method returns -1. Callers must check for -1 before indexing any array with the
	         * result, or an ArrayIndexOutOfBoundsException is thrown.
	         */
	        public static int getEventId (String name)
	        {
	                // A linear scan over all 66 names, reading the array length at run time so
	                // that appended events are searched without further changes. If two entries
	                // were ever identical, the lower index would win.
	                for (int i = 0 ; i < eventName.length ; i++)
	                {
	                        // Calling equals on the stored element, rather than on name, means a
	                        // null argument does not throw here. It simply fails every comparison.
	                        if (eventName[i].equals(name))
	                        {
	                                return i;
	                        }
	                }
	    
	                // A negative sentinel is used because every valid id is 0 or greater, so -1
	                // cannot be mistaken for a real event.
	                return -1;
	        }
    }
