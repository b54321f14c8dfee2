package common.selectBeans;

import common.austinBeans.CatalogBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.error.AustinException;

/**
 * <SelectInheritanceCtg> allows one to select a catalog from the company's inheritance catalogs.
 */
public class SelectInheritanceCtg extends SelectCtg
{
   /**
    * Only the list of catalogs differs from SelectCtg; rendering and selection are inherited. The
    * override below supplies the id/name pairs, with ids first.
    */
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   //----------------------------------------------------------------------
   // Constructors
   //----------------------------------------------------------------------
   /**
    * Construct a <code>SelectInheritanceCtg</code> with the passed context and bean.
    */
   public SelectInheritanceCtg( AustinContext ctx, CatalogBean bean ) throws AustinException
   {
      // The pairs come from the inheritance catalog query. It filters by catalog type and by the
      // inheritance key node attribute, passes ctx.getCompanyId() in two positions, and passes
      // 999999999 for two arguments.
      super( ctx, bean, null );
   }

   //----------------------------------------------------------------------
   // Public Methods
   //----------------------------------------------------------------------
   /**
    * override
    * Get the catalog ID, name pairs we are going to display.
    * Get an ordered array of catalog ID, name pairs where the
    * IDs are the first element in each pair, and the names are
    * the second element in the pair.
    */
   public String[][] getCtgIdNamesToDisplay() throws AustinException
   {
      // get the inheritance catalogs for this company
      return QueryExec.getInhCtgIdNamesForCmp( ctx,
                                               ctx.getCompanyId(),
                                               CatalogTypeEnum.CATALOG_ENUM.db,
                                               ctx.getCompanyId(),
                                               999999999, 999999999,
                                               CatalogAttributeEnum.INHERITANCE_KEY_NODE_ID_ENUM.db );   
   }
}
