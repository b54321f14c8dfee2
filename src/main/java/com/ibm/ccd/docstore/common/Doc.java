package com.ibm.ccd.docstore.common;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.DocAuditTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenCtgFtfFetchedFilesTable;
import common.gendb.GenDocDblDocBlob;
import common.gendb.GenDocDblDocBlobTable;
import common.gendb.GenDocDhiDocHierarchy;
import common.gendb.GenDocDhiDocHierarchyTable;
import common.gendb.GenDocDoaDocAttributes;
import common.gendb.GenDocDoaDocAttributesTable;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Document stored in the DocStore.
 * <P>
 * <u>Test Info:</u>
 * <OL>
 * <LI>By calling 'main' i.e. run this module standalone.
 * </OL>
 */
public class Doc implements IDoc {
  public static final String copyright = "Licensed Material - Property of Example Corp , 0000-000. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  AustinContext m_ctx;

  static AustinContext localContext = new AustinContext();

  int              m_nDocId;

  String           m_sPath;

  int              m_iObgId;

  boolean          m_systemDoc;

  /**
   * This factory! it will return a DocStore file according to passed parameters
   * It will probably be used by DocStoreMgr class
   * 
   * @param ctx
   *          Context relevant to current user. we assume all sutch are sotred
   *          there
   * @param strPath
   *          String containing fully qualified path to document
   * @param bIfNotExist
   *          if this param is true then an already existing doc is an error
   * @return
   */
  public static IDoc create(AustinContext ctx, String strPath,
      boolean bIfNotExist) throws AustinException {
    return create(ctx, strPath, bIfNotExist, ctx.getSecurityContext()
        .getDefaultObjectGroupId(), false);
  }

  /**
   * This factory! it will return a DocStore file according to passed parameters
   * It will probably be used by DocStoreMgr class
   * 
   * @param ctx
   *          Context relevant to current user. we assume all sutch are sotred
   *          there
   * @param strPath
   *          String containing fully qualified path to document
   * @param bIfNotExist
   *          if this param is true then an already existing doc is an error
   * @param iObgId
   * @return
   */
  public static IDoc create(AustinContext ctx, String strPath,
      boolean bIfNotExist, int iObgId) throws AustinException {
    return create(ctx, strPath, bIfNotExist, iObgId, false);
  }

  /**
   * This factory! it will return a DocStore file according to passed parameters
   * It will probably be used by DocStoreMgr class
   * 
   * @param ctx
   *          Context relevant to current user. we assume all sutch are sotred
   *          there
   * @param strPath
   *          String containing fully qualified path to document
   * @param bIfNotExist
   *          if this param is true then an already existing doc is an error
   * @param iObgId
   * @param systemDoc
   * @return
   */
  public static IDoc create(AustinContext ctx, String strPath,
      boolean bIfNotExist, int iObgId, boolean systemDoc) throws AustinException {
    // check iObgId: if not valid then use default one
    if (!Checks.isObjectGroupIdValid(iObgId)) {
      iObgId = ctx.getSecurityContext().getDefaultObjectGroupId();
    }

    // A null doc is returned only if a branch below leaves it unset; every path assigns it.
    Doc doc = null;
    int iFid;
    // Collapses doubled slashes once, so "/a//b" becomes "/a/b"; "///" becomes "//", not "/". The
    // collapsed path is the key used for lookup, insert and the returned object.
    String strPathMod = StringUtils.replaceString(strPath, "//", "/");
    // get real path
    String strRp = MountMgr.getRealPath(localContext, strPathMod);

    // Lookup and inserts go through the static shared context, not the caller's ctx, so they run
    // in that context's connection and transaction state.
    GenDocDhiDocHierarchy dhi = GenDocDhiDocHierarchyTable.getByPath (
        localContext,
        ctx.getCompanyId(),
        strPathMod);
    if (dhi == null) {
      // The new document id comes from the blob table sequence and is shared by the hierarchy row
      // and the blob row.
      iFid = GenDocDblDocBlobTable.getSequence(localContext);
      GenDocDhiDocHierarchy dhiNew = new GenDocDhiDocHierarchy(ctx.getCompanyId(), iFid, strPathMod,
          strRp, iObgId, systemDoc + "");
      try {
        GenDocDhiDocHierarchyTable.insert (localContext, dhiNew);

        GenDocDblDocBlob dbl = new GenDocDblDocBlob (ctx.getCompanyId(), iFid, null);

        GenDocDblDocBlobTable.insertAll(localContext, dbl);
      } catch (Exception e) {
        // An insert failure is read as another writer having created the same path first; with
        // bIfNotExist that becomes "already exists" even if the cause was different.
        if (bIfNotExist) {
          throw new AustinException(ctx.getMessage(
              ResourceList.DOCSTORE_ERROR_DOC_ALREADY_EXISTS, null));

        }
        else {
          // try get again
          if ((dhiNew = GenDocDhiDocHierarchyTable.getByPath (localContext, ctx.getCompanyId(), strPathMod)) == null) {
            throw new AustinException("Failed to create docuemnt", e);
          }
          // use the values of the stored document
          iFid = dhiNew.getDocId();
          strRp = dhiNew.getDocRealPath();
        }
      }
    }else {
      iFid = dhi.getDocId();
      strRp = dhi.getDocRealPath();
    }

    // An empty real path means content lives in the blob table; any other value makes a
    // file-system backed document with variables expanded.
    if ("".equals (strRp)) {
      doc = new Doc (ctx, iFid, strPathMod, iObgId, systemDoc);
    }else {
      // Here variables are expanded on the freshly resolved real path; get() expands the stored
      // value instead, so both reach the same form.
      doc = new FileSystemDoc (ctx, iFid, strPathMod, MountMgr.expandVariables (ctx, strRp), iObgId, systemDoc);
    }

    return doc;
  }

