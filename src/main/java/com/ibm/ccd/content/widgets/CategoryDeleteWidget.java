/*
 * Adapts the delete widget to categories: after the parent init it sets the delete button tooltip,
 * extends the check that blocks deleting an invalid work list with hierarchy-specific reasons, and
 * words the confirmation question as singular or plural.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;

public class CategoryDeleteWidget extends DeleteWidget {
    public final static String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
    private static Logger logger = Logger.getLogger(CategoryDeleteWidget.class.getName());	

    public CategoryDeleteWidget() {
    }

    /**
     * The tooltip is set only after super._init() has returned.
     */
    protected void _init() throws Exception {
        super._init();
        
        wDelete.setProperty(ImageButtonWidget.
            PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_DELETE_TOOLTIP).toString());        
    }

    /**
     * The first non-null message wins, checked in this order: the parent's message, the work list
     * holder's marked-deletable message, then privileges. A null return means no blocking reason
     * was found, which is also the result when there is no work list holder.
     */
    protected String buildAlertMsgForInvalidWorkList() throws Exception{
        String sMsg = super.buildAlertMsgForInvalidWorkList();
        
        if (null != sMsg) {
            return sMsg;
        }
        
        WorkListHolder wlh = getWorkListHolder();
        if (wlh != null) {
            IContainer ctr = wlh.getContainer();
            sMsg = wlh.getMarkedDeletableMessage();
                    
            if (sMsg != null) {
                return sMsg;
            }
            
            // The insufficient-privilege message is returned only when both checks fail: the user
            // lacks the hierarchy delete privilege on the container's object group, and the
            // actionable entries do not allow delete either.
            if (!m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__delete_hierarchy_nodes, 
                    ctr.getObjectGroupId())) {
                if (!wlh.isActionAllowedForActionableEntries(
                    ObjectActionInfo.SelectionMembers__delete_hierarchy_nodes)) {
                    return 
                        m_ctx.getMessage(ResourceList.WIDGETS_ERROR_INSUFFICIENT_PRIVILEGES_TO_DELETE).toString();
                }
            }
        }
        
        return null;
    }

    /**
     * Example: 3 marked entries use the plural hierarchy noun, while 1, or 0, uses the singular.
     */
    protected String buildConfirmMsg() throws Exception {
        if(getWorkListHolder().countMarked() > 1) {
            return m_ctx.getMessage(ResourceList.WIDGETS_INFO_SURE_WANT_TO_DELETE_GENERAL, new Object[] { 
                m_ctx.getMessage(ResourceList.CATALOG_INFO_HIERARCHIES).toString()}).
                toString();
        } else {
            return m_ctx.getMessage(ResourceList.WIDGETS_INFO_SURE_WANT_TO_DELETE_GENERAL, new Object[] { 
                m_ctx.getMessage(ResourceList.CATALOG_INFO_HIERARCHY).toString()}).
                toString();
        } 
    }
}
