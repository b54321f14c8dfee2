/*
 * Checks a whole string by passing each character in turn to the ICharValidator given at
 * construction, and stops at the first character it rejects.
 */
package common.util.common;

import common.util.interfaces.ICharValidator;
import common.util.interfaces.IStringValidator;

/**
 * A string is valid when each of its characters passes the character validator.
 */
public class StringValidator implements IStringValidator {
    public static final String copyright =
        "Licensed Material - Property of Example "
            + ", 5724-I68. "
            + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    private ICharValidator charValidator;

    public StringValidator(ICharValidator charValidator) {
        this.charValidator = charValidator;
    }

    public boolean isValid(String s) {
        // An empty string is valid because the loop never runs; a null string throws a
        // NullPointerException on length().
        for (int i = 0; i < s.length(); i++) {
            if (!charValidator.isValid(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
