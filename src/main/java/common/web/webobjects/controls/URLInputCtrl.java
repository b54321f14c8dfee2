/*
 * Puts the text field in a one-row table whose second cell holds a URL pop-up built from the
 * context, a base string, the form name and the field name. The constructor fixes the display
 * length at 40 and attaches a new Form built from the context and the scribe argument, whose name
 * getFormName returns.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;
import common.web.webobjects.Form;

public class URLInputCtrl extends TextInputCtrl
{
   public static final String copyright  = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/URLInputCtrl.java#1 $";
   private static final String cvsTagName = "$Name$";
   private String              _base;
   
   public URLInputCtrl( AustinContext ctx, String id, String textValue, String base, String scribe )
   {
      super( ctx, id, textValue, 40 );
      setForm(new Form(_ctx, scribe));
      // Can be replaced through setBase before toString reads it for the pop-up.
      _base = base;
   }
   
   public String getFormName()
   {
      return getForm().getName();
   }
   
   public String getBase()
   {
      return _base;
   }
   
   public void setBase( String base )
   {
      _base = base;
   }
   
   public String toString()
   {
      StringBuffer str = new StringBuffer();
      str.append( "<table border=0 cellspacing=0 cellpadding=0>" );
      str.append( "<tr>" );
      str.append( "<td>" );
      str.append( super.toString() );
      str.append( "</td>" );
      str.append( "<td>" );
      // getName gives uniqueId/text when a unique id is set, so the pop-up gets the same name the
      // field posts under.
      str.append( getUrlPopUpFromForm( _ctx, getBase(), getFormName(), getName() ) );
      str.append( "</td>" );
      str.append( "</tr>" );
      str.append( "</table>" );
      return str.toString();
   }
}
