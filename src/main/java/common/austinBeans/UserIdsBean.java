/*
 * Holds a chosen set of user ids together with their display names, which serve as the name of
 * this selection.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

public class UserIdsBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
    		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/UserIdsBean.java#1 $";
	private static final String cvsTagName = "$Name:  $";
    
    public String userIds;
    public String userNames = "";

    public String getType()
    {
        return "Users";
    }

    public String getName()
    {
        return this.userNames;
    }

    /**
     * Stores both values and returns nothing; userIds stays null until this is called, while
     * userNames starts empty.
     */
    public void getById(String userIds, String userNames)
    {
        this.userIds = userIds;
        this.userNames = userNames;
    }
}