  /**
   * Kinda simple: cmn. Gets the document and deletes it from ... anywhere
   * 
   * @param ctx
   *          Context relevant to current user. we assume all sutch are sotred
   *          there
   * @param strPath
   *          String containing fully qualified path to document
   */
  public static void delete (AustinContext ctx, String strPath,
      boolean checkIfSystemDoc) throws AustinException {
    // A missing path is not an error here; deleting a nonexistent document does nothing and audits
    // nothing.
    Doc doc = (Doc) get(ctx, strPath, false);
    if (null != doc) {
      if (checkIfSystemDoc) {
        // The system flag is checked only when the caller asks; otherwise system documents are
        // deleted too.
        if (doc.isSystemDoc()) {
          throw new AustinException(
              "User tried to delete a document that they were not allowed to '"
                  + strPath + "'");
        }
      }
      // Rows are removed before the audit call, so the audit receives an object whose stored rows
      // are already gone.
      doc.delete();
      // notify
      localContext.getDocStoreMgr().auditEvent(doc, DocAuditTypeEnum.DELETE_ENUM);
    }
  }

  /**
   * factory, that returns the most <I>correct</I> object
   * 
   * @param ctx
   *          Current context
   * @param strPath
   *          String containing fully qualified path to document
   * @param bIfNotExist
   *          if this param is true then a missing doc is an error
   * @return Object of proper type
   */
  public static IDoc get(AustinContext ctx, String strPath, boolean bIfNotExist) throws AustinException {
    Doc doc = null;

    // Unlike create(), the path is used as given, without collapsing "//", so "/a//b" is not found
    // here even if created via create().
    GenDocDhiDocHierarchy dhi = GenDocDhiDocHierarchyTable.getByPath(ctx, ctx.getCompanyId(), strPath);
    if (null == dhi) {
      if (bIfNotExist) {
        throw new AustinException(ctx.getMessage(
            ResourceList.DOCSTORE_ERROR_PATH_NOT_FOUND, new Object[] {
                "[" + strPath + "] " + "[" + ctx.getCompanyId() + "]" }));
      }
      return null;
    }
    
    // just copy parameters from the dhi object
    int iFid = dhi.getDocId();
    int iObgId = dhi.getObjectGroupId();
    // The flag is stored as the text of a boolean; only "true" in any letter case reads as true,
    // null or anything else as false.
    boolean systemDoc = new Boolean(dhi.getSystemDoc()).booleanValue();
    String strRp = MountMgr.expandVariables (ctx, dhi.getDocRealPath());

    if ("".equals (strRp)) {
      doc = new Doc (ctx, iFid, strPath, iObgId, systemDoc);
    }else {
      doc = new FileSystemDoc (ctx, iFid, strPath, strRp, iObgId, systemDoc);
    }

    return doc;
  }

