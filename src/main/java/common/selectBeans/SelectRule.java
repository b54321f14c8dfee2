/*
 * Offers static helpers for the rule-editing pages. The only one with logic, getSequence, picks
 * the wizard sequence number from the posted doit action.
 */
package common.selectBeans;

import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: SelectRule.java</p>
 *
 * <p>Description: this class encapsulates how the rule object looks and how rule
 * objects are selected on web pages.</p>
 */
public class SelectRule {

    /**
     * Copyright
     */
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government" +
        " Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";

    /**
     * CVS Header
     */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectRule.java#1 $";

    /**
     * CVS Tag Name
     */
    private static final String cvsTagName = "$Name:  $";

    public static String displayFullSelect() {
        return "not implemented...";
    }

    public static String displaySelect() {
        return "not implemented...";
    }

    /**
     * A commit returns max, an add or delete returns max - 1, and anything else keeps sequence,
     * including a missing doit, which becomes "-1". For example, sequence 2, max 5 and doit
     * rule_edit_form_add return 4.
     */
    public static int getSequence(int sequence, int max, HttpServletRequest request)
    throws AustinException {
        String doit = StringUtils.checkString(request.getParameter("doit"), "-1");

        if (doit.equals("rule_edit_form_commit")) {
            return max;
        }
        else if (doit.equals("rule_edit_form_add") || doit.equals("rule_edit_form_del")) {
            return max - 1;
        }

        return sequence;
    }
}
