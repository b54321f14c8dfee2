/*
 * Creates or deletes a data feed from command-line options. main parses the options, checks the
 * company code and creator username, and loads that user into the security context. It then opens
 * a transaction and either builds a FeedCreator, whose constructor does all the work, or finds the
 * feed by name and deletes it. It commits on success and rolls back on any exception. The
 * constructor resolves each named dependency (data source, file spec, catalog, category tree, spec
 * map, access control group, optional approver) to an id, using -1 or a newly created object for
 * some of them when the name is "-1" or null, and inserts one Feed built from those ids.
 */
package common.setup;

import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.austinBeans.DataFeedBean;
import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.CtrFeedSemanticsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.IcmFeedSemanticsEnum;
import common.enum_.gen.ImgFeedSemanticsEnum;
import common.enum_.gen.ItmFeedSemanticsEnum;
import common.enum_.gen.RequestStatusEnum;
import common.enum_.gen.RequestTypeEnum;
import common.error.AustinException;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgDsoDataSource;
import common.gendb.GenCtgDsoDataSourceTable;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.HashMap;

/**
 *===========================================================================
 * Command-line tool that creates or deletes a data feed.
 *===========================================================================
 */

public class FeedCreator {

  public static final String copyright = "Licensed Material - Property of Example Corp, 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/setup/FeedCreator.java#1 $";
  private static final String cvsTagName = "$Name$";


  //-------------------------------------------------------------------------
  // Instance Attributes
  //-------------------------------------------------------------------------

  DataSourceBean dataSource;
  DataFeedBean dataFeed;
  AustinContext ctx;
  /**
   * Effective company id taken from the security context; it scopes the data source, approver and
   * file spec lookups.
   */
  int effCmpId;
  int dsId;
  int feedId;
  String feedSemantics;
  int fileSpecId;
  int ctgId;
  /**
   * Stays at its default of 0 when the spec map step is skipped, and becomes -1 when the named map
   * is not found.
   */
  int specMapId;
  String objectGroupName;
  String catalogId;
  String categTreeName;
  String docStorePath;

  //-------------------------------------------------------------------------
  // Constructors
  //-------------------------------------------------------------------------

  public FeedCreator(
    AustinContext ctx,
    String feedName,
    String feedType,
    String feedSemantic,
    String sourceName,
    String fileSpecName,
    String catalogName,
    String specMapName,
    String categoryTreeName,
    String scriptName,
    String approverName,
    String charsetName,
    String paramsDocPath,
    String acgName,
    String wflStepPath)

    throws AustinException {

    // Passes null params, so the full constructor builds the attributes from paramsDocPath alone.
    this(ctx, feedName, feedType, feedSemantic, sourceName, fileSpecName,
         catalogName, specMapName, categoryTreeName, scriptName, approverName,
         charsetName, paramsDocPath, (IAttributes)null, acgName, wflStepPath);
  }


  /**
   * Runs inside the caller's transaction and leaves committing to the caller. It throws
   * AustinException for an unknown feed type, or a missing approver, data source, file spec or
   * required hierarchy. When params is given it is passed through as is and paramsDocPath is
   * ignored.
   */
  public FeedCreator(
    AustinContext ctx,
    String feedName,
    String feedType,
    String feedSemantic,
    String sourceName,
    String fileSpecName,
    String catalogName,
    String specMapName,
    String categoryTreeName,
    String scriptName,
    String approverName,
    String charsetName,
    String paramsDocPath,
    IAttributes params,
    String acgName,
    String wflStepPath)

