/*
 * Builds SQL that selects the entry ids stored in one step of a collaboration area, returned as
 * item ids, or counts those rows. The context, collaboration area and step passed to the
 * constructor are held by the parent class and read by toSql. getEntryIdSource wraps this
 * selection in an item id source.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.error.AustinException;

public class EntireWorkflowStepItemSelection extends EntireWorkflowStepEntrySelection {
	/////////////////////////////////////////////////////////////////////////
	// fields
	/////////////////////////////////////////////////////////////////////////

	/** copyright statement */
	public static final String copyright = "Licensed Material - Property of IBM "
		+ ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
		+ " - All Rights Reserved. US Government Users"
		+ " Restricted Rights - Use, duplication or disclosure"
		+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/////////////////////////////////////////////////////////////////////////
	// ctors
	/////////////////////////////////////////////////////////////////////////


	public EntireWorkflowStepItemSelection(AustinContext ctx,ICollaborationArea collaborationArea, IStepAtPath step)
	throws AustinException
	{
		super(ctx, collaborationArea, step);
	}

	/////////////////////////////////////////////////////////////////////////
	// public
	/////////////////////////////////////////////////////////////////////////

	/**
	 * build a sql statement that selects the item ids in this workflow step,
	 * or counts them if a record count is requested
	 */
	public String toSql(boolean bCountRecord) throws AustinException {
		// When bCountRecord is true, the id query is wrapped as a derived table inside SELECT
		// COUNT(1), so the statement returns one row holding the count.
		StringBuffer sBufSQL = new StringBuffer();
		//
		// outermost SELECT goes if we're doing a record count
		//
		sBufSQL.append(bCountRecord == true ? "\n SELECT COUNT(1) FROM ( " : "");
		sBufSQL.append("\n").append("SELECT CAE_ENTRY_ID AS ITM_ID");

		sBufSQL.append("\n").
			append("  FROM TWFL_CAE_COLL_AREA_ENTRY ");

		// The company, collaboration area and step ids are written into the SQL text as literals,
		// not bound parameters.
		sBufSQL.append("\n").
			append(" WHERE CAE_CMP_ID = ").append(m_ctx.getCompanyId()).
				append("\n").
			append("   AND CAE_CA_ID = ").append(m_collaborationArea.getId()).
				append("\n").
			append("   AND CAE_STEP_PATH_ID = ").append(m_step.getId());

		// Closes the derived table opened for a count; this append and the opening one must use
		// the same flag.
		sBufSQL.append((bCountRecord == true ? "\n ) " : ""));

		return sBufSQL.toString();
	}

	/** returns null */
	public SelectFromWhere toSqlQuery()
	throws AustinException {
		return null;
	}

	/**
	 * return a IEntryIdSource object for this object
	 */
	public IEntryIdSource getEntryIdSource() {
		// Each call creates a new source bound to this selection and its context.
		return new ItemSelectionIdSource(m_ctx, this);
	}

}
