/*
 * Renders a clickable image for a collaboration area entry, with its tooltip and click action
 * chosen by the kind of work list it appears in. _init pulls the entry and the work list holder
 * from the work entry holder, and _setProperty keeps them in fields that getTooltip and getOnclick
 * read. In a workflow work list, a click opens a popup showing the differences between the area
 * entry and its source item, found through a stored mapping. Elsewhere, the tooltip lists the node
 * paths recorded for the entry, grouped by collaboration area. When getTooltip yields null,
 * _render writes nothing.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.steps.AndApprovalStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.gendb.GenWflCemCollEntryMapping;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.interfaces.IAttributes;

import java.io.Writer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The EntryDetailsWidget renders a clickable image that shows details about a
 * collaboration area item on a certain workflow step.
 */
public class EntryDetailsWidget extends ClickableImageWidget {

   public static final String copyright =
      "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


   private final static Logger logger = Logger.getLogger(EntryDetailsWidget.class.getName());

   /**
    * property names
    */
   public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
   public static final IPropertyName PROPERTY_WORKENTRY_HOLDER = new PropertyName("workEntryHolder");
   public static final IPropertyName PROPERTY_ENTRY = new PropertyName("entry");

   // other data members

   private IEntry m_wEntry = null;
   private WorkEntryHolder m_wEntryHolder = null;
   private WorkListHolder m_wWorkListHolder = null;


   protected void _init() throws Exception {
      super._init();

      // get the image and set the appropriate properties
      MessageBundle.Image img = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_COLLABORATION_AREA_ENTRY_DETAILS);
      // The widget listens to its own clicked property asynchronously.
      addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
      setProperty(PROPERTY_SRC, img.getSrc());
      setProperty(PROPERTY_TOOLTIP, img.getAlt());
      setProperty(IActionWidget.PROPERTY_SUBMIT_ALTERNATE, "   ");

      // The entry and the work list holder are taken from the work entry holder's own properties
      // rather than being set directly.
      pullPropertyFromWidget(PROPERTY_ENTRY, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
      pullPropertyFromWidget(PROPERTY_WORKLIST_HOLDER, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKLIST_HOLDER);
   }

