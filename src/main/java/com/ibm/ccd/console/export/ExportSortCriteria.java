/*
 * Supplies the SQL that pairs each syndication id with the value it is sorted by, for the
 * context's company. The sort type's number chooses the column, and the value is declared VARCHAR2
 * to the base class, the type SortedQueryIdSource orders by UPPER(VALUE).
 */
package com.ibm.ccd.console.export;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

public class ExportSortCriteria  extends AbstractSortCriteria {

  public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  protected AustinContext m_ctx;
  protected int m_iVersionId = 999999999;
  
  
  public ExportSortCriteria( 
      AustinContext pCtx, 
      int pVersionId,
      ConsoleSortingCriteriaEnum pSortType,
      SortingOrderEnum pSortOrder ) {
    
    // Every sort here is declared VARCHAR2, whichever column is picked.
    super( pSortType, pSortOrder, DbTypeEnum.VARCHAR2_ENUM  );
    m_ctx = pCtx;
  	
    m_iVersionId = pVersionId;
  }

 
  /**
	 * getSortQuery()
	 */
	public String getSortQuery(  ) {
    String query = null;
    // Case 2 sorts by SYN_TYPE and case 8 by SYN_NAME; any other number returns null.
    switch( getSortType( ).num ) {
			case 2 :
				query = getSortQueryForExportType( );
			break;
    	
      case 8 :   //will use this for export name
        query=getSortQueryForExportName( );
      break;
    }
		return query;
  }

  
  
	private String getSortQueryForExportName( ) {
		// The columns are named ID and VALUE because the sorted query's ORDER BY refers to VALUE.
		return 
    "\n SELECT SYN_SYNDICATION_ID AS ID, SYN_NAME AS VALUE "
    + " \n   FROM TCTG_SYN_SYNDICATION \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId();
    
	}
  
  private String getSortQueryForExportType( ) {
    return 
    "\n SELECT SYN_SYNDICATION_ID AS ID, SYN_TYPE AS VALUE "
    + " \n   FROM TCTG_SYN_SYNDICATION \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId();
    
  }
  
}
