/*
 * Moves collaboration areas between the XML export format and the workflow manager. On export,
 * _export picks areas either for the whole company (when the names contain "*") or by name, and
 * hands each one to writeToXML. writeToXML writes the name, description, workflow, source
 * container, access control group, administrators, company default roles and timeout. On import,
 * _import walks the entity nodes and calls buildCollaborationFromXML, which resolves the workflow,
 * container, users and roles and then creates or updates the area; an area that fails is recorded
 * in the shared pending-objects store. importPendingObjects later fills alPendingObjList from that
 * store and runs _import again on the recorded file, so only the listed names are retried and each
 * success is removed from the store.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * A class that takes care of exporting and importing information for Collaboration Areas
 * @see AbstractExporterImporter
 */
public class CollabAreaExporterImporter extends AbstractExporterImporter {
public static final String copyright =
  "Licensed Material - Property of Acme Software , 5724-I68. " +
  "(C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government" +
  " Users Restricted Rights - Use, duplication or disclosure restricted by" +
  " GSA ADP Schedule Contract with Acme Software";

  /**
   * Gets detailed errors and stack traces, while expimpLogger carries the progress and error lines
   * the user sees.
   */
  private static Logger logger = Logger.getLogger(CollabAreaExporterImporter.class.getName());

  private static final String XML_TYPES = "CollaborationAreas";
  /**
   * The entity element name is the export type enum's db value, and the same value keys this
   * type's entries in the pending-objects store.
   */
  private static final String XML_TYPE = ExportTypeEnum.COLLABAREA_ENUM.db;
	private static final String XML_NAME = "Name";
	private static final String XML_DESC = "Description";
  private static final String XML_WORKFLOW = "Workflow";
  private static final String XML_CONTAINER = "Container";
  private static final String XML_CONTYPE = "ContainerType";
  private static final String XML_ACG = "AccessControlGroup";

  private static final String XML_USER = "User";
  private static final String XML_DEFAULTROLE = "DefaultRoles";
  private static final String XML_ADMINISTRATORS = "Administrators";
  private static final String XML_ROLE = "Role";
  private static final String XML_MONTH = "Month";
  private static final String XML_DELETE_WHEN_EMPTY = "Deletewhenempty";
  private static final String XML_TIMEOUT = "Timeout";
  private static final String XML_DATE = "Date";
  private static final String XML_DURATION = "Duration";
  private static final String XML_UNIT = "Unit";
  /**
   * The only Unit value writeToXML writes for a Duration, so durations in the file are in
   * milliseconds.
   */
  private static final String XML_MILLISECONDS = "Milliseconds";
  /**
   * Set at the start of _import, _export and importPendingObjects, because
   * buildCollaborationFromXML and writeToXML log through it and have no logger parameter.
   */
  private ExportImportLogger expimpLogger;

  /** the total number of entities to be exported */
  int nTotalCount = 0;

  /**
   * Null during a first import; when importPendingObjects sets it, _import retries only these
   * names and does not re-add failures to the store.
   */
  private ArrayList alPendingObjList = null;

  protected String getExportImportType()
  {
    return XML_TYPES;
  }

  protected String getEntityType()
  {
    return XML_TYPE;
  }

