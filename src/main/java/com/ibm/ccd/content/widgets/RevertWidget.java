/*
 * Provides the revert button for a work list. _init labels an image button with the revert image
 * string and uses the image's alt text as its tooltip. It then listens asynchronously for the
 * button's clicks and installs it as the work-list action widget before the inherited
 * initialisation. applyAction asks the current work-list holder, of any kind, to revert its marked
 * entries. buildConfirmMsg returns null, so no confirmation text is produced.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;

public class RevertWidget extends WorkListActionWidget {
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static Logger logger = Logger.getLogger(RevertWidget.class.getName());
   public final static IWidget.IWidgetName WIDGET_WREVERT = new IWidget.WidgetName("wRevert", "RVT", "rendering/ImageButtonWidget");


   //////////////////////////////////////////////////
   // I N I T
   //////////////////////////////////////////////////

   protected void _init() throws Exception {

   	// One resource key supplies both the image string used as the button label and the image
   	// object whose alt text becomes the tooltip.
   	String imageUrl = m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_REVERT);
   	MessageBundle.Image revertImage = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_REVERT);

      wRevert = (ImageButtonWidget) this.buildWidget(WIDGET_WREVERT);
			wRevert.setProperty(ImageButtonWidget.PROPERTY_LABEL, imageUrl);
      wRevert.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, revertImage.getAlt());
      wRevert.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "U");
      wRevert.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
      wRevert.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
      wRevert.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
      wRevert.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
      wRevert.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
      wRevert.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
      this.setWorkListActionWidget(wRevert);

      super._init();  //INIT COMPONENTS
   }

   /////////////////////////////////////////////////////////////////////////////// 
   // A C T I O N S
   ///////////////////////////////////////////////////////////////////////////////   

   protected String buildConfirmMsg() throws Exception {
      // Returns null every time, so reverting never builds a confirmation text.
      return null; 
   }

   /**
    * <p>NOTE: doesn't emit anything in particular</p>
    */
   protected void applyAction() throws Exception {
      WorkListHolder workListHolder = getWorkListHolder();
      // Unlike reserve and release, any holder type can revert; only a missing holder skips the
      // action.
      if(workListHolder != null){
          workListHolder.revertMarked();
      }
   }


   //////////////////////////////////////////////////
   // C O M P O N E N T S
   //////////////////////////////////////////////////

   private ImageButtonWidget wRevert;


}
