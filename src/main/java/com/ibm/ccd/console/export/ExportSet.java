/*
 * Holds a fixed list of syndication ids and loads the matching records one window at a time. The
 * constructor stores the context and read-only flag and wraps the ids in an ArrayIdSource.
 * fetchTrigoObjects asks that source for a range of ids, loads those rows in one query limited to
 * the current company, and fills the object array in the order of the ids.
 */
package com.ibm.ccd.console.export;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.gendb.GenCtgSynSyndication;
import common.util.DelimitedStringTools;

import java.util.Map;

/**
 * Each instance represents a set of exports, loaded by id.
 *
 */
public class ExportSet extends AbstractTrigoObjectSet {
	public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public ExportSet( AustinContext pCtx,
     int[ ] idArray, boolean pbIsReadOnly ) throws AustinException {
		
		m_ctx = pCtx;
		setReadOnly( pbIsReadOnly );

		this.m_idSource = new ArrayIdSource( idArray );
	}
	

  private Map populateTrigoObjectMap( String delimStringOfIds ) throws AustinException {
    // The comma-joined ids go through fixInStatementMaxExpression to form the IN clause, and rows
    // are also limited to the current company.
    String syn_query = ""
 			+ "\n SELECT * "
 			+ "\n   FROM TCTG_SYN_SYNDICATION "
 			+ "\n  WHERE "+ DelimitedStringTools.fixInStatementMaxExpression( "SYN_SYNDICATION_ID IN", delimStringOfIds, false )
 			+ "\n"
 			+ "    AND SYN_COMPANY_ID = "+m_ctx.getCompanyId();
    
 		Query query = new Query( m_ctx, syn_query, null );
    return ( Map ) query.execute( new GenCtgSynSyndicationByIdProcessor(  ) ); //A new processor for every query
 		}

	protected void fetchTrigoObjects( int start, int count ) throws AustinException {
		int[ ] idarr = m_idSource.getIds( start, count );
		Map map = populateTrigoObjectMap( common.util.DelimitedStringTools.arrayToDelim( idarr, "," ) );
  	
		// The array is rebuilt on every fetch and sized to the ids returned, so it holds only the
		// latest window.
		m_trigoObjectArray = null;
		m_trigoObjectArray = new GenCtgSynSyndication[ idarr.length ];
		for( int i = 0; i < idarr.length; i++ ) {
			// Rows are looked up by the id as a string, e.g. 42 looks up "42"; an id with no row
			// for this company leaves a null slot.
			m_trigoObjectArray[ i ] = (GenCtgSynSyndication)(map.get( idarr[ i ]+"" ));
		}
		map = null;
	}
}
