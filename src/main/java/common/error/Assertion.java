package common.error;

import common.context.AustinContext;

public class Assertion {
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/error/Assertion.java#1 $";
    private static final String cvsTagName =
        "$Name$";

    // condition value that always makes an assertion fail
    public static final boolean FAILURE = false;
    public static final boolean enabled = true;

    /** Throws an AustinException with the given message if the condition is false */
    public static void failIfNot( boolean success, String errorMessage ) throws AustinException {
        if (!success) {
            throw new AustinException(
                "Assertion Failed" + (null == errorMessage ? "" : ": " + errorMessage) );
        }
    }
    /** Throws an AustinException with a context-specific message looked up by id if the condition is false */
    public static void failIfNot( boolean success, AustinContext context, int errorMessageId,
                                  Object[] errorMessageArgs ) throws AustinException {
        if (!success) {
            String errorMessage = context.getMessage( errorMessageId, errorMessageArgs );
            throw new AustinException(
                "Assertion Failed" + (null == errorMessage ? "" : ": " + errorMessage) );
        }
    }

    /** An application of the general assertion above ...*/
    public static void failIfNot( boolean success ) throws AustinException {
       // The cast picks the String overload; a bare null would fit both failIfNot overloads and
       // not compile.
       failIfNot( success, (String)null ) ;
    }
    /** A method that is suppose to be called from switch statements when a certain
     * item is not suppose to be encountered. */
    public static void fellThroughSwitch( int value ) throws AustinException {
        failIfNot( FAILURE, "Fell through switch with value: " + value );
    }
    /**
     * The switch name goes first, e.g. "stepType : Fell through switch with value: 16".
     */
    public static void fellThroughSwitch( int value, String switchName ) throws AustinException {
        failIfNot( FAILURE, switchName + " : Fell through switch with value: " + value );
    }
}
