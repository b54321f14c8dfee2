/*
 * Shows a read-only list of the item specs carried by the current entry, each with the catalogs it
 * is mapped to and an icon that opens the spec. The entry is not set directly: _init chains
 * property pulls so that it follows the work list holder's active work entry holder. Each time the
 * entry arrives, _setProperty rebuilds m_alSpecs and invalidates the widget. _renderBody then
 * writes one small table per spec, or the empty message, inside the parent expandable widget,
 * which also uses the title and empty-list texts given here.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;

/**
 *  a read-only list for (SPEC, Containers) - where SPECs are all the specs
 *  whose TRMs applies to the mapped item of the given CTG
 */
public class ItemCategorySpecsList extends com.ibm.ccd.rendering.widgets.ExpandableInfoWidget {
  /** copyright notice */
  public static final String copyright = "Licensed Material - Property of Example Vendor. (C) Copyright Example Vendor - All Rights Reserved.";
  /** logger */
  private static Logger logger = Logger.getLogger(ItemCategorySpecsList.class.getName());
  public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");
  public static final IWidget.IPropertyName PROPERTY_WORKENTRY_HOLDER = new IWidget.PropertyName("workEntryHolder");
  public static final IWidget.IPropertyName PROPERTY_ENTRY = new IWidget.PropertyName("entry");

  /* == attributes ==========================================================*/

  // list of specs
  private ArrayList m_alSpecs = new ArrayList();

  // root reference entry (can be null)
  private IEntry m_entry = null;


  /* ======================================================================================================== */
  /* ============================ ===== INIT / SETPROPERTY / ONCHANGE ===== ============================ */
  /* ======================================================================================================== */

  public ItemCategorySpecsList() {
    super();
  }

  @Override
  protected void _init() throws Exception {
    super._init();
    setProperty(PROPERTY_WORKLIST_HOLDER, null);
    setProperty(PROPERTY_WORKENTRY_HOLDER, null);
    setProperty(PROPERTY_ENTRY, null);

    // Chains the pulls: the work entry holder is taken from the active holder of the work list
    // holder, and the entry from that work entry holder, so a change of active holder flows
    // through to the PROPERTY_ENTRY branch of _setProperty.
    pullPropertyFromWidget(PROPERTY_WORKENTRY_HOLDER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_HOLDER);
    pullPropertyFromWidget(PROPERTY_ENTRY, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
  }

  /** intercept the entry property and reload the spec list */
  protected void _setProperty(IWidget.IPropertyName propertyName, Object propertyValue, IWidget.ISetPropertyFlag flag) throws Exception {
    // Only the entry property is handled here; any other property goes to the parent so its own
    // behaviour is kept.
    if (propertyName.equals(PROPERTY_ENTRY)) {
      m_entry = (IEntry) propertyValue;
      // A null entry resets the list to empty rather than keeping stale specs, so the body shows
      // the empty message.
      if (null == m_entry) {
        m_alSpecs = new ArrayList();
      } else {
        m_alSpecs = getSpecs(m_entry);
      }
      // Invalidating makes the widget redraw with the rebuilt list.
      invalidate();
    } else {
      // default
      super._setProperty(propertyName, propertyValue, flag);
    }
  }

  /* ======================================================================================================== */
  /* ================================= ===== RENDER HELPERS IMPL ===== ================================= */
  /* ======================================================================================================== */

  /* FOR THE TITLE - ABSTRACT */
  protected String getTitle() {
    return m_ctx.getMessage(ResourceList.WIDGETS_INFO_MAPPED_ITEM_SECONDARY_SPECS).toString();
  }

  /* FOR THE EMPTY LIST - ABSTRACT */
  protected String getEmptyListMessage() {
    return m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_ITEM_SECONDARY_SPECS).toString();
  }

  /* item specs of the given entry, empty unless it is a category */
  protected ArrayList getSpecs(IEntry entry) throws AustinException {
    // Only categories have item specs; any other entry yields an empty list and thus the empty
    // message.
    if (entry instanceof ICategory) {
      return ((ICategory) entry).getItemSpecs();  // throws
    } //endif ICategory
    return new ArrayList();
  }

