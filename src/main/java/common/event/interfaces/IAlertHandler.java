/*
 * Declares the callback that turns a stored alert description and the event that raised it into a
 * String, and may fail with AustinException.
 */
package common.event.interfaces;

import common.context.AustinContext;
import common.error.AustinException;
import common.event.Event;
import common.gendb.GenEvtAldAlertDescription;

public interface IAlertHandler {
        /**
         * Implementations receive the request context, the alert description row and the
         * triggering event.
         */
        public String handleAlert(AustinContext ctx, GenEvtAldAlertDescription alert, Event e) throws AustinException;
        public static final String copyright =
          "Licensed Material - Property of Acme Systems , 5724-I68. "+
          "(C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. "+
          "US Government Users Restricted Rights - Use, duplication or "+
          "disclosure restricted by GSA ADP Schedule Contract with Acme "+
          "Systems.";
 }
