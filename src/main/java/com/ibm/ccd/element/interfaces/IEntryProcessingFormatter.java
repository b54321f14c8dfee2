/*
 * Declares string rendering for processed entries: format renders one entry together with its
 * validation result list, while header and footer take no arguments and so return text that is
 * independent of any entry.
 */
package com.ibm.ccd.element.interfaces;

import java.util.List;

public interface IEntryProcessingFormatter {

    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
 
    public String format( IEntry anEntry, List theValidationResult );
    public String header();
    public String footer();
}
