package common.util;

import common.enum_.gen.TimezoneEnum;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenAudAloAuditLogTable;
import common.gendb.GenCntCntContainerTable;
import common.gendb.GenCntEntEntryTable;
import common.gendb.GenCntEtaEntryAttributesTable;
import common.gendb.GenCtgAtgAttrGroupTable;
import common.gendb.GenCtgCabCategoryAttributesTable;
import common.gendb.GenCtgCatCategoryTable;
import common.gendb.GenCtgCceCtlgCtlgExportTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgDsoDataSourceTable;
import common.gendb.GenCtgEtpEntryTabbedPaneTable;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenCtgFi2FileTable;
import common.gendb.GenCtgItaItemAttributesTable;
import common.gendb.GenCtgItmItemTable;
import common.gendb.GenCtgNodNodeTable;
import common.gendb.GenCtgOrdOrderingTable;
import common.gendb.GenCtgRulInheritanceRuleTable;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSpaSpecAttributesTable;
import common.gendb.GenCtgSpcSpecificationTable;
import common.gendb.GenCtgSynSyndicationTable;
import common.gendb.GenDisDgpDistributionGroupTable;
import common.gendb.GenDisDstMktDistributionTable;
import common.gendb.GenEvtAcmActionableMessagesTable;
import common.gendb.GenEvtActActionablesTable;
import common.gendb.GenEvtAldAlertDescriptionTable;
import common.gendb.GenEvtQueQueueTable;
import common.gendb.GenGdsNtfNotificationTable;
import common.gendb.GenPerMdlModulesTable;
import common.gendb.GenPerPrfPreferencesTable;
import common.gendb.GenPgcModModuleTable;
import common.gendb.GenPgcMxmMaxminTable;
import common.gendb.GenPgcPfrPreferencesTable;
import common.gendb.GenRptRpiReportInstanceTable;
import common.gendb.GenSchSccCompletedschedulesTable;
import common.gendb.GenSchSchScheduleTable;
import common.gendb.GenSchScjJobTable;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecCviCtgViewTable;
import common.gendb.GenSecOacObjectActionTable;
import common.gendb.GenSecOgmObjectGroupMapTable;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenTrxTxdTransactionDetailsTable;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.gendb.GenWflSptStepPathTable;
import common.gendb.GenWflStdStepDefTable;
import common.gendb.GenWflWfdWorkflowDefTable;
import common.gendb.GenWflWfeWorkflowEventTable;
import common.logger.Logger;

import java.util.Collection;

/**
 * Static helpers that parse request strings into ints, doubles or enums, and compare the result
 * against per-table default values. Each "check" method falls back to a table's default, and each
 * "is...Valid" method treats that same default as "no value". A check/is-valid pair must therefore
 * always use the same constant; if a maintainer changes one side alone, defaults start passing as
 * real ids.
 */
public class Checks {
    /**
     * Used only by checkTimezone to report unknown values.
     */
    private static Logger logger = Logger.getLogger(Checks.class.getName());


