/*
 * Answers isLatest for a versioned object by comparing its version id with the fixed value
 * 999999999, and leaves getVersionId and getCurrentVersion to subclasses.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IVersioned;

import common.error.AustinException;

public abstract class AbstractVersioned implements IVersioned {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/AbstractVersioned.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public AbstractVersioned()
    {
    }
    public boolean isLatest()
    {
       // Only an id exactly equal to 999999999 counts as latest; for example 12 returns false.
       return getVersionId() == 999999999;
    }
    public abstract int getVersionId();
	public abstract int getCurrentVersion()
			throws AustinException;
}
