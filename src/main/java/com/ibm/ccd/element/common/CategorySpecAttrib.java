/*
 * Models one schema attribute as seen from a catalog, a category tree and, optionally, the
 * lookup-table attribute it points to, and builds lists of such attributes. Instances come from
 * four sources: database rows fed to process, spec INode objects, a flattened attribute string
 * through unflatten, and a bracketed rule attribute name through getByRuleAttributeName.
 * getDisplayAttributeName writes the "catalog@tree:path{lookupPath}" form, and the static
 * get...FromRuleAttributeName helpers split that same form back into its parts. The list builders
 * run through getCategorySpecAttribs, getSpecAttribs and getCtgSpecAttribs. They filter by type
 * and locale and can expand a lookup-table attribute into one entry per lookup-spec attribute,
 * each linked through m_lkp_node.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryAttributeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Separator;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Implements IRsProcessor so that an instance made by inst(container) can be handed to
 * IQuery.execute, which calls process with the result set. That carrier instance holds only the
 * container; the rows become new instances in the returned list.
 */
public class CategorySpecAttrib implements IRsProcessor {
	public static final String copyright = "Licensed Material - Property of Example " //$NON-NLS-1$
			+ ", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The class object is resolved through loadClass on first use and cached in
	 * categorySpecAttribClass, whose declaration near the end of the class has no initializer, so
	 * the cached value is not reset afterwards.
	 */
	private static Logger logger = Logger.getLogger((CategorySpecAttrib.categorySpecAttribClass == null
			? (categorySpecAttribClass = loadClass("com.ibm.ccd.element.common.CategorySpecAttrib")) //$NON-NLS-1$
			: CategorySpecAttrib.categorySpecAttribClass).getName());

	/**
	 * Shared zero-length array for callers that need an empty result of this type.
	 */
	public static CategorySpecAttrib[] EMPTY_ARRAY = new CategorySpecAttrib[] { };
	/**
	 * Separators of the rule attribute name format built by getDisplayAttributeName and parsed by
	 * the static helpers, e.g. "Shoes@Web:Spec/color{Lkp/name}": "@" comes before the tree name,
	 * ":" ends the catalog/tree prefix, and "{" "}" wrap the lookup node path.
	 */
	private static String LEFT_PAREN = "{"; //$NON-NLS-1$
	private static String RIGHT_PAREN = "}"; //$NON-NLS-1$
	private static String BEFORE_CTR = "@"; //$NON-NLS-1$
	private static String BEFORE_NODEPATH = ":"; //$NON-NLS-1$
	/**
	 * When true, process ignores result columns 7 and 8 and gives every row's instance a tree id
	 * of -1 and a tree name of "-1".
	 */
	private boolean m_defaultCtr = false;

	public void setDefaultCtr(boolean b) {
		m_defaultCtr = b;
	}

	/**
	 * Read only by process, to take the id and name when the container is an ICatalog; set through
	 * inst or setContainer.
	 */
	IContainer m_container;
	int id;

	/**
	 * Stays -1 from process unless a MIN_OCCURRENCE facet row sets it; getHTMLForAttributes shows
	 * the required icon only for values of 1 or more.
	 */
	int minOccurrence;
	int specId = Checks.SPEC_ID_DEFAULT_VALUE;
	int ctg_id = Checks.CATALOG_ID_DEFAULT_VALUE;
	/**
	 * Filled only by populateAttrs from the LOOKUP_TABLE facet; getByRuleAttributeName and
	 * evalConditions read it to reach the lookup table.
	 */
	int lkp_id = Checks.CATALOG_ID_DEFAULT_VALUE;
	String name;
	String display_name;
	String locale_identifier;
	String help_url;
	String type;
	String path;
	String ctg_name;
	boolean unique = false;
	String validationRule;
	String valueRule;
	/**
	 * ctr_id and ctr_name are set from an ICategoryTree container, from the longer constructors or
	 * from result columns 7 and 8.
	 */
	int ctr_id = Checks.CATEGORY_TREE_ID_DEFAULT_VALUE;
	String ctr_name = ""; //$NON-NLS-1$
	/**
	 * Nested instance describing the lookup-table attribute this entry points to; null when there
	 * is none. getIdentifier, flatten, toString and the display name all include it.
	 */
	CategorySpecAttrib m_lkp_node = null;

	/**
	 * Negative ids mark the two synthetic category attributes built by getCtrSpecificSystemAttrs
	 * and getByRuleAttributeName, which have no spec node behind them; getIdentifier turns them,
	 * and -1, into fixed words.
	 */
	public static final int m_nFakeCategoryPathFullPathNodeId = -3;
	public static final int m_nFakeCategoryLevelNodeId = -5;
	/**
	 * Placeholder words that getIdentifier writes in place of a numeric part that is at its
	 * default value or belongs to a synthetic node.
	 */
	static final String m_sFakeCategoryPathFullPathNodeId = "fakeCategoryFullNamePathNodeId"; //$NON-NLS-1$
	static final String m_sFakeCategoryLevelNodeId = "fakeCategoryLevelNodeId"; //$NON-NLS-1$
	static final String m_sFakeNodeId = "fakeNodeId"; //$NON-NLS-1$
	static final String m_sFakeSpecId = "sFakeSpecId"; //$NON-NLS-1$
	static final String m_sFakeCatalogId = "sFakeCatalogId"; //$NON-NLS-1$
	static final String m_sFakeCategoryTreeId = "sFakeCategoryTreeId"; //$NON-NLS-1$
	static final String m_sFakeCatalogIdToLookupTo = "sFakeCatalogIdToLookupTo"; //$NON-NLS-1$
	static final String m_sFakeNodeIdToLookupTo = "sFakeNodeIdToLookupTo"; //$NON-NLS-1$

	/**
	 * Makes a carrier instance for IQuery.execute; a null container leaves catalog id and name
	 * unset in every row produced.
	 */
	public static CategorySpecAttrib inst(IContainer container) {
		return new CategorySpecAttrib(container);
	}

	/**
	 * builds one CategorySpecAttrib per node id from the result rows and fills in
	 * its facets from every row belonging to that node
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		// Wraps the row loop in a perf-log iteration, closed just before the list is returned.
		final String m_perfLogId = "CategorySpecAttrib::process"; //$NON-NLS-1$
		ctx.getPerfLog().beginIteration(m_perfLogId);

		// Only an ICatalog container supplies catalog id and name; any other container or null
		// leaves the default id and a null name on every instance.
		int ctgId = Checks.CATALOG_ID_DEFAULT_VALUE;
		String ctgName = null;
		if (null != m_container && m_container instanceof ICatalog) {
			ctgId = m_container.getId();
			ctgName = m_container.getName();
		}

		ArrayList l = new ArrayList(); // returned list of CategorySpecAttrib's
		// Reused buffer for building each instance's path; it is emptied after each use.
		StringBuffer path = new StringBuffer();
		boolean defaultCtr = m_defaultCtr;

		CategorySpecAttrib csa_for_props = null; // instance wrt which props
													// are being populated
		while (rs.next()) {
			// Column 1 is the node id. getInt reads SQL NULL as 0, so wasNull separates a real 0
			// from NULL, and NULL becomes -1, which getIdentifier reports as the fake node id.
			int _id = rs.getInt(1);
			if (_id == 0)
				_id = (rs.wasNull() ? -1 : _id);
			// Rows must arrive grouped by node id: a new instance starts whenever the id differs
			// from the previous row's. For ids 5,5,7 this gives two instances, 5 receiving two
			// facets; ids 5,7,5 would give three instances.
			if (csa_for_props == null || csa_for_props.getId() != _id) {
				// Column 6 is the spec id, with the same NULL-to-minus-one mapping as the node id.
				int _sid = rs.getInt(6);
				if (_sid == 0)
					_sid = (rs.wasNull() ? -1 : _sid);
				String _nm = rs.getString(3);
				// Only id, name, spec id, catalog and tree are known at this point; type, display
				// name, rules and the other facets are filled by populateAttrs from this row and
				// the following rows with the same id.
				csa_for_props = new CategorySpecAttrib(_id, _nm, null, null, null, -1, null, _sid, ctgId, ctgName,
						(defaultCtr ? -1 : rs.getInt(7)), // ctrId
						(defaultCtr ? "-1" : rs.getString(8)), // ctrName
						false, // unique
						null, // validationRule
						null, // valueRule
						null);
				// The path is column 2, a slash and the name, e.g. "Spec" and "color" give
				// "Spec/color".
				path.append(rs.getString(2));
				path.append("/"); //$NON-NLS-1$
				path.append(_nm);
				csa_for_props.path = path.toString();
				// Emptied so that the next instance's path does not carry this one's text.
				path.delete(0, path.length());
				l.add(csa_for_props);
			}
			// populate facet values
			csa_for_props.populateAttrs(ctx, rs.getString(4), rs.getString(5));
		}
		ctx.getPerfLog().endIteration(m_perfLogId);
		return l;
	}

	/**
	 * Used only by inst; the instance exists to carry the container into process.
	 */
	private CategorySpecAttrib(final IContainer ctg) {
		m_container = ctg;
	}

