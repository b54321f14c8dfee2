/*
 * Builds the SQL used to sort item selections in a console list. The constructor passes the sort
 * field, the sort order and a VARCHAR2 column type to the superclass, and keeps the context for
 * later. getSortQuery then picks a query by the sort type's number, and any number it does not
 * list gets null. The one query returns each selection's id and name as ID and VALUE. It is
 * limited to the user's effective company and to visible selections.
 */
package com.ibm.ccd.console.item;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * ItemSelectionSortCriteria.
 */
public class ItemSelectionSortCriteria extends AbstractSortCriteria
{
    public static final String	copyright		= "Licensed Material - Property of Example Corp. " +
                                        	"(C) Copyright Example Corp. - All Rights Reserved.";
	
    /**
     * Kept so the company id is read from the security context when the query is built, not when
     * the object is constructed.
     */
    protected AustinContext						m_ctx;								// Application Context/Scope
	
	/*-------------------------------------------*\
	|*				Constructors				 *|
	\*-------------------------------------------*/
	/**
	 * ItemSelectionSortCriteria constructor.
	 * @param ctx AustinContext
	 * @param csce ConsoleSortingCriteriaEnum
	 * @param soe SortingOrderEnum
	 */
	public ItemSelectionSortCriteria(AustinContext ctx, ConsoleSortingCriteriaEnum csce, SortingOrderEnum soe)
	{
		super(csce, soe, DbTypeEnum.VARCHAR2_ENUM);
		
		m_ctx = ctx;
	}
	
	/*-------------------------------------------*\
    |*			   ISortCriteria				 *|
    \*-------------------------------------------*/
	/**
	 * @see com.ibm.ccd.console.interfaces.ISortCriteria#getSortQuery().
	 * @return String getSortQuery()
	 */
	public String getSortQuery() 
	{
        String sSQL = null;
		
        // Dispatches on the numeric code of the sort type. Any code without a case falls to
        // default and leaves sSQL null.
        switch (getSortType().num)
        {
        // sort by selection name
        case 9:
        	sSQL = getSortQueryForSelectionName();
            break;
        default:
            break;
        }
        // Null whenever the sort type matched no case.
        return sSQL;
    }

    /*-------------------------------------------*\
    |*				private Methods				 *|
    \*-------------------------------------------*/
	private String getSortQueryForSelectionName()
	{
		StringBuffer buffer = new StringBuffer();
		
		// Aliases the id and name columns as ID and VALUE.
		buffer.append("\n SELECT SEL_SELECTION_ID AS ID, SEL_SELECTION_NAME AS VALUE");
		buffer.append("\n   FROM TCTG_SEL_SELECTION ");
		// The effective company id is appended as a bare numeric literal in the SQL text.
		buffer.append("\n  WHERE SEL_COMPANY_ID = ").append(m_ctx.getSecurityContext().getEffCmpId());
		// Keeps only rows whose hidden flag equals the db code of the visible-selection value,
		// quoted as a string literal.
		buffer.append("\n").append("    AND SEL_HIDDEN_FLAG = '").append(SelectionTypeEnum.VISIBLESELECTION_ENUM.db).append("'");
		
		return buffer.toString();
	}
}
