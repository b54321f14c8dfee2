/*
 * Wraps one distribution row and keeps a flag that is set whenever a setter changes a field value.
 * commitToDb reads that flag: a record whose id fails Checks.isDistIdValid gets a name-uniqueness
 * check, a sequence id and an insert, while a record with a valid id is updated only if it was
 * modified. Static finders look rows up by id, name, delimited list or company, and wrap each row
 * together with the context. getType and getHtmlDisplayString use that stored context. deleteById
 * and commitToDb each open a transaction, roll back and rethrow on AustinException, and commit
 * otherwise; main feeds command-line parameters into createDistribution.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.LocModeEnum;
import common.error.AustinException;
import common.gendb.GenDisDglDistributionListTable;
import common.gendb.GenDisDstMktDistribution;
import common.gendb.GenDisDstMktDistributionTable;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Wraps a distribution record and tracks whether it was modified.
 */
 //----------------------------------------
public class Distribution implements INamed {
  /**
   * Contains distribution object.
   */
  public GenDisDstMktDistribution thisDist = null;

  /**
	* version id string. Used as needed
	*/
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/Distribution.java#1 $";
	private static final String cvsTagName = "$Name:  $";

  /**
   * Set only by a setter whose new value differs from the stored one, and cleared by invalidate.
   * commitToDb uses it to decide whether an existing record is written.
   */
  private boolean modified = false;
  /**
   * Used for messages and images by getType and getHtmlDisplayString. It stays null after the
   * no-argument or record-only constructors, so those methods need a context-taking constructor.
   */
  private AustinContext _ctx = null;
  
/**
 * invalidate gives a non-null fresh record, so getters and setters can be called at once.
 */
public Distribution() {
  super();
  invalidate();
}
//---------------------
public Distribution(AustinContext ctx) {
  super();
  _ctx = ctx;
  invalidate();
}

/**
 * Takes the record as given, without invalidate, and the modified flag stays false. A null record
 * makes isValid false and makes every getter and setter fail.
 */
public Distribution(GenDisDstMktDistribution dstDist) {
  super();
  this.thisDist = dstDist;
}
//---------------------------------------------------------
public Distribution(GenDisDstMktDistribution dstDist, AustinContext ctx) {
  super();
  this.thisDist = dstDist;
  _ctx = ctx;
}
//---------------------------------------------------------
public void set(Distribution d) {
  this.thisDist = d.thisDist;
}

/**
	* Returns type as display string. Used for display purposes (localizable)
	*/
	public String getType() 
	{
		// Returns a localized label, the same for every distribution. The stored type column is
		// read by getDistributionType.
		return _ctx.getMessage(ResourceList.DISTRIBUTION_INFO_DISTRIBUTION).toString();
	}
// -------------------
public boolean isValid() {
  if (thisDist != null) {
    return true;
  }
  return false;
}
//---------------------------------------------------------
public String getName() {
  return thisDist.getDistributionName();
}
/**
 * Gets the companyId value
 * 
 * @return The companyId value
 */
public int getCompanyId() {
  return thisDist.getCompanyId();
}

/**
 * Gets the distributionId attribute of the GenDisDstMktDistribution object
 *
 * @return   The distributionId value
 */
public int getDistributionId() {
  return thisDist.getDistributionId();
}
public String getDistributionName() {
  return thisDist.getDistributionName();
}
/**
 * getDestinationType reads the destination column; getDistributionType below reads the type
 * column.
 */
public String getDestinationType() {
  return thisDist.getDestination();
}
public String getDistributionType() {
  return thisDist.getType();
}
public String getEmail() {
  return thisDist.getEmail();
}
/**
 * Returns the hostname.
 */
public String getHostname() {
  return thisDist.getHostname();
}
public String getUserid() {
  return thisDist.getUserid();
}
public String getPassword() {
  return thisDist.getPassword();
}
public String getPath() {
  return thisDist.getPath();
}
public String getLocalPath() {
  return thisDist.getLocalpath();
}
public String getFrom() {
  return thisDist.getFrom();
}
public String getTo() {
  return thisDist.getTo();
}
public String getSub() {
  return thisDist.getSub();
}

// ------------------
// The setters
// ------------------

public void setName(String n) {
  // Comparing first means that setting an equal value leaves modified false, so commitToDb skips
  // the update. equals is called on the argument, so a null argument throws NullPointerException.
  if (!n.equals(thisDist.getDistributionName())) {
    modified = true;
    thisDist.setDistributionName(n);
  }
}
//----------------------------------------------------------
public void setCompanyId(int n) {
  // The int setters compare with != but otherwise follow the same pattern.
  if (n != thisDist.getCompanyId()) {
    modified = true;
    thisDist.setCompanyId(n);
  }
}
//----------------------------------------------------------
public void setDistributionId(int n) {
  if (n != thisDist.getDistributionId()) {
    modified = true;
    thisDist.setDistributionId(n);
  }
}
//-------------------------------------------------------------
public void setDistributionName(String dn) {
  if (!dn.equals(thisDist.getDistributionName())) {
    modified = true;
    thisDist.setDistributionName(dn);
  }
}
//-------------------------------------------------------------
public void setDestinationType(String d) {
  if (!d.equals(thisDist.getDestination())) {
    modified = true;
    thisDist.setDestination(d);
  }
}
//-------------------------------------------------------------
public void setType(String t) {
  if (!t.equals(thisDist.getType())) {
    modified = true;
    thisDist.setType(t);
  }
}
//-------------------------------------------------------------
public void setEmail(String e) {
  if (!e.equals(thisDist.getEmail())) {
    modified = true;
    thisDist.setEmail(e);
  }
}
//-------------------------------------------------------------
public void setHostname(String h) {
  if (!h.equals(thisDist.getHostname())) {
    modified = true;
    thisDist.setHostname(h);
  }
}
//-------------------------------------------------------------
public void setUserid(String uid) {
  if (!uid.equals(thisDist.getUserid())) {
    modified = true;
    thisDist.setUserid(uid);
  }
}
//-------------------------------------------------------------
public void setPassword(String pwd) {
  if (!pwd.equals(thisDist.getPassword())) {
    modified = true;
    thisDist.setPassword(pwd);
  }
}
public void setPath(String p) {
  if (!p.equals(thisDist.getPath())) {
    modified = true;
    thisDist.setPath(p);
  }
}
//-------------------------------------------------------------
public void setLocalPath(String lp) {
  if (!lp.equals(thisDist.getLocalpath())) {
    modified = true;
    thisDist.setLocalpath(lp);
  }
}
//-------------------------------------------------------------
public void setFrom(String f) {
  if (!f.equals(thisDist.getFrom())) {
    modified = true;
    thisDist.setFrom(f);
  }
}
//-------------------------------------------------------------
public void setTo(String t) {
  if (!t.equals(thisDist.getTo())) {
    modified = true;
    thisDist.setTo(t);
  }
}
//-------------------------------------------------------------
public void setSub(String s) {
  if (!s.equals(thisDist.getSub())) {
    modified = true;
    thisDist.setSub(s);
  }
}
/**
 * Resets to a fresh, unmodified distribution record of type "E".
 */
public void invalidate() {
  thisDist = new GenDisDstMktDistribution();
  // Stores the db form of the enum found by db name "E", which is also the value the staging-area
  // check in getHtmlDisplayString compares against.
  thisDist.setType(LocModeEnum.getEnumFromDbName("E").db);
  // Cleared so the fresh record does not count as changed. Whether commitToDb inserts it depends
  // on its id, not on this flag.
  modified = false;
}

/**
 * Resets to a fresh, unmodified distribution record of type "E".
 */
public void invalidate(AustinContext ctx) {
	// Same steps as invalidate(); ctx is not read, and _ctx keeps its current value.
	thisDist = new GenDisDstMktDistribution();
	thisDist.setType(LocModeEnum.getEnumFromDbName("E").db);
	modified = false;
}

/**
 * Returns the distribution with the given id, or null if none exists.
 */
//--------------------------------------------------------
public static Distribution getById(AustinContext ctx, int distId)
	throws AustinException {
	// Looks the row up within ctx.getCompanyId(), whereas deleteById and commitToDb use the
	// security context's effective company id.
	GenDisDstMktDistribution gdd = GenDisDstMktDistributionTable.getById(ctx, ctx.getCompanyId(), distId);
	if (gdd == null) {
		return null;
	}

	return new Distribution(gdd, ctx);
}

/**
 * Returns the distribution with the given name, or null if none exists.
 */
//--------------------------------------------------------
public static Distribution getByName(AustinContext ctx, String distName)
	throws AustinException {
	GenDisDstMktDistribution gdd = GenDisDstMktDistributionTable.getByName(ctx, ctx.getCompanyId(), distName);
	if (gdd == null) {
		return null;
	}

	return new Distribution(gdd, ctx);
}

/**
 * Get multiple distributions using a delimited string of dist ids
 * @param idList A String of distribution ids delimited by "|"
 */
//--------------------------------------------------------
public static Distribution[] getByIdList(AustinContext ctx, String idList)
	throws AustinException {
	// A null or empty list gives an empty array, not null.
	if ((idList == null) || (idList.length() == 0)) {
		return new Distribution[0];	
	}

	// StringTokenizer skips empty tokens, so "3||7" yields two tokens and an array of length 2.
	StringTokenizer k = new StringTokenizer(idList, "|");
	Distribution[] retval = new Distribution[k.countTokens()];
	int i = 0;

	while (k.hasMoreTokens()) {
		// Every token is first converted with Checks.checkDistId. An id with no row leaves null in
		// its slot, so the array keeps one slot per token and callers must check each entry.
		retval[i] = Distribution.getById(ctx, Checks.checkDistId(k.nextToken()));
		i++;
	}

	return retval;
}

/**
 * Get multiple distributions using a "\uf8ff" delimited string of names
 * @param nameList A "\uf8ff" delimited String of dist names
 */
//--------------------------------------------------------
public static Distribution[] getByNameList(AustinContext ctx, String nameList)
	throws AustinException {
	if ((nameList == null) || (nameList.length() == 0)) {
		return new Distribution[0];	
	}

	// Splits on one separator character, so a name that contains "|" stays whole.
	StringTokenizer k = new StringTokenizer(nameList, "\uf8ff");
	Distribution[] retval = new Distribution[k.countTokens()];
	int i = 0;

	while (k.hasMoreTokens()) {
		// A name with no row leaves null in its slot.
		retval[i] = Distribution.getByName(ctx, k.nextToken());
		i++;
	}

	return retval;
}

/**
 * Returns all distributions of the given company, or null if there are none.
 */
//--------------------------------------------------------
public static Distribution[] getByCompany(AustinContext ctx, int cmpId)
	throws AustinException {
	// Searches the cmpId argument rather than the context's company.
	GenDisDstMktDistribution[] gdda = GenDisDstMktDistributionTable.getByCompany(ctx, cmpId);

	// No rows gives null here, not an empty array as the list finders return.
	if ((gdda == null) || (gdda.length == 0)) {
		return null;
	}

	Distribution[] retval = new Distribution[gdda.length];

	for (int i = 0; i < retval.length; i++) {
		retval[i] = new Distribution(gdda[i], ctx);
	}

	return retval;
}

/**
 * Deletes the distribution and removes it from distribution lists as well.
 */
//--------------------------------------------------------
public static void deleteById(AustinContext ctx, int id)
	throws AustinException {
	int cmpId = ctx.getSecurityContext().getEffCmpId();

	// Both deletes run in one transaction, so the row and its list entries are removed together or
	// not at all.
	ctx.getDBContext().useTransaction();
	try {
		GenDisDstMktDistributionTable.delById(ctx, cmpId, id);

		// delete from distribution list
		GenDisDglDistributionListTable.delByDistributionId(ctx, cmpId, id);
	} catch (AustinException e) {
		ctx.getDBContext().rollback();
		throw e;
	}
	ctx.getDBContext().commit();
}

/**
 * Inserts a new distribution (rejecting duplicate names) or updates a modified one.
 */
//--------------------------------------------------------
public void commitToDb(AustinContext ctx) throws AustinException {
  ctx.getDBContext().useTransaction();
  try {
    // An id that fails validation means the record has never been stored. Its name is checked
    // within the effective company, and then it gets a sequence id.
    if (! Checks.isDistIdValid(thisDist.getDistributionId())) {
      GenDisDstMktDistribution gdd =
          GenDisDstMktDistributionTable.getByName(ctx,
          ctx.getSecurityContext().getEffCmpId(), thisDist.getDistributionName());
      // For example, saving a new record named "Weekly" when "Weekly" already exists throws here;
      // the catch rolls back and nothing is inserted.
      if (gdd != null) {
				throw new AustinException("Record by the name '" +
          thisDist.getDistributionName() + "' already exists!");
			}
      // The new id is written into the wrapped record itself, so later getDistributionId calls
      // return it.
      thisDist.setDistributionId(GenDisDstMktDistributionTable.getSequence(ctx));
      GenDisDstMktDistributionTable.insertAll(ctx, thisDist);
    } else if (modified) {
      GenDisDstMktDistributionTable.update(ctx, thisDist);
    }
  } catch (AustinException e) {
    ctx.getDBContext().rollback();
    throw e;
  }
  ctx.getDBContext().commit();
}

