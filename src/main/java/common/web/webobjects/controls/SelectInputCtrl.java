package common.web.webobjects.controls;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webobjects.WebWidgetRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/** 
 * A utility widget for rendering HTML SELECT elements.  e.g.
 * &lt;select size="5"&gt;
 *    &lt;option value="foo"&gt;foo&lt;/option&gt;
 *    &lt;option value="bar"&gt;bar&lt;/option&gt;
 *    &lt;option value="wibble"&gt;wibble&lt;/option&gt;
 * &lt;select&gt;
 */
public class SelectInputCtrl extends InputCtrl 
{
    public static final String copyright =
		"Licensed Material - Property of Example Corp.";

	/**
	 * Resolved per instance from the context's messages, so the label of the leading "None" option
	 * follows the caller's locale; it is not static because it needs _ctx.
	 */
	public final String NONE_SELECTION_DISPLAY_STRING = _ctx.getMessage(
			ResourceList.GENERAL_INFO_NONE).toString();
	/**
	 * The empty string is the submitted value of the leading "None" option unless
	 * setLegacyNoneValue supplies another; isPrefixValueSelected compares against this constant.
	 */
	public static final String NONE_SELECTION_VALUE = "";

	public static final boolean IS_DROP_DOWN = true;
	public static final boolean IS_MULTI_SELECT = true;
	public static final int SELECT_LIST_MAX_SIZE = 10;
	public static final boolean DONT_SORT = false;
	
	public static final int STYLE_DROP_DOWN = 0;
	public static final int STYLE_LIST = 1;
	public static final int STYLE_MULTI_LIST = 2;
	/**
	 * Together with _STYLE_LAST this bounds the range accepted by isStyleValid, so a new style
	 * constant must lie within or move these bounds.
	 */
	private static final int _STYLE_FIRST = STYLE_DROP_DOWN;
	private static final int _STYLE_LAST = STYLE_MULTI_LIST;
	
    /**
     * Labels and values are parallel lists: index i of each describes the same option, and
     * rendering looks one up by the index of the other, so they must always be replaced or
     * appended together at equal length.
     */
    protected List _optionLabels = new ArrayList();
    protected List _optionValues = new ArrayList();
    
    private boolean _isMultiSelect = false;
    private boolean _isDropDown = IS_DROP_DOWN;
    private boolean _displayNoOptionsMessage = true;
    
    private boolean _sorted = true;
    private boolean _disabled = false;

    /**
     * Rows shown for a non drop-down list; a drop-down always renders size 1 whatever this holds.
     */
    private int _size = SELECT_LIST_MAX_SIZE;
    private boolean _isNoneOptionIncluded = false;
    private String _emptyMsg = 
    	_ctx.getMessage(ResourceList.GENERAL_INFO_NO_OPTIONS_AVAILABLE).toString();
    
    /** All selected options */
    private Set _selectedOptions = new HashSet();
    /**
     * When true, options are sorted and matched by their values read as doubles instead of by
     * their labels.
     */
    private boolean m_bNumberList = false;
	private String _title = "";
	private String _classname = "form";
    /**
     * Stored by setPrecision but not read by any code in this class.
     */
    private int precision = 2;
    private AustinContext m_ctx;
    String _width = null;

    /**
     * This attribute is only used when _isNoneOptionIncluded is false.  This is
     * designed to hide the difference between the current selected value vs the
     * selections have been set for JS.
     *
     * Note, this is designed only for migration. In the long term, you shouldn't
     * use this.
     */
    private String _selectStr;
    
    /**
     * Value of the leading "None" option. It is used only when
     * _isNoneOptionIncluded is true or _selectStr is not null.
     * 
     * Note, this is designed only for migration. In the long term, you shouldn't
     * use this.
     */
    private String _legacyNone;

    private String _js = ""; // the secret weapon to inline JS into the select tag

   /* used by setJs where we need a number they can't get to
	 this is also handled internally so if you are reading this and want to use this from a jsp
	 that is not allowed */
	private static final int secretCode = 65789;

    private static final String[] PROPERTY_STRINGS = {"options", "texts", "values", "selectedValue", "enabled", "value", "jsClearStmt", "sort"};
	/**
	 * Not final: every constructor call reassigns this shared array by merging in the parent's
	 * post-back properties.
	 */
	private static String[] POSTBACK_PROPERTIES = {"selectedValue"};
	
    /**
     * Names answered by hasProperty besides the parent's; a property handled in setProperty or
     * getProperty should be listed here as well.
     */
    private static final Set PROPERTY_SET = initPropertySet(PROPERTY_STRINGS);   

