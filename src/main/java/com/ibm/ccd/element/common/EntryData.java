package com.ibm.ccd.element.common;

import common.gendb.GenCtgIcmItemCategoryMap;
import common.util.Const;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class EntryData
{
	public static final String copyright =
		"Licensed Material - Property of Acme Software , 5724-I68. "
			+ "(C) Copyright Acme Software 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Acme Software.";

	private HashMap /*AttrValue*/
		m_localized_attrs;

	//key based on element type, element id, and element sequence
	//value is an InheritanceValue
	private HashMap /*InheritanceValue*/
		m_inherited_attrs;
	private ArrayList /*GenCtgIcmItemCategoryMap*/
		m_al_icm;

	private ArrayList /*String*/
		m_al_inheritance_icm;
	private ArrayList /*DbEntryToEntryMap*/
		m_al_eem;
	private ArrayList /*String*/
		m_al_inheritance_eem;

	/* related items, ordered by RelatedItem.relatedItemComparator */
	private Set /*RelatedItem*/
		m_relatedItems;

	/* Temporary collections to hold the presented order of related Items */
	private Set /* Integer */
		m_presentOrders;

	/* category ids whose related chain is currently being followed */
	private HashSet /* String */
		m_cabVisiting = new HashSet();

	/*
	 * hash map to hold the information accumulated from child categories and
	 * child items; the key is the string consisting of the type and entryid.
	 * Each value is an EntryData holding the entries belonging to that
	 * particular category or catalog.
	 */
	private HashMap /* EntryData */
	m_accumulated_data;

	/* counts how many rows exist for each key */
	private HashMap /* Integer */
	m_count;

	private EntryDataSet m_entryDataSet;

	//the entry id for the entry data
	private int m_entryId;

	//entry level of the entry data
	private int m_entryLevel;

	public EntryData()
	{
		// An entry id of -1 and a null data set make all category, child and related lookups yield
		// nothing.
		this(null, -1);
	}

	public EntryData(EntryDataSet entry_data_set, int entryId)
	{
		m_entryId = entryId;
		// -1 until setEntryLevel is called.
		m_entryLevel = -1;
		m_entryDataSet = entry_data_set;
		m_localized_attrs = new HashMap();
		m_inherited_attrs = new HashMap();
		// Stays null until the first contained value arrives, which is what hasAccumulatedData
		// reports.
		m_accumulated_data = null;
		m_count = new HashMap();
		m_al_icm = new ArrayList();
		m_al_inheritance_icm = new ArrayList();
		// The comparator makes (itmId, ctgId) the identity of a related item in this set.
		m_relatedItems = new TreeSet(RelatedItem.relatedItemComparator);
		m_presentOrders = new TreeSet();
	}

	public int getEntryId()
	{
		return m_entryId;
	}

	public int getEntryLevel()
	{
		return m_entryLevel;
	}

	public void setEntryLevel(int entryLevel)
	{
		m_entryLevel = entryLevel;
	}

	public static int[] splitKey(String key)
	{

		int[] int_array = null;
		// Keys have the form "type|id|seq", and the second delimiter is searched in the text after
		// the first. For "12|345|6": first is 2, second is 3 within "345|6", id is substring(3, 6)
		// = 345, then seq starts at 3 + 3 + 1 = 7 and is 6. A key with fewer than two '|' or a
		// non-numeric part throws instead of returning.
		int _first_delimit = key.indexOf("|");
		int elem_type =
			Integer.parseInt(key.substring(0, _first_delimit));
		int _second_delimit =
			key.substring(_first_delimit + 1).indexOf("|");
		int new_delimit = _first_delimit + 1;
		int elem_id =
			Integer.parseInt(
				key.substring(
					new_delimit,
					new_delimit + _second_delimit));
		new_delimit += _second_delimit + 1;
		int elem_seq = Integer.parseInt(key.substring(new_delimit));
		int_array = new int[3];
		int_array[0] = elem_type;
		int_array[1] = elem_id;
		int_array[2] = elem_seq;
		return int_array;
	}

	public boolean hasAccumulatedData()
	{
		return (m_accumulated_data != null);
	}

	public String toString()
	{
		StringBuffer sbfr = new StringBuffer(100);
		sbfr.append("<ENTRY DATA>\n");
		sbfr.append("                 <COUNT>\n");
		for (Iterator it = m_count.keySet().iterator(); it.hasNext();)
		{
			String key = (String) it.next();
			sbfr.append("                 COUNTKEY " + key + " : ");
			Integer countObj = (Integer) m_count.get(key);
			sbfr.append(countObj.toString() + "\n");
		}
		sbfr.append("                 <COUNT>\n");
		for (Iterator it = m_localized_attrs.keySet().iterator(); it
			.hasNext();)
		{
			String key = (String) it.next();
			sbfr.append("KEY " + key + " : ");
			AttrValue val = (AttrValue) m_localized_attrs.get(key);
			sbfr.append(val.toString() + "\n");
		}

		for (Iterator it = m_inherited_attrs.keySet().iterator(); it
			.hasNext();)
		{
			String key = (String) it.next();
			sbfr.append("INHERITED KEY " + key + " : ");
			InheritanceValue val =
				(InheritanceValue) m_inherited_attrs.get(key);
			sbfr.append(
				val.toString()
					+ "[ORDER: "
					+ val.getInheritanceOrder()
					+ "]\n");
		}

		if ((m_accumulated_data != null) && (m_accumulated_data.size() > 0))
		{
			for (Iterator it = m_accumulated_data.keySet().iterator();
				it.hasNext();
				)
			{
				String key = (String) it.next();
				EntryData val = (EntryData) m_accumulated_data.get(key);
				sbfr.append("accum " + val.toString() + "\n\n");
			}
		} //accumulated data
		if ((m_al_inheritance_icm != null)
			&& (m_al_inheritance_icm.size() > 0))
		{
			sbfr.append("Inheritance ICM ");
			for (Iterator it = m_al_inheritance_icm.iterator();
				it.hasNext();
				)
			{
				String myStr = (String) it.next();
				sbfr.append(": " + myStr);
			}
			sbfr.append("\n\n");
		}
		if ((m_al_icm != null) && (m_al_icm.size() > 0))
		{
			sbfr.append("ICM ");
			for (Iterator it = m_al_icm.iterator(); it.hasNext();)
			{
				GenCtgIcmItemCategoryMap myStr =
					(GenCtgIcmItemCategoryMap) it.next();
				sbfr.append(": " + myStr.getCategoryId());
			}
			sbfr.append("\n\n");
		}
		sbfr.append("<ENTRY DATA>\n");
		sbfr.append("RELATED " + "\n" + toStringRelated());

		return (sbfr.toString());
	}

	public String toStringRelated()
	{

		StringBuffer sb = new StringBuffer();

		if (m_relatedItems != null)
		{
			for (Iterator it = m_relatedItems.iterator(); it.hasNext();)
			{
				EntryData.RelatedItem relatedItem =
					(EntryData.RelatedItem) it.next();
				sb.append(relatedItem.toString() + "\n");
			}
		}

		return sb.toString();
	}

	public AttrValue getAttrValue(int elem_type, int elem_id, int elem_seq)
	{
		AttrValue val =
			(
				(AttrValue) m_localized_attrs.get(
					"" + elem_type + "|" + elem_id + "|" + elem_seq));
		return val;
	}

	private InheritanceValue _getCabValue(
		String catId,
		int elem_type,
		int elem_id,
		int elem_seq,
		int orderNo,
		boolean skipOwnCategory)
	{

		// A lower inheritance order wins, and -1 means nothing has been found yet. cabVal is only
		// ever assigned a value that beats the order passed in, so a null result means "nothing
		// better", not "nothing at all".
		InheritanceValue cabVal = null;
		EntryData catData = null;
		boolean findinCategory = false;
		boolean findinChild = false;
		int myOrderNo = orderNo;

		if (m_entryDataSet != null)
		{
			// 1. check self
			if (!skipOwnCategory)
			{
				catData = m_entryDataSet.getCategoryData(catId, false);
				if (catData != null)
				{
					InheritanceValue tmpCabVal =
						catData.getInheritedValue(
							elem_type,
							elem_id,
							elem_seq,
							false);
					if (tmpCabVal != null)
					{
						findinCategory = true;
						if ((myOrderNo == -1)
							|| (tmpCabVal.getInheritanceOrder() < myOrderNo))
						{
							cabVal = tmpCabVal;
							myOrderNo = tmpCabVal.getInheritanceOrder();
						}
					}
				}
			}
			// 2. check children
			if (!findinCategory)
			{
				ArrayList childList =
					(ArrayList) m_entryDataSet.getCatIdToChiListMap().get(
						"" + catId);
				if (childList != null)
				{
					for (Iterator itChild = childList.iterator();
						(!findinChild) && (itChild.hasNext());
						)
					{
						InheritanceValue tmpCabVal = null;
						String childId = (String) itChild.next();
						catData =
							m_entryDataSet.getCategoryData(childId, false);
						if (catData != null)
						{
							tmpCabVal =
								catData.getInheritedValue(
									elem_type,
									elem_id,
									elem_seq,
									false);
							if (tmpCabVal != null)
							{
								findinChild = true;
								// The first child holding any value ends the child scan, even when
								// its order does not beat myOrderNo, so later children are never
								// consulted.
								if ((myOrderNo != -1)
									&& (tmpCabVal.getInheritanceOrder()
										>= myOrderNo))
								{
									continue;
								}
								cabVal = tmpCabVal;
								myOrderNo = tmpCabVal.getInheritanceOrder();
							}
						}
					}
				}
			}
			// 3.check related (drill through all the related chain ...
			if (!findinChild && m_cabVisiting.add(catId))
			{
				catData = m_entryDataSet.getCategoryData(catId, false);
				if (catData != null)
				{
					// if we have any we must check
					Set relatedItems = catData.getRelatedItems();
					for (Iterator rit = relatedItems.iterator();
						rit.hasNext();
						)
					{
						InheritanceValue tmpCabVal = null;
						EntryData.RelatedItem relatedItem =
							(EntryData.RelatedItem) rit.next();
						String relatedId = relatedItem.itmId + "";
						// myOrderNo is passed down, so the recursive call only returns values that
						// beat what was found so far.
						tmpCabVal =
							_getCabValue(
								relatedId,
								elem_type,
								elem_id,
								elem_seq,
								myOrderNo,
								false);
						if (tmpCabVal != null
							&& (myOrderNo == -1
								|| tmpCabVal.getInheritanceOrder()
									< myOrderNo))
						{
							cabVal = tmpCabVal;
							myOrderNo = tmpCabVal.getInheritanceOrder();
						}
					}
				}
				m_cabVisiting.remove(catId);
			}
		}
		return cabVal;
	}

	public InheritanceValue getInheritedValue(
		int elem_type,
		int elem_id,
		int elem_seq)
	{
		return getInheritedValue(
			elem_type,
			elem_id,
			elem_seq,
			true);
	}

	public InheritanceValue getInheritedValue(
		int elem_type,
		int elem_id,
		int elem_seq,
		boolean includeSelf)
	{
		// Returns null without a data set, or when the set holds no inherited data for this
		// element type.
		if (m_entryDataSet == null
			|| !m_entryDataSet.hadInheritedData(elem_type))
		{
			return null;
		}

		int currInhOrderNo = -1;

		InheritanceValue currValue = null;
		InheritanceValue localVal =
			(
				(InheritanceValue) m_inherited_attrs.get(
					"" + elem_type + "|" + elem_id + "|" + elem_seq));

		if (localVal != null)
		{
			currValue = localVal;
			currInhOrderNo = currValue.getInheritanceOrder();
		}
		// if including self and entry data set is a category (cat based),
		// check the own category, its children and its related items
		if (includeSelf
			&& m_entryDataSet != null
			&& m_entryDataSet.isCategory())
		{
			InheritanceValue catbasedVal =
				_getCabValue(
					"" + this.getEntryId(),
					elem_type,
					elem_id,
					elem_seq,
					currInhOrderNo,
					true);
			if (catbasedVal != null)
			{
				currValue = catbasedVal;
				currInhOrderNo = catbasedVal.getInheritanceOrder();
			}
		}
		// then look at the inheritance icms, each checked category based
		// in _getCabValue
		ArrayList tmpIcms = getInheritanceICM();
		if (tmpIcms == null || tmpIcms.size() <= 0)
		{
			return currValue;
		}
		// Each inheritance ICM category replaces the current value only with a strictly lower
		// order. On a tie, the value found earlier is kept.
		for (Iterator it = tmpIcms.iterator(); it.hasNext();)
		{
			String icmCat = (String) it.next();
			InheritanceValue catbasedVal =
				_getCabValue(
					icmCat,
					elem_type,
					elem_id,
					elem_seq,
					currInhOrderNo,
					false);

			if (catbasedVal != null)
			{
				currValue = catbasedVal;
				currInhOrderNo = catbasedVal.getInheritanceOrder();
			}
		}
		return currValue;
	}
	public HashMap getInheritedValues()
	{
		// The live map is returned, so changes made by callers affect this entry.
		if (m_inherited_attrs == null)
			return new HashMap();
		else
			return m_inherited_attrs;
	}
	private Collection getCategoryAccumulatedData(
		String categoryId,
		boolean isSelf)
	{

		HashSet categorySet = new HashSet();
		EntryData catData = null;
		if (m_entryDataSet != null && m_cabVisiting.add(categoryId))
		{
			// With isSelf, the category's own accumulated data is skipped because
			// getAccumulatedData(true) has already added it.
			if (!isSelf)
			{
				catData = m_entryDataSet.getCategoryData(categoryId, false);
				if (catData != null)
				{
					Collection catAccData = catData.getAccumulatedData(false);
					categorySet.addAll(catAccData);
				}
			}
			ArrayList childList =
				(ArrayList) m_entryDataSet.getCatIdToChiListMap().get(
					categoryId);
			if (childList != null)
			{
				for (Iterator childIter = childList.iterator();
					childIter.hasNext();
					)
				{
					String childCatId = (String) childIter.next();
					catData =
						m_entryDataSet.getCategoryData(childCatId, false);
					if (catData != null)
					{
						Collection childAccData = catData.getAccumulatedData(false);
						categorySet.addAll(childAccData);

					}
				}
			}
			// 3.check related (drill through all the related chain ...
			catData = m_entryDataSet.getCategoryData(categoryId, false);
			if (catData != null)
			{
				// if we have any related items we must check
				Set relatedItems = catData.getRelatedItems();

				for (Iterator rit = relatedItems.iterator();
					rit.hasNext();
					)
				{
					RelatedItem relatedItem = (RelatedItem) rit.next();
					// note that regardless of whether this related
					// item is a category level related item
					// or an item level related item. 
					// we get the acc data at the category level.
					// that's why there is no special or different treatment.
					EntryData relItemCatData =
						m_entryDataSet.getCategoryData(
							relatedItem.itmId,
							false);
					// A related id that is not a category is looked up as an entry instead.
					if (relItemCatData == null)
					{
						relItemCatData =
							m_entryDataSet.getEntryData(
								relatedItem.itmId,
								false);
					}
					if (relItemCatData != null)
					{
						Collection relAccData =
							relItemCatData.getCategoryAccumulatedData(
								"" + relatedItem.itmId,
								false);
						categorySet.addAll(relAccData);
					}

				}
			}
			m_cabVisiting.remove(categoryId);
		}
		return categorySet;
	}
	/*
	 * Works like getInheritedValue, except that instead of comparing the
	 * effective inheritance orders everything is concatenated.
	 * m_accumulated_data keeps a map of acc data of the first degree objects
	 * that relate with this entry data.
	 */

	public Collection getAccumulatedData()
	{
		return getAccumulatedData(true);
	}

	private Collection getAccumulatedData(boolean isSelf)
	{
		// EntryData defines no equals or hashCode, so this set drops duplicates only by identity.
		HashSet accumulatedSet = new HashSet();

		if (m_accumulated_data != null)
		{
			accumulatedSet.addAll(m_accumulated_data.values());
		}
		// if including self and entry data set is a category (cat based)
		if (isSelf && m_entryDataSet != null && m_entryDataSet.isCategory())
		{
			Collection catAccData =
				getCategoryAccumulatedData("" + this.getEntryId(), true);
			accumulatedSet.addAll(catAccData);
		}
		// then add the acc data of the inheritance icms
		ArrayList tmpIcms = getInheritanceICM();
		if (tmpIcms == null || tmpIcms.size() <= 0)
		{
			return accumulatedSet;
		}
		for (Iterator it = tmpIcms.iterator(); it.hasNext();)
		{
			String icmCat = (String) it.next();
			Collection icmAccData =
				getCategoryAccumulatedData(icmCat, false);
			accumulatedSet.addAll(icmAccData);
		}
		return accumulatedSet;
	}
	/**
	 * Keys are "type|id" without the sequence. A missing key gives 0.
	 */
	public int getCount(int elem_type, int elem_id)
	{
		Integer countObj =
			(Integer) m_count.get(elem_type + "|" + elem_id);
		return (countObj != null ? ((int) countObj) : 0);
	}

	public void updateInherited(
		int elem_type,
		InheritanceValue val,
		int row_num,
		int elem_seq,
		int elem_id)
	{
		updateInherited(
			elem_type,
			val,
			row_num,
			true,
			false,
			elem_seq,
			elem_id);
	}
	public void updateInherited(
		int elem_type,
		InheritanceValue val,
		int row_num,
		boolean isContained,
		boolean isSelf,
		int elem_seq,
		int elem_id)
	{
		/*
		 * a contained value is stored in the acc data table under the
		 * first degree object it belongs to; otherwise it is merged into
		 * the inherited values of this entry.
		 */
		if (!isContained)
		{
			InheritanceValue cabVal = val;
			int inhRank = cabVal.getInheritanceOrder();
			int rowIndex = row_num;
			if (elem_type != -1 && inhRank != -1)
			{
				String key =
					elem_type + "|" + elem_id + "|" + elem_seq;
				InheritanceValue myModel =
					(InheritanceValue) m_inherited_attrs.get(key);
				boolean isFirst = false;
				if (myModel == null)
				{ // first time...
					m_inherited_attrs.put(key, cabVal);
					isFirst = true;
					myModel = cabVal;
				}
				else if (myModel.getInheritanceOrder() > inhRank)
				{
					m_inherited_attrs.put(key, cabVal);
					myModel = cabVal;
				}
				int modelRank = myModel.getInheritanceOrder();
				// if the rank of the inh model in the map is the same as
				// the rank of the new value, the values concatenate to the
				// existing values, otherwise they will be ignored
				if ((rowIndex != -1) && (modelRank >= inhRank))
				{
					AttrValue myAttrVal = myModel.getAttrValue();
					myAttrVal.addRowFragment(
						cabVal.getAttrValue().getValueString(),
						rowIndex);
				}
				// The count rises only when the key is first stored, for row 0 or a non-repeating
				// value, and only for self entries.
				if ((rowIndex <= 0) && isSelf && isFirst)
				{
					this.updateCount(elem_type + "|" + elem_id);
				}
			}
		}
		else
		{
			if (m_accumulated_data == null)
			{
				m_accumulated_data = new HashMap();
			}
			//create & store an obj to hold the acc data for
			//the first degree related object identified by val.getEntryId.
			EntryData myNewEntry = null;
			if (val.isContainerCatalog())
			{
				myNewEntry =
					m_entryDataSet.getEntryData(val.getEntryId(), false);
			}
			else
			{
				myNewEntry =
					m_entryDataSet.getCategoryData(val.getEntryId(), false);
			}
			//acc value key is of the format either CTG<ENTRYID> or
			//CTR<ENTRYID>
			String accDataKey =
				""
					+ (val.isContainerCatalog() ? "CTG" : "CTR")
					+ val.getEntryId();
			EntryData catData =
				(EntryData) m_accumulated_data.get(accDataKey);
			if (catData == null)
			{
				// The holder is created once per key with this entry's data set. Its level is
				// refreshed from the looked-up entry on every call.
				catData =
					new EntryData(m_entryDataSet, val.getEntryId());
				m_accumulated_data.put(accDataKey, catData);
			}
			if (myNewEntry != null)
			{
				catData.setEntryLevel(myNewEntry.getEntryLevel());
			}
			// isSelf is true so that the holder keeps its own counts.
			catData.updateInherited(
				elem_type,
				val,
				row_num,
				false,
				true,
				elem_seq,
				elem_id);
		}
	}

	public void update(
		int elem_type,
		int elem_id,
		int elem_seq,
		AttrValue val,
		int row_num)
	{

		/*
		* a repeating element's row is added as a row fragment to the value
		* already stored under its key
		*/
		String _key = elem_type + "|" + elem_id + "|" + elem_seq;
		if (row_num == -1)
		{
			// this one is a non repeating thing
			m_localized_attrs.put(
				elem_type + "|" + elem_id + "|" + elem_seq,
				val);
		}
		else
		{
			// The first row's value becomes the base and then receives its own fragment.
			AttrValue base_val = (AttrValue) m_localized_attrs.get(_key);
			if (base_val == null)
			{
				base_val = val;
				m_localized_attrs.put(_key, base_val);
			}
			base_val.addRowFragment(val.getValueString(), row_num);
		}

		// Both non-repeating values (-1) and the first row (0) count. Rows 0, 1 and 2 of one
		// element give a count of 1.
		if (row_num <= 0)
		{
			this.updateCount(elem_type + "|" + elem_id);
		}
	}

	private void updateCount(String key)
	{
		Integer intgr = (Integer) m_count.get(key);
		if (intgr != null)
		{
			int count = intgr.intValue();
			count++;
			m_count.put(
				key,
				Const.getIntegerConstForint(count));
		}
		else
		{
			// The first occurrence of a key starts its count at 1.
			m_count.put(key, Const.INT_1);
		}

	}

	public void addICM(GenCtgIcmItemCategoryMap mapObj)
	{
		if (m_al_icm == null)
		{
			m_al_icm = new ArrayList();
		}
		m_al_icm.add(mapObj);
	}

	public void addInheritanceICM(String mapObj)
	{
		if (m_al_inheritance_icm == null)
		{
			m_al_inheritance_icm = new ArrayList();
		}
		m_al_inheritance_icm.add(mapObj);
	}

	public ArrayList getInheritanceICM()
	{
		// Callers receive the live list, or a fresh empty list when none exists.
		return (null == m_al_inheritance_icm) ? new ArrayList() : m_al_inheritance_icm;
	}

	public void addEEM(DbEntryToEntryMap mapObj)
	{
		if (m_al_eem == null)
		{
			m_al_eem = new ArrayList();
		}
		m_al_eem.add(mapObj);
	}

	public ArrayList getEEM()
	{
		return (m_al_eem == null) ? new ArrayList() : m_al_eem;
	}

	public void addInheritanceEEM(String mapObj)
	{
		if (m_al_inheritance_eem == null)
		{
			m_al_inheritance_eem = new ArrayList();
		}
		m_al_inheritance_eem.add(mapObj);
	}

	public ArrayList getInheritanceEEM()
	{
		return (null == m_al_inheritance_eem) ? new ArrayList() : m_al_inheritance_eem;
	}

	public void resetRelated()
	{
		m_relatedItems.clear();
		m_presentOrders.clear();

	}

	public void updateRelated(RelatedItem ri, int currentOrder)
	{
		// A TreeSet keeps the existing element when an equal item (same itmId and ctgId) is added,
		// so the stored porder is not updated.
		m_relatedItems.add(ri);
		m_presentOrders.add(new Integer(currentOrder));
	}

	public void cleanUpRelated(HashMap map, ArrayList deadItemsList)
	{
		ArrayList tmpList = new ArrayList();
		//collect the related items whose order is no longer present
		for (Iterator it = m_relatedItems.iterator(); it.hasNext();)
		{
			EntryData.RelatedItem ri = (EntryData.RelatedItem) it.next();
			int porder = ri.porder;
			// Items with porder 0 are never removed. Items built with the two-argument constructor
			// (porder -1) are removed unless -1 was presented.
			if (porder == 0
				|| m_presentOrders.contains(new Integer(porder)))
			{
				continue;
			}
			tmpList.add(ri);
		} //end for loop
		// Removal happens in a second pass so that m_relatedItems is not changed while it is being
		// iterated.
		for (Iterator it = tmpList.iterator(); it.hasNext();)
		{
			EntryData.RelatedItem ri = (EntryData.RelatedItem) it.next();
			m_relatedItems.remove(ri);
			map.remove(ri);
			deadItemsList.add(ri);
		}
	}

	public Set getRelatedItems()
	{
		return m_relatedItems;
	}

	public static class RelatedItem implements Comparator
	{
		public int itmId;
		public int ctgId;
		public int porder;

		/**
		 * The private constructor leaves the fields at 0, so this instance is meant only to serve
		 * as the comparator.
		 */
		public static RelatedItem relatedItemComparator =
			new RelatedItem();

		private RelatedItem()
		{
		};
		public RelatedItem(int itmId, int ctgId)
		{
			this(itmId, ctgId, -1);
		}
		public RelatedItem(int itmId, int ctgId, int porder)
		{
			this.itmId = itmId;
			this.ctgId = ctgId;
			this.porder = porder;
		}
		public boolean equals(java.lang.Object obj)
		{
			EntryData.RelatedItem other =
				(EntryData.RelatedItem) obj;
			return (other.itmId == this.itmId)
				&& (other.ctgId == this.ctgId);
		}
		public int hashCode()
		{
			return itmId >> ctgId;
		}

		/**
		 * Items are ordered by itmId, then ctgId, which is consistent with equals. The set in
		 * m_relatedItems therefore holds one item per pair.
		 */
		public int compare(Object arg0, Object arg1)
		{
			EntryData.RelatedItem rel0 = (EntryData.RelatedItem) arg0;
			EntryData.RelatedItem rel1 = (EntryData.RelatedItem) arg1;
			if (rel0.itmId > rel1.itmId)
			{
				return 1;
			}
			else if (rel0.itmId < rel1.itmId)
			{
				return -1;
			}
			else
			{
				if (rel0.itmId == rel1.itmId && rel0.ctgId == rel1.ctgId)
				{
					return 0;
				}
				else
				{
					return (rel0.ctgId < rel1.ctgId) ? -1 : 1;
				}
			}
		}

		public String toString()
		{
			return "(ItmId:"
				+ itmId
				+ "  CtgId:"
				+ ctgId
				+ ")"
				+ "\n";
		}

	}

}
