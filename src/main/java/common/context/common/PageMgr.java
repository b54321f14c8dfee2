/*
 * Hands out page layouts bound to the context given to initContext, either loaded by name through
 * PageLayout.getByName or created empty. initContext must run first, because both paths pass m_ctx
 * on.
 */
package common.context.common;

import common.context.AustinContext;
import common.context.interfaces.IPageMgr;
import common.error.AustinException;
import common.page.common.PageLayout;
import common.page.interfaces.IPageLayout;

public class PageMgr implements IPageMgr {

   public static final String copyright = "Licensed Material - Property of Example Inc , 5724-I68. (C) Copyright Example Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Inc.";

    /********************************************************
    *  initialization methods
    ********************************************************/
   private AustinContext m_ctx;

   public void initContext(AustinContext ctx)
   {
      m_ctx = ctx;
   }

   /********************************************************
    *  constructor and class-specific members
    ********************************************************/

   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/context/common/PageMgr.java#1 $";
   private static final String cvsTagName = "$Name:  $";

   /********************************************************
    *  IPageMgr methods
    ********************************************************/

   public IPageLayout getPageLayoutByName(String name)
                                                             throws AustinException
   {
      // Lookup failures from PageLayout.getByName reach the caller as an AustinException.
      return PageLayout.getByName(m_ctx, name);
   }

   public IPageLayout newPageLayout()
   {
      // Each call builds a new layout object; nothing is cached or shared here.
      return new PageLayout(m_ctx);
   }
}
