package common.util;

import java.util.HashMap;

public interface IWorkFlowNode {
    public static final String copyright = "Licensed Material - Property of Examplesoft "
                   + ", 5724-I68. " 
                   + "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
                   + "US Government Users Restricted Rights - Use, duplication or disclosure "
                   + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    //=========================================================================
    /**
     * Initializes an execution step.
     *
     * @param params The hashmap of parameters to initialize the execution
     * step.
     */
    //=========================================================================
    public void init(HashMap params);
    //==========================================================================
    /**
     * Retuns the list of required parameters.
     *
     * @return A string array containing the list of required parameters for
     * the execution of the step.
     */
    //=========================================================================
    public String[] requiredParams();
    //==========================================================================
              /**
     * Returns the list of parameters added by the execution of the step.
     *
     * @return A string array containing the list of added parameters by the
     * execution of the step.
     */
    //=========================================================================
    public String[] paramsAdded();
    //=========================================================================
    /**
     * Return a description of this execution step.
     *
     * @return a description of the execution step.
     */
    //=========================================================================
    public String desc();
    //========================================================================
              /**
     * Method to be called to execute the step.
     *
     * @return true if the step was successfully executed; false if there was
     * an execution problem.
     * @throws Exception thrown if there was a system error while running the
     * step.
     */
    //========================================================================
    public boolean executeNode() throws Exception;
	}
