/*
 * Builds a German (de_DE) locale by copying the default locale's lang.xml and layout.xml into a
 * sibling de_DE directory, with selected entries translated. main creates the target directory,
 * then doLang and doLayout each read one whole file into memory, run a fixed sequence of rewrites
 * over it, and write the result under the same file name in the new directory. Exact text is
 * rewritten through replace. Entries whose surrounding text varies are found with Jakarta regular
 * expressions through replaceRE, which keeps the captured groups and splices new lines between
 * them. A rewrite whose target is absent only prints a console note, and the output is still
 * written with that entry left in the default language.
 */
package common.setup;

import common.error.AustinException;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.apache.regexp.RE;

/* This program creates the de_DE locale files from the default locale's lang.xml and layout.xml
 *
 */
public class LocaleDeutschCreator {

    //common header variables
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/setup/LocaleDeutschCreator.java#1 $";
    private static final String cvsTagName="$Name$";

    //local variables
    private static final String LOCALE_CODE = "de_DE";
    /**
     * Read from the default locale directory and written, under the same name, into the de_DE
     * directory.
     */
    private static final String LANG_FILE_NAME = "lang.xml";
    /**
     * Handled the same way as LANG_FILE_NAME, but by doLayout.
     */
    private static final String LAYOUT_FILE_NAME = "layout.xml";

    /**
     * Returns the location of the ORIGINAL/DEFAULT locale file.
     * @return String
     */
    private static String getOrigLocalePath () throws AustinException {
        // Plain concatenation with no separators added, so the configured values themselves must
        // supply any separators between the parts. The leading empty string makes the expression
        // string concatenation whatever the type of Const.TOP.
        return "" + Const.TOP +
                Configuration.getValue("locale_xml_top", true) +
                Configuration.getValue("default_locale", true);
    }

    /**
     * Returns the location of the NEW locale file.
     * @return String
     */
    private static String getNewLocalePath () throws AustinException {
        // Shares the prefix of getOrigLocalePath, so the new locale directory sits beside the
        // default one and differs only in its last segment, LOCALE_CODE.
        return "" + Const.TOP +
                Configuration.getValue("locale_xml_top", true) +
                LOCALE_CODE;
    }

    /**
     * Creates directory for the new locale.
     */
    private static void createLocaleDir () throws AustinException {
        // mkdir creates only the last directory level and its boolean result is ignored. An
        // already existing directory is therefore fine, while a missing parent only shows up later
        // as the exception from the FileWriter in doLang.
        new File(getNewLocalePath()).mkdir();
    }


