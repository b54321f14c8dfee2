/*
 * Callback for entry processors: the listener set on an IEntryProcessor is handed an entry whose
 * processing failed, through its single method.
 */
package com.ibm.ccd.element.interfaces;

public interface IEntryProcessorListener {

    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    public void onEntryProcessingFailed(final IEntry failedEntry_ctgentry_ejb);

}
