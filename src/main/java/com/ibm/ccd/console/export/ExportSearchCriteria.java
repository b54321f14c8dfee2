/*
 * Produces the SQL that selects syndication ids for the context's company, with one query shape
 * per search type. getQuery() picks a builder from the search type's number, and the builders
 * combine the company id, the catalog or category tree id set through the setters, and the
 * condition text from the base class. The catalog and category tree ids stay -1 until set, so the
 * setters must be called before getQuery() for the types that use them. The user-accessible shapes
 * join catalogs and add, by UNION, the syndications whose catalog is a lookup table.
 */
package com.ibm.ccd.console.export;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

public class ExportSearchCriteria  extends AbstractSearchCriteria {

  public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static Logger logger = Logger.getLogger( ExportSearchCriteria.class.getName( ) );

  protected AustinContext m_ctx = null;
  protected int m_iVersionId = 999999999;
  protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
  
  /**
   * -1 until setChosenCatalogId is called; read by the queries chosen for cases 12 and 14.
   */
  private int m_iChosenCatalogId = -1;
  /**
   * -1 until setChosenCategoryTreeId is called; read by the queries chosen for cases 13 and 15.
   */
  private int m_iChosenCategoryTreeId = -1;

  
  /**
	 * Constructor for SearchCriteria
	 */
  public ExportSearchCriteria( AustinContext ctx, ConsoleSearchCriteriaEnum pSearchType, int pVersion_id ) {
    // The base class is given the search type's text wrapped in square brackets.
    super( "[" + pSearchType.toString( ctx ) + "]" );
    
    m_ctx = ctx;
    m_enSearchType = pSearchType;
    m_iVersionId = pVersion_id;
  }

  public ExportSearchCriteria( AustinContext ctx, ConsoleSearchCriteriaEnum pSearchType ) {
    // Without a version, 999999999 is used, the same value the field starts with.
    this( ctx, pSearchType, 999999999 );
  }

  
  
  public String toString( ) {
    StringBuffer retval = new StringBuffer( );
    retval.append( super.toString( ) );
    // Appends the type's db value on its own line after the base class text.
    retval.append( "SEARCH_TYPE=[" + m_enSearchType.db + "]\n" );
    return retval.toString( );
  }
    
  
  // Switches on the numeric value of the search type enum.
  public String getQuery(  ) {
    String query = null;
    // Any number not listed leaves query null, so an unsupported search type yields null rather
    // than a default query.
    switch( m_enSearchType.num ) {
      case 0: {
        query = getSearchQueryDefaultAll( );
      }
      break;
    	
    	case 12:{
        query=getSearchQueryByUserAccessibleCatalogId();
      }
      break;
      
      case 14: {
        query=getSearchQueryByCatalogId();
      }
      break;
      
      case 13:{
         query=getSearchQueryByUserAccessibleCategoryTreeId();
      }
      break;
    	
      case 15: {
        query=getSearchQueryByCategoryTreeId();
      }
      break;

      case 11: {
        query = getSearchQueryByExportName( );
      }
      break;

      case 4: {
        query=getSearchQueryByUserAccessible();
      }
      break;
    }
    return query;
  }
  
  private String getSearchQueryByExportName( ) {
    // The condition text from getSQLForCondition() follows UPPER(SYN_NAME) directly, so that text
    // supplies the operator and the value.
    return
    "\n SELECT DISTINCT SYN_SYNDICATION_ID AS ID"
    + " \n   FROM TCTG_SYN_SYNDICATION \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
    + "    AND UPPER(SYN_NAME) "+getSQLForCondition();
  }
  
  private String getSearchQueryByCategoryTreeId(  ) {
    // The chosen tree id is written into the SQL as a plain number.
    return 
        "\n SELECT DISTINCT SYN_SYNDICATION_ID AS ID"
      + " \n   FROM TCTG_SYN_SYNDICATION \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
      + "    AND SYN_CAT_TREE_ID = "+m_iChosenCategoryTreeId;
  }
  
  private String getSearchQueryByCatalogId( ) {
    return 
        "\n SELECT DISTINCT SYN_SYNDICATION_ID AS ID"
      + " \n   FROM TCTG_SYN_SYNDICATION \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
      + "    AND SYN_CATALOG_ID = "+m_iChosenCatalogId;
  }

