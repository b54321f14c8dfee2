package common.web.webobjects.controls;

import common.context.AustinContext;

import java.util.Locale;

/**
 * Offers the ISO 3166 country codes, labelled with their names in the user's locale.
 */
public class SelectCountryCtrl
    extends SelectInputCtrl
{
    public SelectCountryCtrl(AustinContext context, String paramName)
    {
        // false asks for country names. The ISO codes are the two-letter ones.
        this(context, paramName, SelectLanguageCtrl.sortedCodes(context, Locale.getISOCountries(), false));
    }

    private SelectCountryCtrl(AustinContext context, String paramName, String[][] labelsValues)
    {
        // Row 0 holds the labels, row 1 the codes at the same index.
        super(context, paramName, labelsValues[0], labelsValues[1]);
    }
}