	/**
	 * Reads the delete-when-empty flag from the entity path and uses it as the fallback for areas
	 * that carry no flag of their own.
	 */
	protected void _import(AustinContext context, AustinNode node, ExportImportLogger expimpLogger) throws AustinException
	{
    this.expimpLogger = expimpLogger;
	  String sCollabAreaName = null;

      /** Checking the delete when empty flag */
      String strDeleteOnEmpty = node.getValue(XML_TYPE +
                                             "@" + XML_DELETE_WHEN_EMPTY, false, true);

		// Every collaboration area element under the root; in retry mode this still holds all of
		// them and the loop filters by name.
		AustinNode[] entityNodes = node.getNodes(XML_TYPE);



    /** do some initialization so we can log pretty message */
    int nTotalCount = 1;
    // This local counter hides the field of the same name and serves as the 1-based progress index
    // in the log messages.
    boolean bResult = false;
    boolean bDeleteOnEmpty = false;

    // Only the exact text "true" turns the flag on; "TRUE" or "yes" leave it false.
    if (strDeleteOnEmpty.equals("true"))
    {
      bDeleteOnEmpty = true;
    }


    // Sets the progress denominator: the number of pending names in retry mode, otherwise the
    // number of entity nodes, e.g. 10 nodes with 3 pending gives messages 1 to 3 of 3.
    int nSize = 0;
    if( alPendingObjList != null )
    {
       nSize = alPendingObjList.size();
    }
    else
    {
       nSize = entityNodes.length;
    }

		for (int i = 0; i < entityNodes.length; i++)
    {

	    // The Name value is both the key checked against the pending list and the name looked up
	    // and saved.
	    sCollabAreaName = entityNodes[i].getValue("Name");

        //Don't process the object if it's a pending object and it is not on the list

        if( alPendingObjList != null && alPendingObjList.contains(sCollabAreaName) == false )
        {
          continue;
        }


        // The label must match the one passed to endIteration below so the performance log pairs
        // the two calls.
        context.getPerfLog().beginIteration("Collaboration Area Import: [" + sCollabAreaName+"]");
        {
          // True only after the area is saved; missing references and exceptions both come back as
          // false.
          bResult = buildCollaborationFromXML(entityNodes[i], context, bDeleteOnEmpty);
			
            if( bResult )
            {
                //Delete the object from pending objects cache

                if( alPendingObjList != null )
                {
                  //We don't use filenames for tracking objects, so it can be whatever
                  m_envPendingObjects.removeObjectFromList(
                                                  ExportTypeEnum.COLLABAREA_ENUM.db,
                                                  new PendingImportObjInfo("filename is not important",
                                                  sCollabAreaName));
                }
                //Log that we're done importing this collaboration area
                expimpLogger.logMessage(context,
                                  "imported ["+sCollabAreaName+"]",
                                  nTotalCount++,
                                  nSize);

			    }
                else
                {
                  //Add the object to the pending objects cache
                  //unless we're re-importing them
                  if( alPendingObjList == null )
                  {
                    // On a first pass the current file path is stored with the name so
                    // importPendingObjects can reread the same file later; in retry mode a failed
                    // area keeps its existing store entry.
                    m_envPendingObjects.addObject( ExportTypeEnum.COLLABAREA_ENUM.db,
                                                   new PendingImportObjInfo(m_sFileName,
                                                                            sCollabAreaName )
                                                 );
                  }
                }
				

        }
        // Reached after success and failure alike, because buildCollaborationFromXML catches its
        // own exceptions.
        context.getPerfLog().endIteration("Collaboration Area Import: ["+sCollabAreaName+"]");
    }

	}

