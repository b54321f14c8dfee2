package common.generate;

import common.util.Const;
import common.util.StringUtils;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PrivilegeGenerator {


  public static final String copyright =
  "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

  //===============================================================
  // process the layout tree and generate the privilege xml.
  //===============================================================

  public static final String processLayouts(
                                            Node sNode,
                                            int nLevel,
                                            Hashtable privileges
                                            )
                                             throws Exception
  {
    String sResult = "";

    Element sEl = (Element)sNode;

    String sPageId = "DEFAULT_LAYOUT_"+ sEl.getAttribute("id");

    String sName = sEl.getAttribute("name");

    String sTitle = sEl.getAttribute("mainpage");

    String sLevel = "n" + nLevel;

    String sObjectName = GenLocale.formatName("page_obj", sPageId);
    String sAltLabel = "'" + sName + "' tab";

    String strPrivilege = "<object_type name=\"" + sObjectName + "\" default=\"yes\">\n" +
                          "  " + "<desc><![CDATA[\n" +
                          "  " + "  " + sAltLabel + "\n" +
                          "  " + "]]>\n" +
                          "  " + "</desc>\n" +
                          "  " + "<action name=\"view\">\n" +
                          "  " + "  " + "<desc><![CDATA[\n" +
                          "  " + "  " + "  " + "View " + sAltLabel + ".\n" +
                          "  " + "  " + "]]>\n" +
                          "  " + "  " + "</desc>\n" +
                          "  " + "</action>\n" +
                          "</object_type>\n\n"
                          ;

    sResult += strPrivilege;

    // now process children
    sResult += generatePrivilegeXMLSubTree(sNode, 1, sPageId, privileges);

    return sResult;
  }

  public static final String generatePrivilegeXMLSubTree(
                                                          Node sNode,
                                                          int nLevel,
                                                          String sParentId,
                                                          Hashtable privileges
                                                          )
                                                           throws Exception
  {
    String sBuf = "";
    int i, j;
    String sIndent = "";
    String strPrivilege = "";

    List rSomePages = new ArrayList();

    String sName;

    NodeList sNodeList = sNode.getChildNodes();

    for (i = 0; i < nLevel-1; ++i)
    {
      sIndent += "    ";
    }

    Node sSomeNode;

    for (j = 0; j < sNodeList.getLength(); ++j)
    {
      sSomeNode = sNodeList.item(j);

      if (sSomeNode instanceof Element && sSomeNode.getNodeName().equals("layout_page"))
      {
        Element sEl = (Element)privileges.get(((Element)sSomeNode).getAttribute("id"));

        String sPageId = GenLocale.formatName("page_obj", sEl.getAttribute("id"));
        String sStrippedName = GenLocale.formatName("page_obj", sEl.getAttribute("id"));

        sName = StringUtils.checkString(sEl.getAttribute("name"), sEl.getAttribute("title"));
        String strAustinOnly = sEl.getAttribute("austin_only");

        boolean bAustin = false;

        if(null != strAustinOnly && strAustinOnly.equals("yes"))
        {
          bAustin = true;
        }

        String sAltLabel = "'" + sName + "' screen";

        if(true == bAustin)
        {
          strPrivilege = sBuf + "\n<object_type name=\"" + sPageId + "\" default=\"yes\" company_type=\"T\">\n" +
                         "<desc><![CDATA[\n" +
                         "  " + sAltLabel + "\n" +
                         "]]>\n" +
                         "</desc>\n" +
                         "  <action name=\"view\" company_type=\"T\">\n" +
                         "  <desc><![CDATA[\n" +
                         "    View " + sAltLabel + " .\n" +
                         "  " + "]]>\n" +
                         "  " + "</desc>\n" +
                         "  " + "</action>\n" +
                         "</object_type>\n" +
                         generatePrivilegeXMLSubTree(sSomeNode, nLevel+1, sParentId, privileges);
        }
        else
        {
          strPrivilege = sBuf + "\n<object_type name=\"" + sPageId + "\" default=\"yes\">\n" +
                         "<desc><![CDATA[\n" +
                         "  " + sAltLabel + "\n" +
                         "]]>\n" +
                         "</desc>\n" +
                         "  <action name=\"view\">\n" +
                         "  <desc><![CDATA[\n" +
                         "    View " + sAltLabel + " .\n" +
                         "  " + "]]>\n" +
                         "  " + "</desc>\n" +
                         "  " + "</action>\n" +
                         "</object_type>\n" +
                         generatePrivilegeXMLSubTree(sSomeNode, nLevel+1, sParentId, privileges);
        }

        sBuf = strPrivilege;
      }
    }
    return (sBuf);
  }

  //******************************************************************
  // Put a new top-level privilege in the stream
  //******************************************************************
  private static final void addNewNonVisiblePrivilege( String sStrippedName, String sAltLabel, boolean bAustin, StringBuffer b )
  {
    String sPageId = GenLocale.formatName("page_obj", sStrippedName);

    // see if it's Austin-only....
    if ( bAustin )
    {
        b.append(
                 "\n<object_type name=\"" + sPageId + "\" default=\"yes\" company_type=\"T\">\n" +
                 "<desc><![CDATA[\n" +
                 "  " + sAltLabel + "\n" +
                 "]]>\n" +
                 "</desc>\n"
                );
    }
    else
    {
      b.append(
               "\n<object_type name=\"" + sPageId + "\" default=\"yes\">\n" +
               "<desc><![CDATA[\n" +
               "  " + sAltLabel + "\n" +
               "]]>\n" +
               "</desc>\n"
      );
    }

    // see if it's Austin-only....
    if ( bAustin )
    {
        b.append(
                 "  <action name=\"view\" company_type=\"T\">\n");
    }
    else
    {
        b.append(
                 "  <action name=\"view\">\n");
    }

        b.append(
                 "  <desc><![CDATA[\n" +
                 "    View " + sAltLabel + " .\n" +
                 "  " + "]]>\n" +
                 "  " + "</desc>\n" +
                 "  " + "</action>\n" +
                 "</object_type>\n"
                );
  }

  //******************************************************************
  // Remove from the set every page reachable from the given node,
  // recursing through layout_page and top_layout_page children.
  //******************************************************************

  private static final void findNonVisiblePages( Hashtable rPages, Node sNode )
     throws Exception
  {
    List rSomePages = new ArrayList();

    NodeList sNodeList = sNode.getChildNodes();

    String sId = ((Element)sNode).getAttribute("id");
    rPages.remove(sId);

    Node sSomeNode;

    for (int j = 0; j < sNodeList.getLength(); ++j)
    {
      sSomeNode = sNodeList.item(j);

      if (sSomeNode instanceof Element)
      {
        if (sSomeNode.getNodeName().equals("layout_page")
        ||  sSomeNode.getNodeName().equals("top_layout_page") )
        {
          findNonVisiblePages(rPages, sSomeNode);
        }
      }
    }
  }

  //******************************************************************
  // Generate privileges for a flat set of screens
  // with no level hierarchy.
  //******************************************************************

  private static final void processNonVisiblePages( Hashtable pages, StringBuffer b )
  {
    String sId;
    Enumeration myObjects = pages.keys();
    while (myObjects.hasMoreElements())
    {
      sId = (String)myObjects.nextElement();
      Element sNode = (Element)pages.get(sId);
      String sName = sNode.getAttribute("name");
      String sDesc = sNode.getAttribute("desc");
      String sTitle = StringUtils.checkString(sName, sDesc);
      if ( sTitle == null || sTitle.equals("") )
      {
        sTitle = sId;
      }

      String sAltLabel = "'" + sTitle + "' screen";

      String strAustinOnly = sNode.getAttribute("austin_only");
      boolean bAustin = false;

      if(null != strAustinOnly && strAustinOnly.equals("yes"))
      {
        bAustin = true;
      }

      PrivilegeGenerator.addNewNonVisiblePrivilege(sId, sAltLabel, bAustin, b);
    }
  }

  public static final String privilegePrefix()
  {
    return(
           "<!-- ===================================================== -->\n" +
           "<!--  This file is generated by GenLocale!! DO NOT EDIT!!! -->\n" +
           "<!--  This file is generated by GenLocale!! DO NOT EDIT!!! -->\n" +
           "<!-- ===================================================== -->\n\n"
    		);
  }

  public static final void writePrivileges(Node sNode, Hashtable pages, StringBuffer b) throws Exception
  {
    String sBuf = "";

    String sPath = Const.TOP + "/src/java/common/security/object_types/screens.xml";

    findNonVisiblePages( pages, sNode );

    PrivilegeGenerator.processNonVisiblePages( pages, b );

    System.out.println("generating " + StringUtils.escapeTop(sPath));
    PrintStream sr = new PrintStream(new FileOutputStream(sPath));
    sr.print(b);
  }
}
