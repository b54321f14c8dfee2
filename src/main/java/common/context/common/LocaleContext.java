/*
 * Gives one user's session access to localized resources (messages, images, image maps, pages,
 * menus, help pages, collation and number formatting) by delegating to the MessageBundle held in
 * the messages field. Bundles live in a static table keyed by the locale string, so every context
 * on the same locale shares one bundle, and checkAndReadLocale loads it on first use. setLocale
 * loads the bundle, records the choice as a user setting through the security context, and then
 * switches messages, so the context must be set before any locale is. Lookups by resource name
 * first turn the name into a numeric id through ResourceList and then take the id path. The order
 * of date fields is worked out once per class load from the JVM's default date pattern.
 */
package common.context.common;

import com.ibm.icu.text.Collator;

import common.context.AustinContext;
import common.context.interfaces.ILocaleContext;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.locale.AustinHelpPage;
import common.locale.AustinMessage;
import common.locale.AustinPage;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.SubMenu2;
import common.util.Configuration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/********************************************************
 *  LocaleContext.java
 *  Localization support
 *
 * The locale context holds the locale-specific message
 * bundle of a user and gives access to its messages,
 * images, maps, pages, menus and number formatting.
 * Message bundles are loaded once per locale and shared.
 *
 ********************************************************/

public class LocaleContext implements ILocaleContext {

   public static final String copyright = "Licensed Material - Property of Example Inc , 5724-I68. (C) Copyright Example Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Inc.";

   /********************************************************
    *  initialization methods
    ********************************************************/
   AustinContext m_ctx;
   /**
    * Bundle of this context's current locale, shared through localeTable with other contexts on
    * that locale; it stays null after the no-argument constructor until initContext or setLocale
    * runs, and every delegating lookup below needs it set.
    */
   private MessageBundle messages;


   /**
    * Must run before any lookup on a context built with the no-argument constructor; the context
    * is stored first because setLocale reaches the security context through it.
    */
   public void initContext(AustinContext ctx) {
      m_ctx = ctx;
      setLocale(getDefaultLocale());
   }

   public LocaleContext() {
   }
   /**
    * The context is assigned before setLocale for the same reason as in initContext; the given
    * locale's bundle is loaded into the shared table if it is absent.
    */
   public LocaleContext(AustinContext ctx, Locale locale) {
      m_ctx = ctx;
      setLocale(locale);
   }
   /********************************************************
    *  constructor and class-specific members
    ********************************************************/

   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/context/common/LocaleContext.java#1 $";
   private static final String cvsTagName = "$Name$";
   private static Logger logger = Logger.getLogger(LocaleContext.class.getName());
   /**
    * Shared by every LocaleContext and keyed by Locale.toString(), such as "en_US". Each value is
    * a MessageBundle. Entries are added only in checkAndReadLocale, under the class lock, so each
    * locale's bundle is built once and then reused. The map is synchronized, so a read never
    * meets a put half done.
    */
   private static Map localeTable = Collections.synchronizedMap(new HashMap());
   /**
    * Three-letter order of year, month and day, such as "MDY", shared by all instances and set
    * once by the static block below.
    */
   private static String defaultYMDSeq;
   static
   {
      initDefaultYMDSeq();
   }

   /**
    * Reads the "default_locale" setting, or "en_US" when it is unset, and splits it on underscores
    * into language, country and variant. "fr_CA" yields Locale("fr","CA"), "en" yields
    * Locale("en",""), and "de_DE_EURO" adds the variant, while tokens past the third are ignored.
    * A new Locale is built on each call, so callers compare it with equals.
    */
   public static Locale getDefaultLocale()
   {
      String localeConfigurationValue = Configuration.getValue("default_locale", "en_US");
      String language = null, country = "", variant = null;

      StringTokenizer st = new StringTokenizer(localeConfigurationValue, "_", false);
      if (st.hasMoreTokens()) {
         language = st.nextToken();
         if (st.hasMoreTokens()) {
            country = st.nextToken();
            if (st.hasMoreTokens()) {
               variant = st.nextToken();
            }
         }
      }

      Locale locale = null;
      if ((null != variant)) {
         locale = new Locale(language, country, variant);
      }
      else {
         locale = new Locale(language, country);
      }

      return locale;
   }


   /********************************************************
    *  ILocaleContext methods
    ********************************************************/

   /********************************************************
    * Direct Message Bundle methods
    ********************************************************/

   public String getMessage(int id, Object keys[]) {
      // Placeholders are filled from keys inside the bundle; this context adds nothing besides
      // picking the bundle.
      return messages.getMessage(id, keys);
   }

   public AustinMessage getMessage(int id) {
      return messages.getMessage(id);
   }

