package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.ButtonList;
import common.util.StringUtils;
import common.web.webactions.gen.ModifyItemWA;
import common.web.webactions.gen.ModifyItemsInDataEntryScreenWA;
import common.web.webactions.gen.ViewItemDiffsWA;
import common.web.webactions.gen.ViewItemWA;
import common.web.webobjects.Form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;

/**
 * This class will run through an ArrayList of items and print them to a table
 * row for use in an execute web page. NOTE: NOT thread safe. Only use in one
 * thread at a time.
 */

public class ItemRowView {
    /**
     * Contains copyright statement.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = Logger.getLogger( ItemRowView.class.getName() );

    ArrayList m_alAttribs;
    ICtgView m_ctgView;
    TableBean m_table;

    boolean m_bCanEditItems;
    boolean m_bShowEditButton;
    boolean m_bShowViewButton;
    boolean m_bBulkEdit;
    boolean m_bShowCheckBox;
    boolean m_bClone;
    boolean m_bAdd;
    AustinContext m_ctx;
    HttpServletRequest m_request;
    boolean m_bShowViewDiffsButton;
    int m_versionId2;

    int m_iColSize; // total number of columns

    StringBuffer m_sbJSCheck = new StringBuffer( 5000 );
    StringBuffer m_sbFormHidden = new StringBuffer( 5000 );

    private HashMap m_hmSMPrivs;

    private ICategory m_category;

    private ICategoryTree m_categoryTree;

    private Form m_form;

    /**
     * Contructor (this must be called before starting any method)
     *
     * @param request -
     *            HttpServletRequest
     * @param ctgView -
     *            ICtgView
     * @param ctx -
     *            AustinContext
     * @param alAttribs -
     * @param table -
     * @param bShowEditButton -
     * @param bShowViewButton -
     * @param bShowCheckBox -
     * @param bBulkEdit -
     * @param clone -
     * @param add -
     * @param bShowViewDiffsButton -
     * @param versionId2 -
     */
    public ItemRowView( HttpServletRequest request, ICtgView ctgView, AustinContext ctx, ArrayList alAttribs,
            TableBean table, boolean bShowEditButton, boolean bShowViewButton, boolean bShowCheckBox, boolean bBulkEdit,
            boolean clone, boolean add, boolean bShowViewDiffsButton,
            int versionId2, Form form ,ICategory theCategory) {
        // Delegates with the category's own tree, or with a null tree when there is no category.
        this(request,ctgView,ctx,alAttribs,table,bShowEditButton,bShowViewButton,bShowCheckBox,bBulkEdit,clone,add,bShowViewDiffsButton,versionId2,form,theCategory,theCategory==null?null:theCategory.getCategoryTree());
    }

    /**
     * Contructor (this must be called before starting any method)
     *
     * @param request -
     *            HttpServletRequest
     * @param ctgView -
     *            ICtgView
     * @param ctx -
     *            AustinContext
     * @param alAttribs -
     * @param table -
     * @param bShowEditButton -
     * @param bShowViewButton -
     * @param bShowCheckBox -
     * @param bBulkEdit -
     * @param clone -
     * @param add -
     * @param bShowViewDiffsButton -
     * @param versionId2 -
     */
    public ItemRowView( HttpServletRequest request, ICtgView ctgView, AustinContext ctx, ArrayList alAttribs,
            TableBean table, boolean bShowEditButton, boolean bShowViewButton, boolean bShowCheckBox, boolean bBulkEdit,
            boolean clone, boolean add, boolean bShowViewDiffsButton,
            int versionId2, Form form, ICategory theCategory,ICategoryTree theCategoryTree) {
        m_ctx = ctx;
        m_ctgView = ctgView;
        m_bShowCheckBox = bShowCheckBox;
        m_bShowEditButton = bShowEditButton;
        m_bCanEditItems = bShowEditButton;
        m_bShowViewButton = bShowViewButton;
        m_bBulkEdit = bBulkEdit;
        m_table = table;
        m_alAttribs = alAttribs;
        m_request = request;
        m_bClone = clone;
        m_bAdd = add;
        m_bShowViewDiffsButton = bShowViewDiffsButton;
        m_versionId2 = versionId2;
        m_form = form;

        // The column count must match the cells filled by addRow and displayBulkModifyRow: one per
        // attribute, one shared by the view, edit and diff buttons, and one each for the checkbox
        // and bulk-edit columns.
        m_iColSize = m_alAttribs.size();
        if ( m_bShowEditButton || m_bShowViewButton || m_bShowViewDiffsButton ) {
            m_iColSize++;
        }
        if ( m_bShowCheckBox ) {
            m_iColSize++;
        }
        if ( m_bBulkEdit ) {
            m_iColSize++;
        }
        m_category = theCategory;
        m_categoryTree = theCategoryTree;
    }