  /**
   * Simple.
   * 
   * @return Path to document associated with this object.
   */
  public String getPath() {
    return m_sPath;
  }

  /**
   * Simple.
   * 
   * @return ObjectGroup Id associated with this object.
   */
  public int getObjectGroupId() {
    return m_iObgId;
  }

  /**
   * The field changes first; if the database update fails the error is swallowed and the object
   * and row disagree.
   */
  public void setObjectGroupId(int iNewObId) {
    m_iObgId = iNewObId;
    try {
      GenDocDhiDocHierarchy dhi = GenDocDhiDocHierarchyTable.getById(m_ctx,
          m_ctx.getCompanyId(), m_nDocId);
      dhi.setObjectGroupId(iNewObId);
      GenDocDhiDocHierarchyTable.update(m_ctx, dhi);
    } catch (Exception e) {
      // just forget it
    }
  }

  // Attributes

  /**
   * 
   * @param eAt
   *          Attribute of which we want to obtain value
   * @return String containing value of attribute
   */
  public String getAttribute(DocAttrsEnum eAt) throws AustinException {
    return getAttribute(eAt.db);
  }

  /**
   * 
   * @param strAt
   *          String containing Attribute of which we want to obtain value
   * @return String containing value of attribute
   */
  public String getAttribute(String strAt) throws AustinException {
    // Returns null when the attribute row is missing.
    GenDocDoaDocAttributes doa = GenDocDoaDocAttributesTable.getByIdName(m_ctx,
        m_ctx.getCompanyId(), m_nDocId, strAt);
    return (null == doa ? null : doa.getValue());
  }

  /**
   * 
   * @return HashMap in form Name->Value
   */
  public HashMap getAttributes() throws AustinException {
    HashMap hsAtts = new HashMap();
    GenDocDoaDocAttributes doas[] = GenDocDoaDocAttributesTable.getById(m_ctx,
        m_ctx.getCompanyId(), m_nDocId);
    for (int i = 0; i < doas.length; i++) {
      hsAtts.put(doas[i].getName(), doas[i].getValue());
    }
    return hsAtts;
  }

  /**
   * 
   * @param eAt
   *          Attribute of which we want to assign value
   * @param strAtValue
   *          String containing this value
   */
  public void setAttribute(DocAttrsEnum eAt, String strAtValue)
      throws AustinException {
    setAttribute(eAt.db, strAtValue);
  }

  /**
   * 
   * @param strAt
   *          String containing Attribute of which we want to assign value
   * @param strAtValue
   *          String containing this value
   */
  public void setAttribute(String strAt, String strAtValue)
      throws AustinException {
    // delete
    GenDocDoaDocAttributesTable.delByIdName(localContext,
        m_ctx.getCompanyId(), m_nDocId, strAt);
    // insert
    GenDocDoaDocAttributes doa = new GenDocDoaDocAttributes(m_ctx.getCompanyId(),
        m_nDocId, strAt, strAtValue);
    GenDocDoaDocAttributesTable.insert(localContext, doa);
  }

  /**
   * Quite simple. Sets all the related attributes.
   * 
   * @param hs
   *          HashMap in form Name->Value
   */
  public void setAttributes(HashMap hs) throws AustinException {
    // add system attributes to the map
    addSystemAttribues (hs);
    
    //always delete old vals
    GenDocDoaDocAttributesTable.delById(localContext, m_ctx.getCompanyId(),
        m_nDocId);
    Object keys[] = hs.keySet().toArray();
    for (int i = 0; i < keys.length; i++) {
      GenDocDoaDocAttributes doa = new GenDocDoaDocAttributes(m_ctx.getCompanyId(),
          m_nDocId, (String) keys[i], (String) hs.get(keys[i]));
      GenDocDoaDocAttributesTable.insert(localContext, doa);
    }
  }

