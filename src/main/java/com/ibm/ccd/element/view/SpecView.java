/*
 * Renders an editable or read-only HTML view of a spec: a tree of its nodes plus the results of
 * the action named in the request. getHTML runs processRequest inside a database transaction, then
 * draws the tree with the recursive displayNodes and adds save or edit buttons by access rights.
 * processRequest delegates node actions and attribute updates to node views found by path, then
 * saves the spec after validating it and renumbering its nodes. The shared error flag is written
 * by these steps in turn, so their order decides what the save step sees.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.INodeView;
import com.ibm.ccd.element.interfaces.ISpecView;

import common.context.AustinContext;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.AustinMessage;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.ButtonList;
import common.util.Checks;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SpecView implements ISpecView
{
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

  private static Logger logger = Logger.getLogger(SpecView.class.getName());

  /**
   * Set by getHTML when request processing throws, and overwritten by processRequest from the node
   * views' own error flags; the save step reads it.
   */
  protected boolean m_errorOccurred = false;

  protected AustinContext m_ctx;

  protected IMutableSpec m_spec;

  /**
   * Passed to every node view created by the lookup methods, and chooses between the save and edit
   * buttons in getHTML.
   */
  protected boolean m_readOnly = false;

  /**
   * The following icon strings are built once in populateImages and joined in displayNodes to draw
   * folders and the connector lines of the tree.
   */
  protected String IMG_EMPTY;

  protected String IMG_LEAF;

  protected String IMG_FOLDER_OPEN;

  protected String IMG_FOLDER_CLOSED;

  protected String IMG_FOLDER_OPEN_SHARED;

  protected String IMG_FOLDER_CLOSED_SHARED;

  protected String IMG_LINK_HORI;

  protected String IMG_LINK_VERT;

  protected String IMG_LINK_CROSS;

  protected String IMG_LINK_LAST;

  /**
   * Images are populated here because displayNodes reads the icon fields, so the context must be
   * usable during construction.
   */
  public SpecView(AustinContext ctx, IMutableSpec spec, boolean isReadOnly) throws AustinException
  {
    m_ctx = ctx;
    m_spec = spec;
    m_readOnly = isReadOnly;
    populateImages();
  }

  public IMutableSpec getSpec()
  {
    return m_spec;
  }

  public void populateImages()
  {
    // Every icon is requested at 18 by 18 with middle alignment, so stacked connector images line
    // up into continuous lines.
    IMG_EMPTY = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_EMPTY, 18, 18, "absmiddle");
    IMG_LEAF = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LEAF, 18, 18, "absmiddle");
    IMG_FOLDER_OPEN = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_FOLDER_OPEN, 18, 18, "absmiddle");
    IMG_FOLDER_CLOSED = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_FOLDER_CLOSED, 18, 18, "absmiddle");
    IMG_FOLDER_OPEN_SHARED = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_FOLDER_OPEN_SHARED, 18, 18, "absmiddle");
    IMG_FOLDER_CLOSED_SHARED = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_FOLDER_CLOSED_SHARED, 18, 18,
        "absmiddle");
    IMG_LINK_HORI = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LINK_HORI, 18, 18, "absmiddle");
    IMG_LINK_VERT = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LINK_VERT, 18, 18, "absmiddle");
    IMG_LINK_CROSS = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LINK_CROSS, 18, 18, "absmiddle");
    IMG_LINK_LAST = m_ctx.getImageString(ResourceList.SPECS_IMAGE_IMG_LINK_LAST, 18, 18, "absmiddle");
  }

  public int getId()
  {
    return m_spec.getId();
  }

  public boolean hasErrorOccurred()
  {
    return m_errorOccurred;
  }

  public boolean isReadOnly()
  {
    return m_readOnly;
  }

  /**
   * With no spec, returns only a message table. Otherwise it runs processRequest, then draws the
   * tree below the result HTML and registers buttons on the given list as a side effect.
   */
  public String getHTML(HttpServletRequest request, ButtonList buttonList) throws AustinException
  {
    StringBuffer html = new StringBuffer();
    boolean bHasModify = m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Spec__modify_spec);
    if (m_spec == null)
    {
      html.append("<table> <tr> ");
      html.append("<td>");
      html.append(m_ctx.getMessage(ResourceList.SPEC_INFO_NO_SPEC_AVAILABLE).toString());
      html.append("</td> ");
      html.append("</tr> </table>");
    } else
    {
      String strResultHtml = "";
      try
      {
        // The request's work runs in one transaction: committed on success, rolled back on
        // AustinException; cleanUp in finally runs in both cases.
        m_ctx.getDBContext().useTransaction();
        strResultHtml = processRequest(request);
        m_ctx.getDBContext().commit();
      } catch (AustinException err)
      {
        err.printStackTrace();
        m_ctx.getDBContext().rollback();
        // The error HTML replaces any partial result, and the flag lets callers see the failure
        // through hasErrorOccurred.
        strResultHtml = UtilBean.showError(m_ctx, m_ctx
                .getMessage(ResourceList.SPEC_ERROR_ERROR_PROCESSING_REQUEST).toString(), err);
        m_errorOccurred = true;

      } finally
      {
        m_ctx.getDBContext().cleanUp();
      }

      // The tree is drawn only when bDisplayTree is missing or empty; any non-empty value
      // suppresses it.
      String strDisplayTree = StringUtils.checkString(request.getParameter("bDisplayTree"), "");
      String strDisplayNodes = "";
      if (strDisplayTree.equals(""))
      {
        strDisplayNodes = displayNodes((IMutableNode) getSpec().getRootNode(), "", false, true);
      }

      // Save is offered only in edit mode and only to users with modify access.
      if (!isReadOnly() && bHasModify) buttonList.addButton(UtilBean.getSubmitButtonJS(m_ctx, m_ctx
          .getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON), "onclick='save_spec(); return false;'", true, m_ctx
          .getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_SAVE).toString()));
      // In read-only mode, users with modify access get an edit button that calls toggleEditView
      // with the inverted read-only flag and the spec id.
      if (isReadOnly() && bHasModify)
      {
        // specs of company -2 are only editable from the Austin context
        if (m_spec.getCompanyId() != -2 || m_ctx.isAustin())
        {
          buttonList.addButton(UtilBean.getSubmitButtonJS(m_ctx, m_ctx
              .getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON_LONG),
              "onclick='toggleEditView(" + (!isReadOnly()) + ", " + getId() + "); return false;'", true, m_ctx
                  .getMessage(ResourceList.CATALOG_INFO_BUTTON_STRING_EDIT).toString()));
        }
      }

      html.append(strResultHtml).append("<p>").append(strDisplayNodes).append("<p>");
    }
    return html.toString();
  }

  /**
   * Recursively renders one node and, if it is expanded, its children as rows of one shared table.
   * strSpace holds the connector images already drawn for the ancestors, and bLast picks the
   * corner rather than the tee connector.
   */
  protected String displayNodes(IMutableNode rootNode, String strSpace, boolean bLast, boolean bTopLevel) throws AustinException
  {
    StringBuffer html = new StringBuffer("");
    // Only the top-level call opens the table. Each deeper call first closes the previous row, so
    // every node gets its own row.
    if (bTopLevel)
    {
      html.append("<table border=0 cellPadding=0 cellSpacing=0><tr><td nowrap valign='middle'>");
    } else
    {
      html.append("&nbsp;&nbsp;</td></tr>\n<tr><td nowrap valign='middle'").append(">");
    }

    int nChildNodes = rootNode.getChildrenList().size();

    // Assumes the node's path resolves to a view; a null view would fail at the first use below.
    INodeView nodeView = getNodeViewByPath(rootNode.getPath());
    String strChildSpace = "";

    // A node with no children is drawn without a clickable folder. The spec root gets an open
    // folder, and other leaves get a connector, the node's own image and its extra string.
    if (nChildNodes == 0)
    {
      //final node
      if (rootNode.isRoot())
      {
        html.append(IMG_FOLDER_OPEN).append("&nbsp;&nbsp;").append(nodeView.toString());
        html.append("&nbsp;&nbsp;</td> <td width=10%> &nbsp;&nbsp; </td>");
        html.append(" <td nowrap valign='middle'> ");
      } else if (bLast)
      {
        html.append(strSpace).append(IMG_LINK_LAST).append(IMG_LINK_HORI).append(nodeView.getImage()).append(
            "&nbsp;&nbsp;").append(nodeView.toString());
        html.append("&nbsp;&nbsp;</td> <td width=10%> &nbsp;&nbsp; </td>");
        html.append(" <td nowrap valign='middle'> ").append(nodeView.extraString());
      } else
      {
        html.append(strSpace).append(IMG_LINK_CROSS).append(IMG_LINK_HORI).append(nodeView.getImage()).append(
            "&nbsp;&nbsp;").append(nodeView.toString());
        html.append("&nbsp;&nbsp;</td> <td width=10%> &nbsp;&nbsp; </td>");
        html.append(" <td nowrap valign='middle'> ").append(nodeView.extraString());

      }
    } else
    {
      //subfolder
      if (bTopLevel)
      {
        strChildSpace = "";

        html.append(IMG_FOLDER_OPEN).append("&nbsp;&nbsp;").append(nodeView.toString());
        html.append("&nbsp;&nbsp;</td> <td width=10%> &nbsp;&nbsp; </td>");
        html.append(" <td nowrap valign='middle'> ");
        // The primary-key note is shown only for an editable view that reports a primary key, on a
        // spec whose id is not yet valid and that is not a sub spec.
        if (nodeView.hasPrimaryKey() && !nodeView.isReadOnly() && !Checks.isSpecIdValid(rootNode.getSpec().getId())
            && SpecTypeEnum.SUB_SPEC_ENUM != m_spec.getSpecType())
        {
          html.append(m_ctx.getMessage(ResourceList.SPEC_INFO_PRIMARY_KEY).toString());
        }
      } else
      {
        // Children inherit a prefix column: blank under a last child and a vertical line
        // otherwise. For example, a grandchild under a non-last child gets strSpace plus LINK_VERT
        // and EMPTY, then its own connector.
        if (bLast)
        {
          strChildSpace = new StringBuffer().append(IMG_EMPTY).append(IMG_EMPTY).toString();
          html.append(strSpace).append(IMG_LINK_LAST).append(IMG_LINK_HORI);
        } else
        {
          strChildSpace = new StringBuffer().append(IMG_LINK_VERT).append(IMG_EMPTY).toString();
          html.append(strSpace).append(IMG_LINK_CROSS).append(IMG_LINK_HORI);
        }

        // Clicking the folder runs the expanded or collapsed script of the node view, and shared
        // nodes use their own folder icons.
        if (nodeView.isExpanded())
        {
          html.append("<a href='' ").append(nodeView.getExpandedJS()).append(" >");
          if (!rootNode.isSharedNode()) html.append(IMG_FOLDER_OPEN);
          else html.append(IMG_FOLDER_OPEN_SHARED);

          html.append("</a>");

        } else
        {
          html.append("<a href='' ").append(nodeView.getCollapsedJS()).append(" >");
          if (!rootNode.isSharedNode()) html.append(IMG_FOLDER_CLOSED);
          else html.append(IMG_FOLDER_CLOSED_SHARED);
          html.append("</a>");

        }

        html.append("&nbsp;&nbsp;").append(nodeView.toString());
        // display the extra string, e.g. num-value
        html.append("&nbsp;&nbsp;</td> <td width=10%> &nbsp;&nbsp; </td>");
        html.append(" <td nowrap valign='middle'> ").append(nodeView.extraString());
      }

      // Children are drawn only when the view is expanded; a collapsed folder hides its whole
      // subtree. The last index passes bLast so its connector ends the line.
      if (nodeView.isExpanded())
      {

        for (int i = 0; i < nChildNodes; i++)
        {
          final INode childNode = rootNode.getChildren()[i];
          html.append(displayNodes((IMutableNode) childNode, new StringBuffer().append(strSpace).append(strChildSpace)
              .toString(), i == nChildNodes - 1, false));

        }
      }

    }

    // Only the top-level call closes the table that it opened.
    if (bTopLevel)
    {
      html.append("&nbsp;&nbsp;</td> </tr></table>");
    }
    return html.toString();
  }

  /**
   * Running counter shared by the recursive checkOrdering calls; it must be reset to 0 before each
   * numbering pass.
   */
  private int _order = 0;

  /**
   * Numbers nodes in depth-first pre-order. For a root with children A (which has child A1) and B:
   * root gets 0, A gets 1, A1 gets 2, B gets 3.
   */
  protected void checkOrdering(IMutableNode node)
  {
    node.setOrder(_order);
    INode[] children = node.getChildren();
    for (int i = 0; i < children.length; i++)
    {
      _order++;
      checkOrdering((IMutableNode) children[i]);
    }
  }

  /**
   * Resolves the node path from the node_path, detail_node_path or node_id request parameters.
   *
   * @param request The request from the html browser.
   * @return The node path, or an empty string if none was given.
   * @throws AustinException
   */
  private String getNodePath(HttpServletRequest request) throws AustinException
  {
    String strDetailNodePathParam = StringUtils.checkString(request.getParameter("detail_node_path"), "");
    // node_path takes precedence, and detail_node_path is the fallback when node_path is absent.
    String strNodePath = StringUtils.checkString(request.getParameter("node_path"), strDetailNodePathParam);
    int nNodeId = Checks.NODE_ID_DEFAULT_VALUE;
    String strNodeParam = request.getParameter("node_id");

    // The literal node_id "rootNode" selects the spec's name as the path, overriding both path
    // parameters.
    if (strNodeParam != null && strNodeParam.equals("rootNode"))
    {
      strNodePath = m_spec.getName();
    } else
    {
      // A missing or non-numeric node_id yields the default value, which disables the id lookup
      // below.
      nNodeId = StringUtils.checkInt(strNodeParam, Checks.NODE_ID_DEFAULT_VALUE);
    }
    // A numeric node id is resolved to a full path through the database only when no path
    // parameter was given.
    if (nNodeId != Checks.NODE_ID_DEFAULT_VALUE && strNodePath.equals(""))
    {
      strNodePath = Node.getFullPathFromId(m_ctx, m_spec.getId(), nNodeId, 999999999);
    }
    return strNodePath;
  }

  /**
   * Runs the requested action on the node addressed by the request and copies that node view's
   * error status into this view. When no node matches, it returns an empty string and the flag is
   * left as it was.
   */
  private String processRequestForNode(HttpServletRequest request) throws AustinException
  {
    StringBuffer html = new StringBuffer("");
    String strNodePath = getNodePath(request);
    NodeView nodeView = (NodeView) getNodeViewByPath(strNodePath);
    if (nodeView != null)
    {
      // Reset first so that the status copied back reflects only this request.
      nodeView.errorOccurred = false;
      html.append(nodeView.processRequest(this, request));
      if (nodeView.errorOccurred) m_errorOccurred = true;
      else m_errorOccurred = false;
    }
    return html.toString();
  }

  /**
   * Processes the actions requested on the spec and its nodes.
   *
   * @param request The request from the html browser.
   * @return The displayable HTML.
   */
  public String processRequest(HttpServletRequest request) throws AustinException
  {
    String html = "";
    String strDoit = StringUtils.checkString(request.getParameter("doit"), "");

    // Node actions run first, so the detail update, save and detail display below see their
    // effects.
    html = new StringBuffer().append(html).append(processRequestForNode(request)).toString();

    // Adding details.

    String detail_node_path = StringUtils.checkString(request.getParameter("detail_node_path"), "");
    NodeView detailNodeView = (NodeView) getNodeViewByPath(detail_node_path);

    if (null != detailNodeView)
    {
      // Attribute-update output is placed before the node action output, and the path is
      // normalised to the view's own path.
      html = new StringBuffer().append(detailNodeView.updateAttributes(request)).append(html).toString();
      detail_node_path = detailNodeView.getPath();

      // Overwrites the status set by the node action, so the save check depends on the detail
      // node's result when one is present.
      if (detailNodeView.errorOccurred) m_errorOccurred = true;
      else m_errorOccurred = false;
    }

    // Saving a spec.
    if ("save_spec".equals(strDoit))
    {
      // a spec with errors in the nodes is not valid.
      if (!m_errorOccurred)
      {
        // validate returns null when the spec is valid and otherwise returns the reason, which is
        // shown as an error.
        AustinMessage strInvalidReason = m_spec.validate();
        if (strInvalidReason == null)
        {
          // Nodes are renumbered in tree order just before writing, so the stored order matches
          // the displayed tree.
          _order = 0;
          checkOrdering((IMutableNode) getSpec().getRootNode());
          // a valid id means the spec is already stored
          if (Checks.isSpecIdValid(m_spec.getId()))
          {
            m_spec.toDB(2);
          } else
          {
            m_spec.toDB(0);
          }
          // The saved message is added only if no earlier output already contains a resultDiv.
          if (html.indexOf("resultDiv") == -1)
          {
            html = new StringBuffer().append(html).append("<p>").append(
                UtilBean.showResult(m_ctx, m_ctx.getMessage(ResourceList.SPEC_INFO_SPEC_SAVED_SUCCESSFULLY)
                    .toString())).toString();
          }
        } else
        {
          html = new StringBuffer().append(html).append(UtilBean.showError(m_ctx, strInvalidReason.toString()))
              .toString();
        }
      } else
      {
        // When a node reported an error, the save is skipped and only the could-not-save message
        // is shown.
        html = new StringBuffer().append(html).append("<p>").append(
            UtilBean.showResult(m_ctx, m_ctx.getMessage(ResourceList.SPEC_INFO_SPEC_COULD_NOT_SAVED).toString()))
            .toString();
      }
    }

    // Setting the node(top level node) to display.
    String strCurrentNodePath = StringUtils.checkString(request.getParameter("node_path"), "");
    // For the detail action, the path is recomputed with the node_id rules so that a numeric id
    // can also select the detail node.
    if ("detail".equals(strDoit))
    {
      strCurrentNodePath = getNodePath(request);
      detail_node_path = strCurrentNodePath;
    }

    INodeView nodeViewToDisplay = getNodeViewByPath(detail_node_path);
    // Structural actions (_primary, add_node, rem_node, downnode, upnode) show no detail panel,
    // even when a detail path is present.
    if (!StringUtils.isEmpty(detail_node_path)
        && !("_primary".equals(strDoit) || "add_node".equals(strDoit) || "rem_node".equals(strDoit)
            || "downnode".equals(strDoit) || "upnode".equals(strDoit)))
    {
      if ("new_node".equals(strDoit))
      {
        String strNewNodeAttrValue = StringUtils
            .checkString(request.getParameter("node_attr_value"), "");
        // The new node's path joins the current path and the entered value. For example, current
        // "S/Addr" and value "City" give "S/Addr/City"; an empty value keeps "S/Addr", and an
        // empty current path keeps "City".
        if (StringUtils.isEmpty(strNewNodeAttrValue)) strNewNodeAttrValue = strCurrentNodePath;
        else if (!StringUtils.isEmpty(strCurrentNodePath)) strNewNodeAttrValue = strCurrentNodePath + "/"
            + strNewNodeAttrValue;
        nodeViewToDisplay = getNodeViewByPath(strNewNodeAttrValue);
      }

      if (nodeViewToDisplay != null)
      {
        String strNodeDetail = nodeViewToDisplay.getNodeDetail(request, true);
        // The detail panel is placed before all other output.
        html = new StringBuffer().append(strNodeDetail).append(html).toString();
      }
    }

    // A trailing paragraph break is added only when there is output.
    html = new StringBuffer().append(html).append("".equals(html) ? "" : "<p>").toString();

    return html;
  }

  /**
   * Returns null when the spec has no node at the path. Otherwise the catalog manager builds a
   * view carrying this view's read-only flag.
   */
  public INodeView getNodeViewByPath(String nodePath) throws AustinException
  {
    IMutableNode node = (IMutableNode) getSpec().getINode(nodePath);
    if (node == null) return null;
    else
    {
      return m_ctx.getCatalogMgr().getNodeView(node, isReadOnly());
    }
  }

  public INodeView getNodeViewById(int nNodeId) throws AustinException
  {
    IMutableNode node = (IMutableNode) getSpec().getINode(nNodeId);
    if (node == null) return null;
    else
    {
      return m_ctx.getCatalogMgr().getNodeView(node, isReadOnly());
    }
  }

  public String getFormJS(HttpServletRequest request)
  {
    return "";
  }

  /**
   * Loads the spec with id 12 through a new context, prints it, builds a view for it, which loads
   * the images, and exits with status 1.
   */
  public static void main(String[] args) throws Exception
  {
    System.out.println("hello -> ");
    AustinContext austinContext = new AustinContext();
    IMutableSpec spec = austinContext.getCatalogMgr().getMutableSpecById(12);
    System.out.println("hello -> " + spec.toString() + "\n\n\n");

    new SpecView(austinContext, spec, false);
    System.exit(1);
  }
}