   public String getErrorMessageDescription(int errorCode) {
      return messages.getErrorMessageDescription(errorCode);
   }

    public MessageBundle.Image getImage(int id) {
      return messages.getImage(id);
   }

   public String getImageSrc(int id) {
      return messages.getImageSrc(id);
   }

   public String getImageAlt(int id) {
      return messages.getImageAlt(id);
   }

   public String getImageString(int id) {
      return messages.getImageString(id);
   }

   public String getImageString(int id, int width, int height, int border) {
      return messages.getImageString(id, width, height, border);
   }

   public String getImageString(int id, String alt) {
      return messages.getImageString(id, alt);
   }

   public String getImageString(int id, int width, int height, String alt) {
      return messages.getImageString(id, width, height, alt);
   }

   public String getImageString(int id, String src, int width, int height, String alt, int border) {
      return messages.getImageString(id, src, width, height, alt, border);
   }

   public String getImageString(int id, String src, String alt, int border) {
      return messages.getImageString(id, src, alt, border);
   }

   public String getImageString(int id, String src, int border) {
      return messages.getImageString(id, src, border);
   }

   public String getImageString(int id, int width, int height, String src, String alt) {
      return messages.getImageString(id, width, height, src, alt);
   }

   public String getImageString(int id, String src, int width, int height, String alt, String altlg) {
      return messages.getImageString(id, src, width, height, alt, altlg);
   }

    public MessageBundle.Map getMap(int id) {
      return messages.getMap(id);
   }

   public String getMapText(int id) {
      return messages.getMapText(id);
   }

   public String getMapAlt(int id) {
      return messages.getMapAlt(id);
   }

   public String getMapString(int id) {
      return messages.getMapString(id);
   }

    public AustinPage getPage(int id) {
      return messages.getPage(id);
   }

   public String getPageId(int id) {
      return messages.getPageId(id);
   }

   public String getPageName(int id) {
      return messages.getPageName(id);
   }

   public String getPageTitle(int id) {
      return messages.getPageTitle(id);
   }

   public String getPageURL(int id) {
      return messages.getPageURL(id);
   }

   public String getPageDescription(int id) {
      return messages.getPageDescription(id);
   }

   public boolean getPageAddFlag(int id) {
      return messages.getPageAddFlag(id);
   }

   public boolean getPageExpandableFlag(int id) {
      return messages.getPageExpandableFlag(id);
   }

   public boolean getPageAustinOnlyFlag(int id) {
      return messages.getPageAustinOnlyFlag(id);
   }

   public String getPageColorScheme(int id) {
      return messages.getPageColorScheme(id);
   }

   public String getPageAutoGen(int id) {
      return messages.getPageAutoGen(id);
   }

   public String getLayoutPageMainPage(int id) {
      return messages.getLayoutPageMainPage(id);
   }

   public int getHelpPageReference(int id) {
      return messages.getHelpPageReference(id);
   }

   public SubMenu2 getMenu(int id) {
      return messages.getMenu(id);
   }

   /**
    * Finds the first index of 'y', 'M' and 'd' in the default pattern of a SimpleDateFormat, which
    * follows the JVM's default locale, and picks the ordering those indices form. For a pattern
    * such as "M/d/yy h:mm a", M is at 0, d at 2 and y at 4, so the MDY branch is taken.
    */
   public static void initDefaultYMDSeq()
   {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
      String pattern = simpleDateFormat.toPattern();

      int y = pattern.indexOf('y');
      int m = pattern.indexOf('M');
      int d = pattern.indexOf('d');

      // Preset so that the result is still YMD when no strict ordering holds, such as when two
      // letters are both absent with index -1.
      defaultYMDSeq = "YMD";

      if ( (y < m) && (m < d) ) {
        defaultYMDSeq = "YMD";
      } else if ( (m < d) && (d < y) ) {
        defaultYMDSeq = "MDY";
      } else if ( (d < m) && (m < y) ) {
        defaultYMDSeq = "DMY";
      } else if ( (d < y) && (y < m) ) {
        defaultYMDSeq = "DYM";
      } else if ( (y < d) && (d < m) ) {
        defaultYMDSeq = "YDM";
      } else if ( (m < y) && (y < d) ) {
        defaultYMDSeq = "MYD";
      }
   }

   /**
    * Instance accessor for the static value, so it is the same in every context.
    */
   public  String getDefaultYMDSeq() {
      return defaultYMDSeq;
   }

