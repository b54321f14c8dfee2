/*
 * Builds a java.util.Locale from a two-letter language code and a two-letter country code, after
 * checking each code against the JDK's ISO lists from Locale.getISOLanguages and
 * Locale.getISOCountries. The country is checked first, so a bad country code is reported even
 * when the language code is also bad.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GenNewLocaleOperation extends COperation
{
   //Attributes
protected IOperation m_iopLanguage_code = null; 
protected IOperation m_iopCountry_code = null; 

   /**
    * Requires two operands: the language code first, then the country code.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopLanguage_code = (IOperation)operands.get(0);
      m_iopCountry_code = (IOperation)operands.get(1);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        String language_code = m_iopLanguage_code == null ? null : (String)m_iopLanguage_code.invoke(scope);
        String country_code  = m_iopCountry_code  == null ? null : (String)m_iopCountry_code .invoke(scope);

        int index            = 0;
        int countryListSize  = Locale.getISOCountries().length;
        int languagesListSize= Locale.getISOLanguages().length;
        String[] countryArray= Locale.getISOCountries();
        String[] languageArray= Locale.getISOLanguages();

        if ( null == country_code )
            throw new AustinException ("Country Code not found");
            
        // Any length other than exactly two fails here, so both "USA" and "U" are rejected before
        // the list is searched.
        if (country_code.length() != 2)
            throw new AustinException ("Country Code: [" + country_code + "] cannot be greater than 2 characters.");
        
        index = 0;
        // A linear scan with a case-insensitive match, so "us" matches the list entry "US"; an
        // index equal to the list size means no entry matched.
        while ((index < countryListSize ) && (!countryArray[index].equalsIgnoreCase(country_code)))
            ++index;
        
        // if index got to end, then ISO Code is invalid
        if ( index == countryListSize )
            throw new AustinException ("Invalid Country Code: [" + country_code + "]");
        
        if ( null == language_code )
            throw new AustinException ("Language Code not found");

        if ( language_code.length() != 2 )
            throw new AustinException ("Language Code: [" + language_code + "] cannot be greater than 2 characters.");

        // Check Language code against ISO List
        index = 0;
        // The same case-insensitive scan as for countries, run over the ISO language list.
        while ((index < languagesListSize) && (! languageArray[index].equalsIgnoreCase(language_code)))
            ++index;
        
        if ( index == languagesListSize)
            throw new AustinException ("Invalid Language Code: [" + language_code + "]");

        // All validation passed so create the Locale Object
        Locale rtn = new Locale( language_code , country_code);

        // The codes reach the Locale constructor in the case the script gave, and Locale
        // normalizes them, so "EN" with "us" yields en_US.
        return rtn;
        
    }



}