  /** renders the list of specs */
  protected void _renderBody(Writer out) throws Exception {
    // Both checks are needed because the list can be empty for a non-null entry, for example a
    // category without item specs.
    if (null != m_entry && 0 != m_alSpecs.size()) {
      for (int i = 0; i < m_alSpecs.size(); ++i) {
        // Alternates the row shading by index: rows 0 and 2 get #e4e4e4, rows 1 and 3 get #f4f4f4.
        String sBgColor = (i % 2 == 0) ? "#e4e4e4" : "#f4f4f4";
        ISpec spec = (ISpec) m_alSpecs.get(i);
        out.write("<table border=0 cellspacing=1 cellpadding=1 width=100%>");
        out.write("<tr>");
        out.write("<td bgcolor=\"" + sBgColor + "\" nowrap>");
        // Spec names are escaped because they are written straight into the HTML cell.
        out.write(escapeHtml(spec.getName()));
        out.write("</td>");
        out.write("<td bgcolor=\"" + sBgColor + "\" width=\"100%\" nowrap>");
        out.write(getContainerList(spec.getId()));
        out.write("</td>");
        out.write("<td bgcolor=\"" + sBgColor + "\" align=right>");
        out.write(getIconForSpec(spec.getId()));
        out.write("</td>");
        out.write("</tr>");
        out.write("</table>");
      }
    } else {
      out.write("&nbsp;<b>" + getEmptyListMessage() + "</b>");
      out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER,"",1,20,"absmiddle",0));
    }
  }

  /** internal, looks for the mapped categories */
  protected String getContainerList(int nSpecId) throws AustinException {
    // Stays empty when the entry is not a category, leaving the middle cell blank.
    String sList = "";
    if (null != m_entry &&
        m_entry instanceof ICategory)
    {
      ArrayList alCtgIds = ((ICategory)m_entry).getCtgIdsForItemSpecId(nSpecId);
      // An empty id list is shown as the all-catalogs message; otherwise ids such as 3 and 7
      // become a bracketed, comma-separated list of the two catalog names.
      if (0 != alCtgIds.size()) {
        sList = "[";
        for (int i = 0; i < alCtgIds.size(); ++i) {
          // Each id is converted through its string form with checkInt, falling back to the
          // catalog default id when the text is not a number; the comma separator is added only
          // from the second name on.
          sList += ""+(i>0?", ":"")+
              escapeHtml(m_ctx.getCatalogMgr().getCatalogNameById(
                  StringUtils.checkInt(""+alCtgIds.get(i),Checks.CATALOG_ID_DEFAULT_VALUE)));
        }//endfor each of the cat ids (ia specs)
        sList += "]";
      } else {
        sList = m_ctx.getMessage(ResourceList.WIDGETS_INFO_ALL_CATALOGS).toString();
      }//endif not empty list
    }//endif good data
    return sList;
  }//end getContainerList()

  /** encodes plain text for output inside HTML */
  private static String escapeHtml(String s) {
    // Null is passed back unchanged instead of throwing.
    if (null == s) {
      return s;
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); ++i) {
      char c = s.charAt(i);
      // Both quote characters are escaped as well so the text can sit inside a double- or
      // single-quoted attribute value without ending it.
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /** internal */
  protected String getIconForSpec(int nSpecId) {
    MessageBundle.Image image = m_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON);
    // The link opens an 800 by 600 popup of the spec tree page in view mode for this spec id with
    // the secondary spec type; the onkeydown handler lets the keyboard trigger it as well.
    return "<a tabindex=0 onkeydown='keyboardClick(this)' onclick='openTrigoPopupWin(\""+
        Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_SPEC_TREE )+"?doit=view"+
            "&specid="+nSpecId+
            "&spec_type="+SpecTypeEnum.SECONDARY_SPEC_ENUM.db+
            "\", 800, 600, 0, 0)' >"+
            image.toString(SpecTypeEnum.SECONDARY_SPEC_ENUM.toString(m_ctx), -1,-1, "absmiddle")+
            "</a>";
  }
}
