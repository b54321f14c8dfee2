/*
 * Names a connectivity event type by its numeric index into EventXML.eventDesc. getById stores the
 * id and sets eventName either to the raw description or to its localized message. The constructor
 * fixes a localized type.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.event.EventXML;
import common.locale.ResourceList;

/**
 * Austin Bean implementation that models a Connectivity Event. </p> <p>It is a INamed but nothing
 * else.
 */
public class EventTypeBean implements INamed {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
            "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/EventTypeBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    public String eventTypeId;
    public String eventName;
    public String type = ""; //Set to a localized message in the Constructor

    public EventTypeBean(AustinContext ctx) {
        type = ctx.getMessage(ResourceList.SELECTBEANS_INFO_EVENT_TYPE).toString();
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return eventName;
    }

    /**
     * Uses the raw, unlocalized description; "0" picks the first entry.
     */
    public void getById(String id) {
        eventTypeId = id;
        eventName = EventXML.eventDesc[Integer.parseInt(id)];
    }

    public void getById(String id, AustinContext ctx) {
        eventTypeId = id;
        // "-1" is handled first because it cannot index the table; it yields the generic error
        // description instead.
        if (id.equals("-1")) {
            eventName =
                    ctx.getErrorMessageDescription(ResourceList.getId("GENERIC_ERROR_MESSAGE"));
        }
        else {
            // The description doubles as the resource key. There is no try here, so any exception
            // from the lookup reaches the caller.
            eventName = ctx.getMessage(ResourceList.getId(EventXML.eventDesc[Integer.parseInt(id)]))
                    .toString();
        }
    }
}
