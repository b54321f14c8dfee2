package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.DbEntry;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.enum_.gen.EntryTypeEnum;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns a map of all the master items associated with the package items.
 * The keys are the package item ids and the values are lists
 * of <code>DbEntry</code> instances for the master items
 */
class GetMasterGenItmByIdProcessor implements IRsProcessor
{

	/////////////////////////////////////////////////////////////////////////
	// fields
	/////////////////////////////////////////////////////////////////////////
    StringBuffer m_linkedItemIds ;
	/////////////////////////////////////////////////////////////////////////
	// public
	/////////////////////////////////////////////////////////////////////////

    public GetMasterGenItmByIdProcessor( StringBuffer linkedItemIds  )
    {
        // The caller's buffer is appended to in place, so it receives the linked master ids as a
        // side effect.
        m_linkedItemIds = linkedItemIds ;
    }
	/**
	 * build a map in which the key is the package item id and the value is
     * a list of DbEntry instances for its master items
	 *
	 * @param ctx contains context
	 * @param rs contains result to process
	 * @return map of package item id strings to lists of DbEntry
	 * @exception AustinException if an error happens
	 * @exception SQLException if an sql error happens
	 */
	public Object process(AustinContext ctx, ResultSet rs)
	throws AustinException, SQLException {

        // Name under which the row reading time is logged; must match the endIteration call below.
        String iterationName = "ItemSet::GetMasterGenItmByIdProcessor::ReadingResultSet";
		ctx.getPerfLog().beginIteration(iterationName);

		// Columns are package id, master id, then the six entry fields starting with the catalog
		// id.
		DbEntry item = null ;
        //
		// map package item id to list of DbEntry
		//
        HashMap hm = new HashMap();

        // start the id list with -1 so it is never empty
        m_linkedItemIds.append( "-1" ) ;

    	// Each row adds its master id after a comma, so three rows give "-1, 5, 8, 9" for ids 5, 8
    	// and 9.
    	while (rs.next() == true)
		{
            int package_ITM_ID = rs.getInt( 1 ) ; 
            int master_ITM_ID = rs.getInt( 2 ) ;
            String key =  package_ITM_ID + "" ; 
            item = new DbEntry(ctx.getCompanyId(),
                 master_ITM_ID,  
                 rs.getInt(3),
                 rs.getString(4),
                 rs.getInt(5),
                 rs.getInt(6),
                 rs.getString(7),
                 rs.getString(8), 
                 EntryTypeEnum.ITEM_ENUM.db
                 );

            // Master items are grouped under their package id string; one package can have several
            // masters.
            ArrayList master_items = (ArrayList)hm.get( key );  
                  
            // if it is the first time, create a new ArrayList 
            if ( null ==    master_items )
            {             
                master_items = new ArrayList() ;
            }
            master_items.add( item );
            // Putting an existing list again is harmless; it is needed for a newly created list.
            hm.put( key, master_items );
            // A master linked to several packages is appended once per row, so the id list can
            // hold duplicates.
            m_linkedItemIds.append( ", " + master_ITM_ID ) ;


		}
		ctx.getPerfLog().endIteration(iterationName);

        return hm;
	}

}
