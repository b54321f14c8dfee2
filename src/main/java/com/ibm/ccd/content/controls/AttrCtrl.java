package com.ibm.ccd.content.controls;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.validators.PossibleValueValidator;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webobjects.Form;
import common.web.webobjects.controls.DateInputCtrl;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;
import common.web.webobjects.validators.IInputValidator;
import common.web.webobjects.validators.PatternValidator;
import common.web.webobjects.validators.RequiredValidator;
import common.web.webobjects.validators.TypeValidator;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * AttrCtrl is a view of an entity attribute. It takes care of all the input
 * validation, assigning data types, etc.
 */
public class AttrCtrl extends InputCtrl {
    public final static String copyright = "Licensed Material - Property of Example "
            + ", 5724-I68. "
            + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication "
            + "or disclosure restricted by GSA ADP Schedule Contract "
            + "with Example Corp." ;  // Copyright notice.
    final private static String cvsHeader = "$" + "Header: //depot/dev/rel" + "ease/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/controls/AttrCtrl.java#1 $" ; //$NON-NLS-1$//$NON-NLS$ - CVS Header 
    final private static String cvsTagName = "$" + "Name:  $" ; //$NON-NLS-1$//$NON-NLS$ - CVS Tag entry 
    final static private Logger logger = Logger.getLogger( AttrCtrl.class.getName() );
    
    /*
     * Member variables.
     */
    private String _fieldName; // client field name
    private InputCtrl _inputCtrl;
    private int _viewType;
    private INode _node;
    private boolean _required;
    private Form _form;
    private BasicTypeEnum _type;
    private EntryNode _entryNode = null;
    private String _error = null;
    private AustinContext _ctx;
    private IContainer _container;
    private boolean _search = false; //is this a search page
    
    /**
     * Builds an input control when passed a node. It will place appropriate
     * validation rules on it like "this field is required".
     * 
     * @param ctx
     *        AustinContext containing all information about this user request - must 
     *        contain information about the input object.
     * @param form
     *        the form which the control will sit on
     * @param fieldName
     *        the ID for the input control (the name of the HTML FORM element
     *        you're going to see
     * @param node
     *        the INode that this control will represent
     * @param required
     *        is the field required?
     * @param viewType
     *        the containers view type (i.e. EDIT_VIEW or DISPLAY_VIEW
     * @param container
     *        the container in which this attribute's container is contained
     * @throws AustinException
     *         This is thrown when the type of the node cannot be read
     */
    public AttrCtrl (AustinContext ctx, Form form, String fieldName,
            INode node, boolean required, int viewType, IContainer container)
    throws AustinException {
    
        this(ctx, form, fieldName, node, required, viewType, node.getAttrType(), 
                container);
        
    }
    
    /**
     * Builds an input control when passed a node. It will place appropriate
     * validation rules on it like "this field is required".
     * 
     * @param ctx
     *        AustinContext containing all information about this user request.
     * @param form
     *        the form which the control will sit on
     * @param fieldName
     *        the ID for the input control (the name of the HTML FORM element
     *        you're going to see
     * @param node
     *        the INode that this control will represent
     * @param required
     *        is the field required?
     * @param viewType
     *        the containers view type (i.e. EDIT_VIEW or DISPLAY_VIEW
     * @param type
     *        the type of the INode (e.g. STRING_ENUM)
     * @param container
     *        the container in which this attribute's container is contained
     */
    public AttrCtrl (AustinContext ctx, Form form, String fieldName,
            INode node, boolean required, int viewType, BasicTypeEnum type,
            IContainer container) {
    
        this(ctx, form, fieldName, node, required, viewType, type, container,false);
        
    }
    
    /**
     * Builds an input control when passed a node. It will place appropriate
     * validation rules on it like "this field is required".
     * 
     * @param ctx
     *        AustinContext containing all information about this user request.
     * @param form
     *        the form which the control will sit on
     * @param fieldName
     *        the ID for the input control (the name of the HTML FORM element
     *        you're going to see
     * @param node
     *        the INode that this control will represent
     * @param required
     *        is the field required?
     * @param viewType
     *        the containers view type (i.e. EDIT_VIEW or DISPLAY_VIEW
     * @param type
     *        the type of the INode (e.g. STRING_ENUM)
     * @param container
     *        the container in which this attribute's container is contained
     * @param search
     *        true if search use
     */
    public AttrCtrl (AustinContext ctx, Form form, String fieldName,
            INode node, boolean required, int viewType, BasicTypeEnum type,
            IContainer container, boolean  search) {

        super(ctx, fieldName);

        _ctx = ctx;
        _form = form;
        _fieldName = fieldName;
        _node = node;
        _required = required;
        _viewType = viewType;
        _type = type;
        _container = container;
        _search = search;

        buildInputCtrl();
    }
    
