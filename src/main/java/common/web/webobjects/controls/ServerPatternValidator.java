/*
 * Checks a value against a configured regular expression that must match the whole value, and
 * records the result with setValid so that isValid reports it afterwards. The no-argument validate
 * reads the named property from the control being checked and passes it to the one-argument form.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;

import org.apache.regexp.RE;

/** 
 * Validates a value against a regular expression that has to match
 * the whole value.
 */
public class ServerPatternValidator extends AbstractServerValidator
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp.";
        
    private String _regExpStr;
    public static final String PROPERTY_VALIDATION_EXPRESSION = "validationExpression";

    public ServerPatternValidator(AustinContext ctx)
    {
        super(ctx);
    }
	
	public boolean validate(Object o1)
	{        
        String propVal = o1+"";
        try
        {
            // Wrapping the pattern in ^( )$ makes it match the entire string: "[0-9]+" accepts
            // "42" but rejects "a42", and the group keeps an alternation like "a|b" anchored at
            // both ends.
            RE reg = new RE("^("+_regExpStr+")$");
            setValid(reg.match(propVal+""));
        }
        catch(Exception e)
        {
            // Any exception, such as a pattern that fails to compile, marks the value invalid.
            setValid(false);
        }
		    
		return isValid();
	}
    
    public boolean validate() 
    {
        Ctrl ctrl = getCtrlToValidate();
        String property = getPropertyToValidate();
        Object validationValue = null;
        
        // With no control, the earlier validity is kept and returned as it is.
        if(ctrl != null)
        {
            validationValue = ctrl.getProperty(property);
            if(validationValue != null)
            {
                return validate( validationValue );
                
            }
            else 
            {
                setValid(false);
            }    
        }
        return isValid();
    }
    
    public void setProperty( String name, Object value ) 
    {
        super.setProperty(name, value);
        if ( name==null ) 
        	return ;
            
        if( name.equals( PROPERTY_VALIDATION_EXPRESSION ) ) 
        {
        	_regExpStr = (value != null) ? value.toString() : null;
    	}
    }

	public Object getProperty( String name ) 
	{
        if(name != null)
        {
            Object obj = super.getProperty(name);
            
            // A non-null value from the superclass takes precedence over the stored expression.
            if(obj != null)
                return obj;
            
            if( name.equals( PROPERTY_VALIDATION_EXPRESSION ) )             
                return _regExpStr;
        }
        
        return null;
    }
}
