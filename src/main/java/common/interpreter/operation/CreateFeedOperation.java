/*
 * Builds a data feed from a script call. _init binds the first nine parameter operations by
 * position and keeps the whole list, and _invoke evaluates them against the variable stack, then
 * reads up to three optional trailing parameters. When the collaboration-area flag is true and a
 * step path is given, the path is resolved through the workflow of the collaboration area that the
 * feed type selects: the catalog or the category tree. If no script name is given, a default
 * import script is generated from the file spec, and then FeedCreator is constructed with all the
 * values. Exceptions in that last block are printed and returned as an "Error :" string; success
 * returns "Done".
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.common.steps.StepAtPath;

import common.context.AustinContext;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.interpreter.generation.GenerateImportScript;
import common.interpreter.interfaces.IOperation;
import common.setup.FeedCreator;
import common.util.Const;

import java.util.ArrayList;
import java.util.HashMap;

public class CreateFeedOperation extends COperation
{

	public static final String copyright =
		"Licensed Material"
			+ " - Property of IBM "
			+ ", "
			+ "5724-I68."
			+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Bound by position in _init. The charset, collaboration-area and step-path operations are
	 * assigned only inside _invoke, and only when those optional parameters are present.
	 */
	protected IOperation m_iopSFeedName;
	protected IOperation m_iopSFeedType;
	protected IOperation m_iopSSourceName;
	protected IOperation m_iopSFileSpecName;
	protected IOperation m_iopSCatalogName;
	protected IOperation m_iopSSpecMapName;
	protected IOperation m_iopSCategoryTreeName;
	protected IOperation m_iopSScriptName;
	protected IOperation m_iopSACGName;
	protected IOperation m_iopSCharsetName;
	protected IOperation m_iopBIsCollaborationArea;
	protected IOperation m_iopSStepPath;
	
	/**
	 * The full parameter list is kept so that _invoke can test its size and read the optional
	 * entries at indexes 9 to 11.
	 */
	protected ArrayList alParams = new ArrayList();
	
	
  /**
   * Requires at least nine entries, or get(8) throws IndexOutOfBoundsException. Each entry is cast
   * without a check, so each must be an IOperation.
   */
  public void _init( ArrayList alParams ) throws AustinException
  {
  	m_iopSFeedName = (IOperation) alParams.get(0);
  	m_iopSFeedType = (IOperation) alParams.get(1);
  	m_iopSSourceName = (IOperation) alParams.get(2);
  	m_iopSFileSpecName = (IOperation) alParams.get(3);
  	m_iopSCatalogName = (IOperation) alParams.get(4);
  	m_iopSSpecMapName = (IOperation) alParams.get(5);
  	m_iopSCategoryTreeName = (IOperation) alParams.get(6);
  	m_iopSScriptName = (IOperation) alParams.get(7);
  	m_iopSACGName = (IOperation) alParams.get(8);
  	
  	this.alParams = alParams;
  }

  protected Object _invoke( HashMap varstack ) throws AustinException
  {
  	// The mandatory params
  	String sFeedName = (String)m_iopSFeedName.invoke(varstack);
  	String sFeedType = (String)m_iopSFeedType.invoke(varstack);
  	String sSourceName = (String)m_iopSSourceName.invoke(varstack);
  	String sFileSpecName = (String)m_iopSFileSpecName.invoke(varstack);
  	String sCatalogName = (String)m_iopSCatalogName.invoke(varstack);
  	String sSpecMapName = (String)m_iopSSpecMapName.invoke(varstack);
  	String sCategoryTreeName = (String)m_iopSCategoryTreeName.invoke(varstack);
  	String sScriptName = (String)m_iopSScriptName.invoke(varstack);
  	String sACGName = (String)m_iopSACGName.invoke(varstack);
  	
  	// The optional param
  	String sCharSetValue = Const.CHARSET_VALUE;
  	
  	// IsAPPWKLOC is false by default
  	boolean isAPPWKLOC = false;
  	String stepPath = null;
  	
  	// The tenth parameter is read according to the type of its value. A String is the charset, and
  	// the flag and step path then follow at indexes 10 and 11. A Boolean means no charset was
  	// given, so it is the flag and the step path is at index 10. Any other value keeps the
  	// defaults.
  	if( alParams.size() > 9 )
  	{
  		// Charset is the 10th param
  		Object objCharSetName = alParams.get(9);
  		if( null != objCharSetName)
  		{
  			m_iopSCharsetName = (IOperation)objCharSetName;
  			Object objCharSetValue =  m_iopSCharsetName.invoke(varstack);
  			if(objCharSetValue instanceof String )
  			{
  				sCharSetValue = (String)objCharSetValue; 
			  	if( alParams.size() > 10 )
				{
					// IsAPPWKLOC is the 11th param
					Object objIsAPPWKLOC = alParams.get(10);
					if( null != objIsAPPWKLOC)
					{
						m_iopBIsCollaborationArea = (IOperation)objIsAPPWKLOC;
						Object objIsAPPWKLOCValue =  m_iopBIsCollaborationArea.invoke(varstack);
						if(objIsAPPWKLOCValue instanceof Boolean )
						{
							// A Boolean flag in this form requires a twelfth parameter holding the
							// step path. With only eleven parameters, get(11) throws.
							isAPPWKLOC = ((Boolean)objIsAPPWKLOCValue).booleanValue();
							// step path is the 12th param
							m_iopSStepPath = (IOperation)alParams.get(11);
							stepPath = (String)m_iopSStepPath.invoke(varstack);
						}
					}
				}
  			}
  			else if(objCharSetValue instanceof Boolean)
  			{
  				// No Charset, no crash
  				// IsAPPWKLOC is the 10th param
  				
				m_iopBIsCollaborationArea = (IOperation)objCharSetName;
				// The operation is invoked a second time here, so its value is evaluated again
				// rather than reused from the instanceof check.
				isAPPWKLOC = ((Boolean)m_iopBIsCollaborationArea.invoke(varstack)).booleanValue();
				// step path is the 11th param
				m_iopSStepPath = (IOperation)alParams.get(10);
				stepPath = (String)m_iopSStepPath.invoke(varstack);
  			}
  		}
	}
  	
  	// The context is needed both for the collaboration-area lookup and for FeedCreator.
  	AustinContext ctx = (AustinContext)getVariable(varstack, ScriptContextEnum.CTX_ENUM.db);
  	
  	// the String for the path in the stepPath is the Name of the Collaboration area: the catalog or the category tree
  	if(isAPPWKLOC && null != stepPath)
  	{
  		// Only item feeds and category-tree feeds choose a name here; any other feed type keeps
  		// this initial value.
  		String collaborationAreaName = "";
	  	if( sFeedType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)) 
	  	{
	  		collaborationAreaName = sCatalogName; 
	  	}
	   	else if( sFeedType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)) 
	  	{
	  		collaborationAreaName = sCategoryTreeName;
	  	}
	  	
	  	// Looks up the collaboration area by name within the context's company and takes its
	  	// workflow id, which StepAtPath uses together with the path.
	  	int iAppWfId = GenWflCoaCollaborationAreaTable.getByName(ctx,ctx.getCompanyId(),collaborationAreaName ).getWflId();
	  	StepAtPath step = new StepAtPath(ctx, stepPath, iAppWfId);
	  	// The value passed on to FeedCreator is the path returned by StepAtPath, not the raw
	  	// script value.
	  	stepPath = step.getPath();
  	}

  	
  	try{
	  	if( null == sScriptName )
	  	{
		  	// When the script is not specified as a param, the script
		  	// is generated as a default script.
		  	ISpec spec = ctx.getCatalogMgr().getSpecByName(sFileSpecName, ctx.getCompanyId() );
		  	GenerateImportScript gis = new GenerateImportScript( ctx, spec );
	  		sScriptName = gis.generateDefault();
	  	}
  		
  		
  		// Arguments are positional, so their order must match FeedCreator's constructor. The empty
  		// string and the two nulls fill slots that this operation never supplies.
  		FeedCreator dfs = new FeedCreator( ctx, 
											sFeedName, 
						 					sFeedType, 
											"", 
											sSourceName, 
											sFileSpecName, 
											sCatalogName, 
											sSpecMapName, 
											sCategoryTreeName, 
									  		sScriptName, 
									  		null, 
									  		sCharSetValue, 
									  		null,
									  		sACGName,
									  		stepPath );
									  		
  		// Success is reported on standard error, not on standard output.
  		System.err.println("The dataFeed <"+sFeedName+"> was created successfully");
  		
  		return "Done";
  	}
  	catch(Exception ex)
  	{
  		ex.printStackTrace(System.err);
  		
  		// Any exception from script generation or feed creation comes back as text, so callers
  		// have to inspect the returned string to detect failure.
  		return "Error :"+ex;
  	}

  }

}
