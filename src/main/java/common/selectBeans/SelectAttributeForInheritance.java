package common.selectBeans;

import com.ibm.ccd.content.common.InheritanceAttributes;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.INode;

import common.austinBeans.SpecAttributeBean;
import common.austinBeans.SpecBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.map.AbstractHashedMap;
import org.apache.commons.collections.map.LinkedMap;

/**
 * This Select Bean allow a user to selecet what attribute value in what node to inherit to the 
 * either a root attribute in the spec or a store attribute.
 * 
 * This drop down will show options of attribute such that this attribute is from a node in the 
 * CS and it is also a shared node. 
 */
public class SelectAttributeForInheritance extends DropDownSelectBean { 
  
  public static final String copyright =
    "Licensed Material - Property of Northwind , 5724-I68. " +
    "(C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Northwind Ltd.";

  ICatalog m_ctg = null;
  ArrayList m_alExcludedIds = null;
  boolean m_hasNoneOption = false;
  SpecBean m_specBean = null;
  
  /**
   * constructor, called on a store.
   * @param a_ctx
   * @param a_bean
   * @param a_ctg
   * @param a_alExcludedIds
   * @param a_hasNoneOption
   * @throws AustinException
   */
  public SelectAttributeForInheritance(AustinContext a_ctx, SpecAttributeBean a_bean, ICatalog a_ctg, ArrayList a_alExcludedIds, boolean a_hasNoneOption) throws AustinException{
    // Store form: only the catalog is set, so getCurrent lists no nodes and only the optional none
    // entry appears.
    super(a_ctx, a_bean);
    m_ctg = a_ctg;
    m_hasNoneOption = a_hasNoneOption;
    m_alExcludedIds = a_alExcludedIds;
    this.prefix = "inheritance_attribute"; //$NON-NLS-1$
  }
  
  /**
   * constructor, called on a spec.
   * @param a_ctx
   * @param a_bean
   * @param a_specBean
   * @param a_alExcludedIds
   * @param a_hasNoneOption
   * @throws AustinException
   */
  public SelectAttributeForInheritance(AustinContext a_ctx, SpecAttributeBean a_bean,  SpecBean a_specBean, ArrayList a_alExcludedIds, boolean a_hasNoneOption) throws AustinException{
    // Spec form: the spec bean set here is what makes getCurrent look up shared nodes to inherit
    // from.
    super(a_ctx, a_bean);
    
    m_specBean = a_specBean;
    m_hasNoneOption = a_hasNoneOption;
    m_alExcludedIds = a_alExcludedIds;
    this.prefix = "inheritance_attribute"; //$NON-NLS-1$
  }

  public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
    this.fmSelect = new FormMapping( this.url, this.getSelectBeanString(), this.nextSequence, new String []{"", "sel_inheritance_attribute"});
    fmEdit = null;
    fmView = null;
    fmNew = null;
    this.viewOnly = false;
    // Starts empty so the list still renders when no spec bean was given.
    AbstractHashedMap alNodesToInherit = new LinkedMap();
    if (m_specBean != null ){
      alNodesToInherit = InheritanceAttributes.getSharedNodesToShowForInheritanceForSpec(m_specBean.getBean(), m_alExcludedIds);// for spec.
    }
    SpecAttributeBean spAttrBean = (SpecAttributeBean)this.bean;

    int nCounter = 0;
    // With the none option the arrays get one extra slot, and the node entries start at index 1
    // instead of 0.
    if ( m_hasNoneOption == true) 
      nCounter ++;
    
    this.selectTxts = new String[alNodesToInherit.size() + nCounter];
    this.selectValues = new String[alNodesToInherit.size() + nCounter];

    if ( m_hasNoneOption == true) {
      // -1 is the value sent back when nothing is to be inherited.
      this.selectValues[0] = "-1";
      this.selectTxts[0] = ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE1).toString();
    }

    HashMap map =  new HashMap();
    
    // The keys are node ids and the values are nodes; a linked map keeps the options in the order
    // the lookup returned them.
    for(Iterator it = alNodesToInherit.keySet().iterator(); it.hasNext();){
      this.selectValues[nCounter]  =  (String)it.next();
      this.selectTxts[nCounter] = ((INode)alNodesToInherit.get(this.selectValues[nCounter])).getRelativePath();
      map.put(this.selectValues[nCounter], this.selectTxts[nCounter]);
      nCounter++;
    }
    
    // The same id to path pairs are kept on the bean so the chosen id can later be matched to its
    // path.
    spAttrBean.setNodeIdPathMap(map);

    return super.getCurrent(request);
  }

  public void doSelect(HttpServletRequest request) throws AustinException {
    setRequest(request);
    String doit = StringUtils.checkString(request.getParameter( this.getSelectBeanString() ), "");
    SpecAttributeBean spAttrBean = (SpecAttributeBean)this.bean;
    // Clears any earlier attribute before the new node id is applied.
    spAttrBean.setAttribute(null);

    // take the node id out of the selected value.
    spAttrBean.setId(Checks.checkNodeId(doit));
    
    return;
  }
}
