/*
 * Builds a drop-down for choosing which part of a catalog to work on: the entire catalog or one of
 * its dynamic or static selections. Each option pairs a label with a "type|id" value. getCurrent
 * fills the form mappings, the option arrays and the initial value, then hands rendering to
 * DropDownSelectBean. doSelect reads the chosen id back and loads that selection into the
 * SelectionBean. The static helpers run the same selection query: getCtgSelections turns its rows
 * into option arrays, and getAccessibleCtgSelections keeps only the rows the user may list and
 * wraps each one in an AccessibleCtgSelectionInfo.
 */
package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.austinBeans.CatalogBean;
import common.austinBeans.SelectionBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectCtgSelection extends DropDownSelectBean {
            public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Catalog whose selections are listed. The SelectionBean given to the superclass holds only
     * the chosen selection, so both getCurrent and doSelect need this bean for the catalog id and
     * version.
     */
    private CatalogBean m_ctgBean;

    public SelectCtgSelection(AustinContext ctx,
                              CatalogBean ctgBean,
                              SelectionBean bean)
    {
        super(ctx, bean);
        m_ctgBean = ctgBean;
        prefix = "selection";
        sort = true;
    }

    public StringBuffer getCurrent(HttpServletRequest request)
        throws AustinException
    {
        // With no selection set, the initial value is the entire-catalog value "ENTIRECATALOG|-1".
        // Otherwise it is the bare selection id, with checkString supplying the entire-catalog
        // value as its fallback. A bare id such as "42" matches no "type|id" option, so the loop
        // below replaces it when it finds a matching entry.
        initialValue = (null == ((SelectionBean) bean).getBean())
                       ? new StringBuffer()
                            .append(SelectionTypeEnum.ENTIRECATALOG_ENUM.db)
                            .append("|")
                            .append("-1").toString()
                       : StringUtils.checkString(Integer.toString(((SelectionBean) bean).getBean().getId()),
                                                 new StringBuffer()
                                                    .append(SelectionTypeEnum.ENTIRECATALOG_ENUM.db)
                                                    .append("|")
                                                    .append("-1").toString());

        // The field order matches the "text|type|id" layout that CustomFormMapping's script gets
        // by joining the option text and value. Index 0 receives the label, 1 the selection type
        // and 2 the id.
        fmSelect = new FormMapping(url,
                                   getSelectBeanString(),
                                   nextSequence,
                                   new String[] { "select_text",
                                                  "sel_selection_type",
                                                  "sel_selection_id" });

        // The edit mapping posts under base "edit" with sequence 0. Its custom script picks the
        // target page by selection type and refuses the entire-catalog entry.
        fmEdit = new CustomFormMapping(ctx,
                                       "edit",
                                       0,
                                       new String[] { "select_text",
                                                      "selection_type",
                                                      "selection_id" });

        // The "new" action goes to the selections console. Because it copies no fields, its
        // mapping is null and its base is a placeholder.
        fmNew = new FormMapping(Tools.getURL(ctx,
                                             ResourceList.PAGE_OBJ_SELECTIONS_CONSOLE),
                                "dummy",
                                0,
                                null);

        fmView = null;

        // Element 0 holds the labels and element 1 the values. Both arrays have the same length
        // and the entire-catalog entry sits at index 0.
        String[][] ctgSelections = getCtgSelections(ctx, m_ctgBean.getBean());

        selectTxts = ctgSelections[0];
        selectValues = ctgSelections[1];

        // With a selection set, use the "type|id" entry whose id matches it as the initial value.
        if (null != ((SelectionBean) bean).getBean()) {
            String idSuffix = "|" + ((SelectionBean) bean).getBean().getId();
            // The loop starts at 1 because index 0 is the entire-catalog entry. For selection id 7
            // the suffix is "|7", so "<type>|7" matches and "<type>|17" does not. The first match
            // wins.
            for (int i = 1; i < ctgSelections[1].length; i++) {
                if (ctgSelections[1][i].endsWith(idSuffix)) {
                    initialValue = ctgSelections[1][i];
                    break;
                }
            }
        }

        // This call comes last so the superclass sees the mappings, options and initial value
        // assigned above.
        return super.getCurrent(request);
    }

    public void doSelect(HttpServletRequest request)
        throws AustinException
    {
        // The request is registered first. The chosen id then comes from "sel_selection_id" after
        // Checks.checkSelectionId, and the catalog manager looks it up within m_ctgBean's catalog.
        setRequest(request);

        ((SelectionBean) bean).setBean(ctx.getCatalogMgr().getSelection(ctx,
                     m_ctgBean.getBean(),
                     Checks.checkSelectionId(request.getParameter("sel_selection_id"))));
    }

    /**
     * Returns the parallel label and value arrays, n+1 long for n query rows. From each row,
     * column 0 gives the label, and column 2 (type) and column 1 (id) form the value. A row
     * {"Spring", "12", T} becomes label "Spring" and value "T|12". With no rows, only the
     * entire-catalog entry remains.
     */
    public static String[][] getCtgSelections (AustinContext ctx, ICatalog ctgBean)
        throws AustinException
    {
        // The query is scoped to the caller's company and to the catalog's id and version. It
        // passes the visible, dynamic and static selection type codes.
        String[][] validSelectionsForHiddenCmpCtgVer = QueryExec.getValidSelectionsForHiddenCmpCtgVer(ctx,
                                                                                                 ctx.getCompanyId(),
                                                                                                 SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                                                                                                 ctgBean.getId(),
                                                                                                 SelectionTypeEnum.DYNAMICSELECTION_ENUM.db,
                                                                                                 SelectionTypeEnum.STATICSELECTION_ENUM.db,
                                                                                                 ctgBean.getVersionId());

        // The extra slot holds the fixed entire-catalog entry at index 0.
        String[] selectTxts = new String[validSelectionsForHiddenCmpCtgVer.length + 1];
        String[] selectValues = new String[validSelectionsForHiddenCmpCtgVer.length + 1];

        // The label is localized through the context. The value uses id -1, which no real
        // selection carries in these lists.
        selectTxts[0] = ctx.getMessage(ResourceList.CATALOG_INFO_ENTIRE_CATALOG).toString();
        selectValues[0] = new StringBuffer()
                            .append(SelectionTypeEnum.ENTIRECATALOG_ENUM.db)
                            .append("|")
                            .append("-1").toString();

        // Rows shift up by one so that they follow the entire-catalog entry.
        for (int i = 0; i < validSelectionsForHiddenCmpCtgVer.length; i++) {
            selectTxts[i + 1] = validSelectionsForHiddenCmpCtgVer[i][0];
            selectValues[i + 1] = new StringBuffer().append(validSelectionsForHiddenCmpCtgVer[i][2])
                    .append("|")
                    .append(validSelectionsForHiddenCmpCtgVer[i][1]).toString();
        }

        return new String[][] { selectTxts, selectValues };
    }

    /**
     * Custom FormMapping object extended to get the jscript to work.
     * The standard getJS has been overridden with code to get the fmEdit button
     * working.
     */
    private static class CustomFormMapping extends FormMapping {
        /**
         * Needed in getJS to build page URLs and look up the localized error text.
         */
        private AustinContext ctx;

        /**
         * By default the form posts to the dynamic-selection page. The generated script may switch
         * the action to the browse page for static selections.
         */
        public CustomFormMapping(AustinContext ctx,
                                 String base,
                                 int sequence,
                                 String[] mapping)
        {
            super(Tools.getURL(ctx,
                               ResourceList.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC),
                  base,
                  sequence,
                  mapping);

            this.ctx = ctx;
        }

        /**
         * This function returns the "rule" (js function) used by the edit button.<p>
         *
         * It copies the selected text and value into the mapped fields, sets the
         * form action by selection type and refuses to edit the entire catalog.
         */
        public StringBuffer getJS(String thisFormName,
                                  String selectFormName)
        {
            // Only the initial capacity. The buffer grows if the script is longer.
            StringBuffer buffer = new StringBuffer(5000);
            // The function is named check_<thisFormName>, so each form gets its own check
            // function.
            buffer.append(new StringBuffer().append("function check_").append(thisFormName).append("() {\n").toString());
            // Joining the option text and value gives "label|type|id", and splitting on '|' yields
            // the array [label, type, id] that the mapping indexes into.
            buffer.append(new StringBuffer().append("  var fSelect = document.").append(selectFormName).append(";\n")
                    .append("  var fThis = document.").append(thisFormName).append(";\n")
                    .append("  var selectValue = getSelectedValue(fSelect.dd_sel).value;\n")
                    .append("  var selectTxt = getSelectedValue(fSelect.dd_sel).text;\n")
                    .append("  var selectValues = (selectTxt + '|' + selectValue).split('|');\n").toString());

            // Mapping position i receives selectValues[i]. Null or empty names are skipped without
            // shifting later positions, so {"select_text", "selection_type", "selection_id"} fills
            // label, type and id in order.
            for (int i = 0; i < mapping.length; i++) {
                if ((null != mapping[i]) &&!"".equals(mapping[i])) {
                    buffer.append(new StringBuffer().append("  fThis.").append(mapping[i]).append(".value = selectValues[").append(i)
                            .append("];\n").toString());
                }
            }

            // if it is static, go to the browsing screen.  Otherwise go to the
            // edit screen.
            buffer.append(new StringBuffer().append("  if (selectValues[1] == '").append(
                    SelectionTypeEnum.STATICSELECTION_ENUM.db).append("') {\n")
                    .append("     fThis.action = '").append(
                            Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_BROWSE_SELECT)).append("';\n")
                    .append(" } else {\n").append("     fThis.action = '").append(
                            Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_ITEM_SEL_DYNAMIC)).append("';\n").append(" }\n")
                    .toString());

            // For the entire-catalog type the script shows the localized error and returns false.
            // For every other type it returns true.
            buffer.append(new StringBuffer().append("  if (selectValues[1] == '")
                    .append(SelectionTypeEnum.ENTIRECATALOG_ENUM.db).append("') {\n")
                    .append("     showError(\"").append(
                            ctx.getMessage(ResourceList.SELECTBEANS_ERROR_CANNOT_EDIT_THE_ENTIRE_CATALOG).toString()).append(
                            "\");\n").append("     return false;\n")
                    .append(" } else {\n").append("     return true;\n").append(" }\n")
                    .toString());

            // This closes the check_ function opened at the start.
            buffer.append("}\n");

            return buffer;
        }
    }

    /**
     * Runs the same query as getCtgSelections but uses five columns: 0 name, 1 id, 2 type db name,
     * 3 acg id and 4 ctr id. It returns one info object per row that passes the list check, in
     * query order. No entire-catalog entry is added, and an empty array results when nothing
     * passes.
     */
    public static AccessibleCtgSelectionInfo[] getAccessibleCtgSelections(AustinContext ctx, ICatalog ctgBean) throws AustinException {
        String[][] validSelectionsForHiddenCmpCtgVer = QueryExec.getValidSelectionsForHiddenCmpCtgVer(ctx,
                ctx.getCompanyId(), SelectionTypeEnum.VISIBLESELECTION_ENUM.db,
                ctgBean.getId(),
                SelectionTypeEnum.DYNAMICSELECTION_ENUM.db,
                SelectionTypeEnum.STATICSELECTION_ENUM.db,
                ctgBean.getVersionId());

        // Filter selections by list permission
        ArrayList list = new ArrayList(validSelectionsForHiddenCmpCtgVer.length);

        // Each row is kept only if the security context grants Selection__list on that row's acg
        // id. A non-numeric column 3 makes parseInt throw NumberFormatException.
        for(int i = 0; i < validSelectionsForHiddenCmpCtgVer.length; i++) {
            int acgId = Integer.parseInt(validSelectionsForHiddenCmpCtgVer[i][3]);
            if(ctx.getSecurityContext().hasAccess(ObjectActionInfo.Selection__list, acgId)) {
                list.add(validSelectionsForHiddenCmpCtgVer[i]);
            }
        }
        // The zero-length prototype only fixes the element type. toArray allocates an array sized
        // to the filtered list.
        validSelectionsForHiddenCmpCtgVer = (String[][])list.toArray(new String[0][0]);

        AccessibleCtgSelectionInfo[] result = new AccessibleCtgSelectionInfo[validSelectionsForHiddenCmpCtgVer.length];
        for(int i = 0; i < validSelectionsForHiddenCmpCtgVer.length; i++) {
            String selName = validSelectionsForHiddenCmpCtgVer[i][0];
            int selId = Integer.parseInt(validSelectionsForHiddenCmpCtgVer[i][1]);
            // The selection type is rebuilt from its database name in column 2.
            SelectionTypeEnum selType = SelectionTypeEnum.getEnumFromDbName(
                                                validSelectionsForHiddenCmpCtgVer[i][2]);
            int acgId = Integer.parseInt(validSelectionsForHiddenCmpCtgVer[i][3]);
            int ctrId = Integer.parseInt(validSelectionsForHiddenCmpCtgVer[i][4]);
            // The constructor takes ctr id before acg id, unlike the column order, so the
            // arguments are swapped here on purpose.
            result[i] = new AccessibleCtgSelectionInfo(selId, selName, selType, ctrId, acgId);
        }
        return result;
    }

    /**
     * Immutable holder for one accessible selection. It is built only by
     * getAccessibleCtgSelections and has public final fields.
     */
    public static class AccessibleCtgSelectionInfo {
        public final String selName;
        public final int selId;
        public final int selAcgId;
        public final SelectionTypeEnum selType;
        public final int selCtrId;

        /**
         * Parameter order is id, name, type, ctr id, acg id. Callers must not pass them in column
         * order.
         */
        public AccessibleCtgSelectionInfo(int selId, String selName, SelectionTypeEnum selType, int selCtrId, int selAcgId) {
            this.selId = selId;
            this.selName = selName;
            this.selType = selType;
            this.selCtrId = selCtrId;
            this.selAcgId = selAcgId;
        }
    }
}
