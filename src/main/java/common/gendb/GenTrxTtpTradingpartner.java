/*
 * Holds one trading-partner record made of a company id, a gln string and a name, where -1 marks
 * an unset company id and empty strings are the text defaults. The constructor turns null text
 * into an empty string and checks lengths, 100 for gln and 200 for name.
 */
package common.gendb;

import common.util.StringUtils;

public class GenTrxTtpTradingpartner implements Cloneable
{
public static final GenTrxTtpTradingpartner[] EMPTY_ARRAY = new GenTrxTtpTradingpartner[0];
protected int m_companyId = -1;
protected String m_gln = "";
protected String m_name = "";

public GenTrxTtpTradingpartner()
{

}

public GenTrxTtpTradingpartner(int companyId,
                        String gln,
                        String name)
{

    m_companyId = companyId;
    // A null gln becomes an empty string before StringUtils.checkStringLength applies the limit of
    // 100.
    m_gln = StringUtils.checkStringLength( StringUtils.checkString( gln, "") , 100);
    // Name uses a larger limit of 200 with the same null-to-empty handling.
    m_name = StringUtils.checkStringLength( StringUtils.checkString( name, "") , 200);

}

public int getCompanyId()
{
    return m_companyId;
}

public void setCompanyId(int companyId) { m_companyId = companyId; }

public String getGln()
{
    return m_gln;
}

/**
 * Unlike the constructor, the setters skip the checkString null default and only apply the length
 * check.
 */
public void setGln(String gln) { m_gln = StringUtils.checkStringLength(gln, 100); }

public String getName()
{
    return m_name;
}

public void setName(String name) { m_name = StringUtils.checkStringLength(name, 200); }

public String toString()
{
    StringBuffer sb = new StringBuffer();
    sb.append( "<== object 'GenTrxTtpTradingpartner'" + '\n');
    sb.append( "    m_companyId = '" + m_companyId + "'" + '\n');
    sb.append( "    m_gln = '" + m_gln + "'" + '\n');
    sb.append( "    m_name = '" + m_name + "'" + '\n');
    sb.append( "==>" + '\n');
    return sb.toString();
}

/**
 * Object.clone gives a field-by-field copy, and with one int and two immutable Strings the copy
 * shares no changeable state with the original.
 */
public Object clone() throws CloneNotSupportedException
{
        return super.clone();
    }

}
