/*
 * Holds one public string constant of licence text for other classes to refer to.
 */
package common.event.common;

/**
 * The copyright text shared by the event classes.
 */
public final class Copyright
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Private and empty, so code outside this class cannot create an instance.
     */
    private Copyright()
    {
    }
}
