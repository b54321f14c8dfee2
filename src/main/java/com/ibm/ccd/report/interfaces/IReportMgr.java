/*
 * Declares the manager that builds report objects from report-instance rows and looks reports up
 * by id, name or type. Every method can raise AustinException.
 */
package com.ibm.ccd.report.interfaces;

import common.context.interfaces.IManager;
import common.error.AustinException;
import common.gendb.GenRptRpiReportInstance;

public interface IReportMgr extends IManager {
	static final String copyright = "Licensed Material - Property of Acme Corp , 5724-I68. "
			+ "(C) Copyright Acme Corp. 2000, 2004"
			+ " - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Acme Corp.";

	/**
	 * The two buildReport overloads take the same instance row and differ only in the extra in_cls
	 * string argument.
	 */
	IReport buildReport(GenRptRpiReportInstance in_inst, String in_cls)
			throws AustinException;

	IReport buildReport(GenRptRpiReportInstance in_inst)
			throws AustinException;

	IReport getReportById(int in_id) throws AustinException;

	IReport getReportByName(String in_name) throws AustinException;

	void delReportById(int in_id) throws AustinException;

	/**
	 * Both list lookups return arrays of reports, not single objects.
	 */
	IReport[] getAllReports() throws AustinException;

	IReport[] getReportsByType(String in_type) throws AustinException;
}
