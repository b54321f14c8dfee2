/*
 * Builds HTML and JavaScript fragments for JSP pages. These include submit and link buttons,
 * dropdowns filled from queries, locales or script lists, and error, alert and result messages
 * injected as script. It also renders user and company names, progress bars and page pickers. Most
 * button overloads turn an Image or Map into markup text and then fall through to the String-based
 * getSubmitButtonJS or getURLButton, and the Map variants wrap the result in a map element and a
 * table. Dropdown helpers fill parallel values/labels arrays and funnel through dropDownCtrl. User
 * settings read from the security context drive font sizes, the toolbar position and the entry
 * locales.
 */
package common.jspTools;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRsmRoleToScriptMap;
import common.gendb.GenSecRsmRoleToScriptMapTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.interpreter.util.ScriptManager;
import common.locale.AustinLocale;
import common.locale.MessageBundle;
import common.locale.MessageBundle.Image;
import common.locale.MessageBundle.ImageMapLink;
import common.locale.MessageBundle.Map;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Companies;
import common.util.Configuration;
import common.util.Const;
import common.util.LocaleUtils;
import common.util.StringUtils;
import common.util.TestUtils;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Contains utility methods that are not specific to a particular page or object.
 * <p>
 */
public class UtilBean {
    /** Copyright */
    public static final String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68."
            + " (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Vendor Corp.";
    /* Define Logger name for this class */
    private static Logger logger = Logger.getLogger(UtilBean.class.getName());

    /**
     * Key passed to SelectInputCtrl.setJs when Javascript is attached to a dropdown.
     */
    public static final int SECRET_JS_CODE = 65789;

    /**
     * Creates a dropdown of numeric values with "begin" as the first entry, 
     * "end" as the last entry, and increasing by the specified "step" increment.
     * 
     */
    public static ArrayList getNumberDropDownValues(int begin, int end, int step){
    	
    	// Create a values array    	
		ArrayList values = new ArrayList();
		
		// The loop stops before end, and end is appended once afterward, so end is always the last
		// entry even when the steps skip over it: begin 1, end 10, step 4 gives 1, 5, 9, 10. If
		// begin is not below end, the list holds only end. step must be positive, or the loop
		// never reaches end.
		for (int i = begin; i < end; i = i + step){
			// Entries are stored as strings, not Integers, so callers can use them directly as
			// option values and labels.
			values.add(i+"");
		}
		
		// Add the final value
		values.add(end+"");
    	
		// With begin 0, end 10 and step 5, the list is 0, 5, 10, and 10 appears only once because
		// the loop excludes it.
		return values;
    }
    
