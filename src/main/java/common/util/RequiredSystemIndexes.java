/*
 * Builds two name-to-object lookup maps once, when the class loads, and answers queries about
 * system tables and their indexes by looking a name up and delegating to the IGenDBTable object
 * found there. tableToClassInstance ties each upper-case table name to the object returned by a
 * generated class's inst(). indexToTable ties each index name to the same kind of object for the
 * table that carries the index. Every table-keyed method reads the first map and every index-keyed
 * method reads the second, and both return null for a name that is not a key. Columns, index lists
 * and SQL text are never built here; they always come from the table object. The static block
 * fills both maps before any static method can run, so callers need no set-up call, and main
 * prints every table with its indexes and their columns as a boxed text listing.
 */
package common.util;

import common.db.IGenDBTable;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenAudAloAuditLogTable;
import common.gendb.GenBilBilBillingInfoTable;
import common.gendb.GenCntCnaContainerAttributesTable;
import common.gendb.GenCntCntContainerTable;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.gendb.GenCntEfpEntryFullPathsTable;
import common.gendb.GenCntEhiEntryHierarchyTable;
import common.gendb.GenCntEntEntryTable;
import common.gendb.GenCntEsaEntrySysAttrTable;
import common.gendb.GenCntEsmEntrySpecMapTable;
import common.gendb.GenCntEtaEntryAttributesTable;
import common.gendb.GenCntSenSelectedEntryTable;
import common.gendb.GenCtgAgdAttrGroupDynNodeTable;
import common.gendb.GenCtgAglAttrGroupLocaleTable;
import common.gendb.GenCtgAgnAttrGroupNodeTable;
import common.gendb.GenCtgAtgAttrGroupTable;
import common.gendb.GenCtgCaaCatalogAttributesTable;
import common.gendb.GenCtgCabCategoryAttributesTable;
import common.gendb.GenCtgCatCategoryTable;
import common.gendb.GenCtgCceCtlgCtlgExportTable;
import common.gendb.GenCtgCcmCategoryCategoryMapTable;
import common.gendb.GenCtgCfpCatFullPathsTable;
import common.gendb.GenCtgCgmCatalogCatalogMapTable;
import common.gendb.GenCtgChiCategoryHierarchyTable;
import common.gendb.GenCtgCmcCategmapCategoriesTable;
import common.gendb.GenCtgCmdCategmapDetailTable;
import common.gendb.GenCtgCsaCatSysAttrTable;
import common.gendb.GenCtgCsmCategorySpecMapTable;
import common.gendb.GenCtgCtaCategTreeAttributeTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgCtmCategorizationMapTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgDsdDataSourceDetailsTable;
import common.gendb.GenCtgDsoDataSourceTable;
import common.gendb.GenCtgEprEntryProcessorRunTable;
import common.gendb.GenCtgEtpEntryTabbedPaneTable;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenCtgFi2FileTable;
import common.gendb.GenCtgFiaFileAttributeTable;
import common.gendb.GenCtgFltInhFlatTargetsTable;
import common.gendb.GenCtgFtfFetchedFilesTable;
import common.gendb.GenCtgIcmItemCategoryMapTable;
import common.gendb.GenCtgItaItemAttributesTable;
import common.gendb.GenCtgItmItemTable;
import common.gendb.GenCtgNoaNodeAttributesTable;
import common.gendb.GenCtgNodNodeTable;
import common.gendb.GenCtgNohNodeHierarchyTable;
import common.gendb.GenCtgObmObjectMapTable;
import common.gendb.GenCtgOddOrdDetailTable;
import common.gendb.GenCtgOmdObjectMapDetailTable;
import common.gendb.GenCtgOmsObjectMapScriptsTable;
import common.gendb.GenCtgOrdOrderingTable;
import common.gendb.GenCtgRgmRulGroupMapTable;
import common.gendb.GenCtgRulInheritanceRuleTable;
import common.gendb.GenCtgScaSelectedCategoryTable;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSeqSequenceTable;
import common.gendb.GenCtgSimStatusImageMapTable;
import common.gendb.GenCtgSitSelectedItemTable;
import common.gendb.GenCtgSpaSpecAttributesTable;
import common.gendb.GenCtgSpcSpecificationTable;
import common.gendb.GenCtgSynSyndicationTable;
import common.gendb.GenCtgTarInheritanceTargetsTable;
import common.gendb.GenCtgTmtTestMultiRowTable;
import common.gendb.GenCtgTpaTabbedPaneAttrTable;
import common.gendb.GenCtgUdlUserDefinedLogsTable;
import common.gendb.GenCtgUleUserLogEntryTable;
import common.gendb.GenCtgVerVersionTable;
import common.gendb.GenDisDglDistributionListTable;
import common.gendb.GenDisDgpDistributionGroupTable;
import common.gendb.GenDisDsaDstAttributesTable;
import common.gendb.GenDisDstMktDistributionTable;
import common.gendb.GenDocDadDocstoreAuditTable;
import common.gendb.GenDocDblDocBlobTable;
import common.gendb.GenDocDhiDocHierarchyTable;
import common.gendb.GenDocDoaDocAttributesTable;
import common.gendb.GenDocStaStagingAreaTable;
import common.gendb.GenEvtAcaActionableAttributesTable;
import common.gendb.GenEvtAcmActionableMessagesTable;
import common.gendb.GenEvtActActionablesTable;
import common.gendb.GenEvtAdsAlertSubscriptionTable;
import common.gendb.GenEvtAldAlertDescriptionTable;
import common.gendb.GenEvtCcpCalendarCmpPrefTable;
import common.gendb.GenEvtQprQueuePointerTable;
import common.gendb.GenEvtQueQueueTable;
import common.gendb.GenGdsNprPreferenceTable;
import common.gendb.GenGdsNtfNotificationTable;
import common.gendb.GenGdsRcpRecipientTable;
import common.gendb.GenOrgComCategoryOrgMapTable;
import common.gendb.GenOrgIomItemOrganizationMapTable;
import common.gendb.GenPerLftLeftnavTable;
import common.gendb.GenPerMdlModulesTable;
import common.gendb.GenPerPagPagesTable;
import common.gendb.GenPerParParamsTable;
import common.gendb.GenPerPrfPreferencesTable;
import common.gendb.GenPerUcsUserConsoleSettingTable;
import common.gendb.GenPfmPfiPerfIndexTable;
import common.gendb.GenPfmPfmPerformanceTable;
import common.gendb.GenPfmPpiProfileInfoTable;
import common.gendb.GenPfmPprProfileTable;
import common.gendb.GenPfmPsdScheduleDetailTable;
import common.gendb.GenPfmPsiProfileScheduleInfoTable;
import common.gendb.GenPgcModModuleTable;
import common.gendb.GenPgcMxmMaxminTable;
import common.gendb.GenPgcPfrPreferencesTable;
import common.gendb.GenPgcPgcPageCustomizationTable;
import common.gendb.GenPgcPmrParamsTable;
import common.gendb.GenQueMquQueueTable;
import common.gendb.GenQueMsdMessageDefinitionTable;
import common.gendb.GenQueMsgMessageTable;
import common.gendb.GenQueMtdQueueMsgTypeDetailTable;
import common.gendb.GenQueQmmQueueMessageMapTable;
import common.gendb.GenQueQtmQueTypeMessageMapTable;
import common.gendb.GenRptRpiReportInstanceTable;
import common.gendb.GenSattSatSattributeTable;
import common.gendb.GenSchSccCompletedschedulesTable;
import common.gendb.GenSchSchScheduleTable;
import common.gendb.GenSchScjJobTable;
import common.gendb.GenSchScpParamsTable;
import common.gendb.GenSchScsSchedulestatusTable;
import common.gendb.GenSchSrvServerTable;
import common.gendb.GenSchSspScheduleParamsTable;
import common.gendb.GenSecCapCtgAccessPrvTable;
import common.gendb.GenSecCduDefaultViewUserTable;
import common.gendb.GenSecCmaCapRoleObjectMapTable;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecCotCompanyAttribTable;
import common.gendb.GenSecCvdCtgViewDetailTable;
import common.gendb.GenSecCviCtgViewTable;
import common.gendb.GenSecLnkMylinksTable;
import common.gendb.GenSecLogUseractivityTable;
import common.gendb.GenSecLotLoginTimesTable;
import common.gendb.GenSecOacObjectActionTable;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecObtObjectTypeTable;
import common.gendb.GenSecOgmObjectGroupMapTable;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRatRoleAttributesTable;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecRsmRoleToScriptMapTable;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.gendb.GenSecUstUserSettingTable;
import common.gendb.GenSynAgoAttrGroupDetailTable;
import common.gendb.GenSynAgrAttrGroupTable;
import common.gendb.GenTrxTtpTradingpartnerTable;
import common.gendb.GenTrxTxdTransactionDetailsTable;
import common.gendb.GenTrxTxfFilterTable;
import common.gendb.GenTrxTxiTradeitemTable;
import common.gendb.GenTrxTxlTradeitemlinkTable;
import common.gendb.GenTrxTxmTransactionMessageTable;
import common.gendb.GenTrxTxnTransactionTable;
import common.gendb.GenTrxTxpTransactionTpTable;
import common.gendb.GenTrxTxsSubscriptionTable;
import common.gendb.GenUcpUcpUsageDetailTable;
import common.gendb.GenUsgUsgUsageEventTable;
import common.gendb.GenUsrUsrUsageReportTable;
import common.gendb.GenUtlJhbJvmHeartbeatTable;
import common.gendb.GenUtlLckLockTable;
import common.gendb.GenWbsWbsWebserviceTable;
import common.gendb.GenWbsWtrTransactionTable;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.gendb.GenWflCahCollAreaHistoryTable;
import common.gendb.GenWflCehCollEntryHistoryTable;
import common.gendb.GenWflCelCollEntryLockTable;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.gendb.GenWflCsjCollAreaStepJobTable;
import common.gendb.GenWflSptStepPathTable;
import common.gendb.GenWflStdStepDefTable;
import common.gendb.GenWflSteStepExitValueTable;
import common.gendb.GenWflStgStepAttrGroupTable;
import common.gendb.GenWflStpStepPerformerTable;
import common.gendb.GenWflWeeWorkflowEventEntryTable;
import common.gendb.GenWflWfdWorkflowDefTable;
import common.gendb.GenWflWfeWorkflowEventTable;
import common.gendb.GenWflWfgWorkflowGraphTable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class to track the system tables and the indexes that are required in them.
 */
public class RequiredSystemIndexes {
	/**
	 * Keyed by index name, valued by the IGenDBTable of the table that holds the index.
	 * getTableForIndex, getColumnsForIndex, getCreateIndexSql and getDropIndexSql all resolve
	 * through it. The map is raw, so lookups return Object and callers cast. A second put under
	 * the same index name would replace the first, leaving only the last table.
	 */
	public static java.util.HashMap indexToTable = new java.util.HashMap();
	/**
	 * Keyed by the upper-case table name, valued by that table's IGenDBTable. It feeds
	 * getAllTables, getTable and every tableName-based method, and isTableRequired matches against
	 * its keys after upper-casing. A table can sit here without any entry in indexToTable, as
	 * several blocks below show.
	 */
	public static java.util.HashMap tableToClassInstance = new java.util.HashMap();
	
