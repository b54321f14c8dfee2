/*
 * Fills a drop-down with a spec's single-value string attributes, labelled by node path and keyed
 * by node id, and on submission stores the chosen node as the attribute of the wrapped
 * SpecAttributeBean. getCurrent builds the option arrays and form mapping, then hands rendering to
 * DropDownSelectBean. doSelect reads the choice back from the request parameter named by prefix,
 * so both methods rely on the prefix set in the constructor.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INode;

import common.austinBeans.SpecAttributeBean;
import common.austinBeans.SpecBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class SelectSingleValueAttribute extends DropDownSelectBean
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSingleValueAttribute.java#1 $";

    private static final String cvsTagName = "$Name:  $";
    boolean m_hasNoneOption = false;
    SpecBean m_specBean = null;
    private boolean m_bIncludeLocalizedNodes;

    public SelectSingleValueAttribute(AustinContext ctx, SpecAttributeBean requirementBean, SpecBean specBean, boolean bIncludeLocalizedNodes) throws AustinException
    {
        super(ctx, requirementBean);
        m_specBean = specBean;
        m_hasNoneOption = false;

        m_bIncludeLocalizedNodes = bIncludeLocalizedNodes;
        // The prefix differs with the localized flag, e.g.
        // "sel_single_value_attribute_with_localized" versus
        // "sel_single_value_attribute_without_localized", so two such beans on one page post under
        // different parameter names.
        prefix = "sel_single_value_attribute" + "_" + (bIncludeLocalizedNodes ? "with_localized" : "without_localized"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public StringBuffer getCurrent(HttpServletRequest request) throws AustinException 
    {

        // The list is fetched again on each render, and both arrays are sized from it, so index n
        // never passes their ends.
        ArrayList allOrderedSingleValueAttribs = m_specBean.getBean().getOrderedSingleValueStringAttributeList(m_bIncludeLocalizedNodes);

        selectTxts = new String[allOrderedSingleValueAttribs.size()];
        selectValues = new String[allOrderedSingleValueAttribs.size()];

        int n = 0;
        Iterator it = allOrderedSingleValueAttribs.iterator();
        while (it.hasNext())
        {
            INode node = (INode) it.next();
            String nodePath = node.getPath();
            // Appending "" turns the numeric id into the string value that the form posts back.
            String nodeId = node.getId() + ""; //$NON-NLS-1$
            selectTxts[n] = nodePath;
            selectValues[n] = nodeId;
            n++;
        }

        // The prefix in the name array matches the parameter that doSelect reads.
        fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] { "", prefix });  //$NON-NLS-1$
        fmEdit = null;
        fmView = null;
        fmNew = null;
        viewOnly = false;

        return super.getCurrent(request);
    }

    public void doSelect(HttpServletRequest request) throws AustinException 
    {

        setRequest(request);

        // A missing parameter becomes "" rather than null before it is looked up.
        String id = StringUtils.checkString(request.getParameter(prefix), "");   //$NON-NLS-1$

        ((SpecAttributeBean) bean).setAttribute(m_specBean.getBean().getINode(id));	

    }

}
