/*
 * Adds layout operations on top of IUnique: renaming, reading the page id, and saving through
 * toDB, which reports 1 when it saved and -1 otherwise.
 */
package common.page.interfaces;

import com.ibm.ccd.element.interfaces.IUnique;

import common.error.AustinException;

public interface IPageLayout extends IUnique
{
    public final static String copyright =
            "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    void setName(String name);

    int getPageId();


    /**
     * @return 1 if the page layout was saved, -1 otherwise
     */
    int toDB(int i_ID) throws AustinException;

}
