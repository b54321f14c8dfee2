package com.ibm.ccd.content.controls;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenCtgItmItemTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;

import java.util.Set;

/**
 * Relationship entry
 * 
 * The widget will be internally composed of a composite widget 
 */
public class RelationshipCtrl extends InputCtrl {

	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	//Constants for widget name generation
	/**
	 * catalog constant for widget name generation: catalog controls will be named [InputCtrl.getName()] + [CTG_CTRL_NAME_SUFFIX]
	 */
	static public String CTG_CTRL_NAME_SUFFIX = "_ctg";

	/**
	 * primary key constant for widget name generation primary key controls will be named [InputCtrl.getName()] + [PRIM_KEY_CTRL_NAME_SUFFIX]
	 */
	static public String PRIM_KEY_CTRL_NAME_SUFFIX = "_primary_key";

	private static Logger logger = Logger.getLogger(RelationshipCtrl.class.getName());

	/**
	 * Context kept for the item lookups in setValues and reSyncValue and for building popup URLs;
	 * it is the same context passed to the superclass.
	 */
	private AustinContext m_ctx;
	/**
	 * Version used for every item lookup and placed in the popup link, so the shown item and the
	 * resolved id always come from this version.
	 */
	private int m_iVersionId;

	/** catalog name cache */
	private String m_sCtgName;

	private SelectInputCtrl m_ctgCtrl;
	private TextInputCtrl m_primKeyCtrl;

	/**Properties managed by this Control**/
	private static final String[] PROPERTY_STRINGS = {
			PRIM_KEY_CTRL_NAME_SUFFIX + "/text",
			CTG_CTRL_NAME_SUFFIX + "/selectedValue",
			"value",
			"enabled",
			"onchange"
		};

	private static String[] POSTBACK_PROPERTIES = {PRIM_KEY_CTRL_NAME_SUFFIX
			+ "/text", CTG_CTRL_NAME_SUFFIX + "/selectedValue"};
	/**
	 * Static initialisation order matters: PROPERTY_STRINGS is declared above, so it is already
	 * filled when this set is built.
	 */
	private static final Set PROPERTY_SET = initPropertySet(PROPERTY_STRINGS);

	/**
	 * 
	 * @param ctx
	 * @param name
	 * @param iVersionId
	 * @throws AustinException
	 */
	public RelationshipCtrl(AustinContext ctx, String name, int iVersionId)
			throws AustinException {

		super(ctx, name);

		m_ctx = ctx;
		m_iVersionId = iVersionId;

		m_sCtgName = "";

		// Child names are derived from this control's name, e.g. "rel" gives "rel_ctg" and
		// "rel_primary_key"; the property strings and unique ids rely on these suffixes.
		m_ctgCtrl = CatalogCtrls.newDropDownCatalogs(ctx, name
				+ CTG_CTRL_NAME_SUFFIX);

		m_primKeyCtrl = new TextInputCtrl(ctx, name + PRIM_KEY_CTRL_NAME_SUFFIX, "", 40);
		// Display length 10 while the constructor passes 40; the key field is kept single-line by
		// disallowing a text area.
		m_primKeyCtrl.setLength(10);
		m_primKeyCtrl.setTextAreaAllowed(false);
	}

	/**
	 * Method getJSName.
	 * 
	 * @return String
	 * @see common.web.webobjects.Ctrl#getJSName
	 */
	public String getJSName() {
		return "relationship_ctrl";
	}

	/**
	 * Returns name of the catalog control within the RelationshipCtrl.
	 * 
	 * @return String
	 */
	public String getNameForCtgCtrl() {
		return m_ctgCtrl.getName();
	}

	/**
	 * Returns name of the primary key control within the RelationshipCtrl.
	 * 
	 * @return String
	 */
	public String getNameForPrimKeyCtrl() {
		return m_primKeyCtrl.getName();
	}

	/**
	 * Initialization helper method
	 * @param values The item id as first element
	 * @param parentCatalog The parent container, used only if the current catalog value is empty and the parent is a catalog
	 * @param primKey The value of the primary key, used only if the current value is empty;
	 */
	public void init(String[] values, IContainer parentCatalog, String primKey) {
		// Only a non-empty first element is parsed; any other input clears the value rather than
		// failing.
		if ((values != null) && (values.length > 0) && (values[0] != null)
				&& (!("".equals(values[0])))) {

			try {
				// Parsing through Double accepts forms like "42.0" and truncates to 42; a
				// non-numeric string throws and the catch clears the value.
				super.setValue(new Integer(new Double(values[0]).intValue()).toString());
				// Fills catalog, primary key and catalog name from the stored item; runs only
				// after the id has been set on the superclass.
				setValues();
			} catch (Exception ee) { // value may be an empty string so it is
				// wrong
				// don't generate error
				super.setValue("");
			}
		} else {
			super.setValue("");
		}

		//Now take care of case of parent being of relevant type
		if ((parentCatalog != null) && (parentCatalog instanceof ICatalog)
				&& ((m_ctgCtrl.getValue() == null)||(m_ctgCtrl.getValue().equals(""))))
		{
			m_ctgCtrl.setValue((new Integer(parentCatalog.getId())).toString());
		}
		// The compare to "" is by reference, so an empty string built at run time still passes;
		// the empty-field check below keeps an existing key.
		if ((primKey != null) && (primKey != "") && ((m_primKeyCtrl.getValue() == null)||(m_primKeyCtrl.getValue().equals("")))){
			m_primKeyCtrl.setValue(primKey);
		}
	}

