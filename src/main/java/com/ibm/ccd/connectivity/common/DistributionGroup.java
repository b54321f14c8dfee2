package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenDisDglDistributionList;
import common.gendb.GenDisDglDistributionListTable;
import common.gendb.GenDisDgpDistributionGroup;
import common.gendb.GenDisDgpDistributionGroupTable;
import common.locale.ResourceList;
import common.util.Checks;

import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * A distribution group and the distributions it contains.
 */
 //---------------------
public class DistributionGroup implements INamed {
	/**
	 * Contains distribution group object.
	 */
	GenDisDgpDistributionGroup distGroup;

	/**
	 * Contains distribution list entries keyed by distribution id.
	 */
	HashMap distList;

	/**
	 * Must be set before invalidate runs, since invalidate reads a localized message from it.
	 */
	private AustinContext m_ctx;
	
	/**
	* version id string. Used as needed
	*/
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/DistributionGroup.java#1 $";
	private static final String cvsTagName = "$Name:  $";

public DistributionGroup(AustinContext ctx) {
	super();
	m_ctx = ctx;
	// Begins as an empty group with no valid id, so commitToDb will insert it.
	invalidate();
}
//----------------------------------------------------------
public DistributionGroup(AustinContext ctx, int id) throws AustinException {
	super();
	this.m_ctx = ctx;
	// If no group has this id, the object is left in the invalidated state rather than throwing.
	this.setById(ctx, id);
}
//----------------------------------------------------------

public static DistributionGroup getById(AustinContext ctx, int id)
	throws AustinException {
	DistributionGroup dg = new DistributionGroup(ctx, id);

	return dg;
}

/**
 * Retrieve multiple objects by delimited list of obj id's
 *
 * @param idList  Delimited (via "|") list of dist group id's
 * @return Array of dist groups
 */
public static DistributionGroup[] getByIdList(AustinContext ctx,
	String idList) throws AustinException {
	if ((idList == null) || (idList.length() == 0)) {
		return new DistributionGroup[0];	
	}

	StringTokenizer k = new StringTokenizer(idList, "|");
	DistributionGroup[] retval = new DistributionGroup[k.countTokens()];
	int i = 0;

	while (k.hasMoreTokens()) {
		// Each id loads its group and list entries with separate database queries.
		retval[i] =
			new DistributionGroup(ctx, Checks.checkGroupId(k.nextToken()));
		i++;
	}

	return retval;
}

/**
 * Retrieve multiple objects by delimited list of obj names
 *
 * @param nameList  Delimited (via "\uf8ff") list of dist group names
 * @return Array of dist groups
 */
//---------------------------------------------------------
public static DistributionGroup[] getByNameList(AustinContext ctx,
	String nameList) throws AustinException {
	if ((nameList == null) || (nameList.length() == 0)) {
		return new DistributionGroup[0];	
	}

	StringTokenizer k = new StringTokenizer(nameList, "\uf8ff");
	DistributionGroup[] retval = new DistributionGroup[k.countTokens()];
	int i = 0;

	while (k.hasMoreTokens()) {
		retval[i] = DistributionGroup.getByName(ctx, k.nextToken());
		i++;
	}

	return retval;
}

/**
 * Returns all distribution groups of the current company, or null if there are none.
 */
//-------------------------------------
public static DistributionGroup[] getByCompany(AustinContext ctx)
	throws AustinException {
	GenDisDgpDistributionGroup[] gdd =
		GenDisDgpDistributionGroupTable.getByCompany(ctx, ctx.getCompanyId());

	// Returns null, not an empty array, when the company has no groups.
	if ((gdd == null) || (gdd.length == 0)) {
		return null;
	}

	DistributionGroup[] dgd = new DistributionGroup[gdd.length];

	for (int i = 0; i < gdd.length; i++) {
		dgd[i] =
			new DistributionGroup(ctx, gdd[i].getDistributionGroupId());
	}

	return dgd;
}

/**
 * Returns the distribution group with the given name.
 */
//--------------------------------------------------------
public static DistributionGroup getByName(AustinContext ctx, String name)
	throws AustinException {
	// A name that is not found gives null, as Distribution.getByName does.
	GenDisDgpDistributionGroup gdg =
		GenDisDgpDistributionGroupTable.getByName(ctx, ctx.getCompanyId(),
		name);

	if (gdg == null) {
		return null;
	}
	return new DistributionGroup(ctx, gdg.getDistributionGroupId());
}

/**
 * Returns the distributions contained in this group.
 */
//--------------------------------------------------------
public Distribution[] getDistributions(AustinContext ctx)
	throws AustinException {
	// build an array of distributions
	// for each distribution, create a distribution obj and put in list.

	Distribution[] ds = new Distribution[distList.size()];
	// Keys are distribution ids stored as decimal strings, so each is parsed back to an int. Order
	// follows the HashMap, not insertion.
	Iterator i = distList.keySet().iterator();

	for (int j = 0; j < ds.length; j++) {
		int t = Checks.checkDistId((String) i.next());
		// A distribution deleted since loading gives a null element.
		ds[j] = Distribution.getById(ctx, t);
	}

	return ds;
}

/**
 * Loads the group and its distribution list entries by group id.
 */
//--------------------------------------------------------
public void setById(AustinContext ctx, int id) throws AustinException {
	// Clears the list first so entries from an earlier load never mix with this group's.
	invalidate();

	distGroup =
		GenDisDgpDistributionGroupTable.getById(ctx, ctx.getCompanyId(),
			id);

	GenDisDglDistributionList[] gdl =
		GenDisDglDistributionListTable.getByGroupId(ctx, ctx.getCompanyId(),
			id);

	for (int i = 0; i < gdl.length; i++) {
		distList.put("" + gdl[i].getDistributionId(), gdl[i]);
	}

	// List entries are loaded even when the group row is missing, then discarded by this reset.
	if (distGroup == null) {
		invalidate();
	}
}

/**
 * Resets to an empty group whose name marks it as no longer valid.
 */
//--------------------------------------------------------
public void invalidate() {
	distGroup = new GenDisDgpDistributionGroup();

	// An unloaded or missing group shows this message as its name, so a stale reference is visible
	// in the UI.
	distGroup.setDistributionGroupName(m_ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_GROUP_NO_LONGER_VALID, null));
	distList = new HashMap();
}

