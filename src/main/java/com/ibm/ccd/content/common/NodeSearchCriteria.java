/*
 * Describes a search criterion on one node of a container. The constructor keeps the node and
 * gives the parent a label built from its path. isSearchDataValid converts the stored search
 * string according to the node's attribute type number: localized numbers for 11 and 2, a
 * localized integer for 9, plain text otherwise. It reports whether that conversion worked. getASP
 * turns the node, the negation flag, the search data and the predicate code into
 * AttributeSearchParameters.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.screen.AttributeSearchParameters;

/**
 * Class used to specify individual search criteria for catalog entries on a
 * specific node.
 */
public class NodeSearchCriteria extends AbstractEntrySearchCriteria {
	protected INode m_node;

	private static Logger logger = Logger.getLogger(NodeSearchCriteria.class
			.getName());

	/**
	 * Creates a Node-based Search Criteria
	 */
	public NodeSearchCriteria(IContainer container, INode node) {
		// The path is wrapped in brackets, so a path "spec/price" gives the label "[spec/price]".
		super(container, "[" + node.getPath() + "]");
		m_node = node;
	}

	/**
	 * Determines if parameters are valid for operator and catalog.
	 */
	public boolean isSearchDataValid(AustinContext ctx) throws AustinException {
		AttrValue testValue = null;

		// localized search data is converted before the type check
		if (m_node.getAttrType().num == 11 || m_node.getAttrType().num == 2) {
			try {
				testValue = new AttrValue(ctx.getLocaleContext()
						.getLocalizedValue(this.m_sSearchData,
								m_node.getPrecision()), m_node.getAttrType(), false);
			} catch (NumberFormatException e) {
				// A parse failure of localized input counts as invalid data instead of
				// propagating.
				return false;
			}
		} else {
			if (m_node.getAttrType().num == 9) {
				try {
					testValue = new AttrValue(ctx.getLocaleContext()
							.getIntFromLocaizedValue(this.m_sSearchData),
							m_node.getAttrType(), false);
				} catch (NumberFormatException e) {
					return false;
				}
			} else {
				testValue = new AttrValue(this.m_sSearchData, m_node
						.getAttrType(), false);
			}
		}
		// For plain conversion, failure is reported through the value's flag rather than an
		// exception.
		return !testValue.didTypeConversionFail();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer().append(super.toString()).append(
				"NODE=[").append(m_node.getPath()).append("]\n");
		return sb.toString();
	}

	public String getId() {
		// No separator precedes the suffix: container "12" and path "spec/price" give
		// "12_spec/pricesearchByNode".
		return m_container.getId() + "_" + m_node.getPath() + "searchByNode";
	}

	public String getQuery() {
		return null;
	}

	public AttributeSearchParameters getASP() throws AustinException {
		return new AttributeSearchParameters(
				new CategorySpecAttrib(m_node), isNegated(), getSearchData(),
				getPredicate().num);
	}
}
