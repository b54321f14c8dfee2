package com.ibm.ccd.content.common;

import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.connectivity.common.Syndication;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.modules.common.ModuleStateServer;
import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.scheduler.common.Job;

import common.context.AustinContext;
import common.db.QueryExec;
import common.db.QueryXML;
import common.db.SqlEntity;
import common.db.SqlSequence;
import common.db.SqlTable;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.gendb.GenCtgCaaCatalogAttributesTable;
import common.gendb.GenCtgCgmCatalogCatalogMapTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgEprEntryProcessorRunTable;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenCtgItmItemTable;
import common.gendb.GenCtgNoaNodeAttributes;
import common.gendb.GenCtgNoaNodeAttributesTable;
import common.gendb.GenCtgObmObjectMapTable;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSeqSequenceTable;
import common.gendb.GenCtgSitSelectedItemTable;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.DBConst;
import common.util.SQLConstJava;
import common.util.StringUtils;

/**
 * This class deletes a catalog or rolls it back to a version. Items are processed in batches
 * through a temporary id table and sequence named after the catalog id. Progress is reported as a
 * percentage.
 */
class DeleteRollbackCatalog {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor. "
			+ "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Logger logger = Logger.getLogger(DeleteRollbackCatalog.class
			.getName());

	/**
	 * This is the number of sequence ids handled per transaction in the delete and rollback loops.
	 * If the configured value is not numeric, it falls back to 100.
	 */
	private static final int BATCH_SIZE = StringUtils.checkInt(
			Configuration.getValue("delete_rollback_batch_size"), 100);

	/**
	 * This is read once per class load. When it is not "true", the tablespace clauses built below
	 * are produced without tablespace names.
	 */
	private static boolean db_tablespaces =
	    "true".equalsIgnoreCase(Configuration.getValue("db_tablespaces", "true"));

	// tablespace names
	private static final String USER_TABLESPACE_NAME =
		Configuration.getValue("user_tablespace_name", " USERS ");
	private static final String INDEX_TABLESPACE_NAME =
		Configuration.getValue("index_tablespace_name", " INDX ");

	// timer for use in computing response time of functions of this class
	private AustinTimer _timer = new AustinTimer();

	// field to indicate percent completion
	private int m_percentCompleted = 0;

	/**
	 * This is the catalog whose id, name, type and company are used in every statement and
	 * temporary object name.
	 */
	ICatalog m_ctg; //the catalog that is being deleted

	AustinContext m_ctx; //the context under which the delete/rollback is working

	SqlTable _itmIdTable;

	SqlSequence _itmSeq;

	String _itmSeqName;

	String _itmIdTableName;

	String _itmIdIndexName;

	String _itmIdTableCreateStr;

	String _itmSeqCreateStr;

	// tablespace clauses for use in temporary db object creation
	private static final String _tablespaceAndLogging =
		SQLConstJava.gettablespaceAndLogging(db_tablespaces, USER_TABLESPACE_NAME, INDEX_TABLESPACE_NAME);
	private static final String _indexTablespace = 
		SQLConstJava.indexTablespace(db_tablespaces, INDEX_TABLESPACE_NAME);

	//constructor
	DeleteRollbackCatalog(AustinContext ctx, ICatalog ctg) {
		m_ctg = ctg;
		m_ctx = ctx;
	}

	// This methods has to be called to enable the class to be used
	// This readies the class for use by setting up the sequences and
	// tables needed by the class.
	void init() {
		
		// All three temporary object names end in the catalog id. Two deletes or rollbacks of
		// different catalogs therefore work on separate tables. Two runs on the same catalog share
		// the same names.
		_itmSeqName = "QCTG_DIT_DEL_ITEM_ID_" + getId();
		_itmIdTableName = "TCTG_DIT_DEL_ITEM_ID_" + getId();
		_itmIdIndexName = "iCTG_DIT_" + getId() + "_0";

		_itmIdTableCreateStr = SQLConstJava.getItmIdTableCreateStr(_itmIdTableName);

		_itmSeqCreateStr =
			"\n CREATE SEQUENCE " + _itmSeqName + " start with 1 increment by 1";

		// These are only descriptors at this point. The table and sequence are created by create()
		// in deleteCatalog and rollbackToVersion, and dropped afterwards by DropTableThread.
		_itmIdTable = new SqlTable(m_ctx, _itmIdTableName, _itmIdTableCreateStr);
		_itmSeq = new SqlSequence(m_ctx, _itmSeqName, _itmSeqCreateStr);
		
		logger.debug("Catalog Delete: Created table " + _itmIdTableName + " and sequence " + _itmSeqName);
	}

	// Method to get at the catalog id of the catalog being deleted
	int getId() {
		return m_ctg.getId();
	}

	// Method to get at the company id of the catalog being deleted
	int getCompanyId() {
		return m_ctg.getCompanyId();
	}

	// Method to get at the catalog name of the catalog being deleted
	String getName() {
		return m_ctg.getName();
	}

	// Method to get at the catalog type of the catalog being deleted
	String getType() {
		return m_ctg.getType();
	}

	// Method to mark unique itm ids and create index
	void insertSeqAndCreateIndex() throws AustinException {
		String methodName= "insertSeqAndCreateIndex";

		// mark unique item ids
		executeAndReportUpdate(
			" update " + _itmIdTableName 
			+ " set dit_seq_id = " + DBConst.getSequenceNextvalStr(_itmSeqName), 
			methodName, "marking unique itm ids");

		// commit the status
		m_ctx.getDBContext().commit();

		// Each DDL or DML phase is committed on its own and adds one percent, so a long update
		// shows progress before the index build begins.
		setPercentCompleted(getPercentCompleted() + 1);

		// create index
		executeAndReportUpdate(
			" create index " + _itmIdIndexName
			+ " on " + _itmIdTableName + " (dit_seq_id) " + _indexTablespace,
			methodName, "marking unique itm ids");

		// commit the status
		m_ctx.getDBContext().commit();

		setPercentCompleted(getPercentCompleted() + 1);
	}

	//----------- Catalog Delete ----------
	public void deleteCatalog() throws AustinException {
		// name of the method : for tracking
		String methodName= "deleteCatalog";

		//setup the percent completion
		setPercentCompleted(getPercentCompleted() + 1);

		// if the catalog has child catalogs then cannot be deleted---- begin
		if (GenCtgCaaCatalogAttributesTable.getByIdName(m_ctx, 
													m_ctx.getCompanyId(), 
													this.getId(), 
													CatalogAttributeEnum.CHILD_CATALOG_IDS_ENUM.db, 
													m_ctg.getVersionId(), 
													m_ctg.getVersionId()).length > 0){
			// A catalog that still has a child catalog ids attribute in its current version is
			// refused before any temporary objects are created. Nothing has been changed at this
			// point.
			throw new AustinException(m_ctx.getMessage(ResourceList.CATALOG_ERROR_CANNOT_DELETE_CATALOG_WITH_CHILDREN, null));
		}
		
		// Any current node attribute of lookup table type whose value is this catalog's id blocks
		// the delete. The count of such specs goes into the message.
		GenCtgNoaNodeAttributes[] noavectorarray = GenCtgNoaNodeAttributesTable.getByNameValueVersion(
		        m_ctx, m_ctx.getCompanyId(), BasicTypeEnum.LOOKUP_TABLE_ENUM.db,
		        "" + this.getId(), 999999999,
		        999999999);
		
		if (noavectorarray.length > 0){
			throw new AustinException( "Cannot delete lookup table because it is being used in a ["+noavectorarray.length+"] spec(s)" );
		}
		// if the catalog has child catalogs then cannot be deleted---- end

		// set up the tables and sequences used by the class
		init ();

		// The try covers only the item phase. The finally drops the temporary table and sequence
		// even when a batch fails. The work after the try then runs only if every batch succeeded.
		try {

			// create the tables and sequences
			_itmIdTable.create(true, 0);
			// Both objects must exist before getRollbackCatInsertQry fills the table and before
			// insertSeqAndCreateIndex numbers its rows from the sequence.
			_itmSeq.create(true);
			setPercentCompleted(getPercentCompleted() + 1);

			// compute the item ids to delete
			executeAndReportUpdate(SQLConstJava.getRollbackCatInsertQry(_itmIdTableName,
			        getCompanyId(), getId()), methodName,
			        "computing itm ids to delete");
			
			// The collected item ids are committed before the document deletes start in a new
			// transaction. A failure there cannot undo the id table.
			m_ctx.getDBContext().commit();
			m_ctx.getDBContext().useTransaction();
			//Delete the DBLs and DHIs of the docs related to this catalog
            executeAndReportUpdate(
                    "\n delete from  tdoc_dbl_doc_blob where dbl_doc_id in ("
                    + "\n select distinct doa_doc_id from tdoc_doa_doc_attributes"
                    +"\n where doa_cmp_id = "+getCompanyId()
		            +"\n" + "   and doa_name = '" + DocAttrsEnum.CATALOG_ID_ENUM.db + "'"
		            +"\n" + "   and doa_value = '" + getId() + "' )",
		            methodName, "deleting dbls for docs related to the catalog");
            // The blob and hierarchy rows are removed while the document attribute rows still
            // exist. Both deletes find their documents through the catalog id attribute, so they
            // must run before the attribute delete below.
            executeAndReportUpdate(
                    "\n delete from  tdoc_dhi_doc_hierarchy where dhi_doc_id in ("
                    + "\n select distinct doa_doc_id from tdoc_doa_doc_attributes"
                    +"\n where doa_cmp_id = "+getCompanyId()
		            +"\n" + "   and doa_name = '" + DocAttrsEnum.CATALOG_ID_ENUM.db + "'"
		            +"\n" + "   and doa_value = '" + getId() + "' )", 
		            methodName, "deleting dhis for docs related to the catalog");
            //Delete the doas of the docs related to this catalog
            executeAndReportUpdate(
                    "\n delete from  tdoc_doa_doc_attributes where doa_doc_id in ("
                    + "\n select distinct doa_doc_id from tdoc_doa_doc_attributes"
                    +"\n where doa_cmp_id = "+getCompanyId()
		            +"\n" + "   and doa_name = '" + DocAttrsEnum.CATALOG_ID_ENUM.db + "'"
		            +"\n" + "   and doa_value = '" + getId() + "' )", 
		            methodName, "deleting doas for docs related to the catalog");
            // The three document deletes commit together as one unit.
            m_ctx.getDBContext().commit();
			setPercentCompleted(getPercentCompleted() + 1);

			// insert the seq ids corresponding to ids and create index
			insertSeqAndCreateIndex();

			// get the last seq id
			String[][] result = m_ctx.getDBContext().executeQuery(
								"select " + DBConst.getSequenceNextvalStr(_itmSeqName) + " from dual");
			// The update in insertSeqAndCreateIndex numbered every row from 1 upward, so this
			// extra nextval is one past the last number handed out. With 250 collected ids it
			// returns 251, and the loop below covers 0 through 251. With no ids it returns 1, and
			// the loop still runs once over an empty range.
			int seqNoGenerated = Integer.parseInt(result[0][0]);

			// init seq
			int startSeqNo = 0;
			
			//Set the initial percentage completed before the delete of the catalog
			int currentPercentCompleted = getPercentCompleted();

			// iterate over the seqs deleting items and their data
			for (; startSeqNo < seqNoGenerated; startSeqNo += BATCH_SIZE) {
				/****************************************************************************
				 * Perform each step with in a transation, all or none semantics is needed
				 ***************************************************************************/
				m_ctx.getDBContext().useTransaction();

				// delete the tctg_itm_items
				executeAndReportUpdate(
					"\n delete from tctg_itm_item"
						+ "\n where itm_id in (select dit_item_id from " + _itmIdTableName + "\n"
						+ "                  where dit_seq_id >= " + startSeqNo + "\n"
						+ "                    and dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "delete itm ids upto "  
						+ (startSeqNo + BATCH_SIZE));

				// delete the locks on these items
					executeAndReportUpdate("\n delete from tutl_lck_lock"
						+ "\n where lck_object_type = 'ITEM' "
						+ "\n  and lck_object_id in (select dit_item_id from "
						+ _itmIdTableName + "\n"
						+ "                                           where dit_seq_id >= "
						+ startSeqNo + "\n"
						+ "                                           and dit_seq_id <= "
						+ (startSeqNo + BATCH_SIZE) + ")",
						methodName, "delete locks for ids upto "
							+ (startSeqNo + BATCH_SIZE));

				//-- delete the item category mappings
				executeAndReportUpdate(
					"\n delete from tctg_icm_item_category_map"
						+ "\n where icm_item_id in (select dit_item_id from " + _itmIdTableName + "\n"
						+ "                       where dit_seq_id >= " + startSeqNo + "\n"
						+ "                         and dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "delete icm upto " 
						+ (startSeqNo + BATCH_SIZE));

				// delete item attributes for these items
				executeAndReportUpdate(
					"\n delete from tctg_ita_item_attributes"
						+ "\n where ita_item_id in (select dit_item_id from " + _itmIdTableName + "\n"
						+ "                       where dit_seq_id >= " + startSeqNo + "\n"
						+ "                         and dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "delete ita upto "
						+ (startSeqNo + BATCH_SIZE));

				// Query that would set the numeric value of the relationship
				// attributes pointing at these items to Double.MIN_VALUE;
				// it is built but not executed.
				String updateItaNumValueQry = "\n UPDATE tctg_ita_item_attributes"
						+ "\n    SET ita_value_numeric = " + Double.MIN_VALUE + "\n"
						+ "  WHERE ita_company_id = " + getCompanyId()
						+ "\n"	+ "    AND ita_node_id in ( SELECT noa_node_id"
						+ "\n" + "                         FROM tctg_noa_node_attributes"
						+ "\n" + "                        where noa_company_id = " + getCompanyId()
						+ "\n" + "                          AND noa_name = "
						+ SchemaFacetEnum.TYPE_ENUM.db
						+ "\n" + "                          AND noa_value = "
						+ BasicTypeEnum.RELATIONSHIP_ENUM.db
						+ "\n" + "                          AND noa_next_version_id = "
						+ 999999999 + ")"
						+ "\n" + "    AND ITA_VALUE_NUMERIC in (select dit_item_id from "
						+ _itmIdTableName + "\n"
						+ "                               where dit_seq_id >= " + startSeqNo
						+ "\n"
						+ "                                 and dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")";
						
				// The commit ends the transaction started at the top of the iteration. Each batch
				// of items, locks, category maps and attributes is therefore either fully applied
				// or fully rolled back. Earlier batches stay committed if a later batch fails.
				m_ctx.getDBContext().commit();
					// The item phase is mapped onto 50 points above the value reached before the
					// loop. For example, starting at 6 with a batch size of 100 and 251 as the
					// last id, progress reads 45, 84 and then is capped at 56. The cast truncates
					// the value.
					setPercentCompleted((int)(currentPercentCompleted +
							50.0*Math.min((startSeqNo+BATCH_SIZE+0.0)/seqNoGenerated, 1.0)));
			}
		} finally {
			//kick start thread to drop the tables
			new DropTableThread(this.getId() + " "	+ this.getName(),
					new SqlEntity[] { _itmIdTable, _itmSeq }).start();
		}

		// From here the catalog-level cleanup runs in one transaction on the same context. Its
		// steps are not committed in this method.
		m_ctx.getDBContext().useTransaction();

		setPercentCompleted(getPercentCompleted() + 1);

		//remove this catalog from the child catalog ids of other catalogs
		GenCtgCaaCatalogAttributesTable.delByNameValue(
			m_ctx, 
            m_ctx.getCompanyId(),
            CatalogAttributeEnum.CHILD_CATALOG_IDS_ENUM.db,
            this.getId() + ""
		);

		setPercentCompleted(getPercentCompleted() + 1);

		// Remove selection map - begin
		GenCtgSitSelectedItemTable.delByCatalogId(m_ctx,
				m_ctx.getCompanyId(), this.getId());
		// Remove selection map - end

		setPercentCompleted(getPercentCompleted() + 1);

		// Delete any feeds and their references to this catalog - begin
		GenCtgFeeFeed[] feeds = GenCtgFeeFeedTable.getByCatalogId(m_ctx,
				m_ctx.getCompanyId(), this.getId());

		// Each feed is removed through Feed.deleteById rather than by deleting the feed row
		// directly, so that the references removed with a feed go with it.
		for(int feedCnt=0; feedCnt<feeds.length; feedCnt++){
			GenCtgFeeFeed feed = feeds[feedCnt];
			Feed.deleteById(m_ctx, feed.getFeedId());
		}

		feeds = null;
		// Delete any feeds and their references to this catalog - end

		setPercentCompleted(getPercentCompleted() + 1);

		// Delete any syndications and their references to this catalog - begin
		GenCtgSynSyndication[] syndications = GenCtgSynSyndicationTable.getByCatalogId(m_ctx,
				m_ctx.getCompanyId(), this.getId());

		// Syndications are removed one by one through Syndication.deleteById, for the same reason
		// as feeds.
		for(int synCnt=0; synCnt<syndications.length; synCnt++){
			GenCtgSynSyndication syndication = syndications[synCnt];
			Syndication.deleteById(m_ctx, syndication.getSyndicationId());
		}
		syndications = null;
		// Delete any syndications and their references to this catalog - end

		setPercentCompleted(getPercentCompleted() + 1);

		// remove catalog spec mappings.
		//delete the catalog market spec mappings
		GenCtgObmObjectMapTable.delBySrcType(m_ctx, m_ctx.getCompanyId(),
				this.getId(), SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db);

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the file spec catalog mappings
		GenCtgObmObjectMapTable.delByDstType(m_ctx, m_ctx.getCompanyId(),
				this.getId(), SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db);

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the mappings between this catalog and other catalogs
		GenCtgObmObjectMapTable.delBySrcType(m_ctx, m_ctx.getCompanyId(),
				this.getId(), SpecMapType.CATALOG_CATALOG_MAP_ENUM.db);

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the mappings between this catalog and other catalogs
		GenCtgObmObjectMapTable.delByDstType(m_ctx, m_ctx.getCompanyId(),
				this.getId(), SpecMapType.CATALOG_CATALOG_MAP_ENUM.db);

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the sequence generator
		GenCtgSeqSequenceTable.delByObjectIdType(m_ctx, m_ctx.getCompanyId(),
				this.getId(), this.getType());

		setPercentCompleted(getPercentCompleted() + 1);

		String[][] items = QueryExec.getJobIdsByExecutableAndParamValues(m_ctx,
				m_ctx.getCompanyId(),
				ExecutableEnum.AGGREGATEUPDATEITEMS_ENUM.db,
				"catalog_id", this.getId()+"");
		setPercentCompleted(getPercentCompleted() + 1);

		// A null result means no matching aggregate update jobs. Column 0 of each row is parsed as
		// the job id, so a non-numeric value there throws NumberFormatException.
		if(items != null){
			for(int itemCnt=0; itemCnt<items.length; itemCnt++){
				Job.delById(m_ctx, Integer.parseInt(items[itemCnt][0]));
			}
		}

		items = null;

		setPercentCompleted(getPercentCompleted() + 1);

		// Delete the references to the scripts - begin
		String[] scriptDocIds = m_ctx.getDocStoreMgr().getDocsWithAttributes(
				DirectoriesEnum.CTG_SCRIPTS_DIR_ENUM.str,
				new String[] { DocAttrsEnum.CATALOG_ID_ENUM.db},
				new String[] { Integer.toString(this.getId()) } );

		setPercentCompleted(getPercentCompleted() + 1);

		for (int i=0; i<scriptDocIds.length; i++){
			m_ctx.getDocStoreMgr().delete(scriptDocIds[i]);
		}

		scriptDocIds = null;
		// Delete the references to the scripts - end

		setPercentCompleted(getPercentCompleted() + 1);

		// Delete the references to the aggregate update scripts - begin
		scriptDocIds = m_ctx.getDocStoreMgr().getDocsWithAttributes(
				DirectoriesEnum.AGGREGATE_UPDATE_SCRIPTS_DIR_ENUM.str,
				new String[] { DocAttrsEnum.CATALOG_ID_ENUM.db},
				new String[] { Integer.toString(this.getId()) } );

		setPercentCompleted(getPercentCompleted() + 1);

		for (int i=0; i<scriptDocIds.length; i++){
			m_ctx.getDocStoreMgr().delete(scriptDocIds[i]);
		}

		scriptDocIds = null;
		// Delete the references to the aggregate update scripts - end

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the ctg_caa_catalog_attributes
		GenCtgCaaCatalogAttributesTable.delByCatalogId(m_ctx,
				m_ctx.getCompanyId(), this.getId());

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the catalog maps whose source is this catalog
		GenCtgCgmCatalogCatalogMapTable.delBySrcCtgId( m_ctx,
                m_ctx.getCompanyId(),
                this.getId());

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the dependent ctg_cgm_catalog_catalog_map
		GenCtgCgmCatalogCatalogMapTable.delByDstCtgId( m_ctx,
                m_ctx.getCompanyId(),
                this.getId());

		setPercentCompleted(getPercentCompleted() + 1);

		//remove this catalog from the category specs
		QueryExec.delCatalogFromCategorySpec(m_ctx, m_ctx.getCompanyId(),
				999999999, this.getId());

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the selections of this catalog
			GenCtgSelSelectionTable.delByCatalogId(m_ctx, m_ctx.getCompanyId(),
				this.getId());

		setPercentCompleted(getPercentCompleted() + 1);

		// Version 0 is passed here, while rollbackToVersion passes the target version. The pattern
		// matches version rows whose text contains the catalog type.
		QueryExec.rollbackVersionVerDel(m_ctx, this.getType(), this.getCompanyId(),
				0, this.getId(), "%" + this.getType() + "%");

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the CTG_CTG_CATALOG
		GenCtgCtgCatalogTable.delById(m_ctx, m_ctx.getCompanyId(),
				this.getId());

		setPercentCompleted(getPercentCompleted() + 1);

		//delete the entry processor runs of this catalog
		GenCtgEprEntryProcessorRunTable.delByContainerIdType(m_ctx, m_ctx.getCompanyId(),
				ContainerTypeEnum.CATALOG_ENUM.db, this.getId());

	 	//release the locks for this catalog
		m_ctx.getLockMgr().cleanupForEntity(LockObjectEnum.CATALOG_ENUM, m_ctg.getId());

		//cleanup inheritance rule
        m_ctx.getInheritanceRulesMgr().deleteRuleByCatalogId(m_ctg.getId());
		//Cleanup all explorer frame modules on current context since we
		//know no one will be using them for this catalog -begin

		AustinContext tempctx = new AustinContext();
		// A fresh context is used with the effective company set to this catalog's company. Its
		// transaction is separate from m_ctx. A failure to remove explorer windows is logged and
		// rolled back there, and does not undo the catalog delete.
		tempctx.getSecurityContext().setEffCmpId(m_ctx.getCompanyId());
		try {
			// This value is passed to ModuleStateServer.removeWindows together with the query of
			// left-nav entries whose moniker is "CatalogExplorer::" plus the catalog name.
			int TIME_BETWEEN_DB_WRITES = 60;
			
			tempctx.getDBContext().useTransaction();
			
		    ModuleStateServer.removeWindows(tempctx, 
		                                    tempctx.getDBContext().newQuery(
		                                    		QueryXML.GEN_PER_LFT_LEFTNAV_GETBYMONIKER,
		                                    		new int[] {m_ctx.getCompanyId()},
		                                    		new String[] {"CatalogExplorer::" + m_ctg.getName()}
		                                    		),
		                                    TIME_BETWEEN_DB_WRITES);
			tempctx.getDBContext().commit();
		}catch (AustinException exx) {
			logger.error("failed to delete explorer modules");
			tempctx.getDBContext().rollback();
		}finally{
			// cleanUp runs whether or not the removal succeeded, so the temporary context is
			// always released.
			tempctx.cleanUp();
		}
        //Cleanup all explorer frame modules on current context since we
		//know no one will be using them for this catalog -end


		// set the percentage completed to 100%
		setPercentCompleted(100);
	}

	//----------- Catalog Rollback ----------
	public void rollbackToVersion(int version) throws AustinException {
		// name of the method : for tracking
		String methodName= "rollbackToVersion";

		// set percentage completion to 0 at the start
		setPercentCompleted(0);

		// set up the tables and sequences used by the class
		init ();

		// Unlike deleteCatalog, which adds to the current value, rollback first resets progress to
		// 0.
		setPercentCompleted(getPercentCompleted() + 1);

		try {
			// create the tables and sequences
			_itmIdTable.create(true, 0);
			_itmSeq.create(true);

			setPercentCompleted(getPercentCompleted() + 1);

			// This commits whatever is pending before the item ids are collected into the
			// temporary table.
			m_ctx.getDBContext().commit();

			// compute the item ids to rollback
			executeAndReportUpdate(
					SQLConstJava.getRollbackCatInsertQry(_itmIdTableName,
							getCompanyId(), getId()),
					methodName, "computing itm ids to rollback");
			
			setPercentCompleted(getPercentCompleted() + 1);

			// insert the seq ids corresponding to ids and create index
			insertSeqAndCreateIndex();

			// get the last seq id
			String[][] result = m_ctx.getDBContext().executeQuery(
								"select " + DBConst.getSequenceNextvalStr(_itmSeqName) + " from dual");
			int seqNoGenerated = Integer.parseInt(result[0][0]);

			// The setup phase is forced to 5 percent, whatever the increments above reached.
			setPercentCompleted(5);

			// init seqs
			int startSeqNo=0;
			
			//Set the initial percentage completed before the rollback of the catalog
			int currentPercentCompleted = getPercentCompleted();

			// iterate over the seqs rolling back items and their data
			for (; startSeqNo < seqNoGenerated; startSeqNo += BATCH_SIZE) {
					
				/****************************************************************************
				 * Perform item deletes with in a transation, all or none semantics is needed
				 ***************************************************************************/
				m_ctx.getDBContext().useTransaction(); // begin transaction.

				// delete item attributes newer than the version
				executeAndReportUpdate(
					"DELETE FROM tctg_ita_item_attributes " + " WHERE ita_company_id = "
							+ getCompanyId() 
							+ "   AND ita_version_id > "	+ version 
							+ "   AND ita_catalog_id = " + getId()
							+ "   AND ita_item_id in (SELECT dit_item_id " 
							+ "                         FROM "+ _itmIdTableName 
							+ "                        WHERE dit_seq_id >= " + startSeqNo 
							+ "                              AND dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "rollbackVersionItaDel upto "
						+ (startSeqNo + BATCH_SIZE));

				//end the current version for the ita such that it is current version
				executeAndReportUpdate(
					"UPDATE tctg_ita_item_attributes "
							+ "   SET ita_next_version_id = " + 999999999
							+ " WHERE ita_company_id = " + getCompanyId()
							+ "   AND ita_next_version_id >= " + version
							+ "   AND ita_catalog_id = " + getId()
							+ "   AND ita_item_id in (SELECT dit_item_id "
							+ "                         FROM " + _itmIdTableName 
							+ "                        WHERE dit_seq_id >= "	+ startSeqNo
							+ "                              AND dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "rollbackVersionItaUpd upto "
						+ (startSeqNo + BATCH_SIZE));

				// delete item category maps of the items
				executeAndReportUpdate(
					"DELETE FROM tctg_icm_item_category_map " + " WHERE icm_company_id = "
							+ getCompanyId() 
							+ "   AND icm_version_id > " + version 
							+ "   AND icm_catalog_id = " + getId()
							+ "   AND icm_item_id in (SELECT dit_item_id " 
							+ "                         FROM " + _itmIdTableName 
							+ "                        WHERE dit_seq_id >= " + startSeqNo 
							+ "                              AND dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "rollbackVersionCtgIcmDel upto "
						+ (startSeqNo + BATCH_SIZE));

				//end version on the categorymaps that are marked as current version 
				executeAndReportUpdate(
					"UPDATE tctg_icm_item_category_map "
						+ "   SET icm_next_version_id = " + 999999999 
						+ " WHERE icm_company_id = " + getCompanyId() 
						+ "   AND icm_next_version_id >= " + version 
						+ "   AND icm_catalog_id = " + getId()
						+ "   AND EXISTS (SELECT 1 "
						+ "                 FROM tctg_cat_category " 
						+ "                WHERE (cat_id = icm_category_id OR icm_category_id = -3) " 
						+ "                      AND cat_next_version_id = " + 999999999 + ") " 
						+ "   AND icm_item_id in (SELECT dit_item_id "
						+ "                         FROM " + _itmIdTableName 
						+ "                        WHERE dit_seq_id >= " + startSeqNo
						+ "                              AND dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "rollbackVersionCtgIcmUpd upto "
						+ (startSeqNo + BATCH_SIZE));
				
			    //delete locks on items that exist only in versions newer than the given one
                executeAndReportUpdate("DELETE   FROM tutl_lck_lock  WHERE lck_object_type = 'ITEM'    AND lck_object_id in (SELECT itm_id                          FROM  tctg_itm_item                          WHERE itm_company_id = "
                        + getCompanyId()
                        + "                           AND itm_version_id > " + version
                        + "                           AND itm_container_id = " + getId()
                        + "                           AND NOT EXISTS (SELECT itm_id "
                        + "                                           FROM tctg_itm_item "
                        + "                                           WHERE itm_company_id = "
                        +                 getCompanyId()
                        + "                                             AND itm_version_id <= " + version
                        + "                                             AND itm_container_id = " + getId()
                        + ")"
                        + "                           AND itm_id in (SELECT dit_item_id "
                        + "                                                 FROM " + _itmIdTableName
                        + "                                                WHERE dit_seq_id >= " + startSeqNo
                        + "                                                      AND dit_seq_id <= "
                        + (startSeqNo + BATCH_SIZE) + "))",
                        methodName, "rollbackVersionItmDelLocks upto " +
                        (startSeqNo + BATCH_SIZE));
                // end locks on items
                // delete items
				executeAndReportUpdate(
					"DELETE FROM tctg_itm_item " + " WHERE itm_company_id = "
							+ getCompanyId() 
							+ "   AND itm_version_id > " + version 
							+ "   AND itm_container_id = " + getId()
							+ "   AND itm_id in (SELECT dit_item_id " 
							+ "                         FROM " + _itmIdTableName 
							+ "                        WHERE dit_seq_id >= " + startSeqNo 
							+ "                              AND dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "rollbackVersionItmDel upto "
						+ (startSeqNo + BATCH_SIZE));

				//end the current version for the item such that it is current version
				executeAndReportUpdate(
					"UPDATE tctg_itm_item "
						+ "   SET itm_next_version_id = " + 999999999
						+ " WHERE itm_company_id = " + getCompanyId()
						+ "   AND itm_next_version_id >= " + version
						+ "   AND itm_container_id = " + getId() 
						+ "   AND itm_id in (SELECT dit_item_id "
						+ "                         FROM " + _itmIdTableName 
						+ "                        WHERE dit_seq_id >= " + startSeqNo
						+ "                              AND dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
					methodName, "rollbackVersionItmUpd upto "
						+ (startSeqNo + BATCH_SIZE));
				
				// delete the selected items of selections newer than the version
					executeAndReportUpdate("DELETE FROM tctg_sit_selected_item  WHERE sit_selection_id in  ( SELECT sel_selection_id                                 FROM tctg_sel_selection                                WHERE sel_company_id = "
						+ getCompanyId()
						+ "                                     AND sel_version_id < " + 999999999
						+ "                                     AND sel_version_id > " + version
						+ "                                     AND sel_catalog_id = " + getId() + ")"
						+ "   AND sit_item_id in (SELECT dit_item_id "
						+ "                         FROM " + _itmIdTableName 
						+ "                        WHERE dit_seq_id >= " + (startSeqNo)
						+ "                              AND dit_seq_id <= " + (startSeqNo + BATCH_SIZE) + ")",
						methodName, "rollbackVersionSitDel upto "
							+ (startSeqNo + BATCH_SIZE));
				// The commit ends the per-batch transaction. Every attribute, category map, lock,
				// item and selected-item change for ids in this range is applied together. Earlier
				// committed batches are not undone by the rollback in the catch.
				m_ctx.getDBContext().commit();
					// The batch phase is mapped onto 75 points above the starting value. For
					// example, starting at 5 with a batch size of 100 and 251 as the last id,
					// progress reads 44, 64 and then is capped at 80.
					setPercentCompleted((int)(currentPercentCompleted +
							75.0*Math.min((startSeqNo+BATCH_SIZE+0.0)/seqNoGenerated, 1.0)));
			}
			/*************************************************************************************
			 * Begin new transaction, so that there is no conflict with the item table done above
			 *************************************************************************************/
			m_ctx.getDBContext().useTransaction();

			// delete the catalog items which dont have any version
			GenCtgItmItemTable.delByCatalogIdVersionId( m_ctx, 
                    m_ctx.getCompanyId(), this.getId(), 
                    -2 );
			
			// The remaining steps run in one transaction. They are committed together before
			// progress reaches 100, or rolled back by the catch.
			setPercentCompleted(85);

			// update relationship attribute values with Double.MIN_VALUE
			QueryExec.updateItaNumValueByTypeAndNoValueInItmIdByVersion(m_ctx,Double.MIN_VALUE,
					m_ctx.getCompanyId(),m_ctx.getCompanyId(),SchemaFacetEnum.TYPE_ENUM.db,
					BasicTypeEnum.RELATIONSHIP_ENUM.db,999999999,
					999999999,m_ctx.getCompanyId(),999999999,999999999);
			
			setPercentCompleted(90);

			//Delete the ctg_attributes for the given catalogs
			QueryExec.rollbackVersionCaaDel(m_ctx, this.getCompanyId(), version,
					this.getId());

			//update the current version to be next version
			QueryExec.rollbackVersionCaaUpd(m_ctx, this.getCompanyId(), version,
					this.getId());

			//Delete the selections for this catalog
			QueryExec.rollbackVersionSelDel(m_ctx, this.getCompanyId(), version,
					this.getId());

			// This rollback uses the target version, so only version rows newer than it are
			// affected. The pattern matches rows containing the catalog type.
			QueryExec.rollbackVersionVerDel(m_ctx, this.getType(), this.getCompanyId(),
					version, this.getId(), "%" + this.getType() + "%");

			m_ctx.getDBContext().commit();
			
			setPercentCompleted(100);
		} catch(Exception e){
			// Any failure, including a runtime one, rolls back the open transaction and is
			// rethrown wrapped in an AustinException. Batches committed earlier in the loop stay
			// in place.
			m_ctx.getDBContext().rollback();
			throw new AustinException(e);
		} finally {
			//kick start thread to drop the tables
			new DropTableThread(this.getId() + " "
					+ this.getName(),
					new SqlEntity[] { _itmIdTable, _itmSeq }).start();
		}
	}

	/**
	 * Returns the current completion percent
	 */
	public int getPercentCompleted(){
		return m_percentCompleted;
	}
	
	/**
	 * Sets the percent completed
	 * 
	 * @param percentCompleted
	 */
	private void setPercentCompleted(int percentCompleted){
		// The value is only stored and logged. Callers read it through getPercentCompleted to
		// follow progress.
		m_percentCompleted = percentCompleted;
		
		//log the percent completed
		if ( null != m_ctx.getPerfLog().getSchedulePerfLog()){
			m_ctx.getPerfLog().getSchedulePerfLog().logPercentComplete(m_percentCompleted);
		}
	}
	
	/**
	 * Executes the statement and logs the result
	 * 
	 * @param stmt
	 * @param methodName
	 * @param desc
	 * @return the number of rows updated
	 * @throws AustinException
	 */
	private int executeAndReportUpdate(String stmt, String methodName, String desc) throws AustinException{
		// One shared timer is used, so executeAndReportUpdate must not be called concurrently on
		// the same instance.
		_timer.start();
		String iterationDesc = methodName + " - " + desc;
		
		// The perf log iteration is opened and closed around the update. If executeUpdate throws,
		// endIteration and the log message are skipped.
		m_ctx.getPerfLog().beginIteration(iterationDesc);
		int rows = m_ctx.getDBContext().executeUpdate(stmt);
		m_ctx.getPerfLog().endIteration(iterationDesc);
		
		_timer.stop();

		logMessage (methodName + " " 
				+ desc
				+ m_ctx.getMessage(
					ResourceList.SCHEDULER_INFO_DEBUG_LOG_DETAILS, 
						new Object[]{rows+"",new Long(_timer.getDiff())}).toString());

		// This is the row count reported by executeUpdate. The callers in this class ignore it.
		return rows;
	}
	
	/**
	 * Logs the message to standard error
	 * @param msg
	 */
	private void logMessage(Object msg){
		// Every message is written to standard error. It is also written to the schedule perf log
		// when one is attached.
		System.err.println ( "[Catalog " + getId() + " " + getName() +"]: " + msg );

		// log the message on the db
		if ( null != m_ctx.getPerfLog().getSchedulePerfLog()){
			m_ctx.getPerfLog().getSchedulePerfLog().logDebug("[Catalog " + getId() + " " + getName() +"]: " + msg);
		}
	}
}
