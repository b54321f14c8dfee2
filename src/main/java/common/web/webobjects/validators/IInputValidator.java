package common.web.webobjects.validators;

/**
 *   Validates the contents of an input field
 */
public interface IInputValidator
{
    /**
     * Each implementation appends one JS expression that evaluates to an error message string,
     * with empty meaning valid.
     */
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     *  Generates JavaScript for this validator
     */
    public void render(StringBuffer buffer);
}
