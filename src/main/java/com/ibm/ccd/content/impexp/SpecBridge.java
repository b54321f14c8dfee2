package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.BridgeTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.Checks;
import common.util.Companies;
import common.util.LocaleUtils;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;

/**
 * This class is the low level operator on XML Catalog Objects
 */
public class SpecBridge implements IBridge {

	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private AustinContext m_ctx;

	private AustinNode m_anRoot;

	private IMutableSpec m_spSpec;

	// attribute node order counter
	private int m_attributeNodeOrderCounter = 1;

	private boolean m_bIgnoreCmpCheck = false;

	/** If true, update attributes on existing specs */
	private boolean m_bUpdate = false;

	private static Logger logger = Logger.getLogger(SpecBridge.class.getName());

	/**
	 * Constructor for importing from an XML tree
	 * 
	 * @param ctx
	 *            the context
	 * @param anRoot
	 *            austinNode
	 */
	public SpecBridge(final AustinContext ctx, final AustinNode anRoot) {
		m_ctx = ctx;
		m_anRoot = anRoot;
	}

	public SpecBridge(final AustinContext ctx, final IMutableSpec spSpec) {
		m_ctx = ctx;
		m_spSpec = spSpec;
	}

	/**
	 * Constructor for importing from an XML tree with import options
	 * 
	 * @param ctx
	 *            the context
	 * @param anRoot
	 *            root of AustinNode
	 * @param _bIgnoreCmpCheck
	 *            whether to skip the company check
	 * @param _bUpdate
	 *            If true, then update attributes on existing specs
	 */
	public SpecBridge(final AustinContext ctx, final AustinNode anRoot,
			final boolean _bIgnoreCmpCheck, final boolean _bUpdate) {
		m_ctx = ctx;
		m_anRoot = anRoot;
		m_bIgnoreCmpCheck = _bIgnoreCmpCheck;
		m_bUpdate = _bUpdate;
	}

