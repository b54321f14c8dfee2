package common.error;

/**
 * This class represents an exception that occurs when the a thread is interrupted by the scheduler.
 **/

public class InterruptedAustinException extends AustinException {
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/error/InterruptedAustinException.java#1 $";
    private static final String cvsTagName =
        "$Name:  $";

    /**
    * Constructs an <code>InterruptedAustinException</code> with a scheduler interruption message.
    *
    **/
    public InterruptedAustinException() { super( "Process has been interrupted by the scheduler" ); }
}
