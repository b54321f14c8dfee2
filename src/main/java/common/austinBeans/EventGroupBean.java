/*
 * Names an event group by its numeric index into the EventXML group tables. Each getById overload
 * stores the id and sets groupName, either to the raw group text, from the context's messages, or
 * from a supplied resource string. The constructor fixes a localized type.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.event.EventXML;
import common.locale.ResourceList;
import common.util.StringUtils;

/**
 * This is the Bean containing information on Event Groups. </p> <p>This bean in INamed.
 */
public class EventGroupBean implements INamed {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
            "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/EventGroupBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    public String type = ""; //Set to a localized message in the Constructor
    public String groupId;
    /**
     * Stays null until a getById call.
     */
    public String groupName;

    public EventGroupBean(AustinContext ctx) {
        type = ctx.getMessage(ResourceList.SELECTBEANS_INFO_EVENT_GROUP).toString();
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return groupName;
    }

    /**
     * The id is parsed as an int, so a non-numeric id throws NumberFormatException and an index
     * outside the table throws ArrayIndexOutOfBoundsException; "3" names the fourth group.
     */
    public void getById(String id) {
        groupId = id;
        groupName = EventXML.groups[Integer.parseInt(id)];
    }

    public String getId() {
        return this.groupId;
    }

    public void getById(String id, AustinContext ctx) {
        groupId = id;
        int position = Integer.parseInt(id);
        // Any exception in the message lookup falls back to the raw group text at the same index.
        // Parsing happens before the try, so a bad id still throws.
        try {
            groupName =
                    ctx.getMessage(ResourceList.getId(EventXML.groupsIndex[position])).toString();
        }
        catch (Exception e) {
            groupName = EventXML.groups[position];
        }
    }

    /**
     * Parses the id the same way, but the name comes from res, passed to
     * StringUtils.getLocalizedMsg together with the raw group text and "~~".
     */
    public void getById(String id, String res) {
        groupId = id;
        groupName = StringUtils.getLocalizedMsg(res, EventXML.groups[Integer.parseInt(id)],
                "~~");
    }
}
