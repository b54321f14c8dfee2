/*
 * Locale and currency helpers for a web admin layer. Locale lists are stored as comma-separated
 * attribute values for the company and for roles. They are parsed into java.util.Locale sets,
 * intersected with the company's locales, and rendered as HTML list controls whose hidden fields
 * carry the choice back as CSV. Saving company locales also rewrites the default locales of
 * admin-access roles and resaves specs tied to removed locales. Currency saving first scans spec
 * currency attributes for removed codes and returns them as conflicts. Locale writes call
 * resetLocaleCache so that later reads through the security context see the new values.
 */
package common.util;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CurrencyEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenSecRatRoleAttributes;
import common.gendb.GenSecRatRoleAttributesTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.web.webobjects.Form;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.controls.SelectInputCtrl;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
Utilities for locale and currency functions
 */

public class LocaleUtils {

    public static final String copyright =
    "Licensed Material - Property of Example Vendor Inc. , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Vendor Inc.";


    /**
     * Built from this class's name through getLClass while the class initializes; only the spec
     * resave loop in handleLocalizationTable logs through it.
     */
    private static Logger logger = Logger.getLogger(getLClass("common.util.LocaleUtils").getName());

    /**
     * Read once at class load from the "bidis" configuration value, split on commas; isBidiRegion
     * compares each trimmed entry with Locale.toString().
     */
    private static final ArrayList Bidis = StringUtils.deserialize(Configuration.getValue("bidis"), ",");

    /**
     * Loads the mutable specs of the current company that have a LOCALE_IDENTIFIER attribute value
     * equal to any of the given locales. The values are matched as quoted codes, e.g. {fr_FR,
     * de_DE} becomes 'fr_FR','de_DE' in set iteration order. These values are the raw tokens
     * stored by handleLocalesForSpec.
     */
    private static ArrayList getSpecsWithLocales(AustinContext context, Set locales) throws AustinException 
    {
       // An empty set returns at once, so the query is never built with an empty IN list.
       if (locales.size() == 0) return new ArrayList(); 
       StringBuffer query = new StringBuffer()
         .append("\n")
         .append("SELECT DISTINCT SPA_SPEC_ID ")
         .append("\n")
         .append("  FROM TCTG_SPA_SPEC_ATTRIBUTES ")
         .append("\n")
         .append(" WHERE SPA_COMPANY_ID = " + context.getCompanyId() )
         .append("\n")
         .append("   AND SPA_NAME = 'LOCALE_IDENTIFIER' ")
         .append("\n")
         .append("   AND ")
         .append(
            DelimitedStringTools.fixInStatementMaxExpression("SPA_VALUE IN", getCSVLocaleStringForLocales(locales,true), false) )
         .append("\n")
         .append("   AND SPA_NEXT_VERSION_ID =  " + 999999999 );

       // Each row holds one column, the spec id as text; DISTINCT keeps a spec that matches
       // several locales from appearing twice.
       String[][] rows = context.getDBContext().executeQuery(query.toString());

       int [] spcIds = new int[rows.length];

       for (int i = 0; i < rows.length; i++) 
       {
           spcIds[i] = Integer.parseInt(rows[i][0]);
       }

       // The same version argument used as the query filter is passed to the bulk load, so the ids
       // and the loaded specs refer to the same version.
       return context.getCatalogMgr().bulkGetMutableSpecs(spcIds,999999999);
    }
    
    /**
     * getLocalizedSpecNames
     * Method returns an ArrayList of Strings (tokens) that represent all the spec names
     * that are flagged as "Localized". 
     * @param context
     * @return ArrayList
     */
    public static ArrayList getLocalizedSpecNames(AustinContext context) throws AustinException 
    {
       // Joins the attribute table to the specification table on the spec id and keeps specs of
       // the current company whose LOCALIZED attribute is exactly 'yes'. DISTINCT on the name
       // returns each name once; with no ORDER BY the order is whatever the database returns.
       StringBuffer query = new StringBuffer()
         .append("\n")
         .append("SELECT DISTINCT SPC_NAME ")
         .append("\n")
         .append("  FROM TCTG_SPA_SPEC_ATTRIBUTES, TCTG_SPC_SPECIFICATION ")
         .append("\n")
         .append(" WHERE SPA_COMPANY_ID = " + context.getCompanyId() )
         .append("\n")
         .append("   AND SPA_NAME = 'LOCALIZED' ")
         .append("\n")
         .append("   AND SPA_VALUE = 'yes' ")
         .append("\n")
         .append("   AND SPA_NEXT_VERSION_ID = " + 999999999 )
         .append("\n")
         .append("   AND SPA_SPEC_ID = SPC_ID ");

       String[][] rows = context.getDBContext().executeQuery(query.toString());

       // Sized to the row count; each row contributes its single name column.
       ArrayList resultList = new ArrayList(rows.length);

       for (int i = 0; i < rows.length; i++) 
       {
           resultList.add(rows[i][0]); 
       }

       return resultList;

    }
    

    /**
     * Gathers the union of catalog locales over all roles of the current user. Each role gives its
     * catalog-specific list, or its default list when no catalog entry exists. A user with no
     * roles gets an empty set. The caller gets a new set it may change.
     */
    public static Set getLocalesForUserForCatalog(AustinContext context, int catalogId) throws AustinException
    {
       GenSecRolRole [] rolesForUser;
       rolesForUser = context.getSecurityContext().getAllRolesForUser(context.getSecurityContext().getUserId());
       
       Set localesSet = new HashSet();
       
       for (int i = 0; i < rolesForUser.length; i++)
       {
          // addAll merges duplicates, so a locale granted by two roles appears once.
          localesSet.addAll(getRoleLocalesForCatalog(context, rolesForUser[i].getRoleId(), catalogId));
       }
       
       // retain only those company locales, because they might have availability changed
       localesSet.retainAll( context.getSecurityContext().getCompanyLocales() );
        
       return localesSet;
    }

    /**
     * Same union as getLocalesForUserForCatalog, but per category tree; the parameter named
     * catalogId is passed on as the category tree id.
     */
    public static Set getLocalesForUserForCategoryTree(AustinContext context, int catalogId) throws AustinException
    {
       GenSecRolRole [] rolesForUser;
       rolesForUser = context.getSecurityContext().getAllRolesForUser(context.getSecurityContext().getUserId());
       
       Set localesSet = new HashSet();
       
       for (int i = 0; i < rolesForUser.length; i++)
       {
          localesSet.addAll(getRoleLocalesForCategoryTree(context, rolesForUser[i].getRoleId(), catalogId));
       }
       
       // retain only those company locales, because they might have availability changed
       localesSet.retainAll( context.getSecurityContext().getCompanyLocales() );
        
       return localesSet;
    }

    /**
     * Writes the role's default "ROLE_LOCALES" entry, since a null container adds no catalog or
     * category tree suffix.
     */
    public static void setRoleLocales(AustinContext context, int roleId, String assignedLocalesStr) throws AustinException
    {
        setRoleLocales(context, roleId, assignedLocalesStr, (IContainer)null);
        context.getSecurityContext().resetLocaleCache();
    }

    /**
     * Deletes one role attribute by its exact name, so the default entry and each catalog or
     * category tree entry are removed separately. The locale cache is reset afterwards.
     */
    public static void deleteRoleLocales(AustinContext context, int roleId, String localeName) throws AustinException
    {
       GenSecRatRoleAttributesTable.delByCompanyIdRoleIdName(context,context.getCompanyId(), roleId, localeName);
       context.getSecurityContext().resetLocaleCache();
    }

    /**
     * Replaces one role locale entry. With a null container, or one that is neither a catalog nor
     * a category tree, the name stays "ROLE_LOCALES". Otherwise the id is appended, e.g. a catalog
     * with id 42 gives "ROLE_LOCALES_CATALOG_42".
     */
    public static void setRoleLocales(AustinContext context, int roleId, String assignedLocalesStr, IContainer catOrCataloge) throws AustinException
    {
       String localeName = "ROLE_LOCALES";

       if (catOrCataloge != null) {
           if ( catOrCataloge instanceof ICatalog) {
                 localeName += "_CATALOG_" + catOrCataloge.getId();
           } else  if ( catOrCataloge instanceof ICategoryTree) {
                 localeName += "_CATEGORY_TREE_" + catOrCataloge.getId();
           }
        }
      
       // Parsing and re-joining normalizes the input. "en_US,,en_US,fr_FR" becomes a set {en_US,
       // fr_FR} and is written back as those two codes. The output order follows HashSet
       // iteration, not the input order.
       Set assignedLocalesSet = getLocalesFromCSVLocaleString( StringUtils.checkString( assignedLocalesStr, "") );
       String assignedLocalesForDB = getCSVLocaleStringForLocales(assignedLocalesSet);

       // The old row is deleted first, so at most one row per role and name exists after the
       // insert.
       deleteRoleLocales(context, roleId, localeName);
       // getCSVLocaleStringForLocales returns "" rather than null for an empty set, so an empty
       // selection is stored as an empty value.
       if ( null != assignedLocalesForDB)
       {
         GenSecRatRoleAttributesTable.insert(
  	      context , 
	      new GenSecRatRoleAttributes(
		    context.getCompanyId(),
		    roleId,
		    localeName,
		    assignedLocalesForDB));
	}

       context.getSecurityContext().resetLocaleCache();
    }

