/*
 * Offers a drop-down step for picking one attribute collection from those that belong to the
 * context's company, and writes the chosen name and id back into the wrapped AttrGroupBean.
 * getCurrent fills the option lists and form mappings and then hands rendering to
 * DropDownSelectBean. doSelect later reads back the two fields named in the select mapping.
 * getBefore and getAfter give the text shown before the step is reached and after it has been
 * done.
 */
package common.selectBeans;

import common.austinBeans.AttrGroupBean;
import common.austinBeans.CatalogBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSynAgrAttrGroup;
import common.gendb.GenSynAgrAttrGroupTable;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Drop down select bean for an attribute collection.
 */
public class SelectAttrGroup extends DropDownSelectBean { 
   
  public static final String copyright =
    "Licensed Material - Property of Northwind , 5724-I68. " +
    "(C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Northwind Ltd.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectAttrGroup.java#1 $";
  private static final String cvsTagName = "$Name$";

  CatalogBean m_ctgBean;
  public SelectAttrGroup(AustinContext actx, AttrGroupBean a_bean, CatalogBean a_ctgbean) throws AustinException{
    super(actx, a_bean);
    this.prefix = "sel_attr_group"; //$NON-NLS-1$
    m_ctgBean = a_ctgbean;
  }

  public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
    // Preselects the option whose text matches the bean's current group name, passing "" as the
    // checkString default.
    initialValue = StringUtils.checkString(((AttrGroupBean) bean).getAttrGroupName(), "" );
    // The field names sel_attr_group_name and sel_attr_group_id must match the parameters doSelect
    // reads, so renaming one means renaming the other.
    fmSelect = new FormMapping( this.url, this.getSelectBeanString(), this.nextSequence, new String []{"sel_attr_group_name", "sel_attr_group_id"});
    fmEdit = null;
    fmView = null;
    fmNew = new FormMapping( Tools.getURL(this.ctx, ResourceList.PAGE_OBJ_ATTR_GROUP_CREATE), "new", 2, null); //$NON-NLS-1$
    // add to the drop down list all the attribute collection for this companyId.
    GenSynAgrAttrGroup [] atrGroups = GenSynAgrAttrGroupTable.getByCompany(ctx, ctx.getCompanyId());
    // When the company has no groups (null or empty), selectTxts and selectValues are left as the
    // base class already holds them.
    if( null != atrGroups && 0 != atrGroups.length){
      String [] titles = new String[atrGroups.length];
      String [] values = new String[atrGroups.length];
      for( int i = 0; i < atrGroups.length; i++){
        titles[i] = atrGroups[i].getAttrGroupName();
        // Titles and values share an index, so an id of 42 becomes the value "42" beside its
        // group's name.
        values[i] = ""+atrGroups[i].getAttrGroupId();
      }
      selectTxts = titles;
      selectValues = values;
    }
    return super.getCurrent(request);
  }
  

  public StringBuffer getAfter() {
    // The selected name is HTML-escaped before it is written into the bold cell, and
    // String.valueOf turns a null name into "null".
    return new StringBuffer( new StringBuffer()
      .append( "<table>" ) //$NON-NLS-1$
      .append( "<tr><td>" ) //$NON-NLS-1$
      .append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_ATTRIBUTE_COLLECTION).toString() )
      .append(": <b>").append(escapeHtml(String.valueOf(this.bean.getName()))).append("</b>.") //$NON-NLS-1$ //$NON-NLS-2$
      .append( "</td></tr>" ) //$NON-NLS-1$
      .append( "</table>\n" ) //$NON-NLS-1$
      .toString() );
  }

  private static String escapeHtml(String value){
    // The ampersand is replaced first so entities made by the later replacements are not escaped
    // again; "<" becomes "&lt;", not "&amp;lt;".
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }

  public StringBuffer getBefore() {
    return new StringBuffer( new StringBuffer()
      .append( "<table border=0>" ) //$NON-NLS-1$
      .append( "<tr><td>" ) //$NON-NLS-1$
      .append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECT_ATTRIBUTE_COLLECTION).toString() )
      .append( "</td></tr>" ) //$NON-NLS-1$
      .append( "</table>\n" ) //$NON-NLS-1$
      .toString() );
  }
  
  public void doSelect(HttpServletRequest request) throws AustinException {
    // The name falls back to "" and the id to -1 when their parameters are missing.
    this.setRequest(request);
    ((AttrGroupBean)this.bean).setAttrGroupName(StringUtils.checkString(request.getParameter("sel_attr_group_name"), "")); //$NON-NLS-1$
    ((AttrGroupBean)this.bean).setAttrGroupId(StringUtils.checkInt(request.getParameter("sel_attr_group_id"), -1)); //$NON-NLS-1$
    return;
  }
}
