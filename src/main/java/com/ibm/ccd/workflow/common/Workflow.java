package com.ibm.ccd.workflow.common;

import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.FailureStep;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.common.steps.InitialStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.common.steps.SuccessStep;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.austinBeans.DocBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ExtraAttribsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgFeeFeedTable;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.gendb.GenWflSptStepPath;
import common.gendb.GenWflSptStepPathTable;
import common.gendb.GenWflStdStepDef;
import common.gendb.GenWflStdStepDefTable;
import common.gendb.GenWflWfdWorkflowDef;
import common.gendb.GenWflWfdWorkflowDefTable;
import common.gendb.GenWflWfgWorkflowGraphTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.SessionBeanBasket;
import common.util.StringUtils;
import common.util.common.Attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Workflow definition: its steps, the step graph and its persistence.
 */
public class Workflow  implements IWorkflow
{
   public static final String copyright =
      "Licensed Material - Property of Example Vendor , 5724-I68. " +
      "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights " +
      "- Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Example Vendor";

   private static Logger logger = Logger.getLogger(Workflow.class.getName());

   /** javascript defined steps exit values: IN, OUT, TIMEOUT */
   public static final String IN = "IN";
   public static final String OUT = "OUT";
   public static final String TIMEOUT = "TIMEOUT";
   
   /**
    * 	Workflow schema name limitation
     */
    public static final String EXCLUDE_CHARS_FOR_WORKFLOW_NAME_IN_JS = StringUtils.escapeForJS("[]{}:\\\\/\"'#@<>,*|.");
    /**
     *	Workflow schema description limitation
     */
    public static final String EXCLUDE_CHARS_FOR_WORKFLOW_DESC_IN_JS = StringUtils.escapeForJS("'\"<>/");
    
    
    /**
    *  	Default step script functions
    */
    private static final String DEFAULT_IN = 
       "function IN(entrySet, colArea, workflow, step, stepPath)\n" 
       + "{\n"
       + "  // entrySet: entry set\n"
       + "  // colArea: collaboration area\n"
       + "  // workflow: workflow\n"
       + "  // step: step\n"
       + "  // stepPath: step path\n"
       + "}\n";
    
    private static final String DEFAULT_OUT =
       "function OUT(entrySet, colArea, workflow, step, stepPath)\n"
       + "{\n"
       + "  // entrySet: entry set\n"
       + "  // colArea: collaboration area\n"
       + "  // workflow: workflow\n"
       + "  // step: step\n"
       + "  // stepPath: step path\n"
       + "}\n";

    private static final String DEFAULT_TIMEOUT =
        "function TIMEOUT(entrySet, colArea, workflow, step, stepPath)\n"
        + "{\n"
        + "  // entrySet: entry set\n"
        + "  // colArea: collaboration area\n"
        + "  // workflow: workflow\n"
        + "  // step: step\n"
        + "  // stepPath: step path\n"
        + "}\n";
     
   /** unique steps DB steps names */
   public static  String DEFAULT_INITIAL_STEP_NAME = "Initial";
   public static  String DEFAULT_SUCCESS_STEP_NAME = "Success";
   public static  String DEFAULT_FAILURE_STEP_NAME = "Failure";
   public static  String DEFAULT_FIXIT_STEP_NAME = "Fixit";
   
   /** warning text of a message notifying user about unsaved workflow */
   public static final String WARNING_UNSAVED_WFL_MSG =
     "\nWarning: The workflow has unsaved changes. Please save the workflow,"
     + " if you would like to save the changes to the database.\n";
    

   protected boolean m_bTobeSaved = false;


   protected AustinContext m_ctx = null;

   private GenWflWfdWorkflowDef m_wflDb = null;
   private InitialStep m_initialStep = null;
   private SuccessStep m_successStep = null;
   private FailureStep m_failureStep = null;
   private FixitStep m_fixitStep = null;
   private Map m_hmSteps = new HashMap();
   private Map m_hmOldStepPaths = new HashMap();   
   private boolean m_bUpdateNameDependencies = false;

   // cached GUI html string (this may be set explicitly during import or editing)
   String m_sHTML = null;

    private static final String GUI_PATH =
       "/" + DirectoriesEnum.WORKFLOW_GUI_DIR_ENUM.str;

   private boolean m_bHasGUIString  = false;  // do not want NULL GUI string assoc'd with WFL
   

   
   /**
   +  Construct a Workflow with default name and container
   *
   *  @exception AustinException, if something goes wrong
   */

   protected Workflow(AustinContext ctx)
      throws AustinException
   {
      this( ctx, "");    /* default name */
   }


   /**
   +  Construct a Workflow with a specified name and default container
   *
   *  @param name String, workflow name
   *
   *  @exception AustinException, if something goes wrong
   */

   protected Workflow(AustinContext ctx, String name)
      throws AustinException
   {
      this( ctx, name, ContainerTypeEnum.CATALOG_ENUM );  // default container
   }


   /**
   +  Construct a Workflow with a specified name and container
   *
   *  @param name String, name
   *  @param container type of container
   *
   *  @exception AustinException, if something goes wrong
   */

   protected Workflow( AustinContext ctx, 
                       String name,
                       ContainerTypeEnum container )
      throws AustinException
   {
      m_ctx = ctx;
      m_wflDb = new GenWflWfdWorkflowDef();
      m_wflDb.setCmpId( m_ctx.getCompanyId() );

      this.setContainerType( container );
      this.setName( name );
      // These four assignments overwrite static fields, so every workflow constructed afterwards,
      // and getDefaultSteps, use the step names localised for this context. A later construction
      // under another context changes them for all callers.
      DEFAULT_INITIAL_STEP_NAME =m_ctx.getMessage(ResourceList.WORKFLOW_INFO_INITIAL).toString();
      DEFAULT_SUCCESS_STEP_NAME = m_ctx.getMessage(ResourceList.WORKFLOW_INFO_SUCCESS).toString();
      DEFAULT_FAILURE_STEP_NAME = m_ctx.getMessage(ResourceList.WORKFLOW_INFO_FAILURE).toString();
      DEFAULT_FIXIT_STEP_NAME = m_ctx.getMessage(ResourceList.WORKFLOW_INFO_FIXIT).toString();
      // we add predefined, unique steps, and store step objects

      m_initialStep = (InitialStep) addStep( WorkflowStepTypeEnum.INITIAL_ENUM,
                                             DEFAULT_INITIAL_STEP_NAME );
      m_successStep = (SuccessStep) addStep( WorkflowStepTypeEnum.SUCCESS_ENUM,
                                             DEFAULT_SUCCESS_STEP_NAME );
      m_failureStep = (FailureStep) addStep( WorkflowStepTypeEnum.FAILURE_ENUM,
                                             DEFAULT_FAILURE_STEP_NAME );
      m_fixitStep = (FixitStep) addStep( WorkflowStepTypeEnum.FIXIT_ENUM,
                                            DEFAULT_FIXIT_STEP_NAME );

      // mark that this is a new workflow

      m_bNewWfl = true;

      // assign workflow id
      int wflId = GenWflWfdWorkflowDefTable.getSequence(m_ctx);  
      setId( wflId );

      return;
   }



   /** 
   *  Constructs workflow based on workflow db bean.
   *  All step db beans of this workflow are used to create step beans;
   *  these steps are stored to workflow. 
   */
   protected Workflow( AustinContext ctx, GenWflWfdWorkflowDef wflDb )
      throws AustinException
   {
      // mark this as NOT a new workflow 
      m_bNewWfl = false;

      // use db workflow bean
      m_ctx = ctx;
      m_wflDb = wflDb;
      // getStepsFromDb replaces the map again. This call only ensures the field holds an empty map
      // before steps are loaded.
      this.setSteps(new HashMap());

      // is GUI available 
      this.setHasGUIString('T' == m_wflDb.getGuiAvailable() );

      // build step collection
      this.getStepsFromDb();

      return;
   }


   //  ----------------------------------------------------------------------


   /**
   + Static function, gets the workflow by name
   *
   * @param name String, workflow name
   *
   * @return workflow or null if non exist
   */

   public static IWorkflow getByName( AustinContext ctx, String name )
   {
      GenWflWfdWorkflowDef wflDb;
      
      try
      {
         wflDb = GenWflWfdWorkflowDefTable.getByName(
                                                   ctx,
                                                   ctx.getCompanyId(),
                                                   name );
         // A database error is reported the same way as an unknown name, by returning null, so
         // callers cannot tell the two apart.
         return null == wflDb ? null : new Workflow( ctx, wflDb );
      }
      catch( AustinException e )
      {
         return null;
      }
   }