    /**
     * Returns the role's locales for one catalog. It reads the catalog-specific entry first and
     * falls back to the role default "ROLE_LOCALES". If neither exists, the result is an empty
     * set. The result is trimmed to the company locales, so locales the company has dropped never
     * come back.
     */
    public static Set getRoleLocalesForCatalog(AustinContext context, int roleId, int catalogId) throws AustinException
    {
       GenSecRatRoleAttributes roleLocales = 
            GenSecRatRoleAttributesTable.getByCompanyIdRoleIdName(context,
                                                                  context.getCompanyId(),
                                                                  roleId,
                                                                  "ROLE_LOCALES_CATALOG_"+catalogId );

       // The fallback runs only when no catalog-specific row exists. An existing row with an empty
       // value still wins and gives an empty set.
       if (null == roleLocales)
         roleLocales = 
            GenSecRatRoleAttributesTable.getByCompanyIdRoleIdName(context,
                                                                  context.getCompanyId(),
                                                                  roleId,
                                                                  "ROLE_LOCALES");

       Set companyLocales = context.getSecurityContext().getCompanyLocales();

       String localesStr = 
          roleLocales == null ? null : roleLocales.getAttrValue();

       // A null value from a missing row parses to an empty set.
       Set retVal = getLocalesFromCSVLocaleString( localesStr );

       retVal.retainAll( companyLocales );

       return retVal;
    }

    /**
     * Category tree counterpart of getRoleLocalesForCatalog, with the same lookup order, fallback
     * and trimming to the company locales.
     */
    public static Set getRoleLocalesForCategoryTree(AustinContext context, int roleId, int catTreeId) throws AustinException
    {
       GenSecRatRoleAttributes roleLocales = 
            GenSecRatRoleAttributesTable.getByCompanyIdRoleIdName(context,
                                                                  context.getCompanyId(),
                                                                  roleId,
                                                                  "ROLE_LOCALES_CATEGORY_TREE_"+catTreeId );

       // The default entry is consulted only when no "ROLE_LOCALES_CATEGORY_TREE_<id>" row exists.
       if (null == roleLocales)
         roleLocales = 
            GenSecRatRoleAttributesTable.getByCompanyIdRoleIdName(context,
                                                                  context.getCompanyId(),
                                                                  roleId,
                                                                  "ROLE_LOCALES");

       Set companyLocales = context.getSecurityContext().getCompanyLocales();

       String localesStr = 
          roleLocales == null ? null : roleLocales.getAttrValue();

       Set retVal = getLocalesFromCSVLocaleString( localesStr );

       retVal.retainAll( companyLocales );

       return retVal;
    }

    /**
     * Offers every company locale and preselects the role's catalog locales. formName must be the
     * HTML form's name, because the generated scripts address fields as document.<formName>.
     */
    public static String selectLocalesForRoleForCatalog
        (AustinContext context, String formName, int roleId, int catalogId) throws AustinException
    {
       return getLocaleSelectionControl ( 
         context, 
         context.getSecurityContext().getCompanyLocales(), 
         getRoleLocalesForCatalog( context, roleId, catalogId), 
         formName ); 
    }

    /**
     * Category tree version of selectLocalesForRoleForCatalog, with the same form name
     * requirement.
     */
    public static String selectLocalesForRoleForCategoryTree
        (AustinContext context, String formName, int roleId, int catTreeId) throws AustinException
    {
       return getLocaleSelectionControl ( 
         context, 
         context.getSecurityContext().getCompanyLocales(), 
         getRoleLocalesForCategoryTree( context, roleId, catTreeId), 
         formName ); 
    }

    /**
     * Read-only listing of the role's catalog locales.
     */
    public static String displayLocalesForRoleForCatalog
        (AustinContext context, int roleId, int catalogId) throws AustinException
    {
       Set companyLocales = context.getSecurityContext().getCompanyLocales();
       Set roleLocales    = getRoleLocalesForCatalog( context, roleId, catalogId);
       roleLocales.retainAll( companyLocales );
       return getLocaleDisplayControl ( context, roleLocales );
    }

    /**
     * Read-only listing of the role's category tree locales.
     */
    public static String displayLocalesForRoleForCategoryTree
        (AustinContext context, int roleId, int catTreeId) throws AustinException
    {
       Set companyLocales = context.getSecurityContext().getCompanyLocales();
       Set roleLocales    = getRoleLocalesForCategoryTree( context, roleId, catTreeId);
       roleLocales.retainAll( companyLocales );
       return getLocaleDisplayControl ( context, roleLocales );
    }


     /**
      * Replaces the contents of the given Set with the locales selected in the request.
      */
     public static void getSelectedLocales
         (HttpServletRequest request, Set retVal) throws AustinException
     {
         // Fails the assertion on a null set before anything is cleared.
         Assertion.failIfNot(retVal != null);
         retVal.clear();
         // An absent request parameter parses to an empty set, so the caller's set ends up empty
         // rather than unchanged.
         retVal.addAll( getLocalesFromCSVLocaleString(getSelectedLocales(request)) );
     }

     /**
      * Returns the raw CSV from the hidden "selected_locales_str" field. getLocaleSelectionControl
      * emits that field and its scripts keep it current; the value is null when the request lacks
      * it.
      */
     public static String getSelectedLocales(HttpServletRequest request)
     {
        return request.getParameter("selected_locales_str");
     }

    /**
     * getLocaleFromLocaleString
     * Method builds and returns a new Locale object based off the locale string passed in.
     * @param localeStr
     * @return Locale
     */
    public static Locale getLocaleFromLocaleString(String localeStr)
    {
        Locale result = null;

        // Positions are fixed: characters 0–1 are the language and 3–4 the country. The separator
        // at 2 and anything after 5 are ignored. So "en_US" gives en_US, "zh_CN_x" gives zh_CN,
        // and "en" or null gives null.
        if ((null != localeStr) && (localeStr.length() >= 5))
        {
            result = new Locale(localeStr.substring(0,2), localeStr.substring(3,5) );
        }

        return result;
    }

    /**
     * getCSVLocaleStringForLocales
     * Method constructs a CSV Delimited String representing the Set of Locales passed in.
     * For example, if locales = [en_US][zh_CN] then result = en_US,zh_CN
     * @param locales
     * @return String
     */
    public static String getCSVLocaleStringForLocales(Set locales) 
    {
        return getCSVLocaleStringForLocales(locales, false);
    }
    
    /**
     * getCSVLocaleStringForLocales
     * Method constructs a CSV Delimited String representing the Set of Locales passed in.
     * For example, if locales = [en_US][zh_CN] then result = en_US,zh_CN
     * @param locales
     * @param addQuotes
     * @return String
     */
    public static String getCSVLocaleStringForLocales(Set locales, boolean addQuotes) 
    {
        // The loop runs exactly size() times, pulling one element from the iterator each time.
        int size = locales.size(); 
        Iterator itr = locales.iterator();

        String delimiter = addQuotes ? "'" : "";
        StringBuffer localesTokenList = new StringBuffer();

        for (int i = 0; i < size; i ++)
        {
            Object locale = itr.next();

            // String concatenation turns each element, Locale or not, into its toString form.
            String localeStr = "" + locale;
            // quotes inside a quoted value are doubled for SQL
            if (addQuotes) localeStr = localeStr.replace("'", "''");

            // Commas go between items only. For example {en_US, zh_CN} gives "en_US,zh_CN", or
            // "'en_US','zh_CN'" with addQuotes; an empty set gives "".
            localesTokenList.append((i == 0 ? "" : ",") + delimiter + localeStr + delimiter);
        }

        return localesTokenList.toString();
    }
    
    /**
     * getLocalesFromCSVLocaleString
     * Method returns a Set of Locale objects 
     * @param localesStr
     * @return Set
     */
    public static Set getLocalesFromCSVLocaleString(String localesStr)
    {
        // A HashSet collapses duplicate codes and does not keep the input order.
        HashSet result = new HashSet();

        if (localesStr != null) 
        {
            // Tokens are not trimmed, so a space before a code shifts the fixed positions read by
            // getLocaleFromLocaleString.
            StringTokenizer localesTokens = new StringTokenizer(localesStr, ",");

            while (localesTokens.hasMoreTokens())
            {
                String currLocaleStr = localesTokens.nextToken();

                if ( !("".equals(currLocaleStr)) ) // Ensure no blank strings get processed
                {
                    // A token shorter than five characters parses to null, and that null is added
                    // to the set.
                    result.add(getLocaleFromLocaleString(currLocaleStr));
                }
            }
        }
        return result;
    }

    /**
     * Given a list of locale values, returns a list of their string values
     * @param locales - ArrayList
     * @return ArrayList
     */
    public static ArrayList getStringArrayListForLocales(ArrayList locales)
    {
        // A null list gives an empty list. Each element is converted with string concatenation, so
        // Locales become codes such as "fr_FR".
        ArrayList result = new ArrayList(); 

        if (locales != null)
        {
            Iterator itr = locales.iterator();

            while (itr.hasNext()) 
            {
                result.add( "" + itr.next() ); 
            }
        
        }

        return result;
    }