/**
 * Removes all distributions from the group.
 */
//--------------------------------------------------------
public void clearList() {
	distList = new HashMap();
}

/**
 * Adds the distribution with the given id to the group.
 */
//--------------------------------------------------------
public void addDistribution(int id) {
	// Uses the group's current ids; for a group not yet stored they are replaced in commitToDb
	// once the new id is known.
	GenDisDglDistributionList g =
		new GenDisDglDistributionList(distGroup.getCompanyId(),
			distGroup.getDistributionGroupId(), id);

	// Keyed by id, so adding the same distribution twice keeps one entry.
	distList.put(Integer.toString(id), g);
}

/**
 * Start a transaction
 * if the group id is invalid
 *   check for duplicates
 *   create a new entry in the table
 * delete all the entries in the group elem table for group
 * insert all new entries
 * commit
 */
//--------------------------------------------------------
public void commitToDb(AustinContext ctx) throws AustinException {
	// Copies the entries before the transaction so the same objects get the new ids and are then
	// inserted.
	GenDisDglDistributionList[] gep = new GenDisDglDistributionList[distList.size()];
	Iterator i = distList.values().iterator();
	for (int y = 0; y < gep.length; y++) {
		gep[y] = (GenDisDglDistributionList) i.next();
	}

	int oldGid = distGroup.getDistributionGroupId();
	ctx.getDBContext().useTransaction();
	try {
		// A new group must have a name unique within the company; it is then inserted with a fresh
		// sequence id, and every pending entry is pointed at it.
		if (! Checks.isGroupIdValid(distGroup.getDistributionGroupId())) {
			GenDisDgpDistributionGroup gdg =
				GenDisDgpDistributionGroupTable.getByName(ctx,
					ctx.getCompanyId(), distGroup.getDistributionGroupName());
			if (gdg != null) {
				throw new AustinException(ctx.getMessage(ResourceList.DISTRIBUTION_ERROR_DUPLICATE_RECORD, new Object[]{distGroup.getDistributionGroupName()}));
			}
			int newGid = GenDisDgpDistributionGroupTable.getSequence(ctx);
			int companyID = ctx.getCompanyId();

			distGroup.setDistributionGroupId(newGid);
			distGroup.setCompanyId(companyID);
			GenDisDgpDistributionGroupTable.insertAll(ctx, distGroup);


			for (int y = 0; y < gep.length; y++) {
				gep[y].setDistributionGroupId(newGid);
				gep[y].setCompanyId(companyID);
			}
		}

		// The stored list is replaced wholesale: every old row is deleted and the current entries
		// inserted, so removals need no separate tracking.
		GenDisDglDistributionListTable.delByGroupId(ctx, distGroup.getCompanyId(),
			distGroup.getDistributionGroupId());

		for (int y = 0; y < gep.length; y++) {
			GenDisDglDistributionListTable.insert(ctx, gep[y]);
		}
	} catch (AustinException e) {
		distGroup.setDistributionGroupId(oldGid);
		ctx.getDBContext().rollback();
		throw e;
	}
	ctx.getDBContext().commit();
}

