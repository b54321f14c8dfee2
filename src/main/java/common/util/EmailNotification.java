/*
 * Sends one email through EmailBean, with an HTML body and anchors removed by its three-argument
 * constructor, and returns a flag. Any exception is printed to standard output rather than thrown.
 */
package common.util;

import common.context.AustinContext;

public class EmailNotification {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/EmailNotification.java#1 $";
    private static final String cvsTagName = "$Name$";

    public static boolean sendNotification(AustinContext globals, String emailBody,
                                           String emailTo, String emailSubject) {
        /*  The context is not used. */
        boolean ret = false;
        EmailBean email;

        try {
            email = new EmailBean(emailTo, emailSubject, emailBody);
            email.send();
            // Set once send returns without throwing; send's own true or false result is not
            // checked.
            ret = true;
        } catch (Exception e) {
          System.out.println("Exception in EmailNotification:" + e);
        }

        return ret;
    }
}
