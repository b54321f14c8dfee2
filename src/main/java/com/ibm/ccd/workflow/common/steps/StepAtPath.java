/*
 * Represents one workflow step at a specific place in a nesting of workflows, backed by a stored
 * step-path record for the context's company. Positions are id paths such as "/3.10/5.20":
 * slash-separated chunks of workflowId.stepId, with the first chunk in the root workflow, the last
 * naming the leaf step, and "/" as the root. Static finders load a record by id, text path or id
 * path and wrap it. Navigation methods (parent, sibling, child, success, failure, fixit) build a
 * new id path with the static string helpers and resolve it through getByIdPath, so each move is a
 * fresh lookup. The leaf step is loaded on demand and cached.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenWflSptStepPath;
import common.gendb.GenWflSptStepPathTable;
import common.gendb.GenWflStdStepDef;
import common.gendb.GenWflStdStepDefTable;
import common.util.Checks;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class StepAtPath implements IStepAtPath {

public static final String copyright = 
   "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	//===========================================================================
	protected AustinContext m_ctx = null;

	/**
	 * Stored step-path record that backs nearly every getter; getPathDb throws when it is null.
	 * The text-path constructor sets it through setTextPath, which throws rather than leave it
	 * null.
	 */
	private GenWflSptStepPath m_pathDb = null;
	/**
	 * Step resolved lazily by getStep and reused afterwards; getWorkflow and getWorkflowId also
	 * consult it.
	 */
	private IWorkflowStep m_step = null;
	/**
	 * Leaf id path, set only by the text-path constructor. Instances built from a record,
	 * including every one returned by the static finders, leave it null, so getPath returns null
	 * for them while getIdPath reads the record.
	 */
	private String m_path = null;

	//===========================================================================	
	public StepAtPath(AustinContext ctx, String pathId, int workflowId) throws AustinException {
		// Assigned before setTextPath because that lookup reads m_ctx for the company id; if no
		// record matches the text path within the workflow, construction fails with
		// AustinException.
		m_ctx = ctx;
		setTextPath(pathId, workflowId);
	}

	//===========================================================================	
	public StepAtPath(AustinContext ctx, GenWflSptStepPath pathDb) throws AustinException {
		// Wraps an already loaded record without querying; a null argument is not rejected here
		// and only shows up later as the exception from getPathDb.
		m_ctx = ctx;
		m_pathDb = pathDb;
	}

	//===========================================================================	
	public static IStepAtPath getById(AustinContext ctx, int id) {
		// Pattern shared by getById, getByTextPath and getByIdPath: query the record for the
		// context's company and return null if it is absent. After printing the stack trace they
		// also return null when the query or construction throws, so callers cannot tell a missing
		// record from a failed lookup.
		IStepAtPath sap;
		try {
			int cid = ctx.getCompanyId();
			GenWflSptStepPath db = GenWflSptStepPathTable.getById(ctx, cid, id);
			if (db == null) {
				return null;
			}
			sap = new StepAtPath(ctx, db);
		} catch (AustinException ae) {
			ae.printStackTrace();
			return null;
		}
		return sap;
	}
	//===========================================================================	
	public static IStepAtPath getByTextPath(AustinContext ctx, int wflId, String textPath) {
		// Same pattern as getById, keyed by workflow id and display text path.
		IStepAtPath sap;
		try {
			int cid = ctx.getCompanyId();
			GenWflSptStepPath db = GenWflSptStepPathTable.getByTextPath(ctx, cid, wflId, textPath);
			if (db == null) {
				return null;
			}
			sap = new StepAtPath(ctx, db);
		} catch (AustinException ae) {
			ae.printStackTrace();
			return null;
		}
		return sap;
	}
	//===========================================================================	
	public static IStepAtPath getByIdPath(AustinContext ctx, String path) {
		// Same pattern, keyed by an id path such as "/3.10/5.20"; the navigation methods below
		// build such paths and resolve them here.
		IStepAtPath sap;
		try {
			int cid = ctx.getCompanyId();
			GenWflSptStepPath db = GenWflSptStepPathTable.getByIdPath(ctx, cid, path);
			if (db == null) {
				return null;
			}
			sap = new StepAtPath(ctx, db);
		} catch (AustinException ae) {
			ae.printStackTrace();
			return null;
		}
		return sap;
	}


	//===========================================================================	
	private void setTextPath(String textPath, int wflId) throws AustinException {
		// Scoped by company id and workflow id; a null result is turned into an exception, so this
		// constructor never yields an instance without a record.
		m_pathDb = GenWflSptStepPathTable.getByTextPath(m_ctx, m_ctx.getCompanyId(), wflId, textPath);
		if (m_pathDb == null) {
			throw new AustinException("Path not found: " + textPath);
		}
		m_path = m_pathDb.getLeafStepPath();
	}
	
	
	//===========================================================================	
	public static boolean isRootPath(String path) {
		// Only the exact string "/" counts as root; null and any other text, even "//", give
		// false.
		if (null == path) {
			return false;
		}
		if (path.equals("/") == true) {
			return true;
		}
		return false;

	}

	//===========================================================================	
	public AustinContext getContext() {
		return m_ctx;
	}

	//===========================================================================	
	public String getPath() {
		return m_path;
	}


	//===========================================================================	
	public String getPathAsText() throws AustinException {
		// Display form of the path, read from the record rather than computed by pathAsText.
		return getPathDb().getLeafStepTextPath();
	}


	//===========================================================================	
	public String getIdPath() throws AustinException {
		// Id path such as "/3.10/5.20", read from the record; throws when no record is held.
		return getPathDb().getLeafStepPath();
	}


	//===========================================================================	
	public static String getPathAsText(AustinContext ctx, int pathId) throws AustinException {
		// Loads the record by id and returns its text path without building an instance.
		GenWflSptStepPath gwsp = GenWflSptStepPathTable.getById(ctx, ctx.getCompanyId(), pathId);
		return gwsp.getLeafStepTextPath();
	}


	//===========================================================================	
	public String getParentPath() throws AustinException {
		// Strips the last chunk of the record's id path via the static getParentPath; reads
		// m_pathDb directly rather than through getPathDb.
		return getParentPath(m_pathDb.getLeafStepPath());
	}

	//===========================================================================	
	public IStepAtPath getParent() throws AustinException {
		// For a top-level step the parent path is "/", so the lookup is made with the root path.
		String parentPath = getParentPath();
		return getByIdPath(getContext(), parentPath);
	}


	//===========================================================================	
	public int getId() throws AustinException {
		return getPathDb().getId();
	}


	//===========================================================================	
	public GenWflSptStepPath getPathDb() throws AustinException {
		// Central accessor: returns the record or throws, so methods that go through it fail with
		// AustinException instead of dereferencing null.
		if (null != m_pathDb) {
			return m_pathDb;
		}

		throw new AustinException("m_pathDb is null");
	}


	//===========================================================================	
	public int getStepId() throws AustinException {
		// Leaf step id taken from the record, not parsed from the path.
		return getPathDb().getLeafStepId();
	}


	//===========================================================================	
	public IWorkflowStep getStep() throws AustinException {
		// Resolved once and cached: loads the leaf workflow from getWorkflowId, then the step by
		// the record's leaf step id within that workflow.
		if (null != m_step) {
			return m_step;
		}	
		IWorkflow wfl = Workflow.getById(m_ctx, getWorkflowId());
		m_step = AbstractStep.getById(m_ctx, m_ctx.getCompanyId(), wfl, m_pathDb.getLeafStepId());
		return m_step; 
	}


	//===========================================================================	
	public int getLeafParentStepId() throws AustinException {
		// A depth-1 path such as "/3.10" is a top-level step with no enclosing step, so the
		// default path-id value from Checks is returned instead of the record's parent step id.
		int depth = pathDepth();
		if (depth == 1) {
			return Checks.PATH_ID_DEFAULT_VALUE;
		}

		return getPathDb().getLeafParentStepId();
	}


	//===========================================================================	
	public IWorkflowStep getLeafParentStep() throws AustinException {
		// Parses the last chunk of the parent path and loads that step; for a top-level step the
		// parent path is "/", whose last chunk is empty, so getLeafStepFromPath throws.
		String pp = getParentPath();
		return getLeafStepFromPath(getContext(), pp);
	}


	//===========================================================================	
	public int pathDepth() throws AustinException {
		// Counts the chunks of the record's id path: "/3.10/5.20" gives 2.
		return pathDepth(getPathDb().getLeafStepPath());
	}


	//===========================================================================	
	public boolean isNestedWorkflowStep() throws AustinException {
		// Goes through getStep, so the first call may query the database.
		IWorkflowStep s = getStep();

		if (s instanceof NestedWorkflowStep) {
			return true;
		} 
		return false;
	}


	//===========================================================================	
	public boolean isNestedSuccessStep() throws AustinException {
		// True only for a success step below the top level, that is, the success step of a nested
		// workflow; a success step at depth 1 gives false.
		IWorkflowStep s = getStep();

		if (s instanceof SuccessStep) {
			int depth = pathDepth();
			if (depth > 1) {
				return true;
			}
		} 
		return false;
	}


	//===========================================================================	
	public IStepAtPath getNestedWorkflowInitialStep() throws AustinException {
		// Guard first, because the cast below needs a NestedWorkflowStep.
		if (isNestedWorkflowStep() == false) {
			throw new AustinException("invalid argument (not a NestedWorkflowStep), arg=" + this);
		}
		NestedWorkflowStep nws = (NestedWorkflowStep) getStep();
		IWorkflow nestedWfl = nws.getNestedWorkflow();
		IWorkflowStep initStep = nestedWfl.getInitialStep();

		// The child path combines this step's id path with the nested workflow's initial step; the
		// result is null if no record exists for it.
		return getChild(initStep);
	}


	//===========================================================================	
	public IStepAtPath getSibling(IWorkflowStep s) throws AustinException {
		// Replaces the last chunk with one for s under the same parent: for "/3.10/5.20" and step
		// 21 of workflow 5 the result is "/3.10/5.21". The chunk uses s's own workflow id.
		String pp = getParentPath();
		String pathForS = getChildPath(getContext(), pp, s);
		return getByIdPath(getContext(), pathForS);
	}


	//===========================================================================	
	public IStepAtPath getChild(IWorkflowStep s) throws AustinException {
		// Only a nested-workflow step can have children. The new chunk is appended to this id
		// path, so "/3.10" with step 20 of workflow 5 gives "/3.10/5.20".
		if (isNestedWorkflowStep() != true) {
			throw new AustinException("this is not a NestedWorkflowStep, this=" + this);
		}
		IWorkflow wflS = s.getWorkflow();

		String pathForS = getIdPath() + "/" + wflS.getId() + "." + s.getId();
		return getByIdPath(getContext(), pathForS);
	}
	//===========================================================================	
	// retrieving step by ids instead of objects
	public IStepAtPath getChild(int wflId, int stepId) throws AustinException {
		// Takes the ids directly, so no step or workflow object is loaded to build the path.
		if (isNestedWorkflowStep() != true) {
			throw new AustinException("this is not a NestedWorkflowStep, this=" + this);
		}
		String pathForS = getIdPath() + "/" + wflId + "." + stepId;
		return getByIdPath(getContext(), pathForS);
	}


	//===========================================================================	
	public int getRootWorkflowId() throws AustinException {
		// Reads the root workflow id from the record when one is held.
		if (null != m_pathDb) {
			return m_pathDb.getRootWflId();
		} 
		String path = this.getIdPath();
		return getRootWflIdFromPath(path);
	}


	//===========================================================================	
	public int getWorkflowId() throws AustinException {
		// Prefers the record, then the cached step's workflow, then parsing the id path.
		if (null != m_pathDb) {
			return m_pathDb.getLeafWflId();
		} 
		if (null != m_step) {
			IWorkflow wfl = m_step.getWorkflow();
			return wfl.getId();
		}
		String path = this.getIdPath();
		return getLeafWflIdFromPath(path);
	}


	//===========================================================================	
	public IWorkflow getWorkflow() throws AustinException {
		// Checks the cached step before the record, the reverse of the order in getWorkflowId.
		if (null != m_step) {
			return m_step.getWorkflow();  
		}
		if (null != m_pathDb) {
			return Workflow.getById(m_ctx, m_pathDb.getLeafWflId());
		}
		String path = this.getIdPath();
		int leafWflId = getLeafWflIdFromPath(path);

		IWorkflow wfl = Workflow.getById(m_ctx, leafWflId);
		return wfl;
	}


	//===========================================================================	
	public IStepAtPath getMyWorkflowSuccessStep() throws AustinException {
		// Success step of the workflow this step belongs to, at the same nesting level: for
		// "/3.10/5.20" with success step 99 in workflow 5 the path is "/3.10/5.99".
		IWorkflow wfl = getWorkflow();
		SuccessStep ss = wfl.getSuccessStep();
		return getByIdPath(getContext(), getChildPath(getContext(), getParentPath(), ss));
	}


	//===========================================================================	
	public IStepAtPath getMyWorkflowFailureStep() throws AustinException {
		// Same construction as getMyWorkflowSuccessStep, using the workflow's failure step.
		IWorkflow wfl = getWorkflow();
		FailureStep s = wfl.getFailureStep();
		return getByIdPath(getContext(), getChildPath(getContext(), getParentPath(), s));
	}


	//===========================================================================	
	public IStepAtPath getMyWorkflowFixitStep() throws AustinException {
		// Same construction again, using the fixit step.
		IWorkflow wfl = getWorkflow();
		FixitStep s = wfl.getFixitStep();
		return getByIdPath(getContext(), getChildPath(getContext(), getParentPath(), s));
	}


	//===========================================================================	
	public static String getKeyForStepPath(int rootDefId, int rootStepDefId, int leafParentDefId, int leafDefId, int leafStepDefId) {
		// Joins the five ids with ":" in argument order, so 1, 2, 3, 4, 5 give "1:2:3:4:5".
		String sep = ":";
		StringBuffer key = new StringBuffer();
		key.append(rootDefId).append(sep);
		key.append(rootStepDefId).append(sep);
		key.append(leafParentDefId).append(sep);
		key.append(leafDefId).append(sep);
		key.append(leafStepDefId);

		return key.toString();
	}



	//===========================================================================	
	public String toString() {
		return toString(0);
	}

	//===========================================================================	
	public String toString(int indentLevel) {
		// Record and step text are each caught separately so one failing part still leaves the
		// rest printable; only getIdPath can reach the outer catch.
		try {
			String indent = "";
			String pathDbTxt = null;
			String stepTxt = null;
			try {
				pathDbTxt = getPathDb().toString();
			} catch (AustinException ae) {
				pathDbTxt = ae.toString();
			}
			try {
				stepTxt = getStep().getName();
			} catch (AustinException ae) {
				stepTxt = ae.toString();
			}
			// Each level doubles the indent and adds three spaces: level 1 gives 3 spaces, level 2
			// gives 9, level 3 gives 21.
			for (int i = 0; i < indentLevel; i++) {
				indent = indent + indent + "   ";
			}

			StringBuffer sb = new StringBuffer();
			sb.append("").append(indent).append("<== object 'StepAtPath'\n");
			sb.append(indent).append("  path=").append(indent).append(getIdPath()).append("\n");
			sb.append(indent).append("  pathDb=").append(indent).append(pathDbTxt).append("\n");
			sb.append(indent).append("  step=").append(indent).append(stepTxt).append("\n");
			sb.append(indent).append("==>\n");
			return sb.toString();
		} catch (AustinException ae) {
			ae.printStackTrace();
			return ae.toString();
		}
	}


	//===========================================================================	
	public void setContext(AustinContext ctx) {
		// Replaces the context used by later lookups; the cached step and record are kept.
		m_ctx = ctx;
	}



	//===========================================================================
	// static methods (no instance of Path)
	//===========================================================================

	//===========================================================================	
	public static String pathAsText(AustinContext ctx, String idPath) throws AustinException {
		// Builds display text from the ids: root gives "", otherwise the step definition name for
		// each chunk is joined with "/", so "/3.10/5.20" gives the name of definition 10, a slash,
		// then the name of 20, with no leading slash.
		String result = "";
		if (isRootPath(idPath) == true) {
			return result;
		}

		ArrayList al = getPathChunks(idPath);
		for (int i = 0; i < al.size(); i++) {
			String chunk = (String) al.get(i);
			// validates the chunk format
			getWorkflowIdFromPathChunk(chunk);
			// Only the step id selects the definition. A chunk without exactly two dot tokens
			// throws AustinException, and a non-numeric id throws NumberFormatException.
			int stepId = getStepIdFromPathChunk(chunk);

			GenWflStdStepDef stepDef = GenWflStdStepDefTable.getById(ctx, ctx.getCompanyId(), stepId);
			// The separator goes before every name but the first.
			if (i > 0) {
				result = result + "/"; 
			}
			String name = stepDef.getName();
			result = result + name;
		}

		return result;
	}


	//===========================================================================	
	public static IStepAtPath getWorkflowSuccessStep(AustinContext ctx, IWorkflow wfl) {
		// Top-level path built from "/": workflow 3 with success step 99 gives "/3.99".
		String childPath = getChildPath(ctx, "/", wfl.getSuccessStep());
		return getByIdPath(ctx, childPath);	
	}


	//===========================================================================	
	public static IStepAtPath getWorkflowFailureStep(AustinContext ctx, IWorkflow wfl) {
		String childPath = getChildPath(ctx, "/", wfl.getFailureStep());
		return getByIdPath(ctx, childPath);	
	}


	//===========================================================================	
	public static IStepAtPath getWorkflowFixitStep(AustinContext ctx, IWorkflow wfl) {
		String childPath = getChildPath(ctx, "/", wfl.getFixitStep());
		return getByIdPath(ctx, childPath);	
	}


	//===========================================================================	
	public static String getChildPath(AustinContext ctx, String startPath, IWorkflowStep step) {
		// Uses the step's own workflow id in the chunk. The root case is special so that "/" and
		// step 20 of workflow 5 give "/5.20" rather than "//5.20", while "/3.10" gives
		// "/3.10/5.20".
		String result = null;
		IWorkflow stepWfl = null;

		stepWfl = step.getWorkflow();
		if (startPath.equals("/") == true) {
			result = "/" + stepWfl.getId() + "." + step.getId(); 
		} else {
			result = startPath + "/" + stepWfl.getId() + "." + step.getId();
		}

		return result;
	}


	//===========================================================================	
	//  Assume that everything else is good (not checked)
	public static String extendPathToChildPath(String startPath, int childWflId, int childStepId) {
		// Id-only form of getChildPath with the same root special case.
		String result = null;

		if (startPath.equals("/") == true) {
			result = "/" + childWflId + "." + childStepId; 
		} else {
			result = startPath + "/" + childWflId + "." + childStepId;
		}

		return result;
	}


	//===========================================================================	
	//  Assume that everything else is good (not checked)
	public static String extendPathToDirectNestingPath(int wflIdStepInvolved, int stepIdStepInvolved, String startingBitsOfCurrentStep) {
		String result = null;

		// Prepends a chunk to the given bits without adding a separator, so they must be empty or
		// begin with "/": 3, 10 and "/5.20" give "/3.10/5.20".
		result = "/" + wflIdStepInvolved + "." + stepIdStepInvolved + startingBitsOfCurrentStep;

		return result;
	}


	//===========================================================================	
	//  Not checked
	public static String extendPathToNestedPath(String parentPath, String childPath) throws AustinException {
		String result = null;

		// Plain concatenation with no separator inserted or removed: "/3.10" and "/5.20" give
		// "/3.10/5.20", whereas "/" and "/5.20" give "//5.20".
		result = parentPath + childPath;
		return result;
	}


	//===========================================================================	
	//  Assume that everything else is good from idPath (not checked)
	public static boolean isAncestorPath(String idPath, String path) {
		// Compares for exact string equality only; no prefix test is made, so "/3.10" against
		// "/3.10/5.20" gives false.
		if (idPath.equals(path) == true) {
			return true;
		}
		return false;
	}

	//===========================================================================	
	public static ArrayList getPathChunks(String stepPath) {
		// StringTokenizer drops empty tokens, so the leading slash and any doubled slashes add no
		// empty chunks: "/3.10/5.20" gives ["3.10", "5.20"] and "/" gives an empty list.
		ArrayList al = new ArrayList();
		StringTokenizer st = new StringTokenizer(stepPath, "/");

		while (st.hasMoreTokens() == true) {
			String chunk = st.nextToken();
			al.add(chunk);
		}

		return al;
	}


	//===========================================================================	
	public static int getWorkflowIdFromPathChunk(String chunk) throws AustinException {
		String wflIdTxt;
		if (null == chunk) {
			throw new AustinException("Null chunk"); 
		}
		// StringTokenizer merges adjacent dots, so "3..10" also yields two tokens. A non-numeric
		// id makes Integer.parseInt throw NumberFormatException, which is not an AustinException.
		StringTokenizer st = new StringTokenizer(chunk, ".");
		if (st.countTokens() != 2) {
			throw new AustinException("Failed to get two tokens from chunk=" + chunk);
		}
		wflIdTxt = st.nextToken();
		return Integer.parseInt(wflIdTxt);
	}


	//===========================================================================	
	public static int getStepIdFromPathChunk(String chunk) throws AustinException {
		String stepIdTxt;
		if (null == chunk) {
			throw new AustinException("Null chunk"); 
		}
		StringTokenizer st = new StringTokenizer(chunk, ".");
		// Same two-token check as getWorkflowIdFromPathChunk; the second token is the step id, so
		// "5.20" gives 20.
		if (st.countTokens() != 2) {
			throw new AustinException("Failed to get two tokens from chunk=" + chunk);
		}
		// skip the workflow id
		st.nextToken();
		stepIdTxt = st.nextToken();
		return Integer.parseInt(stepIdTxt);
	}


	//===========================================================================	
	public static int pathDepth(String stepPath) {
		// Number of chunks: "/" gives 0, "/3.10" gives 1, "/3.10/5.20" gives 2.
		ArrayList al = getPathChunks(stepPath);
		return al.size();
	}


	//===========================================================================	
	public static String getParentPath(String stepPath) {
		String parentStepPath;

		// Cuts at the last slash when it is past position 0: "/3.10/5.20" gives "/3.10". A
		// one-chunk path "/3.10" (slash at 0), "/" itself and a string with no slash all give "/".
		int minorSepIndex = stepPath.lastIndexOf("/");
		if (minorSepIndex > 0) {
			parentStepPath = stepPath.substring(0, minorSepIndex);
		} else {
			parentStepPath = "/";
		}

		return parentStepPath;
	}


	//===========================================================================	
	public static int getLeafStepIdFromPath(String stepPath) throws AustinException {
		// Root has no leaf step, so the default step id from Checks is returned, while
		// getLeafWflIdFromPath throws for root.
		if (stepPath.equals("/") == true) {
			return Checks.STEP_ID_DEFAULT_VALUE;
		}
		// Takes the text after the last slash, then the part after its first dot: "/3.10/5.20"
		// gives 20.
		String deepestStepChunk = stepPath.substring(stepPath.lastIndexOf("/") + 1);
		int minorSepIndex = deepestStepChunk.indexOf(".");
		if (minorSepIndex < 0) {
			throw new AustinException("stepPath syntax error, deepestStepChunk=" + deepestStepChunk + ", minorSepIndex=" + minorSepIndex);
		}
		String stepIdTxt = deepestStepChunk.substring(minorSepIndex + 1);

		int stepId = Integer.parseInt(stepIdTxt);
		return stepId;
	}


	//===========================================================================	
	public static int getLeafWflIdFromPath(String stepPath) throws AustinException {
		// Root has no leaf workflow, so this throws. Otherwise the part of the last chunk before
		// its dot is parsed: "/3.10/5.20" gives 5.
		if (stepPath.equals("/") == true) {
			throw new AustinException("stepPath is root path");
		}
		String deepestStepChunk = stepPath.substring(stepPath.lastIndexOf("/") + 1);
		int minorSepIndex = deepestStepChunk.indexOf(".");
		if (minorSepIndex < 0) {
			throw new AustinException("stepPath syntax error, deepestStepChunk=" + deepestStepChunk + ", minorSepIndex=" + minorSepIndex);
		}
		String wflIdTxt = deepestStepChunk.substring(0, minorSepIndex);

		int wflId = Integer.parseInt(wflIdTxt);
		return wflId;
	}


	//===========================================================================	
	public static int getRootWflIdFromPath(String stepPath) throws AustinException {
		if (stepPath.equals("/") == true) {
			throw new AustinException("stepPath is root path");
		}
		// Takes the text between the first slash and the first dot, which is the workflow id of
		// the first chunk: "/3.10/5.20" gives 3. The path must begin with "/" for this to isolate
		// the first chunk.
		String rootWflIdTxt = stepPath.substring(stepPath.indexOf("/") + 1, stepPath.indexOf(".")); 
		int rootWflId = Integer.parseInt(rootWflIdTxt);
		return rootWflId;
	}


	//===========================================================================	
	public static IWorkflowStep getLeafStepFromPath(AustinContext ctx, String stepPath) throws AustinException {
		// Parses both ids from the last chunk and loads the step within its workflow; for "/" the
		// last chunk is empty and the syntax check throws.
		String deepestStepChunk = stepPath.substring(stepPath.lastIndexOf("/") + 1);

		int minorSepIndex = deepestStepChunk.indexOf(".");
		if (minorSepIndex < 0) {
			throw new AustinException("stepPath syntax error, deepestStepChunk=" + deepestStepChunk + ", minorSepIndex=" + minorSepIndex);
		}

		String wflIdTxt = deepestStepChunk.substring(0, minorSepIndex);
		String stepIdTxt = deepestStepChunk.substring(minorSepIndex + 1);

		int wflId = Integer.parseInt(wflIdTxt);
		int stepId = Integer.parseInt(stepIdTxt);

		IWorkflow wfl = Workflow.getById(ctx, wflId);
		return AbstractStep.getById(ctx, ctx.getCompanyId(), wfl, stepId);
	}


	//===========================================================================	
	public static void testPath(AustinContext ctx, String path, int srcStepId, int wflId) throws AustinException {
		String parentPath = null;

		// Prints the lookup and each static parser's result for path; the instance checks below
		// run only when srcStepId is positive.
		IStepAtPath sap = getByIdPath(ctx, path);
		System.out.println("sap(" + path + ")=" + sap);

		parentPath = getParentPath(path);
		System.out.println("getParentPath=" + parentPath);

		int leafStepId = getLeafStepIdFromPath(path);
		System.out.println("getLeafStepIdFromPath=" + leafStepId);

		int leafWflId = getLeafWflIdFromPath(path);
		System.out.println("getLeafWflIdFromPath=" + leafWflId);

		int rootWflId = getRootWflIdFromPath(path);
		System.out.println("getRootWflIdFromPath=" + rootWflId);

		if (srcStepId <= 0) {
			return;
		}

		IWorkflow wfl = sap.getWorkflow();
		// Loads step srcStepId in the path's leaf workflow and asks for its position under the
		// same parent.
		IWorkflowStep s = AbstractStep.getById(ctx, ctx.getCompanyId(), wfl, srcStepId);
		IStepAtPath sibling = sap.getSibling(s);
		System.out.println("sibling StepAtPath=" + sibling);

		int id = sap.getId();
		System.out.println("id of original StepAtPath=" + id);

		// Reloads by the record id and prints it for comparison with the original.
		IStepAtPath reAcquired = getById(ctx, id);
		System.out.println("Original sap retrieved by id from db=" + reAcquired);
	}

	//===========================================================================	
	public static void main(String[] args) throws AustinException {

		AustinContext ctx = null;
		try {
			// On any failure to build the context, the error is printed and the process exits with
			// status 0.
			ctx = AustinContext.getInitializedContext("acme", "Admin");
		} catch (Exception ex) {
			System.out.println("getInitializedContext failed: " + ex);
			System.exit(0);
		}

		// sample paths, including the root path
		testPath(ctx, "/", 0, 1);
		testPath(ctx, "/2.6068", 30, 1);
		testPath(ctx, "/24.82938", 82940, 1);

	}

}
