/*
 * Builds one form input control for a single schema facet attribute of a node, picking a text
 * field, drop-down, date field or popup editor from the facet's numeric code. The constructor only
 * stores the context, form, field name, node view, facet type and values. buildInputCtrl must run
 * before init or toString have anything to act on, because it creates _inputCtrl and registers it
 * with the form. In many branches a read-only or shared node gets a disabled or view-only control,
 * and toString falls back to a localized message when no control exists.
 */
package com.ibm.ccd.content.controls;

import com.ibm.ccd.element.interfaces.INodeView;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.BidiNumShapesEnum;
import common.enum_.gen.BidiOrientationEnum;
import common.enum_.gen.BidiSwapEnum;
import common.enum_.gen.BidiTextShapesEnum;
import common.enum_.gen.BidiTypeOfTextEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.UserSettingEnum;
import common.locale.ResourceList;
import common.util.LocaleUtils;
import common.util.StringUtils;
import common.web.webobjects.Form;
import common.web.webobjects.controls.DateInputCtrl;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.PopUpInputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;
import common.web.webobjects.validators.RequiredValidator;
import common.web.webobjects.validators.TypeValidator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;

/**
 * An input control for a node attribute. It builds a TextInputCtrl, SelectInputCtrl,
 * DateInputCtrl or PopUpInputCtrl depending on the schema facet type of the attribute.
 */
public class NodeAttrCtrl extends InputCtrl
{
    public static final String copyright =
    "Licensed Material - Property of Example Vendor Inc. , 5724-I68. "
    +"(C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government "
    +"Users Restricted Rights - Use, duplication or disclosure restricted by "
    +"GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final String cvsHeader =
        "$" + "Header"
            + ": //depot/dev/release"
            + "/5"
            + "_1"
            + "_0_x_patches"
            + "/main"
            + "/src/java/com/ibm/ccd/content/controls/NodeAttrCtrl.java"
            + "#1 $";
    private static final String cvsTagName =
        "$" + "Name: " + " $";

	/**the name of this control. */
	private String _fieldName;

	/**the actual input control being built. Built using a switch statement on the facet type. */
	private InputCtrl _inputCtrl;

	/**the INodeView this layout is built for. */
	private INodeView _nodeView;

	/**the facet type of this input control. Used to determine what kind of input control to build. */
	private SchemaFacetEnum _type;

	/**the current values of the attribute; only the first one is used. */
	private Collection _values;

	/**
	 * Context used for localized messages, the locale, user settings and company lookups in
	 * buildInputCtrl.
	 */
	private AustinContext _ctx;

    /**Constructs a NodeAttrCtrl for the given node view, facet type and values. */
	public NodeAttrCtrl (AustinContext ctx, Form form, String fieldName, INodeView nodeView, SchemaFacetEnum type, Collection values)
	{
		// The form is set on the superclass so that buildInputCtrl can register the built control
		// through getForm() and _form.
		super (ctx, fieldName);   
		_ctx = ctx;
		super.setForm (form);
		_fieldName = fieldName;
		_type = type;
		_values = values;
		_nodeView = nodeView;
		// A null collection becomes an empty list, so the size checks in buildInputCtrl see zero
		// and use an empty string as the value.
		if (_values == null) {_values = new ArrayList();}
	}

