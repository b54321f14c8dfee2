package common.generate;

import common.error.AustinException;
import common.util.AustinNode;
import common.util.Configuration;
import common.util.Const;
import common.util.XMLUtils;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generate Event class.
 *
 * This program generate the Event class from a given XML file
 */
public class GenEnQueue {

    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright " +
        "Example Corp. - All Rights Reserved.";

    // Private statics
    private static int nodeCounter;
    // StringBuffer used in processEvent methods
    private static StringBuffer eventIds, groupImage, groupDefn, groupIndex,
                                groupDefnAbbr, eventLevelArray, eventGroupArray,
                                eventNameArray, alertableArray, usageEvents, descArray,
                                AuditorArray, eventHandlerArray, paramArray, enqueCode;

    // Private statics
    private static String sFinalOrNot;

    // Constants
    private static final String TAB = "   ";
    private static final String TAB2 = "      ";
    private static final String GROUP_INFO = "EVENT_GROUP_INFO_";
    private static final String EVENT_INFO = "EVENT_DESC_INFO_";
    private static final String xmlFile = "/src/java/common/event/EventXML.java";
    private static final String enQueufile="/src/java/common/event/Enqueue.java";

    static {
        sFinalOrNot = "true".equals(
            Configuration.getValue("production_code")) ? "final " : "";
    }

    /**
     * Upper-cases the name and joins words separated by spaces with an underscore.
     */
    public static final String formatName(String oldName) {
        // Give the new string a inital capacity.
        StringBuffer newName = new StringBuffer(oldName.length()+1);
        String upper = oldName.toUpperCase();

        boolean firstChar = true;
        boolean spaceNotShown = false;
        for (int i = 0; i < upper.length(); i++) {
            char ch = upper.charAt(i);
            if (ch == ' ') {
                spaceNotShown = true;
            }
            else {
                if (spaceNotShown && !firstChar) {
                   newName.append('_');
                   spaceNotShown = false;
                }
                firstChar = false;
                newName.append(ch);
            }
        }

        return newName.toString();
    }

