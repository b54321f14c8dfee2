/*
 * Holds the diff type names and ids selected for a drop-down, where both fields start as an "All"
 * value. The no-argument constructor sets the literal "All", while the context constructor sets
 * the localized "all" text. isValid() always returns true, and getName() returns the selected
 * names.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;

/**
* Holds the selected diff type names and ids and is
* used in the JSP to populate the drop-down box.
*/
public class DiffTypeBean implements INamed 
{
    /**
    * Copyright mssage.
    */
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";
    
    /**
    * CVS Header string.
    */
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/DiffTypeBean.java#1 $";
    
    /**
    * CVS Tag string.
    */
    private final static String cvsTagName = "$Name:  $";

    public String diff_type_names;
    public String diff_type_ids;

    public DiffTypeBean()
    {
            invalidate();
    }

    /**
     * ctx must not be null, because invalidate(ctx) calls getMessage on it.
     */
    public DiffTypeBean( AustinContext ctx)
    {
            invalidate(ctx);
    }

    public String getType() { return "diff type"; }

    public String getName() { return diff_type_names; }

    public boolean isValid() { return true; }

    /**
     * Uses the literal "All", not the localized text that invalidate(ctx) sets.
     */
    public void invalidate(){
      diff_type_names = "All";
      diff_type_ids = "All";
    }

    /**
     * Names and ids both get the same localized text, so an "all" selection has no separate id.
     */
    public void invalidate( AustinContext ctx){
      diff_type_names = ctx.getMessage(ResourceList.SEARCH_INFO_ALL).toString();
      diff_type_ids = ctx.getMessage(ResourceList.SEARCH_INFO_ALL).toString();
    }
}
