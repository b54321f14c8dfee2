package com.ibm.ccd.content.controls;

import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.error.AustinException;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * Select control listing the leaf attributes of a spec.
 */
public class SpecAttrsCtrl extends SelectInputCtrl
{
    /**
     * Constructs a new <code>SpecAttrsCtrl</code> instance.
     *
     * @param ctx AustinContext
     * @param spec the spec whose attributes are listed
     * @param formLabel the name of the control
     * @param style the select style
     */
    public SpecAttrsCtrl(AustinContext ctx, ISpec spec, String formLabel,
        int style)
    {
        // The superclass is built first; the fields below are set only when every guard passes,
        // otherwise the control stays marked invalid.
        super(ctx, formLabel);

        try
        {
            if (null != formLabel)
            {
                if (null != ctx && null != spec)
                {
                    if (SelectInputCtrl.isStyleValid(style))
                    {
                        // These fields must be set before buildAttrsWidget, which reads both _spec
                        // and _ctx.
                        _ctx = ctx;
                        _spec = spec;

                        setName(formLabel);

                        // Called with false, so option labels carry no " [type]" suffix here.
                        buildAttrsWidget(false);

                        setStyle(style);

                        // Reached only when the label, context, spec and style are all usable and
                        // the options loaded without an AustinException.
                        _isCtrlValid = true;
                    }
                }
            }
        }
        catch (AustinException ae)
        {
            ae.printStackTrace();
        }
    }

    /**
     * Extracts the info for the selected attributes in this control
     *
     * @param ctx AustinContext
     * @param req The request
     * @param formLabel the name of the control
     *
     * @return the selected attributes, empty if none or if parsing failed
     */
    public static AttrInfo[] getSelectedAttrs(AustinContext ctx,
        HttpServletRequest req, String formLabel)
    {
        AttrInfo[] attrInfos = null;

        // A multi-select posts one value per selected option; a null result means the parameter
        // was absent.
        String[] strs = req.getParameterValues(formLabel);

        // if we did not find any multi select values, see if it was a 1 element select
        if (strs == null)
        {
            String tmpStr = req.getParameter(formLabel);

            if (tmpStr != null)
            {
                strs = new String[1];
                strs[0] = tmpStr;
            }
            else
            {
                strs = null;
            }
        }

        try
        {
            // Extract the ids and type values from the string s
            if (strs != null)
            {
                // Each value must have the form "specId,nodeId,type,display", for example
                // "12,345,STRING,Name" gives spec 12, node 345, type "STRING" and display "Name".
                attrInfos = new AttrInfo[strs.length];

                for (int i = 0; i < strs.length; i++)
                {
                    // Only the first three commas split fields, so the display part may itself
                    // contain commas.
                    int delim1 = strs[i].indexOf(',');
                    int delim2 = strs[i].indexOf(',', delim1 + 1);
                    int delim3 = strs[i].indexOf(',', delim2 + 1);

                    // A missing comma or a non-numeric id throws here, and the catch below
                    // discards every entry, not just the bad one.
                    int specId = Integer.parseInt(strs[i].substring(0, delim1));
                    int nodeId = Integer.parseInt(strs[i].substring(delim1
                                + 1, delim2));
                    BasicTypeEnum type = BasicTypeEnum.getEnumFromStrValue(ctx,
                            strs[i].substring(delim2 + 1, delim3));
                    String displayStr = strs[i].substring(delim3 + 1,
                            strs[i].length());

                    attrInfos[i] = new AttrInfo(specId, nodeId, type,
                            displayStr);
                }
            }
            else
            {
                attrInfos = new AttrInfo[0];
            }
        }
        catch (Exception e)
        {
            // Any parse failure yields an empty array rather than a partial one, so callers never
            // see null.
            attrInfos = new AttrInfo[0];
        }

        return attrInfos;
    }

    public String getJSValueAccessor()
    {
        // Return the JS snippet for accessing either value or text for a selected item
        return "((getSelectedValue(this).text).split(\' [\'))[0]";
    }

    /**
     * Loads the display and value options from the leaf nodes of the spec.
     *
     * @param bIncludeType whether the attribute type is appended to the display string
     *
     * @exception AustinException
     */
    private void buildAttrsWidget(boolean bIncludeType)
        throws AustinException
    {
        AbstractList nodes = null;
        INode node = null;

        String[] m_displayValues = null;
        String[] m_itemValues = null;

        String attrDisplayStr = null;

        // any node that is an attribute will have no children!
        if (null != _spec)
        {
            // Copied into a list so the path map values are iterated once in a stable snapshot.
            nodes = new ArrayList(_spec.getPathMap().values());

            ArrayList tempDisplayStrings = new ArrayList();
            ArrayList tempItemValues = new ArrayList();

            Iterator it = null;
            int counter = 0;

            it = nodes.iterator();
            while (it.hasNext())
            {
                node = (INode) it.next();
                attrDisplayStr = null;
                int nodeId = -1;

                // find the attribute nodes that should be displayed
                if ((null != node) &&
                        ((null == node.getChildren()) ||
                        (0 == node.getChildren().length)))
                {
                    // get node information
                    nodeId = node.getId();
                    common.enum_.Enum e = node.getAttrType();

                    // Defaults to the string type when the node reports no attribute type.
                    String attrType = BasicTypeEnum.STRING_ENUM.toString(_ctx);

                    CategorySpecAttrib csa = new CategorySpecAttrib(node);

                    if (null != e)
                    {
                        attrType = e.toString(_ctx);
                    }

                    attrDisplayStr = csa.getDisplayAttributeName();

                    if (bIncludeType)
                    {
                        attrDisplayStr += (" [" + attrType + "]");
                    }

                    // Nodes without a display name are skipped, so the display and value lists
                    // stay the same length and aligned by index.
                    if (null != attrDisplayStr)
                    {
                        // Set the display and value for the option
                        tempDisplayStrings.add(attrDisplayStr);
                        // The option value is the flattened attribute, which getSelectedAttrs
                        // later splits back apart on commas.
                        tempItemValues.add(csa.flatten());
                    }
                }

                counter++;
            }

            // This list is never null here, so the negative size branch is not reached.
            if (tempDisplayStrings != null)
            {
                counter = tempDisplayStrings.size();
            }
            else
            {
                counter = -1;
            }

            // convert ArrayList into String[]
            m_displayValues = new String[counter];
            m_itemValues = new String[counter];

            for (int i = 0; i < m_displayValues.length; i++)
            {
                m_displayValues[i] = (String) tempDisplayStrings.get(i);
                m_itemValues[i] = (String) tempItemValues.get(i);
            }
        }

        // When _spec is null both arrays are still null when handed to setOptions.
        setOptions(m_displayValues, m_itemValues);
    }

    /**
     * An inner class to hold the data and return it to the caller.
     */
    public static class AttrInfo
    {
        private int _specId;
        private int _nodeId;
        private BasicTypeEnum _type;
        private String _displayStr;

        public AttrInfo(int specId, int nodeId, BasicTypeEnum type,
            String displayStr)
        {
            _specId = specId;
            _nodeId = nodeId;
            _type = type;
            _displayStr = displayStr;
        }

        public int getSpecId()
        {
            return _specId;
        }

        public int getNodeId()
        {
            return _nodeId;
        }

        public BasicTypeEnum getType()
        {
            return _type;
        }

        public String getDisplayStr()
        {
            return _displayStr;
        }
    }

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/controls/SpecAttrsCtrl.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    private boolean _isCtrlValid = false;
    private AustinContext _ctx;
    private ISpec _spec;
}