   /**
   *  Static function, get workflow by id
   *
   *  @param ctx of the Austin resources
   *  @param id  candidate
   *
   *  @return workflow or NULL
   */

   public static IWorkflow getById( AustinContext ctx, int id )
   {
      GenWflWfdWorkflowDef wflDb;
      try
      {
         wflDb = GenWflWfdWorkflowDefTable.getById(
                                                   ctx,
                                                   ctx.getCompanyId(),
                                                   id );
         // As in getByName, an AustinException becomes a null result.
         return null == wflDb ? null : new Workflow( ctx, wflDb );
      }
      catch( AustinException e )
      {
         return null;
      }
   }

   /** Definition change mark */
   public boolean doesWorkflowNeedToBeSaved()
   {   
     return m_bTobeSaved;
   }
   
	/** Definition change mark */
	public void setWorkflowNeedToBeSaved(boolean m_bTobeSaved)
	{
    	this.m_bTobeSaved = m_bTobeSaved;
	}
   /**
   *  get default script for Step from Workflow level
   *
   *  @return list of JS functions as string
   */ 	
   
    public String getDefaultScriptForStep()
    {
      return DEFAULT_IN + "\n" + DEFAULT_OUT + "\n" + DEFAULT_TIMEOUT;
    }
        /**
   *  get user type used in interface of scripting
   */
  public ScriptContextEnum getScriptContextType()
  {
     return ScriptContextEnum.CURRENT_WORKFLOW_ENUM;
  }

   /** 
   *  Gets direct access to initial step object
   *
   *  @return initial step object generated or already present
   */ 
   public InitialStep getInitialStep()
   {
      return m_initialStep;
   }


   /** 
   *  Gets direct access to success step object
   *
   *  @return success step object generated or already present
   */ 
   public SuccessStep getSuccessStep()
   {
      return m_successStep;
   }


   /** 
   *  Gets direct access to failure step object
   *
   *  @return failure step object generated or already present
   */ 
   public FailureStep getFailureStep()
   {
      return m_failureStep;
   }


   /** 
   *  Gets direct access to fixit step object
   *
   *  @return fixit step object generated or already present
   */ 
   public FixitStep getFixitStep()
   {
      return m_fixitStep;
   }


   /**
   *  Returns step with specified name, or NULL
   *
   *  @param stepName String, name of some step
   *
   *  @return IWorkflowStep step or null if not found
   */
   public IWorkflowStep getStep(String stepName)
   {
      return (IWorkflowStep)m_hmSteps.get(stepName);
   }

   /**
   + Deletes a workflow by name, if it exists.
   *
   * @param name Workflow name
   *
   * @exception AustinException if the workflow cannot be deleted
   */

   public static void delByName( AustinContext ctx, String name )
      throws AustinException
   {
      GenWflWfdWorkflowDef wflDb = GenWflWfdWorkflowDefTable.getByName(
                                                   ctx,
                                                   ctx.getCompanyId(),
                                                   name );
      if( null != wflDb )
         delById( ctx, wflDb.getId() );

      return;
   }


   /**
   +  Deletes a workflow and all its steps; throws exception if workflow used in 
   *  collaboration areas or nested in other workflows
   *
   *  @param ctx Austin context
   *  @param id int workflow id of workflow in question
   */ 
   public static void delById( AustinContext ctx, int id )
      throws AustinException
   {
      // use default behavior of not overriding warnings
      delById( ctx, id, false );
   }


   /**
   +  Deletes a workflow and all its steps; can optionally override warnings
   *
   *  @param ctx Austin context
   *  @param id int workflow id of workflow in question
   *  @param override boolean, true implies it is permissible to delete workflow
   *         regardless of whether it is used in collaboration
   */ 
   public static void delById
         (
            AustinContext ctx,
            int           id,
            boolean       override
         )
      throws AustinException
   {
      // Without override, any collaboration area blocks deletion. With override, deletion is still
      // refused while one of those areas holds entries, unless the configuration value
      // "workflow_with_entries_editable" is exactly "yes".
      if ( workflowHasCollaborationAreas( ctx, id ) )
      {  if (!override)
           throw new AustinException( "Cannot delete workflow=" + id
                        + " because it used by one or more Collaboration Areas" );
         if ( workflowHasCollaborationAreaEntries( ctx, id )
                 && ! "yes".equals( Configuration.getValue("workflow_with_entries_editable") ) )
            throw new AustinException( "Cannot delete workflow=" + id
                        + " because it used by one or more Collaboration Areas"
                        + ", one or more of which currently contains at least one Entry");
      }
      
      // The leaf-workflow rows hold one row per root workflow that reaches this workflow. A
      // workflow that is not nested has only its own row, so more than one row means it is nested
      // elsewhere.
      GenWflSptStepPath[] spt = GenWflSptStepPathTable.getByLeafWflId( ctx, ctx.getCompanyId(), id );
      // more than one entry implies the workflow is nested in other workflows
      if ( null != spt && spt.length > 1 )
      {
         // With override, each containing workflow is checked for collaboration areas holding
         // entries, under the same configuration exception. Without override, any root id other
         // than this workflow's own id rejects the delete.
         for ( int i = 0; i < spt.length; i++ )
         {  int wflId = spt[i].getRootWflId();

            if (override)
            {  
               if ( workflowHasCollaborationAreas( ctx, wflId ) && workflowHasCollaborationAreaEntries( ctx, wflId )
                       && ! "yes".equals( Configuration.getValue("workflow_with_entries_editable") ) )
                  throw new AustinException( "Cannot delete workflow=" + id
                        + " because workflow=" + wflId + " containing it "
                        + " is used by one or more Collaboration Areas"
                        + ", one or more of which currently contains at least one Entry");
            }
            else // (!override)
            {  if (wflId != id)
                  throw new AustinException( "Cannot delete workflow=" + id
                        + " because it is nested within " + (spt.length - 1)
                        + " other workflows" );
            }
         }
      }

      // Deletion order is steps first, then graph rows, then step paths rooted here, then the
      // definition row itself.
      GenWflStdStepDef[] stepDb = GenWflStdStepDefTable.getByWflId(
                                             ctx,
                                             ctx.getCompanyId(),
                                             id );

      if( null != stepDb && stepDb.length > 0 )          // delete all steps
         for( int i = 0; i < stepDb.length; i++ )
            AbstractStep.delById( ctx, stepDb[i].getId() );

      GenWflWfgWorkflowGraphTable.delByWflId( ctx, ctx.getCompanyId(), id );
      // Only paths rooted at this workflow are removed. Path rows of other workflows that nest
      // this one are left in place.
      GenWflSptStepPathTable.delByRootWflId( ctx, ctx.getCompanyId(), id );

      GenWflWfdWorkflowDefTable.delById( ctx, ctx.getCompanyId(), id );

      return;
   }

   /** 
   * Returns the default steps of a workflow
   *
   * @return two-dimensional array of step names and step types
   */
   public static String[][] getDefaultSteps ()
   {
      // The names are whatever the most recent constructor stored in the static fields, not fixed
      // constants.
      return new String[][]
             {  { DEFAULT_INITIAL_STEP_NAME, WorkflowStepTypeEnum.INITIAL_ENUM.db },
                { DEFAULT_SUCCESS_STEP_NAME, WorkflowStepTypeEnum.SUCCESS_ENUM.db },
                { DEFAULT_FAILURE_STEP_NAME, WorkflowStepTypeEnum.FAILURE_ENUM.db },
                { DEFAULT_FIXIT_STEP_NAME,   WorkflowStepTypeEnum.FIXIT_ENUM.db } };
   }

   // ----------------------------------------------------------------------
   //
   // public interfaces
   //

   /**
    + Workflow does not know anything about CMP type
    *
    *  return null
    */

    public String getType()
      {  return null;  }

   /**
   +  Get the workflow name
   *
   *  @return workflow name
   */

   public String getName()
   {
      return m_wflDb.getName();
   }


   /**
   *  Unique identity required since workflow cached in other beans
   *
   *  @return int - generated id as Java data type int 
   */

   public int getId()
   {
      return m_wflDb.getId();
   }

   // ----------------------------------------------------------------------
   // GUI string
   // ----------------------------------------------------------------------

   /** 
   *  Accepts GUI representation string
   *
   *  @param String representation of JS GUI
   *
   *  @return void
   */ 
   public void setGUIString( String s )
   {
      m_sHTML = s;
      this.setHasGUIString( null != m_sHTML );

      return;
   }   


