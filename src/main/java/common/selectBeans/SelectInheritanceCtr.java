package common.selectBeans;

import common.austinBeans.CategoryTreeBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.CategoryTreeAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.error.AustinException;

/**
 * <SelectInheritanceCtr> allows one to select a category tree that has inheritance turned on.
 */
public class SelectInheritanceCtr extends SelectCategoryTree
{
   /**
    * Only the list of trees differs from SelectCategoryTree; rendering and selection are
    * inherited. The override below supplies the id/name pairs, with ids first.
    */
   public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

   //----------------------------------------------------------------------
   // Constructors
   //----------------------------------------------------------------------
   /**
    * Construct a <code>SelectInheritanceCtr</code> with the passed context and bean.
    */
   public SelectInheritanceCtr( AustinContext ctx, CategoryTreeBean bean ) throws AustinException
   {
      // The pairs come from the inheritance tree query. It accepts both category tree and
      // organization tree types, filters on the inheritance-on attribute, passes
      // ctx.getCompanyId() twice, and passes 999999999 for two arguments.
      super( ctx, bean, null );
   }

   //----------------------------------------------------------------------
   // Public Methods
   //----------------------------------------------------------------------
   /**
    * override
    * Get the category tree ID, name pairs we are going to display.
    * Get an ordered array of category tree ID, name pairs where the
    * IDs are the first element in each pair, and the names are
    * the second element in the pair.
    */
   public String[][] getCtrIdNamesToDisplay() throws AustinException
   {
      // get the inheritance category trees for this company
      return QueryExec.getInhCtrIdNamesForCmp( ctx,
                                               ctx.getCompanyId(),
                                               CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                                               CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db, 
                                               ctx.getCompanyId(),
                                               999999999, 999999999,
                                               CategoryTreeAttributeEnum.INHERITANCE_ON_ENUM.db );      
   }
}
