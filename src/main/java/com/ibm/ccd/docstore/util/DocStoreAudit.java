/*
 * Records one audit row per doc event in the docstore audit table. Each row is stamped with the
 * context's company id, the current user id, the doc's path, the event type's db value and the
 * current time.
 */
package com.ibm.ccd.docstore.util;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAuditTypeEnum;
import common.gendb.GenDocDadDocstoreAudit;
import common.gendb.GenDocDadDocstoreAuditTable;

import java.util.Date;

public class DocStoreAudit
{
	public static final String copyright = "Licensed Material - Property of Acmesoft , 5724-I68. (C) Copyright Acmesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acmesoft.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/docstore/util/DocStoreAudit.java#1 $";
    private static final String cvsTagName = "$Name:  $";

	public DocStoreAudit()
	{
	}


	public
	static
	boolean auditEvent( AustinContext ctx, IDoc doc, DocAuditTypeEnum docAuditTypeEnum )
	{
		boolean bSuccess = false;

		// A null doc or event type returns false without touching the table.
		if (doc == null || docAuditTypeEnum == null) return bSuccess;

		try {
			GenDocDadDocstoreAuditTable.insert(
				ctx, new GenDocDadDocstoreAudit( ctx.getCompanyId(), ctx.getSecurityContext().getUserId(),
										doc.getPath(), docAuditTypeEnum.db, new Date() ) );
			// Reached only when the insert returns; any exception from it is swallowed and false
			// comes back.
			bSuccess = true;
		}
		catch (Exception exc) {}

		return bSuccess;
	}

}