    /**
     * viewLocalesForUserSetting
     * This method generates the locale display control based off a
     * CSV list of chosen locales by the user 
     * @param context
     * @return String
     */
    public static String viewLocalesForUserSetting
    (AustinContext context, String selectedLocalesStr) throws AustinException
    {
        // Shows the locales parsed from the CSV as a read-only list; the display control does not
        // attach any move scripts.
        return getLocaleDisplayControl
            (context
            , getLocalesFromCSVLocaleString(selectedLocalesStr));
    }

     public static String selectLocalesForUserSetting
       (AustinContext context, String name, String selectedLocalesStr) throws AustinException
     {
       // The name argument is used as the HTML form name in the generated scripts.
       return getLocaleSelectionControl(
          context, 
          context.getSecurityContext().getCompanyLocales(), 
          getLocalesFromCSVLocaleString(selectedLocalesStr),
          name);
     }

     /**
      * This method shows locales of interest to display for a spec.
      * This is done by intersection of spec locales and company locales.
      */

     public static String viewLocalesForSpec( AustinContext context, ISpec spec ) throws AustinException
     {
       // The intersection keeps only spec locales the company still has, so a locale the company
       // dropped is hidden even if the spec still lists it.
       Set specLocales = spec.getLocales(context); 
       specLocales.retainAll( context.getSecurityContext().getCompanyLocales() );
       return getLocaleDisplayControl( context, specLocales );
     }

     /**
      * This method shows locales of interest to select for a spec.
      * All the locales that a company is entitled to use are offered;
      * the spec locales among them are shown as selected.
      */

     public static String selectLocalesForSpec
       ( AustinContext context, String formName, ISpec spec) throws AustinException
     {
       // getLocaleSelectionControl copies the selected set before trimming it, so the set returned
       // by spec.getLocales is not changed here.
       return getLocaleSelectionControl(
          context, 
          context.getSecurityContext().getCompanyLocales(), 
          spec.getLocales(context),
          formName);
     }

     /**
      * This method sets the selected locales on the spec
     */ 
     public static void handleLocalesForSpec( HttpServletRequest request, IMutableSpec spec )
     {
         // If the request has no "selected_locales_str" field, the spec is left untouched.
         String selectedLocalesStr = getSelectedLocales(request);
         if (null != selectedLocalesStr) 
         {
            // The raw CSV tokens are stored as LOCALE_IDENTIFIER values without Locale parsing;
            // getSpecsWithLocales matches against these stored strings.
            ArrayList a = StringUtils.deserialize( selectedLocalesStr, ",");
            spec.setAttributeValues(SpecAttributeEnum.LOCALE_IDENTIFIER_ENUM.db, a);
         }
     }


    /**
     * getLocaleDisplayControl
     * This method generates the locale display control based off a
     * CSV list of chosen locales by the user 
     * @param context
     * @param selectedLocalesStr
     * @return String
     */
    public static String getLocaleDisplayControl
        (AustinContext context, String selectedLocalesStr)
        throws AustinException
    {
        // Parses the CSV, so null or blank input shows an empty list.
        return getLocaleDisplayControl
            (context
            , getLocalesFromCSVLocaleString(selectedLocalesStr));
    }

    /**
     * Method returns a string displaying Locales for the context user.
     * @param context Austin Context object
     * @param selectedLocales User's selected locales 
     */
    public static String getLocaleDisplayControl (AustinContext context, Set selectedLocales)
    throws AustinException
    {
        // A null set is treated as empty and renders an empty list.
        if (selectedLocales == null) selectedLocales = new HashSet();

        int numSelectedLocales = selectedLocales.size();  
        // Sorted by display name in the user's locale, matching the order used in the selection
        // control.
        Locale [] selectedLocalesArr = convertLocaleSetToSortedArray
           (selectedLocales, context);

        String [] selectedLocalesVisualValuesArr = 
            new String[numSelectedLocales];
        String [] selectedLocalesOptionValuesArr = 
            new String[numSelectedLocales];

        for (int i = 0; i < selectedLocalesArr.length; i++)
        {
            Locale currLocale = selectedLocalesArr[i];

            // Option values are locale codes such as "fr_FR"; the visible text is the display name
            // in the user's locale.
            selectedLocalesOptionValuesArr[i] = currLocale.toString();
            selectedLocalesVisualValuesArr[i] =
                currLocale.getDisplayName(context.getLocaleContext().getLocale());
        }

        // The list uses the name "selected_locales", the same name as the right-hand list of
        // getLocaleSelectionControl. No hidden CSV field is emitted here.
        SelectInputCtrl localesInputCtrl = new SelectInputCtrl
            (context, "selected_locales",
             selectedLocalesVisualValuesArr,
             selectedLocalesOptionValuesArr);
        localesInputCtrl.setDisplayNoOptionsMessage(false);
        localesInputCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
        // Sorting is switched off so the collator order from convertLocaleSetToSortedArray is
        // kept.
        localesInputCtrl.setSorted(false);
        localesInputCtrl.setSize(10);
        localesInputCtrl.setWidth("200 px");
        
        // The heading "Selected Locales" is a literal here, unlike the selection control, which
        // reads its headings from ResourceList messages.
        String result = new StringBuffer()
        .append("\n")
        .append("    <table>")
        .append("\n")
        .append("       <tr>")
        .append("\n")
        .append("           <td><b>Selected Locales</b></td>")
        .append("\n")
        .append("       </tr>")
        .append("\n")
        .append("       <tr>")
        .append("\n")
        .append("           <td>" + localesInputCtrl + "</td>")
        .append("\n")
        .append("       </tr>")
        .append("\n")
        .append("    </table>")
        .toString();

        return result;
    
    }

    /**
     * Copies the set into an array of its exact size and sorts it by display name in the user's
     * locale. The names are compared in upper case with the context's collator, so "français" and
     * "Français" compare as equal. Every element must be a non-null Locale, because the comparator
     * casts each one and calls getDisplayName.
     */
    public static Locale[] convertLocaleSetToSortedArray(Set locales, AustinContext context)
    {
       int size = locales.size();
       // The anonymous comparator can only capture a final local, hence the copy of the parameter.
       final AustinContext context0 = context;
    
       Locale [] result =  new Locale [size];
       locales.toArray(result);
    
       // sort case-insensitively by display name in the user's locale
       Arrays.sort(result, new Comparator()
       {
            public int compare(Object x, Object y)
            {
               Locale l1 = (Locale) x;
               Locale l2 = (Locale) y;
               String str1 = l1.getDisplayName(context0.getLocaleContext().getLocale());
               String str2 = l2.getDisplayName(context0.getLocaleContext().getLocale());
            
                return context0.getLocaleContext().getCollator().compare(str1.toUpperCase(), str2.toUpperCase());
            }
       });

       return result;
    }
    
    /**
     * Returns all locales available to the Java runtime, sorted by display name 
     */
    public static Locale[] getAvailableLocalesToSortedArray(AustinContext context) throws AustinException
    {
        // The anonymous comparator can only capture a final local, hence the copy of the
        // parameter.
        final AustinContext context0 = context;
        
        // Includes language-only locales without a country; the country helpers below leave those
        // entries as null.
        Locale[] result  = Locale.getAvailableLocales(); 
       
        Arrays.sort(result, new Comparator() 
        {
            public int compare(Object x, Object y)
            {
               Locale l1 = (Locale) x;
               Locale l2 = (Locale) y;
               String str1 = l1.getDisplayName(context0.getLocaleContext().getLocale());
               String str2 = l2.getDisplayName(context0.getLocaleContext().getLocale());
            
               return context0.getLocaleContext().getCollator().compare(str1.toUpperCase(), str2.toUpperCase());
            }
        });
       
        return result;
     }
 

     /* getAvailableCoutriesNames
      * Retrieves names of countries which have languages available in java. (sorted)
      * Locales without a country leave a null entry.
      */ 
     public static String[] getAvailableCoutriesNames(AustinContext context) throws AustinException
     {
        // Labels every available locale in the same sorted order as getAvailableCoutriesValues, so
        // label i and value i refer to the same locale. A locale without a country leaves a null
        // at its position in both arrays.
        Locale result[] = getAvailableLocalesToSortedArray(context);
        Locale displayLocale = context.getLocaleContext().getLocale();
        String displaynames[][] = new String[result.length][2];

        for (int i = 0; i < result.length; i++) 
        {
            // The blank check reads the country name in the default locale, while the label below
            // uses the user's locale.
            if ( !("".equals(result[i].getDisplayCountry())) ) // Ensure no blank strings get processed
            {
                 // For fr_FR and an English user the label is "French-France(fr_FR)".
                 displaynames[i][0]
                   = result[i].getDisplayLanguage(displayLocale) + "-"
                     + result[i].getDisplayCountry(displayLocale)
                     + "("
                     + result[i].toString()
                     +")";
             }
         }
         // Every position is copied, nulls included, so the result has one slot per available
         // locale.
         ArrayList displaynamelist = new ArrayList();
         for (int i = 0; i < displaynames.length; i++) 
             displaynamelist.add(displaynames[i][0]);
         String[] displaynamearray 
                  = (String[])displaynamelist.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
         return displaynamearray;

     }