    throws AustinException {

    // Fix up a few parameters.
    effCmpId                = ctx.getSecurityContext().getEffCmpId();
    // The bean is scoped to the effective company and is loaded by id once the data source name
    // has been resolved.
    dataSource              = new DataSourceBean(ctx, effCmpId);
    dataFeed                = new DataFeedBean();
    dataFeed.init();
    // Reserves the new feed's id from the feed table sequence up front; it is handed to the Feed
    // at the end.
    feedId                  = GenCtgFeeFeedTable.getSequence(ctx);
    // Taken from a freshly initialised bean, so this is the bean's default document store path.
    docStorePath            = dataFeed.getDocStorePath();

    // feedType must not be null because equals is called on it. Each known type keeps the given
    // semantic only if that type's own semantics enum recognises the database name; null or
    // unknown values fall back to that type's FEED_UPDATE value. For example, an item feed given a
    // semantic that ItmFeedSemanticsEnum does not know gets
    // ItmFeedSemanticsEnum.FEED_UPDATE_ENUM.db.
    if (feedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)) {
      // Item feed.
      feedSemantics = (null != feedSemantic) &&
        (ItmFeedSemanticsEnum.getEnumFromDbName(feedSemantic) != null) ?
        feedSemantic : ItmFeedSemanticsEnum.FEED_UPDATE_ENUM.db;

    }
    else if (feedType.equals(FeedTypeEnum.ITEM_TO_CATEGORY_MAP_FEED_ENUM.db)) {
      // Item to category feed.
      feedSemantics = (null != feedSemantic) &&
        (IcmFeedSemanticsEnum.getEnumFromDbName(feedSemantic) != null) ?
        feedSemantic : IcmFeedSemanticsEnum.FEED_UPDATE_ENUM.db;
    }
    else if (feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)) {
      // Category tree feed.
      feedSemantics = (null != feedSemantic) &&
        (CtrFeedSemanticsEnum.getEnumFromDbName(feedSemantic) != null) ?
        feedSemantic : CtrFeedSemanticsEnum.FEED_UPDATE_ENUM.db;
    }
    else if (feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db)) {
      // Binary file feed.
      feedSemantics = (null != feedSemantic) &&
        (ImgFeedSemanticsEnum.getEnumFromDbName(feedSemantic) != null) ?
        feedSemantic : ImgFeedSemanticsEnum.FEED_UPDATE_ENUM.db;
    }
    else {
      // Unknown feed type.
      throw new AustinException("Unknown feed type.");
    }

    // Create the approval request when an approver name is given,
    // else use the default request id.
    int requestId = Checks.checkRequestId(null);

    if (approverName != null) {

      // The approver must exist within the effective company, not just anywhere.
      GenSecScuUser u = GenSecScuUserTable.getByUserCompany(ctx, approverName,
        effCmpId);
      if (u == null) {
        throw new AustinException("Approver <" + approverName
          + "> does not exist.");
      }
      GenAppReqRequest req = new GenAppReqRequest();
      req.setApproverId(u.getUserId());
      req.setStatus(RequestStatusEnum.NEW_ENUM.db);
      req.setType(RequestTypeEnum.AGGREGATION_ENUM.db);
      req.setCmpId(effCmpId);
      // The new request's id replaces the default and is the id the feed stores, which ties the
      // feed to this approval request.
      requestId = GenAppReqRequestTable.getSequence(ctx);
      req.setId(requestId);
      GenAppReqRequestTable.insertAll(ctx, req);

    }

    // Get the data source bean.
    GenCtgDsoDataSource[] genDS =
      GenCtgDsoDataSourceTable.getByName(ctx, effCmpId, sourceName);

    // The lookup returns an array; null or empty means the source is missing, and otherwise only
    // the first match's id is used.
    if (genDS == null || genDS.length < 1) {
      throw new AustinException("DataSource <" + sourceName
        + "> does not exist.");
    }
    dsId = genDS[0].getId();
    dataSource.getById(dsId);

    ISpec fileSpec = null;

    // The literal "-1" means no file spec, giving id -1 with no lookup. A null name gets a new
    // spec from the catalog manager, and that spec's id is used.
    if ("-1".equals(fileSpecName)) {
        fileSpecId  =  -1;
    }
    else {


      if (null == fileSpecName) {
        fileSpec = ctx.getCatalogMgr().newSpec();
      }
      else {
        // Get the actual fileSpec instance.
        fileSpec = ctx.getCatalogMgr().getSpecByName(fileSpecName, effCmpId);
      }

      if (fileSpec == null) {
        throw new AustinException("FileSpec <" + fileSpecName
          + "> does not exist.");
      }

      fileSpecId = fileSpec.getId();
    }

    // Get catalog information.
    ICatalog catalog = null;
    ISpec fileSpecSpec = null;

    // Same rule as for the file spec: "-1" gives ctgId -1, and null creates a new catalog together
    // with a new spec.
    if ("-1".equals(catalogName)) {
        ctgId  =  -1;
    }
    else {

      if (null == catalogName) {
        catalog = ctx.getCatalogMgr().newCatalog();        
        fileSpecSpec = ctx.getCatalogMgr().newSpec();
      }
      else {        
        catalog = ctx.getCatalogMgr().getCatalogByName(catalogName);
        fileSpecSpec = catalog.getSpec();
      }
      ctgId = catalog.getId();
    }

    // Get category tree information.
    IUnique categoryTree = null;
    int categoryTreeId = -1;

    // Lookup exceptions are printed and swallowed, leaving categoryTree null and categoryTreeId
    // -1; the check below then decides whether that is fatal.
    try {
      if (null == categoryTreeName) {

        categoryTree = ctx.getCatalogMgr().newCategoryTree();

      }
      else {
        // Get the actual categoryTree instance.
        categoryTree =
          ctx.getCatalogMgr().getCategoryTreeByName(categoryTreeName);
      }
      if (null != categoryTree) {
        categoryTreeId = categoryTree.getId();
      }
    } catch (Exception e1) {
      e1.printStackTrace();
    }


    // A missing hierarchy is tolerated only for item feeds or when a workflow step path is given.
    // For example, a CTR feed with an unknown tree name and an empty wflStepPath fails here.
    if (categoryTree == null && !feedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)
          && ( (null == wflStepPath) || wflStepPath.equals("") )) {
      throw new AustinException("Hierarchy <" + categoryTreeName
        + "> does not exist.");
    }


    IUnique attrMapDoc = null;

    // The spec map is resolved only when neither the catalog nor the file spec is "-1" and the
    // type is neither binary nor category tree. An unknown map name yields -1 rather than an
    // error.
    if ((! "-1".equals(catalogName)) &&
           (! "-1".equals(fileSpecName)) &&
           (!feedType.equals(FeedTypeEnum.BINARY_FEED_ENUM.db)) &&
         (!feedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db))) {

      // Binary and category tree feeds need no specMapId.

      // Get map information.
      attrMapDoc = ctx.getCatalogMgr().getSpecMapByName(specMapName);
      if (attrMapDoc == null) {
             specMapId = -1;
      }
      else {
        specMapId = attrMapDoc.getId();
      }

    }

    // The group is looked up in ctx.getCompanyId(). When it is not found, for example when main
    // passes "" because -acg_name was omitted, the security context's default object group id and
    // name are kept.
    GenSecObgObjectGroup acg = GenSecObgObjectGroupTable.getByName(ctx,acgName,ctx.getCompanyId());

    int acgId = ctx.getSecurityContext().getDefaultObjectGroupId();
    objectGroupName = ctx.getSecurityContext().getDefaultObjectGroup().getName();;

    if(null != acg) {
      acgId = acg.getId();  
      objectGroupName = acg.getName();
    }

    // An attributes object is created only when none was supplied, and it holds just
    // params_doc_path.
    if(params == null) {
      params = new Attributes();
      params.setValue("params_doc_path", paramsDocPath);    
    }

    // requestId is either the default from Checks.checkRequestId(null) or the id of the approval
    // request created above.
    Feed feed = new Feed(ctx, feedId, feedName, feedType, feedSemantics,
                              dsId, fileSpecId, docStorePath,
                              ctgId, specMapId, categoryTreeId,
                              ctx.getSecurityContext().getUserId(),
                              scriptName, requestId, charsetName, params, acgId,
                              wflStepPath);

    // Writes the feed through ctx; main commits afterwards.
    feed.insert(ctx);
  }
  //-------------------------------------------------------------------------
  // Methods
  //-------------------------------------------------------------------------

  private static void printUsage() {
    // Prints usage to standard error and exits with status 1.
    System.err.println("\nUsage: java common.setup.FeedCreator -companyCode=cmpCode"
      + " -username=creatorUsername \n\t-feed_name=feedName -feed_type=feedType{ one of ITM, ICM, CTR, CCM, IMG } \n\t-data_src_name=sourceName [-feed_semantic={U,R,D}] [-delete=true|false]"
      + " [-file_spec_name=fileSpecName] [-catalog_name=catalogName] \n\t[-spec_map_name=specMapName] [-category_tree_name=categTreeName]"
      + " [-script_name=scriptName] \n\t[-charset_name=CharsetName] [-approver_name=approverName] [-params_doc_path=paramsDocPath]" 
      + " [-acg_name=acgName] [-wfl_step_path=wflStepPath]");
    System.exit(1);
  }

  /** The main entry point */
  public static void main(String args[]) throws AustinException {

    // No arguments, or a lone --help, prints usage and exits before any context is created.
    if (0 == args.length || (args.length == 1 && "--help".equals(args[0])) ) {
      printUsage();
    }

    // The map is keyed by option names such as feed_name, and each value falls back to
    // checkString's second argument. For example, charset_name falls back to Cp1252, while
    // params_doc_path, acg_name and wfl_step_path fall back to the empty string.
    HashMap cmdLine = TestUtils.parseInputParameters(args);
    String cmpCode = StringUtils.checkString((String) cmdLine.get("company_code"), null);

    String username = StringUtils.checkString((String) cmdLine.get("username"), null);
    String feedName = StringUtils.checkString((String) cmdLine.get("feed_name"), null);
    String feedSemantics = StringUtils.checkString((String) cmdLine.get("feed_semantic"), null);
    String feedType = StringUtils.checkString((String) cmdLine.get("feed_type"), null);
    String dataSrcName = StringUtils.checkString((String) cmdLine.get("data_src_name"), null);
    String charsetName = StringUtils.checkString((String) cmdLine.get("charset_name"), "Cp1252");
    String fileSpecName = StringUtils.checkString((String) cmdLine.get("file_spec_name"), null);
    String catalogName = StringUtils.checkString((String) cmdLine.get("catalog_name"), null);
    String specMapName = StringUtils.checkString((String) cmdLine.get("spec_map_name"), null);
    String categTreeName = StringUtils.checkString((String) cmdLine.get("category_tree_name"), null);
    String scriptName = StringUtils.checkString((String) cmdLine.get("script_name"), null);
    String approverName = StringUtils.checkString((String) cmdLine.get("approver_name"), null);
    String paramsDocPath = StringUtils.checkString((String) cmdLine.get("params_doc_path"), "");
    String acgName = StringUtils.checkString((String) cmdLine.get("acg_name"), "");
    String wflStepPath = StringUtils.checkString((String) cmdLine.get("wfl_step_path"), "");
    boolean delete = StringUtils.checkBoolean((String) cmdLine.get("delete"), false);

    // Create an AustinContext.
    AustinContext ctx = new AustinContext();

    // Verify company code.
    try {

      GenSecCmpCompany cmp = GenSecCmpCompanyTable.getByCode(ctx, cmpCode);
      if (cmp == null) {
        throw new AustinException("Invalid Company <" + cmpCode
          + "> does not exist.");
      }
      // Verify creator's username.
      GenSecScuUser u =
        GenSecScuUserTable.getByUserCompany(ctx, username, cmp.getCompanyId());
      if (u == null) {
        throw new AustinException("Invalid User <" + username
          + "> does not exist.");
      }
      // Loads the creator's user data into the security context, which the constructor later reads
      // for the effective company, the user id and the default object group.
      ctx.getSecurityContext().getUserData(u.getUserId(), u.getCompanyId());

    }
    catch (AustinException e) {
      // A failed company or user check prints the trace and exits with status 0 before any
      // transaction is opened.
      e.printStackTrace();
      System.exit(0);
    }

    // The transaction starts only after validation; each branch below either commits or reaches
    // the rollback.
    ctx.getDBContext().useTransaction();

    try {

      if (!delete) {

        // The instance is not used afterwards, because construction itself inserts the feed.
        FeedCreator dsc =  new FeedCreator(ctx, feedName, feedType, feedSemantics, dataSrcName,
                     fileSpecName, catalogName, specMapName,
                     categTreeName, scriptName,
                     approverName, charsetName, paramsDocPath, acgName, wflStepPath);
        ctx.getDBContext().commit();
        System.err.println("The dataFeed <" + feedName + "> was created successfully");        
      }
      else {

        // Deleting a name with no matching feed does nothing: no delete, no commit and no message.
        Feed feed = Feed.getByName(ctx, feedName);
        if (feed != null) {
          Feed.deleteById(ctx, feed.getFeedId());
          ctx.getDBContext().commit();        
        }
        
      }
    }
    catch (Exception e) {
      // Any exception from creation or deletion, including the constructor's AustinException,
      // rolls back the transaction opened above.
      ctx.getDBContext().rollback();
      e.printStackTrace(System.err);
    }

    // Every path that reaches this line exits with status 0, whether it succeeded or failed.
    System.exit(0);
  }
}
