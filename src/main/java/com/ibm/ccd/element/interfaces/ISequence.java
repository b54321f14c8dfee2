/*
 * Declares a counter owned by another object, which getObject returns, with long next and current
 * values and a setter.
 */
package com.ibm.ccd.element.interfaces;

import common.error.AustinException;

/**
 * A named counter owned by an object.
 */
public interface ISequence extends IUnique {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Both reads may throw AustinException, while setValue declares no exception.
     */
    public long getNextValue() throws AustinException;
    public long getCurrentValue() throws AustinException;
    public IUnique getObject();
    public void setValue(long seqVal);
}
