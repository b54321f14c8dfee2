package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ILookupTable;

import common.austinBeans.LookupTableBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <SelectLookupTable> allows one to select a lookup table.
 */
public class SelectLookupTable extends DropDownSelectBean
{
   //----------------------------------------------------------------------
   // class constants
   //----------------------------------------------------------------------
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   //----------------------------------------------------------------------
   // Constructors
   //----------------------------------------------------------------------
   /**
    * Construct a <code>SelectLookupTable</code> with the passed context and bean.
    */
   public SelectLookupTable( AustinContext ctx, LookupTableBean bean )
   {
      // Wraps the table bean in a NamedBean. getLookupTableBean unwraps it, so bean must stay a
      // NamedBean holding a LookupTableBean.
      super( ctx, new NamedBean( bean, "lkp", ""));
      prefix = "lookup_table";
   }

   //----------------------------------------------------------------------
   // Protected Methods
   //----------------------------------------------------------------------
   /**
    * Get the lookup table bean being selected.
    */
   protected LookupTableBean getLookupTableBean()
   {
      return( ( LookupTableBean ) ( ( NamedBean )bean ).getBean());
   }

   /**
    * Get the current select box text.
    * @return         StringBuffer
    */
   public StringBuffer getCurrent( HttpServletRequest request ) throws AustinException
   {
      // set the initial value to be used
      initialValue = getLookupTableBean().getId();

      // set the contents of the forms
      fmSelect = new FormMapping( url, getSelectBeanString(), nextSequence, new String[] { "sel_lookup_table_name", "sel_lookup_table" } );
      // Only the select mapping is kept. Its second field name, "sel_lookup_table", is the
      // parameter that doSelect reads.
      fmEdit = null;
      fmView = null;
      fmNew = null;

      // get array of lookup tables to display
      ICatalog clgs[] = ctx.getCatalogMgr().getLookupTables();
      // The names and ids are parallel arrays that share an index. A numeric id such as 42 becomes
      // "42".
      String[]  nms = new String[clgs.length];
    	String[]  ids = new String[clgs.length];
      for( int i = 0; i < clgs.length; i++ )
      {
         nms[i] = clgs[i].getName();
         ids[i] = ( clgs[i].getId() + "" );
      }

      StringBuffer html;
      // if no lookups tables exist display 'none'
      selectTxts = nms;
      selectValues = ids;
		// The arrays are built from clgs, so an empty list is the real case here. It shows the "no
		// lookup tables" message instead of an empty dropdown.
		if( selectValues == null || selectValues.length == 0 )
      {
         html = new StringBuffer();
         html.append(
            "<table border=0>" +
            "<tr><td>" +
            "<td nowrap>" +
                ctx.getMessage( ResourceList.LOOKUP_INFO_NO_LOOKUP_TABLES_AVAILABLE).toString() +
            "</td>" +
            "<td width=100% ></td>" +
            "</td></tr></table>"
         );
      }
      else
      {

         // get the form data back from our super,
         //     which renders the filled in selectTxts and selectValues
         html = super.getCurrent( request );
      }

      return( html );
   }

   /**
    * Get the after string
    */
   public StringBuffer getAfter()
   {
      ILookupTable jdo = null;
      try
      {
      	// An id that does not parse becomes -1. A lookup failure is swallowed, and the text then
      	// shows "none".
      	jdo = ctx.getLkpMgr().getById( StringUtils.checkInt( getLookupTableBean().getId(), -1 ), 999999999 );
      }
     	catch( AustinException ex ){}
      return( jdo != null  ?
         new StringBuffer(
            "<table><tr><td>" +
                 ctx.getMessage( ResourceList.LOOKUP_INFO_SELECTED_LOOKUP_TABLE).toString() +
                 ": <b>" + jdo.getName() + "</b>.</td></tr></table>\n" ) :
            new StringBuffer(
            "<table><tr><td>" +
                 ctx.getMessage( ResourceList.LOOKUP_INFO_SELECTED_LOOKUP_TABLE).toString() +
                 ": <b>" + ctx.getMessage( ResourceList.LOOKUP_INFO_NONE).toString() + "</b>.</td></tr></table>\n" ) );
   }



   /**
    * override
    * Perform selection of an item based on request param.
    */
   public void doSelect( HttpServletRequest request ) throws AustinException
   {
      setRequest( request );
      String id = StringUtils.checkString( request.getParameter( "sel_lookup_table" ), "" );
      // An empty parameter leaves the id unchanged. A non-numeric value makes Integer.parseInt
      // throw NumberFormatException.
      if( id.length() > 0 )
         getLookupTableBean().setId( Integer.parseInt( id ));
   }
}
