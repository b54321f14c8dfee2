package com.ibm.ccd.content.view;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;

import javax.servlet.http.HttpServletRequest;

/**
 * Factory for creating the correct type of browse/search explorer servers
 */
public class CatalogExplorerServerFactory {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Method that returns the CatalogExplorerServer for a given Catalog.
     * Determines the explorer server based on the type of the catalog.
     *
     * @param catalogType The catalog type.
     * @param ctx The <code>AustinContext</code>
     * @param request The <code>HttpServletRequest</code>
     * @return A <code>CatalogExplorerServer</code> object.
     */
    public static CatalogExplorerServer getCatalogExplorerServerForCatalogType(String catalogType, AustinContext ctx, HttpServletRequest request) {
    	// Catalog and organization are matched on their enum db names, while category trees use a
    	// literal string. A null type that does not match the first two branches throws a
    	// NullPointerException at the literal comparison.
    	if (CatalogTypeEnum.CATALOG_ENUM.db.equals(catalogType)) {
			return new CatalogExplorerServer(ctx, request);
		} else if (CatalogTypeEnum.ORGANIZATION_ENUM.db.equals(catalogType)) {
	   		return new OrganizationExplorerServer(ctx, request);
    	} else if (catalogType.equals("CATEGORY_TREE")) {
    		return new CategoryTreeExplorerServer(ctx, request);
    	} else {
	   		// Any other type string fails at runtime here instead of returning a default server.
	   		throw new RuntimeException("Unknown catalog type " + catalogType + " passed ot CatalogExplorerServerFactory");
    	}
    }
}
