package common.error;

import common.logger.Logger;

/**
 * This class is used to wrap various exceptions to be AustinException (Austin RunTime Exceptions)
 * The AustinException class extends the RuntimeException class, so it
 * doesn't have to be declared in the <code>throws</code> clause in method definitions.
 **/

public class AustinException extends RuntimeException {
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/error/AustinException.java#1 $";
    private static final String cvsTagName =
        "$Name:  $";

    /**
     * Set in every constructor before anything is logged.
     */
    private          Logger    logger;

    private          String    m_sMsg;
    private          Throwable m_throwable;

    /**
    * Constructs an <code>AustinException</code> with a "Generic Error" message.
    *
    **/
    public AustinException() { this( "Generic Error" ); }

    /**
    * Constructs an <code>AustinException</code> with <code>cause.getMessage()</code> in
    * case <code>it</code> is an <code>AustinException</code> or with "Generic Error" otherwise.
    *
    * @param   cause        the exception that occurred.
    *
    **/
    public AustinException( Throwable cause ) {
        // A wrapped AustinException passes its message on, but other causes are reduced to
        // "Generic Error"; their own text only shows in the logged cause.
        this( cause instanceof AustinException ? cause.getMessage() : "Generic Error", cause );
    }
    /**
    * Constructs an <code>AustinException</code> with the specified detail message.
    *
    * @param   message   the detail message.
    *
    **/
    public AustinException( String message ) {
        this( message, null );
    }

    /**
    * Constructs an <code>AustinException</code> with the specified detail message and
    * cause.
    *
    * @param   message      the detail message.
    * @param   cause        the exception that occurred.
    *
    **/
    public AustinException( String message, Throwable cause ) {
        // Logging is on by default, so every exception made with this constructor is logged once
        // here at construction, even when it is caught later.
        this( message, cause, true );
    }


    /**
    * Constructs an <code>AustinException</code> with the specified detail message and source
    * exception, optionally logging it.
    *
    * @param   message      the detail message.
    * @param   cause        the exception that occurred.
    * @param   log          whether to log the exception or not
    *
    **/
    public AustinException( String message, Throwable cause, boolean log ) {
      super();
      logger = Logger.getLogger(AustinException.class.getName());
      m_sMsg     = message;
      m_throwable = cause;
      if (log) {
          if (m_throwable != null) {
              // Logs the stack of the cause when there is one, otherwise of this exception, so
              // there is always a trace.
              logger.error(toString(), m_throwable);
          } else {
              logger.error(toString(), this);
          }
      }
    }

   /**
    * Returns the cause.
    *
    * @return  the throwable this exception was created with, or null.
    *
    **/
    public Throwable getSourceThrowable() {
      return m_throwable;
    }

    /**
    * Returns a short description of the exception.
    *
    **/
    public String toString() {
      // The message is returned without the class name, so a null message gives null here.
      return m_sMsg;
    }
   /**
    * Returns the exception detail message.
    *
    **/
    public String getMessage() {
      return m_sMsg;
    }


}