    /**
     * These public fields are copied once from the generated table constants when the class
     * initialises. None of the methods below reads them; each method reads the table constant
     * directly. Reassigning one of these non-final fields at run time therefore changes no check
     * result here.
     */
    public static int ALO_ID_DEFAULT_VALUE = GenAudAloAuditLogTable.ID_DEFAULT_VALUE;
    public static int QUEUE_ID_DEFAULT_VALUE = GenEvtQueQueueTable.ID_DEFAULT_VALUE;
    public static int ALERT_DESC_ID_DEFAULT_VALUE = GenEvtAldAlertDescriptionTable.ARL_DESC_ID_DEFAULT_VALUE;
    public static int ACTIONABLE_ID_DEFAULT_VALUE = GenEvtActActionablesTable.ID_DEFAULT_VALUE;
    public static int ACTIONABLE_MESSAGES_ID_DEFAULT_VALUE = GenEvtAcmActionableMessagesTable.ID_DEFAULT_VALUE;
    public static int USER_ID_DEFAULT_VALUE = GenSecScuUserTable.USER_ID_DEFAULT_VALUE;
    public static int USER_LOG_FLAG_DEFAULT_VALUE = GenSecScuUserTable.LOG_FLAG_DEFAULT_VALUE;
    public static int COMPANY_ID_DEFAULT_VALUE = GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE;
    /**
     * The generic "ID" default comes from the object action table. checkId and isIdValid follow
     * that table, not any other id column.
     */
    public static int ID_DEFAULT_VALUE = GenSecOacObjectActionTable.ID_DEFAULT_VALUE;
    public static int ROLE_ID_DEFAULT_VALUE = GenSecRolRoleTable.ROLE_ID_DEFAULT_VALUE;
    public static int CTG_VIEW_ID_DEFAULT_VALUE = GenSecCviCtgViewTable.VIEW_ID_DEFAULT_VALUE;
    public static int OBJECT_TYPE_ID_DEFAULT_VALUE = GenSecOgmObjectGroupMapTable.OBJECT_TYPE_ID_DEFAULT_VALUE;
    public static int OBJECT_GROUP_ID_DEFAULT_VALUE = GenSecOrmObjectGroupRoleMapTable.OBJECT_GROUP_ID_DEFAULT_VALUE;
    public static int REQUEST_ID_DEFAULT_VALUE = GenAppReqRequestTable.ID_DEFAULT_VALUE;
    public static int DIST_ID_DEFAULT_VALUE = GenDisDstMktDistributionTable.DISTRIBUTION_ID_DEFAULT_VALUE;
    public static int GROUP_ID_DEFAULT_VALUE = GenDisDgpDistributionGroupTable.DISTRIBUTION_GROUP_ID_DEFAULT_VALUE;
    public static int SELECTION_ID_DEFAULT_VALUE = GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE;
    public static int DATA_SOURCE_ID_DEFAULT_VALUE = GenCtgDsoDataSourceTable.ID_DEFAULT_VALUE;
    public static int FEED_ID_DEFAULT_VALUE = GenCtgFeeFeedTable.FEED_ID_DEFAULT_VALUE;
    public static int SYNDICATION_ID_DEFAULT_VALUE = GenCtgSynSyndicationTable.SYNDICATION_ID_DEFAULT_VALUE;
    public static int CATALOG_CATALOG_EXPORT_ID_DEFAULT_VALUE = GenCtgCceCtlgCtlgExportTable.ID_DEFAULT_VALUE;
    public static int FILE_ID_DEFAULT_VALUE = GenCtgFi2FileTable.FILE_ID_DEFAULT_VALUE;
    public static int CATALOG_ID_DEFAULT_VALUE = GenCtgCtgCatalogTable.ID_DEFAULT_VALUE;
    public static int ITEM_ID_DEFAULT_VALUE = GenCtgItmItemTable.ID_DEFAULT_VALUE;
    /**
     * This is a double default, unlike the int defaults around it. isItemAttrValueNumericValid
     * compares against it with != on doubles.
     */
    public static double ITEM_ATTR_VALUE_NUMERIC_DEFAULT_VALUE = GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE;
    public static int ITEM_ATTR_ORDER_DEFAULT_VALUE = GenCtgItaItemAttributesTable.ORDER_DEFAULT_VALUE;
    public static int CATEGORY_TREE_ID_DEFAULT_VALUE = GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE;
    public static int CATEGORY_ID_DEFAULT_VALUE = GenCtgCatCategoryTable.ID_DEFAULT_VALUE;
    public static double CATEGORY_ATTR_VALUE_NUMERIC_DEFAULT_VALUE = GenCtgCabCategoryAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE;
    public static int CATEGORY_ATTR_ORDER_DEFAULT_VALUE = GenCtgCabCategoryAttributesTable.ORDER_DEFAULT_VALUE;
    public static int SPEC_ID_DEFAULT_VALUE = GenCtgSpcSpecificationTable.ID_DEFAULT_VALUE;
    /**
     * The plain ORDER default is taken from the spec attributes table. Item, category and entry
     * attribute orders have their own defaults further down.
     */
    public static int ORDER_DEFAULT_VALUE = GenCtgSpaSpecAttributesTable.ORDER_DEFAULT_VALUE;
    public static int NODE_ID_DEFAULT_VALUE = GenCtgNodNodeTable.ID_DEFAULT_VALUE;
    public static int RULE_ID_DEFAULT_VALUE = GenCtgRulInheritanceRuleTable.ID_DEFAULT_VALUE;
    public static int TAB_VIEW_ID_DEFAULT_VALUE = GenCtgEtpEntryTabbedPaneTable.TAB_ID_DEFAULT_VALUE;
    public static int ORDERING_ID_DEFAULT_VALUE = GenCtgOrdOrderingTable.ID_DEFAULT_VALUE;
    public static int ATTR_GROUP_ID_DEFAULT_VALUE = GenCtgAtgAttrGroupTable.ID_DEFAULT_VALUE;
    public static int MODULE_ID_DEFAULT_VALUE = GenPerMdlModulesTable.MODULE_ID_DEFAULT_VALUE;
    public static int PAGE_ID_DEFAULT_VALUE = GenPerPrfPreferencesTable.PAGE_ID_DEFAULT_VALUE;
    public static int PGC_MODULE_ID_DEFAULT_VALUE = GenPgcModModuleTable.MODULE_ID_DEFAULT_VALUE;
    public static int PGC_PAGE_ID_DEFAULT_VALUE = GenPgcPfrPreferencesTable.PAGE_ID_DEFAULT_VALUE;
    public static int PFR_INSTANCE_ID_DEFAULT_VALUE = GenPgcMxmMaxminTable.INSTANCE_ID_DEFAULT_VALUE;
    public static int CONTAINER_ID_DEFAULT_VALUE = GenCntCntContainerTable.ID_DEFAULT_VALUE;
    public static int ENTRY_ID_DEFAULT_VALUE = GenCntEntEntryTable.ID_DEFAULT_VALUE;
    public static double ENTRY_ATTR_VALUE_NUMERIC_DEFAULT_VALUE = GenCntEtaEntryAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE;
    public static int ENTRY_ATTR_ORDER_DEFAULT_VALUE = GenCntEtaEntryAttributesTable.ORDER_DEFAULT_VALUE;
    public static int REPORT_INSTANCE_ID_DEFAULT_VALUE = GenRptRpiReportInstanceTable.REPORT_INSTANCE_ID_DEFAULT_VALUE;
    public static int JOB_ID_DEFAULT_VALUE = GenSchScjJobTable.JOB_ID_DEFAULT_VALUE;
    public static int SCHEDULE_ID_DEFAULT_VALUE = GenSchSchScheduleTable.SCHEDULE_ID_DEFAULT_VALUE;
    public static int SCHEDULE_INDEX_DEFAULT_VALUE = GenSchSccCompletedschedulesTable.SCHEDULE_INDEX_DEFAULT_VALUE;
    public static int STEP_ID_DEFAULT_VALUE = GenWflStdStepDefTable.ID_DEFAULT_VALUE;
    public static int WORKFLOW_ID_DEFAULT_VALUE = GenWflWfdWorkflowDefTable.ID_DEFAULT_VALUE;
    public static int PATH_ID_DEFAULT_VALUE = GenWflSptStepPathTable.ID_DEFAULT_VALUE;
    public static int COLLABORATION_AREA_ID_DEFAULT_VALUE = GenWflCoaCollaborationAreaTable.ID_DEFAULT_VALUE;
    public static int LOCK_ID_DEFAULT_VALUE = GenWflCaeCollAreaEntryTable.LOCK_ID_DEFAULT_VALUE;
    public static int WORKFLOW_EVENT_ID_DEFAULT_VALUE = GenWflWfeWorkflowEventTable.ID_DEFAULT_VALUE;
    public static int NTF_ID_DEFAULT_VALUE = GenGdsNtfNotificationTable.ID_DEFAULT_VALUE;
    public static int TXD_ID_DEFAULT_VALUE = GenTrxTxdTransactionDetailsTable.ID_DEFAULT_VALUE;

    /**
     * These fixed literals are independent of the generated table defaults. USER_ID_ZERO and
     * PAGE_ID_ZERO are not the same constants that isUserIdValid or isPageIdValid compare against.
     */
    public static final int USER_ID_ONE = 1;
    public static final int USER_ID_ZERO = 0;
    public static final int PAGE_ID_ZERO = 0;
    public static final int CATALOG_ID_ONE = 1;
    public static final int VERSION_ZERO = 0;
    public static final int QUANTITY_ZERO = 0;
    public static final int TOTAL_ZERO = 0;
    public static final int ORDER_ZERO = 0;
 
    /**
     * This defender check ALO ID value and returns it, using
     * ALO_ID_DEFAULT_VALUE as the default value.
     * @return the checked ALO ID value.
     */
    public static int checkAloId(String id) {
        // The fallback passed here is the same constant isAloIdValid rejects. That shared constant
        // is what lets the String overload report unparsable input as invalid.
        return StringUtils.checkInt(id, GenAudAloAuditLogTable.ID_DEFAULT_VALUE);
    }

