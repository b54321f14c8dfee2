/*
 * Creates an export definition (a syndication record) from the command line. main reads named
 * options, finds the company and user, loads that user into the context's security data, and opens
 * a transaction. It then runs the constructor, which turns each name (market spec, catalog, spec
 * map, selection, distributions, approver) into an id and rejects names it can't find. The
 * constructor may insert an approval request, then inserts the syndication row. main commits only
 * after the constructor returns and rolls back on any exception.
 */
package common.setup;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.Syndication;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.DiffTypeEnum;
import common.enum_.gen.RequestStatusEnum;
import common.enum_.gen.RequestTypeEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.SyndicationTypeEnum;
import common.error.AustinException;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.interpreter.util.ScriptManager;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

/**
 * 
 * This class is to allow administrators to create Export Definitions from the command line.
 *
 */
public class SyndicationCreator {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";



    /** internal syndication representation */
    Syndication syn;

    /** effective company-id */
    int effCmpId;


    /**
     * Constructor for Syndication Creator without a distribution group
     *
     * @param ctx
     * @param marketSpecName
     * @param catalogName
     * @param specMapName
     * @param exportScriptName
     * @param approverName
     * @param charsetName
     * @param paramsDocName
     * @param synName
     * @param distributionName
     * @param selectionName
     * @param synType
     * @param diffType
     * @throws AustinException
     */
    public SyndicationCreator(AustinContext ctx, String marketSpecName, String catalogName,
        String specMapName, String exportScriptName, String approverName,
        String charsetName, String paramsDocName,
        String synName, String distributionName, String selectionName, SyndicationTypeEnum synType,
        String diffType) throws AustinException{

      // Passes null as the distribution group name, so the group-id list stays an empty string
      // because the name check further down skips null.
      this(ctx, marketSpecName, catalogName,
           specMapName, exportScriptName, approverName,
           charsetName, paramsDocName, synName, distributionName, null,
           selectionName, synType, diffType);
    }