	/**
	 * Transforms received document to DB
	 * 
	 * @return the spec, or null if the action is Delete
	 * @throws AustinException
	 *             Indicates a problem
	 */
	public INamed toDB() throws AustinException {

		int nCompanyId;
		String sLinkedBelowAttributeId = null;
		final AustinNode anHeader = m_anRoot.getNode("Header");

		String action = anHeader.getValue("Action", false);
		action = StringUtils.checkString(action, "Create");

		// When the session's company code is "trigo", the target company comes from the header's
		// CompanyName, first read as a name and, if that lookup throws, as a code.
		if ("trigo".equals(m_ctx.getSecurityContext().getCompanyCode())) {
			try {
				nCompanyId = Companies.getCmpIdFromName(m_ctx, anHeader
						.getValue("CompanyName"));
			} catch (final AustinException e) {
				nCompanyId = Companies.getCmpIdFromCode(m_ctx, anHeader
						.getValue("CompanyName"));
			}
		} else {

			final String sAuthCmpName = m_ctx.getSecurityContext()
					.getCompanyName();
			final String sAuthCmpCode = m_ctx.getSecurityContext()
					.getCompanyCode();
			final String sImpCompName = anHeader.getValue("CompanyName");
			// Otherwise the header must name the session's own company, by name or by code, unless
			// m_bIgnoreCmpCheck is set. Either way the import goes into the session's company.
			if (!sAuthCmpName.equals(sImpCompName)
					&& !sAuthCmpCode.equals(sImpCompName)) {
				if (!m_bIgnoreCmpCheck) {
					throw new AustinException(
							m_ctx
									.getMessage(
											ResourceList.GENERIC_ERROR_INVALID_COMPANY_CODE)
									.toString());
				}
			}
			nCompanyId = m_ctx.getCompanyId();
		}

		// This has to run before the comparison below, which requires the context to have switched
		// to nCompanyId.
		if (m_ctx.getSecurityContext().setEffCmpUsingId(nCompanyId)) {
			m_ctx.cleanContextForNewUser();
		}

		if (nCompanyId != m_ctx.getCompanyId()) {
			throw new AustinException(m_ctx.getMessage(
					ResourceList.GENERIC_ERROR_COMPANY_DOES_NOT_MATCH_ID,
					new Object[] { "" + nCompanyId, "" + m_ctx.getCompanyId() })
					.toString());
		}

		final String sSpecName = anHeader.getValue("SpecName");
		// With m_bUpdate, an existing spec of this name turns any header Action, Create included,
		// into Update.
		if (m_bUpdate && m_ctx.getCatalogMgr().getSpecByName(sSpecName,
				m_ctx.getCompanyId()) != null) {
			action = "Update";
		}
		final IMutableSpec spOldSpec2 = m_ctx.getCatalogMgr()
				.getMutableSpecByName(sSpecName, nCompanyId);

		// toDB modes: 0 = create, 1 = delete, 2 = update
		if ("Delete".equals(action)) {
			if (spOldSpec2 == null) {
				throw new AustinException(m_ctx.getMessage(
						ResourceList.IMPEXP_ERROR_INVALID_SPEC,
						new Object[] { sSpecName }));
			}
			m_spSpec = spOldSpec2;
			m_spSpec.toDB(1);
			return null;
		} else if ("Create".equals(action)) {
			if (spOldSpec2 != null) {
				throw new AustinException(m_ctx.getMessage(
						ResourceList.IMPEXP_ERROR_DUPLICATE_SPEC,
						new Object[] { sSpecName }));
			}
			m_spSpec = m_ctx.getCatalogMgr().newSpec();
		} else if ("Translate".equals(action)) {
			// Translate builds a new spec but is never written by the toDB calls at the end. The
			// caller gets the spec in memory only.
			m_spSpec = m_ctx.getCatalogMgr().newSpec();
		} else if ("Update".equals(action)) {
			if (spOldSpec2 == null) {
				throw new AustinException(m_ctx.getMessage(
						ResourceList.IMPEXP_ERROR_INVALID_SPEC,
						new Object[] { sSpecName }));
			}
			// Update builds a fresh spec under the old id. Node ids are then carried over by path
			// from spOldSpec2.
			m_spSpec = m_ctx.getCatalogMgr().newSpec();
			m_spSpec.setId(spOldSpec2.getId());
		} else {
			throw new AustinException(m_ctx.getMessage(
					ResourceList.IMPEXP_ERROR_UNSUPPORTED_OPERATION,
					new Object[] { action }));
		}

		m_spSpec.setName(sSpecName);
		m_spSpec.setCompanyId(nCompanyId);
		// add spec attributes, if any
		final HashMap hmAttrs = XMLDBBridgeFactory
				.getAttribsFromXML(anHeader.getNode("Attribs"));
		if (null != hmAttrs) {
			final Set locales = LocaleUtils.getCompanyLocales(m_ctx);
			final Iterator iterator = hmAttrs.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry me = (Map.Entry) iterator.next();
				final String name = (String) me.getKey();
				ArrayList values = (ArrayList) me.getValue();
				// The linked node is recorded only when exactly one value is given. The attribute
				// is still stored below like any other.
				if (SpecAttributeEnum.LINKED_ATTRIBUTE_ID_ENUM.db.equals(name)
						&& null != values && 1 == values.size()) {
					sLinkedBelowAttributeId = (String) values.get(0);
				}
				if (SpecAttributeEnum.MASTER_SPEC_ID_ENUM.db.equals(name)) {
					// add a special case for master spec id, ignore
					continue;
				} else if (SpecAttributeEnum.TYPE_ENUM.db.equals(name)) {
					// A TYPE attribute must have at least one value, because the first is read
					// without a check.
					String specType = (String) values.get(0);
					if ("CAT_TREE_SPEC".equals(specType)
							|| "CAT_SPEC".equals(specType)
							|| "ORG_SPEC".equals(specType)) {
						values = new ArrayList();
						values.add(SpecTypeEnum.PRIMARY_SPEC_ENUM.db);
					}
					if ("CTG_SPEC".equals(specType)) {
						values = new ArrayList();
						values.add(SpecTypeEnum.SECONDARY_SPEC_ENUM.db);
					}
				}
				// Every locale must be one of the company's locales, or the whole import fails.
				// Attributes already set on the in-memory spec stay set.
				if (SpecAttributeEnum.LOCALE_IDENTIFIER_ENUM.db.equals(name)) {
					if (values != null) {
						final int nSize = values.size();
						for (int i = 0; i < nSize; i++) {
							final String localeStr = (String) values.get(i);
							final Locale lclLocale = LocaleUtils
									.getLocaleFromLocaleString(localeStr);
							if (!locales.contains(lclLocale)) {
								throw new AustinException(
										m_ctx
												.getMessage(
														ResourceList.GENERIC_ERROR_FAILED_TO_IMPORT_SPEC,
														new Object[] { localeStr })
												.toString());
							}
						}
					}
				}
				m_spSpec.setAttributeValues(name, values);
			}
		}