    // Constructors
    
    /**
     * The constructor with only text input
     * 
     * @param ctx    Austin Context
     * @param name   Ctrl Name    
     */
    protected SelectInputCtrl(AustinContext ctx, String name) 
    {
        this(ctx,name, Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }    

    /**
     * Creates a selection control with the passed in labels and values.
     * 
     * @param name   Ctrl Name
     * @param labels Display labels to be used.
     * @param values Values that correspond with the labels.
     */
    public SelectInputCtrl(AustinContext ctx, String name, String[] labels, String[] values) 
    {
        this(ctx, name, labels, values, IS_DROP_DOWN, !IS_MULTI_SELECT);
    }
    
    
    /**
     * Creates a selection control with a list of options
     * @param ctx
     * @param name
     * @param options
     * @param classname
     */
    public SelectInputCtrl(AustinContext ctx, String name, String[] options, String classname)
    {
        // Both lists wrap the same options array, so each option's label equals its value; a null
        // array gives an empty control.
        this(ctx, name, new ArrayList(Arrays.asList(options == null ? Const.JAVA_LANG_STRING_EMPTY_ARRAY : options)),
                new ArrayList(Arrays.asList(options == null ? Const.JAVA_LANG_STRING_EMPTY_ARRAY : options)), IS_DROP_DOWN,
                !IS_MULTI_SELECT, classname);
    }

    /**
     * Creates a selection control with the passed in value.
     * 
     * @param name Ctrl Name
     * @param options  Options labels and value equalivalents to be used.
     *                 Number of matching labels and values must be > 0
     */
    public SelectInputCtrl(AustinContext ctx, String name, String[] options) 
    {
        this(ctx, name, options, options, IS_DROP_DOWN, !IS_MULTI_SELECT);
    }

    /**
     * Creates a selection control with the labels and values.
     * 
     * @param name   Ctrl Name
     * @param labels Display labels to be used. 
     * @param values Values that correspond with the labels.
     * @param isDropDown
     * @param isMultiSelect
     */
    public SelectInputCtrl(AustinContext ctx, String name, String[] labels, String[] values, boolean isDropDown, boolean isMultiSelect) 
    {
        // Copied into fresh ArrayLists because Arrays.asList is fixed-size and addOption later
        // appends to these lists.
        this(ctx, name, new ArrayList(Arrays.asList(labels == null ? Const.JAVA_LANG_STRING_EMPTY_ARRAY : labels)), 
                        new ArrayList(Arrays.asList(values == null ? Const.JAVA_LANG_STRING_EMPTY_ARRAY : values)), 
                        isDropDown, isMultiSelect, "form");
    }

    /**
     * Creates a selection control with the passed in options.
     * 
     * @param name          Ctrl Name
     * @param labels        Options labels and value equalivalents to be used.
     *                      Number of matching labels and values must be > 0.
     * @param isDropDown    Style of the control.
     * @param isMultiSelect Selection mode of the control.
     */
    public SelectInputCtrl(AustinContext ctx, String name, String[] labels, boolean isDropDown, boolean isMultiSelect) 
    {
        this(ctx, name, labels, labels, isDropDown, isMultiSelect);
    }

    public SelectInputCtrl(AustinContext ctx, String name, List labels, List values, boolean isDropDown, boolean isMultiSelect)
    {
        this(ctx, name, labels, values, isDropDown, isMultiSelect, "form");
    }
    /**
     * Creates a selection control with the passed in labels and values.
     * 
     * @param name             Ctrl Name
     * @param labels           Display labels to be used.
     * @param values           Values that correspond with the labels.
     * @param isDropDown       Style of the control.
     * @param isMultiSelect     Selection mode of the control.
     * @param classname      CSS name
     */
    public SelectInputCtrl(AustinContext ctx, String name, List labels, List values, boolean isDropDown, boolean isMultiSelect, String classname)
    {
        super(ctx, name);
		// Runs on each construction and rewrites the static array shared by all instances, so the
		// result depends on what earlier constructions left there.
		POSTBACK_PROPERTIES = initPostBackProperties(POSTBACK_PROPERTIES, super.getPostBackProps());
        // The given lists are kept as they are, not copied, so later changes by the caller show up
        // in this control.
        _optionLabels  = labels;
        _optionValues = values;
        _isDropDown   = isDropDown;
        _isMultiSelect = isMultiSelect;
        _classname = classname;
        m_ctx = ctx;
    }
    
    public void setWidth(String width)
    {
        // The width goes into the parent's style map, which toString writes out through
        // styleToString.
        Map style = new HashMap(); 
        style.put("width", width);
        addToStyle(style);
	}

	/**
     * Sets whether the list type widget should be treated like a number, for sorting
     * @param isNumberList true if it is a number list
     */
    public void setNumberList(boolean isNumberList)
    {
       m_bNumberList = isNumberList;         
    }

    /**
     * set double precision if list type is number
     * @param p
     */
    public void setPrecision(int p)
    {
       precision = p;         
    }
    

	/**
     * Init the select control
     * 
     * @param selectedValues the values to select
     */
    public void init(String[] selectedValues)
    {
        /**
         * Select the first of the values (since only one value can be selected)
         * in non multiple select mode.
         */
        if (selectedValues != null)
        {
            // _value holds only the first entry; an empty array leaves it unchanged.
            if (selectedValues.length > 0)
                _value = selectedValues[0];
    
            // IS_MULTI_SELECT is the constant true, so every entry is added to the selected set
            // whatever mode the control is in.
            if (IS_MULTI_SELECT)
            {
                for (int i = 0; i < selectedValues.length; i++)
                    _selectedOptions.add(selectedValues[i]);
            }
            // A null array changes nothing.
            return;
        }
    }

    /**
     * The new interface to init the select ctrl 
     * 
     * @param request  Servlet Request Object
     */
    public void init(HttpServletRequest request)
    {
        // getName gives the unique-id form when one is set, matching the name attribute written by
        // toString, so the submitted value is read back under the same key.
        String orgValue = request.getParameter(getName());

        if (orgValue != null) {
            setValue(orgValue);
        }
    }
    
    /**
     * Returns the Hidden Input field 
     * 
     */
	public String getHidden() { 
		// One hidden input per selected value, all with the control's name, so the submission
		// carries the whole selection as repeated parameters.
		if ( _selectedOptions != null ) {
			String [] items = 
				(String[])_selectedOptions.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

			// 64 characters per input is only the starting capacity; the buffer grows as needed.
			StringBuffer hidden = new StringBuffer( items.length * 64 );
			for ( int i = 0; i < items.length; i++ ) {
				hidden.append(
                   "<input type=\"hidden\" "
                   +"name=\"" + getName() + "\" "
                   +"value=\"" 
					   +(items[i] == null ? "\"\"" : WebWidgetRenderer.toHTMLAttributeValue(items[i]))
					   + "\">");
			}
			return hidden.toString();
		} else {
			return "";
		}
	}


	/**
	 * Returns true if a given style is valid.
	 */
	public static final boolean isStyleValid( final int style)
	{
		return style >= _STYLE_FIRST && style <= _STYLE_LAST;
	}

	
	/**
	 * Configures the control as a drop down, list, or multi-list
	 * 
	 * @param style Drop down, list, or multi-list style
	 */
	public void setStyle(int style)
	{
        // Values outside the style range are ignored and leave the control unchanged.
        if(isStyleValid(style))
        {
            switch(style)
            {
              case STYLE_DROP_DOWN:
                // Only the drop-down flag is set here; the multi-select flag keeps its previous
                // value, but the drop-down flag takes precedence when selecting and rendering.
                setDropDown(IS_DROP_DOWN);
                break;
    
              case STYLE_LIST:
                setDropDown(!IS_DROP_DOWN);
                setMultiSelect(!IS_MULTI_SELECT);
                break;
    
              case STYLE_MULTI_LIST:
                setDropDown(!IS_DROP_DOWN);
                setMultiSelect(IS_MULTI_SELECT);
                break;
                
              default:
                  break;
            }            
        }
	}

    /**
     * Gets whether NoneOption is included as the first option
     * @return True if NoneOption should be included
     */
    public boolean isNoneOptionIncluded()
    {
        return _isNoneOptionIncluded;
    }
    
    /**
     * Sets whether a "None" option should be included as the first option
     * @param none True if we should include a "None" options
     */
    public void setNoneOptionIncluded(boolean none)
    {
        _isNoneOptionIncluded = none;
    }
    
    /**
     * Sets whether the options are sorted before display
     * @param sorted True if we should sort
     */
    public void setSorted(boolean sorted)
    {
        _sorted = sorted;
    }

	/**
	 * Sets the message to appear when there are no options
	 * available.  The default is "No options available"
	 * @param msg Msg to use when no options are available 
	 */
	public void setEmptyMsg(String msg)
	{   
        _emptyMsg = msg;
	}

    /**
     * Selects the option whose value matches the given
     * value.
     * @param value Option with this value will be selected
     */
    public void setValue(String value)
    {                
        // Ignored in multi-list mode, where only the selected set from init decides the selection.
        // Values are added to that set and never removed, so the set keeps every earlier value.
        if (_isDropDown || !_isMultiSelect)
        {
            _value = value;
            _selectedOptions.add(value);
        }
    }

    /**
     * Returns the object representing the JavaScript reference
     * to the select input element.  This will allow values from this
     * control to be accessed using select_input_ctrl.js.  For example,
     * the funtion getSelectedValue can be used as follows (in Action Elements) 
     * to access the selected option value objects:
     *
     * JavaScriptExp exp1 = `getSelectedValue(${x.getJSHandle()})`
     * JavaScriptExp exp2 = exp1.text
     * JavaScriptExp exp3 = exp1.value
     *
     * @return The JavaScript reference to the input control
     */
    public String getJSName()
    {
        return "select_input_ctrl";
    }

    /**
     * Returns the handle to the currently selected Option object.
     */
    public Exp getJSSelectedOption()
    {
        return new Exp("getSelectedValue("+getJSHandle()+")");
    }

    /**
     * Returns the string handle to the "text" property
     * of the currently selected value.
     */
    public Exp getJSSelectedOptionText()
    {
        return new Exp("getSelectedValue("+getJSHandle()+").text");
    }

    /**
     * Returns the string handle to the "value" property
     * of the currently selected value.
     */
    public Exp getJSSelectedOptionValue()   
    {
        return new Exp("getSelectedValue("+getJSHandle()+").value");
    }
    
    /**
     * Sets the corresponding labels and values for the selection.  This
     * will clear any old values or labels.
     * @param labels Visible options displayed for selection.
     * @param values Hidden options found by servlet at form submission.
     */
    public void setOptions(String[] labels, String[] values)
    {
        // Replace any existing lists.
        _optionLabels = new ArrayList(Arrays.asList(labels != null ? labels : Const.JAVA_LANG_STRING_EMPTY_ARRAY));
        // Labels and values are replaced separately; arrays of different lengths leave the
        // parallel lists out of step.
        _optionValues = new ArrayList(Arrays.asList(values != null ? values : Const.JAVA_LANG_STRING_EMPTY_ARRAY));
    }
    
    /**
     * Sets the given options as both labels and values for the selection.
     * This will clear any old values or labels.
     * @param options Options used as labels and values.
     */
    public void setOptions(String[] options)
    {
        setOptions(options,options);
    }   
    
    /**
     * Gets options that are submitted to server
     * @return String Array of values
     */
    public String[] getOptionValues()
    {
        return (String[])_optionValues.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }
    

    /**
     * Gets options that are display to browser
     * @return String Array of values
     */
    public String[] getOptionLabels()
    {
        return (String[])_optionLabels.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }
    
    /**
     * Adds the corresponding label and value for the selection.
     * 
     * @param label Visible options displayed for selection.
     * @param value Hidden options found by servlet at form submission.
     */
    public void addOption(String label, String value)
    {
        _optionLabels.add(label);
        _optionValues.add(value);
    }
    
    /**
     * Adds the label as both the label and the value for the selection.
     * 
     * @param label Visible options displayed for selection.
     */
    public void addOption(String label)
    {
        addOption(label, label);
    }

    public boolean isEmpty()
    {
        // Only labels are counted, so a control with values but no labels is treated as empty.
        return _optionLabels.size() == 0;
    }
    
    /**
     * Returns the label of the option whose value matches the
     * current value, or an empty string if there is none.
     */
    public String getSelectedLabel() 
    { 
        String retValue = "";
        for(int index=0; index < _optionValues.size(); index++)
        {
            // A null value is compared as an empty string, so an empty _value can match a null
            // entry.
            String value = StringUtils.checkString((String)_optionValues.get(index), "");
            if(value.equals(_value))
            {
                retValue = (String)_optionLabels.get(index);
                break;
            }
        }
        return retValue;
    }

    /**
     * Returns the value of the selected option.  In
     * multi-select list mode, returns null.
     */
    public String getSelectedValue() 
    { 
      // Returns null only in multi-list mode, that is when the control is neither a drop-down nor
      // single-select.
      return (_isDropDown || !_isMultiSelect) ? _value:null;
    }

    /**
     * Returns the value of the selected options in mult-select
     * mode.
     */
    public String[] getSelectedValues() 
    { 
      // Elements come from a HashSet, so their order is not defined.
      return _isMultiSelect?(String[])_selectedOptions.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY):null;
    }
    