/**
 * Deletes the group and its distribution list entries.
 */
//--------------------------------------------------------
public static void deleteById(AustinContext ctx, int id)
	throws AustinException {
	ctx.getDBContext().useTransaction();
	try {
		// Group row and its list rows go in one transaction; a failure in either rolls back both.
		GenDisDgpDistributionGroupTable.delById(ctx,
			ctx.getCompanyId(), id);
		GenDisDglDistributionListTable.delByGroupId(ctx,
			ctx.getCompanyId(), id);
	} catch (AustinException e) {
		ctx.getDBContext().rollback();
		throw e;
	}
	ctx.getDBContext().commit();
}

public int getCompanyId() {
	return distGroup.getCompanyId();
}

//-----------------------------------------------------
/**
 * @param n int
 */
public void setCompanyId(int n) {
	distGroup.setCompanyId(n);
}

/**
 * @return int
 */
public int getDistributionGroupId() {
	return distGroup.getDistributionGroupId();
}

/**
 * @param n int
 */
public void setDistributionGroupId(int n) {
	distGroup.setDistributionGroupId(n);
}

/**
 * @return String
 */
public String getDistributionGroupName() {
  return distGroup.getDistributionGroupName();
}

/**
 * @param n String
 */
public void setDistributionGroupName(String n) {
  distGroup.setDistributionGroupName(n);
}

/**
 * Returns the localized label for the type, not the group's own name; use getDistributionGroupName
 * for that.
 */
public String getName () {
	return m_ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DISTRIBUTION_GROUP).toString();
}

public String getType () {
  return m_ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DISTRIBUTION_GROUP).toString();
}


  public String getHtmlDisplayString (String js) {
    StringBuffer s = new StringBuffer ();
    s.append("");
    s.append(m_ctx.getImageString(ResourceList.DISTRIBUTION_IMAGE_DISTRIBUTION_GROUP_ICON, "center", 0));
    // The group name is escaped, but js and the id are inserted as given.
    s.append("<a href='' onClick='" + js + "(").append(this.getDistributionGroupId()).append("); return false'>").append(escapeHtml(this.getDistributionGroupName())).append("</a><br>");
    return s.toString ();
  }

  /**
   * Same escaping as in Distribution, e.g. "R&D" becomes "R&amp;D"; null stays null.
   */
  private static String escapeHtml(String text) {
    if (text == null) {
      return null;
    }
    StringBuffer out = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

}
