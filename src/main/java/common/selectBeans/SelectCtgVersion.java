/*
 * Builds a drop-down of a catalog's versions. Each option's value is the version id, and its label
 * is the version name, usually with a formatted date. The many constructors feed into two full
 * ones, which differ only in passing a name to the superclass. getCurrent builds the option list
 * through getCtgVersions, and doSelect writes the chosen name and id into the CatalogVersionBean
 * and reloads the catalog at that version into the CatalogBean. The options can be narrowed to
 * versions with an id below a given one, or the first entry of the summary can be skipped.
 */
package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.austinBeans.CatalogBean;
import common.austinBeans.CatalogVersionBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.locale.ResourceList;
import common.util.Const;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectCtgVersion extends DropDownSelectBean {
            public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectCtgVersion.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Catalog whose versions are listed. doSelect replaces its catalog with the version the user
     * chose.
     */
    private CatalogBean ctgBean = null;
    /**
     * When set, only versions whose id is strictly lower than this one's are offered.
     */
    private CatalogVersionBean avoidThisOne = null;
    private boolean showLatest = true;
    /**
     * Extra script for the select mapping. Once set through the two-argument getCurrent, it stays
     * in place for later one-argument calls.
     */
    private String[] extra;
    /**
     * The same object is handed to the superclass as its bean. doSelect writes the chosen name and
     * id into it.
     */
    private CatalogVersionBean ctgver = null;

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean bean)
        throws AustinException
    {
        // The version bean comes from the session through SessionBeanBasket. No version is
        // excluded, no initial value is given and all versions are shown.
        this(ctx, bean, SessionBeanBasket.getCtgVer(ctx), null, null,
             true);
    }

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean bean,
                            String initialValue)
        throws AustinException
    {
        this(ctx, bean, SessionBeanBasket.getCtgVer(ctx), null,
             initialValue, true);
    }

    // When showLatest is false, the latest version is left out of the list.
    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean bean,
                            boolean showLatest)
        throws AustinException
    {
        this(ctx, bean, SessionBeanBasket.getCtgVer(ctx), null, null,
             showLatest);
    }

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean bean,
                            CatalogVersionBean ctgver)
        throws AustinException
    {
        this(ctx, bean, ctgver, null, null, true);
    }

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean bean,
                            CatalogVersionBean ctgver,
                            CatalogVersionBean avoidThisOne)
        throws AustinException
    {
        this(ctx, bean, ctgver, avoidThisOne, null, true);
    }

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean bean,
                            CatalogVersionBean ctgver,
                            String name)
        throws AustinException
    {
        // These name variants pass null as the initial value and show all versions.
        this(ctx, bean, ctgver, null, null, true, name);
    }

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean bean,
                            CatalogVersionBean ctgver,
                            CatalogVersionBean avoidThisOne,
                            String name)
        throws AustinException
    {
        this(ctx, bean, ctgver, avoidThisOne, null, true, name);
    }

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean ctgBean,
                            CatalogVersionBean ctgver,
                            CatalogVersionBean avoidThisOne,
                            String initialValue,
                            boolean showLatest)
        throws AustinException
    {
        // ctgver must not be null, because the prefix and type label are read from it right away.
        super(ctx, ctgver);
        this.ctgver = ctgver;
        this.ctgBean = ctgBean;
        this.avoidThisOne = avoidThisOne;
        this.initialValue = initialValue;
        this.showLatest = showLatest;
        // The field prefix is "version" followed by ctgver.getWhichString(), so it depends on
        // which version bean was passed.
        this.prefix = new StringBuffer().append("version").append(ctgver.getWhichString()).toString();

        // The localized "version" label overwrites the bean's type. setCtgVerType can replace it
        // later.
        this.ctgver.setType(ctx.getMessage(ResourceList.CATALOG_INFO_VERSION).toString());
    }

    public SelectCtgVersion(AustinContext ctx,
                            CatalogBean ctgBean,
                            CatalogVersionBean ctgver,
                            CatalogVersionBean avoidThisOne,
                            String initialValue,
                            boolean showLatest,
                            String name)
        throws AustinException
    {
        super(ctx, ctgver, name);
        this.ctgver = ctgver;
        this.ctgBean = ctgBean;
        this.avoidThisOne = avoidThisOne;
        this.initialValue = initialValue;
        this.showLatest = showLatest;
        this.prefix = new StringBuffer().append("version").append(ctgver.getWhichString()).toString();

        this.ctgver.setType(ctx.getMessage(ResourceList.CATALOG_INFO_VERSION).toString());
    }

    public void setCtgVerType (String type) {
        ctgver.setType(type);
    }

    /**
     * The extra script is stored in the field before delegating, so the one-argument getCurrent
     * applies it.
     */
    public StringBuffer getCurrent(HttpServletRequest request, String[] extra)
        throws AustinException
    {
        this.extra = extra;
        return getCurrent(request);
    }

    public StringBuffer getCurrent(HttpServletRequest request)
        throws AustinException
    {
        // Field order is name and then id. doSelect reads "ctg_ver_name" and "ctg_ver_id".
        fmSelect = new FormMapping(url,
                                   getSelectBeanString(),
                                   nextSequence,
                                   new String[] { "ctg_ver_name", "ctg_ver_id" });

        if (extra != null) {
            fmSelect.setExtraJS(extra);
        }

        fmEdit = null;
        fmView = null;
        fmNew = null;
        viewOnly = false;
        // Sorting is off here, so the superclass receives the list in the order getCtgVersions
        // builds it.
        sort = false;

        String[][] ctgVersions = getCtgVersions(ctx,
                                                ctgBean.getBean(),
                                                avoidThisOne,
                                                showLatest);

        selectTxts = ctgVersions[0];
        selectValues = ctgVersions[1];

        return super.getCurrent(request);
    }

    public void doSelect(HttpServletRequest request)
        throws AustinException
    {
        setRequest(request);

        // A missing or non-numeric "ctg_ver_id" falls back to 999999999, and the catalog lookup
        // below then uses that id.
        int checkInt = StringUtils.checkInt(request.getParameter("ctg_ver_id"),999999999);

       String s = StringUtils.checkString (request.getParameter("ctg_ver_name"), "-1");

        ((CatalogVersionBean)bean).setName(s);
        ((CatalogVersionBean)bean).setId(checkInt);

        // The catalog is reloaded by its current id at the chosen version, so ctgBean must already
        // hold a catalog.
        ctgBean.setBean(ctx.getCatalogMgr().getCatalogByIdVersion(ctgBean.getBean().getId(), checkInt));
    }

    public boolean hasToBeSequenced () {
        return true;
    }

    /**
     * Public overload with no excluded version and with the first summary entry kept.
     */
    public static String[][] getCtgVersions(AustinContext ctx, ICatalog ctgBean)
        throws AustinException
    {
        return getCtgVersions(ctx, ctgBean, null, true);
    }

    private static String[][] getCtgVersions(AustinContext ctx, ICatalog ctgBean, CatalogVersionBean avoidThisOne, boolean showLatest)
        throws AustinException
    {
        ArrayList versions = ctx.getCatalogMgr().getVersionSummaryForObject(ctgBean);
        // Filtering keeps ids strictly below avoidThisOne's id. For summary ids 3, 5 and 7 with
        // avoidThisOne id 5, only 3 remains.
        if (avoidThisOne != null) {
            ArrayList vs = versions;
            versions = new ArrayList();
            for (int i = 0; i < vs.size(); i++) {
                GenCtgVerVersion v = (GenCtgVerVersion)vs.get(i);
                if (avoidThisOne.getId() > v.getId()) {
                    versions.add(vs.get(i));
                }
            }


         }
        // With no versions, both arrays stay empty and the result is two empty arrays.
        String[] selectTxts = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        String[] selectValues = Const.JAVA_LANG_STRING_EMPTY_ARRAY;

        if (0 != versions.size()) {
            int lowerLimit;
            if (showLatest) {
                lowerLimit = 0;

                selectTxts = new String[versions.size()];
                selectValues = new String[versions.size()];
            } else {
                // Starting at summary index 1 drops the first entry, so the arrays are one
                // shorter. Four versions give three options, taken from indexes 1 to 3.
                lowerLimit = 1;

                selectTxts = new String[versions.size()-1];
                selectValues = new String[versions.size()-1];
            }

            for (int i = 0, j = lowerLimit; i < selectTxts.length; i++, j++) {
                GenCtgVerVersion version = (GenCtgVerVersion) versions.get(j);
                // When no version is excluded, the first option shows only the version name. Every
                // other option uses the localized pattern with the name and the user-formatted
                // date. If avoidThisOne is set, all options include the date.
                selectTxts[i] = new StringBuffer("")
                        .append((0 != i || avoidThisOne != null)
                                ? ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_VERSION_ON1, new Object[] { version.getName(), ctx.getDateContext().formatDateAsUserSpecified(version.getDate(), true)}).toString()
                        : new StringBuffer().append(version.getName() + "").toString()).toString();
                // The option value is the plain version id, which doSelect parses back from
                // "ctg_ver_id".
                selectValues[i] = Integer.toString(version.getId());
            }
        }

        return new String[][] { selectTxts, selectValues };
    }
}