   /** 
   *  Returns GUI representation string
   *
   *  @return String representation of JS GUI
   */ 
   public String getGUIString()
   {
      // Lazy load: the flag says a GUI exists but it has not been read yet. getGUIFromDb calls
      // setGUIString, which clears the flag if the document store returns nothing.
      if ( hasGUIString() && null == m_sHTML )
         this.getGUIFromDb();

      return m_sHTML;
   }   


   /** 
   *  Returns file path within document store.
   *  The path does not depend on whether the file exists.
   */ 
   public String getGUIDocStorePath()
   {
      // The path is built from the current name, so renaming a workflow changes where its GUI
      // document is written.
      return  GUI_PATH + getName() + ".html";
   }   


   /** 
   *  Returns indicator whether GUI string is available
   *
   *  @return true if a GUI string is available
   */ 
   public boolean hasGUIString()
   {
      return m_bHasGUIString;
   }   


   /** 
   *  Sets indicator whether GUI string is available
   *
   *  @param bHasGUI true if a GUI string is available
   *
   *  @return void
   */ 
   private void setHasGUIString( boolean bHasGUI )
   {
      m_bHasGUIString = bHasGUI;
      return;
   }   


   /**
   +  Set workflow name as String
   *
   *  @param name String workflow name
   *
   *  @return void
   */

   public void setName( String name )
      throws AustinException
   {
      //lets bullet proof against name being used in two different workflows

      GenWflWfdWorkflowDef wflDb = GenWflWfdWorkflowDefTable.getByName
            ( m_ctx,
               getCompanyId(),
               name );

      // A name already in the database is accepted only when it belongs to this same workflow id,
      // so renaming to its own current name passes.
      if ( wflDb != null && wflDb.getId() != this.getId() )
      {
         throw new AustinException( "Workflow with the name:[" + name + "] already exists" );
      }

      // The name is rejected if it contains any character from the listed set. This list matches
      // EXCLUDE_CHARS_FOR_WORKFLOW_NAME_IN_JS, so the two need to stay in step.
      if( ! StringUtils.checkValidChars( name, "[]{}:\\\\/\"'#@<>,*|." ) )
         throw new AustinException( m_ctx.getMessage( ResourceList.GENERIC_ERROR_INVALID_NAME,
                       new String[]{ "workflow", "[]{}:\\\\/\"'#@<>,*|." }) );
      m_wflDb.setName( name );

      return;
   }

   /**
   +  Set workflow id
   *
   */

   public void setId( int id )
   {
      m_wflDb.setId( id );

      return;
   }   


   /**
   +  Set workflow description
   *
   *  @param description String workflow description
   *
   *  @return void
   *
   *  @exception AustinException
   */

   public void setDesc( String description )
      throws AustinException
   {
      // Null is stored as an empty string, so getDesc never returns null after this setter has
      // been used.
      if( null == description )
         description = "";

      m_wflDb.setDesc( description );
      return;
   }


   /**
   +  Get the description
   *
   *  @return workflow description
   */

   public String getDesc()
   {
      return m_wflDb.getDesc();
   }



   /**
   + Set workflow container
   *
   * @param container container
   *
   * @return void
   */

   public void setContainerType( ContainerTypeEnum container )
   {
      m_wflDb.setContainerType( container.db );
      return;
   }


   /**
   +  Get container type
   *
   * @return container type
   */

   public String getContainerType()
   {
      return m_wflDb.getContainerType();
   }


   /**
   + Returns the company id of the workflow
   *
   *  @return company id
   */

   public int getCompanyId()
   {
      return m_wflDb.getCmpId();
   }

   /**
   + Sets the company id of the workflow
   *
   *  @param cmpId company id
   */

   public void setCompanyId(int cmpId)
   {
       m_wflDb.setCmpId(cmpId);
   }
   
   /**
   * Sets workflow steps
   *
   * @param map Map of string names to workflow steps IWorkflowStep
   *
   * @return void
   */
   public void setSteps(Map map)
   {
         // Null is replaced by an empty map. Any other map is kept by reference, so later changes
         // made through addStep and removeStep are visible to the caller that passed it in.
         if( map == null )
         {
            m_hmSteps = new HashMap();
         }
         else
         {
            m_hmSteps = map;
         }  
   }

   /**
   * Get workflow steps
   *
   * @return Map of string names to workflow steps IWorkflowStep
   */
   public Map getSteps()
   {
      return m_hmSteps;
   }

   /**
   + Is it a new workflow
   *
   * @return true if its a new workflow otherwise false
   */
   public boolean isNewWfl()
   {
      return m_bNewWfl;
   }
   
   /**
   +  Flag indicating that the workflow has not been saved yet
   */
   private boolean m_bNewWfl = true;

   //  ----------------------------------------------------------------------
   //  Step on Steps
   //  ----------------------------------------------------------------------


   /**
   +  Instantiate a workflow step object of the given type;
   *  the step is not added to the workflow.
   *   
   *  @param stepType WorkflowStepTypeEnum one of generic symbolic names
   *
   *  @return IWorkflowStep
   */

   public  IWorkflowStep createStep 
   ( 
      WorkflowStepTypeEnum stepType,
      String               stepName
   ) throws AustinException
   {
      IWorkflowStep step = AbstractStep.createStep( m_ctx, stepType, this, stepName );
      return step;

   }

   public  IWorkflowStep createStep ( String name,
                                       String owner,
                                       WorkflowStepTypeEnum type,
                                       java.util.ArrayList steps,
                                       java.util.Set stepsAuth,
	                                                                                                 WorkflowDeadline deadline,
	                                                                                                 java.util.ArrayList nodeNames,
                                       String nodes,
                                       String attributeGroupIds,
	                                                                                                 String extraAttribs,
                                       boolean auRet,
                                       boolean auNew,
                                       boolean auModify,
                                       int id ) throws AustinException
   {
      // This overload passes an explicit step id, which addStep uses with
      // Checks.STEP_ID_DEFAULT_VALUE for new steps. setBase then fills the step's attributes.
      IWorkflowStep step = AbstractStep.createStep( m_ctx, type, this, name, id );
      step.setBase(m_ctx, this, name, owner, steps, stepsAuth,deadline, nodeNames, nodes,
                      attributeGroupIds,extraAttribs, auRet, auNew, auModify );
      return step;
   }

   public  NestedWorkflowStep createNestedWorkflowStep 
                                 (  int                    nestedWflId,
                                    String                 name,
                                    String                 owner,
                                    java.util.ArrayList    steps,
									                                                 WorkflowDeadline  deadline,
									                                                 java.util.ArrayList    nodeNames,
                                    String                 nodes,
                                    String                 attributeGroupIds,
                                    String                 extraAttribs ) 
                            throws AustinException
   {
     // Only direct self-nesting is rejected here; deeper cycles through other workflows are not
     // checked.
     if (this.getId()==nestedWflId){
       throw new AustinException("Illegal attempt to nest workflow with id=" 
                                                                 + this.getId() 
    + " inside itself");
     }
   
     NestedWorkflowStep stepNested = (NestedWorkflowStep) AbstractStep.createStep( m_ctx, 
															    WorkflowStepTypeEnum.NESTED_WORKFLOW_ENUM,
															    this,
															    name );
     stepNested.setNestedWorkflow(nestedWflId);
     // Nested workflow steps never get step authorisations, and the three au flags are always
     // false.
     stepNested.setBase(m_ctx, this, name, owner, steps, null, deadline, nodeNames, nodes,
                         attributeGroupIds,extraAttribs, false, false, false );
     return stepNested;

   }


   /**
   +  Add a workflow step object (generic type), 
   *  causing step to be "owned" by workflow
   *   
   *  @param step IWorkflowStep
   *
   *  @return added IWorkflowStep
   *
   *  Note: throws exception if wfl integrity failure
   */

   protected IWorkflowStep addStep(IWorkflowStep step)
             throws AustinException
   {
      // A step may only be added to the workflow it was created for. This keeps step.getWorkflow()
      // consistent with the map that owns it.
      if (step.getWorkflow() != this)
         throw new AustinException( "addStep workflow integrity failure"
         + ", step=" + step.getName()
         + ", step workflow=" + step.getWorkflow().getName()
         + ", this workflow=" + this.getName() );
               

      // Step names are the map keys, so a duplicate name is refused rather than silently replacing
      // the earlier step.
      if ( null != this.getStep( step.getName() ) )
      {
         throw new AustinException ( "Step with name=" + step.getName() + " already exists" );
      }

      // The shortcut fields follow the last step added of each kind. This is how replaceStep and
      // getStepsFromDb keep them current.
      if (step instanceof InitialStep)
         m_initialStep = (InitialStep)step;
      if (step instanceof SuccessStep)
         m_successStep = (SuccessStep)step;
      if (step instanceof FailureStep)
         m_failureStep = (FailureStep)step;
      if (step instanceof FixitStep)
         m_fixitStep = (FixitStep)step;

      // take ownership of new workflow step
      m_hmSteps.put( step.getName(), step );

      return step;
   }

