/*
 * Lets the user choose a spec attribute through an attribute selection control built on the
 * catalog bean. getCurrent preselects the attribute held in the object bean and reads a user
 * setting to choose a rendering. In dropdown mode the control's options are handed to
 * DropDownSelectBean; otherwise it writes its own form with a script check. doSelect later turns
 * the submitted "dd_sel" value back into a CategorySpecAttrib, and getAfter reports its name.
 */
package common.selectBeans;

import com.ibm.ccd.content.controls.AttributeSelectionCtrl;
import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.austinBeans.CatalogBean;
import common.austinBeans.CategoryTreeBean;
import common.austinBeans.ObjectBean;
import common.austinBeans.SpecBean;
import common.context.AustinContext;
import common.enum_.gen.DynamicRuleTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.StringUtils;
import common.web.webobjects.Form;
import common.web.webobjects.controls.SelectInputCtrl;

import javax.servlet.http.HttpServletRequest;

/**
 * Select bean for picking a spec node (attribute) through an attribute selection control.
 */
public class SelectINode extends DropDownSelectBean 
{
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
   private final static String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectINode.java#1 $";
   private static final String cvsTagName =
      "$Name:  $";

   CatalogBean m_ctgBean;
   CategoryTreeBean m_ctrBean;
   SpecBean m_specBean;
   ObjectBean m_objBean;

   boolean m_getCtr = false;
   boolean m_getCtg = false;
   boolean m_getSpec = false;

   // display text for the selection control
   String m_display_text = "Select an Spec Node";
   /**
    * Forwarded to the selection control on each getCurrent, so a change through
    * setSelectAttributeGroupType applies from the next render.
    */
   int m_selectAttributeGroupType = 2;

   //---------------------------------------------------------------------
   //   constructor
   //---------------------------------------------------------------------
   public SelectINode( AustinContext ctx, 
                               ObjectBean objBean,
                               SpecBean specBean,
                               CatalogBean ctgBean,
                               CategoryTreeBean ctrBean) 
   {
      // call super
      super( ctx, objBean );
      m_objBean = objBean;
      m_specBean = specBean;
      m_ctrBean = ctrBean;
      // getCurrent passes this bean's wrapped object to the attribute selection control, so it
      // must be non-null by the time getCurrent runs.
      m_ctgBean = ctgBean;
      // The prefix names the hand-built form, giving for example "inode_sel_form".
      prefix = "inode";

   }

   //---------------------------------------------------------------------------
   // public methods
   //---------------------------------------------------------------------------
   /**
    * Get the current select html
    */
   public StringBuffer getCurrent( HttpServletRequest request )
   throws AustinException
   {
      // Preselects the held attribute in its flattened string form. This is the same form doSelect
      // unflattens from the "dd_sel" parameter, so a selection round-trips.
      if( m_objBean != null && m_objBean.getBean() != null && m_objBean.getBean() instanceof CategorySpecAttrib )
      {
         initialValue = ( ( CategorySpecAttrib )m_objBean.getBean()).flatten();
      }
      // Only the select mapping is filled. The edit, view and new mappings are reset to null on
      // every call.
      fmSelect = new FormMapping( url, getSelectBeanString(), nextSequence,
         new String[] { "",""} );
      fmEdit = null;
      fmView = null;
      fmNew = null;
      
      // The user's display setting chooses the rendering. "Dropdown" is passed to checkString as
      // the fallback, and the comparison is an exact, case-sensitive match on that word; any other
      // stored value selects the hand-built form.
      boolean useDD = 
         StringUtils.checkString( 
            ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.SPEC_ATTRIBUTE_DISPLAY_ENUM.db,
                                                          "DEFAULT_INSTANCE" ),
            "Dropdown" ).equals( "Dropdown" );
      // The generated script locates the form by this name through document.<name>.
      Form f = new Form( ctx, prefix + "_sel_form" );
      // The control is named "dd_sel", which is the parameter doSelect reads back.
      AttributeSelectionCtrl asc = 
         new AttributeSelectionCtrl( ctx, 
                                     "dd_sel",
                                     m_ctgBean.getBean(),
                                     f,
                                     m_display_text,
                                     DynamicRuleTypeEnum.EXPRESSION_ENUM,
                                     false,
                                     true,
                                     true );
      // Applied before the control is read below. The control's own button is hidden because each
      // branch supplies its own submit path.
      asc.setSelectAttributeGroupType( m_selectAttributeGroupType );
      asc.setShowButton( false );

