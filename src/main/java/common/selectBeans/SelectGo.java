/*
 * Renders a single-form "go" control. The constructor wraps a message map in an InputBean with
 * fixed form and doit names. getCurrent copies the adapter's current URL and back links into that
 * bean just before the inherited SelectInputBean rendering reads them.
 */
package common.selectBeans;

import common.austinBeans.InputBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.MessageBundle;

import javax.servlet.http.HttpServletRequest;

public class SelectGo extends SelectInputBean
{
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectGo.java#1 $";
   private static final String cvsTagName = "$Name$";

   //---------------------------------------------------------------------
   // Constructors
   //---------------------------------------------------------------------

   public SelectGo(AustinContext ctx, MessageBundle.Map msg )
   {
      // The same message map is passed once as a map and twice as its string form. The empty
      // BackLink is only a placeholder, because getCurrent overwrites it before any rendering.
      super( ctx, new InputBean( "", msg, msg.toString(), msg.toString(), "sel_go_form", "", "", "sel_go", new BackLink("") ));
   }

   //----------------------------------------------------------------------
   // Public Methods
   //----------------------------------------------------------------------
   /**
   * Get the current select box text.
   * @throws       AustinException
   * @return         StringBuffer
   */
   public StringBuffer getCurrent( HttpServletRequest request ) throws AustinException
   {
      // The inherited getCurrent reads the action URL and back links from the bean, not from the
      // adapter. They must be copied here on every call so the form carries the values current at
      // render time.
      bean.setActionURL( url );
      bean.setCurrentBackLinks( currentBackLinks );

      return super.getCurrent( request );
   }

}
