/*
 * Builds the HTML and embedded JavaScript that show a role's screen access privileges as a
 * clickable checkbox tree. getView records which object actions the role holds, emits the
 * client-side helper functions and the PageNode constructor, then calls generatePrivilegeTree,
 * which reads modules and pages from layout.xml and descends into nested pages through
 * generatePrivilegeSubTree. Each action placed from the layout is marked in ht_oac_visited, so
 * getView's later loop adds only the remaining PAGE_OBJ_ actions under the root node. The tree
 * methods read the instance fields oac_ht, ht_oac_visited, viewAllScreens and m_ctx, so getView
 * must set them before either tree method runs.
 */
package common.security.gui.common;

import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.enum_.gen.CompanyTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.generate.GenLocale;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.gui.interfaces.ISecurityAccessInfoView;
import common.util.XMLUtils;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the HTML and JavaScript tree of screen access privileges for a role
 */
public class ScreenAccessView implements ISecurityAccessInfoView
{
  public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor - All Rights Reserved.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/common/ScreenAccessView.java#1 $";
  private static final String cvsTagName = "$Name$";
  
  private static Logger logger = Logger.getLogger(ScreenAccessView.class.getName());
  /**
   * Maps an object action id to Boolean.TRUE once that action has been placed from the layout;
   * getView recreates it on each call.
   */
  Hashtable ht_oac_visited = null;
  /**
   * Copied from args[2]; when true, every generated node starts checked whatever the role holds.
   */
  boolean viewAllScreens = false;
  /**
   * Keys are the names of the actions the role holds, so duplicate names collapse to one key;
   * values are empty strings and only containsKey is read.
   */
  Hashtable oac_ht = null;
  /**
   * Set from company_id in generatePrivilegeTree and passed to isObjectActionViewable for nested
   * pages, while top-level pages use the session company id instead.
   */
  int companyID;
  AustinContext m_ctx;
  
  // returns the html that is the formatted members of the input object
  public String getView(AustinContext ctx, Object[] args)
  throws AustinException 
  {
    // Kept so the tree methods can look up localized messages without a context parameter.
    m_ctx = ctx;
    // args must hold a String, an Integer role id and a Boolean, in that order; other types or a
    // shorter array throw before any output is built.
    String name = (String)args[0];
    int id= ((Integer)args[1]).intValue();
    viewAllScreens = ((Boolean)args[2]).booleanValue();
    StringBuffer sb = new StringBuffer("");
    
    // Despite its name, this is the caller's Security__modify_roles_access right; when false,
    // every checkbox is rendered and kept disabled.
    boolean security__view_all_screens =
      ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);
    // True when the role being shown holds Admin__access; its checkboxes are then rendered
    // disabled even for a caller who may modify roles.
    boolean security__screen_check_boxes_disabled = 
      ctx.getSecurityContext().hasAccessToObjectActionForRole(id, ObjectActionInfo.Admin__access);

    GenSecOacObjectAction acts_for_role[] = ctx.getSecurityContext().getObjectTypeActionsForRole(id);

    oac_ht = new Hashtable(acts_for_role.length);
    for (int i = 0; i < acts_for_role.length; i++)
    {
      // this hashtable is keyed for the select boxes in the html to know
      // which ones to set to selected
      String key = acts_for_role[i].getName();
      oac_ht.put(key, "");
    }
    