    /**
     * Sets how many options should appear in the multi-select 
     * list initially.  The number is ignored in the drop down
     * style.
     */
    public void setSize(int s)
    {
        _size = s;
    }

    /**
     * Returns the number of options that should appear in a 
     * non-dropdown list.
     */
    public int getSize()
    {
        return _size;
    }

    
    /** 
	 * Sets whether style for input widget should be a drop
     * down list or a static list.
	 * 
	 * @param dd True if control style will be a drop down.  Default is
     *           IS_DROP_DOWN.
     */
    public void setDropDown(boolean dd)
    {
        _isDropDown = dd;
    }

    /**
     * Returns true if the display style is a drop
     * down.
     */
    public boolean isDropDown()
    {
        return _isDropDown;
    }
    
    /**
     * Sets whether the option message should appear in 
     * this control.
     * 
     * @param display whether the option message should appear 
     * in this control  
     */
	public void setDisplayNoOptionsMessage(boolean display) {
		_displayNoOptionsMessage = display;
	}
	
	/**
	 * Returns true if the options message should appear
	 * in this control.	 
	 */
	public boolean willDisplayNoOptionsMessage() {
		return _displayNoOptionsMessage;
	}
    
    /**
     * Sets whether the input widget should allow multiple
     * selections.
     * 
     * @param ms True if it should allow multiple selections.
     */
    public void setMultiSelect(boolean ms)
    {
        _isMultiSelect = ms;
    }

