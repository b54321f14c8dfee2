/*
 * Drives the page that creates, edits or views a script. It reads the script type and its session
 * script bean from the request, loads an existing script, and copies the script's catalog or
 * category tree into the session select beans. It then builds an ordered chain of select beans,
 * saves the script when the chain is complete and editing is allowed, and renders the form with
 * its buttons. display() is the only public entry and runs these steps in a fixed order. The flags
 * set by setupScriptInfo() steer every later branch, and load and save share the lazily cached
 * catalog and category tree beans.
 */
package common.jspTools;

import common.austinBeans.CatalogBean;
import common.austinBeans.CategoryTreeBean;
import common.austinBeans.ContainerTypeBean;
import common.austinBeans.ScriptBean;
import common.austinBeans.ScriptTypeBean;
import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.selectBeans.BackLink;
import common.selectBeans.DropDownSelectBean;
import common.selectBeans.ISelectBean;
import common.selectBeans.SelectBeanManager;
import common.selectBeans.SelectCategoryTree;
import common.selectBeans.SelectContainerType;
import common.selectBeans.SelectCtg;
import common.selectBeans.SelectScript;
import common.selectBeans.SelectScriptContent;
import common.selectBeans.SelectScriptInputSpecName;
import common.selectBeans.SelectScriptJspLike;
import common.selectBeans.SelectScriptMarketplace;
import common.selectBeans.SelectScriptName;
import common.selectBeans.SelectScriptSpecName;
import common.util.ButtonList;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Each instance wraps one request and writer; setupScriptInfo() only ever sets the type flags to
 * true and never clears them.
 */