  /**
   * Retrieves content
   * 
   * @param out
   *          - Writer, the content of the document will be written into
   *          it.
   * @throws AustinException
   */
  public void getContent(Writer out) throws AustinException {
    try {
      char bufff[] = new char[1024];
      int i = -1;
      BufferedReader rig;
      // Wraps the reader from getContentReader(), which audits a read and decodes with the
      // document's charset.
      rig = new BufferedReader(getContentReader());
      while ((i = rig.read(bufff)) != -1) {
        out.write(bufff, 0, i);
      }
      // Not in a finally, so on a read or write error the reader and its temp file stay until
      // finalization.
      rig.close();
    } catch (IOException ee) {
      throw new AustinException(ee);
    }
  }

  /**
   * Retrieves content
   * 
   * @param out
   *          - OutputStream, the content of the document will be written into
   *          it.
   * @throws AustinException
   */
  public void getContent(OutputStream out) throws AustinException {
    getContent(out, true);
  }

  /**
   * Retrieves content
   * 
   * @param out
   *          - OutputStream, the content of the document will be written into
   *          it.
   * @throws AustinException
   */
  public void getContent(OutputStream out, boolean audit)
      throws AustinException {
    //check and start transaction
    localContext.getDBContext().useTransaction();
    try {
      GenDocDblDocBlob blob = GenDocDblDocBlobTable.getById (localContext,
          m_ctx.getCompanyId(), m_nDocId);
      // The compressed attribute records how setContent stored the blob; a missing value means
      // uncompressed.
      boolean bCompressed = StringUtils.checkBoolean(getAttribute(DocAttrsEnum.COMPRESSED_ENUM),
          false);

      blob.getBlob(out, bCompressed);
      if (audit) {
        localContext.getDocStoreMgr().auditEvent(this, DocAuditTypeEnum.READ_ENUM);
      }
    }finally {
      // Cleans up the shared transaction whether or not the read succeeded.
      localContext.getDBContext().cleanUp();
    }
  }

  /**
   * @return size of this doc's content (in bytes)
   * @throws AustinException
   */
  public long getContentSize() throws AustinException {
    // download content to a tmp file and measure it
    try {
      File tmp = File.createTempFile("tmpcr", null, new File(Configuration
          .getValue("tmp_dir")));
      java.io.BufferedOutputStream bufO = new java.io.BufferedOutputStream(
          new FileOutputStream(tmp));
      // Audit is off so measuring size is not logged as a read. The size is of the decompressed
      // content.
      getContent(bufO, false);
      bufO.flush();
      bufO.close();
      long iRet = tmp.length();
      tmp.delete();
      return iRet;
    } catch (IOException ee) {
      throw new AustinException(ee);
    }
  }

  /**
   * Retrieves content in File
   * 
   * @return temporary file holding the content of the document
   * @throws AustinException
   */
  public java.io.File getTmpFile() throws AustinException {
    File tmp = null;
    try {
      tmp = File.createTempFile("tmpcr", null, new File(Configuration // we store tmp files in specified directory
          .getValue("tmp_dir")));
      FileOutputStream fos = new FileOutputStream(tmp);
      getContent(fos, false);
      fos.close();
      // The caller owns the file; it is also deleted at JVM exit.
      tmp.deleteOnExit();
      return tmp;
    } catch (Exception ee) {
      try {
        if (tmp != null && tmp.exists()) {
          tmp.delete();
          tmp = null;
        }
      } catch (Exception ex) {}
      throw new AustinException(ee);
    }
  }

  /**
   * 
   * @return Reader with doc's content
   */
  public java.io.Reader getContentReader() throws AustinException {
    return getContentReader(true);
  }

  /**
   * Reader using the charset from the doc's attributes
   */
  public java.io.Reader getContentReader(boolean audit) throws AustinException {
    //try to use charset from attributes
    String strCharEn = StringUtils.checkString(getAttribute(DocAttrsEnum.CHARSET_ENUM
        .db), Const.CHARSET_VALUE);
    return getContentReader(audit, strCharEn);
  }

