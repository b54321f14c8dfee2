package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.screen.AggregateSearchParameters;
import common.util.StringUtils;
import common.view.HTMLWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;

/**
 * Manage HTML Rendering of the user interface for specifying aggregate search
 * parameters.
 */
public class AggregateSearchView {
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/view/AggregateSearchView.java#1 $";
  private static final String cvsTagName = "$Name:  $";

  private static final String INCLUDE = "include";
  private static final String PREDICATE = "op";
  private static final String SEARCH_STRING = "searchString";

  private IItem item;
  private String formName;
  private Map parameters;
  private ServletRequest request;

  public AggregateSearchView(IItem item, final ServletRequest request, String formName) {
    this.item = item;
    this.request = request;
    // map view over the request parameters
    this.parameters = new HashMap() {
      public Object get(Object key) { return request.getParameter((String)key); }
    };
    this.formName = formName;
  }

  /**
   * Render search spec UI.
   */
  public void display(AustinContext ctx, TableBean tb) throws AustinException {
    // The row array is reused for every type, so each pass overwrites all four cells before
    // addRow.
    String row[] = new String[4];     // data avail, suchStr, pred, radio button

    // we generate one row for each basic type offered:
    // 1. data available;
    // 2. search string;
    // 3. predicate;
    // 4. include-in-results-set radio button

    // which of the 'include in resultset' buttons are already checked
    String[] checked_checkboxes = request.getParameterValues(INCLUDE);
    // Previously checked values are collected so the radio button keeps its state when the form is
    // redisplayed.
    HashSet checkedChkboxSet;
    if (checked_checkboxes != null)
      checkedChkboxSet = new HashSet(Arrays.asList(checked_checkboxes));
    else
      checkedChkboxSet = new HashSet();

    // basic types offered for aggregate search
    ArrayList attrs = new ArrayList();
      attrs.add(BasicTypeEnum.STRING_ENUM);
      attrs.add(BasicTypeEnum.NUMBER_ENUM);

    Iterator attrIter = attrs.iterator();
    int i;
    while( attrIter.hasNext()) {
      // The index is reset per type so the four cells always land in positions 0 to 3.
      i = 0;
      BasicTypeEnum basicType = (BasicTypeEnum)attrIter.next();

      row[i++] = basicType.toString(ctx);

      /* search string */
      String searchStringName = formName + '_' + basicType.db + '_' + SEARCH_STRING;
      // A missing parameter is shown as an empty string, so a first display renders blank inputs.
      row[i++] = HTMLWidget.getInputWidget(null,
                                           basicType,
                                           formName,
                                           searchStringName,
                                           StringUtils.checkString((String)parameters.get(searchStringName), ""),
                                           20,
                                           null,
                                           HTMLWidget.AGG_SEARCH_VIEW,
                                           DirectoriesEnum.CATALOG_DIR_ENUM).toString();

      /* predicate */
      String predName = formName + '.' + basicType.db + '.' + PREDICATE;
      row[i++] = HTMLWidget.getPredicateWidgetForType(ctx,
                                                      basicType,
                                                      predName,
                                                      StringUtils.checkString((String)parameters.get(predName)),
                                                      true).toString();

      /* radio button -- value is the basic type db name */
      row[i++] = new StringBuffer().append("<input type=radio name='").append(INCLUDE).append("' value='")
                                   .append(basicType.db).append("'")
                                   .append(isChecked(checkedChkboxSet, basicType.db) ? " checked" : "")
                                   .append(">")
                                   .toString();

      tb.addRow(row);
    }// end while
  }



  /**
   * In the context of an aggregate search, this method pulls out which result options
   * the user checked and parses the needed info out of the request into a list of
   * search parameter objects.
   *
   * @throws AustinException */

  public static List getCheckedAttributes(AustinContext ctx,
                                          ServletRequest request,
                                          String formName,
                                          ICatalog catalog) throws AustinException {
    List list = new LinkedList(); // holder for SearchParameters that we are going to return

    String checkboxVal = null;

    // which ui widgets did the user check?
    String[] chkBoxes = request.getParameterValues(INCLUDE);

    // With nothing checked, the request has no INCLUDE values and an empty list is returned.
    if (null != chkBoxes) {
      // each checked value is a comma separated list; the first token is the
      // basic type db name, the rest are allowed search values

      for (int i=0; i<chkBoxes.length; i++) {
        checkboxVal = chkBoxes[i];

        BasicTypeEnum elementTypeObj = null;
        StringTokenizer st = new StringTokenizer(checkboxVal, ",");
        
        // first token is the tag;
        // subsequent tokens are the allowed search values
        List allowedSearchValues = new LinkedList();
        boolean tagFound = false;
        // Tokens split on commas and skip empty pieces. "a,b,c" gives type tag "a" and allowed
        // values [b, c]. A value with no comma yields only the tag and an empty allowed list,
        // which is what display()'s radio values produce.
        while (st.hasMoreTokens()) {
          String token = st.nextToken();
          
          if (!tagFound) {
            tagFound = true;
            elementTypeObj   = BasicTypeEnum.getEnumFromDbName(token);
          } else {
            allowedSearchValues.add(token);
          }//end! if !tagFound
        }//end! while

        // extract the search values
        String searchStr = request.getParameter(formName + '_' + elementTypeObj.db + '_' + SEARCH_STRING);
        // A checked type whose search field was not submitted stops processing here. An empty but
        // present field passes this check.
        Assertion.failIfNot(searchStr!=null, ctx.getMessage(ResourceList.SEARCH_INFO_FAILED_TO_FIND_SEARCH_STRING, new Object[]{""+elementTypeObj}));

        // This predicate name uses dots as separators, not underscores, and must match predName in
        // display().
        String predicateName = request.getParameter(formName + '.' + elementTypeObj.db + '.' + PREDICATE);
        SearchPredicateEnum predicateObj = SearchPredicateEnum.getEnumFromStrValue(ctx, predicateName);

        // build parameters list
        AggregateSearchParameters sp = new AggregateSearchParameters(predicateObj, allowedSearchValues, elementTypeObj, searchStr);
        // One entry is added per checked value, in request order. A value submitted twice yields
        // two entries.
        list.add(sp);
      }//end! for
    }//endif

    return list;
  }//end getCheckedAttributes

  /**
   * The match is exact and case-sensitive. An empty set always gives false.
   */
  private boolean isChecked(Set checkedVals, String chkbox) {
    for (Iterator i = checkedVals.iterator();  i.hasNext(); ) {
      if ( ((String)i.next()).equals(chkbox))
        return true;
    }

    return false;
  }
}
