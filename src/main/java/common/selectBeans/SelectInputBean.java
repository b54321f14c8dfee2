package common.selectBeans;

import common.austinBeans.InputBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Select bean rendering a single input field with a submit button.
 */
public class SelectInputBean extends ISelectBeanAdapter
{
   //----------------------------------------------------------------------
   // class constants
   //----------------------------------------------------------------------
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private final static String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectInputBean.java#1 $";
   private static final String cvsTagName =
      "$Name$";

   
   //----------------------------------------------------------------------
   // protected instance variables
   //----------------------------------------------------------------------
   /** Input bean with data **/
   protected InputBean bean = null;

   //----------------------------------------------------------------------
   // Constructors
   //----------------------------------------------------------------------
   /**
    * Protected constructor to support sub-classes
    */
   protected SelectInputBean()
   {
   }
   
   /**
   * Default constructor.
   * @param ctx AustinContext
   * @param input InputBean describing the form to render.
   */
   public SelectInputBean( AustinContext ctx, InputBean input )
   {
      setAustinContext( ctx );
      // Every render method dereferences bean without a check. Subclasses that use the protected
      // no-arg constructor must assign it themselves.
      this.bean = input;
   }

   //----------------------------------------------------------------------
   // Public methods
   //----------------------------------------------------------------------
   /**
   * Returns the label above the current input data value, if any.
   * @return    StringBuffer with HTML src
   */
   public StringBuffer getBefore()
   {
      // render text before the value
      return new StringBuffer( "<table><tr><td>" + bean.getBeforeString() + "</td></tr></table>\n" );
   }
   
   /**
   * Returns the label after the current input data value, if any.
   * @return    StringBuffer with HTML src
   */
   public StringBuffer getAfter()
   {
      // render text after value
      return new StringBuffer( "<table><tr><td>" + bean.getAfterString() + "</td></tr></table>\n" );
   }

   /**
   * Returns the representation of the current data value, if any.
   * @return    StringBuffer with HTML src
   */
   public StringBuffer getCurrent( HttpServletRequest request ) throws AustinException
   {
      // get bean data
	   String formName = bean.getFormName();
	   // This local url hides the inherited field, and the action is taken from the InputBean.
	   // That is why SelectGo copies url into the bean before calling up.
	   String url = bean.getActionURL();
	   String doit = bean.getDoitValue();
	   String boxHtml = bean.getInputField();
	   String errorJs = bean.getJavaScriptBody();
	   MessageBundle.Map buttonTxt = bean.getButtonText();
	   BackLink currentBL = bean.getCurrentBackLinks();

	   // doit2 is echoed from the request into a hidden field so it survives the post. A null
	   // request or a missing parameter gives an empty string.
	   String doit2 = ( request != null && request.getParameter( "doit2" ) != null ? request.getParameter( "doit2" ) : "" );
	   
      // render input text box and button
      StringBuffer bodyHtml = new StringBuffer( 5000 );
      StringBuffer html = new StringBuffer( 5000 );
      
      // javascript for form validation
      html.append( "<script language=\"JavaScript\">\n" );
      // The function is named after the form so that several of these forms can share a page. The
      // onsubmit handler below must use the same name.
      html.append( "function check_" + formName + "() {\n" );
      html.append( " var f = document." + formName + ";\n" );
      html.append( " var s = \"\";\n" );
        // errorJs may append messages to s. A null body gives a check that always passes. An empty
        // s lets the submit proceed; otherwise showFormError runs and the submit is stopped.
        html.append( StringUtils.checkString( errorJs, "" ) );
      html.append( "    if (s == \"\")\n" );
      html.append( "       return true;\n" );
      html.append( "	 showFormError(s);\n" );
      html.append( "    return false;\n" );
      html.append( "}\n" );
      html.append( "</script>\n\n" );

      bodyHtml.append( "<table border=0><tr>\n" );

      bodyHtml.append( "<form method=post name=\"" + formName + "\" action=\"" + url + "\" onsubmit='return check_" + formName + "()'>\n" );
		bodyHtml.append( currentBL.getIntoForm() );
		// doit value of the form
      bodyHtml.append( "<input type=hidden name=doit value=\"" + doit + "\">\n" );
      // doit2 value passed through from the request
	   bodyHtml.append( "<input type=hidden name=\"doit2\" value=\"" + escapeAttribute( doit2 ) + "\">\n" );
      // nextSequence is posted with the form.
      bodyHtml.append( "<input type=hidden name=sequence value=" + nextSequence + ">\n" );

      // the input field
      bodyHtml.append( "<td>" + boxHtml + "</td>" );

      // the GO button
      bodyHtml.append( "<td nowrap>\n" );
      bodyHtml.append( UtilBean.getSubmitButton( ctx, buttonTxt, formName, true ) + "</td>\n" );

      bodyHtml.append( "</form>\n" );
      bodyHtml.append( "</tr>\n</table>\n\n" );
      
      // combine js and html
      html.append( bodyHtml );
      return html;
   }

   /**
    * Encodes a value for use inside a quoted HTML attribute.
    */
   private static String escapeAttribute( String s )
   {
      // Null passes through as null. getCurrent never passes null, because doit2 defaults to an
      // empty string.
      if( s == null )
      {
         return null;
      }
      // The 16 spare characters absorb a few entity expansions before the buffer grows. For
      // example, "a<b" (3 characters) becomes "a&lt;b" (6 characters).
      StringBuffer sb = new StringBuffer( s.length() + 16 );
      for( int i = 0; i < s.length(); i++ )
      {
         char c = s.charAt( i );
         switch( c )
         {
            case '&': sb.append( "&amp;" ); break;
            case '<': sb.append( "&lt;" ); break;
            case '>': sb.append( "&gt;" ); break;
            case '"': sb.append( "&quot;" ); break;
            // Single quotes are escaped too, so the result also holds inside single-quoted
            // attributes.
            case '\'': sb.append( "&#39;" ); break;
            default: sb.append( c );
         }
      }
      return sb.toString();
   }
}