	static {

		// Audit log indexes
		tableToClassInstance.put("TAUD_ALO_AUDIT_LOG", GenAudAloAuditLogTable.inst());
		// Each block below has the same shape: one put into tableToClassInstance under the table
		// name, then one put into indexToTable per index name, each pointing at an inst() result
		// of the same generated class. Example: getTableForIndex("IAUD_ALO_0") returns the
		// GenAudAloAuditLogTable object put on this line.
		indexToTable.put("IAUD_ALO_0", GenAudAloAuditLogTable.inst());
		/*
		 * Billing indexes
		 */
		tableToClassInstance.put("TBIL_BIL_BILLING_INFO", GenBilBilBillingInfoTable.inst());


		/*
		 * Queue component indexes
		 */

		tableToClassInstance.put("TEVT_QUE_QUEUE", GenEvtQueQueueTable.inst());	
		// TEVT_QUE_QUEUE and TEVT_QPR_QUEUE_POINTER get only a table entry. getAllTables lists
		// them, but no key in indexToTable leads back to them, so getTableForIndex can never
		// return their objects.
		tableToClassInstance.put("TEVT_QPR_QUEUE_POINTER", GenEvtQprQueuePointerTable.inst());		
		tableToClassInstance.put("TEVT_ALD_ALERT_DESCRIPTION", GenEvtAldAlertDescriptionTable.inst());
		// Two I-prefixed names and one _PK name all map to GenEvtAldAlertDescriptionTable.
		// getTableForIndex("IEVT_ALD_1") and getTableForIndex("ALD_0_PK") therefore both give an
		// object of that class.
		indexToTable.put("IEVT_ALD_0", GenEvtAldAlertDescriptionTable.inst());
		indexToTable.put("IEVT_ALD_1", GenEvtAldAlertDescriptionTable.inst());
		// Names ending in _PK or _UK go into the same indexToTable map as the I-prefixed names.
		// Every lookup method below treats them the same way, because nothing in this class tells
		// the two kinds apart.
		indexToTable.put("ALD_0_PK", GenEvtAldAlertDescriptionTable.inst());
		// A single index name is enough for getCreateIndexSql("IEVT_ADS_0") to reach this table's
		// getCreateSql. Tables with no index entry can only be reached through their table name.
		tableToClassInstance.put("TEVT_ADS_ALERT_SUBSCRIPTION", GenEvtAdsAlertSubscriptionTable.inst());
		indexToTable.put("IEVT_ADS_0", GenEvtAdsAlertSubscriptionTable.inst());
		// Three names (IEVT_ACT_0, IEVT_ACT_1, ACT_0_PK) resolve to GenEvtActActionablesTable.
		// getColumnsForIndex passes each of them on unchanged, so each can return its own column
		// list from the same table object.
		tableToClassInstance.put("TEVT_ACT_ACTIONABLES", GenEvtActActionablesTable.inst());
		indexToTable.put("IEVT_ACT_0", GenEvtActActionablesTable.inst());
		indexToTable.put("IEVT_ACT_1", GenEvtActActionablesTable.inst());
		indexToTable.put("ACT_0_PK", GenEvtActActionablesTable.inst());
		// TEVT_ACM and TEVT_ACA register only a _PK name. A scan of getAllIndexes for names
		// starting with "IEVT_ACM" would find nothing, while "ACM_0_PK" still resolves.
		tableToClassInstance.put("TEVT_ACM_ACTIONABLE_MESSAGES", GenEvtAcmActionableMessagesTable.inst());
		indexToTable.put("ACM_0_PK", GenEvtAcmActionableMessagesTable.inst());
		tableToClassInstance.put("TEVT_ACA_ACTIONABLE_ATTRIBUTES", GenEvtAcaActionableAttributesTable.inst());
		indexToTable.put("ACA_0_PK", GenEvtAcaActionableAttributesTable.inst());
		tableToClassInstance.put("TEVT_CCP_CALENDAR_CMP_PREF", GenEvtCcpCalendarCmpPrefTable.inst());
		// The order of puts inside this static block has no effect on lookups, because HashMap
		// keys are unordered. Only a repeated key would matter, since the later put wins.
		indexToTable.put("IEVT_CCP_0", GenEvtCcpCalendarCmpPrefTable.inst());
		 
		/*
		 * Sat indexes
		 */
		tableToClassInstance.put("TSATT_SAT_SATTRIBUTE", GenSattSatSattributeTable.inst());

		/*
		 * Security indexes
		 */
		tableToClassInstance.put("TSEC_SCU_USER", GenSecScuUserTable.inst());
		// TSEC_SCU_USER is reachable from index lookups only through these two suffix-style names.
		// It has no I-prefixed entry.
		indexToTable.put("SCU_0_PK", GenSecScuUserTable.inst());
		indexToTable.put("SCU_1_UK", GenSecScuUserTable.inst());
		// TSEC_UST_USER_SETTING and the login, activity, role-attribute and company-attribute
		// tables below have table entries only. For them getIndexNamesForTable still asks the
		// object's getIndexList, but getTableForIndex has no key that returns them.
		tableToClassInstance.put("TSEC_UST_USER_SETTING", GenSecUstUserSettingTable.inst());

		tableToClassInstance.put("TSEC_LOT_LOGIN_TIMES", GenSecLotLoginTimesTable.inst());

		tableToClassInstance.put("TSEC_CMP_COMPANY", GenSecCmpCompanyTable.inst());
		// CMP_0_PK is the only index-side key for TSEC_CMP_COMPANY. getDropIndexSql("CMP_0_PK")
		// therefore returns GenSecCmpCompanyTable's getDropSql text.
		indexToTable.put("CMP_0_PK", GenSecCmpCompanyTable.inst());

		tableToClassInstance.put("TSEC_LNK_MYLINKS", GenSecLnkMylinksTable.inst());
		indexToTable.put("LNK_0_PK", GenSecLnkMylinksTable.inst());

		tableToClassInstance.put("TSEC_LOG_USERACTIVITY", GenSecLogUseractivityTable.inst());

		tableToClassInstance.put("TSEC_OAC_OBJECT_ACTION", GenSecOacObjectActionTable.inst());
		// Both ISEC_OAC_0 and OAC_0_PK map to GenSecOacObjectActionTable. getCreateIndexSql gives
		// the table's create text for either name, because it never passes the index name on.
		indexToTable.put("ISEC_OAC_0", GenSecOacObjectActionTable.inst());
		indexToTable.put("OAC_0_PK", GenSecOacObjectActionTable.inst());

		// Three keys for TSEC_ROL_ROLE. A trace of getColumnsForIndex("ISEC_ROL_1"): the map gives
		// GenSecRolRoleTable's object, and then getIndexColumns("ISEC_ROL_1") is called on it.
		tableToClassInstance.put("TSEC_ROL_ROLE", GenSecRolRoleTable.inst());
		indexToTable.put("ISEC_ROL_0", GenSecRolRoleTable.inst());
		indexToTable.put("ISEC_ROL_1", GenSecRolRoleTable.inst());
		indexToTable.put("ROL_0_PK", GenSecRolRoleTable.inst());

		tableToClassInstance.put("TSEC_RAT_ROLE_ATTRIBUTES", GenSecRatRoleAttributesTable.inst());

		// The user-role map table has only I-prefixed names. Callers that look for a _PK name for
		// it in getAllIndexes find none.
		tableToClassInstance.put("TSEC_URM_USER_ROLE_MAP", GenSecUrmUserRoleMapTable.inst());
		indexToTable.put("ISEC_URM_0", GenSecUrmUserRoleMapTable.inst());
		indexToTable.put("ISEC_URM_1", GenSecUrmUserRoleMapTable.inst());

		tableToClassInstance.put("TSEC_OBT_OBJECT_TYPE", GenSecObtObjectTypeTable.inst());
		indexToTable.put("ISEC_OBT_0", GenSecObtObjectTypeTable.inst());

		tableToClassInstance.put("TSEC_COT_COMPANY_ATTRIB", GenSecCotCompanyAttribTable.inst());

		// TSEC_CAP_CTG_ACCESS_PRV mixes two I-prefixed names with CAP_0_UK, and all three resolve
		// to the same generated class.
		tableToClassInstance.put("TSEC_CAP_CTG_ACCESS_PRV", GenSecCapCtgAccessPrvTable.inst());
		indexToTable.put("ISEC_CAP_0", GenSecCapCtgAccessPrvTable.inst());
		indexToTable.put("ISEC_CAP_1", GenSecCapCtgAccessPrvTable.inst());
		indexToTable.put("CAP_0_UK", GenSecCapCtgAccessPrvTable.inst());

		// ISEC_CMA_0, CMA_0_PK and CMA_1_UK point at GenSecCmaCapRoleObjectMapTable. This is one
		// of the blocks that registers both a _PK and a _UK name.
		tableToClassInstance.put("TSEC_CMA_CAP_ROLE_OBJECT_MAP", GenSecCmaCapRoleObjectMapTable.inst());
		indexToTable.put("ISEC_CMA_0", GenSecCmaCapRoleObjectMapTable.inst());
		indexToTable.put("CMA_0_PK", GenSecCmaCapRoleObjectMapTable.inst());
		indexToTable.put("CMA_1_UK", GenSecCmaCapRoleObjectMapTable.inst());

		tableToClassInstance.put("TSEC_CVD_CTG_VIEW_DETAIL", GenSecCvdCtgViewDetailTable.inst());
		indexToTable.put("ISEC_CVD_0", GenSecCvdCtgViewDetailTable.inst());
		indexToTable.put("ISEC_CVD_1", GenSecCvdCtgViewDetailTable.inst());

		tableToClassInstance.put("TSEC_CVI_CTG_VIEW", GenSecCviCtgViewTable.inst());
		indexToTable.put("ISEC_CVI_0", GenSecCviCtgViewTable.inst());
		indexToTable.put("CVI_0_UK", GenSecCviCtgViewTable.inst());

		// CDU_0_UK is the single index key for this table, so getIndexesForTable and
		// getColumnsForIndex reach the same class by two different routes: by table name and by
		// index name.
		tableToClassInstance.put("TSEC_CDU_DEFAULT_VIEW_USER", GenSecCduDefaultViewUserTable.inst());
		indexToTable.put("CDU_0_UK", GenSecCduDefaultViewUserTable.inst());

		tableToClassInstance.put("TSEC_OBG_OBJECT_GROUP", GenSecObgObjectGroupTable.inst());
		indexToTable.put("ISEC_OBG_0", GenSecObgObjectGroupTable.inst());
		indexToTable.put("OBG_0_PK", GenSecObgObjectGroupTable.inst());

		// ISEC_OGM_0 alone links index lookups to TSEC_OGM_OBJECT_GROUP_MAP.
		tableToClassInstance.put("TSEC_OGM_OBJECT_GROUP_MAP", GenSecOgmObjectGroupMapTable.inst());
		indexToTable.put("ISEC_OGM_0", GenSecOgmObjectGroupMapTable.inst());

		tableToClassInstance.put("TSEC_ORM_OBJECT_GROUP_ROLE_MAP", GenSecOrmObjectGroupRoleMapTable.inst());
		indexToTable.put("ISEC_ORM_0", GenSecOrmObjectGroupRoleMapTable.inst());
		indexToTable.put("ISEC_ORM_1", GenSecOrmObjectGroupRoleMapTable.inst());

		// This closes the security group. As in every block above, each index class put here also
		// has a tableToClassInstance entry, so a table found by index name can also be reached by
		// its table name.
		tableToClassInstance.put("TSEC_RSM_ROLE_TO_SCRIPT_MAP", GenSecRsmRoleToScriptMapTable.inst());
		indexToTable.put("ISEC_RSM_0", GenSecRsmRoleToScriptMapTable.inst());

		/*
		 * Usage indexes
		 */

		tableToClassInstance.put("TUCP_UCP_USAGE_DETAIL", GenUcpUcpUsageDetailTable.inst());

		// The usage tables are registered by table name only. getAllIndexes contributes nothing
		// for them, and every index-keyed method returns null for any name that only these tables
		// carry.
		tableToClassInstance.put("TUSG_USG_USAGE_EVENT", GenUsgUsgUsageEventTable.inst());

		tableToClassInstance.put("TUSR_USR_USAGE_REPORT", GenUsrUsrUsageReportTable.inst());

		/*
		 * Utility indexes
		 */

		tableToClassInstance.put("TUTL_LCK_LOCK", GenUtlLckLockTable.inst());
		// The lock table carries IUTL_LCK_0 and LCK_0_UK. getTableForIndex on either returns
		// GenUtlLckLockTable's object.
		indexToTable.put("IUTL_LCK_0", GenUtlLckLockTable.inst());
		indexToTable.put("LCK_0_UK", GenUtlLckLockTable.inst());

		// IUTL_JHB_0 is the only index key for the heartbeat table.
		tableToClassInstance.put("TUTL_JHB_JVM_HEARTBEAT", GenUtlJhbJvmHeartbeatTable.inst());
		indexToTable.put("IUTL_JHB_0", GenUtlJhbJvmHeartbeatTable.inst());

		/*
		 * AppControl indexes
		 */

		tableToClassInstance.put("TAPP_REQ_REQUEST", GenAppReqRequestTable.inst());

		/*
		 * Distribution indexes
		 */
		tableToClassInstance.put("TDIS_DSA_DST_ATTRIBUTES", GenDisDsaDstAttributesTable.inst());
		// The distribution group registers only I-prefixed names, each mapping to its own
		// generated class. Example: IDIS_DST_1 resolves to GenDisDstMktDistributionTable.
		indexToTable.put("IDIS_DSA_0", GenDisDsaDstAttributesTable.inst());

		tableToClassInstance.put("TDIS_DST_MKT_DISTRIBUTION", GenDisDstMktDistributionTable.inst());
		indexToTable.put("IDIS_DST_0", GenDisDstMktDistributionTable.inst());
		indexToTable.put("IDIS_DST_1", GenDisDstMktDistributionTable.inst());

		// Both IDIS_DGP names map to GenDisDgpDistributionGroupTable, and getColumnsForIndex can
		// return different columns for each because the exact name is forwarded.
		tableToClassInstance.put("TDIS_DGP_DISTRIBUTION_GROUP", GenDisDgpDistributionGroupTable.inst());
		indexToTable.put("IDIS_DGP_0", GenDisDgpDistributionGroupTable.inst());
		indexToTable.put("IDIS_DGP_1", GenDisDgpDistributionGroupTable.inst());

		tableToClassInstance.put("TDIS_DGL_DISTRIBUTION_LIST", GenDisDglDistributionListTable.inst());
		indexToTable.put("IDIS_DGL_0", GenDisDglDistributionListTable.inst());
		indexToTable.put("IDIS_DGL_1", GenDisDglDistributionListTable.inst());

		/*
		 * Queue indexes
		 */
		tableToClassInstance.put("TQUE_MQU_QUEUE", GenQueMquQueueTable.inst());
		// MQU_0_PK and MQU_1_UK are the index-side keys for TQUE_MQU_QUEUE. This group is separate
		// from the TEVT queue tables above, which have no index keys at all.
		indexToTable.put("MQU_0_PK", GenQueMquQueueTable.inst());
		indexToTable.put("MQU_1_UK", GenQueMquQueueTable.inst());

		tableToClassInstance.put("TQUE_MSG_MESSAGE", GenQueMsgMessageTable.inst());
		indexToTable.put("MSG_0_PK", GenQueMsgMessageTable.inst());


		// The message-definition table gets two index keys. The trailing whitespace on these lines
		// has no effect on the map contents.
		tableToClassInstance.put("TQUE_MSD_MESSAGE_DEFINITION", GenQueMsdMessageDefinitionTable.inst());			
		indexToTable.put("IQUE_MSD_0", GenQueMsdMessageDefinitionTable.inst());			
		indexToTable.put("IQUE_MSD_1", GenQueMsdMessageDefinitionTable.inst());	

		tableToClassInstance.put("TQUE_MTD_QUEUE_MSG_TYPE_DETAIL", GenQueMtdQueueMsgTypeDetailTable.inst());			
		indexToTable.put("IQUE_MTD_0", GenQueMtdQueueMsgTypeDetailTable.inst());	

		// IQUE_QMM_0 and IQUE_QMM_1 lead to GenQueQmmQueueMessageMapTable.
		tableToClassInstance.put("TQUE_QMM_QUEUE_MESSAGE_MAP", GenQueQmmQueueMessageMapTable.inst());			
		indexToTable.put("IQUE_QMM_0", GenQueQmmQueueMessageMapTable.inst());			
		indexToTable.put("IQUE_QMM_1", GenQueQmmQueueMessageMapTable.inst());

		tableToClassInstance.put("TQUE_QTM_QUE_TYPE_MESSAGE_MAP", GenQueQtmQueTypeMessageMapTable.inst());			
		indexToTable.put("IQUE_QTM_0", GenQueQtmQueTypeMessageMapTable.inst());			
		indexToTable.put("IQUE_QTM_1", GenQueQtmQueTypeMessageMapTable.inst());


		/*
		 * Synchronization indexes
		 */
		tableToClassInstance.put("TSYN_AGR_ATTR_GROUP", GenSynAgrAttrGroupTable.inst());
		// TSYN_AGR_ATTR_GROUP has two I-prefixed names plus AGR_0_PK. The detail table on the next
		// entry has none.
		indexToTable.put("ISYN_AGR_0", GenSynAgrAttrGroupTable.inst());
		indexToTable.put("ISYN_AGR_1", GenSynAgrAttrGroupTable.inst());
		indexToTable.put("AGR_0_PK", GenSynAgrAttrGroupTable.inst());

		// With no indexToTable entry, TSYN_AGO_ATTR_GROUP_DETAIL is reachable only through
		// getTable and the other tableName methods.
		tableToClassInstance.put("TSYN_AGO_ATTR_GROUP_DETAIL", GenSynAgoAttrGroupDetailTable.inst());


		/*
		 * Web Services indexes
		 */
		tableToClassInstance.put("TWBS_WBS_WEBSERVICE", GenWbsWbsWebserviceTable.inst());
		// WBS_0_PK and WBS_1_UK, then WTR_0_PK below: the web service tables use only suffix-style
		// names.
		indexToTable.put("WBS_0_PK", GenWbsWbsWebserviceTable.inst());
		indexToTable.put("WBS_1_UK", GenWbsWbsWebserviceTable.inst());

		tableToClassInstance.put("TWBS_WTR_TRANSACTION", GenWbsWtrTransactionTable.inst());
		indexToTable.put("WTR_0_PK", GenWbsWtrTransactionTable.inst());
		
		/*
		 *  Catalog indexes
		 */

		tableToClassInstance.put("TCTG_SEL_SELECTION", GenCtgSelSelectionTable.inst());
		// Catalog tables start here. ICTG_SEL_0 to ICTG_SEL_2 all resolve to
		// GenCtgSelSelectionTable, so getAllIndexes holds three entries for this one table.
		indexToTable.put("ICTG_SEL_0", GenCtgSelSelectionTable.inst());
		indexToTable.put("ICTG_SEL_1", GenCtgSelSelectionTable.inst());
		indexToTable.put("ICTG_SEL_2", GenCtgSelSelectionTable.inst());

		tableToClassInstance.put("TCTG_SIT_SELECTED_ITEM", GenCtgSitSelectedItemTable.inst());
		indexToTable.put("ICTG_SIT_0", GenCtgSitSelectedItemTable.inst());

		tableToClassInstance.put("TCTG_SCA_SELECTED_CATEGORY", GenCtgScaSelectedCategoryTable.inst());
		indexToTable.put("ICTG_SCA_0", GenCtgScaSelectedCategoryTable.inst());

		tableToClassInstance.put("TCTG_DSO_DATA_SOURCE", GenCtgDsoDataSourceTable.inst());
		indexToTable.put("ICTG_DSO_0", GenCtgDsoDataSourceTable.inst());
		indexToTable.put("ICTG_DSO_1", GenCtgDsoDataSourceTable.inst());

		tableToClassInstance.put("TCTG_DSD_DATA_SOURCE_DETAILS", GenCtgDsdDataSourceDetailsTable.inst());
		indexToTable.put("ICTG_DSD_0", GenCtgDsdDataSourceDetailsTable.inst());

		// TCTG_FEE_FEED registers six index keys: ICTG_FEE_0 through ICTG_FEE_4 and FEE_0_PK.
		// getDropIndexSql on any of the six returns the same table's getDropSql result.
		tableToClassInstance.put("TCTG_FEE_FEED", GenCtgFeeFeedTable.inst());
		indexToTable.put("ICTG_FEE_0", GenCtgFeeFeedTable.inst());
		indexToTable.put("ICTG_FEE_1", GenCtgFeeFeedTable.inst());
		indexToTable.put("ICTG_FEE_2", GenCtgFeeFeedTable.inst());
		indexToTable.put("ICTG_FEE_3", GenCtgFeeFeedTable.inst());
		indexToTable.put("ICTG_FEE_4", GenCtgFeeFeedTable.inst());
		indexToTable.put("FEE_0_PK", GenCtgFeeFeedTable.inst());

		tableToClassInstance.put("TCTG_FTF_FETCHED_FILES", GenCtgFtfFetchedFilesTable.inst());
		indexToTable.put("ICTG_FTF_0", GenCtgFtfFetchedFilesTable.inst());
		indexToTable.put("ICTG_FTF_1", GenCtgFtfFetchedFilesTable.inst());
		indexToTable.put("ICTG_FTF_2", GenCtgFtfFetchedFilesTable.inst());

		// Four ICTG_SYN names map to GenCtgSynSyndicationTable. They are unrelated to the TSYN_
		// tables above.
		tableToClassInstance.put("TCTG_SYN_SYNDICATION", GenCtgSynSyndicationTable.inst());
		indexToTable.put("ICTG_SYN_0", GenCtgSynSyndicationTable.inst());
		indexToTable.put("ICTG_SYN_1", GenCtgSynSyndicationTable.inst());
		indexToTable.put("ICTG_SYN_2", GenCtgSynSyndicationTable.inst());
		indexToTable.put("ICTG_SYN_3", GenCtgSynSyndicationTable.inst());

		tableToClassInstance.put("TCTG_CCE_CTLG_CTLG_EXPORT", GenCtgCceCtlgCtlgExportTable.inst());
		indexToTable.put("ICTG_CCE_0", GenCtgCceCtlgCtlgExportTable.inst());
		indexToTable.put("ICTG_CCE_1", GenCtgCceCtlgCtlgExportTable.inst());
		indexToTable.put("ICTG_CCE_2", GenCtgCceCtlgCtlgExportTable.inst());
		indexToTable.put("ICTG_CCE_3", GenCtgCceCtlgCtlgExportTable.inst());
		indexToTable.put("ICTG_CCE_4", GenCtgCceCtlgCtlgExportTable.inst());

		tableToClassInstance.put("TCTG_FI2_FILE", GenCtgFi2FileTable.inst());
		indexToTable.put("ICTG_FI2_0", GenCtgFi2FileTable.inst());
		indexToTable.put("ICTG_FI2_1", GenCtgFi2FileTable.inst());

		tableToClassInstance.put("TCTG_FIA_FILE_ATTRIBUTE", GenCtgFiaFileAttributeTable.inst());
		indexToTable.put("ICTG_FIA_0", GenCtgFiaFileAttributeTable.inst());

		// TCTG_CTG_CATALOG has four I-prefixed names plus CTG_0_PK and CTG_1_UK. All six give
		// GenCtgCtgCatalogTable from getTableForIndex.
		tableToClassInstance.put("TCTG_CTG_CATALOG", GenCtgCtgCatalogTable.inst());
		indexToTable.put("ICTG_CTG_0", GenCtgCtgCatalogTable.inst());
		indexToTable.put("ICTG_CTG_1", GenCtgCtgCatalogTable.inst());
		indexToTable.put("ICTG_CTG_2", GenCtgCtgCatalogTable.inst());
		indexToTable.put("ICTG_CTG_3", GenCtgCtgCatalogTable.inst());
		indexToTable.put("CTG_0_PK", GenCtgCtgCatalogTable.inst());
		indexToTable.put("CTG_1_UK", GenCtgCtgCatalogTable.inst());
		
		
		tableToClassInstance.put("TCTG_CAA_CATALOG_ATTRIBUTES", GenCtgCaaCatalogAttributesTable.inst());
		indexToTable.put("ICTG_CAA_0", GenCtgCaaCatalogAttributesTable.inst());
		indexToTable.put("ICTG_CAA_1", GenCtgCaaCatalogAttributesTable.inst());
		
		tableToClassInstance.put("TCTG_VER_VERSION", GenCtgVerVersionTable.inst());
		indexToTable.put("ICTG_VER_0", GenCtgVerVersionTable.inst());
		indexToTable.put("ICTG_VER_1", GenCtgVerVersionTable.inst());
		// The missing space after the comma on these lines has no effect on the registration.
		indexToTable.put("ICTG_VER_2",GenCtgVerVersionTable.inst());
		indexToTable.put("ICTG_VER_3",GenCtgVerVersionTable.inst());

		tableToClassInstance.put("TCTG_ITM_ITEM", GenCtgItmItemTable.inst());
		indexToTable.put("ICTG_ITM_0", GenCtgItmItemTable.inst());
		indexToTable.put("ICTG_ITM_1", GenCtgItmItemTable.inst());
		indexToTable.put("ICTG_ITM_2",GenCtgItmItemTable.inst());
		// ITM_1_UK is registered but no ITM_0_PK appears, so getTableForIndex("ITM_0_PK") returns
		// null even though ITM_1_UK resolves.
		indexToTable.put("ITM_1_UK",GenCtgItmItemTable.inst());
		
		tableToClassInstance.put("TCTG_ITA_ITEM_ATTRIBUTES", GenCtgItaItemAttributesTable.inst());
		indexToTable.put("ICTG_ITA_0", GenCtgItaItemAttributesTable.inst());
		indexToTable.put("ICTG_ITA_1", GenCtgItaItemAttributesTable.inst());
		indexToTable.put("ICTG_ITA_2", GenCtgItaItemAttributesTable.inst());
		indexToTable.put("ICTG_ITA_3",GenCtgItaItemAttributesTable.inst());
		indexToTable.put("ICTG_ITA_4",GenCtgItaItemAttributesTable.inst());
		
		
		// The category tree uses four I-prefixed index names, ICTG_CTR_0 to ICTG_CTR_3.
		tableToClassInstance.put("TCTG_CTR_CATEGORY_TREE", GenCtgCtrCategoryTreeTable.inst());
		indexToTable.put("ICTG_CTR_0", GenCtgCtrCategoryTreeTable.inst());
		indexToTable.put("ICTG_CTR_1", GenCtgCtrCategoryTreeTable.inst());
		indexToTable.put("ICTG_CTR_2", GenCtgCtrCategoryTreeTable.inst());
		indexToTable.put("ICTG_CTR_3", GenCtgCtrCategoryTreeTable.inst());	
		
		
		tableToClassInstance.put("TCTG_CTA_CATEG_TREE_ATTRIBUTE", GenCtgCtaCategTreeAttributeTable.inst());
		indexToTable.put("ICTG_CTA_0", GenCtgCtaCategTreeAttributeTable.inst());
		indexToTable.put("ICTG_CTA_1", GenCtgCtaCategTreeAttributeTable.inst());
		
		
		tableToClassInstance.put("TCTG_CAT_CATEGORY", GenCtgCatCategoryTable.inst());
		indexToTable.put("ICTG_CAT_0", GenCtgCatCategoryTable.inst());
		indexToTable.put("ICTG_CAT_1", GenCtgCatCategoryTable.inst());
		indexToTable.put("ICTG_CAT_2",GenCtgCatCategoryTable.inst());
		indexToTable.put("CAT_1_UK",GenCtgCatCategoryTable.inst());
		
		tableToClassInstance.put("TCTG_CAB_CATEGORY_ATTRIBUTES", GenCtgCabCategoryAttributesTable.inst());
		indexToTable.put("ICTG_CAB_0", GenCtgCabCategoryAttributesTable.inst());
		indexToTable.put("ICTG_CAB_1", GenCtgCabCategoryAttributesTable.inst());
		indexToTable.put("ICTG_CAB_2", GenCtgCabCategoryAttributesTable.inst());
		indexToTable.put("ICTG_CAB_3", GenCtgCabCategoryAttributesTable.inst());
		indexToTable.put("ICTG_CAB_4", GenCtgCabCategoryAttributesTable.inst());
		
		
		// TCTG_CSM_CATEGORY_SPEC_MAP has six index names, ICTG_CSM_0 through ICTG_CSM_5, the same
		// count as TCNT_ESM_ENTRY_SPEC_MAP further down.
		tableToClassInstance.put("TCTG_CSM_CATEGORY_SPEC_MAP", GenCtgCsmCategorySpecMapTable.inst());
		indexToTable.put("ICTG_CSM_0", GenCtgCsmCategorySpecMapTable.inst());
		indexToTable.put("ICTG_CSM_1", GenCtgCsmCategorySpecMapTable.inst());
		indexToTable.put("ICTG_CSM_2",GenCtgCsmCategorySpecMapTable.inst());
		indexToTable.put("ICTG_CSM_3",GenCtgCsmCategorySpecMapTable.inst());
		indexToTable.put("ICTG_CSM_4",GenCtgCsmCategorySpecMapTable.inst());
		indexToTable.put("ICTG_CSM_5",GenCtgCsmCategorySpecMapTable.inst());
		
		tableToClassInstance.put("TCTG_CSA_CAT_SYS_ATTR", GenCtgCsaCatSysAttrTable.inst());
		indexToTable.put("ICTG_CSA_0", GenCtgCsaCatSysAttrTable.inst());
		indexToTable.put("ICTG_CSA_1", GenCtgCsaCatSysAttrTable.inst());
		indexToTable.put("ICTG_CSA_2",GenCtgCsaCatSysAttrTable.inst());

		// The full-path table pairs three I-prefixed names with CFP_0_UK.
		tableToClassInstance.put("TCTG_CFP_CAT_FULL_PATHS", GenCtgCfpCatFullPathsTable.inst());
		indexToTable.put("ICTG_CFP_0", GenCtgCfpCatFullPathsTable.inst());
		indexToTable.put("ICTG_CFP_1", GenCtgCfpCatFullPathsTable.inst());
		indexToTable.put("ICTG_CFP_2",GenCtgCfpCatFullPathsTable.inst());
		indexToTable.put("CFP_0_UK",GenCtgCfpCatFullPathsTable.inst());

		
		tableToClassInstance.put("TCTG_CHI_CATEGORY_HIERARCHY", GenCtgChiCategoryHierarchyTable.inst());
		indexToTable.put("ICTG_CHI_0", GenCtgChiCategoryHierarchyTable.inst());
		indexToTable.put("ICTG_CHI_1", GenCtgChiCategoryHierarchyTable.inst());

		tableToClassInstance.put("TCTG_CCM_CATEGORY_CATEGORY_MAP", GenCtgCcmCategoryCategoryMapTable.inst());
		indexToTable.put("ICTG_CCM_0", GenCtgCcmCategoryCategoryMapTable.inst());
		indexToTable.put("ICTG_CCM_1", GenCtgCcmCategoryCategoryMapTable.inst());

		tableToClassInstance.put("TCTG_ICM_ITEM_CATEGORY_MAP", GenCtgIcmItemCategoryMapTable.inst());
		indexToTable.put("ICTG_ICM_0", GenCtgIcmItemCategoryMapTable.inst());
		indexToTable.put("ICTG_ICM_1", GenCtgIcmItemCategoryMapTable.inst());
		indexToTable.put("ICTG_ICM_2", GenCtgIcmItemCategoryMapTable.inst());

		tableToClassInstance.put("TCTG_SPC_SPECIFICATION", GenCtgSpcSpecificationTable.inst());
		indexToTable.put("ICTG_SPC_0", GenCtgSpcSpecificationTable.inst());
		indexToTable.put("ICTG_SPC_1", GenCtgSpcSpecificationTable.inst());
		indexToTable.put("ICTG_SPC_2", GenCtgSpcSpecificationTable.inst());

		tableToClassInstance.put("TCTG_SPA_SPEC_ATTRIBUTES", GenCtgSpaSpecAttributesTable.inst());
		indexToTable.put("ICTG_SPA_0", GenCtgSpaSpecAttributesTable.inst());
		indexToTable.put("ICTG_SPA_1", GenCtgSpaSpecAttributesTable.inst());
		indexToTable.put("ICTG_SPA_2", GenCtgSpaSpecAttributesTable.inst());

		// The node, node-attribute and node-hierarchy tables register four, five and four index
		// names respectively, all I-prefixed.
		tableToClassInstance.put("TCTG_NOD_NODE", GenCtgNodNodeTable.inst());
		indexToTable.put("ICTG_NOD_0", GenCtgNodNodeTable.inst());
		indexToTable.put("ICTG_NOD_1", GenCtgNodNodeTable.inst());
		indexToTable.put("ICTG_NOD_2", GenCtgNodNodeTable.inst());
		indexToTable.put("ICTG_NOD_3", GenCtgNodNodeTable.inst());

		tableToClassInstance.put("TCTG_NOA_NODE_ATTRIBUTES", GenCtgNoaNodeAttributesTable.inst());
		indexToTable.put("ICTG_NOA_0", GenCtgNoaNodeAttributesTable.inst());
		indexToTable.put("ICTG_NOA_1", GenCtgNoaNodeAttributesTable.inst());
		indexToTable.put("ICTG_NOA_2", GenCtgNoaNodeAttributesTable.inst());
		indexToTable.put("ICTG_NOA_3", GenCtgNoaNodeAttributesTable.inst());
		indexToTable.put("ICTG_NOA_4", GenCtgNoaNodeAttributesTable.inst());

		tableToClassInstance.put("TCTG_NOH_NODE_HIERARCHY", GenCtgNohNodeHierarchyTable.inst());
		indexToTable.put("ICTG_NOH_0", GenCtgNohNodeHierarchyTable.inst());
		indexToTable.put("ICTG_NOH_1", GenCtgNohNodeHierarchyTable.inst());
		indexToTable.put("ICTG_NOH_2", GenCtgNohNodeHierarchyTable.inst());
		indexToTable.put("ICTG_NOH_3", GenCtgNohNodeHierarchyTable.inst());

		tableToClassInstance.put("TCTG_OBM_OBJECT_MAP", GenCtgObmObjectMapTable.inst());
		indexToTable.put("ICTG_OBM_0", GenCtgObmObjectMapTable.inst());
		indexToTable.put("ICTG_OBM_1", GenCtgObmObjectMapTable.inst());
		indexToTable.put("ICTG_OBM_2", GenCtgObmObjectMapTable.inst());

		tableToClassInstance.put("TCTG_OMD_OBJECT_MAP_DETAIL", GenCtgOmdObjectMapDetailTable.inst());
		indexToTable.put("ICTG_OMD_0", GenCtgOmdObjectMapDetailTable.inst());

		tableToClassInstance.put("TCTG_OMS_OBJECT_MAP_SCRIPTS", GenCtgOmsObjectMapScriptsTable.inst());
		indexToTable.put("ICTG_OMS_0", GenCtgOmsObjectMapScriptsTable.inst());

		// Each categorization map block adds one _PK name to its I-prefixed names. Example:
		// CTM_0_PK resolves to GenCtgCtmCategorizationMapTable.
		tableToClassInstance.put("TCTG_CTM_CATEGORIZATION_MAP", GenCtgCtmCategorizationMapTable.inst());
		indexToTable.put("ICTG_CTM_0", GenCtgCtmCategorizationMapTable.inst());
		indexToTable.put("ICTG_CTM_1", GenCtgCtmCategorizationMapTable.inst());
		indexToTable.put("CTM_0_PK", GenCtgCtmCategorizationMapTable.inst());

		tableToClassInstance.put("TCTG_CMD_CATEGMAP_DETAIL", GenCtgCmdCategmapDetailTable.inst());
		indexToTable.put("ICTG_CMD_0", GenCtgCmdCategmapDetailTable.inst());
		indexToTable.put("ICTG_CMD_1", GenCtgCmdCategmapDetailTable.inst());
		indexToTable.put("CMD_0_PK", GenCtgCmdCategmapDetailTable.inst());

		tableToClassInstance.put("TCTG_CMC_CATEGMAP_CATEGORIES", GenCtgCmcCategmapCategoriesTable.inst());
		indexToTable.put("ICTG_CMC_0", GenCtgCmcCategmapCategoriesTable.inst());
		indexToTable.put("ICTG_CMC_1", GenCtgCmcCategmapCategoriesTable.inst());

		tableToClassInstance.put("TCTG_CGM_CATALOG_CATALOG_MAP", GenCtgCgmCatalogCatalogMapTable.inst());
		indexToTable.put("ICTG_CGM_0", GenCtgCgmCatalogCatalogMapTable.inst());
		indexToTable.put("ICTG_CGM_1", GenCtgCgmCatalogCatalogMapTable.inst());

		tableToClassInstance.put("TCTG_SEQ_SEQUENCE", GenCtgSeqSequenceTable.inst());
		indexToTable.put("ICTG_SEQ_0", GenCtgSeqSequenceTable.inst());
		indexToTable.put("SEQ_0_PK", GenCtgSeqSequenceTable.inst());
		
		tableToClassInstance.put("TCTG_EPR_ENTRY_PROCESSOR_RUN", GenCtgEprEntryProcessorRunTable.inst());
		indexToTable.put("ICTG_EPR_0", GenCtgEprEntryProcessorRunTable.inst());
		indexToTable.put("ICTG_EPR_1", GenCtgEprEntryProcessorRunTable.inst());
		
		// The inheritance rule table has four I-prefixed names and RUL_0_UK, the most index keys
		// among the rule-related tables here.
		tableToClassInstance.put("TCTG_RUL_INHERITANCE_RULE", GenCtgRulInheritanceRuleTable.inst());
		indexToTable.put("ICTG_RUL_0", GenCtgRulInheritanceRuleTable.inst());
		indexToTable.put("ICTG_RUL_1", GenCtgRulInheritanceRuleTable.inst());
		indexToTable.put("ICTG_RUL_2", GenCtgRulInheritanceRuleTable.inst());
		indexToTable.put("ICTG_RUL_3", GenCtgRulInheritanceRuleTable.inst());
		indexToTable.put("RUL_0_UK", GenCtgRulInheritanceRuleTable.inst());
		
		tableToClassInstance.put("TCTG_TAR_INHERITANCE_TARGETS", GenCtgTarInheritanceTargetsTable.inst());
		indexToTable.put("ICTG_TAR_0", GenCtgTarInheritanceTargetsTable.inst());
		indexToTable.put("ICTG_TAR_1", GenCtgTarInheritanceTargetsTable.inst());
		
		tableToClassInstance.put("TCTG_RGM_RUL_GROUP_MAP", GenCtgRgmRulGroupMapTable.inst());
		indexToTable.put("ICTG_RGM_0", GenCtgRgmRulGroupMapTable.inst());
		indexToTable.put("ICTG_RGM_1", GenCtgRgmRulGroupMapTable.inst());
		
		tableToClassInstance.put("TCTG_FLT_INH_FLAT_TARGETS", GenCtgFltInhFlatTargetsTable.inst());
		indexToTable.put("ICTG_FLT_0", GenCtgFltInhFlatTargetsTable.inst());
		
		tableToClassInstance.put("TCTG_UDL_USER_DEFINED_LOGS", GenCtgUdlUserDefinedLogsTable.inst());
		indexToTable.put("ICTG_UDL_0", GenCtgUdlUserDefinedLogsTable.inst());
		
		// The table key ends with an underscore, and lookups must use that exact string.
		// getTable("TCTG_ULE_USER_LOG_ENTRY_") finds GenCtgUleUserLogEntryTable, while the same
		// text without the final underscore returns null.
		tableToClassInstance.put("TCTG_ULE_USER_LOG_ENTRY_", GenCtgUleUserLogEntryTable.inst());
		indexToTable.put("ICTG_ULE_0", GenCtgUleUserLogEntryTable.inst());
		
		// ICTG_TMT_0 and ICTG_TMT_1 resolve to GenCtgTmtTestMultiRowTable like any other entry.
		tableToClassInstance.put("TCTG_TMT_TEST_MULTI_ROW", GenCtgTmtTestMultiRowTable.inst());
		indexToTable.put("ICTG_TMT_0", GenCtgTmtTestMultiRowTable.inst());
		indexToTable.put("ICTG_TMT_1", GenCtgTmtTestMultiRowTable.inst());

		tableToClassInstance.put("TCTG_ETP_ENTRY_TABBED_PANE", GenCtgEtpEntryTabbedPaneTable.inst());
		indexToTable.put("ICTG_ETP_0", GenCtgEtpEntryTabbedPaneTable.inst());
		indexToTable.put("ICTG_ETP_1", GenCtgEtpEntryTabbedPaneTable.inst());
		indexToTable.put("ICTG_ETP_2", GenCtgEtpEntryTabbedPaneTable.inst());

		tableToClassInstance.put("TCTG_TPA_TABBED_PANE_ATTR", GenCtgTpaTabbedPaneAttrTable.inst());
		indexToTable.put("ICTG_TPA_0", GenCtgTpaTabbedPaneAttrTable.inst());
		indexToTable.put("ICTG_TPA_1", GenCtgTpaTabbedPaneAttrTable.inst());
		
		tableToClassInstance.put("TCTG_ORD_ORDERING", GenCtgOrdOrderingTable.inst());
		indexToTable.put("ICTG_ORD_0", GenCtgOrdOrderingTable.inst());
		indexToTable.put("ICTG_ORD_1", GenCtgOrdOrderingTable.inst());
		indexToTable.put("ICTG_ORD_2", GenCtgOrdOrderingTable.inst());
		
		tableToClassInstance.put("TCTG_ODD_ORD_DETAIL", GenCtgOddOrdDetailTable.inst());
		indexToTable.put("ICTG_ODD_0", GenCtgOddOrdDetailTable.inst());
		indexToTable.put("ICTG_ODD_1", GenCtgOddOrdDetailTable.inst());
		indexToTable.put("ICTG_ODD_2", GenCtgOddOrdDetailTable.inst());
		indexToTable.put("ICTG_ODD_3", GenCtgOddOrdDetailTable.inst());
		
		// TCTG_ATG_ATTR_GROUP registers three I-prefixed names, ATG_0_PK and ATG_1_UK, five keys
		// in all.
		tableToClassInstance.put("TCTG_ATG_ATTR_GROUP", GenCtgAtgAttrGroupTable.inst());
		indexToTable.put("ICTG_ATG_0", GenCtgAtgAttrGroupTable.inst());
		indexToTable.put("ICTG_ATG_1", GenCtgAtgAttrGroupTable.inst());
		indexToTable.put("ICTG_ATG_2", GenCtgAtgAttrGroupTable.inst());
		indexToTable.put("ATG_0_PK", GenCtgAtgAttrGroupTable.inst());
		indexToTable.put("ATG_1_UK", GenCtgAtgAttrGroupTable.inst());
		// The attribute-group node, locale and dynamic-node tables each pair their I-prefixed
		// names with one _UK name.
		tableToClassInstance.put("TCTG_AGN_ATTR_GROUP_NODE", GenCtgAgnAttrGroupNodeTable.inst());
		indexToTable.put("ICTG_AGN_0", GenCtgAgnAttrGroupNodeTable.inst());
		indexToTable.put("ICTG_AGN_1", GenCtgAgnAttrGroupNodeTable.inst());
		indexToTable.put("AGN_0_UK", GenCtgAgnAttrGroupNodeTable.inst());
		
		tableToClassInstance.put("TCTG_AGL_ATTR_GROUP_LOCALE", GenCtgAglAttrGroupLocaleTable.inst());
		// The extra spaces inside the argument list do not change the value put into the map.
		indexToTable.put("ICTG_AGL_0",GenCtgAglAttrGroupLocaleTable.inst()  );
		indexToTable.put("AGL_0_UK", GenCtgAglAttrGroupLocaleTable.inst());
		
		tableToClassInstance.put("TCTG_AGD_ATTR_GROUP_DYN_NODE", GenCtgAgdAttrGroupDynNodeTable.inst());
		indexToTable.put("ICTG_AGD_0", GenCtgAgdAttrGroupDynNodeTable.inst());
		indexToTable.put("AGD_0_UK", GenCtgAgdAttrGroupDynNodeTable.inst());
		
		tableToClassInstance.put("TCTG_SIM_STATUS_IMAGE_MAP", GenCtgSimStatusImageMapTable.inst());
		indexToTable.put("ICTG_SIM_0",GenCtgSimStatusImageMapTable.inst()  );
		

		/*
		 * Personalization indexes
		 */
		tableToClassInstance.put("TPER_MDL_MODULES", GenPerMdlModulesTable.inst());
		// Personalization tables mostly register a single _PK name. MDL_0_PK here resolves to
		// GenPerMdlModulesTable.
		indexToTable.put("MDL_0_PK", GenPerMdlModulesTable.inst());
		
		tableToClassInstance.put("TPER_PAG_PAGES", GenPerPagPagesTable.inst());
		indexToTable.put("PAG_0_PK", GenPerPagPagesTable.inst());
		
		tableToClassInstance.put("TPER_PRF_PREFERENCES", GenPerPrfPreferencesTable.inst());
		indexToTable.put("PRF_0_PK", GenPerPrfPreferencesTable.inst());
		
		tableToClassInstance.put("TPER_PAR_PARAMS", GenPerParParamsTable.inst());
		indexToTable.put("IPER_PAR_0", GenPerParParamsTable.inst());
		
		// TPER_LFT_LEFTNAV carries four keys: IPER_LFT_0, LFT_0_PK, LFT_1_UK and LFT_2_UK.
		tableToClassInstance.put("TPER_LFT_LEFTNAV", GenPerLftLeftnavTable.inst());
		indexToTable.put("IPER_LFT_0", GenPerLftLeftnavTable.inst());
		indexToTable.put("LFT_0_PK", GenPerLftLeftnavTable.inst());
		indexToTable.put("LFT_1_UK", GenPerLftLeftnavTable.inst());
		indexToTable.put("LFT_2_UK", GenPerLftLeftnavTable.inst());
		
		tableToClassInstance.put("TPER_UCS_USER_CONSOLE_SETTING", GenPerUcsUserConsoleSettingTable.inst());
		indexToTable.put("UCS_0_UK", GenPerUcsUserConsoleSettingTable.inst());

		/*
		 * Personalization: Page customization
		 */
		tableToClassInstance.put("TPGC_PGC_PAGE_CUSTOMIZATION", GenPgcPgcPageCustomizationTable.inst());
		// Of the page customization tables, only TPGC_PFR_PREFERENCES and TPGC_PMR_PARAMS get
		// index keys. The module and maxmin tables are table-only.
		tableToClassInstance.put("TPGC_MOD_MODULE", GenPgcModModuleTable.inst());
		tableToClassInstance.put("TPGC_PFR_PREFERENCES", GenPgcPfrPreferencesTable.inst());
		// PFR_0_PK resolves to GenPgcPfrPreferencesTable. It is distinct from PRF_0_PK above,
		// which resolves to GenPerPrfPreferencesTable.
		indexToTable.put("PFR_0_PK", GenPgcPfrPreferencesTable.inst());
		tableToClassInstance.put("TPGC_MXM_MAXMIN", GenPgcMxmMaxminTable.inst());
		tableToClassInstance.put("TPGC_PMR_PARAMS", GenPgcPmrParamsTable.inst());
		indexToTable.put("IPGC_PMR_0", GenPgcPmrParamsTable.inst());

		/*
		 * Document indexes
		 */
		tableToClassInstance.put("TDOC_DBL_DOC_BLOB", GenDocDblDocBlobTable.inst());
		// The document tables follow. IDOC_DBL_0 is the only index key for the blob table.
		indexToTable.put("IDOC_DBL_0", GenDocDblDocBlobTable.inst());
		
		tableToClassInstance.put("TDOC_DHI_DOC_HIERARCHY", GenDocDhiDocHierarchyTable.inst());
		indexToTable.put("IDOC_DHI_0", GenDocDhiDocHierarchyTable.inst());
		indexToTable.put("IDOC_DHI_1", GenDocDhiDocHierarchyTable.inst());
		indexToTable.put("IDOC_DHI_2", GenDocDhiDocHierarchyTable.inst());
		// The document hierarchy table pairs three I-prefixed names with DHI_0_UK.
		indexToTable.put("DHI_0_UK", GenDocDhiDocHierarchyTable.inst());
		
		tableToClassInstance.put("TDOC_DOA_DOC_ATTRIBUTES", GenDocDoaDocAttributesTable.inst());
		indexToTable.put("IDOC_DOA_0", GenDocDoaDocAttributesTable.inst());
		indexToTable.put("IDOC_DOA_1", GenDocDoaDocAttributesTable.inst());
		indexToTable.put("IDOC_DOA_2", GenDocDoaDocAttributesTable.inst());

		tableToClassInstance.put("TDOC_DAD_DOCSTORE_AUDIT", GenDocDadDocstoreAuditTable.inst());
		indexToTable.put("IDOC_DAD_0", GenDocDadDocstoreAuditTable.inst());

		tableToClassInstance.put("TDOC_STA_STAGING_AREA", GenDocStaStagingAreaTable.inst());
		indexToTable.put("STA_0_PK", GenDocStaStagingAreaTable.inst());
		
		/*
		 * Content indexes
		 */
		tableToClassInstance.put("TCNT_SEN_SELECTED_ENTRY", GenCntSenSelectedEntryTable.inst());
		indexToTable.put("ICNT_SEN_0", GenCntSenSelectedEntryTable.inst());
		
		// Content tables start here. TCNT_CNT_CONTAINER has ICNT_CNT_0 through ICNT_CNT_2.
		tableToClassInstance.put("TCNT_CNT_CONTAINER", GenCntCntContainerTable.inst());
		indexToTable.put("ICNT_CNT_0", GenCntCntContainerTable.inst());
		indexToTable.put("ICNT_CNT_1", GenCntCntContainerTable.inst());
		indexToTable.put("ICNT_CNT_2", GenCntCntContainerTable.inst());
		
		tableToClassInstance.put("TCNT_CNA_CONTAINER_ATTRIBUTES", GenCntCnaContainerAttributesTable.inst());
		indexToTable.put("ICNT_CNA_0", GenCntCnaContainerAttributesTable.inst());
		indexToTable.put("ICNT_CNA_1", GenCntCnaContainerAttributesTable.inst());
		
		// TCNT_ENT_ENTRY registers ENT_1_UK but no ENT_0_ name, following the same pattern as the
		// item and category tables.
		tableToClassInstance.put("TCNT_ENT_ENTRY", GenCntEntEntryTable.inst());
		indexToTable.put("ICNT_ENT_0", GenCntEntEntryTable.inst());
		indexToTable.put("ICNT_ENT_1", GenCntEntEntryTable.inst());
		indexToTable.put("ICNT_ENT_2", GenCntEntEntryTable.inst());
		indexToTable.put("ENT_1_UK", GenCntEntEntryTable.inst());
		
		tableToClassInstance.put("TCNT_ETA_ENTRY_ATTRIBUTES", GenCntEtaEntryAttributesTable.inst());
		indexToTable.put("ICNT_ETA_0", GenCntEtaEntryAttributesTable.inst());
		indexToTable.put("ICNT_ETA_1",GenCntEtaEntryAttributesTable.inst()  );
		indexToTable.put("ICNT_ETA_2", GenCntEtaEntryAttributesTable.inst());
		indexToTable.put("ICNT_ETA_3", GenCntEtaEntryAttributesTable.inst());
		indexToTable.put("ICNT_ETA_4", GenCntEtaEntryAttributesTable.inst());
		
		
		tableToClassInstance.put("TCNT_ESA_ENTRY_SYS_ATTR", GenCntEsaEntrySysAttrTable.inst());
		indexToTable.put("ICNT_ESA_0", GenCntEsaEntrySysAttrTable.inst());
		indexToTable.put("ICNT_ESA_1", GenCntEsaEntrySysAttrTable.inst());
		indexToTable.put("ICNT_ESA_2", GenCntEsaEntrySysAttrTable.inst());
		
		tableToClassInstance.put("TCNT_ESM_ENTRY_SPEC_MAP", GenCntEsmEntrySpecMapTable.inst());
		indexToTable.put("ICNT_ESM_0", GenCntEsmEntrySpecMapTable.inst());
		indexToTable.put("ICNT_ESM_1", GenCntEsmEntrySpecMapTable.inst());
		indexToTable.put("ICNT_ESM_2", GenCntEsmEntrySpecMapTable.inst());
		indexToTable.put("ICNT_ESM_3", GenCntEsmEntrySpecMapTable.inst());
		indexToTable.put("ICNT_ESM_4", GenCntEsmEntrySpecMapTable.inst());
		// ICNT_ESM_5 is the sixth and last index name for the entry spec map.
		indexToTable.put("ICNT_ESM_5", GenCntEsmEntrySpecMapTable.inst());
		
		tableToClassInstance.put("TCNT_EFP_ENTRY_FULL_PATHS", GenCntEfpEntryFullPathsTable.inst());
		indexToTable.put("ICNT_EFP_0", GenCntEfpEntryFullPathsTable.inst());
		indexToTable.put("ICNT_EFP_1", GenCntEfpEntryFullPathsTable.inst());
		indexToTable.put("ICNT_EFP_2", GenCntEfpEntryFullPathsTable.inst());
		indexToTable.put("EFP_0_UK", GenCntEfpEntryFullPathsTable.inst());

		tableToClassInstance.put("TCNT_EHI_ENTRY_HIERARCHY", GenCntEhiEntryHierarchyTable.inst());
		indexToTable.put("ICNT_EHI_0", GenCntEhiEntryHierarchyTable.inst());
		indexToTable.put("ICNT_EHI_1", GenCntEhiEntryHierarchyTable.inst());
		
		tableToClassInstance.put("TCNT_EEM_ENTRY_ENTRY_MAP", GenCntEemEntryEntryMapTable.inst());
		indexToTable.put("ICNT_EEM_0", GenCntEemEntryEntryMapTable.inst());
		indexToTable.put("ICNT_EEM_1", GenCntEemEntryEntryMapTable.inst());
		
		/*
		 *   Organization indexes
		 */
		tableToClassInstance.put("TORG_IOM_ITEM_ORGANIZATION_MAP", GenOrgIomItemOrganizationMapTable.inst());
		// The organization map tables each register two I-prefixed names and no suffix-style name.
		indexToTable.put("IORG_IOM_0", GenOrgIomItemOrganizationMapTable.inst());
		indexToTable.put("IORG_IOM_1", GenOrgIomItemOrganizationMapTable.inst());
		
		tableToClassInstance.put("TORG_COM_CATEGORY_ORG_MAP", GenOrgComCategoryOrgMapTable.inst());
		indexToTable.put("IORG_COM_0", GenOrgComCategoryOrgMapTable.inst());
		indexToTable.put("IORG_COM_1", GenOrgComCategoryOrgMapTable.inst());
		
		/*
		 * Performance statistic indexes
		 */
		tableToClassInstance.put("TPFM_PFM_PERFORMANCE", GenPfmPfmPerformanceTable.inst());
		
		// TPFM_PFM_PERFORMANCE and TPFM_PFI_PERF_INDEX are table-only, while the profile tables
		// below carry index names.
		tableToClassInstance.put("TPFM_PFI_PERF_INDEX", GenPfmPfiPerfIndexTable.inst());
		
		// IPFM_PPR_0 is the single index key for the profile table.
		tableToClassInstance.put("TPFM_PPR_PROFILE", GenPfmPprProfileTable.inst());
		indexToTable.put("IPFM_PPR_0", GenPfmPprProfileTable.inst());
		
		tableToClassInstance.put("TPFM_PPI_PROFILE_INFO", GenPfmPpiProfileInfoTable.inst());
		indexToTable.put("IPFM_PPI_0", GenPfmPpiProfileInfoTable.inst());
		indexToTable.put("IPFM_PPI_1", GenPfmPpiProfileInfoTable.inst());
		
		tableToClassInstance.put("TPFM_PSI_PROFILE_SCHEDULE_INFO", GenPfmPsiProfileScheduleInfoTable.inst());
		indexToTable.put("IPFM_PSI_0", GenPfmPsiProfileScheduleInfoTable.inst());
		indexToTable.put("IPFM_PSI_1", GenPfmPsiProfileScheduleInfoTable.inst());
		
		tableToClassInstance.put("TPFM_PSD_SCHEDULE_DETAIL", GenPfmPsdScheduleDetailTable.inst());
		indexToTable.put("IPFM_PSD_0", GenPfmPsdScheduleDetailTable.inst());
		
		/*
		 * Report generator indexes
		 */
		tableToClassInstance.put("TRPT_RPI_REPORT_INSTANCE", GenRptRpiReportInstanceTable.inst());
		
		/*
		 *  Scheduler indexes
		 */
		
		tableToClassInstance.put("TSCH_SCJ_JOB", GenSchScjJobTable.inst());
		// Scheduler tables begin here. ISCH_SCJ_0 and ISCH_SCJ_1 both resolve to
		// GenSchScjJobTable.
		indexToTable.put("ISCH_SCJ_0", GenSchScjJobTable.inst());
		indexToTable.put("ISCH_SCJ_1", GenSchScjJobTable.inst());
		
		tableToClassInstance.put("TSCH_SCP_PARAMS", GenSchScpParamsTable.inst());
		indexToTable.put("ISCH_SCP_0", GenSchScpParamsTable.inst());
		
		tableToClassInstance.put("TSCH_SSP_SCHEDULE_PARAMS", GenSchSspScheduleParamsTable.inst());
		indexToTable.put("ISCH_SSP_0", GenSchSspScheduleParamsTable.inst());
		
		tableToClassInstance.put("TSCH_SCH_SCHEDULE", GenSchSchScheduleTable.inst());
		indexToTable.put("ISCH_SCH_0", GenSchSchScheduleTable.inst());
		indexToTable.put("ISCH_SCH_1", GenSchSchScheduleTable.inst());
		indexToTable.put("ISCH_SCH_2", GenSchSchScheduleTable.inst());
		
		tableToClassInstance.put("TSCH_SCC_COMPLETEDSCHEDULES", GenSchSccCompletedschedulesTable.inst());
		indexToTable.put("ISCH_SCC_0", GenSchSccCompletedschedulesTable.inst());
		indexToTable.put("ISCH_SCC_1", GenSchSccCompletedschedulesTable.inst());
		indexToTable.put("ISCH_SCC_2", GenSchSccCompletedschedulesTable.inst());
		
		// The schedule status and server tables have no index keys, so they appear in getAllTables
		// but never as a getTableForIndex result.
		tableToClassInstance.put("TSCH_SCS_SCHEDULESTATUS", GenSchScsSchedulestatusTable.inst());
		
		tableToClassInstance.put("TSCH_SRV_SERVER", GenSchSrvServerTable.inst());
		
		/*
		 *  Workflow indexes
		 */
		
		tableToClassInstance.put("TWFL_STD_STEP_DEF", GenWflStdStepDefTable.inst());
		// Workflow tables start here, and most of them register only I-prefixed index names.
		indexToTable.put("IWFL_STD_0", GenWflStdStepDefTable.inst());
		indexToTable.put("IWFL_STD_1", GenWflStdStepDefTable.inst());
		
		tableToClassInstance.put("TWFL_STP_STEP_PERFORMER", GenWflStpStepPerformerTable.inst());
		
		tableToClassInstance.put("TWFL_STE_STEP_EXIT_VALUE", GenWflSteStepExitValueTable.inst());
		
		tableToClassInstance.put("TWFL_STG_STEP_ATTR_GROUP", GenWflStgStepAttrGroupTable.inst());
		indexToTable.put("IWFL_STG_0", GenWflStgStepAttrGroupTable.inst());
		
		tableToClassInstance.put("TWFL_WFD_WORKFLOW_DEF", GenWflWfdWorkflowDefTable.inst());
		indexToTable.put("IWFL_WFD_0", GenWflWfdWorkflowDefTable.inst());
		
		tableToClassInstance.put("TWFL_WFG_WORKFLOW_GRAPH", GenWflWfgWorkflowGraphTable.inst());
		indexToTable.put("IWFL_WFG_0", GenWflWfgWorkflowGraphTable.inst());
		indexToTable.put("IWFL_WFG_1", GenWflWfgWorkflowGraphTable.inst());
		indexToTable.put("IWFL_WFG_2", GenWflWfgWorkflowGraphTable.inst());
		
		// TWFL_SPT_STEP_PATH has five index names, IWFL_SPT_0 to IWFL_SPT_4, the most of any
		// workflow table here.
		tableToClassInstance.put("TWFL_SPT_STEP_PATH", GenWflSptStepPathTable.inst());
		indexToTable.put("IWFL_SPT_0", GenWflSptStepPathTable.inst());
		indexToTable.put("IWFL_SPT_1", GenWflSptStepPathTable.inst());
		indexToTable.put("IWFL_SPT_2", GenWflSptStepPathTable.inst());
		indexToTable.put("IWFL_SPT_3", GenWflSptStepPathTable.inst());
		indexToTable.put("IWFL_SPT_4", GenWflSptStepPathTable.inst());
		
		tableToClassInstance.put("TWFL_COA_COLLABORATION_AREA", GenWflCoaCollaborationAreaTable.inst());
		indexToTable.put("IWFL_COA_0", GenWflCoaCollaborationAreaTable.inst());
		indexToTable.put("IWFL_COA_1", GenWflCoaCollaborationAreaTable.inst());
		indexToTable.put("IWFL_COA_2", GenWflCoaCollaborationAreaTable.inst());
		indexToTable.put("IWFL_COA_3", GenWflCoaCollaborationAreaTable.inst());
		
		tableToClassInstance.put("TWFL_CAE_COLL_AREA_ENTRY", GenWflCaeCollAreaEntryTable.inst());
		indexToTable.put("IWFL_CAE_0", GenWflCaeCollAreaEntryTable.inst());
		
		tableToClassInstance.put("TWFL_CSJ_COLL_AREA_STEP_JOB", GenWflCsjCollAreaStepJobTable.inst());
		indexToTable.put("IWFL_CSJ_0", GenWflCsjCollAreaStepJobTable.inst());
		
		tableToClassInstance.put("TWFL_CEM_COLL_ENTRY_MAPPING", GenWflCemCollEntryMappingTable.inst());
		indexToTable.put("IWFL_CEM_0", GenWflCemCollEntryMappingTable.inst());
		
		tableToClassInstance.put("TWFL_CEH_COLL_ENTRY_HISTORY", GenWflCehCollEntryHistoryTable.inst());
		indexToTable.put("IWFL_CEH_0", GenWflCehCollEntryHistoryTable.inst());
		indexToTable.put("IWFL_CEH_1", GenWflCehCollEntryHistoryTable.inst());
		
		tableToClassInstance.put("TWFL_CEL_COLL_ENTRY_LOCK", GenWflCelCollEntryLockTable.inst());
		indexToTable.put("IWFL_CEL_0", GenWflCelCollEntryLockTable.inst());
		
		// The collaboration area history table is registered by table name only.
		tableToClassInstance.put("TWFL_CAH_COLL_AREA_HISTORY", GenWflCahCollAreaHistoryTable.inst());
		
		tableToClassInstance.put("TWFL_WFE_WORKFLOW_EVENT", GenWflWfeWorkflowEventTable.inst());
		indexToTable.put("IWFL_WFE_0", GenWflWfeWorkflowEventTable.inst());
		
		tableToClassInstance.put("TWFL_WEE_WORKFLOW_EVENT_ENTRY", GenWflWeeWorkflowEventEntryTable.inst());
		indexToTable.put("IWFL_WEE_0", GenWflWeeWorkflowEventEntryTable.inst());
		
		/*
		 * Generic Delivery System indexes
		 */
		
		tableToClassInstance.put("TGDS_NTF_NOTIFICATION", GenGdsNtfNotificationTable.inst());
		// The notification table registers four index names, IGDS_NTF_0 through IGDS_NTF_3.
		indexToTable.put("IGDS_NTF_0", GenGdsNtfNotificationTable.inst());
		indexToTable.put("IGDS_NTF_1", GenGdsNtfNotificationTable.inst());
		indexToTable.put("IGDS_NTF_2", GenGdsNtfNotificationTable.inst());
		indexToTable.put("IGDS_NTF_3", GenGdsNtfNotificationTable.inst());

		tableToClassInstance.put("TGDS_RCP_RECIPIENT", GenGdsRcpRecipientTable.inst());
		indexToTable.put("IGDS_RCP_0", GenGdsRcpRecipientTable.inst());
		indexToTable.put("IGDS_RCP_1", GenGdsRcpRecipientTable.inst());
		
		tableToClassInstance.put("TGDS_NPR_PREFERENCE", GenGdsNprPreferenceTable.inst());
		indexToTable.put("IGDS_NPR_0", GenGdsNprPreferenceTable.inst());

		/*
		 * Transaction indexes
		 */
		tableToClassInstance.put("TTRX_TXN_TRANSACTION", GenTrxTxnTransactionTable.inst());
		// Transaction tables combine I-prefixed names with _PK names. TXN_0_PK and ITRX_TXN_0 both
		// resolve to GenTrxTxnTransactionTable.
		indexToTable.put("ITRX_TXN_0", GenTrxTxnTransactionTable.inst());
		indexToTable.put("TXN_0_PK", GenTrxTxnTransactionTable.inst());

		tableToClassInstance.put("TTRX_TXD_TRANSACTION_DETAILS", GenTrxTxdTransactionDetailsTable.inst());
		indexToTable.put("ITRX_TXD_0", GenTrxTxdTransactionDetailsTable.inst());
		indexToTable.put("ITRX_TXD_1", GenTrxTxdTransactionDetailsTable.inst());
		indexToTable.put("ITRX_TXD_2", GenTrxTxdTransactionDetailsTable.inst());
		indexToTable.put("TXD_0_PK", GenTrxTxdTransactionDetailsTable.inst());

		tableToClassInstance.put("TTRX_TXM_TRANSACTION_MESSAGE", GenTrxTxmTransactionMessageTable.inst());
		indexToTable.put("ITRX_TXM_0", GenTrxTxmTransactionMessageTable.inst());
		indexToTable.put("ITRX_TXM_1", GenTrxTxmTransactionMessageTable.inst());
		indexToTable.put("ITRX_TXM_2", GenTrxTxmTransactionMessageTable.inst());

		tableToClassInstance.put("TTRX_TXI_TRADEITEM", GenTrxTxiTradeitemTable.inst());
		indexToTable.put("ITRX_TXI_0", GenTrxTxiTradeitemTable.inst());
		indexToTable.put("TXI_0_PK", GenTrxTxiTradeitemTable.inst());

		tableToClassInstance.put("TTRX_TXL_TRADEITEMLINK", GenTrxTxlTradeitemlinkTable.inst());
		indexToTable.put("ITRX_TXL_0", GenTrxTxlTradeitemlinkTable.inst());

		tableToClassInstance.put("TTRX_TXP_TRANSACTION_TP", GenTrxTxpTransactionTpTable.inst());
		indexToTable.put("ITRX_TXP_0", GenTrxTxpTransactionTpTable.inst());
		indexToTable.put("ITRX_TXP_1", GenTrxTxpTransactionTpTable.inst());

		tableToClassInstance.put("TTRX_TTP_TRADINGPARTNER", GenTrxTtpTradingpartnerTable.inst());
		indexToTable.put("ITRX_TTP_0", GenTrxTtpTradingpartnerTable.inst());
		indexToTable.put("TTP_0_PK", GenTrxTtpTradingpartnerTable.inst());

		tableToClassInstance.put("TTRX_TXF_FILTER", GenTrxTxfFilterTable.inst());
		indexToTable.put("ITRX_TXF_0", GenTrxTxfFilterTable.inst());

		// This is the last block. After the closing brace of the static initializer, both maps are
		// complete and no method in this class writes to them again.
		tableToClassInstance.put("TTRX_TXS_SUBSCRIPTION", GenTrxTxsSubscriptionTable.inst());
		indexToTable.put("ITRX_TXS_0", GenTrxTxsSubscriptionTable.inst());
		// ITRX_TXS_1 is the final index key added. getAllIndexes returns it in HashMap order, not
		// last.
		indexToTable.put("ITRX_TXS_1", GenTrxTxsSubscriptionTable.inst());
};
	

