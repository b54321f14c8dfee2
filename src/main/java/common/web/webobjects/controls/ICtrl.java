package common.web.webobjects.controls;

/**
 * Interface for controls with named properties.
 */
public interface ICtrl
{
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * Set the value of a named property.
     * @param name name of the property
     * @param oValue property value
     */
    public void setProperty( String name, Object oValue );
    
    /**
     * Get the value of a named property. 
     * @param name name of the property.
     * @return the property value
     */
    public Object getProperty( String name );
}
