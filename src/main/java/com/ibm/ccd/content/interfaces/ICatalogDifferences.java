/*
 * Defines read access to the items that differ between two catalog versions, either as a count or
 * as a map, filtered by difference type.
 */
package com.ibm.ccd.content.interfaces;

import common.context.AustinContext;
import common.enum_.gen.DiffTypeEnum;
import common.error.AustinException;

import java.util.HashMap;

public interface ICatalogDifferences {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    public int getItemsCount(AustinContext context, DiffTypeEnum type) throws AustinException;

    public HashMap getItems(AustinContext context, DiffTypeEnum type) throws AustinException;
}
