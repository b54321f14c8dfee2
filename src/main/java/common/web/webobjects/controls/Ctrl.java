package common.web.webobjects.controls;

import common.util.Const;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Common base class for all controls declared in this package.  This
 * default implementation only handle styles. Currently, not all Ctrl
 * objects need or support styles, in particular, read-only ones.
 * Whenever styles make sense, this class abstracts the type of the
 * style property away from the client.
 */
public abstract class Ctrl implements ICtrl
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /** array of default property strings accessible to all Ctrls */
    private static final String[] PROPERTY_STRINGS = { "uniqueId",
                                                       "style",
                                                       "inMain"
                                                     };

    /** Set of default property strings allowed to all Ctrls, initialized via PROPERTY_STRINGS */
    private static final Set PROPERTY_SET = initPropertySet(PROPERTY_STRINGS);
    
    
    private Map _styleMap;

    private String _uniqueId;
    private boolean _isInMain = false;

    /**
     * helper method to initialize PROPERTY_SET
     * @param propertyNames array of Strings to initialize set with
     */
    protected static Set initPropertySet(String[] propertyNames)
    {
        // Null or empty input returns the shared immutable Collections.EMPTY_SET, so the result
        // must not be modified.
        if ( propertyNames==null || propertyNames.length==0 ) return Collections.EMPTY_SET;
        
        Set propertySet = new HashSet( );
        
        for ( int i=0; i<propertyNames.length; i++ )
        {
            propertySet.add( propertyNames[i] );        
        }
        return propertySet;
    }

    /**
     * helper method to initialize POST_BACK_PROPERTIES
     * @param props derived props
     * @param baseProps base props
     */
    protected static String[] initPostBackProperties(String[] props, String[] baseProps )
    {
        // Derived properties come first, then base ones. For example, {"checked"} and {"x"} give
        // {"checked", "x"}. If only one array is non-null, that array itself is returned.
        if ( props==null && baseProps==null ) { return Const.JAVA_LANG_STRING_EMPTY_ARRAY; }
        if ( props==null ) { return baseProps; }
        if ( baseProps==null ) { return props; }
        String[] result = new String[props.length + baseProps.length];
        int count=0;
        for ( int i=0; i<props.length; i++ ) { result[count++] = props[i]; }
        for ( int i=0; i<baseProps.length; i++ ) { result[count++] = baseProps[i]; }
        return result;
    }
    
    /* 
     * Set style from The style Sheet Map, specified more for informational then functional purposes 
     */
    public void addToStyle( Map styleSheetMap )
    {
        for ( Iterator it = styleSheetMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry)it.next();
            final String key = (String)entry.getKey();
            // Null and empty keys are skipped. Keys are lowercased, so "Color" and "color"
            // collapse into one entry and the later one in iteration order wins.
            if ( null == key || key.length() == 0 ) {
                continue;
            }
            getStyle().put( key.toLowerCase(), entry.getValue() );
        }
    }

    /**
     * Set style from The style Sheet Map, specified more for informational then functional purposes.
     * @param styleSheetMap
     */
    public void setStyle( Map styleSheetMap )
    {
        // Replaces all existing styles, while addToStyle merges into them. A null map throws
        // NullPointerException.
        _styleMap = new HashMap();
        addToStyle( styleSheetMap );
    }

    /**
     * get the style in the default represetation
     * it is assumed by the caller method that the returned map is not modified
     * @return the style in the default represetation
     */
    public Map getStyle()
    {
        // Created lazily, so getStyle never returns null.
        if ( _styleMap == null ) {
            _styleMap = new HashMap();
        }
        return _styleMap;
    }

    protected String styleToString()
    {
        if ( getStyle() == null || getStyle().size() == 0 ) {
            return "";
        }
        StringBuffer res = new StringBuffer(" style=\"");
        // HashMap order is unspecified, so the order of declarations in the rendered style
        // attribute is not stable.
        for ( Iterator it=_styleMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry props = (Map.Entry)it.next();
            res.append( props.getKey() + ":" + props.getValue() +";");
        }
        res.append("\" ");
        return res.toString();
    }

    /**
     * Set a generic property on this object. This method handles
     * the uniqueId, inMain and style keywords.
     * 
     * @param name String property name
     * @param value of the property
     */
    public void setProperty(String name, Object value)
    {
        if (name != null) {
            if (name.equals("uniqueId")) {
                setUniqueId(value != null ? value + "" : null);
                
            } else if (name.equals("inMain")) {                
                // The inMain value must be a Boolean. A null or a String throws.
                _isInMain = ((Boolean)value).booleanValue();                
            } else if (name.equals("style")) {
                // Stores the caller's map itself. A null here becomes a new empty map on the next
                // getStyle call.
                _styleMap = (Map)value;
            }
        }
    }

    /**
     * get a generic property on this object.  this method handles
     * uniqueId and style keyword
     * 
     * @param name String property
     * @return Object value of property
     */
    public Object getProperty(String name)
    {
        // Only uniqueId and style are answered here. inMain and any other name return null.
        if (name != null) {
            if (name.equals("uniqueId")) {
                return getUniqueId();
            } else if (name.equals("style")) {
                return _styleMap;
            }
        }
        return null;
    }

    /**
     * Has the given property.
     * @param property String key of property.
     * @return boolean true if this Ctrl has the property
     */
    public boolean hasProperty(String property)
    {
        return PROPERTY_SET.contains( property );
    }

    /**
     * An Array of Properties that are to be postback as attributes, 
     * if any
     * @return Array of Strings of property names whose values are needed at postback
     */
    public String[] getPostBackProps()
    {
        return Const.JAVA_LANG_STRING_EMPTY_ARRAY;
    }

    public String getUniqueId()
    {
        return _uniqueId;
    }

    public void setUniqueId(String uniqueId)
    {
        this._uniqueId = uniqueId;
    }

    /**
     * return true if the control is contained in the main content area
     * @return true if the control is contained in the main content area
     */    
    public boolean isInMain()
    {
        return _isInMain;        
    }
    
    /**
     * Is the Control enabled.
     * This determination is based on the "enabled" property.
     * @return true if the Ctrl is enabled.
     */
    public boolean isEnabled()
    {
        // Only the exact string "false" disables a control. A null, "FALSE" or a Boolean.FALSE
        // property value all count as enabled.
        return !"false".equals(getProperty("enabled"));
    }
    
}