	public void init(String[] values) {init(values,null,null);}


	public void setValue(String value) {
		// Any single value goes through init, so setting a value also reloads catalog and key from
		// the database.
		init(new String[]{value});
	}

	private void setValues() {
		String primKey = "";
		String ctg = "";
		try {
			if (Checks.isItemIdValid(super.getValue())) {
				// Expects exactly one row of [primary key, catalog id, catalog name]; zero or
				// several rows are logged and leave the children unchanged.
				String[][] oArray = QueryExec.getItmPrimKeyAndCtgName(m_ctx,
						m_ctx.getCompanyId(), m_ctx.getCompanyId(), Checks
								.checkItemId(super.getValue()), m_iVersionId,
						m_iVersionId);
				if (oArray != null && oArray.length == 1) {
					primKey = oArray[0][0];
					ctg = oArray[0][1];
					m_ctgCtrl.setValue(ctg);
					m_primKeyCtrl.setValue(primKey);
					m_sCtgName = oArray[0][2];
				} else {
					logger
							.error("Incorrect number related item details fetched with id=["
									+ super.getValue()
									+ "]"
									+ " and version_id=["
									+ m_iVersionId
									+ "]");
				}
			}
		} catch (Exception ee) { // value may be an empty string so it is wrong
			// don't generate error
		}
	}

	/**
	 * Re-sync value on server side.
	 * <br>Should only be called from server.
	 * <br>This method will only work if the widget has been previously fed
	 * with correct parameters!.
	 * <br>Normally this never needs to be called. It is mostly a service to client code
	 * to allow to re-sync after commit.
	 *
	 */
	public void reSyncValue() {
		// Resolves the id from the current catalog and key; an invalid result leaves the previous
		// value untouched.
		int lVal = getItmId(m_ctx,Checks.checkCatalogId(m_ctgCtrl.getValue()),
				m_primKeyCtrl.getValue(), m_iVersionId);

		if (Checks.isItemIdValid(lVal)) {
			super.setValue(new Integer(lVal).toString());
		}                                                                   
	}

	/**
	 * Set the catalog and key to the specified values, and recalculate the valid value field.
	 *
	 */
	public void reSyncValue(String catalog, String key) {
		m_ctgCtrl.setValue(catalog);
		m_primKeyCtrl.setValue(key);
		reSyncValue();
	}

	/**
	 * Return the itemId associated with the catalog and primary key given as arguments.
	 * The item is looked for in the "current" version.
	 *
	 */
	public static int getItmId(AustinContext ctx, int catalogId, String primKey) {
		// Passes 999999999 as the version; per this method's own description that selects the
		// current version.
		return getItmId(ctx, catalogId, primKey, 999999999);
	}