    // For "ok_delete_role" nothing is generated and the empty buffer is returned.
    if (!name.equals("ok_delete_role"))
    {
      try
      {
        int role_id = id;
        int company_id = ctx.getCompanyId();
        int user_id = ctx.getSecurityContext().getUserId();
        int session_cid = ctx.getSecurityContext().getCompanyId();
        
        // currentState carries the checked value that a click sets before validate_checks or
        // process_actions_for_object copies it into nodes.
        sb.append(
        "<script>\n"+
        "var currentState = false;\n\n");

        // edit_screens stops with an error if either check on the role name or description returns
        // text; otherwise it fills edit_screens_form and submits. postRes closes any open popup
        // and resubmits browse_select_form.
        sb.append(
          "var window_edit_screens_popup = null;\n\n"
        + "function edit_screens(doit, role_id, role_name, role_desc, view_all_screens)\n"
        + "{\n"
        + "    var f = document.edit_screens_form;\n"
        + "    var s = \"\";\n"
        + "    s += \"\"\n"
        + "      + checkInvalidString(role_name, \"" + ctx.getMessage(ResourceList.SECURITY_INFO_ROLE_NAME_LOWERCASE).toString() + "\")\n"
        + "         + checkText(role_desc, \"" + ctx.getMessage(ResourceList.SECURITY_INFO_ROLE_DESC_LOWERCASE).toString() + "\");\n"
        + "    if (s != \"\")\n"
        + "    {\n"
        + "      showFormError(s);\n"
        + "      return false;\n"
        + "    }\n"
        + "   f.doit.value = doit;\n"
        + "   f.role_id.value = role_id;\n"
        + "   f.role_name.value = role_name;\n"
        + "   f.role_desc.value = role_desc;\n"
        + "   f.view_all_screens.value = view_all_screens;\n"
        + "   f.submit();\n" 
        
        + "}\n\n"
        
        + "//close ze result window\n"
        + "function closeWin()\n"
        + "{\n"
        + "    if (window_edit_screens_popup != null && !window_edit_screens_popup.closed)\n"
        + "    {\n"
        + "        window_edit_screens_popup.close();\n"
        + "    }\n"
        + "}\n\n"
         + "function postRes(src_id, selected_item_ids)\n"
          + "{\n"
          + "    /**\n"
          + "     * if the category was selected and they choose a few items, refresh\n"
          + "     * if the category was unselected and they choose the entire thing, check box\n"
          + "     * if the category was partially selected, must refresh.\n"
          + "     */\n"
          + "    var f = document.browse_select_form;\n"
          + "\n"
          + "    //since we passed ALL the item ids, this part is pretty EASY!\n"
          + "    f.selected_item_ids.value = selected_item_ids;\n"
          + "\n"
          + "    closeWin();\n"
          + "    f.doit.value = \"get_partial_items_again\";  //we want the page to refresh so that new partial categories can be shown\n"
          + "    f.submit();\n"
          + "}\n\n"
          
        
        + ""
        );
        
        // Sets only the named node's isChecked to currentState; its children are left unchanged.
        sb.append(
        "function validate_checks(oac_name)\n"+
        "{\n"+
        "      var thisnode = pnList[oac_name];\n" +
        "      thisnode.isChecked = currentState;\n"+
        "}\n\n"
        );

        // Applies currentState to the named node and then, depth first, to every descendant;
        // returns true only when the node has children.
        sb.append(
        "function process_actions_for_object(oac_name)\n"+
        "{\n"+
        "  validate_checks(oac_name);\n"   +   
        "  var thisnode = pnList[oac_name];\n" +
        "  thisnode.isChecked = currentState;\n"+
        "  var size = 0;\n" +
        "  var children = thisnode.children;\n" +        
        "  if (children != null)\n"+
        "      size = children.length;\n"+
        "  if (size > 0)\n"+
        "  {\n"+
        "      for (var j = 0; j < size; j++)\n"+
        "      {\n"+
        "          var childnode = thisnode.children[j];\n"+
        "          this.process_actions_for_object(childnode.name);\n"+
        "      }\n"+
        "      return true;\n" +
        "  }\n"+
        "  return false;\n"+
        "}\n\n"
        );

        sb.append(
        "function displayChecks()\n"+
        "{\n"+
        "  var f = document.chk_role_privileges_form;\n"+
        "  var cb = f.oacCheckBox;\n" +
        "  var cb_size = 0;\n" +
        "  if (cb != null)\n" +
        "      cb_size = cb.length;\n"+
        "  for (var i = 0; i < cb_size; i++)\n"+
        "  {\n"
        );
                
        // Without modify-roles access each checkbox is disabled; otherwise each box is set from
        // the pnList node named by its value, so the node model decides what is shown.
        if (security__view_all_screens == false)
            sb.append("      cb[i].disabled = true;\n");
        else
            sb.append("      cb[i].checked = pnList[cb[i].value].isChecked;\n");
        
        sb.append(
        "  }\n"+
        "}\n\n"+
        "</script>\n\n");
        
        String oacCheckBoxName = "oacCheckBox";

        // Each PageNode registers itself in pnList under its name, so a later node with the same
        // name replaces the earlier one in that lookup.
        sb.append(
        "<script src=\"/js/tree.js\"></script>\n"+
        "<script>\n\n"+
        "var pnList = new Array();\n\n"+
        "function PageNode(parentNode, group, name, desc, isChecked)\n"+
        "{\n"+
        " pnList[name] = this;\n"+
        " this.name = name;\n"+
        " this.group = group;\n"+
        " this.desc = desc;\n"+
        " this.parents = new Array();\n"+
        " this.children = new Array();\n"+
        " this.addChild = Node_addChild;\n"+
        " this.toString = PageNode_toString;\n"+
        " this.pic = IMG_ITEM;\n"+
        " if (parentNode) parentNode.addChild(this);\n"+
        " this.isChecked = isChecked;"+  
        "}\n\n"+
        "function PageNode_toString()\n"+
        "{\n");

        // Nodes whose name equals their group (the module nodes) and the all-screens root get no
        // checkbox. The disabled variant is used when the caller lacks modify access or the role
        // has Admin__access; otherwise a click updates only that node and then refreshes every
        // checkbox.
        if (security__view_all_screens == false || security__screen_check_boxes_disabled == true)
            sb.append(
        "   if (this.name != this.group && this.name != \"" + ctx.getMessage(ResourceList.VIEW_INFO_ALL_SCREENS).toString() + "\")" +
  	    "      return \"&nbsp;\" + \"<input type=\\\"checkbox\\\" name=\\\"" + oacCheckBoxName + "\\\" value=\\\"\" + this.name +" +
  	    "\"\\\" \" + ((this.isChecked) ? \"CHECKED\" : \"\") + \" disabled>\" +");
        else
            sb.append(
        "   if (this.name != this.group && this.name != \"" + ctx.getMessage(ResourceList.VIEW_INFO_ALL_SCREENS).toString() + "\")" +
  	"      return \"&nbsp;\" + \"<input type=\\\"checkbox\\\" name=\\\"" + oacCheckBoxName + "\\\" value=\\\"\" + this.name +" +
  	"\"\\\" onClick='currentState = this.checked; validate_checks(\\\"\" + this.name + \"\\\"); displayChecks();' \" + ((this.isChecked) ? \"CHECKED\" : \"\") + \">\" +");
      
        int company_id_session = ctx.getSecurityContext().getCompanyId();

        int trigo_company_id = 1;
        
        String extra = "";

        // With session company 1, a node named PAGE_OBJ_A__view whose description is "A" renders
        // as "A (PAGE_OBJ_A__view)".
        if (company_id_session == trigo_company_id) extra = " (\" + this.name + \")";
        
        // The first string ends the return statement for checkbox nodes; the var s line is reached
        // only by nodes without a checkbox. The link toggles the node, pushes the new state to
        // every descendant, refreshes the checkboxes and returns false so the empty href does not
        // navigate.
        sb.append(

        // the action name is also shown when the session company id is 1
        "\"&nbsp<b><u><a href='' onclick='currentState = !this.isChecked; this.isChecked = currentState; process_actions_for_object(\\\"\" + this.name + \"\\\"); displayChecks(); return false;'>\" + this.desc + \"</a></u></b>\" + \"" + extra +"\";\n" +
          "  var s = \"&nbsp<b><u><a href='' onclick='currentState = !this.isChecked; this.isChecked = currentState; process_actions_for_object(\\\"\" + this.name + \"\\\"); displayChecks(); return false;'>\" + this.desc + \"</a></u></b>\" + \"" + extra +"\";\n"+
        "  return s;\n"+
        "}\n"+
        "</script>\n\n"
        );

        String all_screens = ctx.getMessage(ResourceList.VIEW_INFO_ALL_SCREENS).toString();
        // The root m is unchecked and uses the localized label as both name and description, so
        // toString gives it no checkbox.
        sb.append(
        "<script>var m  = new PageNode(null,\"all_screens\", \""+all_screens+"\", \""+all_screens+"\", false);\n" +
        "</script>\n");

        // Ids of every known object action; the visited table is sized to match.
        ArrayList oac_ids = ObjectActionInfo.getObjectActionIds();

        ht_oac_visited = new Hashtable(oac_ids.size());

        // Must run before the loop below, because it fills ht_oac_visited with the actions already
        // placed.
        sb.append(
        generatePrivilegeTree(id, company_id, user_id, session_cid));


        // now add the other screens (not in layout.xml)
        for (int i = 0; i < oac_ids.size(); i++)
        {
          // Ids marked TRUE are skipped; ids absent from the table go on to be considered.
          Boolean b = (Boolean)ht_oac_visited.get((Integer)oac_ids.get(i));
  
          if (null != b)
          {
            if (b.booleanValue() == true)
            {
              // we have already seen it so don't put it in again
              continue;
            }
          }

          int oac_id0 = ((Integer)oac_ids.get(i)).intValue();
          // The variable name uses the index into the full id list, not a count of emitted nodes.
          String node = "n" + i;
          
          GenSecOacObjectAction acts = ObjectActionInfo.getObjectAction(oac_id0);
          if (null == acts) continue;
          String name0 = acts.getName();
          String desc0 = "";

          // get the i18n description
          try
          {
            // The key is built from the upper-cased action name; for "PAGE_OBJ_Foo" it is
            // OBJECT_TYPES_INFO_PAGE_OBJ_FOO_DESC. Any failure falls back to the stored
            // description.
            desc0 = ctx.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + name0.toUpperCase() + "_DESC")).toString();
          }
          catch (Exception e)
          {
            desc0 = acts.getDesc();
          }

          // only page objects that are not Screen__ actions
          if (name0.indexOf("PAGE_OBJ_") == 0 && name0.indexOf("Screen__") < 0)
          {
            // The prefix test is case-sensitive, so only names beginning with exactly "PAGE_OBJ_"
            // reach here, and they hang directly under the root.
            sb.append(
            "<script>var "+node+" = new PageNode(m,\""+ctx.getMessage(ResourceList.VIEW_INFO_ALL_SCREENS).toString()+"\", \""+ name0 + "\", \""+desc0+"\", ");

            // Checked when all screens are requested or the role already holds the action.
            if (viewAllScreens || oac_ht.containsKey(name0))
              sb.append("true)\n");
            else
              sb.append("false);\n");
                                                                                  
            sb.append("</script> \n");
          } //if starts with PAGE_OBJ_
        } //for

