/*
 * Checks one entry node at a time. isValid answers for the given node, and the details behind a
 * false answer are read afterwards from getValidationError on the same validator.
 */
package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;

/**
 * Validates entry nodes.
 */
public interface IEntryValidator {
	public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public boolean isValid(final EntryNode validateEntry);

    /* access to validation error object for messages */
    public ValidationError getValidationError();
    
}