    /**
     * Returns true if the input widget allows multiple
     * selections.
     */
    public boolean isMultiSelect()
    {
        return _isMultiSelect;
    }

    public String getSelectStr()
    {
        return _selectStr;
    }

    public void setSelectStr(String s)
    {
        _selectStr =  s;
    }


    /**
     * Sets the value for the "None". This is designed only for migration.
     */
    protected void setLegacyNoneValue(String s)
    {
        _legacyNone = s;
    }

	public void setTitle(String title)
	{
		_title = title;	
	}
	
	public void setDisabled(boolean b)
	{
		_disabled = b;
	}

	public boolean isDisabled()
	{
		return _disabled;
	}    
    
    /**
     * Returns a name to use to store the values of
     * the input element.  
     */
    public String getName()
    {
        // Must stay the same as the select name written by toString, or init(request) reads the
        // wrong parameter.
        String uid = getUniqueId();
        if(uid != null)
            return uid + "/selectedValue";
        return super.getName();
    }
    
    /**
     * Returns the name of the CSS style
     * @return name of the CSS style
     */
    public String getCSSStyle()
    {
        return _classname;
    }
    
    /**
     * Returns the HTML represtion for this input control with
     * the available options and selected option.
     */
    public String toString() 
    {
        // Flag to determine where the this select control is rendered in a form.
        // if it is in main body, there is no <option> refresh. 
        boolean inMain = isInMain();
        int selectedIndex = 0;

        // Start with an empty buffer
        StringBuffer buf = new StringBuffer();

        // Get the full name for the select input element.  This will
        // be different if the uniqueID is set.
        String name = this.getName();
        String uniqueId = getUniqueId();

        if(uniqueId != null)
        {
            // Repeats the unique-id naming of getName, so name does not change here.
            name = uniqueId + "/selectedValue";
        }
        if(null != _title && !"".equals(_title))
        {
            buf.append("<b>").append(WebWidgetRenderer.toHTMLAttributeValue(_title)).append("</b><br>");
        }
		int offset = 0;
        // If there are no options, display a message saying so.
        if(isEmpty() && !isNoneOptionIncluded() && 
                willDisplayNoOptionsMessage())
        {
	    buf.append(_emptyMsg); 
        } else {
            // Set the size
            int sz = _isDropDown ? 1 : getSize();
            // A list always uses the "form" class; only a drop-down uses the configured class
            // name.
            String cssStyle = _isDropDown?(" class=\"" + getCSSStyle() + "\" "):" class=\"form\" ";
            buf.append("<span id='" + name + "_span" +"'>");
            buf.append("<select name=\"" + name + "\" " + cssStyle );
            // Adds a font for the GB18030 character set only when the "GB18030_enabled" setting is
            // "on".
            if(Configuration.getValue("GB18030_enabled", "off").equals("on"))
            {
                buf.append(" style=\"font-family: 宋体-18030\" ");
            }
            buf.append(_disabled?" disabled ": "");
            buf.append(" size=\"" + sz + "\" ");

            // Only a multi-list gets the show(this) change handler.
            String on_select = (isDropDown() || !isMultiSelect())?"":"onchange=\"show(this)\"";
            buf.append(" " + on_select);

            // Add the selection style.
            buf.append(" ");

			// This is the parent's style map, so _width is written into it and stays there for
			// later renders.
			Map style = getStyle();
            if (!StringUtils.isEmpty(_width)) {
                style.put("width",_width+"px");
            }
            buf.append(styleToString());
            buf.append(" ");

            buf.append(isDropDown()||!isMultiSelect()?"":"multiple ");
            buf.append(" "+getHelpTextJS());

	    if(_js != null && _js.length() != 0) buf.append(_js);
		    
	    WebWidgetRenderer.renderJSEventHandlers(buf, getMappedHandlers()); 

            buf.append(">\n");
            
            // A leading option is written either for "None" or for the select-string prefix;
            // offset 1 then shifts the index of every real option in selectedIndex.
            if(isNoneOptionIncluded() || _selectStr != null)
            {
				offset = 1;
				
                boolean selected = false;
				// The same value is used by isPrefixValueSelected, so a custom none value from
				// setLegacyNoneValue changes what that method can detect.
				String value = _legacyNone != null ? _legacyNone : NONE_SELECTION_VALUE;
				if (_selectedOptions.contains(value)) {
					selected = true;
                    }
					
                buf.append("<option value=\"" + WebWidgetRenderer.toHTMLAttributeValue(value) + "\" "
                    + (selected?"selected":"") + ">"
                    + (isNoneOptionIncluded()?NONE_SELECTION_DISPLAY_STRING:_selectStr)
                    + "</option>");
            } // If the none option was included
            
            // Put a sorter object representing the combination
            // of the label and value, so the original order can be
            // restored after sorting
            Sorter [] sorters = new Sorter[null==_optionLabels?(0):(_optionLabels.size())];
            
            for(int si= 0; si < _optionLabels.size(); si++)
            {
                // if it's a number list, sort by value rather than text 
                if(m_bNumberList)
                    sorters[si] = new Sorter((String)_optionValues.get(si),si);
                else
                   sorters[si] = new Sorter((String)_optionLabels.get(si),si);           
            }
            
            // If the options should be sorted, sort the sorter objects; each keeps
            // its original index so the matching label or value can be looked up.
            if(_sorted)
                Arrays.sort(sorters,
                            new Comparator()
                            {
                                public int compare(Object o1, Object o2)
                                {
                                    Sorter s1 = (Sorter)o1;
                                    Sorter s2 = (Sorter)o2;

                                    if(s1.getText() == null || s2.getText() == null)
                                        return  (s1.getText() == null ? 0 : 1) - (s2.getText() == null ? 0 : 1);

                                    if (m_bNumberList)
                                    {
                                         // If either text does not parse as a double, the pair
                                         // falls back to the locale collator; for example "10" and
                                         // "9" compare as numbers, while "10" and "n/a" are
                                         // compared as uppercase text.
                                         try 
                                         {
                                             double d1 = Double.parseDouble(s1.getText());
                                             double d2 = Double.parseDouble(s2.getText());

                                            return (d1<d2)?(-1):( d1==d2?0:1);
                                         }
                                         catch (NumberFormatException e){}
                                     }       


 
                                    // Case is ignored by comparing the uppercased texts with the
                                    // locale collator, so the order depends on the user's locale.
                                    return _ctx.getLocaleContext().getCollator().compare(s1.getText().toUpperCase(), 
                                                                                 s2.getText().toUpperCase());
                                }
                                
                                public boolean equals(Object o)
                                {
                                    return (o == this);
                                }
                            }
                            ); 


            // Double.MIN_VALUE marks "no numeric selection": checkDouble returns it when _value
            // does not parse.
            double checkValue = Double.MIN_VALUE;
            
            if(m_bNumberList)
            {
                checkValue = StringUtils.checkDouble(_value, Double.MIN_VALUE);
            }
            
            int len = sorters.length;              
            // Add each option to the buffer.
            for(int index=0; index < len; index++)
            {
                Sorter s = sorters[index];
                
                boolean selected  = false;
                String label,value;
                
                if (m_bNumberList)
                {
                    value = s.getText();
                    // In number-list mode the sorter holds the value and the label is looked up by
                    // the original index; otherwise the reverse.
                    label = (String)_optionLabels.get(s.getOrder());
                }
                else
                {
                    label = s.getText();
                    value = (String)_optionValues.get(s.getOrder());
                }

                // An option whose label or value is null is not rendered and cannot be selected.
                if(value == null || label == null){
                    continue;
                }
                
                // Set whether this is a selected value.  
                if(_isMultiSelect && !_isDropDown)
                {
                    // In multi-list mode the selection comes only from the selected set; _value is
                    // not used.
                    if (_selectedOptions.contains(value))
                        selected = true;
                }
                else if(m_bNumberList && checkValue != Double.MIN_VALUE)
                {
                      // Parses the option value; a value that does not parse as a double is
                      // skipped and never selected.
                      if (checkValue ==  StringUtils.checkDouble(value, Double.MIN_VALUE) )
                        selected = true; 
                      
                }
                else if(_value != null)
                {
                    // compare number list using numerical value rather than string
                    if(m_bNumberList)
                    {
                        // Different defaults (0.0 and 1.0) ensure that two values which both fail
                        // to parse never count as equal.
                        if (StringUtils.checkDouble(_value, 0.0) == StringUtils.checkDouble(value, 1.0))
                            selected = true;
                    }
                    else if(_value.equals(value)){
                        selected = true;
                    }
                }

				if ( selected ){  // change options value is selected
					// A later match overwrites an earlier one, so with several selected options
					// the last rendered one sets the index sent by the refresh script.
					selectedIndex = index + offset; // option[0] is none value 
				}

				buf.append("   <option value=\"" 
                    + WebWidgetRenderer.toHTMLAttributeValue(value) 
                    + "\"" + (selected ? "selected":"") + ">"
					+ WebWidgetRenderer.toHTMLAttributeValue(label) + "</option>\n");
            } // For each option.
            buf.append("</select></span>\n");
		}

		// Only when a uniqueId property is set and the control is outside the main body does the
		// output include a script that resets the disabled state, the selected index and focus on
		// the existing element.
		if ( renderLight() && ! inMain ) {
			buf.append("<span refresh='true'><script>\n");
			buf.append("setEltValue('" + uniqueId + "/selectedValue', 'disabled', " + (isDisabled()?"true":"false") + ");"); 
			buf.append("setEltValue('" + uniqueId + "/selectedValue', 'selectedIndex', '" + selectedIndex + "');\n");
			buf.append(getFocusJs(uniqueId + "/selectedValue"));
			buf.append("</script></span>\n");
		}
        
        return buf.toString();
    }
	private boolean renderLight() {
		// Checks the uniqueId property rather than getUniqueId.
		return getProperty("uniqueId")!=null;
	}

