/*
 * Offers a drop-down of a base catalog and the catalogs linked to it, then loads the chosen
 * catalog into the supplied CatalogBean. getCurrent rebuilds the options on every render and puts
 * the base catalog first. doSelect reads sel_ctg_id back and fetches that catalog from the catalog
 * manager.
 */
package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.austinBeans.CatalogBean;
import common.austinBeans.NamedBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Checks;

import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class SelectRelatedCtg extends DropDownSelectBean {
  /** Version & copyright information. */
  public static final String copyright =
    "Licensed Material - Property of Example Corp , 5724-I68." +
    " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Example Corp.";
  /** Individual file version. */
  private final static String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectRelatedCtg.java#1 $";
  /** Individual file name. */
  private final static String cvsTagName =
    "$Name$";

  CatalogBean m_ctgBean;
  ICatalog m_baseCtg;
  Object m_priv=null;
  String whichBean=null;

  /**
   * privileges must be an Integer, because getCurrent casts it and throws ClassCastException
   * otherwise.
   */
  public SelectRelatedCtg(AustinContext ctxIn,ICatalog baseCtg,
  CatalogBean ctgBean,Object privileges)
  throws AustinException
  {
    // The bean passed up is a NamedBean wrapper of type catalog, and that type is shown by
    // getAfter. m_ctgBean keeps the CatalogBean itself.
    super(ctxIn,new NamedBean(ctgBean,"catalog",""));
    m_ctgBean=ctgBean;
    m_baseCtg = baseCtg;
    viewOnly=false;
    prefix="ctg";
    m_priv=privileges;
  }
  
  public StringBuffer getCurrent(HttpServletRequest request)
  throws AustinException {
    initialValue=Integer.toString(m_ctgBean.getBean().getId());
    // Only the id field is mapped, with the name slot left empty, because doSelect reloads the
    // catalog by id.
    fmSelect=new FormMapping(url,getSelectBeanString(),
    nextSequence,new String[]{"","sel_ctg_id"});
    int prv=((Integer)m_priv).intValue();
    
    Object obj = null;
    ICatalog ctg = null;
    HashMap linkedCatalogs = m_baseCtg.getLinkedCatalogsWithId();
    
    // One extra slot holds the base catalog at index 0. With two linked catalogs both arrays have
    // length 3, and the linked ones fill indexes 1 and 2 in HashMap iteration order.
    selectTxts = new String[linkedCatalogs.keySet().size()+1];
    selectValues = new String[linkedCatalogs.keySet().size()+1];
    
    selectTxts[0] = m_baseCtg.getName();
    selectValues[0] = m_baseCtg.getId() + "";
    
    int i = 1;
    for (Iterator it=linkedCatalogs.keySet().iterator(); it.hasNext(); i++)
    {
        obj = it.next();
        ctg = (ICatalog)linkedCatalogs.get(obj);
        selectTxts[i] = ctg.getName();
        selectValues[i] = ctg.getId() + "";
    }
    return super.getCurrent(request);
  }
  
  public StringBuffer getAfter()
  {
    // With no catalog bean, the base class supplies the text shown after the control.
    if (null != m_ctgBean)
    {
      StringBuffer out = new StringBuffer("\n<table border=0><tr>\n");
      out.append("<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE,new Object[] {bean.getType(),m_ctgBean.getName()}) + "</td>\n");
      out.append("</tr></table>\n");
      return out;
    }
    else
      return super.getAfter();    
  }
  
  public void doSelect(HttpServletRequest request)
  throws AustinException {
    setRequest(request);
    int id=Checks.checkCatalogId(request.getParameter("sel_ctg_id"));

    // The catalog is loaded from the manager, so the bean receives full catalog data rather than
    // just the posted id.
    ICatalog ctg=ctx.getCatalogMgr().getCatalogById(id);
    m_ctgBean.setBean(ctg);
  }
}
