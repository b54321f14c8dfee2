package common.selectBeans;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Text area select bean for editing a long string value.
 */
public class SelectLongStringBean extends SelectTextAreaBean
{
   // class constants
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private final static String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectLongStringBean.java#1 $";
   private static final String cvsTagName =
      "$Name$";

   //----------------------------------------------------------------------
   // Constructors
   //----------------------------------------------------------------------
   /**
    * Construct with the passed context and string bean.
    */
   public SelectLongStringBean( AustinContext ctx, StringBean bean )
   {
      // The element name is "string" plus the bean type with its spaces removed. For example, the
      // type "Long Text" gives "stringLongText".
      super( ctx, bean, "string" + StringUtils.removeSpaces( bean.getType() ) );
   }
   
   //----------------------------------------------------------------------
   // Public Methods
   //----------------------------------------------------------------------
   /**
   * Override doSelect.
   * Perform selection of an item based on request param.
   * @param request      request object with cmd info
   * @throws       AustinException
   *
   */
   public void doSelect( HttpServletRequest request ) throws AustinException
   {
      // The parent's doSelect runs first. The value then overwrites the bean's name, and a missing
      // parameter stores an empty string, clearing any earlier value.
      super.doSelect( request );
      setRequest( request );

      String value = StringUtils.checkString( request.getParameter( elementName ), "" );
      ( ( StringBean )bean ).setName( value );
   }

   //----------------------------------------------------------------------
   // Public Methods
   //----------------------------------------------------------------------
   /**
    * set the initial value for the string
    */
   public void setInitialValue( String s )
   {
      // Only seeds the text area. The bean's name stays unchanged until doSelect runs.
      super.setElementValue( s );
   }
}
