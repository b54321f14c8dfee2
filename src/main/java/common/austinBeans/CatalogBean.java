/*
 * Wraps a catalog behind INamed, or stands for all catalogs when no catalog is held. The type
 * label and the all-catalogs name are localized messages fetched through the AustinContext, so the
 * constructor's context must stay usable for getType and getName. setBean and setAllCatalogs each
 * adjust both the wrapped catalog and the m_allCatalogs flag.
 */
package common.austinBeans;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;

/**
 * CatalogBean
 */

public class CatalogBean implements  INamed 
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CatalogBean.java#1 $";
    private static final String cvsTagName = "$Name$";
    /**
     * Actual catalog bean if not 'All Catalogs'
     */
    ICatalog bean;
    /* optional qualifier added to the type */
    String whichBean = null;

    /**
     * 'Catalog' type
     */
    String type;

    /**
     * setAllCatalogs(true) clears bean, and setBean clears this flag. getName and getBeanId look
     * only at bean, not at this flag.
     */
    private boolean     m_allCatalogs;

    AustinContext ctx;

        public CatalogBean(AustinContext ctx, ICatalog bean)
        {
            this.ctx  = ctx;
            this.bean = bean;
            // The label is resolved once here and stored as a plain string.
            this.type = ctx.getMessage(ResourceList.AUSTINBEANS_INFO_CATALOG).toString();
        }
        
        public CatalogBean(AustinContext ctx, ICatalog bean, String s)
        {
            this(ctx, bean);

            if (!StringUtils.checkString(s, "").equals(""))
                whichBean = s;
        }

        public ICatalog getBean()
        {
            return (bean);
        }
        public void setBean(ICatalog bean)
        {
            this.bean = bean;
            m_allCatalogs = false;
        }


        public String getType()
        {
            // With a qualifier, the label comes from a second message that formats the base type
            // and the qualifier together.
            if (whichBean != null)
                return (ctx.getMessage(ResourceList.AUSTINBEANS_INFO_CATALOG_TYPE, new Object[] {type, whichBean}).toString());
            else
                return (type);
        }
        public String getName()
        {
            return bean != null? bean.getName() : getAllCatalogName();
        }

        // static variant
        public static String getAllCatalogName(AustinContext ctx)
        {
            return ctx.getMessage(ResourceList.CATALOG_INFO_ALL_CATALOGS).toString();
        }

        public String getAllCatalogName()
        {
            return ctx.getMessage(ResourceList.CATALOG_INFO_ALL_CATALOGS).toString();
        }

        public String getWhichString()
        {
            if (whichBean != null)
                return ("_"+whichBean);
            else
                return ("");
        }

        public void setAllCatalogs(boolean allCatalogs)
        {
            m_allCatalogs = allCatalogs;
            // Passing false only clears the flag; it does not restore a catalog.
            if (allCatalogs)
                this.bean = null;
        }

        public boolean getAllCatalogs()
        {
            return m_allCatalogs;
        }

        // returns -2 when no catalog is wrapped (e.g. 'All Catalogs')
        public int getBeanId()
        {
            // Returns -2 whenever bean is null, whether from setAllCatalogs(true) or from a null
            // catalog given to the constructor.
            return (bean != null)?bean.getId():  -2;
        }
}
