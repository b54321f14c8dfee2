/*
 * Names a catalog version by id and name and gives it a type label for display through INamed.
 * getType picks the label in this order: the title if one is set, then the localized type plus the
 * optional qualifier, then the type alone.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;

public class CatalogVersionBean implements INamed
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CatalogVersionBean.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    /**
     * <code>String</code> name
     */
    String cat_version_name = "";
        
    /**
     * Stays -1 until an id is given; the qualifier-only constructor leaves it there.
     */
    int cat_version_id = -1;

    String whichBean;      // optional qualifier added to the type
    
    AustinContext ctx;

    /**
     * Type of bean
     */
    String type = "";

    /**
     * Optional override for the type
     */
    String title = null;

    /**
     * Leaves ctx null and type empty; type stays empty until setType is called.
     */
    public CatalogVersionBean() 
    {
        
    }
    public CatalogVersionBean(int cat_version_id, String cat_version_name, AustinContext ctx) 
    {
        this.cat_version_id  = cat_version_id;
        this.cat_version_name = cat_version_name;
        this.ctx = ctx;
        this.type  = ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_VERSION).toString();
    }
        
    /**
     * Sets only the qualifier, context and type; the id stays -1 and the name stays empty.
     */
    public CatalogVersionBean(String s, AustinContext ctx) 
    {
        if (!StringUtils.checkString(s, "").equals(""))
            whichBean = s;
        this.ctx = ctx;
        this.type  = ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_VERSION).toString();
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        // With type "Catalog Version" and qualifier "old", getType returns "Catalog Version old".
        // After setTitle("Versions") it returns "Versions" and ignores both.
        if (title != null)
            return title;
        if (whichBean != null)
            return (type+" "+whichBean);
        else
            return (type);
    }

    /**
     * Uses an underscore instead of the space that getType uses; returns empty when there is no
     * qualifier.
     */
    public String getWhichString()
    {
        if (whichBean != null)
            return ("_"+whichBean);
        else
            return ("");
    }

    public String getName() 
    {
        return cat_version_name;
    }
    
    public void setName(String name) 
    {
        this.cat_version_name = name;
    }
    
    public int getId()
    {
        return cat_version_id;
    }
    
    public void setId(int id)
    {
        this.cat_version_id = id;
    }

    /**
     * Title used optionally instead of the type
     */
    public String getTitle()
    {
        return (title);
    }
    
    /**
     * Title used optionally instead of the type
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

}
