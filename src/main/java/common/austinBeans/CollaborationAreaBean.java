package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.util.StringUtils;

/**
 * Provides a bean interface, in an augmented form, to descendants
 * of the ICollaborationArea interface.
 */

public class CollaborationAreaBean implements INamed 
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CollaborationAreaBean.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Collaboration area bean to wrap
     */
    ICollaborationArea bean;

    /**
     * Type of bean
     */
    String type;

    /**
     * Optional qualifier added to the type
     */
    String whichBean = null; 

        /**
         * Constructor
         * @param ca ICollaborationArea to wrap
         */
    public CollaborationAreaBean(ICollaborationArea ca)
    {
        this.bean = ca;
        // The type is fixed English text and is not localized.
        this.type = "Collaboration Area";
    }

    /*
    * Constructor with an optional qualifier for the type
    */
    public CollaborationAreaBean(ICollaborationArea ca, String which)
    {
        this(ca);
        // A null or empty qualifier leaves whichBean null, so getType returns the plain type.
        if (!StringUtils.checkString(which, "").equals(""))
            whichBean = which;
    }

    /**
     * Get wrapped ICollaborationArea interface
     * @return ICollaborationArea interface
     */
    public ICollaborationArea getBean()
    {
        return bean;
    }

    /**
     * Sets wrapped ICollaborationArea interface
     * @param ca ICollaborationArea interface
     */
    public void setBean(ICollaborationArea ca)
    {
        this.bean = ca;
    }

    /**
     * Get type
     * @return type of collaboration area
     */
    public String getType()
    {
        if (whichBean != null)
            return (type+" "+whichBean);
        else
            return (type);
    }

    /**
     * Get name
     * @return name of collaboration area
     */
    public String getName()
    {
        // There is no "all" fallback here, so a null wrapped area makes this throw
        // NullPointerException.
        return bean.getName();
    }

    public String getWhichString()
    {
        if (whichBean != null)
            return ("_"+whichBean);
        else
            return ("");
    }
}
