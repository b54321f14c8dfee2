/*
 * Extends the category spec view for category tree specs. It adds a details row that lists the
 * category trees using this node's spec. The lookup mirrors the catalog version, but queries the
 * category tree and tree attribute tables.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;
import common.db.String1DProcessor;
import common.enum_.gen.ContainerAttributeEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.util.SQLConstJava;

import javax.servlet.http.HttpServletRequest;

public class CategoryTreeNodeView extends  CategorySpecNodeView {
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";
    
    public CategoryTreeNodeView(AustinContext ctx, IMutableNode inode, boolean readOnly) {
        super(ctx, inode, readOnly);
    }

    /**
     * Appends one row to tb that pairs the "associated hierarchies" label with an inner table of
     * tree names. If no tree matches, the inner table shows the "no object" message.
     */
    public void _getSpecDetails(TableBean tb, HttpServletRequest req) {
        try {
            TableBean ctTb = new TableBean(req, m_ctx, subMenu, "", 0, null, null);
            ctTb.setType(1);
            ctTb.setMsgIfEmpty(m_ctx.getMessage(ResourceList.SPEC_INFO_ERROR_NO_OBJECT).toString());
            String tableDesc = m_ctx.getMessage(ResourceList.SPEC_INFO_ASO_HRY).toString();

            // The query keeps tree attributes named SPEC_ID_ENUM.db whose integer-cast cta_value
            // equals the spec id. It also requires cta_next_version_id to equal the literal
            // 999999999, and removes duplicate names with distinct.
            final String query = "select distinct ctr_name from  tctg_ctr_category_tree, " +
                    " tctg_cta_categ_tree_attribute  where ctr_id = cta_cat_tree_id  and cta_name = '" + 
                    ContainerAttributeEnum.SPEC_ID_ENUM.db+"'"+
                    " and "+
                    SQLConstJava.formatIntegerCast("cta_value")+
                    " = "+this.getINode().getSpec().getId()+
                    " and cta_next_version_id = "+999999999;
                                    
            String[] ctName = (String[])m_ctx.getDBContext().newQuery(query).execute(String1DProcessor.inst());
            String str[] = new String[1];
            for (int i = 0; i < ctName.length; i++) {
                str[0] =ctName[i];
                ctTb.addRow(str);
            }
            str = new String[2];
            str[0] = tableDesc;
            str[1] = ctTb.displayTable();
            tb.addRow(str);
        } catch (AustinException ae) {
            ae.printStackTrace();
        }
    }
}
