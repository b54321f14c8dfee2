/*
 * Holds a parsed script as a root operation tree plus a table of named script functions, and runs
 * it against a caller-supplied context map. Scripts are obtained through getScript, which always
 * goes through ScriptCache; the cache calls _getScript to lex and parse only on a miss. run and
 * runFunction save the caller's stack-frame list and operation frame map from the context map,
 * install fresh empty ones together with the AustinContext, invoke, and then put the saved ones
 * back. Function lookups hand out the result of clone() rather than the registered instance.
 */
package common.interpreter.engine;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.operation.ConstantObjectOperation;
import common.interpreter.operation.FunctionOperation;
import common.interpreter.util.OperationInfo;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/** <p><strong>Script</strong> provides an entry point to the engine.</p>
 *
 */
public class Script {
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/engine/Script.java#1 $";
    private static final String cvsTagName = "$Name$";

    private static Logger logger = Logger.getLogger(Script.class.getName());

    public static final boolean B_JSP_LIKE = true;

    /**
     * Script functions keyed by name; setFunction replaces any earlier entry registered under the
     * same name.
     */
    protected HashMap            m_hmFunctions = new HashMap();
    protected IOperation         m_iopRoot;
    protected boolean            m_bMode = false;

    public static final String[]  CONSTANTS = {"true", "false", "\"\"", "null"};
    /**
     * The operator spellings that isOperator accepts.
     */
    public static final String[] OPERATORS = {"+", "-", "*", "/", "=", "!=", "<", "<=", ">", ">=", "&&", "||", "!"};

    public Script(boolean bMode) {
        m_bMode = bMode;
    }

    public void setFunction(String name, FunctionOperation fop) {
        m_hmFunctions.put(name, fop);
    }

    public boolean hasFunction(String name) {
        return m_hmFunctions.keySet().contains(name);
    }

    public FunctionOperation getFunction(String name) {
        return (FunctionOperation)m_hmFunctions.get(name);
    }

    public COperation getOperationFromAlias(String sOperation) throws AustinException {
        return (OperationInfo.getOperationFromAlias(sOperation));
    }

    /**
     * Any failure in either lookup, Errors included, is printed to standard error with the
     * operation name and then rethrown wrapped in an AustinException.
     */
    public COperation getOperationOrFunctionFromAlias(String sOperation) throws AustinException {
        try {
            // Script functions are looked up before built-in operations
            COperation cop = getFunctionFromAlias(sOperation);

            if (null == cop)
                cop = OperationInfo.getOperationFromAlias(sOperation);
            return(cop);
        } catch (Throwable e) {
            System.err.println(new StringBuffer().append("Operation [").append(sOperation).append("]").toString());
            e.printStackTrace();
            throw new AustinException(e);
        }
    }

    /**
     * Returns null when no function has this name. Otherwise it returns the clone() of the
     * registered FunctionOperation, so init on the result is not called on the registered
     * instance.
     */
    public COperation getFunctionFromAlias(String functionName) throws AustinException {
        COperation fop = getFunction(functionName);

        if (null != fop)
            fop = (COperation)((FunctionOperation)fop).clone();
        return(fop);
    }

    public void setRootOperation(IOperation iop) {
        m_iopRoot = iop;
    }

    public IOperation getRootOperation() {
        return(m_iopRoot);
    }

    /**
     * Wraps run in a perf-log iteration named after id. When the script throws an AustinException,
     * the whole context map is logged at error level before the exception is rethrown, and the
     * iteration is ended in every case.
     */
    public void run(AustinContext ctx, String id, HashMap hmContext) throws AustinException {
        ctx.getPerfLog().beginIteration(new StringBuffer().append("Script::run::").append(id).toString());
        try {
            run(ctx, hmContext);
        } catch (AustinException ex1) {
            logger.error(new StringBuffer().append("ScriptContext\n").append(hmContext).toString());
            throw ex1;
        } finally {
            ctx.getPerfLog().endIteration(new StringBuffer().append("Script::run::").append(id).toString());
        }
    }

