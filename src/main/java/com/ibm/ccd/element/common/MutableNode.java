/*
 * Maintains an editable schema node inside a spec tree, changing its attributes, structure and
 * sibling order and writing it to the node, attribute and hierarchy tables. Flag setters write
 * both a cached field inherited from Node and the attribute map. addToAttributeValues is the main
 * write path: it validates values, fills in defaults that depend on the type, and creates derived
 * children such as locale nodes and the START_DATE and END_DATE children of a period. Renaming and
 * removal keep the spec's path map and its removed-node marks in step with the tree, and moves
 * rewrite the order values of siblings. toDB refreshes the locale identifier and then dispatches
 * to insert, update or delete by status, while validate checks facet rules and pushes a localized
 * node's settings down to its children.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.gendb.GenCtgNoaNodeAttributes;
import common.gendb.GenCtgNoaNodeAttributesTable;
import common.gendb.GenCtgNodNode;
import common.gendb.GenCtgNodNodeTable;
import common.gendb.GenCtgNohNodeHierarchyTable;
import common.locale.AustinMessage;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.DateUtils;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class MutableNode
	extends Node
	implements IMutableNode {

public static final String copyright = "Licensed Material - Property of Example Corp "
		+ ", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * Filled on first use by the logger initializer below through loadClass, so the Node class is
	 * looked up by name only once per class load.
	 */
	static Class nodeClass;

	/**
	 * The logger is named after the Node class rather than this subclass, so messages from here
	 * appear under Node's logger name; if Node cannot be found, loadClass turns that into a
	 * NoClassDefFoundError during class initialization.
	 */
	private static Logger logger = Logger.getLogger( (nodeClass == null ? ( nodeClass = loadClass("com.ibm.ccd.element.common.Node")):nodeClass).getName());

	/**
	 * Context used for the id sequence, the locale and security settings and the validation
	 * messages; both constructors store it and nothing in this class replaces it afterwards.
	 */
	protected AustinContext m_ctx = null;


	/***********************************************************************
	 *
	 * MutableNode
	 *
	 **********************************************************************/
	public MutableNode(AustinContext ctx) throws AustinException {
		super();
		m_ctx = ctx;
		USE_AGGRESSIVE_CACHING = false;
	}


	/***********************************************************************
	 *
	 * MutableNode
	 *
	 * Used to create nodes from reading from the DB
	 *
	 **********************************************************************/
	public MutableNode(AustinContext ctx,
					   int companyId,
					   String path,
					   String nodeType,
					   HashMap attrMap,
					   int specId)

		throws AustinException {
		// Passes the stored company, path, node type, attribute map and spec id to Node unchanged;
		// only the context is kept here.
		super(companyId, path, nodeType, attrMap, specId);
		m_ctx = ctx;
		USE_AGGRESSIVE_CACHING = false;
	}


	/***********************************************************************
	 *
	 * getMutableSpec
	 *
	 **********************************************************************/
	protected MutableSpec getMutableSpec() {
		// The cast throws ClassCastException when the node's spec is not a MutableSpec;
		// removeChild, setLocalized, locale node creation and period child creation all go through
		// it.
		return (MutableSpec) getSpec();
	}


	/***********************************************************************
	 *
	 * setParent
	 *
	 **********************************************************************/
	public void setParent(INode parent) {
		_setParent(parent);
	}


	/***********************************************************************
	 *
	 * removeChild
	 *
	 **********************************************************************/
	public void removeChild(INode nodeToRemove) {

		// A null argument is ignored so it never reaches indexOf.
		if (null == nodeToRemove)
			return;

		try {
			// Marking runs first and covers the whole subtree, so the spec learns about every
			// descendant before the node leaves the children list.
			_markRemoved(getMutableSpec(), nodeToRemove);

			// the node is taken out of the children list right away
			int idx = m_children.indexOf(nodeToRemove);
			m_children.remove(idx);

			// When the last child is gone, a non-root node becomes a plain attribute of type
			// string. For example, removing both START_DATE and END_DATE from a period node leaves
			// it typed as a string, which is why addToAttributeValues writes the chosen type again
			// after removeChildren.
			if ( (!isRoot()) && (0 == getChildrenList().size()) ) {
				addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db,
									 BasicTypeEnum.STRING_ENUM.db);
				setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
			}
		}
		catch (AustinException e) {}

	}


	/***********************************************************************
	 *
	 * removeChildren
	 *
	 **********************************************************************/
	public void removeChildren() {
		// The children are copied first because each removeChild call takes an entry out of
		// m_children; walking the live list by index would skip every second child.
		ArrayList children = new ArrayList();
		children.addAll( getChildrenList() );
		int i = 0;
		while ( i<children.size() ) {
			removeChild((INode)children.get(i));
			i++;
		}
	}


	/***********************************************************************
	 *
	 * setOwningSpecId
	 *
	 **********************************************************************/
	public void setOwningSpecId(int owningSpecId) {
		_setOwningSpecId(owningSpecId);
	}


	/***********************************************************************
	 *
	 * setCompanyId
	 *
	 **********************************************************************/
	public void setCompanyId(int companyId) {
		m_companyId = companyId;
	}


	/***********************************************************************
	 *
	 * setId
	 *
	 **********************************************************************/
	public void setId(int nodeId) {
		// A value of -1 marks a node not yet written; insert draws a fresh id from the sequence
		// for any id that is not positive.
		m_nodeId = nodeId;
	}


	/***********************************************************************
	 *
	 * setName
	 *
	 **********************************************************************/
 	public void setName(String name) throws AustinException {
		// The name replaces only the last segment of the relative path. Example: relative path
		// "a/b/c" renamed to "x" becomes "a/b/x", spec path "S/a/b/c" becomes "S/a/b/x", and the
		// path map entry moves to the new key. With no relative path yet, the name is appended to
		// the parent's relative path, or used alone directly under the root.
		String oldRelativePath = getRelativePath();
		// if the relative path is not set, build it from the parent; otherwise replace only the last part of the path
	    if(oldRelativePath == null) {
			String newRelativePath = name;
		    INode parent = this.getParent();
			if(parent != null && !parent.isRoot()) {
				newRelativePath = this.getParent().getRelativePath() + "/" + name;
			}
		    _setRelativePath(newRelativePath);
	    }
		else {
			String oldPath = getPath();
			String newRelativePath = getNewRelativePath(oldRelativePath, name);

			ISpec spec = getSpec();
			String newPath = spec.getName() + "/" + newRelativePath;

			HashMap pathMap = getSpec().getPathMap();
			// The duplicate check runs before anything changes, so a clash leaves the node, its
			// children and the path map as they were.
			if (pathMap.containsKey(newPath)) {
				throw new AustinException("Node with the same path already exists:" + newPath);
			}

	  	    _setRelativePath(newRelativePath);
			pathMap.remove(oldPath);
			pathMap.put(newPath, this);

			// Descendants are re-keyed after this node, so every path map entry below it follows
			// the new prefix.
			resetChildPaths(this, oldRelativePath, newRelativePath);
		}
	}

	private String getNewRelativePath(String oldRelativePath, String name) {
		// Example: "a/b" renamed to "x" gives "a/x", and a single segment "c" gives just "x".
		int lastIndex = oldRelativePath.lastIndexOf("/");
  	    String newRelativePath;
		if(lastIndex != -1) {
			newRelativePath = oldRelativePath.substring(0, lastIndex) + "/" + name;
		}
		else {
			newRelativePath = name;
		}
		return newRelativePath;
	}

  	private void resetChildPaths(IMutableNode curParent,
								 String       oldParentRelativePath,
								 String       newParentRelativePath) {

		// Every descendant's relative path starts with the renamed node's old relative path, so
		// cutting that length off and prepending the new path works at any depth. Example: old
		// "a/b/c" (length 5) and new "a/b/x" turn the grandchild "a/b/c/d/e" into "a/b/x" +
		// "/d/e". The same two prefixes are passed down the recursion unchanged, and each child
		// must be a MutableNode for the cast.
		INode[]  children = curParent.getChildren();
		HashMap  pathMap  = getSpec().getPathMap();

		int i=0;
		while ( i<children.length ) {
			MutableNode child     = (MutableNode) children[i];
			String      oldPath_1 = child.getPath();

			String      oldRelativePath_1  = child.getRelativePath();
			int oldParentRelativePathLength = oldParentRelativePath.length();
			String      newRelativePath_1  = newParentRelativePath + oldRelativePath_1.substring(oldParentRelativePathLength);
			child._setRelativePath(newRelativePath_1);
			// The old key is dropped before the new one is added; getPath reads the relative path
			// just set, so the new key already reflects the rename.
			pathMap.remove(oldPath_1);
			pathMap.put(child.getPath(), child);

			resetChildPaths(child, oldParentRelativePath, newParentRelativePath);

			i ++;
		}
	}

	/***********************************************************************
	 *
	 * setNodeType
	 *
	 **********************************************************************/
	public void setNodeType(NodeTypeEnum nodeType) {
		_setNodeType(nodeType);
	}


	/***********************************************************************
	 *
	 * setOrder
	 *
	 **********************************************************************/
	public void setOrder(int order) {
		_setOrder(order);
	}


	/***********************************************************************
	 *
	 * setProcessed
	 *
	 **********************************************************************/
	public void setProcessed(boolean processed) {
		m_processed = processed;
	}


	/***********************************************************************
	 *
	 * setUnique
	 *
	 **********************************************************************/
	public void setUnique(boolean uniq) {
		// The cached flag and the attribute are written together so reads from either agree; the
		// attribute stores "yes" or "no".
		m_cachedUnique = new Boolean(uniq);
		setAttributeValue(SchemaFacetEnum.UNIQUE_ENUM.db, (uniq?"yes":"no"));
	}


	/***********************************************************************
	 *
	 * setLocalized
	 *
	 **********************************************************************/
	public void setLocalized(boolean b) {

		// On the root the flag belongs to the spec, so it is handed to MutableSpec and the node
		// itself is left unchanged.
		if (isRoot()) {
			getMutableSpec().setLocalized(b);
			return;
		}

		try {
			if (b) {
				// Localizing needs a node that is not shared, is localizeable and is not itself a
				// locale node; of those, only leaves and already localized inner nodes become a
				// type node with one locale node per locale from getLocales.
				if ( (!isSharedNode()) && isLocalizeable() && !isLocaleNode() ) {
					// only leaves, or nodes that are already localized
					if ( isLeaf() || (isLocalized() && (!isLeaf())) ) {
						setNodeType(NodeTypeEnum.TYPE_ENUM);
						addToAttributeValues(SchemaFacetEnum.LOCALIZED_ENUM.db,"yes");

						// build a locale node for each locale
						Set locales = getLocales(m_ctx);
						if (null != locales) {
							Iterator it = locales.iterator();
							while (it.hasNext()) {
								Object o = it.next();
								if (null!=o) buildOrSetLocaleNode((Locale)o);
							}
							return;
						}
					}
				}
			}
			else {
				// Turning localization off drops the locale children and all display names and
				// makes the node a plain attribute; the "no" flag is written on this branch even
				// when the node is shared or has no children.
				if ( (!isSharedNode()) && isLocalized() && (getChildren().length>0) ) {

					removeChildren();

					// remove all display names since there should
					// only be one display name for the catalog
					removeDisplayNames();

					// change nodetype to attribute node
					setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
				}
				addToAttributeValues(SchemaFacetEnum.LOCALIZED_ENUM.db,"no");
			}
		}
		catch (Exception e) {
			// Exceptions from building locale nodes or changing attributes are printed and not
			// rethrown, so setLocalized never reports failure to its caller.
			e.printStackTrace();
		}
	}


	/***********************************************************************
	 *
	 * propagateLocalizationInfo
	 *
	 * propagate localization information from (cached) attribute value
	 * set to all children nodes
	 *
	 **********************************************************************/
	public void propagateLocalizationInfo(boolean is_globalized) {

		// Children are handled depth first, so grandchildren are settled before their parent's
		// setLocalized runs. With true, every child has its own current flag applied again; with
		// false, every non-null child is delocalized.
		INode[] children = getChildren();

		int i = 0;
		while (i < children.length) {
			if (null != children[i]) {
				MutableNode n = (MutableNode) children[i];
				n.propagateLocalizationInfo(is_globalized);
				n.setLocalized( is_globalized
						        ? children[i].isLocalized()
						        : is_globalized );
			}
			i++;
		}
	}


	/***********************************************************************
	 *
	 * setEditable
	 *
	 **********************************************************************/
	public void setEditable(boolean b) {
		// The cache and the "yes"/"no" attribute are kept in step, as in setUnique.
		m_cachedEditable = new Boolean(b);
		setAttributeValue(SchemaFacetEnum.EDITABLE_ENUM.db, (b?"yes":"no"));
	}


	/***********************************************************************
	 *
	 * setLink
	 *
	 **********************************************************************/
	public void setLink(boolean b) {
		// Same pairing of cache and attribute, here for the link-to-catalog facet.
		m_cachedLink = new Boolean(b);
		setAttributeValue(SchemaFacetEnum.LINK_TO_CATALOG_ENUM.db, (b?"yes":"no"));
	}


	/***********************************************************************
	 *
	 * setCascade
	 *
	 **********************************************************************/
	public void setCascade(boolean b) {
		// Same pairing for cascade; validate reads this flag to decide whether facets are copied
		// to children.
		m_cached_cascade = new Boolean(b);
		setAttributeValue(SchemaFacetEnum.CASCADE_ENUM.db, (b?"yes":"no"));
	}


	/***********************************************************************
	 *
	 * setHidden
	 *
	 **********************************************************************/
	public void setHidden(boolean b) {
		// Same pairing of cache and attribute for the hidden facet.
		m_cachedHidden = new Boolean(b);
		setAttributeValue(SchemaFacetEnum.HIDDEN_ENUM.db, (b?"yes":"no"));
	}


	/***********************************************************************
	 *
	 * setNonPersisted
	 *
	 **********************************************************************/
	public void setNonPersisted(boolean b) {
		// The rule attribute follows the flag. Turning it on clears the rule value and its cache
		// through resetAttribute, and turning it off removes the key entirely through
		// deleteAttribute.
		m_cachedNonPersisted = new Boolean(b);
		setAttributeValue(SchemaFacetEnum.NON_PERSISTED_ENUM.db, (b?"yes":"no"));

		if (b)
			resetAttribute(SchemaFacetEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM.db);
		else
			deleteAttribute(SchemaFacetEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM.db);
	}


	/***********************************************************************
	 *
	 * setAttributes
	 *
	 **********************************************************************/
	public void setAttributes(HashMap attrMap) {
		_setAttributes(attrMap);
	}


	/***********************************************************************
	 *
	 * setAttributeValues
	 *
	 **********************************************************************/
	public void setAttributeValues(String attrName, HashSet attrValue) {
		super.setAttributeValues(attrName, attrValue);
	}


	/***********************************************************************
	 *
	 * setAttributeValue
	 *
	 **********************************************************************/
	public void setAttributeValue(String attrName, String attrValue){
		super.setAttributeValue(attrName, attrValue);
	}


	/***********************************************************************
	 *
	 * deleteAttribute
	 *
	 **********************************************************************/
	public void deleteAttribute(String attributeName) {
		// Removes the key outright, whereas resetAttribute keeps the key with a null value and
		// also clears the matching cache.
		getAttributes().remove(attributeName);
	}


	/***********************************************************************
	 *
	 * resetAttribute
	 *
	 * Clears the attribute and its cached value. A display name is also
	 * cleared on the matching locale node when this node is localized.
	 *
	 **********************************************************************/
	public void resetAttribute(String sqlName) {

		// The name is first looked up as a schema facet; a name that is not a facet is tried as a
		// display-name attribute, and any other name is ignored without error.
		common.enum_.Enum num = SchemaFacetEnum.getEnumFromDbName(sqlName);

		if (null != num) {

			// The key stays in the map with a null value. The switch then puts the matching cached
			// field back to its unset value, and facets without a case only lose their map value.
			getAttributes().put(sqlName, null);

			switch (num.num) {
				case 20: // type
					m_cachedAttributeType = UNSET_ATTR_TYPE;
				break;
				case 48: // help url
					m_cachedHelpUrl = null;
				break;
				case 9: // min length
					m_cachedMinLength = -2;
				break;
				case 5: // max length
					m_cachedMaxLength = -2;
				break;
				case 15: // pattern
					m_cachedPattern = UNSET_PATTERN;
				break;
				case 12: // min occurrence
					m_cachedMinOccur = -2;
				break;
				case 8: // max occurrence
					m_cachedMaxOccur = -2;
				break;
				case 51: // occurrences to display
					m_cached_occurrences_to_display = -2;
				break;
				case 17: // precision
					m_cachedPrecision = -2;
				break;
				case 22: // validation rule
					m_cachedValidationRule = UNSET_VALIDATION_RULE;
				break;
				case 23: // value rule
					m_cachedValueRule = UNSET_VALUE_RULE;
				break;
				case 24: // non persisted attribute rule
					m_cachedNonPersistedAttributeRule = UNSET_NON_PERSISTED_ATTRIBUTE_RULE;
				break;
				case 52: // cascade
					m_cached_cascade = UNSET_CASCADE;
				break;
				case 53: // currency symbol
					m_cachedCurrencySymbol = UNSET_CURRENCYSYMBOL;
				break;
				default:
				break;
			}

		}
		else if (isAttributeDisplayName(sqlName)) {

			// delete key from attr map
			getAttributes().put(sqlName, null);
			m_cachedDisplayName = UNSET_DISPLAY_NAME;

			// reset the display name on the matching locale node too
			if (isLocalized()) {

				// The locale is recovered from the display-name attribute name itself, so the same
				// key is cleared on that locale node; if there is no locale node, this step is
				// skipped.
				IMutableNode localenode = (IMutableNode) getLocaleNode(Node.getLocaleFromDisplayName(sqlName));

				if (null != localenode)
					localenode.resetAttribute(sqlName);
			}
		}
	}


	/***********************************************************************
	 *
	 * addToAttributeValues
	 *
	 * Adds a value to the list of values of an attribute.
	 *
	 **********************************************************************/
	public boolean addToAttributeValues(String getterName, String attrValue)
		throws AustinException {
		// Display names written through this overload are also copied to the matching locale node
		// of a localized node.
		return addToAttributeValues(getterName, attrValue, true);
	}

	public boolean addToAttributeValues(String getterName,
										String attrValue,
										boolean allowDisplayNameLocalization)

			throws AustinException {

		// al is the current value list and is used for duplicate detection in all three branches
		// below. The period check runs before any branch, so a localized node can never take the
		// period type.
		ArrayList al = getAttributeValues(getterName);

		SchemaFacetEnum en = SchemaFacetEnum.getEnumFromDbName(getterName);

		// a localized node cannot be a period
		if ( (SchemaFacetEnum.TYPE_ENUM == en) && isLocalized()
			 && BasicTypeEnum.PERIOD_ENUM.db.equals(attrValue) ) {
			return false;
		}

		// Single-valued facets are checked and replaced; display-name attributes are stored and
		// mirrored to locale nodes; any other name is appended to its multi-valued list. The
		// method returns true only when the value was new and was stored.
		if ( (null != en) && isSingleValued(en) ) {

			// validate the date format of the node
			if (SchemaFacetEnum.DATE_FORMAT_ENUM == en) {

				//	check to see if it is a valid date format
				try {
					// Formatting the current date puts the pattern to use; an illegal pattern, for
					// example one with an unknown pattern letter, throws from the SimpleDateFormat
					// constructor and is wrapped with the node name.
					SimpleDateFormat nodeFormat = new SimpleDateFormat(attrValue);
					nodeFormat.format(new Date());
				}
				catch (Exception e) {
					throw new AustinException("Data Format for node [" +
						StringUtils.checkString(getName(), "") +
						"] incorrect",
						e);
				}
			}

			// convert the default timezone back to its English format
			if (SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM == en) {
				try {
					// The parsed form is what gets stored, so the duplicate check below compares
					// that form, not the raw input.
					attrValue = DateUtils.parseTimeZoneValue(attrValue);
				}
				catch (Exception e) {
					throw new AustinException("Default Time Zone for node [" +
							StringUtils.checkString(getName(), "") +
							"] and value [" + attrValue + "] incorrect",
							e);
				}
			}

			// Empty values skip the check. "0" and "-5" are refused as not positive, and "abc"
			// fails parseInt and is refused as not an integer; the first exception is not a
			// NumberFormatException, so it passes through the inner catch unchanged.
			if(SchemaFacetEnum.MAXLENGTH_ENUM == en && !StringUtils.isEmpty(attrValue)) {
				try {
					if(Integer.parseInt(attrValue) <= 0) {
						throw new AustinException("Maximum length for node [" +
							StringUtils.checkString(getName(), "") +
							"] must be positive");
					}
				}
				catch(NumberFormatException e) {
					throw new AustinException("Maximum length for node [" +
						StringUtils.checkString(getName(), "") +
						"] must be a positive integer");
				}
			}

			// Any exception from here on, including one raised while refreshing a cache after the
			// value was written, is printed, and the method then ends at the final return false.
			try {

				// if it is not in the list, add and set cache, else just return false
				if (!al.contains(attrValue)) {

					// The type before the write is kept so that a switch away from period can drop
					// the START_DATE and END_DATE children further down.
					BasicTypeEnum originalAttrType = getAttrType();

					setAttributeValue(getterName,attrValue);

					// Each case puts the cached field back to its unset value and then calls the
					// matching getter; country code and language code also unset the combined
					// cached locale, which depends on both.
					switch (en.num) {
					   case 47: // display name
							m_cachedDisplayName = UNSET_DISPLAY_NAME;
							getDisplayName();
							break;
						case 48: // help url
							m_cachedHelpUrl = UNSET_HELP_URL;
							getHelpURL();
							break;
						case 9: // min length
							m_cachedMinLength = -2;
							getMaxLength();
							break;
						case 5: // max length
							m_cachedMaxLength = -2;
							getMaxLength();
							break;
						case 15: // pattern
							m_cachedPattern = UNSET_PATTERN;
							getPattern();
							break;
						case 12: // min occurrence
							m_cachedMinOccur = -2;
							getMinOccurrence();
							break;
						case 8: // max occurrence
							m_cachedMaxOccur = -2;
							getMaxOccurrence();
							break;
						case 51: // occurrences to display
							m_cached_occurrences_to_display = -2;
							getOccurrencesToDisplay();
							break;
						case 44: // localized
							isLocalized();
							break;
						case 17: // precision
							m_cachedPrecision = -2;
							getPrecision();
							break;
						case 22: // validation rule
							m_cachedValidationRule = UNSET_VALIDATION_RULE;
							getValidationRule();
							break;
						case 23: // value rule
							m_cachedValueRule = UNSET_VALUE_RULE;
							getValueRule();
							break;
						case 24: // non persisted attribute rule
							m_cachedNonPersistedAttributeRule = UNSET_NON_PERSISTED_ATTRIBUTE_RULE;
							getNonPersistedAttributeRule();
							break;
						case 27: // unique
							m_cachedUnique = UNSET_UNIQUE;
							isUnique();
							break;
						case 52: // cascade
							m_cached_cascade = UNSET_CASCADE;
							isCascade();
							break;
						case 4: // link to catalog
							m_cachedLink = UNSET_LINK;
							isLink();
							break;
						case 49: // hidden
							m_cachedHidden = UNSET_HIDDEN;
							isHidden();
							break;
						case 50: // non persisted
							m_cachedNonPersisted = UNSET_NON_PERSISTED;
							isNonPersisted();
							break;
						case 43: // country code
							m_cachedCountryCode = UNSET_COUNTRY_CODE;
							getCountryCode();
							// the locale has to be recomputed
							m_cachedLocale = UNSET_LOCALE;
							break;
						case 42: // language code
							m_cachedLanguageCode = UNSET_LANGUAGE_CODE;
							getLanguageCode();
							// the locale has to be recomputed
							m_cachedLocale = UNSET_LOCALE;
							break;
						case 26: // editable
							m_cachedEditable = UNSET_EDITABLE;
							isEditable();
							break;
						case 53: // currency symbol
							m_cachedCurrencySymbol = UNSET_CURRENCYSYMBOL;
							getCurrencySymbol();
							break;
						case 20: // type

							// Changing the type fills in what the new type needs. Empty number and
							// string enumerations are reset; currency, number and date get
							// precision, locale and format defaults; category gets a delimiter; a
							// lookup table without a table is reset; period becomes a type node
							// with two date children. The helpers write only when their attribute
							// is absent, while a number enumeration always gets precision "2".
							m_cachedAttributeType = UNSET_ATTR_TYPE;

							if ((BasicTypeEnum.NUMBER_ENUMERATION_ENUM == getAttrType())
								 &&(0 == getAttributeValues(SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db).size())) {
								resetAttribute(SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db);
								setAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db, "2");
							}

							if ((BasicTypeEnum.STRING_ENUMERATION_ENUM == getAttrType())
								 &&(0 == getAttributeValues(SchemaFacetEnum.STRING_ENUMERATION_ENUM.db).size())) {
								resetAttribute(SchemaFacetEnum.STRING_ENUMERATION_ENUM.db);
							}

							if ((BasicTypeEnum.CURRENCY_ENUM == getAttrType())
								 &&(0 == getAttributeValues(SchemaFacetEnum.CURRENCY_ENUM.db).size())) {
								// The currency reset is skipped for spec types 3 and 0; precision,
								// locale and format are added either way, each still subject to
								// the spec type checks inside the helpers.
								if (	m_spec.getSpecType().num!=3
									&&	m_spec.getSpecType().num!=0) {
									resetAttribute(SchemaFacetEnum.CURRENCY_ENUM.db);
								}
								addNumberPrecision();
								addLocale();
								addNumberFormat();
							}

							if (BasicTypeEnum.NUMBER_ENUM== getAttrType()) {
								addNumberPrecision();
								addLocale();
								addNumberFormat();
							}

							if (BasicTypeEnum.DATE_ENUM== getAttrType()) {
								addLocale();
								addDateFormat();
							}

							if(BasicTypeEnum.CATEGORY_ENUM == getAttrType())
								addCategoryDelimiter();

							if ((BasicTypeEnum.LOOKUP_TABLE_ENUM== getAttrType()) && getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db) == null)
								resetAttribute(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db);

							if (BasicTypeEnum.PERIOD_ENUM == getAttrType()) {
								setNodeType(NodeTypeEnum.TYPE_ENUM);

								// add the two date children
								String startDatePath = getPath()  + "/"  + "START_DATE";
								// Both children are created through the spec at fixed names under
								// this node's path, for example "S/p/START_DATE". Each gets the
								// date type, a display name equal to its name, id -1 so that
								// insert draws a real id, and the attribute node type.
								IMutableNode startdate = getMutableSpec().newNode( startDatePath );

								startdate.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.DATE_ENUM.db);
								startdate.addToAttributeValues(SchemaFacetEnum.DISPLAY_NAME_ENUM.db, "START_DATE");
								startdate.setId(-1);
								startdate.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);

								IMutableNode enddate = getMutableSpec().newNode(getPath() + "/" + "END_DATE");
								enddate.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.DATE_ENUM.db);
								enddate.addToAttributeValues(SchemaFacetEnum.DISPLAY_NAME_ENUM.db, "END_DATE");
								enddate.setId(-1);
								enddate.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
							}

							if(BasicTypeEnum.PERIOD_ENUM == originalAttrType) {
								removeChildren();
								// removing the last child resets the type, so the chosen type is written again
								setAttributeValue(getterName, attrValue);
								// removeChild changed the type between the two writes, so the
								// cached type is unset again; getAttrType is called last so the
								// cache is refilled only after all the edits above.
								m_cachedAttributeType = UNSET_ATTR_TYPE;
							}

							getAttrType();
							break;
					}
					return true;
				}
				else {
					// A duplicate is not an error: a warning is logged and false is returned
					// without touching the map or the caches.
					logger.warn("Not adding the attribute because it already exists. "
								+ "Name = "
								+ getterName
								+ " , attr_value = "
								+ attrValue);
					return false;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if (isAttributeDisplayName(getterName)) {

			// The value is first stored on this node. For a localized node, when the caller allows
			// it, the locale named by the attribute is looked up or created, and the same value is
			// added there as its plain display name.
			if (!al.contains(attrValue)) {
				setAttributeValue(getterName,attrValue);
				if (isLocalized() && allowDisplayNameLocalization) {
					IMutableNode locale_node = buildOrSetLocaleNode(getLocaleFromDisplayName(getterName));
					if (null != locale_node) {
						locale_node.addToAttributeValues(SchemaFacetEnum.DISPLAY_NAME_ENUM.db,attrValue);
					}
				}
				return true;
			}
			else {
				return false;
			}
		}
		else {
			// number enumeration values are localized and must parse as a number
			if(en.num == 14) {
				try {
					// The value is converted with the context locale and must parse as a double.
					// The converted form is what gets compared and stored, and a value that cannot
					// be parsed makes the method return false.
					String attrValueLocal = m_ctx.getLocaleContext().getLocalizedValue(attrValue);
					Double.parseDouble(attrValueLocal);
					attrValue = attrValueLocal;
				}
				catch (Exception e) {
					return false;
				}
			}

			if (!al.contains(attrValue)) {
				// string enumeration values must respect the length limits
				if (en.num == 19) {
					// Length limits apply only when they are positive: with max length 5, "abcdef"
					// (6 characters) is refused, and with min length 0 or unset no minimum is
					// checked.
					int maxLength = getMaxLength();
					int minLength = getMinLength();

					if (maxLength > 0 && attrValue.length() > maxLength)
						return false;

					if (minLength > 0 && attrValue.length() < minLength)
						return false;
				}

				// The extended list is written back under the same key, which also creates the
				// entry when the key had no list before.
				al.add(attrValue);
				getAttributes().put(getterName, al);

				switch (en.num) {
					case 45: // locale
							// A locale facet value such as "fr_FR" is also parsed into a Locale
							// and added to the set returned by getLocales.
							getLocales(m_ctx).add(LocaleUtils.getLocaleFromLocaleString(attrValue));
					break;
				}

				return true;
			}
			else {
				return false;
			}
		}
		return false;
	}


	/***********************************************************************
	 *
	 * addCategoryDelimiter
	 *
	 **********************************************************************/
	private void addCategoryDelimiter() {

		// The default delimiter "/" is written only for spec type 0, and only when no delimiter is
		// set.
		if(getAttributeValue(SchemaFacetEnum.CATEGORY_DELIMITER_ENUM.db) == null &&
			this.m_spec.getSpecType().num == 0) {

			setAttributeValue(SchemaFacetEnum.CATEGORY_DELIMITER_ENUM.db, "/");
		}
	}


	/***********************************************************************
	 *
	 * addNumberPrecision
	 *
	 **********************************************************************/
	private void addNumberPrecision() {

		// Precision defaults to 2 unless the spec type is 3 or a precision is already present.
		if(getAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db) == null &&
			this.m_spec.getSpecType().num != 3) {

			setAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db, Integer.toString(2));
		}
	}


	/***********************************************************************
	 *
	 * addDateFormat
	 *
	 **********************************************************************/
	private void addDateFormat() {

		if (getAttributeValue(SchemaFacetEnum.DATE_FORMAT_ENUM.db) == null &&
			  (this.m_spec.getSpecType().num == 0 ||
				this.m_spec.getSpecType().num == 3)) {

			// The format comes from the user's output-format setting under the "DEFAULT_INSTANCE"
			// key, with "dd-MM-yyyy HH:mm:ss" passed to checkString as the fallback; it is written
			// only for spec types 0 and 3.
			String dateFormat = StringUtils.checkString(
							m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,
																		  "DEFAULT_INSTANCE"),
														"dd-MM-yyyy HH:mm:ss");

			setAttributeValue(SchemaFacetEnum.DATE_FORMAT_ENUM.db, dateFormat);
		}
	}


	/***********************************************************************
	 *
	 * addNumberFormat
	 *
	 **********************************************************************/
	private void addNumberFormat() {

		if ((getAttributeValue(SchemaFacetEnum.NUMBER_FORMAT_ENUM.db) == null)
			 && ((this.m_spec.getSpecType().num == 0)
				 || (this.m_spec.getSpecType().num == 3))) {

			// The locale attribute, when set, decides the pattern; otherwise the context locale
			// does. From the type switch, addLocale runs just before this under the same spec type
			// condition, so the attribute has already been written.
			String lc = getAttributeValue(SchemaFacetEnum.LOCALE_ENUM.db);

			Locale locale = StringUtils.checkString(lc, null)==null
							? m_ctx.getLocaleContext().getLocale()
							: LocaleUtils.getLocaleFromLocaleString(lc);

			// For Locale.US the DecimalFormat pattern is "#,##0.###", the same as this fallback,
			// which is used only when the locale's NumberFormat is not a DecimalFormat.
			String pattern = "#,##0.###";
			NumberFormat nf = NumberFormat.getInstance(locale);
			if (nf instanceof DecimalFormat) pattern = ((DecimalFormat)nf).toPattern();
			setAttributeValue(SchemaFacetEnum.NUMBER_FORMAT_ENUM.db, pattern);

		}
	}


	/***********************************************************************
	 *
	 * addLocale
	 *
	 **********************************************************************/
	private void addLocale() {

		if(getAttributeValue(SchemaFacetEnum.LOCALE_ENUM.db) == null &&
			(this.m_spec.getSpecType().num == 0 ||
			  this.m_spec.getSpecType().num == 3)) {

			// Stores the context locale in Locale.toString form, such as "en_US".
			setAttributeValue(SchemaFacetEnum.LOCALE_ENUM.db, m_ctx.getLocaleContext().getLocale().toString());
		}
	}


	/***********************************************************************
	 *
	 * setAttrValueUsingRelativePathAttr
	 *
	 * will set the attribute value for a node using a path that is relative
	 * to the node about which the method is being invoked upon
	 *
	 **********************************************************************/
	public boolean setAttrValueUsingRelativePathAttr(String pathAttr, String attrVal)
			throws AustinException {
		// The path is a plain concatenation, so pathAttr must carry its own leading separator:
		// node path "S/a" with "/b" gives "S/a/b", while "b" would give "S/ab".
		return getMutableSpec().setAttrValueUsingPathAttr( getPath() + pathAttr,
													 	   attrVal );
	}


	/***********************************************************************
	 *
	 * setLocale
	 *
	 * Set attribute values for locale, language and country code
	 *
	 **********************************************************************/
	public void setLocale(Locale locale) {
		// A null locale marks the cached locale invalid and empties both cached codes without
		// touching the attributes.
		if (null == locale) {
			m_cachedLocale       = INVALID_LOCALE;
			m_cachedCountryCode  = "";
			m_cachedLanguageCode = "";
		} else {
			// The caches are unset first, and the country and language cases of
			// addToAttributeValues unset and reread them again after each write. Example:
			// Locale.FRANCE writes country "FR", language "fr" and identifier "fr_FR"; a locale
			// without a country gives an identifier ending in "_".
			m_cachedLocale       = UNSET_LOCALE;
			m_cachedCountryCode  = UNSET_COUNTRY_CODE;
			m_cachedLanguageCode = UNSET_LANGUAGE_CODE;
			try {
				addToAttributeValues(SchemaFacetEnum.COUNTRY_CODE_ENUM.db, locale.getCountry());
				addToAttributeValues(SchemaFacetEnum.LANGUAGE_CODE_ENUM.db,locale.getLanguage());
				addToAttributeValues(SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM.db, locale.getLanguage() + "_" + locale.getCountry());
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
	}


	/***********************************************************************
	 *
	 * buildOrSetLocaleNode
	 *
	 * Returns the locale node for the locale, creating it if missing
	 *
	 **********************************************************************/
	 private IMutableNode buildOrSetLocaleNode(Locale l)
			throws AustinException {

		if (null == l) { return null; }

		// An existing locale node is returned unchanged. A new one is made only when getLocalePath
		// yields a path; it copies this node's current attribute type, becomes an attribute node
		// for locale l, and keeps id -1 until insert assigns a real one.
		IMutableNode localenode = (IMutableNode) getLocaleNode(l);
		if ( null == localenode ) {
			String localenodepath = getLocalePath(l);

			if ( null == localenodepath ) {
				return null;
			}
			else {
				if (null!= getMutableSpec()) {

					IMutableNode newnode =  getMutableSpec().newNode(localenodepath);

					if (null != newnode) {
						newnode.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, getAttrType().db);
						newnode.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
						newnode.setLocale(l);
						newnode.setId(-1);
						return newnode;
					}
					else {
						return null;
					}
				}
				else {
					// A missing spec is raised as an error here, while a missing path or a null
					// result from newNode just returns null.
					throw new AustinException("Spec was null for " + this);
				}
			}
		}
		return localenode;
	}


	/***********************************************************************
	 *
	 * removeDisplayNames
	 *
	 * Remove all display name attributes, including the localized ones
	 *
	 **********************************************************************/
	private void removeDisplayNames() {

		// Keys are gathered first and removed in a second pass, since removing through the map
		// while its key iterator is in use would break the iteration.
		ArrayList listIt = new ArrayList();

		Iterator it = getAttributes().keySet().iterator();
		while (it.hasNext())  {
			String suspiciouspattern =  (String) it.next();
			if (isAttributeDisplayName(suspiciouspattern)) {
				listIt.add(suspiciouspattern);
			}
		}
		it = listIt.iterator();
		while (it.hasNext())  {
			Object incriminatedpattern =  it.next();
			if (null != incriminatedpattern) {
				getAttributes().remove(incriminatedpattern);
			}
		}
	}


	/***********************************************************************
	 *
	 * moveUp
	 *
	 **********************************************************************/
	public void moveUp() {
		// shift treats getOrderInSiblings as the index into this sibling list and swaps the stored
		// order values along with the list positions.
		ArrayList siblings = getSiblingList();
		// only move up if not already first
		if (!(siblings.get(0) == this)) {
			shift(this,-1,siblings);
		}
	}


	/***********************************************************************
	 *
	 * moveDown
	 *
	 **********************************************************************/
	public void moveDown() {
		ArrayList siblings = getSiblingList();
		// only move down if not already last
		if (!((this == siblings.get(siblings.size()-1)))) {
			shift(this,1,siblings);
		}
	}


	/***********************************************************************
	 *
	 * moveBefore
	 *
	 **********************************************************************/
	public void moveBefore(INode benchmarkNode) {

		// Example with siblings A, B, C, D: moving A (0) before D (3) gives rel 2 and the order B,
		// C, A, D; moving D (3) before B (1) gives rel -2 and the order A, D, B, C. A node used as
		// its own benchmark does not move.
		int benchmarkIndex   = benchmarkNode.getOrderInSiblings();
		int mutableNodeIndex = getOrderInSiblings();

		if (mutableNodeIndex != benchmarkIndex) {
			int rel = 0;

			if (mutableNodeIndex < benchmarkIndex) {
				// the - 1 is because the index will change as benchmark
				// is left shifted in the array if mutable node is before it
				rel = (benchmarkIndex - mutableNodeIndex) - 1;
			}
			else {
				// if above, no need to account for benchmark
				// shifting left
				rel = (benchmarkIndex - mutableNodeIndex);
			}
			shift(this,rel,getSiblingList());
		}
	}


	/***********************************************************************
	 *
	 * moveAfter
	 *
	 * Moves this node directly after the given sibling
	 *
	 **********************************************************************/
	public void moveAfter(INode benchmarkNode) {

		// Example with A, B, C, D: A (0) after C (2) gives rel 2 and the order B, C, A, D; D (3)
		// after A (0) gives rel -2 and the order A, D, B, C.
		int benchmarkIndex   = benchmarkNode.getOrderInSiblings();
		int mutableNodeIndex = getOrderInSiblings();

		if (mutableNodeIndex != benchmarkIndex) {

			int rel = 0;

			if (mutableNodeIndex < benchmarkIndex) {
				// benchmark shifts left as this node moves past it
				rel = (benchmarkIndex - mutableNodeIndex);
			}
			else {
				// the + 1 places this node to the right of the benchmark
				rel = (benchmarkIndex - mutableNodeIndex) + 1;
			}
			shift(this, rel, getSiblingList());
		}
	}


	/***********************************************************************
	 *
	 * shift
	 *
	 * Moves the node by relativeDisplacement positions in the sibling
	 * list (positive towards the end), swapping the order values of the
	 * siblings it passes.
	 *
	 **********************************************************************/
	private static void shift(IMutableNode n, int relativeDisplacement, ArrayList children)  {

		// The node walks one step at a time, and each sibling it passes takes over the order value
		// held so far, so order values stay in list order. Example: A(10), B(20), C(30) shifted by
		// +2 gives B 10, C 20 and A 30 at index 2. The caller keeps the target inside the list,
		// and a displacement of 0 leaves both order and position unchanged.
		int relDirection = relativeDisplacement > 0 ? 1 : -1;
		int moves        = Math.abs(relativeDisplacement);
		int currentOrder = n.getOrderInSiblings();

		int targetOrder  = currentOrder + relativeDisplacement;

		// save the current node order
		int nodeOrder    = n.getOrder();

		IMutableNode curSibling;

		for (int i = 0; i < moves; i++) {
			curSibling  = (IMutableNode)children.get(currentOrder+relDirection);

			// the sibling takes the order held so far
			int nextOrder = curSibling.getOrder();
			curSibling.setOrder(nodeOrder);

			// store away current order
			nodeOrder = nextOrder;

			// swap node in list
			children.set(currentOrder, curSibling);
			currentOrder += relDirection;
		}
		n.setOrder(nodeOrder);
		children.set(targetOrder, n);
	}


	/***********************************************************************
	 *
	 * toDB
	 *
	 * Dispatches the appropriate call depending on status:
	 * 0 inserts, 2 updates, 1 deletes
	 *
	 **********************************************************************/
	public int toDB(int status)
			throws AustinException {

		int newNodeId=0;

		// set the locale identifier if we can
		String country  = getAttributeValue(SchemaFacetEnum.COUNTRY_CODE_ENUM.db);
		String language = getAttributeValue(SchemaFacetEnum.LANGUAGE_CODE_ENUM.db);
		if (null != country && null != language) {
			String locale_identifier = language + "_" + country;
			setAttributeValue(SchemaFacetEnum.LOCALE_IDENTIFIER_ENUM.db, locale_identifier);
		}

		// All three operations receive this same current version.
		int versionId = getCurrentVersion();

		if (status == 0) {
			newNodeId = insert(versionId);
		}
		else if (status == 2) {
			newNodeId = update(versionId);
		}
		else if (status == 1) {
			newNodeId = delete(versionId);
		}
		else {
			// Any other status writes nothing and returns -1.
			return -1;
		}
		return newNodeId;
	}


	/***********************************************************************
	 *
	 * insert
	 *
	 **********************************************************************/
	public int insert(int version_id)
			throws AustinException {

		// A non-positive id, such as the -1 set on new locale nodes and period date nodes, is
		// replaced by the next sequence value, and the node keeps that id so later updates use it.
		int trueId = getId();

		if (!(trueId>0)) {
			trueId = GenCtgNodNodeTable.getSequence(m_ctx);

			setId(trueId);
		}

		// The company id always follows the spec, overwriting any value set earlier through
		// setCompanyId.
		setCompanyId(m_spec.getCompanyId());

		if (isRoot()) {
			setNodeType(NodeTypeEnum.ROOTNODE_ENUM);
		}

		// Writes one node row, then one attribute row per value of each key, so a key with several
		// values, such as an enumeration, yields several rows with the same key. Keys whose value
		// collection is null produce no rows, and this method writes no hierarchy rows.
		GenCtgNodNode nod = new GenCtgNodNode (m_spec.getCompanyId(),
											   m_spec.getId(),
											   trueId,
											   getNodeType().db,
											   getRelativePath(),
											   version_id,
											   999999999);

		// add node
		GenCtgNodNodeTable.insertAll(m_ctx, nod);

		// add the entire map into the database
		Iterator it = getAttributes().keySet().iterator();
		while ( it.hasNext() ) {
			String key = (String) it.next();
			Collection vals = getAttributeValues(key);
			if (null != vals) {
				Iterator it2 = vals.iterator();
				while ( it2.hasNext() ) {
					String value = (String) it2.next();
					GenCtgNoaNodeAttributes noa = new
										GenCtgNoaNodeAttributes(
											m_spec.getCompanyId(),
											m_spec.getId(),
											trueId,
											key,
											value,
											0,
											version_id,
											999999999);

					GenCtgNoaNodeAttributesTable.insert(m_ctx, noa);
				}
			}
		}
		return trueId;
	}


	/***********************************************************************
	 *
	 * delete
	 *
	 **********************************************************************/
	public int delete(int version_id)
			throws AustinException {

		// Compares the requested version with the node's version. If they are equal, the node,
		// attribute and both hierarchy row sets are closed with -1. If the request is earlier,
		// they are closed at version_id - 1 and the node is written again at version_id. If it is
		// later, nothing changes and -1 is returned. The result adds up the four update counts,
		// plus the new id in the second case.
		int prevVersion = version_id - 1;
		if (version_id==getVersionId()) {

			int prev1 = QueryExec.updateNodNextVersion(m_ctx,
													   -1,
													   getCompanyId(),
													   getId(),
													   999999999);

			int prev2 = QueryExec.updateNoaNextVersion(m_ctx,
													   -1,
													   getCompanyId(),
													   getId(),
													   999999999);

			int prev3 = QueryExec.updateNohParentNextVersion(m_ctx,
															 -1,
															 getCompanyId(),
															 getId(),
															 999999999);

			int prev4 = QueryExec.updateNohChildNextVersion(m_ctx,
															-1,
															getCompanyId(),
															getId(),
															999999999);
			return prev1+prev2+prev3+prev4;
		}

		if (version_id<getVersionId()) {

			// close the current rows at the previous version

			int prev1 = QueryExec.updateNodNextVersion(m_ctx,
													   prevVersion,
													   getCompanyId(),
													   getId(),
													   999999999);

			int prev2 = QueryExec.updateNoaNextVersion(m_ctx,
													   prevVersion,
													   getCompanyId(),
													   getId(),
													   999999999);

			int prev3 = QueryExec.updateNohParentNextVersion(m_ctx,
															 prevVersion,
															 getCompanyId(),
															 getId(),
															 999999999);

			int prev4 = QueryExec.updateNohChildNextVersion(m_ctx,
															prevVersion,
															getCompanyId(),
															getId(),
															999999999);

			// store the node again for the requested version
			int newNodeId = insert(version_id);

			return prev1+prev2+prev3+prev4+newNodeId;
		}
		return -1;
	}


	/***********************************************************************
	 *
	 * update
	 *
	 **********************************************************************/
	public int update(int version_id) throws AustinException {

		// Uses the same three cases as delete, except that the equal case deletes that version's
		// rows and inserts them again, and the closing version is getCurrentVersion - 1 rather
		// than version_id - 1. Example: current version 7, node version 9 and version_id 5 close
		// the rows at 6 and insert at 5.
		int newNodeId;
		int curVersionId = getCurrentVersion();
		int prevVersion = curVersionId - 1;

		if (version_id==getVersionId()) {

			// delete the rows of this version, then insert them again
			int prev1 = GenCtgNodNodeTable.delByIdVersion(m_ctx,
														  m_spec.getCompanyId(),
														  getId(),
														  version_id,
														  999999999);

			int prev2 = GenCtgNoaNodeAttributesTable.delByNodeVersion(m_ctx,
																	  m_spec.getCompanyId(),
																	  getId(),
																	  version_id,
																	  999999999);

			int prev3 = GenCtgNohNodeHierarchyTable.delByParentNodeVersion(m_ctx,
																		   m_spec.getCompanyId(),
																		   getId(),
																		   version_id,
																		   999999999);

			int prev4 = GenCtgNohNodeHierarchyTable.delByChildNodeVersion(m_ctx,
																		  m_spec.getCompanyId(),
																		  getId(),
																		  version_id,
																		  999999999);

			newNodeId = insert(version_id);

			return prev1+prev2+prev3+prev4+newNodeId;
		}
		if (version_id<getVersionId()) {

			// close the current rows at the previous version
			int prev1 =  QueryExec.updateNodNextVersion(m_ctx,
														prevVersion,
														getCompanyId(),
														getId(),
														999999999);

			int prev2 =  QueryExec.updateNoaNextVersion(m_ctx,
														prevVersion,
														getCompanyId(),
														getId(),
														999999999);

			int prev3 =  QueryExec.updateNohParentNextVersion(m_ctx,
															  prevVersion,
															  getCompanyId(),
															  getId(),
															  999999999);

			int prev4 =  QueryExec.updateNohChildNextVersion(m_ctx,
															 prevVersion,
															 getCompanyId(),
															 getId(),
															 999999999);
			newNodeId = insert(version_id);

			return prev1+prev2+prev3+prev4+newNodeId;
		}

		return -1;
	}


	/***********************************************************************
	 *
	 * validate
	 *
	 * Return a message that can be displayed to the user, null if
	 * valid.
	 *
	 **********************************************************************/
	public AustinMessage validate() throws AustinException {

		// The root is never checked. Otherwise the first failing check wins, in the order
		// occurrences, occurrences to display, max length, pattern, attribute type; only a node
		// that passes them all reaches the localized child sync, which changes the children.
		if ( isRoot() ) {
			return null;
		}

		getMutableSpec().getType();

		// A missing or unreadable bound counts as -1 and fails the check below; min 2 with max 1
		// is reversed, while min 0 with max 1 passes.
		int minOccur = StringUtils.checkInt(
										  getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db), -1);

		int maxOccur = StringUtils.checkInt(
										  getAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db), -1);

		/* MIN-MAX OCCURRENCE
		 * - both must be set and maximum must not be smaller than minimum
		 * occurrences to display - must not exceed maximum and must be at least 1
		 */
		if (minOccur == -1 || maxOccur == -1) {
			return m_ctx.getMessage(ResourceList.SPEC_INFO_MIN_MAX_ERROR);
		}
		else if (minOccur > maxOccur) {
			return m_ctx.getMessage(ResourceList.SPEC_INFO_MIN_MAX_REVERSED);
		}

		int occurrencesToDisplay = -1;
		// Checked only when set: with max 3, a value of 5 exceeds the maximum and 0 is refused; an
		// unparseable value becomes -1 and is refused as below 1.
		String o = getAttributeValue( SchemaFacetEnum.OCCURRENCES_TO_DISPLAY_ENUM.db );
		if(o != null) {
			occurrencesToDisplay = StringUtils.checkInt(o, -1);

			if(occurrencesToDisplay > maxOccur)
				return m_ctx.getMessage(ResourceList.SPEC_INFO_DISPLAY_MORE_THAN_MAX_OCCUR);

			else if(occurrencesToDisplay < 1)
				return m_ctx.getMessage(ResourceList.SPEC_INFO_DISPLAY_ZERO_OCCUR);
		}


		/* MAX LENGTH
		 * - if set, must be positive
		 */
		if(null != getAttributeValue(SchemaFacetEnum.MAXLENGTH_ENUM.db)) {
			// Checked only when the attribute is present; a length that reads as -1 or 0 is
			// refused.
			int maxLength = getMaxLength();
			if (maxLength==-1||maxLength<=0) {
				return m_ctx.getMessage( ResourceList.SPEC_INFO_MAX_LENGTH_ERROR);
			}
		}


		/* PATTERN
		 * - must start with ^ and end with $
		 */
		String pattern = getPattern();
		// Only the anchors are checked and the body is not compiled, so "^[a-z]+$" passes and
		// "[a-z]+" does not.
		if ( null!=pattern ) {
			if (!pattern.startsWith("^")||!pattern.endsWith("$")) {
				return m_ctx.getMessage( ResourceList.SPEC_INFO_PATTERN_INCOMPLETE_ERROR );
			}
		}


		/* TYPE & LINK_TO_CATALOG
		 * - only checked for attribute nodes
		 * - type is required
		 * - link_to_catalog - can't be with basic type date
		 * - lookup_table cannot be null
		 */
		if (NodeTypeEnum.ATTRIBUTE_ENUM == getNodeType()) {
			// Type checks apply only to attribute nodes; a type name that BasicTypeEnum does not
			// know is reported as a general validation failure.
			String type = getAttributeValue(SchemaFacetEnum.TYPE_ENUM.db);

			if (null == type) {
				return m_ctx.getMessage( ResourceList.SPEC_INFO_NODE_TYPE_REQUIRED );
			}

			common.enum_.Enum num = BasicTypeEnum.getEnumFromDbName(type);
			if (num == null) {
				return m_ctx.getMessage( ResourceList.SPEC_ERROR_SPEC_VALIDATION_FAILURE );
			}

			switch (num.num) {
				case 3: // date
					if (isLink()) {
						return m_ctx.getMessage( ResourceList.SPEC_INFO_CANNOT_LINK_DATE );
					}
				break;
				case 10: // lookup table
					if ( getAttributeValue( SchemaFacetEnum.LOOKUP_TABLE_ENUM.db) == null ) {
						return m_ctx.getMessage( ResourceList.SPEC_INFO_LOOKUP_TABLE_ERROR );
					}
				break;
				default:
				break;
			}
		}

		if (isLocalized()) {
			// The bounds are read raw again, so an unreadable value reaches the children as "-1".
			int lminOccur = StringUtils.checkInt(
								getAttributeValue(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db),
								-1);

			int lmaxOccur = StringUtils.checkInt(
								getAttributeValue(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db),
								-1);

			INode[] children = getChildren();

			int ctr = 0;

			while ( ctr < children.length ) {

				// sync up the children of the localized node
				IMutableNode child = (IMutableNode) children[ctr];

				if (null!= child) {

					// Every child gets this node's type, lengths and occurrence bounds on each
					// validation; addToAttributeValues returns false for a value already present,
					// so unchanged values are not rewritten.
					child.addToAttributeValues( SchemaFacetEnum.TYPE_ENUM.db, getAttrType().db );

					child.addToAttributeValues( SchemaFacetEnum.MINLENGTH_ENUM.db,
													  getMinLength()+"");
					child.addToAttributeValues( SchemaFacetEnum.MAXLENGTH_ENUM.db,
													  getMaxLength()+"");

					child.addToAttributeValues( SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db,lminOccur+"" );
					child.addToAttributeValues( SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db,lmaxOccur+"" );

					if(occurrencesToDisplay != -1) {
						child.addToAttributeValues( SchemaFacetEnum.OCCURRENCES_TO_DISPLAY_ENUM.db,occurrencesToDisplay+"" );
					}
					else {
						child.resetAttribute(SchemaFacetEnum.OCCURRENCES_TO_DISPLAY_ENUM.db);
					}

					// With cascade on, each listed facet is deleted on the child and copied again
					// only when the parent has a non-empty value, so a facet cleared on the parent
					// is cleared on the children too.
					if ( isCascade() ) {

						// copy the cascading attributes down to the child
						child.setEditable( isEditable() );

						child.deleteAttribute(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db);
						String te = getAttributeValue(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.DEFAULT_VALUE_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.CURRENCY_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.CURRENCY_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.SEQUENCE_START_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.SEQUENCE_START_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.SEQUENCE_START_ENUM.db,te);
						}


						child.deleteAttribute(SchemaFacetEnum.CATEGORY_DELIMITER_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.CATEGORY_DELIMITER_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.CATEGORY_DELIMITER_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.HELP_URL_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.HELP_URL_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.HELP_URL_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.SEQUENCE_INCREMENT_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.SEQUENCE_INCREMENT_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.SEQUENCE_INCREMENT_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db);

						Iterator it = getAttributeValues(SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db).iterator();
						while (it.hasNext()){
							String enumeration = (String)it.next();
							// Each stored number enumeration value is parsed and formatted in the
							// context locale before being added, because the child's
							// addToAttributeValues converts localized input back for this facet.
							enumeration = m_ctx.getLocaleContext().getFormatedValue(new Double(enumeration), Integer.MAX_VALUE);
							child.addToAttributeValues(SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db, enumeration);
						}

						child.deleteAttribute(SchemaFacetEnum.PATTERN_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.PATTERN_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.PATTERN_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.STRING_ENUMERATION_ENUM.db);
						it = getAttributeValues(SchemaFacetEnum.STRING_ENUMERATION_ENUM.db).iterator();
						while (it.hasNext()){
							child.addToAttributeValues(SchemaFacetEnum.STRING_ENUMERATION_ENUM.db,(String)it.next());
						}

						child.deleteAttribute(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.VALIDATION_RULE_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.VALIDATION_RULE_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.VALIDATION_RULE_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.VALUE_RULE_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.VALUE_RULE_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.VALUE_RULE_ENUM.db,te);
						}

						child.deleteAttribute(SchemaFacetEnum.PRECISION_ENUM.db);
						te = getAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db);
						if (null != te && te.length() > 0) {
							child.addToAttributeValues(SchemaFacetEnum.PRECISION_ENUM.db,te);
						}
					}

					// drop locale nodes whose locale is no longer one of the spec locales
					if ( ( child.isLocaleNode() )
						 && (!getMutableSpec().getLocales(m_ctx).contains( child.getLocale() )) ) {

						removeChild(child);

						logger.debug("was asked to remove ["
									 +child
									 +"]");
						logger.debug("locale is *NOT* one of spec locales ["
									 +getMutableSpec().getLocales(m_ctx).contains( child.getLocale() )
									 +"]");
					}
				}
				ctr++;
			}
		}

		return null;
	}


	/***********************************************************************
	 *
	 * _markRemoved
	 *
	 * Marks the node and all of its descendants as removed in the spec
	 *
	 **********************************************************************/
	private static void _markRemoved(MutableSpec spec, INode node) throws AustinException {
		// Descendants are marked before the node itself, depth first, so the spec receives the
		// deepest nodes first.
		ArrayList childrenList = node.getChildrenList();
		if (null != childrenList) {
			for (int i = 0; i < childrenList.size(); i++) {
				_markRemoved(spec, (INode) childrenList.get(i));
			}
		}
		spec.markNodeRemoved(node);
	}


	/***********************************************************************
	 *
	 * setSpec
	 *
	 **********************************************************************/
	public void setSpec(ISpec spec) {
		_setSpec(spec);
	}


	/***********************************************************************
	 *
	 * addChild
	 *
	 **********************************************************************/
	public void addChild(IMutableNode child) {
		// The argument must be a Node subclass, or the cast throws ClassCastException.
		_addChild((Node) child);
	}

	/***********************************************************************
	 *
	 * loadClass
	 *
	 **********************************************************************/
    static Class loadClass( String name )  { try { return Class.forName( name ); } catch( ClassNotFoundException e ) { throw new NoClassDefFoundError( e.getMessage() ); } }
}
