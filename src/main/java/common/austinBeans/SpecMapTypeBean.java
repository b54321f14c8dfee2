/*
 * Records which kind of spec map is being edited and, for that kind, loads the spec or catalog on
 * each side from the current session through SessionBeanBasket. The four side holders come from
 * the caller, and setName hands them their beans, so the caller's own objects see the result. The
 * constructor selects the file-spec-to-catalog-spec kind right away, so oneSpec and twoSpec must
 * be non-null at construction.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.SpecMapType;
import common.error.Assertion;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.SessionBeanBasket;

public class SpecMapTypeBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
    		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/SpecMapTypeBean.java#1 $";
	private static final String cvsTagName = "$Name:  $";
    
    public String specMapTypeName;
    public SpecBean oneSpec;
    public CatalogBean oneCatalog;
    public SpecBean twoSpec;
    public CatalogBean twoCatalog;
    public AustinContext ctx;

    public SpecMapTypeBean(AustinContext ctx, SpecBean oneSpec, SpecBean twoSpec, CatalogBean oneCatalog,
            CatalogBean twoCatalog) throws AustinException
    {
        this.oneSpec = oneSpec;
        this.twoSpec = twoSpec;
        this.oneCatalog = oneCatalog;
        this.twoCatalog = twoCatalog;
        this.ctx = ctx;
        setName(ctx, SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db);
    }

    public String getType()
    {
        // The label is read from the localized message list on every call rather than being
        // cached.
        return ctx.getMessage(ResourceList.SELECTBEANS_INFO_SPEC_MAP_TYPE).toString();
    }

    public String getName()
    {
        return this.specMapTypeName;
    }

    public void setName(AustinContext context, String name) throws AustinException
    {
        // The argument is a database name; it is mapped back to its enum so it can be checked
        // against the five kinds handled below.
        SpecMapType type = SpecMapType.getEnumFromDbName(name);
        Assertion.failIfNot(SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM == type ||
                SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM == type ||
                SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM == type ||
                SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM == type ||
                SpecMapType.CATALOG_CATALOG_MAP_ENUM == type, "Bad spec map type encountered");
        // The name is stored only after the kind check and before any side is loaded.
        this.specMapTypeName = name;
        
        // Each branch sets only the two sides its kind uses and leaves the other holders as they
        // were, so a bean switched between kinds can still hold objects from an earlier choice.
        // The holders a branch touches must not be null.
        if (this.specMapTypeName.equals(SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db))
        {
            oneSpec.setBean(SessionBeanBasket.getFileSpec(context).getBean());
            twoSpec.setBean(SessionBeanBasket.getPkSpec(context).getBean());
        }
        else if ((this.specMapTypeName.equals(SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db)))
        {
            // the second side is a catalog, not a primary spec
            oneSpec.setBean(SessionBeanBasket.getFileSpec(context).getBean());
            twoCatalog.setBean(SessionBeanBasket.getCtg(context).getBean());
        }
        else if (this.specMapTypeName.equals(SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db))
        {
            oneCatalog.setBean(SessionBeanBasket.getCtg(context).getBean());
            twoSpec.setBean(SessionBeanBasket.getMktSpec(context).getBean());
        }
        else if (this.specMapTypeName.equals(SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM.db))
        {
            oneSpec.setBean(SessionBeanBasket.getPkSpec(context).getBean());
            twoSpec.setBean(SessionBeanBasket.getMktSpec(context).getBean());
        }
        else if (this.specMapTypeName.equals(SpecMapType.CATALOG_CATALOG_MAP_ENUM.db))
        {
            // Both sides of a catalog-to-catalog map are loaded from the same session catalog.
            oneCatalog.setBean(SessionBeanBasket.getCtg(context).getBean());
            twoCatalog.setBean(SessionBeanBasket.getCtg(context).getBean());
        }
    }
}
