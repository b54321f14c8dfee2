package com.ibm.ccd.docstore.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.docstore.interfaces.IDocStoreMgr;
import com.ibm.ccd.docstore.util.DocStoreAudit;

import common.context.AustinContext;
import common.db.QueryExec;
import common.db.String1DProcessor;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.DocAuditTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.util.CallDebrisMethods;
import common.util.Const;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.TmpFileWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Handle Doc's.
 */
public class DocStoreMgr implements IDocStoreMgr
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    static {
        // force init mount
        MountMgr.init();        
    }

	protected AustinContext m_ctx;
	// last counter used per root name in getUniquePath
	private Map m_pathNameMap = new HashMap();;
	/**
	 * Constructor.
	 */
	public DocStoreMgr()
	{
	}

	/**
	 * Set the context.
	 */
	public void initContext(AustinContext ctx)
	{
		m_ctx = ctx;
	}

	/**
	 * Get a specific doc.
	 * 
	 * @param sDocPath
	 *            Path of document
	 */
	public IDoc get(String sDocPath) throws AustinException
	{
		return get(sDocPath, true);
	}
	
	/**
	 * Get a specific doc.
	 * 
	 * @param sDocPath
	 *            Path of document
	 * @param checkUserAccess
	 *            check user access
	 */
	public IDoc get(String sDocPath, boolean checkUserAccess)
			throws AustinException
	{
		sDocPath = validatePath(sDocPath);		
		return Doc.get(m_ctx, sDocPath, checkUserAccess);
	}	
	
	/**
	 * Create a new empty IDoc with user's default group id
	 *
	 * @param sDocPath
	 *            Path of document
	 */
	public IDoc create(String sDocPath) throws AustinException
	{
		return create(sDocPath, true);
	}	
	
	/**
	 * Create a new empty IDoc with user's default group id.
	 * 
	 * @param sDocPath
	 *            Path of document
	 * @param overwrite -
	 *            if this path exists, get it and overwrite
	 * @param checkUserAccess
	 *            check user access
	 */
	public IDoc create(String sDocPath, boolean overwrite,
			boolean checkUserAccess) throws AustinException
	{
		return create(sDocPath, overwrite, m_ctx.getSecurityContext()
				.getDefaultObjectGroupId(), checkUserAccess);
	}

	
	/**
	 * Create a new empty IDoc with user's default group id
	 * 
	 * @param sDocPath
	 *            Path of document
	 * @param overwrite -
	 *            if this path exists, get it and overwrite
	 */
	
	public IDoc create(String sDocPath, boolean overwrite)
			throws AustinException
	{
		return create(sDocPath, overwrite, m_ctx.getSecurityContext()
				.getDefaultObjectGroupId());
	}
	
	/**
	 * Create a new empty IDoc in the given user object group.
	 * 
	 * @param sDocPath
	 *            Path of document
	 * @param overwrite -
	 *            if this path exists, get it and overwrite
	 */
	public IDoc create(String sDocPath, boolean overwrite,
			int userObjectGroupId, boolean checkUserAccess)
			throws AustinException
	{
		sDocPath = validatePath(sDocPath);		
		return Doc.create(m_ctx, sDocPath, overwrite, userObjectGroupId, checkUserAccess);
	}
	
	
	/**
	 * Create a new empty IDoc in the given user object group.
	 * 
	 * @param sDocPath
	 *            Path of document
	 * @param overwrite -
	 *            if this path exists, get it and overwrite
	 */
	public IDoc create(String sDocPath, boolean overwrite, int userObjectGroupId)
			throws AustinException
	{
		sDocPath = validatePath(sDocPath);		
		return Doc.create(m_ctx, sDocPath, overwrite, userObjectGroupId);
	}

	/**
	 * Copy a IDoc to sDestPath. if sDestPath have a path ends in "/", then the
	 * destination is considered as a directory, i.e. : copy to sDestPath+sDocName
	 */
	public IDoc copy(IDoc srcdoc, String destPath) throws AustinException
	{		
		// if destPath ends in '/', then the destination is considered as a directory
		if (destPath.endsWith("/")) {
			String vsName = StringUtils.getNameFromPath(srcdoc.getPath());
			destPath = destPath + vsName;
		}
		
		// A non-empty charset on the source is reused for the temp file, so the bytes keep their
		// encoding through the download and upload.
		TmpFileWriter tmp = null;
		try {
			String charset = srcdoc.getAttribute(DocAttrsEnum.CHARSET_ENUM.db);
			if (charset == null || "".equals(charset))
				charset = Const.CHARSET_VALUE;
			tmp = new TmpFileWriter(charset);
			// download
			download(srcdoc, tmp.getPath());
			// upload
			return upload(tmp.getPath(), destPath, srcdoc
					.getAttribute(DocAttrsEnum.CHARSET_ENUM.db));
		} catch (Exception ex) {
			throw new AustinException(ex);
		} finally {
			// Close and delete each swallow their own failure, so a close error cannot hide the
			// real exception or stop the temp file from being deleted.
			if (null != tmp) {
				try {
					tmp.close();
				} catch (Exception e) {
				}
				try {
					tmp.delete();
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Delete the IDoc with its property.
	 * 
	 * @param sDocPath
	 *            Path of document
	 */
	public void delete(String sDocPath) throws AustinException
	{
		delete(sDocPath, false);
	}

	/**
	 * Delete the doc with its property. 
	 * 
	 * @param sDocPath
	 *            Path of document
	 * @param isDir
	 *            delete all files that under the directory: sDocPath            
	 */		
	public void delete(String sDocPath, boolean isDir) throws AustinException {
		sDocPath = validatePath(sDocPath);
		Doc.delete(m_ctx, sDocPath, isDir);
	}

	/**
	 * rename. if sDestPath have a path ends in "/", then sDestPath is a
	 * directory that doc should be moved to <BR>
	 * i.e. if srcdoc path is /a/aaa/111, destPath is /b/bbb/, then doc path is
	 * moved to /b/bbb/111 <BR>
	 * Note, Rename does not check whether destPath doc already exists, if it
	 * does, destPath doc will be overwritten. Use with caution.
	 * If destPath equals the source path, srcdoc is returned unchanged.
	 */
	public IDoc move(IDoc srcdoc, String destPath) throws AustinException
	{
		// if destPath ends in '/', then the destination is considered as a directory
		if (destPath.endsWith("/")) {
			String vsName = StringUtils.getNameFromPath(srcdoc.getPath());
			destPath = destPath + vsName;
		}
		
		// if destPath != srcPath
		if (null != destPath && !destPath.equals(srcdoc.getPath())) {			
			copy(srcdoc, destPath);
			// delete old path
			delete(srcdoc.getPath());
			// retrieve new path
			srcdoc = get(destPath);
		}

		return srcdoc;
	}

	/**
	 * Upload local file sLocalPath into the doc store at sDocPath, make sure
	 * that sLocalPath file exists. Return IDoc that contains uploaded file.
	 * 
	 * @param sCharset =
	 *            charset set for the doc in document store
	 */
	public IDoc upload(String sLocalPath, String sDocPath, String sCharset,
			int userObjectGroupId) throws AustinException
	{
        InputStream is = null;
        
        try {            
            // create document
            IDoc doc = create(sDocPath, false, userObjectGroupId);
            // set file content of document
            is = new FileInputStream(sLocalPath);
            // The inner finally closes the stream even when setContent fails; the outer catch then
            // wraps the error.
            try {
                doc.setContent( is );
            } finally {
                if ( null != is ) { is.close(); }
            }
            // An empty charset is treated like null and leaves the doc's charset attribute
            // unchanged.
            if (sCharset != null && !"".equals( sCharset ))
                doc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, sCharset);
            return doc;          
        } catch ( Exception e ) {
            e.printStackTrace();
            throw new AustinException( e );          
        } 
	}
	
	/**
	 * Upload local file sLocalPath into the doc store at sDocPath, make sure
	 * that sLocalPath file exists. Return IDoc that contains uploaded file.
	 * 
	 * @param sCharset =
	 *            charset set for the doc in document store
	 */
	public IDoc upload(String sLocalPath, String sDocPath, String sCharset)
			throws AustinException
	{
		return upload(sLocalPath, sDocPath, sCharset, m_ctx.getSecurityContext()
				.getDefaultObjectGroupId());
	}
	
	/**
	 * Upload local file sLocalPath into the doc store at sDocPath, make sure
	 * that sLocalPath file exists. Return IDoc that contains uploaded file.
	 */	
	public IDoc upload(String sLocalPath, String sDocPath)
			throws AustinException
	{
		return upload(sLocalPath, sDocPath, null);
	}

	/**
	 * Download IDoc to sLocalPath file.
	 */
	public void download(IDoc doc, String sLocalPath) throws AustinException
	{
		try {
			File fLocal = new File(sLocalPath);
			File fParent = fLocal.getParentFile();
			// Missing parent directories are created first so that opening the output file does
			// not fail. The stream is not closed if getContent throws.
			if (fParent != null)
				fParent.mkdirs();			
			OutputStream os = new FileOutputStream(sLocalPath);
			doc.getContent(os);
			os.close();
		} catch (Exception e) {
			throw new AustinException(e);
		}
	}

	/**
	 * Retrieve all the file paths under sDocPath (all level)
	 */	
	public String[] getSubTree(String sDocPath) throws AustinException
	{
		return getSubTree(sDocPath, null);		
	}
	
	/**
	 * Retrieve all the file paths under sDocPath (all level).
	 * vsCharset is currently ignored.
	 */
	public String[] getSubTree(String sDocPath, String vsCharset)
			throws AustinException
	{
		String[] saResult = null;
		sDocPath = validatePath( sDocPath );
		// if not ends with /, then add it
		if (!sDocPath.endsWith("/"))
			sDocPath = sDocPath + '/';
		try {
			saResult = (String[]) QueryExec.getDocStoreSubtreeQ(m_ctx, m_ctx
					.getCompanyId(), sDocPath + "%")
					.execute(String1DProcessor.inst());				
		} catch (Exception ex) {
			throw new AustinException(ex);
		}
		return saResult;
	}

	/**
	 * Retrieve all paths of files under sDocPath (only 1 level down)
	 */
	public String[] getFilesInDir(String sDocPath) throws AustinException
	{
		String[] saResult = null;
		sDocPath = validatePath( sDocPath );
		// if not ends with /, then add it
		if (!sDocPath.endsWith("/"))
			sDocPath = sDocPath + '/';
		try {
		    saResult = (String[]) QueryExec.getDocStoreFilesInDirQ(m_ctx, m_ctx.getCompanyId(),
					sDocPath + "%", sDocPath).execute(String1DProcessor.inst());
		} catch (Exception ex) {
			throw new AustinException(ex);
		}
		return saResult;
	}

	/**
	 * Retrieve all paths with privileges of load and save document of   
	 * files under sDocPath (only 1 level down)
	 */
	public String[][] getFilesInDirWithPriv(String sDocPath) throws AustinException
	{
		String[][] saResult = null;
		sDocPath = validatePath( sDocPath );
		// if not ends with /, then add it
		if (!sDocPath.endsWith("/"))
			sDocPath = sDocPath + '/';
		try {
		    saResult = CallDebrisMethods.getDocStoreFilesInDirWithPriv(m_ctx, 
                    m_ctx.getCompanyId(), sDocPath + "%", sDocPath);
		} catch (Exception ex) {
			throw new AustinException(ex);
		}
		return saResult;
	}
	
	/**
	 * Retrieve all paths of directories under sDocPath (only 1 level down)
	 */
	public String[] getDirsInDir(String sDocPath) throws AustinException
	{
		String[] saResult = null;
		sDocPath = validatePath(sDocPath);
		// if not ends with /, then add it
		if (!sDocPath.endsWith("/"))
			sDocPath = sDocPath + '/';
		try {		
		     saResult = CallDebrisMethods.getDocStoreDirsInDirQ(m_ctx, sDocPath, m_ctx
				.getCompanyId(), sDocPath + "%");
		} catch (Exception ex) {
			throw new AustinException(ex);
		}
		return saResult;
	}	
	
	/**
	 * Retrieve all file paths under sDocPath (all levels) together with the
	 * value of the attribute attrs
	 */
	public String[][] getSubTreeWithAttribute(String sDocPath, DocAttrsEnum attrs)
			throws AustinException
	{
		String[][] saResult = null;
		sDocPath = validatePath(sDocPath); 
		// if not ends with /, then add it
		if ('/' != sDocPath.charAt(sDocPath.length() - 1))
			sDocPath = sDocPath + '/';
		try {
			saResult = CallDebrisMethods.getDocStoreSubtreeWithAttrib(m_ctx, m_ctx
				.getCompanyId(), sDocPath + "%", m_ctx
				.getCompanyId(), attrs.db);
		} catch (Exception ex) {
			throw new AustinException(ex);
		}
		return saResult;
	}
	
    /**
     * Retrieve all paths that have the attributes: {key1=val1 && key2=val2 &&
     * ... && keyN=valN}
     */    
    public String[] getDocsWithAttributes(String sDocPath , HashMap mapAttributes )
            throws AustinException
    {
		// The two arrays are filled from one pass over the keys, so names[i] and values[i] always
		// belong to the same entry. Non-String keys or values make the casts fail.
		String[] names = new String[mapAttributes.size()];
		String[] values = new String[names.length];
		int i=0;
		for (Iterator iter = mapAttributes.keySet().iterator(); iter.hasNext(); i++) {
			names[i] = (String) iter.next();
			values[i] = (String)mapAttributes.get( names[i] );
		}		

        return getDocsWithAttributes(sDocPath, names, values, null);   
    }

    /**
     * Retrieve all paths that have the attributes: {key1=val1 && key2=val2 &&
     * ... && keyN=valN}
     */
    public String[] getDocsWithAttributes(String sDocPath, String[] names, String[] values)
            throws AustinException
    {
    	return getDocsWithAttributes(sDocPath, names, values, null);
    }        
	/**
	 * Retrieve all paths under sDocPath that have the attributes: {key1=val1 &&
	 * key2=val2 && ... && keyN=valN}. If include is given, an entry set to
	 * false means the doc must not have that attribute value.
	 * 
	 * return the matching doc paths
	 */
	public String[] getDocsWithAttributes(String sDocPath, String[] names, String[] values, boolean[] include)
			throws AustinException
	{
		sDocPath = validatePath(sDocPath);
		// names, values and include are matched by index, so their lengths must agree. A null
		// include means every pair must be present.
		Assertion.failIfNot(names.length == values.length);
		Assertion.failIfNot( null==include||names.length==include.length );
		// The caller's path gets a trailing slash so that "/a" does not also match "/ab".
		if ('/' != sDocPath.charAt(sDocPath.length() - 1))
			sDocPath = sDocPath + '/';

		String[] docids = null;
		// Each included attribute becomes its own alias tN of the attribute table, so one document
		// row must match every name/value pair at once. Excluded attributes get no alias and use
		// NOT EXISTS instead.
		try {
				StringBuffer sql = new StringBuffer();
				sql.append("SELECT DISTINCT dhi_doc_path from tdoc_dhi_doc_hierarchy");

				// join clause
				for (int i = 0; i < names.length; i++) {
					if( null==include || include[i] ){				
						sql.append(", tdoc_doa_doc_attributes t" + i);
					}
				}

				// where clause
				sql.append(" WHERE dhi_cmp_id=" + m_ctx.getCompanyId());
				// The trailing % makes this a prefix match, so every level under sDocPath is
				// included. A % or _ inside the path is still read as a LIKE wildcard, because
				// escapeSql only doubles quotes.
				sql.append(" AND dhi_doc_path like " + " '" + escapeSql(sDocPath) + "%'");
				// select doc ids
				for (int i = 0; i < names.length; i++) {
					if(null!=include && !include[i]){
						sql.append(" AND not exists");
						sql.append(" (select 1 from tdoc_doa_doc_attributes");
						sql.append(" WHERE doa_doc_id = dhi_doc_id");					    
						sql.append(" AND doa_name = '" + escapeSql(names[i]) + "'");
						sql.append(" AND doa_value = '" + escapeSql(values[i]) + "')");
					}else{
						sql.append(" AND t" + i + ".doa_cmp_id = "
							+ m_ctx.getCompanyId());
						sql.append(" AND t" + i + ".doa_doc_id = dhi_doc_id");
						sql.append(" AND t" + i + ".doa_name = '" + escapeSql(names[i]) + "'");
						sql.append(" AND t" + i + ".doa_value = '" + escapeSql(values[i]) + "'");						
					}
				}
				// With no names the query has no joins and returns every path under sDocPath.
				docids = (String[]) m_ctx.getDBContext().newQuery(sql.toString()).execute(
							String1DProcessor.inst());
		} catch (Exception ex) {
			throw new AustinException(ex);
		}

		return docids;
	}

	// doubles single quotes so a value can't end its SQL string literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Adds a leading slash when it is missing, so "a/b" becomes "/a/b" and "" becomes "/". A null
	 * path fails the assertion.
	 */
	protected  String validatePath( String sDocPath ) throws AustinException {
	    Assertion.failIfNot( null!=sDocPath );
		if( 0==sDocPath.length() || '/' != sDocPath.charAt(0)) {		    		    
			sDocPath = "/"+sDocPath;
		} 			
        return sDocPath;        			        
    }

	// test driver
	public static void main(String[] args)
	{
		// printUsage exits the process, so nothing after it runs when help is shown.
		if (args.length < 1 || "--help".equals(args[0]))
			printUsage(0);
		HashMap optionMap = TestUtils.parseInputParameters(args);
		AustinContext ctx = new AustinContext();
		ctx.getSecurityContext().setCompanyId(1);
		ctx.getDBContext().useTransaction();
		IDoc doc = null;
		try {
			String sCompanyCode = StringUtils.checkString(
					(String) optionMap.get("company_code"), "trigo");
			String sUserName = StringUtils.checkString((String) optionMap
					.get("username"), "Admin");
			String sPath1 = StringUtils.checkString((String) optionMap
					.get("path1"), "/");
			String sPath2 = StringUtils.checkString((String) optionMap
					.get("path2"), "/");
			String sAttrName = StringUtils.checkString((String) optionMap
					.get("attr_name"), "");
			String sAttrValue = StringUtils.checkString((String) optionMap
					.get("attr_value"), "");
			String sOption = StringUtils.checkString((String) optionMap
					.get("op"), "get");
			String vsCharset = (String) optionMap.get("charset");

			GenSecCmpCompany company = GenSecCmpCompanyTable.getByCode(ctx,
					sCompanyCode);
			if (null == company) {
				System.err.println("--- Unknown company code <"
						+ sCompanyCode + ">");
				System.exit(1);
			}
			GenSecScuUser user = GenSecScuUserTable.getByUserCompany(ctx,
					sUserName, company.getCompanyId());
			if (null == user) {
				System.err.println("--- Unknown user <" + sUserName
						+ ">");
				System.exit(1);
			}
			// get user data
			try {
				ctx.getSecurityContext().getUserData(user.getUserId(),
						user.getCompanyId());
			} catch (AustinException ex) {
				System.err.println("--- Failed on getUserData");
				System.exit(1);
			}

			if ("create".equals(sOption)) {
				doc = ctx.getDocStoreMgr().create(sPath1);
				System.out.println("Created [" + doc + "]");
			} else if ("get".equals(sOption)) {
				doc = ctx.getDocStoreMgr().get(sPath1);
				System.out.println(" [" + doc + "]");			    
			} else if ("copy".equals(sOption)) {
				doc = ctx.getDocStoreMgr().get(sPath1);
				ctx.getDocStoreMgr().copy(doc, sPath2);
				System.out.println("Copied [" + sPath1 + "] -> [" + sPath2
						+ "]");
			} else if ("delete".equals(sOption)) {
				ctx.getDocStoreMgr().delete(sPath1);
				System.out.println("Deleted [" + sPath1 + "]");
			} else if ("upload".equals(sOption)) {
				if (vsCharset != null)
					doc = ctx.getDocStoreMgr().upload(sPath1, sPath2, vsCharset);
				else
					doc = ctx.getDocStoreMgr().upload(sPath1, sPath2);
				System.out.println("Uploaded [" + sPath1 + "] -> [" + sPath2
						+ "]");
			} else if ("download".equals(sOption)) {
				doc = ctx.getDocStoreMgr().get(sPath1);
				ctx.getDocStoreMgr().download(doc, sPath2);
				System.out.println("Downloaded [" + sPath1 + "] -> ["
						+ sPath2 + "]");
			} else if ("getsubtree".equals(sOption)) {
				System.out.println("sPath1 is [" + sPath1 + "]");
				System.out.println("sPath2 is [" + sPath2 + "]");
				String[] saResult = ctx.getDocStoreMgr().getSubTree(sPath1,
						sPath2);
				System.out.println("Docs  -> [");
				if (null != saResult) {
					for (int i = 0; i < saResult.length; ++i)
						System.out.println(saResult[i]);
				}
				System.out.println("]");
			} else if ("get_docs_with_attribute".equals(sOption)) {
				String[] docids = ctx.getDocStoreMgr().getDocsWithAttributes(sPath1,
						new String[] { sAttrName }, new String[] { sAttrValue });
				System.out.println("Docs under  [" + sPath1 + "] with ["
						+ sAttrName + "]=[" + sAttrValue + "] -> [");
				for (int i = 0; i < docids.length; i++) {
					System.out.println(docids[i]);
				}
				System.out.println("]");
			} else {
				throw new AustinException();
			}
			ctx.getDBContext().commit();
		} catch (Exception ex) {
			ctx.getDBContext().rollback();
			ex.printStackTrace();
		} finally {
			ctx.getDBContext().cleanUp();
			// Exits with status 0 even after a rollback, so the exit code does not report whether
			// the operation failed.
			System.exit(0);
		}
	}
	
	public boolean auditEvent(IDoc doc, DocAuditTypeEnum auditType) 
	{
		return DocStoreAudit.auditEvent(m_ctx, doc, auditType);
	}
	
	public static void printUsage(int iErrorLevel)
	{
		System.out
				.println("Usage:\n"
                        + "-company_code=zzz -username=uuu\n"
						+ "-op=create|delete|download|get|copy|upload|getsubtree|get_docs_with_attribute \n"
						+ "-path1=ppp -path2=qqq -attr_name=rrr -attr_value=sss \n"
						+ "--help");
		System.exit(iErrorLevel);
	}
    
    /**
     * Returns the first path rootName+n, with n counting up from the last value handed out for
     * this root, that no doc uses yet. Example: if "/tmp/x3" was returned before and "/tmp/x4"
     * exists, the next call tries 4 then 5 and returns "/tmp/x5". The cache is a plain HashMap, so
     * concurrent calls on one instance can race.
     */
    public String getUniquePath(String rootName) {
        Integer count = (Integer) m_pathNameMap.get( rootName ); 
        int n = null==count?0:count.intValue();       
        IDoc doc = null;
        
        do {
            // Access checks are skipped here, so a path the user cannot read still counts as
            // taken.
            doc = get( rootName + ++n, false  );
        } while ( null != doc );
        // Storing n, not n+1, means the next call starts by trying n+1; a path that is freed later
        // is not handed out again by this instance.
        m_pathNameMap.put( rootName, new Integer( n ));
             
        return rootName+n;
    }//getUniquePath
}