   /**
   +  Add a workflow step object, specified by type and name.
   *
   *  @param stepType, symbolic step type e.g. MANUAL_STEP_TYPE  
   *  @param stepName, workflow step name
   *
   *  @return IWorkflowStep added 
   */

   public IWorkflowStep addStep( WorkflowStepTypeEnum stepType,
	                                            String stepName )
                                    throws AustinException
   {
      return this.addStep( this.createStep( stepType, stepName ) );
   }


   public IWorkflowStep addStep( String                 name,
                                 String                 owner,
                                 WorkflowStepTypeEnum   type,
                                 java.util.ArrayList    steps,
                                 java.util.Set          stepsAuth,
	                                                                                                 WorkflowDeadline       deadline,
	                                                                                                 java.util.ArrayList    nodeNames,
                                 String                 nodes,
                                 java.util.ArrayList    attributeGroupIds,
	                                                                                                 java.util.ArrayList    extraAttribs,
                                 boolean                auRet,
                                 boolean                auNew,
                                 boolean                auModify )
                  throws AustinException
   {
               // The lists are turned into strings with toString before being passed on, so the
               // stored format is whatever the list's toString produces. Null lists are not
               // accepted here.
               return addStep( name, owner, type, steps, stepsAuth, deadline, nodeNames, nodes,
                                  attributeGroupIds.toString(), extraAttribs.toString(),
                                  auRet, auNew, auModify );
   }


 /**
   +  Add a workflow step object to workflow
   *
   *	@param name, 		 String
   *  @param owner, 		 String
   *  @param type,       WorkflowStepTypeEnum
   *  @param steps,      ArrayList
   *  @param stepsAuth   java.util.Set
   *  @param deadline    WorkflowDeadline
   *  @param nodeNames,  ArrayList
   *  @param nodes,      String
   *  @param attributeGroupIds,   String
   *  @param extraAttribs,    String
   *  @param auRet,  boolean
   *  @param auNew,   boolean
   *  @param auModify,  boolean
   *
   *  @return added IWorkflowStep
  */

   public IWorkflowStep addStep( String                 name,
                                 String                 owner,
                                 WorkflowStepTypeEnum   type,
                                 java.util.ArrayList    steps,
                                 java.util.Set          stepsAuth,
	                                                                                                 WorkflowDeadline       deadline,
	                                                                                                 java.util.ArrayList    nodeNames,
                                 String                 nodes,
                                 String                 attributeGroupIds,
	                                                                                                 String                 extraAttribs,
                                 boolean                auRet,
                                 boolean                auNew,
                                 boolean                auModify )
                  throws AustinException
   {
               return addStep
                           ( createStep( name, owner, type, steps, stepsAuth, deadline,
                                            nodeNames, nodes, attributeGroupIds, extraAttribs, 
                                            auRet, auNew, auModify, Checks.STEP_ID_DEFAULT_VALUE ) );
   }


   public IWorkflowStep addStep( String                 name,
                                 String                 owner,
                                 WorkflowStepTypeEnum   type,
                                 java.util.ArrayList    steps,
                                                                                                 WorkflowDeadline       deadline,
	                                                                                                 java.util.ArrayList    nodeNames,
                                 String                 nodes,
	                                                                                                 String   attributeGroupIds,
                                 String                 extraAttribs,
                                 boolean                auRet,
                                 boolean                auNew,
                                 boolean                auModify )
                  throws AustinException
   {
            return addStep( name, owner, type, steps, null, deadline, nodeNames, 
                                                                                                         nodes, attributeGroupIds, 
                                                                                                         extraAttribs, auRet, auNew, auModify );
   }

  public NestedWorkflowStep addNestedWorkflowStep 
                                              (  GenWflWfdWorkflowDef  nestedDb,
                                                 String                name,
                                                 String                owner,
                                                 java.util.ArrayList   steps,
                                                                                                                                                         WorkflowDeadline      deadline,
	                                                                                                                                                         java.util.ArrayList   nodeNames,
                                                 String                nodes,
                                                 String                attributeGroupIds,
                                                 String                extraAttribs      )
                                           throws AustinException
   {
     return addNestedWorkflowStep( nestedDb.getId(), name, owner, steps, deadline, nodeNames,
                                                                                                                                                nodes, attributeGroupIds, extraAttribs );
   }

  public NestedWorkflowStep addNestedWorkflowStep 
                                              (  int                    nestedWflId,
                                                 String                 name,
                                                 String                 owner,
                                                 java.util.ArrayList    steps,
		                                                                                                           WorkflowDeadline deadline,
		                                                                                                           java.util.ArrayList    nodeNames,
                                                 String                 nodes,
		                                                                                                           String   attributeGroupIds,
                                                 String                 extraAttribs      )
         throws AustinException
   {
     return (NestedWorkflowStep)addStep
          ( this.createNestedWorkflowStep( nestedWflId, name, owner, steps, 
                                                                                  deadline, nodeNames, nodes, attributeGroupIds, 
                                                                                  extraAttribs ) 
          );
   }


    /**
     *  Replace an existing step with a new step.  The new step takes over the
     *  id of the replaced step; references to the replaced step in other steps
     *  are updated to the new step name.
     * 
     *  @param prevStep   the step to be replaced
     *  @param newStep    the new step
     * 
     *  @return validation errors of the workflow, or null
     */

    public String replaceStep( IWorkflowStep prevStep, 
                               IWorkflowStep newStep )
                           throws AustinException
     { 
      // check if previous and new steps are of compatible to replace each other.
      if(  ( (prevStep instanceof InitialStep ) &&  ! ( newStep instanceof InitialStep ) )
             || ( ( prevStep instanceof SuccessStep ) && ! ( newStep instanceof SuccessStep ) )
             || ( ( prevStep instanceof FailureStep ) && ! ( newStep instanceof FailureStep ) )
             || ( ( prevStep instanceof FixitStep   ) && ! ( newStep instanceof FixitStep ) )
             || ( newStep instanceof InitialStep && ! (prevStep instanceof InitialStep ) )
             || ( newStep instanceof SuccessStep && ! (prevStep instanceof SuccessStep ) )
             || ( newStep instanceof FailureStep && ! (prevStep instanceof FailureStep ) )
             || ( newStep instanceof FixitStep   && ! (prevStep instanceof FixitStep ) ) )
      {
            throw new AustinException ( "Workflow.replaceStep, illegal attempt to replace step="
                                       + prevStep.getName()
                                       + " of class=" + prevStep.getClass().getName()
                                       + " with step=" + newStep.getName()
                                       + " of class=" + newStep.getClass().getName() );
      }

      // The id is taken before any change, since the replacement step inherits it below.
      Integer prevId = new Integer( prevStep.getId() );     // save immutable copy before replace
      String newStepName = newStep.getName();
      String prevStepName = prevStep.getName();

      // validate the replacement step before changing the workflow
      String valid1 = newStep.isValid();
      // Validation happens before the old step is removed, so a failing replacement leaves the
      // workflow untouched.
      if ( null != valid1 )
            throw new AustinException ( "replaceStep, replacement step=" 
                              + newStepName + " fails (step) validation" );

      // remove old step from workflow objects
      m_hmSteps.remove( prevStepName );

 
      try
      {

         // replacement step must keep the id of the replaced step
         ((AbstractStep)newStep).trustedSetId( prevId.intValue() );
         // If addStep throws, the catch puts the previous step back under its name.
         this.addStep( newStep );

         // step renamed: references to the previous name must be updated
         if ( ! newStepName.equals( prevStepName ) )
         {
               // Exits of the old step that pointed to itself are redirected to the new name.
               // renameDestinationNextStepInAllSteps then redirects every other step's references
               // to the old name.
               this.mergeNextSteps (newStep, prevStepName, (HashMap)prevStep.getNextSteps() );
               this.renameDestinationNextStepInAllSteps( prevStepName, newStepName );
         }
         else
         {
               this.mergeNextSteps (newStep, prevStepName, (HashMap)prevStep.getNextSteps() );
         }

     }
     catch (AustinException e1)
     {
         // replacement is undone, must return to previous state
         this.addStep( prevStep );
         throw e1;
     }

     // The replacement is kept even when the whole workflow no longer validates. The error text is
     // returned, not thrown.
     return this.isValid();
   }


