/*
 * Renders an entry's attribute tree as HTML for viewing or editing, and reads the posted form back
 * into the entry. displayViewTable is the entry point. It either walks the node tree row by row
 * into a TableBean (displayEntryNode) or, when the view uses tabs, writes a tab strip and pane
 * into m_sbMainStuff (displayEntryPane, displayNodeWithFilter). appendJS then adds hidden fields
 * and client scripts to m_sbFormHidden, which is returned ahead of the table. The static
 * setAttributeValues rebuilds the same field names from getFieldName to read values, add or delete
 * instances and toggle inheritance. The constructor must run first, because it reads the request's
 * actions and populates non-persisted values.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.common.CtgTabRow;
import com.ibm.ccd.content.controls.AttrCtrl;
import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.InheritanceValue;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.view.AttrView;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.selectBeans.BackLink;
import common.util.ButtonList;
import common.util.Checks;
import common.util.LocaleUtils;
import common.util.StringUtils;
import common.util.Utils;
import common.view.HTMLWidget;
import common.web.webactions.WebAction;
import common.web.webactions.gen.EditCategoryInDataEntryScreenWA;
import common.web.webactions.gen.ModifyItemWA;
import common.web.webobjects.Form;
import common.web.webobjects.controls.PopUpInputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;

import java.net.URLEncoder;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
This is the ancestor for classes which display the entry node trees
*/
public abstract class EntryNodeView
{
   protected static Logger logger = Logger.getLogger(EntryNodeView.class.getName());

   /**
    * Prefix of every value field name. getFieldName writes it when rendering, and checkItemAttr
    * prepends it when reading the request back, so changing it on only one side would leave every
    * posted value unread.
    */
   protected static final String INPUT_FIELD_PREFIX_EXTRA_ATTRIBUTE = "ita";
   /**
    * Action values carried in the doit field. The scripts written by appendJS spell the add,
    * delete, toggle, change-tab and preview strings out literally. setDoit and setAttributeValues
    * compare against these constants, so the literals and the constants must stay identical.
    */
   public static final String sDOIT_PREVIEW_ENTRY         = "preview_entry";
   public static final String sDOIT_ADD_ATTR              = "add_item_attr";
   public static final String sDOIT_DEL_ATTR              = "del_item_attr";
   public static final String sDOIT_INHERIT_OVERIDE       = "inherit_overide_toggle";
   public static final String sDOIT_CHANGE_TAB            = "change_tab";
   public static final String sDOIT_SWITCH_CTG_VIEW       = "switch_ctg_view";

   /**
    * Set by displayViewTable for the current render. getEditWidget reads it to start some values
    * empty and to blank the primary key control of a cloned entry.
    */
   boolean _clone = false;
   /**
    * When true, getEditWidget empties every edit control it builds and drops its validator.
    */
   boolean _bulkrow = false;
   /**
    * Form that edit controls and popups register with. Its name is also written into every
    * generated script. getAddButton and getDelButton return an empty string when it is null.
    */
   Form m_form = null;
   /**
    * Inserted between ita and the unique node string in field names; the constructor turns null
    * into an empty string. When setAttributeValues is called with a_boolUseNum, it must receive
    * this same value as the number, or no field is found.
    */
   String m_sPrefix;
   AustinContext m_ctx;
   IEntry m_entry;
   /**
    * Collects hidden inputs and scripts during rendering. displayViewTable puts its contents
    * before the table, so fields written for hidden or occurrence-free nodes still reach the page
    * even though they are not table cells.
    */
   StringBuffer m_sbFormHidden = new StringBuffer(5000);
   /**
    * Column count of the plain table view. displayViewTable sets it to one less than the master
    * node's maximum depth, but never below 3. Colspans in displayEntryNode are derived from it.
    */
   int m_maxDepth = 0;
   /**
    * Counts rows added by displayEntryNode across all recursive calls. Its parity picks the
    * alternating background of parent rows, so it must not be reset between subtrees.
    */
   int rowCounter = 0;
   /**
    * Action of the submission being handled, taken from the doit parameter. m_doit is the action
    * carried over in doitActionInProgress; see setDoit and appendJS for how the two round-trip.
    */
   String m_currentTempDoit;
   String m_doit;
   String m_preview_script_path;
   /**
    * Validation errors for this entry. When non-null, getDisplayName and getDisplayNameTab add a
    * failure icon next to nodes that have errors.
    */
   ArrayList invalidAttribs = null;

   /**
    * Output of the tab layout only. The header, pane and footer methods append to it in that
    * order, and displayViewTable returns its contents as the table.
    */
   StringBuffer m_sbMainStuff = new StringBuffer(5000);
   /**
    * Extra blocks shown above the tab content. displayEntryPane skips a block that is null, but
    * each starts as an empty buffer and then still produces an empty row.
    */
   StringBuffer m_sbEntryPaneTopExtra = new StringBuffer(5000);
   StringBuffer m_sbEntryPaneUOMExtra = new StringBuffer(5000);
   StringBuffer m_sbEntryPaneFullpathInfo = new StringBuffer(5000);
   IContainer m_container;

   /**
    * May be null. Without a view, every node is visible and editable, no tabs are drawn, and
    * orderEntryNodes falls back to the spec's order.
    */
   ICtgView  m_ctgView;
   /**
    * Index into the view's tab list, read from the active_tab parameter and clamped to at least 0.
    * The upper bound is checked only where the index is used.
    */
   int m_iActiveTab;
   /**
    * Maps node id|parent order|order to the spec id as a string; checkEntryNode uses it to catch
    * two nodes that share a key but come from different specs.
    */
   HashMap m_hmDisplayedAttributes = new HashMap();

   /**
    * This boolean determines whether help is always displayed
    * or it is only displayed when the help icon is clicked.
    */
   boolean m_alwaysDisplayHelpText = false;
   /**
    * Set through setHasError. When true, a cloned entry keeps the primary key the user typed
    * instead of blanking it; see getEditWidget.
    */
   private boolean m_hasError = false;

   public void setHasError(boolean b)
   {
      m_hasError = b;
   }
   
   /**
     This will check whether the attribute specified in the node has already
     been added for that entry node or not
    */
   private boolean checkEntryNode(EntryNode a_node)
   {
      boolean ret = true;
      INode v_node = a_node.getNode();
      // Entry nodes without a schema node are not tracked and always pass.
      if (null != v_node)
      {
         StringBuffer v_sb;

         // Example: node id 12, parent order 0 and order 1 give the key 12|0|1. The first node
         // with a key records its spec id and passes. A later node with the same key passes only
         // if its spec id is equal. displayEntryNode renders a failing node read-only and without
         // a hidden field.
         v_sb = new StringBuffer().append(a_node.getId()).append("|")
         .append(a_node.getParentOrder()).append("|")
         .append(a_node.getOrder());
         String v_key = v_sb.toString();

         // find this node and it's attribute id in the map
         String v_valAttrSpecId = (String) m_hmDisplayedAttributes.get(v_key);
         if (null == v_valAttrSpecId)
         {
            // put this attribute id def into the hashmap
            m_hmDisplayedAttributes.put(v_key, new StringBuffer().append(v_node.getSpec().getId()).append("").toString());
         }
         else
         {
            // compare with this attribute in the map
            ret = v_valAttrSpecId.equals( new StringBuffer().append(v_node.getSpec().getId()).append("").toString());
         }
      }
      return ret;
   }

   /**
    Ctor
    @param a_ctx Present Austin context.
    @param a_request the current request
    @param a_entry the current item/category
    @param a_sPrefix the prefix for input control names
    @param a_form the form to which this item is associated
    @param a_ctgview the current view, may be null
   */
   protected EntryNodeView(AustinContext a_ctx, HttpServletRequest a_request, IEntry a_entry, String a_sPrefix, Form a_form, ICtgView a_ctgview)
   throws AustinException
   {
      m_ctx = a_ctx;
      m_entry = a_entry;
      // The container is cached for preview script names and for inheritance checks in the
      // rendering methods.
      m_container = m_entry.getContainer();
      // A null prefix becomes an empty string, so getFieldName never writes the text null into a
      // field name.
      m_sPrefix = StringUtils.checkString(a_sPrefix, "");
      m_form = a_form;
      m_ctgView = a_ctgview;
      // Help text is always shown only when the user setting for the default instance is exactly
      // "Yes". Any other or missing value leaves the help behind the help icon.
      m_alwaysDisplayHelpText = "Yes".equals(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.ALWAYS_DISPLAY_HELP_TEXT_ENUM.db, "DEFAULT_INSTANCE"));
      
