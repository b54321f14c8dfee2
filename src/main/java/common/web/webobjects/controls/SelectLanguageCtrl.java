/*
 * A select control listing the ISO 639 language codes. sortedCodes, which SelectCountryCtrl also
 * calls for country codes, labels each code in the context locale, sorts by label and splits the
 * result into the label and value arrays the private constructor passes to SelectInputCtrl.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Offers the ISO 639 language codes, labelled with their names in the user's locale.
 */
public class SelectLanguageCtrl
    extends SelectInputCtrl
{
    public SelectLanguageCtrl(AustinContext context, String paramName)
    {
        this(context, paramName, sortedCodes(context, Locale.getISOLanguages(), true));
    }

    private SelectLanguageCtrl(AustinContext context, String paramName, String[][] labelsValues)
    {
        super(context, paramName, labelsValues[0], labelsValues[1]);
    }

    /**
     * Returns {labels, values} for the given codes, sorted by label with the context collator.
     */
    static String[][] sortedCodes(AustinContext context, String[] codes, boolean languages)
    {
        final Locale display = context.getLocaleContext().getLocale();
        final String[][] pairs = new String[codes.length][];
        for (int i = 0; i < codes.length; i++) {
            // A country needs an empty language, as in new Locale("", code), so that
            // getDisplayCountry can name it.
            Locale l = languages ? new Locale(codes[i]) : new Locale("", codes[i]);
            String name = languages ? l.getDisplayLanguage(display) : l.getDisplayCountry(display);
            // The label shows the display name followed by the code, e.g. "German (de)" for "de"
            // in an English locale; the value is the bare code.
            pairs[i] = new String[] { name + " (" + codes[i] + ")", codes[i] };
        }
        final Comparator collator = context.getLocaleContext().getCollator();
        Arrays.sort(pairs, new Comparator() {
            public int compare(Object x, Object y) {
                // Both labels are upper-cased before the collator compares them.
                return collator.compare(((String[]) x)[0].toUpperCase(), ((String[]) y)[0].toUpperCase());
            }
        });
        // Row 0 holds the labels and row 1 the values, kept at the same index after sorting.
        String[][] result = new String[2][codes.length];
        for (int i = 0; i < pairs.length; i++) {
            result[0][i] = pairs[i][0];
            result[1][i] = pairs[i][1];
        }
        return result;
    }
}
