package com.ibm.ccd.element.common;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.element.interfaces.IContainer;

import common.logger.Logger;

/**
 * Search criteria for the entries of a container.
 */
public abstract class AbstractEntrySearchCriteria extends AbstractSearchCriteria
{
    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger */
    private static Logger logger = Logger.getLogger(AbstractEntrySearchCriteria.class.getName());

    /**
     * The container in which the search will be performed.
     */
    protected IContainer m_container = null;

    /**
     * Constructor.
     * @param container
     * @param template
     */
    public AbstractEntrySearchCriteria(
            IContainer container,
            String template
    )
    {
        super(template);
        m_container = container;
    }

    /**
     * @returns String representation of this object.
     */
    public String toString()
    {
        // Without a container the whole representation is empty, including the parent's part.
        if (null == m_container) return "";
        
        StringBuffer sb = new StringBuffer(); 
        
        // Add the parent members string representation 
        sb.append(super.toString());

        // Append the container
        sb.append("CONTAINER=[");
        // The container name is added after the parent's text, and the output ends with a newline.
        sb.append(m_container.getName());
        sb.append("]\n");
        
        return sb.toString();
    }

}