    /** This method builds the input control for the data. It returns any message
     * text to be shown with the control, such as a currency error. */
	public String buildInputCtrl ()
	{
		// Stays empty unless the currency branch finds a value that is not among the company
		// currencies; it is returned even if an exception is caught later.
		String result = "";
		try
		{
			String value = "";

			// The element is cast to String, so a non-String first value throws
			// ClassCastException, which is caught below and leaves _inputCtrl null.
			if (_values != null && _values.size () > 0)
			{
				value = (String)_values.iterator ().next ();
			}  //only the first value is used
			_type.toString (_ctx);
			// Size passed to every TextInputCtrl built here.
			int width = 20;
			// Only the read-only attribute-type branch fills this, as the text of its single
			// option.
			String label = "";
			// Codes not listed fall through to the default branch, a required text field.
			switch (_type.num)
			{
			case 1:
			// Both codes give a text field that must not be empty; code 45 is always disabled,
			// whatever the node state.
			case 45: _inputCtrl = new TextInputCtrl (_ctx, _fieldName, value, width);
						if (_nodeView.isReadOnly () || _nodeView.isSharedNode () || _type.num == 45)
						{((TextInputCtrl) _inputCtrl).setDisabled (true);}
						getForm ().addCtrl (_inputCtrl);
						_inputCtrl.addValidator (new RequiredValidator (_inputCtrl,
							_ctx.getMessage (ResourceList.CONTENT_INFO_FIELD_MUST_HAVE_VALUE).toString ()));
						break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			// Numeric text field that is disabled for a read-only or shared node, for min or max
			// occurrence on a primary node, or for max occurrence on a lookup spec; for example,
			// MIN_OCCURRENCE_ENUM on an editable primary node is still disabled.
			case 51: _inputCtrl = new TextInputCtrl (_ctx, _fieldName, value, width);
						getForm ().addCtrl (_inputCtrl);
						SpecTypeEnum.getEnumFromDbName (_nodeView.getINode ().getSpec ().getType ());
						boolean disabled = false;
						if (_nodeView.isPrimary () && (SchemaFacetEnum.MIN_OCCURRENCE_ENUM == _type || SchemaFacetEnum.MAX_OCCURRENCE_ENUM == _type))
						{disabled = true;}
						if (SchemaFacetEnum.MAX_OCCURRENCE_ENUM == _type)
							if(SpecTypeEnum.LKP_SPEC_ENUM == _nodeView.getINode ().getSpec ().getSpecType ())
								disabled = true;
						if (_nodeView.isReadOnly () || _nodeView.isSharedNode () || disabled)
						{((TextInputCtrl) _inputCtrl).setDisabled (true);}
						_inputCtrl.addValidator (new TypeValidator (_inputCtrl, BasicTypeEnum.NUMBER_ENUM,
							_ctx.getMessage (ResourceList.CONTENT_INFO_ONLY_NUMBER_ALLOWED).toString ()));
						break;

			case 14:
			case 19:
				
						// The popup URL carries the mode ("readonly" or "edit"), the node path and
						// the facet's db name, each entity-escaped and then URL-encoded so that
						// characters such as ampersands cannot split the query string.
						_inputCtrl = new PopUpInputCtrl (_ctx, "?doit="
							+ (_nodeView.isReadOnly () || _nodeView.isSharedNode () ? "readonly" : "edit") + "&nodepath="+URLEncoder.encode(StringUtils.escapeWithEntities(_nodeView.getPath ()))+"&type=" + URLEncoder.encode (StringUtils.escapeWithEntities(_type.db)), _fieldName,
							ResourceList.PAGE_OBJ_SPEC_ENUM_POPUP);
						_form.addCtrl (_inputCtrl);
						((PopUpInputCtrl) _inputCtrl).setSizes (400, 300, 50, 50, true,true);
						break;

			// The stored value is supplied through init rather than the constructor.
			case 16: _inputCtrl = new DateInputCtrl (_ctx, _fieldName, null);
						_form.addCtrl (_inputCtrl);
						_inputCtrl.init (new String []
						{value});
						break;

			// An empty value defaults to "2", and that default is written back to the node's
			// precision attribute, so the node and the field hold the same value.
			case 17: if (value == null || "".equals (value))
						{value = "2";}
						_inputCtrl = new TextInputCtrl (_ctx, _fieldName, value, width);
						_nodeView.getINode ().setAttributeValue (SchemaFacetEnum.PRECISION_ENUM.db, value);
						getForm ().addCtrl (_inputCtrl);
						_inputCtrl.setValue (value);
						if (_nodeView.isReadOnly () || _nodeView.isSharedNode ())
						{
							((TextInputCtrl) _inputCtrl).setDisabled (true);
						}
						_inputCtrl.addValidator (new TypeValidator (_inputCtrl, BasicTypeEnum.NUMBER_ENUM,
							_ctx.getMessage (ResourceList.CONTENT_INFO_ONLY_NUMBER_ALLOWED).toString ()));
						break;

			case 20: 
				String attrValue = "";
				if (_values != null && _values.size () > 0)
				{
					attrValue = (String)_values.iterator ().next ();
				}  //only the first value is used
				// An editable drop-down is offered only for a node that is not read-only, not
				// shared and not primary, and whose current type is not grouping; otherwise a
				// disabled select with just the current type is built.
				if ( !_nodeView.isReadOnly () && !_nodeView.isSharedNode () && !BasicTypeEnum.GROUPING_ENUM.db.equals(attrValue) && !_nodeView.isPrimary())
				{
					BasicTypeEnum[] list = _nodeView.getValidNodeAttrType();
					String[] texts = new String[list.length];
					String[] values = new String[list.length];
					
					for(int cnt = 0; cnt < list.length; cnt++)
					{
						// Each option shows the localized type name and submits the type's db
						// name.
						texts[cnt] = list[cnt].toString (_ctx);
						values[cnt] = list[cnt].db;
					}
					
					_inputCtrl = new SelectInputCtrl (_ctx, _fieldName, texts, values);
					_form.addCtrl (_inputCtrl);
					((SelectInputCtrl) _inputCtrl).setNoneOptionIncluded (false);
					_inputCtrl.setValue (attrValue);
				}
				else
				{
					// With an empty stored type the label stays "", so the single option is blank.
					if (attrValue != null && !"".equals (attrValue))
					{
						label = BasicTypeEnum.getEnumFromDbName (attrValue).toString (_ctx);
					}
					String [] arrayValues= new String [1];
					String [] arrayLabel = new String [1];
					arrayValues [0] = attrValue;
					arrayLabel [0] = label;
					_inputCtrl = new SelectInputCtrl (_ctx, _fieldName, arrayLabel, arrayValues);
					getForm ().addCtrl (_inputCtrl);
					((SelectInputCtrl) _inputCtrl).setDisabled (true);
				}
				break;

			case 22:
			case 23:
			case 24:
			case 25:
						{
						// Same URL scheme as the popup above, except that read-only or shared
						// nodes use the mode "view"; it opens the validation rule editor page.
						_inputCtrl = new PopUpInputCtrl (_ctx, "?doit="
							+ (_nodeView.isReadOnly () || _nodeView.isSharedNode () ? "view" : "edit" )+ "&nodepath="
							+ URLEncoder.encode (StringUtils.escapeWithEntities(_nodeView.getPath ())) + "&type="
							+ URLEncoder.encode (StringUtils.escapeWithEntities(_type.db)), _fieldName, ResourceList.PAGE_OBJ_VALIDATION_RULE_EDITOR);
						((PopUpInputCtrl) _inputCtrl).setSizes (850, 700, 50, 50, true,true);
						getForm ().addCtrl (_inputCtrl);
						}
						break;

			case 28:
				String attValue = "";
				if (_values != null && _values.size () > 0)
				{
					attValue = (String)_values.iterator ().next ();
				}
					
				// Each row gives the lookup value in column 0 and its description in column 1,
				// which become the option values and labels.
				String [][] buff = QueryExec.getLookupsByCompany(_ctx,_ctx.getCompanyId());
				String [] lookupValue = new String[buff.length];
				String [] lookupDescr = new String [buff.length];
				int count = buff.length;

				for(int cnt = 0;cnt < count ;cnt++ )
				{
					lookupValue[cnt] = buff[cnt][0];
					lookupDescr[cnt] = buff[cnt][1];
				}

				_inputCtrl = new SelectInputCtrl (_ctx, _fieldName, lookupDescr , lookupValue);
				((SelectInputCtrl) _inputCtrl).setNoneOptionIncluded (false);
				_inputCtrl.setValue (attValue);
				// For a read-only or shared node the select only serves to resolve the label of
				// the stored value, and a disabled text field showing that label replaces it.
				if (_nodeView.isReadOnly () || _nodeView.isSharedNode ())
				{
					_inputCtrl = new TextInputCtrl (_ctx,_fieldName,((SelectInputCtrl)_inputCtrl).getSelectedLabel(), width);
					getForm ().addCtrl(_inputCtrl);
					((TextInputCtrl) _inputCtrl).setDisabled (true);
					_inputCtrl.addValidator (new TypeValidator (_inputCtrl, BasicTypeEnum.NUMBER_ENUM,
						_ctx.getMessage (ResourceList.CONTENT_INFO_ONLY_NUMBER_ALLOWED).toString ()));
				}
				
				
				break;

			case 34:
				// A blank value falls back to the user's timezone setting, passed through
				// checkString with an empty-string default.
				if (StringUtils.checkString (value, null) != null)
				{value = value;}
				else
				{value = StringUtils.checkString (_ctx.getSecurityContext ().getUserSettingValue (
					UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE"), "");}
				_inputCtrl = TimezoneEnum.newDropDown (_ctx, _fieldName, value);
				getForm ().addCtrl (_inputCtrl);
				break;
			// Each bidi facet below replaces a blank value with a fixed default from its enum
			// (implicit, left-to-right, yes, nominal, nominal) before building that enum's
			// drop-down.
			case 36:
				if (StringUtils.checkString (value, null) == null)
				{value = BidiTypeOfTextEnum.IMPLICIT_ENUM.db;}
				_inputCtrl = BidiTypeOfTextEnum.newDropDown (_ctx, _fieldName, value);
				getForm ().addCtrl (_inputCtrl);
				break;
			case 37:
				if (StringUtils.checkString (value, null) == null)
				{value = BidiOrientationEnum.LTR_ENUM.db;}
				_inputCtrl = BidiOrientationEnum.newDropDown (_ctx, _fieldName, value);
				getForm ().addCtrl (_inputCtrl);
				break;
			case 38:
				if (StringUtils.checkString (value, null) == null)
				{value = BidiSwapEnum.YES_ENUM.db;}
				_inputCtrl = BidiSwapEnum.newDropDown (_ctx, _fieldName, value);
				getForm ().addCtrl (_inputCtrl);
				break;
			case 39:
				if (StringUtils.checkString (value, null) == null)
				{value = BidiNumShapesEnum.NOMINAL_ENUM.db;}
				_inputCtrl = BidiNumShapesEnum.newDropDown (_ctx, _fieldName, value);
				getForm ().addCtrl (_inputCtrl);
				break;
			case 40:
				if (StringUtils.checkString (value, null) == null)
				{value = BidiTextShapesEnum.NOMINAL_ENUM.db;}
				_inputCtrl = BidiTextShapesEnum.newDropDown (_ctx, _fieldName, value);
				getForm ().addCtrl (_inputCtrl);
				break;
			case 41:
				// A blank locale defaults to the locale of the current request context.
				if (StringUtils.checkString (value, null) == null)
				{value = _ctx.getLocaleContext ().getLocale ().toString ();}
				_inputCtrl = LocaleUtils.newDropDown (_ctx, _fieldName, value);
				getForm ().addCtrl (_inputCtrl);
				break;

			case 53:
				if(value == null)
					value="";
				// Option values are the company's currency db names and labels are their symbols,
				// with a none option so that no currency can be chosen.
				String [] attrValues = LocaleUtils.getCompanyDbCurrencies(_ctx);
				String [] attrLabels = LocaleUtils.getCompanyCurrenciesSymbol (_ctx,attrValues);
				String companyCurrency = LocaleUtils.getStrCompanyCurrency(_ctx);
				_inputCtrl = new SelectInputCtrl (_ctx,_fieldName,attrLabels,attrValues);
				((SelectInputCtrl)_inputCtrl).setNoneOptionIncluded(true);
				getForm ().addCtrl(_inputCtrl);
				((SelectInputCtrl)_inputCtrl).setSelectStr (value);
				_inputCtrl.setValue (value);
				// This is a substring test on the company currency string: an empty value gives
				// indexOf 0 and no message, while a value that occurs nowhere in it appends the
				// localized currency error naming that value.
				if(companyCurrency.indexOf(value) == -1)
				{
					result = result + _ctx.getMessage(ResourceList.SPEC_INFO_CURRENCY_ERROR,new Object[]{value}).toString ();
				}
				// As in the lookup branch, read-only or shared nodes see a disabled text field
				// with the selected currency's label instead of the select.
				if (_nodeView.isReadOnly () || _nodeView.isSharedNode ())
				{
					_inputCtrl = new TextInputCtrl (_ctx,_fieldName,((SelectInputCtrl)_inputCtrl).getSelectedLabel(), width);
					getForm ().addCtrl(_inputCtrl);
					((TextInputCtrl) _inputCtrl).setDisabled (true);
					_inputCtrl.addValidator (new TypeValidator (_inputCtrl, BasicTypeEnum.NUMBER_ENUM,
						_ctx.getMessage (ResourceList.CONTENT_INFO_ONLY_CURRENCY_ALLOWED).toString ()));
					
				}
				break;

			default: _inputCtrl = new TextInputCtrl (_ctx, _fieldName, value, width);
						getForm ().addCtrl (_inputCtrl);
						if (_nodeView.isReadOnly () || _nodeView.isSharedNode ())
						{((TextInputCtrl) _inputCtrl).setDisabled (true);}
						_inputCtrl.addValidator (new RequiredValidator (_inputCtrl,
							_ctx.getMessage (ResourceList.CONTENT_INFO_FIELD_MUST_HAVE_VALUE).toString ()));
						break;
			}
			// Whichever branch built a text field, it is kept single-line.
			if (this._inputCtrl instanceof TextInputCtrl)
			{((TextInputCtrl) _inputCtrl).setTextAreaAllowed (false);}
		}
		catch (Exception e)
		{
			e.printStackTrace ();
			// Clearing the control makes init a no-op and makes toString show the null-control
			// message.
			_inputCtrl = null;
		}
		return result;
	}

    /** Initializes the built input control, if any, with the given values. */
    public void init (String [] values)
    {
        // Does nothing before buildInputCtrl has run or after it failed.
        if (_inputCtrl != null)
        {
         _inputCtrl.init (values);   
        }
        
    }

    /** Returns the JavaScript name of this control. */
    public String getJSName ()
    {
		// The same name is returned for every instance.
		return "node_attr_input_ctrl";
    }
    
    /**
     * Renders the built control, or a localized message when none was built.
     */
    public String toString ()
    {
        if (_inputCtrl != null)
        {
            return _inputCtrl.toString ();
        }
        else
        {
            return _ctx.getMessage (ResourceList.CONTENT_INFO_NULL_INPUT_CONTROL).toString ();
        }
    }
 }