        // Once every node is declared, the whole tree is written out a single time starting from
        // the root m.
        sb.append(
          " <script>\n"+
          "document.write(\"<table cellspacing=0 cellpadding=0 border=0>\");\n"+
          "document.write(displayNode(m, \"\", true, true));\n"+
          "document.write(\"</table><P>\");\n"+
          "</script><p>\n"
          );
      }

      catch (Exception e)
      {
        ((Category) logger).error("error in screens view:" + e);
        // Any failure leaves whatever was already appended in place and adds the localized error
        // message after it.
        e.printStackTrace();
        sb.append(ctx.getMessage(ResourceList.GENERAL_INFO_EXCEPTION_OCCURED).toString());
      }
    }

    return sb.toString();
  }
      
  /**
   * Delegates with checked set to true.
   */
  public String generatePrivilegeTree(int role_id, int company_id, int user_id, int session_company_id)
    throws Exception
  {
    return generatePrivilegeTree(role_id, company_id, user_id, session_company_id, true);
  }
  
  /**
   * Generate privilege tree
   */
  public String generatePrivilegeTree(int role_id, int company_id, int user_id, int session_company_id, boolean checked)
    throws Exception
  {
    // this is needed for isObjectActionViewable
    companyID = company_id;

    String retval = "";    
    // Each module element from layout.xml becomes one group in the tree.
    NodeList groups = getInitialGroups();

   
    // process each module
    for (int i = 0; i < groups.getLength(); i++)
    {
      Node module = groups.item(i);

      // The module name serves as both group and node name, which suppresses the checkbox for
      // module nodes.
      String name = XMLUtils.getAttribute(module, "name", true);
      String node0 = "n";

      GenSecOacObjectAction acts = new GenSecOacObjectAction();
      
      // Every module node is declared as variable n, so each module's pages attach to the module
      // node declared just before them.
      retval += "<script>var "+node0+" = new PageNode(m,\""+
          name+"\", \""+name+"\", \""+
          m_ctx.getMessage(ResourceList.ADMINISTRATION_INFO_LAYOUT).toString(new String[]{name})+"\", ";
      
      // Module nodes are checked only when all screens are requested; role membership is not
      // consulted here.
      if (viewAllScreens)
        retval += "true)\n";
      else
        retval += "false)\n";

      retval += "</script>\n";

      // get a list of all the pages in this module
      ArrayList pages = XMLUtils.findNodes(module, "top_layout_page", true);

      // iterate thru the pages, if any parent pages exist, eval the children pages
      for (int j = 0; j < pages.size(); j++)
      {
        Node page = (Node)pages.get(j);
        int oac_id = -1;

        // For a page with id X, this gives the default-layout action built by GenLocale.formatName
        // plus "__view"; it is used only when the page has a mainpage attribute.
        String new_action = GenLocale.formatName("page_obj_DEFAULT_LAYOUT", XMLUtils.getAttribute(page, "id", true));

        String new_action_for_viewing = getScreenViewActionName(new_action);

        // A missing mainpage selects the name-based action below; a present one selects the
        // id-based default-layout action.
        String mainpage = XMLUtils.getAttribute(page, "mainpage", true);

        // Order matters: format the name, append "__view", then join whitespace-separated words
        // with underscores.
        String page_obj_name = GenLocale.formatName("page_obj", XMLUtils.getAttribute(page, "name", true));
        page_obj_name = getScreenViewActionName(page_obj_name);
        page_obj_name = removeSpaces(page_obj_name);
        
        /**
         * Put initial layout pages into the list
         */

        String node = "n"+j;
        String desc0 = "Tab ";

        GenSecOacObjectAction acts2 = new GenSecOacObjectAction();
        if (mainpage == null)
        {
          oac_id = ObjectActionInfo.getObjectActionId(page_obj_name);
          acts2 = ObjectActionInfo.getObjectAction(oac_id);
          // An unknown action skips the page and its whole subtree, and nothing is marked visited.
          if (null == acts2) continue;                             
          // get the i18n description
          try
          {
            desc0 = m_ctx.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + acts2.getName().toUpperCase() + "_DESC")).toString();
          }
          catch (Exception e)
          {
            desc0 = acts2.getDesc();
          }
          
          // Marked visited before the viewability check, so a hidden page still never reappears in
          // getView's leftover list.
          ht_oac_visited.put(new Integer(oac_id), Boolean.TRUE);
        }      
        else
        {
          int oac_id2 = ObjectActionInfo.getObjectActionId(new_action_for_viewing);
          
          acts2 = ObjectActionInfo.getObjectAction(oac_id2);          
          if (null == acts2) continue;
          
          try 
          {
              desc0 = m_ctx.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + acts2.getName().toUpperCase() + "_DESC")).toString();
          }
          catch (Exception e)
          {
            desc0 = acts2.getDesc();
          }

          ht_oac_visited.put(new Integer(oac_id2), Boolean.TRUE);          
        }

        // Top-level pages are filtered with the session company id.
        if (isObjectActionViewable(acts2, session_company_id))
        {
          retval += "<script>var "+node+" = new PageNode("+node0+",\""+
                             name+"\", \""+acts2.getName()+"\", \""+desc0+"\", ";
      
          if (viewAllScreens || oac_ht.containsKey(acts2.getName()))
            retval += "true)\n";
          else
            retval += "false)\n";

          // The page's variable name becomes the children's parent, and its view action name
          // becomes their group.
          retval += generatePrivilegeSubTree(page, "n"+j, new_action_for_viewing);
          
          retval += "</script> \n";
        } //if isObjectActionViewable

      } //for j
    } //for i

    return retval;
  }

  /**
   * Returns bare JavaScript statements without script tags, so the caller must wrap them; it calls
   * itself once for each nested layout_page it processes.
   */
  public String generatePrivilegeSubTree(Node p, String n, String pageName)
    throws Exception
  {
    String s = "";

    //get the child layout pages.
    ArrayList pages2 = XMLUtils.findNodes(p, "layout_page");

    for (int k = 0; k < pages2.size(); k++)
    {

      Node page2 = (Node)pages2.get(k);
      String new_action2 = GenLocale.formatName("page_obj", XMLUtils.getAttribute(page2, "id", true));

      String new_action2_for_viewing = getScreenViewActionName(new_action2);
      
      // Variable names chain the indices: child 2 of child 0 of page n3 is n3_0_2.
      String n1 = n+"_"+k;

      int oac_id2 = ObjectActionInfo.getObjectActionId(new_action2_for_viewing);

      GenSecOacObjectAction acts = ObjectActionInfo.getObjectAction(oac_id2);
      
      String desc1 = "";

      // An unknown action is logged and skipped together with its descendants.
      if (null == acts)
      {
        ((Category) logger).error("error: invalid object action id");
        continue;
      }
      else
      {
        // get the i18n description
        try
        {
          desc1 = m_ctx.getMessage(ResourceList.getId("OBJECT_TYPES_INFO_" + acts.getName().toUpperCase() + "_DESC")).toString();
        }
        catch (Exception e)
        {
          desc1 = acts.getDesc();
        }
      }

      // Recorded even when the action is not viewable, keeping it out of getView's leftover list.
      ht_oac_visited.put(new Integer(oac_id2), Boolean.TRUE);

      // Filtered with companyID, the context company id, rather than the session company id used
      // for top-level pages.
      if (isObjectActionViewable(acts, companyID))
      {
        s += "var "+n1+" = new PageNode("+n+",\"";
        //group is the parent page name
        s += pageName + "\",\"" + new_action2_for_viewing + "\",\"" + desc1 + "\", ";
      
        if (viewAllScreens || oac_ht.containsKey(new_action2_for_viewing))
          s += "true)\n";
        else
          s += "false)\n";

        // The child's own view action name is passed down as the group of its children.
        s += generatePrivilegeSubTree(page2, n1, new_action2_for_viewing);
      }

    } //for k = pages2

    return s;
  }
  
  
  /**
   * Returns false only for a null action, or for one whose company type equals the TRIGO_ENUM
   * string when the given company id is not 1; a null company type or any other type is viewable.
   */
  private boolean isObjectActionViewable(GenSecOacObjectAction action, int userCompanyID)
  {
    boolean viewable = false;
    
    if (null == action)
    {
      viewable = false;
    }
    else if (null == action.getCompanyType()) //no company type view it all
    {
      viewable = true;
    }
    //restricted company type and the session company id is 1
    else if ((action.getCompanyType().equals(CompanyTypeEnum.TRIGO_ENUM.str)) &&
             (userCompanyID == 1))
    {
      viewable = true;
    }
    //company type is not the restricted one
    else if (!(action.getCompanyType().equals(CompanyTypeEnum.TRIGO_ENUM.str)))
    {
      viewable = true;
    }
    
    return viewable;
  }

  private NodeList getInitialGroups()
      throws Exception
  {
    // layout.xml is located and parsed again on every call, and the module elements are returned
    // in document order.
    String fname = SvcUtils.findFileInEtc("layout.xml");
    FileReader f = new FileReader(fname);     
    Document doc = XMLUtils.read(f, false);
    NodeList groups = doc.getElementsByTagName("module");
    return groups;
  }

  /**
   * the idl object action name is in the form   Default Layout
   * and we need     Default_Layout
   */
  public static String removeSpaces(String actionName)
  {
    // The tokenizer splits on whitespace, so "Default Layout" becomes "Default_Layout" and runs of
    // spaces collapse to one underscore; input with at most one token is returned unchanged,
    // including any surrounding spaces.
    StringTokenizer st = new StringTokenizer(actionName);
    if (st.countTokens() > 1)
    {
      StringBuffer sb = new StringBuffer("");
      sb.append(st.nextToken());
      while (st.hasMoreTokens())
        sb.append("_" + st.nextToken());
      return sb.toString();
    }
    return actionName;
  }
  
  /**
   * @param oac_name
   * @return oac name with __view appended
   */  
  public String getScreenViewActionName(String oac_name)
  {
      // Always appends the suffix, so "page_obj_Home" becomes "page_obj_Home__view"; assigning to
      // the parameter has no effect on the caller.
      return oac_name += "__view";
  }

  public static void main(String a[])
  {
    // Builds a context for company 1, validates a login, renders the view for role id 1 with all
    // screens checked, prints the HTML to standard error and exits.
    ScreenAccessView cav = new ScreenAccessView();

    AustinContext ctx = new AustinContext();
    ctx.getSecurityContext().setCompanyId(1);
    boolean b = ctx.getSecurityContext().validate("Admin", "PASSWORD_PLACEHOLDER", "examplecompany");

    Object array[] = new Object[3];
    array[0] = "";
    array[1] = new Integer(1);
    array[2] = new Boolean(true);
    
    try
    {
      String view = cav.getView(ctx, array);

      System.err.println(view);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    System.exit(0);
  }
}