	/**
	 * Get all the index names regardless of into which table the indexes need to be created
	 * 
	 * @return ArrayList - all the indexes
	 */
	public static ArrayList getAllIndexes(){
		// Copies the key set into a fresh ArrayList, so a caller may sort or change the list
		// without touching indexToTable. Order follows HashMap iteration, not the order of the
		// puts above. Each call builds a new list of every registered index name.
		return new ArrayList(indexToTable.keySet());
	}
	
	/**
	 * Get all the table names
	 * 
	 * @return ArrayList - all the tables
	 */
	public static ArrayList getAllTables(){
		// Copies the keys of tableToClassInstance the same way, so tables with no index keys, such
		// as TBIL_BIL_BILLING_INFO, are included. isTableRequired and main both call this and pay
		// for a fresh copy each time.
		return new ArrayList(tableToClassInstance.keySet());
	}
	
	/**
	 * get the IGenDBTable implemented class instance 
	 * for the table specified in tableName
	 * 
	 * @param tableName
	 * @return instance of a IGenDBTable implemented class corresponding to the tablename
	 */
	public static IGenDBTable getTable(String tableName){
		// Lookup is an exact, case-sensitive match: "TSEC_ROL_ROLE" finds GenSecRolRoleTable's
		// object, while "tsec_rol_role" returns null, because only isTableRequired upper-cases.
		// The cast is needed because the map is raw, and it holds only if each inst() result
		// implements IGenDBTable.
		return (IGenDBTable)tableToClassInstance.get(tableName);
	}
	
