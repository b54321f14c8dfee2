/*
 * Declares a generator that returns an array of IDoc documents from generate(), which can fail
 * with AustinException. It also reports ScriptStats and progress through IProgress, and exposes a
 * directory path and a flag for bypassing the approval workflow.
 */
package com.ibm.ccd.connectivity.interfaces;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.interpreter.util.ScriptStats;
import common.util.IProgress;

public interface ICatalogGenerator extends IProgress {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public IDoc[] generate()
        throws AustinException;

    public ScriptStats getStats();

    public String getDirPath();

    public boolean getBypassApprovalWorkflow();

    /**
     * The syndication name can be set but has no getter here.
     */
    public void setSyndicationName(String name);

}
