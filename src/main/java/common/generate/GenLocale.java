package common.generate;

import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Generates the system resource bundle XML files, ResourceList.java, the layout XML
 * and the JavaScript include files from messages.xml.
 */
public class GenLocale
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String bundleClassName = "MessageBundle";
  private static final String SYSTEM_RESOURCE_BUNDLE = "system_resource_bundle";

  /**
   * The directory where all GenLocale html files live...
   */
  public static final String PUBLIC_HTML = Const.TOP + "/public_html";
  
  /**
   * This is the line separator of the current platform.
   */
  public static final String newline = System.getProperty("line.separator");

  /**
   * Two spaces.  Just a constant to be used in readable output writes
   */
  public static final String TAB = "  ";

  private static String sFinalOrNot = "true".equals(Configuration.getValue("production_code"))? "final ": "";
  private static final String messagesFile = Const.TOP + "/build/tmp/messages.xml";
  private static String sPrivilegeXMLPath = "";
  private static final String MODULE         = "module";
  private static final String MESSAGE        = "message";
  private static final String IMAGE          = "image";
  private static final String MAP            = "map";
  private static final String PAGE           = "page";
  private static final String HELP_PAGE      = "help_page";
  private static final String HELP_LAYOUT_LIST  = "help_layout_list";
  private static final String RELATED_LIST   = "related_list";
  public static final String LAYOUT        = "layout_page";
  public static final String TOP_LAYOUT    = "top_layout_page";
  private static final String LAYOUT_TYPE    = "layout";
  private static final String TEXT           = "text";
  private static final String ALT            = "alt";
  private static final String SRC            = "src";
  public  static final String URL            = "url";
  public  static final String TITLE          = "title";
  public  static final String DESC           = "desc";
  private static final String BTNSTR         = "btnstr";
  public  static final String INCLUDEDBY      = "includedby";
  public  static final String JAVASCRIPT      = "javascript";
  public  static final String NAMESPACE       = "namespace";
  public  static final String FILE            = "file";
  public  static final String AUDIT_GROUPS    = "audit_groups";
  public  static final String AUDIT_GROUP    = "audit_group";
  public  static final String AUDIT           = "audit";
  public  static final String DISPLAY         = "display";
  
  //for events
  public  static final String GROUP           = "group";
  public  static final String EVENT           = "event";
  
  //for object type description
  public  static final String OBJECT_TYPE           = "object_type";
  public  static final String ACTION           = "action";
  public  static final String WEBACTION           = "webaction";
  
  public  static final String ERROR           = "error";
  public  static final String ID_NUM             = "idnum";
  private static final String BASE             = "base";
  private static final String SHORT_DESC       = "short_desc";
  private static final String LONG_DESC        = "long_desc";
  public  static final String USER_VIEWABLE    = "userviewable";
  private static final String HELP           = "help";  
  private static final String ENUM           = "enum";
  public static final String ENTRY           = "entry";
  public  static final String ID             = "id";
  public  static final String NAME           = "name";
  private static final String TYPE           = "type";
  private static final String SHOW           = "show";
  private static final String MESSAGE_DESCRIPTION = "description";

  private static final String GENERIC_ERROR_MESSAGE = "GENERIC_ERROR_MESSAGE";
  private static final String GENERIC_ERROR_MESSAGE_SHORT_DESC = "Error: ";
  private static final String GENERIC_ERROR_MESSAGE_LONG_DESC = "An error has occurred in the application.";
  private static final String GENERIC_ERROR_MESSAGE_ID = "00-001";

  //Source of the generated ResourceList class
  private static final StringBuffer superClass = new StringBuffer(32768);

  private HashMap typeBuffers;
  //All .xml files created are based on type.

  private static final String INCLUDEDIR = "/js/includefiles/";

  // Strings that are written at the beginning and end of the files
  public static final String includeBegin =
      newline + "<%@ page import=\"common.context.*\" %>" +
      newline + "<%@ page import=\"common.locale.ResourceList\" %>" +
      newline + "<%@ page import=\"common.jspTools.UtilBean\" %>" +
      newline + "<%@ page import=\"common.menu.Tools\" %>" +
      newline + "<%@ page import=\"common.util.Const\" %>" +
      newline + "<%@ page import=\"common.util.Configuration\" %>" +
      newline + "<%@ page import=\"common.util.StringUtils\" %>" +
      newline + "<%@ page contentType=\"text/html;charset=UTF8\" %>" +
      newline + "" +
      newline + "<%" +
      newline + "// This file is generated by GenLocale!! DO NOT EDIT!!!" +
      newline + "// This file is generated by GenLocale!! DO NOT EDIT!!!" +  
      newline + "//" +
      newline + "// As of now, all JS Strings are defined in com/ibm/ccd/*/xml/resources/javascript_*.xml and common/locale/modules/info/javascript.xml" +
      newline + "%>" +
      newline + newline;

  public static final String includeEnd =
      "</script>" +
      newline;
      
  private HashMap jsIncludeFileMap;


  /**
   * Container class for include file info and what goes on
   */
  private class IncludeFileInfo
  {
    public String nameSpace;
    public String includeFileName;
    public StringBuffer strBuffer;
    public String className;
    
    public IncludeFileInfo(String namespace, String filename)
    {
      nameSpace = namespace;
      strBuffer = new StringBuffer();
      
      //create include file name
      StringBuffer sb = new StringBuffer();
      StringTokenizer st = new StringTokenizer(filename, ".");
      while (st.hasMoreTokens())
      {
        sb.append(st.nextToken());
        sb.append("_");
      }
      sb.append( "include.jsp" );
      
      includeFileName = sb.toString();
      
      initBuffer(filename);
    }
    
    public void initBuffer(String filename)
    {
      className = "";
  
      //find the name of the file minus the extension
      int ndx = filename.indexOf('.');
      if (ndx == -1)
        throw new RuntimeException("Error in includeby node of javascript message...\n" );
  
      //and now make it the className
      className = filename.substring(0, ndx).toLowerCase();
      
      //append the necessary startup info
      strBuffer.append( includeBegin );
      strBuffer.append( "<%" + newline );
      strBuffer.append( "    if(!Configuration.getValue(\"max_js_timeout\",\"0\").equals(\"0\"))" + newline);
      strBuffer.append( "        response.setHeader(\"Cache-Control\",\"max-age=\"+Configuration.getValue(\"max_js_timeout\",\"0\")+\", must-revalidate\");" + newline); 
      strBuffer.append( "%>" + newline );
      strBuffer.append( "<jsp:useBean id=\"ctx\" scope=\"session\" class=\"common.context.AustinContext\"/>" + newline);      
      strBuffer.append( newline);      
      //generate the constructor
      strBuffer.append( "function " + className + "()" + newline +
      "{"      + newline);
    }
    
    public void appendToBuffer(String msgId, String msgName)
    {
        //generate the code for this javascript message...
        String msg = formatName( msgId );  
        String string =
          TAB + "this." + msg.toUpperCase() + "_JS = \"<%=StringUtils.escapeForJS(ctx.getMessage(ResourceList." +
          msgName + ").toString())%>\";" + newline;
            
        //append this new message code into the include file being created here...
        strBuffer.append( string );
    }
    
    public void CheckSubFolder()
    {
      File dir = new File( PUBLIC_HTML + INCLUDEDIR + nameSpace );
      if ( !dir.exists() )
      {
        dir.mkdirs();
      }
    }
    
    public void writeIncludeFile()
    {      
      //append final info
      strBuffer.append( TAB + "return this;" + newline + "}" + newline + newline );
      strBuffer.append( "var  " + className.toUpperCase() + " = " + className + "();" +
      newline + newline);
      
      //generate the file in a subdirectory under the include files dir
      //for a given namespace
      CheckSubFolder();
      
      //generate the file under the nameSpace folder
      String oFilename = PUBLIC_HTML + INCLUDEDIR + nameSpace + "/"+ includeFileName;
  
      try
      {
        //now write buffer out to this file
        Writer writer = new OutputStreamWriter(new FileOutputStream( oFilename ), "UTF-8");
        writer.write( strBuffer.toString() );
        writer.close();
      }
      catch( Exception e )
      {
        throw new RuntimeException( "Error in generating include files ...\n");
      }
    }
    
    public String getFileInfo()
    {
      return nameSpace + "/" + includeFileName; 
    }
  };
  
  //calls to all the include file info container objects and write to disk
  private void outputIncludeFiles()
  {
    Set keys = jsIncludeFileMap.keySet();
    Iterator it = keys.iterator();

    while (it.hasNext()) 
    { 
      //get key for the includeFile
      String key = (String) it.next();
      
      //tell the info to write it out to disk
      ((IncludeFileInfo)jsIncludeFileMap.get( key )).writeIncludeFile();
    }    
  }


  /**
   * Format IDs so they are upper case with words joined by underscores.
   * i.e: ID Text, iD Text -> ID_TEXT, submit button --> SUBMIT_BUTTON.
   */
  public static final String formatName(String name)
  {
    StringBuffer sb = new StringBuffer(name.length() + 1);
    boolean needUnderscore = false;
    boolean first = true;
    name = name.toUpperCase();
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (c == ' ' )
	needUnderscore = true;
      else
      {
	if (needUnderscore == true && !first)
	{
	  sb.append('_');
	  needUnderscore = false;
	}
	first = false;
	sb.append(c);

      }
    }
    return sb.toString();
  }

  private StringBuffer getStringBufferForType(String type)
  {
    if (!typeBuffers.containsKey(type))
    {
      StringBuffer sb = new StringBuffer(32786);
      typeBuffers.put(type, sb);
      return sb;
    }
    return (StringBuffer) typeBuffers.get(type);
  }
  
  /**
   * Module types whose messages go into their own resource bundle XML file.
   */
  private static String[] availableMessageTypes = new String[]{
    "enum_str", "info", "lexicon", "javascript", "error", "image", "map"
  };
    
  private boolean isAvailableMessageType(String type)
  {
    for (int i = 0; i < availableMessageTypes.length; i++)
    {
      if (availableMessageTypes[i].equals(type))
        return true;
    }
    return false;
  }

  /**
   * Process all the buffers to create type specific XML files for each of the non-empty
   * buffers.
   */
  private void outputMessageFiles(String xmlTop)
  {
    try
    {
      File outDir = new File(xmlTop + "/en_US/" + SYSTEM_RESOURCE_BUNDLE);
      if (!outDir.exists() || (outDir.exists() && !outDir.isDirectory()) )
        outDir.mkdirs();
      Iterator it = typeBuffers.keySet().iterator();
      while (it.hasNext())
      {
        String type = (String) it.next();
        StringBuffer sb = new StringBuffer();
        sb.append(xmlBegin);
        sb.append(getStringBufferForType(type).toString());
        sb.append(xmlEnd);
        Writer writer = new OutputStreamWriter(new FileOutputStream(xmlTop + "/en_US/" + SYSTEM_RESOURCE_BUNDLE  + "/" + type + ".xml"), "UTF-8");
        writer.write(sb.toString());
        writer.close();
      }
    }
    catch (Exception e)
    {
      throw new RuntimeException("Error write message XMLs...\n" + e);
    }
  }

  private static final void processModules(Node node)
  {
    ArrayList al;
    try
    {
      al = XMLUtils.findNodes(node, MODULE);
    }
    catch(Exception e)
    {
      throw new RuntimeException("Error parsing XML...\n" + e);
    }
    for (int i = 0; i < al.size(); i++)
    {
      Node n = (Node) al.get(i);
      if (n instanceof Element)
      {
        if (n.getNodeName().equals(MODULE))
        {
          Element el = (Element) n;

          // Generate the enum classes for this module
	  if (el.getAttribute(TYPE).equals(ENUM))
	  {
	    NodeList list = n.getChildNodes();
	    for (int j = 0; j < list.getLength(); j++)
	    {
	      Node subnode = list.item(j);
              if (subnode instanceof Element && subnode.getNodeName().equals(ENUM))
	        	EnumGenerator.writeEnumClass(subnode);
            }
          }

          // Generate siteMaps and privileges
          else if (el.getAttribute(TYPE).equals(LAYOUT_TYPE))
          {

            String siteMapFilename = PUBLIC_HTML + "/" + "site_map" + "_" + el.getAttribute(NAME) + ".jsp";
            siteMapOutput.setLength(0);
            privilegeOutput.setLength(0);
            siteMapOutput.append(PageGenerator.siteMapPrefix());
            privilegeOutput.append(PrivilegeGenerator.privilegePrefix());

            NodeList children = n.getChildNodes();

            for (int j = 0; j < children.getLength(); j++)
            {
              Node child = children.item(j);
              if (child instanceof Element)
              {
                // Generate siteMap and privileges
                if (child.getNodeName().equals(TOP_LAYOUT))
                {
                  String layoutId = ((Element)child).getAttribute(ID);

                  siteMapOutput.append(PageGenerator.siteMapNode(child,j));

                  try
                  {
                  	PageGenerator.processTopLayoutPage(child, layoutId, m_htPages);
                  }
                  catch(Exception e)
                  {
                    throw new RuntimeException("Error generating pages: " + e);
                  }

                  // Generate privileges
                  try
                  {
		    privilegeOutput.append(PrivilegeGenerator.processLayouts(child, j, m_htPages));
                  }
                  catch(Exception e)
                  {
                  	e.printStackTrace();
                    throw new RuntimeException("Error generating privileges: " + e);
                  }
                }
              }
            }
            siteMapOutput.append(PageGenerator.siteMapSuffix());


            try
            {
	      PrivilegeGenerator.writePrivileges(n, (Hashtable)m_htPages.clone(), privilegeOutput);
	    }
	    catch(Exception e)
	    {
	      throw new RuntimeException("Error writing privileges: " + e);
	    }

            try
            {
	      	System.out.println("generating " + StringUtils.escapeTop(siteMapFilename));
         	PrintStream o = new PrintStream(new FileOutputStream(siteMapFilename));
	      	o.print(siteMapOutput);
            }
            catch(Exception e)
            {
              throw new RuntimeException("Error writing site_map JSP...\n" + e);
            }

          }
        }
      }
    }
  }

  public static final String formatName(String type, String name)
  {
    StringBuffer sb = new StringBuffer(type.length() + name.length() + 1);
    sb.append(type.toUpperCase());
    sb.append("_");
    boolean needUnderscore = false;
    boolean first = true;
    name = name.toUpperCase();
    for (int i = 0; i < name.length(); i++)
    {
      char c = name.charAt(i);
      if (c == ' ' )
        needUnderscore = true;
      else
      {
        if (needUnderscore == true && !first)
        {
          sb.append('_');
          needUnderscore = false;
        }
        first = false;
        sb.append(c);

      }
    }
    return sb.toString();
  }

  private final void genAuditDisplayXML(final Node node)
  {
     StringBuffer output = getStringBufferForType("info");
    
    output.append("<!-- **************** BEGIN ******************* -->" + newline + "<!-- Source file should be /src/java/common/audit/audit.xml -->"  + newline 
                  + "<!-- ****************************************** -->" + newline);
    ArrayList al=null;
    try {
        al= XMLUtils.findNodes(node, AUDIT_GROUPS);
    }
    catch (Exception e)
    {
	throw new RuntimeException("Error parsing XML...\n" + e);
    }
     
    for (int i=0;i < al.size();i++)
      {
	Node na = (Node)al.get(i);
        ArrayList al2 = XMLUtils.findNodes(na, AUDIT_GROUP);
        for (int j=0;j < al2.size();j++)
        {
		Node na2 = (Node)al2.get(j);
                String groupName = XMLUtils.getAttribute(na2, NAME,true);
                output.append(newline+"<!-- **************** audit groups is   " +  groupName + "    ******************* -->" + newline + newline);

		NodeList nl2 = na2.getChildNodes();
                for (int p = 0; p < nl2.getLength(); p++)
                {
		  Node n2 = nl2.item(p);
		  if (n2 instanceof Element)
		  {
				   
	             Element event = (Element)n2;
		     String auditName = event.getAttribute(NAME);
		     String auditDisplay = event.getAttribute(DISPLAY);
		     if (!auditDisplay.equals("")){
                     output.append(makeMessageNodeRaw(formatName("AUDIT_DISPLAY_INFO", auditName), auditDisplay));
		    }		   
		   }
                }
	
		        
	}
  
}
 
   output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- Source file: /src/java/common/audit/audit.xml in the enums directory -->"  + newline + "<!-- ******************************************************* -->" + newline + newline + newline);
		

}

  private final void genEventDescXML(final Node node)
  {
    
    StringBuffer output = getStringBufferForType("info");
     
    output.append("<!-- **************** BEGIN ******************* -->" + newline + "<!-- Source file should be xml files under common/event/xml/events/ or com/ibm/ccd/connectivity/xml/events/ -->"  + newline 
                  + "<!-- ****************************************** -->" + newline);
    ArrayList al=null;
    //find all events/group node
    try {
        al= XMLUtils.findNodes(node, GROUP);
    }
    catch (Exception e)
    {
	throw new RuntimeException("Error parsing XML...\n" + e);
    }
     
    for (int i=0;i < al.size();i++)
      {
	Node na = (Node)al.get(i);
        String groupName = XMLUtils.getAttribute(na, NAME,true);
	if (groupName!="" && groupName!=null)
	{
           output.append(makeMessageNodeRaw(formatName("EVENT_GROUP_INFO", groupName), groupName));
        } 
	output.append(newline+"<!-- **************** groups is   " +  groupName + "    ******************* -->" + newline + newline);

        ArrayList al1=null; 
	al1= XMLUtils.findNodes(na, EVENT);
		for (int j=0;j < al1.size();j++)
		{
		  Node na1 = (Node)al1.get(j);
		  String nameStr = XMLUtils.getAttribute(na1, NAME,true);
                  String descStr = XMLUtils.getNodeValue(na1, DESC, "").trim();
                  // Generate event desc
                  
                  if (!descStr.equals(""))
                     output.append(makeMessageNodeRaw(formatName("EVENT_DESC_INFO", nameStr), descStr));
		        
		}

      }  
   output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- Source file should be xml files under common/event/xml/events/ or com/ibm/ccd/connectivity/xml/events/ -->"  + newline + "<!-- ******************************************************* -->" + newline + newline + newline);
		
}

 private final void genWebActionAltXML(final Node node)
  {
    
    StringBuffer output = getStringBufferForType("info");
     
    output.append("<!-- **************** BEGIN ******************* -->" + newline + "<!-- Source file should be xml files under com/ibm/ccd/*/xml/webactions/ -->"  + newline 
                  + "<!-- ****************************************** -->" + newline);
    
    //find all webaction nodes
    ArrayList al=null;
    try {
        al= XMLUtils.findNodes(node, WEBACTION);
    } catch (Exception e)
    {
	throw new RuntimeException("Error parsing XML...\n" + e);
    }
     
    for (int i=0;i < al.size();i++)
      {
         Node na = (Node)al.get(i);
         String nameStr = XMLUtils.getAttribute(na, NAME,true);
         String altStr = XMLUtils.getNodeValue(na, ALT, "").trim();
	 String btnstrStr = XMLUtils.getNodeValue(na, BTNSTR, "").trim();
		  
                  // Generate alt and button text messages
           if (!altStr.equals(""))
             output.append(makeMessageNodeRaw(formatName("WEBACTION_ALT_INFO", nameStr), altStr));

	   if (!btnstrStr.equals(""))
             output.append(makeMessageNodeRaw(formatName("WEBACTION_BTNSTR_INFO", nameStr), btnstrStr));
      }  
   output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- Source file should be xml files under com/ibm/ccd/*/xml/webactions/ -->"  + newline + "<!-- ******************************************************* -->" + newline + newline + newline);
		
}


  private final void genObjectActionTypeDescXML(final Node node)
  {
    StringBuffer output = getStringBufferForType("info");
    
    output.append("<!-- **************** BEGIN ******************* -->" + newline + "<!-- Source file should be xml files under /common/security/object_types/ -->"  + newline 
                  + "<!-- ****************************************** -->" + newline);
    ArrayList al=null;
    //find all object_type node
    try {
        al= XMLUtils.findNodes(node, OBJECT_TYPE);
    }
    catch (Exception e)
    {
	throw new RuntimeException("Error parsing XML...\n" + e);
    }
     
    for (int i=0;i < al.size();i++)
      {
	Node na = (Node)al.get(i);
        String objectTypeName = XMLUtils.getAttribute(na, NAME,true);
        String objectTypeDesc = XMLUtils.getNodeValue(na, DESC, "").trim();
        output.append(newline+"<!-- **************** objectType is   " +  objectTypeName +" desc is "+objectTypeDesc + "   ******************* -->" + newline + newline);
        //generate message for object type name and its descripion        
	if (!objectTypeDesc.equals("")){
	  output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO", objectTypeName), objectTypeName));
	  output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO", objectTypeName+"_DESC"), objectTypeDesc));
	}

        ArrayList al1=null; 
	al1= XMLUtils.findNodes(na, ACTION);
		for (int j=0;j < al1.size();j++)
		{
		  Node na1 = (Node)al1.get(j);
		  String actionName = XMLUtils.getAttribute(na1, NAME,true);
                  String actionDesc = XMLUtils.getNodeValue(na1, DESC, "").trim();
                  //generate message for object type action and its descripion                  
		  if (!actionName.equals(""))
		  output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO", objectTypeName+"__"+actionName),actionName.replace('_', ' ')));
		  if (!actionDesc.equals(""))
		  output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO", objectTypeName+"__"+actionName+"_DESC"), actionDesc));


		}
  
}
 

   output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- Source file: /common/security/object_types/*.xml -->" + newline + "<!-- ******************************************************* -->" + newline + newline + newline);

// generate the entries for each page (including default layout pages) as a page object
output.append("<!-- **************** BEGIN ******************* -->" + newline + "<!-- dealing with page objects -->"  + newline 
                  + "<!-- ****************************************** -->" + newline);
//go through the page and layout modules and find each page
ArrayList pageModules=null;
try {
 pageModules= XMLUtils.findNodes(node, MODULE);
}
    catch (Exception e)
    {
	throw new RuntimeException("Error parsing XML...\n" + e);
    }
    for (int m = 0; m < pageModules.size(); m++)
      {
        Node nd = (Node) pageModules.get(m);
	Element elm = (Element) nd;
	String moduleNameM =  elm.getAttribute(NAME);
	String moduleTypeM =  elm.getAttribute(TYPE);
	//only take the pages of the module named "page"
	if (moduleNameM.equals("page"))
	{
         //go to next level and find the <page> node under pages module
	    NodeList pages = elm.getChildNodes();		
	    for (int k = 0; k < pages.getLength(); k++)
	    {
		  Node nodeH  = pages.item(k);
		  if (nodeH instanceof Element  )
		  {
		   Element  elh = (Element) nodeH;
		   //id
		   String id = StringUtils.checkString(elh.getAttribute(ID),"");		 
		   //name
             String name = StringUtils.checkString(elh.getAttribute(NAME),"");
		    //generate the page object PAGE_OBJ_<PAGE_ID> with a description
		    //and a view action with its description
		    if (!id.equals("")){
		     output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- begin generating object types isolation for page objects page id:"+ id +"  page name: " +name+ " -->" + newline 
		                    + "<!-- ******************************************************* -->" + newline + newline + newline);
                     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ", id), formatName("PAGE_OBJ", id)));
		     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ", id+"_DESC"), "'"+name+"' screen"));                     
		     // create object access entries for view actions on this page       
		     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ", id+"__VIEW"), "View"));  
		     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ", id+"__VIEW_DESC"), "View '"+name+"' screen"));
		     	            
                     output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- finish generating object types isolation for page objects page id:"+ id +"  page name: " +name+ " -->" + newline 
		                     + "<!-- ******************************************************* -->" + newline + newline + newline);}
		   	  		  
		  }	
		}	 
	 }
      else if (elm.getAttribute(TYPE).equals(LAYOUT_TYPE))
          {
           // find layouts/top_layout_page and generate object-accesses plus desc of the default tabs under this page 
            NodeList children = nd.getChildNodes();
            for (int j = 0; j < children.getLength(); j++)
            {
              Node child = children.item(j);
              if (child instanceof Element && child.getNodeName().equals(TOP_LAYOUT))
              {
              
	    //get the element's id and name
	    String id = ((Element)child).getAttribute(ID); 
	    String name = ((Element)child).getAttribute(NAME);
		    //generate the default layout page object PAGE_OBJ_DEFAULT_LAYOUT_<LAYOUT_PAGE_ID> with a description
		    //and a view action with its description
		    if (!id.equals("")){
		     output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- begin generating object types isolation for page objects page id:"+ id +"  page name: " +name+ " -->" + newline 
		                    + "<!-- ******************************************************* -->" + newline + newline + newline);
                     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT", id), formatName("PAGE_OBJ_DEFAULT_LAYOUT", id))); 
		     
		     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT", id+"_DESC"), "'"+name+"' tab"));  
		     // create object access entries for view actions on this page       
		     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT", id+"__VIEW"), "View"));   
		     output.append(makeMessageNodeRaw(formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT", id+"__VIEW_DESC"), "View '"+name+"' tab"));  	            
                     output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- finish generating object types isolation for page objects page id:"+ id +"  page name: " +name+ " -->" + newline 
		                     + "<!-- ******************************************************* -->" + newline + newline + newline);}
                   
                            
              }
          }
    }
    }
    
}

  private final void genXML(final Node node)
  {
    final StringBuffer sb = new StringBuffer(1024);
    final StringBuffer sbLayout = new StringBuffer(1024);

    //
    // Generate a default error message
    //
    StringBuffer output = getStringBufferForType("error");

    output.append(
	makeErrorNodeRaw(GENERIC_ERROR_MESSAGE, GENERIC_ERROR_MESSAGE_SHORT_DESC, GENERIC_ERROR_MESSAGE_LONG_DESC, GENERIC_ERROR_MESSAGE_ID, "false"));

    // Find all modules
    ArrayList al=null;
    try
    {
      al = XMLUtils.findNodes(node, MODULE);
    }
    catch(Exception e)
    {
      throw new RuntimeException("Error parsing XML...\n" + e);
    }

    // Loop through the modules and create all messages
    for (int i = 0; i < al.size(); i++)
    {
      Node n = (Node) al.get(i);
      Element elm = (Element) n;
      String moduleName =  elm.getAttribute(NAME);
      String moduleType =  elm.getAttribute(TYPE);
      output = null;
      if (moduleName != null && moduleName != "" && isAvailableMessageType(moduleType))
      {
        output = getStringBufferForType(moduleType);
        if (moduleType.equals("enum_str"))
          output.append("<!-- **************** BEGIN ******************* -->" + newline + "<!-- Source file should be str/" + moduleName + ".xml in the enums directory -->"  + newline 
                          + "<!-- ****************************************** -->" + newline);
        else
          output.append("<!-- **************** BEGIN ******************* -->" + newline + "<!-- Source file should be " + moduleType+ "_" + moduleName + ".xml -->"  + newline 
                          + "<!-- If not, then it might be src/java/common/locale/modules/" + moduleType + "/" + moduleName+ ".xml -->" + newline + "<!-- ****************************************** -->" + newline);
      }
      if (n instanceof Element && n.getNodeName().equals(MODULE))
      {
        // Loop through each message in the module
        NodeList children = n.getChildNodes();
        for (int j = 0; j < children.getLength(); j++)
        {
          Node child = children.item(j);
          if (child instanceof Element)
          {
            Element el = (Element)child;
            String id = StringUtils.checkString(el.getAttribute(ID),el.getAttribute(NAME));
            String name = id;
            id = formatName(moduleName + "_" + moduleType,id); // Format the ID
            if (child.getNodeName().equals(MESSAGE))
              if (moduleType.equals(JAVASCRIPT))
              {

                //create the main message object in the ResourceList
                String description = XMLUtils.getNodeValue(child, DESC, "").trim();
                if (!description.equals("")) {
                    output.append(makeMessageNodeRaw(id, description));
                }

                //check for the includedby list to be generated
                //for this javascript message
                ArrayList list = XMLUtils.findNodes(child, INCLUDEDBY);
                for (int k=0; k<list.size(); k++)
                {
                  Node node2gen = (Node) list.get(k);
                  String namespace = XMLUtils.getAttribute(node2gen, NAMESPACE, true);
                  String filename = XMLUtils.getAttribute(node2gen, FILE, true);

                  if (namespace.equals("") || filename.equals("")) continue;

                  //have we run into this file yet?  If so, reference the new js message
                  //into the stringbuffer containted in the include file object
                  //of the hashmap
                  if (jsIncludeFileMap.containsKey(filename))
                  {
                     ((IncludeFileInfo)jsIncludeFileMap.get(filename)).appendToBuffer( name, id );
                  }
                  else
                  {
                     //else we need to create an entry in the hashmap and create our initial
                     //new include file info container
                     IncludeFileInfo info = new IncludeFileInfo(namespace, filename);
                     info.appendToBuffer( name, id );
                     
                     //stick it in the map...
                     jsIncludeFileMap.put(filename, info);
                  }
                }
              }
              else
              {
                output.append(makeMessageNodeFromNode(child, id));
              }
            else if (child.getNodeName().equals(ERROR))
              output.append(makeErrorNodeFromNode(child, id, el.getAttribute(BASE)));
            else if (child.getNodeName().equals(IMAGE))
              output.append(makeImageNodeFromNode(child, id));
            else if (child.getNodeName().equals(MAP))
              output.append(makeMapNodeFromNode(child, id));
            else if (child.getNodeName().equals(PAGE))
            {
              // Add page object to Hashtable
              m_htPages.put(el.getAttribute(ID), child);
              // Add page node to output
              pagesOutput.append(makePageNodeFromNode(child, id));
            }
            else if (child.getNodeName().equals(TOP_LAYOUT))
            {
              // Store layout information
              sbLayout.append(beginTopLayoutNode(child, id));
              sbLayout.append(genSubLayoutXML(child, "      "));
              sbLayout.append(endTopLayoutNodeRaw());
            }
            else if (child.getNodeName().equals(HELP_PAGE))
              pagesOutput.append(HelpSystemGenerator.makeHelpPageNodeFromNode(child, id));
	  else if (child.getNodeName().equals(HELP_LAYOUT_LIST))
	  {
	    pagesOutput.append(HelpSystemGenerator.processHelpLayout(child, "    "));
	  }
	  else if (child.getNodeName().equals(RELATED_LIST))
	  {
            pagesOutput.append(HelpSystemGenerator.processRelationList(child, "    "));
	  }

          }
        }
      }
      if (moduleName != null && moduleName != "" && isAvailableMessageType(moduleType))
      {
        if (moduleType.equals("enum_str"))
          output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- Source file: str/" + moduleName+ ".xml in the enums directory -->"  + newline + "<!-- ******************************************************* -->" + newline + newline + newline);
        else
          output.append(newline + "<!-- ************************ END ************************** -->"  + newline + "<!-- Source file: " + moduleType+ "_" + moduleName + ".xml OR " + moduleName + ".xml -->"  + newline + "<!-- ******************************************************* -->" + newline + newline + newline);
      }
    }

    // Append all layout information to pageOutput
    pagesOutput.append(sbLayout);
    genAuditDisplayXML(node);
    genEventDescXML(node);
    genWebActionAltXML(node);
    genObjectActionTypeDescXML(node);
  }

  /**
   * Generate XML for sub layout pages.
   */
  private final String genSubLayoutXML(Node node, String sTab)
  {
    String output = "";

    if (node instanceof Element)
    {
      NodeList children = node.getChildNodes();
      for (int j = 0; j < children.getLength(); j++)
      {
        Node child = children.item(j);
        if (child instanceof Element && child.getNodeName().equals(LAYOUT))
        {
          Element elm = (Element) child;

          String autogen  = StringUtils.checkString(elm.getAttribute("autogen"));
          String pageId   = StringUtils.checkString(elm.getAttribute(ID));
          String show     = StringUtils.checkString(elm.getAttribute(SHOW));
          
          // Create constant name for layout id
          String layoutName = formatName("page_obj", pageId);

          if (child.getFirstChild() != null)
          {
            output += beginSubLayoutNodeRaw(sTab, layoutName, autogen, show);
            output += genSubLayoutXML(child, sTab + "  ");
            output += endSubLayoutNodeRaw(sTab);
          }
          else
            output += makeChildlessSubLayoutNodeRaw(sTab, layoutName, autogen, show);
        }
      }
    }
    return output;
  }




  /**
   * Adds the key as a ResourceList constant, starting a new init method every 500 messages.
   */
  public void addMessageToResoureList( String key )
  {
    if ( messageNumbersTable.containsKey( key ) == false )
    {
      if (bSubMsgOpen == false || (totalMessageCnt % 500) == 0)
      {
        if (bSubMsgOpen)
          subMsgHMBuf.append("  }\n\n");
        bSubMsgOpen = true;
        String method = "initMsg" + (totalSubMessageCnt++);
        messageHashMapBuf.append("    " + method + "();\n");
        subMsgHMBuf.append("  private static final void " + method + "()\n"
                           + "  " + "{\n");
      }
      messageNumbersTable.put( key, "" );
      subMsgHMBuf.append( makeHashRaw( key ) );
      messageNumbersBuf.append( makeNameIndex( key, totalMessageCnt++ ) );
    }
  }


  private final void genSuperClass(Node root)
  {
    messageNumbersBuf = new StringBuffer( 1024 );
    messageHashMapBuf = new StringBuffer( 32768 );
    subMsgHMBuf = new StringBuffer( 32768 );
    pageHashMapBuf = new StringBuffer( 32768 );

    messageNumbersTable = new HashMap();
    pageNumbersTable = new HashMap();

    totalMessageCnt = 0;
    totalPageCnt = 0;
    totalSubMessageCnt = 0;
    bSubMsgOpen = false;

    // Add in the generic error message
    messageNumbersBuf.append(makeNameIndex(GENERIC_ERROR_MESSAGE, 0));
    messageNumbersTable.put(makeNameIndex(GENERIC_ERROR_MESSAGE, 0), "");
    messageHashMapBuf.append(makeHashRaw( GENERIC_ERROR_MESSAGE ) );


    totalMessageCnt++;

    // Generate the Java code for the ResourceList file

    NodeList children = root.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      if (child instanceof Element && child.getNodeName().equals(MODULE))
      {
        NodeList grandChildren = child.getChildNodes();
        for (int k = 0; k < grandChildren.getLength(); k++)
        {
          Node grandChild = grandChildren.item(k);
          if (grandChild instanceof Element)
          {
            Element el = (Element)child;
            Element el2 = (Element)grandChild;

            String id = StringUtils.checkString(el2.getAttribute(ID),el2.getAttribute(NAME));
            String idPage = formatName(el.getAttribute(NAME) + "_" + el.getAttribute(TYPE), id);

            if (grandChild.getNodeName().equals(PAGE) || grandChild.getNodeName().equals(TOP_LAYOUT) || grandChild.getNodeName().equals(HELP_PAGE) )
            {
              if (pageNumbersTable.containsKey( idPage ) == false )
              {
                pageNumbersTable.put( idPage, "" );
                pageHashMapBuf.append( makePageHashRaw( idPage ) );
                messageNumbersBuf.append( makeNameIndex( idPage, totalPageCnt++ ) );
              }

              //add the messages of the page object generated in genObjectActionTypeDescXML
              if (grandChild.getNodeName().equals(PAGE)){
	      String pageID = StringUtils.checkString(el2.getAttribute(ID),"");		 
		     //name
             String pageName = StringUtils.checkString(el2.getAttribute(NAME),"");
		     if (!pageID.equals("")){
                        addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ", pageID));
			addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ", pageID+"_DESC"));
			addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ", pageID+"__VIEW"));
			addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ", pageID+"__VIEW_DESC"));
		       }
	    
		     }
	      //add the messages of the default layout page object generated in genObjectActionTypeDescXML
	      if (grandChild.getNodeName().equals(TOP_LAYOUT)){
	      //get the element's id and name
	      String pageID = StringUtils.checkString(el2.getAttribute(ID),""); 
	      String pageName = StringUtils.checkString(el2.getAttribute(NAME),"");
		      
		     if (!pageID.equals("")){
                        addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT", pageID ));
			addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT",  pageID+"_DESC"));
			addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT",  pageID+"__VIEW"));
			addMessageToResoureList( formatName("OBJECT_TYPES_INFO_PAGE_OBJ_DEFAULT_LAYOUT",  pageID+"__VIEW_DESC"));
		       }
	    
		     }
		

            }
            else
            {	
              addMessageToResoureList( idPage );
            }
          }
        }
      }else if (child instanceof Element && child.getNodeName().equals(AUDIT_GROUPS))
	{
	//add audit display info to resource list
	  ArrayList list = XMLUtils.findNodes(child, AUDIT_GROUP);
              for (int k=0; k<list.size(); k++)
                {
                  Node node2gen = (Node) list.get(k);
                  String groupName = XMLUtils.getAttribute(node2gen, "name", true);
		  NodeList nl=node2gen.getChildNodes();
	          for (int j = 0; j < nl.getLength(); j++)
	          {
	          Node n = nl.item(j);
	          if (n instanceof Element)
		  {
		    
			    Element el1 = (Element)n;
			    String nameStr = el1.getAttribute(NAME);
			    String auditDisplay = el1.getAttribute(DISPLAY);
			    if (!auditDisplay.equals("")){
			       addMessageToResoureList( formatName("AUDIT_DISPLAY_INFO", nameStr) );}
		    
		  }

		}	

	    }
	}
        else if (child instanceof Element && child.getNodeName().equals(GROUP))
	{
	  //add event desc info to resource list
	  String groupName = XMLUtils.getAttribute(child, "name", true);
	  if (groupName !="" && groupName !=null)
  	     addMessageToResoureList( formatName("EVENT_GROUP_INFO", groupName) );

          ArrayList list = XMLUtils.findNodes(child, EVENT);
              for (int k=0; k<list.size(); k++)
                {
                  Node node2gen = (Node) list.get(k);
                  String nameStr = XMLUtils.getAttribute(node2gen, NAME, true);
                  String descStr = XMLUtils.getNodeValue(node2gen, DESC, "").trim();
                  
                  if (!descStr.equals("")){
			 addMessageToResoureList( formatName("EVENT_DESC_INFO", nameStr) );
		  }
		}
		
	}
	//add webaction (name alt, btnstr) info to resource list
	else if (child instanceof Element && child.getNodeName().equals(WEBACTION))
	{
          
		String nameStr = XMLUtils.getAttribute(child, NAME, true);
                String altStr = XMLUtils.getNodeValue(child, ALT, "").trim();
                String btnstrStr = XMLUtils.getNodeValue(child, BTNSTR, "").trim();
                  
                if (!altStr.equals(""))
		  addMessageToResoureList( formatName("WEBACTION_ALT_INFO", nameStr) );
		if (!btnstrStr.equals(""))
		  addMessageToResoureList( formatName("WEBACTION_BTNSTR_INFO",  nameStr) );
		   
		
	}
	else if (child instanceof Element && child.getNodeName().equals(OBJECT_TYPE))
	{

          String objectTypeName = XMLUtils.getAttribute(child, NAME, true);
          String objectTypeDesc = XMLUtils.getNodeValue(child, DESC, "").trim();
          if (!objectTypeName.equals("")){
		  addMessageToResoureList( formatName("OBJECT_TYPES_INFO", objectTypeName) );}
	  if (!objectTypeDesc.equals("")){
		  addMessageToResoureList( formatName("OBJECT_TYPES_INFO", objectTypeName+"_DESC") );}
          ArrayList list = XMLUtils.findNodes(child, ACTION);
              for (int k=0; k<list.size(); k++)
                {
                  Node node2gen = (Node) list.get(k);
                  String actionName = XMLUtils.getAttribute(node2gen, NAME, true);
                  String actionDesc = XMLUtils.getNodeValue(node2gen, DESC, "").trim();
                  
                  if (!actionName.equals("")){
			  addMessageToResoureList( formatName("OBJECT_TYPES_INFO", objectTypeName+"__"+actionName) );}
		  if (!actionDesc.equals("")){
			  addMessageToResoureList( formatName("OBJECT_TYPES_INFO", objectTypeName+"__"+actionName+"_DESC") );}

		}
	}
      }


    if (bSubMsgOpen)
      subMsgHMBuf.append("  }\n\n");



    //
    // Append String buffers into the java code.
    //

    superClass.append(messageNumbersBuf);
    superClass.append("  public static " + sFinalOrNot + "int LAST_MESSAGE = " + totalMessageCnt + ";" + newline);
    superClass.append("  public static " + sFinalOrNot + "int LAST_PAGE = " + totalPageCnt + ";" + newline + newline);
    superClass.append("  private static final HashMap msgNameToIdMapping = new HashMap(" +
		      totalMessageCnt + ");" + newline);
    superClass.append("  static {" + newline);
    superClass.append(messageHashMapBuf);
    superClass.append("  }" + newline + newline);

    superClass.append("  private static final HashMap pageNameToIdMapping = new HashMap(" +
		      totalPageCnt + ");" + newline + newline);
    superClass.append("  static {" + newline);
    superClass.append("  pageNameToIdMappingMethod();" + newline);
    superClass.append("  }" + newline+ newline);
    superClass.append("  private static void pageNameToIdMappingMethod() {" + newline);

    superClass.append(pageHashMapBuf);
    superClass.append("  }" + newline+ newline);

    superClass.append(subMsgHMBuf + "\n\n");
    

    // Append a getId method for retrieving the ID from the name.

    superClass.append("  public static final int getId(String msgName) {" + newline);
    superClass.append("    Integer id = (Integer) msgNameToIdMapping.get(msgName);" + newline);
    superClass.append("    return id.intValue();" + newline);
    superClass.append("  }" + newline);

    superClass.append("  public static final int getPageId(String pageName) {" + newline);
    superClass.append("    Integer id = (Integer) pageNameToIdMapping.get(pageName);" + newline);
    superClass.append("    return id.intValue();" + newline);
    superClass.append("  }" + newline);

  }



  /**
   * Creates the line "  public static [final ]int name = number;"
   */
  private final String makeNameIndex(String name, int number)
  {
    StringBuffer sb =  new StringBuffer();
    sb.append("  public static ");
    sb.append(sFinalOrNot);
    sb.append("int ");
    sb.append(name);
    sb.append(" = ");
    sb.append(number);
    sb.append(";");
    sb.append(newline);
    return sb.toString();
  }

  private final String beginTopLayoutNode(Node node, String id)
  {
    Element el = (Element) node;
    String name = StringUtils.checkString(el.getAttribute(NAME));
    String colorScheme = StringUtils.checkString(el.getAttribute("colorscheme"));
    String mainPage = formatName("page_obj", StringUtils.checkString(el.getAttribute("mainpage")));
    return beginTopLayoutNodeRaw(id, name, colorScheme, mainPage);
  }

  private final String makePageNodeFromNode(Node node, String id)
  {
    Element el = (Element) node;

    String url   = StringUtils.checkString(el.getAttribute(URL));
    String name  = StringUtils.checkString(el.getAttribute(NAME));
    String title = StringUtils.checkString(el.getAttribute(TITLE));
    String add   = StringUtils.checkString(el.getAttribute("add")    ,"yes");
    String expandable   = StringUtils.checkString(el.getAttribute("expandable")    ,"yes");
    String austin_only   = StringUtils.checkString(el.getAttribute("austin_only")    ,"no");

    String desc = "";
    NodeList children = node.getChildNodes();
    for (int j = 0; j < children.getLength(); j++)
    {
      Node child = children.item(j);
      if (child instanceof Element)
      {
        CharacterData cd = (CharacterData) child.getFirstChild();
        if (cd != null && child.getNodeName().equals(DESC))
        {
          desc = cd.getData();
        }
      }
    }
    return makePageNodeRaw(id, name, title, url, desc, add, expandable, austin_only);
  }

  private final String makeMapNodeFromNode(Node node, String id)
  {
    String text = "";
    String alt  = "";
    NodeList children = node.getChildNodes();
    for (int j = 0; j < children.getLength(); j++)
    {
      Node child = children.item(j);
      if (child instanceof Element)
      {
        CharacterData cd = (CharacterData) child.getFirstChild();
        if (cd != null && child.getNodeName().equals(TEXT))
         text = cd.getData();
        else if (cd != null && child.getNodeName().equals(ALT))
          alt = cd.getData();
      }
    }
    return makeMapNodeRaw(id, text, alt);
  }

  private final String makeImageNodeFromNode(Node node, String id)
  {
    String src = "";
    String alt = "";
    NodeList children = node.getChildNodes();
    for (int j = 0; j < children.getLength(); j++)
    {
      Node child = children.item(j);
      if (child instanceof Element)
      {
        CharacterData cd = (CharacterData) child.getFirstChild();
        if (cd != null && child.getNodeName().equals(SRC))
          src = cd.getData();
        else if (cd != null && child.getNodeName().equals(ALT))
          alt = cd.getData();
      }
    }
    return makeImageNodeRaw(id, src, alt);
  }



  private final String makeMessageNodeFromNode(Node node, String id)
  {
    return makeMessageNodeRaw(id, ((CharacterData)node.getFirstChild()).getData());
  }

  private final String makeJSStringMessageNodeFromNode(Node node, String id)
  {
    return makeJSStringMessageNodeRaw(id, ((CharacterData)node.getFirstChild()).getData());
  }

  private final String makeErrorNodeFromNode(Node node, String id, String base)
  {
    Element el = (Element)node;

    String shortDesc = "";
    String longDesc = "";
    String idNum  = base + "-" + el.getAttribute(ID_NUM);
    String userViewable  = StringUtils.checkString(el.getAttribute(USER_VIEWABLE), "true");

    NodeList children = node.getChildNodes();
    for (int j = 0; j < children.getLength(); j++)
    {
      Node child = children.item(j);
      if (child instanceof Element)
      {
        CharacterData cd = (CharacterData) child.getFirstChild();
        if (cd != null && child.getNodeName().equals(SHORT_DESC))
          shortDesc = cd.getData();
        else if (cd != null && child.getNodeName().equals(LONG_DESC))
          longDesc = cd.getData();
      }
    }
    return makeErrorNodeRaw(id, shortDesc, longDesc, idNum, userViewable);

  }


  private final String makePageHashRaw(String name)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    pageNameToIdMapping.put(\"");
    sb.append(name);
    sb.append("\", new Integer (");
    sb.append(name);
    sb.append("));");
    sb.append(newline);
    return sb.toString();
  }

  private final String makeHashRaw(String name)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    msgNameToIdMapping.put(\"");
    sb.append(name);
    sb.append("\", new Integer (");
    sb.append(name);
    sb.append("));");
    sb.append(newline);
    return sb.toString();
  }

  /**
   * Write entry nodes
   */
  public static final String makeEntryNodeRaw(String indent, String name)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(indent + "<entry id=\"");
    sb.append(name);
    sb.append("\"/>");
    sb.append(newline);
    return sb.toString();
  }

  /**
   * Write sub layout nodes
   */
  public static final String makeChildlessSubLayoutNodeRaw(String indent, String id, String autogen)
  {
    return makeChildlessSubLayoutNodeRaw(indent, id, autogen, "");
  }

  public static final String makeChildlessSubLayoutNodeRaw(String indent, String id, String autogen, String show)
  {
    StringBuffer sb = new StringBuffer();
    
    if (!autogen.equals(""))
      autogen = " autogen=\"" + autogen + "\"";
    if (!show.equals(""))
      show = " show=\"" + show + "\"";
    
    sb.append(indent + "<layout_page id=\"");
    sb.append(id);
    sb.append("\"" + autogen + show + "/>");
    sb.append(newline);
    return sb.toString();
  }

  public static final String beginSubLayoutNodeRaw(String indent, String id, String autogen)
  {
    return beginSubLayoutNodeRaw(indent, id, autogen, "");
  }


  public static final String beginSubLayoutNodeRaw(String indent, String id, String autogen, String show)
  {
    StringBuffer sb = new StringBuffer();
   
    if (!autogen.equals(""))
      autogen = " autogen=\"" + autogen + "\"";
    if (!show.equals(""))
      show = " show=\"" + show + "\"";
      
    sb.append(indent + "<layout_page id=\"");
    sb.append(id);
    sb.append("\"" + autogen + show + ">");
    sb.append(newline);
    return sb.toString();
  }

  public static final String endSubLayoutNodeRaw(String indent)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(indent + "</layout_page>");
    sb.append(newline);
    return sb.toString();
  }

  /**
   * Write top layout page nodes
   */
  private final String beginTopLayoutNodeRaw(String id, String name, String colorScheme, String mainPage)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    " + "<top_layout_page id=\"");
    sb.append(id);
    sb.append("\" colorscheme=\"");
    sb.append(colorScheme);
    sb.append("\" mainpage=\"");
    sb.append(mainPage);
    sb.append("\">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB +  "<name><![CDATA[");
    sb.append(name);
    sb.append("]]></name>");
    sb.append(newline);
    return sb.toString();
  }

  private final String endTopLayoutNodeRaw()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    " + "</top_layout_page>");
    sb.append(newline);
    return sb.toString();
  }

  /**
   * Write top layout page nodes
   */
  private final String makeLayoutNodeRaw(String id, String name, String colorScheme, String mainPage)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    " + "<top_layout_page id=\"");
    sb.append(id);
    sb.append("\" colorscheme=\"");
    sb.append(colorScheme);
    sb.append("\" mainpage=\"");
    sb.append(mainPage);
    sb.append("\">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB +  "<name><![CDATA[");
    sb.append(name);
    sb.append("]]></name>");
    sb.append(newline);
    sb.append(TAB + TAB + "</top_layout_page>");
    sb.append(newline);
    return sb.toString();
  }

  private final String makePageNodeRaw(String id, String name, String title,
                                       String url, String desc, String add, String expandable, String austin_only)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    " + "<page id=\"");
    sb.append(id);
    sb.append("\" add=\"");
    sb.append(add);
    sb.append("\" expandable=\"");
    sb.append(expandable);
    sb.append("\" austin_only=\"");
    sb.append(austin_only);
    sb.append("\">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB +  "<name><![CDATA[");
    sb.append(name);
    sb.append("]]></name>");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<title><![CDATA[");
    sb.append(title);
    sb.append("]]></title>");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<url><![CDATA[");
    sb.append(url);
    sb.append("]]></url>");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<desc><![CDATA[");
    sb.append(desc);
    sb.append("]]></desc>");
    sb.append(newline);
    sb.append(TAB + TAB + "</page>");
    sb.append(newline);
    return sb.toString();
  }

  private final String makeMapNodeRaw(String id, String text, String alt)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    <" + MAP + " " + ID + "=\"");
    sb.append(id);
    sb.append("\">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<" + TEXT + "><![CDATA[");
    sb.append(text);
    sb.append("]]></" + TEXT + ">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<" + ALT + "><![CDATA[");
    sb.append(alt);
    sb.append("]]></" + ALT + ">");
    sb.append(newline);
    sb.append(TAB + TAB + "</" + MAP + ">");
    sb.append(newline);
    return sb.toString();
  }

  private final String makeImageNodeRaw(String id, String src, String alt)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("    <" + IMAGE + " " + ID + "=\"");
    sb.append(id);
    sb.append("\">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<" + SRC + "><![CDATA[");
    sb.append(src);
    sb.append("]]></" + SRC + ">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<" + ALT + "><![CDATA[");
    sb.append(alt);
    sb.append("]]></" + ALT + ">");
    sb.append(newline);
    sb.append(TAB + TAB + "</" + IMAGE + ">");
    sb.append(newline);
    return sb.toString();
  }

  /**
   * Generate a message node in a similar format to Property files
   * used with ResouceBundles.
   */
  private final String makeMessageNodeRaw(String id, String message)
  {
    StringBuffer sb = new StringBuffer();

    if (message.indexOf("''") < 0)
      message = StringUtils.replaceString(message, "'", "''");

    sb.append("    <message id=\"");
    sb.append(id);
    sb.append("\"><![CDATA[");
    sb.append(message);
    sb.append("]]></message>");
    sb.append(newline);
    return sb.toString();
  }

  /**
   * Creates a javascript variable declaration for the message.
   */
  private final String makeJSStringMessageNodeRaw(String id, String value)
  {
    StringBuffer sb = new StringBuffer();

    sb.append("  var ");
    sb.append(id);
    sb.append("_JS = \"<%=StringUtils.escapeForJS(ctx.getMessage(ResourceList.");
    sb.append(id);
    sb.append(", null))%>\";");
    sb.append(newline);

    return sb.toString();
  }

  /**
   * Generate an error node in a similar format to Property files
   * used with ResouceBundles.
   */
  private final String makeErrorNodeRaw(String id, String shortDesc, String longDesc, String idNum, String userViewable)
  {
    StringBuffer sb = new StringBuffer();
    //single quotes are doubled unless the text already contains doubled ones
    if (shortDesc.indexOf("''") < 0)
      shortDesc = StringUtils.replaceString(shortDesc, "'", "''");

    if (longDesc.indexOf("''") < 0)
      longDesc = StringUtils.replaceString(longDesc, "'", "''");

    sb.append("    <" + ERROR + " " + ID + "=\"");
    sb.append(id);
    sb.append("\" " + ID_NUM + "=\"");
    sb.append(idNum);
    sb.append("\" " + USER_VIEWABLE + "=\"");
    sb.append(userViewable);
    sb.append("\">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<" + SHORT_DESC + "><![CDATA[");
    sb.append(shortDesc);
    sb.append("]]></" + SHORT_DESC + ">");
    sb.append(newline);
    sb.append(TAB + TAB + TAB + "<" + LONG_DESC + "><![CDATA[");
    sb.append(longDesc);
    sb.append("]]></" + LONG_DESC + ">");
    sb.append(newline);
    sb.append(TAB + TAB + "</" + ERROR + ">");
    sb.append(newline);
    return sb.toString();
  }

  private static final String xmlBegin =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + newline +
      "<!-- Generated by GenLocale !!!  DO NOT MODIFY !!! -->" + newline +
      "<!-- Modify files in $TOP/src/java/common/locales/modules/ -->" + newline +
      "<trigoResources locale=\"en_US\" description=\"English (US)\" version=\"" + "1.0" + "\">" + newline;

  private static final String xmlEnd = "</trigoResources>" + newline;

  // StringBuffer to hold the XML output for siteMaps and layouts
  private static final StringBuffer siteMapOutput = new StringBuffer(32768);
  private static final StringBuffer privilegeOutput = new StringBuffer(32768);
  private static final StringBuffer pagesOutput     = new StringBuffer(32768);
  private static final Hashtable m_htPages = new Hashtable();

  // variables for string buffers to contain java output
  private StringBuffer messageNumbersBuf;
  private StringBuffer messageHashMapBuf;
  private StringBuffer subMsgHMBuf;
  private StringBuffer pageHashMapBuf;

  private HashMap messageNumbersTable;
  private HashMap pageNumbersTable;


  // int's to hold the total counts
  private int totalMessageCnt;
  private int totalPageCnt;
  private int totalSubMessageCnt;
  boolean bSubMsgOpen;

  private final void start() throws Exception
  {
    // init the HashMap
    typeBuffers = new HashMap();
    //prep for javascript message handling
    jsIncludeFileMap = new HashMap();
    
    //
    // Read in the XML file
    //
    Node node = null;
    try
    {
      node = XMLUtils.read(new InputStreamReader(new FileInputStream(messagesFile), "UTF-8"), false).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new RuntimeException("Error parsing XML file '" + messagesFile + "'\n" + e);
    }

    // Generate the ResourceList.java file
    String javaClassName = "ResourceList";
    String javaFileName  = javaClassName + ".java";
    String copyright = "/* \n* Example Corp Confidential\n* OCO Source Materials \n* 5724-I68. \n* (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. \n* US Government Users Restricted Rights - Use, duplication or disclosure \n* restricted by GSA ADP Schedule Contract with Example Corp.\n*/\n\n";

    String header =
      copyright +
      "//This file is generated by GenLocale!! DO NOT EDIT!!!" +
      newline + "//This file is generated by GenLocale!! DO NOT EDIT!!!" +
      newline + "package " + "common.locale" + ";" + newline + newline +
      "import java.util.HashMap;" + newline + newline +
      "/** " + newline +
      "*  This file is auto-generated by GenLocales. DO NOT EDIT!!!" + newline +
      "*  " + newline +
      "*  Generated at " + (new Date()) + "" + newline +
      "*/" + newline + newline;

    superClass.append(header + "public class " + javaClassName + " {" + newline);
    genSuperClass(node);
    superClass.append("}" + newline);
    Writer writer = new FileWriter(Const.TOP + "/src/java/common/locale/" + javaFileName);
    writer.write(superClass.toString());
    writer.close();

    pagesOutput.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + newline);
    pagesOutput.append("<!-- Generated by GenLocale !!!  DO NOT MODIFY !!! -->" + newline);
    pagesOutput.append("<!-- Modify files in $TOP/src/java/common/locales/modules/pages/ -->" + newline);
    pagesOutput.append("<trigoPages>" + newline);

    // Generate infomation from top most level xml file
    genXML(node);

    pagesOutput.append("</trigoPages>" + newline);

    String locale_dir = Const.TOP + Configuration.getValue("locale_xml_top");

    //output big strings for all the xml files...
    outputMessageFiles(locale_dir);

    //flush the GenLocale include files to disk from jsIncludeFileMap
    outputIncludeFiles();

    Writer writer2 = new OutputStreamWriter(new FileOutputStream(locale_dir + "/en_US/" + "layout.xml"), "UTF-8");
    writer2.write(pagesOutput.toString());
    writer2.close();

    // Generate enum classes, site maps and privileges
    processModules(node);

    Element err_node = null;
    try
    {
      err_node = XMLUtils.read(new FileReader(locale_dir + "/en_US/" + SYSTEM_RESOURCE_BUNDLE + "/error.xml"), false).getDocumentElement();
    }
    catch (Exception e)
    {
      throw new RuntimeException("Error parsing XML (system_resource_bundle/error.xml)\n" + e);
    }
    HelpSystemGenerator.generateErrorReferences(err_node);



  }

  private static void usage()
  {
    System.out.println("Usage: GenLocale [INFILE]" + newline +
		       "INFILE: an input XML file conforming to austinMessages.dtd" + newline);
  }


  public static void main(String[] args)
  {
    GenLocale generator = new GenLocale();
    try
    {
      generator.start();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.exit(1);
    }
    System.exit(0);
  }
}
