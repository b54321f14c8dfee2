/*
 * Mutable slot for one IUnique object that stays null until setBean is called. It does not
 * implement INamed itself.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.IUnique;

/**
 * Holds one versioned object.
 */
public class UniqueBean
{
    public final static String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software";

    IUnique bean = null;

    public IUnique getBean()
    {
        return bean;
    }

    public void setBean(IUnique bean)
    {
        this.bean = bean;
    }
}