	/**
	 * Get the column names for the index specified by indexName
	 * 
	 * @param indexName
	 * @return ArrayList of all the columns that make up the index
	 */
	public static ArrayList getColumnsForIndex(String indexName){
		// Uses two lookups. The index name picks a table object from indexToTable, and then the
		// same name is passed to that object's getIndexColumns. Trace: "ICTG_FEE_3" gives the
		// GenCtgFeeFeedTable object, then getIndexColumns("ICTG_FEE_3") is called on it.
		IGenDBTable table=getTableForIndex(indexName);
		if (null!=table){
			// The index name, not the table name, is forwarded, and the table object chooses the
			// columns. This class holds no column data of its own.
			return table.getIndexColumns(indexName);
		}
		else{
			// Unregistered names land here, and so does null, because HashMap.get(null) returns
			// null when no null key was put. Callers must check the result for null before using
			// it as a list.
			return null;
		}
	}
	
	/**
	 * Get the column names for a table specified by tableName
	 * 
	 * @param tableName
	 * @return ArrayList of all the columns that make up the table
	 */
	public static ArrayList getColumnsForTable(String tableName){
		// Delegates to the table object's getColumns. An unknown or wrongly cased name yields null
		// rather than an empty list.
		IGenDBTable table=getTable(tableName);
		if (null!=table){
			return table.getColumns();
		}
		else{
			return null;
		}
	}
	
