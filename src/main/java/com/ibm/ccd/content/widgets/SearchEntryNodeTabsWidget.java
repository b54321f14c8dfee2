/*
 * A node-tabs widget whose view follows the work entry holder's search view.
 */
package com.ibm.ccd.content.widgets;

public class SearchEntryNodeTabsWidget extends EntryNodeTabsWidget
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
                                           "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                           "restricted by GSA ADP Schedule Contract with IBM Corp.";

   	/**
   	 * Pulls the tab view from WorkEntryHolder.PROPERTY_SEARCH_VIEW, so the tabs show the same view
   	 * that SearchEntryHolder searches with.
   	 */
   	protected void 
   		pullView()
   	{
        pullPropertyFromWidget(EntryNodeTabsWidget.PROPERTY_VIEW, 
                               EntryNodeTabsWidget.PROPERTY_WORKENTRY_HOLDER,
                               WorkEntryHolder.PROPERTY_SEARCH_VIEW);
   	}
}
