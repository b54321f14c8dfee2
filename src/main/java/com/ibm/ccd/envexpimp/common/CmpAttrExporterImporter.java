/*
 * Exports and imports the company's locales as XML entities, each carrying a language_country
 * value plus that locale's display language and display country. Export reads the company locales
 * as a sorted array, writes one entity for each locale picked by ID or by "*", logs progress, then
 * reports requested IDs that matched no locale. Import reads only the Value of each entity node,
 * joins the values into one comma-delimited string and saves it inside a single transaction,
 * rolling back on any exception. Both entry points set expimpLogger first, because the private
 * helpers log through it.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.LocaleUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class CmpAttrExporterImporter extends AbstractExporterImporter {

  public static final java.lang.String copyright = "Licensed Material - Property of IBM , 5724-I68. "
      + "(C) Copyright IBM Corp. 2000, 2004 - All "
      + "Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with IBM Corp."
      + "";

  private static Logger logger = Logger.getLogger(CmpAttrExporterImporter.class.getName());

  private static final String XML_CMPATTRS = "CompanyAttributes";
  private static final String XML_CMPATTR = ExportTypeEnum.COMPANYATTR_ENUM.db;
  private static final String XML_VALUE = "Value";
  private static final String XML_LANGUAGE = "Language";
  private static final String XML_COUNTRY = "Country";

  /**
   * Null until _import or _export assigns it; the helpers log through it, so they must only run
   * after one of those calls.
   */
  private ExportImportLogger expimpLogger;

  /*
   * @see AbstractExporterImporter#getExportImportType()
   */
  protected String getExportImportType() {
    return XML_CMPATTRS;
  }

  /*
   * @see AbstractExporterImporter#getEntityType()
   */
  protected String getEntityType() {
    return XML_CMPATTR;
  }

  /*
   * Actual Import from XML file to data base: all imported company attributes are saved together
   * as the company locales.
   * 
   * @see AbstractExporterImporter#_import(AustinContext, AustinNode, ExportImportLogger)
   */
  protected void _import(final AustinContext ctx, final AustinNode root, final ExportImportLogger expimpLogger) throws AustinException {
    this.expimpLogger = expimpLogger;
    final AustinNode[] nodes = root.getNodes(CmpAttrExporterImporter.XML_CMPATTR);
    buildCmpAttrFromXML(ctx, nodes);
  }

  /*
   * Actual Export to XML file from data base exports only selected Company Attribute(s).
   * 
   * @see AbstractExporterImporter#_export(AustinContext, Writer, Collection, ExportImportLogger)
   */
  protected void _export(final AustinContext ctx, final Writer out, final Collection toBeExportedIDs, final ExportImportLogger expimpLogger)
      throws AustinException {
    this.expimpLogger = expimpLogger;
    // A "*" among the IDs selects every company locale; any other ID must equal a locale key such
    // as "en_US" to be exported.
    final boolean all = toBeExportedIDs.contains("*");
    final Locale[] localeArr = LocaleUtils.convertLocaleSetToSortedArray(LocaleUtils.getCompanyLocales(ctx), ctx);
    
    // Denominator for progress messages: the locale count with "*", otherwise the number of
    // requested IDs, which can include IDs that match nothing, so the counter may never reach it.
    final int size = all ? localeArr.length : toBeExportedIDs.size();
    int cnt = 1;
    final ArrayList selectedNames = new ArrayList();
    Locale selectedLocale = null;

    // Stays true when there are no locales or every write fails; only a successful write clears
    // it.
    abortXML = true;
    
    if((localeArr.length == 0)) {
    	 this.expimpLogger.logInfo(ctx, " No Company Attributes defined");
      return;  
    }
    
    //Iterate all company locales
    for (int i=0;i<localeArr.length;i++) {
      // Key is language + "_" + country, so Locale("en","US") gives "en_US" and a locale without a
      // country gives "en_".
      String locLang = new StringBuffer().append(localeArr[i].getLanguage()).append("_").append(localeArr[i].getCountry()).toString();
      
      if (all || toBeExportedIDs.contains(locLang)) {

        // Matched keys are kept so the check after the loop can find requested IDs that matched no
        // locale; with "*" there is nothing to check.
        if (!all)// if not all then we have to log any invalid selected names
          selectedNames.add(locLang);

        ctx.getPerfLog().beginIteration("CompanyAttribute Export: [" + locLang + "]");

        // A failed write is logged and the loop continues; cnt only advances on success.
        if (writeCmpAttrToXML(ctx, out, localeArr[i])) {
          this.expimpLogger.logMessage(ctx, "exported [" + locLang + "]", cnt++, size);
          abortXML = false;
        } else {
          this.expimpLogger.logError(ctx, "exporting [" + locLang + "]");
        }
        ctx.getPerfLog().endIteration("CompanyAttribute Export: [" + locLang + "]");
      }
    }

    // check for invalid names
    if (!all) {

      // Requesting "en_US" and "xx_YY" when only en_US exists logs one error, for "xx_YY".
      final Iterator it = toBeExportedIDs.iterator();
      while (it.hasNext()) {
        final String name = (String) it.next();
        if (!selectedNames.contains(name))
          this.expimpLogger.logError(ctx, "Invalid Company Attribute name [" + name + "]");
      }
    }
  }

  /**
   * Returns false on any exception, in which case part of the entity may already be in the writer.
   */
  private boolean writeCmpAttrToXML(AustinContext ctx, final Writer out, final Locale locale) {
    boolean ok = false;
    String value = "";
    String language = "";
    String country = "";

    try {
      //Extract meta info from Locale
      value = new StringBuffer().append(locale.getLanguage()).append("_").append(locale.getCountry()).toString();
      // Display names are rendered in the context's locale, e.g. "English" and "United States" for
      // an English context; import reads only Value back.
      language = locale.getDisplayLanguage(ctx.getLocaleContext().getLocale()); 
      country = locale.getDisplayCountry(ctx.getLocaleContext().getLocale());    
      
      writeEntityHeader(out);
      writeEntityAttribute(out, CmpAttrExporterImporter.XML_VALUE, value); //Export the Full locale Lang + Country 
      writeEntityAttribute(out, CmpAttrExporterImporter.XML_LANGUAGE, language); //Export the locale display language
      writeEntityAttribute(out, CmpAttrExporterImporter.XML_COUNTRY, country); //Export the locale display country
      writeEntityFooter(out);

      ok = true;
    } catch (final Exception ioe) {
      ok = false;
    }

    return ok;
  }

  /**
   * Saves the company locales read from the given nodes; rolls back on any error.
   *
   * @param ctx
   * @param nodes
   */
  private void buildCmpAttrFromXML(AustinContext ctx, final AustinNode[] nodes) {
    // The transaction spans the whole save so it commits or rolls back as one unit; cleanUp in
    // finally runs on every path, including the early return.
    ctx.getDBContext().useTransaction();
    try {

      String value = null;
      String language = null;
      String country = null;

      // Leading comma plus a trailing comma per value, so values en_US and fr_FR give
      // ",en_US,fr_FR,".
      StringBuffer cmpAttr = new StringBuffer(",");
      int cnt = 1;
      //Iterate all imported node elements
      ctx.getPerfLog().beginIteration("CompanyAttribute Import: " + "ALL " + "");
      if ((nodes != null) && (nodes.length != 0)) {
        for (int k = 0; k < nodes.length; k++) {
          value = nodes[k].getValue(CmpAttrExporterImporter.XML_VALUE);
          language = nodes[k].getValue(CmpAttrExporterImporter.XML_LANGUAGE);
          country = nodes[k].getValue(CmpAttrExporterImporter.XML_COUNTRY);

          //Build the comma separated company locale string
          cmpAttr.append(value + ",");
          
          this.expimpLogger.logMessage(ctx, "imported [" + value + "]", cnt++, nodes.length);
        }

        //Save cmp attributes to DB
        if (!cmpAttr.toString().equals(",")) {
            LocaleUtils.saveCompanyLocales(ctx, cmpAttr.toString());
          ctx.getDBContext().commit();
        }
      }
      ctx.getPerfLog().endIteration("CompanyAttribute Import: " + "ALL " + "");
    } catch (Exception e) {
      // Any failure while reading nodes or saving rolls back everything, logs one error and
      // returns normally, so the caller sees no exception.
      ctx.getDBContext().rollback();
      this.expimpLogger.logError(ctx, " An error occured. Rollbacked all imported company attributes");
      return;
    } finally {
      ctx.getDBContext().cleanUp();
    }

  }
}