   /**
   +  Remove step with specified name from the workflow and 
   *  remove references to step from other steps in workflow
   *
   *  @param stepName String
   */

   public void removeStep( String stepName )
                  throws AustinException
   {
      IWorkflowStep step = (IWorkflowStep)m_hmSteps.get( stepName );
      if (step == null)
      {
         throw new AustinException ("No step with name=" + stepName  + " found in workflow");
      }

      m_hmSteps.remove(stepName);
      // References are dropped from every remaining step's exit sets. An exit set left empty by
      // this makes isValid fail unless that exit is TIMEOUT.
      this.removeNextStepFromAllSteps(stepName);

      //We need to delete the Catalog feed objects associated as well.       
      this.deleteDependentObjectsForStep(step);
   }

   // Deletes the catalog feeds that reference the removed step
   private void deleteDependentObjectsForStep(IWorkflowStep step)
   {
      try
      {
         //Get the list of Feeds associated with the Workflow
	 String [][] results = QueryExec.getWflRelatedFeeds(  m_ctx, 
	                                                      m_ctx.getCompanyId(),
	                                                      "%"+ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db+"%" );

         if ( null != results && results.length > 0 )
         {
            //Each feed is loaded, its Extra Attributes are unflattened and the step path is resolved.
	    //If the step matches, the feed object is deleted.
         
            for ( int i = 0; i < results.length; i++ )
            {
	       // Each row's first column is the feed id. An unparsable value becomes -1.
	       int feedId =  StringUtils.checkInt ( results[i][0], -1 );  //returns Feed ID as int
	       String stepPath =  StringUtils.checkString
		                 ( Attributes.unflatten( GenCtgFeeFeedTable.getById( m_ctx, feedId ).getExtraAttribs() )
		                      .getValue(ExtraAttribsEnum.WORKFLOW_STEP_PATH_ENUM.db), null );
		 
	       IWorkflowStep stepObject = StepAtPath.getByIdPath( m_ctx, stepPath ).getStep();
	       // Feeds are matched by step id, not name, against the step resolved from the feed's
	       // stored step path.
	       if( step.getId() == stepObject.getId() ) //this Feed is no more needed, get rid of it
	       {
		  Feed.deleteById( m_ctx, feedId );
	       }
            }
         }
      }
      catch ( Exception e )
      {
         e.printStackTrace();
      }
   }

   //For all the steps, removing the next steps, when a step is deleted
   private void removeNextStepFromAllSteps(String sDeletedStepName)
   {
      Collection colSteps = getSteps().values();
      Iterator iterSteps = colSteps.iterator();
      while (iterSteps.hasNext())
      {
         IWorkflowStep step = (IWorkflowStep)iterSteps.next();
         Map nextSteps = step.getNextSteps();
         Set keyset = nextSteps.keySet();
         Iterator iter = keyset.iterator();
         while (iter.hasNext())
         {
            String exitValue = (String)iter.next();
            HashSet stepSet = (HashSet)nextSteps.get(exitValue);
            // The step sets are changed in place, so this relies on getNextSteps returning the
            // step's own live map.
            stepSet.remove(sDeletedStepName);
        }
     }
   }
  
   //For all the steps, changing the next steps, when a step is renamed
   private void renameDestinationNextStepInAllSteps(String sStepName, String sUpdatedStepName)
   {
      Collection colSteps = getSteps().values();
      Iterator iterSteps = colSteps.iterator();
      while (iterSteps.hasNext())
      {
         IWorkflowStep step = (IWorkflowStep)iterSteps.next();
         Map nextSteps = step.getNextSteps();
         Set keyset = nextSteps.keySet();
         Iterator iter = keyset.iterator();
         while (iter.hasNext())
         {
            String exitValue = (String)iter.next();
            HashSet stepSet = (HashSet)nextSteps.get(exitValue);
            // The name is added back only when it was present, so steps that never pointed at the
            // renamed step are unchanged.
            if(stepSet.remove(sStepName))
               stepSet.add(sUpdatedStepName);
         }
     }
   }


   /** Merge next steps of the previous step into the replacement step */
   private void mergeNextSteps( IWorkflowStep newStep,
                                String        prevStepName,
                                HashMap       prevNextSteps 
                              )
   {
      String   newStepName = newStep.getName();
      Set      newStepValues  = newStep.getExitValues();

      Iterator exitVals = prevNextSteps.keySet().iterator();        // String

      while ( exitVals.hasNext() )
      {
         String exitVal = (String)exitVals.next();
         // Only exit values that the new step also defines are carried over. Destinations on other
         // exits of the old step are dropped.
         if ( newStepValues.contains( exitVal ) )
         {
            java.util.HashSet prevDests = ((HashSet)prevNextSteps.get( exitVal ));   // destination names
            // The old step's own destination set is changed in place before it is copied, so a
            // self-loop moves over to the new name.
            if ( prevDests.remove( prevStepName ) )
            {
                  prevDests.add( newStepName );
            }

            HashSet newDest = (HashSet)newStep.getNextStepsForExitValue( exitVal );
            // The destinations are merged into what the new step already has, not substituted for
            // it.
            newDest.addAll( prevDests );
         }
      }

     return;
   }


   /**
   + Verifies the workflow
   *
   *  @return String error if present
   */
   public String isValid( )
   {
      IWorkflowStep currentStep = this.getInitialStep();

      String errorMessage = "";
      int cErrors = 0;

         // every path from the initial step must reach a final step
      if ( ! allPathsReachFinalStep( currentStep, new HashSet() )  )
      {
            errorMessage += m_ctx.getMessage( ResourceList.WORKFLOW_INFO_ERROR).toString() +(++cErrors) + m_ctx.getMessage( ResourceList.WORKFLOW_INFO_SOME_PATHS_DO_NOT_REACH_FINAL_STEP).toString();
      }

      Map steps = this.getSteps();
         // iterate over a copy of the keys, step validation may touch the steps map
      Iterator istep = (new ArrayList(steps.keySet())).iterator();
      while ( istep.hasNext() )
      {
            currentStep = (IWorkflowStep)steps.get( (String)istep.next() );
            String errors = currentStep.isValid();
            if ( null != errors )
            {
               errorMessage += m_ctx.getMessage( ResourceList.WORKFLOW_INFO_ERROR).toString() +(++cErrors) + m_ctx.getMessage( ResourceList.WORKFLOW_INFO_FAILED_VALIDATION_MESSAGES , new Object[]{ currentStep.getName() }).toString();
               errorMessage += errors;
            }
            // A step that can take new entries must itself reach a final step, since entries may
            // start their path there rather than at the initial step.
            if (currentStep.getAddEntriesFlag()){
              if (!allPathsReachFinalStep(currentStep,new HashSet()))
                 errorMessage +=m_ctx.getMessage( ResourceList.WORKFLOW_INFO_ERROR).toString()+(++cErrors) + m_ctx.getMessage( ResourceList.WORKFLOW_INFO_STEP_ALLOWS_ENTRY_TO_BE_ADDED_DO_NOT_REACH_FINAL_STEP , new Object[]{currentStep.getName() }).toString();
            }
      }

      return errorMessage.length() == 0 ? null : errorMessage;
   }

      // recursively descend the step paths, checking that for
      // all paths, some step is a final step.

   private boolean allPathsReachFinalStep( IWorkflowStep currentStep, Set v )
   {
      // The visited set is shared across all branches of one walk. A step reached a second time is
      // skipped, and counts as passing, which stops endless recursion on cycles.
      v.add( currentStep.getName() );

      if ( currentStep instanceof SuccessStep
               || currentStep instanceof FailureStep
               || currentStep instanceof FixitStep )
      {
         return true;
      }
      else                    // check next step(s) for this path
      {

         Map nextSteps = currentStep.getNextSteps();
         Collection nextStepKeys = nextSteps.keySet();
         // A non-final step with no exit values is a dead end.
         if ( null == nextStepKeys || nextStepKeys.size() <= 0 )
         {
            return false;
         }

         // iteration through exit values

         Iterator ikeys = nextStepKeys.iterator();
         while ( ikeys.hasNext() )
         {
            String exitVal = (String)ikeys.next();
            Set nextsteps = (HashSet)nextSteps.get( exitVal );
            if ( nextsteps.size() > 0 )
            {

                  // iteration through destination step names
               Iterator isteps = nextsteps.iterator();
               while ( isteps.hasNext() )
               {
                  IWorkflowStep step = this.getStep( (String)isteps.next() );
                  if ( null == step )
                  {
                     // A destination name not in the step map fails the path check.
                     return false;        // next step does not exist in workflow
                  }

                  if( v.contains( step.getName() ) )
                        continue;    // already visited, avoid looping


                  if ( ! allPathsReachFinalStep( step, v ) )
                  {
                     return false;
                  }
               }
            }
            else    // no destination for current exit value
            if ( ! exitVal.equals( WorkflowStepExitValueEnum.TIMEOUT_ENUM.db ) )
            {
                  return false;
            }
         }
         return true;
      }
   }


