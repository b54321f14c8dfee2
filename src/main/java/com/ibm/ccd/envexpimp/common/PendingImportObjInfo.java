package com.ibm.ccd.envexpimp.common;

/**
 * This class acts as a wrapper for a pending object. This class will contain
 * the attributes that are used to store pending objects into the EnvObjectContainer.
 * A pending object is an object that failed to be imported properly during the
 * import phase.
 */

class PendingImportObjInfo {


	public PendingImportObjInfo(String sFilePath, String sObjName) {
		this.sFilePath = sFilePath;
		this.sObjName = sObjName;
	}

    // Stores the file path
	public String sFilePath = null;
    
	// Stores the Object Name
	public String sObjName = null;

	// Returns the objects Name
	public String toString() {
		return (sObjName);
	}

	public static final String copyright  = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
