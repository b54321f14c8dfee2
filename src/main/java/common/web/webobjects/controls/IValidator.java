package common.web.webobjects.controls;

/**
 * Interface for validators.
 */
public interface IValidator 
{
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Validate the value of the control being validated.
     * 
     * @return true if the value is valid.
     */
    public boolean validate();
    
    /**
     * Validate simple client input.
     * 
     * @param clientInput simple client input of arbitrary format.
     * @return true if the value is valid.
     */
    public boolean validate(Object clientInput);
    
    /**
     * Getter for the field <code>errorMessage</code>.
     *
     * @return a {@link java.lang.String} object.
     */
    public String getErrorMessage();
    
    /**
     * Setter for the field <code>errorMessage</code>.
     *
     * @param s a {@link java.lang.String} object.
     */
    public void setErrorMessage(String s);

    /**
     * Whether this reflects the last validate call depends on the implementing class.
     */
    public boolean isValid();
}
