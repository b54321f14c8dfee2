package common.selectBeans;

import com.ibm.ccd.connectivity.common.Distribution;

import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a wrapper class around the SelectTextFieldBean.
 * It is being used to allow for a name check to take place.
 */

public class SelectDistributionName
extends SelectTextFieldBean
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
        "java/common/selectBeans/SelectDistributionName.java#1 $";

	/** The Rational Clearcase tag name */
    private static final String cvsTagName = "$Name$";
    private Distribution dist;

	//	---------------- CONSTRUCTORS ----------------
	
	/**
	* SelectDistributionName constructor
	*@param dist	The distribution whose name is edited
	*
	*/
	public SelectDistributionName ( AustinContext ctx, Distribution dist, String separator )
    throws AustinException
	{
		// The NamedBean wraps the distribution with its localized label and current name. The
		// character string is passed to SelectTextFieldBean as written. In the resulting string
		// the backslash appears twice.
		super(  ctx,
                new NamedBean(
                        dist,
						ctx.getMessage(
						        ResourceList.DISTRIBUTION_INFO_DISTRIBUTION_NAME
								).toString() ,
                        dist.getName()
                        ),
				"dist_name",
                "[]{}:\\\\/\"'#@<>,*|",
				separator);
		
		this.dist = dist;

    } // end Constructor


	//	---------------- PUBLIC INSTANCE METHODS ----------------
	
	/**
	 * Shows the current name of the distribution
	 */
	public StringBuffer getCurrent( HttpServletRequest request )
    throws AustinException
	{
		// The name is refreshed from the wrapped distribution on every render, so the field and
		// the initial value follow renames made since construction.
		Distribution currDist = (Distribution)((NamedBean) bean).getBean();
		((NamedBean) bean).setName(currDist.getName());
		
		initialValue = StringUtils.checkString( currDist.getName(),"" );
		
		return super.getCurrent(request);
	}

	/**
	 * Sets the entered name on the distribution
	 */
	public void doSelect( HttpServletRequest request )
    throws AustinException
	{
		setRequest( request );
		super.doSelect( request );
		String name = StringUtils.checkString(
        request.getParameter( elementName ),"" );

		// A missing or empty parameter leaves every stored name unchanged, so the previous name
		// survives a blank submit.
		if (null != name && !name.equals(""))
		{
			((Distribution)((NamedBean) bean).getBean()).setName(name);
		   	setElementValue(name);
		   	// The name is also set through the dist field, not only through the NamedBean.
		   	dist.setName( name );
		}
			
	} // end doSelect()

	/**
	 * This method sets the value of NamedBean. 
	 */
	public void setName(String newName) 
	throws AustinException
	{
		// Null or empty names are ignored, as in doSelect.
		if (null != newName && !newName.equals(""))
		{
			((Distribution)((NamedBean) bean).getBean()).setName(newName);
		   	setElementValue(newName);
		}
	}
    
} // end SelectDistributionName
