package common.security.common;

import com.ibm.ccd.content.common.Category;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.ITrigoObject;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int2DProcessor;
import common.db.QueryExec;
import common.db.String2DProcessor;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Trigo object representing a user, backed by a GenSecScuUser record.
 */

public class User implements ITrigoObject
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

/* 
 * Member variables.
 */
	/**
	 * Trigo Context.
	 */
	public AustinContext m_ctx;

	/**
	 * Logger
	 */
	private static Logger logger = Logger.getLogger(User.class.getName());

	/**
	 * GenSecScuUser object whose Id, etc. attributes correspond to that of a 
	 * user object.
	 */
	private GenSecScuUser m_genSecScuUser;

/* ---------------------------------------------------------------------------
 * Interface methods. 
 * ---------------------------------------------------------------------------
 */
public static final int USER_CONTAINER_ID = -1;
// Constructor
    public User(AustinContext ctx, GenSecScuUser genSecScuUser)
    {
        m_ctx = ctx;
        m_genSecScuUser = genSecScuUser;
    }
    
/**
    Return the type of this object.
*/
public String getType() { return "TDB"; }
/**
    Get the name of this object, which is its ID as a string.
*/
public String getName() { return Integer.toString(getId()); }
/**
    Get the unique ID of this object
*/
public int getId() { return m_genSecScuUser.getUserId(); }
/**
 * Return the type of script context for this type of object.
 */
public ScriptContextEnum getScriptContextType() 
{ return ScriptContextEnum.CURRENT_USER_ENUM; }
/**
 * Returns the company id of the context associated with this object.
 */
public int getCompanyId() { return getContext().getCompanyId(); }

    /**
    Return the context associated with this object.
    */
    public AustinContext getContext() { return m_ctx; }
    /**
    Generic method to get an attribute of this object. Always returns an empty string.
    */
    public String getAttributeValue(String attrName) throws AustinException { return ""; }
    /**
    Generic method to set an attribute of this object. Does nothing.
    */
    public void setAttributeValue(String n, String value) throws AustinException
    {}
/* ---------------------------------------------------------------------------
 * Additional interface methods.  
 * ---------------------------------------------------------------------------
 */


/**
 * Returns the generated database record representing this user
 */
public GenSecScuUser getGenSecScuUser() {
	return m_genSecScuUser;
}

/**
 * validates the properties of a user object prior to the save.
 * @param ctx AustinContext
 * @param user GenSecScuUser
 * @return ArrayList containing ValidationError objects.
 */
