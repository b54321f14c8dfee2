/*
 * Declares the single hook for recording an event, which the Sku and Syndication auditors use to
 * write audit-log and usage-report rows.
 */
package common.event.interfaces;

import common.context.AustinContext;
import common.error.AustinException;
import common.event.Event;

public interface IAuditor {
        public void audit(AustinContext ctx, Event e) throws AustinException;
        public static final String copyright = "Licensed Material - Property of Acme Systems , 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

}