  /**
   * Resolves every reference before touching the area, so the first missing workflow, container,
   * user or role returns false with a logged error and nothing is saved for that entity.
   */
  private boolean buildCollaborationFromXML(AustinNode node,
                                            AustinContext context,
                                            boolean bDeleteOnEmpty)
  {
    String sName = node.getValue("Name");

    try
    {
      WorkflowDeadline deadline = null;

      // The flag read relative to this entity node; when it is present it wins over the flag
      // passed in.
      String strDeleteOnEmpty = node.getValue("@" + XML_DELETE_WHEN_EMPTY, false);


      ArrayList userAdminsList = new ArrayList();
      ArrayList roleAdminsList = new ArrayList();

      String sWorkflow  = node.getValue(XML_WORKFLOW);
      IWorkflow workflow = null;
      // The finally block runs whether the lookup returns or throws, so a throwing lookup also
      // ends in the logged error and false rather than reaching the outer catch.
      try
      {
        workflow = context.getWorkflowMgr().getWorkflowByName(sWorkflow);
      }
      finally
      {
        if( workflow == null )
        {
          expimpLogger.logError(context,
                              "importing ["+sName+"]." +
                              "workflow ["+sWorkflow+"] does not exist");
          return false;
        }
      }

      String sContainer = node.getValue(XML_CONTAINER);
      String sContainerType = node.getValue(XML_CONTYPE);
      // Only a label for the error message; it switches to "Category Tree" in the else branch.
      String strContainer = "Catalog";
      IContainer container = null;
      // Any ContainerType other than the catalog db value, including a missing one, is looked up
      // as a category tree.
      if( ContainerTypeEnum.CATALOG_ENUM.db.equals(sContainerType) )
      {
        container = context.getCatalogMgr().getCatalogByName(sContainer);
      }
      else
      {
        container = context.getCatalogMgr().getCategoryTreeByName(sContainer);
        strContainer = "Category Tree";
      }

      if ( container == null )
      {
          expimpLogger.logError(context,
                               "importing ["+sName+"]. " +
                               strContainer + " ["+sContainer+"] does not exist");
          return false;
      }


      String sACG = node.getValue(XML_ACG);


      // The loops below check these arrays for null, so areas without Administrators or
      // DefaultRoles sections import without admins from them.
      AustinNode[] adminUserNodes = node.getNodes(XML_ADMINISTRATORS+"/"+XML_USER, false);
      AustinNode[] adminRoleNodes = node.getNodes(XML_ADMINISTRATORS+"/"+XML_ROLE, false);
      AustinNode[] defaultRoleNodes = node.getNodes(XML_DEFAULTROLE+"/"+XML_ROLE, false);

      /** deal with user admins */
      for (int i=0; adminUserNodes!=null && i<adminUserNodes.length; i++)
      {
        String userName = adminUserNodes[i].getValue();
        if(userName != null)
        {
          int userId = getUserIdByName(context, userName);
          // -999 is the value getUserIdByName returns when no user of that name exists in the
          // current company.
          if (userId == -999)  //if user id is not exist
          {
            expimpLogger.logError(context,
                                  "importing ["+sName+"]. " +
                                  "User [" + userName + "] does not exist");
            return false;
          }
          // The performer carries the id resolved in the target company, not an id from the
          // exporting system.
          userAdminsList.add(new WorkflowPerformer(context, userId, userName, WorkflowPerformerTypeEnum.USER_ENUM));
        }
      }

      /** deal with role admins */
      for (int i=0; adminRoleNodes!=null && i<adminRoleNodes.length; i++)
      {
        String roleName = adminRoleNodes[i].getValue();
        if(roleName != null)
        {
          int roleId = getRoleIdByName(context, roleName);
          if (roleId == -999)
          {
            expimpLogger.logError(context,
                                  "importing ["+sName+"]. " +
                                  "Role [" + roleName + "] does not exist");
            return false;
          }
          roleAdminsList.add(new WorkflowPerformer(context, roleId, roleName, WorkflowPerformerTypeEnum.ROLE_ENUM));
        }
      }

      /** deal with preselected default role names */
      for(int i = 0; defaultRoleNodes != null && i < defaultRoleNodes.length; i++)
      {
        String roleName = defaultRoleNodes[i].getValue();
        if(roleName != null)
        {
          //Map the default Admin and Basic roles to the target company's roles
          int roleId = -99;
          String targetRole = null;
          String targetEffCmpCode = context.getSecurityContext().getEffCmpCode();
          // Only Admin and Basic are mapped, to the effective company code plus "_admin" or
          // "_basic", e.g. code "xyz" turns Admin into "xyz_admin"; writeToXML writes these names
          // for the exporting company's own admin and basic roles.
          if(roleName.equals("Admin"))
          {
                targetRole = targetEffCmpCode+"_admin";
                roleId = getRoleIdByName(context, targetRole);
          }
          if(roleName.equals("Basic"))
          {
                targetRole = targetEffCmpCode+"_basic";
                roleId = getRoleIdByName(context, targetRole);
          }

          // Default roles join the role administrators, so they are set in the same
          // setAdminPerformers call.
          roleAdminsList.add(new WorkflowPerformer(context, roleId, targetRole, WorkflowPerformerTypeEnum.ROLE_ENUM));
        }
      }

      /** get the timeout */
      String strDeadlineDate = node.getValue(XML_TIMEOUT + "/" + XML_DATE, false);
      String strDeadlineDuration_unit = node.getValue(XML_TIMEOUT+"/" + "Duration"+"@" + XML_UNIT, false, true);
      String strDeadlineDuration = node.getValue(XML_TIMEOUT + "/" + XML_DURATION, false);

      if (strDeadlineDuration != null)
      {
        // A Duration wins over a Date when both are present; the text is trimmed and parsed as a
        // long, and a non-numeric value throws into the outer catch.
        long duration = Long.parseLong(strDeadlineDuration.trim());
        deadline = new WorkflowDeadline(duration);
      }
      else if (strDeadlineDate != null)
      {
        // The pattern matches the Date.toString text writeToXML exports; Locale.US keeps day and
        // month names parsing in English whatever the default locale is, and parse with a
        // ParsePosition returns null instead of throwing when the text doesn't match.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        Date date = sdf.parse(strDeadlineDate, new ParsePosition(0));
        System.out.println("the Date : " + date.toString());
        deadline = new WorkflowDeadline(date);
      }

      //See if the collaboration area exists
      boolean bNewObject = false;
      ICollaborationArea objCollaborationArea = null;
      // The lookup by name decides between creating the area and updating the existing one.
      objCollaborationArea =
                     context.getWorkflowMgr().getCollaborationAreaByName(sName);
      if( objCollaborationArea == null )
      {
        bNewObject = true;
        objCollaborationArea =
            context.getWorkflowMgr().newCollaborationArea(sName, workflow, container);
      }

      /** to make sure we set admins and deleteOnEmptyFlag correctly */
      if (!userAdminsList.isEmpty())
      {
        objCollaborationArea.setAdminPerformers(userAdminsList, WorkflowPerformerTypeEnum.USER_ENUM);
      }

      if( !roleAdminsList.isEmpty() )
      {
        objCollaborationArea.setAdminPerformers(roleAdminsList, WorkflowPerformerTypeEnum.ROLE_ENUM);
      }

      // This uses the area's own flag read inside this method, and falls back to the root-level
      // flag passed in when the area has none.
      objCollaborationArea.setDeleteOnExitFlag(strDeleteOnEmpty != null ? strDeleteOnEmpty.equals("true") : bDeleteOnEmpty);

      // Description and ACG come straight from the XML; the ACG is the object group name or
      // "default" as writeToXML exported it.
      objCollaborationArea.setDesc(node.getValue(XML_DESC));

      // With no Timeout element the deadline stays null and is set as null on both new and
      // existing areas.
      objCollaborationArea.setDeadline(deadline);

      objCollaborationArea.setACG(node.getValue(XML_ACG));

      // The argument passed to toDB differs between a newly created area and an existing one.
      if( bNewObject == true )
      {
        objCollaborationArea.toDB(0);
      }
      else
      {
        objCollaborationArea.toDB(2);
      }
    }
    catch(Exception ex)
    {
        // The user sees a one-line error while the class logger gets the full exception.
        expimpLogger.logError(context,
                              "importing "+XML_TYPE+" ["+sName+"]" );
        logger.error("ERROR importing "+XML_TYPE+" ["+sName+"]", ex);
        ex.printStackTrace();
        return false;
    }

    return true;
  }

