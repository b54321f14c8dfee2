/*
 * Node view for sub-spec nodes, built on PrimaryKeyNodeView. It reports no primary key, so
 * SpecView.displayNodes shows no primary-key note for it. Its spec-details section adds one row to
 * the caller's table: a label and a nested table listing the names of other specs whose hierarchy
 * links touch a node of this node's spec.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;
import common.db.String1DProcessor;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;

import javax.servlet.http.HttpServletRequest;

public class SubSpecNodeView extends PrimaryKeyNodeView
{
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

  public SubSpecNodeView(AustinContext ctx, IMutableNode node, boolean isReadOnly)
  {
    super(ctx, node, isReadOnly);
  }

  public boolean hasPrimaryKey()
  {
    return false;
  }

  public void _getSpecDetails(TableBean table, HttpServletRequest request)
  {
    try
    {

      // Nested single-column table. It shows the no-objects message when the query returns no
      // names.
      TableBean specTable = new TableBean(request, m_ctx, subMenu, "", 0, null, null);
      specTable.setType(1);
      specTable.setMsgIfEmpty(m_ctx.getMessage(ResourceList.SPEC_INFO_NO_OBJECTS_ASSOCIATED).toString());
      String msg = m_ctx.getMessage(ResourceList.SPEC_INFO_ASSOCIATED_SPEC).toString();

      // names of the other specs that share nodes with this spec
      String query = "select spc_name from tctg_spc_specification where spc_id IN ( " +
                  "  select noh_spec_id " +
                  "   from tctg_noh_node_hierarchy, tctg_nod_node, tctg_spc_specification " +
                  "   where nod_spec_id = " + getINode().getSpec().getId() +
                  "   AND (noh_parent_node_id = nod_id OR noh_child_node_id = nod_id) " +
                  "   AND noh_spec_id != " + getINode().getSpec().getId() + ")";

      String[] nodeSpecNames = (String[]) m_ctx.getDBContext().newQuery(query)
              .execute(String1DProcessor.inst());

      // One array is reused for every row, so this relies on addRow taking the value out before
      // the next iteration overwrites it.
      String[] nodeSpecRow = new String[1];
      for (int i = 0; i < nodeSpecNames.length; i++)
      {
        nodeSpecRow[0] = nodeSpecNames[i];
        specTable.addRow(nodeSpecRow);
      }
      String[] specSeperatorRow = new String[] {
          msg,
          specTable.displayTable()
      };
      table.addRow(specSeperatorRow);
    } catch (AustinException err)
    {
      // Failures are only printed, so the caller's table is left without the associated-spec row
      // rather than the error being passed on.
      err.printStackTrace();
    }
  }

}
