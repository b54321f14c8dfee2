/*
 * Pairs an INamed bean with a type and a name of its own, and reports those through INamed instead
 * of the bean's. Only the name has a setter. The bean and the type can change after construction
 * only through the package-private fields.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * Wraps a bean under a display type and name.
 */
public class NamedBean implements INamed
{
    public final static String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software";

    INamed bean;
    String type;
    String name;

    public NamedBean(INamed bean, String type, String name)
    {
        this.bean = bean;
        this.type = type;
        this.name = name;
    }

    public INamed getBean()
    {
        return bean;
    }

    public String getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