  /**
   * Use only in extreme cases
   * 
   * @param audit
   * @param strCharEn
   * @return Reader with doc's content
   * @throws AustinException
   */
  public java.io.Reader getContentReader(boolean audit, String strCharEn)
      throws AustinException {
    Reader rig = null;
    File tmp = null;
    String strSection = "Doc::getContentReader";     
    m_ctx.getPerfLog().beginIteration(strSection);
    try {
      // Content is copied in full to a temp file first, so the whole document is on disk before
      // reading starts.
      tmp = File.createTempFile("tmpcr", null, new File(Configuration
          .getValue("tmp_dir")));   // we store tmp files in specified directory
      FileOutputStream fos = new FileOutputStream(tmp);
      getContent(fos, audit);
      fos.close();
      tmp.deleteOnExit();
      // reader that removes its tmp file when closed
      class MyInputStreamReader
          extends InputStreamReader {
        File _tmp;

        MyInputStreamReader(File in, FileInputStream fi, String strCh)
            throws java.io.UnsupportedEncodingException {
          super(fi, strCh);
          _tmp = in;
        }

        public void close() throws IOException {
          super.close();
          try {
            if (_tmp != null && _tmp.exists()) {
              _tmp.delete();
              _tmp = null;
            }
          } catch (Exception ee) {
          }
        }

        public void finalize() {
          try {
            super.finalize();
          } catch (Throwable ex) {
          }
          try {
            if (_tmp != null && _tmp.exists()) {
              _tmp.delete();
              _tmp = null;
            }
          } catch (Exception ee) {
          }
        }
      }
      rig = new MyInputStreamReader(tmp, new FileInputStream(tmp), strCharEn);
    } catch (IOException ee) {
      throw new AustinException(ee);
    }

    // The perf section is not ended when an IOException is thrown.
    m_ctx.getPerfLog().endIteration(strSection);
        
    return rig;
  }

  /**
   * getContent(OutputStream) could be quite oveihead that's why we also support
   * this lazt type
   * 
   * @return whole content of this document as a String
   */
  public String getContent() throws AustinException {
    String ger = "";
    try {
      StringWriter str = new StringWriter();
      getContent(str);
      return str.toString();
    } catch (Exception ee) {
      throw new AustinException(ee);
    }
  }

  /**
   * Sets Document content. The stream will be put into transaction No need to
   * take care of Transaction
   * 
   * @param strm
   *          Stored data
   */
  public void setContent(InputStream strm) throws AustinException {
    //check and start transaction
    localContext.getDBContext().useTransaction();

    try {
      m_ctx.getPerfLog().begin("Doc::setContent:"+StringUtils.getNameFromPath(getPath())); 
      // The old blob row is dropped and an empty one inserted, then locked for update before the
      // data is written.
      GenDocDblDocBlobTable.delById(localContext,
          m_ctx.getCompanyId(), m_nDocId);
      //create blob
      GenDocDblDocBlob dbl = new GenDocDblDocBlob(m_ctx.getCompanyId(),
          m_nDocId, null);
      GenDocDblDocBlobTable.insertAll(localContext, dbl);
      //get and update
      dbl = GenDocDblDocBlobTable.getByIdForUpdate(localContext,
          m_ctx.getCompanyId(), m_nDocId);

      Assertion.failIfNot(dbl != null);
      // Compression follows configuration, default on; the flag is saved as an attribute so later
      // reads know how to decode.
      boolean bCompressed = StringUtils.checkBoolean(Configuration
          .getValue(Const.GZIP_BLOBS), true);
      dbl.setBlob(strm, bCompressed);
      //update blob in DB
      GenDocDblDocBlobTable.blobUpdate(localContext, dbl.getBlobvalue(),
          m_nDocId, m_ctx.getCompanyId());
      // write date and user
      writeLastModifiedTimeStampAndUser();
    
      // update attribute
      setAttribute(DocAttrsEnum.COMPRESSED_ENUM, bCompressed + "");

      // Timestamp, user and compressed attribute commit together with the blob; on AustinException
      // all roll back.
      localContext.getDBContext().commit();

      // notify
      localContext.getDocStoreMgr().auditEvent(this, DocAuditTypeEnum.WRITE_ENUM);
    } catch (AustinException ae) {
      localContext.getDBContext().rollback();
      throw ae;
    } finally {
      localContext.getDBContext().cleanUp();
      m_ctx.getPerfLog().end("Doc::setContent:"+StringUtils.getNameFromPath(getPath()));
    }
  }