    /**
     * Creates the new lang.xml.
     */
    private static void doLang () throws AustinException {
        // Any failure while reading, rewriting or writing is printed and rethrown as
        // AustinException, which stops main before doLayout runs.
        try {
            //read file into string buffer
            StringBuffer buf = new StringBuffer();
            // FileReader decodes with the platform default charset, so non-ASCII text in the
            // default file is read under that setting.
            BufferedReader in = new BufferedReader(new FileReader(getOrigLocalePath() + "/" + LANG_FILE_NAME));
            String line = "";
            // readLine drops the line terminator and the loop appends a single newline. The copy
            // therefore always uses \n line endings and always ends with a newline, even if the
            // original used \r\n or had none at the end.
            while ((line=in.readLine()) != null) {
                buf.append(line + "\n");
            }
            in.close();

            //perform search & replace as needed
            String name = "";
            String engVal = "";
            // Relabels the root element as de_DE. The literal must match the default file's
            // opening tag exactly, attribute order and spacing included, or the output keeps the
            // en_US attributes.
            buf = new StringBuffer(replace (buf.toString(),
                            "<trigoResources locale=\"en_US\" description=\"English (US)\" version=\"1.0\">",
                            "<trigoResources locale=\"de_DE\" description=\"Deutsch (Deutschland)\" version=\"1.0\">"));

            // Each pair below is an exact-text rewrite: name is the default entry and engVal its
            // German replacement. Each result is wrapped in a new StringBuffer, so the next
            // rewrite works on the already changed text.
            name = "<alt><![CDATA[All Items Syndicated]]></alt>";
            engVal = "<alt><![CDATA[Alle Ausgegebenen Elemente]]></alt>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<alt><![CDATA[Differences between two versions syndicated]]></alt>";
            engVal = "<alt><![CDATA[Unterschiede zwischen zwei ausgegebene Versionen]]></alt>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<alt><![CDATA[Differences between current and last syndication]]></alt>";
            engVal = "<alt><![CDATA[Unterschiede zwischen Auktueller und letzter Ausgabe]]></alt>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<alt><![CDATA[All Binary Files Syndicated]]></alt>";
            engVal = "<alt><![CDATA[Alle ausgegenene Bin\u00e4rdateien]]></alt>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<alt><![CDATA[Binary File updates between two versions syndicated]]></alt>";
            engVal = "<alt><![CDATA[Bin\u00e4rdateien aktualisiert zwischen zwei Ausgabeversionen]]></alt>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<alt><![CDATA[Binary File updates between current and last syndication]]></alt>";
            engVal = "<alt><![CDATA[Bin\u00e4rdateien aktualisiert zwischen aktueller und vorletzter Ausgabeversion]]></alt>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            // The expected text is assembled with Const.SUPPORT_EMAIL_ADDRESS, so it only matches
            // when the default file carries the same address and the same double space. The
            // replacement keeps that address and the {0} colour placeholder in place.
            name = "<message id=\"LOOK_INFO_EMAIL_AND_COPYRIGHT\">" +
                   "<![CDATA[Send email to <a href=\"mailto:" + Const.SUPPORT_EMAIL_ADDRESS + "\"><font color=\"{0}\">" + Const.SUPPORT_EMAIL_ADDRESS + "</font></a> " +
                   "with questions or comments about this web site.  " +
                   "Copyright &copy; 2000-2002 Sample Software, Inc.]]>" +
                   "</message>";
            engVal = "<message id=\"LOOK_INFO_EMAIL_AND_COPYRIGHT\">" +
                     "<![CDATA[Email mit Fragen oder Anregungen \u00fcber diese Webseite bitte an <a href=\"mailto:" + Const.SUPPORT_EMAIL_ADDRESS + "\"><font color=\"{0}\">" + Const.SUPPORT_EMAIL_ADDRESS + "</font></a>.  " +
                     "Copyright &copy; 2000-2002 Sample Software, Inc.]]>" +
                     "</message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));


            // The lexicon and info entries from here on are single-line messages matched exactly,
            // id attribute and CDATA wrapper included.
            name = "<message id=\"SYNDICATION_INFO_SEARCH_GENERATED_FILES\"><![CDATA[Search Generated Files]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_SEARCH_GENERATED_FILES\"><![CDATA[Erzeugte Dateien]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            // Matched as a pattern rather than exact text. The empty group () captures nothing, so
            // replaceRE emits just the replacement. Because '.' stops at line breaks, the two .*
            // parts take in the rest of the one line holding both the id and 'Enter the search'.
            // That whole line becomes the new message, so the English text after those words may
            // vary.
            name = "().*SYNDICATION_INFO_GEN_FILES_SEARCH_INSTRUCTIONS.*Enter the search.*";
            engVal = "<message id=\"SYNDICATION_INFO_GEN_FILES_SEARCH_INSTRUCTIONS\"><![CDATA[Tragen Sie die Suchkriterien ein und bet\u00e4tigen Sie die Suchtaste, um alle Dateien auszudrucken, die innerhalb des gegebenen Datumbereiches f\u00fcr den spezifizierten Dateiart festgelegt werden.]]></message>";
            buf = new StringBuffer(replaceRE (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_INFO_DATE_FROM\"><![CDATA[Date From]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_DATE_FROM\"><![CDATA[Datum von]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_INFO_DATE_TO\"><![CDATA[Date To]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_DATE_TO\"><![CDATA[Datum bebauen]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_INFO_DATE_CREATED\"><![CDATA[Date Created]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_DATE_CREATED\"><![CDATA[Datum erstellt]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_INFO_SELECT_SPECIFICATION\"><![CDATA[Select Specification]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_SELECT_SPECIFICATION\"><![CDATA[W\u00e4hlen Sie Zielspez Aus]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_INFO_SEARCH_RESULTS\"><![CDATA[Search Results]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_SEARCH_RESULTS\"><![CDATA[Suche Resultiert]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_INFO_NO_FILES_FOUND\"><![CDATA[No Files Found]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_NO_FILES_FOUND\"><![CDATA[Keine Dateien Gefunden]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            // Same whole-line technique as the search instructions entry. The {0}, {1} and {2}
            // placeholders are kept so the arguments supplied at display time still land in the
            // bold and link positions.
            name = "().*SYNDICATION_INFO_OUTCOME_STATEMENT.*The syndication of catalog.*";
            engVal = "<message id=\"SYNDICATION_INFO_OUTCOME_STATEMENT\"><![CDATA[Die Ausgabe des Kataloges <b>{0}</b> f\u00fcr <b>{1}</b> produzierte die <a href=\"{2}\">folgenden Dateien</a>:]]></message>";
            buf = new StringBuffer(replaceRE (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_INFO_NO_FILES_PRODUCED\"><![CDATA[The syndication produced no files.]]></message>";
            engVal = "<message id=\"SYNDICATION_INFO_NO_FILES_PRODUCED\"><![CDATA[Die Ausgabe produzierte keine Dateien]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_TYPE\"><![CDATA[Type]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_TYPE\"><![CDATA[Art]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_CATALOG_ITEMS\"><![CDATA[Catalog: Items]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_CATALOG_ITEMS\"><![CDATA[Katalog: Elemente]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_MAPPING\"><![CDATA[Mapping]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_MAPPING\"><![CDATA[Abbildung]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_DESTINATION_SPEC\"><![CDATA[Destination Spec]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_DESTINATION_SPEC\"><![CDATA[Zielspez]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_FILE_TYPE\"><![CDATA[File Type]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_FILE_TYPE\"><![CDATA[Dateiart]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_CATEGORY_TREE\"><![CDATA[Hierarchy]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_CATEGORY_TREE\"><![CDATA[Kategorienbaum]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_JOB_INFO\"><![CDATA[Job Info]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_JOB_INFO\"><![CDATA[Auftraginfo]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_APPROVAL\"><![CDATA[Approval]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_APPROVAL\"><![CDATA[Genehmigung]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_ALERTS\"><![CDATA[Alerts]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_ALERTS\"><![CDATA[Alarme]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"SYNDICATION_LEXICON_DESTINATION\"><![CDATA[Destination]]></message>";
            engVal = "<message id=\"SYNDICATION_LEXICON_DESTINATION\"><![CDATA[Ziel]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"CATALOG_INFO_NO_WARNINGS_LOGGED\"><![CDATA[<li><b>No</b> warnings were logged.</li>]]></message>";
            engVal = "<message id=\"CATALOG_INFO_NO_WARNINGS_LOGGED\"><![CDATA[<li><b>Keine</b> WARNING wurden protokolliert.</li>]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"CATALOG_INFO_NO_ERRORS_LOGGED\"><![CDATA[<li><b>No</b> errors were logged.</li>]]></message>";
            engVal = "<message id=\"CATALOG_INFO_NO_ERRORS_LOGGED\"><![CDATA[<li><b>Keine</b> Fehler wurden protokolliert.</li>]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"CATALOG_INFO_WARNINGS_LOGGED\"><![CDATA[<li><b>{0}</b> <a href=\"{1}\" target=_new>warnings</a> were logged.</li>]]></message>";
            engVal = "<message id=\"CATALOG_INFO_WARNINGS_LOGGED\"><![CDATA[<li><b>{0}</b> <a href=\"{1}\" target=_new>WARNING</a> wurden protokolliert.</li>]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));

            name = "<message id=\"CATALOG_INFO_ERRORS_LOGGED\"><![CDATA[<li><b>{0}</b> <a href=\"{1}\" target=_new>errors</a> were logged.</li>]]></message>";
            engVal = "<message id=\"CATALOG_INFO_ERRORS_LOGGED\"><![CDATA[<li><b>{0}</b> <a href=\"{1}\" target=_new>Fehler</a> wurden protokolliert.</li>]]></message>";
            buf = new StringBuffer(replace (buf.toString(), name, engVal));


            //write
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(getNewLocalePath() + "/" + LANG_FILE_NAME)));
            out.print(buf.toString());
            out.close();
        }
        catch (Exception e) {
            // Printed here as well as by main, so one failure shows two stack traces. Wrapping in
            // AustinException satisfies the method's declared exception.
            System.err.println(e);
            e.printStackTrace();
            throw new AustinException (e);
        }
    }


    /**
     * Creates the new layout.xml.
     */
    private static void doLayout () throws AustinException {
        try {
            //read file into string buffer
            StringBuffer buf = new StringBuffer();
            // Read exactly as in doLang. The \n endings this produces are what the \n parts of the
            // patterns below rely on.
            BufferedReader in = new BufferedReader(new FileReader(getOrigLocalePath() + "/" + LAYOUT_FILE_NAME));
            String line = "";
            while ((line=in.readLine()) != null) {
                buf.append(line + "\n");
            }
            in.close();

            //perform search & replace as needed
            String name = "";

            // Pattern for a page entry whose name and title lines directly follow the id line.
            // Group 1 is the whole id line with its newline. The greedy .*name.* eats the rest of
            // the next line, so group 2 is just that line's newline, and .*title.* is the third
            // line. replaceRE builds group 1 + new name line + group 2 + new title line, so the id
            // line survives and the name and title lines are swapped wholesale.
            name = "(.*PAGE_OBJ_CHANGE_LOOK.*\n).*name.*(.*\n).*title.*";
            // Each replacement carries its own leading spaces, because the match consumes the
            // original line including its indentation.
            String[] engValArray = {
                "      <name><![CDATA[Ausgabestil]]></name>",
                "      <title><![CDATA[Ausgabestil]]></title>"
            };
            // The array must not be longer than the pattern's group count, since entry i is placed
            // after group i+1.
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_SITE_MAP.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[\u00dcbersicht]]></name>",
                "      <title><![CDATA[\u00dcbersicht]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            // Adds a third group .*\n.*\n.*\n. After the title line's newline it keeps the next
            // two lines unchanged, and the line after those, which must contain 'Your one stop',
            // becomes the third replacement. The description must therefore sit exactly three
            // lines below the title.
            name = "(.*PAGE_OBJ_SYNDICATION_MAIN.*\n).*name.*(.*\n).*title.*(.*\n.*\n.*\n).*Your one stop.*";
            engValArray = new String[] {
                "      <name><![CDATA[Konsole]]></name>",
                "      <title><![CDATA[Ausgabenkonsole]]></title>",
                "        Ihr ein Anschlag f\u00fcr das Handhaben des Inhalts, der an M\u00e4rkte und Kunden geliefert wird."
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            // Same shape as the console page pattern, keyed on PAGE_OBJ_GENERATED_FILES and 'You
            // can list and search'.
            name = "(.*PAGE_OBJ_GENERATED_FILES.*\n).*name.*(.*\n).*title.*(.*\n.*\n.*\n).*You can list and search.*";
            engValArray = new String[] {
                "      <name><![CDATA[Erzeugte Dateien]]></name>",
                "      <title><![CDATA[Erzeugte Dateien]]></title>",
                "        Sie k\u00f6nnen alle Kataloge ausdrucken und suchen, die Sie f\u00fcr die unterschiedlichen M\u00e4rkte festgelegt haben."
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_SYNDICATION_HELP.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Seitenliste]]></name>",
                "      <title><![CDATA[Ausgabe Seitenliste]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            // The remaining page entries use the two-line pattern, each keyed on its page id.
            // Since the id is found as a substring, whichever line containing it comes first in
            // the file is the one rewritten.
            name = "(.*PAGE_OBJ_ADM_SCRIPT_SANDBOX.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Skript Sandkasten]]></name>",
                "      <title><![CDATA[Skript Sandkasten]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_ADM_SYSTEM_STATUS.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Systemstatus]]></name>",
                "      <title><![CDATA[Systemstatus]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_ADM_DB_ADMIN.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Datenbankadministration]]></name>",
                "      <title><![CDATA[Datenbankadministration]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_CONSOLES.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Konsolen]]></name>",
                "      <title><![CDATA[Konsolen]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_SCH_SCHEDULE_STATUS.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Planstatus]]></name>",
                "      <title><![CDATA[Planstatus]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_ADM_USR_PROFILE.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Mein Profil]]></name>",
                "      <title><![CDATA[Mein Profil]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_USER_SETTINGS.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Benutzereinstellungen]]></name>",
                "      <title><![CDATA[Benutzereinstellungen]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_TAIL_LOG.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Ende der Systemlog anzeigen]]></name>",
                "      <title><![CDATA[Ende der Systemlog anzeigen]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*PAGE_OBJ_ADM_BROWSE_DOCSTORE.*\n).*name.*(.*\n).*title.*";
            engValArray = new String[] {
                "      <name><![CDATA[Dokumentenlager]]></name>",
                "      <title><![CDATA[Dokumentenlager]]></title>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            // Top-level tabs carry only a name line, so there is one group and one replacement.
            // The line with the tab id is kept, and the next line, which must contain 'name', is
            // replaced.
            name = "(.*top_layout_page id.*DEFAULT_LAYOUT_HOME_TAB.*\n).*name.*";
            engValArray = new String[] {
                "      <name><![CDATA[Start]]></name>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*top_layout_page id.*DEFAULT_LAYOUT_CONTENT_MGMT.*\n).*name.*";
            engValArray = new String[] {
                "      <name><![CDATA[Inhalt Verwaltung]]></name>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*top_layout_page id.*DEFAULT_LAYOUT_SYNDICATION.*\n).*name.*";
            engValArray = new String[] {
                "      <name><![CDATA[Ausgabe]]></name>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*top_layout_page id.*DEFAULT_LAYOUT_ORDER_MANAGEMENT.*\n).*name.*";
            engValArray = new String[] {
                "      <name><![CDATA[Bestellungstor]]></name>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*top_layout_page id.*DEFAULT_LAYOUT_CHANNEL_MANAGEMENT.*\n).*name.*";
            engValArray = new String[] {
                "      <name><![CDATA[Analyse]]></name>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));

            name = "(.*top_layout_page id.*DEFAULT_LAYOUT_ADMIN_TAB.*\n).*name.*";
            engValArray = new String[] {
                "      <name><![CDATA[Verwaltung]]></name>"
            };
            buf = new StringBuffer(replaceRE (buf.toString(), name, engValArray));


            //write
            PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(getNewLocalePath() + "/" + LAYOUT_FILE_NAME)));
            // Written to the de_DE directory created by createLocaleDir, replacing any layout.xml
            // already there.
            out.print(buf.toString());
            out.close();
        }
        catch (Exception e) {
            System.err.println(e);
            e.printStackTrace();
            throw new AustinException (e);
        }
    }


    /**
     * Replaces matchStr with repStr in origStr and returns a string.
     * @return String
     */
    private static String replace (String origStr, String matchStr, String repStr) throws AustinException {
        // Starts as the input, so a missing match returns the text unchanged.
        String retStr = origStr;
        try {
            // The indexOf test only chooses which console message is printed and whether
            // StringUtils is called. A match string found nowhere leaves the text as it was.
            if (origStr.indexOf(matchStr) != -1) {
                retStr = StringUtils.replaceString(origStr, matchStr, repStr);
                System.out.println("Modified.");
            }
            else {
                System.out.println("Nothing was modified for match string=[" + matchStr + "]");
            }
        }
        catch (Exception e) {
            // A null origStr fails at indexOf and comes back as AustinException.
            System.err.println(e);
            e.printStackTrace();
            throw new AustinException (e);
        }
        return retStr;
    }


    /**
     * Replaces the capture groups specified by RE with replacement groups in origStr and returns a string.
     * @return String
     */
    private static String replaceRE (String origStr, String matchRE, String[] replacement) throws AustinException {
        // Starts from the input, so a pattern that finds nothing returns the text unchanged.
        String retStr = origStr;
        try {
            // The pattern is compiled on every call. A malformed pattern throws and is reported as
            // AustinException.
            RE regexp = new RE(matchRE);
            // match looks for the first place in the whole text where the pattern fits, and the
            // groups read below come from that match.
            if (regexp.match(origStr)) {
                System.out.println("Modified. RE Paren Count="+regexp.getParenCount());
                StringBuffer buf = new StringBuffer();
                // Builds the substitution by alternating kept and new text: group 1, replacement
                // 0, group 2, replacement 1, and so on. Example: for the site map pattern, with
                // groups 'id line\n' and '\n', the result is the id line, a newline, the German
                // name line, a newline and the German title line.
                for (int ii=0; ii<replacement.length; ii++) {
                    buf.append(regexp.getParen(ii+1) + replacement[ii]);
                }
                // subst swaps the matched text for the assembled string. No group follows the last
                // replacement, so whatever the pattern matched after the final group, such as the
                // old title line, is dropped.
                retStr = regexp.subst(origStr,buf.toString());
            }
            else {
                System.out.println("Nothing was modified for RE=[" + matchRE + "]");
            }
        }
        catch (Exception e) {
            System.err.println(e);
            e.printStackTrace();
            throw new AustinException (e);
        }
        return retStr;
    }


    /**
     * Replaces the capture groups specified by RE with replacement group in origStr and returns a string.
     * @return String
     */
    private static String replaceRE (String origStr, String matchRE, String replacement) throws AustinException {
        // Wraps the single replacement in an array, so the one-group patterns in doLang share the
        // multi-group logic.
        return replaceRE (origStr, matchRE, new String[] {replacement});
    }



    /**
     * Order matters. The directory must exist before either file is written, and an exception from
     * doLang propagates here, so doLayout is skipped when the lang step fails.
     */
    public static void main (String[] args) {
        try {
            createLocaleDir();
            doLang();
            doLayout();
        }
        catch (Exception e) {
            System.err.println(e);
            e.printStackTrace();
        }
        // The exit status is 0 on both the success and failure paths, so only the console output
        // shows whether a step failed.
        System.exit(0);
    }



}