   /**
    * A null locale means this context's own bundle. Any other locale is looked up in the shared
    * table, and loaded first if needed, without changing this context's locale.
    */
   public String getMessageByIdAndLocale(int id, Locale locale) {
     if (null == locale) {
       return getMessage(id).toString();
     } else {
       checkAndReadLocale(locale);
       // checkAndReadLocale has just made sure the table holds an entry for this key, which is the
       // default locale's bundle if this locale failed to load.
       return ((MessageBundle) localeTable.get(locale.toString())).getMessage(id).toString();
     }
   }

   public String getCustomMessage(String id) {
     return messages.getCustomMessage(id);
   }

   public String getCustomMessage(String id, Object keys[]) {
     return messages.getCustomMessage(id, keys);
   }

   /**
    * Works like getMessageByIdAndLocale, but the message is named and is resolved to an id with
    * ResourceList.getId before the chosen bundle is asked.
    */
   public String getMessageByNameAndLocale(String id, Locale locale) {
     if (null == locale) {
       return getMessage(ResourceList.getId(id)).toString();
     } else {
       checkAndReadLocale(locale);
       return ((MessageBundle) localeTable.get(locale.toString())).getMessage(ResourceList.getId(id)).toString();
     }
   }

   /**
    * Custom messages go to the bundle by their string id with no ResourceList step; a null locale
    * again means this context's bundle.
    */
   public String getCustomMessageByNameAndLocale(String id, Locale locale) {
     if (null == locale) {
       return getCustomMessage(id);
     } else {
       checkAndReadLocale(locale);
       return ((MessageBundle) localeTable.get(locale.toString())).getCustomMessage(id);
     }
   }

   /********************************************************
    * Message bundle methods using resource names
    ********************************************************/

   public String getMessage(String id, Object keys[]) {
      // Name-based overloads convert the resource name with ResourceList.getId and call the
      // matching id overload, so they read whatever bundle messages holds at call time.
      return getMessage(ResourceList.getId(id), keys);
   }

   public AustinMessage getMessage(String id) {
      return getMessage(ResourceList.getId(id));
   }

   public String getErrorMessageDescription(String id) {
      return getErrorMessageDescription(ResourceList.getId(id));
   }

    public MessageBundle.Image getImage(String id) {
      return getImage(ResourceList.getId(id));
   }

   public String getImageSrc(String id) {
      return getImageSrc(ResourceList.getId(id));
   }

   public String getImageAlt(String id) {
      return getImageAlt(ResourceList.getId(id));
   }

   public String getImageString(String id) {
      return getImageString(ResourceList.getId(id));
   }


   public String getImageString(String id, String alt) {
      return getImageString(ResourceList.getId(id), alt);
   }

   public String getImageString(String id, int width, int height, String alt) {
      return getImageString(ResourceList.getId(id), width, height, alt);
   }


   public String getImageString(String id, int width, int height, String src, String alt) {
      return getImageString(ResourceList.getId(id), width, height, src, alt);
   }

   public String getImageString(String id, String src, int width, int height, String alt, String altlg) {
      return getImageString(ResourceList.getId(id), src, width, height, alt, altlg);
   }

    public MessageBundle.Map getMap(String id) {
      return getMap(ResourceList.getId(id));
   }

   public String getMapText(String id) {
      return getMapText(ResourceList.getId(id));
   }

   public String getMapAlt(String id) {
      return getMapAlt(ResourceList.getId(id));
   }

   public String getMapString(String id) {
      return getMapString(ResourceList.getId(id));
   }

    public AustinPage getPage(String id) {
      // Page, menu and help-page names go through ResourceList.getPageId instead of getId, so they
      // resolve against page ids rather than message ids.
      return getPage(ResourceList.getPageId(id));
   }

   public String getPageId(String id) {
      return getPageId(ResourceList.getPageId(id));
   }

   public String getPageName(String id) {
      return getPageName(ResourceList.getPageId(id));
   }

   public String getPageTitle(String id) {
      return getPageTitle(ResourceList.getPageId(id));
   }

   public String getPageURL(String id) {
      return getPageURL(ResourceList.getPageId(id));
   }

   public String getPageDescription(String id) {
      return getPageDescription(ResourceList.getPageId(id));
   }

   public boolean getPageAddFlag(String id) {
      return getPageAddFlag(ResourceList.getPageId(id));
   }

   public boolean getPageAustinOnlyFlag(String id) {
      return getPageAustinOnlyFlag(ResourceList.getPageId(id));
   }

   public String getPageColorScheme(String id) {
      return getPageColorScheme(ResourceList.getPageId(id));
   }

   public String getPageAutoGen(String id) {
      return getPageAutoGen(ResourceList.getPageId(id));
   }

   public String getLayoutPageMainPage(String id) {
      return getLayoutPageMainPage(ResourceList.getPageId(id));
   }