	/**
	 * Get the sql to create a table
	 * @param tableName
	 * @return String containing the sql to create a table specified by tableName
	 */
	public static String getCreateTableSql(String tableName){
		// The SQL getters that follow all share this shape: resolve the name to an IGenDBTable,
		// return its text, or return null for an unknown name. No SQL is assembled or cached here,
		// so each call asks the table object again.
		IGenDBTable table=getTable(tableName);
		
		if (null!=table){
			return table.getCreateSql();
		}
		else{
			return null;
		}
		
	}
	
	/**
	 * Get the sql to drop a table
	 * @param tableName
	 * @return String containing the sql to drop a table specified by tableName
	 */
	public static String getDropTableSql(String tableName) {
		// For "TAPP_REQ_REQUEST", for example, this returns GenAppReqRequestTable's getDropSql
		// result. The null branch covers names never put into tableToClassInstance.
		IGenDBTable table=getTable(tableName);
		
		if (null!=table){
			return table.getDropSql();
		}
		else{
			return null;
		}
	}

	/**
	 * Get the sql to create a synonym for a table
	 * 
	 * @param tableName
	 * @return String containing the sql to create the synonym for table specified by tableName
	 */
	public static String getSynonymSql(String tableName) {
		// Synonym text comes only from the table object's getSynonymSql, and this class offers no
		// index-keyed form of this lookup.
		IGenDBTable table=getTable(tableName);
		
		if (null!=table){
			return table.getSynonymSql();
		}
		else{
			return null;
		}
	}
	
