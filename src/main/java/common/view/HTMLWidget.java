package common.view;

import com.ibm.ccd.content.controls.LookupTableEntryInputCtrl;
import com.ibm.ccd.element.common.AttrValue;

import common.context.AustinContext;
import common.context.interfaces.ISessionContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.TimezoneEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenSecCmpCompanyTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.FileUtils;
import common.util.StringUtils;
import common.web.webobjects.WebWidgetRenderer;
import common.web.webobjects.controls.BinaryInputCtrl;
import common.web.webobjects.controls.CheckboxInputCtrl;
import common.web.webobjects.controls.CurrencyInputCtrl;
import common.web.webobjects.controls.DateInputCtrl;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;
import common.web.webobjects.controls.URLInputCtrl;

import java.util.Date;

/**
 *  A class for dealing with the UI. This is responsible for making the proper widgets for the supplied types and what
 *  to output when trying to display a widget.
 */
public class HTMLWidget
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
	private static Logger logger = Logger.getLogger( HTMLWidget.class.getName() );
	public static boolean ADD_IS_EMPTY_SELECT = true;
	public static boolean DONT_ADD_IS_EMPTY_SELECT = false;
	private static String CMP_DOC_STORE_URL = "doc_store_url";
	public static int EDIT_VIEW = 0;
	public static int AGG_SEARCH_VIEW = 1;
	public static int BULK_VIEW = 2;
	private static String CURRENCY_SYMBOL = "$";


	/**
	 * Get the company's image base directory, cached in the session.
	 *
	 * @param c context
	 * @param dir the image subdirectory
	 * @return company image base directory
	 */
	public static String getImageBaseURL(
		AustinContext c,
		DirectoriesEnum dir )
	throws AustinException
	{
		ISessionContext sc = c.getSessionContext();
		// The URL is cached per session and per subdirectory, and computed only on a miss.
		String ret = (String)sc.getFromSession(CMP_DOC_STORE_URL + dir.str);
		if(ret==null)
		{
			// The returned directory is discarded. The lookup still runs, so a failure to load the
			// company surfaces here as an exception before the URL is built.
			GenSecCmpCompanyTable.getById(c,c.getCompanyId()).getDirectory();
			ret = FileUtils.getWebDirOffSupplierBase( c,c.getCompanyId(), dir.str );

			sc.saveIntoSession(CMP_DOC_STORE_URL + dir.str, ret);
		}
		return ret;
	}




	// ================================================================================================================
	// == Search Methods & Fields
	// ================================================================================================================

	/**
	 *  Gets the SelectInputCtrl related to the given value.
	 *
	 *@param c The context of the request
	 *@param type The type of value to get a value widget for.
	 *@param name The name to give the widget
	 *@param value The value to make the selected default in the select
	 *@param addIsEmpty Whether to add the "empty" predicate
	 *@return The proper ValueInput widget for the given type or null if none exists for the given type.
	 */
	public static SelectInputCtrl getPredicateWidgetForType(
			AustinContext c,
			BasicTypeEnum type,
			String name,
			String value,
			boolean addIsEmpty )
	{
		SelectInputCtrl ret = null;

		if( type.num == 5 )
		{
			if( addIsEmpty )
				ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c), SearchPredicateEnum.EMPTY_ENUM.toString(c)});
			else
				ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c) });
		}
		else if( type.num == 1 )
		{
			if( addIsEmpty )
			    ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.BEGINS_WITH_ENUM.toString(c), SearchPredicateEnum.CONTAINS_ENUM.toString(c), SearchPredicateEnum.ENDS_WITH_ENUM.toString(c), SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c), SearchPredicateEnum.EMPTY_ENUM.toString(c) });
			else
                ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.BEGINS_WITH_ENUM.toString(c), SearchPredicateEnum.CONTAINS_ENUM.toString(c), SearchPredicateEnum.ENDS_WITH_ENUM.toString(c), SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c) });
		}
		else if( type.num == 15 )
		{
			if( addIsEmpty )
			    ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c), SearchPredicateEnum.EMPTY_ENUM.toString(c)});
			else
                ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c)});
		}
		else if( type.num == 4 )
            ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c) });
		else
		{
			// Types not matched above fall back to their storage type: 1 and 2 get numeric
			// comparisons, 3 gets string matching, 4 gets date predicates. Case 4 always offers
			// EMPTY, whatever addIsEmpty says.
			switch( AttrValue.getDbTypeFor(type).num )
			{
				case 1:
				case 2:
				    if( addIsEmpty )
                        ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.EQ_ENUM.toString(c), SearchPredicateEnum.LE_ENUM.toString(c), SearchPredicateEnum.GE_ENUM.toString(c), SearchPredicateEnum.LT_ENUM.toString(c), SearchPredicateEnum.GT_ENUM.toString(c), SearchPredicateEnum.EMPTY_ENUM.toString(c) });
				    else
                        ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.EQ_ENUM.toString(c), SearchPredicateEnum.LE_ENUM.toString(c), SearchPredicateEnum.GE_ENUM.toString(c), SearchPredicateEnum.LT_ENUM.toString(c), SearchPredicateEnum.GT_ENUM.toString(c) });
					break;

				case 3:
					if( addIsEmpty )
					    ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.BEGINS_WITH_ENUM.toString(c), SearchPredicateEnum.CONTAINS_ENUM.toString(c), SearchPredicateEnum.ENDS_WITH_ENUM.toString(c), SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c), SearchPredicateEnum.EMPTY_ENUM.toString(c) });
					else
                        ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.BEGINS_WITH_ENUM.toString(c), SearchPredicateEnum.CONTAINS_ENUM.toString(c), SearchPredicateEnum.ENDS_WITH_ENUM.toString(c), SearchPredicateEnum.EXACT_MATCH_ENUM.toString(c) });
					break;

				case 4:
					ret = new SelectInputCtrl( c, name, new String[] { SearchPredicateEnum.AFTER_ENUM.toString(c), SearchPredicateEnum.BEFORE_ENUM.toString(c), SearchPredicateEnum.EXACT_DATE_ENUM.toString(c), SearchPredicateEnum.EMPTY_ENUM.toString(c) });
					break;

				default:
					// An unmatched type leaves ret null, so the caller gets null rather than an
					// exception.
					logger.warn("Fell through switch [type:"+type+"]");
					break;
			}
		}

		// The value is applied only when a control was built, so a null return always comes from
		// an unsupported type.
		if( ret != null )
			ret.setValue( value );

		return ret;
	}


	// ================================================================================================================
	// == Getters for the UI widgets
	// ================================================================================================================

	/**
	 *  Gets the ValueInput related to the given value.
	 *
	 *@param c The context of the request
	 *@param type The type of value to get a value widget for.
	 *@param id The id of the widget
	 *@param name The name to give the widget
	 *@param value The value to make the widget's selected/default item
	 *@param options options to use in case it's a select or radio control (list of strings). Can be null
	 *@return The proper ValueInput widget for the given type or null if none exists for the given type.
	 */
	public static InputCtrl getInputWidget(
        AustinContext c,
        BasicTypeEnum type,
        String id,
        String name,
        String value,
        int size,
		String[] options,
		int view,
		DirectoriesEnum imageSubDir )
		throws AustinException
	{
		return getInputWidget( c, type, id, name, value, size, options, view, imageSubDir, null, 0 );
	}
	public static InputCtrl getInputWidget(
        AustinContext c,
        BasicTypeEnum type,
        String id,
        String name,
        String value,
        int size,
		String[] options,
		int view,
		DirectoriesEnum imageSubDir,
		String lookupTableName )
		throws AustinException
	{
		return getInputWidget( c, type, id, name, value, size, options, view, imageSubDir, lookupTableName, 0 );
	}
	public static InputCtrl getInputWidget(
        AustinContext c,
        BasicTypeEnum type,
        String id,
        String name,
        String value,
        int size,
		String[] options,
		int view,
		DirectoriesEnum imageSubDir,
		String lookupTableName,
        int maxLength )
		throws AustinException
	{
		// Rejects any view outside the three constants before building anything. The checks
		// further down compare only against EDIT_VIEW and BULK_VIEW, so AGG_SEARCH_VIEW takes the
		// plain-text branches.
		if( view != EDIT_VIEW &&
			view != AGG_SEARCH_VIEW &&
			view != BULK_VIEW )
			Assertion.fellThroughSwitch( view );

		InputCtrl ret=null;

		switch( type.num )
		{
			case 0:
			case 7:
			case 19:
				// image upload widget only when editing, plain text otherwise
				if( view == EDIT_VIEW || view == BULK_VIEW )
				{
					String baseURL = getImageBaseURL(c,imageSubDir);
					ret = new BinaryInputCtrl( c, type, name, value, baseURL, id, imageSubDir.str);
				}
				else
					ret = new TextInputCtrl( c, name, value, 40);
				break;

			case 1:
				ret = new TextInputCtrl( c, name, value, 40);
				break;

			case 2:
			case 11:
				ret = new TextInputCtrl( c, name, value, 20);
				break;

			case 3:
			{
				// The control starts with null and is filled through init, which takes the value
				// wrapped in a one-element array.
				ret = new DateInputCtrl( c, name, null);
				((DateInputCtrl)ret).init(new String[] {value});
				}
				break;

			case 4:
			{
				ret = TimezoneEnum.newDropDown(c, name, value);
				break;
			}

			case 5:
				ret = makeCheckboxWidget(c, name, value, "");
				break;

			case 8:
			case 20:
			case 21:
				if( view == EDIT_VIEW || view == BULK_VIEW )
					ret = new URLInputCtrl( c, name, value, null, id);
				else
					ret = new TextInputCtrl( c, name, value, 40);
				break;

			case 9:
				ret = new TextInputCtrl( c, name, WebWidgetRenderer.formatAsInteger(value), 20);
				break;

			case 10:
				{
					InputCtrl list = null;
					// Without a lookup table the given options feed a plain select. With one, the
					// lookup table control builds the list. Either way the value is applied
					// afterwards.
					if( lookupTableName == null )
						list = new SelectInputCtrl( c, name, options);
					else
						list = LookupTableEntryInputCtrl.newCtrl(
							c, 
							lookupTableName, 
							id, 
							name, 
							options, 
							false );
					
					list.setValue(value);
					ret = list;
				}
				break;

			case 12:
			case 18:
				{
					ret = new SelectInputCtrl( c, name, options);
					((SelectInputCtrl)ret).setValue(value);
				}
				break;
			case 13:
				ret = new TextInputCtrl( c, name, value, size, true);
				break;
			case 16:
				{
					TextInputCtrl text = new TextInputCtrl( c, name, WebWidgetRenderer.formatAsInteger(value), 40);
					text.setDisabled(true);
					ret = text;
				}
				break;
			case 17:
				ret = new TextInputCtrl( c, name, value, size);
				break;
			case 22:
				ret = new TextInputCtrl( c, name, value, size);
				break;
		}

		// The maximum length is applied only to text controls and only when positive, so 0 (the
		// overloads' default) means no limit.
		if ( (null != ret) && (ret instanceof TextInputCtrl) && (maxLength > 0) )
		{
		    TextInputCtrl textCtrl = (TextInputCtrl) ret;
		    textCtrl.setMaxLength(maxLength);
		}

		return ret;
	}

	private static CheckboxInputCtrl makeCheckboxWidget(AustinContext c, String name, String value, String options)
	{
		/* The following code is to handle the cases where the value could be null
		   It should default to false. */
		boolean boolValue = false;

		// The comparison ignores case and treats null as false, so "true" and "True" are checked,
		// while "YES" or "1" is not.
		if ((value != null) && ((value.toUpperCase()).equals("TRUE"))) {
		    boolValue = true;
		}

		// The value submitted when the box is checked is always the literal "TRUE", which matches
		// the parsing above.
		return new CheckboxInputCtrl(c, name, "TRUE", boolValue);
	}


	// ================================================================================================================
	// == View Methods
	// ================================================================================================================

	/**
	 *  Gets the view representation of the UI widget related to the given value. I.e. this gets what to display when
	 *  the value should be viewed not edited.
	 *
	 *@param c The context of the request
	 *@param type The type of value to get a value widget for.
	 *@param value What the user input/current value for the value is.
	 *@param options Other options else relavent for the UI widget if any. For example img width=216 height=60
	 *@param imageSubDir The subdirectory of the images to extract the value from. (for images only)
	 *@return The view representation of the UI widget related to the given value.
	 */
	public static String getViewWidget(
        AustinContext c,
        BasicTypeEnum type,
        String value,
        String options,
		DirectoriesEnum imageSubDir )
		throws AustinException
	{
		// The default rounding is 2 when formatting numeric values.
		return getViewWidget(c,type,value,options, imageSubDir, 2);
	}

	/**
	 *  Gets the view representation of the UI widget related to the given value. I.e. this gets what to display when
	 *  the value should be viewed not edited.
	 *
	 *@param c The context of the request
	 *@param type The type of value to get a value widget for.
	 *@param value What the user input/current value for the value is.
	 *@param options Other options else relavent for the UI widget if any. For example img width=216 height=60
	 *@param imageSubDir The subdirectory of the images to extract the value from. (for images only)
	 *@param rounding The rounding used when formatting numeric values
	 *@return The view representation of the UI widget related to the given value.
	 */
	public static String getViewWidget(
        AustinContext c,
        BasicTypeEnum type,
        String value,
        String options,
		DirectoriesEnum imageSubDir,
		int rounding )
		throws AustinException
	{
		String ret = null;
		switch( type.num )
		{
			case 0:
                ret = value;
                if( null == StringUtils.checkString( ret, null ) )
                    ret = "";
                else
                    ret = StringUtils.escapeForHTML( ret );
				break;

			case 13:
				// Shows one asterisk per character so the length is visible but the content is
				// not. A null value shows no asterisks.
				ret = StringUtils.padString("",value == null ? 0 : value.length(),'*',false);
				break;

			case 5:
				// The view accepts "YES" as well as "TRUE", case-insensitively, unlike
				// makeCheckboxWidget, which accepts only "TRUE". The options string is inserted
				// into the tag unescaped.
				if(value !=null && ("YES".equals(value.toUpperCase()) || "TRUE".equals(value.toUpperCase())))
					ret = "<input type=checkbox " + options + " checked disabled>";
				else
					ret = "<input type=checkbox " + options + " disabled>";
				break;

			case 9:
				ret = value;
				break;

			case 7:
			case 19:
				if( null == StringUtils.checkString( value,null) )
				{
					ret = "<img alt=\"" + c.getImageAlt( ResourceList.COMMON_IMAGE_NO_IMAGE )+"\" " +
							" src=\"" + c.getImageSrc( ResourceList.COMMON_IMAGE_NO_IMAGE )+ "\" " +
							" border=0 align=absmiddle width=30 height=30>";
				}
				else
				{
					ret = "<img alt=\"" + escapeForAttribute(value) + "\" " +
							" src=\"" + getImageBaseURL(c,imageSubDir) + escapeForAttribute(value) + "\" " + options + " " +
							" border=0 align=absmiddle alt='[ "+escapeForAttribute(value)+" ]' " +
							" onError='this.src=\"" + c.getImageSrc( ResourceList.COMMON_IMAGE_BAD_IMAGE ) + "\";" +
										"this.alt=\"" + c.getImageAlt( ResourceList.COMMON_IMAGE_BAD_IMAGE ) + ": "+escapeForJsString(value)+"\"'>";
				}
				break;
			case 8:
			case 20:
				if( null == StringUtils.checkString( value, null ) )
				{
					ret = "<img alt=\"" + c.getImageAlt( ResourceList.COMMON_IMAGE_NO_IMAGE )+"\" " +
							" src=\"" + c.getImageSrc( ResourceList.COMMON_IMAGE_NO_IMAGE )+ "\" " +
							" border=0 align=absmiddle width=30 height=30>";
				}
				else
				{
					ret = "<img alt=\"" + escapeForAttribute(value) + "\" " +
							" src=\"" + escapeForAttribute(value) + "\" " + options + " " +
							" border=0 align=absmiddle alt='[ "+escapeForAttribute(value)+" ]' " +
							" onError='this.src=\"" + c.getImageSrc( ResourceList.COMMON_IMAGE_BAD_IMAGE ) + "\"; " +
										"this.alt=\"" + c.getImageAlt( ResourceList.COMMON_IMAGE_BAD_IMAGE ) + ": "+escapeForJsString(value)+"\"'>";
				}
				break;

			case 3:
				try
				{
					// If the stored date cannot be parsed, the raw value is shown and the error is
					// logged instead of being thrown.
					Date dt = c.getDateContext().parseJava2DBDateTime( value );

					ret = c.getDateContext().formatDateAsUserSpecified( dt, false);
				}
				catch(Exception e)
				{
					ret = value;
					logger.error("parse error in HTMLWidget",e);
				}
				break;

			case 1:
				ret = StringUtils.escapeForHTML( value );
				break;

			case 10:
			case 18:
				ret = StringUtils.escapeForHTML( value );
				break;
			case 21:
				if( null == StringUtils.checkString( value, null ) )
				{
					ret = c.getMessage( ResourceList.GENERAL_INFO_NO_URL, null );
				}
				else
				{
					ret = "<a href='#' "+
							"onclick='javascript:var image_win = openTrigoPopupWin(\""+ escapeForJsString(value) + "\")' "+
							"border='0'"+options + ">"+
							StringUtils.escapeForHTML( value ) +
							"</a>";
				}
				break;
			case 2:
			{
				ret = CurrencyInputCtrl.formatAsPrice(value, rounding, c);

				// Both branches leave the value unchanged, since an empty result stays empty.
				if( "".equals( ret ) )
					ret = "";
				break;
			}
			case 11:
			case 12:
				ret = CurrencyInputCtrl.formatAsPrecision(value, rounding, c);

				if( "".equals( ret ) )
					ret = "";
				break;
			case 16:
				{
					if (value != null && value.length()>0) {
						// Long.parseLong throws NumberFormatException for non-numeric text. Only
						// null and empty values are guarded.
						ret= c.getLocaleContext().getFormatedValue(Long.parseLong(value),Integer.MAX_VALUE);
					}
					else
						ret="";
				}
				break;
			case 17:
				ret=StringUtils.escapeForHTML(value);
				ret=StringUtils.replaceString(ret,"\n","<BR>");
				break;
			case 4:
				// Blank values render as an empty string. Otherwise the stored name is mapped to
				// its localized timezone label.
				if (null == StringUtils.checkString( value, null, true ) )
					ret = "";
				else
					ret = TimezoneEnum.getEnumFromDbName( value ).toString(c);
				break;
		}

		return ret;
	}

	/**
	 * Escapes the five characters that can end or break an HTML attribute value. A null argument
	 * throws NullPointerException, so callers check the value with checkString first.
	 */
	private static String escapeForAttribute( String s )
	{
		StringBuilder sb = new StringBuilder( s.length() );
		for( int i = 0; i < s.length(); i++ )
		{
			char ch = s.charAt( i );
			switch( ch )
			{
				case '&': sb.append( "&amp;" ); break;
				case '<': sb.append( "&lt;" ); break;
				case '>': sb.append( "&gt;" ); break;
				case '"': sb.append( "&quot;" ); break;
				case '\'': sb.append( "&#39;" ); break;
				default: sb.append( ch );
			}
		}
		return sb.toString();
	}

	/**
	 * Encodes a value for use inside a double-quoted JavaScript string that itself sits inside a
	 * single-quoted HTML event attribute. Null throws NullPointerException.
	 */
	private static String escapeForJsString( String s )
	{
		StringBuilder sb = new StringBuilder( s.length() );
		for( int i = 0; i < s.length(); i++ )
		{
			char ch = s.charAt( i );
			if( ch < 128 && ( Character.isLetterOrDigit( ch ) || ch == ' ' || ch == '.' || ch == '_' || ch == '-' || ch == '/' ) )
				sb.append( ch );
			else
				sb.append( String.format( "\\u%04x", (int)ch ) );
		}
		return sb.toString();
	}
}
