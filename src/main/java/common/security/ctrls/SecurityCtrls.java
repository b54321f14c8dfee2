package common.security.ctrls;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectIdCtrl;

import java.util.HashMap;

public class SecurityCtrls
{
    public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";



    /**
     * @param ctx
     * @param name
     * @return  SelectIdCtrl
     */
    public static SelectIdCtrl newDropDownUsers(AustinContext ctx, String name)
        throws AustinException
    {
        // Integer.MIN_VALUE is passed as default_value when the caller gives none.
        return newDropDownUsers(ctx, name, Integer.MIN_VALUE);
    }



    /**
     * Create a drop down list of users in the same company with the
     * specified context.
     *
     * @param ctx
     * @param name
     * @param default_value
     * @return  SelectIdCtrl
     */
    public static SelectIdCtrl newDropDownUsers(
        AustinContext ctx,
        String name,
        int default_value)
        throws AustinException
    {
        String[] value_arr = null;
        String[] labels_arr = null;

        SelectIdCtrl ctrl_comp = new SelectIdCtrl(ctx, name, default_value);

        ctrl_comp.setIdDefaultValue(GenSecScuUserTable.USER_ID_DEFAULT_VALUE);
        ctrl_comp.setSelectStr("");

        GenSecScuUser[] db_arr =
            GenSecScuUserTable.getByCompanyOrderedLastName(
                ctx,
                ctx.getCompanyId());

        // When the query returns null, no options are set on the control.
        if (null != db_arr)
        {
            value_arr = new String[db_arr.length];
            labels_arr = new String[db_arr.length];

            for (int i=0; i<db_arr.length; i++)
            {
                // The full name goes in value_arr and the user id in labels_arr. For a user "Ann
                // Lee" with id 42, the pair is ("Ann Lee", "42").
                value_arr[i] =
                    new StringBuffer()
                        .append(db_arr[i].getFirstName())
                        .append(" ")
                        .append(db_arr[i].getLastName())
                        .toString();

                // Ids are passed to the control as decimal strings.
                labels_arr[i] = Integer.toString(db_arr[i].getUserId());
            }

            ctrl_comp.setOptions(value_arr, labels_arr);
        }

        return ctrl_comp;
    }


    
    /**
     * @param ctx
     * @param name
     * @return  SelectIdCtrl
     */
    public static SelectIdCtrl newDropDownRoles(
        AustinContext ctx,
        String name)
        throws AustinException
    {
        return newDropDownRoles(ctx, name, Integer.MIN_VALUE);
    }



    /**
     * Create a drop down list of roles in the same company with the
     * specified context.
     *
     * @param ctx
     * @param name
     * @param default_value
     * @return  SelectIdCtrl
     */
    public static SelectIdCtrl newDropDownRoles(
        AustinContext ctx,
        String name,
        int default_value)
        throws AustinException
    {
        String[] value_arr = null;
        String[] labels_arr = null;

        SelectIdCtrl ctrl_comp = new SelectIdCtrl(ctx, name, default_value);

        ctrl_comp.setIdDefaultValue(GenSecRolRoleTable.ROLE_ID_DEFAULT_VALUE);
        ctrl_comp.setSelectStr("");

        GenSecRolRole[] db_arr =
            GenSecRolRoleTable.getByCompany(ctx, ctx.getCompanyId());

        if (null != db_arr)
        {
            value_arr = new String[db_arr.length];
            labels_arr = new String[db_arr.length];

            for (int i=0; i<db_arr.length; i++)
            {
                // As with users, the display name goes in value_arr and the id in labels_arr.
                value_arr[i] = db_arr[i].getRoleName();
                labels_arr[i] =
                    new StringBuffer()
                        .append(db_arr[i].getRoleId())
                        .append("")
                        .toString();
            }

            ctrl_comp.setOptions(value_arr, labels_arr);
        }

        return ctrl_comp;
    }



    /**
     * @param ctx
     * @param name
     * @param default_value
     * @return  SelectIdCtrl
     */
    public static SelectIdCtrl newDropDownObgs(
        AustinContext ctx,
        String name,
        int default_value)
        throws AustinException
    {
        // A priv_id of -1 lists every object group, with no access check.
        return newDropDownObgs(ctx, name, default_value, -1);
    }



    /**
     * Create a drop down list of object group in the same company with the
     * specified context, and only list the object group this logged in user
     * have the specified privilege on (all of them when priv_id is -1).
     *
     * @param ctx
     * @param name
     * @param default_value
     * @param priv_id
     * @return  SelectIdCtrl
     */
    public static SelectIdCtrl newDropDownObgs(
        AustinContext ctx,
        String name,
        int default_value,
        int priv_id)
        throws AustinException
    {
        GenSecObgObjectGroup[] obg_arr = GenSecObgObjectGroupTable.getAll(
            ctx,
            ctx.getCompanyId());

        SelectIdCtrl ctrl_comp = new SelectIdCtrl(ctx, name, default_value);

        ctrl_comp.setIdDefaultValue(
            GenSecObgObjectGroupTable.ID_DEFAULT_VALUE);

        // No empty "none" choice is offered; the empty message is set instead.
        ctrl_comp.setNoneOptionIncluded(false);
        ctrl_comp.setEmptyMsg(
            ctx.getMessage(ResourceList.SECURITY_INFO_NO_ACG).toString());

        if (null != obg_arr)
        {
            String[] keys = new String[0];
            String[] values =new String[0];
            // Names are the keys, so two groups with the same name collapse into one option and
            // the later group's id wins.
            HashMap map = new HashMap(obg_arr.length);

            for (int i=0; i<obg_arr.length; i++)
            {
                if ((-1 == priv_id) ||
                    ctx.getSecurityContext().hasAccess(priv_id, obg_arr[i].getId()))
                    map.put(
                        obg_arr[i].getName(),
                        new StringBuffer().append("").append(obg_arr[i].getId()).toString());
            }

            // keys and values come from the same HashMap with no change between the two calls, so
            // entry i of each belongs to the same group. The order is the HashMap's, not sorted by
            // name.
            keys =(String[])map.keySet().toArray(new String[0]);
            values =(String[])map.values().toArray(new String[0]);

            ctrl_comp.setOptions(keys, values);
        }

        return ctrl_comp;
    }
}
