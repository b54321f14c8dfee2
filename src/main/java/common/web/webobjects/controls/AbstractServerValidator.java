/*
 * Base for server-side validators that are also controls: it holds a validity flag, an error
 * message, and the control and property name to check, exposing the last three both through typed
 * accessors and through the named-property interface. Subclasses implement the two validate
 * methods and record the outcome with setValid, and toString then renders the error message only
 * while the validator is invalid.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;

public abstract class AbstractServerValidator extends Ctrl implements IValidator
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Starts true, so a validator that has not yet run renders nothing.
     */
    private boolean _isValid = true;
    private String _errorMessage = "";
    private Ctrl _ctrlToValidate;
    private String _propToValidate;
    private AustinContext _ctx;

    public static final String PROPERTY_ERROR_MESSAGE      = "errorMessage";
    public static final String PROPERTY_CONTROL_TO_VALIDATE    = "controlToValidate";
    public static final String PROPERTY_PROPERTY_TO_VALIDATE   = "propertyToValidate";

    /**
     * constructor must get a pointer to ctx
     */
    public AbstractServerValidator(AustinContext ctx)
    {
        _ctx = ctx;
    }

    public boolean isValid()
    {
        return _isValid;
    }
    /**
     * Protected so that only subclasses, normally from validate, change the outcome.
     */
    protected void setValid(boolean isValid) 
    {
        _isValid = isValid;
    }

    public String getErrorMessage()
    {
        return _errorMessage;
    }

    public void setErrorMessage(String errorMessage) 
    {
        _errorMessage = errorMessage;
    }

    public Ctrl getCtrlToValidate()
    {
        return _ctrlToValidate;
    }

    public void setCtrlToValidate(Ctrl ctrlToValidate) 
    {
        _ctrlToValidate = ctrlToValidate;
    }

    public String getPropertyToValidate()
    {
        return _propToValidate;
    }

    public void setPropertyToValidate(String propToValidate)
    {
        _propToValidate = propToValidate;
    }

    public void setProperty(String name, Object value)
    {
        // Handing every property to Ctrl first keeps uniqueId, inMain and style working on
        // validators.
        super.setProperty(name, value);
        if (name!=null) {
            if (name.equals(PROPERTY_ERROR_MESSAGE)) {
                // A non-null value is stored as its string form and null stays null; the same
                // holds for propertyToValidate below.
                _errorMessage = value!=null?value+"":null;
            } else if (name.equals(PROPERTY_CONTROL_TO_VALIDATE)) {
                // The value must be a Ctrl, otherwise the cast throws ClassCastException.
                _ctrlToValidate = (Ctrl)value;
            } else if (name.equals(PROPERTY_PROPERTY_TO_VALIDATE)) {
                _propToValidate = value!=null?value+"":null;
            }
        }
    }

    public Object getProperty(String name)
    {
        // Unlike setProperty this does not fall back to Ctrl, so uniqueId and style read back as
        // null here, as does any unknown name.
        if (name!=null) {
            if (name.equals(PROPERTY_ERROR_MESSAGE)) {
                return _errorMessage;
            } else if (name.equals(PROPERTY_CONTROL_TO_VALIDATE)) {
                return _ctrlToValidate;
            } else if (name.equals(PROPERTY_PROPERTY_TO_VALIDATE)) {
                return _propToValidate;
            }
        }
        return null;
    }

    /**
     * get the display information to use when rendering.    
     */
    public String toString()
    {
        String result = "";
        
        // Example: an invalid validator with message "Required" renders "Required", while a valid
        // one renders an empty string.
        if (!isValid()) {
            result = _errorMessage;
        }
        
        return result;
    }
    
    /**
     * validate a property
     * @param property current value of target property
     * @return true if the value is valid.     
     */
    public abstract boolean validate(Object property);

    /**
     * validate this.
     * @return true if the value is valid.     
     */
    public abstract boolean validate();
}
