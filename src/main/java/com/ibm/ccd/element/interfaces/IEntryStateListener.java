package com.ibm.ccd.element.interfaces;

import java.util.List;

/**
*
* a general listener interface for the state changes of an entry.
*/

public interface IEntryStateListener {
    /**
     * Compile-time constant inlined into classes that read it.
     */
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Mirrors the notify methods of IEntry: validated, saved, done processing, and step enter and
     * failed leave.
     */
    public void onEntryValidated(List errors);	
	public void onEntrySaved(boolean status);
	public void onEntryQueued();
	public void onEntryDoneProcessing();

	/**
	 * The boolean parameters give success or state.
	 */
	public void onEntryIsLocked(boolean status);

	public void onLastEventIdSet(int id);

	/**
	 * Receives the id of the reserving user.
	 */
	public void onEntryReserved(int userId);
	public void onEntryReleased(boolean status);

	/**
	 * called when it fails validation during leaving a step
	 */
	public void onEntryFailedLeaveStep();		

	/**
 	* Called when someone enters a step
 	*/
	public void onEntryEnteredStep();

}
