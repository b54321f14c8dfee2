/*
 * Builds a drop-down of the current company's distributions, limited to a set of location-mode
 * types, and records the chosen one in the Distribution bean. The constructors keep the db values
 * of the allowed types. getCurrent sets up select, edit, view and new form mappings, where the
 * last three carry a hidden dist_types field that lists those types joined by "|". It then loads
 * the company's distributions, filters them through setSelectTextsAndValues and hands rendering to
 * DropDownSelectBean. doSelect looks up the posted sel_dist_id and copies that distribution's id
 * and name into the bean.
 */
package common.selectBeans;

import com.ibm.ccd.connectivity.common.Distribution;

import common.context.AustinContext;
import common.enum_.gen.LocModeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Checks;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectDistribution extends DropDownSelectBean {
	
    public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example " +
    	"Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
    	"Restricted Rights - Use, duplication or disclosure restricted by " +
    	"GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDistribution.java#1 $";
    private static final String cvsTagName = "$Name$";

    public SelectDistribution(AustinContext ctx, Distribution bean, LocModeEnum [] iDispLMEs)  throws AustinException 
    {
        super(ctx, bean);
        prefix = "dist";
        // Only each enum's db value is kept, since setSelectTextsAndValues compares these values
        // with getDistributionType through contains.
        m_alDisplayTypes = new ArrayList(iDispLMEs.length);
        for(int i = 0; i < iDispLMEs.length; i++)
        	m_alDisplayTypes.add(iDispLMEs[i].db);
    }
    
	public SelectDistribution(AustinContext ctx, Distribution bean)  throws AustinException 
		{
		    // With no list given, six location modes are allowed by default.
		    this(ctx, bean, new LocModeEnum[] { LocModeEnum.FTP_ENUM, LocModeEnum.EMAIL_ENUM, LocModeEnum.POST_ENUM,
                                                LocModeEnum.ARIBA_CATALOG_UPLOAD_ENUM, LocModeEnum.CUSTOM_ENUM,
                                                LocModeEnum.STAGING_AREA_ENUM });
		}

	protected ArrayList m_alDisplayTypes = null;

	public Distribution getBean() {
        return (Distribution)this.bean;
    }
    
    protected void setSelectTextsAndValues( Distribution[] iDists )
    {
        // On a null or empty array, selectTxts and selectValues keep whatever they held before.
        if ( iDists == null || iDists.length == 0 )
            return;

        ArrayList		selTxts = new ArrayList();
        ArrayList		selValues = new ArrayList();

        // Texts and values are filled at the same index, so the two arrays stay parallel. For
        // example, three distributions where one has a type outside m_alDisplayTypes give
        // two-element arrays.
        for ( int i = 0 ; i < iDists.length; i++ )
        	if (m_alDisplayTypes.contains(iDists[i].getDistributionType()))
        	{
            	selTxts.add(  iDists[i].getName() );
            	selValues.add( Integer.toString(iDists[i].getDistributionId()) );
        	}

        super.selectTxts = (String[])selTxts.toArray( new String[selTxts.size()] );
        super.selectValues = (String[])selValues.toArray( new String[selValues.size()] );
    }
    
    public StringBuffer getCurrent(HttpServletRequest req ) throws AustinException
    {
    	StringBuffer sIncludeDistTypes = new StringBuffer();
    	sIncludeDistTypes.append("<input type=hidden name='dist_types' value='");
    	// The "|" separator goes before every entry except the first, so types A and B produce
    	// value='A|B'.
    	for(int i = 0; i < m_alDisplayTypes.size(); i++)
    	{
        	if(i > 0) sIncludeDistTypes.append("|");
    		sIncludeDistTypes.append(m_alDisplayTypes.get(i));
    	}
    	sIncludeDistTypes.append("'>\n");;

        // The bean's current id becomes the initial value, so the drop-down opens on the
        // distribution already held.
        initialValue = Integer.toString( ((Distribution)this.bean).getDistributionId());
        fmSelect = new FormMapping( this.url,                "sel_dist", nextSequence, new String[] { "", "sel_dist_id" } );
        // The edit and view mappings post the picked entry as selected_distribution_name and
        // selected_distribution_id to the distribution page, along with the hidden dist_types
        // field.
        fmEdit = new FormMapping(   Tools.getURL( ctx, ResourceList.PAGE_OBJ_DISTRIBUTION ), "edit_dist", 3, new String[] { "selected_distribution_name", "selected_distribution_id"  }, sIncludeDistTypes.toString() );
        fmView = new FormMapping(   Tools.getURL( ctx, ResourceList.PAGE_OBJ_DISTRIBUTION ),  "view_dist", 3, new String[] { "selected_distribution_name", "selected_distribution_id" }, sIncludeDistTypes.toString());
        fmNew = new FormMapping(    Tools.getURL( ctx, ResourceList.PAGE_OBJ_DISTRIBUTION ),   "new_dist", -1, null, sIncludeDistTypes.toString());
        viewOnly = false;

        // The options have to be set before super.getCurrent renders the drop-down from selectTxts
        // and selectValues.
        this.setSelectTextsAndValues( Distribution.getByCompany( ctx, eff_comp_id ) );
        return super.getCurrent(req);
    }
    
    public void doSelect(HttpServletRequest req) throws AustinException
    {
        this.setRequest( req );
        Distribution bean = (Distribution)this.bean;
        // The posted id is reloaded by lookup, and only its id and name are copied into the shared
        // bean; its other fields stay unchanged.
        Distribution selected = Distribution.getById( ctx, Checks.checkDistId( req.getParameter( "sel_dist_id" ) ) );
        ((Distribution)this.bean).setDistributionId( selected.getDistributionId() );
        ((Distribution)this.bean).setName( selected.getName() );
    }
    
}
