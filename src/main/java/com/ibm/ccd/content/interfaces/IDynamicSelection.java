/*
 * Declares a selection defined by a rule string that can be saved and validated. validate returns
 * an int, and both methods may throw AustinException.
 */
package com.ibm.ccd.content.interfaces;

import common.error.AustinException;

public interface IDynamicSelection extends ISelection
{
	public static final String copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;

   public String getRule();

   public void save() throws AustinException;
   public int validate() throws AustinException;
}