	/**
	 * Base constructor for every other constructor; catalog and tree fields keep their defaults
	 * and the lookup node stays null.
	 */
	public CategorySpecAttrib(final int id, final String nm, final String dspNm, final String loclIdentfr,
			final String ktp, final int minOcc, final String path, final int sid, final boolean unique,
			final String validationRule, final String valueRule, final String helpUrl) {
		this.id = id;
		name = nm;
		display_name = dspNm;
		locale_identifier = loclIdentfr;
		help_url = helpUrl;
		type = ktp;
		minOccurrence = minOcc;
		this.path = path;
		specId = sid;
		this.unique = unique;
		this.validationRule = validationRule;
		this.valueRule = valueRule;
	}

	/**
	 * The node must have a locale and a spec, since toString and getId are called on them; a null
	 * attribute type gives a null type.
	 */
	public CategorySpecAttrib(final INode node) throws AustinException {
		this(node.getId(), node.getName(), node.getDisplayName(), node.getLocale().toString(),
				(node.getAttrType() == null ? null : node.getAttrType().db), node.getMinOccurrence(), node.getPath(),
				node.getSpec().getId(), node.isUnique(), node.getValidationRule(), node.getValueRule(),
				node.getHelpURL());
	}

	/**
	 * Adds catalog id and name on top of the base constructor.
	 */
	public CategorySpecAttrib(final int id, final String nm, final String dspNm, final String loclIdentfr,
			final String ktp, final int minOcc, final String path, final int sid, final int ctgId, final String ctgNm,
			final boolean unique, final String validationRule, final String valueRule, final String helpUrl) {
		this(id, nm, dspNm, loclIdentfr, ktp, minOcc, path, sid, unique, validationRule, valueRule, helpUrl);
		ctg_id = ctgId;
		ctg_name = ctgNm;
	}

	/**
	 * Adds tree id and name on top of the catalog constructor.
	 */
	public CategorySpecAttrib(final int id, final String nm, final String dspNm, final String loclIdentfr,
			final String ktp, final int minOcc, final String path, final int sid, final int ctgId, final String ctgNm,
			final int ctrId, final String ctrNm, final boolean unique, final String validationRule, final String valueRule,
			final String helpUrl) {
		this(id, nm, dspNm, loclIdentfr, ktp, minOcc, path, sid, ctgId, ctgNm, unique, validationRule, valueRule,
				helpUrl);
		ctr_id = ctrId;
		ctr_name = ctrNm;
	}

	/**
	 * Adds the nested lookup node on top of the full constructor.
	 */
	public CategorySpecAttrib(final int id, final String nm, final String dspNm, final String loclIdentfr,
			final String ktp, final int minOcc, final String path, final int sid, final int ctgId, final String ctgNm,
			final int ctrId, final String ctrNm, final boolean unique, final String validationRule, final String valueRule,
			final String helpUrl, final CategorySpecAttrib lkp_node) {
		this(id, nm, dspNm, loclIdentfr, ktp, minOcc, path, sid, ctgId, ctgNm, ctrId, ctrNm, unique, validationRule,
				valueRule, helpUrl);
		m_lkp_node = lkp_node;
	}

	/**
	 * Rebuilds an instance from the string written by flatten.
	 */
	public static CategorySpecAttrib unflatten(String sFlattend) {
		IAttributes al = Attributes.unflatten(sFlattend);
		// The five plain ids are parsed with Integer.parseInt, so a missing or non-numeric value
		// throws NumberFormatException; the lookup ids below use checkInt with defaults instead.
		int id = Integer.parseInt(al.getValue("id")); //$NON-NLS-1$
		int minOcc = Integer.parseInt(al.getValue("minOccurrence")); //$NON-NLS-1$
		int sid = Integer.parseInt(al.getValue("specId")); //$NON-NLS-1$
		int ctgId = Integer.parseInt(al.getValue("ctg_id")); //$NON-NLS-1$
		int ctrId = Integer.parseInt(al.getValue("ctr_id")); //$NON-NLS-1$
		String nm = al.getValue("name"); //$NON-NLS-1$
		String dspNm = al.getValue("display_name"); //$NON-NLS-1$
		String loclIdentfr = al.getValue("locale_identifier"); //$NON-NLS-1$
		String helpUrl = al.getValue("help_url"); //$NON-NLS-1$
		String ktp = al.getValue("type"); //$NON-NLS-1$
		String path = al.getValue("path"); //$NON-NLS-1$
		String ctgNm = al.getValue("ctg_name"); //$NON-NLS-1$
		String ctrNm = al.getValue("ctr_name"); //$NON-NLS-1$
		String validationRule = al.getValue("validation_rule"); //$NON-NLS-1$
		String valueRule = al.getValue("value_rule"); //$NON-NLS-1$
		// Only the exact text "true" counts as unique; any other value, including none, gives
		// false.
		boolean unique = "true".equals(al.getValue("unique")); //$NON-NLS-1$ //$NON-NLS-2$
		CategorySpecAttrib lkpNode = null;
		int lkp_id = StringUtils.checkInt(al.getValue("lkp_id"), Checks.CATALOG_ID_DEFAULT_VALUE); //$NON-NLS-1$
		int lkp_minOccurrence = StringUtils.checkInt(al.getValue("lkp_minOccurrence"), 0); //$NON-NLS-1$
		int lkp_specId = StringUtils.checkInt(al.getValue("lkp_specId"), Checks.SPEC_ID_DEFAULT_VALUE); //$NON-NLS-1$
		int lkp_ctgId = StringUtils.checkInt(al.getValue("lkp_ctg_id"), Checks.CATALOG_ID_DEFAULT_VALUE); //$NON-NLS-1$
		String lkp_nm = al.getValue("lkp_name"); //$NON-NLS-1$
		String lkp_dspNm = al.getValue("lkp_display_name"); //$NON-NLS-1$
		String lkp_loclIdentfr = al.getValue("lkp_locale_identifier"); //$NON-NLS-1$
		String lkp_helpUrl = al.getValue("lkp_help_url"); //$NON-NLS-1$
		String lkp_ktp = al.getValue("lkp_type"); //$NON-NLS-1$
		String lkp_path = al.getValue("lkp_path"); //$NON-NLS-1$
		String lkp_ctgNm = al.getValue("lkp_ctg_name"); //$NON-NLS-1$
		String lkp_validationRule = al.getValue("lkp_validation_rule"); //$NON-NLS-1$
		String lkp_valueRule = al.getValue("lkp_value_rule"); //$NON-NLS-1$
		boolean lkp_unique = "true".equals(al.getValue("lkp_unique")); //$NON-NLS-1$ //$NON-NLS-2$
		// A nested lookup node is built only when lkp_id was present and parsed to something other
		// than the default, i.e. when flatten wrote the lookup node.
		if (Checks.CATALOG_ID_DEFAULT_VALUE != lkp_id) {
			lkpNode = new CategorySpecAttrib(lkp_id, lkp_nm, lkp_dspNm, lkp_loclIdentfr, lkp_ktp, lkp_minOccurrence,
					lkp_path, lkp_specId, lkp_ctgId, lkp_ctgNm, lkp_unique, lkp_validationRule, lkp_valueRule,
					lkp_helpUrl);
		}
		return new CategorySpecAttrib(id, nm, dspNm, loclIdentfr, ktp, minOcc, path, sid, ctgId, ctgNm, ctrId, ctrNm,
				unique, validationRule, valueRule, helpUrl, lkpNode);
	}

	/**
	 * Both instanceof checks run independently, so a container implementing both interfaces sets
	 * the catalog fields and the tree fields; a null container only clears m_container.
	 */
	public void setContainer(IContainer container) {
		m_container = container;
		if (null != m_container) {
			if (m_container instanceof ICatalog) {
				ctg_id = m_container.getId();
				ctg_name = m_container.getName();
			}
			if (m_container instanceof ICategoryTree) {
				ctr_id = m_container.getId();
				ctr_name = m_container.getName();
			}
		}
	}

	public int getCtgId() {
		return ctg_id;
	}

	public void setCtgId(final int value) {
		ctg_id = value;
	}

	public String getCtgName() {
		return ctg_name;
	}

	public void setCtgName(final String value) {
		ctg_name = value;
	}

	public int getCtrId() {
		return ctr_id;
	}

