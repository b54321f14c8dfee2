/*
 * Holds an attribute group id together with a viewable flag and a display order, and converts the
 * id to and from a flattened Attributes string. The shorter constructors delegate to the
 * three-argument one, using 'V' and NO_ORDER as defaults.
 */
package com.ibm.ccd.element.common;

import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

public class AttrGroupHolder
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public static final int NO_ORDER = -1;
    private int m_iAttrGroupId;
    private int m_iOrder = NO_ORDER;
    private char m_cViewable;

    public AttrGroupHolder(int iAttrGroupId)
    {
        this(iAttrGroupId, 'V', NO_ORDER);
    }

    public AttrGroupHolder(int iAttrGroupId, char cViewable)
    {
        this(iAttrGroupId, cViewable, NO_ORDER);
    }

    public AttrGroupHolder(int iAttrGroupId, char cViewable, int iOrder)
    {
    	m_iAttrGroupId = iAttrGroupId;
        m_cViewable = cViewable;
        m_iOrder = iOrder;
    }

    public void setViewable(char cViewable)
    {
        m_cViewable = cViewable;
    }

    public int getAttrGroupId()
    {
        return m_iAttrGroupId;
    }

    public int getOrder()
    {
        return m_iOrder;
    }

    public char getViewable()
    {
        return m_cViewable;
    }
    
    public String toString() {
    	return new StringBuffer().append("AttrGroupHolder: id:[").append(getAttrGroupId()).append("] view type:[").append(getViewable()).append("] order: [").append(getOrder()).append("]").toString();
    }
    
    public int hashCode() {
    	return getAttrGroupId();
    }

    /**
     * Only the group id is flattened, so after unflatten the viewable flag is back to 'V' and the
     * order to NO_ORDER. Because unflatten passes -1 as the fallback to StringUtils.checkInt, that
     * is the id used when the value cannot be read as an int.
     */
    public String flatten() {
        IAttributes a = new Attributes();
        a.setValue("attrGroupId", new StringBuffer().append(getAttrGroupId()).append("").toString());
        return a.flatten();
    }

    public static AttrGroupHolder unflatten(String flatVal) {
        IAttributes a = Attributes.unflatten(flatVal);
        return new AttrGroupHolder(StringUtils.checkInt(a.getValue("attrGroupId"), -1));
    }


}