    /**
     * Constructor for Syndication Creator with a distribution group
     *
     * @param ctx
     * @param marketSpecName
     * @param catalogName
     * @param specMapName
     * @param exportScriptName
     * @param approverName
     * @param charsetName
     * @param paramsDocName
     * @param synName
     * @param distributionName
     * @param distributionGroupName
     * @param selectionName
     * @param synType
     * @param diffType
     * @throws AustinException
     */
    public SyndicationCreator(AustinContext ctx, String marketSpecName, String catalogName,
        String specMapName, String exportScriptName, String approverName,
        String charsetName, String paramsDocName,
        String synName, String distributionName, String distributionGroupName, String selectionName, SyndicationTypeEnum synType,
        String diffType) throws AustinException {

        // get effective company-id
        this.effCmpId = ctx.getSecurityContext().getEffCmpId();

        // get market spec
        String specName = null;
        // Spec names are looked up within the effective company read just above, so that value
        // must be set before this call.
        ISpec mktSpec = ctx.getCatalogMgr().getSpecByName(marketSpecName,
            effCmpId);
        if (mktSpec == null) {
            // The error message starts with the label SpecTypeEnum gives for the market-spec type
            // in this context, not a fixed word.
            specName = SpecTypeEnum.MKT_SPEC_ENUM.toString(ctx);
            throw new AustinException(specName + " <" + marketSpecName +
                ">" + " does not exist.");

        }

        // get catalog
        ICatalog catalog = null;
        DbContainer catalogDbc = null;
        // With no catalog name, the catalog comes from the catalog manager's newCatalog() rather
        // than a lookup. A named catalog is found by name in the effective company first, and then
        // loaded by its id.
        if (catalogName == null) {
            // create default catalog
          catalog = ctx.getCatalogMgr().newCatalog();
        }
        else {
            catalogDbc = GenCtgCtgCatalogTable.getByName(ctx,
                effCmpId,
                catalogName);
            if (catalogDbc == null) {
                throw new AustinException("Catalog <" + catalogName +
                    ">" + " does not exist.");

            }
            catalog = ctx.getCatalogMgr().getCatalogById(catalogDbc.getId());
        }

        // get specMap
        IUnique specMap = null;
        // The lookup result is assigned inside the condition, so specMap holds the found object
        // whenever no exception is thrown.
        if ((specMap = ctx.getCatalogMgr().getSpecMapByName(specMapName)) == null) {
            throw new AustinException("Spec Map <" + specMapName +
                ">" + " does not exist.");
        }

        // The value from Checks.checkSelectionId(null) stays as the selection id unless a matching
        // selection is found below.
        int selectionId = Checks.checkSelectionId(null);

        GenCtgSelSelection[] selection = GenCtgSelSelectionTable.getByName(ctx, ctx.getCompanyId(), selectionName);
        // only use the selection if it belongs to this catalog
        if (null != selection && selection.length > 0){
          if(null != selection[0]){
            if(selection[0].getCatalogId() == catalog.getId()){
              selectionId = selection[0].getSelectionId();
            }
          }
        }



        int recordLimit = 999999999;

        // The scripttype is different depending on whether the user wants to export
        // all products or just the ones that have changed.
        ScriptTypeEnum expScriptType;
        // Only the two content types are accepted. Any other type raises an unchecked
        // RuntimeException rather than AustinException; main's catch of Exception still rolls it
        // back.
        if(synType == SyndicationTypeEnum.CONTENT_ALL_ENUM){
          expScriptType = ScriptTypeEnum.CTG_EXPORT_ENUM;
        }
        else if(synType == SyndicationTypeEnum.CONTENT_DIFF_SYND_ENUM){
          expScriptType = ScriptTypeEnum.CTG_DIFF_EXPORT_ENUM;
        }
        else{
          throw new RuntimeException("unexpected syndication type [" + synType + "]");
        }

        int previousVersionId = -1;
        // Only diff syndications record a previous version. It is the id of the first entry in the
        // list the catalog manager returns for this catalog, and full exports keep -1.
        if(synType == SyndicationTypeEnum.CONTENT_DIFF_SYND_ENUM){
          // Assumption: at least one version.
          previousVersionId = ctx.getCatalogMgr().getDescOrderedVersionListForObject(catalog)[0].getId();
        }

        // The path depends on both the script type chosen above and the given name.
        String exportScriptPath = ScriptManager.getScriptPath(expScriptType, exportScriptName);

        // query from distribution name
        String distributionIdList = "";
        // Each found distribution id is followed by "|". For example, ids 4 and 7 give "4|7|", and
        // a null or empty name leaves the list as "".
        if (distributionName != null && !distributionName.equals("")) {
            Distribution[] distribution_array = Distribution.getByNameList(ctx, distributionName);
            for (int i = 0; i < distribution_array.length; i++) {
              distributionIdList += distribution_array[i].getDistributionId() + "|" ;
            }
        }

        // query from distribution group name
        String distributionGroupIdList = "";
        // Group ids use the same "|" form as the distribution ids. Here a null entry in the
        // returned array aborts creation with an error naming the whole group name string.
        if (distributionGroupName != null && !distributionGroupName.equals("")) {
            DistributionGroup[] distributionGroup_array = DistributionGroup.getByNameList(ctx, distributionGroupName);
            for (int i = 0; i < distributionGroup_array.length; i++) {
              if (distributionGroup_array[i] == null) {
                throw new AustinException("Distribution group in <" + distributionGroupName +
                    ">" + " does not exist.");
              }
              distributionGroupIdList += distributionGroup_array[i].getDistributionGroupId() + "|" ;
            }
        }



        // Without an approver, no request row is written and this id from
        // Checks.checkRequestId(null) goes into the syndication.
        int requestId = Checks.checkRequestId(null);
        // With an approver, a NEW request of SYNDICATION type is inserted before the syndication.
        // Its sequence id is then stored in the syndication row, so both rows rely on the same
        // transaction.
        if(approverName != null){
          GenSecScuUser approver = GenSecScuUserTable.getByUserCompany(ctx,approverName,effCmpId);
          if ( approver == null) {
            throw new AustinException("Approver <" + approverName + ">" +
                " does not exist.");
          }

          // Insert a new request
          GenAppReqRequest request = new GenAppReqRequest();

          request.setApproverId(approver.getUserId());
          request.setStatus(RequestStatusEnum.NEW_ENUM.db);
          request.setType(RequestTypeEnum.SYNDICATION_ENUM.db);
          request.setCmpId(effCmpId);
          // Set the id from the request sequence.
          requestId = GenAppReqRequestTable.getSequence(ctx);
          request.setId(requestId);

          GenAppReqRequestTable.insertAll(ctx,request);
        }

        // The default diff type applies only to diff syndications. For full exports, diffType is
        // stored as given, including null.
        if(synType == SyndicationTypeEnum.CONTENT_DIFF_SYND_ENUM){
          if(null == diffType || diffType.length() == 0){
            // Assumed value if unspecified.
            diffType = DiffTypeEnum.ALL_ENUM.db;
          }
        }

        // create syndication
        GenCtgSynSyndication dbc = new GenCtgSynSyndication(ctx.getCompanyId(),
            GenCtgSynSyndicationTable.SYNDICATION_ID_DEFAULT_VALUE,
            synType.db,
            mktSpec.getId(),
            exportScriptPath,
            exportScriptName,
            catalog.getId(),
            specMap.getId(),
            recordLimit,
            catalog.getPrimaryCategoryTreeId(),
            previousVersionId,
            diffType,
            selectionId,
            Checks.checkJobId(null),
            distributionIdList,
            distributionGroupIdList,
            requestId,
            charsetName,
            paramsDocName,
            synName);
        // The insert uses the caller's context, so it is committed or rolled back together with
        // the request insert by main.
        new Syndication(ctx, dbc).insert(ctx);
    }