  /**
   * Looks the user up within the context's company and returns -999 when none matches, which
   * callers test for.
   */
  private int getUserIdByName(AustinContext context, String userName)
  {
    int id = -999;
    GenSecScuUser scu = GenSecScuUserTable.getByUserCompany(context,
                                               userName,
                                               context.getCompanyId());
    if (scu == null)
    {
      return id;
    }
    return scu.getUserId();
  }

  /**
   * Same lookup for roles in the context's company, with -999 meaning no role of that name.
   */
  private int getRoleIdByName(AustinContext context, String roleName)
  {
    int id = -999;
    GenSecRolRole role = GenSecRolRoleTable.getByRoleName(context,
                                                          roleName,
                                                          context.getCompanyId());
    if (role == null)
    {
      return id;
    }
    return role.getRoleId();
  }

	/**
	 * Writes one entity per requested name, or every area of the company when the names contain
	 * "*". abortXML stays true until at least one entity is written. An exception ends the export
	 * and is logged as an export error by the outer catch.
	 */
	protected void _export(AustinContext context, Writer writer, Collection entityNames, ExportImportLogger expimpLogger) throws AustinException
	{
    try
    {
	  /** do some initialization so we can log pretty message */
    this.expimpLogger = expimpLogger;
	  int nCount = 1;
    // A "*" anywhere in the collection selects every area of the company, ignoring any other names
    // given.
    boolean bAllCollaborations = entityNames.contains("*");

    boolean writeSuccess = false;
    String sName = null;


    // abortXML is inherited and is cleared only after a successful write below.
    abortXML = true;
    if(bAllCollaborations)
    {

      // Rows are read by company id, then each area is loaded through the workflow manager to get
      // the full interface.
      GenWflCoaCollaborationArea[] CollaborationAreas =
                                        GenWflCoaCollaborationAreaTable.getByCmp(context, context.getCompanyId());
      if((CollaborationAreas.length == 0) || (CollaborationAreas == null)){
          expimpLogger.logInfo(context, "No Collaboration Areas defined");
          return;
      }

      ICollaborationArea objCollaborationArea = null;

      /** get the total number of entities */
      nTotalCount = CollaborationAreas.length;

      for (int i = 0; i < nTotalCount; i++)
      {
        objCollaborationArea = context.getWorkflowMgr().getCollaborationAreaById(CollaborationAreas[i].getId());
        sName = objCollaborationArea.getName();
        String deleteOnEmpty;
        // The stored flag 'Y' exports as "true"; any other value exports as "false".
        if(CollaborationAreas[i].getDeleteOnEmpty() == 'Y')
            deleteOnEmpty = "true";
        else
            deleteOnEmpty = "false";

          writeSuccess = writeToXML(context, writer, objCollaborationArea, deleteOnEmpty);
        if( writeSuccess )
        {
          expimpLogger.logMessage(context,
                                  "exported ["+sName+"]",
                                  nCount++,
                                  nTotalCount);
          abortXML = false;
        }
      }
    }
    else
    {
      // The named branch casts the collection to List, so callers must pass a List when "*" is
      // absent.
      nTotalCount = entityNames.size();

      /** cast entries to a real list object */
      List entities = (List)entityNames;

      for(int i = 0; i < nTotalCount; i++)
      {
        sName = (String) entities.get(i);
        ICollaborationArea objCollaborationArea = null;

        // The finally block logs an invalid name even when the lookup throws; the exception still
        // reaches the outer catch.
        try
        {
           objCollaborationArea = context.getWorkflowMgr().getCollaborationAreaByName(sName);
        }
        finally
        {
          if( objCollaborationArea == null)
          {
            expimpLogger.logError(context,
                              "Invalid Collaboration Area ["+sName+"]");
          }
        }

        if(objCollaborationArea != null)
        {
          String deleteOnEmpty = objCollaborationArea.getDeleteOnExitFlag() ?
              "true" : "false";
          writeSuccess = writeToXML(context,
                                    writer,
                                    objCollaborationArea,
                                    deleteOnEmpty);
          if( writeSuccess )
          {
              expimpLogger.logMessage(context,
                                      "exported ["+sName+"]",
                                       nCount++,
                                       nTotalCount);
              abortXML = false;
          }
        }
      }
    }

    // writeSuccess holds only the result of the last write, so this error names the last area when
    // its write failed, even if earlier ones succeeded.
    if( writeSuccess == false )
    {
      expimpLogger.logError(context,
                            "exporting ["+sName+"]" );
      logger.error("ERROR exporting ["+sName+"]");
    }
    }
    catch(Exception e)
    {
      expimpLogger.logError(context, "exporting [" + XML_TYPES + "]");
      logger.error("ERROR exporting [" + XML_TYPES + "]", e);
    }

	}


