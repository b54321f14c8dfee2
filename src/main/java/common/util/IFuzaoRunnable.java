package common.util;

/**
 * Interface for processes which run in the Fuzao environment
 */
public interface IFuzaoRunnable
{

    public static final String copyright = "Licensed Material - Property of Examplesoft "
                   + ", 5724-I68. " 
                   + "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
                   + "US Government Users Restricted Rights - Use, duplication or disclosure "
                   + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * @return the name of this thread.
     */
    //=========================================================================
    public String getRunnableName();

    /**
     * The Fuzao thread main method
     */
    //=========================================================================
    public void fuzaoRun();


}
