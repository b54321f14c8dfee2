/*
 * Records events on collaboration-area entries as rows in an entry-history table and reads those
 * rows back. The event-driven path takes a step path and an attribute map from an IWorkflowEvent
 * and lets the event adjust the path. It then writes one row per affected entry, each with its own
 * sequence id, flattened attributes, the current time and the acting user. A separate overload
 * writes a single row from explicit values. The query methods fetch rows by entry, step path, date
 * range or id, and all but getById return them converted to a HashMap.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.QueryXML;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflCehCollEntryHistory;
import common.gendb.GenWflCehCollEntryHistoryTable;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.Date;
import java.util.HashMap;

public class ColAreaHistory {

  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static Logger logger = Logger.
                                   getLogger( ColAreaHistory.class.getName() );
  
  /**
   * Entry point for a workflow event: it derives the step path text, gathers the attributes to log
   * and hands both to the per-entry overload below.
   */
  public static void logColAreaEntryEvent( 
                                   IWorkflowEvent event ) throws AustinException{
    
    /*
     * AustinContext, 
     * ColAreaEventTypeEnum, 
     * String - colAreaEntryKey, 
     * String - caName, 
     * String - workflowName, 
     * String - stepPathName
     * HashMap - String,Object] attributes at time of event
     */
    AustinContext context         = event.getContext();
    ICollaborationArea caObj      = event.getCollaborationArea();
    common.enum_.Enum colAreaSet  = event.getEventType();
    IStepAtPath sourceStepAtPath  = event.getSourceStepAtPath();

    // With no source step, the literal text "null" is stored as the path rather than a null value.
    String stepPathName = null != sourceStepAtPath ? 
                                                 sourceStepAtPath.getPathAsText() :
                                                 "null";
    // The attributes are collected first because tweakAttributesForLogging is passed this same
    // map.
    HashMap attributes = event.getAttributesForLogging();
    // must do the following at the end of the call to getAttributesForLogging
    String tweakedStepPathName = event.tweakAttributesForLogging( attributes );
    // A non-null path returned by the event replaces the one derived from the source step; a null
    // return keeps the derived path.
    if( null != tweakedStepPathName ){
      stepPathName = tweakedStepPathName;
    }
    logColAreaEntryEvent( event, stepPathName, attributes );
  }

  /**
   * Writes exactly one history row from explicit values. A failure while building or inserting the
   * row is printed and logged but not rethrown, so the caller continues without that row.
   */
  public static void logColAreaEntryEvent( AustinContext context, 
                       ColAreaEventTypeEnum colAreaSet,
                       String colAreaEntryKey, 
                       String caName, 
                       String workflowName, 
                       String stepPathName, 
                       HashMap attributes ) throws AustinException{
    try{
      int companyId = context.getCompanyId();
      // The timestamp is taken when the row is written, not read from any event.
      Date date = new Date( System.currentTimeMillis() );
      String userName = context.getSecurityContext().getUsername();

      IAttributes atts = new Attributes();
      // The attribute map is copied into an Attributes object and flattened into one string stored
      // in a single column.
      atts.setAll( attributes );
      String embeddedAttributes = atts.flatten();

      // The row id is drawn from the table's sequence just before the insert, and colAreaSet.db
      // supplies the stored form of the event type.
      GenWflCehCollEntryHistory obj 
       = new GenWflCehCollEntryHistory( companyId,
                                    GenWflCehCollEntryHistoryTable.getSequence( context ),
                                    date, 
                                    colAreaEntryKey, 
                                    caName, 
                                    workflowName,
                                    userName, stepPathName,
                                    colAreaSet.db,
                                    embeddedAttributes );

      GenWflCehCollEntryHistoryTable.insertAll( context, obj );
    }catch( AustinException ex ){
      ex.printStackTrace();
      logger.error(ex);
    }
  }

  /**
   * Writes one row per entry affected by the event. All rows share the same timestamp, user, area
   * name, workflow name, step path and attributes.
   */
  public static void logColAreaEntryEvent( IWorkflowEvent event, 
                                           String stepPath, HashMap attributes ) 
                                           throws AustinException {
    
    /*
     * ColAreaObject, 
     * ColAreaEventTypeEnum, 
     * String - colAreaEntryKey, 
     * String - caName, 
     * String - workflowName, 
     * String - stepPathName
     * HashMap - String,Object] attributes at time of event
     */
    AustinContext context         = event.getContext();
    ICollaborationArea caObj      = event.getCollaborationArea();
    int [] colAreaEntryIds        = event.getEntryIds();
    common.enum_.Enum colAreaSet  = event.getEventType();
    
    int companyId = context.getCompanyId();
    Date date = new Date( System.currentTimeMillis() );
    String caName = caObj.getName();
    String workflowName = caObj.getWorkflow().getName();
    String userName = context.getSecurityContext().getUsername();

    // One sequence id is reserved per entry id up front, and the loop below consumes them in order
    // through colAreaSet_sequence_counter. For example, three entry ids reserve three sequence
    // ids, used first, second and third.
    int [] seqIds = new int[colAreaEntryIds.length];
    for( int i = 0; i < seqIds.length; i++ ){
      seqIds[i] = GenWflCehCollEntryHistoryTable.getSequence( context );
    }
    String colAreaEntryKey = null;
    int colAreaSet_sequence_counter = 0;
    FastIntObjectHashMap colAreaEntrySet;
    Object [] colAreaKeys;

    // Entry ids are turned into primary keys within the area's container; each row stores the key,
    // not the numeric id.
    colAreaEntrySet = 
      AbstractEntrySet.getPrimaryKeysForIds( context, caObj.getContainer(), 
                                             colAreaEntryIds
                                           );

    colAreaKeys = colAreaEntrySet.getValues();
    for( int index = 0; index < colAreaKeys.length; index++ ){
      String stepPathName = stepPath;
      colAreaEntryKey = (String)colAreaKeys[index];

      IAttributes atts = new Attributes();
      atts.setAll( attributes );
      String embeddedAttributes = atts.flatten();

      GenWflCehCollEntryHistory obj = 
      new GenWflCehCollEntryHistory( companyId,
                                   seqIds[colAreaSet_sequence_counter++],
                                   date, 
                                   colAreaEntryKey, 
                                   caName, 
                                   workflowName,
                                   userName, stepPathName,
                                   colAreaSet.db,
                                   embeddedAttributes );
      // An insert failure is logged together with the row, and the loop goes on, so one failed
      // entry does not stop rows for the others.
      try {
        GenWflCehCollEntryHistoryTable.insertAll( context, obj );
      } catch (AustinException e) {
        logger.error( "GenWflCehCollEntryHistoryTable.insertAll exception, obj=" + 
                      obj + "\n    AustinException=" + e );
      }
    }
  }

  /**
   * Rows are selected by the context's company together with area name, workflow name and entry
   * key.
   */
  public static HashMap getColAreaEntryHistory( AustinContext context, 
                                                          String caName,
                                                          String workflowName,
                                                          String colAreaEntryKey )
                                                          throws AustinException{
    int companyId = context.getCompanyId();
      
    GenWflCehCollEntryHistory [] obj = 
      GenWflCehCollEntryHistoryTable.getByCaEntry( context, companyId,
                                                   caName, workflowName, 
                                                   colAreaEntryKey
                                                 );

    // ScriptUtils.buildHashMapFromArray converts the matched rows into a HashMap for the caller.
    return( ScriptUtils.buildHashMapFromArray( obj ) );
  }

  /**
   * Works like the entry-history lookup but filters on the step path text instead of the entry
   * key.
   */
  public static HashMap getColAreaStepHistory( AustinContext context, 
                                               String caName,
                                               String workflowName,
                                               String pathAsText ) 
                                               throws AustinException{
    int companyId = context.getCompanyId();
      
    GenWflCehCollEntryHistory [] obj = 
    GenWflCehCollEntryHistoryTable.getByCaStep( context, companyId,
                                                   caName, workflowName, 
                                                   pathAsText
                                                 );

    return( ScriptUtils.buildHashMapFromArray( obj ) );
  }

  /**
   * Runs the named query GET_CA_HISTORY_BY_DATES with the company id and three string parameters
   * in this order: area key, then the from and to dates formatted for the database by the
   * context's date context.
   */
  public static HashMap getColAreaHistoryByDates( 
                                             AustinContext context, 
                                             String caKey, 
                                             Date fromDate, Date toDate ) 
                                             throws AustinException{

    GenWflCehCollEntryHistoryTable obj = new GenWflCehCollEntryHistoryTable();
    int queryXmlName = QueryXML.GET_CA_HISTORY_BY_DATES;
    int [] companyIdArray = {context.getCompanyId()};
    String [] params = {caKey, 
                        context.getDateContext().formatJava4DBDateTime( fromDate ), 
                        context.getDateContext().formatJava4DBDateTime( toDate ) };

    String errMsg = "Failed to execute 'getByCaDates' on " +
                              "'GenWflCehCollEntryHistory'.";
    

    IQuery q = context.getDBContext().newQuery( queryXmlName, companyIdArray, params );
	  q.setErrMsg(errMsg);

    GenWflCehCollEntryHistory[] cea = (GenWflCehCollEntryHistory[])q.execute(obj);
    return( ScriptUtils.buildHashMapFromArray( cea ) );
  }

  /**
   * Looks up one row by id within the caller's company; unlike the other readers, it returns the
   * row itself rather than a map.
   */
  public static GenWflCehCollEntryHistory getById( AustinContext context, 
                                                  int id ) throws AustinException{
    GenWflCehCollEntryHistory obj;

    obj = GenWflCehCollEntryHistoryTable.getById( context, 
                                                  context.getCompanyId(), id );
    return( obj );
  }

  /**
   * Returns the timestamp of a history record.
   * @param obj the GenWflCehCollEntryHistory record
   */
  public static Date getColAreaHistoryTimestamp( GenWflCehCollEntryHistory obj ){
    Date objTimeStamp;

    // For rows written by this class, this is the time the row was written.
    objTimeStamp = obj.getDate();
    return( objTimeStamp );
  }

}