      if( useDD )
      {
         // In dropdown mode only the labels and values are taken from the control. The parent then
         // renders them using fmSelect and initialValue set above.
         selectTxts = ( ( SelectInputCtrl )asc.getCtrl() ).getOptionLabels();
         selectValues = ( ( SelectInputCtrl )asc.getCtrl() ).getOptionValues();
         return super.getCurrent( request );
      }
      else
      {
         StringBuffer html = new StringBuffer( 1000 );
         html.append( "<form method=post name=\"" + f.getName() + "\" action=\"" + url + "\" onSubmit=\"return true;\">\n" );
         // The hidden doit and sequence fields carry the select bean string and the next sequence
         // number, so the posted form identifies this bean and step.
         html.append( "<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n" );
	 html.append( "<input type=hidden name=\"sequence\" value=\"" + nextSequence + "\">\n" );
	 html.append( currentBackLinks.getIntoForm() + "\n" );
         html.append( "<table border=0>\n<tr>\n<td>\n" );
         html.append( "<td nowrap valign='middle'>" );
         html.append( asc.toString() );
         // The button cancels its default submit and calls submitFormSelect, so the client-side
         // check runs before posting.
         html.append( UtilBean.getSubmitButtonJS( ctx,
                                                  ctx.getImage( ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON ),
                                                  "onclick='submitFormSelect(); return false;'",
                                                  true,
                                                  ctx.getMessage( ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT ).toString() ) );
         html.append( "</td>" );
         html.append( "</td>\n</tr>\n</table>\n\n" );
         html.append( "</form>\n" );
         html.append( "<script>\n" );
         // The script treats a non-empty result from checkText on the dd_sel_name field, compared
         // with the display text, as an error. It shows the message and skips the submit.
         html.append( "\nfunction submitFormSelect()\n" +
            "{\n" +
            "   var f = document." + f.getName() + ";\n"  +
            "   var s = checkText(f.dd_sel_name, '" +  m_display_text + "');\n" +
            "   if (s != \"\")\n" +
            "   {\n" +
            "      showError(s);\n" +
            "      return;\n" +
            "   }\n" +
            "   f.submit();\n" +
            "   return false;\n" +
            "}" );
         html.append( "</script>\n" );
         return( html );
      }
   }
   
   /**
    * A missing "dd_sel" or the value "-1" leaves the held attribute unchanged. Any other value is
    * unflattened into a CategorySpecAttrib and replaces the object bean's contents.
    */
   public void doSelect( HttpServletRequest request ) throws AustinException
   {
      setRequest( request );
      if( request.getParameter( "dd_sel" ) != null && !request.getParameter( "dd_sel" ).equals( "-1" ))
      {
         String s = request.getParameter( "dd_sel" );  
         m_objBean.setBean( CategorySpecAttrib.unflatten( s ));
      }
   }   
   
   public StringBuffer getAfter()
   {
      // The message is formatted with the bean's type and the attribute's name. When no
      // CategorySpecAttrib is held, the parent's after text is used instead.
      if( m_objBean != null && m_objBean.getBean() != null && m_objBean.getBean() instanceof CategorySpecAttrib )
      {
         // build after html from the selected attribute
         StringBuffer html = new StringBuffer( "\n<table border=0><tr>\n" );
         html.append( "<td>" + ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE,
                                       new Object [] { bean.getType(),
                                                       ( ( CategorySpecAttrib )m_objBean.getBean()).getName() }) + "</td>\n" );
         html.append( "</tr></table>\n" );
         return( html );
      }
      else
      {
         return( super.getAfter());
      }
   }

   public void setGetSpecAttrs( boolean b )
   {
      m_getSpec = b;
   }   

   public void setGetCtgAttrs( boolean b )
   {
      m_getCtg = b;
   }  

 
   public void setGetCtrAttrs( boolean b )
   {
      m_getCtr = b;
   }

   /**
    * Set display text
    */
   public void setDisplayString( String s )
   {
      // This text is both the control's prompt and the value the client-side check compares
      // against, so a change affects both on the next getCurrent.
      m_display_text = s;
   }

   /**
    * Set the attribute group type for the selection control
    */
   public void setSelectAttributeGroupType( int i )
   {
      // The value is stored only and reaches the control when getCurrent next builds it.
      m_selectAttributeGroupType = i;
   }

}
