package common.util;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 *  This class indicates in which module the JVM is now running and remembers
 *  this information in a system property.
 */
public class TrigoModule {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/TrigoModule.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * The empty string stands for "no module set"; getModule never returns null.
     */
    public static final String MODULE_DEFAULT = "";
    public static final String MODULE_ADMIN = "admin";
    public static final String MODULE_APPSVR = "appsvr";
    public static final String MODULE_SCHEDULER = "scheduler";
    public static final String MODULE_EVENTPROCESSOR = "eventprocessor";
    public static final String MODULE_QMGR = "queuemanager";
    public static final String MODULE_WORKFLOWENGINE = "workflowengine";

    /**
     * MODULE_DEFAULT is not part of this list.
     */
    public static final String [] ALL_MODULES = {
        MODULE_ADMIN,
        MODULE_APPSVR,
        MODULE_SCHEDULER,
        MODULE_EVENTPROCESSOR,
        MODULE_QMGR,
        MODULE_WORKFLOWENGINE,
    };

    // property name to remember the module name;
    // the value of this property will be a String which equals to one of the above MODULE_ XXX constants.
    private static final String PROP_NAME = "trigo_module";
    
    /**
     *  Returns in which module the JVM is now running.
     *  Returns one of these values:
     *  <li>TrigoModule.MODULE_ADMIN
     *  <li>TrigoModule.MODULE_APPSVR
     *  <li>TrigoModule.MODULE_SCHEDULER
     *  <li>TrigoModule.MODULE_EVENTPROCESSOR
     *  <li>TrigoModule.MODULE_QMGR
     *  <li>TrigoModule.MODULE_WORKFLOWENGINE
     *  <li>TrigoModule.MODULE_DEFAULT (empty string)
     *  
     *  @return The module that is running.
     */
    public static String getModule() {
        // The module lives in a JVM-wide system property, so every class loader in the process
        // sees the same value.
        return StringUtils.checkString( System.getProperty( PROP_NAME ), MODULE_DEFAULT );
    }

    /**
    *  Set in which module the JVM is now running.
    * 
     *  @param _module the module the JVM is now running in; null is stored as MODULE_DEFAULT.
    * 
    */
    public static void setModule( String _module ) {
        // Null becomes MODULE_DEFAULT before storing, because System.setProperty rejects a null
        // value.
        _module = StringUtils.checkString( _module, MODULE_DEFAULT );
		System.err.println("Trigo module set to: " + _module);
        System.setProperty( PROP_NAME, _module );

        // now that we know which module we will be running,
        // we do some runtime tests to validate the deployment environment
        doRuntimeChecks( _module );
    }


    /**
    * Runs deployment checks on the JVM and reports problems to `stderr`.
    */
    private static void doRuntimeChecks( String _module ) {
        // check that the JVM is using the right default encoding
        ByteArrayInputStream bais = new ByteArrayInputStream( new byte[0] );
        // An InputStreamReader built without a charset shows the JVM default encoding; the empty
        // stream only serves to construct it.
        String actDefaultEnc = new InputStreamReader( bais ).getEncoding();
        String expDefaultEnc = "ISO8859_1";
        // A mismatch is only reported on stderr; startup carries on.
        if( !expDefaultEnc.equals( actDefaultEnc ) ) {
            System.err.println( "JVM using unexpected default encoding [" + actDefaultEnc + "]; "
                            + "expecting [" + expDefaultEnc + "]" );
        }

    }
}