   public SubMenu2 getMenu(String id) {
      return getMenu(ResourceList.getPageId(id));
   }
   public int getHelpPageReference(String id) {
      return getHelpPageReference(ResourceList.getPageId(id));
   }

   public AustinHelpPage getRootHelpPage() {
      return messages.getRootHelpPage();
   }

   public ArrayList getTopMenus() {
      return messages.getTopMenus();
   }

   public HashMap getHelpRelations() {
      return messages.getHelpRelations();
   }

    public Collator getCollator() {
        return messages.getCollator();
    }

    /**
     * Parsing and formatting follow the rules of the current bundle's locale; a ParseException or
     * NumberFormatException from the bundle reaches the caller unchanged.
     */
    public double getParsedValue(String str) throws ParseException {
        return messages.getParsedValue(str);
    }

    public double getParsedValue(String str, int type) throws ParseException {
        return messages.getParsedValue(str,type);
    }

    public boolean isWithinPrecision(String str, int wholeDigits) {
        return messages.isWithinPrecision(str, wholeDigits);
    }

    public String getFormatedValue(double val, int type) {
        return messages.getFormatedValue(val,type);
    }

    public String getNumericValue(String str) {
        return messages.getNumericValue(str);
    }

    public String getLocalizedValue(String str) throws NumberFormatException {
        return messages.getLocalizedValue(str);
    }

    public String getLocalizedValue(String str, int type) throws NumberFormatException {
        return messages.getLocalizedValue(str,type);
    }

    public String getIntFromLocaizedValue(String str) throws NumberFormatException{
        return messages.getIntFromLocaizedValue(str);
    }
    /********************************************************
    *  Class-specific methods
    ********************************************************/

   private static synchronized void checkAndReadLocale(Locale desired) {
     // Runs under the class lock, so two threads asking for a new locale at once build its bundle
     // only once; a key that is already present returns at once.
     if (!localeTable.containsKey(desired.toString())) {
       try {
         localeTable.put(desired.toString(), new MessageBundle(desired));
       }
       catch (Exception e) {
         logger.error("Error loading message bundle for "+desired.toString(), e);
         // A failed load for the default locale is fatal and is raised as a RuntimeException. Any
         // other locale is mapped to the entry stored under the default locale's key, so later
         // requests for it reuse that entry without retrying the load.
         if (desired.equals(getDefaultLocale())) {
           throw new RuntimeException("couldn't load message bundle for default locale"
                                      +getDefaultLocale().toString());
         } else {
           localeTable.put(desired.toString(), localeTable.get(getDefaultLocale().toString()));
         }
       }
     }
   }

   /**
    * Parses "language_country_variant" the same way getDefaultLocale does, so "es_MX" becomes
    * Locale("es","MX"), and then hands over to setLocale(Locale).
    */
   public void setLocale(String str)
   {
      String language = null, country = "", variant = null;

      StringTokenizer st = new StringTokenizer(str, "_", false);
      if (st.hasMoreTokens()) {
         language = st.nextToken();
         if (st.hasMoreTokens()) {
            country = st.nextToken();
            if (st.hasMoreTokens()) {
               variant = st.nextToken();
            }
         }
      }

      Locale locale = null;
      if ((null != variant)) {
         locale = new Locale(language, country, variant);
      }
      else {
         locale = new Locale(language, country);
      }
     setLocale(locale);
   }


   public void setLocale(Locale desired) {

      // Loads first so that the get at the end finds an entry for this key.
      checkAndReadLocale(desired);

         // The setting is written only when initializeUserSetting(-1, true) returns true; an
         // AustinException is only logged, and the locale still switches below.
         try {
            // store the chosen locale as the user's setting
            if(m_ctx.getSecurityContext().initializeUserSetting(-1, true))
               m_ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.LOCALE_ENUM.db, "DEFAULT_INSTANCE", desired.toString());
         } catch (AustinException ax) {
            logger.error("Could not set locale user setting!", ax);
         }

        // Switching last means the setting is recorded before lookups use the new bundle; for a
        // locale whose load failed, this is the default locale's bundle.
        messages = (MessageBundle) localeTable.get(desired.toString());

   }

    /**
     * Comes from the bundle, so after a failed load it reports the default locale rather than the
     * one passed to setLocale.
     */
    public Locale getLocale() {
      return messages.getLocale();
   }

   public String getLocaleDescription() {
      return messages.getLocaleDescription();
   }

   public String getLocaleString() {
      return getLocale().toString();
   }

   /**
    * Static list from MessageBundle, the same for every context whatever its current locale.
    */
   public ArrayList getLocales() {
     return MessageBundle.getLocales();
   }
}
