package com.ibm.ccd.element.validators;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.Int2DProcessor;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.NodeValidationErrEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.DelimitedStringTools;
import common.util.SQLCommonConst;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks that an item or category does not duplicate unique or primary key values already stored
 * in its container, adding one error per clash to the caller's list.
 */
public class UniqueDataValidator
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(UniqueDataValidator.class
			.getName());

	AustinContext m_ctx;

	IEntry m_entry;

	IContainer m_container;

	List m_errs;

	public UniqueDataValidator(AustinContext ctx, IEntry entry)
	{
		m_ctx = ctx;
		m_entry = entry;
		// set the validation info attributes
		m_container = entry.getContainer();
		m_errs = null;
	}

	/**
	 * errs must be non-null whenever an error can be added; the list is appended to, never
	 * cleared.
	 */
	public boolean isValid(List errs)
	{

		boolean valid = true;
		this.m_errs = errs;

		try
		{

			// Kept to recognise rows that match this entry itself when it is being updated.
			int itemId = m_entry.getId();

			int[][] uniquekeys = null;
			if (m_entry instanceof IItem)
				uniquekeys = getByUniqueKeysVersionItem();
			else if (m_entry instanceof ICategory)
			{

				ICategory cat = (ICategory) m_entry;

				// for categories, check that there's no sibling with the same
				// name and parents
				INode pathAttBean = cat.getCategoryTree().getPathAttribute();
				int nodeId = pathAttBean.getId();
				AttrValue  attrValue = cat.getAttributeValue(nodeId, 0);
				DbTypeEnum dbTypeEnum = (attrValue != null) ? AttrValue.getDbTypeFor(pathAttBean.getAttrType()) : null;
				// Type number 3 is treated as the string column; any other type uses the numeric
				// column.
				boolean isString = (dbTypeEnum != null && dbTypeEnum.num ==  3 ? true : false);
				// Non-numeric text yields null and the sibling-name check is skipped, so the value
				// is never placed unparsed into the SQL.
				String numericLiteral = (attrValue != null && !isString) ? toNumericLiteral(attrValue.toString()) : null;
				if (attrValue != null && (isString || numericLiteral != null))
				{
					StringBuffer stmt = new StringBuffer();
					stmt.append("\n SELECT count(1)");
					stmt.append("\n      FROM tctg_cab_category_attributes");
					if (isString)
    					stmt.append("\n WHERE cab_value_string = '" + attrValue.toString().replace("'", "''") + "' ");
					else
     					stmt.append("\n where cab_value_numeric = " + numericLiteral + " ");
					stmt.append("\n and cab_node_id = " + nodeId + " ");
					stmt.append("\n       AND EXISTS");
					stmt.append("\n           ( SELECT 1");
					stmt.append("\n               FROM tctg_chi_category_hierarchy");
					// The 999999999 bounds select hierarchy rows whose version range includes that
					// value.
					stmt.append("\n              WHERE chi_version_id <= 999999999");
					stmt.append("\n                AND chi_next_version_id >= 999999999");
					stmt
							.append("\n                AND chi_child_id = tctg_cab_category_attributes.cab_category_id");
					// With no parents the query is not restricted by parent, so any category
					// holding the same path value matches.
					List parentIds = cat.getParentIds();
					if (parentIds.size() > 0)
					{
						String fixedParentIds = DelimitedStringTools
								.fixInStatementMaxExpression("chi_parent_id in",
										parentIds, false, false);
						stmt.append("\n                AND " + fixedParentIds);
					}
					// The category itself is excluded so saving an existing category does not
					// clash with itself.
					stmt.append("\n                AND chi_child_id != "
							+ cat.getId() + ")");

					int[] res = (int[]) m_ctx.getDBContext().newQuery(stmt.toString())
							.execute(Int1DProcessor.inst());

					// A sibling clash is recorded but does not set valid to false; only the
					// unique-key check below changes the result.
					if (res.length > 0 && res[0] > 0)
						m_errs.add(new ValidationError(m_ctx,
								NodeValidationErrEnum.UNIQUENESS_ENUM, m_entry
										.getMasterNode().getEntryNode(
												cat.getCategoryTree()
														.getPathAttribute()
														.getPath())));
				}

				uniquekeys = getByUniqueKeysVersionCategory();
			} else
				uniquekeys = getByUniqueKeysVersionCategory();

			// No rows means no duplicates; a sibling error added above is still left in errs.
			if ((null == uniquekeys) || (uniquekeys.length == 0))
				return true;

			int keysLen = uniquekeys.length;
			int errNodeId; int errItemId;
			for (int k = 0; k < keysLen; k++)
			{
				// Each row holds an entry id and the node id whose value is duplicated.
				errItemId = uniquekeys[k][0];
				errNodeId = uniquekeys[k][1];

				// if entry is an update, then there will be a match with itself
				// so ignore
				if (errItemId != itemId)
				{
					INode unqNode = m_entry.getNode(errNodeId);
					m_errs.add(new ValidationError(m_ctx,
						NodeValidationErrEnum.UNIQUENESS_ENUM, m_entry
							.getMasterNode().getEntryNode(unqNode.getPath())));
					valid = false;
				}
			}

			return valid;
		}
		catch (AustinException ae)
		{
			m_errs.add(new ValidationError(m_ctx,
					"Error Validating Uniqueness: " + ae.getMessage()));

		}

		// Reached only after a query error, which is reported as a failed validation.
		return false;
	}

	// returns the value as a plain numeric SQL literal, or null if it is not a number
	private static String toNumericLiteral(String value)
	{
		if (value == null)
			return null;
		try
		{
			// toPlainString removes exponents, e.g. "1.5E3" becomes "1500", and trim accepts
			// surrounding spaces.
			return new java.math.BigDecimal(value.trim()).toPlainString();
		}
		catch (NumberFormatException nfe)
		{
			return null;
		}
	}

	/**
	 * return all uniquekey columns that are duplicated
	 * 
	 * @throws AustinException
	 */
	private int[][] getByUniqueKeysVersionItem() throws AustinException
	{
		// create list of a unique column
		StringBuffer uniqueColsBuf = getUniqueKeysQueryString("ita",
				SessionBeanEnum.CTG_ENUM);
		String query = SQLCommonConst.getUnqKeysQueryStrItem(
				m_container.getId(), m_container.getVersionId(), uniqueColsBuf
						.toString());
		int[][] ids = (int[][]) m_ctx.getDBContext().newQuery(query)
				.execute(Int2DProcessor.inst());

		return ids;
	}

	/**
	 * return all uniquekey columns that are duplicated, same as the above
	 * one but for categories instead of items
	 * 
	 * @throws AustinException
	 */
	private int[][] getByUniqueKeysVersionCategory() throws AustinException
	{
		StringBuffer uniqueColsBuf = getUniqueKeysQueryString("cab",
				SessionBeanEnum.CATTREE_ENUM);
		String query = SQLCommonConst.getUnqKeysQueryStrCategory(m_container
				.getId(), m_container.getVersionId(), uniqueColsBuf.toString());
		int[][] ids = (int[][]) m_ctx.getDBContext().newQuery(query)
				.execute(Int2DProcessor.inst());
		return ids;
	}

	// if the SessionBeanEnum set to CTG_ENUM, then prefix should be "ita"
	// if the SessionBeanEnum set to CATTREE_ENUM, than prefix should be "cab"
	// it will only work for nodes with unique constraints
	private StringBuffer getUniqueKeysQueryString(String prefix,
			SessionBeanEnum sessionBeanEnum) throws AustinException
	{
		StringBuffer uniqueColsBuf = new StringBuffer();
		// find all the unique nodes in the data to set up a query for ...
		ArrayList uniqueNodes = new ArrayList();
		_uniqueNodes(m_entry.getMasterNode(), uniqueNodes);

		int uniqueCnt = 0, uniqueNodesSize = uniqueNodes.size();
		for (int i = 0; i < uniqueNodesSize; i++)
		{

			EntryNode n = (EntryNode) uniqueNodes.get(i);

			if (null == n)
				continue;

			INode node = n.getNode();
			BasicTypeEnum bt = node.getAttrType();

			if (null == bt)
				continue;

			DbTypeEnum db = AttrValue.getDbTypeFor(bt);
			AttrValue av = n.getValue();

			// Stays empty when a failed conversion belongs to neither a numeric nor an integer
			// type, or when parsing throws.
			String uniqueVal = "";
			try
			{
				// Values that failed type conversion are re-read from their locale form before
				// being compared.
				if (av != null && av.didTypeConversionFail())
				{
					if ((bt == BasicTypeEnum.CURRENCY_ENUM)
							|| (bt == BasicTypeEnum.NUMBER_ENUM))
					{
						uniqueVal = m_ctx.getLocaleContext().getLocalizedValue(
								av.toString());
					} else if (bt == BasicTypeEnum.INTEGER_ENUM)
					{
						uniqueVal = m_ctx.getLocaleContext().getIntFromLocaizedValue(
								av.toString());
					}
				} else if (av != null)
					uniqueVal = av.toString();
			} catch (NumberFormatException nfe)
			{
				String msg = m_ctx.getMessage(
						ResourceList.ITEM_INFO_ERROR_NUMERIC_FORMAT,
						new Object [] {av});
				logger.error(msg, nfe);

				// A parse failure is logged and reported, and the node is still added with an
				// empty value.
				if (m_errs != null)
				{
					m_errs.add(new ValidationError(m_ctx, null, n, msg));
				}
			}

			// if the uniqueVal has "E" in it, write it out without the exponent
			int finalExpDetected = uniqueVal.indexOf('E');
			// For numbers, any exponent is expanded, e.g. "1.5E3" becomes "1500".
			if ((finalExpDetected >= 0)
					&& (bt == BasicTypeEnum.NUMBER_ENUM))
			{
				String plainVal = toNumericLiteral(uniqueVal);
				if (plainVal != null)
					uniqueVal = plainVal;
			}

			// a primary key node is always included in the query; other
			// unique nodes only when they have a non-null value

			if ((n.getNode().isPrimaryKey())
					|| (null != db && null != av && (!av.isNull())))
			{
				// Only the first clause drops the "OR" prefix so the list stays valid SQL.
				StringBuffer str = (uniqueCnt++ == 0) ? new StringBuffer("   ")
						: new StringBuffer("\n OR");

				String firstCol = (sessionBeanEnum == SessionBeanEnum.CTG_ENUM) ? AttrValue
						.getColumnNameForType(
								SessionBeanEnum.CTG_ENUM, db, false)
						: AttrValue.getColumnNameForType(
								SessionBeanEnum.CATTREE_ENUM, db, false);
				str.append(" ( ")
						.append(firstCol)
						.append(" = ")
						.append(AttrValue.stringToColumnExact(db, uniqueVal))
						.append(" AND ").append(prefix).append("_node_id = ")
						.append(node.getId()).append(" ) ");
				uniqueColsBuf.append(str);
			}
		}
		return uniqueColsBuf;
	}

	// Get a list of all the unique nodes in a TableBean/node structure.
	private void _uniqueNodes(EntryNode parentNode, List uniqueNodes)
			throws AustinException
	{

		ArrayList children = parentNode.getChildren();

		if ((children != null) && children.size() != 0)
		{
			// process the children of this node....
			for (int i = 0, ii = children.size(); i < ii; i++)
			{
				_uniqueNodes((EntryNode) children.get(i), uniqueNodes);
			}
		} else if (parentNode.getNode().isUnique()
				|| parentNode.getNode().isPrimaryKey())
		{
			uniqueNodes.add(parentNode);
		}
	}

}