    /**
     * The main takes only one argument -- an XML file name.
     */
    public static void main(String argv []) {

        // Validate the number of parameters
        if (argv.length != 1) {
            System.err.println("Usage: GenEnQueue <xml-file>");
            System.exit(1);
        }
        try {
            String fullFileName = argv[0];

            groupDefnAbbr = new StringBuffer(1000);
            groupImage    = new StringBuffer(1000);
            groupDefn     = new StringBuffer(1000);
            groupIndex    = new StringBuffer(1000);
            eventIds      = new StringBuffer(1000);
            eventLevelArray = new StringBuffer(1000);
            eventGroupArray = new StringBuffer(1000);
            eventNameArray  = new StringBuffer(1000);
            descArray  = new StringBuffer(1000);
            alertableArray  = new StringBuffer(1000);
            usageEvents     = new StringBuffer(1000);
            descArray  = new StringBuffer(1000);
            AuditorArray    = new StringBuffer(1000);
            eventHandlerArray=new StringBuffer(1000);
            paramArray=new StringBuffer(1000);
            enqueCode=new StringBuffer(1000);

            // initialize all the String array
            groupImage.append(TAB + "public static " + sFinalOrNot
                    + "String[] groupImage = new String[] { ");
            groupDefn.append(TAB + "public static " + sFinalOrNot
                    + "String[] groups = new String[] { ");
            groupIndex.append(TAB + "public static " + sFinalOrNot
                    + "String[] groupsIndex = new String[] { ");
            groupDefnAbbr.append(TAB + "public static " + sFinalOrNot
                    + "String[] groupsAbbr = new String[] { ");
            eventLevelArray.append(TAB + "public static " + sFinalOrNot
                    + "String[] eventLevel = new String[] { ");
            eventGroupArray.append(TAB + "public static " + sFinalOrNot
                    + "String[] eventGroup = new String[] { ");
            eventNameArray.append(TAB + "public static " + sFinalOrNot
                    + "String[] eventName = new String[] { ");
            descArray.append(TAB + "public static " + sFinalOrNot
                    + "String[] eventDesc = new String[] { ");
            usageEvents.append(TAB + "public static " + sFinalOrNot
                    + "boolean[] eventUsage = new boolean[] { ");
            alertableArray.append(TAB + "public static " + sFinalOrNot
                    + "boolean[] eventAlertable = new boolean[] {");
            AuditorArray.append(TAB + "public static " + sFinalOrNot
                    + "String[] eventAuditor = new String[] {");
            eventHandlerArray.append(TAB + "public static " + sFinalOrNot
                    + "String[] eventHandler = new String[] { ");
            paramArray.append(TAB + "public static " + sFinalOrNot
                    + "String[] eventParamNameType = new String[] { ");
            enqueCode.append(
                "//This file is generated by GenEnQueue!! DO NOT EDIT!!!\n"
                +"//This file is generated by GenEnQueue!! DO NOT EDIT!!!\n"
                +"package common.event;\n\n"
                 + "/** \n*  This file is auto-generated by GenEnQueue. DO NOT EDIT!!!\n*  \n"
                 + "*  generated by GenEnQueue from file. \n*  at "
                 + new Date() + "\n" + "*/\n\n"
                 + "import common.context.AustinContext;\n"
                 + "import common.error.AustinException;\n"
                 + "import common.logger.*;\n"
                 + "public class Enqueue {\n"
                 + TAB+"private static Logger logger = Logger.getLogger(Enqueue.class.getName());")
                  ;

            System.out.print("Starting to parse XML document");

            // parse the XML
            processXML(fullFileName);

            System.out.print(".....Parse Complete ");

            enqueCode.append("\n} \n");
            StringBuffer sb = new StringBuffer(100000);

            sb.append(
                "//This file is generated by GenEnQueue!! DO NOT EDIT!!!\n"
                +"//This file is generated by GenEnQueue!! DO NOT EDIT!!!\n"
                +"package common.event;\n\n"
                 + "/** \n*  This file is auto-generated by GenEnQueue. DO NOT EDIT!!!\n*  \n"
                 + "*  generated by GenEnQueue from file. \n*  at "
                 + new Date() + "\n" + "*/\n\n"
                 + "public class EventXML {\n"
                 + TAB+"public static int getEventId(String Name) {\n "
                 + TAB+"    for(int i=0; i < eventName.length; i++) { \n"
                 + TAB+"       if (eventName[i].equals(Name)) \n"
                 + TAB+"           return i; \n"
                 + TAB+"     } \n"
                 + TAB+"     return -1; \n"
                 + TAB+"}\n"
                       );

            sb.append (groupImage+"\n");
            sb.append (groupDefn+"\n");
            sb.append (groupIndex+"\n");
            sb.append (groupDefnAbbr+"\n");
            sb.append (eventIds+"\n");
            sb.append (eventLevelArray + TAB+"}; \n");
            sb.append (eventGroupArray + TAB+"}; \n");
            sb.append (eventNameArray  + TAB+"}; \n");
            sb.append (descArray + TAB+"}; \n");
            sb.append (usageEvents + TAB+"}; \n");
            sb.append (alertableArray + TAB+"}; \n");
            sb.append (AuditorArray + TAB+"}; \n");
            sb.append (eventHandlerArray+ TAB+"}; \n");
            sb.append (paramArray+ TAB+"}; \n");
            sb.append ("}");

            // write the file
            FileWriter fw = new FileWriter(Const.TOP+xmlFile);
            fw.write(sb.toString());
            fw.close();

            FileWriter fw_enque= new FileWriter(Const.TOP+enQueufile);
            fw_enque.write(enqueCode.toString());
            fw_enque.close();

            System.out.println(">>> Generation Complete ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    }


    /**
     * read in and parse XML file
     */
    private static void processXML(String fileName) {

        try {
            // open the file, validate, and prepare nodes in the following code

            FileReader in = new FileReader(fileName);

            Document doc = XMLUtils.read(in, true);

            // we want to normalize the doc.
            doc.getDocumentElement().normalize();

            // Get the document's root XML node
            Element root = doc.getDocumentElement();

            // Get the input root node with its children
            AustinNode rootNode = new AustinNode(root);

            // walk the tree, calling processEvent
            String eName="";
            AustinNode[] groupNodes = rootNode.getNodes("group", false);

            nodeCounter = 0;
            for (int i = 0; i < groupNodes.length; i++) {
                eName = groupNodes[i].getValue("@name");
                String sepr = i == 0 ? "" : ",";
                groupDefn.append (sepr +"\n"+TAB2+"\""+eName+"\"");

                groupIndex.append(sepr +"\n"+TAB2+"\""+GROUP_INFO
                                  +formatName(eName.toUpperCase())+"\"");

                // get the icon image as well
                groupImage.append(sepr+"\n"+TAB2+"\""
                                        +groupNodes[i].getValue("@icon")+"\"");

                String groupAbbr = eName.toUpperCase().substring(0, 3);
                groupDefnAbbr.append(sepr +"\n"+TAB2+"\""+groupAbbr+"\"");

                AustinNode[] nodes = null;

                nodes = groupNodes[i].getNodes("event", false);

                for (int j = 0; j < nodes.length; j++) {
                    processEvent(eName, nodes[j]);
                    nodeCounter++;
                }
            }

            groupImage.append(" };");
            groupDefn.append(" };");
            groupIndex.append(" };");
            groupDefnAbbr.append(" };");
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("Incomplete\n");
            System.exit(1);
        }
    }

    /**
     * We are now at the event level.
     **/
    private static void processEvent(String eGroup, AustinNode event)
                                                        throws AustinException {
        String sepr = nodeCounter == 0 ? "" : ",";
        // Get the event name with no tab and carriage returns
        String eventName = event.getValue("@name", true).toUpperCase();
        if (eventName.length() > 100) {
            throw new AustinException("Name " +eventName + " too long");
        }

        eventIds.append(TAB+"public static "+sFinalOrNot+"int "
                                           +eventName+" = "+nodeCounter+";\n");

        eventGroupArray.append(sepr+"\n"+TAB2+"\""+eGroup+"\"");

        eventLevelArray.append(sepr+"\n"+TAB2+"\"" +
            checkLevel(event.getValue("@level", true))+"\"");

        eventNameArray.append(sepr+"\n"+TAB2+"\""+eventName+"\"");

        descArray.append(sepr +"\n"+TAB2+"\""+EVENT_INFO
                                        +formatName(eventName)+"\"");

        usageEvents.append(sepr+"\n"+TAB2+ checkUsage(
                            event.getValue("@usage", false)));

        alertableArray.append(sepr+"\n"+TAB2+ checkAlertable(
                            event.getValue("@alertable", true)));

        AuditorArray.append(sepr+"\n"+TAB2+"\""+replaceNull(
                            event.getValue("@auditor", false))+"\"");

       eventHandlerArray.append(sepr+"\n"+TAB2+"\""
                           +replaceNull(event.getValue("@eventHandler", false))+"\"");


        /*add param information
              name1|type1|view1|name2|type2|view2|...
        */
       AustinNode[] paramsNode = event.getNodes("params/param", false);
       if (paramsNode != null )
       {
           paramArray.append(sepr+"\n"+TAB2
                   +"\"");
           for(int it=0; it<paramsNode.length; it++)
           {
               if (it > 0)
                   paramArray.append("|");

               paramArray.append(paramsNode[it].getValue("@name", true)+"|"
                   +paramsNode[it].getValue("@type", true)+"|"
                   +paramsNode[it].getValue("@view", true)
                   );
           }
           paramArray.append("\"");
       }
       else
       {
           paramArray.append(sepr+"\n"+TAB2
                   +"\"\""
                   );
       }
       // generate the enQueue method for this event
       enqueCode.append(TAB +"public static void enQueue"+
                         toCamel(event.getValue("@name", true), true)+
                         "(AustinContext ctx, String message"
                         );
       if (paramsNode != null ) {
            for(int it=0; it<paramsNode.length; it++) {
                 enqueCode.append(", String "+paramsNode[it].getValue("@name", true));
            }
       }
       enqueCode.append(")  { \n" + TAB2 + "String[] vars = new String[] {" );

       if (paramsNode != null ) {
            for(int it=0; it<paramsNode.length; it++) {
                 String sepr2 = it == 0 ? "" : ",";
                 enqueCode.append ( sepr2+"\n"+TAB2+TAB2+TAB2 +
                                    paramsNode[it].getValue("@name", true));
            }
       }
       enqueCode.append("\n                  };\n" );
       enqueCode.append("\n" + TAB2
                        +"try \n" + TAB2 + "{\n"
                        );
       enqueCode.append  ( TAB2+ TAB+
                           "ctx.getEventContext().insertEvent(message, \""+eventName+"\", vars);\n"
                         );
       enqueCode.append  ( TAB2+ TAB+ "ctx.getEventContext().flush(); \n" +TAB2+"} \n"
                         );

       enqueCode.append("\n" +
                        TAB2 +
                        "catch (AustinException ae) {"
                       );
       enqueCode.append("\n" +
                        TAB2 + TAB+
                        "logger.info(\"A message --  \" + message + \" -- failed to log\", ae);" +
                        " \n" +TAB2 +
                        "}\n"
                       );
       enqueCode.append("\n" + TAB +"}");
    }


    /**
     * Check the level and return only if it is one of the following types
     * INF, WAR, ERR, SYS.
     *
     * Default is INF.
     */
    private static String checkLevel(String level) {
        if (level.toUpperCase().equals("INF")) {
            return "INF";
        }
        else if (level.toUpperCase().equals("WAR")) {
            return "WAR";
        }
        else if (level.toUpperCase().equals("ERR")) {
            return "ERR";
        }
        else if (level.toUpperCase().equals("SYS")) {
            return "SYS";
        }
        else {
            return "INF";
        }
    }

    /**
     * Replace <code>null</code> to blank string.
     */
    private static String replaceNull(String in) {
        return in == null ? "" : in;
    }

    /**
     * Check the usage variable to see if this usage is reporting or not
     * @param usage is either Y or N or null. This field is optional.
     * @return true, otherwise return false
     */
  private static String checkUsage(String usage) {

    if(usage != null ) {
        if("Y".compareTo(usage.toUpperCase()) == 0) {
               return  "true";
        }
        return "false";
    }
    return "false";     // set usage to false if it's not provide in the xml file
  }
    /**
     * Check the alertable variable to see if an alert will be generated or not
     * @param alertable is either Y or N, This field is required.
     * @return true, otherwise return false
     */
  private static String checkAlertable(String alertable) {
        if("Y".compareTo(alertable.toUpperCase()) == 0) {
               return "true";
        }
        return "false";
  }


    /**
     * The following check the <code>|</code> or any new line characters.
     * Replace <code>|</code> with <code>!</code>, and carriage with space.
     */
    private static String checkDesc(String desc) {
        return desc.replace('|', '!').replace('\n', ' ').trim();
    }

    /**
     * When capital is false this function begins by capitalizing all the letters
     * following an underscore.  When true it starts with a capital letter.
     * Underscores are dropped and all other characters are lower-cased.
     *
     * @param from - the string to convert from
     * @param capital flag as to whether the first character is capitalized
     * @return string converted
     **/
    private static String toCamel( String from , boolean capital)
    {
        StringBuffer to = new StringBuffer();
        char[] ca = from.toCharArray();
        boolean capitalIt = capital;
        for (int i = 0; i < ca.length; i++) {
            if (ca[i] == '_') {
               capitalIt = true;
               continue;
            }
            to.append ( capitalIt ? Character.toUpperCase(ca[i]) :
                                    Character.toLowerCase(ca[i])
                      );
            capitalIt = false;
        }
        return to.toString();
    }

}
