package common.util;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.HashMap;

/**
* This interface is implemented by all classes that will be executable; i.e. run by some master object.
* 
* A class that implements this interface *must* implement _kill. _kill is called to ask the running
* executable to terminate.
* getAddedParams determines a list of additional parameters that this executable adds to the current
* payload. getRequiredParams is a list of required params that must be present in the payload before the
* module can execute, and getReturnValue determines what, if any value should be returned at the end of
* execute().
**/ 

public interface IExecutable {
    public static final String copyright = "Licensed Material - Property of Examplesoft "
                   + ", 5724-I68. " 
                   + "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
                   + "US Government Users Restricted Rights - Use, duplication or disclosure "
                   + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Parameters the module adds to the payload
	 * 
	 * @return a list of parameters to be added.
	 **/
	public String[] getAddedParams();

	/**
	 * The params a user of this module must add to the payload before
	 * the module is executed.
	 * 
	 * @return A string array representing the required parameters
	 */
	public String[] getRequiredParams();

	/**
	 * Returns a description of this executable.
	 *
	 * @param context The Austin context
	 * @return the description
	 **/
	public String getDescription(AustinContext context);

	/**
	 * Actually execute the method.
	 * 
     * @param context An AustinContext object
	 * @param p A HashMap with all the paramater mapping.
	 * @return true if the execution did not produce any error.
     * @throws AustinException If anything goes wrong in the execution.
	 * */
	public boolean execute(AustinContext context, HashMap p)
			throws AustinException;

	/**
	 ** Will be called when the execute method has completed and a return value is required
	 **
	 **@return the return value
	 **/
	public String getReturnValue();

	/**
	 * Tell us how far we're done
	 * @return total number of iterations or percentage complete
	 **/
	public int getProgress();

	/**
	 * Asks the executable to terminate.
	 * @return true if thread died gracefully. False otherwise
	 **/
	public boolean _kill();

}