    // -----------------------------------------------------------------------------------
/**
 * Parse command options and invoke Creator.
 *
 * @param args
 * @throws AustinException
 */
    public static void main(String args[]) throws AustinException {

        // validate input
        if (args.length < 6) {
            // Only the argument count is checked, not which options are present. Fewer than six
            // arguments prints the usage and exits with status 0.
            System.err.println(
                "\nUsage: java common.setup.SyndicationCreator " +
                "\n-company_code=cmpCode " +
                "\n-market_spec_name=mktSpecName " +
                "\n-catalog_name=catalogName " + // Name of the catalog to export.
                "\n-spec_map_name=specMapName " +
                "\n-export_script_name=exportScriptName " +
                "\n-creator_user_name=creatorUserName " +
                "\n-syndication_name=synName " +
                "\n[-approver_user_name=ApproverUserName] " +
                "\n[-charset_name=CharsetName] " +
                "\n[-distribution_name=NAME] "+
                "\n[-selection_name=NAME] " +
                "\n[-syn_type=TYPE] " +
                "\n[-diff_type=TYPE]");
            System.exit(0);
        }

        // Options are then read from this map by name without the leading dash, such as
        // "company_code".
        HashMap context = TestUtils.parseInputParameters(args);

        // Each option is read through StringUtils.checkString, with the value used for a missing
        // option as the second argument.
        String cmpCode = StringUtils.checkString((String) context.get("company_code"), null);
        // cmpCode is not optional.

        String marketSpecName = StringUtils.checkString((String) context.get("market_spec_name"), null);
        String catalogName = StringUtils.checkString((String) context.get("catalog_name"), null);
        String specMapName = StringUtils.checkString((String) context.get("spec_map_name"), null);
        String exportScriptName = StringUtils.checkString((String) context.get("export_script_name"), null);
        String userName = StringUtils.checkString((String) context.get("creator_user_name"), null);
        String approverName = StringUtils.checkString((String) context.get("approver_user_name"), null);
        // A missing charset falls back to Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE.
        String charsetName = StringUtils.checkString((String) context.get("charset_name"), Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE);
        // The parameters document is read from the params_doc_path option and defaults to an empty
        // string.
        String paramsDoc = StringUtils.checkString((String) context.get("params_doc_path"), "");
        String synName = StringUtils.checkString((String) context.get("syndication_name"), null);
        String distributionName = StringUtils.checkString((String) context.get("distribution_name"), null);
        String selectionName = StringUtils.checkString((String) context.get("selection_name"), null);
        // The type is given by its database name and defaults to the content-all type. The
        // constructor rejects any type other than the two content types.
        SyndicationTypeEnum synType = SyndicationTypeEnum.getEnumFromDbName( StringUtils.checkString( (String) context.get("syn_type"), SyndicationTypeEnum.CONTENT_ALL_ENUM.db ) );
        // diff_type is read without checkString, so it is null when absent. For diff syndications
        // the constructor then fills in the default.
        String diffType =(String) context.get("diff_type");

        // The syndication name is checked before any database work, so a missing name fails before
        // the context is created.
        if(null == synName || synName.equals("")){
          throw new RuntimeException("syndication name not specified");
        }

        // The company and user lookups below must succeed so that getUserData fills the security
        // context. The constructor reads its effective company id from there.
        AustinContext ctx = new AustinContext();
        try {
            // get effectiveCompanyId
            GenSecCmpCompany comp = GenSecCmpCompanyTable.getByCode(ctx, cmpCode);
            if (comp == null) {
                throw new AustinException("Invalid Company <" + cmpCode +
                    ">" + " does not exist.");
            }
            // get effectiveUserId
            GenSecScuUser user = GenSecScuUserTable.getByUserCompany(ctx, userName, comp.getCompanyId());
            if (user == null) {
                throw new AustinException("Invalid User <" + userName +
                    ">" + " does not exist.");
            }

            // get user context
            ctx.getSecurityContext().getUserData(user.getUserId(),
                user.getCompanyId());
        }
        catch (AustinException e) {
            // Any AustinException in the block above is replaced by this message. For example, an
            // unknown company code is also reported as an invalid user.
            throw new AustinException("Invalid User <" + userName +
                ">" + " does not exist.");
        }





        // The request and syndication inserts made by the constructor both run in this one
        // transaction.
        ctx.getDBContext().useTransaction();

        // create Creator
        try {
            new SyndicationCreator(ctx, marketSpecName, catalogName, specMapName,
                exportScriptName, approverName, charsetName, paramsDoc, synName, distributionName, selectionName, synType,diffType);
            // Commit is reached only if the constructor returns normally. Lookup failures and the
            // unexpected-type RuntimeException go to the rollback below instead.
            ctx.getDBContext().commit();
            System.out.println("The export was created successfully.");
        }
        catch (Exception e) {
            // The exception is printed to standard error rather than rethrown, so the caller sees
            // no failure status.
            ctx.getDBContext().rollback();
            e.printStackTrace(System.err);
        }

        // The process exits with status 0 whether the creation was committed or rolled back.
        System.exit(0);
    }








}