   /**
   *  Check whether the workflow is used by  
   *  one or more collaboration areas
   *
   *  @return boolean, true if workflow used by one or more collaboration areas, else false
   *
   *  @exception AustinException on database errors
   */

   public boolean hasCollaborationAreas() throws AustinException
   {
       return workflowHasCollaborationAreas( m_ctx, this.getId() );
   }


   private static boolean workflowHasCollaborationAreas( AustinContext ctx, int wflDbId )
                  throws AustinException
   {
      GenWflCoaCollaborationArea[] colAreaDb =
            GenWflCoaCollaborationAreaTable.getByWflId( ctx, wflDbId );
      return null != colAreaDb && colAreaDb.length > 0;
   }


   /**
   *  Check tree structure for any collaboration areas containing one or more entries
   *
   *  @return boolean, true if workflow or any containing workflow has a collaboration area with entries
   */
   public boolean hasCollaborationAreaEntries() throws AustinException
   {
      // Every root workflow that reaches this one is checked, including this workflow's own row.
      GenWflSptStepPath spt[] = GenWflSptStepPathTable.getByLeafWflId(m_ctx, m_ctx.getCompanyId(), this.getId());

      // collect unique root workflow ids
      HashSet wfls = new java.util.HashSet( spt.length );
      for ( int i = 0; i < spt.length; i++ )
      {
         int rootId = spt[i].getRootWflId();
         // A root id of -1 marks a row with no root workflow.
         if ( rootId != -1 )        // ignore null entries !!!
            wfls.add( new Integer(rootId) );
      }

      boolean areEntries = false;

      Iterator iwfls = wfls.iterator();
      while( iwfls.hasNext() )
      {
         int wflId = ((Integer)iwfls.next()).intValue();
         // The loop keeps going after a match, so every root is queried even once the answer is
         // known.
         if(workflowHasCollaborationAreaEntries( m_ctx, wflId )) areEntries=true;
      }

      return areEntries;
   }


   /**
   *  Check whether any collaboration area of workflow
   *  contains one or more entries
   *
   *  @param ctx AustinContext in which to test
   *  @param wflDbId workflow id
   *
   *  @return boolean, true if any collaboration area of the workflow contains entries, else false
   *
   *  @exception AustinException on database errors
   */

   private static boolean workflowHasCollaborationAreaEntries( AustinContext ctx, int wflDbId )
                  throws AustinException
   {
      GenWflCoaCollaborationArea[] colAreaDbs =
            GenWflCoaCollaborationAreaTable.getByWflId( ctx, wflDbId );

      boolean nonEmptyCA = false;

      if( null != colAreaDbs && colAreaDbs.length > 0 )
      {
         for( int i = 0; i < colAreaDbs.length; i++ )
         {
            int colAreaId = colAreaDbs[i].getId();
            int nonEmpty = QueryExec.getColAreaNonEmptyEntriesCountInSteps(ctx, ctx.getCompanyId(), colAreaId);

            if( nonEmpty > 0 )
            {
               nonEmptyCA = true;
               // The loop stops at the first collaboration area that holds entries.
               break;
            }
         }
      }

      return nonEmptyCA;
   }


   /** 
   *  Returns set of parent paths at which this workflow is nested. 
   *  Note that a workflow may not be nested at all, in 
   *  which case the set is empty (not null).
   *
   *  @return Set of paths that identify nesting points
   */ 
   public Set getNestingPoints() 
      throws AustinException
   {
      Set sptPaths = new HashSet();                // return variable
      
   	int nestingWflId = this.getId();
      GenWflSptStepPath[] sptEntry = GenWflSptStepPathTable.getByLeafWflId
                                                ( m_ctx,
                                                  m_ctx.getCompanyId(),
                                                  nestingWflId);
      if ( null == sptEntry || sptEntry.length <= 0 )
         return sptPaths;

      for( int i = 0; i < sptEntry.length; i++ )
      {
         String leafPath = sptEntry[i].getLeafStepPath();

         // A path of depth 1 is this workflow's own top level and has no parent. Only deeper paths
         // name a nesting point.
         if ( StepAtPath.pathDepth( leafPath ) >= 2 )
            sptPaths.add( StepAtPath.getParentPath( leafPath ) );
      }

      return sptPaths;
   }


   /**
   *  Sets textual version of step paths of this workflow
   *  and of the paths nested at the supplied containing paths.
   *  This method is normally used in conjunction with workflow saving.
   *
   *  @param paths Set of zero or more paths that contain this workflow
   *
   *  @exception AustinException if no step paths exist for this workflow
   */ 
   public void addTextPaths(java.util.Set paths)
      throws AustinException
   {

      int rootWflId = this.getId();

      GenWflSptStepPath[] sptEntry = GenWflSptStepPathTable.getByRootWflId
                                                            ( m_ctx,
                                                              m_ctx.getCompanyId(),
                                                              rootWflId ); 
      
      // Saving always creates at least one path row rooted here, so an empty result is treated as
      // an error.
      if( null != sptEntry && sptEntry.length > 0 )
      {
         for( int i = 0; i < sptEntry.length; i++ )
         {
            String path2Step = sptEntry[i].getLeafStepPath();
            String textPath = StepAtPath.pathAsText( m_ctx, path2Step );

            sptEntry[i].setLeafStepTextPath( textPath );
            GenWflSptStepPathTable.updateTextPath( m_ctx, sptEntry[i] );
         }

        //  for each parent workflow path update the nested paths
         if( paths.size() > 0 )
         {
            Iterator ctext = paths.iterator();
            while ( ctext.hasNext() )
            {
               String parentPath = (String)ctext.next();  // could be null

               for( int i = 0; i < sptEntry.length; i++ )
               {
                  String childPath = sptEntry[i].getLeafStepPath();
                  // Each of this workflow's own paths is prefixed with each containing parent
                  // path, and the text form of that combined row is refreshed.
                  String sptPath = StepAtPath.extendPathToNestedPath( parentPath, childPath );

                  // retrieve spt and then update paths
                  GenWflSptStepPath sp = StepAtPath.getByIdPath( m_ctx, sptPath ).getPathDb();

                  sp.setLeafStepTextPath( StepAtPath.pathAsText( m_ctx, sptPath ) );
                  GenWflSptStepPathTable.updateTextPath( m_ctx, sp );
               }
            }
         }
      }
      else                    // logic error
      {
            throw new AustinException ( "Unexpected null or zero-length SPT rowset for root workflow="
                                          + rootWflId );
      }
   }


   /**
   *  Deletes workflow descendants on set of containing paths
   *
   *  @param paths Set of zero or more paths that contain this workflow
   *
   *  @exception AustinException
   */
   public void deleteNestingPointDescendants( Set paths )
                            throws AustinException
   {
      Iterator ctext = paths.iterator();
      while ( ctext.hasNext() )
      {
         String path = (String)ctext.next();                 // could be null

         int cmpId = m_ctx.getCompanyId();
         // The root workflow of the containing path identifies which previously copied rows of
         // this workflow are deleted.
         int nestedWflId = StepAtPath.getRootWflIdFromPath( path );

         GenWflSptStepPath[] spts =
                         GenWflSptStepPathTable.getByRootWflIdLeafWflId
                               ( m_ctx,
                                 cmpId,
                                 nestedWflId,
                                 this.getId() );

         if( null != spts && spts.length > 0 )
         {
            for( int i = 0; i < spts.length; i++ )
            {
               GenWflSptStepPath path1 = spts[i];
               GenWflSptStepPathTable.delById( m_ctx, cmpId, path1.getId() );
            }
         }
      }
   }


   public Map getOldStepPaths()
   {
      return m_hmOldStepPaths;
   }
   

   public int checkIfStepPathExists( GenWflSptStepPath aPath )
    {

       GenWflSptStepPath tempPath = null;

       int existingPathId = -1;

       String sptPath = StepAtPath.getKeyForStepPath(aPath.getCmpId(),
                                                     aPath.getRootWflId(),
                                                     aPath.getLeafParentStepId(),
                                                     aPath.getLeafWflId(),
                                                     aPath.getLeafStepId() );


       // The key is built from company, root workflow, leaf parent step, leaf workflow and leaf
       // step. It returns -1 when no row with that key has been recorded.
       if ( this.getOldStepPaths().containsKey( sptPath ) )
       {
          tempPath = (GenWflSptStepPath) this.getOldStepPaths().get( sptPath );

          existingPathId = tempPath.getId();
       }

       return existingPathId;

    }

