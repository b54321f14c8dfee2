/*
 * Declares an entry selection that also returns an ICategoryTree.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntrySelection;

public interface IDynamicCategorySelection extends IEntrySelection
{
	public static final String copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;

   public ICategoryTree getCategoryTree();
}