     /* getAvailableCoutriesValues
      * Retrieves values of countries which have languages available in java. (sorted)
      * Locales without a country leave a null entry.
      */ 
     public static String[] getAvailableCoutriesValues(AustinContext context) throws AustinException
     {
         // Same sorted order and null positions as getAvailableCoutriesNames, with locale codes
         // such as "fr_FR" as the values.
         Locale result[] = getAvailableLocalesToSortedArray(context);
         String displaynames[][] = new String[result.length][2];
         for (int i = 0; i < result.length; i++) 
             if ( !("".equals(result[i].getDisplayCountry())) ) // Ensure no blank strings get processed
                 displaynames[i][1] = result[i].toString();

         ArrayList displaynamelist = new ArrayList();
         for (int i = 0; i < displaynames.length; i++) 
           displaynamelist.add(displaynames[i][1]);
         String[] displaynamearray 
                  = (String[])displaynamelist.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
         return displaynamearray;
     }

     
    /**
     * getLocaleSelectionControl
     * helper method 
     * <pre>
     * params
     * context   -- web session information
     * allLocales -- set of Locales that may be selected
     * selectedLocales -- set of Locales already selected; those not included in allLocales are ignored
     * htmlFormName
    
     * return
     * a table with three columns:
     * col 1: Available Locales
     * col 2: Add, Remove
     * col 3: Selected Locales
     * followed by a hidden field holding the selected locales as CSV
     */
     public static String getLocaleSelectionControl(
         AustinContext context, Set allLocales, Set selectedLocales, String htmlFormName
          ) throws AustinException
     { 
          // Copies the selection into a new set so the retainAll below never changes the caller's
          // set.
          Set selectedLocalesClone = new HashSet();
          if (selectedLocales != null) selectedLocalesClone.addAll(selectedLocales);
          selectedLocales = selectedLocalesClone; 

          if (allLocales == null) allLocales = new HashSet();
          // Keeps only selected locales that are also available, so the available-list size is all
          // minus selected. For example, all {en_US, fr_FR, de_DE} and selected {fr_FR, it_IT}
          // leave selected {fr_FR} and two available slots.
          selectedLocales.retainAll( allLocales ); 
          
          Locale[] availLocalesArr = convertLocaleSetToSortedArray( allLocales, context);

          String [] availableLocalesVisualValuesArr = 
            new String[allLocales.size() - selectedLocales.size()];
          String [] availableLocalesOptionValuesArr = 
            new String[allLocales.size() - selectedLocales.size()];
          
          // l advances only for unselected locales. It ends equal to the array length because the
          // selected set is a subset of allLocales.
          int l = 0;
          for (int i = 0; i < availLocalesArr.length; i++)
          {
            Locale curr = availLocalesArr[i];
            if (selectedLocales.contains( curr )) continue; 

            availableLocalesOptionValuesArr[l] = curr + "";
            availableLocalesVisualValuesArr[l] = 
               curr.getDisplayName(context.getLocaleContext().getLocale());
            l++;  
            
          }

            SelectInputCtrl availableLocalesInputCtrl = new SelectInputCtrl
                (context, "available_locales",
                 availableLocalesVisualValuesArr,
                 availableLocalesOptionValuesArr);
            availableLocalesInputCtrl.setDisplayNoOptionsMessage(false);
            availableLocalesInputCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
            // Double-clicking an available option moves it to the selected list and rewrites the
            // hidden field from that list. This relies on the page defining moveSelection and
            // flatten; "return false" stops the default action.
            availableLocalesInputCtrl.addJSEventHandler(
                JSEventHandler.ONDBLCLICK,
                new JSEventHandler(
                "moveSelection(document." + htmlFormName + ".available_locales, document." + htmlFormName + ".selected_locales);"
                + " document." + htmlFormName + ".selected_locales_str.value = flatten(document." + htmlFormName + ".selected_locales, ','); return false;" ));
            availableLocalesInputCtrl.setSorted(false);
            availableLocalesInputCtrl.setSize(10);
            availableLocalesInputCtrl.setWidth("200 px");



            // Sorted the same way as the available list, so both columns use the collator order.
            Locale [] selectedLocalesArr =
                convertLocaleSetToSortedArray(selectedLocales, context);

            String [] selectedLocalesVisualValuesArr = new String[selectedLocalesArr.length];
            String [] selectedLocalesOptionValuesArr = new String[selectedLocalesArr.length];

            for (int i = 0; i < selectedLocalesArr.length; i++)
            {
                Locale currLocale = selectedLocalesArr[i];

                selectedLocalesOptionValuesArr[i] = currLocale.toString();
                selectedLocalesVisualValuesArr[i] = 
                    currLocale.getDisplayName(context.getLocaleContext().getLocale());

            }


            SelectInputCtrl selectedLocalesInputCtrl = new SelectInputCtrl
                (context, "selected_locales", selectedLocalesVisualValuesArr,
                 selectedLocalesOptionValuesArr);
            selectedLocalesInputCtrl.setDisplayNoOptionsMessage(false);
            selectedLocalesInputCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
            // The reverse move: double-clicking a selected option returns it to the available
            // list, and the hidden field is recomputed from what remains.
            selectedLocalesInputCtrl.addJSEventHandler(
                JSEventHandler.ONDBLCLICK,
                new JSEventHandler(
                "moveSelection(document." + htmlFormName + ".selected_locales, document." + htmlFormName + ".available_locales);"
                + " document." + htmlFormName + ".selected_locales_str.value = flatten(document." + htmlFormName + ".selected_locales, ','); return false;" ));
            selectedLocalesInputCtrl.setSorted(false);

            selectedLocalesInputCtrl.setSize(10);
            selectedLocalesInputCtrl.setWidth("200 px");
        
            // List order fixes the placeholders: {0} available list, {1} Add, {2} Remove, {3}
            // selected list.
            ArrayList buttons = new ArrayList(4);
            
            buttons.add(availableLocalesInputCtrl);
            // Add moves the highlighted available options into the selected list and refreshes the
            // hidden CSV. The false argument and "return false" keep the button from submitting
            // the form.
            buttons.add(
                UtilBean.getSubmitButtonJS
               ( context, context.getMap(ResourceList.PER_MAP_ADD)
               , ("onclick='  moveSelection(document." + htmlFormName + ".available_locales, document." + htmlFormName + ".selected_locales);" 
                   + " document." + htmlFormName + ".selected_locales_str.value = flatten(document." + htmlFormName + ".selected_locales, \",\"); "
                     + " return false' ")
               , false)  );

             
            // Remove moves highlighted selected options back to the available list and refreshes
            // the hidden CSV the same way.
            buttons.add( 
                UtilBean.getSubmitButtonJS
                (context, context.getMap(ResourceList.PER_MAP_REMOVE)
                , ("onclick='  moveSelection(document." + htmlFormName + ".selected_locales, document." + htmlFormName + ".available_locales);" 
                    + " document." + htmlFormName + ".selected_locales_str.value = flatten(document." + htmlFormName + ".selected_locales, \",\"); "
                    + " return false' ")
                , false ));
            
            buttons.add(selectedLocalesInputCtrl);
                        
            // MessageFormat reads braces as placeholders and apostrophes as quoting. The hidden
            // field's initial value is therefore passed through encodeAttributeValue, which turns
            // those characters into numeric references. The hidden "selected_locales_str" field
            // starts as the trimmed selection in CSV form.
            String result = MessageFormat.format(
                "\n" +
                "    <table border='0' cellspacing='0' cellpadding='0'>" +
                "\n" +
                "       <tr>" +
                "\n" +
                "           <td valign='bottom'><b>" + context.getMessage(ResourceList.GENERAL_INFO_AVAILABLE_LOCALES).toString() + "</b></td>" +
                "\n" +
                "           <td></td>" +
                "\n" +
                "           <td valign='bottom'><b>" + context.getMessage(ResourceList.GENERAL_INFO_SELECTED_LOCALES).toString() + "</b></td>" +
                "\n" +
                "       </tr>" +
                "\n" +
                "       <tr>" +
                "\n" +
                "           <td>{0}</td>" +
                "\n" +
                "           <td style='padding:2px;'><center>{1}</center><br><center>{2}</center><br></td>" +
                "\n" +
                "           <td>{3}</td>" +
                "\n" +
                "       </tr>" +
                "\n" +
                "    </table>" +
                "\n" +
                "<input name=\"selected_locales_str\" type=\"hidden\" value=\"" + encodeAttributeValue(getCSVLocaleStringForLocales(selectedLocales)) + "\">"
                ,buttons.toArray(new Object[0]));

        return result;
    }


    /**
     * handleLocalizationTable
     * Method handles all updates regarding the Localization Table, reading the
     * selected company locales (CSV String Type) from the request.
     *
     * @param context
     * @param request
     */
    public static void handleLocalizationTable(AustinContext context, HttpServletRequest request) throws AustinException
    {
        // Reads the hidden "selected_locales_for_company" field that displayLocalizationTable
        // emits and its Add and Remove scripts keep current.
        handleLocalizationTable(context, StringUtils.checkString(request.getParameter("selected_locales_for_company")));
    }