   public void addStepPathToOldStepPaths( GenWflSptStepPath aPath )
   {
       String sptPath = StepAtPath.getKeyForStepPath( aPath.getCmpId(),
                                                      aPath.getRootWflId(),
                                                      aPath.getLeafParentStepId(),
                                                      aPath.getLeafWflId(),
                                                      aPath.getLeafStepId() );

       this.getOldStepPaths().put( sptPath, aPath );
   }
   
   
   /**
    *  Insert step path entries of this workflow at each of the given parent paths
    * 
    *  @param parentPaths Set of paths that contain this workflow
    *
    *  @exception AustinException
    */

   public void insertNestingPointDescendants( Set  parentPaths )
                                                throws AustinException
   {

      int nestedWflId = this.getId();
      // Both ids are this workflow's id, so only rows rooted here whose leaf workflow is this
      // workflow are copied under each parent.
      int nestingWflId = this.getId();

      GenWflSptStepPath[] embdWflSPTEntries = GenWflSptStepPathTable.getByRootWflIdLeafWflId
            ( m_ctx,
               m_ctx.getCompanyId(),
               nestedWflId,
               nestingWflId );

      Iterator iparent = parentPaths.iterator();
      while ( iparent.hasNext() )
      {
         String parentPath = (String)iparent.next();                 // could be null
         if( null != embdWflSPTEntries &&  embdWflSPTEntries.length > 0 )
         {
            for( int i = 0; i < embdWflSPTEntries.length; i++ )
            {
               GenWflSptStepPath swSPTEntry = embdWflSPTEntries[i];

               String childPath = swSPTEntry.getLeafStepPath();
               String sptPath = StepAtPath.extendPathToNestedPath(parentPath, childPath);

               // For a top-level step of this workflow, the parent step becomes the nested
               // workflow step at the end of the parent path.
               int leafParentStepId = ( Checks.STEP_ID_DEFAULT_VALUE == swSPTEntry.getLeafParentStepId() )
                                         ? StepAtPath.getLeafStepIdFromPath( parentPath )
                                         : swSPTEntry.getLeafParentStepId();

               GenWflSptStepPath newSPTEntry = new GenWflSptStepPath( swSPTEntry.getCmpId(),
                                                                      Checks.PATH_ID_DEFAULT_VALUE,
                                                                      StepAtPath.getRootWflIdFromPath( parentPath ),
                                                                      leafParentStepId,
                                                                      swSPTEntry.getLeafWflId(),
                                                                      swSPTEntry.getLeafStepId(),
                                                                      sptPath,
                                                                      sptPath );

               // The path is inserted and recorded only if it is new. Otherwise the row is written
               // again with the id already recorded.
               if ( checkIfStepPathExists( newSPTEntry ) == -1  )
               {
                  GenWflSptStepPathTable.insert( m_ctx, newSPTEntry );
                  this.addStepPathToOldStepPaths( newSPTEntry );
               }
               else
               {               
                  newSPTEntry.setId( this.checkIfStepPathExists( newSPTEntry ) );

                  GenWflSptStepPathTable.insertAll( m_ctx, newSPTEntry );
               }
            }
         }
      }

      return;
   }


   /**
   *  Save workflow to database, using the current nesting points.
   *
   *  @param savemode save mode; only 0, 2 and 3 are accepted
   *
   *  @return true if saved, false if the save mode is not accepted
   */

   public boolean toDB( int savemode )
      throws AustinException
   {
      // The nesting points are read before saving, because the save deletes and rebuilds this
      // workflow's path rows.
      return this.toDB( savemode, this.getNestingPoints() );
   }


   /**
   *  Save workflow to database, using the given nesting points
   *
   *  @param savemode save mode; only 0, 2 and 3 are accepted
   *  @param nestingPoints paths at which this workflow is nested
   *
   *  @return true if saved, false if the save mode is not accepted
   */
   public boolean toDB( int savemode, Set nestingPoints )
         throws AustinException
   {
      // Any other save mode returns false without changing anything.
      if ( !(savemode == 0
            || savemode == 3
            || savemode == 2)     )
         return false;

      try
      {

        if ( ! StringUtils.checkValidChars( m_wflDb.getName() ) )
            throw new Exception( m_ctx.getMessage( ResourceList.GENERIC_ERROR_INVALID_NAME,
                new String[]{ "workflow name", "[]{}:\\\\/\"'#@<>,*|." }) );


         // An empty step map is rejected before validation, since isValid starts from the initial
         // step.
         if ( null == getSteps() || 0 == getSteps().size() )
            throw new Exception( "No steps defined for workflow" );

         String errors = this.isValid();

         if ( null != errors )
         {
            throw new Exception( "Workflow " + this.getName() + "(" + this.getId() + ")"
                           + " fails validation, error messages=" + errors );
         }


         int thisWflDbId = m_wflDb.getId();
         int cmpId = m_ctx.getCompanyId();

         // An existing workflow is deleted with override and then inserted again. Its steps, graph
         // and rooted paths are all rebuilt below.
         if(!isNewWfl())
         {
             //Remove all the relationships associated with wfl_id
             delById(m_ctx, thisWflDbId, true);
         }
         else
         {
            // verify that workflow does not already exist
            GenWflWfdWorkflowDef wfl = GenWflWfdWorkflowDefTable.getByName(m_ctx,
                                                                           cmpId,
                                                                           m_wflDb.getName() );

            if ( null != wfl )
               throw new AustinException( "A workflow with the same name already exists" );
            // The flag is cleared before the insert, so a failure later in this save still leaves
            // the workflow marked as not new.
            this.m_bNewWfl = false;
         }

         m_wflDb.setCmpId( cmpId );
         m_wflDb.setGuiAvailable( this.hasGUIString() ? 'T' : 'F' );

         // An invalid object group id is replaced with the default of the security context.
         if( ! Checks.isObjectGroupIdValid
               ( m_wflDb.getObjectGroupId() ) )
            m_wflDb.setObjectGroupId
                  ( m_ctx.getSecurityContext().getDefaultObjectGroupId() );

            GenWflWfdWorkflowDefTable.insertAll( m_ctx, m_wflDb );

         if( getSteps() != null )
         {
            Iterator f = getSteps().values().iterator();
            while( f.hasNext() )
            {
               IWorkflowStep step = (IWorkflowStep) f.next();
               if(m_bUpdateNameDependencies)
               {
                  // need to recompute scripts names since workflow name changed
                  String sName = step.getName();
                  DocBean db = SessionBeanBasket.getScriptBean( m_ctx, 22 );
                  db.setName(getName()+"/"+sName);
                  String sPath = StringUtils.checkString(db.getPath(),"");
                  step.renameScript(sPath);
               }
               // All steps are written before any next-step rows, so that every destination step
               // already exists when the transitions are saved.
               step.toDB( savemode );
            }
         }

         // next steps are saved after all steps exist
         if( getSteps() != null )
         {
            Iterator f = getSteps().values().iterator();
            while( f.hasNext() )
            {
               ((IWorkflowStep) f.next()).nextStepsToDB( savemode );
            }
         }

         // Old copies under the parent paths are removed before new ones are inserted, and text
         // paths are filled in only after both.
         if( nestingPoints.size() > 0 )
            this.deleteNestingPointDescendants( nestingPoints );

         this.insertNestingPointDescendants( nestingPoints );
         this.addTextPaths( nestingPoints );

         // Insert GUI into the doc store
         if ( null != m_sHTML )
         {
            m_ctx.getDocStoreMgr()
            .create ( getGUIDocStorePath(), false )
            .setContent( m_sHTML );
         }
         
         // The cache is cleared after a successful save so that collaboration areas pick up the
         // new definition.
         m_ctx.getWorkflowMgr().clearCollaborationAreaCache();                 
         
         return true;
      }
      catch( Exception e )
      {
         // Every failure, including a validation failure, is wrapped in one AustinException.
         throw new AustinException( "Cannot save workflow " + e.getMessage(), e );
      }
   }

   /** Mark that save updates name dependencies for child objects 
   * (e.g. script names always depend on the workflow name) */
   public void updateNameDependencies( )
   {
      m_bUpdateNameDependencies = true;
   }

