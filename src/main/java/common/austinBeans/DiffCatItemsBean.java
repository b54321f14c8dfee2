package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
* Holds the selected diff option names and ids and is
* used in the JSP to populate the drop-down box.
*/
public class DiffCatItemsBean implements INamed 
{
    /**
    * Copyright mssage.
    */
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";
    
    /**
    * CVS Header string.
    */
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/DiffCatItemsBean.java#1 $";
    
    /**
    * CVS Tag string.
    */
    private final static String cvsTagName = "$Name:  $";
    
    public String diff_option_names;
    public String diff_option_ids;

    public DiffCatItemsBean()
    {
            invalidate();
    }

    public String getType() { return "diff cat items"; }

    /**
     * Returns the option names, which are "All" until set.
     */
    public String getName() { return diff_option_names; }

    /**
     * Always true, even when the fields still hold the defaults.
     */
    public boolean isValid() { return true; }

    public void invalidate()
    {
            // Both fields start as the literal "All", not a localized label.
            diff_option_names = "All";
            diff_option_ids = "All";
    }

}