  private boolean writeToXML(AustinContext context, Writer writer, ICollaborationArea objCollaborationArea, String deleteOnEmpty)
  {
    try
    {
      // The header call opens the entity element carrying the delete-when-empty attribute and
      // writeEntityFooter closes it, so they bracket all other writes.
      writeEntityHeaderAttribute(writer, XML_DELETE_WHEN_EMPTY, deleteOnEmpty);

      writeEntityAttribute(writer, XML_NAME, objCollaborationArea.getName());
      writeEntityAttribute(writer, XML_DESC, objCollaborationArea.getDesc());

      writeEntityAttribute(writer, XML_WORKFLOW, objCollaborationArea.getWorkflow().getName());

      /** the source container could be catalog or category tree */
      IContainer container = objCollaborationArea.getSrcContainer();
      writeEntityAttribute(writer, XML_CONTYPE, container.getContainerType().db);
      writeEntityAttribute(writer, XML_CONTAINER, container.getName());


      // A non-default object group is written by name and omitted if the group row is not found;
      // the default group is written as "default".
      int effectobjectGroupId = objCollaborationArea.getObjectGroupId();

      if(effectobjectGroupId != context.getSecurityContext().getDefaultObjectGroupId()){
        GenSecObgObjectGroup objectGroup = null;

          objectGroup = GenSecObgObjectGroupTable.getById(context, effectobjectGroupId);
          if(objectGroup != null)
              writeEntityAttribute(writer, XML_ACG, objectGroup.getName());
      }else{
          writeEntityAttribute(writer, XML_ACG, "default");
      }


    // The exporting company's own admin and basic roles, e.g. code "abc" gives "abc_admin" and
    // "abc_basic".
    String targetAdmin = context.getSecurityContext().getEffCmpCode();
    targetAdmin = targetAdmin+"_admin";
    String targetBasic = context.getSecurityContext().getEffCmpCode();
    targetBasic = targetBasic+"_basic";

    String sRole = null;

    boolean adminFound = false;
    boolean basicFound = false;

      writeGroupHeader(writer, XML_ADMINISTRATORS);

      /** export user performers */
      ArrayList users = objCollaborationArea.getAdminUsers();
      if (users != null && users.size()>0)
      {
        for (int i=0; i<users.size(); i++)
        {
          writeEntityAttribute(writer, XML_USER, ((WorkflowPerformer)users.get(i)).getName());
        }
      }

      /** export role performers */
      ArrayList roles = objCollaborationArea.getAdminRoles();
      if (roles != null && roles.size()>0)
      {
        for (int i=0; i<roles.size(); i++)
        {
          sRole = ((WorkflowPerformer)roles.get(i)).getName();

          // These two roles go under DefaultRoles as "Admin" or "Basic" instead of Administrators,
          // e.g. roles "abc_admin" and "editors" give Administrators/Role "editors" and
          // DefaultRoles/Role "Admin".
          if(sRole.equals(targetAdmin) || sRole.equals(targetBasic))
            {
              if(sRole.equals(targetAdmin))
                adminFound = true;
              if(sRole.equals(targetBasic))
                basicFound = true;
            }
          else
              writeEntityAttribute(writer, XML_ROLE, sRole);
        }
      }

      writeGroupFooter(writer, XML_ADMINISTRATORS);

      if(adminFound || basicFound)
      {
          writeGroupHeader(writer, XML_DEFAULTROLE);
          if(adminFound)
            writeEntityAttribute(writer, XML_ROLE, "Admin");
          if(basicFound)
            writeEntityAttribute(writer, XML_ROLE, "Basic");
          writeGroupFooter(writer, XML_DEFAULTROLE);
      }

      /** export timeout */
      WorkflowDeadline deadline = objCollaborationArea.getDeadline();
      if (deadline != null)
      {
        /** handle deadline */
        writeGroupHeader(writer, XML_TIMEOUT);
        // A date is preferred over a duration; a duration of -1 leaves the Timeout element empty.
        Date date = deadline.getDate();
        if(date != null)
        {
          // Date.toString output is what the import pattern "EEE MMM dd HH:mm:ss zzz yyyy" parses.
          writeEntityAttribute(writer, XML_DATE, date.toString());
        }
        else if(-1L != deadline.getDuration())
        {
          writeEntityAttribute(writer, XML_DURATION, XML_UNIT,
                                XML_MILLISECONDS, String.valueOf(deadline.getDuration()));
        }
        writeGroupFooter(writer, XML_TIMEOUT);
      }
      writeEntityFooter(writer);
      return true;
    }
    catch (Exception e)
    {
      logger.error("ERROR exporting ["+objCollaborationArea.getName()+"]");
      return false;
    }
  }