    /**
     * handleLocalizationTable
     * 
     * 1. It saves the given company locales (CSV String Type) and keeps the set
     *    of old company locales that are no longer selected.
     * 1.5 It sets the role locales of every role with admin access.
     * 2. It saves again all specs that are associated with the removed locales.
     *
     * @param context
     * @param tmpStorage
     */
    public static void handleLocalizationTable(AustinContext context, String tmpStorage) throws AustinException
    {
       // Company locales are read before the save so that, after saving, removeAll leaves only the
       // dropped ones. For example, old {en_US, fr_FR} with new "en_US,de_DE" leaves {fr_FR}.
       Set locales = context.getSecurityContext().getCompanyLocales();
       
       //1. Save the new locales, keep the removed ones
       saveCompanyLocales(
          context,
          tmpStorage);

       // Runs after saveCompanyLocales has reset the locale cache, so the second read reflects the
       // new list.
       locales.removeAll(context.getSecurityContext().getCompanyLocales());
       
       // 1.5 Set Role Locales
       Object roleLocales = null;
       // Every role of the company is checked. Roles with admin access get their default
       // "ROLE_LOCALES" replaced by the full new company list; catalog and category tree entries
       // and other roles are not touched.
       GenSecRolRole [] rolesForComp = GenSecRolRoleTable.getByCompany(context,context.getCompanyId());
       if ( rolesForComp != null )
       {
          for ( int i = 0; i < rolesForComp.length; i++ )
          {
             int compRoleId = rolesForComp[i].getRoleId();
             if ( context.getSecurityContext().hasAccessToObjectActionForRole( compRoleId, ObjectActionInfo.Admin__access ))
                setRoleLocales( context, compRoleId, tmpStorage );
          }
       }
       
       // 2. Get Specs with removed locales associated and save them again
       ArrayList specsWithLocales = getSpecsWithLocales(context, locales);
       
       // Each spec that used a removed locale is saved in its own transaction. A failure is logged
       // and rolled back, and the loop continues with the next spec, so one bad spec does not stop
       // the rest.
       for (int i = 0; i < specsWithLocales.size(); i++)
       {
           IMutableSpec currSpec = (IMutableSpec)specsWithLocales.get(i);
           
           try
           {
              //Start Transaction
              context.getDBContext().useTransaction();

              //Save Spec to DB
              currSpec.toDB(2);
              //Commit Changes
              context.getDBContext().commit();
           }
           catch (Exception dbEx)
           {
              LocaleUtils.logger.warn("Failed to save spec by id [" + currSpec.getId() + "]",dbEx);
              context.getDBContext().rollback();
           }
       }
    }

   /**
     * handleCurrencyTable
     * Method handles all updates regarding the Currency Table, reading the
     * selected and the removed currencies from the request.
     *
     * @param context
     * @param request
     *  
     */
   public static String handleCurrencyTable(AustinContext context, HttpServletRequest request) throws AustinException 
   {
      // Both hidden fields come from displayCurrencySymbolTable: the current selection CSV, and
      // the codes its Remove script has collected as removed.
      String tmpStorage = StringUtils.checkString(request.getParameter("selected_currency_for_company"));
      String oldCurrencys = StringUtils.checkString(request.getParameter("selected_oldCurrency_for_company"));
      // An empty return value means there were no conflicts and the currencies were saved.
      // Otherwise nothing was saved and the conflicting codes are returned.
      String conflict = handleCurrencyTable( context, tmpStorage, oldCurrencys); 
      return conflict;
   }

   /**
     * handleCurrencyTable
     * 
     * 1. It collects the currencies of all currency attributes of the company specs
     *    that are still among the old (removed) currencies, and returns them as conflicts.
     * 2. If there are no conflicts, it saves the given currencies (CSV String Type).
     */
   public static String handleCurrencyTable(AustinContext context, String currencyCsv, String oldCurrencys) throws AustinException
   {
      // just sum of conflict
      String sumOfConflict = "";
       // make sure they have old currency
       if ((oldCurrencys != null) && !("".equals(oldCurrencys)))
       {
      // The whole scan is wrapped once. Any exception prints a stack trace and ends the scan, and
      // the save below then depends only on the conflicts found so far.
      try{
         int i = 0;
         // Every spec type is queried in turn. Column 1 of each returned row is taken as a spec
         // name, and blank names are skipped.
         SpecTypeEnum[] specTypes = SpecTypeEnum.getEnums();
         ArrayList conflictSeeds = new ArrayList();
         // get all the spec names to one arrayList
         for (int j = 0; j <specTypes.length; j++ )
         {
            String[][] plans =
            QueryExec.getSpecsByCompanyAndType(
                    context, 
                    context.getCompanyId(),
                    -2,
                    SpecAttributeEnum.TYPE_ENUM.db,
                    specTypes[j].db);
            try{
               if (plans != null && plans.length > 0) 
               {
                  for (int k = 0; k <plans.length; k++ )
                  {
                     if ((plans[k][1]== null) ||  ("".equals(plans[k][1]))) continue;
                    // Inserting at index i, which always equals the list size, appends the name.
                    conflictSeeds.add(i,plans[k][1]);
                    i++;
                  }
               }
            }
            catch (Exception re)
            {
               re.printStackTrace();
            }
         } 
          
         // test all the attributes for currency and check whether
         // they use one of the old currencys
         
         for (int m = 0; m < conflictSeeds.size(); m++)
         {   
            // Each collected name is loaded as a mutable spec of the current company; names that
            // load as null are skipped.
            ISpec specs = context.getCatalogMgr()
            .getMutableSpecByName((String)conflictSeeds.get(m), context.getCompanyId());
            // check if we have any attributes has type of currency
               
            if (specs != null){
            HashMap specAttr = specs.getNodes();
            if ((specAttr != null) && (specAttr.size()>0))
            {
                  for (Iterator tpi=specAttr.entrySet().iterator();tpi.hasNext();)
                  {
                     Map.Entry tmpAttr = (Map.Entry)tpi.next();
                     Node node = (Node)tmpAttr.getValue();
                     // Only nodes of currency type are checked, using their CURRENCY facet value;
                     // a blank value is skipped.
                     if (node.getAttrType() == BasicTypeEnum.CURRENCY_ENUM)
                     {
                     String tmp = 
                        node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db);
                     // test it 
                     if ((tmp == null) || ("".equals(tmp))) continue;
                     // Matching is by substring of the old-currency CSV. Each code is added once
                     // and joined without a separator, e.g. "USD" then "EUR" gives "USDEUR". After
                     // the first hit, break stops checking that spec.
                     if (oldCurrencys.indexOf(tmp) != -1) {
                        // flag those still have in it, for confliction
                        if (sumOfConflict.indexOf(tmp) == -1) sumOfConflict = sumOfConflict + tmp;
                        break;
                        }
                     }
                  }
               }
            }
         }
      }
       catch(Exception tmp)
      {
         tmp.printStackTrace();
      }
       }
          
