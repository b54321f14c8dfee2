package common.event.queue;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.event.Event;
import common.gendb.GenEvtQueQueueTable;
import common.util.Checks;

import java.util.Date;
import java.util.StringTokenizer;

/**
 * <p>Description: Reads events from the event queue and removes them from it.</p>
 */

public class DeQueue {
    public static final String copyright = "Licensed Material - Property of Acme Systems , 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/queue/DeQueue.java#1 $";
    @SuppressWarnings("unused")
    private static final String cvsTagName = "$Name:  $";

    public DeQueue() {
  }
  /**
   * Builds an event from the top row of the event queue.
   *
   * @param context AustinContext
   * @return the event, or null if the queue is empty
   */
  public static Event getTop(AustinContext context) throws AustinException
  {
    // Stays null when the queue has no row, so callers must check for null.
    Event event = null;
    String[][] ss = QueryExec.evtGetSingleRow(context);

    if (ss != null && ss.length != 0)
    {
      // Column 0 is the queue row id, kept on the event for later deletion.
      int ii = Integer.parseInt(ss[0][0]);
      int cmpId = Checks.checkUserId(ss[0][1]);
      int eventId = Integer.parseInt(ss[0][2]);
      String eventName = ss[0][3];
      Date timeStamp = context.getDateContext().dateFromDB(ss[0][4]);

      String userId = ss[0][5];
      String valData = ss[0][6] == null ?  "" : ss[0][6];

      // Parameter layout comes from the EventXML entry matched by name, not from the stored event
      // id.
      int id = common.event.EventXML.getEventId(eventName);
      event = new common.event.Event(ii,id,userId,cmpId,eventId,timeStamp);

      // Stored values are pipe-separated; null is treated as empty, giving no parameters.
      StringTokenizer st = new StringTokenizer(valData,"|");

      // The name-type list holds three tokens per parameter, read in step with one value token
      // each loop.
      StringTokenizer st2 = new StringTokenizer(common.event.EventXML.eventParamNameType[id],"|");
      try
      {
        while(st.hasMoreTokens())
        {
          // Argument order matters: name and type are read from st2 first, then the value from st,
          // then the last st2 token.
          event.addParam(st2.nextToken(),st2.nextToken(),st.nextToken(),st2.nextToken());
        }
      }
      catch(Exception e){
        // Eat this exception
      }

      // Guarantees a cmpid parameter when the stored data lacks one. eventId holds the third
      // column, que_cmp_id, and so the company id; the column read into cmpId is que_user_id.
      if (!event.containsName("cmpid"))
      {
        event.addParam("cmpid","int","" + eventId,"false");
      }
    }
    return event;
  }
  /**
   * deleteById
   *
   * @param ctx AustinContext
   * @throws AustinException
   */
  public static void deleteById(AustinContext ctx, Event e) throws AustinException
  {
    // A null event, as returned by getTop on an empty queue, deletes nothing.
    if (e != null)
    {
      GenEvtQueQueueTable.delById(ctx,e._db_id);
    }
  }

  static public class UnitTest01 {
        public static void main(String[] s) {
        }
  }

}
