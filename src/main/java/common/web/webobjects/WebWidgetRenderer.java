package common.web.webobjects;

import common.util.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Renders web widgets into html.
 */
public class WebWidgetRenderer
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /* CVS variables */
    private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/WebWidgetRenderer.java#1 $";
    private static final String cvsTagName = "$Name$";

    public static final int TEXTAREA_ITEM_LENGTH = 50;

    
    /** render JS event handlers.
     * @param sb buffer to render into
     * @param handlerMap Map of List&lt;JSEventHandler&gt;
     */
    public static void renderJSEventHandlers(StringBuffer sb, Map handlerMap) {
        if (handlerMap!=null) {
            for (Iterator i=handlerMap.keySet().iterator(); i.hasNext(); ) {
                String handlerType = (String)i.next();
                List handlerList = (List)handlerMap.get(handlerType);
             
                // switch on our defined types and not as defined by JS
                switch (Integer.parseInt(handlerType)) {
                    case JSEventHandler.ONCHANGE:
                        renderHandler("onchange", handlerList, sb);
                        break;
                    case JSEventHandler.ONDBLCLICK:
                        renderHandler("ondblclick", handlerList, sb);
                        break;
                    case JSEventHandler.ON_BUTTON_CLICK:
                        // The ON_BUTTON_CLICK type is rendered as the HTML onclick attribute.
                        renderHandler("onclick", handlerList, sb);
                        break;
                    case JSEventHandler.ONFOCUS:
                        renderHandler("onfocus", handlerList, sb);
                        break;
                    case JSEventHandler.ONKEYPRESS:
                        renderHandler("onkeypress", handlerList, sb);
                        break;
                    case JSEventHandler.ONPASTE:
                        renderHandler("onpaste", handlerList, sb);
                        break;
                    case JSEventHandler.ONKEYUP:
                        renderHandler("onkeyup", handlerList, sb);
                        break;
                }
            }    
        }
    }

    /**
     * Render handler rendered for HTML elemtn.
     * @param htmlEvent html event being handled
     * @param handlerList list of JSEventHandlers
     * @param sb buffer to render into
     */
    public static void renderHandler(String htmlEvent, List handlerList, StringBuffer sb) {
        // All handlers share one double-quoted attribute, each followed by ';'. Their rendered
        // text is not escaped here, so a double quote inside it would end the attribute. An empty
        // list renders the event with an empty value.
        sb.append(" "+htmlEvent+"=\"");
        for (Iterator j=handlerList.iterator(); j.hasNext(); ) {
            JSEventHandler jseh = (JSEventHandler)j.next();
            jseh.render(sb);
            sb.append(";");
        }
        sb.append("\" ");
    }

    /**
     * get a string that is in a format to be used as a HTML attribute value
     * @param src source string to format
     * @return formatted string
     */
    public static String toHTMLAttributeValue(String src) {
        // Only double quotes are replaced, so the result is meant for a double-quoted attribute.
        return StringUtils.replaceCharWithStr(src, '"', "&quot;");
    }
 
    /** 
     * formats s as an integer.  Rounds if needed.
     * @param s string to format as an Integer
     * @return returns an empty string if s is null.
     */
    public static String formatAsInteger(String s) {
        String result="";

        // Pattern "0" keeps no fraction digits and DecimalFormat rounds half-even: "12.6" gives
        // "13", "2.5" gives "2" and "3.5" gives "4". Text that parses as neither number gives "".
        NumberFormat df = new DecimalFormat("0");
        if (s!=null) {
            try {
                result = df.format(Double.parseDouble(s));
            } catch (NumberFormatException nfe1) {
                try { 
                    result = df.format(Long.parseLong(s));
                } catch (NumberFormatException nfe2) {
                }
            }
        }
        return result;
    }
}
