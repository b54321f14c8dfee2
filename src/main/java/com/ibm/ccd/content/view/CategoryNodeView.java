/*
 * Renders the edit and view screen for one category of a category tree and applies the spec
 * changes that screen posts back. The display methods build HTML rows for the category's name,
 * per-locale display names and full paths, then for its item specs and secondary specs, each with
 * view, delete and add controls. appendJS emits the browser functions those controls call; the
 * functions fill hidden inputs, set the "doit" parameter and submit the form. On the next request,
 * the static setAttributeValues reads "doit" and adds or removes the chosen spec on the category
 * before the inherited attribute handling runs. Rendering writes into buffers and a form inherited
 * from EntryNodeView (m_sbFormHidden, m_sbMainStuff, m_form), and the control names used in the
 * HTML must match the names the emitted JavaScript reads.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.controls.CatalogCtrls;
import com.ibm.ccd.content.controls.SpecsCtrl;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.Enum;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.selectBeans.BackLink;
import common.util.ButtonList;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.LocaleUtils;
import common.util.MultiTypeList;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webactions.gen.EditSpecWA;
import common.web.webactions.gen.NewSpecWA;
import common.web.webactions.gen.ViewSpecWA;
import common.web.webobjects.Form;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.validators.RequiredValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Category-specific view over EntryNodeView; m_entry is the category given to the constructor,
 * which is why the methods below cast it to ICategory.
 */
public class CategoryNodeView extends EntryNodeView
{

    public static final String copyright = "Licensed Material - Property of Example Corp, 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger logger = Logger.getLogger(CategoryNodeView.class.getName());

	/**
	 * Values of the "doit" request parameter. The four spec actions are written into the
	 * JavaScript by appendJS, handled by setDoit and applied by setAttributeValues.
	 */
	public static String DOIT_NEW_CATEGORY = "new_category";
	public static String DOIT_VIEW_CATEGORY = "view_category";
	public static String DOIT_CLONE_CATEGORY = "clone_category";
	public static String DOIT_MODIFY = "modify_category";
	public static String DOIT_ADD_ITEM_SPEC = "add_item_spec";
	public static String DOIT_DEL_ITEM_SPEC = "del_item_spec";
	public static String DOIT_ADD_CATEGORY_SPEC = "add_category_spec";
	public static String DOIT_DEL_CATEGORY_SPEC = "del_category_spec";
	public static String DOIT_REORG = "reorg";
	public static String DOIT_SUBMIT_ADD_CATEGORY = "submit_add_category";
	public static String DOIT_SUBMIT_CLONE_CATEGORY = "submit_clone_category";
	public static String DOIT_SUBMIT_UPDATE = "submit_update";

	/**
	 * Request parameter and control name for the category name field; its presence in the request
	 * is also the signal that the page is being redisplayed after a submit.
	 */
	public static String CAT_NEW_NAME = "cat_new_$$$_name";
	public static String CAT_NEW_CODE = "cat_new_$$$_code";
	/**
	 * Per-locale display-name fields are named this prefix plus Locale.toString(), for example
	 * prefix + "de_DE"; getDisplayName strips the prefix to rebuild the locale.
	 */
	public static String CAT_NEW_LOCALE_DISPLAY_NAME_PREFIX = "cat_new_$$$_locale_display_name_";
	public static String CAT_OLD_LOCALE_DISPLAY_NAME_PREFIX = "cat_old_$$$_locale_display_name_";

	/**
	 * Tree that owns the category; supplies the object group id for permission checks, the
	 * modifiable flag, the spec that decides localized names and the maximum name length.
	 */
	ICategoryTree m_ctr;
	/**
	 * Kept so rendering can prefer values the user just submitted over stored ones.
	 */
	HttpServletRequest m_request;
    /**
     * Replaced as a whole by setEntryPaneCtrInfoExtra; the 5000 is only the starting capacity.
     */
    StringBuffer m_sbEntryPaneCtrInfoExtra = new StringBuffer(5000);
    StringBuffer m_sbEntryPaneViewInfoExtra = new StringBuffer(5000);

	/**
	 * Stores the tree and request for later rendering; the category is handed to the superclass as
	 * the entry together with the form and view.
	 */
	public CategoryNodeView(AustinContext ctx, HttpServletRequest request,
                                ICategoryTree ctr, ICategory c, ICtgView v,
                                Form wiz) throws AustinException
	{
		super(ctx, request, c, "", wiz, v);
		m_ctr = ctr;
		m_request = request;
	}

	/**
	 * This overload always throws UnsupportedOperationException, so callers must use the
	 * three-argument displayViewTable.
	 */
	public String displayViewTable(String tabint, boolean bAllowEdit, boolean bAllowDelete,
                                       ButtonList buttons, int totalSize,
                                       HttpServletRequest request,
                                       BackLink backLink) throws AustinException
	{
		throw new UnsupportedOperationException();
	}
	
    /**
     * Echoes the pipe-delimited add_across_mapping_list and add_to_children_list request values
     * back as hidden inputs, so spec ids added by add_item_spec survive each round trip. Null
     * becomes "" and the value is HTML-escaped before going into the single-quoted value
     * attribute. Rendering then continues in the superclass.
     */
    public String displayViewTable(String tabint, boolean bAllowEdit, boolean viewAttrType)
        throws AustinException
    {
        m_sbFormHidden.append("\n  <input type=hidden name=add_across_mapping_list value='"+StringUtils.escapeForHTML(StringUtils.checkString(m_request.getParameter("add_across_mapping_list"), ""))+"'>");
        m_sbFormHidden.append("\n  <input type=hidden name=add_to_children_list value='"+StringUtils.escapeForHTML(StringUtils.checkString(m_request.getParameter("add_to_children_list"), ""))+"'>");

        return super.displayViewTable(tabint, bAllowEdit, viewAttrType);
    }

	/**
	 * Overrides with an empty body, so this class adds no rows for category node attributes here.
	 */
	protected void displayCategoryNodeAttribute(TableBean itbRoot, boolean bAllowEdit)
	throws AustinException
	{
	}

