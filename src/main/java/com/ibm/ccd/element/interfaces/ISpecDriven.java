/*
 * Declares an object described by a spec, adding to identity and versioning a way to get that spec
 * or just its id, either of which may throw AustinException.
 */
package com.ibm.ccd.element.interfaces;

import common.error.AustinException;

/**
 * An object whose content is described by a spec.
 */
public interface ISpecDriven extends IUnique, IVersioned {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public ISpec getSpec() throws AustinException;
    public int getSpecId() throws AustinException;
}