    /**
     * Set the selection member privileges for the menu
     *
     * @param hmSMPrivs the selection member privileges from the menu
     */
    public void setSelectionMemberPrivileges( HashMap hmSMPrivs ) {
        m_hmSMPrivs = hmSMPrivs;
    }

    /**
     * Displays a row for "Bulk Edit"
     *
     * @param item
     * @throws AustinException
     */
    public void displayBulkModifyRow( IItem item ) throws AustinException {
        ItemNodeView nodeView = new ItemNodeView( m_ctx, null, item, "0", m_ctgView, m_form );
        String[] sItemData = new String[m_iColSize];

        // Index 0 is left empty because cell 0 is reserved for the row number, so values here
        // start one cell to the right.
        int index = 1; //first cell of the row is the row number
        if ( m_bShowCheckBox ) {
            String isCheckedJavaScript = UtilBean.getAllCheckBox( m_ctx.getMessage(
                    ResourceList.GENERAL_INFO_ALL ).toString(), "itm_chkbox" );
            sItemData[index++] = isCheckedJavaScript;
        }

        String[] sVals = nodeView.displayBulkRow( m_bClone, m_alAttribs );
        //append all the values
        for ( int x = 0; x < sVals.length; x++ ) {
            sItemData[index++] = sVals[x];
        }

        m_table.addRow( sItemData );
    }

