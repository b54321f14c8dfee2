/*
 * Registers a named staging area for the current company and makes it usable both as a
 * distribution target and as a data source. commit writes a staging-area row, then a Distribution
 * of staging-area type, then a DataSourceBean, all pointing at the same document store folder. A
 * command-line entry point does this for a company chosen by its code.
 */
package com.ibm.ccd.connectivity.staging;

import com.ibm.ccd.connectivity.common.Distribution;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DataSourceTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.LocModeEnum;
import common.error.AustinException;
import common.gendb.GenDocStaStagingArea;
import common.gendb.GenDocStaStagingAreaTable;
import common.locale.ResourceList;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

public class StagingArea {
	public static final String copyright =
		"Licensed Material - Property of Samplesoft , 5724-I68. (C) Copyright Samplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Samplesoft Inc.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/staging/StagingArea.java#1 $";

	private static final String cvsTagName = "$Name:  $";

	AustinContext m_ctx;
	String m_sName;  

	public StagingArea(AustinContext ctx, String sName) {
		m_ctx = ctx;
		m_sName = sName;
	}
    
	public void commit() throws AustinException {
		// Built by appending the localized staging-area text to the name, e.g. "feed" plus that
		// text; used for both the distribution and the data source.
		String sDistName = m_sName +
			m_ctx.getMessage(ResourceList.DATASOURCE_INFO_STAGING_AREA).toString(); 
			
		String sPath = getDocStorePath(); 

		GenDocStaStagingArea gen = new GenDocStaStagingArea();
		gen.setCmpId(m_ctx.getCompanyId());
		gen.setName(m_sName);		
		
		// The three inserts run one after another; if a later one fails, nothing in this method
		// undoes the earlier ones.
		GenDocStaStagingAreaTable.insert(m_ctx, gen);
		
		Distribution dist = new Distribution();
		dist.setCompanyId(m_ctx.getCompanyId());
		dist.setName(sDistName);
		dist.setPath(sPath);
		dist.setType(LocModeEnum.STAGING_AREA_ENUM.db);
		dist.commitToDb(m_ctx);
        
		DataSourceBean dataSource = new DataSourceBean(m_ctx, m_ctx.getCompanyId());
		dataSource.set(DataSourceEnum.SOURCE_TYPE_ENUM.db, DataSourceTypeEnum.STAGING_AREA_ENUM.db);
		dataSource.set(DataSourceEnum.DOC_STORE_PATH_ENUM.db, sPath);
		dataSource.set(DataSourceEnum.SOURCE_NAME_ENUM.db, sDistName);
		dataSource.insert();
	}
	
	/**
	 * Folder path is the staging-area directory plus the name and a trailing slash, e.g. name
	 * "feed" gives that directory followed by "feed/".
	 */
	public String getDocStorePath() {
		return DirectoriesEnum.STAGING_AREA_DIR_ENUM.str + m_sName + "/";
	}

	/**
	 * Expects -code and -name; a missing argument or an unknown company code prints a message and
	 * exits with status 0.
	 */
	public static void main(String[] args) throws Exception {

		HashMap params = TestUtils.parseInputParameters(args);
		String sCode = StringUtils.checkString((String) params.get("code"), null);
		String sName = StringUtils.checkString((String) params.get("name"), null);

		if (null == sCode || null == sName) {
			System.out.println("Usage: -code=aaa -name=bbb");
			System.exit(0);
		}

		AustinContext ctx = new AustinContext();
		// Starts as company 1 and then switches the effective company to the one matching the
		// given code.
		ctx.getSecurityContext().setCompanyId(1);

		if (!ctx.getSecurityContext().setEffCmpUsingCode(sCode)) {
			System.err.println("--- Unknown company code <" + sCode + ">");
			System.exit(0);
		}

		StagingArea sa = new StagingArea(ctx, sName);
		sa.commit();
		System.exit(0);
	}

}
