package common.selectBeans;

import com.ibm.ccd.connectivity.common.Distribution;

import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.enum_.gen.LocModeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Extends the DropdownSelectBean to provide selection of distribution types 
 * from a combo box.  
 *
 */
public class SelectDistributionType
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
        "java/common/selectBeans/SelectDistributionType.java#1 $";

	/** The Rational Clearcase tag name */
	private static final String cvsTagName = "$Name$";
	
	//  ---------------- CLASS VARIABLES ----------------

    protected ArrayList	m_alDisplayTypes = null;

	//  ---------------- CONSTRUCTORS ----------------

	public SelectDistributionType( 
				  AustinContext ctx,
				  Distribution sourceBean,
				  LocModeEnum    types[] )
	throws AustinException
	{
		// The NamedBean starts with the raw db type. It is then relabelled with the localized enum
		// text, so the display and the stored value differ.
		super(ctx,
			  new NamedBean(
			     sourceBean,
			     ctx.getMessage(
					ResourceList.DISTRIBUTION_INFO_DISTRIBUTION_TYPE
					).toString(),
			     sourceBean.getDistributionType() ));
		// And set how it will look
		((NamedBean) bean).setName(
								LocModeEnum.getEnumFromDbName(
                                sourceBean.getDistributionType()).toString(ctx));
	   
		prefix = "source_type";
		
		// Only the db names are kept, in the order given. That order becomes the dropdown order.
		m_alDisplayTypes = new ArrayList( types.length ); 
		
		for ( int i = 0; i < types.length; i++ )
		{
			m_alDisplayTypes.add( types[ i ].db );
		}

	} // end Constructor ( a,distBean )

	public SelectDistributionType(
						  AustinContext ctx,
				  		  Distribution sourceBean )
	throws AustinException 
	{
		// Default choices when the caller does not restrict the types.
		this( ctx, sourceBean,
			  new LocModeEnum[] {
				  LocModeEnum.FTP_ENUM,
				  LocModeEnum.EMAIL_ENUM,
				  LocModeEnum.POST_ENUM, //this is the normal post distribution
				  LocModeEnum.ARIBA_CATALOG_UPLOAD_ENUM,
                   LocModeEnum.CUSTOM_ENUM,
			  });
	} // end Constructor ( a,distBean )


		
    //	---------------- PUBLIC INSTANCE METHODS ----------------

	public StringBuffer getCurrent( HttpServletRequest request )
    throws AustinException
	{
		// The current type's db name, or "" when unset, is the initial value. This value has to
		// match one of selectValues.
		initialValue = StringUtils.checkString(
			((Distribution) ((NamedBean) bean).getBean()).getDistributionType(),"" );
		
        fmSelect = new FormMapping ( url, getSelectBeanString(), nextSequence,
					   new String[] {"", "sel_source_type"} );

        // Edit, view and new links are cleared and view-only is switched off, so only the plain
        // dropdown is rendered.
        fmEdit = null;
        fmView = null;
        fmNew = null;
        viewOnly = false;
        selectValues = (String [])m_alDisplayTypes.toArray(
                new String [ m_alDisplayTypes.size() ] );
        // selectTxts is parallel to selectValues: index i holds the localized label for the db
        // name at index i.
        selectTxts = new String[ selectValues.length ];
        for( int i = 0; i < selectValues.length; i++ )
        	selectTxts[ i ] =
        		LocModeEnum.getEnumFromDbName( selectValues[ i ] ).toString(ctx);
        
		return super.getCurrent(request);
	}

	/**
	 * This method is being called to select a new bean
	 */
	public void doSelect( HttpServletRequest request )
    throws AustinException
	{
    	// bang the request to the instance variables
		setRequest( request );
		

        String test = StringUtils.checkString(
			request.getParameter(getSelectBeanString()),"");

		Distribution bean_ = (Distribution)	((NamedBean) bean).getBean();
	   	
		// The posted value is stored as-is, and "" when the parameter is missing. The display name
		// is then derived again from what the distribution now reports.
		bean_.setType( test );
		
		((NamedBean) bean).setName(
								LocModeEnum.getEnumFromDbName( 
									bean_.getDistributionType()).toString(ctx));
	} // end doSelect()

	public void setName( String newName )
    throws AustinException
	{
		((NamedBean) bean).setName(newName);
	}


} // end SelectDistributionType
