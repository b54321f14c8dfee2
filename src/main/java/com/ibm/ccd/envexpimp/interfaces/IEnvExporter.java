package com.ibm.ccd.envexpimp.interfaces;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.List;

/**
 * Interface to be inherited by every object type that needs to be exported from
 * an Environment.
 */
public interface IEnvExporter
{
    /**
     * Interface fields are implicitly public static final, so every implementer inherits this
     * constant.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Shared constant available to every exporter; this interface itself does not interpret
     * objIdToExp.
     */
    public static final String ALL = "*";
    
    /**
     * Exports an object from an Environment 
     * 
     * @param austinContext AustinContext Object.
     * @param envObjectContainer A handle to a environment container.
     * @param objIdToExp An object Id to indicate which objects to export.
     * @param expImpLog Logger for the export.
     * @return List of the objects exported from an Environment.
     * @throws AustinException if the export fails.
     */
    public List exportEnv(AustinContext austinContext,
                          EnvObjectContainer envObjectContainer,
                          String objIdToExp,
                          ExportImportLogger expImpLog)
        throws AustinException;
        
}
