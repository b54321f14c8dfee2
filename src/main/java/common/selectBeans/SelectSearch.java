package common.selectBeans;

import common.austinBeans.SearchBean;
import common.context.AustinContext;
import common.enum_.gen.SearchTypeEnum;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Drop-down bean that switches between basic and aggregate search.
 */
public class SelectSearch extends DropDownSelectBean {

    static public final String copyright =
        "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSearch.java#1 $";
    private static final String cvsTagName = "$Name$";

    /***********************************************************************
     * Creates an action bean for selecting the search type
     ***********************************************************************/
    public SelectSearch(AustinContext ctx, SearchBean sb)
        throws AustinException {
        super(ctx, sb);
        // This widget is always editable. No access check is made for it.
        viewOnly = false;
        prefix = "search";
    }

    /***********************************************************************
     * This should return an html fragment to be inserted in the HTML page
     * The fragment lists the possible values and the current value.
     ***********************************************************************/
    public StringBuffer getCurrent(HttpServletRequest request)
        throws AustinException {

        // Set the different states needed by the super Class (DropDownSelectBean)
        fmSelect =
            new FormMapping(
                url,
                getSelectBeanString(),
                nextSequence, // Number before data in action cmd.
                new String[] {
                    "",
                    "sel_aggregate_search_id" });
        // Only plain selection is offered, so the edit, view and new actions are turned off.
        fmEdit = null;
        fmView = null;
        fmNew = null;

        // Define list of search types: basic and aggregate
        selectTxts =
            new String[] {
                SearchTypeEnum.BASIC_SEARCH_ENUM.toString(ctx),
                SearchTypeEnum.AGGREGATE_SEARCH_ENUM.toString(ctx)};
        // The values "0" and "2" line up with the basic and aggregate entries in selectTxts.
        // doSelect parses the chosen value back into an int.
        selectValues = new String[] { "0", "2" };

        // Let our base make the first part of the UI Widget
        return super.getCurrent(request);
    }

    /***********************************************************************
     * This is called to verify (and therefore change?) the current selection
     * when the page is loaded and a selection is to be made.
     ***********************************************************************/
    public void doSelect(HttpServletRequest request) throws AustinException {

        // where is the values that was selected in the request
        setRequest(request);

        // A missing or non-numeric value falls back to -1, and that value is handed on to setBean.
        int id = StringUtils.checkInt(request.getParameter("sel_aggregate_search_id"),-1);
        ((SearchBean)bean).setBean(id);
    }
}
