/*
 * Holds one history record, a ca name, an action type, a user name, a date and a data string, as
 * plain fields with getters and setters. The full constructor passes each string through
 * StringUtils.checkString with "" as its second argument and then through checkStringLength, with
 * a limit of 1 for the action type and 3000 for the others. Setters apply only the length step.
 * The no-argument constructor leaves the strings empty and the date null, and clone() returns a
 * shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

//---------------------------------------------------------------------------
public class GenWflCahCollAreaHistory implements Cloneable
{
    //-----------------------------------------------------------------------
    public static final GenWflCahCollAreaHistory[] EMPTY_ARRAY = new GenWflCahCollAreaHistory[ 0 ];

    //-----------------------------------------------------------------------
    protected String    m_caName = "";
    /**
     * Strings start empty and the date null, and the no-argument constructor leaves them that way.
     */
    protected String    m_actionType = "";
    protected String    m_userName = "";
    protected Date      m_date;
    protected String    m_data = "";

    //-----------------------------------------------------------------------
    public GenWflCahCollAreaHistory()
    {
    }

    //-----------------------------------------------------------------------
    public GenWflCahCollAreaHistory( String caName,
                                     String actionType,
                                     String userName,
                                     Date date,
                                     String data )
    {
        //-------------------------------------------------------------------
        m_caName = StringUtils.checkString( caName, "" );
        m_caName = StringUtils.checkStringLength( m_caName, 3000 );

        //-------------------------------------------------------------------
        m_actionType = StringUtils.checkString( actionType, "" );
        // The action type gets a limit of 1, unlike the 3000 used for the other strings.
        m_actionType = StringUtils.checkStringLength( m_actionType, 1 );

        //-------------------------------------------------------------------
        m_userName = StringUtils.checkString( userName, "" );
        m_userName = StringUtils.checkStringLength( m_userName, 3000 );

        //-------------------------------------------------------------------
        m_date = date;

        //-------------------------------------------------------------------
        m_data = StringUtils.checkString( data, "" );
        m_data = StringUtils.checkStringLength( m_data, 3000 );
    }

    //-----------------------------------------------------------------------
    public String getCaName()
    {
        return m_caName;
    }

    //-----------------------------------------------------------------------
    public void setCaName( String caName )
    {
        // Setters call only checkStringLength, without the checkString step the constructor
        // applies first.
        m_caName = StringUtils.checkStringLength( caName, 3000 );
    }

    //-----------------------------------------------------------------------
    public String getActionType()
    {
        return m_actionType;
    }

    //-----------------------------------------------------------------------
    public void setActionType( String actionType )
    {
        m_actionType = StringUtils.checkStringLength( actionType, 1 );
    }

    //-----------------------------------------------------------------------
    public String getUserName()
    {
        return m_userName;
    }

    //-----------------------------------------------------------------------
    public void setUserName( String userName )
    {
        m_userName = StringUtils.checkStringLength( userName, 3000 );
    }

    //-----------------------------------------------------------------------
    public Date getDate()
    {
        return m_date;
    }

    //-----------------------------------------------------------------------
    public void setDate( Date date )
    {
        // Stores the caller's Date object itself, so later changes to that Date show through
        // getDate.
        m_date = date;
    }

    //-----------------------------------------------------------------------
    public String getData()
    {
        return m_data;
    }

    //-----------------------------------------------------------------------
    public void setData( String data )
    {
        m_data = StringUtils.checkStringLength( data, 3000 );
    }

    //-----------------------------------------------------------------------
    public String toString()
    {
        // Multi-line dump of all five fields; m_date prints through Date.toString, or as null.
        return "<== object 'GenWflCahCollAreaHistory'\n    " +
               "m_caName = '" + m_caName + "'\n" +
               "    m_actionType = '" + m_actionType + "'\n" +
               "    m_userName = '" + m_userName + "'\n" +
               "    m_date = '" + m_date + "'\n" +
               "    m_data = '" + m_data + "'\n" +
               "==>\n";
    }

    //-----------------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies field references, so the copy shares the original's Date object; the
        // strings are immutable, so sharing them is harmless.
        return super.clone();
    }

}
//---------------------------------------------------------------------------