  //Exports on catalogs in the matching object groups, together with exports on lookup tables
  private String getSearchQueryByUserAccessible( ) {
    return 
        "\n SELECT DISTINCT SYN_SYNDICATION_ID AS ID"
        + " \n   FROM TCTG_SYN_SYNDICATION, TCTG_CTG_CATALOG \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
        + "    AND CTG_OBJECT_GROUP_ID "+this.getSQLForCondition( )+"\n"
        + "    AND SYN_CATALOG_ID = CTG_ID "+"\n"
        + "  UNION "+"\n"
        + " SELECT DISTINCT SYN_SYNDICATION_ID AS ID "+"\n"
        + "   FROM TCTG_SYN_SYNDICATION, TCTG_CTG_CATALOG "+"\n"
        + "  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
        + "    AND SYN_CATALOG_ID = CTG_ID "+"\n"
        + "    AND CTG_TYPE = 'LOOKUP_TABLE' ";
  }
  
  private String getSearchQueryByUserAccessibleCategoryTreeId( ) {
    return 
        "\n SELECT DISTINCT SYN_SYNDICATION_ID AS ID"
        + " \n   FROM TCTG_SYN_SYNDICATION, TCTG_CTG_CATALOG \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
        + "    AND SYN_CAT_TREE_ID = "+m_iChosenCategoryTreeId+"\n"
        + "    AND CTG_OBJECT_GROUP_ID "+this.getSQLForCondition( )+"\n"
        + "    AND SYN_CATALOG_ID = CTG_ID "+"\n"
        + "  UNION "+"\n"
        + " SELECT DISTINCT SYN_SYNDICATION_ID AS ID "+"\n"
        + "   FROM TCTG_SYN_SYNDICATION, TCTG_CTG_CATALOG "+"\n"
        + "  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
        + "    AND SYN_CAT_TREE_ID = "+m_iChosenCategoryTreeId+"\n"
        + "    AND SYN_CATALOG_ID = CTG_ID "+"\n"
        + "    AND CTG_TYPE = 'LOOKUP_TABLE' ";
  }
  
  private String getSearchQueryByUserAccessibleCatalogId( ) {
    return  
        "\n SELECT DISTINCT SYN_SYNDICATION_ID AS ID"
        + " \n   FROM TCTG_SYN_SYNDICATION, TCTG_CTG_CATALOG \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
        + "    AND SYN_CATALOG_ID = "+this.m_iChosenCatalogId+ "\n"
        + "    AND CTG_OBJECT_GROUP_ID "+this.getSQLForCondition( )+"\n"
        + "    AND SYN_CATALOG_ID = CTG_ID "+"\n"
        + "  UNION "+"\n"
        + " SELECT DISTINCT SYN_SYNDICATION_ID AS ID "+"\n"
        + "   FROM TCTG_SYN_SYNDICATION, TCTG_CTG_CATALOG "+"\n"
        + "  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId()+"\n"
        + "    AND SYN_CATALOG_ID = "+this.m_iChosenCatalogId+"\n"
        + "    AND SYN_CATALOG_ID = CTG_ID "+"\n"
        + "    AND CTG_TYPE = 'LOOKUP_TABLE' ";
  }
  
  private String getSearchQueryDefaultAll( ) {
    return 
        "\n SELECT DISTINCT SYN_SYNDICATION_ID AS ID"
      + " \n   FROM TCTG_SYN_SYNDICATION \n  WHERE SYN_COMPANY_ID = "+m_ctx.getCompanyId();
  }
  
  
  /**
	 * @param chosenCatalogId The chosenCatalogId to set.
	 */
	public void setChosenCatalogId( int chosenCatalogId ) {
		this.m_iChosenCatalogId = chosenCatalogId;
	}
	/**
	 * @param chosenCatagoryTreeId The chosenCategoryTreeId to set.
	 */
	public void setChosenCategoryTreeId( int chosenCatagoryTreeId ) {
		this.m_iChosenCategoryTreeId = chosenCatagoryTreeId;
	}

	
}
