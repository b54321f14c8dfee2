package common.selectBeans;

import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.INamed;

import common.austinBeans.CatalogBean;
import common.austinBeans.MapBean;
import common.austinBeans.SpecBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * SelectSpecMap is a class that select a SpecMap for a given type like MAP_CATALOG_MARKET
 * @const $Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecMap.java#1 $
 * @const $Name$
 *
 */
public class SelectSpecMap
    extends DropDownSelectBean {
  public static final String copyright = "Licensed Material - Property of IBM " + "" +
      ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 " +
      "- All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpecMap.java#1 $";
  private final static String cvsTagName = "$Name$";
  private String map_type = "";

  /**
   * Class constructor
   * @param anAustinContext - AustinContext
   * @param aMapBean - Bean containing the beans being mapped and the type of
   *   mapping to be done.
   * @param firstBean - First bean to be mapped
   * @param secondBean - Second bean to be mapped
   * @exception AustinException
   */
  public SelectSpecMap(AustinContext anAustinContext, MapBean aMapBean,
                       INamed firstBean, INamed secondBean)
      throws AustinException {
    // Delegates with an empty extension, so the field name is exactly "src_dst_map"; use the
    // five-argument form with a distinct extension when more than one of these beans appears on a
    // page.
    this(anAustinContext, aMapBean, firstBean, secondBean, "");
  }

  /**
   * Class constructor.
   * @param anAustinContext - AustinContext
   * @param aMapBean - Bean containing the beans being mapped and the type of
   *   mapping to be done.
   * @param firstBean - First bean to be mapped
   * @param secondBean - Second bean to be mapped
   * @param fieldNameExt - Extention to be added to the field name to
   * allow for multiple calls to be made to this constructor.
   * @exception AustinException
   */
  public SelectSpecMap(AustinContext anAustinContext, MapBean aMapBean,
                       INamed firstBean, INamed secondBean,
                       String fieldNameExt)
      throws AustinException {
    super(anAustinContext, aMapBean);
    // The field is assigned its own initial value, so map_type stays the empty string whatever the
    // constructor is given.
    this.map_type = map_type;
    String fieldName = "src_dst_map";
    // A null extension is ignored rather than appended, so it gives the same field name as the
    // empty string.
    if (fieldNameExt != null) {
      fieldName += fieldNameExt;
    }
    this.prefix = fieldName;
  }

  /**
   * Method to generate the HTML content of the Select Bean. Contains the drop
   * down list and the buttons.
   * @param inHttpServletRequest - Servlet Request
   * @exception AustinException
   * @return StringBuffer
   */
  public StringBuffer getCurrent(HttpServletRequest inHttpServletRequest) throws
      AustinException {
    MapBean mapBean = (MapBean) bean;
    ArrayList spmList = new ArrayList();
    ArrayList firstBeanList = new ArrayList();
    ArrayList secondBeanList = new ArrayList();
    SpecMapType smType = SpecMapType.getEnumFromDbName(mapBean.getMapType());
    // Each branch fills spmList, firstBeanList and secondBeanList in step: entry i of the two bean
    // lists holds the expected first and second ids for the map type at entry i of spmList. The
    // filter below indexes all three with the same i, so the order of the adds must match.
    if (SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM == smType) {
      //
      // FILE_SPEC_CATALOG map can be of two types,
      // FILE_SPEC_CATALOG_SPEC or FILE_SPEC_CATALOG_CATALOG. We need to handle both.
      //
      spmList.add(SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM);
      spmList.add(SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM);
      // For the spec-to-catalog entry the catalog side is compared by its spec id; for the catalog
      // entry it is compared by the catalog id itself. The spec id is added twice because it is
      // the first id for both entries.
      firstBeanList.add(new Integer(((SpecBean) mapBean.getBean(0)).getBean().
                                    getId()));
      firstBeanList.add(new Integer(((SpecBean) mapBean.getBean(0)).getBean().
                                    getId()));
      secondBeanList.add(new Integer( ( (CatalogBean) mapBean.getBean(1)).
                                     getBean().getSpec().getId()));
      secondBeanList.add(new Integer( ( (CatalogBean) mapBean.getBean(1)).
                                     getBean().getId()));
    }
    else if (SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM == smType) {
      //
      // CATALOG_MARKET_SPEC map can be of two types,
      // CATALOG_SPEC_MARKET_SPEC or CATALOG_MARKET_SPEC. We need to handle both.
      //
      spmList.add(SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM);
      spmList.add(SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM);
      // Mirrors the file spec case with the sides swapped: the catalog is first, compared by its
      // spec id for the spec-to-spec entry and by its own id for the catalog entry.
      firstBeanList.add(new Integer( ( (CatalogBean) mapBean.getBean(0)).
                                    getBean().getSpec().getId()));
      firstBeanList.add(new Integer( ( (CatalogBean) mapBean.getBean(0)).
                                    getBean().getId()));
      secondBeanList.add(new Integer( ( (SpecBean) mapBean.getBean(1)).getBean().
                                     getId()));
      secondBeanList.add(new Integer( ( (SpecBean) mapBean.getBean(1)).getBean().
                                     getId()));
    }
    else if (SpecMapType.CATALOG_CATALOG_MAP_ENUM == smType) {
      //
      // CATALOG_CATALOG map has a single type.
      //
      spmList.add(SpecMapType.CATALOG_CATALOG_MAP_ENUM);
      firstBeanList.add(new Integer( ( (CatalogBean) mapBean.getBean(0)).
                                    getBean().getId()));
      secondBeanList.add(new Integer( ( (CatalogBean) mapBean.getBean(1)).
                                     getBean().getId()));

    }
    // Without the modify-spec-map permission the control is rendered view-only.
    viewOnly = !ctx.getSecurityContext().hasAccess(ObjectActionInfo.
        Spec__modify_spec_map);
    fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence,
                               new String[] {"", "spec_map_id"});
    fmEdit = new FormMapping(Tools.getURL(ctx,
                                          ResourceList.PAGE_OBJ_SPEC_MAP),
                             "edit_map", 4,
                             new String[] {"", "spec_map_id"});
    fmView = new FormMapping(Tools.getURL(ctx,
                                          ResourceList.PAGE_OBJ_SPEC_MAP),
                             "view_map", 4,
                             new String[] {"", "spec_map_id"});
    fmNew = new FormMapping(Tools.getURL(ctx,
                                         ResourceList.PAGE_OBJ_SPEC_MAP),
                            "new_map_with_type_and_beans", 5,
                            null);
    // The new-map action passes the current map type along so the created map starts with the same
    // type.
    fmNew.setExtraJS(new String[] {"map_type", mapBean.getMapType()});

    ArrayList valueList = new ArrayList();
    ArrayList txtList = new ArrayList();
    for (int i = 0; i < spmList.size(); i++) {
      //
      // For each type of mapping on the selected map type,
      // generate the list of potential maps that are put into the
      // dropdown lists.
      //
      SpecMapType smt = (SpecMapType) spmList.get(i);
      // The two large limits are passed so that the list is not cut short in practice.
      String[][] aQryRes = QueryExec.getSpecMapListByType(ctx, eff_comp_id,
          smt.db, 999999999, 999999999);
      // Each result row is read as id, name, first id, second id; a non-numeric id becomes -1 and
      // so never matches a real bean id.
      if (0 != aQryRes.length) {
        for (int y = 0; y < aQryRes.length; y++) {
          int id = StringUtils.checkInt(aQryRes[y][0], -1);
          String name = aQryRes[y][1];
          int firstId = StringUtils.checkInt(aQryRes[y][2], -1);
          int secondId = StringUtils.checkInt(aQryRes[y][3], -1);
          // When no bean ids were collected, because the map type matched none of the branches,
          // every map of that type is listed. Otherwise only maps whose both ends match the beans
          // for this entry are kept.
          if ( (firstBeanList.size() == 0 && secondBeanList.size() == 0) ||
              (firstId == ( (Integer) firstBeanList.get(i)).intValue() &&
               secondId == ( (Integer) secondBeanList.get(i)).intValue())) {
            valueList.add("" + id);
            txtList.add(name);
          }
        }
      }
    }

    // Text and value lists grow together, so index k of selectTxts labels index k of selectValues.
    this.selectTxts = (String[]) txtList.toArray(Const.
                                                 JAVA_LANG_STRING_EMPTY_ARRAY);
    this.selectValues = (String[]) valueList.toArray(Const.
        JAVA_LANG_STRING_EMPTY_ARRAY);
    return super.getCurrent(inHttpServletRequest);
  }

  /**
   * Stores the SpecMap selected in the request into the bean.
   * @param anHttpServletRequest HttpServletRequest
   * @throws AustinException
   */
  public void doSelect(HttpServletRequest anHttpServletRequest) throws
      AustinException {
    setRequest(anHttpServletRequest);
    String sl_id = anHttpServletRequest.getParameter("spec_map_id");
    // The request id is checked as a catalog id before the lookup, and whatever map it finds
    // replaces the bean held by the map bean.
    int spid = Checks.checkCatalogId(sl_id);
    ISpecMap ism = ctx.getCatalogMgr().getSpecMapById(spid);
    ( (MapBean) bean).setBean(ism);
  }

  /**
   * Returns the StringBuffer object with the HTML code for the the selected mapping.
   * @return StringBuffer
   */
  public StringBuffer getAfter() {
    StringBuffer sb = new StringBuffer("<table> <tr>\n");
    sb.append("<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED).
              toString() +
              ctx.getMessage(ResourceList.AUSTINBEANS_INFO_MAPPING).toString() +
              ": <b>" +
              ( ( (MapBean) bean).getName()) + "</b> " + " </td>\n");
    sb.append("</tr></table>\n");
    return sb;
  }
}
