/*
 * Holds the connection details entered for a server (user name, password, address, port and server
 * kind) as public strings that start empty, and uses the stored context to render the server-kind
 * dropdown and a default-port button through UtilBean.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.ResourceList;

public class ServerBean implements INamed
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "+
    		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "+
    		"US Government Users Restricted Rights - Use, duplication or disclosure"+
    		" restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/ServerBean.java#1 $";
    private static final String cvsTagName = "$Name$";
    
    public String username;
    public String password;
    public String address;
    public String port;
    public String typeOfServer;
    public AustinContext ctx;

    public ServerBean(AustinContext ctx)
    {
        this.username = "";
        this.password = "";
        this.address = "";
        this.port = "";
        this.typeOfServer = "";
        this.ctx = ctx;
    }

    public String getType()
    {
        return "server info";
    }

    public String getName()
    {
        // The chosen server kind doubles as the display name, so a new or invalidated bean reports
        // an empty name.
        return this.typeOfServer;
    }

    public void invalidate()
    {
        this.username = "";
        this.password = "";
        this.address = "";
        this.port = "";
        this.typeOfServer = "";
    }
    
    public String typeOfServerDD()
    {
        // Three stored values and three display labels are passed in matching order, with the
        // current typeOfServer preselected; a new kind must be added to both arrays at the same
        // position.
        return UtilBean.dropDown(this.ctx, "i_method", new String[] { 
               "ftp", "db-oracle", "db-postgresql" }, new String[] {
                   "FTP", "Database (Oracle)", "Database (PostgreSQL)" }, typeOfServer, "");
    }
    
    public String defaultPortBTN()
    {
        // The onclick handler calls a page script function set_default_port and then returns
        // false, which stops the browser from submitting the form, so the port is filled in on the
        // page.
        return UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.AUSTINBEANS_MAP_USE_DEFAULT_PORT), "onclick='set_default_port(); return false'", true);
    }
}
