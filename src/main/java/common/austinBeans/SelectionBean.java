/*
 * Wraps an ISelection so it can be shown as an INamed item. The name comes from the wrapped
 * selection, and the type is a localized label with an optional qualifier appended.
 */
package common.austinBeans;

import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;

/**
 * Wraps a selection as a named bean.
 */
public class SelectionBean implements INamed {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

     private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/" +
        "common/austinBeans/SelectionBean.java#1 $";

    private static final String cvsTagName = "$Name:  $";

    ISelection bean;

    String type;

    /**
     * Stays null unless a constructor receives a non-empty qualifier. getType and getWhichString
     * both test for null to decide whether to add it.
     */
    String whichBean = null;

    AustinContext ctx;

    public SelectionBean(ISelection bean, String whichBean, AustinContext ctx) {
        this.ctx = ctx;
        // The type label is set only by this constructor, not by the two-argument one.
        type = ctx.getMessage(ResourceList.CATALOG_INFO_GROUP_OF_ITEMS)
                .toString();
        this.bean = bean;
        // An empty qualifier leaves whichBean null, so no suffix is added later.
        if (!StringUtils.checkString(whichBean, "").equals("")) {
            this.whichBean = whichBean;
        }
    }

    public SelectionBean(ISelection bean, String whichBean) {
        this.bean = bean;
        if (!StringUtils.checkString(whichBean, "").equals("")) {
            this.whichBean = whichBean;
        }

    }

    public ISelection getBean() {
        return (bean);
    }

    public void setBean(ISelection bean) {
        this.bean = bean;
    }

    public String getType() {

        if (null != whichBean) {
            return (type + " " + whichBean);
        } else {
            return (type);
        }
    }

    /**
     * For a qualifier "B" this returns "_B". Without a qualifier it returns an empty string.
     */
    public String getWhichString() {
        if (null != whichBean) {
            return ("_" + whichBean);
        } else {
            return ("");
        }

    }

    public String getName() {
        // Delegates to the wrapped selection, so bean must be set before this is called.
        return (bean.getName());
    }

}
