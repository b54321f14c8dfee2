/*
 * Holds the string keys of the docstore widgets, each a slash path under "docstore/".
 */
package com.ibm.ccd.docstore.interfaces;

/**
 * Constants naming the docstore widgets.
 */
public
interface IDocStoreWidgets
{
	public static final String copyright = "Licensed Material - Property of Acmesoft , 5724-I68. (C) Copyright Acmesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acmesoft.";

	public final static String DOCSTORE_SCRIPTEDITORWIDGET = "docstore/ScriptEditorWidget";
	public final static String DOCSTORE_SCRIPTATTRIBUTESWIDGET = "docstore/ScriptAttributesWidget";
	public final static String DOCSTORE_SCRIPTSEARCHWIDGET = "docstore/ScriptSearchWidget";
	public final static String DOCSTORE_SCRIPTSLISTWIDGET = "docstore/ScriptsListWidget";
	public final static String DOCSTORE_SCRIPTSOURCEWIDGET = "docstore/ScriptSourceWidget";
	public final static String DOCSTORE_SCRIPTTYPESDROPDOWN = "docstore/ScriptTypesDropDown";
    /**
     * Only this key sits one level deeper, under "docstore/test/"; the other six are direct
     * children of "docstore/".
     */
    public final static String DOCSTORE_TEST_DOCWIDGETSTEST ="docstore/test/DocWidgetsTest";
}