	public String getCtrName() {
		return ctr_name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public int getMinOccurrence() {
		return minOccurrence;
	}

	public String getPath() {
		return path;
	}

	public int getSpecId() {
		return specId;
	}

	/**
	 * Returns the nested lookup node, or null when the entry does not point into a lookup table.
	 */
	public CategorySpecAttrib getLkpEntry() {
		return m_lkp_node;
	}

	/**
	 * Produces the display form, with locale nodes shown by their parent path and locale name.
	 */
	public String getDisplayAttributeName() {
		return getDisplayAttributeName(true);
	}

	/**
	 * Builds "catalog@tree:path{lookupPath}", adding each prefix only when its id is valid. For
	 * catalog "Shoes", tree "Web", path "Spec/color" and lookup path "Lkp/name" the result is
	 * "Shoes@Web:Spec/color{Lkp/name}"; with neither id valid it is just "Spec/color".
	 */
	protected String getDisplayAttributeName(boolean bWantPrepend) {
		StringBuffer s = new StringBuffer();
		if (Checks.isCatalogIdValid(getCtgId())) {
			s.append(getCtgName());
		}
		if (Checks.isCategoryTreeIdValid(getCtrId())) {
			s.append(new StringBuffer().append(BEFORE_CTR).append(getCtrName()).toString());
		}
		// The colon is written only after a prefix, which is why the parsing helpers treat a
		// missing ":" as "no catalog or tree part".
		if (s.length() != 0) {
			s.append(BEFORE_NODEPATH);
		}
		// A locale node's path ends in its locale identifier, so the parent path plus the locale's
		// display name and identifier is shown instead, e.g. "Spec/desc (<locale display name> -
		// fr_FR )". With bWantPrepend false the raw path is kept, which is the form rule attribute
		// names use.
		if (bWantPrepend && isLocaleNode()) {
			String sNodePathAMinusLocale = StringUtils.getParentPath(getPath());
			s.append(new StringBuffer().append(sNodePathAMinusLocale).append(" (") //$NON-NLS-1$
					.append(getLocale().getDisplayName()).append(" - ").append(locale_identifier).append(" )") //$NON-NLS-1$ //$NON-NLS-2$
					.toString());
		} else {
			s.append(getPath());
		}
		// The lookup path goes last, inside braces, matching what
		// getLookupTableNameFromRuleAttributeName extracts.
		if (null != m_lkp_node) {
			s.append(new StringBuffer().append(LEFT_PAREN).append(m_lkp_node.getPath()).append(RIGHT_PAREN).toString());
		}
		return s.toString();
	}

	/**
	 * returns identifier that uniquely identifies a CategorySpecAttrib
	 */
	public String getIdentifier() {
		// Joins six parts with "_": node id, spec id, catalog id, tree id, lookup catalog id and
		// lookup node id, using placeholder words for defaults. For id 12, spec 4, catalog 3,
		// default tree and no lookup node the result is
		// "12_4_3_sFakeCategoryTreeId_sFakeCatalogIdToLookupTo_sFakeNodeIdToLookupTo".
		String identifier = ""; //$NON-NLS-1$
		String fakeNodeId;
		// The two synthetic ids and -1, the id process gives a NULL node id, become words; any
		// other id is written as its number.
		switch (getId()) {
		case m_nFakeCategoryPathFullPathNodeId:
			fakeNodeId = new StringBuffer().append(identifier).append(m_sFakeCategoryPathFullPathNodeId).toString();
			break;
		case m_nFakeCategoryLevelNodeId:
			fakeNodeId = new StringBuffer().append(identifier).append(m_sFakeCategoryLevelNodeId).toString();
			break;
		case -1:
			fakeNodeId = new StringBuffer().append(identifier).append(m_sFakeNodeId).toString();
			break;
		default:
			fakeNodeId = new StringBuffer().append(identifier).append(getId()).append("").toString(); //$NON-NLS-1$
		}
		identifier = new StringBuffer().append(fakeNodeId).append("_").toString(); //$NON-NLS-1$

		String fakeSpecId = new StringBuffer()
				.append(getSpecId() == Checks.SPEC_ID_DEFAULT_VALUE ? m_sFakeSpecId
						: new StringBuffer().append(getSpecId()).append("").toString()) //$NON-NLS-1$
				.toString();
		identifier = new StringBuffer().append(identifier).append(fakeSpecId).append("_").toString(); //$NON-NLS-1$

		String fakeCatalogId = new StringBuffer()
				.append(getCtgId() == Checks.CATALOG_ID_DEFAULT_VALUE ? m_sFakeCatalogId
						: new StringBuffer().append(getCtgId()).append("").toString()) //$NON-NLS-1$
				.toString();
		identifier = new StringBuffer().append(identifier).append(fakeCatalogId).append("_").toString(); //$NON-NLS-1$

		String fakeCategoryTreeId = new StringBuffer()
				.append(getCtrId() == Checks.CATEGORY_TREE_ID_DEFAULT_VALUE ? m_sFakeCategoryTreeId
						: new StringBuffer().append(getCtrId()).append("").toString()) //$NON-NLS-1$
				.toString();
		identifier = new StringBuffer().append(identifier).append(fakeCategoryTreeId).append("_").toString(); //$NON-NLS-1$

		String fakeCatalogIdToLookupTo;
		// The lookup catalog part comes from the nested node's ctg_id, which
		// getLkpSpecExtraAttribs and getByRuleAttributeName set to the lookup table id.
		if (null != m_lkp_node && m_lkp_node.getCtgId() != Checks.CATALOG_ID_DEFAULT_VALUE)
			fakeCatalogIdToLookupTo = new StringBuffer().append(m_lkp_node.getCtgId()).append("").toString(); //$NON-NLS-1$
		else
			fakeCatalogIdToLookupTo = m_sFakeCatalogIdToLookupTo;
		identifier = new StringBuffer().append(identifier).append(fakeCatalogIdToLookupTo).append("_").toString(); //$NON-NLS-1$

		String fakeNodeIdToLookupTo;
		if (null != m_lkp_node && m_lkp_node.getId() != Checks.NODE_ID_DEFAULT_VALUE)
			fakeNodeIdToLookupTo = new StringBuffer().append(m_lkp_node.getId()).append("").toString(); //$NON-NLS-1$
		else
			fakeNodeIdToLookupTo = m_sFakeNodeIdToLookupTo;
		identifier = new StringBuffer().append(identifier).append(fakeNodeIdToLookupTo).toString();

		return identifier;
	}

	/**
	 * Writes ids, names, path and tree data into an Attributes string, plus "trigo_path", the
	 * display name without locale formatting; the nested lookup node follows under the same keys
	 * with a "lkp_" prefix.
	 */
	public String flatten() {
		IAttributes attributes = new Attributes();
		attributes.setValue("id", new StringBuffer().append(getId()).append("").toString()); //$NON-NLS-1$
		attributes.setValue("minOccurrence", new StringBuffer().append(getMinOccurrence()).append("").toString()); //$NON-NLS-1$
		attributes.setValue("specId", new StringBuffer().append(getSpecId()).append("").toString()); //$NON-NLS-1$
		attributes.setValue("ctg_id", new StringBuffer().append(getCtgId()).append("").toString()); //$NON-NLS-1$
		attributes.setValue("ctr_id", new StringBuffer().append(getCtrId()).append("").toString()); //$NON-NLS-1$
		attributes.setValue("name", getName()); //$NON-NLS-1$
		attributes.setValue("type", getType()); //$NON-NLS-1$
		attributes.setValue("path", getPath()); //$NON-NLS-1$
		attributes.setValue("ctg_name", getCtgName()); //$NON-NLS-1$
		attributes.setValue("ctr_name", getCtrName()); //$NON-NLS-1$
		attributes.setValue("trigo_path", getDisplayAttributeName(false)); //$NON-NLS-1$
		if (null != m_lkp_node) {
			attributes.setValue("lkp_id", new StringBuffer().append(m_lkp_node.getId()).append("").toString()); //$NON-NLS-1$
			attributes.setValue("lkp_minOccurrence", //$NON-NLS-1$
					new StringBuffer().append(m_lkp_node.getMinOccurrence()).append("").toString()); //$NON-NLS-1$
			attributes.setValue("lkp_specId", new StringBuffer().append(m_lkp_node.getSpecId()).append("").toString()); //$NON-NLS-1$
			attributes.setValue("lkp_ctg_id", new StringBuffer().append(m_lkp_node.getCtgId()).append("").toString()); //$NON-NLS-1$
			attributes.setValue("lkp_ctr_id", new StringBuffer().append(m_lkp_node.getCtrId()).append("").toString()); //$NON-NLS-1$
			attributes.setValue("lkp_name", m_lkp_node.getName()); //$NON-NLS-1$
			attributes.setValue("lkp_type", m_lkp_node.getType()); //$NON-NLS-1$
			attributes.setValue("lkp_path", m_lkp_node.getPath()); //$NON-NLS-1$
			attributes.setValue("lkp_ctg_name", m_lkp_node.getCtgName()); //$NON-NLS-1$
			attributes.setValue("lkp_ctr_name", m_lkp_node.getCtrName()); //$NON-NLS-1$
			attributes.setValue("lkp_trigo_path", m_lkp_node.getDisplayAttributeName(false)); //$NON-NLS-1$
		}
		return attributes.flatten();
	}

	/**
	 * Wraps the unlocalised display name in square brackets, e.g. "[Shoes:Spec/color]", the form
	 * getByRuleAttributeName requires.
	 */
	public String getRuleAttributeName() {
		return new StringBuffer().append("[").append(getDisplayAttributeName(false)).append("]").toString(); //$NON-NLS-1$
	}

	public boolean isUnique() {
		return unique;
	}

	/**
	 * localized attributes are nodes with the same name and locale_identifier
	 */
	public boolean isLocaleNode() {
		// A non-empty locale identifier requires a non-null name, since equals is called on it.
		return !StringUtils.isEmpty(getLocaleIdentifier()) && getName().equals(getLocaleIdentifier());
	}

	public String getValidationRule() {
		return validationRule;
	}

	public String getValueRule() {
		return valueRule;
	}

	public String getDisplayName() {
		return display_name;
	}

	public String getLocaleIdentifier() {
		return locale_identifier;
	}

	/**
	 * Derived from locale_identifier on every call; nothing is cached.
	 */
	public Locale getLocale() {
		return StringUtils.getLocaleFromLocaleString(locale_identifier);
	}

	public String getHelpURL() {
		return help_url;
	}

	/**
	 * Emits a map element whose title is the localized type name (empty when the type has no
	 * BasicTypeEnum match), holding the escaped display name, followed by the facet icons.
	 */
	public String getHTMLForAttributesWithName(AustinContext ctx) throws AustinException {
		common.enum_.Enum t = BasicTypeEnum.getEnumFromDbName(getType());
		return new StringBuffer().append("<map title=\"") //$NON-NLS-1$
				.append(null == t ? "" : t.toString(ctx)).append("\">") //$NON-NLS-1$ //$NON-NLS-2$
				.append(StringUtils.escapeForHTML(getDisplayAttributeName())).append("</map>").append(getHTMLForAttributes(ctx)) //$NON-NLS-1$
				.toString();
	}

	/**
	 * Starts with the required icon only when minOccurrence is 1 or more; the -1 left by process
	 * and the 0 of synthetic attributes give no icon.
	 */
	public String getHTMLForAttributes(AustinContext ctx) throws AustinException {
		String sRet = new StringBuffer().append("") //$NON-NLS-1$
				.append(1 <= getMinOccurrence()
						? ctx.getImageString(ResourceList.COMMON_IMAGE_REQUIRED,
								ctx.getMessage(ResourceList.GENERAL_INFO_REQUIRED).toString(), 16, 16, "absmiddle", 0) : "") //$NON-NLS-1$
				.toString();

		// uniqueness
		sRet = new StringBuffer()
				.append(sRet).append(isUnique()
						? new StringBuffer()
								.append("&nbsp;<img src='/images/newlook/node_attrib_unique.gif' alt='") //$NON-NLS-1$
								.append(SchemaFacetEnum.UNIQUE_ENUM.toString(ctx))
								.append("'width=16 height=16 align='absmiddle' border='0'>") //$NON-NLS-1$
								.toString() : "") //$NON-NLS-1$
				.toString();

		// validation rules and value rules
		String tt = ""; //$NON-NLS-1$
		// Builds one tooltip from the labelled validation rule and value rule; only when at least
		// one is non-null is the validation icon added, with the text HTML-escaped for the alt
		// attribute.
		String val1 = getValidationRule();
		String val2 = getValueRule();
		if (null != val1)
			tt += SchemaFacetEnum.VALIDATION_RULE_ENUM.toString(ctx) + ":\n" + val1 + "\n"; //$NON-NLS-1$
		if (null != val2)
			tt += SchemaFacetEnum.VALUE_RULE_ENUM.toString(ctx) + ":\n" + val2 + "\n"; //$NON-NLS-1$
		if (0 < tt.length())
			sRet = new StringBuffer()
					.append(sRet).append("&nbsp;<img src='/images/newlook/node_attrib_validation.gif' alt='") //$NON-NLS-1$
					.append(StringUtils.escapeForHTML(tt))
					.append("'width=16 height=16 align='absmiddle' border='0'>") //$NON-NLS-1$
					.toString();

		return sRet;
	}

	/**
	 * Lists every field in "name = [value]" form and nests the lookup node's own toString inside.
	 */
	public String toString() {
		StringBuffer sbRet = new StringBuffer(""); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("[id = [").append(id).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("name = [").append(name).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("display_name = [").append(display_name).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(
				new StringBuffer().append("locale_identifier = [").append(locale_identifier).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("help_url = [").append(help_url).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("type = [").append(type).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("minOccurrence = [").append(minOccurrence).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("path = [").append(path).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("ctg_id = [").append(ctg_id).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("ctg_name = [").append(ctg_name).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("ctr_id = [").append(ctr_id).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("ctr_name = [").append(ctr_name).append("], ").toString()); //$NON-NLS-1$
		sbRet.append(new StringBuffer().append("specId = [").append(specId).append("], ").toString()); //$NON-NLS-1$
		if (null != m_lkp_node) {
			sbRet.append(new StringBuffer().append("lookup node is = [").append(m_lkp_node.toString()).append("]") //$NON-NLS-1$
					.toString());
		}
		sbRet.append("]"); //$NON-NLS-1$
		return sbRet.toString();
	}

	/**
	 * Gives the fixed display text for the enum entries numbered 2 and 3; null input or any other
	 * number gives null. These texts are the synthetic attributes' paths, and
	 * getByRuleAttributeName compares node paths against them.
	 */
	public static String getCategoryAttributeDisplayString(CategoryAttributeEnum cae) throws AustinException {
		String sDisplay = null;
		if (null != cae) {
			switch (cae.num) {
			case 2:
				sDisplay = "CATEGORY NAME FULL PATH"; //$NON-NLS-1$
				break;
			case 3:
				sDisplay = "LEVEL"; //$NON-NLS-1$
				break;
			default:
			}
		}
		return sDisplay;
	}

	/**
	 * returns null if unable to locate category spec attrib with id = id
	 */
	public static CategorySpecAttrib getById(AustinContext ctx, int id) throws AustinException {
		// Perf-log key for this lookup.
		final String m_perfLogId = "CategorySpecAttrib::getById"; //$NON-NLS-1$
		ctx.getPerfLog().endIteration(m_perfLogId);

		ArrayList lstAvailableAttributes = new ArrayList();

		// Queries the attribute facet rows for one node id; the rows are turned into instances by
		// process through inst(null), so the result carries no catalog id or name.
		IQuery qe = QueryExec.getCategSpecAttribByIdQ(ctx, id, NodeTypeEnum.ATTRIBUTE_ENUM.db, id,
				SchemaFacetEnum.TYPE_ENUM.db, SchemaFacetEnum.DISPLAY_NAME_ENUM.db,
				SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM.db, SchemaFacetEnum.HELP_URL_ENUM.db,
				SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, SchemaFacetEnum.LOOKUP_TABLE_ENUM.db,
				SchemaFacetEnum.VALIDATION_RULE_ENUM.db, SchemaFacetEnum.VALUE_RULE_ENUM.db,
				SchemaFacetEnum.UNIQUE_ENUM.db, SchemaFacetEnum.COUNTRY_CODE_ENUM.db,
				SchemaFacetEnum.LANGUAGE_CODE_ENUM.db, 999999999,
				999999999, 999999999,
				999999999);

		lstAvailableAttributes = (ArrayList) qe.execute(inst(null));
		CategorySpecAttrib csa = null;
		// Exactly one instance must come back; an empty or multi-instance result gives null, as
		// the method comment states.
		if (null != lstAvailableAttributes && lstAvailableAttributes.size() == 1) {
			csa = (CategorySpecAttrib) lstAvailableAttributes.get(0);
		}
		return csa;
	}

	/**
	 * Drops the first and last characters without checking them, so the input must be at least two
	 * characters long. Returns the text before "@" when the string has one, otherwise the text
	 * before ":": "[Shoes@Web:Spec/color]" and "[Shoes:Spec/color]" both give "Shoes", while
	 * "[Spec/color]" gives null.
	 */
	public static String getCatalogNameFromRuleAttributeName(String sCtgNodePathBouded) {
		if (null == sCtgNodePathBouded) {
			return null;
		}
		String sCtgNodePath = sCtgNodePathBouded.substring(1, sCtgNodePathBouded.length() - 1);
		if (0 > sCtgNodePath.indexOf(BEFORE_NODEPATH)) {
			return null;
		}
		Separator sCtgNodePathSeparator = new Separator(sCtgNodePath, BEFORE_NODEPATH);
		Separator sCtgNameSeparator = new Separator(sCtgNodePathSeparator.sBefore, BEFORE_CTR);
		String sCtgName = null;
		if (0 > sCtgNodePath.indexOf(BEFORE_CTR)) {
			sCtgName = sCtgNodePathSeparator.sBefore;
		} else {
			sCtgName = sCtgNameSeparator.sBefore;
		}
		return sCtgName;
	}

	/**
	 * A tree name is returned only when both ":" and "@" are present, taken from between "@" and
	 * ":"; "[Shoes@Web:Spec/color]" gives "Web".
	 */
	public static String getCategoryTreeNameFromRuleAttributeName(String sCtgNodePathBouded) {
		if (null == sCtgNodePathBouded) {
			return null;
		}
		String sCtgNodePath = sCtgNodePathBouded.substring(1, sCtgNodePathBouded.length() - 1);
		if (0 > sCtgNodePath.indexOf(BEFORE_NODEPATH)) {
			return null;
		}
		if (0 > sCtgNodePath.indexOf(BEFORE_CTR)) {
			return null;
		}
		Separator sCtgNodePathSeparator = new Separator(sCtgNodePath, BEFORE_NODEPATH);
		Separator sCtgTreeNameSeparator = new Separator(sCtgNodePathSeparator.sBefore, BEFORE_CTR);
		return sCtgTreeNameSeparator.sAfter;
	}

	/**
	 * Takes the text after ":" and returns what lies between "{" and "}", e.g.
	 * "[Shoes:Spec/color{Lkp/name}]" gives "Lkp/name"; with no ":" the result is null.
	 */
	public static String getLookupTableNameFromRuleAttributeName(String sCtgNodePathBouded) {
		if (null == sCtgNodePathBouded) {
			return null;
		}
		String sCtgNodePath = sCtgNodePathBouded.substring(1, sCtgNodePathBouded.length() - 1);
		if (0 > sCtgNodePath.indexOf(BEFORE_NODEPATH)) {
			return null;
		}
		Separator sCtgNodePathSeparator = new Separator(sCtgNodePath, BEFORE_NODEPATH);
		Separator sCtgLkpNodeSeparator = new Separator(sCtgNodePathSeparator.sAfter, LEFT_PAREN);
		String sLkpNode = sCtgLkpNodeSeparator.sAfter;
		// When Separator yields no text after "{", there is no lookup part and null is returned.
		if (null != sLkpNode) {
			sLkpNode = new Separator(sCtgLkpNodeSeparator.sAfter, RIGHT_PAREN).sBefore;
		}
		return sLkpNode;
	}

	/**
	 * Returns the path between ":" and "{" (or the end); with no ":" it returns null, and
	 * getByRuleAttributeName then takes the whole bracketed text as the path.
	 */
	public static String getNodePathFromRuleAttributeName(String sCtgNodePathBouded) {
		if (null == sCtgNodePathBouded) {
			return null;
		}
		String sCtgNodePath = sCtgNodePathBouded.substring(1, sCtgNodePathBouded.length() - 1);
		if (0 > sCtgNodePath.indexOf(BEFORE_NODEPATH)) {
			return null;
		}
		Separator sCtgNodePathSeparator = new Separator(sCtgNodePath, BEFORE_NODEPATH);
		Separator sCtgLkpNodeSeparator = new Separator(sCtgNodePathSeparator.sAfter, LEFT_PAREN);
		String sNodePath = sCtgLkpNodeSeparator.sBefore;
		return sNodePath;
	}

	/**
	 * Turns a bracketed rule attribute name into an instance. Catalog and tree ids come from names
	 * checked against ctg, synthetic attributes are built without a query, and real attributes are
	 * queried by path, with the lookup node resolved from the "{...}" part when possible.
	 */
	public static CategorySpecAttrib getByRuleAttributeName(AustinContext ctx, IContainer ctg, String sCtgNodePathBouded)
			throws AustinException {
		logger.debug("start getByRuleAttributeName"); //$NON-NLS-1$
		boolean bFakeAttribute = false;
		String sCtgNodePath;
		CategorySpecAttrib csa = null;
		// Anything not wrapped in "[" and "]" returns null after the debug log.
		if (StringUtils.enclosedIn(sCtgNodePathBouded, "[", "]")) { //$NON-NLS-1$
			sCtgNodePath = sCtgNodePathBouded.substring(1, sCtgNodePathBouded.length() - 1);
			Separator sCtgNodePathSeparator = new Separator(sCtgNodePath, BEFORE_NODEPATH);
			Separator sCtgNameSeparator = new Separator(sCtgNodePathSeparator.sBefore, BEFORE_CTR);
			Separator sCtgLkpNodeSeparator = new Separator(sCtgNodePathSeparator.sAfter, LEFT_PAREN);
			// get catalog and category tree name, if necessary

			int ctgId = Checks.CATALOG_ID_DEFAULT_VALUE;
			int ctrId = Checks.CATEGORY_TREE_ID_DEFAULT_VALUE;
			int lkpCatalogId = Checks.CATALOG_ID_DEFAULT_VALUE;
			int lkpNodeId = Checks.NODE_ID_DEFAULT_VALUE;
			String sCtgName = getCatalogNameFromRuleAttributeName(sCtgNodePathBouded);
			String sCtrName = getCategoryTreeNameFromRuleAttributeName(sCtgNodePathBouded);
			sCtgNodePath = getNodePathFromRuleAttributeName(sCtgNodePathBouded);
			// No ":" means no catalog or tree prefix, so the bracketed text up to "{" is used as
			// the node path.
			if (null == sCtgNodePath) {
				// no catalog or tree part, so the enclosed text is the node path itself
				sCtgNodePath = new Separator(sCtgNodePathBouded.substring(1, sCtgNodePathBouded.length() - 1),
						LEFT_PAREN).sBefore;
			}
			String sLkpNode = getLookupTableNameFromRuleAttributeName(sCtgNodePathBouded);

			// The catalog name resolves to the container's own id when it matches, otherwise to a
			// linked catalog of that name; an empty or unknown name leaves the default id.
			if (null != ctg && ctg instanceof ICatalog) {
				if (!StringUtils.isEmpty(sCtgName)) {
					if (ctg.getName().equals(sCtgName)) {
						ctgId = ctg.getId();
					} else {
						IUnique u = ((ICatalog) ctg).getLinkedCatalogByName(sCtgName);
						if (null != u) { // linked catalog named sCtgName
							ctgId = u.getId();
						}
					}
				}
				// The tree name is turned into an id through the catalog manager, then looked up
				// on this catalog; a tree the catalog does not have leaves the default id.
				if (!StringUtils.isEmpty(sCtrName)) {
					IUnique u = ((ICatalog) ctg).getCategoryTree(
							ctx.getCatalogMgr().getCategoryTreeIdByName(sCtrName));
					if (null != u) {
						ctrId = u.getId();
					}
				}
			} else if (null != ctg && ctg instanceof ICategoryTree) {
				ctgId = Checks.CATALOG_ID_DEFAULT_VALUE;
				if (ctg.getName().equals(sCtrName)) {
					ctrId = ctg.getId();
				} else {
					ctrId = Checks.CATEGORY_TREE_ID_DEFAULT_VALUE;
				}
			} else {
				// nop
			}

			// get node id if possible
			// check for FAKE Category Path Full Name
			if (sCtgNodePath.equals(getCategoryAttributeDisplayString(CategoryAttributeEnum.PATH_FULL_PATH_ENUM))) {
				bFakeAttribute = true;
				lkpNodeId = CategorySpecAttrib.m_nFakeCategoryPathFullPathNodeId;
				sCtgNodePath = CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db;
			}
			// check for FAKE Category Level
			else if (sCtgNodePath.equals(getCategoryAttributeDisplayString(CategoryAttributeEnum.LEVEL_ENUM))) {
				bFakeAttribute = true;
				lkpNodeId = CategorySpecAttrib.m_nFakeCategoryLevelNodeId;
				sCtgNodePath = CategoryAttributeEnum.LEVEL_ENUM.db;
			}
			if (bFakeAttribute) {
				csa = new CategorySpecAttrib(lkpNodeId, // id
						sCtgNodePath, // name
						sCtgNodePath, // displayName
						null, // locale identifier
						BasicTypeEnum.STRING_ENUM.db, // type,
						0, // minOccurrence
						sCtgNodePath, // path
						Checks.SPEC_ID_DEFAULT_VALUE, // specId
						ctgId, // ctgId
						sCtgName, // ctgName
						ctrId, // ctrId
						sCtrName, // ctrName
						false, // unique
						null, // validationRule
						null, // valueRule
						null);
			} else {
				logger.debug(new StringBuffer().append("StringUtils.getRootNameFromPath(sCtgNodePath, ISpec.m_delim) is [") //$NON-NLS-1$
						.append(StringUtils.getRootNameFromPath(sCtgNodePath, "/")).append("]").toString()); //$NON-NLS-1$

				logger.debug(new StringBuffer().append("ctx.getCompanyId() is [").append(ctx.getCompanyId()).append("]") //$NON-NLS-1$
						.toString());
				logger.debug(new StringBuffer().append("StringUtils.getRootNameFromPath(sCtgNodePath, ISpec.m_delim) is [") //$NON-NLS-1$
						.append(StringUtils.getRootNameFromPath(sCtgNodePath, "/")).append("]").toString()); //$NON-NLS-1$
				logger.debug(
						new StringBuffer().append("NodeTypeEnum.ATTRIBUTE_ENUM.db is [").append(NodeTypeEnum.ATTRIBUTE_ENUM.db) //$NON-NLS-1$
								.append("]").toString()); //$NON-NLS-1$
				logger.debug(
						new StringBuffer().append("StringUtils.getRidOfRootNameInPath(sCtgNodePath, ISpec.m_delim) is [") //$NON-NLS-1$
								.append(StringUtils.getRidOfRootNameInPath(sCtgNodePath, "/")).append("]").toString()); //$NON-NLS-1$

				int tt_id = Checks.CATALOG_ID_DEFAULT_VALUE;
				// Queries the attribute by the root segment and the rest of the node path, scoped
				// by the context's company id, with the same facet list as getById.
				IQuery qe = QueryExec.getCategSpecAttribByPathQ(ctx,
						StringUtils.getRootNameFromPath(sCtgNodePath, "/"), ctx.getCompanyId(),
						StringUtils.getRootNameFromPath(sCtgNodePath, "/"), -2,
						NodeTypeEnum.ATTRIBUTE_ENUM.db,
						StringUtils.getRidOfRootNameInPath(sCtgNodePath, "/"),
						SchemaFacetEnum.TYPE_ENUM.db, SchemaFacetEnum.DISPLAY_NAME_ENUM.db,
						SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM.db, SchemaFacetEnum.HELP_URL_ENUM.db,
						SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, SchemaFacetEnum.LOOKUP_TABLE_ENUM.db,
						SchemaFacetEnum.VALIDATION_RULE_ENUM.db, SchemaFacetEnum.VALUE_RULE_ENUM.db,
						SchemaFacetEnum.UNIQUE_ENUM.db, SchemaFacetEnum.COUNTRY_CODE_ENUM.db,
						SchemaFacetEnum.LANGUAGE_CODE_ENUM.db, 999999999,
						999999999, 999999999,
						999999999,
						999999999, 999999999);

				// inst(ctg) lets process copy the catalog id and name onto each row instance when
				// ctg is a catalog.
				ArrayList lstAvailableAttributes = (ArrayList) qe.execute(inst(ctg));
				// As in getById, only a single match is accepted; no match or several leaves csa
				// null.
				if (null != lstAvailableAttributes && lstAvailableAttributes.size() == 1) {
					csa = (CategorySpecAttrib) lstAvailableAttributes.get(0);
				}
				if (null != csa) {
					// The ids resolved from the rule name replace whatever process set, so a name
					// without a catalog part leaves the default catalog id.
					csa.ctg_id = ctgId;
					csa.ctr_id = ctrId;
					// The lookup node is resolved only when the LOOKUP_TABLE facet gave a valid
					// table id and the rule name had a "{...}" part. The nested node's ctg_id is
					// set to the table id, the same convention getLkpSpecExtraAttribs uses.
					if (Checks.isCatalogIdValid(csa.lkp_id) && !StringUtils.isEmpty(sLkpNode)) {
						ILookupTable lt = ctx.getLkpMgr().getById(csa.lkp_id, 999999999);
						if (null != lt) {
							ISpec s = lt.getSpec();
							INode n = s.getINode(sLkpNode);
							if (null != n) {
								csa.m_lkp_node = new CategorySpecAttrib(n.getId(), n.getName(), n.getDisplayName(),
										n.getLocale().toString(), n.getAttrType().db, n.getMinOccurrence(), n.getPath(),
										n.getSpec().getId(), n.isUnique(),
										n.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
										n.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
										n.getHelpURL());
								csa.m_lkp_node.ctg_id = csa.lkp_id;
							}
						}
					}
				}
			}
		} else {
			logger.debug("not attributeComplete and not bound by []'s"); //$NON-NLS-1$
		}
		logger.debug("end getByRuleAttributeName"); //$NON-NLS-1$
		return csa;
	}

	/**
	 * Builds an instance from a string array: index 0 is the id, the last path segment of index 2
	 * the name, index 5 the spec id, and indexes 6 and 7 the tree id and name; catalog data come
	 * from ctg when it is not null.
	 */
	private CategorySpecAttrib(ICatalog ctg, String[] strings) throws AustinException {
		this(Integer.parseInt(strings[0]), // id
				StringUtils.getNameFromPath(StringUtils.checkString(strings[2], null)), // name
				null, // display_name
				null, // locale_identifier
				null, // type
				-1, // minOccurrence,
				null, // path
				Checks.checkSpecId(strings[5]), // specId
				(null == ctg ? Checks.CATALOG_ID_DEFAULT_VALUE : ctg.getId()), // ctgId
				(null == ctg ? null : ctg.getName()), // lcl_ctg_name
				Integer.parseInt(strings[6]), // ctrId
				strings[7], // ctrName
				false, // unique
				null, // validationRule
				null, // valueRule
				null);
	}

	/**
	 * Applies one facet row: ktp names the facet and val its value, and a key matching none of the
	 * facets changes nothing. MIN_OCCURRENCE goes through Integer.parseInt, so a null or
	 * non-numeric value throws.
	 */
	private int populateAttrs(final AustinContext ctx, final String ktp, final String val) throws AustinException {
		if (SchemaFacetEnum.TYPE_ENUM.db.equals(ktp))
			type = val;
		if (SchemaFacetEnum.DISPLAY_NAME_ENUM.db.equals(ktp))
			display_name = val;
		if (SchemaFacetEnum.HELP_URL_ENUM.db.equals(ktp))
			help_url = val;
		if (SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db.equals(ktp))
			minOccurrence = Integer.parseInt(val);
		if (SchemaFacetEnum.VALIDATION_RULE_ENUM.db.equals(ktp))
			validationRule = val;
		if (SchemaFacetEnum.VALUE_RULE_ENUM.db.equals(ktp))
			valueRule = val;
		if (SchemaFacetEnum.UNIQUE_ENUM.db.equals(ktp))
			unique = (null == val) ? false : "yes".equals(val); //$NON-NLS-1$
		if (SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM.db.equals(ktp))
			locale_identifier = val;
		// Country and language codes may arrive in either order, and the second one combines with
		// a two-character identifier already held: language "fr" then country "FR" gives "fr_FR",
		// and so does country "FR" then language "fr". Against any other existing identifier, such
		// as "fr_FR", the code simply overwrites it.
		if (SchemaFacetEnum.COUNTRY_CODE_ENUM.db.equals(ktp)) {
			if (!StringUtils.isEmpty(locale_identifier) && locale_identifier.length() == 2) // language code already set
				locale_identifier = new StringBuffer().append(locale_identifier).append("_").append(val).toString(); //$NON-NLS-1$
			else
				locale_identifier = val;
		}
		if (SchemaFacetEnum.LANGUAGE_CODE_ENUM.db.equals(ktp)) {
			if (!StringUtils.isEmpty(locale_identifier) && locale_identifier.length() == 2) // country code already set
				locale_identifier = new StringBuffer().append(val).append("_").append(locale_identifier).toString(); //$NON-NLS-1$
			else
				locale_identifier = val;
		}
		// lookup...
		if (SchemaFacetEnum.LOOKUP_TABLE_ENUM.db.equals(ktp)) {
			// The return value is the lookup table id for that facet, otherwise the default
			// catalog id; process ignores it.
			lkp_id = Checks.checkCatalogId(val);
			return lkp_id;
		}
		return Checks.CATALOG_ID_DEFAULT_VALUE;
	}

	/**
	 * Catalog-specific attributes of this catalog only, without lookup expansion and with no type
	 * filtering.
	 */
	public static ArrayList getCategorySpecAttribs(AustinContext ctx, ICatalog ctg) throws AustinException {
		return getCategorySpecAttribs(ctx, ctg, true, false, false, true);
	}

	public static ArrayList getCategorySpecAttribs(AustinContext ctx,
			ICatalog deliverable,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		return getCategorySpecAttribs(ctx, deliverable, true, false, bExpandLookups, bDisregardBasicCategoryTypes);
	}

	/**
	 * Like getCategorySpecAttribs, but reads the attributes of every linked catalog instead of the
	 * given one.
	 */
	public static ArrayList getLinkCategorySpecAttribs(AustinContext ctx, ICatalog ctg) throws AustinException {
		return getCategorySpecAttribs(ctx, ctg, true, true, false, true);
	}

	public static ArrayList getLinkCategorySpecAttribs(AustinContext ctx,
			ICatalog deliverable,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		return getCategorySpecAttribs(ctx, deliverable, true, true, bExpandLookups, bDisregardBasicCategoryTypes);
	}

	/**
	 * Tree-specific attributes of the catalog followed by the two synthetic attributes of each of
	 * its category trees; lookups are never expanded in this mode.
	 */
	public static ArrayList getCategoryTreeSpecAttribs(AustinContext ctx, ICatalog ctg) throws AustinException {
		return getCategorySpecAttribs(ctx, ctg, false, false, false, true);
	}

	public static ArrayList getCategoryTreeSpecAttribs(AustinContext ctx,
			ICatalog deliverable,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		return getCategorySpecAttribs(ctx, deliverable, false, false, bExpandLookups, bDisregardBasicCategoryTypes);
	}

	/**
	 * Tree-specific and synthetic attributes taken from each linked catalog instead of the given
	 * one.
	 */
	public static ArrayList getLinkCategoryTreeSpecAttribs(AustinContext ctx, ICatalog ctg) throws AustinException {
		return getCategorySpecAttribs(ctx, ctg, false, true, false, true);
	}

	public static ArrayList getLinkCategoryTreeSpecAttribs(AustinContext ctx,
			ICatalog deliverable,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		return getCategorySpecAttribs(ctx, deliverable, false, true, bExpandLookups, bDisregardBasicCategoryTypes);
	}

	/**
	 * Adds csa to al unless its type is relationship, password, grouping or period and filtering
	 * is on; null arguments do nothing. With expansion on, a lookup-table attribute is then
	 * followed by one entry per lookup-spec attribute, found through lkp_id, which only
	 * populateAttrs fills.
	 */
	private static void evalConditions(AustinContext ctx,
			CategorySpecAttrib csa,
			ArrayList al,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		if (null == csa || null == al)
			return;
		if (bDisregardBasicCategoryTypes
				|| !(BasicTypeEnum.RELATIONSHIP_ENUM.db.equals(csa.getType())
						|| BasicTypeEnum.PASSWORD_ENUM.db.equals(csa.getType())
						|| BasicTypeEnum.GROUPING_ENUM.db.equals(csa.getType()) || BasicTypeEnum.PERIOD_ENUM.db.equals(csa.getType()))) {
			al.add(csa);
		}
		if (bExpandLookups && BasicTypeEnum.LOOKUP_TABLE_ENUM.db.equals(csa.getType())) {
			al.addAll(getLkpSpecExtraAttribs(ctx, csa, new StringBuffer().append(csa.lkp_id).append("").toString(), //$NON-NLS-1$
					bDisregardBasicCategoryTypes));
		}
	}

	/**
	 * Shared builder behind the eight public wrappers. bCallerWantsCatalog chooses
	 * catalog-specific over tree-specific attributes, and bCallerWantsLinked chooses the linked
	 * catalogs over the given one.
	 */
	private static ArrayList getCategorySpecAttribs(AustinContext ctx,
			ICatalog ctg /*
							 * deliverable
							 */ ,
			boolean bCallerWantsCatalog,
			boolean bCallerWantsLinked,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		final String m_perfLogId = "CategorySpecAttrib::getCategorySpecAttribs"; //$NON-NLS-1$
		ctx.getPerfLog().beginIteration(m_perfLogId);
		// Lookup expansion applies only in catalog mode; tree-mode callers never get expanded
		// entries, whatever they pass.
		bExpandLookups = bCallerWantsCatalog && bExpandLookups;
		ArrayList catalogList = new ArrayList(); // default is catalog or
													// CategoryTree
		if (bCallerWantsLinked)
			catalogList = new ArrayList(((ArrayList) new ArrayList(ctg.getLinkedCatalogs().values())
					.clone()));
		else
			catalogList.add(ctg);

		ArrayList l = new ArrayList(); // returned list of CategorySpecAttrib's
		for (ICatalog theCtg : (ArrayList<ICatalog>) catalogList) {
			Object ia_ctg = null;
			// get specific system attributes defined relative to
			// the catalog
			ArrayList csaList = null;
			if (bCallerWantsCatalog)
				csaList = theCtg.getCategorySpecificAttributes();
			else
				csaList = theCtg.getCategoryTreeSpecificAttributes();
			if (null != csaList) {
				int max = csaList.size();
				for (int i = 0; i < max; i++) {
					CategorySpecAttrib csa = (CategorySpecAttrib) csaList.get(i);
					evalConditions(ctx, csa, l, bExpandLookups, bDisregardBasicCategoryTypes);
				}
			}

			// add the system attributes of each category tree
			if (!bCallerWantsCatalog) {
				Iterator ctrIterator = theCtg.getCategoryTreeList().iterator();
				while (ctrIterator.hasNext()) {
					l.addAll(getCtrSpecificSystemAttrs(ctx, (ICategoryTree) ctrIterator.next(), theCtg));
				}
			}
		}
		ctx.getPerfLog().endIteration(m_perfLogId);
		return l;
	}

	/**
	 * Same filtering and lookup expansion as catalog mode, applied to the catalog's secondary
	 * attributes; a null list gives an empty result.
	 */
	public static ArrayList getCategorySecondaryAttributes(AustinContext ctx,
			ICatalog deliverable,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		ArrayList csaList = deliverable.getCategorySecondaryAttributes();
		ArrayList l = new ArrayList();
		if (null != csaList) {
			int max = csaList.size();
			for (int i = 0; i < max; i++) {
				CategorySpecAttrib csa = (CategorySpecAttrib) csaList.get(i);
				evalConditions(ctx, csa, l, bExpandLookups, bDisregardBasicCategoryTypes);
			}
		}
		return l;
	}

	/**
	 * Synthetic attributes for a tree without a catalog, so both entries keep the default catalog
	 * id.
	 */
	public static ArrayList getCtrSpecificSystemAttrs(AustinContext ctx,
			ICategoryTree ctrInstance) throws AustinException {
		return getCtrSpecificSystemAttrs(ctx, ctrInstance, null);
	}

	/**
	 * Returns exactly two synthetic entries for the tree, ids -3 and -5 in that order, both of
	 * category type with minOccurrence 0. Their paths are the display strings "CATEGORY NAME FULL
	 * PATH" and "LEVEL", which getByRuleAttributeName recognises.
	 */
	public static ArrayList getCtrSpecificSystemAttrs(AustinContext ctx,
			ICategoryTree ctrInstance,
			ICatalog deliverableCtg) throws AustinException {
		boolean unique = false;
		String validationRule = null;
		String valueRule = null;
		String helpUrl = null;

		ArrayList l = new ArrayList();
		l.add(new CategorySpecAttrib(m_nFakeCategoryPathFullPathNodeId, // id
				CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db, // name
				CategoryAttributeEnum.PATH_FULL_PATH_ENUM.db, // display_name
				null, // locale_identifier
				BasicTypeEnum.CATEGORY_ENUM.db, // type,
				0, // minOccurrence
				getCategoryAttributeDisplayString(CategoryAttributeEnum.PATH_FULL_PATH_ENUM), // path
				Checks.SPEC_ID_DEFAULT_VALUE, // specId
				(null == deliverableCtg ? Checks.CATALOG_ID_DEFAULT_VALUE : deliverableCtg.getId()), // ctgId
				(null == deliverableCtg ? null : deliverableCtg.getName()), // lcl_ctg_name
				ctrInstance.getId(), // ctrId
				ctrInstance.getName(), // ctrName
				unique, // unique
				validationRule, // validationRule
				valueRule, // valueRule
				helpUrl));

		l.add(new CategorySpecAttrib(m_nFakeCategoryLevelNodeId, // id
				CategoryAttributeEnum.LEVEL_ENUM.db, // name
				CategoryAttributeEnum.LEVEL_ENUM.db, // display_name
				null, // locale_identifier
				BasicTypeEnum.CATEGORY_ENUM.db, // type,
				0, // minOccurrence
				getCategoryAttributeDisplayString(CategoryAttributeEnum.LEVEL_ENUM), // path
				Checks.SPEC_ID_DEFAULT_VALUE, // specId
				(null == deliverableCtg ? Checks.CATALOG_ID_DEFAULT_VALUE : deliverableCtg.getId()), // ctgId
				(null == deliverableCtg ? null : deliverableCtg.getName()), // lcl_ctg_name
				ctrInstance.getId(), // ctrId
				ctrInstance.getName(), // ctrName
				unique, // unique
				validationRule, // validationRule
				valueRule, // valueRule
				helpUrl));

		return l;
	}

	/**
	 * Attributes of this catalog's own spec, without lookup expansion and with no type filtering.
	 */
	public static ArrayList getCtgSpecAttribs(AustinContext ctx, ICatalog ctg /* deliverable */ ) throws AustinException {

		return getCtgSpecAttribs(ctx, ctg, false, false, true);
	}

	public static ArrayList getCtgSpecAttribs(AustinContext ctx,
			ICatalog deliverable,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		return getCtgSpecAttribs(ctx, deliverable, false, bExpandLookups, bDisregardBasicCategoryTypes);
	}

	/**
	 * Attributes of the specs of all linked catalogs, not of the given catalog.
	 */
	public static ArrayList getLinkCtgSpecAttribs(AustinContext ctx, ICatalog ctg /* deliverable */ ) throws AustinException {
		return getCtgSpecAttribs(ctx, ctg, true, false, true);
	}

	public static ArrayList getLinkCtgSpecAttribs(AustinContext ctx,
			ICatalog deliverable,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		return getCtgSpecAttribs(ctx, deliverable, true, bExpandLookups, bDisregardBasicCategoryTypes);
	}

	/**
	 * All attributes of the spec with no catalog or tree context, no lookup expansion and no type
	 * filtering.
	 */
	public static ArrayList getSpecAttribs(AustinContext ctx, ISpec s) throws AustinException {
		return getSpecAttribs(ctx, s, false, true, null);
	}

	public static ArrayList getSpecAttribs(AustinContext ctx,
			ISpec s,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes,
			ICatalog theCtg) throws AustinException {
		return getSpecAttribs(ctx, s, null, bExpandLookups, bDisregardBasicCategoryTypes, theCtg);
	}

	/**
	 * Walks the spec's ordered attribute ids and builds one entry per displayable node, then
	 * optionally appends its lookup expansion. A null spec gives an empty list.
	 */
	public static ArrayList getSpecAttribs(AustinContext ctx,
			ISpec s,
			ICategoryTree theCtr,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes,
			ICatalog theCtg) throws AustinException {
		ArrayList l = new ArrayList(); // returned list of CategorySpecAttrib's
		if (null == s)
			return l;

		AbstractList aAttrNmsIdxd = s.getOrderedAttributeList(); // get the ordered list of attribute ids

		// initialize a set of valid locales so that we only display a CategorySpecAttrib if it falls within the available locales
		Set validLocales = (null == theCtg) ? null
				: ctx.getSecurityContext().getValidLocalesForUserForCatalog(theCtg.getId());

		for (String attrId : (AbstractList<String>) aAttrNmsIdxd) {
			INode n = null;
			n = s.getINode(Checks.checkNodeId(attrId));

			// Nodes not shown for the selected locales are skipped before type filtering, so their
			// lookup entries are skipped too.
			if (!n.bDisplayNodeForLocale(ctx, validLocales)) {
				continue;
			}

			if (bDisregardBasicCategoryTypes
					|| !(n.getAttrType() == BasicTypeEnum.RELATIONSHIP_ENUM
							|| n.getAttrType() == BasicTypeEnum.PASSWORD_ENUM
							|| n.getAttrType() == BasicTypeEnum.GROUPING_ENUM
							|| n.getAttrType() == BasicTypeEnum.PERIOD_ENUM)) {
				boolean unique = n.isUnique();
				String validationRule = n.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db);
				String valueRule = n.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db);
				String helpUrl = n.getHelpURL();
				l.add(new CategorySpecAttrib(n.getId(), // id
						n.getName(), // name
						n.getDisplayName(), // display_name
						n.getLocale().toString(), // locale_identifier
						(n.getAttrType()).db, // type,
						n.getMinOccurrence(), // minOccurrence
						n.getPath(), // path
						n.getSpec().getId(), // specId
						(null == theCtg) ? Checks.CATEGORY_TREE_ID_DEFAULT_VALUE : theCtg.getId(), // lcl_ctg_id
						(null == theCtg) ? null : theCtg.getName(), // lcl_ctg_name
						(null == theCtr) ? Checks.CATEGORY_TREE_ID_DEFAULT_VALUE : theCtr.getId(), // ctr_id
						(null == theCtr) ? null : theCtr.getName(), // ctr_name
						unique, // unique
						validationRule, // validationRule
						valueRule, // valueRule
						helpUrl));
			}

			// lookup enumerations by catalog lookup map id
			if (bExpandLookups && (n.getAttrType() == BasicTypeEnum.LOOKUP_TABLE_ENUM)) {
				l.addAll(getLkpSpecExtraAttribs(ctx, (CategorySpecAttrib) l.get(l.size() - 1),
						n.getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db),
						bDisregardBasicCategoryTypes));
			}
		}
		return l;
	}

	/**
	 * Collects spec attributes per catalog, using each catalog as the locale and id context for
	 * its own spec; null catalogs in the linked list are skipped.
	 */
	private static ArrayList getCtgSpecAttribs(AustinContext ctx,
			ICatalog deliverable // the deliverable
			,
			boolean bExpandLinks,
			boolean bExpandLookups,
			boolean bDisregardBasicCategoryTypes) throws AustinException {
		final String m_perfLogId = "CategorySpecAttrib::getCtgSpecAttribs"; //$NON-NLS-1$
		ctx.getPerfLog().beginIteration(m_perfLogId);

		ArrayList catalogPlusItsLinksList; // default is catalog or CategoryTree
		// With link expansion only the linked catalogs are visited, not the deliverable itself.
		if (bExpandLinks) {
			catalogPlusItsLinksList = new ArrayList();
			catalogPlusItsLinksList.addAll(new ArrayList(deliverable.getLinkedCatalogs().values()));
		} else {
			catalogPlusItsLinksList = new ArrayList();
			catalogPlusItsLinksList.add(deliverable);
		}

		ArrayList csaList = new ArrayList();
		for (ICatalog ctg : (ArrayList<ICatalog>) catalogPlusItsLinksList) {
			if (null != ctg) {
				csaList.addAll(getSpecAttribs(ctx, ctg.getSpec(),
						bExpandLookups,
						bDisregardBasicCategoryTypes, ctg));
			}
		}
		ctx.getPerfLog().endIteration(m_perfLogId);
		return csaList;
	}

	/**
	 * Expands one lookup-table attribute into one entry per usable attribute of the lookup table's
	 * spec. Each entry is a copy of attrib with the lookup attribute as its nested node. A
	 * non-lookup attrib or an empty id string gives an empty list; a non-numeric id throws
	 * NumberFormatException.
	 */
	private static ArrayList getLkpSpecExtraAttribs(AustinContext ctx, CategorySpecAttrib attrib, String stLkpTableId, boolean bDisregardBasicCategoryTypes) throws AustinException {
		ArrayList l = new ArrayList(); // returned list of CategorySpecAttrib's
		if (!BasicTypeEnum.LOOKUP_TABLE_ENUM.db.equals(attrib.getType()))
			return l;
		if (null == stLkpTableId || "".equals(stLkpTableId))
			return l;

		ILookupTable lt = ctx.getLkpMgr().getById(Integer.parseInt(stLkpTableId), 999999999);

		// The table returned for the id is used without a null check.
		ISpec s = lt.getSpec();
		AbstractList aAttrNmsIdxd = s.getOrderedAttributeList(); // get the ordered list of attribute ids
		for (String attrId : (AbstractList<String>) aAttrNmsIdxd) {
			INode n = null;
			n = s.getINode(Checks.checkNodeId(attrId));
			boolean unique = n.isUnique();
			String validationRule = n.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db);
			String valueRule = n.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db);
			String helpUrl = n.getHelpURL();
			// A locale node whose locale is not among the user's valid locales for the lookup
			// table id is skipped.
			boolean broaden = n.isLocaleNode() &&  !ctx.getSecurityContext().getValidLocalesForUserForCatalog(lt.getId()).contains(n.getLocale());
			if (broaden) {
				continue;
			}
			// When the context restricts entry display to selected locales (a non-empty set),
			// locale nodes outside that set are skipped as well.
			Set entryLocales = UtilBean.restrictEntryDisplayToSelectedLocales(ctx);
			boolean ignore = (n.isLocaleNode() && entryLocales.size() > 0 && !entryLocales.contains(n.getLocale()));
			if (ignore) {
				continue;
			}
			// skip the primary key attribute
			if (n.getId() == s.getPrimaryKeyAttribute()) {
				continue;
			}
			// filter out undesired ktypes
			if (!bDisregardBasicCategoryTypes
					&& ((n.getAttrType() == BasicTypeEnum.RELATIONSHIP_ENUM) || (n.getAttrType() == BasicTypeEnum.PASSWORD_ENUM) || (n.getAttrType() == BasicTypeEnum.GROUPING_ENUM) || (n.getAttrType() == BasicTypeEnum.PERIOD_ENUM))) {
				continue;
			} else {
				// The parent attribute is copied field by field so that every entry owns its
				// nested node and the entries do not share one instance.
				CategorySpecAttrib csa_pre = new CategorySpecAttrib(
						attrib.getId(), // id
						attrib.getName(), // name
						attrib.getDisplayName(), // display_name
						attrib.getLocaleIdentifier(), // locale_identifier
						attrib.getType(), // type,
						attrib.getMinOccurrence(), // minOccurrence
						attrib.getPath(), // path
						attrib.getSpecId(), // specId
						attrib.getCtgId(), // lcl_ctg_id
						attrib.getCtgName(), // lcl_ctg_name
						attrib.getCtrId(), // ctr_id
						attrib.getCtrName(), // ctr_name
						attrib.isUnique(), // unique
						attrib.getValidationRule(), // validationRule
						attrib.getValueRule(), // valueRule
						attrib.getHelpURL());

				csa_pre.m_lkp_node = new CategorySpecAttrib(
						n.getId(), // id
						n.getName(), // name
						n.getDisplayName(), // display_name
						n.getLocale().toString(), // locale_identifier
						(n.getAttrType()).db, // type,
						n.getMinOccurrence(), // minOccurrence
						n.getPath(), // path
						n.getSpec().getId(), // specId
						n.isUnique(), // unique
						n.getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db),
						n.getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db),
						n.getHelpURL());
				// The nested node's catalog id holds the lookup table id, which getIdentifier
				// writes as the lookup catalog part.
				csa_pre.m_lkp_node.ctg_id = Integer.parseInt(stLkpTableId);
				l.add(csa_pre);
			}
		}
		return l;
	}

	/**
	 * Every instance reports itself editable; no field changes this.
	 */
	public boolean isEditable() {
		return true;
	}

	/**
	 * Every instance reports itself as not calculated.
	 */
	public boolean isCalculated() {
		return false;
	}

	/**
	 * The eleven facets listed here are the same ones populateAttrs recognises; the initial
	 * capacity matches that count.
	 */
	public static ArrayList attributesToRetrieve() {
		ArrayList c = new ArrayList(11);
		c.add(SchemaFacetEnum.TYPE_ENUM);
		c.add(SchemaFacetEnum.DISPLAY_NAME_ENUM);
		c.add(SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM);
		c.add(SchemaFacetEnum.HELP_URL_ENUM);
		c.add(SchemaFacetEnum.MIN_OCCURRENCE_ENUM);
		c.add(SchemaFacetEnum.LOOKUP_TABLE_ENUM);
		c.add(SchemaFacetEnum.VALIDATION_RULE_ENUM);
		c.add(SchemaFacetEnum.VALUE_RULE_ENUM);
		c.add(SchemaFacetEnum.UNIQUE_ENUM);
		c.add(SchemaFacetEnum.COUNTRY_CODE_ENUM);
		c.add(SchemaFacetEnum.LANGUAGE_CODE_ENUM);
		return c;
	}

	/**
	 * Has no initializer, so the value stored while the logger is initialised above is kept rather
	 * than reset to null.
	 */
	static Class categorySpecAttribClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so a failed lookup during
	 * static initialisation stops the class from initialising.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

}
