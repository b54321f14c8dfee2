/*
 * Builds and stores attribute-group access rules for one catalog or category tree and one role,
 * keeping them in a map keyed by the attribute group id as a string. The static factories load the
 * role's capability mapping through mergeRoleCap. If no mapping exists, the map is swapped for
 * FullHashMap, which answers every lookup with the same holder. getByCtgUser merges all of the
 * current user's roles into one object. toDB writes the map back as one capability row per entry.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICtgAccessPrv;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCapCtgAccessPrv;
import common.gendb.GenSecCapCtgAccessPrvTable;
import common.gendb.GenSecCmaCapRoleObjectMap;
import common.gendb.GenSecCmaCapRoleObjectMapTable;
import common.gendb.GenSecRolRole;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CtgAccessPrv implements ICtgAccessPrv
{
	public static final String copyright = "Licensed Material - Property of Sample Vendor "
			+ ", 5724-I68. "
			+ "(C) Copyright Sample Vendor 2000, 2004 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * A HashMap whose get ignores the key and returns one shared holder, even for keys never put.
	 * size and entrySet still reflect only the entries actually added.
	 */
	public static class FullHashMap extends HashMap
	{

		static final ViewValueHolder ALWAYS_EDITABLE = new ViewValueHolder(
				'E');

		public Object get(Object olKey)
		{
			return ALWAYS_EDITABLE;
		}

		public String toString()
		{
			return "FullHashMap";
		}
	}

	/**
	 * When false, merging a role with no capability mapping replaces the map with FullHashMap. The
	 * constructor leaves it false, and only getByCtgUser sets it.
	 */
	private boolean m_allRoleDefined = false;

	HashMap m_hmAttrGroupHolder;

	int m_iRoleId;

	IContainer m_container;

	AustinContext m_ctx;

	public CtgAccessPrv(AustinContext _ctx, IContainer _container,
			int _iRoleId, HashMap _hmAttrGroupHolder,
			boolean _allRoleDefined)
	{
		m_ctx = _ctx;
		m_container = _container;
		m_iRoleId = _iRoleId;
		m_hmAttrGroupHolder = _hmAttrGroupHolder;
	}

	/**
	 * Returns one object for each capability mapping row of the company whose object type is a
	 * catalog or a category tree. Rows of any other type are skipped, so the result may be shorter
	 * than the row count.
	 */
	public static Collection getAll(AustinContext _ctx) throws AustinException
	{
		Collection cRet = new ArrayList();
		GenSecCmaCapRoleObjectMap[] aCCapRoleMap = GenSecCmaCapRoleObjectMapTable
				.getByCompany(_ctx, _ctx.getCompanyId());
		for (int i = 0; i < aCCapRoleMap.length; i++)
		{
			ContainerTypeEnum cte = null;
			SessionBeanEnum sbe = SessionBeanEnum
					.getEnumFromDbName(aCCapRoleMap[i].getObjectType());

			if (sbe == SessionBeanEnum.CATTREE_ENUM)
			{
				cte = ContainerTypeEnum.CATEGORY_TREE_ENUM;
			}

			if (sbe == SessionBeanEnum.CTG_ENUM)
			{
				cte = ContainerTypeEnum.CATALOG_ENUM;
			}

			if (null != cte)
			{
				cRet.add(getByCtgRole(_ctx, _ctx.getCatalogMgr()
						.getContainerByIdType(
								aCCapRoleMap[i].getObjectId(), cte),
						aCCapRoleMap[i].getRoleId()));
			}
		}
		return cRet;
	}

	/**
	 * Starts from an empty map, so a role with no mapping for this container ends up with a
	 * FullHashMap.
	 */
	public static CtgAccessPrv getByCtgRole(AustinContext _ctx,
			IContainer _container, int _iRoleId) throws AustinException
	{
		HashMap hm = new HashMap();
		CtgAccessPrv supUAC = new CtgAccessPrv(_ctx, _container, _iRoleId,
				hm, true);

		supUAC.mergeRoleCap(_iRoleId);
		return supUAC;
	}

	public int getRoleId()
	{
		return m_iRoleId;
	}

	public IContainer getContainer()
	{
		return m_container;
	}

	/**
	 * Role -1 is first merged to learn whether a default mapping exists. If it does not, the map
	 * is reset to an empty HashMap and m_allRoleDefined stays false, so any later role without a
	 * mapping turns the result back into a FullHashMap. If -1 has a mapping, its entries are kept,
	 * and unmapped roles add nothing.
	 */
	public static CtgAccessPrv getByCtgUser(AustinContext _ctx,
			IContainer _container) throws AustinException
	{
		_ctx.getCompanyId();
		GenSecRolRole[] aRole = _ctx.getSecurityContext().getAllRolesForUser(
				_ctx.getSecurityContext().getUserId());
		CtgAccessPrv val = getByCtgRole(_ctx, _container, -1);

		if (val.isFullHashMap())
		{
			val.m_hmAttrGroupHolder = new HashMap();
		}
		else
		{
			val.m_allRoleDefined = true;
		}

		// Entries are keyed by attribute group id, so a later role's holder replaces an earlier
		// role's holder for the same group.
		for (int i = 0; i < aRole.length; i++)
		{
			val.mergeRoleCap(aRole[i].getRoleId());
		}
		return val;
	}

	protected void mergeRoleCap(int roleId) throws AustinException
	{
		GenSecCmaCapRoleObjectMap capRoleMap = GenSecCmaCapRoleObjectMapTable
				.getByObjectRole(m_ctx, m_container.getId(),
						m_container.getTypeEnum().db, roleId);

		if (capRoleMap != null)
		{
			int capId = capRoleMap.getCapId();

			GenSecCapCtgAccessPrv[] aAttGrpCap = GenSecCapCtgAccessPrvTable
					.getByCapId(m_ctx, capId);

			for (int i = 0; i < aAttGrpCap.length; i++)
			{
				GenSecCapCtgAccessPrv attGrpCap = aAttGrpCap[i];

				AttrGroupHolder agh = new AttrGroupHolder(
						attGrpCap.getAttrGroupId(), attGrpCap
								.getViewable());
				// The key is the id converted to a string, so lookups must use a String key and
				// not an Integer.
				m_hmAttrGroupHolder.put(attGrpCap.getAttrGroupId()
						+ "", agh);
			}
		}
		else
		{
			// No capability mapped for this role: grant everything
			if (!m_allRoleDefined)
			{
				m_hmAttrGroupHolder = new FullHashMap();
			}
		}
	}

	
	public boolean isFullHashMap()
	{
		return m_hmAttrGroupHolder instanceof FullHashMap;
	}

	public boolean isPermissionAvailable(int pv)
	{
		return true;
	}

	public boolean isPermissionAvailable(INode node)
	{
		// Attribute group permissions are not checked per node
		return true;
	}

	public boolean isEditable(int pv)
	{
		return true;
	}

	public boolean isEditable(INode node)
	{
		// Attribute group permissions are not checked per node
		return true;
	}

	public HashMap getHmHolderToValue()
	{
		// Not implemented
		return null;
	}

	public HashMap getHmAttrGroupHolder()
	{
		return m_hmAttrGroupHolder;
	}

	public String toString()
	{
		StringBuffer tmp = new StringBuffer();
		tmp.append("CtgAccessPrv");
		tmp.append("\n  m_hmAttrGroupHolder [").append(
				m_hmAttrGroupHolder.toString()).append("]");
		return tmp.toString();
	}

	/**
	 * Only switch values 0, 2 and 3 proceed, and Integer.MIN_VALUE as the role id makes the method
	 * return false without touching the database.
	 */
	public boolean toDB(int swt) throws AustinException
	{
		if (swt != 0 && swt != 3
				&& swt != 2)
		{
			return false;
		}
		boolean ret = false;
		if (Integer.MIN_VALUE == m_iRoleId)
		{
			return false;
		}
		int compId = m_ctx.getCompanyId();
		int capId;
		// The view cache for the container is cleared before the rows are rewritten.
		m_ctx.getCtgViewMgr().cleanCacheForCtg(m_container.getTypeEnum(),
				m_container.getId());
		GenSecCmaCapRoleObjectMap capRoleMap = GenSecCmaCapRoleObjectMapTable
				.getByObjectRole(m_ctx, m_container.getId(),
						m_container.getTypeEnum().db, m_iRoleId);
		// An existing mapping keeps its capability id and has its old rows deleted, so the map
		// fully replaces them. Otherwise a new id is taken from the sequence and a mapping row is
		// inserted first.
		if (capRoleMap != null)
		{
			capId = capRoleMap.getCapId();
			GenSecCapCtgAccessPrvTable.delByCapId(m_ctx, capRoleMap
					.getCapId());
		}
		else
		{
			capId = GenSecCmaCapRoleObjectMapTable.getSequence(m_ctx);
			GenSecCmaCapRoleObjectMap capRole = new GenSecCmaCapRoleObjectMap(
					m_ctx.getCompanyId(), m_iRoleId, m_container.getId(),
					m_container.getTypeEnum().db, capId);
			GenSecCmaCapRoleObjectMapTable.insertAll(m_ctx, capRole);
		}
		Map.Entry entry;
		// The insert sits in the loop's update clause, so it runs after each next() and writes
		// exactly one row per entry. A FullHashMap with no entries writes no rows.
		for (Iterator ite = m_hmAttrGroupHolder.entrySet().iterator(); ite
				.hasNext(); GenSecCapCtgAccessPrvTable.insert(m_ctx,
				new GenSecCapCtgAccessPrv(compId, capId,
						((AttrGroupHolder) entry.getValue())
								.getAttrGroupId(),
						((AttrGroupHolder) entry.getValue())
								.getViewable())))
		{
			entry = (Map.Entry) ite.next();
		}

		ret = true;
		return ret;
	}
}
