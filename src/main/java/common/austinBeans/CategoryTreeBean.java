package common.austinBeans;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;

/**
 * Provides a bean interface, in an augmented form, to descendants
 * of the ICategoryTree interface.
 */

public class CategoryTreeBean implements INamed 
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CategoryTreeBean.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Category tree bean to wrap
     */
    ICategoryTree bean;

    /**
     * Type of bean
     */
    String type = null;

    AustinContext ctx;

    String whichBean = null; 

	/**
	 * True means the bean stands for all hierarchies; in that case bean is null.
	 */
	private boolean	m_allCategoryTrees;

    /**
     * Constructor
     * @param bean ICategoryTree to wrap
     * @param s optional qualifier added to the type
     * @param ctx context used for localized messages
     */
    public CategoryTreeBean(ICategoryTree bean, String s, AustinContext ctx)
    {
        this.bean = bean;
                if (!StringUtils.checkString(s, "").equals(""))
        {
            this.whichBean = s;
        }
        // Unlike the two-argument constructor, this one localizes the type and keeps ctx for later
        // lookups.
        this.type = ctx.getMessage(ResourceList.CATALOG_INFO_HIERARCHY).toString();
        this.ctx = ctx;
    }

     public CategoryTreeBean(ICategoryTree bean, String s)
    {
        this.bean = bean;
                if (!StringUtils.checkString(s, "").equals(""))
        {
            this.whichBean = s;
        }
        // This constructor leaves ctx null, so getName with a null bean, and
        // getAllCategoryTreeName, throw NullPointerException; the type also stays unlocalized.
        this.type = "Hierarchy";
    }
    /**
     * Get wrapped ICategoryTree interface
     * @return ICategoryTree interface
     */
    public ICategoryTree getBean()
    {
        return bean;
    }

    /**
     * Set wrapped ICategoryTree interface
     * @param bean ICategoryTree interface
     */
    public void setBean(ICategoryTree bean)
    {
        this.bean = bean;
		// Setting a concrete tree always clears the all-hierarchies flag.
		m_allCategoryTrees = false;
    }

    /**
     * Get type
     * @return type of categoryTree type
     */
    public String getType()
    {
        if (whichBean != null)
            return (type+" "+whichBean);
        else
		{
               return (type);
		}
    }

    public String getWhichString()
    {
        if (whichBean != null)
            return ("_"+whichBean);
        else
            return ("");
    }


    /**
     * Get name
     * @return name of category tree or All Hierarchies
     */
    public String getName()
    {
        // A null bean is shown as the localized "all hierarchies" name, which needs ctx.
        return bean != null? bean.getName() : getAllCategoryTreeName();
    }

    // static variant
    public static String getAllCategoryTreeName(AustinContext ctx)
    {
        return  ctx.getMessage(ResourceList.HIERARCHY_INFO_ALL_HIERARCHIES).toString();
    }

    public String getAllCategoryTreeName()
    {
        return  ctx.getMessage(ResourceList.HIERARCHY_INFO_ALL_HIERARCHIES).toString();
    }

	public void setAllCategoryTrees(boolean allCategoryTrees)
	{
		m_allCategoryTrees = allCategoryTrees;
		// Clearing the flag keeps the current bean, so false alone does not restore a tree.
		if (allCategoryTrees)
			this.bean = null;
	}

	public boolean getAllCategoryTrees()
	{
		return m_allCategoryTrees;
	}

	// returns -2 when no category tree is wrapped (e.g. 'All Hierarchies')
	public int getBeanId()
	{
		return (bean != null)?bean.getId():  -2;
	}
}