		// find the root

		final IMutableNode root = (IMutableNode) m_spSpec.getRootNode();

		// set id of the root node
		if (null != spOldSpec2) {
			// The root keeps the id of the same path in the old spec, so an Update does not create
			// a new root.
			final INode iNode = spOldSpec2.getINode(root.getPath());
			if (null != iNode) {
				root.setId(iNode.getId());
			} else {
				System.out.println("root is [" + root + "]");
			}
		}

		// add node to the ISpec & DB
		subTreeToDb(m_anRoot, spOldSpec2);

		// This runs after subTreeToDb because the linked node exists only once the nodes have been
		// built.
		if (null != sLinkedBelowAttributeId) {
			final IMutableNode nMutableBelowNode = (IMutableNode) m_spSpec
					.getINode(sLinkedBelowAttributeId);
			if (null != nMutableBelowNode) {
				nMutableBelowNode.addToAttributeValues(
						SchemaFacetEnum.LINK_TO_CATALOG_ENUM.db, "yes");
			}
		}
		if ("Create".equals(action)) {
			m_spSpec.toDB(0);
		}
		if ("Update".equals(action)) {
			m_spSpec.toDB(2);
		}
		return m_spSpec;
	}

	/**
	 * Transforms the XML nodes below the given node into nodes of the spec.
	 * 
	 * @param currentLevelAnNode
	 *            austinNode representing the current ndNodeLevel
	 * @param spOldSpec
	 *            the reference for preserving node ids
	 * @throws AustinException
	 *             Indicates a problem
	 */
	private void subTreeToDb(final AustinNode currentLevelAnNode,
			final ISpec spOldSpec) throws AustinException {

		// RUN THROUGH ROOT'S CHILDREN
		final AustinNode[] ndChildren = currentLevelAnNode.getNodes(
				"Nodes/Node", false);
		if (ndChildren == null) {
			return;
		}
		for (int i = 0; i < ndChildren.length; ++i) {

			final AustinNode currentChildNode = ndChildren[i];
			// we support both legacy Name and CompletePath
			String nodeName = StringUtils.checkString(decodeName(currentChildNode
					.getValue("Name", false)), "");
			if (nodeName == null || "".equals(nodeName)) {
				nodeName = StringUtils.checkString(decodeName(currentChildNode
						.getValue("CompletePath", false)), "");
				// remove first node path
				final int nFirstDash = nodeName.indexOf("/");
				if (nFirstDash > 0) {
					nodeName = nodeName.substring(nFirstDash + 1, nodeName
							.length());
				}
			}
			String sRelativeName = nodeName;
			final int nLastDash = nodeName.lastIndexOf("/");
			// Only the last segment is checked for valid characters, e.g. "a/b" gives "b".
			if (nLastDash > 0) {
				sRelativeName = nodeName.substring(nLastDash + 1, nodeName
						.length());
			}

			final int nodeId = Checks.checkNodeId(currentChildNode.getValue(
					"NodeId", false));

			// check name
			if (!StringUtils.checkValidChars(sRelativeName)) {
				throw new AustinException(m_ctx.getMessage(
						ResourceList.GENERIC_ERROR_INVALID_NAME,
						new String[] { "node [" + sRelativeName + "]",
								"[]{}:\\\\/\"\'#@<>,*|" }));
			}

			// if is a shared node
			final String nodeOwner = currentChildNode.getValue("SharedNodeSpec",
					false);
			if (nodeOwner == null) {

				final String sActualDbType = currentChildNode.getValue("Type");
				final NodeTypeEnum nodeType = NodeTypeEnum
						.getEnumFromDbName(sActualDbType);

				if (nodeType == null) {
				
					throw new AustinException(m_ctx.getMessage(
							ResourceList.IMPEXP_ERROR_INVALID_NODE_TYPE,
							new Object[] { sActualDbType }));
				}

				// Node paths are always the spec name plus the decoded relative name. Shared nodes
				// are looked up the same way in their own spec.
				final String sPath = m_spSpec.getName() + '/' + nodeName;

				final IMutableNode ndChild = m_spSpec.newNode(sPath);
				if (ndChild == null) {
						logger.warn("subTreeToDb: ndChild  == null for nodeName = " + sPath  + 
							", anNode = " + currentChildNode + "\n" + 
							"   m_spSpec = " + m_spSpec);
				} else {
					// The NodeId from the XML is overridden below when the old spec has a node at
					// the same path.
					ndChild.setId(nodeId);
					// The counter starts at 1 and never resets within this instance. toXML sorts
					// by this order, so export order follows import order.
					ndChild.setOrder(m_attributeNodeOrderCounter++);
					ndChild.setNodeType(NodeTypeEnum
							.getEnumFromDbName(sActualDbType));

					// attributes
					AustinNode[] ndAttributes = currentChildNode.getNodes(
							"Attribs/Attrib");
					if (ndAttributes != null) {
						if (ndAttributes.length > 0) {
							AustinNode[] anNames = null;
							AustinNode[] anValues = null;
							String sAttributeName = null, sAttributeValue = null;
							for (int i2 = 0; i2 < ndAttributes.length; i2++) {
								final AustinNode ndAttrib = ndAttributes[i2];
								anNames = ndAttrib.getNodes("Name");
								anValues = ndAttrib.getNodes("Value");
								final boolean flg = false;

								// Each Name is paired with the Value at the same index, so an
								// Attrib needs at least as many Values as Names.
								final int sz = anNames.length;
								for (int j = 0; j < sz; j++) {
									sAttributeName = anNames[j].getValue();
									sAttributeValue = anValues[j].getValue();
									ndChild.addToAttributeValues(
											sAttributeName, sAttributeValue,
											flg);
								}
							}
						}
					}
					// A lookup table given by name is resolved and its id is added under the
					// schema-facet key. A null result adds nothing. Any lookup exception becomes
					// one generic message.
					final String sLookupTableName = StringUtils.checkString(
							ndChild
									.getAttributeValue(BasicTypeEnum.LOOKUP_TABLE_ENUM.db),
							null);
					if (null != sLookupTableName) {
						try {
							final IUnique ltDefault = m_ctx.getLkpMgr()
									.getByName(sLookupTableName, 999999999);
							if (null != ltDefault) {
								ndChild.addToAttributeValues(
										SchemaFacetEnum.LOOKUP_TABLE_ENUM.db,
										ltDefault.getId() + "");
							}
						} catch (final AustinException ae) {
							throw new AustinException(
									"Couldn't find the default Lookup Table");
						}
					}
					if (null != spOldSpec) {
						final INode iNode = spOldSpec.getINode(ndChild
								.getPath());
						if (null != iNode) {
							ndChild.setId(iNode.getId());
						} else {
							System.out.println("ndChild is [" + ndChild + "]");
						}
					}
				}
			} else { // shared node

				// A shared node is taken as it is from its owning spec. Attributes in the XML for
				// it are not applied.
				final ISpec mySpec = m_ctx.getCatalogMgr().getMutableSpecByName(
						nodeOwner, m_ctx.getCompanyId());
				if (mySpec == null) {
					throw new AustinException(m_ctx
							.getMessage(
									ResourceList.GENERIC_ERROR_COULD_NOT_FIND_SUBSPEC,
									new Object[] { nodeOwner }).toString());
				}
				final IMutableNode sharedNode = (IMutableNode) mySpec
						.getINode(mySpec.getName() + '/' + nodeName);
				if (sharedNode == null) {
					throw new AustinException(m_ctx
							.getMessage(
									ResourceList.GENERIC_ERROR_COULD_NOT_FIND_NODE,
									new Object[] { nodeName, mySpec.getName() })
							.toString());
				}
				m_spSpec.addSubNode(sharedNode);
			} // end shared node else
		}
	}

	/**
	 * This static function is used to set the attributes of a Spec to the given
	 * AustinNode.
	 * 
	 * @param anNode
	 *            the given austinNode
	 * @param spSpec
	 *            the spec
	 * @throws AustinException
	 *             Indicate a problem
	 */
	public static void setSpecAttribsToXML(final AustinNode anNode,
			final ISpec spSpec) throws AustinException {

		// add Attrbs/Attrib for each attribute of the spec
		final String[] sAttributes = spSpec.getAttributeNames();
		for (int k = 0; k < sAttributes.length; k++) {
			final String sName = sAttributes[k];
			final ArrayList values = spSpec.getAttributeValues(sName);
			for (int i = 0; i < values.size(); i++) {
				// Each value of a multi-valued attribute gets its own Attrib, repeating the name.
				final AustinNode anAttrib = anNode.setValue("Attribs/Attrib#+");
				anAttrib.setValue("Name", sName);
				String sValue = (String) values.get(i);
				// The primary key's stored value is looked up as a node and written as that node's
				// path.
				if (SpecAttributeEnum.PRIMARY_KEY_ENUM.db.equals(sName)) {
					final ISpec spRef = spSpec;
					final INode nMutableKeyNode = spRef.getINode(sValue);
					sValue = nMutableKeyNode.getPath();
				}
				anAttrib.setValue("Value", sValue);
			}
		}
	}

	/**
	 * This function is used to transform from DB ISpec Object to
	 * AustinNode (which will be transformed later to XML)
	 * 
	 * @return the document for the spec
	 * @throws AustinException
	 */
	public Document toXML() throws AustinException {

		final Document xmlDoc = XMLUtils.createDocument("TrigoXML");
		// The export builds a new tree and replaces any m_anRoot given to the constructor.
		m_anRoot = new AustinNode(xmlDoc);

		// Header information
		m_anRoot.setValue("Header/Type",
				BridgeTypeEnum.SPEC_ENUM.toString(m_ctx));
		m_anRoot.setValue("Header/Action", "Create");
		m_anRoot.setValue("Header/CompanyName", Companies.getCmpNameFromId(
				m_ctx, m_spSpec.getCompanyId()));
		m_anRoot.setValue("Header/SpecName", m_spSpec.getName());

		// store spec attributes (Header/Attribs/Attrib)
		setSpecAttribsToXML(m_anRoot.getNode("Header"), m_spSpec);
		final HashMap hm = m_spSpec.getPathMap();
		final IMutableNode[] anArray = new IMutableNode[hm.size()];
		final Iterator i = hm.keySet().iterator();
		int nIdx = 0;
		while (i.hasNext()) {
			final String key = (String) i.next();
			final IMutableNode n = (IMutableNode) hm.get(key);
			// Null map entries are not copied, so trailing slots can stay null. The loop below
			// skips them.
			if (n != null) {
				anArray[nIdx++] = n;
			}
		}
		Arrays.sort(anArray, 0, nIdx, new Comparator() {
			public int compare(final Object o1, final Object o2) {
				// Nodes are sorted ascending by their order value.
				return ((INode) o1).getOrder() - ((INode) o2).getOrder();
			}

			public boolean equals(final Object o1, final Object o2) {
				return compare(o1, o2) == 0;
			}
		});
		for (int k = 0; k < anArray.length; k++) {
			final IMutableNode n = anArray[k];

			if (n != null) {
				final String nodePath = n.getRelativePath();
				if (!n.isRoot()) {
					final AustinNode anNode = m_anRoot
							.setValue("Nodes/Node#+");
					anNode.setValue("Name", decodeName(nodePath));

					anNode.setValue("Type", n.getNodeType().db);

					// Shared nodes export only name, type and owning spec name. Import resolves
					// them by these in the owning spec.
					if (n.isSharedNode()) {
						final int specId = n.getOwningSpecId();
						anNode.setValue("SharedNodeSpec", m_ctx
								.getCatalogMgr().getSpecNameById(specId));
					} else {

						// transfer the Node attributes to anNode
						final HashMap attributes = n.getAttributes();
						// The table name is added under the schema-facet key before the attributes
						// are written, so the XML carries the name. The id is added under that key
						// afterwards.
						final int ntLtId = StringUtils.checkInt(n
								.getAttributeValue(BasicTypeEnum.LOOKUP_TABLE_ENUM.db),
								-1);
						if (-1 != ntLtId) {
							final ILookupTable ltDefault = m_ctx.getLkpMgr()
									.getById(ntLtId, 999999999);
							if (null != ltDefault) {
								n
										.addToAttributeValues(
												SchemaFacetEnum.LOOKUP_TABLE_ENUM.db,
												ltDefault.getName());
							}
						}
						XMLDBBridgeFactory.setAttribsToXML(anNode, attributes);
						if (-1 != ntLtId) {
							n.addToAttributeValues(
									SchemaFacetEnum.LOOKUP_TABLE_ENUM.db, ntLtId
											+ "");
						}
					}
				}
			}
		}

		return xmlDoc;
	}

	/**
	 * This function is used to insert a node for a path
	 * 
	 * @param path
	 *            the path for the node
	 * @param hm
	 *            hashmap containing the xml nodes so far (to be used to extract
	 *            the parent)
	 * @return the new AustinNode
	 */
	public AustinNode buildXMLForPath(final String path, final HashMap hm) {
		AustinNode currentNode = null;
		// hm must hold an entry for "". Otherwise the lookup for "" keeps recursing into itself.
		// Missing ancestors are created first, e.g. "a/b/c" with only "" present adds "a", then
		// "a/b", then "a/b/c".
		final int nDashPos = path.lastIndexOf('/');
		String parentPath;
		if (nDashPos == -1) {
			parentPath = "";
		} else {
			parentPath = path.substring(0, nDashPos);
		}
		AustinNode parentNode = (AustinNode) hm.get(parentPath);
		if (parentNode == null) {
			parentNode = buildXMLForPath(parentPath, hm);
		}
		currentNode = parentNode.setValue("Nodes/Node#+");

		hm.put(path, currentNode);
		return currentNode;
	}

	/**
	 * This function is used to encode name before creating a XML file.
	 * 
	 * @param nm
	 *            the name to be encoded.
	 * @return the encoded string
	 */
	public String encodeName(final String nm) {
		// This swaps each "/" for "\" so a name is not split as a path.
		return StringUtils.replaceString(nm, "/", "\\");
	}

	/**
	 * This function is used to decode a name.
	 * 
	 * @param nm
	 *            the name to be decoded.
	 * @return the decoded string
	 */
	public String decodeName(final String nm) {
		// This turns every backslash into "/", so a name that already held a backslash comes back
		// with a slash.
		return StringUtils.replaceString(nm, "\\", "/");
	}

}
