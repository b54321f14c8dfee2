/*
 * Offers a two-choice drop-down between the category and organization hierarchy types and stores
 * the chosen type's database value as the StringBean's name. getCurrent fills the inherited
 * drop-down fields before handing rendering to DropDownSelectBean. doSelect writes the posted
 * value back into the bean, and getAfter maps the stored value back to its localized label.
 */
package common.selectBeans;

import common.austinBeans.StringBean;
import common.context.AustinContext;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectTreeType extends DropDownSelectBean {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectTreeType.java#1 $";
    private static final String cvsTagName = "$Name$";

    public SelectTreeType(AustinContext ctx, StringBean bean) throws AustinException {
        super(ctx, bean);
        prefix = "tree_type";
    }

    public StringBuffer getAfter() {
        // The bean's name holds the database value, so it is converted back to the enum to show
        // localized text.
        String disp = CategoryTreeTypeEnum.getEnumFromDbName(bean.getName()).toString(ctx);
        StringBuffer s = new StringBuffer("<table> <tr>\n");
        s.append(new StringBuffer().append("<td>").
                append(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_HIERARCHY_TYPE).toString()).
                append("<b> ").
                append(disp).
                append("</b> ").
                append("</td>\n").
                toString());
        s.append("</tr></table>\n");
        return s;
    }

    public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {

        // Preselects the bean's current type, with the category-tree value passed as the
        // checkString fallback.
        initialValue = StringUtils.checkString(bean.getName(), CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db);
        fmSelect = new FormMapping(this.url, getSelectBeanString(), nextSequence, new String[] {"","sel_tree_type"});
        fmEdit = null; fmView = null; fmNew = null;
        viewOnly = false;
        sort = false;

        // Labels and values are parallel arrays: index 0 is the category tree and index 1 is the
        // organization tree.
        selectTxts = new String[] {
                CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.toString(ctx),
                CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.toString(ctx)
        };
        selectValues = new  String[] {
                CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db,
                CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db
        };


        // All inherited fields are assigned before this call, so the delegated render sees this
        // request's options.
        return super.getCurrent(req);
    }



    public void doSelect(HttpServletRequest req) throws AustinException {
        setRequest(req);

        // The parameter is named by getSelectBeanString(); an absent value is stored as an empty
        // name.
        String elementName = getSelectBeanString();

        String cn = StringUtils.checkString(req.getParameter(elementName), "");

        ((StringBean)bean).setName(cn);
    }

}
