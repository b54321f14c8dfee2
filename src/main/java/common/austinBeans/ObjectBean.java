/*
 * Holds one object of any type under a name. getType returns the fixed string "object", whatever
 * the bean is. The bean starts null and the name empty until the setters run. The context given to
 * the constructor is kept in the protected m_ctx and is not read in this class.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;

/**
 * Holds any selected object under a name.
 */
public class ObjectBean implements INamed
{
    public final static String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software";

    protected AustinContext m_ctx;
    Object bean = null;
    String name = "";

    public ObjectBean(AustinContext ctx)
    {
        m_ctx = ctx;
    }

    public Object getBean()
    {
        return bean;
    }

    public void setBean(Object bean)
    {
        this.bean = bean;
    }

    public String getType()
    {
        return "object";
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
