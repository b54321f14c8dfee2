/*
 * Offers a drop-down step for choosing a catalog export type from CatalogCatalogExportTypeEnum.
 * getCurrent uses the enum's localized strings as option labels and its database names as option
 * values, then lets DropDownSelectBean render them. doSelect maps the submitted database name back
 * to an enum value and stores both that value and its localized name on the wrapped bean.
 */
package common.selectBeans;

import common.austinBeans.CatalogCatalogExportTypeBean;
import common.context.AustinContext;
import common.enum_.gen.CatalogCatalogExportTypeEnum;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectCatalogCatalogExportType extends DropDownSelectBean {

public static final String copyright = 
  "Licensed Material - Property of Northwind , 5724-I68. " + 
  "(C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
  "by GSA ADP Schedule Contract with Northwind Ltd.";          
  
private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectCatalogCatalogExportType.java#1 $"; //$NON-NLS-1$
private static final String cvsTagName = "$Name$"; //$NON-NLS-1$

  /**
   * Constructor of this bean.
   */
  public SelectCatalogCatalogExportType(AustinContext a_actx, CatalogCatalogExportTypeBean a_bean)throws AustinException {
    super(a_actx, a_bean);
    this.prefix = "export_type";
  }
  public SelectCatalogCatalogExportType(AustinContext a_actx, CatalogCatalogExportTypeBean a_bean, String message)throws AustinException {
    // Same as the first constructor, except that the message is passed on to the base class.
    super(a_actx, a_bean, message);
    this.prefix = "export_type";
  }
  
  /**
   * Return the CatalogCatalogExportTypeBean passed to this bean to work on.
   * @return
   */
  public CatalogCatalogExportTypeBean getBean(){
    return (CatalogCatalogExportTypeBean)this.bean;
  }

  
  /**
   * get the current display
   * @param request
   * @return the selelctbean look and feel.
   * @throws AustinException
   */
  public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
    // The preselected text is the localized label of the bean's current export type, so it lines
    // up with the labels set as selectTxts below.
    this.initialValue =  StringUtils.checkString(getBean().getExportType().toString(this.ctx),"");
    // With sorting off, the options appear in the order the enum returns them.
    this.sort = false;
    this.fmSelect = new FormMapping( this.url, this.getSelectBeanString(), this.nextSequence, new String []{"", "sel_export_type"});
    this.fmEdit = null;
    this.fmView = null;
    this.fmNew = null;
    this.viewOnly = false;
    // Labels and values are matched by index, so both arrays come from the same enum and must list
    // its members in the same order.
    this.selectTxts = CatalogCatalogExportTypeEnum.getStrValues(this.ctx);
    this.selectValues = CatalogCatalogExportTypeEnum.getDbNames();
    return super.getCurrent(request);
  }

  /**
   * This method should do all the work that needed driven from a passed in request.
   * @param request servlet request.
   * @throws AustinException
   */
  public void doSelect(HttpServletRequest request) throws AustinException {
    setRequest(request);
    CatalogCatalogExportTypeEnum cceTEnum = CatalogCatalogExportTypeEnum.getEnumFromDbName( StringUtils.checkString( request.getParameter( this.getSelectBeanString() ), "" ) );
    getBean().setExportType(cceTEnum);
    // The stored export name is the chosen type's text localized through this context, not its
    // database name.
    getBean().setExportName(cceTEnum.toString(this.ctx));
  }

}
