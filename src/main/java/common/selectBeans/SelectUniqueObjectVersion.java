/*
 * Lists the saved versions of the object held by a UniqueBean as a drop-down and, on submit,
 * switches that UniqueBean to the chosen version. getCurrent fetches version summaries from the
 * catalog manager. It can drop versions that are not older than avoidThisOne and can skip the
 * first entry, then it hands rendering to DropDownSelectBean. doSelect reads back ver_id and
 * ver_name and reloads the category tree, spec or catalog for that version, and hasToBeSequenced
 * reports true for this step.
 */
package common.selectBeans;

import common.austinBeans.UniqueBean;
import common.austinBeans.UniqueObjectVersionBean;
import common.context.AustinContext;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectUniqueObjectVersion extends DropDownSelectBean {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectUniqueObjectVersion.java#1 $";
    private static final String cvsTagName = "$Name$";

    private UniqueBean uniqueBean = null;
    /**
     * When set, only versions whose id is smaller than this one's are offered.
     */
    private UniqueObjectVersionBean avoidThisOne = null;

    /**
     * When false, the first version in the fetched list is left out of the choices.
     */
    boolean showLatest = true;

    public SelectUniqueObjectVersion(AustinContext ctx, UniqueBean uniqueBean) throws AustinException {
        // The version bean comes from the session basket, and showLatest keeps its default of
        // true.
        this(ctx, uniqueBean,SessionBeanBasket.getUniqueObjectVersion(ctx));
    }

    public SelectUniqueObjectVersion(AustinContext ctx, UniqueBean uniqueBean, boolean showLatest) throws AustinException {
        this(ctx, uniqueBean,SessionBeanBasket.getUniqueObjectVersion(ctx));
        this.showLatest = showLatest;
    }
    public SelectUniqueObjectVersion(AustinContext ctx, UniqueBean uniqueBean, UniqueObjectVersionBean bean) throws AustinException {
        super(ctx, bean);
        this.uniqueBean = uniqueBean;
        // The prefix includes getWhichString(), so selectors built on different version beans can
        // get different prefixes.
        prefix = new StringBuffer().append("version").append(bean.getWhichString()).toString();
    }


    public SelectUniqueObjectVersion(AustinContext ctx, UniqueBean uniqueBean, UniqueObjectVersionBean bean, UniqueObjectVersionBean avoidThisOne) throws AustinException {
        super(ctx, bean);
        this.uniqueBean = uniqueBean;
        this.avoidThisOne = avoidThisOne;
        prefix = new StringBuffer().append("version").append(bean.getWhichString()).toString();
    }

    public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {

        // ver_name and ver_id are the parameter names that doSelect reads back.
        fmSelect = new FormMapping(this.url, getSelectBeanString(), nextSequence,
                new String[] {"ver_name","ver_id"}
        );
        fmEdit = null; fmView = null; fmNew = null;
        viewOnly = false;
        sort = false;


    ArrayList versions = ctx.getCatalogMgr().getVersionSummaryForObject(uniqueBean.getBean());

    if (avoidThisOne != null) {
        ArrayList temp = versions;
        versions = new ArrayList();
        for (int i=0; i<temp.size(); i++) {
            GenCtgVerVersion v= (GenCtgVerVersion)temp.get(i);
            // A version is kept only if its id is below avoidThisOne's: with ids 5, 4 and 3 and an
            // avoidThisOne id of 4, only 3 remains.
            if (avoidThisOne.getId() > v.getId())
                versions.add(temp.get(i));
        }
    }

    int first = 0;
    // An empty list leaves selectTxts and selectValues as they were.
    if (0 != versions.size()) {
        if (showLatest) {
            selectTxts = new String[versions.size()];
            selectValues = new String[versions.size()];
            first = 0;
        } else {
            // Skipping the first entry: with 3 versions the arrays get 2 slots, filled from
            // versions 1 and 2, and a single version yields empty arrays.
            selectTxts = new String[versions.size()-1];
            selectValues = new String[versions.size()-1];
            first = 1;
        }
        for (int i=0; i< selectTxts.length; i++) {
            GenCtgVerVersion v = (GenCtgVerVersion)versions.get(first);
            // The first entry shown carries only its name; each later one adds " on " and its
            // formatted date.
            selectTxts[i] = v.getName() + ((i==0)?"":(" on " + ctx.getDateContext().formatDateAsUserSpecified(v.getDate(), true)));
            selectValues[i]  = Integer.toString(v.getId());
            first++;
        }
    }
           return super.getCurrent(req);
    }



    public void doSelect(HttpServletRequest req) throws AustinException {
        setRequest(req);

        // 999999999 is the fallback id passed to checkInt and "-1" is the fallback name.
        int id   = StringUtils.checkInt   (req.getParameter("ver_id")  , 999999999);
        String n = StringUtils.checkString(req.getParameter("ver_name"), "-1");


        ((UniqueObjectVersionBean)bean).setName(n);
        ((UniqueObjectVersionBean)bean).setId(id);

        // Only a category tree, spec or catalog is reloaded, and each check reads the type again
        // after any earlier branch may have replaced the bean.
        if (uniqueBean.getBean().getType().equals(SessionBeanEnum.CATTREE_ENUM.db))
            uniqueBean.setBean(ctx.getCatalogMgr().getCategoryTreeByIdVersion(uniqueBean.getBean().getId(), id));

        if (uniqueBean.getBean().getType().equals(SessionBeanEnum.SPEC_ENUM.db))
            uniqueBean.setBean(ctx.getCatalogMgr().getSpecByIdVersion(uniqueBean.getBean().getId(), id));

        if (uniqueBean.getBean().getType().equals(SessionBeanEnum.CTG_ENUM.db))
            uniqueBean.setBean(ctx.getCatalogMgr().getCatalogByIdVersion(uniqueBean.getBean().getId(), id));

    }
    public boolean hasToBeSequenced() {
        return true;
    }

}