   /** read from DB GUI html string if exists */
   private void getGUIFromDb()
   {
      String str = null;           // null means not found
      try
      {
         IDoc idoc = m_ctx.getDocStoreMgr().get( this.getGUIDocStorePath(), false );
         if (null != idoc)
            str = idoc.getContent();
      }
      catch( AustinException ae )
      {
         // suppress exception - GUI document may not exist
      }

      // A missing document sets the text to null and therefore clears the has-GUI flag.
      this.setGUIString( str );

      return;
   }


   //  ----------------------------------------------------------------------

   /**
   *  Build workflow steps collection from steps table
   */

   private void getStepsFromDb()
                      throws AustinException
   {
      m_hmSteps = new HashMap();

      if ( null == m_wflDb )
         return;

      GenWflStdStepDef[] stepDb = GenWflStdStepDefTable.getByWflId( m_ctx,
                                                                  m_wflDb.getCmpId(),
                                                                  m_wflDb.getId() );
      if( null != stepDb && stepDb.length > 0 )
      {
         for( int i = 0; i < stepDb.length; i++ )
         {
            GenWflStdStepDef sd = stepDb[i];
            IWorkflowStep step = AbstractStep.getTheRest( this.m_ctx, this, sd );
            this.addStep( step );
         }
      }
      return;
   }

   /**
    * return step paths for this workflow
    * @return array of step paths, or null if none or on error
    */
   public String[] getStepPaths() 
   {
      try
      {
         String[][] stepPathData = QueryExec.getWflFullStepPaths(m_ctx, this.getCompanyId(), this.getId() );

         if( stepPathData != null && stepPathData.length > 0 )
         {

            String stepPaths[] = new String[stepPathData.length];
            for ( int i = 0; i < stepPathData.length; i++ )
            {
               // Only the first column of each row is returned.
               stepPaths[i] = stepPathData[i][0];
            }
            return stepPaths;
         }
      }
      catch( AustinException e )
      {
         e.printStackTrace();
      }

      return null;
   }


   /**
     * Returns a list of nodes from all the steps in the workflow.
     * (Used to pass the information for the missing attribute names on the GUI.)
     * 
     * @return ArrayList nodes  
     */
    public ArrayList getUnionOfAllNodes()
    {
        Map steps = getSteps();

        ArrayList nodes = new ArrayList(10);
        for(Iterator iSteps = steps.entrySet().iterator() ; iSteps.hasNext(); )
        {
        	Map.Entry entry = (Map.Entry)iSteps.next();
            IWorkflowStep step = (IWorkflowStep)entry.getValue();

            if (step instanceof NestedWorkflowStep)
            {
            	NestedWorkflowStep nestedStep = (NestedWorkflowStep)step;
            	IWorkflow nestedWorkflow = nestedStep.getNestedWorkflow();
                nodes.addAll(nestedWorkflow.getUnionOfAllNodes());
            }
            else
            {
                nodes.addAll( step.getNodes() ); 
            }
        }
        return nodes;
    }

    /**
     * Returns a list of attribute groups ids from all the steps in the workflow.
     * (Used to get the possible missing attribute names for the mass create GUI)
     * 
     * @return ArrayList ids  
     */
    public ArrayList getUnionOfAllAttrGroupIds()
    {
        Map steps = getSteps();
        ArrayList ids = new ArrayList(10);
        for(Iterator iSteps = steps.entrySet().iterator() ; iSteps.hasNext(); )
        {
        	Map.Entry entry = (Map.Entry)iSteps.next();
            IWorkflowStep step = (IWorkflowStep)entry.getValue();
            if (step instanceof NestedWorkflowStep)
            {
            	NestedWorkflowStep nestedStep = (NestedWorkflowStep)step;
            	IWorkflow nestedWorkflow = nestedStep.getNestedWorkflow();
            	ids.addAll(nestedWorkflow.getUnionOfAllAttrGroupIds());
            }
            else
            {
            	ids.addAll( step.getAttributeGroupIds() );
            	logger.debug("getUnionOfAllAttrGroupIds, for step=" + step.getName()
		                                    + " got attr group ids=" + ids );
            }
        }
        return ids;
    }
     
    public boolean canAnyStepRecategorize()
    {
    	boolean bCanAStepRecategorize = false;

    	try
    	{
    		int count = QueryExec.getRecategorizationCount(m_ctx, getCompanyId(), this.getId());
			if (count >= 1)
			{	
				bCanAStepRecategorize = true;
			}
			else
			{	
				Iterator iSteps = this.m_hmSteps.entrySet().iterator();
				while( iSteps.hasNext() )
				{
					Map.Entry wfStep = (Map.Entry) iSteps.next();
					IWorkflowStep step = (IWorkflowStep)wfStep.getValue();
					// Ordinary steps are not inspected here. Only nested workflows are checked,
					// and only when the query count is 0.
					if ( step instanceof NestedWorkflowStep )
					{
					    boolean nestedWFcanRecategorize = ((NestedWorkflowStep)step).getNestedWorkflow().canAnyStepRecategorize();
					    if (nestedWFcanRecategorize)
					    {
					    	bCanAStepRecategorize = true;
					    	break;
					    }			
					}
				} 
			}
    	}
    	catch (AustinException ae)
    	{
    		// errors are treated as "cannot recategorize"
    	}
    	
		return bCanAStepRecategorize;
    }
    
    /**
     * get workflow step info for all its steps (nested sub-workflows expanded)
     * key(String step name path String):value(Object step/String ids in format "wflId.stepId")
	     * also 
	     * pathname/"/"+pathname:pathId/"/"+pathId) mappings added for deletion of cache 
	     * in map using paths  
     */
    public HashMap getUnionOfAllStepInfo() throws AustinException
    {
    	HashMap map = new HashMap();
    	this.getUnionOfAllStepInfo( null, null, map );
    	return map;
    }

    /**
     * recursively gather all steps of this workflow and all subworkflows into map
     * with (in case of nested steps) combined name and combined id 
     * e.g. pathname:pathId  
     * also pathname/"/"+pathname:pathId/"/"+pathId added for deletion of cache by paths  
     * */
    private void getUnionOfAllStepInfo( String pathId, String pathName, HashMap map ) throws AustinException {
    	Iterator iStepEntries = this.m_hmSteps.entrySet().iterator();
    	while( iStepEntries.hasNext() )
    	{
    		Map.Entry wfStep = (Map.Entry) iStepEntries.next();
    		IWorkflowStep step = (IWorkflowStep)wfStep.getValue();
	        // Fixit steps are listed only for the top-level workflow and skipped inside nested
	        // workflows.
	        if ( step instanceof FixitStep && pathName!=null ) {
    			continue;
    	    }  		   
    		String stepName = step.getName();
    		// name:id or value in map 
   			String nameAndId = getId()+"."+step.getId();
   			// full name key/path as subordinate to parent  
    		String keyName = pathName!=null?pathName+"/"+stepName:stepName;
    		// full path id
   			String fullid = pathId!=null?pathId+"/"+nameAndId:nameAndId;
    		// Each step gets two entries. For workflow 5, step 7 named "A" gives "A" mapped to the
    		// step and "/A" mapped to "/5.7". Step 3 named "B" of nested workflow 9 under A gives
    		// "A/B" and "/A/B" mapped to "/5.7/9.3".
    		map.put(keyName, step);
    		// to be deleted from cache map
    		map.put("/"+keyName, "/"+fullid);
   			if (step instanceof NestedWorkflowStep)
   			{
   				((Workflow)((NestedWorkflowStep)step).getNestedWorkflow()).getUnionOfAllStepInfo( fullid, keyName, map );
   			}
   			}
   		}
    
    /**
    + Sets the object group id
    */
   public void setObjectGroupId(int orgId)
   {
      // -1 leaves the current object group id unchanged.
      if( -1 != orgId )
         m_wflDb.setObjectGroupId(orgId);
   }

   public int getObjectGroupId()
                                    throws AustinException
   {
      return m_wflDb.getObjectGroupId();
   }

   public String toString()
   {
      return "workflow '" + getName() + "' (id=" + getId() + ")";
   }


   // ----------------------------------------------------------------------

   public static void main( String[] args )
   {
      AustinContext ctx = null;
      try
      {
         ctx = AustinContext.getInitializedContext( "acme", "Admin" );
      }
      catch (Exception e1)
      {
         System.exit(0);
      }

      try
      {
        int wflIds[] = new int[] {2};
        for( int i = 0; i < wflIds.length; i++ )
        {
            IWorkflow wfl = Workflow.getById( ctx, wflIds[i] );
            wfl.toDB( 3 );
        }
      }
      catch( Exception e )
      {
         ctx.getDBContext().rollback();
         return ;
      }
      finally
      {
         ctx.getDBContext().cleanUp();
      }
   }
      
}
