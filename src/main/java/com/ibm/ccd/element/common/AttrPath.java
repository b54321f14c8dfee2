/*
 * Parses a catalog-qualified attribute path of the form catalog:path into a catalog name and a
 * path, and rebuilds the same text from those parts. The constructor validates the input, and all
 * of its rejections use one localized malformed-path message. The nested test class checks that
 * parsing and rebuilding round-trip.
 */
package com.ibm.ccd.element.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;

public class AttrPath {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/AttrPath.java#1 $";
    private static final String cvsTagName = "$Name:  $";

	private String _catalogName;
	private String _attrPath;
	private AustinContext _ctx;

	/**
	 * Splits at the first colon, so "cg1:ske/eke/kd" gives catalog "cg1" and path "ske/eke/kd",
	 * and "a:b:c" gives "a" and "b:c". Input without a colon leaves the catalog null. Null or
	 * empty input, or a leading or trailing colon as in ":kd/kd", "jfkd:" or ":", is rejected.
	 */
	public AttrPath(AustinContext ctx, String catalog_attrPath) throws AustinException {
		_ctx = ctx;
		try {
			if (catalog_attrPath == null || catalog_attrPath.length() <= 0) {
				throw new AustinException(
                    ctx.getMessage(
                    ResourceList.CATALOG_ERROR_MALFORMED_ATTRIBUTE_PATH, new Object[] { catalog_attrPath }));
			}

			int pos = catalog_attrPath.indexOf(":");

			if (pos != -1) {
				if (catalog_attrPath.startsWith(":") || catalog_attrPath.endsWith(":")) {
					throw new AustinException(ctx.getMessage(ResourceList.CATALOG_ERROR_MALFORMED_ATTRIBUTE_PATH, new Object[] { catalog_attrPath }));
				}
				_catalogName = catalog_attrPath.substring(0, pos);
				_attrPath = catalog_attrPath.substring(pos + 1);
			} else {
				_attrPath = catalog_attrPath;
			}

		} catch (RuntimeException e) {
			// Any runtime failure during parsing becomes the same malformed-path exception, so
			// callers only need to handle AustinException.
			throw new AustinException(ctx.getMessage(ResourceList.CATALOG_ERROR_MALFORMED_ATTRIBUTE_PATH, new Object[] { catalog_attrPath }));
		}
	}

	public String getCatalogName() {
		return _catalogName;
	}

	public String getAttrPath() {
		return _attrPath;
	}

	/**
	 * Inverse of the constructor: the colon is added back only when a catalog was parsed, so the
	 * result parses again into equal parts.
	 */
	public String toString() {
		return 
		(_catalogName != null ? _catalogName + ":" : "") + _attrPath;
	}	

	/**
	 * Parses each sample, rebuilds it from its parts, parses it again and compares both results;
	 * samples the constructor rejects are reported as FAILED2.
	 */
	public static class UnitTest01 {

		public UnitTest01() {

		}

		public static void main(String[] args) {

			AustinContext ctx = new AustinContext();
			String[] catalog_attrs = { "cg1:ske/eke/kd", ":kd/kd", "fk/kfd", "kfd/fkjd:", "kjfd:kfd", "jfkd:", "kfd/dkkd", null, "", ":" };
			for (int i = 0; i < catalog_attrs.length; i++) {
				try {
					AttrPath path = new AttrPath(ctx, catalog_attrs[i]);
					String catalogName = path.getCatalogName();
					String attrNamePath = path.getAttrPath();

					AttrPath path1 = new AttrPath(ctx, (catalogName != null ? catalogName + ":" : "") + attrNamePath);

					String catalogName1 = path1.getCatalogName();
					String attrNamePath1 = path1.getAttrPath();

					if (!(((catalogName == null && catalogName1 == null) || (catalogName.equals(catalogName1))) && ((attrNamePath == null && attrNamePath1 == null) || (attrNamePath.equals(attrNamePath1))) && (path.toString().equals(path1.toString())))) {
						System.err.println(new StringBuffer().append("FAILED: [").append(catalog_attrs[i]).append("]").toString());
						continue;
					}
					System.err.println(new StringBuffer().append("PASSED: [").append(catalog_attrs[i]).append("]").toString());
				} catch (Exception e) {
					System.err.println(new StringBuffer().append("FAILED2: [").append(catalog_attrs[i]).append("]").toString());
				}
			}

		}
	}

}