	/**
	 * Get the IGenDBTable instance representing the table that needs to have the index specified by indexName
	 * 
	 * @param indexName
	 * @return instance of an IGenDBTable implemented class representing the table into which the index, indexName needs to be created 
	 */
	public static IGenDBTable getTableForIndex(String indexName){
		// Index-side counterpart of getTable, with the same exact-match rule. "IEVT_ALD_0" gives
		// GenEvtAldAlertDescriptionTable's object, but no name reaches TEVT_QUE_QUEUE, because
		// that table has no index entry.
		return (IGenDBTable)indexToTable.get(indexName);
	}
	
	/**
	 * Get the index names that need to be created in the table specified by tablename
	 * 
	 * @param tableName
	 * @return ArrayList containing all the indexes that need to be created for the table specified by tableName
	 */
	public static ArrayList getIndexNamesForTable(String tableName){
		// The list comes from the table object's getIndexList, not from a scan of indexToTable.
		// The static block affects this result only by deciding whether the table name resolves at
		// all.
		IGenDBTable table=getTable(tableName);
		if (null!=table){
			// A table with no entries in indexToTable, such as TSEC_UST_USER_SETTING, still
			// reaches this call through its table name.
			return table.getIndexList();
		}
		else{
			return null;
		}
	}
	
	/**
	 * Get all the indexes and the columns that form the indexes for the table specified by tableName
	 * 
	 * @param tableName
	 * @return HashMap containing all the columns of the indexes for the table specified by tableName
	 */
	public static HashMap getIndexesForTable(String tableName){
		// Returns the object's getIndexes result directly. Like getIndexNamesForTable, it reads
		// the table object and never consults indexToTable.
		IGenDBTable table=getTable(tableName);
		if (null!=table){
			return table.getIndexes();
		}
		else{
			return null;
		}
	}