    /**
     * Puts the markup in a borderless single-cell table, so that Map-based buttons render as one
     * block.
     */
    private static String wrapTextButton(AustinContext context, String html) {
        html = "\n<table border=0 cellspacing=0 cellpadding=0><tr><td>" + html + "</td></tr></table>\n";
        return html;
    }
    /**
     * Returns the HTML for a Submit Button with Javascript. The button can be a text or
     * graphic button. If text, use it with maps to include the ALT tags.
     * @param context Austin Context
     * @param title Title of the button. Can contain HTML.
     * @param js Any Javascript to be executed on click.
     * @param styled <CODE>true</CODE> If it uses styled 3D look. 
     * @param customizedText String
     * @return Returns the HTML for a Submit Button with Javascript.
     */
    public static String getSubmitButtonJS(AustinContext context,
                                           String title,
                                           String js,
                                           boolean styled,
                                           String customizedText) {
    	// A null customizedText adds nothing. Otherwise the text is prefixed with a non-breaking
    	// space so it does not touch the title.
    	String customizedTextHTML = customizedText==null?
    			"":"&nbsp;"+customizedText;
        StringBuffer buffer = new StringBuffer();
        // The leading space is emitted for both the styled and the plain form.
        buffer.append(" ");
        if (styled) {
            // Styled button: a div whose CSS class follows the mouse state
            buffer.append("\n<table border=0 cellspacing=0 cellpadding=0><tr><a href='' hidefocus='true' STYLE='text-decoration:none' " + js + "><td>"
                    + "<div class='submit_button' onMouseOver=\"this.className='submit_buttonover'\""
                    + " onMouseOut=\"this.className='submit_button'\""
                    + " onMouseDown=\"this.className='submit_buttondown'\""
                    + " onMouseUp=\"this.className='submit_buttonover'\">"
                    + "<div style='display:inline; padding:0; margin:0;'>"
                    + context.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER,1,17,"absmiddle", null)
                    + title
                    + "</div><div style='position:relative; top:0px; display:inline; padding:0; margin0; margin-bottom:3px;'>"
                    + customizedTextHTML
                    + "</div></div>"
                    + "</td></a>"
                    + "</tr></table>\n");
        } else {
        	// The js string is inserted as raw attribute text, so it must be a complete attribute
        	// such as onClick='...'. Because href is empty, the handler must return false to stop
        	// the anchor from reloading the page.
        	buffer.append("<a href='' hidefocus='true' STYLE='text-decoration:none' " + js + ">"+title+customizedTextHTML+"</a>");
        }
        // The same string serves as the button body for every overload that ends here.
        return buffer.toString();
    }

    /**
     * Returns the HTML for a Submit Button with Javascript. The button can be a text or
     * graphic button. If text, use it with maps to include the ALT tags.
     * @param context Austin Context
     * @param text String
     * @param title Title of the button. Can contain HTML
     * @param js Any Javascript to be executed on click
     * @param styled <CODE>true</CODE> If it uses styled 3D look. 
     * @param customizedText String
     * @return Returns the HTML for a Submit Button with Javascript.
     */
    public static String getSubmitButtonJS(AustinContext context,
                                           Image text,
                                           String title,
                                           String js,
                                           boolean styled,
                                           String customizedText) {
        // Renders the image with title as its alternate text through Image.toString(title), then
        // builds the button from that markup.
        return getSubmitButtonJS(context, text.toString(title), js, styled, customizedText);
    }

    /**
     * Returns the HTML to show an image with specified width and height.  The image is a
     * Submit Button with Javascript.
     * @param context Austin Context
     * @param text Image
     * @param title String
     * @param width int
     * @param height int
     * @param alignment String
     * @param js Any Javascript to be executed on click
     * @param styled <CODE>true</CODE> If it uses styled 3D look.   
     * @param customizedText String
     * @return Returns the HTML to show an image with specified width and height.
     */
    public static String getSubmitButtonJS(AustinContext context,
                                           Image text,
                                           String title,
                                           int width,
                                           int height,
                                           String alignment,
                                           String js,
                                           boolean styled,
                                           String customizedText) {
        // Same as the title-only variant, but the image markup also carries explicit width, height
        // and alignment.
        return getSubmitButtonJS(context, text.toString(title, width, height, alignment), js,
                                 styled, customizedText);
    }

    /**
     * Returns the HTML for a Submit Button with Javascript<BR>
     * Uses an image map so you have better control on the button.
     * @param context Austin Context
     * @param map Map
     * @param title String
     * @param js Any Javascript to be executed on click
     * @param styled <CODE>true</CODE> If it uses styled 3D look.        
     * @param customizedText String
     * @return Returns the HTML for a Submit Button with Javascript.
     */
    public static String getSubmitButtonJS(AustinContext context,
                                           Map map,
                                           String title,
                                           String js,
                                           boolean styled,
                                           String customizedText) {
        // Only a non-empty title becomes a title attribute on the map element, so both null and ""
        // produce a bare map tag.
        String titleValue;
        if (title != null && !title.equals("")) {
            titleValue = " title=\"" + title + "\"";
        } else {
            titleValue = "";
        }
        String map_html = "<map" + titleValue + ">";
        // The inner button is always built in the styled form, whatever styled was passed, and it
        // uses the map's text as its body.
        map_html += getSubmitButtonJS(context, map.getText(), js, true, customizedText);
        map_html += "</map>";
        // The finished map markup is returned inside the single-cell wrapper table.
        return wrapTextButton(context, map_html);
    }

    public static String getSubmitButtonJS(AustinContext context,
                                           ImageMapLink button,
                                           String title,
                                           String js,
                                           boolean styled,
                                           String customizedText) {
        // Map instances go to the Map overload, which always builds a styled button. Any other
        // ImageMapLink is cast to Image, so it must be one, or a ClassCastException is thrown.
        if (button instanceof Map) {
            return getSubmitButtonJS(context, (Map) button, title, js, true, customizedText);
        } else {
            return getSubmitButtonJS(context, (Image) button, title, js, styled, customizedText);
        }
    }

    /**
     * Gets the javascript include code for a Submit Button.
     * 
     * @param context AustinContext
     * @param image Image
     * @param js String
     * @param styled boolean
     * @param customizedText String
     * @return java.lang.String
     */
    public static String getSubmitButtonJS(AustinContext context,
                                           Image image,
                                           String js,
                                           boolean styled,
                                           String customizedText) {
        // Uses the image's default markup without a title, so only the markup that
        // Image.toString() produces shows on the button.
        return getSubmitButtonJS(context, image.toString(), js, styled, customizedText);
    }

    /**
     * Gets the javascript include code for a Submit Button.
     * 
     * @param context AustinContext
     * @param map Map
     * @param js java.lang.String
     * @param styled boolean
     * @return java.lang.String
     */
    public static String getSubmitButtonJS(AustinContext context, Map map, String js, boolean styled) {
        // The map's alt text doubles as the map title, and no customized text is added.
        return getSubmitButtonJS(context, map, map.getAlt(), js, styled, null);
    }

    /**
     * Builds an onClick handler that calls the named form's onsubmit handler and submits only when
     * it returns true. The trailing return false stops the empty href from navigating. Because
     * onsubmit is called directly, the form must define a handler.
     */
    private static String getSubmitButton(AustinContext context,
                                          String text,
                                          String formName,
                                          boolean styled,
                                          String customizedText) {
        return getSubmitButtonJS(context, text,
                                 "onClick='" + "if (document." + formName + ".onsubmit()==true) { " + "document." + formName + ".submit(); " + "}" + "; return false'",
                                 styled,
                                 customizedText);
    }

    /**
     * The image's alt text is used as the button title.
     */
    public static String getSubmitButton(AustinContext context,
                                         Image image,
                                         String formName,
                                         boolean styled,
                                         String customizedText) {
        return getSubmitButton(context, image, image.getAlt(), formName, styled, customizedText);
    }

    /**
     * The map's alt text becomes the map title.
     */
    public static String getSubmitButton(AustinContext context, Map map, String formName, boolean styled) {
        return getSubmitButton(context, map, map.getAlt(), formName, styled);
    }

    public static String getSubmitButton(AustinContext context,
                                         Image image,
                                         String title,
                                         String formName,
                                         boolean styled,
                                         String customizedText) {
        // The image is rendered with the given title and then fed to the private String-based
        // submit builder.
        return getSubmitButton(context, image.toString(title), formName, styled, customizedText);
    }

    public static String getSubmitButton(AustinContext context,
                                         Image image,
                                         String title,
                                         int width,
                                         int height,
                                         String alignment,
                                         String formName,
                                         boolean styled,
                                         String customizedText) {
        // Same as the title-only variant, with explicit size and alignment for the image markup.
        return getSubmitButton(context, image.toString(title, width, height, alignment), formName,
                               styled, customizedText);
    }

    /**
     * Mirrors the Map variant of getSubmitButtonJS. A non-empty title becomes the map title, and
     * the inner submit button is always styled with no customized text.
     */
    public static String getSubmitButton(AustinContext context, Map map, String title, String formName, boolean styled) {
        String titleValue;
        if (title != null && !title.equals("")) {
            titleValue = " title=\"" + title + "\"";
        } else {
            titleValue = "";
        }
        String map_html = "<map" + titleValue + ">";
        // The map's text is the body of the inner button, and formName is still the form that gets
        // submitted.
        map_html += getSubmitButton(context, map.getText(), formName, true, null);
        map_html += "</map>";
        // As with the other Map variants, the map element is wrapped in the single-cell table.
        return wrapTextButton(context, map_html);
    }

    /**
     * A styled submit button that uses the back-link cap image with text as its title. It submits
     * formName like any other submit button.
     */
    public static String getBackLinkButton(AustinContext context, String text, String formName) {
        return getSubmitButton(context, context.getImage(ResourceList.COMMON_IMAGE_BACKLINK_LEFT_CAP), text, formName,
                               true /*styled*/,
                               null);
    }

    private static String getURLButton(AustinContext context, String title, String url, boolean styled) {
        StringBuffer buffer = new StringBuffer();
        // The random integer, in the range 0 to Integer.MAX_VALUE, gives each call its own pair of
        // cell ids, so several buttons on one page are unlikely to share ids.
        String id = "" + (int) Math.floor(Math.random() * Integer.MAX_VALUE);
        String innerDivID = "button_inner_" + id;
        String outerDivID = "button_outer_" + id;
        buffer.append("\n");
        // The styled form nests a grey bordered cell with a fixed 21-pixel height inside an outer
        // padded cell, and the link text is black.
        if (styled) {
            buffer.append("<table border=0 cellspacing=0 cellpadding=0><tr><td id='"
                          + outerDivID
                          + "' "
                          + "style=\"padding-left:1;padding-right:1;padding-top:1;padding-bottom:1\">"
                          + " <table border=0 cellspacing=0 cellpadding=0 height='21'>"
                          + "<tr>"
                          + "   <td id='"
                          + innerDivID
                          + "' height='21' nowrap bgcolor='#d4d4d4' "
                          + "     style=\"font-size:8pt; font-weight:bold; padding-left:3; padding-right:2; padding-top:1; padding-bottom:1; "
                          + "     color:#000000; border-color:747474; border-style:solid; border-width:1px;\">"
                          + "     <a href="
                          + url
                          + " STYLE='text-decoration:none; color:#000000' >"
                          + "     "
                          + title
                          + "</a>"
                          + "  </td>"
                          + "</tr>"
                          + "</table>"
                          + "</td>"
                          + "</tr>"
                          + "</table>"
                          + "");
        } else {
            // The url follows href= without quotes, so it must either carry its own quotes or
            // contain no spaces.
            buffer.append("<a href=" + url + " STYLE='text-decoration:none'>" + title + "</a>");
        }
        return buffer.toString();
    }

    /**
     * Delegates with a null title, so the map element gets no title attribute.
     */
    public static String getURLButton(AustinContext context, Map map, String url, boolean styled) {
        return getURLButton(context, map, (String) null, url, styled);
    }

    /**
     * Delegates with a null title, so Image.toString(null) produces the image markup.
     */
    public static String getURLButton(AustinContext context, Image image, String url, boolean styled) {
        return getURLButton(context, image, (String) null, url, styled);
    }

    /**
     * A non-empty title is added as the map title. The inner link button is always styled, and the
     * map is then wrapped in the single-cell table.
     */
    public static String getURLButton(AustinContext context, Map map, String title, String url, boolean styled) {
        String titleValue;
        if (title != null && !title.equals("")) {
            titleValue = " title=\"" + title + "\"";
        } else {
            titleValue = "";
        }
        String map_html = "<map" + titleValue + ">";
        map_html += getURLButton(context, map.getText(), url, true);
        map_html += "</map>";
        return wrapTextButton(context, map_html);
    }

    public static String getURLButton(AustinContext context, Image image, String title, String url, boolean styled) {
        // The image is rendered with the title and passed as the link body. styled chooses the
        // boxed form or the plain anchor.
        return getURLButton(context, image.toString(title), url, styled);
    }

    /**
     * Returns the font markup for page headers; currently always empty.
     * @return an empty string
     */
    public static String getHeadFont() {
        // Returns an empty string for every call.
        return "";
    }

    public static String getAppFont(AustinContext context) {
        // 8 is the point size used if the user setting cannot be read. It is also passed to
        // checkInt as the default.
        int x = 8;
        String isGB18030 = "";
        try {
            // Reads the user's base font size setting for the default instance. Any exception is
            // printed and x keeps 8.
            x = StringUtils.checkInt(context.getSecurityContext().getUserSettingValue(UserSettingEnum.BASE_FONT_SIZE_ENUM.db, "DEFAULT_INSTANCE"),
                                     8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Emits one CSS rule per selector. Most selectors get x points, the wizard classes get x+1
        // and the module button and search table classes get x-1, so the default 8 yields 9pt and
        // 7pt. When the GB18030_enabled setting is "on", each rule also gets a fixed font-family
        // declaration; the setting is read once per rule.
        String result = "\n<style>\n" + "body { font-size:" + x + "pt; " +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + "td { font-size:" + x + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + "textarea { font-size:" + x +
                "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + "input { font-size:" + x + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + "select { font-size:" + x +
                "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".form { font-size:" + x + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".tablebean_even { font-size:" +
                x + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".tablebean_odd_product { font-size:" + x + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".formfixed { font-size:" + x + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" +
                ".module_list { font-size:" + x + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".wizard_current { font-size:" +
                (x + 1) + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".wizard_before { font-size:" +
                (x + 1) + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".wizard_after { font-size:" + (x + 1) +
                "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".module_button { font-size:" + (x - 1) +
                "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".module_button_over { font-size:" +
                (x - 1) + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".module_button_down { font-size:" +
                (x - 1) + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".table_search_header { font-size:" +
                (x - 1) + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".table_search_cell { font-size:" +
                (x - 1) + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + ".table_search_form { font-size:" +
                (x - 1) + "pt;" +
                (Configuration.getValue("GB18030_enabled", "off").equals("on") ?
                 "Font-family: \u5b8b\u4f53-18030" : "") + " }\n" + "</style>\n" + "\n";

        // The style block is returned as is.
        String html = "";
        html += result;
        return html;
    }

    public static String getToolbarPos(AustinContext context) {
        // Starts empty, so if reading the setting throws, the script declares toolbarPos as an
        // empty string.
        String x = "";
        String isGB18030 = "";
        try {
            // Reads the toolbar position user setting, with "top" passed as the default.
            x = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.TOOLBAR_POS_ENUM.db, "DEFAULT_INSTANCE"),
                                        "top");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The value is escaped for a JavaScript string literal and declared as the global
        // toolbarPos for page scripts to read.
        String result =
            "\n<script type=\"text/javascript\">\n" + "var toolbarPos = \"" + StringUtils.escapeForJS(x) + "\";\n" +
            "</script>\n" + "\n";

        String html = "";
        html += result;
        return html;
    }

    public static String dropDown(AustinContext context,
                                  String name,
                                  String[] values,
                                  String[] labels,
                                  String va,
                                  String js) {
        // This shorter overload always asks for sorted options.
        return dropDown(context, name, values, labels, va, js, true);
    }
    
    /**
     * Finds the label for a value by a linear search. It returns the label of the first matching
     * entry, or "" when nothing matches, including when val is null. No value entry may be null,
     * and labels must be at least as long as the matched index.
     */
    public static String getDropDownText(String[] values,
            String[] labels,
            String val) {
            	
            	String text = "";
            	// For example, values {"1","2"}, labels {"A","B"} and val "2" return "B".
            	for (int i = 0; i < values.length; i++) {
            		if (values[i].equals(val)) {
            			text = labels[i];
            			break;
            		}
            	}
                return text;
            }    

    public static String dropDown(AustinContext context,
                                  String name,
                                  String[] values,
                                  String[] labels,
                                  String va,
                                  String js,
                                  boolean sorted) {
        // Renders the configured control to its HTML string.
        return dropDownCtrl(context, name, values, labels, va, js, sorted).toString();
    }

    public static SelectInputCtrl dropDownCtrl(AustinContext context,
                                               String name,
                                               String[] values,
                                               String[] labels,
                                               String va,
                                               String js,
                                               boolean sorted) {
        // The control's constructor takes labels before values, which is the reverse of this
        // method's parameter order.
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, labels, values);
        // va preselects the option whose value equals it.
        ctrl.setValue(va);
        ctrl.setSorted(sorted);
        // The JavaScript is attached with the SECRET_JS_CODE key, the same key used for every
        // dropdown built here.
        ctrl.setJs(SECRET_JS_CODE, js);
        return ctrl;
    }

    public static String dropDownMkts(AustinContext context,
                                      String name,
                                      String va,
                                      boolean showAll,
                                      boolean includeNone,
                                      String js) throws AustinException {
        // Uses the short list of companies rather than the full one.
        return dropDownMkts(context, name, va, showAll, /*fullList=*/false, includeNone, js);
    }

    /**
     * Each query row holds the company id at index 0 and its name at index 1.
     */
    public static String dropDownMkts(AustinContext context,
                                      String name,
                                      String va,
                                      boolean showAll,
                                      boolean fullList,
                                      boolean includeNone,
                                      String js) throws AustinException {
        // Get all Companies from the query
        String[][] mkts = fullList == false ? QueryExec.mktList(context) : QueryExec.fullMktList(context);

        //declare two array one for values and other for labels 
        int size = mkts.length;
        // The size adds one slot for the empty "none" option and removes one when showAll is
        // false. That removal matches the loop below, which skips the row whose id is 1 unless
        // showAll is set. For example, 5 rows with includeNone and without showAll give 5 slots:
        // "-1" plus 4 companies.
        String[] values =
            new String[size + (includeNone ? 1 : 0) - (showAll == false ? 1 : 0)];
        String[] labels =
            new String[size + (includeNone ? 1 : 0) - (showAll == false ? 1 : 0)];
        // count is the next free slot, and it moves past the none option when that option is
        // present.
        int count = 0;
        if (includeNone) {
            // "-1" with an empty label marks the none choice.
            values[count] = "-1";
            labels[count++] = "";
        }
        String displayName = "";
        for (int i = 0; i < size; i++) {
            // The id text is parsed as an int, so a non-numeric id throws NumberFormatException.
            if (!showAll && Integer.parseInt(mkts[i][0]) == 1) {
                continue;
            }
            values[count] = mkts[i][0];
            labels[count++] = mkts[i][1];
        }
        // Delegates to the sorted dropdown with the filled arrays.
        return dropDown(context, name, values, labels, va, js);
    }

    /**
     * Creates a dropdown from all the SINGLE STRING KEY lookup tables that belong to the given company.
     * @param context  The current austin context
     * @param name  The display name of the dropdown
     * @param cmpId   The company id
     * @param selected  The seleted value  
     * @param includeSelect  If we want the option "Select a lookup table"
     * @param js  Javascript attached to the dropdown
     * @param labelsAsValues  If the labels are also used as the option values
     */
    public static String dropDownSingleStringKeyLookupTables(AustinContext context,
                                                             String name,
                                                             int cmpId,
                                                             String selected,
                                                             boolean includeSelect,
                                                             String js,
                                                             boolean labelsAsValues) throws Exception {

		// Each row holds the lookup table id at index 0 and its name at index 1.
		String[][] lookupTables =
            QueryExec.getSingleStringKeyLookupsByCompany(context, cmpId);


        // offset shifts the query rows down by one slot when the prompt option takes slot 0.
        int offset = includeSelect ? 1 : 0;
        String[] values = new String[lookupTables.length + offset];
        String[] labels = new String[lookupTables.length + offset];

        if (includeSelect) {
            // "-1" is the value of the localized "select a lookup table" prompt.
            values[0] = "-1";
            labels[0] = context.getMessage(ResourceList.AUSTINBEANS_INFO_SELECT_LOOKUP_TABLE).toString();
        }

        // With 3 tables and includeSelect, the arrays have 4 slots and i from 1 to 3 reads rows 0
        // to 2. With no tables and no prompt, both arrays are empty.
        for (int i = offset; i < values.length; i++) {
            values[i] = lookupTables[i - offset][0];
            labels[i] = lookupTables[i - offset][1];
        }

        // When labelsAsValues is set, the names serve as both values and labels, so the prompt's
        // value becomes its message text rather than "-1". A null name defaults to "lkpsList".
        if (labelsAsValues)
            return dropDown(context, name==null ? "lkpsList" : name, labels, labels, selected, js);
        return dropDown(context, name==null ? "lkpsList" : name, values, labels, selected, js);
    }
    
    /**
     * Creates a dropdown from all the lookup tables that belong to the given company.
     * @param context  The current austin context
     * @param name  The display name of the dropdown
     * @param cmpId   The company id
     * @param selected  The seleted value  
     * @param includeSelect  If we want the option "Select a lookup table"
     * @param js  Javascript attached to the dropdown
     * @param labelsAsValues  If the labels are also used as the option values
     */
    public static String dropDownLookupTables(AustinContext context,
            String name,
            int cmpId,
            String selected,
            boolean includeSelect,
            String js,
            boolean labelsAsValues) throws Exception {
    	// Same layout as the single-string-key variant, but the query returns every lookup table
    	// of the company.
    	String[][] lookupTables =
    		QueryExec.getLookupsByCompany(context, cmpId);
    	
    	
    	// The prompt option, when requested, takes slot 0 and moves every table down one slot.
    	int offset = includeSelect ? 1 : 0;
    	String[] values = new String[lookupTables.length + offset];
    	String[] labels = new String[lookupTables.length + offset];
    	
    	if (includeSelect) {
    		values[0] = "-1";
    		labels[0] = context.getMessage(ResourceList.AUSTINBEANS_INFO_SELECT_LOOKUP_TABLE).toString();
    	}
    	
    	// Copies the id and name of each row into the slot offset positions later.
    	for (int i = offset; i < values.length; i++) {
    		values[i] = lookupTables[i - offset][0];
    		labels[i] = lookupTables[i - offset][1];
    	}
    	
    	// Uses the names as option values when labelsAsValues is set; otherwise the table ids
    	// become the values.
    	if (labelsAsValues)
    		return dropDown(context, name==null ? "lkpsList" : name, labels, labels, selected, js);
    	return dropDown(context, name==null ? "lkpsList" : name, values, labels, selected, js);
    }
        
    /**
     * Turns each "<br>" into a newline, escapes the result for a JavaScript string, and appends it
     * to the page variable formErrorMsg, which must already be declared by the page.
     */
    public static String showFormError(String errStr) {
        String str = StringUtils.replaceString(errStr, "<br>", "\n");
        str = StringUtils.escapeForJS(str);
        return "<script language=\"JavaScript\">" + "formErrorMsg += \"" + str + "\\n\";" +
            "</script>";
    }

    /**
     * Converts "<br>" to newlines first, because the three-argument overload escapes the text but
     * does not convert it.
     */
    public static String showError(AustinContext context, String errStr) {
        errStr = StringUtils.replaceString(errStr, "<br>", "\n");
        return showError(context, errStr, null);
    }

    public static String showError(AustinContext context, String errStr, Throwable t) {
        String str = "";

        // The error is logged, with the current page name, only when there is a context and its
        // current submenu is not -1. The script is returned in every case.
        if (context != null && context.getGUIContext().getCurrentSubMenu() != -1) {
            // Log the error together with the current page
            String pageInfo = context.getMessage(ResourceList.AUSTINBEANS_INFO_PAGE).toString();
            logger.error("\n\n---------------\n" + pageInfo + " " +
                         context.getPageName(context.getGUIContext().getCurrentSubMenu()) +
                         "\n" + errStr, t);
        }

        // Escaped text is appended, with a newline, to the page's errorMsg variable rather than
        // shown at once.
        str = StringUtils.escapeForJS(errStr);
        return "<script language=\"JavaScript\">errorMsg += \"" + str + "\\n\";</script>";
    }

    /**
     * Unlike the other two message helpers, this shows the text immediately in a browser alert.
     */
    public static String showAlert(String errStr) {
        String str = StringUtils.replaceString(errStr, "<br>", "\n");
        str = StringUtils.escapeForJS(str);
        return "<script language=\"JavaScript\">alert(\"" + str + "\\n\");</script>";
    }

    /**
     * Returns a textual message with a link appended at the end which
     * opens the given pageId. For example, you could have:<br>
     * <br>
     * <code>Data saved successfully.<a href=''>View Data</a>.></code><br>
     *
     * @param context Austin Context
     * @param text text string
     * @param pageId page id
     * @param id text appended after the link
     * @return the result popup HTML
     */
    public static String showResultWithLink(AustinContext context,
                                            String text,
                                            int pageId,
                                            String id) {
        // The linked page title is shown bold and underlined. Its click handler sends the parent
        // window to the page URL and returns false, so the empty href is not followed.
        String title = "<b><u>" + context.getPageTitle(pageId) + "</u></b>";
        String title2 = getSubmitButtonJS(context, title, "onClick=\"parent.location='"
                                          + Tools.getURL(context, pageId) + "'; return false;\"",
                                          false, null);
        // The link goes after text, and the id string follows the link.
        text += title2;
        text += id;
        return showResult(context, text);
    }

    /**
     * The text comes from message id, and the link is set into the formatId message as its single
     * argument.
     */
    public static String showResultWithLink(AustinContext context, int id, int pageId, int formatId) {        
        String title = "<b><u>" + context.getPageTitle(pageId) + "</u></b>";
        String title2 = getSubmitButtonJS(context, title, "onClick=\"parent.location='"
                                          + Tools.getURL(context, pageId) + "'; return false;\"",
                                          false, null);
        // The formatted link message is appended after this text.
        String text = context.getMessage(id).toString();
        text += context.getMessage(formatId).toString(new String[] {title2});
        return showResult(context, text);
    }

    /**
     * Like the variant above, but the caller supplies the leading text directly instead of a
     * message id.
     */
    public static String showResultWithLink(AustinContext context,
                                            String text,
                                            int pageId,
                                            int formatId) {
        String title = "<b><u>" + context.getPageTitle(pageId) + "</u></b>";
        String title2 = getSubmitButtonJS(context, title, "onClick=\"parent.location='"
                                          + Tools.getURL(context, pageId) + "'; return false;\"",
                                          false, null);
        text += context.getMessage(formatId).toString(new String[] {title2});
        return showResult(context, text);
    }

    public static String showResult(AustinContext context, String errStr) {
        // Converts literal backslash-n pairs, as typed in messages, into <br> line breaks.
        String str = StringUtils.replaceString(errStr, "\\n", "<br>");

        String html = "";
        // A small box pinned to the top of the page, 45 pixels from the right edge. Its left
        // position uses a CSS expression, and it uses a filter effect that only some older
        // browsers support.
        html += "\n\n<div id='resultDiv' style='position: absolute; z-index:100; width:22; height:22; top:0; left:expression(document.body.clientWidth - 45); cursor:help; border:2px outset #ffffff; background-color:009900; background: buttonface; filter:prodid:DXImageTransform.Microsoft.dropshadow(OffX=3, OffY=3, Color=black, Positive=true)'>\n";
        
        // A hidden block holds the page stylesheet and the font style rules. The script below
        // copies its innerHTML into the popup, so the popup text is styled like the page.
        html += "<DIV STYLE=\"display:none;\">\n";
        html += "<div id=\"useThisAsHeader\">\n";
        // Original Head contents to be cloned:
        html += context.getGUIContext().getLook().getStyleSheet();
        html += "";
        html += "\n";

        html += getAppFont(context);
        html += "";
        html += "\n";
        html += "</div>";
        html += "\n";
        html += "</DIV>";
        
 
        html += "\n";
        html += "<script>";
        html += "\n";
        // showResultStringA and showResultStringB must already be defined by the page; they
        // surround the copied header to form the popup document.
        html += "var useThisAsResult = showResultStringA + document.getElementById('useThisAsHeader').innerHTML + showResultStringB;";
        html += "\n";
        // window.createPopup exists only in some older browsers; the popup is written once here
        // and filled later.
        html += "var resultPopup = window.createPopup();";
        html += "\n";
        html += "var resultPopupDoc = resultPopup.document;";
        html += "\n";
        html += "resultPopupDoc.open('text/html', 'replace');";
        html += "\n";
        html += "resultPopupDoc.write(useThisAsResult);";
        html += "\n";
        html += "resultPopupDoc.close();";
        html += "\n";
        html += "var resultPopupBody = resultPopup.document.body;";
        html += "\n";
        html += "resultPopupBody.style.backgroundColor = '#ffffbb';";
        html += "\n";
        html += "resultPopupBody.style.border = '1px solid #000000';";
        html += "\n";
        html += "resultPopupBody.style.borderRight = '2px solid #000000';";
        html += "\n";
        html += "resultPopupBody.style.borderBottom = '2px solid #000000';";
        html += "\n";
        html += "</script>";
        html += "\n";
        // The tooltip puts the "click for details" and "double-click to close" messages on two
        // lines.
        html += "<map title='";
        html += context.getMessage(ResourceList.AUSTINBEANS_INFO_CLICK_FOR_DETAILS).toString();
        html += "\n";
        html += context.getMessage(ResourceList.AUSTINBEANS_INFO_DOUBLE_CLICK_CLOSE_ALERT).toString();
        html += "'>";
        html += "\n";
        html += "<table border=0 cellspacing=0 cellpadding=2 width='100%'><tr>";
        html += "\n";
        // A single click opens the details popup. A double click hides both the popup and the
        // result icon box.
        html += "<td id='resultCell' align='center' onDblClick='resultPopup.hide(); document.getElementById(\"resultDiv\").style.visibility=\"hidden\"' " +
                "onClick='showResultDiv2();'>" +
                context.getImageString(ResourceList.NEWLOOK_IMAGE_SHOW_RESULT_ICON, 18, 18, 0) + "</td>";
        html += "\n";
        html += "</tr></table>";
        html += "\n";
        html += "</map>";
        html += "\n";
        html += "<DIV STYLE=\"display:none;\">";
        html += "\n";
        html += "<div id=\"useThisAsInner\">";
        html += "\n";
        html += "<table id='resultContentTable' border=0 cellspacing=0 cellpadding='10' width='250'>";
        
        html += "\n";
        html += "<tr><td>";
        // Any remaining real newlines also become <br>, so text from either source breaks lines in
        // the popup.
        html += StringUtils.replaceString(str, "\n", "<br>");
        html += "</td></tr></table>";
        html += "\n";
        html += "</div>";
        html += "\n";
        html += "</DIV>";
        html += "\n";
        html += "</div>";
        
        html += "\n";
        html += "<script>";
        html += "\n";
        // The popup sits 297 pixels left of the right edge and 3 pixels from the top.
        html += "var leftt = (document.body.clientWidth - 297);";
        html += "\n";
        html += "var topp = 3;";
        html += "\n";
        // Each show function first opens the popup at zero height and 300 wide so the browser lays
        // out the content and reports scrollHeight, then hides it and reopens it at width 250 with
        // that height. The first version adds 28 pixels; the click version does not.
        html += "function showResultDiv(){ resultPopupBody.innerHTML = document.getElementById('useThisAsInner').innerHTML; resultPopup.show(0, 0, 300, 0); var thePopupHeight = resultPopupBody.scrollHeight+28; resultPopup.hide(); resultPopup.show(leftt, topp, 250, thePopupHeight, document.body); }";
        html += "\n";
        html += "function showResultDiv2(){ resultPopupBody.innerHTML = document.getElementById('useThisAsInner').innerHTML; resultPopup.show(0, 0, 300, 0); var thePopupHeight = resultPopupBody.scrollHeight; resultPopup.hide(); resultPopup.show(leftt, topp, 250, thePopupHeight, document.body); }";
        html += "\n";
        // Calling showResultDiv right away makes the result popup appear as soon as the page
        // loads.
        html += "showResultDiv();";
        html += "</script>";
        return html;
    }

    /**
     * Returns the name of the given company, or an "unknown marketplace" message.
     *
     */
    public static String displayMarketplace(AustinContext context, int mktId) throws AustinException {
    	// Uses the lenient mode, so an unknown id yields the "unknown marketplace" message and
    	// never throws.
    	return displayMarketplace(context, mktId, false);
    }

    public static String displayMarketplace(AustinContext context, int mktId,boolean usePK) throws AustinException {
        // The unknown-marketplace message is fetched first as the fallback, even when the lookup
        // then succeeds.
        String msg = context.getMessage(ResourceList.AUSTINBEANS_INFO_UNKNOWN_MARKETPLACE)
            .toString();

        try {
            // On success the company name replaces the fallback.
            msg = Companies.getCmpNameFromId(context, mktId);
        } catch (AustinException ae) {
        	// With usePK set, a failed lookup becomes an "Unknown company id" exception. Otherwise
        	// the failure is swallowed and the fallback is returned.
        	if (usePK){
        		throw new AustinException("Unknown company id");
        	}
        }

        return msg;
    }

    /**
     * Returns the user's name, linked to the user view page, or an "unknown" message.
     *
     */
    public static String displayUser(AustinContext context, int userId) throws AustinException {
        // Passes null names, so the user record is always loaded from the database.
        return displayUser(context, userId, null, null);
    }

    public static String displayUser(AustinContext context, int userId, String firstname, String lastname) throws AustinException {
        StringBuffer html = new StringBuffer(256);
        
        // The database is read only when either name is missing. Callers that already hold both
        // names skip the lookup.
        if (null == firstname || null == lastname) {
            GenSecScuUser user = GenSecScuUserTable.getById(context, userId);

            if (user != null) {
                firstname = user.getFirstName();
                lastname = user.getLastName();
            }
        }
        // A user who cannot be found, or whose names are still null, falls through to the
        // "unknown" message.
        if (null != firstname && null != lastname) {
	        // For user id -100001 the name is shown as plain text without a link.
	        if (userId== -100001){
	        	// Plain name without a link for this user id
	        	html.append(escapeHtml(firstname));
                html.append(" ");
                html.append(escapeHtml(lastname));	        	
	        } else {
	            // Links to the user brief view page, passing the id as the user_id parameter. The
	            // escaped first and last names form the link text.
	            html.append("<A HREF='");
	            html.append(Tools.getURL(context, ResourceList.PAGE_OBJ_USER_BRIEF_VIEW));
	            html.append("?");
	            html.append("user_id");
	            html.append("=");
	            html.append(userId);
	            html.append("'> ");
	            html.append(escapeHtml(firstname));
	            html.append(" ");
	            html.append(escapeHtml(lastname));
	            html.append("</A>");
	        }
	        
        } else {
            // Used both when the user lookup returns null and when a name is missing.
            html.append(context.getMessage(ResourceList.AUSTINBEANS_INFO_UNKNOWN).toString());
        }
        	        
        return html.toString();
    }

    /**
     * Escapes the five HTML-significant characters, so a name such as O'Neil <B> becomes
     * O&#39;Neil &lt;B&gt;. text must not be null, because its length is read first.
     */
    private static String escapeHtml(String text) {
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Displays a visual representation of a percentage, in an HTML table.<br><br>
     * @param percent Total percent completed.
     * @return String html (table)
     */
    public static String displayPercentComplete(int percent) {
        String returnString = "";

        // At 0 the red cell has zero width and the white cell shows "0%", because an empty red
        // cell could not show its own label.
        if (percent == 0) {
            returnString = "<table border=0 width=100%> <tr> \n" +
                "   <td bgcolor=RED width=\"" + percent + "%\"> </td>" +
                "   <td bgcolor=WHITE width=\"" + (100 - percent) + "%\"> 0% </td>" + "</tr> </table> ";
        } else {
            // Otherwise the red cell shows the label in white text. For example, 40 gives a red
            // cell of 40% and a white cell of 60%, since the two widths always add up to 100.
            returnString = "<table border=0 width=100%> <tr> \n" +
                "    <td bgcolor=RED width=\"" + percent + "%\"> <font color=\"white\"> " +
                percent + "% </font> </td> " + "    <td bgcolor=WHITE width=\"" +
                (100 - percent) + "%\"> </td>" + "</tr> </table> ";
        }

        return returnString;
    }

    public static String displayPagePicker(int total, int blockSize, int offset, String jsFunction) {
        // The ternary mixes double and int, so the division is done in double and ceil rounds up.
        // For example, total 60 with blockSize 25 gives ceil(2.4) = 3 pages: 1..25, 26..50 and
        // 51..60.
        int pages = (int) Math.ceil(total / (blockSize == 0 ? 25.0 : blockSize));
        String s = "";
        // Returns nothing for zero or one page, so short lists show no picker.
        if (pages <= 1) {
            return s;
        }
        for (int i = 0; i < pages; i++) {
            String range = (1 + (i * blockSize)) + ".." + Math.min(blockSize * (i + 1), total);
            // offset is a page index, not a row number. The current page is shown as plain text
            // and every other page as a link.
            if (offset == i) {
                s += range + "&nbsp;&nbsp;";
            } else {
                // Each link calls the named JavaScript function with the page index as a string
                // and returns false, so the empty href is not followed.
                s += "<a href='' onClick='" + jsFunction + "(\"" + i + "\"); return false'>" +
                    range + "</a>&nbsp;&nbsp;";
            }

            // A line break after every 15th range keeps long pickers from running off the page.
            if (((i + 1) % 15) == 0) {
                s += "<BR>";
            }
        }
        return s;
    }

    /**
     * Gets the "Select All Checkboxes" checkbox for a list of checkboxes.
     * 
     * @param preHtml String
     * @param dropDownName String
     * @return String the "Select All Checkboxes" checkbox for a list of checkboxes.
     */
    public static String getAllCheckBox(final String preHtml, final String dropDownName) {
        // Adds no extra JavaScript to the click handler.
        return getAllCheckBox(preHtml, dropDownName, "");
    }

    public static String getAllCheckBox(final String preHtml, 
            final String checkboxName, final String extraJs) {
        // The checkbox is named "all_" followed by checkboxName. Its click passes the form field
        // called checkboxName and the new checked state to set_all_checkboxes, which the page must
        // define, and then runs extraJs.
        return "" + preHtml + "<input " + "type=checkbox " + "name=all_" + checkboxName + " " +
            "onClick='set_all_checkboxes(this.form." + checkboxName + ", this.checked);" + extraJs + "'" +
            ">";
    }

    public static String getFindInPageCtrl(final AustinContext ac) {
        // With these defaults the markup holds the literals null and 'null' in the findInPage
        // call, and Enter does not validate.
        return getFindInPageCtrl(ac, null, null, false);
    }

    public static String getFindInPageCtrl(final AustinContext ac, final String findCallback, final String arg, final boolean validateOnEnter) {
        String html = "";
        // Submitting the form returns whatever findInPage returns. Editing the field resets
        // occurrence_counter, so the search restarts from the first match.
        html += "  <table border=0 cellspacing=0 cellpadding=0>" + "    <tr valign=top>" +
            "      <td nowrap>" + "        <form name=find_in_page_search_form" +
            " onSubmit=\"return findInPage(this.string.value, " + findCallback + ",'" + arg + "',"
            + validateOnEnter + ");\">" + "          <b>" +
            ac.getMessage(ResourceList.AUSTINBEANS_INFO_FIND_IN_PAGE)
            .toString() + ": </b><input name=string type=text size=15" +
            " onChange=\"occurrence_counter = 0;\">" + "        </form>" + "      </td>" +
            "      <td>" +
            getSubmitButton(ac, ac.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON),
                            ac.getMessage(ResourceList.AUSTINBEANS_INFO_FIND_IN_PAGE).toString(),
                            "find_in_page_search_form", true, null) + "      </td>" +
            "    </tr>" + "</table>";
        // The search button reaches the form through its fixed name find_in_page_search_form, so
        // one page should hold only one such form.
        return html;
    }

    public static String getFindInPageLeftNav(final AustinContext ac) {
        // Same defaults as getFindInPageCtrl: a null callback, the literal 'null' as arg, and no
        // validation on Enter.
        return getFindInPageLeftNav(ac, null, null, false);
    }

    public static String getFindInPageLeftNav(final AustinContext ac, final String findCallback, final String arg, final boolean validateOnEnter) {
        String html = "";
        // Emits a table row rather than a whole table, so the caller must place it inside a table.
        // It uses a smaller input and the preview button image.
        html +=
            "    <tr>" +
            "      <td nowrap valign='middle' align='center' height='26'>" +
            "       <table width='100%' height='26' border=0 cellspacing=0 cellpadding=0>" +
            "        <tr><td colspan=2 height=3>" +
            ac.getImageString(ResourceList.NEWLOOK_IMAGE_SPACER, 3, 3, null) + "</td></tr>" +
            "        <tr>" +
            "        <form name=find_in_page_search_form" +
            " onSubmit=\"return findInPage(this.string.value, " + findCallback + ",'" + arg + "',"
            + validateOnEnter + ");\">" + "        <td valign='middle' align='center'>" +
            "        <input name=string type=text size=12 onChange=\"occurrence_counter = 0;\">"
            + "        </td></form><td valign='top'>" +
            getSubmitButton(ac, ac.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
                            ac.getMessage(ResourceList.AUSTINBEANS_INFO_FIND_IN_PAGE).toString(),
                            "find_in_page_search_form", true, null) + 
        "        </td></tr>" + "       </table>" + "      </td>" + "    </tr>"
        ;

        // The left-nav button submits the same named form as getFindInPageCtrl.
        return html;
    }

    /**
     * Gets a drop down list box for assigned trigo apps
     */
    public static String dropDownTrigoApplications(AustinContext ac,
                                                   String dropDownName,
                                                   String selectedValue,
                                                   boolean showNone,
                                                   String extra_jsFunction) throws AustinException {
        int loggedUserId = ac.getSecurityContext().getUserId();
        int companyId = ac.getCompanyId();

        // Admins skip the role lookup and see every script. Other users see only scripts mapped to
        // one of their roles in the current company.
        boolean isCompUserAdmin = ac.getSecurityContext().isAdmin();
        HashSet allowedScripts = new HashSet();
        String url;
        GenSecRolRole[] userRoles = ac.getSecurityContext().getRolesForUser(loggedUserId, companyId);

        // Collects the union of script names mapped to each of the user's roles. The HashSet
        // absorbs a script that several roles share.
        if (!isCompUserAdmin && userRoles != null) {
            for (int i = 0; i < userRoles.length; i++) {
                GenSecRsmRoleToScriptMap[] roleScripts = GenSecRsmRoleToScriptMapTable.getByRoleId(ac, companyId, userRoles[i].getRoleId());
                if (roleScripts != null) {
                    for (int x = 0; x < roleScripts.length; x++) {
                        allowedScripts.add(roleScripts[x].getScriptName());
                    }
                }
            }
        }

        String scriptNames[] = null;
        ScriptManager scriptMgr = new ScriptManager(ac);
        // Only script names of the TRIGO_APP type are offered.
        scriptNames = scriptMgr.getScriptNames(ScriptTypeEnum.TRIGO_APP_ENUM);

        List urls = new ArrayList();
        List labels = new ArrayList();

        if (showNone) {
            // The none option has an empty URL as its value and the localized "none" text as its
            // label.
            urls.add("");
            labels.add(ac.getMessage(ResourceList.AUSTINBEANS_INFO_NONE).toString());
        }

        if (scriptNames != null && scriptNames.length > 0) {
            String trigoAppStr =
                "" + ac.getMessage(ResourceList.GENERAL_INFO_TRIGO_APPS, null);

            for (int i = 0; i < scriptNames.length; i++) {
                String scriptFileName = scriptNames[i];
                // Each allowed script becomes an option whose value is the custom page URL with a
                // script_name parameter and whose label is the script name. The name is appended
                // to the URL as is.
                if (isCompUserAdmin || allowedScripts.contains(scriptFileName)) {
                    url = Tools.getURL(ac, ResourceList.PAGE_OBJ_CUSTOM_PAGE);
                    url += "?script_name=" + scriptFileName;
                    urls.add(url);
                    labels.add(scriptFileName);
                }
            }
        }

        // The lists become String arrays through the shared empty array and are shown sorted.
        return dropDown(ac, dropDownName, (String[]) urls.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY),
                        (String[]) labels.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY), selectedValue,
                        extra_jsFunction);
    }

    /**
     * Returns a list of locales supported by the application.
     * 
     * @return java.lang.String
     * @param ac AustinContext
     * @param dropDownName java.lang.String
     * @param selectedValue java.lang.String
     * @param showNone boolean
     * @param extra_jsFunction java.lang.String
     * @exception AustinException
     */
    public static String dropDownLocales(AustinContext ac,
                                         String dropDownName,
                                         String selectedValue,
                                         boolean showNone,
                                         String extra_jsFunction) throws AustinException {
        StringBuffer html = new StringBuffer();
        ArrayList locales = MessageBundle.getLocales();

        // One extra slot is reserved for the "-1" none option when showNone is set.
        String[] values =
            new String[locales.size() + (showNone == true ? 1 : 0)];
        String[] labels =
            new String[locales.size() + (showNone == true ? 1 : 0)];

        int i = 0;
        if (showNone == true) {
            values[i] = "-1";
            labels[i++] = ac.getMessage(ResourceList.AUSTINBEANS_INFO_NONE).toString();
        }

        // Set values/labels
        for (int j = 0; j < locales.size(); j++, i++) {
            // The option value is the AustinLocale's string form. The label is "Language
            // (Country)" in the viewer's own locale, and a locale without a country shows empty
            // parentheses.
            values[i] = ((AustinLocale) locales.get(j)).toString();

            StringBuffer labelName =
                new StringBuffer(((AustinLocale) locales.get(j)).getLocale()
                                 .getDisplayLanguage(ac.getLocaleContext().getLocale()));
            labelName.append(" (");
            labelName.append(((AustinLocale) locales.get(j)).getLocale()
                             .getDisplayCountry(ac.getLocaleContext().getLocale()));
            labelName.append(")");
            labels[i] = labelName.toString();
        }

        // The filled arrays go to the sorted dropdown, with selectedValue preselected.
        return dropDown(ac, dropDownName, values, labels, selectedValue, extra_jsFunction);
    }

    /**
     * Returns a list of the locales of the current company.
     * 
     * @return java.lang.String
     * @param ac AustinContext
     * @param dropDownName java.lang.String
     * @param selectedValue java.lang.String
     * @param showNone boolean
     * @param extra_jsFunction java.lang.String
     * @exception AustinException
     */
    public static String dropDownEntryLocales(AustinContext ac,
                                         String dropDownName,
                                         String selectedValue,
                                         boolean showNone,
                                         String extra_jsFunction) throws AustinException {
        // The company's locales come as a Set, so the option order before sorting follows the
        // Set's iteration order.
        Set locales = ac.getSecurityContext().getCompanyLocales();

        String[] values =
            new String[locales.size() + (showNone == true ? 1 : 0)];
        String[] labels =
            new String[locales.size() + (showNone == true ? 1 : 0)];

        int i = 0;
        if (showNone == true) {
            values[i] = "-1";
            labels[i++] = ac.getMessage(ResourceList.AUSTINBEANS_INFO_NONE).toString();
        }

        // Set values/labels
        for (Iterator j = locales.iterator(); j.hasNext(); i++) {
        	Locale locale = (Locale) j.next();
            values[i] = locale.toString();
            // The value is the Locale's string form and the label is its display name in the
            // viewer's locale.
            labels[i] = locale.getDisplayName(ac.getLocaleContext().getLocale());
        }

        // Built through dropDownCtrl, so the control can be flagged as containing a none option
        // before it is rendered.
        SelectInputCtrl ctrl = dropDownCtrl(ac, dropDownName, values, labels, selectedValue, extra_jsFunction, true);
        ctrl.setNoneOptionIncluded(true);
        return ctrl.toString();
    }

    /**
     * 
     * @param context AustinContext
     * @param orgId int
     * @return java.lang.String
     * 
     * Exceptions:
     * @exception common.error.AustinException
     */
    public static String displayOrganization(AustinContext context, int orgId) throws AustinException {
        // Returns the "unknown organization" message for every orgId.
        return context.getMessage(ResourceList.AUSTINBEANS_INFO_UNKNOWN_ORGANIZATION)
            .toString();
    }
	
	public static Locale getEntryDisplayLocale(AustinContext ac) throws AustinException {
		// Parses the user's item category display locale setting for the default instance into a
		// Locale.
		return LocaleUtils.getLocaleFromLocaleString(ac.getSecurityContext().getUserSettingValue(UserSettingEnum.ITEM_CATEGORY_DISPLAY_LOCALE_ENUM.db, "DEFAULT_INSTANCE"));
	}

	public static Set restrictEntryDisplayToSelectedLocales(AustinContext ac) throws AustinException {
		// Parses the user's comma-separated setting of restricted display locales into a Set.
		return LocaleUtils.getLocalesFromCSVLocaleString(ac.getSecurityContext().getUserSettingValue(UserSettingEnum.RESTRICT_ITEM_CATEGORY_DISPLAY_TO_SELECTED_LOCALE_ENUM.db, "DEFAULT_INSTANCE"));
	}
    
    /**
     * Main method for testing...
     * @param args The command line options.
     */
    public static void main(String args[]) throws AustinException {
        if ((0 == args.length) || ((args.length == 1) && "--help".equals(args[0]))) {
        }
        // Command-line options are parsed into a map; only company_code and username are read from
        // it.
        HashMap args_hm = TestUtils.parseInputParameters(args);
        // Get command line parameters
        String company_code = StringUtils.checkString((String) args_hm.get("company_code"), null);
        String username = StringUtils.checkString((String) args_hm.get("username"), null);

        // Validate company code
        AustinContext ac = new AustinContext();

        GenSecCmpCompany company;
        try {
        	// Looks up the company by its code. A missing company is reported, and then rethrown
        	// below as an invalid user.
        	company = GenSecCmpCompanyTable.getByCode(ac, company_code);
            
            if (! (company != null)) {
                throw new AustinException("Invalid Company <" + company_code + 
                        "> does not exist.");
            }
        
        	// The user is looked up by name within the found company's id.
        	GenSecScuUser user = GenSecScuUserTable.getByUserCompany(ac,
        			username, company.getCompanyId());            

            if (user == null) {
                throw new AustinException("Invalid User <" + username + "> does not exist.");
            }
            
            // Test to make sure you can get user information without an error
            ac.getSecurityContext().getUserData(user.getUserId(), user.getCompanyId());

        } catch (AustinException ae) {
        	// Any failure is reported as an invalid user
        	ae.printStackTrace();
        	// Every AustinException in the block is printed and then replaced by the invalid-user
        	// message, including a missing company or a failure to load the user data.
        	throw new AustinException("Invalid User <" + username + "> does not exist.");
        }

        // Reaching this line means the company, the user and the user data were all found, and the
        // program exits with status 0.
        System.exit(0);
    }

}