    /**
     * ctx is flagged as in-script only for the duration of this call. The flag is cleared even
     * when the script throws.
     */
    public void run(AustinContext ctx, HashMap hmContext) throws AustinException {
        ctx.setIsInScript(true);
        try {
	    // The caller's frames are read before fresh empty ones replace them, so the script starts
	    // with no frames of its own.
	    ArrayList alStackFrames = (ArrayList) hmContext.get(ScriptContextEnum.STACK_FRAMES_ENUM.db);
	    HashMap hmOperationStackFrames = (HashMap) hmContext.get(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db);
            // Exposes ctx to the invoked tree under the CTX_ENUM key. This entry is left in the
            // map after the run.
            hmContext.put(ScriptContextEnum.CTX_ENUM.db, ctx);
            hmContext.put(ScriptContextEnum.STACK_FRAMES_ENUM.db, new ArrayList());
            hmContext.put(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db, new HashMap());
            try {
                // setRootOperation must have been called first; with no root this throws
                // NullPointerException.
                m_iopRoot.invoke(hmContext);
            } finally {
                // The frames are restored in a finally block, so the caller's frames come back
                // even after an exception.
                hmContext.put(ScriptContextEnum.STACK_FRAMES_ENUM.db, alStackFrames);
                hmContext.put(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db, hmOperationStackFrames);
            }
        } finally {
            ctx.setIsInScript(false);
        }
    }

    public Object runFunction(AustinContext ctx, HashMap hmContext, String function, ArrayList alArgs) throws AustinException {
        // As in run, the saved frames are restored in finally, so the caller's frames come back
        // even when the function throws.
        ArrayList alStackFrames = (ArrayList) hmContext.get(ScriptContextEnum.STACK_FRAMES_ENUM.db);
	HashMap hmOperationStackFrames = (HashMap) hmContext.get(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db);
	
	hmContext.put(ScriptContextEnum.CTX_ENUM.db, ctx);
        hmContext.put(ScriptContextEnum.STACK_FRAMES_ENUM.db, new ArrayList());
        hmContext.put(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db, new HashMap());
	ctx.getPerfLog().beginIteration(new StringBuffer().append("Script::runFunction::").append(function).toString());
        try {
            ArrayList alArguments = new ArrayList();

            // Arguments that are not already COperations are wrapped as constants, so init always
            // receives a list of operations. For example, ["a", op] becomes
            // [ConstantObjectOperation("a"), op].
            for (int i = 0; i < alArgs.size(); i++) {
                Object obj = alArgs.get(i);

                if (obj instanceof COperation)
                    alArguments.add(obj);
                else
                    alArguments.add(new ConstantObjectOperation(obj));
            }
            // An unknown function name leaves fop null, so init throws NullPointerException, which
            // the AustinException handler below does not catch.
            COperation fop = getFunctionFromAlias(function);
            Object result;

            fop.init(alArguments);
            result = fop.invoke(hmContext);
            return(result);
        } catch (AustinException ex1) {
            logger.error(new StringBuffer().append("ScriptContext\n").append(hmContext).toString());
            throw ex1;
        } finally {
	    hmContext.put(ScriptContextEnum.STACK_FRAMES_ENUM.db, alStackFrames);
	    hmContext.put(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db, hmOperationStackFrames);
	    ctx.getPerfLog().endIteration(new StringBuffer().append("Script::runFunction::").append(function).toString());
        }
    }

    /** <p>Get a Script object instance (using the ScriptCache).</p>
     * @param ctx AustinContext
     * @param rd Reader
     * @throws AustinException
     * @return Script
     */
    public static Script getScript(AustinContext ctx, Reader rd) throws AustinException {
        // Uses mode false and a fresh error list that the caller never sees.
        return(getScript(ctx, rd, false, new ArrayList()));
    }

    /** <p>Get a Script object instance (using the ScriptCache).</p>
     * @param ctx AustinContext
     * @param rd Reader
     * @param bMode boolean
     * @throws AustinException
     * @return Script
     */
    public static Script getScript(AustinContext ctx, Reader rd, boolean bMode) throws AustinException {
        return(getScript(ctx, rd, bMode, new ArrayList()));
    }

    /** <p>Get a Script object instance (using the ScriptCache).</p>
     * @param ctx AustinContext
     * @param rd Reader
     * @param bMode boolean
     * @param alErrors ArrayList
     * @throws AustinException
     * @return Script
     */
    public static Script getScript(AustinContext ctx, Reader rd, boolean bMode, ArrayList alErrors) throws AustinException {
        // Goes through ScriptCache, so two calls with the same text and mode can return the same
        // Script instance.
        return(ScriptCache.getScript(ctx, rd, bMode, alErrors));
    }