    /**
     * Returns true if the prefix value of the select control is currently 
     * selected.
     */
    public boolean isPrefixValueSelected()
    {
        // Without a leading option there is no prefix to select, so this returns false whatever
        // the value is.
        return (!isNoneOptionIncluded() && _selectStr == null)?false:
					   NONE_SELECTION_VALUE.equals(getValue());
    }

    /**
     * Sets js for the Select tag
     */
    public void setJs(int secret, String js)
    {
	// The call is rejected unless the caller passes the matching code; the given js is inserted
	// raw into the select tag.
	if(secret != secretCode) 
	   throw new RuntimeException("SelectInpuCtrl::setJs called with wrong secret code!!! don't call this method!!");
        _js = js;
    }
    
	public void setProperty( String name, Object value ){
		if(name==null) return;
		       	
		if(name.equals("sorted") || name.equals("sort"))
        {
            if(value != null) 
            {
                // Only "true" or "TRUE" turns sorting on; any other non-null value turns it off,
                // and null leaves the setting unchanged.
                if ("true".equals("" + value) || "TRUE".equals("" + value))
                {
                    setSorted(true);
                }
                else
                {
                    setSorted(false);    
                }               
            }
        }		
 		else if ( name.equals("options") ) {
			if ( value != null && value instanceof Map ) {
				Map options = (Map)value;	
				_optionLabels = new ArrayList();
				_optionValues = new ArrayList();
				// Map keys must be the strings "0" to size-1; a missing key adds the text "null".
				// Labels and values are both set from the map here.
				int list_size = options.size();
				for ( int i = 0; i < list_size ; i++ ) {
					String label = (options.get(i+""))+"";
					_optionLabels.add(label);
					_optionValues.add(label);
				}
			}
		} 
 		else if ( name.equals("texts") ) {
			// Replaces only the labels, so the values must be set to the same count to keep the
			// lists in step.
			if ( value != null && value instanceof Map ) {
				Map options = (Map)value;	
				_optionLabels = new ArrayList();
				int list_size = options.size();
				for ( int i = 0; i < list_size ; i++ ) {
					String label = (options.get(i+""))+"";
					_optionLabels.add(label);
				}
			}
		} 
 		else if ( name.equals("values") ) {
			if ( value != null && value instanceof Map) {
				Map options = (Map)value;	
				_optionValues = new ArrayList();
				int list_size = options.size();
				for ( int i = 0; i < list_size ; i++ ) {
					String option = (options.get(i+""))+"";
					_optionValues.add(option);
				}
			}
		} 
        else if ( name.equals("selectedValue") || name.equals("value"))
		{
            // String concatenation never yields null, so a null value becomes the text "null" and
            // the null branch below is never taken.
            String str = value+"";

            if(str == null)
                _value = "";
            else if (m_bNumberList)
            {
                double dblV = StringUtils.checkDouble(str, Double.MIN_VALUE);
                // A value that does not parse clears the selection; a parsed value is stored in
                // double form, for example "3" becomes "3.0".
                if (dblV == Double.MIN_VALUE)
                    _value =  "";
                else
                    _value = "" + (dblV);
            }
            else
            {
                _value = str;
            }    
            
		}
		else if(name.equals("enabled"))
		{
			// A value that does not parse keeps the current state, because the default is the
			// current enabled flag.
			setDisabled( !StringUtils.checkBoolean(value+"", !isDisabled()));
		}
		else
		{
			super.setProperty( name, value );
		}
	}   
    