  public String getHtmlDisplayString (String js) {
    StringBuffer s = new StringBuffer ();

    // if staging area type, do not allow hyperlinks.
    if (LocModeEnum.STAGING_AREA_ENUM.db.equals (this.getDistributionType())) {
      s.append("");
      s.append(_ctx.getImageString(ResourceList.DISTRIBUTION_IMAGE_DISTRIBUTION_SINGLE_ICON, "center", 0));
      // The name is escaped so any markup in it appears as text.
      s.append(escapeHtml(this.getName())).append("<br>");
    } else {
      s.append("");
      s.append(_ctx.getImageString(ResourceList.DISTRIBUTION_IMAGE_DISTRIBUTION_SINGLE_ICON, "center", 0));
      // The link calls the caller-named function with the id as its only argument: js "pick" and
      // id 12 give onClick='pick(12); return false'. The empty href plus return false stop
      // navigation.
      s.append("<a href='' onClick='" + js + "(").append(this.getDistributionId()).append("); return false'>").append(escapeHtml(this.getName())).append("</a><br>");
    }
    return s.toString ();
  }

  /**
   * Escapes the five characters that are special in HTML text and in single- or double-quoted
   * attributes, e.g. "a<b" becomes "a&lt;b". Null stays null.
   */
  private static String escapeHtml(String text) {
    // StringBuffer.append turns a null String into "null", so a null name is shown as that word.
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
        // Quotes are escaped as well, so the result stays well formed inside either single- or
        // double-quoted attributes.
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }


  /**
   * Creates distribution.
   * @param ctx common context
   * @param hashMap parameter name and values
   */
  public static Distribution createDistribution(AustinContext ctx,
                                                HashMap hashMap) {
    // The company comes from ctx and the id from Checks.checkDistId(null). Most fields default to
    // "" when their key is absent; userid uses the one-argument checkString. The keys match the
    // flags listed by printUsage.
    GenDisDstMktDistribution gencmp = new GenDisDstMktDistribution(ctx.
        getCompanyId(), Checks.checkDistId(null),
        StringUtils.checkString((String) hashMap.get("distribution_name"), ""),
        StringUtils.checkString((String) hashMap.get("destination"), ""),
        StringUtils.checkString((String) hashMap.get("type"), ""),
        StringUtils.checkString((String) hashMap.get("email"), ""),
        StringUtils.checkString((String) hashMap.get("hostname"), ""),
        StringUtils.checkString((String) hashMap.get("userid")),
        StringUtils.checkString((String) hashMap.get("password"), ""),
        StringUtils.checkString((String) hashMap.get("path"), ""),
        StringUtils.checkString((String) hashMap.get("from"), ""),
        StringUtils.checkString((String) hashMap.get("to"), ""),
        StringUtils.checkString((String) hashMap.get("sub"), ""),
        StringUtils.checkString( (String) hashMap.get("localpath"), ""));

    Distribution distribution = new Distribution(gencmp, ctx);

    // Stores at once through commitToDb. createDistribution declares no throws clause, so
    // AustinException, which commitToDb throws, is unchecked and reaches the caller directly.
    distribution.commitToDb(ctx);
    return distribution;
  }
  /**
   * Creates a distribution from command line parameters.
   *
   * @param args java.lang.String[]
   */
  //----------------------------------------------------------
  public static void main(String[] args) {
    AustinContext ctx = new AustinContext ();

    // No arguments, or a lone --help, prints usage and exits with status 0. printUsage never
    // returns, so the code below is skipped.
    if ((args.length == 0) ||
        ((args.length == 1) && ("--help".equals(args[0])))) {
      printUsage(0);
    }

    ctx.getDBContext().useTransaction();

    try {

      HashMap hashMap = TestUtils.parseInputParameters(args);

      String companyCode = StringUtils.checkString((String) hashMap.
          get("company_code"), "");

      // Sets company 1 before resolving the code. An unknown code is reported on stderr, nothing
      // is created, and the commit below still runs.
      ctx.getSecurityContext().setCompanyId(1);
      if (!ctx.getSecurityContext().
          setEffCmpUsingCode(companyCode)) {
        System.err.println("--- Unknown company code <" + companyCode + ">");
      } else {
        createDistribution(ctx, hashMap);
      }
      ctx.getDBContext ().commit();
    }
    catch (Exception aE) {
      // Any exception, not only AustinException, is rolled back and printed.
      ctx.getDBContext ().rollback ();
      aE.printStackTrace ();
    }
    finally {
      // Runs on both paths, before System.exit.
      ctx.getDBContext ().cleanUp ();
    }
    // Exits with status 0 whether or not the distribution was created.
    System.exit(0);
  }

  //----------------------------------------------------------

  /**
   * Prints usage of the program to the console...
   * @param exitCode
   */
  public static void printUsage(int exitCode) {
    System.out.println(
      "Usage:\n" +
      "-company_code=xxx -distribution_name=xxx -destination=xxx -type=xxx -email=xxx -hostname=xxx -userid=xxx -password=xxx -path=xxx -from=xxx -to=xxx -sub=xxx -localpath=xxx \n" +
      "--help"
    );
    // Ends the JVM with exitCode, so this method never returns to its caller.
    System.exit(exitCode);
  }
}