    /**
     * Adds an item row to the table
     *
     * @param item
     * @param rowNumber
     * @throws AustinException
     */
    public void addRow( IItem item, int rowNumber ) throws AustinException {
        if ( null == item )
            return;

        // -3 stands in for "no category" or "no hierarchy" in the ids passed to the node view and
        // to the edit actions.
        int iCatId = -3;
        if ( m_category != null ) {
            iCatId = m_category.getId();
        }
        int ictrId = -3;
        if (m_categoryTree != null) {
			ictrId = m_categoryTree.getId();
		}

        ((Category) logger).debug( "ItemRowView, catId=" + iCatId + ", ctrId=" + ictrId);
        ItemNodeView nodeView = new ItemNodeView( m_ctx, null, item, rowNumber + "", m_ctgView, m_form,ictrId,iCatId);

        // Both later uses of the error set cast it to Set, so the request attribute must hold a
        // Set of row indexes.
        boolean bHasError = (m_request!=null) && (m_request.getAttribute("error_item_indexs")!=null);

        nodeView.setHasError(bHasError);

        int index = 0;
        String[] sItemData = new String[m_iColSize];

        // first cell of the row is the row number
        boolean bIsFirstRow = (0 == rowNumber);

        if ( m_bBulkEdit ) {
            // Row numbers start at 1 here while the error set stores 0-based indexes, so row 3 is
            // looked up as index 2.
            if(bHasError && ((Set)m_request.getAttribute("error_item_indexs")).contains(
					new Integer(rowNumber
                                    - 1))) {
				//the "error_item_indexs" from the request contains row indexes whose value starts from 0, so I minus 1 here to make it start from 0.
				String itemError = "<image border=\"0\" src=\"/images/rendering/state_validation_failed.gif\">";
				sItemData[index++] = rowNumber + itemError;
            } else {
            	sItemData[index++] = rowNumber + "";
            }
        }
        // column reserved for the checkbox
        if ( m_bShowCheckBox ) {
            //get the previous ones that are checked
            String tempPrev = "|" + m_request.getParameter( "pipe_delim_item_ids" ) + "|";
            String nonCheck = StringUtils.checkString( tempPrev, "" );
            String checkText = "|" + item.getId() + "|";
            boolean isChecked = nonCheck.indexOf( checkText ) != -1;

            String isCheckedJavaScript = "<input type='checkbox' name='itm_chkbox' onClick='check_all_checkboxes_state(this.form.all_itm_chkbox,this.form.itm_chkbox)' value='"
                    + + item.getId() + "' " + (isChecked ? " checked " : " ") + ">";
            sItemData[index++] = isCheckedJavaScript;

            // for the first record, add a checkbox for "if user wants to check
            // all item checkbox"
            if ( bIsFirstRow ) {
                // Row 0 replaces its item checkbox with the select-all checkbox.
                sItemData[index - 1] = UtilBean.getAllCheckBox( "All", "itm_chkbox" );
            }
        }

        if ( m_bBulkEdit && bIsFirstRow ) {
            //for the first row display nothing in the bulk edit column
            if ( m_bShowCheckBox )
                sItemData[index - 2] = "";
            else
                sItemData[index - 1] = "";
        }

        boolean bNeedView = true;

        //get the array of values and load them into the table
        String[] sVals = nodeView.displayBulkItem( m_bClone, m_bBulkEdit, m_alAttribs, false, m_bAdd );
        if ( bNeedView ) {
            for ( int x = 0; x < sVals.length; x++ ) {
                // Values beyond the remaining cells are dropped so that a longer value array
                // cannot overflow the row.
                if ( index < sItemData.length ) {
                    sItemData[index++] = sVals[x];
                }
            }

            // Add the buttons
            ButtonList aButtonList = new ButtonList();

            if ( m_bShowViewButton && !m_bShowEditButton ) {
                ViewItemWA aViewItemWA = new ViewItemWA( m_ctx, item.getCatalogId(), item.getId(), item.getVersionId(),
                        "true" );

                aButtonList.addButton( aViewItemWA.getSubmit( true ) );
            }

            // Edit is offered only on the latest version. Lookup catalogs use the single-item
            // editor, while other catalogs use the data-entry screen.
            if ( item.isLatest() && m_bShowEditButton ) {
                if ( !item.getCatalog().isLkp() ) {
                    ModifyItemsInDataEntryScreenWA wa = new ModifyItemsInDataEntryScreenWA( m_ctx,
                            item.getCatalogId(), item.getId() + "", item.getVersionId(), ictrId, iCatId,"false");
                    aButtonList.addButton( wa.getSubmit( true ) );
                } else {
                    ModifyItemWA modifeyItemWA = new ModifyItemWA( m_ctx, item.getCatalogId(), item.getId(),
                            item.getVersionId(), ictrId, 0 );
                    aButtonList.addButton( modifeyItemWA.getSubmit( true ) );

                }
            }

            // If we are comparing item versions show a 'view item diffs' button
            if ( m_bShowViewDiffsButton ) {
                ViewItemDiffsWA aViewItemVersionUpdatesWA = new ViewItemDiffsWA( m_ctx, item.getCatalogId(),
                        item.getId(), item.getVersionId(), m_versionId2 );
                aButtonList.addButton( aViewItemVersionUpdatesWA.getSubmit( true ) );
            }

            // Buttons always go in the final cell, which is the button column the constructor
            // reserves.
            if ( (m_bShowViewButton) || (m_bShowEditButton && item.isLatest()) || m_bShowViewDiffsButton ) {
                sItemData[sItemData.length - 1] = "<center>" + aButtonList.toString() + "</center>";
            }
  
        } else {
            for ( int x = 0; x < sVals.length; x++ ) {
                if ( index < sItemData.length ) {
                    sItemData[index++] = "-";
                }
            }
        }
        m_table.addRow( sItemData );
    }
}