	/**
	 * Return the itemId associated with the catalog and primary key given as arguments.
	 * The item is looked for in the version specified.
	 *
	 */
	public static int getItmId(AustinContext ctx, int catalogId, String primKey, int iVersion) {
		int itemId;

		try {
			itemId = GenCtgItmItemTable.getByPrimaryKeyVersion(ctx, ctx.getCompanyId(), catalogId, primKey, iVersion, iVersion).getId();
		} catch (Exception ee) {
			// Lookup failure of any kind, including no matching item, maps to whatever Checks
			// returns for a null id.
			itemId = Checks.checkItemId(null);
		}
		return itemId;
	}
	/**
	 * Returns a link opening the related item, or an empty string if no relationship is set.
	 * @param applyFilter not used
	 */
	public String getDisplayString(boolean applyFilter) {

		// Needs the catalog name cached by setValues, so a link only appears after a successful
		// item lookup.
		if ((m_sCtgName.length() > 0) && (m_primKeyCtrl.getValue().length() > 0)){
			String url = "<a href onclick='openTrigoPopupWin(\""
						+ Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY)
						+ "?name=popup_item"
						+ "&bStandAlone=true" + "&doit=edit_items" + "&item_ids="
						+ super.getValue() + "&version_id=" + m_iVersionId + "&catalog_id="
						+ new Integer(m_ctgCtrl.getValue()).intValue() + "&category_tree_id="
						+ Checks.CATEGORY_TREE_ID_DEFAULT_VALUE + "&category_id="
						+ -3 + "&detached=true"
	         			+ "\", 768, 1024, 0, 0); return false;' >";
		return (url
					+ escapeHtml(m_sCtgName)
					+": "
					+ escapeHtml(m_primKeyCtrl.getValue())
					+ "</a>"
					);
		}
		else {
			return "";
		}
	}

	public String toString() {
		String comboBox = "";
		SelectItemByBrowsingCtrl _select = null;

		// This link text is built but then overwritten below; the returned markup is always the
		// browsing control's output.
		if (!("".equals(super.getValue()))) {
			comboBox = "<a href onclick='openTrigoPopupWin(\""
						+ Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY)
						+ "?name=popup_item"
						+ "&bStandAlone=true" + "&doit=edit_items" + "&item_ids="
						+ super.getValue() + "&version_id=" + m_iVersionId + "&catalog_id="
						+ m_ctgCtrl.getValue() + "&category_tree_id="
						+ Checks.CATEGORY_TREE_ID_DEFAULT_VALUE + "&category_id="
						+ -3 + "&detached=true"
	         			+ "\", 768, 1024, 0, 0); return false;' >"
	         			+ escapeHtml(m_sCtgName)
	         			+": "
	         			+ escapeHtml(m_primKeyCtrl.getValue())
	         			+ "</a>";
		}
		m_primKeyCtrl.setProperty("focus", this.getFocus()?Boolean.TRUE:Boolean.FALSE);
		try {
			// The composite renders with this control's name, so the hidden value field posts back
			// under the same name.
			_select = new SelectItemByBrowsingCtrl(m_ctx, getName(), m_ctgCtrl, m_primKeyCtrl);
		} catch (AustinException ae) {
			ae.printStackTrace();
		}


		// Children are registered with the form only when a form is set; otherwise they render
		// without it.
		if (null != getForm() && null != _select) {
			_select.setForm(getForm());
		}
		comboBox = (null != _select) ? _select.toString() : "";
		return comboBox;
	}

	/**
	 * Escapes the five HTML-special characters so catalog names and keys cannot break the
	 * surrounding markup or attribute.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @see common.web.webobjects.Ctrl#hasProperty(String)
	 */
	public boolean hasProperty(String name) {
		return PROPERTY_SET.contains(name) || super.hasProperty(name);
	}

	/**
	 * @see common.web.webobjects.Ctrl#getPostBackProps()
	 */
	public String[] getPostBackProps() {
		return POSTBACK_PROPERTIES;
	}

	/**
	 * @see common.web.webobjects.Ctrl#getProperty(String)
	 */
	public Object getProperty(String name) {
		if (name != null) {
			if(name.equals("value")){
				// Reading "value" re-resolves the item from the posted catalog and key and also
				// stores the result.
				int lVal = getItmId(m_ctx,Checks.checkCatalogId(m_ctgCtrl.getValue()),
										m_primKeyCtrl.getValue(), m_iVersionId);
				if (Checks.isItemIdValid(lVal)) {
					super.setValue(new Integer(lVal).toString());
					return this.getValue();
				}else{
					// A typed key that matches no item gives "-1", telling it apart from an empty
					// key which gives "".
					if (!"".equals(m_primKeyCtrl.getValue())) {
						super.setValue("-1");
					} else {
						super.setValue("");
					}
					return getValue();
				}
			}else if (!name.equals("enabled")){
				return super.getProperty(name);
			}else{
				return m_ctgCtrl.getProperty("enabled");
			}
		}
		return null;
	}

	/**
	 * @see common.web.webobjects.Ctrl#setProperty(String, Object)
	 */
	public void setProperty(String name, Object propValue) {	
		if (name != null) {	
			if (name.equals("helptext")) {
				m_ctgCtrl.setProperty(name, propValue);
				m_primKeyCtrl.setProperty(name, propValue);
			} else if (name.endsWith("text")) {
				m_primKeyCtrl.setProperty("text", propValue);
			} else if (name.endsWith("selectedValue")) {
				m_ctgCtrl.setProperty("selectedValue", propValue);
			} else if (name.equals("enabled") || name.equals("onchange")) {
				m_ctgCtrl.setProperty(name, propValue);
				m_primKeyCtrl.setProperty(name, propValue);
			} else if (name.equals("uniqueId")) {
				// Child unique ids are the parent id plus "/" and the suffix, e.g. "x/_ctg",
				// matching the post-back property paths.
				m_ctgCtrl.setUniqueId(propValue + "/" + CTG_CTRL_NAME_SUFFIX);
				m_primKeyCtrl.setUniqueId(propValue + "/" + PRIM_KEY_CTRL_NAME_SUFFIX);
				super.setProperty(name,propValue);
			} else if (name.equals("value")) {
				// The value must arrive as a Long; another type throws ClassCastException.
				// Long.MIN_VALUE and invalid ids clear all three fields.
				Long lValLong =(Long) propValue;
				if ((lValLong != null)&&(lValLong.longValue() != Long.MIN_VALUE)&&Checks.isItemIdValid((int)lValLong.longValue())) {
					super.setValue(new Integer((int)lValLong.longValue()).toString());
					setValues();
				}else{
					m_primKeyCtrl.setValue("");
					m_ctgCtrl.setValue("");
					super.setValue("");
				}
			}else{
				super.setProperty(name,propValue);
			}
		}
	}

}