	/**
	 * Check if the given table is one of the required system tables
	 * 
	 * @param table
	 * @return boolean - true if the upper-cased table name is among the required tables
	 */
	public static boolean isTableRequired(IGenDBTable table){
		// A null argument returns false before any method is called on it.
		if(null!=table){
			// Upper-casing lets a table object that reports its name in lower or mixed case still
			// match the upper-case keys. Example: "tctg_itm_item" becomes "TCTG_ITM_ITEM", which
			// is a key, so the result is true.
			String tname=table.getTableName().toUpperCase();
			// contains compares with equals against a freshly copied list of every table key, so
			// the cost of each call grows with the number of registered tables.
			return getAllTables().contains(tname);
		}
		else{
			return false;
		}
		
	}

	/**
	 * Get the create sql of the table that holds an index
	 * 
	 * @param indexName
	 * @return String containing the create sql of the table that holds the index specified by indexName
	 */
	public static String getCreateIndexSql(String indexName) {
		// Resolves the owning table through indexToTable, like getColumnsForIndex, but then calls
		// that table's getCreateSql. Example: "ICTG_ITM_1" and getCreateTableSql("TCTG_ITM_ITEM")
		// both end in getCreateSql on a GenCtgItmItemTable object.
		IGenDBTable table=RequiredSystemIndexes.getTableForIndex(indexName);
		if (null!=table)
		{
			 // The index name is not passed to the table object, so every index key of one table
			 // leads to the same getCreateSql call.
			 return table.getCreateSql();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Get the drop sql of the table that holds an index
	 * 
	 * @param indexName
	 * @return String containing the drop sql of the table that holds the index specified by indexName
	 */
	public static String getDropIndexSql(String indexName){
		// Works like getCreateIndexSql on the drop side: index name, then owning table, then
		// getDropSql, with null for unregistered names. ITRX_TXD_0, ITRX_TXD_1, ITRX_TXD_2 and
		// TXD_0_PK all reach GenTrxTxdTransactionDetailsTable's getDropSql.
		IGenDBTable table=RequiredSystemIndexes.getTableForIndex(indexName);
		if (null!=table)			
		{
			return table.getDropSql();
		}
		else
		{
			return null;
		}
	}


	/**
	 * Prints a boxed report. For each registered table it prints a header line, then each index
	 * name the table object reports, and under each index its columns, all padded to a fixed
	 * width. The command-line arguments are not read.
	 */
	public static void main(String asrg[])
	{
		// The table list is in HashMap order, so the report can list tables in a different order
		// from the static block.
		ArrayList alTables=getAllTables();
		// Sizes are read once before the loops. The list is a private copy, so nothing changes it
		// while the loop runs.
		int tableCount=alTables.size();
		for (int i=0;i<tableCount;i++)
		{
			// The leading "|" forms the left border of the box, and the table name follows with no
			// indent.
			StringBuffer sb=new StringBuffer("|"+alTables.get(i));
			sb.append("                                                 "); // pad it
			// setLength(50) both pads and cuts. "|TSEC_ROL_ROLE" is 14 characters, the appended
			// spaces take it past 50, and cutting back to 50 leaves 36 trailing spaces, so the "|"
			// added on print lands in column 51. A name longer than 49 characters is cut short.
			sb.setLength(50);
			// Each table block opens with two blank lines and a top rule before the padded name
			// line.
			System.out.println("\n\n _________________________________________________");
			System.out.println(sb+"|");
			System.out.println("|=================================================|");
			// Index names come from the table object through getIndexNamesForTable. Their columns,
			// fetched below, are found through indexToTable by name, so the listing draws on both
			// sources.
			ArrayList alIndexNames=getIndexNamesForTable((String)alTables.get(i));
			// An empty index list prints the header and the closing rule with nothing between
			// them.
			int indexCount=alIndexNames.size();
			for (int j=0;j<indexCount;j++)
			{
				// Index lines get a four-space indent after the border, which places them under
				// the table name. The same 50-character cut applies.
				StringBuffer sb2=new StringBuffer("|    "+alIndexNames.get(j));
				sb2.append("                                                 ");// pad it
				sb2.setLength(50);
				System.out.println(sb2 + "|");
				// The lookup uses the index name alone. getColumnsForIndex resolves the table
				// again through indexToTable instead of reusing the table object from the outer
				// loop.
				ArrayList alColumnNames=getColumnsForIndex((String)alIndexNames.get(j));
				// Prints one line per column, so a six-column index prints six lines and an index
				// with no columns prints none.
				int colsCount=alColumnNames.size();
				for (int k=0;k<colsCount;k++)
				{
					// Columns get an eight-space indent, one level deeper than the index names.
					StringBuffer sb3=new StringBuffer("|        " + alColumnNames.get(k));	
					sb3.append("                                                 ");// pad it
					sb3.setLength(50);
					System.out.println(sb3 + "|");
				}
			}
			// The bottom rule closes this table's box before the next table's blank lines begin.
			System.out.println("|_________________________________________________|");
		}
	}

}
