/*
 * Adapts a spec to the named-element interface by holding it as INamed and forwarding type and
 * name to it, with casts back to ISpec for getBean and getSpecId.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISpec;

public class SpecBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
    		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/SpecBean.java#1 $";
	private static final String cvsTagName = "$Name:  $";
    
    INamed bean;

    public SpecBean(ISpec bean)
    {
        this.bean = bean;
    }

    public String getType()
    {
        return (this.bean).getType();
    }

    public void setType(String type)
    {
        // Only mutable specs can be retyped; a read-only ISpec makes this throw
        // IllegalArgumentException instead of ignoring the change.
        if (this.bean instanceof IMutableSpec)
            ((IMutableSpec) this.getBean()).setType(type);
        else
            throw new IllegalArgumentException("SpecBean.setType called on an ISpec, rather than an IMutableSpec");
    }

    public String getName()
    {
        return (this.bean).getName();
    }

    public ISpec getBean()
    {
        return (ISpec) bean;
    }

    public void setBean(ISpec bean)
    {
        this.bean = bean;
    }

    public int getSpecId()
    {
        // Like getName and getType, this needs a non-null bean, since it calls straight through to
        // it.
        return ((ISpec)bean).getId();
    }
}
