package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
* This class is used in the JSP to populate the drop-down
* box for catalogview names.
*/
public class CtgViewBean implements INamed
{
    /**
    * Copyright message.
    */
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";
    
    /**
    * CVS Header string.
    */
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CtgViewBean.java#1 $";
    
    /**
    * CVS Tag string.
    */
    private final static String cvsTagName = "$Name:  $";

    /** Catalog view name */
    private String m_sCtgViewName;

    /** Catalog view id */
    private int m_iCtgViewId;

    public String getType()
    {
            // The label is fixed and does not depend on the view held.
            return "Catalog View";
    }

    public String getName()
    {
            // getName and getCtgViewName return the same field, so the drop-down shows the view
            // name.
            return m_sCtgViewName;
    }

    public CtgViewBean()
    {
            m_sCtgViewName = "";
            // -1 stands for no view id set yet; only setCtgViewId replaces it.
            m_iCtgViewId = -1;
    }

    // setters/getters
    public String getCtgViewName()
    {
            return m_sCtgViewName;
    }
    public void setCtgViewName(String ctgViewName)
    {
            m_sCtgViewName = ctgViewName;
    }
    public int getCtgViewId()
    {
            return m_iCtgViewId;
    }
    public void setCtgViewId(int id)
    {
            m_iCtgViewId = id;
    }

}