      // The save happens only when no conflict was found. An empty old-currency string skips the
      // scan and saves at once.
      if ((sumOfConflict == null) || ("".equals(sumOfConflict)))
      {
         saveCompanyCurrency(
             context,
             currencyCsv);
      }
      return sumOfConflict;
   }



   /**
    * saveCompanyLocales
    * Stores the company locales in the attributes
    * @param context
    * @param companyLocales
    */
    public static void saveCompanyLocales(AustinContext context, String companyLocales) throws AustinException
    {
         // Stores the CSV exactly as given, without parsing, then resets the cache so the security
         // context reloads the company locales.
         common.util.Companies.setCompanyAttribute(
           context, 
           "COMPANY_LOCALES", 
           companyLocales);
         context.getSecurityContext().resetLocaleCache();
    }

  
   /**
    * saveCompanyCurrency
    * Stores the company currency in the attributes
    * @param context
    * @param companyCurrency
    */
    public static void saveCompanyCurrency(AustinContext context, String companyCurrency) throws AustinException
    {
      // A null or empty value leaves the stored attribute as it is, so this method cannot clear
      // the company's currencies.
      if ( !(companyCurrency == null) && ( !(  "".equals(companyCurrency))))
      {   
         common.util.Companies.setCompanyAttribute(
           context, 
           "COMPANY_CURRENCY", 
           companyCurrency);
       }  
    }
  
    /**
    * setCompanyCurrenciesFordescription
    * Appends the given currencies that are missing to the company currency list
    * and saves it again
    * @param context
    * @param currencyDescs
    */
    public static void setCompanyCurrenciesFordescription(AustinContext context, String[] currencyDescs) 
       throws AustinException
    {
       // A missing attribute starts the list as "".
       String tmpStorage = StringUtils.checkString(common.util.Companies.getCompanyAttribute(context,"COMPANY_CURRENCY"), "");
      // append it to the end of the list and save to DB again
      for (int i = 0; ((currencyDescs != null) && (i < currencyDescs.length)); i++)
      {
        // A code is appended only if it is not already a substring of the list, with a comma
        // between entries. For example "USD" plus ["EUR","USD"] gives "USD,EUR".
        if (tmpStorage.indexOf(currencyDescs[i]) == -1)
          tmpStorage = tmpStorage + ((StringUtils.isEmpty(tmpStorage))?"":",")+ currencyDescs[i];
      }

      saveCompanyCurrency(
        context, 
        tmpStorage);
   }


   /**
    * getCompanyLocales
    * Returns locales set associated with the company
    * @param context
    */
    public static Set getCompanyLocales(AustinContext context) throws AustinException
    {
       // Reads the company attribute directly rather than through the security context's cached
       // locales.
       Set currentLocales = 
          getLocalesFromCSVLocaleString(common.util.Companies.getCompanyAttribute(
              context,
              "COMPANY_LOCALES"));

       return currentLocales;
    }


   
    /**
     * displayLocalizationTable
     * It should return one whole envelope for the html
     * @param context
     * @param request
     * @param form
     */
    public static TableBean displayLocalizationTable(AustinContext context,
                                            HttpServletRequest request,
                                            Form form
                                            ) throws AustinException
    { 
        // With false, the three-column pattern is used. Every control added below checks the same
        // flag, so the number of controls matches the pattern's placeholders: four here, and only
        // {0} in the horizontal form.
        boolean useHorizontalLayout = false;

       // Reads the stored attribute directly, so the table shows the saved list, not the cached
       // one.
       Set currentLocales = getCompanyLocales(context);
       
       // Locales sorted by display name, case-insensitive 
       Locale currLocale; 
       Locale displayLocale = context.getLocaleContext().getLocale();
       Locale localesOnTable[] = convertLocaleSetToSortedArray(currentLocales, context);
       int numLocaleOnTable = localesOnTable.length; 
       String localesOnTableListStr = "";
       
       //Given the number of selected Locales, create arrays of that size
       String [] localesOnTableVisualValuesArr = new String[numLocaleOnTable];
       String [] localesOnTableOptionValuesArr = new String[numLocaleOnTable];
       
       for (int i = 0; i < localesOnTable.length; i++)
       {
           currLocale = localesOnTable[i];

           // A label looks like "French - France (fr_FR)" for an English user.
           localesOnTableVisualValuesArr[i] = 
               currLocale.getDisplayLanguage(displayLocale) 
                + " - " 
                + currLocale.getDisplayCountry(displayLocale)
                + " (" + currLocale.toString() + ")";
           localesOnTableOptionValuesArr[i] = currLocale.toString();
           // Builds the initial CSV for the hidden field in the same sorted order as the list, so
           // an unchanged form posts the same locales back.
           localesOnTableListStr = localesOnTableListStr 
                         + ( ((StringUtils.isEmpty(localesOnTableListStr))?"":",")+ currLocale.toString());
       }
           
       String htmlMessageBase = "";
       TableBean form_bean = 
          new TableBean(
             request, context, 
             context.getLocalContext().getPage(), 
             htmlMessageBase,
             1,                                
             null,
             null,
             "width=100%");
       // we want vertical
       form_bean.setType(1);
        
       // The whole formatted HTML goes into the table as a single row with a single cell.
       String[] rows = new String[1];
       String result;

       //TABLE STRUCTURE FOR ALREADY SELECTED LOCALES
       if ( useHorizontalLayout )
       {    
          result = 
               "\n" +
               "<table width='100%'>" +
               "\n" +
               "   <tr>" +
               "\n" +
               "       <td>" +
               "\n" +
               "           <table width='100%'>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td><b>" + context.getMessage(ResourceList.GENERAL_INFO_SELECTED_LOCALES).toString() + "</b></td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td>{0}</td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "           </table>" +
               "\n" +
               "      </td>" +
               "\n" +
               "   </tr>" +
               "\n" +
               "</table>"; 
       }
       else
       {
          result = 
               "\n" +
               "<table width='100%'>" +
               "\n" +
               "   <tr>" +
               "\n" +
               "       <td valign=top>" +
               "\n" +
               "           <table width='100%'>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td><b>" + context.getMessage(ResourceList.GENERAL_INFO_AVAILABLE_LOCALES).toString() + "</b></td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td>{0}</td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "           </table>" +
               "\n" +
               "       </td>" +
               "\n" +
               "       <td><center>{1}</center><br><center>{2}</center><br></td>" +
               "\n" +
               "       <td valign=top>" +
               "\n" +
               "           <table width='100%' border=\"0\" cellspacing=\"0\" cellpadding=\"0\">" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td><b>" + context.getMessage(ResourceList.GENERAL_INFO_SELECTED_LOCALES).toString() + "</b></td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td>{3}</td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "           </table>" +
               "\n" +
               "      </td>" +
               "\n" +
               "   </tr>" +
               "\n" +
               "</table>"+
               "\n" +
               "<input name=\"selected_locales_for_company\" type=\"hidden\" value=\""+encodeAttributeValue(localesOnTableListStr)+"\">"; 
       }
       
       // Placeholder order here is {0} countries, {1} Remove, {2} Add, {3} locale_selection, so
       // Remove comes before Add, the reverse of getLocaleSelectionControl.
       ArrayList centerRow = new ArrayList(8);
       
       //BUILD THE UI Object - Start with Available Locales Box
       SelectInputCtrl selectInputCtrl; 
       
       //Add the list of Country names
       selectInputCtrl = new SelectInputCtrl
         ( context 
         , "countries"
         , LocaleUtils.getAvailableCoutriesNames(context)
         , LocaleUtils.getAvailableCoutriesValues(context) );
       
       selectInputCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
       selectInputCtrl.setSorted(false); //List is already sorted in the above function
       selectInputCtrl.setSize(10);
       selectInputCtrl.setWidth("300 px");

       if ( !useHorizontalLayout )
         centerRow.add(selectInputCtrl);
        
       //Add Remove and Add Buttons
       if ( !useHorizontalLayout )
       {
          // Remove deletes the highlighted options from locale_selection only if any are selected,
          // then rewrites the hidden company field from what is left. "return false" keeps the
          // form from submitting.
          centerRow.add(
             UtilBean.getSubmitButtonJS(
                  context, 
                  context.getMap(ResourceList.PER_MAP_REMOVE),
                  ("onclick='  if (anyOptionsSelected(document." + form.getName() + ".locale_selection)) "
                   + " {"
                   + "    removeMultipleSelectedOption(document." + form.getName() + ".locale_selection); "
                   + " }"
                   + " document." + form.getName() + ".selected_locales_for_company.value = "
                   + "    flatten(document." + form.getName() +".locale_selection, \",\"); "
                   + " return false' ")
                  , false) );
       }
       
       if ( !useHorizontalLayout )
       {
          // Add copies the highlighted countries into locale_selection through
          // copyOptionHorizLocalization, then refreshes the hidden company field.
          centerRow.add(
              UtilBean.getSubmitButtonJS(
                  context, 
                  context.getMap(ResourceList.PER_MAP_ADD),
                  ("onclick='  copyOptionHorizLocalization("
                   + "      document." + form.getName() + ".countries, "
                   + "     document." + form.getName()+".locale_selection); "  
                   + " document." + form.getName() + ".selected_locales_for_company.value = "  
                   + "    flatten(document." + form.getName() + ".locale_selection, \",\"); "
                   + " return false' ")
                 , false) );
       }
       
       //  Finish Selected Locales Box 
       // Create an input control
       selectInputCtrl = new SelectInputCtrl(context, "locale_selection", 
                                             localesOnTableVisualValuesArr, localesOnTableOptionValuesArr );

       // Display no message when the list is empty
       selectInputCtrl.setDisplayNoOptionsMessage(false);
        
       // Specify the mode in which the list must be displayed
       selectInputCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);

       // Whether to display the list original Values sorted or not
       selectInputCtrl.setSorted(false);

       // Number of visible rows
       selectInputCtrl.setSize(10);

       // How wide must the list be
       selectInputCtrl.setWidth("300 px");

       // The list is disabled only in the horizontal layout, which has no buttons.
       selectInputCtrl.setDisabled(useHorizontalLayout);
       
       centerRow.add(selectInputCtrl);

       // Fills the placeholders with the controls' HTML. The hidden value was encoded so braces or
       // quotes in it are not read as pattern syntax.
       rows[0] = MessageFormat.format(result,centerRow.toArray(new Object[0]));
               
       form_bean.addRow(rows);
       
       return form_bean;
    }


   /**
    * displayCurrencySymbolTable
    * It should return one whole envelope for the html
    * @param context
    * @param request
    * @param form
    */
   public static TableBean displayCurrencySymbolTable(AustinContext context,
                                           HttpServletRequest request, 
                                           Form form
                                          ) throws AustinException
   {
       boolean useHorizontalLayout = false;

      // Stored currency codes, or null when the company has no currency attribute; in that case
      // the CSV stays "" and the label array stays null.
      String []currentCurrency = getCompanyDbCurrencies(context);
    
      String []localeCurrencysOnTable = null;
      String localeCurrencysOnTableListStr = "";
    
      if ((currentCurrency != null) )
      {
         // Labels are the message texts of the codes known to CurrencyEnum, packed from the front.
         localeCurrencysOnTable = getCompanyCurrencies(context, currentCurrency);
             
         for (int i = 0 ; i< currentCurrency.length; i++ ){
           // Rebuilds the stored codes as CSV for the hidden selected-currency field.
           localeCurrencysOnTableListStr = localeCurrencysOnTableListStr + ((StringUtils.isEmpty(localeCurrencysOnTableListStr))?"":",")+currentCurrency[i];
         } 
       }
   
       String htmlMessageBase = "";
       TableBean form_bean = 
          new TableBean(
             request, context, 
             context.getLocalContext().getPage(), 
             htmlMessageBase,
             1,                                
             null,
             null,
             "width=100%");
       // we want vertical
       form_bean.setType(1);
        
       String[] rows = new String[1];
       String result;

       //TABLE STRUCTURE FOR ALREADY SELECTED CURRENCIES
       if ( useHorizontalLayout )
       {    
          result = 
               "\n" +
               "<table width='100%'>" +
               "\n" +
               "   <tr>" +
               "\n" +
               "       <td>" +
               "\n" +
               "           <table width='100%'>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td><b>" + context.getMessage(ResourceList.GENERAL_INFO_SELECTED_CURRENCIES).toString() + "</b></td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td>{0}</td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "           </table>" +
               "\n" +
               "      </td>" +
               "\n" +
               "   </tr>" +
               "\n" +
               "</table>"; 
       }
       else
       {
          // Two hidden fields are emitted. The selected-currency field starts with the current
          // codes. The old-currency field starts empty and is filled by the Remove script, which
          // passes it to removeSelectedCurrencySymbolOption.
          result = 
               "\n" +
               "<table width='100%'>" +
               "\n" +
               "   <tr>" +
               "\n" +
               "       <td valign=top>" +
               "\n" +
               "           <table width='100%'>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td><b>" + context.getMessage(ResourceList.GENERAL_INFO_AVAILABLE_CURRENCIES).toString() + "</b></td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td>{0}</td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "           </table>" +
               "\n" +
               "       </td>" +
               "\n" +
               "       <td><center>{1}</center><br><center>{2}</center><br></td>" +
               "\n" +
               "       <td valign=top>" +
               "\n" +
               "           <table width='100%' border=\"0\" cellspacing=\"0\" cellpadding=\"0\">" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td><b>" + context.getMessage(ResourceList.GENERAL_INFO_SELECTED_CURRENCIES).toString() + "</b></td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "              <tr>" +
               "\n" +
               "                  <td>{3}</td>" +
               "\n" +
               "              </tr>" +
               "\n" +
               "           </table>" +
               "\n" +
               "      </td>" +
               "\n" +
               "   </tr>" +
               "\n" +
               "</table>"+ "\n"+
               "<input name=\"selected_currency_for_company\" type=\"hidden\" value=\""+encodeAttributeValue(localeCurrencysOnTableListStr)+"\">"+ "\n"+
               "<input name=\"selected_oldCurrency_for_company\" type=\"hidden\">";
         
       }
      
       ArrayList centerRow = new ArrayList(8);
       
       //BUILD THE UI Object - Start with Available Currencies Box
       SelectInputCtrl selectInputCtrl; 

       //Add the list of currencies
       selectInputCtrl = CurrencyEnum.newDropDown
         ( context 
         , "currencies"
         , "" );
       
       selectInputCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);
       selectInputCtrl.setSorted(true);
       selectInputCtrl.setSize(10);
       selectInputCtrl.setWidth("300 px");

       if ( !useHorizontalLayout )
         centerRow.add(selectInputCtrl);
        
       //Add Remove and Add Buttons
       if ( !useHorizontalLayout )
       {
          // Remove passes the old-currency hidden field and a comma delimiter to
          // removeSelectedCurrencySymbolOption before rewriting the selected-currency CSV.
          // handleCurrencyTable later checks specs against that old-currency list.
          centerRow.add(
             UtilBean.getSubmitButtonJS(
                  context, 
                  context.getMap(ResourceList.PER_MAP_REMOVE),
                  ("onclick='  if (anyOptionsSelected(document." + form.getName() + ".currency_selection)) "
                   + " {"
                   + "    removeSelectedCurrencySymbolOption(document." + form.getName() 
                   + ".currency_selection,document."+form.getName()+".selected_oldCurrency_for_company,\",\"); "
                   + " }"
                   + " document." + form.getName() + ".selected_currency_for_company.value = "
                   + "    flatten(document." + form.getName() +".currency_selection, \",\"); "
                   + " return false' ")
                  , false) );
       }
       
       if ( !useHorizontalLayout )
       {
          // Add copies the highlighted currencies into currency_selection through
          // copyOptionHorizCurrency, then refreshes the selected-currency CSV.
          centerRow.add(
              UtilBean.getSubmitButtonJS(
                  context, 
                  context.getMap(ResourceList.PER_MAP_ADD),
                  ("onclick='  copyOptionHorizCurrency("
                   + "      document." + form.getName() + ".currencies, "
                   + "     document." + form.getName()+".currency_selection); "  
                   + " document." + form.getName() + ".selected_currency_for_company.value = "  
                   + "    flatten(document." + form.getName() + ".currency_selection, \",\"); "
                   + " return false' ")
                 , false) );
       }
       
       //  Finish Selected Currencies Box 
       // Create an input control
       selectInputCtrl = new SelectInputCtrl(context, "currency_selection", 
                                             localeCurrencysOnTable,currentCurrency);

       // Display no message when the list is empty
       selectInputCtrl.setDisplayNoOptionsMessage(false);
        
       // Specify the mode in which the list must be displayed
       selectInputCtrl.setStyle(SelectInputCtrl.STYLE_MULTI_LIST);

       // Whether to display the list original Values sorted or not
       selectInputCtrl.setSorted(true);

       // Number of visible rows
       selectInputCtrl.setSize(10);

       // How wide must the list be
       selectInputCtrl.setWidth("300 px");

       selectInputCtrl.setDisabled(useHorizontalLayout);
       
       centerRow.add(selectInputCtrl);

       rows[0] = MessageFormat.format(result,centerRow.toArray(new Object[0]));
               
       form_bean.addRow(rows);
       
       return form_bean;
   }
  
      
   /**
    * printUsage
    * prints the usage and exits
    */
    static public void printUsage()
    {
        // Prints the expected arguments and ends the JVM with status 0, so main never continues
        // past a missing argument.
        System.out.println("Usage: LocaleUtils -cmp_code=aaa -locales=en_US,en_GB,fr_FR");
        System.exit(0);
    }

   /**
     * Method gets currencies from company attribute
     * @param context
     * @return String[]
     */
     public static String[] getCompanyDbCurrencies ( AustinContext context ) throws AustinException
     {
         String currencys = common.util.Companies.getCompanyAttribute(
              context, "COMPANY_CURRENCY");
         // A missing attribute gives null rather than an empty array; callers such as
         // displayCurrencySymbolTable check for that.
         if (currencys != null){
            List comCurrencys = 
                 StringUtils.endWithDelimSplit(currencys,",");
            return (String[])comCurrencys.toArray(
                 Const.JAVA_LANG_STRING_EMPTY_ARRAY);
            }
          return null;
      }


   /**
     * Method return companies currency in string array;
     * @param context
     * @param company codes
     * @return String[]
     */
   public final static String[] getCompanyCurrencies 
      (AustinContext context,String[] companyCurrencies) throws AustinException
   {
      // Builds one label per recognized code from its CurrencyEnum message text. Unrecognized
      // codes are skipped, and m counts only the filled slots. The array keeps the input length,
      // so codes [a, b, c] with b unknown give [label(a), label(c), null].
      if ( (companyCurrencies == null) ||  ("".equals(companyCurrencies))) return null;
      String[] selectedCurrencysVisualValuesArr;
      selectedCurrencysVisualValuesArr = new String[companyCurrencies.length];
      int m = 0;
      for (int i =0; i < companyCurrencies.length; i++ )
      {
         common.enum_.Enum tmpEnum = CurrencyEnum.getEnumFromDbName(companyCurrencies[i]);
         if (tmpEnum != null){
            selectedCurrencysVisualValuesArr[m] = 
               context.getMessage(tmpEnum.strIndex).toString();
            m ++;
         }
      }
      return selectedCurrencysVisualValuesArr;
    }


   /**
     * Method return companies currency symbols in string array;
     * @param context
     * @param company codes
     * @return String[]
     */
   public final static String[] getCompanyCurrenciesSymbol
       (AustinContext context,String[] companyCurrencies) throws AustinException
   {
      if ( (companyCurrencies == null) ||  ("".equals(companyCurrencies))) return null;
      String[] companySymbols;
      String[] selectedCurrencysSymbolArr = 
           getCompanyCurrencies(context,companyCurrencies);
      if (selectedCurrencysSymbolArr != null)
      {
         // Counts the leading non-null labels, which stop at the first unfilled slot left by
         // getCompanyCurrencies.
         int n = 0;
         while (n < selectedCurrencysSymbolArr.length && selectedCurrencysSymbolArr[n] != null) n++;
         companySymbols = new String[n];
         for (int i = 0; i < n; i++ )
         {
            // The symbol is the text before the first "(", so a label "X(Y)" gives "X". Each label
            // must contain "(", otherwise substring throws.
            int tmpI = (selectedCurrencysSymbolArr[i]).indexOf("(");
            companySymbols[i] = 
            (selectedCurrencysSymbolArr[i]).substring(0,tmpI);
         }
         return companySymbols;
      }
      return null;
    }


   /**
     * Method returns symbols of currency by given code
     * @param context
     * @param company code
     * @return String
     */
    public final static String getSelectedCurrencySymbol
        (AustinContext context,String companyCurrencie) throws AustinException  
    {
       // The code must be known to CurrencyEnum and its message must contain "(". A null or empty
       // code returns null before the lookup.
       if ( (companyCurrencie == null) ||  ("".equals(companyCurrencie))) return null;
       common.enum_.Enum tmpEnum = CurrencyEnum.getEnumFromDbName(companyCurrencie);
       String strCurrency = context.getMessage(tmpEnum.strIndex).toString();
     // the symbol is the text before "("
      int i = strCurrency.indexOf("(");
      strCurrency = strCurrency.substring(0,i);
      return(strCurrency);
    }


   /**
     * Method returns currency symbol by given code
     * @param context
     * @param company code
     * @return String
     */
   public final static String getSelectedCurrencySymbolByCode
        (AustinContext context,String companyCurrencieDbCode) throws AustinException 
   {
      // Same lookup and split as getSelectedCurrencySymbol: the text before the first "(" of the
      // code's message.
      if ( (companyCurrencieDbCode == null) ||  (   "".equals(companyCurrencieDbCode))) return null;
      common.enum_.Enum tmpEnum = CurrencyEnum.getEnumFromDbName(companyCurrencieDbCode);
      String strCurrency = context.getMessage(tmpEnum.strIndex).toString();
      // the symbol is the text before "("
      int i = strCurrency.indexOf("(");
      strCurrency = strCurrency.substring(0,i);
      return(strCurrency);
    }


   /**
      * Method returns currency symbol by given its code, skipping the first three characters
      * @param context
      * @param company code
      * @return String
      */ 
    public final static String getCurrencySymbolByCode
       (AustinContext context,String companyCurrenciCode) throws AustinException
    {
       if ( (companyCurrenciCode == null) ||  (  "".equals(companyCurrenciCode))) return null;
       common.enum_.Enum tmpEnum = CurrencyEnum.getEnumFromDbName(companyCurrenciCode);
       String strCurrency = context.getMessage(tmpEnum.strIndex).toString();
       int i = strCurrency.indexOf("(");
       // Drops the first three characters as well, so "abcX(Y)" gives "X". The "(" must be at
       // index 3 or later.
       strCurrency = strCurrency.substring(3,i);
       return(strCurrency);
    }


      
   /**
      * Method returns currency description by given its code
      * @param context
      * @param company code
      * @return String
      */ 
    public final static String getCurrencyDescByCode(AustinContext context,
                                               String companyCurrenciCode) throws AustinException
    {
       if ( (companyCurrenciCode == null) ||  (   "".equals(companyCurrenciCode))) return null;
       common.enum_.Enum tmpEnum = CurrencyEnum.getEnumFromDbName(companyCurrenciCode);
       String strCurrency = context.getMessage(tmpEnum.strIndex).toString();

       // get the description of currency, between the parentheses
       int i = strCurrency.indexOf("(");
       // Takes the text between the first "(" and the last ")", so "X(Y (Z))" gives "Y (Z)".
       int j = strCurrency.lastIndexOf(")");
       strCurrency = strCurrency.substring(i+1,j);
       return(strCurrency);
     }



   /**
      * Method returns string of all the currency codes
      * @return String
      */ 
     final public static String getAllCurrencyCode()
     {     
        // Each code is prepended, so the order is reversed and the result ends with a comma: codes
        // [A, B, C] give "C,B,A,". With no codes the result is "".
        String dbName[] = CurrencyEnum.dbNames;
        String tmpStr = "";
        for (int i = 0; i < dbName.length; i++){
           tmpStr = dbName[i]+","+tmpStr;
        }
        
        return(tmpStr);
     } 


   /**
      * Method returns string of currency symbols by given context for a company
      * @param context
      * @return String
      */ 
    
       public final static String getStrCompanyCurrency(AustinContext context) throws AustinException
     {  
          // A missing currency attribute gives null codes and then null symbols, and the method
          // returns "".
          String [] comCurrencys   = getCompanyDbCurrencies( context);
        
       String[] companySymbols = getCompanyCurrenciesSymbol(context, comCurrencys);
            String result = null;
            if (companySymbols != null) 
            {
              for (int i = 0; i < companySymbols.length; i++ )
              {
                 // Joins the symbols with commas in the stored code order.
                 result = ((result==null)? "":(result)) 
                 + ( ((StringUtils.isEmpty(result))?"":",")+companySymbols[i]);
              }
            }
          return (result != null? result:"");
     }
    

    /**
     * Builds a Select drop-down control of the available locales;
     * locales without a country leave their entries empty
     */ 
    public final static SelectInputCtrl newDropDown(AustinContext cx, 
        String name, String defaultVal)
    {
        // The arrays cover every available locale in the runtime's order. Locales without a
        // country leave null at their index, and setSorted(false) keeps that order.
        Locale [] avlLocales = Locale.getAvailableLocales();
        
        String [] visualStrings = new String[avlLocales.length]; 
        String [] valueStrings = new String[avlLocales.length]; 
        
        for (int i = 0; i < avlLocales.length; i++)
        {
            Locale locale = avlLocales[i];
            
            if ( locale.getCountry().length() != 0 )
            {
               visualStrings[i] = locale.getDisplayName(cx.getLocaleContext().getLocale());
               valueStrings[i] = locale.toString();
            }
        }
    
        SelectInputCtrl dd = new SelectInputCtrl( cx, name, visualStrings, valueStrings); 
        // A non-null default value becomes the control's current value.
        if ( defaultVal != null )
          dd.setValue(defaultVal); 

        dd.setSorted(false);
    
        return dd;
    }

    
    public static boolean isBidiRegion(Locale locale) 
    {  
        for (int i = 0;   i < Bidis.size(); i++)
        {
            // Requires an exact match with Locale.toString() after trimming the entry. So " ar_SA"
            // matches the locale ar_SA, but not a language-only locale "ar".
            if ( ((String)Bidis.get(i)).trim().equals(locale.toString()) )
              return true;
        }

        return false;
    }


    /**
     *  Check to see if incoming language is from G1.
     *  @param language String language is formed as: de_DE
     */
    
    public static boolean isG1Languages(String language)
    {
        // Ten fixed codes, compared without regard to case, so "EN_us" matches en_US.
        String[] G1Languages = new String[] { "de_DE", "en_US", "es_ES", "fr_FR", "it_IT", "ja_JP", "ko_KR", "pt_BR","zh_CN","zh_TW"};
        
        boolean flag = false;
        
        for (int i = 0; i < G1Languages.length; i++)
            
            if ( G1Languages[i].compareToIgnoreCase(language)==0)
            {
                flag = true;
                break;
            }

        return flag;
    }
    
    /**
     * @param args
     */
    public static void main(String[] args)
    {
       // Reads the named arguments "cmp_code" and "locales" from the command line.
       java.util.HashMap argsMap = TestUtils.parseInputParameters(args);
       AustinContext context = new AustinContext();
       
       String cmpCode = StringUtils.checkString((String)argsMap.get("cmp_code"),null);
       String localesStr = StringUtils.checkString((String)argsMap.get("locales"),null);
       
       // Both arguments are required; printUsage exits the JVM when either is empty.
       if (StringUtils.isEmpty(cmpCode) || StringUtils.isEmpty(localesStr)) 
       {
           printUsage();
       }
        
       try
       {
              // Sets company id 1 on the security context first, then switches the effective
              // company by code; an unknown code exits with status 1.
              context.getSecurityContext().setCompanyId(1);
              if (!context.getSecurityContext().setEffCmpUsingCode(cmpCode))
              {
                    System.err.println("--- Unknown company code <" + cmpCode + ">");
                    System.exit(1);
              }
          
          // Runs the full company update: saving the locales, rewriting admin-access roles, and
          // resaving specs that used removed locales.
          handleLocalizationTable(context, StringUtils.checkString(localesStr));
        
          System.out.println("done");
       }
       catch (Exception e)
       {
           e.printStackTrace();
       }
        
       // Exits with status 0 even when an exception was printed above.
       System.exit(0);
       
    }
    /**
     * Encodes a value for use inside a quoted HTML attribute of a MessageFormat pattern.
     */
    private static String encodeAttributeValue(String value)
    {
        // Null gives "". Besides the usual HTML characters, apostrophes and braces become numeric
        // references because MessageFormat would read them as quoting and placeholders. For
        // example "a'b{c}" gives "a&#39;b&#123;c&#125;".
        if (value == null) return "";
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                case '{':  sb.append("&#123;"); break;
                case '}':  sb.append("&#125;"); break;
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    static java.lang.Class getLClass(String n)
    {
        try
        {
            // Loads the class by name; a ClassNotFoundException is rethrown as
            // NoClassDefFoundError with the same message, which surfaces while the static logger
            // field is initialized.
            return java.lang.Class.forName(n);
        }
        catch (java.lang.ClassNotFoundException cnfE)
        {
            throw new java.lang.NoClassDefFoundError(cnfE.getMessage());
        }
    }
    
}
