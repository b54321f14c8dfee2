package com.ibm.ccd.envexpimp.interfaces;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.ArrayList;

/**
 * The Interface to be inherited by every object type that needs to be imported 
 * to an Environment.
 */
public interface IEnvImporter
{
    /**
     * Interface fields are implicitly public static final, so every importer inherits this
     * constant.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
    /**
     * Imports an object to an Environment. 
     * 
     * @param austinContext AustinContext Object.
     * @param listOfEnvInfoObjs The objects to import.
     * @param envObjectContainer A handle to a environment container.
     * @param expImpLog Logger for the import.
     * @throws AustinException if the import fails.
     */
    public void importEnv(AustinContext austinContext,
                          ArrayList listOfEnvInfoObjs,
                          EnvObjectContainer envObjectContainer,
                          ExportImportLogger expImpLog)
        throws AustinException;
}
