/*
 * Declares what a stored report offers: read-only accessors for its ids, script and parameter
 * paths, type and names, calls to insert or delete it, a call to schedule it now, and generation
 * of documents that reports through a progress object.
 */
package com.ibm.ccd.report.interfaces;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.util.IProgress;

public interface IReport
{
	public static final String copyright = "Licensed Material - Property of Acme Corp , 5724-I68. " + "(C) Copyright Acme Corp. 2000, 2004" + " - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule" + " Contract with Acme Corp.";

	public int getId();

	public int getSpecId();

	public int getJobId();

	public int getDestinationId();

	public String getScriptPath();

	public String getParamsPath();

	public String getType();

	public String getName();

	public String getDestinationName();

	public void delete() throws AustinException;

	public void insert() throws AustinException;

	public int scheduleNow() throws AustinException;

	/**
	 * Returns the produced documents as an array; it declares no checked exception, unlike the
	 * persistence calls above.
	 */
	public IDoc[] generate(IProgress in_prg);
}
