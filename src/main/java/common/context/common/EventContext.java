package common.context.common;

import common.context.AustinContext;
import common.context.interfaces.IEventContext;
import common.error.AustinException;
import common.gendb.GenEvtQueQueue;
import common.gendb.GenEvtQueQueueTable;
import common.logger.Logger;
import common.util.Configuration;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implements the event queue stack
 */
public class EventContext implements IEventContext {

    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. " + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader     = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/context/common/EventContext.java#1 $";
    private static final String cvsTagName    = "$" + "Name$";

    /**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(EventContext.class.getName());

    /**
     * Eventgen turned on in Cfg file
     */
    private final static boolean FIRE_EVENT_PROCESSOR_EVENTS;
    static {
        // Read once at class load; a missing value defaults to "true", and anything other than
        // exactly "true" turns event firing off.
        String strEvents = StringUtils.checkString(Configuration.getValue("fire_event_processor_events"), "true");
        FIRE_EVENT_PROCESSOR_EVENTS = "true".equals(strEvents);
    }

    AustinContext ctx;

    /**
     * Stack of events fired : type of objects are GenEvtQueQueue
     */
    private ArrayList stack;

    public void initContext(AustinContext ctx) {
        this.ctx = ctx;
        // Each initContext starts an empty stack, dropping any events not yet flushed.
        stack = new ArrayList();
    }

    /**
     * Queues an event record on the stack, if event firing is enabled.
     */
    public void insertEvent(String eventName, String objPath, String[] attrNames) throws AustinException {

        if (FIRE_EVENT_PROCESSOR_EVENTS) {
            GenEvtQueQueue geq;
            int cid = ctx.getCompanyId();
            int uid = ctx.getSecurityContext().getUserId();
            StringBuffer sb = new StringBuffer(1000);

            /**
             * Pack the parameters into a single string
             */
            for (int i = 0; i < attrNames.length; i++) {
                // Each name is followed by '|', so {"a","b"} packs to "a|b|" with a trailing
                // separator; a null attrNames fails here.
                sb.append(attrNames[i] + '|');
            }

            /**
             * Construct the record
             */
            geq = (new GenEvtQueQueue(-1, uid, cid, objPath, new Date(), eventName, sb.toString()));

            /**
             * Add it to the stack
             */
            stack.add(geq);

            /**
             * Log the packed parameters
             */
            logger.info(sb.toString());
        }
    }

    /**
     * Flush the stack of events
     */
    public void flush() {
        // Stores events in queue order; the stack is cleared only when every insert succeeds.
        if (FIRE_EVENT_PROCESSOR_EVENTS) {
            try {
                for (int i = 0; i < stack.size(); i++) {
                    GenEvtQueQueue g = (GenEvtQueQueue) stack.get(i);
                    GenEvtQueQueueTable.insert(ctx, g);
                }
                stack.clear();
            } catch (Exception e) {
                logger.warn("Could not enter event into the queue");
            }
        }
    }

    /**
     * Clear the list of events on the stack
     */
    public void dump() {
        // Discards queued events without storing them.
        stack.clear();
    }
}