  /**
   * Sets Document content. Simple method
   * 
   * @param content
   *          String that will be set, as a content to this document
   * @throws AustinException
   */
  public void setContent (String content) throws AustinException {
    InputStream in;
    byte[] buff;
    // set charset from attributse
    String strCharset = StringUtils.checkString (getAttribute (DocAttrsEnum.CHARSET_ENUM.db), Const.CHARSET_VALUE);
    try {
      // Encoded with the document's charset so getContentReader decodes it the same way.
      buff = content.getBytes(strCharset);
    } catch (UnsupportedEncodingException e) {
      throw new AustinException (e);
    }
    in = new ByteArrayInputStream (buff);
    setContent (in);
    try {
      in.close ();
    } catch (Exception e) {
    }
  }

  public PrintWriter getWriter() throws AustinException {
    try {
      return new DocWriter(m_ctx, this);
    } catch (IOException e) {
      throw new AustinException("coundn't create writer", e);
    }
  }

  /**
   * For debug: Shows ID PATH ATTRS.
   * 
   * @return text representation
   */
  public String toString() {
    StringBuffer ger = new StringBuffer();
    ger.append("ID=[").append(m_nDocId).append("]\n");
    ger.append("PATH=[").append(m_sPath).append("]\n");
    try {
      ger.append("ATTRS=[").append(getAttributes()).append("]\n");
    } catch (Exception ee) {
    }
    return ger.toString();
  }

  /**
   * since we have factory only - no public here
   */
  protected Doc (AustinContext ctx, int nDocId, String strPath,
      int iObjectGroupId, boolean systemDoc) {
    super();
    m_ctx = ctx;
    m_nDocId = nDocId;
    m_sPath = strPath;
    m_iObgId = iObjectGroupId;
    m_systemDoc = systemDoc;
  }

  /**
   * since we have factory only - no way from here
   */
  protected void delete() throws AustinException {
    // Blob, hierarchy and attribute rows go by id; fetched-file rows go by path.
    GenDocDblDocBlobTable.delById(localContext, m_ctx.getCompanyId(),
        m_nDocId);
    GenDocDhiDocHierarchyTable.delById(localContext, m_ctx.getCompanyId(),
        m_nDocId);
    GenDocDoaDocAttributesTable.delById(localContext,
        m_ctx.getCompanyId(), m_nDocId);
    GenCtgFtfFetchedFilesTable.delByDocStorePath(localContext,
        m_ctx.getCompanyId(), m_sPath);
  }
  
  /* (non-Javadoc)
   * @see com.ibm.ccd.docstore.interfaces.IDoc#getLastModifiedTimeStamp()
   */
  public Date getLastModifiedTimeStamp () throws AustinException {
    String strDt = getAttribute (DocAttrsEnum.LAST_MODIFIED_TIMESTAMP_ENUM);
    // Parses the format written by writeLastModifiedTimeStampAndUser.
    return m_ctx.getDateContext().parseDateTimeWithSeconds(strDt);
  }
  
  /**
   * write to attributes date and user names
   * 
   * @throws AustinException
   */
  protected void writeLastModifiedTimeStampAndUser () throws AustinException {
    // Create the timestamp - using standard format
    String strDt = m_ctx.getDateContext().formatDateTimeWithSeconds(new Date());
    setAttribute (DocAttrsEnum.LAST_MODIFIED_TIMESTAMP_ENUM, strDt);
    // get modification user
    String strEUs = m_ctx.getSecurityContext().getUsername();
    setAttribute (DocAttrsEnum.LAST_MODIFIED_USERNAME_ENUM, strEUs);
  }

