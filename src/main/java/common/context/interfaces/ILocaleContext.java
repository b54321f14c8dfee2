/*
 * Declares the locale manager contract, which resolves localized resources and handles
 * locale-sensitive text. Most lookups come in pairs keyed by either a numeric id or a name,
 * covering messages, images, image maps and page definitions. For each of these, one call returns
 * the whole bundle object and narrower calls return a single field or a built string. The contract
 * also exposes menus, help relations, an ICU Collator, number parsing and formatting with a given
 * count of fraction digits, and locale selection; implementations are set up through
 * IManager.initContext.
 */
package common.context.interfaces;

import com.ibm.icu.text.Collator;

import common.locale.AustinHelpPage;
import common.locale.AustinMessage;
import common.locale.AustinPage;
import common.locale.MessageBundle;
import common.menu.SubMenu2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * ILocaleContext is the interface for the locale context
 */
public interface ILocaleContext extends IManager {
  
  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                        "restricted by GSA ADP Schedule Contract with Northwind Corp.";

  public AustinMessage getMessage(int messageId);

  /**
   * Unlike the single-argument overload, this one returns a String instead of the AustinMessage
   * object and takes an Object[] of arguments.
   */
  public String getMessage(int messageId, Object[] args);

  public String getErrorMessageDescription(int messageId);

  public AustinMessage getMessage(String messageName);

  public String getMessage(String messageName, Object[] args);

  public String getErrorMessageDescription(String messageName);

  public MessageBundle.Image getImage(int imageId);
	
	public String getImageSrc(int imageId);
	
	public String getImageAlt(int imageId);
	
  /**
   * The getImageString overloads differ only in which extra arguments they take, such as position,
   * border, map or alignment values; all of them return String.
   */
  public String getImageString(int imageId);	

	public String getImageString(int imageId, String addition);

	public String getImageString(int imageId, int x, int y, String imagename);
	
	public String getImageString(int imageId, String imagename, int border);
	
	public String getImageString(int imageId, String imagename, String imagemap, int border);
	
	public String getImageString(int imageId, String imagename, int x, int y, String alt, int align);
	
  public MessageBundle.Image getImage(String imageName);
	
	public String getImageSrc(String imageName);
	
	public String getImageAlt(String imageName);
	
  public String getImageString(String imageName);	

	public String getImageString(String imageName, String addition);

	/**
	 * Keyed by a numeric id, although it sits among the name-keyed lookups.
	 */
	public String getImageString(int imageId, int x, int y, int border);	
	
	public String getImageString(String imagename, int x, int y, String alt);
	
	public String getImageString(int imageId, int x, int y, String imagename, String imagemap);
	
	public String getImageString(int imageId, String imagename, int x, int y, String imagemap, String name);
  
	/**
	 * Image map lookups follow the same id-or-name pattern and return either the MessageBundle.Map
	 * or one of its strings.
	 */
	public MessageBundle.Map getMap(int mapId);
	
	public String getMapText(int mapId);
	
	public String getMapAlt(int mapId);
	
  public String getMapString(int mapId);
  
  public MessageBundle.Map getMap(String mapName);
	
	public String getMapText(String mapName);
	
	public String getMapAlt(String mapName);
	
  public String getMapString(String mapName);

	/**
	 * Page lookups return the whole AustinPage or single attributes of it, as strings or boolean
	 * flags.
	 */
	public AustinPage getPage(int pageId);
	
	public String getPageId(int pageId);

	public String getPageName(int pageId);
	
	public String getPageTitle(int pageId);	
 
	public String getPageURL(int pageId);
	
	public String getPageDescription(int pageId);
	
	public boolean getPageAddFlag(int pageId);

	/**
	 * getPageExpandableFlag is offered only with a numeric id, so callers holding a page name must
	 * use getPage and read the page themselves.
	 */
	public boolean getPageExpandableFlag(int pageId);

	public boolean getPageAustinOnlyFlag(int pageId);
	
	public String getPageColorScheme(int pageId);
	
	public String getPageAutoGen(int pageId);
  
  public AustinPage getPage(String pageName);
	
	public String getPageId(String pageName);
	
	public String getPageName(String pageName);	

	public String getPageTitle(String pageName); 
	
	public String getPageURL(String pageName);
 
	public String getPageDescription(String pageName);	
 
 	public boolean getPageAddFlag(String pageName);
 	
	public boolean getPageAustinOnlyFlag(String pageName);	
 
	public String getPageColorScheme(String pageName);
 
	public String getPageAutoGen(String pageName);
	
	public String getLayoutPageMainPage(int pageId);

	public String getLayoutPageMainPage(String pageName);

	/**
	 * Returns an int reference for the given page, not an AustinHelpPage object.
	 */
	public int getHelpPageReference(int pageId);

	public int getHelpPageReference(String pageName);
	
	public AustinHelpPage getRootHelpPage();
	
	public SubMenu2 getMenu(int menuId); 
	
	public SubMenu2 getMenu(String pageName); 

	public ArrayList getTopMenus();
  
	public HashMap getHelpRelations();

	/**
	 * Returns an ICU Collator, which callers can use for locale-aware string comparison and
	 * sorting.
	 */
	public Collator getCollator();
  
	/**
	 * The parsing methods declare java.text.ParseException, while the localized-value conversions
	 * below declare NumberFormatException, so callers must catch a different exception for each
	 * family.
	 */
	public double getParsedValue(String num) throws ParseException;
  
	public double getParsedValue(String num, int numOfFraction) throws ParseException;
	
	public boolean isWithinPrecision(String value, int maxPrecision);	
  
	public String getFormatedValue(double value, int numOfFraction);
  
	public String getNumericValue(String value);
	
	public String getLocalizedValue(String value) throws NumberFormatException;
  
	public String getLocalizedValue(String value, int numOfFraction) throws NumberFormatException;
  
	public String getIntFromLocaizedValue(String value) throws NumberFormatException;
  
	/**
	 * The locale can be set from a String or from a java.util.Locale.
	 */
	public void setLocale(String locale);
  
	public void setLocale(Locale newLocale);
  
	public Locale getLocale();
  
	public ArrayList getLocales();
  
	public String getCustomMessage(String key);
  
	public String getCustomMessage(String key, Object[] arguments);
  
	/**
	 * These lookups take an explicit Locale, so they can read text for another locale without
	 * calling setLocale.
	 */
	public String getCustomMessageByNameAndLocale(String key, Locale testLocale);
  
	public String getMessageByIdAndLocale(int messageId, Locale testLocale);
  
	public String getMessageByNameAndLocale(String name, Locale testLocale);
  
	public String getDefaultYMDSeq();
}