    /**
     * Fills the root table in a fixed order: the identifiers header, the name row, one row per
     * permitted locale display name and one per full path, then the item specs section and the
     * secondary specs section, and last the superclass rows for the entry node itself.
     */
    protected void displayRootEntryNode(TableBean itbRoot, boolean bAllowEdit, boolean viewAttrType)
        throws AustinException
    {
        // put in a table header for the category identifiers
        itbRoot.addHeader(new String[] {"<font size=2 color=eeeeee><b>Category Identifiers</b></font>"},
			  new String[] { "bgcolor=607696 colspan="+m_maxDepth });

        // Two-slot row buffer: slot 0 holds the label and slot 1 the widget HTML. getEditWidget
        // fills and returns the array it is given, so sFull is reused for every row and both slots
        // are overwritten before each addRow.
        String [] sFullStuff = new String[2];

		// Delete buttons and add rows appear only when the user has hierarchy spec-map access on
		// the tree's object group and the tree itself is modifiable; both must hold.
		boolean bCanDelete = false;
		int nModelOid = m_ctr.getObjectGroupId();
		if (m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__specmap_hierarchy_nodes,
												 nModelOid))
		{
			if (m_ctr.isModifiable())
			{
				bCanDelete = true;

			}
		}

        // The name field is required, 80 wide and capped at the tree's name length. When the
        // request already carries CAT_NEW_NAME, the submitted text is shown, so a failed submit
        // does not lose the user's input.
        String [] sFull = getEditWidget(CAT_NEW_NAME,
                                                m_form.getName(),
                                         BasicTypeEnum.STRING_ENUM,
                                         true, 80,  bAllowEdit, m_request.getParameter(CAT_NEW_NAME) == null ? ((ICategory)m_entry).getName() : m_request.getParameter(CAT_NEW_NAME),
                                         sFullStuff, m_ctr.getCategoryNameMaxLength());
        // The label cell spans m_maxDepth-1 columns and the widget takes one; with m_maxDepth 3
        // the label spans 2.
        itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), ""});

        //for Multilingual
        if (null != m_ctr.getSpec() && m_ctr.getSpec().isLocalized())
        {
            // Only a localized tree spec gets per-locale rows, and a null locale set adds none.
            Set localeCols = m_ctr.getSpec().getLocales(m_ctx);
            if (null != localeCols)
            {
                Iterator iter = localeCols.iterator();
                while (iter.hasNext())
                {
                    Locale lcl = (Locale)iter.next();
                    // Locales are further limited to those the security context allows this user
                    // for this tree.
                    if ( ( null != lcl )
                         &&
                         ( m_ctx.getSecurityContext().getValidLocalesForUserForCategoryTree(m_ctr.getId()).contains(lcl) ) )
                    {
                        // Whether the form has been submitted is judged by the name parameter, not
                        // the locale parameter. On first display the stored display value for the
                        // locale is shown; after a submit the locale's own parameter is shown.
                        // These fields are not required.
                        sFull = getEditWidget(CAT_NEW_LOCALE_DISPLAY_NAME_PREFIX+lcl.toString(),
                                                      m_form.getName(),
                                             BasicTypeEnum.STRING_ENUM,
                                             false, 80,  bAllowEdit, m_request.getParameter(CAT_NEW_NAME) == null ? ((ICategory)m_entry).getDisplayValueForLocale(lcl) : m_request.getParameter(CAT_NEW_LOCALE_DISPLAY_NAME_PREFIX+lcl.toString()),
                                             sFull, m_ctr.getCategoryNameMaxLength());
                        itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), ""});
                    }
                }
            }
        }

        // Each full path comes back with a single-character separator between levels. Empty paths
        // are skipped, and in the rendered widget HTML each separator is replaced by the delimiter
        // image, so a two-level path shows as parent, image, child.
        ArrayList fullPaths = ((ICategory)m_entry).getFullPaths("\uf8ff", false);
		for (int i = 0; i < fullPaths.size(); i++)
        {
            String s = (String)fullPaths.get(i);
            // put the full category path on the screen
            if (!s.equals(""))
			{
                MessageBundle.Image categoryNameDelimiter = m_ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER);
                // display is false, so this becomes a read-only view widget. The label string goes
                // through getDisplayName, which returns it unchanged when it matches none of the
                // name constants or attribute enum db names.
                sFull = getEditWidget(m_ctx.getMessage(ResourceList.CONTENT_INFO_CATEGORY_NAME_FULL_PATH).toString(),
                                                m_form.getName(),
                                         BasicTypeEnum.STRING_ENUM,
                                         false, 80, false,  s, sFull);
                // The replacement is done on the rendered HTML in slot 1, after the view widget
                // has been built from the raw path.
                sFull[1] = StringUtils.replaceString(sFull[1], "\uf8ff", categoryNameDelimiter.toString( -1, -1, "absmiddle"));
                itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), ""});
            }
        }

        // Header for the item specs section; with edit rights it also carries a button that starts
        // a new secondary spec.
        String s = "<table border=0 cellspacing=0 cellpading=0><tr><td>"+
            "<font size=2 color=eeeeee><b>Category Specs</b></font></td>";

        if (bAllowEdit)
            s += "<td width=\"1%\"><font size=2 color=eeeeee>"+
                new NewSpecWA(m_ctx, -1, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true)+
                "</font></td>";

        s += "</tr></table>";

        itbRoot.addHeader(new String[] {s},
                              new String[] { "bgcolor=607696 colspan="+m_maxDepth });

		// Item specs attached to the category; ids that fail Checks.isSpecIdValid are skipped and
		// produce no row.
		MultiTypeList as = ((ICategory)m_entry).getItemSpecIds();

		for (int i = 0; i < as.size(); i++)
        {
            int nSpecId = as.getInt(i);

            if (Checks.isSpecIdValid(nSpecId))
            {
                String sName = m_ctx.getCatalogMgr().getSpecNameById(nSpecId);

                ArrayList catids = ((ICategory)m_entry).getCtgIdsForItemSpecId(nSpecId);
                StringBuffer sbCats = new StringBuffer(100);

                // The catalog column shows either the all-catalogs message or one catalog name per
                // line. Catalog ids are stored as strings and parsed with Integer.parseInt, so a
                // non-numeric entry throws NumberFormatException.
                if (((ICategory)m_entry).isItemSpecValidForAllCtgs(nSpecId))
                {
                    sbCats.append(m_ctx.getMessage(ResourceList.CONTENT_INFO_ALL_CATALOGS));
                }
                else if (null != catids && catids.size() > 0)
                {
                    for (int j = 0; j < catids.size(); j++)
                    {
                        sbCats.append(m_ctx.getCatalogMgr().getCatalogNameById(Integer.parseInt((String)catids.get(j))) +
                                      "<br>");
                    }
                }

                // The row label is the spec name, looked up by id through the catalog manager.
                sFull[0] = sName;

                s = "<table border=0 cellspacing=0 cellpading=0><tr><td align=left>"+
                    sbCats.toString()+"</td>";

                // View and delete buttons appear only in edit mode; the catalog column is shown
                // either way.
                if (bAllowEdit)
                {
                    s += "<td width=\"1%\"><table border=0 cellspacing=0 cellpading=0><tr><td>"+
						// does viewing a category spec also view standard attributes, or only custom stuff?
						new ViewSpecWA(m_ctx, nSpecId, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true)+
						"</td>";

					// The delete button calls the del_item_spec function emitted by appendJS,
					// passing the id and the name escaped for a JavaScript string literal, since
					// the name is placed inside quotes in the onclick attribute.
					if (bCanDelete)
						s += "<td>"+UtilBean.getSubmitButtonJS(m_ctx,
															   m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
															   "onclick='"+"del_item_spec" +
															   "(\""+nSpecId+"\",\""+
															   escapeJavaScriptString(sName)+"\"); " +
															   "return false'", true, null)+"</td>";
					s += "</tr></table>";
                }

                sFull[1] = s+"</td></tr></table>";

                itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), "align=left"});
            }
        }

        //add new spec here
        SelectInputCtrl spi = new SpecsCtrl(m_ctx, "sel_new_item_spec", SpecTypeEnum.SECONDARY_SPEC_ENUM);

        // need edit rights and access to add a spec
        if (bAllowEdit && bCanDelete)
		{
            // With at least one spec to offer, the row holds the spec select plus the two
            // checkboxes that add_item_spec reads. Otherwise the row shows a no-specs message.
            if (!spi.isEmpty())
            {
                // if spi is empty, tell them they need to define a spec first
                sFull[0] = new StringBuffer()
                    .append("<table border=0 cellspacing=0 cellpading=0><tr valign='top'><td>")
                    .append(spi)
                    .append("</td>")
                    //show an 'add to across mapping' checkbox
                    .append("</tr><tr><td nowrap><input type=checkbox name=add_across_mapping value='TRUE'>")
                    .append(m_ctx.getMessage(ResourceList.CONTENT_INFO_ADD_SPEC_ACROSS_MAPPING))
                    .append("</td></tr>")
                    //show an 'add to children' checkbox
                    .append("</tr><tr><td nowrap><input type=checkbox name=add_to_children value='TRUE'>")
                    .append(m_ctx.getMessage(ResourceList.CONTENT_INFO_ADD_SPEC_TO_CHILDREN))
                    .append("</td></tr>")
                    .append("</table>")
                    .toString();

                sFull[1] = "<table border=0 cellspacing=0 cellpading=0><tr><td>";

                //create the list of catalogs for the right side
                SelectInputCtrl sel = CatalogCtrls.newDropDownCatalogs(m_ctx,
                                                                       "availableCtgs");
                sel.setSelectStr("All");
                sel.setSize(4);
                sel.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);

                sFull[1] += sel.toString()+"</td>"+
                    "<td width=\"1%\">"+UtilBean.getSubmitButtonJS(m_ctx,
															   m_ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                                                               "; onclick='; add_item_spec() ; return false'", true, null)+"</td>"+
                    "</tr></table>";

                itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), "align=right"});
            }
            else if (spi.isEmpty())
            {
                sFull[0] = m_ctx.getMessage(ResourceList.CONTENT_INFO_NO_SPECS_AVAILABLE).toString();
                sFull[1] = "";
                itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), ""});
            }
		}

		// ****************** category specs **********************
		String ss = "<table border=0 cellspacing=0 cellpading=0><tr><td>"+
			"<font size=2 color=eeeeee><b>"+m_ctx.getMessage(ResourceList.CONTENT_INFO_STANDALONE_SPECS)+ "</b></font></td>";

        if (bAllowEdit)
        {
            ss += "<td width=\"1%\"><font size=2 color=eeeeee>"+
            new NewSpecWA(m_ctx, -1, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true);
        }

            ss += "</font></td></tr></table>";

        itbRoot.addHeader(new String[] {ss},
			  new String[] { "bgcolor=607696 colspan="+m_maxDepth });

		// Secondary specs that define this category's own attributes. Their delete button calls
		// del_category_spec instead of del_item_spec.
		MultiTypeList mtl = ((ICategory)m_entry).getSecondarySpecIdsDefiningMyAttrs();

		for (int i = 0; i < mtl.size(); i++)
        {
			int nSpecId = mtl.getInt(i);
			// for each spec, display the button to view the spec
			// and button to remove the spec if the user has access
            if (Checks.isSpecIdValid(nSpecId))
            {
				String sName = m_ctx.getCatalogMgr().getSpecNameById(nSpecId);
				sFull[0] = sName;

                // These rows have no catalog column, so the first cell is left empty.
                s = "<table border=0 cellspacing=0 cellpading=0><tr><td>"+
					"</td>";

                if (bAllowEdit)
                {
                    s += "<td width=\"1%\"><table border=0 cellspacing=0 cellpading=0><tr><td>"+
						// does viewing a category spec also view standard attributes, or only custom stuff?
						new ViewSpecWA(m_ctx, nSpecId, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true)+
                        "</td>";

					// need access to delete the spec
					if (bCanDelete)
                        s += "<td>"+UtilBean.getSubmitButtonJS(m_ctx,
															   m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
															   "onclick='"+"del_category_spec" +
															   "(\""+nSpecId+"\",\""+
															   sName+"\"); " +
															   "return false'", true, null) +
							"</td>";

						s += "</tr></table>";
                }

						sFull[1] = s+"</td></tr></table>";

                itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), "align=right"});
            }
        }

		// offer the available secondary specs to add
		SelectInputCtrl selSec = new SpecsCtrl(m_ctx, "sel_new_category_spec", SpecTypeEnum.SECONDARY_SPEC_ENUM);

        if (bAllowEdit && bCanDelete)
		{
			if (!selSec.isEmpty())
			{
				// if selSec is empty, tell them they need to define a spec first
				sFull[0] = selSec.toString();

				// show the "add" button
				sFull[1] = "<table border=0 cellspacing=0 cellpading=0><tr><td>&nbsp;</td><td width=\"1%\">"+
					UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                                               "; onclick='; add_category_spec() ; return false'", true, null) +
					"</td></tr></table>";

				itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), "align=right"});
			}
			else if (selSec.isEmpty())
			{
				// This message is a literal string; the item spec section above takes its message
				// from the resource list.
				sFull[0] = "No specs available";
				sFull[1] = "";
				itbRoot.addRow(sFull, new String[] {"colspan="+(m_maxDepth-1), ""});
			}
		}

        // The superclass renders the entry node rows after both spec sections, so they appear at
        // the bottom of the table.
        super.displayRootEntryNode(itbRoot, bAllowEdit, viewAttrType);
    }

    /**
     * Maps a field name to its on-screen label. The name and code constants map to messages, a
     * locale-prefixed name maps to a "display name for" message plus the locale's name in the
     * user's UI locale, and a CategoryAttributeEnum db name maps to that enum's text. Any other
     * name, including a locale suffix that yields no Locale, is returned as given.
     */
    private String getDisplayName(String fullId)
        throws AustinException
    {
        Enum attrType = null;

        if ((fullId.equals(CAT_NEW_NAME)))
            return m_ctx.getMessage(ResourceList.CONTENT_INFO_CATEGORY_NAME).toString();
        else if (fullId.equals(CAT_NEW_CODE))
            return m_ctx.getMessage(ResourceList.CONTENT_INFO_CODE_FOR_AGGREGATION_SYNDICATION).toString();
        //for multilingual support
        else if (fullId.startsWith(CAT_NEW_LOCALE_DISPLAY_NAME_PREFIX))
        {
            String localeStr = fullId.substring(CAT_NEW_LOCALE_DISPLAY_NAME_PREFIX.length());
            Locale loc = LocaleUtils.getLocaleFromLocaleString(localeStr);
            if (null != loc)
                return this.m_ctx.getMessage(ResourceList.CONTENT_INFO_DISPLAY_NAME_FOR) +
                    loc.getDisplayName(m_ctx.getLocaleContext().getLocale());
            else
                return fullId;
        }
        else if ((attrType = CategoryAttributeEnum.getEnumFromDbName(fullId)) != null)
            return attrType.toString(m_ctx);
        else
            return fullId;
    }

    /**
     * Returns an image button that submits EditSpecWA for the node's spec. Primary specs get the
     * main catalog icon and other spec types the category spec icon. The button text is the node's
     * attribute type, or "" when there is none. Past that line, node and node.getSpec() are
     * dereferenced, so the node must have a spec.
     */
    public String getSpecLink(INode node)
        throws AustinException
    {
        String sItem = (node != null && node.getAttrType() != null) ? node
			.getAttrType().toString(m_ctx) : "";
		String sPrefix = "";

		// When m_sPrefix is non-empty the prefix is the item message, m_sPrefix, ", " and the node
		// name; otherwise it is the node's own entry display name.
		if (!m_sPrefix.equals(""))
		{
			sPrefix = m_ctx.getMessage(ResourceList.CONTENT_INFO_ITEM)+m_sPrefix+", ";
			sPrefix += node.getName();
		}
		else
		{
			sPrefix = node.getEntryNodeDisplayName(m_ctx);
		}

		// edit a category spec or item spec
        Enum specType = node.getSpec().getSpecType();
        EditSpecWA wa = new EditSpecWA(m_ctx, node.getSpec().getId(), specType.db);

		MessageBundle.Image image;

        if (specType == SpecTypeEnum.PRIMARY_SPEC_ENUM)
			image = m_ctx.getImage(ResourceList.CATALOG_IMAGE_MAIN_CATALOG_ICON);
        else
			image = m_ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_SPEC_ICON);

		// tabindex=-1 keeps the button out of keyboard tab order; the click runs the web action's
		// JavaScript submit.
		String sOnclick = "tabindex=-1 onclick=\""+wa.getJsSubmit()+"\"";

        return UtilBean.getSubmitButtonJS(m_ctx, image, sItem, -1, -1, "absmiddle", sOnclick, false, null);
	}

	/**
	 * Convenience overload that passes 0 as maxLength.
	 */
	private String[] getEditWidget(String name, String formname,
				  BasicTypeEnum cat, boolean required, int size,
				  boolean display, String fval, String[] sLine)
				  		throws AustinException
	{
	    return getEditWidget(name, formname, cat, required, size, display, fval, sLine, 0);
	}
	
    /**
     * Writes the label into sLine[0] and the widget into sLine[1], then returns the same array.
     * When display is true an editable control is built and registered with the form; otherwise
     * read-only view HTML is produced. idx stays 0, so only slots 0 and 1 are used and the array
     * needs at least two elements.
     */
    private String[] getEditWidget(String name, String formname,
                  BasicTypeEnum cat, boolean required, int size,
                  boolean display, String fval, String[] sLine,
                  int maxLength)
    		throws AustinException
    {
        int idx = 0;

        String sRefAttr = name;
        // The label is computed first because the required-field message below embeds it.
        sLine[0] = getDisplayName(name);
        String refname = null;

        if (display)
        {
            InputCtrl control = HTMLWidget.getInputWidget(m_ctx,
                                                                cat,
                                                                formname,
                                                                sRefAttr,
                                                                fval,
                                                                size,
                                                                null,
                                                                HTMLWidget.EDIT_VIEW,
                                                                DirectoriesEnum.CATALOG_DIR_ENUM,
                                                                null, maxLength);

            // include a "none" option in select controls
            if (control instanceof SelectInputCtrl)
                ((SelectInputCtrl)control).setNoneOptionIncluded(true);

            if (required)
            {
                // The message reads as the field message, the quoted label, then the is-required
                // message, for example: Field 'Category Name' is required.
                RequiredValidator rv = new RequiredValidator(
                    control,
                    m_ctx.getMessage(ResourceList.CONTENT_INFO_FIELD) + " '"+sLine[0]+"' "+m_ctx.getMessage(ResourceList.CONTENT_INFO_IS_REQUIRED));
                control.addValidator(rv);
            }

            // Registration is skipped when there is no form, but the control's HTML is still
            // returned.
            if (m_form != null)
                m_form.addCtrl(control);

            sLine[idx+1] = control.toString();
        }
        else
        {
            sLine[idx+1] = HTMLWidget.getViewWidget(m_ctx, cat, fval, "", DirectoriesEnum.CATALOG_DIR_ENUM);
        }

        return sLine;
    }

	/**
	 * Applies a posted spec action to the category, then always runs
	 * EntryNodeView.setAttributeValues whatever the action. A missing "doit" becomes "-1", which
	 * matches no action, so only the inherited handling runs. A spec id that fails validation is
	 * ignored without error.
	 */
	public static void setAttributeValues(ICategory ctg, AustinContext ctx, HttpServletRequest request, int nLang,
										  StringBuffer sbTmp1, StringBuffer sbTmp2, boolean inWizard)
													throws AustinException
	{
		String sDoit = StringUtils.checkString(request.getParameter("doit"), "-1");

		if (sDoit.equals(DOIT_ADD_ITEM_SPEC) || sDoit.equals(DOIT_DEL_ITEM_SPEC))
		{
			String sSpecId = request.getParameter("add_del_item_spec_id");
			int nSpecId = Checks.checkSpecId(sSpecId);

            if (Checks.isSpecIdValid(nSpecId))
            {
                if (sDoit.equals(DOIT_ADD_ITEM_SPEC))
                {
                    // get the catalogs this spec is being added to
                    String sCatalogs = request.getParameter("add_item_spec_catalog_ids");
                    ArrayList itemSpecCatalogs = DelimitedStringTools.delimStringToStringArrayList(sCatalogs, "|");

                    ctg.addItemSpecById(nSpecId, itemSpecCatalogs);
                }
                else
                {
                    ctg.removeItemSpecById(nSpecId);
                }
            }
        }

        if (sDoit.equals(DOIT_ADD_CATEGORY_SPEC) || sDoit.equals(DOIT_DEL_CATEGORY_SPEC))
		{
			String sSpecId = request.getParameter("add_del_category_spec_id");
			int nSpecId = Checks.checkSpecId(sSpecId);

            if (Checks.isSpecIdValid(nSpecId))
            {
                if (sDoit.equals(DOIT_ADD_CATEGORY_SPEC))
                {
                    ctg.addSecondarySpecDefiningMyAttrById(nSpecId);

                    // also bring down the root node of the added spec
                    int nRootNodeId = ctx.getCatalogMgr().getSpecById(nSpecId).getRootNode().getId();

                    EntryPopulator ep = new EntryPopulator(ctx, false, false, false, false,
                                                           true);
                    ep.populateEntryNode(ctg.getEntryNode(nRootNodeId, 0));
                }
                else
                {
                    ctg.removeSecondarySpecDefiningMyAttrsById(nSpecId);
                }
            }
        }

        EntryNodeView.setAttributeValues(ctg, request, ctx, nLang, sbTmp1, sbTmp2, inWizard, null);
	}

	/**
	 * For the four spec actions, the temporary action and the real one are stored directly and the
	 * superclass is bypassed; every other action goes through the superclass handling.
	 */
	protected void setDoit(String sTempDoit, String sRealDoit)
    {
        if (sTempDoit.equals(DOIT_ADD_ITEM_SPEC) || sTempDoit.equals(DOIT_DEL_ITEM_SPEC) ||
            sTempDoit.equals(DOIT_ADD_CATEGORY_SPEC) || sTempDoit.equals(DOIT_DEL_CATEGORY_SPEC))
        {
            m_currentTempDoit = sTempDoit;
            m_doit = sRealDoit;
        }
        else
            super.setDoit(sTempDoit, sRealDoit);
    }

	/**
	 * Emits the hidden inputs and the script functions used by the spec buttons, then appends the
	 * superclass script. The hidden inputs must exist in the form because the functions write into
	 * them by name before submitting.
	 */
	protected void appendJS()
	{
		m_sbFormHidden.append("\n  <input type=hidden name=add_del_item_spec_id>");
		m_sbFormHidden.append("\n  <input type=hidden name=add_del_category_spec_id>");
        m_sbFormHidden.append("\n  <input type=hidden name=add_item_spec_catalog_ids>");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  <script language=\"JavaScript\">");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  function add_item_spec()");
	m_sbFormHidden.append("\n  {");
	// The item and category spec functions address the form by the fixed name
	// add_mod_category_form, so the page's form must use that name.
	m_sbFormHidden.append("\n      var f = document.add_mod_category_form;");
	m_sbFormHidden.append("\n      f.doit.value = '"+DOIT_ADD_ITEM_SPEC+"';");

	m_sbFormHidden.append("\n      var newspec = getSelectedValue(f.sel_new_item_spec).value;");

	// "-1" is the value the script treats as no spec chosen; the function stops with an error
	// instead of submitting.
	m_sbFormHidden.append("\n      if (newspec == \"-1\")");
	m_sbFormHidden.append("\n      {");
	m_sbFormHidden.append("\n          showError(\"You must choose a spec first.\");");
	m_sbFormHidden.append("\n          return;");
	m_sbFormHidden.append("\n      }");

	m_sbFormHidden.append("\n      f.add_del_item_spec_id.value = newspec;");

	m_sbFormHidden.append("\n  ");

	//collect up all of the catalog ids to list for the current spec
    m_sbFormHidden.append("\n      var catalogs=\"\" ;");
    m_sbFormHidden.append("\n      var selected_counter=0;");
    m_sbFormHidden.append("\n  ");

    //Ensures that a selection of all catalogs (the top value) clears the array
    m_sbFormHidden.append("\n      if (null != f.availableCtgs && f.availableCtgs.options[0].selected != true)");
    m_sbFormHidden.append("\n      {");
    m_sbFormHidden.append("\n          for(i=1;i<f.availableCtgs.length;i++)");
    m_sbFormHidden.append("\n          {");
	m_sbFormHidden.append("\n              if (f.availableCtgs.options[i].selected == true && f.availableCtgs.options[i].value != \"\")");
    m_sbFormHidden.append("\n              {");
    m_sbFormHidden.append("\n                  catalogs=catalogs+f.availableCtgs.options[i].value+\"|\";");
    m_sbFormHidden.append("\n                  selected_counter += 1;");
    m_sbFormHidden.append("\n              }");
    m_sbFormHidden.append("\n          }");
    m_sbFormHidden.append("\n  ");

    m_sbFormHidden.append("\n          if (selected_counter > (f.availableCtgs.length - 1))");
	m_sbFormHidden.append("\n          {");
	m_sbFormHidden.append("\n              catalogs=\"\";");
	m_sbFormHidden.append("\n          }");
	m_sbFormHidden.append("\n      }");
    m_sbFormHidden.append("\n  ");
    m_sbFormHidden.append("\n      f.add_item_spec_catalog_ids.value=catalogs.toString();");
    m_sbFormHidden.append("\n  ");

    // The checked boxes add the new spec id to the pipe-delimited hidden lists through
    // addToDelimited; displayViewTable then carries those lists into the next page.
    m_sbFormHidden.append("\n      if (f.add_across_mapping.checked)");
    m_sbFormHidden.append("\n      {");
    m_sbFormHidden.append("\n          f.add_across_mapping_list.value = addToDelimited(f.add_across_mapping_list.value, newspec, \"|\");");
    m_sbFormHidden.append("\n      }");

    m_sbFormHidden.append("\n      if (f.add_to_children.checked)");
    m_sbFormHidden.append("\n      {");
    m_sbFormHidden.append("\n          f.add_to_children_list.value = addToDelimited(f.add_to_children_list.value, newspec, \"|\");");
    m_sbFormHidden.append("\n      }");

    m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n      f.submit();");

	m_sbFormHidden.append("\n  }");

	m_sbFormHidden.append("\n  ");

	// Deletes an item spec after the user confirms. The id is also removed from both carried
	// lists, so a deleted spec is not left in the across-mapping or children lists.
	m_sbFormHidden.append("\n  function del_item_spec(specId, name)");
	m_sbFormHidden.append("\n  {");
	m_sbFormHidden.append("\n      var f = document.add_mod_category_form;");
	m_sbFormHidden.append("\n      f.doit.value = '"+DOIT_DEL_ITEM_SPEC+"';");

	m_sbFormHidden.append("\n      if (!confirm(\"Are you sure you want to delete the category spec [\" + name + \"] ? WARNING: The category's specific attributes for items in this category are no longer viewable.\"))");
	m_sbFormHidden.append("\n          return;");

	m_sbFormHidden.append("\n      f.add_del_item_spec_id.value=specId;");

    m_sbFormHidden.append("\n      f.add_across_mapping_list.value = deleteFromDelimited(f.add_across_mapping_list.value, specId, \"|\");");
    m_sbFormHidden.append("\n      f.add_to_children_list.value = deleteFromDelimited(f.add_to_children_list.value, specId, \"|\");");

    m_sbFormHidden.append("\n      f.submit();");
	m_sbFormHidden.append("\n  }");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	// Adds the spec chosen in sel_new_category_spec. No catalog list or checkboxes are involved,
	// unlike add_item_spec.
	m_sbFormHidden.append("\n  function add_category_spec()");
	m_sbFormHidden.append("\n  {");
	m_sbFormHidden.append("\n      var f = document.add_mod_category_form;");
	m_sbFormHidden.append("\n      f.doit.value = '"+DOIT_ADD_CATEGORY_SPEC+"';");

	m_sbFormHidden.append("\n      var newspec = getSelectedValue(f.sel_new_category_spec).value;");

	m_sbFormHidden.append("\n      if (newspec == \"-1\")");
	m_sbFormHidden.append("\n      {");
	m_sbFormHidden.append("\n          showError(\"You must choose a spec first.\");");
	m_sbFormHidden.append("\n          return;");
	m_sbFormHidden.append("\n      }");

	m_sbFormHidden.append("\n      f.add_del_category_spec_id.value = newspec;");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n      f.submit();");

	m_sbFormHidden.append("\n  }");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	// Deletes a category spec after the user confirms; the carried pipe lists are left unchanged.
	m_sbFormHidden.append("\n  function del_category_spec(specId, name)");
	m_sbFormHidden.append("\n  {");
	m_sbFormHidden.append("\n      var f = document.add_mod_category_form;");
	m_sbFormHidden.append("\n      f.doit.value = '"+DOIT_DEL_CATEGORY_SPEC+"';");

	m_sbFormHidden.append("\n      if (!confirm(\"Are you sure you want to delete the category secondary spec [\" + name + \"] ?\"))");
	m_sbFormHidden.append("\n          return;");

	m_sbFormHidden.append("\n      f.add_del_category_spec_id.value=specId;");

	m_sbFormHidden.append("\n      f.submit();");
	m_sbFormHidden.append("\n  }");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	// This function names the form from m_form, not the fixed form name. It submits only when
	// check_add_mod_category_form returns true, so a function with that name must exist on the
	// page.
	m_sbFormHidden.append("\n  function submit_preview_entry_form(preview_script_path)");
	m_sbFormHidden.append("\n  {");
	m_sbFormHidden.append("\n      var f = document."+m_form.getName()+";");
	m_sbFormHidden.append("\n      f.preview_script_path.value = preview_script_path;");
	m_sbFormHidden.append("\n      f.doit.value='preview_entry';");
	m_sbFormHidden.append("\n      if (check_add_mod_category_form())");
	m_sbFormHidden.append("\n        f.submit();");
	m_sbFormHidden.append("\n  }");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  ");

	m_sbFormHidden.append("\n  </script>");

	m_sbFormHidden.append("\n  ");

	// The superclass script is appended after this class's script.
	super.appendJS();
    }

	/**
	 * Writes a compact header table into m_sbMainStuff: the editable name row, then one row per
	 * non-empty full path. Each path is HTML-escaped before its separators become delimiter
	 * images, so the image markup itself is not escaped.
	 */
	public void displayEntryPaneHeaderTopRow(boolean bAllowEdit)
		throws AustinException
	{
        String [] sFullStuff = new String[2];

        // The outer table is opened here and closed at the end of this method; rows between must
        // stay balanced.
        m_sbMainStuff.append(
            "            <table width='100%' height='20' border='0' cellspacing='0' cellpadding='1'>");

        String [] sFull = getEditWidget(CAT_NEW_NAME,
                                                m_form.getName(),
                                         BasicTypeEnum.STRING_ENUM,
                                         true, 80,  bAllowEdit, m_request.getParameter(CAT_NEW_NAME) == null ? ((ICategory)m_entry).getName() : m_request.getParameter(CAT_NEW_NAME),
                                         sFullStuff);

        m_sbMainStuff.append("              <tr> ");

        m_sbMainStuff.append(
            "                <td nowrap><font size='1' face='Arial, Helvetica, sans-serif'>" +
            sFull[0]+"</font></td>");

        m_sbMainStuff.append(
            "                <td width='100%'><font size='1' face='Arial, Helvetica, sans-serif'>");

        m_sbMainStuff.append(sFull[1]);

        m_sbMainStuff.append(
            "                  </font></td>");
        m_sbMainStuff.append("              </tr>");

        // now do each full path that this category is a part of
        ArrayList fullPaths = ((ICategory)m_entry).getFullPaths("\uf8ff", false);

		for (int i = 0; i < fullPaths.size(); i++)
        {
            String s = StringUtils.escapeForHTML((String)fullPaths.get(i));

            // put the full category path on the screen
            if (!s.equals(""))
			{
                MessageBundle.Image categoryNameDelimiter = m_ctx.getImage(ResourceList.CATALOG_IMAGE_CATEGORY_FULL_PATH_DELIMITER);
                sFull = getEditWidget("Category Name Full Path",
                                                m_form.getName(),
                                         BasicTypeEnum.STRING_ENUM,
                                         false, 80, false,  s, sFull);
                s = StringUtils.replaceString(s, "\uf8ff", categoryNameDelimiter.toString( -1, -1, "absmiddle"));

                m_sbMainStuff.append("              <tr> ");

                m_sbMainStuff.append(
                    "                <td nowrap>Category Name Full Path</td>");

                m_sbMainStuff.append(
                    "                <td width='100%'>");

                m_sbMainStuff.append(s);

                m_sbMainStuff.append(
                    "                  </td>");
                m_sbMainStuff.append("              </tr>");
            }
        }

        m_sbMainStuff.append("            </table>");
	}

    /**
     * Replaces the buffer reference; the caller's buffer is kept, not copied.
     */
    public void setEntryPaneCtrInfoExtra(StringBuffer sb)
    {
        m_sbEntryPaneCtrInfoExtra = sb;
    }

    /**
     * Stores the caller's buffer as the inherited full-path pane buffer.
     */
    public void setEntryPaneFullpathInfo(StringBuffer sb)
    {
        m_sbEntryPaneFullpathInfo = sb;
    }

	/**
	 * Builds its own two-column table holding the item and secondary spec sections and appends it
	 * to m_sbMainStuff. Permissions match displayRootEntryNode, but when a section has no valid
	 * specs a "none defined" row is added.
	 */
	protected void displayExtraTabStuff(boolean bAllowEdit)
		throws AustinException
	{
		boolean bCanDelete = false;

		int nModelOid = m_ctr.getObjectGroupId();
		if (m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Hierarchy__specmap_hierarchy_nodes,
												 nModelOid))
		{
			if (m_ctr.isModifiable())
			{
				bCanDelete = true;
			}
		}

		// ****************** category/item specs **********************
        TableBean itb = new TableBean(null,
                                    m_ctx,
                                    m_ctx.getLocalContext().getPage(),
                                    null,
                                    2,
                                    null,
                                    null,
                                    null,
                                    "width='100%'");
        // The table gets the TableBean's vertical alternating override; the columns are fixed at
        // 2, so header cells use colspan=2.
        itb.verticalAltOverride();

        // put in a table header for the category identifiers
        itb.addHeader(new String[] {"<font size=2 color=eeeeee><b>Category Identifiers</b></font>"},
			  new String[] { "bgcolor=607696 colspan=2" });

        String [] sFullStuff = new String[2];

		itb.addHeader(new String[] {
			"<table border=0 cellspacing=0 cellpading=0><tr><td>"+
			"<font size=2 color=eeeeee><b>Item Secondary Specs</b></font></td>"+
			(bAllowEdit ? "<td width=\"1%\"><font size=2 color=eeeeee>"+

				 new NewSpecWA(m_ctx, -1, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true)+

						  "</font></td>" : "")+
			"</tr></table>"},
			  new String[] { "bgcolor=607696 colspan=2" });

		MultiTypeList as = ((ICategory)m_entry).getItemSpecIds();

		// A fresh array is needed here because the check after the loop relies on slot 0 still
		// being null when no valid spec produced a row.
		sFullStuff = new String[2];

		for (int i = 0; i < as.size(); i++)
        {
            int nSpecId = as.getInt(i);

            if (Checks.isSpecIdValid(nSpecId))
            {
                String sName = m_ctx.getCatalogMgr().getSpecNameById(nSpecId);

                ArrayList catids = ((ICategory)m_entry).getCtgIdsForItemSpecId(nSpecId);
                StringBuffer sbCats = new StringBuffer(100);

                if (((ICategory)m_entry).isItemSpecValidForAllCtgs(nSpecId))
                {
                    sbCats.append(m_ctx.getMessage(ResourceList.CONTENT_INFO_ALL_CATALOGS));
                }
                else if (null != catids && catids.size() > 0)
                {
                    for (int j = 0; j < catids.size(); j++)
                    {
                        sbCats.append(m_ctx.getCatalogMgr().getCatalogNameById(Integer.parseInt((String)catids.get(j))) +
                                      "<br>");
                    }
                }

                sFullStuff[0] = sName;

                String s = "<table border=0 cellspacing=0 cellpading=0><tr><td>"+
                    sbCats.toString()+"</td>"+
                    "<td width=\"1%\"><table border=0 cellspacing=0 cellpading=0><tr><td>"+
						// does viewing a category spec also view standard attributes, or only custom stuff?
						new ViewSpecWA(m_ctx, nSpecId, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true)+
                        "</td>";

                // Unlike displayRootEntryNode, the view button here appears even without edit
                // mode; only the delete button depends on bCanDelete.
                if (bCanDelete)
                {
                    s += "<td>"+UtilBean.getSubmitButtonJS(m_ctx,
														   m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                                                           "onclick='"+"del_item_spec" +
                                                           "(\""+nSpecId+"\",\""+
                                                           escapeJavaScriptString(sName)+"\"); " +
                                                           "return false'", true, null)+"</td>";
                }

                	s += "</tr></table></td></tr></table>";

                sFullStuff[1] = s;

                itb.addRow(sFullStuff, new String[] {"", "align=right"});
            }
        }

		// Slot 0 is still null only if every id was invalid or the list was empty; the section
		// then shows the no-secondary-specs message.
		if (sFullStuff[0] == null)
		{
			sFullStuff[0] = m_ctx.getMessage(ResourceList.CONTENT_INFO_NO_SECONDARY_DEFINED).toString();
			sFullStuff[1] = "";
			itb.addRow(sFullStuff, new String[] {"", ""});
		}

		//add new spec here
        SelectInputCtrl spi = new SpecsCtrl(m_ctx, "sel_new_item_spec", SpecTypeEnum.SECONDARY_SPEC_ENUM);

        // need edit rights and access to add a spec
        if (bAllowEdit && bCanDelete)
		{
			if (!spi.isEmpty())
			{
				// if spi is empty, tell them they need to define a spec first
				sFullStuff[0] = "<table border=0 cellspacing=0 cellpading=0><tr valign='top'><td>"+
					spi+"</td>"+
					//show an 'add to across mapping' checkbox
                                        "</tr><tr><td nowrap><input type=checkbox name=add_across_mapping value='TRUE'>Add Spec Across Mapping</td></tr>"+
					//show an 'add to children' checkbox
                                        "</tr><tr><td nowrap><input type=checkbox name=add_to_children value='TRUE'>Add Spec to Children</td></tr>"+
					"</table>";

				sFullStuff[1] = "<table border=0 cellspacing=0 cellpading=0><tr><td>";

                //create the list of catalogs for the right side
                SelectInputCtrl sel = CatalogCtrls.newDropDownCatalogs(m_ctx,
                                                          "availableCtgs");
                sel.setSelectStr("All");
                // Three visible rows here, against four in displayRootEntryNode; the "All" first
                // option behaves the same in add_item_spec.
                sel.setSize(3);
                sel.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);

                sFullStuff[1] += sel.toString()+"</td>"+
                    "<td width=\"1%\">"+UtilBean.getSubmitButtonJS(m_ctx,
																   m_ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                                                                   "; onclick='; add_item_spec() ; return false'", true, null)+"</td>"+
                    "</tr></table>";

				itb.addRow(sFullStuff, new String[] {"", "align=right"});
			}
			else if (spi.isEmpty())
			{
				sFullStuff[0] = m_ctx.getMessage(ResourceList.CONTENT_INFO_NO_SPECS_AVAILABLE).toString();
				sFullStuff[1] = "";
				itb.addRow(sFullStuff, new String[] {"", ""});
			}
		}

		// ****************** category specs **********************

		itb.addHeader(new String[] {
			"<table border=0 cellspacing=0 cellpading=0><tr><td>"+
			"<font size=2 color=eeeeee><b>Secondary Specs</b></font></td>"+
			(bAllowEdit ? "<td width=\"1%\"><font size=2 color=eeeeee>"+

				 new NewSpecWA(m_ctx, -1, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true)+

						  "</font></td>" : "")+
			"</tr></table>"},
                              new String[] { "bgcolor=607696 colspan=2" });

		MultiTypeList mtl = ((ICategory)m_entry).getSecondarySpecIdsDefiningMyAttrs();

		// Re-created again so the null check below reflects only this section, not the item spec
		// rows above.
		sFullStuff = new String[2];

		for (int i = 0; i < mtl.size(); i++)
        {
			int nSpecId = mtl.getInt(i);
			// for each spec, display the button to view the spec
			// and button to remove the spec if the user has access
            if (Checks.isSpecIdValid(nSpecId))
            {
				String sName = m_ctx.getCatalogMgr().getSpecNameById(nSpecId);
				sFullStuff[0] = sName;

                String s = "<table border=0 cellspacing=0 cellpading=0><tr><td>"+
					"</td>"+
					"<td width=\"1%\"><table border=0 cellspacing=0 cellpading=0><tr><td>"+
						// does viewing a category spec also view standard attributes, or only custom stuff?
						new ViewSpecWA(m_ctx, nSpecId, SpecTypeEnum.SECONDARY_SPEC_ENUM.db).getSubmit(true)+
						"</td>";

					// need access to delete the spec
					if (bCanDelete)
                        s += "<td>"+UtilBean.getSubmitButtonJS(m_ctx,
															   m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
															   "onclick='"+"del_category_spec" +
															   "(\""+nSpecId+"\",\""+
															   sName+"\"); " +
															   "return false'", true, null)+"</td>";

					s += "</tr></table></td></tr></table>";

				sFullStuff[1] = s;

				itb.addRow(sFullStuff, new String[] {"", "align=right"});
			}
        }

		// Same rule as the item section: no valid category spec means the no-standalone-specs
		// message is shown.
		if (sFullStuff[0] == null)
		{
			sFullStuff[0] = m_ctx.getMessage(ResourceList.CONTENT_INFO_NO_STANDALONE_DEFINED).toString();
			sFullStuff[1] = "";
			itb.addRow(sFullStuff, new String[] {"", ""});
		}

		// offer the available secondary specs to add
		SelectInputCtrl selSec = new SpecsCtrl(m_ctx, "sel_new_category_spec", SpecTypeEnum.SECONDARY_SPEC_ENUM);

        if (bAllowEdit && bCanDelete)
		{
			if (!selSec.isEmpty())
			{
				// if selSec is empty, tell them they need to define a spec first
				sFullStuff[0] = selSec.toString();

				// show the "add" button
				sFullStuff[1] = "<table border=0 cellspacing=0 cellpading=0><tr><td>&nbsp;</td><td width=\"1%\">"+
					UtilBean.getSubmitButtonJS(m_ctx,
											   m_ctx.getImage(ResourceList.COMMON_IMAGE_ADD_BUTTON),
                                               "; onclick='; add_category_spec() ; return false'", true, null) +
					"</td></tr></table>";

				itb.addRow(sFullStuff, new String[] {"", "align=right"});
			}
			else if (selSec.isEmpty())
			{
				sFullStuff[0] = m_ctx.getMessage(ResourceList.CONTENT_INFO_NO_SPECS_AVAILABLE).toString();
				sFullStuff[1] = "";
				itb.addRow(sFullStuff, new String[] {"", ""});
			}
		}

		// The finished table is wrapped in a centered row, so m_sbMainStuff must already be inside
		// an open table at this point.
		m_sbMainStuff.append("<tr><td align='center'>"+itb.displayTable()+"<br></td></tr>");
	}
}