    /**
     * Returns a property value.
     * @param name the property name
     * @return the stored value
     * @see Ctrl#getProperty
     */
    public Object getProperty ( String name )
    { 
      if(name == null) return null;
        
      if ( name.equals( "selectedValue" ) || name.equals("value") )
      {
        return _value;  
      }
      else if(name.equals("enabled"))
      {
        return !isDisabled()+"";
      }
      else if (name.equals("jsClearStmt"))
      {
	    // The script sets selectedIndex to 0, the first option, and depends on document.all being
	    // present in the browser.
	    return "var obj = document.all['" 
	    + getUniqueId() 
	    + "/selectedValue']; if(obj != null){obj.selectedIndex = 0;}";
      }
      else
      {
        return super.getProperty( name );
      } 
    }
	
    public boolean hasProperty(String name) 
    {
    	return PROPERTY_SET.contains(name) || super.hasProperty(name);
	}
    
    /**
     * Returns the list of special server-side properties (set by the JavaScript) 
     * that should be passed back to the server from the client in case of an 
     * automatically-generated Post-Back. These special properties are not 
     * handed to the server by the browser automatically.
     * 
     * @return the list of special property names
     */
	public String[] getPostBackProps()
	{
		return POSTBACK_PROPERTIES;
	}

    /**
     * Simply creates a map of messages properties with key to value.
     * 
     * @param resourceBundleString
     * @return Map with key-value pair
     */
    private Map getLocaleSpecificMap(String resourceBundleString) {
		// Parses "key~text" items separated by "|" into a map ordered by key; an item without "~"
		// throws, because indexOf returns -1.
		HashMap map = new HashMap();
		StringTokenizer tokenizer = new StringTokenizer(
				resourceBundleString, "|");

		String key = null;
		String s1 = null;
		String s2 = null;
		String buffer = null;

		int index = -1;
		int value_index = 0;

		while (tokenizer.hasMoreTokens()) {
			String string = tokenizer.nextToken();
			index = string.indexOf("~");

			buffer = string.substring(0, index);
			key = buffer;

			buffer = string.substring(index + 1);

			s1 = buffer;
			map.put(key, s1);
		}
		Map newMap = new TreeMap(map);
		return newMap;
	}
    
	/**
     * Inner Class to maintain an original order 
     * 
     */    
    private class Sorter
    {
        /**
         * Create Sorter object that represents combination of the selection text  
         * @param text Selection item text
         * @param order Order
         */
        public Sorter(String text,int order)
        {
            m_text = text;
            m_order = order;            
        }
        
        public String getText()
        {
            return m_text;
        }
        
        public int getOrder()
        {
            return m_order;
        }
        
        public void setText(String text)
        {
            m_text = text;
        }
        
        public void setOrder(int order)
        {
            m_order = order;
        }
        
        String m_text;
        int    m_order;
    }
}