public class EditScriptHelper
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private AustinContext m_ctx;
    private HttpServletRequest m_request;
    /**
     * Parsed from the session ScriptTypeBean; the switch in setupScriptInfo() and the type checks
     * in saveScript() and scriptHasCatalogId() read it.
     */
    private int m_scriptType;
    private ScriptBean m_scriptBean;
    /**
     * At most one of these five flags becomes true, through the single switch in
     * setupScriptInfo(); types outside its cases leave all false, so buildSelectBeans() adds no
     * container bean for them.
     */
    private boolean m_isEntryScript = false;
    private boolean m_isImportExportScript = false;
    private boolean m_isPOScript = false;
    private boolean m_isCatalogScript = false;
    private boolean m_isCategoryTreeScript = false;

    // catalog script beans
    private CatalogBean m_catalogBean = null;
    /**
     * Both stay null until getCatalogBean() or getClassificationBean() first fetch them from the
     * session basket, so loading and saving work on the same instance.
     */
    private CategoryTreeBean m_categoryTreeBean = null;

    private JspWriter m_out;
    /**
     * Menu id passed through to the select bean manager, its render call and the scroller.
     */
    private int m_subMenu;
    /**
     * Created in display() and added as the first button in _display().
     */
    private BackLink m_backLink;

    /**
     * Only stores its arguments; no request parsing or database work happens until display().
     */
    public EditScriptHelper(AustinContext ctx,
        HttpServletRequest request, JspWriter out, int subMenu)
        throws AustinException
    {
        m_ctx = ctx;
        m_request = request;
        m_out = out;
        m_subMenu = subMenu;
    }

    /**
     * The doit parameter defaults to "new" when absent; a value other than "new", "edit" or "view"
     * skips loading and leaves the manager's sequence as built.
     */
    public void display()
        throws AustinException, IOException
    {
        // Must run first, because it sets m_scriptType, m_scriptBean and the type flags that every
        // later step reads.
        setupScriptInfo();

        // Called before any load or save, because saveScript() later commits or rolls back on this
        // DB context.
        m_ctx.getDBContext().useTransaction();

        m_backLink = new BackLink(m_request);

        String doit = StringUtils.checkString(m_request.getParameter("doit"), "new");
        if ("new".equals(doit)) {
            m_scriptBean.init(m_scriptType, 0);
            // A new script starts with an empty name, and _display() leaves an empty name out of
            // the title.
            m_scriptBean.setName("");
        }
        else if ("edit".equals(doit) || "view".equals(doit)) {
            m_scriptBean.init(m_scriptType, 1);
            // The name is taken from script_name, or from sel_script_name when that is absent, and
            // is set on the bean before fromDb() reads the script.
            String scriptName = m_request.getParameter("script_name");
            if (scriptName == null) {
                scriptName = m_request.getParameter("sel_script_name");
            }
            m_scriptBean.setName(scriptName);
            m_scriptBean.fromDb(m_ctx);

            // template scripts take the catalog id from the request
            String ctgId = m_request.getParameter("ctg_id");
            // Only names starting with TEMP take ctg_id from the request, overriding the catalog
            // id just loaded; a non-numeric ctg_id makes parseInt throw NumberFormatException.
            if (scriptName.startsWith("TEMP") &&
                ctgId != null)
            {
                m_scriptBean.setCatalogId(Integer.parseInt(ctgId));
            }

            // update the select container beans directly from the script bean
            if (m_isEntryScript) {
                // Type num 1 maps to the category tree bean and 0 to the catalog bean. A real id
                // loads that container and -2 sets the matching all-containers flag. Otherwise (id
                // -1, or a null type with an id other than -2) the session container info is
                // cleared.
                ContainerTypeEnum containerType = m_scriptBean.getContainerType();
                int containerId = m_scriptBean.getContainerId();
                // container bean has specific value
                if (containerType != null &&
                    containerId != -1 &&
                    containerId != -2)
                {
                    if (containerType.num == 1) {
                        getClassificationBean().setBean(m_ctx.getCatalogMgr().getCategoryTreeById(containerId));
                    }
                    else if (containerType.num == 0) {
                        getCatalogBean().setBean(m_ctx.getCatalogMgr().getCatalogById(containerId));
                    }
                }
                // container = "* (all containers)"
                else if (containerId == -2) {
                    if (containerType.num == 1) {
                        getClassificationBean().setAllCategoryTrees(true);
                    }
                    else if (containerType.num == 0) {
                        getCatalogBean().setAllCatalogs(true);
                    }
                }
                else {
                    // clear the container and container type
                    SessionBeanBasket.clearContainerInfo(m_ctx);
                }

                // set container type bean to the script's container type
                SessionBeanBasket.getContainerTypeBean(m_ctx).setBean(containerType);
            }

            else if (scriptHasCategoryTree()) {
                // The script keeps a single tree id in which -2 means all trees, so the session
                // bean gets its all flag instead of a loaded container.
                int categoryTreeId = m_scriptBean.getCategoryTreeId();
                if (categoryTreeId != -2) {
                    getClassificationBean().setBean(m_ctx.getCatalogMgr().getCategoryTreeById(categoryTreeId));
                } else {
                    getClassificationBean().setAllCategoryTrees(true);
                }
            }

            else if (scriptHasCatalogId()) {
                // Same rule for catalog-bound scripts: -2 selects all catalogs, and any other id
                // loads that catalog.
                int catalogId = m_scriptBean.getCatalogId();
                if (catalogId != -2) {
                    getCatalogBean().setBean(m_ctx.getCatalogMgr().getCatalogById(catalogId));
                } else {
                    getCatalogBean().setAllCatalogs(true);
                }
            }
        }

        // Built after the loading above, so the select beans see the container values just placed
        // in the session beans.
        SelectBeanManager manager = buildSelectBeans(m_subMenu, doit);

        // Edit and view jump straight to the last step, so the whole form shows at once, while a
        // new script starts at step 1.
        if ("edit".equals(doit) || "view".equals(doit)) {
            manager.setSequence(manager.getBeanCount());
        }
        else if ("new".equals(doit)) {
            manager.setSequence(1);
        }

        // Save runs before rendering so that its success or error message is written above the
        // form, and so that a failed save can reset the sequence before _display() reads it.
        saveScript(manager, doit);

        _display(manager, doit);
    }

    /**
     * Writes only when every select bean is filled and canEdit() allows it. It first copies the
     * chosen container ids from the session beans back into the script bean, then writes and
     * commits; on AustinException it prints an error and rolls back.
     */
    private void saveScript(SelectBeanManager manager, String action)
        throws AustinException, IOException
    {
        boolean canEdit = canEdit(action);
        if (manager.isComplete() && canEdit) {
            if (m_isEntryScript) {
                // Container type num 1 takes the category tree bean's id and 0 the catalog bean's;
                // any other num throws before anything is written.
                int num = SessionBeanBasket.getContainerTypeBean(m_ctx).getBean().num;
                m_scriptBean.setContainerType(num);
                int i = -1;
                if (num == 1) {
                    i = getClassificationBean().getBeanId();
                }
                else if (num == 0) {
                    i = getCatalogBean().getBeanId();
                }
                else {
                    throw new AustinException("Illegal container type: " + num);
                }
                m_scriptBean.setContainerId(i);
            }
            else if (scriptHasCategoryTree()) {
                // A new script (access mode 0) always takes the selected tree id; an existing one
                // that holds -2 (all trees) keeps it and ignores the selection.
                boolean allCategory = m_scriptBean.getAccessMode() == 0;
                if (allCategory || m_scriptBean.getCategoryTreeId() != -2) {
                    m_scriptBean.setCategoryTreeId(getClassificationBean().getBeanId());
                }
            }
            else if (scriptHasCatalogId()) {
                // Same rule as for trees: an existing script holding -2 keeps "all catalogs".
                boolean allCatalogs = m_scriptBean.getAccessMode() == 0;
                if (allCatalogs || m_scriptBean.getCatalogId() != -2) {
                    m_scriptBean.setCatalogId(getCatalogBean().getBeanId());
                }
            }

            // set source and destination catalog id for the catalog script
            if (m_scriptType == ScriptTypeEnum.CTLG_CTLG_EXPORT_ENUM.num) {
                // Catalog-to-catalog export scripts also record their source and destination
                // catalogs, read from the session beans keyed "source" and "destination".
                CatalogBean sourceCtg = SessionBeanBasket.getCtg(m_ctx, "source");
                CatalogBean destinationCtg = SessionBeanBasket.getCtg(m_ctx, "destination");
                m_scriptBean.setSourceCatalogId(sourceCtg.getBeanId());
                m_scriptBean.setDestinationCatalogId(destinationCtg.getBeanId());
            }

            try {
                m_scriptBean.toDB(m_ctx);
                m_ctx.getDBContext().commit();

                // For the TRIGO_APP type, an emitted script tag reloads the parent's leftframe
                // with the catalog left navigation page after the commit.
                if (m_scriptType == ScriptTypeEnum.TRIGO_APP_ENUM.num) {
                    m_out.println("<script>");
                    m_out.println("parent.document.all.leftframe.src=\"" + Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_CTG_LEFT_NAV_PANE) + "\";");
                    m_out.println("</script>");
                }

                m_out.println(UtilBean.showResult(m_ctx,
                    m_ctx.getMessage(ResourceList.CATALOG_INFO_SCRIPT_SAVED_SUCCESSFULLY).toString()));
            }
            catch (AustinException e) {
                m_out.println(UtilBean.showError(m_ctx,
                    m_ctx.getMessage(ResourceList.GENERAL_INFO_EXCEPTION_OCCURED).toString()));
                // Returning to the last step shows the full form again, and the rollback discards
                // the failed write.
                manager.setSequence(manager.getBeanCount()); // must do!
                m_ctx.getDBContext().rollback();
            }
        }
    }

    private boolean canEdit(String action)
    {
        // Requires the create/modify scripts permission, and the view action turns editing off
        // even when that permission is held; it gates both saving and the commit button.
        boolean canEdit = m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts);
        if (action.equals("view")) {
            canEdit = false;
        }
        return canEdit;
    }

    private boolean scriptHasCategoryTree()
    {
        // Checks the script bean's own type, whereas scriptHasCatalogId() checks m_scriptType.
        return m_scriptBean.getScriptType() == ScriptTypeEnum.CATEGORY_TREE_ENUM.num;
    }

    private boolean scriptHasCatalogId()
    {
        // For these four types, display() and saveScript() keep a single catalog id in which -2
        // means all catalogs.
        return m_scriptType == ScriptTypeEnum.CATALOG_ENUM.num ||
            m_scriptType == ScriptTypeEnum.CATALOG_PREVIEW_ENUM.num ||
            m_scriptType == ScriptTypeEnum.CTLG_CTLG_EXPORT_ENUM.num ||
            m_scriptType == ScriptTypeEnum.AGGREGATE_UPDATE_ENUM.num;
    }

    private void setupScriptInfo()
        throws AustinException
    {
        ScriptTypeBean scriptTypeBean = SessionBeanBasket.getScriptTypeBean(m_ctx);
        // A script_type parameter overwrites the session ScriptTypeBean; without one, the type
        // last chosen in the session is reused, and a non-numeric type makes parseInt throw.
        String script_type = m_request.getParameter("script_type");
        if (script_type != null) {
            scriptTypeBean.setType(script_type);
        }
        m_scriptType = Integer.parseInt(scriptTypeBean.getType());
        m_scriptBean = SessionBeanBasket.getScriptBean(m_ctx, m_scriptType);

        // Maps each listed numeric type to exactly one category flag; unlisted types leave every
        // flag false.
        switch (m_scriptType) {
            case 0:
            case 1:
            case 2:
            case 12:
            case 13:
                m_isImportExportScript = true;
                break;
            case 3:
            case 6:
            case 16:
            case 24:
                m_isCatalogScript = true;
                break;
            case 4:
                m_isCategoryTreeScript = true;
                break;
            case 5:
            case 7:
            case 8:
                m_isEntryScript = true;
                break;
            case 9:
                m_isPOScript = true;
                break;
            default:
        }
    }

    /**
     * Collects the select beans in display order: container type (entry scripts only), container,
     * input spec, name (new scripts only), JSP-like, content. The array size comes from the same
     * conditions, e.g. an existing catalog script gets 3 + 0 + 1 + 0 = 4 beans and a new entry
     * script 3 + 1 + 1 + 1 = 6.
     */
    private SelectBeanManager buildSelectBeans(int subMenu, String action)
        throws AustinException
    {
        int scriptType = m_scriptBean.getScriptType();
        ISelectBean containerBean = null;
        ISelectBean containerTypeSelect = null;
        // Only the content bean receives this flag.
        boolean editable = !action.equals("view");

        if (m_isEntryScript) {
            ISelectBean[] selectBeans = getSelectBeansForEntryScripts();
            containerTypeSelect = selectBeans[0];
            containerBean = selectBeans[1];
        }
        else if (m_isCategoryTreeScript) {
            containerBean = new SelectCategoryTree(m_ctx, SessionBeanBasket.getCatTree(m_ctx), null);
            ((SelectCategoryTree) containerBean).setShowAllContainer();
        }
        else if (m_isCatalogScript) {
            Object objectSecurity = m_ctx.getSecurityContext().
                getSelectBeanSecurityObject(ObjectActionInfo.Catalog__list);
            containerBean = new SelectCtg(m_ctx, SessionBeanBasket.getCtg(m_ctx), objectSecurity);
            ((SelectCtg)containerBean).setShowAllContainer();
        }
        else if (m_isPOScript) {
            containerBean = new SelectScriptMarketplace(m_ctx, m_scriptBean);
        }
        else if (m_isImportExportScript) {
            containerBean = new SelectScriptSpecName(m_ctx, m_scriptBean);
        }

        boolean isNew = m_scriptBean.getAccessMode() == 0;
        ISelectBean[] beans = new ISelectBean[3 +
            (isNew ? 1 : 0) +
            (containerBean != null ? 1 : 0) +
            (m_isEntryScript ? 1 : 0)];

        if (!isNew) {
            SelectScript script = new SelectScript(m_ctx, m_scriptBean, 0);
            if (scriptType == 16 ||
                scriptType == 24)
            {
                int catalogId = m_scriptBean.getCatalogId();
                String catalogName = m_ctx.getCatalogMgr().getCatalogNameById(catalogId);
                script.setAggregateUpdateMode(catalogName, m_scriptBean.getSpecId());
            }
        }

        // The filling order below must follow the same conditions as the size formula, or the
        // array would be short or left with null slots.
        int index = 0;
        if (m_isEntryScript) {
            beans[index++] = containerTypeSelect;
        }
        if (containerBean != null) {
            beans[index++] = containerBean;
        }

        beans[index++] = new SelectScriptInputSpecName(m_ctx, m_scriptBean);
        if (isNew) {
            beans[index++] = new SelectScriptName(m_ctx, m_scriptBean, m_scriptBean.getType());
        }
        beans[index++] = new SelectScriptJspLike(m_ctx, m_scriptBean);
        beans[index++] = new SelectScriptContent(m_ctx, m_scriptBean, m_request, editable);

        return new SelectBeanManager(m_ctx, m_request,
            subMenu,
            m_ctx.getMessage(ResourceList.CATALOG_INFO_CREATE_OR_EDIT).toString(),
            "",
            false,
            beans);
    }

    /**
     * Returns the container type selector and a container selector for the type chosen in the
     * request, falling back to the session's last type and then to 0. Type 0 gives a catalog
     * selector limited by the catalog-list security object; any other type gives a category tree
     * selector. Both get setShowAllContainer().
     */
    private ISelectBean[] getSelectBeansForEntryScripts()
        throws AustinException
    {
        // 1st select bean
        ContainerTypeBean containerTypeBean = SessionBeanBasket.getContainerTypeBean(m_ctx);

        SelectContainerType type = new SelectContainerType(m_ctx, containerTypeBean);

        // 2nd select bean
        DropDownSelectBean bean = null;
        int selectedContainerTypeId = SelectContainerType.getSelectedContainerTypeId(m_request);

        // use last known value
        if (selectedContainerTypeId == -1) {
            selectedContainerTypeId = containerTypeBean.getBean().num;
        }
        // use first item as default
        if (selectedContainerTypeId == -1) {
            selectedContainerTypeId = 0;
        }
        if (selectedContainerTypeId != -1) {
            if (selectedContainerTypeId == 0) {
                Object objectSecurity = m_ctx.getSecurityContext().
                    getSelectBeanSecurityObject(ObjectActionInfo.Catalog__list);
                bean = new SelectCtg(m_ctx, SessionBeanBasket.getCtg(m_ctx), objectSecurity);
                ((SelectCtg) bean).setShowAllContainer();
            }
            else {
                bean = new SelectCategoryTree(m_ctx, SessionBeanBasket.getCatTree(m_ctx), null);
                ((SelectCategoryTree) bean).setShowAllContainer();
            }
        }
        return new ISelectBean[] {type, bean};
    }

    private CatalogBean getCatalogBean()
        throws AustinException
    {
        // Fetched once per helper and then reused.
        if (m_catalogBean == null) {
            m_catalogBean = SessionBeanBasket.getCtg(m_ctx);
        }
        return m_catalogBean;
    }

    private CategoryTreeBean getClassificationBean()
        throws AustinException
    {
        if (m_categoryTreeBean == null) {
            m_categoryTreeBean = SessionBeanBasket.getCatTree(m_ctx);
        }
        return m_categoryTreeBean;
    }

    private void _display(SelectBeanManager manager, String doit)
        throws IOException, AustinException
    {
        // The title is the script type followed by either the localized "new" label in brackets
        // (with ": name" only when the name is non-empty) or the localized edit title carrying the
        // name.
        boolean isNew = m_scriptBean.getAccessMode() == 0;
        String strNewTitle = "";
        String strTitle;

        if (isNew) {
            String scriptName = m_scriptBean.getName();
            strTitle = "  [" + m_ctx.getMessage(ResourceList.SELECTBEANS_INFO_NEW).toString() + 
                ("".equals(scriptName) ? "" : (": " + scriptName)) + "]";
        }
        else {
            strTitle = m_ctx.getMessage(ResourceList.CATALOG_INFO_EDIT_SCRIPT_BEAN, 
                new Object[] {m_scriptBean.getName()}).toString();
        }

        m_out.write(manager.render(m_subMenu, "" +
            m_scriptBean.getType() + strTitle, strNewTitle));

        ButtonList list = new ButtonList();
        list.addButton(m_ctx, m_backLink);
        // The commit button appears only on the last step and only when canEdit() allows it, so
        // view mode and incomplete forms show just the back link.
        if (manager.getSequence() == manager.getBeanCount() && canEdit(doit)) {
            list.addButton(UtilBean.getSubmitButton(m_ctx, 
                m_ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                "editor", true, null));
        }

        // The scroller is printed before the button list itself.
        m_out.println(m_ctx.getGUIContext().getLook().getScroller(m_subMenu, list));

        m_out.println(list.toString());
    }
}