    private void buildInputCtrl()
    {
        if ((_type == null) || (_form == null) || (_fieldName == null)) {
            logger.debug("ERROR: Something passed to buildInputCtrl was null"); //$NON-NLS-1$
        } else {
            try {
                String value = AttrValue.getAttrValue(_type).toString();
                String label = _node.getName();
                int max = _node.getLength();
                // A node length of -1 means no length is set; 20 is then used as the width and,
                // for text inputs, as the max length.
                if (max == -1) {
                    max = 20;
                }
                // 18: string enumeration, 12: number enumeration
                if ((_type.num == 18) || 
                        (_type.num == 12)) {
                    /*
                     * Build an Enumeration Select List
                     */
                    
                    // Check for the use of enumeration ruleset on search pages
                    if (_search && 
                            _node.getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db) != null) {
                            // On a search page an enumeration driven by a rule gets a free text
                            // box instead of a list, and bind() leaves it without options.
                            _inputCtrl = new TextInputCtrl(_ctx, _fieldName, "");
                    } else {
                            // Options start empty and are filled by bind(), so a select built here
                            // shows nothing until bind() runs.
                            _inputCtrl = new SelectInputCtrl(_ctx, _fieldName, Const.JAVA_LANG_STRING_EMPTY_ARRAY);
                    
                            if (_type.num == 12)
                            {
                                ((SelectInputCtrl)_inputCtrl).setPrecision(_node.getPrecision());
                                // Number enumerations start with no selection, since the default
                                // value string would not match any option key.
                                value = "";
                            }
                            // keep the order given by the enumeration rule
                            if ((_type.num == 18)&&_node.getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db) != null) 
                            { ((SelectInputCtrl)_inputCtrl).setSorted(false); }
                            // Allow empty options
                            ((SelectInputCtrl)_inputCtrl).setNoneOptionIncluded(true);
                    }
                    // The control is registered on the form before its value is set; every branch
                    // adds it to the form.
                    _form.addCtrl(_inputCtrl);
                    _inputCtrl.setValue(value);
                }   
                else if (_type.num == 3) {
                    
                    /*
                     * Build a Date input
                     */
                    DateInputCtrl dateCtrl = new DateInputCtrl(_ctx, _fieldName, null);
                    _form.addCtrl(dateCtrl);
                    
                    // a required date offers no empty option
                    if (_required) {
                        dateCtrl.setNoneOptionIncluded(false);
                    } else {
                        dateCtrl.setNoneOptionIncluded(true);
                    }
                    // The date control becomes the inner control only after its empty-option
                    // setting is made, and init() then seeds it with the default value.
                    _inputCtrl = dateCtrl;
                    _inputCtrl.init(new String[] {value});
                }
                else if ((_type.num == 10)) {
                    
                    /*
                     * Build a LookupTable Select List
                     */
                    String lutId = "";
                    
                    // get the lookup id
                    lutId = _node.getAttributeValue(BasicTypeEnum.LOOKUP_TABLE_ENUM.db);
                    // A missing or non-numeric lookup table id turns into -1 and is passed to the
                    // lookup manager as is.
                    int id = StringUtils.checkInt(lutId, -1);
                    
                    ILookupTable lutValue = null;
                    int nKeys = 0;
                    // find lookup table and no keys
                    try
                    { 
                        lutValue = _ctx.getLkpMgr().getById(id);
                        
                    } catch (AustinException ex){
                        // The error text is kept so toString() can show it if the control ends up
                        // null; the exception is rethrown to the outer catch.
                        _error = "Invalid lookup table: " + lutId;
                        throw ex;
                    }
                    // A missing table or key array leaves nKeys at 0.
                    if(lutValue != null && lutValue.getKeys() != null)
                        nKeys = lutValue.getKeys().length;
                    
                    // attribute validator
                    String[] poss_vals =(String[])PossibleValueValidator.getPossibleValuesAsString(_ctx,
                            _node, _entryNode).toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
                    
                    // The lookup control gets the form name so its script can refer to the form.
                    _inputCtrl = LookupTableEntryInputCtrl.newCtrl(_ctx, lutId, _form.getName(), _fieldName, nKeys, true);
                    _form.addCtrl(_inputCtrl);
                    
                    // set default value
                    _inputCtrl.setValue(value);
                
                } 
                else if (_type.num == 15 && _container != null) {                    
                    /*
                     * Build a Relationship Component
                     */
                    RelationshipCtrl relCtrl = new RelationshipCtrl(_ctx, _fieldName, _container.getVersionId());

                    // A relationship control is built only when a container is given; with no
                    // container a type 15 node falls through to the generic widget.
                    String[] values = {value};
                    relCtrl.init(values, _container, "");

                    _inputCtrl = relCtrl;

                    _form.addCtrl(_inputCtrl);
                } else {
                    
                    /*
                     * Build everything else
                     */

                    // get value, label, max
                    _inputCtrl = HTMLWidget.getInputWidget(_ctx, _type, _form.getName(), 
                            _fieldName, value, max, null, _viewType, DirectoriesEnum.CATALOG_DIR_ENUM);
                                       
                    // The max length is applied after the widget is added, and only when the
                    // widget is a text input.
                    _form.addCtrl(_inputCtrl);
                    if (_inputCtrl instanceof TextInputCtrl) {
                        ((TextInputCtrl) _inputCtrl).setMaxLength(max);
                    }
                    
                    // Search pages must let users type into fields that the widget may create
                    // disabled.
                    if (_search && _inputCtrl instanceof TextInputCtrl) {
                        ((TextInputCtrl) _inputCtrl).setDisabled(false); //enable if disabled
                    }
                }
                
                /*
                 * Add our validators
                 */
                
                String delimToken = _node.getPath();

                // if this is not calculated and is required, validate
                if (_required && !_node.isCalculated()) {
                    // Calculated attributes are never required here, since their value is not
                    // typed by the user.
                    _inputCtrl.addValidator( 
                            new RequiredValidator(_inputCtrl,
                                    _ctx.getMessage(ResourceList.CATALOG_ERROR_FIELD_REQUIRED,
                                            new Object[] {delimToken})));
                }
                // validate the data type
                if (_inputCtrl != null) {
                    // Every built control gets a type check, including enumerations and lookups.
                    _inputCtrl.addValidator(new TypeValidator(_inputCtrl,
                            _type,
                            _ctx.getMessage(ResourceList.CATALOG_ERROR_INVALID_FIELD_DATA,
                                    new Object[] {delimToken})));
                }
                // if pattern facet has been defined, validate pattern
                String patternValue = _node.getAttributeValue(SchemaFacetEnum.PATTERN_ENUM.db); 
                // Any non-null pattern facet adds a validator, even an empty one.
                if (patternValue != null) {
                    _inputCtrl.addValidator(
                            new PatternValidator(_inputCtrl,
                                    patternValue, 
                                    _ctx.getMessage(ResourceList.CATALOG_ERROR_PATTERN_MATCH_FAILURE,
                                            new Object[] {delimToken})));
                }
            } catch (AustinException ex) {
                //This is only called from constructor
                ex.printStackTrace();
                // A failed build leaves no inner control; the public methods then fall back to
                // null, empty values or the error text.
                _inputCtrl = null;
            }
            
        }
    }
    
    /**
     * When Bind is called, look at the VALUE in the EntryNode and apply it to
     * the value of the input control.
     * 
     * @param node
     *        EntryNode containing this node's value
     * @throws AustinException
     */
    public void bind(EntryNode node) throws AustinException {
        // The entry node is stored first because the possible-value lookups below read it.
        _entryNode = node;
        if (_inputCtrl == null) {
            return;
        }
        // enumerations: fill the select list with the possible values
        if ((_type == BasicTypeEnum.STRING_ENUMERATION_ENUM) || 
                (_type == BasicTypeEnum.NUMBER_ENUMERATION_ENUM)) {
            // if we didn't get a drop down list and a search attribute, just leave the text box
            if (!_search || _node.getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db) == null) {                   
                // Empty sets are the fallback if the enumeration rule throws partway through.
                Set values = new HashSet();
                Set keys = new HashSet();
                try {
                    keys = PossibleValueValidator.getPossibleValuesAsString(
                            _ctx, _node, _entryNode, true /* getKeysOnly */);
                    values = PossibleValueValidator.getPossibleValuesAsString(
                            _ctx, _node, _entryNode);
                } catch (Throwable e) { // Trap errors in the enumeration rule 
                    // The exception built here is never thrown; the error is only shown as a
                    // single option.
                    new AustinException("getPossibleValuesAsString failed", e);                             //$NON-NLS-1$
                    values.add("** Enumeration Rule Error **");                                             //$NON-NLS-1$
                }
                
                // Set the options
                SelectInputCtrl selctrl = (SelectInputCtrl)_inputCtrl;
                if (_type == BasicTypeEnum.NUMBER_ENUMERATION_ENUM) {
                    // Number enumerations use keys as option values and values as labels; both
                    // come from separate hash sets, so their order is not guaranteed to match.
                    selctrl.setOptions((String[])keys.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY),
                            (String[])values.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY));
                    selctrl.setNumberList(true);
                } else {
                    selctrl.setOptions((String[])values.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY));
                } 
            }
        } else if (_type == BasicTypeEnum.LOOKUP_TABLE_ENUM) {
            /*
             * If this guy is a drop down list, just bind the values to the
             * control, otherwise, it's a text box and the binding will "just
             * work."
             */
            
            // possible values
            Collection possible_values =  PossibleValueValidator.getPossibleValuesAsString(_ctx,
                    _node, _entryNode);
            
            // possible keys
            String[] keys = new String[possible_values.size()];

            // if this guy is a select
            if (_inputCtrl instanceof SelectInputCtrl) {
                // Only a select control pulls its keys from the lookup table; otherwise keys stays
                // an array sized to the possible values.
                String lutId = "";
                
                // get the lookup id
                lutId = _node.getAttributeValue(BasicTypeEnum.LOOKUP_TABLE_ENUM.db);
                int id = StringUtils.checkInt(lutId, -1);
                
                ILookupTable lutValue = null;
                // find lookup table and no keys
                try
                { 
                    lutValue = _ctx.getLkpMgr().getById(id);
                    
                } catch (AustinException ex){
                    _error = "Invalid lookup table: " + lutId;
                    throw ex;
                }
                // A missing table or key array leaves keys as sized above.
                if (lutValue != null && lutValue.getKeys() != null)
                    keys = lutValue.getKeys();
                
            }
            
            // handle thresholds unique or not
                int   nThreshold = Integer.parseInt(StringUtils.checkString(
                        Configuration.getValue("max_lookup_dropdown"), 
                        "50"));
            
            // Use a drop down list for trapped keys less then threshold
            if (keys.length < nThreshold) {    
                
                // Set the options
                SelectInputCtrl selctrl = (SelectInputCtrl)_inputCtrl;
                
                // Under the threshold the control is cast to a select; a text input landing here
                // would throw ClassCastException. The threshold comes from max_lookup_dropdown and
                // defaults to 50, so 49 keys give a list and 50 give a text box.
                selctrl.setOptions((String[])possible_values.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY),
                        keys);
            }
            
            // otherwise revert to a text box
            else {
                //  nothing to do here!
                TextInputCtrl txtctrl = (TextInputCtrl)_inputCtrl;   
            }
            
        } 
        
        // set value of widget
        AttrValue aval = node.getLocalizedValue();        
        // The value is set only when both an entry value and an inner control exist.
        if (aval != null && _inputCtrl != null) {
            
            // Text box incorrect data type checking
            if (aval.didTypeConversionFail()) 
            {
                // A failed conversion shows the raw text back so the user can see and correct what
                // was entered.
                _inputCtrl.setProperty("value", aval.getValueString());
            }
            // Numbers - need to be formatted
            else if ((_type.num == 11 || _type.num == 2) &&
                    (aval.getValue() != null))            
            {
                // Decimal values are formatted for the user's locale at the node's precision.
                _inputCtrl.setProperty("value", _ctx.getLocaleContext(
                        ).getFormatedValue(aval.getValueDouble(),_node.getPrecision()));
            }
            // Integers - need to be formatted
            else if (_type.num == 9 &&
                    (aval.getValue() != null))            
            {
                // Integers pass Integer.MAX_VALUE as the precision argument.
                _inputCtrl.setProperty("value", _ctx.getLocaleContext(
                        ).getFormatedValue(aval.getValueLong(),Integer.MAX_VALUE));
            } else if ( _type.num == 4 ) {
                  //special check for TimeZone Field, initialize the default value (if any)
                String defTimeZone = aval.getValueString();

                // The time zone falls back from the stored value to the schema default, then to
                // the user's setting, and finally to an empty string.
                if ( StringUtils.checkString( defTimeZone, null) == null )
                    defTimeZone = _node.getAttributeValue( SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM.db );
                if ( StringUtils.checkString( defTimeZone, null) == null )
                    defTimeZone = StringUtils.checkString( _ctx.getSecurityContext().getUserSettingValue( UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE"), "");

                // The chosen time zone is written even when empty, replacing any earlier value.
                _inputCtrl.setProperty("value", defTimeZone);
            } else {
                // set the value of the control
                _inputCtrl.setProperty("value", aval.getValue());
            }
        }
    }
    
    /**
     * getNode returns the INode that this input control represents.
     * 
     * @return INode
     */
    public INode getNode() {
        return _node;
    }
    
    /**
     * 
     * @return the container on which this attribute lies.
     */
    public IContainer getContainer() {
    	return _container;
    }
    
    /**
     * Calls the private _inputCtrl's init()
     * 
     * @param values
     */
    public void init(String[] values) {
        if (_inputCtrl != null) {
            _inputCtrl.init(values);
        }
    }
    
    /**
     * 
     * @return the value of the attribute
     */
    public String getValue() {
        if (_inputCtrl != null) {
            return _inputCtrl.getValue();
        } else {
            return null;
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see common.web.webobjects.controls.InputCtrl#getJSName()
     */
    public String getJSName() {
        return "attr_input_ctrl"; //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see common.web.webobjects.controls.InputCtrl#clearValidator()
     */
    public IInputValidator clearValidator() {
        if (_inputCtrl != null) {
            return _inputCtrl.clearValidator();
        } else {
            return null;
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see common.web.webobjects.validators.IInput#addValidator(common.web.webobjects.validators.IInputValidator)
     */
    public void addValidator(IInputValidator validator) {
        if (_inputCtrl != null) {
            _inputCtrl.addValidator(validator);
        }
    }
    
    /**
     * Overrides the InputCtrl toString() method. The error message is only
     * shown if there is no input control.
     * 
     * @return String that represents this control - generally an HTML form
     *         element.
     */
    public String toString() {
        if (_inputCtrl != null) {
            return _inputCtrl.toString();
        } else if (_error != null) {
            // The error is shown in red only when no control could be built.
            return "<b><font color=red>" + _error + "</font></b>";
        }
        return "";
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see common.web.webobjects.controls.InputCtrl#getPostBackProps()
     */
    public String[] getPostBackProps() {
        if (_inputCtrl != null) {
            return _inputCtrl.getPostBackProps();
        } else {
            return Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        }
    }
    
    /**
     * 
     * @return true if a property is in the inputCtrl - ex. "value"
     */
    public boolean hasProperty(String propertyName) {
        if (propertyName == null || _inputCtrl == null) {
            return false;
        } else {
            return _inputCtrl.hasProperty(propertyName);
        }
    }
    
    /**
     * Sets the property value in the inputCtrl - ex. "value".
     */
    public void setProperty(String propertyName, Object propertyvalue) {
        if (_inputCtrl != null) {
            _inputCtrl.setProperty(propertyName, propertyvalue);
        }
    }
    
    /**
     * If the property exists, then it is retrieved and cast to the appropriate data
     * type.
     * 
     */
    public Object getProperty(String propertyName) {
        Object prop = null;
        if (propertyName == null) { 
            return null;
        } else if (_inputCtrl != null) {
            prop = _inputCtrl.getProperty(propertyName);
            // convert the value to Double for numeric types and upper case for flags
            if("value".equals(propertyName))
            {
                try
                {
                    // A type with no database type throws here and the raw property is returned.
                    AttrValue.getDbTypeFor(_type);
                    switch(AttrValue.getDbTypeFor(_type).num){
                    // Database type 1 turns the value into a Double; an empty string becomes null,
                    // and non-numeric text throws and the raw value is returned.
                    case 1:
                        if (prop == null|| prop.toString().equals(""))
                            prop = null;
                        else if(! (prop instanceof Double ))
                        {
                            // Concatenating with "" turns any object into a string before parsing.
                            prop = new Double(prop + "");
                        }
                        break;
                }
                // Flag values are returned in upper case.
                if(_type == BasicTypeEnum.FLAG_ENUM)
                    {
                        if(prop != null)
                            return prop.toString().toUpperCase();
                    }
                } catch (Exception idontcare)
                {
                    // Any conversion failure returns the unconverted property.
                    return prop;
                }
            }
        }
        return prop;
    }
}