    /**
     * Lexes and parses the reader's text into a Script, appending every problem found to alErrors.
     * Any fatal or non-fatal error ends in an AustinException whose message lists the collected
     * errors.
     */
    static Script _getScript(AustinContext ctx, Reader rd, boolean bMode, ArrayList alErrors) throws AustinException {
        if (null != ctx)
            ctx.getPerfLog().beginIteration("Script::parsing");
        // Set just before the non-fatal-error exception is thrown inside the try, so the
        // AustinException handler does not add the parser's non-fatal errors a second time.
        boolean   bRethrown = false;
        Script    scrResult = null;
        Parser    pParser = null;

        try {
            Lexer lex = new Lexer(rd);
            lex.setMode(bMode);
            pParser = new Parser(lex);
            pParser.parse();
            alErrors.addAll(pParser.getNonFatalErrors());
            // Non-fatal errors still reject the script. Entries the caller put in alErrors
            // beforehand also count, so passing a non-empty list makes every parse fail.
            if (alErrors.size() > 0) {
                bRethrown = true;
                throw new AustinException(ctx.getMessage(ResourceList.GENERAL_INFO_SCRIPT_ENGINE_ERROR_PARAM, new Object[]{alErrors}).toString());
            }
            scrResult = pParser.getScript();
        } catch (AustinException e) {
            if (!bRethrown) {
                if (null != pParser)
                    alErrors.addAll(pParser.getNonFatalErrors());
                // The line is the parser's current line, or -1 if the parser was never built. Both
                // offsets are -1 here.
                alErrors.add(new ScriptError(e.getMessage(), ((null != pParser) ? pParser.getLine() : -1), -1, -1));
            }
            throw new AustinException(ctx.getMessage(ResourceList.GENERAL_INFO_SCRIPT_ENGINE_ERROR_PARAM, new Object[]{alErrors}).toString(), e);
        } catch (Throwable e) {
            if (null != pParser)
                alErrors.addAll(pParser.getNonFatalErrors());
            alErrors.add(new ScriptError(new StringBuffer().append("Script parsing failed: ").append(e.getMessage()).toString(), ((null != pParser) ? pParser.getLine() : -1), -1, -1));
            throw new AustinException(ctx.getMessage(ResourceList.GENERAL_INFO_SCRIPT_ENGINE_ERROR_PARAM, new Object[]{alErrors}).toString(), e);
        } finally {
            // rd is closed whether or not parsing succeeded, so it cannot be read again
            // afterwards. A failure to close it is swallowed.
            try {
                rd.close();
            } catch (Exception e) {
                // Ignored
            }
            if (null != ctx)
                ctx.getPerfLog().endIteration("Script::parsing");
        }
        return(scrResult);
    }

    public void dumpTree(Writer out) throws AustinException {
        try {
            dumpTree(out, getRootOperation(), 0);
        } catch (Exception e) {
            throw new AustinException("An error occurred in the scripting engine.", e);
        }
    }

    /**
     * Writes one line per operation in depth-first pre-order, indented two spaces per level and
     * prefixed with its depth. For example, a root with one child gives "[0]root" and then "
     * [1]child". The writer is flushed after each subtree.
     */
    protected void dumpTree(Writer out, IOperation iop, int nDepth) throws Exception {
        ArrayList children = iop.getChildren();

        for (int i = 0; i < nDepth; i++)
            out.write("  ");
        out.write(new StringBuffer().append("[").append(nDepth).append("]").append(iop).toString());
        out.write("\n");
        if (null != children)
            for (int i = 0; i < children.size(); i++)
                dumpTree(out, (IOperation)children.get(i), nDepth+1);
        out.flush();
    }

    public boolean getMode() {
        return(m_bMode);
    }

    /**
     * Parses the file named by -scriptpath and prints its operation tree to standard output. It
     * passes a null context, which the perf-log calls in _getScript skip. The finally block makes
     * it exit with status 0 even after an exception.
     */
    public static void main(String args[]) {
        if ((args.length < 1) || "--help".equals(args[0]))
            printUsage(0);

        HashMap hmParameters = TestUtils.parseInputParameters(args);
        try {
            String sScriptPath = (String)hmParameters.get("scriptpath");
            // jsplike defaults to false; only the exact string "true" turns it on.
            boolean bJspLike = "true".equals(StringUtils.checkString((String)hmParameters.get("jsplike"), "false"));

            if (null == sScriptPath)
                printUsage(0);
            getScript(null, new AustinReader(sScriptPath), bJspLike).dumpTree(new PrintWriter(System.out));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    /**
     * Never returns, because it ends the JVM with the given status.
     */
    public static void printUsage(int nExitValue) {
        System.out.println("Usage:\n"
                           + "-scriptpath=xxx -jsplike=true|false -dump=true|false\n"
                           + "--help");
        System.exit(nExitValue);
    }

    /**
     * Compares case-insensitively against OPERATORS. Null or empty input gives false.
     */
    public static boolean isOperator(String sOperator) {
        if ((null == sOperator) || "".equals(sOperator))
            return(false);
        for (int i = 0; i < OPERATORS.length; i++)
            if (sOperator.equalsIgnoreCase(OPERATORS[i]))
                return(true);
        return(false);
    }
}