  /**
   * modify HashMap that is used by 'setAttributes' to store object's attribues;
   * adds the attributes that must be kept in sync with objects, but are not entered direct by user
   * 
   * @param hs
   * @throws AustinException
   */
  protected void addSystemAttribues (HashMap hs) throws AustinException {
    // last modified attrs
    String strDt = m_ctx.getDateContext().formatDateTimeWithSeconds(new Date());
    hs.put (DocAttrsEnum.LAST_MODIFIED_TIMESTAMP_ENUM.db, strDt);
    // keep the compressed flag
    boolean b = StringUtils.checkBoolean(getAttribute (DocAttrsEnum.COMPRESSED_ENUM), false);
    hs.put (DocAttrsEnum.COMPRESSED_ENUM.db, ""+b);
  }
   
  public static void main(String args[]) {
    String op;
    // must check here if no properties are submitted
    if (args.length < 1 || "--help".equals(args[0])) {
      printUsage (0);
    }
    HashMap hs = TestUtils.parseInputParameters(args);
    
    AustinContext context = new AustinContext();
    context.getSecurityContext().setCompanyId(1);

    context.getDBContext().useTransaction();
    try {
      // Company code falls back to a fixed default when absent.
      String strEfC = StringUtils.checkString ((String)hs.get("company_code"), "trigo"); 
      if (context.getSecurityContext().setEffCmpUsingCode(strEfC)) {
        //get path
        String strPath = (String) hs.get("local_path");
        strPath = StringUtils.checkString(strPath, "");
        String spathstore = (String) hs.get("store_path");
        spathstore = StringUtils.checkString(spathstore, "/b");
        op = (String) hs.get("op");
        op = StringUtils.checkString(op, "get");
        // extract all other params - they must be attributes
        HashMap hsNew = new HashMap();
        Map.Entry me = null;
        Set es = hs.entrySet();
        Iterator it = es.iterator();
        while (it.hasNext()) {
          me = (Map.Entry)it.next();
          String strk = (String)me.getKey();
          Object ovl = me.getValue();
          // Every parameter other than these reserved keys is stored as a document attribute.
          if (! "op".equals(strk) && ! "store_path".equals(strk) && !"local_path".equals(strk)&& ! "username".equals(strk) && ! "password".equals(strk) && ! "company_code".equals(strk)) {
            hsNew.put(strk, ovl);
          }
        }      
        if ("set".equals(op)) {
          context.getDocStoreMgr().create(spathstore, false).setAttributes(hsNew);
          if (!"".equals (strPath)) {
            context.getDocStoreMgr().upload(strPath, spathstore);
          }
        }else if ("get".equals(op)) {
          IDoc doc = context.getDocStoreMgr().get(spathstore);
          System.out.println(doc);
        }else if ("getcontent".equals(op)) {
          IDoc doc = context.getDocStoreMgr().get(spathstore);
          System.out.println(doc.getContent());
        }else if ("setcontent".equals(op)) {
          IDoc doc = context.getDocStoreMgr().get(spathstore);
          context.getDocStoreMgr().upload(strPath, spathstore);          
        }
      }else {
        System.err.println("--- Unknown company code <"+strEfC+">");
      }
      context.getDBContext().commit();
    } catch (Exception ee) {
      context.getDBContext().rollback();
      ee.printStackTrace();
    } finally {
      context.getDBContext().cleanUp();
      // Exits with 0 even after an error.
      System.exit(0);
    }
  }
  
  public static void printUsage (int excodem) {
    System.out.println("Usage:\n"+
        "-op=get|set -local_path=ppp -store_path=qqq -company_code=zzz -attr1=value1 -attr2=value2 etc\n"+  
        "-op=getcontent -store_path=qqq -company_code=zzz\n"+
        "-op=setcontent -local_path=ppp -store_path=qqq -company_code=zzz\n"+
        "--help"    
    );
    System.exit(excodem);
  }

  public boolean isSystemDoc() throws AustinException{
    return m_systemDoc;
  }

}
