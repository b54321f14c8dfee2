/*
 * Grid for editing many categories at once. Its header entry is a blank category made by the
 * container, which is taken to be a category tree. Its columns are parent path, then level, then
 * the view's attributes. Cells in category display-name or common-attribute columns are answered
 * from that row's WorkEntryHolder; all other cells go to ItemMultiEditGrid.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.rendering.interfaces.ICellWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.CategoryCommonAttrsEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

public class CategoryMultiEditGrid extends ItemMultiEditGrid {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = Logger.getLogger(CategoryMultiEditGrid.class.getName());

    /**
     * Throws ClassCastException if the work list holder's container is not an ICategoryTree.
     */
    protected void buildEntryForHeader() throws AustinException {
        m_entryForHeader = ((ICategoryTree) getWorkListHolder().getContainer()).newCategory("", "", true);
    }

    protected void updateGridCols() throws AustinException {
        // With no holder, container or view, the existing columns are left unchanged.
        if (null == m_wWorkListHolder || null == m_wWorkListHolder.getContainer() || null == m_ctgView) return;

        int nextColIndex = 0;

        // Columns are cleared first so that repeated calls rebuild the set instead of appending to
        // it.
        clearCols();

        String imageSpacer = m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, "", 1, 25, "absmiddle", 0);

        // parent path
        addGridCol(nextColIndex++,
                   CategoryCommonAttrsEnum.PARENT_PATH_ENUM.toString(m_ctx),
                   false,
                   CategoryCommonAttrsEnum.PARENT_PATH_ENUM.db,
                   imageSpacer,
                   128);

        // level
        addGridCol(nextColIndex++,
                   CategoryCommonAttrsEnum.LEVEL_ENUM.toString(m_ctx),
                   false,
                   CategoryCommonAttrsEnum.LEVEL_ENUM.db,
                   imageSpacer,
                   128);

        // add grid cols for view attributes
        addColsForViewAttributes(nextColIndex);
    }

    /**
     * The column and row maps are keyed by string indexes, so column 0, row 3 look up "0" and "3".
     */
    protected Object getCellProperty(int col, int row, IWidget.IPropertyName propertyName) throws Exception {
        String colIdStr = "" + col;
        String rowIdStr = "" + row;

        String colId = (String) m_hmColIds.get(colIdStr);

        if (WorkEntryHolder.isCategoryLocalizedDisplayName(colId) || WorkEntryHolder.isCategoryCommonAttribute(colId)) {
            WorkEntryHolder workEntryHolder = (WorkEntryHolder) m_hmWorkEntryHolders.get(rowIdStr);

            if (propertyName.equals(ICellWidget.PROPERTY_VALUE)) {
                return "" + workEntryHolder.getEntryAttrValue(colId);
            }
            else if (propertyName.equals(ICellWidget.PROPERTY_SELECTID)) {
                // not selectable from grid
                return "";
            }
            else if (propertyName.equals(ICellWidget.PROPERTY_ENABLED)) {
                // A cell is enabled only when its attribute is not read-only, returned as "true"
                // or "false".
                return "" + (!(workEntryHolder.isReadOnly(colId)));
            }

            // Other properties of these columns return null instead of falling through to the
            // parent class.
            return null;
        }

        // not a cat comm attr, so...
        return super.getCellProperty(col, row, propertyName);
    }

}