 /**
 * A method that collects the pending collaboration areas from the container and imports them again
 * @param context
 */

 public void importPendingObjects(  AustinContext context,
                                    EnvObjectContainer objCont,
                                    ExportImportLogger expimpLogger ) throws AustinException
  {
    try
    {
    this.expimpLogger = expimpLogger;

    //Get an iterator for the object type
    Iterator objIterator = objCont.getObjIterator( ExportTypeEnum.COLLABAREA_ENUM.db );

    // A null iterator means no collaboration areas are pending, so nothing is retried.
    if(objIterator == null)
    {
      return;
    }

    //Get together a list of objects to import from the iterator
    alPendingObjList = new ArrayList( 0 );

    String sFilepath = null;
    int nCount = 0;
    while(objIterator.hasNext() == true )
    {
        PendingImportObjInfo objRetrievedInfo =
                             (PendingImportObjInfo)objIterator.next();
        alPendingObjList.add(objRetrievedInfo.sObjName);

        //Only need to get the filename once
        //Assuming that all of the objects will be in the same file
        if( nCount == 0 )
        {
          sFilepath = objRetrievedInfo.sFilePath;
          ++nCount;
        }

    }
    // The whole file is reread and parsed, and _import then skips every area not in
    // alPendingObjList.
    AustinReader reader = new AustinReader(sFilepath);
    AustinNode node = new AustinNode(XMLUtils.read(reader, false).getDocumentElement());
    _import(context, node, expimpLogger);
    }
    catch( IOException e )
    {
       // Only IOException is handled here; AustinException from _import propagates to the caller.
       this.expimpLogger.logError(context," An IO Error has occured ");
    }

  }

//------------------------------------------------------------------------------

