/*
 * Single hook for dumping rendering state while debugging. Implementations decide what the bPre
 * flag changes in the dump.
 */
package com.ibm.ccd.rendering.interfaces;

public interface IRenderingDebugger
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public void dump(boolean bPre);
}