public static final ArrayList validateUserForSave(AustinContext ctx, GenSecScuUser user) {
	ArrayList retval = new ArrayList();
	// Each required field is checked on its own, so one call reports every empty field at once
	// rather than stopping at the first. A null value and an empty string are both treated as
	// missing. Whitespace-only values pass.
	if (null == user.getUsername() || "".equals(user.getUsername())) {
		retval.add(new ValidationError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_USER_EMPTY).toString()));
	}
	if (null == user.getFirstName() || "".equals(user.getFirstName())) {
		retval.add(new ValidationError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_FIRST_USER_EMPTY).toString()));
	}	
	if (null == user.getLastName() || "".equals(user.getLastName())) {
		retval.add(new ValidationError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_LAST_USER_EMPTY).toString()));
	}	
	if (null == user.getUserEmail() || "".equals(user.getUserEmail())) {
		retval.add(new ValidationError(ctx, ctx.getMessage(ResourceList.SECURITY_ERROR_USER_EMAIL_EMPTY).toString()));
	}	
	// An empty list means the user may be saved. The caller has to inspect the list, because
	// nothing here throws.
	return retval;
}/* validateUserForSave */

	/**
	 * Discover which collections the given entry belongs to and compute paths
	 * to the owning directories.
	 * @param context The Austin Context.
	 * @param entryId Entry we want paths for
	 * @param nextVersionId Working version id 
	 * @return List of path strings (each string is list of directory names
	 * separated by the path separator).
	 */
	public static List getParentPathsForUser(
			AustinContext context
			, int entryId
			, int nextVersionId
			)
	{
		// find all collections the entry is in, working version
		String[][] ret = QueryExec.getDstEntriesForSrcEntry(
				context, context.getCompanyId(), entryId, -1
				,nextVersionId, nextVersionId);

		// Only the first column of each row, the parent collection id, is used. The user sits on
		// the source side, so it never appears among its own parents.
		MultiTypeList list = new MultiTypeList();
		for (int i = 0; i < ret.length; ++i) {
			// the entityId is just a parent category (collection) as the child will be the user
				list.addInt(Integer.parseInt(ret[i][0]));
		}

		// The paths are joined with the private-use character U+F8FF so that no directory name can
		// clash with the separator. The depth limit is set high enough that no real hierarchy
		// reaches it.
		return Category.getFullPaths(
				context,999999999
				,list,"\uf8ff",true);
	}/*getParentPathsForUser */
	
	/**
	 * Discover the parents that this user is associated to and get the
	 * corresponding categories.
	 * @param context the austin context
	 * @param userId the id of the user
	 * @param classificationId the version of interest.
	 * @return a List of ICategory objects.
	 */
	public static List getCategories(
			AustinContext context
			, int userId
			, int classificationId
			)
	{
		// find all categories that the user is a member of
		List retval = new ArrayList();
		IQuery qe = QueryExec.getDstEntriesForSrcEntryQ(
				context, context.getCompanyId(), userId, -1
				, classificationId, classificationId);
				
		// Each row holds a category id in column 0 and the id of its category tree in column 1. A
		// row with fewer columns would throw here.
		int[][] parents = (int[][]) qe.execute(Int2DProcessor.inst()); 
		
		for (int i=0;i< parents.length; i++) {
			int[] parent = parents[i];
			int catId = parent[0];
			int categoryTreeId = parent[1];
			// The tree is looked up once per row, so a user in many categories of the same tree
			// fetches that tree repeatedly.
			ICategoryTree catTree = context.getCatalogMgr().getCategoryTreeByIdVersion(categoryTreeId, classificationId);
			ICategory cat = catTree.getCategory(catId);
			// Rows whose category no longer resolves in the tree are skipped rather than added as
			// null. This differs from getCategoriesForCategoryTreeId, which keeps them.
			if (null != cat) {
				retval.add(cat);
			}
		}
		return retval;
	}
    
    /**
     * Discover the categories belonging to a specified category tree that the user is a member of.
     * @param context the austin context
     * @param userId the id of the user
     * @param ctid the category tree of interest.
     * @param workingVersion the version of interest.
     * @return a List of ICategory objects.
     */
    public static List getCategoriesForCategoryTreeId(
        AustinContext context
        , int userId
        , int ctid
        , int workingVersion
        )
    {
        // find all categories from the specified category tree that the user is a member of
        String whichCat;
        ICategoryTree cTree = 
            context.getCatalogMgr().getCategoryTreeByIdVersion(ctid, workingVersion);
        StringBuffer buf = new StringBuffer();
        // The query text is built by concatenation, which is only sound because every value
        // appended is an int.
        buf.append("select"); 
        buf.append(" EEM_DST_ENTRY_ID");            //catId
        buf.append(" from ");
        buf.append("EEM");
        buf.append(" WHERE ");
        buf.append("EEM_SRC_ENTRY_ID");
        buf.append(" = ");
        buf.append(userId);
        buf.append(" AND ");
        buf.append("EEM_DST_CONTAINER_ID");
        buf.append(" = ");
        buf.append(ctid);
        buf.append(" AND ");
        buf.append("EEM_NEXT_VERSION_ID");
        buf.append(" = ");
        buf.append(workingVersion);
        whichCat = buf.toString();
        IQuery qe = (context.getDBContext().newQuery(whichCat.toString()));
                
        String[][]  res = (String[][]) qe.execute(String2DProcessor.inst()); 
        // The list is sized to the row count because each row adds exactly one entry.
        List retval = new ArrayList(res.length); 
        for (int i=0;i< res.length; i++) {
            // Nothing filters this, so a category id missing from the tree is added to the list as
            // whatever getCategory returns for it.
            retval.add(cTree.getCategory(Integer.parseInt(res[i][0])));
        }
        return retval;
    }/* getCategoriesForCategoryTreeId */
} /* User */