    /**
     * This test if value is valid - not the ALO_ID_DEFAULT_VALUE
     */
    public static boolean isAloIdValid(int id) {
        return (id!=GenAudAloAuditLogTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isAloIdValid(checkAloId(String))
     */
    public static boolean isAloIdValid(String id) {
        // The string overload cannot distinguish "unparsable" from "parsed to the default". A
        // string spelling the default number is reported invalid, just as garbage input is. Every
        // String is...Valid overload below behaves the same way.
        return isAloIdValid(checkAloId(id));
    }

    /**
     * This defender check queue ID value and returns it, using
     * QUEUE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkQueueId(String id) {
        return StringUtils.checkInt(id, GenEvtQueQueueTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if queue ID value differs from QUEUE_ID_DEFAULT_VALUE
     */
    public static boolean isQueueIdValid(int id) {
        return (id != GenEvtQueQueueTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isQueueIdValid(checkQueueId(String))
     */
    public static boolean isQueueIdValid(String id) {
        return isQueueIdValid(checkQueueId(id));
    }

    /**
     * This defender check alert desc ID value and returns it, using
     * ALERT_DESC_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkAlertDescId(String id) {
        // This column's constant is named ARL_DESC_ID_DEFAULT_VALUE in the generated table; keep
        // that name as it stands.
        return StringUtils.checkInt(id, GenEvtAldAlertDescriptionTable.ARL_DESC_ID_DEFAULT_VALUE);
    }

    /**
     * Check if alert desc ID value differs from ALERT_DESC_ID_DEFAULT_VALUE
     */
    public static boolean isAlertDescIdValid(int id) {
        return (id != GenEvtAldAlertDescriptionTable.ARL_DESC_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isAlertDescIdValid(checkAlertDescId(String))
     */
    public static boolean isAlertDescIdValid(String id) {
        return isAlertDescIdValid(checkAlertDescId(id));
    }

    /**
     * This defender check actionable ID value and returns it, using
     * ACTIONABLE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkActionableId(String id) {
        return StringUtils.checkInt(id, GenEvtActActionablesTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if actionable ID value differs from ACTIONABLE_ID_DEFAULT_VALUE
     */
    public static boolean isActionableIdValid(int id) {
        return (id != GenEvtActActionablesTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isActionableIdValid(checkActionableId(String))
     */
    public static boolean isActionableIdValid(String id) {
        return isActionableIdValid(checkActionableId(id));
    }

    /**
     * This defender check actionable messages ID value and returns it, using
     * ACTIONABLE_MESSAGES_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkActionableMessagesId(String id) {
        return StringUtils.checkInt(id, GenEvtAcmActionableMessagesTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if actionable messages ID value differs from ACTIONABLE_MESSAGES_ID_DEFAULT_VALUE
     */
    public static boolean isActionableMessagesIdValid(int id) {
        return (id != GenEvtAcmActionableMessagesTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isActionableMessagesIdValid(checkActionableMessagesId(String))
     */
    public static boolean isActionableMessagesIdValid(String id) {
        return isActionableMessagesIdValid(checkActionableMessagesId(id));
    }

   /**
     * This defender check user ID value and returns it, using
     * USER_ID_DEFAULT_VALUE as the default value.
     * @return the checked USER ID value.
     */
    public static int checkUserId(String id) {
        return StringUtils.checkInt(id, GenSecScuUserTable.USER_ID_DEFAULT_VALUE);
    }

    /**
     * This test if value is valid - not a USER_ID_DEFAULT_VALUE
     */
    public static boolean isUserIdValid(int id) {
        return (id != GenSecScuUserTable.USER_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isUserIdValid(checkUserId(String))
     */
    public static boolean isUserIdValid(String id) {
        return isUserIdValid(checkUserId(id));
    }

    /**
     * This defender check log flag value and returns it, using
     * USER_LOG_FLAG_DEFAULT_VALUE as the default value.
     * @return the checked log flag value.
     */
    public static int checkUserLogFlag(String id) {
        // The log flag is parsed the same way as an id. A flag equal to the table's default counts
        // as "not set" in isUserLogFlagValid.
        return StringUtils.checkInt(id, GenSecScuUserTable.LOG_FLAG_DEFAULT_VALUE);
    }

    /**
     * This test if value is valid - not a USER_LOG_FLAG_DEFAULT_VALUE
     */
    public static boolean isUserLogFlagValid(int id) {
        return (id != GenSecScuUserTable.LOG_FLAG_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isUserLogFlagValid(checkUserLogFlag(String))
     */
    public static boolean isUserLogFlagValid(String id) {
        return isUserLogFlagValid(checkUserLogFlag(id));
    }

    /**
     * This defender check company ID value and returns it, using
     * COMPANY_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCompanyId(String id) {
        return StringUtils.checkInt(id, GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE);
    }

    /**
     * Check if company ID value differs from COMPANY_ID_DEFAULT_VALUE
     */
    public static boolean isCompanyIdValid(int id) {
        return (id != GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCompanyIdValid(checkCompanyId(String))
     */
    public static boolean isCompanyIdValid(String id) {
        return isCompanyIdValid(checkCompanyId(id));
    }

    /**
     * This defender check ID value and returns it, using
     * ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkId(String id) {
        // This checks against the object action table's default, the same as the ID_DEFAULT_VALUE
        // field.
        return StringUtils.checkInt(id, GenSecOacObjectActionTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if ID value differs from ID_DEFAULT_VALUE
     */
    public static boolean isIdValid(int id) {
        return (id != GenSecOacObjectActionTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isIdValid(checkId(String))
     */
    public static boolean isIdValid(String id) {
        return isIdValid(checkId(id));
    }

    /**
     * This defender check role ID value and returns it, using
     * ROLE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkRoleId(String id) {
        return StringUtils.checkInt(id, GenSecRolRoleTable.ROLE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if role ID value differs from ROLE_ID_DEFAULT_VALUE
     */
    public static boolean isRoleIdValid(int id) {
        return (id != GenSecRolRoleTable.ROLE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isRoleIdValid(checkRoleId(String))
     */
    public static boolean isRoleIdValid(String id) {
        return isRoleIdValid(checkRoleId(id));
    }
    
    /**
     * This defender check ctg view ID value and returns it, using
     * CTG_VIEW_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCtgViewId(String id) {
        return StringUtils.checkInt(id, GenSecCviCtgViewTable.VIEW_ID_DEFAULT_VALUE);
    }

    /**
     * Check if ctg view ID value differs from CTG_VIEW_ID_DEFAULT_VALUE
     */
    public static boolean isCtgViewIdValid(int id) {
        return (id != GenSecCviCtgViewTable.VIEW_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCtgViewIdValid(checkCtgViewId(String))
     */
    public static boolean isCtgViewIdValid(String id) {
        return isCtgViewIdValid(checkCtgViewId(id));
    }

    /**
     * This defender check object type ID value and returns it, using
     * OBJECT_TYPE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkObjectTypeId(String id) {
        return StringUtils.checkInt(id, GenSecOgmObjectGroupMapTable.OBJECT_TYPE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if object type ID value differs from OBJECT_TYPE_ID_DEFAULT_VALUE
     */
    public static boolean isObjectTypeIdValid(int id) {
        return (id != GenSecOgmObjectGroupMapTable.OBJECT_TYPE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isObjectTypeIdValid(checkObjectTypeId(String))
     */
    public static boolean isObjectTypeIdValid(String id) {
        return isObjectTypeIdValid(checkObjectTypeId(id));
    }

    /**
     * This defender check object group ID value and returns it, using
     * OBJECT_GROUP_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkObjectGroupId(String id) {
        return StringUtils.checkInt(id, GenSecOrmObjectGroupRoleMapTable.OBJECT_GROUP_ID_DEFAULT_VALUE);
    }

    /**
     * Check if object group ID value differs from OBJECT_GROUP_ID_DEFAULT_VALUE
     */
    public static boolean isObjectGroupIdValid(int id) {
        return (id != GenSecOrmObjectGroupRoleMapTable.OBJECT_GROUP_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isObjectGroupIdValid(checkObjectGroupId(String))
     */
    public static boolean isObjectGroupIdValid(String id) {
        return isObjectGroupIdValid(checkObjectGroupId(id));
    }

    /**
     * This defender check request ID value and returns it, using
     * REQUEST_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkRequestId(String id) {
        return StringUtils.checkInt(id, GenAppReqRequestTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if request ID value differs from REQUEST_ID_DEFAULT_VALUE
     */
    public static boolean isRequestIdValid(int id) {
        return (id != GenAppReqRequestTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isRequestIdValid(checkRequestId(String))
     */
    public static boolean isRequestIdValid(String id) {
        return isRequestIdValid(checkRequestId(id));
    }

    /**
     * This defender check dist ID value and returns it, using
     * DIST_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkDistId(String id) {
        return StringUtils.checkInt(id, GenDisDstMktDistributionTable.DISTRIBUTION_ID_DEFAULT_VALUE);
    }

    /**
     * Check if dist ID value differs from DIST_ID_DEFAULT_VALUE
     */
    public static boolean isDistIdValid(int id) {
        return (id != GenDisDstMktDistributionTable.DISTRIBUTION_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isDistIdValid(checkDistId(String))
     */
    public static boolean isDistIdValid(String id) {
        return isDistIdValid(checkDistId(id));
    }

    /**
     * This defender check group ID value and returns it, using
     * GROUP_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkGroupId(String id) {
        return StringUtils.checkInt(id, GenDisDgpDistributionGroupTable.DISTRIBUTION_GROUP_ID_DEFAULT_VALUE);
    }

    /**
     * Check if group ID value differs from GROUP_ID_DEFAULT_VALUE
     */
    public static boolean isGroupIdValid(int id) {
        return (id != GenDisDgpDistributionGroupTable.DISTRIBUTION_GROUP_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isGroupIdValid(checkGroupId(String))
     */
    public static boolean isGroupIdValid(String id) {
        return isGroupIdValid(checkGroupId(id));
    }

    /**
     * This defender check selection ID value and returns it, using
     * SELECTION_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkSelectionId(String id) {
        return StringUtils.checkInt(id, GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
    }

    /**
     * Check if selection ID value differs from SELECTION_ID_DEFAULT_VALUE
     */
    public static boolean isSelectionIdValid(int id) {
        return (id != GenCtgSelSelectionTable.SELECTION_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isSelectionIdValid(checkSelectionId(String))
     */
    public static boolean isSelectionIdValid(String id) {
        return isSelectionIdValid(checkSelectionId(id));
    }

    /**
     * This defender check data source ID value and returns it, using
     * DATA_SOURCE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkDataSourceId(String id) {
        return StringUtils.checkInt(id, GenCtgDsoDataSourceTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if data source ID value differs from DATA_SOURCE_ID_DEFAULT_VALUE
     */
    public static boolean isDataSourceIdValid(int id) {
        return (id != GenCtgDsoDataSourceTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isDataSourceIdValid(checkDataSourceId(String))
     */
    public static boolean isDataSourceIdValid(String id) {
        return isDataSourceIdValid(checkDataSourceId(id));
    }

    /**
     * This defender check feed ID value and returns it, using
     * FEED_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkFeedId(String id) {
        return StringUtils.checkInt(id, GenCtgFeeFeedTable.FEED_ID_DEFAULT_VALUE);
    }

    /**
     * Check if feed ID value differs from FEED_ID_DEFAULT_VALUE
     */
    public static boolean isFeedIdValid(int id) {
        return (id != GenCtgFeeFeedTable.FEED_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isFeedIdValid(checkFeedId(String))
     */
    public static boolean isFeedIdValid(String id) {
        return isFeedIdValid(checkFeedId(id));
    }

    /**
     * This defender check syndication ID value and returns it, using
     * SYNDICATION_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkSyndicationId(String id) {
        return StringUtils.checkInt(id, GenCtgSynSyndicationTable.SYNDICATION_ID_DEFAULT_VALUE);
    }

    /**
     * Check if syndication ID value differs from SYNDICATION_ID_DEFAULT_VALUE
     */
    public static boolean isSyndicationIdValid(int id) {
        return (id != GenCtgSynSyndicationTable.SYNDICATION_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isSyndicationIdValid(checkSyndicationId(String))
     */
    public static boolean isSyndicationIdValid(String id) {
        return isSyndicationIdValid(checkSyndicationId(id));
    }

   /**
     * This defender check catalog catalog export ID value and returns it, using
     * CATALOG_CATALOG_EXPORT_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCatalogCatalogExportId(String id) {
        return StringUtils.checkInt(id, GenCtgCceCtlgCtlgExportTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if catalog catalog export ID value differs from CATALOG_CATALOG_EXPORT_ID_DEFAULT_VALUE
     */
    public static boolean isCatalogCatalogExportIdValid(int id) {
        return (id != GenCtgCceCtlgCtlgExportTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCatalogCatalogExportIdValid(checkCatalogCatalogExportId(String))
     */
    public static boolean isCatalogCatalogExportIdValid(String id) {
        return isCatalogCatalogExportIdValid(checkCatalogCatalogExportId(id));
    }

    /**
     * This defender check file ID value and returns it, using
     * FILE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkFileId(String id) {
        return StringUtils.checkInt(id, GenCtgFi2FileTable.FILE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if file ID value differs from FILE_ID_DEFAULT_VALUE
     */
    public static boolean isFileIdValid(int id) {
        return (id != GenCtgFi2FileTable.FILE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isFileIdValid(checkFileId(String))
     */
    public static boolean isFileIdValid(String id) {
        return isFileIdValid(checkFileId(id));
    }

    /**
     * This defender check catalog ID value and returns it, using
     * CATALOG_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCatalogId(String id) {
        return StringUtils.checkInt(id, GenCtgCtgCatalogTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if catalog ID value differs from CATALOG_ID_DEFAULT_VALUE
     */
    public static boolean isCatalogIdValid(int id) {
        return (id != GenCtgCtgCatalogTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCatalogIdValid(checkCatalogId(String))
     */
    public static boolean isCatalogIdValid(String id) {
        return isCatalogIdValid(checkCatalogId(id));
    }

    /**
     * This defender check item ID value and returns it, using
     * ITEM_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkItemId(String id) {
        return StringUtils.checkInt(id, GenCtgItmItemTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if item ID value differs from ITEM_ID_DEFAULT_VALUE
     */
    public static boolean isItemIdValid(int id) {
        return (id != GenCtgItmItemTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isItemIdValid(checkItemId(String))
     */
    public static boolean isItemIdValid(String id) {
        return isItemIdValid(checkItemId(id));
    }

    /**
     * This defender check item attribute value numeric and returns it, using
     * ITEM_ATTR_VALUE_NUMERIC_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static double checkItemAttrValueNumeric(String valueNumeric) {
        return StringUtils.checkDouble(valueNumeric, GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE);
    }

    /**
     * Check if item attribute value numeric value differs from ITEM_ATTR_VALUE_NUMERIC_DEFAULT_VALUE
     */
    public static boolean isItemAttrValueNumericValid(double valueNumeric) {
        // For doubles, != is true for NaN, so a NaN value always counts as valid here. A -0.0
        // input compares equal to a 0.0 default.
        return (valueNumeric != GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isItemAttrValueNumericValid(checkItemAttrValueNumeric(String))
     */
    public static boolean isItemAttrValueNumericValid(String valueNumeric) {
        return isItemAttrValueNumericValid(checkItemAttrValueNumeric(valueNumeric));
    }

    /**
     * This defender check item attribute order value and returns it, using
     * ITEM_ATTR_ORDER_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkItemAttrOrder(String order) {
        return StringUtils.checkInt(order, GenCtgItaItemAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Check if item attribute order value differs from ITEM_ATTR_ORDER_DEFAULT_VALUE
     */
    public static boolean isItemAttrOrderValid(int order) {
        return (order != GenCtgItaItemAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isItemAttrOrderValid(checkItemAttrOrder(String))
     */
    public static boolean isItemAttrOrderValid(String order) {
        return isItemAttrOrderValid(checkItemAttrOrder(order));
    }

    /**
     * This defender check category tree ID value and returns it, using
     * CATEGORY_TREE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCategoryTreeId(String id) {
        return StringUtils.checkInt(id, GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if category tree ID value differs from CATEGORY_TREE_ID_DEFAULT_VALUE
     */
    public static boolean isCategoryTreeIdValid(int id) {
        return (id != GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCategoryTreeIdValid(checkCategoryTreeId(String))
     */
    public static boolean isCategoryTreeIdValid(String id) {
        return isCategoryTreeIdValid(checkCategoryTreeId(id));
    }

    /**
     * This defender check category ID value and returns it, using
     * CATEGORY_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCategoryId(String id) {
        return StringUtils.checkInt(id, GenCtgCatCategoryTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if category ID value differs from CATEGORY_ID_DEFAULT_VALUE
     */
    public static boolean isCategoryIdValid(int id) {
        return (id != GenCtgCatCategoryTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCategoryIdValid(checkCategoryId(String))
     */
    public static boolean isCategoryIdValid(String id) {
        return isCategoryIdValid(checkCategoryId(id));
    }

    /**
     * This defender check category attribute value numeric and returns it, using
     * CATEGORY_ATTR_VALUE_NUMERIC_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static double checkCategoryAttrValueNumeric(String valueNumeric) {
        return StringUtils.checkDouble(valueNumeric, GenCtgCabCategoryAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE);
    }

    /**
     * Check if category attribute value numeric value differs from CATEGORY_ATTR_VALUE_NUMERIC_DEFAULT_VALUE
     */
    public static boolean isCategoryAttrValueNumericValid(double valueNumeric) {
        // Same double comparison as the item attribute check: NaN always passes, and 0.0 and -0.0
        // compare equal.
        return (valueNumeric != GenCtgCabCategoryAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCategoryAttrValueNumericValid(checkCategoryAttrValueNumeric(String))
     */
    public static boolean isCategoryAttrValueNumericValid(String valueNumeric) {
        return isCategoryAttrValueNumericValid(checkCategoryAttrValueNumeric(valueNumeric));
    }

    /**
     * This defender check category attribute order value and returns it, using
     * CATEGORY_ATTR_ORDER_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCategoryAttrOrder(String order) {
        return StringUtils.checkInt(order, GenCtgCabCategoryAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Check if category attribute order value differs from CATEGORY_ATTR_ORDER_DEFAULT_VALUE
     */
    public static boolean isCategoryAttrOrderValid(int order) {
        return (order != GenCtgCabCategoryAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCategoryAttrOrderValid(checkCategoryAttrOrder(String))
     */
    public static boolean isCategoryAttrOrderValid(String order) {
        return isCategoryAttrOrderValid(checkCategoryAttrOrder(order));
    }

    /**
     * This defender check specification ID value and returns it, using
     * SPEC_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkSpecId(String id) {
        return StringUtils.checkInt(id, GenCtgSpcSpecificationTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if specification ID value differs from SPEC_ID_DEFAULT_VALUE
     */
    public static boolean isSpecIdValid(int id) {
        return (id != GenCtgSpcSpecificationTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isSpecIdValid(checkSpecId(String))
     */
    public static boolean isSpecIdValid(String id) {
        return isSpecIdValid(checkSpecId(id));
    }

    /**
     * This defender check order value and returns it, using
     * ORDER_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkOrder(String order) {
        // Parsed against the spec attributes table's order default. Use checkItemAttrOrder,
        // checkCategoryAttrOrder or checkEntryAttrOrder for those tables.
        return StringUtils.checkInt(order, GenCtgSpaSpecAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Check if order value differs from ORDER_DEFAULT_VALUE
     */
    public static boolean isOrderValid(int order) {
        return (order != GenCtgSpaSpecAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isOrderValid(checkOrder(String))
     */
    public static boolean isOrderValid(String order) {
        return isOrderValid(checkOrder(order));
    }

    /**
     * This defender check node ID value and returns it, using
     * NODE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkNodeId(String id) {
        return StringUtils.checkInt(id, GenCtgNodNodeTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if node ID value differs from NODE_ID_DEFAULT_VALUE
     */
    public static boolean isNodeIdValid(int id) {
        return (id != GenCtgNodNodeTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isNodeIdValid(checkNodeId(String))
     */
    public static boolean isNodeIdValid(String id) {
        return isNodeIdValid(checkNodeId(id));
    }

    /**
     * This defender check rule ID value and returns it, using
     * RULE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkRuleId(String id) {
        return StringUtils.checkInt(id, GenCtgRulInheritanceRuleTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if rule ID value differs from RULE_ID_DEFAULT_VALUE
     */
    public static boolean isRuleIdValid(int id) {
        return (id != GenCtgRulInheritanceRuleTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isRuleIdValid(checkRuleId(String))
     */
    public static boolean isRuleIdValid(String id) {
        return isRuleIdValid(checkRuleId(id));
    }

    /**
     * This defender check tab view ID value and returns it, using
     * TAB_VIEW_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkTabViewId(String id) {
        // The tab view default is the tabbed pane table's TAB_ID column.
        return StringUtils.checkInt(id, GenCtgEtpEntryTabbedPaneTable.TAB_ID_DEFAULT_VALUE);
    }

    /**
     * Check if tab view ID value differs from TAB_VIEW_ID_DEFAULT_VALUE
     */
    public static boolean isTabViewIdValid(int id) {
        return (id != GenCtgEtpEntryTabbedPaneTable.TAB_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isTabViewIdValid(checkTabViewId(String))
     */
    public static boolean isTabViewIdValid(String id) {
        return isTabViewIdValid(checkTabViewId(id));
    }

    /**
     * This defender check ordering ID value and returns it, using
     * ORDERING_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkOrderingId(String id) {
        return StringUtils.checkInt(id, GenCtgOrdOrderingTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if ordering ID value differs from ORDERING_ID_DEFAULT_VALUE
     */
    public static boolean isOrderingIdValid(int id) {
        return (id != GenCtgOrdOrderingTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isOrderingIdValid(checkOrderingId(String))
     */
    public static boolean isOrderingIdValid(String id) {
        return isOrderingIdValid(checkOrderingId(id));
    }

    /**
     * This defender check attribute group ID value and returns it, using
     * ATTR_GROUP_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkAttrGroupId(String id) {
        return StringUtils.checkInt(id, GenCtgAtgAttrGroupTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if attribute group ID value differs from ATTR_GROUP_ID_DEFAULT_VALUE
     */
    public static boolean isAttrGroupIdValid(int id) {
        return (id != GenCtgAtgAttrGroupTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isAttrGroupIdValid(checkAttrGroupId(String))
     */
    public static boolean isAttrGroupIdValid(String id) {
        return isAttrGroupIdValid(checkAttrGroupId(id));
    }

    /**
     * This defender check module ID value and returns it, using
     * MODULE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkModuleId(String id) {
        return StringUtils.checkInt(id, GenPerMdlModulesTable.MODULE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if module ID value differs from MODULE_ID_DEFAULT_VALUE
     */
    public static boolean isModuleIdValid(int id) {
        return (id != GenPerMdlModulesTable.MODULE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isModuleIdValid(checkModuleId(String))
     */
    public static boolean isModuleIdValid(String id) {
        return isModuleIdValid(checkModuleId(id));
    }

    /**
     * This defender check page ID value and returns it, using
     * PAGE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkPageId(String id) {
        // The page default here comes from the preferences table in the "Per" group.
        // checkPgcPageId uses a different table's default, and the two are not interchangeable.
        return StringUtils.checkInt(id, GenPerPrfPreferencesTable.PAGE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if page ID value differs from PAGE_ID_DEFAULT_VALUE
     */
    public static boolean isPageIdValid(int id) {
        return (id != GenPerPrfPreferencesTable.PAGE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isPageIdValid(checkPageId(String))
     */
    public static boolean isPageIdValid(String id) {
        return isPageIdValid(checkPageId(id));
    }

    /**
     * This defender check pgc module ID value and returns it, using
     * PGC_MODULE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkPgcModuleId(String id) {
        // The PGC module default differs in source from checkModuleId's default. Keep each pair
        // matched to its own table.
        return StringUtils.checkInt(id, GenPgcModModuleTable.MODULE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if pgc module ID value differs from PGC_MODULE_ID_DEFAULT_VALUE
     */
    public static boolean isPgcModuleIdValid(int id) {
        return (id != GenPgcModModuleTable.MODULE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isPgcModuleIdValid(checkPgcModuleId(String))
     */
    public static boolean isPgcModuleIdValid(String id) {
        return isPgcModuleIdValid(checkPgcModuleId(id));
    }

    /**
     * This defender check pgc page ID value and returns it, using
     * PGC_PAGE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkPgcPageId(String id) {
        return StringUtils.checkInt(id, GenPgcPfrPreferencesTable.PAGE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if pgc page ID value differs from PGC_PAGE_ID_DEFAULT_VALUE
     */
    public static boolean isPgcPageIdValid(int id) {
        return (id != GenPgcPfrPreferencesTable.PAGE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isPgcPageIdValid(checkPgcPageId(String))
     */
    public static boolean isPgcPageIdValid(String id) {
        return isPgcPageIdValid(checkPgcPageId(id));
    }

    /**
     * This defender check pfr instance ID value and returns it, using
     * PFR_INSTANCE_ID_DEFAULT_VALUE as the default value.
     *
     * @return the checked value
     */
    public static int checkPfrInstanceId(String id) {
        // The PFR instance default is read from the Mxm table, not from the Pfr preferences table.
        return StringUtils.checkInt(id, GenPgcMxmMaxminTable.INSTANCE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if pfr instance ID value differs from PFR_INSTANCE_ID_DEFAULT_VALUE
     */
    public static boolean isPfrInstanceIdValid(int id) {
        return (id != GenPgcMxmMaxminTable.INSTANCE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isPfrInstanceIdValid(checkPfrInstanceId(String))
     */
    public static boolean isPfrInstanceIdValid(String id) {
        return isPfrInstanceIdValid(checkPfrInstanceId(id));
    }

    /**
     * This defender check container ID value and returns it, using
     * CONTAINER_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkContainerId(String id) {
        return StringUtils.checkInt(id, GenCntCntContainerTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if container ID value differs from CONTAINER_ID_DEFAULT_VALUE
     */
    public static boolean isContainerIdValid(int id) {
        return (id != GenCntCntContainerTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isContainerIdValid(checkContainerId(String))
     */
    public static boolean isContainerIdValid(String id) {
        return isContainerIdValid(checkContainerId(id));
    }

    /**
     * This defender check entry ID value and returns it, using
     * ENTRY_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkEntryId(String id) {
        return StringUtils.checkInt(id, GenCntEntEntryTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if entry ID value differs from ENTRY_ID_DEFAULT_VALUE
     */
    public static boolean isEntryIdValid(int id) {
        return (id != GenCntEntEntryTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isEntryIdValid(checkEntryId(String))
     */
    public static boolean isEntryIdValid(String id) {
        return isEntryIdValid(checkEntryId(id));
    }

    /**
     * This defender check entry attribute value numeric and returns it, using
     * ENTRY_ATTR_VALUE_NUMERIC_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static double checkEntryAttrValueNumeric(String valueNumeric) {
        return StringUtils.checkDouble(valueNumeric, GenCntEtaEntryAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE);
    }

    /**
     * Check if entry attribute value numeric value differs from ENTRY_ATTR_VALUE_NUMERIC_DEFAULT_VALUE
     */
    public static boolean isEntryAttrValueNumericValid(double valueNumeric) {
        // Same double comparison as the item attribute check: NaN always passes, and 0.0 and -0.0
        // compare equal.
        return (valueNumeric != GenCntEtaEntryAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isEntryAttrValueNumericValid(checkEntryAttrValueNumeric(String))
     */
    public static boolean isEntryAttrValueNumericValid(String valueNumeric) {
        return isEntryAttrValueNumericValid(checkEntryAttrValueNumeric(valueNumeric));
    }

    /**
     * This defender check entry attribute order value and returns it, using
     * ENTRY_ATTR_ORDER_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkEntryAttrOrder(String order) {
        return StringUtils.checkInt(order, GenCntEtaEntryAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Check if entry attribute order value differs from ENTRY_ATTR_ORDER_DEFAULT_VALUE
     */
    public static boolean isEntryAttrOrderValid(int order) {
        return (order != GenCntEtaEntryAttributesTable.ORDER_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isEntryAttrOrderValid(checkEntryAttrOrder(String))
     */
    public static boolean isEntryAttrOrderValid(String order) {
        return isEntryAttrOrderValid(checkEntryAttrOrder(order));
    }

    /**
     * This defender check report instance ID value and returns it, using
     * REPORT_INSTANCE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkReportInstanceId(String id) {
        return StringUtils.checkInt(id, GenRptRpiReportInstanceTable.REPORT_INSTANCE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if report instance ID value differs from REPORT_INSTANCE_ID_DEFAULT_VALUE
     */
    public static boolean isReportInstanceIdValid(int id) {
        return (id != GenRptRpiReportInstanceTable.REPORT_INSTANCE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isReportInstanceIdValid(checkReportInstanceId(String))
     */
    public static boolean isReportInstanceIdValid(String id) {
        return isReportInstanceIdValid(checkReportInstanceId(id));
    }

    /**
     * This defender check job ID value and returns it, using
     * JOB_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkJobId(String id) {
        return StringUtils.checkInt(id, GenSchScjJobTable.JOB_ID_DEFAULT_VALUE);
    }

    /**
     * Check if job ID value differs from JOB_ID_DEFAULT_VALUE
     */
    public static boolean isJobIdValid(int id) {
        return (id != GenSchScjJobTable.JOB_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isJobIdValid(checkJobId(String))
     */
    public static boolean isJobIdValid(String id) {
        return isJobIdValid(checkJobId(id));
    }

    /**
     * This defender check schedule ID value and returns it, using
     * SCHEDULE_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkScheduleId(String id) {
        return StringUtils.checkInt(id, GenSchSchScheduleTable.SCHEDULE_ID_DEFAULT_VALUE);
    }

    /**
     * Check if schedule ID value differs from SCHEDULE_ID_DEFAULT_VALUE
     */
    public static boolean isScheduleIdValid(int id) {
        return (id != GenSchSchScheduleTable.SCHEDULE_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isScheduleIdValid(checkScheduleId(String))
     */
    public static boolean isScheduleIdValid(String id) {
        return isScheduleIdValid(checkScheduleId(id));
    }

    /**
     * This defender check scheduleIndex and returns it, using
     * SCHEDULE_INDEX_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkScheduleIndex(String index) {
        // The schedule index default comes from the completed schedules table, not the schedule
        // table used by checkScheduleId.
        return StringUtils.checkInt(index, GenSchSccCompletedschedulesTable.SCHEDULE_INDEX_DEFAULT_VALUE);
    }

    /**
     * Check if scheduleIndex differs from SCHEDULE_INDEX_DEFAULT_VALUE
     */
    public static boolean isScheduleIndexValid(int index) {
        return (index != GenSchSccCompletedschedulesTable.SCHEDULE_INDEX_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isScheduleIndexValid(checkScheduleIndex(String))
     */
    public static boolean isScheduleIndexValid(String index) {
        return isScheduleIndexValid(checkScheduleIndex(index));
    }

    /**
     * This defender check step ID value and returns it, using
     * STEP_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkStepId(String id) {
        return StringUtils.checkInt(id, GenWflStdStepDefTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if step ID value differs from STEP_ID_DEFAULT_VALUE
     */
    public static boolean isStepIdValid(int id) {
        return (id != GenWflStdStepDefTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isStepIdValid(checkStepId(String))
     */
    public static boolean isStepIdValid(String id) {
        return isStepIdValid(checkStepId(id));
    }

    /**
     * This defender check workflow ID value and returns it, using
     * WORKFLOW_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkWorkflowId(String id) {
        return StringUtils.checkInt(id, GenWflWfdWorkflowDefTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if workflow ID value differs from WORKFLOW_ID_DEFAULT_VALUE
     */
    public static boolean isWorkflowIdValid(int id) {
        return (id != GenWflWfdWorkflowDefTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isWorkflowIdValid(checkWorkflowId(String))
     */
    public static boolean isWorkflowIdValid(String id) {
        return isWorkflowIdValid(checkWorkflowId(id));
    }

    /**
     * This defender check path ID value and returns it, using
     * PATH_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkPathId(String id) {
        return StringUtils.checkInt(id, GenWflSptStepPathTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if path ID value differs from PATH_ID_DEFAULT_VALUE
     */
    public static boolean isPathIdValid(int id) {
        return (id != GenWflSptStepPathTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isPathIdValid(checkPathId(String))
     */
    public static boolean isPathIdValid(String id) {
        return isPathIdValid(checkPathId(id));
    }

    /**
     * This defender check collaborationArea ID value and returns it, using
     * COLLABORATION_AREA_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkCollaborationAreaId(String id) {
        return StringUtils.checkInt(id, GenWflCoaCollaborationAreaTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if collaborationArea ID value differs from COLLABORATION_AREA_ID_DEFAULT_VALUE
     */
    public static boolean isCollaborationAreaIdValid(int id) {
        return (id != GenWflCoaCollaborationAreaTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isCollaborationAreaIdValid(checkCollaborationAreaId(String))
     */
    public static boolean isCollaborationAreaIdValid(String id) {
        return isCollaborationAreaIdValid(checkCollaborationAreaId(id));
    }

    /**
     * This defender check lock ID value and returns it, using
     * LOCK_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkLockId(String lockId) {
        // The lock default is the collaboration area entry table's lock column, not an id column.
        return StringUtils.checkInt(lockId, GenWflCaeCollAreaEntryTable.LOCK_ID_DEFAULT_VALUE);
    }

    /**
     * Check if lock ID value differs from LOCK_ID_DEFAULT_VALUE
     */
    public static boolean isLockIdValid(int lockId) {
        return (lockId != GenWflCaeCollAreaEntryTable.LOCK_ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isLockIdValid(checkLockId(String))
     */
    public static boolean isLockIdValid(String lockId) {
        return isLockIdValid(checkLockId(lockId));
    }

    /**
     * This defender check workflow event ID value and returns it, using
     * WORKFLOW_EVENT_ID_DEFAULT_VALUE as the default value.
     * @return the checked value
     */
    public static int checkWorkflowEventId(String id) {
        return StringUtils.checkInt(id, GenWflWfeWorkflowEventTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if workflow event ID value differs from WORKFLOW_EVENT_ID_DEFAULT_VALUE
     */
    public static boolean isWorkflowEventIdValid(int id) {
        return (id != GenWflWfeWorkflowEventTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isWorkflowEventIdValid(checkWorkflowEventId(String))
     */
    public static boolean isWorkflowEventIdValid(String id) {
        return isWorkflowEventIdValid(checkWorkflowEventId(id));
    }

    /**
     * This defender check ntf ID value and returns it, using
     * NTF_ID_DEFAULT_VALUE as the default value.
     *
     * @return the checked value
     */
    public static int checkNtfId(String id) {
        return StringUtils.checkInt(id, GenGdsNtfNotificationTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if ntf ID value differs from NTF_ID_DEFAULT_VALUE
     */
    public static boolean isNtfIdValid(int id) {
        return (id != GenGdsNtfNotificationTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isNtfIdValid(checkNtfId(String))
     */
    public static boolean isNtfIdValid(String id) {
        return isNtfIdValid(checkNtfId(id));
    }

    /**
     * This defender check txd ID value and returns it, using
     * TXD_ID_DEFAULT_VALUE as the default value.
     *
     * @return the checked value
     */
    public static int checkTxdId(String id) {
        return StringUtils.checkInt(id, GenTrxTxdTransactionDetailsTable.ID_DEFAULT_VALUE);
    }

    /**
     * Check if txd ID value differs from TXD_ID_DEFAULT_VALUE
     */
    public static boolean isTxdIdValid(int id) {
        return (id != GenTrxTxdTransactionDetailsTable.ID_DEFAULT_VALUE);
    }

    /**
     * Equivalent to isTxdIdValid(checkTxdId(String))
     */
    public static boolean isTxdIdValid(String id) {
        return isTxdIdValid(checkTxdId(id));
    }

    /**
     * This defender check timezone and returns the matching enum value.
     * An unknown value is logged as a warning and M00800_ENUM is returned.
     * @return the timezone value
     */
    public static TimezoneEnum checkTimezone(String time) {

        // getEnumFromDbName returns null for a name it does not know. The null test below turns
        // that into a logged warning plus a fixed fallback, so callers never receive null from
        // this method.
        TimezoneEnum tampVal = TimezoneEnum.getEnumFromDbName(time);
        if (tampVal == null) {
            logger.warn("Unexpected timezone value encountered: " + time);
            // Every unrecognised timezone string silently becomes this one zone. The warning log
            // is the only trace that the input was replaced.
            tampVal = TimezoneEnum.M00800_ENUM;
        }
        return tampVal;
    }

    /**
     * This defender check version ID value and returns it, using
     * -1 as the default value.
     *
     * @return the checked value
     */
    public static int checkVersionId(String id) {
        // The version default is the literal -1, not a generated table constant. isVersionIdValid
        // must keep comparing against the same -1 or defaults will pass as valid.
        return StringUtils.checkInt(id, -1);
    }

    /**
     * This test if value is valid - not a -1
     */
    public static boolean isVersionIdValid(String value) {
        return isVersionIdValid(checkVersionId(value));
    }

    /**
     * This test if value is valid
     */
    public static boolean isVersionIdValid(int value) {
        // This must match the fallback used in checkVersionId.
        return (value != -1);
    }

   /**
     * This tests if DOUBLE data type number represents a data base NULL value
     * @param   value     DOUBLE number to test
     */
    public static boolean isNull(double value) {
        // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
        // one. Only that exact value counts as null here. Zero, negative numbers and
        // -Double.MAX_VALUE all report non-null.
        return (value==Double.MIN_VALUE);
    }

   /**
     * This tests if INT data type number represents a data base NULL value
     * @param   value     INT number to test
     */
    public static boolean isNull(int value) {
        // Integer.MIN_VALUE is the sentinel for a database NULL. A stored value that really equals
        // -2147483648 cannot be told apart from NULL.
        return (value==Integer.MIN_VALUE);
    }

   /**
     * This tests if LONG data type number represents a data base NULL value
     * @param   value     LONG number to test
     */
    public static boolean isNull(long value) {
        // Long.MIN_VALUE is the sentinel for a database NULL, with the same collision as the int
        // overload.
        return (value==Long.MIN_VALUE);
    }

   /**
     * This tests if given collection is empty (has no elements).
     * @param   collection    collection to examine
     * @return  <code>true</code> if collection contains no elements;
     *   <code>false</code> if not.
     */
    public static boolean isEmpty(Collection collection) {
        // A null collection counts as empty, so callers need no separate null check before using
        // this.
        return ((collection == null) || (collection.size() == 0));
    }

   /**
     * This tests if given objects array is empty.
     */
    public static boolean isEmpty(Object[] arr) {
        // A null array counts as empty. An array holding only null elements has a length above
        // zero and is not empty.
        return ((arr == null) || (arr.length == 0));
    }
}
