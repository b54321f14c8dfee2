package common.selectBeans;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.enum_.gen.TrigoEntityEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * This clasas enables the GUI to choose an Entity from a drop down
 */
public class SelectEntity
extends DropDownSelectBean
{
	//	---------------- CLASS CONSTANTS ----------------
	
	public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, " +
            "duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";
	
	/** RCS version string for this file, filled in by the CVS system */
	private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/" +
        "java/common/selectBeans/SelectEntity.java#1 $";

	/** The Rational Clearcase tag name */
	private static final String cvsTagName = "$Name$";
	
	//  ---------------- CONSTRUCTORS ----------------

	/**
	 * Constructor of SelectEntity
	 * @param ctx
	 * @param sourceBean
	 * @throws AustinException
	 */
	public SelectEntity( AustinContext ctx, StringBean sourceBean )
    throws AustinException
	{
		super( ctx, sourceBean );
		// The prefix is the bean's type with spaces removed, for example "A B" becomes "AB", so
		// each entity type gets its own prefix.
		prefix = StringUtils.removeSpaces(sourceBean.getType());
	}

	//	---------------- PUBLIC INSTANCE METHODS ----------------

	/**
	 * Getting ready to get the name from hte user
	 * @param request
	 * @return
	 * @throws AustinException
	 */
	public StringBuffer getCurrent( HttpServletRequest request )
    throws AustinException
	{
		// The dropdown field is named "sel_entity_name", the parameter that doSelect reads back.
		fmSelect = new FormMapping ( url, getSelectBeanString(), nextSequence,
					   new String[] {"", "sel_entity_name"} );
		TrigoEntityEnum enums[] = TrigoEntityEnum.getEnums();
		// Labels and db values are parallel arrays in getEnums order. The value posted is the db
		// name, not the label.
		selectTxts = new String[ enums.length ];
		selectValues = new String[ enums.length ];
		
		for( int i = 0; i < enums.length; i++ )
		{
			selectTxts[ i ] = enums[ i ].toString(ctx);
			selectValues[ i ] = enums[ i ].db;
		}
		
		return super.getCurrent(request);
	}

	/**
	 * Get the result from the user
	 * @param request
	 * @throws AustinException
	 */
	public void doSelect( HttpServletRequest request )
    throws AustinException
	{
		setRequest( request );
		// The bean stores the db name. getAfter turns it back into the localized label.
		String name = StringUtils.checkString(request.getParameter("sel_entity_name"));
		((StringBean)bean).setName(name);
	}
	
	/**
	 * Constructs the end HTML to show which info has been selected
	 */
	public StringBuffer getAfter()
	{
		// Without a bean, the generic text from the parent class is used.
		if ( null != bean )
		{
			StringBuffer sb = new StringBuffer( "\n<table border=0><tr>\n" );
			sb.append( "<td>" + ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE
								   ,new Object[] { bean.getType(),
								   TrigoEntityEnum.getEnumFromDbName(
									   bean.getName()).toString(ctx) } ) +
								   "</td>\n" );
			sb.append( "</tr></table>\n" );
			return sb;
		}
		else
		{
			return super.getAfter();
		}
	} // end getAfter ()


} // end SelectEntity
