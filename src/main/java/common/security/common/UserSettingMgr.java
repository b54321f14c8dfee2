/*
 * Keeps the settings of users, each keyed by a setting name and an instance, in two layers. The
 * "direct" methods read, replace and delete rows through the generated table class for any user id
 * given. The synchronized cached methods work only on the user held in m_i_user_id, using a map
 * from setting to a map from instance to value. init fills that map from the table on the first
 * cached call after it has been cleared. Cached writes change both the map and the table, and
 * initializeUserSetting or dropCache clear the map so the next cached call reloads it.
 */
package common.security.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecUstUserSetting;
import common.gendb.GenSecUstUserSettingTable;
import common.security.interfaces.IUserSetting;
import common.security.interfaces.IUserSettingMgr;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class UserSettingMgr implements IUserSettingMgr
{
    public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/common/UserSettingMgr.java#1 $";
    private static final String cvsTagName = "$Name:  $";



    /**
     * Passed to every table call, and supplies the company id for inserted rows.
     */
    AustinContext m_ctx = null;
    // cache: setting -> (instance -> value) for m_i_user_id
    HashMap m_hm_ust = null;
    /**
     * User that all cached methods act on; it keeps the default value until initializeUserSetting
     * is called with checkOnly false.
     */
    int m_i_user_id = Checks.USER_ID_DEFAULT_VALUE;



    /**
     * Starts with no cache and the default user id, so a cached call made before
     * initializeUserSetting loads rows for the default id.
     */
    public UserSettingMgr(AustinContext ctx)
    {
        m_ctx = ctx;
        m_hm_ust = null;
        m_i_user_id = Checks.USER_ID_DEFAULT_VALUE;
    }



    public IUserSetting directGetUserSetting(
        int user_id,
        String setting,
        String instance)
        throws AustinException
    {
        GenSecUstUserSetting gen_ret =
            GenSecUstUserSettingTable.getByUserSettingInstance(
                m_ctx,
                user_id,
                setting,
                instance);

        // A missing row gives null rather than an exception; a found row is wrapped together with
        // the context.
        if (null == gen_ret) return null;
        else return new UserSetting(m_ctx, gen_ret);
    }

    public String directGetUserSettingValue(
        int user_id,
        String setting,
        String instance)
        throws AustinException
    {
        GenSecUstUserSetting ret =
            GenSecUstUserSettingTable.getByUserSettingInstance(
                m_ctx,
                user_id,
                setting,
                instance);
        if (null == ret) return null;
        else return ret.getValue();
    }



    public IUserSetting[] directGetUserSettingSet(
        int user_id,
        String setting)
        throws AustinException
    {
        UserSetting[] ret_arr = null;

        GenSecUstUserSetting[] gen_arr =
            GenSecUstUserSettingTable.getByUserSetting(m_ctx, user_id, setting);

        // A null and an empty table result both become a zero-length array, so callers can loop
        // without a null check.
        if ((null == gen_arr) || (0 == gen_arr.length))
            ret_arr = new UserSetting[0];
        else
        {
            ret_arr = new UserSetting[gen_arr.length];

            for (int i=0; i<gen_arr.length; i++)
                ret_arr[i] = new UserSetting(m_ctx, gen_arr[i]);
        }

        return ret_arr;
    }



    public IUserSetting[] directGetUserSettingAll(int user_id)
        throws AustinException
    {
        UserSetting[] ret_arr = null;

        GenSecUstUserSetting[] gen_arr =
            GenSecUstUserSettingTable.getByUser(m_ctx, user_id);

        if ((null == gen_arr) || (0 == gen_arr.length))
            ret_arr = new UserSetting[0];
        else
        {
            ret_arr = new UserSetting[gen_arr.length];

            for (int i=0; i<gen_arr.length; i++)
                ret_arr[i] = new UserSetting(m_ctx, gen_arr[i]);
        }

        return ret_arr;
    }



    public void directSetUserSettingValue(
        int user_id,
        String setting,
        String instance,
        String value)
        throws AustinException
    {
        // Removes any row with the same user, setting and instance before the insert, so the call
        // replaces a value instead of adding a second row for that key.
        directDeleteUserSetting(user_id, setting, instance);

        // The "-" passed here is the same third field the cached getters put into the UserSetting
        // objects they build.
        GenSecUstUserSetting arg =
            new GenSecUstUserSetting(
                m_ctx.getCompanyId(),
                user_id,
                "-",
                setting,
                instance,
                value);

        GenSecUstUserSettingTable.insert(m_ctx, arg);
    }



    public void directDeleteUserSetting(
        int user_id,
        String setting,
        String instance)
        throws AustinException
    {
        GenSecUstUserSettingTable.delByUserSettingInstance(
            m_ctx,
            user_id,
            setting,
            instance);
    }



    public void directDeleteUserSettingSet(int user_id, String setting)
        throws AustinException
    {
        GenSecUstUserSettingTable.delByUserSetting(m_ctx, user_id, setting);
    }



    public void directDeleteUserSettingAll(int user_id)
        throws AustinException
    {
        GenSecUstUserSettingTable.delByUser(m_ctx, user_id);
    }




    /**
     * Groups every row of the cached user by setting, then by instance. For example, the rows
     * (color,a,red), (color,b,blue) and (font,a,mono) give {color:{a:red,b:blue}, font:{a:mono}}.
     * If two rows share a setting and an instance, the later row overwrites the earlier one.
     */
    private void readUserSettingFromDb()
        throws AustinException
    {
        HashMap unit_hm = null;
        // The map is assigned before the table read. If that read throws, an empty map is left
        // behind rather than null, and init then does not try the load again.
        m_hm_ust = new HashMap();

        IUserSetting[] ust_arr = directGetUserSettingAll(m_i_user_id);
        for (int i=0; i<ust_arr.length; i++)
        {
            unit_hm = (HashMap)m_hm_ust.get(ust_arr[i].getSetting());

            if (null == unit_hm)
            {
                unit_hm = new HashMap();
                m_hm_ust.put(ust_arr[i].getSetting(), unit_hm);
            }

            unit_hm.put(ust_arr[i].getInstance(), ust_arr[i].getValue());
        }
    }



    private void init()
        throws AustinException
    {
        if (Checks.USER_ID_DEFAULT_VALUE == m_i_user_id)
        {
        }

        // Loads only when the cache is null, so later calls reuse the map until it is cleared.
        if (null == m_hm_ust) readUserSettingFromDb();
    }



    /**
     * With checkOnly true, this only reports whether a user id has been set, and user_id is
     * ignored. With checkOnly false, it switches the user and clears the cache so that the next
     * cached call reloads it for the new user.
     */
    public synchronized boolean initializeUserSetting(
        int user_id,
        boolean checkOnly)
    {
        if (checkOnly)
        {
            if (Checks.USER_ID_DEFAULT_VALUE == m_i_user_id) return false;
            else return true;
        }
        else
        {
            m_i_user_id = user_id;
            m_hm_ust = null;
            return true;
        }
    }



    public synchronized void dropCache()
        throws AustinException
    {
        m_hm_ust = null;
    }



    public synchronized IUserSetting getUserSetting(
        String setting,
        String instance)
        throws AustinException
    {
        init();

        // A setting or instance that is missing from the cache gives null, the same result as the
        // direct lookup on a missing row.
        HashMap unit_hm = (HashMap)m_hm_ust.get(setting);
        if (null == unit_hm)
            return null;

        String value = (String)unit_hm.get(instance);
        if (null == value) return null;

        return new UserSetting(m_ctx, m_i_user_id, "-", setting, instance, value);
    }

    public synchronized String getUserSettingValue(
        String setting,
        String instance)
        throws AustinException
    {
        init();

        HashMap unit_hm = (HashMap)m_hm_ust.get(setting);
        if (null == unit_hm) return null;

        return (String)unit_hm.get(instance);
    }



    public synchronized IUserSetting[] getUserSettingSet(String setting)
        throws AustinException
    {
        IUserSetting[] ret_arr = null;
        init();

        HashMap unit_hm = (HashMap)m_hm_ust.get(setting);
        if (null != unit_hm)
        {
            // The array is sized to the number of instances, and its order follows HashMap
            // iteration rather than insertion order.
            ret_arr = new UserSetting[unit_hm.size()];

            int i = 0;
            for (Iterator iter=unit_hm.keySet().iterator(); iter.hasNext();)
            {
                String instance = (String)iter.next();
                String value = (String)unit_hm.get(instance);
                ret_arr[i++] = new UserSetting(
                    m_ctx,
                    m_i_user_id,
                    "-",
                    setting,
                    instance,
                    value);
            }
        }
        else
            ret_arr = new UserSetting[0];

        return ret_arr;
    }



    public synchronized IUserSetting[] getUserSettingAll()
        throws AustinException
    {
        IUserSetting[] ret_arr = null;
        init();

        ArrayList ret_al = new ArrayList();

        // Flattens both map levels into one list; the order across settings and instances is
        // unspecified.
        for (Iterator iter_bo=m_hm_ust.keySet().iterator(); iter_bo.hasNext();)
        {
            String setting = (String)iter_bo.next();
            HashMap setting_hm = (HashMap)m_hm_ust.get(setting);

            for (Iterator iter_g=setting_hm.keySet().iterator();
                     iter_g.hasNext();)
            {
                String instance = (String)iter_g.next();
                String value = (String)setting_hm.get(instance);
                UserSetting ret = new UserSetting(
                    m_ctx,
                    m_i_user_id,
                    "-",
                    setting,
                    instance,
                    value);

                ret_al.add(ret);
            }
        }

        ret_arr = new UserSetting[ret_al.size()];
        for (int i=0; i<ret_al.size(); i++)
            ret_arr[i] = (UserSetting)ret_al.get(i);

        return ret_arr;
    }



    public synchronized void setUserSettingValue(
        String setting,
        String instance,
        String value)
        throws AustinException
    {
        init();

        // Compares through the cache and skips all writes when the stored value equals the new
        // one. A missing old value always causes a write. A null new value also writes when an old
        // value exists, because equals(null) is false.
        String old_value = getUserSettingValue(setting, instance);
        if ((null == old_value) || (!old_value.equals(value)))
        {
            // Clears the cache entry and the table row before reinserting.
            // directSetUserSettingValue then deletes the table row a second time before its
            // insert.
            deleteUserSetting(setting, instance);

            // The setting's inner map may have been absent, or deleteUserSetting may have left it
            // empty, so it is created on demand.
            HashMap unit_hm = (HashMap)m_hm_ust.get(setting);
            if (null == unit_hm)
            {
                unit_hm = new HashMap();
                m_hm_ust.put(setting, unit_hm);
            }

            unit_hm.put(instance, value);
            directSetUserSettingValue(m_i_user_id, setting, instance, value);
        }
    }



    public synchronized void deleteUserSetting(
        String setting,
        String instance)
        throws AustinException
    {
        init();

        HashMap unit_hm = (HashMap)m_hm_ust.get(setting);
        if (null != unit_hm)
            unit_hm.remove(instance);

        directDeleteUserSetting(m_i_user_id, setting, instance);
    }



    public synchronized void deleteUserSettingSet(String setting)
        throws AustinException
    {
        init();

        // Drops the whole inner map for the setting from the cache, then removes its rows from the
        // table.
        m_hm_ust.remove(setting);
        directDeleteUserSettingSet(m_i_user_id, setting);
    }



    public synchronized void deleteUserSettingAll()
        throws AustinException
    {
        init();
        directDeleteUserSettingAll(m_i_user_id);
        // After the table delete, the cache becomes an empty map rather than null, so later cached
        // calls see no settings without reading the table again.
        m_hm_ust = new HashMap();
    }

}