  public static void main(String[] args) throws AustinException
  {
    BufferedWriter w = null;
    AustinReader r = null;

    // Reads company_code and function from the command-line arguments, and the context is built
    // for that company with "Admin".
    HashMap mArgs = TestUtils.parseInputParameters(args);
    String strCompanyCode = StringUtils.checkString((String) mArgs.get("company_code"));
    String strFunction = StringUtils.checkString((String) mArgs.get("function"));

    AustinContext context = AustinContext.getInitializedContext(strCompanyCode, "Admin");

    CollabAreaExporterImporter expimpUtil = new CollabAreaExporterImporter();

    try
    {
      if (strFunction.equals("export"))
      {
          // Export writes every area of the company to ./rule.xml, and import reads the same file
          // back.
          w = new BufferedWriter(new FileWriter("./rule.xml"));
          ArrayList al = new ArrayList();
          al.add("*");
          System.out.println(" ...........Export Started");
          expimpUtil._export(context, w, al, new ExportImportLogger());
          w.close();
        }
        if (strFunction.equals("import"))
        {
            r = new AustinReader ("./rule.xml");
            AustinNode root = new AustinNode(XMLUtils.read(r, false).getDocumentElement());
            System.out.println(" ...........Import Started");
            expimpUtil._import(context, root, new ExportImportLogger());
        }
    }
    catch(Exception ex)
    {
      System.out.println("the error was generated and caught: " + ex);
      ex.printStackTrace();
    }
    // The process exits with status 1 in every case, including a successful run.
    System.exit(1);
  }


}
