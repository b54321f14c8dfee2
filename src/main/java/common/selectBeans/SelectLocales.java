/*
 * Lets the user pick a set of locales from a comma-separated list of candidates and keeps the
 * choice in a StringBean's name. getCurrent parses both lists from that CSV form and renders a
 * locale selection control inside a form. The form carries the select string, the next sequence
 * number and the back links. doSelect writes the submitted locales back into the bean, and
 * getAfter reads the bean to display the current selection.
 */
package common.selectBeans;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.LocaleUtils;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class SelectLocales extends ISelectBeanAdapter
{
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private String m_all_locales;
   private StringBean m_locales;
   private boolean m_useUserLocales;
   
   /**
    * Named values for the boolean last constructor argument.
    */
   public static final boolean USE_USER_LOCALES = true;
   public static final boolean USE_COMPANY_LOCALES = false;

   public SelectLocales( AustinContext ctx,
                         String all_locales,
                         StringBean locales )
   {
      this( ctx, all_locales, locales, USE_USER_LOCALES );
   }
   
   public SelectLocales( AustinContext ctx, 
                         String all_locales, 
                         StringBean locales,
                         boolean use_user_locales )
   {   
      setAustinContext( ctx );
      m_locales = locales;
      prefix = "display_locales";
      m_all_locales = all_locales;
      m_useUserLocales = use_user_locales;
   }
   
   public StringBuffer getBefore()
   {
      StringBuffer html = new StringBuffer( "\n<table> <tr>\n" );
      html.append( "<td>" + ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECT_LOCALES ).toString() + "</td>\n" );
      html.append( "</tr></table>\n" );             
      return( html );
   }   

   public StringBuffer getAfter()
   {
      StringBuffer html = new StringBuffer( "\n<table> <tr>\n" );
      html.append( "<td>" + ctx.getMessage( ResourceList.SELECTBEANS_INFO_NO_LOCALES_SELECTED ).toString() + "</td>\n" );
      html.append( "</tr></table>\n" );
      // Starts from the "no locales selected" text. The display control replaces it only when the
      // stored name is longer than one character, so a null or one-character value keeps the
      // default.
      try
      {
         String locId = m_locales.getName();
         if (locId != null && locId.length() > 1)
         {
            html = new StringBuffer( LocaleUtils.getLocaleDisplayControl(ctx, m_locales.getName()));
            }
      }
      catch (Exception e)
      {
         // This is just to display, ignore exceptions
      }
      return( html );      
   }
   
   public StringBuffer getCurrent( HttpServletRequest request ) throws AustinException
   {
      String formName = "select_locale_form";

      StringBuffer html = new StringBuffer();
      
      Set all_locales;
      Set locales;
      
      // Both lists are parsed again on every render. Here m_locales must be non-null, unlike
      // getAfter, where a failure is caught.
      all_locales = LocaleUtils.getLocalesFromCSVLocaleString( m_all_locales );
      locales = LocaleUtils.getLocalesFromCSVLocaleString( m_locales.getName() );

      // The form has no method or action, so a browser submits it by GET to the current page URL.
      html.append( "<form name='" + formName + "'>" );
      html.append( "<input type=hidden name=doit value='" + getSelectBeanString() + "'>" );
   	// Posts the following sequence number; for example, sequence 3 writes 4.
   	html.append( "<input type=hidden name=sequence value='" + ( sequence + 1 ) + "'>" );
   	html.append( currentBackLinks.getIntoForm() );
      html.append( "<table>" );    
      
      html.append( "<tr><td>" +
      		  LocaleUtils.getLocaleSelectionControl( ctx, all_locales, locales, formName ) +
      		  "</td></tr>" ); 
      
      // The click handler submits the form by name and returns false to suppress the button's
      // default action.
      html.append( "<tr><td><center>" +
                   UtilBean.getSubmitButtonJS( ctx,
                                               ctx.getImage( ResourceList.COMMON_IMAGE_SELECT_BUTTON ),
                                               "",
                                               "onclick='document." + formName + ".submit(); return false;'",
                                               true,
                                               ctx.getMessage( ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT ).toString() ) + 
                   "</center></td></tr>\n" );
      html.append( "</table>" );
      html.append( "</form>" );
      
      return( html );
   }

   public void doSelect( HttpServletRequest request ) throws AustinException
   {   	
      // The result of getSelectedLocales replaces the stored name unconditionally, with no check
      // for an empty selection.
      String locales = LocaleUtils.getSelectedLocales(request);
      m_locales.setName( locales );    
      setRequest( request );
   }
}
