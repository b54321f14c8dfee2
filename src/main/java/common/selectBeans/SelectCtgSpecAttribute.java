/*
 * Drop-down bean for picking a catalog spec attribute. Its select mapping carries the attribute's
 * name, id, type, item-id column and table, and it has no edit, view or new actions. doSelect
 * reads those request parameters back into the CtgSpecAttributeBean.
 */
package common.selectBeans;

import common.austinBeans.CtgSpecAttributeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectCtgSpecAttribute extends DropDownSelectBean {
            public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectCtgSpecAttribute.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * The bean is editable and a select action is offered. Its form field names use the
     * "ctgspecattrib" prefix.
     */
    public SelectCtgSpecAttribute(AustinContext ctx, CtgSpecAttributeBean bean) throws AustinException {

        super(ctx, bean);
        this.viewOnly = false;
        this.noSelect = false;
        this.prefix = "ctgspecattrib";
    }

    public StringBuffer getCurrent(HttpServletRequest request)
        throws AustinException
    {
        // The five mapped fields are, in order, attribute name, id, type, item-id column and
        // table. doSelect reads the same parameter names.
        this.fmSelect = new FormMapping(url,
                                        getSelectBeanString(),
                                        nextSequence,
                                        new String[] { "sel_attr_name", "sel_attr_id", "sel_attr_type", "sel_attr_item_id_column", "sel_attr_table" });
        // Only the select mapping is offered. Edit, view and new are cleared.
        this.fmEdit = null;
        this.fmView = null;
        this.fmNew = null;

        throw new AustinException("queryexec mtd doesn't exist");
    }

    public void doSelect(HttpServletRequest request) {
        // The request is registered before any parameter is read.
        setRequest(request);

        // checkString substitutes "-1" for an absent parameter, so every local below is non-null.
        // A request without "sel_attr_table", for example, sets the table to "-1".
        String attribName = StringUtils.checkString(request.getParameter("sel_attr_name"),"-1");
        String attribId = StringUtils.checkString(request.getParameter("sel_attr_id"),"-1");
        String attribType = StringUtils.checkString(request.getParameter("sel_attr_type"),"-1");
        String attribItemColumn = StringUtils.checkString(request.getParameter("sel_attr_item_id_column"),"-1");
        String attribTable = StringUtils.checkString(request.getParameter("sel_attr_table"),"-1");

        ((CtgSpecAttributeBean)bean).setAttribName(attribName);
        ((CtgSpecAttributeBean)bean).setAttribId(attribId);
        ((CtgSpecAttributeBean)bean).setAttribTable(attribTable);
        ((CtgSpecAttributeBean)bean).setAttribItemColumn(attribItemColumn);
    }
}
