/*
 * Builds a work-entry list from a catalog, a category tree or a selection. _init requires the
 * first argument and accepts an optional sort node id and sort order. _invoke chooses a branch by
 * the runtime type of the first value. A catalog gives an item list built on that catalog, and a
 * tree gives a category list; both ignore the sort arguments. Any other value is treated as a
 * selection, and its item ids, sorted first when requested, are loaded into an item list for the
 * selection's catalog.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CategoryWorkEntryList;
import com.ibm.ccd.content.common.ItemIdSource;
import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.common.ItemWorkEntryList;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.Node;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wrapper for NewWorkEntryList
 */

public
class GenNewWorkEntryListOperation
  extends COperation
{
  protected IOperation m_iopCtgOrSelection = null;
  protected IOperation m_iopSortingNodeId = null;
  protected IOperation m_iopSortingOrder = null;

  protected void _init( ArrayList params )
              throws AustinException
  {
    m_iopCtgOrSelection = (IOperation)params.get(0);
    // When the trailing parameters are missing, the sort fields stay null, and sorting is skipped
    // later.
    if (params.size() > 1)
      m_iopSortingNodeId = (IOperation)params.get(1);
    if (params.size() > 2)
      m_iopSortingOrder = (IOperation)params.get(2);
  }

  protected Object _invoke(HashMap ctx)
                 throws AustinException
  {
    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
    Object ctgOrSelection = (
      m_iopCtgOrSelection == null ?
        null :
        m_iopCtgOrSelection.invoke(ctx));
    Integer sortNodeId = (
      m_iopSortingNodeId == null ?
        null : (Integer)m_iopSortingNodeId.invoke(ctx));
    String  sortOrder = (
      m_iopSortingOrder == null ?
        null :
        (String)m_iopSortingOrder.invoke(ctx));

    // A catalog is checked before a tree, so an object that implements both interfaces is handled
    // as a catalog.
    if (ctgOrSelection instanceof ICatalog)
    {
      return new ItemWorkEntryList(u , (ICatalog)ctgOrSelection );
    }

    else if (ctgOrSelection instanceof ICategoryTree)
    {
      return new CategoryWorkEntryList(u , (ICategoryTree)ctgOrSelection );
    }
    else  //selection
    {
      // A value that is neither a catalog nor a tree is cast here. Another type throws
      // ClassCastException, while null passes the cast and then fails on getItemIdSource.
      ISelection sel = (ISelection)ctgOrSelection;
      ItemIdSource idsProvider = sel.getItemIdSource();

      // Sorting applies only when both sort arguments are present and the node id is not -1. For
      // example, node id -1 with an order given leaves the ids as the source provides them.
      if (sortOrder != null && sortNodeId != null)
      {
        int na = sortNodeId.intValue();
        if (na != -1)
        {
          // The sort key's db type is derived from the node's type so that the id source can
          // compare values correctly. The order string is resolved through its db name.
          common.enum_.gen.BasicTypeEnum attribNode = Node.getNodeTypeById(u , sortNodeId);
          common.enum_.gen.DbTypeEnum attribType = AttrValue.getDbTypeFor(attribNode);
          SortingOrderEnum order =
            SortingOrderEnum.getEnumFromDbName(sortOrder);

          idsProvider.setSortParameters( sortNodeId,
                                        attribType,
                                        order);
        }
      }
      // The selection's ids, read after any sorting, fill a list of its catalog.
      ItemWorkEntryList wl = new ItemWorkEntryList(u , sel.getCatalog() );
      wl.addAll(new ItemSet(u , sel.getCatalog() , idsProvider.getIds() , false ));
      return wl;
    }
  }
}
