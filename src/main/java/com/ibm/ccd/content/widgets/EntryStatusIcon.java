/*
 * Shows one status icon for a work entry. A fixed table maps each entry-state code to an image
 * resource id. Setting the state property looks that image up in the rendering context and copies
 * its source and alt text onto a child image widget. The errorAlt property overwrites only the
 * child's alt text, so whichever of state or errorAlt is set last decides the alt text. Rendering
 * just delegates to the child.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.PureImageWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.HashMap;

public class EntryStatusIcon extends AbstractWidget {
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   private static Logger logger = Logger.getLogger(EntryStatusIcon.class
         .getName());

   // constants
   public static final IWidget.IPropertyName PROPERTY_STATE = new IWidget.PropertyName(
         "state");

   public static final IWidget.IPropertyName PROPERTY_ERROR_ALT = new IWidget.PropertyName(
         "errorAlt");

   public static final IWidget.IWidgetName WIDGET_WICON = new IWidget.WidgetName(
         "wIcon", "ICN", "rendering/PureImageWidget");

   // children
   private PureImageWidget wIcon;

   // tables to map from entry state to image to display
   private static HashMap m_hmStateImgMap = new HashMap();
   static {
      // Keys are the db codes of the entry states, and values are image resource ids turned into
      // strings by the "" + concatenation, which _setProperty converts back to a number. A state
      // value must equal one of these keys, type included, for the HashMap lookup to match.
      m_hmStateImgMap.put(WorkEntryStateEnum.NEW_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_NEW);
      m_hmStateImgMap.put(WorkEntryStateEnum.DB_SYNC_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_DB_SYNC);
      m_hmStateImgMap.put(WorkEntryStateEnum.VALIDATION_FAILED_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_VALIDATION_FAILED);
      m_hmStateImgMap.put(WorkEntryStateEnum.CHECKOUT_FAILED_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_ENTRY_LOCKED);
      m_hmStateImgMap.put(WorkEntryStateEnum.SAVE_FAILED_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_SAVE_FAILED);
      m_hmStateImgMap.put(WorkEntryStateEnum.DIRTY_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_DIRTY);
      m_hmStateImgMap.put(WorkEntryStateEnum.PROCESSING_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_PROCESSING);
      m_hmStateImgMap.put(WorkEntryStateEnum.RESERVE_FAILED_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_RESERVE_FAILED);
      m_hmStateImgMap.put(WorkEntryStateEnum.RELEASE_FAILED_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_RELEASE_FAILED);
      m_hmStateImgMap.put(WorkEntryStateEnum.MOVEOUT_FAILED_ENUM.db, ""
            + ResourceList.DATA_ENTRY_IMAGE_MOVEOUT_FAILED);
   }

   // client API methods
   public String getIconImgEltId() {
      // Returns the element id of the child image so client code can address the icon in the page.
      // It works only after _init has built wIcon.
      return wIcon.getImgEltId();
   }

   // API method implementations
   protected void _init() throws Exception {
      wIcon = (PureImageWidget) buildWidget(WIDGET_WICON);

      // errorAlt is set before state, so the state image's alt text ends up as the child's initial
      // alt. The initial state is DB_SYNC.
      setProperty(PROPERTY_ERROR_ALT, "");
      setProperty(PROPERTY_STATE, WorkEntryStateEnum.DB_SYNC_ENUM.db);
   }

   protected void _setProperty(IWidget.IPropertyName name, Object value,
         IWidget.ISetPropertyFlag setFlag) throws Exception {
      if (name.equals(PROPERTY_STATE)) {
         // An unmapped state gets null from the map, and the DB_SYNC image id is passed to
         // checkInt as its default value.
         MessageBundle.Image image = m_ctx.getImage(StringUtils.checkInt(
               (String) m_hmStateImgMap.get(value),
               ResourceList.DATA_ENTRY_IMAGE_DB_SYNC));
         wIcon.setProperty(PureImageWidget.PROPERTY_SRC, image.getSrc());
         wIcon.setProperty(PureImageWidget.PROPERTY_ALT, image.getAlt());
      } else if (name.equals(PROPERTY_ERROR_ALT)) {
         wIcon.setProperty(PureImageWidget.PROPERTY_ALT, value);
      }
   }

   protected void _render(Writer out) throws Exception {
      wIcon.render(out, this);
   }
}
