package common.page.interfaces;

import com.ibm.ccd.element.interfaces.IUnique;

/**
 * Marker type for pages; it only adds the IUnique contract.
 */
public interface IPage extends IUnique
{
    public final static String copyright =
            "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

}
