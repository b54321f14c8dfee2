/*
 * Declares a top-level object with an id, a company id, a context and named string attributes,
 * plus a comparator that orders such objects by ascending id.
 */
package com.ibm.ccd.element.interfaces;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.Comparator;

/**
 * A top-level object of a company.
 */
public interface ITrigoObject extends IUnique {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public int getCompanyId();
    public AustinContext getContext();
    public String getAttributeValue(String attrName) throws AustinException;
    public void setAttributeValue(String attrName, String value) throws AustinException;

    /**
     * Orders objects by id.
     */
    public static class CompareITrigoObject implements Comparator {
        /**
         * Compares with branches rather than id1 - id2, which could overflow. For example, ids 3
         * and 7 give -1, and equal ids give 0. Any argument that is not an ITrigoObject throws
         * ClassCastException.
         */
        public int compare(Object o1, Object o2) {
            int id1 = ((ITrigoObject) o1).getId();
            int id2 = ((ITrigoObject) o2).getId();
            return (id1 < id2) ? -1 : ((id1 == id2) ? 0 : 1);
        }
    }
}