   /**
    * A new work entry holder or entry invalidates the widget, while a new work list holder is only
    * stored; other property names are ignored here.
    */
   protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
      if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
         m_wWorkListHolder = (WorkListHolder) value;
      }
      else if (name.equals(PROPERTY_WORKENTRY_HOLDER)) {
         m_wEntryHolder = (WorkEntryHolder) value;
         invalidate();
      }
      else if (name.equals(PROPERTY_ENTRY)) {
         m_wEntry = (IEntry) value;
         invalidate();
      }
   }
   
   /**
    * The tooltip also serves as a visibility test: null means nothing is known about this entry,
    * so neither the tooltip nor the image is written.
    */
   protected void _render(Writer out) throws Exception {
       // Tooltip is called to figure what data is available for this node.
       String tooltip = getTooltip();
       if (tooltip != null) {
           setProperty(PROPERTY_TOOLTIP, tooltip);
           super._render(out);
       }
   }


   /**
    * Returns an empty string unless there is a workflow work list holder with a collaboration
    * area, an entry and a mapping row for that entry; an AustinException also yields an empty
    * string.
    */
   protected String getOnclick() {
      try {
         if (m_wWorkListHolder != null && m_wWorkListHolder instanceof WorkflowWorkListHolder) {
            WorkflowWorkListHolder workListHolder = (WorkflowWorkListHolder) m_wWorkListHolder;
            ICollaborationArea collabArea = (ICollaborationArea) workListHolder.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA);
            if (collabArea != null) {
               workListHolder.getWorkflowStep();
               int caId = collabArea.getId();

               // What kind of entry are we talking about
               if (m_wEntry == null) {
                  return "";
               }

               IUnique entry = m_wEntry;
               GenWflCemCollEntryMapping map = null;

               // find the corresponding caEntry
               map = GenWflCemCollEntryMappingTable.getByCaEntryId(m_ctx, collabArea.getCompanyId(), caId, entry.getId());

               // id of the source container, passed on as src_catalog_id
               int catalogId = 0;

               // The source container is either a catalog or a category tree, and its id is sent
               // as src_catalog_id in both cases.
               if (collabArea.isContainerTypeCatalog()) {
                  catalogId = ((ICatalog) collabArea.getSrcContainer()).getId();
               }
               else { // Container is for sure CategoryTree then...
                  catalogId = ((ICategoryTree) collabArea.getSrcContainer()).getId();
               }

               if (null != map) {
                  int entryId = map.getSrcEntryId();
                  int colAreaEntryId = entry.getId();

                  // With catalog 12, source item 34, area 5 and area entry 78, the URL ends in
                  // ?doit=view_col_area_item_diffs&src_catalog_id=12&src_item_id=34&col_area_id=5&col_area_item_id=78.
                  String onClick = "openTrigoPopupWin(\"" + Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES) + "?doit=view_col_area_item_diffs&src_catalog_id=" + catalogId
                     + "&src_item_id=" + entryId
                     + "&col_area_id=" + caId
                     + "&col_area_item_id=" + colAreaEntryId
                     + "\", 600, 800)";
                  return onClick;
               }
            }
         }
      }
      catch (AustinException e) {
         System.out.println(e);
      }

      return "";
   }

   
   /**
    * Null means the widget stays hidden. Unlike getOnclick, the workflow branch throws when the
    * collaboration area, or the step of a mapped entry, is null, while a failing mapping lookup
    * counts as no mapping.
    */
   protected String getTooltip() throws AustinException {
      String returnString = null;
      if (m_wWorkListHolder != null && m_wWorkListHolder instanceof WorkflowWorkListHolder) {
         WorkflowWorkListHolder workListHolder = (WorkflowWorkListHolder) m_wWorkListHolder;
         ICollaborationArea collabArea = (ICollaborationArea) workListHolder.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA);
         if (collabArea == null) {
            throw new AustinException("WorklistHolder.getCollaborationArea() unexpectedly null");
         }

         IStepAtPath sap = workListHolder.getWorkflowStep();
         int caId = collabArea.getId();

         // What kind of entry are we talking about
         if (m_wEntry == null) {
            return null;
         }

         IUnique entry = m_wEntry;

         int catalogId = 0;

         if (collabArea.isContainerTypeCatalog()) {
            catalogId = ((ICatalog) collabArea.getSrcContainer()).getId();
         }
         else { // Container is for sure CategoryTree then...
            catalogId = ((ICategoryTree) collabArea.getSrcContainer()).getId();
         }

         GenWflCemCollEntryMapping map = null;
         try {
            // find the corresponding caEntry
            map = GenWflCemCollEntryMappingTable.getByCaEntryId(m_ctx, collabArea.getCompanyId(), caId, entry.getId());
         }
         catch (Exception e) {
            map = null;
         }

         // Only mapped entries get a tooltip, which matches getOnclick needing the same mapping
         // row.
         if (null != map) {
            int entryId = map.getSrcEntryId();
            int colAreaEntryId = entry.getId();

            if (null == sap) {
               throw new AustinException("WorkListHolder.getWorkflowStep() unexpectedly null");
            }

            returnString = m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLICK_TO_GO_ITEM_DIFFS).toString();

            IWorkflowStep step = sap.getStep();
            // For an AND approval step, the approval status of this area entry at the step follows
            // after a blank line.
            if (step instanceof AndApprovalStep) {
               returnString = returnString + "\n\n"
                  + m_ctx.getMessage(ResourceList.WIDGETS_INFO_APPROVALS_STATUS).toString()
                  + ((AndApprovalStep) step).showAttributes(collabArea, sap.getId(), colAreaEntryId);
            }
         }
      }
      else {
         if (m_wEntry == null) { return null; }
         IEntry colEntry = m_wEntry;

         IAttributes attrs = colEntry.getColAreaInfoNodes();
         // A lone empty name counts as no info: names {""} give null, while {"7"} or any two names
         // go on to showAttributes.
         if ((attrs.getAllNames().size() > 1) ||
            (attrs.getAllNames().size() == 1 && ((String) attrs.getAllNames().toArray()[0]).length() > 0)) {
            returnString = showAttributes(colEntry, attrs);
         }

      }
      return returnString;
   }

   /**
    * Inverts the attributes, whose names are node ids and whose values are collaboration area ids,
    * into a map from area id to node paths. It then writes each area's localized heading followed
    * by its paths, each indented two spaces on its own line. Names "" and "-3" add no path.
    */
   private String showAttributes(IEntry entry, IAttributes attrs) throws AustinException {
      StringBuffer annotation = new StringBuffer(m_ctx.getMessage(ResourceList.WIDGETS_INFO_CHECKED_OUT_ATTRIBUTES_INFO).toString());

      Set cAreaIds = attrs.getAllNames();
      HashMap info = new HashMap();
      for (Iterator iter = cAreaIds.iterator(); iter.hasNext();) {
         String cAreaIdString = (String) iter.next();
         if (!("".equals(cAreaIdString)) && !("-3".equals(cAreaIdString))) {
            int cAreaId = Checks.checkNodeId(cAreaIdString);
            String path;
            // The path falls back to the localized none text when the id equals
            // Checks.NODE_ID_DEFAULT_VALUE or the entry has no such node.
            path = m_ctx.getMessage(ResourceList.WIDGETS_INFO_PATH_NONE).toString();
            if (cAreaId != Checks.NODE_ID_DEFAULT_VALUE) {
               INode node = entry.getNode(cAreaId);
               if (null != node) {
                  path = node.getPath();
               }
            }
            AbstractList cAreaValues = attrs.getValues(cAreaIdString);
            Iterator cAreas = cAreaValues.iterator();
            ArrayList al = null;
            // Node 7 with areas 3 and 4, and node 8 with area 3, give 3 -> [path of 7, path of 8]
            // and 4 -> [path of 7]; the same list is updated and put back.
            while (cAreas.hasNext()) {
               String ca = (String) cAreas.next();
               if (info.containsKey(ca)) {
                  al = (ArrayList) info.get(ca);
               }
               else {
                  al = new ArrayList();
               }
               al.add(path);
               info.put(ca, al);
            }
         }
      }
      // Areas follow HashMap order, so their order in the tooltip is not fixed.
      for (Iterator iter = info.entrySet().iterator(); iter.hasNext();) {
         Map.Entry mapEntry = (Map.Entry) iter.next();
         int caId = Checks.checkCollaborationAreaId((String) mapEntry.getKey());
         ArrayList paths = (ArrayList) mapEntry.getValue();

         annotation.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_COLLABORATION_AREA, new Object[] { CollaborationArea.getNameFromId(m_ctx, caId) }).toString());
         for (int i = 0; i < paths.size(); i++) {
            String path = (String) paths.get(i);
            annotation.append("  " + path + "\n");
         }
      }

      return annotation.toString();
   }
}
