/*
 * Holds a text field's value, size limits and flags, and writes it out as HTML. The value comes
 * from a constructor, from init with a parameter array, or from init with a request, where a
 * changed posted value fires the onChange handler. getProperty, setProperty and hasProperty expose
 * the same state under string names, converting values to and from text. render picks one of four
 * outputs: escaped text with a hidden field when disabled, a textarea for long or help-URL fields,
 * or a password or text input otherwise. toString renders the current value.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;
import common.enum_.gen.TableRowsPerPageEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.util.Const;
import common.util.StringUtils;
import common.web.webobjects.ActionHandler;
import common.web.webobjects.WebWidgetRenderer;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class TextInputCtrl extends InputCtrl
{
   public static final String copyright                        = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * Selects a password input in render and keeps the field out of the textarea branch.
    */
   private boolean                        _bPassword           = false;
   /**
    * When false, render never picks a textarea for a long field; only the help URL field still
    * gets one.
    */
   private boolean                        _bTextAreaAllowed    = true;
   /**
    * Display width in characters, compared with the per-user threshold in render and capped when
    * used as the input size.
    */
   private int                            _length;
   /**
    * When true, render prints the value as escaped text and carries it in a hidden field instead
    * of an editable input.
    */
   private boolean                        _disabled            = false;
   /**
    * Raw markup appended unescaped inside the tag of every editable output.
    */
   private String                         _verbatim            = "";
   private String                         _cssClass            = "form";
   /**
    * Emitted as the maxlength attribute and used by the textarea's keypress and paste scripts.
    */
   private int                            _maxLength           = 256;
   private static final int               DEFAULT_LENGTH       = 20;
   /**
    * Exposed as the enabled property; when false and there is no unique id, render adds readonly
    * disabled.
    */
   private boolean                        _isEditable          = true;
   /**
    * Run only from init with a request, and only when the posted value differs from the current
    * one.
    */
   private ActionHandler                  onchangeActionHandler = null;
   /**
    * Names reported by hasProperty; label is handled by getProperty and setProperty but is not in
    * this list.
    */
   private static final String            PROPERTY_STRINGS[]   = { "maxLength", "length", "password", "enabled", "text", "value", "verbatim",
                                                                 "jsClearStmt", "cssClass"        };
   
   private static String                  POSTBACK_PROPERTIES[]= { "text"                         };
   private static final Set               PROPERTY_SET         = initPropertySet( PROPERTY_STRINGS );
   
   public TextInputCtrl( AustinContext ctx, String parentId, String value, int length )
   {
      this( ctx, parentId, value, length, false );
   }
   
   public TextInputCtrl( AustinContext ctx, String parentId, String value )
   {
      // DEFAULT_LENGTH gives a plain text input size 20 unless maxLength is smaller.
      this( ctx, parentId, value, DEFAULT_LENGTH, false );
   }
   
   public TextInputCtrl( AustinContext ctx, String name, String value, int length, boolean isPassword )
   {
      super( ctx, name );
      // The static list is merged with the superclass postback names and stored back, so every
      // instance shares the result.
      POSTBACK_PROPERTIES = initPostBackProperties(POSTBACK_PROPERTIES, super.getPostBackProps());
      
      _value = value;
      _length = length;
      _bPassword = isPassword;
   }
   
   public void setEditable( boolean isEditable )
   {
      _isEditable = isEditable;
   }
   
   public boolean isEditable()
   {
      return _isEditable;
   }
   
   public String getJSName()
   {
      return "text_input_ctrl";
   }
   
   public void init( String[] value )
   {
      // Only the first entry is used; a null or empty array sets the value to an empty string
      // rather than null.
      if ( value != null && value.length > 0 )
      {
         _value = value[0];
      }
      else
      {
         _value = "";
      }
   }
   
   public void setDisabled( boolean disabled )
   {
      _disabled = disabled;
   }
   
   public boolean isDisabled()
   {
      return _disabled;
   }
   
   public void onChange( ActionHandler ah )
   {
      onchangeActionHandler = ah;
   }
   
   public void init( HttpServletRequest req ) throws AustinException
   {
      // Take the posted value and fire the change handler when it differs
      String newValue = req.getParameter( getName() );
      // A missing parameter keeps the current value and fires nothing; the handler runs after
      // _value is updated, so it sees the new text.
      if ( newValue != null && !newValue.equals( _value ) )
      {
         _value = newValue;
         if ( onchangeActionHandler != null )
         {
            onchangeActionHandler.run();
         }
      }
      // Replaces a value still null from construction, so later calls see an empty string.
      if ( _value == null )
      {
         _value = "";
      }
   }
   
   public int getMaxLength()
   {
      return _maxLength;
   }
   
   public void setMaxLength( int len )
   {
      _maxLength = len;
   }
   
   public boolean isEmpty()
   {
      return _value == null || _value.equals( "" );
   }
   
   public int getLength()
   {
      return _length;
   }
   
   public void setLength( int len )
   {
      _length = len;
   }

   
   public String toString()
   {
      StringBuffer buffer = new StringBuffer();
      // Renders with getValue, so the output matches the current value.
      render( buffer, getValue() );
      return buffer.toString();
   }
   
   public boolean isPassword()
   {
      return _bPassword;
   }
   
   public void setPassword( boolean isPassword )
   {
      _bPassword = isPassword;
   }
   
   public boolean isTextAreaAllowed()
   {
      return _bTextAreaAllowed;
   }
   
   public void setTextAreaAllowed( boolean isTextAreaAllowed )
   {
      _bTextAreaAllowed = isTextAreaAllowed;
   }
   
   public Object getProperty( String propertyName )
   {
      if ( propertyName != null )
      {
         if ( propertyName.equals( "maxLength" ) )
         {
            // Numbers and booleans come back as text, e.g. the default maxLength gives 256.
            return getMaxLength() + "";
         }
         if ( propertyName.equals( "length" ) )
         {
            return getLength() + "";
         }
         if ( propertyName.equals( "password" ) )
         {
            return isPassword() + "";
         }
         if ( propertyName.equals( "enabled" ) )
         {
            // Reports the editable flag, not the disabled flag.
            return isEditable() + "";
         }
         if ( propertyName.equals( "text" ) )
         {
            return getValue();
         }
         if ( propertyName.equals( "value" ) )
         {
            return getValue();
         }
         if ( propertyName.equals( "verbatim" ) )
         {
            return _verbatim;
         }
         if ( propertyName.equals( "jsClearStmt" ) )
         {
            // The script clears the element named uniqueId/text, the same name getName gives when
            // a unique id is set.
            return "var obj = document.all['" + getUniqueId() + "/text']; " + "if(obj != null){obj.value = '';}";
         }
         if ( propertyName.equals( "cssClass" ) )
         {
            return _cssClass;
         }
         if (propertyName.equals("label"))
         {
            // label reports the disabled flag as text.
            return isDisabled() + "";
         }

         // Unknown names go to the superclass; a null name returns null without asking it.
         return super.getProperty( propertyName );
      }
      else
      {
         return null;
      }
   }
   
   public void setProperty( String propertyName, Object value )
   {
      String val = null;
      // Every value becomes a string first: null stays null, a Double goes through the shared
      // number format, anything else through string concatenation.
      if ( value == null ) val = null;
      else if ( value instanceof Double ) val = Const.NUMBER_FORMAT_DOUBLE_NO_SCIENTIFIC.format( (( Double ) value ).doubleValue() );
      else val = value + "";
      
      if ( propertyName != null )
      {
         if ( propertyName.equals( "maxLength" ) )
         {
            // The current value is passed as checkInt's fallback for text that is not an int.
            setMaxLength( StringUtils.checkInt( val, getMaxLength() ) );
         }
         else if ( propertyName.equals( "length" ) )
         {
            setLength( StringUtils.checkInt( val, getLength() ) );
         }
         else if ( propertyName.equals( "password" ) )
         {
            setPassword( StringUtils.checkBoolean( val, isPassword() ) );
         }
         else if ( propertyName.equals( "enabled" ) )
         {
            setEditable( StringUtils.checkBoolean( val, isEditable() ) );
         }
         else if ( propertyName.equals( "text" ) )
         {
            setValue( val );
         }
         else if ( propertyName.equals( "value" ) )
         {
            setValue( val );
         }
         else if ( propertyName.equals( "verbatim" ) )
         {
            _verbatim = val;
         }
         else if ( propertyName.equals( "cssClass" ) )
         {
            _cssClass = val;
         }
         else if (propertyName.equals("label"))
         {
            setDisabled( StringUtils.checkBoolean( val, isDisabled() ) );
         }
         else
         {
            // Unknown names are passed the original object, not the converted string.
            super.setProperty( propertyName, value );
         }
      }
   }
   
   public boolean hasProperty( String propertyName )
   {
      return PROPERTY_SET.contains( propertyName ) || super.hasProperty( propertyName );
   }
   
   public String[] getPostBackProps()
   {
      return POSTBACK_PROPERTIES;
   }
   
   private boolean isRenderLight()
   {
      // True whenever a unique id is set; in that mode render leaves out the readonly disabled
      // attributes.
      return getUniqueId() != null;
   }
   
   public String getName()
   {
      if ( getUniqueId() != null )
      {
         // With a unique id the parameter name is uniqueId/text, so init with a request reads the
         // same name render writes.
         return getUniqueId() + "/text";
      }
      return super.getName();
   }
   
   public void render( StringBuffer buffer, String currentValue )
   {
      boolean isInMain = isInMain();
      if ( currentValue == null )
      {
         currentValue = "";
      }
      String name = getName();
      String uniqueId = getUniqueId();
      if ( uniqueId != null )
      {
         name = uniqueId + "/text";
      }
      String sMaxLength = " maxlength=" + getMaxLength() + " ";
      if ( isDisabled() )
      {
         // The hidden field posts the value under the control's name, so init still receives it
         // although the user sees only text.
         buffer.append( StringUtils.escapeForHTML( currentValue ) + "<input type=hidden " + " name=\"" + StringUtils.escapeForHTML( name ) + "\"" + " value=\"" + StringUtils.escapeForHTML( currentValue ) + "\">" );
      }
      else
      {
         // An exception while reading user settings or building markup is printed, and rendering
         // stops with whatever was already appended.
         try
         {
            // Per-user width threshold, with 80 passed as the fallback.
            int threshholdDisplayLength = StringUtils.checkInt(getContext().getSecurityContext().getUserSettingValue( 
                                 UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM.db,
                                 "DEFAULT_INSTANCE" ),
                                 80 );
            // && binds tighter than ||, so the help URL field always gets a textarea, while any
            // other field needs length above the threshold, no password and textarea allowed; e.g.
            // length 100 with threshold 80 gives a textarea, length 40 gives an input.
            if ( getLength() > threshholdDisplayLength && !isPassword() && isTextAreaAllowed() || name.equals( "_FIELD_HELP_URL" ) )
            {
               // Rows and columns come from user settings, with 5 and 70 as fallbacks.
               int defaultRows = StringUtils.checkInt(
                                                      _ctx.getSecurityContext().getUserSettingValue(
                                                                                        UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db,
                                                                                        TableRowsPerPageEnum.TEXTAREA_ROWS_ENUM.db ),
                                                      5 );
               int defaultCols = StringUtils.checkInt(
                                                      _ctx.getSecurityContext().getUserSettingValue(
                                                                                        UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db,
                                                                                        TableRowsPerPageEnum.TEXTAREA_COLS_ENUM.db ),
                                                      70 );
               if ( name.equals( "_FIELD_HELP_URL" ) )
               {
                  // help param url is always large ...
                  defaultRows = 4;
                  defaultCols = 70;
               }
               // Keypress blocks typing once the length reaches maxLength, and paste inserts only
               // as much clipboard text as fits: with maxLength 256, 250 characters typed and
               // nothing selected, 256 - 250 + 0 = 6 characters are pasted.
               buffer.append( "<textarea class=\"" + _cssClass + "\" " + " name='" + name + "' id='" + name + "' " + " rows=\"" + defaultRows + "\" cols=\"" + defaultCols + "\" " + sMaxLength + ( !isRenderLight() ? ( !isEditable() ? " readonly disabled" : "" ) : "" )
                              + "onkeypress=\"if(this.value.length > (" + getMaxLength() + "- 1)) { event.returnValue = false} \" " + "onbeforepaste=\"event.returnValue = false;\" " + "onpaste=\"event.returnValue = false; "
                              + "var oTR = document.selection.createRange(); " + "var iInsertLength = " + getMaxLength() + " - value.length + oTR.text.length; "
                              + "var sData = window.clipboardData.getData('Text').substr(0,iInsertLength); " + "oTR.text = sData;\"" + styleToString() );
               buffer.append( getHelpTextJS() );
               WebWidgetRenderer.renderJSEventHandlers( buffer, getMappedHandlers() );
               // With a unique id outside main the body stays empty; otherwise it holds the
               // escaped value.
               buffer.append( " " + _verbatim + " class=\"form\">" + ( uniqueId != null && !isInMain ? "" : StringUtils.escapeForHTML( currentValue ) ) + "</textarea>" );
            }
            else
            {
               if ( isPassword() )
               {
                  // Size is the length capped at DEFAULT_LENGTH, e.g. length 30 gives size 20.
                  buffer.append( "<input type=\"password\" class=\"" + _cssClass + "\" " + " name='" + name + "'" + " size=" + ( getLength() <= DEFAULT_LENGTH ? getLength() : DEFAULT_LENGTH ) + sMaxLength + " value=\""
                                 + ( uniqueId != null && !isInMain ? "" : StringUtils.escapeForHTML( currentValue ) ) + "\" "
                                 + ( !isRenderLight() ? ( !isEditable() ? " readonly disabled" : "" ) : "" ) + styleToString() );
                  buffer.append( getHelpTextJS() );
                  WebWidgetRenderer.renderJSEventHandlers( buffer, getMappedHandlers() );
                  buffer.append( " " + _verbatim + " class=\"form\">" );
               }
               else
               {
                  // Size is the smaller of length and maxLength, e.g. length 40 and maxLength 10
                  // gives size 10.
                  buffer.append( "<input type=text class=\"" + _cssClass + "\" " + " name='" + name + "'" + " size=" + Math.min( getLength(), this.getMaxLength() ) + sMaxLength + " value=\""
                                 + ( uniqueId != null && !isInMain ? "" : StringUtils.escapeForHTML( currentValue ) ) + "\" "
                                 + ( !isRenderLight() ? ( !isEditable() ? " readonly disabled" : "" ) : "" ) + styleToString() );
                  buffer.append( getHelpTextJS() );
                  WebWidgetRenderer.renderJSEventHandlers( buffer, getMappedHandlers() );
                  buffer.append( " " + _verbatim + " class=\"form\">" );
               }
               if ( getUniqueId() != null && isPassword() )
               {
                  // With a unique id, the password value is set through a setEltValue script,
                  // escaped for JavaScript rather than HTML.
                  buffer.append( "<script>\n" + "setEltValue('" + name + "', 'value', " + "'" + StringUtils.escapeForJS( currentValue ) + "');\n" + "</script>\n" );
               }
            }
         }catch(Exception e)
         {
            e.printStackTrace();
         }
      }
   }
}