      if (a_request != null)
      {
         // doit is the action of this submission and defaults to -1. doitActionInProgress falls
         // back to it when absent, for example on a first post. setDoit stores the pair as
         // m_currentTempDoit and m_doit.
         String sDoit1 = StringUtils.checkString(a_request.getParameter("doit"), "-1");
         String sDoit2 = StringUtils.checkString(a_request.getParameter("doitActionInProgress"), sDoit1);
         setDoit(sDoit1, sDoit2);

         m_preview_script_path = StringUtils.checkString(a_request.getParameter("preview_script_path"), "");
         // A missing or unparsable active_tab yields 0 through checkInt, and negative values are
         // clamped to 0 here. An index past the last tab is left as is and handled by its users.
         m_iActiveTab = StringUtils.checkInt(a_request.getParameter("active_tab"), 0);
         if (m_iActiveTab < 0)
         {
            m_iActiveTab = 0;
         }
      }
      // if tabs are used only the active tab is prepopulated, otherwise everything is
      if (isTabView())
      {
         if (m_iActiveTab < getView().getTabsCount())
         {
            CtgTab v_tab = (CtgTab) getView().getTabs().get(m_iActiveTab);
            m_entry.getMasterNode().populateTabNonPersisted(v_tab);
         }
      }
      else
      {
         m_entry.getMasterNode().populateAllNonPersisted();
      }
   }

   public void setInvalidAttribs(ArrayList the_invalidAttribs)
   {
      // A null or empty list leaves the previous list in place instead of clearing it, so errors
      // from an earlier call stay shown.
      if (the_invalidAttribs != null && the_invalidAttribs.size() > 0)
      {
         invalidAttribs = the_invalidAttribs;
      }
   }

   /**
    Get the form hidden
    @return the form hidden in string form.
    */
   protected String getFormHidden()
   {
      return m_sbFormHidden.toString();
   }

   /**
    Renders this item as an HTML table
    @param a_sTableName the name of the table
    @param a_bEditable whether it is editable
    @param a_bClone whether the entry is being cloned
    @param a_buttons where the buttons are kept
    @param a_iVerticalSpacing the vertical spacing
    @param a_request the current request
    @param a_backLink the back link
    @return the resulting HTML
    @exception AustinException
   */
   protected abstract String displayViewTable(String a_sTableName, boolean a_bEditable, boolean a_bClone, ButtonList a_buttons, int a_iVerticalSpacing, HttpServletRequest a_request, BackLink a_backLink)
   throws AustinException;

   /**
    Get the view table.
    @param a_sTableName the table name
    @param a_bViewable is it viewable, not 'viewable' like readonly or editable but - is it viewable
    @return the table in string form
    @exception AustinException
    @see #displayViewTable(String, boolean, boolean)
   */
   protected String displayViewTable(String a_sTableName, boolean a_bViewable )
   throws AustinException
   {
      // Delegates with cloning off.
      return displayViewTable( a_sTableName, a_bViewable, false);
   }

   /**
    Get the view table.
    @param a_sTableName the table name
    @param a_bViewable is it viewable, not 'viewable' like readonly or editable but - is it viewable
    @param a_bClone whether the entry is being cloned
    @return the table in string form
    @exception AustinException
    @see TableBean
   */
   protected String displayViewTable(String a_sTableName, boolean a_bViewable, boolean a_bClone)
   throws AustinException
   {
      // setup local vars
      _clone = a_bClone;
      String sTable;

      // Example: a master node with maximum depth 6 gives 5 columns. Maximum depths up to 4 give 3
      // or less, which the next line raises to 3.
      m_maxDepth = m_entry.getMasterNode().getMaxDepth() - 1;

      m_maxDepth = m_maxDepth >= 3 ? m_maxDepth : 3;

      // Tab view writes into m_sbMainStuff, while the plain view fills a TableBean. In both cases
      // appendJS runs afterwards, so every hidden field collected during rendering is in
      // m_sbFormHidden before getFormHidden reads it.
      if (isTabView())
      {
         displayRootEntryNodeWithTab(a_bViewable, a_bClone);
         sTable = m_sbMainStuff.toString();
      }
      else
      {
         // create a table bean
         TableBean tb = new TableBean( null, m_ctx, m_ctx.getLocalContext().getPage(), a_sTableName, m_maxDepth, null, null, null, "");
         tb.verticalAltOverride();
         displayRootEntryNode(tb, a_bViewable, a_bClone);
         sTable = tb.displayTable();
      }

      // add things to the returned result here.
      appendJS();

      // The span lets popup_help_text_event, defined by appendJS, catch the activation of any
      // control inside the table that carries a helptext property set by getEditWidget.
      StringBuffer v_sbReturn = new StringBuffer()
         .append( "<span id='HELPTEXT_SPAN' onactivate='popup_help_text_event(event);'>")
         .append( sTable)
         .append( "</span>");
      
      // Hidden fields and the script block precede the table in the returned markup.
      return new StringBuffer().append(getFormHidden().toString()).append(v_sbReturn).toString();
   }

   //////////////
   // GET/SETS //
   //////////////

   public String getDoit()
   {
      return m_doit;
   }
   public void setDoit(String doit)
   {
      // Keeps the current temporary action and passes the argument as the action in progress. When
      // StringUtils.checkString substitutes its default, the argument is used for both.
      setDoit(StringUtils.checkString(m_currentTempDoit, doit), doit);
   }
   protected void setDoit(String currentTempDoit, String doit)
   {
      // Both values are stored exactly as given. appendJS later writes m_doit into doit and
      // doitActionInProgress, and compares m_currentTempDoit with preview_entry to decide whether
      // to open the preview window.
      m_currentTempDoit = currentTempDoit;
      m_doit = doit;

      // SPECIAL handling for various doits.
      if(   m_currentTempDoit.equals(EntryNodeView.sDOIT_PREVIEW_ENTRY) ||
            m_currentTempDoit.equals(EntryNodeView.sDOIT_ADD_ATTR) ||
            m_currentTempDoit.equals(EntryNodeView.sDOIT_DEL_ATTR) ||
            m_currentTempDoit.equals(EntryNodeView.sDOIT_CHANGE_TAB) ||
            m_currentTempDoit.equals(EntryNodeView.sDOIT_SWITCH_CTG_VIEW) ||
            m_currentTempDoit.equals(EntryNodeView.sDOIT_INHERIT_OVERIDE))
      {
         m_currentTempDoit = currentTempDoit;
         m_doit = doit;
         // lets leave it the way it was. If there is no other doit, this was the one we were in.
      }
   }

   ////////////
   // Script //
   ////////////
   /**
    Get the preview entry ctrl
    @param a_buttons where we keep our buttons
    @exception AustinException
    */
   public void getPreviewEntryCtrl(ButtonList a_buttons)
   throws AustinException
   {
      // The perf log's begin and end enclose the whole method, including the case where the
      // container has no preview scripts.
      m_ctx.getPerfLog().begin("Display Preview Entry Ctrl");
      String[] sScriptNames = m_container.getPreviewScriptNames();

      // With no preview scripts nothing is added to a_buttons.
      if( sScriptNames != null && sScriptNames.length > 0 )
      {
         StringBuffer buff = new StringBuffer();
         buff.append("<table border=0 cellspacing=0 cellpading=0><tr>");

         // The select has no empty option, so a script is always chosen. It preselects the script
         // path posted in the last request, if any.
         SelectInputCtrl ctrl = new SelectInputCtrl(m_ctx, "script_name", sScriptNames);
         ctrl.setNoneOptionIncluded(false);
         if(m_preview_script_path != null && !"".equals(m_preview_script_path))
         {
            ctrl.setValue(m_preview_script_path);
         }
         // The select sits in its own form, entry_preview_form, whose submit is suppressed. The
         // preview button reads the chosen name from document.entry_preview_form.script_name and
         // passes it to submit_preview_entry_form.
         buff.append("<form method=post name=entry_preview_form action='/' onSubmit='return false;'><td>");
         buff.append(ctrl.toString());
         buff.append("</td></form>");

         buff.append("</tr></table>");
         a_buttons.addButton(buff.toString());

         a_buttons.addButton(UtilBean.getSubmitButtonJS(m_ctx,
                     m_ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
                     m_ctx.getMessage(ResourceList.CATALOG_INFO_PREVIEW_USING_PREVIEW_SCRIPT).toString(),
                     "onClick='submit_preview_entry_form(document.entry_preview_form.script_name.value); return false;'",
                     true, null));
      }
      m_ctx.getPerfLog().end("Display Preview Entry Ctrl");
   }

   /////////////////
   // Model stuff //
   /////////////////
   /**
      Display the root entry node
      @exception AustinException
      @param a_tb the table bean
      @param a_bViewable whether the entries are editable
      @param a_bEditable whether the entry is being cloned
      @see TableBean
      @see com.ibm.ccd.element.common.EntryNode
   */
   protected void displayRootEntryNode(TableBean a_tb, boolean a_bViewable, boolean a_bEditable)
   throws AustinException
   {
      Collection root;
      root = m_entry.getMasterNode().getChildren();
      // The duplicate map is cleared before and after the walk, so checkEntryNode only compares
      // nodes within this one rendering.
      m_hmDisplayedAttributes.clear();

      if (root != null)
      {
         Iterator i = root.iterator();

         EntryNode node;
         while (i.hasNext())
         {
            node = (EntryNode) i.next();
            // Each top-level child gets a header row spanning all m_maxDepth columns, placed
            // before its subtree.
            a_tb.addHeader(new String[] {new StringBuffer().append("<font size=2 color=eeeeee><b>").append(node.getNode().getName()).append("</b></font>").toString()},
                           new String[] {new StringBuffer().append("bgcolor=607696 colspan=").append(m_maxDepth).append("").toString()});
            // The arguments are viewable true, editable a_bViewable, root call true, depth 0 and
            // no pending parents. Because of the root flag, the top node itself is never queued as
            // a parent row; only its descendants are.
            displayEntryNode(a_tb, node, true, a_bViewable, true, 0, null);
         }
      }
      m_hmDisplayedAttributes.clear();
   }

   /**
              Display the entry node
              @exception AustinException
              @param a_tb the table bean
              @param a_entryNode the entry node
              @param a_bViewable is it viewable
              @param a_bEditable is it editable
              @param a_bRootCall is this the root call?
              @param a_iDepth the current depth
              @param a_column the parent nodes still to be displayed
              @see TableBean
              @see EntryNode
         */
   public void displayEntryNode(TableBean a_tb, EntryNode a_entryNode, boolean a_bViewable, boolean a_bEditable, boolean a_bRootCall, int a_iDepth, ArrayList a_column)
   throws AustinException
   {
		  int v_zebrad1 = 0;
		  int v_zebrai1 = 0;
		  // v_zebrad1 is 1 when rowCounter is even. In the parent-row loop, v_zebrai1 takes the
		  // previous value before v_zebrad1 is recomputed, so an arrow cell is coloured like the
		  // row above and its neighbour like the current row.
		  v_zebrad1 = 0 == rowCounter % 2 ? 1 : 0;
		  v_zebrai1 = v_zebrad1; 
		  String v_zebracolordata1 = "a4a4a4";
		  String v_zebracolorindx1 = "9099a7";
		 
      // Children come in spec-driven display form and are reordered by orderEntryNodes, which uses
      // the view's order when there is one.
      ArrayList array = a_entryNode == null ? null : a_entryNode.getChildrenForSpecDrivenDisplay();
      if (array != null && array.size() > 0)
      {
         EntryNode nextnode;
         AbstractList arraylist = orderEntryNodes(array);
		 		 
         for (int j = 0; j < arraylist.size(); j++)
         {
            nextnode = (EntryNode) arraylist.get(j);
			
            // Permissions only narrow on the way down: a child is viewable or editable only if its
            // parent was passed in as such and the view allows the child.
            boolean bNewViewable = a_bViewable && isEntryNodeVisible(nextnode);
            boolean bNewEditable = a_bEditable && isEntryNodeEditable(nextnode);
            
            // Only the first child inherits the pending parents list, with this node appended. The
            // parents' rows are therefore printed once, just before the first leaf of the subtree;
            // later children start with no pending parents.
            if (j == 0 && !a_bRootCall)
            {
               if (a_column == null)
               {
                  a_column = new ArrayList();
               }
               a_column.add(new Holder(a_entryNode, a_bViewable, a_bEditable));
               // Children of a localized node stay at the same depth, so the locale variants line
               // up in their parent's column instead of being indented.
               displayEntryNode(a_tb, nextnode, bNewViewable, bNewEditable, false, a_entryNode.getNode().isLocalized() ? a_iDepth:a_iDepth+1, a_column);
            }
            else
            {
               displayEntryNode(a_tb, nextnode, bNewViewable, bNewEditable, false, a_entryNode.getNode().isLocalized() ? a_iDepth:a_iDepth+1, null);
            }
         }
      }
      else if (a_entryNode != null && !a_entryNode.getNode().isLeaf())
      {
         if (a_column == null)
         {
            a_column = new ArrayList();
         }
         a_column.add(new Holder(a_entryNode, a_bViewable, a_bEditable));
         displayEntryNode(a_tb, null, a_bViewable, a_bEditable, false, a_iDepth+1, a_column);
      }
      else if (!a_bRootCall)
      {
         // Hidden nodes and nodes the view does not permit are not drawn. The else branch below
         // still writes them as hidden fields, so their values are posted back.
         if (a_bViewable && (a_entryNode == null || !a_entryNode.getNode().isHidden()))
         {
            if (a_column == null)
            {
               a_column = new ArrayList();
            }

            // The first pending parent spans m_maxDepth columns. Each later parent is indented by
            // an arrow cell and spans m_maxDepth - i. Example: with m_maxDepth 4, the second
            // parent's name cell spans 3 columns.
            for (int i = 0; i < a_column.size(); i++)
            {
               Holder h = (Holder) a_column.get(i);
               EntryNode tempnode = h.m_entryNode;
			   v_zebrai1 = v_zebrad1;
			   v_zebrad1 = 0 == rowCounter % 2 ? 1 : 0; 
               if (i == 0)
               {
                  String[] html2 = new String[1];
                  String[] attributes = new String[1];
                  html2[0] = displayItemParentNode(tempnode, h.m_bEdit);
				  					
                  attributes[0] = new StringBuffer().append("bgcolor=").append( v_zebrad1 != 0  ? v_zebracolordata1 : v_zebracolorindx1).append(" colspan=").append(m_maxDepth - i).append("").toString();
                  a_tb.addRow(html2, attributes);
				  rowCounter ++;

               }
               else
               {
			      
                  String[] html2 = new String[2];
                  String[] attributes = new String[2];
                  html2[0] = displayItemParentColumn(tempnode);
                  // The arrow cell spans the leaf count of the queued node's parent minus one
                  // rows. Example: a parent with 4 leaf nodes gives rowspan 3, so the arrow runs
                  // alongside the rows that follow.
                  attributes[0] = new StringBuffer().append("bgcolor=").append( v_zebrai1 != 0  ? v_zebracolordata1 : v_zebracolorindx1).append(" width=10 valign='top' rowspan=").append((tempnode.getParent().getNoOfLeafNodes() - 1)).append("").toString();
                  html2[1] = displayItemParentNode(tempnode, h.m_bEdit);
                  attributes[1] = new StringBuffer().append("bgcolor=").append( v_zebrad1 != 0  ? v_zebracolordata1 : v_zebracolorindx1).append(" colspan=").append(m_maxDepth - i).append("").toString();
                  a_tb.addRow(html2, attributes);
				  rowCounter ++;
               }
            }
            if (a_entryNode != null)
            {
               // Three cells (arrow, name and value) when parent rows were printed above;
               // otherwise two.
               String[] html = a_column.size() > 0 ? new String[3] : new String[2];
               String[] attributes = new String[html.length];
               // A node whose key clashes with a different spec is rendered read-only and without
               // a hidden field, so only the first node with that key posts a value.
               boolean bCheckEntryNode = checkEntryNode(a_entryNode);
               String[] tempHtml = displayItemLeafNode(a_entryNode, a_bEditable && bCheckEntryNode, bCheckEntryNode);
               boolean bLastColOk = true;
               if (null != tempHtml)
               {
                  html[html.length - 2] = tempHtml[0];
                  html[html.length - 1] = tempHtml[1];
               }
               else
               {
                  bLastColOk = false;
               }
               // The name cell spans m_maxDepth - depth columns. Example: m_maxDepth 4 at depth 1
               // gives 3, which keeps the value cell in the last column at every depth.
               attributes[attributes.length - 2] = new StringBuffer().append("colspan=").append(m_maxDepth - a_iDepth).append("").toString();
			   attributes[attributes.length - 1] = "";
            
               if (a_column.size() > 0)
               {
                  html[html.length - 3] = displayItemParentColumn(a_entryNode);
                  // The arrow cell of a leaf that follows parent rows uses the same rowspan rule
                  // as the parent arrows, based on this leaf's parent.
                  attributes[html.length - 3] = new StringBuffer().append("bgcolor=").append( v_zebrad1 != 0 ? v_zebracolordata1 : v_zebracolorindx1 ).append(" width=10 valign='top' rowspan=").append((a_entryNode.getParent().getNoOfLeafNodes() - 1)).append("").toString();
               }
               if (bLastColOk)
               {
                  a_tb.addRow(html, attributes);
               }

            }
         }
         else if (a_entryNode != null)
         {
            displayNonViewableItemLeafNode(a_entryNode);
         }
      }
   }

   /**
      Display the item parent node in string form
      @exception AustinException
      @param a_entryNode the entry node
      @param a_bEditable is it editable
      @return the parent node in string form
   */
   protected String displayItemParentNode(EntryNode a_entryNode, boolean a_bEditable)
   throws AustinException
   {
      StringBuffer sb = new StringBuffer(100);

	  // Name cell, then add and delete buttons when editable. Whether each button appears is
	  // decided by canAddMoreValues and canDelMoreValues from the occurrence limits and the
	  // current number of instances.
	  sb.append("<table border=0 cellspacing=0 cellpadding=0 height='100%'>");
	  sb.append("  <tr>");

      sb.append("    <td nowrap><font size=2 color='111111'><b>&nbsp;")
      .append(a_entryNode.getNode().getName()).append("&nbsp;</b></font></td>");

      if (a_bEditable )
      {
         if (canAddMoreValues(a_entryNode))
         {
            sb.append("<td align=left>")
            .append(getAddButton(a_entryNode))
            .append("</td><td width=2>&nbsp;</td>").append("");
         }
      }
      if (a_bEditable )
      {
         if (canDelMoreValues(a_entryNode))
         {
            sb.append("<td align=left>")
            .append(getDelButton(a_entryNode))
            .append("</td>").append("");
         }
      }

	  sb.append("  </tr>");
      sb.append("</table>");

      return sb.toString();
   }
   protected String displayItemParentColumn(EntryNode a_entryNode)
   {
      StringBuffer sb = new StringBuffer(100);

      // Only an arrow image, used as the indent cell beside parent and leaf rows.
      sb.append("<table border=0 cellspacing=0 cellpadding=0 height='100%'><tr><td height=20 valign=top>");
      sb.append(m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_ARROW));
      sb.append("</td></tr>");

      sb.append("</table>");

      return sb.toString();
   }
   private static String getUniqueEntryNodeString(EntryNode a_node)
   {
      // Example: node id 12, parent order 0 and order 1 give 12_0_1. The same string names the
      // input field, the divs and buttons toggled by swap_inherit_overide, and the swap store key,
      // so these must stay in step.
      StringBuffer sb = new StringBuffer().append(a_node.getNode().getId()).append("_")
      .append(a_node.getParentOrder()).append("_")
      .append(a_node.getOrder());
      return sb.toString();
   }
   private String getFieldName(EntryNode a_node)
   {
      // Example: prefix 3 gives ita3_12_0_1. checkItemAttr rebuilds exactly this name from ita,
      // the optional number and the unique string.
      StringBuffer sb = new StringBuffer().append(INPUT_FIELD_PREFIX_EXTRA_ATTRIBUTE)
      .append(m_sPrefix).append("_")
      .append(getUniqueEntryNodeString(a_node));
      return sb.toString();
   }
   /**
      Display the item leaf node in string form
      @exception AustinException
      @param a_entryNode the entry node
      @param a_bEditable is it editable
      @return the entry node in string array form
   */
   protected String[] displayItemLeafNode(EntryNode a_entryNode, boolean a_bEditable)
   throws AustinException
   {
      // Writes the hidden field for read-only values by default.
      return displayItemLeafNode(a_entryNode, a_bEditable, true);
   }
   
   /**
    Display the item leaf node in string form
    @exception AustinException
    @param a_entryNode the entry node
    @param a_bEditable is it editable
    @param putHiddenInForm whether hidden fields need to be put in the form
    @return the entry node in string array form
 */
   protected String[] displayItemLeafNode(EntryNode a_entryNode, boolean a_bEditable, boolean putHiddenInForm)
   throws AustinException
   {
      // Returns [name cell, value cell]. The value cell holds an inherited div and an overridden
      // div, with ids inherited_div_… and overridden_div_… built from the unique node string.
      // Exactly one of them is displayed, chosen by whether the value is inherited, and
      // swap_inherit_overide exchanges them on the client.
      String[] html = new String[2];
      boolean b_hasInheritedValue = a_entryNode.hasInheritedValue();
      boolean b_notInherited = !a_entryNode.isValueInherited();
      String uniqueEntryNodeString = getUniqueEntryNodeString(a_entryNode);
      String sEntryNodeFieldName = getFieldName(a_entryNode);

      String dName = new StringBuffer().append("div_").append(uniqueEntryNodeString).append("_id").toString();

      String sHStyleInheritedProperty = "";
      String sHStyleOveridenProperty = "";

      // The inherited block is built only for nodes with an inherited value; otherwise the value
      // cell holds just the overridden part.
      if (b_hasInheritedValue)
      {
         InheritanceValue v_inheritValue = a_entryNode.getInheritedValue();
         AttrValue v_inheritedAttrValue;

         if (v_inheritValue != null)
         {
            v_inheritedAttrValue = v_inheritValue.getAttrValue();
         }
         else
         {
            v_inheritedAttrValue = AttrValue.getAttrValue(a_entryNode.getNode().getAttrType());
         }

         AttrView v_attrview = new AttrView(
            m_ctx, m_entry, a_entryNode.getNode().getId(), -1,
            v_inheritedAttrValue,
            a_entryNode.getNode().getAttrType()
         );
         String sGotToInheritHameAction = "";
         String v_sPopupLnk = "";
         if (v_inheritValue != null)
         {
            // The popup receives the node id and source container id followed by CATALOGX or
            // CATEGORYX. Example: node 12 inherited from container 40, a category, gives
            // 12|40|CATEGORYX, which is URL-encoded into the values parameter.
            String sComboAccessStringToContainerAndSpecLttrType = new StringBuffer().append(a_entryNode.getNode().getId()).append("|").append(v_inheritValue.getContainerId()).toString();

            WebAction v_catalogInheritanceWA;
            String   v_imgSource;
            String sComboAccessStringToContainerAndSpecLttrTypeFinal;

            // A catalog source links to that item's edit page, and a category source to the
            // category edit page. Both links use this entry's version.
            if (v_inheritValue.isContainerCatalog())
            {
               // Catalog spec.
               v_catalogInheritanceWA = new ModifyItemWA(
                     m_ctx,
                     v_inheritValue.getContainerId(),
                     v_inheritValue.getEntryId(),
                     m_entry.getVersionId(),
                     -3,
                     -1
               );
               v_imgSource = new StringBuffer()
               .append(m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_INHERITANCE_CATALOG).toString(-1, -1, "absmiddle"))
               .append("").toString();
               sComboAccessStringToContainerAndSpecLttrTypeFinal = new StringBuffer().append(sComboAccessStringToContainerAndSpecLttrType).append("|CATALOGX").toString();
            }
            else
            {
               // Category spec.
               v_catalogInheritanceWA = new EditCategoryInDataEntryScreenWA(m_ctx,
                     v_inheritValue.getContainerId(), v_inheritValue.getEntryId(),
                     m_entry.getVersionId(), -1
               );
               v_imgSource = new StringBuffer()
               .append(m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_INHERITANCE_CATEGORY).toString(-1, -1, "absmiddle"))
               .append("").toString();
               sComboAccessStringToContainerAndSpecLttrTypeFinal = new StringBuffer().append(sComboAccessStringToContainerAndSpecLttrType).append("|CATEGORYX").toString();
            }

            PopUpInputCtrl uc = new PopUpInputCtrl(
               m_ctx,
               new StringBuffer().append("?catalog_id=").append(m_entry.getContainerId())
               .append("&values=").append(URLEncoder.encode(sComboAccessStringToContainerAndSpecLttrTypeFinal))
               .toString(),
               "InheritancePath",
               ResourceList.PAGE_OBJ_SHOW_INHERITANCE_PATHS);

            uc.setSizes(430, 300, 50, 50, true, true);
            // The inheritance-path popup is registered with the form in both cases, but its link
            // is rendered only when the entry node belongs to an item.
            m_form.addCtrl(uc);
         
            // Adding the pop up link for corresponding tabs for an item entry node
            if ( a_entryNode.getEntry() instanceof IItem )
            {
               v_sPopupLnk = uc.toString( new StringBuffer()
               	.append(m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_INHERITANCE_POPUP).toString(-1, -1, "absmiddle")).append("")
               	.toString());
            }

            // Tab index -1 keeps the jump link out of keyboard tab order, so tabbing moves between
            // value fields only.
            v_catalogInheritanceWA.setTabIndex( -1);
            sGotToInheritHameAction = v_catalogInheritanceWA.getSubmit(v_imgSource);
         }

         // Visible when the value is inherited. Setting display to "" restores the element's
         // default display, which swap_inherit_overide relies on when it exchanges styles.
         String sShowJavascript = new StringBuffer().append("\n<div id='inherited_").append(dName).append("' style=' display:").append(b_notInherited ? "none" : "\"\"").append("'>").append("\n")
         .append("<table border=0 cellspacing=0 cellpading=0 width=100%>").append("\n")
         .append("   <tr> <td align=left width=\"100%\"> ")
         .append(v_attrview.toString(a_bEditable))
         .append("\n")
         .append("  </td> <td align=right>").append("\n")
         .append("     <table border=0 cellspacing=0 cellpading=0> <tr><td>").append( "\n")
         .append("        ").append(v_sPopupLnk).append( "\n") 
         .append("     </td> <td>").append("\n")
         .append("        ").append(sGotToInheritHameAction).append("\n")
         .append("  </td></tr></table>").append("\n")
         .append("</td></tr></table>")
         .append("</div>\n").toString();

         sHStyleInheritedProperty = sShowJavascript;
      }

      // In the name cell, both write and edit permission take a_bEditable.
      html[0] = getDisplayName(a_entryNode, a_bEditable, a_bEditable);

      if (!a_bEditable)
      {
         AttrView v_attrview = new AttrView(
            m_ctx, m_entry, a_entryNode.getNode().getId(), -1,
            a_entryNode.getLocalizedValue(),
            a_entryNode.getNode().getAttrType()
         );
         // The read-only view shows the localized value. When putHiddenInForm is set, it also
         // posts that value back under the same field name an edit control would use. Otherwise
         // checkItemAttr would read a missing flag as FALSE.
         String sShowJavascript = new StringBuffer().append("\n<div id='overridden_").append(dName).append("' style='display:").append(b_notInherited ? "\"\"" : "none").append("'>").append("\n")
         .append(v_attrview.toString(a_bEditable))
         .append((putHiddenInForm) ? new StringBuffer().append("\n<input type=hidden name=\"").append(sEntryNodeFieldName).append("\" value=\"")
                 .append(escapeHtmlAttribute(String.valueOf(a_entryNode.getLocalizedValue())))
                 .append("\">").toString() : "")
         .append("\n")
         .append("</div>")
         .toString();
         sHStyleOveridenProperty = sShowJavascript;

      }
      else
      {
         // For nodes with no occurrences, getEditWidget writes a hidden field into m_sbFormHidden
         // and returns null; the value cell then holds only the inherited part.
         html[1] = getEditWidget(a_entryNode);
         if (null != html[1])
         {
            sHStyleOveridenProperty = new StringBuffer().append("\n\n<div id='overridden_").append(dName).append("' style='display:").append(b_notInherited ? "\"\"" : "none").append("'>").append("\n")
            .append(html[1])
            .append("\n")
            .append("</div>").toString();
         }
      }

      // The inherited part always comes first, followed by the overridden part. Both are present
      // when an inherited value exists.
      html[1] = new StringBuffer().append(sHStyleInheritedProperty).append(sHStyleOveridenProperty).toString();
      return html;
   }

    /**
         Output the hidden non-viewable item leaf node
         @exception AustinException
         @param a_entryNode the entry node
         @see AttrValue
      */
   protected void displayNonViewableItemLeafNode(EntryNode a_entryNode)
   throws AustinException
   {
      // Writes the raw value rather than the localized one, so checkItemAttr reads it back
      // unchanged. Without this field, a hidden flag node would be read as FALSE.
      String sEntryNodeFieldName = getFieldName(a_entryNode);
      m_sbFormHidden.append( new StringBuffer().append("<input type=hidden name=\"").append(sEntryNodeFieldName).append("\" value=\"")
         .append(escapeHtmlAttribute(String.valueOf(a_entryNode.getValue())))
         .append("\">").toString());
   }

   /**
      Figure out whether a node has to appear or not
      @param a_attribute_instance the attribute instance
      @return whether it has to appear or not
      @exception AustinException
   */
   protected static boolean isRequired(EntryNode a_attribute_instance)
   throws AustinException
   {
      // A minimum occurrence of -1 counts as 0, and primary key nodes are always required.
      // Otherwise the node is required when it is among the first min instances of its node id,
      // counted in the parent's child order. Example: min 2 with three instances; the third has
      // position 3 > 2 and is optional.
      int min = a_attribute_instance.getNode().getMinOccurrence();
      if (min == -1)
      {
         min = 0;
      }

      if (a_attribute_instance.isPrimaryKeyEntryNode())
      {
         return true;
      }

      int position = 0;
      boolean b = false;
      ArrayList sibling_array = a_attribute_instance.getParent().getChildren();
      for (int i = 0; i < sibling_array.size(); i++)
      {
         EntryNode node = (EntryNode) sibling_array.get(i);

         if (node.getNode().getId() != a_attribute_instance.getNode().getId())
         {
            continue;
         }
         else
         {
            position++;
         }

         // The loop stops at the sibling with the same order. If none matches, the result stays
         // false.
         if (node.getOrder() == a_attribute_instance.getOrder())
         {
            b = position <= min ? true : false;
            break;
         }
      }
      return b;
   }

   /**
    Count the siblings.
    @param a_en the entry node
    @return the number of siblings as an int
   */
   protected static int countSiblingInstances(EntryNode a_en)
   {
      // The node counts itself, so the result is at least 1 while the node is among its parent's
      // children. Only node id equality counts, not order. A null child list gives 0.
      int i = 0;
      Collection sibling_array = a_en.getParent().getChildren();
      if (sibling_array != null)
      {
         for (Iterator s = sibling_array.iterator(); s.hasNext();)
         {
            EntryNode node = (EntryNode) s.next();
            if (node.getNode().getId() == a_en.getNode().getId())
            {
               i++;
            }
         }
      }
      return i;
   }

    /**
         check whether this entry node can be overriden.
         @param a_node the entry node
         @return whether it can be overriden
         @exception AustinException
      */

   public boolean canOverideInherited(EntryNode a_node)
   throws AustinException
   {
      if (m_entry == null || a_node == null)
      {
         return false;
      }
      // True only when the container defines inheritance and this node has an inherited value.
      // This gates the inherit/override toggle button in both layouts.
      if ( m_container.hasInheritanceDefined()  && a_node.hasInheritedValue())
      {
         return true;
      }
      return false;
   }

    /**
         check whether this entry node has to have more values.
         @param a_node the entry node
         @return whether it has to have more values
         @exception AustinException
      */

   public boolean canAddMoreValues(EntryNode a_node)
   throws AustinException
   {
      if (m_entry == null || a_node == null)
      {
         return false;
      }

      INode xnode = a_node.getNode();
      // Schema nodes that are not editable never get an add button.
      if (!xnode.isEditable())
      {
         return false;
      }

      // The limit is the maximum occurrence, with -1 mapped to 0, or 1 for a primary key. Example:
      // max 3 with 2 instances returns true; with 3 instances the next check applies.
      int maxOccurence = xnode.getMaxOccurrence();
      int tempInt = maxOccurence == -1 ? 0 : maxOccurence;
      if (a_node.isPrimaryKeyEntryNode())
      {
         tempInt = 1;
      }
      int siblings = countSiblingInstances(a_node);
      if (siblings < tempInt)
      {
         return true;
      }
      else if (siblings == tempInt && !xnode.isLeaf() && a_node.getChildren().size() == 0)
      {
         return true;
      }

      return false;
   }

   /**
         check whether this entry node can be deleted
         @param a_node the entry node
         @return whether it can be deleted
         @exception AustinException
      */

   public boolean canDelMoreValues(EntryNode a_node)
   throws AustinException
   {
      if (m_entry == null || a_node == null)
      {
         return false;
      }

      INode xnode = a_node.getNode();
      if (!xnode.isEditable())
      {
         return false;
      }

      // The floor is 1 for a primary key, otherwise the minimum occurrence, with -1 and 0 both
      // raised to 1. Deleting is allowed only above the floor, so a single instance is never
      // offered a delete button. Example: min 2 with 3 instances gives true, with 2 false.
      int tempInt = a_node.isPrimaryKeyEntryNode() ? 1 : xnode.getMinOccurrence();
      tempInt = tempInt == -1 ? 1 : tempInt;

      if (tempInt == 0)
      {
         tempInt = 1;
      }
      int siblings = countSiblingInstances(a_node);
      if (siblings > tempInt)
      {
         return true;
      }
      return false;
   }

   /**
    This popup shows the entries that inherit this value.
    @param a_node the entry node
    @return the string form of the button
    @exception AustinException
   */
   public String getInheritViewEntries(EntryNode a_node)
   throws AustinException
   {
      // Returns empty unless all four conditions hold: the container defines inheritance, the node
      // is shared, inheritance is defined for this node id, and the node has a localized value.
      if (!m_container.hasInheritanceDefined() || !a_node.getNode().isSharedNode() || !m_container.isInheritanceDefinedForNodeId(a_node.getId()) || !a_node.hasLocalizedValue())
      {
         return "";
      }

      boolean b_isCat = m_entry instanceof ICategory;

      // Example parameters: ?container_id=5&node_id=12&entry_id=77&entry_type=itm. The entry type
      // is cat for a category and itm for anything else.
      PopUpInputCtrl uc = new PopUpInputCtrl(
                                            m_ctx,
                                            new StringBuffer().append("?container_id=").append(m_entry.getContainerId())
                                             .append("&node_id=").append(a_node.getId())
                                             .append("&entry_id=").append(m_entry.getId())
                                             .append("&entry_type=").append(b_isCat ? "cat" : "itm")
                                             .toString(),
                                            "InheritanceEntries",
                                            ResourceList.PAGE_OBJ_SHOW_INHERITANCE_ENTRIES);

      uc.setSizes(600, 400, 50, 50, true, true);
      m_form.addCtrl(uc);

      StringBuffer v_sbImage = new StringBuffer()
         .append( m_ctx.getImage(ResourceList.SPECS_IMAGE_INHERITANCE_DETAILS).toString(-1, -1, "absmiddle"))
         .append("");
       return uc.toString(v_sbImage.toString());
   }

   /**
    This will display the toggle button for the inherited and overidden values.
    The inherted or overidden stuff is controlled by the javascript.
    @param a_node the entry node
    @param a_bShowScript whethere we need to display the script
    @return the toggle buttons in string form, or "" if not shown
    @exception AustinException
    */
   public String getInheritOverideButton(EntryNode a_node, boolean a_bShowScript
      )
   throws AustinException
   {
      // Builds two button divs, inherited_button_… and overridden_button_…. Both call
      // swap_inherit_overide with the same unique string and field name as displayItemLeafNode's
      // divs, and only the one matching the current state is visible.
      boolean b_notInherited = !a_node.isValueInherited();

      StringBuffer sb_javascript = new StringBuffer();
      String uniqueEntryNodeString = getUniqueEntryNodeString(a_node);
      String dName = new StringBuffer().append("div_").append(uniqueEntryNodeString).append("_id").toString();

      String sFieldName = getFieldName(a_node);
      // Example: unique string 12_0_1 gives the store key oldVal12_0_1_overriddenValue.
      String storeArrayVarName = new StringBuffer().append("oldVal").append(uniqueEntryNodeString).append("_overriddenValue").toString();
      // Seeds the client swap store with the localized value, escaped for a JavaScript string
      // literal. It is emitted only while the value is inherited, so the first toggle loads that
      // value into the field.
      String sFieldInitializerJavascript = new StringBuffer().append("<script> swappingArrayStoreForOverriden[\"").append(storeArrayVarName).append("\"] = \"").append(escapeJavaScriptString(String.valueOf(a_node.getLocalizedValue()))).append("\"; </script>").toString();

      String sShowJavascript1 = new StringBuffer().append("\n<div id='inherited_button_").append(dName).append("' style='display:").append(b_notInherited ? "none" : "\"\"").append("'>").append("\n")
      .append(UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.SPECS_IMAGE_INHERITTED), new StringBuffer().append("tabindex='-1' onClick='swap_inherit_overide(\"").append(uniqueEntryNodeString).append("\", \"").append(m_form.getName()).append("\", \"").append(sFieldName).append("\", \"").append(storeArrayVarName).append("\"); ").append(" return false'").toString(), false, null))
      .append("&nbsp;")
      .append("\n")
      .append("</div>")
      .append("\n")
      .append("<div id='overridden_button_").append(dName).append("' style='display:").append(b_notInherited ? "\"\"" : "none").append("'>").append("\n")
      .append("<table cellpadding=0 cellspacing=0><tr><td>")
      .append(UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.SPECS_IMAGE_OVERRIDE), new StringBuffer().append("tabindex='-1' onClick='swap_inherit_overide(\"").append(uniqueEntryNodeString).append("\", \"").append(m_form.getName()).append("\", \"").append(sFieldName).append("\", \"").append(storeArrayVarName).append("\"); ").append(" return false'").toString(), false, null))
      .append("</td>")
      .append("</tr></table>")
      .append("\n")
      .append("</div>").toString();

      sb_javascript.append(b_notInherited ? "" : sFieldInitializerJavascript)
      .append(sShowJavascript1);
      

      // With a_bShowScript false the method returns empty, even though the markup was built.
      return a_bShowScript ? sb_javascript.toString() : "";
   }

   /**
    This is for the add button value support. It should appear beside a given value.
    It will return the subscript script.
    @param a_node the entry node
    @return the subscript script.
    @see UtilBean
    @exception AustinException
    */
   public String getAddButton(EntryNode a_node)
   throws AustinException
   {
      // Without a form the generated script has nothing to submit, so no button is returned.
      if (m_form == null)
      {
         return "";
      }

      int id = a_node.getNode().getId();
      int order = a_node.getOrder();
      int parentOrder = a_node.getParentOrder();
      // The click passes node id, order and parent order to submit_add_item_attr_form. That script
      // copies them into the add_del hidden fields, which setAttributeValues reads.
      String onClick = new StringBuffer().append("tabindex=-1 onClick='submit_add_item_attr_form(").append(id).append(",").append(order).append(",").append(parentOrder).append("); return false'").toString();

      // Two anchors, id_parentOrder and id_order_parentOrder, are the targets the delete and add
      // scripts append to the form action. Example: id 12, order 1, parent order 0 gives 12_0 and
      // 12_1_0.
      StringBuffer afterCall = new StringBuffer()
      .append("<a name='").append(id).append("_").append(parentOrder).append("'>")
      .append("<a name='").append(id).append("_").append(order).append("_").append(parentOrder).append("'>");

      return new StringBuffer().append(afterCall).append(UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_ADD), MessageBundle.Image.DEFAULT_ALT, -1, -1, "absmiddle", onClick, false, null)).append("</a>").toString();
   }

   /**
    This is for the delete button value support. It should appear beside a given value.
    It will return the subscript script.
    @param a_node the entry node
    @return the subscript script.
    @see UtilBean
    @exception AustinException
    */
   public String getDelButton(EntryNode a_node)
   throws AustinException
   {
      if (m_form == null)
      {
         return "";
      }

      int id = a_node.getNode().getId();
      int order = a_node.getOrder();
      int parentOrder = a_node.getParentOrder();
      // Same pattern as getAddButton, but the click calls submit_del_item_attr_form, whose action
      // anchor uses only id and parent order.
      String onClick = new StringBuffer().append("tabindex=-1 onClick='submit_del_item_attr_form(").append(id).append(",").append(order).append(",").append(parentOrder).append("); return false'").toString();

      StringBuffer afterCall = new StringBuffer()
      .append("<a name='").append(id).append("_").append(parentOrder).append("'>")
      .append("<a name='").append(id).append("_").append(order).append("_").append(parentOrder).append("'>");

      return new StringBuffer().append(afterCall).append(UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_DELETE), MessageBundle.Image.DEFAULT_ALT, -1, -1, "absmiddle", onClick, false, null)).append("</a>").toString();
   }

   /**
      Get the spec link - a link without and with spec for the catalog leaf view and the non-cat-leaf view
      @param a_node the node in question 
	  @return the link in string form (well a bit of a link)
      @exception AustinException
   */
   public abstract String getSpecLink(INode a_node)
   throws AustinException;

   /**
      Get the display name - returns a name, it's helplink, its edit box and extra crap in a sub table form
      @param a_node  the entry node
	  @param allowWrite whether the node is writable
	  @param allowEdit whether the node is editable
      @return the thing in a string form
      @exception AustinException
      @see isRequired
      @see getHelpLink
   */
   protected String getDisplayName(EntryNode a_node, boolean allowWrite, boolean allowEdit)
   throws AustinException
   {
	   
      // Required status feeds the attribute markers drawn by getHTMLForAttributes at the end of
      // the row.
      boolean needed = isRequired(a_node);
      
      INode node = a_node.getNode();

   	String nodeDisplayName = node.getEntryNodeDisplayName(m_ctx);
   	// if the node is of type currency and a currency format is set,
   	// the currency symbol is added to the name
   	if(BasicTypeEnum.CURRENCY_ENUM == node.getAttrType()
   				&& node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db)!=null){
   		String currency = LocaleUtils.getSelectedCurrencySymbol(m_ctx,node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db));
   		if(currency!=null){
   			nodeDisplayName = nodeDisplayName+"("+currency+")";
   		}
   	}

      StringBuffer sb = new StringBuffer();
      
      // The map's title shows who last modified the value and when, as a tooltip over the name.
      // Both parts are blank when the node has no value.
      String sMapTag
         = new StringBuffer()
         .append( "<map title='")
         .append( m_ctx.getMessage(ResourceList.CONTENT_INFO_MODIFIED_BY))
         .append("&nbsp;")
         .append( a_node.getValue() == null ? "" : Utils.getUserNameById(m_ctx, a_node.getValue().getModUserId()))
         .append( "\n")
         .append( m_ctx.getMessage(ResourceList.CONTENT_INFO_MODIFIED_ON))
         .append("&nbsp;")
         .append( a_node.getValue() == null || a_node.getValue().getModTime() == null ? "" : a_node.getValue().getModTime().toString())
         .append( "'>")
         .toString();

      // Cells in order: spec link, name, add, delete, help, inheritance toggle, inheritance
      // entries and markers, plus an error icon cell. The help link is left out only when the node
      // is writable, cannot toggle inheritance and help is always shown. In that case
      // getEditWidget attaches the help URL to the control itself.
      sb.append("<table border=0 cellspacing=0 cellpadding=1 width=100%>")
         .append("<tr>")
         .append("<td>")
         .append( getSpecLink(node))
         .append("</td>")
         .append( "<td style='padding-left:2' width='100%'>")
         .append( sMapTag)
         .append( nodeDisplayName)
         .append( "&nbsp;")
         .append( "</map>")
         .append( "</td>")
         .append( "<td>")
         .append( allowWrite && allowEdit && canAddMoreValues(a_node) ? getAddButton(a_node) : "")
         .append( "</td>")
         .append( "<td>")
         .append( allowWrite && allowEdit && canDelMoreValues(a_node) ? getDelButton(a_node) : "")
         .append( "</td>")
         .append( "<td>")
         .append( allowWrite && !canOverideInherited(a_node) && m_alwaysDisplayHelpText ? "" : getHelpLink2(m_ctx, a_node))
         .append( "</td>")
         .append( "<td>");
         
         // The toggle appears only for writable nodes that can override an inherited value.
         if ( allowWrite && canOverideInherited(a_node) )
         {
            sb.append( getInheritOverideButton(a_node, allowWrite));
        }
      sb.append("</td>")
         .append( "<td>")
         .append( node.isNonPersisted() ? "" : getInheritViewEntries(a_node))
         .append( "</td>")
         .append( "<td>")
         .append( node.getHTMLForAttributes(m_ctx, needed));

      // Errors are matched to this node through ValidationError.getValidationErrorsForEntry. Any
      // match adds the failure icon in its own cell.
      if (invalidAttribs != null)
      {
         ArrayList al = ValidationError.getValidationErrorsForEntry(invalidAttribs, a_node);
         
         if (al != null && al.size() > 0)
         {
            sb.append( "</td><td><img src=/images/rendering/state_validation_failed.gif width=20 height=18 border=0>");
         }
      }

      sb.append( "</td></tr></table>");
      
      return sb.toString();
   }

   /**
      Get the name or the display name, with locale added if needed.
   */
   public static String getNameOrDisplayName( INode a_node)
   throws AustinException
   {
	      // Only locale nodes change the name. An empty display name becomes the parent name plus
	      // the locale's name in the JVM default locale; for example, fr_FR gives Description
	      // (French (France)) under an English default. A null locale keeps the plain name.
	      String sName = a_node.getName();
	      
	      if ( a_node.isLocaleNode() )
	      {
	         if( StringUtils.isEmpty( a_node.getDisplayName()) )
	         {
	            Locale locale = a_node.getLocale();
	            if( null != locale)
	            {
	               sName = new StringBuffer().append(a_node.getParent().getName()).append(" (").append(locale.getDisplayName()).append(")").toString();
	            }
	         }
	         else
	         {
	            // the display name is already localized.
	            sName = a_node.getDisplayName();
	         }
	      }
	      return sName;
   }

    /**
        Get the name and help link - returns a bold name and it's helplink in a sub table form
        @param a_ctx the context
        @param a_node  the iNode
        @return the thing in a string form
        @exception AustinException
     */
   public static String getNameAndHelpLink(AustinContext a_ctx, INode a_node)
   throws AustinException
   {
      StringBuffer b = new StringBuffer();
      // A null node gives an empty string.
      if (null != a_node)
      {
         b.append("<table border=0 cellspacing=0 cellpadding=0>")
         .append("<tr>")
         .append("<td><b>")
		 .append( a_node.getName())
		 .append("</b></td>")
         .append("<td>").append("&nbsp;").append("</td>")
         .append("<td>").append(getHelpLink(a_ctx, a_node)).append("</td>")
         .append("</tr></table>");
      }
      return b.toString();
   }

   /**
      Get the help link for a node.
	  NB: IF THE NODE DOES NOT HAVE A HELP URL, IT WILL RETURN AN EMPTY STRING - "".

      @param a_ctx the context
      @param a_node the node
      @return the thing in a string form
      @exception AustinException
    */
   public static String getHelpLink(AustinContext a_ctx, INode a_node)
   throws AustinException
   {
      String sHelp = "";
      
      String url = a_node.getHelpURL();
      // Without a help URL no link is produced. The URL is placed inside a javascript: href that
      // opens it in a popup window.
      if (null != url) 
      {
         sHelp = new StringBuffer().append("<a tabindex='-1' href='javascript:var help_popup_win=openTrigoPopupWin(\"").append(url).append("\")'>")
		 .append(a_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_HELP_LINK)).append("</a>").toString();
      }
      return sHelp;
   }

   /**
    Get the widget for editing the value of the entry node. Nodes without
    occurrences are only written as hidden fields, in which case null is returned.
    @param e the entry
    @return the resulting widget
    @see AttrValue
    @see AttrCtrl
    @exception AustinException
    */
   protected String getEditWidget(EntryNode e)
   throws AustinException
   {
      // When cloning, a node whose attribute type number is 16 starts without a value; every other
      // node uses its current value.
      AttrValue v = _clone && e.getNode().getAttrType().num == 16 ? null : e.getValue();
      INode _node = e.getNode();
      String sReturn = "";
      // A value of -1 for either occurrence counts as 0. A node with both at 0 is written only as
      // a hidden field in m_sbFormHidden, and null is returned, which displayItemLeafNode treats
      // as no edit cell.
      int minOc = _node.getMinOccurrence() == -1 ? 0 : _node.getMinOccurrence();
      int maxOc = _node.getMaxOccurrence() == -1 ? 0 : _node.getMaxOccurrence();

      String sParameter = getFieldName(e);

      // init.
      String sValue = e != null && v != null && !v.isNull()
         ? v.toString()
         : "";
      BasicTypeEnum _a_type = _node.getAttrType();

      boolean isReq = isRequired(e);
      
      if (0 == minOc && 0 == maxOc)
      {
         m_sbFormHidden.append(new StringBuffer().append("<input type=hidden name=").append(sParameter).append(" value='")
         .append(escapeHtmlAttribute(sValue))
         .append("'>\n").toString());
         sReturn = null;
      }
      else
      {
         // Calculated nodes are rendered read-only even when the schema marks them editable.
         boolean isEditable = _node.isEditable() && !_node.isCalculated();
         if (isEditable)
         {
            // The control is built in edit mode with the required flag from isRequired. It is
            // bound to the entry node only for leaves, and registered with the form when there is
            // one.
            AttrCtrl ac = new AttrCtrl(m_ctx, m_form, sParameter, _node, isReq, HTMLWidget.EDIT_VIEW, _a_type, m_container);
            if (_node.isLeaf())
            {
               ac.bind(e);
            }
            if (m_form != null)
            {
               m_form.addCtrl(ac);
            }
            // Bulk rows start empty and without validation, so a blank row can be submitted.
            if (_bulkrow)
            {
               ac.init(new String[] {""});
               ac.clearValidator();
            }

            // When cloning, the primary key control is emptied unless an error is being
            // redisplayed, in which case the user's input is kept.
            if (_clone && _node.getSpec().getPrimaryKeyAttribute() == _node.getId() && !m_hasError)
               ac.init(new String[] { "" });


            // With help always shown, the help URL is put on the control as helptext.
            // popup_help_text_event reads it when the control is activated inside the help span.
            if (m_alwaysDisplayHelpText)
            {
               // Check if there is help defined for this node.
               String sHelpURL = _node.getHelpURL();
               if ( null != sHelpURL )
               {
                  // set the help url for this control.
                  ac.setProperty( "helptext", sHelpURL);
               }
            }

            sReturn = ac.toString();
         }
         else
         {
            // Read-only nodes post their value back through a hidden field and show it through an
            // AttrView.
            String sHiddenInput = new StringBuffer().append("<input type=hidden name=").append(sParameter).append(" value='")
            .append(escapeHtmlAttribute(sValue))
            .append("'>").toString();
            AttrView av = new AttrView(m_ctx, m_entry, _node.getId(), -1, e == null ? null : v, _node.getAttrType());
            sReturn = new StringBuffer().append(sHiddenInput).append(av.toString(isEditable)).toString();

            // Lookup-table nodes also get a view link to the lookup table popup, for the table id
            // held in the node's lookup-table attribute. The key and form handle parameters are
            // left empty.
            if(_node.getAttrType() == BasicTypeEnum.LOOKUP_TABLE_ENUM)
            {
               //build the href url
               sReturn = new StringBuffer().append(sReturn)
               .append("&nbsp;&nbsp;<a href='javascript:var lkp_table_win = openTrigoPopupWin( \"")
               .append(Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_LKP_TABLE_POPUP))
               .append("?key=")
               .append("&lkp_table_id=")
               .append( _node.getAttributeValue(BasicTypeEnum.LOOKUP_TABLE_ENUM.db))
               .append("&form_element_handle=")
               .append("\")'>")
               .append(" <img border=0 src=\"")
               .append(m_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON).getSrc())
               .append("\"></a> ").toString();
            }
         }
      }
      return sReturn;
   }

   /**
      Get the help link for an entry node which opens the help text popup.
	  NB: IF THE NODE DOES NOT HAVE A HELP URL, IT WILL RETURN AN EMPTY STRING - "".

      @param a_ctx  the a_ctx
      @param a_node the entry node
      @return the thing in a string form
      @exception AustinException
    */
   public String getHelpLink2(AustinContext a_ctx, EntryNode a_node)
   throws AustinException
   {
      INode a_n = a_node.getNode();
      String sHelp = "";
      
      // Unlike getHelpLink, the link calls popup_help_text_url with the field name. That function
      // reuses the single help window while it is still open.
      String url = a_n.getHelpURL();
      if (null != url) 
      {
         // Set up link to query help url.
         sHelp = new StringBuffer().append("<a tabindex=\"-1\"").append(" href='javascript:popup_help_text_url(\"").append(url).append("\", \"").append(getFieldName(a_node)).append("\")'>").append(a_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_HELP_LINK)).append("</a>").toString();
      }
      return sHelp;
   }

   /**
    Escapes a value for use inside a quoted HTML attribute.
   */
   private static String escapeHtmlAttribute(String a_s)
   {
      // A null input gives null. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;.
      if (a_s == null)
      {
         return null;
      }
      StringBuffer sb = new StringBuffer(a_s.length());
      for (int i = 0; i < a_s.length(); i++)
      {
         char c = a_s.charAt(i);
         switch (c)
         {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    Escapes a value for use inside a quoted JavaScript string literal.
   */
   protected static String escapeJavaScriptString(String a_s)
   {
      if (a_s == null)
      {
         return null;
      }
      StringBuffer sb = new StringBuffer(a_s.length());
      for (int i = 0; i < a_s.length(); i++)
      {
         char c = a_s.charAt(i);
         if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
         {
            String hex = Integer.toHexString(c);
            sb.append("\\u").append("0000".substring(hex.length())).append(hex);
         }
         else
         {
            sb.append(c);
         }
      }
      return sb.toString();
   }
   
   /**
    This appending the JS (javascript) to the form hidden... whenever required.
   */
   protected void appendJS()
   {
      // append base things here.
      m_sbFormHidden.append(new StringBuffer().append("\n  <input type=hidden name=doit value=\"").append(escapeHtmlAttribute(m_doit)).append("\">").toString());
      // Both fields carry m_doit to the next request, while the scripts below overwrite only doit.
      // On the next post the constructor therefore sees the clicked action as doit and the earlier
      // one as in progress.
      m_sbFormHidden.append(new StringBuffer().append("\n  <input type=hidden name=doitActionInProgress value=\"").append(escapeHtmlAttribute(m_doit)).append("\">").toString());
      // These fields are filled by the add, delete and toggle scripts and read by
      // setAttributeValues.
      m_sbFormHidden.append("\n  <input type=hidden name=add_del_item_attr_id>");
      m_sbFormHidden.append("\n  <input type=hidden name=add_del_item_attr_parent_order>");
      m_sbFormHidden.append("\n  <input type=hidden name=add_del_item_attr_order>");
      // Set by submit_preview_entry_form_st and read back as preview_script_path by the
      // constructor.
      m_sbFormHidden.append("\n  <input type=hidden name=preview_script_path>");

      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  <script language=\"JavaScript\">");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  function submit_add_item_attr_form(attrId, attrOrder, attrParentOrder)");
      m_sbFormHidden.append("\n  {");
      // Every function looks the form up by m_form's name, so appendJS needs a form. The add
      // script sets doit to add_item_attr and appends #id_order_parentOrder to the action, so the
      // reloaded page jumps to the anchor from getAddButton.
      m_sbFormHidden.append(new StringBuffer().append("\n      var f = document.").append(m_form.getName()).append(";").toString());
      m_sbFormHidden.append("\n      f.doit.value='add_item_attr';");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      s = f.action;");
      m_sbFormHidden.append("\n      f.action = s + '#' + attrId + '_' + attrOrder + '_' + attrParentOrder;");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      f.add_del_item_attr_id.value=attrId;");
      m_sbFormHidden.append("\n      f.add_del_item_attr_order.value=attrOrder;");
      m_sbFormHidden.append("\n      f.add_del_item_attr_parent_order.value=attrParentOrder;");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      f.submit();");
      m_sbFormHidden.append("\n  }");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  function submit_del_item_attr_form(attrId, attrOrder, attrParentOrder)");
      m_sbFormHidden.append("\n  {");
      m_sbFormHidden.append(new StringBuffer().append("\n      var f = document.").append(m_form.getName()).append(";").toString());
      m_sbFormHidden.append("\n      f.doit.value='del_item_attr';");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      s = f.action;");
      // The delete anchor leaves out the order and targets the id_parentOrder anchor that
      // getDelButton writes.
      m_sbFormHidden.append("\n      f.action = s + '#' + attrId + '_' + attrParentOrder;");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      f.add_del_item_attr_id.value=attrId;");
      m_sbFormHidden.append("\n      f.add_del_item_attr_order.value=attrOrder;");
      m_sbFormHidden.append("\n      f.add_del_item_attr_parent_order.value=attrParentOrder;");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      f.submit();");
      m_sbFormHidden.append("\n  }");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  function submit_inherit_overide_toggle_item_attr_form(attrId, attrOrder, attrParentOrder)");
      m_sbFormHidden.append("\n  {");
      // Posts inherit_overide_toggle with the node's ids, so setAttributeValues flips the override
      // on the server. This is separate from the client-only swap defined below.
      m_sbFormHidden.append(new StringBuffer().append("\n      var f = document.").append(m_form.getName()).append(";").toString());
      m_sbFormHidden.append("\n      f.doit.value='inherit_overide_toggle';");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      s = f.action;");
      m_sbFormHidden.append("\n      f.action = s + '#' + attrId + '_' + attrOrder + '_' + attrParentOrder;");
      m_sbFormHidden.append("\n");
      m_sbFormHidden.append("\n      f.add_del_item_attr_id.value=attrId;");
      m_sbFormHidden.append("\n      f.add_del_item_attr_order.value=attrOrder;");
      m_sbFormHidden.append("\n      f.add_del_item_attr_parent_order.value=attrParentOrder;");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n      f.submit();");
      m_sbFormHidden.append("\n  }");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  ");
      // swap_inherit_overide exchanges the field's value with the one stored under varname, for
      // inputs and selects; a select gets the option matching the stored value. It then swaps the
      // display styles of the value divs and button divs, whose ids come from displayItemLeafNode
      // and getInheritOverideButton.
      m_sbFormHidden.append("\n   var swappingArrayStoreForOverriden = new Array(); ");
      m_sbFormHidden.append("\n   function swap_inherit_overide(id, formname, fieldname, varname) {  ");
      m_sbFormHidden.append("\n       foundformelement = getFormField(formname, fieldname); ");
      m_sbFormHidden.append("\n       if (foundformelement != null) {  ");
      m_sbFormHidden.append("\n            ");
      m_sbFormHidden.append("\n           elmtype = foundformelement.tagName; ");
      m_sbFormHidden.append("\n           if ('INPUT' == elmtype) ");
      m_sbFormHidden.append("\n           { ");
      m_sbFormHidden.append("\n               var tempValue = foundformelement.value;  ");
      m_sbFormHidden.append("\n               if (swappingArrayStoreForOverriden[varname] == null)  ");
      m_sbFormHidden.append("\n               {  swappingArrayStoreForOverriden[varname] = '';  } ");
      m_sbFormHidden.append("\n               foundformelement.value = swappingArrayStoreForOverriden[varname]; ");
      m_sbFormHidden.append("\n               swappingArrayStoreForOverriden[varname] = tempValue; ");
      m_sbFormHidden.append("\n           } ");
      m_sbFormHidden.append("\n           if ('SELECT' == elmtype) ");
      m_sbFormHidden.append("\n           { ");
      m_sbFormHidden.append("\n               // setup placeholder if needed. ");
      m_sbFormHidden.append("\n               if (swappingArrayStoreForOverriden[varname] == null)  ");
      m_sbFormHidden.append("\n               {  swappingArrayStoreForOverriden[varname] = '';  } ");
      m_sbFormHidden.append("\n                ");
      m_sbFormHidden.append("\n               var tempValue = getSelectedValue(foundformelement).value; ");
      m_sbFormHidden.append("\n               var placeholdervalue = swappingArrayStoreForOverriden[varname]; ");
      m_sbFormHidden.append("\n    ");
      m_sbFormHidden.append("\n               // Put value we have now into the placeholder. ");
      m_sbFormHidden.append("\n               swappingArrayStoreForOverriden[varname] = tempValue; ");
      m_sbFormHidden.append("\n    ");
      m_sbFormHidden.append("\n               // set formelement to have appropriate value from place holder. ");
      m_sbFormHidden.append("\n               for (i=0; i < foundformelement.length; i++) ");
      m_sbFormHidden.append("\n               { ");
      m_sbFormHidden.append("\n                   if (placeholdervalue == foundformelement.options[i].value) ");
      m_sbFormHidden.append("\n                   { ");
      m_sbFormHidden.append("\n                       foundformelement.selectedIndex = i; ");
      m_sbFormHidden.append("\n                   } ");
      m_sbFormHidden.append("\n               } ");
      m_sbFormHidden.append("\n                ");
      m_sbFormHidden.append("\n    ");
      m_sbFormHidden.append("\n           } ");
      m_sbFormHidden.append("\n    ");
      m_sbFormHidden.append("\n           inherited_button = document.getElementById('inherited_button_div_' + id + '_id');   ");
      m_sbFormHidden.append("\n           overriden_button = document.getElementById('overridden_button_div_' + id + '_id');   ");
      m_sbFormHidden.append("\n           inherited = document.getElementById('inherited_div_' + id + '_id');   ");
      m_sbFormHidden.append("\n           overriden = document.getElementById('overridden_div_' + id + '_id');   ");
      m_sbFormHidden.append("\n            ");
      m_sbFormHidden.append("\n           tmp = inherited.style.display;   ");
      m_sbFormHidden.append("\n           inherited.style.display = overriden.style.display;   ");
      m_sbFormHidden.append("\n           overriden.style.display = tmp;   ");
      m_sbFormHidden.append("\n            ");
      m_sbFormHidden.append("\n           tmp = inherited_button.style.display;   ");
      m_sbFormHidden.append("\n           inherited_button.style.display = overriden_button.style.display;   ");
      m_sbFormHidden.append("\n           overriden_button.style.display = tmp;   ");
      m_sbFormHidden.append("\n       } ");
      m_sbFormHidden.append("\n    ");
      m_sbFormHidden.append("\n       return false; ");
      m_sbFormHidden.append("\n   }   ");
      m_sbFormHidden.append("\n    ");
      // A single help window is shared. If it is still open, its frame is pointed at the new URL
      // instead of opening another window.
      m_sbFormHidden.append("\n  var helpTextWindow = null;  ");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  function popup_help_text_event(event)");
      m_sbFormHidden.append("\n  {");
      m_sbFormHidden.append("\n      ");
      // Reads helptext from the activated element and stops the event from bubbling, so only the
      // innermost control opens help.
      m_sbFormHidden.append("\n      var src = event.srcElement;");
      m_sbFormHidden.append("\n      if(null != src && src.helptext != null)");
      m_sbFormHidden.append("\n      {");
      m_sbFormHidden.append("\n         // since source not null, check for truth");
      m_sbFormHidden.append("\n         // open new windows if never opened or already closed");
      m_sbFormHidden.append("\n         if(helpTextWindow != null && !helpTextWindow.closed)");
      m_sbFormHidden.append("\n         {");
      m_sbFormHidden.append("\n            helpTextWindow.document.expression_popupWin.location = src.helptext;");
      m_sbFormHidden.append("\n         }");
      m_sbFormHidden.append("\n         else");
      m_sbFormHidden.append("\n         {");
      m_sbFormHidden.append("\n           helpTextWindow = openTrigoPopupWin(src.helptext, 220, 440, 1, 1, src);");
      m_sbFormHidden.append("\n         }");
      m_sbFormHidden.append("\n      ");
      m_sbFormHidden.append("\n      }");
      m_sbFormHidden.append("\n      ");
      m_sbFormHidden.append("\n      event.cancelBubble=true;");
      m_sbFormHidden.append("\n      ");
      m_sbFormHidden.append("\n  }");
      m_sbFormHidden.append("\n  ");
      m_sbFormHidden.append("\n  function popup_help_text_url(url, name)");
      m_sbFormHidden.append("\n  {");
      m_sbFormHidden.append("\n      ");
      m_sbFormHidden.append("\n      if(url != null && url != \"\" && name != null && name != \"\")");
      m_sbFormHidden.append("\n      {");
      m_sbFormHidden.append("\n         // since got url to popup, check for open window");
      m_sbFormHidden.append("\n         // open new windows if never opened or already closed");
      m_sbFormHidden.append("\n         if(helpTextWindow != null && !helpTextWindow.closed)");
      m_sbFormHidden.append("\n         {");
      m_sbFormHidden.append("\n            helpTextWindow.document.expression_popupWin.location = url;");
      m_sbFormHidden.append("\n         }");
      m_sbFormHidden.append("\n         else");
      m_sbFormHidden.append("\n         {");
      m_sbFormHidden.append("\n            helpTextWindow = openTrigoPopupWin(url, 220, 440, 1, 1);");
      m_sbFormHidden.append("\n         }");
      m_sbFormHidden.append("\n         ");
      m_sbFormHidden.append("\n      ");
      m_sbFormHidden.append("\n      }");
      m_sbFormHidden.append("\n      ");
      m_sbFormHidden.append("\n      ");
      m_sbFormHidden.append("\n  }");
      m_sbFormHidden.append("\n  ");

      // When this submission was a preview, the chosen script path is saved in the session and a
      // window opens on the preview page as the page loads.
      if(EntryNodeView.sDOIT_PREVIEW_ENTRY.equals(m_currentTempDoit))
      {
         m_ctx.getSessionContext().saveIntoSession(SessionBeanEnum.SCRIPT_ENUM.db, m_preview_script_path);
         m_sbFormHidden.append( new StringBuffer().append("\n  var preview_entry_window = openTrigoPopupWin('").append(Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ENTRY_PREVIEW)).append("');").toString());
         m_sbFormHidden.append("\n  ");
      }
      m_sbFormHidden.append("\n  </script>");
      m_sbFormHidden.append("\n  ");

      if( isTabView())
      {

         m_sbFormHidden.append("\n  ");
         // Tab view also posts active_tab, so the constructor can restore the tab. It adds the
         // change-tab and tab-layout preview scripts.
         m_sbFormHidden.append(new StringBuffer().append("\n  <input type=hidden name=active_tab value=").append(m_iActiveTab).append(">").toString());
         m_sbFormHidden.append("\n  ");
         m_sbFormHidden.append("\n  ");
         m_sbFormHidden.append("\n  <script language=\"JavaScript\">");
         m_sbFormHidden.append("\n  function submit_change_tab_form(tab_index)");
         m_sbFormHidden.append("\n  {");
         m_sbFormHidden.append(new StringBuffer().append("\n      var f = document.").append(m_form.getName()).append(";").toString());
         m_sbFormHidden.append("\n      f.doit.value='change_tab';");
         m_sbFormHidden.append("\n      s = f.action;");
         m_sbFormHidden.append("\n      f.active_tab.value=tab_index;");
         m_sbFormHidden.append("\n      f.submit();");
         m_sbFormHidden.append("\n  }");

         m_sbFormHidden.append("\n  function submit_preview_entry_form_st()");
         m_sbFormHidden.append("\n  {");
         m_sbFormHidden.append(new StringBuffer().append("\n      var f = document.").append(m_form.getName()).append(";").toString());
         // Reads the script_name_st select rendered by getPreviewEntryCtrl2.
         m_sbFormHidden.append("\n      f.preview_script_path.value = f.script_name_st.value;");
         m_sbFormHidden.append("\n      f.doit.value='preview_entry';");
         m_sbFormHidden.append("\n      f.submit();");
         m_sbFormHidden.append("\n  }");

         m_sbFormHidden.append("\n  </script>");
      }
      m_sbFormHidden.append("\n  ");

      m_sbFormHidden.append("\n  ");

   }

   /**
    This method will order a given tree of attributes (for display).
    This returns an array list of entry node, ordered by view
    @param a_entryNodeTree a given array list of entry node trees
    @return the ordered entry node trees
   */
   protected ArrayList orderEntryNodes(ArrayList a_entryNodeTree)
   throws AustinException
   {
      if (null != getView())
      {
         // With a view, ordering is delegated to it; the argument 7 is passed through unchanged.
         return getView().orderAttribsAsEntryNodes(a_entryNodeTree, 7);
      }

      if (a_entryNodeTree.size() == 0)
      {
         return a_entryNodeTree;
      }

      // group them by their id. Their relative position in the group should be preserved as they appear here after a sort.
      HashMap av = new HashMap(a_entryNodeTree.size());

      // Nodes are grouped by schema id, and each group is kept sorted by order through insertion.
      // Example: the group 1,3 receiving order 2 ends the scan with j 2 and lastOrder 3, so 2 is
      // inserted at index 1, giving 1,2,3. Order 5 ends with the same j and lastOrder and is
      // inserted at index 2.
      for (int i = 0; i < a_entryNodeTree.size(); i++)
      {
         EntryNode node = (EntryNode) a_entryNodeTree.get(i);
         Integer key = new Integer(node.getNode().getId());
         ArrayList al = (ArrayList) av.get(key);

         if (null == al)
         {
            al = new ArrayList();
         }

         // order these nodes by order.
         int lastOrder = 0;
         int j = 0;
         while (node.getOrder() > lastOrder && j < al.size())
         {
            lastOrder = ((EntryNode) al.get(j)).getOrder();
            j++;
         }
         if (j == 0)
         {
            al.add(0, node);
         }
         else
         {
            if (node.getOrder() > lastOrder)
            {
               al.add(j, node);
            }
            else
            {
               al.add(j - 1, node);
            }
         }

         av.put(key, al);
      } // end of for through the entry array.


      // now we have an hashmap of all our nodes in sorted order under their group id.
      EntryNode firstNode = (EntryNode) a_entryNodeTree.get(0);


      // We always display node for locale for collab mode level container  
      boolean b_displayNodeForLocale = m_entry.getContainer().isCollaborationArea() ? true : firstNode.getNode().bDisplayNodeForLocale(m_ctx, m_entry.getValidLocaleSet());

      // Collaboration-area containers always show locale nodes; otherwise the first node's schema
      // decides for the entry's valid locales. The display order is taken from the first node's
      // parent, so all nodes passed in are treated as siblings.
      ArrayList v_nodeOrder = firstNode.getNode().getParentForSpecDrivenDisplay().getChildrenListForSpecDrivenDisplay(m_ctx, m_entry.getValidLocaleSet(), b_displayNodeForLocale);

      // iterate through the order array, and pull the attribute ids from the map.
      ArrayList v_return = new ArrayList( a_entryNodeTree.size());
      // Groups are emitted in the parent's display order. A group whose id is missing from that
      // list is dropped from the result.
      for (int i = 0; i < v_nodeOrder.size(); i++)
      {
         INode a = (INode) v_nodeOrder.get(i);
         Collection al = (Collection) av.get(new Integer(a.getId()));
         if (al != null)
         {
            v_return.addAll(al);
         }
      }
      return v_return;
   }

   /**
       Is this Entry Node Visible?
       @param a_entryNode the entry node
       @return if it is visible
   */
   protected boolean isEntryNodeVisible(EntryNode a_entryNode)
   {
      if (null == getView())
      {
         return true;
      }

      // Visibility follows the view's permission for the schema node.
      return getView().isPermissionAvailable(a_entryNode.getNode());
   }
   /**
    Is this Entry Node Editable?
    @param a_entryNode the entry node
    @return if it is editable
   */
   protected boolean isEntryNodeEditable(EntryNode a_entryNode)
   {
      if (null == getView())
      {
         return true;
      }

      // Editability is asked of the view per node id and per entry.
      return getView().isEditable( a_entryNode.getNode().getId(), a_entryNode.getEntry());
   }

   /**
    Adds the specified attributes from the request into the specified entry.
    Has a messages StringBuffer in case of failure,
    which will remain empty upon success.  in case of failure, it may have
    more than one message, so it is a StringBuffer.
    @param a_entry the item we're messing with
    @param a_request the current request
    @param a_ctx the context
    @param a_currentNum the current number
    @param a_messages the current messages
    @param a_check passed on to the attribute check
    @param a_boolUseNum whether the current number is part of the field names
    @param a_ctgView the current view, may be null
    @exception AustinException
    @see AustinContext
   */
   public static void setAttributeValues(IEntry a_entry, HttpServletRequest a_request, AustinContext a_ctx,
                                 int a_currentNum, StringBuffer a_messages,
                                 StringBuffer a_check,
                                 boolean a_boolUseNum,
                                 ICtgView a_ctgView)
   throws AustinException
   {
      EntryNode rootNode = a_entry.getMasterNode();

      // Posted values are read before any structural change, so an add or delete works on an entry
      // that already holds the user's input.
      checkItemAttr(a_entry, rootNode, a_request, a_ctx, a_currentNum, a_messages, a_check, a_boolUseNum, a_ctgView);

      String   v_sDoit = StringUtils.checkString(a_request.getParameter("doit"), "-1");

      if( v_sDoit.equals(EntryNodeView.sDOIT_ADD_ATTR) ||
            v_sDoit.equals(EntryNodeView.sDOIT_DEL_ATTR) )
      {
         try
         {
            // The ids come from the hidden fields filled by the add and delete scripts. An empty
            // or non-numeric value makes parseInt throw, and the catch turns that into a message.
            String sAttrId = StringUtils.checkString(a_request.getParameter("add_del_item_attr_id"),"");
            String sAttrOrder = StringUtils.checkString(a_request.getParameter("add_del_item_attr_order"), "");
            String sAttrParentOrder = StringUtils.checkString(a_request.getParameter("add_del_item_attr_parent_order"), "");
            if ( v_sDoit.equals( EntryNodeView.sDOIT_ADD_ATTR))
            {
               // We need to add a node in a given tree.
               EntryNode v_node = addEntryNode(rootNode, rootNode.getEntry().getNode(Integer.parseInt(sAttrId)),
                                                 Integer.parseInt(sAttrParentOrder));
               // The new node and its subtree are populated by an EntryPopulator with fixed flags.
               EntryPopulator ep = new EntryPopulator(a_ctx, false, false, false, false, true);
               ep.populateEntryNode(v_node);
            }
            else
            {
               // We need to delete a node in a given tree.
               delEntryNode(rootNode, Integer.parseInt(sAttrId), Integer.parseInt(sAttrOrder));
            }
            // The entry's ordering is rebuilt after either an add or a delete.
            rootNode.getEntry().rebuildOrdering();
         }
         catch (Exception e)
         {
            // Failures are reported through a_messages, not thrown, so the request can still
            // render the entry.
            e.printStackTrace();
            a_messages.append(a_ctx.getMessage(ResourceList.ITEM_INFO_ERROR_MODIFYING_NUMBER).toString());
         }
      }
      if ( v_sDoit.equals( EntryNodeView.sDOIT_INHERIT_OVERIDE))
      {
         try
         {
            // We need to toggle the inheritance of a node.
            String sAttrId = StringUtils.checkString(a_request.getParameter("add_del_item_attr_id"),"");
            String sAttrOrder = StringUtils.checkString(a_request.getParameter("add_del_item_attr_order"), "");
            String sAttrParentOrder = StringUtils.checkString(a_request.getParameter("add_del_item_attr_parent_order"), "");
            // Flips the server-side override of the node named by the same hidden fields.
            toggleInheritOveride(rootNode, sAttrId, sAttrOrder, sAttrParentOrder);
         }
         catch (Exception e)
         {
            a_messages.append(a_ctx.getMessage(ResourceList.ITEM_INFO_ERROR_MODIFYING_NUMBER).toString());
         }
      }
   }

   // get the values for e and store them in item
   private static void checkItemAttr ( IEntry a_item, EntryNode a_baseNode, HttpServletRequest a_request,
                                AustinContext a_ctx, int a_currentNum,
                                StringBuffer a_messages, StringBuffer a_check,
                                boolean a_boolUseNum,
                                ICtgView a_ctgView)

   throws AustinException
   {
      String sparam;
      Collection nodes = a_baseNode.getChildren();
      // Recursion reaches the leaves; only nodes that have no children and are not the root are
      // read from the request.
      if (nodes != null && nodes.size() > 0)
      {
         Iterator i = nodes.iterator();
         EntryNode n;
         while (i.hasNext())
         {
            n = (EntryNode) i.next();
            checkItemAttr(a_item,n, a_request, a_ctx, a_currentNum, a_messages, a_check, a_boolUseNum, a_ctgView);
         }
      }
      else if (!a_baseNode.isRoot())
      {
         // Example: with a_boolUseNum and a_currentNum 3 this gives ita3_12_0_1, matching
         // getFieldName when the view's prefix was 3. Without the number it is ita_12_0_1.
         sparam = new StringBuffer().append(INPUT_FIELD_PREFIX_EXTRA_ATTRIBUTE).append(a_boolUseNum ? new StringBuffer().append(a_currentNum).append("").toString() : "").append("_").append(getUniqueEntryNodeString(a_baseNode)).toString();

         BasicTypeEnum v_attributeTypeEnum = a_baseNode.getNode().getAttrType();
         String v_sValue = null;

         if ( BasicTypeEnum.DATE_ENUM ==  v_attributeTypeEnum)
         {
            // the date value comes in the parameter suffixed by _date
            v_sValue = a_request.getParameter( new StringBuffer().append(sparam).append("_date").toString());
         }
         else if ( BasicTypeEnum.FLAG_ENUM ==  v_attributeTypeEnum)
         {
            // a missing flag parameter is taken as FALSE
            v_sValue = StringUtils.checkString(a_request.getParameter(sparam), "FALSE");
            // without permission on the node the value is left untouched
            v_sValue = (null != a_ctgView && !a_ctgView.isPermissionAvailable(a_baseNode.getNode()) ) ? null : v_sValue;
         }
         else if ( BasicTypeEnum.RELATIONSHIP_ENUM ==  v_attributeTypeEnum)
         {
            // A relationship posts two fields, named with RelationshipCtrl's catalog and primary
            // key suffixes. If either is absent the value is left untouched; if either is empty
            // the value is cleared to "".
            String v_ctgId = a_request.getParameter(new StringBuffer().append(sparam).append(RelationshipCtrl.CTG_CTRL_NAME_SUFFIX).toString());
            String v_primKey = a_request.getParameter(new StringBuffer().append(sparam).append(RelationshipCtrl.PRIM_KEY_CTRL_NAME_SUFFIX).toString());
            if (v_ctgId != null && v_primKey != null)
            {
               if ( !"".equals(v_ctgId) && !"".equals(v_primKey) )
               {
                  // The catalog's spec supplies the primary key node, which converts the key text
                  // to its typed form. A conversion failure clears the value and adds a message.
                  int v_iCatalogId = Checks.checkCatalogId( v_ctgId);
                  int v_iSpecId = a_ctx.getCatalogMgr().getCatalogSpecById(v_iCatalogId);

                  INode v_spec_node = null;
                  if (Checks.isSpecIdValid(v_iSpecId))
                  {
                     ISpec v_spec = a_ctx.getCatalogMgr().getSpecById(v_iSpecId);
                     v_spec_node = v_spec.getPrimaryKeyNode();
                  }

                  String v_sPrimKeyValue = null;
                  try
                  {
                     v_sPrimKeyValue = (v_spec_node == null ? null : (new AttrValue(v_primKey, v_spec_node.getAttrType())).toString());
                  }
                  catch (Exception e)
                  {
                     v_sValue = "";
                     a_messages.append("Value of primary key given for " + a_baseNode.getNode().getName() + " does not conform to its type (" + v_spec_node.getAttrType().toString(a_ctx) + ").\n");
                  }

                  // Only a key node that is not itself a relationship is looked up. An item found
                  // in the entry's version stores its id; otherwise the value is cleared and an
                  // invalid-relationship message is added.
                  if (v_spec_node != null && v_spec_node.getAttrType() != BasicTypeEnum.RELATIONSHIP_ENUM &&
                        v_sPrimKeyValue != null )
                  {
                     int v_itmId = RelationshipCtrl.getItmId(a_ctx, Checks.checkCatalogId( v_ctgId), v_sPrimKeyValue, a_item.getContainer().getVersionId());
                     if (Checks.isItemIdValid(v_itmId))
                     {
                        v_sValue = new StringBuffer().append("").append(v_itmId).toString();
                     }
                     else
                     {
                        v_sValue = "";
                        a_messages.append( new StringBuffer().append(a_ctx.getMessage(ResourceList.CONTENT_INFO_INVALID_RELATIONSHIP)).append( a_baseNode.getNode().getName()).append(".\n").toString());
                     }
                  }
               }
               else
               {
                  v_sValue = "";
               }
            }
         }
         else
         {
            v_sValue = a_request.getParameter(sparam);
         }

         // A null value means the attribute is left unchanged.
         if (null != v_sValue)
         {
            AttrValue v_attr;
            // numbers and currencies are parsed using the locale
            if (v_attributeTypeEnum == BasicTypeEnum.NUMBER_ENUM ||
                  v_attributeTypeEnum == BasicTypeEnum.CURRENCY_ENUM)
            {
               try
               {
                  // Localized numbers are normalized using the node's precision. If that throws,
                  // the raw text is kept through the other AttrValue constructor.
                  String v_parsedValue = a_ctx.getLocaleContext().getLocalizedValue(v_sValue, a_baseNode.getNode().getPrecision());
                  v_attr = new AttrValue(v_parsedValue, v_attributeTypeEnum, false);
               }
               catch (NumberFormatException e)
               {
                  v_attr = new AttrValue(v_sValue, true, v_attributeTypeEnum);
               }
            }
            else
            {
               // Normal case
               v_attr = new AttrValue(v_sValue, v_attributeTypeEnum, false);
            }

            // The value is stored by exact path, so each instance goes to its own slot.
            a_item.setAttributeValueUsingPath(a_baseNode.getExactPath(), v_attr);
         }
      }
   }

   /**
    This will toggle the inheritance override of the given entry node
    */
   private static EntryNode toggleInheritOveride(EntryNode baseNode, String sAttrId, String sAttrOrder, String sAttrParentOrder)
   throws AustinException
   {
      EntryNode v_ret = null;
      // Needs a non-empty id and parent order. The node is then found by id and order; an empty
      // order makes parseInt throw to the caller.
      if (!"".equals(sAttrId) && !"".equals(sAttrParentOrder))
      {
         int v_iAttrId = Integer.parseInt(sAttrId);
         int v_iAttrOrder = Integer.parseInt(sAttrOrder);
         v_ret = baseNode.getEntry().getEntryNode(v_iAttrId, v_iAttrOrder);
         // Flips between overridden and inherited: an override present is removed, otherwise one
         // is set.
         if (baseNode.getEntry().bOveride(v_ret))
         {
            baseNode.getEntry().unsetOveride(v_ret);
         }
         else
         {
            baseNode.getEntry().setOveride(v_ret);
         }
      }
      return v_ret;
   }


   /**
    This will add the entry node, order and parent order
    */
   public static EntryNode addEntryNode(EntryNode baseNode, INode v_node, int parentOrder)
   throws AustinException
   {
      EntryNode v_node_add = null;
      // Nothing is added for a negative parent order or a null argument, and null is returned.
      if (parentOrder >= 0 && null != v_node && null != baseNode)
      {
         String v_path = v_node.getPath();
         ArrayList _attributeValues = baseNode.getEntry().getAttributeValuesUsingPath(v_path);
         // The new order is the number of values already at the schema path. Example: two existing
         // values give order 2.
         int order = null == _attributeValues ? 0 : _attributeValues.size();

         // A null value is set at the base node's exact path before the new instance is fetched by
         // node id and order.
         baseNode.getEntry().setAttributeValueUsingPath(baseNode.getExactPath(), (String) null);
         v_node_add = baseNode.getEntry().getEntryNode(v_node.getId(), order);

         INode [] children = v_node.getChildren();
         if (children != null)
         {
            INode child;

            for (int i = 0; i < children.length; i++)
            {
               child = children[i];
               // Each child schema node gets its minimum number of instances, but at least one.
               // Example: min 0 gives 1 and min 3 gives 3. The new order is passed to them as
               // their parent order.
               for (int j = 0, max = Math.max(child.getMinOccurrence(), 1); j < max; j++)
               {
                  addEntryNode(v_node_add, child, order);
               }
            }
         }
      }
      return v_node_add;
   }
   /**
    Deletes the given entry node value. For the last instance of a non-leaf node
    only its children are deleted.
    */
   public static void delEntryNode(EntryNode baseNode, int v_attrId, int v_attrOrder)
   throws AustinException
   {
	   
      EntryNode v_node = baseNode.getEntry().getEntryNode(v_attrId, v_attrOrder);
      // The last instance of a non-leaf node is kept and only its children are deleted. The
      // children are copied first, so the loop runs over a separate list while values are removed.
      if (v_node != null && !v_node.getNode().isLeaf() && countSiblingInstances(v_node) == 1)
      {
         // we aren't actually leaf, delete the children.
         ArrayList children = new ArrayList();
         children.addAll(v_node.getChildren());
         for (int i = 0; i < children.size(); i++)
         {
            EntryNode child = (EntryNode) children.get(i);
            baseNode.getEntry().deleteAttributeValue(child.getId(), child.getOrder());
         }
      }
      else
      {
         // leaf
         baseNode.getEntry().deleteAttributeValue(v_attrId, v_attrOrder);
      }
   }


   /////////////////
   // Tab support //
   /////////////////
   /**
      Display the root entry node with tab support
      @exception AustinException
      @param a_bViewable is it viewable
      @param a_bEditable whether the entry is being cloned
      @see com.ibm.ccd.element.common.EntryNode
   */
   protected void displayRootEntryNodeWithTab(boolean a_bViewable, boolean a_bEditable)
   throws AustinException
   {
      Collection root;
      root = m_entry.getMasterNode().getChildren();

      // Header, pane and footer run in this order: the header opens tables that the pane fills and
      // the footer closes. Nothing is written when the master node has no children.
      if (root != null && root.size() > 0)
      {
          displayEntryHeader();

         displayEntryPane(a_bViewable);

         displayEntryFooter();
      }
   }

   /**
         command method to display a specified entry node
         @exception AustinException
         @param a_entryNode   the entry node to be displayed
         @param a_bEditable       whether the returned written strings are editable
         @see EntryNode
      */
   public String displayCoreLeafEntryNode(EntryNode a_entryNode, boolean a_bEditable)
   throws AustinException
   {
      return displayCoreLeafEntryNode(a_entryNode, a_bEditable, true);
   }
   
   /**
         command method to display a specified entry node
         @exception AustinException
         @param a_entryNode   the entry node to be displayed
         @param a_bEditable       whether the returned written strings are editable
         @param a_putInForm whether to put hidden fields in the form or not. 
		 @return what is needed for display.
         @see EntryNode
      */
   public String displayCoreLeafEntryNode(EntryNode a_entryNode, boolean a_bEditable, boolean  a_putInForm)
   throws AustinException
   {
      StringBuffer sbReturn = new StringBuffer( 5000);
      // Writes one four-column row (name, help and inheritance buttons, then the value spanning
      // two columns) followed by a grey separator row spanning all four. Nodes the view does not
      // permit give an empty string.
      if (null != a_entryNode && ( (null == getView()) || getView().isPermissionAvailable( a_entryNode.getNode())) )
      {
         sbReturn.append( "                    <tr bgcolor='#e4e4e4'>"); // attribute details entry
         sbReturn.append("                     <td style='padding-left:2'>");
         sbReturn.append(new StringBuffer().append("                      <font size='1'><b>").append(getNameOrDisplayName(a_entryNode.getNode())).append("</b></font>").toString());
         sbReturn.append("                     </td>");

         //Inheritance display
         sbReturn.append("                     <td>");
         sbReturn.append(new StringBuffer().append("                      <table border=0 cellspacing=0 cellpadding=0><tr><td>").append( (null == a_entryNode ? "" : getHelpLink(m_ctx, a_entryNode.getNode()))).append("</td><td>").toString());
         sbReturn.append( a_entryNode.getNode().isNonPersisted() ? "" : getInheritViewEntries(a_entryNode));
         sbReturn.append( "</td><td>");
         //Inheritance override toggle.
         if (a_bEditable && canOverideInherited(a_entryNode))
         {
            sbReturn.append( getInheritOverideButton(a_entryNode, a_bEditable));
         }
         sbReturn.append( "</td></tr></table>");
         sbReturn.append( "                     </td><td colspan='2'>");

         // Only the value cell of displayItemLeafNode is used; the name cell above shows the plain
         // name instead.
         String[] sdat = displayItemLeafNode(a_entryNode, a_bEditable, a_putInForm);
         sbReturn.append( sdat[1]);
         sbReturn.append( "                     </td>");

         sbReturn.append( "                     </tr>");
         sbReturn.append( "                     <tr bgcolor='#949494'><td colspan='4'></td></tr>"); // seperator
      }

      return sbReturn.toString();
   }


   protected void displayEntryHeaderTabs()
   {
      // Up to 5 tabs fit one row. With 6 or more, one break is made before index 5, and image
      // names use _1row before it and _2row after. Example: 7 tabs give left caps at 0 and 5 and
      // right caps at 4 and 6.
      int tabCount = getView().getTabsCount();
      int tabsPerRow = 5;
      boolean bLessThan5Tabs = tabCount < tabsPerRow + 1;

      m_sbMainStuff.append("  <tr height='19'><td>");
      m_sbMainStuff.append("    <table width='100%' height='19' border='0' cellspacing='0' cellpadding='0'><tr>");

      String v_sTabBackTemplate;
      // image name suffix: none for a single row of tabs, otherwise _1row or _2row
      String v_sRowSuffix = bLessThan5Tabs ? "" : "_1row";

      for (int i = 0; i < tabCount; i++)
      {
         if ( !bLessThan5Tabs && (tabsPerRow == i) )
         {
            // close the first row and start the second one
            v_sRowSuffix = "_2row";
			  m_sbMainStuff.append("      <td height='16' width='100%'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='16'></td>");
			  m_sbMainStuff.append("      <td rowspan='4' width='2' height='19' align='right'><img border=0 src='/images/hpdemo/tab_end_1row.gif' width='2' height='19'></td>");
		      m_sbMainStuff.append("    </tr>");
			  m_sbMainStuff.append("    <tr> ");
		      m_sbMainStuff.append("      <td height='1' bgcolor='#627792'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		      m_sbMainStuff.append("    </tr>");
		      m_sbMainStuff.append("    <tr> ");
		      m_sbMainStuff.append("      <td height='1' bgcolor='#4a627f'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		      m_sbMainStuff.append("    </tr>");
		      m_sbMainStuff.append("    <tr> ");
		      m_sbMainStuff.append("      <td height='1' bgcolor='#3a5372'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		      m_sbMainStuff.append("    </tr>");

				m_sbMainStuff.append("    </table>");
				m_sbMainStuff.append("  </td></tr>");

			  m_sbMainStuff.append("  <tr height='19'><td>");
			  m_sbMainStuff.append("    <table width='100%' height='19' border='0' cellspacing='0' cellpadding='0'><tr>");
         }
         // The first tab of a row gets a left cap. Other tabs get a joint image whose variant
         // depends on whether this tab or the previous one is active.
         boolean bLeftCap = i == 0 || i == tabsPerRow;
	     m_sbMainStuff.append("      <td rowspan='4' width='6' height='19' align='left'>");
         if (m_iActiveTab == i)
         {
            v_sTabBackTemplate = "bgcolor='#c1ccde' background='/images/hpdemo/tab_selected_background" + v_sRowSuffix + ".gif'";
            if (bLeftCap)
               m_sbMainStuff.append("<img border=0 src='/images/hpdemo/tab_leftcap_selected" + v_sRowSuffix + ".gif' width='6' height='19'></td>");
            else
               m_sbMainStuff.append("<img border=0 src='/images/hpdemo/tab_unselected_selected" + v_sRowSuffix + ".gif' width='10' height='19'></td>");
         }
         else
         {
            v_sTabBackTemplate = "background='/images/hpdemo/tab_unselected_background" + v_sRowSuffix + ".gif'";
            if (bLeftCap)
	            m_sbMainStuff.append("<img border=0 src='/images/hpdemo/tab_leftcap_unselected" + v_sRowSuffix + ".gif' width='6' height='19'></td>");
            else if (m_iActiveTab == i-1)
	            m_sbMainStuff.append("<img border=0 src='/images/hpdemo/tab_selected_unselected" + v_sRowSuffix + ".gif' width='10' height='19'></td>");
            else
	            m_sbMainStuff.append("<img border=0 src='/images/hpdemo/tab_unselected_unselected" + v_sRowSuffix + ".gif' width='7' height='19'></td>");
         }
         // Inactive tabs call submit_change_tab_form with their index; the active tab has no click
         // handler.
         if (m_iActiveTab == i)
         {
            m_sbMainStuff.append( new StringBuffer().append("<td nowrap rowspan='4' height='19' align='left' ").append(v_sTabBackTemplate).append(">&nbsp;").toString());
            m_sbMainStuff.append("      ");
            m_sbMainStuff.append("      <font color='#000000' size=2><b>");
         }
         else
         {
            m_sbMainStuff.append( new StringBuffer().append("<td nowrap style='cursor:hand' onClick='submit_change_tab_form(").append(i).append("); return false;' rowspan='4' height='19' align='left' ").append(v_sTabBackTemplate).append(">&nbsp;").toString());
            m_sbMainStuff.append("      ");
            m_sbMainStuff.append("      <font color='#ffffff' size=1><b>");
         }
         m_sbMainStuff.append(((CtgTab) getView().getTabs().get(i)).getTabName());
         m_sbMainStuff.append("      </b></font>");
         m_sbMainStuff.append("      ");
         m_sbMainStuff.append("&nbsp;</td>");

         // The last tab overall, and in two-row mode the fifth tab, closes its row with a right
         // cap.
         if ((i == getView().getTabsCount()-1) || (!bLessThan5Tabs && i == tabsPerRow-1 ) )
         {
            //last tab of the row
	        m_sbMainStuff.append("      <td rowspan='4' width='6' height='19' align='left'>");
            if (m_iActiveTab == i)
            {
			   m_sbMainStuff.append("<img border=0 src='/images/hpdemo/tab_rightcap_selected" + v_sRowSuffix + ".gif' width='6' height='19'></td>");
            }
            else
            {
			   m_sbMainStuff.append("<img border=0 src='/images/hpdemo/tab_rightcap_unselected" + v_sRowSuffix + ".gif' width='6' height='19'></td>");
            }
         }
      }

      // Closes the tab strip with the end image and three one-pixel lines; the two-row variant
      // uses its own background and end image.
      if( bLessThan5Tabs)
      {
		  m_sbMainStuff.append("      <td height='16' width='100%'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='16'></td>");
		  m_sbMainStuff.append("      <td rowspan='4' width='2' height='19' align='right'><img border=0 src='/images/hpdemo/tab_end.gif' width='2' height='19'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    <tr> ");
		  m_sbMainStuff.append("      <td height='1' bgcolor='#7992B1'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    <tr> ");
		  m_sbMainStuff.append("      <td height='1' bgcolor='#c1ccde'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    <tr> ");
		  m_sbMainStuff.append("      <td height='1' bgcolor='#c1ccde'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    </table>");
		  m_sbMainStuff.append("  </td></tr>");
      }
      else
      {
		  m_sbMainStuff.append("      <td height='16' width='100%' background='/images/hpdemo/tab_end_back_2row.gif'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='16'></td>");
		  m_sbMainStuff.append("      <td rowspan='4' width='2' height='19' align='right'><img border=0 src='/images/hpdemo/tab_end_2row.gif' width='2' height='19'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    <tr> ");
		  m_sbMainStuff.append("      <td height='1' bgcolor='#7992b1'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    <tr> ");
		  m_sbMainStuff.append("      <td height='1' bgcolor='#c1ccde'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    <tr> ");
		  m_sbMainStuff.append("      <td height='1' bgcolor='#c1ccde'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
		  m_sbMainStuff.append("    </tr>");
		  m_sbMainStuff.append("    </table>");
		  m_sbMainStuff.append("  </td></tr>");
      }
   }

   protected void displayEntryHeader()
   {
      // Opens the outer tables and the tab strip, then the tabcontents cell that displayEntryPane
      // fills and displayEntryFooter closes.
      m_sbMainStuff.append("<table border='0' cellspacing='0' cellpadding='0'><tr>");
	  m_sbMainStuff.append("<td id='tabstable' style='width=expression(document.body.clientWidth-50); height=expression(document.body.clientHeight-140)'>");
      m_sbMainStuff.append("<table width='100%' border='0' cellspacing='0' cellpadding='0'>");
      m_sbMainStuff.append("    <tr height='19'><td>");
      m_sbMainStuff.append("    <table width='100%' height='19' border='0' cellspacing='0' cellpadding='0'><tr>");

      displayEntryHeaderTabs();

      m_sbMainStuff.append("      <td height='16'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='16'></td>");
      m_sbMainStuff.append("      <td rowspan='4' width='2' height='19' align='right'><img border=0 src='/images/hpdemo/tab_end.gif' width='2' height='19'></td>");
      m_sbMainStuff.append("    </tr>");
      m_sbMainStuff.append("    <tr> ");
      m_sbMainStuff.append("      <td height='1' bgcolor='#7992B1'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
      m_sbMainStuff.append("    </tr>");
      m_sbMainStuff.append("    <tr> ");
      m_sbMainStuff.append("      <td height='1' bgcolor='#7992B1'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
      m_sbMainStuff.append("    </tr>");
      m_sbMainStuff.append("    <tr> ");
      m_sbMainStuff.append("      <td height='1' bgcolor='#7992B1'><img border=0 src='/images/hpdemo/spacer.gif' width='1' height='1'></td>");
      m_sbMainStuff.append("    </tr>");
      m_sbMainStuff.append("    </table>");

      // content display
      m_sbMainStuff.append("    </td></tr><tr> ");
      m_sbMainStuff.append("      <td>");
      m_sbMainStuff.append("        <table width='100%' border='0' cellspacing='0' cellpadding='1' bgcolor='#7992B1'>");
      m_sbMainStuff.append("          <tr>");
      m_sbMainStuff.append("            <td id='tabcontents'>");

   }

   protected void displayEntryFooter()
   {
      // Closes the tabcontents cell and the tables opened by displayEntryHeader, then draws the
      // bottom border row.
      m_sbMainStuff.append("            </td>");
      m_sbMainStuff.append("          </tr>");
      m_sbMainStuff.append("        </table>");
      m_sbMainStuff.append("      </td>");
      m_sbMainStuff.append("    </tr>");

      m_sbMainStuff.append("    <tr><td>");
      m_sbMainStuff.append("  <table width='100%' border='0' cellspacing='0' cellpadding='0'>");
      m_sbMainStuff.append("    <tr height='3' bgcolor='#7992B1'> ");
      m_sbMainStuff.append("      <td width='6' height='3'><img border='0'  src='/images/hpdemo/tab_bottom_left.gif' width='6' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td height='3'><img border='0'  src='/images/hpdemo/spacer.gif' width='1' height='3'></td>");
      m_sbMainStuff.append("      <td width='2' height='3' align='right'><img border='0'  src='/images/hpdemo/tab_bottom_right.gif' width='2' height='3'></td>");
      m_sbMainStuff.append("    </tr>");
      m_sbMainStuff.append("  </table>");
      m_sbMainStuff.append("</td></tr></table>");
      m_sbMainStuff.append("</td>");
      m_sbMainStuff.append("</tr></table>");
   }

   /**
    Hook for the top row of the entry pane header; does nothing here.
    @param b_irrelevantValue whether the entries are viewable
   */
   protected void displayEntryPaneHeaderTopRow(boolean b_irrelevantValue)
   throws AustinException
   {
   }

   /**
    * Hook that displayEntryPane calls for a tab whose id is -2; it does nothing here.
    */
   protected void displayExtraTabStuff(boolean b_irrelevantValue)
   throws AustinException
   {
   }

   /**
    Set the full path extra so that we can display it on the page.
    */
   public void setEntryPaneFullpathInfo(StringBuffer a_sb)
   {
      // Replaces the buffer; passing null removes the full path row from displayEntryPane.
      m_sbEntryPaneFullpathInfo = a_sb;
   }

   /**
    This should give an entry pane calculated from the entry node. ugly though.
    @param a_bViewable whether the entries are viewable
   */
   public void displayEntryPane(boolean a_bViewable)
   throws AustinException
   {
      m_sbMainStuff.append("            <table width='100%' border='0' cellspacing='0' cellpadding='0' bgcolor='#b4b4b4'>");
      m_sbMainStuff.append("              <tr>");
      m_sbMainStuff.append("                <td bgcolor='#CCD7EB' height='20' style='padding-bottom:1'>");

      displayEntryPaneHeaderTopRow( a_bViewable);

      m_sbMainStuff.append("                </td>");
      m_sbMainStuff.append("              </tr>");
      m_sbMainStuff.append("              <tr><td bgcolor='#646464'><td><tr>");

      m_sbMainStuff.append("              <tr>");
      m_sbMainStuff.append("    <td valign='top' bgcolor='#ffffff'>");
      m_sbMainStuff.append("    <div id='hpdiv' style='position:relative; width=expression(document.body.clientWidth-25); height=expression(document.body.clientHeight-130); z-index:1; overflow:auto; top:0; left:0'>");
      // An active tab index past the last tab renders a blank pane of empty paragraphs instead of
      // content.
      if (m_iActiveTab >= 0 && m_iActiveTab < getView().getTabsCount())
      {
         m_sbMainStuff.append("             <table width='100%' border='0' cellspacing='0' cellpadding='0' bgcolor='#ffffff'>");

         // The full path, top extra and UOM extra blocks each get a row when non-null.
         if (m_sbEntryPaneFullpathInfo != null)
         {
            m_sbMainStuff.append("                 <tr><td style='padding:2; padding-bottom:2'>");
            m_sbMainStuff.append( new StringBuffer().append("").append(m_sbEntryPaneFullpathInfo.toString()).append("").toString());
            m_sbMainStuff.append("                 </td></tr>");
         }

         // add extra top stuff.
         if (m_sbEntryPaneTopExtra != null)
         {
            m_sbMainStuff.append("                 <tr><td style='padding:2; padding-bottom:2'>");
            m_sbMainStuff.append( new StringBuffer().append("").append(m_sbEntryPaneTopExtra.toString()).append("").toString());
            m_sbMainStuff.append("                 </td></tr>");
         }

         // add Uom extra top stuff.
         if (m_sbEntryPaneUOMExtra != null)
         {
            m_sbMainStuff.append("                 <tr><td style='padding:2; padding-bottom:2'>");
            m_sbMainStuff.append( new StringBuffer().append("").append(m_sbEntryPaneUOMExtra.toString()).append("").toString());
            m_sbMainStuff.append("                 </td></tr>");
         }

         // actual content
         CtgTab ct = (CtgTab) getView().getTabs().get(m_iActiveTab);
         ArrayList al = ct.getOrderedTabRow();
         // A tab with id -2 is rendered by displayExtraTabStuff instead of from its tab rows.
         if( -2 == ct.getTabId())
         {
            displayExtraTabStuff( a_bViewable);
         }
         else
         {
            if (al != null && al.size() > 0)
            {
               boolean bDisplayedAtAll = false;
               m_sbMainStuff.append("                 <tr><td style='padding:2'>");
               m_sbMainStuff.append("                   <table border=0 cellspacing=0 cellpadding=0 width='100%' bgcolor='#e4e4e4' style='border-style:solid; border-width:1; border-color:646464'");

               // collect the spec ids of the tab rows and load those specs in bulk.

               ArrayList theNodesThatNeedDisplay = new ArrayList( al.size());
               HashMap theNodesToDisplayAsTabNodes = new HashMap( al.size());
               Set set = new HashSet();

               CtgTabRow ctr;

               // All spec ids of the rows are collected into a set and loaded in one bulkGetSpecs
               // call for the entry's version. The per-row getSpecById lookups come after it.
               for (int i = 0; i < al.size(); i++)
               {
                  ctr = (CtgTabRow) al.get(i);
                  int specId = ctr.getSpecId();
                  set.add(new StringBuffer().append("").append(specId).toString());
               }
               m_ctx.getCatalogMgr().bulkGetSpecs(set, m_entry.getVersionId());

               // next, iterate through the list of ctr's.
               for (int i = 0; i < al.size(); i++)
               {
                  ctr = (CtgTabRow) al.get(i);

                  int specId = ctr.getSpecId();

                  ISpec theSpec = m_ctx.getCatalogMgr().getSpecById(specId);
                  if (null != theSpec)
                  {
                     int nodeId = ctr.getNodeId();

                     INode theNode = theSpec.getINode(nodeId);
                     if (null != theNode)
                     {
                        // only displayable nodes.
                        if( theNode.isRoot() || getView().isPermissionAvailable(theNode))
                        {
                           theNodesThatNeedDisplay.add( theNode);
                           theNodesToDisplayAsTabNodes.put( new StringBuffer().append(theNode.getId()).append("").toString(), (ctr.getDisplayTabular() ? "T" : "F"));
                        }
                     }
                  }
               }

               // now we have the array with the nodes we have to display.
               // iterate through the theNodesThatNeedDisplay.
               for (int i = 0; i < theNodesThatNeedDisplay.size(); i++)
               {
                  INode theNode = (INode) theNodesThatNeedDisplay.get(i);

                  // Only root nodes start rendering. Each instance of the root in the entry is
                  // drawn by displayNodeWithFilter from index i + 1, and that call consumes the
                  // following nodes in the list that lie under the root.
                  if( theNode.isRoot())
                  {
                     // render this node..
                     ArrayList possibles = m_entry.getMasterNode().getEntryNodes(theNode.getPath());
                     if (possibles != null)
                     {
                        for (int rI = 0; rI < possibles.size(); rI++)
                        {
                           EntryNode nodey = (EntryNode) possibles.get(rI);
                           String renderedString = displayNodeWithFilter( nodey, a_bViewable, theNodesThatNeedDisplay, i + 1, 0, theNodesToDisplayAsTabNodes, false);
                           if (renderedString != "")
                           {
                              m_sbMainStuff.append( new StringBuffer().append("<tr>").append(renderedString) .append("<tr>").toString());
                              bDisplayedAtAll = true;
                           }
                        }
                     }
                  }
               }

               // If no root produced output, a single no-attributes message is shown.
               if( !bDisplayedAtAll)
               {
                  m_sbMainStuff.append(new StringBuffer().append("<tr><td>") .append(m_ctx.getMessage(ResourceList.CATALOG_INFO_NO_ATTRIBUTES_TO_DISPLAY).toString()).append("</td></tr>").toString());
               }
               m_sbMainStuff.append("                   </table>");
               m_sbMainStuff.append("                 </td></tr>");
            }
            else
            {
               m_sbMainStuff.append(new StringBuffer().append("<tr><td>") .append(m_ctx.getMessage(ResourceList.CATALOG_INFO_NO_ATTRIBUTES_TO_DISPLAY).toString()).append("</td></tr>").toString());
            }
         }
         m_sbMainStuff.append("             </table>");
      }
      else
      {
         // No valid tab selected.
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
         m_sbMainStuff.append( "<p>&nbsp;&nbsp;&nbsp;</p>");
      }
      m_sbMainStuff.append("    </div></td>");

      m_sbMainStuff.append("            </tr></table>");
   }

/////////////////////////////
// Display node with filter //
/////////////////////////////
   protected String getExtraDisplayButtonsTab(EntryNode a_entryNodeNode, boolean a_bEditable)
   throws AustinException
   {
      INode node = a_entryNodeNode.getNode();

      // Add, delete, help, inheritance toggle and inheritance-entries cells are added, each only
      // when it applies. The help rule matches getDisplayName. The result is empty when no cell
      // applies; otherwise it is wrapped in a one-row table with a filler cell.
      String sHelpLnk2 = getHelpLink2(m_ctx, a_entryNodeNode);

      //Inheritance view display
      String v_sInherViewStr = node.isNonPersisted() ? "" : getInheritViewEntries(a_entryNodeNode);

      String stingToReturn = new StringBuffer().append("")
      .append(a_bEditable && canAddMoreValues(a_entryNodeNode) ? new StringBuffer().append("<td>").append(getAddButton(a_entryNodeNode)).append("</td>").toString() : "")
      .append(a_bEditable && canDelMoreValues(a_entryNodeNode) ? new StringBuffer().append("<td>").append(getDelButton(a_entryNodeNode)).append("</td>").toString() : "")
      .append(("".equals(sHelpLnk2) || (a_bEditable && !canOverideInherited(a_entryNodeNode) && m_alwaysDisplayHelpText)) ? "" : new StringBuffer().append("<td>").append(sHelpLnk2).append("</td>").toString())
      .toString();

      if (a_bEditable && canOverideInherited(a_entryNodeNode))
      {
         stingToReturn = new StringBuffer().append(stingToReturn).append("<td>").append(getInheritOverideButton(a_entryNodeNode, a_bEditable)).append("</td>").toString();
      }
      stingToReturn = new StringBuffer().append(stingToReturn)
      .append("")
      .append("".equals(v_sInherViewStr) ? "" : new StringBuffer().append("<td>").append(v_sInherViewStr).append("</td>").toString())
      .append("")
      .toString();

      if ("".equals(stingToReturn))
      {
         return stingToReturn;
      }
      return new StringBuffer()
      .append("<table width='100%' bgcolor='d4d4d4' cellspacing='0' border='0' cellpadding='2'><tr>")
      .append(stingToReturn)
      .append("<td width=100%></td></tr></table>")
      .toString();
   }

   /**
      Get the display name - returns a name, it's helplink, its edit box and extra crap in a sub table form in tab render mode
      @param a_node  the entry node
      @param a_bEditable is it editable
      @return the thing in a string form
      @exception AustinException
      @see isRequired
   */
   protected String getDisplayNameTab(EntryNode a_node, boolean a_bEditable)
   throws AustinException
   {
      // A locale node's fallback name uses the locale's name in the user's locale from the locale
      // context, unlike getNameOrDisplayName, which uses the JVM default.
      INode node = a_node.getNode();

      String sName = node.getName();
      boolean req  = isRequired(a_node);
      String sNeedsAMillionStars = node.getHTMLForAttributes(m_ctx, req);

      String sValidationErrorString = "";

      if (invalidAttribs != null)
      {
         ArrayList al = ValidationError.getValidationErrorsForEntry(invalidAttribs, a_node);
         if (al != null && al.size() > 0)
         {
            sValidationErrorString = new StringBuffer().append(sValidationErrorString).append("<td><img src=/images/rendering/state_validation_failed.gif width=20 height=18 border=0></td>").toString();
         }
      }
      if (node.isLocaleNode())
      {
         sName = node.getDisplayName();
         if (StringUtils.isEmpty(sName))
         {
            Locale locale = node.getLocale();
            if (null != locale)
            {
               sName = new StringBuffer().append(node.getParent().getName()).append(" (").append(locale.getDisplayName(m_ctx.getLocaleContext().getLocale())).append(")").toString();
            }
         }
      }

      AttrValue av = a_node.getValue();

      // Same modified-by tooltip as getDisplayName, built around the name.
      String sMapTag
         = new StringBuffer()
         .append( "<map title='")
         .append( m_ctx.getMessage(ResourceList.CONTENT_INFO_MODIFIED_BY))
         .append("&nbsp;")
         .append( av == null ? "" : Utils.getUserNameById(m_ctx, av.getModUserId()))
         .append( "\n")
         .append( m_ctx.getMessage(ResourceList.CONTENT_INFO_MODIFIED_ON))
         .append("&nbsp;")
         .append( av == null ? "" : (av.getModTime() == null ? "" : av.getModTime().toString()))
         .append( "'>")
         .toString();


      StringBuffer b = new StringBuffer();
      b.append("")
         .append( sMapTag) // this includes the mapped name.
         .append( sName)
         .append( "&nbsp;")
         .append( "</map>")
         .append( "&nbsp;")
         .append( sValidationErrorString)
         .append( "&nbsp;")
         .append( sNeedsAMillionStars)
         .append( "&nbsp;");

      return b.toString();
   }
   /**
    Display the entry node, with filter for tabs.
    @exception AustinException
    @param node the entry node
    @param a_bViewable is it viewable
    @param nodeOrder the nodes to display, in order
    @param currNodeOrderIndex the index in nodeOrder to start from
    @param iDepth the current depth
    @param nodesThatNeedDisplay node ids mapped to "T" for tabular display
    @param bChildWantsYouDead whether the node is rendered inside a tabular display
    @return the rendered node
   */
   protected String displayNodeWithFilter(EntryNode node, boolean a_bViewable, ArrayList nodeOrder, int currNodeOrderIndex, int iDepth, HashMap nodesThatNeedDisplay, boolean bChildWantsYouDead)
   throws AustinException
   {
      // Grouping and root nodes take a_bViewable as their editability; other nodes also need the
      // view's edit permission.
      boolean a_bEditable = ( node.getNode().isGrouping() || node.getNode().isRoot() ) ? a_bViewable: a_bViewable && isEntryNodeEditable(node);

      StringBuffer tableSB = new StringBuffer( 5000);
      ArrayList children = node.getChildren();
      if (null != children && children.size() > 0)
      {
         // Tabular format applies when the caller is tabular and this node's id is marked T in the
         // map. The node then becomes one table row whose cells are its children.
         boolean bInTabularFormat = bChildWantsYouDead && "T".equals( nodesThatNeedDisplay.get( new StringBuffer().append(node.getId()).append("").toString()));

         if( bInTabularFormat)
         {
            tableSB.append(new StringBuffer().append( "<tr><td valign='top' bgcolor='e4e4e4'>").append( getExtraDisplayButtonsTab(node, a_bEditable)).append( "</td>").toString());
         }
         else
         {
            tableSB.append( "<td><table border='0' cellpadding='1' cellspacing='0' width='100%'>");

            if( !bChildWantsYouDead)
            {
               tableSB.append(new StringBuffer().append("<tr bgcolor='646464'><td colspan='2' style='border-bottom-style:solid; border-bottom-width:1; border-bottom-color:000000; color:ffffff;'><b>").append( getDisplayNameTab(node, a_bEditable)).append( "</b></td></tr>").toString());
            }

            tableSB.append("<tr>");
            tableSB.append("<td align='left' valign='top' bgcolor='c4c4c4' style='padding-left:5'>");
            tableSB.append(getExtraDisplayButtonsTab(node, a_bEditable));
            tableSB.append("</td>");

            tableSB.append("<td width=100%><table width='100%' border='0' cellspacing='1' cellpadding='0' bgcolor='9a9b9b'>");
         }

         // this code iterates through the orderedentries, looking for and processing with the kids of this node.
         for (int j = currNodeOrderIndex; j < nodeOrder.size(); j++)
         {
            // nodeOrder is flat and ordered, so a node's descendants follow it. The scan stops at
            // the first node whose path does not start with this node's path, and only non-hidden
            // direct children are used.
            INode attributeNode = (INode) nodeOrder.get(j);
            if (!attributeNode.getPath().startsWith(node.getPath()))
            {
               break;
            }
            if( !attributeNode.isHidden() && attributeNode.getParent().getId() == node.getId() )
            {
               // Attributes marked T are drawn as a table: a header row with the attribute's name
               // and the names of its direct non-hidden children, then one row per instance.
               boolean bTableAttribute = "T".equals( nodesThatNeedDisplay.get( new StringBuffer().append(attributeNode.getId()).append("").toString()));

               boolean bNeedToDisplayTheHeader = true;

               // here a loop through the rows of this attribute node.
               HashMap hmNodesThatNeedDisplay2 = nodesThatNeedDisplay;
               int zebraindex = 0;
               // For each schema child, all entry children are scanned for matching ids, so
               // instances render in the children's list order.
               for (int nIndex = 0; nIndex < children.size(); nIndex++)
               {
                  zebraindex = 0 == nIndex % 2 ? 1 : 0;
                  EntryNode enBurger = (EntryNode) children.get(nIndex);
                  if (enBurger.getId() == attributeNode.getId())
                  {
                     if (bTableAttribute)
                     {
                        if (bNeedToDisplayTheHeader)
                        {
                           tableSB.append("<tr>");

                           tableSB.append("<td><table border='0' cellspacing='0' cellpadding='1' bgcolor='e4e4e4' width='100%'><tr>");
                           tableSB.append("<td colspan='2' align='left' valign='top' bgcolor='b1bbcc'>");
                           tableSB.append(new StringBuffer().append("<b>" + "&nbsp;&nbsp;&nbsp;").append(attributeNode.getName()).append("</b>").toString());
                           tableSB.append("</td></tr><tr><td align='left' valign='top' nowrap bgcolor='b1bbcc'>&nbsp;&nbsp;</td>");

                           tableSB.append("<td width='100%'><table border='0' cellspacing='1' cellpadding='0' bgcolor='b0b0b0' width='100%'><tr>");
                           tableSB.append(new StringBuffer().append("<td bgcolor='d0d0d0'>&nbsp;&nbsp;&nbsp;" +
                              "</td>").toString());

                           for (int idx = j; idx < nodeOrder.size(); idx++)
                           {
                              INode sshNode = (INode) nodeOrder.get(idx);
                              if (!sshNode.getPath().startsWith(attributeNode.getPath()))
                              {
                                 break;
                              }
                              if (!sshNode.isHidden() && sshNode.getParent().getId() == attributeNode.getId())
                              {
                                 tableSB.append(new StringBuffer().append("<td bgcolor='d0d0d0'>").append( sshNode.getName()).append("</td>").toString());
                              }
                           }

                           tableSB.append("</tr>");
                        }

                        // The recursive call gets a map holding only this attribute's id as T.
                        // Only its instances render as rows, and their own children render as
                        // cells.
                        hmNodesThatNeedDisplay2 = new HashMap();
                        hmNodesThatNeedDisplay2.put(new StringBuffer().append(attributeNode.getId()).append("").toString(), "T"); // tell my sub nodes that they need to display differently.

                        tableSB.append(displayNodeWithFilter(enBurger, a_bViewable, nodeOrder, j, 0, hmNodesThatNeedDisplay2, bTableAttribute));

                        bNeedToDisplayTheHeader = false;
                     }
                     else
                     {
                        // a new row unless in tabular format, where only a node matching the sibling to the left starts one
                        if( !bInTabularFormat || (nIndex != 0 && ((EntryNode) children.get(nIndex-1)).getId() == enBurger.getId()))
                        {
                           tableSB.append(new StringBuffer().append("<tr bgcolor='" + (zebraindex != 0 ? "ffffff" : "ffffff") + "'>").toString());
                        }

                        // ie this node doesn't match the sibling to the left.
                        if( nIndex == 0 || ((EntryNode) children.get(nIndex-1)).getId() != enBurger.getId())
                        {
                           tableSB.append(new StringBuffer().append("<td bgcolor='" + (zebraindex != 0 ? "ffffff" : "ffffff") + "'><table border=0 cellspacing=0 cellpadding=0 width=100%><tr>").toString());
                        }

                        tableSB.append(displayNodeWithFilter(enBurger, a_bViewable, nodeOrder, j, iDepth + 1, hmNodesThatNeedDisplay2, bInTabularFormat));

                        // ie this node doesn't match the sibling to the right.
                        if( nIndex + 1 == children.size() || ((EntryNode)children.get(nIndex+1)).getId() != enBurger.getId())
                        {
                           tableSB.append("</tr></table></td>");
                        }

                        if( !bInTabularFormat || (nIndex + 1 != children.size() && ((EntryNode)children.get(nIndex+1)).getId() == enBurger.getId()))
                        {
                           tableSB.append("</tr>");
                        }
                     }
                  }
               } // loop through children of attributeNode

               // The table opened with the header row is closed once, after the attribute's
               // instances.
               if (!bNeedToDisplayTheHeader)
               {
                  tableSB.append("</table></td></tr></td></tr></table></td></tr>");
               }
            }
         }
         if( bInTabularFormat)
         {
            tableSB.append( "</tr>");
         }
         else
         {
            tableSB.append("</table></td></tr></table>");
         }
      }
      else
      {
         // Leaves use only the value cell from displayItemLeafNode, with no hidden field. Inside a
         // tabular row the name column is left out, because the header row already names the
         // columns.
         String[] stringsForEntryNode = displayItemLeafNode(node, a_bEditable, false);

         // ok time to add the value
         tableSB.append("<td valign='top'><table border='0' cellspacing='0' cellpadding='1' bgcolor='ffffff' width='100%'><tr>"); // start of table for each row.

         if( !bChildWantsYouDead)
         {
            tableSB.append(new StringBuffer().append("<td valign='top' width='150' style='border-right-style:solid; border-right-width:1; border-right-color:9a9b9b'><table border='0' cellspacing='0' cellpadding='1' width='100%' height='100%'><tr><td valign='top'>").append( getDisplayNameTab(node, a_bEditable)).append( "</td></tr>").toString());

            tableSB.append(new StringBuffer().append("<tr><td valign='bottom'>").append( getExtraDisplayButtonsTab(node, a_bEditable)).append( "</td></tr></table></td>").toString());
         }
         tableSB.append(new StringBuffer().append("<td>").append(stringsForEntryNode[1]).append("</td>").toString());

         tableSB.append("</tr></table></td>");
      }
      return tableSB.toString();
   }

   // convenience info
   public boolean isTabView()
   {
      // Tabs are used only when a view exists and it asks for tabs.
      return null != getView() && getView().isUseTabs();
   }

   /**
    current view if available
   */
   public ICtgView getView()
   {
      return m_ctgView;
   }

   /**
    set the extra top string.
   */
   public void setEntryPaneTopExtra(StringBuffer a_sb)
   {
      m_sbEntryPaneTopExtra = a_sb;
   }

   /**
    Ignored by this view.
   */
   public void setEntryPaneViewInfoExtra(StringBuffer a_sb)
   {
   }

   /**
    Ignored by this view.
   */
   public void setEntryPaneCtrInfoExtra(StringBuffer a_sb)
   {
   }

   public void setEntryPaneUOMExtra(StringBuffer a_sb)
   {
      m_sbEntryPaneUOMExtra = a_sb;
   }

   /**
    Get the preview entry ctrl as a table with the script selection and the preview button.
   */
   public String getPreviewEntryCtrl2()
   throws AustinException
   {
      // Builds the same controls as getPreviewEntryCtrl, returned as one table string. The select
      // is named script_name_st, and its button calls submit_preview_entry_form_st, which appendJS
      // writes only in tab view. The result is empty when the container has no preview scripts.
      m_ctx.getPerfLog().begin("Display Preview Entry Ctrl");
      StringBuffer sb = new StringBuffer();

      String[] sScriptNames = m_container.getPreviewScriptNames();

      if( sScriptNames != null && sScriptNames.length > 0 )
      {
         SelectInputCtrl ctrl = new SelectInputCtrl(m_ctx, "script_name_st", sScriptNames);
         ctrl.setNoneOptionIncluded(false);
         if(m_preview_script_path != null && !"".equals(m_preview_script_path))
         {
            ctrl.setValue(m_preview_script_path);
         }
         sb.append(new StringBuffer().append("<table border=0 cellspacing=0 cellpadding=0><tr><td nowrap>").append(ctrl.toString()).toString());

         sb.append("&nbsp;</td><td>");
         sb.append(UtilBean.getSubmitButtonJS(m_ctx,
                     m_ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
                     m_ctx.getMessage(ResourceList.CATALOG_INFO_PREVIEW_USING_PREVIEW_SCRIPT).toString(),
                     "onClick='submit_preview_entry_form_st(); return false;'",
                     true, null));

         sb.append("</td></tr></table>");
      }

      m_ctx.getPerfLog().end("Display Preview Entry Ctrl");
      return sb.toString();
   }



   /**
    holds a parent entry node and its view/edit flags.
    */
   public static class Holder
   {
      /**
       * A pending parent row for displayEntryNode. m_bEdit decides whether that row gets add and
       * delete buttons when it is printed before the first leaf of its subtree.
       */
      EntryNode m_entryNode;
      boolean m_bViewable;
      boolean m_bEdit;

      /**
         Ctor
      @param em the entry node
      @param bCanView whether it is viewable
      @param bCanEdit whether it is editable
      */
      public Holder(EntryNode em, boolean bCanView, boolean bCanEdit)
      {
         m_entryNode = em;
         m_bViewable = bCanView;
         m_bEdit = bCanEdit;
      }
   }
}
